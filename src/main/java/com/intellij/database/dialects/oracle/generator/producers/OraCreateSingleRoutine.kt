/*
 * Builds the Oracle "create" statement, with an optional "or replace", for one standalone routine.
 * Stored source text is emitted verbatim when present. Otherwise a header is assembled from the
 * model (kind, qualified name, incoming arguments, return type, deterministic flag) and followed
 * by the compact body. Comments are reported unsupported, and the deterministic property is
 * creatable only for functions.
 */
package com.intellij.database.dialects.oracle.generator.producers

import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateRoutine
import com.intellij.database.dialects.base.generator.producers.compactDefinition
import com.intellij.database.dialects.base.generator.producers.extractContent
import com.intellij.database.dialects.base.generator.producers.incoming
import com.intellij.database.dialects.base.generator.producers.orReplace
import com.intellij.database.dialects.oracle.model.OraRoutine
import com.intellij.database.dialects.oracle.model.OraSingleRoutine
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.meta.BasicMetaId
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.openapi.util.text.StringUtil

class OraCreateSingleRoutine(context: ScriptingContext, element: OraSingleRoutine) : CreateRoutine<OraSingleRoutine>(context, element) {
  override fun produceCreate() {
    newCoding {
      +"create" + orReplace()
      sqlClause {
        // When stored text exists it is appended as is, so none of the model-driven header below
        // is produced.
        val content = extractContent(element)
        if (content != null) appendSimple(content)
        else {
          // no stored source text: build the header from the model and append the compact body
          val compact = compactDefinition(element)
          +StringUtil.toLowerCase(element.routineKind.name) + fqName() - "(" - joined(incoming((element as OraRoutine).arguments), ", ") {
            -scr(it) + script(it.dataType)
          } - ")"

          // A routine without a return argument, such as a procedure, gets no return clause.
          element.returnArgument?.let {
            +"return" + script(it.dataType)
          }
          // The flag is ignored for non-functions, which keeps the output consistent with
          // canCreateWith below.
          if (element.routineKind == DasRoutine.Kind.FUNCTION && element.isDeterministic()) {
            +"deterministic"
          }
          +"as"
          withNewLines(true) {
            +{
              // With neither stored text nor a compact body, generation fails here instead of
              // emitting a header with an empty body.
              if (compact != null) appendSimple(compact) else error("missing source code")
            }
          }
        }
      }
      endUnit()
    }
  }

  override fun canComment(): VersionedCapability<Boolean> {
    return UNSUPPORTED
  }

  override fun canCreateWith(prop: BasicMetaId): VersionedCapability<Boolean> {
    // Uses the same function-only rule as the deterministic keyword emitted in produceCreate.
    if (prop == OraSingleRoutine.DETERMINISTIC) return if (element.routineKind == DasRoutine.Kind.FUNCTION) SUPPORTED else UNSUPPORTED
    return super.canCreateWith(prop)
  }
}
