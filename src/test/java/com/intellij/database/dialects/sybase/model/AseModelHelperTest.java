package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.ObjectKind;
import org.junit.jupiter.api.Test;

import java.util.HashMap;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** Sybase names packages procedure groups; a routine is offered as a function in a schema, as a procedure in a group, whose name a new procedure sets. */
class AseModelHelperTest {
  @Test
  void procedureGroupsAndFunctions() {
    AseModelHelper helper = new AseModelHelper();
    assertEquals("procedure groups", helper.getCustomName(ObjectKind.PACKAGE, true));
    assertEquals("function", helper.getCustomName(ObjectKind.ROUTINE, false));
    // Schemas sit under a database here, so the routine families are reached through both levels.
    AseSchema dbo = AseImplModel.META.newModel().getRoot().getDatabases().createOrGet("db").getSchemas().createOrGet("dbo");
    AseFunction function = dbo.getFunctions().createOrGet("f");
    AseProcedureGroup group = dbo.getProcedureGroups().createOrGet("g");
    AseProcedure procedure = group.getProcedures().createOrGet("p");
    // A routine directly in a schema is offered as a function first.
    assertEquals("function", helper.generationVariants(function.getMetaObject()).first().toString());
    var variant = helper.generationVariants(procedure.getMetaObject()).first();
    assertEquals("procedure", variant.toString());
    // The example name lands on the parent group, not on procedure p.
    helper.fillPropertiesWithExamples(procedure, variant, new HashMap<>(), true);
    assertEquals("new_routine", group.getName());
  }
}
