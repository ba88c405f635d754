/*
 * Fills an H2 model with an admin user, a schema holding a two-column table and a sequence with a
 * cache size. It copies the model into an empty one of the same meta through
 * ModelRoundTrip.copyAndCompare and inspects the printed copy.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.ModelTreePrinter;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class H2ModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    H2Model model = H2ImplModel.META.newModel();
    H2Database db = model.getRoot().getDatabases().createOrGet("TEST");
    H2User sa = db.getUsers().createOrGet("SA");
    sa.setAdmin(true);
    sa.setObjectId(3);
    H2Schema pub = db.getSchemas().createOrGet("PUBLIC");
    H2Table books = pub.getTables().createOrGet("BOOKS");
    books.getColumns().createOrGet("ID").setDataType(DataType.of("INTEGER"));
    books.getColumns().createOrGet("TITLE").setDataType(DataType.of("VARCHAR(100)"));
    pub.getSequences().createOrGet("BOOK_SEQ").setCacheSize(10);
    H2Model copy = ModelRoundTrip.copyAndCompare(model, H2ImplModel.META.newModel());
    // The printed copy must mention Admin, so the user's admin flag has to survive the copy.
    assertTrue(ModelTreePrinter.print(copy).contains("Admin"));
  }
}
