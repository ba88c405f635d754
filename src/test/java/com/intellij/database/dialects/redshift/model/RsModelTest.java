/*
 * Tests the Redshift model. The first test round-trips a tree with a user, a group, a
 * KEY-distributed table with a sort-key, encoded column, and an external schema with a Parquet
 * table. The second test checks the helper functions that decide whether a column's encoding
 * counts as the default and whether a table has an interleaved sort key.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.redshift.model.properties.RsExternalTableStorageType;
import com.intellij.database.dialects.redshift.model.properties.RsTableDistStyle;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RsModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    RsModel model = RsImplModel.META.newModel();
    model.getRoot().getUsers().createOrGet("etl").setSuperRole(true);
    model.getRoot().getGroups().createOrGet("readers");
    RsDatabase dev = model.getRoot().getDatabases().createOrGet("dev");
    RsTable events = dev.getSchemas().createOrGet("public").getTables().createOrGet("events");
    events.setDistStyle(RsTableDistStyle.KEY);
    RsTableColumn ts = events.getColumns().createOrGet("ts");
    ts.setDataType(DataType.of("timestamp"));
    ts.setSortKeyOrder(1);
    ts.setEncoding("raw");
    RsExternalSchema spectrum = dev.getExternalSchemas().createOrGet("spectrum");
    spectrum.setIamRole("arn:aws:iam::1:role/s");
    spectrum.getExternalTables().createOrGet("clicks").setStorageType(RsExternalTableStorageType.PARQUET);
    ModelRoundTrip.copyAndCompare(model, RsImplModel.META.newModel());
  }

  @Test
  void rawEncodingIsDefaultOnlyForSortKeysAndSomeTypes() {
    RsTable t = RsImplModel.META.newModel().getRoot().getDatabases().createOrGet("dev").getSchemas().createOrGet("s").getTables().createOrGet("t");
    RsTableColumn c = t.getColumns().createOrGet("c");
    c.setDataType(DataType.of("integer"));
    // An integer column that is not in any sort key: raw does not count as the default encoding
    // for it.
    c.setEncoding("raw");
    assertFalse(RsModelFunKt.isDefaultEncoding(c));
    // A negative sort key order puts the column in an interleaved sort key. After this, raw counts
    // as the default encoding, and the table reports an interleaved sort key.
    c.setSortKeyOrder(-1);
    assertTrue(RsModelFunKt.isDefaultEncoding(c));
    assertTrue(RsModelFunKt.hasInterleavedSortKey(t));
  }
}
