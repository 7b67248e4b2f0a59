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
    return executor.schedule(command, delay, unit);
  }

  /**
   * The static type of the task picks the overload: a Callable reaches schedule(Callable, ...) and a
   * Runnable schedule(Runnable, ...).
   */
  public static ScheduledFuture schedule(
      ListeningScheduledExecutorService executor,
      Callable callable,
      long delay,
      TimeUnit unit) {
    return executor.schedule(callable, delay, unit);
  }

  public static ScheduledFuture scheduleAtFixedRate(
      ListeningScheduledExecutorService executor,
      Runnable command,
      long initialDelay,
      long period,
      TimeUnit unit) {
    return executor.scheduleAtFixedRate(command, initialDelay, period, unit);
  }

  public static ScheduledFuture scheduleWithFixedDelay(
      ListeningScheduledExecutorService executor,
      Runnable command,
      long initialDelay,
      long delay,
      TimeUnit unit) {
    return executor.scheduleWithFixedDelay(command, initialDelay, delay, unit);
  }
}
