/*
 * Parses Exasol's DDL statements with IntelliJ's PsiBuilder; ddl_statement tries the Exasol rules
 * in turn and then PostgreSQL's and Oracle's. Each statement rule here checks its leading tokens
 * by lookahead and returns false without consuming, so the next alternative starts from the same
 * token. Once a rule consumes its pin token it returns true even when later parts fail, keeping
 * the node and reporting the error inside it. Function and script bodies are not parsed as
 * statements: function_body skips tokens to the matching END, and script_body gathers them up to a
 * slash alone on its line.
 */
package com.intellij.sql.dialects.exasol;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.oracle.OraDdlParsing;
import com.intellij.sql.dialects.postgres.PgDdlParsing;
import com.intellij.sql.dialects.postgres.PgTypes;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.exasol.ExaGeneratedParser.comma_list;
import static com.intellij.sql.dialects.exasol.ExaGeneratedParser.p_list;
import static com.intellij.sql.dialects.exasol.ExaGeneratedParser.p_opt_list;
import static com.intellij.sql.dialects.exasol.ExaGeneratedParserUtil.*;
import static com.intellij.sql.dialects.exasol.ExaTypes.*;

/** The Exasol CREATE TABLE, SCHEMA, VIEW, FUNCTION and SCRIPT, ALTER TABLE and DROP statements. */
public class ExaDdlParsing {
  /** A table by its name, for the lists of tables (PRELOAD, RECOMPRESS, REORGANIZE). */
  public static final GeneratedParserUtilBase.Parser table_ref_parser_ = (b, l) -> parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);

  // create_table_statement | create_schema_statement | create_view_statement | create_function_statement | create_script_statement | drop_statement
  // | alter_table_statement | system_privileges_grant | grant_statement | revoke_statement | comment_statement: PostgreSQL's GRANT, REVOKE and COMMENT ON
  // | create_user_statement: Oracle's CREATE USER … IDENTIFIED BY | create_role_statement: PostgreSQL's CREATE ROLE
  static boolean ddl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    // Exasol's rules come first, so a GRANT of a privilege of several words reaches
    // system_privileges_grant before PostgreSQL's grant_statement; a rule that does not match
    // consumes nothing, so the chain goes on from the same token.
    return create_table_statement(b, l + 1) || create_schema_statement(b, l + 1) || create_view_statement(b, l + 1) ||
           create_function_statement(b, l + 1) || create_script_statement(b, l + 1) || drop_statement(b, l + 1) ||
           alter_table_statement(b, l + 1) || system_privileges_grant(b, l + 1) || PgDdlParsing.grant_statement(b, l + 1) ||
           PgDdlParsing.revoke_statement(b, l + 1) || PgDdlParsing.comment_statement(b, l + 1) || OraDdlParsing.create_user_statement(b, l + 1) ||
           PgDdlParsing.create_role_statement(b, l + 1);
  }

  /* ********************************************************** */
  // GRANT system_privilege, … TO role_ref, …: a privilege of more than one word (CREATE SESSION, CREATE ANY TABLE …) and no ON
  static boolean system_privileges_grant(PsiBuilder b, int l) {
    // A one-word privilege goes to PostgreSQL's grant: in GRANT SELECT TO r or GRANT SELECT,
    // INSERT TO r the second token after GRANT is TO or a comma, while in GRANT CREATE SESSION TO
    // r it is SESSION, so this rule goes on.
    if (!nextTokenIs(b, EXA_GRANT) || b.lookAhead(2) == SQL92_TO || b.lookAhead(2) == SQL92_COMMA) return false;
    int i = 1;
    while (b.lookAhead(i) != null && b.lookAhead(i) != SQL92_TO && b.lookAhead(i) != SQL92_ON && b.lookAhead(i) != SQL92_SEMICOLON) i++;
    // The scan stops at TO, ON, ';' or the end of the tokens, and only TO matches: for GRANT
    // CREATE SESSION TO r it stops at i = 3, while GRANT SELECT ON t TO r stops at ON and is left
    // to PostgreSQL.
    if (b.lookAhead(i) != SQL92_TO) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PgTypes.PG_GRANT_STATEMENT, null);
    // The privilege words after GRANT are then skipped as plain tokens; the scan has shown that a
    // TO lies ahead, so that loop ends on it.
    consumeToken(b, EXA_GRANT);
    while (!nextTokenIsFast(b, SQL92_TO)) b.advanceLexer();
    r = consumeToken(b, SQL92_TO) && comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    exit_section_(b, l, m, r, true, null);
    // After TO was found the rule always returns true with the section pinned, so a role list that
    // fails to parse is reported inside this node and no other rule is tried.
    return true;
  }

  // CREATE [OR REPLACE] followed by the keyword, FORCE before VIEW and LUA before SCRIPT allowed
  private static boolean isCreateOf(PsiBuilder b, IElementType keyword) {
    if (!nextTokenIs(b, EXA_CREATE)) return false;
    // Looks ahead only. For CREATE OR REPLACE FORCE VIEW v, i goes from 1 to 3 past OR REPLACE and
    // to 4 past FORCE, where VIEW is found; FORCE is skipped only for VIEW and LUA only for
    // SCRIPT.
    int i = 1;
    if (b.lookAhead(i) == EXA_OR && b.lookAhead(i + 1) == EXA_REPLACE) i += 2;
    if (keyword == EXA_VIEW && b.lookAhead(i) == EXA_FORCE) i++;
    if (keyword == EXA_SCRIPT && b.lookAhead(i) == EXA_LUA) i++;
    return b.lookAhead(i) == keyword;
  }

  // CREATE [OR REPLACE]
  private static boolean create_or_replace(PsiBuilder b) {
    boolean r = consumeToken(b, EXA_CREATE);
    parseTokens(b, 0, EXA_OR, EXA_REPLACE);
    return r;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] TABLE [IF NOT EXISTS] name
  //   ( '(' (column_definition | table_constraint | LIKE table | DISTRIBUTE BY … | PARTITION BY …), … ')' [COMMENT IS string]
  //   | AS query [WITH [NO] DATA] | LIKE table )
  static boolean create_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement")) return false;
    if (!isCreateOf(b, EXA_TABLE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, EXA_CREATE_TABLE_STATEMENT, null);
    r = create_or_replace(b);
    r = r && consumeToken(b, EXA_TABLE);
    p = r; // pin = TABLE
    parseTokens(b, 0, EXA_IF, EXA_NOT, EXA_EXISTS);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The token after the name picks the form: AS gives a query with an optional WITH [NO] DATA,
    // where DATA is then required; LIKE gives a single table; anything else must be a
    // parenthesised element list.
    if (r && consumeToken(b, EXA_AS)) {
      r = parseQueryExpression(b, l + 1);
      if (r && consumeToken(b, EXA_WITH)) {
        consumeToken(b, EXA_NO);
        r = consumeToken(b, EXA_DATA);
      }
    }
    else if (r && consumeToken(b, EXA_LIKE)) {
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }
    else if (r) {
      r = table_element_list(b, l + 1);
    }
    if (r) comment_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    // Returns true once TABLE was consumed even when r is false, so ddl_statement tries no other
    // rule; the pinned rules below follow the same pattern.
    return r || p;
  }

  private static boolean table_element_list(PsiBuilder b, int l) {
    if (!nextTokenIs(b, EXA_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, EXA_TABLE_ELEMENT_LIST, null);
    r = consumeToken(b, EXA_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, comma_list(b, l + 1, ExaDdlParsing::table_element));
    // consumeToken runs before r is tested, so the ')' is still consumed after a failed element
    // list and stays in this node.
    r = p && consumeToken(b, EXA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean table_element(PsiBuilder b, int l) {
    if (nextTokenIsFast(b, EXA_CONSTRAINT, EXA_PRIMARY, EXA_FOREIGN, EXA_UNIQUE, EXA_CHECK)) {
      boolean r = Sql92DdlParsing.table_constraint(b, l + 1);
      if (r && !consumeToken(b, EXA_ENABLE)) consumeToken(b, EXA_DISABLE);
      return r;
    }
    if (nextTokenIsFast(b, EXA_DISTRIBUTE, EXA_PARTITION) && b.lookAhead(1) == EXA_BY) return by_clause(b, l + 1);
    if (nextTokenIsFast(b, EXA_LIKE)) {
      boolean r, p;
      Marker m = enter_section_(b, l, _NONE_, EXA_LIKE_CLAUSE, null);
      r = consumeToken(b, EXA_LIKE);
      p = r; // pin = 1
      r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
      exit_section_(b, l, m, r, p, null);
      return r || p;
    }
    return column_definition(b, l + 1);
  }

  // (DISTRIBUTE | PARTITION) BY column, …: a comma before more than a name ends the columns (a constraint may follow)
  private static boolean by_clause(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, EXA_DISTRIBUTE_BY_CLAUSE, null);
    b.advanceLexer(); // DISTRIBUTE or PARTITION
    r = consumeToken(b, EXA_BY);
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    // lookAhead(1) is the name after the comma and lookAhead(2) the token after that name. In
    // DISTRIBUTE BY a, b, PRIMARY KEY (a), after a lookAhead(2) is a comma, so b is taken; after b
    // it is KEY, so the loop stops and leaves that comma to the element list.
    while (r && nextTokenIsFast(b, SQL92_COMMA) && (b.lookAhead(2) == SQL92_COMMA || b.lookAhead(2) == EXA_RIGHT_PAREN)) {
      r = consumeToken(b, SQL92_COMMA) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // name type [DEFAULT value] [IDENTITY [number]] [[CONSTRAINT name] (NOT NULL | NULL | PRIMARY KEY) [ENABLE | DISABLE]] [COMMENT IS string]
  private static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, EXA_COLUMN_DEFINITION, "<column definition>");
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    // report_error_ flags a missing type; r then stays false, so every optional part below is
    // skipped while the pin keeps the column node.
    r = r && report_error_(b, type_element(b, l + 1));
    if (r && nextTokenIs(b, EXA_DEFAULT)) {
      Marker d = enter_section_(b, l, _NONE_, EXA_DEFAULT_CONSTRAINT_DEFINITION, null);
      r = consumeToken(b, EXA_DEFAULT) && ExaExpressionParsing.value_expression(b, l + 1);
      exit_section_(b, l, d, r, false, null);
    }
    if (r && consumeToken(b, EXA_IDENTITY)) parseNumber(b, l + 1);
    // This section covers an optional CONSTRAINT name and the constraint after it, and is closed
    // below with the type found, so a NOT NULL or PRIMARY KEY node includes the name before it.
    Marker c = enter_section_(b, l, _NONE_, null);
    if (r && nextTokenIsFast(b, EXA_CONSTRAINT)) {
      consumeToken(b, EXA_CONSTRAINT);
      if (!nextTokenIsFast(b, EXA_NOT, EXA_NULL, EXA_PRIMARY)) r = parseIdentifier(b, l + 1);
    }
    // NOT NULL is tried before PRIMARY KEY, each only as a whole pair, so a lone NOT or PRIMARY is
    // not consumed and type stays null.
    IElementType type = !r ? null : parseTokens(b, 0, EXA_NOT, EXA_NULL) ? EXA_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION :
                        parseTokens(b, 0, EXA_PRIMARY, EXA_KEY) ? EXA_COLUMN_PRIMARY_KEY_DEFINITION : null;
    // A plain NULL makes no node type but, like the two above, may take ENABLE or DISABLE; NULL is
    // not looked for once a type was found.
    if ((type != null || r && consumeToken(b, EXA_NULL)) && !consumeToken(b, EXA_ENABLE)) consumeToken(b, EXA_DISABLE);
    exit_section_(b, l, c, type, r, false, null);
    if (r) comment_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SQL-92's type [UTF8 | ASCII] | WITH LOCAL TIME ZONE after TIMESTAMP
  static boolean type_element(PsiBuilder b, int l) {
    if (!Sql92DdlParsing.type_element(b, l + 1)) return false;
    // UTF8 and ASCII exclude each other, and WITH LOCAL TIME ZONE is taken only as the full run of
    // four tokens; the result rests on the SQL-92 type alone.
    if (!consumeToken(b, EXA_UTF8)) consumeToken(b, EXA_ASCII);
    parseTokens(b, 0, EXA_WITH, EXA_LOCAL, EXA_TIME, EXA_ZONE);
    return true;
  }

  // COMMENT IS string
  private static boolean comment_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, EXA_COMMENT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, EXA_COMMENT_CLAUSE, null);
    // With pin 1, COMMENT alone commits the clause, so a missing IS is reported rather than
    // undoing it.
    r = consumeTokens(b, 1, EXA_COMMENT, EXA_IS);
    p = r; // pin = 1
    r = r && consumeToken(b, SqlTokens.SQL_STRING_TOKEN);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE SCHEMA [IF NOT EXISTS] name
  static boolean create_schema_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_schema_statement")) return false;
    if (!nextTokenIs(b, EXA_CREATE) || b.lookAhead(1) != EXA_SCHEMA) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, EXA_CREATE_SCHEMA_STATEMENT, null);
    r = consumeTokens(b, 2, EXA_CREATE, EXA_SCHEMA);
    p = r; // pin = 2
    parseTokens(b, 0, EXA_IF, EXA_NOT, EXA_EXISTS);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] [FORCE] VIEW name ['(' column [COMMENT IS string], … ')'] AS query [COMMENT IS string]
  static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    if (!isCreateOf(b, EXA_VIEW)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, EXA_CREATE_VIEW_STATEMENT, null);
    r = create_or_replace(b);
    consumeToken(b, EXA_FORCE);
    r = r && consumeToken(b, EXA_VIEW);
    p = r; // pin = VIEW
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE);
    if (r && nextTokenIsFast(b, EXA_LEFT_PAREN)) {
      r = p_list(b, l + 1, (b1, l1) -> {
        boolean c = parseIdentifier(b1, l1 + 1);
        if (c) comment_clause(b1, l1 + 1);
        return c;
      });
    }
    r = r && consumeToken(b, EXA_AS);
    r = r && parseQueryExpression(b, l + 1);
    if (r) comment_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // [CREATE [OR REPLACE]] FUNCTION name '(' [name [IN] type, …] ')' RETURN type (IS | AS) declarations BEGIN statements END [name]
  // The catalog keeps a function's text from FUNCTION on (ExaDefinitionProvider puts CREATE before it), and the
  // introspector parses that text; the declarations and statements stay tokens of the statement.
  static boolean create_function_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_function_statement")) return false;
    if (!isCreateOf(b, EXA_FUNCTION) && !nextTokenIs(b, EXA_FUNCTION)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, EXA_CREATE_FUNCTION_STATEMENT, null);
    // A bare FUNCTION also passes the check above; CREATE [OR REPLACE] is consumed only when
    // present.
    if (nextTokenIs(b, EXA_CREATE)) create_or_replace(b);
    r = consumeToken(b, EXA_FUNCTION);
    p = r; // pin = FUNCTION
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    r = r && report_error_(b, parameter_list(b, l + 1));
    // Each part runs before r is tested, so RETURN, IS or AS and the body are still read after an
    // earlier failure; r ends false if any part failed.
    r = p && returns_clause(b, l + 1) && r;
    r = p && (consumeToken(b, EXA_IS) || consumeToken(b, EXA_AS)) && r;
    r = p && function_body(b) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [OR REPLACE] [LUA] SCRIPT name ['(' [ARRAY] name, … ')'] [RETURNS (TABLE | ROWCOUNT)] AS script_body
  static boolean create_script_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_script_statement")) return false;
    if (!isCreateOf(b, EXA_SCRIPT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, EXA_CREATE_SCRIPT_STATEMENT, null);
    r = create_or_replace(b);
    consumeToken(b, EXA_LUA);
    r = r && consumeToken(b, EXA_SCRIPT);
    p = r; // pin = SCRIPT
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCRIPT_REFERENCE);
    if (r && nextTokenIsFast(b, EXA_LEFT_PAREN)) {
      // The non-short-circuit | runs both calls, so an ARRAY is consumed and a name is still read
      // after it; an element passes if either consumed something, and p_opt_list also takes an
      // empty ().
      r = ExaGeneratedParser.p_opt_list(b, l + 1, (b1, l1) -> consumeToken(b1, EXA_ARRAY) | parseIdentifier(b1, l1 + 1));
    }
    if (r && consumeToken(b, EXA_RETURNS)) r = consumeToken(b, EXA_TABLE) || consumeToken(b, EXA_ROWCOUNT);
    r = r && consumeToken(b, EXA_AS);
    r = r && script_body(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '(' [name [IN] type, …] ')'
  private static boolean parameter_list(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, SqlCompositeElementTypes.SQL_PARAMETER_LIST, "<parameter list>");
    boolean r = p_opt_list(b, l + 1, (b1, l1) -> {
      Marker p = enter_section_(b1, l1, _NONE_, EXA_PARAMETER_DEFINITION, null);
      boolean c = parseIdentifier(b1, l1 + 1);
      if (c) consumeToken(b1, EXA_IN);
      c = c && type_element(b1, l1 + 1);
      exit_section_(b1, l1, p, c, false, null);
      return c;
    });
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // RETURN type
  private static boolean returns_clause(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, SqlCompositeElementTypes.SQL_RETURNS_CLAUSE, null);
    boolean r = consumeToken(b, SQL92_RETURN) && type_element(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // declarations BEGIN statements END [name]: an END of IF, FOR, WHILE, LOOP or a CASE expression ends no body
  private static boolean function_body(PsiBuilder b) {
    while (!b.eof() && b.getTokenType() != EXA_BEGIN) b.advanceLexer();
    if (!consumeToken(b, EXA_BEGIN)) return false;
    // cases counts CASE tokens, matched by text, that no END has closed yet; each END first closes
    // an open CASE.
    int cases = 0;
    while (!b.eof()) {
      boolean end = b.getTokenType() == SQL92_END;
      if (!end && "CASE".equalsIgnoreCase(b.getTokenText())) cases++;
      b.advanceLexer();
      if (!end) continue;
      if (cases > 0) {
        cases--;
        continue;
      }
      // At the end of the text next is empty and matches no block word, so an END as the last
      // token ends the body.
      String next = b.eof() ? "" : b.getTokenText();
      // For BEGIN x := CASE WHEN a THEN 1 END; IF b THEN RETURN 2; END IF; RETURN x; END f, the
      // first END takes cases from 1 to 0, END IF goes on, and END f ends the body with f read as
      // its name.
      if (!next.equalsIgnoreCase("IF") && !next.equalsIgnoreCase("FOR") && !next.equalsIgnoreCase("WHILE") && !next.equalsIgnoreCase("LOOP")) {
        if (nextTokenIs(b, SqlTokens.SQL_IDENT) || nextTokenIs(b, SqlTokens.SQL_IDENT_DELIMITED)) b.advanceLexer();
        return true;
      }
    }
    b.error("END expected");
    return false;
  }

  // the script's code up to a '/' alone on its line or the end of the text, one leaf
  private static boolean script_body(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, EXA_ROUTINE_BODY, null);
    while (!b.eof() && !isScriptEnd(b)) b.advanceLexer();
    // Registered just before the section closes, so the collapse applies to this body node and its
    // tokens are never parsed as statements.
    register_hook_(b, COLLAPSE, null);
    exit_section_(b, l, m, true, false, null);
    return true;
  }

  private static boolean isScriptEnd(PsiBuilder b) {
    if (b.getTokenType() != EXA_SLASH) return false;
    CharSequence text = b.getOriginalText();
    int start = b.getCurrentOffset(), end = start + 1;
    while (start > 0 && (text.charAt(start - 1) == ' ' || text.charAt(start - 1) == '\t')) start--;
    while (end < text.length() && Character.isWhitespace(text.charAt(end)) && text.charAt(end) != '\n') end++;
    // start walks back over spaces and tabs, end forward over whitespace other than a line feed;
    // the slash ends the script only if both reach a line break or the edge of the text. A line
    // holding two spaces and a slash qualifies; in a / b the a before it does not.
    return (start == 0 || text.charAt(start - 1) == '\n') && (end == text.length() || text.charAt(end) == '\n');
  }

  /* ********************************************************** */
  // ALTER TABLE name (MODIFY [COLUMN] column_definition | <<sql92 rename_instruction>> | <<sql92 alter_instruction>>)
  static boolean alter_table_statement(PsiBuilder b, int l) {
    // Only ALTER TABLE is taken here; SQL-92's rule parses the rest and uses alter_instruction for
    // the instructions.
    if (!nextTokenIs(b, SQL92_ALTER) || b.lookAhead(1) != EXA_TABLE) return false;
    return Sql92DdlParsing.alter_table_statement(b, l, ExaDdlParsing::alter_instruction);
  }

  private static boolean alter_instruction(PsiBuilder b, int l) {
    if (Sql92DdlParsing.rename_instruction(b, l + 1)) return true;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_ALTER_INSTRUCTION, null);
    // MODIFY is matched by its text. Without it this unpinned section yields false and SQL-92's
    // alter_instruction is tried; once MODIFY is read, SQL-92's is not tried.
    r = consumeWord(b, "MODIFY");
    p = r; // pin = 1
    if (r) consumeToken(b, SQL92_COLUMN);
    r = r && column_definition(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p || Sql92DdlParsing.alter_instruction(b, l + 1);
  }

  /* ********************************************************** */
  // DROP (TABLE | VIEW | SCHEMA | SCRIPT) [IF EXISTS] name [CASCADE | RESTRICT] [CASCADE CONSTRAINTS]
  static boolean drop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, EXA_DROP)) return false;
    // Only TABLE, VIEW, SCHEMA and SCRIPT belong here; other DROP forms go on to the later rules.
    IElementType kind = b.lookAhead(1);
    if (kind != EXA_TABLE && kind != EXA_VIEW && kind != EXA_SCHEMA && kind != EXA_SCRIPT) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, EXA_DROP_STATEMENT, null);
    r = consumeToken(b, EXA_DROP);
    p = r; // pin = 1
    if (consumeToken(b, EXA_SCHEMA)) {
      parseTokens(b, 0, EXA_IF, EXA_EXISTS);
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    }
    else if (consumeToken(b, EXA_VIEW)) {
      parseTokens(b, 0, EXA_IF, EXA_EXISTS);
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE);
    }
    else if (consumeToken(b, EXA_SCRIPT)) {
      parseTokens(b, 0, EXA_IF, EXA_EXISTS);
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCRIPT_REFERENCE);
    }
    else {
      r = consumeToken(b, EXA_TABLE);
      if (r) parseTokens(b, 0, EXA_IF, EXA_EXISTS);
      r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }
    // RESTRICT is tried first, otherwise CASCADE with an optional CONSTRAINTS, so DROP TABLE t
    // CASCADE CONSTRAINTS is read whole.
    if (r && !consumeToken(b, EXA_RESTRICT) && consumeToken(b, EXA_CASCADE)) consumeToken(b, EXA_CONSTRAINTS);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
