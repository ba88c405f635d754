/*
 * Checks that a DB2 model survives export and import. One test builds a tree with grants, a user,
 * a role, a table with a trigger, a function, a module, an index extension and a sequence. It
 * freezes the model, copies it through ModelRoundTrip.copyAndCompare and compares the grants. The
 * other asks EveryPropertyRoundTrip for the properties that don't survive and expects none.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2NullInputAction;
import com.intellij.database.dialects.db2.model.properties.Db2ObjectGrant;
import com.intellij.database.dialects.db2.model.properties.Db2TableClustering;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.EveryPropertyRoundTrip;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.properties.Grants;
import org.junit.jupiter.api.Test;

import java.util.BitSet;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class Db2ModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    Db2Model model = Db2ImplModel.META.newModel();
    Db2Root root = model.getRoot();
    // A BitSet with only bit 2 set, used as the column set of the table grant below.
    BitSet cols = new BitSet();
    cols.set(2);
    // One grant is on the root and one on table T, covering both grant states. The grantee "BOB,
    // JR" holds a comma and a space and must come back as one name for the equality check to pass.
    Grants<Db2ObjectGrant> grants = new Grants<>(List.of(
      new Db2ObjectGrant("", ObjectKind.ROOT, null, "ALICE", "CONNECT", Grants.State.GRANT),
      new Db2ObjectGrant("T", ObjectKind.TABLE, cols, "BOB, JR", "UPDATE", Grants.State.GRANT_WITH_GRANT_OPTION)));
    root.setGrants(grants);
    root.getUsers().createOrGet("ALICE");
    root.getRoles().createOrGet("ANALYST").setObjectId(7);
    Db2Schema app = root.getSchemas().createOrGet("APP");
    Db2Table t = app.getTables().createOrGet("T");
    t.setClustering(Db2TableClustering.BY_DIMENSIONS);
    t.getColumns().createOrGet("ID").setDataType(DataType.of("INTEGER"));
    t.getTriggers().createOrGet("T_AUDIT").setSourceTextLength(120);
    Db2Routine f = app.getRoutines().createOrGet("F");
    f.setRoutineKind(DasRoutine.Kind.FUNCTION);
    f.setNullInputAction(Db2NullInputAction.RETURN_NULL);
    f.setExternalAction(false);
    f.getArguments().createOrGet("X").setDataType(DataType.of("VARCHAR(10)"));
    Db2Module m = app.getModules().createOrGet("M");
    m.getRoutines().createOrGet("P").setPublished(true);
    m.getConditions().createOrGet("C").setSqlState("75001");
    app.getIndexExtensions().createOrGet("EXT").getIndexSearchMethods().createOrGet("SEARCH").setObjectId(3);
    app.getSequences().createOrGet("S").setCacheSize(50);
    ((BaseModel)model).freeze();

    // The frozen model is the source. copyAndCompare checks the whole tree, and the next line
    // checks the grants object explicitly.
    Db2Model copy = ModelRoundTrip.copyAndCompare(model, Db2ImplModel.META.newModel());
    assertEquals(grants, copy.getRoot().getGrants());
  }

  @Test
  void everyPropertySurvivesExportAndImport() {
    // An empty list means no property of any kind under the root was reported as lost.
    assertEquals(List.of(), EveryPropertyRoundTrip.check(Db2ImplModel.META.root));
  }
}
