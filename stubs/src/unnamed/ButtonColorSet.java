package unnamed;

/** Stand-in for Material3's ButtonColors: container colour when enabled and when disabled. */
public final class ButtonColorSet {
    public final long container;
    public final long disabledContainer;

    ButtonColorSet(long container, long disabledContainer) {
        this.container = container;
        this.disabledContainer = disabledContainer;
    }
}
