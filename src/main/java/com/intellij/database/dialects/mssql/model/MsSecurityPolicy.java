/*
 * A security policy in a schema. It has three boolean flags (enabled, not-for-replication and
 * schema binding) and a family of predicates. getSchema returns the parent schema.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MsSecurityPolicy extends MsMajorObject {
  BasicMetaPropertyId<Boolean> SCHEMA_BINDING = BasicMetaPropertyId.create("SchemaBinding");
  BasicMetaPropertyId<Boolean> NOT_FOR_REPLICATION = BasicMetaPropertyId.create("NotForReplication");
  BasicMetaPropertyId<Boolean> ENABLED = BasicMetaPropertyId.create("Enabled");
  boolean isEnabled();
  void setEnabled(boolean enabled);
  boolean isNotForReplication();
  void setNotForReplication(boolean notForReplication);
  @Nullable MsSchema getParent();
  /**
   * The predicates are children of this policy; MsSecurityPredicate.getSecurityPolicy leads back
   * here through getParent.
   */
  @NotNull ModNamingIdentifyingFamily<? extends MsSecurityPredicate> getPredicates();
  boolean isSchemaBinding();
  void setSchemaBinding(boolean schemaBinding);
  @Override
  default @Nullable MsSchema getSchema() {
    return getParent();
  }
}
