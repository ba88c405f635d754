/*
 * Parses Derby source as a list of statements split at the standard separators. Each statement is
 * tried as DDL, then DML, then one of SQL-92's other statements. Two recovery predicates skip
 * broken input up to ';' or to a token that begins a new statement; one of them also stops at a
 * list's ',' or ')'. The shared list and reference helpers build the column lists used by the DDL
 * and routine rules. Derby's CURRENT SCHEMA operand and the lazily parsed CREATE TABLE element
 * list are hooked into the base parser here.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.dialects.sql92.Sql92OtherParsing;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The Derby parser: statements end at ';'; Derby's schema statements, its queries and SQL-92's
 * other statements (CALL, COMMIT …); and the list templates and references the rules share.
 */
public class DerbyGeneratedParser extends SqlParser {
  public DerbyGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    // statement_list gets the statement rule, the statement-start test and the separator set, and
    // uses them to cut the input into statements.
    return Sql92GeneratedParser.statement_list(b, l, DerbyGeneratedParser::statement, DerbyGeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  // CURRENT SCHEMA: the special register
  @Override
  public boolean parseOperand(PsiBuilder b, int l) {
    // Both tokens are checked before anything is consumed, so input such as CURRENT DATE returns
    // false here and leaves the tokens for the other operand parsers.
    if (!nextTokenIsFast(b, DERBY_CURRENT) || b.lookAhead(1) != DERBY_SCHEMA) return false;
    Marker m = enter_section_(b);
    boolean r = consumeTokens(b, 0, DERBY_CURRENT, DERBY_SCHEMA);
    // The two tokens become a single DERBY_SPECIAL_LITERAL node.
    exit_section_(b, m, DERBY_SPECIAL_LITERAL, r);
    return r;
  }

  /** The element list of CREATE TABLE, left unparsed by the first pass (table_element_list_lazy), is parsed by table_element_list. */
  @Override
  public Parser getLazyRule(com.intellij.psi.tree.IElementType type) {
    // Any other type gets null, meaning it has no lazy rule.
    return type == DERBY_TABLE_ELEMENT_LIST ? DerbyDdlParsing::table_element_list : null;
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | <<sql92 other_statement>>
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    // The order matters, because the first rule that succeeds wins: DDL, then Derby's queries and
    // data statements, then SQL-92's other statements.
    boolean r;
    r = DerbyDdlParsing.ddl_statement(b, l + 1);
    if (!r) r = DerbyDmlParsing.dml_statement(b, l + 1);
    if (!r) r = Sql92OtherParsing.other_statement(b, l + 1);
    return r;
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    return nextTokenIsFast(b, DERBY_SELECT, DERBY_INSERT, DERBY_UPDATE, DERBY_DELETE, DERBY_CREATE, DERBY_ALTER,
                           DERBY_DROP, DERBY_GRANT, DERBY_REVOKE, DERBY_TRUNCATE, DERBY_COMMIT, DERBY_ROLLBACK, DERBY_WITH, DERBY_CALL,
                           DERBY_VALUES, DERBY_RENAME);
  }

  // !(';' | statement start), where SELECT, UPDATE, DELETE, WITH and VALUES also stand inside statements
  static boolean statement_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_recover")) return false;
    // Returning true means keep skipping. Skipping stops at ';' or at a statement start, except
    // for SELECT, UPDATE, DELETE, WITH and VALUES, which also appear inside statements. For
    // example, in a broken "INSERT INTO t SELECT …", recovery moves past SELECT but stops at a
    // following CREATE.
    return !nextTokenIsFast(b, DERBY_SEMICOLON) &&
           !(statement_start(b, l + 1) && !nextTokenIsFast(b, DERBY_SELECT, DERBY_UPDATE, DERBY_DELETE, DERBY_WITH, DERBY_VALUES));
  }

  // !(',' | ')' | ';') statement_recover
  static boolean comma_paren_semicolon_recover(PsiBuilder b, int l) {
    // This also stops at ',' or ')', so a broken list item is skipped only up to the next item or
    // the end of the list.
    return !nextTokenIsFast(b, DERBY_COMMA, DERBY_RIGHT_PAREN, DERBY_SEMICOLON) && statement_recover(b, l + 1);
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

  // p_list(column_short_ref)
  static boolean column_list_as_ref_list(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DERBY_LEFT_PAREN)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_TABLE_COLUMN_LIST, null);
    // The list is wrapped as DERBY_TABLE_COLUMN_LIST, and each item is a short column reference.
    // It is not pinned, so a failed list returns false.
    boolean r = p_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // comma_list(column_short_ref), with no parentheses (UPDATE OF a, b)
  static boolean column_list(PsiBuilder b, int l) {
    return comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
  }

  // table_ref [ column_list_as_ref_list ]
  static boolean table_opt_column_list(PsiBuilder b, int l) {
    if (!parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) return false;
    // The column list is optional and its result is ignored, so a bare table reference still
    // succeeds.
    column_list_as_ref_list(b, l + 1);
    return true;
  }

  // table_ref '(' column_short_ref [ ASC | DESC ], … ')'
  static boolean table_index_column_list(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    p = r; // pin = 1
    // The section is pinned after the table reference. Once the table has parsed, a bad index
    // column list is reported, but the rule still returns true.
    r = r && p_list(b, l + 1, DerbyGeneratedParser::index_column);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_short_ref [ ASC | DESC ]
  private static boolean index_column(PsiBuilder b, int l) {
    if (!parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) return false;
    // At most one of ASC and DESC is taken, and having neither is allowed.
    if (!consumeToken(b, DERBY_ASC)) consumeToken(b, DERBY_DESC);
    return true;
  }

  // a user-defined aggregate
  static boolean aggregate_ref(PsiBuilder b, int l) {
    return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
  }

  // the next token is no keyword that Derby reserves
  static boolean not_reserved_keyword(PsiBuilder b, int l) {
    // Negates the base check on the next token, as seen through the dialect's reserved words.
    return !reservedKeywordCondition(b, l + 1);
  }

  // the section being parsed consumed something
  static boolean non_empty(PsiBuilder b, int l) {
    Frame frame = ErrorState.get(b).currentFrame;
    // The result is true only when the raw token index has moved past the current frame's start.
    // For example, a frame starting at 5 with the index at 7 gives true, and with the index at 5
    // it gives false. With no current frame the result is false.
    return frame != null && b.rawTokenIndex() > frame.position;
  }
}
