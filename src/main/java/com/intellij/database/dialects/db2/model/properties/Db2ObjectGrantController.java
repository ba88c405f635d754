package com.intellij.database.dialects.db2.model.properties;

import com.intellij.database.model.properties.Grants;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/** Knows the object grants of Db2 models. */
public final class Db2ObjectGrantController {
  public static final Db2ObjectGrantController INSTANCE = new Db2ObjectGrantController();

  private final Grants<Db2ObjectGrant> myNoGrants = new Grants<>(List.of());

  private Db2ObjectGrantController() {
  }

  /** The grants of an element that has none, shared by all such elements. */
  public @NotNull Grants<Db2ObjectGrant> getNoGrants() {
    return myNoGrants;
  }
}
