package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;

public class OraDmlParsing {
  /**
   * Kept in one static field so both list forms in into_clause_returning_1 share a single Parser.
   * It adds 1 to the level like a direct nested call does.
   */
  final static GeneratedParserUtilBase.Parser lvalue_expression_parser_ = (b, l) -> OraGeneratedParserUtil.parseLValueExpression(b, l + 1);

  /*
  insert_statement
   ::= ORA_INSERT single_or_multi_insert_dml_instruction
   */
  public static boolean insert_statement(PsiBuilder b, int l) {
    // l is the nesting level. Every nested call passes l + 1 so recursion_guard_ can stop overly
    // deep input.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_statement")) return false;
    // Rejects early on the wrong first token, before any marker is created.
    if (!OraGeneratedParserUtil.nextTokenIs(b, "<insert_statement>", OraTypes.ORA_INSERT)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_INSERT_STATEMENT, "<insert_statement>");
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INSERT);
    // INSERT is the pin, so everything after it is committed even on failure.
    boolean p = r;
    r = r && single_or_multi_insert_dml_instruction(b, l + 1);
    // Passing p lets exit_section_ keep a pinned but incomplete node instead of rolling it back.
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    // p is true once INSERT is consumed. Returning r || p keeps the statement node even when the
    // rest fails, so callers do not try other alternatives and the error stays inside this node.
    return r || p;
  }

  // intersect_op
  //   ::= ORA_INTERSECT;
  static boolean intersect_op(PsiBuilder b, int l) {
    return OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INTERSECT);
  }

  // into_clause_returning
  //  ::= ORA_INTO ( p_list | comma_list ) of lvalue expressions
  static boolean into_clause_returning(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "into_clause_returning")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_INTO)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INTO);
    r = r && into_clause_returning_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // p_list | comma_list of lvalue expressions
  private static boolean into_clause_returning_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "into_clause_returning_1")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    // comma_list is tried only when p_list does not match.
    boolean r = OraGeneratedParser.p_list(b, l + 1, lvalue_expression_parser_);
    if (!r) r = OraGeneratedParser.comma_list(b, l + 1, lvalue_expression_parser_);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
  join_condition_clause
   ::= ORA_ON value_expression
   */
  public static boolean join_condition_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "join_condition_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_ON)) return false;
    // ON is the pin. A missing or bad condition after it is reported inside the join condition
    // node.
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_JOIN_CONDITION_CLAUSE, null);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ON);
    boolean p = r;
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /*
   join_op
   ::= join_op2 | ( ORA_FULL | ORA_LEFT | ORA_RIGHT ) ORA_JOIN | ORA_JOIN
   */
  static boolean join_op(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "join_op")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r;
    // join_op2 must come first. The two-token forms below pin after their first token, so on "FULL
    // OUTER JOIN" they would commit on FULL and report a missing JOIN instead of failing.
    r = join_op2(b, l + 1);
    if (!r) r = OraGeneratedParserUtil.parseTokens(b, 1, OraTypes.ORA_FULL, OraTypes.ORA_JOIN);
    if (!r) r = OraGeneratedParserUtil.parseTokens(b, 1, OraTypes.ORA_LEFT, OraTypes.ORA_JOIN);
    if (!r) r = OraGeneratedParserUtil.parseTokens(b, 1, OraTypes.ORA_RIGHT, OraTypes.ORA_JOIN);
    // A bare JOIN is tried last, after every form that starts with a qualifier.
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_JOIN);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
   join_op2
   ::= ( ORA_FULL | ORA_LEFT | ORA_RIGHT ) ORA_OUTER ORA_JOIN
   */
  static boolean join_op2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "join_op2")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r;
    // A pin of 2 commits only once the first two tokens match. "FULL JOIN" therefore fails here
    // without error and is rolled back, so join_op can still match it as a two-token form.
    r = OraGeneratedParserUtil.parseTokens(b, 2, OraTypes.ORA_FULL, OraTypes.ORA_OUTER, OraTypes.ORA_JOIN);
    if (!r) r = OraGeneratedParserUtil.parseTokens(b, 2, OraTypes.ORA_LEFT, OraTypes.ORA_OUTER, OraTypes.ORA_JOIN);
    if (!r) r = OraGeneratedParserUtil.parseTokens(b, 2, OraTypes.ORA_RIGHT, OraTypes.ORA_OUTER, OraTypes.ORA_JOIN);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
  json_basic_path_expr
   ::= value_expression
   */
  static boolean json_basic_path_expr(PsiBuilder b, int l) {
    return OraExpressionParsing.value_expression(b, l + 1);
  }

  /*
  json_column_definition
   ::= ORA_NESTED ORA_PATH json_basic_path_expr json_columns_clause
    | identifier ( json_query_return_type ORA_FORMAT ORA_JSON json_query_wrapper_clause? ORA_PATH json_basic_path_expr json_query_on_error_clause?
                 | json_value_return_type ORA_EXISTS? ORA_PATH json_basic_path_expr json_exists_on_error_clause?
                 | ORA_FOR ORA_ORDINALITY )
   */
  public static boolean json_column_definition(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_COLUMN_DEFINITION_IN_TYPE, "<json column definition>");
    boolean r;
    r = json_column_definition_0(b, l + 1);
    // The nested form is tried first because the identifier form pins on its identifier and would
    // commit as soon as one is read.
    if (!r) r = json_column_definition_1(b, l + 1);
    // Nothing is pinned at this level, so a definition matching neither form is rolled back.
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ORA_NESTED ORA_PATH json_basic_path_expr json_columns_clause
  private static boolean json_column_definition_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition_0")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_);
    boolean r;
    boolean p;
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_NESTED, OraTypes.ORA_PATH);
    p = r;
    // Pinned after NESTED PATH. A bad path expression is reported here and parsing continues with
    // the columns clause.
    r = r && OraGeneratedParserUtil.report_error_(b, json_basic_path_expr(b, l + 1));
    // The columns clause is called before "&& r" so it is still parsed after a bad path
    // expression; with r first, a failed path would skip the COLUMNS list and leave it unparsed.
    r = p && json_columns_clause(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // identifier followed by the column kind
  private static boolean json_column_definition_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition_1")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_);
    boolean r;
    boolean p;
    r = OraGeneratedParserUtil.parseIdentifier(b, l + 1);
    // Pinned on the identifier: once it is read, a missing or malformed column kind is reported
    // inside this definition.
    p = r;
    r = r && json_column_definition_1_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // json_column_definition_1_1_0
  //  | json_column_definition_1_1_1
  //  | ORA_FOR ORA_ORDINALITY
  private static boolean json_column_definition_1_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition_1_1")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r;
    // The forms are tried in this order. Each one that fails before its pin is rolled back, so the
    // next form starts at the same token.
    r = json_column_definition_1_1_0(b, l + 1);
    if (!r) r = json_column_definition_1_1_1(b, l + 1);
    if (!r) r = OraGeneratedParserUtil.parseTokens(b, 1, OraTypes.ORA_FOR, OraTypes.ORA_ORDINALITY);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // json_query_return_type ORA_FORMAT ORA_JSON json_query_wrapper_clause? ORA_PATH json_basic_path_expr json_query_on_error_clause?
  private static boolean json_column_definition_1_1_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition_1_1_0")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_);
    boolean r;
    boolean p;
    r = json_query_return_type(b, l + 1);
    // consumeTokens with pin 1 commits on FORMAT. A return type not followed by FORMAT fails
    // unpinned, so the value form below gets a try.
    r = r && OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_FORMAT, OraTypes.ORA_JSON);
    // The pin covers the return type plus FORMAT JSON. From here on, each later part is parsed
    // even if an earlier one failed.
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, json_column_definition_1_1_0_3(b, l + 1));
    // Each "p && ... && r" step parses its part while pinned, even after an earlier failure, and
    // keeps r false once any part has failed.
    r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_PATH)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, json_basic_path_expr(b, l + 1)) && r;
    r = p && json_column_definition_1_1_0_6(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  //json_query_wrapper_clause?
  private static boolean json_column_definition_1_1_0_3(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition_1_1_0_3")) return false;
    // Optional part: the result is ignored and true is always returned.
    json_query_wrapper_clause(b, l + 1);
    return true;
  }

  //json_query_on_error_clause?
  private static boolean json_column_definition_1_1_0_6(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition_1_1_0_6")) return false;
    json_query_on_error_clause(b, l + 1);
    return true;
  }

  // json_value_return_type ORA_EXISTS? ORA_PATH json_basic_path_expr json_exists_on_error_clause?
  private static boolean json_column_definition_1_1_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition_1_1_1")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_);
    boolean r;
    boolean p;
    r = json_value_return_type(b, l + 1);
    // Pinned on the value return type alone.
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, json_column_definition_1_1_1_1(b, l + 1));
    r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_PATH)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, json_basic_path_expr(b, l + 1)) && r;
    r = p && json_column_definition_1_1_1_4(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  //ORA_EXISTS?
  private static boolean json_column_definition_1_1_1_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition_1_1_1_1")) return false;
    // ORA_EXISTS is optional, so this step never fails.
    OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_EXISTS);
    return true;
  }

  //json_exists_on_error_clause?
  private static boolean json_column_definition_1_1_1_4(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition_1_1_1_4")) return false;
    json_exists_on_error_clause(b, l + 1);
    return true;
  }

  /*
  json_columns_clause
    ::= ORA_COLUMNS p_list(json_column_definition)
   */
  public static boolean json_columns_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_columns_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_COLUMNS)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_JSON_COLUMNS_CLAUSE, null);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COLUMNS);
    boolean p = r;
    // The definitions are parsed through json_column_definition, so each one becomes its own
    // column definition node.
    r = r && OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::json_column_definition);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /*
  json_exists_on_error_clause
  ::= ( ORA_ERROR | ORA_TRUE | ORA_FALSE ) ORA_ON ORA_ERROR
   */
  public static boolean json_exists_on_error_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_exists_on_error_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_JSON_EXISTS_ON_ERROR_CLAUSE, "<json exists on error clause>");
    // There is no first-token check here. The leading ERROR, TRUE or FALSE both starts and pins
    // the clause.
    boolean r = json_exists_on_error_clause_0(b, l + 1);
    boolean p = r;
    // A pin of -1 never commits. ON ERROR counts only when both tokens match, and a missing one is
    // reported after the pinned first word.
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeTokens(b, -1, OraTypes.ORA_ON, OraTypes.ORA_ERROR));
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ORA_ERROR
  //  | ORA_TRUE
  //  | ORA_FALSE
  private static boolean json_exists_on_error_clause_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_exists_on_error_clause_0")) return false;
    boolean r;
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ERROR);
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_TRUE);
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FALSE);
    return r;
  }

  /*
  json_passing_clause
    ::= ORA_PASSING comma_list(value_expression ORA_AS identifier)
   */
  public static boolean json_passing_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_passing_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_PASSING)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_JSON_PASSING_CLAUSE, null);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_PASSING);
    boolean p = r;
    // Each item needs an expression, AS and an identifier. No item is pinned, so a partial item is
    // rolled back as a whole.
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::json_passing_clause_1_0);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // value_expression ORA_AS identifier
  private static boolean json_passing_clause_1_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_passing_clause_1_0")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r;
    r = OraExpressionParsing.value_expression(b, l + 1);
    // An expression without AS fails the item instead of being accepted on its own.
    r = r && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_AS);
    r = r && OraGeneratedParserUtil.parseIdentifier(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /*
  json_query_on_error_clause
   ::= ( ORA_ERROR
    | ORA_NULL
    | ORA_EMPTY ( ORA_ARRAY | ORA_OBJECT )? ) ORA_ON ORA_ERROR
   */
  public static boolean json_query_on_error_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_on_error_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_JSON_QUERY_ON_ERROR_CLAUSE, "<json query on error clause>");
    boolean r = json_query_on_error_clause_0(b, l + 1);
    boolean p = r;
    // Same tail as the exists clause: the first word pins, and ON ERROR must follow.
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeTokens(b, -1, OraTypes.ORA_ON, OraTypes.ORA_ERROR));
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ORA_ERROR
  //  | ORA_NULL
  //  | ORA_EMPTY ( ORA_ARRAY | ORA_OBJECT )?
  private static boolean json_query_on_error_clause_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_on_error_clause_0")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r;
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ERROR);
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NULL);
    // EMPTY is tried after ERROR and NULL. Its optional ARRAY or OBJECT never makes it fail.
    if (!r) r = json_query_on_error_clause_0_2(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ORA_EMPTY ( ORA_ARRAY | ORA_OBJECT )?
  private static boolean json_query_on_error_clause_0_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_on_error_clause_0_2")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r;
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_EMPTY);
    r = r && json_query_on_error_clause_0_2_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  //( ORA_ARRAY | ORA_OBJECT )?
  private static boolean json_query_on_error_clause_0_2_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_on_error_clause_0_2_1")) return false;
    // Optional part: true is returned whether ARRAY, OBJECT or neither follows.
    json_query_on_error_clause_0_2_1_0(b, l + 1);
    return true;
  }

  // ( ORA_ARRAY | ORA_OBJECT )
  private static boolean json_query_on_error_clause_0_2_1_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_on_error_clause_0_2_1_0")) return false;
    boolean r;
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ARRAY);
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_OBJECT);
    return r;
  }

  /*
 json_query_return_type
   ::= varchar_type, wrapped as a builtin type element
  */
  public static boolean json_query_return_type(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_return_type")) return false;
    // Only a VARCHAR2 start is accepted here, whatever else varchar_type might parse.
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_VARCHAR2)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraDdlParsing.varchar_type(b, l + 1);
    // On success the parsed varchar type is wrapped in a builtin type element node.
    OraGeneratedParserUtil.exit_section_(b, m, OraTypes.ORA_BUILTIN_TYPE_ELEMENT, r);
    return r;
  }

    /*
    json_query_wrapper_clause
    ::= (ORA_WITHOUT | ORA_WITH (ORA_CONDITIONAL | ORA_UNCONDITIONAL)?) ORA_ARRAY? ORA_WRAPPER
     */

  public static boolean json_query_wrapper_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_wrapper_clause")) return false;
    // Either WITH or WITHOUT may start the clause. The string names the clause in expected-token
    // messages.
    if (!OraGeneratedParserUtil.nextTokenIs(b, "<json query wrapper clause>", new IElementType[]{OraTypes.ORA_WITH, OraTypes.ORA_WITHOUT})) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_JSON_QUERY_WRAPPER_CLAUSE, "<json query wrapper clause>");
    boolean r = json_query_wrapper_clause_0(b, l + 1);
    boolean p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, json_query_wrapper_clause_1(b, l + 1));
    // WRAPPER is parsed while pinned even if ARRAY failed. json_query_wrapper_clause_1 always
    // returns true, so only a missing WRAPPER makes r false.
    r = p && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_WRAPPER) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ORA_WITHOUT | ORA_WITH (ORA_CONDITIONAL | ORA_UNCONDITIONAL)?
  private static boolean json_query_wrapper_clause_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_wrapper_clause_0")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r;
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_WITHOUT);
    // The WITH form is tried only when WITHOUT is absent. Its qualifier is optional, so a bare
    // WITH matches.
    if (!r) r = json_query_wrapper_clause_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  //ORA_WITH (ORA_CONDITIONAL | ORA_UNCONDITIONAL)?
  private static boolean json_query_wrapper_clause_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_wrapper_clause_0_1")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r;
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_WITH);
    r = r && json_query_wrapper_clause_0_1_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  //(ORA_CONDITIONAL | ORA_UNCONDITIONAL)?
  private static boolean json_query_wrapper_clause_0_1_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_wrapper_clause_0_1_1")) return false;
    json_query_wrapper_clause_0_1_1_0(b, l + 1);
    return true;
  }

  // ORA_CONDITIONAL | ORA_UNCONDITIONAL
  private static boolean json_query_wrapper_clause_0_1_1_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_wrapper_clause_0_1_1_0")) return false;
    boolean r;
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_CONDITIONAL);
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_UNCONDITIONAL);
    return r;
  }

  // ORA_ARRAY?
  private static boolean json_query_wrapper_clause_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_wrapper_clause_1")) return false;
    OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ARRAY);
    return true;
  }

}
