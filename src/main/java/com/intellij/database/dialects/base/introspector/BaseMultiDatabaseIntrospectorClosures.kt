package com.intellij.database.dialects.base.introspector

import com.intellij.database.model.basic.BasicDatabase
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModMateDatabase
import com.intellij.database.model.basic.BasicModSchema
import com.intellij.openapi.util.Condition

/** Accepts the elements that [accept] accepts. */
class BaseMultiDatabaseIntrospectorClosure(private val accept: (BasicElement) -> Boolean) : Condition<BasicElement> {
  override fun value(t: BasicElement): Boolean = accept(t)
}

/** One database in the trace of the databases whose schema list is read. */
object BaseMultiDatabaseIntrospectorIntrospectDatabaseSchemasDbsClosure1x1 : (BasicDatabase) -> CharSequence {
  /**
   * The leading space keeps joined names apart: databases "a" and "b" give " a b".
   */
  override fun invoke(database: BasicDatabase): CharSequence = " " + database.displayName
}

/** A schema of a database named for a run is read when it is in scope. */
class BaseMultiDatabaseIntrospectorIntrospectAutoInTranSchemasToIntrospectClosure1x1(
  private val introspector: BaseIntrospector<*, *, *>,
) : (BasicElement) -> Boolean {
  /**
   * The introspector's isIntrospected alone decides, so a schema out of scope is skipped even in a
   * named database.
   */
  override fun invoke(element: BasicElement): Boolean = introspector.isIntrospected(element)
}

/** The schemas among the namespaces of a run; other namespaces are left out. */
object BaseMultiDatabaseIntrospectorIntrospectAutoInTranSchemasToIntrospectClosure4 : java.util.function.Function<BasicElement, BasicModSchema?> {
  /**
   * Anything that is not a schema gives null rather than a ClassCastException.
   */
  override fun apply(element: BasicElement): BasicModSchema? = element as? BasicModSchema
}

/** A database named for a run, as the model's changeable database. */
object BaseMultiDatabaseIntrospectorGetDatabasesToIntrospectClosure : java.util.function.Function<BasicDatabase, BasicModMateDatabase> {
  /**
   * The cast fails with ClassCastException for a database of any other class.
   */
  override fun apply(database: BasicDatabase): BasicModMateDatabase = database as BasicModMateDatabase
}

/** A database of the model in scope, as the model's changeable database. */
object BaseMultiDatabaseIntrospectorGetDatabasesToIntrospectClosure3 : java.util.function.Function<BasicDatabase, BasicModMateDatabase> {
  /**
   * The cast fails with ClassCastException for a database of any other class.
   */
  override fun apply(database: BasicDatabase): BasicModMateDatabase = database as BasicModMateDatabase
}

/** The names pass of one schema. */
class BaseMultiDatabaseIntrospectorIntrospectSchemasClosure2(
  private val retriever: BaseIntrospector<*, *, *>.AbstractSchemaRetriever<*>,
) : () -> Unit {
  override fun invoke() {
    // Reads only the names; the details come from the separate details pass.
    retriever.processNames()
  }
}

/** The details pass of one schema. */
class BaseMultiDatabaseIntrospectorIntrospectSchemasClosure3(
  private val retriever: BaseIntrospector<*, *, *>.AbstractSchemaRetriever<*>,
) : () -> Unit {
  override fun invoke() {
    retriever.processDetails()
  }
}
