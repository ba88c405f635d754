/*
 * Checks that a folder recorded from real SQLite answers reproduces the same tree through the
 * jdbc:standin: driver. A SQLite file is built in a temporary directory, and Recorder is
 * registered for jdbc:record: URLs. While the JDBC introspector reads through it, every metadata
 * result set is written as a numbered CSV file and plain getter values are gathered into
 * properties. The properties must be written after that first pass and before the folder is read
 * back. The two printed trees, error text included, must be equal.
 */
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.base.introspector.BaseIntrospectionFunctions;
import com.intellij.database.dialects.base.introspector.jdbc.JdbcIntrospector;
import com.intellij.database.model.ModelTreePrinter;
import com.intellij.database.model.basic.BasicModModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The stand-in server, given a folder written from what real SQLite answers, introspects into the same tree. */
class IntrospectStandinTest {
  @Test
  void sqliteRecordedIntoStandinFolder(@TempDir Path dir) throws Exception {
    String url = "jdbc:sqlite:" + dir.resolve("s.db");
    // Closing this connection before recording ensures the schema is in the file when the recorder
    // connects.
    try (Connection c = DriverManager.getConnection(url); Statement s = c.createStatement()) {
      s.execute("create table dept(id integer primary key, name varchar(20) not null unique)");
      s.execute("create table emp(id int primary key, dept_id int references dept(id) on delete cascade, email text)");
      s.execute("create index emp_dept_ix on emp(dept_id desc)");
      s.execute("create view v_emp as select id, email from emp");
    }
    Path folder = Files.createDirectory(dir.resolve("standin"));
    Recorder recorder = new Recorder(folder);
    // DriverManager hands jdbc:record: URLs only to registered drivers; the finally block
    // deregisters it so it does not outlive the test.
    DriverManager.registerDriver(recorder);
    try {
      String real = introspect("jdbc:record:" + url);
      recorder.writeProperties();
      assertEquals(real, introspect("jdbc:standin:" + folder));
    }
    finally {
      DriverManager.deregisterDriver(recorder);
    }
  }

  // through the JDBC introspector, which asks only the driver's metadata (SQLite's own introspector queries the pragmas)
  private static String introspect(String url) throws Exception {
    // Empty user and password are passed. Error text is appended to the tree, so errors on either
    // side take part in the comparison.
    ByteArrayOutputStream err = new ByteArrayOutputStream();
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(Dbms.SQLITE, url, "", "")) {
      BasicModModel model = IntrospectCommand.introspect(new JdbcIntrospector.Factory(Dbms.SQLITE), connection, null,
                                                         BaseIntrospectionFunctions.DEFAULT_OPTIONS, new PrintStream(err, true, StandardCharsets.UTF_8));
      return ModelTreePrinter.print(model) + err.toString(StandardCharsets.UTF_8);
    }
  }

  /** A driver for {@code jdbc:record:URL}: URL's connection, whose metadata answers are written as a stand-in folder. */
  private static final class Recorder implements Driver {
    /**
     * Target directory for the numbered CSV files and metadata.properties.
     */
    final Path folder;
    /**
     * Getter answers keyed as record derives them; a repeated key keeps the last value.
     */
    final Properties properties = new Properties();
    /**
     * Next CSV number, so files are numbered in the order the introspector called the metadata
     * methods.
     */
    int files;

    Recorder(Path folder) {
      this.folder = folder;
    }

    @Override
    public Connection connect(String url, Properties info) throws java.sql.SQLException {
      // Returning null for another driver's URL lets DriverManager try its other drivers.
      if (!acceptsURL(url)) return null;
      // Strips the prefix, e.g. "jdbc:record:jdbc:sqlite:/t/s.db" becomes "jdbc:sqlite:/t/s.db".
      Connection real = DriverManager.getConnection(url.substring("jdbc:record:".length()), info);
      // Every call goes to the real connection; p is the proxy, so the metadata wrapper hands back
      // the recording connection rather than the real one.
      return (Connection)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Connection.class}, (p, m, a) -> {
        Object result = call(real, m, a);
        if (m.getName().equals("getMetaData")) return metaData((DatabaseMetaData)result, (Connection)p);
        record(m, a, result);
        return result;
      });
    }

    DatabaseMetaData metaData(DatabaseMetaData real, Connection connection) {
      return (DatabaseMetaData)Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{DatabaseMetaData.class}, (p, m, a) -> {
        // Answered without reaching the real metadata, so callers that come back through
        // getConnection keep recording.
        if (m.getName().equals("getConnection")) return connection;
        Object result = call(real, m, a);
        // Writing the answer consumes the rows, so they are first copied into a CachedRowSet. The
        // real set is closed, and the copy is rewound with beforeFirst. Without the rewind, the
        // caller would see no rows.
        if (result instanceof ResultSet rs) {
          CachedRowSet copy = RowSetProvider.newFactory().createCachedRowSet();
          copy.populate(rs);
          rs.close();
          // The key is the method name and its argument list, e.g. "getColumns(NULL, NULL, 'emp',
          // '%')"; a nested array argument gets its own parentheses.
          writeAnswer(m.getName() + (a == null ? "()" : literal(a)), copy);
          copy.beforeFirst();
          return copy;
        }
        record(m, a, result);
        return result;
      });
    }

    // a plain getter's answer, under the key the stand-in reads it by
    void record(Method m, Object[] a, Object result) {
      // Only no-argument calls with a non-null result whose name is a prefix followed by an
      // uppercase letter, such as isReadOnly or getURL.
      if (a != null || result == null || !m.getName().matches("(get|is|stores|supports)[A-Z].*")) return;
      if (!(result instanceof String || result instanceof Integer || result instanceof Boolean)) return;
      String name = m.getName().replaceFirst("^get(?=[A-Z])", "");
      // The first letter is lowercased unless the second is uppercase: getDatabaseProductName
      // gives "databaseProductName", getURL keeps "URL", and isReadOnly stays "isReadOnly".
      String key = name.length() > 1 && Character.isUpperCase(name.charAt(1)) ? name : Character.toLowerCase(name.charAt(0)) + name.substring(1);
      properties.setProperty(key, result.toString());
    }

    void writeAnswer(String call, ResultSet rs) throws Exception {
      int count = rs.getMetaData().getColumnCount();
      List<String[]> rows = new ArrayList<>();
      // Reads every value as a string, keeping SQL nulls as null; this leaves the cursor after the
      // last row.
      while (rs.next()) {
        String[] row = new String[count];
        for (int i = 0; i < count; i++) row[i] = rs.getString(i + 1);
        rows.add(row);
      }
      StringBuilder text = new StringBuilder("-- answers: " + call + "\n");
      for (int i = 0; i < count; i++) {
        int column = i;
        // A column is marked BIGINT only if there are rows and each value is null or 1 to 18
        // digits with an optional minus. For example, "42", "-7" and null qualify, but "3.5" does
        // not. An all-null column with rows is also marked.
        boolean numbers = !rows.isEmpty() && rows.stream().allMatch(r -> r[column] == null || r[column].matches("-?\\d{1,18}"));
        text.append(i == 0 ? "" : ",").append(rs.getMetaData().getColumnLabel(i + 1)).append(numbers ? ":BIGINT" : "");
      }
      text.append('\n');
      for (String[] row : rows) {
        // Values are double-quoted with inner quotes doubled, e.g. ab"c becomes "ab""c". A null
        // becomes an empty unquoted field, so it stays distinct from an empty string.
        text.append(Stream.of(row).map(v -> v == null ? "" : '"' + v.replace("\"", "\"\"") + '"').collect(Collectors.joining(","))).append('\n');
      }
      // Zero-padded to three digits, e.g. 000.csv, 001.csv.
      Files.writeString(folder.resolve(String.format("%03d.csv", files++)), text);
    }

    void writeProperties() throws IOException {
      try (var writer = Files.newBufferedWriter(folder.resolve("metadata.properties"))) {
        properties.store(writer, null);
      }
    }

    // as the stand-in writes a call's arguments
    static String literal(Object value) {
      // Literals are written as SQL: null as NULL, numbers and booleans bare, and arrays as a
      // parenthesised list, recursively. Anything else is single-quoted with quotes doubled, e.g.
      // O'Brien becomes 'O''Brien'.
      if (value == null) return "NULL";
      if (value instanceof Number || value instanceof Boolean) return value.toString();
      if (value instanceof Object[] array) return Stream.of(array).map(Recorder::literal).collect(Collectors.joining(", ", "(", ")"));
      return "'" + value.toString().replace("'", "''") + "'";
    }

    static Object call(Object target, Method m, Object[] a) throws Throwable {
      try {
        return m.invoke(target, a);
      }
      catch (InvocationTargetException e) {
        // Rethrowing the cause makes the proxy throw the driver's own SQLException instead of the
        // reflection wrapper.
        throw e.getCause();
      }
    }

    @Override
    public boolean acceptsURL(String url) {
      return url.startsWith("jdbc:record:");
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
      return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
      return 1;
    }

    @Override
    public int getMinorVersion() {
      return 0;
    }

    @Override
    public boolean jdbcCompliant() {
      return false;
    }

    @Override
    public Logger getParentLogger() {
      return Logger.getGlobal();
    }
  }
}
