/*
 * Checks that an Oracle model survives export and import. The first test fills a tree with users,
 * a tablespace with a data file, and a schema holding a table, sequence, package and routine
 * arguments. It freezes the tree, copies it through ModelRoundTrip, and checks that lookup by
 * object id and package predecessors resolve inside the copy. The second test runs the generic
 * round-trip checker over the whole Oracle meta tree and expects an empty result.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.oracle.model.properties.OraTableType;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.EveryPropertyRoundTrip;
import com.intellij.database.model.ModelRoundTrip;
import com.intellij.database.model.properties.Level;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class OraModelTest {
  @Test
  void exportAndImportGiveTheSameTree() {
    OraModel model = OraImplModel.META.newModel();
    OraRoot root = model.getRoot();
    root.getUsers().createOrGet("SCOTT").setLocked(true);
    root.getTablespaces().createOrGet("USERS").getDataFiles().createOrGet("/u01/users01.dbf").setAutoExtensible(true);
    OraSchema scott = root.getSchemas().createOrGet("SCOTT");
    // Id 42 is both the key looked up in the copy below and one of the package's dependency ids.
    scott.setObjectId(42);
    OraTable emp = scott.getTables().createOrGet("EMP");
    emp.setTablespaceName("USERS");
    emp.setTableType(OraTableType.MAT_LOG);
    emp.getColumns().createOrGet("EMPNO").setDataType(DataType.of("NUMBER(4)"));
    emp.getKeys().createOrGet("PK_EMP").setColNames("EMPNO");
    // createOrGet with no name makes the table's unnamed materialized-view log child; the package
    // body below is made the same way.
    emp.getMatLogs().createOrGet().setWithRowId(true);
    OraSequence seq = scott.getSequences().createOrGet("EMP_SEQ");
    seq.setCacheSize(20);
    seq.setDetailsLevel(Level.L2);
    OraPackage pkg = scott.getPackages().createOrGet("EMP_API");
    // Of the two ids only 42 names an object in this model, the schema, so the predecessors
    // checked below hold just that schema.
    pkg.setDependsOnIds(Set.of(42L, 8L));
    pkg.getBodies().createOrGet().setInvalid(true);
    OraPackageRoutine hire = pkg.getRoutines().createOrGet("HIRE");
    hire.setRoutineKind(DasRoutine.Kind.PROCEDURE);
    hire.setOverloadNr((short)2);
    OraArgument arg = hire.getArguments().createOrGet("P_NAME");
    arg.setArgumentDirection(ArgumentDirection.IN);
    arg.setDataType(DataType.of("VARCHAR2(10)"));
    pkg.getAliasTypes().createOrGet("NAME_T").setDataType(DataType.of("VARCHAR2(10)"));
    ((BaseModel)model).freeze();

    OraModel copy = ModelRoundTrip.copyAndCompare(model, OraImplModel.META.newModel());
    OraSchema copied = copy.getRoot().getSchemas().createOrGet("SCOTT");
    // The object id set before export must survive the copy for this lookup to return the copied
    // schema.
    assertSame(copied, copy.getRoot().findIdentifiedElement(42));
    // a package comes after the objects its source depends on; an id not in the model is skipped
    List<Object> predecessors = new ArrayList<>();
    copied.getPackages().createOrGet("EMP_API").getPredecessors().forEach(predecessors::add);
    assertEquals(List.of(copied), predecessors);
  }

  @Test
  void everyPropertySurvivesExportAndImport() {
    // The checker is expected to return an empty list for every property of the Oracle meta tree.
    assertEquals(List.of(), EveryPropertyRoundTrip.check(OraImplModel.META.root));
  }
}
