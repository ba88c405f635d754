/*
 * Recursive-descent parse functions for Oracle SQL and PL/SQL expressions, working directly on a
 * PsiBuilder token stream in the Grammar-Kit style. root_expr parses one prefix or primary form
 * and then hands control to root_expr_0. That function is a precedence-climbing loop: it keeps
 * attaching binary and postfix operators whose priority is above the caller's bound g, and each
 * new node encloses the node already built on its left. The smaller rules for literals, CASE,
 * intervals, cursor attributes, IS/LIKE/IN/BETWEEN operators and parenthesized row lists feed that
 * loop, and they call back into value_expression or root_expr for their operands. Most rules take
 * a nesting level l that grows by one per call and is checked by recursion_guard_, and most
 * bracket their work with enter_section_/exit_section_, which rolls the tokens back on failure
 * unless the rule was pinned.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * The class has only static functions and two shared Parser constants, so it holds no instance
 * state. All parse state lives in the builder b and its markers. Each function returns true when
 * its syntax matched at the current token, or when it matched far enough to be pinned.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraExpressionParsing {

  // Adapts root_expr to the Parser interface so that list helpers such as p_inner_list can call it
  // once per item. The bound -1 admits every operator in root_expr_0, including ':=' assignment.
  static final Parser root_expr_parser_ = new Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return root_expr(b, l + 1, -1);
    }
  };

  // Parser wrapper that parenthesized_values_expr passes to p_item, so the contents between the
  // brackets go to parseParenContentQorV one level deeper.
  static final Parser parenthesized_values_expr_1_0_parser_ = new Parser() {
    public boolean parse(PsiBuilder b, int l) {
      return parseParenContentQorV(b, l + 1);
    }
  };

  public static boolean argument_list(PsiBuilder b, int l) {
    // recursion_guard_ returns false once the level l is too deep, which ends runaway recursion;
    // nearly every rule in this class starts with this check and passes l + 1 to its children.
    if (!recursion_guard_(b, l, "argument_list")) return false;
    // The section is typed ORA_EXPRESSION_LIST, and '<argument list>' is the name used in
    // expected-token error messages when nothing matches here.
    Marker m = enter_section_(b, l, _NONE_, ORA_EXPRESSION_LIST, "<argument list>");
    // Each argument is a full expression parsed through root_expr_parser_; how commas and an empty
    // argument list are treated is decided by p_inner_list.
    boolean r = OraGeneratedParser.p_inner_list(b, l + 1, root_expr_parser_);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // &(column_reference) '[' <<comma_list value_expression>> ']'
  static boolean array_tail(PsiBuilder b, int l) {
    // Indexing with square brackets is accepted only when a column reference starts at the current
    // position; array_tail_0 checks this without consuming anything, and only then is '['
    // required.
    if (!recursion_guard_(b, l, "array_tail")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    r = array_tail_0(b, l + 1);
    r = r && consumeToken(b, ORA_LEFT_BRACKET);
    // Pinned once '[' is consumed: from here a bad element list or a missing ']' is reported as an
    // error, yet the rule returns true so root_expr_0 still builds its node.
    p = r;
    r = r && report_error_(b, OraGeneratedParser.comma_list(b, l + 1, OraExpressionParsing::value_expression));
    // The p && ... && r form still tries the closing bracket after a failed element list, so
    // parsing can resynchronize on ']' instead of leaving it for an outer rule.
    r = p && consumeToken(b, ORA_RIGHT_BRACKET) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &(column_reference)
  private static boolean array_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "array_tail_0")) return false;
    boolean r = false;
    // _AND_ makes this a pure lookahead: checkReference is run and then every token it consumed is
    // rolled back, whatever the result.
    Marker m = enter_section_(b, l, _AND_);
    r = checkReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // 'NOT' 'BETWEEN' | 'BETWEEN'
  static boolean between_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "between_op")) return false;
    // Cheap pre-check: if the next token is neither BETWEEN nor NOT, the rule fails before any
    // marker is opened.
    if (!nextTokenIsSmart(b, ORA_BETWEEN, ORA_NOT)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // NOT BETWEEN is tried first. A NOT followed by anything else rolls back inside between_op_0,
    // so the plain BETWEEN branch sees the original token.
    r = between_op_0(b, l + 1);
    if (!r) r = consumeTokenSmart(b, ORA_BETWEEN);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'NOT' 'BETWEEN'
  private static boolean between_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "between_op_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, ORA_NOT, ORA_BETWEEN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // non_bool_expr 'AND' non_bool_expr
  static boolean between_range(PsiBuilder b, int l) {
    // Both bounds use non_bool_expr, which is bounded at priority 6, so the lower bound never
    // swallows AND (priority 2). Example: in x BETWEEN 1 AND 5 + 2, the first bound stops after 1,
    // AND is consumed here as the separator, and the second bound takes 5 + 2 because '+' has
    // priority 7.
    if (!recursion_guard_(b, l, "between_range")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    // between_range_0 always succeeds, so the rule is pinned before any token is read. It
    // therefore always returns true and reports a missing bound or AND as an error instead of
    // failing.
    r = between_range_0(b, l + 1);
    p = r;
    r = r && report_error_(b, non_bool_expr(b, l + 1));
    // Each step is written as p && ... && r so the AND and the upper bound are still attempted
    // after an earlier part failed, giving one error report and a resynchronized position.
    r = p && report_error_(b, consumeToken(b, ORA_AND)) && r;
    r = p && non_bool_expr(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // An always-true placeholder that consumes nothing; between_range uses its result only to pin
  // itself at the very start.
  private static boolean between_range_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // 'TRUE' | 'FALSE' | 'UNKNOWN'
  public static boolean boolean_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "boolean_literal")) return false;

    // The keywords are tried in the order TRUE, FALSE, UNKNOWN. With no match the unpinned section
    // rolls back and the rule returns false, so literal_impl moves on to its next alternative.
    Marker m = enter_section_(b, l, _NONE_, ORA_BOOLEAN_LITERAL, "<literal>");
    boolean r = consumeToken(b, ORA_TRUE);
    if (!r) r = consumeToken(b, ORA_FALSE);
    if (!r) r = consumeToken(b, ORA_UNKNOWN);

    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // !('WHEN' | 'THEN' | 'ELSE' | 'END' | ')') statement_recover
  static boolean case_clause_recover(PsiBuilder b, int l) {
    // Recovery predicate for the CASE clause rules. After a clause fails, tokens are skipped while
    // this returns true, so skipping stops just before WHEN, THEN, ELSE, END or ')', or wherever
    // statement_recover stops matching.
    if (!recursion_guard_(b, l, "case_clause_recover")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = case_clause_recover_0(b, l + 1);
    r = r && OraGeneratedParser.statement_recover(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !('WHEN' | 'THEN' | 'ELSE' | 'END' | ')')
  private static boolean case_clause_recover_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_clause_recover_0")) return false;
    boolean r = false;
    // _NOT_ inverts the result and rolls back, so the stop tokens in case_clause_recover_0_0 are
    // only peeked at and never consumed.
    Marker m = enter_section_(b, l, _NOT_);
    r = !case_clause_recover_0_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // 'WHEN' | 'THEN' | 'ELSE' | 'END' | ')'
  private static boolean case_clause_recover_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_clause_recover_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Besides the five listed tokens, recovery also halts wherever reservedKeywordHereCondition or
    // isCompletionHere accepts the current position.
    r = reservedKeywordHereCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, ORA_WHEN);
    if (!r) r = consumeTokenFast(b, ORA_THEN);
    if (!r) r = consumeTokenFast(b, ORA_ELSE);
    if (!r) r = consumeTokenFast(b, ORA_END);
    if (!r) r = consumeTokenFast(b, ORA_RIGHT_PAREN);
    if (!r) r = isCompletionHere(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (case_expr_when_then_clause+ | value_expression case_expr_when_then_clause+) case_expr_else_clause?
  static boolean case_expr_body(PsiBuilder b, int l) {
    // case_expr_body_1 always succeeds, so the body's result is exactly whether case_expr_body_0
    // matched; the pin only means the body is kept once its WHEN part is there.
    if (!recursion_guard_(b, l, "case_expr_body")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    r = case_expr_body_0(b, l + 1);
    p = r;
    r = r && case_expr_body_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // case_expr_when_then_clause+ | value_expression case_expr_when_then_clause+
  private static boolean case_expr_body_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The searched form, which starts with WHEN, is tried first. Only when no WHEN is at the
    // current token does the simple form parse a selector expression before its WHEN clauses.
    // Example: CASE x WHEN 1 THEN 'a' END fails the first branch at x and takes the second.
    r = case_expr_body_0_0(b, l + 1);
    if (!r) r = case_expr_body_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // case_expr_when_then_clause+
  private static boolean case_expr_body_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = case_expr_when_then_clause(b, l + 1);
    while (r) {
      // The position is saved before each extra WHEN/THEN pair so that empty_element_parsed_guard_
      // can end the loop if a pass consumed nothing, which would otherwise repeat forever.
      int c = current_position_(b);
      if (!case_expr_when_then_clause(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "case_expr_body_0_0", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // value_expression case_expr_when_then_clause+
  private static boolean case_expr_body_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_0_1")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    r = value_expression(b, l + 1);
    // Pinned after the selector: CASE x END with no WHEN clause still counts as a body, and the
    // missing WHEN clause is reported as an error.
    p = r;
    r = r && case_expr_body_0_1_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // case_expr_when_then_clause+
  private static boolean case_expr_body_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_0_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = case_expr_when_then_clause(b, l + 1);
    while (r) {
      int c = current_position_(b);
      if (!case_expr_when_then_clause(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "case_expr_body_0_1_1", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // case_expr_else_clause?
  private static boolean case_expr_body_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_body_1")) return false;
    // The ELSE part is optional, so its result is ignored and this rule always returns true.
    case_expr_else_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // 'ELSE' value_expression
  public static boolean case_expr_else_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_else_clause")) return false;
    boolean r = false, p = false;
    // Pinned on ELSE. A bad expression after ELSE is reported, and case_clause_recover then skips
    // ahead to the next clause keyword, END or ')'.
    Marker m = enter_section_(b, l, _NONE_, ORA_ELSE_CLAUSE, "<case expr else clause>");
    r = consumeToken(b, ORA_ELSE);
    p = r;
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, OraExpressionParsing::case_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // 'THEN' value_expression
  public static boolean case_expr_then_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_then_clause")) return false;
    boolean r = false, p = false;
    // Same shape as the ELSE clause: pinned on THEN, with the same recovery.
    Marker m = enter_section_(b, l, _NONE_, ORA_THEN_CLAUSE, "<case expr then clause>");
    r = consumeToken(b, ORA_THEN);
    p = r;
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, OraExpressionParsing::case_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // 'WHEN' value_expression
  public static boolean case_expr_when_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_when_clause")) return false;
    boolean r = false, p = false;
    // Pinned on WHEN; the condition or comparison value is any value_expression.
    Marker m = enter_section_(b, l, _NONE_, ORA_WHEN_CLAUSE, "<case expr when clause>");
    r = consumeToken(b, ORA_WHEN);
    p = r;
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, OraExpressionParsing::case_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // case_expr_when_clause case_expr_then_clause
  public static boolean case_expr_when_then_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_when_then_clause")) return false;
    boolean r = false, p = false;
    // Wraps one WHEN clause and its THEN clause in a single node. It is pinned once the WHEN
    // clause matched, so WHEN without THEN gives an error instead of a failure.
    Marker m = enter_section_(b, l, _NONE_, ORA_CASE_WHEN_THEN_CLAUSE, "<case expr when then clause>");
    r = case_expr_when_clause(b, l + 1);
    p = r;
    r = r && case_expr_then_clause(b, l + 1);
    exit_section_(b, l, m, r, p, OraExpressionParsing::case_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // equality, ordering and not-equal operators, including their spaced forms
  static boolean comparison_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comparison_op")) return false;
    boolean r = false;
    // Consumes at most one token, the first of the listed types found at the current position. No
    // marker is needed, because a single failed token check consumes nothing.
    r = consumeTokenSmart(b, ORA_OP_EQ);
    if (!r) r = consumeTokenSmart(b, ORA_OP_GE);
    if (!r) r = consumeTokenSmart(b, ORA_OP_GT);
    if (!r) r = consumeTokenSmart(b, ORA_OP_LE);
    if (!r) r = consumeTokenSmart(b, ORA_OP_LT);
    if (!r) r = consumeTokenSmart(b, ORA_OP_NEQ2);
    if (!r) r = consumeTokenSmart(b, ORA_OP_NEQ4);
    if (!r) r = consumeTokenSmart(b, ORA_OP_NEQ3);
    if (!r) r = consumeTokenSmart(b, ORA_OP_NEQ);
    if (!r) r = consumeTokenSmart(b, ORA_SQL_OP_NEQ_WS);
    if (!r) r = consumeTokenSmart(b, ORA_SQL_OP_NEQ3_WS);
    if (!r) r = consumeTokenSmart(b, ORA_SQL_OP_NEQ2_WS);
    if (!r) r = consumeTokenSmart(b, ORA_SQL_OP_NEQ4_WS);
    if (!r) r = consumeTokenSmart(b, ORA_SQL_OP_GE_WS);
    if (!r) r = consumeTokenSmart(b, ORA_SQL_OP_LE_WS);
    return r;
  }

  /* ********************************************************** */
  // 'ISOPEN' | 'FOUND' | 'NOTFOUND' | 'ROWCOUNT'
  static boolean cursor_attribute_base(PsiBuilder b, int l) {
    // Used after SQL% in implicit_cursor_with_attr_expr_inner, after '%' in
    // unary_cursor_with_attr_expr_0, and negatively in mul_div_expr_0_1, so that a '%' followed by
    // one of these attributes is not read as modulo.
    if (!recursion_guard_(b, l, "cursor_attribute_base")) return false;
    boolean r = false;
    r = consumeToken(b, ORA_ISOPEN);
    if (!r) r = consumeToken(b, ORA_FOUND);
    if (!r) r = consumeToken(b, ORA_NOTFOUND);
    if (!r) r = consumeToken(b, ORA_ROWCOUNT);
    return r;
  }

  /* ********************************************************** */
  // 'DATE' string
  public static boolean date_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "date_literal")) return false;
    // With no string after DATE, the unpinned section rolls back and returns false, so the DATE
    // keyword is left for the later alternatives of literal_impl and root_expr.
    if (!nextTokenIs(b, "<literal>", ORA_DATE)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, ORA_DATE_LITERAL, "<literal>");
    r = consumeToken(b, ORA_DATE);
    r = r && parseString(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // comma_list
  public static boolean evaluable_comma_list_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_comma_list_expression")) return false;
    // With _COLLAPSE_, exit_section_ may reuse a single child that spans the whole section instead
    // of adding a PARENTHESIZED_EXPRESSION wrapper, so one bare value does not gain an extra node.
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_PARENTHESIZED_EXPRESSION, "<evaluable comma list expression>");
    boolean r = OraGeneratedParser.comma_list(b, l + 1, OraExpressionParsing::value_expression);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // (&'(' query_or_value select_statement_tail_left?) | select_statement | evaluable_comma_list_expression
  public static boolean evaluable_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, null, "<evaluable expression>");
    // Order matters: a leading '(' goes through query_or_value first, then a select_statement is
    // tried, and only then a bare comma list of value expressions.
    r = evaluable_expression_0(b, l + 1);
    if (!r) r = OraDmlParsing.select_statement(b, l + 1);
    if (!r) r = evaluable_comma_list_expression(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &'(' query_or_value select_statement_tail_left?
  private static boolean evaluable_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The '(' check is zero-width, so query_or_value still sees the bracket itself.
    r = evaluable_expression_0_0(b, l + 1);
    r = r && query_or_value(b, l + 1);
    r = r && evaluable_expression_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &'('
  private static boolean evaluable_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _AND_);
    r = consumeToken(b, ORA_LEFT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // select_statement_tail_left?
  private static boolean evaluable_expression_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression_0_2")) return false;
    // select_statement_tail_left is optional here; its result is ignored and this step always
    // succeeds.
    select_statement_tail_left(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // 'AS' type_element
  public static boolean generalized_call_expr_left(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "generalized_call_expr_left")) return false;
    if (!nextTokenIs(b, ORA_AS)) return false;
    boolean r = false, p = false;
    // _LEFT_ makes the new TYPE_CAST_EXPRESSION enclose the node completed just before it, so in x
    // AS NUMBER the already-parsed x becomes the cast's first child. It is pinned on AS, so a
    // missing type is reported rather than rolled back.
    Marker m = enter_section_(b, l, _LEFT_, ORA_TYPE_CAST_EXPRESSION, null);
    r = consumeToken(b, ORA_AS);
    p = r;
    r = r && OraDdlParsing.type_element(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // SQL%attribute
  //   | SQL%BULK_ROWCOUNT unary_attr_index_expr
  //   | SQL%BULK_EXCEPTIONS ('.' COUNT | unary_attr_index_expr '.' (ERROR_INDEX | ERROR_CODE))
  static boolean implicit_cursor_with_attr_expr_inner(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "implicit_cursor_with_attr_expr_inner")) return false;
    // Guard: none of the three alternatives can start without the SQL token.
    if (!nextTokenIs(b, ORA_SQL)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The alternatives are tried in order. Example: SQL%BULK_EXCEPTIONS(i).ERROR_CODE fails the
    // first at BULK_EXCEPTIONS, which is not a cursor attribute, fails the second at the same
    // token, and takes the third. That branch builds SQL%BULK_EXCEPTIONS, wraps it with (i) as an
    // ATTRIBUTE_CALL_EXPRESSION, then wraps that with .ERROR_CODE as an ATTRIBUTE_EXPRESSION.
    r = unary_simple_expr(b, l + 1, OraExpressionParsing::implicit_cursor_with_attr_expr_inner_0_0);
    if (!r) r = implicit_cursor_with_attr_expr_inner_1(b, l + 1);
    if (!r) r = implicit_cursor_with_attr_expr_inner_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'SQL' '%' cursor_attribute_base
  private static boolean implicit_cursor_with_attr_expr_inner_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "implicit_cursor_with_attr_expr_inner_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // SQL and '%' must come in sequence. If the token after '%' is not an attribute from
    // cursor_attribute_base, the whole alternative rolls back and the BULK_ branches get a try.
    r = consumeTokens(b, 0, ORA_SQL, ORA_OP_MODULO);
    r = r && cursor_attribute_base(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // unary_simple_expr<SQL%BULK_ROWCOUNT> unary_attr_index_expr
  private static boolean implicit_cursor_with_attr_expr_inner_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "implicit_cursor_with_attr_expr_inner_1")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    r = unary_simple_expr(b, l + 1, OraExpressionParsing::implicit_cursor_with_attr_expr_inner_1_0_0);
    p = r;
    // Pinned after SQL%BULK_ROWCOUNT, so the parenthesized index that follows is required and is
    // reported if it is missing.
    r = r && unary_attr_index_expr(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // 'SQL' '%' 'BULK_ROWCOUNT'
  private static boolean implicit_cursor_with_attr_expr_inner_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "implicit_cursor_with_attr_expr_inner_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_SQL, ORA_OP_MODULO, ORA_BULK_ROWCOUNT);
    exit_section_(b, m, null, r);
    return r;
  }

  // unary_simple_expr<SQL%BULK_EXCEPTIONS> (simple_qualify_expr<COUNT> | unary_attr_index_expr simple_qualify_expr<ERROR_INDEX | ERROR_CODE>)
  private static boolean implicit_cursor_with_attr_expr_inner_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "implicit_cursor_with_attr_expr_inner_2")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    r = unary_simple_expr(b, l + 1, OraExpressionParsing::implicit_cursor_with_attr_expr_inner_2_0_0);
    p = r;
    // Pinned after SQL%BULK_EXCEPTIONS: either .COUNT or an index followed by .ERROR_INDEX or
    // .ERROR_CODE must follow, otherwise an error is reported.
    r = r && implicit_cursor_with_attr_expr_inner_2_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // 'SQL' '%' 'BULK_EXCEPTIONS'
  private static boolean implicit_cursor_with_attr_expr_inner_2_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "implicit_cursor_with_attr_expr_inner_2_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, ORA_SQL, ORA_OP_MODULO, ORA_BULK_EXCEPTIONS);
    exit_section_(b, m, null, r);
    return r;
  }

  // simple_qualify_expr<COUNT> | unary_attr_index_expr simple_qualify_expr<ERROR_INDEX | ERROR_CODE>
  private static boolean implicit_cursor_with_attr_expr_inner_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "implicit_cursor_with_attr_expr_inner_2_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // .COUNT is tried first. simple_qualify_expr fails at once unless a '.' is next, so an index
    // in parentheses falls through to the second branch.
    r = simple_qualify_expr(b, l + 1, OraExpressionParsing::implicit_cursor_with_attr_expr_inner_2_1_0_0);
    if (!r) r = implicit_cursor_with_attr_expr_inner_2_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // COUNT
  private static boolean implicit_cursor_with_attr_expr_inner_2_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "implicit_cursor_with_attr_expr_inner_2_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // COUNT is matched by its text rather than by a token type; ERROR_INDEX and ERROR_CODE below
    // are matched the same way.
    r = consumeToken(b, "COUNT");
    exit_section_(b, m, null, r);
    return r;
  }

  // unary_attr_index_expr simple_qualify_expr<ERROR_INDEX | ERROR_CODE>
  private static boolean implicit_cursor_with_attr_expr_inner_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "implicit_cursor_with_attr_expr_inner_2_1_1")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    r = unary_attr_index_expr(b, l + 1);
    p = r;
    // Pinned after the index, so a missing or wrong .ERROR_INDEX or .ERROR_CODE is an error, not a
    // rollback.
    r = r && simple_qualify_expr(b, l + 1, OraExpressionParsing::implicit_cursor_with_attr_expr_inner_2_1_1_1_0);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // 'ERROR_INDEX' | 'ERROR_CODE'
  private static boolean implicit_cursor_with_attr_expr_inner_2_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "implicit_cursor_with_attr_expr_inner_2_1_1_1_0")) return false;
    boolean r = false;
    r = consumeToken(b, "ERROR_INDEX");
    if (!r) r = consumeToken(b, "ERROR_CODE");
    return r;
  }

  /* ********************************************************** */
  // 'NOT' 'IN' | 'IN'
  static boolean in_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_op")) return false;
    // Cheap guard: IN and NOT IN can only start with one of these two tokens.
    if (!nextTokenIsSmart(b, ORA_IN, ORA_NOT)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // NOT IN is tried first; a NOT followed by something other than IN rolls back, and bare IN is
    // tried on the original token.
    r = in_op_0(b, l + 1);
    if (!r) r = consumeTokenSmart(b, ORA_IN);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'NOT' 'IN'
  private static boolean in_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "in_op_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, ORA_NOT, ORA_IN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // 'INTERVAL' string interval_literal_tail &(!'(')
  public static boolean interval_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal")) return false;
    // Guard on the INTERVAL token; '<literal>' is the name used in expected-token messages.
    if (!nextTokenIs(b, "<literal>", ORA_INTERVAL)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, ORA_INTERVAL_LITERAL, "<literal>");
    r = consumeToken(b, ORA_INTERVAL);
    r = r && parseString(b, l + 1);
    // Pinned only once both INTERVAL and its string are consumed. From here a bad qualifier is
    // reported, and so is a '(' after the complete literal; in both cases the rule still returns
    // true. Example: INTERVAL '5' DAY reads DAY as the qualifier, the lookahead finds no '(' after
    // it, and the literal is complete.
    p = r;
    r = r && report_error_(b, interval_literal_tail(b, l + 1));
    r = p && interval_literal_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &(!'(')
  private static boolean interval_literal_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _AND_);
    r = interval_literal_3_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // !'('
  private static boolean interval_literal_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NOT_);
    // Nothing is consumed either way: _NOT_ rolls back the '(' if it was there and inverts the
    // result, so success means the next token is not '('.
    r = !consumeToken(b, ORA_LEFT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // year_or_month number_in_parens? ( 'TO' year_or_month )?
  //   | (day_or_hour_or_minute number_in_parens? | 'SECOND' number_pair_opt) ( 'TO' day_or_hour_or_minute_or_second )?
  static boolean interval_literal_tail(PsiBuilder b, int l) {
    // There are two families: YEAR/MONTH qualifiers (branch 0) and DAY/HOUR/MINUTE/SECOND
    // qualifiers (branch 1), and a TO end point must come from the same family. Example: YEAR(2)
    // TO MONTH takes branch 0; DAY TO SECOND(3) fails branch 0 at DAY and takes branch 1.
    if (!recursion_guard_(b, l, "interval_literal_tail")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = interval_literal_tail_0(b, l + 1);
    if (!r) r = interval_literal_tail_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // year_or_month number_in_parens? ( 'TO' year_or_month )?
  private static boolean interval_literal_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = interval_literal_tail_0_0(b, l + 1);
    r = r && interval_literal_tail_0_1(b, l + 1);
    r = r && interval_literal_tail_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // year_or_month
  private static boolean interval_literal_tail_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_0_0")) return false;
    boolean r = false;
    r = consumeToken(b, ORA_YEAR);
    if (!r) r = consumeToken(b, ORA_MONTH);
    return r;
  }

  // number_in_parens?
  private static boolean interval_literal_tail_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_0_1")) return false;
    // The precision in parentheses is optional, so this step always returns true.
    number_in_parens(b, l + 1);
    return true;
  }

  // ( 'TO' year_or_month )?
  private static boolean interval_literal_tail_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_0_2")) return false;
    // The TO part is optional; if TO is followed by something other than YEAR or MONTH,
    // interval_literal_tail_0_2_0 rolls back and leaves TO unconsumed.
    interval_literal_tail_0_2_0(b, l + 1);
    return true;
  }

  // 'TO' year_or_month
  private static boolean interval_literal_tail_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_0_2_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_TO);
    r = r && interval_literal_tail_0_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // year_or_month
  private static boolean interval_literal_tail_0_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_0_2_0_1")) return false;
    boolean r = false;
    r = consumeToken(b, ORA_YEAR);
    if (!r) r = consumeToken(b, ORA_MONTH);
    return r;
  }

  // (day_or_hour_or_minute number_in_parens? | 'SECOND' number_pair_opt) ( 'TO' day_or_hour_or_minute_or_second )?
  private static boolean interval_literal_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = interval_literal_tail_1_0(b, l + 1);
    r = r && interval_literal_tail_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // day_or_hour_or_minute number_in_parens? | 'SECOND' number_pair_opt
  private static boolean interval_literal_tail_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = interval_literal_tail_1_0_0(b, l + 1);
    // SECOND is a separate alternative because it takes number_pair_opt, which allows two numbers
    // such as SECOND(2, 6), while DAY, HOUR and MINUTE allow at most one.
    if (!r) r = interval_literal_tail_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // day_or_hour_or_minute number_in_parens?
  private static boolean interval_literal_tail_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = interval_literal_tail_1_0_0_0(b, l + 1);
    r = r && interval_literal_tail_1_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // day_or_hour_or_minute
  private static boolean interval_literal_tail_1_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_1_0_0_0")) return false;
    boolean r = false;
    r = consumeToken(b, ORA_DAY);
    if (!r) r = consumeToken(b, ORA_HOUR);
    if (!r) r = consumeToken(b, ORA_MINUTE);
    return r;
  }

  // number_in_parens?
  private static boolean interval_literal_tail_1_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_1_0_0_1")) return false;
    number_in_parens(b, l + 1);
    return true;
  }

  // 'SECOND' number_pair_opt
  private static boolean interval_literal_tail_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SECOND);
    r = r && number_pair_opt(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ( 'TO' day_or_hour_or_minute_or_second )?
  private static boolean interval_literal_tail_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_1_1")) return false;
    // The TO part is optional; a failed TO branch rolls back and the qualifier ends here.
    interval_literal_tail_1_1_0(b, l + 1);
    return true;
  }

  // 'TO' day_or_hour_or_minute_or_second
  private static boolean interval_literal_tail_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_TO);
    r = r && interval_literal_tail_1_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'DAY' | 'HOUR' | 'MINUTE' | 'SECOND' number_pair_opt
  private static boolean interval_literal_tail_1_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_1_1_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_DAY);
    if (!r) r = consumeToken(b, ORA_HOUR);
    if (!r) r = consumeToken(b, ORA_MINUTE);
    // As the end point, SECOND again takes the optional one- or two-number precision; DAY, HOUR
    // and MINUTE take none in this position.
    if (!r) r = interval_literal_tail_1_1_0_1_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'SECOND' number_pair_opt
  private static boolean interval_literal_tail_1_1_0_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_literal_tail_1_1_0_1_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SECOND);
    r = r && number_pair_opt(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // 'JSON' ('FORMAT' 'JSON')? (STRICT | LAX)? (with_without UNIQUE KEYS)?
  static boolean is_json_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_json_tail")) return false;
    // Guard: the rule needs the JSON token first.
    if (!nextTokenIs(b, ORA_JSON)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_JSON);
    // After JSON, the FORMAT JSON pair, STRICT or LAX, and the WITH/WITHOUT UNIQUE KEYS part are
    // each optional, but they must appear in this order.
    r = r && is_json_tail_1(b, l + 1);
    r = r && is_json_tail_2(b, l + 1);
    r = r && is_json_tail_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ('FORMAT' 'JSON')?
  private static boolean is_json_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_json_tail_1")) return false;
    // The FORMAT JSON pair is optional; the result of parseTokens is ignored and this step always
    // returns true.
    parseTokens(b, 0, ORA_FORMAT, ORA_JSON);
    return true;
  }

  // (STRICT | LAX)?
  private static boolean is_json_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_json_tail_2")) return false;
    is_json_tail_2_0(b, l + 1);
    return true;
  }

  // STRICT | LAX
  private static boolean is_json_tail_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_json_tail_2_0")) return false;
    boolean r = false;
    r = consumeToken(b, ORA_STRICT);
    if (!r) r = consumeToken(b, ORA_LAX);
    return r;
  }

  // (with_without UNIQUE KEYS)?
  private static boolean is_json_tail_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_json_tail_3")) return false;
    is_json_tail_3_0(b, l + 1);
    return true;
  }

  // with_without UNIQUE KEYS
  private static boolean is_json_tail_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_json_tail_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = OraDdlParsing.with_without(b, l + 1);
    // WITH or WITHOUT, as accepted by OraDdlParsing.with_without, must be followed by both UNIQUE
    // and KEYS, otherwise the whole group rolls back.
    r = r && consumeTokens(b, 0, ORA_UNIQUE, ORA_KEYS);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // 'LIKE' | 'LIKEC' | 'LIKE2' | 'LIKE4'
  static boolean like_inner_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_inner_op")) return false;
    boolean r = false;
    // Consumes at most one of the four LIKE-family tokens.
    r = consumeTokenSmart(b, ORA_LIKE);
    if (!r) r = consumeTokenSmart(b, ORA_LIKEC);
    if (!r) r = consumeTokenSmart(b, ORA_LIKE2);
    if (!r) r = consumeTokenSmart(b, ORA_LIKE4);
    return r;
  }

  /* ********************************************************** */
  // 'NOT' like_inner_op | like_inner_op
  static boolean like_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_op")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // NOT followed by a LIKE-family token is tried first; a NOT followed by anything else rolls
    // back, and the bare forms are then tried.
    r = like_op_0(b, l + 1);
    if (!r) r = like_inner_op(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'NOT' like_inner_op
  private static boolean like_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_op_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ORA_NOT);
    r = r && like_inner_op(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // special_literal | value_reference | boolean_literal | numeric_literal | timestamp_literal | date_literal | time_literal | interval_literal
  static boolean literal_impl(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "literal_impl")) return false;
    boolean r = false;
    // The alternatives start with distinct tokens (NULL or DEFAULT, VALUE, TRUE/FALSE/UNKNOWN, a
    // number token, TIMESTAMP, DATE, TIME, INTERVAL), so at a given position at most one of them
    // can begin to match; the first match ends the search.
    r = special_literal(b, l + 1);
    if (!r) r = value_reference(b, l + 1);
    if (!r) r = boolean_literal(b, l + 1);
    if (!r) r = numeric_literal(b, l + 1);
    if (!r) r = timestamp_literal(b, l + 1);
    if (!r) r = date_literal(b, l + 1);
    if (!r) r = time_literal(b, l + 1);
    if (!r) r = interval_literal(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // ('MEMBER' | 'SUBMULTISET') 'OF'? | 'NOT' ('MEMBER' | 'SUBMULTISET') 'OF'?
  static boolean member_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "member_op")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // OF is optional in both forms. Example: x NOT MEMBER OF coll fails member_op_0 at NOT, and
    // member_op_1 then consumes NOT MEMBER OF.
    r = member_op_0(b, l + 1);
    if (!r) r = member_op_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ('MEMBER' | 'SUBMULTISET') 'OF'?
  private static boolean member_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "member_op_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = member_op_0_0(b, l + 1);
    r = r && member_op_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'MEMBER' | 'SUBMULTISET'
  private static boolean member_op_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "member_op_0_0")) return false;
    boolean r = false;
    r = consumeTokenSmart(b, ORA_MEMBER);
    if (!r) r = consumeTokenSmart(b, ORA_SUBMULTISET);
    return r;
  }

  // 'OF'?
  private static boolean member_op_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "member_op_0_1")) return false;
    consumeTokenSmart(b, ORA_OF);
    return true;
  }

  // 'NOT' ('MEMBER' | 'SUBMULTISET') 'OF'?
  private static boolean member_op_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "member_op_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ORA_NOT);
    r = r && member_op_1_1(b, l + 1);
    r = r && member_op_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'MEMBER' | 'SUBMULTISET'
  private static boolean member_op_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "member_op_1_1")) return false;
    boolean r = false;
    r = consumeTokenSmart(b, ORA_MEMBER);
    if (!r) r = consumeTokenSmart(b, ORA_SUBMULTISET);
    return r;
  }

  // 'OF'?
  private static boolean member_op_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "member_op_1_2")) return false;
    consumeTokenSmart(b, ORA_OF);
    return true;
  }

  /* ********************************************************** */
  // 'MULTISET' ( 'EXCEPT' | 'INTERSECT' | 'UNION' ) ( 'ALL' | 'DISTINCT' )?
  static boolean multiset_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multiset_op")) return false;
    // Guard: only a MULTISET token can start this operator.
    if (!nextTokenIsSmart(b, ORA_MULTISET)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // MULTISET must be followed by EXCEPT, INTERSECT or UNION, and ALL or DISTINCT may follow.
    // Example: a MULTISET UNION DISTINCT b consumes three tokens here, and root_expr_0 parses b.
    r = consumeTokenSmart(b, ORA_MULTISET);
    r = r && multiset_op_1(b, l + 1);
    r = r && multiset_op_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'EXCEPT' | 'INTERSECT' | 'UNION'
  private static boolean multiset_op_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multiset_op_1")) return false;
    boolean r = false;
    r = consumeTokenSmart(b, ORA_EXCEPT);
    if (!r) r = consumeTokenSmart(b, ORA_INTERSECT);
    if (!r) r = consumeTokenSmart(b, ORA_UNION);
    return r;
  }

  // ( 'ALL' | 'DISTINCT' )?
  private static boolean multiset_op_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multiset_op_2")) return false;
    multiset_op_2_0(b, l + 1);
    return true;
  }

  // 'ALL' | 'DISTINCT'
  private static boolean multiset_op_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "multiset_op_2_0")) return false;
    boolean r = false;
    r = consumeTokenSmart(b, ORA_ALL);
    if (!r) r = consumeTokenSmart(b, ORA_DISTINCT);
    return r;
  }

  /* ********************************************************** */
  // root_expr with priority 6
  static boolean non_bool_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_bool_expr")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null, "<expression>");
    // The bound 6 stops before comparisons (6), BETWEEN, IN, LIKE, IS and membership (5), and
    // every logical operator, while concatenation, arithmetic and postfix forms still attach.
    // Example: on 1 + 2 = 3 this returns after 1 + 2 and leaves '=' unconsumed. p is never set, so
    // the result is just root_expr's.
    r = root_expr(b, l + 1, 6);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // '(' number ')'
  static boolean number_in_parens(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "number_in_parens")) return false;
    // Guard on '('; without it the optional uses of this rule would fail anyway, but the guard
    // avoids opening a marker.
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // Pinned on '('. Example: (2) consumes three tokens; a '(' followed by something that is not a
    // number reports an error but still returns true, so the bracket stays consumed.
    p = r;
    r = r && report_error_(b, parseNumber(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ( '(' number ( ',' number )? ')' )?
  static boolean number_pair_opt(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "number_pair_opt")) return false;
    // The whole parenthesized group is optional, so this rule always returns true.
    number_pair_opt_0(b, l + 1);
    return true;
  }

  // '(' number ( ',' number )? ')'
  private static boolean number_pair_opt_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "number_pair_opt_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // Pinned on '(' so that (6) and (6, 3) are accepted. The second number's group is pinned on
    // its own comma, so (6,) reports a missing number.
    p = r;
    r = r && report_error_(b, parseNumber(b, l + 1));
    r = p && report_error_(b, number_pair_opt_0_2(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( ',' number )?
  private static boolean number_pair_opt_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "number_pair_opt_0_2")) return false;
    number_pair_opt_0_2_0(b, l + 1);
    return true;
  }

  // ',' number
  private static boolean number_pair_opt_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "number_pair_opt_0_2_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_COMMA);
    p = r;
    r = p && parseNumber(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ORA_INTEGER_TOKEN | ORA_FLOAT_TOKEN
  public static boolean numeric_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_literal")) return false;
    // Guard covering both number token types; '<literal>' is the name used in expected-token
    // messages.
    if (!nextTokenIs(b, "<literal>", ORA_FLOAT_TOKEN, ORA_INTEGER_TOKEN)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_NUMERIC_LITERAL, "<literal>");
    boolean r = consumeToken(b, ORA_INTEGER_TOKEN);
    if (!r) r = consumeToken(b, ORA_FLOAT_TOKEN);

    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '{' 'ESCAPE' root_expr '}'
  public static boolean odbc_escape(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "odbc_escape")) return false;
    if (!nextTokenIs(b, ORA_LEFT_BRACE)) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Nothing is pinned, so any missing part rolls back the whole brace group. A complete group is
    // marked as ORA_SPECIAL_LITERAL, and its inner expression uses bound -1, so any operator may
    // appear inside.
    r = consumeTokens(b, 0, ORA_LEFT_BRACE, ORA_ESCAPE);
    r = r && root_expr(b, l + 1, -1);
    r = r && consumeToken(b, ORA_RIGHT_BRACE);
    exit_section_(b, m, ORA_SPECIAL_LITERAL, r);
    return r;
  }

  /* ********************************************************** */
  // 'ONLY'? type_reference
  static boolean only_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "only_type")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // ONLY is optional and always succeeds; a type reference is then required, and without one the
    // ONLY is rolled back too.
    r = only_type_0(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'ONLY'?
  private static boolean only_type_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "only_type_0")) return false;
    consumeToken(b, ORA_ONLY);
    return true;
  }

  /* ********************************************************** */
  // <<p_list only_type>>
  static boolean only_type_list(PsiBuilder b, int l) {
    // This rule has no recursion guard of its own; only_type checks the depth for each item.
    return OraGeneratedParser.p_list(b, l + 1, OraExpressionParsing::only_type);
  }

  /* ********************************************************** */
  // <<_param>> as a generic element, unwrapped when it holds a single child
  public static boolean op(PsiBuilder b, int l, Parser _param) {
    if (!recursion_guard_(b, l, "op")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b);
    // The operator rule runs at the same level l, not l + 1. root_expr_0 and between_expr_0 use
    // this wrapper for the multi-token operators (BETWEEN, MEMBER, IS, IN, LIKE, MULTISET).
    r = _param.parse(b, l);
    p = r;
    // The UNWRAP_IF_SINGLE hook is registered on the GENERIC_ELEMENT section, and r is then reset
    // to p, so the return value is simply whether the operator matched.
    register_hook_(b, UNWRAP_IF_SINGLE, null);
    r = p;
    exit_section_(b, m, ORA_GENERIC_ELEMENT, r);
    return r || p;
  }

  /* ********************************************************** */
  // ( '@' dblink_ref )?
  static boolean opt_dblink_ref(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "opt_dblink_ref")) return false;
    // The @link suffix is optional, so this rule always returns true and consumes nothing when no
    // '@' is next.
    opt_dblink_ref_0(b, l + 1);
    return true;
  }

  // '@' dblink_ref
  private static boolean opt_dblink_ref_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "opt_dblink_ref_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_OP_AT);
    // Pinned on '@': an '@' with no link name after it is reported as an error rather than rolled
    // back.
    p = r;
    r = r && parseReference(b, l + 1, OraElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // <<parseParenContentQorV>>
  public static boolean query_or_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_or_value")) return false;
    boolean r = false;
    // A PARENTHESIZED_EXPRESSION section marked _COLLAPSE_, so when parseParenContentQorV yields
    // one node covering the whole section, that node may stand without an extra wrapper.
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_PARENTHESIZED_EXPRESSION, "<query or value>");
    r = parseParenContentQorV(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // value_expression, recovering at ',', ')' or ';'
  static boolean row_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    // row_element_0 always succeeds, so each element is pinned before any token and never fails. A
    // broken element is reported, and comma_paren_semicolon_recover then lets parseListAsTree move
    // on to the next element.
    r = row_element_0(b, l + 1);
    p = r;
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, OraGeneratedParser::comma_paren_semicolon_recover);
    return r || p;
  }

  // An always-true placeholder that consumes nothing, used only to pin row_element at its start.
  private static boolean row_element_0(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // value_expression row_element_list_tail?, recovering at ',', ')' or ';'
  static boolean row_element_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    // Pinned from the start, like row_element. A missing first value is reported through
    // report_error_, and the optional tail is still tried after it.
    r = row_element_list_0(b, l + 1);
    p = r;
    r = r && report_error_(b, value_expression(b, l + 1));
    r = p && row_element_list_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, OraGeneratedParser::comma_paren_semicolon_recover);
    return r || p;
  }

  // An always-true placeholder that pins row_element_list at its start.
  private static boolean row_element_list_0(PsiBuilder b, int l) {
    return true;
  }

  // row_element_list_tail?
  private static boolean row_element_list_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_2")) return false;
    // The tail is optional, so this step always returns true.
    row_element_list_tail(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ',' | &(value_expression_fast) ','
  static boolean row_element_list_separator(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_separator")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A plain comma is the normal separator. The second branch covers a missing comma: when a
    // literal follows directly, the lookahead succeeds and pins. Example: in (1 2), after 1 the
    // lookahead sees 2, the comma check fails, an error is reported, and the separator still
    // returns true, so the list goes on with 2.
    r = consumeToken(b, ORA_COMMA);
    if (!r) r = row_element_list_separator_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &(value_expression_fast) ','
  private static boolean row_element_list_separator_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_separator_1")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    r = row_element_list_separator_1_0(b, l + 1);
    p = r;
    r = r && consumeToken(b, ORA_COMMA);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &(value_expression_fast)
  private static boolean row_element_list_separator_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_separator_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _AND_);
    // _AND_ rolls back whatever value_expression_fast consumed; only the success of the check
    // matters.
    r = value_expression_fast(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // row_element_list_separator <<parseListAsTree row_element row_element_list_separator>> | generalized_call_expr_left
  static boolean row_element_list_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_tail")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The AS cast is tried only right after the first value, and only when no separator follows;
    // later elements are read by parseListAsTree with row_element.
    r = row_element_list_tail_0(b, l + 1);
    if (!r) r = generalized_call_expr_left(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // row_element_list_separator <<parseListAsTree row_element row_element_list_separator>>
  private static boolean row_element_list_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_tail_0")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_);
    // Pinned once a separator is matched, so a separator followed by a bad list is reported and
    // not rolled back.
    r = row_element_list_separator(b, l + 1);
    p = r;
    r = r && parseListAsTree(b, l + 1, OraExpressionParsing::row_element, OraExpressionParsing::row_element_list_separator);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // &<<isQueryParsed>>
  public static boolean select_statement_tail_left(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_tail_left")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _LEFT_, ORA_SELECT_STATEMENT, "<select statement tail left>");
    // Consumes nothing. The _AND_ lookahead asks isQueryParsed, and when that holds, the pinned
    // _LEFT_ section rewraps the node just before it as ORA_SELECT_STATEMENT.
    r = select_statement_tail_left_0(b, l + 1);
    p = r;
    r = r && select_statement_tail_left_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &(<<isQueryParsed>>)
  private static boolean select_statement_tail_left_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_tail_left_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _AND_);
    r = isQueryParsed(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // An always-true placeholder that consumes nothing; it completes the select_statement_tail_left
  // sequence after its pin.
  private static boolean select_statement_tail_left_1(PsiBuilder b, int l) {
    return true;
  }

  /* ********************************************************** */
  // '.' <<_p>>
  public static boolean simple_qualify_expr(PsiBuilder b, int l, Parser _p) {
    if (!recursion_guard_(b, l, "simple_qualify_expr")) return false;
    // Fails at once unless a '.' is next.
    if (!nextTokenIs(b, "", ORA_DOT)) return false;
    boolean r = false, p = false;
    // _LEFT_ makes each ATTRIBUTE_EXPRESSION enclose the node before the dot, so each extra
    // qualification nests one level deeper.
    Marker m = enter_section_(b, l, _LEFT_, ORA_ATTRIBUTE_EXPRESSION, null);
    r = consumeToken(b, ORA_DOT);
    p = r;
    // Pinned on '.': a wrong name after the dot is an error. _p is called at level l rather than l
    // + 1.
    r = p && _p.parse(b, l);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // 'NULL' | 'DEFAULT' !'('
  public static boolean special_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "special_literal")) return false;
    // Guard on the two keywords; '<literal>' is the name used in expected-token messages.
    if (!nextTokenIs(b, "<literal>", ORA_DEFAULT, ORA_NULL)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, ORA_SPECIAL_LITERAL, "<literal>");
    r = consumeToken(b, ORA_NULL);
    // DEFAULT counts as a literal only when no '(' follows it. A DEFAULT followed by '(' rolls
    // back completely, so later alternatives of root_expr get to parse it.
    if (!r) r = special_literal_1(b, l + 1);

    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // 'DEFAULT' !'('
  private static boolean special_literal_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "special_literal_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_DEFAULT);
    r = r && special_literal_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !'('
  private static boolean special_literal_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "special_literal_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NOT_);
    r = !consumeToken(b, ORA_LEFT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // parenthesized_values_expr | <<parseCustomReferenceExpression>>
  static boolean subquery_or_paren(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "subquery_or_paren")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Used after ANY, SOME or ALL in set comparisons. A parenthesized value or query list is tried
    // first, and parseCustomReferenceExpression is the fallback.
    r = parenthesized_values_expr(b, l + 1);
    if (!r) r = parseCustomReferenceExpression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // 'TIME' STRING_LITERAL
  public static boolean time_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "time_literal")) return false;
    // Like DATE: without a following string the section rolls back and TIME is left to other
    // rules.
    if (!nextTokenIs(b, "<literal>", ORA_TIME)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, ORA_TIME_LITERAL, "<literal>");
    r = consumeToken(b, ORA_TIME);
    r = r && parseString(b, l + 1);

    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // 'TIMESTAMP' STRING_LITERAL
  public static boolean timestamp_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "timestamp_literal")) return false;
    // Like DATE and TIME: the keyword must be followed by a string or the rule rolls back.
    if (!nextTokenIs(b, "<literal>", ORA_TIMESTAMP)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, ORA_TIMESTAMP_LITERAL, "<literal>");
    r = consumeToken(b, ORA_TIMESTAMP);
    r = r && parseString(b, l + 1);

    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '(' value_expression ')'
  public static boolean unary_attr_index_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_attr_index_expr")) return false;
    // Fails at once unless a '(' is next; '<expression>' is the name used in expected-token
    // messages.
    if (!nextTokenIs(b, "<expression>", ORA_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    // _LEFT_ makes the ATTRIBUTE_CALL_EXPRESSION enclose the node before '('. Example:
    // SQL%BULK_ROWCOUNT(i) becomes a call node whose first child is SQL%BULK_ROWCOUNT. It is
    // pinned on '(', so a missing index or ')' is reported.
    Marker m = enter_section_(b, l, _LEFT_, ORA_ATTRIBUTE_CALL_EXPRESSION, "<expression>");
    r = consumeToken(b, ORA_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, value_expression(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // <<_p>>
  public static boolean unary_simple_expr(PsiBuilder b, int l, Parser _p) {
    if (!recursion_guard_(b, l, "unary_simple_expr")) return false;
    boolean r = false;
    // The ATTRIBUTE_EXPRESSION section is marked _COLLAPSE_, and _p runs at level l rather than l
    // + 1.
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_ATTRIBUTE_EXPRESSION, null);
    r = _p.parse(b, l);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // value_expression_fast <<commaParenSemicolonStrict>>
  //                         | root_expr
  public static boolean value_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null, "<expression>");
    // Fast path first: a literal followed by something commaParenSemicolonStrict accepts is taken
    // without entering root_expr. Otherwise value_expression_0 rolls back and root_expr with bound
    // -1 parses the input. Example: for 1 + 2, if the check rejects the '+' after 1, the fast path
    // is undone and root_expr builds one binary node for 1 + 2.
    r = value_expression_0(b, l + 1);
    if (!r) r = root_expr(b, l + 1, -1);
    exit_section_(b, l, m, r, false, null);
    // p is never set in this rule, so the result is just r.
    return r || p;
  }

  // value_expression_fast <<commaParenSemicolonStrict>>
  private static boolean value_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = value_expression_fast(b, l + 1);
    // The check after the literal decides whether the fast path may stand; on failure the
    // enclosing section also gives back the literal.
    r = r && commaParenSemicolonStrict(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !<<isInCompletion>> literal_expr
  static boolean value_expression_fast(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression_fast")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The fast path is switched off while isInCompletion holds, so during code completion every
    // expression goes through the full root_expr path.
    r = value_expression_fast_0(b, l + 1);
    r = r && literal_expr(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !<<isInCompletion>>
  private static boolean value_expression_fast_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression_fast_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NOT_);
    r = !isInCompletion(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // root_expr with priority 4
  static boolean value_expression_no_boolean(PsiBuilder b, int l) {
    // The bound 4 excludes ':=', OR, AND and OVERLAPS, but still admits BETWEEN, IN, LIKE, IS,
    // MEMBER, comparisons and every tighter operator. This rule has no recursion guard; root_expr
    // has its own.
    return root_expr(b, l + 1, 4);
  }

  /* ********************************************************** */
  // '(' row_element_list ')'
  public static boolean value_paren_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_paren_expression")) return false;
    // Guard on '('. The section is pinned on the bracket, so a bad row list or a missing ')' is
    // reported rather than rolled back.
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, ORA_PARENTHESIZED_EXPRESSION, null);
    r = consumeToken(b, ORA_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, row_element_list(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // &'VALUE' column_short_reference !'('
  public static boolean value_reference(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_reference")) return false;
    // Guard on the VALUE token.
    if (!nextTokenIs(b, ORA_VALUE)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_VALUE_REFERENCE, null);
    // The VALUE keyword is only peeked at; parseReference then reads it as a
    // SQL_COLUMN_SHORT_REFERENCE. A '(' after it fails the rule and rolls back, so VALUE followed
    // by parentheses is parsed elsewhere.
    r = value_reference_0(b, l + 1);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && value_reference_2(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &'VALUE'
  private static boolean value_reference_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_reference_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _AND_);
    r = consumeToken(b, ORA_VALUE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // !'('
  private static boolean value_reference_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_reference_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NOT_);
    r = !consumeToken(b, ORA_LEFT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // Expression root: one of the prefix/primary forms, followed by the
  // binary and postfix operators of root_expr_0 that bind tighter than g
  public static boolean root_expr(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "root_expr")) return false;
    // Adds '<expression>' to the expected variants, so an error at this point names an expression.
    addVariant(b, "<expression>");
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, "<expression>");
    // Prefix and primary forms, with the first match winning. Prefix operators come first, then
    // keyword-led forms. literal_expr comes before the two reference parsers, so a token it
    // matches never becomes a reference, and parseSimpleRefOrFunction, with the optional @link
    // suffix, is the last resort.
    r = unary_not_expr(b, l + 1);
    if (!r) r = unary_expr(b, l + 1);
    if (!r) r = unary_prior_expr(b, l + 1);
    if (!r) r = unary_connected_by_root_expr(b, l + 1);
    // cell_assignment_expr and unary_trigger_extensions_expr have no token guard; each first asks
    // isOn for its context and fails without consuming when the context is off.
    if (!r) r = cell_assignment_expr(b, l + 1);
    if (!r) r = case_expr(b, l + 1);
    if (!r) r = type_constructor_expr(b, l + 1);
    if (!r) r = parenthesized_row_values_expr(b, l + 1);
    if (!r) r = parenthesized_values_expr(b, l + 1);
    if (!r) r = unary_cursor_expr(b, l + 1);
    if (!r) r = implicit_cursor_with_attr_expr_inner(b, l + 1);
    if (!r) r = unary_trigger_extensions_expr(b, l + 1);
    if (!r) r = parseOdbcSequence(b, l + 1);
    if (!r) r = literal_expr(b, l + 1);
    if (!r) r = parseCustomReferenceExpression(b, l + 1);
    if (!r) r = parseSimpleRefOrFunction(b, l + 1, OraExpressionParsing::opt_dblink_ref);
    // Once any primary has matched, the section is pinned. root_expr therefore returns true even
    // when an operator's right operand failed, and the operator loop runs with the caller's bound
    // g.
    p = r;
    r = r && root_expr_0(b, l + 1, g);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // Precedence-climbing loop. Each pass opens a _LEFT_ marker and tries every operator whose
  // priority is above g. On a match it parses the right operand with root_expr at that operator's
  // own priority and closes the marker, so the new node encloses the left operand. Because the
  // right side stops at equal priority, these operators are left-associative. Example with g = -1:
  // a - b - c reads a, sees '-' (7), parses b with bound 7, which stops before the second '-',
  // builds a - b, loops, and ends with (a - b) - c.
  public static boolean root_expr_0(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "root_expr_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = enter_section_(b, l, _LEFT_, null);
      // Assignment is taken only when g < 0, that is, at an unbounded top level. Its right side is
      // parsed again with -1, so a := b := c nests to the right.
      if (g < 0 && consumeTokenSmart(b, ORA_OP_ASSIGN)) {
        r = root_expr(b, l, -1);
        exit_section_(b, l, m, ORA_ASSIGNMENT_EXPRESSION, r, true, null);
        continue;
      }
      // OR's right operand is bound at 1, which still admits AND at 2. Example: a OR b AND c
      // becomes a OR (b AND c).
      if (g < 1 && consumeTokenSmart(b, ORA_OR)) {
        r = root_expr(b, l, 1);
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      if (g < 2 && consumeTokenSmart(b, ORA_AND)) {
        r = root_expr(b, l, 2);
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      // OVERLAPS applies only when the node on the left is a PARENTHESIZED_EXPRESSION. Its right
      // side is bound at 14, so only the priority-15 postfix forms can attach to it.
      if (g < 4 && leftMarkerIs(b, ORA_PARENTHESIZED_EXPRESSION) && overlaps_expr_0(b, l + 1)) {
        r = root_expr(b, l, 14);
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      // BETWEEN, set comparisons and IS OF consume their whole right side inside their helper, so
      // there is no separate operand call and r is simply true.
      if (g < 5 && between_expr_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ORA_BETWEEN_EXPRESSION, r, true, null);
        continue;
      }
      // This branch must run before the plain comparison at priority 6. Example: for x = ANY (...)
      // it consumes '=', ANY and the parenthesized part; for x = 1 it fails at 1, rolls back the
      // '=', and the comparison branch takes it.
      if (g < 5 && set_comparison_expr_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      // IS OF is tried before the other IS tests. When OF is missing this branch rolls back, and
      // is_expr_0_0 sees the IS again.
      if (g < 5 && is_of_type_condition_expr_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      if (g < 5 && op(b, l + 1, OraExpressionParsing::member_op)) {
        r = root_expr(b, l, 5);
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      if (g < 5 && op(b, l + 1, OraExpressionParsing::is_expr_0_0)) {
        r = true;
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      // IN and NOT IN take a right operand bound at 5, so a chained comparison after the list is
      // left to the enclosing loop.
      if (g < 5 && op(b, l + 1, OraExpressionParsing::in_op)) {
        r = root_expr(b, l, 5);
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      if (g < 5 && op(b, l + 1, OraExpressionParsing::like_op)) {
        // The LIKE pattern is bound at 5 and is followed by an optional ESCAPE clause. like_expr_1
        // always returns true, so r reflects only the pattern.
        r = report_error_(b, root_expr(b, l, 5));
        r = like_expr_1(b, l + 1) && r;
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      if (g < 5 && op(b, l + 1, OraExpressionParsing::multiset_op)) {
        r = root_expr(b, l, 5);
        exit_section_(b, l, m, ORA_MULTISET_EXPRESSION, r, true, null);
        continue;
      }
      // The right operand is bound at 6, so a = b = c nests as (a = b) = c.
      if (g < 6 && comparison_op(b, l + 1)) {
        r = root_expr(b, l, 6);
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      // Concatenation and +/- share priority 7. Example: a || b + c becomes (a || b) + c, because
      // the operand after '||' stops before '+'.
      if (g < 7 && consumeTokenSmart(b, ORA_OP_CONCAT)) {
        r = root_expr(b, l, 7);
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      if (g < 7 && add_sub_expr_0(b, l + 1)) {
        r = root_expr(b, l, 7);
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      // *, '%', XOR, '/' and MOD share priority 8; see mul_div_expr_0 for when '%', '/' and MOD
      // count as operators.
      if (g < 8 && mul_div_expr_0(b, l + 1)) {
        r = root_expr(b, l, 8);
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      // POWER binds tighter than multiplication, and its right operand is bound at 9, so repeated
      // POWER nests to the left.
      if (g < 9 && consumeTokenSmart(b, ORA_POWER)) {
        r = root_expr(b, l, 9);
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      // The join operator takes no operand: the marker wraps only the left node and this token, as
      // a unary expression.
      if (g < 10 && consumeTokenSmart(b, ORA_ORA_JOIN_OPERATOR)) {
        r = true;
        exit_section_(b, l, m, ORA_UNARY_EXPRESSION, r, true, null);
        continue;
      }
      if (g < 10 && at_time_zone_expr_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ORA_WITH_TIME_ZONE_EXPRESSION, r, true, null);
        continue;
      }
      // A call's argument list attaches to whatever node precedes it, producing an
      // ORA_FUNCTION_CALL at priority 12.
      if (g < 12 && parseArgumentListTail(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ORA_FUNCTION_CALL, r, true, null);
        continue;
      }
      if (g < 13 && array_tail(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ORA_BINARY_EXPRESSION, r, true, null);
        continue;
      }
      // Qualification runs no recursive root_expr call, so each '.' just wraps the node so far.
      // Example: a.b.c becomes ((a.b).c), each level an ORA_REFERENCE.
      if (g < 14 && qualified_expr_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ORA_REFERENCE, r, true, null);
        continue;
      }
      if (g < 15 && unary_interval_expr_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ORA_INTERVAL_EXPRESSION, r, true, null);
        continue;
      }
      // Handles the '%' attribute form on a name. It comes after the modulo branch, which has
      // already rolled back when an attribute follows the '%'.
      if (g < 15 && unary_cursor_with_attr_expr_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ORA_ATTRIBUTE_EXPRESSION, r, true, null);
        continue;
      }
      // No operator matched: the empty marker is dropped and the loop ends. r keeps the result of
      // the last right operand, or true if no operator was seen.
      exit_section_(b, l, m, null, false, false, null);
      break;
    }
    return r;
  }

  // 'NOT' root_expr(3)
  public static boolean unary_not_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_not_expr")) return false;
    // Cheap guard on NOT before any marker is opened.
    if (!nextTokenIsSmart(b, ORA_NOT)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokenSmart(b, ORA_NOT);
    p = r;
    // NOT takes its operand at bound 3, which admits comparisons and IS/IN/LIKE but not AND or OR.
    // Example: NOT a = b AND c becomes (NOT (a = b)) AND c, because the AND is left for the loop
    // of the root_expr that called this rule.
    r = p && root_expr(b, l, 3);
    exit_section_(b, l, m, ORA_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  // 'OVERLAPS' &'('
  private static boolean overlaps_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "overlaps_expr_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ORA_OVERLAPS);
    // The '(' after OVERLAPS is only peeked at, so the right operand still starts at the bracket.
    r = r && overlaps_expr_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &'('
  private static boolean overlaps_expr_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "overlaps_expr_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _AND_);
    r = consumeTokenSmart(b, ORA_LEFT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // op<<between_op>> between_range
  private static boolean between_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "between_expr_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = op(b, l + 1, OraExpressionParsing::between_op);
    // between_range always returns true, so once the operator has matched, this branch cannot
    // fail.
    r = r && between_range(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // comparison_op ('ANY' | 'SOME' | 'ALL') subquery_or_paren
  private static boolean set_comparison_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_comparison_expr_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = comparison_op(b, l + 1);
    // ANY, SOME or ALL must follow the comparison operator, and a parenthesized part or custom
    // reference must follow that, otherwise everything rolls back.
    r = r && set_comparison_expr_0_1(b, l + 1);
    r = r && subquery_or_paren(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'ANY' | 'SOME' | 'ALL'
  private static boolean set_comparison_expr_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_comparison_expr_0_1")) return false;
    boolean r = false;
    r = consumeTokenSmart(b, ORA_ANY);
    if (!r) r = consumeTokenSmart(b, ORA_SOME);
    if (!r) r = consumeTokenSmart(b, ORA_ALL);
    return r;
  }

  // 'IS' 'NOT'? 'OF' 'TYPE'? only_type_list
  private static boolean is_of_type_condition_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_of_type_condition_expr_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // IS, an optional NOT, OF, an optional TYPE, and then a list of type references that may each
    // be marked ONLY; no part is pinned, so any missing piece rolls back to the IS.
    r = consumeTokenSmart(b, ORA_IS);
    r = r && is_of_type_condition_expr_0_1(b, l + 1);
    r = r && consumeToken(b, ORA_OF);
    r = r && is_of_type_condition_expr_0_3(b, l + 1);
    r = r && only_type_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'NOT'?
  private static boolean is_of_type_condition_expr_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_of_type_condition_expr_0_1")) return false;
    consumeTokenSmart(b, ORA_NOT);
    return true;
  }

  // 'TYPE'?
  private static boolean is_of_type_condition_expr_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_of_type_condition_expr_0_3")) return false;
    consumeTokenSmart(b, ORA_TYPE);
    return true;
  }

  // 'IS' (&<<isOn 'MODEL'>> 'PRESENT' | 'ANY' | 'NOT'? ('NULL' | 'NAN' | 'INFINITE' | 'A' 'SET' | 'EMPTY' | is_json_tail))
  private static boolean is_expr_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_expr_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // The tests after IS are tried in order: PRESENT, only where isOn reports MODEL; then ANY;
    // then an optional NOT with the remaining tests. Example: x IS NOT NULL fails the first two
    // and is taken by is_expr_0_0_1_2.
    r = consumeTokenSmart(b, ORA_IS);
    r = r && is_expr_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &<<isOn 'MODEL'>> 'PRESENT' | 'ANY' | 'NOT'? ('NULL' | 'NAN' | 'INFINITE' | 'A' 'SET' | 'EMPTY' | is_json_tail)
  private static boolean is_expr_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_expr_0_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = is_expr_0_0_1_0(b, l + 1);
    if (!r) r = consumeTokenSmart(b, ORA_ANY);
    if (!r) r = is_expr_0_0_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &<<isOn 'MODEL'>> 'PRESENT'
  private static boolean is_expr_0_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_expr_0_0_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = is_expr_0_0_1_0_0(b, l + 1);
    r = r && consumeTokenSmart(b, ORA_PRESENT);
    exit_section_(b, m, null, r);
    return r;
  }

  // &<<isOn 'MODEL'>>
  private static boolean is_expr_0_0_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_expr_0_0_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _AND_);
    r = isOn(b, l + 1, "MODEL");
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // 'NOT'? ('NULL' | 'NAN' | 'INFINITE' | 'A' 'SET' | 'EMPTY' | is_json_tail)
  private static boolean is_expr_0_0_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_expr_0_0_1_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = is_expr_0_0_1_2_0(b, l + 1);
    r = r && is_expr_0_0_1_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'NOT'?
  private static boolean is_expr_0_0_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_expr_0_0_1_2_0")) return false;
    consumeTokenSmart(b, ORA_NOT);
    return true;
  }

  // 'NULL' | 'NAN' | 'INFINITE' | 'A' 'SET' | 'EMPTY' | is_json_tail
  private static boolean is_expr_0_0_1_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_expr_0_0_1_2_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ORA_NULL);
    if (!r) r = consumeTokenSmart(b, ORA_NAN);
    if (!r) r = consumeTokenSmart(b, ORA_INFINITE);
    // A SET is the only two-token test here; it is consumed as a sequence.
    if (!r) r = parseTokensSmart(b, 0, ORA_A, ORA_SET);
    if (!r) r = consumeTokenSmart(b, ORA_EMPTY);
    // IS JSON is tried last, with its own optional clauses.
    if (!r) r = is_json_tail(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // like_expr_1_0?
  private static boolean like_expr_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expr_1")) return false;
    // The escape clause is optional, so this always returns true.
    like_expr_1_0(b, l + 1);
    return true;
  }

  // ('ESCAPE' root_expr) | odbc_escape
  private static boolean like_expr_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expr_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A plain ESCAPE followed by an expression is tried first, then the brace form handled by
    // odbc_escape.
    r = like_expr_1_0_0(b, l + 1);
    if (!r) r = odbc_escape(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'ESCAPE' root_expr
  private static boolean like_expr_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "like_expr_1_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ESCAPE);
    r = r && root_expr(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  // '-' | '+'
  private static boolean add_sub_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "add_sub_expr_0")) return false;
    boolean r = false;
    r = consumeTokenSmart(b, ORA_OP_MINUS);
    if (!r) r = consumeTokenSmart(b, ORA_OP_PLUS);
    return r;
  }

  // '*' | '%' !cursor_attribute_base | BITWISE_XOR | &<<divOperatorCondition>> '/' | <<isPl>> 'MOD'
  private static boolean mul_div_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expr_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Tried in order: '*', '%' when no cursor attribute follows it, XOR, '/' only where
    // divOperatorCondition holds, and MOD only where isPl holds.
    r = consumeTokenSmart(b, ORA_OP_MUL);
    if (!r) r = mul_div_expr_0_1(b, l + 1);
    if (!r) r = consumeTokenSmart(b, ORA_OP_BITWISE_XOR);
    if (!r) r = mul_div_expr_0_3(b, l + 1);
    if (!r) r = mul_div_expr_0_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // '%' !cursor_attribute_base
  private static boolean mul_div_expr_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expr_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // Example: for c%ROWCOUNT the '%' is consumed, the negative lookahead sees ROWCOUNT and fails,
    // the section rolls back, and the priority-15 cursor-attribute branch of root_expr_0 takes the
    // input instead.
    r = consumeTokenSmart(b, ORA_OP_MODULO);
    r = r && mul_div_expr_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !<<cursor_attribute_base>>
  private static boolean mul_div_expr_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expr_0_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NOT_);
    r = !cursor_attribute_base(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &<<divOperatorCondition>> '/'
  private static boolean mul_div_expr_0_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expr_0_3")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = mul_div_expr_0_3_0(b, l + 1);
    r = r && consumeTokenSmart(b, ORA_OP_DIV);
    exit_section_(b, m, null, r);
    return r;
  }

  // &<<divOperatorCondition>>
  private static boolean mul_div_expr_0_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expr_0_3_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _AND_);
    r = divOperatorCondition(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // <<isPl>> 'MOD'
  private static boolean mul_div_expr_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expr_0_4")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // MOD is an operator only when isPl holds; otherwise the token is left for other rules.
    r = OraGeneratedParser.isPl(b, l + 1);
    r = r && consumeTokenSmart(b, ORA_MOD);
    exit_section_(b, m, null, r);
    return r;
  }

  // ('-' | '+') root_expr(10)
  public static boolean unary_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_expr")) return false;
    // Cheap guard on the two sign tokens.
    if (!nextTokenIsSmart(b, ORA_OP_MINUS, ORA_OP_PLUS)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = unary_expr_0(b, l + 1);
    p = r;
    // The operand is bound at 10, so calls, indexing, qualification and the other postfix forms
    // attach to it, but * and + do not. Example: -a.b * c becomes (-(a.b)) * c, with the '*' taken
    // by the loop of the root_expr that called unary_expr.
    r = p && root_expr(b, l, 10);
    exit_section_(b, l, m, ORA_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  // '-' | '+'
  private static boolean unary_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_expr_0")) return false;
    boolean r = false;
    r = consumeTokenSmart(b, ORA_OP_MINUS);
    if (!r) r = consumeTokenSmart(b, ORA_OP_PLUS);
    return r;
  }

  // 'PRIOR' root_expr(10)
  public static boolean unary_prior_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_prior_expr")) return false;
    if (!nextTokenIsSmart(b, ORA_PRIOR)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokenSmart(b, ORA_PRIOR);
    p = r;
    // PRIOR binds its operand like unary minus, at bound 10.
    r = p && root_expr(b, l, 10);
    exit_section_(b, l, m, ORA_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  // 'CONNECT_BY_ROOT' root_expr(10)
  public static boolean unary_connected_by_root_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_connected_by_root_expr")) return false;
    if (!nextTokenIsSmart(b, ORA_CONNECT_BY_ROOT)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokenSmart(b, ORA_CONNECT_BY_ROOT);
    p = r;
    // CONNECT_BY_ROOT binds its operand like unary minus, at bound 10.
    r = p && root_expr(b, l, 10);
    exit_section_(b, l, m, ORA_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  // 'AT' ('LOCAL' | 'TIME' 'ZONE' ('DBTIMEZONE' | 'SESSIONTIMEZONE' | STRING_LITERAL | root_expr))
  private static boolean at_time_zone_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "at_time_zone_expr_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ORA_AT);
    // AT is followed either by LOCAL or by TIME ZONE and a zone value; nothing is pinned, so an
    // incomplete form rolls back to AT.
    r = r && at_time_zone_expr_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'LOCAL' | 'TIME' 'ZONE' ('DBTIMEZONE' | 'SESSIONTIMEZONE' | STRING_LITERAL | root_expr)
  private static boolean at_time_zone_expr_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "at_time_zone_expr_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ORA_LOCAL);
    if (!r) r = at_time_zone_expr_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'TIME' 'ZONE' ('DBTIMEZONE' | 'SESSIONTIMEZONE' | STRING_LITERAL | root_expr)
  private static boolean at_time_zone_expr_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "at_time_zone_expr_0_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokensSmart(b, 0, ORA_TIME, ORA_ZONE);
    r = r && at_time_zone_expr_0_1_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'DBTIMEZONE' | 'SESSIONTIMEZONE' | STRING_LITERAL | root_expr
  private static boolean at_time_zone_expr_0_1_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "at_time_zone_expr_0_1_1_2")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ORA_DBTIMEZONE);
    if (!r) r = consumeTokenSmart(b, ORA_SESSIONTIMEZONE);
    // A string literal is tried before a general expression, and root_expr with bound -1 is the
    // last fallback.
    if (!r) r = parseString(b, l + 1);
    if (!r) r = root_expr(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // &<<isOn 'MODEL'>> cell_assignment
  public static boolean cell_assignment_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_expr")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, ORA_BINARY_EXPRESSION, "<expression>");
    // The _AND_ check consumes nothing; when isOn does not report MODEL, the rule fails before
    // cell_assignment is tried.
    r = cell_assignment_expr_0(b, l + 1);
    r = r && OraDmlParsing.cell_assignment(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &<<isOn 'MODEL'>>
  private static boolean cell_assignment_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_expr_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _AND_);
    r = isOn(b, l + 1, "MODEL");
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // 'CASE' (case_expr_body | value_expression) 'END'
  public static boolean case_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr")) return false;
    // Cheap guard on CASE.
    if (!nextTokenIsSmart(b, ORA_CASE)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, ORA_CASE_EXPRESSION, "<expression>");
    r = consumeTokenSmart(b, ORA_CASE);
    // Pinned on CASE: a missing body or END is reported, and the rule still returns true, so the
    // CASE node is built once CASE is seen.
    p = r;
    r = r && report_error_(b, case_expr_1(b, l + 1));
    r = p && consumeToken(b, ORA_END) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // case_expr_body | value_expression
  private static boolean case_expr_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "case_expr_1")) return false;
    boolean r = false;
    // The WHEN-based body is tried first, and a single value_expression is the fallback.
    r = case_expr_body(b, l + 1);
    if (!r) r = value_expression(b, l + 1);
    return r;
  }

  // '.' <<parseQualificationItem>> opt_dblink_ref
  private static boolean qualified_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "qualified_expr_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A '.', then a qualification item and an optional @link; nothing is pinned, so a failure
    // after the dot also gives back the dot.
    r = consumeTokenSmart(b, ORA_DOT);
    r = r && parseQualificationItem(b, l + 1);
    r = r && opt_dblink_ref(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // 'NEW' type_reference '(' argument_list? ')'
  public static boolean type_constructor_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_constructor_expr")) return false;
    // Cheap guard on NEW.
    if (!nextTokenIsSmart(b, ORA_NEW)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, ORA_FUNCTION_CALL, "<expression>");
    r = consumeTokenSmart(b, ORA_NEW);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    // Pinned only after NEW, the type reference and '(' are all consumed, so NEW t without '('
    // rolls back completely. The argument list is optional, so NEW t() is accepted.
    p = r;
    r = r && report_error_(b, type_constructor_expr_3(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // argument_list?
  private static boolean type_constructor_expr_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_constructor_expr_3")) return false;
    argument_list(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // 'ROW' '(' row_element_list ')'
  public static boolean parenthesized_row_values_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_row_values_expr")) return false;
    if (!nextTokenIsSmart(b, ORA_ROW)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, ORA_PARENTHESIZED_EXPRESSION, "<expression>");
    // ROW and '(' are consumed together, and the section is pinned once both are there; the body
    // is the same row_element_list that value_paren_expression uses.
    r = consumeTokensSmart(b, 2, ORA_ROW, ORA_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, row_element_list(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // '(' <<p_item <<parseParenContentQorV>>>> ')'
  public static boolean parenthesized_values_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_values_expr")) return false;
    if (!nextTokenIsSmart(b, ORA_LEFT_PAREN)) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _NONE_, ORA_PARENTHESIZED_EXPRESSION, "<expression>");
    r = consumeTokenSmart(b, ORA_LEFT_PAREN);
    // Pinned on '(': a bad inner part or a missing ')' is reported, and the node is still built as
    // ORA_PARENTHESIZED_EXPRESSION.
    p = r;
    r = r && report_error_(b, OraGeneratedParser.p_item(b, l + 1, parenthesized_values_expr_1_0_parser_));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // 'CURSOR' parenthesized_query_expression
  public static boolean unary_cursor_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_cursor_expr")) return false;
    if (!nextTokenIsSmart(b, ORA_CURSOR)) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _NONE_, ORA_CURSOR_EXPRESSION, "<expression>");
    // CURSOR must be followed by a parenthesized query; nothing is pinned, so without one the
    // keyword rolls back.
    r = consumeTokenSmart(b, ORA_CURSOR);
    r = r && OraDmlParsing.parenthesized_query_expression(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // 'DAY' number_in_parens? 'TO' 'SECOND' number_in_parens? | 'YEAR' number_in_parens? 'TO' 'MONTH'
  private static boolean unary_interval_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_interval_expr_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // A postfix interval qualifier, allowed only in these two fixed shapes, with optional
    // precision after DAY, after SECOND and after YEAR. Example: (end_ts - start_ts) DAY(9) TO
    // SECOND takes the first shape.
    r = unary_interval_expr_0_0(b, l + 1);
    if (!r) r = unary_interval_expr_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'DAY' number_in_parens? 'TO' 'SECOND' number_in_parens?
  private static boolean unary_interval_expr_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_interval_expr_0_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ORA_DAY);
    r = r && unary_interval_expr_0_0_1(b, l + 1);
    r = r && consumeTokensSmart(b, 0, ORA_TO, ORA_SECOND);
    r = r && unary_interval_expr_0_0_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // number_in_parens?
  private static boolean unary_interval_expr_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_interval_expr_0_0_1")) return false;
    number_in_parens(b, l + 1);
    return true;
  }

  // number_in_parens?
  private static boolean unary_interval_expr_0_0_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_interval_expr_0_0_4")) return false;
    number_in_parens(b, l + 1);
    return true;
  }

  // 'YEAR' number_in_parens? 'TO' 'MONTH'
  private static boolean unary_interval_expr_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_interval_expr_0_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ORA_YEAR);
    r = r && unary_interval_expr_0_1_1(b, l + 1);
    r = r && consumeTokensSmart(b, 0, ORA_TO, ORA_MONTH);
    exit_section_(b, m, null, r);
    return r;
  }

  // number_in_parens?
  private static boolean unary_interval_expr_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_interval_expr_0_1_1")) return false;
    number_in_parens(b, l + 1);
    return true;
  }

  // '%' cursor_attribute_base, with the left side remapped to a variable reference
  private static boolean unary_cursor_with_attr_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_cursor_with_attr_expr_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ORA_OP_MODULO);
    r = r && cursor_attribute_base(b, l + 1);
    // remapReference is reached only after both '%' and the attribute matched. It re-types the
    // preceding reference as a SQL_VARIABLE_REFERENCE.
    r = r && remapReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // &<<isOn 'TRIGGER_BODY'>> ('INSERTING' | 'UPDATING' ('(' STRING_LITERAL ')')? | 'DELETING')
  public static boolean unary_trigger_extensions_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_trigger_extensions_expr")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_UNARY_EXPRESSION, "<expression>");
    // The context check consumes nothing; outside the context isOn reports as TRIGGER_BODY, the
    // rule fails at once.
    r = unary_trigger_extensions_expr_0(b, l + 1);
    r = r && unary_trigger_extensions_expr_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &<<isOn 'TRIGGER_BODY'>>
  private static boolean unary_trigger_extensions_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_trigger_extensions_expr_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b, l, _AND_);
    r = isOn(b, l + 1, "TRIGGER_BODY");
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // 'INSERTING' | 'UPDATING' ('(' STRING_LITERAL ')')? | 'DELETING'
  private static boolean unary_trigger_extensions_expr_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_trigger_extensions_expr_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    // INSERTING, UPDATING and DELETING are tried in order. Only UPDATING may carry a string in
    // parentheses, and that group is optional.
    r = consumeTokenSmart(b, ORA_INSERTING);
    if (!r) r = unary_trigger_extensions_expr_1_1(b, l + 1);
    if (!r) r = consumeTokenSmart(b, ORA_DELETING);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'UPDATING' ('(' STRING_LITERAL ')')?
  private static boolean unary_trigger_extensions_expr_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_trigger_extensions_expr_1_1")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ORA_UPDATING);
    r = r && unary_trigger_extensions_expr_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ('(' STRING_LITERAL ')')?
  private static boolean unary_trigger_extensions_expr_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_trigger_extensions_expr_1_1_1")) return false;
    unary_trigger_extensions_expr_1_1_1_0(b, l + 1);
    return true;
  }

  // '(' STRING_LITERAL ')'
  private static boolean unary_trigger_extensions_expr_1_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_trigger_extensions_expr_1_1_1_0")) return false;
    boolean r = false;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, ORA_LEFT_PAREN);
    r = r && parseString(b, l + 1);
    // The string and ')' must follow the '('; otherwise the group rolls back and UPDATING stands
    // alone.
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // literal_impl | STRING_LITERAL
  public static boolean literal_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "literal_expr")) return false;
    boolean r = false, p = false;
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_BINARY_EXPRESSION, "<expression>");
    // literal_impl is tried first and a plain string literal after it. _COLLAPSE_ lets a lone
    // literal stand without an extra ORA_BINARY_EXPRESSION wrapper.
    r = literal_impl(b, l + 1);
    if (!r) r = parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

}
