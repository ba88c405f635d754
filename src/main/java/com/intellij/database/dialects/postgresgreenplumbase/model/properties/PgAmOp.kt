/*
 * Holds one access-method operator entry and round-trips it through a six-field string separated
 * by '|'. The String constructor splits and parses that string, and serialize writes the fields
 * back in the same order. escapeAm and unescapeAm keep a '|' inside a signature from splitting a
 * field. equals and hashCode compare all six fields.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model.properties

import com.intellij.database.util.DbUtil
import com.intellij.openapi.util.NlsSafe
import com.intellij.util.text.nullize

class PgAmOp(val id: Long,
             val strategy: Int,
             val opId: Long,
             opSig: @NlsSafe String,
             val sortFamilyId: Long,
             sortFamily: @NlsSafe String?) {
  val opSig: @NlsSafe String = DbUtil.intern(opSig)
  val sortFamily: @NlsSafe String? = DbUtil.intern(sortFamily)

  constructor(serialized: String) : this(serialized.split('|'))

  /**
   * An empty or absent id field becomes Long.MIN_VALUE, which nullizeId writes back as an empty
   * field. An absent opSig becomes empty text, while an empty sortFamily becomes null.
   */
  private constructor(split: List<String>) : this(
    split.getOrNull(0)?.nullize()?.toLong() ?: Long.MIN_VALUE,
    split.getOrNull(1)?.toInt() ?: 0,
    split.getOrNull(2)?.nullize()?.toLong() ?: Long.MIN_VALUE,
    split.getOrNull(3)?.unescapeAm() ?: "",
    split.getOrNull(4)?.nullize()?.toLong() ?: Long.MIN_VALUE,
    split.getOrNull(5)?.nullize()?.unescapeAm()
  )

  /**
   * For example, id Long.MIN_VALUE, strategy 1, opId 42, opSig "a|b", sortFamilyId 7 and
   * sortFamily null give "|1|42|a&vert;b|7|". Split keeps the trailing empty field, so this parses
   * back to an equal object. A sortFamily of "" reads back as null.
   */
  fun serialize(): String =
    "${id.nullizeId()}|$strategy|${opId.nullizeId()}|${opSig.escapeAm()}|${sortFamilyId.nullizeId()}|${(sortFamily ?: "").escapeAm()}"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PgAmOp) return false

    if (id != other.id) return false
    if (strategy != other.strategy) return false
    if (opId != other.opId) return false
    if (sortFamilyId != other.sortFamilyId) return false
    if (opSig != other.opSig) return false
    if (sortFamily != other.sortFamily) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + strategy
    result = 31 * result + opId.hashCode()
    result = 31 * result + sortFamilyId.hashCode()
    result = 31 * result + opSig.hashCode()
    result = 31 * result + (sortFamily?.hashCode() ?: 0)
    return result
  }
}
