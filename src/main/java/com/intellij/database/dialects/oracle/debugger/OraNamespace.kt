package com.intellij.database.dialects.oracle.debugger

/** A DBMS_DEBUG program namespace, by its code; a cursor is an anonymous block or a query. */
enum class OraNamespace(val code: Short) {
  NS_CURSOR(0),
  NS_PKGSPEC_OR_TOPLEVEL(1),
  NS_PKG_BODY(2),
  NS_TRIGGER(3),
  NS_NONE(255);

  companion object {
    /**
     * An unknown code maps to NS_NONE rather than failing.
     */
    fun byCode(code: Short): OraNamespace = entries.firstOrNull { it.code == code } ?: NS_NONE
  }
}
