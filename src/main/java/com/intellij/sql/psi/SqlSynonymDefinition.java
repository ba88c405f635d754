package com.intellij.sql.psi;

import com.intellij.database.model.DasObject;
import org.jetbrains.annotations.Nullable;

/** A statement that defines a synonym of another object. */
public interface SqlSynonymDefinition extends SqlElement, DasObject {
  /** The reference to the object the synonym stands for. */
  @Nullable SqlReferenceExpression getTargetReference();
}
