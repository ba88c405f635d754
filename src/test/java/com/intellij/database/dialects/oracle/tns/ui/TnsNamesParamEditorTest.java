/*
 * Tests completion of net service names read from tnsnames.ora in the directory given by the
 * TNSADMIN_DIR property of a DataInterchange. The provider reads the directory from the
 * interchange it was built with, so the property is set before getItems is called.
 */
package com.intellij.database.dialects.oracle.tns.ui;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.url.DataInterchange;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TnsNamesParamEditorTest {
  @Test
  void completesTheNamesOfTnsnamesOra() {
    DataInterchange interchange = new DataInterchange(null, new LocalDataSource());
    interchange.putProperty(TnsNamesParamEditor.TNSADMIN_DIR, Path.of("src/test/resources/tns").toAbsolutePath().toString());
    var provider = new TnsNamesParamEditor.TnsCompletionProvider(interchange);
    // The list is compared in order, so the order of names is part of the check; a name with dots
    // is kept whole.
    assertEquals(List.of("ORCL", "ORCLPDB1", "PDB1.EXAMPLE.COM", "XE"), List.copyOf(provider.getItems("", false, null)));
  }

  @Test
  void aMissingFileLeavesNoNamesAndReportsTheError() {
    DataInterchange interchange = new DataInterchange(null, new LocalDataSource());
    interchange.putProperty(TnsNamesParamEditor.TNSADMIN_DIR, "/no/such/dir");
    var provider = new TnsNamesParamEditor.TnsCompletionProvider(interchange);
    assertTrue(provider.getItems("", false, null).isEmpty());
    // On a missing file the provider records the error under TNSADMIN_ERROR in the same
    // interchange, and the test expects no exception.
    assertTrue(interchange.getProperty("TNSADMIN_ERROR").contains("tnsnames.ora"));
  }
}
