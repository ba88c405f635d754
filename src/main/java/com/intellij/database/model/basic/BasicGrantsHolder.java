package com.intellij.database.model.basic;

import com.intellij.database.model.properties.Grants;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;
import java.util.List;

/** An element that keeps the grants given on it and on the objects below it. */
public interface BasicGrantsHolder<G extends Grants.Grant> extends BasicElement {
  /**
   * Never null: a holder with no grants still gives a Kept, whose lookups then return null, not
   * empty collections.
   */
  @NotNull Kept<G> getGrants();

  /** The grants a holder keeps, found by what they are given on or to. */
  interface Kept<G extends Grants.Grant> {
    /** The grants on {@code target}; null when the holder keeps none of its. */
    @Nullable Collection<G> grantsFor(@NotNull BasicElement target);

    /** The grants given to {@code grantee}; null when there are none. */
    @Nullable Collection<G> grantsForGrantee(@NotNull BasicElement grantee);

    /** The grants on {@code target}, one list per grantee; null when there are none. */
    @Nullable Iterable<List<G>> grantsForByGrantee(@NotNull BasicElement target);
  }
}
