package unnamed;

/** Stand-in for Compose's Updater: applies a setter to the node being emitted. */
public final class Updater {
    private Updater() {
    }

    public static void set(Composer composer, NodeSetter setter, Object value) {
        composer.applyToNode(setter.kind, value);
    }

    public static void update(Composer composer, Object value, NodeSetter setter) {
        composer.applyToNode(setter.kind, value);
    }

    public static void apply(Composer composer, NodeAction action) {
    }
}
