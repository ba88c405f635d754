/*
 * Declares an Exasol script in a schema. It is a routine with ordered arguments and a script type
 * that separates adapter, scripting and UDF scripts. The type is nullable and has the property id
 * SCRIPT_TYPE. getSchema returns the parent schema.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.dialects.exasol.model.properties.ExaScriptType;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ExaScript extends BasicModRoutine, BasicModIdentifiedElement {
  BasicMetaPropertyId<ExaScriptType> SCRIPT_TYPE = BasicMetaPropertyId.create("ScriptType");
  @NotNull ModPositioningNamingFamily<? extends ExaScriptArgument> getArguments();
  @Nullable ExaSchema getParent();
  @Nullable ExaScriptType getScriptType();
  void setScriptType(ExaScriptType scriptType);
  @Override
  default @Nullable ExaSchema getSchema() {
    return getParent();
  }
}
