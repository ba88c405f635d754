/*
 * Declares an SQLite virtual table with its module, its argument list and its columns; it has no
 * triggers, since it is not a SqliteTableOrView.
 */
package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface SqliteVirtualTable extends SqliteLikeTable, BasicModTable {
  /**
   * The module is held as a reference set through setModuleRef, while getModule gives the
   * SqliteModule or null.
   */
  BasicMetaReferenceId<SqliteModule> MODULE_REF = BasicMetaReferenceId.create("Module");
  BasicMetaPropertyId<List<String>> ARGUMENTS = BasicMetaPropertyId.create("Arguments");
  void setArguments(List<String> arguments);
  void setArguments(String... arguments);
  /**
   * Arguments are set as a list or as varargs and read back through this getter, which is declared
   * never null.
   */
  @NotNull List<String> getArguments_2();
  @NotNull ModPositioningNamingFamily<? extends SqliteVirtualTableColumn> getColumns();
  @Nullable SqliteModule getModule();
  @Nullable BasicReference getModuleRef();
  void setModuleRef(BasicReference ref);
  @Nullable SqliteSchema getParent();
}
