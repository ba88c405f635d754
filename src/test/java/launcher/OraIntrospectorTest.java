package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.oracle.introspector.OraIntrospector;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.basic.BasicModModel;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/** A second Oracle run into the same model after EMP, its function and its arguments, a view's trigger and a synonym are gone from the catalog. */
class OraIntrospectorTest {
  @Test
  void secondRunDropsWhatTheCatalogNoLongerHas(@TempDir Path dir) throws Exception {
    Path from = Path.of("src/test/resources/standin/oracle-intro");
    try (var files = Files.list(from)) {
      for (Path f : files.toList()) Files.copy(f, dir.resolve(f.getFileName()));
    }
    OraIntrospector.Factory factory = new OraIntrospector.Factory();
    BasicModModel model = run(factory, dir, null);
    for (String f : new String[]{"tables.csv", "routines.csv", "triggers.csv", "synonyms.csv"}) {
      Files.writeString(dir.resolve(f), Files.readString(dir.resolve(f)).replaceAll("(?m)^(1002|1004|1010|1013),.*\n", ""));
    }
    String second = ModelTreePrinter.print(run(factory, dir, model));
    String expected = Files.readString(from.resolve("expected.txt"))
      .replaceAll("(?sm)    routine GET_DNAME.*?(?=^    \\w)", "").replaceAll("(?s)    table EMP .*?(?=    view)", "")
      .replaceAll("(?m)^ *(trigger EMP_V_IOI|synonym OLD_BONUS) .*\n", "")
      .replaceAll(" -- .*", "");
    assertFalse(expected.contains("EMP ") || expected.contains("GET_DNAME") || expected.contains("EMP_V_IOI") || expected.contains("OLD_BONUS"), expected);
    assertEquals(expected, second);
  }

  private static BasicModModel run(OraIntrospector.Factory factory, Path dir, BasicModModel model) throws Exception {
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(Dbms.ORACLE, "jdbc:standin:" + dir, null, null)) {
      return IntrospectCommand.introspect(factory, connection, model, BaseIntrospectionFunctions.DEFAULT_OPTIONS, System.err);
    }
  }
}
