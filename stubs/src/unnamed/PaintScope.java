/*
 * Drawing goes straight onto the Canvas, and stroke paints carry only the width, so caps, joins
 * and path effects are not applied.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * Stand-in for Compose's DrawScope over an android Canvas. Offsets and sizes are packed as Compose
 * packs them: the float bits of x (or width) in the high 32 bits, of y (or height) in the low 32.
 */
public final class PaintScope {
    private final Canvas canvas;
    private final float width;
    private final float height;
    private final float density;

    public PaintScope(Canvas canvas, float width, float height, float density) {
        this.canvas = canvas;
        this.width = width;
        this.height = height;
        this.density = density;
    }

    public float toPx(float dp) {
        return dp * density;
    }

    public long size() {
        return pack(width, height);
    }

    private static long pack(float x, float y) {
        return (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
    }

    private static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    private static float y(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xffffffffL));
    }

    private static Paint paint(long color, StrokeStyle stroke) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor((int) color);
        if (stroke != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(stroke.width);
        }
        return paint;
    }

    private static RectF rect(long offset, long size) {
        return new RectF(x(offset), y(offset), x(offset) + x(size), y(offset) + y(size));
    }

    /**
     * This always draws without the centre, as Compose does only when useCenter is false.
     */
    public void drawArc(long color, float startAngle, float sweepAngle, long offset, long size, StrokeStyle style) {
        canvas.drawArc(rect(offset, size), startAngle, sweepAngle, false, paint(color, style));
    }

    public void drawRoundRect(long color, long offset, long size, long cornerRadius, StrokeStyle style) {
        canvas.drawRoundRect(rect(offset, size), x(cornerRadius), y(cornerRadius), paint(color, style));
    }

    public static void drawCircle(PaintScope scope, long color, float radius, long center, int defaults) {
        scope.canvas.drawCircle(x(center), y(center), radius, paint(color, null));
    }

    /**
     * The cap is ignored, so lines keep Android's default butt cap whatever StrokeCap Compose
     * would apply.
     */
    public static void drawLine(PaintScope scope, long color, long start, long end, float strokeWidth, int cap, int defaults) {
        scope.canvas.drawLine(x(start), y(start), x(end), y(end), paint(color, new StrokeStyle(strokeWidth, 0, 0, 0, 0)));
    }

    /** Stand-in for Compose's Canvas composable: a View that draws through a PaintScope. */
    public static final class Surface extends View {
        private final Function1 draw;

        public Surface(Context context, Function1 draw) {
            super(context);
            this.draw = draw;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            draw.invoke(new PaintScope(canvas, getWidth(), getHeight(), getResources().getDisplayMetrics().density));
        }
    }
}
