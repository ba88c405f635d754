/*
 * Converts Greenplum property values to and from text. A partition tree becomes one from:to item
 * per edge, in edge order, in the generic list-of-string format, and is read back the same way.
 * The three enums are read back from their constant names.
 */
package com.intellij.database.dialects.greenplum.model.properties;

import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** Writes and reads the Greenplum property values. */
public final class GPlumPropertyConverter {
  private GPlumPropertyConverter() {
  }

  /** The edges as a list of {@code from:to}. */
  public static @NotNull String export(@NotNull GPlumPartitionTree tree) {
    List<String> texts = new ArrayList<>();
    for (long[] e : tree.getEdges()) texts.add(e[0] + ":" + e[1]);
    return PropertyConverter.exportListOfString(texts);
  }

  public static @NotNull GPlumPartitionTree importGPlumPartitionTree(@NotNull String text) {
    GPlumPartitionTree tree = new GPlumPartitionTree();
    if (text.isEmpty()) return tree;
    for (String item : PropertyConverter.importListOfString(text)) {
      int colon = item.indexOf(':');
      // Each item splits at its first colon: "5:7" gives colon 1 and the edge (5, 7), so an
      // exported tree reads back with equal edges in the same order.
      tree.addEdge(Long.parseLong(item.substring(0, colon)), Long.parseLong(item.substring(colon + 1)));
    }
    return tree;
  }

  /**
   * valueOf takes the constant name, such as CSV, not getName's lower case or the catalog letter.
   * It throws IllegalArgumentException where ofMarker or ofSymbol would fall back to a default.
   */
  public static @NotNull GPlumExternalTableFormat importGPlumExternalTableFormat(@NotNull String text) {
    return GPlumExternalTableFormat.valueOf(text);
  }

  public static @NotNull GPlumExternalTableRejectLimitType importGPlumExternalTableRejectLimitType(@NotNull String text) {
    return GPlumExternalTableRejectLimitType.valueOf(text);
  }

  public static @NotNull GPlumPartitionKind importGPlumPartitionKind(@NotNull String text) {
    return GPlumPartitionKind.valueOf(text);
  }
}
