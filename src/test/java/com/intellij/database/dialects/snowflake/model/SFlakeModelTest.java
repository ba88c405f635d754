/*
 * Round-trips a Snowflake model. At account level it covers a warehouse, a role and a user; a
 * database's schema holds a transient clustered table, a secure view, a materialized view, a
 * sequence, a stream, a scheduled task, a file format and a SQL function. After the copy it checks
 * that the user's default warehouse, stored as a name reference, resolves to the copied warehouse.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.dialects.snowflake.model.properties.SFlakeTableKind;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.properties.BasicNameReference;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertSame;

class SFlakeModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    SFlakeModel model = SFlakeImplModel.META.newModel();
    SFlakeRoot root = model.getRoot();
    SFlakeWarehouse wh = root.getWarehouses().createOrGet("COMPUTE_WH");
    wh.setSize("XSMALL");
    wh.setAutoSuspend(60);
    root.getRoles().createOrGet("SYSADMIN");
    SFlakeUser user = root.getUsers().createOrGet("JANE");
    user.setEmail("jane@example.com");
    // A one-part name list, which in the copy resolves against the root's warehouses.
    user.setDefaultWarehouseRef(BasicNameReference.create(List.of("COMPUTE_WH")));
    SFlakeDatabase db = root.getDatabases().createOrGet("SALES");
    db.setRetentionTime(7);
    SFlakeSchema pub = db.getSchemas().createOrGet("PUBLIC");
    SFlakeTable stage = pub.getTables().createOrGet("RAW");
    stage.setTableKind(SFlakeTableKind.TRANSIENT);
    stage.setClusterBy("DAY");
    // The stage file format is held as a single name-value pair rather than as a child object.
    stage.setStageFileFormat(new NameValue("TYPE", "CSV"));
    stage.getColumns().createOrGet("DAY").setDataType(DataType.of("DATE"));
    pub.getViews().createOrGet("V").setSecure(true);
    pub.getMatViews().createOrGet("MV").getColumns().createOrGet("DAY");
    pub.getSequences().createOrGet("SEQ").setCacheSize(10);
    pub.getStreams().createOrGet("S").setAppendOnly(true);
    SFlakeTask task = pub.getTasks().createOrGet("NIGHTLY");
    task.setSchedule("USING CRON 0 2 * * * UTC");
    // The task's warehouse is set as a plain string, unlike the user's reference above.
    task.setWarehouseRef("COMPUTE_WH");
    pub.getFormats().createOrGet("CSV_FMT").setType("CSV");
    SFlakeRoutine fn = pub.getRoutines().createOrGet("DOUBLE_IT");
    fn.setRoutineKind(DasRoutine.Kind.FUNCTION);
    fn.setLanguage("SQL");
    fn.getArguments().createOrGet("X").setDataType(DataType.of("NUMBER"));
    SFlakeModel copy = ModelRoundTrip.copyAndCompare(model, SFlakeImplModel.META.newModel());
    // assertSame requires identity: the reference must resolve to the object inside the copy, not
    // to one in the source model.
    assertSame(copy.getRoot().getWarehouses().createOrGet("COMPUTE_WH"), copy.getRoot().getUsers().createOrGet("JANE").getDefaultWarehouse());
  }
}
