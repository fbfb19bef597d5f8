package unnamed;

/** The mandatory-update policy: the version to install, where its APK is and its SHA-256. */
public final class RequiredUpdate {
    public final long versionCode;
    public final String versionName;
    public final String apkUrl;
    public final String sha256;

    public RequiredUpdate(long versionCode, String versionName, String apkUrl, String sha256) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.apkUrl = apkUrl;
        this.sha256 = sha256;
    }
}
