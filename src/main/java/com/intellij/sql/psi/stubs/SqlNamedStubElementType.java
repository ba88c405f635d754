package com.intellij.sql.psi.stubs;

import com.intellij.sql.psi.SqlReferenceElementType;
import org.jetbrains.annotations.NotNull;

/** The type of a stub that names an object: the type of the reference that names it. */
public interface SqlNamedStubElementType<S, P> {
  /**
   * The reference type that names the object of the stub.
   */
  @NotNull SqlReferenceElementType getTargetReferenceType();
}
