package com.intellij.database.dialects.mysqlbase.model.properties

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseCollation
import com.intellij.database.model.NameValueConsumer
import com.intellij.database.model.basic.BasicElement
import com.intellij.database.model.meta.BasicMetaReference
import com.intellij.database.model.meta.BasicMetaReferenceId
import com.intellij.database.model.properties.BasicReference

/**
 * A collation named by its character set (CHARSET x with no COLLATE): it resolves to the collation
 * that the server's root marks as the default of that character set.
 */
class MysqlBaseCharsetReference private constructor(val charset: String) : BasicReference {
  override fun resolve(owner: BasicElement, meta: BasicMetaReference<*, *>): BasicElement? {
    // Climb to the topmost element, because collations are only found among the root's children.
    var root: BasicElement = owner
    while (true) root = root.parent ?: break
    // Character set names match ignoring case, so utf8mb4 matches UTF8MB4. If several collations
    // are marked default, the first one found wins; if none is, the result is null.
    return root.children.find { it is MysqlBaseCollation && it.isDefaultForCharset && charset.equals(it.charset, true) }
  }

  /**
   * There is nothing to shorten, since the character set name is the whole reference.
   */
  override fun simplify(owner: BasicElement, meta: BasicMetaReference<*, *>): BasicReference = this

  /** Written as the character set's name. */
  override fun exportProperties(id: BasicMetaReferenceId<*>, consumer: NameValueConsumer<String>) {
    consumer.accept(id.name, charset)
  }

  override fun isPortable(): Boolean = true

  companion object {
    /** The reference to the default collation of [charset]; null for no character set. */
    @JvmStatic
    fun <T> create(charset: String?): MysqlBaseCharsetReference? = charset?.let { MysqlBaseCharsetReference(it) }
  }
}
