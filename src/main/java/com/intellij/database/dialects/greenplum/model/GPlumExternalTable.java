/*
 * Models a Greenplum external table, a kind of GPlumTable kept in a schema. Besides checks,
 * columns, rules and triggers, it holds its external settings: command, encoding, exec location,
 * format and format options, locations, reject limit and its type, and the writable flag. Each
 * setting is paired with a BasicMetaPropertyId constant. The schema retriever reads external
 * tables in one step and sets their distribution keys in a later one.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableRejectLimitType;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public interface GPlumExternalTable extends GPlumTable, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  /**
   * Each id's type argument matches its accessor; for example, LOCATIONS is a List<String> like
   * getLocations.
   */
  BasicMetaPropertyId<String> COMMAND = BasicMetaPropertyId.create("Command");
  BasicMetaPropertyId<String> ENCODING = BasicMetaPropertyId.create("Encoding");
  BasicMetaPropertyId<String> EXEC_LOCATION = BasicMetaPropertyId.create("ExecLocation");
  BasicMetaPropertyId<GPlumExternalTableFormat> FORMAT = BasicMetaPropertyId.create("Format");
  BasicMetaPropertyId<String> FORMAT_OPTIONS = BasicMetaPropertyId.create("FormatOptions");
  BasicMetaPropertyId<List<String>> LOCATIONS = BasicMetaPropertyId.create("Locations");
  /**
   * The id holds a boxed Integer while getRejectLimit returns a primitive int, so that getter
   * never yields null.
   */
  BasicMetaPropertyId<Integer> REJECT_LIMIT = BasicMetaPropertyId.create("RejectLimit");
  BasicMetaPropertyId<GPlumExternalTableRejectLimitType> REJECT_LIMIT_TYPE = BasicMetaPropertyId.create("RejectLimitType");
  BasicMetaPropertyId<Boolean> WRITABLE = BasicMetaPropertyId.create("Writable");
  @Nullable GPlumSchema getParent();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends GPlumExternalTableColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers();
  void setAncestorIds(Long... ancestorIds);
  @Nullable String getCommand();
  void setCommand(@Nullable String command);
  /**
   * Set by the distribution-key step that runs after external tables are read, with one Integer
   * entry per key.
   */
  void setDistributionKeys(Integer... keys);
  @Nullable String getEncoding();
  void setEncoding(@Nullable String encoding);
  @Nullable String getExecLocation();
  void setExecLocation(@Nullable String execLocation);
  @NotNull GPlumExternalTableFormat getFormat();
  void setFormat(@NotNull GPlumExternalTableFormat format);
  @Nullable String getFormatOptions();
  void setFormatOptions(@Nullable String formatOptions);
  @NotNull List<String> getLocations();
  void setLocations(List<String> locations);
  void setLocations(String... locations);
  void setOptions(String... options);
  int getRejectLimit();
  void setRejectLimit(int rejectLimit);
  @NotNull GPlumExternalTableRejectLimitType getRejectLimitType();
  void setRejectLimitType(@NotNull GPlumExternalTableRejectLimitType rejectLimitType);
  boolean isWritable();
  void setWritable(boolean writable);
  @Nullable GPlumRole getOwner();
  @Override
  default @Nullable GPlumSchema getSchema() {
    return getParent();
  }
}
