package com.intellij.sql.editor;

import com.intellij.database.Dbms;
import com.intellij.lexer.LayeredLexer;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors;
import com.intellij.openapi.editor.HighlighterColors;
import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.fileTypes.SyntaxHighlighterBase;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlStringLeafTokenType;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.SqlTokens;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.openapi.editor.colors.TextAttributesKey.createTextAttributesKey;

/** Highlights the SQL of a dialect: the dialect's lexer splits the text, the token kinds choose the keys. */
public class SqlSyntaxHighlighter extends SyntaxHighlighterBase {
  /**
   * Each name here is the one color schemes store the key under, so renaming one drops what users
   * set for it. A scheme that sets nothing shows the default language color given as fallback.
   */
  public static final TextAttributesKey SQL_KEYWORD = createTextAttributesKey("SQL_KEYWORD", DefaultLanguageHighlighterColors.KEYWORD);
  public static final TextAttributesKey SQL_IDENT = createTextAttributesKey("SQL_IDENT", DefaultLanguageHighlighterColors.IDENTIFIER);
  public static final TextAttributesKey SQL_STRING = createTextAttributesKey("SQL_STRING", DefaultLanguageHighlighterColors.STRING);
  public static final TextAttributesKey SQL_NUMBER = createTextAttributesKey("SQL_NUMBER", DefaultLanguageHighlighterColors.NUMBER);
  public static final TextAttributesKey SQL_LINE_COMMENT = createTextAttributesKey("SQL_LINE_COMMENT", DefaultLanguageHighlighterColors.LINE_COMMENT);
  public static final TextAttributesKey SQL_BLOCK_COMMENT = createTextAttributesKey("SQL_BLOCK_COMMENT", DefaultLanguageHighlighterColors.BLOCK_COMMENT);
  public static final TextAttributesKey SQL_OPERATION_SIGN = createTextAttributesKey("SQL_OPERATION_SIGN", DefaultLanguageHighlighterColors.OPERATION_SIGN);
  public static final TextAttributesKey SQL_PARENS = createTextAttributesKey("SQL_PARENS", DefaultLanguageHighlighterColors.PARENTHESES);
  public static final TextAttributesKey SQL_DOT = createTextAttributesKey("SQL_DOT", DefaultLanguageHighlighterColors.DOT);
  public static final TextAttributesKey SQL_COMMA = createTextAttributesKey("SQL_COMMA", DefaultLanguageHighlighterColors.COMMA);
  public static final TextAttributesKey SQL_SEMICOLON = createTextAttributesKey("SQL_SEMICOLON", DefaultLanguageHighlighterColors.SEMICOLON);
  public static final TextAttributesKey SQL_BAD_CHARACTER = createTextAttributesKey("SQL_BAD_CHARACTER", HighlighterColors.BAD_CHARACTER);

  /**
   * Exact token types are looked up before the instanceof checks in getTokenHighlights, so an
   * entry here wins over the keyword or string fallback. MYSQL_DELIMITER_TOKEN is colored like
   * ';'. Map.ofEntries rejects a null or repeated key, so two constants that were the same object
   * would fail the class's initialization.
   */
  private static final Map<IElementType, TextAttributesKey> ourKeys = Map.ofEntries(
    Map.entry(SqlTokens.SQL_IDENT, SQL_IDENT),
    Map.entry(SqlTokens.SQL_IDENT_DELIMITED, SQL_IDENT),
    Map.entry(SqlTokens.SQL_CUSTOM_LQUOTE, SQL_STRING),
    Map.entry(SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN, SQL_STRING),
    Map.entry(SqlTokens.SQL_CUSTOM_RQUOTE, SQL_STRING),
    Map.entry(SqlTokens.SQL_UNCLOSED_TOKEN, SQL_STRING),
    Map.entry(SqlTokens.SQL_INTEGER_TOKEN, SQL_NUMBER),
    Map.entry(SqlTokens.SQL_FLOAT_TOKEN, SQL_NUMBER),
    Map.entry(SqlTokens.SQL_LINE_COMMENT, SQL_LINE_COMMENT),
    Map.entry(SqlTokens.SQL_BLOCK_COMMENT, SQL_BLOCK_COMMENT),
    Map.entry(SqlTokens.SQL_LEFT_PAREN, SQL_PARENS),
    Map.entry(SqlTokens.SQL_RIGHT_PAREN, SQL_PARENS),
    Map.entry(SqlTokens.SQL_PERIOD, SQL_DOT),
    Map.entry(SqlTokens.SQL_COMMA, SQL_COMMA),
    Map.entry(SqlTokens.SQL_SEMICOLON, SQL_SEMICOLON),
    Map.entry(SqlTokens.MYSQL_DELIMITER_TOKEN, SQL_SEMICOLON),
    Map.entry(SqlTokens.BAD_CHARACTER, SQL_BAD_CHARACTER));

  /**
   * Any of the three may be null. Only getHighlightingLexer needs the dialect, and the file serves
   * only its error message.
   */
  private final SqlLanguageDialect myDialect;
  private final Project myProject;
  private final VirtualFile myFile;

  /** project and file may be null. */
  public SqlSyntaxHighlighter(@Nullable SqlLanguageDialect dialect, @Nullable Project project, @Nullable VirtualFile file) {
    myDialect = dialect;
    myProject = project;
    myFile = file;
  }

  public @Nullable SqlLanguageDialect getDialect() {
    return myDialect;
  }

  public @Nullable Project getProject() {
    return myProject;
  }

  /**
   * The element whose text holds the file's SQL when the file is a piece injected into another
   * language's text; null for a file of its own, which every file read here is.
   */
  protected @Nullable PsiLanguageInjectionHost findInjectionHost() {
    return null;
  }

  @Override
  public @NotNull Lexer getHighlightingLexer() {
    SqlLanguageDialect dialect = myDialect;
    // A highlighter built without a dialect can still map token types but cannot give a lexer. The
    // message reads "null" when the file is null as well.
    if (dialect == null) throw new IllegalStateException("no SQL dialect for " + myFile);
    // A new lexer for every call, so no two callers share lexing state.
    return new MyLayeredLexer(dialect.createLexer(), dialect.getDbms());
  }

  /**
   * Keywords, names, strings, numbers, comments, brackets and separators get their keys; any other
   * SQL symbol is an operator, and a token of no SQL kind (white space, a lexer's own marks) none.
   */
  @Override
  public TextAttributesKey @NotNull [] getTokenHighlights(IElementType tokenType) {
    // A null type gets no key, the same as a type that matches none of the checks below.
    if (tokenType == null) return pack(null);
    TextAttributesKey key = ourKeys.get(tokenType);
    // Keyword and string classes are checked only after the map, so a type listed there keeps its
    // listed key. SQL_STRING_TOKEN is made as a SqlStringLeafTokenType and is colored by the
    // string check.
    if (key == null && tokenType instanceof SqlKeywordTokenType) key = SQL_KEYWORD;
    if (key == null && tokenType instanceof SqlStringLeafTokenType) key = SQL_STRING;
    // Synthetic tokens and injection marks get no key even when their names are made only of
    // signs.
    if (key == null && tokenType instanceof SqlTokenType && !(tokenType instanceof SqlTokenType.Synthetic) &&
        !(tokenType instanceof SqlTokenType.SqlInjectionMark) && isOperator(tokenType.toString())) {
      key = SQL_OPERATION_SIGN;
    }
    return pack(key);
  }

  /** An operator's type is named by its text of signs, or SQL_OP_… when the lexer names it. */
  private static boolean isOperator(String name) {
    // Examples: "<=" and "(+)" are operators, "SQL_OP_LOGICAL_OR" is one by its prefix,
    // "SQL_RAW_INPUT" is not, and "" is not.
    if (name.startsWith("SQL_")) return name.startsWith("SQL_OP_");
    // One letter or digit anywhere is enough to make a name no operator, which keeps words such as
    // "AND" out.
    return !name.isEmpty() && name.chars().noneMatch(Character::isLetterOrDigit);
  }

  /** The dialect's lexer, whose tokens a subclass may lex again in layers (function bodies). */
  protected static class MyLayeredLexer extends LayeredLexer {
    /** The DBMS whose SQL is lexed. */
    private final Dbms myDbms;

    protected MyLayeredLexer(@NotNull Lexer lexer, @NotNull Dbms dbms) {
      super(lexer);
      myDbms = dbms;
    }
  }
}
