/*
 * Builds a Couchbase model with one table carrying bucket settings, a column and a secondary
 * index. It copies the model through ModelRoundTrip.copyAndCompare and checks that the RAM quota
 * and max TTL come back.
 */
package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class CouchbaseModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    CouchbaseModel model = CouchbaseImplModel.META.newModel();
    CouchbaseTable bucket = model.getRoot().getSchemas().createOrGet("default").getTables().createOrGet("travel-sample");
    bucket.setBucketType("ephemeral");
    // TTL and RAM quota get different values (3600 and 256), so a mix-up between the two fields
    // would fail the asserts.
    bucket.setMaxTTL(3600);
    bucket.setRamQuotaMB(256);
    bucket.setFlushEnabled(true);
    bucket.getColumns().createOrGet("country").setDataType(DataType.of("string"));
    CouchbaseIndex index = bucket.getIndices().createOrGet("def_country");
    // The index lists its column by name only.
    index.setColNames("country");
    index.setUsing("gsi");
    index.setNumReplica(2);
    index.setDeferBuild(true);
    CouchbaseModel copy = ModelRoundTrip.copyAndCompare(model, CouchbaseImplModel.META.newModel());
    CouchbaseTable copied = copy.getRoot().getSchemas().createOrGet("default").getTables().createOrGet("travel-sample");
    assertEquals(256, copied.getRamQuotaMB());
    assertEquals(3600, copied.getMaxTTL());
  }
}
