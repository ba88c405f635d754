package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;

// Oracle DML grammar rules: model clauses, multi-table inserts, conditional inserts and named query definitions.
public class OraDmlParsing {

  // PARTITION BY model_partition_column (',' model_partition_column)*
  private static boolean model_column_clauses_0_0(PsiBuilder b, int l) {
    // Every nested call passes l + 1, so the guard sees the current nesting depth. When it
    // refuses, this method returns false before any marker is opened or any token is consumed.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_column_clauses_0_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeTokens(b, 1, new IElementType[]{OraTypes.ORA_PARTITION, OraTypes.ORA_BY});
    // PARTITION BY is the pin. Once both keywords match, p stays true, so the method returns true
    // even when the column list after them fails.
    boolean p = r;
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::model_partition_column);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // '(' model_column (',' model_column)* ')'
  static boolean model_column_plist(PsiBuilder b, int l) {
    return OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::model_column);
  }

  /* ********************************************************** */
  // ITERATE length_definition model_iterate_clause_2
  static boolean model_iterate_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_iterate_clause")) {
      return false;
    }
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_ITERATE)) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ITERATE);
    boolean p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, OraDdlParsing.length_definition(b, l + 1));
    // This step runs whenever ITERATE matched (p), even if length_definition failed. Parsing
    // therefore goes on to the UNTIL part instead of stopping at the first error. Because
    // model_iterate_clause_2 always returns true, only length_definition can make r false.
    r = p && model_iterate_clause_2(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // model_iterate_clause_2_0?
  private static boolean model_iterate_clause_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_iterate_clause_2")) {
      return false;
    }
    // The result is ignored on purpose. A missing or malformed UNTIL part never fails the
    // enclosing rule.
    model_iterate_clause_2_0(b, l + 1);
    return true;
  }

  // UNTIL '(' value_expression ')'
  private static boolean model_iterate_clause_2_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_iterate_clause_2_0")) {
      return false;
    }
    // This section has no pin. If UNTIL, '(', the expression or ')' is missing, the whole part
    // returns false.
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraGeneratedParserUtil.consumeTokens(b, 0, new IElementType[]{OraTypes.ORA_UNTIL, OraTypes.ORA_LEFT_PAREN});
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    r = r && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // value_expression model_column_alias_definition?
  static boolean model_partition_column(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_partition_column")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraExpressionParsing.value_expression(b, l + 1);
    r = r && model_partition_column_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // model_column_alias_definition?
  private static boolean model_partition_column_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_partition_column_1")) {
      return false;
    }
    // The alias is optional, so its result is discarded and this wrapper always succeeds.
    model_column_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (RULES update_upsert? (AUTOMATIC ORDER | SEQUENTIAL ORDER)? model_iterate_clause?)? cell_assignment_list
  static boolean model_rules_clause_part(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part")) {
      return false;
    }
    // This is a quick entry check. The rule is only attempted when the next token is RULES or '('.
    // Without a RULES prefix, the cell assignment list must therefore start with '('.
    if (!OraGeneratedParserUtil.nextTokenIs(b, "", new IElementType[]{OraTypes.ORA_LEFT_PAREN, OraTypes.ORA_RULES})) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    // model_rules_clause_part_0 always returns true, so success of the whole rule depends only on
    // cell_assignment_list.
    boolean r = model_rules_clause_part_0(b, l + 1);
    r = r && cell_assignment_list(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // model_rules_clause_part_0_0?
  private static boolean model_rules_clause_part_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part_0")) {
      return false;
    }
    model_rules_clause_part_0_0(b, l + 1);
    return true;
  }

  // RULES update_upsert? (AUTOMATIC ORDER | SEQUENTIAL ORDER)? model_iterate_clause?
  private static boolean model_rules_clause_part_0_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part_0_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RULES);
    r = r && model_rules_clause_part_0_0_1(b, l + 1);
    r = r && model_rules_clause_part_0_0_2(b, l + 1);
    r = r && model_rules_clause_part_0_0_3(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // update_upsert?
  private static boolean model_rules_clause_part_0_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part_0_0_1")) {
      return false;
    }
    update_upsert(b, l + 1);
    return true;
  }

  // (AUTOMATIC ORDER | SEQUENTIAL ORDER)?
  private static boolean model_rules_clause_part_0_0_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part_0_0_2")) {
      return false;
    }
    model_rules_clause_part_0_0_2_0(b, l + 1);
    return true;
  }

  // AUTOMATIC ORDER | SEQUENTIAL ORDER
  private static boolean model_rules_clause_part_0_0_2_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part_0_0_2_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraGeneratedParserUtil.parseTokens(b, 0, new IElementType[]{OraTypes.ORA_AUTOMATIC, OraTypes.ORA_ORDER});
    // This is an ordered choice. SEQUENTIAL ORDER is tried only when AUTOMATIC ORDER did not
    // match.
    if (!r) r = OraGeneratedParserUtil.parseTokens(b, 0, new IElementType[]{OraTypes.ORA_SEQUENTIAL, OraTypes.ORA_ORDER});
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // model_iterate_clause?
  private static boolean model_rules_clause_part_0_0_3(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part_0_0_3")) {
      return false;
    }
    model_iterate_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR column_p_list IN '(' (value_paren_expression+ | any_query_expression) ')'
  static boolean multi_column_for_loop(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_column_for_loop")) {
      return false;
    }
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_FOR)) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FOR);
    r = r && OraGeneratedParser.column_p_list(b, l + 1);
    // The pin is set only after both FOR and the column list matched. A FOR with no valid column
    // list fails the whole rule.
    boolean p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeTokens(b, -1, new IElementType[]{OraTypes.ORA_IN, OraTypes.ORA_LEFT_PAREN}));
    // After the pin, each remaining part is still attempted when an earlier one failed, so a
    // missing IN '(' does not skip the body or the closing ')'.
    r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParser.withoutPl(b, l + 1, OraDmlParsing::multi_column_for_loop_4_0)) && r;
    r = p && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // multi_column_for_loop_4_0_0 | any_query_expression
  private static boolean multi_column_for_loop_4_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_column_for_loop_4_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    // The first alternative wins. any_query_expression is tried only if no value_paren_expression
    // matched here.
    boolean r = multi_column_for_loop_4_0_0(b, l + 1);
    if (!r) r = any_query_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // value_paren_expression+
  private static boolean multi_column_for_loop_4_0_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_column_for_loop_4_0_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraExpressionParsing.value_paren_expression(b, l + 1);
    while (r) {
      // The position before each extra iteration is saved for the guard below. When the guard
      // returns false, the loop ends and keeps what was already parsed.
      int c = OraGeneratedParserUtil.current_position_(b);
      if (!OraExpressionParsing.value_paren_expression(b, l + 1)) break;
      if (!OraGeneratedParserUtil.empty_element_parsed_guard_(b, "multi_column_for_loop_4_0_0", c)) break;
    }
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (when_clause THEN multi_table_insert_dml_instruction+)+ (ELSE multi_table_insert_dml_instruction+)?
  static boolean multi_table_conditional_tail(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail")) {
      return false;
    }
    // WHEN is required as the first token. Without it this rule returns false at once, which lets
    // callers fall through to their other alternatives.
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_WHEN)) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = multi_table_conditional_tail_0(b, l + 1);
    // The pin is the list of WHEN ... THEN branches. Once at least one branch matched, a bad ELSE
    // part still leaves the method returning true.
    boolean p = r;
    r = r && multi_table_conditional_tail_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // multi_table_conditional_tail_0_0+
  private static boolean multi_table_conditional_tail_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = multi_table_conditional_tail_0_0(b, l + 1);
    while (r) {
      int c = OraGeneratedParserUtil.current_position_(b);
      if (!multi_table_conditional_tail_0_0(b, l + 1)) break;
      if (!OraGeneratedParserUtil.empty_element_parsed_guard_(b, "multi_table_conditional_tail_0", c)) break;
    }
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // when_clause multi_table_conditional_tail_0_0_1
  private static boolean multi_table_conditional_tail_0_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_0_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraPlParsing.when_clause(b, l + 1);
    // when_clause is the pin, so after a WHEN condition the method reports success even when THEN
    // or its instructions are missing.
    boolean p = r;
    r = r && multi_table_conditional_tail_0_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // THEN multi_table_conditional_tail_0_0_1_1
  private static boolean multi_table_conditional_tail_0_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_0_0_1")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_THEN);
    // After THEN, at least one insert instruction is expected. A missing one still leaves the
    // method returning true, because THEN set the pin.
    boolean p = r;
    r = r && multi_table_conditional_tail_0_0_1_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0_1_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_0_0_1_1")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = multi_table_insert_dml_instruction(b, l + 1);
    while (r) {
      int c = OraGeneratedParserUtil.current_position_(b);
      if (!multi_table_insert_dml_instruction(b, l + 1)) break;
      if (!OraGeneratedParserUtil.empty_element_parsed_guard_(b, "multi_table_conditional_tail_0_0_1_1", c)) break;
    }
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_conditional_tail_1_0?
  private static boolean multi_table_conditional_tail_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_1")) {
      return false;
    }
    // ELSE is optional, so this result is discarded.
    multi_table_conditional_tail_1_0(b, l + 1);
    return true;
  }

  // ELSE multi_table_conditional_tail_1_0_1
  private static boolean multi_table_conditional_tail_1_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_1_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ELSE);
    boolean p = r;
    r = r && multi_table_conditional_tail_1_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_1_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_1_0_1")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = multi_table_insert_dml_instruction(b, l + 1);
    while (r) {
      int c = OraGeneratedParserUtil.current_position_(b);
      if (!multi_table_insert_dml_instruction(b, l + 1)) break;
      if (!OraGeneratedParserUtil.empty_element_parsed_guard_(b, "multi_table_conditional_tail_1_0_1", c)) break;
    }
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // multi_table_insert_target any_query_expression
  static boolean multi_table_insert(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert")) {
      return false;
    }
    // The insert target is the pin. After it matches, a failing query expression does not make the
    // method return false.
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = multi_table_insert_target(b, l + 1);
    boolean p = r;
    r = r && any_query_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // insert_into_clause values_expression? error_logging_clause?
  public static boolean multi_table_insert_dml_instruction(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_dml_instruction")) {
      return false;
    }
    // An instruction must start with INTO. Any other token ends the loops that repeat this rule.
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_INTO)) {
      return false;
    }
    // A section that matches becomes an ORA_INSERT_DML_INSTRUCTION element.
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_INSERT_DML_INSTRUCTION, null);
    boolean r = insert_into_clause(b, l + 1);
    boolean p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, multi_table_insert_dml_instruction_1(b, l + 1));
    // The error logging part is tried whenever insert_into_clause matched, even if an earlier step
    // failed.
    r = p && multi_table_insert_dml_instruction_2(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // values_expression?
  private static boolean multi_table_insert_dml_instruction_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_dml_instruction_1")) {
      return false;
    }
    values_expression(b, l + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean multi_table_insert_dml_instruction_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_dml_instruction_2")) {
      return false;
    }
    error_logging_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ALL (multi_table_conditional_tail | multi_table_insert_dml_instruction+)
  // | FIRST? multi_table_conditional_tail
  static boolean multi_table_insert_target(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_target")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    // ALL is tried first. Without ALL, alternative 0 returns false and the FIRST form is tried.
    // With ALL, p is true, so alternative 1 is never reached.
    boolean r = multi_table_insert_target_0(b, l + 1);
    if (!r) r = multi_table_insert_target_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ALL multi_table_insert_target_0_1
  private static boolean multi_table_insert_target_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_target_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ALL);
    boolean p = r;
    r = r && multi_table_insert_target_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // multi_table_conditional_tail | multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_target_0_1")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    // The conditional tail returns false when the next token is not WHEN. In that case a plain
    // list of INTO instructions is parsed instead.
    boolean r = multi_table_conditional_tail(b, l + 1);
    if (!r) r = multi_table_insert_target_0_1_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_target_0_1_1")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = multi_table_insert_dml_instruction(b, l + 1);
    while (r) {
      int c = OraGeneratedParserUtil.current_position_(b);
      if (!multi_table_insert_dml_instruction(b, l + 1)) break;
      if (!OraGeneratedParserUtil.empty_element_parsed_guard_(b, "multi_table_insert_target_0_1_1", c)) break;
    }
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_insert_target_1_0 multi_table_conditional_tail
  private static boolean multi_table_insert_target_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_target_1")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    // multi_table_insert_target_1_0 always returns true, so p is always true here. This method
    // returns true whatever follows.
    boolean r = multi_table_insert_target_1_0(b, l + 1);
    boolean p = r;
    r = r && multi_table_conditional_tail(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FIRST?
  private static boolean multi_table_insert_target_1_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_target_1_0")) {
      return false;
    }
    // FIRST is optional, and the result of consuming it is ignored.
    OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FIRST);
    return true;
  }

  /* ********************************************************** */
  // named_query_body_0 top_query_expression, recovering at a parenthesis or semicolon
  public static boolean named_query_body(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "named_query_body")) {
      return false;
    }
    // The section is labelled "<named query body>" and becomes an ORA_QUERY_EXPRESSION element.
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 1, OraTypes.ORA_QUERY_EXPRESSION, "<named query body>");
    // named_query_body_0 always returns true without consuming input, so p is true from the start.
    // The method returns true even when top_query_expression fails. For that case
    // paren_semicolon_recover is handed to exit_section_.
    boolean r = named_query_body_0(b, l + 1);
    boolean p = r;
    r = r && top_query_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, OraGeneratedParser::paren_semicolon_recover);
    return r || p;
  }

  // always matches without consuming input
  private static boolean named_query_body_0(PsiBuilder b, int l) {
    // Always true and consumes nothing. This is what makes the pin in named_query_body hold before
    // any token is read.
    return true;
  }

  /* ********************************************************** */
  // identifier column_alias_list? AS '(' named_query_body ')' search_clause? named_query_definition_7
  public static boolean named_query_definition(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "named_query_definition")) {
      return false;
    }
    // The identifier is the pin. Once it matches, AS '(', the body, ')' and the trailing clauses
    // are each attempted even after an earlier one failed. The definition then still counts as
    // parsed.
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_NAMED_QUERY_DEFINITION, "<named query definition>");
    boolean r = OraGeneratedParserUtil.parseIdentifier(b, l + 1);
    boolean p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, named_query_definition_1(b, l + 1));
    r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeTokens(b, -1, new IElementType[]{OraTypes.ORA_AS, OraTypes.ORA_LEFT_PAREN})) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, named_query_body(b, l + 1)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, named_query_definition_6(b, l + 1)) && r;
    r = p && named_query_definition_7(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "named_query_definition_1")) {
      return false;
    }
    // The alias list is optional, so its result is discarded.
    column_alias_list(b, l + 1);
    return true;
  }

  // search_clause?
  private static boolean named_query_definition_6(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "named_query_definition_6")) {
      return false;
    }
    // The search clause is optional, so its result is discarded.
    search_clause(b, l + 1);
    return true;
  }

}
