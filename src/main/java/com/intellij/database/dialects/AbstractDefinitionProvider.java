package com.intellij.database.dialects;

import com.intellij.database.dataSource.DatabaseConnectionCore;
import com.intellij.database.model.DasObject;
import com.intellij.util.PairConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the source text of database objects from the database itself (its catalogs or its DDL
 * functions), for the kinds the DBMS keeps a source of.
 */
public abstract class AbstractDefinitionProvider {
  /** Whether this DBMS gives a source for the object. */
  public abstract boolean isSupported(@NotNull DasObject object);

  /**
   * Gives each object (of the supported ones) and what was read for it to the consumer: its
   * source text, null when the database has none, or the error that reading it met.
   */
  protected abstract void fetchSources(@NotNull Iterable<? extends DasObject> objects,
                                       @NotNull DatabaseConnectionCore connection,
                                       @NotNull PairConsumer<DasObject, Object> consumer) throws Exception;

  /** The sources of the supported objects among the given ones, in the order read. */
  public @NotNull Map<DasObject, Object> getSources(@NotNull Iterable<? extends DasObject> objects,
                                                   @NotNull DatabaseConnectionCore connection) throws Exception {
    // Unsupported objects are dropped before fetching, so they are absent from the result rather
    // than mapped to null.
    List<DasObject> supported = new ArrayList<>();
    for (DasObject object : objects) {
      if (isSupported(object)) supported.add(object);
    }
    // LinkedHashMap keeps the order in which the consumer reports. A value is null for no source,
    // or the error met.
    Map<DasObject, Object> result = new LinkedHashMap<>();
    // When nothing is supported, nothing is fetched and an empty map comes back without touching
    // the connection. An object reported twice keeps its first position but takes the last value.
    if (!supported.isEmpty()) fetchSources(supported, connection, result::put);
    return result;
  }
}
