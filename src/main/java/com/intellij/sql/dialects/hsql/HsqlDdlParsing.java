/*
 * Parses HSQLDB schema statements by recursive descent over a PsiBuilder. ddl_statement tries each
 * statement rule in a fixed order, stops at the first that succeeds, and falls back to H2's user
 * rules and Derby's role rules. Each statement rule opens a marker section and consumes its
 * leading keywords; once it reaches its pin it reports errors but still returns true, so no later
 * alternative is tried. Several rules take Parser arguments so that other dialects can plug in
 * their own sequence options, trigger actions, time clauses, privileges and grantees. Routine and
 * trigger bodies recurse into HsqlGeneratedParser.statement, and each nested call raises the level
 * l by one for the recursion guard.
 */
package com.intellij.sql.dialects.hsql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.derby.DerbyDdlParsing;
import com.intellij.sql.dialects.h2.H2DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.dialects.sql92.Sql92OtherParsing;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.hsql.HsqlTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The HSQLDB schema statements: CREATE TABLE with HSQLDB's table kinds and identity columns,
 * CREATE ALIAS and the routines (CREATE FUNCTION | PROCEDURE … EXTERNAL NAME | RETURN … | BEGIN … END), CREATE, ALTER and
 * DROP SEQUENCE, CREATE TRIGGER (its clauses Derby's), ALTER TABLE, COMMENT ON TABLE | COLUMN, GRANT (ALL [ PRIVILEGES ] or Derby's
 * privileges); CREATE, ALTER and DROP USER are H2's, CREATE and DROP ROLE Derby's, the other schema statements are SQL-92's.
 */
public class HsqlDdlParsing {
  /* ********************************************************** */
  // create_table_statement | create_alias_statement | create_routine_statement | create_sequence_statement
  // | create_trigger_statement | alter_sequence_statement | drop_sequence_statement | alter_table_statement | comment_statement
  // | <<H2's user_statement>> | <<Derby's create_role_statement, drop_role_statement>>
  public static boolean ddl_statement(PsiBuilder b, int l) {
    // Returns false at once when the nesting level l is too deep for the guard.
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    // Any statement not starting with CREATE, ALTER, DROP or COMMENT returns false here without
    // entering any alternative.
    if (!nextTokenIsFast(b, HSQL_CREATE, HSQL_ALTER, HSQL_DROP, HSQL_COMMENT)) return false;
    boolean r;
    // Order matters because a rule that passes its pin claims the statement even with errors.
    // create_table_statement pins only on TABLE, so for CREATE ALIAS it fails before its pin,
    // rolls back and lets the next rules try.
    r = create_table_statement(b, l + 1);
    if (!r) r = create_alias_statement(b, l + 1);
    if (!r) r = create_routine_statement(b, l + 1);
    if (!r) r = create_sequence_statement(b, l + 1);
    if (!r) r = create_trigger_statement(b, l + 1);
    if (!r) r = alter_sequence_statement(b, l + 1);
    if (!r) r = drop_sequence_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = comment_statement(b, l + 1);
    if (!r) r = H2DdlParsing.user_statement(b, l + 1);
    if (!r) r = DerbyDdlParsing.create_role_statement(b, l + 1);
    if (!r) r = DerbyDdlParsing.drop_role_statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // CREATE SEQUENCE [ IF NOT EXISTS ] sequence_ref [ AS type_element ] ( START WITH number | INCREMENT BY number )*
  public static boolean create_sequence_statement(PsiBuilder b, int l) {
    // The option parser always fails, so only START WITH and INCREMENT BY are accepted after the
    // name.
    return create_sequence_statement(b, l, (b1, l1) -> false);
  }

  // the same with the dialect's other options too (H2's CACHE number)
  public static boolean create_sequence_statement(PsiBuilder b, int l, Parser option) {
    if (!recursion_guard_(b, l, "create_sequence_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_CREATE_SEQUENCE_STATEMENT, null);
    // Both CREATE and SEQUENCE are needed before the rule commits; a CREATE followed by another
    // word falls through to the other CREATE rules.
    r = consumeTokens(b, 2, HSQL_CREATE, HSQL_SEQUENCE);
    p = r; // pin = 2
    // Optional group; its result is ignored, so the name is parsed whether or not IF NOT EXISTS
    // was present.
    if (r) parseTokens(b, 0, HSQL_IF, HSQL_NOT, HSQL_EXISTS);
    // A missing name is reported as an error while the section stays pinned.
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // After AS a type is required; without AS the type is skipped.
    if (r && consumeToken(b, HSQL_AS)) r = Sql92DdlParsing.type_element(b, l + 1);
    // Options come in any order and any number. Example with H2's CACHE option on "START WITH 5
    // INCREMENT BY 2 CACHE 10 ;": two sequence_option passes, then the option parser takes CACHE
    // 10, then ';' matches neither, so the loop breaks. A malformed START or INCREMENT makes r
    // false and ends the loop with a failure.
    while (r) {
      if (nextTokenIsFast(b, HSQL_START, HSQL_INCREMENT)) r = sequence_option(b, l + 1, HSQL_START);
      else if (!option.parse(b, l + 1)) break;
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( start WITH | INCREMENT BY ) number: start is START in CREATE SEQUENCE, RESTART in ALTER SEQUENCE
  private static boolean sequence_option(PsiBuilder b, int l, IElementType start) {
    // The first keyword is a parameter, so CREATE passes START and ALTER passes RESTART: "RESTART
    // WITH 1" is accepted only in ALTER SEQUENCE. The number is required after either pair.
    return (parseTokens(b, 1, start, HSQL_WITH) || parseTokens(b, 1, HSQL_INCREMENT, HSQL_BY)) && parseNumber(b, l + 1);
  }

  // ALTER SEQUENCE sequence_ref ( RESTART WITH number | INCREMENT BY number )+
  public static boolean alter_sequence_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_sequence_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_ALTER_SEQUENCE_STATEMENT, null);
    r = consumeTokens(b, 2, HSQL_ALTER, HSQL_SEQUENCE);
    p = r; // pin = 2
    // The name error is reported but does not stop the options from being parsed.
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    // At least one option is required; because the test is p and not r, it is still parsed after a
    // bad name, so "ALTER SEQUENCE RESTART WITH 10" reports the name and keeps the option in the
    // tree.
    r = p && sequence_option(b, l + 1, HSQL_RESTART) && r;
    while (r && nextTokenIsFast(b, HSQL_RESTART, HSQL_INCREMENT)) r = sequence_option(b, l + 1, HSQL_RESTART);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DROP SEQUENCE [ IF EXISTS ] sequence_ref [ IF EXISTS ]
  public static boolean drop_sequence_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_sequence_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_DROP_SEQUENCE_STATEMENT, null);
    r = consumeTokens(b, 2, HSQL_DROP, HSQL_SEQUENCE);
    p = r; // pin = 2
    // IF EXISTS may come before the name, after it, or both; each optional group is ignored when
    // absent.
    if (r) parseTokens(b, 0, HSQL_IF, HSQL_EXISTS);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    // The second IF EXISTS check runs only if the name was parsed.
    if (r) parseTokens(b, 0, HSQL_IF, HSQL_EXISTS);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE TRIGGER trigger_ref ( BEFORE | AFTER ) <<derby trigger_event_clause>> <<derby on_table_clause>>
  //   [ <<derby referencing_clause>> ] [ <<derby trigger_granularity_clause>> ] ( trigger_call | set_statement | statement )
  public static boolean create_trigger_statement(PsiBuilder b, int l) {
    // The default trigger action is tried as CALL "class" first, then a SET assignment, then any
    // HSQLDB statement.
    return create_trigger_statement(b, l, (b1, l1) -> trigger_call(b1, l1) || set_statement(b1, l1) ||
                                                     HsqlGeneratedParser.statement(b1, l1));
  }

  // the same with the dialect's action (H2's is trigger_call alone)
  public static boolean create_trigger_statement(PsiBuilder b, int l, Parser action) {
    // Keeps the caller's action and adds HSQLDB's BEFORE | AFTER time clause.
    return create_trigger_statement(b, l, HsqlDdlParsing::trigger_time_clause, action);
  }

  // the same with the dialect's time clause too (DB2's is Derby's)
  public static boolean create_trigger_statement(PsiBuilder b, int l, Parser time, Parser action) {
    if (!recursion_guard_(b, l, "create_trigger_statement")) return false;
    // A cheap check that skips the section for anything not starting with CREATE.
    if (!nextTokenIs(b, HSQL_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_CREATE_TRIGGER_STATEMENT, null);
    r = consumeTokens(b, 2, HSQL_CREATE, HSQL_TRIGGER);
    p = r; // pin = 2
    // From here each required part is tried whenever the rule is pinned, even after an earlier
    // part failed. Each failure is reported separately, and the later parts still land in the
    // tree.
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    r = p && report_error_(b, time.parse(b, l + 1)) && r;
    r = p && report_error_(b, DerbyDdlParsing.trigger_event_clause(b, l + 1)) && r;
    r = p && report_error_(b, DerbyDdlParsing.on_table_clause(b, l + 1)) && r;
    // The referencing and granularity clauses are optional and tried only while everything before
    // them succeeded; their results are ignored.
    if (r) DerbyDdlParsing.referencing_clause(b, l + 1);
    if (r) DerbyDdlParsing.trigger_granularity_clause(b, l + 1);
    // The action is parsed last and is required.
    r = p && action.parse(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // BEFORE | AFTER
  static boolean trigger_time_clause(PsiBuilder b, int l) {
    // The name "<trigger time clause>" is what the error message shows as expected when neither
    // keyword is present.
    Marker m = enter_section_(b, l, _NONE_, HSQL_TRIGGER_TIME_CLAUSE, "<trigger time clause>");
    boolean r = consumeToken(b, HSQL_BEFORE) || consumeToken(b, HSQL_AFTER);
    // Not pinned, so on failure the section is dropped and only false reaches the caller.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // CALL "class": the trigger's Java class
  public static boolean trigger_call(PsiBuilder b, int l) {
    // A plain name after CALL does not match; only a delimited (quoted) identifier does, and with
    // pin 0 neither token is kept on failure.
    return parseTokens(b, 0, HSQL_CALL, SqlTokens.SQL_IDENT_DELIMITED);
  }

  /* ********************************************************** */
  // ALTER TABLE table_ref ( <<sql92 rename_instruction>> | <<sql92 alter_instruction>> ), ALTER [ COLUMN ] column_ref also
  // alter_column_tail
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    // ALTER TABLE takes either a SQL-92 rename or a SQL-92 alter instruction; the alter
    // instruction uses SQL-92 column definitions and routes ALTER COLUMN tails to
    // alter_column_tail.
    return Sql92DdlParsing.alter_table_statement(b, l, (b1, l1) -> Sql92DdlParsing.rename_instruction(b1, l1) ||
      Sql92DdlParsing.alter_instruction(b1, l1, Sql92DdlParsing::column_definition, HsqlDdlParsing::alter_column_tail));
  }

  // <<sql92 alter_column_null_or_type>> | RENAME TO identifier: what follows ALTER [ COLUMN ] column_ref (H2's too)
  public static boolean alter_column_tail(PsiBuilder b, int l) {
    // Nullability or type changes are tried first; RENAME is matched by its text, not by a token
    // type.
    if (Sql92DdlParsing.alter_column_null_or_type(b, l + 1)) return true;
    Marker m = enter_section_(b);
    boolean r = consumeWord(b, "RENAME") && consumeToken(b, HSQL_TO) && parseIdentifier(b, l + 1);
    // On failure the marker is rolled back, so a partial "RENAME TO" leaves the builder where it
    // was.
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // COMMENT ON ( TABLE table_ref | COLUMN column_ref ) IS string
  public static boolean comment_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "comment_statement")) return false;
    // Both COMMENT and ON are checked by look-ahead before any marker is opened, so a COMMENT not
    // followed by ON is left untouched.
    if (!nextTokenIs(b, HSQL_COMMENT) || b.lookAhead(1) != HSQL_ON) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_COMMENT_STATEMENT, null);
    r = consumeTokens(b, 2, HSQL_COMMENT, HSQL_ON);
    p = r; // pin = 2
    // COLUMN is optional; when it is absent, TABLE is required. "COMMENT ON t IS 'x'" reports a
    // missing TABLE but still parses t as a table reference.
    boolean column = r && consumeToken(b, HSQL_COLUMN);
    if (!column) r = r && report_error_(b, consumeToken(b, HSQL_TABLE));
    // The reference kind follows the keyword: COLUMN gives a column reference and TABLE gives a
    // table reference.
    r = p && report_error_(b, parseReference(b, l + 1, column ? SqlCompositeElementTypes.SQL_COLUMN_REFERENCE
                                                              : SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    r = p && report_error_(b, consumeToken(b, HSQL_IS)) && r;
    // The comment text must be a string literal; it is parsed even after earlier errors.
    r = p && parseStringLiteral(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // GRANT privilege_spec TO <<derby grantee>>, … [ WITH GRANT OPTION ]
  public static boolean grant_statement(PsiBuilder b, int l) {
    // HSQLDB's GRANT uses its own privilege spec, Derby's grantee, the GRANT_STATEMENT node and TO
    // as the linking word.
    return grant_statement(b, l, HSQL_GRANT_STATEMENT, HSQL_GRANT, HSQL_TO, HsqlDdlParsing::privilege_spec, DerbyDdlParsing::grantee);
  }

  // ALL [ PRIVILEGES ] ON [ TABLE ] table_ref | <<derby privilege_spec>> (HSQLDB's lexer leaves PRIVILEGES a name)
  static boolean privilege_spec(PsiBuilder b, int l) {
    // Any privilege list not starting with ALL is handed to Derby's privilege_spec unchanged.
    if (!nextTokenIsFast(b, HSQL_ALL)) return DerbyDdlParsing.privilege_spec(b, l);
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, HSQL_ALL);
    // PRIVILEGES is matched by text and is optional, so "ALL ON t" and "ALL PRIVILEGES ON t" are
    // both accepted.
    consumeWord(b, "PRIVILEGES");
    r = r && consumeToken(b, HSQL_ON);
    // TABLE after ON is optional.
    if (r) consumeToken(b, HSQL_TABLE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // the same with the dialect's privileges and grantee, or REVOKE privileges FROM grantee, … with verb REVOKE and to FROM (DB2's)
  public static boolean grant_statement(PsiBuilder b, int l, IElementType type, IElementType verb, IElementType to, Parser privileges,
                                        Parser grantee) {
    if (!recursion_guard_(b, l, "grant_statement")) return false;
    // Checks for the verb passed in, so the same body serves both GRANT and REVOKE.
    if (!nextTokenIs(b, verb)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    r = consumeToken(b, verb);
    p = r; // pin = 1
    // The privileges, the linking word and the grantee list are each tried once pinned, and each
    // failure is reported on its own.
    r = r && report_error_(b, privileges.parse(b, l + 1));
    r = p && report_error_(b, consumeToken(b, to)) && r;
    r = p && HsqlGeneratedParser.comma_list(b, l + 1, grantee) && r;
    // WITH GRANT OPTION is tried only when the verb is GRANT, and it is optional.
    if (r && verb == HSQL_GRANT) parseTokens(b, 0, HSQL_WITH, HSQL_GRANT, HSQL_OPTION);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [ MEMORY | CACHED | TEXT | [ GLOBAL ] TEMPORARY | TEMP ] TABLE [ IF NOT EXISTS ] table_ref
  //   ( '(' table_element, … ')' | AS query [ WITH [ NO ] DATA ] )
  public static boolean create_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_CREATE_TABLE_STATEMENT, null);
    r = consumeToken(b, HSQL_CREATE);
    // At most one of MEMORY, CACHED, TEXT or TEMP is taken; when none of them is present, GLOBAL
    // and TEMPORARY are each tried as optional words.
    if (!consumeToken(b, HSQL_MEMORY) && !consumeToken(b, HSQL_CACHED) && !consumeToken(b, HSQL_TEXT) && !consumeToken(b, HSQL_TEMP)) {
      consumeToken(b, HSQL_GLOBAL);
      consumeToken(b, HSQL_TEMPORARY);
    }
    // The rule pins on TABLE, so a CREATE ALIAS, SEQUENCE or other CREATE fails here and rolls
    // back for the later alternatives.
    r = r && consumeToken(b, HSQL_TABLE);
    p = r; // pin = TABLE
    if (r) parseTokens(b, 0, HSQL_IF, HSQL_NOT, HSQL_EXISTS);
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The body must be a parenthesised element list or an AS query; if neither follows, r is false
    // but the pin keeps the statement with an error.
    if (r) r = table_element_list(b, l + 1) || as_query_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Wraps the parenthesised, comma-separated elements in one TABLE_ELEMENT_LIST node; without '('
   * nothing is consumed.
   */
  static boolean table_element_list(PsiBuilder b, int l) {
    if (!nextTokenIs(b, HSQL_LEFT_PAREN)) return false;
    Marker m = enter_section_(b);
    boolean r = Sql92GeneratedParser.p_list(b, l + 1, HsqlDdlParsing::table_element);
    exit_section_(b, m, HSQL_TABLE_ELEMENT_LIST, r);
    return r;
  }

  // table_constraint | column_definition
  static boolean table_element(PsiBuilder b, int l) {
    // Constraints are tried first because column_definition pins as soon as it reads an
    // identifier, and would then report errors instead of returning false.
    boolean r = Sql92DdlParsing.table_constraint(b, l + 1);
    if (!r) r = column_definition(b, l + 1);
    return r;
  }

  // AS query [ WITH [ NO ] DATA ]
  static boolean as_query_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, HSQL_AS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_AS_QUERY_CLAUSE, null);
    r = consumeToken(b, HSQL_AS);
    p = r; // pin = 1
    r = r && parseQueryExpression(b, l + 1);
    // WITH DATA and WITH NO DATA are each optional and tried in turn, with the results ignored.
    if (r) parseTokens(b, 0, HSQL_WITH, HSQL_DATA);
    if (r) parseTokens(b, 0, HSQL_WITH, HSQL_NO, HSQL_DATA);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // identifier type_element ( default_clause | identity_clause | column_constraint )*
  static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_COLUMN_DEFINITION, "<column definition>");
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, Sql92DdlParsing.type_element(b, l + 1));
    // The column attribute loop runs only once the identifier has pinned the rule.
    if (p) {
      while (true) {
        // Example "id INT DEFAULT 0 IDENTITY": default_clause matches first, then identity_clause
        // matches. The position check stops the loop if an attribute matched without consuming
        // anything.
        int c = current_position_(b);
        boolean q = default_clause(b, l + 1);
        if (!q) q = identity_clause(b, l + 1);
        if (!q) q = Sql92DdlParsing.column_constraint(b, l + 1);
        if (!q || !empty_element_parsed_guard_(b, "column_definition", c)) break;
      }
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DEFAULT value_expression
  static boolean default_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, HSQL_DEFAULT)) return false;
    boolean r, p;
    // The node is a default-constraint definition, so DEFAULT shows up as a constraint in the
    // tree.
    Marker m = enter_section_(b, l, _NONE_, HSQL_DEFAULT_CONSTRAINT_DEFINITION, null);
    r = consumeToken(b, HSQL_DEFAULT);
    p = r; // pin = 1
    r = r && HsqlExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // IDENTITY | GENERATED ( ALWAYS | BY DEFAULT ) AS IDENTITY [ '(' ( START WITH n | INCREMENT BY n )* ')' ]
  static boolean identity_clause(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, HSQL_IDENTITY, HSQL_GENERATED)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE, null);
    // A bare IDENTITY pins the clause by itself.
    if (consumeToken(b, HSQL_IDENTITY)) {
      r = p = true;
    }
    else {
      r = consumeToken(b, HSQL_GENERATED);
      p = r; // pin = 1
      // GENERATED must be followed by ALWAYS or BY DEFAULT, and then by AS IDENTITY.
      r = r && (consumeToken(b, HSQL_ALWAYS) || parseTokens(b, 1, HSQL_BY, HSQL_DEFAULT));
      r = r && consumeTokens(b, 0, HSQL_AS, HSQL_IDENTITY);
    }
    // The parenthesised options are parsed only when '(' follows.
    if (r && nextTokenIsFast(b, HSQL_LEFT_PAREN)) r = sequence_options_in_parens(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '(' ( START WITH number | INCREMENT BY number ) [ ',' ] … ')'
  private static boolean sequence_options_in_parens(PsiBuilder b, int l) {
    boolean r = consumeToken(b, HSQL_LEFT_PAREN);
    boolean any = false;
    // Options may be separated by commas or not. "(START WITH 1, INCREMENT BY 1)" runs two passes
    // and then closes. For "()" any stays false, so the result is false.
    while (r && (parseTokens(b, 1, HSQL_START, HSQL_WITH) || parseTokens(b, 1, HSQL_INCREMENT, HSQL_BY))) {
      any = true;
      r = parseNumber(b, l + 1);
      consumeToken(b, HSQL_COMMA);
    }
    return r && any && consumeToken(b, HSQL_RIGHT_PAREN);
  }

  /* ********************************************************** */
  // CREATE ALIAS function_ref FOR string
  public static boolean create_alias_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_alias_statement")) return false;
    boolean r, p;
    // An alias is recorded as a function creation, and its name as a function reference.
    Marker m = enter_section_(b, l, _NONE_, HSQL_CREATE_FUNCTION_STATEMENT, null);
    r = consumeTokens(b, 2, HSQL_CREATE, HSQL_ALIAS);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    r = p && report_error_(b, consumeToken(b, HSQL_FOR)) && r;
    // FOR must be followed by a string literal naming the Java method.
    r = p && parseStringLiteral(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE ( FUNCTION function_ref parameter_list returns_clause | PROCEDURE procedure_ref parameter_list ) routine_option*
  //   [ <<sql92 return_statement>> | compound_statement ]
  public static boolean create_routine_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_routine_statement")) return false;
    // Look-ahead picks FUNCTION or PROCEDURE before anything is consumed, so the node type and the
    // reference kind match the keyword.
    if (!nextTokenIs(b, HSQL_CREATE) || b.lookAhead(1) != HSQL_FUNCTION && b.lookAhead(1) != HSQL_PROCEDURE) return false;
    boolean function = b.lookAhead(1) == HSQL_FUNCTION;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, function ? HSQL_CREATE_FUNCTION_STATEMENT : HSQL_CREATE_PROCEDURE_STATEMENT, null);
    r = consumeToken(b, HSQL_CREATE);
    r = r && (consumeToken(b, HSQL_FUNCTION) || consumeToken(b, HSQL_PROCEDURE));
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, function ? SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE
                                                                 : SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    r = p && report_error_(b, parameter_list(b, l + 1)) && r;
    // Only functions require a RETURNS clause.
    if (function) r = p && report_error_(b, returns_clause(b, l + 1)) && r;
    if (r) {
      while (true) {
        int c = current_position_(b);
        // Routine options repeat until one fails; the position guard stops the loop if an option
        // consumed nothing.
        if (!routine_option(b, l + 1) || !empty_element_parsed_guard_(b, "create_routine_statement", c)) break;
      }
    }
    // The body is optional: RETURN goes to SQL-92's return statement, BEGIN goes to a compound
    // statement, and anything else leaves the routine bodiless.
    if (r && nextTokenIsFast(b, HSQL_RETURN)) r = Sql92OtherParsing.return_statement(b, l + 1);
    else if (r && nextTokenIsFast(b, HSQL_BEGIN)) r = compound_statement(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // BEGIN [ ATOMIC ] routine_statements END
  static boolean compound_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_BLOCK_STATEMENT, null);
    r = consumeToken(b, HSQL_BEGIN);
    p = r; // pin = 1
    // ATOMIC is optional.
    consumeToken(b, HSQL_ATOMIC);
    r = r && routine_statements(b, l + 1);
    // END must close the block after the statements.
    r = r && consumeToken(b, HSQL_END);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( ( variable_definition | set_statement | if_statement | statement ) ';' )* up to END
  static boolean routine_statements(PsiBuilder b, int l) {
    boolean r = true;
    // The loop stops at END or at end of input, so an empty body is accepted. Example "DECLARE x
    // INT; SET x = 1;": the first pass matches variable_definition and the second matches
    // set_statement.
    while (r && !b.eof() && !nextTokenIsFast(b, HSQL_END)) {
      // Declarations, assignments and IF are tried before the general statement rule.
      r = variable_definition(b, l + 1) || set_statement(b, l + 1) || if_statement(b, l + 1) || HsqlGeneratedParser.statement(b, l + 1);
      // Every statement must end with ';'; a missing one ends the loop with false.
      r = r && consumeToken(b, HSQL_SEMICOLON);
    }
    return r;
  }

  // DECLARE identifier type_element [ default_clause ]
  static boolean variable_definition(PsiBuilder b, int l) {
    if (!nextTokenIs(b, HSQL_DECLARE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_VARIABLE_DEFINITION, null);
    r = consumeToken(b, HSQL_DECLARE);
    p = r; // pin = 1
    r = r && parseIdentifier(b, l + 1);
    r = r && Sql92DdlParsing.type_element(b, l + 1);
    // The default is optional and its result is ignored.
    if (r) default_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SET <<sql92 set_assignment>>, of a variable or a trigger's row column (SET n = …, SET n.id = …); the other SET
  // statements (SET SCHEMA …) are SQL-92's
  static boolean set_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, HSQL_SET)) return false;
    // Accepts only assignments: for "SET n = 1", look-ahead 2 is '='; for "SET n.id = 1",
    // look-ahead 2 is '.' and look-ahead 4 is '='. "SET SCHEMA s" matches neither and returns
    // false without consuming.
    if (b.lookAhead(2) != HSQL_OP_EQ && (b.lookAhead(2) != HSQL_DOT || b.lookAhead(4) != HSQL_OP_EQ)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_SET_STATEMENT, null);
    r = consumeToken(b, HSQL_SET);
    p = r; // pin = 1
    r = r && Sql92DmlParsing.set_assignment(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // IF value_expression then_clause END IF
  static boolean if_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, HSQL_IF)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_IF_STATEMENT, null);
    r = consumeToken(b, HSQL_IF);
    p = r; // pin = 1
    r = r && HsqlExpressionParsing.value_expression(b, l + 1);
    r = r && then_clause(b, l + 1);
    // There is no ELSE branch; END IF must follow the THEN statements.
    r = r && consumeTokens(b, 0, HSQL_END, HSQL_IF);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // THEN routine_statements
  static boolean then_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, HSQL_THEN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_THEN_CLAUSE, null);
    r = consumeToken(b, HSQL_THEN);
    p = r; // pin = 1
    // The statements after THEN stop at END, which if_statement then takes with IF.
    r = r && routine_statements(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '(' [ [ IN | OUT | INOUT ] identifier type_element, … ] ')'
  static boolean parameter_list(PsiBuilder b, int l) {
    if (!nextTokenIs(b, HSQL_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_PARAMETER_LIST, null);
    r = consumeToken(b, HSQL_LEFT_PAREN);
    p = r; // pin = 1
    // Empty parentheses skip the list, so "()" is a valid parameter list.
    if (!nextTokenIsFast(b, HSQL_RIGHT_PAREN)) r = report_error_(b, HsqlGeneratedParser.comma_list(b, l + 1, HsqlDdlParsing::parameter_definition));
    // The closing parenthesis is required even when the list had errors.
    r = p && consumeToken(b, HSQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ IN | OUT | INOUT ] identifier type_element
  static boolean parameter_definition(PsiBuilder b, int l) {
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, HSQL_PARAMETER_DEFINITION, "<parameter>");
    // At most one of IN, OUT or INOUT is taken, and the mode may be absent.
    if (!consumeToken(b, HSQL_IN) && !consumeToken(b, HSQL_OUT)) consumeToken(b, HSQL_INOUT);
    r = parseIdentifier(b, l + 1);
    r = r && Sql92DdlParsing.type_element(b, l + 1);
    // Not pinned, so a parameter with a missing type fails without leaving a node.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // RETURNS type_element
  static boolean returns_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, HSQL_RETURNS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_RETURNS_CLAUSE, null);
    r = consumeToken(b, HSQL_RETURNS);
    p = r; // pin = 1
    r = r && Sql92DdlParsing.type_element(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // LANGUAGE JAVA | [ NOT ] DETERMINISTIC | NO SQL | CONTAINS SQL | READS SQL DATA | MODIFIES SQL DATA
  // | PARAMETER STYLE JAVA | EXTERNAL NAME string
  static boolean routine_option(PsiBuilder b, int l) {
    // EXTERNAL NAME has its own node; every other option shares ROUTINE_OPTION_CLAUSE.
    if (nextTokenIsFast(b, HSQL_EXTERNAL)) return external_name_clause(b, l + 1);
    boolean r;
    Marker m = enter_section_(b);
    r = parseTokens(b, 1, HSQL_LANGUAGE, HSQL_JAVA) || parseTokens(b, 1, HSQL_PARAMETER, HSQL_STYLE, HSQL_JAVA);
    // NOT DETERMINISTIC is tried before a bare DETERMINISTIC.
    if (!r) r = parseTokens(b, 2, HSQL_NOT, HSQL_DETERMINISTIC) || consumeToken(b, HSQL_DETERMINISTIC);
    if (!r) r = parseTokens(b, 1, HSQL_NO, HSQL_SQL) || parseTokens(b, 1, HSQL_CONTAINS, HSQL_SQL) ||
                parseTokens(b, 1, HSQL_READS, HSQL_SQL, HSQL_DATA) || parseTokens(b, 1, HSQL_MODIFIES, HSQL_SQL, HSQL_DATA);
    // If no option matched, the marker is rolled back and nothing is consumed.
    exit_section_(b, m, HSQL_ROUTINE_OPTION_CLAUSE, r);
    return r;
  }

  // EXTERNAL NAME string
  static boolean external_name_clause(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, HSQL_EXTERNAL_NAME_CLAUSE, null);
    // EXTERNAL alone pins, so a missing NAME or string is reported inside this clause.
    r = consumeTokens(b, 1, HSQL_EXTERNAL, HSQL_NAME);
    p = r; // pin = 1
    r = r && parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // the fields of an interval: datetime_field [ '(' precision ')' ] [ TO datetime_field [ '(' precision ')' ] ]
  static boolean interval_qualifier(PsiBuilder b, int l) {
    // Only a datetime field can start an interval qualifier; the precision and TO part come from
    // SQL-92's interval_type_tail.
    if (!nextTokenIsFast(b, HSQL_YEAR, HSQL_MONTH, HSQL_DAY, HSQL_HOUR, HSQL_MINUTE, HSQL_SECOND)) return false;
    return Sql92DdlParsing.interval_type_tail(b, l + 1);
  }
}
