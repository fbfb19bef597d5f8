package unnamed;

/** Stand-in for the generated getters that read a Boolean state. */
public final class Defaults {
    private Defaults() {
    }

    public static boolean isFlagSet(MutableValue value) {
        return (Boolean) value.getValue();
    }

    public static boolean isActive(MutableValue value) {
        return (Boolean) value.getValue();
    }
}
