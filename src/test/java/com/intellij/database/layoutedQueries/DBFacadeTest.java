/*
 * Checks a database facade against an in-memory H2 database. A transaction that inserts rows and
 * then fails must leave the table empty. A later committed insert must read back through a
 * list-of-struct layout into Row objects, sorted by name.
 */
package com.intellij.database.layoutedQueries;

import com.intellij.database.remote.jdba.core.Layouts;
import com.intellij.database.remote.jdba.exceptions.DBException;
import com.intellij.database.remote.jdba.sql.SqlQuery;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class DBFacadeTest {
  static class Row {
    String name;
    /**
     * A primitive long cannot hold SQL null, so the Long.MIN_VALUE start value lets the assertion
     * tell a row whose id was null apart from a real zero. The expected text shows that the field
     * keeps this value.
     */
    long id = Long.MIN_VALUE;
    /**
     * Unlike the long field, an Integer can carry SQL null, so row a's missing size prints as
     * "null".
     */
    Integer size;
  }

  @Test
  void readsRowsIntoStructsAndRollsBackOnError() throws Exception {
    try (Connection c = DriverManager.getConnection("jdbc:h2:mem:facade")) {
      c.createStatement().execute("create table t(id int, name varchar(9), size int)");
      DBFacade db = new DBFacade(c);
      SqlQuery<List<Row>> rows = new SqlQuery<>("select id, name, size from t where id is null or id > ? order by name",
                                                Layouts.listOf(Layouts.structOf(Row.class)));
      // The insert succeeds, and then the select of an unknown column throws. The expected
      // DBException, together with the empty read that follows, shows that the insert was rolled
      // back.
      assertThrows(DBException.class, () -> db.inTransaction(tran -> {
        tran.runQuery("insert into t values (null, 'b', 1), (2, 'a', null)", Layouts.singleOf(Integer.class));
        return tran.runQuery("select nope from t", Layouts.singleOf(Integer.class));
      }));
      // The parameter 0 makes the filter "id is null or id > 0", which matches both rows of the
      // insert. An empty list here therefore means the table is empty, not that the rows were
      // filtered out.
      assertEquals(List.of(), db.inTransaction(tran -> tran.query(rows).runOnce(0)));
      db.inTransaction(tran -> tran.runQuery("insert into t values (null, 'b', 1), (2, 'a', null)", Layouts.singleOf(Integer.class)));
      List<Row> read = db.inTransaction(tran -> tran.query(rows).runOnce(0));
      // Ordering by name puts a first. Row a has id 2 and a null size. Row b has a null id, so it
      // keeps Long.MIN_VALUE, and its size is 1.
      assertEquals("a 2 null|b " + Long.MIN_VALUE + " 1",
                   read.get(0).name + " " + read.get(0).id + " " + read.get(0).size + "|" + read.get(1).name + " " + read.get(1).id + " " + read.get(1).size);
    }
  }
}
