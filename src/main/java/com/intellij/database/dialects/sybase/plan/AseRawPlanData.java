/*
 * Retrieves an Adaptive Server execution plan as XML for one statement. load turns on the chosen
 * plan option, runs the statement (with NOEXEC when run is false), then reads the XML from
 * showplan_in_xml(0). The work happens inside useStatementWithPreserved with auto-commit off, so
 * option changes are committed explicitly. A finally block always restores the session options.
 * load(String) and dump store and return the same xml text without a database.
 */
package com.intellij.database.dialects.sybase.plan;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.connection.Either;
import com.intellij.database.dataSource.connection.statements.Configuration;
import com.intellij.database.dataSource.connection.statements.ReusableSmartStatement;
import com.intellij.database.dataSource.connection.statements.SimpleSmartStatement;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService;
import com.intellij.database.dataSource.connection.statements.SmartStatementSource;
import com.intellij.database.dataSource.connection.statements.StagedException;
import com.intellij.database.dataSource.connection.statements.StandardExecutionMode;
import com.intellij.database.dialects.base.plan.RawPlanData;
import com.intellij.database.plan.PlanRetrievalException;
import com.intellij.database.remote.jdbc.RemoteClob;
import com.intellij.database.remote.jdbc.helpers.JdbcNativeUtil;

import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

class AseRawPlanData extends RawPlanData {
  public String xml;

  @Override
  public void load(@NotNull DatabaseConnectionCore connection, @NotNull String statement, boolean run) {
    // Cleared first so a failed load leaves xml null rather than the previous plan.
    xml = null;
    useStatementWithPreserved(connection, new ResourceUser<ReusableSmartStatement<String>>() {
      @Override
      public void use(ReusableSmartStatement<String> s) throws PlanRetrievalException, SQLException {
        SimpleSmartStatement simple = SmartStatementFactoryService.getInstance().poweredBy(connection)
          .simple(Configuration.sourced(SmartStatementSource.SYSTEM));
        // When run is true the statement really executes under the execio option; otherwise NOEXEC
        // below keeps it from executing.
        String option = run ? "show_execio_xml" : "show_exec_xml";
        try {
          // Starts from a known state, with NOEXEC and the chosen plan option both off, before the
          // option is switched on.
          s.barren().execute("SET NOEXEC OFF\n" +
                             "SET PLAN FOR " + option + " OFF");
          // Goes through a separate system-sourced simple statement, not s; the finally block
          // turns the cache back on.
          simple.execute("SET STATEMENT_CACHE OFF", StandardExecutionMode.GENERIC);
          // Auto-commit is off for this work, so the option changes are committed explicitly.
          commit(connection);
          s.barren().execute("SET PLAN FOR " + option + " TO MESSAGE ON\n" +
                             (run ? "" : "SET NOEXEC ON\n"));
          // With run false, NOEXEC OFF is sent in the same batch right after the statement, so the
          // session leaves no-exec mode.
          s.barren().execute(statement + (run ? "" : "\nSET NOEXEC OFF"));
          // The result must be exactly one row with one column holding a CLOB.
          s.noisy().execute("SELECT showplan_in_xml(0)", processing(rs -> {
            if (!rs.next()) failWithEmptyResultSetError();
            if (rs.getMetaData().getColumnCount() != 1) throw new PlanRetrievalException("Database returned data in unknown format");
            RemoteClob res = rs.getClob(1);
            if (res == null) throw new PlanRetrievalException("Database returned null plan");
            String xml;
            try {
              xml = res.getSubString(1, (int)res.length());
              // Rejects an incomplete document: the text must begin with an XML declaration and
              // end with "</query>\n" when run is true, or "</Emit>\n" otherwise.
              if (!xml.startsWith("<?xml") || !xml.endsWith(run ? "</query>\n" : "</Emit>\n")) {
                throw new PlanRetrievalException("Result is trimmed");
              }
            }
            finally {
              // The CLOB is freed whether or not the checks above passed.
              JdbcNativeUtil.performRemote(res::free);
            }
            if (rs.next()) throw new PlanRetrievalException("Database returned too many data");
            // Assigned only after every check passes, so any exception leaves the field null.
            AseRawPlanData.this.xml = xml;
          }));
        }
        finally {
          try {
            // The quiet execution returns an Either instead of throwing, and the commit below runs
            // only when it holds the non-StagedException side.
            Either<StagedException, ?> result = s.barren().quiet().execute("SET NOEXEC OFF\n" +
                                                     "SET SHOWPLAN OFF\n" +
                                                     "SET PLAN FOR " + option + " OFF");
            simple.execute("SET STATEMENT_CACHE ON", StandardExecutionMode.GENERIC);
            if (result.isRight()) {
              commit(connection);
            }
          }
          catch (PlanRetrievalException ignored) {
          }
        }
      }
    }, setAutoCommit(false));
  }

  @Override
  public void load(@NotNull String dump) {
    xml = dump;
  }

  /**
   * Converts SQLException into PlanRetrievalException, the exception type the rest of this class
   * throws.
   */
  private static void commit(@NotNull DatabaseConnectionCore connection) {
    try {
      connection.commit();
    }
    catch (SQLException e) {
      throw new PlanRetrievalException("Failed to commit transaction", e);
    }
  }

  @Override
  public String dump() {
    // Returns null if no plan has been loaded or the last load failed.
    return xml;
  }
}
