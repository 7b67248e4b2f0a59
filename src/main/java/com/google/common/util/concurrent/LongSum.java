package com.google.common.util.concurrent;

import java.util.function.LongBinaryOperator;

/*
 * Binary operator that adds two longs.
 */
public final class LongSum implements LongBinaryOperator {
  @Override
  public final long applyAsLong(long lhs, long rhs) {
    // Overflow wraps around silently, as plain Java long addition does.
    return lhs + rhs;
  }
}
