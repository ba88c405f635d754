/*
 * Checks that the option sits on the schemas page of the settings, and how storing true and false
 * shows in the data source's additional properties.
 */
package com.intellij.database.dialects.postgresbase;

import com.intellij.database.dataSource.DbOptionProvider;
import com.intellij.database.dataSource.LocalDataSource;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PgSystemSchemasOptionTest {
  @Test
  void storedTrueReadsBackAndFalseIsTheDefault() {
    PgSystemSchemasOption option = new PgSystemSchemasOption();
    LocalDataSource ds = new LocalDataSource();
    assertEquals(DbOptionProvider.UiLocation.SCHEMAS, option.getLocation());
    option.store(ds, true);
    assertTrue(option.load(ds));
    // Storing false, the default, leaves no entry behind rather than writing "false", so the
    // properties map ends up empty.
    option.store(ds, false);
    assertTrue(ds.getAdditionalProperties().isEmpty());
    // With no entry present, load gives false.
    assertFalse(option.load(ds));
  }
}
