package unnamed;

/** Stand-in for Compose's Color; a colour is an ARGB value in a long, 0 meaning unspecified. */
public final class ColorValue {
    public static final long WHITE = 0xFFFFFFFFL;
    public final long value;

    public ColorValue(long value) {
        this.value = value;
    }
}
