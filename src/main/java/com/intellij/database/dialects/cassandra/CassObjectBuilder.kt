/*
 * Builds Cassandra database model objects (tables, materialized views, columns, keys, indexes,
 * functions, aggregates, triggers, roles and keyspaces) from their source, which is either an
 * already built model object, a stubbed PSI element or a raw CQL PSI tree. `build` dispatches on
 * the target model type to one private builder, and each builder first runs the matching
 * base-class step. Most builders then look for a ready model copy: the source itself if it already
 * has the target type, or the element behind a `SqlDefinitionStub`. When a copy exists its fields
 * are copied over; otherwise the builder walks the direct PSI children of the statement or its
 * WITH options clause and reads values through the shared `find*`, `getName` and `resolve`
 * helpers.
 */
package com.intellij.database.dialects.cassandra

import com.intellij.database.dialects.base.SqlObjectBuilderImpl
import com.intellij.database.dialects.cassandra.generator.producers.toLiteral
import com.intellij.database.dialects.cassandra.model.CassAggregate
import com.intellij.database.dialects.cassandra.model.CassFunction
import com.intellij.database.dialects.cassandra.model.CassIndex
import com.intellij.database.dialects.cassandra.model.CassKey
import com.intellij.database.dialects.cassandra.model.CassLikeTable
import com.intellij.database.dialects.cassandra.model.CassMatView
import com.intellij.database.dialects.cassandra.model.CassRole
import com.intellij.database.dialects.cassandra.model.CassSchema
import com.intellij.database.dialects.cassandra.model.CassTable
import com.intellij.database.dialects.cassandra.model.CassTableColumn
import com.intellij.database.dialects.cassandra.model.CassTrigger
import com.intellij.database.dialects.cassandra.model.defaults.CassSchemaPropertyKind
import com.intellij.database.dialects.cassandra.model.defaults.CassTablePropertyKind
import com.intellij.database.dialects.cassandra.model.properties.CassKeyColumn
import com.intellij.database.model.DasObject
import com.intellij.database.model.DataType
import com.intellij.database.model.ModelConsts
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiObject
import com.intellij.database.model.SqlObjectBuilder.Context
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModIndex
import com.intellij.database.model.basic.BasicModKey
import com.intellij.database.model.properties.IndexColumn
import com.intellij.database.script.CompositeText
import com.intellij.database.util.ObjectPath
import com.intellij.openapi.util.TextRange
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.ElementManipulators
import com.intellij.psi.PsiElement
import com.intellij.psi.TokenType
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.elementType
import com.intellij.sql.dialects.cassandra.CassTypes
import com.intellij.sql.psi.SqlClause
import com.intellij.sql.psi.SqlColumnDefinition
import com.intellij.sql.psi.SqlCommonKeywords
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlCreateStatement
import com.intellij.sql.psi.SqlCreateViewStatement
import com.intellij.sql.psi.SqlExpression
import com.intellij.sql.psi.SqlFromClause
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlReferenceList
import com.intellij.sql.psi.SqlStringLiteralExpression
import com.intellij.sql.psi.SqlTableDefinition
import com.intellij.sql.psi.SqlTableKeyDefinition
import com.intellij.sql.psi.SqlTokens
import com.intellij.sql.psi.SqlTypeElement
import com.intellij.sql.psi.impl.SqlColumnDefinitionImpl
import com.intellij.sql.psi.impl.SqlCreateFunctionStatementImpl
import com.intellij.sql.psi.impl.SqlImplUtil
import com.intellij.sql.psi.impl.SqlWhereClauseImpl
import com.intellij.sql.psi.stubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.SqlStubbedElement
import java.util.concurrent.atomic.AtomicReference

/**
 * Turns Cassandra model elements into filled model objects, reading either a model copy of the
 * same type or the CQL syntax tree of the definition.
 */
class CassObjectBuilder : SqlObjectBuilderImpl() {
  /**
   * Picks a builder by the runtime type of `obj` in the order listed, so the first matching branch
   * wins; any other type goes to the base builder unchanged.
   */
  override fun build(obj: BasicModElement, source: DasObject, context: Context) {
    when (obj) {
      is CassTable -> buildLikeTable(obj, source, context)
      is CassTableColumn -> buildTableColumn(obj, source, context)
      is CassMatView -> buildMatView(obj, source, context)
      is CassKey -> buildKey(obj, source, context)
      is CassFunction -> buildFunction(obj, source, context)
      is CassAggregate -> buildAggregate(obj, source, context)
      is CassTrigger -> buildTrigger(obj, source, context)
      is CassRole -> buildRole(obj, source, context)
      is CassSchema -> buildSchema(obj, source, context)
      is CassIndex -> buildIndex(obj, source, context)
      else -> super.build(obj, source, context)
    }
  }

  /**
   * Both finalize hooks are overridden with empty bodies, so the base class's finalization step
   * does not run for Cassandra keys and indexes.
   */
  override fun finalizeKey(obj: BasicModKey) {}
  override fun finalizeIndex(obj: BasicModIndex) {}

  override fun getCompactDefinition(path: ObjectPath, text: CompositeText, def: PsiObject?): TextRange? {
    // Materialized views get an empty compact-definition range; every other kind uses the base
    // calculation.
    return if (path.kind == ObjectKind.MAT_VIEW) TextRange.EMPTY_RANGE else super.getCompactDefinition(path, text, def)
  }

  /**
   * Keyspace options come only from a CREATE statement's WITH options clause. Without that clause
   * the method returns before touching `obj.properties`, so any existing value stays.
   */
  private fun buildSchema(obj: CassSchema, source: DasObject, context: Context) {
    super.buildNamespace(obj, source, context)
    if (source !is SqlCreateStatement) return

    // A `LinkedHashMap` keeps the options in the order they are written; a repeated option
    // overwrites the earlier value but keeps its first position.
    val properties = LinkedHashMap<CassSchemaPropertyKind, String>()
    val optionsClause = SqlImplUtil.getChildOfType(source, CassTypes.CASS_WITH_OPTIONS_CLAUSE) ?: return

    var el = optionsClause.firstChild
    while (el != null) {
      // Each child of the options clause is identified by the element type of its own first child,
      // which is the option's keyword.
      val type = el.firstChild?.elementType

      if (type === CassTypes.CASS_REPLICATION) {
        // Replication is stored as the raw map-literal text, braces included, not as parsed
        // entries.
        findMap(el)?.let { properties[CassSchemaPropertyKind.REPLICATION] = it }
      } else if (type === CassTypes.CASS_DURABLE_WRITES) {
        // Durable writes are stored as a literal produced by `toLiteral`; text that is neither
        // true nor false yields null and the option is left out.
        findBoolean(el)?.let { properties[CassSchemaPropertyKind.DURABLE_WRITES] = it.toLiteral() }
      }
      el = el.nextSibling
    }

    obj.properties = properties
  }

  private fun buildRole(obj: CassRole, source: DasObject, context: Context) {
    super.buildBasicElement(obj, source, context)

    // Prefers a ready `CassRole`: the source itself, or the element behind a definition stub. The
    // same lookup appears in each builder below.
    val stubbed: CassRole? = when (source) {
      is CassRole -> source
      is SqlStubbedElement -> {
        val stub = source.greenStub
        if (stub is SqlDefinitionStub) stub.element as? CassRole else null
      }
      else -> null
    }

    if (stubbed != null) {
      obj.setSuperRole(stubbed.isSuperRole)
      obj.setCanLogin(stubbed.isCanLogin)
    } else {
      var isSuperRole = false
      var isCanLogin = false

      // With no options clause the method returns here, so neither the superuser nor the login
      // flag is set on `obj`.
      val optionsClause = SqlImplUtil.getChildOfType(source as? PsiElement, CassTypes.CASS_WITH_OPTIONS_CLAUSE) ?: return

      var e = optionsClause.firstChild
      while (e != null) {
        val type = e.firstChild?.elementType

        // A later SUPERUSER or LOGIN option overrides an earlier one, and an unreadable value
        // keeps the current flag, which starts as false.
        if (type === CassTypes.CASS_SUPERUSER) {
          findBoolean(e)?.let { isSuperRole = it }
        } else if (type === CassTypes.CASS_LOGIN) {
          findBoolean(e)?.let { isCanLogin = it }
        }
        e = e.nextSibling
      }

      obj.setSuperRole(isSuperRole)
      obj.setCanLogin(isCanLogin)
    }
  }

  private fun buildTrigger(obj: CassTrigger, source: DasObject, context: Context) {
    super.buildTrigger(obj, source, context)

    val stubbed: CassTrigger? = when (source) {
      is CassTrigger -> source
      is SqlStubbedElement -> {
        val stub = source.greenStub
        if (stub is SqlDefinitionStub) stub.element as? CassTrigger else null
      }
      else -> null
    }

    // The trigger class name comes from the USING clause. If several appear, the last readable one
    // wins; if the source is not PSI or has no USING clause, the name is null.
    obj.setClassName(if (stubbed != null) stubbed.className else {
      var name: String? = null

      var e = (source as? PsiElement)?.firstChild
      while (e != null) {
        if (e.firstChild?.elementType === CassTypes.CASS_USING) {
          findString(e.firstChild)?.let { name = it }
        }
        e = e.nextSibling
      }

      name
    })
  }

  private fun buildAggregate(obj: CassAggregate, source: DasObject, context: Context) {
    // The state function, final function, state type and initial condition are copied from a ready
    // model copy when one exists, and otherwise scanned from a CREATE statement's children.
    super.buildRoutine(obj, source, context)

    val stubbed: CassAggregate? = when (source) {
      is CassAggregate -> source
      is SqlStubbedElement -> {
        val stub = source.greenStub
        if (stub is SqlDefinitionStub) stub.element as? CassAggregate else null
      }
      else -> null
    }

    if (stubbed != null) {
      obj.let {
        it.stateFunc = stubbed.stateFunc
        it.finalFunc = stubbed.finalFunc
        it.stateType = stubbed.stateType
        it.initCond = stubbed.initCond
      }
    } else {
      var stateFunc: String? = null
      var finalFunc: String? = null
      // The state type defaults to `NO_DATA_TYPE` rather than null, so an aggregate without STYPE
      // still gets a non-null type.
      var stateType: DataType = ModelConsts.NO_DATA_TYPE
      var initCond: String? = null

      if (source is SqlCreateStatement) {
        var child = source.firstChild

        while (child != null) {
          when (child.firstChild?.elementType) {
            CassTypes.CASS_SFUNC -> {
              findReferenceNameInNextSiblings(child.firstChild)?.let { stateFunc = it }
            }
            CassTypes.CASS_FINALFUNC -> {
              findReferenceNameInNextSiblings(child.firstChild)?.let { finalFunc = it }
            }
            CassTypes.CASS_STYPE -> {
              // SFUNC and FINALFUNC take the first reference after the keyword, while STYPE and
              // INITCOND take the first type element or expression after it.
              PsiTreeUtil.getNextSiblingOfType(child.firstChild, SqlTypeElement::class.java)?.let { stateType = it.dataType }
            }
            CassTypes.CASS_INITCOND -> {
              // The initial condition is kept as the expression's source text, such as `(0, 0)`,
              // and is not evaluated.
              PsiTreeUtil.getNextSiblingOfType(child.firstChild, SqlExpression::class.java)?.let { initCond = it.text }
            }
          }
          child = child.nextSibling
        }
      }

      obj.stateFunc = stateFunc
      obj.finalFunc = finalFunc
      obj.stateType = stateType
      obj.initCond = initCond
    }
  }

  private fun findReferenceNameInNextSiblings(element: PsiElement): String? {
    val ref = PsiTreeUtil.getNextSiblingOfType(element, SqlReferenceExpression::class.java) ?: return null
    // Uses the resolved object's name, falling back to the written name when nothing resolves.
    return getName(ref)
  }

  private fun buildFunction(obj: CassFunction, source: DasObject, context: Context) {
    super.buildRoutine(obj, source, context)

    // Any source other than a CREATE FUNCTION statement or an already built CassFunction stops
    // here.
    if (source !is SqlCreateFunctionStatementImpl && source !is CassFunction) return

    val stubbed: CassFunction? = when (source) {
      is CassFunction -> source
      is SqlStubbedElement -> {
        val stub = source.greenStub
        if (stub is SqlDefinitionStub) stub.element as? CassFunction else null
      }
      else -> null
    }

    if (stubbed != null) {
      obj.setCalledOnNullInput(stubbed.isCalledOnNullInput)
      obj.setLanguage(stubbed.language)
    } else {
      // Reached only for a stub whose element is not a `CassFunction`, so the PSI scan below
      // always runs on a CREATE FUNCTION statement.
      if (source !is SqlCreateFunctionStatementImpl) return
      // The body text is stored in an `AtomicReference` and given to the closure passed to
      // `assignSources`, so the closure reads the value set during the scan.
      val sourceText = AtomicReference<CompositeText?>(null)
      var isCalledOnNullInput = false
      var language: String? = null

      var child = source.firstChild
      while (child != null) {
        val type = child.firstChild?.elementType

        if (type === CassTypes.CASS_AS) {
          // Only the string literal of the AS clause is used. If it is missing, the body text
          // stays null.
          val stringLiteral = PsiTreeUtil.getChildOfType(child, SqlStringLiteralExpression::class.java)
          if (stringLiteral != null) {
            // The value range leaves out the quotes, so a literal written as `'return 1;'` yields
            // the body `return 1;`.
            val range = ElementManipulators.getValueTextRange(stringLiteral)
            val text = stringLiteral.text
            sourceText.set(text.substring(range.startOffset, range.endOffset).asComposite(CompositeText.Kind.ORIGINAL_TEXT))
          }
        } else if (type === CassTypes.CASS_CALLED) {
          // A clause that starts with CALLED marks the function as called on null input; any other
          // form, and a function with no such clause, leave it false.
          isCalledOnNullInput = true
        } else if (type === CassTypes.CASS_LANGUAGE) {
          // The language is the first identifier token after the LANGUAGE keyword, taken as
          // written.
          val lang = findSibling(child.firstChild, SqlTokens.SQL_IDENT)
          if (lang != null) {
            language = lang.text
          }
        }
        child = child.nextSibling
      }

      assignSources(obj, context, CassObjectBuilderBuildFunctionClosure2(sourceText))

      obj.setCalledOnNullInput(isCalledOnNullInput)
      obj.setLanguage(language)
    }
  }

  /**
   * A column is static when a STATIC token is a direct child of its definition. Columns built from
   * other PSI, or without the token, are not static.
   */
  private fun buildTableColumn(obj: CassTableColumn, source: DasObject, context: Context) {
    super.build(obj, source, context)

    val stubbed: CassTableColumn? = when (source) {
      is CassTableColumn -> source
      is SqlStubbedElement -> {
        val stub = source.greenStub
        if (stub is SqlDefinitionStub) stub.element as? CassTableColumn else null
      }
      else -> null
    }

    if (stubbed != null) {
      obj.isStaticColumn = stubbed.isStaticColumn
    } else {
      var isStatic = false

      if (source is SqlColumnDefinition) {
        var it = source.firstChild
        while (it != null) {
          if (it.elementType === CassTypes.CASS_STATIC) isStatic = true
          it = it.nextSibling
        }
      }

      obj.isStaticColumn = isStatic
    }
  }

  /**
   * Used for both tables and materialized views: it fills the comment and the options map of
   * `obj`.
   */
  private fun buildLikeTable(obj: CassLikeTable, source: DasObject, context: Context) {
    super.buildBasicElement(obj, source, context)

    val stubbed: CassLikeTable? = when (source) {
      is CassLikeTable -> source
      is SqlStubbedElement -> {
        val stub = source.greenStub
        if (stub is SqlDefinitionStub) stub.element as? CassLikeTable else null
      }
      else -> null
    }

    val src = if (stubbed != null) stubbed else {
      // With no ready copy, a fresh data object of the same meta type holds the parsed comment and
      // properties, so both branches end with a `CassLikeTable` to copy from.
      val created = obj.metaObject.newDataObject() as CassLikeTable

      val optionsClause = SqlImplUtil.getChildOfType(source as? PsiElement, CassTypes.CASS_WITH_OPTIONS_CLAUSE)

      val prop = LinkedHashMap<CassTablePropertyKind, String>()

      var el = optionsClause?.firstChild
      while (el != null) {
        // Only `SqlClause` children carry options; any other child of the options clause is
        // skipped.
        if (el.elementType !== SqlCompositeElementTypes.SQL_CLAUSE) {
          el = el.nextSibling
          continue
        }

        val elementType = el.firstChild?.elementType
        if (elementType === CassTypes.CASS_COMMENT) {
          // The comment is assigned even when `findString` returns null, so a later unreadable
          // COMMENT clause clears an earlier one.
          created.comment = findString(el.firstChild)
        } else if (elementType === CassTypes.CASS_BLOOM_FILTER_FP_CHANCE) {
          // Numeric options are turned back into literals through `toLiteral`, so `0.01` is parsed
          // to a Double and then written out again. Text that does not parse leaves the option
          // out.
          findDouble(el)?.let { prop[CassTablePropertyKind.BLOOM_FILTER_FP_CHANCE] = it.toLiteral() }
        } else if (elementType === CassTypes.CASS_CACHING) {
          findMap(el)?.let { prop[CassTablePropertyKind.CACHING] = it }
        } else if (elementType === CassTypes.CASS_CDC) {
          findBoolean(el)?.let { prop[CassTablePropertyKind.CDC] = it.toLiteral() }
        } else if (elementType === CassTypes.CASS_COMPACTION) {
          findMap(el)?.let { prop[CassTablePropertyKind.COMPACTION] = it }
        } else if (elementType === CassTypes.CASS_COMPRESSION) {
          findMap(el)?.let { prop[CassTablePropertyKind.COMPRESSION] = it }
        } else if (elementType === CassTypes.CASS_CRC_CHECK_CHANCE) {
          findDouble(el)?.let { prop[CassTablePropertyKind.CRC_CHECK_CHANCE] = it.toLiteral() }
        } else if (elementType === CassTypes.CASS_DCLOCAL_READ_REPAIR_CHANCE) {
          findDouble(el)?.let { prop[CassTablePropertyKind.DCLOCAL_READ_REPAIR_CHANCE] = it.toLiteral() }
        } else if (elementType === CassTypes.CASS_DEFAULT_TIME_TO_LIVE) {
          // Whole-number options go through `findInt`, while chance options go through
          // `findDouble`.
          findInt(el)?.let { prop[CassTablePropertyKind.DEFAULT_TIME_TO_LIVE] = it.toLiteral() }
        } else if (elementType === CassTypes.CASS_GC_GRACE_SECONDS) {
          findInt(el)?.let { prop[CassTablePropertyKind.GC_GRACE_SECONDS] = it.toLiteral() }
        } else if (elementType === CassTypes.CASS_MAX_INDEX_INTERVAL) {
          findInt(el)?.let { prop[CassTablePropertyKind.MAX_INDEX_INTERVAL] = it.toLiteral() }
        } else if (elementType === CassTypes.CASS_MEMTABLE_FLUSH_PERIOD_IN_MS) {
          findInt(el)?.let { prop[CassTablePropertyKind.MEMTABLE_FLUSH_PERIOD_IN_MS] = it.toLiteral() }
        } else if (elementType === CassTypes.CASS_MIN_INDEX_INTERVAL) {
          findInt(el)?.let { prop[CassTablePropertyKind.MIN_INDEX_INTERVAL] = it.toLiteral() }
        } else if (elementType === CassTypes.CASS_READ_REPAIR_CHANCE) {
          findDouble(el)?.let { prop[CassTablePropertyKind.READ_REPAIR_CHANCE] = it.toLiteral() }
        } else if (elementType === CassTypes.CASS_SPECULATIVE_RETRY) {
          findString(el.firstChild)?.let { prop[CassTablePropertyKind.SPECULATIVE_RETRY] = it }
        } else if (elementType === CassTypes.CASS_ADDITIONAL_WRITE_POLICY) {
          findString(el.firstChild)?.let { prop[CassTablePropertyKind.ADDITIONAL_WRITE_POLICY] = it }
        }
        el = el.nextSibling
      }

      created.setProperties(prop)
      created
    }

    obj.setComment(src.getComment())
    obj.properties = src.properties
  }

  /**
   * Reads the token after a clustering column reference, skipping whitespace and comments. DESC
   * gives descending order; anything else, including no token, gives ascending.
   */
  private fun getClusteringOrder(ref: SqlReferenceExpression): CassKeyColumn.Companion.ClusteringOrder {
    val element = PsiTreeUtil.skipWhitespacesAndCommentsForward(ref)
    return if (element?.elementType === SqlCommonKeywords.SQL_DESC) CassKeyColumn.Companion.ClusteringOrder.DESC else CassKeyColumn.Companion.ClusteringOrder.ASC
  }

  private fun buildKey(obj: CassKey, source: DasObject, context: Context) {
    // Every key built here is marked primary. The fixed name is set only outside stub building.
    obj.setPrimary(true)
    if (!context.isStubBuilder) obj.name = "primary key"

    val stubbed: CassKey? = when (source) {
      is CassKey -> source
      is SqlStubbedElement -> {
        val stub = source.greenStub
        if (stub is SqlDefinitionStub) stub.element as? CassKey else null
      }
      else -> null
    }

    val columns: List<CassKeyColumn>

    if (stubbed != null) {
      // A source that is neither a ready key nor a table key definition gives a key with no
      // columns.
      columns = stubbed.columns_2
    } else if (source !is SqlTableKeyDefinition) {
      columns = emptyList()
    } else {
      val clusteringColNames = clusteringColNames(source)
      val clusteringColOrder = getClusteringColOrder(source)

      // A clustering column missing from the CLUSTERING ORDER map, or every column when there is
      // no such clause, defaults to ASC.
      val clusteringCols =
        clusteringColNames.map { col -> CassKeyColumn(col, clusteringColOrder?.get(col) ?: CassKeyColumn.Companion.ClusteringOrder.ASC) }
      // Partition columns are the names in the key's `columnsRef`, resolved through `getName`.
      val partitionCols = source.columnsRef.collectNames().map { CassKeyColumn(it, null) }

      // Partition columns come first, as the model's key keeps them (CassKey.getColumns), then the
      // clustering ones; partition columns carry a null clustering order.
      columns = partitionCols + clusteringCols
    }

    obj.setColumns(columns)
  }

  private fun clusteringColNames(key: SqlTableKeyDefinition): List<String> {
    // A key written inside a column definition, such as `id int PRIMARY KEY`, has no clustering
    // columns.
    PsiTreeUtil.getParentOfType(key, SqlColumnDefinitionImpl::class.java)?.let { return emptyList() }

    // Clustering columns are read from the second `SqlReferenceList` child of the key. With zero
    // or one list there are none.
    PsiTreeUtil.getChildrenOfType(key, SqlReferenceList::class.java)?.let { defs ->
      if (defs.size > 1) return SqlImplUtil.getReferenceList(defs[1]).map { getName(it) }
    }

    return emptyList()
  }

  /**
   * Maps clustering column names to their order from the CLUSTERING ORDER BY clause of the
   * enclosing table's WITH options. Returns null if there is no enclosing table, no options clause
   * or no such clause.
   */
  private fun getClusteringColOrder(source: SqlTableKeyDefinition): Map<String, CassKeyColumn.Companion.ClusteringOrder>? {

    val parentOfType = PsiTreeUtil.getParentOfType(source, SqlTableDefinition::class.java)

    return parentOfType?.let { def ->
      val optionsClause = SqlImplUtil.getChildOfType(def, CassTypes.CASS_WITH_OPTIONS_CLAUSE)

      return optionsClause?.let {
        val clauses = PsiTreeUtil.getChildrenOfTypeAsList(optionsClause, SqlClause::class.java)

        clauses.find { (it.firstChild?.elementType === CassTypes.CASS_CLUSTERING) }
          ?.let { PsiTreeUtil.getChildOfType(it, SqlReferenceList::class.java) }
          ?.referenceList
          ?.associate { getName(it) to getClusteringOrder(it) }
      }
    }
  }

  private fun buildIndex(obj: CassIndex, source: DasObject, context: Context) {
    // Index columns come from a ready copy, or from the first reference list found anywhere under
    // the source.
    buildNamedElement(obj, source, context)

    val stubbed: CassIndex? = when (source) {
      is CassIndex -> source
      is SqlStubbedElement -> {
        val stub = source.greenStub
        if (stub is SqlDefinitionStub) stub.element as? CassIndex else null
      }
      else -> null
    }

    val columns: List<IndexColumn>

    if (stubbed != null) {
      columns = stubbed.columns_2
    } else {
      val referenceList = SqlImplUtil.getReferenceList(
        PsiTreeUtil.findChildOfType(source as? PsiElement, SqlReferenceList::class.java))
      columns = referenceList.map { expression ->
        val prevSibling = findPrevSibling(expression, CassTypes.CASS_LEFT_PAREN, TokenType.WHITE_SPACE)
        val modifier = prevSibling?.let {
          when (it.elementType) {
            CassTypes.CASS_FULL -> "full"
            CassTypes.CASS_KEYS -> "keys"
            CassTypes.CASS_ENTRIES -> "entries"
            CassTypes.CASS_VALUES -> "values"
            else -> null
          }
        }
        IndexColumn(getName(expression), modifier)
      }
    }

    obj.setColumns(columns)
  }

  /**
   * Walks backward over siblings whose types are in `skip` and returns the first one that is not.
   * Returns null when the start of the parent is reached.
   */
  private fun findPrevSibling(element: PsiElement, vararg skip: IElementType): PsiElement? {
    var prevSibling = element.prevSibling
    while (prevSibling != null && skip.contains(prevSibling.elementType)) {
      prevSibling = prevSibling.prevSibling
    }
    return prevSibling
  }

  /**
   * Prefers the name of the object the reference resolves to, and falls back to the name written
   * in the reference.
   */
  private fun getName(ref: SqlReferenceExpression): String {
    resolve(ref)?.name?.let { return it }
    return ref.name
  }

  /**
   * Returns the first `DasObject` among all resolve results, in the order `multiResolve` gives
   * them. Results of other kinds are skipped, and null means none resolved to a model object.
   */
  private fun resolve(ref: SqlReferenceExpression): DasObject? {
    for (result in ref.multiResolve(false)) {
      val element = result.element
      if (element is DasObject) return element
    }
    return null
  }

  /**
   * Matching ignores case, so `TRUE` and `false` both parse. A missing literal or any other text
   * gives null.
   */
  private fun findBoolean(source: PsiElement): Boolean? {
    val num = findChild(source, SqlCompositeElementTypes.SQL_BOOLEAN_LITERAL) ?: return null
    val text = num.text ?: return null

    return when (StringUtil.toLowerCase(text)) {
      "true" -> true
      "false" -> false
      else -> null
    }
  }

  private fun findDouble(source: PsiElement): Double? = findChild(source, SqlCompositeElementTypes.SQL_NUMERIC_LITERAL)?.text?.toDoubleOrNull()
  /**
   * Returns the map or set literal's raw text unchanged, or null when there is none.
   */
  private fun findMap(source: PsiElement): String? = findChild(source, CassTypes.CASS_SET_OR_MAP_LITERAL)?.text

  private fun buildMatView(obj: CassMatView, source: DasObject, context: Context) {
    // The comment and options come from the shared table builder first; the base table name and
    // WHERE condition are added after it.
    buildLikeTable(obj, source, context)

    val stubbed: CassMatView? = when (source) {
      is CassMatView -> source
      is SqlStubbedElement -> {
        val stub = source.greenStub
        if (stub is SqlDefinitionStub) stub.element as? CassMatView else null
      }
      else -> null
    }

    if (stubbed != null) {
      obj.setBaseTableName(stubbed.baseTableName)
      obj.setWhereClause(stubbed.whereClause)
    } else {
      // A source that is not a CREATE VIEW statement makes `stmt` null, so the base table name and
      // the WHERE clause both end up null.
      val stmt = source as? SqlCreateViewStatement

      val fromClause = PsiTreeUtil.findChildOfType(stmt, SqlFromClause::class.java)
      val fromExpression = fromClause?.fromExpression

      // The base table is the FROM expression's text as written, including any keyspace qualifier.
      obj.setBaseTableName(fromExpression?.text)

      val whereClause = PsiTreeUtil.findChildOfType(stmt, SqlWhereClauseImpl::class.java)
      // Cuts the first five characters, the WHERE keyword, by length and then trims, so `WHERE a
      // IS NOT NULL` becomes `a IS NOT NULL` whatever the keyword's case.
      obj.setWhereClause(whereClause?.text?.substring("where".length)?.trim())
      // Its source is the whole CREATE statement, which the script writes.
      assignSources(obj, context) { stmt?.text?.asComposite(CompositeText.Kind.ORIGINAL_TEXT) }
    }
  }
}
