/*
 * A Vertica schema under a VertDatabase. It holds routines, sequences, tables and views, each as a
 * ModNamingIdentifyingFamily, and it carries two boolean flags and an owner. The owner is stored
 * as a BasicReference under OWNER_REF and is also exposed as a VertGrantee through getOwner(), so
 * it can be either a VertUser or a VertRole.
 */
package com.intellij.database.dialects.vertica.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VertSchema extends BasicModSchema, BasicModIdentifiedElement {
  /**
   * A reference id rather than a property id, because the owner points at another element instead
   * of holding a plain value.
   */
  BasicMetaReferenceId<VertGrantee> OWNER_REF = BasicMetaReferenceId.create("Owner");
  boolean isInheritPrivileges();
  void setInheritPrivileges(boolean newValue);
  @Nullable VertGrantee getOwner();
  /**
   * getOwnerRef() and setOwnerRef() work on the stored reference, while getOwner() gives the
   * grantee typed as VertGrantee; both can be null.
   */
  @Nullable BasicReference getOwnerRef();
  void setOwnerRef(BasicReference newValue);
  @Nullable VertDatabase getParent();
  @NotNull ModNamingIdentifyingFamily<? extends VertRoutine> getRoutines();
  @NotNull ModNamingIdentifyingFamily<? extends VertSequence> getSequences();
  boolean isSystem();
  void setSystem(boolean newValue);
  @NotNull ModNamingIdentifyingFamily<? extends VertTable> getTables();
  @NotNull ModNamingIdentifyingFamily<? extends VertView> getViews();
  @Override
  default @Nullable VertDatabase getDatabase() {
    return getParent();
  }
  /**
   * Property ids for the two boolean flags behind isSystem() and isInheritPrivileges().
   */
  BasicMetaPropertyId<Boolean> SYSTEM = BasicMetaPropertyId.create("System");
  BasicMetaPropertyId<Boolean> INHERIT_PRIVILEGES = BasicMetaPropertyId.create("InheritPrivileges");
}
