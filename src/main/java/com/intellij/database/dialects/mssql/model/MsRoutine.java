/*
 * A stored routine in a schema. Its arguments and result columns come as positioned, named
 * families, and its source may be encrypted through MsSourceAware. A nullable routine type records
 * which kind of routine it is.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.dialects.mssql.model.properties.MsRoutineType;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MsRoutine extends BasicModRoutine, MsMajorObject, MsSourceAware {
  BasicMetaPropertyId<MsRoutineType> ROUTINE_TYPE = BasicMetaPropertyId.create("RoutineType");
  @NotNull ModPositioningNamingFamily<? extends MsArgument> getArguments();
  @NotNull ModPositioningNamingFamily<? extends MsRoutineColumn> getColumns();
  @Nullable MsSchema getParent();
  @Nullable MsRoutineType getRoutineType();
  void setRoutineType(MsRoutineType routineType);
  /**
   * Makes the inherited schema accessor return the parent schema, so the two never differ.
   */
  @Override
  default @Nullable MsSchema getSchema() {
    return getParent();
  }
}
