package launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** {@code introspect DBMS FILE.sql}: the model that a DDL file defines, built by the DBMS's object builder. */
class IntrospectDdlTest {
  /**
   * Both buffers live for a whole test and collect the output of every introspect call in it.
   * Later checks use endsWith or a reset for that reason.
   */
  private final ByteArrayOutputStream out = new ByteArrayOutputStream();
  private final ByteArrayOutputStream err = new ByteArrayOutputStream();

  /**
   * Returns the launcher's exit code. The streams flush on each println and write UTF-8 into the
   * shared buffers.
   */
  private int introspect(String dbms, String file) {
    // Both PrintStreams use UTF-8 so that toString(UTF_8) decodes exactly what the launcher wrote.
    return DbToolsLauncher.run(new String[]{"introspect", dbms, file}, new PrintStream(out, true, StandardCharsets.UTF_8),
                               new PrintStream(err, true, StandardCharsets.UTF_8));
  }

  /** Exasol's function: its arguments and return type, its source from FUNCTION on (the function needn't start the file); a column's NOT NULL and DEFAULT. */
  @Test
  void exasolFunction() {
    // err is the failure message, so a nonzero exit shows the launcher's own complaint.
    assertEquals(0, introspect("exasol", "src/test/resources/ddl/exasol.sql"), err.toString(StandardCharsets.UTF_8));
    // The text block's closing delimiter sets how much indentation is stripped, so each expected
    // line keeps the leading spaces that mark its depth in the printed tree. contains therefore
    // also checks that columns sit one level below their table.
    assertTrue(out.toString(StandardCharsets.UTF_8).contains("""
              column deptno DataType=DECIMAL(2,0) NameScripted=true NotNull=true Position=1
              column dname DataType=VARCHAR(14) DefaultExpression='x' NameScripted=true Position=2
      """), out.toString(StandardCharsets.UTF_8));
    // The expected length 223 counts the source from FUNCTION on, not the whole file. The RETURN
    // argument has a surrogate name and no position.
    assertTrue(out.toString(StandardCharsets.UTF_8).contains("""
            routine percentage NameScripted=true SourceTextLength=223
              argument ArgumentDirection=RETURN DataType=VARCHAR(10) NameSurrogate=true
              argument fraction DataType=DECIMAL NameScripted=true Position=1
              argument entirety DataType=DECIMAL(10,2) NameScripted=true Position=2
      """), out.toString(StandardCharsets.UTF_8));
    // a DBMS without an object builder takes no DDL file; a folder is named where it can't be read
    assertEquals(2, introspect("hsqldb", "src/test/resources/ddl/exasol.sql"));
    // An unreadable path exits with 1, unlike the 2 of a DBMS without an object builder.
    assertEquals(1, introspect("exasol", "src/test/resources/ddl"));
    // endsWith, because err already holds output from the earlier calls in this test.
    assertTrue(err.toString(StandardCharsets.UTF_8).endsWith("introspect: cannot read src/test/resources/ddl: Is a directory\n"), err.toString(StandardCharsets.UTF_8));
    assertEquals(1, introspect("exasol", "missing.sql"));
    // Again endsWith, since the directory's message is still in err ahead of this one.
    assertTrue(err.toString(StandardCharsets.UTF_8).endsWith("introspect: cannot read missing.sql: no such file\n"), err.toString(StandardCharsets.UTF_8));
  }

  /** Greenplum's table, read by its grammar for GPlumObjectBuilder: its columns, its DISTRIBUTED BY column's position, its rule; a PL/pgSQL function's body as its source. */
  @Test
  void greenplumTable() {
    assertEquals(0, introspect("greenplum", "src/test/resources/ddl/greenplum.sql"), err.toString(StandardCharsets.UTF_8));
    assertTrue(out.toString(StandardCharsets.UTF_8).contains("""
            table sales DistributionKeys=2 NameScripted=true
              column id DataType=int NameScripted=true Position=1
              column region DataType=text NameScripted=true Position=2
      """), out.toString(StandardCharsets.UTF_8));
    // Six leading spaces put the rule at the same depth as the table's columns, under table sales.
    assertTrue(out.toString(StandardCharsets.UTF_8).contains("      rule sales_keep Events=DELETE NameScripted=true SourceTextLength=63 Turn=INSTEAD_OF\n"),
               out.toString(StandardCharsets.UTF_8));
    assertTrue(out.toString(StandardCharsets.UTF_8).contains("routine sales_total ArgumentsDefinition=r text NameScripted=true ResultsDefinition=numeric SourceTextLength=68"),
               out.toString(StandardCharsets.UTF_8));
  }

  /**
   * PostgreSQL's identity and generated columns (a CASE one too), a deferrable foreign key and the check after it, a trigger's
   * UPDATE OF column, a RETURNS TABLE function's result arguments, a dump's types, domain and ALTER TABLE's foreign key, owners and
   * comments, a BEGIN ATOMIC body, read by PgObjectBuilder; a statement left out, named by the command; sequences as live gives them.
   */
  @Test
  void postgresIdentityColumnsAndDeferrableKeys(@TempDir Path dir) throws IOException {
    assertEquals(0, introspect("postgres", "src/test/resources/ddl/postgres.sql"), err.toString(StandardCharsets.UTF_8));
    // A backslash at the end of a text-block line joins it to the next. A wrapped expected entry
    // is therefore still one output line.
    assertTrue(out.toString(StandardCharsets.UTF_8).contains("""
            table t NameScripted=true
              check ColNames=n NameScripted=true NameSurrogate=true Predicate=(n > 0)
              column id DataType=integer IdentityKind=ALWAYS NameScripted=true NotNull=true Position=1 BelongingSequence=t_id_seq -- integer NN
              column n DataType=int IdentityKind=BY_DEFAULT NameScripted=true NotNull=true Position=2 BelongingSequence=t_n_seq -- int NN
              column a DataType=int NameScripted=true Position=3 -- int
              column b Computed=true DataType=int DefaultExpression=a * 2 NameScripted=true Position=4 -- int default a * 2
              column c Computed=true DataType=text DefaultExpression=case when a > 0 then 'pos' else 'neg' end NameScripted=true Position=5 \
      -- text default case when a > 0 then 'pos' else 'neg' end
              foreign-key t_fk ColNames=a Deferrable=true InitiallyDeferred=true NameScripted=true OnDelete=cascade RefColNames=a RefKeyName= RefTable=p
              index t_c ColNames=c NameScripted=true AccessMethod=hash -- index (c)
              key ColNames=id NameScripted=true NameSurrogate=true Primary=true
              trigger t_bu ColumnIndices=4 Comment=on b Events=UPDATE NameScripted=true Turn=BEFORE_ROW WhenCondition=old.* is distinct from new.* CallRoutine=tf \
      -- trigger before row update -> tf()
      """), out.toString(StandardCharsets.UTF_8));
    // Taken once, this holds the first run's output for all the checks below, including those
    // after the later reset.
    String tree = out.toString(StandardCharsets.UTF_8);
    // The embedded newline requires the RETURN argument, of type record, to be followed directly
    // by p_min at the same depth.
    assertTrue(tree.contains("ReturnsSet=true SourceTextLength=15 Language=sql -- routine (p_min numeric): TABLE(tree_id int, variety text)\n" +
                             "        argument ArgumentDirection=RETURN DataType=record NameSurrogate=true\n        argument p_min "), tree);
    // a $$ body as the server keeps it, its spaces too
    assertTrue(tree.contains("routine tf NameScripted=true PgRoutineKind=PG_TRIGGER ResultsDefinition=trigger Rows=0.0 SourceTextLength=23 "), tree);
    // a pg_dump's forms: its types and domain, a foreign key, an identity and a partition added by ALTER TABLE, a materialized view's
    // index, indexes' access methods; psql's \connect passed over; an inline identity's sequence; int identities' sequences integer
    for (String line : new String[]{"object-type mood Comment=a mood Labels=sad,ok NameScripted=true SubKind=ENUM -- enum of {sad,ok}\n",
      "object-type posint NameScripted=true NotNull=true SubKind=DOMAIN BaseType=integer -- domain NN\n",
      "check posint_check NameScripted=true Predicate=(value > 0) -- check (value > 0)\n",
      "foreign-key p_b_fk ColNames=b NameScripted=true RefColNames=id RefKeyName= RefTable=t\n",
      "sequence t_id_seq DataType=integer OwnedByColumn=true -- private sequence\n",
      "sequence t_n_seq DataType=integer OwnedByColumn=true -- private sequence\n",
      "sequence p_a_seq DataType=integer OwnedByColumn=true Owner=dbtools -- private sequence\n",
      "column a DataType=int IdentityKind=ALWAYS NameScripted=true NotNull=true Position=1 BelongingSequence=p_a_seq -- int NN\n",
      "column m DataType=mood NameScripted=true Position=1 -- mood\n",
      // array types, a serial column as pg_dump writes it (its sequence's OWNED BY, its default), a generated column in doubled parentheses
      "sequence au_id_seq DataType=bigint NameScripted=true OwnedByColumn=true -- private sequence\n",
      """
            table au NameScripted=true
              column id DataType=bigint DefaultExpression=nextval('au_id_seq'::regclass) NameScripted=true NotNull=true Position=1 \
      BelongingSequence=au_id_seq -- bigint NN default nextval('au_id_seq'::regclass)
              column tags DataType=text[] NameScripted=true Position=2 -- text[]
              column v DataType=int[] NameScripted=true NotNull=true Position=3 -- int[] NN
              column w DataType=varchar(10) [] NameScripted=true Position=4 -- varchar(10) []
              column n DataType=numeric NameScripted=true Position=5 -- numeric
              column total Computed=true DataType=numeric DefaultExpression=((n)::integer * 2) NameScripted=true Position=6 \
      -- numeric default ((n)::integer * 2)
      """, "table o NameScripted=true PartitionKey=range (d) Partitioned=true\n",
      "table o_1 NameScripted=true Partition=true PartitionExpression=for values from ('2025-01-01') to ('2026-01-01')\n" +
      "        column d DataType=date Inherited=true NameScripted=true NotNull=true Position=1 -- inherited date NN\n",
      // owners, a key's index, checks' columns, comments ON a table, timestamp as the server names it, a BEGIN ATOMIC body
      "trigger t_bu ColumnIndices=4 Comment=on b ",
      "table s NameScripted=true Owner=dbtools\n        check s_at ColNames=at Comment=recent NameScripted=true Predicate=at > '2000-01-01'\n",
      "column at DataType=timestamp NameScripted=true Position=2 -- timestamp\n",
      "index s_pkey ColNames=id Primary=true Unique=true AccessMethod=btree -- unique (id)\n        key s_pkey ColNames=id NameScripted=true Primary=true UnderlyingIndex=s_pkey\n",
      "routine n1 ArgumentsDefinition=p int NameScripted=true ResultsDefinition=int Rows=0.0 SourceTextLength=30 Language=sql Owner=dbtools",
      "mat-view mv NameScripted=true SourceTextLength=15\n        column a DataType=int NameScripted=true Position=1 -- int\n" +
      "        index mv_a ColNames=a Comment=on a NameScripted=true AccessMethod=btree -- index (a)\n",
      // a view's columns: named by its column list, an alias, the column selected (a surrogate name); typed as the tables' columns
      """
            view v NameScripted=true SourceTextLength=66
              column pa DataType=int NameScripted=true Position=1 -- int
              column stamp DataType=timestamp NameScripted=true Position=2 -- timestamp
              column id DataType=int NameScripted=true NameSurrogate=true Position=3 -- int
              column ?column? NameScripted=true NameSurrogate=true Position=4
      """}) {
      // On failure, this shows the missing line above the whole tree.
      assertTrue(tree.contains(line), line + "\n" + tree);
    }
    // This is an exact match, so the first postgres run may write nothing to err except these two
    // notes, in file order. Every other statement in the file has to be read without complaint.
    assertEquals("introspect: src/test/resources/ddl/postgres.sql: left out (not a CREATE statement): insert into p values (1, 1)\n"
                 + "introspect: src/test/resources/ddl/postgres.sql: left out (not a CREATE statement): alter table au enable row level security\n",
                 err.toString(StandardCharsets.UTF_8));
    // a SQL-standard body's short form: its RETURN statement the source, as a BEGIN ATOMIC block is
    assertTrue(tree.contains("routine n2 ArgumentsDefinition=p int NameScripted=true ResultsDefinition=int Rows=0.0 SourceTextLength=12 "), tree);
    // sequences as live: its own type or bigint, owned by the column of OWNED BY (ALTER or CREATE's; NONE: by none), signed numbers and
    // a descending one's bounds, a maximum of its type's bound null; a nextval's own schema dropped, quoted too, in CREATE and ALTER TABLE;
    // no START: its minimum, or its maximum when descending; int as integer; an identity's CACHE and CYCLE, CREATE and pg_dump's ALTER
    // TABLE alike; a storage parameter's qualified name, as written and as pg_dump writes it
    out.reset();
    // Files.writeString returns the path, so the temporary file's name is the argument. err was
    // not reset and still holds the two notes from the first run.
    assertEquals(0, introspect("postgres", Files.writeString(dir.resolve("s.sql"), """
      create sequence q;
      create table t (n bigint, k int, a int default nextval('ddl.q'::regclass));
      create sequence s2 as integer;
      alter sequence s2 owned by t.n;
      create sequence big owned by t.k;
      create sequence free start with 3 owned by none;
      create sequence down as integer start with -1 increment by -1 minvalue -50 no maxvalue;
      create sequence imax as integer maxvalue 2147483647;
      create sequence d2 increment by -1;
      create sequence m5 minvalue 5;
      create sequence i4 as int maxvalue 2147483647;
      create table idc (id int generated by default as identity (cache 5 cycle increment by -1), v integer)
        with (toast.autovacuum_enabled=false, fillfactor=70);
      create table idd (id integer not null) with (fillfactor='70', toast.autovacuum_enabled='false');
      alter table idd alter column id add generated by default as identity (sequence name idd_id_seq start with 1 cache 5 cycle);
      create schema "Sch";
      create table "Sch".u (a int default nextval('"Sch".q'::regclass), b int);
      alter table "Sch".u alter column b set default nextval('"Sch".q'::regclass);
      """).toString()), err.toString(StandardCharsets.UTF_8));
    // Each SequenceIdentity field reads as min:start:increment:max. For down (minvalue -50, start
    // -1, increment -1) it gives -50:-1:-1:-1. For d2, only increment -1 is written, yet the line
    // shows the bigint minimum, -1 as the start and -1 as the maximum. m5 shows 5:5:: because its
    // start is its minimum. imax and i4 print no identity at all because their maximum equals the
    // integer bound. endsWith also fixes the order: the quoted schema Sch and its table come last,
    // after the sequences and tables of the file's own schema.
    assertTrue(out.toString(StandardCharsets.UTF_8).endsWith("""
            sequence q DataType=bigint NameScripted=true -- shared sequence
            sequence s2 DataType=integer NameScripted=true OwnedByColumn=true -- private sequence
            sequence big DataType=bigint NameScripted=true OwnedByColumn=true -- private sequence
            sequence free DataType=bigint NameScripted=true SequenceIdentity=:3:: -- shared sequence
            sequence down DataType=integer NameScripted=true SequenceIdentity=-50:-1:-1:-1 -- shared sequence increment -1
            sequence imax DataType=integer NameScripted=true -- shared sequence
            sequence d2 DataType=bigint NameScripted=true SequenceIdentity=-9223372036854775808:-1:-1:-1 -- shared sequence increment -1
            sequence m5 DataType=bigint NameScripted=true SequenceIdentity=5:5:: -- shared sequence
            sequence i4 DataType=integer NameScripted=true -- shared sequence
            sequence idc_id_seq CacheSize=5 Cycled=true DataType=integer OwnedByColumn=true SequenceIdentity=-2147483648:-1:-1:-1 -- private sequence increment -1 cycled cache size: 5
            sequence idd_id_seq CacheSize=5 Cycled=true DataType=integer OwnedByColumn=true -- private sequence cycled cache size: 5
            table t NameScripted=true
              column n DataType=bigint NameScripted=true Position=1 BelongingSequence=s2 -- bigint
              column k DataType=int NameScripted=true Position=2 BelongingSequence=big -- int
              column a DataType=int DefaultExpression=nextval('q'::regclass) NameScripted=true Position=3 -- int default nextval('q'::regclass)
            table idc NameScripted=true
              column id DataType=int IdentityKind=BY_DEFAULT NameScripted=true NotNull=true Position=1 BelongingSequence=idc_id_seq -- int NN
              column v DataType=integer NameScripted=true Position=2 -- integer
            table idd NameScripted=true
              column id DataType=integer IdentityKind=BY_DEFAULT NameScripted=true NotNull=true Position=1 BelongingSequence=idd_id_seq -- integer NN
          schema Sch NameQuoted=true NameScripted=true
            table u NameScripted=true
              column a DataType=int DefaultExpression=nextval('q'::regclass) NameScripted=true Position=1 -- int default nextval('q'::regclass)
              column b DataType=int DefaultExpression=nextval('q'::regclass) NameScripted=true Position=2 -- int default nextval('q'::regclass)
      """), out.toString(StandardCharsets.UTF_8));
  }

  /**
   * MariaDB's generated columns: their expression and storage, read by the MySQL grammar for MysqlBaseObjectBuilder; ON UPDATE; keys on a
   * column's prefix; GRANTs; a mariadb-dump's lines: a RANGE partitioned table, LOCK TABLES around its rows, the view, trigger and event in version
   * comments.
   */
  @Test
  void mariadbGeneratedColumns() {
    assertEquals(0, introspect("mariadb", "src/test/resources/ddl/mariadb.sql"), err.toString(StandardCharsets.UTF_8));
    String tree = out.toString(StandardCharsets.UTF_8);
    // A generated column's expression is printed as its DefaultExpression, with ColumnKind telling
    // virtual from stored.
    assertTrue(tree.contains("""
            column b ColumnKind=GENERATED_VIRTUAL DataType=int DefaultExpression=a * 2 NameScripted=true Position=2
            column c ColumnKind=GENERATED_STORED DataType=varchar(10) DefaultExpression=concat('x', a) NameScripted=true Position=3
            column d ColumnKind=GENERATED_VIRTUAL DataType=varchar(10) DefaultExpression=case when a < 1000 then 'new' else 'used' end NameScripted=true Position=4
      """), tree);
    assertTrue(tree.contains("""
            column at DataType=timestamp DefaultExpression=current_timestamp NameScripted=true NotNull=true OnUpdate=current_timestamp Position=2
            index p_prefix ColNames=notes NameScripted=true
            index p_n ColNames=notes NameScripted=true
      """), tree);
    // global and schema grants on the root, those of a table on its schema as live: user and host of 'clerk'@'%', kind TABLE, a column
    // privilege on the column's position; another database's grants on its schema
    assertTrue(tree.startsWith("""
      root Grants=+ddl\\,SCHEMA\\,-\\,app\\,%\\,all privileges\\,GRANT_WITH_GRANT_OPTION
        schema ddl Current=true Grants=+t\\,TABLE\\,-\\,app\\,localhost\\,select\\,GRANT,+t\\,TABLE\\,-\\,app\\,localhost\\,insert\\,GRANT,\
      +t\\,TABLE\\,+1\\,clerk\\,%\\,update\\,GRANT,+t\\,TABLE\\,-\\,clerk\\,%\\,select\\,GRANT
      """), tree);
    // In the Java source "\\," is a backslash followed by a comma in the output. Fields within one
    // grant are split by that pair, and grants are split by a bare comma. The "+1" names a column
    // by its position, while "-" stands for no column.
    assertTrue(tree.contains("  schema lib Grants=+loan\\,TABLE\\,-\\,clerk\\,%\\,select\\,GRANT\n"), tree);
    // the dump's table as live: its partitioning and partitions, DEFAULT NULL no default
    assertTrue(tree.contains("""
          table sales Engine=InnoDB NameQuoted=true NameScripted=true PartitionExpression=year(`sold_on`) PartitionMethod=RANGE Collation=utf8mb4_general_ci
            column id DataType=int(11) NameQuoted=true NameScripted=true NotNull=true Position=1
            column sold_on DataType=date NameQuoted=true NameScripted=true NotNull=true Position=2
            column note DataType=varchar(20) NameQuoted=true NameScripted=true Position=3
            key ColNames=id,sold_on NameQuoted=true NameScripted=true NameSurrogate=true Primary=true
            partition p2024 Position=1 Value=2025
            partition p2025 Position=2 Value=2026
            partition pmax Position=3 Value=MAXVALUE
            trigger tr Definer=u@% Events=INSERT NameScripted=true SourceTextLength=23 Turn=BEFORE_ROW
          view v Definer=u@% NameQuoted=true NameScripted=true SourceTextLength=40
      """), tree);
    // The four leading spaces place the event directly under its schema, beside the tables and
    // views.
    assertTrue(tree.contains("    scheduled-event ev Definer=u@% Interval=1 DAY NameQuoted=true NameScripted=true SourceTextLength=30\n"), tree);
  }

  /**
   * An Oracle schema script as dbms_metadata.get_ddl writes it (its user, link, synonym and grant left out) and plain DDL: a virtual
   * column's expression is its default (OraObjectBuilder); plain names in upper case as Oracle stores them, quoted ones as written; a
   * sequence's start, increment, min and cache.
   */
  @Test
  void oracleVirtualColumns() {
    assertEquals(0, introspect("oracle", "src/test/resources/ddl/oracle.sql"), err.toString(StandardCharsets.UTF_8));
    String model = out.toString(StandardCharsets.UTF_8);
    // D and E carry no DataType, only their expression. Their comment therefore starts with an
    // empty type.
    assertTrue(model.contains("""
            column B DataType=NUMBER(6) DefaultExpression=a * 2 NameScripted=true Position=2 -- NUMBER(6) default a * 2
            column C DataType=NUMBER(6) DefaultExpression=a + 1 NameScripted=true Position=3 -- NUMBER(6) default a + 1
            column D DefaultExpression=a * 3 NameScripted=true Position=4 --  default a * 3
            column E DefaultExpression=a + 2 NameScripted=true Position=5 --  default a + 2
      """), model);
    // EMP_SEQ, SequenceIdentity 1:1:1: gives next 1, increment 1 and min 1. DEPT_SEQ, :100:10:
    // gives next 100 and increment 10, with its min left empty.
    assertTrue(model.contains("""
          sequence EMP_SEQ CacheSize=20 NameQuoted=true NameScripted=true SequenceIdentity=1:1:1: -- sequence: next 1 increment 1 min 1
          sequence DEPT_SEQ CacheSize=5 NameScripted=true SequenceIdentity=:100:10: -- sequence: next 100 increment 10
      """), model);
    // L2 and L3 show a qualified element type kept as written: unquoted parts in upper case, a
    // quoted part with its own case.
    assertTrue(model.contains("""
          collection-type GRAPE_LIST ElementType=GRAPE_T NameScripted=true TypeKind=NESTED_TABLE
          collection-type L1 ElementType=GRAPE_T NameScripted=true TypeKind=NESTED_TABLE
          collection-type L2 ElementType=HR.GRAPE_T NameScripted=true TypeKind=NESTED_TABLE
          collection-type L3 ElementType=HR.Q_t NameScripted=true TypeKind=NESTED_TABLE
      """), model); // its element type named as the type, each name (quoted or not) as Oracle stores it
    // This keeps only the kind and name of each object line, in printed order. It checks the
    // nesting order, and that the user, link, synonym and grant left no object behind. Column and
    // other lines are dropped by the filter.
    assertEquals(List.of("schema ddl", "table T", "schema HR", "routine ADD1", "routine RAISE_ALL", "sequence EMP_SEQ", "sequence DEPT_SEQ",
                         "table EMP", "index EMP_SAL_IX", "key EMP_PK", "trigger EMP_BI", "view EMP_V", "view DEPT_V"),
                 model.lines().map(String::strip).filter(s -> s.matches("(schema|routine|sequence|table|index|key|trigger|view) .*"))
                   .map(s -> s.replaceAll("^(\\S+ \\S+).*", "$1")).toList());
    // The lazy \D+? stops at the space before the first quote, so a two-word kind such as DATABASE
    // LINK is kept whole and an OR REPLACE is stripped. The list also fixes the order in which the
    // three notes reach err.
    assertEquals(List.of("SYNONYM", "USER", "DATABASE LINK"), err.toString(StandardCharsets.UTF_8).lines()
      .filter(s -> s.contains(": left out (the model reads it from a server only): CREATE ")).map(s -> s.replaceAll(".*CREATE (OR REPLACE )?(\\D+?) \".*", "$2")).toList());
  }
}
