/*
 * Creates a named in-memory H2 database with two schemas and one object of each kind, runs every
 * H2IntroQueries query against schema S1 in one transaction, and compares a text dump of the rows
 * with an expected listing. Each callback passes chosen row fields to add, which writes one
 * space-separated line. The expected text therefore follows both the call order and each query's
 * own row order.
 */
package com.intellij.database.dialects.h2.introspector;

import com.intellij.database.dialects.h2.model.H2Schema;
import com.intellij.database.layoutedQueries.DBFacade;
import com.intellij.database.util.Version;
import kotlin.Unit;
import org.h2.api.Trigger;
import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.DriverManager;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

class H2IntroQueriesTest {
  /**
   * Every callback is empty; the class is public and static so H2 can create it by reflection from
   * the class name given in CREATE TRIGGER.
   */
  public static class Noop implements Trigger {
    @Override
    public void init(Connection conn, String schema, String trigger, String table, boolean before, int type) {
    }

    @Override
    public void fire(Connection conn, Object[] oldRow, Object[] newRow) {
    }

    @Override
    public void close() {
    }

    @Override
    public void remove() {
    }
  }

  @Test
  void readsTheSchemaCatalog() throws Exception {
    // The named in-memory database lives only while this connection is open, so each run starts
    // empty. H2 upper-cases the unquoted name, which is why the catalog reads back as IQ.
    try (Connection c = DriverManager.getConnection("jdbc:h2:mem:iq")) {
      // Order matters: EMP references DEPT, and the index, view, trigger and synonym need the
      // tables they name. The domain has no schema prefix, so it lands in PUBLIC and no domain
      // line is expected from S1.
      for (String q : new String[]{
        "create schema s1", "create schema s2", "create domain pos as int check (value > 0)",
        "create table s1.dept(id int primary key, name varchar(20) not null unique, budget decimal(10,2) check (budget > 0))",
        "create table s1.emp(id int primary key, dept_id int references s1.dept(id) on delete cascade, constraint ck check (dept_id <> 0))",
        "create index s1.emp_ix on s1.emp(dept_id desc, id)", "create view s1.v as select id from s1.emp",
        "create trigger s1.tr before insert, update on s1.emp call \"" + Noop.class.getName() + "\"",
        "create alias s1.absval for \"java.lang.Math.abs(int)\"", "create sequence s1.seq start with 5 increment by 2 cache 3",
        "create constant s1.k value 7", "create synonym s1.syn for s1.dept", "create table s2.item(code char(3))"}) {
        c.createStatement().execute(q);
      }
      // the queries read only the schema's name
      H2Schema s1 = (H2Schema)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{H2Schema.class}, (p, m, a) -> "S1");
      List<String> out = new ArrayList<>();
      new DBFacade(c).inTransaction(t -> {
        H2IntroQueries q = H2IntroQueries.INSTANCE;
        // The count of 4 covers S1, S2 and H2's built-in PUBLIC and INFORMATION_SCHEMA.
        out.add(q.retrieveDatabases(t).get(0).catalog_name + " " + q.retrieveSchemas(t).size());
        q.processDomains(t, s1, r -> add(out, r.getName(), r.sql));
        // The view V comes back as a VIEW row, and S2's ITEM table is absent.
        q.processTables(t, s1, r -> add(out, r.getType(), r.table_name, r.is_temp));
        // No column is backed by a sequence, so the last field is false on every row. The
        // column-level check on BUDGET shows up inside its column type, not as a constraint row.
        q.processColumns(Version.ZERO, t, s1, r -> add(out, r.table_name, r.ordinal_position, r.column_name, r.column_type, r.is_nullable, r.sequence_name != null));
        q.processConstraints(t, s1, r -> add(out, r.constraint_type, r.table_name, r.column_list, r.check_expression));
        // ON DELETE CASCADE comes back as 0 and the unspecified update rule as 1.
        q.processForeignKeys(t, s1, r -> add(out, r.fktable_name, r.getPk_table_name(), r.delete_rule, r.update_rule));
        q.processForeignKeyColumns(t, s1, r -> add(out, r.fk_name.isEmpty(), r.getPk_column_name()));
        // Unlike the other queries, this one returns a collection. The indexes H2 generates for
        // the keys report is_generated true, while EMP_IX reports false.
        q.retrieveIndexes(t, s1).forEach(r -> add(out, r.table_name, r.index_name, r.non_unique, r.is_generated));
        // Only DEPT_ID in EMP_IX, declared DESC, reports is_desc true.
        q.processIndexColumns(t, s1, r -> add(out, r.column_name, r.is_desc));
        q.processTriggers(t, s1, r -> add(out, r.trigger_name, r.getTrigger_table(), r.getTriggerEvents(), r.is_before));
        q.processSequences(t, s1, r -> add(out, r.sequence_name, r.getStart(), r.increment, r.cache, r.is_generated));
        q.processRoutines(t, s1, r -> add(out, r.alias_name, r.column_count, r.java_method, r.is_func));
        // The one-parameter alias yields two rows, at positions 0 and 1, with the generated names
        // P0 and P1.
        q.processRoutineArguments(t, s1, r -> add(out, r.pos, r.column_name, r.column_type, r.type_name));
        q.processConstants(t, s1, r -> add(out, r.constant_name, r.data_type, r.sql));
        q.processSynonyms(t, s1, r -> add(out, r.synonym_name, r.getTable_schema(), r.getTable_name()));
        return null;
      });
      // The closing quotes on their own line give the text block a trailing newline, which join
      // does not produce, hence the appended "\n".
      assertEquals("""
        IQ 4
        TABLE DEPT false
        TABLE EMP false
        VIEW V false
        DEPT 1 ID INT NOT NULL false false
        DEPT 2 NAME VARCHAR(20) NOT NULL false false
        DEPT 3 BUDGET DECIMAL(10, 2) CHECK ("BUDGET" > 0) true false
        EMP 1 ID INT NOT NULL false false
        EMP 2 DEPT_ID INT true false
        V 1 ID INTEGER true false
        PRIMARY KEY DEPT ID null
        UNIQUE DEPT NAME null
        CHECK EMP null ("DEPT_ID" <> 0)
        PRIMARY KEY EMP ID null
        REFERENTIAL EMP DEPT_ID null
        EMP DEPT 0 1
        false ID
        DEPT CONSTRAINT_INDEX_1 false true
        DEPT PRIMARY_KEY_1 false true
        EMP CONSTRAINT_INDEX_10 true true
        EMP EMP_IX true false
        EMP PRIMARY_KEY_10 false true
        ID false
        NAME false
        ID false
        DEPT_ID false
        DEPT_ID true
        ID false
        TR EMP [INSERT, UPDATE] true
        SEQ 5 2 3 false
        ABSVAL 1 abs(int) true
        0 P0 5 INTEGER
        1 P1 1 INTEGER
        K 4 7
        SYN S1 DEPT
        """, String.join("\n", out) + "\n");
    }
  }

  /**
   * Returns Unit.INSTANCE so a call can be the whole body of a callback typed as a Kotlin function
   * returning Unit. A null value prints as "null" through StringBuilder.append(Object), which is
   * where the expected null fields come from.
   */
  private static Unit add(List<String> out, Object... values) {
    StringBuilder b = new StringBuilder();
    // The separator depends on whether anything has been written yet, so an empty first value
    // leaves no leading space: the values "" and "x" give "x".
    for (Object v : values) b.append(b.length() == 0 ? "" : " ").append(v);
    out.add(b.toString());
    return Unit.INSTANCE;
  }
}
