/*
 * Immutable map from long keys to values, kept as parallel arrays sorted by key, with size giving
 * the number of entries in use. indexOfKey binary-searches the keys; put never changes this map
 * but builds a new one holding the new entry in key order and without null values.
 */
package unnamed;

public final class SortedLongMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public SortedLongMap(int size, long[] keys, Object[] values) {
        this.size = size;
        this.keys = keys;
        this.values = values;
    }

    /**
     * Returns the key's index, or -(insertion point + 1) when absent: in keys [3, 7, 10], key 8
     * narrows to low 2 and returns -3.
     */
    public final int indexOfKey(long key) {
        int high = this.size - 1;
        if (high == -1) {
            return -1;
        }
        long[] keys = this.keys;
        int low = 0;
        // A single entry is compared directly: -1 means insert before it, -2 after it.
        if (high != 0) {
            while (low <= high) {
                int mid = high + low >>> 1;
                long diff = keys[mid] - key;
                if (diff < 0L) {
                    low = mid + 1;
                } else if (diff <= 0L) {
                    return mid;
                } else {
                    high = mid - 1;
                }
            }
            return -(low + 1);
        }
        long first = keys[0];
        if (first == key) {
            return 0;
        }
        return first > key ? -1 : -2;
    }

    // Returns a copy without null values and with the new entry inserted in key order.
    public final SortedLongMap put(long newKey, Object newValue) {
        // Counts non-null values over the whole values array; the result has that many entries
        // plus the new one.
        int length = values.length;
        int count = 0;
        for (int i = 0; i < length; i++) {
            if (values[i] != null) {
                count++;
            }
        }
        int newSize = 1;
        newSize += count;
        long[] newKeys = new long[newSize];
        Object[] newValues = new Object[newSize];
        int target = 0;
        if (newSize > 1) {
            int source = 0;
            long[] oldKeys = keys;
            int oldSize = size;
            // Copies non-null entries with keys up to newKey; a key equal to newKey is kept and
            // the new entry goes after it, so keys can repeat.
            while (target < newSize && source < oldSize) {
                long key = oldKeys[source];
                Object value = values[source];
                // The first larger key marks the insertion point; source is not advanced, so that
                // entry is copied in the loop below.
                if (key > newKey) {
                    newKeys[target] = newKey;
                    newValues[target] = newValue;
                    target++;
                    break;
                } else {
                    if (value != null) {
                        newKeys[target] = key;
                        newValues[target] = value;
                        target++;
                    }
                    source++;
                }
            }
            // When no key was larger, the new entry lands at the end, index count. Example: keys
            // [2, 5, 9] with values [a, null, c] and put(6, x) yield [2, 6, 9].
            if (source == oldSize) {
                newKeys[count] = newKey;
                newValues[count] = newValue;
            } else {
                while (target < newSize) {
                    long key2 = oldKeys[source];
                    Object value2 = values[source];
                    if (value2 != null) {
                        newKeys[target] = key2;
                        newValues[target] = value2;
                        target++;
                    }
                    source++;
                }
            }
        } else {
            newKeys[0] = newKey;
            newValues[0] = newValue;
        }
        return new SortedLongMap(newSize, newKeys, newValues);
    }
}
