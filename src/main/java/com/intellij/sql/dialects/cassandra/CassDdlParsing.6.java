package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

public class CassDdlParsing {

  /**
   * This is a shared parser instance used for p_list elements, so each call does not allocate a
   * new lambda; it parses one short column reference one level deeper.
   */
  static final GeneratedParserUtilBase.Parser column_ref_parser_ = (builder_, level_) -> CassGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);

  public static boolean if_exists_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "if_exists_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_IF)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_IF_EXISTS_CLAUSE, null);
    boolean result_, pinned_;
    // The pin index 1 means that once IF has been consumed, a missing EXISTS is reported as an
    // error and the node is still built, because result_ || pinned_ returns true.
    result_ = CassGeneratedParserUtil.consumeTokens(builder_, 1, CassTypes.CASS_IF, CassTypes.CASS_EXISTS);
    pinned_ = result_;
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean if_not_exists(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "if_not_exists")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_IF)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    // Pin 0 means no partial match: if any of IF, NOT or EXISTS is missing, the whole clause is
    // rolled back and false is returned, so the caller can try another branch.
    boolean result_ = CassGeneratedParserUtil.consumeTokens(builder_, 0, CassTypes.CASS_IF, CassTypes.CASS_NOT, CassTypes.CASS_EXISTS);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean index_column_list_as_ref_list(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_list_as_ref_list")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_LEFT_PAREN)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    // Every list element goes through index_column_ref, so each entry may be either a bare column
    // or a KEYS/VALUES/ENTRIES/FULL wrapper.
    boolean result_ = CassGeneratedParser.p_list(builder_, level_ + 1, CassDdlParsing::index_column_ref);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, CassTypes.CASS_REFERENCE_LIST, result_);
    return result_;
  }

  static boolean index_column_ref(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    // The function forms (for example KEYS(col) or FULL(col)) are tried before a bare column
    // reference, so a leading keyword is never taken as a column name; if the function form fails,
    // its marker rolls back before the plain reference is tried.
    result_ = index_column_ref_0(builder_, level_ + 1);
    if (!result_) result_ = CassGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  private static boolean index_column_ref_0(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    result_ = index_column_ref_0_0(builder_, level_ + 1);
    result_ = result_ && CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_LEFT_PAREN);
    result_ = result_ && CassGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    result_ = result_ && CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_RIGHT_PAREN);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /**
   * Keywords are tried in the order listed and the first match wins; each one consumes at most one
   * token.
   */
  private static boolean index_column_ref_0_0(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "index_column_ref_0_0")) return false;
    boolean result_ = false;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_KEYS);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_VALUES);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_ENTRIES);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_FULL);
    return result_;
  }

  public static boolean keyspace_durable_writes_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "keyspace_durable_writes_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_DURABLE_WRITES)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_KEYSPACE_DURABLE_WRITES_CLAUSE, null);
    boolean result_, pinned_;
    // Pinned after DURABLE_WRITES and =, so a missing or non-boolean value is reported inside this
    // clause and does not fail the whole WITH list.
    result_ = CassGeneratedParserUtil.consumeTokens(builder_, 1, CassTypes.CASS_DURABLE_WRITES, CassTypes.CASS_OP_EQ);
    pinned_ = result_;
    result_ = result_ && CassExpressionParsing.boolean_literal(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean keyspace_options(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "keyspace_options")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_WITH)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    boolean result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_WITH);
    // The WITH keyword may be followed by the replication and durable-writes clauses in any order,
    // and each is optional as far as opt_any allows.
    result_ = result_ && CassGeneratedParser.opt_any(builder_, level_ + 1, CassDdlParsing::keyspace_replication_clause, CassDdlParsing::keyspace_durable_writes_clause);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, CassTypes.CASS_WITH_OPTIONS_CLAUSE, result_);
    return result_;
  }

  public static boolean keyspace_replication_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "keyspace_replication_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_REPLICATION)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_KEYSPACE_REPLICATION_CLAUSE, null);
    boolean result_, pinned_;
    // Pinned once REPLICATION = is seen, so a malformed map literal after it is reported here
    // instead of making the clause vanish.
    result_ = CassGeneratedParserUtil.consumeTokens(builder_, 1, CassTypes.CASS_REPLICATION, CassTypes.CASS_OP_EQ);
    pinned_ = result_;
    result_ = result_ && CassExpressionParsing.set_or_map_literal(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean language_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "language_clause")) return false;
    // No nextTokenIs shortcut is used here, so the recovery predicate function_clause_recover
    // always runs when this clause fails, skipping tokens until the next function clause can
    // start.
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_LANGUAGE_CLAUSE, "<language clause>");
    boolean result_, pinned_;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_LANGUAGE);
    pinned_ = result_;
    // Any identifier is accepted as the language name; it is not checked against a fixed list.
    result_ = result_ && CassGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, CassDdlParsing::function_clause_recover);
    return result_ || pinned_;
  }

  public static boolean materialized_view_query_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "materialized_view_query_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_AS)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_AS_QUERY_CLAUSE, null);
    boolean result_, pinned_;
    // After AS is consumed the clause is pinned, so an invalid select body is reported under the
    // AS query node.
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_AS);
    pinned_ = result_;
    result_ = result_ && CassDmlParsing.top_query_expression(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /**
   * This is a flat choice of single keyword tokens. A new native type has to be added as its own
   * consumeToken line, and the order only matters if two token types could match the same text.
   */
  static boolean native_type(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "native_type")) return false;
    boolean result_ = false;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_ASCII);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_BIGINT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_BLOB);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_BOOLEAN);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_COUNTER);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_DATE);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_DECIMAL);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_DOUBLE);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_DURATION);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_FLOAT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_INET);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_INT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_SMALLINT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_TEXT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_TIME);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_TIMESTAMP);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_TIMEUUID);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_TINYINT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_UUID);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_VARCHAR);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_VARINT);
    return result_;
  }

  public static boolean on_table_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "on_table_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_ON)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_ON_TARGET_CLAUSE, null);
    boolean result_, pinned_;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_ON);
    pinned_ = result_;
    // The target is parsed as a table reference (SQL_TABLE_REFERENCE), not as a column reference,
    // so it resolves against tables.
    result_ = result_ && CassGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean on_table_column_list_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "on_table_column_list_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_ON)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_ON_TARGET_CLAUSE, null);
    boolean result_, pinned_;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_ON);
    pinned_ = result_;
    // This has the same node type as on_table_clause, but the target is a table followed by an
    // index column list.
    result_ = result_ && table_index_column_list(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  public static boolean options_clause(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_clause")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_OPTIONS)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_OPTIONS_CLAUSE, null);
    boolean result_, pinned_;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_OPTIONS);
    pinned_ = result_;
    // Once OPTIONS is read the clause is pinned, so a missing or broken map is reported inside the
    // options clause.
    result_ = result_ && options_map(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  static boolean options_map(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_map")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_LEFT_BRACE)) return false;
    boolean result_ = false, pinned_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0);
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_LEFT_BRACE);
    pinned_ = result_;
    result_ = result_ && CassGeneratedParserUtil.report_error_(builder_, options_map_1(builder_, level_ + 1));
    // The closing brace is tried whenever the opening brace matched, even if the items failed, so
    // an error inside the map still leaves the brace inside this node; the item result is kept by
    // putting it last in the conjunction.
    result_ = pinned_ && CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_RIGHT_BRACE) && result_;
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // empty map (closing brace ahead) or comma-separated options map items
  private static boolean options_map_1(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_map_1")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    result_ = options_map_1_0(builder_, level_ + 1);
    // The empty-map check has to come first; otherwise the comma list would try to read an item at
    // the closing brace and report an error for a valid empty map.
    if (!result_) result_ = CassGeneratedParser.comma_list(builder_, level_ + 1, CassDdlParsing::options_map_1_1_0);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // RIGHT_BRACE
  private static boolean options_map_1_0(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_map_1_0")) return false;
    boolean result_ = false;
    // The section modifier 8 makes this alternative a lookahead check, so on an empty map the
    // closing brace stays in place for options_map to consume.
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 8);
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_RIGHT_BRACE);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  private static boolean options_map_1_1_0(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_map_1_1_0")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0);
    // This always-true step sets pinned_ before the item is parsed, so a broken item still yields
    // true and the comma list can carry on to the next entry instead of giving up.
    result_ = options_map_1_1_0_0(builder_, level_ + 1);
    pinned_ = result_;
    result_ = result_ && options_map_item(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // always matches without consuming input
  private static boolean options_map_1_1_0_0(PsiBuilder builder_, int level_) {
    return true;
  }

  /* ********************************************************** */
  // (identifier | string_literal) COLON literal_or_param
  public static boolean options_map_item(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_map_item")) return false;
    boolean result_, pinned_;
    // Each key/value entry is built as a CASS_SET_ASSIGNMENT node, and the given name is what
    // appears in "expected" error messages when the item is missing.
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_SET_ASSIGNMENT, "<options map item>");
    result_ = options_map_item_0(builder_, level_ + 1);
    result_ = result_ && CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_COLON);
    // The pin sits after the colon: a key with no colon fails cleanly and lets the caller try
    // something else, while a missing value after "key:" is reported as an error inside this item.
    pinned_ = result_;
    result_ = result_ && CassExpressionParsing.literal_or_param(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // identifier | string_literal
  private static boolean options_map_item_0(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "options_map_item_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    result_ = CassGeneratedParserUtil.consumeIdentifier(builder_, level_ + 1);
    if (!result_) result_ = CassGeneratedParserUtil.parseStringLiteral(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  static boolean or_replace(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "or_replace")) return false;
    if (!CassGeneratedParserUtil.nextTokenIs(builder_, CassTypes.CASS_OR)) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    // As with if_not_exists, OR without REPLACE rolls back completely instead of leaving a
    // half-parsed clause.
    boolean result_ = CassGeneratedParserUtil.consumeTokens(builder_, 0, CassTypes.CASS_OR, CassTypes.CASS_REPLACE);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean partition_keys_as_ref_list(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "partition_keys_as_ref_list")) return false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_, level_, 0, CassTypes.CASS_REFERENCE_LIST, "<partition keys as ref list>");
    // The parenthesized list is tried first, so (a, b) is taken as a composite partition key. A
    // single bare column is accepted as a fallback, and either way it is wrapped in a
    // CASS_REFERENCE_LIST node.
    boolean result_ = CassGeneratedParser.p_list(builder_, level_ + 1, column_ref_parser_);
    if (!result_) result_ = CassGeneratedParserUtil.parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    CassGeneratedParserUtil.exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  /**
   * A single privilege keyword; only one token is consumed per call.
   */
  static boolean permission(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "permission")) return false;
    boolean result_ = false;
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_CREATE);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_ALTER);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_DROP);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_SELECT);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_MODIFY);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_AUTHORIZE);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_DESCRIBE);
    if (!result_) result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_EXECUTE);
    return result_;
  }

  static boolean permissions(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "permissions")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    // ALL is tried before the single-permission form, so that ALL followed by its suffix is
    // matched as a unit.
    result_ = permissions_0(builder_, level_ + 1);
    if (!result_) result_ = permissions_1(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ALL permissions_0_1
  private static boolean permissions_0(PsiBuilder builder_, int level_) {
    if (!CassGeneratedParserUtil.recursion_guard_(builder_, level_, "permissions_0")) return false;
    boolean result_ = false;
    PsiBuilder.Marker marker_ = CassGeneratedParserUtil.enter_section_(builder_);
    result_ = CassGeneratedParserUtil.consumeToken(builder_, CassTypes.CASS_ALL);
    // ALL must be followed by permissions_0_1; if that fails, the section rolls back and the ALL
    // token is not consumed.
    result_ = result_ && permissions_0_1(builder_, level_ + 1);
    CassGeneratedParserUtil.exit_section_(builder_, marker_, null, result_);
    return result_;
  }

}
