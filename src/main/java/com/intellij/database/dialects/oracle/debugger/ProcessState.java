package com.intellij.database.dialects.oracle.debugger;

/**
 * Where a debugged run is; the order counts: the session compares states (starting up before
 * relaxing, resuming and running, those before completing, the ends after).
 */
public enum ProcessState {
  STATE_ASLEEP,
  STATE_KICKED_OFF,
  STATE_STARTING_UP,
  STATE_RELAXING,
  STATE_RESUMING,
  STATE_RUNNING,
  STATE_COMPLETING,
  STATE_COMPLETED,
  STATE_FINISHING,
  STATE_FINISHED,
  STATE_FAIL,
  STATE_BROKEN;

  /** Paused at a stop, waiting for the user's command. */
  public boolean isInteractive() {
    return this == STATE_RELAXING;
  }

  /** The run is over, one way or another. */
  public boolean isTerminated() {
    // COMPLETED sits before FINISHING in the order, so it is named on its own; FINISHED, FAIL and
    // BROKEN are caught by their position.
    return this == STATE_COMPLETED || compareTo(STATE_FINISHED) >= 0;
  }
}
