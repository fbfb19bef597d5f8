package unnamed;

/** Stand-in for Compose's measure policy of a Box: the gravity it places its children with. */
public final class BoxPolicy {
    public final int gravity;

    BoxPolicy(int gravity) {
        this.gravity = gravity;
    }
}
