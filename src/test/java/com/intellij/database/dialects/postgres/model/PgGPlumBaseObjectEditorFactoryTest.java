/*
 * Builds a Postgres source model with a tablespace and two tables in one schema, pulls one table
 * into an empty model through the object editor factory, and compares the printed tree of the
 * target.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseObjectEditorFactory;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.basic.BasicModModel;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Pulling a table for editing copies its path and columns, and the tablespaces along, but not the table beside it. */
class PgGPlumBaseObjectEditorFactoryTest {
  @Test
  void pullsTableWithTablespaces() {
    PgModel source = PgImplModel.META.newModel();
    source.getRoot().getTablespaces().createOrGet("fast");
    PgSchema schema = source.getRoot().getDatabases().createOrGet("db").getSchemas().createOrGet("public");
    PgLocalTable t = schema.getTables().createOrGet("t");
    t.getColumns().createOrGet("id").setDataType(DataType.of("integer"));
    // A sibling table; its absence from the printout shows that only the requested table is
    // copied.
    schema.getTables().createOrGet("other");
    BasicModModel target = (BasicModModel)PgImplModel.META.newModel();
    // The table's meta object is passed along with the table, and the target also receives the
    // database and schema on its path.
    new PgGPlumBaseObjectEditorFactory(Dbms.POSTGRES).pull(target, t, t.getMetaObject());
    // Position=1 appears though the test never sets a position on the column.
    assertEquals("""
                   root
                     database db
                       schema public
                         table t
                           column id DataType=integer Position=1
                     tablespace fast
                   """, ModelTreePrinter.print(target));
  }
}
