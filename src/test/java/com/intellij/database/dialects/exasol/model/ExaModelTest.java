/*
 * Builds an Exasol model in which a schema names its owner, and a virtual schema names its adapter
 * script, through name references. The test copies the model with ModelRoundTrip.copyAndCompare
 * and checks that both references resolve to objects of the copy. A second test makes an unnamed
 * index and looks it up by object id.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.dialects.exasol.model.properties.ExaScriptType;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.properties.BasicNameReference;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class ExaModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    ExaModel model = ExaImplModel.META.newModel();
    ExaRoot root = model.getRoot();
    root.getUsers().createOrGet("ETL").setPassword(new OneTimeString("pw"));
    root.getRoles().createOrGet("ANALYST").setSystem(true);
    root.getConnections().createOrGet("S3").setConnectionString("https://bucket.example");
    ExaDatabase db = root.getDatabases().createOrGet("EXA_DB");
    ExaSchema retail = db.getSchemas().createOrGet("RETAIL");
    // A one-part reference to user ETL, resolved later through getOwner.
    retail.setOwnerRef(BasicNameReference.create(List.of("ETL")));
    ExaTable sales = retail.getTables().createOrGet("SALES");
    ExaTableColumn id = sales.getColumns().createOrGet("ID");
    id.setDataType(DataType.of("DECIMAL(18,0)"));
    id.setDistKey(true);
    sales.getKeys().createOrGet("SALES_PK").setColNames("ID");
    retail.getViews().createOrGet("V_SALES").getColumns().createOrGet("ID");
    retail.getRoutines().createOrGet("ADD_TAX").getArguments().createOrGet("AMOUNT");
    ExaScript adapter = retail.getScripts().createOrGet("JDBC_ADAPTER");
    adapter.setScriptType(ExaScriptType.ADAPTER);
    adapter.getArguments().createOrGet("X");
    ExaVirtualSchema remote = db.getVirtualSchemas().createOrGet("REMOTE");
    // A two-part reference, schema then script, to the adapter script created above.
    remote.setAdapterRef(BasicNameReference.create(List.of("RETAIL", "JDBC_ADAPTER")));
    // The virtual schema's properties are name and value pairs kept as text.
    remote.setProperties(new NameValue("CONNECTION_NAME", "S3"));
    remote.getTables().createOrGet("T").getColumns().createOrGet("C");
    ExaModel copy = ModelRoundTrip.copyAndCompare(model, ExaImplModel.META.newModel());
    ExaDatabase copied = copy.getRoot().getDatabases().createOrGet("EXA_DB");
    // assertSame shows the reference resolves inside the copy's own tree rather than to an equal
    // but separate object.
    assertSame(copy.getRoot().getUsers().createOrGet("ETL"), copied.getSchemas().createOrGet("RETAIL").getOwner());
    assertSame(copied.getSchemas().createOrGet("RETAIL").getScripts().createOrGet("JDBC_ADAPTER"), copied.getVirtualSchemas().createOrGet("REMOTE").getAdapter());
  }

  @Test
  void indicesAreFoundByObjectIdOnly() {
    ExaTable table = ExaImplModel.META.newModel().getRoot().getDatabases().createOrGet("DB").getSchemas().createOrGet("S").getTables().createOrGet("T");
    // createNewOne makes an index with no name, so only its object id identifies it.
    ExaIndex index = table.getIndices().createNewOne();
    index.setObjectId(42);
    index.setColNames("ID");
    assertSame(index, table.getIndices().getByObjectId(42));
    // An id that no index has gives null.
    assertNull(table.getIndices().getByObjectId(7));
  }
}
