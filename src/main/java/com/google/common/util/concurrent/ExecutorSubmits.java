/*
 * Each static method forwards its arguments unchanged to the matching submit overload of the given
 * ListeningExecutorService and returns the resulting Future.
 */
package com.google.common.util.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/*
 * Static helpers that forward to the submit variants of a ListeningExecutorService.
 */
public final class ExecutorSubmits {

  public static Future submit(ListeningExecutorService executor, Runnable task) {
    return executor.submit(task);
  }

  /**
   * The output object is passed through as the result argument of submit(Runnable, Object).
   */
  public static Future submit(ListeningExecutorService executor, Runnable task, Object output) {
    return executor.submit(task, output);
  }

  public static Future submit(ListeningExecutorService executor, Callable task) {
    return executor.submit(task);
  }
}
