/*
 * Narrows the model's meta-model and root to CockroachDB types; unlike the elements' parents,
 * getRoot is declared non-null.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.meta.BasicMetaModel;

import org.jetbrains.annotations.NotNull;

/** A model of a CockroachDB cluster. */
public interface CRoachModel extends BasicModel {
  @NotNull BasicMetaModel<CRoachModel> getMetaModel();
  @NotNull CRoachRoot getRoot();
}
