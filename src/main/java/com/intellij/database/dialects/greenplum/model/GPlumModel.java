/*
 * Ties a Greenplum model to its meta model and its root, both declared non-null.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.meta.BasicMetaModel;

import org.jetbrains.annotations.NotNull;

/** A model of a Greenplum server. */
public interface GPlumModel extends BasicModel {
  @NotNull BasicMetaModel<GPlumModel> getMetaModel();
  @NotNull GPlumRoot getRoot();
}
