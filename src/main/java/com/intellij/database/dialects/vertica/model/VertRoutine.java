/*
 * A Vertica routine in a schema, with positioned arguments and four extra properties: routine
 * type, library name, language and class name. Each property has an id for access by id, plus a
 * getter and setter.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.dialects.vertica.model.properties.VertRoutineType;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VertRoutine extends BasicModRoutine, BasicModIdentifiedElement {
  /**
   * ROUTINE_TYPE carries the VertRoutineType enum; the other three ids carry plain strings.
   */
  BasicMetaPropertyId<VertRoutineType> ROUTINE_TYPE = BasicMetaPropertyId.create("RoutineType");
  BasicMetaPropertyId<String> LIBRARY_NAME = BasicMetaPropertyId.create("LibraryName");
  BasicMetaPropertyId<String> LANGUAGE = BasicMetaPropertyId.create("Language");
  BasicMetaPropertyId<String> CLASS_NAME = BasicMetaPropertyId.create("ClassName");
  @NotNull ModPositioningNamingFamily<? extends VertRoutineArgument> getArguments();
  @Nullable String getClassName();
  void setClassName(String className);
  @Nullable String getLanguage();
  void setLanguage(String language);
  @Nullable String getLibraryName();
  void setLibraryName(String libraryName);
  @Nullable VertSchema getParent();
  @NotNull VertRoutineType getRoutineType();
  void setRoutineType(VertRoutineType routineType);
  @Override
  default @Nullable VertSchema getSchema() {
    return getParent();
  }
}
