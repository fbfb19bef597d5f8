package unnamed;

/** Stand-in for Compose's Composer.Empty: what rememberedValue returns for a slot never written. */
public final class RememberSentinel {
    public static final UiObject EMPTY = new UiObject(null);

    private RememberSentinel() {
    }
}
