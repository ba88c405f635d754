/*
 * Reads the SQL Server and Sybase folder-backed catalogs twice into one model, handing the first
 * run's model to the second, and checks that the second printed tree equals the first and that
 * nothing was written to the error stream.
 */
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.mssql.introspector.MsIntrospector;
import com.intellij.database.dialects.sybase.introspector.AseIntrospector;
import com.intellij.database.introspection.DBIntrospector;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.basic.BasicModModel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** A second run into the same model revives what it reads again, so the tree stays as it was. */
class IntrospectMsAseAgainTest {
  @ParameterizedTest
  @CsvSource({"MSSQL,mssql-intro", "SYBASE,sybase-intro"})
  void readsAgain(String dbms, String folder) throws Exception {
    Dbms d = dbms.equals("MSSQL") ? Dbms.MSSQL : Dbms.SYBASE;
    // The factory follows the chosen Dbms, so each CSV row pairs a dialect with its own
    // introspector and folder.
    DBIntrospector.Factory factory = d == Dbms.MSSQL ? new MsIntrospector.Factory() : new AseIntrospector.Factory();
    String url = "jdbc:standin:" + Path.of("src/test/resources/standin", folder);
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    BasicModModel model = null;
    String first = null;
    // The first pass gives IntrospectCommand a null model, which starts a new one; the second pass
    // hands that model back to be read into again.
    for (int i = 0; i < 2; i++) {
      try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(d, url, null, null)) {
        model = IntrospectCommand.introspect(factory, connection, model, BaseIntrospectionFunctions.DEFAULT_OPTIONS, new PrintStream(err, true));
      }
      // Only the first pass's tree is kept, since the same model object is changed by the second
      // pass.
      if (first == null) first = ModelTreePrinter.print(model);
    }
    // Appending the error text to the second tree makes any reported problem fail the equality and
    // appear in its message.
    assertEquals(first, ModelTreePrinter.print(model) + err);
  }
}
