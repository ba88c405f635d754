/*
 * Maps table-metadata rows to routine records of kind FUNCTION in one fixed schema, refilling two
 * alternating storage objects supplied by the base class. It also offers a static predicate on a
 * table's name and type.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.model.DasRoutine;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public class AseRoutineIt
  extends ClosableIt.DelegateMutableIt<DatabaseMetaDataWrapper.Table, DatabaseMetaDataWrapper.Routine> {
  private final DatabaseMetaDataWrapper.Schema mySchema;

  AseRoutineIt(@NotNull DatabaseMetaDataWrapper.Schema schema, Iterator<? extends DatabaseMetaDataWrapper.Table> it) {
    super(it);
    mySchema = schema;
  }

  @Override
  @NotNull
  protected DatabaseMetaDataWrapper.Routine createStorage() {
    return new DatabaseMetaDataWrapper.Routine(mySchema, null, "");
  }

  /**
   * True for any type other than "SYSTEM TABLE", and for system tables only when the name starts
   * with "sys". For example, ("sysobjects", "SYSTEM TABLE") gives true and ("foo", "SYSTEM TABLE")
   * gives false.
   */
  public static boolean isSybTableName(String name, String type) {
    return !"SYSTEM TABLE".equals(type) || name.startsWith("sys");
  }

  @Override
  protected DatabaseMetaDataWrapper.Routine calcValue(DatabaseMetaDataWrapper.Table cur) {
    // A null row is skipped and iteration goes on with the next one.
    if (cur == null) return skip();
    DatabaseMetaDataWrapper.Routine res = getStorageToFill();
    res.name = cur.name;
    res.specificName = cur.name;
    res.kind = DasRoutine.Kind.FUNCTION;
    res.comment = cur.comment;
    return res;
  }
}
