/*
 * Runs the domain-in-user-name validator on a SQL Server data source. A plain user name yields
 * nothing. A domain-qualified one yields a hint whose fix switches to the jTDS driver, selects the
 * ms-domain provider, and splits domain and user apart.
 */
package com.intellij.database.dialects.mssql.inspections;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DataSourceConfigurable;
import com.intellij.database.dataSource.DatabaseDriverManager;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.validation.DataSourceProblem;
import com.intellij.database.view.ui.DatabaseConfigEditor;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MsDomainInUserNameValidatorTest {
  @Test
  void domainInUserNameIsFoundAndTheFixSetsUpDomainSignIn() {
    LocalDataSource ds = new LocalDataSource();
    ds.setDbms(Dbms.MSSQL);
    // Any registered driver will do here, since the fix replaces it.
    ds.setDatabaseDriver(DatabaseDriverManager.getInstance().getDrivers().get(0));
    ds.setUsername("jdoe");
    List<DataSourceProblem> problems = new ArrayList<>();
    DataSourceConfigurable configurable = new DataSourceConfigurable(ds);
    // Returns the single configurable for every request; Class.cast throws if the requested type
    // does not fit it.
    DatabaseConfigEditor editor = new DatabaseConfigEditor() {
      @Override
      public <T> T getConfigurable(Object target, boolean create, Class<T> c) {
        return c.cast(configurable);
      }
    };
    new MsDomainInUserNameValidator().collectProblems(new com.intellij.openapi.project.Project() {}, ds, problems::add, editor);
    assertTrue(problems.isEmpty());

    // The actual string holds one backslash, separating domain and user.
    ds.setUsername("CORP\\jdoe");
    new MsDomainInUserNameValidator().collectProblems(new com.intellij.openapi.project.Project() {}, ds, problems::add, editor);
    // The list is shared between both runs, but the first run added nothing, so index 0 holds this
    // run's problem.
    assertEquals(DataSourceProblem.Level.HINT, problems.get(0).getLevel());
    // The fix runs at once on a do-nothing progress indicator and rewrites the data source in
    // place, which the checks below read.
    problems.get(0).getFix().run(new com.intellij.openapi.progress.ProgressIndicator() {});
    assertEquals("net.sourceforge.jtds.jdbc.Driver", ds.getDatabaseDriver().getDriverClass());
    assertEquals("ms-domain", ds.getAuthProviderId());
    assertEquals("jdoe", ds.getUsername());
    assertEquals("CORP", ds.getAdditionalProperties().get("DOMAIN"));
  }
}
