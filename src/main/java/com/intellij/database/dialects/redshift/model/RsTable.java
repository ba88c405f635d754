/*
 * Models a Redshift table in a schema: its ordered columns, keys and foreign keys, plus two
 * table-level settings, backup mode and distribution style. Both settings have non-null enum
 * getters and setters, and each also has a meta-property id created from its name.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.redshift.model.properties.RsTableBackupMode;
import com.intellij.database.dialects.redshift.model.properties.RsTableDistStyle;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RsTable extends BasicModTable, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  /**
   * The id's name, BackupMode, is the getter's name without get; DistStyle below follows the same
   * pattern.
   */
  BasicMetaPropertyId<RsTableBackupMode> BACKUP_MODE = BasicMetaPropertyId.create("BackupMode");
  BasicMetaPropertyId<RsTableDistStyle> DIST_STYLE = BasicMetaPropertyId.create("DistStyle");
  @Nullable RsSchema getParent();
  @NotNull ModPositioningNamingFamily<? extends RsTableColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends RsForeignKey> getForeignKeys();
  @NotNull ModNamingIdentifyingFamily<? extends RsKey> getKeys();
  @NotNull RsTableBackupMode getBackupMode();
  /**
   * Declared not-null, so the mode is ON or OFF, with no null for unknown.
   */
  void setBackupMode(@NotNull RsTableBackupMode backupMode);
  @NotNull RsTableDistStyle getDistStyle();
  void setDistStyle(@NotNull RsTableDistStyle distStyle);
  /**
   * The schema is the parent itself.
   */
  @Override
  default @Nullable RsSchema getSchema() {
    return getParent();
  }
}
