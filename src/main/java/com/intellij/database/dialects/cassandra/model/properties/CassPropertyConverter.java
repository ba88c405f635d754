/*
 * Export and import mirror each other by nesting PropertyConverter's string-list format in two
 * levels: each key column or map entry becomes a two-item inner list, and those inner strings form
 * the outer list. Enum values go out by their constant name and come back through valueOf. Every
 * import passes through the shared pairs helper, which splits both levels and insists on two parts
 * per item. Maps are rebuilt in text order.
 */
package com.intellij.database.dialects.cassandra.model.properties;

import com.intellij.database.dialects.cassandra.model.defaults.CassSchemaPropertyKind;
import com.intellij.database.dialects.cassandra.model.defaults.CassTablePropertyKind;
import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Text forms of the Cassandra model properties: a key column as the list of its name and order
 * (empty for a partition column), an option map as the list of its entries, each the list of the
 * option's name and value; the items then joined as a list.
 */
public final class CassPropertyConverter {
  private CassPropertyConverter() {
  }

  public static @NotNull String exportListOfCassKeyColumn(@NotNull List<CassKeyColumn> columns) {
    List<String> items = new ArrayList<>();
    for (CassKeyColumn column : columns) {
      CassKeyColumn.Companion.ClusteringOrder order = column.getClusteringOrder();
      // A partition column's null order is written as an empty second item, so every column still
      // yields the two items that pairs demands on import.
      items.add(PropertyConverter.exportListOfString(List.of(column.getName(), order == null ? "" : order.name())));
    }
    return PropertyConverter.exportListOfString(items);
  }

  public static @NotNull List<CassKeyColumn> importListOfCassKeyColumn(@NotNull String text) {
    List<CassKeyColumn> columns = new ArrayList<>();
    for (List<String> parts : pairs(text)) {
      String order = parts.get(1);
      // An empty second item turns back into a null order. Any other text must be exactly ASC or
      // DESC, or valueOf throws IllegalArgumentException.
      columns.add(new CassKeyColumn(parts.get(0), order.isEmpty() ? null : CassKeyColumn.Companion.ClusteringOrder.valueOf(order)));
    }
    return columns;
  }

  public static @NotNull String exportMapOfCassSchemaPropertyKindString(@NotNull Map<CassSchemaPropertyKind, String> map) {
    return exportMap(map);
  }

  public static @NotNull Map<CassSchemaPropertyKind, String> importMapOfCassSchemaPropertyKindString(@NotNull String text) {
    // LinkedHashMap keeps the options in text order. A repeated option name keeps its last value,
    // and an unknown name throws from valueOf.
    Map<CassSchemaPropertyKind, String> map = new LinkedHashMap<>();
    for (List<String> parts : pairs(text)) map.put(CassSchemaPropertyKind.valueOf(parts.get(0)), parts.get(1));
    return map;
  }

  public static @NotNull String exportMapOfCassTablePropertyKindString(@NotNull Map<CassTablePropertyKind, String> map) {
    return exportMap(map);
  }

  public static @NotNull Map<CassTablePropertyKind, String> importMapOfCassTablePropertyKindString(@NotNull String text) {
    // Same as the schema map: text order is kept, the last duplicate wins and unknown names throw.
    Map<CassTablePropertyKind, String> map = new LinkedHashMap<>();
    for (List<String> parts : pairs(text)) map.put(CassTablePropertyKind.valueOf(parts.get(0)), parts.get(1));
    return map;
  }

  /**
   * Keys are written by their enum constant name, which matches the valueOf lookup on import.
   * Values go in unchanged, in the map's iteration order.
   */
  private static @NotNull String exportMap(@NotNull Map<? extends Enum<?>, String> map) {
    List<String> items = new ArrayList<>();
    for (Map.Entry<? extends Enum<?>, String> e : map.entrySet()) {
      items.add(PropertyConverter.exportListOfString(List.of(e.getKey().name(), e.getValue())));
    }
    return PropertyConverter.exportListOfString(items);
  }

  private static @NotNull List<List<String>> pairs(@NotNull String text) {
    List<List<String>> pairs = new ArrayList<>();
    // Empty text means no items and returns without parsing.
    if (text.isEmpty()) return pairs;
    for (String item : PropertyConverter.importListOfString(text)) {
      List<String> parts = PropertyConverter.importListOfString(item);
      // One item that does not split into exactly two parts aborts the whole import, and the
      // message names that item.
      if (parts.size() != 2) throw new IllegalArgumentException("not a pair: " + item);
      pairs.add(parts);
    }
    return pairs;
  }
}
