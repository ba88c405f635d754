package com.intellij.database.dialects.oracle.debugger

/** A place of the debugged run: a line (1-based) of the script, of a stored program, or unknown. */
sealed class OraPosition {
  abstract val lineNr: Int
}

/** A line of the script (the anonymous block) being run. */
data class OraScriptPosition(override val lineNr: Int) : OraPosition() {
  override fun toString(): String = "script line $lineNr"
}

/** A stored program: its namespace, schema and name. */
data class OraProgram(val namespace: OraNamespace, val schemaName: String, val programName: String) {
  override fun toString(): String = "$schemaName.$programName"
}

/** A line of a stored program. */
data class OraProgramPosition(val namespace: OraNamespace, val schemaName: String, val programName: String, override val lineNr: Int) : OraPosition() {
  /**
   * Made anew on each read; as data classes, equal positions give equal programs.
   */
  val program: OraProgram get() = OraProgram(namespace, schemaName, programName)

  override fun toString(): String = "$schemaName.$programName line $lineNr"
}

/** A frame the debugger can't place: what DBMS_DEBUG told of it. */
data class OraUnknownPosition(val namespace: OraNamespace, val schemaName: String?, val programName: String?, override val lineNr: Int) : OraPosition() {
  /**
   * A missing program name shows as unknown.
   */
  override fun toString(): String = "${programName ?: "unknown"} line $lineNr"
}
