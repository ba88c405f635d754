package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class OraDmlParsing {
  /**
   * This is built once at class load and shared by every call of inner_table_op_tail. It covers
   * the optional ORDER BY / row-limiting part.
   */
  private static final GeneratedParserUtilBase.Parser inner_table_op_tail_0_1_parser_ = OraGeneratedParser.opt_seq_$(OraDmlParsing::order_by_clause, OraDmlParsing::row_limiting_clause);


  // reference TO identifier
  public static boolean generic_rename_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "generic_rename_clause")) return false;
    // Modifier 1 lets this section collapse onto a single child node instead of wrapping it in an
    // ORA_RENAME_TO_CLAUSE node.
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 1, OraTypes.ORA_RENAME_TO_CLAUSE, "<generic rename clause>");
    boolean r, p;
    r = OraGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    p = r;
    // The reference alone pins the clause, so a missing TO is reported as an error and parsing
    // still goes on to the identifier. The function then returns true through p.
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_TO));
    // The parse call comes before "&& r", so it still runs after an earlier element failed. Only
    // the pin p decides whether later elements are attempted, which lets one statement report
    // several errors.
    r = p && OraGeneratedParserUtil.parseIdentifier(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [group_by_clause having_clause?
  //   | having_clause group_by_clause?]
  static boolean group_by_and_having(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_and_having")) return false;
    // The result is ignored: the whole construct is optional, and an empty match returns true
    // without consuming anything.
    group_by_and_having_0(b, l + 1);
    return true;
  }

  // group_by_clause having_clause?
  //   | having_clause group_by_clause?
  private static boolean group_by_and_having_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_and_having_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    // GROUP BY and HAVING may come in either order. Each appears at most once, e.g. "GROUP BY a
    // HAVING b" or "HAVING b GROUP BY a".
    r = group_by_and_having_0_0(b, l + 1);
    if (!r) r = group_by_and_having_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // group_by_clause having_clause?
  private static boolean group_by_and_having_0_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_and_having_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    r = group_by_clause(b, l + 1);
    r = r && group_by_and_having_0_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // having_clause?
  private static boolean group_by_and_having_0_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_and_having_0_0_1")) return false;
    // HAVING is optional after GROUP BY, so the result is ignored.
    having_clause(b, l + 1);
    return true;
  }

  // having_clause group_by_clause?
  private static boolean group_by_and_having_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_and_having_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    r = having_clause(b, l + 1);
    r = r && group_by_and_having_0_1_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // group_by_clause?
  private static boolean group_by_and_having_0_1_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_and_having_0_1_1")) return false;
    // GROUP BY is optional after HAVING, so the result is ignored.
    group_by_clause(b, l + 1);
    return true;
  }

  // GROUP BY group_by_expression (',' group_by_expression)*
  public static boolean group_by_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_GROUP)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_GROUP_BY_CLAUSE, null);
    boolean r, p;
    // GROUP alone pins the clause. A missing BY is reported, but the function still returns true
    // and the node is kept.
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_GROUP, OraTypes.ORA_BY);
    p = r;
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::group_by_expression);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // grouping_sets_clause
  //   | rollup_cube_clause
  //   | value_expression
  static boolean group_by_expression(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_expression")) return false;
    boolean r;
    // The first successful alternative wins. The keyword forms are tried before value_expression,
    // so this order decides how a GROUPING or ROLLUP/CUBE start is read.
    r = grouping_sets_clause(b, l + 1);
    if (!r) r = rollup_cube_clause(b, l + 1);
    if (!r) r = OraExpressionParsing.value_expression(b, l + 1);
    return r;
  }

  // GROUPING SETS '(' (rollup_cube_clause | p_inner_list<expression_list>) ')'
  static boolean grouping_sets_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "grouping_sets_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_GROUPING)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r, p;
    // GROUPING alone pins this rule. After that, a missing SETS or '(' is an error, not a
    // fall-through to rollup_cube_clause or value_expression.
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_GROUPING, OraTypes.ORA_SETS, OraTypes.ORA_LEFT_PAREN);
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, grouping_sets_clause_3(b, l + 1));
    // The closing ')' is still looked for after a broken inner list, so the parenthesis pair stays
    // inside this clause.
    r = p && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // rollup_cube_clause | p_inner_list<expression_list>
  private static boolean grouping_sets_clause_3(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "grouping_sets_clause_3")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    r = rollup_cube_clause(b, l + 1);
    if (!r) r = OraGeneratedParser.p_inner_list(b, l + 1, OraDmlParsing::expression_list);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // HAVING value_expression
  public static boolean having_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "having_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_HAVING)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_HAVING_CLAUSE, null);
    boolean r, p;
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_HAVING);
    p = r;
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ CONNECT BY [NOCYCLE] value_expression [{ and value_expression }]* ]
  //   [START WITH value_expression]
  public static boolean hierarchical_query_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "hierarchical_query_clause")) return false;
    // This fails fast unless CONNECT or START is next. The frame name is what error messages show
    // as the expected construct.
    if (!OraGeneratedParserUtil.nextTokenIs(b, "<hierarchical query clause>", OraTypes.ORA_CONNECT, OraTypes.ORA_START)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_HIERARCHICAL_QUERY_CLAUSE, "<hierarchical query clause>");
    boolean r;
    r = OraGeneratedParser.opt_any(b, l + 1, OraDmlParsing::hierarchical_query_clause_0_0, OraDmlParsing::hierarchical_query_clause_0_1);
    // The pin is false, so if neither part matches, the section fails and is rolled back.
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // [ CONNECT BY [NOCYCLE] value_expression [{ and value_expression }]* ]
  private static boolean hierarchical_query_clause_0_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "hierarchical_query_clause_0_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    // CONNECT pins the part. From then on, a missing BY or condition is reported instead of
    // dropping the clause.
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_CONNECT, OraTypes.ORA_BY);
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, hierarchical_query_clause_0_0_2(b, l + 1));
    r = p && OraGeneratedParserUtil.report_error_(b, OraExpressionParsing.value_expression(b, l + 1)) && r;
    r = p && hierarchical_query_clause_0_0_4(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [NOCYCLE]
  private static boolean hierarchical_query_clause_0_0_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "hierarchical_query_clause_0_0_2")) return false;
    // NOCYCLE is optional, so the result is ignored and this always succeeds.
    OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NOCYCLE);
    return true;
  }

  // [{ and value_expression }]*
  private static boolean hierarchical_query_clause_0_0_4(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "hierarchical_query_clause_0_0_4")) return false;
    int c = OraGeneratedParserUtil.current_position_(b);
    while (true) {
      if (!hierarchical_query_clause_0_0_4_0(b, l + 1)) break;
      // This stops the loop if an iteration succeeded without moving the lexer, which would
      // otherwise spin forever.
      if (!OraGeneratedParserUtil.empty_element_parsed_guard_(b, "hierarchical_query_clause_0_0_4", c)) break;
      c = OraGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // and value_expression
  private static boolean hierarchical_query_clause_0_0_4_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "hierarchical_query_clause_0_0_4_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    // Once AND is consumed, the iteration counts as matched even if the expression after it fails.
    // The loop still advances because AND was consumed.
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_AND);
    p = r;
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [START WITH value_expression]
  private static boolean hierarchical_query_clause_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "hierarchical_query_clause_0_1")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    // START alone pins this part. A missing WITH or condition is reported as an error.
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_START, OraTypes.ORA_WITH);
    p = r;
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // EXTERNAL '(' p_list<column_definition> external_table_clause_head reject_limit_clause ')'
  public static boolean inline_external_table_expression(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "inline_external_table_expression")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_EXTERNAL)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_EXPLICIT_TABLE_EXPRESSION, null);
    boolean r, p;
    // EXTERNAL pins the expression. Each later part is still attempted after an earlier one fails,
    // so the ')' can close it.
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_EXTERNAL, OraTypes.ORA_LEFT_PAREN);
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParser.p_list(b, l + 1, OraDdl2Parsing::column_definition));
    r = p && OraGeneratedParserUtil.report_error_(b, OraDdlParsing.external_table_clause_head(b, l + 1)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, OraDdlParsing.reject_limit_clause(b, l + 1)) && r;
    r = p && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // INNER JOIN
  static boolean inner_join_op(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "inner_join_op")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_INNER)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r;
    // Pin 0: both INNER and JOIN are required. If JOIN is missing, the section is rolled back
    // silently so other join forms can be tried.
    r = OraGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_INNER, OraTypes.ORA_JOIN);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [ updatability_clause ]
  //   [ order_by_clause? row_limiting_clause?]
  static boolean inner_table_op_tail(PsiBuilder b, int l) {
    // This rule has no depth check of its own. It relies on the rules it calls, which receive l +
    // 1.
    return OraGeneratedParser.opt_any(b, l + 1, OraDmlParsing::updatability_clause, inner_table_op_tail_0_1_parser_);
  }

  // insert_into_clause (values_expression returning_clause? | any_query_expression) error_logging_clause?
  public static boolean insert_dml_instruction(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_dml_instruction")) return false;
    // INSERT is not consumed here; the rule starts at INTO. Both this rule and
    // insert_merge_dml_instruction build an ORA_INSERT_DML_INSTRUCTION node.
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_INTO)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_INSERT_DML_INSTRUCTION, null);
    boolean r, p;
    r = insert_into_clause(b, l + 1);
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, insert_dml_instruction_1(b, l + 1));
    r = p && insert_dml_instruction_2(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // values_expression returning_clause? | any_query_expression
  private static boolean insert_dml_instruction_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_dml_instruction_1")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    // A RETURNING clause is accepted only after the VALUES form, never after a query.
    r = insert_dml_instruction_1_0(b, l + 1);
    if (!r) r = any_query_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // values_expression returning_clause?
  private static boolean insert_dml_instruction_1_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_dml_instruction_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    r = values_expression(b, l + 1);
    r = r && insert_dml_instruction_1_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // returning_clause?
  private static boolean insert_dml_instruction_1_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_dml_instruction_1_0_1")) return false;
    returning_clause(b, l + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_dml_instruction_2")) return false;
    // The error logging clause is optional, so this always returns true.
    error_logging_clause(b, l + 1);
    return true;
  }

  // INTO insert_into_target
  static boolean insert_into_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_INTO)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r, p;
    // INTO pins the clause. A missing or broken target is reported, and the clause is still
    // returned as matched.
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INTO);
    p = r;
    r = r && insert_into_target(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // otherBranchGuard<'(' (SELECT | WITH)>
  static boolean insert_into_column_list_guard(PsiBuilder b, int l) {
    return OraGeneratedParserUtil.otherBranchGuard(b, l + 1, OraDmlParsing::insert_into_column_list_guard_0_0);
  }

  // '(' (SELECT | WITH)
  private static boolean insert_into_column_list_guard_0_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_column_list_guard_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && insert_into_column_list_guard_0_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // SELECT | WITH
  private static boolean insert_into_column_list_guard_0_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_column_list_guard_0_0_1")) return false;
    boolean r;
    // Only one token is checked after '('. The subquery itself is left to the caller.
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_SELECT);
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_WITH);
    return r;
  }

  // dml_table_expression_clause index_from_alias_definition? (insert_into_column_list_guard column_list_as_long_ref_list)?
  public static boolean insert_into_target(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_target")) return false;
    // There is no leading-token check; dml_table_expression_clause decides whether a target is
    // present. The frame name labels errors.
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_TABLE_COLUMN_LIST, "<insert into target>");
    boolean r;
    r = dml_table_expression_clause(b, l + 1);
    r = r && insert_into_target_1(b, l + 1);
    r = r && insert_into_target_2(b, l + 1);
    // The pin is false, so a target that fails partway is rolled back entirely.
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // index_from_alias_definition?
  private static boolean insert_into_target_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_target_1")) return false;
    // The result is ignored because the alias is optional.
    OraDdlParsing.index_from_alias_definition(b, l + 1);
    return true;
  }

  // (insert_into_column_list_guard column_list_as_long_ref_list)?
  private static boolean insert_into_target_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_target_2")) return false;
    // The result is ignored because the column list is optional; a failed attempt has already been
    // rolled back.
    insert_into_target_2_0(b, l + 1);
    return true;
  }

  // insert_into_column_list_guard column_list_as_long_ref_list
  private static boolean insert_into_target_2_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_target_2_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    // The guard is checked against '(' followed by SELECT or WITH, the start of a subquery. If it
    // fails, this section is rolled back and the optional column list is simply absent. The '(' is
    // then left for any_query_expression in insert_dml_instruction_1.
    r = insert_into_column_list_guard(b, l + 1);
    r = r && OraGeneratedParser.column_list_as_long_ref_list(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // INSERT column_list_as_long_ref_list? &(VALUES '(') values_expression dml_where_clause?
  public static boolean insert_merge_dml_instruction(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_merge_dml_instruction")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_INSERT)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_INSERT_DML_INSTRUCTION, null);
    boolean r, p;
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INSERT);
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, insert_merge_dml_instruction_1(b, l + 1));
    // A failed lookahead is only reported. Because INSERT already pinned the rule,
    // values_expression and the WHERE clause are still tried.
    r = p && OraGeneratedParserUtil.report_error_(b, insert_merge_dml_instruction_2(b, l + 1)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, values_expression(b, l + 1)) && r;
    r = p && insert_merge_dml_instruction_4(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_list_as_long_ref_list?
  private static boolean insert_merge_dml_instruction_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_merge_dml_instruction_1")) return false;
    OraGeneratedParser.column_list_as_long_ref_list(b, l + 1);
    return true;
  }

  // &(VALUES '(')
  private static boolean insert_merge_dml_instruction_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_merge_dml_instruction_2")) return false;
    boolean r;
    // Modifier 8 makes this a lookahead. Whatever it matches is rolled back, so VALUES '(' is
    // still there for values_expression on the next line.
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 8);
    r = insert_merge_dml_instruction_2_0(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // VALUES '('
  private static boolean insert_merge_dml_instruction_2_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_merge_dml_instruction_2_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    // Pin 1 means VALUES alone satisfies the lookahead, even without a following '('.
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_VALUES, OraTypes.ORA_LEFT_PAREN);
    p = r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // dml_where_clause?
  private static boolean insert_merge_dml_instruction_4(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_merge_dml_instruction_4")) return false;
    // The WHERE clause is optional, so this always returns true.
    dml_where_clause(b, l + 1);
    return true;
  }
}
