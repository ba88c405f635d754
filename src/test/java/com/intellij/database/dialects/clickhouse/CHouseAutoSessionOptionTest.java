/*
 * Checks the ClickHouse auto-session option on a ClickHouse data source. It applies there and
 * reads as on when nothing is stored. Storing false writes "false" under its connection key, and
 * storing true removes the entry again.
 */
package com.intellij.database.dialects.clickhouse;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.LocalDataSource;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CHouseAutoSessionOptionTest {
  @Test
  void onByDefaultAndOnlyOffIsStored() {
    CHouseAutoSessionOption option = new CHouseAutoSessionOption();
    LocalDataSource ds = new LocalDataSource();
    ds.setDbms(Dbms.CLICKHOUSE);
    assertTrue(option.isApplicable(ds) && option.load(ds));
    option.store(ds, false);
    assertEquals("false", ds.getAdditionalProperties().get(option.getPassToConnectKey()));
    assertFalse(option.load(ds));
    option.store(ds, true);
    assertTrue(ds.getAdditionalProperties().isEmpty());
  }
}
