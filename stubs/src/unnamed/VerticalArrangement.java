package unnamed;

/** Stand-in for Compose's Arrangement.Top: children from the top, no gaps. */
public final class VerticalArrangement {
}
