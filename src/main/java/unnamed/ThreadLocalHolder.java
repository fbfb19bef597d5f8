/*
 * Returns the EventLoop stored for the calling thread; on first use it creates a BlockingEventLoop
 * bound to that thread and stores it, so later calls on the same thread get the same loop.
 */
package unnamed;

import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal perThread = new ThreadLocal();

    public static EventLoop current() {
        EventLoop eventLoop = (EventLoop) perThread.get();
        if (eventLoop != null) {
            return eventLoop;
        }
        BlockingEventLoop newLoop = new BlockingEventLoop(Thread.currentThread());
        perThread.set(newLoop);
        return newLoop;
    }
}
