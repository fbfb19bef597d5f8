package unnamed;

/** Stand-in for Kotlin's Unit under the name the decompiled screen files use: the result of a call that returns nothing. */
public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    private UnitValue() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
