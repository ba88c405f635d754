/*
 * A schema of the HSQLDB model that sits under a database and holds def types, routines,
 * sequences, synonyms, tables and views. Those child elements shown here return this schema from
 * getParent and getSchema.
 */
package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface HsqlSchema extends BasicModSchema {
  /**
   * Def types and views are kept in naming identifying families; the other children are in plain
   * naming families.
   */
  @NotNull ModNamingIdentifyingFamily<? extends HsqlDefType> getDefTypes();
  @Nullable HsqlDatabase getParent();
  @NotNull ModNamingFamily<? extends HsqlRoutine> getRoutines();
  @NotNull ModNamingFamily<? extends HsqlSequence> getSequences();
  @NotNull ModNamingFamily<? extends HsqlSynonym> getSynonyms();
  @NotNull ModNamingFamily<? extends HsqlTable> getTables();
  @NotNull ModNamingIdentifyingFamily<? extends HsqlView> getViews();
  @Override
  default @Nullable HsqlDatabase getDatabase() {
    return getParent();
  }
}
