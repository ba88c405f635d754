/*
 * Parses ClickHouse DDL with the generated-parser helpers: ddl_statement tries each statement
 * parser in turn, and the statement parsers here reject by lookahead before they open a marker.
 * Each statement opens a section, consumes its keywords, pins once its defining keyword is read
 * and then chains clauses on the running result r, so a later failure still closes the node with
 * an error. The CREATE statements share isCreateOf, on_cluster_clause, table_element_list,
 * engine_clause and comment_clause. Column and type parsing recurses through column_definition,
 * type_element and type_argument, while grant, user, rename and generic alter parsing come from
 * the MySQL and SQL-92 parsers.
 */
package com.intellij.sql.dialects.clickhouse;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.mysql.MysqlDdlParsing;
import com.intellij.sql.dialects.mysql.MysqlOtherParsing;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.clickhouse.CHouseElementTypes.Extra.CH_DATABASE_ENGINE_REFERENCE;
import static com.intellij.sql.dialects.clickhouse.CHouseElementTypes.Extra.CH_TABLE_ENGINE_REFERENCE;
import static com.intellij.sql.dialects.clickhouse.CHouseGeneratedParser.cluster_ref;
import static com.intellij.sql.dialects.clickhouse.CHouseGeneratedParser.comma_list;
import static com.intellij.sql.dialects.clickhouse.CHouseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.clickhouse.CHouseTypes.*;

/** The ClickHouse CREATE, DROP and ALTER TABLE statements. */
public class CHouseDdlParsing {
  /** A role by its name, for the lists of roles (SET ROLE, SET DEFAULT ROLE). */
  public static final GeneratedParserUtilBase.Parser role_ref_parser_ = (b, l) -> parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);

  // create_table_statement | create_view_statement | create_database_statement | create_function_statement | drop_statement
  // | alter_table_statement | grant_statement | user_statement (MySQL's: GRANT privilege, … ON db.name TO user, …, REVOKE … FROM;
  // CREATE USER … IDENTIFIED BY, CREATE ROLE)
  static boolean ddl_statement(PsiBuilder b, int l) {
    // The first alternative that returns true wins; a pinned parser returns true even when its
    // statement has errors, so the later alternatives are not tried once one has matched its
    // leading keywords.
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    return create_table_statement(b, l + 1) || create_view_statement(b, l + 1) || create_database_statement(b, l + 1) ||
           create_function_statement(b, l + 1) || drop_statement(b, l + 1) || alter_table_statement(b, l + 1) ||
           MysqlOtherParsing.grant_statement(b, l + 1) || MysqlDdlParsing.user_statement(b, l + 1);
  }

  /* ********************************************************** */
  // ALTER TABLE name [ON CLUSTER cluster] alter_instruction, …
  static boolean alter_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_statement")) return false;
    // Any ALTER not followed by TABLE returns false with nothing consumed.
    if (!nextTokenIs(b, SQL92_ALTER) || b.lookAhead(1) != CH_TABLE) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_ALTER_TABLE_STATEMENT, null);
    r = consumeTokens(b, 2, SQL92_ALTER, CH_TABLE);
    p = r; // pin = 2
    // report_error_ records a missing table name as an error but leaves r true, so ON CLUSTER and
    // the instructions are still parsed.
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    r = r && on_cluster_clause(b, l + 1);
    r = p && r && comma_list(b, l + 1, CHouseDdlParsing::alter_instruction);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ADD COLUMN [IF NOT EXISTS] column_definition [AFTER column] | MODIFY COLUMN [IF EXISTS] column type
  // | MODIFY COMMENT string | COMMENT COLUMN [IF EXISTS] column string | DELETE where_clause
  // | UPDATE set_assignment, … where_clause
  // | <<sql92 rename_instruction>> | <<sql92 alter_instruction>>
  private static boolean alter_instruction(PsiBuilder b, int l) {
    // ADD COLUMN, MODIFY, COMMENT, DELETE and UPDATE get ClickHouse handling; any other start,
    // including ADD without COLUMN, goes to SQL-92's rename and then alter instruction parsers and
    // gets no node from this method.
    if (!nextTokenIsFast(b, CH_MODIFY, CH_COMMENT, SQL92_DELETE, SQL92_UPDATE) && !(nextTokenIsFast(b, SQL92_ADD) && b.lookAhead(1) == SQL92_COLUMN)) {
      return Sql92DdlParsing.rename_instruction(b, l + 1) || Sql92DdlParsing.alter_instruction(b, l + 1);
    }
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_ALTER_INSTRUCTION, null);
    // The guard above means a leading ADD here is always ADD COLUMN; for MODIFY, COMMENT, DELETE
    // or UPDATE this call fails on its first token and consumes nothing.
    if (consumeTokens(b, 2, SQL92_ADD, SQL92_COLUMN)) {
      p = true;
      // parseTokens takes IF NOT EXISTS only as a whole sequence and rolls back otherwise; its
      // result is ignored because the phrase is optional.
      parseTokens(b, 0, CH_IF, CH_NOT, CH_EXISTS);
      r = column_definition(b, l + 1);
      if (r && consumeToken(b, CH_AFTER)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    }
    else if (nextTokenIsFast(b, CH_MODIFY) && b.lookAhead(1) == CH_COMMENT) {
      p = consumeTokens(b, 2, CH_MODIFY, CH_COMMENT);
      r = parseStringLiteral(b, l + 1);
    }
    else if (consumeToken(b, SQL92_DELETE)) {
      p = true;
      r = CHouseDmlParsing.where_clause(b, l + 1);
    }
    else if (consumeToken(b, SQL92_UPDATE)) {
      p = true;
      // UPDATE needs both the assignment list and a WHERE clause; without the WHERE, r is false
      // and the pinned node closes with an error.
      r = comma_list(b, l + 1, Sql92DmlParsing::set_assignment) && CHouseDmlParsing.where_clause(b, l + 1);
    }
    else {
      // keyword is MODIFY or COMMENT, and it picks the tail below: MODIFY COLUMN x UInt32 reads a
      // type, and COMMENT COLUMN x 'text' reads a string literal.
      IElementType keyword = b.getTokenType();
      r = consumeTokens(b, 1, keyword, SQL92_COLUMN);
      p = r; // pin = 1
      parseTokens(b, 0, CH_IF, CH_EXISTS);
      r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
      r = r && report_error_(b, keyword == CH_MODIFY ? type_element(b, l + 1) : parseStringLiteral(b, l + 1));
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] [TEMPORARY] TABLE [IF NOT EXISTS] name [ON CLUSTER cluster]
  //   [( table_element, … )] [engine_clause] [COMMENT string] [AS query]
  static boolean create_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement")) return false;
    // isCreateOf looks past OR REPLACE and TEMPORARY, so CREATE OR REPLACE TEMPORARY TABLE is
    // recognized before anything is consumed.
    if (!nextTokenIs(b, CH_CREATE) || !isCreateOf(b, CH_TABLE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_CREATE_TABLE_STATEMENT, null);
    r = consumeToken(b, CH_CREATE);
    parseTokens(b, 0, CH_OR, CH_REPLACE);
    consumeToken(b, CH_TEMPORARY);
    r = r && consumeToken(b, CH_TABLE);
    // Pinned on TABLE: from here on, a malformed statement is still returned as true with an error
    // node.
    p = r; // pin = TABLE
    parseTokens(b, 0, CH_IF, CH_NOT, CH_EXISTS);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    r = r && on_cluster_clause(b, l + 1);
    // The element list is parsed only when '(' follows, so CREATE TABLE t ENGINE = Memory AS
    // SELECT … needs none.
    if (r && nextTokenIsFast(b, CH_LEFT_PAREN)) r = table_element_list(b, l + 1);
    // The results of the engine and comment clauses are ignored because both are optional; each
    // returns false when its keyword is absent.
    if (r) engine_clause(b, l + 1, CH_TABLE_ENGINE_REFERENCE);
    if (r) comment_clause(b, l + 1);
    // The query after AS goes through select_statement, so it may carry SETTINGS, INTO OUTFILE or
    // FORMAT; a bad query is reported as an error but leaves r true.
    if (r && consumeToken(b, CH_AS)) r = report_error_(b, CHouseDmlParsing.select_statement(b, l + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE followed, past OR REPLACE and TEMPORARY (MATERIALIZED before VIEW), by the keyword
  private static boolean isCreateOf(PsiBuilder b, IElementType keyword) {
    // Steps over the optional modifiers by lookahead only. Example: for CREATE OR REPLACE
    // TEMPORARY TABLE, i starts at 1 on OR, jumps to 3 on TEMPORARY, then to 4, and lookAhead(4)
    // is TABLE. MATERIALIZED is skipped only when VIEW is sought, so CREATE MATERIALIZED TABLE
    // never matches TABLE.
    int i = 1;
    if (b.lookAhead(i) == CH_OR && b.lookAhead(i + 1) == CH_REPLACE) i += 2;
    if (b.lookAhead(i) == CH_TEMPORARY) i++;
    if (keyword == CH_VIEW && b.lookAhead(i) == CH_MATERIALIZED) i++;
    return b.lookAhead(i) == keyword;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] [MATERIALIZED] VIEW [IF NOT EXISTS] name [ON CLUSTER cluster] [TO table]
  //   [( column_definition, … )] [engine_clause] [POPULATE] AS query [COMMENT string]
  static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    if (!nextTokenIs(b, CH_CREATE) || !isCreateOf(b, CH_VIEW)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_CREATE_VIEW_STATEMENT, null);
    r = consumeToken(b, CH_CREATE);
    parseTokens(b, 0, CH_OR, CH_REPLACE);
    consumeToken(b, CH_MATERIALIZED);
    r = r && consumeToken(b, CH_VIEW);
    p = r; // pin = VIEW
    parseTokens(b, 0, CH_IF, CH_NOT, CH_EXISTS);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE);
    r = r && on_cluster_clause(b, l + 1);
    // An optional TO table names a target table, parsed as a table reference.
    if (r && consumeToken(b, CH_TO)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (r && nextTokenIsFast(b, CH_LEFT_PAREN)) r = table_element_list(b, l + 1);
    if (r) engine_clause(b, l + 1, CH_TABLE_ENGINE_REFERENCE);
    if (r) consumeToken(b, CH_POPULATE);
    // AS and its query are required here, and the COMMENT clause comes after the query, while
    // CREATE TABLE reads COMMENT before AS.
    r = r && consumeToken(b, CH_AS);
    r = r && report_error_(b, parseQueryExpression(b, l + 1));
    if (r) comment_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] FUNCTION [IF NOT EXISTS] name [ON CLUSTER cluster] AS lambda_expression
  static boolean create_function_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_function_statement")) return false;
    if (!nextTokenIs(b, CH_CREATE) || !isCreateOf(b, CH_FUNCTION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_CREATE_FUNCTION_STATEMENT, null);
    r = consumeToken(b, CH_CREATE);
    parseTokens(b, 0, CH_OR, CH_REPLACE);
    r = r && consumeToken(b, CH_FUNCTION);
    p = r; // pin = FUNCTION
    parseTokens(b, 0, CH_IF, CH_NOT, CH_EXISTS);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    r = r && on_cluster_clause(b, l + 1);
    r = r && consumeToken(b, CH_AS);
    // The function body is parsed as a lambda expression by the generated parser.
    r = r && CHouseGeneratedParser.lambda_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // COMMENT string: the comment of the definition
  private static boolean comment_clause(PsiBuilder b, int l) {
    // Returns false only when COMMENT is absent; once COMMENT is seen the section closes as pinned
    // and the method returns true, so a missing string is reported inside the clause and does not
    // fail the statement.
    if (!nextTokenIs(b, CH_COMMENT)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, CH_COMMENT_CLAUSE, null);
    r = consumeToken(b, CH_COMMENT);
    r = r && parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  // [ON CLUSTER cluster]
  private static boolean on_cluster_clause(PsiBuilder b, int l) {
    // Returns true when the clause is absent, so callers can chain it as r = r &&
    // on_cluster_clause(…).
    if (!nextTokenIs(b, CH_ON) || b.lookAhead(1) != CH_CLUSTER) return true;
    // Both tokens were confirmed by lookahead; the clause gets no node of its own, and its result
    // is that of cluster_ref.
    consumeTokens(b, 0, CH_ON, CH_CLUSTER);
    return cluster_ref(b, l + 1);
  }

  // '(' (column_definition | INDEX … | constraint), … ')'
  private static boolean table_element_list(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_TABLE_ELEMENT_LIST, null);
    r = consumeToken(b, CH_LEFT_PAREN);
    p = r; // pin = 1
    // report_error_ keeps r true after a bad element, so the list's result depends on its
    // parentheses alone.
    r = r && report_error_(b, comma_list(b, l + 1, CHouseDdlParsing::table_element));
    // consumeToken is evaluated before r, so the closing ')' is still consumed whenever '(' was.
    r = p && consumeToken(b, CH_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Dispatches on the first token: INDEX starts an index, CONSTRAINT or PRIMARY starts a SQL-92
   * table constraint, and anything else is read as a column.
   */
  private static boolean table_element(PsiBuilder b, int l) {
    if (nextTokenIsFast(b, CH_INDEX)) return index_definition(b, l + 1);
    if (nextTokenIsFast(b, CH_CONSTRAINT, CH_PRIMARY)) return Sql92DdlParsing.table_constraint(b, l + 1);
    return column_definition(b, l + 1);
  }

  // name type [NULL | NOT NULL] [DEFAULT value | (MATERIALIZED | EPHEMERAL | ALIAS) value] [CODEC(…)] [TTL value] [COMMENT string]
  private static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_COLUMN_DEFINITION, "<column definition>");
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, type_element(b, l + 1));
    // A bare NULL is consumed with no node of its own; only NOT NULL is wrapped, in a not-null
    // constraint node, and NOT without NULL makes r false.
    if (r && !consumeToken(b, CH_NULL) && nextTokenIs(b, CH_NOT)) r = column_clause(b, l + 1, CH_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, CH_NOT);
    // DEFAULT and the MATERIALIZED, EPHEMERAL or ALIAS forms exclude each other; the token seen is
    // passed on, so column_clause consumes that same keyword.
    if (r && nextTokenIs(b, CH_DEFAULT)) r = column_clause(b, l + 1, CH_DEFAULT_CONSTRAINT_DEFINITION, CH_DEFAULT);
    else if (r && nextTokenIsFast(b, CH_MATERIALIZED, CH_EPHEMERAL, CH_ALIAS)) {
      r = column_clause(b, l + 1, CH_COLUMN_GENERATED_CLAUSE, b.getTokenType());
    }
    if (r && nextTokenIs(b, CH_CODEC)) {
      consumeToken(b, CH_CODEC);
      // CODEC arguments are parsed as type elements, so in CODEC(Delta, ZSTD(3)) ZSTD is a type
      // whose argument 3 is read as a value by type_argument.
      r = Sql92GeneratedParser.p_list(b, l + 1, CHouseDdlParsing::type_element);
    }
    if (r && consumeToken(b, CH_TTL)) r = CHouseExpressionParsing.value_expression(b, l + 1);
    if (r) comment_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // NOT NULL | DEFAULT value | (MATERIALIZED | EPHEMERAL | ALIAS) value: a clause of a column, of the type given
  private static boolean column_clause(PsiBuilder b, int l, IElementType type, IElementType keyword) {
    // The section closes as pinned whether or not it succeeded, but r is returned unchanged, so a
    // failed clause stops column_definition from reading further clauses.
    Marker m = enter_section_(b, l, _NONE_, type, null);
    boolean r = consumeToken(b, keyword);
    r = r && (keyword == CH_NOT ? consumeToken(b, CH_NULL) : CHouseExpressionParsing.value_expression(b, l + 1));
    exit_section_(b, l, m, r, true, null);
    return r;
  }

  // name [( (type | value), … )]: UInt8, Nullable(String), DateTime64(3, 'UTC'), Enum8('a' = 1)
  static boolean type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element")) return false;
    // keyword is true only for a keyword token that does not count as an identifier, such as Date.
    boolean keyword = !isIdentifierToken(b) && b.getTokenType() instanceof SqlKeywordTokenType;
    if (!keyword && !isIdentifierToken(b)) {
      // Neither form is present: "<type>" is added to the expected variants for the error message
      // and nothing is consumed.
      addVariant(b, "<type>");
      return false;
    }
    boolean r = true;
    Marker m = enter_section_(b, l, _NONE_, CH_TYPE_ELEMENT, null);
    if (keyword) { // Date, Decimal, Float: type names that SQL-92 reserves
      // Builds the identifier node by hand and wraps it in a type reference with precede, so a
      // reserved type name gets an identifier inside a type reference node.
      Marker id = b.mark();
      b.advanceLexer();
      id.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
      id.precede().done(SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    }
    else r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // Arguments are read only when '(' follows the name, each through type_argument, which can
    // call back into type_element for nested types.
    if (r && nextTokenIsFast(b, CH_LEFT_PAREN)) r = Sql92GeneratedParser.p_list(b, l + 1, CHouseDdlParsing::type_argument);
    // The section is not pinned, so a failed name or argument list comes back to the caller as
    // false.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // a type (Array(Nullable(String))), a name and its type (Tuple(s String), Nested(sku String)) or a value (3, 'a' = 1)
  private static boolean type_argument(PsiBuilder b, int l) {
    // A name or keyword followed by '=' is never tried as a type; it falls through to
    // value_expression.
    if ((isIdentifierToken(b) || b.getTokenType() instanceof SqlKeywordTokenType) && b.lookAhead(1) != CH_OP_EQ) {
      PsiBuilder.Marker m = b.mark();
      // named means another token follows the name: in Tuple(s String) the s is followed by
      // String, so s is read as the element's name, while in Array(Nullable(String)) Nullable is
      // followed by '(' and is read as a type.
      boolean named = b.lookAhead(1) != CH_LEFT_PAREN && b.lookAhead(1) != CH_COMMA && b.lookAhead(1) != CH_RIGHT_PAREN;
      // The type reading is kept only if the argument ends at ',' or ')'. Example: for x + 1, x is
      // taken as a name, type_element fails on '+', and the marker rolls back so the whole
      // argument is parsed as a value.
      if ((!named || parseIdentifier(b, l + 1)) && type_element(b, l + 1) && nextTokenIsFast(b, CH_COMMA, CH_RIGHT_PAREN)) {
        m.drop();
        return true;
      }
      m.rollbackTo();
    }
    return CHouseExpressionParsing.value_expression(b, l + 1);
  }

  // INDEX name value TYPE type GRANULARITY value
  private static boolean index_definition(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_INDEX_DEFINITION, null);
    r = consumeToken(b, CH_INDEX);
    p = r; // pin = 1
    // Reads the index name and its expression, then requires TYPE and a type; GRANULARITY and its
    // value are optional here.
    r = r && parseIdentifier(b, l + 1);
    r = r && CHouseExpressionParsing.value_expression(b, l + 1);
    r = r && consumeToken(b, CH_TYPE);
    r = r && type_element(b, l + 1);
    if (r && consumeToken(b, CH_GRANULARITY)) r = CHouseExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ENGINE ['='] engine [( value, … )] table_option*: the engine, a call of its name, and the table's options
  private static boolean engine_clause(PsiBuilder b, int l, SqlReferenceElementType engineType) {
    if (!nextTokenIs(b, CH_ENGINE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_ENGINE_CLAUSE, null);
    r = consumeToken(b, CH_ENGINE);
    p = r; // pin = 1
    consumeToken(b, CH_OP_EQ);
    // A nested function-call node wraps the engine name and its arguments, so ENGINE = MergeTree()
    // reads as a call whose name has the reference type the caller passed.
    Marker call = enter_section_(b, l, _NONE_, CH_FUNCTION_CALL, null);
    r = r && parseReference(b, l + 1, engineType);
    if (r && nextTokenIsFast(b, CH_LEFT_PAREN)) {
      // An empty () is consumed as two tokens; any other list goes through p_list with value
      // expressions.
      r = b.lookAhead(1) == CH_RIGHT_PAREN ? consumeTokens(b, 0, CH_LEFT_PAREN, CH_RIGHT_PAREN)
                                            : Sql92GeneratedParser.p_list(b, l + 1, CHouseExpressionParsing::value_expression);
    }
    exit_section_(b, l, call, r, false, null);
    while (r && table_option(b, l + 1)) ;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (ORDER | PARTITION | SAMPLE) BY value | PRIMARY KEY value | TTL value, … | SETTINGS name = value, …
  private static boolean table_option(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, CH_ORDER, CH_PARTITION, CH_SAMPLE, CH_PRIMARY, CH_TTL, CH_SETTINGS)) return false;
    // SETTINGS is handed to the DML parser's settings_clause, which builds its own node.
    if (nextTokenIsFast(b, CH_SETTINGS)) return CHouseDmlParsing.settings_clause(b, l + 1);
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_TABLE_OPTION, null);
    if (consumeToken(b, CH_TTL)) {
      p = true;
      r = comma_list(b, l + 1, CHouseExpressionParsing::value_expression);
    }
    else {
      // PRIMARY must be followed by KEY.
      if (consumeToken(b, CH_PRIMARY)) r = consumeToken(b, CH_KEY);
      else {
        // The token was checked above, so it is skipped without matching its type; BY must follow.
        b.advanceLexer(); // ORDER, PARTITION or SAMPLE
        r = consumeToken(b, CH_BY);
      }
      // Pinned once the leading keyword is read, so ORDER without BY closes the option with an
      // error instead of failing it.
      p = true;
      r = r && CHouseExpressionParsing.value_expression(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE DATABASE [IF NOT EXISTS] name [ON CLUSTER cluster] [engine_clause] [COMMENT string]
  static boolean create_database_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_database_statement")) return false;
    if (!nextTokenIs(b, CH_CREATE) || b.lookAhead(1) != CH_DATABASE) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_CREATE_SCHEMA_STATEMENT, null);
    r = consumeTokens(b, 2, CH_CREATE, CH_DATABASE);
    p = r; // pin = 2
    parseTokens(b, 0, CH_IF, CH_NOT, CH_EXISTS);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    r = r && on_cluster_clause(b, l + 1);
    // The database engine name gets its own reference type, distinct from the one CREATE TABLE and
    // CREATE VIEW pass.
    if (r) engine_clause(b, l + 1, CH_DATABASE_ENGINE_REFERENCE);
    if (r) comment_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // DROP [TEMPORARY] (TABLE | VIEW | DICTIONARY | DATABASE) [IF EXISTS] name [ON CLUSTER cluster] [SYNC]
  static boolean drop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, CH_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CH_DROP_STATEMENT, null);
    r = consumeToken(b, CH_DROP);
    p = r; // pin = 1
    consumeToken(b, CH_TEMPORARY);
    // DATABASE names are schema references; TABLE, VIEW and DICTIONARY all name table references.
    if (consumeToken(b, CH_DATABASE)) {
      parseTokens(b, 0, CH_IF, CH_EXISTS);
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    }
    else {
      // If no kind keyword follows, r is false, IF EXISTS and the name are skipped, and the pinned
      // statement closes with an error.
      r = consumeToken(b, CH_TABLE) || consumeToken(b, CH_VIEW) || consumeToken(b, CH_DICTIONARY);
      if (r) parseTokens(b, 0, CH_IF, CH_EXISTS);
      r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }
    r = r && on_cluster_clause(b, l + 1);
    if (r) consumeToken(b, CH_SYNC);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
