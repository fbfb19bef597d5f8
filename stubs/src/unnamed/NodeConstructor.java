package unnamed;

/** Stand-in for ComposeUiNode's constructor: the node's View is made when its measure policy is set. */
public final class NodeConstructor {
}
