/*
 * A synonym of the HSQLDB model whose schema is the schema that holds it.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModSynonym;

import org.jetbrains.annotations.Nullable;

public interface HsqlSynonym extends BasicModSynonym {
  @Nullable HsqlSchema getParent();
  @Override
  default @Nullable HsqlSchema getSchema() {
    return getParent();
  }
}
