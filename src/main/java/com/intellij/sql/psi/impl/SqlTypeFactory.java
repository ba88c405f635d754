package com.intellij.sql.psi.impl;

import com.intellij.database.model.DataType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.psi.SqlType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Locale;

/** Makes the SQL types of expressions: of a category, or of a data type as a dialect reads it. */
public final class SqlTypeFactory {
  /** The type of a reference to an object that is no value (an access method, a tablespace). */
  public static final SqlType REFERENCE = of(SqlType.Category.UNKNOWN, "reference");

  private SqlTypeFactory() {
  }

  /**
   * A type of no data type; getDataType then derives one from the lowercased display name.
   */
  public static @NotNull SqlType of(@NotNull SqlType.Category category, @NotNull String displayName) {
    return new Simple(category, displayName, null);
  }

  /** The type of the data type: its category as the dialect's type system tells it. */
  public static @NotNull SqlType of(@NotNull DataType dataType, @Nullable SqlLanguageDialect dialect) {
    String name = dataType.getSpecification();
    // A null dialect, or one without a type system, gives UNKNOWN, though the data type is still
    // kept.
    SqlType.Category category = dialect instanceof SqlLanguageDialectEx
                                ? ((SqlLanguageDialectEx)dialect).getTypeSystem().getTypeCategoryByName(name)
                                : SqlType.Category.UNKNOWN;
    // The specification is the display name, as written by the data type.
    return new Simple(category, name, dataType);
  }

  /** A type of a category, with its name and data type. */
  private static final class Simple implements SqlType {
    private final Category myCategory;
    private final String myDisplayName;
    private final DataType myDataType;

    Simple(@NotNull Category category, @NotNull String displayName, @Nullable DataType dataType) {
      myCategory = category;
      myDisplayName = displayName;
      myDataType = dataType;
    }

    @Override
    public @NotNull Category getCategory() {
      return myCategory;
    }

    @Override
    public @NotNull String getDisplayName() {
      return myDisplayName;
    }

    @Override
    public @NotNull DataType getDataType() {
      // Example: of(category, "INTEGER") gives DataType.of("integer"). Locale.ROOT keeps the
      // lowercasing from depending on the default locale, as with the Turkish dotless i.
      return myDataType != null ? myDataType : DataType.of(myDisplayName.toLowerCase(Locale.ROOT));
    }

    @Override
    public String toString() {
      // The display name, so the type prints as it is named.
      return myDisplayName;
    }
  }
}
