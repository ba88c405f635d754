package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlReferenceElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The type of a statement that defines an object which an index of SQL files may keep as a stub
 * (the index is the host's): the type of the reference that names the defined object.
 */
public class SqlDefinitionStubElementType extends SqlCompositeElementType implements SqlNamedStubElementType<Object, Object> {
  /**
   * Null for a statement that names no object.
   */
  private final SqlReferenceElementType myTargetReferenceType;

  public SqlDefinitionStubElementType(@NotNull String debugName, @Nullable SqlReferenceElementType targetReferenceType) {
    // The debug name is the name the type is registered under.
    super(debugName);
    myTargetReferenceType = targetReferenceType;
  }

  /** The type of the reference that names the defined object; null for a statement that names none (a user mapping). */
  @Override
  public SqlReferenceElementType getTargetReferenceType() {
    return myTargetReferenceType;
  }
}
