/*
 * Declares an ordinary Exasol schema under a database, holding families of routines, scripts,
 * tables and views. Its parent is declared not null, and getDatabase returns it directly instead
 * of using the cast in ExaLikeSchema.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExaSchema extends ExaLikeSchema {
  @Nullable ExaGrantee getOwner();
  @NotNull ExaDatabase getParent();
  @NotNull ModNamingIdentifyingFamily<? extends ExaRoutine> getRoutines();
  @NotNull ModNamingIdentifyingFamily<? extends ExaScript> getScripts();
  @NotNull ModNamingIdentifyingFamily<? extends ExaTable> getTables();
  @NotNull ModNamingIdentifyingFamily<? extends ExaView> getViews();
  @Override
  default @Nullable ExaDatabase getDatabase() {
    return getParent();
  }
}
