/*
 * Checks that the option's checkbox editor starts unchecked for a fresh data source, and that
 * storing true writes the string "true" under SHOW_TEMPLATE_DATABASES.
 */
package com.intellij.database.dialects.postgresbase;

import com.intellij.database.dataSource.LocalDataSource;

import javax.swing.JCheckBox;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class PgTemplateDatabaseOptionTest {
  @Test
  void editorStartsAtTheDefaultAndTheValueGoesUnderItsKey() {
    PgTemplateDatabaseOption option = new PgTemplateDatabaseOption();
    LocalDataSource ds = new LocalDataSource();
    // The cast requires the editor component to be a JCheckBox; any other component type fails the
    // test here.
    assertFalse(((JCheckBox)option.getEditor(ds).component).isSelected());
    option.store(ds, true);
    assertEquals("true", ds.getAdditionalProperties().get("SHOW_TEMPLATE_DATABASES"));
  }
}
