// Plain stand-in for the host IDE's part: the `plan` command of the command-line start.
package launcher;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCoreImpl;
import com.intellij.database.dialects.base.plan.AbstractPlanModelBuilder;
import com.intellij.database.dialects.base.plan.RawPlanData;
import com.intellij.database.dialects.sqlite.plan.SqlitePlanModelBuilder;
import com.intellij.database.plan.PlanModel;
import com.intellij.database.plan.PlanRetrievalException;

import java.io.PrintStream;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/** Reads a query's execution plan through the DBMS's plan support and prints the plan tree. */
final class PlanCommand {
  /** The plan model builders by DBMS, as the host registers the DBMSs' plan support. */
  private static final Map<Dbms, Supplier<AbstractPlanModelBuilder<?, ?>>> BUILDERS = new LinkedHashMap<>();

  static {
    BUILDERS.put(Dbms.SQLITE, SqlitePlanModelBuilder::new);
  }

  private PlanCommand() {
  }

  /** {@code plan DBMS JDBC-URL QUERY}; the URL carries user and password where the server needs them. */
  static int run(String[] args, PrintStream out, PrintStream err) {
    Dbms dbms = args.length == 4 ? Dbms.byName(args[1]) : null;
    Supplier<AbstractPlanModelBuilder<?, ?>> builder = dbms == null ? null : BUILDERS.get(dbms);
    if (builder == null) {
      err.println("usage: plan DBMS JDBC-URL QUERY, DBMS one of " + BUILDERS.keySet().stream().map(Dbms::getName).toList());
      return 2;
    }
    try (DatabaseConnectionCoreImpl connection = DatabaseConnectionCoreImpl.open(dbms, args[2], null, null)) {
      PlanModel plan = requestPlan(connection, builder.get(), args[3]);
      print(plan, plan.getRoot(), 0, out);
      return 0;
    }
    catch (SQLException | PlanRetrievalException e) {
      err.println("plan: " + e.getMessage());
      return 1;
    }
  }

  private static <D extends RawPlanData> PlanModel requestPlan(DatabaseConnectionCoreImpl connection, AbstractPlanModelBuilder<D, ?> builder, String query) {
    D data = builder.createData();
    data.load(connection, query, false);
    return builder.build(data);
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
