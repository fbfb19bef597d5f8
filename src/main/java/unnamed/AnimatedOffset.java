/*
 * Tracks a scroll offset along one axis that keeps a target rectangle in view. update stores the
 * scroll limit in size, shifts position when the range's left or top edge has changed, clamps
 * position to 0..limit, and records the viewport size in anchorIndex.
 */
package unnamed;

public final class AnimatedOffset
{
	public final FloatState position;
	public final FloatState size;
	public final IntState anchorIndex;
	public Rect lastRange;
	public long lastSize;
	public final ObservableState state;
	
	public AnimatedOffset(Orientation orientation, float initialPosition)
	{
		position = new FloatState(initialPosition);
		size = new FloatState(0f);
		anchorIndex = new IntState(0);
		
		lastSize = RangeDefaults.EMPTY;
		lastRange = Rect.ZERO;
		
		state = new ObservableState(orientation, ColorSpaces.structuralPolicy);
	}
	
	public final void update(Orientation orientation, Rect range, int viewportSize, int contentSize)
	{
		// The largest allowed offset; for content 1000 and viewport 300 it is 700.
		float maximum = contentSize - viewportSize;
		size.setFloatValue(maximum);
		
		float rangeStart = range.left;
		float rangeTop = range.top;
		Rect previous = lastRange;
		
		// Only a moved left or top edge triggers scrolling, so passing the same range again leaves
		// position untouched apart from the clamp below.
		if (rangeStart != previous.left || rangeTop != previous.top)
		{
			boolean vertical = orientation == Orientation.Vertical;
			float rangeEdge = vertical ? rangeTop : rangeStart;
			float rangeRaw = vertical ? range.bottom : range.right;
			
			float posF = position.getFloatValue();
			float viewport = viewportSize;
			float visibleEnd = posF + viewport;
			
			// scroll just enough to bring the range back into the visible area
			float delta;
			// With position 100 and viewport 200 (visible 100..300), a range 250..350 gives delta
			// 50, a range 50..120 fits and gives -50, and a range already inside gives 0.
			if (rangeRaw > visibleEnd || rangeEdge < posF && rangeRaw - rangeEdge > viewport)
			{
				delta = rangeRaw - visibleEnd;
			}
			else if (rangeEdge < posF && rangeRaw - rangeEdge <= viewport)
			{
				delta = rangeEdge - posF;
			}
			else
			{
				delta = 0.0F;
			}
			
			position.setFloatValue(position.getFloatValue() + delta);
			lastRange = range;
		}
		
		position.setFloatValue(MathUtils.clampFloat(position.getFloatValue(), 0.0F, maximum));
		
		anchorIndex.setIntValue(viewportSize);
	}
	static {
		SaverFunction conv1 = new SaverFunction(27);
		FrameClock frameClock = new FrameClock(16);
		
		CallbackWrapper tween = new CallbackWrapper(6, conv1);
		
		ArityChecks.checkArity(1, frameClock);
		
		LicenseStore converted = new LicenseStore(23, tween, frameClock);
		
		sharedSpec = converted;
	}
	
	public static final LicenseStore sharedSpec;
}
