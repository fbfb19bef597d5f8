package unnamed;

import kotlin.jvm.functions.Function2;

/** Stand-in for Compose's composableLambda: the content itself, as this stand-in does not track it. */
public final class ComposableLambdas {
    private ComposableLambdas() {
    }

    public static Function2 composableLambda(int key, Function2 content, Composer composer) {
        return content;
    }
}
