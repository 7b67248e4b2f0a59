package com.teldatia.clinician;

import static org.robolectric.Shadows.shadowOf;

import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;

/**
 * Test fixture: the app's Application as every test runs it (Robolectric takes "Test" + the
 * manifest's application class in its place). Each test ends only once the requests and other
 * background work that it set going have answered and their results have run on the main thread,
 * so that no late answer redraws a screen in the next test.
 */
public class TestApplication extends Application implements TestLifecycleApplication {

    /** The longest delay of the app's that is taken as part of settling, not as a timer. */
    private static final long SHORT_DELAY_MS = 1_000;

    /** AsyncTask's serial queue: the task that runs now, and those waiting behind it. */
    private static final Field SERIAL_ACTIVE = serialField("mActive");
    /**
     * Both fields are found once, by reflection. If the executor lacks them, the class fails to
     * load with an AssertionError.
     */
    private static final Field SERIAL_TASKS = serialField("mTasks");

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // Each test ends only once its background work has settled.
        awaitBackgroundWork();
    }

    /**
     * Waits until the app has settled, for at most 15 seconds: no AsyncTask is queued or running,
     * no other thread runs the app's code (the sync's own threads, uploads), and what they posted
     * has run on the main thread, twice 5 ms apart. The app's short delays (signals it sends a
     * moment after a sync, such as a new patient's onboarding, and throbbers) are let pass as time
     * would pass on a phone, up to 3 seconds in all; longer timers (polls, reminders) are not.
     */
    public static void awaitBackgroundWork() {
        // The deadline is wall-clock time, while the delays below advance only the looper's clock.
        long deadline = System.currentTimeMillis() + 15_000;
        long passed = 0;
        int quietChecks = 0;
        // Two quiet checks in a row are needed. Any busy check starts the count again.
        while (quietChecks < 2) {
            shadowOf(Looper.getMainLooper()).idle();
            String busy = busyWith();
            quietChecks = busy == null ? quietChecks + 1 : 0;
            if (busy != null && System.currentTimeMillis() > deadline) {
                throw new AssertionError("The app's background work did not end: " + busy);
            }
            // Time to the main looper's next scheduled task. When nothing is due later it is zero
            // or less, and then nothing is advanced.
            long delay = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            // For example, three pending delays of 1000 ms move the clock 3000 ms in all. A fourth
            // such delay, or any single delay over 1000 ms, is left as a timer.
            if (busy == null && delay > 0 && delay <= SHORT_DELAY_MS && passed + delay <= 3_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delay));
                passed += delay;
                // Advancing the clock ran posted work, so the quiet checks begin again.
                quietChecks = 0;
            } else if (quietChecks < 2) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    // Keeps the interrupt flag for the caller and stops waiting.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    private static Field serialField(String name) {
        try {
            Field field = AsyncTask.SERIAL_EXECUTOR.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }

    /** What still runs in the background, or null when nothing does. */
    private static String busyWith() {
        if (!shadowOf(Looper.getMainLooper()).isIdle()) {
            return "the main thread's queue";
        }
        Object serial = AsyncTask.SERIAL_EXECUTOR;
        // SerialExecutor's methods lock on the executor itself, so holding that lock reads both
        // fields at one moment.
        synchronized (serial) {
            try {
                if (SERIAL_ACTIVE.get(serial) != null || !((Collection<?>) SERIAL_TASKS.get(serial)).isEmpty()) {
                    return "an AsyncTask";
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // This thread always runs this class's own code, so it is skipped.
            if (thread.getKey() == Thread.currentThread()) {
                continue;
            }
            for (StackTraceElement frame : thread.getValue()) {
                String type = frame.getClassName();
                // Any frame from the app's package, AsyncTask or net.gotev marks the thread as
                // busy.
                if (type.startsWith("com.teldatia.") || type.startsWith("android.os.AsyncTask")
                        || type.startsWith("net.gotev.")) {
                    return thread.getKey().getName() + " at " + frame;
                }
            }
        }
        return null;
    }
}
