package com.intellij.database.dialects.mysqlbase.generator.producers

import com.intellij.database.dialects.base.generator.ElementProducer
import com.intellij.database.dialects.mysqlbase.model.MysqlBasePartition
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable

/**
 * One statement that turns a table's range or list partitions into the target's: [olds] dropped (no [news]), [news] added
 * (no [olds]), or [olds] reorganized into [news], which keeps their rows. [owner], a partition of either side, is the one whose
 * producer writes it: the first partition added, else the first old one dropped or changed.
 */
internal class PartitionStep(val owner: MysqlBasePartition, val olds: List<MysqlBasePartition>, val news: List<MysqlBasePartition>) {
  fun write(producer: ElementProducer<*>) = with(producer) {
    // Every partition of one step belongs to one table, so the first one names it.
    if (news.isEmpty()) newCoding { alterTable(olds[0].table) + "drop partition" + olds.joinToString(", ") { quote(it) ?: it.name } }
    else if (olds.isEmpty()) newCoding {
      alterTable(news[0].table) + "add partition" - " ("
      partitionDefinitions(producer, news)
    }
    else newCoding {
      alterTable(olds[0].table) + "reorganize partition" + olds.joinToString(", ") { quote(it) ?: it.name } + "into" - " ("
      partitionDefinitions(producer, news)
    }
  }
}

/**
 * Writes the steps of [partition]'s table that [partition] owns ([PartitionStep.owner]); false where the table isn't
 * partitioned by range or list on both sides, by the same method, and the caller writes the partition alone.
 */
internal fun ElementProducer<*>.writePartitionSteps(partition: MysqlBasePartition): Boolean {
  val table = partition.table ?: return false
  // A table may be the source or the target of its pair, so from and to are found from either
  // side.
  val from = context.bySource[table]?.let { table } ?: context.byTarget[table]?.sourceElement
  val to = context.bySource[table]?.targetElement ?: context.byTarget[table]?.let { table }
  val steps = partitionSteps(from as? MysqlBaseTable ?: return false, to as? MysqlBaseTable ?: return false) ?: return false
  // Each producer of a partition of the table works out the same steps and writes only those it
  // owns, so each statement is written once.
  steps.filter { it.owner === partition }.forEach { it.write(this) }
  return true
}

/** The steps from [from]'s partitions to [to]'s, or null where neither range nor list partitioning stays. */
internal fun partitionSteps(from: MysqlBaseTable, to: MysqlBaseTable): List<PartitionStep>? {
  val method = from.partitionMethod?.trim()?.lowercase()
  // `range` and `range columns` differ here, so a change between them gives null.
  if (!partitionRequiresCondition(method) || method != to.partitionMethod?.trim()?.lowercase()) return null
  val olds = from.partitions.sortedBy { it.position }
  val news = to.partitions.sortedBy { it.position }
  // method isn't null here, since partitionRequiresCondition is false for null.
  val steps = if (method!!.startsWith("range")) rangeSteps(olds, news) else listSteps(olds, news)
  // A one-to-one step with the same name and the same bound or values changes nothing, so it is
  // left out.
  return steps.filter { s ->
    s.olds.size != 1 || s.news.size != 1 || s.olds[0].name != s.news[0].name || !samePartition(s.olds[0], s.news[0], method)
  }
}

/**
 * Range partitions: the old ones below the target's first range are dropped with their rows (the oldest range retired, as
 * a rolling window does); the others are cut into runs that end at a bound both sides have, and each run that changes is
 * reorganized into the target's partitions of that run. The target's first range starts where it started before when that
 * partition stays, else after the old first one when that one goes and ends below it.
 */
private fun rangeSteps(olds: List<MysqlBasePartition>, news: List<MysqlBasePartition>): List<PartitionStep> {
  val steps = mutableListOf<PartitionStep>()
  val newNames = news.map { it.name }.toSet()
  val first = news.firstOrNull()
  // This is the target's first partition among the old ones, or -1 when it is new.
  val kept = olds.indexOfFirst { it.name == first?.name }
  val retired = when {
    first == null -> emptyList()
    // With old p0, p1, p2, p3 and new p2, p3, p4, kept is 2 and neither p0 nor p1 stays, so each
    // is dropped on its own.
    kept > 0 && olds.take(kept).none { it.name in newNames } -> olds.take(kept)
    // With old p0 < 10 and p1 < 20 and new q1 < 20, p0 goes because 10 < 20, and p1 then pairs
    // with q1.
    kept < 0 && olds.size > 1 && olds[0].name !in newNames && compareBounds(olds[0].value, first.value) < 0 -> olds.take(1)
    else -> emptyList()
  }
  retired.forEach { steps.add(PartitionStep(it, listOf(it), emptyList())) }
  val rest = olds.drop(retired.size)
  var i = 0
  var j = 0
  // A run starts with one partition from each side and grows the side with the lower bound until
  // the bounds meet. With old bounds 10, 20, 30 and new 20, 30, the runs are [10, 20]→[20] and
  // [30]→[30].
  while (i < rest.size || j < news.size) {
    val o = mutableListOf<MysqlBasePartition>()
    val n = mutableListOf<MysqlBasePartition>()
    if (i < rest.size) o.add(rest[i++])
    if (j < news.size) n.add(news[j++])
    while (o.isNotEmpty() && n.isNotEmpty()) {
      val c = compareBounds(o.last().value, n.last().value)
      if (c == 0) break
      // When the side that needs to grow has no partitions left, the run ends with unequal bounds.
      if (c < 0 && i < rest.size) o.add(rest[i++]) else if (c > 0 && j < news.size) n.add(news[j++]) else break
    }
    steps.add(PartitionStep(owner(o, n), o, n))
  }
  return steps
}

/**
 * List partitions: the old and new ones that share a name or a value make a group, with the old ones between, reorganized in
 * one statement.
 */
private fun listSteps(olds: List<MysqlBasePartition>, news: List<MysqlBasePartition>): List<PartitionStep> {
  val all = olds + news
  val group = IntArray(all.size) { it }
  // The group of a partition is found by its root, and the path is shortened on the way.
  fun root(k: Int): Int = if (group[k] == k) k else root(group[k]).also { group[k] = it }
  for (a in olds.indices) for (b in news.indices) {
    val o = olds[a]
    val n = news[b]
    // A new partition's entry sits after all the old ones, at olds.size + b.
    if (o.name == n.name || listValues(o.value).any { it in listValues(n.value) }) group[root(a)] = root(olds.size + b)
  }
  // a statement reorganizes consecutive partitions: the old ones between a group's join it
  for (a in olds.indices) for (b in a + 1 until olds.size) if (root(a) == root(b)) for (k in a + 1 until b) group[root(k)] = root(a)
  // A group with only new partitions becomes an add, and one with only old partitions becomes a
  // drop.
  return all.indices.groupBy { root(it) }.values.map { g ->
    val o = g.filter { it < olds.size }.map { all[it] }
    val n = g.filter { it >= olds.size }.map { all[it] }
    PartitionStep(owner(o, n), o, n)
  }
}

/** The first partition added, else the first old one that goes or changes. */
private fun owner(olds: List<MysqlBasePartition>, news: List<MysqlBasePartition>): MysqlBasePartition =
  news.firstOrNull { n -> olds.none { it.name == n.name } } ?: olds.firstOrNull { o -> news.none { it.name == o.name && it.value == o.value } }
  ?: olds.firstOrNull() ?: news[0]

private fun samePartition(a: MysqlBasePartition, b: MysqlBasePartition, method: String): Boolean =
  if (method.startsWith("list")) listValues(a.value).toSet() == listValues(b.value).toSet() else compareBounds(a.value, b.value) == 0

/** The values of a list partition (or tuples, for several columns), split at the commas outside quotes and parentheses. */
private fun listValues(value: String?): List<String> = splitTopLevel(value ?: "").map { it.replace(" ", "").lowercase() }

private fun splitTopLevel(s: String): List<String> {
  val parts = mutableListOf<String>()
  var depth = 0
  var quote: Char? = null
  var start = 0
  s.forEachIndexed { k, c ->
    when {
      // Inside quotes, commas and parentheses don't split. A doubled quote closes and reopens the
      // quote, so 'a''b' stays one part.
      quote != null -> if (c == quote) quote = null
      c == '\'' || c == '"' -> quote = c
      c == '(' -> depth++
      c == ')' -> depth--
      c == ',' && depth == 0 -> { parts.add(s.substring(start, k).trim()); start = k + 1 }
    }
  }
  parts.add(s.substring(start).trim())
  // An empty string gives an empty list.
  return parts.filter { it.isNotEmpty() }
}

/** Range bounds compared column by column: MAXVALUE above all, numbers as numbers, other values as their text. */
private fun compareBounds(a: String?, b: String?): Int {
  // "(10,'x')" gives "10" and "'x'".
  val x = splitTopLevel(a?.removeSurrounding("(", ")") ?: "")
  val y = splitTopLevel(b?.removeSurrounding("(", ")") ?: "")
  for (k in 0 until maxOf(x.size, y.size)) {
    val c = compareBound(x.getOrNull(k), y.getOrNull(k))
    if (c != 0) return c
  }
  return 0
}

private fun compareBound(a: String?, b: String?): Int {
  // A missing column counts as MAXVALUE, so compareBounds("(1)", "(1,5)") is above 0.
  val maxA = a == null || a.equals("maxvalue", true)
  val maxB = b == null || b.equals("maxvalue", true)
  if (maxA || maxB) return if (maxA == maxB) 0 else if (maxA) 1 else -1
  val p = a!!.toBigDecimalOrNull()
  val q = b!!.toBigDecimalOrNull()
  // Non-numbers are compared as text without their quotes and with case, so 'a' < 'b' and 'B' <
  // 'a'.
  return if (p != null && q != null) p.compareTo(q) else a.trim('\'', '"').compareTo(b.trim('\'', '"'))
}
