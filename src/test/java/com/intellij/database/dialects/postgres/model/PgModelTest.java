/*
 * Round-trips a Postgres model through ModelRoundTrip and spot-checks the copy. The first half
 * builds ordinary tree objects: a role, a database with an extension, a schema owned by that role
 * by name, a sequence, a table with a key, and a routine with an argument. The second half sets
 * properties that hold value objects rather than children: time zones, role grants, object grants
 * and operator-family entries. The copy must reproduce these as equal values.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgRoleGrant;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.properties.BasicNameReference;
import com.intellij.database.model.properties.Grants;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class PgModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    PgModel model = PgImplModel.META.newModel();
    PgRole owner = model.getRoot().getRoles().createOrGet("alice");
    owner.setSuperRole(true);
    PgDatabase db = model.getRoot().getDatabases().createOrGet("shop");
    db.getExtensions().createOrGet("pgcrypto").setVersion("1.3");
    PgSchema pub = db.getSchemas().createOrGet("public");
    // The owner is a name reference; the assertSame below requires getOwner in the copy to return
    // the copied role, not the original.
    pub.setOwnerRef(BasicNameReference.create("alice"));
    PgSequence seq = pub.getSequences().createOrGet("orders_id_seq");
    seq.setCacheSize(20);
    PgLocalTable orders = pub.getTables().createOrGet("orders");
    PgLocalTableColumn id = orders.getColumns().createOrGet("id");
    id.setDataType(DataType.of("integer"));
    id.setDefaultExpression("nextval('orders_id_seq')");
    orders.getKeys().createOrGet("orders_pk").setColNames("id");
    PgRoutine fn = pub.getRoutines().createOrGet("total");
    fn.setVolatilityKind(PgVolatilityKind.STABLE);
    PgRoutineArgument arg = fn.getArguments().createOrGet("order_id");
    arg.setDataType(DataType.of("integer"));
    arg.setArgumentDirection(ArgumentDirection.IN);

    model.getRoot().setTimeZones(Map.of("utc", new PgTimeZone("UTC", "UTC")));
    owner.setRoleGrants(List.of(new PgRoleGrant("pg_read_all_data", true)));
    pub.setGrants(new Grants<>(List.of(new PgObjectGrant(7, List.of((short)2), "bob", "SELECT", Grants.State.GRANT))));
    PgOperatorFamily family = pub.getOperatorFamilies().createOrGet("text_ops");
    // Long.MIN_VALUE and a string holding '|' and '&' push an extreme number and punctuation
    // through export.
    family.setAmOps(List.of(new PgAmOp(1, 1, 664, "<(text,text)", Long.MIN_VALUE, "a|b&c")));
    // The last field is null, so the round trip has to carry a null inside a value object.
    family.setAmProcs(List.of(new PgAmProc(2, 1, DataType.of("text"), DataType.of("varchar(10)"), 360, null)));

    PgModel copy = ModelRoundTrip.copyAndCompare(model, PgImplModel.META.newModel());
    PgSchema schema = copy.getRoot().getDatabases().createOrGet("shop").getSchemas().createOrGet("public");
    assertSame(copy.getRoot().getRoles().createOrGet("alice"), schema.getOwner());
    assertEquals(pub.getGrants(), schema.getGrants());
    assertEquals(family.getAmOps(), schema.getOperatorFamilies().createOrGet("text_ops").getAmOps());
    // setColNames took a single string, and the copy reads it back as a one-element list.
    assertEquals(List.of("id"), schema.getTables().createOrGet("orders").getKeys().createOrGet("orders_pk").getColNames());
  }
}
