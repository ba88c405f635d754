package com.intellij.database.run.actions

import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.datagrid.DataRequest
import com.intellij.database.model.basic.BasicRoutine
import com.intellij.database.util.SearchPath
import com.intellij.openapi.project.Project

/**
 * A DBMS's part of running a routine: the request that runs the call [script] (as the DBMS's script generator
 * wrote it for [routine]) on [dataSource], reading back what the routine gives, under the search [path].
 */
interface RoutineExecutionHelper {
  /**
   * Only builds the request; running it is left to the caller. A null path sets no search path
   * here.
   */
  fun makeRequest(
    project: Project,
    dataSource: LocalDataSource,
    owner: DataRequest.OwnerEx,
    script: String,
    routine: BasicRoutine,
    path: SearchPath?,
  ): DataRequest
}
