package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A stub that keeps the references of its element (the owner of an OWNER TO clause …) by their type. */
public interface SqlNamedElementStub<T> {
  /** The name of the element. */
  @Nullable String getName();

  /** The reference of the type that the stub keeps, or null. */
  @Nullable SqlReferenceExpression getNameReference(@NotNull SqlReferenceElementType type);

  /** The type of the stub (of the element it stands for). */
  @NotNull com.intellij.psi.tree.IElementType getStubType();
}
