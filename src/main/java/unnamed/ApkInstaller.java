/*
 * Copies a local APK to the TV's temporary directory while reporting progress, then asks the TV's
 * package manager to install it over any existing copy and turns the outcome into a message for
 * the screen. Errors inside the push and install are not thrown; they come back as strings that
 * start with the same prefix, which ScreenTask checks to tell a failure from a success.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.IOException;

import dadb.AdbShellResponse;
import dadb.Dadb;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

/** Installs an APK on the TV over its ADB session: pushes the file, then runs pm install. */
public final class ApkInstaller {
    public final Context context;
    public final AdbSession session;

    public ApkInstaller(Context context, AdbSession session) {
        this.context = context;
        this.session = session;
    }

    /**
     * The Uri's path is opened as a local file, so the APK must already be on the phone's disk.
     */
    public String install(Context context, Uri apk, CallbackWrapper progress) {
        File file = new File(apk.getPath());
        String remote = "/data/local/tmp/" + file.getName();
        // A floor of 1 keeps the percent division from dividing by zero on an empty file; with
        // 200,000 bytes and 50,000 sent, progress gets 25.
        long size = Math.max(1, file.length());
        try {
            Dadb dadb = session.connection;
            // Wrapping the source counts bytes as dadb reads them, so progress follows the real
            // upload instead of jumping to 100.
            dadb.push(new ForwardingSource(Okio.source(file)) {
                private long sent;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long read = super.read(sink, byteCount);
                    if (read > 0) {
                        sent += read;
                        // The product is taken in long before the cast, so large files cannot
                        // overflow it.
                        progress.invoke((int) (sent * 100 / size));
                    }
                    return read;
                }
            }, remote, 0644, System.currentTimeMillis());
            // -r replaces an installed copy, and the quotes keep a file name with spaces as one
            // argument.
            AdbShellResponse response = dadb.shell("pm install -r \"" + remote + "\"");
            String output = response.getAllOutput().trim();
            // Both checks are needed, because pm can exit with 0 and still print a failure.
            if (response.getExitCode() == 0 && output.startsWith("Success")) {
                return "APK \u0435 \u0438\u043d\u0441\u0442\u0430\u043b\u0438\u0440\u0430\u043d \u043d\u0430 \u0442\u0435\u043b\u0435\u0432\u0438\u0437\u043e\u0440\u0430 " + session.address + ".";
            }
            return "\u0413\u0440\u0435\u0448\u043a\u0430 \u043f\u0440\u0438 \u0438\u043d\u0441\u0442\u0430\u043b\u0438\u0440\u0430\u043d\u0435: " + output;
        } catch (Exception e) {
            return "\u0413\u0440\u0435\u0448\u043a\u0430 \u043f\u0440\u0438 \u0438\u043d\u0441\u0442\u0430\u043b\u0438\u0440\u0430\u043d\u0435: " + (e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }
}
