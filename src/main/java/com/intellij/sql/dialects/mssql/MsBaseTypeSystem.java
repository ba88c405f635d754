/*
 * Defines how SQL Server type names are normalized, categorized and defaulted, and which types are
 * reported as deprecated. getNormalizedTypeName maps ANSI and alias spellings onto one canonical
 * name. getDefaultTypeName and getTypeCategoryByName translate between categories and names,
 * adding SQL Server types such as money and sysname before deferring to the base class.
 * getDeprecatedTypes offers text, ntext and image with their max-length replacements unless the
 * file's minimum engine version is known to be below 13.
 */
package com.intellij.sql.dialects.mssql;

import com.intellij.database.util.Version;
import com.intellij.psi.PsiFile;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.psi.SqlType;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.util.containers.ContainerUtil;

import java.util.Collections;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class MsBaseTypeSystem extends SqlTypeSystemBase {

  /**
   * Keys are canonical lowercase type names; each entry holds a message key and the suggested
   * replacement types. The map is built once and handed out directly by getDeprecatedTypes.
   */
  @NotNull private static final Map<String, DeprecatedTypeInfo> DEPRECATED_TYPES = new ContainerUtil.ImmutableMapBuilder<String, DeprecatedTypeInfo>()
    .put("text", new DeprecatedTypeInfo("inspection.message.deprecated.type.mssql.text.description", Collections.singletonList("varchar(max)")))
    .put("ntext", new DeprecatedTypeInfo("inspection.message.deprecated.type.mssql.ntext.description", Collections.singletonList("nvarchar(max)")))
    .put("image", new DeprecatedTypeInfo("inspection.message.deprecated.type.mssql.image.description", Collections.singletonList("varbinary(max)")))
    .build();

  protected MsBaseTypeSystem(SqlLanguageDialectEx languageDialect) {
    super(languageDialect);
  }

  @NotNull
  @Override
  public String getNormalizedTypeName(@NotNull String name) {
    // The base normalization runs first, and the exact lowercase comparisons below see its result;
    // for example, "national character varying" ends as "nvarchar".
    name = super.getNormalizedTypeName(name);

    if (name.equals("integer")) return "int";
    if (name.equals("dec")) return "decimal";
    if (name.equals("binary varying")) return "varbinary";
    if (name.equals("double precision")) return "float";
    if (name.equals("character")) return "char";
    if (name.equals("char varying")) return "varchar";
    if (name.equals("character varying")) return "varchar";
    if (name.equals("national char")) return "nchar";
    if (name.equals("national character")) return "nchar";
    if (name.equals("national char varying")) return "nvarchar";
    if (name.equals("national character varying")) return "nvarchar";
    if (name.equals("national text")) return "ntext";
    // Both spellings collapse to "timestamp", so they are treated as the same type.
    if (name.equals("rowversion")) return "timestamp";
    return name;
  }

  @Nullable
  @Override
  public String getDefaultTypeName(@NotNull SqlType.Category cat) {
    switch (cat) {
      case INTEGER: return "int";
      case REAL: return "numeric";
      case STRING: return "varchar";
      // There is no boolean column type here, so BOOLEAN falls back to int, the same as INTEGER.
      case BOOLEAN: return "int";
      case DATE_TIME: return "datetime";
      case DATE: return "date";
      case TIME: return "time";
      case TIMESTAMP: return "timestamp";
      case INTERVAL: return "datetimeoffset";
      case BYTES: return "binary";
      case TABLE: return "table";
    }
    // Any category not listed above has no default and yields null.
    return null;
  }

  @NotNull
  @Override
  public SqlType.Category getTypeCategoryByName(@NotNull String typeName) {
    // These names are matched exactly, without normalization, before the base class lookup gets a
    // chance to classify them.
    if ("money".equals(typeName)) return SqlType.Category.REAL;
    if ("smallmoney".equals(typeName)) return SqlType.Category.REAL;

    if ("datetimeoffset".equals(typeName)) return SqlType.Category.INTERVAL;

    if ("sysname".equals(typeName)) return SqlType.Category.STRING;
    return super.getTypeCategoryByName(typeName);
  }

  @NotNull
  @Override
  public Map<String, DeprecatedTypeInfo> getDeprecatedTypes(@NotNull PsiFile contextFile) {
    Version minDbmsVersion = SqlImplUtil.getMinDbmsVersion(contextFile);

    // A null version means the target is unknown, and the full map is returned. For example,
    // version 12 compares below 13 and gets an empty map, while 13 or higher gets all three
    // entries.
    if (minDbmsVersion != null && minDbmsVersion.compareTo(13) < 0) {
      return Collections.emptyMap();
    }

    return DEPRECATED_TYPES;
  }
}
