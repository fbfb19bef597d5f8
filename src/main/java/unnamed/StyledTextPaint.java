/*
 * A TextPaint that applies style values only when they differ from the last ones, caching each in
 * a field. Calls routed through PaintWrapper share one lazily made instance. Colors and shader
 * brushes exclude each other: a color that takes effect clears brush, shader and size, and a
 * shader brush clears the cached color.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;

import kotlin.jvm.internal.Intrinsics;

public final class StyledTextPaint extends TextPaint
{
	public PaintWrapper delegate;
	public int blendMode;
	
	public Brush brush;
	
	public DerivedValue shaderState;
	
	public Size shaderSize;
	
	public Color color;
	
	public DrawStyle drawStyle;
	
	public TextDecoration textDecoration;
	
	public Shadow shadow;
	
	public StyledTextPaint(int flags)
	{
		super(flags);
	}
	
	/**
	 * Creates the wrapper on first use and returns the same instance afterwards.
	 */
	public final PaintWrapper getDelegate()
	{
		PaintWrapper existing = delegate;
		if (existing != null)
		{
			return existing;
		}
		PaintWrapper alpha = new PaintWrapper(this);
		delegate = alpha;
		return alpha;
	}

	public final void setBlendMode(int value) {
		if (value == blendMode) return;
		getDelegate().applyBlendMode(value);
		blendMode = value;
	}
	
	public final void setBrush(Brush newBrush, long size, float alpha)
	{
		if (newBrush == null)
		{
			shaderState = null;
			brush = null;
			shaderSize = null;
			setShader(null);
		}
		else if (newBrush instanceof SolidColor)
		{
			applyColor(PointerIds.colorWithAlpha(alpha, ((SolidColor) newBrush).color));
		}
		else if (newBrush instanceof ShaderBrush)
		{
			boolean shouldUpdate;
			if (Intrinsics.areEqual(brush, newBrush))
			{
				// For the same shader brush, a new shader is built only when no size was recorded
				// or the size differs.
				shouldUpdate = shaderSize == null || !Size.valueEquals(shaderSize.packedValue, size);
			}
			else
			{
				shouldUpdate = true;
			}
			if (shouldUpdate)
			{
				// At this size value the brush, size and shader state stay as they were, and the
				// shader cached before is applied again.
				if (size != 9205357640488583168L)
				{
					brush = newBrush;
					shaderSize = new Size(size);
					shaderState = ColorFunctions.derivedState(new ShaderFactory(newBrush, size));
				}
			}
			PaintWrapper paintWrapper = getDelegate();
			
			DerivedValue state = shaderState;
			Shader shader = state != null ? (Shader) state.getValue() : null;
			paintWrapper.applyShader(shader);
			
			// Clearing the cached color lets a later applyColor with the previous color take
			// effect again.
			color = null;
			
			ObjectEquality.applyAlpha(this, alpha);
		}
		else
		{
			ColorTransform.throwUnsupportedOperation();
		}
	}
	
	public final void applyColor(long newColor) {
		boolean shouldUpdate = color == null ? true : !Color.valueEquals(color.value, newColor);
		// Nothing changes when the color is the same as the cached one or equals 16L.
		if (!shouldUpdate || newColor == 16L) return;
		color = new Color(newColor);
		int alpha = ColorConversions.toArgb(newColor);
		setColor(alpha);
		shaderState = null;
		brush = null;
		shaderSize = null;
		setShader(null);
	}
	
	public final void setDrawStyle(DrawStyle style) {
		if (style != null)
		{
			if (!Intrinsics.areEqual(drawStyle, style))
			{
				drawStyle = style;
				if (style.equals(Fill.INSTANCE)) {
					setStyle(Paint.Style.FILL);
				}
				else if (style instanceof Stroke)
				{
					// A Stroke applies style code 1, then width, miter, join and cap through the
					// wrapper, and removes any path effect.
					getDelegate().applyStyle(1);
					getDelegate().applyStrokeWidth(((Stroke)style).width);
					getDelegate().paint.setStrokeMiter(((Stroke)style).miter);
					getDelegate().applyStrokeJoin(((Stroke)style).join);
					getDelegate().applyStrokeCap(((Stroke)style).cap);
					getDelegate().paint.setPathEffect(null);
				}
				else
				{
					ColorTransform.throwUnsupportedOperation();
				}
			}
		}
	}
	
	public final void setShadow(Shadow newShadow)
	{
		if (newShadow != null)
		{
			if (!Intrinsics.areEqual(shadow, newShadow))
			{
				shadow = newShadow;
				if (newShadow.equals(Shadow.NONE))
				{
					clearShadowLayer();
				}
				else
				{
					float radius = shadow.blurRadius;
					// A zero radius becomes Float.MIN_VALUE because setShadowLayer removes the
					// shadow layer when the radius is 0.
					float safeRadius = (radius == 0.0F) ? Float.MIN_VALUE : radius;
					
					long offset = shadow.offset;
					// The packed offset holds the x float bits in the high 32 bits and the y float
					// bits in the low 32 bits.
					float offX = Float.intBitsToFloat((int) (offset >> 32));
					
					float offY = Float.intBitsToFloat((int) (shadow.offset & 0xffffffffL));
					
					int color = ColorConversions.toArgb(shadow.color);
					
					setShadowLayer(safeRadius, offX, offY, color);
				}
			}
		}
	}
	
	public final void setTextDecoration(TextDecoration decoration) {
		if (decoration != null)
		{
			if (!Intrinsics.areEqual(textDecoration, decoration))
			{
				textDecoration = decoration;
				int value = decoration.mask;
				
				// Bit 0 of the mask turns on underline and bit 1 turns on strike-through, so a
				// mask of 3 sets both.
				setUnderlineText((value | 1) == value);
				
				value = textDecoration.mask;
				setStrikeThruText((value | 2) == value);
			}
		}
	}
}
