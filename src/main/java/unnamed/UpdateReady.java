package unnamed;

import java.io.File;

/** A downloaded and verified update APK, ready for installApk. */
public final class UpdateReady {
    public final File file;

    public UpdateReady(File file) {
        this.file = file;
    }
}
