package com.intellij.database.dialects.oracle;

import com.intellij.database.model.ObjectKind;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlTokens;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** What an Oracle statement does to the stored objects that Oracle compiles. */
final class OraStatementAnalysis {
  /** The kinds of the objects whose compile errors Oracle keeps, by the keyword that names them. */
  private static final Map<String, ObjectKind> KINDS = Map.of(
    "PROCEDURE", ObjectKind.ROUTINE, "FUNCTION", ObjectKind.ROUTINE, "PACKAGE", ObjectKind.PACKAGE,
    "TYPE", ObjectKind.OBJECT_TYPE, "TRIGGER", ObjectKind.TRIGGER, "VIEW", ObjectKind.VIEW);

  private OraStatementAnalysis() {
  }

  /**
   * The object that the statement creates ({@code CREATE [OR REPLACE] [[NON]EDITIONABLE] KIND
   * [BODY] [schema.]name}) or recompiles ({@code ALTER KIND [schema.]name COMPILE}), read from the
   * dialect's tokens; null for other statements. Names without quotes are upper-cased as Oracle
   * keeps them.
   */
  static @Nullable ObjectInfo parseAffectedObjectInfo(@NotNull String queryText, @NotNull SqlLanguageDialect dialect, @NotNull Project project) {
    List<String> words = new ArrayList<>();
    Lexer lexer = dialect.createLexer();
    lexer.start(queryText);
    // Twelve words are enough for the longest accepted form: CREATE OR REPLACE EDITIONABLE NO
    // FORCE EDITIONABLE TYPE BODY s . n.
    for (; lexer.getTokenType() != null && words.size() < 12; lexer.advance()) {
      if (SqlTokens.WS_TOKENS.contains(lexer.getTokenType()) || SqlTokens.COMMENT_TOKENS.contains(lexer.getTokenType())) continue;
      words.add(queryText.substring(lexer.getTokenStart(), lexer.getTokenEnd()));
    }
    int i = 0;
    boolean create = is(words, i, "CREATE");
    if (!create && !is(words, i, "ALTER")) return null;
    i++;
    if (create && is(words, i, "OR") && is(words, i + 1, "REPLACE")) i += 2;
    // EDITIONABLE is accepted both before and after FORCE.
    if (create && (is(words, i, "EDITIONABLE") || is(words, i, "NONEDITIONABLE"))) i++;
    // && binds tighter than ||. NO FORCE skips two words and FORCE skips one.
    if (create && is(words, i, "FORCE") || create && is(words, i, "NO") && is(words, i + 1, "FORCE")) i += is(words, i, "NO") ? 2 : 1;
    if (create && (is(words, i, "EDITIONABLE") || is(words, i, "NONEDITIONABLE"))) i++;
    // The kind keyword matches in any case; an unknown keyword such as TABLE gives null.
    ObjectKind kind = i < words.size() ? KINDS.get(words.get(i).toUpperCase(Locale.ROOT)) : null;
    if (kind == null) return null;
    i++;
    // BODY keeps the kind of the spec, so a package and its body both give PACKAGE.
    if (create && is(words, i, "BODY")) i++;
    String first = name(words, i);
    if (first == null) return null;
    // When a dot follows the first name, the first name is the schema and the second the object.
    String second = is(words, i + 1, ".") ? name(words, i + 2) : null;
    // ALTER needs COMPILE right after the name; any words after COMPILE aren't checked.
    if (!create && !is(words, second == null ? i + 1 : i + 3, "COMPILE")) return null;
    return second == null ? new ObjectInfo(kind, null, first) : new ObjectInfo(kind, first, second);
  }

  /** The condition on the {@code type} column of {@code USER_ERRORS}/{@code ALL_ERRORS} that picks the kind's errors (spec and body). */
  static @NotNull String getOracleTypeLikeConditionFor(@NotNull ObjectKind kind) {
    if (kind == ObjectKind.ROUTINE) return "in ('PROCEDURE', 'FUNCTION')";
    // The LIKE patterns catch both spec and body, for example PACKAGE and PACKAGE BODY.
    if (kind == ObjectKind.PACKAGE) return "like 'PACKAGE%'";
    if (kind == ObjectKind.OBJECT_TYPE) return "like 'TYPE%'";
    if (kind == ObjectKind.TRIGGER) return "= 'TRIGGER'";
    // Every kind not listed above falls through to VIEW.
    return "= 'VIEW'";
  }

  private static boolean is(List<String> words, int i, String word) {
    return i < words.size() && words.get(i).equalsIgnoreCase(word);
  }

  private static @Nullable String name(List<String> words, int i) {
    if (i >= words.size()) return null;
    String word = words.get(i);
    // A quoted name loses its quotes and keeps its case, with doubled quotes made single: "a""b"
    // gives a"b. A lone " doesn't count as quoted.
    if (word.length() > 1 && word.startsWith("\"") && word.endsWith("\"")) return word.substring(1, word.length() - 1).replace("\"\"", "\"");
    // An unquoted name must start with a letter and is upper-cased, so emp gives EMP; a dot or a
    // number gives null.
    return Character.isLetter(word.charAt(0)) ? word.toUpperCase(Locale.ROOT) : null;
  }
}
