package unnamed;

/** Stand-in for Compose's FontWeight. */
public final class TextWeight {
    public static final TextWeight BOLD = new TextWeight();

    private TextWeight() {
    }
}
