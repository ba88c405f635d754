/*
 * Extends the base routine with a float cost and two boolean flags, leakproof and strict, each
 * under its own property id.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseRoutine;
import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface PgGPlumBaseRoutine extends PgBaseRoutine {
  /**
   * Primitive types throughout, so none of these getters can report an unset value.
   */
  BasicMetaPropertyId<Float> COST = BasicMetaPropertyId.create("Cost");
  BasicMetaPropertyId<Boolean> LEAKPROOF = BasicMetaPropertyId.create("Leakproof");
  BasicMetaPropertyId<Boolean> STRICT = BasicMetaPropertyId.create("Strict");
  float getCost();
  void setCost(float val);
  boolean isLeakproof();
  void setLeakproof(boolean val);
  boolean isStrict();
  void setStrict(boolean val);
}
