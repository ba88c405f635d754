/*
 * Tests the postgres script command on two DDL files, and then on a live server. The script
 * between the BEFORE and AFTER files is checked first for statements on tables, foreign keys,
 * sequences, indexes, comments, triggers, rules, generated columns, schemas and a procedure; this
 * part needs no server. When DBTOOLS_PG_URL is set, two databases get BEFORE and AFTER, the second
 * with extra objects, and the file script is applied to the first. A live script between the
 * databases brings the rest, and a final live script must be empty. The same round trip is then
 * repeated for a function with a SQL-standard body.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

/**
 * {@code script postgres BEFORE.sql AFTER.sql}: the models that PgObjectBuilder builds of two DDL files;
 * on the server that DBTOOLS_PG_URL names, BEFORE.sql with the script applied reads back as AFTER.sql.
 */
class ScriptPgDdlTest {
  /**
   * notes has an unnamed foreign key and counted has two generated columns, a varchar n and a
   * plain index; AFTER changes each of these.
   */
  private static final String BEFORE = """
    create table customers (id integer not null primary key, name varchar(40) not null, city varchar(30));
    create index customers_city on customers (city);
    create view big_customers as select id, name from customers where city = 'Berlin';
    create function discount(amount numeric) returns numeric language sql as $$ select amount * 0.9 $$;
    comment on table customers is 'who buys';
    create function touch() returns trigger language plpgsql as $$ begin return new; end $$;
    create trigger customers_touch before insert on customers for each row execute function touch();
    create trigger customers_gone after delete on customers for each statement execute function touch();
    create rule customers_keep as on delete to customers do instead nothing;
    create table notes (customer_id integer references customers);
    create sequence seq_c; create sequence seq_m;
    create table counted (id int default nextval('seq_c'), x int, y int generated always as (x*2) stored,
                          z int generated always as (x*2) stored, n varchar(10), a int, b int);
    create index counted_a on counted (a);
    """;
  /**
   * customers_name mixes a collation, desc, nulls last and an operator class, and the expected
   * index text keeps only name desc, lower(email) desc, city. "Mixed" needs quoting, and
   * ref.course lives in a schema the script must reference by name.
   */
  private static final String AFTER = """
    create table customers (id integer not null primary key, name varchar(80) not null, city varchar(30), email text);
    create table orders (id integer not null primary key, customer_id integer not null references customers on delete cascade, total numeric(10,2));
    create sequence order_no start with 5 increment by 2;
    create table lines (order_id integer references orders on delete restrict);
    create view big_customers as select id, name, email from customers where city = 'Berlin';
    create function discount(amount numeric) returns numeric language sql as $$ select amount * 0.8 $$;
    comment on table customers is 'who buys from us';
    create function touch() returns trigger language plpgsql as $$ begin return new; end $$;
    create trigger customers_touch before update of name on customers for each row execute function touch();
    create trigger orders_touch after insert on orders for each row execute function touch();
    create rule orders_log as on update to orders where new.total > old.total do also (update customers set city = null where id = new.customer_id);
    create table "Mixed" ("Col" integer not null primary key, b integer);
    create index mixed_lower on "Mixed" (lower(b::text), "Col");
    create index customers_name on customers (name collate "C" desc nulls last, lower(email) desc, city varchar_pattern_ops);
    create table notes (customer_id integer references customers on delete set null);
    create sequence seq_c cache 20 cycle; create sequence seq_m minvalue 5;
    create table counted (id int default nextval('seq_c'), x int, y int generated always as (x*3) stored, z int, n integer, a int, b int);
    create index counted_a on counted using hash (a);
    create schema ref; create table ref.course (id int primary key); create table enrolment (c int references ref.course(id));
    create view enrolled as select c from enrolment; create procedure enrol(p int) language sql as $$ insert into enrolment values (p) $$;
    """;

  /**
   * Prepends the command and dbms to the arguments, e.g. script(a, b, user, pw) gives {"script",
   * "postgres", a, b, user, pw}; with two file paths only, no credentials are passed.
   */
  private static String script(String... args) {
    ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
    String[] all = new String[args.length + 2];
    all[0] = "script";
    all[1] = "postgres";
    System.arraycopy(args, 0, all, 2, args.length);
    int rc = DbToolsLauncher.run(all, new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
    // Stderr becomes the failure message, so a parse or connection error shows up in the report.
    assertEquals(0, rc, err.toString(StandardCharsets.UTF_8));
    return out.toString(StandardCharsets.UTF_8);
  }

  private static void exec(String url, String sql) throws Exception {
    try (Connection c = DriverManager.getConnection(url, System.getenv("DBTOOLS_PG_USER"), System.getenv("DBTOOLS_PG_PASSWORD"));
         Statement s = c.createStatement()) {
      s.execute(sql);
    }
  }

  @Test
  void ddlFiles(@TempDir Path dir) throws Exception {
    // Both files go to the JUnit temporary folder, which is removed after the test.
    Path before = Files.writeString(dir.resolve("before.sql"), BEFORE), after = Files.writeString(dir.resolve("after.sql"), AFTER);
    // Built from the two files alone, so this part runs without a server.
    String script = script(before.toString(), after.toString());
    // e.g. seq_m gaining minvalue 5 is expected as start with 5 restart with 5. Generated y with a
    // new expression is dropped, z loses its expression, and n goes from varchar to integer with a
    // using cast.
    for (String s : new String[]{"create table orders", "references customers(id) on delete cascade", "create sequence order_no start with 5 increment by 2;", "drop index customers_city;", "add column email text", "comment on table customers is 'who buys from us';", "as $$ select amount * 0.8",
      "drop trigger customers_touch on customers;", "drop trigger customers_gone on customers;", "create trigger orders_touch after insert on orders",
      "drop rule customers_keep on customers;", "create rule orders_log as on update to orders where new.total > old.total do also (",
      "create table \"Mixed\" (\n    \"Col\" integer", "on \"Mixed\" (lower(b::text), \"Col\");",
      "on customers (name desc, lower(email) desc, city);", "-- foreign-key without a name: it can't be dropped",
      "alter sequence seq_c cache 20;", "alter sequence seq_c cycle;", "alter sequence seq_m start with 5 restart with 5;", "alter table counted drop column y;",
      "alter table counted alter column z drop expression;", "alter column n set data type integer using n::integer;",
      "references ref.course(id)", "create index counted_a on counted using hash (a);"}) {
      assertTrue(script.contains(s), s + " in\n" + script);
    }
    String server = System.getenv("DBTOOLS_PG_URL");
    // The assumption comes after the file checks, so those still run without a server and only the
    // live part is skipped.
    assumeTrue(server != null, "DBTOOLS_PG_URL is not set");
    String base = server.substring(0, server.lastIndexOf('/') + 1), a = base + "pgddl_test_a", b = base + "pgddl_test_b";
    exec(server, "drop database if exists pgddl_test_a");
    exec(server, "drop database if exists pgddl_test_b");
    exec(server, "create database pgddl_test_a");
    exec(server, "create database pgddl_test_b");
    try {
      exec(a, BEFORE);
      // b gets a materialized view and a covering index on top of AFTER; the file script cannot
      // bring these to a, so the live script below must.
      exec(b, AFTER + "create materialized view totals as select id, total from orders; create index counted_ab on counted (a) include (b);");
      // The PostgreSQL driver splits the semicolon-separated file script and runs every statement
      // from one execute call.
      exec(a, script);
      String live = script(a, b, System.getenv("DBTOOLS_PG_USER"), System.getenv("DBTOOLS_PG_PASSWORD")); // what the grammar doesn't read, from the server
      assertTrue(live.contains("create index counted_ab on counted (a) include (b);"), live);
      exec(a, live);
      // Round trip: with both scripts applied, a matches b.
      assertEquals("", script(a, b, System.getenv("DBTOOLS_PG_USER"), System.getenv("DBTOOLS_PG_PASSWORD")));
      // a SQL-standard body (PostgreSQL 14), alone: the driver splits no statements after one
      exec(a, "create function acct_n(p int) returns int language sql begin atomic select p + 1; end;");
      exec(b, "create function acct_n(p int) returns int language sql begin atomic select p + 2; end;");
      live = script(a, b, System.getenv("DBTOOLS_PG_USER"), System.getenv("DBTOOLS_PG_PASSWORD"));
      // The server hands the body back normalized, so select p + 2 appears as SELECT (p + 2)
      // between BEGIN ATOMIC and END.
      assertTrue(live.contains("language sql\nBEGIN ATOMIC\n SELECT (p + 2);\nEND;"), live);
      // Sent alone, as the script holds just this change.
      exec(a, live);
      assertEquals("", script(a, b, System.getenv("DBTOOLS_PG_USER"), System.getenv("DBTOOLS_PG_PASSWORD")));
    }
    finally {
      // Runs even after a failed assertion, so the next run starts clean.
      exec(server, "drop database if exists pgddl_test_a");
      exec(server, "drop database if exists pgddl_test_b");
    }
  }
}
