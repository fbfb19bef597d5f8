package unnamed;

/**
 * Stand-in for Compose text's offset-mapping checks: a mapped index must lie within the text it maps
 * into.
 */
public final class CommonUtils {
    private CommonUtils() {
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
