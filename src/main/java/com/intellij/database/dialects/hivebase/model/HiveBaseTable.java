/*
 * The storage settings of a Hive or Spark table, each kept under its own property id. Bucket
 * count, input and output drivers and formats, SerDe class, location and SerDe properties are all
 * read and written here. Everything except the bucket count and the SerDe property list is a
 * nullable String, and the general table properties come from HiveBaseElementWithProperties.
 */
package com.intellij.database.dialects.hivebase.model;

import com.intellij.database.model.NameValue;
import com.intellij.database.model.basic.BasicModTable;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/** A Hive or Spark table with its storage: buckets, input and output formats, SerDe and location. */
public interface HiveBaseTable extends BasicModTable, HiveBaseElementWithProperties {
  /**
   * These are interface constants, so static and final. LOCATION here is a separate constant from
   * HiveBaseSchema.LOCATION, although both are created from the name "Location".
   */
  BasicMetaPropertyId<Integer> BUCKETS_NUM = BasicMetaPropertyId.create("BucketsNum");
  BasicMetaPropertyId<String> INPUT_DRIVER = BasicMetaPropertyId.create("InputDriver");
  BasicMetaPropertyId<String> INPUT_FORMAT = BasicMetaPropertyId.create("InputFormat");
  BasicMetaPropertyId<String> LOCATION = BasicMetaPropertyId.create("Location");
  BasicMetaPropertyId<String> OUTPUT_DRIVER = BasicMetaPropertyId.create("OutputDriver");
  BasicMetaPropertyId<String> OUTPUT_FORMAT = BasicMetaPropertyId.create("OutputFormat");
  BasicMetaPropertyId<String> ROW_FORMAT_SERDE = BasicMetaPropertyId.create("RowFormatSerde");
  BasicMetaPropertyId<List<NameValue>> SERDE_PROPERTIES = BasicMetaPropertyId.create("SerdeProperties");
  /**
   * A primitive int, so unlike the String settings below this count has no null value.
   */
  int getBucketsNum();
  void setBucketsNum(int bucketsNum);
  @Nullable String getInputDriver();
  void setInputDriver(@Nullable String inputDriver);
  @Nullable String getInputFormat();
  void setInputFormat(@Nullable String inputFormat);
  @Nullable String getLocation();
  void setLocation(@Nullable String location);
  @Nullable String getOutputDriver();
  void setOutputDriver(@Nullable String outputDriver);
  @Nullable String getOutputFormat();
  void setOutputFormat(@Nullable String outputFormat);
  @Nullable String getRowFormatSerde();
  void setRowFormatSerde(@Nullable String rowFormatSerde);
  @NotNull List<NameValue> getSerdeProperties();
  /**
   * This follows the same pattern as the general properties: a setter taking a list that may be
   * null, a varargs setter, and a getter declared non-null.
   */
  void setSerdeProperties(@Nullable List<NameValue> serdeProperties);
  void setSerdeProperties(NameValue... serdeProperties);
}
