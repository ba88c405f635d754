package com.intellij.database.model;

import java.util.Set;

/**
 * Constants only; names are compared with NO_NAME by equals, as the name index and tree printer
 * do.
 */
public final class ModelConsts {
  /** The name of an element that has none. Names are deduplicated, so an unnamed element holds this very instance. */
  public static final String NO_NAME = "";
  /** The data type of an element whose type is not known; it is the default, so it is not exported. */
  public static final DataType NO_DATA_TYPE = DataType.UNKNOWN;
  /** The data type that takes any value, like the arguments of an SQLite function. */
  public static final DataType ANY_TYPE = DataType.of("any");

  /** The kinds of tables and views, the elements with columns that a schema holds. */
  public static final Set<ObjectKind> TABLE_OR_VIEW_KINDS = Set.of(ObjectKind.TABLE, ObjectKind.VIEW);

  private ModelConsts() {
  }
}
