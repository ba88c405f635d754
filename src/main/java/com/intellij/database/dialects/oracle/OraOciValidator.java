/*
 * Checks data sources that connect through the Oracle OCI driver for a defined ORACLE_HOME and
 * reports an error when none is found. The variable is looked up first in the data source's VM
 * environment, then in the driver's, then in the IDE process environment. The first non-empty
 * value ends the check without a problem.
 */
package com.intellij.database.dialects.oracle;

import com.intellij.database.DatabaseBundle;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.validation.DataSourceProblem;
import com.intellij.database.dataSource.validation.DatabaseConfigValidator;
import com.intellij.database.dialects.DatabaseErrorHandler;
import com.intellij.database.dialects.DatabaseFixFactory;
import com.intellij.database.view.ui.DatabaseConfigEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.Consumer;
import com.intellij.util.EnvironmentUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class OraOciValidator extends DatabaseConfigValidator<LocalDataSource> {
  private static final String ORACLE_HOME = "ORACLE_HOME";

  @Override
  public Class<? extends LocalDataSource> getTargetClass() {
    return LocalDataSource.class;
  }

  @Override
  public void collectProblems(@NotNull Project project, @NotNull LocalDataSource target, @NotNull Consumer<? super DataSourceProblem> problems,
                              @Nullable DatabaseConfigEditor editor) {
    String url = target.getUrl();
    // A missing URL, or any URL that is not OCI, produces no problem; the prefix test ignores
    // case, so JDBC:ORACLE:OCI also matches.
    if (url == null || !StringUtil.startsWithIgnoreCase(url, "jdbc:oracle:oci")) {
      return;
    }
    DatabaseDriver driver = target.getDatabaseDriver();

    String oraHome = target.getVmEnv().get(ORACLE_HOME);
    // The driver is consulted only when the data source gives no value; a null driver skips
    // straight to the process environment.
    if (StringUtil.isEmpty(oraHome) && driver != null) {
      oraHome = driver.getVmEnv().get(ORACLE_HOME);
    }
    if (StringUtil.isEmpty(oraHome)) {
      oraHome = EnvironmentUtil.getValue(ORACLE_HOME);
    }
    if (StringUtil.isNotEmpty(oraHome)) {
      return;
    }

    DatabaseFixFactory instance = DatabaseFixFactory.getInstance();
    // Without a fix factory the problem is still reported, only with no fix attached.
    DatabaseErrorHandler.Fix fix = instance == null ? null : instance.setVmEnv("", target, ORACLE_HOME, "path");

    DataSourceProblem.HyperText ht = new DataSourceProblem.HyperText(
      DatabaseBundle.message("notification.title.oracle.home.not.defined"),
      DatabaseBundle.message("notification.content.oracle.home.should.be.defined") +
      DatabaseBundle.message("notification.content.oracle.home.should.be.defined.action"),
      DatabaseBundle.message("notification.content.oracle.home.should.be.defined"),
      fix);
    // Reported at ERROR level under the ORACLE_HOME key; the full message joins the base text with
    // its action text, while the shorter form omits the action.
    problems.consume(new DataSourceProblem(target, ORACLE_HOME, DataSourceProblem.Level.ERROR, ht, null));
  }
}
