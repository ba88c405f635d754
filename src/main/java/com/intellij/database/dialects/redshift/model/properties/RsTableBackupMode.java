package com.intellij.database.dialects.redshift.model.properties;

/** Whether a table is included in automated and manual snapshots (BACKUP YES or NO). */
public enum RsTableBackupMode {
  /**
   * Read back by constant name through RsPropertyConverter, so renaming a constant breaks import.
   */
  ON,
  OFF
}
