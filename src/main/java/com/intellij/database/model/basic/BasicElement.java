package com.intellij.database.model.basic;

import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.families.Family;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.util.containers.JBIterable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** An element of a database model: a root, a schema, a table, a column ... */
public interface BasicElement extends com.intellij.database.model.DasObject {
  @NotNull ObjectKind getKind();
  /**
   * Never null; findChild compares it exactly, with case counted.
   */
  @NotNull String getName();
  @Nullable BasicElement getParent();
  @Nullable Family<? extends BasicElement> getParentFamily();
  @Nullable BasicModel getModel();
  @NotNull BasicMetaObject<?> getMetaObject();
  @Nullable BasicDatabase getDatabase();
  @Nullable BasicSchema getSchema();
  @NotNull List<ObjectKind> getFamilyKinds();
  @NotNull List<? extends Family<? extends BasicElement>> getFamilies();
  /** The family of this element's children of {@code kind}, or null when it has none of that kind. */
  @Nullable Family<? extends BasicElement> familyOf(@NotNull ObjectKind kind);
  /**
   * ModelUtil.descendants walks these recursively, so a child left out here is missed by searches
   * by object id.
   */
  @NotNull JBIterable<? extends BasicElement> getChildren();
  @Nullable BasicElement getDasParent();
  @NotNull JBIterable<? extends BasicElement> getDasChildren(@Nullable ObjectKind kind);
  boolean isOutdated();
  /**
   * calculateOverloadableIdentity reads this when surrogates are counted; null gives an empty name
   * there.
   */
  @Nullable String getRealName();
  /**
   * Read instead when surrogates are not counted; null also gives an empty name there.
   */
  @Nullable String getNaturalName();
  @NotNull String identity();
  @NotNull String identity(boolean includingSurrogate);
  @NotNull String getDisplayName();
  int getDisplayOrder(@NotNull BasicElement other);
  @NotNull Iterable<? extends BasicElement> getPredecessors();
  boolean isElementSurrogate();
  boolean isAutoCreated();
  /** Writes each property that differs from its default as name and text. */
  void exportProperties(@NotNull NameValueConsumer<String> consumer);
}
