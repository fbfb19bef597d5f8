/*
 * Checks SortedLongMap's search convention for a missing key, −(insertion point) − 1: for example,
 * 6 in {2, 5, 9} belongs at index 2, so indexOfKey gives −3.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SortedLongMapTest {
    @Test
    public void aMissingKeyGivesMinusItsInsertionPointPlusOne() {
        SortedLongMap one = new SortedLongMap(1, new long[] {5}, new Object[] {"a"});
        assertEquals(0, one.indexOfKey(5));
        assertEquals(-1, one.indexOfKey(3));
        assertEquals(-2, one.indexOfKey(7));
        SortedLongMap three = new SortedLongMap(3, new long[] {2, 5, 9}, new Object[] {"a", "b", "c"});
        assertEquals(-3, three.indexOfKey(6));
    }
}
