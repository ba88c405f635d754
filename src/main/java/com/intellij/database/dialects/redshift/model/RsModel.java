package com.intellij.database.dialects.redshift.model;

import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.meta.BasicMetaModel;

import org.jetbrains.annotations.NotNull;

/** A model of an Amazon Redshift cluster. */
public interface RsModel extends BasicModel {
  @NotNull BasicMetaModel<RsModel> getMetaModel();
  /**
   * The single root that the cluster's databases, groups and users hang from.
   */
  @NotNull RsRoot getRoot();
}
