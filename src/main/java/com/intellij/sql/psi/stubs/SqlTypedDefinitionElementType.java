package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlReferenceElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.Function;

/** The type of a statement that defines a type (an alias type, a table type). */
public class SqlTypedDefinitionElementType extends SqlDefinitionStubElementType {
  public SqlTypedDefinitionElementType(@NotNull String debugName, @Nullable SqlReferenceElementType targetReferenceType) {
    super(debugName, targetReferenceType);
  }

  /** Makes the type of a name, for the registry. */
  public static Function<String, SqlTypedDefinitionElementType> factory(@Nullable SqlReferenceElementType targetReferenceType) {
    // Each call of the function makes a new typed-definition type carrying targetReferenceType,
    // for the registry.
    return name -> new SqlTypedDefinitionElementType(name, targetReferenceType);
  }
}
