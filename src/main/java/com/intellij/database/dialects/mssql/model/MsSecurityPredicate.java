/*
 * One predicate of a security policy: its definition text, an operation type, a predicate type,
 * and a target table given by a schema name and a table name. Every property is nullable, and each
 * has a property id, a getter and a setter.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.dialects.mssql.model.properties.MsSecurityPredicateOperationType;
import com.intellij.database.dialects.mssql.model.properties.MsSecurityPredicateType;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface MsSecurityPredicate extends BasicModNamedElement, BasicModIdentifiedElement {
  /**
   * The target table is named by two plain strings, not by a reference to a table element.
   */
  BasicMetaPropertyId<String> TARGET_TABLE_NAME = BasicMetaPropertyId.create("TargetTableName");
  BasicMetaPropertyId<String> TARGET_SCHEMA_NAME = BasicMetaPropertyId.create("TargetSchemaName");
  BasicMetaPropertyId<MsSecurityPredicateType> PREDICATE_TYPE = BasicMetaPropertyId.create("PredicateType");
  BasicMetaPropertyId<MsSecurityPredicateOperationType> OPERATION_TYPE = BasicMetaPropertyId.create("OperationType");
  BasicMetaPropertyId<String> DEFINITION = BasicMetaPropertyId.create("Definition");
  @Nullable String getDefinition();
  void setDefinition(String definition);
  /**
   * Both enum-typed getters may return null, so callers must handle a type that is unset.
   */
  @Nullable MsSecurityPredicateOperationType getOperationType();
  void setOperationType(MsSecurityPredicateOperationType operationType);
  @Nullable MsSecurityPolicy getParent();
  @Nullable MsSecurityPredicateType getPredicateType();
  void setPredicateType(MsSecurityPredicateType predicateType);
  @Nullable String getTargetSchemaName();
  void setTargetSchemaName(String targetSchemaName);
  @Nullable String getTargetTableName();
  void setTargetTableName(String targetTableName);
  /**
   * Returns getParent unchanged; it is null when the predicate has no parent policy.
   */
  default @Nullable MsSecurityPolicy getSecurityPolicy() {
    return getParent();
  }
}
