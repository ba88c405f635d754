/*
 * Exposes an H2 synonym's target as a table name plus an optional schema name, both held in one
 * name reference. The table name is that reference's name, and the schema is the first of its
 * names when it holds more than one.
 */
package com.intellij.database.dialects.h2.model;

import java.util.List;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.BasicNameReference;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSynonym;

import org.jetbrains.annotations.Nullable;

public interface H2Synonym extends BasicModSynonym, BasicModIdentifiedElement {
  /** The name of the table or view the synonym stands for. */
  default @Nullable String getRefTableName() {
    BasicReference ref = getTargetObjectRef();
    return ref == null ? null : ref.getName();
  }
  default void setRefTableName(@Nullable String refTableName) {
    setTargetObjectRef(BasicNameReference.create(refTableName));
  }
  /** The schema of the target; the synonym's own schema when it is left out. */
  default @Nullable String getRefTableSchemaName() {
    // For example, names [PUBLIC, T] give PUBLIC, while [T] alone, or a reference of another kind,
    // gives null.
    return getTargetObjectRef() instanceof BasicNameReference ref && ref.getNames().size() > 1 ? ref.getNames().get(0) : null;
  }
  default void setRefTableSchemaName(@Nullable String schemaName) {
    String name = getRefTableName();
    // Does nothing until a table name is set, so set the name before the schema; a null schema
    // leaves the bare name.
    if (name != null) setTargetObjectRef(BasicNameReference.create(schemaName == null ? List.of(name) : List.of(schemaName, name)));
  }
  @Nullable H2Schema getParent();
  @Override @Nullable H2LikeTable getTargetObject();
  @Override
  default @Nullable H2Schema getSchema() {
    return getParent();
  }
}
