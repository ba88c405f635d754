package com.intellij.database.dialects.oracle.debugger

import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.debugger.SqlProgramSource
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/**
 * The sources of the data source's stored programs that the debugger shows, by program; a
 * program's source comes in once it is opened ([register]), and a program none is known for has
 * no source frame.
 */
class OraProgramSources(private val project: Project, private val dataSource: LocalDataSource) {
  /**
   * A concurrent map, so registering and looking up may happen on different threads.
   */
  private val sources = ConcurrentHashMap<OraProgram, SqlProgramSource>()

  fun getProgramSource(program: OraProgram): SqlProgramSource? = sources[program]

  /**
   * Registering a program again replaces its earlier source.
   */
  fun register(program: OraProgram, source: SqlProgramSource) {
    sources[program] = source
  }
}
