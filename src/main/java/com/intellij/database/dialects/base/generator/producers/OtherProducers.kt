package com.intellij.database.dialects.base.generator.producers

import com.intellij.database.dialects.base.generator.BaseDropGenerator
import com.intellij.database.dialects.base.generator.BaseProducer
import com.intellij.database.dialects.base.generator.BaseRecompileGenerator
import com.intellij.database.dialects.base.generator.BaseTruncateGenerator
import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.OperationType
import com.intellij.database.dialects.base.generator.SUPPORTED
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.UNSUPPORTED
import com.intellij.database.dialects.base.generator.getForceQuoting
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicGrantee
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.model.basic.BasicMatView
import com.intellij.database.model.basic.BasicRoutine
import com.intellij.database.model.basic.BasicTable
import com.intellij.database.model.basic.BasicView
import com.intellij.database.model.properties.Grants
import com.intellij.database.script.generator.ScriptingCapabilities.VersionedCapability
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.util.SearchPath
import com.intellij.database.util.Version

/** Writes the statement that drops an element. */
open class DropProducer<T : BasicElement>(context: ScriptingContext, element: T)
  : ElementProducer<T>(context, BaseDropGenerator.DROP, element) {
  /**
   * This is final, so a subclass changes the statement through produceDrop, not produce.
   */
  final override fun produce() {
    produceDrop()
  }

  open fun produceDrop() {
    newCoding { +"drop" + kindWord() + ifExists() + droppedName() }
  }

  /** The kind as the drop statement names it. */
  open fun kindWord(): String = element.kind.code()

  /**
   * This gives "if exists" only when the IF_EXISTS option is on.
   */
  fun ifExists(): String? = if (options[ScriptingOptionStatic.IF_EXISTS]) "if exists" else null

  /**
   * Every drop counts as supported unless a subclass overrides this.
   */
  open fun canDrop(): VersionedCapability<Boolean> = SUPPORTED
  open fun edgeVersions(): List<Version> = emptyList()

  /** The drop's RESTRICT or CASCADE clause; the scripting options ask for neither, so the DBMS's own default applies. */
  open fun restrictCascade(): String? = null
  /** The name the element is dropped under instead of its own (a rename ran before), and whether it is written plain. */
  private var tmpName: Pair<String, Boolean>? = null
  /**
   * droppedName() uses this name in place of the element's own. The Boolean is passed on to
   * catToScript.
   */
  fun setTmpName(name: Pair<String, Boolean>) {
    tmpName = name
  }
  /** The element's qualified name as its drop writes it: under the name [setTmpName] gave, if any. */
  fun droppedName(): String =
    element.currentScopeName(tmpName?.let { context.namingService.catToScript(it.first, null, it.second, style.quotesPriority, getForceQuoting(context)) })
}

/** Drops an element of any kind: a column by an alter of its table, a constraint likewise, others by a drop of their kind. */
open class DropUnknown<T : BasicElement>(context: ScriptingContext, element: T) : DropProducer<T>(context, element) {
  override fun produceDrop() {
    val e = element
    when {
      // An element without a name has nothing to be dropped by, so the script gets an error
      // instead of a statement.
      e.name == com.intellij.database.model.ModelConsts.NO_NAME -> newCoding { error("${e.kind.code()} without a name: it can't be dropped") }
      // A column has no drop statement of its own and is dropped through an alter of its table.
      e is BasicLikeColumn -> newCoding { alterTable(e.likeTable) + "drop column" + ifExists() + quote(e) }
      // A constraint is likewise dropped through an alter of its table.
      e is com.intellij.database.model.basic.BasicConstraint -> newCoding { alterTable(e.likeTable) + "drop constraint" + ifExists() + quote(e) }
      // A routine is dropped under its routine kind's name in lower case, not under the model
      // kind's code.
      e is BasicRoutine -> newCoding { +"drop" + e.routineKind.name.lowercase() + ifExists() + e.currentScopeName() }
      else -> super.produceDrop()
    }
  }

  /**
   * BasicMatView is tested before BasicView, so a materialized view that is also a view is written
   * as "materialized view". Object types and collection types both drop as "type".
   */
  override fun kindWord(): String = when (val e = element) {
    is BasicMatView -> "materialized view"
    is BasicView -> "view"
    is BasicTable -> e.tableTerm
    else -> if (e.kind == ObjectKind.OBJECT_TYPE || e.kind == ObjectKind.COLLECTION_TYPE) "type" else e.kind.code()
  }
}

/**
 * A view always drops as "view", whatever its kind's code.
 */
open class DropView<T : BasicView>(context: ScriptingContext, element: T) : DropProducer<T>(context, element) {
  override fun kindWord(): String = "view"
}

/** Empties a table, or says it can't. */
open class TruncateProducer<T : BasicElement>(context: ScriptingContext, element: T)
  : ElementProducer<T>(context, BaseTruncateGenerator.TRUNCATE, element) {
  /**
   * Truncating is unsupported by default, and the script gets an error. A subclass for a kind that
   * can be emptied overrides this.
   */
  override fun produce() {
    newCoding { error("truncating ${element.kind.code()} is not supported") }
  }

  open fun canTruncate(): VersionedCapability<Boolean> = UNSUPPORTED
}

open class TruncateTable<T : BasicTable>(context: ScriptingContext, element: T) : TruncateProducer<T>(context, element) {
  override fun produce() {
    newCoding {
      // With USE_DELETE, the rows are removed by "delete from" instead of truncate.
      if (options[ScriptingOptionStatic.USE_DELETE]) +"delete from" + element.currentScopeName()
      else +"truncate" + element.tableTerm + element.currentScopeName()
    }
  }

  override fun canTruncate(): VersionedCapability<Boolean> = SUPPORTED
}

/** Compiles an element again; a DBMS that can says so. */
open class RecompileProducer<T : BasicElement>(context: ScriptingContext, element: T)
  : ElementProducer<T>(context, BaseRecompileGenerator.RECOMPILE, element) {
  /**
   * Recompiling is unsupported by default, and the script gets an error unless a subclass
   * overrides this.
   */
  override fun produce() {
    newCoding { error("recompiling ${element.kind.code()} is not supported") }
  }

  open fun canRecompile(): VersionedCapability<Boolean> = UNSUPPORTED
}

/** Sets the search path that the statements after it need. */
abstract class SearchPathProducer(context: ScriptingContext, val path: SearchPath) : BaseProducer(context, SEARCH_PATH) {
  companion object {
    /**
     * All search path producers share this one operation type.
     */
    val SEARCH_PATH = OperationType("search path")
  }
}

/** Writes the grants given (or taken back) on [target] to [grantee]. */
abstract class GrantsProducer<G : Grants.Grant, U : BasicGrantee>(
  context: ScriptingContext,
  val target: BasicElement?,
  val grantee: U?,
  val grants: Collection<G>,
) : BaseProducer(context, GRANTS) {
  /**
   * This is null for grants not on an element; their order then is just "4".
   */
  override fun getElement(): BasicElement? = target

  /** Independent grants come after the drops, alters and creates, in their objects' order. */
  override fun getPreliminaryOrder(): String = "4" + (target?.let { context.helper.getObjectPreliminaryOrder(it) } ?: "")

  companion object {
    val GRANTS = OperationType("grants")
  }
}
