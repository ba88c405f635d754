/*
 * Builds a ClickHouse model with a user, a role, a root-level routine, and a schema holding a
 * table, a materialized view and a view. It copies the model through ModelRoundTrip.copyAndCompare
 * and checks the user's password and host list on the copy.
 */
package com.intellij.database.dialects.clickhouse.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.properties.ColumnKind;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CHouseModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    CHouseModel model = CHouseImplModel.META.newModel();
    CHouseRoot root = model.getRoot();
    CHouseUser alice = root.getUsers().createOrGet("alice");
    // The password is a OneTimeString. The copy's password is compared through String.valueOf, so
    // its text must survive export.
    alice.setPassword(new OneTimeString("s3cret"));
    // Host names are passed as varargs and read back as a list in the same order.
    alice.setHostNames("db1", "db2");
    alice.setDefaultRolesList("reader");
    root.getRoles().createOrGet("reader");
    CHouseRoutine fn = root.getRoutines().createOrGet("linear_equation");
    fn.setAggregate(true);
    CHouseSchema logs = root.getSchemas().createOrGet("logs");
    CHouseTable hits = logs.getTables().createOrGet("hits");
    hits.setEngine("MergeTree");
    hits.setEngineParams("ORDER BY ts");
    hits.getColumns().createOrGet("ts").setDataType(DataType.of("DateTime"));
    CHouseTableColumn day = hits.getColumns().createOrGet("day");
    // The generated stored column takes its expression from the default expression field set next.
    day.setColumnKind(ColumnKind.GENERATED_STORED);
    day.setDefaultExpression("toDate(ts)");
    CHouseMatView daily = logs.getMatViews().createOrGet("daily");
    daily.setEngine("SummingMergeTree");
    daily.getColumns().createOrGet("day");
    logs.getViews().createOrGet("recent").getColumns().createOrGet("ts");
    // The target is a fresh model from the same META.
    CHouseModel copy = ModelRoundTrip.copyAndCompare(model, CHouseImplModel.META.newModel());
    CHouseUser copied = copy.getRoot().getUsers().createOrGet("alice");
    assertEquals("s3cret", String.valueOf(copied.getPassword()));
    assertEquals(List.of("db1", "db2"), copied.getHostNames());
  }
}
