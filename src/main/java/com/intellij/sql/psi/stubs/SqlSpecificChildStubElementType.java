package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.util.SqlTokenRegistry;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** The type of a statement that defines an object under another (a policy under its table): the type of the reference to its owner too. */
public class SqlSpecificChildStubElementType extends SqlDefinitionStubElementType {
  /**
   * Only the target reference type is passed on.
   */
  public SqlSpecificChildStubElementType(@NotNull String debugName, @Nullable SqlReferenceElementType targetReferenceType,
                                         @NotNull SqlReferenceElementType parentReferenceType) {
    // the owner's reference type is what the host's index keeps of the child; no built code asks it
    super(debugName, targetReferenceType);
  }

  public static SqlSpecificChildStubElementType getChildType(@NotNull String name, @Nullable SqlReferenceElementType targetReferenceType,
                                                             @NotNull SqlReferenceElementType parentReferenceType) {
    // The registry is given how to make the type of a name; a type made here carries
    // targetReferenceType.
    return SqlTokenRegistry.getCompositeType(name, n -> new SqlSpecificChildStubElementType(n, targetReferenceType, parentReferenceType));
  }
}
