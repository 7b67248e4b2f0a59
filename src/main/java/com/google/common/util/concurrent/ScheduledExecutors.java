package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Static helpers that forward to the scheduling methods of a ListeningScheduledExecutorService. */
public final class ScheduledExecutors {
  /**
   * Every method passes its arguments through unchanged. Delays and periods are read in the given
   * unit and are not validated here.
   */
  public static ScheduledFuture schedule(
      ListeningScheduledExecutorService executor,
      Runnable command,
      long delay,
      TimeUnit unit) {
    return executor.schedule_3(command, delay, unit);
  }

  /**
   * The static type of the task picks the overload: a Callable reaches schedule_2 and a Runnable
   * reaches schedule_3.
   */
  public static ScheduledFuture schedule(
      ListeningScheduledExecutorService executor,
      Callable callable,
      long delay,
      TimeUnit unit) {
    return executor.schedule_2(callable, delay, unit);
  }

  public static ScheduledFuture scheduleAtFixedRate(
      ListeningScheduledExecutorService executor,
      Runnable command,
      long initialDelay,
      long period,
      TimeUnit unit) {
    return executor.scheduleAtFixedRate_2(command, initialDelay, period, unit);
  }

  public static ScheduledFuture scheduleWithFixedDelay(
      ListeningScheduledExecutorService executor,
      Runnable command,
      long initialDelay,
      long delay,
      TimeUnit unit) {
    return executor.scheduleWithFixedDelay_2(command, initialDelay, delay, unit);
  }
}
