/*
 * Types an SQLite model so that its meta model and its root, the SqliteRoot database element, are
 * the SQLite ones.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.meta.BasicMetaModel;

import org.jetbrains.annotations.NotNull;

/** A model of an SQLite database. */
public interface SqliteModel extends BasicModel {
  @NotNull BasicMetaModel<SqliteModel> getMetaModel();
  @NotNull SqliteRoot getRoot();
}
