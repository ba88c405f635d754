package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;
import com.intellij.sql.dialects.sql92.Sql92ExpressionParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.dialects.sql92.Sql92OtherParsing;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The MySQL parser: statements end at ';' or at the delimiter that a DELIMITER statement set; the
 * statements of its own and those whose MySQL form differs come first, the rest are SQL-92's.
 */
public class MysqlGeneratedParser extends SqlParser {
  static final TokenSet SEPARATORS = TokenSet.orSet(SqlTokens.STATEMENT_SEPARATORS, TokenSet.create(SqlTokens.MYSQL_DELIMITER_TOKEN));

  public MysqlGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    return Sql92GeneratedParser.statement_list(b, l, MysqlGeneratedParser::statement, MysqlGeneratedParser::statement_start, SEPARATORS);
  }

  /* ********************************************************** */
  // mysql_other_statement | mysql_ddl_statement | mysql_dml_statement | <<sql92 statement>>
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    r = MysqlOtherParsing.other_statement(b, l + 1);
    if (!r) r = MysqlDdlParsing.ddl_statement(b, l + 1);
    if (!r) r = select_statement(b, l + 1);
    if (!r) r = insert_statement(b, l + 1);
    if (!r) r = limited_statement(b, l + 1, SQL92_UPDATE_STATEMENT, MYSQL_UPDATE, MysqlGeneratedParser::update_dml_instruction);
    if (!r) r = limited_statement(b, l + 1, SQL92_DELETE_STATEMENT, MYSQL_DELETE, MysqlGeneratedParser::delete_dml_instruction);
    // not SQL-92's select, which takes a statement that starts with a word MySQL doesn't reserve for a table
    if (!r) r = Sql92DdlParsing.ddl_statement(b, l + 1);
    if (!r) r = truncate_table_statement(b, l + 1);
    if (!r) r = Sql92OtherParsing.other_statement(b, l + 1);
    return r;
  }

  // TRUNCATE [ TABLE ] table_ref: MySQL takes TRUNCATE without TABLE, SQL-92 requires it
  static boolean truncate_table_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SQL92_TRUNCATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_TRUNCATE_TABLE_STATEMENT, null);
    r = consumeToken(b, SQL92_TRUNCATE);
    p = r; // pin = 1
    consumeToken(b, MYSQL_TABLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // <<keyword>> <<instruction>> [ order_by_clause ] [ limit_clause ]
  private static boolean limited_statement(PsiBuilder b, int l, IElementType type, IElementType keyword, GeneratedParserUtilBase.Parser instruction) {
    if (!nextTokenIs(b, keyword)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    r = consumeToken(b, keyword);
    p = r; // pin = 1
    r = r && instruction.parse(b, l + 1);
    if (r) Sql92DdlParsing.order_by_clause(b, l + 1);
    if (r) limit_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /** VALUES '(' column ')' is a call: the column's value in the row to insert (ON DUPLICATE KEY UPDATE). */
  @Override
  public boolean isCallKeyword(IElementType keyword) {
    return keyword == MYSQL_VALUES;
  }

  // comma_join_expression set_clause [ dml_where_clause ]: one table, or several, joined or listed
  static boolean update_dml_instruction(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_UPDATE_DML_INSTRUCTION, "<update dml instruction>");
    r = Sql92DmlParsing.comma_join_expression(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, Sql92DmlParsing.set_clause(b, l + 1));
    if (p) Sql92DmlParsing.dml_where_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ table_ref, … ] from_clause [ dml_where_clause ]: the tables before FROM lose the rows that the join after it finds
  static boolean delete_dml_instruction(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_DELETE_DML_INSTRUCTION, "<delete dml instruction>");
    r = nextTokenIsFast(b, MYSQL_FROM) ||
        Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r = r && Sql92DmlParsing.from_clause(b, l + 1);
    p = r; // pin = FROM
    if (r) Sql92DmlParsing.dml_where_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * A user variable: '@' name or '@' string; a system variable: '@@' [ GLOBAL '.' | SESSION '.' ] name; an interval:
   * INTERVAL quantity unit, its quantity unquoted; a GROUP_CONCAT call.
   */
  @Override
  public boolean parseOperand(PsiBuilder b, int l) {
    if (b.lookAhead(1) == SQL92_LEFT_PAREN && isIdentifierToken(b) && "GROUP_CONCAT".equalsIgnoreCase(b.getTokenText())) {
      return group_concat(b, l + 1);
    }
    if (nextTokenIsFast(b, MYSQL_INTERVAL)) {
      Marker m = enter_section_(b);
      boolean r = consumeToken(b, MYSQL_INTERVAL) && interval_quantity(b, l + 1);
      exit_section_(b, m, SQL92_INTERVAL_LITERAL, r);
      return r;
    }
    return parseVariable(b, l);
  }

  /** The user and system variables of parseOperand, which a SELECT's INTO takes. */
  @Override
  public boolean parseVariable(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MYSQL_AT_SIGN)) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, MYSQL_AT_SIGN);
    SqlReferenceElementType ref = consumeToken(b, MYSQL_AT_SIGN) ? SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE
                                                                 : MysqlElementTypes.Extra.MYSQL_USER_VARIABLE_REFERENCE;
    r = r && (parseReference(b, l + 1, ref) || parseString(b, l + 1));
    exit_section_(b, m, MYSQL_VARIABLE, r);
    return r;
  }

  // GROUP_CONCAT '(' [ DISTINCT ] value_expression, … [ order_by_clause ] [ SEPARATOR string ] ')'
  private static boolean group_concat(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && consumeToken(b, SQL92_LEFT_PAREN);
    consumeToken(b, MYSQL_DISTINCT);
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1));
    if (r) Sql92DdlParsing.order_by_clause(b, l + 1);
    if (r && consumeToken(b, MYSQL_SEPARATOR)) r = parseStringLiteral(b, l + 1);
    r = r && consumeToken(b, SQL92_RIGHT_PAREN);
    exit_section_(b, m, SQL92_FUNCTION_CALL, r);
    return r;
  }

  /** LIMIT after a query's ORDER BY. */
  @Override
  public boolean parseQueryTail(PsiBuilder b, int l) {
    return limit_clause(b, l);
  }

  // WITH ROLLUP
  @Override
  public boolean parseGroupByTail(PsiBuilder b, int l) {
    return parseTokens(b, 0, MYSQL_WITH, SQL92_ROLLUP);
  }

  /**
   * ':=' value_expression: an assignment to the variable before it; ( '->' | '->>' ) path: a JSON column's value at the path;
   * each a binary expression; null where neither follows.
   */
  @Override
  public IElementType parseOperandSuffix(PsiBuilder b, int l) {
    if (consumeToken(b, MYSQL_JSON_EXTRACT) || consumeToken(b, MYSQL_JSON_UNQUOTE)) {
      report_error_(b, parseStringLiteral(b, l + 1));
      return SQL92_BINARY_EXPRESSION;
    }
    if (!consumeToken(b, MYSQL_ASSIGN)) return null;
    report_error_(b, parseValueExpression(b, l + 1));
    return SQL92_BINARY_EXPRESSION;
  }

  /** [ NOT ] ( REGEXP | RLIKE ) and '<=>' bound as '=' is, DIV, MOD and '%' as '*' and '/' are: a binary expression. */
  @Override
  public IElementType parseOperatorTail(PsiBuilder b, int l, int g) {
    IElementType type = binary_operator_tail(b, l, g, 4, COMPARISONS, PATTERNS);
    return type != null ? type : binary_operator_tail(b, l, g, 6, PRODUCTS, TokenSet.EMPTY);
  }

  private static final TokenSet PATTERNS = TokenSet.create(MYSQL_REGEXP, MYSQL_RLIKE);
  private static final TokenSet COMPARISONS = TokenSet.orSet(PATTERNS, TokenSet.create(SqlTokens.SQL_OP_NULLSAFE_EQ));
  private static final TokenSet PRODUCTS = TokenSet.create(MYSQL_DIV, MYSQL_MOD, SqlTokens.SQL_OP_MODULO);

  // value_expression unit: an interval literal (the expression takes SQL-92's units itself, DAY …; others, WEEK, DAY_HOUR …, follow it);
  // the quantity binds as a product does, so that AND, a comparison or '+' after the unit is the enclosing expression's
  static boolean interval_quantity(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    boolean r = Sql92ExpressionParsing.root_expr(b, l + 1, 5);
    Marker done = r ? b.getLatestDoneMarker() : null;
    if (done != null && done.getTokenType() == SQL92_INTERVAL_LITERAL) {
      m.drop();
      return true;
    }
    r = r && (b.getTokenType() instanceof SqlKeywordTokenType || isIdentifierToken(b));
    if (r) b.advanceLexer();
    exit_section_(b, m, SQL92_INTERVAL_LITERAL, r);
    return r;
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    return nextTokenIsFast(b, MYSQL_DELIMITER, MYSQL_SHOW, MYSQL_ANALYZE, MYSQL_SET, MYSQL_USE, MYSQL_REPLACE, MYSQL_EXPLAIN, MYSQL_DESCRIBE) ||
           nextTokenIsFast(b, MYSQL_LOCK, MYSQL_UNLOCK, MYSQL_RENAME) ||
           Sql92GeneratedParser.statement_start(b, l);
  }

  /* ********************************************************** */
  // &(WITH | SELECT | VALUES | TABLE | '(') query_expression [ FOR UPDATE ] (the query takes LIMIT: parseQueryTail)
  public static boolean select_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement")) return false;
    if (!nextTokenIsFast(b, MYSQL_WITH, MYSQL_SELECT, MYSQL_VALUES, MYSQL_TABLE, SQL92_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_SELECT_STATEMENT, "<select statement>");
    r = parseQueryExpression(b, l + 1);
    p = r; // pin = 1
    if (r) parseTokens(b, 0, MYSQL_FOR, MYSQL_UPDATE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // LIMIT value [ ( ',' | OFFSET ) value ]
  static boolean limit_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_LIMIT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_LIMIT_CLAUSE, null);
    r = consumeToken(b, MYSQL_LIMIT);
    p = r; // pin = 1
    r = r && parseValueExpression(b, l + 1);
    if (r && (consumeToken(b, MYSQL_COMMA) || consumeToken(b, SQL92_OFFSET))) r = parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ( INSERT | REPLACE ) [ IGNORE ] ( INTO table_ref SET set_assignment, … | insert_dml_instruction ) [ ON DUPLICATE KEY UPDATE set_assignment, … ]
  public static boolean insert_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_statement")) return false;
    if (!nextTokenIsFast(b, MYSQL_INSERT, MYSQL_REPLACE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_INSERT_STATEMENT, null);
    r = consumeToken(b, MYSQL_INSERT) || consumeToken(b, MYSQL_REPLACE);
    p = r; // pin = 1
    consumeToken(b, MYSQL_IGNORE);
    if (nextTokenIsFast(b, MYSQL_INTO) && isSetForm(b)) {
      Marker i = enter_section_(b, l, _NONE_, SQL92_INSERT_DML_INSTRUCTION, null);
      boolean q = consumeToken(b, MYSQL_INTO) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) &&
                  consumeToken(b, MYSQL_SET) && Sql92GeneratedParser.comma_list(b, l + 1, Sql92DmlParsing::set_assignment);
      exit_section_(b, l, i, q, true, null);
      r = q;
    }
    else {
      r = r && Sql92DmlParsing.insert_dml_instruction(b, l + 1);
    }
    if (r) on_duplicate_key_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // INTO name [ . name ] SET
  private static boolean isSetForm(PsiBuilder b) {
    int i = 2;
    while (b.lookAhead(i) == SQL92_PERIOD) i += 2;
    return b.lookAhead(i) == MYSQL_SET;
  }

  static boolean on_duplicate_key_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_ON) || b.lookAhead(1) != MYSQL_DUPLICATE) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_ON_DUPLICATE_KEY_CLAUSE, null);
    r = consumeTokens(b, 2, MYSQL_ON, MYSQL_DUPLICATE, MYSQL_KEY, MYSQL_UPDATE);
    p = r; // pin = 2
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, Sql92DmlParsing::set_assignment);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
