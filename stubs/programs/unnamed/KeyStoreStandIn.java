package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the Android key store, which Robolectric lacks: a JCA provider named "AndroidKeyStore"
 * whose key store keeps key pairs in memory and whose EC key pair generator stores each pair under the
 * alias of its KeyGenParameterSpec. Tests and runs register it with install().
 */
public final class KeyStoreStandIn extends Provider {
    /** The key pairs by alias. */
    public static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    public KeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "Android key store stand-in");
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyPairGenerator.EC", Generator.class.getName());
    }

    public static void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new KeyStoreStandIn());
        }
    }

    public static final class Generator extends KeyPairGeneratorSpi {
        private String alias;

        @Override
        public void initialize(AlgorithmParameterSpec spec, SecureRandom random) {
            alias = ((KeyGenParameterSpec) spec).getKeystoreAlias();
        }

        @Override
        public void initialize(int keySize, SecureRandom random) {
            throw new UnsupportedOperationException("Give a KeyGenParameterSpec");
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator ec = KeyPairGenerator.getInstance("EC");
                // Every key here is a software secp256r1 pair, whatever the spec asks. The Android
                // key store honours the spec's size, curve and purposes, and its private keys
                // cannot be exported.
                ec.initialize(new ECGenParameterSpec("secp256r1"));
                KeyPair pair = ec.generateKeyPair();
                KEYS.put(alias, pair);
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A certificate that only carries its public key, as the app reads it. */
    static final class KeyCertificate extends Certificate {
        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        public byte[] getEncoded() { return key.getEncoded(); }
        public void verify(PublicKey k) { throw new UnsupportedOperationException(); }
        public void verify(PublicKey k, String provider) { throw new UnsupportedOperationException(); }
        public String toString() { return "stand-in certificate for " + key; }
        public PublicKey getPublicKey() { return key; }
    }

    public static final class Store extends KeyStoreSpi {
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = KEYS.get(alias);
            return pair == null ? null : pair.getPrivate();
        }

        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[] {certificate};
        }

        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = KEYS.get(alias);
            // A KeyCertificate is not an X509Certificate, while the Android key store returns a
            // self-signed X.509 certificate for a generated pair.
            return pair == null ? null : new KeyCertificate(pair.getPublic());
        }

        public Date engineGetCreationDate(String alias) { return null; }
        /**
         * Importing keys or certificates throws here, while the Android key store accepts imported
         * entries.
         */
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { throw new UnsupportedOperationException(); }
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        public int engineSize() { return KEYS.size(); }
        public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        public boolean engineIsCertificateEntry(String alias) { return false; }
        public String engineGetCertificateAlias(Certificate cert) { return null; }
        public void engineStore(OutputStream stream, char[] password) { throw new UnsupportedOperationException(); }
        public void engineLoad(InputStream stream, char[] password) { }
    }
}
