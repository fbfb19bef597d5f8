package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for Compose's two-argument composable function type: invoke(composer, changed flags). */
public interface ComposeContent extends Function2<Object, Object, Object> {
}
