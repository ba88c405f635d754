package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.oracle.introspector.OraIntrospector;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.basic.BasicModModel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** A second Oracle run into the same model (the incremental retriever's, from the schema's level-1 time) after EMP, its function and its arguments, a view's trigger and a synonym are gone from the catalog. */
class OraIntrospectorTest {
  @Test
  void secondRunDropsWhatTheCatalogNoLongerHas(@TempDir Path dir) throws Exception {
    Path from = Path.of("src/test/resources/standin/oracle-intro");
    try (var files = Files.list(from)) {
      // the answers of the refresh's run (*.inc.csv) left out: this second run's are those of the first less the rows below
      for (Path f : files.toList()) if (!f.toString().contains(".inc.")) Files.copy(f, dir.resolve(f.getFileName()));
    }
    OraIntrospector.Factory factory = new OraIntrospector.Factory();
    BasicModModel model = run(factory, dir, null);
    for (String f : new String[]{"tables.csv", "routines.csv", "triggers.csv", "synonyms.csv", "objects.csv", "object_ids.csv"}) {
      Files.writeString(dir.resolve(f), Files.readString(dir.resolve(f)).replaceAll("(?m)^(1002|1004|1010|1013)\\b.*\n", ""));
    }
    String second = ModelTreePrinter.print(run(factory, dir, model));
    String expected = Files.readString(from.resolve("expected.txt"))
      .replaceAll("(?sm)    routine GET_DNAME.*?(?=^    \\w)", "").replaceAll("(?s)    table EMP .*?(?=    view)", "")
      .replaceAll("(?m)^ *(trigger EMP_V_IOI|synonym OLD_BONUS) .*\n", "")
      .replaceAll(" -- .*", "");
    assertFalse(expected.contains("EMP ") || expected.contains("GET_DNAME") || expected.contains("EMP_V_IOI") || expected.contains("OLD_BONUS"), expected);
    assertEquals(expected, second);
    // with DBA access (the sys.DBA_ views) every user read is kept, not only the last
    try (var files = Files.list(dir)) {
      for (Path f : files.toList()) if (!f.endsWith("schemas.csv")) Files.writeString(f, Files.readString(f).replace("sys.all_", "sys.dba_"));
    }
    Files.writeString(dir.resolve("session.csv"), "-- answers: from session_privs\nprivilege\nSELECT_CATALOG_ROLE\n");
    Files.writeString(dir.resolve("users.csv"), "-- answers: from sys.dba_users\nuser_id:BIGINT,username,account_status\n100,SCOTT,OPEN\n101,HR,LOCKED\n");
    String dba = ModelTreePrinter.print(run(factory, dir, null));
    assertTrue(dba.contains("  user SCOTT ObjectId=100\n  user HR Locked=true ObjectId=101\n"), dba);
  }

  /** The launcher's refresh (a line read after the first tree): SALGRADE, new since the first run, comes with its columns, EMP is gone, the rest stays as read. */
  @Test
  void refreshAddsAndDropsWhatChanged() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    IntrospectCommand.refreshes = new ByteArrayInputStream("\n".getBytes(StandardCharsets.UTF_8));
    try {
      assertEquals(0, DbToolsLauncher.run(new String[]{"introspect", "oracle", "jdbc:standin:src/test/resources/standin/oracle-intro"},
                                          new PrintStream(out, true, StandardCharsets.UTF_8), System.err));
    }
    finally {
      IntrospectCommand.refreshes = InputStream.nullInputStream();
    }
    String first = Files.readString(Path.of("src/test/resources/standin/oracle-intro/expected.txt"));
    String expected = first.replace("IntrospectionL1Timestamp=1704448800000", "IntrospectionL1Timestamp=1704621600000")
      .replaceAll("(?s)    table EMP .*?(?=    view)", Matcher.quoteReplacement(
        "    table SALGRADE CreatedTimestamp=1704531600000 DetailsLevel=L2 ModifiedTimestamp=1704531600000 ObjectId=1015\n" +
        "      column GRADE DataType=NUMBER(2) NotNull=true Position=1 -- NUMBER(2) NN\n" +
        "      column LOSAL DataType=NUMBER(7,2) Position=2 -- NUMBER(7,2)\n"));
    assertEquals(first + expected, out.toString(StandardCharsets.UTF_8));
  }

  /** A database link whose DDL can't be read (ORA-31603): the links left out with the error reported, the sources read still. */
  @Test
  void failingDbLinksLeaveTheSources(@TempDir Path dir) throws Exception {
    Path from = Path.of("src/test/resources/standin/oracle-intro");
    try (var files = Files.list(from)) {
      for (Path f : files.toList()) Files.copy(f, dir.resolve(f.getFileName()));
    }
    Files.writeString(dir.resolve("db_links.csv"), "-- answers: from sys.all_db_links l\n" +
                                                   "-- error: ORA-31603: object \"HQ\" of type DB_LINK not found in schema \"SCOTT\"\n");
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    String tree = ModelTreePrinter.print(run(new OraIntrospector.Factory(), dir, null, new PrintStream(err, true, StandardCharsets.UTF_8)));
    String expected = Files.readString(from.resolve("expected.txt")).replaceAll("(?m)^ *db-link .*\n", "").replaceAll(" -- .*", "");
    assertEquals(expected, tree);
    assertTrue(err.toString(StandardCharsets.UTF_8).startsWith("introspect: com.intellij.database.remote.jdba.exceptions.DBException: ORA-31603"),
               err.toString(StandardCharsets.UTF_8));
  }

  private static BasicModModel run(OraIntrospector.Factory factory, Path dir, BasicModModel model) throws Exception {
    return run(factory, dir, model, System.err);
  }

  private static BasicModModel run(OraIntrospector.Factory factory, Path dir, BasicModModel model, PrintStream err) throws Exception {
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(Dbms.ORACLE, "jdbc:standin:" + dir, null, null)) {
      return IntrospectCommand.introspect(factory, connection, model, BaseIntrospectionFunctions.DEFAULT_OPTIONS, err);
    }
  }
}
