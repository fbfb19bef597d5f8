package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for Compose's ComposableLambda: composable content handed to a ComposeView. */
public interface ComposableContent extends Function2<Object, Object, Object> {
}
