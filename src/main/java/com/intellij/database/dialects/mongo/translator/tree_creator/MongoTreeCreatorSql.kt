/*
 * Converts a parsed SQL PSI tree into a Mongo query tree (MongoRoot) by walking it with a visitor
 * that keeps a stack of builders. Each supported clause or expression pushes its own builder,
 * visits its children so their results attach to that builder, then pops it, checks it is the one
 * it pushed, builds it and hands the result to whichever builder is now on top. The top builder's
 * type decides which setter receives a child result, and an unexpected pairing throws a structure
 * exception. Syntax errors are rejected before the walk. During the walk, misplaced aggregates,
 * wrong argument kinds, USING, unaliased derived tables and tables from different databases are
 * rejected. Aggregate calls are collected per query level.
 */
package com.intellij.database.dialects.mongo.translator.tree_creator

import com.intellij.database.DatabaseBundle
import com.intellij.database.dialects.mongo.translator.MongoToDatabaseScriptTranslator
import com.intellij.database.dialects.mongo.translator.tree.MongoRoot
import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoArgument
import com.intellij.database.dialects.mongo.translator.tree.expression.function.IMongoFunction
import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr
import com.intellij.database.dialects.mongo.translator.tree.query.IMongoQuery
import com.intellij.database.dialects.mongo.translator.tree.query.select.IMongoSelectTarget
import com.intellij.database.dialects.mongo.translator.tree.query.select.MongoSelect
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.IMongoFromExpr
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.IMongoBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoAliasedFromExprBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoArgumentListBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoBetweenBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoCollectionBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoColumnReferenceBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoExprBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoFromBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoFunctionBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoGroupByBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoHavingBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoIdentifierBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoJoinBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoJoinConditionBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoLimitBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoLiteralBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoNamedArgumentBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoOffsetBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoOrderBySequenceBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoReferenceBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoRootBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoSelectBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoSelectTargetListBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoSelectTargetWithAliasBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoTableReferenceBuilder
import com.intellij.database.dialects.mongo.translator.tree_creator.builder.MongoWhereBuilder
import com.intellij.database.psi.DbNamespaceImpl
import com.intellij.database.psi.DbTable
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiErrorElement
import com.intellij.psi.util.PsiTreeUtil
import com.intellij.psi.util.elementType
import com.intellij.sql.psi.SqlAsExpression
import com.intellij.sql.psi.SqlBetweenExpression
import com.intellij.sql.psi.SqlBinaryExpression
import com.intellij.sql.psi.SqlCompositeElementTypes
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlExpressionList
import com.intellij.sql.psi.SqlFromClause
import com.intellij.sql.psi.SqlFunctionCallExpression
import com.intellij.sql.psi.SqlGroupByClause
import com.intellij.sql.psi.SqlHavingClause
import com.intellij.sql.psi.SqlIdentifier
import com.intellij.sql.psi.SqlJoinConditionClause
import com.intellij.sql.psi.SqlJoinExpression
import com.intellij.sql.psi.SqlLimitClause
import com.intellij.sql.psi.SqlLiteralExpression
import com.intellij.sql.psi.SqlNameElement
import com.intellij.sql.psi.SqlOffsetClause
import com.intellij.sql.psi.SqlOperatorExpression
import com.intellij.sql.psi.SqlOrderByClause
import com.intellij.sql.psi.SqlQueryExpression
import com.intellij.sql.psi.SqlReferenceExpression
import com.intellij.sql.psi.SqlSelectClause
import com.intellij.sql.psi.SqlSelectOption
import com.intellij.sql.psi.SqlSetAssignment
import com.intellij.sql.psi.SqlUnaryExpression
import com.intellij.sql.psi.SqlUsingClause
import com.intellij.sql.psi.SqlVisitor
import com.intellij.sql.psi.SqlWhereClause
import com.intellij.sql.psi.impl.SqlCollectionLiteralExpressionImpl
import com.intellij.sql.psi.impl.SqlImplUtil
import com.intellij.sql.psi.impl.SqlNamedParameterValueExpression
import com.intellij.sql.psi.impl.SqlTokenElement
import com.intellij.sql.slicer.isAggregateCall
import com.intellij.util.containers.Stack

/**
 * Holds no state between calls: each createTree call builds a fresh Visitor, so the database name
 * and the stacks start empty every time.
 */
class MongoTreeCreatorSql : MongoTreeCreator {

  override fun createTree(root: SqlElement): MongoRoot {
    // Runs before the walk so the visitor never meets a PsiErrorElement; the first error found
    // anywhere in the subtree is what gets reported.
    handlePsiErrors(root)
    val visitor = Visitor(root)
    // When the walk ends, the top-level query has been passed to rootBuilder, which stays at the
    // bottom of the builder stack throughout.
    root.accept(visitor)
    return visitor.rootBuilder.build()
  }

  companion object {
    internal fun handlePsiErrors(root: SqlElement) {
      PsiTreeUtil.findChildOfType(root, PsiErrorElement::class.java).let {
        if (it != null) {
          throw MongoToDatabaseScriptTranslator.createTranslationPSISyntaxException(it, root)
        }
      }
    }

    internal fun handleNestedAggregateCall(o: SqlFunctionCallExpression, root: SqlElement) {
      if (!isAggregateCall(o)) {
        return
      }
      // sqlParents starts at the parent, so the call never matches itself; if f(g(x)) has both f
      // and g as aggregate calls, visiting g finds f above it and throws.
      SqlImplUtil.sqlParents(o.parent).firstOrNull { it is SqlFunctionCallExpression && isAggregateCall(it) }?.let {
        throw MongoToDatabaseScriptTranslator.createTranslationException(
          DatabaseBundle.message("MongoTranslator.errors.nested.aggregation.call.not.allowed"),
          o, root
        )
      }
    }

    internal fun handleAggregateCallInIncorrectClause(o: SqlFunctionCallExpression, root: SqlElement) {
      if (!isAggregateCall(o)) {
        return
      }
      // An aggregate call is accepted only under a SELECT list, HAVING or ORDER BY clause; in
      // WHERE or GROUP BY no such ancestor exists and the elvis branch throws.
      SqlImplUtil.sqlParents(o.parent).firstOrNull { it is SqlSelectClause || it is SqlHavingClause || it is SqlOrderByClause }
        ?: throw MongoToDatabaseScriptTranslator.createTranslationException(
          DatabaseBundle.message("MongoTranslator.errors.aggregation.call.not.allowed.in.this.clause"),
          o, root
        )
    }

    internal fun handleFunctionRequireNamedArguments(o: SqlFunctionCallExpression, root: SqlElement) {
      if (!o.requireNamedArguments) {
        return
      }
      // With no parameter list or expression list there is nothing to check; otherwise the first
      // positional argument is the element the error points at.
      o.parameterList?.expressionList?.let { expressions ->
        expressions.firstOrNull { it !is SqlNamedParameterValueExpression }?.let {
          val functionName = o.nameElement?.name ?: ""
          throw MongoToDatabaseScriptTranslator.createTranslationException(
            DatabaseBundle.message("MongoTranslator.errors.function.0.requires.named.arguments", functionName), it, root
          )
        }
      }
    }

    internal fun handleFunctionRequirePositionalArguments(o: SqlFunctionCallExpression, root: SqlElement) {
      if (!o.requirePositionalArguments) {
        return
      }
      // Mirror of the named-argument check: the first named argument (name => value) in a call
      // that needs positional arguments is reported.
      o.parameterList?.expressionList?.let { expressions ->
        expressions.firstOrNull { it is SqlNamedParameterValueExpression }?.let {
          val functionName = o.nameElement?.name ?: ""
          throw MongoToDatabaseScriptTranslator.createTranslationException(
            DatabaseBundle.message("MongoTranslator.errors.function.0.requires.position.arguments", functionName), it, root
          )
        }
      }
    }
  }

  /**
   * Single-use walker: the builder stack, the database name and the aggregate maps all belong to
   * one createTree call.
   */
  private class Visitor(val root: SqlElement) : SqlVisitor() {

    val rootBuilder = MongoRootBuilder(root, root)
    /**
     * The stack starts with the root builder, so the outermost query always finds a parent when it
     * is finished.
     */
    private val buildersStack = Stack<IMongoBuilder>(rootBuilder)
    /**
     * Set from the first resolved database namespace met in any table reference, including those
     * in joins and subqueries; every later one must have the same name.
     */
    private var mainDbName: String? = null
    /**
     * One map per query expression currently open, so a subquery's aggregate calls stay apart from
     * its outer query's. Keys are the call text, so two calls with identical text keep a single
     * entry.
     */
    private val selectAggregationCalls = Stack<MutableMap<String, IMongoFunction>>()

    /**
     * Keywords and operators are matched against the uppercased token text.
     */
    private val exprOpTokens =
      hashSetOf("AND", "OR", "NOT", "IN", "LIKE", "IS", "==", "=", "<", ">", "!=", "<>", "<=", ">=", "+", "-", "*", "/", "%")
    private val joinOpTokens =
      hashSetOf("JOIN", "LEFT", "RIGHT", "OUTER", "CROSS", "INNER", "FULL")

    /**
     * The pop happens before the comparison, so a mismatch still removes the top builder before
     * the structure exception is thrown. A mismatch means a child visit left a builder on the
     * stack. Returning the builder lets callers chain build().
     */
    private fun <T : IMongoBuilder> popExpectedBuilderFromStack(o: SqlElement, builder: T): T {
      if (!buildersStack.empty() && buildersStack.pop() == builder) {
        return builder
      }
      throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
    }

    /**
     * Peeks without popping, so several children in a row can feed the same parent builder.
     */
    private fun updateParentBuilder(o: SqlElement, update: (builder: IMongoBuilder) -> Unit) {
      if (buildersStack.empty()) {
        throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
      update(buildersStack.peek())
    }

    /**
     * Non-token elements are transparent: only their children are visited. Tokens never get a
     * builder of their own; they only tweak the builder on top, and a token the top builder does
     * not expect is ignored. For example, in ORDER BY x desc the column reference has already been
     * popped when "desc" arrives, so the sequence builder receives order("DESC").
     */
    override fun visitSqlElement(o: SqlElement) {
      if (o !is SqlTokenElement) {
        o.acceptChildren(this)
        return
      }

      // Uppercasing lets lowercase keywords such as "and" or "left" match the token sets.
      val text = o.getText().uppercase()

      updateParentBuilder(o) {
        when {
          it is MongoFunctionBuilder && text == "NEW" -> it.withNew(true)
          it is MongoOrderBySequenceBuilder && (text == "ASC" || text == "DESC") -> it.order(text)
          it is MongoExprBuilder && text in exprOpTokens -> it.opToken(text)
          it is MongoJoinBuilder && text in joinOpTokens -> it.opToken(text)
          else -> {}
        }
      }
    }

    private fun updateParentBuilderForFromExpr(o: SqlElement, fromExpr: IMongoFromExpr) {
      updateParentBuilder(o) {
        // A subquery used as a FROM item is only accepted directly under an aliased FROM
        // expression; FROM (SELECT ...) without AS fails here.
        if (fromExpr is MongoSelect && it !is MongoAliasedFromExprBuilder) {
          throw MongoToDatabaseScriptTranslator.createTranslationException(
            DatabaseBundle.message("MongoTranslator.errors.every.derived.table.must.have.its.own.alias"),
            o, root
          )
        }
        // FROM clauses, joins and aliased FROM items all accept a FROM expression; anything else
        // on top is a structure error.
        when (it) {
          is MongoFromBuilder -> it.fromExpr(fromExpr)
          is MongoJoinBuilder -> it.fromExpr(fromExpr)
          is MongoAliasedFromExprBuilder -> it.fromExpr(fromExpr)
          else -> throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
        }
      }
    }

    /**
     * The new map is pushed before the children are visited, so aggregate calls met inside this
     * query land in it and not in an enclosing query's map.
     */
    override fun visitSqlQueryExpression(o: SqlQueryExpression) {
      selectAggregationCalls.add(hashMapOf())

      val builder = MongoSelectBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      // Must run before the pop and build below, since the aggregates would otherwise miss the
      // built query; an empty map leaves the builder untouched.
      if (selectAggregationCalls.peek().isNotEmpty()) {
        builder.aggregationCalls(selectAggregationCalls.peek().values.toList())
      }
      val select = popExpectedBuilderFromStack(o, builder).build()
      // Directly under the root this is the top-level query; anywhere else it is treated as a
      // derived table and goes through the FROM-expression checks.
      updateParentBuilder(o) {
        if (it is MongoRootBuilder) {
          it.query(select as IMongoQuery)
        }
        else {
          updateParentBuilderForFromExpr(o, select as IMongoFromExpr)
        }
      }

      // Popped only after the query is handed to its parent, keeping the map stack in step with
      // query nesting.
      selectAggregationCalls.pop()
    }

    /**
     * The SELECT list must sit directly under a query builder; its targets arrive through
     * aliased-target visits or bare expressions.
     */
    override fun visitSqlSelectClause(o: SqlSelectClause) {
      val builder = MongoSelectTargetListBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val selectTargetList = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilder(o) {
        if (it is MongoSelectBuilder)
          it.selectTargetList(selectTargetList)
        else
          throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
    }

    /**
     * An option is attached to the target list, so it is accepted only while a SELECT clause's
     * builder is on top.
     */
    override fun visitSqlSelectOption(o: SqlSelectOption) {
      updateParentBuilder(o) {
        if (it is MongoSelectTargetListBuilder)
          it.option(o.optionName)
        else
          throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
    }

    /**
     * The nearest enclosing SELECT or FROM clause decides the alias kind: in FROM t AS a it is
     * FROM, so true; in SELECT x AS y it is SELECT, so false. With neither clause above, it also
     * returns false.
     */
    private fun isTableAliasedExpr(o: SqlAsExpression): Boolean {
      val o1 = SqlImplUtil.sqlParents(o.parent).firstOrNull { it is SqlSelectClause || it is SqlFromClause }
      return o1 is SqlFromClause
    }

    /**
     * The same PSI type serves two roles, and each role uses a different builder and parent.
     */
    override fun visitSqlAsExpression(o: SqlAsExpression) {
      if (isTableAliasedExpr(o)) {
        visitLocalSqlAsExpressionForFromExpr(o)
      } else {
        visitLocalSqlAsExpressionForSelectTarget(o)
      }
    }

    /**
     * The aliased item is itself a FROM expression, so it goes through the same parent dispatch as
     * a bare table or join.
     */
    private fun visitLocalSqlAsExpressionForFromExpr(o: SqlAsExpression) {
      val builder = MongoAliasedFromExprBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val aliasedFromExpr = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilderForFromExpr(o, aliasedFromExpr)
    }

    /**
     * Children supply the expression and then the alias identifier to this builder; the result
     * becomes one SELECT target.
     */
    private fun visitLocalSqlAsExpressionForSelectTarget(o: SqlAsExpression) {
      val builder = MongoSelectTargetWithAliasBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val selectTargetWithAlias = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilder(o) {
        if (it is MongoSelectTargetListBuilder)
          it.selectTarget(selectTargetWithAlias as IMongoSelectTarget)
        else
          throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
    }

    override fun visitSqlFromClause(o: SqlFromClause) {
      val builder = MongoFromBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val tableExpression = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilder(o) {
        if (it is MongoSelectBuilder)
          it.from(tableExpression)
        else
          throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
    }

    /**
     * A built join is handed up as a FROM expression, so a chain of joins nests: the inner join
     * becomes an operand of the outer one.
     */
    override fun visitSqlJoinExpression(o: SqlJoinExpression) {
      val builder = MongoJoinBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val join = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilderForFromExpr(o, join)
    }

    /**
     * ON conditions are only valid directly inside a join; their expression reaches the condition
     * builder through the expression dispatch.
     */
    override fun visitSqlJoinConditionClause(o: SqlJoinConditionClause) {
      val builder = MongoJoinConditionBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val joinCondition = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilder(o) {
        if (it is MongoJoinBuilder)
          it.condition(joinCondition)
        else
          throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
    }

    /**
     * Any USING clause aborts the translation.
     */
    override fun visitSqlUsingClause(o: SqlUsingClause) {
      throw MongoToDatabaseScriptTranslator.createTranslationException(
        DatabaseBundle.message("MongoTranslator.errors.using.is.unsupported"), o, root
      )
    }

    /**
     * The WHERE condition arrives through the expression dispatch; an aggregate call inside it has
     * already been rejected by the clause check.
     */
    override fun visitSqlWhereClause(o: SqlWhereClause) {
      val builder = MongoWhereBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val where = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilder(o) {
        if (it is MongoSelectBuilder)
          it.where(where)
        else
          throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
    }

    override fun visitSqlGroupByClause(o: SqlGroupByClause) {
      val builder = MongoGroupByBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val groupBy = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilder(o) {
        if (it is MongoSelectBuilder)
          it.groupBy(groupBy)
        else
          throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
    }

    override fun visitSqlHavingClause(o: SqlHavingClause) {
      val builder = MongoHavingBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val having = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilder(o) {
        if (it is MongoSelectBuilder)
          it.having(having)
        else
          throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
    }

    /**
     * LIMIT receives its value as a literal through the special case in the literal visit, not
     * through the expression dispatch.
     */
    override fun visitSqlLimitClause(o: SqlLimitClause) {
      val builder = MongoLimitBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val limit = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilder(o) {
        if (it is MongoSelectBuilder)
          it.limit(limit)
        else
          throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
    }

    override fun visitSqlOffsetClause(o: SqlOffsetClause) {
      val builder = MongoOffsetBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val offset = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilder(o) {
        if (it is MongoSelectBuilder)
          it.offset(offset)
        else
          throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
    }

    /**
     * The sequence builder collects the expressions, and the ASC/DESC tokens are routed to it by
     * the token handling in visitSqlElement.
     */
    override fun visitSqlOrderByClause(o: SqlOrderByClause) {
      val sequenceBuilder = MongoOrderBySequenceBuilder(o, root)
      buildersStack.add(sequenceBuilder)
      o.acceptChildren(this)
      val orderBy = popExpectedBuilderFromStack(o, sequenceBuilder).build()
      updateParentBuilder(o) {
        if (it is MongoSelectBuilder)
          it.orderBy(orderBy)
        else
          throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
    }

    /**
     * Central hand-off for expression results: the top builder's type picks the setter. A bare
     * expression under a SELECT list becomes a target without an alias, and under argument lists
     * or collections it is cast to an argument.
     */
    private fun updateParentBuilderForExpression(o: SqlElement, expr: IMongoHardExpr) {
      updateParentBuilder(o) {
        when (it) {
          is MongoOrderBySequenceBuilder -> it.expr(expr)
          is MongoHavingBuilder -> it.expr(expr)
          is MongoGroupByBuilder -> it.expr(expr)
          is MongoWhereBuilder -> it.expr(expr)
          is MongoExprBuilder -> it.expr(expr)
          is MongoBetweenBuilder -> it.expr(expr)
          is MongoNamedArgumentBuilder -> it.expr(expr)
          is MongoArgumentListBuilder -> it.argument(expr as IMongoArgument)
          is MongoCollectionBuilder -> it.argument(expr as IMongoArgument)
          is MongoSelectTargetWithAliasBuilder -> it.expr(expr)
          is MongoSelectTargetListBuilder -> it.selectTarget(expr as IMongoSelectTarget)
          is MongoJoinConditionBuilder -> it.expr(expr)
          else -> throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
        }
      }
    }

    /**
     * All four checks run before any builder is pushed, so a rejected call leaves the stack
     * untouched.
     */
    override fun visitSqlFunctionCallExpression(o: SqlFunctionCallExpression) {
      handleNestedAggregateCall(o, root)
      handleAggregateCallInIncorrectClause(o, root)
      handleFunctionRequireNamedArguments(o, root)
      handleFunctionRequirePositionalArguments(o, root)

      val builder = MongoFunctionBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      // The aggregate flag is set after the children have been visited, just before building.
      val function = popExpectedBuilderFromStack(o, builder).isAggregateCall(isAggregateCall(o)).build()
      updateParentBuilderForExpression(o, function as IMongoHardExpr)

      if (isAggregateCall(o)) {
        // Registered in the innermost open query's map; a later call with the same text replaces
        // the earlier entry.
        selectAggregationCalls.peek()[function.text] = function
      }
    }

    /**
     * Expression lists are accepted only as a function's arguments.
     */
    override fun visitSqlExpressionList(o: SqlExpressionList) {
      val builder = MongoArgumentListBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val argumentList = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilder(o) {
        if (it is MongoFunctionBuilder)
          it.argumentList(argumentList)
        else
          throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
    }

    override fun visitSqlBetweenExpression(o: SqlBetweenExpression) {
      val builder = MongoBetweenBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val betweenExpr = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilderForExpression(o, betweenExpr as IMongoHardExpr)
    }

    /**
     * Unary expressions share the operator path; the operator token reaches MongoExprBuilder
     * through the token handling.
     */
    override fun visitSqlUnaryExpression(o: SqlUnaryExpression) = visitLocalSqlOperatorExpression(o)

    /**
     * A named parameter value is a binary expression too, so it is split off here before the
     * generic operator path.
     */
    override fun visitSqlBinaryExpression(o: SqlBinaryExpression) {
      when (o) {
        is SqlNamedParameterValueExpression -> visitLocalSqlNamedArgument(o)
        else -> visitLocalSqlOperatorExpression(o)
      }
    }

    /**
     * Operands come back through the expression dispatch and the operator through opToken, both
     * onto the same MongoExprBuilder.
     */
    private fun visitLocalSqlOperatorExpression(o: SqlOperatorExpression) {
      val builder = MongoExprBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val expr = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilderForExpression(o, expr)
    }

    /**
     * A collection literal has child elements and needs its own builder; a plain literal is built
     * in one step and never pushed.
     */
    override fun visitSqlLiteralExpression(o: SqlLiteralExpression) {
      if (o is SqlCollectionLiteralExpressionImpl) {
        visitLocalSqlCollectionExpression(o)
        return
      }

      val literal = MongoLiteralBuilder(o, root).text(o.text).category(o.sqlType.category).build()
      // LIMIT and OFFSET take the literal itself; everywhere else it is an ordinary expression.
      updateParentBuilder(o) {
        when (it) {
          is MongoLimitBuilder -> it.literal(literal)
          is MongoOffsetBuilder -> it.literal(literal)
          else -> updateParentBuilderForExpression(o, literal as IMongoHardExpr)
        }
      }
    }

    /**
     * Collection items arrive through the expression or named-argument dispatch as arguments.
     */
    private fun visitLocalSqlCollectionExpression(o: SqlCollectionLiteralExpressionImpl) {
      val builder = MongoCollectionBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val collection = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilderForExpression(o, collection as IMongoHardExpr)
    }

    /**
     * A SET assignment is built the same way as a named argument.
     */
    override fun visitSqlSetAssignment(o: SqlSetAssignment) = visitLocalSqlNamedArgument(o)

    /**
     * The name and value come from the child visits; the finished argument is accepted only inside
     * an argument list or a collection.
     */
    private fun visitLocalSqlNamedArgument(o: SqlElement) {
      val builder = MongoNamedArgumentBuilder(o, root)
      buildersStack.add(builder)
      o.acceptChildren(this)
      val namedArgument = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilder(o) {
        when (it) {
          is MongoArgumentListBuilder -> it.argument(namedArgument as IMongoArgument)
          is MongoCollectionBuilder -> it.argument(namedArgument as IMongoArgument)
          else -> throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
        }
      }
    }

    /**
     * Dispatch is by element type: table, column and callable or argument references each take
     * their own path, and any other kind is rejected.
     */
    override fun visitSqlReferenceExpression(o: SqlReferenceExpression) {
      when (o.elementType) {
        SqlCompositeElementTypes.SQL_TABLE_REFERENCE -> visitLocalSqlTableReferenceExpression(o)
        SqlCompositeElementTypes.SQL_COLUMN_REFERENCE,
        SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE -> visitLocalSqlColumnReferenceExpression(o)
        SqlCompositeElementTypes.SQL_ANY_CALLABLE_REFERENCE, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE,
        SqlCompositeElementTypes.SQL_ARGUMENT_REFERENCE -> visitLocalSqlReferenceExpression(o)
        else -> throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
      }
    }

    private fun visitLocalSqlTableReferenceExpression(o: SqlReferenceExpression) {
      // Records the database identifier of a resolved namespace; returns true when the descent should stop there
      val dbStopConditionWithCompletion: (MongoTableReferenceBuilder, PsiElement?, Boolean) -> Boolean =
        { builder, db, withStop ->
          when (db) {
            is DbNamespaceImpl -> {
              // The first namespace seen fixes the database for the whole tree: db1.a JOIN db2.b
              // sets it to db1, and the second reference then throws.
              if (mainDbName == null) {
                mainDbName = db.name
              }

              if (mainDbName != db.name) {
                throw MongoToDatabaseScriptTranslator.createTranslationException(
                  DatabaseBundle.message("MongoTranslator.errors.all.tables.must.belong.to.the.same.database"),
                  o, root
                )
              }

              // The identifier node is positioned on the reference being visited, but its name
              // comes from the resolved namespace.
              builder.dbIdentifier(MongoIdentifierBuilder(o as SqlNameElement, root).name(db.name).build())

              // Only a namespace can end the descent, and only when withStop is true; any other
              // element returns false so descent continues.
              withStop
            }
            else -> false
          }
        }

      val builder = MongoTableReferenceBuilder(o, root)
      buildersStack.add(builder)
      // The stop check passed down is built from the lambda above and this builder, so the
      // database part is recorded on this builder.
      visitLocalSqlReferenceExpression(o, MongoTreeCreatorSqlVisitorVisitLocalSqlTableReferenceExpressionClosure(dbStopConditionWithCompletion, builder))
      val tableRef = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilderForFromExpr(o, tableRef as IMongoFromExpr)
    }

    /**
     * A star reference is skipped completely: nothing is pushed or attached, so in SELECT * the
     * list gets no target for it.
     */
    private fun visitLocalSqlColumnReferenceExpression(o: SqlReferenceExpression) {
      if (o.text == "*") {
        return
      }

      // Records the table identifier of a resolved table or table alias; returns true when the descent should stop there
      val tableStopConditionWithCompletion: (MongoColumnReferenceBuilder, PsiElement?, Boolean) -> Boolean =
        { builder, table, withStop ->
          when {
            // A resolved table gives the table identifier its name.
            table is DbTable -> {
              builder.tableIdentifier(MongoIdentifierBuilder(o as SqlNameElement, root).name(table.name).build())
              withStop
            }
            // A FROM-clause alias counts as a table, and its alias name becomes the table
            // identifier.
            table is SqlAsExpression && isTableAliasedExpr(table) -> {
              builder.tableIdentifier(MongoIdentifierBuilder(o as SqlNameElement, root).name(table.name).build())
              withStop
            }
            else -> false
          }
        }
      val builder = MongoColumnReferenceBuilder(o, root)
      buildersStack.add(builder)
      visitLocalSqlReferenceExpression(o, MongoTreeCreatorSqlVisitorVisitLocalSqlColumnReferenceExpressionClosure(tableStopConditionWithCompletion, builder))
      val columnRef = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilder(o) {
        // In a named argument, the first column reference fills the argument's name using the
        // reference's own name; any later one becomes the value. In name => col the column is the
        // value only if the name was already set.
        if (it is MongoNamedArgumentBuilder) {
          if (!it.haveIdentifier()) {
            val columnFieldIdentifier = MongoIdentifierBuilder(o as SqlNameElement, root).name(o.getName()).build()
            it.identifier(columnFieldIdentifier)
          } else {
            it.expr(columnRef as IMongoHardExpr)
          }
        } else {
          updateParentBuilderForExpression(o, columnRef as IMongoHardExpr)
        }
      }
    }

    /**
     * Recursive descent over a qualified reference. If the stop check answers true, nothing is
     * pushed and the check's callback has already recorded what it needs. Otherwise the qualifier
     * is handled first, then the own identifier, so in a.b.c the result for a attaches to the
     * builder for a.b, and that one to the builder for a.b.c.
     */
    private fun visitLocalSqlReferenceExpression(o: SqlReferenceExpression,
                                                 stopConditionWithCompletion: (ref: SqlReferenceExpression) -> Boolean = MongoTreeCreatorSqlVisitorVisitLocalSqlReferenceExpressionClosure) {
      if (stopConditionWithCompletion(o)) {
        return
      }

      val builder = MongoReferenceBuilder(o, root)
      buildersStack.add(builder)
      // Only a direct child reference is taken as the qualifier; deeper ones are reached through
      // the recursion.
      PsiTreeUtil.getChildOfType(o, SqlReferenceExpression::class.java)?.let {
        visitLocalSqlReferenceExpression(it, stopConditionWithCompletion)
      }
      // Only the identifier is visited, not all children, so separator tokens never reach the
      // builders.
      o.identifier?.accept(this)
      val referenceIdentifier = popExpectedBuilderFromStack(o, builder).build()
      updateParentBuilder(o) {
        when (it) {
          is MongoColumnReferenceBuilder -> it.columnIdentifier(referenceIdentifier)
          is MongoTableReferenceBuilder -> it.tableIdentifier(referenceIdentifier)
          is MongoFunctionBuilder -> it.callableIdentifier(referenceIdentifier)
          is MongoNamedArgumentBuilder -> it.identifier(referenceIdentifier)
          is MongoReferenceBuilder -> it.referenceIdentifier(referenceIdentifier)
          else -> throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
        }
      }
    }

    /**
     * An identifier becomes a reference or argument name, or an alias when its parent is an
     * aliased SELECT target or an aliased FROM item.
     */
    override fun visitSqlIdentifier(o: SqlIdentifier) {
      val identifier = MongoIdentifierBuilder(o as SqlNameElement, root).name(o.name).build()
      updateParentBuilder(o) {
        when (it) {
          is MongoReferenceBuilder -> it.identifier(identifier)
          is MongoNamedArgumentBuilder -> it.identifier(identifier)
          is MongoSelectTargetWithAliasBuilder -> it.alias(identifier)
          is MongoAliasedFromExprBuilder -> it.alias(identifier)
          else -> throw MongoToDatabaseScriptTranslator.createTranslationPSIStructureException(o, root)
        }
      }
    }
  }
}
