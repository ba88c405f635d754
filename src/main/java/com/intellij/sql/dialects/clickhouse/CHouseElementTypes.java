package com.intellij.sql.dialects.clickhouse;

import com.intellij.sql.psi.SqlReferenceElementType;

/** The ClickHouse element types, in groups. */
public interface CHouseElementTypes {
  /** The references to ClickHouse's own kinds of objects. */
  interface Extra {
    SqlReferenceElementType CH_CLUSTER_REFERENCE = CHouseElementFactory.reference("CH_CLUSTER_REFERENCE");
    SqlReferenceElementType CH_DICTIONARY_REFERENCE = CHouseElementFactory.reference("CH_DICTIONARY_REFERENCE");
    SqlReferenceElementType CH_FORMAT_REFERENCE = CHouseElementFactory.reference("CH_FORMAT_REFERENCE");
    SqlReferenceElementType CH_QUOTA_REFERENCE = CHouseElementFactory.reference("CH_QUOTA_REFERENCE");
    SqlReferenceElementType CH_ROW_POLICY_REFERENCE = CHouseElementFactory.reference("CH_ROW_POLICY_REFERENCE");
    SqlReferenceElementType CH_SETTINGS_PROFILE_REFERENCE = CHouseElementFactory.reference("CH_SETTINGS_PROFILE_REFERENCE");
    SqlReferenceElementType CH_TABLE_ENGINE_REFERENCE = CHouseElementFactory.reference("CH_TABLE_ENGINE_REFERENCE");
    SqlReferenceElementType CH_DATABASE_ENGINE_REFERENCE = CHouseElementFactory.reference("CH_DATABASE_ENGINE_REFERENCE");
  }
}
