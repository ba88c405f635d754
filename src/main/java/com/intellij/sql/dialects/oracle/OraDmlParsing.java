/*
 * Recursive-descent rules for Oracle DML and query syntax over IntelliJ's PsiBuilder: each static
 * method takes the builder b and nesting level l, tries one grammar rule at the current token and
 * returns whether it matched. Markers from enter_section_ and exit_section_ either become typed
 * PSI nodes or roll the builder back, and a pinned prefix turns a partial match into success with
 * errors recorded in place. dml_statement dispatches to each statement kind; queries run through
 * any_query_expression, the set-operator loop in query_expression, simple_query_expression, the
 * FROM clause and the join loop in join_expression. The builder's position and error state are the
 * only shared state.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.index_from_alias_definition;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.reject_limit_clause;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.p_opt_list;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_CURSOR_REFERENCE;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
import static com.intellij.sql.dialects.oracle.OraExpressionParsing.value_expression_no_boolean;
import static com.intellij.sql.dialects.oracle.OraOtherParsing.scn_timestamp;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.psi.tree.IElementType;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.length_and_opt_precision;
import static com.intellij.sql.dialects.oracle.OraDdlParsing.varchar_type;
import static com.intellij.sql.dialects.oracle.OraElementTypes.Extra.ORA_JAVA_REFERENCE;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.comma_list;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.opt_any;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.p_item;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_COLUMN_REFERENCE;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.report_incomplete;
import static com.intellij.sql.psi.SqlCompositeElementTypes.SQL_PARENTHESIZED_JOIN_EXPRESSION;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import static com.intellij.sql.dialects.oracle.OraGeneratedParser.p_list;

/**
 * Every member is static and the only fields are a few prebuilt Parser constants; each rule reads
 * and advances nothing but the PsiBuilder passed in, so rules in the other parsing classes can
 * call into this one wherever the grammar allows.
 */
@SuppressWarnings({"SimplifiableIfStatement", "UnusedAssignment"})
public class OraDmlParsing {
  // Matches only the keyword ANY and turns it into an ORA_SPECIAL_LITERAL node;
  // for_loop_or_value_expression tries it before the FOR loop and plain expression alternatives,
  // so a lone ANY in a model cell list is kept as this literal rather than read as an expression.
  public static boolean any_expression(PsiBuilder b, int l) {
    // recursion_guard_ fails the rule once the level l passed down exceeds the library's nesting
    // limit, so deeply nested input ends as a failed match instead of a stack overflow; every rule
    // below opens the same way and hands l + 1 to the rules it calls.
    if (!recursion_guard_(b, l, "any_expression")) return false;
    // nextTokenIs rejects the input before any marker is opened when the current token is not ANY,
    // which keeps this rule cheap when tried ahead of every cell-list expression.
    if (!nextTokenIs(b, ORA_ANY)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_ANY);
    // exit_section_ with a type turns the marker into that node only when r is true; on failure it
    // rolls the builder back to where the marker was opened.
    exit_section_(b, m, ORA_SPECIAL_LITERAL, r);
    return r;
  }

  // with_query_expression | top_query_expression
  static boolean any_query_expression(PsiBuilder b, int l) {
    // Picks between a WITH-prefixed query and a plain one. with_query_expression needs a leading
    // WITH and top_query_expression needs '(' or SELECT, so the two alternatives never overlap and
    // at most one of them consumes tokens.
    if (!recursion_guard_(b, l, "any_query_expression")) return false;
    boolean r;
    r = with_query_expression(b, l + 1);
    if (!r) r = top_query_expression(b, l + 1);
    return r;
  }

  // (CROSS | OUTER) APPLY
  static boolean apply_join_op(PsiBuilder b, int l) {
    // Recognises CROSS APPLY or OUTER APPLY as one join operator without creating a node of its
    // own; join_expression_0 tries it before cross_join_op and then parses the right operand
    // itself.
    if (!recursion_guard_(b, l, "apply_join_op")) return false;
    // The empty label and two tokens make nextTokenIs a fast-fail check for either CROSS or OUTER.
    if (!nextTokenIs(b, "", ORA_CROSS, ORA_OUTER)) return false;
    boolean r;
    // A section with no type still rolls back on failure: for CROSS JOIN the first step consumes
    // CROSS, APPLY is missing, and exit_section_ returns the builder to CROSS so cross_join_op can
    // take the whole operator.
    Marker m = enter_section_(b);
    r = apply_join_op_0(b, l + 1);
    r = r && consumeToken(b, ORA_APPLY);
    exit_section_(b, m, null, r);
    return r;
  }

  // CROSS | OUTER
  private static boolean apply_join_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "apply_join_op_0")) return false;
    boolean r;
    // Plain alternation: each consumeToken advances only on a match, so the second check sees the
    // same token the first one rejected.
    r = consumeToken(b, ORA_CROSS);
    if (!r) r = consumeToken(b, ORA_OUTER);
    return r;
  }

  // AS? pivot_alias_condition identifier
  public static boolean as_alias_definition(PsiBuilder b, int l) {
    // Alias after a pivot aggregate or pivot IN value. _LEFT_ makes the ORA_AS_ALIAS_DEFINITION
    // node start at the element completed just before it, so the alias node encloses the value it
    // names as well as the identifier.
    if (!recursion_guard_(b, l, "as_alias_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _LEFT_, ORA_AS_ALIAS_DEFINITION, "<as alias definition>");
    r = as_alias_definition_0(b, l + 1);
    // pivot_alias_condition is a negative lookahead that consumes nothing; it keeps a reserved
    // keyword or FOR from being taken as the alias, so in SUM(x) FOR col IN (...) the FOR is left
    // for pivot_for_clause.
    r = r && pivot_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    // If the identifier is missing, the optional AS consumed by the first step is rolled back
    // together with the rest of the section.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // AS?
  private static boolean as_alias_definition_0(PsiBuilder b, int l) {
    // Optional AS: the result of consumeToken is ignored and the helper always returns true, the
    // pattern every X? helper in this class follows.
    if (!recursion_guard_(b, l, "as_alias_definition_0")) return false;
    consumeToken(b, ORA_AS);
    return true;
  }

  // (pivoted_query_expression | unpivoted_query_expression | row_pattern_clause) from_alias_definition?
  static boolean atom_join_clause(PsiBuilder b, int l) {
    // One PIVOT, UNPIVOT or MATCH_RECOGNIZE clause with an optional alias after it; atom_join_tail
    // repeats this rule so several such clauses can follow one table.
    if (!recursion_guard_(b, l, "atom_join_clause")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = atom_join_clause_0(b, l + 1);
    // Pin idiom: once the clause itself has matched, p keeps the rule successful even if a later
    // step fails; callers see r || p, and exit_section_ with p true keeps the consumed tokens and
    // builds the node with the error recorded inside.
    p = r; // pin = 1
    r = r && atom_join_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // pivoted_query_expression | unpivoted_query_expression | row_pattern_clause
  private static boolean atom_join_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_clause_0")) return false;
    boolean r;
    // Each alternative checks its own leading keyword through nextTokenIs, so at most one can
    // consume input and the order only decides which is tested first.
    r = pivoted_query_expression(b, l + 1);
    if (!r) r = unpivoted_query_expression(b, l + 1);
    if (!r) r = row_pattern_clause(b, l + 1);
    return r;
  }

  // from_alias_definition?
  private static boolean atom_join_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_clause_1")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  // flashback_query_clause? from_alias_definition? atom_join_clause* query_partition_clause_left2?
  static boolean atom_join_tail(PsiBuilder b, int l) {
    // Every part is optional and each helper returns true, so this tail always succeeds; it only
    // decides how much flashback, alias, pivot-style clauses and a partition clause ahead of a
    // join is attached after the table just parsed.
    if (!recursion_guard_(b, l, "atom_join_tail")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = atom_join_tail_0(b, l + 1);
    r = r && atom_join_tail_1(b, l + 1);
    r = r && atom_join_tail_2(b, l + 1);
    r = r && atom_join_tail_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // flashback_query_clause?
  private static boolean atom_join_tail_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_tail_0")) return false;
    // flashback_query_clause comes before the alias so that AS OF or VERSIONS BETWEEN after a
    // table is read as flashback; a bare AS followed by a name fails there without consuming and
    // is then offered to from_alias_definition.
    flashback_query_clause(b, l + 1);
    return true;
  }

  // from_alias_definition?
  private static boolean atom_join_tail_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_tail_1")) return false;
    from_alias_definition(b, l + 1);
    return true;
  }

  // atom_join_clause*
  private static boolean atom_join_tail_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_tail_2")) return false;
    // c holds the position before each iteration; empty_element_parsed_guard_ ends the loop when
    // an iteration matched without moving the builder, so a rule that can match nothing cannot
    // spin forever.
    int c = current_position_(b);
    while (true) {
      if (!atom_join_clause(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "atom_join_tail_2", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // query_partition_clause_left2?
  private static boolean atom_join_tail_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_tail_3")) return false;
    // query_partition_clause_left2 only accepts PARTITION BY when a join operator follows it, so a
    // partition clause belonging to the left side of a join is attached here and any other
    // PARTITION BY is left untouched.
    query_partition_clause_left2(b, l + 1);
    return true;
  }

  // (procedure_call_expression | column_reference) cell_for_loop_list
  static boolean cell_assignment(PsiBuilder b, int l) {
    // Left side of a model rule: a cell name with its bracketed dimension list, as in sales['x',
    // 2000]. The procedure call alternative is tried first; when no argument list that
    // parseArgumentListTail accepts follows the name, its section rolls back and the name is
    // reparsed as a column reference.
    if (!recursion_guard_(b, l, "cell_assignment")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = cell_assignment_0(b, l + 1);
    r = r && cell_for_loop_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // procedure_call_expression | column_reference
  private static boolean cell_assignment_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_0")) return false;
    boolean r;
    // This section makes sure the failed procedure-call attempt is undone before parseReference
    // tries the same tokens.
    Marker m = enter_section_(b);
    r = procedure_call_expression(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_COLUMN_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // update_upsert? cell_assignment order_by_clause? OP_EQ value_expression
  static boolean cell_assignment_item(PsiBuilder b, int l) {
    // One model rule, for example UPSERT sales['x'] = 10. No step is pinned, so if the '=' or the
    // value is missing the whole item rolls back and the enclosing list sees a failed item.
    if (!recursion_guard_(b, l, "cell_assignment_item")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = cell_assignment_item_0(b, l + 1);
    r = r && cell_assignment(b, l + 1);
    r = r && cell_assignment_item_2(b, l + 1);
    r = r && consumeToken(b, ORA_OP_EQ);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // update_upsert?
  private static boolean cell_assignment_item_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_item_0")) return false;
    update_upsert(b, l + 1);
    return true;
  }

  // order_by_clause?
  private static boolean cell_assignment_item_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_assignment_item_2")) return false;
    order_by_clause(b, l + 1);
    return true;
  }

  // p_list(cell_assignment_item)
  static boolean cell_assignment_list(PsiBuilder b, int l) {
    // p_list is handed a method reference to the item rule; model_column_plist's grammar comment
    // shows the same helper reading comma-separated items in parentheses, which is the shape of a
    // MODEL rules block.
    return OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::cell_assignment_item);
  }

  // LEFT_BRACKET (multi_column_for_loop | comma_list(for_loop_or_value_expression)) RIGHT_BRACKET
  static boolean cell_for_loop_list(PsiBuilder b, int l) {
    // Bracketed dimension list of a model cell; nextTokenIs fails without side effects when no '['
    // is present, which is what lets cell_assignment reject names that carry no brackets.
    if (!recursion_guard_(b, l, "cell_for_loop_list")) return false;
    if (!nextTokenIs(b, ORA_LEFT_BRACKET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_LEFT_BRACKET);
    // Once '[' is consumed p is true. Later steps run as r = p && report_error_(b, step) && r, so
    // each step is still attempted after an earlier failure, report_error_ records what was
    // missing, and the rule returns r || p so callers treat the bracket list as present.
    p = r; // pin = 1
    r = r && report_error_(b, cell_for_loop_list_1(b, l + 1));
    // The closing bracket is consumed even when the contents failed, so a broken list such as [ ,
    // ] still ends at its own ']' instead of letting the error spread past it.
    r = p && consumeToken(b, ORA_RIGHT_BRACKET) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // multi_column_for_loop | comma_list(for_loop_or_value_expression)
  private static boolean cell_for_loop_list_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_for_loop_list_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // The multi-column loop is FOR followed by a parenthesised column list and pins only after
    // that list, so FOR a IN (...) fails there without consuming and is then handled by
    // single_column_for_loop inside the comma list.
    r = multi_column_for_loop(b, l + 1);
    if (!r) r = OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::for_loop_or_value_expression);
    exit_section_(b, m, null, r);
    return r;
  }

  // (IGNORE NAV | KEEP NAV)? (UNIQUE DIMENSION | UNIQUE SINGLE REFERENCE)?
  static boolean cell_reference_options(PsiBuilder b, int l) {
    // Both parts are optional, so this always succeeds; it is shared by the head of the MODEL
    // clause, main_model and reference_model.
    if (!recursion_guard_(b, l, "cell_reference_options")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = cell_reference_options_0(b, l + 1);
    r = r && cell_reference_options_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (IGNORE NAV | KEEP NAV)?
  private static boolean cell_reference_options_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_0")) return false;
    cell_reference_options_0_0(b, l + 1);
    return true;
  }

  // IGNORE NAV | KEEP NAV
  private static boolean cell_reference_options_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseTokens(b, 1, ORA_IGNORE, ORA_NAV);
    if (!r) r = parseTokens(b, 1, ORA_KEEP, ORA_NAV);
    exit_section_(b, m, null, r);
    return r;
  }

  // (UNIQUE DIMENSION | UNIQUE SINGLE REFERENCE)?
  private static boolean cell_reference_options_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_1")) return false;
    cell_reference_options_1_0(b, l + 1);
    return true;
  }

  // UNIQUE DIMENSION | UNIQUE SINGLE REFERENCE
  private static boolean cell_reference_options_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cell_reference_options_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseTokens(b, 1, ORA_UNIQUE, ORA_DIMENSION);
    if (!r) r = parseTokens(b, 1, ORA_UNIQUE, ORA_SINGLE, ORA_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // (!LEFT_PAREN top_query_expression) | value_expression remapped to a reference
  static boolean collection_expression(PsiBuilder b, int l) {
    // Content of TABLE( ) or THE( ): a query written without its own parentheses, or else any
    // value expression. The negative lookahead keeps a leading '(' out of the first alternative,
    // so a parenthesised query is left to value_expression.
    if (!recursion_guard_(b, l, "collection_expression")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = collection_expression_0(b, l + 1);
    if (!r) r = collection_expression_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !LEFT_PAREN top_query_expression
  private static boolean collection_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = collection_expression_0_0(b, l + 1);
    r = r && top_query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !LEFT_PAREN
  private static boolean collection_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_expression_0_0")) return false;
    boolean r;
    // _NOT_ turns the section into a negative lookahead: the token is consumed only to test for it
    // and then rolled back, and r is true exactly when '(' is absent.
    Marker m = enter_section_(b, l, _NOT_);
    r = !consumeToken(b, ORA_LEFT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // value_expression remapped to a reference
  private static boolean collection_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_expression_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = OraExpressionParsing.value_expression(b, l + 1);
    // remapReference runs only after a value expression matched, with SQL_REFERENCE as the target
    // type, as the grammar comment describes.
    r = r && remapReference(b, l + 1, SQL_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // p_list(simple_column_alias_definition)
  public static boolean column_alias_list(PsiBuilder b, int l) {
    // Parenthesised list of bare identifiers naming the columns of a WITH query, as in q (a, b) AS
    // (...); nextTokenIs returns false without side effects when no '(' follows, so
    // named_query_definition can treat the list as optional.
    if (!recursion_guard_(b, l, "column_alias_list")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::simple_column_alias_definition);
    exit_section_(b, m, ORA_COLUMN_ALIAS_LIST, r);
    return r;
  }

  // from_table (COMMA from_table)*
  public static boolean comma_join_expression(PsiBuilder b, int l) {
    // Comma-separated FROM list. _COLLAPSE_ lets a lone from_table stand without an extra
    // ORA_JOIN_EXPRESSION wrapper, while FROM a, b yields one join node over both items.
    if (!recursion_guard_(b, l, "comma_join_expression")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_JOIN_EXPRESSION, "<comma join expression>");
    r = from_table(b, l + 1);
    // Pinned on the first table: once it parses, failures in the comma tail are reported but never
    // unwind the FROM list.
    p = r; // pin = 1
    r = r && comma_join_expression_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (COMMA from_table)*
  private static boolean comma_join_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_join_expression_1")) return false;
    // Zero or more comma-led pairs; the loop ends at the first pair that fails or consumes
    // nothing.
    int c = current_position_(b);
    while (true) {
      if (!comma_join_expression_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "comma_join_expression_1", c)) break;
      c = current_position_(b);
    }
    return true;
  }

  // COMMA from_table
  private static boolean comma_join_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comma_join_expression_1_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_COMMA);
    // Each pair pins on its comma, so a trailing comma as in FROM a, WHERE x = 1 is kept and
    // reported as a missing table instead of being rolled back.
    p = r; // pin = 1
    // clearVariants resets the expected-token list gathered before the comma, so an error after it
    // names only what a table could start with.
    r = r && report_error_(b, clearVariants(b, l + 1));
    r = p && from_table(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CROSS JOIN | NATURAL INNER JOIN
  static boolean cross_join_op(PsiBuilder b, int l) {
    // Covers CROSS JOIN and NATURAL INNER JOIN, which join_expression_0 builds with a right
    // operand of priority 0 and no required condition; because this is tried before
    // natural_join_expression_0, NATURAL INNER JOIN is claimed here.
    if (!recursion_guard_(b, l, "cross_join_op")) return false;
    if (!nextTokenIs(b, "", ORA_CROSS, ORA_NATURAL)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseTokens(b, 1, ORA_CROSS, ORA_JOIN);
    // For NATURAL LEFT JOIN, cross_join_op_1 consumes NATURAL, finds no INNER, and its section
    // rolls NATURAL back, so the natural-join path in join_expression_0 later sees the whole
    // operator.
    if (!r) r = cross_join_op_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // NATURAL INNER JOIN
  private static boolean cross_join_op_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cross_join_op_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_NATURAL);
    r = r && cross_join_op_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // INNER JOIN
  private static boolean cross_join_op_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cross_join_op_1_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    // consumeTokens with pin 1 commits once INNER is found, so NATURAL INNER followed by something
    // other than JOIN keeps its tokens and reports the missing JOIN.
    r = consumeTokens(b, 1, ORA_INNER, ORA_JOIN);
    p = r; // pin = 1
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CYCLE column_list SET column_reference TO value_expression DEFAULT value_expression
  public static boolean cycle_clause(PsiBuilder b, int l) {
    // Tail of a WITH query definition, as in CYCLE id SET is_cycle TO 'Y' DEFAULT 'N'. After CYCLE
    // pins, every later piece is attempted in order even if an earlier one failed, so one missing
    // keyword yields one error while the rest still parses.
    if (!recursion_guard_(b, l, "cycle_clause")) return false;
    if (!nextTokenIs(b, ORA_CYCLE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_CYCLE_CLAUSE, null);
    r = consumeToken(b, ORA_CYCLE);
    p = r; // pin = 1
    r = r && report_error_(b, OraGeneratedParser.column_list(b, l + 1));
    r = p && report_error_(b, consumeToken(b, ORA_SET)) && r;
    // The column named after SET is parsed as SQL_COLUMN_SHORT_REFERENCE, while the columns before
    // it go through column_list.
    r = p && report_error_(b, parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_TO)) && r;
    r = p && report_error_(b, OraExpressionParsing.value_expression(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_DEFAULT)) && r;
    r = p && OraExpressionParsing.value_expression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // delete_from_clause dml_where_clause?
  //                                  returning_clause? error_logging_clause?
  public static boolean delete_dml_instruction(PsiBuilder b, int l) {
    // Everything after the DELETE keyword, which delete_statement consumes first.
    // delete_from_clause pins the rule, and the optional WHERE, RETURNING and LOG ERRORS parts
    // follow in that fixed order; each optional helper returns true, so report_error_ here only
    // fires when a recursion guard fails.
    if (!recursion_guard_(b, l, "delete_dml_instruction")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_DELETE_DML_INSTRUCTION, "<delete dml instruction>");
    r = delete_from_clause(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, delete_dml_instruction_1(b, l + 1));
    r = p && report_error_(b, delete_dml_instruction_2(b, l + 1)) && r;
    r = p && delete_dml_instruction_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // dml_where_clause?
  private static boolean delete_dml_instruction_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "delete_dml_instruction_1")) return false;
    dml_where_clause(b, l + 1);
    return true;
  }

  // returning_clause?
  private static boolean delete_dml_instruction_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "delete_dml_instruction_2")) return false;
    returning_clause(b, l + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean delete_dml_instruction_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "delete_dml_instruction_3")) return false;
    error_logging_clause(b, l + 1);
    return true;
  }

  // FROM is optional in DELETE. The FROM-target alternative comes first and pins on FROM, so
  // DELETE FROM with a bad target reports an error there instead of trying the bare target; DELETE
  // emp WHERE ... fails the first alternative at once and goes straight to the second.
  public static boolean delete_from_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_DELETE_FROM_CLAUSE, "<delete from clause>");
    result_ = delete_from_clause_0(builder_, level_ + 1);
    if (!result_) result_ = dml_instruction_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  private static boolean delete_from_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_from_clause_0")) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = consumeToken(builder_, ORA_FROM);
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_instruction_target(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // The DELETE WHERE branch inside MERGE ... WHEN MATCHED. It reuses ORA_DELETE_DML_INSTRUCTION,
  // so it forms the same node type as a stand-alone delete body; after DELETE pins, the WHERE
  // clause is required and its absence is reported.
  public static boolean delete_merge_dml_instruction(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_merge_dml_instruction")) return false;
    if (!nextTokenIs(builder_, ORA_DELETE)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_DELETE_DML_INSTRUCTION, null);
    result_ = consumeToken(builder_, ORA_DELETE);
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // DELETE keyword, then delete_dml_instruction. Pinned on DELETE, so once the keyword is seen the
  // ORA_DELETE_STATEMENT node is always built and any problem inside becomes an error within it.
  public static boolean delete_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "delete_statement")) return false;
    if (!nextTokenIs(builder_, ORA_DELETE)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_DELETE_STATEMENT, null);
    result_ = consumeToken(builder_, ORA_DELETE);
    pinned_ = result_; // pin = 1
    result_ = result_ && delete_dml_instruction(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // Target shared by DELETE and UPDATE: a table expression, optionally wrapped in ONLY( ), then an
  // optional alias. No pin, so if the target itself fails the whole section rolls back.
  static boolean dml_instruction_target(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = dml_instruction_target_0(builder_, level_ + 1);
    result_ = result_ && dml_instruction_target_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <dml table expression clause>
  //                                  | ONLY ( <dml table expression clause> )
  private static boolean dml_instruction_target_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The unwrapped table expression is tried first; the ONLY form needs both ONLY and '(' because
    // consumeTokens with pin 0 requires every token before it succeeds.
    result_ = dml_table_expression_clause(builder_, level_ + 1);
    if (!result_) result_ = dml_instruction_target_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // ONLY ( <dml table expression clause> )
  private static boolean dml_instruction_target_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_0_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_ONLY, ORA_LEFT_PAREN);
    result_ = result_ && dml_table_expression_clause(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ <alias> ]
  private static boolean dml_instruction_target_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_instruction_target_1")) return false;
    // index_from_alias_definition comes from OraDdlParsing; its result is ignored because the
    // alias is optional.
    index_from_alias_definition(builder_, level_ + 1);
    return true;
  }

  // Statement dispatcher: alternatives are tried in a fixed order and the first that matches wins.
  // TRUNCATE TABLE is tried before TRUNCATE CLUSTER; both check their first two keywords before
  // committing, so TRUNCATE CLUSTER c fails the table rule without consuming and falls through.
  public static boolean dml_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_statement")) return false;
    boolean result_;
    // _COLLAPSE_ lets the ORA_DML_STATEMENT marker give way to the single statement node beneath
    // it rather than adding a wrapper.
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, ORA_DML_STATEMENT, "<dml statement>");
    result_ = select_statement(builder_, level_ + 1);
    if (!result_) result_ = insert_statement(builder_, level_ + 1);
    if (!result_) result_ = update_statement(builder_, level_ + 1);
    if (!result_) result_ = delete_statement(builder_, level_ + 1);
    if (!result_) result_ = merge_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_table_statement(builder_, level_ + 1);
    if (!result_) result_ = truncate_cluster_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  // Table operand of DML: a parenthesised subquery, TABLE( ), THE( ), or a named table with an
  // optional partition or @link suffix. Each alternative rolls back in full when it fails, so the
  // next one starts at the same token.
  public static boolean dml_table_expression_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, ORA_PARENTHESIZED_QUERY_EXPRESSION, "<dml table expression clause>");
    result_ = dml_table_expression_clause_0(builder_, level_ + 1);
    if (!result_) result_ = explicit_table_expression(builder_, level_ + 1);
    if (!result_) result_ = the_query_expression(builder_, level_ + 1);
    if (!result_) result_ = dml_table_expression_clause_3(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  // ( <any query expression> [<<subquery constraint definition>>] )
  private static boolean dml_table_expression_clause_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The subquery form is unpinned: if anything between '(' and ')' fails, the parenthesis is
    // given back and the remaining alternatives are tried.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && any_query_expression(builder_, level_ + 1);
    result_ = result_ && dml_table_expression_clause_0_2(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [<<subquery constraint definition>>]
  private static boolean dml_table_expression_clause_0_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_0_2")) return false;
    // An optional WITH READ ONLY or WITH CHECK OPTION constraint may sit inside the parentheses
    // after the query.
    subquery_constraint_definition(builder_, level_ + 1);
    return true;
  }

  // <table reference> [ <partition or dblink part> ]
  private static boolean dml_table_expression_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_3")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // Named table first; partition_or_dblink_part then attaches a PARTITION or SUBPARTITION
    // extension or an @link suffix, and its failure is ignored.
    result_ = parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    result_ = result_ && dml_table_expression_clause_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ <partition or dblink part> ]
  private static boolean dml_table_expression_clause_3_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_table_expression_clause_3_1")) return false;
    partition_or_dblink_part(builder_, level_ + 1);
    return true;
  }

  // WHERE ( CURRENT OF <cursor reference> | <value expression> )
  public static boolean dml_where_clause(PsiBuilder builder_, int level_) {
    // WHERE clause for DELETE, UPDATE and the MERGE branches, where CURRENT OF is allowed. WHERE
    // pins the clause, so a WHERE with no valid condition still builds ORA_WHERE_CLAUSE and
    // reports the gap.
    if (!recursion_guard_(builder_, level_, "dml_where_clause")) return false;
    if (!nextTokenIs(builder_, ORA_WHERE)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_WHERE_CLAUSE, null);
    result_ = consumeToken(builder_, ORA_WHERE);
    pinned_ = result_; // pin = 1
    result_ = result_ && dml_where_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CURRENT OF <cursor reference>
  //                                   | <value expression>
  private static boolean dml_where_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // CURRENT OF is tried first with pin 0, so if CURRENT is not followed by OF nothing stays
    // consumed and the text is parsed as an ordinary condition.
    result_ = dml_where_clause_1_0(builder_, level_ + 1);
    if (!result_) result_ = value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // CURRENT OF <cursor reference>
  private static boolean dml_where_clause_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "dml_where_clause_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeTokens(builder_, 0, ORA_CURRENT, ORA_OF);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_CURSOR_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // LOG ERRORS pins the clause, and with pin 1 LOG alone already commits it; INTO table and the
  // parenthesised tag are optional, and reject_limit_clause from OraDdlParsing is called last.
  public static boolean error_logging_clause(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause")) return false;
    if (!nextTokenIs(builder_, ORA_LOG)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_ERROR_LOGGING_CLAUSE, null);
    result_ = consumeTokens(builder_, 1, ORA_LOG, ORA_ERRORS);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, error_logging_clause_2(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, error_logging_clause_3(builder_, level_ + 1)) && result_;
    // The pin idiom again: reject_limit_clause runs even when an earlier optional part reported a
    // problem, and its own result decides r.
    result_ = pinned_ && reject_limit_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // [ INTO  <table reference> ]
  private static boolean error_logging_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_2")) return false;
    boolean result_;
    // The INTO alternative runs inside its own section and this wrapper always reports success, so
    // when INTO is absent nothing is consumed.
    error_logging_clause_2_0(builder_, level_ + 1);
    result_ = true;
    return result_;
  }

  private static boolean error_logging_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_2_0")) return false;

    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_INTO);
    result_ = result_ && parseReference(builder_, level_ + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [ ( <value expression> ) ]
  private static boolean error_logging_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_3")) return false;
    boolean result_;
    error_logging_clause_3_0(builder_, level_ + 1);
    result_ = true;
    return result_;
  }

  private static boolean error_logging_clause_3_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "error_logging_clause_3_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    // The tag needs both parentheses around its expression; if any of the three parts fails the
    // section rolls back and the tag counts as absent.
    result_ = consumeToken(builder_, ORA_LEFT_PAREN);
    result_ = result_ && value_expression(builder_, level_ + 1);
    result_ = result_ && consumeToken(builder_, ORA_RIGHT_PAREN);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  public static boolean explicit_table_expression(PsiBuilder builder_, int level_) {
    // TABLE(collection) used as a table, with an optional outer-join marker after it. After TABLE
    // ( pins, a bad collection or missing ')' is reported while the ORA_EXPLICIT_TABLE_EXPRESSION
    // node is still built.
    if (!recursion_guard_(builder_, level_, "explicit_table_expression")) return false;
    if (!nextTokenIs(builder_, ORA_TABLE)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_EXPLICIT_TABLE_EXPRESSION, null);
    result_ = consumeTokens(builder_, 1, ORA_TABLE, ORA_LEFT_PAREN);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, collection_expression(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, ORA_RIGHT_PAREN)) && result_;
    // plus_join_op always returns true, so this last step only consumes the marker token when it
    // is there.
    result_ = pinned_ && plus_join_op(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // A GROUP BY, ROLLUP or PARTITION BY element: first a parenthesised, possibly empty list whose
  // items are again expression_list, as in (a, b) or (), and only if that fails a single value
  // expression.
  static boolean expression_list(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "expression_list")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = p_opt_list(builder_, level_ + 1, OraDmlParsing::expression_list);
    if (!result_) result_ = value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // <on clause> | <using clause>
  static boolean extra_join_condition(PsiBuilder builder_, int level_) {
    // Called after APPLY, CROSS and NATURAL joins, which need no condition of their own; a
    // following ON or USING is still consumed, through parseAndMarkError with a label naming the
    // clause, instead of being left to break the FROM clause.
    if (!recursion_guard_(builder_, level_, "extra_join_condition")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = parseAndMarkError(builder_, level_ + 1, "ON clause", OraDmlParsing::join_condition_clause);
    if (!result_) result_ = parseAndMarkError(builder_, level_ + 1, "USING clause", OraDmlParsing::using_clause);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // one or more of [as] <value expression>, parsed and marked as an error
  static boolean extra_value_expressions(PsiBuilder builder_, int level_) {
    // Stray expressions after a select item and its alias, as in SELECT a b c FROM t where c is
    // left over; they are gathered through parseAndMarkError under the label value so the rest of
    // the select list keeps parsing.
    return parseAndMarkError(builder_, level_ + 1, "value", OraDmlParsing::extra_value_expressions_0_1);
  }

  // ([as] <value expression>)+
  private static boolean extra_value_expressions_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extra_value_expressions_0_1")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = extra_value_expressions_0_1_0(builder_, level_ + 1);
    // One or more: the first item must match, then the loop repeats until an item fails or
    // consumes nothing.
    while (result_) {
      int offset_ = current_position_(builder_);
      if (!extra_value_expressions_0_1_0(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "extra_value_expressions_0_1", offset_)) break;
    }
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [as] <value expression>
  private static boolean extra_value_expressions_0_1_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extra_value_expressions_0_1_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = extra_value_expressions_0_1_0_0(builder_, level_ + 1);
    // select_alias_condition is checked after the optional AS, so a clause keyword such as FROM or
    // INTO ends the run instead of being swallowed as another value.
    result_ = result_ && select_alias_condition(builder_, level_ + 1);
    result_ = result_ && value_expression(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [as]
  private static boolean extra_value_expressions_0_1_0_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "extra_value_expressions_0_1_0_0")) return false;
    consumeToken(builder_, ORA_AS);
    return true;
  }

  // FETCH {FIRST | NEXT}
  //                                    [<value expression> [PERCENT]]
  //                                    {ROW|ROWS}
  //                                    {ONLY | WITH TIES}
  public static boolean fetch_n_clause(PsiBuilder builder_, int level_) {
    // FETCH FIRST|NEXT [n [PERCENT]] ROW|ROWS ONLY|WITH TIES, built as ORA_LIMIT_CLAUSE. After
    // FETCH pins, each part is tried in order; the count is optional, so FETCH FIRST ROW ONLY
    // parses with no expression.
    if (!recursion_guard_(builder_, level_, "fetch_n_clause")) return false;
    if (!nextTokenIs(builder_, ORA_FETCH)) return false;
    boolean result_, pinned_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _NONE_, ORA_LIMIT_CLAUSE, null);
    result_ = consumeToken(builder_, ORA_FETCH);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, fetch_n_clause_1(builder_, level_ + 1));
    result_ = pinned_ && report_error_(builder_, fetch_n_clause_2(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, fetch_n_clause_3(builder_, level_ + 1)) && result_;
    // The last part decides r without report_error_; exit_section_ still records the failure
    // because the rule is pinned.
    result_ = pinned_ && fetch_n_clause_4(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // {FIRST | NEXT}
  private static boolean fetch_n_clause_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_n_clause_1")) return false;
    boolean result_;
    result_ = consumeToken(builder_, ORA_FIRST);
    if (!result_) result_ = consumeToken(builder_, ORA_NEXT);
    return result_;
  }

  // ( [<value expression> [PERCENT]])
  private static boolean fetch_n_clause_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_n_clause_2")) return false;
    boolean result_;
    fetch_n_clause_2_0(builder_, level_ + 1);
    result_ = true;
    return result_;
  }

  // [<value expression> [PERCENT]]
  private static boolean fetch_n_clause_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_n_clause_2_0")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = value_expression(builder_, level_ + 1);
    result_ = result_ && fetch_n_clause_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // [PERCENT]
  private static boolean fetch_n_clause_2_0_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_n_clause_2_0_1")) return false;
    consumeToken(builder_, ORA_PERCENT);
    return true;
  }

  // {ROW|ROWS}
  private static boolean fetch_n_clause_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_n_clause_3")) return false;
    boolean result_;
    result_ = consumeToken(builder_, ORA_ROW);
    if (!result_) result_ = consumeToken(builder_, ORA_ROWS);
    return result_;
  }

  // ONLY | WITH TIES
  private static boolean fetch_n_clause_4(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "fetch_n_clause_4")) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_);
    result_ = consumeToken(builder_, ORA_ONLY);
    // WITH TIES uses parseTokens with pin 0, so WITH without TIES is given back rather than left
    // half-consumed.
    if (!result_) result_ = parseTokens(builder_, 0, ORA_WITH, ORA_TIES);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // flashback query clause, starting with AS or VERSIONS
  public static boolean flashback_query_clause(PsiBuilder builder_, int level_) {
    // _LEFT_ makes the ORA_TABLE_REFERENCING_EXPRESSION node wrap the table completed just before
    // it, so emp AS OF ... becomes one node containing emp. The label given to nextTokenIs names
    // the clause in expected-token messages.
    if (!recursion_guard_(builder_, level_, "flashback_query_clause")) return false;
    if (!nextTokenIs(builder_, "<flashback query clause>", ORA_AS, ORA_VERSIONS)) return false;
    boolean result_;
    PsiBuilder.Marker marker_ = enter_section_(builder_, level_, _LEFT_, ORA_TABLE_REFERENCING_EXPRESSION, "<flashback query clause>");
    result_ = flashback_query_clause_0(builder_, level_ + 1);
    // VERSIONS BETWEEN is tried before AS OF; each commits only once both of its leading keywords
    // are present, so a plain AS alias fails both without consuming anything.
    if (!result_) result_ = flashback_query_clause_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

    // VERSIONS BETWEEN scn_timestamp (MINVALUE | value) AND (MAXVALUE | value)
    private static boolean flashback_query_clause_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "flashback_query_clause_0")) return false;
        Marker m = enter_section_(b, l, _NONE_);
        boolean r, p;
        // With two tokens and pin 2, both VERSIONS and BETWEEN must match before the rule commits;
        // after that every bound and the AND between them are attempted and reported in order.
        r = consumeTokens(b, 2, ORA_VERSIONS, ORA_BETWEEN);
        p = r; // pin = 2
        r = r && report_error_(b, scn_timestamp(b, l + 1));
        r = p && report_error_(b, flashback_query_clause_0_3(b, l + 1)) && r;
        r = p && report_error_(b, consumeToken(b, ORA_AND)) && r;
        r = p && flashback_query_clause_0_5(b, l + 1) && r;
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // MINVALUE | value_expression_no_boolean
    private static boolean flashback_query_clause_0_3(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "flashback_query_clause_0_3")) return false;
        boolean r;
        // Lower bound: the MINVALUE keyword is checked first, otherwise an expression parsed by
        // value_expression_no_boolean, after which the caller expects AND.
        r = consumeToken(b, ORA_MINVALUE);
        if (!r) r = value_expression_no_boolean(b, l + 1);
        return r;
    }

    // MAXVALUE | value_expression_no_boolean
    private static boolean flashback_query_clause_0_5(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "flashback_query_clause_0_5")) return false;
        boolean r;
        r = consumeToken(b, ORA_MAXVALUE);
        if (!r) r = value_expression_no_boolean(b, l + 1);
        return r;
    }

    // AS OF scn_timestamp value_expression
    private static boolean flashback_query_clause_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "flashback_query_clause_1")) return false;
        Marker m = enter_section_(b, l, _NONE_);
        boolean r, p;
        // AS OF likewise needs both words before committing, then scn_timestamp and the
        // point-in-time expression.
        r = consumeTokens(b, 2, ORA_AS, ORA_OF);
        p = r; // pin = 2
        r = r && report_error_(b, scn_timestamp(b, l + 1));
        r = p && value_expression(b, l + 1) && r;
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // Item of a model cell's bracket list: ANY, a single-column FOR loop, or an expression, in
    // that order, so both keyword forms win over the general expression parser.
    static boolean for_loop_or_value_expression(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "for_loop_or_value_expression")) return false;
        boolean r;
        r = any_expression(b, l + 1);
        if (!r) r = single_column_for_loop(b, l + 1);
        if (!r) r = value_expression(b, l + 1);
        return r;
    }

    // Alias after a FROM item. from_alias_guard first rejects any keyword that starts a following
    // clause or join; only then is an identifier read, so in FROM emp WHERE x = 1 the WHERE is not
    // taken as an alias.
    public static boolean from_alias_definition(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_definition")) return false;
        boolean r;
        Marker m = enter_section_(b, l, 2, ORA_FROM_ALIAS_DEFINITION, "<from alias definition>");
        r = from_alias_guard(b, l + 1);
        r = r && parseIdentifier(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // an alias may not start with a keyword that begins the next clause
    static boolean from_alias_guard(PsiBuilder b, int l) {
        // _NOT_ section: the alternatives are tried and then rolled back, and the guard succeeds
        // exactly when none of them matched at this position.
        if (!recursion_guard_(b, l, "from_alias_guard")) return false;
        Marker m = enter_section_(b, l, _NOT_);
        boolean r;
        r = !from_alias_guard_0(b, l + 1);
        exit_section_(b, l, m, r, false, null);
        return r;
    }

    // Every keyword sequence that may follow a FROM item. Single keywords use consumeTokenSmart;
    // two-word checks use consumeTokensSmart, whose pin decides whether the first word alone
    // blocks the alias: CONNECT, FOR, AS, GROUP, ORDER and START block it by themselves, while
    // CROSS, INNER, LOG, MATCH_RECOGNIZE, PARTITION, USING and VERSIONS need their second word, so
    // a table aliased cross is still accepted.
    private static boolean from_alias_guard_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0")) return false;
        Marker first = enter_section_(b);
        boolean r = from_alias_guard_0_0(b, l + 1);
        if (!r) r = from_alias_guard_0_1(b, l + 1);
        if (!r) r = from_alias_guard_0_2(b, l + 1);
        if (!r) r = consumeTokenSmart(b, ORA_FETCH);
        if (!r) r = from_alias_guard_0_4(b, l + 1);
        if (!r) r = from_alias_guard_0_5(b, l + 1);
        if (!r) r = from_alias_guard_0_6(b, l + 1);
        if (!r) r = from_alias_guard_0_7(b, l + 1);
        if (!r) r = from_alias_guard_0_8(b, l + 1);
        if (!r) r = join_op(b, l + 1);
        if (!r) r = from_alias_guard_0_10(b, l + 1);
        if (!r) r = consumeTokenSmart(b, ORA_HAVING);
        if (!r) r = from_alias_guard_0_12(b, l + 1);
        if (!r) r = consumeTokenSmart(b, ORA_INTERSECT);
        if (!r) r = from_alias_guard_0_14(b, l + 1);
        if (!r) r = consumeTokenSmart(b, ORA_MINUS);
        if (!r) r = from_alias_guard_0_16(b, l + 1);
        if (!r) r = from_alias_guard_0_17(b, l + 1);
        if (!r) r = consumeTokenSmart(b, ORA_OFFSET);
        if (!r) r = consumeTokenSmart(b, ORA_ON);
        if (!r) r = from_alias_guard_0_20(b, l + 1);
        if (!r) r = from_alias_guard_0_21(b, l + 1);
        if (!r) r = from_alias_guard_0_22(b, l + 1);
        if (!r) r = consumeTokenSmart(b, ORA_UNION);
        if (!r) r = from_alias_guard_0_24(b, l + 1);
        if (!r) r = consumeTokenSmart(b, ORA_WHERE);
        if (!r) r = consumeTokenSmart(b, ORA_WITH);
        // When isCompletionHere reports true, that also counts as a following clause, so
        // from_alias_guard refuses the alias at that position.
        if (!r) r = isCompletionHere(b, l + 1);
        exit_section_(b, first, null, r);
        return r;
    }

    // CONNECT BY
    private static boolean from_alias_guard_0_0(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_0")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        // Pin 1: CONNECT on its own already blocks the alias.
        r = consumeTokensSmart(b, 1, ORA_CONNECT, ORA_BY);
        p = r; // pin = 1
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // CROSS JOIN
    private static boolean from_alias_guard_0_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_1")) return false;
        Marker first = enter_section_(b);
        // Pin 0: both CROSS and JOIN are needed, so a lone cross can still be an alias.
        boolean r = consumeTokensSmart(b, 0, ORA_CROSS, ORA_JOIN);
        exit_section_(b, first, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_2(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_2")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        // Pin 1 again: FOR alone blocks the alias, keeping it out of FOR UPDATE.
        r = consumeTokensSmart(b, 1, ORA_FOR, ORA_UPDATE);
        p = r; // pin = 1
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    private static boolean from_alias_guard_0_4(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_4")) return false;
        Marker first = enter_section_(b);
        // MATCH_RECOGNIZE only blocks the alias when '(' follows it.
        boolean r = consumeTokensSmart(b, 0, ORA_MATCH_RECOGNIZE, ORA_LEFT_PAREN);
        exit_section_(b, first, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_5(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_5")) return false;
        Marker f = enter_section_(b);
        boolean r;
        // PIVOT blocks the alias only when XML or '(' follows, so a table may still be aliased
        // pivot.
        r = consumeTokenSmart(b, ORA_PIVOT);
        r = r && from_alias_guard_0_5_1(b, l + 1);
        exit_section_(b, f, null, r);
        return r;
    }

    // XML | (
    private static boolean from_alias_guard_0_5_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_5_1")) return false;
        boolean r;
        r = consumeTokenSmart(b, ORA_XML);
        if (!r) r = consumeTokenSmart(b, ORA_LEFT_PAREN);
        return r;
    }

    private static boolean from_alias_guard_0_6(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_6")) return false;
        Marker f = enter_section_(b);
        boolean r;
        // UNPIVOT blocks the alias only when INCLUDE, EXCLUDE or '(' follows it.
        r = consumeTokenSmart(b, ORA_UNPIVOT);
        r = r && from_alias_guard_0_6_1(b, l + 1);
        exit_section_(b, f, null, r);
        return r;
    }

    // INCLUDE|EXCLUDE|(
    private static boolean from_alias_guard_0_6_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_6_1")) return false;
        boolean r;
        r = consumeTokenSmart(b, ORA_INCLUDE);
        if (!r) r = consumeTokenSmart(b, ORA_EXCLUDE);
        if (!r) r = consumeTokenSmart(b, ORA_LEFT_PAREN);
        return r;
    }

    private static boolean from_alias_guard_0_7(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_7")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // VERSIONS BETWEEN with pin 0 needs both words, unlike AS OF below.
        r = consumeTokensSmart(b, 0, ORA_VERSIONS, ORA_BETWEEN);
        exit_section_(b, m, null, r);
        return r;
    }

    // AS OF
    private static boolean from_alias_guard_0_8(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_8")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        // AS with pin 1 blocks the alias on its own, so FROM emp AS e is refused here;
        // from_alias_definition has no AS alternative of its own.
        r = consumeTokensSmart(b, 1, ORA_AS, ORA_OF);
        p = r; // pin = 1
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // GROUP BY
    private static boolean from_alias_guard_0_10(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_10")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        r = consumeTokensSmart(b, 1, ORA_GROUP, ORA_BY);
        p = r; // pin = 1
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // INNER JOIN
    private static boolean from_alias_guard_0_12(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_12")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = consumeTokensSmart(b, 0, ORA_INNER, ORA_JOIN);
        exit_section_(b, m, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_14(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_14")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // LOG ERRORS, the start of error_logging_clause after a DML target; both words are
        // required.
        r = consumeTokensSmart(b, 0, ORA_LOG, ORA_ERRORS);
        exit_section_(b, m, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_16(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_16")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // MODEL must be followed by one of the keywords that can open a model body before it
        // blocks the alias.
        r = consumeTokenSmart(b, ORA_MODEL);
        r = r && from_alias_guard_0_16_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_16_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_16_1")) return false;
        boolean r;
        r = consumeTokenSmart(b, ORA_DIMENSION);
        if (!r) r = consumeTokenSmart(b, ORA_IGNORE);
        if (!r) r = consumeTokenSmart(b, ORA_KEEP);
        if (!r) r = consumeTokenSmart(b, ORA_MAIN);
        if (!r) r = consumeTokenSmart(b, ORA_PARTITION);
        if (!r) r = consumeTokenSmart(b, ORA_REFERENCE);
        if (!r) r = consumeTokenSmart(b, ORA_RETURN);
        if (!r) r = consumeTokenSmart(b, ORA_UNIQUE);
        return r;
    }

    private static boolean from_alias_guard_0_17(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_17")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // NATURAL blocks the alias only when a join operator or INNER JOIN follows it.
        r = consumeTokenSmart(b, ORA_NATURAL);
        r = r && from_alias_guard_0_17_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_17_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_17_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = join_op(b, l + 1);
        if (!r) r = from_alias_guard_0_17_1_1(b, l + 1);
        exit_section_(b, m, null, r);
        return r;
    }

    private static boolean from_alias_guard_0_17_1_1(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_17_1_1")) return false;
        Marker m = enter_section_(b);
        boolean r;
        r = consumeTokensSmart(b, 0, ORA_INNER, ORA_JOIN);
        exit_section_(b, m, null, r);
        return r;
    }

    // ORDER BY
    private static boolean from_alias_guard_0_20(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_20")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        r = consumeTokensSmart(b, 1, ORA_ORDER, ORA_BY);
        p = r; // pin = 1
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    private static boolean from_alias_guard_0_21(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_21")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // PARTITION BY needs both words; it may introduce a partition clause ahead of a join.
        r = consumeTokensSmart(b, 0, ORA_PARTITION, ORA_BY);
        exit_section_(b, m, null, r);
        return r;
    }

    // START WITH
    private static boolean from_alias_guard_0_22(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_22")) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_);
        r = consumeTokensSmart(b, 1, ORA_START, ORA_WITH);
        p = r; // pin = 1
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // USING (
    private static boolean from_alias_guard_0_24(PsiBuilder b, int l) {
        if (!recursion_guard_(b, l, "from_alias_guard_0_24")) return false;
        Marker m = enter_section_(b);
        boolean r;
        // USING only counts when '(' follows it, as in a join's USING (cols).
        r = consumeTokensSmart(b, 0, ORA_USING, ORA_LEFT_PAREN);
        exit_section_(b, m, null, r);
        return r;
    }

    /* ********************************************************** */
    // FROM comma_join_expression
    public static boolean from_clause(PsiBuilder b, int l) {
        // FROM pins the clause, so a FROM with nothing usable after it still yields
        // ORA_FROM_CLAUSE plus an error.
        if (!recursion_guard_(b, l, "from_clause")) return false;
        if (!nextTokenIs(b, ORA_FROM)) return false;
        boolean r, p;
        Marker m = enter_section_(b, l, _NONE_, ORA_FROM_CLAUSE, null);
        r = consumeToken(b, ORA_FROM);
        p = r; // pin = 1
        r = r && comma_join_expression(b, l + 1);
        exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // join_expression | oj_join_expression
    static boolean from_table(PsiBuilder b, int l) {
        // join_expression is started at priority -1, which lets its operator loop take every join
        // kind; the brace form is tried only when that fails.
        if (!recursion_guard_(b, l, "from_table")) return false;
        boolean r;
        r = join_expression(b, l + 1, -1);
        if (!r) r = oj_join_expression(b, l + 1);
        return r;
    }
  // Prebuilt parser for the optional ORDER BY followed by optional row limiting, created once and
  // reused by inner_table_op_tail instead of being rebuilt on every call.
  private static final GeneratedParserUtilBase.Parser inner_table_op_tail_0_1_parser_ = OraGeneratedParser.opt_seq_$(OraDmlParsing::order_by_clause, OraDmlParsing::row_limiting_clause);


  // reference TO identifier
  public static boolean generic_rename_clause(PsiBuilder b, int l) {
    // Body of RENAME old TO new. The reference pins the rule, so a missing TO or target name is
    // reported while the ORA_RENAME_TO_CLAUSE node is still built; the new name is a bare
    // identifier, not a reference.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "generic_rename_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 1, OraTypes.ORA_RENAME_TO_CLAUSE, "<generic rename clause>");
    boolean r, p;
    r = OraGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_TO));
    r = p && OraGeneratedParserUtil.parseIdentifier(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [group_by_clause having_clause?
  //   | having_clause group_by_clause?]
  static boolean group_by_and_having(PsiBuilder b, int l) {
    // GROUP BY and HAVING in either order, or neither: the helper's result is ignored and this
    // always succeeds.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_and_having")) return false;
    group_by_and_having_0(b, l + 1);
    return true;
  }

  // group_by_clause having_clause?
  //   | having_clause group_by_clause?
  private static boolean group_by_and_having_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_and_having_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    // GROUP BY with an optional HAVING after it is tried first; only when the text starts with
    // HAVING is the reverse order tried, again with the second part optional.
    r = group_by_and_having_0_0(b, l + 1);
    if (!r) r = group_by_and_having_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // group_by_clause having_clause?
  private static boolean group_by_and_having_0_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_and_having_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    r = group_by_clause(b, l + 1);
    r = r && group_by_and_having_0_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // having_clause?
  private static boolean group_by_and_having_0_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_and_having_0_0_1")) return false;
    having_clause(b, l + 1);
    return true;
  }

  // having_clause group_by_clause?
  private static boolean group_by_and_having_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_and_having_0_1")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    r = having_clause(b, l + 1);
    r = r && group_by_and_having_0_1_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // group_by_clause?
  private static boolean group_by_and_having_0_1_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_and_having_0_1_1")) return false;
    group_by_clause(b, l + 1);
    return true;
  }

  // GROUP BY group_by_expression (',' group_by_expression)*
  public static boolean group_by_clause(PsiBuilder b, int l) {
    // GROUP BY pins on GROUP, then a comma list of grouping elements, built as
    // ORA_GROUP_BY_CLAUSE.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_GROUP)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_GROUP_BY_CLAUSE, null);
    boolean r, p;
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_GROUP, OraTypes.ORA_BY);
    p = r;
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::group_by_expression);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // grouping_sets_clause
  //   | rollup_cube_clause
  //   | value_expression
  static boolean group_by_expression(PsiBuilder b, int l) {
    // GROUPING SETS and ROLLUP/CUBE are tried before the plain expression so their keyword forms
    // take precedence.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "group_by_expression")) return false;
    boolean r;
    r = grouping_sets_clause(b, l + 1);
    if (!r) r = rollup_cube_clause(b, l + 1);
    if (!r) r = OraExpressionParsing.value_expression(b, l + 1);
    return r;
  }

  // GROUPING SETS '(' (rollup_cube_clause | p_inner_list<expression_list>) ')'
  static boolean grouping_sets_clause(PsiBuilder b, int l) {
    // GROUPING SETS ( ... ): the three leading tokens pin the rule; inside, a ROLLUP or CUBE is
    // tried before a list of expression lists, and ')' is sought even when the contents failed.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "grouping_sets_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_GROUPING)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r, p;
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_GROUPING, OraTypes.ORA_SETS, OraTypes.ORA_LEFT_PAREN);
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, grouping_sets_clause_3(b, l + 1));
    r = p && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // rollup_cube_clause | p_inner_list<expression_list>
  private static boolean grouping_sets_clause_3(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "grouping_sets_clause_3")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    r = rollup_cube_clause(b, l + 1);
    if (!r) r = OraGeneratedParser.p_inner_list(b, l + 1, OraDmlParsing::expression_list);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // HAVING value_expression
  public static boolean having_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "having_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_HAVING)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_HAVING_CLAUSE, null);
    boolean r, p;
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_HAVING);
    p = r;
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ CONNECT BY [NOCYCLE] value_expression [{ and value_expression }]* ]
  //   [START WITH value_expression]
  public static boolean hierarchical_query_clause(PsiBuilder b, int l) {
    // CONNECT BY and START WITH; nextTokenIs requires the clause to begin with one of them, and
    // opt_any is given both parts, the same helper merge_dml_instruction_3 uses for its WHEN
    // branches.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "hierarchical_query_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, "<hierarchical query clause>", OraTypes.ORA_CONNECT, OraTypes.ORA_START)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_HIERARCHICAL_QUERY_CLAUSE, "<hierarchical query clause>");
    boolean r;
    r = OraGeneratedParser.opt_any(b, l + 1, OraDmlParsing::hierarchical_query_clause_0_0, OraDmlParsing::hierarchical_query_clause_0_1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // [ CONNECT BY [NOCYCLE] value_expression [{ and value_expression }]* ]
  private static boolean hierarchical_query_clause_0_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "hierarchical_query_clause_0_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    // CONNECT BY pins on CONNECT; NOCYCLE is optional, then one condition and any number of AND
    // continuations.
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_CONNECT, OraTypes.ORA_BY);
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, hierarchical_query_clause_0_0_2(b, l + 1));
    r = p && OraGeneratedParserUtil.report_error_(b, OraExpressionParsing.value_expression(b, l + 1)) && r;
    r = p && hierarchical_query_clause_0_0_4(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [NOCYCLE]
  private static boolean hierarchical_query_clause_0_0_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "hierarchical_query_clause_0_0_2")) return false;
    OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_NOCYCLE);
    return true;
  }

  // [{ and value_expression }]*
  private static boolean hierarchical_query_clause_0_0_4(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "hierarchical_query_clause_0_0_4")) return false;
    int c = OraGeneratedParserUtil.current_position_(b);
    while (true) {
      // Each continuation pins on AND, so a trailing AND with no condition is reported rather than
      // given back.
      if (!hierarchical_query_clause_0_0_4_0(b, l + 1)) break;
      if (!OraGeneratedParserUtil.empty_element_parsed_guard_(b, "hierarchical_query_clause_0_0_4", c)) break;
      c = OraGeneratedParserUtil.current_position_(b);
    }
    return true;
  }

  // and value_expression
  private static boolean hierarchical_query_clause_0_0_4_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "hierarchical_query_clause_0_0_4_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_AND);
    p = r;
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [START WITH value_expression]
  private static boolean hierarchical_query_clause_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "hierarchical_query_clause_0_1")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_START, OraTypes.ORA_WITH);
    p = r;
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // EXTERNAL '(' p_list<column_definition> external_table_clause_head reject_limit_clause ')'
  public static boolean inline_external_table_expression(PsiBuilder b, int l) {
    // EXTERNAL ( column definitions, access parameters, reject limit ) used as a table. After
    // EXTERNAL ( pins, the parts are tried in order with an error recorded for each missing one,
    // reusing column_definition from OraDdl2Parsing and the external-table pieces from
    // OraDdlParsing.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "inline_external_table_expression")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_EXTERNAL)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_EXPLICIT_TABLE_EXPRESSION, null);
    boolean r, p;
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_EXTERNAL, OraTypes.ORA_LEFT_PAREN);
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParser.p_list(b, l + 1, OraDdl2Parsing::column_definition));
    r = p && OraGeneratedParserUtil.report_error_(b, OraDdlParsing.external_table_clause_head(b, l + 1)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, OraDdlParsing.reject_limit_clause(b, l + 1)) && r;
    r = p && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // INNER JOIN
  static boolean inner_join_op(PsiBuilder b, int l) {
    // INNER JOIN as an operator; pin 0 needs both words. NATURAL INNER JOIN never reaches here
    // because cross_join_op is tried first in join_expression_0.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "inner_join_op")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_INNER)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r;
    r = OraGeneratedParserUtil.consumeTokens(b, 0, OraTypes.ORA_INNER, OraTypes.ORA_JOIN);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [ updatability_clause ]
  //   [ order_by_clause? row_limiting_clause?]
  static boolean inner_table_op_tail(PsiBuilder b, int l) {
    // Optional FOR UPDATE and optional ORDER BY plus row limiting, handed to opt_any as two parts;
    // left_inner_table_op_tail calls it after a top-level query.
    return OraGeneratedParser.opt_any(b, l + 1, OraDmlParsing::updatability_clause, inner_table_op_tail_0_1_parser_);
  }

  // insert_into_clause (values_expression returning_clause? | any_query_expression) error_logging_clause?
  public static boolean insert_dml_instruction(PsiBuilder b, int l) {
    // Single-table insert body after INSERT: INTO target, then VALUES with optional RETURNING or a
    // query, then optional LOG ERRORS. insert_into_clause pins the rule, so once INTO is seen the
    // node is always built.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_dml_instruction")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_INTO)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_INSERT_DML_INSTRUCTION, null);
    boolean r, p;
    r = insert_into_clause(b, l + 1);
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, insert_dml_instruction_1(b, l + 1));
    r = p && insert_dml_instruction_2(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // values_expression returning_clause? | any_query_expression
  private static boolean insert_dml_instruction_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_dml_instruction_1")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    // VALUES is tried before the query, and RETURNING is only accepted after VALUES; after a query
    // the RETURNING alternative is never reached.
    r = insert_dml_instruction_1_0(b, l + 1);
    if (!r) r = any_query_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // values_expression returning_clause?
  private static boolean insert_dml_instruction_1_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_dml_instruction_1_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    r = values_expression(b, l + 1);
    r = r && insert_dml_instruction_1_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // returning_clause?
  private static boolean insert_dml_instruction_1_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_dml_instruction_1_0_1")) return false;
    returning_clause(b, l + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean insert_dml_instruction_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_dml_instruction_2")) return false;
    error_logging_clause(b, l + 1);
    return true;
  }

  // INTO insert_into_target
  static boolean insert_into_clause(PsiBuilder b, int l) {
    // INTO pins; the target after it is required and reported if missing.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_INTO)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r, p;
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INTO);
    p = r;
    r = r && insert_into_target(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // otherBranchGuard<'(' (SELECT | WITH)>
  static boolean insert_into_column_list_guard(PsiBuilder b, int l) {
    // Guard in front of the optional column list of an INSERT target: otherBranchGuard is given
    // the sequence '(' followed by SELECT or WITH, the shape of a source query, so INSERT INTO t
    // (SELECT ...) is not read as a column list.
    return OraGeneratedParserUtil.otherBranchGuard(b, l + 1, OraDmlParsing::insert_into_column_list_guard_0_0);
  }

  // '(' (SELECT | WITH)
  private static boolean insert_into_column_list_guard_0_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_column_list_guard_0_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && insert_into_column_list_guard_0_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // SELECT | WITH
  private static boolean insert_into_column_list_guard_0_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_column_list_guard_0_0_1")) return false;
    boolean r;
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_SELECT);
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_WITH);
    return r;
  }

  // dml_table_expression_clause index_from_alias_definition? (insert_into_column_list_guard column_list_as_long_ref_list)?
  public static boolean insert_into_target(PsiBuilder b, int l) {
    // Table, optional alias, optional column list, built as ORA_TABLE_COLUMN_LIST. No pin, so a
    // failed table rolls back the whole target.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_target")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_TABLE_COLUMN_LIST, "<insert into target>");
    boolean r;
    r = dml_table_expression_clause(b, l + 1);
    r = r && insert_into_target_1(b, l + 1);
    r = r && insert_into_target_2(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // index_from_alias_definition?
  private static boolean insert_into_target_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_target_1")) return false;
    OraDdlParsing.index_from_alias_definition(b, l + 1);
    return true;
  }

  // (insert_into_column_list_guard column_list_as_long_ref_list)?
  private static boolean insert_into_target_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_target_2")) return false;
    insert_into_target_2_0(b, l + 1);
    return true;
  }

  // insert_into_column_list_guard column_list_as_long_ref_list
  private static boolean insert_into_target_2_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_into_target_2_0")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    r = insert_into_column_list_guard(b, l + 1);
    // column_list_as_long_ref_list from OraGeneratedParser parses the parenthesised column names
    // once the guard allows it.
    r = r && OraGeneratedParser.column_list_as_long_ref_list(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // INSERT column_list_as_long_ref_list? &(VALUES '(') values_expression dml_where_clause?
  public static boolean insert_merge_dml_instruction(PsiBuilder b, int l) {
    // INSERT branch of MERGE ... WHEN NOT MATCHED: INSERT, optional column list, VALUES (...),
    // optional WHERE. After INSERT pins, each later part is tried and reported if missing.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_merge_dml_instruction")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_INSERT)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_INSERT_DML_INSTRUCTION, null);
    boolean r, p;
    r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INSERT);
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, insert_merge_dml_instruction_1(b, l + 1));
    // The lookahead helper, marked &(VALUES '(') in its grammar comment, checks for VALUES (
    // before values_expression consumes anything.
    r = p && OraGeneratedParserUtil.report_error_(b, insert_merge_dml_instruction_2(b, l + 1)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, values_expression(b, l + 1)) && r;
    r = p && insert_merge_dml_instruction_4(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_list_as_long_ref_list?
  private static boolean insert_merge_dml_instruction_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_merge_dml_instruction_1")) return false;
    OraGeneratedParser.column_list_as_long_ref_list(b, l + 1);
    return true;
  }

  // &(VALUES '(')
  private static boolean insert_merge_dml_instruction_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_merge_dml_instruction_2")) return false;
    boolean r;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 8);
    r = insert_merge_dml_instruction_2_0(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // VALUES '('
  private static boolean insert_merge_dml_instruction_2_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_merge_dml_instruction_2_0")) return false;
    boolean r, p;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_VALUES, OraTypes.ORA_LEFT_PAREN);
    p = r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // dml_where_clause?
  private static boolean insert_merge_dml_instruction_4(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_merge_dml_instruction_4")) return false;
    dml_where_clause(b, l + 1);
    return true;
  }
  // Adapter that lets parseLValueExpression serve as a Parser item; shared by the RETURNING INTO
  // and SELECT INTO lists.
  final static GeneratedParserUtilBase.Parser lvalue_expression_parser_ = (b, l) -> OraGeneratedParserUtil.parseLValueExpression(b, l + 1);

  /*
  insert_statement
   ::= ORA_INSERT single_or_multi_insert_dml_instruction
   */
  public static boolean insert_statement(PsiBuilder b, int l) {
    // The label names the expected item in errors; INSERT pins, so the statement node is built
    // once the keyword is seen.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "insert_statement")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, "<insert_statement>", OraTypes.ORA_INSERT)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_INSERT_STATEMENT, "<insert_statement>");
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INSERT);
    boolean p = r;
    // single_or_multi_insert_dml_instruction takes INTO for a single-table insert and ALL, FIRST
    // or WHEN for the multi-table forms.
    r = r && single_or_multi_insert_dml_instruction(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // intersect_op
  //   ::= ORA_INTERSECT;
  static boolean intersect_op(PsiBuilder b, int l) {
    // Only consumes INTERSECT, so it needs no recursion guard; query_expression_0 gives it
    // priority 1, binding tighter than UNION and MINUS.
    return OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INTERSECT);
  }

  // into_clause_returning
  //  ::= ORA_INTO ( p_list | comma_list ) of lvalue expressions
  static boolean into_clause_returning(PsiBuilder b, int l) {
    // INTO after RETURNING: a parenthesised list of lvalue expressions is tried first, then a bare
    // comma list.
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
    // ON condition of a join; ON pins, so ON with no condition still yields
    // ORA_JOIN_CONDITION_CLAUSE plus an error.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "join_condition_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_ON)) return false;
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
    // Join keywords other than CROSS, NATURAL and INNER. join_op2 goes first because FULL, LEFT
    // and RIGHT also start the three-word OUTER forms; the two-word checks follow and a bare JOIN
    // comes last.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "join_op")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r;
    // join_op2 uses pin 2: for LEFT JOIN, LEFT matches but OUTER does not, nothing is committed,
    // and the builder returns to LEFT so the two-word check can take LEFT JOIN.
    r = join_op2(b, l + 1);
    if (!r) r = OraGeneratedParserUtil.parseTokens(b, 1, OraTypes.ORA_FULL, OraTypes.ORA_JOIN);
    if (!r) r = OraGeneratedParserUtil.parseTokens(b, 1, OraTypes.ORA_LEFT, OraTypes.ORA_JOIN);
    if (!r) r = OraGeneratedParserUtil.parseTokens(b, 1, OraTypes.ORA_RIGHT, OraTypes.ORA_JOIN);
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
    // JSON path expressions are parsed as ordinary value expressions.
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
    // One entry of a JSON_TABLE COLUMNS list, built as ORA_COLUMN_DEFINITION_IN_TYPE: a NESTED
    // PATH group is tried first, then a named column.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_COLUMN_DEFINITION_IN_TYPE, "<json column definition>");
    boolean r;
    r = json_column_definition_0(b, l + 1);
    if (!r) r = json_column_definition_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ORA_NESTED ORA_PATH json_basic_path_expr json_columns_clause
  private static boolean json_column_definition_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition_0")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_);
    boolean r;
    boolean p;
    // NESTED PATH pins, and the nested group recurses through json_columns_clause, so columns can
    // nest as deep as the recursion guard allows.
    r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_NESTED, OraTypes.ORA_PATH);
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, json_basic_path_expr(b, l + 1));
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
    // The column name pins, so a name with no recognisable kind after it is reported, not given
    // back.
    r = OraGeneratedParserUtil.parseIdentifier(b, l + 1);
    p = r;
    r = r && json_column_definition_1_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // json_column_definition_1_1_0
  //  | json_column_definition_1_1_1
  //  | ORA_FOR ORA_ORDINALITY
  private static boolean json_column_definition_1_1(PsiBuilder b, int l) {
    // Three kinds in order: a JSON query column with FORMAT JSON, a value column, or FOR
    // ORDINALITY.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition_1_1")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r;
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
    r = r && OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_FORMAT, OraTypes.ORA_JSON);
    // The pin is set only after FORMAT JSON. For c VARCHAR2(10) PATH '$.a', the return type parses
    // but FORMAT is missing, nothing is pinned, the section rolls back, and
    // json_column_definition_1_1_1 reparses VARCHAR2 as a value column.
    p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, json_column_definition_1_1_0_3(b, l + 1));
    r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_PATH)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, json_basic_path_expr(b, l + 1)) && r;
    r = p && json_column_definition_1_1_0_6(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  //json_query_wrapper_clause?
  private static boolean json_column_definition_1_1_0_3(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_column_definition_1_1_0_3")) return false;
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
    // Here the return type alone pins, so once the query form has failed, a type with no PATH is
    // reported as this kind of column.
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
    // COLUMNS pins, then the column definitions in the list form the grammar comment shows.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_columns_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_COLUMNS)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_JSON_COLUMNS_CLAUSE, null);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COLUMNS);
    boolean p = r;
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
    boolean r = json_exists_on_error_clause_0(b, l + 1);
    boolean p = r;
    // ON ERROR is consumed with a negative pin, which reports each missing token; this step
    // follows the pin, so its failure only adds an error.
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
    // PASSING pins, then comma-separated expr AS name items; an item without AS or a name rolls
    // back as a whole.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_passing_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_PASSING)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_JSON_PASSING_CLAUSE, null);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_PASSING);
    boolean p = r;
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
    // Same shape as json_exists_on_error_clause, with ERROR, NULL or EMPTY [ARRAY|OBJECT] as the
    // behaviour before ON ERROR.
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_JSON_QUERY_ON_ERROR_CLAUSE, "<json query on error clause>");
    boolean r = json_query_on_error_clause_0(b, l + 1);
    boolean p = r;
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
    // Only a VARCHAR2 type qualifies, checked up front by nextTokenIs; the result is wrapped as
    // ORA_BUILTIN_TYPE_ELEMENT, the same node json_value_return_type produces.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_return_type")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_VARCHAR2)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraDdlParsing.varchar_type(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, OraTypes.ORA_BUILTIN_TYPE_ELEMENT, r);
    return r;
  }

    /*
    json_query_wrapper_clause
    ::= (ORA_WITHOUT | ORA_WITH (ORA_CONDITIONAL | ORA_UNCONDITIONAL)?) ORA_ARRAY? ORA_WRAPPER
     */

  public static boolean json_query_wrapper_clause(PsiBuilder b, int l) {
    // WITH [CONDITIONAL|UNCONDITIONAL] [ARRAY] WRAPPER or WITHOUT [ARRAY] WRAPPER; the opening
    // keyword pins, so WRAPPER is required and reported if absent.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "json_query_wrapper_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, "<json query wrapper clause>", new IElementType[]{OraTypes.ORA_WITH, OraTypes.ORA_WITHOUT})) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, GeneratedParserUtilBase._NONE_, OraTypes.ORA_JSON_QUERY_WRAPPER_CLAUSE, "<json query wrapper clause>");
    boolean r = json_query_wrapper_clause_0(b, l + 1);
    boolean p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, json_query_wrapper_clause_1(b, l + 1));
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

  /* ********************************************************** */
  // varchar_type | NUMBER length_and_opt_precision? | DATE | TIMESTAMP (WITH TIME ZONE)? | SDO_GEOMETRY
  public static boolean json_value_return_type(PsiBuilder b, int l) {
    // Return types accepted for JSON value columns, each wrapped as ORA_BUILTIN_TYPE_ELEMENT.
    // varchar_type comes first; NUMBER and TIMESTAMP pin on their keyword, so their optional
    // suffixes never make them fail.
    if (!recursion_guard_(b, l, "json_value_return_type")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ORA_BUILTIN_TYPE_ELEMENT, "<json value return type>");
    r = varchar_type(b, l + 1);
    if (!r) r = json_value_return_type_1(b, l + 1);
    if (!r) r = consumeToken(b, ORA_DATE);
    if (!r) r = json_value_return_type_3(b, l + 1);
    if (!r) r = consumeToken(b, ORA_SDO_GEOMETRY);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // NUMBER length_and_opt_precision?
  private static boolean json_value_return_type_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "json_value_return_type_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_NUMBER);
    p = r; // pin = 1
    r = r && json_value_return_type_1_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // length_and_opt_precision?
  private static boolean json_value_return_type_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "json_value_return_type_1_1")) return false;
    length_and_opt_precision(b, l + 1);
    return true;
  }

  // TIMESTAMP (WITH TIME ZONE)?
  private static boolean json_value_return_type_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "json_value_return_type_3")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_TIMESTAMP);
    p = r; // pin = 1
    r = r && json_value_return_type_3_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (WITH TIME ZONE)?
  private static boolean json_value_return_type_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "json_value_return_type_3_1")) return false;
    parseTokens(b, 1, ORA_WITH, ORA_TIME, ORA_ZONE);
    return true;
  }

  /* ********************************************************** */
  // LATERAL LEFT_PAREN top_query_expression RIGHT_PAREN
  public static boolean lateral_query_expression(PsiBuilder b, int l) {
    // LATERAL ( query ) as a table; after LATERAL ( pins, the inner query goes through p_item and
    // the closing parenthesis is still sought if it fails.
    if (!recursion_guard_(b, l, "lateral_query_expression")) return false;
    if (!nextTokenIs(b, ORA_LATERAL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_EXPLICIT_TABLE_EXPRESSION, null);
    r = consumeTokens(b, 1, ORA_LATERAL, ORA_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, p_item(b, l + 1, OraDmlParsing::top_query_expression));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // inner_table_op_tail, attached to the preceding element
  static boolean left_inner_table_op_tail(PsiBuilder b, int l) {
    // _LEFT_INNER_ places what inner_table_op_tail parses inside the query expression completed
    // just before it, rather than beside it, so FOR UPDATE or ORDER BY become part of that query's
    // node.
    if (!recursion_guard_(b, l, "left_inner_table_op_tail")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _LEFT_INNER_);
    r = inner_table_op_tail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // (MAIN main_model_name)? model_column_clauses cell_reference_options? model_rules_clause_part
  static boolean main_model(PsiBuilder b, int l) {
    // Main model body: optional MAIN name, required column clauses, optional cell options, then
    // the rules. The pin is taken after model_column_clauses, so a body lacking its column clauses
    // fails outright while one that has them commits and reports problems in the rest.
    if (!recursion_guard_(b, l, "main_model")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = main_model_0(b, l + 1);
    r = r && model_column_clauses(b, l + 1);
    p = r; // pin = 2
    r = r && report_error_(b, main_model_2(b, l + 1));
    r = p && model_rules_clause_part(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (MAIN main_model_name)?
  private static boolean main_model_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "main_model_0")) return false;
    main_model_0_0(b, l + 1);
    return true;
  }

  // MAIN main_model_name
  private static boolean main_model_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "main_model_0_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_MAIN);
    p = r; // pin = 1
    // The model name after MAIN is parsed as a reference of type ORA_JAVA_REFERENCE, the same type
    // reference_model uses for its name.
    r = r && parseReference(b, l + 1, ORA_JAVA_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // cell_reference_options?
  private static boolean main_model_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "main_model_2")) return false;
    cell_reference_options(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // WHEN MATCHED THEN update_merge_dml_instruction delete_merge_dml_instruction?
  public static boolean matched_merge_clause(PsiBuilder b, int l) {
    // WHEN MATCHED THEN branch of MERGE. consumeTokens with pin 2 commits only after WHEN MATCHED,
    // so for WHEN NOT MATCHED the second token fails, nothing is consumed, and
    // not_matched_merge_clause gets its turn.
    if (!recursion_guard_(b, l, "matched_merge_clause")) return false;
    if (!nextTokenIs(b, ORA_WHEN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_MATCHED_MERGE_CLAUSE, null);
    r = consumeTokens(b, 2, ORA_WHEN, ORA_MATCHED, ORA_THEN);
    p = r; // pin = 2
    r = r && report_error_(b, update_merge_dml_instruction(b, l + 1));
    r = p && matched_merge_clause_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // delete_merge_dml_instruction?
  private static boolean matched_merge_clause_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "matched_merge_clause_4")) return false;
    delete_merge_dml_instruction(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // merge_into_clause merge_using_clause merge_on_clause (matched_merge_clause | not_matched_merge_clause)* error_logging_clause?
  public static boolean merge_dml_instruction(PsiBuilder b, int l) {
    // Body after MERGE: INTO target, USING source, ON (condition), any number of WHEN branches and
    // optional LOG ERRORS. INTO pins; each later part is still attempted after an earlier failure.
    if (!recursion_guard_(b, l, "merge_dml_instruction")) return false;
    if (!nextTokenIs(b, ORA_INTO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_MERGE_DML_INSTRUCTION, null);
    r = merge_into_clause(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, merge_using_clause(b, l + 1));
    r = p && report_error_(b, merge_on_clause(b, l + 1)) && r;
    r = p && report_error_(b, merge_dml_instruction_3(b, l + 1)) && r;
    r = p && merge_dml_instruction_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (matched_merge_clause | not_matched_merge_clause)*
  private static boolean merge_dml_instruction_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_3")) return false;
    opt_any(b, l + 1, OraDmlParsing::matched_merge_clause, OraDmlParsing::not_matched_merge_clause);
    return true;
  }

  // error_logging_clause?
  private static boolean merge_dml_instruction_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_dml_instruction_4")) return false;
    error_logging_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // INTO TABLE_REFERENCE index_from_alias_definition?
  static boolean merge_into_clause(PsiBuilder b, int l) {
    // INTO table [alias] of MERGE; INTO pins.
    if (!recursion_guard_(b, l, "merge_into_clause")) return false;
    if (!nextTokenIs(b, ORA_INTO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_INTO);
    p = r; // pin = 1
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    r = p && merge_into_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // index_from_alias_definition?
  private static boolean merge_into_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_into_clause_2")) return false;
    index_from_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ON LEFT_PAREN value_expression RIGHT_PAREN
  public static boolean merge_on_clause(PsiBuilder b, int l) {
    // MERGE's ON condition always needs parentheses; ON ( pins, then the condition and the closing
    // parenthesis.
    if (!recursion_guard_(b, l, "merge_on_clause")) return false;
    if (!nextTokenIs(b, ORA_ON)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_MERGE_ON_CLAUSE, null);
    r = consumeTokens(b, 1, ORA_ON, ORA_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, value_expression(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // COLUMN_REFERENCE OP_EQ value_expression
  public static boolean merge_set_assignment(PsiBuilder b, int l) {
    // column = value in a MERGE update, built as ORA_SET_ASSIGNMENT; the column reference pins, so
    // a missing '=' or value is reported.
    if (!recursion_guard_(b, l, "merge_set_assignment")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_SET_ASSIGNMENT, "<merge set assignment>");
    r = parseReference(b, l + 1, SQL_COLUMN_REFERENCE);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ORA_OP_EQ));
    r = p && value_expression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // SET comma_list(merge_set_assignment)
  public static boolean merge_set_clause(PsiBuilder b, int l) {
    // SET then comma-separated assignments; unlike update_set_clause, no ROW, VALUE or tuple forms
    // are accepted here.
    if (!recursion_guard_(b, l, "merge_set_clause")) return false;
    if (!nextTokenIs(b, ORA_SET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_SET_CLAUSE, null);
    r = consumeToken(b, ORA_SET);
    p = r; // pin = 1
    r = r && comma_list(b, l + 1, OraDmlParsing::merge_set_assignment);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // MERGE merge_dml_instruction
  public static boolean merge_statement(PsiBuilder b, int l) {
    // No pin: ORA_MERGE_STATEMENT is built only when merge_dml_instruction succeeds, and that rule
    // pins on INTO, so the node appears once MERGE INTO is seen.
    if (!recursion_guard_(b, l, "merge_statement")) return false;
    if (!nextTokenIs(b, ORA_MERGE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_MERGE);
    r = r && merge_dml_instruction(b, l + 1);
    exit_section_(b, m, ORA_MERGE_STATEMENT, r);
    return r;
  }

  /* ********************************************************** */
  // USING (parenthesized_any_query_expression|TABLE_REFERENCE) index_from_alias_definition?
  public static boolean merge_using_clause(PsiBuilder b, int l) {
    // USING source: a parenthesised query is tried before a table name, then an optional alias;
    // USING pins.
    if (!recursion_guard_(b, l, "merge_using_clause")) return false;
    if (!nextTokenIs(b, ORA_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_USING_CLAUSE, null);
    r = consumeToken(b, ORA_USING);
    p = r; // pin = 1
    r = r && report_error_(b, merge_using_clause_1(b, l + 1));
    r = p && merge_using_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // parenthesized_any_query_expression|TABLE_REFERENCE
  private static boolean merge_using_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_using_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parenthesized_any_query_expression(b, l + 1);
    if (!r) r = parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // index_from_alias_definition?
  private static boolean merge_using_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "merge_using_clause_2")) return false;
    index_from_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // AS? identifier
  public static boolean model_alias_definition(PsiBuilder b, int l) {
    // _LEFT_ makes the alias node wrap the model column expression parsed just before it.
    if (!recursion_guard_(b, l, "model_alias_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _LEFT_, ORA_MODEL_ALIAS_DEFINITION, "<model alias definition>");
    r = model_alias_definition_0(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // AS?
  private static boolean model_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_alias_definition_0")) return false;
    consumeToken(b, ORA_AS);
    return true;
  }

  /* ********************************************************** */
  // MODEL <<withOn "MODEL" (cell_reference_options? return_rows_clause? reference_model* main_model)>>
  public static boolean model_clause(PsiBuilder b, int l) {
    // MODEL pins, then the body is parsed through withOn with the label MODEL and
    // model_clause_1_1.
    if (!recursion_guard_(b, l, "model_clause")) return false;
    if (!nextTokenIs(b, ORA_MODEL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_MODEL_CLAUSE, null);
    r = consumeToken(b, ORA_MODEL);
    p = r; // pin = 1
    r = r && withOn(b, l + 1, "MODEL", OraDmlParsing::model_clause_1_1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // cell_reference_options? return_rows_clause? reference_model* main_model
  private static boolean model_clause_1_1(PsiBuilder b, int l) {
    // Head options, optional RETURN ... ROWS, any REFERENCE models, then main_model; no pin, so
    // any failure rolls this section back.
    if (!recursion_guard_(b, l, "model_clause_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = model_clause_1_1_0(b, l + 1);
    r = r && model_clause_1_1_1(b, l + 1);
    r = r && model_clause_1_1_2(b, l + 1);
    r = r && main_model(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // cell_reference_options?
  private static boolean model_clause_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_clause_1_1_0")) return false;
    cell_reference_options(b, l + 1);
    return true;
  }

  // return_rows_clause?
  private static boolean model_clause_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_clause_1_1_1")) return false;
    return_rows_clause(b, l + 1);
    return true;
  }

  // reference_model*
  private static boolean model_clause_1_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_clause_1_1_2")) return false;
    // Same no-progress guard as the other loops, with c taken inside the loop before each
    // reference_model attempt.
    while (true) {
      int c = current_position_(b);
      if (!reference_model(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "model_clause_1_1_2", c)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // value_expression model_alias_definition?
  static boolean model_column(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_column")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = value_expression(b, l + 1);
    r = r && model_column_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // model_alias_definition?
  private static boolean model_column_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_column_1")) return false;
    model_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // !DIMENSION identifier
  public static boolean model_column_alias_definition(PsiBuilder b, int l) {
    // _LEFT_ wraps the preceding partition expression together with its alias. The !DIMENSION
    // check keeps the alias from swallowing the keyword that starts the next clause, as in
    // PARTITION BY region DIMENSION BY (year).
    if (!recursion_guard_(b, l, "model_column_alias_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _LEFT_, ORA_MODEL_COLUMN_ALIAS_DEFINITION, "<model column alias definition>");
    r = model_column_alias_definition_0(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // !DIMENSION
  private static boolean model_column_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_column_alias_definition_0")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_);
    r = !consumeToken(b, ORA_DIMENSION);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // model_column_clauses_0_0? DIMENSION BY model_column_plist MEASURES model_column_plist
  static boolean model_column_clauses(PsiBuilder b, int l) {
    // Column clauses of a model: optional PARTITION BY, then DIMENSION BY (...) and MEASURES
    // (...). The pin is taken after DIMENSION BY, so a PARTITION BY with no DIMENSION after it
    // rolls back with the rest.
    if (!recursion_guard_(b, l, "model_column_clauses")) return false;
    if (!nextTokenIs(b, "", ORA_DIMENSION, ORA_PARTITION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = model_column_clauses_0(b, l + 1);
    r = r && consumeTokens(b, 1, ORA_DIMENSION, ORA_BY);
    p = r;
    r = r && report_error_(b, model_column_plist(b, l + 1));
    r = p && report_error_(b, consumeToken(b, ORA_MEASURES)) && r;
    r = p && model_column_plist(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // model_column_clauses_0_0?
  private static boolean model_column_clauses_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "model_column_clauses_0")) return false;
    model_column_clauses_0_0(b, l + 1);
    return true;
  }

  // PARTITION BY model_partition_column (',' model_partition_column)*
  private static boolean model_column_clauses_0_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_column_clauses_0_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    // PARTITION alone pins this helper, but the enclosing model_column_clauses still rolls
    // everything back if DIMENSION BY does not follow.
    boolean r = OraGeneratedParserUtil.consumeTokens(b, 1, new IElementType[]{OraTypes.ORA_PARTITION, OraTypes.ORA_BY});
    boolean p = r;
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::model_partition_column);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // '(' model_column (',' model_column)* ')'
  static boolean model_column_plist(PsiBuilder b, int l) {
    return OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::model_column);
  }

  /* ********************************************************** */
  // ITERATE length_definition model_iterate_clause_2
  static boolean model_iterate_clause(PsiBuilder b, int l) {
    // ITERATE with its count from OraDdlParsing.length_definition and an optional UNTIL
    // (condition); ITERATE pins.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_iterate_clause")) {
      return false;
    }
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_ITERATE)) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ITERATE);
    boolean p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, OraDdlParsing.length_definition(b, l + 1));
    r = p && model_iterate_clause_2(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // model_iterate_clause_2_0?
  private static boolean model_iterate_clause_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_iterate_clause_2")) {
      return false;
    }
    model_iterate_clause_2_0(b, l + 1);
    return true;
  }

  // UNTIL '(' value_expression ')'
  private static boolean model_iterate_clause_2_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_iterate_clause_2_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraGeneratedParserUtil.consumeTokens(b, 0, new IElementType[]{OraTypes.ORA_UNTIL, OraTypes.ORA_LEFT_PAREN});
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    r = r && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // value_expression model_column_alias_definition?
  static boolean model_partition_column(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_partition_column")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraExpressionParsing.value_expression(b, l + 1);
    r = r && model_partition_column_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // model_column_alias_definition?
  private static boolean model_partition_column_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_partition_column_1")) {
      return false;
    }
    model_column_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (RULES update_upsert? (AUTOMATIC ORDER | SEQUENTIAL ORDER)? model_iterate_clause?)? cell_assignment_list
  static boolean model_rules_clause_part(PsiBuilder b, int l) {
    // Rules block: optional RULES header with UPDATE/UPSERT, ordering and iteration, then the rule
    // list. The fast check accepts '(' or RULES because the header may be omitted.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part")) {
      return false;
    }
    if (!OraGeneratedParserUtil.nextTokenIs(b, "", new IElementType[]{OraTypes.ORA_LEFT_PAREN, OraTypes.ORA_RULES})) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = model_rules_clause_part_0(b, l + 1);
    r = r && cell_assignment_list(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // model_rules_clause_part_0_0?
  private static boolean model_rules_clause_part_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part_0")) {
      return false;
    }
    model_rules_clause_part_0_0(b, l + 1);
    return true;
  }

  // RULES update_upsert? (AUTOMATIC ORDER | SEQUENTIAL ORDER)? model_iterate_clause?
  private static boolean model_rules_clause_part_0_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part_0_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RULES);
    r = r && model_rules_clause_part_0_0_1(b, l + 1);
    r = r && model_rules_clause_part_0_0_2(b, l + 1);
    r = r && model_rules_clause_part_0_0_3(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // update_upsert?
  private static boolean model_rules_clause_part_0_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part_0_0_1")) {
      return false;
    }
    update_upsert(b, l + 1);
    return true;
  }

  // (AUTOMATIC ORDER | SEQUENTIAL ORDER)?
  private static boolean model_rules_clause_part_0_0_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part_0_0_2")) {
      return false;
    }
    model_rules_clause_part_0_0_2_0(b, l + 1);
    return true;
  }

  // AUTOMATIC ORDER | SEQUENTIAL ORDER
  private static boolean model_rules_clause_part_0_0_2_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part_0_0_2_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    // AUTOMATIC ORDER or SEQUENTIAL ORDER; pin 0 means the first keyword alone never matches.
    boolean r = OraGeneratedParserUtil.parseTokens(b, 0, new IElementType[]{OraTypes.ORA_AUTOMATIC, OraTypes.ORA_ORDER});
    if (!r) r = OraGeneratedParserUtil.parseTokens(b, 0, new IElementType[]{OraTypes.ORA_SEQUENTIAL, OraTypes.ORA_ORDER});
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // model_iterate_clause?
  private static boolean model_rules_clause_part_0_0_3(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "model_rules_clause_part_0_0_3")) {
      return false;
    }
    model_iterate_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // FOR column_p_list IN '(' (value_paren_expression+ | any_query_expression) ')'
  static boolean multi_column_for_loop(PsiBuilder b, int l) {
    // Multi-column FOR loop in a model cell. The pin is taken after the column list, so FOR
    // followed by a single column fails here without consuming and is parsed by
    // single_column_for_loop.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_column_for_loop")) {
      return false;
    }
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_FOR)) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FOR);
    r = r && OraGeneratedParser.column_p_list(b, l + 1);
    boolean p = r;
    // IN ( is consumed with a negative pin, which reports each missing token; withoutPl then wraps
    // the contents, with value rows tried before a query.
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeTokens(b, -1, new IElementType[]{OraTypes.ORA_IN, OraTypes.ORA_LEFT_PAREN}));
    r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParser.withoutPl(b, l + 1, OraDmlParsing::multi_column_for_loop_4_0)) && r;
    r = p && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // multi_column_for_loop_4_0_0 | any_query_expression
  private static boolean multi_column_for_loop_4_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_column_for_loop_4_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = multi_column_for_loop_4_0_0(b, l + 1);
    if (!r) r = any_query_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // value_paren_expression+
  private static boolean multi_column_for_loop_4_0_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_column_for_loop_4_0_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraExpressionParsing.value_paren_expression(b, l + 1);
    // One or more parenthesised value rows: the first is required, then the loop repeats while
    // rows parse and the builder moves.
    while (r) {
      int c = OraGeneratedParserUtil.current_position_(b);
      if (!OraExpressionParsing.value_paren_expression(b, l + 1)) break;
      if (!OraGeneratedParserUtil.empty_element_parsed_guard_(b, "multi_column_for_loop_4_0_0", c)) break;
    }
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (when_clause THEN multi_table_insert_dml_instruction+)+ (ELSE multi_table_insert_dml_instruction+)?
  static boolean multi_table_conditional_tail(PsiBuilder b, int l) {
    // WHEN cond THEN INTO ... branches, at least one, then an optional ELSE with its own INTO
    // list. nextTokenIs demands WHEN, and the first branch pins the rule.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail")) {
      return false;
    }
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_WHEN)) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = multi_table_conditional_tail_0(b, l + 1);
    boolean p = r;
    r = r && multi_table_conditional_tail_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // multi_table_conditional_tail_0_0+
  private static boolean multi_table_conditional_tail_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = multi_table_conditional_tail_0_0(b, l + 1);
    while (r) {
      int c = OraGeneratedParserUtil.current_position_(b);
      if (!multi_table_conditional_tail_0_0(b, l + 1)) break;
      if (!OraGeneratedParserUtil.empty_element_parsed_guard_(b, "multi_table_conditional_tail_0", c)) break;
    }
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // when_clause multi_table_conditional_tail_0_0_1
  private static boolean multi_table_conditional_tail_0_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_0_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    // when_clause comes from OraPlParsing; it pins the branch, and THEN in turn pins before the
    // INTO targets.
    boolean r = OraPlParsing.when_clause(b, l + 1);
    boolean p = r;
    r = r && multi_table_conditional_tail_0_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // THEN multi_table_conditional_tail_0_0_1_1
  private static boolean multi_table_conditional_tail_0_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_0_0_1")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_THEN);
    boolean p = r;
    r = r && multi_table_conditional_tail_0_0_1_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_0_0_1_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_0_0_1_1")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = multi_table_insert_dml_instruction(b, l + 1);
    while (r) {
      int c = OraGeneratedParserUtil.current_position_(b);
      if (!multi_table_insert_dml_instruction(b, l + 1)) break;
      if (!OraGeneratedParserUtil.empty_element_parsed_guard_(b, "multi_table_conditional_tail_0_0_1_1", c)) break;
    }
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_conditional_tail_1_0?
  private static boolean multi_table_conditional_tail_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_1")) {
      return false;
    }
    multi_table_conditional_tail_1_0(b, l + 1);
    return true;
  }

  // ELSE multi_table_conditional_tail_1_0_1
  private static boolean multi_table_conditional_tail_1_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_1_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ELSE);
    boolean p = r;
    r = r && multi_table_conditional_tail_1_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_conditional_tail_1_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_conditional_tail_1_0_1")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = multi_table_insert_dml_instruction(b, l + 1);
    while (r) {
      int c = OraGeneratedParserUtil.current_position_(b);
      if (!multi_table_insert_dml_instruction(b, l + 1)) break;
      if (!OraGeneratedParserUtil.empty_element_parsed_guard_(b, "multi_table_conditional_tail_1_0_1", c)) break;
    }
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // multi_table_insert_target any_query_expression
  static boolean multi_table_insert(PsiBuilder b, int l) {
    // Multi-table insert: the targets, then the source query. The target part pins, so a missing
    // query is reported, not given back.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = multi_table_insert_target(b, l + 1);
    boolean p = r;
    r = r && any_query_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // insert_into_clause values_expression? error_logging_clause?
  public static boolean multi_table_insert_dml_instruction(PsiBuilder b, int l) {
    // One INTO target of a multi-table insert: target, optional VALUES, optional LOG ERRORS;
    // unlike insert_dml_instruction there is no RETURNING.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_dml_instruction")) {
      return false;
    }
    if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_INTO)) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_INSERT_DML_INSTRUCTION, null);
    boolean r = insert_into_clause(b, l + 1);
    boolean p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, multi_table_insert_dml_instruction_1(b, l + 1));
    r = p && multi_table_insert_dml_instruction_2(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // values_expression?
  private static boolean multi_table_insert_dml_instruction_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_dml_instruction_1")) {
      return false;
    }
    values_expression(b, l + 1);
    return true;
  }

  // error_logging_clause?
  private static boolean multi_table_insert_dml_instruction_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_dml_instruction_2")) {
      return false;
    }
    error_logging_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ALL (multi_table_conditional_tail | multi_table_insert_dml_instruction+)
  // | FIRST? multi_table_conditional_tail
  static boolean multi_table_insert_target(PsiBuilder b, int l) {
    // INSERT ALL with conditional or unconditional targets, else an optional FIRST with
    // conditional targets. For INSERT ALL INTO a INTO b SELECT ..., the ALL branch finds no WHEN
    // and takes the INTO list; for INSERT FIRST WHEN ... or a bare WHEN, the ALL branch fails
    // without consuming and the second branch applies.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_target")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = multi_table_insert_target_0(b, l + 1);
    if (!r) r = multi_table_insert_target_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ALL multi_table_insert_target_0_1
  private static boolean multi_table_insert_target_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_target_0")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    // ALL pins, so ALL followed by neither WHEN nor INTO is reported here instead of trying the
    // FIRST branch.
    boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ALL);
    boolean p = r;
    r = r && multi_table_insert_target_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // multi_table_conditional_tail | multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_target_0_1")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = multi_table_conditional_tail(b, l + 1);
    if (!r) r = multi_table_insert_target_0_1_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_insert_dml_instruction+
  private static boolean multi_table_insert_target_0_1_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_target_0_1_1")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = multi_table_insert_dml_instruction(b, l + 1);
    while (r) {
      int c = OraGeneratedParserUtil.current_position_(b);
      if (!multi_table_insert_dml_instruction(b, l + 1)) break;
      if (!OraGeneratedParserUtil.empty_element_parsed_guard_(b, "multi_table_insert_target_0_1_1", c)) break;
    }
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // multi_table_insert_target_1_0 multi_table_conditional_tail
  private static boolean multi_table_insert_target_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_target_1")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    // FIRST is optional and always succeeds, so p is always true and this branch commits as soon
    // as it is tried; it has to stay after the ALL branch.
    boolean r = multi_table_insert_target_1_0(b, l + 1);
    boolean p = r;
    r = r && multi_table_conditional_tail(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FIRST?
  private static boolean multi_table_insert_target_1_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "multi_table_insert_target_1_0")) {
      return false;
    }
    OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FIRST);
    return true;
  }

  /* ********************************************************** */
  // named_query_body_0 top_query_expression, recovering at a parenthesis or semicolon
  public static boolean named_query_body(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "named_query_body")) {
      return false;
    }
    // Body of a WITH query, built as ORA_QUERY_EXPRESSION. named_query_body_0 always succeeds, so
    // p is true before any token is read: the rule always counts as matched, and when the query
    // fails exit_section_ applies the recovery parser paren_semicolon_recover.
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 1, OraTypes.ORA_QUERY_EXPRESSION, "<named query body>");
    boolean r = named_query_body_0(b, l + 1);
    boolean p = r;
    r = r && top_query_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, OraGeneratedParser::paren_semicolon_recover);
    return r || p;
  }

  // always matches without consuming input
  private static boolean named_query_body_0(PsiBuilder b, int l) {
    // Its success is what sets p in named_query_body, pinning that rule before the query is
    // parsed.
    return true;
  }

  /* ********************************************************** */
  // identifier column_alias_list? AS '(' named_query_body ')' search_clause? named_query_definition_7
  public static boolean named_query_definition(PsiBuilder b, int l) {
    // name [(cols)] AS ( query ) [SEARCH ...] [CYCLE ...]. The name pins; AS ( is consumed with a
    // negative pin so each missing token is reported, and every later piece is still tried in
    // order.
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "named_query_definition")) {
      return false;
    }
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_NAMED_QUERY_DEFINITION, "<named query definition>");
    boolean r = OraGeneratedParserUtil.parseIdentifier(b, l + 1);
    boolean p = r;
    r = r && OraGeneratedParserUtil.report_error_(b, named_query_definition_1(b, l + 1));
    r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeTokens(b, -1, new IElementType[]{OraTypes.ORA_AS, OraTypes.ORA_LEFT_PAREN})) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, named_query_body(b, l + 1)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, named_query_definition_6(b, l + 1)) && r;
    r = p && named_query_definition_7(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_alias_list?
  private static boolean named_query_definition_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "named_query_definition_1")) {
      return false;
    }
    column_alias_list(b, l + 1);
    return true;
  }

  // search_clause?
  private static boolean named_query_definition_6(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "named_query_definition_6")) {
      return false;
    }
    search_clause(b, l + 1);
    return true;
  }

  // cycle_clause?
  private static boolean named_query_definition_7(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition_7")) return false;
    cycle_clause(b, l + 1);
    return true;
  }

  // comma_list<<(!SELECT named_query_definition)>>
  static boolean named_query_definition_list(PsiBuilder b, int l) {
    // Each definition is preceded by a !SELECT check, so in WITH FUNCTION f ... SELECT 1 FROM
    // dual, where only PL/SQL declarations precede the query, SELECT is not read as a query name.
    return comma_list(b, l + 1, OraDmlParsing::named_query_definition_list_0_0);
  }

  // !SELECT named_query_definition
  private static boolean named_query_definition_list_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition_list_0_0")) return false;
    Marker m = enter_section_(b);
    boolean r = named_query_definition_list_0_0_0(b, l + 1);
    r = r && named_query_definition(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !SELECT
  private static boolean named_query_definition_list_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "named_query_definition_list_0_0_0")) return false;
    Marker m = enter_section_(b, l, _NOT_);
    // Negative lookahead: the _NOT_ section rolls back the consumed SELECT either way.
    boolean r = !consumeToken(b, ORA_SELECT);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // NATURAL join_op
  static boolean natural_join_op(PsiBuilder b, int l) {
    // NATURAL pins, then one of the join_op keywords; INNER is not among them, which leaves
    // NATURAL INNER JOIN to cross_join_op.
    if (!recursion_guard_(b, l, "natural_join_op")) return false;
    if (!nextTokenIs(b, ORA_NATURAL)) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, ORA_NATURAL);
    boolean p = r; // pin = 1
    r = r && join_op(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // WHEN NOT MATCHED THEN insert_merge_dml_instruction
  public static boolean not_matched_merge_clause(PsiBuilder b, int l) {
    // Pin 2 commits once WHEN NOT is seen; the INSERT branch that follows is required.
    if (!recursion_guard_(b, l, "not_matched_merge_clause")) return false;
    if (!nextTokenIs(b, ORA_WHEN)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_NOT_MATCHED_MERGE_CLAUSE, null);
    boolean r = consumeTokens(b, 2, ORA_WHEN, ORA_NOT, ORA_MATCHED, ORA_THEN);
    boolean p = r; // pin = 2
    r = r && insert_merge_dml_instruction(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // <<parseNumber>> | <<parseFloat>>
  static boolean number_or_float(PsiBuilder b, int l) {
    // An integer literal first, then a float literal, through the statically imported parseNumber
    // and parseFloat.
    if (!recursion_guard_(b, l, "number_or_float")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseNumber(b, l + 1);
    if (!r) r = parseFloat(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // '(' number_or_float ')'
  static boolean number_or_float_in_parens(PsiBuilder b, int l) {
    // '(' pins, so SAMPLE ( or SEED ( with no number is reported while the closing parenthesis is
    // still matched.
    if (!recursion_guard_(b, l, "number_or_float_in_parens")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r = consumeToken(b, ORA_LEFT_PAREN);
    boolean p = r; // pin = 1
    r = r && report_error_(b, number_or_float(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // OFFSET value_expression (ROW|ROWS)
  public static boolean offset_clause(PsiBuilder b, int l) {
    // OFFSET n ROW|ROWS, built as ORA_OFFSET_CLAUSE; OFFSET pins and ROW or ROWS is required.
    if (!recursion_guard_(b, l, "offset_clause")) return false;
    if (!nextTokenIs(b, ORA_OFFSET)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_OFFSET_CLAUSE, null);
    boolean r = consumeToken(b, ORA_OFFSET);
    boolean p = r; // pin = 1
    r = r && report_error_(b, OraExpressionParsing.value_expression(b, l + 1));
    r = p && offset_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROW|ROWS
  private static boolean offset_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "offset_clause_2")) return false;
    boolean r;
    r = consumeToken(b, ORA_ROW);
    if (!r) r = consumeToken(b, ORA_ROWS);
    return r;
  }

  // '{' oj_join_inner '}'
  public static boolean oj_join_expression(PsiBuilder b, int l) {
    // Brace-delimited join form: '{' pins, the inner part is tried, and '}' is still sought after
    // a failure.
    if (!recursion_guard_(b, l, "oj_join_expression")) return false;
    if (!nextTokenIs(b, ORA_LEFT_BRACE)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_JOIN_EXPRESSION, null);
    boolean r = consumeToken(b, ORA_LEFT_BRACE);
    boolean p = r; // pin = 1
    r = r && report_error_(b, oj_join_inner(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_BRACE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // OJ oj_join_inner2, recovering up to ';' or '}'
  static boolean oj_join_inner(PsiBuilder b, int l) {
    // oj_join_inner_0 always succeeds, so the rule is pinned before OJ is even checked; a missing
    // OJ is reported, the table part is still parsed, and on failure oj_join_recover lets the
    // skipped tokens run up to ';' or '}'.
    if (!recursion_guard_(b, l, "oj_join_inner")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r = oj_join_inner_0(b, l + 1);
    boolean p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ORA_OJ));
    r = p && oj_join_inner2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, OraDmlParsing::oj_join_recover);
    return r || p;
  }

  // empty element, always matches
  private static boolean oj_join_inner_0(PsiBuilder b, int l) {
    return true;
  }

  // from_table, collapsed into a query expression
  public static boolean oj_join_inner2(PsiBuilder b, int l) {
    // The table part inside the braces; _COLLAPSE_ lets a single from_table stand without an extra
    // ORA_QUERY_EXPRESSION node, and the always-true helper pins the rule before it.
    if (!recursion_guard_(b, l, "oj_join_inner2")) return false;
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_QUERY_EXPRESSION, "<oj join inner 2>");
    boolean r = oj_join_inner2_0(b, l + 1);
    boolean p = r; // pin = 1
    r = r && from_table(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // empty element, always matches
  private static boolean oj_join_inner2_0(PsiBuilder b, int l) {
    return true;
  }

  // !(';'|'}')
  static boolean oj_join_recover(PsiBuilder b, int l) {
    // Recovery predicate: true while the current token is neither ';' nor '}'. consumeTokenFast
    // only tests the token, and the _NOT_ section rolls it back.
    if (!recursion_guard_(b, l, "oj_join_recover")) return false;
    Marker m = enter_section_(b, l, _NOT_);
    boolean r = !oj_join_recover_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ';'|'}'
  private static boolean oj_join_recover_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "oj_join_recover_0")) return false;
    boolean r;
    r = consumeTokenFast(b, ORA_SEMICOLON);
    if (!r) r = consumeTokenFast(b, ORA_RIGHT_BRACE);
    return r;
  }

  // ONLY '(' (query_table_expression | parenthesized_join_expression) ')'
  public static boolean only_table_expression(PsiBuilder b, int l) {
    // ONLY ( table or parenthesised join ), built as ORA_TABLE_REFERENCING_EXPRESSION; ONLY (
    // pins.
    if (!recursion_guard_(b, l, "only_table_expression")) return false;
    if (!nextTokenIs(b, ORA_ONLY)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_TABLE_REFERENCING_EXPRESSION, null);
    boolean r = consumeTokens(b, 1, ORA_ONLY, ORA_LEFT_PAREN);
    boolean p = r; // pin = 1
    r = r && report_error_(b, only_table_expression_2(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // query_table_expression | parenthesized_join_expression
  private static boolean only_table_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "only_table_expression_2")) return false;
    boolean r;
    r = query_table_expression(b, l + 1);
    if (!r) r = parenthesized_join_expression(b, l + 1);
    return r;
  }

  // order_by_phrase order_by_expression_list
  public static boolean order_by_clause(PsiBuilder b, int l) {
    // ORDER BY list, pinned on the phrase. order_by_phrase has order_by_phrase_incomplete as its
    // last alternative, so a bare ORDER still builds ORA_ORDER_BY_CLAUSE and lets the missing list
    // be reported.
    if (!recursion_guard_(b, l, "order_by_clause")) return false;
    if (!nextTokenIs(b, ORA_ORDER)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_ORDER_BY_CLAUSE, null);
    boolean r = order_by_phrase(b, l + 1);
    boolean p = r; // pin = 1
    r = r && order_by_expression_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // comma_list<<order_expression>>
  static boolean order_by_expression_list(PsiBuilder b, int l) {
    return comma_list(b, l + 1, OraDmlParsing::order_expression);
  }

  // ORDER SIBLINGS BY | ORDER BY | order_by_phrase_incomplete
  static boolean order_by_phrase(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_phrase")) return false;
    if (!nextTokenIs(b, ORA_ORDER)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // ORDER SIBLINGS BY must be tried before ORDER BY; pin 0 in both means ORDER alone never
    // matches them and is left to the incomplete form.
    r = parseTokens(b, 0, ORA_ORDER, ORA_SIBLINGS, ORA_BY);
    if (!r) r = parseTokens(b, 0, ORA_ORDER, ORA_BY);
    if (!r) r = order_by_phrase_incomplete(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // report_incomplete<<ORDER>>
  static boolean order_by_phrase_incomplete(PsiBuilder b, int l) {
    return report_incomplete(b, l + 1, OraDmlParsing::order_by_phrase_incomplete_0_0);
  }

  // ORDER
  private static boolean order_by_phrase_incomplete_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_phrase_incomplete_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokenFast(b, ORA_ORDER);
    exit_section_(b, m, null, r);
    return r;
  }

  // order_by_expression_list
  public static boolean order_by_tail(PsiBuilder b, int l) {
    // The sort list without its ORDER BY keywords, wrapped as ORA_ORDER_BY_TAIL; there is no fast
    // check, so it fails only when the first item does.
    if (!recursion_guard_(b, l, "order_by_tail")) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_ORDER_BY_TAIL, "<order by tail>");
    boolean r = order_by_expression_list(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // <<remapToPositionalRef value_expression>> (ASC|DESC)? (NULLS (FIRST|LAST))?
  static boolean order_expression(PsiBuilder b, int l) {
    // One sort key with optional ASC/DESC and NULLS FIRST/LAST; the key is parsed through
    // remapToPositionalRef wrapping value_expression.
    if (!recursion_guard_(b, l, "order_expression")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = remapToPositionalRef(b, l + 1, OraExpressionParsing::value_expression);
    r = r && order_expression_1(b, l + 1);
    r = r && order_expression_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ASC|DESC)?
  private static boolean order_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_1")) return false;
    order_expression_1_0(b, l + 1);
    return true;
  }

  // ASC|DESC
  private static boolean order_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_1_0")) return false;
    boolean r;
    r = consumeToken(b, ORA_ASC);
    if (!r) r = consumeToken(b, ORA_DESC);
    return r;
  }

  // (NULLS (FIRST|LAST))?
  private static boolean order_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_2")) return false;
    order_expression_2_0(b, l + 1);
    return true;
  }

  // NULLS (FIRST|LAST)
  private static boolean order_expression_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseTokens(b, 0, ORA_NULLS, ORA_FIRST);
    if (!r) r = parseTokens(b, 0, ORA_NULLS, ORA_LAST);
    exit_section_(b, m, null, r);
    return r;
  }

  // '(' any_query_expression ')'
  public static boolean parenthesized_any_query_expression(PsiBuilder b, int l) {
    // '(' query ')', built as ORA_PARENTHESIZED_QUERY_EXPRESSION; '(' pins and the query goes
    // through p_item.
    if (!recursion_guard_(b, l, "parenthesized_any_query_expression")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_PARENTHESIZED_QUERY_EXPRESSION, null);
    boolean r = consumeToken(b, ORA_LEFT_PAREN);
    boolean p = r; // pin = 1
    r = r && report_error_(b, p_item(b, l + 1, OraDmlParsing::any_query_expression));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '(' parenthesized_join_expression_inner ')'
  public static boolean parenthesized_join_expression(PsiBuilder b, int l) {
    // Parenthesised FROM item, built as ORA_PARENTHESIZED_JOIN_EXPRESSION; '(' pins, the contents
    // go through p_item, and ')' is sought even if they fail.
    if (!recursion_guard_(b, l, "parenthesized_join_expression")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_PARENTHESIZED_JOIN_EXPRESSION, null);
    boolean r = consumeToken(b, ORA_LEFT_PAREN);
    boolean p = r; // pin = 1
    r = r && report_error_(b, p_item(b, l + 1, OraDmlParsing::parenthesized_join_expression_inner));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // <<parseParenContentQorJ>> (subquery_constraint_definition <<remapCurrentFrame>>)?
  static boolean parenthesized_join_expression_inner(PsiBuilder b, int l) {
    // parseParenContentQorJ reads the parenthesised content; if a WITH READ ONLY or CHECK OPTION
    // constraint follows it, remapCurrentFrame is called with SQL_PARENTHESIZED_JOIN_EXPRESSION.
    if (!recursion_guard_(b, l, "parenthesized_join_expression_inner")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseParenContentQorJ(b, l + 1);
    r = r && parenthesized_join_expression_inner_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (subquery_constraint_definition <<remapCurrentFrame>>)?
  private static boolean parenthesized_join_expression_inner_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_join_expression_inner_1")) return false;
    parenthesized_join_expression_inner_1_0(b, l + 1);
    return true;
  }

  // subquery_constraint_definition <<remapCurrentFrame>>
  private static boolean parenthesized_join_expression_inner_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_join_expression_inner_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = subquery_constraint_definition(b, l + 1);
    r = r && remapCurrentFrame(b, l + 1, SQL_PARENTHESIZED_JOIN_EXPRESSION);
    exit_section_(b, m, null, r);
    return r;
  }

  // PARTITION variant or the alternative in partition_extension_clause_1, as a left-extending element
  public static boolean partition_extension_clause(PsiBuilder b, int l) {
    // PARTITION or SUBPARTITION after a table, each with FOR (values) or (name). _LEFT_ makes the
    // ORA_TABLE_REFERENCING_EXPRESSION node wrap the table parsed just before it.
    if (!recursion_guard_(b, l, "partition_extension_clause")) return false;
    if (!nextTokenIs(b, "<partition extension clause>", ORA_PARTITION, ORA_SUBPARTITION)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _LEFT_, ORA_TABLE_REFERENCING_EXPRESSION, "<partition extension clause>");
    r = partition_extension_clause_0(b, l + 1);
    if (!r) r = partition_extension_clause_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // PARTITION partition_extension_clause_0_1
  private static boolean partition_extension_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_PARTITION);
    r = r && partition_extension_clause_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR value_paren_expression | partition_extension_clause_0_1_1
  private static boolean partition_extension_clause_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // FOR (values) is tried before (name); they start with different tokens, so the order only
    // decides which check runs first.
    r = partition_extension_clause_0_1_0(b, l + 1);
    if (!r) r = partition_extension_clause_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR value_paren_expression
  private static boolean partition_extension_clause_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_0_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_FOR);
    r = r && OraExpressionParsing.value_paren_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }
  // Parser constant for a lone ANY, used as the item of the first pivot IN list alternative;
  // unlike any_expression it builds no node.
  static final Parser pivot_in_clause_2_0_0_parser_ = (b, l) -> consumeToken(b, ORA_ANY);

  // LEFT_PAREN partition_reference RIGHT_PAREN
  private static boolean partition_extension_clause_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_0_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // The name inside the parentheses is a SQL_PARTITION_REFERENCE; for SUBPARTITION the same slot
    // goes through subpartition_ref in OraGeneratedParser.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PARTITION_REFERENCE);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // SUBPARTITION (FOR value_paren_expression | LEFT_PAREN subpartition_ref RIGHT_PAREN)
  private static boolean partition_extension_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_SUBPARTITION);
    r = r && partition_extension_clause_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR value_paren_expression | LEFT_PAREN subpartition_ref RIGHT_PAREN
  private static boolean partition_extension_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = partition_extension_clause_1_1_0(b, l + 1);
    if (!r) r = partition_extension_clause_1_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOR value_paren_expression
  private static boolean partition_extension_clause_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_1_1_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_FOR);
    r = r && OraExpressionParsing.value_paren_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // LEFT_PAREN subpartition_ref RIGHT_PAREN
  private static boolean partition_extension_clause_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_extension_clause_1_1_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_LEFT_PAREN);
    r = r && OraGeneratedParser.subpartition_ref(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_extension_clause | OP_AT database_link_reference
  static boolean partition_or_dblink_part(PsiBuilder b, int l) {
    // Partition extension first, else @ followed by a database link reference; both callers treat
    // the whole part as optional.
    if (!recursion_guard_(b, l, "partition_or_dblink_part")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = partition_extension_clause(b, l + 1);
    if (!r) r = partition_or_dblink_part_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // OP_AT database_link_reference
  private static boolean partition_or_dblink_part_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "partition_or_dblink_part_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_OP_AT);
    r = r && parseReference(b, l + 1, OraElementTypes.Extra.ORA_DATABASE_LINK_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // !(<<reservedKeywordHereCondition>> | FOR)
  static boolean pivot_alias_condition(PsiBuilder b, int l) {
    // Negative lookahead used before pivot aliases: a reserved keyword or FOR blocks the alias,
    // and the _NOT_ section rolls back whatever the inner check consumed.
    if (!recursion_guard_(b, l, "pivot_alias_condition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_);
    r = !pivot_alias_condition_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // <<reservedKeywordHereCondition>> | FOR
  private static boolean pivot_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_alias_condition_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = reservedKeywordHereCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, ORA_FOR);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // column_name
  public static boolean pivot_column_definition(PsiBuilder b, int l) {
    // One pivot or unpivot column name: a short column reference wrapped as
    // ORA_PIVOT_COLUMN_DEFINITION.
    if (!recursion_guard_(b, l, "pivot_column_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ORA_PIVOT_COLUMN_DEFINITION, "<pivot column definition>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // pivot_element (COMMA pivot_element)*
  public static boolean pivot_columns_clause(PsiBuilder b, int l) {
    // Aggregate list of a PIVOT, built as ORA_PIVOT_COLUMNS_CLAUSE. On failure exit_section_
    // applies pivot_elements_list_recover, whose !(FOR | IN) part stops the recovery at FOR or IN
    // so pivot_for_clause can still resume.
    if (!recursion_guard_(b, l, "pivot_columns_clause")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ORA_PIVOT_COLUMNS_CLAUSE, "<pivot columns clause>");
    r = OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::pivot_element);
    exit_section_(b, l, m, r, false, OraDmlParsing::pivot_elements_list_recover);
    return r;
  }

  /* ********************************************************** */
  // procedure_call_expression_strict as_alias_definition?
  static boolean pivot_element(PsiBuilder b, int l) {
    // procedure_call_expression_strict from OraPlParsing parses the aggregate call; an optional
    // alias follows it.
    if (!recursion_guard_(b, l, "pivot_element")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = OraPlParsing.procedure_call_expression_strict(b, l + 1);
    r = r && pivot_element_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // as_alias_definition?
  private static boolean pivot_element_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_element_1")) return false;
    as_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // comma_paren_semicolon_recover !(FOR | IN)
  static boolean pivot_elements_list_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_elements_list_recover")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = OraGeneratedParser.comma_paren_semicolon_recover(b, l + 1);
    r = r && pivot_elements_list_recover_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !(FOR | IN)
  private static boolean pivot_elements_list_recover_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_elements_list_recover_1")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_);
    r = !pivot_elements_list_recover_1_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // FOR | IN
  private static boolean pivot_elements_list_recover_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_elements_list_recover_1_0")) return false;
    boolean r;
    r = consumeTokenFast(b, ORA_FOR);
    if (!r) r = consumeTokenFast(b, ORA_IN);
    return r;
  }

  /* ********************************************************** */
  // FOR pivot_for_clause_1
  public static boolean pivot_for_clause(PsiBuilder b, int l) {
    // FOR column or FOR (columns), built as ORA_PIVOT_FOR_CLAUSE; FOR pins.
    if (!recursion_guard_(b, l, "pivot_for_clause")) return false;
    if (!nextTokenIs(b, ORA_FOR)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_PIVOT_FOR_CLAUSE, null);
    r = consumeToken(b, ORA_FOR);
    p = r; // pin = 1
    r = r && pivot_for_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_ref|LEFT_PAREN (column_ref (COMMA column_ref)*) RIGHT_PAREN
  private static boolean pivot_for_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_for_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A single column is tried first; the list parser column_ref_parser_ from OraDdl2Parsing is
    // the fallback for a parenthesised list.
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!r) r = OraGeneratedParser.p_list(b, l + 1, OraDdl2Parsing.column_ref_parser_);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // IN LEFT_PAREN pivot_in_clause_2 RIGHT_PAREN
  public static boolean pivot_in_clause(PsiBuilder b, int l) {
    // IN ( values ) of a PIVOT; IN ( pins and ')' is sought even after the contents fail.
    if (!recursion_guard_(b, l, "pivot_in_clause")) return false;
    if (!nextTokenIs(b, ORA_IN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_PIVOT_IN_CLAUSE, null);
    r = consumeTokens(b, 1, ORA_IN, ORA_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, pivot_in_clause_2(b, l + 1));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ANY (COMMA ANY)* | pivot_in_expression (COMMA pivot_in_expression)* | any_query_expression
  private static boolean pivot_in_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_in_clause_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // Three forms in order: ANY, ANY, ...; a list of values with optional aliases; or a subquery,
    // reached only when the value list fails.
    r = OraGeneratedParser.comma_list(b, l + 1, pivot_in_clause_2_0_0_parser_);
    if (!r) r = OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::pivot_in_expression);
    if (!r) r = any_query_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // (value_paren_expression|value_expression) as_alias_definition?
  static boolean pivot_in_expression(PsiBuilder b, int l) {
    // A pivot value is a parenthesised tuple or a single expression, then an optional alias; the
    // tuple is tried first.
    if (!recursion_guard_(b, l, "pivot_in_expression")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = pivot_in_expression_0(b, l + 1);
    r = r && pivot_in_expression_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // value_paren_expression|value_expression
  private static boolean pivot_in_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_in_expression_0")) return false;
    boolean r;
    r = OraExpressionParsing.value_paren_expression(b, l + 1);
    if (!r) r = OraExpressionParsing.value_expression(b, l + 1);
    return r;
  }

  // as_alias_definition?
  private static boolean pivot_in_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivot_in_expression_1")) return false;
    as_alias_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // PIVOT XML? LEFT_PAREN pivot_columns_clause pivot_for_clause pivot_in_clause RIGHT_PAREN
  public static boolean pivoted_query_expression(PsiBuilder b, int l) {
    // PIVOT [XML] ( aggregates FOR columns IN (...) ). _LEFT_ makes the node wrap the table before
    // it; the pin is taken only after PIVOT, the optional XML and '(', so PIVOT not followed by
    // '(' rolls back entirely.
    if (!recursion_guard_(b, l, "pivoted_query_expression")) return false;
    if (!nextTokenIs(b, ORA_PIVOT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _LEFT_, ORA_PIVOTED_QUERY_EXPRESSION, null);
    r = consumeToken(b, ORA_PIVOT);
    r = r && pivoted_query_expression_1(b, l + 1);
    r = r && consumeToken(b, ORA_LEFT_PAREN);
    p = r; // pin = 3
    r = r && report_error_(b, pivot_columns_clause(b, l + 1));
    r = p && report_error_(b, pivot_for_clause(b, l + 1)) && r;
    r = p && report_error_(b, pivot_in_clause(b, l + 1)) && r;
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // XML?
  private static boolean pivoted_query_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pivoted_query_expression_1")) return false;
    consumeToken(b, ORA_XML);
    return true;
  }

  /* ********************************************************** */
  // function_definition | procedure_definition
  static boolean plsql_declaration(PsiBuilder b, int l) {
    // PL/SQL function or procedure declared inside a WITH clause; nextTokenIs requires FUNCTION or
    // PROCEDURE, and the two OraPlParsing rules are tried in that order.
    if (!recursion_guard_(b, l, "plsql_declaration")) return false;
    if (!nextTokenIs(b, "", ORA_FUNCTION, ORA_PROCEDURE)) return false;
    boolean r;
    r = OraPlParsing.function_definition(b, l + 1);
    if (!r) r = OraPlParsing.procedure_definition(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // ORA_JOIN_OPERATOR?
  static boolean plus_join_op(PsiBuilder b, int l) {
    // Optional ORA_ORA_JOIN_OPERATOR token after a table expression; always succeeds.
    if (!recursion_guard_(b, l, "plus_join_op")) return false;
    consumeToken(b, ORA_ORA_JOIN_OPERATOR);
    return true;
  }

  /* ********************************************************** */
  // reference argument_list_tail
  public static boolean procedure_call_expression(PsiBuilder b, int l) {
    // A reference followed by an argument list, built as ORA_FUNCTION_CALL; both parts are needed,
    // and a failure rolls back to the reference's start.
    if (!recursion_guard_(b, l, "procedure_call_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ORA_FUNCTION_CALL, "<procedure call expression>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    r = r && parseArgumentListTail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // PARTITION BY expression_list (COMMA expression_list)*
  public static boolean query_partition_clause(PsiBuilder b, int l) {
    // PARTITION BY with comma-separated expression lists, built as ORA_PARTITION_BY_CLAUSE;
    // PARTITION alone pins.
    if (!recursion_guard_(b, l, "query_partition_clause")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_PARTITION_BY_CLAUSE, null);
    r = consumeTokens(b, 1, ORA_PARTITION, ORA_BY);
    p = r; // pin = 1
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::expression_list);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // query_partition_clause
  static boolean query_partition_clause_left(PsiBuilder b, int l) {
    // _LEFT_INNER_ variant used after a join's right operand: the partition clause is placed
    // inside the node completed just before it.
    if (!recursion_guard_(b, l, "query_partition_clause_left")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _LEFT_INNER_);
    r = query_partition_clause(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // query_partition_clause &(natural_join_op|join_op)
  static boolean query_partition_clause_left2(PsiBuilder b, int l) {
    // Same, but accepted only when a join operator follows. The _AND_ section in
    // query_partition_clause_left2_1 is a positive lookahead that consumes nothing, so in t
    // PARTITION BY (x) RIGHT JOIN u the clause attaches to t and the join is left for
    // join_expression_0.
    if (!recursion_guard_(b, l, "query_partition_clause_left2")) return false;
    if (!nextTokenIs(b, ORA_PARTITION)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _LEFT_INNER_);
    r = query_partition_clause(b, l + 1);
    r = r && query_partition_clause_left2_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &(natural_join_op|join_op)
  private static boolean query_partition_clause_left2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_partition_clause_left2_1")) return false;
    Marker m = enter_section_(b, l, _AND_);
    boolean r = query_partition_clause_left2_1_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // natural_join_op|join_op
  private static boolean query_partition_clause_left2_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_partition_clause_left2_1_0")) return false;
    boolean r;
    r = natural_join_op(b, l + 1);
    if (!r) r = join_op(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // explicit_table_expression|the_query_expression|lateral_query_expression|
  //                           xml_json_table_expression plus_join_op|inline_external_table_expression|
  //                           table_procedure_call_expression|table_reference partition_or_dblink_part? sample_clause?
  static boolean query_table_expression(PsiBuilder b, int l) {
    // Table sources in order: TABLE( ), THE( ), LATERAL( ), XMLTABLE/JSON_TABLE, EXTERNAL( ), a
    // table function call, then a plain name. The function call must precede the plain name, which
    // would otherwise match first and leave the argument list unparsed.
    if (!recursion_guard_(b, l, "query_table_expression")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = explicit_table_expression(b, l + 1);
    if (!r) r = the_query_expression(b, l + 1);
    if (!r) r = lateral_query_expression(b, l + 1);
    if (!r) r = query_table_expression_3(b, l + 1);
    if (!r) r = inline_external_table_expression(b, l + 1);
    if (!r) r = table_procedure_call_expression(b, l + 1);
    if (!r) r = query_table_expression_6(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // xml_json_table_expression plus_join_op
  private static boolean query_table_expression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_table_expression_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = xml_json_table_expression(b, l + 1);
    r = r && plus_join_op(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // table_reference partition_or_dblink_part? sample_clause?
  private static boolean query_table_expression_6(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_table_expression_6")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = table_reference(b, l + 1);
    r = r && query_table_expression_6_1(b, l + 1);
    r = r && query_table_expression_6_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // partition_or_dblink_part?
  private static boolean query_table_expression_6_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_table_expression_6_1")) return false;
    partition_or_dblink_part(b, l + 1);
    return true;
  }

  // sample_clause?
  private static boolean query_table_expression_6_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "query_table_expression_6_2")) return false;
    sample_clause(b, l + 1);
    return true;
  }
  // Parser constant that starts row_pattern_expression at priority -1, so the pattern inside
  // PATTERN ( ) may use every operator.
  static final GeneratedParserUtilBase.Parser row_pattern_expression_parser_ = (b, l) -> row_pattern_expression(b, l + 1, -1);

  // REFERENCE name ON ( query ) column clauses [options] inside a MODEL; REFERENCE pins and each
  // later part is tried with its own error.
  static boolean reference_model(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "reference_model")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, ORA_REFERENCE)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_REFERENCE);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.parseReference(b, l + 1, OraElementTypes.Extra.ORA_JAVA_REFERENCE));
    r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeTokens(b, -1, ORA_ON, ORA_LEFT_PAREN)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, any_query_expression(b, l + 1)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, ORA_RIGHT_PAREN)) && r;
    r = p && OraGeneratedParserUtil.report_error_(b, model_column_clauses(b, l + 1)) && r;
    r = p && reference_model_7(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean reference_model_7(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "reference_model_7")) return false;
    cell_reference_options(b, l + 1);
    return true;
  }

  // RENAME then the rename clause; no pin here, but generic_rename_clause pins on its reference.
  public static boolean rename_statement(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "rename_statement")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, ORA_RENAME)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_RENAME);
    r = r && generic_rename_clause(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, ORA_RENAME_STATEMENT, r);
    return r;
  }

  // RETURN UPDATED ROWS or RETURN ALL ROWS; RETURN pins, so a wrong word after it is reported.
  static boolean return_rows_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "return_rows_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, ORA_RETURN)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_RETURN);
    boolean p = r; // pin = 1
    r = r && return_rows_clause_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean return_rows_clause_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "return_rows_clause_1")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = OraGeneratedParserUtil.parseTokens(b, 0, ORA_UPDATED, ORA_ROWS);
    if (!r) r = OraGeneratedParserUtil.parseTokens(b, 0, ORA_ALL, ORA_ROWS);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // RETURN or RETURNING, the returned expressions, then where they go; the keyword pins, so each
  // later part is reported if missing.
  public static boolean returning_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "returning_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, "<returning clause>", ORA_RETURN, ORA_RETURNING)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_RETURNING_CLAUSE, "<returning clause>");
    boolean r = returning_clause_0(b, l + 1);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParser.comma_list(b, l + 1, OraExpressionParsing::value_expression));
    r = p && returning_clause_2(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean returning_clause_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "returning_clause_0")) return false;
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_RETURNING);
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, ORA_RETURN);
    return r;
  }

  private static boolean returning_clause_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "returning_clause_2")) return false;
    // The INTO list is tried first, then BULK COLLECT INTO from OraPlParsing.
    boolean r = into_clause_returning(b, l + 1);
    if (!r) r = OraPlParsing.bulk_collect_into_clause(b, l + 1);
    return r;
  }

  // ROLLUP or CUBE pins, then a parenthesised list of expression lists, so ROLLUP((a, b), c) is
  // accepted.
  static boolean rollup_cube_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "rollup_cube_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, "", ORA_CUBE, ORA_ROLLUP)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = rollup_cube_clause_0(b, l + 1);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::expression_list);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean rollup_cube_clause_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "rollup_cube_clause_0")) return false;
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_ROLLUP);
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, ORA_CUBE);
    return r;
  }

  // VALUES payload: a parenthesised tuple first, else a single expression.
  static boolean row_constructor(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_constructor")) return false;
    boolean r = OraExpressionParsing.value_paren_expression(b, l + 1);
    if (!r) r = OraExpressionParsing.value_expression(b, l + 1);
    return r;
  }

  // OFFSET and FETCH, each optional; the rule succeeds even when neither is present.
  static boolean row_limiting_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_limiting_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = row_limiting_clause_0(b, l + 1);
    r = r && row_limiting_clause_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean row_limiting_clause_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_limiting_clause_0")) return false;
    offset_clause(b, l + 1);
    return true;
  }

  private static boolean row_limiting_clause_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_limiting_clause_1")) return false;
    fetch_n_clause(b, l + 1);
    return true;
  }

  // DEFINE item name AS condition, built as ORA_ROW_PATTERN_ALIAS_DEFINITION; no pin, so an item
  // missing AS rolls back.
  public static boolean row_pattern_alias_definition(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_alias_definition")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_ROW_PATTERN_ALIAS_DEFINITION, "<row pattern alias definition>");
    boolean r = OraGeneratedParserUtil.parseIdentifier(b, l + 1);
    r = r && OraGeneratedParserUtil.consumeToken(b, ORA_AS);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // MATCH_RECOGNIZE ( ... ): MATCH_RECOGNIZE pins, the body goes through withOn with the label
  // ROW_PATTERN, and ')' is sought even after the body fails.
  public static boolean row_pattern_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, ORA_MATCH_RECOGNIZE)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 4, ORA_ROW_PATTERN_CLAUSE, null);
    boolean r = OraGeneratedParserUtil.consumeTokens(b, 1, ORA_MATCH_RECOGNIZE, ORA_LEFT_PAREN);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.withOn(b, l + 1, "ROW_PATTERN", OraDmlParsing::row_pattern_clause_inner));
    r = p && OraGeneratedParserUtil.consumeToken(b, ORA_RIGHT_PAREN) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // Fixed order of subclauses: PARTITION BY, ORDER BY, MEASURES, rows per match, AFTER MATCH SKIP,
  // PATTERN, SUBSET, DEFINE. The optional ones go through helpers that ignore their result, while
  // PATTERN and DEFINE are called directly, so the body fails if either keyword is missing.
  static boolean row_pattern_clause_inner(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = row_pattern_clause_inner_0(b, l + 1);
    r = r && row_pattern_clause_inner_1(b, l + 1);
    r = r && row_pattern_clause_inner_2(b, l + 1);
    r = r && row_pattern_clause_inner_3(b, l + 1);
    r = r && row_pattern_clause_inner_4(b, l + 1);
    r = r && row_pattern_pattern_clause(b, l + 1);
    r = r && row_pattern_clause_inner_6(b, l + 1);
    r = r && row_pattern_define_clause(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean row_pattern_clause_inner_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner_0")) return false;
    row_pattern_partition_clause(b, l + 1);
    return true;
  }

  private static boolean row_pattern_clause_inner_1(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner_1")) return false;
    row_pattern_order_clause(b, l + 1);
    return true;
  }

  private static boolean row_pattern_clause_inner_2(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner_2")) return false;
    row_pattern_measures_clause(b, l + 1);
    return true;
  }

  private static boolean row_pattern_clause_inner_3(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner_3")) return false;
    row_pattern_rpm_clause(b, l + 1);
    return true;
  }

  private static boolean row_pattern_clause_inner_4(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner_4")) return false;
    row_pattern_skip_to_clause(b, l + 1);
    return true;
  }

  private static boolean row_pattern_clause_inner_6(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_inner_6")) return false;
    row_pattern_subset_clause(b, l + 1);
    return true;
  }

  // Recovery predicate shared by the MATCH_RECOGNIZE subclauses: true until ')' or a keyword that
  // begins another subclause, so a broken subclause is skipped without eating the next one.
  static boolean row_pattern_clause_recover(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_recover")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 16);
    boolean r = !row_pattern_clause_recover_0(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean row_pattern_clause_recover_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_clause_recover_0")) return false;
    boolean r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_RIGHT_PAREN);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_AFTER);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_ALL);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_MEASURES);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_ONE);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_ORDER);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_PARTITION);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_PATTERN);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_DEFINE);
    if (!r) r = OraGeneratedParserUtil.consumeTokenFast(b, ORA_SUBSET);
    return r;
  }

  // DEFINE pins, then comma-separated pattern variable definitions; on failure the recovery stops
  // before ')' or the next subclause keyword.
  public static boolean row_pattern_define_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_define_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_ROW_PATTERN_DEFINE_CLAUSE, "<row pattern define clause>");
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_DEFINE);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::row_pattern_alias_definition);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  // FINAL or RUNNING; the marker has no element type, so on success the keyword is consumed
  // without a node of its own.
  public static boolean row_pattern_function_modifier(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_function_modifier")) return false;
    if (!OraGeneratedParserUtil.nextTokenIs(b, "<row pattern function modifier>", ORA_FINAL, ORA_RUNNING)) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, null, "<row pattern function modifier>");
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_FINAL);
    if (!r) r = OraGeneratedParserUtil.consumeToken(b, ORA_RUNNING);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // MEASURES pins, then comma-separated expression AS name columns.
  public static boolean row_pattern_measures_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_measures_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_ROW_PATTERN_MEASURES_CLAUSE, "<row pattern measures clause>");
    boolean r = OraGeneratedParserUtil.consumeToken(b, ORA_MEASURES);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::row_pattern_measures_column);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  // Built as ORA_COLUMN_ALIAS_DEFINITION; the expression pins, so a missing AS or name is
  // reported.
  public static boolean row_pattern_measures_column(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_measures_column")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_COLUMN_ALIAS_DEFINITION, "<row pattern measures column>");
    boolean r = OraExpressionParsing.value_expression(b, l + 1);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, ORA_AS));
    r = p && OraGeneratedParserUtil.parseIdentifier(b, l + 1) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ORDER BY then a column list; ORDER alone pins, and recovery stops at the next subclause.
  public static boolean row_pattern_order_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_order_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_ROW_PATTERN_ORDER_CLAUSE, "<row pattern order clause>");
    boolean r = OraGeneratedParserUtil.consumeTokens(b, 1, ORA_ORDER, ORA_BY);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParser.column_list(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  // PARTITION BY then a column list; PARTITION alone pins, and recovery stops at the next
  // subclause.
  public static boolean row_pattern_partition_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_partition_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_ROW_PATTERN_PARTITION_CLAUSE, "<row pattern partition clause>");
    boolean r = OraGeneratedParserUtil.consumeTokens(b, 1, ORA_PARTITION, ORA_BY);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParser.column_list(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  // PATTERN ( pins; the pattern goes through p_item with row_pattern_expression_parser_, and ')'
  // is sought afterwards.
  public static boolean row_pattern_pattern_clause(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_pattern_clause")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, ORA_ROW_PATTERN_PATTERN_CLAUSE, "<row pattern pattern clause>");
    boolean r = OraGeneratedParserUtil.consumeTokens(b, 1, ORA_PATTERN, ORA_LEFT_PAREN);
    boolean p = r; // pin = 1
    r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParser.p_item(b, l + 1, row_pattern_expression_parser_));
    r = p && OraGeneratedParserUtil.consumeToken(b, ORA_RIGHT_PAREN) && r;
    OraGeneratedParserUtil.exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  // Quantifier after a pattern factor: *, + or ? with an optional trailing ?, else a braced range.
  static boolean row_pattern_quantifier(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_quantifier")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = row_pattern_quantifier_0(b, l + 1);
    if (!r) r = row_pattern_quantifier_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean row_pattern_quantifier_0(PsiBuilder b, int l) {
    if (!OraGeneratedParserUtil.recursion_guard_(b, l, "row_pattern_quantifier_0")) return false;
    PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
    boolean r = row_pattern_quantifier_0_0(b, l + 1);
    r = r && row_pattern_quantifier_0_1(b, l + 1);
    OraGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // '*' | '+' | '?'
  private static boolean row_pattern_quantifier_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_0_0")) return false;
    boolean r;
    r = consumeToken(b, ORA_OP_MUL);
    if (!r) r = consumeToken(b, ORA_OP_PLUS);
    if (!r) r = consumeToken(b, ORA_OP_QUESTION);
    return r;
  }

  /* ********************************************************** */
  // ['?']
  private static boolean row_pattern_quantifier_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_0_1")) return false;
    consumeToken(b, ORA_OP_QUESTION);
    return true;
  }

  /* ********************************************************** */
  // '{' [number] ('}' | ',' [number] '}' ['?'])
  private static boolean row_pattern_quantifier_1(PsiBuilder b, int l) {
    // Braced form: '{', optional number, then '}' or ',' optional number '}' optional '?'. For
    // {2,5}? the 2 is read, '}' fails, and the comma branch reads 5, '}' and the trailing '?'; for
    // {3} the first branch closes at once, and no trailing '?' is read.
    if (!recursion_guard_(b, l, "row_pattern_quantifier_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, ORA_LEFT_BRACE);
    r = r && row_pattern_quantifier_1_1(b, l + 1);
    r = r && row_pattern_quantifier_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [number]
  private static boolean row_pattern_quantifier_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_1_1")) return false;
    parseNumber(b, l + 1);
    return true;
  }

  // '}' | ',' [number] '}' ['?']
  private static boolean row_pattern_quantifier_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_1_2")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, ORA_RIGHT_BRACE);
    if (!r) r = row_pattern_quantifier_1_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // ',' [number] '}' ['?']
  private static boolean row_pattern_quantifier_1_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_1_2_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, ORA_COMMA);
    r = r && row_pattern_quantifier_1_2_1_1(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_BRACE);
    r = r && row_pattern_quantifier_1_2_1_3(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [number]
  private static boolean row_pattern_quantifier_1_2_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_1_2_1_1")) return false;
    parseNumber(b, l + 1);
    return true;
  }

  // ['?']
  private static boolean row_pattern_quantifier_1_2_1_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_quantifier_1_2_1_3")) return false;
    consumeToken(b, ORA_OP_QUESTION);
    return true;
  }

  /* ********************************************************** */
  // (one row | all rows) per match
  public static boolean row_pattern_rpm_clause(PsiBuilder b, int l) {
    // ONE ROW or ALL ROWS, then PER MATCH with a negative pin; the first alternative pins the
    // clause.
    if (!recursion_guard_(b, l, "row_pattern_rpm_clause")) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_ROW_PATTERN_RPM_CLAUSE, "<row pattern rpm clause>");
    boolean r, p;
    r = row_pattern_rpm_clause_0(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, consumeTokens(b, -1, ORA_PER, ORA_MATCH));
    exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  // one row | all rows
  private static boolean row_pattern_rpm_clause_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_rpm_clause_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = parseTokens(b, 1, ORA_ONE, ORA_ROW);
    if (!r) r = parseTokens(b, 1, ORA_ALL, ORA_ROWS);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // after match skip (past last row | to next row | to [first|last] variable_reference)
  public static boolean row_pattern_skip_to_clause(PsiBuilder b, int l) {
    // AFTER MATCH SKIP pins on AFTER, then TO ... or PAST LAST ROW; recovery stops at the next
    // subclause keyword.
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause")) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_ROW_PATTERN_SKIP_TO_CLAUSE, "<row pattern skip to clause>");
    boolean r, p;
    r = consumeTokens(b, 1, ORA_AFTER, ORA_MATCH, ORA_SKIP);
    p = r; // pin = 1
    r = r && row_pattern_skip_to_clause_3(b, l + 1);
    exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  // past last row | to next row | to [first|last] variable_reference
  private static boolean row_pattern_skip_to_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause_3")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = row_pattern_skip_to_clause_3_0(b, l + 1);
    if (!r) r = parseTokens(b, 1, ORA_PAST, ORA_LAST, ORA_ROW);
    exit_section_(b, m, null, r);
    return r;
  }

  // to [first|last] variable_reference
  private static boolean row_pattern_skip_to_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause_3_0")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = consumeToken(b, ORA_TO);
    p = r; // pin = 1
    r = r && row_pattern_skip_to_clause_3_0_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // next row | [first|last] variable_reference
  private static boolean row_pattern_skip_to_clause_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause_3_0_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = parseTokens(b, 1, ORA_NEXT, ORA_ROW);
    if (!r) r = row_pattern_skip_to_clause_3_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [first|last] variable_reference
  private static boolean row_pattern_skip_to_clause_3_0_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause_3_0_1_1")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = row_pattern_skip_to_clause_3_0_1_1_0(b, l + 1);
    // The FIRST/LAST helper always returns true, so p is always true and this rule commits as soon
    // as it is tried: a TO followed by no reference is reported rather than given back.
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [first | last]
  private static boolean row_pattern_skip_to_clause_3_0_1_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause_3_0_1_1_0")) return false;
    row_pattern_skip_to_clause_3_0_1_1_0_0(b, l + 1);
    return true;
  }

  // first | last
  private static boolean row_pattern_skip_to_clause_3_0_1_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_skip_to_clause_3_0_1_1_0_0")) return false;
    boolean r;
    r = consumeToken(b, ORA_FIRST);
    if (!r) r = consumeToken(b, ORA_LAST);
    return r;
  }

  /* ********************************************************** */
  // column_short_reference '=' p_list(column_ref)
  public static boolean row_pattern_subset_alias_definition(PsiBuilder b, int l) {
    // name = (vars), built as ORA_ROW_PATTERN_SUBSET_ALIAS_DEFINITION; no pin, so an incomplete
    // item rolls back.
    if (!recursion_guard_(b, l, "row_pattern_subset_alias_definition")) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_ROW_PATTERN_SUBSET_ALIAS_DEFINITION, "<row pattern subset alias definition>");
    boolean r;
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeToken(b, ORA_OP_EQ);
    r = r && p_list(b, l + 1, OraDdl2Parsing.column_ref_parser_);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // subset row_pattern_subset_alias_definition (',' row_pattern_subset_alias_definition)*
  public static boolean row_pattern_subset_clause(PsiBuilder b, int l) {
    // SUBSET pins, then comma-separated subset definitions.
    if (!recursion_guard_(b, l, "row_pattern_subset_clause")) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_ROW_PATTERN_SUBSET_CLAUSE, "<row pattern subset clause>");
    boolean r, p;
    r = consumeToken(b, ORA_SUBSET);
    p = r; // pin = 1
    r = r && comma_list(b, l + 1, OraDmlParsing::row_pattern_subset_alias_definition);
    exit_section_(b, l, m, r, p, OraDmlParsing::row_pattern_clause_recover);
    return r || p;
  }

  /* ********************************************************** */
  // sample [ block ] number_or_float_in_parens [ seed number_or_float_in_parens ]
  public static boolean sample_clause(PsiBuilder b, int l) {
    // SAMPLE [BLOCK] (percent) [SEED (n)] after a table; _LEFT_ wraps the table before it, and
    // SAMPLE pins.
    if (!recursion_guard_(b, l, "sample_clause")) return false;
    if (!nextTokenIs(b, ORA_SAMPLE)) return false;
    Marker m = enter_section_(b, l, _LEFT_, ORA_TABLE_REFERENCING_EXPRESSION, null);
    boolean r, p;
    r = consumeToken(b, ORA_SAMPLE);
    p = r; // pin = 1
    r = r && report_error_(b, sample_clause_1(b, l + 1));
    r = p && report_error_(b, number_or_float_in_parens(b, l + 1)) && r;
    r = p && sample_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ block ]
  private static boolean sample_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sample_clause_1")) return false;
    consumeToken(b, ORA_BLOCK);
    return true;
  }

  // [ seed number_or_float_in_parens ]
  private static boolean sample_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sample_clause_3")) return false;
    sample_clause_3_0(b, l + 1);
    return true;
  }

  // seed number_or_float_in_parens
  private static boolean sample_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sample_clause_3_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, ORA_SEED);
    r = r && number_or_float_in_parens(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // search (depth | breadth) first by search_expression (, search_expression)* set column_ref
  public static boolean search_clause(PsiBuilder b, int l) {
    // SEARCH DEPTH|BREADTH FIRST BY keys SET column; SEARCH pins and each later part is attempted
    // and reported in order.
    if (!recursion_guard_(b, l, "search_clause")) return false;
    if (!nextTokenIs(b, ORA_SEARCH)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_SEARCH_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, ORA_SEARCH);
    p = r; // pin = 1
    r = r && report_error_(b, search_clause_1(b, l + 1));
    r = p && report_error_(b, consumeTokens(b, -1, ORA_FIRST, ORA_BY)) && r;
    r = p && report_error_(b, comma_list(b, l + 1, OraDmlParsing::search_expression)) && r;
    r = p && report_error_(b, consumeToken(b, ORA_SET)) && r;
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // depth | breadth
  private static boolean search_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_clause_1")) return false;
    boolean r;
    r = consumeToken(b, ORA_DEPTH);
    if (!r) r = consumeToken(b, ORA_BREADTH);
    return r;
  }

  // column_ref [ asc | desc ] [ nulls (first|last) ]
  static boolean search_expression(PsiBuilder b, int l) {
    // Sort key of SEARCH: a short column reference with optional ASC/DESC and NULLS FIRST/LAST;
    // unlike order_expression only columns are allowed.
    if (!recursion_guard_(b, l, "search_expression")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && search_expression_1(b, l + 1);
    r = r && search_expression_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ asc | desc ]
  private static boolean search_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_expression_1")) return false;
    search_expression_1_0(b, l + 1);
    return true;
  }

  // asc | desc
  private static boolean search_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_expression_1_0")) return false;
    boolean r;
    r = consumeToken(b, ORA_ASC);
    if (!r) r = consumeToken(b, ORA_DESC);
    return r;
  }

  // [ nulls (first|last) ]
  private static boolean search_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_expression_2")) return false;
    search_expression_2_0(b, l + 1);
    return true;
  }

  // nulls (first|last)
  private static boolean search_expression_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_expression_2_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, ORA_NULLS);
    r = r && search_expression_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // first | last
  private static boolean search_expression_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "search_expression_2_0_1")) return false;
    boolean r;
    r = consumeToken(b, ORA_FIRST);
    if (!r) r = consumeToken(b, ORA_LAST);
    return r;
  }

  /* ********************************************************** */
  // !reserved_to_alias
  static boolean select_alias_condition(PsiBuilder b, int l) {
    // Negative lookahead that keeps clause keywords out of select aliases and stray values:
    // reserved keywords plus BULK, FOR, FROM, INTERSECT, INTO, LOG, MINUS, ON, ORDER, SAVE, UNION,
    // USING and WITH. In SELECT a INTO v FROM t, INTO stops the alias attempt after a.
    if (!recursion_guard_(b, l, "select_alias_condition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_);
    r = !select_alias_condition_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // reserved_to_alias
  private static boolean select_alias_condition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_condition_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = reservedKeywordHereCondition(b, l + 1);
    if (!r) r = consumeTokenFast(b, ORA_BULK);
    if (!r) r = consumeTokenFast(b, ORA_FOR);
    if (!r) r = consumeTokenFast(b, ORA_FROM);
    if (!r) r = consumeTokenFast(b, ORA_INTERSECT);
    if (!r) r = consumeTokenFast(b, ORA_INTO);
    if (!r) r = consumeTokenFast(b, ORA_LOG);
    if (!r) r = consumeTokenFast(b, ORA_MINUS);
    if (!r) r = consumeTokenFast(b, ORA_ON);
    if (!r) r = consumeTokenFast(b, ORA_ORDER);
    if (!r) r = consumeTokenFast(b, ORA_SAVE);
    if (!r) r = consumeTokenFast(b, ORA_UNION);
    if (!r) r = consumeTokenFast(b, ORA_USING);
    if (!r) r = consumeTokenFast(b, ORA_WITH);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // as? select_alias_condition identifier
  public static boolean select_alias_definition(PsiBuilder b, int l) {
    // _LEFT_ makes ORA_SELECT_ALIAS_DEFINITION wrap the select expression just parsed with its
    // optional AS and identifier; if the condition blocks the name, a consumed AS is rolled back
    // too.
    if (!recursion_guard_(b, l, "select_alias_definition")) return false;
    Marker m = enter_section_(b, l, _LEFT_, ORA_SELECT_ALIAS_DEFINITION, "<select alias definition>");
    boolean r;
    r = select_alias_definition_0(b, l + 1);
    r = r && select_alias_condition(b, l + 1);
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // as?
  private static boolean select_alias_definition_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "select_alias_definition_0")) return false;
    consumeToken(b, ORA_AS);
    return true;
  }

    // SELECT pins; the DISTINCT/UNIQUE/ALL option is optional, and the target list is required and
    // reported if missing.
    public static boolean select_clause(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_clause")) {
            return false;
        }
        if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_SELECT)) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_SELECT_CLAUSE, null);
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_SELECT);
        boolean p = r;
        r = r && OraGeneratedParserUtil.report_error_(b, select_clause_1(b, l + 1));
        r = p && select_target_list(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // select_option?
    private static boolean select_clause_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_clause_1")) {
            return false;
        }
        select_option(b, l + 1);
        return true;
    }

    /*
    select_into_clause ::= (BULK COLLECT)? INTO comma_list(lvalue_expression)

    */
    public static boolean select_into_clause(PsiBuilder b, int l) {
        // [BULK COLLECT] INTO targets; the pin is set after INTO, so BULK COLLECT without INTO
        // rolls back.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_into_clause")) {
            return false;
        }
        if (!OraGeneratedParserUtil.nextTokenIs(b, "<select into clause>",
                new IElementType[]{OraTypes.ORA_BULK, OraTypes.ORA_INTO})) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_SELECT_INTO_CLAUSE, "<select into clause>");
        boolean r = select_into_clause_0(b, l + 1);
        r = r && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INTO);
        boolean p = r;
        r = r && OraGeneratedParser.comma_list(b, l + 1, lvalue_expression_parser_);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // (BULK COLLECT)?
    private static boolean select_into_clause_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_into_clause_0")) {
            return false;
        }
        OraGeneratedParserUtil.parseTokens(b, 0, OraTypes.ORA_BULK, OraTypes.ORA_COLLECT);
        return true;
    }

    /*
    select_option ::= DISTINCT | UNIQUE | ALL

    */
    public static boolean select_option(PsiBuilder b, int l) {
        // DISTINCT, UNIQUE or ALL, wrapped as ORA_SELECT_OPTION only when one matched.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_option")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DISTINCT);
        if (!r) {
            r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_UNIQUE);
        }
        if (!r) {
            r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_ALL);
        }
        OraGeneratedParserUtil.exit_section_(b, m, OraTypes.ORA_SELECT_OPTION, r);
        return r;
    }

    /*
    select_statement ::= any_query_expression

    */
    public static boolean select_statement(PsiBuilder b, int l) {
        // No fast check; the node is built only if any_query_expression matches, and that rule
        // fails quickly unless WITH, '(' or SELECT starts the input.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_statement")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_SELECT_STATEMENT, "<select statement>");
        boolean r = any_query_expression(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    /*
    select_target ::= value_expression select_alias_definition? extra_value_expressions?

    */
    static boolean select_target(PsiBuilder b, int l) {
        // Expression, optional alias, then any stray extra values; no pin, so a failed expression
        // rolls back the item.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_target")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = OraExpressionParsing.value_expression(b, l + 1);
        r = r && select_target_1(b, l + 1);
        r = r && select_target_2(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, m, null, r);
        return r;
    }

    // select_alias_definition?
    private static boolean select_target_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_target_1")) {
            return false;
        }
        select_alias_definition(b, l + 1);
        return true;
    }

    // extra_value_expressions?
    private static boolean select_target_2(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_target_2")) {
            return false;
        }
        extra_value_expressions(b, l + 1);
        return true;
    }

    // The first target pins the list; the remaining targets follow in comma-led pairs.
    static boolean select_target_list(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_target_list")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
        boolean r = select_target(b, l + 1);
        boolean p = r;
        r = r && select_target_list_1(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // (COMMA select_target)*
    private static boolean select_target_list_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_target_list_1")) {
            return false;
        }
        int c;
        // do-while form of the usual loop: c is taken before each pair, and the loop continues
        // only while a pair matched and moved the builder.
        do {
            c = OraGeneratedParserUtil.current_position_(b);
        } while (select_target_list_1_0(b, l + 1) && OraGeneratedParserUtil.empty_element_parsed_guard_(b, "select_target_list_1", c));
        return true;
    }

    // COMMA select_target
    private static boolean select_target_list_1_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "select_target_list_1_0")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_COMMA);
        boolean p = r;
        // Each comma pins its pair, so SELECT a, FROM t reports a missing item after the comma;
        // clearVariants drops the expected tokens gathered before it.
        r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.clearVariants(b, l + 1));
        r = p && select_target(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    /*
    set_assignment ::= column_list_as_long_ref_list '=' value_expression
    |   column_reference '=' value_expression

    */
    public static boolean set_assignment(PsiBuilder b, int l) {
        // Tuple assignment is tried before single-column assignment, built as ORA_SET_ASSIGNMENT
        // either way.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "set_assignment")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_SET_ASSIGNMENT, "<set assignment>");
        boolean r = set_assignment_0(b, l + 1);
        if (!r) {
            r = set_assignment_1(b, l + 1);
        }
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    // column_list_as_long_ref_list '=' value_expression
    private static boolean set_assignment_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "set_assignment_0")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
        boolean r = OraGeneratedParser.column_list_as_long_ref_list(b, l + 1);
        // The column list pins, so a list without '=' or value reports an error instead of falling
        // back to the single-column form.
        boolean p = r;
        r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_OP_EQ));
        r = p && OraExpressionParsing.value_expression(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // column_reference '=' value_expression
    private static boolean set_assignment_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "set_assignment_1")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
        boolean r = OraGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
        boolean p = r;
        r = r && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_OP_EQ));
        r = p && OraExpressionParsing.value_expression(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    /*
    simple_column_alias_definition ::= identifier

    */
    public static boolean simple_column_alias_definition(PsiBuilder b, int l) {
        // A bare identifier wrapped as ORA_COLUMN_ALIAS_DEFINITION; column_alias_list collects
        // these.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_column_alias_definition")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 1,
                OraTypes.ORA_COLUMN_ALIAS_DEFINITION, "<simple column alias definition>");
        boolean r = OraGeneratedParserUtil.parseIdentifier(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    /*
    simple_join_expression_tail ::= query_partition_clause_left? (join_condition_clause | using_clause)

    */
    static boolean simple_join_expression_tail(PsiBuilder b, int l) {
        // Condition part after a plain join keyword. The optional partition helper always
        // succeeds, so p is always true: a LEFT JOIN b with no ON or USING still commits and
        // reports the missing condition.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_join_expression_tail")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
        boolean r = simple_join_expression_tail_0(b, l + 1);
        boolean p = r;
        r = r && simple_join_expression_tail_1(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // query_partition_clause_left?
    private static boolean simple_join_expression_tail_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_join_expression_tail_0")) {
            return false;
        }
        query_partition_clause_left(b, l + 1);
        return true;
    }

    // join_condition_clause | using_clause
    private static boolean simple_join_expression_tail_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_join_expression_tail_1")) {
            return false;
        }
        boolean r = join_condition_clause(b, l + 1);
        if (!r) {
            r = using_clause(b, l + 1);
        }
        return r;
    }

    /*
    simple_query_expression ::= select_clause select_into_clause? table_expression model_clause?

    */
    public static boolean simple_query_expression(PsiBuilder b, int l) {
        // SELECT list, optional INTO, the FROM part, optional MODEL, built as
        // ORA_SIMPLE_QUERY_EXPRESSION. select_clause pins, so SELECT 1 without FROM still forms
        // the node with table_expression reported missing.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_query_expression")) {
            return false;
        }
        if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_SELECT)) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_SIMPLE_QUERY_EXPRESSION, null);
        boolean r = select_clause(b, l + 1);
        boolean p = r;
        r = r && OraGeneratedParserUtil.report_error_(b, simple_query_expression_1(b, l + 1));
        r = p && OraGeneratedParserUtil.report_error_(b, table_expression(b, l + 1)) && r;
        r = p && simple_query_expression_3(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // select_into_clause?
    private static boolean simple_query_expression_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_query_expression_1")) {
            return false;
        }
        select_into_clause(b, l + 1);
        return true;
    }

    // model_clause?
    private static boolean simple_query_expression_3(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "simple_query_expression_3")) {
            return false;
        }
        model_clause(b, l + 1);
        return true;
    }

    /*
    single_column_for_loop ::= FOR column_short_reference single_column_for_loop_tail

    */
    static boolean single_column_for_loop(PsiBuilder b, int l) {
        // FOR column then IN (...) or a FROM..TO range; the pin comes after the column, and the
        // tail is required.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop")) {
            return false;
        }
        if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_FOR)) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0);
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FOR);
        r = r && OraGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
        boolean p = r;
        r = r && single_column_for_loop_tail(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    /*
    single_column_for_loop_tail ::= IN parenthesized_values_expr
    |   (LIKE string)? FROM value_expression TO value_expression (INCREMENT | DECREMENT) value_expression

    */
    static boolean single_column_for_loop_tail(PsiBuilder b, int l) {
        // The IN list is tried first; the range form may start with LIKE 'pattern' and needs FROM,
        // TO and an INCREMENT or DECREMENT step, all unpinned, so a partial range rolls back.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop_tail")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = single_column_for_loop_tail_0(b, l + 1);
        if (!r) {
            r = single_column_for_loop_tail_1(b, l + 1);
        }
        OraGeneratedParserUtil.exit_section_(b, m, null, r);
        return r;
    }

    // IN parenthesized_values_expr
    private static boolean single_column_for_loop_tail_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop_tail_0")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_IN);
        r = r && OraExpressionParsing.parenthesized_values_expr(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, m, null, r);
        return r;
    }

    // (LIKE string)? FROM value_expression TO value_expression (INCREMENT | DECREMENT) value_expression
    private static boolean single_column_for_loop_tail_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop_tail_1")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = single_column_for_loop_tail_1_0(b, l + 1);
        r = r && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_FROM);
        r = r && OraExpressionParsing.value_expression(b, l + 1);
        r = r && OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_TO);
        r = r && OraExpressionParsing.value_expression(b, l + 1);
        r = r && single_column_for_loop_tail_1_5(b, l + 1);
        r = r && OraExpressionParsing.value_expression(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, m, null, r);
        return r;
    }

    // (LIKE string)?
    private static boolean single_column_for_loop_tail_1_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop_tail_1_0")) {
            return false;
        }
        single_column_for_loop_tail_1_0_0(b, l + 1);
        return true;
    }

    // LIKE string
    private static boolean single_column_for_loop_tail_1_0_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop_tail_1_0_0")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_LIKE);
        r = r && OraGeneratedParserUtil.parseString(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, m, null, r);
        return r;
    }

    // (INCREMENT | DECREMENT)
    private static boolean single_column_for_loop_tail_1_5(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_column_for_loop_tail_1_5")) {
            return false;
        }
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_INCREMENT);
        if (!r) {
            r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_DECREMENT);
        }
        return r;
    }

    /*
    single_or_multi_insert_dml_instruction ::= insert_dml_instruction | multi_table_insert

    */
    public static boolean single_or_multi_insert_dml_instruction(PsiBuilder b, int l) {
        // Single-table insert first, which needs INTO, then the multi-table forms.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "single_or_multi_insert_dml_instruction")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 1,
                OraTypes.ORA_DML_INSTRUCTION, "<single or multi insert dml instruction>");
        boolean r = insert_dml_instruction(b, l + 1);
        if (!r) {
            r = multi_table_insert(b, l + 1);
        }
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    /*
    subquery_constraint_definition ::= WITH (READ ONLY | CHECK OPTION) constraint_name

    */
    public static boolean subquery_constraint_definition(PsiBuilder b, int l) {
        // WITH READ ONLY or WITH CHECK OPTION plus a constraint name, built as
        // ORA_SUBQUERY_CONSTRAINT_DEFINITION; WITH pins, so any WITH reaching this rule commits
        // it.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "subquery_constraint_definition")) {
            return false;
        }
        if (!OraGeneratedParserUtil.nextTokenIs(b, "<constraint>", OraTypes.ORA_WITH)) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0,
                OraTypes.ORA_SUBQUERY_CONSTRAINT_DEFINITION, "<constraint>");
        boolean r = OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_WITH);
        boolean p = r;
        r = r && OraGeneratedParserUtil.report_error_(b, subquery_constraint_definition_1(b, l + 1));
        r = p && OraDdlParsing.constraint_name(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

    // READ ONLY | CHECK OPTION
    private static boolean subquery_constraint_definition_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "subquery_constraint_definition_1")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = OraGeneratedParserUtil.parseTokens(b, 1, OraTypes.ORA_READ, OraTypes.ORA_ONLY);
        if (!r) {
            r = OraGeneratedParserUtil.parseTokens(b, 1, OraTypes.ORA_CHECK, OraTypes.ORA_OPTION);
        }
        OraGeneratedParserUtil.exit_section_(b, m, null, r);
        return r;
    }

    /*
    table_expression ::= from_clause where_clause? hierarchical_query_clause? group_by_and_having

    */
    public static boolean table_expression(PsiBuilder b, int l) {
        // FROM is required by nextTokenIs; WHERE, hierarchical and grouping parts are optional.
        // ORA_TABLE_EXPRESSION is made only when from_clause succeeds, which it does once FROM is
        // seen because it pins.
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "table_expression")) {
            return false;
        }
        if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_FROM)) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b);
        boolean r = from_clause(b, l + 1);
        r = r && table_expression_1(b, l + 1);
        r = r && table_expression_2(b, l + 1);
        r = r && group_by_and_having(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, m, OraTypes.ORA_TABLE_EXPRESSION, r);
        return r;
    }

    // where_clause?
    private static boolean table_expression_1(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "table_expression_1")) {
            return false;
        }
        where_clause(b, l + 1);
        return true;
    }

    // hierarchical_query_clause?
    private static boolean table_expression_2(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "table_expression_2")) {
            return false;
        }
        hierarchical_query_clause(b, l + 1);
        return true;
    }

    /*
    table_procedure_call_expression ::= &doNotCollapse weak_procedure_call_expression_strict

    */
    public static boolean table_procedure_call_expression(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "table_procedure_call_expression")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_TABLE_PROCEDURE_CALL_EXPRESSION,
                "<table procedure call expression>");
        boolean r = table_procedure_call_expression_0(b, l + 1);
        r = r && weak_procedure_call_expression_strict(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    // &doNotCollapse (lookahead, consumes nothing)
    private static boolean table_procedure_call_expression_0(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "table_procedure_call_expression_0")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 8);
        boolean r = OraGeneratedParserUtil.doNotCollapse(b, l + 1);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    /*
    table_reference ::= table reference

    */
    public static boolean table_reference(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "table_reference")) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 1,
                OraTypes.ORA_TABLE_REFERENCE, "<table reference>");
        boolean r = OraGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
        OraGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
        return r;
    }

    /*
    the_query_expression ::= THE LEFT_PAREN collection_expression RIGHT_PAREN plus_join_op

    */
    public static boolean the_query_expression(PsiBuilder b, int l) {
        if (!OraGeneratedParserUtil.recursion_guard_(b, l, "the_query_expression")) {
            return false;
        }
        if (!OraGeneratedParserUtil.nextTokenIs(b, OraTypes.ORA_THE)) {
            return false;
        }
        PsiBuilder.Marker m = OraGeneratedParserUtil.enter_section_(b, l, 0, OraTypes.ORA_THE_QUERY_EXPRESSION, null);
        boolean r = OraGeneratedParserUtil.consumeTokens(b, 1, OraTypes.ORA_THE, OraTypes.ORA_LEFT_PAREN);
        boolean p = r;
        r = r && OraGeneratedParserUtil.report_error_(b, collection_expression(b, l + 1));
        r = p && OraGeneratedParserUtil.report_error_(b, OraGeneratedParserUtil.consumeToken(b, OraTypes.ORA_RIGHT_PAREN)) && r;
        r = p && plus_join_op(b, l + 1) && r;
        OraGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
        return r || p;
    }

  static boolean top_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression")) return false;
    if (!nextTokenIs(b, "<query expression>", OraTypes.ORA_LEFT_PAREN, OraTypes.ORA_SELECT)) return false;
    Marker m = enter_section_(b, l, _NONE_, null, "<query expression>");
    boolean r;
    r = query_expression(b, l + 1, -1);
    r = r && top_query_expression_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean top_query_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "top_query_expression_1")) return false;
    left_inner_table_op_tail(b, l + 1);
    return true;
  }

  public static boolean truncate_cluster_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_TRUNCATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_TRUNCATE_CLUSTER_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, OraTypes.ORA_TRUNCATE, OraTypes.ORA_CLUSTER);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, OraElementTypes.Extra.ORA_CLUSTER_REFERENCE));
    r = p && truncate_cluster_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean truncate_cluster_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3")) return false;
    truncate_cluster_statement_3_0(b, l + 1);
    return true;
  }

  private static boolean truncate_cluster_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = truncate_cluster_statement_3_0_0(b, l + 1);
    r = r && consumeToken(b, OraTypes.ORA_STORAGE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean truncate_cluster_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_cluster_statement_3_0_0")) return false;
    boolean r;
    r = consumeToken(b, OraTypes.ORA_DROP);
    if (!r) r = consumeToken(b, OraTypes.ORA_REUSE);
    return r;
  }

  public static boolean truncate_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_TRUNCATE)) return false;
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_TRUNCATE_TABLE_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, OraTypes.ORA_TRUNCATE, OraTypes.ORA_TABLE);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r = p && report_error_(b, truncate_table_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, truncate_table_statement_4(b, l + 1)) && r;
    r = p && truncate_table_statement_5(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean truncate_table_statement_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3")) return false;
    truncate_table_statement_3_0(b, l + 1);
    return true;
  }

  private static boolean truncate_table_statement_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = truncate_table_statement_3_0_0(b, l + 1);
    r = r && consumeTokens(b, 0, OraTypes.ORA_MATERIALIZED, OraTypes.ORA_VIEW, OraTypes.ORA_LOG);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean truncate_table_statement_3_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_3_0_0")) return false;
    boolean r;
    r = consumeToken(b, OraTypes.ORA_PRESERVE);
    if (!r) r = consumeToken(b, OraTypes.ORA_PURGE);
    return r;
  }

  private static boolean truncate_table_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4")) return false;
    truncate_table_statement_4_0(b, l + 1);
    return true;
  }

  private static boolean truncate_table_statement_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = truncate_table_statement_4_0_0(b, l + 1);
    r = r && consumeToken(b, OraTypes.ORA_STORAGE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean truncate_table_statement_4_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = truncate_table_statement_4_0_0_0(b, l + 1);
    if (!r) r = consumeToken(b, OraTypes.ORA_REUSE);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean truncate_table_statement_4_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, OraTypes.ORA_DROP);
    r = r && truncate_table_statement_4_0_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean truncate_table_statement_4_0_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_4_0_0_0_1")) return false;
    consumeToken(b, OraTypes.ORA_ALL);
    return true;
  }

  private static boolean truncate_table_statement_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "truncate_table_statement_5")) return false;
    consumeToken(b, OraTypes.ORA_CASCADE);
    return true;
  }

  static boolean union_op(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op")) return false;
    if (!nextTokenIs(b, "", OraTypes.ORA_MINUS, OraTypes.ORA_UNION)) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = union_op_0(b, l + 1);
    if (!r) r = consumeToken(b, OraTypes.ORA_MINUS);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean union_op_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, OraTypes.ORA_UNION);
    r = r && union_op_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean union_op_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "union_op_0_1")) return false;
    consumeToken(b, OraTypes.ORA_ALL);
    return true;
  }

  static boolean unpivot_as_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_as_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_AS)) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r, p;
    r = consumeToken(b, OraTypes.ORA_AS);
    p = r;
    r = r && unpivot_as_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean unpivot_as_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_as_clause_1")) return false;
    boolean r;
    r = OraExpressionParsing.value_paren_expression(b, l + 1);
    if (!r) r = OraExpressionParsing.value_expression(b, l + 1);
    return r;
  }

  public static boolean unpivot_columns_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_columns_clause")) return false;
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_UNPIVOT_COLUMNS_CLAUSE, "<unpivot columns clause>");
    boolean r;
    r = pivot_column_definition(b, l + 1);
    if (!r) r = OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::pivot_column_definition);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean unpivot_for_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_for_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_FOR)) return false;
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_UNPIVOT_FOR_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, OraTypes.ORA_FOR);
    p = r;
    r = r && unpivot_for_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean unpivot_for_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_for_clause_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = pivot_column_definition(b, l + 1);
    if (!r) r = OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::pivot_column_definition);
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean unpivot_in_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_in_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_IN)) return false;
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_UNPIVOT_IN_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, OraTypes.ORA_IN);
    p = r;
    r = r && OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::unpivot_in_expression);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  static boolean unpivot_in_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_in_expression")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = unpivot_in_expression_0(b, l + 1);
    r = r && unpivot_in_expression_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean unpivot_in_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_in_expression_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    if (!r) r = OraGeneratedParser.column_p_list(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean unpivot_in_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivot_in_expression_1")) return false;
    unpivot_as_clause(b, l + 1);
    return true;
  }

  public static boolean unpivoted_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivoted_query_expression")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_UNPIVOT)) return false;
    Marker m = enter_section_(b, l, _LEFT_, OraTypes.ORA_UNPIVOTED_QUERY_EXPRESSION, null);
    boolean r;
    r = consumeToken(b, OraTypes.ORA_UNPIVOT);
    r = r && unpivoted_query_expression_1(b, l + 1);
    r = r && consumeToken(b, OraTypes.ORA_LEFT_PAREN);
    r = r && unpivot_columns_clause(b, l + 1);
    r = r && unpivot_for_clause(b, l + 1);
    r = r && unpivot_in_clause(b, l + 1);
    r = r && consumeToken(b, OraTypes.ORA_RIGHT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean unpivoted_query_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivoted_query_expression_1")) return false;
    unpivoted_query_expression_1_0(b, l + 1);
    return true;
  }

  private static boolean unpivoted_query_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivoted_query_expression_1_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = unpivoted_query_expression_1_0_0(b, l + 1);
    r = r && consumeToken(b, OraTypes.ORA_NULLS);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean unpivoted_query_expression_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unpivoted_query_expression_1_0_0")) return false;
    boolean r;
    r = consumeToken(b, OraTypes.ORA_INCLUDE);
    if (!r) r = consumeToken(b, OraTypes.ORA_EXCLUDE);
    return r;
  }

  public static boolean updatability_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause")) return false;
    if (!nextTokenIs(b, OraTypes.ORA_FOR)) return false;
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_UPDATABILITY_CLAUSE, null);
    boolean r, p;
    r = consumeTokens(b, 1, OraTypes.ORA_FOR, OraTypes.ORA_UPDATE);
    p = r;
    r = r && report_error_(b, updatability_clause_2(b, l + 1));
    r = p && updatability_clause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean updatability_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_2")) return false;
    updatability_clause_2_0(b, l + 1);
    return true;
  }

  private static boolean updatability_clause_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_2_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, OraTypes.ORA_OF);
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDdl2Parsing.column_long_ref_parser_);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean updatability_clause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_3")) return false;
    updatability_clause_3_0(b, l + 1);
    return true;
  }

  private static boolean updatability_clause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_3_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, OraTypes.ORA_NOWAIT);
    if (!r) r = updatability_clause_3_0_1(b, l + 1);
    if (!r) r = parseTokens(b, 0, OraTypes.ORA_SKIP, OraTypes.ORA_LOCKED);
    exit_section_(b, m, null, r);
    return r;
  }

  private static boolean updatability_clause_3_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause_3_0_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, OraTypes.ORA_WAIT);
    r = r && parseNumber(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean update_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_dml_instruction")) return false;
    Marker m = enter_section_(b, l, _NONE_, OraTypes.ORA_UPDATE_DML_INSTRUCTION, "<update dml instruction>");
    boolean r, p;
    r = dml_instruction_target(b, l + 1);
    p = r;
    r = r && report_error_(b, update_set_clause(b, l + 1));
    r = p && report_error_(b, update_dml_instruction_2(b, l + 1)) && r;
    r = p && report_error_(b, update_dml_instruction_3(b, l + 1)) && r;
    r = p && update_dml_instruction_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
  static final GeneratedParserUtilBase.Parser update_set_clause_1_2_0_parser_ = (b, l) -> set_assignment(b, l + 1);

  // update_dml_instruction
  private static boolean update_dml_instruction_2(PsiBuilder b, int l) {   // dml_where_clause?
    if (!recursion_guard_(b, l, "update_dml_instruction_2")) return false;
    dml_where_clause(b, l+1);
    return true;
  }

  // update_dml_instruction
  private static boolean update_dml_instruction_3(PsiBuilder b, int l) {   // returning_clause?
    if (!recursion_guard_(b, l, "update_dml_instruction_3")) return false;
    returning_clause(b, l+1);
    return true;
  }

  // update_dml_instruction
  private static boolean update_dml_instruction_4(PsiBuilder b, int l) {   // error_logging_clause?
    if (!recursion_guard_(b, l, "update_dml_instruction_4")) return false;
    error_logging_clause(b, l+1);
    return true;
  }

  // UPDATE merge_set_clause [ dml_where_clause ]
  public static boolean update_merge_dml_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_merge_dml_instruction")) return false;
    if (!nextTokenIs(b, ORA_UPDATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_UPDATE_DML_INSTRUCTION, null);
    r = consumeToken(b, ORA_UPDATE);
    p = r; // pin = update
    r = r && report_error_(b, merge_set_clause(b, l + 1));
    r = p && update_merge_dml_instruction_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ dml_where_clause ]
  private static boolean update_merge_dml_instruction_2(PsiBuilder b, int l) {   // dml_where_clause?
    if (!recursion_guard_(b, l, "update_merge_dml_instruction_2")) return false;
    dml_where_clause(b, l+1);
    return true;
  }

  // SET (ROW record_reference | VALUE '(' <<parseIdentifier>> ')' '=' value_expression | set_assignment (',' set_assignment) *)
  public static boolean update_set_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_set_clause")) return false;
    if (!nextTokenIs(b, ORA_SET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_SET_CLAUSE, null);
    r = consumeToken(b, ORA_SET);
    p = r; // pin = set
    r = r && update_set_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROW record_reference | VALUE '(' <<parseIdentifier>> ')' '=' value_expression | set_assignment (',' set_assignment) *
  private static boolean update_set_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_set_clause_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = update_set_clause_1_0(b, l + 1);
    if (!r) r = update_set_clause_1_1(b, l + 1);
    if (!r) r = OraGeneratedParser.comma_list(b, l + 1, update_set_clause_1_2_0_parser_);
    exit_section_(b, m, null, r);
    return r;
  }

  // ROW record_reference
  private static boolean update_set_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_set_clause_1_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, ORA_ROW);
    r = r && parseReference(b, l + 1, OraElementTypes.Extra.ORA_RECORD_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // VALUE '(' <<parseIdentifier>> ')' '=' value_expression
  private static boolean update_set_clause_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_set_clause_1_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeTokens(b, 0, ORA_VALUE, ORA_LEFT_PAREN);
    r = r && parseIdentifier(b, l + 1);
    r = r && consumeTokens(b, 0, ORA_RIGHT_PAREN, ORA_OP_EQ);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // UPDATE update_dml_instruction
  public static boolean update_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_statement")) return false;
    if (!nextTokenIs(b, ORA_UPDATE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_UPDATE);
    r = r && update_dml_instruction(b, l + 1);
    exit_section_(b, m, ORA_UPDATE_STATEMENT, r);
    return r;
  }

  // UPDATE | UPSERT [ ALL ]
  static boolean update_upsert(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_upsert")) return false;
    if (!nextTokenIs(b, "", ORA_UPDATE, ORA_UPSERT)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_UPDATE);
    if (!r) r = update_upsert_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // UPSERT [ ALL ]
  private static boolean update_upsert_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_upsert_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, ORA_UPSERT);
    r = r && update_upsert_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ ALL ]
  private static boolean update_upsert_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "update_upsert_1_1")) return false;
    consumeToken(b, ORA_ALL);
    return true;
  }

  /* ********************************************************** */
  // USING column_list_as_ref_list
  public static boolean using_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "using_clause")) return false;
    if (!nextTokenIs(b, ORA_USING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_USING_CLAUSE, null);
    r = consumeToken(b, ORA_USING);
    p = r; // pin = USING
    r = r && OraGeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // VALUES row_constructor
  public static boolean values_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "values_expression")) return false;
    if (!nextTokenIs(b, ORA_VALUES)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, ORA_VALUES);
    r = r && row_constructor(b, l + 1);
    exit_section_(b, m, ORA_VALUES_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // reference argument_list_tail
  public static boolean weak_procedure_call_expression_strict(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "weak_procedure_call_expression_strict")) return false;
    boolean result;
    Marker marker = enter_section_(builder, level, _NONE_, ORA_FUNCTION_CALL, "<weak procedure call expression strict>");
    result = parseReference(builder, level + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    result = result && parseArgumentListTail(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // WHERE value_expression
  public static boolean where_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "where_clause")) return false;
    if (!nextTokenIs(b, ORA_WHERE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_WHERE_CLAUSE, null);
    r = consumeToken(b, ORA_WHERE);
    p = r; // pin = where
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // WITH with_clause_1_0 named_query_definition_list
  public static boolean with_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause")) return false;
    if (!nextTokenIs(b, ORA_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_WITH_CLAUSE, null);
    r = consumeToken(b, ORA_WITH);
    p = r; // pin = WITH
    r = r && OraGeneratedParser.opt_seq(b, l + 1, OraDmlParsing::with_clause_1_0, OraDmlParsing::named_query_definition_list);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // with_clause_1_0_0*
  private static boolean with_clause_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_1_0")) return false;
    while (true) {
      int c = current_position_(b);
      if (!with_clause_1_0_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "with_clause_1_0", c)) break;
    }
    return true;
  }

  // plsql_declaration with_clause_1_0_0_1
  private static boolean with_clause_1_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_1_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = plsql_declaration(b, l + 1);
    r = r && with_clause_1_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [ SEMICOLON ]
  private static boolean with_clause_1_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_clause_1_0_0_1")) return false;
    consumeToken(b, ORA_SEMICOLON);
    return true;
  }

  /* ********************************************************** */
  // with_clause top_query_expression
  public static boolean with_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "with_query_expression")) return false;
    if (!nextTokenIs(b, "<query expression>", ORA_WITH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_WITH_QUERY_EXPRESSION, "<query expression>");
    r = with_clause(b, l + 1);
    p = r; // pin = with_clause
    r = r && top_query_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // identifier (FOR ORDINALITY | xml_column_type [ xml_column_path_clause ] [ default_constraint_definition ])
  public static boolean xml_column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_definition")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_COLUMN_DEFINITION_IN_TYPE, "<xml column definition>");
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    r = r && xml_column_definition_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FOR ORDINALITY | xml_column_type [ xml_column_path_clause ] [ default_constraint_definition ]
  private static boolean xml_column_definition_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_definition_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = parseTokens(b, 1, ORA_FOR, ORA_ORDINALITY);
    if (!r) r = xml_column_definition_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // xml_column_type [ xml_column_path_clause ] [ default_constraint_definition ]
  private static boolean xml_column_definition_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_definition_1_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = xml_column_type(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, xml_column_definition_1_1_1(b, l + 1));
    r = p && xml_column_definition_1_1_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ xml_column_path_clause ]
  private static boolean xml_column_definition_1_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_definition_1_1_1")) return false;
    xml_column_path_clause(b, l + 1);
    return true;
  }

  // [ default_constraint_definition ]
  private static boolean xml_column_definition_1_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_definition_1_1_2")) return false;
    OraDdlParsing.default_constraint_definition(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // PATH value_expression <<injectXPath>>
  public static boolean xml_column_path_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_path_clause")) return false;
    if (!nextTokenIs(b, ORA_PATH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_XML_COLUMN_PATH_CLAUSE, null);
    r = consumeToken(b, ORA_PATH);
    p = r; // pin = path
    r = r && report_error_(b, OraExpressionParsing.value_expression(b, l + 1));
    r = p && injectXPath(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // xml_column_type_0 | type_element
  static boolean xml_column_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_type")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = xml_column_type_0(b, l + 1);
    if (!r) r = OraDdlParsing.type_element(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &XMLTYPE type_element [ '(' SEQUENCE ')' BY REF ]
  private static boolean xml_column_type_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_type_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = xml_column_type_0_0(b, l + 1);
    r = r && OraDdlParsing.type_element(b, l + 1);
    r = r && xml_column_type_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // &XMLTYPE
  private static boolean xml_column_type_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_type_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 8);
    r = consumeToken(b, ORA_XMLTYPE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // [ '(' SEQUENCE ')' BY REF ]
  private static boolean xml_column_type_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_column_type_0_2")) return false;
    parseTokens(b, 0, ORA_LEFT_PAREN, ORA_SEQUENCE, ORA_RIGHT_PAREN, ORA_BY, ORA_REF);
    return true;
  }

  /* ********************************************************** */
  // COLUMNS xml_column_definition (',' xml_column_definition) *
  public static boolean xml_columns_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_columns_clause")) return false;
    if (!nextTokenIs(b, ORA_COLUMNS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_XML_COLUMNS_CLAUSE, null);
    r = consumeToken(b, ORA_COLUMNS);
    p = r; // pin = COLUMNS
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing::xml_column_definition);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // &(XMLTABLE | JSON_TABLE) root_expr
  public static boolean xml_json_table_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_json_table_expression")) return false;
    if (!nextTokenIs(b, "<xml json table expression>", ORA_JSON_TABLE, ORA_XMLTABLE)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ORA_TABLE_PROCEDURE_CALL_EXPRESSION, "<xml json table expression>");
    r = xml_json_table_expression_0(b, l + 1);
    r = r && OraExpressionParsing.root_expr(b, l + 1, 11);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // &(XMLTABLE | JSON_TABLE)
  private static boolean xml_json_table_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_json_table_expression_0")) return false;
    Marker m = enter_section_(b, l, 8);
    boolean r;
    r = xml_json_table_expression_0_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // XMLTABLE | JSON_TABLE
  private static boolean xml_json_table_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_json_table_expression_0_0")) return false;
    boolean r;
    r = consumeToken(b, ORA_XMLTABLE);
    if (!r) r = consumeToken(b, ORA_JSON_TABLE);
    return r;
  }

  /* ********************************************************** */
  // xml_namespace_option_0 | xml_namespace_option_1
  static boolean xml_namespace_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_namespace_option")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = xml_namespace_option_0(b, l + 1);
    if (!r) r = xml_namespace_option_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DEFAULT value_expression
  private static boolean xml_namespace_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_namespace_option_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_DEFAULT);
    p = r; // pin = 1
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // value_expression AS identifier
  private static boolean xml_namespace_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_namespace_option_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = OraExpressionParsing.value_expression(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, ORA_AS));
    r = p && consumeIdentifier(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // XMLNAMESPACES <p_list xml_namespace_option>
  public static boolean xml_namespaces_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "xml_namespaces_clause")) return false;
    if (!nextTokenIs(b, ORA_XMLNAMESPACES)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_XML_NAMESPACES_CLAUSE, null);
    r = consumeToken(b, ORA_XMLNAMESPACES);
    p = r; // pin = 1
    r = r && OraGeneratedParser.p_list(b, l + 1, OraDmlParsing::xml_namespace_option);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // (atom_join_expression | parenthesized_aliased_join_expression) followed by join operators
  public static boolean join_expression(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "join_expression")) return false;
    addVariant(b, "<join>");
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<join>");
    r = atom_join_expression(b, l + 1);
    if (!r) r = parenthesized_aliased_join_expression(b, l + 1);
    p = r;
    r = r && join_expression_0(b, l + 1, g);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  public static boolean join_expression_0(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "join_expression_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = enter_section_(b, l, _LEFT_, null);
      if (g < 0 && apply_join_op(b, l + 1)) {
        r = report_error_(b, join_expression(b, l, 0));
        r = apply_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, ORA_JOIN_EXPRESSION, r, true, null);
      }
      else if (g < 0 && cross_join_op(b, l + 1)) {
        r = report_error_(b, join_expression(b, l, 0));
        r = cross_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, ORA_JOIN_EXPRESSION, r, true, null);
      }
      else if (g < 0 && natural_join_expression_0(b, l + 1)) {
        r = report_error_(b, join_expression(b, l, -1));
        r = natural_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, ORA_JOIN_EXPRESSION, r, true, null);
      }
      else if (g < 0 && inner_join_op(b, l + 1)) {
        r = report_error_(b, join_expression(b, l, -1));
        r = inner_join_expression_1(b, l + 1) && r;
        exit_section_(b, l, m, ORA_JOIN_EXPRESSION, r, true, null);
      }
      else if (g < 0 && simple_join_expression_0(b, l + 1)) {
        r = report_error_(b, join_expression(b, l, -1));
        r = simple_join_expression_tail(b, l + 1) && r;
        exit_section_(b, l, m, ORA_JOIN_EXPRESSION, r, true, null);
      }
      else {
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  // extra_join_condition?
  private static boolean apply_join_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "apply_join_expression_1")) return false;
    extra_join_condition(b, l + 1);
    return true;
  }

  // extra_join_condition?
  private static boolean cross_join_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cross_join_expression_1")) return false;
    extra_join_condition(b, l + 1);
    return true;
  }

  // query_partition_clause? natural_join_op
  private static boolean natural_join_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "natural_join_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = natural_join_expression_0_0(b, l + 1);
    r = r && natural_join_op(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // query_partition_clause?
  private static boolean natural_join_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "natural_join_expression_0_0")) return false;
    query_partition_clause(b, l + 1);
    return true;
  }

  // query_partition_clause_left? extra_join_condition?
  private static boolean natural_join_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "natural_join_expression_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = natural_join_expression_1_0(b, l + 1);
    r = r && natural_join_expression_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // query_partition_clause_left?
  private static boolean natural_join_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "natural_join_expression_1_0")) return false;
    query_partition_clause_left(b, l + 1);
    return true;
  }

  // extra_join_condition?
  private static boolean natural_join_expression_1_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "natural_join_expression_1_1")) return false;
    extra_join_condition(b, l + 1);
    return true;
  }

  // join_condition_clause | using_clause
  private static boolean inner_join_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "inner_join_expression_1")) return false;
    boolean r;
    r = join_condition_clause(b, l + 1);
    if (!r) r = using_clause(b, l + 1);
    return r;
  }

  // query_partition_clause? join_op
  private static boolean simple_join_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_join_expression_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = simple_join_expression_0_0(b, l + 1);
    r = r && join_op(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // query_partition_clause?
  private static boolean simple_join_expression_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "simple_join_expression_0_0")) return false;
    query_partition_clause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // (only_table_expression | query_table_expression) atom_join_tail
  public static boolean atom_join_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_JOIN_EXPRESSION, "<join>");
    r = atom_join_expression_0(b, l + 1);
    r = r && atom_join_tail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // only_table_expression | query_table_expression
  private static boolean atom_join_expression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_join_expression_0")) return false;
    boolean r;
    r = only_table_expression(b, l + 1);
    if (!r) r = query_table_expression(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // &'(' parenthesized_join_expression atom_join_tail
  public static boolean parenthesized_aliased_join_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_aliased_join_expression")) return false;
    if (!nextTokenIsSmart(b, ORA_LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_JOIN_EXPRESSION, null);
    r = parenthesized_join_expression(b, l + 1);
    r = r && atom_join_tail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // (atom_query_expression | parenthesized_query_expression) followed by set operators
  public static boolean query_expression(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "query_expression")) return false;
    addVariant(b, "<query expression>");
    if (!nextTokenIsSmart(b, ORA_LEFT_PAREN) && !nextTokenIs(b, "<query expression>", ORA_SELECT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<query expression>");
    r = atom_query_expression(b, l + 1);
    if (!r) r = parenthesized_query_expression(b, l + 1);
    p = r;
    r = r && query_expression_0(b, l + 1, g);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  public static boolean query_expression_0(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "query_expression_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = enter_section_(b, l, _LEFT_, null);
      if (g < 0 && union_op(b, l + 1)) {
        int c = current_position_(b);
        while (true) {
          r = report_error_(b, query_expression(b, l, 0));
          if (!union_op(b, l + 1) || !empty_element_parsed_guard_(b, "union_expression", c)) break;
          c = current_position_(b);
        }
        exit_section_(b, l, m, ORA_UNION_EXPRESSION, r, true, null);
      }
      else if (g < 1 && intersect_op(b, l + 1)) {
        do {
          r = report_error_(b, query_expression(b, l, 1));
        } while (intersect_op(b, l + 1));
        exit_section_(b, l, m, ORA_UNION_EXPRESSION, r, true, null);
      }
      else {
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  /* ********************************************************** */
  // simple_query_expression
  public static boolean atom_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "atom_query_expression")) return false;
    if (!nextTokenIsSmart(b, ORA_SELECT)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_ATOM_QUERY_EXPRESSION, "<query expression>");
    r = simple_query_expression(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // '(' top_query_expression ')'
  public static boolean parenthesized_query_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parenthesized_query_expression")) return false;
    if (!nextTokenIsSmart(b, ORA_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_PARENTHESIZED_QUERY_EXPRESSION, null);
    r = consumeTokenSmart(b, ORA_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, OraGeneratedParser.p_item(b, l + 1, OraDmlParsing::top_query_expression));
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // row_pattern_atom_expr followed by alternation, concatenation or quantifiers
  public static boolean row_pattern_expression(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "row_pattern_expression")) return false;
    addVariant(b, "<row pattern expression>");
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<row pattern expression>");
    r = row_pattern_atom_expr(b, l + 1);
    p = r; // pin = 1
    r = r && row_pattern_expression_0(b, l + 1, g);
    exit_section_(b, l, m, null, r, p, null);
    return r || p;
  }

  public static boolean row_pattern_expression_0(PsiBuilder b, int l, int g) {
    if (!recursion_guard_(b, l, "row_pattern_expression_0")) return false;
    boolean r = true;
    while (true) {
      Marker m = enter_section_(b, l, _LEFT_, null);
      if (g < 0 && consumeTokenSmart(b, "|")) {
        do {
          r = report_error_(b, row_pattern_expression(b, l, 0));
        } while (consumeTokenSmart(b, "|"));
        exit_section_(b, l, m, ORA_ROW_PATTERN_EXPRESSION, r, true, null);
      }
      else if (g < 1 && row_pattern_factors_expr_0(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ORA_ROW_PATTERN_EXPRESSION, r, true, null);
      }
      else if (g < 2 && row_pattern_quantifier(b, l + 1)) {
        r = true;
        exit_section_(b, l, m, ORA_ROW_PATTERN_EXPRESSION, r, true, null);
      }
      else {
        exit_section_(b, l, m, null, false, false, null);
        break;
      }
    }
    return r;
  }

  // row_pattern_expression+
  private static boolean row_pattern_factors_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_factors_expr_0")) return false;
    Marker m = enter_section_(b);
    boolean r = row_pattern_expression(b, l + 1, -1);
    while (r) {
      int c = current_position_(b);
      if (!row_pattern_expression(b, l + 1, -1) || !empty_element_parsed_guard_(b, "row_pattern_factors_expr_0", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // row_pattern_atom_expr_0 | OP_DOLLAR | OP_BITWISE_XOR | row_pattern_atom_expr_3 | row_pattern_atom_expr_4 | row_pattern_atom_expr_5
  public static boolean row_pattern_atom_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, ORA_ROW_PATTERN_EXPRESSION, "<row pattern atom expr>");
    r = row_pattern_atom_expr_0(b, l + 1);
    if (!r) r = consumeTokenSmart(b, ORA_OP_DOLLAR);
    if (!r) r = consumeTokenSmart(b, ORA_OP_BITWISE_XOR);
    if (!r) r = row_pattern_atom_expr_3(b, l + 1);
    if (!r) r = row_pattern_atom_expr_4(b, l + 1);
    if (!r) r = row_pattern_atom_expr_5(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // !('*' | '?') identifier
  private static boolean row_pattern_atom_expr_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = row_pattern_atom_expr_0_0(b, l + 1);
    r = r && consumeIdentifier(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // !('*' | '?')
  private static boolean row_pattern_atom_expr_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NOT_);
    r = !row_pattern_atom_expr_0_0_0(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // '*' | '?'
  private static boolean row_pattern_atom_expr_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_0_0_0")) return false;
    boolean r;
    r = consumeTokenSmart(b, ORA_OP_MUL);
    if (!r) r = consumeTokenSmart(b, ORA_OP_QUESTION);
    return r;
  }

  // '(' row_pattern_atom_expr_3_1 ')'
  private static boolean row_pattern_atom_expr_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_3")) return false;
    Marker m = enter_section_(b);
    boolean r = consumeTokenSmart(b, ORA_LEFT_PAREN);
    r = r && row_pattern_atom_expr_3_1(b, l + 1);
    r = r && consumeToken(b, ORA_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // row_pattern_expression?
  private static boolean row_pattern_atom_expr_3_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_3_1")) return false;
    row_pattern_expression(b, l + 1, -1);
    return true;
  }

  // '{-' row_pattern_expression '-}'
  private static boolean row_pattern_atom_expr_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_4")) return false;
    Marker m = enter_section_(b);
    boolean r = consumeTokensSmart(b, 0, ORA_LEFT_BRACE, ORA_OP_MINUS);
    r = r && row_pattern_expression(b, l + 1, -1);
    r = r && consumeTokensSmart(b, 0, ORA_OP_MINUS, ORA_RIGHT_BRACE);
    exit_section_(b, m, null, r);
    return r;
  }

  // PERMUTE <p_list row_pattern_expression>
  private static boolean row_pattern_atom_expr_5(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "row_pattern_atom_expr_5")) return false;
    Marker m = enter_section_(b);
    boolean r = consumeTokenSmart(b, ORA_PERMUTE);
    r = r && OraGeneratedParser.p_list(b, l + 1, row_pattern_expression_parser_);
    exit_section_(b, m, null, r);
    return r;
  }

}
