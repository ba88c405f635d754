/*
 * Builds a small BigQuery model under database my-project and schema sales: a table with a
 * partitioning column, a materialized view and a JavaScript function. It copies the model into a
 * fresh one with ModelRoundTrip.copyAndCompare, then reads a few values back from the copy.
 */
package com.intellij.database.dialects.bigquery.model;

import com.intellij.database.dialects.bigquery.model.properties.BigQueryTableColumnType;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BigQueryModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    BigQueryModel model = BigQueryImplModel.META.newModel();
    // createOrGet makes each missing level on the way down. The same chain on the copy finds the
    // imported objects, because otherwise it would create empty ones and the later asserts would
    // fail.
    BigQuerySchema sales = model.getRoot().getDatabases().createOrGet("my-project").getSchemas().createOrGet("sales");
    BigQueryTable orders = sales.getTables().createOrGet("orders");
    // A fractional number, so the round trip must keep the full double rather than a whole value.
    orders.setPartitionExpirationDays(30.5);
    orders.setFriendlyName("Orders");
    BigQueryTableColumn day = orders.getColumns().createOrGet("day");
    day.setDataType(DataType.of("DATE"));
    day.setType(BigQueryTableColumnType.PARTITIONING);
    BigQueryMatView totals = sales.getMatViews().createOrGet("daily_totals");
    totals.setRefreshIntervalMinutes(60);
    totals.getColumns().createOrGet("total").setDataType(DataType.of("NUMERIC"));
    BigQueryRoutine fn = sales.getRoutines().createOrGet("add_tax");
    fn.setRoutineKind(DasRoutine.Kind.FUNCTION);
    fn.setLanguage("js");
    fn.getArguments().createOrGet("amount").setDataType(DataType.of("FLOAT64"));
    // The target is a new empty model from the same META, so the only content in the copy is what
    // the import wrote.
    BigQueryModel copy = ModelRoundTrip.copyAndCompare(model, BigQueryImplModel.META.newModel());
    BigQuerySchema copied = copy.getRoot().getDatabases().createOrGet("my-project").getSchemas().createOrGet("sales");
    assertEquals("js", copied.getRoutines().createOrGet("add_tax").getLanguage());
    assertEquals(30.5, copied.getTables().createOrGet("orders").getPartitionExpirationDays());
  }
}
