/*
 * Checks three cases for OCI URLs. A URL without ORACLE_HOME is an error offering to set it, an
 * ORACLE_HOME in the data source's VM environment clears the error, and a thin URL needs none.
 */
package com.intellij.database.dialects.oracle;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.validation.DataSourceProblem;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

class OraOciValidatorTest {
  private static List<DataSourceProblem> check(LocalDataSource ds) {
    List<DataSourceProblem> problems = new ArrayList<>();
    new OraOciValidator().collectProblems(new com.intellij.openapi.project.Project() {}, ds, problems::add, null);
    return problems;
  }

  @Test
  void ociUrlWithoutOracleHomeIsAnError() {
    // The test is skipped, not failed, when the test process itself has ORACLE_HOME set.
    assumeTrue(System.getenv("ORACLE_HOME") == null, "ORACLE_HOME is set here");
    LocalDataSource ds = new LocalDataSource();
    ds.setUrl("jdbc:oracle:oci:@ORCL");
    List<DataSourceProblem> problems = check(ds);
    assertEquals(DataSourceProblem.Level.ERROR, problems.get(0).getLevel());
    assertEquals("Set ORACLE_HOME", problems.get(0).getText().getFixName());

    ds.getVmEnv().put("ORACLE_HOME", "/opt/oracle");
    assertTrue(check(ds).isEmpty());
    // The URL changes before the environment is cleared, so the last check sees a thin URL with no
    // ORACLE_HOME set.
    ds.setUrl("jdbc:oracle:thin:@//db:1521/ORCL");
    ds.getVmEnv().clear();
    assertTrue(check(ds).isEmpty());
  }
}
