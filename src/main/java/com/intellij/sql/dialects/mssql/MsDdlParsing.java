/*
 * Parses the SQL Server schema statements on a PsiBuilder with the generated-parser helpers:
 * ddl_statement tries each statement rule in turn and takes the first that matches. Each rule
 * first peeks at its leading tokens and returns false without consuming anything if they don't
 * fit, so the next rule can try. Once its leading keywords are consumed, the rule is pinned. It
 * then keeps parsing and reporting errors, and returns true so the element stays in the tree even
 * when incomplete. Shared pieces such as option, create_or_alter, column_type and the comma lists
 * of references are reused across rules.
 */
package com.intellij.sql.dialects.mssql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlReferenceElementType;

import static com.intellij.sql.dialects.mssql.MsTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The SQL Server schema statements that SQL-92's rules lack, as its tools script them: functions,
 * triggers, sequences, synonyms, types, roles, users, logins, GRANT, DENY and REVOKE, ALTER TABLE with its
 * defaults and checks, keys with their index options, DROP … [ IF EXISTS ].
 */
public class MsDdlParsing {
  /* ********************************************************** */
  public static boolean ddl_statement(PsiBuilder b, int l) {
    // l is the nesting depth; the guard stops parsing once recursion gets too deep.
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    boolean r;
    // Each rule checks its own first one or two tokens before consuming, so at most one rule can
    // match a given start. One exception is DROP TABLE or DROP VIEW without IF EXISTS, which
    // drop_statement declines so other rules can parse it.
    r = create_function_statement(b, l + 1);
    if (!r) r = create_trigger_statement(b, l + 1);
    if (!r) r = create_sequence_statement(b, l + 1);
    if (!r) r = create_synonym_statement(b, l + 1);
    if (!r) r = create_type_statement(b, l + 1);
    if (!r) r = create_role_statement(b, l + 1);
    if (!r) r = create_user_statement(b, l + 1);
    if (!r) r = create_login_statement(b, l + 1);
    if (!r) r = alter_role_statement(b, l + 1);
    if (!r) r = grant_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = drop_statement(b, l + 1);
    return r;
  }

  // ( CREATE [ OR ALTER ] | ALTER ) <<word>>: the words before the name of a routine or trigger
  static boolean create_or_alter(PsiBuilder b, IElementType word) {
    // Peeks before consuming, so a mismatch leaves the builder untouched. For CREATE OR ALTER
    // FUNCTION, lookAhead gives OR at 1, ALTER at 2 and FUNCTION at 3, and all four tokens are
    // consumed.
    if (nextTokenIsFast(b, MSSQL_ALTER) && b.lookAhead(1) == word) return consumeTokens(b, 0, MSSQL_ALTER, word);
    if (!nextTokenIs(b, MSSQL_CREATE)) return false;
    if (b.lookAhead(1) == word) return consumeTokens(b, 0, MSSQL_CREATE, word);
    return b.lookAhead(1) == MSSQL_OR && b.lookAhead(2) == MSSQL_ALTER && b.lookAhead(3) == word &&
           consumeTokens(b, 0, MSSQL_CREATE, MSSQL_OR, MSSQL_ALTER, word);
  }

  /* ********************************************************** */
  // ( CREATE [ OR ALTER ] | ALTER ) FUNCTION function_ref '(' [ parameter, … ] ')' RETURNS ( TABLE | variable TABLE table_element_list
  // | type_element ) [ WITH option, … ] AS statement* (up to GO): a scalar function's BEGIN … END, a table's RETURN (query)
  public static boolean create_function_statement(PsiBuilder b, int l) {
    // Only ALTER or CREATE can start the statement; create_or_alter then checks the rest of the
    // keywords.
    if (!nextTokenIsFast(b, MSSQL_ALTER) && !nextTokenIs(b, MSSQL_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_CREATE_FUNCTION_STATEMENT, null);
    r = create_or_alter(b, MSSQL_FUNCTION);
    // From here on, the first step needs r, but later steps are guarded by p and end with && r.
    // Parsing therefore goes on past a failed step with errors reported, while r keeps the
    // failure.
    p = r; // pin = FUNCTION
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // An empty "()" is consumed as two tokens. Anything else goes to p_list with parameter
    // definitions, as in (@a int, @b varchar(10)).
    r = p && report_error_(b, nextTokenIsFast(b, MSSQL_LEFT_PAREN) && b.lookAhead(1) == MSSQL_RIGHT_PAREN
                              ? consumeTokens(b, 0, MSSQL_LEFT_PAREN, MSSQL_RIGHT_PAREN)
                              : Sql92GeneratedParser.p_list(b, l + 1, MsOtherParsing::parameter_definition)) && r;
    r = p && report_error_(b, returns_clause(b, l + 1)) && r;
    // WITH options are bare identifiers separated by commas, such as SCHEMABINDING. Their result
    // is folded into r without an error report.
    if (p && consumeToken(b, MSSQL_WITH)) r = MsGeneratedParser.comma_list(b, l + 1, (b1, l1) -> consumeIdentifier(b1, l1 + 1)) && r;
    r = p && report_error_(b, consumeToken(b, MSSQL_AS)) && r;
    // The body's result is not checked; it runs whenever the header was pinned.
    if (p) MsOtherParsing.routine_body(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // RETURNS ( TABLE | variable TABLE table_element_list | type_element )
  private static boolean returns_clause(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SqlCompositeElementTypes.SQL_RETURNS_CLAUSE, null);
    r = consumeToken(b, MSSQL_RETURNS);
    p = r; // pin = 1
    // Table-valued with a variable, as in RETURNS @t TABLE (id int): variable name, TABLE, then
    // the column list.
    if (r && MsGeneratedParser.isVariable(b)) {
      r = parseIdentifier(b, l + 1) && consumeToken(b, MSSQL_TABLE) && MsOtherParsing.table_element_list(b, l + 1);
    }
    else if (r && !consumeToken(b, MSSQL_TABLE)) {
      r = MsGeneratedParser.type_element(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ( CREATE [ OR ALTER ] | ALTER ) TRIGGER trigger_ref ON table_ref ( FOR | AFTER | INSTEAD OF ) event, … [ NOT FOR REPLICATION ]
  // AS statement* (up to GO)
  public static boolean create_trigger_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MSSQL_ALTER) && !nextTokenIs(b, MSSQL_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SqlCompositeElementTypes.SQL_CREATE_TRIGGER_STATEMENT, null);
    r = create_or_alter(b, MSSQL_TRIGGER);
    p = r; // pin = TRIGGER
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    // After the trigger name, each step uses p && … && r, so a missing ON or table still lets the
    // event clause and body be parsed.
    r = p && report_error_(b, consumeToken(b, MSSQL_ON)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    r = p && report_error_(b, trigger_event_clause(b, l + 1)) && r;
    // The optional NOT FOR REPLICATION is attempted and its result is ignored.
    if (p) parseTokens(b, 0, MSSQL_NOT, MSSQL_FOR, MSSQL_REPLICATION);
    r = p && report_error_(b, consumeToken(b, MSSQL_AS)) && r;
    if (p) MsOtherParsing.routine_body(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( FOR | AFTER | INSTEAD OF ) ( INSERT | UPDATE | DELETE ), …
  private static boolean trigger_event_clause(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // INSTEAD OF is two tokens and must be consumed together.
    boolean r = consumeToken(b, MSSQL_FOR) || consumeToken(b, MSSQL_AFTER) || consumeTokens(b, 0, MSSQL_INSTEAD, MSSQL_OF);
    // The events are a comma list, as in AFTER INSERT, UPDATE.
    r = r && MsGeneratedParser.comma_list(b, l + 1, (b1, l1) -> consumeToken(b1, MSSQL_INSERT) || consumeToken(b1, MSSQL_UPDATE) ||
                                                               consumeToken(b1, MSSQL_DELETE));
    exit_section_(b, m, SqlCompositeElementTypes.SQL_TRIGGER_EVENT_CLAUSE, r);
    return r;
  }

  /* ********************************************************** */
  // CREATE SEQUENCE sequence_ref [ AS type_element ] ( START WITH n | INCREMENT BY n | [ NO ] MINVALUE [ n ]
  // | [ NO ] MAXVALUE [ n ] | [ NO ] CYCLE | [ NO ] CACHE [ n ] )*
  public static boolean create_sequence_statement(PsiBuilder b, int l) {
    // Needs CREATE directly followed by SEQUENCE. Other CREATE statements fall through to later
    // rules.
    if (!nextTokenIs(b, MSSQL_CREATE) || b.lookAhead(1) != MSSQL_SEQUENCE) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_CREATE_SEQUENCE_STATEMENT, null);
    r = consumeTokens(b, 2, MSSQL_CREATE, MSSQL_SEQUENCE);
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    if (r && consumeToken(b, MSSQL_AS)) r = MsGeneratedParser.type_element(b, l + 1);
    // Options may come in any order and any number; the loop ends at the first token that can't
    // start an option, or when an option fails.
    while (r && nextTokenIsFast(b, SQL92_START, MSSQL_INCREMENT, MSSQL_NO, MSSQL_MINVALUE, MSSQL_MAXVALUE, SQL92_CYCLE, MSSQL_CACHE)) {
      // START WITH -5 takes START, then WITH, then signed_number, which eats the minus and parses
      // 5.
      if (consumeToken(b, SQL92_START)) r = consumeToken(b, MSSQL_WITH) && signed_number(b, l + 1);
      else if (consumeToken(b, MSSQL_INCREMENT)) r = consumeToken(b, MSSQL_BY) && signed_number(b, l + 1);
      else if (consumeToken(b, MSSQL_NO)) r = consumeToken(b, MSSQL_MINVALUE) || consumeToken(b, MSSQL_MAXVALUE) ||
                                              consumeToken(b, SQL92_CYCLE) || consumeToken(b, MSSQL_CACHE);
      else if (consumeToken(b, MSSQL_MINVALUE) || consumeToken(b, MSSQL_MAXVALUE) || consumeToken(b, MSSQL_CACHE)) {
        // The number is optional and is only parsed when an integer or a minus comes next. Its
        // result is ignored, so CACHE alone is accepted.
        if (nextTokenIsFast(b, MSSQL_INTEGER_TOKEN, SQL92_MINUS)) signed_number(b, l + 1);
      }
      else r = consumeToken(b, SQL92_CYCLE);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ '-' ] number
  private static boolean signed_number(PsiBuilder b, int l) {
    // The minus is optional; the result depends only on the number.
    consumeToken(b, SQL92_MINUS);
    return parseNumber(b, l + 1);
  }

  /* ********************************************************** */
  // CREATE SYNONYM synonym_ref FOR ref
  public static boolean create_synonym_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_CREATE) || b.lookAhead(1) != MSSQL_SYNONYM) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_CREATE_SYNONYM_STATEMENT, null);
    r = consumeTokens(b, 2, MSSQL_CREATE, MSSQL_SYNONYM);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE));
    r = p && report_error_(b, consumeToken(b, MSSQL_FOR)) && r;
    // The target is a plain reference because its kind (table, procedure, view…) is not known
    // here. It is not wrapped in report_error_.
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE TYPE type_ref ( AS TABLE table_element_list | FROM type_element [ NOT NULL | NULL ] )
  public static boolean create_type_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_CREATE) || b.lookAhead(1) != SQL92_TYPE) return false;
    boolean table = false;
    // Decides TABLE vs alias type before consuming, because the marker's element type is fixed
    // when it opens. AS TABLE is sought at offsets 3, 5 and 7, matching a name of one, two or
    // three parts. For CREATE TYPE s.t AS TABLE, the tokens CREATE, TYPE, s, '.', t put AS at 5.
    for (int i = 3; i < 9 && !table; i += 2) table = b.lookAhead(i) == MSSQL_AS && b.lookAhead(i + 1) == MSSQL_TABLE;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, table ? MSSQL_CREATE_TABLE_TYPE_STATEMENT : MSSQL_CREATE_ALIAS_TYPE_STATEMENT, null);
    r = consumeTokens(b, 2, MSSQL_CREATE, SQL92_TYPE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, table ? SqlCompositeElementTypes.SQL_TABLE_TYPE_REFERENCE
                                                             : SqlCompositeElementTypes.SQL_ALIAS_TYPE_REFERENCE));
    if (table) {
      // The table form does not report an error for a missing AS TABLE or column list; it only
      // clears r.
      r = p && consumeTokens(b, 0, MSSQL_AS, MSSQL_TABLE) && MsOtherParsing.table_element_list(b, l + 1) && r;
    }
    else {
      r = p && report_error_(b, consumeToken(b, MSSQL_FROM)) && r;
      r = p && MsGeneratedParser.type_element(b, l + 1) && r;
      // Nullability is optional. NOT NULL is tried first, and a lone NULL only if that fails.
      if (r && !parseTokens(b, 0, MSSQL_NOT, MSSQL_NULL)) consumeToken(b, MSSQL_NULL);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE ROLE role_ref [ AUTHORIZATION user_ref ]
  public static boolean create_role_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_CREATE) || b.lookAhead(1) != SQL92_ROLE) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_CREATE_ROLE_STATEMENT, null);
    r = consumeTokens(b, 2, MSSQL_CREATE, SQL92_ROLE);
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, MsElementTypes.Extra.MSSQL_ROLE_REFERENCE);
    // The owner after AUTHORIZATION is parsed as a user reference.
    if (r && consumeToken(b, MSSQL_AUTHORIZATION)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE USER user_ref [ ( FOR | FROM ) LOGIN login_ref | WITHOUT LOGIN ] [ WITH option '=' value, … ]
  public static boolean create_user_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_CREATE) || b.lookAhead(1) != MSSQL_USER) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_CREATE_USER_STATEMENT, null);
    r = consumeTokens(b, 2, MSSQL_CREATE, MSSQL_USER);
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // FOR or FROM must be followed by LOGIN and a login name. WITHOUT LOGIN takes no name.
    if (r && (consumeToken(b, MSSQL_FOR) || consumeToken(b, MSSQL_FROM))) {
      r = consumeToken(b, MSSQL_LOGIN) && parseReference(b, l + 1, MsElementTypes.Extra.MSSQL_LOGIN_REFERENCE);
    }
    else if (r && consumeToken(b, SQL92_WITHOUT)) {
      r = consumeToken(b, MSSQL_LOGIN);
    }
    // Options take the name = value form, as in WITH DEFAULT_SCHEMA = dbo.
    if (r && consumeToken(b, MSSQL_WITH)) r = MsGeneratedParser.comma_list(b, l + 1, MsDdlParsing::option);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE LOGIN login_ref WITH option, …
  public static boolean create_login_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_CREATE) || b.lookAhead(1) != MSSQL_LOGIN) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_CREATE_LOGIN_STATEMENT, null);
    r = consumeTokens(b, 2, MSSQL_CREATE, MSSQL_LOGIN);
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, MsElementTypes.Extra.MSSQL_LOGIN_REFERENCE);
    // Unlike CREATE USER, the WITH option list is required here.
    r = r && consumeToken(b, MSSQL_WITH) && MsGeneratedParser.comma_list(b, l + 1, MsDdlParsing::option);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ALTER ROLE role_ref ADD MEMBER role_ref
  public static boolean alter_role_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_ALTER) || b.lookAhead(1) != SQL92_ROLE) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_ALTER_ROLE_STATEMENT, null);
    r = consumeTokens(b, 2, MSSQL_ALTER, SQL92_ROLE);
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, MsElementTypes.Extra.MSSQL_ROLE_REFERENCE);
    // Both the altered role and the new member are parsed as role references.
    r = r && consumeTokens(b, 0, MSSQL_ADD, MSSQL_MEMBER) && parseReference(b, l + 1, MsElementTypes.Extra.MSSQL_ROLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // name [ '=' ( ON | OFF | value ) ]: an option of a user, an index or a key (DEFAULT_SCHEMA = dbo, FILLFACTOR = 90)
  static boolean option(PsiBuilder b, int l) {
    // FILLFACTOR is a keyword token, not an identifier, so it is accepted as a name separately.
    if (!consumeIdentifier(b, l + 1) && !consumeToken(b, MSSQL_FILLFACTOR)) return false;
    // A name without '=' is already a complete option.
    if (!consumeToken(b, MSSQL_OP_EQ)) return true;
    // The value is tried as ON, OFF, a bare identifier, then a general expression. DEFAULT_SCHEMA
    // = dbo thus takes the identifier branch and FILLFACTOR = 90 the expression.
    return consumeToken(b, MSSQL_ON) || consumeToken(b, MSSQL_OFF) || consumeIdentifier(b, l + 1) ||
           MsGeneratedParser.value_expression(b, l + 1);
  }

  /* ********************************************************** */
  // ( GRANT | DENY ) privilege, … [ ON [ class '::' ] ref [ '(' column, … ')' ] ] TO grantee, … [ WITH GRANT OPTION ] [ CASCADE ] [ AS grantee ]
  // | REVOKE [ GRANT OPTION FOR ] privilege, … [ ON [ class '::' ] ref [ '(' column, … ')' ] ] ( TO | FROM ) grantee, … [ CASCADE ] [ AS grantee ]
  public static boolean grant_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MSSQL_GRANT, MSSQL_DENY, MSSQL_REVOKE)) return false;
    boolean r, p;
    // The element type is picked from the first token before it is consumed, because the marker
    // needs it up front.
    IElementType type = nextTokenIsFast(b, MSSQL_GRANT) ? MSSQL_GRANT_STATEMENT : nextTokenIsFast(b, MSSQL_DENY) ? MSSQL_DENY_STATEMENT
                                                                                                               : MSSQL_REVOKE_STATEMENT;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    // REVOKE is consumed first so the flag records it; later steps allow GRANT OPTION FOR and FROM
    // only when it is set.
    boolean revoke = consumeToken(b, MSSQL_REVOKE);
    r = revoke || consumeToken(b, MSSQL_GRANT) || consumeToken(b, MSSQL_DENY);
    p = r; // pin = 1
    if (revoke) parseTokens(b, 0, MSSQL_GRANT, MSSQL_OPTION, MSSQL_FOR);
    r = r && MsGeneratedParser.comma_list(b, l + 1, MsDdlParsing::privilege);
    if (r && consumeToken(b, MSSQL_ON)) {
      // A securable class such as OBJECT::t is recognised by '::' one token ahead. The current
      // token, whatever its type, is consumed together with '::'.
      if (b.lookAhead(1) == MSSQL_DOUBLE_COLON) consumeTokens(b, 0, b.getTokenType(), MSSQL_DOUBLE_COLON);
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
      // A column list is parsed only when '(' directly follows the object, as in ON t (a, b).
      if (r && nextTokenIsFast(b, MSSQL_LEFT_PAREN)) r = Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    }
    // TO is allowed for all three statements; FROM only for REVOKE.
    r = r && (consumeToken(b, MSSQL_TO) || revoke && consumeToken(b, MSSQL_FROM));
    r = r && MsGeneratedParser.comma_list(b, l + 1, MsDdlParsing::grantee);
    if (r) parseTokens(b, 0, MSSQL_WITH, MSSQL_GRANT, MSSQL_OPTION);
    if (r) consumeToken(b, MSSQL_CASCADE);
    // AS needs one grantee after it; a failure there clears r.
    if (r && consumeToken(b, MSSQL_AS)) r = grantee(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // word+ [ '(' column, … ')' ]: a permission (SELECT, EXECUTE, ALL [ PRIVILEGES ], VIEW DEFINITION, CREATE TABLE …)
  private static boolean privilege(PsiBuilder b, int l) {
    boolean r = false;
    // Consumes keyword or identifier tokens until ON, TO or FROM, so multi-word permissions like
    // VIEW DEFINITION or CREATE TABLE become one privilege. Stopping at TO also ends CREATE TABLE
    // TO u at the grantee list.
    while (!nextTokenIsFast(b, MSSQL_ON, MSSQL_TO, MSSQL_FROM) &&
           (b.getTokenType() instanceof SqlKeywordTokenType || isIdentifierToken(b))) {
      b.advanceLexer();
      r = true;
    }
    // r is true only if at least one word was consumed. A column list may then follow, as in
    // UPDATE (a, b).
    if (r && nextTokenIsFast(b, MSSQL_LEFT_PAREN)) r = Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    return r;
  }

  // PUBLIC | role_ref
  private static boolean grantee(PsiBuilder b, int l) {
    // Anyone but PUBLIC is parsed as a role reference.
    return consumeToken(b, MSSQL_PUBLIC) || parseReference(b, l + 1, MsElementTypes.Extra.MSSQL_ROLE_REFERENCE);
  }

  /* ********************************************************** */
  // ALTER TABLE table_ref alter_instruction
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_ALTER) || b.lookAhead(1) != MSSQL_TABLE) return false;
    // Only the instruction part differs from SQL-92; the ALTER TABLE frame and table reference
    // come from Sql92DdlParsing.
    return Sql92DdlParsing.alter_table_statement(b, l, MsDdlParsing::alter_instruction);
  }

  // [ WITH ( CHECK | NOCHECK ) ] ADD add_item, … | ( CHECK | NOCHECK ) CONSTRAINT ( ALL | constraint_ref, … )
  // | <<SQL-92's DROP and ALTER COLUMN, which takes column_type too>>
  public static boolean alter_instruction(PsiBuilder b, int l) {
    boolean check = nextTokenIsFast(b, MSSQL_CHECK, MSSQL_NOCHECK);
    // Instructions that start with neither ADD, WITH, CHECK nor NOCHECK use SQL-92's. This file's
    // column_definition and column_type are passed in, so ALTER COLUMN can take a type with NULL
    // or NOT NULL.
    if (!nextTokenIsFast(b, MSSQL_ADD, MSSQL_WITH) && !check) {
      return Sql92DdlParsing.alter_instruction(b, l, MsOtherParsing::column_definition, MsDdlParsing::column_type);
    }
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_ALTER_INSTRUCTION, "<alter instruction>");
    if (check) {
      // Covers NOCHECK CONSTRAINT ALL and CHECK CONSTRAINT fk1, fk2. Either form is pinned only
      // once CONSTRAINT is consumed.
      r = (consumeToken(b, MSSQL_CHECK) || consumeToken(b, MSSQL_NOCHECK)) && consumeToken(b, MSSQL_CONSTRAINT);
      p = r; // pin = CONSTRAINT
      r = r && (consumeToken(b, MSSQL_ALL) || MsGeneratedParser.comma_list(b, l + 1, (b1, l1) ->
        parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE)));
    }
    else {
      // WITH is optional, but once consumed it must be followed by CHECK or NOCHECK, as in WITH
      // NOCHECK ADD CONSTRAINT fk …. Without WITH, the negation makes r true.
      r = !consumeToken(b, MSSQL_WITH) || consumeToken(b, MSSQL_CHECK) || consumeToken(b, MSSQL_NOCHECK);
      r = r && consumeToken(b, MSSQL_ADD);
      p = r; // pin = ADD
      r = r && MsGeneratedParser.comma_list(b, l + 1, MsDdlParsing::add_item);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // type_element [ NULL | NOT NULL ]: a column's new type and nullability
  public static boolean column_type(PsiBuilder b, int l) {
    boolean r = MsGeneratedParser.type_element(b, l + 1);
    // NULL is tried first, then NOT NULL; neither is required.
    if (r && !consumeToken(b, MSSQL_NULL)) parseTokens(b, 0, MSSQL_NOT, MSSQL_NULL);
    return r;
  }

  // default_for | table_constraint | [ COLUMN ] column_definition
  private static boolean add_item(PsiBuilder b, int l) {
    // default_for goes first because it claims CONSTRAINT only when DEFAULT is two tokens ahead.
    // CONSTRAINT pk PRIMARY KEY then falls to table_constraint, and anything else is a column,
    // with COLUMN optional.
    if (default_for(b, l + 1) || MsOtherParsing.table_constraint(b, l + 1)) return true;
    consumeToken(b, MSSQL_COLUMN);
    return MsOtherParsing.column_definition(b, l + 1);
  }

  // [ CONSTRAINT name ] DEFAULT value_expression FOR column_ref: a column's default added to its table
  private static boolean default_for(PsiBuilder b, int l) {
    // Matches DEFAULT at once, or CONSTRAINT df DEFAULT with DEFAULT at offset 2, before opening
    // the marker.
    if (!nextTokenIsFast(b, MSSQL_DEFAULT) && !(nextTokenIsFast(b, MSSQL_CONSTRAINT) && b.lookAhead(2) == MSSQL_DEFAULT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_DEFAULT_CONSTRAINT_DEFINITION, null);
    // If CONSTRAINT was consumed, a name must follow; without it the step passes.
    r = !consumeToken(b, MSSQL_CONSTRAINT) || parseIdentifier(b, l + 1);
    r = r && consumeToken(b, MSSQL_DEFAULT);
    p = r; // pin = DEFAULT
    r = r && report_error_(b, MsGeneratedParser.value_expression(b, l + 1));
    // With DEFAULT consumed the element is pinned, so a missing FOR or column is reported but
    // still leaves a default-constraint element.
    r = p && report_error_(b, consumeToken(b, MSSQL_FOR)) && r;
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // DROP ( TABLE | VIEW ) IF EXISTS ref, … | DROP INDEX [ IF EXISTS ] index_ref [ ON table_ref ], …
  // | DROP ( PROC | PROCEDURE | FUNCTION | TRIGGER | USER | ROLE ) [ IF EXISTS ] ref, …: the other DROP statements are SQL-92's
  public static boolean drop_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_DROP)) return false;
    // The object kind and the presence of IF are read by lookahead, before anything is consumed.
    IElementType kind = b.lookAhead(1);
    boolean exists = b.lookAhead(2) == MSSQL_IF;
    // Kinds not in this chain get null and are left to the other DROP rules.
    SqlReferenceElementType ref = kind == MSSQL_TABLE ? SqlCompositeElementTypes.SQL_TABLE_REFERENCE
                                 : kind == MSSQL_VIEW ? SqlCompositeElementTypes.SQL_VIEW_REFERENCE
                                 : kind == MSSQL_INDEX ? SqlCompositeElementTypes.SQL_INDEX_REFERENCE
                                 : kind == MSSQL_PROC || kind == MSSQL_PROCEDURE ? SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE
                                 : kind == MSSQL_FUNCTION ? SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE
                                 : kind == MSSQL_TRIGGER ? SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE
                                 : kind == MSSQL_USER ? SqlCompositeElementTypes.SQL_USER_REFERENCE
                                 : kind == SQL92_ROLE ? MsElementTypes.Extra.MSSQL_ROLE_REFERENCE
                                 : null;
    // TABLE and VIEW are handled here only with IF EXISTS. Without it they return false untouched,
    // so SQL-92's DROP parses them.
    if (ref == null || !exists && (kind == MSSQL_TABLE || kind == MSSQL_VIEW)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_DROP_STATEMENT, null);
    // Consumes DROP and the kind token read earlier; the statement is pinned after these two.
    r = consumeTokens(b, 2, MSSQL_DROP, kind);
    p = r; // pin = 2
    // IF must be followed by EXISTS, or r fails.
    if (r && exists) r = consumeTokens(b, 0, MSSQL_IF, MSSQL_EXISTS);
    // Each item is a reference of the chosen kind. For INDEX an item may add ON table, as in DROP
    // INDEX IF EXISTS ix1 ON t1, ix2 ON t2; without ON, the negated consumeToken lets the item
    // end.
    r = r && MsGeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, ref) && (kind != MSSQL_INDEX ||
      !consumeToken(b1, MSSQL_ON) || parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
