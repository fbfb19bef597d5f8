package unnamed;

import android.content.pm.PackageManager;

/** Package look-up flags in the form API 33 takes them. */
public final class Api33Compat {
    private Api33Compat() {
    }

    public static PackageManager.PackageInfoFlags signingCertificateFlags() {
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_SIGNING_CERTIFICATES);
    }
}
