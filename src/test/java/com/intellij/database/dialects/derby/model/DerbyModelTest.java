/*
 * Builds a Derby model with two tables, typed columns, a primary key and a not-null column. The
 * test relies on ModelRoundTrip.copyAndCompare alone, with no further asserts, to match the copy
 * against the original.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import org.junit.jupiter.api.Test;

class DerbyModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    DerbyModel model = DerbyImplModel.META.newModel();
    DerbySchema app = model.getRoot().getSchemas().createOrGet("APP");
    DerbyTable items = app.getTables().createOrGet("ITEMS");
    items.getColumns().createOrGet("ID").setDataType(DataType.of("INTEGER"));
    items.getColumns().createOrGet("PRICE").setDataType(DataType.of("DECIMAL(10,2)"));
    items.getKeys().createOrGet("ITEMS_PK").setPrimary(true);
    DerbyTable tags = app.getTables().createOrGet("TAGS");
    // This column has only the not-null flag set and no data type.
    tags.getColumns().createOrGet("ITEM_ID").setNotNull(true);
    ModelRoundTrip.copyAndCompare(model, DerbyImplModel.META.newModel());
  }
}
