package com.intellij.database.dialects.db2.generator.producers

import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.CreateView
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.commentStatement
import com.intellij.database.dialects.db2.model.Db2DefTypeAttribute
import com.intellij.database.dialects.db2.model.Db2LikeRoutine
import com.intellij.database.dialects.db2.model.Db2Role
import com.intellij.database.dialects.db2.model.Db2View
import com.intellij.database.dialects.db2.model.properties.Db2DataTypeSubKind
import com.intellij.database.script.CompositeText
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.dialects.base.generator.SUPPORTED

/** Whether the role is one of the system's: Db2 keeps the names beginning with SYS for itself. */
fun Db2Role.isSystem(): Boolean = name.startsWith("SYS", ignoreCase = true)

/** Whether the attribute belongs to a structured type (rather than being a field of a row type). */
fun Db2DefTypeAttribute.isStructuredTypeMember(): Boolean = likeDefType?.subKind == Db2DataTypeSubKind.STRUCTURED

/** The leading CREATE (OR REPLACE) of a source as the catalog keeps it. */
private val CREATE_VERB = Regex("^create(\\s+or\\s+replace)?\\b", RegexOption.IGNORE_CASE)

/**
 * Writes a source as the Db2 catalog keeps it, a whole CREATE statement; where the producer creates or
 * replaces (an altered body) and the source's CREATE doesn't say so, `OR REPLACE` goes after it.
 */
fun CreateProducer<*>.produceDb2Source(source: CompositeText?) {
  // Trimming lets the anchored pattern see a CREATE that follows leading blanks; a null source
  // stays null here.
  val text = source?.text?.toString()?.trim()
  newCoding {
    // Only the first CREATE, optionally with OR REPLACE, at the very start of the text counts.
    val verb = text?.let { CREATE_VERB.find(it) }
    when {
      // A view or routine with no source fails the script rather than producing an empty
      // statement.
      text == null -> error("missing source code")
      // The text is written unchanged when it has no leading CREATE, already says OR REPLACE, or
      // the producer only creates. Otherwise, "create view V as ..." becomes "create or replace
      // view V as ...", and an all-capital CREATE gets " OR REPLACE".
      verb == null || verb.groups[1] != null || createOrReplace() == "create" -> +text
      else -> +(verb.value + (if (verb.value == verb.value.uppercase()) " OR REPLACE" else " or replace") + text.substring(verb.range.last + 1))
    }
  }
}

/** A view from the CREATE VIEW statement the catalog keeps; Db2 comments on a view as on a table. */
class Db2CreateView(context: ScriptingContext, element: Db2View) : CreateView<Db2View>(context, element) {
  override fun produceCreate() = produceDb2Source(element.sourceText)

  override fun canComment(): VersionedCapability<Boolean> = SUPPORTED

  override fun produceComment(exists: Boolean, comment: String?) = commentStatement("table", comment)
}

/** Drops a routine by its specific name, which tells it from its overloads: `drop specific function S.NAME`. */
class Db2DropRoutine(context: ScriptingContext, element: Db2LikeRoutine) : DropProducer<Db2LikeRoutine>(context, element) {
  override fun produceDrop() {
    val specific = element.specificName
    newCoding {
      // Without a specific name the routine is dropped by its plain scoped name.
      if (specific == null) +"drop" + kindWord() + element.currentScopeName()
      else +"drop specific" + kindWord() + element.currentScopeName(quote(element, specific))
    }
  }

  /**
   * Derived from the routine kind: FUNCTION gives "function" and PROCEDURE gives "procedure".
   */
  override fun kindWord(): String = element.routineKind.name.lowercase()
}
