package unnamed;

/** Stand-in for Compose's VerticalAlignment: an Android gravity. */
public final class VerticalAlignment {
    public final int gravity;

    VerticalAlignment(int gravity) {
        this.gravity = gravity;
    }
}
