/*
 * Models an index on a stored table, either a local table or a materialized view, since both
 * extend GPlumLikeStoredTable. It also carries the index's access method, its tablespace, and
 * arrays of class, collation and included-column data.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
import com.intellij.database.model.basic.BasicModIdentifiedElement;

import org.jetbrains.annotations.Nullable;

public interface GPlumIndex extends PgGPlumBaseIndex, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable GPlumLikeStoredTable getParent();
  @Nullable GPlumSchema getSchema();
  /**
   * Class and collation data each have an id setter and a name setter, both taking varargs.
   */
  void setClassIds(Long... classIds);
  void setClassNames(String... classNames);
  void setCollationIds(Long... collationIds);
  void setCollationNames(String... collationNames);
  void setIncludedColNames(String... includedColNames);
  @Nullable GPlumAccessMethod getAccessMethod();
  @Nullable GPlumTablespace getTablespace();
  default @Nullable GPlumLikeStoredTable getTable() {
    return getParent();
  }
}
