package unnamed;

/** Stand-in for ComposeUiNode's key-hash action; nothing to do for a View. */
public final class NodeAction {
}
