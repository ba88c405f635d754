/*
 * Supplies the H2-specific parts of DDL script generation: default sizes for built-in types, how a
 * data type is written out, where named key constraints may appear, and which producer class
 * builds the CREATE, DROP or ALTER statement for each H2 model element. The singleton holds only
 * immutable maps and overrides methods of ScriptGeneratorHelper. Each override handles the cases
 * it recognises and hands every other case to the base implementation. The three factory methods
 * choose a producer with a `when` over runtime `is` checks, so the first matching branch wins.
 * Size lookups also take the server Version, so newer H2 releases can replace a few defaults.
 */
package com.intellij.database.dialects.h2.generator

import com.intellij.database.Dbms
import com.intellij.database.dialects.base.generator.ScriptGeneratorHelper
import com.intellij.database.dialects.base.generator.ScriptingContext
import com.intellij.database.dialects.base.generator.SizeAndScale
import com.intellij.database.dialects.base.generator.getSqlString
import com.intellij.database.dialects.base.generator.producers.AlterProducer
import com.intellij.database.dialects.base.generator.producers.CreateProducer
import com.intellij.database.dialects.base.generator.producers.DropProducer
import com.intellij.database.dialects.base.generator.producers.cast
import com.intellij.database.dialects.base.generator.useName
import com.intellij.database.dialects.h2.generator.producers.H2AlterAggregate
import com.intellij.database.dialects.h2.generator.producers.H2AlterArgument
import com.intellij.database.dialects.h2.generator.producers.H2AlterCheck
import com.intellij.database.dialects.h2.generator.producers.H2AlterConstant
import com.intellij.database.dialects.h2.generator.producers.H2AlterDatabase
import com.intellij.database.dialects.h2.generator.producers.H2AlterDomain
import com.intellij.database.dialects.h2.generator.producers.H2AlterForeignKey
import com.intellij.database.dialects.h2.generator.producers.H2AlterIndex
import com.intellij.database.dialects.h2.generator.producers.H2AlterKey
import com.intellij.database.dialects.h2.generator.producers.H2AlterRole
import com.intellij.database.dialects.h2.generator.producers.H2AlterRoutine
import com.intellij.database.dialects.h2.generator.producers.H2AlterSchema
import com.intellij.database.dialects.h2.generator.producers.H2AlterSequence
import com.intellij.database.dialects.h2.generator.producers.H2AlterSynonym
import com.intellij.database.dialects.h2.generator.producers.H2AlterTable
import com.intellij.database.dialects.h2.generator.producers.H2AlterTableColumn
import com.intellij.database.dialects.h2.generator.producers.H2AlterTrigger
import com.intellij.database.dialects.h2.generator.producers.H2AlterUser
import com.intellij.database.dialects.h2.generator.producers.H2AlterView
import com.intellij.database.dialects.h2.generator.producers.H2AlterViewColumn
import com.intellij.database.dialects.h2.generator.producers.H2CreateAggregate
import com.intellij.database.dialects.h2.generator.producers.H2CreateCheck
import com.intellij.database.dialects.h2.generator.producers.H2CreateConstant
import com.intellij.database.dialects.h2.generator.producers.H2CreateDomain
import com.intellij.database.dialects.h2.generator.producers.H2CreateForeignKey
import com.intellij.database.dialects.h2.generator.producers.H2CreateIndex
import com.intellij.database.dialects.h2.generator.producers.H2CreateKey
import com.intellij.database.dialects.h2.generator.producers.H2CreateLikeColumn
import com.intellij.database.dialects.h2.generator.producers.H2CreateRole
import com.intellij.database.dialects.h2.generator.producers.H2CreateRoutine
import com.intellij.database.dialects.h2.generator.producers.H2CreateSchema
import com.intellij.database.dialects.h2.generator.producers.H2CreateSequence
import com.intellij.database.dialects.h2.generator.producers.H2CreateSynonym
import com.intellij.database.dialects.h2.generator.producers.H2CreateTable
import com.intellij.database.dialects.h2.generator.producers.H2CreateTableColumn
import com.intellij.database.dialects.h2.generator.producers.H2CreateTrigger
import com.intellij.database.dialects.h2.generator.producers.H2CreateUser
import com.intellij.database.dialects.h2.generator.producers.H2CreateView
import com.intellij.database.dialects.h2.generator.producers.H2DropAggregate
import com.intellij.database.dialects.h2.generator.producers.H2DropConstant
import com.intellij.database.dialects.h2.generator.producers.H2DropDomain
import com.intellij.database.dialects.h2.generator.producers.H2DropForeignKey
import com.intellij.database.dialects.h2.generator.producers.H2DropIndex
import com.intellij.database.dialects.h2.generator.producers.H2DropKey
import com.intellij.database.dialects.h2.generator.producers.H2DropRole
import com.intellij.database.dialects.h2.generator.producers.H2DropRoutine
import com.intellij.database.dialects.h2.generator.producers.H2DropSchema
import com.intellij.database.dialects.h2.generator.producers.H2DropSequence
import com.intellij.database.dialects.h2.generator.producers.H2DropSynonym
import com.intellij.database.dialects.h2.generator.producers.H2DropTable
import com.intellij.database.dialects.h2.generator.producers.H2DropTableColumn
import com.intellij.database.dialects.h2.generator.producers.H2DropTrigger
import com.intellij.database.dialects.h2.generator.producers.H2DropUser
import com.intellij.database.dialects.h2.generator.producers.H2DropView
import com.intellij.database.dialects.h2.model.H2Aggregate
import com.intellij.database.dialects.h2.model.H2Argument
import com.intellij.database.dialects.h2.model.H2Check
import com.intellij.database.dialects.h2.model.H2Constant
import com.intellij.database.dialects.h2.model.H2Database
import com.intellij.database.dialects.h2.model.H2Domain
import com.intellij.database.dialects.h2.model.H2ForeignKey
import com.intellij.database.dialects.h2.model.H2Index
import com.intellij.database.dialects.h2.model.H2Key
import com.intellij.database.dialects.h2.model.H2LikeColumn
import com.intellij.database.dialects.h2.model.H2Role
import com.intellij.database.dialects.h2.model.H2Routine
import com.intellij.database.dialects.h2.model.H2Schema
import com.intellij.database.dialects.h2.model.H2Sequence
import com.intellij.database.dialects.h2.model.H2Synonym
import com.intellij.database.dialects.h2.model.H2Table
import com.intellij.database.dialects.h2.model.H2TableColumn
import com.intellij.database.dialects.h2.model.H2Trigger
import com.intellij.database.dialects.h2.model.H2User
import com.intellij.database.dialects.h2.model.H2View
import com.intellij.database.dialects.h2.model.H2ViewColumn
import com.intellij.database.model.DataType
import com.intellij.database.model.ElementAlteration
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.script.generator.ScriptLocus
import com.intellij.database.util.Version
import com.intellij.openapi.util.text.StringUtil

/**
 * Passing Dbms.H2 to the base constructor ties this helper to the H2 dialect; being an object, one
 * shared instance serves every scripting context.
 */
internal object H2ScriptGeneratorHelper : ScriptGeneratorHelper(Dbms.H2) {
  /**
   * Keys are lowercase type names, the same form getDefaultPrimitiveSize builds with
   * StringUtil.toLowerCase. The second SizeAndScale argument is given only for the timestamp
   * types. blob and clob use Int.MAX_VALUE as their size instead of a real limit.
   */
  override val defaultPrimitiveSizes: Map<String, SizeAndScale> = mapOf(
    "boolean" to SizeAndScale(1),
    "tinyint" to SizeAndScale(3),
    "smallint" to SizeAndScale(5),
    "integer" to SizeAndScale(10),
    "bigint" to SizeAndScale(19),
    "real" to SizeAndScale(7),
    "double" to SizeAndScale(17),
    "date" to SizeAndScale(8),
    "time" to SizeAndScale(6),
    "timestamp" to SizeAndScale(23, 10),
    "timestamp with timezone" to SizeAndScale(30, 10),
    "blob" to SizeAndScale(Int.MAX_VALUE),
    "clob" to SizeAndScale(Int.MAX_VALUE),
  )

  // overrides used for H2 1.4.199 and later
  private val primitiveSizes199 = mapOf(
    "date" to SizeAndScale(10),
    "time" to SizeAndScale(8),
    "timestamp" to SizeAndScale(26, 6)
  )

  /**
   * Only the date, time and timestamp entries change with the version; every other type, and every
   * type on older servers, goes through the base lookup unchanged.
   */
  override fun getDefaultPrimitiveSize(d: DataType, v: Version): SizeAndScale? {
    // The version test comes first, so the override map is never consulted for a server older than
    // 1.4.199.
    return when {
      // Example: typeName "TIMESTAMP" on 1.4.199 lowercases to "timestamp" and yields
      // SizeAndScale(26, 6), while "BIGINT" misses this map and falls back to super. On 1.4.198
      // both go straight to super.
      v.isOrGreater(1, 4, 199) -> primitiveSizes199[StringUtil.toLowerCase(d.typeName)] ?: super.getDefaultPrimitiveSize(d, v)
      else -> super.getDefaultPrimitiveSize(d, v)
    }
  }

  /**
   * Renders a timestamp with an explicit zero scale instead of leaving the scale out. Every other
   * type, and a timestamp with a nonzero scale, goes to the base rendering.
   */
  override fun script(d: DataType, context: ScriptingContext?, contextSchema: String?): String {
    return when {
      // The name match ignores case, but the output keeps typeName as stored. The number written
      // is d.precision, not d.size. Example: typeName "TIMESTAMP", scale 0, size 23, precision 23
      // gives "TIMESTAMP(23, 0)". When size is -1 this branch is skipped even if the scale is 0.
      d.scale == 0 && d.size != -1 && d.typeName.equals("timestamp", true) -> "${d.typeName}(${d.precision}, 0)"
      else -> super.script(d, context, contextSchema)
    }
  }

  /**
   * A null comment becomes the bare SQL keyword null instead of an empty string. A non-null
   * comment, including an empty one, is formatted by getSqlString.
   */
  override fun commentStr(comment: String?): String = comment?.getSqlString() ?: "null"

  /**
   * Inside a column definition, a foreign key or a primary key that uses its name (as decided by
   * useName for this context) is refused. Such a constraint is then not written inline in the
   * column.
   */
  override fun canGenerateHere(context: ScriptingContext, locus: ScriptLocus, element: BasicElement?): Boolean {
    return when {
      // Keys that are not primary, keys whose name is not used, and all other element kinds or
      // loci fall through to the base rule.
      locus == ScriptLocus.IN_COLUMN && (
        (element is H2ForeignKey && element.useName(context)) || (element is H2Key && element.isPrimary && element.useName(context))
        ) -> false
      else -> super.canGenerateHere(context, locus, element)
    }
  }

  /**
   * Picks the CREATE producer from the element's runtime class. H2Database, H2Argument and
   * H2ViewColumn have no branch here and reach super.createProducer. H2LikeColumn has a create
   * branch but no drop or alter branch in this object.
   */
  override fun createProducer(context: ScriptingContext, element: BasicElement): CreateProducer<*> {
    // Each branch passes the smart-cast element, so every producer gets its own concrete model
    // type without an explicit cast.
    return when (element) {
      is H2Schema -> H2CreateSchema(context, element)
      is H2Sequence -> H2CreateSequence(context, element)
      is H2Table -> H2CreateTable(context, element)
      is H2Index -> H2CreateIndex(context, element)
      is H2Trigger -> H2CreateTrigger(context, element)
      is H2Key -> H2CreateKey(context, element)
      is H2ForeignKey -> H2CreateForeignKey(context, element)
      is H2Check -> H2CreateCheck(context, element)
      is H2View -> H2CreateView(context, element)
      is H2TableColumn -> H2CreateTableColumn(context, element)
      is H2LikeColumn -> H2CreateLikeColumn(context, element)
      is H2Routine -> H2CreateRoutine(context, element)
      is H2Aggregate -> H2CreateAggregate(context, element)
      is H2Domain -> H2CreateDomain(context, element)
      is H2Constant -> H2CreateConstant(context, element)
      is H2Synonym -> H2CreateSynonym(context, element)
      is H2Role -> H2CreateRole(context, element)
      is H2User -> H2CreateUser(context, element)
      else -> super.createProducer(context, element)
    }
  }

  /**
   * Picks the DROP producer. H2Check, H2LikeColumn, H2Database, H2Argument and H2ViewColumn are
   * not listed, so dropping them goes to the base helper.
   */
  override fun createDropProducer(context: ScriptingContext, element: BasicElement): DropProducer<*> {
    // The branches are disjoint `is` checks, and the first that matches returns. Adding a type
    // that inherits from a listed one means placing it above its parent.
    return when (element) {
      is H2Schema -> H2DropSchema(context, element)
      is H2Table -> H2DropTable(context, element)
      is H2TableColumn -> H2DropTableColumn(context, element)
      is H2Key -> H2DropKey(context, element)
      is H2ForeignKey -> H2DropForeignKey(context, element)
      is H2Index -> H2DropIndex(context, element)
      is H2Sequence -> H2DropSequence(context, element)
      is H2Trigger -> H2DropTrigger(context, element)
      is H2View -> H2DropView(context, element)
      is H2Routine -> H2DropRoutine(context, element)
      is H2Aggregate -> H2DropAggregate(context, element)
      is H2Domain -> H2DropDomain(context, element)
      is H2Constant -> H2DropConstant(context, element)
      is H2Synonym -> H2DropSynonym(context, element)
      is H2Role -> H2DropRole(context, element)
      is H2User -> H2DropUser(context, element)
      else -> super.createDropProducer(context, element)
    }
  }

  /**
   * Picks the ALTER producer from the alteration's source element. Unlike the create and drop
   * factories, this one handles H2Database, H2ViewColumn and H2Argument. H2LikeColumn is not
   * listed and goes to the base implementation.
   */
  override fun createAlterProducerImpl(context: ScriptingContext, elements: ElementAlteration<*>): AlterProducer<*> {
    // Reading sourceElement once into a local val lets the `when` smart-cast it. The same instance
    // is then handed to cast, which narrows the alteration's generic type to match.
    val source = elements.sourceElement
    // elements.cast(source) gives each producer an alteration typed to its own element class. The
    // whole ElementAlteration object is passed on, not just the source element.
    return when (source) {
      is H2Database -> H2AlterDatabase(context, elements.cast(source))
      is H2Schema -> H2AlterSchema(context, elements.cast(source))
      is H2View -> H2AlterView(context, elements.cast(source))
      is H2Table -> H2AlterTable(context, elements.cast(source))
      is H2Index -> H2AlterIndex(context, elements.cast(source))
      is H2ForeignKey -> H2AlterForeignKey(context, elements.cast(source))
      is H2Key -> H2AlterKey(context, elements.cast(source))
      is H2Check -> H2AlterCheck(context, elements.cast(source))
      is H2TableColumn -> H2AlterTableColumn(context, elements.cast(source))
      is H2ViewColumn -> H2AlterViewColumn(context, elements.cast(source))
      is H2Routine -> H2AlterRoutine(context, elements.cast(source))
      is H2Argument -> H2AlterArgument(context, elements.cast(source))
      is H2Aggregate -> H2AlterAggregate(context, elements.cast(source))
      is H2Sequence -> H2AlterSequence(context, elements.cast(source))
      is H2Trigger -> H2AlterTrigger(context, elements.cast(source))
      is H2Domain -> H2AlterDomain(context, elements.cast(source))
      is H2Constant -> H2AlterConstant(context, elements.cast(source))
      is H2Synonym -> H2AlterSynonym(context, elements.cast(source))
      is H2Role -> H2AlterRole(context, elements.cast(source))
      is H2User -> H2AlterUser(context, elements.cast(source))
      else -> super.createAlterProducerImpl(context, elements)
    }
  }
}
