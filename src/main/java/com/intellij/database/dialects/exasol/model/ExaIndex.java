/*
 * Declares an Exasol table index, held under its table, with a global flag. By default the
 * name-quoting, scripting and surrogate flags are fixed at false, and each matching setter does
 * nothing. Unless an implementation overrides these defaults, a value written through them is
 * never read back.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExaIndex extends BasicModIndex, BasicModIdentifiedElement {
  BasicMetaPropertyId<Boolean> GLOBAL = BasicMetaPropertyId.create("Global");
  boolean isGlobal();
  void setGlobal(boolean global);
  @Nullable ExaTable getParent();
  @Nullable ExaSchema getSchema_2();
  default @Nullable ExaTable getTable() {
    return getParent();
  }
  /** An Exasol index has no name of its own: it is found by its object id. */
  @Override
  default boolean isNameQuoted() {
    return false;
  }
  @Override
  default void setNameQuoted(boolean nameQuoted) {
  }
  @Override
  default boolean isNameScripted() {
    return false;
  }
  @Override
  default void setNameScripted(boolean nameScripted) {
  }
  @Override
  default boolean isNameSurrogate() {
    return false;
  }
  @Override
  default void setNameSurrogate(boolean nameSurrogate) {
  }
  /**
   * Comments are not kept either by default: getComment returns null and setComment drops its
   * argument, as setName does.
   */
  @Override
  default @Nullable String getComment() {
    return null;
  }
  @Override
  default void setComment(@Nullable String comment) {
  }
  @Override
  default void setName(@NotNull String name) {
  }
}
