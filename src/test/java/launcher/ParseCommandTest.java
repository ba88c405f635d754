/*
 * Runs the launcher's parse command on SQL text in many dialects and checks what it prints. The
 * output is an indented tree with two spaces per level and the SQL_FILE root unindented, one
 * element per line, where a token shows as its type followed by its quoted text. Problems appear
 * as unindented "error at N: ..." lines, where N is the zero-based character offset into the file.
 * The helper printed writes the text to a file in the test's temporary directory, calls
 * DbToolsLauncher.run with "parse", the dialect name and that path, and returns everything written
 * to standard output. Most tests either require that a script yields no error lines, or filter the
 * tree for chosen element names and compare the sequence, so a renamed element type or a changed
 * nesting depth fails them. One test instead builds the tree through LauncherSqlHelper and
 * inspects its PSI classes.
 */
package launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.postgres.psi.PgTypedAliasDefinitionImpl;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlTableType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

/** parse DIALECT FILE for each dialect: its typical statements parse, a broken one is found where it is. */
class ParseCommandTest {
  /**
   * JUnit injects a fresh temporary directory into this field for each test and each parameterized
   * invocation, so the f.sql written by printed never carries over between tests.
   */
  @TempDir
  Path dir;

  /**
   * Returns the whole standard output of one parse run; the launcher's return value is not kept,
   * so every test here judges a run only by the lines it prints.
   */
  private String printed(String dialect, String text) throws IOException {
    // Files.writeString creates or truncates the file, so repeated calls within one test each
    // replace the previous script; the returned path is the one handed to the launcher.
    Path file = Files.writeString(dir.resolve("f.sql"), text);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Standard output goes to a UTF-8 PrintStream with autoflush on, so everything printed is in
    // the buffer when run returns; standard error goes to the console and is never inspected.
    DbToolsLauncher.run(new String[]{"parse", dialect, file.toString()}, new PrintStream(out, true, StandardCharsets.UTF_8), System.err);
    // Decoded with the same charset the PrintStream encoded with, so token text outside ASCII
    // comes back unchanged.
    return out.toString(StandardCharsets.UTF_8);
  }

  private List<String> errors(String dialect, String text) throws IOException {
    // Only error lines begin with "error at": tree lines start with the root's element name or
    // with indentation, so they never match, and an empty list means the whole script parsed
    // without a reported error.
    return printed(dialect, text).lines().filter(s -> s.startsWith("error at")).toList();
  }

  /**
   * The postgres dialect: a wide script must produce no error lines, single broken statements must
   * each produce one error at a known offset, and several filtered trees pin how casts, OFFSET and
   * LIMIT, and SET targets are built.
   */
  @Test
  void postgres() throws IOException {
    // Java strips the text block's common indentation, and only the absence of error lines is
    // checked here, so offsets inside this script do not matter; the dollar-quoted bodies, both $$
    // and the tagged $b$, must parse without error as well.
    assertEquals(List.of(), errors("postgres", """
      CREATE TABLE IF NOT EXISTS d (id SERIAL PRIMARY KEY, name TEXT NOT NULL DEFAULT 'x');
      CREATE TABLE e (id BIGINT, d_id INT REFERENCES d (id) ON DELETE CASCADE, CONSTRAINT e_pk PRIMARY KEY (id)) INHERITS (p);
      CREATE UNIQUE INDEX e_d ON e USING btree (d_id) WHERE id > 0;
      CREATE OR REPLACE VIEW v AS SELECT e.id, d.name FROM e LEFT JOIN d ON e.d_id = d.id;
      SELECT name, count(*) FROM d WHERE id IN (SELECT d_id FROM e) GROUP BY name HAVING count(*) > 1 ORDER BY 2 LIMIT 10 OFFSET 5;
      SELECT id::text, rank() OVER (ORDER BY id) FROM d WHERE name ILIKE 'a%';
      INSERT INTO d (id, name) VALUES (1, 'a') ON CONFLICT (id) DO UPDATE SET name = 'b' RETURNING id;
      UPDATE e SET d_id = 2 WHERE id = 1;
      UPDATE tt SET b[1] = 5;
      DELETE FROM e WHERE id = 1 RETURNING *;
      CREATE OR REPLACE FUNCTION f(a INTEGER, OUT b TEXT) RETURNS SETOF INTEGER AS $$
      DECLARE i INT := 0;
      BEGIN
        FOR i IN 1..a LOOP RETURN NEXT i; END LOOP;
        IF a > 1 THEN RAISE NOTICE 'a %', a; ELSE SELECT count(*) INTO i FROM d; END IF;
      END; $$ LANGUAGE plpgsql STRICT;
      CREATE FUNCTION g() RETURNS INT AS $b$ SELECT 1 $b$ LANGUAGE sql;
      DO $$ BEGIN NULL; END $$;
      SELECT * FROM f() AS t(a INT, b TEXT) JOIN g() AS u(c, d) ON true;
      SELECT interval '30 days', '1 day'::INTERVAL, cast(x AS timestamptz(3)), rank() OVER (PARTITION BY lower(name) ORDER BY id) FROM t;
      CREATE TABLE t (at timestamptz(3), d interval);
      CREATE SEQUENCE s AS bigint;
      TRUNCATE a, b;
      TRUNCATE ONLY sale RESTART IDENTITY CASCADE;
      CREATE VIEW w AS SELECT id FROM d WHERE id > 0 WITH CASCADED CHECK OPTION;
      CREATE VIEW w AS SELECT id FROM d WITH LOCAL CHECK OPTION;
      SELECT make_interval(days => 3), j ? 'k', j ?| '{a}', j ?& '{b}' FROM t;
      INSERT INTO t AS s (a) VALUES (1) ON CONFLICT (a) DO UPDATE SET b = s.b + 1;
      INSERT INTO t (a, b) VALUES (1, 2) ON CONFLICT (a, b) WHERE a > 0 DO NOTHING;
      CREATE FUNCTION f(integer) RETURNS integer LANGUAGE sql AS $$ SELECT $1 + 1 $$;
      CREATE FUNCTION g() RETURNS integer LANGUAGE sql BEGIN ATOMIC SELECT 1; END;
      """));
    // Offset 25 is the ')' after the dangling comma: "CREATE FUNCTION f(" fills offsets 0 to 17,
    // "a INT," runs to 23, a space sits at 24, so the parser wants another parameter where ')'
    // stands.
    assertEquals(List.of("error at 25: <parameter> expected, got ')'"), errors("postgres", "CREATE FUNCTION f(a INT, ) RETURNS INT AS 'x' LANGUAGE sql;"));
    // The ';' at offset 17 follows "DO $$ BEGIN x := ", so the body between the $$ markers is
    // parsed as code, and an assignment without its right side is reported at that point.
    assertEquals(List.of("error at 17: <expression> expected, got ';'"), errors("postgres", "DO $$ BEGIN x := ; END $$;"));
    // The text is 22 characters long and never closes its $x$ quote, so the error sits at offset
    // 22, the end of the input, and names the tag it was waiting for.
    assertEquals(List.of("error at 22: closing $x$ expected"), errors("postgres", "DO $x$ BEGIN NULL; END"));
    // Each line is stripped and only cast and type elements plus any line starting with INTERVAL
    // are kept; the single INTERVAL token listed after both elements belongs to the cast's target
    // type, and no other INTERVAL line appears.
    assertEquals(List.of("SQL_CAST_EXPRESSION", "SQL_TYPE_ELEMENT", "INTERVAL 'INTERVAL'"),
                 printed("postgres", "SELECT '1 day'::INTERVAL;").lines().map(String::strip).filter(s -> s.matches("SQL_(CAST|TYPE)_\\w+|INTERVAL.*")).toList());
    // Two statements in one file: the first has three casts whose operands differ in kind, and the
    // second writes OFFSET before LIMIT.
    List<String> casts = printed("postgres", "SELECT (price * qty)::numeric(10,2), 5::text, CASE WHEN a THEN 1 END::text FROM t;\n" +
                                             "SELECT id FROM t OFFSET 5 LIMIT 10;").lines().map(String::strip).toList();
    // For each SQL_CAST_EXPRESSION line the next line, its first child in this top-down listing,
    // is collected. The parenthesized expression, numeric literal and CASE expression show that
    // '::' applies to all of (price * qty) and all of CASE ... END, not only to qty or END.
    assertEquals(List.of("SQL_PARENTHESIZED_EXPRESSION", "SQL_NUMERIC_LITERAL", "SQL_CASE_EXPRESSION"),
                 IntStream.range(1, casts.size()).filter(i -> casts.get(i - 1).equals("SQL_CAST_EXPRESSION")).mapToObj(casts::get).toList());
    // Both clauses are accepted in the reverse order and kept as separate elements, OFFSET first
    // as written; since error lines also match the filter, any error would lengthen the list.
    assertEquals(List.of("SQL_OFFSET_CLAUSE", "SQL_LIMIT_CLAUSE"), casts.stream().filter(s -> s.matches("SQL_(OFFSET|LIMIT)_CLAUSE|error.*")).toList());
    // a SET target is a column with subscripts or slices, no other suffix
    assertEquals(List.of(), errors("postgres", "UPDATE tt SET b[2:3] = '{1,2}';"));
    // "UPDATE tt SET b[1]" fills offsets 0 to 17, so offset 18 is the first character after the
    // subscript. A '::' cast or a '->' suffix on a SET target fails right there; e.get(0) compares
    // only the first error of each run.
    assertEquals(List.of("error at 18: '=' expected, got '::'", "error at 18: '=' expected, got '->'"),
                 Stream.of(errors("postgres", "UPDATE tt SET b[1]::int = 5;"), errors("postgres", "UPDATE tt SET j[1]->'k' = '5';"))
                   .map(e -> e.get(0)).toList());
  }

  /** LIMIT inside a subquery and a CTE: the clause is the inner query's, at the depth of its ORDER BY. */
  @ParameterizedTest
  @ValueSource(strings = {"postgres", "greenplum", "cockroach", "vertica", "mysql", "h2", "hsqldb", "clickhouse", "exasol"})
  void limitInSubqueryAndCte(String dialect) throws IOException {
    // At two spaces per level, the subquery's LIMIT clause sits at depth 8 and the CTE's at depth
    // 6, each inside its own inner query. The replaceAll drops a dialect prefix such as SQL_ or
    // MYSQL_, so one expected list serves all nine dialects.
    assertEquals(List.of(" ".repeat(16) + "LIMIT_CLAUSE", " ".repeat(12) + "LIMIT_CLAUSE"),
                 printed(dialect, "SELECT * FROM (SELECT id FROM t ORDER BY id LIMIT 5) x;\nWITH c AS (SELECT id FROM t LIMIT 3) SELECT * FROM c;")
                   .lines().filter(s -> s.matches(" *\\w+_LIMIT_CLAUSE|error.*")).map(s -> s.replaceAll("\\w+_LIMIT", "LIMIT")).toList());
  }

  /** '!=' is a comparison as '<>' is, in the dialects whose comparison is SQL-92's. */
  @ParameterizedTest
  @ValueSource(strings = {"postgres", "greenplum", "cockroach", "vertica", "mysql", "h2", "derby", "hsqldb", "mssql", "sybase", "clickhouse", "exasol"})
  void notEqualsWithBang(String dialect) throws IOException {
    // Exactly two stripped lines must match: the WHERE clause's one binary expression and its
    // operator token '!=', printed with its text. An error element, or '!=' read as anything other
    // than a binary operator, would change the list.
    assertEquals(List.of("SQL_BINARY_EXPRESSION", "!= '!='"), printed(dialect, "SELECT id FROM t WHERE status != 'done';").lines()
      .map(String::strip).filter(s -> s.matches("SQL_BINARY_EXPRESSION|!=.*|ERROR.*")).toList());
  }

  /** An unclosed string is an error where it begins (exit code 3), not a string to the file's end. */
  @ParameterizedTest
  @ValueSource(strings = {"sql92", "postgres", "greenplum", "cockroach", "vertica", "mysql", "oracle", "db2", "h2", "derby", "hsqldb", "mssql",
    "sybase", "clickhouse", "cassandra", "exasol", "couchbase"})
  void unclosedStringIsAnError(String dialect) throws IOException {
    // The opening quote is at offset 20, since "UPDATE t SET note = " fills 0 to 19. The reported
    // token text is 'abc; with the string stopping at the newline, so SELECT 2 on the next line is
    // lexed afresh. Only the first error is compared.
    assertEquals("error at 20: <expression> expected, got ''abc;", errors(dialect, "UPDATE t SET note = 'abc;\nSELECT 2;\n").get(0));
  }

  /**
   * A dialect's own operators bind as their kin do: REGEXP and '<=>' as '=', DIV as '*' (MySQL), ILIKE as LIKE (PostgreSQL);
   * TRIM's ( BOTH | LEADING | TRAILING ) [ FROM ] before its arguments (SQL Server and ClickHouse only with the characters).
   */
  @Test
  void dialectOperatorsBindAsTheirKin() throws IOException {
    // Each pair gives depth, then operator. In a + 1 REGEXP 'x' the '+' token is one level deeper
    // than REGEXP, so '+' binds tighter, and a + b <=> c works the same way. In a * b DIV 2 both
    // operators bind alike and group left, so (a * b) is the nested left operand and '*' comes out
    // one level deeper than DIV.
    assertEquals(List.of("6 +", "5 REGEXP", "6 *", "5 DIV", "6 +", "5 <=>"),
                 operators("mysql", "SELECT a + 1 REGEXP 'x', a * b DIV 2, a + b <=> c FROM t;", "\\+|\\*|REGEXP|DIV|<=>"));
    // '||' is one level deeper than ILIKE, so a || b is built first and is the left operand of
    // ILIKE.
    assertEquals(List.of("6 ||", "5 ILIKE"), operators("postgres", "SELECT a || b ILIKE 'x' FROM t;", "\\|\\||ILIKE"));
    // Each listed dialect must accept TRIM with BOTH, LEADING or TRAILING followed by FROM, and
    // also the form with only characters and FROM.
    for (String dialect : List.of("sql92", "postgres", "greenplum", "cockroach", "vertica", "mysql", "oracle", "h2", "hsqldb", "derby", "db2",
                                  "mssql", "clickhouse")) {
      // The mssql and clickhouse dialects are checked without trim(trailing from a), the one call
      // here with a specification but no characters before FROM; the other three calls are checked
      // in every dialect.
      String trailing = dialect.equals("mssql") || dialect.equals("clickhouse") ? "" : "trim(trailing from a), ";
      // The dialect name is the assertion message, so a failure tells which dialect reported
      // errors.
      assertEquals(List.of(), errors(dialect, "select trim(both ' ' from a), trim(leading 'x' from a), " + trailing + "trim(' ' from a) from t;"),
                   dialect);
    }
    // outside TRIM's own call BOTH, LEADING and TRAILING are the names they were: columns (coalesce's leading), a named argument (Oracle, DB2)
    String names = "select max(trailing * 2), upper(leading.x), coalesce(leading + 1, 0), f(both = 1) from t leading;";
    // In sql92, oracle and db2 the whole tree is kept, stripped of indentation, so the lines
    // around the coalesce call can be read by position.
    for (String dialect : List.of("sql92", "oracle", "db2")) {
      List<String> tree = printed(dialect, names).lines().map(String::strip).toList();
      // Finds the index of the first line ending in the quoted text coalesce; orElseThrow fails
      // the test if no such token is printed.
      int coalesce = tree.indexOf(tree.stream().filter(s -> s.endsWith(" 'coalesce'")).findFirst().orElseThrow());
      // Counting from the coalesce name, the lines two to five places later must be a binary
      // expression, then a column reference, an identifier and an ident token leading. LEADING
      // outside TRIM is therefore read as a column name, not a keyword.
      assertEquals(List.of("SQL_BINARY_EXPRESSION", "SQL_COLUMN_REFERENCE", "SQL_IDENTIFIER", "SQL_IDENT 'leading'"),
                   tree.subList(coalesce + 2, coalesce + 6), dialect);
      // The rest of the statement must report no error either, including max(trailing * 2),
      // upper(leading.x), f(both = 1) and the table alias leading.
      assertEquals(List.of(), tree.stream().filter(s -> s.startsWith("error at")).toList(), dialect);
    }
    // The named-argument arrow form f(leading => 1) is checked only in oracle and db2.
    for (String dialect : List.of("oracle", "db2")) assertEquals(List.of(), errors(dialect, "select f(leading => 1) from t;"), dialect);
  }

  /** The operators of a statement's tree, each after its depth: the deeper, the tighter it binds. */
  private List<String> operators(String dialect, String text, String operators) throws IOException {
    // The operators argument is inserted into the pattern as given, so callers escape symbols such
    // as + and *. A token line prints as its type, a space and its quoted text, hence the space
    // the pattern needs after the operator. Depth is leading spaces over two: a line with 12
    // spaces before "+ '+'" gives 12 / 2 = 6 and the pair "6 +".
    return printed(dialect, text).lines().filter(s -> s.strip().matches("(" + operators + ") .*|ERROR.*"))
      .map(s -> (s.length() - s.stripLeading().length()) / 2 + " " + s.strip().split(" ")[0]).toList();
  }

  /** A plain-format dump's statements, DISTINCT ON, FILTER, IS DISTINCT FROM, and a PL/pgSQL body's GET DIAGNOSTICS, cursor and CASE. */
  @Test
  void postgresDumpStatementsAndBodies() throws IOException {
    // A script of top-level statements, some followed by data rows after COPY ... FROM stdin; the
    // Java text block turns \t into a real tab and \\. into the two characters \. that end the
    // rows.
    String tree = printed("postgres", """
      SELECT DISTINCT ON (user_id) user_id, happened_at FROM login_event ORDER BY user_id, happened_at DESC;
      SELECT count(*) FILTER (WHERE ip IS NULL) AS no_ip FROM login_event WHERE a IS NOT DISTINCT FROM b;
      ANALYZE app_user;
      VACUUM ANALYZE app_user;
      EXPLAIN ANALYZE SELECT * FROM app_user;
      SET search_path TO app, public;
      SHOW search_path;
      TRUNCATE login_event;
      REFRESH MATERIALIZED VIEW daily_logins;
      CREATE EXTENSION IF NOT EXISTS pgcrypto;
      COPY app_user TO STDOUT WITH (FORMAT csv);
      COPY public.app_user (user_id, email) FROM stdin;
      1\ta@x.com
      \\.
      CREATE FUNCTION f(p int) RETURNS text AS $$
      DECLARE n int; r record; c CURSOR FOR SELECT 1;
      BEGIN
        GET DIAGNOSTICS n = ROW_COUNT;
        OPEN c FOR SELECT 1; FETCH c INTO r; CLOSE c;
        CASE p WHEN 1 THEN RETURN 'one'; ELSE RETURN 'many'; END CASE;
      END; $$ LANGUAGE plpgsql;
      """);
    // The filter keeps statement elements at any depth. So EXPLAIN ANALYZE SELECT gives an explain
    // statement followed by a nested select, while ANALYZE and VACUUM ANALYZE give one element
    // each. DISTINCT appears twice, once from DISTINCT ON and once from IS NOT DISTINCT FROM. Only
    // the COPY that reads from stdin is followed by SQL_COPY_DATA.
    assertEquals(List.of("SQL_SELECT_STATEMENT", "SQL_DISTINCT_ON_CLAUSE", "DISTINCT 'DISTINCT'", "SQL_SELECT_STATEMENT", "SQL_FILTER_CLAUSE", "DISTINCT 'DISTINCT'",
                         "SQL_ANALYZE_STATEMENT", "SQL_VACUUM_STATEMENT", "SQL_EXPLAIN_STATEMENT", "SQL_SELECT_STATEMENT", "SQL_SET_STATEMENT",
                         "SQL_SHOW_STATEMENT", "SQL_TRUNCATE_TABLE_STATEMENT", "SQL_REFRESH_MATERIALIZED_VIEW_STATEMENT",
                         "PG_CREATE_EXTENSION_STATEMENT", "SQL_COPY_STATEMENT", "SQL_COPY_STATEMENT", "SQL_COPY_DATA", "SQL_CREATE_FUNCTION_STATEMENT",
                         "SQL_BLOCK_STATEMENT", "SQL_CURSOR_DEFINITION", "SQL_GET_DIAGNOSTICS_STATEMENT",
                         "SQL_OPEN_CURSOR_STATEMENT", "SQL_FETCH_CURSOR_STATEMENT", "SQL_CLOSE_CURSOR_STATEMENT",
                         "SQL_CASE_STATEMENT", "SQL_RETURN_STATEMENT", "SQL_RETURN_STATEMENT"),
                 tree.lines().map(String::strip).filter(s -> s.matches("\\w+_STATEMENT|SQL_(DISTINCT_ON|FILTER)_CLAUSE|SQL_(COPY_DATA|CURSOR_DEFINITION)|" +
                                                                       "DISTINCT 'DISTINCT'|ERROR.*")).toList());
    // A second script: VACUUM with an option list, RESET, COPY with CSV HEADER and with a '|'
    // delimiter whose data row uses it, and a DO block declaring %ROWTYPE and %TYPE variables and
    // a cursor.
    String more = printed("postgres", """
      VACUUM (VERBOSE, ANALYZE) sale;
      RESET work_mem;
      COPY sale TO STDOUT CSV HEADER;
      COPY sale FROM STDIN WITH DELIMITER '|';
      1|a
      \\.
      DO $$
      DECLARE r sale%ROWTYPE; v sale.amount%TYPE; c1 CURSOR FOR SELECT * FROM sale;
      BEGIN
        FOR r IN c1 LOOP v := r.amount; END LOOP;
        CASE v WHEN 1, 2 THEN NULL; ELSE NULL; END CASE;
      END $$;
      """);
    // Inside the DO block, FOR r IN c1 yields a loop holding a cursor reference to c1, v :=
    // r.amount is an assignment statement, and CASE with WHEN 1, 2 and ELSE yields one NULL
    // statement per branch.
    assertEquals(List.of("SQL_VACUUM_STATEMENT", "SQL_RESET_STATEMENT", "SQL_COPY_STATEMENT", "SQL_COPY_STATEMENT", "SQL_COPY_DATA", "SQL_DO_STATEMENT",
                         "SQL_BLOCK_STATEMENT", "SQL_CURSOR_DEFINITION", "SQL_FOR_LOOP_STATEMENT", "SQL_CURSOR_REFERENCE", "SQL_ASSIGNMENT_STATEMENT",
                         "SQL_CASE_STATEMENT", "SQL_NULL_STATEMENT", "SQL_NULL_STATEMENT"),
                 more.lines().map(String::strip).filter(s -> s.matches("\\w+_STATEMENT|SQL_(COPY_DATA|CURSOR_DEFINITION|CURSOR_REFERENCE)|ERROR.*")).toList());
    // the forms of a pg_dump -s schema dump
    String dump = printed("postgres", """
      \\restrict k1
      CREATE TYPE shop.mood AS ENUM ('sad', 'ok');
      CREATE TYPE shop.pair AS (a integer, b text);
      CREATE DOMAIN shop.posint AS integer CONSTRAINT posint_check CHECK ((VALUE > 0));
      ALTER FUNCTION shop.add1(x integer) OWNER TO dbtools;
      CREATE TABLE shop.sale (id integer, d date) PARTITION BY RANGE (d);
      CREATE TABLE shop.sale_2025 PARTITION OF shop.sale FOR VALUES FROM ('2025-01-01') TO ('2026-01-01');
      ALTER TABLE ONLY shop.sale ATTACH PARTITION shop.sale_2024 FOR VALUES FROM ('2024-01-01') TO ('2025-01-01');
      ALTER TABLE shop.item ALTER COLUMN id ADD GENERATED ALWAYS AS IDENTITY (SEQUENCE NAME shop.item_id_seq START WITH 1);
      ALTER TABLE ONLY shop.ticket ALTER COLUMN id SET DEFAULT nextval('shop.ticket_seq'::regclass);
      ALTER TABLE ONLY shop.ticket ADD CONSTRAINT ticket_pk PRIMARY KEY (id);
      ALTER SEQUENCE shop.ticket_seq OWNED BY shop.ticket.id;
      CREATE MATERIALIZED VIEW shop.totals AS SELECT 1 AS n WITH NO DATA;
      ALTER TABLE shop.item ENABLE ROW LEVEL SECURITY;
      CREATE POLICY item_owner ON shop.item FOR SELECT USING ((customer_id > 0));
      REVOKE ALL ON TABLE shop.item FROM PUBLIC;
      COMMENT ON EXTENSION pgcrypto IS 'crypto';
      CREATE EVENT TRIGGER log_ddl ON ddl_command_end WHEN TAG IN ('CREATE TABLE') EXECUTE FUNCTION shop.log_ddl();
      ALTER EVENT TRIGGER log_ddl DISABLE;
      COMMENT ON DOMAIN shop.posint IS 'x';
      COMMENT ON MATERIALIZED VIEW shop.totals IS 'x';
      COMMENT ON TRIGGER tr ON shop.item IS 'x';
      COMMENT ON CONSTRAINT c ON shop.item IS 'x';
      COMMENT ON POLICY item_owner ON shop.item IS 'x';
      COMMENT ON ROLE r IS 'x';
      COMMENT ON DATABASE d IS 'x';
      COMMENT ON FUNCTION shop.add1(p integer) IS 'x';
      GRANT ALL ON FUNCTION shop.add1(p integer) TO r;
      ALTER INDEX shop.orders_pkey ATTACH PARTITION shop.orders_2025_pkey;
      GRANT USAGE ON SCHEMA shop TO r;
      GRANT USAGE ON TYPE shop.mood TO r;
      GRANT SELECT,USAGE ON SEQUENCE shop.q TO r;
      GRANT SELECT(id), UPDATE(name) ON TABLE shop.item TO r;
      GRANT EXECUTE ON FUNCTION shop.add1(integer) TO r;
      GRANT CONNECT ON DATABASE d TO r;
      GRANT ALL ON ALL TABLES IN SCHEMA shop TO r;
      GRANT r1 TO r2;
      REVOKE r1 FROM r2;
      REVOKE USAGE ON SCHEMA shop FROM PUBLIC;
      REVOKE SELECT(id) ON TABLE shop.item FROM PUBLIC;
      REVOKE EXECUTE ON FUNCTION shop.add1(p integer) FROM PUBLIC;
      REVOKE CONNECT ON DATABASE d FROM PUBLIC;
      REVOKE ALL ON ALL TABLES IN SCHEMA shop FROM PUBLIC;
      ALTER DEFAULT PRIVILEGES FOR ROLE o IN SCHEMA shop GRANT SELECT ON TABLES TO r;
      ALTER DEFAULT PRIVILEGES FOR ROLE o IN SCHEMA shop GRANT SELECT,USAGE ON SEQUENCES TO r;
      ALTER DEFAULT PRIVILEGES FOR ROLE o IN SCHEMA shop REVOKE SELECT ON TABLES FROM r;
      CREATE ROLE r;
      ALTER ROLE r WITH NOSUPERUSER INHERIT NOCREATEROLE NOCREATEDB LOGIN NOREPLICATION NOBYPASSRLS PASSWORD 'x';
      ALTER ROLE r SET search_path = shop;
      CREATE TABLE shop.o (s text, n int, tags text[] DEFAULT ARRAY['a'::text], CONSTRAINT o_s CHECK ((s = ANY (ARRAY['new'::text, 'done'::text]))));
      CREATE VIEW shop.v AS SELECT string_agg(o.s, ','::text ORDER BY o.s) AS s,
        percentile_cont((0.5)::double precision) WITHIN GROUP (ORDER BY ((o.n)::double precision)) AS m FROM shop.o;
      CREATE FUNCTION shop.add2(x integer) RETURNS integer LANGUAGE sql IMMUTABLE RETURN (x + 2);
      \\unrestrict k1
      """);
    // The filter keeps only lines indented by exactly two spaces, the root's direct children, so
    // each top-level statement counts once and statements nested within them are ignored. The
    // backslash lines at either end print as PG_PSQL_META_COMMAND, and an error line at any depth
    // would also match.
    assertEquals(List.of("PG_PSQL_META_COMMAND", "SQL_CREATE_TYPE_STATEMENT", "SQL_CREATE_TYPE_STATEMENT", "SQL_CREATE_DOMAIN_STATEMENT",
                         "SQL_ALTER_ROUTINE_STATEMENT", "SQL_CREATE_TABLE_STATEMENT", "SQL_CREATE_TABLE_STATEMENT", "SQL_ALTER_TABLE_STATEMENT",
                         "SQL_ALTER_TABLE_STATEMENT", "SQL_ALTER_TABLE_STATEMENT", "SQL_ALTER_TABLE_STATEMENT", "SQL_ALTER_SEQUENCE_STATEMENT",
                         "SQL_CREATE_VIEW_STATEMENT", "SQL_ALTER_TABLE_STATEMENT", "PG_CREATE_POLICY_STATEMENT", "SQL_REVOKE_STATEMENT",
                         "SQL_COMMENT_STATEMENT", "PG_CREATE_EVENT_TRIGGER_STATEMENT", "SQL_ALTER_EVENT_TRIGGER_STATEMENT",
                         "SQL_COMMENT_STATEMENT", "SQL_COMMENT_STATEMENT", "SQL_COMMENT_STATEMENT", "SQL_COMMENT_STATEMENT", "SQL_COMMENT_STATEMENT",
                         "SQL_COMMENT_STATEMENT", "SQL_COMMENT_STATEMENT", "SQL_COMMENT_STATEMENT", "SQL_GRANT_STATEMENT", "SQL_ALTER_INDEX_STATEMENT",
                         "SQL_GRANT_STATEMENT", "SQL_GRANT_STATEMENT", "SQL_GRANT_STATEMENT", "SQL_GRANT_STATEMENT", "SQL_GRANT_STATEMENT",
                         "SQL_GRANT_STATEMENT", "SQL_GRANT_STATEMENT", "SQL_GRANT_STATEMENT", "SQL_REVOKE_STATEMENT", "SQL_REVOKE_STATEMENT",
                         "SQL_REVOKE_STATEMENT", "SQL_REVOKE_STATEMENT", "SQL_REVOKE_STATEMENT", "SQL_REVOKE_STATEMENT",
                         "SQL_ALTER_DEFAULT_PRIVILEGES_STATEMENT", "SQL_ALTER_DEFAULT_PRIVILEGES_STATEMENT", "SQL_ALTER_DEFAULT_PRIVILEGES_STATEMENT",
                         "SQL_CREATE_ROLE_STATEMENT", "SQL_ALTER_ROLE_STATEMENT", "SQL_ALTER_ROLE_STATEMENT", "SQL_CREATE_TABLE_STATEMENT",
                         "SQL_CREATE_VIEW_STATEMENT", "SQL_CREATE_FUNCTION_STATEMENT", "PG_PSQL_META_COMMAND"),
                 dump.lines().filter(s -> s.matches("  \\w+|.*ERROR.*")).map(String::strip).toList());
    // an empty table's data ends at its own '\.', not at a later table's; a RETURNS TABLE column takes PostgreSQL's types
    assertEquals(List.of("SQL_CREATE_FUNCTION_STATEMENT", "SQL_COPY_STATEMENT", "SQL_SELECT_STATEMENT", "SQL_COPY_STATEMENT"), printed("postgres", """
      CREATE FUNCTION f() RETURNS TABLE (a int[], b numeric(10,2)) LANGUAGE sql AS $$ SELECT '{1}'::int[], 2.0 $$;
      COPY a FROM stdin;
      \\.
      SELECT 1;
      COPY b FROM stdin;
      1
      \\.
      """).lines().filter(s -> s.matches("  \\w+|.*ERROR.*")).map(String::strip).toList());
  }

  /**
   * Greenplum and CockroachDB read PostgreSQL's operands ('::', ILIKE, JSON operators, named arguments, interval strings, arrays, an
   * aggregate's ORDER BY and WITHIN GROUP) as PostgreSQL does.
   */
  @ParameterizedTest
  @ValueSource(strings = {"greenplum", "cockroach"})
  void postgresOperandsInKin(String dialect) throws IOException {
    // One query text in the postgres style, used for three dialects; it is joined from string
    // pieces, so its two statements sit on a single line.
    String text = "SELECT '1'::int, x::text, j->>'k', j ? 'k', make_interval(days => 3), now() - interval '1 day' FROM t WHERE name ILIKE 'a%';" +
                  "SELECT ARRAY[ARRAY[1, 2], ARRAY[3, 4]], ARRAY[[1, 2], [3, 4]], ARRAY[]::integer[], array_agg(id ORDER BY id), " +
                  "percentile_cont(0.5) WITHIN GROUP (ORDER BY a) FROM t WHERE a = ANY (ARRAY[1, 2]);";
    // The postgres dialect must accept the text with no error lines, which makes its tree the
    // reference.
    assertEquals(List.of(), errors("postgres", text));
    // The whole printed tree of greenplum or cockroach must equal the postgres one line for line,
    // element names and depths included, not merely be free of errors.
    assertEquals(printed("postgres", text), printed(dialect, text));
  }

  /** Identity and generated columns, deferrable keys: their clauses in the column or key; ALTER TABLE's instructions beyond SQL-92's. */
  @Test
  void postgresGeneratedColumnsDeferrableKeysAndAlterTable() throws IOException {
    // Column-level identity, generated and foreign-key clauses, plus a table-level foreign key and
    // a UNIQUE constraint, all in one CREATE TABLE.
    String tree = printed("postgres", """
      CREATE TABLE g (id integer GENERATED ALWAYS AS IDENTITY PRIMARY KEY, n int GENERATED BY DEFAULT AS IDENTITY (START WITH 10),
        a int REFERENCES p (a) DEFERRABLE, b int GENERATED ALWAYS AS (a * 2) STORED,
        CONSTRAINT g_fk FOREIGN KEY (a) REFERENCES p (a) ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED, UNIQUE (b) NOT DEFERRABLE);
      """);
    // The order follows the columns. id gives an identity clause, and n gives one whose START WITH
    // becomes a sequence option. a's inline REFERENCES is a column foreign key with DEFERRABLE,
    // and b is a generated clause with STORED. Then come the table-level foreign key with
    // DEFERRABLE INITIALLY DEFERRED, and the UNIQUE constraint with the DEFERRABLE token from NOT
    // DEFERRABLE.
    assertEquals(List.of("SQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE", "SQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE", "SQL_SEQUENCE_OPTION",
                         "SQL_COLUMN_FOREIGN_KEY_DEFINITION", "DEFERRABLE 'DEFERRABLE'", "SQL_COLUMN_GENERATED_CLAUSE", "STORED 'STORED'",
                         "SQL_FOREIGN_KEY_DEFINITION", "DEFERRABLE 'DEFERRABLE'", "INITIALLY 'INITIALLY'", "DEFERRED 'DEFERRED'",
                         "SQL_UNIQUE_CONSTRAINT_DEFINITION", "DEFERRABLE 'DEFERRABLE'"),
                 tree.lines().map(String::strip).filter(s -> s.matches("SQL_(COLUMN_GENERATED\\w+|SEQUENCE_OPTION|\\w*(FOREIGN_KEY|UNIQUE_CONSTRAINT)_DEFINITION)|(DEFERR|INITIALLY|STORED|ERROR).*")).toList());
    // ADD COLUMN IF NOT EXISTS c and ADD COLUMN f give one alter instruction each, and ALTER
    // COLUMN c TYPE bigint gives a third, whose TYPE keyword prints as its own token.
    assertEquals(List.of("SQL_ALTER_INSTRUCTION", "SQL_ALTER_INSTRUCTION", "SQL_ALTER_INSTRUCTION", "TYPE 'TYPE'"),
                 printed("postgres", "ALTER TABLE e ADD COLUMN IF NOT EXISTS c text, ADD COLUMN f int;\nALTER TABLE e ALTER COLUMN c TYPE bigint;")
                   .lines().map(String::strip).filter(s -> s.matches("SQL_ALTER_INSTRUCTION|TYPE .*|ERROR.*")).toList());
    // Only the absence of errors is checked for these forms: ALTER TABLE instructions, CREATE
    // TABLE AS and LIKE, storage parameters given with and without quotes, enum value changes,
    // users and roles, operators, aggregates, casts and rules.
    assertEquals(List.of(), errors("postgres", """
      ALTER TABLE t ALTER a SET NOT NULL, ALTER b DROP NOT NULL, ALTER c SET DATA TYPE bigint USING c::bigint, ALTER d TYPE int USING d::int;
      ALTER TABLE t ALTER id DROP IDENTITY, ALTER g SET GENERATED BY DEFAULT, ALTER p DROP EXPRESSION, DISABLE TRIGGER t1, ENABLE ALWAYS TRIGGER t2;
      ALTER TABLE t DROP COLUMN IF EXISTS a CASCADE, DROP CONSTRAINT IF EXISTS c, VALIDATE CONSTRAINT fk, SET SCHEMA s;
      ALTER TABLE ONLY t ADD CONSTRAINT fk FOREIGN KEY (a) REFERENCES u (id) NOT VALID, ADD CONSTRAINT x EXCLUDE USING gist (during WITH &&);
      ALTER TABLE t RENAME COLUMN a TO a2; ALTER TABLE t RENAME TO t2; ALTER INDEX i RENAME TO j; ALTER TABLE t RENAME a TO a2;
      DROP MATERIALIZED VIEW mv; ALTER SEQUENCE s2 START WITH 7 RESTART WITH 7; LOCK TABLE t IN ACCESS EXCLUSIVE MODE;
      CREATE TABLE c2 AS SELECT * FROM t; CREATE TEMP TABLE tmp AS SELECT * FROM t WITH NO DATA;
      CREATE TABLE c3 (LIKE t INCLUDING ALL, during tstzrange, EXCLUDE USING gist (during WITH &&));
      CREATE INDEX i ON t USING btree (a) INCLUDE (b) WITH (fillfactor='70');
      CREATE TABLE tw (a int) WITH (fillfactor=70, autovacuum_enabled=false); CREATE TABLE public.tw (a integer) WITH (fillfactor='70');
      ALTER TYPE mood ADD VALUE 'c' AFTER 'b'; ALTER TYPE mood RENAME VALUE 'a' TO 'z';
      CREATE USER app WITH PASSWORD 'x'; CREATE USER app; ALTER USER app WITH PASSWORD 'y'; DROP USER app; DROP ROLE r1;
      GRANT r1 TO app WITH ADMIN OPTION;
      CREATE OPERATOR === (procedure = plus, leftarg = int, commutator = ===); ALTER OPERATOR <<<(int, int) SET (restrict = eqsel);
      CREATE AGGREGATE total(int) (sfunc = int4pl, stype = int); CREATE CAST (t AS int) WITH INOUT AS ASSIGNMENT; CREATE CAST (t AS text) WITH FUNCTION f(t);
      DROP OPERATOR ~~~(int, int); DROP AGGREGATE total(int); DROP CAST (c AS int); DROP RULE k ON t;
      COMMENT ON OPERATOR ===(int, int) IS 'x'; COMMENT ON OPERATOR CLASS oc USING btree IS 'y';
      """));
  }

  /**
   * The mysql dialect: scripts that change the statement separator with DELIMITER, one error
   * offset across such changes, and filtered trees for operators, joins in UPDATE and DELETE,
   * bodies and variables.
   */
  @Test
  void mysql() throws IOException {
    // DELIMITER // lets the procedure and trigger bodies keep their inner semicolons until //, and
    // DELIMITER ; restores ';' for the rest. Also covered: LIMIT 5, 10 with its comma form, NOT
    // RLIKE, MOD and <=>, VALUES(id) inside ON DUPLICATE KEY UPDATE, UPDATE and DELETE over a
    // join, and @n := @n + 1.
    assertEquals(List.of(), errors("mysql", """
      DELIMITER //
      CREATE PROCEDURE p(IN a INT, OUT b INT)
      BEGIN
        DECLARE x INT DEFAULT 0;
        SELECT count(*) INTO x FROM e WHERE id > a;
        SET b = x;
      END //
      CREATE TRIGGER t BEFORE INSERT ON e FOR EACH ROW
      l: BEGIN
        IF new.id > 9 THEN SET new.d_id = 1; ELSEIF new.id > 5 THEN LEAVE l; ELSE SET new.d_id = 0; END IF;
        CASE new.d_id WHEN 1 THEN SET new.id = 2; ELSE SET new.id = 3; END CASE;
        w: WHILE new.id < 3 DO SET new.id = new.id + 1; END WHILE w;
        REPEAT SET new.id = new.id - 1; UNTIL new.id < 0 END REPEAT;
        r: LOOP ITERATE r; END LOOP r;
      END l //
      DELIMITER ;
      CREATE TABLE `d` (`id` INT NOT NULL AUTO_INCREMENT, name VARCHAR(40) COMMENT 'n', PRIMARY KEY (`id`), KEY k (name)) ENGINE=InnoDB;
      # comment
      CREATE TABLE e (id INT UNSIGNED PRIMARY KEY, d_id INT, FOREIGN KEY (d_id) REFERENCES d (id) ON DELETE CASCADE);
      CREATE INDEX e_d ON e (d_id);
      CREATE OR REPLACE VIEW v AS SELECT e.id, d.name FROM e JOIN d ON e.d_id = d.id;
      SELECT name, count(*) FROM d WHERE id IN (SELECT d_id FROM e) GROUP BY name HAVING count(*) > 1 LIMIT 5, 10;
      SELECT a FROM t WHERE a NOT RLIKE 'y' OR a MOD 2 <=> a % 2;
      INSERT INTO d (name) VALUES ("a") ON DUPLICATE KEY UPDATE name = 'b', id = VALUES(id);
      UPDATE e SET d_id = 2 WHERE id = 1;
      UPDATE a JOIN b ON b.id = a.b_id SET a.x = 0 WHERE b.y = 1;
      DELETE FROM e WHERE id = 1;
      DELETE a FROM a JOIN b ON b.id = a.b_id WHERE b.y = 1;
      SET @n = 1;
      SELECT @n := @n + 1, 0x1F AS h;
      SHOW FULL TABLES FROM db LIKE 'e%';
      ANALYZE TABLE d, e;
      """));
    assertEquals(List.of("error at 83: <table reference> expected, got ';'"),
                 errors("mysql", "DELIMITER $$\nCREATE PROCEDURE p() BEGIN SELECT 1; END $$\nDELIMITER ;\nANALYZE TABLE ;\nSHOW TABLES;"));
    // MySQL's operators, UPDATE and DELETE of joins, VALUES(column) in a call, a body's cursor, handler, SIGNAL and FOR
    assertEquals(List.of("SQL_BINARY_EXPRESSION", "DIV 'DIV'", "SQL_BINARY_EXPRESSION", "REGEXP 'REGEXP'", "SQL_UPDATE_DML_INSTRUCTION", "SQL_JOIN_EXPRESSION",
                         "SQL_DELETE_DML_INSTRUCTION", "SQL_JOIN_EXPRESSION", "SQL_INSERT_DML_INSTRUCTION", "SQL_VALUES_EXPRESSION", "SQL_FUNCTION_CALL",
                         "SQL_FUNCTION_CALL", "SQL_CURSOR_DEFINITION", "SQL_HANDLER_DEFINITION", "SQL_OPEN_CURSOR_STATEMENT", "SQL_FETCH_CURSOR_STATEMENT",
                         "SQL_CLOSE_CURSOR_STATEMENT", "SQL_SIGNAL_STATEMENT", "SQL_FOR_LOOP_STATEMENT"),
                 printed("mysql", """
                   SELECT a DIV 2 FROM t WHERE a REGEXP '^x';
                   UPDATE a, b SET a.x = 0;
                   DELETE a FROM a, b;
                   INSERT INTO t (n) VALUES (1) ON DUPLICATE KEY UPDATE n = GREATEST(n, VALUES(n));
                   CREATE PROCEDURE w(n INT) BEGIN
                     DECLARE c CURSOR FOR SELECT 1;
                     DECLARE CONTINUE HANDLER FOR NOT FOUND SET v = 1;
                     OPEN c; FETCH c INTO v; CLOSE c;
                     SIGNAL SQLSTATE '45000' SET MESSAGE_TEXT = 'bad';
                     FOR i IN 1 .. n DO SET v = i; END FOR;
                   END;
                   """).lines().map(String::strip).filter(s -> s.matches("SQL_(BINARY_EXPRESSION|JOIN_EXPRESSION|\\w+_DML_INSTRUCTION|FUNCTION_CALL|" +
                                                                         "VALUES_EXPRESSION|\\w*CURSOR_\\w+|HANDLER_DEFINITION|SIGNAL_STATEMENT|FOR_LOOP_STATEMENT)|(DIV|REGEXP|error).*")).toList());
    // GROUP_CONCAT's ORDER BY and SEPARATOR, JSON's '->>' and '->', prefix key parts, a body's conditions, RESIGNAL, GET DIAGNOSTICS, END$$
    assertEquals(List.of("SQL_FUNCTION_CALL", "SQL_ORDER_BY_CLAUSE", "SQL_BINARY_EXPRESSION", "SQL_BINARY_EXPRESSION", "SQL_MYSQL_DELIMITER '$$'",
                         "SQL_CONDITION_DEFINITION", "SQL_HANDLER_DEFINITION", "SQL_RESIGNAL_STATEMENT", "SQL_HANDLER_DEFINITION", "SQL_HANDLER_DEFINITION",
                         "SQL_GET_DIAGNOSTICS_STATEMENT", "SQL_MYSQL_DELIMITER '$$'"),
                 printed("mysql", """
                   SELECT GROUP_CONCAT(DISTINCT name ORDER BY name SEPARATOR ', ') FROM t;
                   SELECT attrs->>'$.tier' AS tier, attrs->'$.tags' FROM customer;
                   CREATE TABLE p (notes TEXT, KEY p_prefix (notes(32)));
                   CREATE INDEX p_n ON p (notes(20));
                   DELIMITER $$
                   CREATE PROCEDURE h() BEGIN
                     DECLARE dup_key CONDITION FOR 1062;
                     DECLARE EXIT HANDLER FOR SQLEXCEPTION BEGIN ROLLBACK; RESIGNAL; END;
                     DECLARE CONTINUE HANDLER FOR 1452 SET @dup = 1;
                     DECLARE CONTINUE HANDLER FOR dup_key SET @dup = 2;
                     GET DIAGNOSTICS n = ROW_COUNT;
                   END$$
                   """).lines().map(String::strip).filter(s -> s.matches("SQL_(FUNCTION_CALL|ORDER_BY_CLAUSE|BINARY_EXPRESSION|(CONDITION|HANDLER)_DEFINITION|" +
                                                                         "RESIGNAL_STATEMENT|GET_DIAGNOSTICS_STATEMENT)|(SQL_MYSQL_DELIMITER|error).*")).toList());
    // a dump's LOCK TABLES, partitions and version comments (their text is code); ALTER TABLE's keys and column places,
    // GET DIAGNOSTICS CONDITION, an interval before AND, TRUNCATE without TABLE
    assertEquals(List.of("SQL_LOCK_TABLES_STATEMENT", "SQL_UNLOCK_TABLES_STATEMENT", "MYSQL_PARTITION_BY_CLAUSE", "SQL_CREATE_VIEW_STATEMENT",
                         "SQL_CREATE_USER_STATEMENT", "SQL_RENAME_TABLE_STATEMENT", "SQL_INDEX_DEFINITION", "SQL_INDEX_DEFINITION", "SQL_INDEX_REFERENCE",
                         "AFTER 'AFTER'", "SQL_GET_DIAGNOSTICS_STATEMENT", "SQL_RESIGNAL_STATEMENT", "SQL_INTERVAL_LITERAL", "SQL_INTERVAL_LITERAL",
                         "AND 'AND'", "SQL_TRUNCATE_TABLE_STATEMENT"),
                 printed("mysql", """
                   LOCK TABLES `t` WRITE;
                   UNLOCK TABLES;
                   CREATE TABLE p (id int) ENGINE=InnoDB PARTITION BY HASH (id) PARTITIONS 2;
                   /*!50001 CREATE ALGORITHM=UNDEFINED */ /*!50001 VIEW `v` AS select 1 AS `a` */;
                   CREATE USER 'u'@'%' IDENTIFIED BY 'x';
                   RENAME TABLE t TO t2;
                   ALTER TABLE t ADD INDEX ix_a (a), ADD UNIQUE KEY uq_b (b(10)), DROP INDEX ix_c, ADD COLUMN z int AFTER a;
                   CREATE PROCEDURE h() BEGIN
                     DECLARE EXIT HANDLER FOR SQLEXCEPTION BEGIN GET DIAGNOSTICS CONDITION 1 v = MESSAGE_TEXT; RESIGNAL; END;
                   END;
                   SELECT id FROM o WHERE d >= NOW() - INTERVAL 30 DAY AND s = 'paid' GROUP BY id;
                   TRUNCATE t;
                   """).lines().map(String::strip).filter(s -> s.matches("SQL_(UNLOCK_TABLES|LOCK_TABLES|CREATE_VIEW|CREATE_USER|RENAME_TABLE|" +
                                                                         "GET_DIAGNOSTICS|RESIGNAL|TRUNCATE_TABLE)_STATEMENT|MYSQL_PARTITION_BY_CLAUSE|" +
                                                                         "SQL_INDEX_(DEFINITION|REFERENCE)|SQL_INTERVAL_LITERAL|(AND|AFTER|error) .*")).toList());
    // script's ALTER TABLE, ALTER EVENT and FUNCTION, CREATE OR REPLACE FUNCTION; RENAME, CREATE TABLE … AS and LIKE, the SET type, index methods;
    // SELECT INTO a user variable, GROUP BY … WITH ROLLUP
    assertEquals(List.of(), errors("mysql", """
      alter table t modify a varchar(40) null, change column b b2 int null, drop foreign key fk, comment 'x', engine Aria;
      alter table t drop primary key, add primary key (a, b);
      alter table t convert to character set utf8mb4 collate utf8mb4_unicode_ci;
      alter table t reorganize partition p1, p2 into (partition p1 values in (1,3), partition p2 values in (2,4));
      alter table t add partition (partition p4 values less than (300));
      alter table t drop partition p2022;
      alter event e comment 'x' do delete from t;
      alter function f comment 'x';
      create or replace function f(x int) returns int deterministic return x + 1;
      create index h_v on h (v) using btree;
      ALTER TABLE t RENAME COLUMN a TO a2;
      ALTER TABLE t RENAME TO t2;
      CREATE TABLE c2 AS SELECT * FROM t;
      CREATE TABLE c3 LIKE t;
      CREATE TABLE s (id int, flags set('a','b') DEFAULT '', KEY k (id) USING BTREE, PRIMARY KEY (id) USING BTREE, UNIQUE KEY u (id) USING HASH);
      SELECT a INTO @y FROM t LIMIT 1;
      SELECT a, COUNT(*) FROM t GROUP BY a WITH ROLLUP;
      """));
    // an INTO target is a name or the dialect's own variable, no other operand
    assertEquals(List.of("error at 14", "error at 14", "error at 26"),
                 Stream.of(errors("postgres", "select a into array[1] from t;"), errors("mysql", "select a into interval 1 day from t;"),
                           errors("mysql", "select a into group_concat(b) from t;")).map(e -> e.get(0).substring(0, 11)).toList());
    // users, roles and grants as script writes them: REVOKE on GRANT's rule, a role grant's roles, a quoted user@host's host reference
    assertEquals(List.of("SQL_REVOKE_STATEMENT", "SQL_GENERIC_AT_REFERENCE", "SQL_CREATE_ROLE_STATEMENT", "SQL_ROLE_REFERENCE", "SQL_GRANT_STATEMENT",
                         "SQL_ROLE_REFERENCE", "SQL_GENERIC_AT_REFERENCE", "SQL_DROP_STATEMENT", "SQL_ROLE_REFERENCE", "SQL_DROP_STATEMENT",
                         "SQL_GENERIC_AT_REFERENCE", "SQL_ALTER_USER_STATEMENT", "SQL_GENERIC_AT_REFERENCE", "SQL_RENAME_USER_STATEMENT",
                         "SQL_GENERIC_AT_REFERENCE", "SQL_GENERIC_AT_REFERENCE", "SQL_FLUSH_STATEMENT", "MYSQL_SHOW_STATEMENT", "SQL_GENERIC_AT_REFERENCE"),
                 printed("mysql", """
                   REVOKE SELECT ON shop.* FROM 'u'@'%';
                   CREATE ROLE reader;
                   GRANT reader TO 'u'@'%';
                   DROP ROLE reader;
                   DROP USER IF EXISTS 'u'@'%';
                   ALTER USER 'u'@'%' IDENTIFIED BY 'y';
                   RENAME USER 'u'@'%' TO 'v'@'%';
                   FLUSH PRIVILEGES;
                   SHOW GRANTS FOR 'u'@'%';
                   """).lines().map(String::strip).filter(s -> s.matches("(SQL|MYSQL)_\\w+_STATEMENT|SQL_(ROLE|GENERIC_AT)_REFERENCE|error.*")).toList());
    // ALTER TABLE's DROP CHECK, as script mysql writes it
    assertEquals(List.of("SQL_ALTER_INSTRUCTION", "DROP 'drop'", "CHECK 'check'", "SQL_CONSTRAINT_REFERENCE", "SQL_IDENT 'qty_pos'"),
                 printed("mysql", "alter table p drop check qty_pos;").lines().map(String::strip)
                   .filter(s -> s.matches("SQL_ALTER_INSTRUCTION|SQL_CONSTRAINT_REFERENCE|(DROP|CHECK|SQL_IDENT) '(drop|check|qty_pos)'|error.*")).toList());
    // @x names a user variable of the session, @@x a system variable
    assertEquals(List.of("MYSQL_USER_VARIABLE_REFERENCE", "SQL_VARIABLE_REFERENCE"),
                 printed("mysql", "SELECT @x, @@autocommit;").lines().map(String::strip).filter(s -> s.endsWith("VARIABLE_REFERENCE")).toList());
  }
  /**
   * The oracle dialect: a package spec and body closed by lines holding only '/', one error
   * offset, and filtered trees for identity and generated columns, q-quoted strings, DDL and
   * FORALL.
   */
  @Test
  void oracle() throws IOException {
    // Each CREATE PACKAGE ends with END p; and a '/' line. The script as a whole must report no
    // error, including MERGE, FETCH FIRST 5 ROWS ONLY and the body's cursor loop with EXIT WHEN
    // c%NOTFOUND.
    assertEquals(List.of(), errors("oracle", """
      CREATE TABLE d (id NUMBER(4) CONSTRAINT d_pk PRIMARY KEY, name VARCHAR2(40 CHAR) NOT NULL, at DATE DEFAULT SYSDATE);
      CREATE TABLE e (id NUMBER, d_id NUMBER REFERENCES d (id) ON DELETE CASCADE, sal NUMBER(7, 2) CHECK (sal > 0),
        CONSTRAINT e_pk PRIMARY KEY (id), CONSTRAINT e_u UNIQUE (d_id, sal));
      CREATE INDEX e_d ON e (d_id DESC);
      CREATE OR REPLACE VIEW v AS SELECT e.id, d.name FROM e JOIN d ON e.d_id = d.id WITH READ ONLY;
      SELECT d.name, (SELECT MAX(sal) FROM e x WHERE x.d_id = d.id) top FROM d LEFT JOIN e ON e.d_id = d.id
       WHERE d.id IN (SELECT d_id FROM e) GROUP BY d.name HAVING COUNT(*) > 1 ORDER BY 1 FETCH FIRST 5 ROWS ONLY;
      INSERT INTO d (id, name) VALUES (1, 'a');
      UPDATE e SET sal = sal * 1.1 WHERE id = 1;
      DELETE FROM e WHERE id = 1;
      MERGE INTO e t USING (SELECT id, sal FROM e) s ON (t.id = s.id)
        WHEN MATCHED THEN UPDATE SET t.sal = s.sal WHEN NOT MATCHED THEN INSERT (id, sal) VALUES (s.id, s.sal);
      CREATE OR REPLACE PACKAGE p AS
        CURSOR c (a NUMBER) IS SELECT * FROM e WHERE d_id = a;
        PROCEDURE raise (a IN e.id%TYPE, pct NUMBER DEFAULT 10);
      END p;
      /
      CREATE OR REPLACE PACKAGE BODY p AS
        PROCEDURE raise (a IN e.id%TYPE, pct NUMBER DEFAULT 10) IS
          r c%ROWTYPE;
        BEGIN
          OPEN c(a);
          LOOP
            FETCH c INTO r;
            EXIT WHEN c%NOTFOUND;
            UPDATE e SET sal = r.sal * (1 + pct / 100) WHERE id = r.id;
          END LOOP;
          CLOSE c;
        EXCEPTION
          WHEN OTHERS THEN ROLLBACK; RAISE;
        END raise;
      END p;
      /
      """));
    assertEquals(List.of("error at 27: <expression> expected, got ';'"), errors("oracle", "BEGIN\n  p.raise(1);\n  x := ;\nEND;\n/\nCOMMIT;"));
    // The identity clause is listed inside id's column definition, before the definition of v, so
    // it belongs to the first column only.
    assertEquals(List.of("SQL_COLUMN_DEFINITION", "SQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE", "SQL_COLUMN_DEFINITION"),
                 printed("oracle", "CREATE TABLE o1 (id NUMBER GENERATED BY DEFAULT AS IDENTITY, v NUMBER);").lines().map(String::strip)
                   .filter(s -> s.matches("SQL_COLUMN_\\w+|ERROR.*")).toList());
    // The q'[...]' literal with an inner quote is one string token. The printer wraps the token
    // text in quotes without escaping, hence the nested quotes in the expected line.
    assertEquals(List.of("SQL_STRING_TOKEN 'q'[it's]''"),
                 printed("oracle", "select q'[it's]' from dual;").lines().map(String::strip).filter(s -> s.contains("STRING_TOKEN") || s.contains("ERROR")).toList());
    // There is one generated clause each for c, d, e and f, written as GENERATED ALWAYS ...
    // VIRTUAL, as a bare AS after a type, as a bare AS with no type, and as GENERATED ALWAYS with
    // no type; b has none.
    assertEquals(List.of("SQL_COLUMN_GENERATED_CLAUSE", "SQL_COLUMN_GENERATED_CLAUSE", "SQL_COLUMN_GENERATED_CLAUSE", "SQL_COLUMN_GENERATED_CLAUSE"),
                 printed("oracle", "CREATE TABLE o2 (b NUMBER, c NUMBER(6) GENERATED ALWAYS AS (b * 2) VIRTUAL, d NUMBER(6) AS (b + 1), " +
                                   "e AS (b * 3), f GENERATED ALWAYS AS (b + 2) VIRTUAL);").lines()
                   .map(String::strip).filter(s -> s.matches("SQL_COLUMN_\\w+_CLAUSE|ERROR.*")).toList());
    // DDL as dbms_metadata.get_ddl and export tools write it; users, roles, REVOKE
    assertEquals(List.of("SQL_CREATE_TABLE_STATEMENT", "SQL_CREATE_INDEX_STATEMENT", "SQL_CREATE_VIEW_STATEMENT", "SQL_CREATE_SYNONYM_STATEMENT",
                         "SQL_CREATE_USER_STATEMENT", "ORA_CREATE_DATABASE_LINK_STATEMENT", "SQL_ALTER_TRIGGER_STATEMENT", "SQL_GRANT_STATEMENT",
                         "SQL_REVOKE_STATEMENT", "SQL_CREATE_ROLE_STATEMENT", "SQL_DROP_STATEMENT", "SQL_GRANT_STATEMENT", "SQL_CREATE_USER_STATEMENT",
                         "SQL_ALTER_USER_STATEMENT", "SQL_DROP_STATEMENT", "SQL_CREATE_SYNONYM_STATEMENT", "SQL_DROP_STATEMENT"),
                 printed("oracle", """
                   CREATE TABLE t (id NUMBER, CONSTRAINT t_pk PRIMARY KEY (id) USING INDEX TABLESPACE users ENABLE);
                   CREATE INDEX "HR"."IX" ON "HR"."T" ("A");
                   CREATE OR REPLACE FORCE EDITIONABLE VIEW v AS SELECT 1 a FROM dual;
                   CREATE OR REPLACE SYNONYM s FOR hr.t;
                   CREATE USER bob IDENTIFIED BY x DEFAULT TABLESPACE users;
                   CREATE DATABASE LINK hq CONNECT TO bob IDENTIFIED BY x USING 'hq';
                   ALTER TRIGGER tr ENABLE;
                   GRANT SELECT ON t TO scott;
                   REVOKE SELECT ON hr.emp FROM clerk;
                   CREATE ROLE reader;
                   DROP ROLE reader;
                   GRANT reader TO clerk WITH ADMIN OPTION;
                   CREATE USER clerk IDENTIFIED BY pw DEFAULT TABLESPACE users QUOTA 10M ON users;
                   ALTER USER clerk QUOTA UNLIMITED ON users;
                   DROP USER clerk CASCADE;
                   CREATE SYNONYM hq_emp FOR hr.emp@hq.example.com;
                   DROP SYNONYM hq_emp;
                   """).lines().filter(s -> s.matches("  \\w+_STATEMENT|.*ERROR.*")).map(String::strip).toList());
    // The update that FORALL applies is listed right after the FORALL element as its own update
    // statement, and the '/' line closes the block without error.
    assertEquals(List.of("SQL_FORALL_STATEMENT", "SQL_UPDATE_STATEMENT"),
                 printed("oracle", "BEGIN\n  FORALL i IN 1 .. v_ids.COUNT UPDATE emp SET sal = sal * 1.1 WHERE empno = v_ids(i);\nEND;\n/")
                   .lines().map(String::strip).filter(s -> s.matches("SQL_(FORALL|UPDATE)_STATEMENT|.*ERROR.*")).toList());
  }

  /**
   * A plpgsql body between $$ markers is parsed into a lazy code block beneath the create
   * statement.
   */
  @Test
  void postgresCodeBlock() throws IOException {
    String tree = printed("postgres", "CREATE FUNCTION f() RETURNS INT AS $$ BEGIN RETURN 1; END $$ LANGUAGE plpgsql;");
    // Depths are checked as well: the create statement at 1, the lazy block parent at 2, the lazy
    // block at 3, the block statement at 4 and RETURN at 5, so each one wraps the next.
    assertEquals(List.of("  SQL_CREATE_FUNCTION_STATEMENT", "    PG_LAZY_CODE_BLOCK_PARENT", "      PG_LAZY_CODE_BLOCK", "        SQL_BLOCK_STATEMENT", "          SQL_RETURN_STATEMENT"),
                 tree.lines().filter(s -> s.matches(" *(PG_LAZY\\w+|SQL_\\w+_STATEMENT)")).toList());
  }

  /**
   * Builds the tree without the launcher's printer and inspects the PSI classes of a typed alias.
   */
  @Test
  void postgresTypedAlias() {
    // statements parses the text and returns its statements as PsiElement, and first() takes the
    // only one, the SELECT.
    PsiElement select = new LauncherSqlHelper(DbToolsLauncher.dialect("postgres"), null)
      .statements("SELECT * FROM json_to_record('{\"a\":1}') AS x(a INT, b TEXT);", PsiElement.class).first();
    // findChildOfType searches the select's descendants and returns the first of the given class,
    // or null, which would make the next line throw and fail the test.
    PgTypedAliasDefinitionImpl x = PsiTreeUtil.findChildOfType(select, PgTypedAliasDefinitionImpl.class);
    // The alias x(a INT, b TEXT) defines two column aliases, named a and b in that order.
    assertEquals(List.of("a", "b"), x.getColumnAliasList().stream().map(SqlDefinition::getName).toList());
    // The alias as a whole is typed as a table (SqlTableType), built from its list of typed
    // columns.
    assertInstanceOf(SqlTableType.class, x.getSqlType());
  }

  /**
   * Object, nested-table and varray type definitions, three statements in one file.
   */
  @Test
  void oracleTypes() throws IOException {
    String tree = printed("oracle", "CREATE TYPE a_t AS OBJECT (city VARCHAR2(30)) NOT FINAL;\nCREATE TYPE p_t AS TABLE OF VARCHAR2(20);\n" +
                                    "CREATE OR REPLACE TYPE n_t AS VARRAY(10) OF NUMBER;");
    // Depths matter here. The 30 of city's VARCHAR2(30) and the 20 of TABLE OF VARCHAR2(20) sit at
    // depth 4, below an intermediate line the filter drops. The varray bound 10 sits at depth 3,
    // directly under its collection element.
    assertEquals(List.of("SQL_FILE", "  ORA_CREATE_TYPE_STATEMENT", "    SQL_OBJECT_ATTRIBUTE_DEFINITION", "        SQL_NUMERIC_LITERAL",
                         "  ORA_CREATE_TYPE_STATEMENT", "    ORA_COLLECTION_TYPE_ELEMENT", "        SQL_NUMERIC_LITERAL",
                         "  ORA_CREATE_TYPE_STATEMENT", "    ORA_COLLECTION_TYPE_ELEMENT", "      SQL_NUMERIC_LITERAL"),
                 tree.lines().filter(s -> s.matches(" *(SQL_FILE|ORA_\\w+|SQL_OBJECT\\w+|SQL_NUMERIC_LITERAL|ERROR_ELEMENT.*)")).toList());
  }

  /**
   * The db2 dialect: a full script with a procedure, a schema script's other objects, retyping and
   * specific-name statements, then one error offset.
   */
  @Test
  void db2() throws IOException {
    // The procedure declares variables, a cursor and a CONTINUE HANDLER and loops with a labelled
    // LEAVE, while CALL passes ? as an argument; all of it must parse without errors.
    assertEquals(List.of(), errors("db2", """
      CREATE TABLE d (id INTEGER NOT NULL PRIMARY KEY, name VARCHAR(40) NOT NULL, at TIMESTAMP WITH DEFAULT CURRENT TIMESTAMP);
      CREATE TABLE e (id INTEGER NOT NULL GENERATED ALWAYS AS IDENTITY, d_id INTEGER, sal DECIMAL(9, 2) CHECK (sal > 0),
        CONSTRAINT e_pk PRIMARY KEY (id), CONSTRAINT e_fk FOREIGN KEY (d_id) REFERENCES d (id) ON DELETE CASCADE);
      CREATE UNIQUE INDEX e_d ON e (d_id DESC);
      CREATE VIEW v AS SELECT e.id, d.name FROM e JOIN d ON e.d_id = d.id;
      SELECT d.name, COUNT(*), (SELECT MAX(sal) FROM e x WHERE x.d_id = d.id) AS top FROM d LEFT JOIN e ON e.d_id = d.id
       WHERE d.id IN (SELECT d_id FROM e) GROUP BY d.name HAVING COUNT(*) > 1 ORDER BY 1 FETCH FIRST 5 ROWS ONLY;
      INSERT INTO d (id, name) VALUES (1, 'a'), (2, 'b');
      UPDATE e SET sal = sal * 1.1 WHERE id = 1;
      DELETE FROM e WHERE id = 1;
      MERGE INTO e t USING (SELECT id, sal FROM e) s ON t.id = s.id
        WHEN MATCHED THEN UPDATE SET t.sal = s.sal WHEN NOT MATCHED THEN INSERT (d_id, sal) VALUES (1, s.sal);
      CREATE OR REPLACE PROCEDURE raise (IN p_d INTEGER, OUT n INTEGER) LANGUAGE SQL MODIFIES SQL DATA
      BEGIN
        DECLARE v DECIMAL(9, 2) DEFAULT 0;
        DECLARE done INTEGER DEFAULT 0;
        DECLARE c CURSOR FOR SELECT sal FROM e WHERE d_id = p_d;
        DECLARE CONTINUE HANDLER FOR NOT FOUND SET done = 1;
        SET n = 0;
        OPEN c;
        l1: LOOP
          FETCH c INTO v;
          IF done = 1 THEN LEAVE l1; ELSEIF v > 1000 THEN SET n = n + 1; END IF;
        END LOOP l1;
        CLOSE c;
        GET DIAGNOSTICS n = ROW_COUNT;
      END;
      CALL raise(10, ?);
      """));
    // a schema script's other objects, as db2look writes them
    assertEquals(List.of(), errors("db2", """
      CREATE FUNCTION f(a INT) RETURNS INT LANGUAGE SQL RETURN a + 1;
      CREATE TRIGGER tr NO CASCADE BEFORE INSERT ON e REFERENCING NEW AS n FOR EACH ROW SET n.sal = 1;
      CREATE SEQUENCE s AS INTEGER START WITH 1 INCREMENT BY 1;
      CREATE ALIAS a FOR e;
      GRANT SELECT ON TABLE e TO USER bob;
      GRANT CONNECT ON DATABASE TO USER clerk;
      GRANT USAGE ON SEQUENCE s TO clerk;
      CREATE ROLE reader;
      GRANT ROLE reader TO USER clerk;
      REVOKE SELECT ON e FROM clerk;
      COMMENT ON TABLE e IS 'x';
      CREATE INDEX ix ON e (d_id) ALLOW REVERSE SCANS;
      """));
    // as script db2 writes them: a column retyped, its default set and dropped, routines dropped and commented by their specific names,
    // RETURN of a query
    assertEquals(List.of(), errors("db2", """
      ALTER TABLE e ALTER COLUMN sal SET DATA TYPE DECIMAL(11, 2);
      ALTER TABLE e ALTER COLUMN sal SET DEFAULT 1;
      ALTER TABLE e ALTER COLUMN sal DROP DEFAULT;
      DROP SPECIFIC PROCEDURE SQL240102120000400;
      COMMENT ON SPECIFIC FUNCTION SQL240102120000300 IS 'x';
      CREATE OR REPLACE FUNCTION g(p INTEGER) RETURNS VARCHAR(40) RETURN SELECT name FROM d WHERE id = p;
      """));
    assertEquals(List.of("error at 59: <expression> expected, got ';'"),
                 errors("db2", "CREATE PROCEDURE p ()\nBEGIN\n  DECLARE x INTEGER;\n  SET x = ;\nEND;\nCOMMIT;"));
  }

  /**
   * The greenplum dialect: distribution clauses, range partitions with EVERY and a default
   * partition, external tables, storage options, and error offsets for a malformed distribution
   * and WITH list.
   */
  @Test
  void greenplum() throws IOException {
    // Besides greenplum's own clauses, the script includes postgres forms such as VACUUM ANALYZE,
    // COPY options, a dollar-quoted function and ALTER TABLE with USING; none may report an error.
    assertEquals(List.of(), errors("greenplum", """
      CREATE TABLE s (id INT, d DATE, CONSTRAINT s_pk PRIMARY KEY (id)) WITH (appendonly=true) DISTRIBUTED BY (id)
      PARTITION BY RANGE (d) (START (DATE '2020-01-01') INCLUSIVE END (DATE '2021-01-01') EVERY (INTERVAL '1' MONTH), DEFAULT PARTITION other);
      CREATE TABLE r (a INT REFERENCES s (id), b TEXT) DISTRIBUTED RANDOMLY;
      CREATE WRITABLE EXTERNAL TABLE x (id INT) LOCATION ('gpfdist://h:8081/x.txt') FORMAT 'TEXT' (DELIMITER '|') SEGMENT REJECT LIMIT 10 ROWS;
      CREATE INDEX r_a ON r (a);
      CREATE VIEW v AS SELECT s.id, r.b FROM s JOIN r ON r.a = s.id;
      SELECT id, count(*) FROM s WHERE id IN (SELECT a FROM r) GROUP BY id HAVING count(*) > 0 LIMIT 10;
      INSERT INTO r (a, b) VALUES (1, 'x');
      UPDATE r SET b = 'y' WHERE a = 1;
      DELETE FROM r WHERE a = 1;
      VACUUM ANALYZE r;
      EXPLAIN SELECT * FROM r;
      CREATE EXTENSION IF NOT EXISTS pgcrypto;
      COPY r TO STDOUT CSV HEADER DELIMITER AS ',';
      CREATE VIEW w AS SELECT a FROM r WITH CASCADED CHECK OPTION;
      CREATE FUNCTION f(integer) RETURNS integer LANGUAGE sql AS $$ SELECT $1 + 1 $$;
      ALTER TABLE r ALTER a SET NOT NULL, ALTER b TYPE int USING b::int; ALTER TABLE r RENAME TO r2;
      CREATE TABLE c2 AS SELECT * FROM r DISTRIBUTED BY (a); CREATE TABLE c3 (LIKE r INCLUDING ALL);
      ALTER TYPE mood ADD VALUE 'c' AFTER 'b'; LOCK TABLE r IN ACCESS EXCLUSIVE MODE;
      """));
    // DISTRIBUTED BY needs a parenthesized column list, and offset 38 is the bare a. Two errors
    // share that offset: the '(' it expected, and a marked as unexpected during recovery. SELECT 1
    // on the next line adds none.
    assertEquals(List.of("error at 38: '(' expected, got 'a'", "error at 38: 'a' unexpected"),
                 errors("greenplum", "CREATE TABLE t (a INT) DISTRIBUTED BY a;\nSELECT 1;"));
    // In the first statement the WITH list lacks a comma, so compresstype at offset 45 is both
    // where ')' was expected and an unexpected token. The second statement starts at offset 84 and
    // has the comma but lacks ')', so its error falls on DISTRIBUTED at 84 + 64 = 148.
    assertEquals(List.of("error at 45: ')' expected, got 'compresstype'", "error at 45: 'compresstype' unexpected",
                         "error at 148: ')' expected, got 'DISTRIBUTED'"),
                 errors("greenplum", "CREATE TABLE t (a int) WITH (appendonly=true compresstype=zlib) DISTRIBUTED BY (a);\n" +
                                     "CREATE TABLE c (a int) WITH (appendonly=true, compresstype=zlib DISTRIBUTED BY (a);"));
  }

  /**
   * The cockroach dialect: its own table and query forms in one script, then one error offset for
   * an incomplete SHOW.
   */
  @Test
  void cockroach() throws IOException {
    // Covered here: UPSERT, STORING and FAMILY in CREATE TABLE, AS OF SYSTEM TIME, a bracketed
    // [SHOW TABLES] used as a table source, EXPLAIN with options, and ON CONFLICT with a WHERE.
    assertEquals(List.of(), errors("cockroach", """
      CREATE TABLE u (id UUID PRIMARY KEY DEFAULT gen_random_uuid(), city STRING NOT NULL, INDEX u_city (city) STORING (id), FAMILY f (id, city));
      CREATE TABLE r (id UUID PRIMARY KEY, u_id UUID REFERENCES u (id) ON DELETE CASCADE, UNIQUE INDEX (u_id));
      CREATE INDEX r_u ON r (u_id);
      ALTER TABLE r ADD COLUMN IF NOT EXISTS c STRING, ADD COLUMN n INT;
      ALTER TABLE r ALTER COLUMN n TYPE BIGINT;
      CREATE VIEW v AS SELECT u.city, count(*) FROM u JOIN r ON r.u_id = u.id GROUP BY u.city;
      SELECT city FROM u WHERE id IN (SELECT u_id FROM r) GROUP BY city HAVING count(*) > 1 LIMIT 5;
      INSERT INTO u (city) VALUES ('nyc') RETURNING id;
      UPSERT INTO u (id, city) VALUES ('6f0c', 'sf');
      UPDATE u SET city = 'b' WHERE city = 'nyc';
      DELETE FROM r WHERE id = '1';
      SHOW COLUMNS FROM u WITH COMMENT;
      SELECT city FROM u AS OF SYSTEM TIME '-10s';
      SHOW application_name;
      EXPLAIN (OPT, VERBOSE) SELECT * FROM u;
      SELECT DISTINCT ON (city) city, id FROM u ORDER BY city;
      SELECT * FROM [SHOW TABLES] t;
      INSERT INTO u AS x (id, city) VALUES ('1', 'a') ON CONFLICT (id) WHERE city > '' DO UPDATE SET city = x.city;
      ALTER TABLE r ALTER n SET NOT NULL, ALTER c TYPE INT USING c::INT; ALTER TABLE r RENAME COLUMN n TO n2;
      CREATE TABLE c2 AS SELECT * FROM u; CREATE TABLE c3 (LIKE u INCLUDING ALL); ALTER TYPE mood ADD VALUE 'c' AFTER 'b';
      CREATE TABLE tw (a INT) WITH (fillfactor = 70);
      SHOW CREATE SEQUENCE s;
      """));
    // SHOW TABLES FROM needs a name: the ';' at offset 17 is reported as a missing reference, and
    // SELECT 1 after it parses.
    assertEquals(List.of("error at 17: <reference> expected, got ';'"), errors("cockroach", "SHOW TABLES FROM ;\nSELECT 1;"));
  }

  /**
   * The vertica dialect: segmentation, projections and COPY options, then one error offset with
   * its full list of expected tokens.
   */
  @Test
  void vertica() throws IOException {
    // Covered here: ORDER BY, SEGMENTED BY ... ALL NODES, KSAFE and PARTITION BY on tables and
    // projections, UNSEGMENTED, '::' casts, and COPY options such as DIRECT, GZIP, ENCLOSED BY and
    // SKIP.
    assertEquals(List.of(), errors("vertica", """
      CREATE TABLE s.t (id INT NOT NULL, d DATE, CONSTRAINT pk PRIMARY KEY (id) DISABLED) ORDER BY id SEGMENTED BY HASH(id) ALL NODES KSAFE 1 PARTITION BY YEAR(d);
      CREATE TABLE i (id INT PRIMARY KEY, t_id INT REFERENCES s.t (id), name VARCHAR(40)) UNSEGMENTED ALL NODES;
      CREATE PROJECTION p (id, d) AS SELECT id, d FROM s.t ORDER BY id SEGMENTED BY HASH(id) ALL NODES;
      CREATE INDEX i_t ON i (t_id);
      CREATE VIEW v AS SELECT t.id, i.name FROM s.t t JOIN i ON i.t_id = t.id;
      SELECT d, count(*) FROM s.t WHERE id IN (SELECT t_id FROM i) GROUP BY d HAVING count(*) > 0 LIMIT 10;
      INSERT INTO i (id, name) VALUES (1, 'a');
      UPDATE i SET name = 'b' WHERE id = 1;
      DELETE FROM i WHERE id = 1;
      SELECT '12'::INT;
      COPY i (id, name) FROM '/tmp/i.csv' DELIMITER ',' DIRECT ABORT ON ERROR;
      COPY s.t FROM LOCAL 'hits.csv.gz' GZIP DELIMITER ',' ENCLOSED BY '"' SKIP 1;
      EXPLAIN SELECT * FROM i;
      SET search_path TO s, public;
      SHOW search_path;
      GRANT USAGE ON SCHEMA s TO r;
      ALTER TABLE i ALTER name SET NOT NULL; ALTER TABLE i RENAME TO i2;
      """));
    // After SEGMENTED BY HASH(a), the ';' at offset 59 is where the parser lists every token it
    // would accept, ending with AT or ALL. The message is compared whole, so any change to that
    // set of tokens or to their order changes this string.
    assertEquals(List.of("error at 59: '::', '[', OR, AND, '=', '>=', '>', '<=', '<', '<>', '!=', '-', '+', '*', '/', OVERLAPS, COLLATE, '||', AT or ALL expected, got ';'"),
                 errors("vertica", "CREATE PROJECTION p AS SELECT a FROM t SEGMENTED BY HASH(a);\nSELECT 1;"));
  }
}
