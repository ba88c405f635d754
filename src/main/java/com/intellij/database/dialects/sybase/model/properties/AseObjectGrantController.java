package com.intellij.database.dialects.sybase.model.properties;

import com.intellij.database.model.properties.Grants;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/** Knows the object grants of Sybase ASE models. */
public final class AseObjectGrantController {
  public static final AseObjectGrantController INSTANCE = new AseObjectGrantController();

  private final Grants<AseObjectGrant> myNoGrants = new Grants<>(List.of());

  private AseObjectGrantController() {
  }

  /** The grants of an element that has none, shared by all such elements. */
  public @NotNull Grants<AseObjectGrant> getNoGrants() {
    return myNoGrants;
  }
}
