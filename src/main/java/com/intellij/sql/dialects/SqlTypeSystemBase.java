package com.intellij.sql.dialects;

import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasTypedObject;
import com.intellij.database.model.DataType;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlTypeFactory;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A dialect's types: how a type written in the dialect reads. A dialect's type system maps its synonyms. */
public abstract class SqlTypeSystemBase {
  protected final @Nullable SqlLanguageDialectEx myDialect;

  protected SqlTypeSystemBase() {
    this(null);
  }

  protected SqlTypeSystemBase(@Nullable SqlLanguageDialectEx dialect) {
    myDialect = dialect;
  }

  /** The type in one writing: the words of its specification in lower case, one space apart. */
  public @NotNull DataType normalizeType(@NotNull DataType type) {
    // Case folding uses Locale.ROOT so the result doesn't depend on the default locale. "
    // DOUBLE\tPRECISION " gives "double precision".
    return DataType.of(type.getSpecification().trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT));
  }

  /** The type name in the dialect's one writing of it: lower case, one space apart; a dialect maps its synonyms. */
  public @NotNull String getNormalizedTypeName(@NotNull String name) {
    return name.trim().replaceAll("\\s+", " ").toLowerCase(Locale.ROOT);
  }

  /** The name of the dialect's type of the category; null where it has none. */
  public @Nullable String getDefaultTypeName(@NotNull SqlType.Category cat) {
    switch (cat) {
      case INTEGER: return "integer";
      case REAL: return "numeric";
      case STRING: return "varchar";
      case BOOLEAN: return "boolean";
      // DATE_TIME and TIMESTAMP both map to "timestamp".
      case DATE_TIME: return "timestamp";
      case DATE: return "date";
      case TIME: return "time";
      case TIMESTAMP: return "timestamp";
      case INTERVAL: return "interval";
      default: return null;
    }
  }

  /** The category of the (normalized) type name. */
  public @NotNull SqlType.Category getTypeCategoryByName(@NotNull String typeName) {
    String name = getNormalizedTypeName(typeName);
    int paren = name.indexOf('(');
    // The size is cut off before the name is looked up: "varchar(255)" gives "varchar",
    // "numeric(10, 2)" gives "numeric".
    if (paren >= 0) name = name.substring(0, paren).trim();
    // An array is found by its "[]" suffix whatever its element type: "int[]" is ARRAY.
    if (name.endsWith("[]")) return SqlType.Category.ARRAY;
    switch (name) {
      case "int": case "integer": case "smallint": case "bigint": case "tinyint": case "mediumint": case "int2": case "int4": case "int8":
        return SqlType.Category.INTEGER;
      case "real": case "float": case "double": case "double precision": case "numeric": case "decimal": case "dec": case "number":
      case "float4": case "float8":
        return SqlType.Category.REAL;
      case "char": case "character": case "varchar": case "character varying": case "varchar2": case "nvarchar": case "nchar":
      case "nvarchar2": case "text": case "clob": case "nclob": case "string":
        return SqlType.Category.STRING;
      // "bit" counts as BOOLEAN here, not as BYTES.
      case "boolean": case "bool": case "bit":
        return SqlType.Category.BOOLEAN;
      case "date": return SqlType.Category.DATE;
      case "time": return SqlType.Category.TIME;
      case "timestamp": case "datetime": return SqlType.Category.TIMESTAMP;
      case "interval": return SqlType.Category.INTERVAL;
      case "binary": case "varbinary": case "blob": case "bytea": case "raw": return SqlType.Category.BYTES;
      default: return SqlType.Category.UNKNOWN;
    }
  }

  /**
   * The type of what the symbol names at place: the data type given, else the symbol's object's
   * (a typed one's); UNKNOWN where neither tells.
   */
  public @NotNull SqlType getSqlType(@Nullable DataType dataType, @Nullable PsiElement place, @Nullable DasSymbol symbol) {
    DasObject object = symbol == null ? null : symbol.getDasObject();
    // An explicit dataType wins; the symbol's own type is used only when none is given.
    if (dataType == null && object instanceof DasTypedObject) dataType = ((DasTypedObject)object).getDataType();
    // Passes myDialect, which is null for a type system made without a dialect.
    return dataType == null ? SqlType.UNKNOWN : SqlTypeFactory.of(dataType, myDialect);
  }

  /** The dialect's type of the category. */
  protected @NotNull SqlType typeOf(@NotNull SqlType.Category category) {
    String name = getDefaultTypeName(category);
    // A category with no default name gets its enum name in lower case: UNKNOWN gives "unknown".
    return SqlTypeFactory.of(category, name != null ? name : category.name().toLowerCase(Locale.ROOT));
  }

  public @NotNull SqlType integerType() {
    return typeOf(SqlType.Category.INTEGER);
  }

  public @NotNull SqlType realType() {
    return typeOf(SqlType.Category.REAL);
  }

  public @NotNull SqlType stringType() {
    return typeOf(SqlType.Category.STRING);
  }

  public @NotNull SqlType booleanType() {
    return typeOf(SqlType.Category.BOOLEAN);
  }

  public @NotNull SqlType dateTimeType() {
    return typeOf(SqlType.Category.DATE_TIME);
  }

  /** The types the DBMS deprecates in the file's DBMS version, by name. */
  public @NotNull Map<String, DeprecatedTypeInfo> getDeprecatedTypes(@NotNull PsiFile contextFile) {
    return Collections.emptyMap();
  }

  /** Why a type is deprecated (a message key) and what to write instead. */
  public static final class DeprecatedTypeInfo {
    public final @NotNull String messageKey;
    public final @NotNull List<String> replacements;

    public DeprecatedTypeInfo(@NotNull String messageKey, @NotNull List<String> replacements) {
      this.messageKey = messageKey;
      // The list is kept as given.
      this.replacements = replacements;
    }
  }
}
