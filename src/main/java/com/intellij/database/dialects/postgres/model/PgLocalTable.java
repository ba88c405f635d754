/*
 * Ordinary table under a schema; it is both a PgTable and a PgLikeStoredTable, so it can own
 * indices. Its families hold ordered columns, checks, foreign keys, indices, keys, rules, security
 * policies and triggers. It also links to an access method, an owner and a tablespace.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTable;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgLocalTable extends PgTable, PgLikeStoredTable, PgGPlumBaseLocalTable, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  /**
   * Only the access method has a reference identifier here, and it is the only link that can be
   * changed, through setAccessMethodRef.
   */
  BasicMetaReferenceId<PgAccessMethod> ACCESS_METHOD_REF = BasicMetaReferenceId.create("AccessMethod");
  @Nullable PgSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends PgCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends PgLocalTableColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends PgForeignKey> getForeignKeys();
  @NotNull ModNamingIdentifyingFamily<? extends PgIndex> getIndices();
  @NotNull ModNamingIdentifyingFamily<? extends PgKey> getKeys();
  @NotNull ModNamingIdentifyingFamily<? extends PgRule> getRules();
  /**
   * Security policies use a naming family without identifiers, unlike the other families.
   */
  @NotNull ModNamingFamily<? extends PgSecurityPolicy> getSecurityPolicies();
  @NotNull ModNamingIdentifyingFamily<? extends PgTrigger> getTriggers();
  /**
   * Ancestor ids and options go in as varargs; no getters for them are declared here.
   */
  void setAncestorIds(Long... value);
  void setOptions(String... value);
  @Nullable PgAccessMethod getAccessMethod();
  @Nullable BasicReference getAccessMethodRef();
  void setAccessMethodRef(@Nullable BasicReference ref);
  @Nullable PgRole getOwner();
  @Nullable PgTablespace getTablespace();
  @Override
  default @Nullable PgSchema getSchema() {
    return getParent();
  }
}
