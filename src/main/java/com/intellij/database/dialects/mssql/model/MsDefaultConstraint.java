/*
 * A default constraint of a stored table, which keeps the text of its default expression as a
 * nullable string.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface MsDefaultConstraint extends BasicModConstraint, MsSchemaObject {
  /**
   * Created from the same name that getDefaultExpression and setDefaultExpression carry.
   */
  BasicMetaPropertyId<String> DEFAULT_EXPRESSION = BasicMetaPropertyId.create("DefaultExpression");
  @Nullable String getDefaultExpression();
  void setDefaultExpression(String defaultExpression);
  @Nullable MsStoredTable getParent();
  /**
   * Returns getParent unchanged, so it is null exactly when the constraint has no parent.
   */
  default @Nullable MsStoredTable getStoredTable() {
    return getParent();
  }
}
