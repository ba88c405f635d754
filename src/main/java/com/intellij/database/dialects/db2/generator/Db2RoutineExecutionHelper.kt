/*
 * Builds the call request used to run a DB2 routine by collecting output parameters and attaching
 * them to one call statement around the given script. A single RESULT slot comes first when the
 * routine has a return or result argument, followed by each out argument in declaration order.
 */
package com.intellij.database.dialects.db2.generator

import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.dataSource.connection.statements.CallableStatementData
import com.intellij.database.datagrid.DataRequest
import com.intellij.database.model.basic.BasicRoutine
import com.intellij.database.run.actions.RoutineExecutionHelper
import com.intellij.database.util.SearchPath
import com.intellij.openapi.project.Project
import java.sql.Types

class Db2RoutineExecutionHelper : RoutineExecutionHelper {
  override fun makeRequest(
    project: Project,
    dataSource: LocalDataSource,
    owner: DataRequest.OwnerEx,
    script: String,
    routine: BasicRoutine,
    path: SearchPath?,
  ): DataRequest {
    val outParams = ArrayList<CallableStatementData.SimpleOutParameter>()

    // Running 1-based index shared by all registered out parameters; only out slots advance it, so
    // a function with a result and two out arguments gets indices 1, 2 and 3.
    var i = 1

    // firstOrNull means only one RESULT slot is added, however many return or result arguments
    // exist.
    if (routine.arguments.firstOrNull { it.argumentDirection.isReturnOrResult() } != null) {
      outParams.add(0, CallableStatementData.SimpleOutParameter(i++, Types.BLOB, 0, "RESULT"))
    }

    routine.arguments.forEach { arg ->
      if (arg.argumentDirection.isOut()) {
        outParams.add(CallableStatementData.SimpleOutParameter(i++, Types.BLOB, 0, arg.name))
      }
    }

    val statement = DataRequest.CallRequest.Statement(script, outParams)
    return DataRequest.newCallRequest(owner, listOf(statement), path)
  }
}
