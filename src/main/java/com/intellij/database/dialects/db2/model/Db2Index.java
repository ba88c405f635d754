/*
 * An index of a Db2 table. Beyond the basic index it adds column expressions, a schema name, a
 * column view name and XML index settings: data type, hashing flag, pattern and type mode. Each
 * value has a BasicMetaPropertyId constant keyed by its property name.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2IndexXmlTypeModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface Db2Index extends BasicModIndex {
  /**
   * Column expressions are annotated not null on read and can be set from a list or as varargs.
   */
  BasicMetaPropertyId<List<String>> COL_EXPRESSIONS = BasicMetaPropertyId.create("ColExpressions");
  BasicMetaPropertyId<String> COL_VIEW_NAME = BasicMetaPropertyId.create("ColViewName");
  /**
   * The schema name is kept as a plain string, apart from getSchema, which returns the model
   * schema.
   */
  BasicMetaPropertyId<String> SCHEMA_NAME = BasicMetaPropertyId.create("SchemaName");
  BasicMetaPropertyId<DataType> XML_DATA_TYPE = BasicMetaPropertyId.create("XmlDataType");
  BasicMetaPropertyId<Boolean> XML_DATA_TYPE_HASHED = BasicMetaPropertyId.create("XmlDataTypeHashed");
  BasicMetaPropertyId<String> XML_PATTERN = BasicMetaPropertyId.create("XmlPattern");
  BasicMetaPropertyId<Db2IndexXmlTypeModel> XML_TYPE_MODE = BasicMetaPropertyId.create("XmlTypeMode");
  @NotNull List<String> getColExpressions();
  @Nullable String getColViewName();
  @Nullable Db2Table getParent();
  @Nullable Db2Schema getSchema();
  @Nullable String getSchemaName();
  default @Nullable Db2Table getTable() {
    return getParent();
  }
  /**
   * The XML data type is annotated not null, while the XML pattern and type mode may be null.
   */
  @NotNull DataType getXmlDataType();
  @Nullable String getXmlPattern();
  @Nullable Db2IndexXmlTypeModel getXmlTypeMode();
  boolean isXmlDataTypeHashed();
  void setColExpressions(List<String> colExpressions);
  void setColExpressions(String... colExpressions);
  void setColViewName(String colViewName);
  void setSchemaName(String schemaName);
  void setXmlDataType(DataType xmlDataType);
  void setXmlDataTypeHashed(boolean xmlDataTypeHashed);
  void setXmlPattern(String xmlPattern);
  void setXmlTypeMode(Db2IndexXmlTypeModel xmlTypeMode);
}
