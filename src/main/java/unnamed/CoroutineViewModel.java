/*
 * Holds a map of request entries, and b tears all of them down. b walks every occupied slot of the
 * map's grouped metadata; for each ChannelHolder in that slot's bucket it cancels the listener
 * job, drops the reference, and disables and clears the observer set of its queue. b never removes
 * entries from the map, so only their listeners and observers are released.
 */
package unnamed;

public final class CoroutineViewModel extends fg1 {
    public final MapStorage requests;

    public CoroutineViewModel() {
        MapStorage empty = EmptyMaps.EMPTY;
        requests = new MapStorage();
    }

    @Override
    public final void b() {
        MapStorageBase storage = this.requests;
        int[] keys = storage.keys;
        Object[] values = storage.values;
        long[] metadata = storage.metadata;
        // lastGroup is the index of the final group scanned; a metadata array shorter than two
        // longs means nothing is scanned at all.
        int lastGroup = metadata.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long slots = metadata[group];
                // skip groups that hold no occupied slot
                if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                    // Gives eight slots for each group before the last and seven for the last:
                    // with lastGroup 2, group 0 gives ~(-2) = 1, shifted to 0, so 8, while group 2
                    // gives ~0 = -1, shifted to 1, so 7.
                    int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // a control byte below 0x80 marks an occupied slot
                        if ((0xffL & slots) < 128L) {
                            int index = (group << 3) + slot;
                            int key = keys[index];
                            ValueBucket valueBucket = (ValueBucket) values[index];
                            Object[] items = valueBucket.items;
                            int count = valueBucket.count;
                            for (int i = 0; i < count; i++) {
                                ChannelHolder channelHolder = (ChannelHolder) items[i];
                                lg job = channelHolder.listener;
                                if (job != null) {
                                    job.cancel();
                                }
                                channelHolder.listener = null;
                                ProgressAggregator progressAggregator = channelHolder.queue;
                                ObserverSet observerSet = (ObserverSet) progressAggregator.observers;
                                observerSet.hasChanged = true;
                                observerSet.enabled = false;
                                observerSet.clear();
                            }
                        }
                        // Moves the next slot's control byte into the low eight bits.
                        slots >>= 8;
                    }
                    // Only the last group yields fewer than eight slots, so this ends the scan
                    // after that group.
                    if (slotCount != 8) {
                        return;
                    }
                }
                if (group == lastGroup) {
                    return;
                }
                group++;
            }
        }
    }
}
