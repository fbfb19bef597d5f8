package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.UUID;

import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONObject;

/**
 * The company server's client: the device's preferences (COMPANY_CODE, SECURITY_ENROLLED, the device
 * id), the licence and identity stores, request signing, and the calls that run DeviceRegistrationTask's
 * variants off the main thread.
 */
public final class ApiClient {
    public final Context context;
    public final SharedPreferences prefs;
    public final LicenseStore licenseStore;
    public final LicenseStore identityStore;

    public ApiClient(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("tvlink_device", 0);
        this.licenseStore = new LicenseStore(context);
        this.identityStore = licenseStore;
    }

    /** Refreshes the device status and licence (variant 0) on a background dispatcher, and waits for it. */
    public StatusResult refreshStatus() throws InterruptedException {
        return (StatusResult) BuildersKt.runBlocking(Dispatchers.getIO(), new DeviceRegistrationTask(this, null, 0));
    }

    /** Enrols the device identity key (variant 1) on a background dispatcher, and waits for it. */
    public EnrollmentResult enrollSecurity() throws InterruptedException {
        return (EnrollmentResult) BuildersKt.runBlocking(Dispatchers.getIO(), new DeviceRegistrationTask(this, null, 1));
    }

    /** A random id made once per installation. */
    public synchronized String deviceUid() {
        String uid = prefs.getString("DEVICE_UID", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("DEVICE_UID", uid).apply();
        }
        return uid;
    }

    public String appVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /** Forgets the company registration: code, enrolment and licence. */
    public void resetRegistration() {
        prefs.edit().remove("COMPANY_CODE").remove("SECURITY_ENROLLED").apply();
        licenseStore.clear();
    }

    /**
     * Signs "METHOD\npath\ntimestamp\nbase64(SHA-256 of the exact body)" with the identity key and sets
     * the device id, timestamp and signature headers; call before the body is written.
     */
    public static void signAndWrite(ApiClient client, HttpURLConnection request, String path, byte[] body) throws Exception {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String bodyHash = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(body), Base64.NO_WRAP);
        Signature signature = Signature.getInstance("SHA256withECDSA");
        signature.initSign(client.identityStore.identityKey());
        signature.update((request.getRequestMethod() + "\n" + path + "\n" + timestamp + "\n" + bodyHash).getBytes(Charsets.UTF_8));
        request.setRequestProperty("X-Device-Uid", client.deviceUid());
        request.setRequestProperty("X-Timestamp", timestamp);
        request.setRequestProperty("X-Signature", Base64.encodeToString(signature.sign(), Base64.NO_WRAP));
    }

    public static String readResponseBody(ApiClient client, HttpURLConnection connection, int responseCode) throws Exception {
        InputStream stream = responseCode >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (stream == null) {
            return "";
        }
        try (InputStreamReader reader = new InputStreamReader(stream, Charsets.UTF_8)) {
            return TextStreamsKt.readText(reader);
        }
    }

    /** The server's "message" field, or "" when the body has none. */
    public static String parseErrorMessage(ApiClient client, String body) {
        try {
            return new JSONObject(body).optString("message", "");
        } catch (Exception e) {
            return "";
        }
    }

    /** A transient failure: the stored licence stays and is reported with the message. */
    public static StatusResult errorResult(ApiClient client, String message) {
        SharedPreferences licence = client.licenseStore.prefs;
        return new StatusResult(false, "offline", message, licence.getString("EXPIRES_AT", null), licence.getInt("DAYS_LEFT", 0), 0);
    }
}
