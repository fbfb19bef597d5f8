package unnamed;

/** Stand-in for a ComposeUiNode setter: 0 measure policy, 1 locals, 2 key hash, 3 modifier. */
public final class NodeSetter {
    public final int kind;

    NodeSetter(int kind) {
        this.kind = kind;
    }
}
