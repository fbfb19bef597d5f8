package unnamed;

/** Stand-in for ComposeUiNode's constructor and setters; the Composer applies them to the node it emits. */
public final class NodeSetters {
    public static final NodeConstructor CONSTRUCTOR = new NodeConstructor();
    public static final NodeSetter SET_MEASURE_POLICY = new NodeSetter(0);
    public static final NodeSetter SET_LOCALS = new NodeSetter(1);
    public static final NodeSetter SET_KEY_HASH = new NodeSetter(2);
    public static final NodeSetter SET_MODIFIER = new NodeSetter(3);
    public static final NodeAction APPLY_KEY_HASH = new NodeAction();

    private NodeSetters() {
    }
}
