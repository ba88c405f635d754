package com.intellij.database.model;

import com.intellij.database.model.basic.BasicModel;
import org.jetbrains.annotations.NotNull;

/** A data source as its model shows it: the id that tells it from the others and what was read of its database. */
public interface DasDataSource {
  @NotNull String getUniqueId();

  @NotNull BasicModel getModel();
}
