package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;

import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

public class OraDmlParsing {

  // value_expression AS identifier
  private static boolean xml_namespace_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_namespace_option_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = OraExpressionParsing.value_expression(b, l + 1);
    // Pinned on the first element: once value_expression matches, a missing AS or identifier is
    // reported as an error instead of backtracking out of the option.
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ORA_AS));
    // The identifier is still tried after a missing AS, so recovery can continue past the gap.
    r = p && consumeIdentifier(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // XMLNAMESPACES <p_list xml_namespace_option>
  public static boolean xml_namespaces_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_namespaces_clause")) return false;
    if (!nextTokenIs(b, ORA_XMLNAMESPACES)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_XML_NAMESPACES_CLAUSE, null);
    r = consumeToken(b, ORA_XMLNAMESPACES);
    // Pinned on XMLNAMESPACES, so a malformed list after it is reported as an error rather than
    // rejecting the clause.
    p = r; // pin = 1
    r = r && OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::xml_namespace_option);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (atom_join_expression | parenthesized_aliased_join_expression) followed by join operators
  public static boolean join_expression(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "join_expression")) return false;
    addVariant(b, "<join>");
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<join>");
    r = atom_join_expression(b, l + 1);
    if (!r) r = parenthesized_aliased_join_expression(b, l + 1);
    // Once either operand form matches, the section is kept even if a following join fails. Errors
    // then stay inside this node.
    p = r;
    r = r && join_expression_0(b, l + 1, g);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  public static boolean join_expression_0(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "join_expression_0")) return false;
    boolean r = true;
    while (true) {
      // The _LEFT_ section wraps the operand already parsed into the new ORA_JOIN_EXPRESSION node.
      // Each loop pass therefore grows the tree to the left.
      Marker m = enter_section_(b, l, _LEFT_, null);
      // Each join operator applies only at the lowest level (g < 0). APPLY and CROSS parse their
      // right side at level 0, so it takes a single operand and further joins chain to the left.
      // NATURAL, inner and plain joins parse it at -1, so later joins nest on the right.
      if (g < 0 && apply_join_op(b, l + 1)) {
        r = report_error_(b, join_expression(b, l, 0));
        r = apply_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, ORA_JOIN_EXPRESSION, r, true, null);
      }
      else if (g < 0 && cross_join_op(b, l + 1)) {
        r = report_error_(b, join_expression(b, l, 0));
        r = cross_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, ORA_JOIN_EXPRESSION, r, true, null);
      }
      else if (g < 0 && natural_join_expression_0(b, l + 1)) {
        r = report_error_(b, join_expression(b, l, -1));
        r = natural_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, ORA_JOIN_EXPRESSION, r, true, null);
      }
      else if (g < 0 && inner_join_op(b, l + 1)) {
        r = report_error_(b, join_expression(b, l, -1));
        r = inner_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, ORA_JOIN_EXPRESSION, r, true, null);
      }
      else if (g < 0 && simple_join_expression_0(b, l + 1)) {
        r = report_error_(b, join_expression(b, l, -1));
        r = simple_join_expression_tail(b, l + 1) && r;
        exit_section_(b, l, m, ORA_JOIN_EXPRESSION, r, true, null);
      }
      else {
        // No operator followed, so the marker is dropped and the loop ends. r keeps the result of
        // the last join built, or true if none.
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  // extra_join_condition?
  private static boolean apply_join_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "apply_join_expression_1")) return false;
    // Optional element: the result is ignored and the method always succeeds.
    extra_join_condition(b, l + 1);
    return true;
  }

  // extra_join_condition?
  private static boolean cross_join_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cross_join_expression_1")) return false;
    extra_join_condition(b, l + 1);
    return true;
  }

  // query_partition_clause? natural_join_op
  private static boolean natural_join_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "natural_join_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = natural_join_expression_0_0(b, l + 1);
    r = r && natural_join_op(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // query_partition_clause?
  private static boolean natural_join_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "natural_join_expression_0_0")) return false;
    // Optional partition clause before the join keyword; success does not depend on it.
    query_partition_clause(b, l + 1);
    return true;
  }

  // query_partition_clause_left? extra_join_condition?
  private static boolean natural_join_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "natural_join_expression_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = natural_join_expression_1_0(b, l + 1);
    r = r && natural_join_expression_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // query_partition_clause_left?
  private static boolean natural_join_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "natural_join_expression_1_0")) return false;
    query_partition_clause_left(b, l + 1);
    return true;
  }

  // extra_join_condition?
  private static boolean natural_join_expression_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "natural_join_expression_1_1")) return false;
    extra_join_condition(b, l + 1);
    return true;
  }

  // join_condition_clause | using_clause
  private static boolean inner_join_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inner_join_expression_1")) return false;
    boolean r;
    // Either an ON condition or a USING list is required after an inner join operator; neither
    // present fails the tail.
    r = join_condition_clause(b, l + 1);
    if (!r) r = using_clause(b, l + 1);
    return r;
  }

  // query_partition_clause? join_op
  private static boolean simple_join_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_join_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = simple_join_expression_0_0(b, l + 1);
    r = r && join_op(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // query_partition_clause?
  private static boolean simple_join_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_join_expression_0_0")) return false;
    query_partition_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (only_table_expression | query_table_expression) atom_join_tail
  public static boolean atom_join_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_expression")) return false;
    boolean r;
    // Collapsed, so a table reference with no tail does not produce a nested join node.
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_JOIN_EXPRESSION, "<join>");
    r = atom_join_expression_0(b, l + 1);
    r = r && atom_join_tail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // only_table_expression | query_table_expression
  private static boolean atom_join_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_expression_0")) return false;
    boolean r;
    r = only_table_expression(b, l + 1);
    if (!r) r = query_table_expression(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // &'(' parenthesized_join_expression atom_join_tail
  public static boolean parenthesized_aliased_join_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_aliased_join_expression")) return false;
    // Lookahead only. The '(' is consumed by parenthesized_join_expression itself.
    if (!nextTokenIsSmart(b, ORA_LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_JOIN_EXPRESSION, null);
    r = parenthesized_join_expression(b, l + 1);
    r = r && atom_join_tail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // (atom_query_expression | parenthesized_query_expression) followed by set operators
  public static boolean query_expression(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "query_expression")) return false;
    addVariant(b, "<query expression>");
    // Only '(' or SELECT can start a query expression. Any other token is rejected before a
    // section is opened, and addVariant records the expected name for error messages.
    if (!nextTokenIsSmart(b, ORA_LEFT_PAREN) && !nextTokenIs(b, "<query expression>", ORA_SELECT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<query expression>");
    r = atom_query_expression(b, l + 1);
    if (!r) r = parenthesized_query_expression(b, l + 1);
    p = r;
    r = r && query_expression_0(b, l + 1, g);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  public static boolean query_expression_0(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "query_expression_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = enter_section_(b, l, _LEFT_, null);
      // UNION applies only below level 1. Its right side is parsed at level 0, so INTERSECT still
      // binds inside it but a following UNION does not. Consecutive UNIONs are gathered into one
      // node by the inner loop.
      if (g < 0 && union_op(b, l + 1)) {
        int c = current_position_(b);
        while (true) {
          r = report_error_(b, query_expression(b, l, 0));
          // The loop stops once an iteration consumes no input. Without this guard, a right side
          // that parses as empty would spin forever.
          if (!union_op(b, l + 1) || !empty_element_parsed_guard_(b, "union_expression", c)) break;
          c = current_position_(b);
        }
        exit_section_(b, l, m, ORA_UNION_EXPRESSION, r, true, null);
      }
      else if (g < 1 && intersect_op(b, l + 1)) {
        do {
          r = report_error_(b, query_expression(b, l, 1));
        } while (intersect_op(b, l + 1));
        exit_section_(b, l, m, ORA_UNION_EXPRESSION, r, true, null);
      }
      else {
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  /* ********************************************************** */
  // simple_query_expression
  public static boolean atom_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_query_expression")) return false;
    if (!nextTokenIsSmart(b, ORA_SELECT)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_ATOM_QUERY_EXPRESSION, "<query expression>");
    r = simple_query_expression(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '(' top_query_expression ')'
  public static boolean parenthesized_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_query_expression")) return false;
    if (!nextTokenIsSmart(b, ORA_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_PARENTHESIZED_QUERY_EXPRESSION, null);
    r = consumeTokenSmart(b, ORA_LEFT_PAREN);
    p = r; // pin = 1
    // report_error_ lets parsing reach ')' even when the inner query fails, keeping the
    // parentheses balanced.
    r = r && report_error_(b, OraGeneratedParser.p_item(b, l + 1, OraDmlParsing::top_query_expression));
    // The closing parenthesis is attempted whenever '(' was consumed, regardless of whether the
    // inner query succeeded.
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // row_pattern_atom_expr followed by alternation, concatenation or quantifiers
  public static boolean row_pattern_expression(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "row_pattern_expression")) return false;
    addVariant(b, "<row pattern expression>");
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<row pattern expression>");
    r = row_pattern_atom_expr(b, l + 1);
    p = r; // pin = 1
    r = r && row_pattern_expression_0(b, l + 1, g);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  public static boolean row_pattern_expression_0(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "row_pattern_expression_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = enter_section_(b, l, _LEFT_, null);
      // Alternation with '|' binds loosest (g < 0). Its operands are parsed at level 0, so
      // concatenation and quantifiers bind tighter than '|'.
      if (g < 0 && consumeTokenSmart(b, "|")) {
        do {
          r = report_error_(b, row_pattern_expression(b, l, 0));
        } while (consumeTokenSmart(b, "|"));
        exit_section_(b, l, m, ORA_ROW_PATTERN_EXPRESSION, r, true, null);
      }
      else if (g < 1 && row_pattern_factors_expr_0(b, l + 1)) {
        // The operand was already consumed by the condition above, so this node is complete.
        r = true;
        exit_section_(b, l, m, ORA_ROW_PATTERN_EXPRESSION, r, true, null);
      }
      else if (g < 2 && row_pattern_quantifier(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ORA_ROW_PATTERN_EXPRESSION, r, true, null);
      }
      else {
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  // row_pattern_expression+
  private static boolean row_pattern_factors_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_factors_expr_0")) return false;
    Marker m = enter_section_(b);
    boolean r = row_pattern_expression(b, l + 1, -1);
    while (r) {
      int c = current_position_(b);
      // Stops when a factor consumes nothing. This prevents an endless loop on input that matches
      // as empty.
      if (!row_pattern_expression(b, l + 1, -1) || !empty_element_parsed_guard_(b, "row_pattern_factors_expr_0", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // row_pattern_atom_expr_0 | OP_DOLLAR | OP_BITWISE_XOR | row_pattern_atom_expr_3 | row_pattern_atom_expr_4 | row_pattern_atom_expr_5
  public static boolean row_pattern_atom_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr")) return false;
    boolean r;
    // _COLLAPSE_ keeps a lone atom from gaining an extra wrapping node of the same type.
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_ROW_PATTERN_EXPRESSION, "<row pattern atom expr>");
    r = row_pattern_atom_expr_0(b, l + 1);
    if (!r) r = consumeTokenSmart(b, ORA_OP_DOLLAR);
    if (!r) r = consumeTokenSmart(b, ORA_OP_BITWISE_XOR);
    if (!r) r = row_pattern_atom_expr_3(b, l + 1);
    if (!r) r = row_pattern_atom_expr_4(b, l + 1);
    if (!r) r = row_pattern_atom_expr_5(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // !('*' | '?') identifier
  private static boolean row_pattern_atom_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = row_pattern_atom_expr_0_0(b, l + 1);
    r = r && consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !('*' | '?')
  private static boolean row_pattern_atom_expr_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_0_0")) return false;
    boolean r;
    // Negative lookahead. It consumes nothing and rolls back, so a '*' or '?' quantifier is never
    // mistaken for a pattern variable name.
    Marker m = enter_section_(b, l, _NOT_);
    r = !row_pattern_atom_expr_0_0_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // '*' | '?'
  private static boolean row_pattern_atom_expr_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_0_0_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, ORA_OP_MUL);
    if (!r) r = consumeTokenSmart(b, ORA_OP_QUESTION);
    return r;
  }

  // '(' row_pattern_atom_expr_3_1 ')'
  private static boolean row_pattern_atom_expr_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_3")) return false;
    Marker m = enter_section_(b);
    boolean r = consumeTokenSmart(b, ORA_LEFT_PAREN);
    r = r && row_pattern_atom_expr_3_1(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // row_pattern_expression?
  private static boolean row_pattern_atom_expr_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_3_1")) return false;
    // Optional, so empty parentheses "()" are accepted as an atom.
    row_pattern_expression(b, l + 1, -1);
    return true;
  }

  // '{-' row_pattern_expression '-}'
  private static boolean row_pattern_atom_expr_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_4")) return false;
    Marker m = enter_section_(b);
    // The opening and closing delimiters are each two tokens, a brace and a minus, matched as a
    // pair.
    boolean r = consumeTokensSmart(b, 0, ORA_LEFT_BRACE, ORA_OP_MINUS);
    r = r && row_pattern_expression(b, l + 1, -1);
    r = r && consumeTokensSmart(b, 0, ORA_OP_MINUS, ORA_RIGHT_BRACE);
    exit_section_(b, m, null, r);
    return r;
  }

  // PERMUTE <p_list row_pattern_expression>
  private static boolean row_pattern_atom_expr_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_5")) return false;
    Marker m = enter_section_(b);
    boolean r = consumeTokenSmart(b, ORA_PERMUTE);
    r = r && OraGeneratedParser.p_list(b, l + 1, row_pattern_expression_parser_);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Lvalue expression parse
   */
  static final Parser lvalue_expression_parser_ = (b, l) -> parseLValueExpression(b, l + 1);
  /**
   * pivot IN clause ANY tail
   */
  static final Parser pivot_in_clause_2_0_0_parser_ = (b, l) -> consumeToken(b, ORA_ANY);
  /**
   * row pattern expression
   */
  static final Parser row_pattern_expression_parser_ = (b, l) -> row_pattern_expression(b, l + 1, -1);
  /**
   * UPDATE SET clause tail
   */
  static final Parser update_set_clause_1_2_0_parser_ = (b, l) -> set_assignment(b, l + 1);
  private static final Parser inner_table_op_tail_0_1_parser_ = OraGeneratedParser.opt_seq_$(OraDmlParsing::order_by_clause, OraDmlParsing::row_limiting_clause);
}
