/*
 * Fills a Cassandra model with a superuser role and a schema. The schema holds a table with
 * properties, columns, a key, a custom index and a trigger, plus a materialized view, a user type,
 * a function and an aggregate. The test copies the model through ModelRoundTrip.copyAndCompare and
 * checks that the table's key columns come back equal.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.dialects.cassandra.model.defaults.CassSchemaPropertyKind;
import com.intellij.database.dialects.cassandra.model.defaults.CassTablePropertyKind;
import com.intellij.database.dialects.cassandra.model.properties.CassKeyColumn;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.properties.IndexColumn;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CassModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    CassModel model = CassImplModel.META.newModel();
    model.getRoot().getRoles().createOrGet("admin").setSuperRole(true);
    CassSchema shop = model.getRoot().getSchemas().createOrGet("shop");
    // Properties are maps keyed by a property kind, with values kept as raw text.
    shop.setProperties(Map.of(CassSchemaPropertyKind.DURABLE_WRITES, "true"));
    CassTable orders = shop.getTables().createOrGet("orders");
    // The compaction value is a whole CQL map literal stored as one string, so quotes and braces
    // must survive export and import.
    orders.setProperties(Map.of(CassTablePropertyKind.COMPACTION, "{'class': 'LeveledCompactionStrategy'}"));
    orders.getColumns().createOrGet("customer").setDataType(DataType.of("uuid"));
    orders.getColumns().createOrGet("placed").setDataType(DataType.of("timestamp"));
    // note is set only as a static column and has no data type.
    orders.getColumns().createOrGet("note").setStaticColumn(true);
    // customer has no clustering order (null), while placed is clustered descending.
    List<CassKeyColumn> key = List.of(new CassKeyColumn("customer", null), new CassKeyColumn("placed", CassKeyColumn.Companion.ClusteringOrder.DESC));
    orders.getKeys().createOrGet("orders_pk").setColumns(key);
    CassIndex index = orders.getIndices().createOrGet("orders_note");
    index.setColumns(new IndexColumn("note", "values"));
    index.setCustom(true);
    index.setClassName("org.apache.cassandra.index.sasi.SASIIndex");
    orders.getTriggers().createOrGet("audit").setClassName("org.example.Audit");
    // The view column gets no properties, so the copy must also keep bare objects.
    shop.getMatViews().createOrGet("by_placed").getColumns().createOrGet("placed");
    shop.getDefTypes().createOrGet("address").getAttributes().createOrGet("city").setDataType(DataType.of("text"));
    CassFunction plus = shop.getFunctions().createOrGet("plus");
    plus.setLanguage("java");
    plus.getArguments().createOrGet("a").setDataType(DataType.of("int"));
    CassAggregate sum = shop.getAggregates().createOrGet("my_sum");
    // The aggregate names its state function as plain text, matching the function plus created
    // above.
    sum.setStateFunc("plus");
    sum.setStateType(DataType.of("int"));
    CassModel copy = ModelRoundTrip.copyAndCompare(model, CassImplModel.META.newModel());
    CassTable copied = copy.getRoot().getSchemas().createOrGet("shop").getTables().createOrGet("orders");
    // setColumns takes the CassKeyColumn list and getColumns_2 reads it back. Equality needs both
    // names and clustering orders to survive.
    assertEquals(key, copied.getKeys().createOrGet("orders_pk").getColumns_2());
  }
}
