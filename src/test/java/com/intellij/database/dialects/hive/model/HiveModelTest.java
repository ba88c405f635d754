/*
 * Fills a Hive model with a role, root and schema functions, and a macro with a typed argument.
 * The schema also holds an external table with partition column, skew, properties, key, index,
 * view and materialized view. After copying into an empty model, the schema's owner must resolve
 * to the copied role object and the root function must keep its class name.
 */
package com.intellij.database.dialects.hive.model;

import com.intellij.database.dialects.hivebase.model.properties.HiveTableColumnType;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.properties.BasicNameReference;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class HiveModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    HiveModel model = HiveImplModel.META.newModel();
    HiveRoot root = model.getRoot();
    root.getRoles().createOrGet("admin");
    HiveFunction udf = root.getFunctions().createOrGet("to_upper");
    udf.setClassName("org.example.ToUpper");
    udf.setTemporary(true);
    root.getMacros().createOrGet("sigmoid").getArguments().createOrGet("x").setDataType(DataType.of("double"));
    HiveSchema sales = root.getSchemas().createOrGet("sales");
    // The owner is stored as a name reference, not as the role object, so the copy has to resolve
    // it by name.
    sales.setOwnerRef(BasicNameReference.create(List.of("admin")));
    sales.getFunctions().createOrGet("mask").setClassName("org.example.Mask");
    HiveTable orders = sales.getTables().createOrGet("orders");
    orders.setExternal(true);
    orders.setSkewedByColumns("region");
    orders.setProperties(new NameValue("transactional", "true"));
    // The region column serves at once as partition column, skew column, key column and index
    // column.
    orders.getColumns().createOrGet("region").setType(HiveTableColumnType.PARTITION);
    orders.getKeys().createOrGet("orders_pk").setColNames("region");
    HiveIndex index = orders.getIndices().createOrGet("orders_idx");
    index.setType("compact");
    index.setColNames("region");
    sales.getViews().createOrGet("v").getColumns().createOrGet("region");
    sales.getMatViews().createOrGet("mv").getColumns().createOrGet("region");
    HiveModel copy = ModelRoundTrip.copyAndCompare(model, HiveImplModel.META.newModel());
    HiveRoot copied = copy.getRoot();
    // assertSame checks identity: createOrGet returns the role already present in the copy, and
    // getOwner must resolve to that same object.
    assertSame(copied.getRoles().createOrGet("admin"), copied.getSchemas().createOrGet("sales").getOwner());
    assertEquals("org.example.ToUpper", copied.getFunctions().createOrGet("to_upper").getClassName());
  }
}
