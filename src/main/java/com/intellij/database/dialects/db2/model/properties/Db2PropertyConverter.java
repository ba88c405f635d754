/*
 * Turns text that the Db2 model exported back into property values. Each enum importer maps the
 * exact constant name through valueOf. The grants importer splits a list and rebuilds each
 * Db2ObjectGrant from its six-part text.
 */
package com.intellij.database.dialects.db2.model.properties;

import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** Reads the Db2 property values that the Db2 model exports by name. */
public final class Db2PropertyConverter {
  /**
   * Private, so the class is used only through its static methods.
   */
  private Db2PropertyConverter() {
  }

  /**
   * valueOf needs the exact, case-sensitive constant name, so "YES" works but "yes" throws
   * IllegalArgumentException; every enum importer below behaves the same way.
   */
  public static @NotNull Db2CommitOnReturnPolicy importDb2CommitOnReturnPolicy(@NotNull String text) {
    return Db2CommitOnReturnPolicy.valueOf(text);
  }

  public static @NotNull Db2DataTypeSubKind importDb2DataTypeSubKind(@NotNull String text) {
    return Db2DataTypeSubKind.valueOf(text);
  }

  public static @NotNull Db2GeneratedColumnKind importDb2GeneratedColumnKind(@NotNull String text) {
    return Db2GeneratedColumnKind.valueOf(text);
  }

  public static @NotNull Db2IndexXmlTypeModel importDb2IndexXmlTypeModel(@NotNull String text) {
    return Db2IndexXmlTypeModel.valueOf(text);
  }

  public static @NotNull Db2NullInputAction importDb2NullInputAction(@NotNull String text) {
    return Db2NullInputAction.valueOf(text);
  }

  public static @NotNull Db2ParameterStyle importDb2ParameterStyle(@NotNull String text) {
    return Db2ParameterStyle.valueOf(text);
  }

  public static @NotNull Db2PartitionMode importDb2PartitionMode(@NotNull String text) {
    return Db2PartitionMode.valueOf(text);
  }

  public static @NotNull Db2ProgramType importDb2ProgramType(@NotNull String text) {
    return Db2ProgramType.valueOf(text);
  }

  public static @NotNull Db2SavepointLevel importDb2SavepointLevel(@NotNull String text) {
    return Db2SavepointLevel.valueOf(text);
  }

  public static @NotNull Db2TableClustering importDb2TableClustering(@NotNull String text) {
    return Db2TableClustering.valueOf(text);
  }

  /** Reads what {@code PropertyConverter.export(Grants)} wrote for Db2 object grants. */
  public static @NotNull Grants<Db2ObjectGrant> importGrantsDb2ObjectGrant(@NotNull String text) {
    List<Db2ObjectGrant> grants = new ArrayList<>();
    // An empty string means no grants and skips the split; otherwise each item must be a six-part
    // grant text, and a malformed one makes fromText throw, which fails the whole import.
    if (!text.isEmpty()) for (String item : PropertyConverter.importListOfString(text)) grants.add(Db2ObjectGrant.fromText(item));
    // A new Grants is built on every call, even for an empty list, instead of reusing the
    // controller's shared getNoGrants instance.
    return new Grants<>(grants);
  }
}
