/*
 * Maps a BSON type name to the broad SQL category that the shared type machinery works with. One
 * instance is shared through INSTANCE, and a name with no listed match gets UNKNOWN.
 */
package com.intellij.sql.dialects.mongo;

import com.intellij.sql.dialects.SqlTypeSystemBase;
import com.intellij.sql.psi.SqlType;
import org.jetbrains.annotations.NotNull;

/** The BSON types as MongoDB's SQL reads them. */
public class MongoSqlTypeSystem extends SqlTypeSystemBase {
  public static final MongoSqlTypeSystem INSTANCE = new MongoSqlTypeSystem();

  @Override
  public @NotNull SqlType.Category getTypeCategoryByName(@NotNull String typeName) {
    // Several names share one category: int and long both give INTEGER, objectid is read as STRING
    // and bindata as BYTES.
    switch (getNormalizedTypeName(typeName)) {
      case "int": case "long": return SqlType.Category.INTEGER;
      case "double": case "decimal": case "number": return SqlType.Category.REAL;
      case "string": case "objectid": return SqlType.Category.STRING;
      case "bool": return SqlType.Category.BOOLEAN;
      case "date": case "timestamp": return SqlType.Category.TIMESTAMP;
      case "array": return SqlType.Category.ARRAY;
      case "bindata": return SqlType.Category.BYTES;
      default: return SqlType.Category.UNKNOWN;
    }
  }
}
