package unnamed;

import kotlin.jvm.functions.Function1;

/** Stand-in for a Kotlin one-argument function type. */
public interface ValueCallback extends Function1<Object, Object> {
}
