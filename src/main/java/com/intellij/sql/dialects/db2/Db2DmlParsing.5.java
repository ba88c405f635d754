package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2GeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.isIs;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.isLuw;
import static com.intellij.sql.dialects.db2.Db2GeneratedParser.isZos;
import static com.intellij.sql.dialects.db2.Db2GeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Recursive-descent rules for DB2 INSERT and INTERSECT syntax and isolation clauses. Each rule
 * returns false when its input does not match, and a failed rule's section is closed with a false
 * result so the caller can try the next alternative.
 */
public class Db2DmlParsing {
  // RR | RS | CS
  private static boolean insert_isolation_kind_2_1(PsiBuilder b, int l) {
    // Every rule starts with this depth check. Once the limit is exceeded the rule fails instead
    // of overflowing the stack on deeply nested input.
    if (!recursion_guard_(b, l, "insert_isolation_kind_2_1")) return false;
    boolean r;
    // The three tokens are tried in order, and at most one is consumed. If none matches, the rule
    // returns false.
    r = consumeToken(b, DB2_RR);
    if (!r) r = consumeToken(b, DB2_RS);
    if (!r) r = consumeToken(b, DB2_CS);
    return r;
  }

  // INSERT column_list_as_ref_list? values_expression
  public static boolean insert_merge_dml_operation(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_merge_dml_operation")) return false;
    // This cheap lookahead runs before any marker is created, so non-INSERT input is rejected
    // without touching the builder.
    if (!nextTokenIs(b, DB2_INSERT)) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_INSERT);
    // The column list is optional, because insert_merge_dml_operation_1 always returns true.
    // values_expression is therefore what decides the match.
    r = r && insert_merge_dml_operation_1(b, l + 1);
    r = r && values_expression(b, l + 1);
    exit_section_(b, m, DB2_INSERT_DML_INSTRUCTION, r);
    return r;
  }

  // column_list_as_ref_list?
  private static boolean insert_merge_dml_operation_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_merge_dml_operation_1")) return false;
    // The result is deliberately ignored. When no column list is present, nothing is consumed and
    // the rule still succeeds.
    column_list_as_ref_list(b, l + 1);
    return true;
  }

  /*
  insert_overriding_clause ::=
      isZos @(OVERRIDING USER VALUE)
    | isIs OVERRIDING @((SYSTEM | USER) VALUE)
  */
  public static boolean insert_overriding_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_overriding_clause")) return false;
    Marker m = enter_section_(b, l, 0, DB2_INSERT_OVERRIDING_CLAUSE, "<insert overriding clause>");
    boolean r;
    r = insert_overriding_clause_0(b, l + 1);
    if (!r) r = insert_overriding_clause_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // isZos @(OVERRIDING USER VALUE)
  private static boolean insert_overriding_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_overriding_clause_0")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0);
    r = isZos(b, l + 1);
    // The 1 is a pin position: once OVERRIDING matches, a missing USER or VALUE is reported as an
    // error rather than backtracked.
    r = r && consumeTokens(b, 1, DB2_OVERRIDING, DB2_USER, DB2_VALUE);
    boolean p = r;
    exit_section_(b, l, m, r, p, null);
    // Returning r || p makes a pinned but incomplete branch count as a match, so
    // insert_overriding_clause does not go on to try the isIs branch.
    return r || p;
  }

  // isIs OVERRIDING (SYSTEM | USER) VALUE
  private static boolean insert_overriding_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_overriding_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0);
    r = isIs(b, l + 1);
    r = r && consumeToken(b, DB2_OVERRIDING);
    // p becomes true only when both the isIs check and OVERRIDING succeed. From there on, failures
    // are reported as errors and this branch is still returned as matched.
    boolean p = r; // pin = 2
    r = r && report_error_(b, insert_overriding_clause_1_2(b, l + 1));
    // VALUE is tried even when SYSTEM | USER failed, because only p guards it. r is placed last so
    // that the attempt always happens and a missing keyword does not stop recovery.
    r = p && consumeToken(b, DB2_VALUE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean insert_overriding_clause_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_overriding_clause_1_2")) return false;
    boolean r;
    r = consumeToken(b, DB2_SYSTEM);
    if (!r) r = consumeToken(b, DB2_USER);
    return r;
  }

  /*
  insert_result_set_clause ::=
      values_expression insert_values_tail?
    | any_query_expression insert_result_set_clause_1_1?
    | (isIs | isZos) FOR? (number | variable) ROWS values_expression insert_atomic_clause
  */
  static boolean insert_result_set_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The alternatives are tried in this order. A failing one leaves the builder at the same
    // position, so the next alternative re-reads the same tokens.
    r = insert_result_set_clause_0(b, l + 1);
    if (!r) r = insert_result_set_clause_1(b, l + 1);
    if (!r) r = insert_result_set_clause_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // values_expression insert_values_tail?
  private static boolean insert_result_set_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = values_expression(b, l + 1);
    r = r && insert_result_set_clause_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // insert_values_tail?
  private static boolean insert_result_set_clause_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_0_1")) return false;
    insert_values_tail(b, l + 1);
    return true;
  }

  // any_query_expression insert_result_set_clause_1_1?
  private static boolean insert_result_set_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = any_query_expression(b, l + 1);
    r = r && insert_result_set_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // insert_result_set_clause_1_1_0?
  private static boolean insert_result_set_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_1_1")) return false;
    // The tail is optional. On dialects where isZos fails, this always succeeds with nothing
    // consumed.
    insert_result_set_clause_1_1_0(b, l + 1);
    return true;
  }

  // isZos insert_isolation_clause? (QUERYNO number)?
  private static boolean insert_result_set_clause_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The dialect check comes first, so the optional isolation and QUERYNO parts are only consumed
    // for z/OS.
    r = isZos(b, l + 1);
    r = r && insert_result_set_clause_1_1_0_1(b, l + 1);
    r = r && insert_result_set_clause_1_1_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // insert_isolation_clause?
  private static boolean insert_result_set_clause_1_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_1_1_0_1")) return false;
    insert_isolation_clause(b, l + 1);
    return true;
  }

  // (QUERYNO number)?
  private static boolean insert_result_set_clause_1_1_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_1_1_0_2")) return false;
    insert_result_set_clause_1_1_0_2_0(b, l + 1);
    return true;
  }

  // QUERYNO number
  private static boolean insert_result_set_clause_1_1_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_1_1_0_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_QUERYNO);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (isIs | isZos) FOR? (number | variable) ROWS values_expression insert_atomic_clause
  private static boolean insert_result_set_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = insert_result_set_clause_2_0(b, l + 1);
    r = r && insert_result_set_clause_2_1(b, l + 1);
    r = r && insert_result_set_clause_2_2(b, l + 1);
    // ROWS is required once a count or variable has been read. Without it the whole third
    // alternative fails.
    r = r && consumeToken(b, DB2_ROWS);
    r = r && values_expression(b, l + 1);
    r = r && insert_atomic_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // isIs| isZos
  private static boolean insert_result_set_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_2_0")) return false;
    boolean r;
    r = isIs(b, l + 1);
    if (!r) r = isZos(b, l + 1);
    return r;
  }

  // FOR?
  private static boolean insert_result_set_clause_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_2_1")) return false;
    consumeToken(b, DB2_FOR);
    return true;
  }

  // number|variable
  private static boolean insert_result_set_clause_2_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_result_set_clause_2_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A numeric literal is tried before a variable reference, so a number is never parsed as a
    // reference.
    r = parseNumber(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // INSERT insert_dml_instruction
  public static boolean insert_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_statement")) return false;
    // The "<insert_statement>" name is what appears in the expected-token message when the
    // lookahead fails.
    if (!nextTokenIs(b, "<insert_statement>", DB2_INSERT)) return false;
    // This section produces the DB2_INSERT_STATEMENT node. It is not pinned (false at exit), so a
    // failed INSERT body rolls back the whole statement.
    Marker m = enter_section_(b, l, 0, DB2_INSERT_STATEMENT, "<insert_statement>");
    boolean r;
    r = consumeToken(b, DB2_INSERT);
    r = r && insert_dml_instruction(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /*
  insert_values_tail ::=
    isZos (FOR (number | variable) ROWS)? insert_atomic_clause
  */
  static boolean insert_values_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_values_tail")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isZos(b, l + 1);
    r = r && insert_values_tail_1(b, l + 1);
    // insert_atomic_clause is mandatory here even when the FOR ... ROWS part is absent.
    r = r && insert_atomic_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (FOR (number | variable) ROWS)?
  private static boolean insert_values_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_values_tail_1")) return false;
    // The result is ignored because FOR ... ROWS is optional. A partial match is rolled back by
    // insert_values_tail_1_0's own section.
    insert_values_tail_1_0(b, l + 1);
    return true;
  }

  // FOR number|variable ROWS
  private static boolean insert_values_tail_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_values_tail_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_FOR);
    r = r && insert_values_tail_1_0_1(b, l + 1);
    r = r && consumeToken(b, DB2_ROWS);
    exit_section_(b, m, null, r);
    return r;
  }

  // number|variable
  private static boolean insert_values_tail_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "insert_values_tail_1_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseNumber(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // INTERSECT ((isLuw | isZos) ALL | (isZos | isIs) DISTINCT)?
  static boolean intersect_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op")) return false;
    if (!nextTokenIs(b, DB2_INTERSECT)) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_INTERSECT);
    r = r && intersect_op_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ((isLuw | isZos) ALL | (isZos | isIs) DISTINCT)?
  private static boolean intersect_op_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1")) return false;
    // The modifier is optional, so a bare INTERSECT always succeeds here.
    intersect_op_1_0(b, l + 1);
    return true;
  }

  // (isLuw | isZos) ALL | (isZos | isIs) DISTINCT
  private static boolean intersect_op_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // ALL is tried before DISTINCT. Because isZos gates both branches, z/OS accepts either
    // keyword, LUW only ALL and isIs only DISTINCT.
    r = intersect_op_1_0_0(b, l + 1);
    if (!r) r = intersect_op_1_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (isLuw | isZos) ALL
  private static boolean intersect_op_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = intersect_op_1_0_0_0(b, l + 1);
    r = r && consumeToken(b, DB2_ALL);
    exit_section_(b, m, null, r);
    return r;
  }

  // isLuw | isZos
  private static boolean intersect_op_1_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1_0_0_0")) return false;
    boolean r;
    r = isLuw(b, l + 1);
    if (!r) r = isZos(b, l + 1);
    return r;
  }

  // (isZos | isIs) DISTINCT
  private static boolean intersect_op_1_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = intersect_op_1_0_1_0(b, l + 1);
    r = r && consumeToken(b, DB2_DISTINCT);
    exit_section_(b, m, null, r);
    return r;
  }

  // isZos | isIs
  private static boolean intersect_op_1_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "intersect_op_1_0_1_0")) return false;
    boolean r;
    r = isZos(b, l + 1);
    if (!r) r = isIs(b, l + 1);
    return r;
  }

  /*
  isolation_clause ::= WITH isolation_kind
  */
  static boolean isolation_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_clause")) return false;
    if (!nextTokenIs(b, DB2_WITH)) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DB2_WITH);
    // isolation_kind is wrapped in its own section. A failed kind after WITH makes the whole
    // isolation_clause fail and roll back, including WITH.
    r = r && isolation_clause_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // isolation_kind
  private static boolean isolation_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isolation_kind(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /*
  isolation_kind ::=
      RR lock_request_clause?
    | RS lock_request_clause?
    | CS (isIs KEEP LOCKS)?
    | UR
    | isIs NC
  */
  static boolean isolation_kind(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The order of these alternatives matters little, because each one starts with a distinct
    // keyword or dialect check. UR needs no dialect gate, while NC is accepted only when isIs
    // holds.
    r = isolation_kind_0(b, l + 1);
    if (!r) r = isolation_kind_1(b, l + 1);
    if (!r) r = isolation_kind_2(b, l + 1);
    if (!r) r = consumeToken(b, DB2_UR);
    if (!r) r = isolation_kind_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // RR lock_request_clause?
  private static boolean isolation_kind_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_RR);
    r = r && isolation_kind_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // lock_request_clause?
  private static boolean isolation_kind_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_0_1")) return false;
    lock_request_clause(b, l + 1);
    return true;
  }

  // RS lock_request_clause?
  private static boolean isolation_kind_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_RS);
    r = r && isolation_kind_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // lock_request_clause?
  private static boolean isolation_kind_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_1_1")) return false;
    lock_request_clause(b, l + 1);
    return true;
  }

  // CS (isIs KEEP LOCKS)?
  private static boolean isolation_kind_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DB2_CS);
    r = r && isolation_kind_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (isIs KEEP LOCKS)?
  private static boolean isolation_kind_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_2_1")) return false;
    // KEEP LOCKS is optional, so a plain CS succeeds on every dialect.
    isolation_kind_2_1_0(b, l + 1);
    return true;
  }

  // isIs KEEP LOCKS
  private static boolean isolation_kind_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_2_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isIs(b, l + 1);
    // Pin 0 means no pin: KEEP LOCKS must match as a whole, or the section fails and is rolled
    // back.
    r = r && consumeTokens(b, 0, DB2_KEEP, DB2_LOCKS);
    exit_section_(b, m, null, r);
    return r;
  }

  // isIs NC
  private static boolean isolation_kind_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "isolation_kind_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = isIs(b, l + 1);
    r = r && consumeToken(b, DB2_NC);
    exit_section_(b, m, null, r);
    return r;
  }

}
