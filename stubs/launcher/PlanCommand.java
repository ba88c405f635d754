// Plain stand-in for the host IDE's part: the `plan` command of the command-line start.
package launcher;

import com.intellij.database.plan.PlanModel;

import java.io.PrintStream;
import java.math.BigDecimal;

/** Reads a query's execution plan through the DBMS's plan support and prints the plan tree. */
final class PlanCommand {
  private PlanCommand() {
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
