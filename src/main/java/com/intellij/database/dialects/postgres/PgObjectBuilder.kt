/*
 * Fills PostgreSQL model objects from SQL DDL, from stubs and from introspected sources, on top of
 * the shared PostgreSQL/Greenplum builder. The three-argument build dispatches on the model
 * element's kind to a builder for that kind. Most of these builders first run the base or basic
 * build, then either copy fields from a stubbed copy of the source or walk the PSI children by
 * element type. The two-argument build applies a later ALTER TABLE or ALTER SEQUENCE statement to
 * an object that is already built, so the tables, columns and sequences it names must already be
 * in the model. Some builders also create or update other objects: the sequence behind an identity
 * column, the unique index behind a named key, and the flags of partition tables. Values are
 * rewritten to the form the server reports, for example schema prefixes dropped from nextval
 * defaults and from type names.
 */
package com.intellij.database.dialects.postgres

import com.intellij.database.dialects.postgres.model.PgAccessMethod
import com.intellij.database.dialects.postgres.model.PgAggregate
import com.intellij.database.dialects.postgres.model.PgDefType
import com.intellij.database.dialects.postgres.model.PgDefTypeCheck
import com.intellij.database.dialects.postgres.model.PgIndex
import com.intellij.database.dialects.postgres.model.PgKey
import com.intellij.database.dialects.postgres.model.PgLocalTableColumn
import com.intellij.database.dialects.postgres.model.PgLocalTable
import com.intellij.database.model.DataType
import com.intellij.database.model.basic.BasicModTypedElement
import com.intellij.psi.SyntaxTraverser
import com.intellij.sql.psi.SqlElement
import com.intellij.database.dialects.postgres.model.PgMatView
import com.intellij.database.dialects.postgres.model.PgMatViewColumn
import com.intellij.database.dialects.postgres.model.PgViewColumn
import com.intellij.database.model.basic.BasicTypedElement
import com.intellij.sql.psi.impl.SqlViewColumnImpl
import com.intellij.database.dialects.postgres.model.PgRole
import com.intellij.database.dialects.postgres.model.PgRoutine
import com.intellij.database.dialects.postgres.model.PgSequence
import com.intellij.database.dialects.postgres.model.PgTrigger
import com.intellij.database.dialects.postgres.model.properties.PgIdentityKind
import com.intellij.database.dialects.postgres.model.properties.PgRoutineConcurrencyKind
import com.intellij.database.dialects.postgresbase.introspector.dataTypeOf
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind
import com.intellij.database.dialects.postgresgreenplumbase.PgGPlumBaseObjectBuilder
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType
import com.intellij.database.model.DasColumn
import com.intellij.database.model.DasObject
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.SequenceIdentity
import com.intellij.database.model.SqlObjectBuilder
import com.intellij.database.model.basic.BasicDataObject
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModCheck
import com.intellij.database.model.basic.BasicModIndex
import com.intellij.database.model.basic.BasicModKey
import com.intellij.database.model.basic.BasicMixinElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.model.properties.PropertyConverter
import com.intellij.database.script.CompositeText
import com.intellij.database.script.generator.NamingServices
import com.intellij.database.util.DasUtil
import com.intellij.database.util.DbSqlUtilCore
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.elementType
import com.intellij.psi.util.siblings
import com.intellij.sql.dialects.postgres.PgTypeSystem
import com.intellij.sql.dialects.postgres.PgTypes
import com.intellij.sql.dialects.postgres.psi.PgCreateAggregateStatementImpl
import com.intellij.sql.dialects.postgres.psi.PgCreateTriggerStatementImpl
import com.intellij.sql.psi.SqlClause
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlConstraintDefinition
import com.intellij.sql.psi.SqlCreateProcedureStatement
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlElementTypes
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlNameElement
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlStringLiteralExpression
import com.intellij.sql.psi.SqlTypeElement
import com.intellij.util.containers.JBIterable

/**
 * Open builder whose protected overrides (buildTypedType, buildCheck, buildKey, buildIndex) change
 * how the base builder handles checks, keys, indices and typed elements for this dialect.
 */
open class PgObjectBuilder : PgGPlumBaseObjectBuilder() {

  override fun getLazyCodeBlock(): IElementType? = PgTypes.PG_LAZY_CODE_BLOCK

  /**
   * The first matching branch wins. View and materialized view columns share one builder through
   * the cast. A sequence gets the base build, and OWNED BY is read only when the source is a PSI
   * element, because it needs the syntax tree. Every other kind falls through to the base builder.
   */
  override fun build(obj: BasicModElement, source: DasObject, context: SqlObjectBuilder.Context) {
    when (obj) {
      is PgLocalTableColumn -> buildColumn(obj, source, context)
      is PgRoutine -> buildRoutine(obj, source, context)
      is PgRole -> buildRole(obj, source, context)
      is PgAggregate -> buildAggregate(obj, source, context)
      is PgAccessMethod -> buildAccessMethod(obj, source, context)
      is PgMatView -> buildMatView(obj, source, context)
      is PgViewColumn, is PgMatViewColumn -> buildViewColumn(obj as BasicModTypedElement, source, context)
      is PgTrigger -> buildTrigger(obj, source, context)
      is PgDefType -> buildDefType(obj, source, context)
      is PgDefTypeCheck -> buildDefTypeCheck(obj, source, context)
      is PgLocalTable -> buildTable(obj, source, context)
      is PgSequence -> { super.build(obj, source, context); if (source is SqlElement) ownedBy(obj, source) }
      else -> super.build(obj, source, context)
    }
  }

  /**
   * Handles a statement that changes an object built earlier: ALTER TABLE for a local table, ALTER
   * SEQUENCE for a sequence. The base build runs afterwards in every case, including these two.
   */
  override fun build(obj: BasicModElement, source: SqlElement) {
    if (obj is PgLocalTable && source.elementType === PgTypes.SQL92_ALTER_TABLE_STATEMENT) alterTable(obj, source)
    if (obj is PgSequence && source.elementType === PgTypes.PG_ALTER_SEQUENCE_STATEMENT) ownedBy(obj, source)
    super.build(obj, source)
  }

  /** [ALTER | CREATE] SEQUENCE s … OWNED BY t.c, as pg_dump writes a serial column's sequence: c (of t defined above) owns s. */
  private fun ownedBy(obj: PgSequence, source: SqlElement) {
    // Takes the first column reference anywhere in the statement. For OWNED BY public.t.c that is
    // c, its qualifier is t and t's qualifier is public. Without a column reference, as in OWNED
    // BY NONE, nothing changes.
    val ref = SyntaxTraverser.psiTraverser(source).filter(SqlReferenceExpression::class.java)
      .find { it.elementType === SqlCompositeElementTypes.SQL_COLUMN_REFERENCE } ?: return
    val table = ref.qualifierExpression as? SqlReferenceExpression ?: return
    // A schema-qualified table is looked up by schema name in the sequence's database. When there
    // is no qualifier, or no schema of that name, the sequence's own schema is used.
    val schema = (table.qualifierExpression as? SqlReferenceExpression)?.let { obj.schema?.database?.schemas?.get(it.name) } ?: obj.schema
    // The table and the column must already be in the model. Otherwise the sequence is left as it
    // is.
    val column = schema?.tables?.get(table.name)?.columns?.get(ref.name) ?: return
    // Links both ways: the column names the sequence, and the sequence is flagged as owned by a
    // column.
    column.belongingSequenceRef = BasicNameReference.create(obj.name)
    obj.isOwnedByColumn = true
  }

  /** PARTITION BY: the table is partitioned, its key written as the server gives it (RANGE (ordered_on)). */
  private fun buildTable(obj: PgLocalTable, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj as BasicModElement, source, context)
    // Looks for the BY keyword inside a PARTITION BY clause. If the source is not PSI or has no
    // such clause, isPartitioned is left untouched.
    val by = findChild(source as? PsiElement, PgTypes.PG_PARTITION_BY_CLAUSE)?.findChild(PgTypes.PG_BY) ?: return
    obj.isPartitioned = true
    // The key is the clause text after BY. For "PARTITION BY RANGE (ordered_on)", the offset just
    // past BY gives " RANGE (ordered_on)", which is trimmed to "RANGE (ordered_on)".
    obj.partitionKey = by.parent.text.substring(by.startOffsetInParent + by.textLength).trim()
  }

  /**
   * ALTER TABLE as pg_dump writes it: ALTER COLUMN c ADD GENERATED … AS IDENTITY (SEQUENCE NAME s …) makes c an identity column that
   * owns the sequence s; ALTER COLUMN c SET DEFAULT d gives c its default (a serial column's nextval of a sequence of its schema, named
   * without it as the server names it); ATTACH PARTITION p FOR VALUES … makes the table p (defined above) a partition of this one.
   */
  private fun alterTable(obj: PgLocalTable, source: SqlElement) {
    // Walks the statement's top-level children. Each ALTER instruction and each ATTACH keyword is
    // handled on its own, and return@forEach skips only the current child.
    source.firstChild.siblings().forEach { c ->
      if (c.elementType === SqlElementTypes.SQL_ALTER_INSTRUCTION) {
        // The first reference inside the instruction names the column. An instruction for a column
        // that is not in the model is skipped.
        val column = findChild<SqlReferenceExpression>(c)?.let { obj.columns.get(it.name) } ?: return@forEach
        // The default is the expression inside a DEFAULT definition, rewritten by serverDefault.
        // In schema public, nextval('public.s'::regclass) becomes nextval('s'::regclass).
        findChild(findChild(c, PgTypes.SQL92_DEFAULT_CONSTRAINT_DEFINITION), ::isExpression)
          ?.let { column.defaultExpression = serverDefault(column, it.text) }
        // An instruction without an identity clause ends here, so SET DEFAULT only sets the
        // default.
        val identity = findChild(c, SqlCompositeElementTypes.SQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE) ?: return@forEach
        // The ALWAYS keyword gives ALWAYS. Anything else gives BY_DEFAULT.
        column.identityKind = if (identity.findChild(PgTypes.PG_ALWAYS) != null) PgIdentityKind.ALWAYS else PgIdentityKind.BY_DEFAULT
        column.isNotNull = true
        // The sequence name comes from a SEQUENCE NAME option in the clause. If the resulting
        // reference has no name, identitySequence creates nothing.
        val sequence = SyntaxTraverser.psiTraverser(identity).filter(SqlReferenceExpression::class.java)
          .find { it.elementType === SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE }
        column.belongingSequenceRef = BasicNameReference.create(sequence?.name)
        // The identity clause is passed along as options so the sequence picks up its settings.
        identitySequence(column, buildSequenceIdentity(identity, column.dataType), identity)
      }
      else if (c.elementType === PgTypes.PG_ATTACH) {
        // For ATTACH PARTITION p, the first reference that follows ATTACH is p.
        val name = findSibling(c) { it is SqlReferenceExpression } as? SqlReferenceExpression ?: return@forEach
        // The partition is looked up by its bare name in this table's schema and must already be
        // built as a local table. Otherwise the instruction is skipped.
        val partition = obj.schema?.tables?.get(name.name) as? PgLocalTable ?: return@forEach
        partition.isPartition = true
        // A partition column whose name matches a column of the parent is marked as inherited.
        partition.columns.forEach { if (obj.columns.get(it.name) != null) it.isInherited = true }
        // The bound is the statement text from FOR to its end, for example "FOR VALUES FROM (1) TO
        // (10)". Without a FOR sibling it is null.
        partition.partitionExpression = c.findSibling(PgTypes.PG_FOR)?.let { source.text.substring(it.startOffsetInParent).trim() }
      }
    }
  }

  /** The sequence of an identity column, in its schema, made where missing: of the column's type and its options, owned by it and its table's owner. */
  private fun identitySequence(column: PgLocalTableColumn, seqIdentity: SequenceIdentity?, options: PsiElement?) {
    // Without a sequence name there is nothing to create.
    val seqName = column.belongingSequenceRef?.name ?: return
    // createOrGet either updates an existing sequence of that name in the column's schema or makes
    // a new one. Either way its fields below are overwritten.
    column.schema?.sequences?.createOrGet(seqName)?.also {
      // The sequence gets the column's type under the type system's normalized name.
      it.dataType = DataTypeFactory.of(PgTypeSystem.INSTANCE.getNormalizedTypeName(column.dataType.typeName))
      sequenceOptions(it, options)
      (column.parent as? PgLocalTable)?.ownerRef?.let { owner -> it.ownerRef = owner }
      // UNKNOWN is used when no identity options were parsed.
      it.sequenceIdentity = seqIdentity ?: SequenceIdentity.UNKNOWN
      it.isOwnedByColumn = true
    }
  }

  /** A default as the server gives it: a nextval of a sequence of the column's schema (the introspected one) names it without it. */
  private fun serverDefault(column: PgLocalTableColumn, text: String?): String? {
    // A column with no schema keeps its text unchanged.
    val schema = column.schema ?: return text
    // The schema name is written as it would appear in a script, so it matches how the prefix
    // appears in the default text.
    val name = NamingServices.getNamingService(column.metaObject.model.dbms).catToScript(schema.name, schema.kind)
    // Only a prefix right after "nextval('" is removed. For schema public,
    // nextval('public.seq'::regclass) becomes nextval('seq'::regclass), while prefixes elsewhere
    // and other schemas stay. A null text stays null.
    return text?.replace("nextval('$name.", "nextval('")
  }

  private fun buildColumn(obj: PgLocalTableColumn, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj as BasicModElement, source, context)
    obj.defaultExpression = serverDefault(obj, obj.defaultExpression)
    // A stubbed source carries the identity fields ready-made. Otherwise they are parsed from the
    // column definition.
    val stubbed = source.stubbed<PgLocalTableColumn>()

    var seqIdentity: SequenceIdentity? = null
    var options: PsiElement? = null
    if (stubbed != null) {
      obj.identityKind = stubbed.identityKind
      obj.belongingSequenceRef = stubbed.belongingSequenceRef
      obj.isNotNull = stubbed.isNotNull
      // The sequence identity is kept in the stub's property map under "SequenceIdentity". That
      // entry is written by this same method when it builds stubs.
      val map = stubbedProps(source)
      val s = map?.get("SequenceIdentity") as? String
      seqIdentity = s?.let { PropertyConverter.importSequenceIdentity(it) }
    }
    else {
      // Remembers NOT NULL from the base build, so an identity clause can only add NOT NULL and
      // never clear it.
      val wasNotNull = obj.isNotNull

      var identity = false
      var identityKind: PgIdentityKind? = null

      (source as? SqlColumnDefinition)
        ?.firstChild
        ?.siblings()
        ?.forEach { clause ->
          // A stored generated column is computed; its expression is kept as its default.
          if (clause.elementType === SqlCompositeElementTypes.SQL_COLUMN_GENERATED_CLAUSE) {
            obj.defaultExpression = findChild(clause, ::isExpression)?.text
            obj.isComputed = true
            return@forEach
          }
          if (clause is SqlClause) {
            clause.firstChild
              ?.siblings()
              ?.forEach { child ->
                if (child.elementType === PgTypes.PG_GENERATED) {
                  // Tries GENERATED ALWAYS first, then GENERATED BY DEFAULT by finding BY and then
                  // DEFAULT after it.
                  var genType = child.findSibling(PgTypes.PG_ALWAYS)
                  if (genType == null) {
                    // GENERATED without ALWAYS or BY DEFAULT is skipped. The identity kind then
                    // stays null for this clause.
                    genType = child.findSibling(PgTypes.PG_BY).findSibling(PgTypes.PG_DEFAULT) ?: return@forEach
                    identityKind = PgIdentityKind.BY_DEFAULT
                  }
                  else {
                    identityKind = PgIdentityKind.ALWAYS
                  }

                  // identityKind is set by either form, but only a following IDENTITY keyword
                  // marks the column as an identity column that needs a sequence.
                  identity = genType.findSibling(PgTypes.PG_IDENTITY) != null
                  // Sequence options are read from the whole clause, using the column's type. The
                  // clause itself is kept for identitySequence.
                  seqIdentity = buildSequenceIdentity(clause, obj.dataType)
                  options = clause
                }
              }
          }
        }

      // This overwrites whatever the base build set. It is null when no GENERATED ALWAYS or BY
      // DEFAULT was found.
      obj.identityKind = identityKind
      // An identity column that names no sequence gets the name produced by defaultSequenceName.
      // Non-identity columns keep their reference.
      if (identity && obj.belongingSequenceRef == null) obj.belongingSequenceRef = BasicNameReference.create((source as? DasColumn)?.let { defaultSequenceName(it) })
      // Any GENERATED ALWAYS or BY DEFAULT makes the column NOT NULL. Otherwise the earlier flag
      // stands.
      obj.isNotNull = identityKind != null || wasNotNull
    }

    // Skipped for BasicDataObject instances. For other columns the identity sequence is created or
    // updated, which does nothing when there is no sequence name.
    if (obj !is BasicDataObject) identitySequence(obj, seqIdentity, options)

    // When stubs are being built, the parsed sequence identity is saved in the stub properties so
    // the stubbed branch above can read it back.
    if (context is SqlObjectBuilder.StubContext && seqIdentity != null) {
      val properties = context.properties
      properties.put("SequenceIdentity", PropertyConverter.export(seqIdentity!!))
    }
  }

  /** A type of the element's own schema is named without it, as the server names it in that schema's search path. */
  override fun buildTypedType(obj: BasicModTypedElement, source: DasObject, context: SqlObjectBuilder.Context) {
    // The base build sets the type first. Here, the type of a column in schema s named s.mood
    // becomes mood, while types from other schemas keep their prefix.
    super.buildTypedType(obj, source, context)
    val type = obj.dataType
    if (type.schemaName != null && type.schemaName == DasUtil.getSchema(obj)) obj.dataType = DataType.of(type.getSpecification(false, false, false))
    // named as the server names it: timestamp and time without time zone, varchar(10) [], char for character
    obj.dataType = dataTypeOf(obj.dataType.specification)
  }

  private fun buildTrigger(obj: PgTrigger, source: DasObject, context: SqlObjectBuilder.Context) {
    // Introspector contexts skip the base trigger build. For them, only the WHEN condition is set
    // below.
    if (!context.isIntrospector) {
      super.buildTrigger(obj, source, context)
    }

    val stubbed = source.stubbed<PgTrigger>()

    if (stubbed != null) {
      obj.columnIndices = stubbed.columnIndices
      obj.whenCondition = stubbed.whenCondition
    }
    else {
      // Collects the 1-based table positions of the columns in UPDATE OF c1, c2.
      val columnIndices = ArrayList<Long>()
      var whenCondition: String? = null

      if (source is PgCreateTriggerStatementImpl) {
        // The names in UPDATE OF are matched under the casing rules of the trigger's parent, or
        // with no casing rules if the parent has none.
        val casingProvider =
          BasicMixinElement.getCasingProvider(obj.parent as BasicElement) ?: DasUtil.NO_CASING_PROVIDER

        source
          .firstChild
          ?.siblings()
          ?.forEach {
            val elementType = it.elementType
            if (elementType === SqlCompositeElementTypes.SQL_TRIGGER_EVENT_CLAUSE) {
              if (!context.isIntrospector) {
                // Only an UPDATE event followed by OF lists columns. Other events add nothing.
                it.findChild(PgTypes.PG_UPDATE)
                  ?.findSibling(PgTypes.PG_OF)
                  ?.let {
                    var column = it.findSibling(SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) as? SqlReferenceExpression
                    // The columns of the trigger's table, in order. When the table cannot be
                    // resolved the list is empty, so every lookup gives 0 and is dropped.
                    val columns = source.table?.getDasChildren(ObjectKind.COLUMN) ?: JBIterable.empty()
                    while (column != null) {
                      // The match is by name, treating quoted and unquoted names differently. For
                      // a table (a, b, c), UPDATE OF c, a gives [3, 1].
                      val condition = DbSqlUtilCore.byName<DasObject>(
                        column.name,
                        DbSqlUtilCore.isQuoted(column as SqlNameElement),
                        null,
                        casingProvider
                      )
                      // 1-based column position, 0 when the column is not found
                      val idx = columns.indexOfFirst { condition.value(it) } + 1L
                      if (idx != 0L) {
                        columnIndices.add(idx)
                      }
                      // Moves on to the next column reference after the current one. The loop ends
                      // when there is none.
                      column = column.nextSibling.findSibling(SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) as? SqlReferenceExpression
                    }
                  }
              }
            }
            else if (elementType === PgTypes.PG_WHEN_CLAUSE) {
              // WHEN ((c)), as pg_dump writes it: the condition within the inner parentheses
              it.findChild(PgTypes.PG_WHEN)
                ?.siblings()
                ?.firstOrNull(::isExpression)
                ?.let { whenCondition = (if (it is SqlExpression) it else findChild<SqlExpression>(it))?.text }
            }
          }
      }

      // The introspector keeps its own column indices. The WHEN condition is always written, and
      // it is null when there is no WHEN clause.
      if (!context.isIntrospector) obj.columnIndices = columnIndices
      obj.whenCondition = whenCondition
    }
  }

  /** An expression, also one in doubled parentheses as pg_dump writes it (((n)::integer * 2)), a trigger's WHEN ((c)). */
  private fun isExpression(e: PsiElement) = e is SqlExpression || e.elementType === PgTypes.SQL92_PARENTHESIZED_EXPRESSION

  /**
   * CREATE TYPE … AS ENUM (labels), CREATE TYPE … AS (attributes) and CREATE DOMAIN … AS type: the kind of the type, its labels,
   * its attributes as one definition, or the domain's base type.
   */
  private fun buildDefType(obj: PgDefType, source: DasObject, context: SqlObjectBuilder.Context) {
    // Non-PSI sources get only the basic build.
    buildBasicElement(obj as BasicModElement, source, context)
    val statement = source as? PsiElement ?: return
    // A domain records its base type as written, and whether it has a NOT NULL constraint.
    if (statement.elementType === PgTypes.PG_CREATE_DOMAIN_STATEMENT) {
      obj.subKind = PgDataTypeSubKind.DOMAIN
      obj.baseTypeRef = findChild<SqlTypeElement>(statement)?.let { BasicNameReference.create(it.text) }
      obj.isNotNull = findChild(statement, PgTypes.SQL92_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION) != null
    }
    else if (findChild(statement, PgTypes.PG_ENUM) != null) {
      obj.subKind = PgDataTypeSubKind.ENUM
      obj.labels = statement.firstChild.siblings().filterIsInstance<SqlStringLiteralExpression>().mapNotNull { it.value }.toList()
    }
    else {
      // Anything else is treated as composite. Its attribute definitions are joined with ", ", so
      // (x int, y text) gives "x int, y text".
      obj.subKind = PgDataTypeSubKind.COMPOSITE
      obj.definition = statement.firstChild.siblings().filter { it.elementType === PgTypes.PG_OBJECT_ATTRIBUTE_DEFINITION }
        .joinToString { it.text }
    }
  }

  private fun buildDefTypeCheck(obj: PgDefTypeCheck, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj as BasicModElement, source, context)
    obj.predicate = checkPredicate(source)
  }

  /** A check with its condition and the columns it reads, in the table's order, as the server gives them. */
  override fun buildCheck(obj: BasicModCheck, source: DasObject, context: SqlObjectBuilder.Context) {
    // The check predicate is set for every parent, but column names are read only when the parent
    // is a local table and the source is PSI.
    super.buildCheck(obj, source, context)
    obj.predicate = checkPredicate(source)
    val columns = (obj.parent as? PgLocalTable)?.columns ?: return
    // Keeps the references that name columns of the table, without duplicates, sorted by column
    // position. In a table (a, b), CHECK (b > a AND b < 9) gives [a, b].
    obj.colNames = SyntaxTraverser.psiTraverser(source as? PsiElement ?: return).filter(SqlReferenceExpression::class.java)
      .filter { it.elementType === SqlCompositeElementTypes.SQL_COLUMN_REFERENCE && columns.get(it.name) != null }
      .map { it.name }.toList().distinct().sortedBy { columns.get(it)?.position }
  }

  /** A named key with the unique index of its name that the server makes for it (its UnderlyingIndex). */
  override fun buildKey(obj: BasicModKey, source: DasObject, context: SqlObjectBuilder.Context) {
    super.buildKey(obj, source, context)
    val table = obj.parent as? PgLocalTable
    // No index is made while building stubs, for keys that are not PgKey, outside local tables, or
    // for keys whose name is a surrogate.
    if (context.isStubBuilder || obj !is PgKey || table == null || obj.isNameSurrogate) return
    // The index takes the key's name. An existing index of that name is updated in place and made
    // unique, with the key's columns, its primary flag and btree.
    table.indices.createOrGet(obj.name).also {
      it.colNames = obj.colNames
      it.unique = true
      it.isPrimary = obj.primary
      it.accessMethodRef = BasicNameReference.create("btree")
    }
    // The key points to that index by the shared name.
    obj.underlyingIndexRef = BasicNameReference.create(obj.name)
  }

  /** An index with its access method, as the server gives it: btree where CREATE INDEX names none. */
  override fun buildIndex(obj: BasicModIndex, source: DasObject, context: SqlObjectBuilder.Context) {
    super.buildIndex(obj, source, context)
    // Stub builds, non-PgIndex objects and non-PSI sources keep what the base build set.
    if (context.isStubBuilder || obj !is PgIndex || source !is PsiElement) return
    // The access method is the one named in the statement, or btree when none is named.
    obj.accessMethodRef = BasicNameReference.create((findChild(source, PgTypes.PG_ACCESS_METHOD_REFERENCE) as? SqlReferenceExpression)?.name ?: "btree")
  }

  /** A CHECK's condition, a parenthesized one with its parentheses, as the server gives it (CHECK ((VALUE > 0))). */
  private fun checkPredicate(source: DasObject): String? =
    (source as? SqlConstraintDefinition)?.getConstraintParameter(SqlConstraintDefinition.EXPRESSION)?.text
    ?: findChild(source as? PsiElement, PgTypes.SQL92_PARENTHESIZED_EXPRESSION)?.text

  private fun buildMatView(obj: PgMatView, source: DasObject, context: SqlObjectBuilder.Context) {
    buildBasicElement(obj as BasicModElement, source, context)

    // The sources are assigned from the view query's original text, which is fetched lazily.
    assignSources(obj, context) { getViewQuery(source, CompositeText.Kind.ORIGINAL_TEXT) }
  }

  /**
   * A view's column from a DDL file gets the data type of the column that it selects, as the model has it: in the table (view) of
   * the query's FROM clause that has it, found in its schema by its name (tables come before views in a dump); else none.
   */
  private fun buildViewColumn(obj: BasicModTypedElement, source: DasObject, context: SqlObjectBuilder.Context) {
    // The base build runs first. The type it sets is replaced only when a selected column is found
    // below.
    super.build(obj, source, context)
    // Only a PSI view column that selects a column reference is resolved.
    val column = (source as? SqlViewColumnImpl)?.columnReference ?: return
    // The view's parent, which is its schema.
    val schema = obj.parent?.parent ?: return
    for (table in source.tableReferences) {
      // A qualified table is looked up among the schemas of the database by name. When unqualified
      // or not found, the view's own schema is used.
      val ns = (table.qualifierExpression as? SqlReferenceExpression)?.let { schema.parent?.familyOf(schema.kind)?.get(it.name) } ?: schema
      // Looks for a table first, then a view, then a materialized view, and takes the first one
      // with that name.
      val found = listOf(ObjectKind.TABLE, ObjectKind.VIEW, ObjectKind.MAT_VIEW).firstNotNullOfOrNull { ns.familyOf(it)?.get(table.name) }
      // If the object or the column is missing, or the column has no type, the next FROM entry is
      // tried. The first type found wins.
      obj.dataType = (found?.familyOf(ObjectKind.COLUMN)?.get(column.name) as? BasicTypedElement)?.dataType ?: continue
      return
    }
  }

  private fun buildAccessMethod(obj: PgAccessMethod, source: DasObject, context: SqlObjectBuilder.Context) {
    // Uses the stubbed copy if there is one. Otherwise a fresh data object is filled from the
    // CREATE statement, so both paths end in the same copy below.
    val element = source.stubbed<PgAccessMethod>() ?: run {

      val parsed = obj.metaObject.newDataObject() as PgAccessMethod
      (source as? SqlCreateStatement)?.firstChild?.siblings()
        ?.forEach {
          // Only clause children are scanned. Their INDEX, TABLE and HANDLER keywords set the type
          // and the handler function.
          if (it.elementType === SqlElementTypes.SQL_CLAUSE) {
            it.firstChild
              ?.siblings()
              ?.forEach {
                val elementType = it.elementType
                if (elementType === PgTypes.PG_INDEX) {
                  parsed.type = PgAccessMethodType.INDEX
                }
                else if (elementType === PgTypes.PG_TABLE) {
                  parsed.type = PgAccessMethodType.TABLE
                }
                else if (elementType === PgTypes.PG_HANDLER) {
                  val handlerRef = findFunctionReference(it)
                  parsed.handlerRef = handlerRef?.asBasic()
                }
              }
          }
        }
      parsed
    }

    // Both fields are always overwritten, so a missing TYPE or HANDLER leaves the values of a
    // fresh data object.
    obj.type = element.type
    obj.handlerRef = element.handlerRef
  }

  private fun buildAggregate(obj: PgAggregate, source: DasObject, context: SqlObjectBuilder.Context) {
    super.buildAggregate(obj, source, context)
    // Uses the stubbed aggregate if there is one. Otherwise the settings clauses of CREATE
    // AGGREGATE are parsed into a fresh data object.
    val element = source.stubbed<PgAggregate>() ?: run {

      val parsed = obj.metaObject.newDataObject() as PgAggregate
      (source as? PgCreateAggregateStatementImpl)?.firstChild?.siblings()
        ?.forEach {
          if (it.elementType === SqlCompositeElementTypes.SQL_GENERIC_SETTINGS_CLAUSE) {
            it.firstChild?.siblings()
              ?.forEach {
                val elementType = it.elementType
                if (elementType === PgTypes.PG_FINALFUNC_EXTRA) {
                  parsed.isFinalExtra = true
                }
                else if (elementType === PgTypes.PG_COMBINEFUNC) {
                  val combineRef = findFunctionReference(it)
                  parsed.combineRef = combineRef?.asBasic()
                }
                else if (elementType === PgTypes.PG_SERIALFUNC) {
                  val serRef = findFunctionReference(it)
                  parsed.serializationRef = serRef?.asBasic()
                }
                else if (elementType === PgTypes.PG_DESERIALFUNC) {
                  val desRef = findFunctionReference(it)
                  parsed.deserializationRef = desRef?.asBasic()
                }
                else if (elementType === PgTypes.PG_MSFUNC) {
                  val dmsRef = findFunctionReference(it)
                  parsed.movingTransitionRef = dmsRef?.asBasic()
                }
                else if (elementType === PgTypes.PG_MINVFUNC) {
                  val dminvFuncRef = findFunctionReference(it)
                  parsed.inverseTransitionRef = dminvFuncRef?.asBasic()
                }
                else if (elementType === PgTypes.PG_MSTYPE) {
                  it.siblings()
                    .firstOrNull { it is SqlTypeElement }
                    ?.let { (it as SqlTypeElement).dataType }
                    ?.also { parsed.movingStateType = it }
                }
                else if (elementType === PgTypes.PG_SSPACE) {
                  // The number after SSPACE. It is 0 when no number follows.
                  parsed.stateSize = findNumberInSiblings(it)?.toLong() ?: 0L
                }
                else if (elementType === PgTypes.PG_MSSPACE) {
                  parsed.movingStateSize = findNumberInSiblings(it)?.toLong() ?: 0L
                }
                else if (elementType === PgTypes.PG_MFINALFUNC) {
                  val dfinalFuncRef = findFunctionReference(it)
                  parsed.movingFinalRef = dfinalFuncRef?.asBasic()
                }
                else if (elementType === PgTypes.PG_MFINALFUNC_EXTRA) {
                  parsed.isMovingFinalExtra = true
                }
                else if (elementType === PgTypes.PG_MINITCOND) {
                  // A string value is preferred. Otherwise a number is cut to an integer, so 2.0
                  // gives "2".
                  parsed.movingInitialValue = findString(it) ?: findNumberInSiblings(it)?.toInt()?.toString()
                }
                else if (elementType === PgTypes.PG_PARALLEL) {
                  parsed.concurrencyKind = findConcurrencyKind(it)
                }
              }
          }
        }
      parsed
    }

    // Every field is copied, so a setting that is absent keeps the default value of the stub or
    // fresh object.
    obj.combineRef = element.combineRef
    obj.serializationRef = element.serializationRef
    obj.deserializationRef = element.deserializationRef
    obj.isFinalExtra = element.isFinalExtra
    obj.movingTransitionRef = element.movingTransitionRef
    obj.inverseTransitionRef = element.inverseTransitionRef
    obj.movingStateType = element.movingStateType
    obj.stateSize = element.stateSize
    obj.movingStateSize = element.movingStateSize
    obj.movingFinalRef = element.movingFinalRef
    obj.isMovingFinalExtra = element.isMovingFinalExtra
    obj.movingInitialValue = element.movingInitialValue
    obj.concurrencyKind = element.concurrencyKind
  }

  private fun buildRole(obj: PgRole, source: DasObject, context: SqlObjectBuilder.Context) {
    super.buildRole(obj, source, context)
    // Uses the stub flags if there are any. Otherwise the flags come from the source's clauses.
    val stubbed = source.stubbed<PgRole>()

    if (stubbed != null) {
      obj.isReplication = stubbed.isReplication
      obj.isBypassRls = stubbed.isBypassRls
    }
    else {
      var isReplication = false
      var isBypassRls = false

      (source as? SqlCreateStatement)?.firstChild?.siblings()?.forEach {
        // Only the first token of each clause is checked. REPLICATION and BYPASSRLS each set their
        // flag, and both stay false otherwise.
        if (it is SqlClause) {
          val c = it.firstChild
          val elementType = c.elementType
          if (elementType === PgTypes.PG_REPLICATION) {
            isReplication = true
          }
          else if (elementType === PgTypes.PG_BYPASSRLS) {
            isBypassRls = true
          }
        }
      }
      obj.isReplication = isReplication
      obj.isBypassRls = isBypassRls
    }
  }

  private fun buildRoutine(obj: PgRoutine, source: DasObject, context: SqlObjectBuilder.Context) {
    super.buildRoutine(obj, source, context)
    // Uses the stub values if there are any. Otherwise the routine's option clauses are scanned,
    // starting from UNSAFE, not a window function, and 0 rows.
    val stubbed = source.stubbed<PgRoutine>()

    if (stubbed != null) {
      obj.concurrencyKind = stubbed.concurrencyKind
      obj.isWindow = stubbed.isWindow
      obj.rows = stubbed.rows
    }
    else {
      val assignments = ArrayList<String>()
      var concurrencyKind = PgRoutineConcurrencyKind.UNSAFE
      var isWindow = false
      var rows: Float = 0.0f
      (source as? SqlCreateProcedureStatement)?.firstChild?.siblings()?.forEach {
        val c = it.firstChild
        val type = c?.elementType
        // Collects the text of each SET assignment that follows the SET keyword in that clause.
        if (type === PgTypes.PG_SET) {
          c.siblings()
            .forEach {
              if (it.elementType === PgTypes.PG_SET_ASSIGNMENT) {
                assignments.add(it.text)
              }
            }
        }
        else if (type === PgTypes.PG_PARALLEL) {
          concurrencyKind = findConcurrencyKind(c)
        }
        else if (type === PgTypes.PG_WINDOW) {
          isWindow = true
        }
        else if (type === PgTypes.PG_ROWS) {
          // The number after ROWS, or 0 when there is none. A result of 0 is replaced below for
          // set-returning routines.
          rows = findNumberInSiblings(c) ?: 0.0f
        }
      }
      obj.concurrencyKind = concurrencyKind
      obj.isWindow = isWindow
      // set-returning routines without an explicit row estimate get 1000
      obj.rows = if (rows != 0.0f || !obj.isReturnsSet) rows else 1000.0f
    }
  }

  /**
   * Scans forward from the given keyword, such as PARALLEL, and the first of SAFE, RESTRICTED or
   * UNSAFE decides. When none follows, the result is UNSAFE.
   */
  private fun findConcurrencyKind(element: PsiElement): PgRoutineConcurrencyKind {
    element.siblings().forEach { c ->
      val t = c.node.elementType
      if (t === PgTypes.PG_SAFE) {
        return PgRoutineConcurrencyKind.SAFE
      }
      if (t === PgTypes.PG_RESTRICTED) {
        return PgRoutineConcurrencyKind.RESTRICTED
      }
      if (t === PgTypes.PG_UNSAFE) {
        return PgRoutineConcurrencyKind.UNSAFE
      }
    }
    return PgRoutineConcurrencyKind.UNSAFE
  }
}
