/*
 * Acts as a two-argument function whose behavior depends on finalAlpha: 0 returns the first
 * argument cast to StyleValue, and any other value saves the Shadow in the second argument, within
 * the SaveableHolder scope in the first, as a three-element list.
 */
package unnamed;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class TextStyleMapper implements Function2<Object, Object, Object>
{
    public final int finalAlpha;

    public TextStyleMapper(int i)
    {
        finalAlpha = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        switch (finalAlpha)
        {
        case 0:
        {
            StyleValue value = (StyleValue)obj;
            return value;
        }
        default:
        {
            Object[] values = new Object[3];
            SaveableHolder scope = (SaveableHolder)obj;
            Shadow shadow = (Shadow)obj1;
            long color = shadow.color;
            values[0] = Savers.save(new Color(color), Savers.COLOR_SAVER, scope);
            long offset = shadow.offset;
            values[1] = Savers.save(new Offset(offset), Savers.OFFSET_SAVER, scope);
            // The blur radius is stored as a boxed float without a saver, unlike color and offset.
            values[2] = shadow.blurRadius;
            return CollectionsKt.listOf(values);
        }
        }
    }
}
