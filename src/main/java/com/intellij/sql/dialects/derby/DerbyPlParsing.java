/*
 * Parses CREATE PROCEDURE, CREATE FUNCTION and CREATE DERBY AGGREGATE, along with the parameter
 * lists, RETURNS clauses and routine options they use. Each statement consumes its leading
 * keywords and is pinned once they match. It then parses the routine reference and the later
 * parts, wrapping them in report_error_ so that one missing part is reported while the rest still
 * parse. Routine options are read in a loop only after everything before them has succeeded.
 * external_name_clause serves both as a routine option and as the required end of the aggregate
 * statement.
 */
package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The Derby routines: procedures, functions and aggregates are Java methods and classes that the
 * statements name (EXTERNAL NAME 'class.method'); their parameters and the options that tell Derby
 * how to call them.
 */
public class DerbyPlParsing {
  /* ********************************************************** */
  // CREATE PROCEDURE procedure_ref parameter_list routine_option*
  public static boolean create_procedure_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_procedure_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_CREATE_PROCEDURE_STATEMENT, null);
    // With pin 2, both CREATE and PROCEDURE must match before the statement is committed. Input
    // such as CREATE TABLE fails here without an error, so the other CREATE rules can try it.
    r = consumeTokens(b, 2, DERBY_CREATE, DERBY_PROCEDURE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    // The parameter list is attempted whenever the section is pinned, even if the reference
    // failed, and every failure is folded into r.
    r = p && report_error_(b, parameter_list(b, l + 1)) && r;
    // Options are read only when every earlier part parsed.
    if (r) routine_options(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE FUNCTION function_ref parameter_list returns_clause routine_option*
  public static boolean create_function_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_function_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_CREATE_FUNCTION_STATEMENT, null);
    r = consumeTokens(b, 2, DERBY_CREATE, DERBY_FUNCTION);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    r = p && report_error_(b, parameter_list(b, l + 1)) && r;
    // Unlike a procedure, a function must have a RETURNS clause.
    r = p && report_error_(b, returns_clause(b, l + 1)) && r;
    if (r) routine_options(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE DERBY AGGREGATE function_ref FOR type_element [ RETURNS type_element ] external_name_clause
  public static boolean create_aggregate_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_aggregate_statement")) return false;
    if (!nextTokenIs(b, DERBY_CREATE)) return false;
    boolean r, p;
    // The aggregate builds the same node type as CREATE FUNCTION.
    Marker m = enter_section_(b, l, _NONE_, DERBY_CREATE_FUNCTION_STATEMENT, null);
    // With pin 3, all three keywords (CREATE DERBY AGGREGATE) must match before the statement is
    // committed.
    r = consumeTokens(b, 3, DERBY_CREATE, DERBY_DERBY, DERBY_AGGREGATE);
    p = r; // pin = 3
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    r = p && report_error_(b, consumeToken(b, DERBY_FOR)) && r;
    r = p && report_error_(b, DerbyDdlParsing.type_element(b, l + 1)) && r;
    // RETURNS is optional. Once RETURNS is present, a missing type after it is reported.
    if (r && consumeToken(b, DERBY_RETURNS)) r = report_error_(b, DerbyDdlParsing.type_element(b, l + 1));
    // The EXTERNAL NAME clause is required here and is not wrapped in report_error_.
    r = p && external_name_clause(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // '(' [ parameter_definition, … ] ')'
  public static boolean parameter_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_list")) return false;
    if (!nextTokenIs(b, DERBY_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_PARAMETER_LIST, null);
    r = consumeToken(b, DERBY_LEFT_PAREN);
    p = r; // pin = 1
    // An empty "()" skips the list entirely, so a routine with no parameters parses.
    if (!nextTokenIsFast(b, DERBY_RIGHT_PAREN)) r = report_error_(b, DerbyGeneratedParser.comma_list(b, l + 1, DerbyPlParsing::parameter_definition));
    // ')' is still required after a failed list, and the results of both are combined into r.
    r = p && consumeToken(b, DERBY_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ IN | OUT | INOUT ] [ identifier ] type_element
  static boolean parameter_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, DERBY_PARAMETER_DEFINITION, "<parameter>");
    // At most one mode keyword is taken, tried in the order IN, OUT, INOUT.
    if (!consumeToken(b, DERBY_IN) && !consumeToken(b, DERBY_OUT)) consumeToken(b, DERBY_INOUT);
    // This marker allows a retry when the tokens turn out not to be a name followed by a type.
    Marker named = b.mark();
    r = parseIdentifier(b, l + 1) && DerbyDdlParsing.type_element(b, l + 1);
    if (r) {
      named.drop();
    }
    else {
      // When the name-then-type attempt fails, as for a bare type, parsing rolls back to before it
      // and reads the tokens as a type alone. So both "(x INT)" and a type with no name are
      // accepted.
      named.rollbackTo();
      r = DerbyDdlParsing.type_element(b, l + 1);
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // RETURNS ( type_element | TABLE '(' identifier type_element, … ')' )
  static boolean returns_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DERBY_RETURNS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_RETURNS_CLAUSE, null);
    r = consumeToken(b, DERBY_RETURNS);
    p = r; // pin = 1
    // RETURNS TABLE takes a parenthesized list of named columns; any other RETURNS takes a single
    // type.
    if (r && consumeToken(b, DERBY_TABLE)) r = DerbyGeneratedParser.p_list(b, l + 1, DerbyPlParsing::column_definition_in_type);
    else r = r && DerbyDdlParsing.type_element(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // identifier type_element
  private static boolean column_definition_in_type(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, DERBY_COLUMN_DEFINITION_IN_TYPE, "<column definition>");
    boolean r = parseIdentifier(b, l + 1) && DerbyDdlParsing.type_element(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // routine_option*
  private static void routine_options(PsiBuilder b, int l) {
    while (true) {
      int c = current_position_(b);
      // The loop stops at the first option that fails, or at one that consumed nothing, which the
      // guard catches so the loop cannot spin forever.
      if (!routine_option(b, l + 1) || !empty_element_parsed_guard_(b, "routine_options", c)) break;
    }
  }

  // LANGUAGE JAVA | [ NOT ] DETERMINISTIC | external_name_clause | PARAMETER STYLE (JAVA | DERBY | DERBY_JDBC_RESULT_SET)
  // | EXTERNAL SECURITY (DEFINER | INVOKER) | NO SQL | CONTAINS SQL | READS SQL DATA | MODIFIES SQL DATA
  // | [ DYNAMIC ] RESULT SETS number | RETURNS NULL ON NULL INPUT | CALLED ON NULL INPUT
  static boolean routine_option(PsiBuilder b, int l) {
    // EXTERNAL followed by NAME goes to the shared clause, while EXTERNAL SECURITY is handled
    // further down. The lookahead keeps the two apart.
    if (nextTokenIsFast(b, DERBY_EXTERNAL) && b.lookAhead(1) == DERBY_NAME) return external_name_clause(b, l + 1);
    boolean r;
    Marker m = enter_section_(b);
    r = parseTokens(b, 1, DERBY_LANGUAGE, DERBY_JAVA);
    // NOT DETERMINISTIC is tried before plain DETERMINISTIC.
    if (!r) r = parseTokens(b, 2, DERBY_NOT, DERBY_DETERMINISTIC) || consumeToken(b, DERBY_DETERMINISTIC);
    if (!r && parseTokens(b, 1, DERBY_PARAMETER, DERBY_STYLE)) {
      r = consumeToken(b, DERBY_JAVA) || consumeToken(b, DERBY_DERBY) || consumeToken(b, DERBY_DERBY_JDBC_RESULT_SET);
    }
    if (!r && parseTokens(b, 1, DERBY_EXTERNAL, DERBY_SECURITY)) r = consumeToken(b, DERBY_DEFINER) || consumeToken(b, DERBY_INVOKER);
    if (!r) r = parseTokens(b, 1, DERBY_NO, DERBY_SQL) || parseTokens(b, 1, DERBY_CONTAINS, DERBY_SQL) ||
                parseTokens(b, 1, DERBY_READS, DERBY_SQL, DERBY_DATA) || parseTokens(b, 1, DERBY_MODIFIES, DERBY_SQL, DERBY_DATA);
    if (!r) {
      // An optional DYNAMIC is consumed before RESULT SETS and its count, as in "DYNAMIC RESULT
      // SETS 2".
      consumeToken(b, DERBY_DYNAMIC);
      r = parseTokens(b, 1, DERBY_RESULT, DERBY_SETS) && parseNumber(b, l + 1);
    }
    // RETURNS NULL ON NULL INPUT is an option. It is read only after a function's RETURNS clause
    // has already been parsed.
    if (!r) r = parseTokens(b, 1, DERBY_RETURNS, DERBY_NULL, DERBY_ON, DERBY_NULL, DERBY_INPUT) ||
                parseTokens(b, 1, DERBY_CALLED, DERBY_ON, DERBY_NULL, DERBY_INPUT);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // EXTERNAL NAME string
  public static boolean external_name_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "external_name_clause")) return false;
    if (!nextTokenIs(b, DERBY_EXTERNAL)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_EXTERNAL_NAME_CLAUSE, null);
    // With pin 2, once EXTERNAL NAME has matched, a missing string literal after it is reported as
    // an error.
    r = consumeTokens(b, 2, DERBY_EXTERNAL, DERBY_NAME);
    p = r; // pin = 2
    r = r && parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
