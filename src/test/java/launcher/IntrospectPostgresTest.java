/*
 * Builds a database holding many PostgreSQL object kinds and introspects it with PgIntrospector
 * through IntrospectCommand.introspect. It checks the printed tree for expected lines, then alters
 * the schema and introspects again with the earlier model passed in, expecting the changes to
 * show. Last, it runs the launcher with a wrong password and expects exit code 1 and an
 * "introspect: " message. All error output shares one buffer, which must stay empty through both
 * introspections. Only then is it used to check the launcher's message.
 */
package launcher;

import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.postgres.introspector.PgIntrospector;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/** The PostgreSQL introspector on the server that DBTOOLS_PG_URL names, in a database made for the test. */
class IntrospectPostgresTest {
  /**
   * Name of the scratch database, dropped before creation and again in the finally block.
   */
  private static final String DB = "dbtools_pg14_test";

  private static void exec(String url, String... sql) throws Exception {
    try (Connection c = DriverManager.getConnection(url, System.getenv("DBTOOLS_PG_USER"), System.getenv("DBTOOLS_PG_PASSWORD"));
         Statement s = c.createStatement()) {
      for (String q : sql) s.execute(q);
    }
  }

  @Test
  void postgres() throws Exception {
    String server = System.getenv("DBTOOLS_PG_URL");
    assumeTrue(server != null, "DBTOOLS_PG_URL is not set");
    String user = System.getenv("DBTOOLS_PG_USER"), password = System.getenv("DBTOOLS_PG_PASSWORD");
    // Same URL rewrite as the server URL, with the last path segment replaced by the test database
    // name.
    String url = server.substring(0, server.lastIndexOf('/') + 1) + DB;
    exec(server, "drop database if exists " + DB, "create database " + DB);
    try {
      // Order matters: emp references dept, the triggers need t(), server s needs wrapper w, class
      // cls needs family fam, event trigger e needs f(), and the comment needs e.
      exec(url,
           "create type mood as enum ('sad', 'happy')", "create cast (mood as text) with inout",
           "create domain posint as int check (value > 0)",
           "create table dept(id serial primary key, name varchar(40) not null unique)",
           "create table emp(id int primary key, dept_id int references dept on delete cascade, pay numeric(10,2) default 0 check (pay >= 0))",
           "create index emp_pay on emp(pay desc)",
           "create view rich as select id from emp where pay > 1000",
           "create materialized view names as select name from dept",
           "create table tmp(x int)",
           "create function add1(x int) returns int language sql as 'select x + 1'",
           "create procedure p1(a text) language sql as 'select 1'",
           "create function t() returns trigger language plpgsql as 'begin return new; end'",
           "create trigger emp_t before insert on emp for each row execute function t()",
           "create trigger emp_u before insert or update of dept_id, pay on emp for each row when (new.pay is not null) execute function t()",
           "grant select on emp to public", "grant update (pay) on emp to public",
           "create aggregate mysum(int) (sfunc = int4pl, stype = int, initcond = '0')",
           "create foreign data wrapper w", "create server s foreign data wrapper w",
           "create user mapping for public server s options (user 'u')", "create collation c1 (locale = 'C')",
           "create operator family fam using btree",
           "create operator class cls for type int using btree family fam as operator 1 <, function 1 btint4cmp(int, int)",
           "create foreign table ft(a int not null) server s options (x 'y')",
           "create operator === (leftarg = int, rightarg = int, procedure = int4eq, commutator = ===)",
           "create policy p on tmp as restrictive for insert to public with check (x > 0)",
           "create function f() returns event_trigger language plpgsql as 'begin end'", "create event trigger e on ddl_command_end execute function f()",
           "comment on event trigger e is 'logs DDL'");
      // Collects error output from both introspections and, later, from the failing launcher run.
      ByteArrayOutputStream err = new ByteArrayOutputStream();
      PrintStream errs = new PrintStream(err, true, StandardCharsets.UTF_8);
      PgIntrospector.Factory factory = new PgIntrospector.Factory();
      // This connection stays open across both passes; the schema changes in between go through
      // exec's own connection.
      try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(Dbms.POSTGRES, url, user, password)) {
        // A null previous model asks for a fresh introspection.
        BasicModModel model = IntrospectCommand.introspect(factory, connection, null, BaseIntrospectionFunctions.DEFAULT_OPTIONS, errs);
        // Server-assigned ids differ per run, so " ObjectId=123" or " StateNumber=456" is cut out
        // together with its leading space before matching.
        String first = ModelTreePrinter.print(model).replaceAll(" (ObjectId|StateNumber)=\\d+", "");
        // Fragments match as substrings, so their leading spaces also check nesting depth. A
        // fragment ending in "Owner=" only checks that an owner is printed. Commas inside a value
        // print escaped as "\,". The update grant ends in "\,3" because pay is column 3 of emp
        // (id, dept_id, pay). Likewise, ColumnIndices=2,3 on emp_u are dept_id and pay.
        for (String line : new String[]{
          "      object-type mood Labels=sad,happy SubKind=ENUM Owner=" + user,
          "        check posint_check Predicate=(VALUE > 0)",
          "        column pay DataType=numeric(10,2) DefaultExpression=0 Position=3",
          "        foreign-key emp_dept_id_fkey ColNames=dept_id OnDelete=cascade RefColNames=id RefTable=dept",
          "        index emp_pay ColNames=pay ReverseColNames=pay AccessMethod=btree",
          "        key emp_pkey ColNames=id Primary=true UnderlyingIndex=emp_pkey",
          "        check emp_pay_check ColNames=pay Predicate=(pay >= (0)::numeric)",
          "        trigger emp_t Events=INSERT Turn=BEFORE_ROW CallRoutine=t",
          "        trigger emp_u ColumnIndices=2,3 Events=INSERT,UPDATE Turn=BEFORE_ROW WhenCondition=new.pay IS NOT NULL CallRoutine=t",
          "        argument x DataType=integer Position=1",
          "      mat-view names SourceTextLength=", "        column name DataType=varchar(40) Position=1\n", "      view rich SourceTextLength=", "      routine p1 ArgumentsDefinition=IN a text",
          "      sequence dept_id_seq DataType=integer OwnedByColumn=true Owner=",
          "      aggregate mysum InitialValue=0 TransitionDataType=integer Owner=" + user + " Transition=int4pl",
          "        argument $1 DataType=integer Position=1", "      foreign-table ft Options=x=y Server=s Owner=",
          "    foreign-data-wrapper w Owner=" + user + "\n      server s Owner=" + user + "\n        user-mapping public Options=user=u User=public",
          "      collation c1 CType=C Collate=C Owner=", "  tablespace pg_default Owner=", "    language sql Comment=SQL-language functions Trusted=true",
          "    cast mood as text Context=EXPLICIT Method=IO SourceType=mood TargetType=text", "    access-method heap Comment=heap table access method Type=TABLE",
          "      operator-class cls InType=integer AccessMethod=btree OperatorFamily=fam Owner=", "|btint4cmp(integer\\,integer) AccessMethod=btree",
          "        security-policy p CheckExpression=(x > 0) OperationType=INSERT RoleNames=public", "    trigger e Comment=logs DDL Event=ddl_command_end CallRoutine=public,f",
          "      operator === LeftType=integer OperatorKind=BINARY ResultType=boolean RightType=integer CallRoutine=int4eq CommuteOperator====", "\\,PUBLIC\\,SELECT\\,GRANT,", "\\,PUBLIC\\,UPDATE\\,GRANT\\,3"}) {
          // The failure message carries the whole tree and any error text, to show what was
          // printed instead.
          assertTrue(first.contains(line), line + "\n" + first + err);
        }
        // The tree prints only SourceTextLength, so the routine body is fetched from the model and
        // compared separately.
        BasicSourceAware add1 = model.traverser().filter(BasicSourceAware.class)
          .find(e -> "add1".equals(((BasicNamedElement)e).getName()));
        assertEquals("select x + 1", add1.getSourceText().getText().toString());

        // Each change should be visible on the second pass. Dropping tmp also removes policy p.
        // The new column code becomes position 3 of dept, after id and name. The enum gains a
        // third label, and the aggregate and the domain check disappear.
        exec(url, "drop table tmp", "alter table dept add column code char(2)", "drop aggregate mysum(int)",
             "alter type mood add value 'ok'", "alter domain posint drop constraint posint_check");
        // Passing the first model makes this a refresh of it rather than a new read.
        String second = ModelTreePrinter.print(IntrospectCommand.introspect(factory, connection, model, BaseIntrospectionFunctions.DEFAULT_OPTIONS, errs));
        assertFalse(second.contains("table tmp"), second);
        assertTrue(second.contains("column code DataType=char(2) Position=3"), second);
        assertTrue(second.contains("Labels=sad,happy,ok") && !second.contains("mysum") && !second.contains("posint_check"), second);
        // Neither introspection may have written any error text.
        assertEquals("", err.toString(StandardCharsets.UTF_8));
      }
      // Standard output is thrown away; the error goes into the same buffer, which is empty at
      // this point, so startsWith checks the launcher's own message.
      assertEquals(1, DbToolsLauncher.run(new String[]{"introspect", "postgres", url, user, "wrong"},
                                          new PrintStream(new ByteArrayOutputStream(), true), errs));
      assertTrue(err.toString(StandardCharsets.UTF_8).startsWith("introspect: "), err.toString());
    }
    finally {
      // "with (force)" lets the drop go through even if a session on the test database is still
      // open.
      exec(server, "drop database if exists " + DB + " with (force)");
    }
  }
}
