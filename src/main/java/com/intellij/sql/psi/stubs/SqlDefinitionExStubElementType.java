package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.util.SqlTokenRegistry;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The type of a statement that defines an object of a dialect's own kind (a PostgreSQL extension, a T-SQL assembly). */
public class SqlDefinitionExStubElementType extends SqlDefinitionStubElementType {
  /**
   * The target reference type names the defined object; null where the statement names none.
   */
  public SqlDefinitionExStubElementType(@NotNull String debugName, @Nullable SqlReferenceElementType targetReferenceType) {
    super(debugName, targetReferenceType);
  }

  /** The registered type of the name, which defines what references of the type name. */
  public static SqlDefinitionStubElementType getDefinitionType(@NotNull String name, @Nullable SqlReferenceElementType targetReferenceType) {
    // The registry is given how to make the type of a name; what it makes carries
    // targetReferenceType.
    return SqlTokenRegistry.getCompositeType(name, n -> new SqlDefinitionExStubElementType(n, targetReferenceType));
  }
}
