package com.intellij.database.dialects.oracle.debugger;

import java.util.HashMap;
import java.util.Map;

/**
 * Why DBMS_DEBUG stopped the target ({@code runtime_info.reason}), by its code; relaxing reasons
 * leave the program paused at a line for the user.
 */
public enum PauseReason {
  REASON_NONE(0, false),
  REASON_STARTED(2, true),
  REASON_BREAKPOINT(3, true),
  REASON_ENTER(6, true),
  REASON_RETURN(7, true),
  REASON_FINISH(8, false),
  REASON_LINE(9, true),
  REASON_INTERRUPT(10, true),
  REASON_EXCEPTION(11, true),
  REASON_EXIT(15, false),
  REASON_HANDLER(16, true),
  REASON_TIMEOUT(17, false),
  REASON_INSTANTIATE(20, true),
  REASON_ABORT(21, false),
  REASON_EXIT_KNL(25, false),
  REASON_UNEXPECTED(-1, false);

  private final byte myCode;
  private final boolean myRelaxing;

  PauseReason(int code, boolean relaxing) {
    // -1 matches none of the other codes.
    myCode = (byte)code;
    myRelaxing = relaxing;
  }

  public byte getCode() {
    return myCode;
  }

  public boolean getRelaxing() {
    return myRelaxing;
  }

  /** The pause reasons by their DBMS_DEBUG codes. */
  static final Map<Byte, PauseReason> BY_CODE = new HashMap<>();

  static {
    // Keys are Byte, so a lookup with an Integer key finds nothing.
    for (PauseReason reason : values()) BY_CODE.put(reason.myCode, reason);
  }
}
