/*
 * Narrows the model's meta-model and root to Db2 types, so callers reach the Db2Root tree without
 * casting.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.meta.BasicMetaModel;

import org.jetbrains.annotations.NotNull;

/** A model of a Db2 database. */
public interface Db2Model extends BasicModel {
  @NotNull BasicMetaModel<Db2Model> getMetaModel();
  @NotNull Db2Root getRoot();
}
