package com.intellij.sql.psi;

import com.intellij.database.model.PsiObject;
import org.jetbrains.annotations.Nullable;

/** A statement that defines a table or a view. */
public interface SqlTableDefinition extends SqlElement, PsiObject {
  /** The query of a view (or of CREATE TABLE … AS); null when there is none or it isn't parsed. */
  @Nullable SqlQueryExpression getQueryExpression();
}
