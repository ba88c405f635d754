/*
 * Adds a fire mode to a trigger, a non-null PgFireMode value stored under the FireMode id. Rules
 * extend this interface and share it.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgFireMode;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;

public interface PgGPlumBaseLikeTrigger extends BasicModTrigger {
  BasicMetaPropertyId<PgFireMode> FIRE_MODE = BasicMetaPropertyId.create("FireMode");
  @NotNull PgFireMode getFireMode();
  void setFireMode(@NotNull PgFireMode fireMode);
}
