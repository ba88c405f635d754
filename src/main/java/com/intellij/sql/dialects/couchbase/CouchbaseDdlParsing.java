/*
 * Builds the syntax tree for the Couchbase dialect's definition and access statements: CREATE and
 * ALTER of indexes, CREATE and DROP of indexes, primary indexes, functions, tables and buckets,
 * plus USE, GRANT and REVOKE. Control enters at ddl_statement, which tries each statement family
 * in a fixed order. Each family first checks its leading keyword, then tries its variants. Most
 * rules pin after their leading keywords: once those match, the rule claims the input and reports
 * later gaps as errors instead of letting the caller backtrack. The builder b and the nesting
 * level l are the only state passed between rules. Expressions, maps and comma lists come from the
 * sibling expression, DML and generated parser classes.
 */
package com.intellij.sql.dialects.couchbase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

/**
 * Holds only static rule methods. Each takes the builder and the current nesting level and returns
 * whether its rule matched or was pinned, so callers combine them in short-circuit boolean chains.
 * Every nested call passes l + 1 so that recursion_guard_ can count depth.
 */
public class CouchbaseDdlParsing {
  /**
   * Matches the key action by its token text rather than by a lexer element type, so the word
   * needs no keyword of its own. It opens no section, so on a mismatch it simply returns false
   * with nothing consumed.
   */
  static boolean action_option(PsiBuilder b, int l) {
    return CouchGeneratedParserUtil.consumeToken(b, "action");
  }

  /**
   * Gives map_item a key parser and a value parser, so one entry of the ALTER INDEX map pairs the
   * action key with one of the three action words accepted by alter_index_action_option.
   */
  static boolean action_option_item(PsiBuilder b, int l) {
    return CouchbaseExpressionParsing.map_item(b, l + 1, CouchbaseDdlParsing::action_option, CouchbaseDdlParsing::alter_index_action_option);
  }

  /**
   * Ordered alternatives matched by text. consumeToken advances only on a match, so a failed try
   * leaves the builder in place for the next one. When none of the three words comes next, the
   * rule returns false and consumes nothing.
   */
  static boolean alter_index_action_option(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "alter_index_action_option")) return false;
    boolean r;
    r = CouchGeneratedParserUtil.consumeToken(b, "move");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "replica_count");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "drop_replica");
    return r;
  }

  /**
   * Option keys for the ALTER INDEX map, matched by text. num_replica and nodes are also accepted
   * by create_index_option, so the same key is valid in both maps; replicaId is accepted only
   * here.
   */
  static boolean alter_index_option(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "alter_index_option")) return false;
    boolean r;
    r = CouchGeneratedParserUtil.consumeToken(b, "num_replica");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "nodes");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "replicaId");
    return r;
  }

  // param_list_item<<alter_index_option>>
  public static boolean alter_index_options_item(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "alter_index_options_item")) return false;
    boolean r;
    // Wraps one key-value pair in a SET_ASSIGNMENT node. If the pair fails, exit_section_ gets
    // neither a pin nor a success and rolls the whole pair back. The frame name is the text that
    // error messages use for the expected item.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_SET_ASSIGNMENT, "<alter index options item>");
    r = CouchbaseExpressionParsing.param_list_item(b, l + 1, CouchbaseDdlParsing::alter_index_option);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ALTER INDEX reference<<SQL_INDEX_REFERENCE>> using_index_clause? with_alter_index_clause
  public static boolean alter_index_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "alter_index_statement")) return false;
    // This pre-check fails before any marker is opened when ALTER is not next, so alter_statement
    // and ddl_statement can probe this rule cheaply.
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_ALTER)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_ALTER_INDEX_STATEMENT, null);
    r = alter_index_statement_0(b, l + 1);
    // Pinned on the ALTER INDEX pair. From here p stays true, so every later part is still
    // attempted even after one fails. The method then returns true, which keeps the caller from
    // trying another statement and keeps the errors inside this node.
    p = r; // pin = 1
    // report_error_ records a missing index name, but parsing goes on because the following lines
    // test p rather than r. r stays false, so exit_section_ sees a pinned but incomplete match.
    r = r && CouchGeneratedParserUtil.report_error_(b, CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // The USING wrapper returns true whether or not USING is present, so this step can fail only
    // through the recursion guard.
    r = p && CouchGeneratedParserUtil.report_error_(b, alter_index_statement_2(b, l + 1)) && r;
    // Unlike the CREATE forms, the WITH map is required here. For ALTER INDEX ix WITH {...}, the
    // pair, ix, an absent USING and the WITH clause all succeed, so r ends true. Without WITH, r
    // is false but the statement still returns true through p.
    r = p && with_alter_index_clause(b, l + 1) && r;
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ALTER INDEX
  private static boolean alter_index_statement_0(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "alter_index_statement_0")) return false;
    boolean r;
    // Plain section with no element type. If ALTER is followed by anything but INDEX,
    // consumeTokens (pin 0, so no internal pin) returns false and exit_section_ rolls back to
    // before ALTER.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b);
    r = CouchGeneratedParserUtil.consumeTokens(b, 0, CouchbaseTypes.COUCH_ALTER, CouchbaseTypes.COUCH_INDEX);
    CouchGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // using_index_clause?
  private static boolean alter_index_statement_2(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "alter_index_statement_2")) return false;
    // The result is discarded on purpose, which makes the clause optional. A USING with the wrong
    // follower is handled by the pin inside using_index_clause.
    using_index_clause(b, l + 1);
    return true;
  }

  // alter_index_statement
  public static boolean alter_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "alter_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_ALTER)) return false;
    boolean r;
    // Modifier 1 is the generated-parser library's collapse flag, so this ALTER_STATEMENT wrapper
    // can be folded into its single child. ALTER INDEX is the only form it accepts.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 1, CouchbaseTypes.COUCH_ALTER_STATEMENT, null);
    r = alter_index_statement(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // '{' value_expression '}'
  public static boolean block_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "block_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_LEFT_BRACE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_BLOCK_STATEMENT, null);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_LEFT_BRACE);
    // Pinned on the opening brace. A { followed by a broken expression or no closing brace still
    // yields a BLOCK_STATEMENT with errors, and function_body then does not go on to try the
    // LANGUAGE forms.
    p = r; // pin = 1
    r = r && CouchGeneratedParserUtil.report_error_(b, CouchbaseExpressionParsing.value_expression(b, l + 1));
    // The closing brace is tried whenever the opening brace matched, because it is guarded by p
    // and not r. So in { } with a missing expression, the } is still consumed and only the
    // expression is reported.
    r = p && CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_RIGHT_BRACE) && r;
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Closed set of bucket setting names, matched by text and tried in order. Any other key makes
   * the rule return false without consuming, which leaves param_list_item to deal with the entry.
   */
  static boolean bucket_option(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "bucket_option")) return false;
    boolean r;
    r = CouchGeneratedParserUtil.consumeToken(b, "flushEnabled");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "ramQuotaMB");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "replicaNumber");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "replicaIndexes");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "maxTTL");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "compressionMode");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "bucketType");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "conflictResolutionType");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "evictionPolicy");
    return r;
  }

  // WITH map_literal<<bucket_options_item>>
  public static boolean bucket_options_clause(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "bucket_options_clause")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_WITH)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_BUCKET_OPTIONS_CLAUSE, null);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_WITH);
    // Pinned on WITH. WITH followed by something that map_literal rejects still produces a
    // BUCKET_OPTIONS_CLAUSE node with an error, and each map entry goes through
    // bucket_options_item.
    p = r; // pin = 1
    r = r && CouchbaseExpressionParsing.map_literal(b, l + 1, CouchbaseDdlParsing::bucket_options_item);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // param_list_item<<bucket_option>>
  public static boolean bucket_options_item(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "bucket_options_item")) return false;
    boolean r;
    // Same shape as alter_index_options_item: one SET_ASSIGNMENT node per key-value pair, rolled
    // back whole if the pair fails, with the bucket key set as the allowed keys.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_SET_ASSIGNMENT, "<bucket options item>");
    r = CouchbaseExpressionParsing.param_list_item(b, l + 1, CouchbaseDdlParsing::bucket_option);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // comma_list<<table_ref_parser_>>
  static boolean buckets_list(PsiBuilder b, int l) {
    // Items are parsed by the shared table_ref_parser_, so the bucket names after ON in GRANT and
    // REVOKE become SQL_TABLE_REFERENCE elements.
    return CouchbaseGeneratedParser.comma_list(b, l + 1, table_ref_parser_);
  }

  // identifier type_element
  public static boolean column_definition_in_type(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "column_definition_in_type")) return false;
    boolean r;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_COLUMN_DEFINITION_IN_TYPE, "<column definition in type>");
    // Name first, then type. With no pin, a name followed by something other than a type rolls
    // back the whole COLUMN_DEFINITION_IN_TYPE section.
    r = CouchGeneratedParserUtil.parseIdentifier(b, l + 1);
    // type_element can come back to this rule through table_type_element, for example a column
    // whose type is itself a TABLE of columns. recursion_guard_ limits that nesting depth.
    r = r && type_element(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // CREATE FUNCTION reference<<SQL_FUNCTION_REFERENCE>> function_parameter_list function_body
  public static boolean create_function_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_function_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_CREATE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_CREATE_FUNCTION_STATEMENT, null);
    // With pin 2, consumeTokens commits only once both CREATE and FUNCTION match. For CREATE TABLE
    // t, the FUNCTION match fails before the pin, so the section rolls back to CREATE and
    // create_statement can try create_table_statement.
    r = CouchGeneratedParserUtil.consumeTokens(b, 2, CouchbaseTypes.COUCH_CREATE, CouchbaseTypes.COUCH_FUNCTION);
    // The pin is already applied inside consumeTokens, so r is true whenever CREATE FUNCTION was
    // seen, and p copies it for the rest of the chain.
    p = r; // pin = 2
    r = r && CouchGeneratedParserUtil.report_error_(b, CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // The parameter list, then the body. Both are required, and both are attempted even when the
    // reference before them is missing.
    r = p && CouchGeneratedParserUtil.report_error_(b, function_parameter_list(b, l + 1)) && r;
    r = p && function_body(b, l + 1) && r;
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Keys for the WITH map of CREATE INDEX and CREATE PRIMARY INDEX, matched by text. defer_build
   * is accepted here but not in the ALTER INDEX key set.
   */
  static boolean create_index_option(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_index_option")) return false;
    boolean r;
    r = CouchGeneratedParserUtil.consumeToken(b, "num_replica");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "nodes");
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, "defer_build");
    return r;
  }

  // param_list_item<<create_index_option>>
  public static boolean create_index_options_item(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_index_options_item")) return false;
    boolean r;
    // One SET_ASSIGNMENT node per key-value pair, rolled back whole on failure. The frame name
    // labels the expected item in error messages.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_SET_ASSIGNMENT, "<create index options item>");
    r = CouchbaseExpressionParsing.param_list_item(b, l + 1, CouchbaseDdlParsing::create_index_option);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // CREATE INDEX if_not_exists? reference<<SQL_INDEX_REFERENCE>> on_table_column_list_clause
  //   index_partition_clause? where_clause? using_index_clause? with_index_clause?
  public static boolean create_index_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_index_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_CREATE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_CREATE_INDEX_STATEMENT, null);
    r = create_index_statement_0(b, l + 1);
    // Pinned on CREATE INDEX. Trace CREATE INDEX IF NOT EXISTS ix ON t(a) USING GSI: step 0 takes
    // CREATE INDEX, step 1 takes IF NOT EXISTS, the reference takes ix, the ON clause takes t(a),
    // partition and WHERE are absent, USING takes GSI, and WITH is absent.
    p = r; // pin = 1
    r = r && CouchGeneratedParserUtil.report_error_(b, create_index_statement_1(b, l + 1));
    // The index name is required even though the IF NOT EXISTS before it is optional. A missing
    // name is reported and parsing continues with the ON clause.
    r = p && CouchGeneratedParserUtil.report_error_(b, CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE)) && r;
    // The ON clause is the only required part after the name. Each optional clause after it is
    // tried once, in the order PARTITION BY, WHERE, USING, WITH.
    r = p && CouchGeneratedParserUtil.report_error_(b, on_table_column_list_clause(b, l + 1)) && r;
    r = p && CouchGeneratedParserUtil.report_error_(b, create_index_statement_4(b, l + 1)) && r;
    r = p && CouchGeneratedParserUtil.report_error_(b, create_index_statement_5(b, l + 1)) && r;
    r = p && CouchGeneratedParserUtil.report_error_(b, create_index_statement_6(b, l + 1)) && r;
    r = p && create_index_statement_7(b, l + 1) && r;
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE INDEX
  private static boolean create_index_statement_0(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_index_statement_0")) return false;
    boolean r;
    // The two keywords form a unit with no internal pin. For CREATE PRIMARY INDEX, the second
    // token is PRIMARY, the match fails, this section rolls back CREATE, and create_statement
    // moves on to create_primary_index_statement.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b);
    r = CouchGeneratedParserUtil.consumeTokens(b, 0, CouchbaseTypes.COUCH_CREATE, CouchbaseTypes.COUCH_INDEX);
    CouchGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // if_not_exists?
  private static boolean create_index_statement_1(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_index_statement_1")) return false;
    // The result is ignored so the clause stays optional. A partial IF EXISTS is rolled back
    // inside if_not_exists, and the name is then read from the IF token position.
    if_not_exists(b, l + 1);
    return true;
  }

  // index_partition_clause?
  private static boolean create_index_statement_4(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_index_statement_4")) return false;
    // The PARTITION BY HASH clause is optional. A PARTITION with a bad follower is still claimed
    // through the pin inside index_partition_clause.
    index_partition_clause(b, l + 1);
    return true;
  }

  // where_clause?
  private static boolean create_index_statement_5(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_index_statement_5")) return false;
    // The WHERE clause is the same rule used by DML statements, so a partial index condition is
    // parsed exactly like a query filter.
    CouchbaseDmlParsing.where_clause(b, l + 1);
    return true;
  }

  // using_index_clause?
  private static boolean create_index_statement_6(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_index_statement_6")) return false;
    using_index_clause(b, l + 1);
    return true;
  }

  // with_index_clause?
  private static boolean create_index_statement_7(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_index_statement_7")) return false;
    with_index_clause(b, l + 1);
    return true;
  }

  // CREATE PRIMARY INDEX primary_index_alias? ON reference<<SQL_TABLE_REFERENCE>> using_index_clause? with_index_clause?
  public static boolean create_primary_index_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_primary_index_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_CREATE)) return false;
    boolean r, p;
    // Produces the same CREATE_INDEX_STATEMENT node type as create_index_statement, so the tree
    // does not tell the two forms apart by node type.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_CREATE_INDEX_STATEMENT, null);
    r = create_primary_index_statement_0(b, l + 1);
    // Pinned on the whole CREATE PRIMARY INDEX phrase. An input that gets this far is claimed here
    // even if ON or the keyspace reference is missing.
    p = r; // pin = 1
    // The optional alias comes before ON. Without it, the wrapper returns true and ON is expected
    // next.
    r = r && CouchGeneratedParserUtil.report_error_(b, create_primary_index_statement_1(b, l + 1));
    // ON is required here but is consumed as a plain token inside this node, whereas
    // create_index_statement wraps its ON part in an ON_TARGET_CLAUSE.
    r = p && CouchGeneratedParserUtil.report_error_(b, CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_ON)) && r;
    r = p && CouchGeneratedParserUtil.report_error_(b, CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    r = p && CouchGeneratedParserUtil.report_error_(b, create_primary_index_statement_4(b, l + 1)) && r;
    r = p && create_primary_index_statement_5(b, l + 1) && r;
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE PRIMARY INDEX
  private static boolean create_primary_index_statement_0(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_primary_index_statement_0")) return false;
    boolean r;
    // Three keywords with no internal pin. CREATE INDEX fails at PRIMARY, and CREATE FUNCTION or
    // CREATE TABLE fail at the second token, each rolling back to CREATE.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b);
    r = CouchGeneratedParserUtil.consumeTokens(b, 0, CouchbaseTypes.COUCH_CREATE, CouchbaseTypes.COUCH_PRIMARY, CouchbaseTypes.COUCH_INDEX);
    CouchGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // primary_index_alias?
  private static boolean create_primary_index_statement_1(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_primary_index_statement_1")) return false;
    primary_index_alias(b, l + 1);
    return true;
  }

  // using_index_clause?
  private static boolean create_primary_index_statement_4(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_primary_index_statement_4")) return false;
    using_index_clause(b, l + 1);
    return true;
  }

  // with_index_clause?
  private static boolean create_primary_index_statement_5(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_primary_index_statement_5")) return false;
    with_index_clause(b, l + 1);
    return true;
  }

  // create_index_statement | create_primary_index_statement | create_function_statement | create_table_statement
  public static boolean create_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_CREATE)) return false;
    boolean r;
    // Collapse modifier as in alter_statement. A failure leaves no CREATE_STATEMENT node, because
    // each alternative has rolled itself back before returning false.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 1, CouchbaseTypes.COUCH_CREATE_STATEMENT, null);
    // Order matters only for inputs with a shared prefix, because each alternative leaves its
    // leading keywords unpinned until they fully match. Example: CREATE BUCKET b fails at INDEX,
    // at PRIMARY and at FUNCTION, each time rolling back to CREATE, and then
    // create_table_statement_0 matches CREATE BUCKET.
    r = create_index_statement(b, l + 1);
    if (!r) r = create_primary_index_statement(b, l + 1);
    if (!r) r = create_function_statement(b, l + 1);
    if (!r) r = create_table_statement(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // WITH PRIMARY INDEX
  public static boolean create_table_option(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_table_option")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_WITH)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_CREATE_TABLE_OPTION, null);
    // With pin 1, consumeTokens commits as soon as WITH matches and reports a missing PRIMARY or
    // INDEX instead of failing. So a WITH directly after CREATE TABLE is always taken as this
    // option, never left for bucket_options_clause.
    r = CouchGeneratedParserUtil.consumeTokens(b, 1, CouchbaseTypes.COUCH_WITH, CouchbaseTypes.COUCH_PRIMARY, CouchbaseTypes.COUCH_INDEX);
    p = r; // pin = 1
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE (TABLE | BUCKET) create_table_option? reference<<SQL_TABLE_REFERENCE>> (WAIT UNTIL READY)? bucket_options_clause?
  public static boolean create_table_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_table_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_CREATE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_CREATE_TABLE_STATEMENT, null);
    r = create_table_statement_0(b, l + 1);
    // Pinned on CREATE TABLE or CREATE BUCKET. From here the reference is required, and the
    // trailing phrases are optional.
    p = r; // pin = 1
    // The WITH PRIMARY INDEX option comes before the name. A WITH after the name is instead read
    // as bucket options by the last step.
    r = r && CouchGeneratedParserUtil.report_error_(b, create_table_statement_1(b, l + 1));
    r = p && CouchGeneratedParserUtil.report_error_(b, CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    // WAIT UNTIL READY is all or nothing: a partial phrase is not consumed here, so it stays in
    // the input after the statement.
    r = p && CouchGeneratedParserUtil.report_error_(b, create_table_statement_3(b, l + 1)) && r;
    r = p && create_table_statement_4(b, l + 1) && r;
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE (TABLE | BUCKET)
  private static boolean create_table_statement_0(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_table_statement_0")) return false;
    boolean r;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b);
    // parseTokens wraps the match in its own marker and rolls back on failure. For CREATE BUCKET
    // x, the CREATE TABLE attempt consumes CREATE, fails on BUCKET and is undone, so the second
    // attempt starts again from CREATE.
    r = CouchGeneratedParserUtil.parseTokens(b, 0, CouchbaseTypes.COUCH_CREATE, CouchbaseTypes.COUCH_TABLE);
    // If both forms fail, this plain section's exit_section_ rolls back too, leaving nothing
    // consumed for create_statement.
    if (!r) r = CouchGeneratedParserUtil.parseTokens(b, 0, CouchbaseTypes.COUCH_CREATE, CouchbaseTypes.COUCH_BUCKET);
    CouchGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // create_table_option?
  private static boolean create_table_statement_1(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_table_statement_1")) return false;
    // The result is ignored so the option stays optional. A WITH here is always claimed by the pin
    // inside create_table_option.
    create_table_option(b, l + 1);
    return true;
  }

  // (WAIT UNTIL READY)?
  private static boolean create_table_statement_3(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_table_statement_3")) return false;
    // parseTokens with pin 0 rolls back a lone WAIT or WAIT UNTIL, and the result is discarded. An
    // incomplete phrase is therefore left unconsumed rather than reported by this rule.
    CouchGeneratedParserUtil.parseTokens(b, 0, CouchbaseTypes.COUCH_WAIT, CouchbaseTypes.COUCH_UNTIL, CouchbaseTypes.COUCH_READY);
    return true;
  }

  // bucket_options_clause?
  private static boolean create_table_statement_4(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "create_table_statement_4")) return false;
    // The bucket options map is optional and ends the statement. Its own pin on WITH reports a
    // malformed map.
    bucket_options_clause(b, l + 1);
    return true;
  }

  // create_statement | drop_statement | use_statement | alter_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "ddl_statement")) return false;
    boolean r;
    // Collapse modifier 1 as elsewhere. The frame name is what error messages name as expected
    // when no statement family matches at this position.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 1, CouchbaseTypes.COUCH_DDL_STATEMENT, "<ddl statement>");
    // Each family checks its leading keyword with nextTokenIs before opening a marker, so a
    // mismatch returns false at once with nothing consumed. The order of the tries matters only
    // for the pinned cases inside each family.
    r = create_statement(b, l + 1);
    if (!r) r = drop_statement(b, l + 1);
    if (!r) r = use_statement(b, l + 1);
    if (!r) r = alter_statement(b, l + 1);
    if (!r) r = grant_statement(b, l + 1);
    if (!r) r = revoke_statement(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // DROP INDEX reference<<SQL_INDEX_REFERENCE>> if_exists_clause? using_index_clause?
  public static boolean drop_index_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "drop_index_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_DROP)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_DROP_INDEX_STATEMENT, null);
    // Pin 2 commits only after DROP INDEX. For DROP PRIMARY INDEX ON b, DROP matches and INDEX
    // does not, so the pin is never reached, consumeTokens returns false and the section rolls
    // back for drop_primary_index_statement.
    r = CouchGeneratedParserUtil.consumeTokens(b, 2, CouchbaseTypes.COUCH_DROP, CouchbaseTypes.COUCH_INDEX);
    p = r; // pin = 2
    r = r && CouchGeneratedParserUtil.report_error_(b, CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // Unlike in create_index_statement, the IF EXISTS clause comes after the index name here.
    r = p && CouchGeneratedParserUtil.report_error_(b, drop_index_statement_3(b, l + 1)) && r;
    // The USING clause is last and optional. If it is absent, r keeps the value it had after the
    // reference.
    r = p && drop_index_statement_4(b, l + 1) && r;
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // if_exists_clause?
  private static boolean drop_index_statement_3(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "drop_index_statement_3")) return false;
    if_exists_clause(b, l + 1);
    return true;
  }

  // using_index_clause?
  private static boolean drop_index_statement_4(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "drop_index_statement_4")) return false;
    using_index_clause(b, l + 1);
    return true;
  }

  // DROP PRIMARY INDEX ON reference<<SQL_TABLE_REFERENCE>> using_index_clause?
  public static boolean drop_primary_index_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "drop_primary_index_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_DROP)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_DROP_PRIMARY_INDEX_STATEMENT, null);
    // Pin 2 commits after DROP PRIMARY, so a missing INDEX or ON is reported rather than failing.
    // DROP BUCKET b fails at PRIMARY before the pin and rolls back for drop_table_statement.
    r = CouchGeneratedParserUtil.consumeTokens(b, 2, CouchbaseTypes.COUCH_DROP, CouchbaseTypes.COUCH_PRIMARY, CouchbaseTypes.COUCH_INDEX, CouchbaseTypes.COUCH_ON);
    p = r; // pin = 2
    r = r && CouchGeneratedParserUtil.report_error_(b, CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The table reference is not wrapped in report_error_ here; its failure reaches exit_section_
    // through r.
    r = p && drop_primary_index_statement_5(b, l + 1) && r;
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // using_index_clause?
  private static boolean drop_primary_index_statement_5(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "drop_primary_index_statement_5")) return false;
    using_index_clause(b, l + 1);
    return true;
  }

  // drop_index_statement | drop_primary_index_statement | drop_table_statement
  public static boolean drop_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "drop_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_DROP)) return false;
    boolean r;
    // Collapse modifier as in create_statement. The index form is tried first, then the
    // primary-index form, then BUCKET or TABLE.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 1, CouchbaseTypes.COUCH_DROP_STATEMENT, null);
    r = drop_index_statement(b, l + 1);
    if (!r) r = drop_primary_index_statement(b, l + 1);
    if (!r) r = drop_table_statement(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // DROP (BUCKET | TABLE) reference<<SQL_TABLE_REFERENCE>>
  public static boolean drop_table_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "drop_table_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_DROP)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_DROP_TABLE_STATEMENT, null);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_DROP);
    // DROP must be followed by BUCKET or TABLE before anything is pinned. DROP INDEX reaching this
    // rule fails here and rolls back to DROP.
    r = r && drop_table_statement_1(b, l + 1);
    // The pin is set after the second element, matching pin = 2 in the grammar. p is true only
    // when DROP and BUCKET or TABLE both matched.
    p = r; // pin = 2
    // The reference is required. Once pinned, its absence is reported by exit_section_ and the
    // rule still returns true.
    r = r && CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // BUCKET | TABLE
  private static boolean drop_table_statement_1(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "drop_table_statement_1")) return false;
    boolean r;
    // Single-token alternatives need no marker, because consumeToken consumes nothing when it
    // fails.
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_BUCKET);
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_TABLE);
    return r;
  }

  // LANGUAGE JAVASCRIPT AS '{' reference<<SQL_LIBRARY_REFERENCE>> ',' reference<<SQL_FUNCTION_REFERENCE>> '}'
  public static boolean external_function_clause(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "external_function_clause")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_LANGUAGE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_EXTERNAL_FUNCTION_CLAUSE, null);
    // Pinned on LANGUAGE JAVASCRIPT. Every part after it is still attempted in sequence even when
    // an earlier one is missing.
    r = external_function_clause_0(b, l + 1);
    p = r; // pin = 1
    // The negative pin makes consumeTokens report a missing AS or opening brace at once. The whole
    // clause is already pinned by the phrase before it.
    r = r && CouchGeneratedParserUtil.report_error_(b, CouchGeneratedParserUtil.consumeTokens(b, -1, CouchbaseTypes.COUCH_AS, CouchbaseTypes.COUCH_LEFT_BRACE));
    // A library reference, a comma, then a function reference, each reported separately if absent,
    // so one missing piece does not hide errors in the others.
    r = p && CouchGeneratedParserUtil.report_error_(b, CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_LIBRARY_REFERENCE)) && r;
    r = p && CouchGeneratedParserUtil.report_error_(b, CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_COMMA)) && r;
    r = p && CouchGeneratedParserUtil.report_error_(b, CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE)) && r;
    r = p && CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_RIGHT_BRACE) && r;
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // LANGUAGE JAVASCRIPT
  private static boolean external_function_clause_0(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "external_function_clause_0")) return false;
    boolean r;
    // No internal pin. LANGUAGE INLINE fails at INLINE and rolls back to LANGUAGE; this rule then
    // matches LANGUAGE JAVASCRIPT.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b);
    r = CouchGeneratedParserUtil.consumeTokens(b, 0, CouchbaseTypes.COUCH_LANGUAGE, CouchbaseTypes.COUCH_JAVASCRIPT);
    CouchGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // block_statement | inline_block_statement | external_function_clause
  static boolean function_body(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "function_body")) return false;
    // The pre-check admits only LANGUAGE or an opening brace, so any other token fails the body at
    // once.
    if (!CouchGeneratedParserUtil.nextTokenIs(b, "", CouchbaseTypes.COUCH_LANGUAGE, CouchbaseTypes.COUCH_LEFT_BRACE)) return false;
    boolean r;
    // { goes to block_statement. For LANGUAGE, inline_block_statement is tried first and rolls
    // back unless INLINE follows, and then external_function_clause needs JAVASCRIPT. For example,
    // LANGUAGE JAVASCRIPT AS ... fails the block form on its pre-check, fails the inline form at
    // INLINE, and matches the external form.
    r = block_statement(b, l + 1);
    if (!r) r = inline_block_statement(b, l + 1);
    if (!r) r = external_function_clause(b, l + 1);
    return r;
  }

  // identifier
  public static boolean function_parameter_definition(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "function_parameter_definition")) return false;
    boolean r;
    // Each parameter is a bare identifier in its own PARAMETER_DEFINITION node, with no type. The
    // frame name labels it in error messages.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_PARAMETER_DEFINITION, "<function parameter definition>");
    r = CouchGeneratedParserUtil.parseIdentifier(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // p_opt_list<<function_parameter_definition>>
  public static boolean function_parameter_list(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "function_parameter_list")) return false;
    // An opening parenthesis must come next, so CREATE FUNCTION f followed directly by a body
    // fails here and is reported by the pinned caller.
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_LEFT_PAREN)) return false;
    boolean r;
    // Plain marker, typed as PARAMETER_LIST only when p_opt_list succeeds. On failure,
    // exit_section_ rolls it back and no list node is left.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b);
    r = CouchbaseGeneratedParser.p_opt_list(b, l + 1, CouchbaseDdlParsing::function_parameter_definition);
    CouchGeneratedParserUtil.exit_section_(b, m, CouchbaseTypes.COUCH_PARAMETER_LIST, r);
    return r;
  }

  // GRANT roles_list (ON buckets_list)? TO users_list
  public static boolean grant_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "grant_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_GRANT)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_GRANT_STATEMENT, null);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_GRANT);
    // Pinned on GRANT. Trace GRANT r1 ON b1, b2 TO u1: roles_list takes r1, the optional part
    // takes ON and two table references, and grant_statement_3 takes TO u1.
    p = r; // pin = 1
    r = r && CouchGeneratedParserUtil.report_error_(b, roles_list(b, l + 1));
    // The ON part is optional. Its wrapper returns true, so only the TO part can still fail the
    // chain.
    r = p && CouchGeneratedParserUtil.report_error_(b, grant_statement_2(b, l + 1)) && r;
    // The TO part is required. Without it, r is false but the pinned statement returns true with
    // an error.
    r = p && grant_statement_3(b, l + 1) && r;
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (ON buckets_list)?
  private static boolean grant_statement_2(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_2")) return false;
    // The result is discarded so a missing ON is accepted.
    grant_statement_2_0(b, l + 1);
    return true;
  }

  // ON buckets_list
  private static boolean grant_statement_2_0(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_2_0")) return false;
    boolean r, p;
    // Anonymous section with no element type. It pins on ON, so ON without a bucket list is
    // reported, yet this rule creates no node of its own.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_ON);
    p = r; // pin = 1
    r = r && buckets_list(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // TO users_list
  private static boolean grant_statement_3(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "grant_statement_3")) return false;
    boolean r, p;
    // Same anonymous pinned shape: TO without a user list is reported, and a missing TO makes this
    // rule return false with nothing consumed.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_TO);
    p = r; // pin = 1
    r = r && users_list(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // IF EXISTS
  public static boolean if_exists_clause(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "if_exists_clause")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_IF)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_IF_EXISTS_CLAUSE, null);
    // With pin 1, consumeTokens commits as soon as IF matches. IF followed by anything but EXISTS
    // is still claimed here, with an error, as an IF_EXISTS_CLAUSE.
    r = CouchGeneratedParserUtil.consumeTokens(b, 1, CouchbaseTypes.COUCH_IF, CouchbaseTypes.COUCH_EXISTS);
    p = r; // pin = 1
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // IF NOT EXISTS
  static boolean if_not_exists(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "if_not_exists")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_IF)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0);
    // Pin 2 commits only after IF NOT. For IF EXISTS, NOT fails before the pin, consumeTokens
    // returns false, and the anonymous section rolls back, so the optional wrapper leaves IF in
    // the input.
    r = CouchGeneratedParserUtil.consumeTokens(b, 2, CouchbaseTypes.COUCH_IF, CouchbaseTypes.COUCH_NOT, CouchbaseTypes.COUCH_EXISTS);
    p = r; // pin = 2
    // This rule creates no node. On success, its tokens go directly into the enclosing
    // CREATE_INDEX_STATEMENT.
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // p_list<<index_key_item>>
  public static boolean index_column_list_as_ref_list(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "index_column_list_as_ref_list")) return false;
    // An opening parenthesis must come next. For ON t with no ( after the table, this rule fails
    // and the pinned caller reports it.
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_LEFT_PAREN)) return false;
    boolean r;
    // Plain marker, typed as REFERENCE_LIST only when p_list succeeds; otherwise it is rolled
    // back.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b);
    r = CouchbaseGeneratedParser.p_list(b, l + 1, CouchbaseDdlParsing::index_key_item);
    CouchGeneratedParserUtil.exit_section_(b, m, CouchbaseTypes.COUCH_REFERENCE_LIST, r);
    return r;
  }

  // value_expression | unary_array_expr
  static boolean index_expr(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "index_expr")) return false;
    boolean r;
    // A general value expression is tried first. unary_array_expr is attempted only when
    // value_expression does not match.
    r = CouchbaseExpressionParsing.value_expression(b, l + 1);
    if (!r) r = CouchbaseExpressionParsing.unary_array_expr(b, l + 1);
    return r;
  }

  // index_expr index_order?
  static boolean index_key_item(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "index_key_item")) return false;
    boolean r;
    // This rule creates no node. The key expression and any ASC or DESC token go straight into the
    // enclosing list, and the marker rolls back only when index_expr fails.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b);
    r = index_expr(b, l + 1);
    // The order suffix is optional, so once the expression matches this step cannot change the
    // result.
    r = r && index_key_item_1(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // index_order?
  private static boolean index_key_item_1(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "index_key_item_1")) return false;
    index_order(b, l + 1);
    return true;
  }

  // ASC | DESC
  static boolean index_order(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "index_order")) return false;
    // The pre-check limits the rule to ASC or DESC. Anything else returns false without consuming,
    // which index_key_item_1 ignores.
    if (!CouchGeneratedParserUtil.nextTokenIs(b, "", CouchbaseTypes.COUCH_ASC, CouchbaseTypes.COUCH_DESC)) return false;
    boolean r;
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_ASC);
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_DESC);
    return r;
  }

  // PARTITION BY HASH partition_keys_list
  public static boolean index_partition_clause(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "index_partition_clause")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_PARTITION)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_INDEX_PARTITION_CLAUSE, null);
    // With pin 1 in consumeTokens, PARTITION alone commits the clause, and a missing BY or HASH is
    // reported. The keys then follow as a comma list, so PARTITION BY HASH a, b yields two keys.
    r = CouchGeneratedParserUtil.consumeTokens(b, 1, CouchbaseTypes.COUCH_PARTITION, CouchbaseTypes.COUCH_BY, CouchbaseTypes.COUCH_HASH);
    p = r; // pin = 1
    r = r && partition_keys_list(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // LANGUAGE INLINE AS value_expression
  public static boolean inline_block_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "inline_block_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_LANGUAGE)) return false;
    boolean r, p;
    // Builds a BLOCK_STATEMENT node, the same type as the brace form, so an inline body and a
    // brace body have the same node type in the tree.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_BLOCK_STATEMENT, null);
    // Pinned on LANGUAGE INLINE. A missing AS is reported, and the expression after it is still
    // attempted.
    r = inline_block_statement_0(b, l + 1);
    p = r; // pin = 1
    r = r && CouchGeneratedParserUtil.report_error_(b, CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_AS));
    r = p && CouchbaseExpressionParsing.value_expression(b, l + 1) && r;
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // LANGUAGE INLINE
  private static boolean inline_block_statement_0(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "inline_block_statement_0")) return false;
    boolean r;
    // No internal pin. When the word after LANGUAGE is not INLINE, this section rolls back and
    // function_body tries external_function_clause.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b);
    r = CouchGeneratedParserUtil.consumeTokens(b, 0, CouchbaseTypes.COUCH_LANGUAGE, CouchbaseTypes.COUCH_INLINE);
    CouchGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ON table_index_column_list
  public static boolean on_table_column_list_clause(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "on_table_column_list_clause")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_ON)) return false;
    boolean r, p;
    // The ON part becomes an ON_TARGET_CLAUSE node. It pins on ON, so ON followed by no table and
    // key list is still claimed with an error.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_ON_TARGET_CLAUSE, null);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_ON);
    p = r; // pin = 1
    r = r && table_index_column_list(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // comma_list<<value_expression>>
  static boolean partition_keys_list(PsiBuilder b, int l) {
    // Each partition key is a full value expression, separated by commas.
    return CouchbaseGeneratedParser.comma_list(b, l + 1, CouchbaseExpressionParsing::value_expression);
  }

  // alias_guard reference<<SQL_INDEX_REFERENCE>>
  static boolean primary_index_alias(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "primary_index_alias")) return false;
    boolean r;
    // Both alias_guard and the index reference must match. Otherwise, this plain marker rolls back
    // whatever alias_guard consumed, and the optional wrapper continues with ON.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b);
    r = CouchbaseGeneratedParser.alias_guard(b, l + 1);
    r = r && CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    CouchGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // REVOKE roles_list (ON buckets_list)? FROM users_list
  public static boolean revoke_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "revoke_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_REVOKE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_REVOKE_STATEMENT, null);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_REVOKE);
    // Mirrors grant_statement, but ends with FROM and a user list. The same pinning applies: once
    // REVOKE matches, the statement is claimed even when later parts are missing.
    p = r; // pin = 1
    r = r && CouchGeneratedParserUtil.report_error_(b, roles_list(b, l + 1));
    // The ON part is optional, in the same anonymous pinned form as in GRANT.
    r = p && CouchGeneratedParserUtil.report_error_(b, revoke_statement_2(b, l + 1)) && r;
    r = p && revoke_statement_3(b, l + 1) && r;
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (ON buckets_list)?
  private static boolean revoke_statement_2(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "revoke_statement_2")) return false;
    revoke_statement_2_0(b, l + 1);
    return true;
  }

  // ON buckets_list
  private static boolean revoke_statement_2_0(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "revoke_statement_2_0")) return false;
    boolean r, p;
    // Anonymous section pinned on ON. An ON without buckets is reported, and no extra node is
    // created.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_ON);
    p = r; // pin = 1
    r = r && buckets_list(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FROM users_list
  private static boolean revoke_statement_3(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "revoke_statement_3")) return false;
    boolean r, p;
    // FROM is required for REVOKE. Without it, revoke_statement_3 returns false and the pinned
    // statement reports the gap.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_FROM);
    p = r; // pin = 1
    r = r && users_list(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // comma_list<<role_ref_parser_>>
  static boolean roles_list(PsiBuilder b, int l) {
    // Items are parsed by the shared role_ref_parser_, so each role name becomes a
    // SQL_ROLE_REFERENCE.
    return CouchbaseGeneratedParser.comma_list(b, l + 1, role_ref_parser_);
  }

  // reference<<SQL_TABLE_REFERENCE>> index_column_list_as_ref_list
  public static boolean table_index_column_list(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "table_index_column_list")) return false;
    boolean r, p;
    // The table reference and its key list share one TABLE_COLUMN_LIST node. The frame name labels
    // it in error messages.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_TABLE_COLUMN_LIST, "<table index column list>");
    r = CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // Pinned after the table reference. For ON t followed by no parenthesised key list, the error
    // is reported inside this node instead of failing the ON clause.
    p = r; // pin = 1
    r = r && index_column_list_as_ref_list(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // TABLE p_list<<column_definition_in_type>>
  public static boolean table_type_element(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "table_type_element")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_TABLE)) return false;
    boolean r, p;
    // Pinned on TABLE. The column list after it is required and reported if missing, and each
    // column goes back through column_definition_in_type.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_TABLE_TYPE_ELEMENT, null);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_TABLE);
    p = r; // pin = 1
    r = r && CouchbaseGeneratedParser.p_list(b, l + 1, CouchbaseDdlParsing::column_definition_in_type);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // BOOLEAN | NUMBER | STRING | ARRAY | BINARY | DATE | OBJECT | table_type_element
  public static boolean type_element(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "type_element")) return false;
    boolean r;
    // Collapse modifier 1, with <type> as the frame name shown in error messages when no type
    // matches.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 1, CouchbaseTypes.COUCH_TYPE_ELEMENT, "<type>");
    // Each scalar branch checks a single distinct token, so their order does not change the
    // result. The TABLE form is tried last and is the only one that recurses into columns.
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_BOOLEAN);
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_NUMBER);
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_STRING);
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_ARRAY);
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_BINARY);
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_DATE);
    if (!r) r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_OBJECT);
    if (!r) r = table_type_element(b, l + 1);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // USE reference<<SQL_SCHEMA_REFERENCE>>
  public static boolean use_statement(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "use_statement")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_USE)) return false;
    boolean r, p;
    // USE takes a SQL_SCHEMA_REFERENCE, unlike the table and index references used by the other
    // statements here.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_USE_STATEMENT, null);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_USE);
    // Pinned on USE, so USE with no following name is still a USE_STATEMENT, with an error.
    p = r; // pin = 1
    r = r && CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // comma_list<<user_ref_parser_>>
  static boolean users_list(PsiBuilder b, int l) {
    // Items are parsed by the shared user_ref_parser_, so each grantee or revoked user becomes a
    // SQL_USER_REFERENCE.
    return CouchbaseGeneratedParser.comma_list(b, l + 1, user_ref_parser_);
  }

  // USING GSI
  public static boolean using_index_clause(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "using_index_clause")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_USING)) return false;
    boolean r, p;
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_USING_INDEX_CLAUSE, null);
    // With pin 1 in consumeTokens, USING alone commits the clause, and a missing GSI is reported
    // rather than rolled back.
    r = CouchGeneratedParserUtil.consumeTokens(b, 1, CouchbaseTypes.COUCH_USING, CouchbaseTypes.COUCH_GSI);
    p = r; // pin = 1
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // WITH map_literal<<with_alter_index_clause_1_0>>
  public static boolean with_alter_index_clause(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "with_alter_index_clause")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_WITH)) return false;
    boolean r, p;
    // The ALTER INDEX form of the WITH map. Each entry may be an action entry or an option entry,
    // chosen by with_alter_index_clause_1_0.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_WITH_ALTER_INDEX_CLAUSE, null);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_WITH);
    // Pinned on WITH, so a malformed map after it is reported within this WITH_ALTER_INDEX_CLAUSE
    // node.
    p = r; // pin = 1
    r = r && CouchbaseExpressionParsing.map_literal(b, l + 1, CouchbaseDdlParsing::with_alter_index_clause_1_0);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // action_option_item | alter_index_options_item
  private static boolean with_alter_index_clause_1_0(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "with_alter_index_clause_1_0")) return false;
    boolean r;
    // The action entry is tried before the option entries, so the action key is checked first for
    // every entry in the map.
    r = action_option_item(b, l + 1);
    if (!r) r = alter_index_options_item(b, l + 1);
    return r;
  }

  // WITH map_literal<<create_index_options_item>>
  public static boolean with_index_clause(PsiBuilder b, int l) {
    if (!CouchGeneratedParserUtil.recursion_guard_(b, l, "with_index_clause")) return false;
    if (!CouchGeneratedParserUtil.nextTokenIs(b, CouchbaseTypes.COUCH_WITH)) return false;
    boolean r, p;
    // The CREATE form of the WITH map. Each entry must use one of the keys in create_index_option.
    PsiBuilder.Marker m = CouchGeneratedParserUtil.enter_section_(b, l, 0, CouchbaseTypes.COUCH_WITH_INDEX_CLAUSE, null);
    r = CouchGeneratedParserUtil.consumeToken(b, CouchbaseTypes.COUCH_WITH);
    // Pinned on WITH. Because this clause is last in both CREATE index statements, a bad map is
    // reported here rather than left in the input.
    p = r; // pin = 1
    r = r && CouchbaseExpressionParsing.map_literal(b, l + 1, CouchbaseDdlParsing::create_index_options_item);
    CouchGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Shared Parser instances handed to comma_list. Each lambda parses one reference of its kind one
   * level deeper than the list that calls it.
   */
  final static GeneratedParserUtilBase.Parser role_ref_parser_ = (b, l) -> CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
  /**
   * Used by buckets_list, so the bucket names in GRANT and REVOKE are typed as table references.
   */
  final static GeneratedParserUtilBase.Parser table_ref_parser_ = (b, l) -> CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
  /**
   * Used by users_list for the user names after TO in GRANT and after FROM in REVOKE.
   */
  final static GeneratedParserUtilBase.Parser user_ref_parser_ = (b, l) -> CouchGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
}
