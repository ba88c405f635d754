/*
 * A schema in the Derby model, held by the root and holding families of types, routines,
 * sequences, synonyms, tables and views. getRoot returns the parent root and may be null, like
 * getParent.
 */
package com.intellij.database.dialects.derby.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DerbySchema extends BasicModSchema {
  @NotNull ModNamingFamily<? extends DerbyDefType> getDefTypes();
  @Nullable DerbyRoot getParent();
  @NotNull ModNamingFamily<? extends DerbyRoutine> getRoutines();
  @NotNull ModNamingFamily<? extends DerbySequence> getSequences();
  @NotNull ModNamingFamily<? extends DerbySynonym> getSynonyms();
  @NotNull ModNamingFamily<? extends DerbyTable> getTables();
  @NotNull ModNamingFamily<? extends DerbyView> getViews();
  default @Nullable DerbyRoot getRoot() {
    return getParent();
  }
}
