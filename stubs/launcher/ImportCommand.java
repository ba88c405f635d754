// Plain stand-in for the host IDE's part: the `import` command of the command-line start.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.data.types.BaseDomainRegistry;
import com.intellij.database.data.types.domain.Domain;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dbimport.ImportInfo;
import com.intellij.database.dbimport.ImportManager;
import com.intellij.database.dbimport.TypeMerger;
import com.intellij.database.dialects.clickhouse.CHouseDomains;
import com.intellij.database.dialects.db2.Db2Domains;
import com.intellij.database.dialects.db2.Db2ImportManager;
import com.intellij.database.dialects.derby.DerbyDomains;
import com.intellij.database.dialects.exasol.ExaDomains;
import com.intellij.database.dialects.exasol.ExaImportManager;
import com.intellij.database.dialects.generic.GenericDomains;
import com.intellij.database.dialects.generic.GenericImportManager;
import com.intellij.database.dialects.mssql.MsDomains;
import com.intellij.database.dialects.mysqlbase.MysqlBaseDomains;
import com.intellij.database.dialects.oracle.OraDomains;
import com.intellij.database.dialects.oracle.OraImportManager;
import com.intellij.database.dialects.oracle.model.OraRoot;
import com.intellij.database.model.DasTable;
import com.intellij.database.model.basic.BasicModModel;
import com.intellij.database.view.editors.DatabaseEditorContext;
import com.intellij.database.dialects.postgresgreenplumbase.PgGPlumBaseDomains;
import com.intellij.database.dialects.sybase.AseDomains;
import com.intellij.database.dialects.sybase.AseImportManager;

import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Imports a CSV file (a header row of column names, then the rows) into a new table as the host's
 * import dialog does: the DBMS's import manager gives the columns' types and the statements, the
 * rows go in as parameters in one transaction.
 */
final class ImportCommand {
  private ImportCommand() {
  }

  /** The import manager of the DBMS, as the host registers the dialects; the generic one for the rest. */
  static ImportManager importManager(Dbms dbms) {
    if (dbms.isDb2()) return new Db2ImportManager(dbms);
    if (dbms == Dbms.EXASOL) return new ExaImportManager(dbms);
    if (dbms == Dbms.SYBASE) return new AseImportManager();
    if (dbms.isOracle()) return new OraImportManager();
    return new GenericImportManager(dbms);
  }

  /** The column types of the DBMS, as its dialect registers them; the generic ones for a DBMS with none of its own. */
  static BaseDomainRegistry domains(Dbms dbms) {
    if (dbms == Dbms.POSTGRES || dbms == Dbms.GREENPLUM) return new PgGPlumBaseDomains();
    if (dbms == Dbms.DERBY) return new DerbyDomains();
    if (dbms.isMysql()) return new MysqlBaseDomains();
    if (dbms.isDb2()) return new Db2Domains();
    if (dbms == Dbms.EXASOL) return new ExaDomains();
    if (dbms == Dbms.SYBASE) return new AseDomains();
    if (dbms.isOracle()) return new OraDomains();
    if (dbms == Dbms.MSSQL) return new MsDomains();
    if (dbms == Dbms.CLICKHOUSE) return new CHouseDomains();
    return new GenericDomains();
  }

  /**
   * The column type as the DBMS writes it: the merger's type where the DBMS has one of its name
   * (with the default length where a column must give one), else the DBMS's widest type for the
   * merger's values (text: PostgreSQL's text, MySQL's longtext).
   */
  static TypeMerger columnType(BaseDomainRegistry domains, TypeMerger type) {
    Domain named = domains.getDomain(type::getName);
    // a type that a column must give a length gets its default one: Exasol's VARCHAR(2000000)
    String suffix = named == null ? "" : named.name().substring(named.simpleName().length());
    Domain domain = named == null ? domains.getWidestDomain(type.getPoint()) : null;
    String name = named != null ? type.getName() + suffix : domain != null ? domain.name() : type.getName();
    return name.equals(type.getName()) ? type : new TypeMerger(name) {
      @Override
      public boolean fits(String value) {
        return type.fits(value);
      }
    };
  }

  /**
   * The import's target as the data source's refreshed model has it: the new table in the session's
   * schema, written with quoted names as the CREATE statement wrote it; null where the DBMS's model
   * isn't joined here (its manager's fast mode has no statements).
   */
  static ImportInfo importInfo(Dbms dbms, Connection jdbc, String table) throws SQLException {
    if (!dbms.isOracle()) return null;
    String schema = jdbc.getSchema() != null ? jdbc.getSchema() : jdbc.getMetaData().getUserName();
    BasicModModel model = IntrospectCommand.MODEL_FACTORY.createModel(dbms);
    DasTable[] target = new DasTable[1];
    model.modify(OraRoot.class, root -> target[0] = root.getSchemas().createOrGet(schema).getTables().createOrGet(table));
    return new ImportInfo(new DatabaseEditorContext(dbms, true, false), target[0]);
  }

  /** {@code import DBMS JDBC-URL CSV TABLE [USER [PASSWORD]]}. */
  static int run(String[] args, PrintStream out, PrintStream err) {
    Dbms dbms = args.length >= 5 && args.length <= 7 ? IntrospectCommand.dbms(args[1]) : null;
    if (dbms == null) {
      err.println("usage: import DBMS JDBC-URL CSV TABLE [USER [PASSWORD]], DBMS one of " + IntrospectCommand.names());
      return 2;
    }
    List<List<String>> rows;
    try {
      rows = parseCsv(Files.readString(Path.of(args[3]), StandardCharsets.UTF_8));
    }
    catch (IOException e) {
      err.println("cannot read " + args[3] + ": " + e.getMessage());
      return 1;
    }
    if (rows.isEmpty()) {
      err.println("import: " + args[3] + " has no header row");
      return 1;
    }
    ImportManager manager = importManager(dbms);
    List<String> columns = rows.get(0);
    List<List<String>> data = rows.subList(1, rows.size());
    List<TypeMerger> types = new ArrayList<>();
    for (int i = 0; i < columns.size(); i++) {
      int column = i;
      types.add(manager.getMerger(data.stream().map(r -> column < r.size() ? r.get(column) : "").toList()));
    }
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(dbms, args[2], args.length > 5 ? args[5] : null, args.length > 6 ? args[6] : null)) {
      Connection jdbc = connection.getJdbcConnection();
      String q = jdbc.getMetaData().getIdentifierQuoteString().trim();
      UnaryOperator<String> quote = name -> q + name.replace(q, q + q) + q;
      BaseDomainRegistry domains = domains(dbms);
      String create = manager.getCreateTable(args[4], columns, types.stream().map(t -> columnType(domains, t)).toList(), quote);
      out.println(create);
      try (Statement s = jdbc.createStatement()) {
        s.execute(create);
      }
      jdbc.setAutoCommit(false);
      // the import dialog's fast mode: the manager's statements before the rows (the table's lock among them) and after them
      ImportInfo info = importInfo(dbms, jdbc, args[4]);
      try (PreparedStatement insert = jdbc.prepareStatement(manager.getInsert(args[4], columns, quote))) {
        if (info != null) execute(jdbc, manager.getFastModeOnQueries(info), out);
        for (List<String> row : data) {
          for (int i = 0; i < columns.size(); i++) {
            String value = i < row.size() ? row.get(i) : "";
            bind(insert, i + 1, value, types.get(i));
          }
          insert.addBatch();
        }
        insert.executeBatch();
        jdbc.commit();
        if (info != null) execute(jdbc, manager.getFastModeOffQueries(info), out);
      }
      catch (SQLException e) {
        // the table goes with the rows that failed: the import leaves nothing behind
        jdbc.rollback();
        jdbc.setAutoCommit(true);
        try (Statement s = jdbc.createStatement()) {
          s.execute("DROP TABLE " + quote.apply(args[4]));
        }
        throw e;
      }
      out.println(data.size() + (data.size() == 1 ? " row" : " rows") + " imported");
      return 0;
    }
    catch (SQLException e) {
      err.println("import: " + RunCommand.errorHandler(dbms).get().getErrorInfo(null, e).getMessage());
      return 1;
    }
  }

  private static void execute(Connection jdbc, List<String> statements, PrintStream out) throws SQLException {
    try (Statement s = jdbc.createStatement()) {
      for (String sql : statements) {
        out.println(sql);
        s.execute(sql);
      }
    }
  }

  /** A value bound as its column's type takes it: an empty one as NULL. */
  private static void bind(PreparedStatement insert, int index, String value, TypeMerger type) throws SQLException {
    boolean empty = value.isEmpty();
    if (type instanceof TypeMerger.IntegerMerger) {
      if (empty) insert.setNull(index, Types.BIGINT);
      else insert.setLong(index, Long.parseLong(value.trim()));
    }
    else if (type instanceof TypeMerger.DoubleMerger) {
      if (empty) insert.setNull(index, Types.DOUBLE);
      else insert.setBigDecimal(index, new java.math.BigDecimal(value.trim()));
    }
    else if (empty) {
      insert.setNull(index, Types.VARCHAR);
    }
    else {
      insert.setString(index, value);
    }
  }

  /** Rows of comma-separated cells; a cell in double quotes may hold commas, line breaks and "" for a quote. */
  static List<List<String>> parseCsv(String text) {
    List<List<String>> rows = new ArrayList<>();
    List<String> row = new ArrayList<>();
    StringBuilder cell = new StringBuilder();
    boolean quoted = false;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (quoted) {
        if (c != '"') cell.append(c);
        else if (i + 1 < text.length() && text.charAt(i + 1) == '"') cell.append(text.charAt(++i));
        else quoted = false;
      }
      else if (c == '"') quoted = true;
      else if (c == ',') {
        row.add(cell.toString());
        cell.setLength(0);
      }
      else if (c == '\n' || c == '\r') {
        if (c == '\r' && i + 1 < text.length() && text.charAt(i + 1) == '\n') i++;
        row.add(cell.toString());
        cell.setLength(0);
        if (row.size() > 1 || !row.get(0).isEmpty()) rows.add(row);
        row = new ArrayList<>();
      }
      else cell.append(c);
    }
    row.add(cell.toString());
    if (row.size() > 1 || !row.get(0).isEmpty()) rows.add(row);
    return rows;
  }
}
