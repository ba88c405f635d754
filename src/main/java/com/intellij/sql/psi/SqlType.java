package com.intellij.sql.psi;

import com.intellij.database.model.DataType;
import com.intellij.sql.psi.impl.SqlTypeFactory;
import org.jetbrains.annotations.NotNull;

import java.util.Locale;

/** The SQL type of an expression, as far as the debugger asks: its category. */
public interface SqlType {
  /** The type of what the code doesn't tell the type of. */
  SqlType UNKNOWN = SqlTypeFactory.of(Category.UNKNOWN, "unknown");

  @NotNull Category getCategory();

  /** The type as the code writes it. */
  default @NotNull String getDisplayName() {
    // Locale.ROOT keeps the name the same under any default locale. For example, DATE_TIME gives
    // "date_time".
    return getCategory().name().toLowerCase(Locale.ROOT);
  }

  /** The data type of this type. */
  default @NotNull DataType getDataType() {
    // Built from the display name, so a type that overrides getDisplayName changes its data type
    // too.
    return DataType.of(getDisplayName());
  }

  enum Category {
    UNKNOWN,
    BOOLEAN,
    INTEGER,
    REAL,
    STRING,
    DATE_TIME,
    DATE,
    TIME,
    TIMESTAMP,
    INTERVAL,
    BYTES,
    ARRAY,
    TABLE;

    /** Whether the type is of this category. */
    public boolean is(@NotNull SqlType type) {
      // Compares categories only: an array of integers is ARRAY, not INTEGER.
      return type.getCategory() == this;
    }
  }
}
