package com.intellij.database.remote.jdbc.helpers;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Reads a DBMS's driver: how the types it reports turn into a model's data types. */
public class JdbcHelper {
  /** A data type as a driver's metadata reports it. */
  public static class Type {
    /** The {@link java.sql.Types} code. */
    public int type;
    public @Nullable String typeName;
    /** What follows the size in the type's text, like {@code unsigned}; null for nothing. */
    public @Nullable String typeSuffix;
    public int length;
    public int scale;
    public boolean nullable;
  }

  /**
   * Mends what the driver reports for a type: a type name that carries its own size, like
   * {@code varchar(20)}, keeps only the name, and the size is taken from the text when the
   * driver gave none.
   */
  public void adjustType(@NotNull Type type) {
    String name = type.typeName;
    if (name == null) return;
    int open = name.indexOf('(');
    int close = name.lastIndexOf(')');
    // open <= 0 covers both no parenthesis and one at the start that would leave no name. close <
    // open means there is no closing one after it.
    if (open <= 0 || close < open) return;
    // For "decimal(10,2) unsigned" the sizes are [10, 2], the suffix is unsigned and the name is
    // decimal.
    String[] size = name.substring(open + 1, close).split(",");
    String suffix = name.substring(close + 1).trim();
    type.typeName = name.substring(0, open).trim();
    if (!suffix.isEmpty()) type.typeSuffix = suffix;
    try {
      // A size the driver gave wins. A non-number stops parsing and leaves the rest as reported,
      // but the name stays stripped.
      if (type.length <= 0) type.length = Integer.parseInt(size[0].trim());
      if (type.scale <= 0 && size.length > 1) type.scale = Integer.parseInt(size[1].trim());
    }
    catch (NumberFormatException ignored) {
    }
  }
}
