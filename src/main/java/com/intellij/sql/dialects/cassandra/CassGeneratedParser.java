/*
 * Parses a whole CQL text. parseStatements hands the shared statement_list loop this class's
 * statement rule, its start predicate and the separators, and statement tries DDL before DML. The
 * recover predicates tell error recovery where a broken statement or list item ends. The static
 * list helpers (comma or AND separated, parenthesized or bracketed, or any-order with AND) take
 * the item rule as a parameter for the DDL and DML rules.
 */
package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.cassandra.CassGeneratedParserUtil.*;
import static com.intellij.sql.dialects.cassandra.CassTypes.*;

/** The CQL parser: the DDL statements, then the queries and changes of data. */
public class CassGeneratedParser extends SqlParser {
  public CassGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    return Sql92GeneratedParser.statement_list(b, l, CassGeneratedParser::statement, CassGeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  /** The element list of CREATE TABLE, left unparsed by the first pass (table_element_list_lazy), is parsed by table_element_list. */
  @Override
  public GeneratedParserUtilBase.Parser getLazyRule(IElementType type) {
    // Only the CREATE TABLE element list has a lazy rule; for any other type, SqlParser.parseLazy
    // gets null and returns null.
    return type == CASS_TABLE_ELEMENT_LIST ? CassDdlParsing::table_element_list : null;
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    return CassDdlParsing.ddl_statement(b, l + 1) || CassDmlParsing.dml_statement(b, l + 1);
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    // Every keyword that can begin a statement, including BEGIN for a batch; statement_recover
    // stops skipping at these.
    return nextTokenIsFast(b, CASS_USE, CASS_CREATE, CASS_DROP, CASS_ALTER, CASS_GRANT, CASS_REVOKE, CASS_TRUNCATE, CASS_SELECT,
                           CASS_INSERT, CASS_UPDATE, CASS_DELETE, CASS_BEGIN);
  }

  // !(';' | statement_start): where a broken statement's tokens end
  static boolean statement_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_recover")) return false;
    // True while the current token is neither a separator nor a statement start, so recovery skips
    // a broken statement up to ';' or the next statement keyword.
    return !SqlTokens.STATEMENT_SEPARATORS.contains(b.getTokenType()) && !statement_start(b, l + 1);
  }

  // !(',' | ')' | ';') statement_recover
  static boolean comma_paren_semicolon_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_paren_semicolon_recover")) return false;
    return !nextTokenIsFast(b, CASS_COMMA, CASS_RIGHT_PAREN, CASS_SEMICOLON) && statement_recover(b, l + 1);
  }

  /* ********************************************************** */
  // <<p>> (',' <<p>>)*
  public static boolean comma_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    return separated_list(b, l, CASS_COMMA, _p);
  }

  // <<p>> (AND <<p>>)*
  public static boolean and_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    return separated_list(b, l, CASS_AND, _p);
  }

  private static boolean separated_list(PsiBuilder b, int l, IElementType separator, GeneratedParserUtilBase.Parser _p) {
    if (!recursion_guard_(b, l, "separated_list")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_);
    r = _p.parse(b, l);
    // Only the first item decides the result. After it, each separator starts its own pinned
    // section, so in "a, , b" the empty item is reported and the loop goes on to b.
    while (r && nextTokenIsFast(b, separator)) {
      int c = current_position_(b);
      Marker s = enter_section_(b, l, _NONE_);
      boolean sr = consumeToken(b, separator);
      sr = sr && _p.parse(b, l);
      exit_section_(b, l, s, sr, true, null); // pin = 1: an item missing after the separator is an error
      // Stops the loop if an iteration read nothing.
      if (!empty_element_parsed_guard_(b, "separated_list", c)) break;
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // '(' comma_list(<<p>>) ')'
  public static boolean p_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    return bracketed(b, l, CASS_LEFT_PAREN, CASS_RIGHT_PAREN, false, _p);
  }

  // '(' [comma_list(<<p>>)] ')'
  public static boolean p_opt_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    return bracketed(b, l, CASS_LEFT_PAREN, CASS_RIGHT_PAREN, true, _p);
  }

  // '[' [comma_list(<<p>>)] ']'
  public static boolean brackets_opt_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    return bracketed(b, l, CASS_LEFT_BRACKET, CASS_RIGHT_BRACKET, true, _p);
  }

  private static boolean bracketed(PsiBuilder b, int l, IElementType open, IElementType close,
                                   boolean optional, GeneratedParserUtilBase.Parser _p) {
    if (!recursion_guard_(b, l, "bracketed")) return false;
    if (!nextTokenIs(b, open)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, open);
    p = r; // pin = 1
    // When the list is optional, an immediate closer ends it, so () is accepted; otherwise the
    // list is parsed and () is reported. report_error_ flags a failed list without stopping.
    if (!optional || !nextTokenIsFast(b, close)) r = report_error_(b, comma_list(b, l + 1, _p));
    // The closer is consumed before r is checked, so a broken list still takes its ')' or ']'.
    r = p && consumeToken(b, close) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // each of the parsers at most once, in any order, joined by AND; true when one parsed
  public static boolean opt_any(PsiBuilder b, int l, GeneratedParserUtilBase.Parser... _p) {
    if (!recursion_guard_(b, l, "opt_any")) return false;
    boolean[] done = new boolean[_p.length];
    boolean any = false;
    boolean progress = true;
    // Each pass tries the parsers not yet done, in their given order, and restarts from the first
    // after any success. The loop ends after a pass with no success, so n parsers take at most n+1
    // passes.
    while (progress) {
      progress = false;
      for (int i = 0; i < _p.length && !progress; i++) {
        if (done[i]) continue;
        Marker m = b.mark();
        // After the first success, each further item needs AND before it, and a failed try rolls
        // back that AND too. With parsers A and B on "B AND A": pass one rolls back A and takes B,
        // pass two takes "AND A", and pass three finds none left.
        if ((!any || consumeToken(b, CASS_AND)) && _p[i].parse(b, l)) {
          m.drop();
          done[i] = progress = any = true;
        }
        else m.rollbackTo();
      }
    }
    return any;
  }
}
