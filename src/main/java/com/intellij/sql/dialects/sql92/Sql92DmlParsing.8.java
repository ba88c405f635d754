package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._LEFT_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NOT_;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;

public class Sql92DmlParsing {
  private static final GeneratedParserUtilBase.Parser inner_table_op_tail_0_1_parser_ = Sql92GeneratedParser.opt_any_$(Sql92DmlParsing::offset_clause, Sql92DmlParsing::fetch_clause);

  static final GeneratedParserUtilBase.Parser variable_ref_parser_ = (b, l) -> Sql92GeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);


  //WINDOW_EXCLUSION_CLAUSE ::= EXCLUDE (CURRENT ROW | GROUP | TIES | NO OTHERS)
  public static boolean window_exclusion_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "window_exclusion_clause")) return false;
    // Checks the first token before opening a marker, so a mismatch costs no section.
    if (!nextTokenIs(b, SQL92_EXCLUDE)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_WINDOW_EXCLUSION_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, SQL92_EXCLUDE);
    // Pinned on EXCLUDE: after it, a missing tail is reported as an error but the clause still
    // counts as parsed.
    p = r;
    r = p && window_exclusion_clause_1(b, l + 1);
    Sql92GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }


  private static boolean window_exclusion_clause_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "window_exclusion_clause_1")) return false;
    PsiBuilder.Marker m = enter_section_(b);
    boolean r;
    // Two-word alternatives use pin 0, so a lone CURRENT or NO is rolled back and the next choice
    // is tried.
    r = parseTokens(b, 0, SQL92_CURRENT, SQL92_ROW);
    if (!r) r = consumeToken(b, SQL92_GROUP);
    if (!r) r = consumeToken(b, SQL92_TIES);
    if (!r) r = parseTokens(b, 0, SQL92_NO, SQL92_OTHERS);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !(RESERVED_KEYWORD | BETWEEN | CURRENT | ORDER | PARTITION | RANGE | ROWS | UNBOUNDED)
  static boolean window_name_condition(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "window_name_condition")) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NOT_);
    boolean r;
    // Pure lookahead under _NOT_: consumes nothing and succeeds only when the next token is none
    // of these words, so such a word is never taken as a window name.
    r = !window_name_condition_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // RESERVED_KEYWORD | BETWEEN | CURRENT | ORDER | PARTITION | RANGE | ROWS | UNBOUNDED
  private static boolean window_name_condition_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "window_name_condition_0")) return false;
    boolean r;
    PsiBuilder.Marker m = enter_section_(b);
    r = reservedKeywordCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, SQL92_BETWEEN);
    if (!r) r = consumeTokenFast(b, SQL92_CURRENT);
    if (!r) r = consumeTokenFast(b, SQL92_ORDER);
    if (!r) r = consumeTokenFast(b, SQL92_PARTITION);
    if (!r) r = consumeTokenFast(b, SQL92_RANGE);
    if (!r) r = consumeTokenFast(b, SQL92_ROWS);
    if (!r) r = consumeTokenFast(b, SQL92_UNBOUNDED);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // LEFT_PAREN item_<<window_body>> RIGHT_PAREN
  static boolean window_spec(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "window_spec")) return false;
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = consumeToken(b, SQL92_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, Sql92GeneratedParser.p_item(b, l + 1, Sql92DmlParsing::window_body));
    // The closing paren is tried before r is checked, so it is still consumed when the window body
    // failed and the error stays inside the parentheses.
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // WITH RECURSIVE? named_query_definition_list
  public static boolean with_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "with_clause")) return false;
    if (!nextTokenIs(b, SQL92_WITH)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_WITH_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, SQL92_WITH);
    p = r;
    // RECURSIVE is optional and always succeeds; report_error_ keeps the parse going into the
    // definition list.
    r = r && report_error_(b, with_clause_1(b, l + 1));
    r = p && named_query_definition_list(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // RECURSIVE?
  private static boolean with_clause_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "with_clause_1")) return false;
    consumeToken(b, SQL92_RECURSIVE);
    return true;
  }

  /* ********************************************************** */
  // WITH ORDINALITY
  public static boolean with_ordinality_clause(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "with_ordinality_clause")) return false;
    if (!nextTokenIs(b, SQL92_WITH)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_WITH_ORDINALITY_CLAUSE, null);
    boolean r;
    // Succeeds only when both words are present.
    r = consumeTokens(b, 1, SQL92_WITH, SQL92_ORDINALITY);
    exit_section_(b, l, m, r, r, null);
    return r;
  }

  /* ********************************************************** */
  // with_clause top_query_expression_simple
  public static boolean with_query_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "with_query_expression")) return false;
    if (!nextTokenIs(b, SQL92_WITH)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_WITH_QUERY_EXPRESSION, null);
    boolean r, p;
    r = with_clause(b, l + 1);
    // Pinned on the WITH clause, so a malformed query after it still yields a WITH query node.
    p = r;
    r = r && top_query_expression_simple(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (atom_join_expression | parenthesized_aliased_join_expression) followed by join operators
  public static boolean join_expression(PsiBuilder b, int l, int g) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "join_expression")) return false;
    // Adds "<join>" to the expected items shown in error messages.
    addVariant(b, "<join>");
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<join>");
    r = atom_join_expression(b, l + 1);
    if (!r) r = parenthesized_aliased_join_expression(b, l + 1);
    // Once an operand has been read the rule reports success even if the join tail fails, so
    // callers do not backtrack over it.
    p = r; // pin = 1
    r = r && join_expression_0(b, l + 1, g);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ((cross_join_op | natural_join_op | join_op) join_expression)*
  public static boolean join_expression_0(PsiBuilder b, int l, int g) {
    // Operator loop with priority g: only a caller at g < 0 may extend a join, and each pass wraps
    // the join built so far via the _LEFT_ marker, so the chain grows to the left.
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "join_expression_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = enter_section_(b, l, _LEFT_, null);
      if (g < 0 && cross_join_op(b, l + 1)) {
        // The right operand is parsed at priority 0, so it takes no join of its own: "a CROSS JOIN
        // b NATURAL JOIN c" nests as ((a, b), c).
        r = report_error_(b, join_expression(b, l, 0));
        r = cross_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, SQL92_JOIN_EXPRESSION, r, true, null);
      } else if (g < 0 && natural_join_op(b, l + 1)) {
        r = report_error_(b, join_expression(b, l, 0));
        r = natural_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, SQL92_JOIN_EXPRESSION, r, true, null);
      } else if (g < 0 && join_op(b, l + 1)) {
        // The right operand is parsed at -1 and may take the following joins itself, which lets "a
        // JOIN b JOIN c ON x ON y" pair the inner ON with b and c.
        r = report_error_(b, join_expression(b, l, -1));
        r = simple_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, SQL92_JOIN_EXPRESSION, r, true, null);
      } else {
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  // extra_join_condition?
  private static boolean cross_join_expression_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "cross_join_expression_1")) return false;
    // The extra condition is optional; this helper always succeeds.
    extra_join_condition(b, l + 1);
    return true;
  }

  // extra_join_condition?
  private static boolean natural_join_expression_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "natural_join_expression_1")) return false;
    extra_join_condition(b, l + 1);
    return true;
  }

  // simple_join_expression_1_0?
  private static boolean simple_join_expression_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "simple_join_expression_1")) return false;
    // ON or USING is optional here; a plain join without either still parses.
    simple_join_expression_1_0(b, l + 1);
    return true;
  }

  // join_condition_clause | using_clause
  private static boolean simple_join_expression_1_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "simple_join_expression_1_0")) return false;
    boolean r;
    // ON is tried before USING.
    r = join_condition_clause(b, l + 1);
    if (!r) r = using_clause(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // atom_join_expression_0 table_alias_definition? row_pattern_recognition_name_definition? table_sample_clause?
  public static boolean atom_join_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression")) return false;
    // _COLLAPSE_ drops this node when it would wrap a single child, so a bare table reference gets
    // no extra join node.
    Marker m = enter_section_(b, l, _COLLAPSE_, SQL92_JOIN_EXPRESSION, "<join>");
    boolean r;
    r = atom_join_expression_0(b, l + 1);
    r = r && atom_join_expression_1(b, l + 1);
    r = r && atom_join_expression_2(b, l + 1);
    r = r && atom_join_expression_3(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // lateral_query_expression | only_table_query_expression | table_procedure_call_expression | table_atom_join_expression
  private static boolean atom_join_expression_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_0")) return false;
    boolean r;
    // Alternatives are tried in this order; the first that matches wins.
    r = lateral_query_expression(b, l + 1);
    if (!r) r = only_table_query_expression(b, l + 1);
    if (!r) r = table_procedure_call_expression(b, l + 1);
    if (!r) r = table_atom_join_expression(b, l + 1);
    return r;
  }

  // table_alias_definition?
  private static boolean atom_join_expression_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1")) return false;
    // Each trailing part is optional, so these helpers always return true.
    table_alias_definition(b, l + 1);
    return true;
  }

  // row_pattern_recognition_name_definition?
  private static boolean atom_join_expression_2(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_2")) return false;
    row_pattern_recognition_name_definition(b, l + 1);
    return true;
  }

  // table_sample_clause?
  private static boolean atom_join_expression_3(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3")) return false;
    table_sample_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (parenthesized_join_expression) table_alias_definition?
  public static boolean parenthesized_aliased_join_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_aliased_join_expression")) return false;
    // Cheap exit when the next token cannot open a parenthesized join.
    if (!nextTokenIsSmart(b, SQL92_LEFT_PAREN)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _COLLAPSE_, SQL92_JOIN_EXPRESSION, null);
    boolean r;
    r = parenthesized_aliased_join_expression_0(b, l + 1);
    r = r && parenthesized_aliased_join_expression_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (parenthesized_join_expression)
  private static boolean parenthesized_aliased_join_expression_0(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_aliased_join_expression_0")) return false;
    boolean r;
    PsiBuilder.Marker m = enter_section_(b);
    r = parenthesized_join_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // table_alias_definition?
  private static boolean parenthesized_aliased_join_expression_1(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_aliased_join_expression_1")) return false;
    table_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (atom_query_expression | parenthesized_query_expression) followed by set operators
  public static boolean query_expression(PsiBuilder b, int l, int g) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "query_expression")) return false;
    addVariant(b, "<query expression>");
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<query expression>");
    r = atom_query_expression(b, l + 1);
    if (!r) r = parenthesized_query_expression(b, l + 1);
    p = r; // pin = 1
    r = r && query_expression_0(b, l + 1, g);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // ((union_op | intersect_op) query_expression)*
  public static boolean query_expression_0(PsiBuilder b, int l, int g) {
    // Priority g decides which set operators may extend this operand: UNION needs g < 0, INTERSECT
    // needs g < 1, so INTERSECT binds tighter.
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "query_expression_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = enter_section_(b, l, _LEFT_, null);
      if (g < 0 && union_op(b, l + 1)) {
        // All UNION operands go into one node; c marks where the last operand began.
        int c = current_position_(b);
        while (true) {
          // Operands are parsed at priority 0, so each may absorb an INTERSECT: "a UNION b
          // INTERSECT c UNION d" yields one union node over a, (b INTERSECT c) and d.
          r = report_error_(b, query_expression(b, l, 0));
          // The loop stops once an operand consumed nothing since c, so a UNION followed by no
          // query cannot spin forever.
          if (!union_op(b, l + 1) || !empty_element_parsed_guard_(b, "union_expression", c)) break;
          c = current_position_(b);
        }
        exit_section_(b, l, m, SQL92_UNION_EXPRESSION, r, true, null);
      } else if (g < 1 && intersect_op(b, l + 1)) {
        do {
          // Operands at priority 1 take neither UNION nor INTERSECT, so a chain of INTERSECTs is
          // collected flat by this do-while.
          r = report_error_(b, query_expression(b, l, 1));
        } while (intersect_op(b, l + 1));
        // INTERSECT chains get the same element type as UNION chains.
        exit_section_(b, l, m, SQL92_UNION_EXPRESSION, r, true, null);
      } else {
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  /* ********************************************************** */
  // simple_query_expression | values_expression | explicit_table_expression
  public static boolean atom_query_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "atom_query_expression")) return false;
    Marker m = enter_section_(b, l, _COLLAPSE_, SQL92_ATOM_QUERY_EXPRESSION, "<query expression>");
    boolean r;
    r = simple_query_expression(b, l + 1);
    if (!r) r = values_expression(b, l + 1);
    if (!r) r = explicit_table_expression(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // LEFT_PAREN item_<<top_query_expression>> RIGHT_PAREN
  public static boolean parenthesized_query_expression(PsiBuilder b, int l) {
    if (!Sql92GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_query_expression")) return false;
    if (!nextTokenIsSmart(b, SQL92_LEFT_PAREN)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, SQL92_PARENTHESIZED_QUERY_EXPRESSION, null);
    boolean r, p;
    r = consumeTokenSmart(b, SQL92_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, Sql92GeneratedParser.p_item(b, l + 1, Sql92DmlParsing::top_query_expression));
    // As in window_spec, RIGHT_PAREN is consumed even after a failed inner query.
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  static final GeneratedParserUtilBase.Parser lvalue_expression_parser_ = (b, l) -> Sql92GeneratedParserUtil.parseLValueExpression(b, l + 1);

  static final GeneratedParserUtilBase.Parser parenthesized_join_expression_1_0_parser_ = (b, l) -> Sql92GeneratedParserUtil.parseParenContentQorJ(b, l + 1);

}
