/*
 * Fills PostgreSQL-family model objects (operators, databases, routines, views and objects with
 * owners) from either another model object or parsed SQL statements. The two build entry points
 * dispatch by model type. For routines, operators and databases the builder first looks for an
 * already built model object, either the source itself or the element behind its stub, and copies
 * its properties. Otherwise it reads them by walking the PSI children of the CREATE statement.
 * Owners come from ALTER … OWNER TO clauses, and routine bodies from the body element or string
 * literal of CREATE statements, with subclasses supplying the element type of the lazily parsed
 * code block.
 */
package com.intellij.database.dialects.postgresbase

import com.intellij.database.dialects.base.SqlObjectBuilderImpl
import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner
import com.intellij.database.dialects.postgresbase.model.PgBaseOperator
import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine
import com.intellij.database.dialects.postgresbase.model.properties.PgOperatorKind
import com.intellij.database.dialects.postgresbase.model.properties.PgRoutineKind
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind
import com.intellij.database.model.DasObject
import com.intellij.database.model.DasOperator
import com.intellij.database.model.DasRoutine
import com.intellij.database.model.DataType
import com.intellij.database.model.ObjectKind
import com.intellij.database.model.PsiObject
import com.intellij.database.model.SqlObjectBuilder.Context
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.basic.BasicModElement
import com.intellij.database.model.basic.BasicModRoutine
import com.intellij.database.model.basic.BasicModSourceAware
import com.intellij.database.model.basic.BasicModView
import com.intellij.database.model.properties.BasicNameReference
import com.intellij.database.script.CompositeText
import com.intellij.database.util.ObjectPath
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiElement
import com.intellij.psi.tree.IElementType
import com.intellij.psi.util.elementType
import com.intellij.sql.dialects.postgres.PgTypes
import com.intellij.sql.dialects.postgres.PgTypes.PG_CURRENT_USER
import com.intellij.sql.dialects.postgres.PgTypes.PG_IMMUTABLE
import com.intellij.sql.dialects.postgres.PgTypes.PG_LEFT_PAREN
import com.intellij.sql.dialects.postgres.PgTypes.PG_OWNER
import com.intellij.sql.dialects.postgres.PgTypes.PG_PARAMETER_LIST
import com.intellij.sql.dialects.postgres.PgTypes.PG_PROCEDURE
import com.intellij.sql.dialects.postgres.PgTypes.PG_RETURNS
import com.intellij.sql.dialects.postgres.PgTypes.PG_RETURNS_CLAUSE
import com.intellij.sql.dialects.postgres.PgTypes.PG_RIGHT_PAREN
import com.intellij.sql.dialects.postgres.PgTypes.PG_SESSION_USER
import com.intellij.sql.dialects.postgres.PgTypes.PG_STABLE
import com.intellij.sql.dialects.postgres.PgTypes.PG_TO
import com.intellij.sql.dialects.postgres.PgTypes.PG_VOLATILE
import com.intellij.sql.psi.SqlAlterStatement
import com.intellij.sql.psi.SqlClause
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_NUMERIC_LITERAL
import com.intellij.sql.psi.SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE
import com.intellij.sql.psi.SqlCreateCatalogStatement
import com.intellij.sql.psi.SqlCreateProcedureStatement
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlElementTypes.SQL_ALTER_INSTRUCTION
import com.intellij.sql.psi.SqlElementTypes.SQL_LEFT_PAREN
import com.intellij.sql.psi.SqlElementTypes.SQL_OWNER_TO_CLAUSE
import com.intellij.sql.psi.SqlElementTypes.SQL_RIGHT_PAREN
import com.intellij.sql.psi.SqlElementTypes.SQL_STRING_LITERAL
import com.intellij.sql.psi.SqlElementTypes.SQL_USER_REFERENCE
import com.intellij.sql.psi.SqlElementTypes.WHITE_SPACE
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlStringLiteralExpression
import com.intellij.sql.psi.impl.SqlImplUtil
import com.intellij.sql.psi.impl.SqlReferenceExpressionImpl
import com.intellij.sql.psi.impl.SqlStringLiteralExpressionImpl
import com.intellij.sql.psi.stubs.SqlDefinitionStub
import com.intellij.sql.psi.stubs.SqlNamedElementStub
import com.intellij.sql.psi.stubs.SqlNamedStubElementType
import com.intellij.sql.psi.stubs.SqlStubbedElement
import com.intellij.util.text.nullize

abstract class PgBaseObjectBuilder : SqlObjectBuilderImpl() {
  /**
   * Operators and databases get their own handlers, which call buildBasicElement or buildNamespace
   * themselves; every other model type goes to the base builder unchanged.
   */
  override fun build(obj: BasicModElement, source: DasObject, context: Context) {
    when {
      obj is PgBaseOperator -> {
        buildOperator(obj, source, context)
      }
      obj is PgBaseDatabase -> {
        buildDatabase(obj, source, context)
      }
      else -> {
        super.build(obj, source, context)
      }
    }
  }

  /**
   * For an object with an owner built from an ALTER statement, only the owner is read and the base
   * builder is skipped; any other pair goes to the base builder.
   */
  override fun build(obj: BasicModElement, source: SqlElement) {
    if (obj is PgBaseObjectWithOwner && source is SqlAlterStatement) {
      retrieveOwner(obj, source)
    }
    else super.build(obj, source)
  }

  /**
   * Rules take their compact definition from getTriggerBodyRange instead of the default range.
   */
  override fun getCompactDefinition(path: ObjectPath, text: CompositeText, def: PsiObject?): TextRange? {
    return if (path.kind == ObjectKind.RULE) {
      getTriggerBodyRange(def)
    }
    else {
      super.getCompactDefinition(path, text, def)
    }
  }

  /**
   * Scans every ALTER instruction for OWNER TO clauses; each clause found overwrites the result of
   * the one before, so the last clause decides.
   */
  private fun retrieveOwner(obj: PgBaseObjectWithOwner, source: SqlAlterStatement) {
    var ownerName: String? = null
    var faceless = false

    for (it in SqlImplUtil.childrenIt(source)) {
      if (it.elementType == SQL_ALTER_INSTRUCTION) {
        for (alterChild in SqlImplUtil.childrenIt(it)) {
          if (alterChild.elementType == SQL_OWNER_TO_CLAUSE) {
            // a stubbed clause keeps the owner reference in its stub, otherwise look it up in the tree
            val stub = (alterChild as? SqlStubbedElement)?.stub
            val ownerPsi: PsiElement? = if (stub != null) {
              (stub as? SqlNamedElementStub<*>)?.getNameReference((stub.stubType as SqlNamedStubElementType<*, *>).targetReferenceType)
            }
            else {
              // Without a stub, findSibling is applied from the TO keyword, trying a user
              // reference, then SESSION_USER, then CURRENT_USER.
              val to = alterChild.findChild(PG_TO)
              to.findSibling(SQL_USER_REFERENCE)
              ?: to.findSibling(PG_SESSION_USER)
              ?: to.findSibling(PG_CURRENT_USER)
            }

            ownerName = ownerPsi?.extractName()
            // Faceless marks an owner element that is not a reference expression, such as the
            // SESSION_USER or CURRENT_USER keyword.
            faceless = ownerPsi != null && ownerPsi !is SqlReferenceExpression
          }
        }
      }
    }

    // When no owner name is found, the existing owner reference is left untouched.
    if (ownerName != null) {
      obj.ownerRef = BasicNameReference.create(ownerName, faceless)
    }
  }

  /**
   * The namespace part is built first; the owner is then copied from an existing model object or
   * read from CREATE DATABASE.
   */
  private fun buildDatabase(obj: PgBaseDatabase, source: DasObject, context: Context) {
    super.buildNamespace(obj, source, context)

    val stubbed: PgBaseDatabase? = when {
      source is PgBaseDatabase -> source
      source is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub<*>)?.element as? PgBaseDatabase
      else -> null
    }
    if (stubbed != null) {
      obj.ownerRef = stubbed.ownerRef
    }
    else {
      var ownerName: String? = null
      // Walks the direct children of the statement; each OWNER keyword sets the name, so a later
      // one overrides an earlier one.
      if (source is SqlCreateCatalogStatement) {
        var tmp = source.firstChild
        while (tmp != null) {
          if (tmp.elementType == PG_OWNER) {
            ownerName = tmp.findSibling(SQL_USER_REFERENCE)?.extractName()
          }
          tmp = tmp.nextSibling
        }
      }

      // Unlike retrieveOwner, the owner reference is always assigned here, even when no name was
      // found.
      obj.ownerRef = BasicNameReference.create(ownerName)
    }
  }

  override fun buildViewSource(obj: BasicModView, source: DasObject, context: Context) {
    assignSources(obj, context) { super.getViewQuery(source, CompositeText.Kind.DECOMPILED_TEXT) }
  }

  /**
   * Routine properties come from an existing model object when there is one; otherwise a fresh
   * data object of the same meta type is filled by parsing the CREATE statement and used as the
   * copy source.
   */
  override fun buildRoutine(obj: BasicModRoutine, source: DasObject, context: Context) {
    val routine = obj as PgBaseRoutine
    val stubbed = when {
      source is PgBaseRoutine -> source
      source is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub<*>)?.element as? PgBaseRoutine
      else -> null
    } ?: run {
      val element = (obj as BasicElement).metaObject.newDataObject() as PgBaseRoutine

      // Each direct child whose first child is IMMUTABLE, STABLE or VOLATILE sets the volatility,
      // and the last one wins; with none, the fresh object's default stays.
      if (source is SqlCreateProcedureStatement) {
        var tmp = source.firstChild
        while (tmp != null) {
          val type = tmp.firstChild?.elementType
          when (type) {
            PG_IMMUTABLE -> element.volatilityKind = PgVolatilityKind.IMMUTABLE
            PG_STABLE -> element.volatilityKind = PgVolatilityKind.STABLE
            PG_VOLATILE -> element.volatilityKind = PgVolatilityKind.VOLATILE
          }
          tmp = tmp.nextSibling
        }
      }

      // Both definitions are null when the source is not a CREATE procedure statement.
      element.argumentsDefinition = getRoutineArgumentsDefinition(source as? SqlCreateProcedureStatement)
      element.resultsDefinition = getRoutineResultDefinition(source as? SqlCreateProcedureStatement)
      // This is a text check on the result definition. A definition such as "setof record" marks
      // the routine as returning a set, as RETURNS TABLE (…) does.
      element.isReturnsSet = element.resultsDefinition?.contains("setof ", ignoreCase = true) == true ||
                             (source as? SqlCreateProcedureStatement).findChild(PG_RETURNS_CLAUSE).findChild(PgTypes.PG_TABLE) != null

      element
    }

    // The same four properties are copied whichever branch produced the source object.
    obj.argumentsDefinition = stubbed.argumentsDefinition
    obj.resultsDefinition = stubbed.resultsDefinition
    obj.volatilityKind = stubbed.volatilityKind
    obj.isReturnsSet = stubbed.isReturnsSet

    // buildRoutineKind reads resultsDefinition, so it yields a trigger kind only when it runs
    // after these assignments.
    super.buildRoutine(obj, source, context)
  }

  /**
   * The result text decides before the routine kind does: "RETURNS TRIGGER" gives
   * resultsDefinition "trigger" and so PG_TRIGGER, even for a procedure. The match is exact and
   * ignores case, so "setof trigger" falls through to the kind check.
   */
  override fun buildRoutineKind(obj: BasicModRoutine, source: DasObject) {
    val rk = extractRoutineKind(source)

    (obj as PgBaseRoutine).pgRoutineKind = when {
      obj.resultsDefinition?.equals("trigger", true) == true -> PgRoutineKind.PG_TRIGGER
      obj.resultsDefinition?.equals("event trigger", true) == true -> PgRoutineKind.PG_EVENT_TRIGGER
      rk == DasRoutine.Kind.PROCEDURE -> PgRoutineKind.PG_PROCEDURE
      else -> PgRoutineKind.PG_FUNCTION
    }
  }

  /**
   * Null when no schema reference is found or it is not a SqlReferenceExpressionImpl.
   */
  protected fun findSchemaInSiblings(source: PsiElement?): String? {
    return source.findSibling(SQL_SCHEMA_REFERENCE)?.let { (it as? SqlReferenceExpressionImpl)?.name }
  }

  /**
   * The literal text is parsed as a Float, so "1.5" gives 1.5f; a missing or unparsable literal
   * gives null.
   */
  protected fun findNumberInSiblings(source: PsiElement?): Float? {
    return source.findSibling(SQL_NUMERIC_LITERAL)?.text?.toFloatOrNull()
  }

  /**
   * Collects the name = 'value' pairs of a parenthesized option list as "name=formatted value"
   * strings. For example, if nextElement yields the name elements of (a = 'x', b = 'y') and the
   * formatter returns its input, the result is ["a=x", "b=y"].
   */
  protected fun findOptions(source: PsiElement?, nextElement: (PsiElement) -> PsiElement?, optionFormatter: (String) -> String): List<String> {
    val l = mutableListOf<String>()

    source.findSibling(SQL_LEFT_PAREN)?.let { leftParen ->
      var current: PsiElement? = leftParen
      // Stops at the right parenthesis or at an element without a type; a null from nextElement or
      // no string literal after the name ends the scan early, returning the pairs collected so
      // far.
      while (current != null && current.elementType != null && current.elementType != SQL_RIGHT_PAREN) {
        val option = nextElement(current) ?: return l

        // A literal whose value is null adds no pair, but scanning goes on after it.
        val literal = option.nextSibling.findSibling(SQL_STRING_LITERAL) ?: return l
        (literal as SqlStringLiteralExpressionImpl).value?.let { value ->
          l += "${option.text}=${optionFormatter(value)}"
        }

        // White space after the literal is skipped, so the next round starts at the separator or
        // closing parenthesis.
        var sibling = literal.nextSibling
        while (sibling != null && (sibling == literal || sibling.elementType == WHITE_SPACE)) {
          sibling = sibling.nextSibling
        }
        current = sibling
      }
    }

    return l
  }

  /**
   * Element type of the lazily parsed routine body for the concrete dialect.
   */
  protected abstract fun getLazyCodeBlock(): IElementType?

  override fun buildRoutineSources(obj: BasicModSourceAware, source: DasObject, context: Context) {
    // Only CREATE procedure statements give routine sources; any other source yields null text.
    assignSources(obj, context) {
      (source as? SqlCreateProcedureStatement)?.let { getRoutineSourceText(it) }?.asComposite()
    }
  }

  /**
   * Returns the text between the parameter list's parentheses, trimmed: "(a int, b text)" gives "a
   * int, b text", and "()" gives null. A list not bounded by paren tokens also gives null.
   */
  private fun getRoutineArgumentsDefinition(source: SqlCreateProcedureStatement?): String? {
    return source?.findChild(PG_PARAMETER_LIST)?.let {
      val lParen = it.firstChild
      val rParen = it.lastChild
      if (lParen != null && rParen != null && lParen.elementType == PG_LEFT_PAREN && rParen.elementType == PG_RIGHT_PAREN) {
        return it.text.substring(lParen.startOffsetInParent + lParen.textLength, rParen.startOffsetInParent).trim().nullize()
      }
      else {
        return null
      }
    }
  }

  /**
   * Returns the trimmed text after the RETURNS keyword, so "RETURNS setof record" gives "setof
   * record"; an empty remainder gives null.
   */
  private fun getRoutineResultDefinition(source: SqlCreateProcedureStatement?): String? {
    return source?.findChild(PG_RETURNS_CLAUSE)?.let {
      val ret = it.firstChild
      if (ret != null && ret.elementType == PG_RETURNS) {
        return it.text.substring(ret.startOffsetInParent + ret.textLength).trim().nullize()
      }
      else {
        return null
      }
    }
  }

  private fun getRoutineSourceText(source: SqlCreateProcedureStatement): String? {
    return source.findChild(PgTypes.PG_LAZY_CODE_BLOCK_PARENT)?.let {
      var tmp = it.firstChild
      var code: PsiElement? = null
      while (tmp != null) {
        val type = tmp.elementType
        // The body is either a lazily parsed code block, a quoted string, a BEGIN ATOMIC block or a RETURN
        // statement. The first one found is used.
        if (type == getLazyCodeBlock() || type == SQL_STRING_LITERAL || type == PgTypes.PG_BLOCK_STATEMENT ||
            type == PgTypes.PG_RETURN_STATEMENT) {
          code = tmp
          break
        }
        tmp = tmp.nextSibling
      }

      // A code block (a BEGIN ATOMIC block, a RETURN statement) is returned as raw text, while a string literal
      // is returned as its unquoted value, white space and all, as the server keeps it.
      return when (code?.elementType) {
        getLazyCodeBlock(), PgTypes.PG_BLOCK_STATEMENT, PgTypes.PG_RETURN_STATEMENT -> code?.text
        SQL_STRING_LITERAL -> (code as SqlStringLiteralExpression).value
        else -> null
      }
    } ?: run {
      // Reached only when the statement has no lazy code block parent child, since the return
      // inside let exits the function even with null. The first string literal among the
      // statement's direct children then gives the body.
      var tmp = source.firstChild
      var string: SqlStringLiteralExpression? = null
      while (tmp != null) {
        if (tmp is SqlStringLiteralExpression) {
          string = tmp
          break
        }
        tmp = tmp.nextSibling
      }
      string?.value
    }
  }

  private fun buildOperator(obj: PgBaseOperator, source: DasObject, context: Context) {
    buildBasicElement(obj, source, context)
    val stubbed = when {
      source is PgBaseOperator -> source
      source is SqlStubbedElement -> (source.greenStub as? SqlDefinitionStub<*>)?.element as? PgBaseOperator
      else -> null
    }
    // Without an existing model object, missing argument types become UNKNOWN, and a missing
    // notation counts as INFIX and so BINARY.
    if (stubbed == null) {
      val op = source as? DasOperator
      obj.leftType = op?.argumentTypes?.getOrNull(0) ?: DataType.UNKNOWN
      obj.rightType = op?.argumentTypes?.getOrNull(1) ?: DataType.UNKNOWN
      obj.operatorKind = getPgOperatorKind(op?.operatorNotation ?: DasOperator.OperatorNotation.INFIX)

      // The called routine is named in the first clause whose first child is the PROCEDURE
      // keyword.
      val element = (source as? PsiElement)?.run {
        var tmp = firstChild
        var element: SqlClause? = null
        while (tmp != null) {
          if (tmp is SqlClause && tmp.firstChild?.elementType == PG_PROCEDURE) {
            element = tmp
            break
          }
          tmp = tmp.nextSibling
        }
        element
      }
      // The first reference expression in that clause gives the routine name, kept with its
      // plain-identifier flag; none leaves the reference null.
      obj.callRoutineRef = element?.run {
        var tmp = firstChild
        var name: SqlReferenceExpression? = null
        while (tmp != null) {
          if (tmp is SqlReferenceExpression) {
            name = tmp
            break
          }
          tmp = tmp.nextSibling
        }
        name?.let { BasicNameReference.create(it.name, it.isPlainIdentifier) }
      }
    }
    else {
      obj.leftType = stubbed.leftType
      obj.rightType = stubbed.rightType
      obj.operatorKind = stubbed.operatorKind
      obj.callRoutineRef = stubbed.callRoutineRef
    }
    // The result type is set only outside stub building, so a stub-built operator keeps its
    // current value.
    if (!context.isStubBuilder) {
      obj.resultType = (source as? DasOperator)?.resultType ?: DataType.UNKNOWN
    }
  }

  /**
   * INFIX maps to BINARY; any notation not listed maps to UNKNOWN.
   */
  private fun getPgOperatorKind(n: DasOperator.OperatorNotation): PgOperatorKind {
    return when {
      n == DasOperator.OperatorNotation.INFIX -> PgOperatorKind.BINARY
      n == DasOperator.OperatorNotation.POSTFIX -> PgOperatorKind.POSTFIX
      n == DasOperator.OperatorNotation.PREFIX -> PgOperatorKind.PREFIX
      else -> PgOperatorKind.UNKNOWN
    }
  }
}
