/*
 * Generates the PostgreSQL script for an access method: the create statement gives its scoped
 * name, adds a type clause when the type is known, then names the handler referenced by the
 * element.
 */
package com.intellij.database.dialects.postgres.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.commentStatement
import com.intellij.database.dialects.base.generator.supportedSince
import com.intellij.database.dialects.postgres.model.PgAccessMethod
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.util.Version

class PgCreateAccessMethod(context: ScriptingContext, element: PgAccessMethod)
  : CreateProducer<PgAccessMethod>(context, element) {
  override fun produceCreate() {
    newCoding {
      withNewLines(true) {
        +"create access method" + currentScopeName(element)
        // An UNKNOWN type has no modifier to print, so the type clause is left out and the
        // statement keeps only the name and handler.
        if (element.type != PgAccessMethodType.UNKNOWN) {
          +("type " + element.type.modifier)
        }
        +"handler" + name(element, PgAccessMethod.HANDLER_REF)
      }
    }
  }

  /**
   * Creating requires a server version of at least 9.6.
   */
  override fun canCreate() = supportedSince(Version.of(9, 6))

  override fun canComment(): VersionedCapability<Boolean> {
    return supportedSince(Version.of(9, 6))
  }

  /**
   * The exists flag is ignored, so existing and new access methods get the same comment statement.
   */
  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("access method", comment)
}
