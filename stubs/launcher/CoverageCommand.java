// Plain stand-in for the host IDE's part: the `coverage` command of the command-line start.
package launcher;

import com.intellij.coverage.CoverageSuitesBundle;
import com.intellij.coverage.view.CoverageViewExtension;
import com.intellij.coverage.view.CoverageViewManager;
import com.intellij.coverage.view.PercentageCoverageColumnInfo;
import com.intellij.database.dialects.oracle.model.OraModel;
import com.intellij.database.dialects.oracle.model.OraObjectType;
import com.intellij.database.dialects.oracle.model.OraPackage;
import com.intellij.database.dialects.oracle.model.OraSchema;
import com.intellij.database.dialects.oracle.model.OraSingleRoutine;
import com.intellij.database.dialects.oracle.testing.utplsql.UtPlSqlCoverageAnnotator;
import com.intellij.database.dialects.oracle.testing.utplsql.UtPlSqlCoverageData;
import com.intellij.database.dialects.oracle.testing.utplsql.UtPlSqlCoverageSuite;
import com.intellij.database.dialects.oracle.testing.utplsql.UtPlSqlCoverageViewExtension;
import com.intellij.database.dialects.oracle.testing.utplsql.UtPlSqlRunConfiguration;
import com.intellij.database.dialects.oracle.testing.utplsql.UtPlSqlRunConfigurationState;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.psi.DbDataSource;
import com.intellij.database.psi.DbPsiFacade;
import com.intellij.database.util.TreePattern;
import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.util.ui.ColumnInfo;

import java.io.File;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows a utPLSQL run's coverage data through the utPLSQL coverage view extension, as the coverage
 * view would: its columns, and below its hidden root node each node with its cells.
 */
final class CoverageCommand {
  private static final String DATA_SOURCE_ID = "utplsql";

  private CoverageCommand() {
  }

  /** {@code coverage FILE}: FILE is a utPLSQL Sonar coverage report. */
  static int run(String[] args, PrintStream out, PrintStream err) {
    if (args.length != 2) {
      err.println("usage: coverage FILE");
      return 2;
    }
    UtPlSqlCoverageData data;
    try {
      data = UtPlSqlCoverageData.Companion.read(new File(args[1]));
    }
    catch (Exception e) {
      err.println("coverage: " + e);
      return 1;
    }
    Project project = new Project() {
    };
    DbPsiFacade.getInstance(project).addDataSource(dataSource(data));
    UtPlSqlCoverageSuite suite = new UtPlSqlCoverageSuite(new UtPlSqlRunConfiguration(new UtPlSqlRunConfigurationState(DATA_SOURCE_ID)), data);
    CoverageSuitesBundle bundle = new CoverageSuitesBundle(suite);
    CoverageViewManager.StateBean state = new CoverageViewManager.StateBean();
    CoverageViewExtension extension =
      new UtPlSqlCoverageViewExtension(project, new UtPlSqlCoverageAnnotator(), bundle, state, project, bundle, state);
    ColumnInfo<?, ?>[] columns = extension.createColumnInfos();
    List<String> names = new ArrayList<>();
    for (ColumnInfo<?, ?> column : columns) names.add(column.getName());
    out.println(String.join(" | ", names));
    // the view hides its root node and shows the nodes below it
    for (AbstractTreeNode<?> node : extension.getChildrenNodes(extension.createRootNode())) print(extension, columns, node, "", out);
    return 0;
  }

  private static void print(CoverageViewExtension extension, ColumnInfo<?, ?>[] columns, AbstractTreeNode<?> node, String indent, PrintStream out) {
    StringBuilder line = new StringBuilder(indent);
    for (int i = 0; i < columns.length; i++) {
      if (i > 0) line.append(" | ");
      @SuppressWarnings("unchecked") ColumnInfo<AbstractTreeNode<?>, ?> column = (ColumnInfo<AbstractTreeNode<?>, ?>)columns[i];
      Object value = column instanceof PercentageCoverageColumnInfo ? ((PercentageCoverageColumnInfo)column).valueOf(extension, node) : column.valueOf(node);
      line.append(value == null ? "" : value);
    }
    out.println(line);
    for (AbstractTreeNode<?> child : extension.getChildrenNodes(node)) print(extension, columns, child, indent + "  ", out);
  }

  /** The data source of the run, as its introspection would read it: the units that the data names. */
  private static DbDataSource dataSource(UtPlSqlCoverageData data) {
    OraModel model = newModel();
    List<TreePattern.Node> scope = new ArrayList<>();
    for (UtPlSqlCoverageData.UnitKey unit : data.getUnits().keySet()) {
      if (unit.getOwner() == null) continue;
      OraSchema schema = model.getRoot().getSchemas().createOrGet(unit.getOwner());
      if (scope.stream().noneMatch(n -> n.name.equals(unit.getOwner()))) scope.add(new TreePattern.Node(ObjectKind.SCHEMA, unit.getOwner(), List.of()));
      switch (unit.getExtension()) {
        case "pkb" -> {
          OraPackage pkg = schema.getPackages().createOrGet(unit.getName());
          pkg.getBodies().createOrGet();
        }
        case "tpb" -> {
          OraObjectType type = schema.getObjectTypes().createOrGet(unit.getName());
          type.getBodies().createOrGet();
        }
        case "fnc", "prc" -> {
          OraSingleRoutine routine = schema.getRoutines().createOrGet(unit.getName());
          routine.setRoutineKind(unit.getExtension().equals("fnc") ? DasRoutine.Kind.FUNCTION : DasRoutine.Kind.PROCEDURE);
        }
        default -> {
        }
      }
    }
    return new DbDataSource(DATA_SOURCE_ID, DATA_SOURCE_ID, model, new TreePattern(scope));
  }

  @SuppressWarnings("unchecked")
  private static OraModel newModel() {
    try {
      java.lang.reflect.Field meta = Class.forName("com.intellij.database.dialects.oracle.model.OraImplModel").getDeclaredField("META");
      meta.setAccessible(true);
      return ((BasicMetaModel<OraModel>)meta.get(null)).newModel();
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalStateException("no Oracle model", e);
    }
  }
}
