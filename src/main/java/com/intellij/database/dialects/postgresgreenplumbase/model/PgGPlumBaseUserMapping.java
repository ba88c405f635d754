/*
 * Declares a user mapping: a named, identified element with a user name and a list of option
 * strings.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgGPlumBaseUserMapping extends BasicModNamedElement, BasicModIdentifiedElement {
  BasicMetaPropertyId<List<String>> OPTIONS = BasicMetaPropertyId.create("Options");
  BasicMetaPropertyId<String> USER = BasicMetaPropertyId.create("User");
  @NotNull List<String> getOptions();
  @Nullable String getUser();
  /**
   * Unlike the getter, this parameter carries no null annotation, so the shown code does not
   * define how null is handled.
   */
  void setOptions(List<String> options);
  void setUser(@Nullable String user);
}
