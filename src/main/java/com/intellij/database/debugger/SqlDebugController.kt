package com.intellij.database.debugger

import com.intellij.database.access.DatabaseCredentials
import com.intellij.database.dataSource.DatabaseConnection
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl
import com.intellij.database.dataSource.DatabaseConnectionPoint
import com.intellij.database.dataSource.connection.DGDepartment
import com.intellij.database.util.GuardedRef
import com.intellij.openapi.project.Project
import com.intellij.xdebugger.XDebugProcess
import com.intellij.xdebugger.XDebugSession

/**
 * The DBMS side of an SQL debug session, driven by the console that runs the script: [getReady]
 * before the run, [initLocal] with the IDE's debug session, [initRemote] with the console's
 * (executing) connection, [debugBegin] just before the script is sent, [debugEnd] once it has
 * returned, [close] when the session goes.
 */
abstract class SqlDebugController {
  abstract fun getReady()

  abstract fun initLocal(xSession: XDebugSession): XDebugProcess

  abstract fun initRemote(executingConnection: DatabaseConnection)

  abstract fun debugBegin()

  abstract fun debugEnd()

  abstract fun close()

  /**
   * A connection of its own to the data source for the department, apart from the console's;
   * closing the reference closes the connection.
   */
  protected fun obtainGuardedConnection(project: Project, connectionPoint: DatabaseConnectionPoint, department: DGDepartment): GuardedRef<DatabaseConnection> {
    val dataSource = connectionPoint.dataSource
    val url = dataSource.url ?: throw IllegalStateException("The data source has no URL (${department.name.lowercase()} connection)")
    val connection = DatabaseConnectionCoreImpl.open(dataSource.dbms, url, dataSource.username.ifEmpty { null }, DatabaseCredentials.getInstance().getPassword(dataSource))
    return GuardedRef(connection, connection)
  }
}
