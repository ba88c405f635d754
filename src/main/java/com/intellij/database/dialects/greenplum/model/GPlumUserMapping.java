/*
 * Declares a user mapping held by a foreign server, with options given as varargs strings;
 * getForeignServer returns the parent, which may be null.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseUserMapping;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumUserMapping extends PgGPlumBaseUserMapping, BasicModIdentifiedElement {
  @Nullable GPlumForeignServer getParent();
  void setOptions(String... options);
  default @Nullable GPlumForeignServer getForeignServer() {
    return getParent();
  }
}
