package com.intellij.database.dialects.oracle;

import com.intellij.database.model.ObjectKind;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The object that a statement creates or alters: its kind, name and, where the statement names it, schema. */
public final class ObjectInfo {
  private final ObjectKind myKind;
  private final String mySchemaName;
  private final String myObjectName;

  /**
   * Only this package builds these. A null schema means the statement named the object without
   * one.
   */
  ObjectInfo(@NotNull ObjectKind kind, @Nullable String schemaName, @NotNull String objectName) {
    myKind = kind;
    mySchemaName = schemaName;
    myObjectName = objectName;
  }

  public @NotNull ObjectKind getKind() {
    return myKind;
  }

  public @Nullable String getSchemaName() {
    return mySchemaName;
  }

  public @NotNull String getObjectName() {
    return myObjectName;
  }
}
