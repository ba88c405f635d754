/*
 * Narrows the generic model so that its meta model and its root are the Oracle types.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.meta.BasicMetaModel;

import org.jetbrains.annotations.NotNull;

/** A model of an Oracle database. */
public interface OraModel extends BasicModel {
  @NotNull BasicMetaModel<OraModel> getMetaModel();
  @NotNull OraRoot getRoot();
}
