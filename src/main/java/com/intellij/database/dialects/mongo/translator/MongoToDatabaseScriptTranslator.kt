package com.intellij.database.dialects.mongo.translator

import com.intellij.database.DatabaseBundle
import com.intellij.database.dialects.mongo.translator.tree.expression.MongoBetween
import com.intellij.database.dialects.mongo.translator.tree.expression.MongoColumnReference
import com.intellij.database.dialects.mongo.translator.tree.expression.MongoConstructorOperator
import com.intellij.database.dialects.mongo.translator.tree.expression.MongoFunctionOperator
import com.intellij.database.dialects.mongo.translator.tree.expression.MongoOperatorExpr
import com.intellij.database.dialects.mongo.translator.tree.expression.function.MongoFunction
import com.intellij.database.dialects.mongo.translator.tree.expression.function.MongoNamedArgument
import com.intellij.database.dialects.mongo.translator.tree.expression.hard.IMongoHardExpr
import com.intellij.database.dialects.mongo.translator.tree.expression.literal.MongoCollection
import com.intellij.database.dialects.mongo.translator.tree.expression.literal.MongoLiteral
import com.intellij.database.dialects.mongo.translator.tree.expression.literal.MongoLiteralConstructed
import com.intellij.database.dialects.mongo.translator.tree.query.select.MongoSelect
import com.intellij.database.dialects.mongo.translator.tree.query.select.MongoSelectTargetWithAlias
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.IMongoFromExpr
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.MongoAliasedFromExpr
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.MongoJoin
import com.intellij.database.dialects.mongo.translator.tree.query.select.from.MongoTableReference
import com.intellij.database.dialects.mongo.translator.tree_creator.MongoTreeCreatorSql
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiErrorElement
import com.intellij.sql.psi.SqlElement
import com.intellij.sql.psi.SqlType

/**
 * Translates an SQL query into the shell script of a MongoDB aggregation: the query's collection,
 * then one pipeline stage per clause ($match for WHERE, $group for GROUP BY and aggregates, $match
 * for HAVING, $sort, $project for the select list, $skip, $limit). Joins become $lookup stages.
 */
class MongoToDatabaseScriptTranslator {

  /** The script that runs the query of the statement {@code root}. */
  fun translate(root: SqlElement): String {
    val select = MongoTreeCreatorSql().createTree(root).query as? MongoSelect
                 ?: throw createTranslationPSIStructureException(root, root)
    val pipeline = Query(root).pipeline(select)
    val stages = pipeline.stages.joinToString(",\n") { "  " + json(it) }
    return "${pipeline.collection}.aggregate([" + (if (stages.isEmpty()) "" else "\n$stages\n") + "])"
  }

  /** A value written as it stands (a number, null, a shell constructor). */
  private class Raw(val text: String)

  /** Where a query's documents come from (the shell's collection and its name) and the stages that make them. */
  private class Pipeline(val collection: String, val name: String, val stages: MutableList<Any>)

  /** A FROM source: its collection, the stages that make its documents, the names it is known by. */
  private class Source(val collection: String, val name: String, val stages: List<Any>, val names: List<String>)

  /**
   * What column references mean in a clause: fields at the top of the document, or under the key of
   * their source (joins; in a $lookup, the left sources' keys are the variables of {@code vars});
   * after grouping, the group's fields by the text of the expressions they hold.
   */
  private class Scope(val sources: Map<String, String>?, val single: List<String>,
                      val vars: Map<String, String> = emptyMap(), val grouped: Map<String, String>? = null)

  private inner class Query(val root: SqlElement) {

    fun pipeline(select: MongoSelect): Pipeline {
      val from = select.from ?: throw unsupported("SELECT without FROM", select.text)
      val stages = mutableListOf<Any>()
      var scope: Scope
      val collection: Pair<String, String>
      if (from.expr is MongoJoin) {
        val sources = linkedMapOf<String, String>()
        collection = join(from.expr, stages, sources)
        scope = Scope(sources, emptyList())
      }
      else {
        val source = source(from.expr)
        collection = source.collection to source.name
        stages.addAll(source.stages)
        scope = Scope(null, source.names)
      }
      select.where?.let { stages.add(obj("\$match", obj("\$expr", expr(it.expr, scope)))) }

      if (select.groupBy != null || select.aggregationCalls.isNotEmpty()) {
        val id = linkedMapOf<String, Any>()
        val group = linkedMapOf<String, Any>()
        val fields = linkedMapOf<String, String>()
        select.groupBy?.exprs?.forEachIndexed { i, g ->
          val name = unique((g as? MongoColumnReference)?.column?.name ?: "k$i", id.keys)
          id[name] = expr(g, scope)
          fields[norm(g.text)] = "\$_id.$name"
        }
        group["_id"] = if (id.isEmpty()) Raw("null") else id
        for (call in select.aggregationCalls) {
          val f = call as MongoFunction
          val name = unique(f.identifier.name.lowercase(), group.keys)
          group[name] = accumulator(f, scope)
          fields[norm(f.text)] = "\$$name"
        }
        stages.add(obj("\$group", group))
        scope = Scope(scope.sources, scope.single, grouped = fields)
      }
      select.having?.let { stages.add(obj("\$match", obj("\$expr", expr(it.expr, scope)))) }

      val names = mutableSetOf<String>()
      val targets = select.selectTargetList.targets.mapIndexed { i, t ->
        when (t) {
          is MongoSelectTargetWithAlias -> t.alias.name to t.expr
          is MongoColumnReference -> t.column.name to t
          else -> (t as IMongoHardExpr).text.let { if (it.contains('.') || it.startsWith("$")) "c${i + 1}" else it } to t
        }.let { (name, e) -> unique(name, names).also { names.add(it) } to e }
      }
      val distinct = "DISTINCT" in select.selectTargetList.options
      val sortKeys = select.orderBy?.items?.map { (e, desc) -> orderTarget(e, targets) to desc } ?: emptyList()
      val helpers = mutableListOf<String>()
      if (sortKeys.isNotEmpty() && !distinct) {
        val sort = linkedMapOf<String, Any>()
        val added = linkedMapOf<String, Any>()
        for ((e, desc) in sortKeys) {
          val value = expr(e, scope)
          val path = if (value is String && value.startsWith("$") && !value.startsWith("$$")) value.substring(1)
          else "__sort${added.size}".also { added[it] = value; helpers.add(it) }
          sort[path] = Raw(if (desc) "-1" else "1")
        }
        if (added.isNotEmpty()) stages.add(obj("\$addFields", added))
        stages.add(obj("\$sort", sort))
      }
      if (targets.isNotEmpty()) {
        val project = linkedMapOf<String, Any>()
        if (targets.none { it.first == "_id" }) project["_id"] = Raw("0")
        for ((name, e) in targets) project[name] = if (e is MongoLiteral) obj("\$literal", expr(e, scope)) else expr(e, scope)
        stages.add(obj("\$project", project))
      }
      else if (helpers.isNotEmpty()) {
        stages.add(obj("\$project", helpers.associateWith { Raw("0") }))
      }
      if (distinct) {
        stages.add(obj("\$group", obj("_id", "\$\$ROOT")))
        stages.add(obj("\$replaceRoot", obj("newRoot", "\$_id")))
        if (sortKeys.isNotEmpty()) {
          stages.add(obj("\$sort", sortKeys.associate { (e, desc) ->
            val name = targets.firstOrNull { it.second === e || norm(it.second.text) == norm(e.text) }?.first
                       ?: throw error(DatabaseBundle.message("MongoTranslator.errors.order.by.0.must.be.selected", e.text))
            name to Raw(if (desc) "-1" else "1")
          }))
        }
      }
      select.offset?.let { stages.add(obj("\$skip", Raw(it.count.toString()))) }
      select.limit?.let { stages.add(obj("\$limit", Raw(it.count.toString()))) }
      return Pipeline(collection.first, collection.second, stages)
    }

    /** An ORDER BY item's expression: a select target's for its position or its alias, else the item. */
    private fun orderTarget(e: IMongoHardExpr, targets: List<Pair<String, IMongoHardExpr>>): IMongoHardExpr {
      if (e is MongoLiteral && e.category == SqlType.Category.INTEGER) {
        return targets.getOrNull(e.text.toInt() - 1)?.second ?: throw unsupported("ORDER BY position", e.text)
      }
      if (e is MongoColumnReference && e.table == null && e.column.qualifier == null) {
        targets.firstOrNull { (name, _) -> name == e.column.name }?.let { return it.second }
      }
      return e
    }

    private fun source(e: IMongoFromExpr): Source = when (e) {
      is MongoTableReference -> Source(collectionCall(e), e.table.name, emptyList(), listOf(e.table.name))
      is MongoAliasedFromExpr -> {
        val inner = e.expr
        when (inner) {
          is MongoTableReference -> Source(collectionCall(inner), inner.table.name, emptyList(), listOf(e.alias.name, inner.table.name))
          is MongoSelect -> pipeline(inner).let { Source(it.collection, it.name, it.stages, listOf(e.alias.name)) }
          else -> throw unsupported("FROM source", e.alias.name)
        }
      }
      else -> throw unsupported("FROM source", "")
    }

    /** Joins the sources of {@code e} into documents with a field per source; gives the first one's collection. */
    private fun join(e: IMongoFromExpr, stages: MutableList<Any>, sources: MutableMap<String, String>): Pair<String, String> {
      if (e !is MongoJoin) {
        val source = source(e)
        val key = source.names.first()
        source.names.forEach { sources[it.lowercase()] = key }
        stages.addAll(source.stages)
        stages.add(obj("\$replaceRoot", obj("newRoot", obj(key, "\$\$ROOT"))))
        return source.collection to source.name
      }
      val collection = join(e.left, stages, sources)
      if ("RIGHT" in e.kind || "FULL" in e.kind) throw unsupported(e.kind, e.kind)
      val right = source(e.right)
      val key = right.names.first()
      val leftKeys = sources.values.distinct()
      val vars = leftKeys.withIndex().associate { (i, k) -> k to "v$i" }
      val inner = sources + right.names.associate { it.lowercase() to key }
      val pipeline = right.stages.toMutableList<Any>()
      pipeline.add(obj("\$replaceRoot", obj("newRoot", obj(key, "\$\$ROOT"))))
      e.condition?.let { pipeline.add(obj("\$match", obj("\$expr", expr(it.expr, Scope(inner, emptyList(), vars))))) }
      val lookup = linkedMapOf<String, Any>("from" to right.name)
      lookup["let"] = vars.entries.associate { (k, v) -> v to "\$$k" }
      lookup["pipeline"] = pipeline
      lookup["as"] = key
      stages.add(obj("\$lookup", lookup))
      stages.add(obj("\$unwind", linkedMapOf("path" to "\$$key", "preserveNullAndEmptyArrays" to Raw(("LEFT" in e.kind).toString()))))
      right.names.forEach { sources[it.lowercase()] = key }
      return collection
    }

    private fun collectionCall(t: MongoTableReference): String {
      val db = t.db?.name ?: t.table.qualifier?.name
      return (if (db != null) "db.getSiblingDB(${json(db)})" else "db") + ".getCollection(${json(t.table.name)})"
    }

    private fun accumulator(f: MongoFunction, scope: Scope): Any {
      if (f.operator == MongoFunctionOperator.COUNT) return obj("\$sum", Raw("1"))
      val arg = f.argumentList.arguments.singleOrNull() as? IMongoHardExpr ?: throw unsupported("aggregate", f.text)
      return obj("\$" + f.operator.operatorName.ifEmpty { f.identifier.name }, expr(arg, scope))
    }

    fun expr(e: IMongoHardExpr, scope: Scope): Any {
      if (e !is MongoLiteral) scope.grouped?.get(norm(e.text))?.let { return it }
      return when (e) {
        is MongoLiteral -> literal(e)
        is MongoColumnReference -> {
          if (scope.grouped != null) throw error(DatabaseBundle.message("MongoTranslator.errors.column.0.must.be.grouped", e.text))
          path(e, scope)
        }
        is MongoOperatorExpr -> operator(e, scope)
        is MongoBetween -> {
          val value = expr(e.expr, scope)
          val between = obj("\$and", listOf(obj("\$gte", listOf(value, expr(e.low, scope))), obj("\$lte", listOf(value, expr(e.high, scope)))))
          if (e.not) obj("\$not", listOf(between)) else between
        }
        is MongoFunction -> {
          if (e.isAggregateCall) throw unsupported("aggregate", e.text)
          val name = "\$" + e.operator.operatorName.ifEmpty { e.identifier.name }
          val args = e.argumentList.arguments
          when {
            args.isNotEmpty() && args.all { it is MongoNamedArgument } ->
              obj(name, args.associate { (it as MongoNamedArgument).identifier.name to expr(it.expr, scope) })
            args.any { it is MongoNamedArgument } -> throw unsupported("arguments", e.text)
            args.size == 1 -> expr(args[0] as IMongoHardExpr, scope).let { obj(name, if (it is List<*>) listOf(it) else it) }
            else -> obj(name, args.map { expr(it as IMongoHardExpr, scope) })
          }
        }
        is MongoLiteralConstructed -> {
          val name = if (e.operator == MongoConstructorOperator.UNKNOWN) e.identifier.name else e.operator.constructorName
          Raw((if (e.withNew) "new " else "") + name + "(" + e.argumentList.arguments.joinToString(", ") { json(literal(it)) } + ")")
        }
        is MongoCollection ->
          // a map literal's entries are named arguments: a document
          if (e.elements.isNotEmpty() && e.elements.all { it is MongoNamedArgument })
            e.elements.associate { (it as MongoNamedArgument).identifier.name to expr(it.expr, scope) }
          else e.elements.map { expr(it as IMongoHardExpr, scope) }
        else -> throw unsupported("expression", e.text)
      }
    }

    private fun path(e: MongoColumnReference, scope: Scope): String {
      val parts = listOfNotNull(e.table?.name) + e.column.parts
      if (scope.sources == null) {
        val rest = if (parts.size > 1 && scope.single.any { it.equals(parts[0], true) }) parts.drop(1) else parts
        return "\$" + rest.joinToString(".")
      }
      val key = if (parts.size > 1) scope.sources[parts[0].lowercase()] else null
      if (key == null) throw error(DatabaseBundle.message("MongoTranslator.errors.column.0.must.be.qualified", e.text))
      val field = (listOf(key) + parts.drop(1)).joinToString(".")
      return scope.vars[key]?.let { "\$\$$it." + parts.drop(1).joinToString(".") } ?: "\$$field"
    }

    private fun operator(e: MongoOperatorExpr, scope: Scope): Any {
      val a = e.operands
      fun all() = a.map { expr(it, scope) }
      fun isNull(x: IMongoHardExpr) = x is MongoLiteral && x.text.equals("NULL", true)
      val comparison = mapOf("=" to "\$eq", "==" to "\$eq", "<>" to "\$ne", "!=" to "\$ne", "<" to "\$lt", ">" to "\$gt",
                             "<=" to "\$lte", ">=" to "\$gte", "AND" to "\$and", "OR" to "\$or", "*" to "\$multiply",
                             "/" to "\$divide", "%" to "\$mod")
      comparison[e.operator]?.let { if (a.size >= 2) return obj(it, all()) }
      return when (e.operator) {
        "+" -> if (a.size == 1) expr(a[0], scope) else obj("\$add", all())
        "-" -> if (a.size == 1) obj("\$multiply", listOf(Raw("-1"), expr(a[0], scope))) else obj("\$subtract", all())
        "NOT" -> obj("\$not", listOf(expr(a[0], scope)))
        // a missing field is less than null, as a null field equals it: both are "null" to SQL
        "IS" -> if (isNull(a[1])) obj("\$lte", listOf(expr(a[0], scope), Raw("null"))) else obj("\$eq", all())
        "IS NOT" -> if (isNull(a[1])) obj("\$gt", listOf(expr(a[0], scope), Raw("null"))) else obj("\$ne", all())
        "IN" -> obj("\$in", listOf(expr(a[0], scope), a.drop(1).map { expr(it, scope) }))
        "NOT IN" -> obj("\$not", listOf(obj("\$in", listOf(expr(a[0], scope), a.drop(1).map { expr(it, scope) }))))
        "LIKE" -> like(e, scope)
        "NOT LIKE" -> obj("\$not", listOf(like(e, scope)))
        else -> throw unsupported(e.operator, e.text)
      }
    }

    /** LIKE with a string pattern: a match of the whole text, {@code %} any run of characters, {@code _} one. */
    private fun like(e: MongoOperatorExpr, scope: Scope): Any {
      val pattern = e.operands.getOrNull(1) as? MongoLiteral
      if (pattern == null || pattern.category != SqlType.Category.STRING) throw unsupported("LIKE", e.text)
      val regex = StringBuilder("^")
      for (c in unquote(pattern.text)) {
        when (c) {
          '%' -> regex.append(".*")
          '_' -> regex.append('.')
          in "\\^$.|?*+()[]{}" -> regex.append('\\').append(c)
          else -> regex.append(c)
        }
      }
      return obj("\$regexMatch", linkedMapOf("input" to expr(e.operands[0], scope), "regex" to regex.append('$').toString(), "options" to "s"))
    }

    private fun literal(e: MongoLiteral): Any = when (e.category) {
      SqlType.Category.STRING -> unquote(e.text).let { if (it.startsWith("$")) obj("\$literal", it) else it }
      SqlType.Category.BOOLEAN -> Raw(e.text.lowercase())
      else -> Raw(if (e.text.equals("NULL", true)) "null" else e.text)
    }

    private fun unsupported(what: String, text: String) =
      error(DatabaseBundle.message("MongoTranslator.errors.0.is.unsupported", if (text.isEmpty() || text == what) what else "$what $text"))

    private fun error(message: String) = MongoTranslationException(message, root.textOffset)
  }

  companion object {
    fun createTranslationPSISyntaxException(error: PsiErrorElement, root: SqlElement): MongoTranslationException =
      MongoTranslationException(DatabaseBundle.message("MongoTranslator.errors.syntax.error", error.errorDescription), error.textOffset)

    fun createTranslationException(message: String, o: PsiElement, root: SqlElement): MongoTranslationException =
      MongoTranslationException(message, o.textOffset)

    fun createTranslationPSIStructureException(o: PsiElement, root: SqlElement): MongoTranslationException =
      MongoTranslationException(DatabaseBundle.message("MongoTranslator.errors.unsupported.structure", o.text), o.textOffset)

    private fun obj(key: String, value: Any): Map<String, Any> = linkedMapOf(key to value)

    private fun unique(name: String, taken: Collection<String>): String =
      if (name !in taken) name else generateSequence(1) { it + 1 }.map { "$name$it" }.first { it !in taken }

    /** Expression text as compared: without white space, in lower case. */
    private fun norm(text: String) = text.filterNot { it.isWhitespace() }.lowercase()

    private fun unquote(text: String) =
      if (text.length >= 2 && text.startsWith("'") && text.endsWith("'")) text.substring(1, text.length - 1).replace("''", "'") else text

    private fun json(value: Any?): String = when (value) {
      is Raw -> value.text
      is String -> buildString {
        append('"')
        for (c in value) {
          when (c) {
            '"' -> append("\\\"")
            '\\' -> append("\\\\")
            '\n' -> append("\\n")
            '\t' -> append("\\t")
            '\r' -> append("\\r")
            else -> if (c < ' ') append(String.format("\\u%04x", c.code)) else append(c)
          }
        }
        append('"')
      }
      is Map<*, *> -> value.entries.joinToString(", ", "{", "}") { json(it.key as String) + ": " + json(it.value) }
      is List<*> -> value.joinToString(", ", "[", "]") { json(it) }
      else -> value.toString()
    }
  }
}
