package unnamed;

/** Stand-in for Compose's TextAlign. */
public final class TextAlignment {
    private static final TextAlignment CENTER = new TextAlignment();

    private TextAlignment() {
    }

    public static TextAlignment centered() {
        return CENTER;
    }
}
