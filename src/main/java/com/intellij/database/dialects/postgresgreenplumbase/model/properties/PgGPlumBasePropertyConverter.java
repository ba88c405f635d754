/*
 * Turns the property values of the PostgreSQL and Greenplum model into text and back. Each import
 * method reverses the export of the same type: enums go through their constant names, and lists
 * and sets are passed through PropertyConverter's string-list format, sometimes nested.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Writes and reads the property values shared by the PostgreSQL and Greenplum models. */
public final class PgGPlumBasePropertyConverter {
  /**
   * Private, so the class is used only through its static methods.
   */
  private PgGPlumBasePropertyConverter() {
  }

  public static @NotNull String export(@NotNull PgPersistence value) {
    // Writes the constant name, e.g. "UNLOGGED", which is the only form importPgPersistence
    // accepts.
    return value.name();
  }

  public static @NotNull PgAccessMethodType importPgAccessMethodType(@NotNull String text) {
    // valueOf needs the exact constant name, e.g. "TABLE". The lower-case "table" returned by
    // getModifier fails with IllegalArgumentException, and so does any other unknown text.
    return PgAccessMethodType.valueOf(text);
  }

  public static @NotNull PgAggregateKind importPgAggregateKind(@NotNull String text) {
    // Expects the constant name, e.g. "ORDERED_SET", not the display name "ordered-set".
    return PgAggregateKind.valueOf(text);
  }

  public static @NotNull PgFireMode importPgFireMode(@NotNull String text) {
    return PgFireMode.valueOf(text);
  }

  public static @NotNull PgPersistence importPgPersistence(@NotNull String text) {
    return PgPersistence.valueOf(text);
  }

  public static @NotNull String exportListOfPgAmOp(@NotNull List<PgAmOp> values) {
    List<String> texts = new ArrayList<>();
    // Each element contributes its own serialize text as one list item.
    for (PgAmOp value : values) texts.add(value.serialize());
    return PropertyConverter.exportListOfString(texts);
  }

  public static @NotNull List<PgAmOp> importListOfPgAmOp(@NotNull String text) {
    List<PgAmOp> values = new ArrayList<>();
    // Each item is handed to the PgAmOp constructor, so a round trip holds only if that
    // constructor reads what serialize writes.
    for (String item : PropertyConverter.importListOfString(text)) values.add(new PgAmOp(item));
    return values;
  }

  public static @NotNull String exportListOfPgAmProc(@NotNull List<PgAmProc> values) {
    List<String> texts = new ArrayList<>();
    for (PgAmProc value : values) texts.add(value.serialize());
    return PropertyConverter.exportListOfString(texts);
  }

  public static @NotNull List<PgAmProc> importListOfPgAmProc(@NotNull String text) {
    List<PgAmProc> values = new ArrayList<>();
    for (String item : PropertyConverter.importListOfString(text)) values.add(new PgAmProc(item));
    return values;
  }

  /** Each grant as its role and its admin option, written as a two-item list. */
  public static @NotNull String exportListOfPgRoleGrant(@NotNull List<PgRoleGrant> values) {
    List<String> texts = new ArrayList<>();
    // Each grant becomes an inner two-item list, for example role "r" with the admin option gives
    // ["r", "true"]; that list's text is then one item of the outer list.
    for (PgRoleGrant value : values) texts.add(PropertyConverter.exportListOfString(List.of(value.getRole(), Boolean.toString(value.isWithAdminOption()))));
    return PropertyConverter.exportListOfString(texts);
  }

  public static @NotNull List<PgRoleGrant> importListOfPgRoleGrant(@NotNull String text) {
    List<PgRoleGrant> values = new ArrayList<>();
    for (String item : PropertyConverter.importListOfString(text)) {
      // Reads the inner list back; an item with fewer than two parts makes get(1) throw
      // IndexOutOfBoundsException.
      List<String> parts = PropertyConverter.importListOfString(item);
      // parseBoolean yields true only for "true" in any letter case; any other text, including a
      // malformed one, gives false.
      values.add(new PgRoleGrant(parts.get(0), Boolean.parseBoolean(parts.get(1))));
    }
    return values;
  }

  /** Each relation as {@code fromId:toId}. */
  public static @NotNull String exportSetOfPgRelation(@NotNull Set<PgRelation> values) {
    List<String> texts = new ArrayList<>();
    // For example, a relation from 12 to 34 is written "12:34". Negative ids still parse back,
    // because the sign is not a colon.
    for (PgRelation value : values) texts.add(value.getFromId() + ":" + value.getToId());
    return PropertyConverter.exportListOfString(texts);
  }

  public static @NotNull Set<PgRelation> importSetOfPgRelation(@NotNull String text) {
    // A LinkedHashSet keeps the read order and, through PgRelation's equals, drops repeated pairs.
    Set<PgRelation> values = new LinkedHashSet<>();
    for (String item : PropertyConverter.importListOfString(text)) {
      int colon = item.indexOf(':');
      // Splits at the first colon, so "-5:7" gives from -5 and to 7; an item without a colon makes
      // substring(0, -1) throw.
      values.add(new PgRelation(Long.parseLong(item.substring(0, colon)), Long.parseLong(item.substring(colon + 1))));
    }
    return values;
  }
}
