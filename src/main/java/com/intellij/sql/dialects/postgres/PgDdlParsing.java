package com.intellij.sql.dialects.postgres;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.postgres.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgres.PgTypes.*;

/**
 * The PostgreSQL schema statements: functions and procedures, DO blocks, and the PostgreSQL forms
 * of CREATE TABLE, INDEX and VIEW, built on SQL-92's table elements, types and queries.
 */
public class PgDdlParsing {
  /* ********************************************************** */
  // create_function_statement | create_table_statement | create_index_statement | create_view_statement | do_statement
  public static boolean ddl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    if (!nextTokenIsFast(b, PG_CREATE, PG_DO)) return false;
    boolean r;
    r = create_function_statement(b, l + 1);
    if (!r) r = create_table_statement(b, l + 1);
    if (!r) r = create_index_statement(b, l + 1);
    if (!r) r = create_view_statement(b, l + 1);
    if (!r) r = do_statement(b, l + 1);
    return r;
  }

  // CREATE [ OR REPLACE ]
  private static boolean create_or_replace(PsiBuilder b) {
    if (!consumeToken(b, PG_CREATE)) return false;
    parseTokens(b, 0, PG_OR, PG_REPLACE);
    return true;
  }

  // [ IF NOT EXISTS ]
  private static void if_not_exists(PsiBuilder b) {
    parseTokens(b, 0, PG_IF, PG_NOT, PG_EXISTS);
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] ( FUNCTION | PROCEDURE ) function_ref parameter_list returns_clause? routine_option*
  public static boolean create_function_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_function_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null, null);
    r = create_or_replace(b);
    boolean function = r && consumeToken(b, PG_FUNCTION);
    r = function || r && consumeToken(b, PG_PROCEDURE);
    p = r; // pin = 3
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    r = p && report_error_(b, parameter_list(b, l + 1)) && r;
    if (p && function) returns_clause(b, l + 1);
    r = p && routine_options(b, l + 1) && r;
    exit_section_(b, l, m, function ? PG_CREATE_FUNCTION_STATEMENT : PG_CREATE_PROCEDURE_STATEMENT, r, p, null);
    return r || p;
  }

  // '(' [ parameter_definition (',' parameter_definition)* ] ')'
  static boolean parameter_list(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    if (b.lookAhead(1) == SQL92_RIGHT_PAREN) {
      Marker m = b.mark();
      b.advanceLexer();
      b.advanceLexer();
      m.done(PG_PARAMETER_LIST);
      return true;
    }
    Marker m = enter_section_(b);
    boolean r = Sql92GeneratedParser.p_list(b, l + 1, PgDdlParsing::parameter_definition);
    exit_section_(b, m, PG_PARAMETER_LIST, r);
    return r;
  }

  // [ IN | OUT | INOUT | VARIADIC ] [ name ] type_element [ ( DEFAULT | '=' ) value_expression ]
  static boolean parameter_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "parameter_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PG_PARAMETER_DEFINITION, "<parameter>");
    if (!consumeToken(b, SQL92_IN) && !consumeToken(b, PG_OUT) && !consumeToken(b, PG_INOUT)) consumeToken(b, PG_VARIADIC);
    if (isNamedParameter(b, l + 1)) parseIdentifier(b, l + 1);
    r = Sql92DdlParsing.type_element(b, l + 1);
    if (r && (consumeToken(b, PG_DEFAULT) || consumeToken(b, SqlTokens.SQL_OP_EQ))) r = report_error_(b, parseValueExpression(b, l + 1));
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // RETURNS ( TABLE '(' column_definition, … ')' | [ SETOF ] type_element )
  static boolean returns_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_RETURNS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_RETURNS_CLAUSE, null);
    r = consumeToken(b, PG_RETURNS);
    p = r; // pin = 1
    if (consumeToken(b, PG_TABLE)) {
      r = Sql92GeneratedParser.p_list(b, l + 1, Sql92DdlParsing::column_definition);
    }
    else {
      consumeToken(b, PG_SETOF);
      r = Sql92DdlParsing.type_element(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // routine_option*
  static boolean routine_options(PsiBuilder b, int l) {
    while (!b.eof()) {
      int c = current_position_(b);
      if (!routine_option(b, l + 1) || !empty_element_parsed_guard_(b, "routine_options", c)) break;
    }
    return true;
  }

  // LANGUAGE language_ref | AS routine_body | IMMUTABLE | STABLE | VOLATILE | [ NOT ] LEAKPROOF | STRICT
  // | CALLED ON NULL INPUT | RETURNS NULL ON NULL INPUT | SECURITY ( DEFINER | INVOKER ) | COST number
  // | ROWS number | PARALLEL name
  static boolean routine_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "routine_option")) return false;
    if (nextTokenIsFast(b, PG_AS)) return routine_body(b, l + 1);
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_ROUTINE_OPTION, "<routine option>");
    if (consumeToken(b, PG_LANGUAGE)) {
      r = report_error_(b, parseReference(b, l + 1, PG_LANGUAGE_REFERENCE));
      p = true;
    }
    else if (consumeToken(b, PG_SECURITY)) {
      r = consumeToken(b, PG_DEFINER) || consumeToken(b, PG_INVOKER);
      p = true;
    }
    else if (consumeToken(b, PG_COST) || consumeToken(b, SQL92_ROWS)) {
      r = parseNumber(b, l + 1);
      p = true;
    }
    else if (consumeToken(b, PG_PARALLEL)) {
      r = consumeIdentifier(b, l + 1);
      p = true;
    }
    else {
      r = consumeToken(b, PG_IMMUTABLE) || consumeToken(b, PG_STABLE) || consumeToken(b, PG_VOLATILE) ||
          consumeToken(b, PG_STRICT) || consumeToken(b, PG_LEAKPROOF) || parseTokens(b, 0, PG_NOT, PG_LEAKPROOF) ||
          parseTokens(b, 0, PG_CALLED, PG_ON, PG_NULL, PG_INPUT) || parseTokens(b, 0, PG_RETURNS, PG_NULL, PG_ON, PG_NULL, PG_INPUT);
      p = false;
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // AS string [ ',' string ]: the body, or a library's file and symbol
  static boolean routine_body(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_ROUTINE_BODY, null);
    r = consumeToken(b, PG_AS);
    p = r; // pin = 1
    r = r && parseStringLiteral(b, l + 1);
    if (r && consumeToken(b, SQL92_COMMA)) r = parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // DO [ LANGUAGE language_ref ] string
  public static boolean do_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_DO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_DO_STATEMENT, null);
    r = consumeToken(b, PG_DO);
    p = r; // pin = 1
    if (consumeToken(b, PG_LANGUAGE)) r = report_error_(b, parseReference(b, l + 1, PG_LANGUAGE_REFERENCE));
    r = p && parseStringLiteral(b, l + 1) && r;
    if (p && !r) addVariant(b, "<string>");
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [ [ GLOBAL | LOCAL ] ( TEMP | TEMPORARY ) | UNLOGGED ] TABLE [ IF NOT EXISTS ] table_ref
  // table_element_list inherits_clause*
  public static boolean create_table_statement(PsiBuilder b, int l) {
    return create_table_statement(b, l, Sql92DdlParsing::table_element_list, PgDdlParsing::inherits_clause);
  }

  /**
   * CREATE TABLE of a dialect on PostgreSQL's: elements parses the parenthesized table elements,
   * tail one of the clauses after them.
   */
  public static boolean create_table_statement(PsiBuilder b, int l, GeneratedParserUtilBase.Parser elements,
                                               GeneratedParserUtilBase.Parser tail) {
    if (!recursion_guard_(b, l, "create_table_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_TABLE_STATEMENT, null);
    r = consumeToken(b, PG_CREATE);
    if (!consumeToken(b, SQL92_GLOBAL)) consumeToken(b, SQL92_LOCAL);
    if (!consumeToken(b, PG_TEMP) && !consumeToken(b, PG_TEMPORARY)) consumeToken(b, PG_UNLOGGED);
    r = r && consumeToken(b, PG_TABLE);
    p = r; // pin = 3
    if (r) if_not_exists(b);
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r = p && elements.parse(b, l + 1) && r;
    while (r && !b.eof()) {
      int c = current_position_(b);
      if (!tail.parse(b, l + 1) || !empty_element_parsed_guard_(b, "create_table_statement", c)) break;
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // INHERITS '(' table_ref, … ')'
  public static boolean inherits_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_INHERITS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_INHERITS_TABLE_CLAUSE, null);
    r = consumeToken(b, PG_INHERITS);
    p = r; // pin = 1
    r = r && Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [ UNIQUE ] INDEX [ CONCURRENTLY ] [ [ IF NOT EXISTS ] name ] ON [ ONLY ] table_ref
  // [ USING method_ref ] '(' index_column, … ')' [ WHERE value_expression ]
  public static boolean create_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_INDEX_STATEMENT, null);
    r = consumeToken(b, PG_CREATE);
    r = r && (parseTokens(b, 0, PG_UNIQUE, SQL92_INDEX) || consumeToken(b, SQL92_INDEX));
    p = r; // pin = 2
    if (r) {
      consumeToken(b, PG_CONCURRENTLY);
      if_not_exists(b);
      if (!nextTokenIsFast(b, PG_ON)) r = report_error_(b, parseIdentifier(b, l + 1));
    }
    r = p && report_error_(b, consumeToken(b, PG_ON)) && r;
    if (p) consumeToken(b, PG_ONLY);
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    if (p && consumeToken(b, PG_USING)) r = report_error_(b, parseReference(b, l + 1, PG_ACCESS_METHOD_REFERENCE)) && r;
    r = p && Sql92GeneratedParser.p_list(b, l + 1, PgDdlParsing::index_column) && r;
    if (r && nextTokenIsFast(b, PG_WHERE)) where_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_ref [ ASC | DESC ] or '(' value_expression ')' [ ASC | DESC ]
  private static boolean index_column(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, SQL92_LEFT_PAREN)) return Sql92DdlParsing.index_column(b, l + 1);
    if (!Sql92GeneratedParser.p_item(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1))) return false;
    if (!consumeToken(b, PG_ASC)) consumeToken(b, PG_DESC);
    return true;
  }

  // WHERE value_expression
  private static boolean where_clause(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_WHERE_CLAUSE, null);
    r = consumeToken(b, PG_WHERE);
    p = r; // pin = 1
    r = r && parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] [ TEMP | TEMPORARY ] [ RECURSIVE ] VIEW view_ref column_alias_list? AS query_expression
  public static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_VIEW_STATEMENT, null);
    r = create_or_replace(b);
    if (r && !consumeToken(b, PG_TEMP)) consumeToken(b, PG_TEMPORARY);
    if (r) consumeToken(b, SQL92_RECURSIVE);
    r = r && consumeToken(b, SQL92_VIEW);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE));
    if (p) Sql92DdlParsing.column_alias_list(b, l + 1);
    r = p && report_error_(b, consumeToken(b, PG_AS)) && r;
    r = p && parseQueryExpression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
