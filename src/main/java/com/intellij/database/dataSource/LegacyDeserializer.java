package com.intellij.database.dataSource;

import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.sql.DatabaseMetaData;
import java.util.Locale;

/** Reads what the drivers' metadata say in the terms of a model. */
public final class LegacyDeserializer {
  private LegacyDeserializer() {
  }

  /** The table types of {@link DatabaseMetaData#getTables}, with the kind each gives in a model. */
  public enum JdbcTableType {
    TABLE(ObjectKind.TABLE),
    VIEW(ObjectKind.VIEW),
    /**
     * System and temporary tables are read as plain tables.
     */
    SYSTEM_TABLE(ObjectKind.TABLE),
    GLOBAL_TEMPORARY(ObjectKind.TABLE),
    LOCAL_TEMPORARY(ObjectKind.TABLE),
    ALIAS(ObjectKind.SYNONYM),
    SYNONYM(ObjectKind.SYNONYM),
    SEQUENCE(ObjectKind.SEQUENCE),
    /** What a driver reports among its tables but is an index, like SQLite's automatic ones. */
    INDEX(ObjectKind.INDEX),
    /** A type no other constant names: read as a table. */
    UNKNOWN(ObjectKind.TABLE);

    private final ObjectKind myKind;

    JdbcTableType(@NotNull ObjectKind kind) {
      myKind = kind;
    }

    public @NotNull ObjectKind getKind() {
      return myKind;
    }

    /** The type a driver names {@code name} ("SYSTEM TABLE", "view", ...); UNKNOWN for others. */
    public static @NotNull JdbcTableType findByName(@Nullable String name) {
      if (name == null) return UNKNOWN;
      // " system table " becomes SYSTEM_TABLE. Locale.ROOT keeps the upper-casing from depending
      // on the default locale, which changes 'i' in some.
      String key = name.trim().toUpperCase(Locale.ROOT).replace(' ', '_');
      for (JdbcTableType type : values()) {
        // Compared to constant names, so a new constant is found with no more code.
        if (type.name().equals(key)) return type;
      }
      return UNKNOWN;
    }
  }

  /** The routine types of {@link DatabaseMetaData#getProcedures}' PROCEDURE_TYPE. */
  public enum JdbcProcedureType {
    UNKNOWN(DatabaseMetaData.procedureResultUnknown, DasRoutine.Kind.PROCEDURE),
    NO_RESULT(DatabaseMetaData.procedureNoResult, DasRoutine.Kind.PROCEDURE),
    RETURNS_RESULT(DatabaseMetaData.procedureReturnsResult, DasRoutine.Kind.FUNCTION);

    private final int myId;
    private final DasRoutine.Kind myKind;

    JdbcProcedureType(int id, @NotNull DasRoutine.Kind kind) {
      myId = id;
      myKind = kind;
    }

    public @NotNull DasRoutine.Kind getKind() {
      return myKind;
    }

    /** The type of code {@code id}; UNKNOWN for a code none has. */
    public static @NotNull JdbcProcedureType findByID(int id) {
      for (JdbcProcedureType type : values()) {
        if (type.myId == id) return type;
      }
      // An unknown code reads as a procedure, the kind of UNKNOWN.
      return UNKNOWN;
    }
  }
}
