package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;

import dadb.AdbKeyPair;
import dadb.Dadb;

/** An ADB session with one TV; UpdateCheckTask kind 1 ends it. */
public final class AdbSession {
    public final String address;
    public volatile Dadb connection;
    public volatile boolean closed;

    public AdbSession(String address, Dadb connection) {
        this.address = address;
        this.connection = connection;
    }

    /** The phone's RSA key pair, made once and kept in the app's files. */
    public static AdbKeyPair phoneKey(Context context) throws IOException {
        File privateKey = new File(context.getFilesDir(), "adbkey");
        File publicKey = new File(context.getFilesDir(), "adbkey.pub");
        if (!privateKey.exists() || !publicKey.exists()) {
            AdbKeyPair.generate(privateKey, publicKey);
        }
        return AdbKeyPair.read(privateKey, publicKey);
    }

    public void disconnect() throws Exception {
        Dadb dadb = connection;
        if (dadb != null) {
            dadb.close();
        }
    }
}
