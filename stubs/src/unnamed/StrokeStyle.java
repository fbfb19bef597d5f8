package unnamed;

/** Stand-in for Compose's Stroke draw style; only the width is used (the defaults mask leaves the rest). */
public final class StrokeStyle {
    public final float width;

    public StrokeStyle(float width, float miter, int cap, int join, int defaults) {
        this.width = width;
    }
}
