/*
 * Captures every argument of a CachedImage call so that the composable can be called again later.
 * invoke casts its first argument to Composer, ignores the second, and replays the stored values.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class RecomposeAction implements Function2<Object, Object, Object>
{
	public final String text;
	
	public final Alignment modifier;
	
	public final long recompose;
	
	public final long non_skipping_group_optimization;
	
	public final Shape spanStyles;
	
	public final long fontFamily;
	
	public final BorderStroke paragraphStyles;
	
	public final long fontWeight;
	
	public final int fontStyle;
	
	public final boolean fontSynthesis;
	
	public final int init;
	
	public final int start;
	
	public final ImageRequest end;
	
	public final int changed;
	
	public final int changed1;
	
	public final int defaultFlags;

	/**
	 * invoke passes the fields in constructor order, so this parameter order must match
	 * CachedImage's parameter order.
	 */
	public RecomposeAction(String text, Alignment modifier, long recompose, long non_skipping_group_optimization, 
						   Shape spanStyles, long fontFamily, BorderStroke paragraphStyles, long fontWeight,
						   int fontStyle, boolean fontSynthesis, int init, int start, ImageRequest end, 
						   int changed, int changed1, int defaultFlags)
	{
		this.text = text;
		this.modifier = modifier;
		this.recompose = recompose;
		this.non_skipping_group_optimization = non_skipping_group_optimization;
		this.spanStyles = spanStyles;
		this.fontFamily = fontFamily;
		this.paragraphStyles = paragraphStyles;
		this.fontWeight = fontWeight;
		this.fontStyle = fontStyle;
		this.fontSynthesis = fontSynthesis;
		this.init = init;
		this.start = start;
		this.end = end;
		this.changed = changed;
		this.changed1 = changed1;
		this.defaultFlags = defaultFlags;
	}
	
	@Override
	public final Object invoke(Object obj, Object flags)
	{
		Composer comp = (Composer) obj;
		// Bit 0 is set in the first changed mask before updateChangedFlags; the second mask goes
		// through the same helper without that bit.
		int i1 = ColorFunctions.updateChangedFlags(changed | 1);
		int i3 = ColorFunctions.updateChangedFlags(changed1);
		ImageCacheComposablesKt.CachedImage(text, modifier, recompose, non_skipping_group_optimization, spanStyles,
				fontFamily, paragraphStyles, fontWeight, fontStyle, fontSynthesis, init, start, end, comp, i1, i3,
				defaultFlags);
		return Unit.INSTANCE;
	}

}
