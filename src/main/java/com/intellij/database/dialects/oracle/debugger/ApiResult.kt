package com.intellij.database.dialects.oracle.debugger

/** What a DBMS_DEBUG call returned: `success` or one of its `error_…` codes. */
enum class ApiResult(val code: Byte) {
  /**
   * Codes must stay distinct, because API_RESULTS keys by code and keeps the last entry for a
   * repeated one.
   */
  RESULT_OK(0),
  RESULT_BOGUS_FRAME(1),
  RESULT_NO_DEBUG_INFO(2),
  RESULT_NO_SUCH_OBJECT(3),
  RESULT_UNKNOWN_TYPE(4),
  RESULT_ILLEGAL_LINE(12),
  RESULT_NO_SUCH_BREAKPOINT(13),
  RESULT_IDLE_BREAKPOINT(14),
  RESULT_STALE_BREAKPOINT(15),
  RESULT_BAD_HANDLE(16),
  RESULT_UNIMPLEMENTED(17),
  RESULT_DEFERRED(27),
  RESULT_EXCEPTION(28),
  RESULT_COMMUNICATION_ERROR(29),
  RESULT_TIMEOUT(31),
  /**
   * The negative codes are this code's own; the graceful loop falls back to UNEXPECTED when a call
   * gives no result.
   */
  RESULT_UNRECOGNIZED(-2),
  RESULT_UNEXPECTED(-1)
}

/** The results by their DBMS_DEBUG codes. */
internal val API_RESULTS: Map<Byte, ApiResult> = ApiResult.entries.associateBy { it.code }

/** The pause reasons by their DBMS_DEBUG codes. */
internal val PAUSE_REASONS: Map<Byte, PauseReason> get() = PauseReason.BY_CODE
