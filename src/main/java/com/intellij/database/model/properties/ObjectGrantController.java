package com.intellij.database.model.properties;

import org.jetbrains.annotations.NotNull;

/** Knows the grants on the objects of one DBMS's model. */
public interface ObjectGrantController<G extends Grants.Grant> {
  /** The grants of an element that has none, shared by all such elements. */
  @NotNull Grants<G> getNoGrants();
}
