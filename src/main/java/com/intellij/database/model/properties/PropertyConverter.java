/*
 * Each export method pairs with an import method that reverses its text form. Every list and set
 * form passes through exportListOfString and importListOfString. Records such as index columns,
 * name-value pairs and name-value-type triples are written as an outer list of inner lists, so
 * escaping is applied once per level of nesting. The compact helpers are used in sequence: a
 * compact… method turns a value into a small int, prepareCompact or applyCompact places it, and
 * extractCompact followed by the matching extract… method reads it back. The import methods that
 * parse numbers, enum names, DBMS names or versions throw on text they cannot read instead of
 * returning null.
 */
package com.intellij.database.model.properties;

import com.intellij.database.Dbms;
import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.util.Casing;
import com.intellij.database.util.Version;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import com.intellij.database.model.ClusterType;
import java.math.BigInteger;
import com.intellij.credentialStore.OneTimeString;

/**
 * Turns property values into the text that {@code exportProperties} writes and back, and packs
 * small values (booleans, enums) into the bits of an element's compact fields.
 * <p>
 * Text forms: a value's plain text (enums by name, a DBMS by name, a date in epoch milliseconds);
 * a list or set as its items joined by commas, where a comma or backslash inside an item is
 * escaped with a backslash.
 * <p>
 * Compact forms: a boolean is 0 or 1, an enum its ordinal, a nullable enum 0 for null and
 * ordinal + 1 otherwise. {@code prepareCompact(v, offset, mask)} places v at offset within mask.
 */
public final class PropertyConverter {
  private PropertyConverter() {
  }

  // ---- compact fields ----

  public static int prepareCompact(int value, int offset, int mask) {
    // The value is shifted left by offset and then cut to the bits of mask, so any bits that don't
    // fit are dropped. With offset 2 and mask 0b1100, value 3 gives 12, while value 5 (shifted to
    // 0b10100) gives 4.
    return (value << offset) & mask;
  }

  public static int extractCompact(int packed, int offset, int mask) {
    // This is the inverse of prepareCompact. It masks first and then shifts with >>>, so a field
    // that reaches the sign bit still comes back non-negative. For example, packed 13 (0b1101)
    // with offset 2 and mask 0b1100 gives 3.
    return (packed & mask) >>> offset;
  }

  public static int applyCompact(int packed, int value, int offset, int mask) {
    // Only the field's bits are replaced, and every other bit of packed is kept. For example,
    // packed 0b0001 with value 2, offset 2 and mask 0b1100 gives 0b1001.
    return (packed & ~mask) | prepareCompact(value, offset, mask);
  }

  public static int compactBoolean(boolean value) {
    return value ? 1 : 0;
  }

  public static boolean extractBoolean(int compact) {
    // Any non-zero field counts as true, not just 1.
    return compact != 0;
  }

  public static int compactEnum(@NotNull Enum<?> value) {
    return value.ordinal();
  }

  public static int compactNullableEnum(@Nullable Enum<?> value) {
    // Shifting by one frees 0 for null, so the field needs room for one more value than the enum
    // has constants.
    return value == null ? 0 : value.ordinal() + 1;
  }

  public static <E extends Enum<E>> @NotNull E extractEnum(int compact, @NotNull Class<E> type) {
    // compact indexes the constants by ordinal, and a value past the last constant throws
    // ArrayIndexOutOfBoundsException.
    return type.getEnumConstants()[compact];
  }

  public static <E extends Enum<E>> @Nullable E extractNullableEnum(int compact, @NotNull Class<E> type) {
    // This undoes compactNullableEnum: 0 reads as null, and n reads as the constant whose ordinal
    // is n - 1.
    return compact == 0 ? null : type.getEnumConstants()[compact - 1];
  }

  // ---- export ----

  public static @NotNull String export(@NotNull String value) {
    return value;
  }

  public static @NotNull String export(boolean value) {
    return Boolean.toString(value);
  }

  public static @NotNull String export(long value) {
    return Long.toString(value);
  }

  public static @NotNull String export(@NotNull Enum<?> value) {
    return value.name();
  }

  public static @NotNull String export(@NotNull Dbms value) {
    return value.getName();
  }

  public static @NotNull String export(@NotNull Version value) {
    return value.toString();
  }

  public static @NotNull String export(@NotNull Date value) {
    return Long.toString(value.getTime());
  }

  public static @NotNull String export(@NotNull DataType value) {
    return value.toString();
  }

  public static @NotNull String export(@NotNull SequenceIdentity value) {
    return value.toString();
  }

  public static @NotNull String export(@NotNull Casing value) {
    return value.toString();
  }

  public static @NotNull String exportListOfString(@NotNull Collection<String> values) {
    StringBuilder sb = new StringBuilder();
    boolean first = true;
    for (String value : values) {
      if (!first) sb.append(',');
      first = false;
      // Backslashes are doubled before commas are escaped; in the other order, the backslash added
      // before a comma would itself get doubled. The items a,b and c\d give a\,b,c\\d, and an
      // empty collection gives empty text.
      sb.append(value.replace("\\", "\\\\").replace(",", "\\,"));
    }
    return sb.toString();
  }

  public static @NotNull String exportListOfInteger(@NotNull List<Integer> values) {
    List<String> texts = new ArrayList<>();
    for (Integer value : values) texts.add(String.valueOf(value));
    // A null element is written as the text null, which importListOfInteger reads back as null.
    return exportListOfString(texts);
  }

  /** Each value as its name, value and type (an absent value or type as {@code -}, a present one after {@code +}). */
  public static @NotNull String exportListOfNameValueType(@NotNull List<NameValueType> values) {
    List<String> texts = new ArrayList<>();
    // Each triple becomes an inner list and is then escaped again as an item of the outer list.
    // Name n with no value and type int gives the inner text n,-,+int and the outer item
    // n\,-\,+int.
    for (NameValueType v : values) texts.add(exportListOfString(Arrays.asList(v.getName(), marked(v.getValue()), marked(v.getType()))));
    return exportListOfString(texts);
  }

  private static @NotNull String marked(@Nullable String value) {
    // The + prefix keeps a present empty string apart from null: null is written as -, and an
    // empty value as +.
    return value == null ? "-" : "+" + value;
  }

  /** A grants value as the list of its grants' text forms. */
  public static @NotNull String export(@NotNull Grants<?> value) {
    List<String> texts = new ArrayList<>();
    // Grant texts go through the same escaping, so a comma inside one grant's text still reads
    // back as part of a single item.
    for (Grants.Grant grant : value) texts.add(grant.toText());
    return exportListOfString(texts);
  }

  public static @NotNull String exportSetOfString(@NotNull Set<String> values) {
    // Items are written in the set's own iteration order.
    return exportListOfString(values);
  }

  public static @NotNull String exportSetOfTrigEvent(@NotNull Set<TrigEvent> values) {
    List<String> names = new ArrayList<>();
    for (TrigEvent value : values) names.add(value.name());
    // Constants are written by name, and importSetOfTrigEvent looks them up with valueOf.
    return exportListOfString(names);
  }

  // ---- import ----

  public static @NotNull String importString(@NotNull String text) {
    return text;
  }

  public static boolean importBoolean(@NotNull String text) {
    // Only the text true, in any case, gives true; any other text, even a malformed one, gives
    // false.
    return Boolean.parseBoolean(text);
  }

  public static int importInt(@NotNull String text) {
    // Throws NumberFormatException for text that is not a decimal int in range; the long and short
    // readers below behave the same way.
    return Integer.parseInt(text);
  }

  public static long importLong(@NotNull String text) {
    return Long.parseLong(text);
  }

  public static short importShort(@NotNull String text) {
    return Short.parseShort(text);
  }

  public static @NotNull CascadeRule importCascadeRule(@NotNull String text) {
    // valueOf needs the exact constant name that export(Enum) writes, and any other text throws
    // IllegalArgumentException.
    return CascadeRule.valueOf(text);
  }

  public static @NotNull Level importLevel(@NotNull String text) {
    return Level.valueOf(text);
  }

  public static @NotNull TrigTurn importTrigTurn(@NotNull String text) {
    return TrigTurn.valueOf(text);
  }

  public static @NotNull ArgumentDirection importArgumentDirection(@NotNull String text) {
    return ArgumentDirection.valueOf(text);
  }

  public static @NotNull DasRoutine.Kind importDasRoutineKind(@NotNull String text) {
    return DasRoutine.Kind.valueOf(text);
  }

  public static @NotNull Dbms importDbms(@NotNull String text) {
    Dbms dbms = Dbms.byName(text);
    // An unknown name fails here at once instead of leaving a null value behind.
    if (dbms == null) throw new IllegalArgumentException("unknown DBMS: " + text);
    return dbms;
  }

  public static @NotNull Version importVersion(@NotNull String text) {
    Version version = Version.parse(text);
    if (version == null) throw new IllegalArgumentException("not a version: " + text);
    return version;
  }

  public static @NotNull Date importDate(@NotNull String text) {
    // Reads back the epoch milliseconds that export(Date) wrote.
    return new Date(Long.parseLong(text));
  }

  public static @NotNull DataType importDataType(@NotNull String text) {
    return DataType.of(text);
  }

  public static @NotNull SequenceIdentity importSequenceIdentity(@NotNull String text) {
    return SequenceIdentity.parse(text);
  }

  public static @NotNull Casing importCasing(@NotNull String text) {
    return Casing.parse(text);
  }

  public static @NotNull List<String> importListOfString(@NotNull String text) {
    List<String> values = new ArrayList<>();
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // A backslash makes the next character literal, whether it is a comma or a backslash. A
      // backslash that ends the text has nothing to escape and is kept as itself.
      if (c == '\\' && i + 1 < text.length()) {
        sb.append(text.charAt(++i));
      }
      else if (c == ',') {
        // An unescaped comma ends the current item, so two commas in a row give an empty item
        // between them.
        values.add(sb.toString());
        sb.setLength(0);
      }
      else {
        sb.append(c);
      }
    }
    // The last item is added even when it is empty. So empty text gives one empty item and a
    // trailing comma gives a final empty item, which is why the typed list readers below return an
    // empty list for empty text before calling this.
    values.add(sb.toString());
    return values;
  }

  public static @NotNull List<Integer> importListOfInteger(@NotNull String text) {
    List<Integer> values = new ArrayList<>();
    // Without this check, empty text would be read as one empty item and Integer.valueOf would
    // throw.
    if (text.isEmpty()) return values;
    // The text null becomes a null element, matching what exportListOfInteger writes for one.
    for (String item : importListOfString(text)) values.add("null".equals(item) ? null : Integer.valueOf(item));
    return values;
  }

  public static @NotNull List<NameValueType> importListOfNameValueType(@NotNull String text) {
    List<NameValueType> values = new ArrayList<>();
    if (text.isEmpty()) return values;
    for (String item : importListOfString(text)) {
      // Each item is split a second time: the outer pass has already undone one level of escapes,
      // leaving the inner list's own escapes.
      List<String> parts = importListOfString(item);
      // Exactly three parts are required, and an absent value or type still counts as a part
      // because it is written as -.
      if (parts.size() != 3) throw new IllegalArgumentException("not a name, value and type: " + item);
      values.add(new NameValueType(parts.get(0), unmarked(parts.get(1)), unmarked(parts.get(2))));
    }
    return values;
  }

  private static @Nullable String unmarked(@NotNull String text) {
    // Any part that doesn't start with + reads as null, so both - and an empty part do.
    return text.startsWith("+") ? text.substring(1) : null;
  }

  public static @NotNull ColumnKind importColumnKind(@NotNull String text) {
    return ColumnKind.valueOf(text);
  }

  public static @NotNull RoutineSqlAccess importRoutineSqlAccess(@NotNull String text) {
    return RoutineSqlAccess.valueOf(text);
  }

  public static @NotNull Set<String> importSetOfString(@NotNull String text) {
    // Duplicate items collapse into one and the first-seen order is kept. With no empty check
    // here, empty text gives a set holding one empty string.
    return new LinkedHashSet<>(importListOfString(text));
  }

  public static @NotNull Set<TrigEvent> importSetOfTrigEvent(@NotNull String text) {
    // EnumSet iterates in ordinal order, so the result follows the enum's order rather than the
    // text's.
    Set<TrigEvent> values = EnumSet.noneOf(TrigEvent.class);
    if (text.isEmpty()) return values;
    for (String name : importListOfString(text)) values.add(TrigEvent.valueOf(name));
    return values;
  }

  /** Each column as the list text of its name and kind, the columns then joined as a list. */
  public static @NotNull String exportListOfIndexColumn(@NotNull List<IndexColumn> values) {
    List<String> items = new ArrayList<>();
    // A column named id with the empty kind gives the inner text id, and the outer item id\, which
    // still reads back as two parts.
    for (IndexColumn value : values) items.add(exportListOfString(List.of(value.name, value.kind)));
    return exportListOfString(items);
  }

  public static @NotNull List<IndexColumn> importListOfIndexColumn(@NotNull String text) {
    List<IndexColumn> values = new ArrayList<>();
    if (text.isEmpty()) return values;
    for (String item : importListOfString(text)) {
      List<String> parts = importListOfString(item);
      // Exactly two parts are needed, and the trailing empty part of an empty kind counts as one
      // of them.
      if (parts.size() != 2) throw new IllegalArgumentException("not an index column: " + item);
      values.add(new IndexColumn(parts.get(0), parts.get(1)));
    }
    return values;
  }

  /** Each pair as the list text of its name and value, the pairs then joined as a list. */
  public static @NotNull String exportListOfNameValue(@NotNull List<NameValue> values) {
    List<String> items = new ArrayList<>();
    // Uses the same nesting as exportListOfIndexColumn, with the value in place of the kind.
    for (NameValue value : values) items.add(exportListOfString(List.of(value.name, value.value)));
    return exportListOfString(items);
  }

  public static @NotNull List<NameValue> importListOfNameValue(@NotNull String text) {
    List<NameValue> values = new ArrayList<>();
    if (text.isEmpty()) return values;
    for (String item : importListOfString(text)) {
      List<String> parts = importListOfString(item);
      if (parts.size() != 2) throw new IllegalArgumentException("not a name and value: " + item);
      values.add(new NameValue(parts.get(0), parts.get(1)));
    }
    return values;
  }

  public static @NotNull String export(double value) {
    // Double.toString writes NaN and Infinity as words that importDouble parses back.
    return Double.toString(value);
  }

  public static double importDouble(@NotNull String text) {
    return Double.parseDouble(text);
  }

  public static @NotNull String export(float value) {
    return Float.toString(value);
  }

  public static @NotNull String exportListOfLong(@NotNull Collection<Long> values) {
    List<String> texts = new ArrayList<>();
    for (Long value : values) texts.add(String.valueOf(value));
    return exportListOfString(texts);
  }

  public static @NotNull String exportSetOfLong(@NotNull Set<Long> values) {
    List<String> texts = new ArrayList<>();
    for (Long value : values) texts.add(String.valueOf(value));
    // Items are written in the set's iteration order, which importSetOfLong keeps by reading into
    // a LinkedHashSet.
    return exportListOfString(texts);
  }

  public static @NotNull String exportListOfShort(@NotNull List<Short> values) {
    List<String> texts = new ArrayList<>();
    for (Short value : values) texts.add(String.valueOf(value));
    return exportListOfString(texts);
  }

  /** A source error carries no text of its own, so the list is written as one empty item per error. */
  public static @NotNull String exportListOfSourceError(@NotNull List<SourceError> values) {
    List<String> texts = new ArrayList<>();
    // Only the count survives: n errors become n empty items joined by commas, so three errors
    // give two commas.
    for (SourceError ignored : values) texts.add("");
    return exportListOfString(texts);
  }

  public static float importFloat(@NotNull String text) {
    return Float.parseFloat(text);
  }

  public static @NotNull List<Long> importListOfLong(@NotNull String text) {
    List<Long> values = new ArrayList<>();
    if (text.isEmpty()) return values;
    // The text null becomes a null element, as with the integer list.
    for (String item : importListOfString(text)) values.add("null".equals(item) ? null : Long.valueOf(item));
    return values;
  }

  public static @NotNull Set<Long> importSetOfLong(@NotNull String text) {
    Set<Long> values = new LinkedHashSet<>();
    if (text.isEmpty()) return values;
    // Unlike the list reader, no null item is accepted here, so Long.valueOf throws
    // NumberFormatException on the text null.
    for (String item : importListOfString(text)) values.add(Long.valueOf(item));
    return values;
  }

  public static @NotNull List<Short> importListOfShort(@NotNull String text) {
    List<Short> values = new ArrayList<>();
    if (text.isEmpty()) return values;
    for (String item : importListOfString(text)) values.add("null".equals(item) ? null : Short.valueOf(item));
    return values;
  }

  public static @NotNull List<SourceError> importListOfSourceError(@NotNull String text) {
    List<SourceError> values = new ArrayList<>();
    // One fresh error is built per item of the text. Empty text counts as one item, because
    // importListOfString returns one empty item for it.
    for (int i = importListOfString(text).size(); i > 0; i--) values.add(new SourceError());
    return values;
  }

  public static @NotNull ClusterType importClusterType(@NotNull String text) {
    return ClusterType.valueOf(text);
  }

  /** The constant of {@code type} that {@link #export(Enum)} wrote as {@code text}. */
  public static <E extends Enum<E>> @NotNull E importEnumByCode(@NotNull Class<E> type, @NotNull String text) {
    // Throws IllegalArgumentException when the text names no constant of the given type.
    return Enum.valueOf(type, text);
  }

  public static @NotNull String export(@NotNull BigInteger value) {
    // The value is written as decimal digits with an optional leading minus, which new
    // BigInteger(text) reads back in radix 10.
    return value.toString();
  }

  public static @NotNull BigInteger importBigInteger(@NotNull String text) {
    return new BigInteger(text);
  }

  public static @NotNull String export(@NotNull OneTimeString value) {
    return value.toString();
  }

  public static @NotNull OneTimeString importOneTimeString(@NotNull String text) {
    return new OneTimeString(text);
  }
}
