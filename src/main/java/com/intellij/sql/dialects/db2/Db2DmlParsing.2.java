package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2GeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Each generated step reassigns `r` and `p`, which is why these two warnings are suppressed.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class Db2DmlParsing
{
  public static boolean delete_dml_instruction(PsiBuilder pb, int l)
  {
    // The guard fails when the depth `l` gets too deep. Every nested call passes `l + 1`.
    if(!recursion_guard_(pb, l, "delete_dml_instruction"))
    {
      return false;
    }
    // Checking the first token up front avoids opening a section when FROM cannot start here.
    if(!nextTokenIs(pb, DB2_FROM))
    {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(pb, l, _NONE_, DB2_DELETE_DML_INSTRUCTION, null);
    r = delete_from_clause(pb, l + 1);
    p = r;
    // The rule is pinned on the FROM clause: once `p` is true, a failure later on is reported as
    // an error in place, and the rule still counts as matched via `r || p`.
    r = r && report_error_(pb, delete_dml_instruction_1(pb, l + 1));
    // Each later part is parsed even when an earlier one failed, so the errors of every clause get
    // reported. Keeping `&& r` last lets that happen while the overall result still turns false.
    r = p && report_error_(pb, delete_dml_instruction_2(pb, l + 1)) && r;
    r = p && report_error_(pb, delete_dml_instruction_3(pb, l + 1)) && r;
    r = p && dml_options_clause(pb, l + 1) && r;
    exit_section_(pb, l, m, r, p, null);
    return r || p;
  }

  private static boolean delete_dml_instruction_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_dml_instruction_1"))
    {
      return false;
    }
    include_columns_clause(pb, l + 1);
    return true;
  }

  private static boolean delete_dml_instruction_2(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_dml_instruction_2"))
    {
      return false;
    }
    set_clause(pb, l + 1);
    return true;
  }

  private static boolean delete_dml_instruction_3(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_dml_instruction_3"))
    {
      return false;
    }
    dml_where_clause(pb, l + 1);
    return true;
  }

  public static boolean delete_from_clause(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_from_clause"))
    {
      return false;
    }
    if(!nextTokenIs(pb, DB2_FROM))
    {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(pb, l, _NONE_, DB2_DELETE_FROM_CLAUSE, null);
    r = consumeToken(pb, DB2_FROM);
    p = r;
    r = r && report_error_(pb, dml_instruction_target(pb, l + 1));
    r = p && delete_from_clause_2(pb, l + 1) && r;
    exit_section_(pb, l, m, r, p, null);
    return r || p;
  }

  private static boolean delete_from_clause_2(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_from_clause_2"))
    {
      return false;
    }
    dml_alias_definition(pb, l + 1);
    return true;
  }

  public static boolean delete_merge_dml_instruction(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_merge_dml_instruction"))
    {
      return false;
    }
    if(!nextTokenIs(pb, DB2_DELETE))
    {
      return false;
    }
    boolean r, p;
    // This shares the element type of the FROM-based delete, so both forms build the same kind of
    // node. Here the instruction is the DELETE keyword plus an optional period clause.
    Marker m = enter_section_(pb, l, _NONE_, DB2_DELETE_DML_INSTRUCTION, null);
    r = consumeToken(pb, DB2_DELETE);
    p = r;
    r = r && delete_merge_dml_instruction_1(pb, l + 1);
    exit_section_(pb, l, m, r, p, null);
    return r || p;
  }

  private static boolean delete_merge_dml_instruction_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_merge_dml_instruction_1"))
    {
      return false;
    }
    Db2DdlParsing.for_time_period_clause(pb, l + 1);
    return true;
  }

  public static boolean delete_statement(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "delete_statement"))
    {
      return false;
    }
    if(!nextTokenIs(pb, DB2_DELETE))
    {
      return false;
    }
    boolean r;
    Marker m = enter_section_(pb);
    r = consumeToken(pb, DB2_DELETE);
    // DELETE is consumed here, and the instruction that follows must start with FROM.
    r = r && delete_dml_instruction(pb, l + 1);
    exit_section_(pb, m, DB2_DELETE_STATEMENT, r);
    return r;
  }

  public static boolean dml_alias_definition(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_alias_definition"))
    {
      return false;
    }
    boolean r;
    // "<dml alias definition>" is the name shown in messages when this rule is expected and
    // missing.
    Marker m = enter_section_(pb, l, 2, DB2_DML_ALIAS_DEFINITION, "<dml alias definition>");
    r = dml_alias_definition_0(pb, l + 1);
    r = r && dml_alias_definition_1(pb, l + 1);
    // The alias name itself; it is reached only after the keyword check above has passed.
    r = r && parseIdentifier(pb, l + 1);
    r = r && dml_alias_definition_3(pb, l + 1);
    exit_section_(pb, l, m, r, false, null);
    return r;
  }

  private static boolean dml_alias_definition_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_alias_definition_0"))
    {
      return false;
    }
    consumeToken(pb, DB2_AS);
    return true;
  }

  private static boolean dml_alias_definition_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_alias_definition_1"))
    {
      return false;
    }
    Marker m = enter_section_(pb, l, 16);
    // This is a negative check. It succeeds only when none of INCLUDE, SET, USING, WHERE or WITH
    // comes next, so in `DELETE FROM t WHERE ...` the keyword WHERE is never taken as an alias.
    boolean r = dml_alias_definition_1_0(pb, l + 1);
    r = !r;
    exit_section_(pb, l, m, r, false, null);
    return r;
  }

  private static boolean dml_alias_definition_1_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_alias_definition_1_0"))
    {
      return false;
    }
    boolean r;
    r = consumeToken(pb, DB2_INCLUDE);
    if(!r)
    {
      r = consumeToken(pb, DB2_SET);
    }
    if(!r)
    {
      r = consumeToken(pb, DB2_USING);
    }
    if(!r)
    {
      r = consumeToken(pb, DB2_WHERE);
    }
    if(!r)
    {
      r = consumeToken(pb, DB2_WITH);
    }
    return r;
  }

  private static boolean dml_alias_definition_3(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_alias_definition_3"))
    {
      return false;
    }
    column_alias_list(pb, l + 1);
    return true;
  }

  static boolean dml_instruction_target(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_instruction_target"))
    {
      return false;
    }
    boolean r;
    Marker m = enter_section_(pb);
    // There are three alternatives: a table reference with an optional period clause, `ONLY
    // (table)`, or a parenthesised query. Each one runs in its own section, so a failed attempt
    // leaves the position unchanged for the next.
    r = dml_instruction_target_0(pb, l + 1);
    if(!r)
    {
      r = dml_instruction_target_1(pb, l + 1);
    }
    if(!r)
    {
      r = dml_instruction_target_2(pb, l + 1);
    }
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean dml_instruction_target_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_instruction_target_0"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = parseReference(pb, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && dml_instruction_target_0_1(pb, l + 1);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean dml_instruction_target_0_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_instruction_target_0_1"))
    {
      return false;
    }
    Db2DdlParsing.for_time_period_clause(pb, l + 1);
    return true;
  }

  private static boolean dml_instruction_target_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_instruction_target_1"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = consumeTokens(pb, 0, DB2_ONLY, DB2_LEFT_PAREN);
    r = r && parseReference(pb, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && consumeToken(pb, DB2_RIGHT_PAREN);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean dml_instruction_target_2(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_instruction_target_2"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = consumeToken(pb, DB2_LEFT_PAREN);
    r = r && top_query_expression(pb, l + 1);
    r = r && consumeToken(pb, DB2_RIGHT_PAREN);
    exit_section_(pb, m, null, r);
    return r;
  }

  static boolean dml_options_clause(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_options_clause"))
    {
      return false;
    }
    // The whole WITH clause is optional, so this rule always succeeds.
    dml_options_clause_0(pb, l + 1);
    return true;
  }

  private static boolean dml_options_clause_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_options_clause_0"))
    {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(pb, l, _NONE_);
    // Once WITH is consumed, the rule is pinned. A missing isolation level is then reported as an
    // error, but the clause still counts as present.
    r = consumeToken(pb, DB2_WITH);
    p = r;
    r = r && dml_options_clause_0_1(pb, l + 1);
    exit_section_(pb, l, m, r, p, null);
    return r || p;
  }

  // Exactly one of the isolation keywords RR, RS, CS or UR must follow WITH.
  private static boolean dml_options_clause_0_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_options_clause_0_1"))
    {
      return false;
    }
    boolean r;
    r = consumeToken(pb, DB2_RR);
    if(!r)
    {
      r = consumeToken(pb, DB2_RS);
    }
    if(!r)
    {
      r = consumeToken(pb, DB2_CS);
    }
    if(!r)
    {
      r = consumeToken(pb, DB2_UR);
    }
    return r;
  }

  static boolean dml_statement(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_statement"))
    {
      return false;
    }
    boolean r;
    // Alternatives are tried in this order, and the first to succeed wins.
    r = select_statement(pb, l + 1);
    if(!r)
    {
      r = insert_statement(pb, l + 1);
    }
    if(!r)
    {
      r = update_statement(pb, l + 1);
    }
    if(!r)
    {
      r = delete_statement(pb, l + 1);
    }
    if(!r)
    {
      r = merge_statement(pb, l + 1);
    }
    if(!r)
    {
      r = truncate_table_statement(pb, l + 1);
    }
    if(!r)
    {
      r = rename_statement(pb, l + 1);
    }
    return r;
  }

  public static boolean dml_where_clause(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_where_clause"))
    {
      return false;
    }
    if(!nextTokenIs(pb, DB2_WHERE))
    {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(pb, l, _NONE_, DB2_WHERE_CLAUSE, null);
    r = consumeToken(pb, DB2_WHERE);
    p = r;
    r = r && dml_where_clause_1(pb, l + 1);
    exit_section_(pb, l, m, r, p, null);
    return r || p;
  }

  private static boolean dml_where_clause_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_where_clause_1"))
    {
      return false;
    }
    boolean r;
    Marker m = enter_section_(pb);
    // The positioned form `CURRENT OF cursor` is tried before a general expression. If it fails,
    // its section rolls back and the expression is parsed from the same position.
    r = dml_where_clause_1_0(pb, l + 1);
    if(!r)
    {
      r = Db2ExpressionParsing.value_expression(pb, l + 1);
    }
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean dml_where_clause_1_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "dml_where_clause_1_0"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = consumeTokens(pb, 0, DB2_CURRENT, DB2_OF);
    r = r && parseReference(pb, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    exit_section_(pb, m, null, r);
    return r;
  }

  static boolean eq_op(PsiBuilder pb, int l)
  {
    // A single token with no nested rule, so no recursion guard is needed.
    return consumeToken(pb, DB2_OP_EQ);
  }

  static boolean except_op(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op"))
    {
      return false;
    }
    boolean r;
    Marker m = enter_section_(pb);
    r = except_op_0(pb, l + 1);
    r = r && except_op_1(pb, l + 1);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean except_op_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_0"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = consumeToken(pb, DB2_EXCEPT);
    if(!r)
    {
      // MINUS is accepted as a spelling of EXCEPT only when isLuw or isZos holds.
      r = except_op_0_1(pb, l + 1);
    }
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean except_op_0_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_0_1"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = except_op_0_1_0(pb, l + 1);
    r = r && consumeToken(pb, DB2_MINUS);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean except_op_0_1_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_0_1_0"))
    {
      return false;
    }
    boolean r;
    r = Db2GeneratedParser.isLuw(pb, l + 1);
    if(!r)
    {
      r = Db2GeneratedParser.isZos(pb, l + 1);
    }
    return r;
  }

  private static boolean except_op_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_1"))
    {
      return false;
    }
    // The ALL/DISTINCT quantifier is optional, so a bare EXCEPT or MINUS is enough.
    except_op_1_0(pb, l + 1);
    return true;
  }

  private static boolean except_op_1_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_1_0"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = except_op_1_0_0(pb, l + 1);
    if(!r)
    {
      r = except_op_1_0_1(pb, l + 1);
    }
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean except_op_1_0_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_1_0_0"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    // ALL after the operator is accepted only under isLuw or isZos.
    boolean r = except_op_1_0_0_0(pb, l + 1);
    r = r && consumeToken(pb, DB2_ALL);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean except_op_1_0_0_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_1_0_0_0"))
    {
      return false;
    }
    boolean r;
    r = Db2GeneratedParser.isLuw(pb, l + 1);
    if(!r)
    {
      r = Db2GeneratedParser.isZos(pb, l + 1);
    }
    return r;
  }

  private static boolean except_op_1_0_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_1_0_1"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    // DISTINCT after the operator is accepted only under isZos or isIs.
    boolean r = except_op_1_0_1_0(pb, l + 1);
    r = r && consumeToken(pb, DB2_DISTINCT);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean except_op_1_0_1_0(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "except_op_1_0_1_0"))
    {
      return false;
    }
    boolean r;
    r = Db2GeneratedParser.isZos(pb, l + 1);
    if(!r)
    {
      r = Db2GeneratedParser.isIs(pb, l + 1);
    }
    return r;
  }

  static boolean exception_join_op(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "exception_join_op"))
    {
      return false;
    }
    boolean r;
    Marker m = enter_section_(pb);
    // EXCEPTION JOIN forms are recognised only when isIs holds. They can be plain, LEFT or RIGHT.
    r = Db2GeneratedParser.isIs(pb, l + 1);
    r = r && exception_join_op_1(pb, l + 1);
    exit_section_(pb, m, null, r);
    return r;
  }

  private static boolean exception_join_op_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "exception_join_op_1"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = parseTokens(pb, 0, DB2_EXCEPTION, DB2_JOIN);
    if(!r)
    {
      r = parseTokens(pb, 0, DB2_LEFT, DB2_EXCEPTION, DB2_JOIN);
    }
    if(!r)
    {
      r = parseTokens(pb, 0, DB2_RIGHT, DB2_EXCEPTION, DB2_JOIN);
    }
    exit_section_(pb, m, null, r);
    return r;
  }

  static boolean extra_join_condition(PsiBuilder pb, int l)
  {
    // The ON clause is parsed and marked as an error, with "ON clause" as the description of what
    // was found.
    return parseAndMarkError(pb, l + 1, "ON clause", Db2DmlParsing::join_condition_clause);
  }

  static boolean extra_value_expressions(PsiBuilder pb, int l)
  {
    // One or more value expressions are parsed and marked as an error under the description
    // "value".
    return parseAndMarkError(pb, l + 1, "value", Db2DmlParsing::extra_value_expressions_0_1);
  }

  private static boolean extra_value_expressions_0_1(PsiBuilder pb, int l)
  {
    if(!recursion_guard_(pb, l, "extra_value_expressions_0_1"))
    {
      return false;
    }
    Marker m = enter_section_(pb);
    boolean r = extra_value_expressions_0_1_0(pb, l + 1);
    // One or more repetitions. The first must succeed, or the whole rule fails and its section is
    // dropped.
    while(r)
    {
      int c = current_position_(pb);
      if(!extra_value_expressions_0_1_0(pb, l + 1))
      {
        break;
      }
      // This stops the loop when an iteration succeeds without advancing the position, which would
      // otherwise repeat forever on an empty match.
      if(!empty_element_parsed_guard_(pb, "extra_value_expressions_0_1", c))
      {
        break;
      }
    }
    exit_section_(pb, m, null, r);
    return r;
  }
}
