/*
 * Models a Cassandra aggregate: a routine in a keyspace schema with a state type, a state
 * function, an optional final function and an initial condition, each also named by a meta
 * property id. The create-aggregate producer writes them as sfunc, stype, finalfunc and initcond,
 * reports an error when the state function is null, and leaves out a null final function or
 * initial condition.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.DataType;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CassAggregate extends CassRoutine {
  BasicMetaPropertyId<DataType> STATE_TYPE = BasicMetaPropertyId.create("StateType");
  BasicMetaPropertyId<String> STATE_FUNC = BasicMetaPropertyId.create("StateFunc");
  BasicMetaPropertyId<String> INIT_COND = BasicMetaPropertyId.create("InitCond");
  BasicMetaPropertyId<String> FINAL_FUNC = BasicMetaPropertyId.create("FinalFunc");
  @NotNull ModPositioningNamingFamily<? extends CassArgument> getArguments();
  @Nullable String getFinalFunc();
  void setFinalFunc(String finalFunc);
  @Nullable String getInitCond();
  void setInitCond(String initCond);
  @Nullable CassSchema getParent();
  @Nullable String getStateFunc();
  void setStateFunc(String stateFunc);
  @NotNull DataType getStateType();
  void setStateType(DataType stateType);
  @Override
  default @Nullable CassSchema getSchema() {
    // The schema is the parent, so getSchema and getParent give the same keyspace.
    return getParent();
  }
}
