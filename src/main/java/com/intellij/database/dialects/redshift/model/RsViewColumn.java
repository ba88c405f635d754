/*
 * Describes a column of a Redshift view. getView is the parent under another name, so both return
 * the same view or null.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.model.basic.BasicModViewColumn;

import org.jetbrains.annotations.Nullable;

public interface RsViewColumn extends PgBaseLikeColumn, BasicModViewColumn {
  @Nullable RsView getParent();
  @Nullable RsSchema getSchema();
  default @Nullable RsView getView() {
    return getParent();
  }
}
