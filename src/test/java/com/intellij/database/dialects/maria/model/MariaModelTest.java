/*
 * Fills a MariaDB model with a table holding a period over two date columns, a virtual generated
 * column and a two-column check. It adds a deterministic routine and a user with a connection
 * limit, copies the model, and reads back the period's end column and the column kind.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.properties.ColumnKind;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MariaModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    MariaModel model = MariaImplModel.META.newModel();
    MariaSchema shop = model.getRoot().getSchemas().createOrGet("shop");
    MariaTable prices = shop.getTables().createOrGet("prices");
    prices.getColumns().createOrGet("valid_from").setDataType(DataType.of("date"));
    prices.getColumns().createOrGet("valid_to").setDataType(DataType.of("date"));
    MariaTableColumn total = prices.getColumns().createOrGet("total");
    total.setColumnKind(ColumnKind.GENERATED_VIRTUAL);
    // The generated column's expression is kept in its default expression.
    total.setDefaultExpression("amount * 2");
    MariaPeriod period = prices.getPeriods().createOrGet("valid");
    // The period refers to its bounds by column name, not by column object.
    period.setStartColumnName("valid_from");
    period.setEndColumnName("valid_to");
    MariaCheck check = prices.getChecks().createOrGet("dates_ok");
    check.setPredicate("valid_from < valid_to");
    check.setColNames(List.of("valid_from", "valid_to"));
    shop.getRoutines().createOrGet("discount").setDeterministic(true);
    model.getRoot().getUsers().createOrGet("alice").setMaxConnections(5);

    MariaModel copy = ModelRoundTrip.copyAndCompare(model, MariaImplModel.META.newModel());
    // Objects are looked up again through createOrGet on the copy, which finds those already
    // there.
    MariaTable prices2 = copy.getRoot().getSchemas().createOrGet("shop").getTables().createOrGet("prices");
    assertEquals("valid_to", prices2.getPeriods().createOrGet("valid").getEndColumnName());
    assertEquals(ColumnKind.GENERATED_VIRTUAL, prices2.getColumns().createOrGet("total").getColumnKind());
  }
}
