package com.intellij.sql.dialects.functions;

import com.intellij.database.model.DataType;
import com.intellij.sql.dialects.SqlLanguageDialectEx;
import org.jetbrains.annotations.NotNull;

import java.util.Map;

/** A built-in function of a DBMS, as its dialect knows it: its name and the types its arguments and result take. */
public class SqlFunctionDefinition {
  /** The type that takes any value. */
  public static final Type ANY = new Type("ANY", DataType.of("any"));

  private final String myName;

  public SqlFunctionDefinition(@NotNull String name) {
    myName = name;
  }

  public @NotNull String getName() {
    return myName;
  }

  @Override
  public String toString() {
    return myName;
  }

  /** Adds the type of that name, the data type named typeName, to the dialect's types. */
  public static void addSimpleType(@NotNull Map<String, Type> types, @NotNull String name, @NotNull String typeName,
                                   @NotNull SqlLanguageDialectEx dialect) {
    types.put(name, new Type(name, DataType.of(dialect.getTypeSystem().getNormalizedTypeName(typeName))));
  }

  /** A type that function definitions name: its name there and the data type it stands for. */
  public static class Type {
    private final String myName;
    private final DataType myDataType;

    public Type(@NotNull String name, @NotNull DataType dataType) {
      myName = name;
      myDataType = dataType;
    }

    public @NotNull String getName() {
      return myName;
    }

    public @NotNull DataType getDataType() {
      return myDataType;
    }
  }

  /** Where in a statement a function may stand, besides expressions (ClickHouse's engine, codec and index type clauses). */
  public enum Location {
    EXPRESSION, TABLE_ENGINE_SPEC, DATABASE_ENGINE_SPEC, CODEC_SPEC, INDEX_TYPE_SPEC
  }
}
