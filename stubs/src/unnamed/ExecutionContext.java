package unnamed;

/** Stand-in for a Kotlin one-argument function type (the same as ValueCallback). */
public interface ExecutionContext extends ValueCallback {
}
