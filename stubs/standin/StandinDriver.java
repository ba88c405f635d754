// Plain stand-in for the database servers that can't be had here: a JDBC driver whose
// connection answers each statement from the files of a folder (see README, "Stand-in server").
package standin;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * JDBC driver for {@code jdbc:standin:FOLDER}. Each {@code *.csv} file of FOLDER is one result: leading
 * lines {@code -- answers: FRAGMENT} name the statements it answers (their text contains FRAGMENT,
 * case and whitespace folded; the longest matching fragment wins), then a CSV header of
 * {@code name:SQLTYPE} cells and the rows. Rows are loaded into a private in-memory HSQLDB database
 * and selected from, so result sets are HSQLDB's. Prepared statements match with their parameters
 * substituted as SQL literals for the {@code ?} marks. {@code metadata.properties} answers the
 * connection's and its metadata's plain getters ({@code getDatabaseProductName} by key
 * {@code databaseProductName}); metadata calls returning result sets are answered like the
 * statement {@code getTables(NULL, 'SCOTT', '%', ('TABLE'))}.
 */
public final class StandinDriver implements Driver {
  private static final String PREFIX = "jdbc:standin:";
  /** The column that keeps the rows of a loaded answer in file order. */
  private static final String ROW = "standin row";
  private static final AtomicInteger DATABASES = new AtomicInteger();
  /** The servers by folder, each while it has open connections. */
  private static final Map<Path, Server> SERVERS = new HashMap<>();

  static {
    try {
      DriverManager.registerDriver(new StandinDriver());
    }
    catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  @Override
  public Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url)) return null;
    Path folder = Paths.get(url.substring(PREFIX.length()));
    if (!Files.isDirectory(folder)) throw new SQLException("stand-in folder not found: " + folder);
    Properties props = new Properties();
    props.setProperty("driverName", "standin");
    props.setProperty("driverVersion", "1.0");
    props.setProperty("driverMajorVersion", "1");
    props.setProperty("driverMinorVersion", "0");
    if (info != null && info.getProperty("user") != null) props.setProperty("userName", info.getProperty("user"));
    props.setProperty("URL", url);
    List<Answer> answers = new ArrayList<>();
    try (Stream<Path> files = Files.list(folder)) {
      for (Path file : files.sorted().collect(Collectors.toList())) {
        String name = file.getFileName().toString();
        if (name.equals("metadata.properties")) {
          try (var reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            props.load(reader);
          }
        }
        else if (name.endsWith(".csv")) {
          answers.add(Answer.read(file));
        }
      }
    }
    catch (IOException e) {
      throw new SQLException("can't read stand-in folder " + folder, e);
    }
    // a database of its own per connection; sizes are not enforced, so a bare VARCHAR is allowed
    String store = "jdbc:hsqldb:mem:standin" + DATABASES.incrementAndGet() + ";sql.enforce_size=false";
    Server server;
    synchronized (SERVERS) {
      server = SERVERS.computeIfAbsent(folder.toAbsolutePath().normalize(), f -> new Server());
      server.connections++;
    }
    return new Conn(new org.hsqldb.jdbc.JDBCDriver().connect(store, new Properties()), props, answers, server).proxy;
  }

  @Override
  public boolean acceptsURL(String url) {
    return url != null && url.startsWith(PREFIX);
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
  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }

  /** Folds case and whitespace of a statement text or fragment. */
  private static String fold(String text) {
    return text.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
  }

  /** A value as an SQL literal: strings quoted, numbers and booleans plain. */
  private static String literal(Object value) {
    if (value == null) return "NULL";
    if (value instanceof Number || value instanceof Boolean) return value.toString();
    if (value instanceof Object[]) {
      return Stream.of((Object[])value).map(StandinDriver::literal).collect(Collectors.joining(", ", "(", ")"));
    }
    return "'" + value.toString().replace("'", "''") + "'";
  }

  private static Object zero(Class<?> type) {
    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
  }

  private static Object call(Object target, Method method, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getCause();
    }
  }

  /**
   * What the connections of one folder share, as the sessions of one server do: the statements
   * issued so far (folded) and the {@code -- once} files that have answered.
   */
  private static final class Server {
    int connections;
    final List<String> issued = new ArrayList<>();
    final List<String> used = new ArrayList<>();

    /** Waits until a statement containing each fragment has been issued, as a server's call waits on another session. */
    synchronized void await(List<String> fragments, String file) throws SQLException {
      long end = System.currentTimeMillis() + 30_000;
      for (String fragment : fragments) {
        while (issued.stream().noneMatch(text -> text.contains(fragment))) {
          long left = end - System.currentTimeMillis();
          if (left <= 0) throw new SQLException(file + ": no statement issued with " + fragment);
          try {
            wait(left);
          }
          catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new SQLException("interrupted", e);
          }
        }
      }
    }

    synchronized void issue(String folded) {
      issued.add(folded);
      notifyAll();
    }
  }

  /** One file: its fragments, header and rows. */
  private static final class Answer {
    final String file;
    final List<String> fragments = new ArrayList<>();
    final List<String> after = new ArrayList<>();
    boolean once;
    final List<String> names = new ArrayList<>();
    final List<String> types = new ArrayList<>();
    final List<List<String>> rows = new ArrayList<>();

    Answer(String file) {
      this.file = file;
    }

    static Answer read(Path file) throws IOException {
      Answer answer = new Answer(file.toString());
      String text = Files.readString(file, StandardCharsets.UTF_8);
      int pos = 0;
      while (text.startsWith("--", pos)) {
        int end = text.indexOf('\n', pos);
        if (end < 0) end = text.length();
        String line = text.substring(pos + 2, end).trim();
        if (line.regionMatches(true, 0, "answers:", 0, 8)) answer.fragments.add(fold(line.substring(8)));
        if (line.regionMatches(true, 0, "after:", 0, 6)) answer.after.add(fold(line.substring(6)));
        if (line.equalsIgnoreCase("once")) answer.once = true;
        pos = end + 1;
      }
      List<List<String>> records = csv(text.substring(Math.min(pos, text.length())));
      for (String cell : records.isEmpty() ? List.<String>of() : records.get(0)) {
        int colon = cell.lastIndexOf(':');
        answer.names.add(colon < 0 ? cell.trim() : cell.substring(0, colon).trim());
        answer.types.add(colon < 0 ? "VARCHAR" : cell.substring(colon + 1).trim());
      }
      for (List<String> record : records.subList(Math.min(1, records.size()), records.size())) {
        if (record.size() != answer.names.size()) {
          throw new IOException(file + ": a row has " + record.size() + " cells, the header " + answer.names.size());
        }
        answer.rows.add(record);
      }
      return answer;
    }

    /** CSV records: {@code "} quotes a cell ({@code ""} inside), an unquoted empty cell is NULL, blank lines are skipped. */
    static List<List<String>> csv(String text) {
      List<List<String>> records = new ArrayList<>();
      List<String> record = new ArrayList<>();
      StringBuilder cell = new StringBuilder();
      boolean quoted = false, wasQuoted = false;
      for (int i = 0; i <= text.length(); i++) {
        char c = i < text.length() ? text.charAt(i) : '\n';
        if (quoted) {
          if (c != '"' || i + 1 >= text.length() || text.charAt(i + 1) != '"') {
            if (c == '"') quoted = false;
            else cell.append(c);
          }
          else {
            cell.append('"');
            i++;
          }
        }
        else if (c == '"') {
          quoted = wasQuoted = true;
        }
        else if (c == ',' || c == '\n') {
          boolean blank = c == '\n' && record.isEmpty() && !wasQuoted && cell.toString().isBlank();
          if (!blank) record.add(wasQuoted || cell.length() > 0 ? cell.toString() : null);
          cell.setLength(0);
          wasQuoted = false;
          if (c == '\n' && !record.isEmpty()) {
            records.add(record);
            record = new ArrayList<>();
          }
        }
        else if (c != '\r') {
          cell.append(c);
        }
      }
      return records;
    }
  }

  /** A connection: its HSQLDB database, properties and answers. */
  private static final class Conn implements InvocationHandler {
    final Connection store;
    final Properties props;
    final List<Answer> answers;
    final Server server;
    final Map<Answer, String> tables = new HashMap<>();
    final Connection proxy = (Connection)Proxy.newProxyInstance(
      StandinDriver.class.getClassLoader(), new Class<?>[]{Connection.class}, this);
    final DatabaseMetaData metaData;
    boolean closed;

    Conn(Connection store, Properties props, List<Answer> answers, Server server) throws SQLException {
      this.store = store;
      this.server = server;
      this.props = props;
      this.answers = answers;
      DatabaseMetaData storeMeta = store.getMetaData();
      metaData = (DatabaseMetaData)Proxy.newProxyInstance(
        StandinDriver.class.getClassLoader(), new Class<?>[]{DatabaseMetaData.class}, (p, m, a) -> {
          if (m.getName().equals("getConnection")) return proxy;
          if (m.getReturnType() == ResultSet.class) {
            return query(m.getName() + (a == null ? "()" : literal(a)));
          }
          Object value = property(m);
          return value != null ? value : call(storeMeta, m, a);
        });
    }

    /** The property that answers a getter with no arguments, by its name less {@code get}. */
    Object property(Method method) throws SQLException {
      if (method.getParameterCount() != 0) return null;
      String name = method.getName().replaceFirst("^get(?=[A-Z])", "");
      String key = name.length() > 1 && Character.isUpperCase(name.charAt(1)) ? name
                   : Character.toLowerCase(name.charAt(0)) + name.substring(1);
      String value = props.getProperty(key);
      if (value == null && key.matches("database(ProductName|ProductVersion|MajorVersion|MinorVersion)")) {
        throw new SQLException("the stand-in's metadata.properties has no " + key);
      }
      if (value == null) return null;
      Class<?> type = method.getReturnType();
      if (type == String.class) return value;
      if (type == int.class) return Integer.parseInt(value.trim());
      if (type == long.class) return Long.parseLong(value.trim());
      if (type == boolean.class) return Boolean.parseBoolean(value.trim());
      return null;
    }

    @Override
    public Object invoke(Object p, Method m, Object[] a) throws Throwable {
      switch (m.getName()) {
        case "createStatement": return new Stmt(this, null).proxy;
        case "prepareStatement":
        case "prepareCall": return new Stmt(this, (String)a[0]).proxy;
        case "getMetaData": return metaData;
        case "close":
          if (!closed) {
            try (Statement statement = store.createStatement()) {
              statement.execute("SHUTDOWN");
            }
            store.close();
            synchronized (SERVERS) {
              if (--server.connections == 0) SERVERS.values().remove(server);
            }
          }
          closed = true;
          return null;
        case "isClosed": return closed;
        case "isValid": return !closed;
        case "unwrap": return ((Class<?>)a[0]).cast(p);
        case "isWrapperFor": return ((Class<?>)a[0]).isInstance(p);
        case "toString": return "standin " + props.getProperty("URL");
        case "hashCode": return System.identityHashCode(p);
        case "equals": return p == a[0];
        default:
          if (m.getReturnType() == void.class) return null;
          Object value = property(m);
          // the store's own catalog and schema are not the stood-in server's
          if (value == null && (m.getName().equals("getCatalog") || m.getName().equals("getSchema"))) return null;
          return value != null ? value : call(store, m, a);
      }
    }

    /** The result of the file whose fragment in {@code text} is longest, else an empty one. */
    ResultSet query(String text) throws SQLException {
      return query(take(text));
    }

    /**
     * The answer to a statement issued now: a {@code -- once} file answers one statement of the
     * folder's connections, then is passed over; a file with {@code -- after:} fragments answers
     * once statements containing them have been issued on any of them.
     */
    Answer take(String text) throws SQLException {
      Answer answer;
      synchronized (server) {
        answer = find(text);
        if (text != null) server.issue(fold(text));
        if (answer != null && answer.once) server.used.add(answer.file);
      }
      if (answer != null) server.await(answer.after, answer.file);
      return answer;
    }

    synchronized ResultSet query(Answer answer) throws SQLException {
      if (answer == null || answer.names.isEmpty()) return empty();
      String table = tables.get(answer);
      if (table == null) {
        table = "F" + tables.size();
        load(table, answer);
        tables.put(answer, table);
      }
      Statement statement = store.createStatement();
      statement.closeOnCompletion();
      String columns = answer.names.stream().map(Conn::quote).collect(Collectors.joining(", "));
      return statement.executeQuery("SELECT " + columns + " FROM " + quote(table) + " ORDER BY " + quote(ROW));
    }

    static String quote(String name) {
      return '"' + name.replace("\"", "\"\"") + '"';
    }

    /** An empty result without columns, which no SQL table can give. */
    static ResultSet empty() {
      ResultSetMetaData meta = (ResultSetMetaData)Proxy.newProxyInstance(
        StandinDriver.class.getClassLoader(), new Class<?>[]{ResultSetMetaData.class}, (p, m, a) -> {
          if (a != null && a.length > 0 && a[0] instanceof Integer) throw new SQLException("no column " + a[0]);
          return zero(m.getReturnType());
        });
      boolean[] closed = {false};
      return (ResultSet)Proxy.newProxyInstance(
        StandinDriver.class.getClassLoader(), new Class<?>[]{ResultSet.class}, (p, m, a) -> {
          switch (m.getName()) {
            case "getMetaData": return meta;
            case "close": closed[0] = true; return null;
            case "isClosed": return closed[0];
            case "unwrap": return ((Class<?>)a[0]).cast(p);
            case "isWrapperFor": return ((Class<?>)a[0]).isInstance(p);
            case "toString": return "standin empty result";
            case "hashCode": return System.identityHashCode(p);
            case "equals": return p == a[0];
            default:
          }
          if (a != null && a.length > 0 && (a[0] instanceof Integer || a[0] instanceof String)
              && (m.getName().startsWith("get") || m.getName().startsWith("update") || m.getName().equals("findColumn"))) {
            throw new SQLException("no column " + a[0]);
          }
          return zero(m.getReturnType());
        });
    }

    Answer find(String text) {
      if (text == null) return null;
      String folded = fold(text);
      Answer best = null;
      int length = -1;
      for (Answer answer : answers) {
        if (answer.once && server.used.contains(answer.file)) continue;
        for (String fragment : answer.fragments) {
          if (fragment.length() > length && folded.contains(fragment)) {
            best = answer;
            length = fragment.length();
          }
        }
      }
      return best;
    }

    void load(String table, Answer answer) throws SQLException {
      List<String> names = answer.names;
      StringBuilder create = new StringBuilder("CREATE TABLE " + quote(table) + "(");
      StringBuilder insert = new StringBuilder("INSERT INTO " + quote(table) + "(");
      StringBuilder values = new StringBuilder(") VALUES(");
      for (int i = 0; i < names.size(); i++) {
        create.append(quote(names.get(i))).append(' ').append(answer.types.get(i)).append(", ");
        insert.append(i == 0 ? "" : ", ").append(quote(names.get(i)));
        values.append(i == 0 ? "?" : ", ?");
      }
      create.append(quote(ROW)).append(" INTEGER GENERATED BY DEFAULT AS IDENTITY");
      try (Statement statement = store.createStatement()) {
        statement.execute(create.append(')').toString());
      }
      catch (SQLException e) {
        throw new SQLException(answer.file + ": bad header: " + e.getMessage(), e);
      }
      if (answer.rows.isEmpty()) return;
      try (PreparedStatement statement = store.prepareStatement(insert.append(values).append(')').toString())) {
        for (List<String> row : answer.rows) {
          for (int i = 0; i < row.size(); i++) {
            // an ARRAY cell holds one element per line
            String type = answer.types.get(i).toUpperCase(Locale.ROOT);
            if (type.endsWith(" ARRAY") && row.get(i) != null) {
              statement.setArray(i + 1, store.createArrayOf("VARCHAR", row.get(i).split("\n", -1)));
            }
            else statement.setString(i + 1, row.get(i));
          }
          statement.executeUpdate();
        }
      }
      catch (SQLException e) {
        throw new SQLException(answer.file + ": bad row: " + e.getMessage(), e);
      }
    }
  }

  /** A statement, prepared statement or call: {@code sql} is null for a plain statement. */
  private static final class Stmt implements InvocationHandler {
    final Conn conn;
    final String sql;
    final Map<Integer, Object> parameters = new TreeMap<>();
    final Statement proxy;
    ResultSet current;
    ResultSet outRow;
    Answer answer;
    int updateCount = -1;
    int batch;
    boolean closed;

    Stmt(Conn conn, String sql) {
      this.conn = conn;
      this.sql = sql;
      proxy = (Statement)Proxy.newProxyInstance(StandinDriver.class.getClassLoader(),
        new Class<?>[]{sql == null ? Statement.class : CallableStatement.class}, this);
    }

    /** The prepared text with each {@code ?} outside quotes replaced by its parameter's literal. */
    String text() {
      StringBuilder text = new StringBuilder();
      char quote = 0;
      int index = 0;
      for (char c : sql.toCharArray()) {
        if (quote == 0 && c == '?') {
          text.append(literal(parameters.get(++index)));
          continue;
        }
        if (c == '\'' || c == '"') quote = quote == 0 ? c : quote == c ? 0 : quote;
        text.append(c);
      }
      return text.toString();
    }

    void reset(ResultSet result, int count) throws SQLException {
      if (current != null) current.close();
      if (outRow != null) outRow.close();
      current = result;
      outRow = null;
      updateCount = count;
    }

    @Override
    public Object invoke(Object p, Method m, Object[] a) throws Throwable {
      String name = m.getName();
      String text = name.startsWith("execute") && a != null && a.length > 0 && a[0] instanceof String ? (String)a[0]
                    : sql == null || !name.matches("execute.*|getMetaData|get[A-Z].*") ? null : text();
      switch (name) {
        case "executeQuery":
          answer = conn.take(text);
          reset(conn.query(answer), -1);
          return current;
        case "execute":
          answer = conn.take(text);
          reset(answer != null ? conn.query(answer) : null, answer != null ? -1 : 0);
          return answer != null;
        case "executeUpdate":
        case "executeLargeUpdate":
          answer = conn.take(text);
          reset(null, 0);
          return zero(m.getReturnType());
        case "addBatch": batch++; return null;
        case "clearBatch": batch = 0; return null;
        case "executeBatch": reset(null, 0); return new int[batch];
        case "executeLargeBatch": reset(null, 0); return new long[batch];
        case "getResultSet": return current;
        case "getUpdateCount":
        case "getLargeUpdateCount":
          return m.getReturnType() == long.class ? (Object)(long)updateCount : (Object)updateCount;
        case "getMoreResults": reset(null, -1); return false;
        case "getGeneratedKeys": return conn.query((Answer)null);
        case "getMetaData": return conn.query(conn.find(text)).getMetaData();
        case "getConnection": return conn.proxy;
        case "clearParameters": parameters.clear(); return null;
        case "close": reset(null, -1); closed = true; return null;
        case "isClosed": return closed;
        case "unwrap": return ((Class<?>)a[0]).cast(p);
        case "isWrapperFor": return ((Class<?>)a[0]).isInstance(p);
        case "toString": return "standin statement " + sql;
        case "hashCode": return System.identityHashCode(p);
        case "equals": return p == a[0];
        default:
      }
      if (name.startsWith("set") && a != null && a.length >= 2 && a[0] instanceof Integer
          && m.getDeclaringClass() != Statement.class) {
        parameters.put((Integer)a[0], name.equals("setNull") ? null : a[1]);
        return null;
      }
      if (m.getDeclaringClass() == CallableStatement.class && (name.startsWith("get") || name.equals("wasNull"))) {
        if (outRow == null) {
          outRow = conn.query(answer != null ? answer : conn.take(text));
          outRow.next();
        }
        return call(outRow, ResultSet.class.getMethod(name, m.getParameterTypes()), a);
      }
      return zero(m.getReturnType());
    }
  }
}
