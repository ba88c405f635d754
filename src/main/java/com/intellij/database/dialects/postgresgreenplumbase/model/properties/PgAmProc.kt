/*
 * Holds one access-method support procedure entry, with its left and right data types, and
 * round-trips it through a six-field string separated by '|'. The String constructor parses the
 * fields in the order serialize writes them. Both data types pass through DataTypeFactory and are
 * escaped with escapeAm so they fit in a single field. equals and hashCode cover all six fields.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model.properties

import com.intellij.database.model.DataType
import com.intellij.database.model.properties.DataTypeFactory
import com.intellij.database.util.DbUtil
import com.intellij.util.text.nullize

class PgAmProc(val id: Long,
               val supportNum: Int,
               val left: DataType,
               val right: DataType,
               val procId: Long,
               procSig: String?) {
  /**
   * Only the constructor argument goes through DbUtil.intern; a later assignment to this var is
   * stored as given.
   */
  var procSig: String? = DbUtil.intern(procSig)

  constructor(serialized: String) : this(serialized.split('|'))

  /**
   * Fields 2 and 3 are unescaped before DataTypeFactory.deserialize. Only an absent field yields
   * DataType.UNKNOWN; an empty one is still passed to the factory. An empty procSig field becomes
   * null.
   */
  private constructor(split: List<String>) : this(
    split.getOrNull(0)?.nullize()?.toLong() ?: Long.MIN_VALUE,
    split.getOrNull(1)?.toInt() ?: 0,
    split.getOrNull(2)?.let { DataTypeFactory.deserialize(it.unescapeAm()) } ?: DataType.UNKNOWN,
    split.getOrNull(3)?.let { DataTypeFactory.deserialize(it.unescapeAm()) } ?: DataType.UNKNOWN,
    split.getOrNull(4)?.nullize()?.toLong() ?: Long.MIN_VALUE,
    split.getOrNull(5)?.nullize()?.unescapeAm()
  )

  /**
   * The serialized types are escaped so that a '|' in their text cannot shift every later field
   * when split. A null procSig is written as an empty field.
   */
  fun serialize(): String = "${id.nullizeId()}|$supportNum|${DataTypeFactory.serialize(left).escapeAm()}|${DataTypeFactory.serialize(right).escapeAm()}|${procId.nullizeId()}|${(procSig ?: "").escapeAm()}"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PgAmProc) return false

    if (id != other.id) return false
    if (supportNum != other.supportNum) return false
    if (left != other.left) return false
    if (right != other.right) return false
    if (procId != other.procId) return false
    if (procSig != other.procSig) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + supportNum
    result = 31 * result + left.hashCode()
    result = 31 * result + right.hashCode()
    result = 31 * result + procId.hashCode()
    result = 31 * result + (procSig?.hashCode() ?: 0)
    return result
  }
}
