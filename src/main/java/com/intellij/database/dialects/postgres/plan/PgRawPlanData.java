/*
 * Holds a PostgreSQL query plan as the JSON text from EXPLAIN, fetched live over a connection or
 * restored from a dumped string; dump returns that text unchanged.
 */
package com.intellij.database.dialects.postgres.plan;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.statements.ReusableSmartStatement;
import com.intellij.database.dialects.base.plan.RawPlanData;
import com.intellij.database.plan.PlanRetrievalException;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public class PgRawPlanData extends RawPlanData {
  public String json;

  @Override
  public void load(@NotNull DatabaseConnectionCore connection, @NotNull String statement, boolean run) {
    // Cleared first so a failed retrieval leaves no plan from an earlier load.
    json = null;
    useStatementWithPreserved(connection, new RawPlanData.ResourceUser<ReusableSmartStatement<String>>() {
      @Override
      public void use(ReusableSmartStatement<String> s) throws PlanRetrievalException, SQLException {
        // With run set, ANALYSE is appended, so the statement really executes; for example
        // run=true sends EXPLAIN (FORMAT JSON, ANALYSE) followed by the statement.
        s.noisy().execute("EXPLAIN (FORMAT JSON" + (run ? ", ANALYSE" : "") + ") " + statement, processing(rs -> {
          if (!rs.next()) failWithEmptyResultSetError();
          if (rs.getMetaData().getColumnCount() != 1) throw new PlanRetrievalException("Database returned data in unknown format");
          String res = rs.getString(1);
          if (res == null) {
            throw new PlanRetrievalException("Database returned null plan");
          }
          else {
            // Only one row with one non-null column is accepted; a second row is an error, not
            // ignored.
            if (rs.next()) {
              throw new PlanRetrievalException("Database returned too many data");
            }
            else {
              json = res;
            }
          }
        }));
      }
    });
  }

  @Override
  public void load(@NotNull String dump) {
    json = dump;
  }

  @Override
  public String dump() {
    return json;
  }
}
