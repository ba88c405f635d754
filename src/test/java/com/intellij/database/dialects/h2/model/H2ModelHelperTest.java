/*
 * Applies a sequence-backed source column onto one fresh target column twice: first with the
 * source's default passed unchanged, then with a new default. After each call it checks what the
 * target keeps.
 */
package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.schemaEditor.SchemaApplyHelper;
import com.intellij.database.schemaEditor.model.DeColumn;
import org.junit.jupiter.api.Test;

import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

/** Turning auto-increment off drops the sequence default the column had, unless the default was edited too. */
class H2ModelHelperTest {
  @Test
  void autoIncOffDropsTheSequenceDefault() {
    H2Schema pub = H2ImplModel.META.newModel().getRoot().getDatabases().createOrGet("TEST").getSchemas().createOrGet("PUBLIC");
    H2TableColumn before = pub.getTables().createOrGet("BEFORE").getColumns().createOrGet("ID");
    // Marks the source column as sequence-backed: an UNKNOWN identity plus a NEXT VALUE FOR
    // default.
    before.setSequenceIdentity(SequenceIdentity.UNKNOWN);
    before.setDefaultExpression("NEXT VALUE FOR PUBLIC.SEQ_1");
    H2TableColumn after = pub.getTables().createOrGet("AFTER").getColumns().createOrGet("ID");
    H2ModelHelper helper = new H2ModelHelper();
    // The DeColumn's first argument equals the column's current default, so the target ends with
    // auto-increment off and no default at all.
    helper.exportApplyColumn(new SchemaApplyHelper(), new DeColumn(before.getDefaultExpression(), Set.of(), before), after);
    assertFalse(after.isAutoInc());
    assertNull(after.getDefaultExpression());
    // The same target is reused; with "0" as the DeColumn's default, that edited value is kept.
    helper.exportApplyColumn(new SchemaApplyHelper(), new DeColumn("0", Set.of(), before), after);
    assertEquals("0", after.getDefaultExpression());
  }
}
