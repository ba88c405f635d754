/*
 * Round-trips a Spark model. Its schema holds a location and properties, a bucketed table with a
 * partition column and a key, a second table whose foreign key points at the first, a view and a
 * function. Afterwards it checks that a property value containing a comma comes back as one pair,
 * and that the foreign key's table reference resolves to the copied table.
 */
package com.intellij.database.dialects.spark.model;

import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnSortingOrder;
import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnType;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.properties.BasicNameReference;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class SparkModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    SparkModel model = SparkImplModel.META.newModel();
    SparkSchema lake = model.getRoot().getSchemas().createOrGet("lake");
    lake.setLocation("s3://bucket/lake");
    // The value holds a comma and a space, so export must not split it into two properties.
    lake.setProperties(new NameValue("owner", "etl, nightly"));
    SparkTable events = lake.getTables().createOrGet("events");
    events.setBucketsNum(8);
    events.setSerdeProperties(new NameValue("field.delim", ","));
    SparkTableColumn day = events.getColumns().createOrGet("day");
    day.setDataType(DataType.of("date"));
    day.setType(HiveTableColumnType.PARTITION);
    day.setSorting(HiveTableColumnSortingOrder.DESC);
    SparkKey pk = events.getKeys().createOrGet("events_pk");
    pk.setColNames("day");
    SparkTable users = lake.getTables().createOrGet("users");
    SparkForeignKey fk = users.getForeignKeys().createOrGet("users_events_fk");
    fk.setColNames("day");
    // The reference names the schema, then the table.
    fk.setRefTableRef(BasicNameReference.create(List.of("lake", "events")));
    lake.getViews().createOrGet("recent").getColumns().createOrGet("day");
    SparkFunction fn = lake.getFunctions().createOrGet("to_day");
    fn.setRoutineKind(DasRoutine.Kind.FUNCTION);
    fn.getArguments().createOrGet("ts").setDataType(DataType.of("timestamp"));
    SparkModel copy = ModelRoundTrip.copyAndCompare(model, SparkImplModel.META.newModel());
    SparkSchema copied = copy.getRoot().getSchemas().createOrGet("lake");
    // The single pair set above must come back as exactly one list element with the same name and
    // value.
    assertEquals(List.of(new NameValue("owner", "etl, nightly")), copied.getProperties());
    SparkTable copiedEvents = copied.getTables().createOrGet("events");
    // Identity rather than equality: the foreign key's reference must resolve inside the copy.
    assertSame(copiedEvents, copied.getTables().createOrGet("users").getForeignKeys().createOrGet("users_events_fk").getRefTable());
  }
}
