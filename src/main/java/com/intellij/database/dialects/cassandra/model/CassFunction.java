/*
 * A Cassandra user function: its arguments, language and null-input behaviour, each value also
 * named by a property id, with its keyspace schema as parent.
 */
package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface CassFunction extends CassRoutine {
  BasicMetaPropertyId<String> LANGUAGE = BasicMetaPropertyId.create("Language");
  BasicMetaPropertyId<Boolean> CALLED_ON_NULL_INPUT = BasicMetaPropertyId.create("CalledOnNullInput");
  @NotNull ModPositioningNamingFamily<? extends CassArgument> getArguments();
  /**
   * True makes the create statement say called on null input; false makes it say returns null on
   * null input.
   */
  boolean isCalledOnNullInput();
  void setCalledOnNullInput(boolean calledOnNullInput);
  @Nullable String getLanguage();
  void setLanguage(String language);
  @Nullable CassSchema getParent();
  @Override
  default @Nullable CassSchema getSchema() {
    return getParent();
  }
}
