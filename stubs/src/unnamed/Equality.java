package unnamed;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Aliases of Kotlin's areEqual and listOf, and stand-in for Compose's composableLambda. */
public final class Equality {
    private Equality() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static List listOf(Object[] items) {
        return Arrays.asList(items);
    }

    public static Function2 composableLambda(int key, Function2 content, Composer composer) {
        return content;
    }
}
