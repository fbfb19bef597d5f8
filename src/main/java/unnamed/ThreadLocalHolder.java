package unnamed;

public abstract class ThreadLocalHolder {
    public static final ThreadLocal perThread = new ThreadLocal();

    public static Tracer current() {
        ThreadLocal threadLocal = perThread;
        Tracer tracer = (Tracer) threadLocal.get();
        if (tracer != null) {
            return tracer;
        }
        ThreadHandle threadHandle = new ThreadHandle(Thread.currentThread());
        threadLocal.set(threadHandle);
        return threadHandle;
    }
}
