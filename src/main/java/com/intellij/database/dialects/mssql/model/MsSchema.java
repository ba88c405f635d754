/*
 * A schema of a database and the parent of each kind of schema object here: tables, views,
 * routines, rules, sequences, synonyms, security policies, table types and alias types, each held
 * in its own family. Besides grants and extended properties, it keeps three long check sums, for
 * alias types, table types and descriptions, each with a property id, a getter and a setter.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MsSchema extends BasicModSchema, BasicModIdentifiedElement, MsGrantsHolder, MsExtendedPropertiesHolder {
  BasicMetaPropertyId<Long> TABLE_TYPES_CHECK_SUM = BasicMetaPropertyId.create("TableTypesCheckSum");
  BasicMetaPropertyId<Long> DESCRIPTIONS_CHECK_SUM = BasicMetaPropertyId.create("DescriptionsCheckSum");
  BasicMetaPropertyId<Long> ALIAS_TYPES_CHECK_SUM = BasicMetaPropertyId.create("AliasTypesCheckSum");
  /**
   * Alias types are the one family in this schema that is naming only, not naming-identifying.
   */
  @NotNull ModNamingFamily<? extends MsAliasType> getAliasTypes();
  long getAliasTypesCheckSum();
  void setAliasTypesCheckSum(long checkSum);
  long getDescriptionsCheckSum();
  void setDescriptionsCheckSum(long checkSum);
  @Nullable MsDatabase getParent();
  @NotNull ModNamingIdentifyingFamily<? extends MsRoutine> getRoutines();
  @NotNull ModNamingIdentifyingFamily<? extends MsRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends MsSecurityPolicy> getSecurityPolicies();
  @NotNull ModNamingIdentifyingFamily<? extends MsSequence> getSequences();
  @NotNull ModNamingIdentifyingFamily<? extends MsSynonym> getSynonyms();
  @NotNull ModNamingIdentifyingFamily<? extends MsTableType> getTableTypes();
  long getTableTypesCheckSum();
  void setTableTypesCheckSum(long tableTypesCheckSum);
  @NotNull ModNamingIdentifyingFamily<? extends MsTable> getTables();
  @NotNull ModNamingIdentifyingFamily<? extends MsView> getViews();
  /**
   * Overrides the inherited database accessor so that it returns the parent database.
   */
  @Override
  default @Nullable MsDatabase getDatabase() {
    return getParent();
  }
}
