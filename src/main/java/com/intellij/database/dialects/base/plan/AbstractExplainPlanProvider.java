/*
 * Builds explain-plan requests for statements. createExplainRequest asks the subclass for a plan
 * builder that fits the data source version and the run flag. It wraps the plan fetch in a raw
 * request, which runs later on a connection. requestPlan creates the builder's raw data, loads it
 * by sending the statement, builds a PlanModel from it and tags the plan with the data source id.
 * The finished plan then goes to the consumer.
 */
package com.intellij.database.dialects.base.plan;

import com.intellij.database.Dbms;
import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.datagrid.DataRequest;
import com.intellij.database.plan.ExplainPlanProvider;
import com.intellij.database.plan.PlanModel;
import com.intellij.database.util.Version;
import com.intellij.util.Consumer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractExplainPlanProvider extends ExplainPlanProvider {
  protected AbstractExplainPlanProvider(@NotNull Dbms dbms) {
    super(dbms);
  }

  public final @Nullable DataRequest.RawRequest createExplainRequest(@NotNull DataRequest.OwnerEx owner,
                                                                     @NotNull Consumer<? super PlanModel> consumer,
                                                                     @NotNull LocalDataSource dataSource,
                                                                     @NotNull String statement,
                                                                     boolean run) {
    AbstractPlanModelBuilder<?, ?> builder = createBuilder(dataSource.getVersion(), run);
    // When no builder fits this version or run mode, the caller gets null instead of a request.
    if (builder == null) return null;
    return new DataRequest.RawRequest(owner) {
      @Override
      public void processRaw(@NotNull DataRequest.Context context, @NotNull DatabaseConnectionCore connection) throws Exception {
        // This runs only when the request is processed with a live connection, and the finished
        // plan goes straight to the consumer.
        consumer.consume(requestPlan(connection, builder, statement, run));
      }
    };
  }

  /**
   * A null result makes createExplainRequest return null, so no request is made.
   */
  public abstract @Nullable AbstractPlanModelBuilder<?, ?> createBuilder(@NotNull Version version, boolean run);

  public static <Data extends RawPlanData> PlanModel requestPlan(@NotNull DatabaseConnectionCore connection,
                                                                 @NotNull AbstractPlanModelBuilder<Data, ?> builder,
                                                                 @NotNull String statement, boolean run) {
    Data data = builder.createData();
    // Loading has to come before build, because build works on the loaded data; the run flag is
    // passed through unchanged.
    data.load(connection, statement, run);
    PlanModel plan = builder.build(data);
    // The plan records which data source it came from, using the connection's unique data source
    // id.
    plan.setDataSourceId(connection.getConnectionPoint().getDataSource().getUniqueId());
    return plan;
  }
}
