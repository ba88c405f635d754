package com.intellij.database.dialects.redshift.model.properties;

import org.jetbrains.annotations.NotNull;

/** The file format of an external table's data (STORED AS), UNKNOWN when not known. */
public enum RsExternalTableStorageType {
  UNKNOWN,
  PARQUET,
  TEXTFILE,
  SEQUENCEFILE,
  RCFILE,
  ORC,
  AVRO;

  /** The format as STORED AS writes it. */
  public @NotNull String getSqlDefinition() {
    // The constant names are the STORED AS keywords, so renaming a constant changes the SQL that
    // is written.
    return name();
  }
}
