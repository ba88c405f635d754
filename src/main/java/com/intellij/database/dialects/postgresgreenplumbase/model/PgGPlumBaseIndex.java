/*
 * Extends the basic index with an access method and a tablespace, both linked by reference. It
 * also adds lists of operator-class and collation ids and names, included column names, and a
 * primary flag.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface PgGPlumBaseIndex extends BasicModIndex, PgBaseCatalogObject {
  BasicMetaReferenceId<PgGPlumBaseAccessMethod> ACCESS_METHOD_REF = BasicMetaReferenceId.create("AccessMethod");
  /**
   * Classes and collations each come as a list of numeric ids and a list of names. These are
   * stored under separate property ids and set independently.
   */
  BasicMetaPropertyId<List<Long>> CLASS_IDS = BasicMetaPropertyId.create("ClassIds");
  BasicMetaPropertyId<List<String>> CLASS_NAMES = BasicMetaPropertyId.create("ClassNames");
  BasicMetaPropertyId<List<Long>> COLLATION_IDS = BasicMetaPropertyId.create("CollationIds");
  BasicMetaPropertyId<List<String>> COLLATION_NAMES = BasicMetaPropertyId.create("CollationNames");
  /**
   * Every list setter here accepts null while its getter is declared non-null, so readers can
   * iterate without null checks.
   */
  BasicMetaPropertyId<List<String>> INCLUDED_COL_NAMES = BasicMetaPropertyId.create("IncludedColNames");
  /**
   * A plain boolean, so isPrimary has no unset state.
   */
  BasicMetaPropertyId<Boolean> PRIMARY = BasicMetaPropertyId.create("Primary");
  BasicMetaReferenceId<PgGPlumBaseTablespace> TABLESPACE_REF = BasicMetaReferenceId.create("Tablespace");
  /**
   * For both references only the reference itself is set. getAccessMethod and getTablespace return
   * the object it names, or null.
   */
  @Nullable PgGPlumBaseAccessMethod getAccessMethod();
  @Nullable BasicReference getAccessMethodRef();
  @NotNull List<Long> getClassIds();
  @NotNull List<String> getClassNames();
  @NotNull List<Long> getCollationIds();
  @NotNull List<String> getCollationNames();
  @NotNull List<String> getIncludedColNames();
  @Nullable PgGPlumBaseTablespace getTablespace();
  @Nullable BasicReference getTablespaceRef();
  boolean isPrimary();
  void setAccessMethodRef(@Nullable BasicReference ref);
  void setClassIds(@Nullable List<Long> classIds);
  void setClassNames(@Nullable List<String> classNames);
  void setCollationIds(@Nullable List<Long> collationIds);
  void setCollationNames(@Nullable List<String> collationNames);
  void setIncludedColNames(@Nullable List<String> includedColNames);
  void setPrimary(boolean primary);
  void setTablespaceRef(@Nullable BasicReference ref);
}
