package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;

import static com.intellij.sql.dialects.base.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyExpressionParsing.value_expression;
import static com.intellij.sql.dialects.derby.DerbyGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.derby.DerbyGeneratedParser.comma_list;
import static com.intellij.sql.dialects.derby.DerbyGeneratedParser.table_index_column_list;
import static com.intellij.sql.dialects.derby.DerbyGeneratedParser.table_opt_column_list;
import static com.intellij.sql.dialects.derby.DerbyPlParsing.parameter_list;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

/**
 * Derby DDL grammar rules: grant, revoke, ordering, reference and key clauses.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class DerbyDdlParsing {
  // Parser used as the comma_list element for role_list; it adds one level of depth like the other
  // nested calls.
  static final Parser role_ref_parser_ = (b, l) -> parseReference(b, l + 1, SQL_ROLE_REFERENCE);
  // foreign_key_options_0_1 ::= foreign_key_cascade_option?
  private static boolean foreign_key_options_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_options_0_1")) return false;
    // The cascade option is optional, so this always returns true.
    foreign_key_cascade_option(b, l + 1);
    return true;
  }

  public static boolean foreign_key_references_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_references_clause")) return false;
    if (!nextTokenIs(b, DERBY_REFERENCES)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_FOREIGN_KEY_REFERENCES_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, DERBY_REFERENCES);
    // Pinned after REFERENCES: a missing table or column list is reported inside the clause
    // instead of failing it.
    p = r; // pin = 1
    r = r && table_opt_column_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // grant_execute ::= EXECUTE ON (FUNCTION | PROCEDURE) reference (parameter_list)?
  static boolean grant_execute(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_execute")) return false;
    if (!nextTokenIs(b, DERBY_EXECUTE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DERBY_EXECUTE, DERBY_ON);
    r = r && grant_execute_2(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_ANY_CALLABLE_REFERENCE);
    r = r && grant_execute_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FUNCTION | PROCEDURE
  private static boolean grant_execute_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_execute_2")) return false;
    boolean r;
    r = consumeToken(b, DERBY_FUNCTION);
    if (!r) r = consumeToken(b, DERBY_PROCEDURE);
    return r;
  }

  // (parameter_list)?
  private static boolean grant_execute_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_execute_4")) return false;
    // The parameter list is optional, so this always returns true whether or not one was parsed.
    parameter_list(b, l + 1);
    return true;
  }

  public static boolean grant_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_statement")) return false;
    if (!nextTokenIs(b, DERBY_GRANT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_GRANT_STATEMENT, null);
    r = consumeToken(b, DERBY_GRANT);
    r = r && privilege_spec(b, l + 1);
    // Pinned after the privilege: from here on the statement always returns true, and later gaps
    // become error markers inside this node instead of a rollback.
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, DERBY_TO));
    // The grantees are parsed before the TO result is combined, so a missing TO is reported but
    // the grantee list still gets its own nodes.
    r = p && grantees(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  static boolean grant_table(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_table")) return false;
    // This alternative has no leading-token check, so the section must roll back fully on failure
    // to let privilege_spec try the next one.
    Marker m = enter_section_(b);
    boolean r;
    r = table_privileges(b, l + 1);
    r = r && consumeToken(b, DERBY_ON);
    r = r && grant_table_2(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // TABLE?
  private static boolean grant_table_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_table_2")) return false;
    // TABLE is an optional keyword before the table reference.
    consumeToken(b, DERBY_TABLE);
    return true;
  }

  // grant_usage ::= USAGE ON (SEQUENCE reference | TYPE reference)
  static boolean grant_usage(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_usage")) return false;
    if (!nextTokenIs(b, DERBY_USAGE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DERBY_USAGE, DERBY_ON);
    r = r && grant_usage_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SEQUENCE reference | TYPE reference
  private static boolean grant_usage_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_usage_2")) return false;
    // One section around both alternatives means a failed SEQUENCE attempt leaves no partial
    // markers before TYPE is tried.
    Marker m = enter_section_(b);
    boolean r;
    r = grant_usage_2_0(b, l + 1);
    if (!r) r = grant_usage_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SEQUENCE reference
  private static boolean grant_usage_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_usage_2_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DERBY_SEQUENCE);
    r = r && parseReference(b, l + 1, SQL_SEQUENCE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // TYPE reference
  private static boolean grant_usage_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_usage_2_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DERBY_TYPE);
    r = r && parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  static boolean grantee(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // PUBLIC is tried before a role reference so that the keyword is not parsed as a role name.
    r = consumeToken(b, DERBY_PUBLIC);
    if (!r) r = parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // grantee comma_list
  static boolean grantees(PsiBuilder b, int l) {
    return comma_list(b, l + 1, DerbyDdlParsing::grantee);
  }

  // '(' UNSIGNED_INTEGER ')'
  static boolean length_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_definition")) return false;
    if (!nextTokenIs(b, DERBY_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DERBY_LEFT_PAREN);
    p = r; // pin = 1
    // A missing number is reported, but the closing parenthesis is still tried so that "()" stays
    // balanced in the tree.
    r = r && report_error_(b, parseNumber(b, l + 1));
    r = p && consumeToken(b, DERBY_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // OFFSET value_expression row_rows
  public static boolean offset_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "offset_clause")) return false;
    if (!nextTokenIs(b, DERBY_OFFSET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_OFFSET_CLAUSE, null);
    r = consumeToken(b, DERBY_OFFSET);
    p = r;
    // A bad expression is reported, and row_rows is still parsed so that the clause keeps its
    // closing keyword.
    r = r && report_error_(b, value_expression(b, l + 1));
    r = p && row_rows(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ON reference
  public static boolean on_table_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_table_clause")) return false;
    if (!nextTokenIs(b, DERBY_ON)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_ON_TARGET_CLAUSE, null);
    r = consumeToken(b, DERBY_ON);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean on_table_column_list_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_table_column_list_clause")) return false;
    if (!nextTokenIs(b, DERBY_ON)) return false;
    boolean r, p;
    // This node type is shared with on_table_clause; both start with ON, so the caller decides
    // which form applies.
    Marker m = enter_section_(b, l, _NONE_, DERBY_ON_TARGET_CLAUSE, null);
    r = consumeToken(b, DERBY_ON);
    p = r;
    r = r && table_index_column_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  static boolean opt_size(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "opt_size")) return false;
    // Always succeeds: when the parenthesised size does not fully match, its section rolls back
    // and nothing is consumed.
    opt_size_0(b, l + 1);
    return true;
  }

  // '(' UNSIGNED_INTEGER opt_size_0_2 ')'
  private static boolean opt_size_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "opt_size_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_LEFT_PAREN);
    r = r && parseNumber(b, l + 1);
    r = r && opt_size_0_2(b, l + 1);
    r = r && consumeToken(b, DERBY_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ('K' | 'M' | 'G')?
  private static boolean opt_size_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "opt_size_0_2")) return false;
    opt_size_0_2_0(b, l + 1);
    return true;
  }

  // 'K' | 'M' | 'G'
  private static boolean opt_size_0_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "opt_size_0_2_0")) return false;
    boolean r;
    // The suffixes are matched by token text, so "(10K)", "(10M)" and "(10G)" are accepted, as is
    // "(10)" with no suffix.
    r = consumeToken(b, "K");
    if (!r) r = consumeToken(b, "M");
    if (!r) r = consumeToken(b, "G");
    return r;
  }

  // ORDER BY order_expression (',' order_expression)*
  public static boolean order_by_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause")) return false;
    if (!nextTokenIs(b, DERBY_ORDER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_ORDER_BY_CLAUSE, null);
    r = consumeTokens(b, 1, DERBY_ORDER, DERBY_BY); // pin = 1
    p = r;
    r = r && order_by_expression_list(b, l + 1);
    // With the pin, "ORDER BY" followed by junk still produces an ORDER BY clause node with an
    // error inside it.
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  static boolean order_by_expression_list(PsiBuilder b, int l) {
    return comma_list(b, l + 1, DerbyDdlParsing::order_expression);
  }

  // order_by_expression_list
  public static boolean order_by_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_tail")) return false;
    boolean r;
    // Has no leading-token check and no pin, so on failure it rolls back completely. "<order by
    // tail>" is the name shown in the error.
    Marker m = enter_section_(b, l, _NONE_, DERBY_ORDER_BY_TAIL, "<order by tail>");
    r = order_by_expression_list(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // value_expression (ASC | DESC)? ('NULLS' ('FIRST' | 'LAST'))?
  static boolean order_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The sort key goes through remapToPositionalRef rather than calling value_expression
    // directly.
    r = remapToPositionalRef(b, l + 1, DerbyExpressionParsing::value_expression);
    r = r && order_expression_1(b, l + 1);
    r = r && order_expression_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ASC | DESC)?
  private static boolean order_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_1")) return false;
    order_expression_1_0(b, l + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_1_0")) return false;
    boolean r;
    r = consumeToken(b, DERBY_ASC);
    if (!r) r = consumeToken(b, DERBY_DESC);
    return r;
  }

  // ('NULLS' ('FIRST' | 'LAST'))?
  private static boolean order_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_2")) return false;
    order_expression_2_0(b, l + 1);
    return true;
  }

  // 'NULLS' ('FIRST' | 'LAST')
  private static boolean order_expression_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_NULLS);
    r = r && order_expression_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'FIRST' | 'LAST'
  private static boolean order_expression_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_2_0_1")) return false;
    boolean r;
    r = consumeToken(b, DERBY_FIRST);
    if (!r) r = consumeToken(b, DERBY_LAST);
    return r;
  }

  // constraint_name PRIMARY KEY column_list_as_ref_list
  public static boolean primary_key_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "primary_key_definition")) return false;
    // The clause may start with CONSTRAINT or directly with PRIMARY. "<constraint>" names what was
    // expected in the error message.
    if (!nextTokenIs(b, "<constraint>", DERBY_CONSTRAINT, DERBY_PRIMARY)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_PRIMARY_KEY_DEFINITION, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeTokens(b, 1, DERBY_PRIMARY, DERBY_KEY);
    // Pinned once PRIMARY KEY is consumed: a bad or missing column list then yields an error
    // inside this node rather than a failure.
    p = r;
    r = r && column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  static boolean privilege_spec(PsiBuilder b, int l) {
    // Alternatives are tried in order and the first success wins. role_list parses plain role
    // references, so it stays last to keep it from claiming input meant for the other forms.
    if (!recursion_guard_(b, l, "privilege_spec")) return false;
    boolean r;
    r = grant_table(b, l + 1);
    if (!r) r = grant_execute(b, l + 1);
    if (!r) r = grant_usage(b, l + 1);
    if (!r) r = role_list(b, l + 1);
    return r;
  }

  // REFERENCING trigger_alias_definition+
  public static boolean referencing_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "referencing_clause")) return false;
    if (!nextTokenIs(b, DERBY_REFERENCING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_REFERENCING_CLAUSE, null);
    r = consumeToken(b, DERBY_REFERENCING);
    p = r; // pin = 1
    r = r && referencing_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // trigger_alias_definition+
  private static boolean referencing_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "referencing_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = trigger_alias_definition(b, l + 1);
    // One or more: the first definition is required, and the loop stops at the first failure.
    while (r) {
      int c = current_position_(b);
      if (!trigger_alias_definition(b, l + 1)) break;
      // Stops the loop if an iteration consumed nothing, which would otherwise repeat forever.
      if (!empty_element_parsed_guard_(b, "referencing_clause_1", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean revoke_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement")) return false;
    if (!nextTokenIs(b, DERBY_REVOKE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_REVOKE_STATEMENT, null);
    r = consumeToken(b, DERBY_REVOKE);
    r = r && privilege_spec(b, l + 1);
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, DERBY_FROM));
    // Same pin scheme as grant: a missing FROM or grantee list is reported while RESTRICT is still
    // tried, and the statement stays pinned.
    r = p && report_error_(b, grantees(b, l + 1)) && r;
    r = p && revoke_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // 'RESTRICT'?
  private static boolean revoke_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_4")) return false;
    consumeToken(b, DERBY_RESTRICT);
    return true;
  }

  // role_ref (',' role_ref)*
  static boolean role_list(PsiBuilder b, int l) {
    return comma_list(b, l + 1, role_ref_parser_);
  }
}
