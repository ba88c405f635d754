/*
 * Holds the ClickHouse reference node types and the object kinds some of them name. Each reference
 * type comes from CHouseElementFactory.reference under its own name. Four of them also pass a
 * kind: three from Kinds below, and the index type's from the shared SqlDbElementType. The other
 * six pass only a name. CHouseGeneratedParser's cluster_ref parses a cluster name as
 * CH_CLUSTER_REFERENCE, or else as a plain string.
 */
package com.intellij.sql.dialects.clickhouse;

import com.intellij.database.model.ObjectKind;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlReferenceElementType;

/** The ClickHouse element types, in groups. */
public interface CHouseElementTypes {
  /** The references to ClickHouse's own kinds of objects. */
  interface Extra {
    SqlReferenceElementType CH_CLUSTER_REFERENCE = CHouseElementFactory.reference("CH_CLUSTER_REFERENCE");
    /**
     * Reading Kinds.DICTIONARY here initializes Kinds first, so the kind exists before this
     * reference is built.
     */
    SqlReferenceElementType CH_DICTIONARY_REFERENCE = CHouseElementFactory.reference("CH_DICTIONARY_REFERENCE", Kinds.DICTIONARY);
    SqlReferenceElementType CH_FORMAT_REFERENCE = CHouseElementFactory.reference("CH_FORMAT_REFERENCE");
    SqlReferenceElementType CH_QUOTA_REFERENCE = CHouseElementFactory.reference("CH_QUOTA_REFERENCE");
    SqlReferenceElementType CH_ROW_POLICY_REFERENCE = CHouseElementFactory.reference("CH_ROW_POLICY_REFERENCE");
    SqlReferenceElementType CH_SETTINGS_PROFILE_REFERENCE = CHouseElementFactory.reference("CH_SETTINGS_PROFILE_REFERENCE");
    SqlReferenceElementType CH_TABLE_ENGINE_REFERENCE = CHouseElementFactory.reference("CH_TABLE_ENGINE_REFERENCE", Kinds.TABLE_ENGINE);
    SqlReferenceElementType CH_DATABASE_ENGINE_REFERENCE = CHouseElementFactory.reference("CH_DATABASE_ENGINE_REFERENCE", Kinds.DATABASE_ENGINE);
    SqlReferenceElementType CH_CODEC_REFERENCE = CHouseElementFactory.reference("CH_CODEC_REFERENCE", Kinds.CODEC);
    SqlReferenceElementType CH_INDEX_TYPE_REFERENCE = CHouseElementFactory.reference("CH_INDEX_TYPE_REFERENCE", SqlDbElementType.INDEXTYPE);
  }

  /** ClickHouse's own kinds of objects that its references name. */
  interface Kinds {
    /**
     * Each kind is made once here from its display name, and the references above share these same
     * instances.
     */
    ObjectKind TABLE_ENGINE = new ObjectKind("table engine");
    ObjectKind DATABASE_ENGINE = new ObjectKind("database engine");
    ObjectKind CODEC = new ObjectKind("codec");
    ObjectKind DICTIONARY = new ObjectKind("dictionary");
  }
}
