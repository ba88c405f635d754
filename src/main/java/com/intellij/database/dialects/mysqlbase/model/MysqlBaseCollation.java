/*
 * Models a collation under the model's root, carrying its character set and a default-for-charset
 * flag; getRoot returns getParent.
 */
package com.intellij.database.dialects.mysqlbase.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface MysqlBaseCollation extends BasicModNamedElement {
  BasicMetaPropertyId<Boolean> DEFAULT_FOR_CHARSET = BasicMetaPropertyId.create("DefaultForCharset");
  BasicMetaPropertyId<String> CHARSET = BasicMetaPropertyId.create("Charset");
  @Nullable String getCharset();
  void setCharset(String charset);
  /**
   * MysqlBaseCharsetReference.resolve picks the collation where this is true and whose charset
   * matches the reference's charset, ignoring case.
   */
  boolean isDefaultForCharset();
  void setDefaultForCharset(boolean defaultForCharset);
  @Nullable MysqlBaseRoot getParent();
  default @Nullable MysqlBaseRoot getRoot() {
    return getParent();
  }
}
