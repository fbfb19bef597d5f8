package unnamed;

/**
 * Stand-in for Compose text's offset-mapping checks (a mapped index must lie within the text it maps
 * into), and aliases of Kotlin's listOf and areEqual.
 */
public final class CommonUtils {
    private CommonUtils() {
    }

    public static java.util.List listOf(Object item) {
        return kotlin.collections.CollectionsKt.listOf(item);
    }

    public static boolean areEqual(Object a, Object b) {
        return kotlin.jvm.internal.Intrinsics.areEqual(a, b);
    }

    public static void checkOuterIndex(int outer, int outerLength, int inner) {
        if (outer < 0 || outer > outerLength) {
            throw new IllegalStateException("OffsetMapping: " + inner + " -> " + outer + " is not in [0, " + outerLength + "]");
        }
    }

    public static void checkInnerIndex(int inner, int innerLength, int outer) {
        if (inner < 0 || inner > innerLength) {
            throw new IllegalStateException("OffsetMapping: " + outer + " -> " + inner + " is not in [0, " + innerLength + "]");
        }
    }
}
