package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresgreenplumbase.PgGPlumBaseGeneratedModelUtil;
import com.intellij.database.model.basic.BasicElement;

import org.jetbrains.annotations.NotNull;

/** The model helpers that the PostgreSQL model's elements call. */
public final class PgGeneratedModelUtil extends PgGPlumBaseGeneratedModelUtil {
  /**
   * This is a static holder with no instances.
   */
  private PgGeneratedModelUtil() {
  }

  /** The sequence of an identity column is made, altered and dropped by its column. */
  public static boolean getAutoCreated(@NotNull PgSequence sequence) {
    // The cast selects the inherited overload. Without it, this call would recurse into this
    // method.
    if (getAutoCreated((BasicElement)sequence)) return true;
    PgSchema schema = sequence.getSchema();
    if (schema == null) return false;
    for (PgLocalTable table : schema.getTables()) {
      // Only identity columns holding this very sequence object count, which scans every column of
      // the schema's tables.
      if (table.getColumns().find(c -> c.getIdentityKind() != null && c.getBelongingSequence() == sequence) != null) return true;
    }
    return false;
  }
}
