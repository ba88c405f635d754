/*
 * Recursive-descent rules for the Cassandra dialect's literals and expressions, built on
 * Grammar-Kit's GeneratedParserUtilBase: each function takes the PsiBuilder and a nesting depth l,
 * returns whether its rule matched, and uses enter_section_/exit_section_ markers to build, roll
 * back or pin PSI nodes. Literal rules (numbers, booleans, NULL/NaN/Infinity, UUIDs, durations,
 * arrays, sets and maps) feed literal_expr, which is one of the primaries root_expr tries.
 * root_expr reads one primary, then root_expr_0 loops over binary operators and uses the priority
 * g to decide which operators may extend the left operand, so precedence and left associativity
 * come from that one loop. value_expression adds a fast path for a lone literal, and the row, set
 * and map list rules use pins and recovery predicates so malformed lists still produce nodes.
 */
package com.intellij.sql.dialects.cassandra;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;

import static com.intellij.sql.dialects.cassandra.CassGeneratedParserUtil.*;
import static com.intellij.sql.dialects.cassandra.CassTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TYPE_ATTR_SHORT_REFERENCE;

/**
 * Only static members; all parse state lives in the PsiBuilder passed to each call.
 */
public class CassExpressionParsing {


  // array_literal ::= ('[' (literal_expr (',' literal_expr)*)? ']')
  public static boolean array_literal(PsiBuilder b, int l) {
    // recursion_guard_ returns false once depth l passes the builder's nesting limit, so deeply
    // nested input fails the rule instead of overflowing the stack; every rule here starts with
    // it.
    if (!recursion_guard_(b, l, "array_literal")) return false;
    // Cheap precheck: fails before any marker is created unless the next token is '[', and records
    // "<literal>" as the expected item for error messages.
    if (!nextTokenIs(b, "<literal>", CASS_LEFT_BRACKET)) return false;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, CASS_ARRAY_LITERAL, "<literal>");
    boolean r;
    // brackets_opt_list gets literal_expr as its item parser, so per the rule above the items can
    // only be literals and an empty pair of brackets is accepted.
    r = CassGeneratedParser.brackets_opt_list(b, l + 1, CassExpressionParsing::literal_expr);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // boolean_literal ::= (TRUE | FALSE)
  public static boolean boolean_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "boolean_literal")) return false;
    if (!nextTokenIs(b, "<literal>", CASS_FALSE, CASS_TRUE)) return false;
    boolean r;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, CASS_BOOLEAN_LITERAL, "<literal>");
    // TRUE is tried first; a failed consumeToken leaves the position unchanged, so FALSE is
    // checked at the same token.
    r = consumeToken(b, CASS_TRUE);
    if (!r) r = consumeToken(b, CASS_FALSE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // collection_literal ::= (set_or_map_literal | array_literal)
  static boolean collection_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_literal")) return false;
    if (!nextTokenIs(b, "<literal>", CASS_LEFT_BRACE, CASS_LEFT_BRACKET)) return false;
    boolean r;
    // A null element type means this section builds no node of its own; the set, map or array node
    // it matched stands directly in the tree.
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, null, "<literal>");
    // Order is not significant here because set_or_map_literal only starts at '{' and
    // array_literal only at '['.
    r = set_or_map_literal(b, l + 1);
    if (!r) r = array_literal(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // !(',' | '}' | ';')
  static boolean comma_brace_semicolon_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_brace_semicolon_recover")) return false;
    boolean r;
    // _NOT_ makes this a negative lookahead: inner tokens are rolled back, and the result is true
    // while the next token is none of ',', '}' or ';'. It is the recovery predicate of
    // set_or_map_item, so recovery stops at one of those delimiters.
    Marker m = enter_section_(b, l, _NOT_);
    r = !comma_brace_semicolon_recover_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ','
  //     | '}'
  //     | ';'
  private static boolean comma_brace_semicolon_recover_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_brace_semicolon_recover_0")) return false;
    boolean r;
    // consumeTokenFast records no expected-token variant, which fits a lookahead whose failure is
    // not an error.
    r = consumeTokenFast(b, CASS_COMMA);
    if (!r) r = consumeTokenFast(b, CASS_RIGHT_BRACE);
    if (!r) r = consumeTokenFast(b, CASS_SEMICOLON);
    return r;
  }

  // comparison_op ::= (OP_EQ | OP_GE | OP_GT | OP_LE | OP_LT | OP_NEQ2)
  static boolean comparison_op(PsiBuilder b, int l) {
    // No marker and no node: the first matching operator token is consumed, and root_expr_0 builds
    // the surrounding binary expression.
    if (!recursion_guard_(b, l, "comparison_op")) return false;
    boolean r;
    r = consumeToken(b, CASS_OP_EQ);
    if (!r) r = consumeToken(b, CASS_OP_GE);
    if (!r) r = consumeToken(b, CASS_OP_GT);
    if (!r) r = consumeToken(b, CASS_OP_LE);
    if (!r) r = consumeToken(b, CASS_OP_LT);
    if (!r) r = consumeToken(b, CASS_OP_NEQ2);
    return r;
  }

  // database_function ::= <database function> argument_list_tail
  public static boolean database_function(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "database_function")) return false;
    boolean r;
    // Both parts are required and nothing is pinned, so a name without an argument list rolls back
    // fully and ref_or_function_expr falls through to its plain-reference alternative.
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, CASS_FUNCTION_CALL, "<database function>");
    // The function name becomes an SQL_REFERENCE node inside the CASS_FUNCTION_CALL node.
    r = parseReference(b, l + 1, SQL_REFERENCE);
    r = r && parseArgumentListTail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // duration_literal ::= <duration literal>
  static boolean duration_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "duration_literal")) return false;
    boolean r;
    // parseDurationLiteral does the matching; this wrapper only adds the depth guard and the
    // "<literal>" label and builds no node of its own.
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, null, "<literal>");
    r = parseDurationLiteral(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // element_path ::= <<collapseXPath>> <<injectXPath>> ('.' <<collapseXPath>> <<injectXPath>>)* ('@' <identifier>)?
  public static boolean element_path(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "element_path")) return false;
    boolean r;
    // The whole path becomes one CASS_SPECIAL_LITERAL node; a failure in the first segment rolls
    // everything back.
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, CASS_SPECIAL_LITERAL, "<element path>");
    // A segment is collapseXPath followed by injectXPath; it fails if either does.
    r = collapseXPath(b, l + 1);
    r = r && injectXPath(b, l + 1);
    r = r && element_path_2(b, l + 1);
    r = r && element_path_3(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ('.' <<collapseXPath>> <<injectXPath>>)*
  private static boolean element_path_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "element_path_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!element_path_2_0(b, l + 1)) break;
      // empty_element_parsed_guard_ ends the loop when an iteration succeeded without moving past
      // position c, which would otherwise repeat forever.
      if (!empty_element_parsed_guard_(b, "element_path_2", c)) break;
    }
    // Zero repetitions is a match, so this part never fails the path.
    return true;
  }

  // '.' <<collapseXPath>> <<injectXPath>>
  private static boolean element_path_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "element_path_2_0")) return false;
    boolean r;
    // Plain section: if the parts after '.' fail, the dot is rolled back too, so a trailing '.'
    // ends the repetition and is left for the caller.
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeToken(b, CASS_DOT);
    r = r && collapseXPath(b, l + 1);
    r = r && injectXPath(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ('@' <identifier>)?
  private static boolean element_path_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "element_path_3")) return false;
    // Result ignored: a missing '@' suffix is fine, and a '@' with no identifier after it is
    // rolled back by its own section.
    element_path_3_0(b, l + 1);
    return true;
  }

  // '@' <identifier>
  private static boolean element_path_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "element_path_3_0")) return false;
    boolean r;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeToken(b, CASS_OP_AT);
    r = r && consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // evaluable_comma_list_expression ::= comma_list value_expression
  public static boolean evaluable_comma_list_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_comma_list_expression")) return false;
    boolean r;
    // The _COLLAPSE_ flag drops this CASS_PARENTHESIZED_EXPRESSION marker when the single element
    // built inside spans the same text, so a one-item list is not wrapped.
    PsiBuilder.Marker m = enter_section_(b, l, _COLLAPSE_, CASS_PARENTHESIZED_EXPRESSION, "<evaluable comma list expression>");
    r = CassGeneratedParser.comma_list(b, l + 1, CassExpressionParsing::value_expression);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // evaluable_expression ::= &'(' query_or_value select_statement_tail_left?
  //     | select_statement
  //     | evaluable_comma_list_expression
  public static boolean evaluable_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression")) return false;
    boolean r;
    // Alternatives are tried in order, each rolled back on failure: a parenthesized query or
    // value, then a bare select_statement, then a comma list of value expressions.
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, null, "<evaluable expression>");
    r = evaluable_expression_0(b, l + 1);
    if (!r) r = CassDmlParsing.select_statement(b, l + 1);
    if (!r) r = evaluable_comma_list_expression(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &'(' query_or_value select_statement_tail_left?
  private static boolean evaluable_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression_0")) return false;
    boolean r;
    PsiBuilder.Marker m = enter_section_(b);
    // &'(' only checks that the next token is '(' without consuming it, so query_or_value still
    // sees the paren.
    r = evaluable_expression_0_0(b, l + 1);
    r = r && query_or_value(b, l + 1);
    // Optional tail that may rewrap the parsed paren node as a select statement.
    r = r && evaluable_expression_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &'('
  private static boolean evaluable_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression_0_0")) return false;
    boolean r;
    // _AND_ marks a positive lookahead: whatever the outcome, the consumed token is rolled back.
    Marker m = enter_section_(b, l, _AND_);
    r = consumeToken(b, CASS_LEFT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // select_statement_tail_left?
  private static boolean evaluable_expression_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "evaluable_expression_0_2")) return false;
    // Result ignored; the tail may or may not match.
    select_statement_tail_left(b, l + 1);
    return true;
  }

  // integer_literal ::= INTEGER_TOKEN
  public static boolean integer_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "integer_literal")) return false;
    // Precheck on INTEGER_TOKEN before any marker is made.
    if (!nextTokenIs(b, "<literal>", CASS_INTEGER_TOKEN)) return false;
    boolean r;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, CASS_NUMERIC_LITERAL, "<literal>");
    r = consumeToken(b, CASS_INTEGER_TOKEN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (special_literal | boolean_literal | numeric_literal)
  static boolean literal_impl(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "literal_impl")) return false;
    boolean r;
    // First match wins: special forms, then TRUE/FALSE, then numbers; literal_expr turns to string
    // literals only after all three fail.
    r = special_literal(b, l + 1);
    if (!r) r = boolean_literal(b, l + 1);
    if (!r) r = numeric_literal(b, l + 1);
    return r;
  }

  // literal_expr | custom_reference_expression
  static boolean literal_or_param(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "literal_or_param")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A literal is tried before parseCustomReferenceExpression, so input that parses as a literal
    // is never read as a custom reference.
    r = literal_expr(b, l + 1);
    if (!r) r = parseCustomReferenceExpression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // map_item ::= (literal_or_param | <short sql reference>) ':' literal_or_param
  public static boolean map_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "map_item")) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, CASS_SET_ASSIGNMENT, "<map item>");
    r = map_item_0(b, l + 1);
    r = r && consumeToken(b, CASS_COLON);
    // Pin after the key and ':' are read: the CASS_SET_ASSIGNMENT node is kept even if the value
    // is missing, e.g. "{'k': }" yields the item with an error; before the colon a failure rolls
    // back so set_item can try the same tokens.
    p = r;
    r = r && literal_or_param(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    // True whenever pinned, even if the value failed, so set_or_map_item does not retry set_item
    // on a half-parsed map entry.
    return r || p;
  }

  // literal_or_param | <short sql reference>
  private static boolean map_item_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "map_item_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = literal_or_param(b, l + 1);
    // Fallback key: a short type-attribute reference, used when the key is neither a literal nor a
    // custom reference.
    if (!r) r = parseReference(b, l + 1, SQL_TYPE_ATTR_SHORT_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // Expression root: non_bool_expr
  static boolean non_bool_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "non_bool_expr")) return false;
    boolean r;
    // No element type: this section only labels failures as "<expression>".
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, null, "<expression>");
    // Priority 1 lets root_expr_0 add only operators above level 1: +, -, *, /, % and '.', but not
    // AND, comparisons, LIKE, IN, IS or CONTAINS; so "a + 1" parses whole while "a = 1" stops
    // after a.
    r = root_expr(b, l + 1, 1);
    if (!r) r = root_expr(b, l + 1, 2);
    if (!r) r = unary_minus_expr(b, l + 1);
    if (!r) r = root_expr(b, l + 1, 5);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // numeric_literal ::= (integer_literal | FLOAT_TOKEN)
  public static boolean numeric_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "numeric_literal")) return false;
    if (!nextTokenIs(b, "<literal>", CASS_FLOAT_TOKEN, CASS_INTEGER_TOKEN)) return false;
    boolean r;
    // integer_literal already builds a CASS_NUMERIC_LITERAL over the same text, so the collapse
    // flag drops this outer marker in that case; a FLOAT_TOKEN is wrapped by this one.
    PsiBuilder.Marker m = enter_section_(b, l, _COLLAPSE_, CASS_NUMERIC_LITERAL, "<literal>");
    r = integer_literal(b, l + 1);
    if (!r) r = consumeToken(b, CASS_FLOAT_TOKEN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // query_or_value ::= <query or value>
  public static boolean query_or_value(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_or_value")) return false;
    boolean r;
    PsiBuilder.Marker m = enter_section_(b, l, _COLLAPSE_, CASS_PARENTHESIZED_EXPRESSION, "<query or value>");
    // parseParenContentQorV does the matching; the collapse flag drops this node when it would
    // only repeat the span of the single element built inside.
    r = parseParenContentQorV(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // row_element ::= value_expression
  static boolean row_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    // row_element_0 always succeeds, so the pin p is set before value_expression runs: the element
    // section is always kept and, on failure, CassGeneratedParser::comma_paren_semicolon_recover
    // decides how far recovery skips.
    r = row_element_0(b, l + 1);
    p = r;
    r = r && value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, CassGeneratedParser::comma_paren_semicolon_recover);
    // Always true because of the pin; parse errors are recorded in the tree instead.
    return r || p;
  }

  /**
   * Empty step that always succeeds; it is the pin point of row_element.
   */
  private static boolean row_element_0(PsiBuilder b, int l) {
    return true;
  }

  // (row_element (row_element_list_separator row_element)*)?
  static boolean row_element_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    // row_element_list_0 pins at once, so this rule returns true even when no element follows;
    // parseListAsTree receives the element and separator parsers.
    r = row_element_list_0(b, l + 1);
    p = r;
    r = r && parseListAsTree(b, l + 1, CassExpressionParsing::row_element, CassExpressionParsing::row_element_list_separator);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Empty step that always succeeds; it is the pin point of row_element_list.
   */
  private static boolean row_element_list_0(PsiBuilder b, int l) {
    return true;
  }

  // ','
  //     | &value_expression_fast ','
  static boolean row_element_list_separator(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_separator")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A real comma is the normal separator.
    r = consumeToken(b, CASS_COMMA);
    // Second form covers a missing comma: for "(1 2)", after 1 the lookahead sees the literal 2,
    // the pin is set, the comma match fails with an error, yet the separator succeeds so 2 is
    // parsed as the next element.
    if (!r) r = row_element_list_separator_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &value_expression_fast ','
  private static boolean row_element_list_separator_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_separator_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = row_element_list_separator_1_0(b, l + 1);
    p = r;
    r = r && consumeToken(b, CASS_COMMA);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &value_expression_fast
  private static boolean row_element_list_separator_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_element_list_separator_1_0")) return false;
    boolean r;
    // _AND_ lookahead: value_expression_fast is tried and then rolled back, leaving the literal in
    // place for the next row_element.
    PsiBuilder.Marker m = enter_section_(b, l, _AND_);
    r = value_expression_fast(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // select_statement_tail_left ::= &<<isQueryParsed>>
  public static boolean select_statement_tail_left(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_tail_left")) return false;
    boolean r, p;
    // _LEFT_ makes this section wrap the node just before it, so the preceding parenthesized node
    // becomes the child of a new CASS_SELECT_STATEMENT.
    PsiBuilder.Marker m = enter_section_(b, l, _LEFT_, CASS_SELECT_STATEMENT, "<select statement tail left>");
    r = select_statement_tail_left_0(b, l + 1);
    // Pinned once the lookahead holds, and the next step always succeeds, so the outcome rests
    // only on isQueryParsed; when that fails the _LEFT_ section is dropped and the earlier node
    // stays as it was.
    p = r;
    r = r && select_statement_tail_left_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &<<isQueryParsed>>
  private static boolean select_statement_tail_left_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_statement_tail_left_0")) return false;
    boolean r;
    // _AND_ section: isQueryParsed is evaluated and anything it consumes is rolled back.
    Marker m = enter_section_(b, l, _AND_);
    r = isQueryParsed(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Always succeeds; the tail consumes no tokens.
   */
  private static boolean select_statement_tail_left_1(PsiBuilder b, int l) {
    return true;
  }

  // literal_or_param | <short sql reference>
  static boolean set_item(PsiBuilder b, int l) {
    // Same alternatives as a map key; set_or_map_item_1 reaches it only after map_item failed
    // before its colon.
    if (!recursion_guard_(b, l, "set_item")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = literal_or_param(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_TYPE_ATTR_SHORT_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (map_item | set_item)
  static boolean set_or_map_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_or_map_item")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    // Pinned at once through set_or_map_item_0, so each item is kept and
    // comma_brace_semicolon_recover limits recovery to the next ',', '}' or ';'.
    r = set_or_map_item_0(b, l + 1);
    p = r;
    r = r && set_or_map_item_1(b, l + 1);
    exit_section_(b, l, m, r, p, CassExpressionParsing::comma_brace_semicolon_recover);
    return r || p;
  }

  /**
   * Empty step that always succeeds; it is the pin point of set_or_map_item.
   */
  private static boolean set_or_map_item_0(PsiBuilder b, int l) {
    return true;
  }

  // map_item | set_item
  private static boolean set_or_map_item_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_or_map_item_1")) return false;
    boolean r;
    // map_item first: it rolls back unless a ':' follows the key, e.g. in "{1, 2}" both 1 and 2
    // fail as map items and then match as set items.
    r = map_item(b, l + 1);
    if (!r) r = set_item(b, l + 1);
    return r;
  }

  // set_or_map_literal ::= '{' (&'}' | (set_or_map_item (',' set_or_map_item)*)) '}'
  public static boolean set_or_map_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_or_map_literal")) return false;
    if (!nextTokenIs(b, "<literal>", CASS_LEFT_BRACE)) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, CASS_SET_OR_MAP_LITERAL, "<literal>");
    r = consumeToken(b, CASS_LEFT_BRACE);
    // Pin on '{': from here the node is kept even if contents or the closing brace are bad.
    p = r;
    // report_error_ records an error when the contents fail but lets parsing go on to the closing
    // brace.
    r = r && report_error_(b, set_or_map_literal_1(b, l + 1));
    // The '}' is required whenever '{' was read; when it is missing the pinned node stays, with an
    // error.
    r = p && consumeToken(b, CASS_RIGHT_BRACE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &'}' | (set_or_map_item (',' set_or_map_item)*)
  private static boolean set_or_map_literal_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_or_map_literal_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // &'}' lets "{}" match with no items before the comma list is tried.
    r = set_or_map_literal_1_0(b, l + 1);
    if (!r) r = CassGeneratedParser.comma_list(b, l + 1, CassExpressionParsing::set_or_map_item);
    exit_section_(b, m, null, r);
    return r;
  }

  // &'}'
  private static boolean set_or_map_literal_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "set_or_map_literal_1_0")) return false;
    boolean r;
    // _AND_ lookahead: the '}' is checked but left for set_or_map_literal to consume.
    PsiBuilder.Marker m = enter_section_(b, l, _AND_);
    r = consumeToken(b, CASS_RIGHT_BRACE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // special_literal ::= (NULL | NAN | INFINITY | uuid_literal | duration_literal | collection_literal)
  public static boolean special_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "special_literal")) return false;
    boolean r;
    // Bare NULL, NaN and Infinity tokens are wrapped in CASS_SPECIAL_LITERAL; the collapse flag
    // drops this marker when an alternative, such as a set, map or array literal, already built a
    // node with the same span.
    PsiBuilder.Marker m = enter_section_(b, l, _COLLAPSE_, CASS_SPECIAL_LITERAL, "<literal>");
    r = consumeToken(b, CASS_NULL);
    if (!r) r = consumeToken(b, CASS_NAN);
    if (!r) r = consumeToken(b, CASS_INFINITY);
    // No token precheck here, since uuid and duration forms are recognised by helper functions
    // rather than by one leading token.
    if (!r) r = uuid_literal(b, l + 1);
    if (!r) r = duration_literal(b, l + 1);
    if (!r) r = collection_literal(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // uuid_literal ::= <uuid literal>
  static boolean uuid_literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "uuid_literal")) return false;
    boolean r;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, null, "<literal>");
    // parseUUIDLiteral does the matching; this wrapper adds the depth guard and the "<literal>"
    // label and builds no node.
    r = parseUUIDLiteral(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // value_expression_fast ',|)|;' | root_expr
  static boolean value_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression")) return false;
    boolean r;
    PsiBuilder.Marker m = enter_section_(b);
    // Fast path first: a lone literal followed by a delimiter is taken without the operator loop;
    // otherwise the section rolls back and root_expr parses at priority -1, which allows every
    // operator including AND.
    r = value_expression_0(b, l + 1);
    if (!r) r = root_expr(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  // value_expression_fast ',|)|;'
  private static boolean value_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = value_expression_fast(b, l + 1);
    // The delimiter check is what keeps "1 + 2," from being cut short after 1: the '+' makes the
    // fast path fail, and root_expr reads the whole sum.
    r = r && commaParenSemicolonFast(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &{!isInCompletion()} literal_expr
  static boolean value_expression_fast(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression_fast")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // While completion is running the fast path fails, so value_expression then always goes
    // through root_expr.
    r = value_expression_fast_0(b, l + 1);
    r = r && literal_expr(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &{!isInCompletion()}
  private static boolean value_expression_fast_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "value_expression_fast_0")) return false;
    boolean r;
    // _NOT_ section: isInCompletion is evaluated and rolled back, and its negation is the result.
    PsiBuilder.Marker m = enter_section_(b, l, _NOT_);
    r = !isInCompletion(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Reads one primary, then root_expr_0 extends it with operators above priority g. Levels in
   * root_expr_0: AND 0; comparisons, LIKE, IN, IS [NOT], CONTAINS [KEY] 1; + and - 2; *, / and %
   * 3; unary minus operand 4; '.' qualification 5. Passing -1 allows all of them.
   */
  public static boolean root_expr(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "root_expr")) return false;
    // Records "<expression>" as the expected item before any attempt, so a failure here reports a
    // missing expression.
    addVariant(b, "<expression>");
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, "<expression>");
    r = unary_minus_expr(b, l + 1);
    if (!r) r = literal_expr(b, l + 1);
    // type_cast_expr comes before parenthesized_values_expr: "(text) x" is a cast, and when the
    // content is not a type followed by ')' and an operand, the cast rolls back and the
    // parenthesized list is tried.
    if (!r) r = type_cast_expr(b, l + 1);
    if (!r) r = parseCustomReferenceExpression(b, l + 1);
    if (!r) r = ref_or_function_expr(b, l + 1);
    if (!r) r = parenthesized_values_expr(b, l + 1);
    // Pin on the primary: once it matched, root_expr returns true even if a later operand fails,
    // with the error left inside the binary node.
    p = r;
    r = r && root_expr_0(b, l + 1, g);
    // Null element type: root_expr adds no node itself; the primary and the binary nodes from
    // root_expr_0 stand directly.
    exit_section_(b, l, m,  null, r, p, null);
    return r || p;
  }

  /**
   * Operator loop of root_expr. Each right operand is parsed at the operator's own level, so an
   * equal-level operator is not taken there and is added by the next pass here, giving left
   * associativity.
   */
  public static boolean root_expr_0(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "root_expr_0")) return false;
    boolean r = true;
    while (true) {
      // Each pass opens a _LEFT_ marker, so a matched operator wraps the node already built to its
      // left together with the right operand.
      PsiBuilder.Marker m = enter_section_(b, l, _LEFT_, null);
      // AND only when g < 0; its right side is parsed at 0, so "a = 1 AND b = 2" keeps both
      // comparisons under AND, and "a AND b AND c" groups as ((a AND b) AND c).
      if (g < 0 && consumeTokenSmart(b, CASS_AND)) {
        r = root_expr(b, l, 0);
        exit_section_(b, l, m, CASS_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 1 && comparison_op(b, l + 1)) {
        r = root_expr(b, l, 1);
        exit_section_(b, l, m, CASS_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 1 && consumeTokenSmart(b, CASS_LIKE)) {
        r = root_expr(b, l, 1);
        exit_section_(b, l, m, CASS_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 1 && consumeTokenSmart(b, CASS_IN)) {
        // IN takes its right operand at priority 5, which is one primary with no trailing operator
        // at all, e.g. the parenthesized list in "x IN (1, 2)".
        r = root_expr(b, l, 5);
        exit_section_(b, l, m, CASS_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 1 && is_expr_0(b, l + 1)) {
        r = root_expr(b, l, 1);
        exit_section_(b, l, m, CASS_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 1 && contains_expr_0(b, l + 1)) {
        r = root_expr(b, l, 1);
        exit_section_(b, l, m, CASS_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 2 && add_sub_expr_0(b, l + 1)) {
        // Equal priority on the right makes "a - b - c" parse as ((a - b) - c): the inner call
        // stops at the second '-', and the next pass here takes it.
        r = root_expr(b, l, 2);
        exit_section_(b, l, m, CASS_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 3 && mul_div_expr_0(b, l + 1)) {
        // Stronger than + and -: in "a + b * c" the call for the '+' operand at priority 2 still
        // accepts '*', giving a + (b * c).
        r = root_expr(b, l, 3);
        exit_section_(b, l, m, CASS_BINARY_EXPRESSION, r, true, null);
      }
      else if (g < 5 && qualified_expr_0(b, l + 1)) {
        // No right operand call: '.' plus its item were already consumed by qualified_expr_0, and
        // the _LEFT_ marker turns the left node and the qualification into a CASS_REFERENCE.
        r = true;
        exit_section_(b, l, m, CASS_REFERENCE, r, true, null);
      }
      else {
        // No operator matched: the empty _LEFT_ marker is discarded and the loop ends.
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    // r is true when no operator matched, otherwise the result of the last right operand; a failed
    // operand's binary node is still kept because its exit is pinned.
    return r;
  }

  // IS NOT?
  private static boolean is_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, CASS_IS);
    r = r && is_expr_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // NOT?
  private static boolean is_expr_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "is_expr_0_1")) return false;
    // Optional NOT: result ignored, so IS alone matches.
    consumeTokenSmart(b, CASS_NOT);
    return true;
  }

  // CONTAINS KEY?
  private static boolean contains_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "contains_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, CASS_CONTAINS);
    r = r && contains_expr_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // KEY?
  private static boolean contains_expr_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "contains_expr_0_1")) return false;
    // Optional KEY: result ignored, so both CONTAINS and CONTAINS KEY match.
    consumeTokenSmart(b, CASS_KEY);
    return true;
  }

  // OP_MINUS
  //     | OP_PLUS
  private static boolean add_sub_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "add_sub_expr_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, CASS_OP_MINUS);
    if (!r) r = consumeTokenSmart(b, CASS_OP_PLUS);
    return r;
  }

  // OP_MUL
  //     | OP_DIV
  //     | OP_MODULO
  private static boolean mul_div_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "mul_div_expr_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, CASS_OP_MUL);
    if (!r) r = consumeTokenSmart(b, CASS_OP_DIV);
    if (!r) r = consumeTokenSmart(b, CASS_OP_MODULO);
    return r;
  }

  // OP_MINUS root_expr
  public static boolean unary_minus_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_minus_expr")) return false;
    // Only starts at '-'; root_expr tries this first among its primaries.
    if (!nextTokenIsSmart(b, CASS_OP_MINUS)) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, null);
    r = consumeTokenSmart(b, CASS_OP_MINUS);
    // Pinned after '-', so a '-' with no operand still yields a CASS_UNARY_EXPRESSION with an
    // error.
    p = r;
    // Operand at priority 4: only '.' may extend it, so "-a.b" is -(a.b) while "-a * b" is ((-a) *
    // b), the '*' being added by the enclosing loop.
    r = p && root_expr(b, l, 4);
    exit_section_(b, l, m, CASS_UNARY_EXPRESSION, r, p, null);
    return r || p;
  }

  // '.' <<parseQualificationItem>>
  private static boolean qualified_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "qualified_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenSmart(b, CASS_DOT);
    // A '.' not followed by an item that parseQualificationItem accepts is rolled back with the
    // dot.
    r = r && parseQualificationItem(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // literal_impl | <<parseStringLiteral>>
  public static boolean literal_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "literal_expr")) return false;
    boolean r;
    // The collapse flag drops this CASS_BINARY_EXPRESSION marker when the single element built
    // inside spans the same text, as with a numeric or boolean literal.
    PsiBuilder.Marker m = enter_section_(b, l, _COLLAPSE_, CASS_BINARY_EXPRESSION, "<expression>");
    r = literal_impl(b, l + 1);
    // String literals are tried last, after every literal_impl form.
    if (!r) r = parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // LEFT_PAREN type_element RIGHT_PAREN root_expr
  public static boolean type_cast_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_cast_expr")) return false;
    if (!nextTokenIsSmart(b, CASS_LEFT_PAREN)) return false;
    boolean r;
    // Not pinned: if the type or ')' is missing the whole cast rolls back, leaving '(' for
    // parenthesized_values_expr.
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, CASS_TYPE_CAST_EXPRESSION, "<expression>");
    r = consumeTokenSmart(b, CASS_LEFT_PAREN);
    r = r && CassDdlParsing.type_element(b, l + 1);
    r = r && type_cast_expr_2(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // RIGHT_PAREN root_expr
  private static boolean type_cast_expr_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_cast_expr_2")) return false;
    boolean r;
    PsiBuilder.Marker m = enter_section_(b);
    r = consumeTokenSmart(b, CASS_RIGHT_PAREN);
    // The operand is parsed at priority -1 and takes every operator after it, so "(int) a + b"
    // casts a + b as a whole.
    r = r && root_expr(b, l + 1, -1);
    exit_section_(b, m, null, r);
    return r;
  }

  // database_function | <simple ref or function> without qualification
  public static boolean ref_or_function_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ref_or_function_expr")) return false;
    boolean r;
    // Same collapse wrapper as literal_expr.
    PsiBuilder.Marker m = enter_section_(b, l, _COLLAPSE_, CASS_BINARY_EXPRESSION, "<expression>");
    r = database_function(b, l + 1);
    // Reached only when database_function failed; forbidQualification runs
    // parseSimpleRefOrFunction through ref_or_function_expr_1_0_parser_.
    if (!r) r = forbidQualification(b, l + 1, ref_or_function_expr_1_0_parser_);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // <simple ref or function>
  static final GeneratedParserUtilBase.Parser ref_or_function_expr_1_0_parser_ = (b, l) -> parseSimpleRefOrFunction(b, l + 1, null);

  // LEFT_PAREN row_element_list RIGHT_PAREN
  public static boolean parenthesized_values_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_values_expr")) return false;
    if (!nextTokenIsSmart(b, CASS_LEFT_PAREN)) return false;
    boolean r, p;
    PsiBuilder.Marker m = enter_section_(b, l, _NONE_, CASS_PARENTHESIZED_EXPRESSION, "<expression>");
    r = consumeTokenSmart(b, CASS_LEFT_PAREN);
    // Pinned after '(': row_element_list always returns true, so the result hinges on ')'; when it
    // is missing the node is kept with an error.
    p = r;
    r = r && report_error_(b, row_element_list(b, l + 1));
    r = p && consumeToken(b, CASS_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

}
