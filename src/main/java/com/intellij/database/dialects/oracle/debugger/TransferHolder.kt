package com.intellij.database.dialects.oracle.debugger

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * One slot handed from the threads that give commands to the one that performs them: a new
 * offer replaces the waiting one, a take waits for one up to its time.
 */
internal class TransferHolder<T : Any> {
  private val lock = ReentrantLock()
  private val filled = lock.newCondition()
  private var value: T? = null

  fun offer(v: T) = lock.withLock {
    value = v
    filled.signalAll()
  }

  /** Offers only when nothing waits. */
  fun offerIfEmpty(v: T) = lock.withLock {
    if (value == null) {
      value = v
      filled.signalAll()
    }
  }

  /** The waiting value, waiting for one up to the milliseconds given; null when none came. */
  fun take(timeoutMillis: Int): T? = lock.withLock {
    var nanos = TimeUnit.MILLISECONDS.toNanos(timeoutMillis.toLong())
    // awaitNanos returns the time left, so an early wakeup waits only for the rest; a timeout of
    // zero or less never waits.
    while (value == null && nanos > 0) nanos = filled.awaitNanos(nanos)
    // A take empties the slot, so each value is taken at most once.
    value.also { value = null }
  }

  fun isEmpty(): Boolean = lock.withLock { value == null }

  fun clear() = lock.withLock { value = null }
}
