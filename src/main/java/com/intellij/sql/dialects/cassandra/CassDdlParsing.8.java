package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.cassandra.CassExpressionParsing.non_bool_expr;
import static com.intellij.sql.dialects.cassandra.CassExpressionParsing.set_or_map_literal;
import static com.intellij.sql.dialects.cassandra.CassExpressionParsing.value_expression;
import static com.intellij.sql.dialects.cassandra.CassGeneratedParser.and_list;
import static com.intellij.sql.dialects.cassandra.CassGeneratedParser.comma_list;
import static com.intellij.sql.dialects.cassandra.CassGeneratedParser.p_list;
import static com.intellij.sql.dialects.cassandra.CassGeneratedParserUtil.*;
import static com.intellij.sql.dialects.cassandra.CassTypes.*;

@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class CassDdlParsing {
  /* ********************************************************** */
  // CASS_WITH <<and_list role_option_clause>>
  public static boolean role_options(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "role_options")) return false;
    if (!nextTokenIs(b, CASS_WITH)) return false;
    boolean r, p;
    // The pin is the WITH token. After WITH matches, this returns true even if the option list
    // fails, and exit_section_ reports the error instead of backtracking.
    Marker m = enter_section_(b, l, _NONE_, CASS_WITH_OPTIONS_CLAUSE, null);
    r = consumeToken(b, CASS_WITH);
    p = r;
    r = r && and_list(b, l + 1, CassDdlParsing::role_option_clause);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // value_expression CASS_ROWS CASS_IN <<parseReference sqlTable>>
  static boolean rows_resource(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "rows_resource")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = value_expression(b, l + 1);
    // Passing 1 to consumeTokens lets this sequence be pinned at its first token. A partial match
    // such as ROWS without IN is then reported as an error rather than silently failing.
    r = r && consumeTokens(b, 1, CASS_ROWS, CASS_IN);
    // The pin comes after ROWS IN, not after value_expression. An expression alone may still
    // backtrack so other alternatives can be tried, but once ROWS IN is seen the table reference
    // is required.
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // <<comma_list (<<parseReference sqlColumn>> options_map?)>>
  public static boolean search_index_column_list_as_ref_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_index_column_list_as_ref_list")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, CASS_REFERENCE_LIST, "<search index column list as ref list>");
    r = comma_list(b, l + 1, CassDdlParsing::search_index_column_list_as_ref_list_0_0);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean search_index_column_list_as_ref_list_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_index_column_list_as_ref_list_0_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    // Pinned on the column reference. Once a column name is read, the item counts as present even
    // if its option map goes wrong.
    p = r;
    r = r && search_index_column_list_as_ref_list_0_0_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean search_index_column_list_as_ref_list_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_index_column_list_as_ref_list_0_0_1")) return false;
    // The options map is optional, so its result is ignored and true is always returned. A column
    // with no options is still a valid list item.
    options_map(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // columns_clause | profiles_clause | config_clause | options_clause
  static boolean search_index_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_index_option")) return false;
    boolean r;
    r = columns_clause(b, l + 1);
    if (!r) r = profiles_clause(b, l + 1);
    if (!r) r = config_clause(b, l + 1);
    if (!r) r = options_clause(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // CASS_WITH <<and_list search_index_option>>
  public static boolean search_index_options(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_index_options")) return false;
    if (!nextTokenIs(b, CASS_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_WITH_OPTIONS_CLAUSE, null);
    r = consumeToken(b, CASS_WITH);
    p = r;
    r = r && and_list(b, l + 1, CassDdlParsing::search_index_option);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // primary_key_definition | column_definition
  static boolean table_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_element")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_);
    // The primary key definition is tried before the column definition. With ordered choice the
    // first match wins, so swapping these could let column_definition consume input meant for a
    // key clause.
    r = primary_key_definition(b, l + 1);
    if (!r) r = column_definition(b, l + 1);
    // On failure, comma_paren_semicolon_recover skips ahead to a comma, paren or semicolon. One
    // bad column or key definition then does not abort the rest of the element list.
    exit_section_(b, l, m, r, false, CassGeneratedParser::comma_paren_semicolon_recover);
    return r;
  }

  /* ********************************************************** */
  // <<p_list table_element>>
  public static boolean table_element_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_element_list")) return false;
    if (!nextTokenIs(b, CASS_LEFT_PAREN)) return false;
    boolean r;
    // This uses the simple section form with no pin. The CASS_TABLE_ELEMENT_LIST node is built
    // only when the whole paren list parses, and on failure the marker rolls back.
    Marker m = enter_section_(b);
    r = p_list(b, l + 1, CassDdlParsing::table_element);
    exit_section_(b, m, CASS_TABLE_ELEMENT_LIST, r);
    return r;
  }

  /* ********************************************************** */
  // CASS_LEFT_PAREN<<consumeInsideParens >> CASS_RIGHT_PAREN
  public static boolean table_element_list_lazy(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_element_list_lazy")) return false;
    if (!nextTokenIs(b, CASS_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_TABLE_ELEMENT_LIST, null);
    r = consumeToken(b, CASS_LEFT_PAREN);
    p = r;
    r = r && report_error_(b, consumeInsideParens(b, l + 1));
    // Check p, not r: once the opening paren is taken, the closing paren is still tried after a
    // failure inside the parens. The inner result is ANDed in last so the paren is consumed
    // anyway.
    r = p && consumeToken(b, CASS_RIGHT_PAREN) && r;
    // The COLLAPSE hook makes the whole parenthesised span one node. This lazy variant keeps the
    // parens as a single CASS_TABLE_ELEMENT_LIST and does not parse the elements inside.
    register_hook_(b, COLLAPSE, null);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // <<parseReference sqlTable>> <<index_column_list_as_ref_list>>
  public static boolean table_index_column_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_index_column_list")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_TABLE_COLUMN_LIST, "<table index column list>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    p = r;
    r = r && index_column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // compact_storage_clause
  // | clustering_order_by_clause
  // | table_or_view_option_clause
  static boolean table_or_view_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_or_view_option")) return false;
    boolean r;
    r = compact_storage_clause(b, l + 1);
    if (!r) r = clustering_order_by_clause(b, l + 1);
    if (!r) r = table_or_view_option_clause(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // table_or_view_option_name CASS_OP_EQ non_bool_expr
  public static boolean table_or_view_option_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_or_view_option_clause")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_TABLE_OR_VIEW_OPTION_CLAUSE, "<table or view option clause>");
    r = table_or_view_option_name(b, l + 1);
    p = r;
    // report_error_ keeps going after a missing '=' so the value can still be parsed. The error is
    // recorded, and non_bool_expr is tried because the name already pinned the clause.
    r = r && report_error_(b, consumeToken(b, CASS_OP_EQ));
    // The check is p rather than r, so the value is attempted even when '=' was missing. r is
    // ANDed in last so that earlier failure still counts.
    r = p && non_bool_expr(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CASS_COMMENT
  // | CASS_READ_REPAIR_CHANCE
  // | CASS_DCLOCAL_READ_REPAIR_CHANCE
  // | CASS_GC_GRACE_SECONDS
  // | CASS_BLOOM_FILTER_FP_CHANCE
  // | CASS_DEFAULT_TIME_TO_LIVE
  // | CASS_INDEX_INTERVAL
  // | CASS_REPLICATE_ON_WRITE
  // | CASS_SPECULATIVE_RETRY
  // | CASS_MAX_INDEX_INTERVAL
  // | CASS_MEMTABLE_FLUSH_PERIOD_IN_MS
  // | CASS_MIN_INDEX_INTERVAL
  // | CASS_CDC
  // | CASS_CRC_CHECK_CHANCE
  // | CASS_ID
  // | CASS_ADDITIONAL_WRITE_POLICY
  // | CASS_READ_REPAIR
  // | CASS_COMPACTION
  // | CASS_COMPRESSION
  // | CASS_CACHING
  static boolean table_or_view_option_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_or_view_option_name")) return false;
    boolean r;
    // These are plain ordered alternatives over keyword tokens. Each option name is its own token
    // type, so any new option needs both a token and an entry here.
    r = consumeToken(b, CASS_COMMENT);
    if (!r) r = consumeToken(b, CASS_READ_REPAIR_CHANCE);
    if (!r) r = consumeToken(b, CASS_DCLOCAL_READ_REPAIR_CHANCE);
    if (!r) r = consumeToken(b, CASS_GC_GRACE_SECONDS);
    if (!r) r = consumeToken(b, CASS_BLOOM_FILTER_FP_CHANCE);
    if (!r) r = consumeToken(b, CASS_DEFAULT_TIME_TO_LIVE);
    if (!r) r = consumeToken(b, CASS_INDEX_INTERVAL);
    if (!r) r = consumeToken(b, CASS_REPLICATE_ON_WRITE);
    if (!r) r = consumeToken(b, CASS_SPECULATIVE_RETRY);
    if (!r) r = consumeToken(b, CASS_MAX_INDEX_INTERVAL);
    if (!r) r = consumeToken(b, CASS_MEMTABLE_FLUSH_PERIOD_IN_MS);
    if (!r) r = consumeToken(b, CASS_MIN_INDEX_INTERVAL);
    if (!r) r = consumeToken(b, CASS_CDC);
    if (!r) r = consumeToken(b, CASS_CRC_CHECK_CHANCE);
    if (!r) r = consumeToken(b, CASS_ID);
    if (!r) r = consumeToken(b, CASS_ADDITIONAL_WRITE_POLICY);
    if (!r) r = consumeToken(b, CASS_READ_REPAIR);
    if (!r) r = consumeToken(b, CASS_COMPACTION);
    if (!r) r = consumeToken(b, CASS_COMPRESSION);
    if (!r) r = consumeToken(b, CASS_CACHING);
    return r;
  }

  /* ********************************************************** */
  // CASS_WITH <<and_list table_or_view_option>>
  public static boolean table_or_view_options(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_or_view_options")) return false;
    if (!nextTokenIs(b, CASS_WITH)) return false;
    boolean r;
    // Unlike role_options and search_index_options, this section has no pin. If WITH is followed
    // by no valid option, the whole clause fails and rolls back, and WITH is given up.
    Marker m = enter_section_(b);
    r = consumeToken(b, CASS_WITH);
    r = r && and_list(b, l + 1, CassDdlParsing::table_or_view_option);
    exit_section_(b, m, CASS_WITH_OPTIONS_CLAUSE, r);
    return r;
  }

  /* ********************************************************** */
  // CASS_USING <<parseStringLiteral>>
  public static boolean trigger_using_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "trigger_using_clause")) return false;
    if (!nextTokenIs(b, CASS_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_TRIGGER_USING_CLAUSE, null);
    r = consumeToken(b, CASS_USING);
    p = r;
    r = r && parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CASS_TRUNCATE CASS_TABLE? <<parseReference sqlTable>>
  public static boolean truncate_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement")) return false;
    if (!nextTokenIs(b, CASS_TRUNCATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_TRUNCATE_TABLE_STATEMENT, null);
    r = consumeToken(b, CASS_TRUNCATE);
    // TABLE is optional, and its helper always returns true. The pin is therefore set after
    // TRUNCATE [TABLE], and the table reference that follows becomes required.
    r = r && truncate_table_statement_1(b, l + 1);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CASS_TABLE?
  private static boolean truncate_table_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_1")) return false;
    consumeToken(b, CASS_TABLE);
    return true;
  }

  /* ********************************************************** */
  // native_type
  // | generic_type_element
  // | <<parseReference sqlType>>
  // | custom_type
  public static boolean type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, CASS_TYPE_ELEMENT, "<type>");
    // The order matters in this ordered choice. Native and generic types are tried before a plain
    // type reference, and custom_type is tried last as the fallback.
    r = native_type(b, l + 1);
    if (!r) r = generic_type_element(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    if (!r) r = custom_type(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // type_element
  static boolean type_parameter(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_parameter")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_);
    r = type_element(b, l + 1);
    // The recovery stops at a comma, '>' or semicolon. A broken parameter inside <...> then leaves
    // the enclosing list and statement parseable.
    exit_section_(b, l, m, r, false, CassDdlParsing::comma_angle_bracket_semicolon_recover);
    return r;
  }

  /* ********************************************************** */
  // CASS_OP_LT <<comma_list type_parameter>> CASS_OP_GT
  public static boolean type_parameter_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_parameter_list")) return false;
    if (!nextTokenIs(b, CASS_OP_LT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_TYPE_PARAMETER_LIST, null);
    r = consumeToken(b, CASS_OP_LT);
    p = r;
    r = r && report_error_(b, comma_list(b, l + 1, CassDdlParsing::type_parameter));
    // Pinned on '<'. The closing '>' is still tried after a bad parameter list, and the earlier
    // failure is kept by ANDing r.
    r = p && consumeToken(b, CASS_OP_GT) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CASS_USE <<parseReference sqlSchema>>
  public static boolean use_keyspace_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "use_keyspace_statement")) return false;
    if (!nextTokenIs(b, CASS_USE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_USE_SCHEMA_STATEMENT, null);
    r = consumeToken(b, CASS_USE);
    p = r;
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CASS_SUPERUSER | CASS_NOSUPERUSER
  static boolean user_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_option")) return false;
    // This is a fast pre-check: if the next token is neither keyword, the method returns without
    // entering any section.
    if (!nextTokenIs(b, "", CASS_NOSUPERUSER, CASS_SUPERUSER)) return false;
    boolean r;
    r = consumeToken(b, CASS_SUPERUSER);
    if (!r) r = consumeToken(b, CASS_NOSUPERUSER);
    return r;
  }

  /* ********************************************************** */
  // CASS_USING <<parseStringLiteral>>
  public static boolean using_index_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_index_clause")) return false;
    if (!nextTokenIs(b, CASS_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_USING_INDEX_CLAUSE, null);
    r = consumeToken(b, CASS_USING);
    p = r;
    r = r && parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CASS_WITH CASS_OPTIONS CASS_OP_EQ <<set_or_map_literal>>
  public static boolean with_options_equals_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_options_equals_clause")) return false;
    if (!nextTokenIs(b, CASS_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CASS_WITH_OPTIONS_CLAUSE, null);
    // WITH OPTIONS = is matched as a sequence pinned at its first token. After WITH, a missing
    // OPTIONS or '=' is an error, not a backtrack.
    r = consumeTokens(b, 1, CASS_WITH, CASS_OPTIONS, CASS_OP_EQ);
    p = r;
    r = r && set_or_map_literal(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // These are shared parser instances passed to list helpers. Each one increments the level before
  // delegating, so recursion_guard_ depth tracking stays consistent.
  static final GeneratedParserUtilBase.Parser column_ref_parser_ = (b, l) -> parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
  final static GeneratedParserUtilBase.Parser identifier_token_parser_ = (b, l) -> consumeIdentifier(b, l + 1);
  final static GeneratedParserUtilBase.Parser string_literal_expr_parser_ = (b, l) -> parseStringLiteral(b, l + 1);
}
