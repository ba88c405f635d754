/*
 * Round-trips a Vertica model. Its database holds a user and a role, plus a schema owned by that
 * user by name. The schema contains a table with a check, a key and a super projection, a cycled
 * sequence, a transform routine from a library, and a view; a further table sits under the
 * database's getHSchemas list. After the copy it checks that the schema's owner reference resolves
 * to the copied user.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.dialects.vertica.model.properties.VertRoutineType;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.properties.BasicNameReference;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertSame;

class VertModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    VertModel model = VertImplModel.META.newModel();
    VertDatabase db = model.getRoot().getDatabases().createOrGet("vmart");
    VertUser dbadmin = db.getUsers().createOrGet("dbadmin");
    dbadmin.setResourcePool("general");
    // This id is well beyond the int range, so it must be carried as a long through export and
    // import.
    dbadmin.setObjectId(45035996273704962L);
    db.getRoles().createOrGet("pseudosuperuser");
    VertSchema store = db.getSchemas().createOrGet("store");
    store.setOwnerRef(BasicNameReference.create(List.of("dbadmin")));
    store.setInheritPrivileges(true);
    VertTable sales = store.getTables().createOrGet("sales");
    VertTableColumn id = sales.getColumns().createOrGet("id");
    id.setDataType(DataType.of("int"));
    id.setAutoInc(true);
    id.setDistKey(true);
    sales.getChecks().createOrGet("sales_chk").setPredicate("id > 0");
    sales.getKeys().createOrGet("sales_pk").setColNames("id");
    VertProjection projection = sales.getProjections().createOrGet("sales_super");
    projection.setSuperProjection(true);
    projection.getColumns().createOrGet("id");
    VertSequence seq = store.getSequences().createOrGet("sales_seq");
    // A large cache size together with cycling turned on exercises non-default sequence settings.
    seq.setCacheSize(250000);
    seq.setCycled(true);
    VertRoutine fn = store.getRoutines().createOrGet("add_tax");
    fn.setRoutineType(VertRoutineType.TRANSFORM);
    fn.setLibraryName("TaxLib");
    fn.getArguments().createOrGet("amount").setDataType(DataType.of("float"));
    store.getViews().createOrGet("v_sales").getColumns().createOrGet("id");
    // This table sits in a separate child list of the database, not among the tables of the store
    // schema.
    db.getHSchemas().createOrGet("hcat").getTables().createOrGet("ext").getColumns().createOrGet("c");
    VertModel copy = ModelRoundTrip.copyAndCompare(model, VertImplModel.META.newModel());
    VertDatabase copied = copy.getRoot().getDatabases().createOrGet("vmart");
    // The user was created under the database, not the root, so the owner reference has to resolve
    // there.
    assertSame(copied.getUsers().createOrGet("dbadmin"), copied.getSchemas().createOrGet("store").getOwner());
  }
}
