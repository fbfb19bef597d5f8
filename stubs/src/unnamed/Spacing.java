package unnamed;

/** Stand-in for Compose's arrangements and padding modifiers (dp). */
public final class Spacing {
    public static final VerticalArrangement COLUMN_ARRANGEMENT = new VerticalArrangement();
    public static final Object ROW_ARRANGEMENT = new Object();

    private Spacing() {
    }

    public static UiModifier padding(UiModifier modifier, float horizontal, float vertical) {
        return modifier.with("pad", horizontal, vertical, null);
    }

    /** Bit 0 of defaults leaves horizontal at 0, bit 1 vertical. */
    public static UiModifier paddingDefault(UiModifier modifier, float horizontal, float vertical, int defaults) {
        return padding(modifier, (defaults & 1) != 0 ? 0 : horizontal, (defaults & 2) != 0 ? 0 : vertical);
    }
}
