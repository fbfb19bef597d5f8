package unnamed;

import kotlin.jvm.functions.Function0;

/** Stand-in for a Kotlin no-argument function type (a click handler). */
public interface Action extends Function0<Object> {
}
