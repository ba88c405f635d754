/*
 * Builds a CockroachDB model with a role, a sequence, and a table holding a hidden int8 rowid
 * column, a virtual generated column and an inverted index. It copies the model through
 * ModelRoundTrip.copyAndCompare and checks that the hidden flag survives.
 */
package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.cockroach.model.properties.CRoachGenerationKind;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class CRoachModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    CRoachModel model = CRoachImplModel.META.newModel();
    model.getRoot().getRoles().createOrGet("app").setCancelQuery(true);
    CRoachSchema pub = model.getRoot().getDatabases().createOrGet("bank").getSchemas().createOrGet("public");
    pub.getSequences().createOrGet("ids");
    CRoachLocalTable accounts = pub.getTables().createOrGet("accounts");
    CRoachLocalTableColumn rowid = accounts.getColumns().createOrGet("rowid");
    rowid.setDataType(DataType.of("int8"));
    rowid.setHidden(true);
    CRoachLocalTableColumn total = accounts.getColumns().createOrGet("total");
    // The virtual column keeps its expression in the default expression field and its kind in the
    // generation kind.
    total.setDefaultExpression("balance * 2");
    total.setGenerationKind(CRoachGenerationKind.VIRTUAL);
    accounts.getIndices().createOrGet("accounts_doc_idx").setInverted(true);

    // copyAndCompare checks the whole tree. The following assert reads one flag back explicitly.
    CRoachModel copy = ModelRoundTrip.copyAndCompare(model, CRoachImplModel.META.newModel());
    assertTrue(copy.getRoot().getDatabases().createOrGet("bank").getSchemas().createOrGet("public")
                 .getTables().createOrGet("accounts").getColumns().createOrGet("rowid").isHidden());
  }
}
