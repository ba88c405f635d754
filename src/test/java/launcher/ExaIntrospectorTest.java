/*
 * Copies the Exasol fixture directory into a temporary one, introspects it, deletes the EMP rows
 * from the catalog CSV files and introspects again into the same model. The second printed tree
 * must equal the stored expected tree with the EMP table cut out. run opens a connection on the
 * directory and hands it to IntrospectCommand.introspect, with a null model on the first pass and
 * the first result on the second.
 */
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.exasol.introspector.ExaIntrospector;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.basic.BasicModModel;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

/** A second Exasol run into the same model after EMP (and its columns, keys and index) is gone from the catalog. */
class ExaIntrospectorTest {
  @Test
  void secondRunDropsWhatTheCatalogNoLongerHas(@TempDir Path dir) throws Exception {
    Path from = Path.of("src/test/resources/standin/exasol-intro");
    try (var files = Files.list(from)) {
      for (Path f : files.toList()) Files.copy(f, dir.resolve(f.getFileName()));
    }
    BasicModModel model = run(dir, null);
    for (String f : new String[]{"objects.csv", "columns.csv", "constraints.csv", "indices.csv"}) {
      // (?m) makes ^ match at each line start; a row starting with EMP, or with 310,EMP, is
      // removed together with its newline.
      Files.writeString(dir.resolve(f), Files.readString(dir.resolve(f)).replaceAll("(?m)^(EMP|310,EMP),.*\n", ""));
    }
    // Lazily cuts from EMP's table line up to the next view at the same six-space indent, dropping
    // EMP and all its children.
    String expected = Files.readString(from.resolve("expected.txt")).replaceAll("(?s)      table EMP .*?(?=      view)", "");
    // Guards that the cut really removed EMP, so the equality below cannot pass by accident.
    assertFalse(expected.contains("EMP "), expected);
    assertEquals(expected, ModelTreePrinter.print(run(dir, model)));
  }

  private static BasicModModel run(Path dir, BasicModModel model) throws Exception {
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(Dbms.EXASOL, "jdbc:standin:" + dir, null, null)) {
      return IntrospectCommand.introspect(new ExaIntrospector.Factory(), connection, model, BaseIntrospectionFunctions.DEFAULT_OPTIONS, System.err);
    }
  }
}
