package com.intellij.database.introspection

import com.intellij.database.Dbms
import com.intellij.database.dataSource.DatabaseConnectionCore
import com.intellij.database.dataSource.LocalDataSource
import com.intellij.database.model.ModelFactory
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModModel
import com.intellij.database.model.basic.BasicNamespace
import com.intellij.database.util.TreePattern
import com.intellij.database.util.Version
import com.intellij.openapi.progress.ProgressIndicator
import com.intellij.openapi.project.Project

/**
 * Reads a live database's catalog into a model. The host picks an introspector through its
 * [Factory], calls [init] with the model to fill (or null for a new one), attaches it to a
 * connection, sets options, runs [introspect] and takes [model] back.
 */
interface DBIntrospector {
  /** Binds the introspector to a model and returns the model it fills: [model], or a new one of its DBMS. */
  fun init(model: BasicModModel?, dataSource: LocalDataSource?): BasicModModel

  /**
   * The model that init returned; read it after introspect to get the result.
   */
  val model: BasicModModel

  fun attachToDB(connection: DatabaseConnectionCore)

  fun detachFromDB()

  /** The name of the database the connection works in, as the connection reports it. */
  val currentDatabase: String?

  var options: DBIntrospectionOptions

  /** What is introspected when the options name no scope. */
  val defaultScope: TreePattern

  /**
   * Null when the run reports no progress.
   */
  var progressIndicator: ProgressIndicator?

  fun introspect(task: IntrospectionTask)

  /** Introspects what the options' scope (or the default scope) covers. */
  fun introspectAuto()

  /**
   * Reads only the named objects of one kind in one namespace; withSources says whether their
   * source text is read too.
   */
  fun introspectFragment(namespace: BasicNamespace, withSources: Boolean, objectKind: ObjectKind, vararg objectNames: String)

  fun introspectServerObjects()

  /**
   * Each element's native definition, as an array of text; withNestedElements covers the elements'
   * children as well.
   */
  fun introspectNativeDefinitions(elements: Iterable<BasicElement>, withNestedElements: Boolean): Map<BasicElement, Array<String>>

  /** Which of the elements are invalid in the database (true) or valid (false). */
  fun retrieveInvalid(elements: Iterable<BasicElement>): Map<BasicElement, Boolean>

  /**
   * Diagnostic text about the elements, or null when there is nothing to report.
   */
  fun collectDiagnosticInfo(elements: Iterable<BasicElement>): String?

  /** Makes the introspectors of one DBMS and tells what they can do. */
  interface Factory {
    // An introspector made here is not ready until init has been called on it.
    fun createIntrospector(dbms: Dbms, project: Project, modelFactory: ModelFactory): DBIntrospector

    /** Whether a server of this version can be introspected. */
    fun isSupported(version: Version): Boolean

    /** The version of the way objects of [kind] are read; a model read by an older one is read again. */
    fun getVersion(kind: ObjectKind): Int

    // Whether the element can be checked for being out of date; e may be null.
    fun isOutdatedCheckSupported(e: BasicElement?): Boolean

    /** Whether a schema may be refreshed by reading only what changed. */
    fun isIncremental(): Boolean = true

    /** Whether it reads the DBMS's own catalog rather than the driver's metadata. */
    fun isNative(): Boolean = true
  }
}
