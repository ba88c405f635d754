/*
 * A table of a MariaDB schema that owns checks, columns, foreign keys, indices, keys, partitions,
 * periods and triggers, and may carry a collation. Columns and partitions are in positioning
 * families, the others in naming families.
 */
package com.intellij.database.dialects.maria.model;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseTable;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MariaTable extends MysqlBaseTable {
  @NotNull ModNamingFamily<? extends MariaCheck> getChecks();
  @Nullable MariaCollation getCollation();
  @NotNull ModPositioningNamingFamily<? extends MariaTableColumn> getColumns();
  @NotNull ModNamingFamily<? extends MariaForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends MariaIndex> getIndices();
  @NotNull ModNamingFamily<? extends MariaKey> getKeys();
  @Nullable MariaSchema getParent();
  @NotNull ModPositioningNamingFamily<? extends MariaPartition> getPartitions();
  @NotNull ModNamingFamily<? extends MariaPeriod> getPeriods();
  @NotNull ModNamingFamily<? extends MariaTrigger> getTriggers();
  @Override
  default @Nullable MariaSchema getSchema() {
    return getParent();
  }
}
