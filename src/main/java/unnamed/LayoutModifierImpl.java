/*
 * A layout node whose measure step hands everything to measureBlock, first wrapping the packed
 * constraints long in a Constraints object.
 */
package unnamed;

public final class LayoutModifierImpl extends Node implements MeasuringNode
{
	public TriFunction measureBlock;
	
	@Override
	public final MeasureResult measure(MeasureScope receiver, Measurable measurable, long constraints) {
		
		return (MeasureResult) measureBlock.invoke(receiver, measurable, new Constraints(constraints));
	}
	
	@Override
	public final String toString()
	{
		return "LayoutModifierImpl(measureBlock=" + measureBlock + ")";
	}
}
