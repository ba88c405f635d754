/*
 * Produces Derby explain output as text rather than as a plan model: isSupported answers false for
 * every version and createBuilder returns null. sqlExplainPlan appends a script that turns runtime
 * statistics on, turns XPLAIN mode on as well when analyze is false, runs the given statement,
 * turns statistics off and then reads the collected statistics. sqlPostExplainPlan returns a
 * request that clears the same session flags afterwards on the connection, so both methods must
 * get the same analyze value.
 */
package com.intellij.database.dialects.derby.plan;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.dataSource.connection.statements.BarrenStatement;
import com.intellij.database.dataSource.connection.statements.SmartStatementFactoryService;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.dialects.base.plan.AbstractExplainPlanProvider;
import com.intellij.database.dialects.base.plan.AbstractPlanModelBuilder;
import com.intellij.database.util.DdlBuilder;
import com.intellij.database.util.Version;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DerbyExplainPlanProvider extends AbstractExplainPlanProvider {

  public DerbyExplainPlanProvider() {
    super(Dbms.DERBY);
  }

  @Override
  public boolean isSupported(@NotNull Version version, boolean run) {
    return false;
  }

  @Override
  public @Nullable AbstractPlanModelBuilder<?, ?> createBuilder(@NotNull Version version, boolean run) {
    return null;
  }

  public DdlBuilder sqlExplainPlan(@NotNull LocalDataSource dataSource,
                                   @NotNull DdlBuilder builder,
                                   @NotNull String statement,
                                   boolean analyze)
    throws UnsupportedOperationException, IllegalArgumentException
  {
    // Statistics are switched on first so that they are collected while the statement below runs.
    builder.plain("CALL SYSCS_UTIL.SYSCS_SET_RUNTIMESTATISTICS(1)").newStatement();
    // XPLAIN mode is only switched on when the statement is not meant to be analyzed
    if (!analyze) {
      builder.plain("CALL SYSCS_UTIL.SYSCS_SET_XPLAIN_MODE(1)").newStatement();
    }
    builder.plain(statement).newStatement();
    builder.plain("CALL SYSCS_UTIL.SYSCS_SET_RUNTIMESTATISTICS(0)").newStatement();
    // No newStatement follows, so this VALUES query ends the script and its single result is the
    // collected statistics text.
    builder.plain("VALUES SYSCS_UTIL.SYSCS_GET_RUNTIMESTATISTICS()");
    return builder;
  }

  public @Nullable DataRequest.RawRequest sqlPostExplainPlan(@NotNull DataRequest.OwnerEx owner, boolean analyze)
    throws UnsupportedOperationException, IllegalArgumentException
  {
    return new DataRequest.RawRequest(owner) {
      public void processRaw(DataRequest.Context context, DatabaseConnectionCore connection) throws Exception {
        BarrenStatement.QuietBarrenStatement<String> stmt = SmartStatementFactoryService.getInstance()
          .poweredBy(connection).simple().barren().quiet();
        // Statistics are switched off again here as well, and XPLAIN mode is cleared only when
        // analyze is false, mirroring the branch in sqlExplainPlan.
        stmt.execute("CALL SYSCS_UTIL.SYSCS_SET_RUNTIMESTATISTICS(0)");
        if (!analyze) {
          stmt.execute("CALL SYSCS_UTIL.SYSCS_SET_XPLAIN_MODE(0)");
        }
      }
    };
  }
}
