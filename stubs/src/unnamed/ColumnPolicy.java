package unnamed;

/** Stand-in for Compose's measure policy of a Column: the gravity it places its children with. */
public final class ColumnPolicy {
    public final int gravity;

    ColumnPolicy(int gravity) {
        this.gravity = gravity;
    }
}
