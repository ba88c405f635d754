/*
 * Converts MySQL and MariaDB property values between model objects and text on top of
 * PropertyConverter's string lists. Enums are read by constant name. Object grants and role grants
 * are lists of nested lists, and empty text reads as no grants.
 */
package com.intellij.database.dialects.mysqlbase.model.properties;

import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/** Turns the MySQL and MariaDB property values into text and back. */
public final class MysqlBasePropertyConverter {
  private MysqlBasePropertyConverter() {
  }

  /**
   * Enum.valueOf is case-sensitive, so any text that is not exactly a constant name throws
   * IllegalArgumentException.
   */
  public static @NotNull MysqlEventStatus importMysqlEventStatus(@NotNull String text) {
    return MysqlEventStatus.valueOf(text);
  }

  public static @NotNull MysqlSslType importMysqlSslType(@NotNull String text) {
    return MysqlSslType.valueOf(text);
  }

  /** Reads what {@code PropertyConverter.export(Grants)} wrote for MySQL object grants. */
  public static @NotNull Grants<MysqlObjectGrant> importGrantsMysqlObjectGrant(@NotNull String text) {
    List<MysqlObjectGrant> grants = new ArrayList<>();
    // Empty text is checked first and gives an empty Grants; MysqlObjectGrant.fromText parses each
    // item and throws unless the item has seven parts.
    if (!text.isEmpty()) for (String item : PropertyConverter.importListOfString(text)) grants.add(MysqlObjectGrant.fromText(item));
    return new Grants<>(grants);
  }

  /** Each role grant as role, host and admin option, the grants joined as a list. */
  public static @NotNull String exportListOfMysqlRoleGrant(@NotNull List<MysqlRoleGrant> grants) {
    List<String> texts = new ArrayList<>();
    for (MysqlRoleGrant grant : grants) {
      texts.add(PropertyConverter.exportListOfString(List.of(grant.getRole(), grant.getHost(), String.valueOf(grant.isWithAdminOption()))));
    }
    return PropertyConverter.exportListOfString(texts);
  }

  public static @NotNull List<MysqlRoleGrant> importListOfMysqlRoleGrant(@NotNull String text) {
    List<MysqlRoleGrant> grants = new ArrayList<>();
    if (text.isEmpty()) return grants;
    for (String item : PropertyConverter.importListOfString(text)) {
      List<String> parts = PropertyConverter.importListOfString(item);
      // A malformed item fails the whole import instead of being skipped; Boolean.parseBoolean
      // makes the flag true only for the text true, in any case.
      if (parts.size() != 3) throw new IllegalArgumentException("not a role grant: " + item);
      grants.add(new MysqlRoleGrant(parts.get(0), parts.get(1), Boolean.parseBoolean(parts.get(2))));
    }
    return grants;
  }
}
