package com.intellij.database.dialects.base.introspector.jdbc;

import com.intellij.database.Dbms;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.openapi.util.Pair;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What the JDBC introspector needs of a model whose element classes it does not know. */
public final class JdbcIntrospectorLegacyModelUtils {
  private JdbcIntrospectorLegacyModelUtils() {
  }

  /** The family of {@code element}'s children of {@code kind} when it finds them by name; null when there is none such. */
  @SuppressWarnings("unchecked")
  public static <T extends BasicModElement> @Nullable ModNamingFamily<T> familyOf(@Nullable BasicModElement element, @NotNull ObjectKind kind) {
    ModFamily<?> family = element == null ? null : element.familyOf(kind);
    // The cast is unchecked: T is whatever the caller asks for and is not checked against the
    // family's elements. A family that does not look children up by name gives null, as does a
    // null element.
    return family instanceof ModNamingFamily ? (ModNamingFamily<T>)family : null;
  }

  /** Whether {@code name} begins with {@code qualifier} and a dot, the way Hive names a schema's routines. */
  public static boolean startsWithQualifier(@Nullable String name, @NotNull String qualifier) {
    // The length check leaves room for the dot and at least one more character, and keeps charAt
    // in range. For example, "S.f" with qualifier "s" passes, because the match ignores case, but
    // "s." does not.
    return name != null && name.length() > qualifier.length() + 1
           && name.regionMatches(true, 0, qualifier, 0, qualifier.length()) && name.charAt(qualifier.length()) == '.';
  }

  /**
   * A routine's name and number from the name its driver reports: Transact-SQL drivers write
   * {@code name;number} (number 1 when none), Hive writes {@code schema.name}. Null for no name.
   */
  public static @Nullable Pair<String, Short> fixProcedureName(@NotNull String schema, @NotNull Dbms dbms, @Nullable String name) {
    if (name == null) return null;
    // The Hive prefix is cut first, so the rest of the method sees the bare routine name.
    if (dbms == Dbms.HIVE && startsWithQualifier(name, schema)) name = name.substring(schema.length() + 1);
    if (dbms.isTransactSql()) {
      int semicolon = name.lastIndexOf(';');
      if (semicolon >= 0) {
        try {
          // The last semicolon splits the name, so "a;b;3" gives ("a;b", 3). A number that is not
          // a short, like "p;x" or "p;40000", falls through and keeps the whole name with number
          // 1.
          return Pair.create(name.substring(0, semicolon), Short.parseShort(name.substring(semicolon + 1)));
        }
        catch (NumberFormatException ignored) {
        }
      }
      return Pair.create(name, (short)1);
    }
    // Every other DBMS gets number 0, whatever the name holds.
    return Pair.create(name, (short)0);
  }
}
