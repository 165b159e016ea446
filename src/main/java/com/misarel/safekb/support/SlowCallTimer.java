/*
 * Per-thread stopwatch: start stores System.nanoTime in a ThreadLocal, and stop, on the same
 * thread, logs the calling method when more than 100 ms have passed.
 */
package com.misarel.safekb.support;

/**
 * 记录键盘界面操作的耗时，超过阈值时打日志
 */
public class SlowCallTimer {
    private static final long SLOW_MS = 100;
    private static final ThreadLocal<Long> startTime = new ThreadLocal<Long>();

    public static void start() {
        startTime.set(System.nanoTime());
    }

    public static void stop() {
        Long start = startTime.get();
        if (start == null) {
            // stop without a start on this thread does nothing; remove makes a second stop a no-op
            // too.
            return;
        }
        startTime.remove();
        long ms = (System.nanoTime() - start) / 1000000;
        if (ms > SLOW_MS) {
            // Frame 0 is stop itself, so frame 1 names the method that called stop.
            StackTraceElement caller = new Throwable().getStackTrace()[1];
            SafeKBLog.info("slow call " + caller.getClassName() + "." + caller.getMethodName() + ": " + ms + "ms");
        }
    }
}
