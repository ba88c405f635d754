/*
 * Maps MySQL type names and type categories to the spellings MySQL itself uses, so that synonyms
 * such as integer and int compare equal once normalized.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.psi.SqlType;
import org.jetbrains.annotations.NotNull;

/** MySQL's types: its synonyms (integer, bool, dec …) read as the types MySQL makes of them. */
public class MysqlTypeSystem extends SqlTypeSystemBase {
  public static final MysqlTypeSystem INSTANCE = new MysqlTypeSystem();

  @Override
  public @NotNull String getNormalizedTypeName(@NotNull String name) {
    // The switch matches on the base class's result, not on the raw argument, so each case must be
    // written as the base normalization returns it; a name with no case here comes back exactly as
    // the base left it.
    name = super.getNormalizedTypeName(name);
    switch (name) {
      case "integer": return "int";
      case "bool": case "boolean": return "tinyint(1)";
      case "dec": case "numeric": case "fixed": return "decimal";
      case "double precision": case "real": return "double";
      case "character": return "char";
      case "character varying": return "varchar";
      default: return name;
    }
  }

  @Override
  public @NotNull String getDefaultTypeName(@NotNull SqlType.Category cat) {
    switch (cat) {
      case INTEGER: return "int";
      case REAL: return "double";
      case STRING: return "varchar";
      case BOOLEAN: return "tinyint(1)";
      case DATE_TIME: case TIMESTAMP: return "datetime";
      default: {
        String name = super.getDefaultTypeName(cat);
        // A category the base class has no name for yields varchar instead of null, which keeps
        // the @NotNull promise.
        return name != null ? name : "varchar";
      }
    }
  }
}
