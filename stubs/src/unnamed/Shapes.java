package unnamed;

/** Stand-in for Compose's RoundedCornerShape: the corner radius in dp. */
public final class Shapes {
    public final float radius;

    private Shapes(float radius) {
        this.radius = radius;
    }

    public static Shapes rounded(float radius) {
        return new Shapes(radius);
    }
}
