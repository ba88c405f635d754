/*
 * Parses H2's DDL. ddl_statement runs only at CREATE, ALTER, DROP or COMMENT and tries H2's own
 * rules and the borrowed HSQLDB and Derby rules in a fixed order, stopping at the first that
 * returns true. Most statement rules open a marker with their node type and consume keywords up to
 * a pin. A failure before the pin rolls the marker back so the next rule starts at the same token,
 * while after the pin the rule returns true and reports missing parts as errors. column_tail reads
 * column definitions for both CREATE TABLE and ALTER TABLE, and several rules reuse
 * Sql92DdlParsing with H2 hooks.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.derby.DerbyDdlParsing;
import com.intellij.sql.dialects.hsql.HsqlDdlParsing;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The H2 schema statements: CREATE TABLE with H2's table kinds and column clauses (identity,
 * auto-increment, generated values), CREATE ALIAS for Java functions and DROP ALIAS, CREATE [OR REPLACE] [FORCE] VIEW,
 * CREATE INDEX [IF NOT EXISTS], ALTER TABLE, CREATE DOMAIN, CREATE and DROP CONSTANT, CREATE, ALTER and DROP USER with the user's
 * password clauses; CREATE, ALTER and DROP SEQUENCE, CREATE TRIGGER and COMMENT ON TABLE | COLUMN are HSQLDB's, CREATE and DROP
 * ROLE and SYNONYM Derby's, the other schema statements are SQL-92's.
 */
public class H2DdlParsing {
  /**
   * A reusable Parser that reads one table reference one level deeper than its caller.
   */
  static final Parser table_ref_parser_ = (b, l) -> parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);

  /* ********************************************************** */
  // create_table_statement | create_alias_statement | create_view_statement | alter_table_statement | create_index_statement
  // | create_domain_statement | <<HSQLDB's create_sequence_statement (its option cache_clause too), create_trigger_statement
  // (its action CALL "class"), alter_sequence_statement, drop_sequence_statement, comment_statement>> | user_statement
  // | constant_statement | drop_alias_statement
  // | <<Derby's create_role_statement, drop_role_statement, create_synonym_statement, drop_synonym_statement>>
  public static boolean ddl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    // A cheap first-token check before trying many rules that would each fail on anything else.
    if (!nextTokenIsFast(b, H2_CREATE, H2_ALTER, H2_DROP, H2_COMMENT)) return false;
    boolean r;
    // Order matters because a pinned rule claims the input once its keywords match.
    // create_table_statement pins only at TABLE and create_alias_statement only at ALIAS, so each
    // backs out for the other CREATE forms.
    r = create_table_statement(b, l + 1);
    if (!r) r = create_alias_statement(b, l + 1);
    if (!r) r = create_view_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = create_index_statement(b, l + 1);
    // Uses HSQLDB's sequence rule with H2's CACHE option as its extra-option hook.
    if (!r) r = HsqlDdlParsing.create_sequence_statement(b, l + 1, H2DdlParsing::cache_clause);
    if (!r) r = create_domain_statement(b, l + 1);
    if (!r) r = HsqlDdlParsing.create_trigger_statement(b, l + 1, HsqlDdlParsing::trigger_call);
    if (!r) r = HsqlDdlParsing.alter_sequence_statement(b, l + 1);
    if (!r) r = HsqlDdlParsing.drop_sequence_statement(b, l + 1);
    if (!r) r = HsqlDdlParsing.comment_statement(b, l + 1);
    if (!r) r = user_statement(b, l + 1);
    if (!r) r = constant_statement(b, l + 1);
    if (!r) r = drop_alias_statement(b, l + 1);
    if (!r) r = DerbyDdlParsing.create_role_statement(b, l + 1);
    if (!r) r = DerbyDdlParsing.drop_role_statement(b, l + 1);
    if (!r) r = DerbyDdlParsing.create_synonym_statement(b, l + 1);
    if (!r) r = DerbyDdlParsing.drop_synonym_statement(b, l + 1);
    return r;
  }

  // CACHE number: an option of CREATE SEQUENCE
  static boolean cache_clause(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, H2_CACHE)) return false;
    Marker m = enter_section_(b);
    // Both CACHE and a number are needed, otherwise the section is rolled back.
    boolean r = consumeToken(b, H2_CACHE) && parseNumber(b, l + 1);
    exit_section_(b, m, H2_CACHE_CLAUSE, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE CONSTANT constant_ref VALUE value_expression | DROP CONSTANT constant_ref
  public static boolean constant_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constant_statement")) return false;
    // Peeks at the second token before opening a marker, so CREATE TABLE and the other forms are
    // rejected without consuming anything.
    if (!nextTokenIsFast(b, H2_CREATE, H2_DROP) || b.lookAhead(1) != H2_CONSTANT) return false;
    IElementType verb = b.getTokenType();
    boolean r, p;
    // One rule covers both verbs and the node type follows the verb. For example, DROP CONSTANT c
    // becomes a drop-constant node and skips VALUE and the expression.
    Marker m = enter_section_(b, l, _NONE_, verb == H2_CREATE ? H2_CREATE_CONSTANT_STATEMENT : H2_DROP_CONSTANT_STATEMENT, null);
    r = consumeTokens(b, 2, verb, H2_CONSTANT);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE));
    // Only CREATE carries VALUE and an expression. A missing VALUE is reported and parsing goes on
    // to the expression.
    if (verb == H2_CREATE) r = p && report_error_(b, consumeToken(b, H2_VALUE)) && r;
    if (verb == H2_CREATE) r = p && H2ExpressionParsing.value_expression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DROP ALIAS function_ref
  public static boolean drop_alias_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_alias_statement")) return false;
    if (!nextTokenIsFast(b, H2_DROP) || b.lookAhead(1) != H2_ALIAS) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_DROP_ALIAS_STATEMENT, null);
    r = consumeTokens(b, 2, H2_DROP, H2_ALIAS);
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE USER user_ref password_clause | ALTER USER user_ref SET password_clause | DROP USER user_ref
  public static boolean user_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "user_statement")) return false;
    if (!nextTokenIsFast(b, H2_CREATE, H2_ALTER, H2_DROP) || b.lookAhead(1) != H2_USER) return false;
    IElementType verb = b.getTokenType();
    boolean r, p;
    // CREATE, ALTER and DROP USER each get their own node type from the verb.
    Marker m = enter_section_(b, l, _NONE_, verb == H2_CREATE ? H2_CREATE_USER_STATEMENT
                                            : verb == H2_ALTER ? H2_ALTER_USER_STATEMENT : H2_DROP_USER_STATEMENT, null);
    r = consumeTokens(b, 2, verb, H2_USER);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    // For example, ALTER USER u SET PASSWORD 'x' needs SET, CREATE USER u PASSWORD 'x' has no SET,
    // and DROP USER u ends after the name.
    if (verb == H2_ALTER) r = p && report_error_(b, consumeToken(b, H2_SET)) && r;
    if (verb != H2_DROP) r = p && password_clause(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE [ UNIQUE ] INDEX [ IF NOT EXISTS ] index_name ON table_ref '(' index_column, … ')'
  public static boolean create_index_statement(PsiBuilder b, int l) {
    // Reuses the SQL-92 rule, supplying H2's INDEX with optional IF NOT EXISTS and a final hook
    // that accepts without consuming anything.
    return Sql92DdlParsing.create_index_statement(b, l, H2DdlParsing::index_if_not_exists, (b1, l1) -> true);
  }

  // INDEX [ IF NOT EXISTS ]
  private static boolean index_if_not_exists(PsiBuilder b, int l) {
    if (!consumeToken(b, H2_INDEX)) return false;
    // IF NOT EXISTS is optional and its result is ignored, so INDEX alone succeeds.
    parseTokens(b, 0, H2_IF, H2_NOT, H2_EXISTS);
    return true;
  }

  /* ********************************************************** */
  // ALTER TABLE table_ref ( <<sql92 rename_instruction>> | ADD [ COLUMN ] [ IF NOT EXISTS ] column_definition
  // | ALTER [ COLUMN ] column_ref ( TYPE type_element | <<HSQLDB's alter_column_tail>> | column_tail ) | <<sql92 alter_instruction>> ),
  // column_tail not at SET or DROP (SQL-92's SET DEFAULT, DROP DEFAULT)
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    // The alter-column hook reads TYPE and a new type when TYPE comes next; otherwise it tries
    // HSQLDB's alter_column_tail and then column_tail. The add-column hook takes an optional IF
    // NOT EXISTS and then a full column definition.
    return Sql92DdlParsing.alter_table_statement(b, l, (b1, l1) -> Sql92DdlParsing.rename_instruction(b1, l1) ||
      Sql92DdlParsing.alter_instruction(b1, l1, (b2, l2) -> {
        parseTokens(b2, 0, H2_IF, H2_NOT, H2_EXISTS);
        return column_definition(b2, l2);
      }, (b2, l2) -> consumeToken(b2, H2_TYPE) ? Sql92DdlParsing.type_element(b2, l2 + 1) : HsqlDdlParsing.alter_column_tail(b2, l2) ||
                     !nextTokenIsFast(b2, H2_SET, H2_DROP) && column_tail(b2, l2 + 1)));
  }

  /* ********************************************************** */
  // CREATE [ CACHED | MEMORY ] [ [ LOCAL | GLOBAL ] TEMPORARY ] TABLE [ IF NOT EXISTS ] table_ref
  //   ( '(' table_element, … ')' [ AS query ] | AS query )
  public static boolean create_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_CREATE_TABLE_STATEMENT, null);
    r = consumeToken(b, H2_CREATE);
    // CACHED or MEMORY, then LOCAL or GLOBAL, then TEMPORARY are each optional, checked in this
    // fixed order and all before TABLE.
    if (!consumeToken(b, H2_CACHED)) consumeToken(b, H2_MEMORY);
    if (!consumeToken(b, H2_LOCAL)) consumeToken(b, H2_GLOBAL);
    consumeToken(b, H2_TEMPORARY);
    r = r && consumeToken(b, H2_TABLE);
    // Nothing is kept before TABLE, so a CREATE VIEW or CREATE ALIAS input rolls back here and the
    // next rule in ddl_statement sees CREATE again.
    p = r; // pin = TABLE
    if (r) parseTokens(b, 0, H2_IF, H2_NOT, H2_EXISTS);
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    if (r) {
      // The element list is parsed first and then an AS query is tried, and r holds if either
      // parsed. For example, CREATE TABLE t AS SELECT 1 succeeds with no element list, while
      // CREATE TABLE t alone fails but keeps its node through the pin.
      boolean elements = table_element_list(b, l + 1);
      r = as_query_clause(b, l + 1) || elements;
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  static boolean table_element_list(PsiBuilder b, int l) {
    if (!nextTokenIs(b, H2_LEFT_PAREN)) return false;
    Marker m = enter_section_(b);
    // Reads the parenthesized, comma-separated elements into one element-list node, which is
    // rolled back if the list fails.
    boolean r = Sql92GeneratedParser.p_list(b, l + 1, H2DdlParsing::table_element);
    exit_section_(b, m, H2_TABLE_ELEMENT_LIST, r);
    return r;
  }

  // table_constraint | column_definition
  static boolean table_element(PsiBuilder b, int l) {
    // Constraints are tried first because a column definition begins with whatever identifier
    // comes next.
    boolean r = Sql92DdlParsing.table_constraint(b, l + 1);
    if (!r) r = column_definition(b, l + 1);
    return r;
  }

  // AS query
  static boolean as_query_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, H2_AS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_AS_QUERY_CLAUSE, null);
    r = consumeToken(b, H2_AS);
    p = r; // pin = 1
    // After AS the node is kept even if no query follows.
    r = r && parseQueryExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // identifier column_tail
  static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_COLUMN_DEFINITION, "<column definition>");
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    // Once the name parses the column node is kept, and a missing tail is reported.
    r = r && report_error_(b, column_tail(b, l + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ type_element ] ( DEFAULT … | identity_clause | generated_clause | NULL | column_constraint )*: what follows a column's name,
  // in ALTER COLUMN too
  static boolean column_tail(PsiBuilder b, int l) {
    // The type may be left out only when the tail starts with AUTO_INCREMENT, IDENTITY or
    // GENERATED. For example, id IDENTITY parses no type, and the loop then reads IDENTITY through
    // identity_clause.
    boolean r = nextTokenIsFast(b, H2_AUTO_INCREMENT, H2_IDENTITY, H2_GENERATED) || Sql92DdlParsing.type_element(b, l + 1);
    while (r) {
      // Records the position before each round for the guard, which stops the loop when a clause
      // succeeds without consuming a token.
      int c = current_position_(b);
      boolean q = Sql92DdlParsing.default_constraint_definition(b, l + 1);
      if (!q) q = identity_clause(b, l + 1);
      if (!q) q = generated_clause(b, l + 1);
      if (!q) q = nullable_constraint(b, l + 1);
      if (!q) q = Sql92DdlParsing.column_constraint(b, l + 1);
      // The loop ends at the first token that none of the five clause rules accepts.
      if (!q || !empty_element_parsed_guard_(b, "column_tail", c)) break;
    }
    // The result reflects only the type check; the clauses after it are optional.
    return r;
  }

  // ( AUTO_INCREMENT | IDENTITY ) [ '(' start [ ',' increment ] ')' ]
  static boolean identity_clause(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, H2_AUTO_INCREMENT, H2_IDENTITY)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, H2_COLUMN_GENERATED_AS_IDENTITY_CLAUSE, null);
    r = consumeToken(b, H2_AUTO_INCREMENT) || consumeToken(b, H2_IDENTITY);
    // Numbers in parentheses are read only when a parenthesis follows, as in IDENTITY(1, 10). The
    // clause is not pinned, so a bad list rolls the whole clause back.
    if (r && nextTokenIsFast(b, H2_LEFT_PAREN)) r = Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseNumber(b1, l1 + 1));
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // GENERATED ( ALWAYS | BY DEFAULT ) AS ( IDENTITY [ '(' … ')' ] | '(' value_expression ')' )
  static boolean generated_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, H2_GENERATED)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_COLUMN_GENERATED_CLAUSE, null);
    r = consumeToken(b, H2_GENERATED);
    p = r; // pin = 1
    // When BY matches, parseTokens reaches its pin, so a missing DEFAULT is reported but does not
    // fail the clause.
    r = r && (consumeToken(b, H2_ALWAYS) || parseTokens(b, 1, H2_BY, H2_DEFAULT));
    r = r && consumeToken(b, H2_AS);
    // After IDENTITY the parenthesized sequence options are optional. Without IDENTITY a
    // parenthesized value expression is required, as in GENERATED ALWAYS AS (a + b).
    if (r && consumeToken(b, H2_IDENTITY)) {
      if (nextTokenIsFast(b, H2_LEFT_PAREN)) r = Sql92GeneratedParser.p_item(b, l + 1, H2DdlParsing::sequence_options);
    }
    else if (r) {
      r = Sql92GeneratedParser.p_item(b, l + 1, H2ExpressionParsing::value_expression);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( START WITH number | INCREMENT BY number )+
  private static boolean sequence_options(PsiBuilder b, int l) {
    boolean r = false;
    // Takes START WITH and INCREMENT BY pairs in any order and any number, each followed by a
    // number. r is the result of the last number, so no option at all returns false.
    while (parseTokens(b, 0, H2_START, H2_WITH) || parseTokens(b, 0, H2_INCREMENT, H2_BY)) {
      r = parseNumber(b, l + 1);
      if (!r) break;
    }
    return r;
  }

  // NULL
  static boolean nullable_constraint(PsiBuilder b, int l) {
    // A bare NULL after the type becomes its own nullable-constraint node.
    if (!nextTokenIsFast(b, H2_NULL)) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, H2_NULL);
    exit_section_(b, m, H2_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE DOMAIN type_ref [ AS ] type_element <<sql92 column_constraint>>*: a domain's constraints are a column's
  public static boolean create_domain_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_domain_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_CREATE_DOMAIN_STATEMENT, null);
    r = consumeTokens(b, 2, H2_CREATE, H2_DOMAIN);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    if (r) consumeToken(b, H2_AS);
    r = p && report_error_(b, Sql92DdlParsing.type_element(b, l + 1)) && r;
    // Constraints are read until one fails or consumes nothing, and they never fail the statement.
    while (r) {
      int c = current_position_(b);
      if (!Sql92DdlParsing.column_constraint(b, l + 1) || !empty_element_parsed_guard_(b, "create_domain_statement", c)) break;
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [ FORCE ] ALIAS [ IF NOT EXISTS ] function_ref [ DETERMINISTIC ] [ NOBUFFER ] ( AS source | FOR ( string | "class.method" ) )
  public static boolean create_alias_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_alias_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_CREATE_FUNCTION_STATEMENT, null);
    r = consumeToken(b, H2_CREATE);
    // FORCE is consumed before CREATE is confirmed. If ALIAS is then missing, the section rolls
    // back and undoes it.
    consumeToken(b, H2_FORCE);
    r = r && consumeToken(b, H2_ALIAS);
    p = r; // pin = ALIAS
    if (r) parseTokens(b, 0, H2_IF, H2_NOT, H2_EXISTS);
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // DETERMINISTIC and NOBUFFER are taken once ALIAS has matched, even if the function name
    // failed.
    if (p) {
      consumeToken(b, H2_DETERMINISTIC);
      consumeToken(b, H2_NOBUFFER);
    }
    if (r) {
      // AS needs the source as a string literal. FOR takes either a string or a delimited
      // identifier holding the class and method.
      if (consumeToken(b, H2_AS)) r = parseStringLiteral(b, l + 1);
      else r = consumeToken(b, H2_FOR) && (parseStringLiteral(b, l + 1) || consumeToken(b, SqlTokens.SQL_IDENT_DELIMITED));
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] [ FORCE ] VIEW [ IF NOT EXISTS ] view_ref column_alias_list? AS query
  public static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_CREATE_VIEW_STATEMENT, null);
    r = consumeToken(b, H2_CREATE);
    // OR REPLACE and FORCE are optional and are checked only after CREATE has matched.
    if (r) parseTokens(b, 0, H2_OR, H2_REPLACE);
    if (r) consumeToken(b, H2_FORCE);
    r = r && consumeToken(b, H2_VIEW);
    p = r; // pin = VIEW
    if (r) parseTokens(b, 0, H2_IF, H2_NOT, H2_EXISTS);
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE));
    // The column alias list is optional and its result is ignored.
    if (p) Sql92DdlParsing.column_alias_list(b, l + 1);
    // A missing AS is reported, but parsing still tries the query.
    r = p && report_error_(b, consumeToken(b, H2_AS)) && r;
    r = p && parseQueryExpression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // PASSWORD string
  static boolean password_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, H2_PASSWORD)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_PASSWORD_CLAUSE, null);
    r = consumeToken(b, H2_PASSWORD);
    p = r; // pin = 1
    // The password must be a string literal. After PASSWORD the node is kept even without it.
    r = r && parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SALT bytes HASH bytes
  static boolean salt_hash_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, H2_SALT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, H2_SALT_HASH_CLAUSE, null);
    r = consumeToken(b, H2_SALT);
    p = r; // pin = 1
    // Salt and hash are both read as string literals. Once SALT has matched, missing parts are
    // reported and the node is kept.
    r = r && report_error_(b, parseStringLiteral(b, l + 1));
    r = p && report_error_(b, consumeToken(b, H2_HASH)) && r;
    r = p && parseStringLiteral(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
