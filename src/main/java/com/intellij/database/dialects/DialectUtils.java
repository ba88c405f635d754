package com.intellij.database.dialects;

import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.DasTable;
import com.intellij.database.util.DdlBuilder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** DDL pieces most dialects write alike. */
public final class DialectUtils {
  private static final char[] HEX = "0123456789ABCDEF".toCharArray();

  private DialectUtils() {
  }

  /** {@code create view NAME as DEFINITION}. */
  public static @NotNull DdlBuilder getCreateViewSQL(@NotNull DdlBuilder builder, @NotNull DasTable view, @NotNull String definition) {
    // The definition is written as plain text, so it must be the query itself.
    return builder.keyword("create").space().keyword("view").space().qualifiedRef(view).space().keyword("as").space().plain(definition);
  }

  /** {@code drop view NAME}, then {@code cascade} or {@code restrict} where the flag is given. */
  public static @NotNull DdlBuilder getDropViewSQL(@NotNull DdlBuilder builder, @NotNull DasTable view, @Nullable Boolean cascade) {
    builder.keyword("drop").space().keyword("view").space().qualifiedRef(view);
    // With null, neither word is written and the DBMS's default applies.
    return cascade == null ? builder : builder.space().keyword(cascade ? "cascade" : "restrict");
  }

  /** {@code drop sequence NAME}, then {@code cascade} or {@code restrict} where the flag is given. */
  public static @NotNull DdlBuilder getDropSequenceSQL(@NotNull DdlBuilder builder, @NotNull DasObject sequence, @Nullable Boolean cascade) {
    builder.keyword("drop").space().keyword("sequence").space().qualifiedRef(sequence);
    // With null, neither word is written and the DBMS's default applies.
    return cascade == null ? builder : builder.space().keyword(cascade ? "cascade" : "restrict");
  }

  /** {@code drop function NAME} or {@code drop procedure NAME}, by the routine's kind; {@code if exists} before the name where asked. */
  public static @NotNull DdlBuilder sqlDropProcedure(@NotNull DdlBuilder builder, @NotNull DasRoutine routine, boolean ifExists) {
    // Any kind but FUNCTION is dropped as a procedure.
    builder.keyword("drop").space().keyword(routine.getRoutineKind() == DasRoutine.Kind.FUNCTION ? "function" : "procedure").space();
    // IF EXISTS stands between the keyword and the name: drop function if exists f.
    if (ifExists) builder.keyword("if").space().keyword("exists").space();
    return builder.qualifiedRef(routine);
  }

  /** The bytes as hex digits, two per byte, in upper case: {0x0A, 0xFF} gives {@code 0AFF}. */
  public static @NotNull String toHexString(byte @NotNull [] bytes) {
    StringBuilder sb = new StringBuilder(bytes.length * 2);
    // Masking is needed because a byte is signed. For 0xFF, b >> 4 is -1, and & 0xF turns it into
    // 15 instead of a negative index.
    for (byte b : bytes) sb.append(HEX[(b >> 4) & 0xF]).append(HEX[b & 0xF]);
    return sb.toString();
  }

  /**
   * One parameter of a routine's prototype: its mode, name and type. The mode stands before the
   * name ({@code modeAfterName} 0: {@code inout p int}) or after it (1: {@code p in out number});
   * {@code inOutApart} writes an in-out parameter's mode as two words. In short mode a plain IN
   * parameter is its type alone.
   */
  public static void sqlParameter(@NotNull DdlBuilder builder, @NotNull DasArgument parameter, boolean longMode, int modeAfterName, boolean inOutApart) {
    ArgumentDirection direction = parameter.getArgumentDirection();
    // In short mode an IN parameter loses its name as well as its mode: just "int".
    if (longMode || direction != ArgumentDirection.IN) {
      String mode = switch (direction) {
        case IN -> "in";
        case OUT -> "out";
        case INOUT -> inOutApart ? "in out" : "inout";
        // Any other direction writes no mode word; its name is still written.
        default -> null;
      };
      if (mode != null && modeAfterName == 0) builder.keyword(mode).space();
      // An unnamed parameter gets no name and no stray space.
      if (!parameter.getName().isEmpty()) builder.identifier(parameter.getName()).space();
      if (mode != null && modeAfterName != 0) builder.keyword(mode).space();
    }
    builder.type(parameter);
  }

  /** The statements as one script: each ended by a semicolon, on lines of their own. */
  public static @NotNull String sqlConcat(@NotNull List<String> statements) {
    // An empty list gives "". A blank statement still gives a line with ";" alone.
    StringBuilder script = new StringBuilder();
    for (String statement : statements) {
      // Stripping comes first, so "select 1;  " isn't given a second semicolon.
      String text = statement.strip();
      script.append(text);
      if (!text.endsWith(";")) script.append(';');
      script.append('\n');
    }
    return script.toString();
  }
}
