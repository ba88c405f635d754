/*
 * Fills a MySQL model with a default engine, a collation and a schema with an object grant. The
 * schema holds a partitioned table with auto-increment column, prefix index, primary key,
 * subpartition and trigger, plus a routine, a disabled event, a view and a user with role grants.
 * The copy must keep the grants equal, resolve the schema's collation to its own collation object,
 * and print the event and user lines. A second test checks that malformed grant text is refused.
 */
package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.properties.MysqlBasePropertyConverter;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlEventStatus;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlObjectGrant;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlRoleGrant;
import com.intellij.database.dialects.mysqlbase.model.properties.MysqlSslType;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.properties.BasicNameReference;
import com.intellij.database.model.properties.Grants;
import org.junit.jupiter.api.Test;

import java.util.BitSet;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MysqlModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    MysqlModel model = MysqlImplModel.META.newModel();
    MysqlRoot root = model.getRoot();
    root.setDefaultEngine("InnoDB");
    root.getCollations().createOrGet("utf8mb4_bin").setCharset("utf8mb4");
    MysqlSchema shop = root.getSchemas().createOrGet("shop");
    // The collation is referenced by name, which the copy must resolve to its own collation
    // object.
    shop.setCollationRef(BasicNameReference.create(List.of("utf8mb4_bin")));
    BitSet cols = new BitSet();
    cols.set(1);
    // The privilege text holds a comma and double quotes, so grant equality after the copy shows
    // that it comes back intact.
    shop.setGrants(new Grants<>(List.of(new MysqlObjectGrant("items", ObjectKind.TABLE, cols, "bob", "%", "select, \"x\"", Grants.State.GRANT))));
    MysqlTable items = shop.getTables().createOrGet("items");
    items.setEngine("InnoDB");
    items.setPartitionMethod("RANGE");
    MysqlTableColumn id = items.getColumns().createOrGet("id");
    id.setDataType(DataType.of("int"));
    id.setAutoInc(true);
    items.getColumns().createOrGet("name").setOnUpdate("CURRENT_TIMESTAMP");
    MysqlIndex index = items.getIndices().createOrGet("items_name");
    index.setColNames("name");
    index.setPrefixLengths(10);
    items.getKeys().createOrGet("PRIMARY").setPrimary(true);
    items.getPartitions().createOrGet("p0").getSubpartitions().createOrGet("p0s0");
    items.getTriggers().createOrGet("items_bi").setDefiner("root@localhost");
    shop.getRoutines().createOrGet("price").getArguments().createOrGet("qty").setDataType(DataType.of("int"));
    MysqlEvent cleanup = shop.getEvents().createOrGet("cleanup");
    cleanup.setStatus(MysqlEventStatus.DISABLED);
    shop.getViews().createOrGet("cheap").getColumns().createOrGet("name");
    MysqlUser bob = root.getUsers().createOrGet("bob");
    bob.setHost("%");
    bob.setCanLogin(false);
    bob.setSslType(MysqlSslType.X509);
    bob.setRoleGrants(List.of(new MysqlRoleGrant("reader", "%", true)));

    MysqlModel copy = ModelRoundTrip.copyAndCompare(model, MysqlImplModel.META.newModel());
    MysqlSchema shop2 = copy.getRoot().getSchemas().createOrGet("shop");
    assertEquals(shop.getGrants(), shop2.getGrants());
    // assertSame requires the reference to resolve to the very collation object that the copy
    // holds.
    assertSame(copy.getRoot().getCollations().createOrGet("utf8mb4_bin"), shop2.getCollation());
    // The printed tree doubles as the failure message of both checks, so a mismatch shows the
    // whole text.
    String tree = ModelTreePrinter.print(copy);
    assertTrue(tree.contains("scheduled-event cleanup"), tree);
    assertTrue(tree.contains("user bob CanLogin=false Host=%"), tree);
  }

  @Test
  void grantTextOfTheWrongShapeIsRefused() {
    // importGrantsMysqlObjectGrant is called directly on text with four comma-separated fields and
    // must throw IllegalArgumentException.
    assertThrows(IllegalArgumentException.class, () -> MysqlBasePropertyConverter.importGrantsMysqlObjectGrant("+t,TABLE,-,bob"));
  }
}
