/*
 * Checks that the routine-retrieval option applies to MariaDB and reads false by default. It also
 * checks that a value is stored only when it differs from the default, taken here from the system
 * property of the same key.
 */
package com.intellij.database.dialects.mysqlbase;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.LocalDataSource;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MysqlRoutineRetrievalOptionTest {
  private static final String KEY = "database.introspection.mysql.dbe5060";

  @Test
  void storesOnlyWhatDiffersFromTheRegistryDefault() {
    MysqlRoutineRetrievalOption option = new MysqlRoutineRetrievalOption();
    LocalDataSource ds = new LocalDataSource();
    ds.setDbms(Dbms.MARIA);
    assertTrue(option.isApplicable(ds));
    assertFalse(option.load(ds));
    option.store(ds, true);
    assertEquals("true", ds.getAdditionalProperties().get(KEY));
    // With the property set to true, storing true leaves no entry, and load still answers true.
    System.setProperty(KEY, "true");
    try {
      option.store(ds, true);
      assertTrue(ds.getAdditionalProperties().isEmpty() && option.load(ds));
    }
    finally {
      // Cleared in finally so a failed assertion does not leak the property into other tests.
      System.clearProperty(KEY);
    }
  }
}
