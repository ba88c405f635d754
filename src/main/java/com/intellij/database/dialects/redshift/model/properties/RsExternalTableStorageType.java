package com.intellij.database.dialects.redshift.model.properties;

/** The file format of an external table's data (STORED AS), UNKNOWN when not known. */
public enum RsExternalTableStorageType {
  UNKNOWN,
  PARQUET,
  TEXTFILE,
  SEQUENCEFILE,
  RCFILE,
  ORC,
  AVRO
}
