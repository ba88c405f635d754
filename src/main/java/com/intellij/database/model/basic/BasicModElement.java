package com.intellij.database.model.basic;

import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** A model element that can be changed (until its model is frozen). */
public interface BasicModElement extends BasicElement {
  /**
   * Property id for the flag that setOutdated writes.
   */
  BasicMetaPropertyId<Boolean> OUTDATED = BasicMetaPropertyId.create("Outdated");
  /**
   * These overrides narrow the return types, so walking from a changeable element gives only
   * changeable elements and families.
   */
  @Override @Nullable BasicModElement getParent();
  @Override @Nullable ModFamily<? extends BasicModElement> getParentFamily();
  @Override @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies();
  @Override @Nullable ModFamily<? extends BasicModElement> familyOf(@NotNull ObjectKind kind);
  @Override @NotNull JBIterable<? extends BasicModElement> getChildren();
  @Override @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind);
  void setOutdated(boolean outdated);

  /**
   * Whether the element waits to be found again by a running introspection: its family marked it
   * ({@link ModFamily#markChildrenAsSyncPending()}) and nothing has revived it since. Elements out
   * of a model tree are never pending.
   */
  default boolean isSyncPending() {
    // This default and the empty bodies below make sync-pending marking and drop do nothing for an
    // element that does not override them.
    return false;
  }

  /** Revives the element: it is no longer pending and stays when its family removes the pending ones. */
  default void resetSyncPending() {
  }

  /** Marks the element pending (true), as its family's {@link ModFamily#markChildrenAsSyncPending()} does, or revives it (false). */
  default void setSyncPending(boolean syncPending) {
  }
  /** Takes the element (with its subtree) out of its family; the root has none and stays. */
  default void drop() {
  }

  /** Sets every property from its text; a property that is not there gets its default. */
  void importProperties(@NotNull NameValueGetter<String> properties);
}
