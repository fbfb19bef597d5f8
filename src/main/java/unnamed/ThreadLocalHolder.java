package unnamed;

import kotlinx.coroutines.BlockingEventLoop;
import kotlinx.coroutines.EventLoop;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal perThread = new ThreadLocal();

    public static EventLoop current() {
        ThreadLocal threadLocal = perThread;
        EventLoop tracer = (EventLoop) threadLocal.get();
        if (tracer != null) {
            return tracer;
        }
        BlockingEventLoop threadHandle = new BlockingEventLoop(Thread.currentThread());
        threadLocal.set(threadHandle);
        return threadHandle;
    }
}
