package unnamed;

/** Stand-in for Compose's Color(long): colours are ARGB longs here. */
public final class Colors {
    private Colors() {
    }

    public static long fromArgb(long argb) {
        return argb;
    }
}
