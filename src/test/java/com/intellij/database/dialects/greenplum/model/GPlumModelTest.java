/*
 * Builds a Greenplum model with a distributed, range-partitioned table and an external CSV table.
 * It copies the model through ModelRoundTrip.copyAndCompare and checks that the distribution keys
 * and the partition tree come back equal.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionKind;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPartitionTree;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class GPlumModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    GPlumModel model = GPlumImplModel.META.newModel();
    GPlumSchema pub = model.getRoot().getDatabases().createOrGet("dw").getSchemas().createOrGet("public");
    GPlumLocalTable sales = pub.getTables().createOrGet("sales");
    sales.getColumns().createOrGet("id").setDataType(DataType.of("bigint"));
    // The single value is read back as List.of(1), so it is stored as a one-element list.
    sales.setDistributionKeys(1);
    GPlumPartition p2024 = sales.getPartitions().createOrGet("y2024");
    p2024.setPartitionKind(GPlumPartitionKind.RANGE);
    p2024.setStartValue("'2024-01-01'");
    // The tree holds one edge from 0 to 1. It is compared with equals on the copy, so its edges
    // must survive export.
    GPlumPartitionTree tree = new GPlumPartitionTree();
    tree.addEdge(0, 1);
    sales.setPartitionsTree(tree);
    GPlumExternalTable ext = pub.getExternalTables().createOrGet("sales_ext");
    ext.setFormat(GPlumExternalTableFormat.CSV);
    // The location is stored as a plain string.
    ext.setLocations("gpfdist://etl:8081/sales.csv");
    ext.getColumns().createOrGet("id").setDataType(DataType.of("bigint"));

    GPlumModel copy = ModelRoundTrip.copyAndCompare(model, GPlumImplModel.META.newModel());
    GPlumLocalTable table = copy.getRoot().getDatabases().createOrGet("dw").getSchemas().createOrGet("public").getTables().createOrGet("sales");
    assertEquals(List.of(1), table.getDistributionKeys());
    assertEquals(tree, table.getPartitionsTree());
  }
}
