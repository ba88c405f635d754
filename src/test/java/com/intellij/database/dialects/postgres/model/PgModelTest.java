package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgVolatilityKind;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.properties.BasicNameReference;
import org.junit.jupiter.api.Test;

import java.util.List;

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

    PgModel copy = ModelRoundTrip.copyAndCompare(model, PgImplModel.META.newModel());
    PgSchema schema = copy.getRoot().getDatabases().createOrGet("shop").getSchemas().createOrGet("public");
    assertSame(copy.getRoot().getRoles().createOrGet("alice"), schema.getOwner());
    assertEquals(List.of("id"), schema.getTables().createOrGet("orders").getKeys().createOrGet("orders_pk").getColNames());
  }
}
