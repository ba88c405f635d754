/*
 * Adds two exclusion-operator lists to a key, one of numeric ids and one of names, stored under
 * separate property ids.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgGPlumBaseKey extends BasicModKey {
  BasicMetaPropertyId<List<Long>> EXCLUSION_OPERATOR_IDS = BasicMetaPropertyId.create("ExclusionOperatorIds");
  BasicMetaPropertyId<List<String>> EXCLUSION_OPERATOR_NAMES = BasicMetaPropertyId.create("ExclusionOperatorNames");
  @NotNull List<Long> getExclusionOperatorIds();
  @NotNull List<String> getExclusionOperatorNames();
  /**
   * Both setters accept null while the getters are declared non-null, so readers need no null
   * check.
   */
  void setExclusionOperatorIds(@Nullable List<Long> exclusionOperatorIds);
  void setExclusionOperatorNames(@Nullable List<String> exclusionOperatorNames);
}
