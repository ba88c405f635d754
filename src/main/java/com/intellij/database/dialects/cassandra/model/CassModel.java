package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.basic.BasicModel;

import org.jetbrains.annotations.NotNull;

/** A model of an Apache Cassandra cluster: keyspaces as schemas, roles. */
public interface CassModel extends BasicModel {
  /**
   * Narrowed, so the roles and keyspaces are reachable without casts.
   */
  @Override @NotNull CassRoot getRoot();
}
