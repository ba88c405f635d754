package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.sybase.model.AseDatabase;
import com.intellij.database.dialects.sybase.model.AseModel;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.properties.BasicNameReference;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * {@code script mssql|sybase BEFORE AFTER} on stand-in folders: a table added, a column added and one
 * retyped, a default changed, an index dropped, a view and a routine changed give the T-SQL script in
 * the AFTER folder's expected.txt (batches ended by {@code go}); SQL Server has no comment statement,
 * so the added table's comment (MS_Description) is not written.
 */
class ScriptTsqlTest {
  @ParameterizedTest
  @ValueSource(strings = {"mssql", "sybase"})
  void scriptsTheChange(String dbms) throws Exception {
    Path dir = Path.of("src/test/resources/standin");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    int code = DbToolsLauncher.run(new String[]{"script", dbms, "jdbc:standin:" + dir.resolve(dbms + "-script-before"),
                                     "jdbc:standin:" + dir.resolve(dbms + "-script-after")},
                                   new PrintStream(out, true, StandardCharsets.UTF_8), new PrintStream(err, true, StandardCharsets.UTF_8));
    // The error stream is the message, so a failed run shows why.
    assertEquals(0, code, err.toString(StandardCharsets.UTF_8));
    // Compared whole: every statement, go line and line ending must match expected.txt.
    assertEquals(Files.readString(dir.resolve(dbms + "-script-after/expected.txt")), out.toString(StandardCharsets.UTF_8));
  }

  /** Sybase's editable copy of a database brings the server's logins along (AseObjectEditorFactory), with their properties and references. */
  @Test
  void sybaseCopyBringsLogins() {
    // The cast holds only if the factory makes an AseModel for Dbms.SYBASE.
    AseModel source = (AseModel)IntrospectCommand.MODEL_FACTORY.createModel(Dbms.SYBASE);
    // The login names shop as its default database by name, not by object.
    source.getRoot().getLogins().createOrGet("scott").setDefaultDatabaseRef(BasicNameReference.create(List.of("shop")));
    AseDatabase shop = source.getRoot().getDatabases().createOrGet("shop");
    shop.getUsers().createOrGet("scott");
    // Only shop is copied, yet the server-level login comes along with its DefaultDatabase, beside
    // the database under root.
    assertEquals("""
                   root
                     database shop
                       user scott
                     login scott DefaultDatabase=shop
                   """, ModelTreePrinter.print(ScriptCommand.editableCopy(Dbms.SYBASE, List.of(shop))));
  }
}
