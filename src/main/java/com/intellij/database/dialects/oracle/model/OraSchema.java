/*
 * Describes an Oracle schema of the model: a child of an OraRoot that holds families of clusters,
 * collection types, database links, materialized views, object types, packages, routines,
 * sequences, synonyms, tables and views. Besides the families, it keeps two long hashes and three
 * introspection timestamps, each with a BasicMetaPropertyId constant and a getter and setter of
 * the matching name. Database links sit in a naming family, while every other family here is both
 * naming and identifying.
 */
package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;

/** An Oracle schema. */
public interface OraSchema extends BasicModSchema, OraCatalogObject {
  BasicMetaPropertyId<Long> COMMENTS_HASH = BasicMetaPropertyId.create("CommentsHash");
  BasicMetaPropertyId<Long> DB_LINKS_HASH = BasicMetaPropertyId.create("DbLinksHash");
  BasicMetaPropertyId<Date> INTROSPECTIONL1_TIMESTAMP = BasicMetaPropertyId.create("IntrospectionL1Timestamp");
  BasicMetaPropertyId<Date> INTROSPECTIONL2_TIMESTAMP = BasicMetaPropertyId.create("IntrospectionL2Timestamp");
  BasicMetaPropertyId<Date> INTROSPECTIONL3_TIMESTAMP = BasicMetaPropertyId.create("IntrospectionL3Timestamp");
  @NotNull ModNamingIdentifyingFamily<? extends OraCluster> getClusters();
  @NotNull ModNamingIdentifyingFamily<? extends OraCollectionType> getCollectionTypes();
  long getCommentsHash();
  @NotNull ModNamingFamily<? extends OraDbLink> getDbLinks();
  long getDbLinksHash();
  @Nullable Date getIntrospectionL1Timestamp();
  @Nullable Date getIntrospectionL2Timestamp();
  @Nullable Date getIntrospectionL3Timestamp();
  @NotNull ModNamingIdentifyingFamily<? extends OraMatView> getMatViews();
  @NotNull ModNamingIdentifyingFamily<? extends OraObjectType> getObjectTypes();
  @NotNull ModNamingIdentifyingFamily<? extends OraPackage> getPackages();
  @Nullable OraRoot getParent();
  /**
   * A schema with no parent has no root either, since the root is the parent itself.
   */
  default @Nullable OraRoot getRoot() {
    return getParent();
  }
  @NotNull ModNamingIdentifyingFamily<? extends OraSingleRoutine> getRoutines();
  @NotNull ModNamingIdentifyingFamily<? extends OraSequence> getSequences();
  @NotNull ModNamingIdentifyingFamily<? extends OraSynonym> getSynonyms();
  /**
   * OraSequence.getHostTableColumn scans the columns of these tables for a default that calls a
   * sequence's nextval.
   */
  @NotNull ModNamingIdentifyingFamily<? extends OraTable> getTables();
  @NotNull ModNamingIdentifyingFamily<? extends OraView> getViews();
  void setCommentsHash(long commentsHash);
  void setDbLinksHash(long dbLinksHash);
  void setIntrospectionL1Timestamp(Date introspectionL1Timestamp);
  void setIntrospectionL2Timestamp(Date introspectionL2Timestamp);
  void setIntrospectionL3Timestamp(Date introspectionL3Timestamp);
}
