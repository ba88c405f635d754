/*
 * Builds a generic model with one database and schema holding two tables, one with typed columns
 * and a key, the other with a bare column. It lets ModelRoundTrip.copyAndCompare check that export
 * and import give the same tree.
 */
package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import org.junit.jupiter.api.Test;

class GenericModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    GenericModel model = GenericImplModel.META.newModel();
    GenericSchema schema = model.getRoot().getDatabases().createOrGet("db").getSchemas().createOrGet("s");
    GenericTable a = schema.getTables().createOrGet("a");
    a.getColumns().createOrGet("x").setDataType(DataType.of("int"));
    a.getColumns().createOrGet("y").setDataType(DataType.of("text"));
    a.getKeys().createOrGet("a_pk").setColNames("x");
    schema.getTables().createOrGet("b").getColumns().createOrGet("z");
    ModelRoundTrip.copyAndCompare(model, GenericImplModel.META.newModel());
  }
}
