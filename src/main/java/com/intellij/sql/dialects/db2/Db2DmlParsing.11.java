package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.lang.parser.GeneratedParserUtilBase._AND_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._COLLAPSE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._LEFT_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NONE_;
import static com.intellij.lang.parser.GeneratedParserUtilBase._NOT_;

/**
 * Generated DB2 DML rules. Each method checks the recursion guard and opens and closes a marker
 * section, so every enter_section_ must be paired with exactly one exit_section_.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2DmlParsing {

  // Shared parser instance that starts one level deeper and passes g = -1, so the full attribute
  // chain is allowed.
  static final GeneratedParserUtilBase.Parser assignment_lhs_ref_parser_ = (b, l) -> assignment_lhs_ref(b, l + 1, -1);

  // Shared parser instance that delegates to Db2GeneratedParserUtil.parseNumber one level deeper.
  static final GeneratedParserUtilBase.Parser number_parser_ = (b, l) -> Db2GeneratedParserUtil.parseNumber(b, l + 1);

  // Shared parser instance for parenthesized content, passed to
  // Db2GeneratedParserUtil.parseParenContentQorJ one level deeper.
  static final GeneratedParserUtilBase.Parser parenthesized_join_expression_1_0_parser_ = (b, l) -> Db2GeneratedParserUtil.parseParenContentQorJ(b, l + 1);

  // g limits which suffixes may follow. A negative g allows the "..identifier" chain, and any g >=
  // 0 accepts only the bare l-value.
  public static boolean assignment_lhs_ref(PsiBuilder b, int l, int g) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "assignment_lhs_ref")) return false;
    Db2GeneratedParserUtil.addVariant(b, "<assignment lhs ref>");
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NONE_, "<assignment lhs ref>");
    boolean r = Db2GeneratedParserUtil.parseLValueExpression(b, l + 1);
    // Pinned after the l-value, so a missing attribute chain still returns true with the l-value
    // kept.
    boolean p = r;
    r = r && assignment_lhs_ref_0(b, l + 1, g);
    Db2GeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  public static boolean assignment_lhs_ref_0(PsiBuilder b, int l, int g) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "assignment_lhs_ref_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _LEFT_, null);
      // Each "..identifier" wraps everything parsed so far into a DB2_METHOD_REFERENCE, so
      // "x..a..b" nests as ((x..a)..b).
      if (g < 0 && assignment_lhs_attribute_ref_0(b, l + 1)) {
        r = true;
        Db2GeneratedParserUtil.exit_section_(b, l, m, Db2Types.DB2_METHOD_REFERENCE, r, true, null);
      }
      else {
        Db2GeneratedParserUtil.exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  // double dot followed by an identifier
  private static boolean assignment_lhs_attribute_ref_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "assignment_lhs_attribute_ref_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_DOUBLE_DOT);
    r = r && Db2GeneratedParserUtil.parseIdentifier(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (atom_join_expression | parenthesized_aliased_join_expression) followed by cross or qualified joins
  public static boolean join_expression(PsiBuilder b, int l, int g) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "join_expression")) return false;
    Db2GeneratedParserUtil.addVariant(b, "<join>");
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NONE_, "<join>");
    boolean r = atom_join_expression(b, l + 1);
    r = r || parenthesized_aliased_join_expression(b, l + 1);
    boolean p = r;
    r = r && join_expression_0(b, l + 1, g);
    Db2GeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (cross_join_op join_expression extra_join_condition? | join_op join_expression join_condition_clause)*
  public static boolean join_expression_0(PsiBuilder b, int l, int g) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "join_expression_0")) return false;
    boolean r = true;
    // Each iteration wraps the node built so far (via _LEFT_) as the left operand of a new
    // DB2_JOIN_EXPRESSION, giving a left-leaning tree for a chain of joins.
    while (true) {
      Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _LEFT_, null);
      if (g < 0 && cross_join_op(b, l + 1)) {
        // The right side of a cross join is parsed with g = 0, so it stops before any further join
        // operator, and the next join is attached by this loop to the result instead.
        r = Db2GeneratedParserUtil.report_error_(b, join_expression(b, l, 0));
        r = cross_join_expression_1(b, l + 1) && r;
        Db2GeneratedParserUtil.exit_section_(b, l, m, Db2Types.DB2_JOIN_EXPRESSION, r, true, null);
      }
      else if (g < 0 && join_op(b, l + 1)) {
        // A qualified join's right side is parsed with g = -1, so it may itself absorb further
        // joins before this join's condition clause is read. In "a JOIN b JOIN c ON x ON y", "b
        // JOIN c ON x" becomes the right operand.
        r = Db2GeneratedParserUtil.report_error_(b, join_expression(b, l, -1));
        // The condition clause is attempted even when the right operand failed, because r is
        // checked last. This lets recovery still pick up an ON clause after a broken table source.
        r = join_condition_clause(b, l + 1) && r;
        Db2GeneratedParserUtil.exit_section_(b, l, m, Db2Types.DB2_JOIN_EXPRESSION, r, true, null);
      }
      else {
        Db2GeneratedParserUtil.exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  // extra_join_condition?
  private static boolean cross_join_expression_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "cross_join_expression_1")) return false;
    extra_join_condition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // one of the atomic table sources of a join
  public static boolean atom_join_expression(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression")) return false;
    // With _COLLAPSE_, a single table source is not wrapped in an extra DB2_JOIN_EXPRESSION node.
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, Db2Types.DB2_JOIN_EXPRESSION, "<join>");
    boolean r = atom_join_expression_0(b, l + 1);
    r = r || atom_join_expression_1(b, l + 1);
    r = r || atom_join_expression_2(b, l + 1);
    r = r || atom_join_expression_3(b, l + 1);
    r = r || atom_join_expression_4(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // isLuw analyze_table_expression
  private static boolean atom_join_expression_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && analyze_table_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // &('table' '('+ ('select' | 'values')) lateral_query_expression from_alias_definition?
  private static boolean atom_join_expression_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = atom_join_expression_1_0(b, l + 1);
    r = r && lateral_query_expression(b, l + 1);
    r = r && atom_join_expression_1_2(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // &('table' '('+ ('select' | 'values'))
  private static boolean atom_join_expression_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _AND_);
    boolean r = atom_join_expression_1_0_0(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // 'table' '('+ ('select' | 'values')
  private static boolean atom_join_expression_1_0_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1_0_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_TABLE);
    r = r && atom_join_expression_1_0_0_1(b, l + 1);
    r = r && atom_join_expression_1_0_0_2(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // '('+
  private static boolean atom_join_expression_1_0_0_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1_0_0_1")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_LEFT_PAREN);
    while (r) {
      int c = Db2GeneratedParserUtil.current_position_(b);
      if (!Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_LEFT_PAREN)) break;
      if (!Db2GeneratedParserUtil.empty_element_parsed_guard_(b, "atom_join_expression_1_0_0_1", c)) break;
    }
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // 'select' | 'values'
  private static boolean atom_join_expression_1_0_0_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1_0_0_2")) return false;
    boolean r;
    r = Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_SELECT);
    if (!r) r = Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_VALUES);
    return r;
  }

  // from_alias_definition?
  private static boolean atom_join_expression_1_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_1_2")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  // unnest_procedure_call_expression from_alias_definition
  private static boolean atom_join_expression_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_2")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = unnest_procedure_call_expression(b, l + 1);
    r = r && from_alias_definition(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // (lateral_query_expression | data_change_query_expression | (isLuw only_table_query_expression) | !'values' table_procedure_call_expression) from_alias_definition?
  private static boolean atom_join_expression_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = atom_join_expression_3_0(b, l + 1);
    r = r && atom_join_expression_3_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // lateral_query_expression | data_change_query_expression | (isLuw only_table_query_expression) | !'values' table_procedure_call_expression
  private static boolean atom_join_expression_3_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = lateral_query_expression(b, l + 1);
    if (!r) r = data_change_query_expression(b, l + 1);
    if (!r) r = atom_join_expression_3_0_2(b, l + 1);
    if (!r) r = atom_join_expression_3_0_3(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // isLuw only_table_query_expression
  private static boolean atom_join_expression_3_0_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3_0_2")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && only_table_query_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // !'values' table_procedure_call_expression
  private static boolean atom_join_expression_3_0_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3_0_3")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = atom_join_expression_3_0_3_0(b, l + 1);
    r = r && table_procedure_call_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // !'values'
  private static boolean atom_join_expression_3_0_3_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3_0_3_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NOT_);
    boolean r = !Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_VALUES);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // from_alias_definition?
  private static boolean atom_join_expression_3_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_3_1")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  // table_reference ((isLuw | isZos) from_temporal_table_clause)? from_alias_definition? (isLuw tablesample_clause)?
  private static boolean atom_join_expression_4(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = table_reference(b, l + 1);
    r = r && atom_join_expression_4_1(b, l + 1);
    r = r && atom_join_expression_4_2(b, l + 1);
    r = r && atom_join_expression_4_3(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ((isLuw | isZos) from_temporal_table_clause)?
  private static boolean atom_join_expression_4_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4_1")) return false;
    atom_join_expression_4_1_0(b, l + 1);
    return true;
  }

  // (isLuw | isZos) from_temporal_table_clause
  private static boolean atom_join_expression_4_1_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4_1_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = atom_join_expression_4_1_0_0(b, l + 1);
    r = r && Db2DdlParsing.from_temporal_table_clause(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // isLuw | isZos
  private static boolean atom_join_expression_4_1_0_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4_1_0_0")) return false;
    boolean r;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    if (!r) r = Db2GeneratedParser.isZos(b, l + 1);
    return r;
  }

  // from_alias_definition?
  private static boolean atom_join_expression_4_2(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4_2")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  // (isLuw tablesample_clause)?
  private static boolean atom_join_expression_4_3(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4_3")) return false;
    atom_join_expression_4_3_0(b, l + 1);
    return true;
  }

  // isLuw tablesample_clause
  private static boolean atom_join_expression_4_3_0(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_join_expression_4_3_0")) return false;
    Marker m = Db2GeneratedParserUtil.enter_section_(b);
    boolean r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && tablesample_clause(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // &'(' parenthesized_join_expression from_alias_definition?
  public static boolean parenthesized_aliased_join_expression(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_aliased_join_expression")) return false;
    // Returns early without creating a marker unless the next token is '('.
    if (!Db2GeneratedParserUtil.nextTokenIsSmart(b, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean r;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, Db2Types.DB2_JOIN_EXPRESSION, null);
    r = parenthesized_join_expression(b, l + 1);
    r = r && parenthesized_aliased_join_expression_1(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // from_alias_definition?
  private static boolean parenthesized_aliased_join_expression_1(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_aliased_join_expression_1")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (atom_query_expression | parenthesized_query_expression) followed by union, intersect and except operations
  public static boolean query_expression(PsiBuilder b, int l, int g) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "query_expression")) return false;
    Db2GeneratedParserUtil.addVariant(b, "<query expression>");
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NONE_, "<query expression>");
    boolean r = atom_query_expression(b, l + 1);
    r = r || parenthesized_query_expression(b, l + 1);
    boolean p = r;
    r = r && query_expression_0(b, l + 1, g);
    Db2GeneratedParserUtil.exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  // (union_op query_expression | intersect_op query_expression | except_op query_expression)*
  public static boolean query_expression_0(PsiBuilder b, int l, int g) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "query_expression_0")) return false;
    boolean r = true;
    // Precedence comes from g. UNION is taken only when g < 0, INTERSECT when g < 1 and EXCEPT
    // when g < 2, and each right operand is parsed with 0, 1 or 2. So a right operand absorbs
    // tighter operators but stops at looser ones. For example, in "a UNION b INTERSECT c" the
    // INTERSECT binds inside the UNION's right operand.
    while (true) {
      Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _LEFT_, null);
      if (g < 0 && union_op(b, l + 1)) {
        do {
          r = Db2GeneratedParserUtil.report_error_(b, query_expression(b, l, 0));
        } while (union_op(b, l + 1));
        Db2GeneratedParserUtil.exit_section_(b, l, m, Db2Types.DB2_UNION_EXPRESSION, r, true, null);
      }
      else if (g < 1 && intersect_op(b, l + 1)) {
        do {
          r = Db2GeneratedParserUtil.report_error_(b, query_expression(b, l, 1));
        } while (intersect_op(b, l + 1));
        Db2GeneratedParserUtil.exit_section_(b, l, m, Db2Types.DB2_UNION_EXPRESSION, r, true, null);
      }
      else if (g < 2 && except_op(b, l + 1)) {
        // Unlike the UNION and INTERSECT loops, this loop records the position and stops if an
        // EXCEPT operand consumed nothing, so a run of operators cannot spin without progress.
        int c = Db2GeneratedParserUtil.current_position_(b);
        while (true) {
          r = Db2GeneratedParserUtil.report_error_(b, query_expression(b, l, 2));
          if (!except_op(b, l + 1)) break;
          if (!Db2GeneratedParserUtil.empty_element_parsed_guard_(b, "except_expression", c)) break;
          c = Db2GeneratedParserUtil.current_position_(b);
        }
        Db2GeneratedParserUtil.exit_section_(b, l, m, Db2Types.DB2_UNION_EXPRESSION, r, true, null);
      }
      else {
        Db2GeneratedParserUtil.exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  /* ********************************************************** */
  // &('select' | 'values') (simple_query_expression | values_expression)
  public static boolean atom_query_expression(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "atom_query_expression")) return false;
    // Cheap token check before any marker is created. Anything not starting with SELECT or VALUES
    // is rejected at once.
    if (!Db2GeneratedParserUtil.nextTokenIsSmart(b, Db2Types.DB2_SELECT, Db2Types.DB2_VALUES)) return false;
    boolean r;
    // A single SELECT or VALUES body is not wrapped in an extra DB2_ATOM_QUERY_EXPRESSION node.
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _COLLAPSE_, Db2Types.DB2_ATOM_QUERY_EXPRESSION, "<query expression>");
    r = simple_query_expression(b, l + 1);
    r = r || values_expression(b, l + 1);
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '(' top_query_expression ')'
  public static boolean parenthesized_query_expression(PsiBuilder b, int l) {
    if (!Db2GeneratedParserUtil.recursion_guard_(b, l, "parenthesized_query_expression")) return false;
    if (!Db2GeneratedParserUtil.nextTokenIsSmart(b, Db2Types.DB2_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = Db2GeneratedParserUtil.enter_section_(b, l, _NONE_, Db2Types.DB2_PARENTHESIZED_QUERY_EXPRESSION, null);
    r = Db2GeneratedParserUtil.consumeTokenSmart(b, Db2Types.DB2_LEFT_PAREN);
    // Once '(' is consumed, the node is kept even if the inner query or the closing ')' is
    // missing. The closing paren is still tried after a broken inner query.
    p = r; // pin = 1
    r = r && Db2GeneratedParserUtil.report_error_(b, Db2GeneratedParser.p_item(b, l + 1, Db2DmlParsing::top_query_expression));
    // Plain consumeToken rather than the smart variant is used for the closing paren.
    r = p && Db2GeneratedParserUtil.consumeToken(b, Db2Types.DB2_RIGHT_PAREN) && r;
    Db2GeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // Built once from fetch_limit_clause and isolation_clause through Db2GeneratedParser.opt_seq_$.
  private static final GeneratedParserUtilBase.Parser inner_table_op_tail_0_1_parser_ = Db2GeneratedParser.opt_seq_$(Db2DmlParsing::fetch_limit_clause, Db2DmlParsing::isolation_clause);
}
