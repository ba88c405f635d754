package com.intellij.database.dialects.oracle.debugger

/** Collects the fragment's DBMS_OUTPUT lines, one per line. */
internal class OraDebuggingSessionDoExecuteFragmentClosure2(private val b: StringBuilder) : (String) -> Unit {
  override fun invoke(line: String) {
    // Lines are joined by newlines with none trailing: a and b give "a\nb".
    if (b.isNotEmpty()) b.append('\n')
    b.append(line)
  }
}
