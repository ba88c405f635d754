/*
 * Checks two socket features. The validator warns when a MySQL URL names a junixsocket file but
 * the driver lacks its library, and stops warning once the fix adds it. Setting a socket path in
 * the editor sets the driver's socketFactory property.
 */
package com.intellij.database.dialects.mysqlbase;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseDriver;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.url.DataInterchange;
import com.intellij.database.dataSource.validation.DataSourceProblem;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MysqlSocketParamEditorTest {
  /**
   * Collects every problem the validator reports for the data source, without a config editor.
   */
  private static List<DataSourceProblem> check(LocalDataSource ds) {
    List<DataSourceProblem> problems = new ArrayList<>();
    new MysqlSocketParamEditor.Validator().collectProblems(new com.intellij.openapi.project.Project() {}, ds, problems::add, null);
    return problems;
  }

  @Test
  void socketUrlWithoutItsLibraryWarnsUntilTheFixAddsIt() {
    LocalDataSource ds = new LocalDataSource();
    ds.setDbms(Dbms.MYSQL);
    ds.setDatabaseDriver(new DatabaseDriver("mysql", "MySQL", Dbms.MYSQL, "MySQL", "com.mysql.cj.jdbc.Driver", List.of()));
    ds.setUrl("jdbc:mysql://localhost/db?junixsocket.file=/run/mysqld/mysqld.sock");
    List<DataSourceProblem> problems = check(ds);
    assertEquals(DataSourceProblem.Level.WARNING, problems.get(0).getLevel());
    problems.get(0).getFix().run(new com.intellij.openapi.progress.ProgressIndicator() {});
    // After the fix, the driver's first artifact carries the expected version and a second check
    // finds no problem.
    assertEquals("2.10.1", ds.getDatabaseDriver().getArtifacts().get(0).getVersion());
    assertTrue(check(ds).isEmpty());
  }

  @Test
  void aSocketPathSetsTheSocketFactory() {
    LocalDataSource ds = new LocalDataSource();
    // The editor writes into this data source through the DataInterchange.
    MysqlSocketParamEditor editor = new MysqlSocketParamEditor(new DataInterchange(null, ds), "Socket");
    editor.setText("/run/mysqld/mysqld.sock");
    // The socket path alone is enough for socketFactory to name junixsocket's factory class.
    assertEquals("org.newsclub.net.mysql.AFUNIXDatabaseSocketFactoryCJ", ds.getDriverProperties().get("socketFactory"));
  }
}
