/*
 * Adds an options list to a table-or-view element. It is the parent of the materialized view
 * interface, which inherits the options from it.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgGPlumBaseLikeMatTable extends BasicModTableOrView {
  BasicMetaPropertyId<List<String>> OPTIONS = BasicMetaPropertyId.create("Options");
  @NotNull List<String> getOptions();
  void setOptions(List<String> options);
}
