package unnamed;

/** Stand-in for Compose's composition locals map; nothing reads it here. */
public final class LocalMap {
}
