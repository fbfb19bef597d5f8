/*
 * Tests AppUpdateManager's update check, stored policy, URL trust rule, download verification and
 * installer launch. The suspend bodies of UpdateCheckTask and ApkDownloadTask are run directly,
 * and the JSON feed StandInServer serves under FEED is edited between calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * The key of the update feed in StandInServer.FILES, and the trusted APK URL that feed gives.
     */
    private static final String FEED = "updates.example/updates/latest";
    private static final String APK_URL = "https://api-demo.demoapp.example/apps/tvlink-2.apk";
    private Application app;
    private AppUpdateManager manager;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        manager = new AppUpdateManager(app);
    }

    private Object check() {
        // Calling invokeSuspend directly runs the task's body on the test thread. Were it to
        // suspend, it would return Kotlin's suspension marker, and the casts in the tests would
        // fail.
        return new UpdateCheckTask(manager, null, 0).invokeSuspend(Unit.INSTANCE);
    }

    private static void feed(String key, Object value) throws Exception {
        // Reads the current feed, sets one key and writes it back; the change lasts until
        // StandInServer.resetFiles.
        JSONObject feed = new JSONObject(new String(StandInServer.FILES.get(FEED), StandardCharsets.UTF_8)).put(key, value);
        StandInServer.FILES.put(FEED, feed.toString().getBytes(StandardCharsets.UTF_8));
    }

    private Object download(String url, String sha256, List<Object> progress) {
        // progress::add collects every progress value the download reports.
        return new ApkDownloadTask(new RequiredUpdate(2, "2.0", url, sha256), manager, (Function1) progress::add, null, 0).invokeSuspend(Unit.INSTANCE);
    }

    @Test
    public void aNewerVersionInTheFeedIsStoredAndReturned() {
        RequiredUpdate update = ((UpdateRequired) check()).update;
        assertEquals(2, update.versionCode);
        assertEquals("2.0", update.versionName);
        assertEquals(APK_URL, update.apkUrl);
        RequiredUpdate stored = ((UpdateRequired) AppUpdateManager.readRequiredUpdate(manager)).update;
        assertEquals(update.sha256, stored.sha256);
        assertEquals(APK_URL, stored.apkUrl);
    }

    @Test
    public void aFeedAtTheInstalledVersionClearsThePolicy() throws Exception {
        // The first check stores the version 2 policy. A feed whose latest code is 1 then gives
        // UpToDate and also clears that stored policy.
        check();
        feed("latest_version_code", 1);
        assertSame(UpToDate.INSTANCE, check());
        assertSame(UpToDate.INSTANCE, AppUpdateManager.readRequiredUpdate(manager));
    }

    @Test
    public void aFailedCheckFallsBackToTheStoredPolicy() throws Exception {
        // An http URL makes the feed unusable, and with nothing stored yet the check falls back to
        // UpToDate.
        feed("apk_url", "http://api-demo.demoapp.example/apps/tvlink-2.apk");
        assertSame(UpToDate.INSTANCE, check());
        StandInServer.resetFiles();
        // After the reset, the check stores the policy and its hash. Every later bad feed
        // (untrusted host, malformed hash, missing feed) gives back that stored policy instead.
        String sha = ((UpdateRequired) check()).update.sha256;
        feed("apk_url", "https://evil.example/apps/tvlink-2.apk");
        assertEquals(sha, ((UpdateRequired) check()).update.sha256);
        StandInServer.resetFiles();
        feed("sha256", "abc");
        assertEquals(APK_URL, ((UpdateRequired) check()).update.apkUrl);
        StandInServer.FILES.remove(FEED);
        assertEquals(sha, ((UpdateRequired) check()).update.sha256);
    }

    @Test
    public void aStoredPolicyWithAnUntrustedUrlAndHashKeepsNeither() {
        // The untrusted URL and the hash "abc" are each blanked on storing, while the version code
        // is kept.
        AppUpdateManager.storeRequiredUpdate(manager, new RequiredUpdate(2, "2.0", "https://evil.example/a.apk", "abc"));
        RequiredUpdate stored = ((UpdateRequired) AppUpdateManager.readRequiredUpdate(manager)).update;
        assertEquals(2, stored.versionCode);
        assertEquals("", stored.apkUrl);
        assertEquals("", stored.sha256);
    }

    @Test
    public void onlyHttpsOnTheUpdateHostAndPortWithoutUserInfoIsTrusted() {
        // The scheme and host are compared without regard to case, and an explicit 443 counts as
        // the default port. http, another host, port 8443 and user info are each rejected.
        assertTrue(AppUpdateManager.isTrustedUrl(APK_URL));
        assertTrue(AppUpdateManager.isTrustedUrl("HTTPS://API-DEMO.demoapp.example:443/a.apk"));
        assertFalse(AppUpdateManager.isTrustedUrl("http://api-demo.demoapp.example/a.apk"));
        assertFalse(AppUpdateManager.isTrustedUrl("https://other.example/a.apk"));
        assertFalse(AppUpdateManager.isTrustedUrl("https://api-demo.demoapp.example:8443/a.apk"));
        assertFalse(AppUpdateManager.isTrustedUrl("https://user@api-demo.demoapp.example/a.apk"));
    }

    @Test
    public void aDownloadWithAnotherHashIsDeleted() {
        List<Object> progress = new ArrayList<>();
        // A hash that does not match the served file. The last progress value is 100, so the whole
        // file is downloaded before the hash is checked, and the file is then deleted.
        Object result = download(APK_URL, "0000000000000000000000000000000000000000000000000000000000000000", progress);
        assertEquals("Проверката SHA-256 е неуспешна. Файлът няма да бъде инсталиран.", ((UpdateError) result).message);
        assertFalse(new File(app.getCacheDir(), "updates/Mediabox-2.apk").exists());
        assertEquals(100, progress.get(progress.size() - 1));
    }

    @Test
    public void aDownloadedApkThatFailsVerificationIsDeleted() throws Exception {
        // The hash is computed from the very bytes served, so the hash check passes and the
        // failure must come from the later APK check, after which the file is also deleted.
        String sha = StandInServer.sha256(StandInServer.FILES.get("api-demo.demoapp.example/apps/tvlink-2.apk"));
        Object result = download(APK_URL, sha, new ArrayList<>());
        assertEquals("APK файлът не може да бъде прочетен.", ((UpdateError) result).message);
        assertFalse(new File(app.getCacheDir(), "updates/Mediabox-2.apk").exists());
    }

    @Test
    public void installApkStartsTheInstallerWithAContentUri() throws Exception {
        // The file is written under the cache's updates folder, the one installApk can turn into a
        // content URI.
        File file = new File(app.getCacheDir(), "updates/Mediabox-2.apk");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(StandInServer.FILES.get("api-demo.demoapp.example/apps/tvlink-2.apk"));
        }
        assertTrue(manager.installApk(file));
        // Robolectric records the activity that was started, rather than launching it.
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals("android.intent.action.INSTALL_PACKAGE", intent.getAction());
        // The data is a content URI from the app's FileProvider, and read permission is granted on
        // it, so the installer can open the file without access to the path.
        assertEquals("content://com.normeza.tvlink.fileprovider/updates/Mediabox-2.apk", intent.getData().toString());
        assertTrue((intent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // A file outside the cache's updates folder is refused, and false is returned.
        assertFalse(manager.installApk(new File(app.getFilesDir(), "elsewhere.apk")));
    }
}
