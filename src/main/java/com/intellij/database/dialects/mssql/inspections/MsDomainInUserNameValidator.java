/*
 * Flags Microsoft data sources whose user name holds a backslash, treating the text before the
 * first backslash as a domain and the rest as the login. It reports one hint. When an editor is
 * present, the hint carries a fix that runs on the UI thread. The fix switches to a driver for
 * which JdbcEngine.isJtds is true if needed, moves the domain into the ms-domain auth settings of
 * the editor's temporary data source, then reloads the form.
 */
package com.intellij.database.dialects.mssql.inspections;

import com.intellij.analysis.AnalysisBundle;
import com.intellij.database.console.JdbcEngine;
import com.intellij.database.dataSource.DataSourceConfigurable;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.DatabaseDriverManager;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.validation.DataSourceProblem;
import com.intellij.database.dataSource.validation.DatabaseConfigValidator;
import com.intellij.database.dataSource.validation.NamedProgressive;
import com.intellij.database.view.ui.DatabaseConfigEditor;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.util.Consumer;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MsDomainInUserNameValidator extends DatabaseConfigValidator<LocalDataSource> {
  @Override
  public Class<LocalDataSource> getTargetClass() {
    return LocalDataSource.class;
  }

  @Override
  public void collectProblems(@NotNull Project project,
                              @NotNull LocalDataSource target,
                              @NotNull Consumer<? super DataSourceProblem> problems,
                              @Nullable DatabaseConfigEditor editor) {
    // Only Microsoft DBMS sources are checked; others get no problem reported.
    if (!target.getDbms().isMicrosoft()) return;
    String username = target.getUsername();
    // indexOf finds the first backslash, so for CORP\sub\alice the domain is CORP and the user
    // becomes sub\alice.
    int slash = username.indexOf('\\');
    if (slash == -1) return;

    // Computed once here and captured by the fix, so whether the driver is switched depends on the
    // state at validation time, not when the fix runs.
    boolean driverIsOk = JdbcEngine.isJTds(target);
    // Without an editor there is nothing to apply changes to, so fix stays null and the hint is
    // reported with no fix.
    NamedProgressive fix = editor == null ? null : new NamedProgressive(AnalysisBundle.message(
      "MsDomainInUserNameValidator.progress.title.set.up.domain.authentication")) {
      @Override
      public void run(@NotNull ProgressIndicator indicator) {
        DataSourceConfigurable configurable = editor.getConfigurable(target, true, DataSourceConfigurable.class);
        // If the editor yields no configurable, the fix does nothing.
        if (configurable == null) return;
        // Configurable edits run inside invokeAndWait on the application thread, and run blocks
        // until they finish.
        ApplicationManager.getApplication().invokeAndWait(() -> {
          if (!driverIsOk) {
            DatabaseDriver driver =
              ContainerUtil.find(DatabaseDriverManager.getInstance().getDrivers(), d -> JdbcEngine.isJtds(d));
            // When no registered driver matches, the whole fix is abandoned and the user name
            // stays unchanged.
            if (driver == null) return;
            configurable.setDriver(driver);
          }
          // All changes go to the temp data source before resetFromTemp is called, so the reset
          // sees the new auth provider, user and domain together.
          LocalDataSource tmp = configurable.getTempDataSource();
          tmp.setAuthProviderId("ms-domain");
          // Example: CORP\alice gives user alice and DOMAIN property CORP.
          tmp.setUsername(username.substring(slash + 1));
          tmp.getAdditionalProperties().put("DOMAIN", username.substring(0, slash));
          configurable.resetFromTemp();
        });
      }
    };
    // The same fix object is passed both to the hyperlinked text and to the problem itself.
    DataSourceProblem hint = new DataSourceProblem(
      this, null,
      DataSourceProblem.Level.HINT,
      new DataSourceProblem.HyperText(
        AnalysisBundle.message("MsDomainInUserNameValidator.notification.title.not.allowed.in.user.name"),
        //language=HTML
        AnalysisBundle.message(
          "MsDomainInUserNameValidator.notification.content.do.you.want.to.set.up.href.action0.domain.authentication"),
        //language=HTML
        AnalysisBundle.message(
          "MsDomainInUserNameValidator.notification.content.not.allowed.in.user.name.looks.like.you.want.domain.authentication"),
        fix),
      fix);
    // Exactly one hint is emitted per validation of a matching source.
    problems.consume(hint);
  }
}
