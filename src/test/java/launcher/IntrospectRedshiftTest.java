/*
 * Copies the redshift folder read by the jdbc:standin: driver into a temporary directory and
 * introspects it with RsIntrospector. The whole printed tree, plus any error text, must equal an
 * expected text assembled from three pieces. Then the row for view rich is removed from the copied
 * tables.csv, and the same model is introspected again, expecting just the view's piece to vanish.
 * Working on a copy leaves the checked-in folder unchanged.
 */
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.redshift.introspector.RsIntrospector;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.basic.BasicModModel;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The Redshift introspector on the stand-in server's folder {@code standin/redshift} (external schemas too), read again after a view is gone. */
class IntrospectRedshiftTest {
  @Test
  void redshift(@TempDir Path dir) throws Exception {
    // A relative path, resolved against the working directory, so the test must run from the
    // project root.
    Path source = Path.of("src/test/resources/standin/redshift");
    try (var files = Files.list(source)) {
      // The cast lets for-each walk the stream, and the try block closes it; only the folder's
      // direct entries are copied.
      for (Path f : (Iterable<Path>)files::iterator) Files.copy(f, dir.resolve(f.getFileName()));
    }
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    RsIntrospector.Factory factory = new RsIntrospector.Factory();
    // Declared outside the try so the second pass can refresh the same model after this connection
    // closes.
    BasicModModel model;
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(Dbms.REDSHIFT, "jdbc:standin:" + dir, null, null)) {
      model = IntrospectCommand.introspect(factory, connection, null, BaseIntrospectionFunctions.DEFAULT_OPTIONS, new PrintStream(err, true));
    }
    // Text blocks drop the indentation shared with the closing delimiter, so "view rich" keeps 6
    // spaces, as deep as the tables. Joined as tables + view + rest, it sits after emp under
    // schema public, and rest resumes at schema sales with 4 spaces.
    String view = """
            view rich ObjectId=100320 SourceTextLength=53 Owner=awsuser
              column id DataType=integer Position=1
      """;
    String tables = """
      root ServerVersion=8.0.2
        database dev Comment=development Current=true ObjectId=100 Owner=rdsdb
          external-schema spectrum DatabaseName=spectrumdb IamRole=arn:aws:iam::123456789012:role/spectrum ObjectId=100500 Region=us-east-1 SchemaKind=1 Owner=awsuser
            foreign-table sales InputFormat=org.apache.hadoop.mapred.TextInputFormat Location=s3://bucket/sales/ OutputFormat=org.apache.hadoop.hive.ql.io.HiveIgnoreKeyTextOutputFormat Props=numRows=170 SerdeProperties=field.delim=; SerializationLib=org.apache.hadoop.hive.serde2.lazy.LazySimpleSerDe
              column id DataType=int Position=1
              column saledate DataType=date PartitionKeyOrder=1 Position=2
          schema public Comment=standard public schema Current=true ObjectId=2200 Owner=rdsdb
            table dept ObjectId=100300 Owner=awsuser
              column id DataType=integer NotNull=true Position=1
              column name DataType=varchar(40) NotNull=true Position=2
              key dept_pkey ColNames=id ObjectId=100400 Primary=true
            table emp Comment=employees ObjectId=100310 Owner=awsuser
              column id DataType=integer DefaultExpression="identity"(100310, 0, '1,1'::text) NotNull=true Position=1
              column dept_id DataType=integer Position=2
              column pay Comment=monthly DataType=numeric(10,2) DefaultExpression=0 Position=3
              foreign-key emp_dept_id_fkey ColNames=dept_id ObjectId=100410 RefColNames=id RefTable=dept
              key emp_pkey ColNames=id ObjectId=100420 Primary=true
      """;
    String rest = """
          schema sales ObjectId=100200 Owner=awsuser
        user awsuser ConnectionLimit=10 CreateDb=true ObjectId=100
        user rdsdb CreateDb=true ObjectId=1 SuperRole=true ValidUntil=infinity
      """;
    // Error text is appended, so any error output makes the comparison fail.
    assertEquals(tables + view + rest, ModelTreePrinter.print(model) + err);
    // the stand-in reads its folder when it connects
    Path t = dir.resolve("tables.csv");
    // Removes the exact row line, newline included; if the row text differed, nothing would be
    // removed and the last assertion would fail.
    Files.writeString(t, Files.readString(t).replace("100320,rich,v,,awsuser\n", ""));
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(Dbms.REDSHIFT, "jdbc:standin:" + dir, null, null)) {
      // The returned model is ignored; the assertion below expects the model passed in to have
      // been updated in place.
      IntrospectCommand.introspect(factory, connection, model, BaseIntrospectionFunctions.DEFAULT_OPTIONS, new PrintStream(err, true));
    }
    assertEquals(tables + rest, ModelTreePrinter.print(model) + err);
  }
}
