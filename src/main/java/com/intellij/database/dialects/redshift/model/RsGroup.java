/*
 * Declares a Redshift group under the root that lists its members by their ids.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface RsGroup extends BasicModNamedElement, BasicModIdentifiedElement {
  BasicMetaPropertyId<List<Long>> MEMBER_IDS = BasicMetaPropertyId.create("MemberIds");
  @Nullable RsRoot getParent();
  /**
   * Members are held as ids, not as objects, so resolving them to users is left to the caller.
   */
  @NotNull List<Long> getMemberIds();
  void setMemberIds(@Nullable List<Long> memberIds);
  /**
   * Varargs form of the setter above; unlike it, this form takes no null list.
   */
  void setMemberIds(Long... memberIds);
  /**
   * Is simply the parent, typed as the root.
   */
  default @Nullable RsRoot getRoot() {
    return getParent();
  }
}
