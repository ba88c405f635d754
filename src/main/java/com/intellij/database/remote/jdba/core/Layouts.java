package com.intellij.database.remote.jdba.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Layouts say how the rows of a query's result are read into Java values: a row layout reads the
 * current row, a result layout reads the whole result.
 * <p>
 * {@link #structOf} fills the fields of a new instance from the columns of the same name (case is
 * ignored); fields without a column, and primitive fields whose column is NULL, keep the value the
 * instance was created with, so a class can mark "not in the row" by its field initializer.
 */
public final class Layouts {
  private Layouts() {
  }

  /** Reads the current row of a result set. */
  public interface RowLayout<R> {
    R read(@NotNull ResultSet rs) throws SQLException;
  }

  /** Reads a whole result set, from before its first row. */
  public interface ResultLayout<T> {
    T read(@NotNull ResultSet rs) throws SQLException;
  }

  public static <S> @NotNull RowLayout<S> structOf(@NotNull Class<S> structClass) {
    Constructor<S> constructor;
    try {
      // A constructor without parameters is required. setAccessible lets private constructors and
      // fields be used.
      constructor = structClass.getDeclaredConstructor();
      constructor.setAccessible(true);
    }
    catch (NoSuchMethodException e) {
      throw new IllegalArgumentException(structClass.getName() + " has no constructor without parameters", e);
    }
    Map<String, Field> fields = new HashMap<>();
    // Walks up the superclasses. putIfAbsent lets a subclass field win over a superclass field
    // with the same lowercased name. Static and synthetic fields, such as an inner class's outer
    // reference, are never filled.
    for (Class<?> c = structClass; c != null && c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) continue;
        field.setAccessible(true);
        fields.putIfAbsent(field.getName().toLowerCase(Locale.ROOT), field);
      }
    }
    return new RowLayout<>() {
      // Caches the column-to-field mapping per result set, so this layout keeps state and reads
      // one result set at a time. A different result set remaps the columns.
      private ResultSet myMappedFor;
      private Field[] myColumnFields;

      @Override
      public S read(@NotNull ResultSet rs) throws SQLException {
        if (myMappedFor != rs) {
          ResultSetMetaData meta = rs.getMetaData();
          myColumnFields = new Field[meta.getColumnCount()];
          for (int i = 0; i < myColumnFields.length; i++) {
            // JDBC columns are 1-based. The label is used rather than the name, so a column alias
            // (AS x) chooses the field.
            myColumnFields[i] = fieldFor(fields, meta.getColumnLabel(i + 1).toLowerCase(Locale.ROOT));
          }
          myMappedFor = rs;
        }
        S struct;
        try {
          struct = constructor.newInstance();
          for (int i = 0; i < myColumnFields.length; i++) {
            Field field = myColumnFields[i];
            // A column with no matching field is skipped.
            if (field == null) continue;
            Object value = value(rs, i + 1, field.getType());
            // Field.set would throw on null for a primitive field, so SQL NULL leaves the
            // initializer's value in place.
            if (value != null || !field.getType().isPrimitive()) field.set(struct, value);
          }
        }
        catch (ReflectiveOperationException e) {
          throw new IllegalStateException("Cannot fill " + structClass.getName(), e);
        }
        return struct;
      }
    };
  }

  /**
   * The field of a column label: the one so named, else, for a label that can't be a field's name,
   * the one named with `_` for each character other than a letter, digit or `_` ({@code null?} →
   * {@code null_}) or with `_` added (a keyword: {@code default} → {@code default_}).
   */
  private static @Nullable Field fieldFor(@NotNull Map<String, Field> fields, @NotNull String label) {
    Field field = fields.get(label);
    if (field != null) return field;
    // The underscore replacement is tried before the added underscore. For example, "a-b" is
    // looked up as "a_b".
    field = fields.get(label.replaceAll("[^\\p{L}\\p{N}_]", "_"));
    return field != null ? field : fields.get(label + "_");
  }

  /** The first column of the row. */
  public static <V> @NotNull RowLayout<V> oneOf(@NotNull Class<V> valueClass) {
    return rs -> cast(value(rs, 1, valueClass));
  }

  /** The first {@code count} columns of the row; missing columns stay null. */
  @SuppressWarnings("unchecked")
  public static <V> @NotNull RowLayout<V[]> arrayOf(int count, @NotNull Class<V> valueClass) {
    return rs -> {
      V[] array = (V[])Array.newInstance(valueClass, count);
      int columns = rs.getMetaData().getColumnCount();
      // Columns past count are ignored. When the row has fewer columns, the remaining slots stay
      // null.
      for (int i = 0; i < count && i < columns; i++) array[i] = cast(value(rs, i + 1, valueClass));
      return array;
    };
  }

  /** All the columns of the row as ints; NULL gives 0. */
  public static @NotNull RowLayout<int[]> arrayOfInts() {
    return rs -> {
      int[] array = new int[rs.getMetaData().getColumnCount()];
      // getInt returns 0 for NULL, so NULL cannot be told apart from a real 0 here.
      for (int i = 0; i < array.length; i++) array[i] = rs.getInt(i + 1);
      return array;
    };
  }

  /** Every row. */
  public static <R> @NotNull ResultLayout<List<R>> listOf(@NotNull RowLayout<R> row) {
    return rs -> {
      List<R> list = new ArrayList<>();
      while (rs.next()) list.add(row.read(rs));
      return list;
    };
  }

  /** The first row, or null when there is none; further rows are ignored. */
  public static <R> @NotNull ResultLayout<R> rowOf(@NotNull RowLayout<R> row) {
    // Leaves the cursor on the first row.
    return rs -> rs.next() ? row.read(rs) : null;
  }

  /** The first column of the first row, or null when there is no row. */
  public static <V> @NotNull ResultLayout<V> singleOf(@NotNull Class<V> valueClass) {
    return rowOf(oneOf(valueClass));
  }

  /** The first column of every row; {@code expected} is the expected count, a first capacity. */
  public static @NotNull ResultLayout<long[]> columnOfLongs(int expected) {
    return rs -> {
      // The capacity is at least 1, because doubling a zero-length array would stay at 0. For
      // example, expected 0 grows the capacity 1, 2, 4.
      long[] column = new long[Math.max(expected, 1)];
      int n = 0;
      while (rs.next()) {
        if (n == column.length) column = Arrays.copyOf(column, n * 2);
        // getLong returns 0 for NULL.
        column[n++] = rs.getLong(1);
      }
      // Trims to the rows actually read. No rows gives an empty array.
      return Arrays.copyOf(column, n);
    };
  }

  /**
   * Like columnOfLongs, but reads ints. NULL reads as 0.
   */
  public static @NotNull ResultLayout<int[]> columnOfInts(int expected) {
    return rs -> {
      int[] column = new int[Math.max(expected, 1)];
      int n = 0;
      while (rs.next()) {
        if (n == column.length) column = Arrays.copyOf(column, n * 2);
        column[n++] = rs.getInt(1);
      }
      return Arrays.copyOf(column, n);
    };
  }

  /** The first column as the key, the second as the value; a later row wins over an earlier one. */
  public static <K, V> @NotNull ResultLayout<Map<K, V>> hashMapOf(@NotNull Class<K> keyClass, @NotNull Class<V> valueClass) {
    // A NULL key becomes a null key, which HashMap accepts.
    return rs -> fillMap(rs, new HashMap<>(), keyClass, valueClass);
  }

  public static <K, V> @NotNull ResultLayout<SortedMap<K, V>> sortedMapOf(@NotNull Class<K> keyClass, @NotNull Class<V> valueClass) {
    // Keys are kept in natural order, so they must be Comparable. A NULL key makes TreeMap throw
    // NullPointerException.
    return rs -> fillMap(rs, new TreeMap<>(), keyClass, valueClass);
  }

  private static <K, V, M extends Map<K, V>> M fillMap(ResultSet rs, M map, Class<K> keyClass, Class<V> valueClass) throws SQLException {
    while (rs.next()) {
      map.put(cast(value(rs, 1, keyClass)), cast(value(rs, 2, valueClass)));
    }
    return map;
  }

  // value() gives an object of the asked type, or its box for a primitive one
  @SuppressWarnings("unchecked")
  private static <V> V cast(Object value) {
    return (V)value;
  }

  /** The column's value as {@code type}, or null for SQL NULL (also for primitive types). */
  public static @Nullable Object value(@NotNull ResultSet rs, int column, @NotNull Class<?> type) throws SQLException {
    Object value;
    if (type == String.class) {
      value = rs.getString(column);
    }
    else if (type == int.class || type == Integer.class) {
      // The primitive getters return 0 or false for NULL. The wasNull check at the end turns that
      // back into null.
      value = rs.getInt(column);
    }
    else if (type == long.class || type == Long.class) {
      value = rs.getLong(column);
    }
    else if (type == short.class || type == Short.class) {
      value = rs.getShort(column);
    }
    else if (type == byte.class || type == Byte.class) {
      value = rs.getByte(column);
    }
    else if (type == boolean.class || type == Boolean.class) {
      Object o = rs.getObject(column);
      // A Boolean is kept as is. A number is true when its int value is not 0, so 0.5 gives false.
      // Any other object is read from its text.
      value = o == null ? null : o instanceof Boolean ? o : o instanceof Number ? ((Number)o).intValue() != 0 : toBoolean(o.toString());
    }
    else if (type == double.class || type == Double.class) {
      value = rs.getDouble(column);
    }
    else if (type == float.class || type == Float.class) {
      value = rs.getFloat(column);
    }
    else if (type == char.class || type == Character.class) {
      String s = rs.getString(column);
      // An empty string gives null, the same as NULL.
      value = s == null || s.isEmpty() ? null : s.charAt(0);
    }
    else if (type == BigDecimal.class) {
      value = rs.getBigDecimal(column);
    }
    else if (type == java.sql.Timestamp.class) {
      value = rs.getTimestamp(column);
    }
    else if (type == java.sql.Date.class) {
      value = rs.getDate(column);
    }
    else if (type.isArray() && !type.getComponentType().isPrimitive()) {
      java.sql.Array array = rs.getArray(column);
      value = array == null ? null : toArray((Object[])array.getArray(), type.getComponentType());
    }
    else {
      value = rs.getObject(column);
    }
    // wasNull refers to the last getter called above, so each branch must end with exactly one
    // read of the column.
    return rs.wasNull() ? null : value;
  }

  private static boolean toBoolean(String s) {
    String t = s.trim();
    // Only "true", "yes", "y" (ignoring case) and exactly "1" count, after trimming spaces.
    // Everything else, including "t", gives false.
    return t.equalsIgnoreCase("true") || t.equalsIgnoreCase("yes") || t.equalsIgnoreCase("y") || t.equals("1");
  }

  private static Object toArray(Object[] items, Class<?> componentType) {
    Object array = Array.newInstance(componentType, items.length);
    for (int i = 0; i < items.length; i++) {
      Object item = items[i];
      // A mismatched item becomes its text only for String arrays. Other mismatches are left to
      // Array.set, which throws IllegalArgumentException.
      Array.set(array, i, item == null || componentType.isInstance(item) ? item : componentType == String.class ? item.toString() : item);
    }
    return array;
  }
}
