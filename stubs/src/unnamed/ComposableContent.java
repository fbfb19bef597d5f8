package unnamed;

/** Stand-in for Compose's ComposableLambda: composable content handed to a ComposeView. */
public interface ComposableContent extends ComposeContent {
}
