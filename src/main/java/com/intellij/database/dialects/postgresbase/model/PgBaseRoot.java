/*
 * Model root of a PostgreSQL-based source: the server's date input style, a map from strings to
 * time zones and an introspection state number, each kept under a meta id.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.dialects.postgresbase.model.properties.PgDateInputStyle;
import com.intellij.database.dialects.postgresbase.model.properties.PgTimeZone;
import com.intellij.database.model.basic.BasicModRoot;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public interface PgBaseRoot extends BasicModRoot {
  BasicMetaPropertyId<PgDateInputStyle> DATE_STYLE = BasicMetaPropertyId.create("DateStyle");
  BasicMetaPropertyId<Long> INTROSPECTION_STATE_NUMBER = BasicMetaPropertyId.create("IntrospectionStateNumber");
  BasicMetaPropertyId<Map<String, PgTimeZone>> TIME_ZONES = BasicMetaPropertyId.create("TimeZones");
  @Nullable PgDateInputStyle getDateStyle();
  long getIntrospectionStateNumber();
  /**
   * The time-zone map getter is declared non-null while its setter accepts null, and the date
   * style may be null on both sides.
   */
  @NotNull Map<String, PgTimeZone> getTimeZones();
  void setDateStyle(@Nullable PgDateInputStyle dateStyle);
  void setIntrospectionStateNumber(long introspectionStateNumber);
  void setTimeZones(@Nullable Map<String,PgTimeZone> timeZones);
}
