/*
 * Model view of a Db2 schema under the root that also holds grants; it owns one family per kind of
 * schema object, from tables, views and materialized views to modules, routines, sequences,
 * synonyms, types and variables.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A Db2 schema. */
public interface Db2Schema extends BasicModSchema, Db2GrantsHolder {
  @NotNull ModNamingIdentifyingFamily<? extends Db2DefType> getDefTypes();
  /**
   * Index extensions, materialized views, tables and views use naming families, without the
   * identifier lookup that the other families have.
   */
  @NotNull ModNamingFamily<? extends Db2IndexExtension> getIndexExtensions();
  @NotNull ModNamingFamily<? extends Db2MatView> getMatViews();
  @NotNull ModNamingIdentifyingFamily<? extends Db2Module> getModules();
  @Nullable Db2Root getParent();
  default @Nullable Db2Root getRoot() {
    return getParent();
  }
  @NotNull ModNamingIdentifyingFamily<? extends Db2Routine> getRoutines();
  @NotNull ModNamingIdentifyingFamily<? extends Db2Sequence> getSequences();
  @NotNull ModNamingIdentifyingFamily<? extends Db2Synonym> getSynonyms();
  @NotNull ModNamingFamily<? extends Db2Table> getTables();
  @NotNull ModNamingIdentifyingFamily<? extends Db2Variable> getVariables();
  @NotNull ModNamingFamily<? extends Db2View> getViews();
}
