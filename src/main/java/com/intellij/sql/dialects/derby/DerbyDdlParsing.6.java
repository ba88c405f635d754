package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.base.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class DerbyDdlParsing {

  static boolean row_rows(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "row_rows")) return false;
    // The cheap token check rejects other input early with an empty expectation message, so no
    // error is added when the caller tries other alternatives.
    if (!nextTokenIs(builder, "", DERBY_ROW, DERBY_ROWS)) return false;
    boolean result;
    // ROWS and ROW are separate tokens; whichever is next is consumed.
    result = consumeToken(builder, DERBY_ROWS);
    if (!result) result = consumeToken(builder, DERBY_ROW);
    return result;
  }

  static boolean rows_only(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "rows_only")) return false;
    if (!nextTokenIs(builder, "", DERBY_ROW, DERBY_ROWS)) return false;
    boolean result;
    Marker marker = enter_section_(builder);
    result = row_rows(builder, level + 1);
    // Without a following ONLY, the ROW or ROWS token is rolled back and the rule fails.
    result = result && consumeToken(builder, DERBY_ONLY);
    exit_section_(builder, marker, null, result);
    return result;
  }

  static boolean safe_type_ref(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "safe_type_ref")) return false;
    boolean result;
    Marker marker = enter_section_(builder);
    // The name is taken as a type reference only when it is not a reserved keyword; otherwise the
    // section is rolled back.
    result = DerbyGeneratedParser.not_reserved_keyword(builder, level + 1);
    result = result && parseReference(builder, level + 1, SQL_TYPE_REFERENCE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  static boolean scale_and_precision(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "scale_and_precision")) return false;
    // The precision part is optional, so this rule succeeds even when no left paren follows.
    scale_and_precision_inner(builder, level + 1);
    return true;
  }

  static boolean scale_and_precision_inner(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "scale_and_precision_inner")) return false;
    if (!nextTokenIs(builder, DERBY_LEFT_PAREN)) return false;
    Marker marker = enter_section_(builder, level, _NONE_);
    boolean pin = false;
    boolean result = consumeToken(builder, DERBY_LEFT_PAREN);
    pin = result;
    result = result && report_error_(builder, parseNumber(builder, level + 1));
    // Once the left paren is pinned, the later steps still run after an earlier failure, so "(,2)"
    // still consumes the comma part and the right paren and reports one error instead of
    // abandoning the whole section.
    result = pin && report_error_(builder, scale_and_precision_inner_2(builder, level + 1)) && result;
    result = pin && consumeToken(builder, DERBY_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, result, pin, null);
    // Returning true when only the left paren matched keeps callers from trying other alternatives
    // once "(" has been seen; the error stays inside this section.
    return result || pin;
  }

  private static boolean scale_and_precision_inner_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "scale_and_precision_inner_2")) return false;
    // Accepts "(10)" as well as "(10,2)".
    scale_and_precision_inner_2_0(builder, level + 1);
    return true;
  }

  // Comma Number
  private static boolean scale_and_precision_inner_2_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "scale_and_precision_inner_2_0")) return false;
    boolean result;
    Marker marker = enter_section_(builder);
    result = consumeToken(builder, DERBY_COMMA);
    result = result && parseNumber(builder, level + 1);
    // If the comma has no number after it, the comma is rolled back; the caller then reports the
    // missing right paren at the comma.
    exit_section_(builder, marker, null, result);
    return result;
  }

  // <sequence option> ::=
  //     AS type
  //   | START WITH @number
  //   | INCREMENT BY @number
  //   | MAXVALUE @number
  //   | NO MAXVALUE
  //   | MINVALUE @number
  //   | NO MINVALUE
  //   | CYCLE
  //   | NO CYCLE
  public static boolean sequence_option(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "sequence_option")) return false;
    // Pinned alternatives return true once their keyword is seen, so the first alternative whose
    // keyword matches owns the input even when its number is missing or malformed.
    Marker marker = enter_section_(builder, level, _NONE_, DERBY_SEQUENCE_OPTION, "<sequence option>");
    boolean result = sequence_option_0(builder, level + 1);
    if (!result) result = sequence_option_1(builder, level + 1);
    if (!result) result = sequence_option_2(builder, level + 1);
    if (!result) result = sequence_option_3(builder, level + 1);
    // The two-token pin is only reached when both tokens match, so a lone NO is rolled back and
    // the later NO MINVALUE and NO CYCLE alternatives can still match it.
    if (!result) result = parseTokens(builder, 2, DERBY_NO, DERBY_MAXVALUE);
    if (!result) result = sequence_option_5(builder, level + 1);
    if (!result) result = parseTokens(builder, 2, DERBY_NO, DERBY_MINVALUE);
    // A bare CYCLE is tried before NO CYCLE; the two cannot clash because the latter starts with
    // NO.
    if (!result) result = consumeToken(builder, DERBY_CYCLE);
    if (!result) result = parseTokens(builder, 2, DERBY_NO, DERBY_CYCLE);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // AS type
  private static boolean sequence_option_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "sequence_option_0")) return false;

    Marker marker = enter_section_(builder, level, _NONE_);
    boolean pin = false;
    boolean result = consumeToken(builder, DERBY_AS);
    pin = result;
    result = result && type_element(builder, level + 1);
    exit_section_(builder, level, marker, result, pin, null);
    // AS alone pins this option; a missing or broken type is reported as an error inside it.
    return result || pin;
  }

  // START WITH @number
  private static boolean sequence_option_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "sequence_option_1")) return false;
    Marker marker = enter_section_(builder, level, _NONE_);
    boolean pin = false;
    // Pin index 1 commits to this option as soon as START is consumed, so "START 5" reports a
    // missing WITH here rather than falling through to the other options.
    boolean result = consumeTokens(builder, 1, DERBY_START, DERBY_WITH);
    pin = result;
    result = result && parseNumber(builder, level + 1);
    exit_section_(builder, level, marker, result, pin, null);
    return result || pin;
  }

  // INCREMENT BY @number
  private static boolean sequence_option_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "sequence_option_2")) return false;
    Marker marker = enter_section_(builder, level, _NONE_);
    boolean pin = false;
    boolean result = consumeTokens(builder, 1, DERBY_INCREMENT, DERBY_BY);
    pin = result;
    result = result && parseNumber(builder, level + 1);
    exit_section_(builder, level, marker, result, pin, null);
    return result || pin;
  }

  // MAXVALUE @number
  private static boolean sequence_option_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "sequence_option_3")) return false;
    Marker marker = enter_section_(builder, level, _NONE_);
    boolean pin = false;
    boolean result = consumeToken(builder, DERBY_MAXVALUE);
    pin = result;
    result = result && parseNumber(builder, level + 1);
    exit_section_(builder, level, marker, result, pin, null);
    return result || pin;
  }

  // MINVALUE @number
  private static boolean sequence_option_5(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "sequence_option_5")) return false;
    Marker marker = enter_section_(builder, level, _NONE_);
    boolean pin = false;
    boolean result = consumeToken(builder, DERBY_MINVALUE);
    pin = result;
    result = result && parseNumber(builder, level + 1);
    exit_section_(builder, level, marker, result, pin, null);
    return result || pin;
  }

  /* ********************************************************
   * <table constraint> ::=
   *        check_constraint_definition
   *      | unique_constraint_definition
   *      | primary_key_definition
   *      | foreign_key_definition
   **********************************************************/
  static boolean table_constraint(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_constraint")) return false;
    // The four constraint forms are tried in order and the first match wins.
    boolean result = check_constraint_definition(builder, level + 1);
    if (!result) result = unique_constraint_definition(builder, level + 1);
    if (!result) result = primary_key_definition(builder, level + 1);
    if (!result) result = foreign_key_definition(builder, level + 1);
    return result;
  }

  // <table_element> ::= <table_constraint> | <column_definition>
  static boolean table_element(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_element")) return false;
    Marker marker = enter_section_(builder, level, _NONE_);
    // Constraint forms are tried before the column definition, which serves as the fallback.
    boolean result = table_constraint(builder, level + 1);
    if (!result) result = column_definition(builder, level + 1);
    // On failure the recovery predicate is applied, so one malformed element does not abort the
    // rest of the list.
    exit_section_(builder, level, marker, result, false, DerbyGeneratedParser::comma_paren_semicolon_recover);
    return result;
  }

  // table_element_list ::= @p_list(table_element)
  public static boolean table_element_list(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_element_list")) return false;
    if (!nextTokenIs(builder, DERBY_LEFT_PAREN)) return false;
    Marker m = enter_section_(builder);
    // The node is typed DERBY_TABLE_ELEMENT_LIST only when p_list succeeds; otherwise the section
    // is rolled back.
    boolean result = DerbyGeneratedParser.p_list(builder, level + 1, DerbyDdlParsing::table_element);
    exit_section_(builder, m, DERBY_TABLE_ELEMENT_LIST, result);
    return result;
  }

  // <left paren> C(table element list) <right paren>
  public static boolean table_element_list_lazy(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_element_list_lazy")) return false;
    if (!nextTokenIs(builder, DERBY_LEFT_PAREN)) return false;
    Marker marker = enter_section_(builder, level, _NONE_, DERBY_TABLE_ELEMENT_LIST, null);
    boolean pin = false;
    boolean result = consumeToken(builder, DERBY_LEFT_PAREN);
    pin = result;
    // Everything up to the matching right paren is consumed without parsing it as table elements;
    // report_error_ keeps going on failure so the right paren is still looked for.
    result = result && report_error_(builder, consumeInsideParens(builder, level + 1));
    result = pin && consumeToken(builder, DERBY_RIGHT_PAREN) && result;
    // The COLLAPSE hook folds this section into a single DERBY_TABLE_ELEMENT_LIST node, so the
    // skipped text inside the parentheses is not split into table elements at this point.
    register_hook_(builder, COLLAPSE, null);
    exit_section_(builder, level, marker, result, pin, null);
    return result || pin;
  }

  // <table privilege> ::=
  //     DELETE
  //   | INSERT
  //   | REFERENCES @ref_list
  //   | SELECT @ref_list
  //   | TRIGGER
  //   | UPDATE @ref_list
  static boolean table_privilege(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privilege")) return false;
    Marker marker = enter_section_(builder);
    boolean result = consumeToken(builder, DERBY_DELETE);
    if (!result) result = consumeToken(builder, DERBY_INSERT);
    // REFERENCES, SELECT and UPDATE may be followed by a column list; DELETE, INSERT and TRIGGER
    // are single keywords.
    if (!result) result = table_privilege_2(builder, level + 1);
    if (!result) result = table_privilege_3(builder, level + 1);
    if (!result) result = consumeToken(builder, DERBY_TRIGGER);
    if (!result) result = table_privilege_5(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // REFERENCES @ref_list
  private static boolean table_privilege_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privilege_2")) return false;
    Marker marker = enter_section_(builder);
    boolean result = consumeToken(builder, DERBY_REFERENCES);
    result = result && table_privilege_2_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // @ref_list
  private static boolean table_privilege_2_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privilege_2_1")) return false;
    // The column list is optional, so a bare REFERENCES, SELECT or UPDATE still matches.
    DerbyGeneratedParser.column_list_as_ref_list(builder, level + 1);
    return true;
  }

  // SELECT @ref_list
  private static boolean table_privilege_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privilege_3")) return false;
    Marker marker = enter_section_(builder);
    boolean result = consumeToken(builder, DERBY_SELECT);
    result = result && table_privilege_3_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // @ref_list
  private static boolean table_privilege_3_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privilege_3_1")) return false;
    DerbyGeneratedParser.column_list_as_ref_list(builder, level + 1);
    return true;
  }

  // UPDATE @ref_list
  private static boolean table_privilege_5(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privilege_5")) return false;
    Marker marker = enter_section_(builder);
    boolean result = consumeToken(builder, DERBY_UPDATE);
    result = result && table_privilege_5_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // @ref_list
  private static boolean table_privilege_5_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privilege_5_1")) return false;
    DerbyGeneratedParser.column_list_as_ref_list(builder, level + 1);
    return true;
  }

  // <table privileges> ::=
  //     ALL PRIVILEGES
  //   | @list(',', C(table_privilege))
  static boolean table_privileges(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privileges")) return false;
    Marker marker = enter_section_(builder);
    // Pin 0 means ALL without PRIVILEGES rolls back, so the input can still be read as a comma
    // list of single privileges.
    boolean result = parseTokens(builder, 0, DERBY_ALL, DERBY_PRIVILEGES);
    if (!result) result = DerbyGeneratedParser.comma_list(builder, level + 1, DerbyDdlParsing::table_privilege);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // <trigger alias definition> ::= ( OLD[ROW] | NEW[ROW] | OLD TABLE | NEW TABLE ) [AS] @identifier
  public static boolean trigger_alias_definition(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition")) return false;
    Marker marker = enter_section_(builder, level, _NONE_, DERBY_TRIGGER_ALIAS_DEFINITION, "<trigger alias definition>");
    boolean result = trigger_alias_definition_0(builder, level + 1);
    // No pin: if the alias form, AS or identifier fails, the whole definition is rolled back and
    // no DERBY_TRIGGER_ALIAS_DEFINITION node is built.
    result = result && trigger_alias_definition_1(builder, level + 1);
    result = result && parseIdentifier(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // OLD[ROW] | NEW[ROW] | OLD TABLE | NEW TABLE
  private static boolean trigger_alias_definition_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0")) return false;
    Marker marker = enter_section_(builder);
    boolean result = trigger_alias_definition_0_0(builder, level + 1);
    if (!result) result = trigger_alias_definition_0_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // &( OLD | NEW ) table reference [ TABLE | ROW ]
  private static boolean trigger_alias_definition_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_0")) return false;
    Marker marker = enter_section_(builder);
    boolean result = trigger_alias_definition_0_0_0(builder, level + 1);
    result = result && parseReference(builder, level + 1, SQL_TABLE_REFERENCE);
    // The TABLE or ROW suffix is optional, so OLD, OLD ROW and OLD TABLE are all accepted here.
    result = result && trigger_alias_definition_0_0_2(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // lookahead: OLD | NEW
  private static boolean trigger_alias_definition_0_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_0_0")) return false;
    // Per the lookahead note above, OLD or NEW is only checked and not consumed, so the table
    // reference parsed next starts at that same token.
    Marker marker = enter_section_(builder, level, 8);
    boolean result = trigger_alias_definition_0_0_0_0(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // OLD | NEW
  private static boolean trigger_alias_definition_0_0_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_0_0_0")) return false;
    Marker marker = enter_section_(builder);
    // A completion position counts as a match, so code completion is offered at the OLD/NEW
    // position.
    boolean result = isCompletionHere(builder, level + 1);
    if (!result) result = consumeToken(builder, DERBY_OLD);
    if (!result) result = consumeToken(builder, DERBY_NEW);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // [ TABLE | ROW ]
  private static boolean trigger_alias_definition_0_0_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_0_2")) return false;
    trigger_alias_definition_0_0_2_0(builder, level + 1);
    return true;
  }

  // TABLE | ROW
  private static boolean trigger_alias_definition_0_0_2_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_0_2_0")) return false;
    boolean result;
    result = consumeToken(builder, DERBY_TABLE);
    if (!result) result = consumeToken(builder, DERBY_ROW);
    return result;
  }

  // &( OLD_TABLE | NEW_TABLE ) table reference
  private static boolean trigger_alias_definition_0_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_1")) return false;
    Marker marker = enter_section_(builder);
    boolean result = trigger_alias_definition_0_1_0(builder, level + 1);
    result = result && parseReference(builder, level + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // lookahead: OLD_TABLE | NEW_TABLE
  private static boolean trigger_alias_definition_0_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_1_0")) return false;
    Marker marker = enter_section_(builder, level, 8);
    boolean result = trigger_alias_definition_0_1_0_0(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // OLD_TABLE | NEW_TABLE
  private static boolean trigger_alias_definition_0_1_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_1_0_0")) return false;
    Marker marker = enter_section_(builder);
    // As above, a completion position counts as a match here.
    boolean result = isCompletionHere(builder, level + 1);
    if (!result) result = consumeToken(builder, DERBY_OLD_TABLE);
    if (!result) result = consumeToken(builder, DERBY_NEW_TABLE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // [AS]
  private static boolean trigger_alias_definition_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_1")) return false;
    // AS is optional and consumed when present.
    consumeToken(builder, DERBY_AS);
    return true;
  }

}
