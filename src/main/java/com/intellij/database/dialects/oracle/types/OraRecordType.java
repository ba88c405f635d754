package com.intellij.database.dialects.oracle.types;

import com.intellij.database.model.DasTypedObjectEx;
import com.intellij.database.types.DasType;
import org.jetbrains.annotations.NotNull;

import java.util.List;

/** A PL/SQL record type: its fields, which a record's name qualifies. */
public final class OraRecordType implements DasType {
  private final List<DasTypedObjectEx> myFields;

  public OraRecordType(@NotNull List<? extends DasTypedObjectEx> fields) {
    // The list is copied, so later changes to the caller's list don't reach the scope. List.copyOf
    // rejects null fields.
    myFields = List.copyOf(fields);
  }

  /** The fields, as the scope a qualified name looks in. */
  public @NotNull Scope getColumnScope() {
    // Each call gives a new scope over the same fields.
    return () -> myFields;
  }

  @Override
  public String toString() {
    return "record";
  }

  /** The elements a name can resolve to. */
  public interface Scope {
    @NotNull Iterable<DasTypedObjectEx> getAllElements();
  }
}
