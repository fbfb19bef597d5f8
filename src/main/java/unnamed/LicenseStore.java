/*
 * Two separate stores sit behind one object: a preferences file with the licence expiry and days
 * left, and a P-256 signing key made lazily in the Android key store for ApiClient.signAndWrite.
 * clear wipes only the preferences, so a registration reset keeps the device's key.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.spec.ECGenParameterSpec;

/** Holds the device licence (in preferences) and the device identity key (in the Android key store). */
public final class LicenseStore {
    public static final String IDENTITY_ALIAS = "tvlink_device_identity_v2";
    public final SharedPreferences prefs;
    /**
     * Holds the loaded key store once ensureIdentityKey has run, and is null before that; it is
     * cast at each use.
     */
    public Object keyStore;

    public LicenseStore(Context context) {
        this.prefs = context.getSharedPreferences("tvlink_license", 0);
    }

    public void saveLicense(String expiresAt, int daysLeft) {
        prefs.edit().putString("EXPIRES_AT", expiresAt).putInt("DAYS_LEFT", daysLeft).apply();
    }

    public void clear() {
        // Removes every entry in the licence file, not only the two that saveLicense writes.
        prefs.edit().clear().apply();
    }

    /** Makes the EC signing key under IDENTITY_ALIAS in the Android key store, once. */
    public synchronized void ensureIdentityKey() throws Exception {
        // The method is synchronized, so two callers cannot both load the store or both generate
        // the key.
        if (keyStore == null) {
            KeyStore store = KeyStore.getInstance("AndroidKeyStore");
            // The Android key store is opened with a null load parameter.
            store.load(null);
            keyStore = store;
        }
        if (!((KeyStore) keyStore).containsAlias(IDENTITY_ALIAS)) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
            generator.initialize(new KeyGenParameterSpec.Builder(IDENTITY_ALIAS, KeyProperties.PURPOSE_SIGN)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                    .setDigests(KeyProperties.DIGEST_SHA256)
                    .build());
            // The provider keeps the new pair under the alias, so the returned pair is not needed.
            generator.generateKeyPair();
        }
    }

    public PrivateKey identityKey() throws Exception {
        // Calling ensure first makes sure the store is loaded and the key exists before the
        // lookup; key-store keys take a null password.
        ensureIdentityKey();
        return (PrivateKey) ((KeyStore) keyStore).getKey(IDENTITY_ALIAS, null);
    }
}
