package com.intellij.database.dialects.mssql.model.properties;

import com.intellij.database.model.properties.Grants;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/** Knows the object grants of SQL Server models. */
public final class MsObjectGrantController {
  public static final MsObjectGrantController INSTANCE = new MsObjectGrantController();

  /**
   * Built once. List.of() can't be changed, so every element without grants gets this same
   * instance.
   */
  private final Grants<MsObjectGrant> myNoGrants = new Grants<>(List.of());

  private MsObjectGrantController() {
  }

  /** The grants of an element that has none, shared by all such elements. */
  public @NotNull Grants<MsObjectGrant> getNoGrants() {
    return myNoGrants;
  }
}
