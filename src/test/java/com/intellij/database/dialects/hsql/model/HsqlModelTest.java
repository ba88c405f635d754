/*
 * Builds an HSQLDB model with two tables, one with typed columns and one with a NOT NULL column,
 * and copies it into an empty model.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import org.junit.jupiter.api.Test;

class HsqlModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    HsqlModel model = HsqlImplModel.META.newModel();
    HsqlSchema pub = model.getRoot().getDatabases().createOrGet("PUBLIC").getSchemas().createOrGet("PUBLIC");
    HsqlTable books = pub.getTables().createOrGet("BOOKS");
    books.getColumns().createOrGet("ID").setDataType(DataType.of("INTEGER"));
    books.getColumns().createOrGet("TITLE").setDataType(DataType.of("VARCHAR(100)"));
    HsqlTable authors = pub.getTables().createOrGet("AUTHORS");
    authors.getColumns().createOrGet("NAME").setNotNull(true);
    // No assertion follows, so the test passes whenever copyAndCompare returns without throwing.
    ModelRoundTrip.copyAndCompare(model, HsqlImplModel.META.newModel());
  }
}
