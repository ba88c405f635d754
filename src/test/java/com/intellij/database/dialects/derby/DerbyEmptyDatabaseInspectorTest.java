/*
 * Checks the Derby empty-database inspector, using the inspect and context helpers of the SQL
 * Server port inspector test. A remote Derby URL with no database name gets a result, and one that
 * names a database gets none.
 */
package com.intellij.database.dialects.derby;

import org.junit.jupiter.api.Test;

import static com.intellij.database.dialects.mssql.inspections.MsPortInstanceInspectorTest.context;
import static com.intellij.database.dialects.mssql.inspections.MsPortInstanceInspectorTest.inspect;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

class DerbyEmptyDatabaseInspectorTest {
  @Test
  void emptyDatabaseOfAServerWarns() {
    assertNotNull(inspect(new DerbyEmptyDatabaseInspector(), context("derby.remote", "jdbc:derby://localhost:1527/")));
    assertNull(inspect(new DerbyEmptyDatabaseInspector(), context("derby.remote", "jdbc:derby://localhost:1527/sales")));
  }
}
