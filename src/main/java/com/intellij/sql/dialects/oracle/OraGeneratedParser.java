package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * The Oracle parser: statements end at ';' or at a '/' that stands alone on its line (the end of a
 * PL/SQL unit); and the list templates (comma_list, p_list …) that the rules share.
 */
public class OraGeneratedParser extends SqlParser {
  /**
   * statement_recover stops at any token in this set, so a division operator also ends error
   * recovery.
   */
  static final TokenSet SEPARATORS = TokenSet.create(ORA_SEMICOLON, ORA_OP_DIV);

  public OraGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    return Sql92GeneratedParser.statement_list(b, l, OraGeneratedParser::statement, OraGeneratedParser::statement_start, SEPARATORS);
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | pl_statement | other_statement
  public static boolean statement(PsiBuilder b, int l) {
    // The first alternative that succeeds wins, so a rule placed earlier that accepts a prefix
    // hides the later ones.
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    r = OraDdlParsing.ddl_statement(b, l + 1);
    if (!r) r = OraDmlParsing.dml_statement(b, l + 1);
    if (!r) r = OraPlParsing.pl_statement(b, l + 1);
    if (!r) r = OraOtherParsing.other_statement(b, l + 1);
    return r;
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    return nextTokenIsFast(b, ORA_SELECT, ORA_INSERT, ORA_UPDATE, ORA_DELETE, ORA_MERGE, ORA_CREATE, ORA_ALTER, ORA_DROP,
                           ORA_TRUNCATE, ORA_RENAME, ORA_COMMIT, ORA_ROLLBACK, ORA_SAVEPOINT, ORA_WITH, ORA_DECLARE, ORA_BEGIN,
                           ORA_CALL, ORA_GRANT, ORA_REVOKE, ORA_COMMENT);
  }

  // !(';' | statement start), where SELECT, UPDATE, DELETE and WITH also stand inside statements
  static boolean statement_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_recover")) return false;
    // Skipping stops at ';', at '/', or at a statement keyword other than these four. For "INSERT
    // INTO t x SELECT … COMMIT", skipping passes the SELECT and stops at COMMIT.
    return !SEPARATORS.contains(b.getTokenType()) &&
           !(statement_start(b, l + 1) && !nextTokenIsFast(b, ORA_SELECT, ORA_UPDATE, ORA_DELETE, ORA_WITH));
  }

  // !(')' | ';') statement_recover
  static boolean paren_semicolon_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "paren_semicolon_recover")) return false;
    // Also stops at ')' so that the caller can still consume its closing parenthesis.
    return !nextTokenIsFast(b, ORA_RIGHT_PAREN, ORA_SEMICOLON) && statement_recover(b, l + 1);
  }

  // !(',' | ')' | ';') statement_recover
  static boolean comma_paren_semicolon_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_paren_semicolon_recover")) return false;
    return !nextTokenIsFast(b, ORA_COMMA, ORA_RIGHT_PAREN, ORA_SEMICOLON) && statement_recover(b, l + 1);
  }

  /* ********************************************************** */
  // <<isPl>>: inside PL/SQL code
  static boolean isPl(PsiBuilder b, int l) {
    // This is false when the builder's parser is not an OraParser.
    return getParser(b) instanceof OraParser parser && parser.isPl();
  }

  // <<withoutPl p>>: p, parsed as SQL even inside PL/SQL code
  static boolean withoutPl(PsiBuilder b, int l, Parser p) {
    boolean r = withOff(b, l, "PL", (b1, l1) -> updateRemapper(b1, l1, false) && p.parse(b1, l1));
    // Runs after withOff has restored the PL flag, so the remapper follows the restored state
    // whether p succeeded or not.
    updateRemapper(b, l, false);
    return r;
  }

  /* ********************************************************** */
  // <<p>> (',' <<p>>)*
  public static boolean comma_list(PsiBuilder b, int l, Parser _p) {
    return Sql92GeneratedParser.comma_list(b, l, _p);
  }

  // '(' comma_list(<<p>>) ')'
  public static boolean p_list(PsiBuilder b, int l, Parser _p) {
    return Sql92GeneratedParser.p_list(b, l, _p);
  }

  // <<p>>, the item inside parentheses that the caller holds: what stands after it up to the ')' is an error
  public static boolean p_item(PsiBuilder b, int l, Parser _p) {
    if (!recursion_guard_(b, l, "p_item")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r = _p.parse(b, l);
    exit_section_(b, l, m, r, false, OraGeneratedParser::paren_semicolon_recover);
    return r;
  }

  // '(' [ comma_list(<<p>>) ] ')'
  public static boolean p_opt_list(PsiBuilder b, int l, Parser _p) {
    if (!recursion_guard_(b, l, "p_opt_list")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // Once '(' is consumed, the rule reports success even when what follows is broken.
    p = r; // pin = 1
    // For an empty "()" the list is skipped. report_error_ lets parsing go on after a failed list
    // so that ')' is still consumed.
    if (!nextTokenIsFast(b, ORA_RIGHT_PAREN)) r = report_error_(b, comma_list(b, l + 1, _p));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // <<p>> (',' <<p>>)*, inside parentheses that the caller holds: a bad item is skipped to the next ',' or ')'
  public static boolean p_inner_list(PsiBuilder b, int l, Parser _p) {
    if (!recursion_guard_(b, l, "p_inner_list")) return false;
    boolean r = p_inner_item(b, l + 1, _p);
    // Only the first item decides the result. A bad later item is recovered and does not end the
    // list.
    while (r && consumeToken(b, ORA_COMMA)) {
      p_inner_item(b, l + 1, _p);
    }
    return r;
  }

  private static boolean p_inner_item(PsiBuilder b, int l, Parser _p) {
    Marker m = enter_section_(b, l, _NONE_);
    boolean r = _p.parse(b, l);
    exit_section_(b, l, m, r, false, OraGeneratedParser::comma_paren_semicolon_recover);
    return r;
  }

  // <<p1>>? <<p2>>? …, in any order, each at most once, at least one of them
  public static boolean opt_any(PsiBuilder b, int l, Parser... _p) {
    if (!recursion_guard_(b, l, "opt_any")) return false;
    boolean[] done = new boolean[_p.length];
    boolean r = false, more = true;
    // Passes repeat until one matches nothing. For (p1, p2) on input "p2 p1", pass one takes p2,
    // pass two takes p1, and pass three ends, so there are at most _p.length + 1 passes.
    while (more) {
      more = false;
      for (int i = 0; i < _p.length; i++) {
        if (!done[i] && _p[i].parse(b, l)) {
          done[i] = more = r = true;
        }
      }
    }
    return r;
  }

  // <<p1>>? <<p2>>? …, in this order, at least one of them
  public static boolean opt_seq(PsiBuilder b, int l, Parser... _p) {
    if (!recursion_guard_(b, l, "opt_seq")) return false;
    boolean r = false;
    for (Parser p : _p) {
      // This uses |= rather than ||, so every parser is tried even after an earlier one has
      // matched.
      r |= p.parse(b, l);
    }
    return r;
  }

  static Parser opt_seq_$(Parser... _p) {
    return (b, l) -> opt_seq(b, l + 1, _p);
  }

  // <<p>>, which begins a construct that does not end here: marked as an error after it
  public static boolean report_incomplete(PsiBuilder b, int l, Parser _p) {
    if (!recursion_guard_(b, l, "report_incomplete")) return false;
    Marker m = b.mark();
    // On failure the marker is rolled back so that nothing is consumed. On success, the text that
    // _p consumed becomes an error element named after the last token.
    if (!_p.parse(b, l)) {
      m.rollbackTo();
      return false;
    }
    m.error("incomplete '" + b.getOriginalText().subSequence(b.rawTokenTypeStart(-1), b.rawTokenTypeStart(0)).toString().trim() + "'");
    return true;
  }

  /* ********************************************************** */
  // p_list(column_ref)
  static boolean column_list(PsiBuilder b, int l) {
    return p_list(b, l + 1, OraDdl2Parsing.column_ref_parser_);
  }

  // p_list(column_short_ref)
  static boolean column_list_as_ref_list(PsiBuilder b, int l) {
    return p_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
  }

  // p_list(column_long_ref) | column_long_ref
  static boolean column_list_as_long_ref_list(PsiBuilder b, int l) {
    // A bare column is tried only when the parenthesized form fails.
    if (p_list(b, l + 1, OraDdl2Parsing.column_long_ref_parser_)) return true;
    return OraDdl2Parsing.column_long_ref_parser_.parse(b, l);
  }

  // p_list(column_ref), as a list node
  static boolean column_p_list(PsiBuilder b, int l) {
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    // Wraps the parenthesized columns in an ORA_TABLE_COLUMN_LIST node.
    Marker m = enter_section_(b, l, _NONE_, ORA_TABLE_COLUMN_LIST, null);
    boolean r = column_list(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // partition_ref (a subpartition is named like a partition)
  static boolean subpartition_ref(PsiBuilder b, int l) {
    return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
  }
}
