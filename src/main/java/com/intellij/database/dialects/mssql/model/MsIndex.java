/*
 * An index on a table, a view or a table type, together with its SQL Server options: fill factor,
 * the full-text flag and full-text unique index id, included column names, pad, ignore-duplicate,
 * row and page lock options, and a position. Each option has a property id constant, a getter and
 * a setter. The included column names come back as a non-null list and can be set from a list or
 * from varargs.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface MsIndex extends BasicModIndex, MsExtendedPropertiesHolder {
  /**
   * Position and fill factor are held as short, so their values must fit between -32768 and 32767.
   */
  BasicMetaPropertyId<Short> POSITION = BasicMetaPropertyId.create("Position");
  BasicMetaPropertyId<Boolean> OPTION_PAD = BasicMetaPropertyId.create("OptionPad");
  BasicMetaPropertyId<Boolean> OPTION_IGNORE_DUP = BasicMetaPropertyId.create("OptionIgnoreDup");
  BasicMetaPropertyId<Boolean> OPTION_ALLOW_ROW_LOCKS = BasicMetaPropertyId.create("OptionAllowRowLocks");
  BasicMetaPropertyId<Boolean> OPTION_ALLOW_PAGE_LOCKS = BasicMetaPropertyId.create("OptionAllowPageLocks");
  BasicMetaPropertyId<List<String>> INCLUDE_COL_NAMES = BasicMetaPropertyId.create("IncludeColNames");
  BasicMetaPropertyId<Integer> FULLTEXT_UNIQUE_INDEX_ID = BasicMetaPropertyId.create("FulltextUniqueIndexId");
  BasicMetaPropertyId<Boolean> FULLTEXT = BasicMetaPropertyId.create("Fulltext");
  BasicMetaPropertyId<Short> FILL_FACTOR = BasicMetaPropertyId.create("FillFactor");
  short getFillFactor();
  void setFillFactor(short fillFactor);
  boolean isFulltext();
  void setFulltext(boolean fulltext);
  int getFulltextUniqueIndexId();
  void setFulltextUniqueIndexId(int fulltextUniqueIndexId);
  @NotNull List<String> getIncludeColNames();
  void setIncludeColNames(List<String> includeColNames);
  /**
   * A varargs variant of the list setter above.
   */
  void setIncludeColNames(String... includeColNames);
  boolean isOptionAllowPageLocks();
  void setOptionAllowPageLocks(boolean optionAllowPageLocks);
  boolean isOptionAllowRowLocks();
  void setOptionAllowRowLocks(boolean optionAllowRowLocks);
  boolean isOptionIgnoreDup();
  void setOptionIgnoreDup(boolean optionIgnoreDup);
  boolean isOptionPad();
  void setOptionPad(boolean optionPad);
  /**
   * The parent is typed as MsLikeTable, so callers that need a table, a view or a table type must
   * check which one it is.
   */
  @Nullable MsLikeTable getParent();
  short getPosition();
  void setPosition(short position);
  /**
   * Returns getParent unchanged; it only gives the parent a named, typed accessor.
   */
  default @Nullable MsLikeTable getLikeTable() {
    return getParent();
  }
}
