package unnamed;

/** Stand-in for Compose's BoxAlignment: an Android gravity. */
public final class BoxAlignment {
    public final int gravity;

    BoxAlignment(int gravity) {
        this.gravity = gravity;
    }
}
