package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;

/**
 * The SQL-92 parser: the file is a list of statements separated by semicolons, and the list
 * templates (comma_list, p_list …) that the rules share.
 */
public class Sql92GeneratedParser extends SqlParser {
  public Sql92GeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    return statement_list(b, l);
  }

  /* ********************************************************** */
  // (';' | statement_with_recovery)*
  static boolean statement_list(PsiBuilder b, int l) {
    // statement_start serves twice: error recovery stops at it, and skip_unknown tests it.
    return statement_list(b, l, Sql92GeneratedParser::statement, Sql92GeneratedParser::statement_start, SqlTokens.STATEMENT_SEPARATORS);
  }

  /**
   * The statements of a text, for any dialect: statement parses one, start tells where one may
   * start (the error recovery stops there), separators end one.
   */
  public static boolean statement_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser statement,
                                       GeneratedParserUtilBase.Parser start, TokenSet separators) {
    if (!recursion_guard_(b, l, "statement_list")) return false;
    // The recovery closes over the given start and separators, so another dialect's list stops at
    // that dialect's own statement starts.
    GeneratedParserUtilBase.Parser recover = (b1, l1) -> statement_recover(b1, start, separators);
    while (!b.eof()) {
      int c = current_position_(b);
      // A separator outside a statement is consumed with no node and no error, so ";;" is no
      // error.
      if (separators.contains(b.getTokenType())) {
        b.advanceLexer();
        continue;
      }
      statement_with_recovery(b, l + 1, statement, recover, separators);
      // When no statement consumed anything, skip_unknown consumes at least one token or the error
      // run. Without it the loop would spin on the same token.
      if (c == current_position_(b)) skip_unknown(b, l + 1, start, recover, separators);
    }
    return true;
  }

  // statement, then the tokens up to the next statement are an error
  private static boolean statement_with_recovery(PsiBuilder b, int l, GeneratedParserUtilBase.Parser statement,
                                                 GeneratedParserUtilBase.Parser recover, TokenSet separators) {
    if (!recursion_guard_(b, l, "statement_with_recovery")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    r = statement.parse(b, l + 1);
    // a statement that ends with a separator of its own (MySQL's DELIMITER ;) needs none after it
    boolean ended = r && separators.contains(previousToken(b));
    // nextTokenIs only reports ';' as expected and consumes nothing. There is no report at the end
    // of input or before a separator.
    if (r && !ended && !b.eof() && !separators.contains(b.getTokenType())) nextTokenIs(b, SQL92_SEMICOLON);
    // After a statement that ended itself, recovery is off, so the following statement is not
    // swallowed as part of an error.
    exit_section_(b, l, m, r, false, ended ? null : recover);
    return r;
  }

  private static com.intellij.psi.tree.IElementType previousToken(PsiBuilder b) {
    // Walks back over whitespace and comments from the last consumed token. Null when nothing
    // precedes.
    int i = -1;
    while (b.rawLookup(i) != null && isWhitespaceOrComment(b, b.rawLookup(i))) i--;
    return b.rawLookup(i);
  }

  // tokens that start no statement: one error up to where a statement may start; a statement's
  // first token that no statement takes is one error of its own
  private static void skip_unknown(PsiBuilder b, int l, GeneratedParserUtilBase.Parser start,
                                   GeneratedParserUtilBase.Parser recover, TokenSet separators) {
    // Exactly one token is consumed, so a statement start further on still parses as a statement.
    if (!b.eof() && !separators.contains(b.getTokenType()) && start.parse(b, l)) {
      Marker e = b.mark();
      String text = b.getTokenText();
      b.advanceLexer();
      e.error("'" + text + "' unexpected");
      return;
    }
    // Makes the error message name <statement> as what was expected.
    addVariant(b, "<statement>");
    Marker m = enter_section_(b, l, _NONE_, "<statement>");
    // A failed section with recovery consumes up to the next separator or statement start as one
    // error.
    exit_section_(b, l, m, false, true, recover);
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | other_statement
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    // The first kind that parses wins: DDL, then DML, then the rest.
    r = Sql92DdlParsing.ddl_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.dml_statement(b, l + 1);
    if (!r) r = Sql92OtherParsing.other_statement(b, l + 1);
    return r;
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    return nextTokenIsFast(b, SQL92_SELECT, SQL92_INSERT, SQL92_UPDATE, SQL92_DELETE, SQL92_MERGE, SQL92_CREATE,
                           SQL92_ALTER, SQL92_DROP, SQL92_TRUNCATE, SQL92_COMMIT, SQL92_ROLLBACK, SQL92_WITH);
  }

  /* ********************************************************** */
  // !(';' | statement start)
  static boolean statement_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_recover")) return false;
    return statement_recover(b, Sql92GeneratedParser::statement_start, SqlTokens.STATEMENT_SEPARATORS);
  }

  // SELECT, UPDATE, DELETE and WITH start statements but stand inside them too
  private static boolean statement_recover(PsiBuilder b, GeneratedParserUtilBase.Parser start, TokenSet separators) {
    // The recovery continues (true) over these four and stops only at a separator or another start
    // word. start is called with level 0.
    return !separators.contains(b.getTokenType()) && !(start.parse(b, 0) && !nextTokenIsFast(b, SQL92_SELECT, SQL92_UPDATE, SQL92_DELETE, SQL92_WITH));
  }

  // !(',' | ')' | ';') statement_recover
  static boolean comma_paren_semicolon_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_paren_semicolon_recover")) return false;
    // Also stops at ',', ')' and ';', so an error in one item runs neither into the next item nor
    // past the closing parenthesis.
    return !nextTokenIsFast(b, SQL92_COMMA, SQL92_RIGHT_PAREN, SQL92_SEMICOLON) && statement_recover(b, l + 1);
  }

  /* ********************************************************** */
  // <<p>> (',' <<p>>)*
  public static boolean comma_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    if (!recursion_guard_(b, l, "comma_list")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_);
    // The first item is required. If it fails, the section fails and the loop never runs.
    r = _p.parse(b, l);
    while (r) {
      int c = current_position_(b);
      // Ends at a missing comma, or when a round consumed nothing, which guards against an endless
      // loop.
      if (!comma_list_1_0(b, l + 1, _p) || !empty_element_parsed_guard_(b, "comma_list", c)) break;
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ',' <<p>>
  private static boolean comma_list_1_0(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    if (!recursion_guard_(b, l, "comma_list_1_0")) return false;
    if (!nextTokenIsFast(b, SQL92_COMMA)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, SQL92_COMMA);
    // Pinned on ',': a comma with no item after it reports the error yet returns true, so the list
    // goes on.
    p = r; // pin = 1
    r = r && _p.parse(b, l);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '(' comma_list(<<p>>) ')'
  public static boolean p_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    if (!recursion_guard_(b, l, "p_list")) return false;
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, SQL92_LEFT_PAREN);
    p = r; // pin = 1
    // A bad list is reported, yet the ')' is still sought.
    r = r && report_error_(b, comma_list(b, l + 1, _p));
    // The ')' is required even after an error in the list, so the pinned section ends at the
    // parenthesis.
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // <<p>>, the content of parentheses that the caller opens and closes: what follows it up to ')'
  // is an error
  public static boolean p_item(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    if (!recursion_guard_(b, l, "p_item")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_);
    r = _p.parse(b, l);
    // On failure, whatever precedes ')' or ';' is consumed as one error. The ')' itself is left
    // for the caller.
    exit_section_(b, l, m, r, false, Sql92GeneratedParser::paren_recover);
    return r;
  }

  // !(')' | ';')
  private static boolean paren_recover(PsiBuilder b, int l) {
    return !nextTokenIsFast(b, SQL92_RIGHT_PAREN, SQL92_SEMICOLON);
  }

  // '(' p_item(<<p>>) ')'
  public static boolean p_parenthesized(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    if (!recursion_guard_(b, l, "p_parenthesized")) return false;
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, SQL92_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, p_item(b, l, _p));
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // p_list(column_short_ref)
  public static boolean column_list_as_ref_list(PsiBuilder b, int l) {
    return p_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
  }

  // <<p1>>? <<p2>>? …, at least one of them
  static boolean opt_any(PsiBuilder b, int l, GeneratedParserUtilBase.Parser... _p) {
    if (!recursion_guard_(b, l, "opt_any")) return false;
    boolean r = false;
    for (GeneratedParserUtilBase.Parser p : _p) {
      // |= rather than ||: every parser is tried in turn, even after one has matched. With no
      // parsers, the result is false.
      r |= p.parse(b, l);
    }
    return r;
  }

  static GeneratedParserUtilBase.Parser opt_any_$(GeneratedParserUtilBase.Parser... _p) {
    return (b, l) -> opt_any(b, l + 1, _p);
  }

  // the section consumed something: the token before is not the opening parenthesis
  static boolean non_empty(PsiBuilder b, int l) {
    int i = -1;
    while (b.rawLookup(i) != null && isWhitespaceOrComment(b, b.rawLookup(i))) i--;
    return b.rawLookup(i) != null && b.rawLookup(i) != SQL92_LEFT_PAREN;
  }
}
