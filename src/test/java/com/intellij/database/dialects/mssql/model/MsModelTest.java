/*
 * Fills a SQL Server model on server, database and schema levels: logins, a linked server, a role,
 * schema extended properties and a table. The table has an identity column, a sparse column, a
 * default constraint and a trigger. The schema also holds a cycling sequence, a routine argument,
 * a table type with a hidden column and a security policy predicate. After copying into an empty
 * model, it compares the extended properties and the sequence's cache size.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.dialects.mssql.model.properties.MsSecurityPredicateOperationType;
import com.intellij.database.dialects.mssql.model.properties.MsSecurityPredicateType;
import com.intellij.database.dialects.mssql.model.properties.MsServerPrincipalType;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.SequenceIdentity;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class MsModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    MsModel model = MsImplModel.META.newModel();
    MsRoot root = model.getRoot();
    root.getLogins().createOrGet("sysadmin").setType(MsServerPrincipalType.SERVER_ROLE);
    root.getLinkedServers().createOrGet("remote");
    MsDatabase shop = root.getDatabases().createOrGet("shop");
    shop.setOnline(true);
    shop.getRoles().createOrGet("readers");
    MsSchema dbo = shop.getSchemas().createOrGet("dbo");
    // One value holds a comma and double quotes, and the other entry has a null value and type, so
    // the equality check below covers both cases.
    dbo.setExtendedProperties(List.of(new NameValueType("MS_Description", "main, \"default\"", "nvarchar"), new NameValueType("flag", null, null)));
    MsTable orders = dbo.getTables().createOrGet("orders");
    MsTableColumn id = orders.getColumns().createOrGet("id");
    id.setDataType(DataType.of("int"));
    id.setSequenceIdentity(SequenceIdentity.of(1L, 2L, 1L, null));
    orders.getColumns().createOrGet("note").setSparse(true);
    // The default is stored as plain text, parentheses included.
    orders.getDefaultConstraints().createOrGet("df_note").setDefaultExpression("('')");
    orders.getTriggers().createOrGet("orders_ai");
    MsSequence seq = dbo.getSequences().createOrGet("order_ids");
    seq.setCacheSize(50);
    seq.setCycled(true);
    seq.setUnderlyingDataType(DataType.of("bigint"));
    dbo.getRoutines().createOrGet("add_order").getArguments().createOrGet("@qty").setDataType(DataType.of("int"));
    dbo.getTableTypes().createOrGet("order_list").getColumns().createOrGet("id").setHidden(true);
    MsSecurityPredicate predicate = dbo.getSecurityPolicies().createOrGet("by_owner").getPredicates().createOrGet("p1");
    predicate.setPredicateType(MsSecurityPredicateType.BLOCK);
    predicate.setOperationType(MsSecurityPredicateOperationType.AFTER_INSERT);

    MsModel copy = ModelRoundTrip.copyAndCompare(model, MsImplModel.META.newModel());
    MsSchema dbo2 = copy.getRoot().getDatabases().createOrGet("shop").getSchemas().createOrGet("dbo");
    // Compared with equals against the original's value, so the nulls must come back as nulls.
    assertEquals(dbo.getExtendedProperties(), dbo2.getExtendedProperties());
    // The sequence is read from the copy through createOrGet, which finds it already there.
    assertEquals(50, dbo2.getSequences().createOrGet("order_ids").getCacheSize());
  }
}
