package com.intellij.sql.psi;

import com.intellij.database.model.ObjectKind;

import org.jetbrains.annotations.Nullable;

/** The type of a node that names a database object (a table, column, schema …). */
public class SqlReferenceElementType extends SqlCompositeElementType {
  /** The type of a reference node whose type doesn't tell what it names. */
  public static final SqlReferenceElementType UNKNOWN = new SqlReferenceElementType("SQL_UNKNOWN_REFERENCE");

  /**
   * Null means the type doesn't tell the kind; getKind on a reference then gives NONE.
   */
  private final @Nullable ObjectKind myTargetKind;

  /**
   * No target kind: getTargetKind gives null.
   */
  public SqlReferenceElementType(String debugName) {
    this(debugName, null);
  }

  /**
   * targetKind may be null, for a reference of any kind.
   */
  public SqlReferenceElementType(String debugName, @Nullable ObjectKind targetKind) {
    super(debugName);
    myTargetKind = targetKind;
  }

  /** The kind of object that the reference names, or null where the type doesn't tell. */
  public @Nullable ObjectKind getTargetKind() {
    return myTargetKind;
  }
}
