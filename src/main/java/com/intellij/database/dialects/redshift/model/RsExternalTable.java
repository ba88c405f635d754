/*
 * Declares a table of a Redshift external schema that keeps its columns in a positioning family.
 * It stores the table's storage description as properties: location, input and output formats,
 * serialization library, two string lists of properties and a storage type. Each property has an
 * id constant and accessors; the schema is the parent.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.redshift.model.properties.RsExternalTableStorageType;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface RsExternalTable extends BasicModTable, BasicModIdentifiedElement {
  BasicMetaPropertyId<String> INPUT_FORMAT = BasicMetaPropertyId.create("InputFormat");
  BasicMetaPropertyId<String> LOCATION = BasicMetaPropertyId.create("Location");
  BasicMetaPropertyId<String> OUTPUT_FORMAT = BasicMetaPropertyId.create("OutputFormat");
  BasicMetaPropertyId<List<String>> PROPS = BasicMetaPropertyId.create("Props");
  BasicMetaPropertyId<List<String>> SERDE_PROPERTIES = BasicMetaPropertyId.create("SerdeProperties");
  BasicMetaPropertyId<String> SERIALIZATION_LIB = BasicMetaPropertyId.create("SerializationLib");
  /**
   * The only property here whose getter and setter are both declared not null, so it cannot be
   * cleared the way the string properties can.
   */
  BasicMetaPropertyId<RsExternalTableStorageType> STORAGE_TYPE = BasicMetaPropertyId.create("StorageType");
  @Nullable RsExternalSchema getParent();
  @NotNull ModPositioningNamingFamily<? extends RsExternalTableColumn> getColumns();
  @Nullable String getInputFormat();
  void setInputFormat(@Nullable String inputFormat);
  @Nullable String getLocation();
  void setLocation(@Nullable String location);
  @Nullable String getOutputFormat();
  void setOutputFormat(@Nullable String outputFormat);
  @NotNull List<String> getProps();
  /**
   * The two list properties each have two setters, one taking a List and one taking varargs; both
   * getters are declared never to return null.
   */
  void setProps(List<String> props);
  /**
   * The varargs form lets callers write setProps("a", "b") without building a list.
   */
  void setProps(String... props);
  @NotNull List<String> getSerdeProperties();
  void setSerdeProperties(List<String> serdeProperties);
  /**
   * Varargs counterpart of the List setter above.
   */
  void setSerdeProperties(String... serdeProperties);
  @Nullable String getSerializationLib();
  void setSerializationLib(@Nullable String serializationLib);
  @NotNull RsExternalTableStorageType getStorageType();
  void setStorageType(@NotNull RsExternalTableStorageType storageType);
  @Override
  default @Nullable RsExternalSchema getSchema() {
    return getParent();
  }
}
