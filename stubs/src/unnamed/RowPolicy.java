package unnamed;

/** Stand-in for Compose's measure policy of a Row: the gravity it places its children with. */
public final class RowPolicy {
    public final int gravity;

    RowPolicy(int gravity) {
        this.gravity = gravity;
    }
}
