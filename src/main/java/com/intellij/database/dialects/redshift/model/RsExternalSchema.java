/*
 * Declares an external schema of a Redshift database: a schema-like catalog object with an owner
 * that holds a family of external tables. It stores connection facts as properties: database name,
 * IAM role, port, region, URI and an integer schema kind. Each property has an id constant here
 * and a getter and setter pair, and the database is reached through the parent.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeSchema;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RsExternalSchema extends PgBaseLikeSchema, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  BasicMetaPropertyId<String> DATABASE_NAME = BasicMetaPropertyId.create("DatabaseName");
  BasicMetaPropertyId<String> IAM_ROLE = BasicMetaPropertyId.create("IamRole");
  /**
   * The port is held as text, not as a number, so no parsing or range check happens in the model.
   */
  BasicMetaPropertyId<String> PORT = BasicMetaPropertyId.create("Port");
  BasicMetaPropertyId<String> REGION = BasicMetaPropertyId.create("Region");
  /**
   * The only property of this schema that is not a String: the kind is an int, and its getter
   * returns a plain int that cannot be null.
   */
  BasicMetaPropertyId<Integer> SCHEMA_KIND = BasicMetaPropertyId.create("SchemaKind");
  BasicMetaPropertyId<String> URI = BasicMetaPropertyId.create("Uri");
  @Nullable RsDatabase getParent();
  @Nullable RsExternalSchema getSchema();
  @NotNull ModNamingIdentifyingFamily<? extends RsExternalTable> getExternalTables();
  @Nullable String getDatabaseName();
  void setDatabaseName(@Nullable String databaseName);
  @Nullable String getIamRole();
  void setIamRole(@Nullable String iamRole);
  @Nullable String getPort();
  void setPort(@Nullable String port);
  @Nullable String getRegion();
  void setRegion(@Nullable String region);
  int getSchemaKind();
  void setSchemaKind(int schemaKind);
  @Nullable String getUri();
  void setUri(@Nullable String uri);
  @Override
  default @Nullable RsDatabase getDatabase() {
    return getParent();
  }
}
