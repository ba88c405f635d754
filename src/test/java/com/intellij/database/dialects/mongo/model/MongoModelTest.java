/*
 * Gives a MongoDB collection two typed fields and an index over two columns. It copies the model
 * and compares the index columns read from the copy with the list set on the original.
 */
package com.intellij.database.dialects.mongo.model;

import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.properties.IndexColumn;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MongoModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    MongoModel model = MongoImplModel.META.newModel();
    MongoTable users = model.getRoot().getSchemas().createOrGet("shop").getTables().createOrGet("users");
    users.getColumns().createOrGet("_id").setDataType(DataType.of("objectId"));
    users.getColumns().createOrGet("tags").setDataType(DataType.of("array"));
    MongoIndex index = users.getIndices().createOrGet("name_text");
    // The first name holds a comma and a space, and the second kind is the text -1. List equality
    // therefore shows that the copy keeps both as given, one entry each.
    List<IndexColumn> columns = List.of(new IndexColumn("name, first", "text"), new IndexColumn("age", "-1"));
    index.setColumns(columns);
    MongoModel copy = ModelRoundTrip.copyAndCompare(model, MongoImplModel.META.newModel());
    MongoTable copied = copy.getRoot().getSchemas().createOrGet("shop").getTables().createOrGet("users");
    // getColumns_2 is compared with equals, so count and order must match.
    assertEquals(columns, copied.getIndices().createOrGet("name_text").getColumns_2());
  }
}
