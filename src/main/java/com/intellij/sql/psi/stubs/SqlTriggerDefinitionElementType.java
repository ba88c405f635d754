package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlReferenceElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.Function;

/** The type of a statement that defines a trigger or a rule on a table. */
public class SqlTriggerDefinitionElementType extends SqlDefinitionStubElementType {
  public SqlTriggerDefinitionElementType(@NotNull String debugName, @Nullable SqlReferenceElementType targetReferenceType) {
    super(debugName, targetReferenceType);
  }

  /** Makes the type of a name, for the registry. */
  public static Function<String, SqlTriggerDefinitionElementType> factory(@Nullable SqlReferenceElementType targetReferenceType) {
    // Each call of the function makes a new trigger type carrying targetReferenceType, for the
    // registry.
    return name -> new SqlTriggerDefinitionElementType(name, targetReferenceType);
  }
}
