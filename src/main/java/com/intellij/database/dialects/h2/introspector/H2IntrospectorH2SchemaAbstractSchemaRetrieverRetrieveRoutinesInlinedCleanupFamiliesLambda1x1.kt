/*
 * Matches the routine with a given name and a set argument count.
 */
package com.intellij.database.dialects.h2.introspector

import com.intellij.database.dialects.h2.model.H2Routine
import java.util.function.Predicate

internal class H2IntrospectorH2SchemaAbstractSchemaRetrieverRetrieveRoutinesInlinedCleanupFamiliesLambda1x1(
  private val aliasName: String,
  private val colCount: Int,
) : Predicate<H2Routine> {
  /**
   * Both must hold, so with colCount 2 only routines named aliasName with exactly 3 arguments
   * match.
   */
  override fun test(routine: H2Routine): Boolean = routine.name == aliasName && routine.arguments.size == colCount + 1
}
