/*
 * Holds a SlotMap and three flags, with enabled starting true; clearEntries scans the map's
 * occupied slots, then empties it.
 */
package unnamed;

public final class ObserverSet implements StateObserver {
    public boolean isDirty;
    public boolean hasChanged;
    public boolean enabled;
    public final SlotMap slots;

    public ObserverSet() {
        boolean x = true;
        this.enabled = x;
        this.slots = new SlotMap();
    }

    public final void clearEntries() {
        SlotMap slotMap = this.slots;
        // values holds slot contents, and metadata packs one control byte per slot, eight slots
        // per long.
        Object[] values = slotMap.values;
        long[] metadata = slotMap.metadata;
        int last = metadata.length - 2;
        if (last >= 0) {
            int group = 0;
            while (true) {
                long word = metadata[group];
                // Skip groups whose slots are all empty or deleted.
                if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                    // Scans 8 slots in every group but the last; there ~(group - last) >>> 31 is
                    // 1, so count is 7. For group 0 of last 2 the shift gives 0 and count stays 8.
                    int count = 8 - (~(group - last) >>> 31);
                    for (int slot = 0; slot < count; slot++) {
                        // A control byte below 128, with its high bit clear, marks a full slot;
                        // shifting the word by 8 moves to the next slot's byte.
                        if ((0xffL & word) < 128L) {
                            // Slot index is group * 8 + slot.
                            Object value = values[(group << 3) + slot];
                            if (value instanceof ValueBucket) {
                                ValueBucket valueBucket = (ValueBucket) value;
                                Object[] items = valueBucket.items;
                                int size = valueBucket.size;
                                for (int k = 0; k < size; k++) {
                                    Object item = items[k];
                                }
                            }
                        }
                        word >>= 8;
                    }
                    if (count != 8) {
                        break;
                    }
                }
                if (group == last) {
                    break;
                }
                group++;
            }
        }
        // Clearing happens after the scan, whatever the slots held.
        slotMap.clear();
    }
}
