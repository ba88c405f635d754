package com.intellij.sql.dialects.postgres.psi.stubs;

import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlDefinitionStubElementType;
import org.jetbrains.annotations.NotNull;

/** The type of a PostgreSQL CREATE FUNCTION or PROCEDURE: the type of the reference that names the routine. */
public class PgRoutineStubElementType extends SqlDefinitionStubElementType {
  /**
   * targetReferenceType is the element type of the reference naming the routine, and it is passed
   * up unchanged.
   */
  public PgRoutineStubElementType(@NotNull String debugName, @NotNull SqlReferenceElementType targetReferenceType) {
    super(debugName, targetReferenceType);
  }
}
