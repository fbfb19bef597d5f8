package unnamed;

/** Stand-in for the string templates Kotlin compiles to StringBuilder calls. */
public final class Strings {
    private Strings() {
    }

    public static String concatRatio(String prefix, int first, String middle, int second) {
        return prefix + first + middle + second;
    }

    public static String concatCount(String prefix, int count) {
        return prefix + count;
    }
}
