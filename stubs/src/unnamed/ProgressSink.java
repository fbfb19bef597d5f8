package unnamed;

/** Stand-in for a Kotlin one-argument function type (a progress callback), under the name the files use. */
public interface ProgressSink extends ValueCallback {
}
