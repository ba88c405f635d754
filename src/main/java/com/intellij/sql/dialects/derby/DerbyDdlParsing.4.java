package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.base.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Static parse rules for Derby DROP statements, the FETCH clause, FOR BIT DATA and foreign key
 * definitions. Each takes the builder and the current nesting depth, and returns whether it
 * matched.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment", "ConstantIfStatement"})
public class DerbyDdlParsing {
  public static boolean drop_function_statement(PsiBuilder b, int l) {
    // l is the nesting depth, and every nested call passes l + 1 so the guard can stop runaway
    // recursion.
    if (!recursion_guard_(b, l, "drop_function_statement")) return false;
    // A look-ahead rejection that runs before any marker is opened.
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_FUNCTION_STATEMENT, null);
    boolean r, p;
    // Pin 2 equals the token count, so DROP and FUNCTION must both match before the rule commits.
    // DROP followed by another keyword fails here, and drop_statement tries its next alternative
    // from the same position.
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_FUNCTION);
    p = r;
    r = r && parseReference(b, l + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    // Once both keywords match the rule is pinned. A missing function reference is then reported
    // inside this node and the rule still returns true, so drop_statement tries no further
    // alternatives.
    return r || p;
  }

  public static boolean drop_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_index_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_INDEX_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_INDEX);
    p = r;
    r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_procedure_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_procedure_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_PROCEDURE_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_PROCEDURE);
    p = r;
    r = r && parseReference(b, l + 1, SQL_PROCEDURE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_role_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_role_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_ROLE_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_ROLE);
    p = r;
    r = r && parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_schema_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_schema_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_SCHEMA_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_SCHEMA);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SQL_SCHEMA_REFERENCE));
    // The second conjunct tests p, not r, so RESTRICT is still looked for after a missing schema
    // reference. A missing RESTRICT makes r false, but the pinned node is kept.
    r = p && consumeToken(b, DERBY_RESTRICT) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_sequence_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_sequence_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_SEQUENCE_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_SEQUENCE);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SQL_SEQUENCE_REFERENCE));
    r = p && consumeToken(b, DERBY_RESTRICT) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r;
    // _COLLAPSE_ keeps the specific drop node from being wrapped in a DERBY_DROP_STATEMENT node
    // that covers the same text.
    Marker m = enter_section_(b, l, _COLLAPSE_, DERBY_DROP_STATEMENT, null);
    // Every alternative begins with DROP and commits only on its second keyword, so no alternative
    // can shadow another.
    r = drop_aggregate_statement(b, l + 1);
    if (!r) r = drop_function_statement(b, l + 1);
    if (!r) r = drop_index_statement(b, l + 1);
    if (!r) r = drop_procedure_statement(b, l + 1);
    if (!r) r = drop_role_statement(b, l + 1);
    if (!r) r = drop_schema_statement(b, l + 1);
    if (!r) r = drop_sequence_statement(b, l + 1);
    if (!r) r = drop_synonym_statement(b, l + 1);
    if (!r) r = drop_table_statement(b, l + 1);
    if (!r) r = drop_trigger_statement(b, l + 1);
    if (!r) r = drop_type_statement(b, l + 1);
    if (!r) r = drop_view_statement(b, l + 1);
    // There is no pin here, so when no alternative matches the section rolls back and nothing is
    // consumed.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean drop_synonym_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_synonym_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_SYNONYM_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_SYNONYM);
    p = r;
    r = r && parseReference(b, l + 1, SQL_SYNONYM_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_TABLE_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_TABLE);
    p = r;
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_trigger_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_TRIGGER_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_TRIGGER);
    p = r;
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_type_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_type_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_TYPE_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_TYPE);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TYPE_REFERENCE));
    r = p && consumeToken(b, DERBY_RESTRICT) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_VIEW_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_VIEW);
    p = r;
    r = r && parseReference(b, l + 1, SQL_VIEW_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean fetch_first_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause")) return false;
    if (!nextTokenIs(b, DERBY_FETCH)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_LIMIT_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, DERBY_FETCH);
    p = r;
    r = r && report_error_(b, fetch_first_clause_1(b, l + 1));
    // ROWS ONLY is parsed even when FIRST or NEXT is missing, because FETCH alone pins the clause.
    // The node produced is DERBY_LIMIT_CLAUSE.
    r = p && fetch_first_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FIRST | NEXT
  private static boolean fetch_first_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_1")) return false;
    boolean r;
    r = consumeToken(b, DERBY_FIRST);
    if (!r) r = consumeToken(b, DERBY_NEXT);
    return r;
  }

  // rows_only | ( value_expression rows_only )
  private static boolean fetch_first_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The bare rows_only form is tried first, so FETCH FIRST ROWS ONLY needs no row count.
    r = rows_only(b, l + 1);
    if (!r) r = fetch_first_clause_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // value_expression rows_only
  private static boolean fetch_first_clause_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_2_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = fetch_first_clause_2_1_0(b, l + 1);
    r = r && rows_only(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // value_expression
  private static boolean fetch_first_clause_2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_2_1_0")) return false;
    // The result is discarded, which makes the count optional, so this step always succeeds.
    DerbyExpressionParsing.value_expression(b, l + 1);
    return true;
  }

  // for bit data
  static boolean for_bit_data(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_bit_data")) return false;
    if (!nextTokenIs(b, DERBY_FOR)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    // Pin 1 commits after FOR, so FOR BIT without DATA returns true with an error instead of
    // failing. The section has no element type and adds no node of its own.
    r = consumeTokens(b, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    p = r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  //       ON DELETE (CASCADE | SET NULL | RESTRICT | NO ACTION)
  //     | ON UPDATE (RESTRICT | NO ACTION)
  public static boolean foreign_key_cascade_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_cascade_option")) return false;
    if (!nextTokenIs(b, DERBY_ON)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // ON DELETE is tried first. Each alternative is an unpinned section, so after a failed ON
    // DELETE the input is read again from ON for ON UPDATE.
    r = foreign_key_cascade_option_0(b, l + 1);
    if (!r) r = foreign_key_cascade_option_1(b, l + 1);
    exit_section_(b, m, DERBY_FOREIGN_KEY_CASCADE_OPTION, r);
    return r;
  }

  // ON DELETE (CASCADE | SET NULL | RESTRICT | NO ACTION)
  private static boolean foreign_key_cascade_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_cascade_option_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DERBY_ON, DERBY_DELETE);
    r = r && foreign_key_cascade_option_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CASCADE | SET NULL | RESTRICT | NO ACTION
  private static boolean foreign_key_cascade_option_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_cascade_option_0_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_CASCADE);
    // The two-token forms must match in full, so a lone SET or NO fails this alternative.
    if (!r) r = parseTokens(b, 0, DERBY_SET, DERBY_NULL);
    if (!r) r = consumeToken(b, DERBY_RESTRICT);
    if (!r) r = parseTokens(b, 0, DERBY_NO, DERBY_ACTION);
    exit_section_(b, m, null, r);
    return r;
  }

  // ON UPDATE (RESTRICT | NO ACTION)
  private static boolean foreign_key_cascade_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_cascade_option_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DERBY_ON, DERBY_UPDATE);
    r = r && foreign_key_cascade_option_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // RESTRICT | NO ACTION
  private static boolean foreign_key_cascade_option_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_cascade_option_1_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_RESTRICT);
    if (!r) r = parseTokens(b, 0, DERBY_NO, DERBY_ACTION);
    exit_section_(b, m, null, r);
    return r;
  }

  //  [CONSTRAINT constraint_name]
  //  FOREIGN KEY(col1, col2) REFERENCES [schema.]table(col1, col2)
  //  [ON UPDATE (RESTRICT|NO ACTION)
  //  [ON DELETE (CASCADE|SET NULL|RESTRICT|NO ACTION)
  public static boolean foreign_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_definition")) return false;
    // The rule may start with CONSTRAINT or FOREIGN. "<constraint>" names the expectation in the
    // error when neither is next.
    if (!nextTokenIs(b, "<constraint>", DERBY_CONSTRAINT, DERBY_FOREIGN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_FOREIGN_KEY_DEFINITION, "<constraint>");
    r = constraint_name(b, l + 1);
    // Pin 1 commits once FOREIGN matches. A missing KEY, column list or references clause is then
    // reported inside this node, and the definition still returns true.
    r = r && consumeTokens(b, 1, DERBY_FOREIGN, DERBY_KEY);
    p = r;
    r = r && report_error_(b, DerbyGeneratedParser.column_list_as_ref_list(b, l + 1));
    r = p && report_error_(b, foreign_key_references_clause(b, l + 1)) && r;
    // foreign_key_options always returns true, so absent ON clauses never fail the definition.
    r = p && foreign_key_options(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  //  [ON UPDATE (RESTRICT|NO ACTION)
  //  [ON DELETE (CASCADE|SET NULL|RESTRICT|NO ACTION)
  static boolean foreign_key_options(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_options")) return false;
    // The result is ignored because the options are optional.
    foreign_key_options_0(b, l + 1);
    return true;
  }

  private static boolean foreign_key_options_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_options_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = foreign_key_cascade_option(b, l + 1);
    r = r && foreign_key_options_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }
}
