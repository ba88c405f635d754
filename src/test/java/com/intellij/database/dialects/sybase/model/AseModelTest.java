/*
 * Round-trips a Sybase ASE model and checks that a database-level grant value and a user's login
 * reference survive. The tree covers a login, a role, a database with a user, and a dbo schema
 * holding a table with a trigger, a procedure group with a procedure, a function, and a view with
 * a trigger.
 */
package com.intellij.database.dialects.sybase.model;

import com.intellij.database.dialects.sybase.model.properties.AseObjectGrant;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.properties.BasicNameReference;
import com.intellij.database.model.properties.Grants;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class AseModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    AseModel model = AseImplModel.META.newModel();
    AseRoot root = model.getRoot();
    AseLogin sa = root.getLogins().createOrGet("sa");
    sa.setFullName("System Administrator");
    root.getRoles().createOrGet("sa_role");
    AseDatabase pubs = root.getDatabases().createOrGet("pubs");
    // A REVOKE entry whose object fields are null with ObjectKind.NONE, so the nulls inside the
    // grant have to round-trip too.
    pubs.setGrants(new Grants<>(List.of(new AseObjectGrant(null, ObjectKind.NONE, null, "public", "create table", Grants.State.REVOKE))));
    AseUser guest = pubs.getUsers().createOrGet("guest");
    // A one-part reference, which in the copy resolves against the root's logins.
    guest.setLoginRef(BasicNameReference.create(List.of("sa")));
    AseSchema dbo = pubs.getSchemas().createOrGet("dbo");
    AseTable titles = dbo.getTables().createOrGet("titles");
    titles.getColumns().createOrGet("title_id").setDataType(DataType.of("varchar(6)"));
    titles.getTriggers().createOrGet("titles_del");
    AseProcedureGroup group = dbo.getProcedureGroups().createOrGet("byroyalty");
    // The procedure lives inside its procedure group and here shares the group's name.
    group.getProcedures().createOrGet("byroyalty").getArguments().createOrGet("@percentage").setDataType(DataType.of("int"));
    dbo.getFunctions().createOrGet("price_of").getArguments().createOrGet("@id");
    dbo.getViews().createOrGet("titleview").getTriggers().createOrGet("titleview_ins");

    AseModel copy = ModelRoundTrip.copyAndCompare(model, AseImplModel.META.newModel());
    AseDatabase pubs2 = copy.getRoot().getDatabases().createOrGet("pubs");
    assertEquals(pubs.getGrants(), pubs2.getGrants());
    // Identity shows the reference resolves to the login inside the copy.
    assertSame(copy.getRoot().getLogins().createOrGet("sa"), pubs2.getUsers().createOrGet("guest").getLogin());
  }
}
