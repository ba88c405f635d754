/*
 * Tests the SQLite model. newModel builds a current main schema with a users table and its primary
 * key, plus an orders table whose foreign key names users and cascades on delete; each test calls
 * it for a fresh tree. One test round-trips the tree and checks that the foreign key resolves in
 * the copy. The other freezes the tree and checks that changes are refused.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.properties.BasicNameReference;
import com.intellij.database.model.properties.CascadeRule;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

class SqliteModelTest {
  /**
   * Returns an unfrozen model; callers that need it frozen freeze it themselves.
   */
  private static SqliteModel newModel() {
    SqliteModel model = SqliteImplModel.META.newModel();
    SqliteSchema main = model.getRoot().getSchemas().createOrGet("main");
    main.setCurrent(true);
    SqliteTable users = main.getTables().createOrGet("users");
    SqliteTableColumn id = users.getColumns().createOrGet("id");
    id.setDataType(DataType.of("integer"));
    id.setNotNull(true);
    users.getColumns().createOrGet("name").setDataType(DataType.of("varchar(20)"));
    SqliteKey pk = users.getKeys().createOrGet("users_pk");
    pk.setPrimary(true);
    pk.setColNames("id");
    SqliteTable orders = main.getTables().createOrGet("orders");
    orders.getColumns().createOrGet("user_id").setDataType(DataType.of("integer"));
    // This column name holds a comma and double quotes and has no data type, so export and import
    // must keep such a name intact.
    orders.getColumns().createOrGet("note, \"quoted\"");
    SqliteForeignKey fk = orders.getForeignKeys().createOrGet("orders_users_fk");
    fk.setColNames("user_id");
    fk.setRefTableRef(BasicNameReference.create(List.of("main", "users")));
    fk.setRefColNames(List.of("id"));
    fk.setOnDelete(CascadeRule.cascade);
    return model;
  }

  @Test
  void exportAndImportGiveTheSameTree() {
    SqliteModel model = newModel();
    model.getRoot().getSchemas().createOrGet("main");  // an existing name gives the existing schema
    SqliteModel copy = ModelRoundTrip.copyAndCompare(model, SqliteImplModel.META.newModel());

    SqliteSchema main = copy.getRoot().getSchemas().createOrGet("main");
    SqliteTable users = main.getTables().createOrGet("users");
    SqliteForeignKey fk = main.getTables().createOrGet("orders").getForeignKeys().createOrGet("orders_users_fk");
    assertSame(users, fk.getRefTable());
    // The referenced columns, given by name through setRefColNames, resolve to the copied column
    // objects.
    assertEquals(List.of(users.getColumns().createOrGet("id")), fk.getRefCols());
    // Exactly two tables are copied, so nothing was duplicated on the way.
    assertEquals(2, main.getTables().size());
  }

  @Test
  void frozenModelRefusesChange() {
    SqliteModel model = newModel();
    ((com.intellij.database.model.BaseModel)model).freeze();
    SqliteTable users = model.getRoot().getSchemas().createOrGet("main").getTables().createOrGet("users");
    // Once frozen, both a rename and creating a child throw IllegalStateException.
    assertThrows(IllegalStateException.class, () -> users.setName("people"));
    assertThrows(IllegalStateException.class, () -> users.getColumns().createOrGet("age"));
    // The refused rename left the name unchanged.
    assertEquals("users", users.getName());
  }
}
