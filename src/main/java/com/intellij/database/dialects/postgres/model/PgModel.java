/*
 * Top of the PostgreSQL model; its root, PgRoot, parents both databases and roles.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.meta.BasicMetaModel;

import org.jetbrains.annotations.NotNull;

/** A model of a PostgreSQL server. */
public interface PgModel extends BasicModel {
  @NotNull BasicMetaModel<PgModel> getMetaModel();
  /**
   * Non-null by contract, so a model always has a root.
   */
  @NotNull PgRoot getRoot();
}
