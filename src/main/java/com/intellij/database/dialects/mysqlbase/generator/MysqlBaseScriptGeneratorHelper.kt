/*
 * Helpers for generating MySQL-family scripts. The top-level extensions give producers ready-made
 * fragments: a table rename, version-gated "or replace" and "if not exists" clauses for Maria, and
 * definer clauses that honour the IGNORE_DEFINER option. MysqlBaseScriptGeneratorHelper maps each
 * model element type to its create, drop or alter producer. It also decides whether keys and
 * partitions are written inside a table or column definition, and how numeric types and their
 * sizes are rendered. Its per-dbms capability sets and default sizes are fixed once in init from
 * the Dbms passed to the constructor.
 */
package com.intellij.database.dialects.mysqlbase.generator

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.base.generator.ScriptingFun
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.ifNotExists
import com.intellij.database.dialects.base.generator.producers.orReplace
import com.intellij.database.dialects.mysqlbase.generator.producers.isMaria
import com.intellij.database.dialects.mysqlbase.generator.producers.serverVersion
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCollation
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoot
import com.intellij.database.model.basic.BasicLikeTable
import com.intellij.database.model.basic.BasicModel
import com.intellij.database.script.generator.ScriptingOptionStatic
import com.intellij.database.util.Version
import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.GrantsHelper
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.SizeAndScale
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterCheck
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterEvent
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterForeignKey
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterIndex
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterKey
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterPartition
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterRoutine
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterSchema
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterSubpartition
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterTable
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterTableColumn
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterTrigger
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterUser
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterView
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseAlterViewColumn
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateCheck
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateEvent
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateForeignKey
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateIndex
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateKey
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreatePartition
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateRoutine
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateSchema
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateSubpartition
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateTable
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateTableColumn
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateTrigger
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateUser
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateView
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseCreateViewColumn
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropCheck
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropEvent
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropForeignKey
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropIndex
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropKey
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropPartition
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropRoutine
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropSchema
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropSubpartition
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropTable
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropTableColumn
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropTrigger
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropUser
import com.intellij.database.dialects.mysqlbase.generator.producers.MysqlBaseDropView
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCheck
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseEvent
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseForeignKey
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseIndex
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseKey
import com.intellij.database.dialects.mysqlbase.model.MysqlBasePartition
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoutine
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSchema
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseSubpartition
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTableColumn
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTrigger
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseViewColumn
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrantController
import com.intellij.database.model.DataType
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicKey
import com.intellij.database.model.basic.BasicLikeColumn
import com.intellij.database.script.generator.ScriptLocus
import com.intellij.openapi.util.text.StringUtil

/**
 * Adds one new coding block with a "rename table <old> to <new>" statement. The old name comes
 * from fqFromName() and the new one from toNameScr(), so both the source and the target of the
 * alteration must have names.
 */
fun AlterProducer<out BasicLikeTable>.renameTable() {
  newCoding {
    +"rename table" + fqFromName() + "to" + name(toNameScr())
  }
}

/**
 * Looks up a collation by name in the model root's collations. It returns null when the name is
 * null, the model is null, the root is not a MysqlBaseRoot, or no collation has that name.
 */
fun findCollation(model: BasicModel?, name: String?): MysqlBaseCollation? {
  if (name == null) return null
  return (model?.root as? MysqlBaseRoot)?.collations?.get(name)
}

/**
 * Yields the orReplace() fragment only on a Maria server at or above ver, which defaults to
 * 10.1.3. For example, Maria 10.1.2 gets null while 10.1.3 gets the fragment, and a non-Maria
 * context always gets null whatever its version.
 */
fun CreateProducer<*>.mariaOrReplace(ver: Version = Version.of(10, 1, 3)): String? {
  if (context.isMaria && context.serverVersion >= ver) {
    return orReplace()
  }
  return null
}

/**
 * Works like mariaOrReplace with the same Maria and version gate, but returns
 * ifNotExists(checkOrReplace). checkOrReplace is passed through unchanged, and null is returned
 * whenever the gate fails.
 */
fun CreateProducer<*>.mariaIfNotExists(checkOrReplace: Boolean, ver: Version = Version.of(10, 1, 3)): String? {
  if (context.isMaria && context.serverVersion >= ver) {
    return ifNotExists(checkOrReplace)
  }
  return null
}

// Quotes the user and host parts of a definer separately
fun ElementProducer<*>.quoteDefiner(def: String): String =
  def.split('@').joinToString(separator = "@") { context.namingService.catToScript(it, null, style.quotesPriority, ScriptingFun.getForceQuoting(context)) }

/**
 * Builds a "definer = ..." clause in which each '@'-separated part is quoted by quoteDefiner. It
 * returns null when the definer is null or when definers are being ignored.
 */
fun ElementProducer<*>.definer(def: String?) : String? {
  // The option is checked first, so a present definer is still dropped when IGNORE_DEFINER is on.
  if (options.get(ScriptingOptionStatic.IGNORE_DEFINER)) return null;
  return  def?.let{"definer = ${quoteDefiner(it)}"}
}

/**
 * Reports whether an alter must rewrite the definer. It is true only when definers are not
 * ignored, the target definer is non-null and it differs from the source. A source definer that
 * becomes null therefore gives false, and no change is scripted.
 */
fun ElementProducer<*>.checkAlterDefiner(from:String?, to: String?) : Boolean {
  return !options.get(ScriptingOptionStatic.IGNORE_DEFINER) && to != null && from != to
}

/**
 * Dialect helper shared by MySQL-family servers; the only Maria-specific branching is in the
 * capability sets built in init. Producer factories pick a concrete producer by element type and
 * fall back to the base helper for any other type. Placement rules let partitions go into table
 * bodies and single-column auto-increment primary keys go onto their column. Data-type rendering
 * and default-size checks adjust display widths for unsigned integers and precision for floating
 * types.
 */
open class MysqlBaseScriptGeneratorHelper(dbms: Dbms) : ScriptGeneratorHelper(dbms) {
  /**
   * Only these four integer types get the unsigned rule in isDefaultSize. The check is exact and
   * case-sensitive on typeName, so bigint and any other type go to the base check.
   */
  private val influencedByUnsigned = setOf("tinyint", "smallint", "mediumint", "int")
  /**
   * Assigned once in init; for Maria it is wider than for the other dbms values.
   */
  final override val supportsCreateIfNotExists: Set<ObjectKind>
  /**
   * Assigned in init; outside Maria only views support "or replace".
   */
  final override val supportsCreateOrReplace: Set<ObjectKind>
  /**
   * Default sizes keyed by lowercase type name, filled in init and read by isDefaultSize.
   */
  final override val defaultPrimitiveSizes: Map<String, SizeAndScale>
  /**
   * Floating types that script() writes with explicit precision and scale; they are matched
   * against the lowercased type name.
   */
  private val floats = arrayOf("double", "double precision", "float", "real")
  /**
   * Returns true for every column, null included, so nullability is always treated as explicit for
   * this dialect.
   */
  override fun isNullExplicit(column: BasicLikeColumn?): Boolean {
    return true
  }

  /**
   * Decides whether a type's size can be treated as the default. Unsigned members of
   * influencedByUnsigned are handled here, and every other type is left to the base rule.
   */
  override fun isDefaultSize(d: DataType, v: Version): Boolean {
    val suffix = d.suffix
    // unsigned integer types have a default display width one less than the signed default
    if (suffix != null && suffix.contains("unsigned") && influencedByUnsigned.contains(d.typeName)) {
      // Once the unsigned branch is taken, the base check is never consulted, so a size that would
      // pass the signed rule can still give false here.
      val defaults = defaultPrimitiveSizes[d.typeName]
      // Example: "int unsigned" with size 10 and scale 0 gives 10 + 1 == 11, which is the int
      // default, so the result is true. "int unsigned" with size 11 gives false. A missing
      // defaults entry also gives false.
      return defaults != null && d.size + 1 == defaults.size && d.scale == defaults.scale
    }
    // Signed types, non-integer types and types without a suffix use the base default-size rule.
    return super.isDefaultSize(d, v)
  }

  /**
   * Renders a data type as script text. Sized floating types are written in full here, and every
   * other type is rendered by the base helper.
   */
  override fun script(d: DataType, context: ScriptingContext?, contextSchema: String?): String {
    // The size is only a guard here; the text written uses precision and scale. The type name
    // keeps its original case, even though the match is case-insensitive.
    if (d.size > 0 && floats.contains(StringUtil.toLowerCase(d.typeName))) {
      // Example: a "double" with size > 0, precision 10, scale 2 and suffix "unsigned" becomes
      // "double(10,2) unsigned".
      val builder = StringBuilder().append(d.typeName).append('(').append(d.precision).append(',').append(d.scale).append(')')
      val suffix = d.suffix
      // Without a suffix, nothing follows the closing parenthesis.
      val s = if (suffix != null) " $suffix" else ""
      return builder.append(s).toString()
    }
    // Unsized floating types and all other types use the base rendering.
    return super.script(d, context, contextSchema)
  }

  /**
   * Column-level elements are gathered only while a table body is being scripted, not in any other
   * locus.
   */
  override fun shouldCollectColumnElements(context: ScriptingContext): Boolean {
    return context.locus == ScriptLocus.IN_TABLE
  }

  /**
   * Finds the keys that can be written inline on this column. A key qualifies when
   * canCreateInColumn allows it, its name is a surrogate, and its column list is exactly this one
   * column. A column with no owning table yields an empty set.
   */
  override fun getSingleColumnElements(context: ScriptingContext, column: BasicLikeColumn): Iterable<BasicElement> {
    val likeTable = column.likeTable ?: return emptySet()
    return likeTable.children.filter(BasicKey::class.java).filter { key: BasicKey ->
      canCreateInColumn(context, key) && key.isNameSurrogate && key.colNames.size == 1 && key.colNames.first() == column.name
    }
  }

  /**
   * Adds MySQL-family placement rules on top of the base rules. A true result lets the element be
   * emitted at the given locus; otherwise the base helper decides.
   */
  override fun canGenerateHere(context: ScriptingContext, locus: ScriptLocus, element: BasicElement?): Boolean {
    // Partitions are always allowed inside a table body.
    if (locus == ScriptLocus.IN_TABLE && element is MysqlBasePartition) {
      return true
    }
    // A primary key may be placed on a column only when it covers one column and that column is
    // auto-increment.
    if (locus == ScriptLocus.IN_COLUMN && element is MysqlBaseKey && element.isPrimary) {
      val colNames = element.colNames
      // A composite key gets a null column, so it skips the special case. Example: a key on (id,
      // code) falls through to the base rule, while a key on (id) where id is auto-increment
      // returns true.
      val column = if (colNames.size != 1) null else element.table?.columns?.get(colNames[0])
      if (column != null && column.isAutoInc) {
        return true
      }
    }
    // Every other element and locus combination is decided by the base helper.
    return super.canGenerateHere(context, locus, element)
  }

  /**
   * Grants scripting goes through a helper bound to the shared MysqlObjectGrantController
   * instance, and it creates MysqlBaseGrantsProducer objects.
   */
  override val grantsHelper: GrantsHelper<MysqlObjectGrant, MysqlBaseUser> =
    MysqlBaseScriptGeneratorHelperGrantsHelperClosure(MysqlObjectGrantController.INSTANCE)

  /**
   * Picks a create producer by the runtime type of the element. Branches are tried top to bottom
   * and the first match wins; unmatched types go to the base helper.
   */
  override fun createProducer(context: ScriptingContext, element: BasicElement): CreateProducer<*> {
    return when (element) {
      is MysqlBaseSchema -> MysqlBaseCreateSchema(context, element)
      is MysqlBaseView -> MysqlBaseCreateView(context, element)
      is MysqlBaseRoutine -> MysqlBaseCreateRoutine(context, element)
      is MysqlBaseCheck -> MysqlBaseCreateCheck(context, element)
      is MysqlBaseEvent -> MysqlBaseCreateEvent(context, element)
      is MysqlBaseTrigger -> MysqlBaseCreateTrigger(context, element)
      is MysqlBaseIndex -> MysqlBaseCreateIndex(context, element)
      is MysqlBaseKey -> MysqlBaseCreateKey(context, element)
      is MysqlBasePartition -> MysqlBaseCreatePartition(context, element)
      is MysqlBaseSubpartition -> MysqlBaseCreateSubpartition(context, element)
      is MysqlBaseUser -> MysqlBaseCreateUser(context, element)
      is MysqlBaseForeignKey -> MysqlBaseCreateForeignKey(context, element)
      is MysqlBaseTable -> MysqlBaseCreateTable(context, element)
      is MysqlBaseTableColumn -> MysqlBaseCreateTableColumn(context, element)
      is MysqlBaseViewColumn -> MysqlBaseCreateViewColumn(context, element)
      else -> super.createProducer(context, element)
    }
  }

  /**
   * Picks a drop producer by element type, tried in order. There is no drop branch for view
   * columns, so they fall to the base helper.
   */
  override fun createDropProducer(context: ScriptingContext, element: BasicElement): DropProducer<*> {
    return when (element) {
      is MysqlBaseCheck -> MysqlBaseDropCheck(context, element)
      is MysqlBaseEvent -> MysqlBaseDropEvent(context, element)
      is MysqlBaseForeignKey -> MysqlBaseDropForeignKey(context, element)
      is MysqlBaseTableColumn -> MysqlBaseDropTableColumn(context, element)
      is MysqlBaseKey -> MysqlBaseDropKey(context, element)
      is MysqlBasePartition -> MysqlBaseDropPartition(context, element)
      is MysqlBaseSubpartition -> MysqlBaseDropSubpartition(context, element)
      is MysqlBaseUser -> MysqlBaseDropUser(context, element)
      is MysqlBaseIndex -> MysqlBaseDropIndex(context, element)
      is MysqlBaseTable -> MysqlBaseDropTable(context, element)
      is MysqlBaseView -> MysqlBaseDropView(context, element)
      is MysqlBaseRoutine -> MysqlBaseDropRoutine(context, element)
      is MysqlBaseSchema -> MysqlBaseDropSchema(context, element)
      is MysqlBaseTrigger -> MysqlBaseDropTrigger(context, element)
      else -> super.createDropProducer(context, element)
    }
  }

  /**
   * Picks an alter producer from the alteration's source element. cast narrows the alteration to
   * that element's type before it is handed to the producer.
   */
  override fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> {
    return when (val element = elements.sourceElement) {
      is MysqlBaseSchema -> MysqlBaseAlterSchema(context, cast(elements, element))
      is MysqlBaseCheck -> MysqlBaseAlterCheck(context, cast(elements, element))
      is MysqlBaseEvent -> MysqlBaseAlterEvent(context, cast(elements, element))
      is MysqlBaseView -> MysqlBaseAlterView(context, cast(elements, element))
      is MysqlBaseViewColumn -> MysqlBaseAlterViewColumn(context, cast(elements, element))
      is MysqlBaseTable -> MysqlBaseAlterTable(context, cast(elements, element))
      is MysqlBaseTableColumn -> MysqlBaseAlterTableColumn(context, cast(elements, element))
      is MysqlBaseForeignKey -> MysqlBaseAlterForeignKey(context, cast(elements, element))
      is MysqlBaseKey -> MysqlBaseAlterKey(context, cast(elements, element))
      is MysqlBasePartition -> MysqlBaseAlterPartition(context, cast(elements, element))
      is MysqlBaseSubpartition -> MysqlBaseAlterSubpartition(context, cast(elements, element))
      is MysqlBaseUser -> MysqlBaseAlterUser(context, cast(elements, element))
      is MysqlBaseIndex -> MysqlBaseAlterIndex(context, cast(elements, element))
      is MysqlBaseTrigger -> MysqlBaseAlterTrigger(context, cast(elements, element))
      is MysqlBaseRoutine -> MysqlBaseAlterRoutine(context, cast(elements, element))
      else -> super.createAlterProducerImpl(context, elements)
    }
  }

  /**
   * Fills the three capability tables before the instance is used, based on the dbms given to the
   * constructor.
   */
  init {
    // Maria supports "if not exists" for nine object kinds, including server, index, trigger, view
    // and routine.
    supportsCreateIfNotExists = if (dbms == Dbms.MARIA) {
      setOf(ObjectKind.TABLE, ObjectKind.SERVER, ObjectKind.INDEX, ObjectKind.SCHEMA, ObjectKind.SCHEDULED_EVENT, ObjectKind.USER,
            ObjectKind.TRIGGER, ObjectKind.VIEW, ObjectKind.ROUTINE)
    }
    else {
      // Other dbms values support "if not exists" only for tables, schemas, scheduled events and
      // users.
      setOf(ObjectKind.TABLE, ObjectKind.SCHEMA, ObjectKind.SCHEDULED_EVENT, ObjectKind.USER)
    }
    // Maria supports "or replace" for the same nine object kinds as "if not exists".
    supportsCreateOrReplace = if (dbms == Dbms.MARIA) {
      setOf(ObjectKind.TABLE, ObjectKind.SERVER, ObjectKind.INDEX, ObjectKind.SCHEMA, ObjectKind.SCHEDULED_EVENT, ObjectKind.USER,
            ObjectKind.TRIGGER, ObjectKind.VIEW, ObjectKind.ROUTINE)
    }
    else {
      // Other dbms values support "or replace" only for views.
      setOf(ObjectKind.VIEW)
    }
    // Display widths treated as defaults. For example, int is 11 and tinyint is 4, so a signed
    // "int(11)" counts as default, while "int unsigned" is default at 10 through the rule in
    // isDefaultSize.
    defaultPrimitiveSizes = mapOf(
      "char" to SizeAndScale(1),
      "boolean" to SizeAndScale(1),
      "bit" to SizeAndScale(1),
      "tinyint" to SizeAndScale(4),
      "smallint" to SizeAndScale(6),
      "mediumint" to SizeAndScale(9),
      "int" to SizeAndScale(11),
      "bigint" to SizeAndScale(20),
      "decimal" to SizeAndScale(10),
      "year" to SizeAndScale(4))
  }
}
