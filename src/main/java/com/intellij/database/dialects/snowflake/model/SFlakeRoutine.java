/*
 * A routine in a Snowflake schema, with positioned arguments and five settings: language,
 * immutable, execute-as-owner, called-on-null and secure. Each setting has a getter, a setter and
 * a property id that names it in the model's metadata.
 */
package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SFlakeRoutine extends BasicModRoutine {
  BasicMetaPropertyId<String> LANGUAGE = BasicMetaPropertyId.create("Language");
  BasicMetaPropertyId<Boolean> IMMUTABLE = BasicMetaPropertyId.create("Immutable");
  BasicMetaPropertyId<Boolean> EXECUTE_AS_OWNER = BasicMetaPropertyId.create("ExecuteAsOwner");
  BasicMetaPropertyId<Boolean> CALLED_ON_NULL = BasicMetaPropertyId.create("CalledOnNull");
  /**
   * Arguments sit in a positioning family, so their order is kept along with their names.
   */
  @NotNull ModPositioningNamingFamily<? extends SFlakeRoutineArgument> getArguments();
  boolean isCalledOnNull();
  void setCalledOnNull(boolean v);
  boolean isExecuteAsOwner();
  void setExecuteAsOwner(boolean v);
  boolean isImmutable();
  void setImmutable(boolean v);
  /**
   * Language is the only nullable setting; the four flags are primitive booleans and always read
   * as true or false.
   */
  @Nullable String getLanguage();
  void setLanguage(String v);
  @Nullable SFlakeSchema getParent();
  boolean isSecure();
  void setSecure(boolean v);
  @Override
  default @Nullable SFlakeSchema getSchema() {
    return getParent();
  }
  BasicMetaPropertyId<Boolean> SECURE = BasicMetaPropertyId.create("Secure");
}
