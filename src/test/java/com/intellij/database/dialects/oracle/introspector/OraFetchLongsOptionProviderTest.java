/*
 * Tests how a boolean option resolves for a data source. Until the data source stores its own
 * value, the option falls back to the value stored on its driver, and that driver value shows in
 * the editor's default entry. The test then picks an explicit value through the editor and checks
 * it is written as a string into the data source's additional properties.
 */
package com.intellij.database.dialects.oracle.introspector;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.DbOptionProvider;
import com.intellij.database.dataSource.LocalDataSource;

import java.util.List;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OraFetchLongsOptionProviderTest {
  @Test
  void dataSourceInheritsTheDriversValueUntilItSetsItsOwn() {
    OraFetchLongsOptionProvider option = new OraFetchLongsOptionProvider();
    DatabaseDriver driver = new DatabaseDriver("oracle", "Oracle", Dbms.ORACLE, "Oracle", "oracle.jdbc.OracleDriver", List.of());
    LocalDataSource ds = new LocalDataSource();
    ds.setDbms(Dbms.ORACLE);
    ds.setDatabaseDriver(driver);
    assertTrue(option.isApplicable(ds) && option.isApplicable(driver));
    assertFalse(option.getValue(ds));
    option.store(driver, true);
    // load returns null because only the driver holds a value, while getValue resolves to the
    // driver's true.
    assertNull(option.load(ds));
    assertTrue(option.getValue(ds));

    DbOptionProvider.EditorDesc<Boolean> editor = option.getEditor(ds);
    JComboBox<?> combo = (JComboBox<?>)editor.component;
    assertEquals("Default (On)", combo.getItemAt(0).toString());
    // null selects the first entry, the default one.
    editor.setter.set(null);
    assertEquals(0, combo.getSelectedIndex());
    editor.setter.set(false);
    assertEquals("Off", combo.getSelectedItem().toString());
    option.store(ds, editor.getter.get());
    assertEquals("false", ds.getAdditionalProperties().get("database.introspection.oracle.fetchLongs"));
    assertFalse(option.getValue(ds));
  }
}
