package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlReferenceElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.Function;

/** The type of an ALTER statement: the type of the reference to the object it alters. */
public class SqlAlterStatementStubElementType extends SqlDefinitionStubElementType {
  /**
   * The target reference type is the type of the reference to the altered object.
   */
  public SqlAlterStatementStubElementType(@NotNull String debugName, @Nullable SqlReferenceElementType targetReferenceType) {
    super(debugName, targetReferenceType);
  }

  /** Makes the type of a name, for the registry. */
  public static Function<String, SqlAlterStatementStubElementType> factory(@Nullable SqlReferenceElementType targetReferenceType) {
    // Each call of the function makes a new type carrying targetReferenceType.
    return name -> new SqlAlterStatementStubElementType(name, targetReferenceType);
  }
}
