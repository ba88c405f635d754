/*
 * Parses N1QL values by precedence climbing: expression reads one operand through unary, postfix
 * and primary, then keeps taking binary operators whose binaryLevel is at least its own level, and
 * parses each right side one level higher so that operators of one level group to the left.
 * primary chooses among literals, parameters, arrays, objects, parentheses, CASE, EXISTS, the
 * array and collection forms, and names or calls, and several of these recurse into
 * value_expression. Parenthesized SELECTs go back to CouchbaseDmlParsing.query_expression, and
 * map_literal, map_item and param_list_item take their item parsers as arguments.
 */
package com.intellij.sql.dialects.couchbase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.couchbase.CouchGeneratedParserUtil.*;
import static com.intellij.sql.dialects.couchbase.CouchbaseTypes.*;

/**
 * The N1QL values: operators by binding strength (OR, AND, NOT, comparisons, ||, + -, * / %, unary
 * -), paths (a.b[0]), calls, arrays, objects, CASE, EXISTS and the array forms (ARRAY … FOR … END,
 * ANY … SATISFIES … END).
 */
public class CouchbaseExpressionParsing {
  public static boolean value_expression(PsiBuilder b, int l) {
    // Level 0 accepts every binary operator, OR included.
    return expression(b, l, 0);
  }

  // operand (operator operand)* where each operator binds at least as strongly as the level
  private static boolean expression(PsiBuilder b, int l, int level) {
    if (!recursion_guard_(b, l, "expression")) return false;
    // The marker opens before the left operand, so each binary node spans everything parsed so
    // far, and a - b - c becomes ((a - b) - c).
    Marker m = b.mark();
    if (!unary(b, l + 1, level)) {
      m.drop();
      addVariant(b, "<expression>");
      return false;
    }
    while (true) {
      int op = binaryLevel(b);
      // A weaker operator is left to the caller's frame; for a + b * c the right side of '+' is
      // parsed at level 6, takes b * c and stops, giving a + (b * c).
      if (op < level || op < 0) break;
      boolean r = operator_tail(b, l + 1, op);
      m.done(COUCH_BINARY_EXPRESSION);
      // precede makes the next binary node wrap this one, and the extra open marker left after the
      // loop is dropped below.
      m = m.precede();
      if (!r) break;
    }
    m.drop();
    // True once the first operand is parsed, even when an operator's right side failed.
    return true;
  }

  // the level of the operator at the builder, -1 when none
  private static int binaryLevel(PsiBuilder b) {
    if (nextTokenIsFast(b, COUCH_OR)) return 0;
    if (nextTokenIsFast(b, COUCH_AND)) return 1;
    if (nextTokenIsFast(b, COUCH_OP_EQ, COUCH_OP_EQEQ, COUCH_OP_NEQ, COUCH_OP_NEQ2, COUCH_OP_LT, COUCH_OP_LE, COUCH_OP_GT, COUCH_OP_GE,
                        COUCH_LIKE, COUCH_IN, COUCH_WITHIN, COUCH_BETWEEN, COUCH_IS)) return 3;
    // NOT is an operator only before LIKE, IN or BETWEEN; any other NOT ends the expression.
    if (nextTokenIsFast(b, COUCH_NOT) && (b.lookAhead(1) == COUCH_LIKE || b.lookAhead(1) == COUCH_IN || b.lookAhead(1) == COUCH_BETWEEN)) return 3;
    if (nextTokenIsFast(b, COUCH_CONCAT)) return 4;
    if (nextTokenIsFast(b, COUCH_OP_PLUS, COUCH_OP_MINUS)) return 5;
    if (nextTokenIsFast(b, COUCH_OP_MUL, COUCH_OP_DIV, COUCH_OP_MODULO)) return 6;
    return -1;
  }

  // the operator and its right operand
  private static boolean operator_tail(PsiBuilder b, int l, int op) {
    // IS [NOT] NULL, MISSING or VALUED has no right operand.
    if (consumeToken(b, COUCH_IS)) {
      consumeToken(b, COUCH_NOT);
      return report_error_(b, consumeToken(b, COUCH_NULL) || consumeToken(b, COUCH_MISSING) || consumeToken(b, COUCH_VALUED));
    }
    // The optional NOT of NOT LIKE, NOT IN and NOT BETWEEN.
    consumeToken(b, COUCH_NOT);
    if (consumeToken(b, COUCH_BETWEEN)) {
      // The bounds are parsed at level 4, above AND's level 1, so in x BETWEEN 1 AND 5 the AND
      // joins the two bounds and is not a logical AND.
      return report_error_(b, expression(b, l + 1, 4) && consumeToken(b, COUCH_AND) && expression(b, l + 1, 4));
    }
    b.advanceLexer();
    // The right side at op + 1 stops at operators of the same level, which gives the left grouping
    // shown in expression.
    return report_error_(b, expression(b, l + 1, op + 1));
  }

  // NOT value | '-' value | postfix
  private static boolean unary(PsiBuilder b, int l, int level) {
    if (nextTokenIsFast(b, COUCH_NOT, COUCH_OP_MINUS)) {
      Marker m = b.mark();
      boolean not = b.getTokenType() == COUCH_NOT;
      b.advanceLexer();
      // NOT takes its operand at level 3, so NOT a = b is NOT (a = b) while NOT a AND b is (NOT a)
      // AND b; minus uses level 7, which no binary operator reaches, so -a * b is (-a) * b.
      report_error_(b, expression(b, l + 1, not ? 3 : 7));
      m.done(COUCH_UNARY_EXPRESSION);
      // True once NOT or '-' is consumed, even with a missing operand.
      return true;
    }
    return postfix(b, l + 1);
  }

  // primary ('.' name | '[' value ']')*
  private static boolean postfix(PsiBuilder b, int l) {
    Marker m = b.mark();
    if (!primary(b, l + 1)) {
      m.drop();
      return false;
    }
    while (true) {
      // A dot counts as a field step only when an identifier follows it.
      if (nextTokenIsFast(b, COUCH_DOT) && isIdentifierAhead(b)) {
        b.advanceLexer();
        parseIdentifier(b, l + 1);
        m.done(COUCH_FIELD_EXPRESSION);
      }
      else if (consumeToken(b, COUCH_LEFT_BRACKET)) {
        boolean r = report_error_(b, expression(b, l + 1, 0));
        // Handles a slice, as in a[1:3]; with a[1:] nothing follows the colon, so no second value
        // is parsed.
        if (r && consumeToken(b, COUCH_COLON) && !nextTokenIsFast(b, COUCH_RIGHT_BRACKET)) report_error_(b, expression(b, l + 1, 0));
        report_error_(b, consumeToken(b, COUCH_RIGHT_BRACKET));
        m.done(COUCH_SUBSCRIPT_EXPRESSION);
      }
      else break;
      // Each step wraps the previous node, so f(x).y[0] becomes a subscript around a field around
      // the call.
      m = m.precede();
    }
    m.drop();
    return true;
  }

  private static boolean isIdentifierAhead(PsiBuilder b) {
    // Looks one token past the dot and rolls back, so it consumes nothing.
    Marker m = b.mark();
    b.advanceLexer();
    boolean r = isIdentifierToken(b);
    m.rollbackTo();
    return r;
  }

  private static boolean primary(PsiBuilder b, int l) {
    // The order matters: ANY, EVERY and SOME and the ALL, DISTINCT or ARRAY forms must be tried
    // before reference_or_call.
    if (literal(b, l + 1)) return true;
    if (parameter(b, l + 1)) return true;
    if (nextTokenIsFast(b, COUCH_LEFT_BRACKET)) return array_literal(b, l + 1);
    if (nextTokenIsFast(b, COUCH_LEFT_BRACE)) return map_literal(b, l + 1, CouchbaseExpressionParsing::object_item);
    if (nextTokenIsFast(b, COUCH_LEFT_PAREN)) return parenthesized(b, l + 1);
    if (nextTokenIsFast(b, COUCH_CASE)) return case_expression(b, l + 1);
    if (nextTokenIsFast(b, COUCH_EXISTS)) {
      Marker m = b.mark();
      b.advanceLexer();
      // The EXISTS operand at level 7 is a single operand such as (SELECT …), with no binary
      // operators after it.
      report_error_(b, expression(b, l + 1, 7));
      m.done(COUCH_UNARY_EXPRESSION);
      return true;
    }
    if (nextTokenIsFast(b, COUCH_ANY, COUCH_EVERY, COUCH_SOME)) return collection_predicate(b, l + 1);
    if (unary_array_expr(b, l + 1)) return true;
    return reference_or_call(b, l + 1);
  }

  // string | number | TRUE | FALSE | NULL | MISSING
  private static boolean literal(PsiBuilder b, int l) {
    if (nextTokenIsFast(b, SqlTokens.SQL_STRING_TOKEN)) return parseStringLiteral(b, l + 1);
    if (nextTokenIsFast(b, SqlTokens.SQL_INTEGER_TOKEN, SqlTokens.SQL_FLOAT_TOKEN)) return single(b, COUCH_NUMERIC_LITERAL);
    if (nextTokenIsFast(b, COUCH_TRUE, COUCH_FALSE)) return single(b, COUCH_BOOLEAN_LITERAL);
    if (nextTokenIsFast(b, COUCH_NULL, COUCH_MISSING)) return single(b, COUCH_SPECIAL_LITERAL);
    return false;
  }

  private static boolean single(PsiBuilder b, IElementType type) {
    Marker m = b.mark();
    b.advanceLexer();
    m.done(type);
    return true;
  }

  // '$' (name | number) | '?'
  private static boolean parameter(PsiBuilder b, int l) {
    if (nextTokenIsFast(b, SqlTokens.SQL_QUESTION_MARK)) return single(b, SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
    if (!nextTokenIsFast(b, COUCH_DOLLAR)) return false;
    Marker m = b.mark();
    b.advanceLexer();
    // $1 is a positional parameter and $name a named one; a missing name is reported, but the
    // parameter node is still made.
    if (!consumeToken(b, SqlTokens.SQL_INTEGER_TOKEN)) report_error_(b, consumeIdentifier(b, l + 1));
    m.done(SqlCompositeElementTypes.SQL_PARAMETER_REFERENCE);
    return true;
  }

  // name '(' ['*' | [DISTINCT] value, …] ')' | name ('.' name)*
  private static boolean reference_or_call(PsiBuilder b, int l) {
    // A keyword is accepted as a name only when '(' follows, so it can name a function but not a
    // column.
    if (!isIdentifierToken(b) && !(b.lookAhead(1) == COUCH_LEFT_PAREN && isKeyword(b))) return false;
    // Without '(' the name, possibly dotted, becomes a column reference.
    if (b.lookAhead(1) != COUCH_LEFT_PAREN) return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    Marker m = b.mark();
    Marker ref = b.mark();
    parseIdentifierOrKeyword(b);
    // The function reference covers only the name token, which parseIdentifierOrKeyword marks
    // whether it is an identifier or a keyword.
    ref.done(SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    boolean r, p;
    Marker args = enter_section_(b, l, _NONE_);
    r = consumeToken(b, COUCH_LEFT_PAREN);
    p = r; // pin = 1
    consumeToken(b, COUCH_DISTINCT);
    // '*' as in COUNT(*) and empty parentheses both skip the argument list.
    if (!consumeToken(b, COUCH_OP_MUL) && !nextTokenIsFast(b, COUCH_RIGHT_PAREN)) {
      r = report_error_(b, CouchbaseGeneratedParser.comma_list(b, l + 1, CouchbaseExpressionParsing::value_expression));
    }
    // The closing parenthesis is required once '(' was read, and a failed argument list still
    // makes r false.
    r = p && consumeToken(b, COUCH_RIGHT_PAREN) && r;
    exit_section_(b, l, args, r, p, null);
    m.done(COUCH_FUNCTION_CALL);
    // True once the name and '(' were seen, with errors kept inside the call node.
    return true;
  }

  private static boolean isKeyword(PsiBuilder b) {
    return b.getTokenType() instanceof SqlKeywordTokenType;
  }

  private static void parseIdentifierOrKeyword(PsiBuilder b) {
    Marker id = b.mark();
    b.advanceLexer();
    id.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
  }

  // '(' (query | value) ')'
  private static boolean parenthesized(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_PARENTHESIZED_EXPRESSION, null);
    r = consumeToken(b, COUCH_LEFT_PAREN);
    p = r; // pin = 1
    // SELECT right after '(' makes a subquery through query_expression; anything else is a single
    // value.
    if (nextTokenIsFast(b, COUCH_SELECT)) r = report_error_(b, CouchbaseDmlParsing.query_expression(b, l + 1));
    else r = report_error_(b, value_expression(b, l + 1));
    r = p && consumeToken(b, COUCH_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '[' [value, …] ']'
  private static boolean array_literal(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_ARRAY_LITERAL, null);
    r = consumeToken(b, COUCH_LEFT_BRACKET);
    p = r; // pin = 1
    // An empty [] skips the element list.
    if (!nextTokenIsFast(b, COUCH_RIGHT_BRACKET)) r = report_error_(b, CouchbaseGeneratedParser.comma_list(b, l + 1, CouchbaseExpressionParsing::value_expression));
    r = p && consumeToken(b, COUCH_RIGHT_BRACKET) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /** '{' [item, …] '}': an object, its items parsed by the given parser. */
  public static boolean map_literal(PsiBuilder b, int l, GeneratedParserUtilBase.Parser item) {
    if (!recursion_guard_(b, l, "map_literal")) return false;
    if (!nextTokenIs(b, COUCH_LEFT_BRACE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_MAP_LITERAL, null);
    r = consumeToken(b, COUCH_LEFT_BRACE);
    p = r; // pin = 1
    // An empty {} skips the item list.
    if (!nextTokenIsFast(b, COUCH_RIGHT_BRACE)) r = report_error_(b, CouchbaseGeneratedParser.comma_list(b, l + 1, item));
    r = p && consumeToken(b, COUCH_RIGHT_BRACE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // value ':' value: an item of an object
  private static boolean object_item(PsiBuilder b, int l) {
    return map_item(b, l, CouchbaseExpressionParsing::value_expression, CouchbaseExpressionParsing::value_expression);
  }

  /** key ':' value, each by its parser, as an assignment. */
  public static boolean map_item(PsiBuilder b, int l, GeneratedParserUtilBase.Parser key, GeneratedParserUtilBase.Parser value) {
    if (!recursion_guard_(b, l, "map_item")) return false;
    boolean r, p;
    // Pinned on ':', so a key without ':' fails and leaves no node, while a missing value keeps
    // the item with an error.
    Marker m = enter_section_(b, l, _NONE_, COUCH_SET_ASSIGNMENT, "<map item>");
    r = key.parse(b, l + 1);
    r = r && consumeToken(b, COUCH_COLON);
    p = r; // pin = ':'
    r = r && value.parse(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * An option of a WITH { … } or bucket options object: the option's name (or a JSON "name"), ':'
   * and its value.
   */
  public static boolean param_list_item(PsiBuilder b, int l, GeneratedParserUtilBase.Parser option) {
    // The key is whatever the option parser accepts, or else a quoted string.
    return map_item(b, l, (b1, l1) -> option.parse(b1, l1) || nextTokenIsFast(b1, SqlTokens.SQL_STRING_TOKEN) && parseStringLiteral(b1, l1),
                    CouchbaseExpressionParsing::value_expression);
  }

  /**
   * (ALL | DISTINCT) ARRAY value FOR name (IN | WITHIN) value [, …] [WHEN value] END: an array
   * index key, and the array built from another one.
   */
  public static boolean unary_array_expr(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "unary_array_expr")) return false;
    // i counts a leading ALL or DISTINCT, and ARRAY must follow at that offset; otherwise nothing
    // is consumed.
    int i = nextTokenIsFast(b, COUCH_ALL, COUCH_DISTINCT) ? 1 : 0;
    if (i == 0 && !nextTokenIsFast(b, COUCH_ARRAY) || i == 1 && b.lookAhead(1) != COUCH_ARRAY) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_ARRAY_EXPRESSION, null);
    if (i == 1) b.advanceLexer();
    r = consumeToken(b, COUCH_ARRAY);
    p = r; // pin = ARRAY
    r = r && value_expression(b, l + 1);
    r = r && range_clause(b, l + 1);
    if (r && consumeToken(b, COUCH_WHEN)) r = value_expression(b, l + 1);
    r = r && consumeToken(b, COUCH_END);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FOR name (IN | WITHIN) value [, name (IN | WITHIN) value]*
  private static boolean range_clause(PsiBuilder b, int l) {
    boolean r = consumeToken(b, COUCH_FOR);
    // The sources are parsed at level 4, so a following comparison, AND or OR is not pulled into
    // them.
    r = r && CouchbaseGeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseIdentifier(b1, l1 + 1) &&
                                                                         (consumeToken(b1, COUCH_IN) || consumeToken(b1, COUCH_WITHIN)) &&
                                                                         expression(b1, l1 + 1, 4));
    return r;
  }

  // (ANY | SOME | EVERY) name (IN | WITHIN) value, … SATISFIES value END
  private static boolean collection_predicate(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_ARRAY_EXPRESSION, null);
    // Skips ANY, SOME or EVERY; the form is pinned from here, and the method returns true whatever
    // follows.
    b.advanceLexer();
    // AND and EVERY are each optional, which accepts ANY AND EVERY.
    consumeToken(b, COUCH_AND); // ANY AND EVERY
    consumeToken(b, COUCH_EVERY);
    p = true;
    // The binding list uses the same name IN or WITHIN source form as range_clause.
    r = CouchbaseGeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseIdentifier(b1, l1 + 1) &&
                                                                   (consumeToken(b1, COUCH_IN) || consumeToken(b1, COUCH_WITHIN)) &&
                                                                   expression(b1, l1 + 1, 4));
    r = r && consumeToken(b, COUCH_SATISFIES);
    r = r && value_expression(b, l + 1);
    r = r && consumeToken(b, COUCH_END);
    exit_section_(b, l, m, r, p, null);
    return true;
  }

  // CASE [value] (WHEN value THEN value)+ [ELSE value] END
  private static boolean case_expression(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, COUCH_CASE_EXPRESSION, null);
    r = consumeToken(b, COUCH_CASE);
    p = r; // pin = 1
    // A simple CASE has its operand before the first WHEN; a searched CASE starts with WHEN
    // directly.
    if (!nextTokenIsFast(b, COUCH_WHEN)) r = value_expression(b, l + 1);
    boolean any = false;
    while (r && consumeToken(b, COUCH_WHEN)) {
      any = true;
      r = value_expression(b, l + 1) && consumeToken(b, COUCH_THEN) && value_expression(b, l + 1);
    }
    // At least one WHEN branch is required.
    r = r && any;
    if (r && consumeToken(b, COUCH_ELSE)) r = value_expression(b, l + 1);
    r = r && consumeToken(b, COUCH_END);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
