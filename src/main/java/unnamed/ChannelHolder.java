/*
 * Holds one buffer created with 16, reachable through both queue and queueRef, plus a listener job
 * and a closed flag.
 */
package unnamed;

public final class ChannelHolder
{
	public final ArrayBuffer queue;
	public final ArrayBuffer queueRef;
	
	public Job listener;
	public boolean closed;
	
	public ChannelHolder()
	{
		ArrayBuffer buffer = new ArrayBuffer(16);
		this.queue = buffer;
		this.queueRef = buffer;
	}
}
