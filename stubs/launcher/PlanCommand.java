// Plain stand-in for the host IDE's part: the `plan` command of the command-line start.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.dialects.base.plan.AbstractExplainPlanProvider;
import com.intellij.database.dialects.derby.plan.DerbyExplainPlanProvider;
import com.intellij.database.dialects.mysqlbase.plan.MysqlBaseExplainPlanProvider;
import com.intellij.database.dialects.oracle.plan.OraExplainPlanProvider;
import com.intellij.database.dialects.postgres.plan.PgExplainPlanProvider;
import com.intellij.database.dialects.sqlite.plan.SqliteExplainPlanProvider;
import com.intellij.database.dialects.sybase.plan.AseExplainPlanProvider;
import com.intellij.database.plan.PlanModel;
import com.intellij.database.util.DdlBuilder;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Reads a query's execution plan through the DBMS's plan support and prints the plan tree. */
final class PlanCommand {
  /** The DBMSs' explain plan providers by the name the command takes, as the host registers them. */
  private static final Map<String, Supplier<AbstractExplainPlanProvider>> PROVIDERS = new LinkedHashMap<>();
  /** The console asking for a plan: the owner of the requests it sends. */
  private static final DataRequest.OwnerEx OWNER = new DataRequest.OwnerEx() {
  };

  static {
    PROVIDERS.put("sqlite", SqliteExplainPlanProvider::new);
    PROVIDERS.put("postgres", PgExplainPlanProvider::new);
    PROVIDERS.put("mysql", () -> new MysqlBaseExplainPlanProvider(Dbms.MYSQL));
    PROVIDERS.put("mariadb", () -> new MysqlBaseExplainPlanProvider(Dbms.MARIA));
    PROVIDERS.put("oracle", OraExplainPlanProvider::new);
    PROVIDERS.put("sybase", AseExplainPlanProvider::new);
    PROVIDERS.put("derby", DerbyExplainPlanProvider::new);
  }

  private PlanCommand() {
  }

  /** {@code plan DBMS JDBC-URL QUERY}; the URL carries user and password where the server needs them. */
  static int run(String[] args, PrintStream out, PrintStream err) {
    Dbms dbms = args.length == 4 ? IntrospectCommand.dbms(args[1]) : null;
    Supplier<AbstractExplainPlanProvider> supplier =
      PROVIDERS.entrySet().stream().filter(e -> IntrospectCommand.dbms(e.getKey()) == dbms).map(Map.Entry::getValue).findFirst().orElse(null);
    if (supplier == null) {
      err.println("usage: plan DBMS JDBC-URL QUERY, DBMS one of " + PROVIDERS.keySet() + " or their Dbms names (maria …)");
      return 2;
    }
    AbstractExplainPlanProvider provider = supplier.get();
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(provider.getDbms(), args[2], null, null)) {
      if (provider instanceof DerbyExplainPlanProvider derby) return derbyPlan(derby, connection, args[3], out);
      LocalDataSource dataSource = connection.getConnectionPoint().getDataSource();
      PlanModel[] plan = {null};
      DataRequest.RawRequest request = provider.createExplainRequest(OWNER, model -> plan[0] = model, dataSource, args[3], false);
      if (request == null) {
        err.println("plan: no plan support for " + provider.getDbms().getDisplayName() + " " + dataSource.getVersion());
        return 1;
      }
      request.processRaw(new DataRequest.Context(), connection);
      print(plan[0], plan[0].getRoot(), 0, out);
      return 0;
    }
    catch (Exception e) {
      err.println("plan: " + e.getMessage());
      return 1;
    }
  }

  /**
   * Derby gives no plan model: its provider writes the script that turns runtime statistics on
   * around the statement and reads them; the console runs it and shows the statistics text, whose
   * tabs nest each result set under the one that reads it. The provider's request then resets
   * the session.
   */
  private static int derbyPlan(DerbyExplainPlanProvider provider, DatabaseConnectionCoreImpl connection, String query,
                               PrintStream out) throws Exception {
    DdlBuilder script = provider.sqlExplainPlan(connection.getConnectionPoint().getDataSource(), new DdlBuilder(), query, false);
    String text = null;
    try {
      for (String sql : script.getStatements()) {
        try (Statement statement = connection.getJdbcConnection().createStatement()) {
          if (!statement.execute(sql)) continue;
          try (ResultSet rs = statement.getResultSet()) {
            while (rs.next()) text = rs.getString(1);
          }
        }
      }
    }
    finally {
      DataRequest.RawRequest reset = provider.sqlPostExplainPlan(OWNER, false);
      if (reset != null) reset.processRaw(new DataRequest.Context(), connection);
    }
    if (text == null) throw new SQLException("Database returned no plan");
    out.println(text.stripTrailing());
    return 0;
  }

  /**
   * One line per node, indented by depth: type, the DBMS's name for the operation, the relation
   * and index read, cost (startup..total) and rows where the DBMS gives them, and the raw details.
   */
  static void print(PlanModel plan, PlanModel.GenericNode node, int depth, PrintStream out) {
    StringBuilder sb = new StringBuilder("  ".repeat(depth)).append(node.getType());
    if (node.getTitle() != null) sb.append(" \"").append(node.getTitle()).append('"');
    if (node instanceof PlanModel.GenericAccessNode access && access.getRelation() != null) sb.append(" on ").append(access.getRelation());
    if (node instanceof PlanModel.IndexScanNode index && index.getIndex() != null && !index.getIndex().isEmpty()) sb.append(" using ").append(index.getIndex());
    Double total = plan.isSupported(PlanModel.Feature.TOTAL_COST) ? node.getTotalCost() : null;
    Double startup = plan.isSupported(PlanModel.Feature.STARTUP_COST) ? node.getStartupCost() : null;
    if (total != null) sb.append(" cost=").append(startup != null ? startup + ".." : "").append(total);
    BigDecimal rows = plan.isSupported(PlanModel.Feature.NUM_ROWS) ? node.getPlanNumRows() : null;
    if (rows != null) sb.append(" rows=").append(rows.toPlainString());
    if (node.getRawDescription() != null && !node.getRawDescription().isEmpty()) sb.append(" [").append(node.getRawDescription()).append(']');
    out.println(sb);
    for (PlanModel.GenericNode child : node.getChildren()) {
      print(plan, child, depth + 1, out);
    }
  }
}
