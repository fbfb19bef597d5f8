/*
 * Keeps a required-update policy in private shared preferences and carries an update APK from the
 * version check to the system installer. storeRequiredUpdate writes the policy.
 * readRequiredUpdate, which failure simply calls, compares it with the installed version code and
 * returns UpToDate or an UpdateRequired whose URL and hash are passed on only after validation.
 * For a downloaded file, computeFileSha256 gives its digest in the same lowercase hex form the
 * stored hash must have, verifyApk checks package name, version and signer, and installApk starts
 * the installer. The static methods take the manager explicitly and share its context and
 * preferences.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppUpdateManager {
    public final Context context;
    /**
     * Holds the policy under the four REQUIRED_* keys; storeRequiredUpdate writes them and
     * readRequiredUpdate reads them back.
     */
    public final SharedPreferences preferences;

    public AppUpdateManager(Context context) {
        this.context = context;
        // Only this app can read the policy file.
        this.preferences = context.getSharedPreferences("tvlink_update_policy", Context.MODE_PRIVATE);
    }

    // Compares the installed version code with the stored required one.
    public static final UpdateStatus readRequiredUpdate(AppUpdateManager manager) {
        try {
            Context context = manager.context;
            // Flags 0 asks only for version data of this app's own package; the checked
            // NameNotFoundException this can throw is why the body sits in a try that rethrows
            // through sneakyThrow.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists from API 28 and includes the major part of the version;
            // older releases only have the int versionCode.
            long installedVersionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
            SharedPreferences preferences = manager.preferences;
            // A missing key reads as 0, which the test below treats as no requirement.
            long requiredVersionCode = preferences.getLong("REQUIRED_VERSION_CODE", 0L);
            // Continues only when the stored code is positive and above the installed one: stored
            // 42 against installed 40 continues, while a stored 40 or 0 returns UpToDate.
            if (requiredVersionCode > installedVersionCode && requiredVersionCode > 0L) {
                String versionName = preferences.getString("REQUIRED_VERSION_NAME", "");
                // Null is mapped to an empty string so the blank and pattern checks below never
                // see null.
                if (versionName == null) {
                    versionName = "";
                }
                String apkUrl = preferences.getString("REQUIRED_APK_URL", "");
                if (apkUrl == null) {
                    apkUrl = "";
                }
                String sha256 = preferences.getString("REQUIRED_SHA256", "");
                if (sha256 == null) {
                    sha256 = "";
                }
                // The complete path needs a non-blank name, a trusted URL and a hash of exactly 64
                // lowercase hex characters; a hash in uppercase hex fails the pattern and drops to
                // the fallback below.
                if (!StringsKt.isBlank(versionName) && !StringsKt.isBlank(apkUrl) && isTrustedUrl(apkUrl)) {
                    Pattern pattern = Pattern.compile("^[0-9a-f]{64}$");
                    if (pattern.matcher(sha256).matches()) {
                        return new UpdateRequired(new RequiredUpdate(requiredVersionCode, versionName, apkUrl, sha256));
                    }
                }
                // A blank name is replaced by a fixed display label. The URL and hash are passed
                // on only if both pass the checks above; otherwise both are blank.
                String displayName = StringsKt.isBlank(versionName) ? "\u043d\u043e\u0432\u0430 \u0432\u0435\u0440\u0441\u0438\u044f" : versionName;
                // Recomputed without the name test, so when only the name is blank the URL and
                // hash are still kept and the fixed label stands in for the name.
                boolean valid = !StringsKt.isBlank(apkUrl) && isTrustedUrl(apkUrl) && Pattern.compile("^[0-9a-f]{64}$").matcher(sha256).matches();
                RequiredUpdate update = new RequiredUpdate(requiredVersionCode, displayName, valid ? apkUrl : "", valid ? sha256 : "");
                return new UpdateRequired(update);
            }
            // Returned whenever no stored requirement is above the installed version.
            return UpToDate.INSTANCE;
        } catch (Throwable thrown) {
            // The original throwable leaves unchanged, checked or not, instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // A check that fails (network, server or bad data) leaves the stored policy in force.
    public static final UpdateStatus failure(AppUpdateManager manager) {
        return readRequiredUpdate(manager);
    }

    /**
     * Values are stored as given; validation happens only when readRequiredUpdate reads them.
     * apply writes to disk asynchronously but updates the in-memory preferences at once, so a read
     * right after this sees the new policy.
     */
    public static final void storeRequiredUpdate(AppUpdateManager manager, RequiredUpdate update) {
        manager.preferences.edit().putLong("REQUIRED_VERSION_CODE", update.versionCode)
                .putString("REQUIRED_VERSION_NAME", update.versionName)
                .putString("REQUIRED_APK_URL", update.apkUrl)
                .putString("REQUIRED_SHA256", update.sha256).apply();
    }

    /**
     * Streams the file in 64 KiB chunks so a large APK is never held in memory whole, then
     * hex-encodes the 32-byte digest into 64 lowercase characters, the form readRequiredUpdate's
     * pattern accepts.
     */
    public static final String computeFileSha256(AppUpdateManager manager, File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        FileInputStream stream = new FileInputStream(file);
        try {
            byte[] buffer = new byte[65536];
            while (true) {
                int read = stream.read(buffer);
                // read returns -1 at end of file; a count of 0 also ends the loop.
                if (read <= 0) {
                    break;
                }
                digest.update(buffer, 0, read);
            }
        } catch (Throwable e) {
            // On a read failure the stream is closed with that failure as the primary exception,
            // any close error is added to it as suppressed, and the original is rethrown.
            try {
                throw e;
            } finally {
                CloseableKt.closeFinally(stream, e);
            }
        }
        // Reached only after a full read, so the stream is closed exactly once on either path.
        stream.close();
        byte[] hash = digest.digest();
        StringBuilder builder = new StringBuilder();
        for (byte b : hash) {
            // %02x keeps leading zeros, so byte 0x0a becomes "0a", and a negative byte prints as
            // its unsigned two-digit value, e.g. -1 as "ff".
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    // Checks that the APK is this app, has the expected version and shares a signing certificate with the installed app.
    public static final ApkVerification verifyApk(AppUpdateManager manager, File file, long expectedVersionCode) {
        Context context = manager.context;
        try {
            PackageManager packageManager = context.getPackageManager();
            int sdk = Build.VERSION.SDK_INT;
            PackageInfo archiveInfo;
            // API 33 and later use the helper's flags; API 28 to 32 ask for
            // GET_SIGNING_CERTIFICATES, which fills signingInfo; older releases fill the legacy
            // signatures array that getSigningCertHashes reads there.
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), Api33Compat.signingCertificateFlags());
            } else if (sdk >= Build.VERSION_CODES.P) {
                archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNING_CERTIFICATES);
            } else {
                archiveInfo = packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            }
            // getPackageArchiveInfo returns null for a file the package parser can't read, such as
            // a truncated download.
            if (archiveInfo == null) {
                return new ApkVerification(false,
                        "APK \u0444\u0430\u0439\u043b\u044a\u0442 \u043d\u0435 \u043c\u043e\u0436\u0435 \u0434\u0430 \u0431\u044a\u0434\u0435 \u043f\u0440\u043e\u0447\u0435\u0442\u0435\u043d.");
            }
            // Checks run in this order and return on the first failure, each with its own fixed
            // message, so only the first problem found is reported.
            if (!Intrinsics.areEqual(archiveInfo.packageName, context.getPackageName())) {
                return new ApkVerification(false, "APK \u043f\u0430\u043a\u0435\u0442\u044a\u0442 \u043d\u0435 \u0435 DemoApp.");
            }
            // The version must equal the expected code exactly; an APK newer than expected is
            // rejected just like an older one.
            if ((sdk >= Build.VERSION_CODES.P ? archiveInfo.getLongVersionCode() : archiveInfo.versionCode) != expectedVersionCode) {
                return new ApkVerification(false,
                        "\u0412\u0435\u0440\u0441\u0438\u044f\u0442\u0430 \u043d\u0430 APK \u043d\u0435 \u0441\u044a\u0432\u043f\u0430\u0434\u0430 \u0441\u044a\u0441 \u0437\u0430\u0434\u044a\u043b\u0436\u0438\u0442\u0435\u043b\u043d\u0430\u0442\u0430 \u0432\u0435\u0440\u0441\u0438\u044f.");
            }
            PackageInfo installedInfo;
            // The installed app is read with the same flags so both sides yield signing data of
            // the same kind.
            if (sdk >= Build.VERSION_CODES.TIRAMISU) {
                installedInfo = packageManager.getPackageInfo(context.getPackageName(), Api33Compat.signingCertificateFlags());
            } else if (sdk >= Build.VERSION_CODES.P) {
                installedInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
            } else {
                installedInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            }
            Set installedHashes = getSigningCertHashes(installedInfo);
            Set archiveHashes = getSigningCertHashes(archiveInfo);
            // An empty set on either side, such as a package without signing data, counts as a
            // mismatch.
            if (!installedHashes.isEmpty() && !archiveHashes.isEmpty()) {
                Iterable installed = installedHashes;
                Iterable archive = archiveHashes;
                LinkedHashSet common;
                // Intersection: a copy of the installed hashes keeps only those also present for
                // the archive. One shared certificate is enough, so installed {A} against an
                // archive history {A, B} leaves {A} and passes.
                if (installed instanceof Collection) {
                    common = new LinkedHashSet<>((Collection) installed);
                } else {
                    common = new LinkedHashSet<>();
                    CollectionsKt.toCollection(installed, common);
                }
                common.retainAll(archive instanceof Collection ? (Collection) archive : CollectionsKt.toList(archive));
                if (!common.isEmpty()) {
                    return new ApkVerification(true, "APK \u0435 \u043f\u0440\u043e\u0432\u0435\u0440\u0435\u043d.");
                }
            }
            return new ApkVerification(false,
                    "APK \u0435 \u043f\u043e\u0434\u043f\u0438\u0441\u0430\u043d \u0441 \u0440\u0430\u0437\u043b\u0438\u0447\u0435\u043d \u0441\u0435\u0440\u0442\u0438\u0444\u0438\u043a\u0430\u0442 \u0438 \u0435 \u0431\u043b\u043e\u043a\u0438\u0440\u0430\u043d.");
        } catch (Exception e) {
            String message;
            return new ApkVerification(false,
                    "\u041d\u0435\u0443\u0441\u043f\u0435\u0448\u043d\u0430 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0430 \u043d\u0430 APK: "
                    .concat((message = e.getMessage()) == null
                    ? "\u043d\u0435\u0438\u0437\u0432\u0435\u0441\u0442\u043d\u0430 \u0433\u0440\u0435\u0448\u043a\u0430"
                    : message));
        }
    }

    // SHA-256 hex digests of the package's signing certificates.
    public static Set getSigningCertHashes(PackageInfo info) throws IOException, NoSuchAlgorithmException {
        Iterable certificates;
        ArrayList list;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            SigningInfo signingInfo = info.signingInfo;
            if (signingInfo == null) {
                return EmptySet.INSTANCE;
            }
            Signature[] signers;
            // With several signers the current content signers are used; with one, the certificate
            // history lists that signer together with any earlier certificates it was rotated
            // from.
            if (signingInfo.hasMultipleSigners()) {
                signers = signingInfo.getApkContentsSigners();
            } else {
                signers = signingInfo.getSigningCertificateHistory();
            }
            list = new ArrayList<>(signers.length);
            certificates = list;
            int length = signers.length;
            for (int i = 0; i < length; i++) {
                // toByteArray yields the encoded certificate, so each hash below is a certificate
                // fingerprint.
                list.add(signers[i].toByteArray());
            }
        } else {
            Signature[] signatures = info.signatures;
            if (signatures != null) {
                list = new ArrayList<>(signatures.length);
                certificates = list;
                for (Signature signature : signatures) {
                    list.add(signature.toByteArray());
                }
            } else {
                certificates = null;
            }
            // Without a signatures array the result is an empty list, and so an empty set.
            if (certificates == null) {
                certificates = EmptyList.INSTANCE;
            }
        }
        ArrayList hashes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(certificates, 10));
        for (byte[] certificate : (Iterable<byte[]>) certificates) {
            // A fresh digest instance per certificate, so no state carries over between hashes.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(certificate);
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                builder.append(String.format("%02x", b));
            }
            hashes.add(builder.toString());
        }
        int size = hashes.size();
        // The set keeps first-seen order and drops duplicate hashes; zero and one element use the
        // shared empty set and an immutable singleton.
        if (size != 0) {
            if (size != 1) {
                LinkedHashSet set = new LinkedHashSet<>(MapsKt.mapCapacity(hashes.size()));
                CollectionsKt.toCollection(hashes, set);
                return set;
            }
            return Collections.singleton(hashes.get(0));
        }
        return EmptySet.INSTANCE;
    }

    // Only https URLs on the update host and port, without user info, are trusted.
    public static boolean isTrustedUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            Uri trusted = Uri.parse("https://api-demo.demoapp.example");
            // getPort gives -1 when the URL names no port, so an https URL without one counts as
            // 443; the trusted base names no port either, so 443 stays the required port.
            int port = uri.getPort();
            int trustedPort = 443;
            int effectivePort = port == -1 ? 443 : uri.getPort();
            if (trusted.getPort() != -1) {
                trustedPort = trusted.getPort();
            }
            String scheme = uri.getScheme();
            // The scheme test ignores case: "HTTPS" passes, "http" fails.
            if (scheme == null ? false : scheme.equalsIgnoreCase("https")) {
                String host = uri.getHost();
                if (host != null && !StringsKt.isBlank(host)) {
                    String urlHost = uri.getHost();
                    String trustedHost = trusted.getHost();
                    // Host comparison also ignores case; a different port such as 8443, or user
                    // info like "user@" before the host, rejects the URL.
                    if ((urlHost == null ? trustedHost == null : urlHost.equalsIgnoreCase(trustedHost)) && effectivePort == trustedPort
                            && uri.getUserInfo() == null) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            // a URL that cannot be parsed is not trusted
        }
        return false;
    }

    /**
     * Returns true once the installer activity has been started, not when installation finishes;
     * any failure on the way returns false.
     */
    public final boolean installApk(File file) {
        Context context = this.context;
        try {
            // The authority is the package name plus ".fileprovider"; getUriForFile throws
            // IllegalArgumentException for a file outside the provider's configured paths, which
            // ends in false.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent intent = new Intent("android.intent.action.INSTALL_PACKAGE");
            intent.setData(uri);
            // Lets the installer read the content URI through this app's provider.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Required to start an activity from a context that isn't an Activity, such as the
            // application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is tested at runtime and the original
        // throwable propagates; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
