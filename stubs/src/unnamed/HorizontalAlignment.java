package unnamed;

/** Stand-in for Compose's HorizontalAlignment: an Android gravity. */
public final class HorizontalAlignment {
    public final int gravity;

    HorizontalAlignment(int gravity) {
        this.gravity = gravity;
    }
}
