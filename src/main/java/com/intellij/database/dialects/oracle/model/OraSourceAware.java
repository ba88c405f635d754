package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;

import java.util.Set;

/** An Oracle element with source text, and the ids of the objects it depends on. */
public interface OraSourceAware extends BasicModSourceAware {
  BasicMetaPropertyId<Set<Long>> DEPENDS_ON_IDS = BasicMetaPropertyId.create("DependsOnIds");
  /**
   * Never null, so an element that depends on nothing gives an empty set.
   */
  @NotNull Set<Long> getDependsOnIds();
  void setDependsOnIds(Set<Long> dependsOnIds);
}
