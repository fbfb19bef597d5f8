package unnamed;

/** The outcome of AppUpdateManager.verifyApk: whether the APK may be installed, and why. */
public final class ApkVerification {
    public final boolean valid;
    public final String message;

    public ApkVerification(boolean valid, String message) {
        this.valid = valid;
        this.message = message;
    }
}
