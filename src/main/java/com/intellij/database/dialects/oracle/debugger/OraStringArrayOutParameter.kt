package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.connection.statements.OutParam
import java.sql.CallableStatement
import java.sql.Types

/** An out parameter of an Oracle collection type of strings (like SYS.DBMS_DEBUG_VC2COLL), read as a list. */
class OraStringArrayOutParameter(index: Int, val typeName: String) : OutParam<List<String?>>(index, Types.ARRAY, emptyList()) {
  override fun register(statement: CallableStatement) {
    // An ARRAY out parameter needs the collection's type name for the driver to register it.
    statement.registerOutParameter(index, sqlType, typeName)
  }

  override fun readValue(statement: CallableStatement): List<String?>? {
    // A NULL collection reads as null; null elements stay null in the list.
    val array = statement.getArray(index) ?: return null
    return (array.array as Array<*>).map { it?.toString() }
  }
}
