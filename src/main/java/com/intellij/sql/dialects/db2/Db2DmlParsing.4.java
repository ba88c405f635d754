package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2GeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

public class Db2DmlParsing {
  /* ********************************************************** */
  // connect by [start with value_expression] [nocycle] value_expression
  public static boolean hierarchical_query_clause(PsiBuilder b, int l) {
    // recursion_guard_ fails the rule once the nesting level l gets too deep. Every sub-rule is
    // called with l + 1.
    if (!recursion_guard_(b, l, "hierarchical_query_clause")) return false;
    // Both CONNECT and START are accepted as first token because the optional START WITH part is
    // parsed before CONNECT BY.
    if (!nextTokenIs(b, "<hierarchical query clause>", DB2_CONNECT, DB2_START)) return false;
    Marker m = enter_section_(b, l, _NONE_, DB2_HIERARCHICAL_QUERY_CLAUSE, "<hierarchical query clause>");
    boolean r, p;
    r = hierarchical_query_clause_0(b, l + 1);
    r = r && consumeTokens(b, 1, DB2_CONNECT, DB2_BY);
    // Pinned after CONNECT BY: from here on a missing part is reported as an error, but the rule
    // still counts as matched and the hierarchical clause node is kept.
    p = r;
    r = r && report_error_(b, hierarchical_query_clause_3(b, l + 1));
    // Written as p && ... && r so the value expression is still parsed once CONNECT BY is pinned,
    // even if r is already false; recovery can then continue past an earlier error.
    r = p && Db2ExpressionParsing.value_expression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    // Returning r || p makes a pinned but incomplete clause count as matched, so the consumed
    // CONNECT BY is not backtracked by callers.
    return r || p;
  }

  // (start with value_expression)?
  private static boolean hierarchical_query_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "hierarchical_query_clause_0")) return false;
    // The result is ignored: START WITH is optional, so this rule always succeeds. A partial match
    // is rolled back by the inner section.
    hierarchical_query_clause_0_0(b, l + 1);
    return true;
  }

  // start with value_expression
  private static boolean hierarchical_query_clause_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "hierarchical_query_clause_0_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // If START WITH or the expression fails, exit_section_ below rolls back what was consumed.
    r = consumeTokens(b, 0, DB2_START, DB2_WITH);
    r = r && Db2ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // nocycle?
  private static boolean hierarchical_query_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "hierarchical_query_clause_3")) return false;
    consumeToken(b, DB2_NOCYCLE);
    return true;
  }

  /* ********************************************************** */
  // include (column_short_reference (!is | for_column_clause_is?) type_element) list
  static boolean include_columns_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "include_columns_clause")) return false;
    // Pinned on INCLUDE: a malformed column list after it is reported, not backtracked.
    if (!nextTokenIs(b, DB2_INCLUDE)) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = consumeToken(b, DB2_INCLUDE);
    p = r;
    // Each list element is a column name, then the IS-related part, then a type.
    r = r && Db2GeneratedParser.p_list(b, l + 1, Db2DmlParsing::include_columns_clause_1_0);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_short_reference (!is | for_column_clause_is?) type_element
  private static boolean include_columns_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "include_columns_clause_1_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && include_columns_clause_1_0_1(b, l + 1);
    r = r && Db2DdlParsing.type_element(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !is | for_column_clause_is?
  private static boolean include_columns_clause_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "include_columns_clause_1_0_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // The first alternative is a negative lookahead that succeeds without consuming when isIs
    // fails. Otherwise the optional for_column_clause_is is tried, and it always succeeds, so this
    // choice never fails.
    r = include_columns_clause_1_0_1_0(b, l + 1);
    if (!r) r = include_columns_clause_1_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !is
  private static boolean include_columns_clause_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "include_columns_clause_1_0_1_0")) return false;
    // _NOT_ makes the section a predicate: whatever isIs consumes is rolled back and only the
    // negated result is kept.
    Marker m = enter_section_(b, l, _NOT_);
    boolean r;
    r = !Db2GeneratedParser.isIs(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // for_column_clause_is?
  private static boolean include_columns_clause_1_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "include_columns_clause_1_0_1_1")) return false;
    for_column_clause_is(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  static boolean inner_table_op_tail(PsiBuilder b, int l) {
    return Db2GeneratedParser.opt_seq(b, l + 1, Db2DmlParsing::order_by_clause, inner_table_op_tail_0_1_parser_);
  }

  /**
   * Built once in a static field and reused on every call.
   */
  private static final GeneratedParserUtilBase.Parser inner_table_op_tail_0_1_parser_ = Db2GeneratedParser.opt_seq_$(Db2DmlParsing::fetch_limit_clause, Db2DmlParsing::isolation_clause);

  /* ********************************************************** */
  // (zos (atomic | not atomic continue on sqlexception))?
  static boolean insert_atomic_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_atomic_clause")) return false;
    // The whole clause is optional and applies only when isZos holds. Otherwise nothing is
    // consumed and true is returned.
    insert_atomic_clause_0(b, l + 1);
    return true;
  }

  // zos (atomic | not atomic continue on sqlexception)
  private static boolean insert_atomic_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_atomic_clause_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = Db2GeneratedParser.isZos(b, l + 1);
    r = r && insert_atomic_clause_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // atomic | not atomic continue on sqlexception
  private static boolean insert_atomic_clause_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_atomic_clause_0_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_ATOMIC);
    // The long form is tried only after bare ATOMIC fails.
    if (!r) r = parseTokens(b, 0, DB2_NOT, DB2_ATOMIC, DB2_CONTINUE, DB2_ON, DB2_SQLEXCEPTION);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // insert_into_clause include_columns_clause? insert_overriding_clause? insert_result_set_clause ((luw | is) insert_isolation_clause)?
  public static boolean insert_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction")) return false;
    // Only INTO can start this rule.
    if (!nextTokenIs(b, DB2_INTO)) return false;
    Marker m = enter_section_(b, l, _NONE_, DB2_INSERT_DML_INSTRUCTION, null);
    boolean r, p;
    r = insert_into_clause(b, l + 1);
    // Pinned once the INTO clause matches, so the instruction node is always produced and later
    // failures become error markers instead of backtracking.
    p = r;
    r = r && report_error_(b, insert_dml_instruction_1(b, l + 1));
    r = p && report_error_(b, insert_dml_instruction_2(b, l + 1)) && r;
    r = p && report_error_(b, insert_result_set_clause(b, l + 1)) && r;
    // This optional tail always returns true, so it needs no report_error_.
    r = p && insert_dml_instruction_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // include_columns_clause?
  private static boolean insert_dml_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_1")) return false;
    include_columns_clause(b, l + 1);
    return true;
  }

  // insert_overriding_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_2")) return false;
    insert_overriding_clause(b, l + 1);
    return true;
  }

  // ((luw | is) insert_isolation_clause)?
  private static boolean insert_dml_instruction_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_4")) return false;
    insert_dml_instruction_4_0(b, l + 1);
    return true;
  }

  // (luw | is) insert_isolation_clause
  private static boolean insert_dml_instruction_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_4_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = insert_dml_instruction_4_0_0(b, l + 1);
    r = r && insert_isolation_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // luw | is
  private static boolean insert_dml_instruction_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_dml_instruction_4_0_0")) return false;
    boolean r;
    // Either dialect predicate admits the WITH isolation clause that follows.
    r = Db2GeneratedParser.isLuw(b, l + 1);
    if (!r) r = Db2GeneratedParser.isIs(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // into (insert_into_target | insert_into_query_target)
  static boolean insert_into_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_clause")) return false;
    if (!nextTokenIs(b, DB2_INTO)) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = consumeToken(b, DB2_INTO);
    p = r;
    r = r && insert_into_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // insert_into_target | insert_into_query_target
  private static boolean insert_into_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_clause_1")) return false;
    boolean r;
    // The table target is tried first; only if it fails is the parenthesised LUW query form tried.
    r = insert_into_target(b, l + 1);
    if (!r) r = insert_into_query_target(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // other-branch guard on '(' (select | values)
  static boolean insert_into_column_list_guard(PsiBuilder b, int l) {
    // column_list_as_ref_list is parsed only when otherBranchGuard passes for the pattern '('
    // followed by SELECT or VALUES.
    return otherBranchGuard(b, l + 1, Db2DmlParsing::insert_into_column_list_guard_0_0);
  }

  // '('(select | values)
  private static boolean insert_into_column_list_guard_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_column_list_guard_0_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_LEFT_PAREN);
    r = r && insert_into_column_list_guard_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // select | values
  private static boolean insert_into_column_list_guard_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_column_list_guard_0_0_1")) return false;
    boolean r;
    r = consumeToken(b, DB2_SELECT);
    if (!r) r = consumeToken(b, DB2_VALUES);
    return r;
  }

  /* ********************************************************** */
  // luw '('top_query_expression')'
  static boolean insert_into_query_target(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_query_target")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && consumeToken(b, DB2_LEFT_PAREN);
    // Pinned after '(' so that a bad query or a missing ')' is reported inside the target instead
    // of failing it.
    p = r;
    r = r && report_error_(b, top_query_expression(b, l + 1));
    r = p && consumeToken(b, DB2_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // table_reference [insert_into_column_list_guard column_list_as_ref_list]
  public static boolean insert_into_target(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_target")) return false;
    // In Grammar-Kit, modifier 1 is the collapse flag, so the column-list node is not kept when
    // the table reference is its only child.
    Marker m = enter_section_(b, l, 1, DB2_TABLE_COLUMN_LIST, "<insert into target>");
    boolean r;
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && insert_into_target_1(b, l + 1);
    // Not pinned: if the table reference fails, the section rolls back and returns false, so the
    // caller can try insert_into_query_target.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // [insert_into_column_list_guard column_list_as_ref_list]
  private static boolean insert_into_target_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_target_1")) return false;
    insert_into_target_1_0(b, l + 1);
    return true;
  }

  // insert_into_column_list_guard column_list_as_ref_list
  private static boolean insert_into_target_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_into_target_1_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = insert_into_column_list_guard(b, l + 1);
    r = r && Db2GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // with insert_isolation_kind
  static boolean insert_isolation_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_clause")) return false;
    // Pinned on WITH, so a bad isolation kind is reported rather than dropping the clause.
    if (!nextTokenIs(b, DB2_WITH)) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = consumeToken(b, DB2_WITH);
    p = r;
    r = r && insert_isolation_kind(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // insert_isolation_kind_0 | insert_isolation_kind_1 | insert_isolation_kind_2
  static boolean insert_isolation_kind(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // Branches are chosen by dialect predicates in the order LUW, IS, ZOS. A failed branch is
    // rolled back by its own section, so each branch starts at the same token.
    r = insert_isolation_kind_0(b, l + 1);
    if (!r) r = insert_isolation_kind_1(b, l + 1);
    if (!r) r = insert_isolation_kind_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // luw (rr | rs | cs | ur)
  private static boolean insert_isolation_kind_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = Db2GeneratedParser.isLuw(b, l + 1);
    r = r && insert_isolation_kind_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // rr | rs | cs | ur
  private static boolean insert_isolation_kind_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_0_1")) return false;
    boolean r;
    // UR is accepted both here and in the IS branch.
    r = consumeToken(b, DB2_RR);
    if (!r) r = consumeToken(b, DB2_RS);
    if (!r) r = consumeToken(b, DB2_CS);
    if (!r) r = consumeToken(b, DB2_UR);
    return r;
  }

  // is insert_isolation_kind_1_1
  private static boolean insert_isolation_kind_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = Db2GeneratedParser.isIs(b, l + 1);
    r = r && insert_isolation_kind_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // nc | none | ur | chg | cs [keep locks] | (rs | all | rr) [use and keep exclusive locks]
  private static boolean insert_isolation_kind_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // Single-word levels are tried first. CS may take KEEP LOCKS, and RS, ALL or RR may take USE
    // AND KEEP EXCLUSIVE LOCKS.
    r = consumeToken(b, DB2_NC);
    if (!r) r = consumeToken(b, DB2_NONE);
    if (!r) r = consumeToken(b, DB2_UR);
    if (!r) r = consumeToken(b, DB2_CHG);
    if (!r) r = insert_isolation_kind_1_1_4(b, l + 1);
    if (!r) r = insert_isolation_kind_1_1_5(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // cs [keep locks]
  private static boolean insert_isolation_kind_1_1_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1_1_4")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_CS);
    r = r && insert_isolation_kind_1_1_4_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [keep locks]
  private static boolean insert_isolation_kind_1_1_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1_1_4_1")) return false;
    // The result is ignored, so CS alone is accepted.
    parseTokens(b, 0, DB2_KEEP, DB2_LOCKS);
    return true;
  }

  // (rs | all | rr) [use and keep exclusive locks]
  private static boolean insert_isolation_kind_1_1_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1_1_5")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = insert_isolation_kind_1_1_5_0(b, l + 1);
    r = r && insert_isolation_kind_1_1_5_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // rs | all | rr
  private static boolean insert_isolation_kind_1_1_5_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1_1_5_0")) return false;
    boolean r;
    r = consumeToken(b, DB2_RS);
    if (!r) r = consumeToken(b, DB2_ALL);
    if (!r) r = consumeToken(b, DB2_RR);
    return r;
  }

  // [use and keep exclusive locks]
  private static boolean insert_isolation_kind_1_1_5_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_1_1_5_1")) return false;
    // The result is ignored, so RS, ALL or RR alone is accepted.
    parseTokens(b, 0, DB2_USE, DB2_AND, DB2_KEEP, DB2_EXCLUSIVE, DB2_LOCKS);
    return true;
  }

  // zos insert_isolation_kind_2_1
  private static boolean insert_isolation_kind_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_isolation_kind_2")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = Db2GeneratedParser.isZos(b, l + 1);
    r = r && insert_isolation_kind_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

}
