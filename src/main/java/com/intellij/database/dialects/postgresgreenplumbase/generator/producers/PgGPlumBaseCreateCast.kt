/*
 * Builds the create-cast script for a PgGPlumBaseCast: the statement opens with the cast type
 * spec, then adds exactly one conversion clause chosen from the cast's function or method, then an
 * optional context clause, each on its own line. The comment statement is delegated to
 * produceCastComment.
 */
package com.intellij.database.dialects.postgresgreenplumbase.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.postgresbase.generator.producers.argumentsDefinitionShort
import com.intellij.database.dialects.postgresbase.model.PgBaseCast
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseCast

class PgGPlumBaseCreateCast(context: ScriptingContext, element: PgGPlumBaseCast)
  : CreateProducer<PgGPlumBaseCast>(context, element) {
  override fun produceCreate() {
    element.let { cast ->
      newCoding {
        withNewLines {
          +"create cast"
          addCastTypeSpec(this@PgGPlumBaseCreateCast)
          // A set cast function takes priority and the method is not checked. Without one, the IO
          // method gives "with inout", and any other method, null included, gives "without
          // function".
          val castFunction = cast.castFunction
          if (castFunction != null) {
            +"with function" + name(cast, PgBaseCast.CAST_FUNCTION_REF) - "(" - { argumentsDefinitionShort(castFunction) } - ")"
          }
          else if (cast.method == PgCastMethod.IO) {
            +"with inout"
          }
          else {
            +"without function"
          }
          // Only IMPLICIT and ASSIGNMENT emit a clause. A null context or any other value leaves
          // the statement with no as-clause.
          cast.context.let { context ->
            if (context != null) {
              when (context) {
                PgCastContext.IMPLICIT -> +"as implicit"
                PgCastContext.ASSIGNMENT -> +"as assignment"
                else -> Unit
              }
            }
          }
        }
      }
    }
  }

  override fun produceComment(exists: Boolean, comment: String?) {
    produceCastComment(comment)
  }
}
