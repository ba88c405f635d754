/*
 * Turns an iterator of table-column metadata rows into routine-argument records, using each
 * column's table as the owning routine in one fixed schema. Each row is copied into one of two
 * reused RoutineArgument objects from the base class, so a returned object is refilled once the
 * iterator moves two rows further.
 */
package com.intellij.database.dialects.base.introspector.jdbc.wrappers;

import com.intellij.database.model.ArgumentDirection;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public class AseRoutineArgumentIt
  extends ClosableIt.DelegateMutableIt<DatabaseMetaDataWrapper.TableColumn, DatabaseMetaDataWrapper.RoutineArgument> {
  private final DatabaseMetaDataWrapper.Schema mySchema;

  AseRoutineArgumentIt(@NotNull DatabaseMetaDataWrapper.Schema schema, Iterator<? extends DatabaseMetaDataWrapper.TableColumn> it) {
    super(it);
    mySchema = schema;
  }

  @Override
  @NotNull
  protected DatabaseMetaDataWrapper.RoutineArgument createStorage() {
    // The placeholder routine only fixes the schema; calcValue overwrites its names and package
    // for every row.
    return new DatabaseMetaDataWrapper.RoutineArgument(new DatabaseMetaDataWrapper.Routine(mySchema, null, ""));
  }

  @Override
  protected DatabaseMetaDataWrapper.RoutineArgument calcValue(DatabaseMetaDataWrapper.TableColumn cur) {
    // A null row is skipped rather than ending iteration.
    if (cur == null) return skip();

    DatabaseMetaDataWrapper.RoutineArgument res = getStorageToFill();

    res.routine.specificName = res.routine.name = cur.table.name;
    res.routine.pkg = null;
    res.name = cur.name;
    // Only a column named exactly "Return Type" becomes the return value; every other column is
    // treated as an input argument.
    if ("Return Type".equals(res.name)) {
      res.direction = ArgumentDirection.RETURN;
    }
    else {
      res.direction = ArgumentDirection.IN;
    }
    res.def = cur.def;
    res.comment = cur.comment;
    res.length = cur.length;
    res.nullable = cur.nullable;
    res.position = cur.position;
    res.scale = cur.scale;
    res.type = cur.type;
    res.typeName = cur.typeName;
    res.typeSuffix = cur.typeSuffix;

    return res;
  }
}
