package com.intellij.database.dialects.postgresbase.model.properties;

import com.intellij.database.model.properties.Grants;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/** Makes the grants values of the PostgreSQL-like models. */
public final class PgObjectGrantController {
  public static final PgObjectGrantController INSTANCE = new PgObjectGrantController();

  private final Grants<PgObjectGrant> myNoGrants = new Grants<>(List.of());

  private PgObjectGrantController() {
  }

  /** The empty grants value, the default of every grants holder. */
  public @NotNull Grants<PgObjectGrant> getNoGrants() {
    return myNoGrants;
  }
}
