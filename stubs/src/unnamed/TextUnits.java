package unnamed;

/** Stand-in for Compose's TextUnit: a size in sp, 0 meaning unspecified. */
public final class TextUnits {
    private TextUnits() {
    }

    public static long sp(int value) {
        return value;
    }
}
