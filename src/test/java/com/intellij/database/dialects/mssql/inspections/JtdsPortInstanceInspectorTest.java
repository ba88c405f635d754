/*
 * Runs the jTDS port-and-instance inspector through MsPortInstanceInspectorTest's helpers. A jTDS
 * URL with both a port and an instance must warn, while a portless one and a URL for another
 * driver must not.
 */
package com.intellij.database.dialects.mssql.inspections;

import org.junit.jupiter.api.Test;

import static com.intellij.database.dialects.mssql.inspections.MsPortInstanceInspectorTest.context;
import static com.intellij.database.dialects.mssql.inspections.MsPortInstanceInspectorTest.inspect;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

class JtdsPortInstanceInspectorTest {
  @Test
  void warnsForJtdsUrlsOnly() {
    // A non-null result means at least one message was reported, even if it came with no fix.
    assertNotNull(inspect(new JtdsPortInstanceInspector(), context("sqlserver.jtds", "jdbc:jtds:sqlserver://db:1433/sales;instance=SQLEXPRESS")));
    assertNull(inspect(new JtdsPortInstanceInspector(), context("sqlserver.jtds", "jdbc:jtds:sqlserver://db/sales;instance=SQLEXPRESS")));
    // the Microsoft driver's URLs are left to its own inspector
    assertNull(inspect(new JtdsPortInstanceInspector(), context("sqlserver.ms", "jdbc:sqlserver://db\\SQLEXPRESS:1433")));
  }
}
