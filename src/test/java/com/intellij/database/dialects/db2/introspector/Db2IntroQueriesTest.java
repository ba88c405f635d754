/*
 * Runs DB2's table-listing query for schema APP over a JDBC connection to a prepared test
 * resource. It checks the row count, the fields of the first row and a missing remark.
 */
package com.intellij.database.dialects.db2.introspector;

import com.intellij.database.layoutedQueries.DBFacade;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** DB2's named catalog queries come from Db2IntroQueries.sql and fill their row classes by column label. */
class Db2IntroQueriesTest {
  @Test
  void readsTablesOfSchema() throws Exception {
    try (Connection connection = DriverManager.getConnection("jdbc:standin:src/test/resources/standin/db2-intro")) {
      List<Db2IntroQueries.TableInfo> tables = new DBFacade(connection).inTransaction(
        tran -> tran.query(Db2IntroQueries.INSTANCE.getListTables()).runOnce("APP"));
      assertEquals(3, tables.size());
      Db2IntroQueries.TableInfo dept = tables.get(0);
      assertEquals("DEPT T 10 departments", dept.tabname + " " + dept.type + " " + dept.pctfree + " " + dept.remarks);
      // A NULL remarks value maps to a null field, not an empty string.
      assertNull(tables.get(1).remarks);
    }
  }
}
