/*
 * Parses MySQL-specific statements, either at top level through other_statement or inside routine
 * bodies through routine_statement, in the style of Grammar-Kit generated rules over a PsiBuilder.
 * Each rule checks its first token, opens a section marker, and closes it with exit_section_; once
 * the pin token is consumed, the rule returns true even if the rest fails. That way the element is
 * kept with an error inside it, and callers do not backtrack into other alternatives. Routine
 * bodies recurse: routine_statement reaches block, IF, CASE, loop and handler rules, and these
 * call statements, which calls routine_statement again. The DELIMITER rule depends on the lexer,
 * which has already turned the argument of DELIMITER into a single token.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.base.SqlParserUtil;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;

import java.util.Arrays;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * MySQL's statements of its own: the client's DELIMITER, SHOW, ANALYZE TABLE, SET of variables, LOCK and UNLOCK TABLES, RENAME
 * TABLE, and the statements of a routine's body (BEGIN … END blocks, IF, CASE, loops, LEAVE, ITERATE, DECLARE, RETURN, SIGNAL, GET DIAGNOSTICS).
 */
public class MysqlOtherParsing {
  /* ********************************************************** */
  // delimiter_statement | show_statement | analyze_table_statement | set_statement | … | lock_tables_statement | rename_table_statement
  // | flush_statement
  public static boolean other_statement(PsiBuilder b, int l) {
    // The guard returns false once the depth l passes the builder's limit, which bounds recursion
    // through the alternatives below.
    if (!recursion_guard_(b, l, "other_statement")) return false;
    // A cheap pre-filter: every alternative below starts with one of these tokens, so any other
    // token fails at once without entering eleven rules. START covers START TRANSACTION, GRANT and
    // REVOKE share grant_statement, and LOCK and UNLOCK share lock_tables_statement.
    if (!nextTokenIsFast(b, MYSQL_DELIMITER, MYSQL_SHOW, MYSQL_ANALYZE, MYSQL_SET, MYSQL_USE, MYSQL_EXPLAIN, MYSQL_DESCRIBE, MYSQL_DESC,
                         SQL92_START, MYSQL_GRANT, MYSQL_REVOKE, MYSQL_LOCK, MYSQL_UNLOCK, MYSQL_RENAME, MYSQL_FLUSH)) {
      return false;
    }
    boolean r;
    // The first alternative that returns true wins. Each rule first checks its own leading token,
    // so at most one of them can claim the input.
    r = delimiter_statement(b, l + 1);
    if (!r) r = show_statement(b, l + 1);
    if (!r) r = analyze_table_statement(b, l + 1);
    if (!r) r = set_statement(b, l + 1);
    if (!r) r = use_statement(b, l + 1);
    if (!r) r = explain_statement(b, l + 1);
    if (!r) r = start_transaction_statement(b, l + 1);
    if (!r) r = grant_statement(b, l + 1);
    if (!r) r = lock_tables_statement(b, l + 1);
    if (!r) r = rename_table_statement(b, l + 1);
    if (!r) r = flush_statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // LOCK ( TABLES | TABLE ) table_ref [ [ AS ] alias ] ( READ [ LOCAL ] | [ LOW_PRIORITY ] WRITE ), … | UNLOCK ( TABLES | TABLE )
  public static boolean lock_tables_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MYSQL_LOCK, MYSQL_UNLOCK)) return false;
    boolean r, p;
    // The keyword decides both the element type and whether a table list follows: UNLOCK TABLES
    // takes nothing after TABLES.
    boolean lock = nextTokenIsFast(b, MYSQL_LOCK);
    Marker m = enter_section_(b, l, _NONE_, lock ? MYSQL_LOCK_TABLES_STATEMENT : MYSQL_UNLOCK_TABLES_STATEMENT, null);
    // The LOCK or UNLOCK keyword is consumed before p is set. A missing TABLES then leaves an
    // element with an error rather than a failure.
    b.advanceLexer();
    p = true; // pin = 1
    r = consumeToken(b, MYSQL_TABLES) || consumeToken(b, MYSQL_TABLE);
    if (r && lock) r = Sql92GeneratedParser.comma_list(b, l + 1, MysqlOtherParsing::table_lock);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // table_ref [ [ AS ] alias ] ( READ [ LOCAL ] | [ LOW_PRIORITY ] WRITE )
  private static boolean table_lock(PsiBuilder b, int l) {
    boolean r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // An alias is present only when the next token is none of READ, WRITE or the word
    // LOW_PRIORITY. For "t1 AS a READ LOCAL" the parser reads t1, then AS, the identifier a, READ
    // and the optional LOCAL. For "t2 LOW_PRIORITY WRITE" no alias is read.
    if (r && !nextTokenIsFast(b, MYSQL_READ, MYSQL_WRITE) && !"LOW_PRIORITY".equalsIgnoreCase(b.getTokenText())) {
      consumeToken(b, MYSQL_AS);
      r = parseIdentifier(b, l + 1);
    }
    if (r && consumeToken(b, MYSQL_READ)) consumeToken(b, MYSQL_LOCAL);
    else if (r) {
      // LOW_PRIORITY is matched by its text, case-insensitively, not by a token type, and is
      // skipped before WRITE.
      if ("LOW_PRIORITY".equalsIgnoreCase(b.getTokenText())) b.advanceLexer();
      r = consumeToken(b, MYSQL_WRITE);
    }
    return r;
  }

  /* ********************************************************** */
  // RENAME TABLE table_ref TO name, … | RENAME USER user TO user, …
  public static boolean rename_table_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_RENAME)) return false;
    boolean r, p;
    // The form is chosen by peeking one token past RENAME, before anything is consumed. The
    // element type, the second keyword and the item parser all follow from that choice.
    boolean user = b.lookAhead(1) == SQL92_USER;
    // The same item parser reads both sides of each pair, so RENAME USER reads user@host names on
    // both sides of TO and RENAME TABLE reads table references on both sides.
    Parser item = user ? MysqlOtherParsing::user : (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    Marker m = enter_section_(b, l, _NONE_, user ? MYSQL_RENAME_USER_STATEMENT : MYSQL_RENAME_TABLE_STATEMENT, null);
    r = consumeTokens(b, 1, MYSQL_RENAME, user ? SQL92_USER : MYSQL_TABLE);
    p = r; // pin = 1
    // Each comma-separated item is one "old TO new" pair, for example "a TO b, c TO d".
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> item.parse(b1, l1) && consumeToken(b1, MYSQL_TO) && item.parse(b1, l1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // FLUSH [ NO_WRITE_TO_BINLOG | LOCAL ] words, … (PRIVILEGES, TABLES …)
  public static boolean flush_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_FLUSH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_FLUSH_STATEMENT, null);
    r = consumeToken(b, MYSQL_FLUSH);
    p = r; // pin = 1
    // At most one of NO_WRITE_TO_BINLOG and LOCAL is taken as an option.
    if (r && !consumeToken(b, MYSQL_NO_WRITE_TO_BINLOG)) consumeToken(b, MYSQL_LOCAL);
    // Each item is a run of keywords or names, and a comma ends a run. "FLUSH LOCAL PRIVILEGES,
    // STATUS" gives the option LOCAL and then the two items PRIVILEGES and STATUS.
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, MysqlOtherParsing::words);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // GRANT grant_list TO user, … [ IDENTIFIED BY string ] [ WITH GRANT OPTION ] | REVOKE grant_list FROM user, …: TO (FROM) … and
  // GRANT OPTION clauses
  public static boolean grant_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MYSQL_GRANT, MYSQL_REVOKE)) return false;
    boolean r, p;
    // GRANT expects TO and allows IDENTIFIED BY and WITH GRANT OPTION; REVOKE expects FROM and
    // allows neither.
    boolean grant = nextTokenIsFast(b, MYSQL_GRANT);
    Marker m = enter_section_(b, l, _NONE_, grant ? MYSQL_GRANT_STATEMENT : MYSQL_REVOKE_STATEMENT, null);
    b.advanceLexer();
    p = true; // pin = 1
    // TO or FROM is passed on so that grant_list can tell a bare role list from privileges by the
    // token that ends the list.
    r = grant_list(b, l + 1, grant ? MYSQL_TO : MYSQL_FROM);
    // The TO or FROM keyword, the user list and IDENTIFIED BY form one clause, which is pinned on
    // q, the TO or FROM keyword.
    Marker to = enter_section_(b, l, _NONE_, SqlCompositeElementTypes.SQL_CLAUSE, null);
    boolean q = r && consumeToken(b, grant ? MYSQL_TO : MYSQL_FROM);
    r = q && Sql92GeneratedParser.comma_list(b, l + 1, MysqlOtherParsing::user);
    // IDENTIFIED BY is optional. When it is present, a string must follow, or the statement fails.
    if (r && grant && parseTokens(b, 0, MYSQL_IDENTIFIED, SQL92_BY)) r = parseString(b, l + 1);
    exit_section_(b, l, to, r, q, null);
    // WITH must be followed by GRANT OPTION, and those words form a second clause of their own. A
    // WITH followed by anything else makes r false.
    if (r && grant && consumeToken(b, MYSQL_WITH)) {
      Marker option = enter_section_(b);
      r = consumeTokens(b, 0, MYSQL_GRANT, MYSQL_OPTION);
      exit_section_(b, option, SqlCompositeElementTypes.SQL_CLAUSE, r);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // role_ref, … before <<to>> | privilege, … ON [ TABLE | FUNCTION | PROCEDURE ] grant_target: a grant list clause, its ON clause last
  private static boolean grant_list(PsiBuilder b, int l, IElementType to) {
    Marker m = enter_section_(b, l, _NONE_, SqlCompositeElementTypes.SQL_GRANT_LIST_CLAUSE, null);
    // The role form is tried first under a plain marker so that it can be undone. "GRANT r1, r2 TO
    // u" passes, because a reference list is followed directly by TO.
    Marker roles = b.mark();
    if (Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE)) &&
        nextTokenIsFast(b, to)) {
      roles.drop();
      exit_section_(b, l, m, true, false, null);
      return true;
    }
    // For privileges such as "SELECT, INSERT ON db.* TO u", the role attempt either fails or is
    // not followed by TO. It is rolled back, and the same tokens are parsed again as privileges.
    roles.rollbackTo();
    boolean r = Sql92GeneratedParser.comma_list(b, l + 1, MysqlOtherParsing::privilege);
    Marker on = enter_section_(b, l, _NONE_, SqlCompositeElementTypes.SQL_CLAUSE, null);
    boolean q = r && consumeToken(b, MYSQL_ON);
    // An optional object kind, TABLE, FUNCTION or PROCEDURE, may stand between ON and the target.
    if (q && !consumeToken(b, MYSQL_TABLE) && !consumeToken(b, MYSQL_FUNCTION)) consumeToken(b, MYSQL_PROCEDURE);
    r = q && grant_target(b, l + 1);
    exit_section_(b, l, on, r, q, null);
    // The ON clause and the enclosing grant list clause are both pinned on ON. With privileges but
    // no ON, both fail and the caller receives false.
    exit_section_(b, l, m, r, q, null);
    return r || q;
  }

  // ( '*' | name ) [ '.' ( '*' | name ) ]: a table reference, '*' (all tables, or all schemas before '.') its name
  private static boolean grant_target(PsiBuilder b, int l) {
    Marker m = b.mark();
    boolean r = star_or_identifier(b, l + 1);
    // For "db.*", db is first closed as a schema reference. precede() then opens a new marker
    // before it, so the table reference encloses the schema reference, the period and the second
    // name. For "*.*" the first '*' is the schema reference. A name with no period is a table
    // reference on its own.
    if (r && nextTokenIsFast(b, SqlTokens.SQL_PERIOD)) {
      m.done(SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
      m = m.precede();
      b.advanceLexer();
      r = star_or_identifier(b, l + 1);
    }
    if (r) m.done(SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    else m.drop();
    return r;
  }

  private static boolean star_or_identifier(PsiBuilder b, int l) {
    // A '*' is wrapped as an identifier, so a reference has a name element whether it holds '*' or
    // a real name.
    if (!nextTokenIsFast(b, SqlTokens.SQL_OP_MUL)) return parseIdentifier(b, l + 1);
    Marker m = b.mark();
    b.advanceLexer();
    m.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
    return true;
  }

  // keywords or names up to ON, one at least
  private static boolean words(PsiBuilder b, int l) {
    int words = 0;
    // ON is a keyword too, so it must be excluded explicitly. For "ALL PRIVILEGES ON" the loop
    // counts 2 words and stops in front of ON. Commas and other symbols also end the run.
    while ((b.getTokenType() instanceof SqlKeywordTokenType || isIdentifierToken(b)) && !nextTokenIsFast(b, MYSQL_ON)) {
      b.advanceLexer();
      words++;
    }
    return words > 0;
  }

  // a privilege's words (SELECT, ALL PRIVILEGES, CREATE VIEW …) [ '(' column_ref, … ')' ]: the columns a reference list, whose
  // commas separate no privileges
  private static boolean privilege(PsiBuilder b, int l) {
    boolean r = words(b, l + 1);
    // When no '(' follows, the result of words is returned unchanged, and a privilege with no
    // column list is complete.
    if (!r || !nextTokenIsFast(b, SQL92_LEFT_PAREN)) return r;
    Marker m = enter_section_(b);
    r = Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, m, MYSQL_REFERENCE_LIST, r);
    return r;
  }

  // ( name | string ) [ '@' ( name | string ) ]: user@host is a user reference of the user's reference and the host's (a generic
  // at reference), a string the identifier of its part's reference
  static boolean user(PsiBuilder b, int l) {
    // "'app'@'localhost'" gives a user reference for app, a generic at reference for localhost,
    // and an outer user reference around both. With no '@', exit_section_ gets a null type and
    // adds no wrapper, so the single part's own user reference stands.
    Marker m = enter_section_(b);
    boolean r = user_part(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    boolean host = r && consumeToken(b, MYSQL_AT_SIGN);
    if (host) r = user_part(b, l + 1, SqlCompositeElementTypes.SQL_GENERIC_AT_REFERENCE);
    exit_section_(b, m, host ? SqlCompositeElementTypes.SQL_USER_REFERENCE : null, r);
    return r;
  }

  private static boolean user_part(PsiBuilder b, int l, SqlReferenceElementType type) {
    // A quoted string cannot be parsed as a name, so it is advanced over as a reference of the
    // given type.
    return nextTokenIsFast(b, SqlTokens.SQL_STRING_TOKEN) ? SqlParserUtil.advanceAsRefExpression(b, type) : parseReference(b, l + 1, type);
  }

  /* ********************************************************** */
  // USE schema_ref
  public static boolean use_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_USE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_USE_STATEMENT, null);
    r = consumeToken(b, MYSQL_USE);
    p = r; // pin = 1
    // "USE" with no schema still yields a use statement, carrying the error, because the keyword
    // pins it.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ( EXPLAIN | DESCRIBE | DESC ) ( statement | table_ref [ column_ref ] )
  public static boolean explain_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MYSQL_EXPLAIN, MYSQL_DESCRIBE, MYSQL_DESC)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_EXPLAIN_STATEMENT, null);
    b.advanceLexer();
    p = true; // pin = 1
    // A name right after the keyword selects the table form, for example "DESCRIBE t col". A
    // keyword such as SELECT sends the text to the general statement parser instead, as in
    // "EXPLAIN SELECT …".
    if (isIdentifierToken(b)) {
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
      // The column name is optional and is read only when another identifier follows the table.
      if (r && isIdentifierToken(b)) parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    }
    else {
      r = MysqlGeneratedParser.statement(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // START TRANSACTION
  static boolean start_transaction_statement(PsiBuilder b, int l) {
    // TRANSACTION must be the next token before START is claimed. Without it the rule consumes
    // nothing and returns false, leaving START to other rules.
    if (!nextTokenIs(b, SQL92_START) || b.lookAhead(1) != SQL92_TRANSACTION) return false;
    Marker m = enter_section_(b);
    boolean r = consumeTokens(b, 0, SQL92_START, SQL92_TRANSACTION);
    exit_section_(b, m, MYSQL_START_TRANSACTION_STATEMENT, r);
    return r;
  }

  /* ********************************************************** */
  // DELIMITER ( MYSQL_DELIMITER_TOKEN | ';' ): the lexer took the line's rest as the new delimiter
  public static boolean delimiter_statement(PsiBuilder b, int l) {
    // The lexer emits SQL_SEMICOLON when the argument of DELIMITER is ';' and
    // MYSQL_DELIMITER_TOKEN otherwise. When DELIMITER stands alone before a line break, no
    // argument token follows, and the pinned element ends with an error.
    if (!nextTokenIs(b, MYSQL_DELIMITER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_DELIMITER_STATEMENT, null);
    r = consumeToken(b, MYSQL_DELIMITER);
    p = r; // pin = 1
    r = r && (consumeToken(b, SqlTokens.MYSQL_DELIMITER_TOKEN) || consumeToken(b, SqlTokens.SQL_SEMICOLON));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // SHOW [ GLOBAL | SESSION | FULL ] what [ ( FROM | IN ) ref ]* [ LIKE string | WHERE value_expression ]
  // what: CREATE kind ref, or words (TABLES, COLUMNS, FUNCTION STATUS …) [ FOR user ]
  public static boolean show_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_SHOW)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_SHOW_STATEMENT, null);
    r = consumeToken(b, MYSQL_SHOW);
    p = r; // pin = 1
    // "SHOW CREATE" needs one of the object kinds listed below and then a reference, as in "SHOW
    // CREATE TABLE t".
    if (consumeToken(b, MYSQL_CREATE)) {
      r = (consumeToken(b, MYSQL_TABLE) || consumeToken(b, MYSQL_VIEW) || consumeToken(b, MYSQL_PROCEDURE) || consumeToken(b, MYSQL_FUNCTION) ||
           consumeToken(b, MYSQL_TRIGGER) || consumeToken(b, MYSQL_EVENT) || consumeToken(b, MYSQL_DATABASE) || consumeToken(b, MYSQL_SCHEMA)) &&
          report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE));
    }
    else {
      // Target words are collected until FROM, IN, LIKE, WHERE, FOR, a token in
      // MysqlGeneratedParser.SEPARATORS, or a token that is neither a keyword nor a name. "SHOW
      // FULL TABLES FROM db LIKE 'a%'" counts FULL and TABLES as 2 words; GLOBAL, SESSION and FULL
      // are not parsed apart from the words.
      int words = 0;
      while (!b.eof() && !nextTokenIsFast(b, MYSQL_FROM, MYSQL_IN, MYSQL_LIKE, MYSQL_WHERE, MYSQL_FOR) && !MysqlGeneratedParser.SEPARATORS.contains(b.getTokenType()) &&
             (b.getTokenType() instanceof com.intellij.sql.psi.SqlKeywordTokenType || isIdentifierToken(b))) {
        b.advanceLexer();
        words++;
      }
      r = words > 0;
      // With no words, a "<show target>" variant is added and r stays false; the pin still keeps
      // the element.
      if (!r) addVariant(b, "<show target>");
      // FOR introduces a user, as in "SHOW GRANTS FOR 'u'@'h'".
      if (r && consumeToken(b, MYSQL_FOR)) r = user(b, l + 1);
    }
    // FROM and IN may repeat, as in "SHOW COLUMNS FROM t FROM db", and each must be followed by a
    // reference.
    while (r && (consumeToken(b, MYSQL_FROM) || consumeToken(b, MYSQL_IN))) {
      r = report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE));
    }
    // LIKE and WHERE are alternatives, and only one of them is read.
    if (r && consumeToken(b, MYSQL_LIKE)) r = parseStringLiteral(b, l + 1);
    else if (r && consumeToken(b, MYSQL_WHERE)) r = parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ANALYZE [ NO_WRITE_TO_BINLOG | LOCAL ] TABLE table_ref, … [ ( UPDATE | DROP ) HISTOGRAM ON column_ref, … [ WITH number BUCKETS ] ]
  public static boolean analyze_table_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_ANALYZE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_ANALYZE_TABLE_STATEMENT, null);
    r = consumeToken(b, MYSQL_ANALYZE);
    p = r; // pin = 1
    // At most one of NO_WRITE_TO_BINLOG and LOCAL is taken as an option.
    if (!consumeToken(b, MYSQL_NO_WRITE_TO_BINLOG)) consumeToken(b, MYSQL_LOCAL);
    r = r && report_error_(b, consumeToken(b, MYSQL_TABLE));
    // The list is parsed whenever ANALYZE was read, because it depends on p rather than r. With
    // TABLE missing, the tables still become references, and the trailing "&& r" keeps the
    // failure.
    r = p && Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    // "UPDATE HISTOGRAM ON" and "DROP HISTOGRAM ON" are each matched as a whole, and the columns
    // that follow are wrapped in a reference list.
    if (r && (parseTokens(b, 0, MYSQL_UPDATE, MYSQL_HISTOGRAM, MYSQL_ON) || parseTokens(b, 0, MYSQL_DROP, MYSQL_HISTOGRAM, MYSQL_ON))) {
      Marker list = enter_section_(b);
      r = Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
      exit_section_(b, list, MYSQL_REFERENCE_LIST, r);
      // "WITH 16 BUCKETS" needs both a number and BUCKETS.
      if (r && consumeToken(b, MYSQL_WITH)) r = parseNumber(b, l + 1) && consumeToken(b, MYSQL_BUCKETS);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // SET set_assignment, …   set_assignment: [ GLOBAL | SESSION ] [ '@' ] name ( '=' | ':=' ) value_expression
  public static boolean set_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_SET)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_SET_STATEMENT, null);
    r = consumeToken(b, MYSQL_SET);
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, MysqlOtherParsing::set_assignment);
    // This rule has no pin, so a SET whose assignments fail reports false to its caller instead of
    // yielding a pinned element.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean set_assignment(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_SET_ASSIGNMENT, null);
    // At most one of GLOBAL and SESSION is read, and each applies only to this assignment.
    if (!consumeToken(b, MYSQL_GLOBAL)) consumeToken(b, MYSQL_SESSION);
    r = variable(b, l + 1);
    r = r && (consumeToken(b, SqlTokens.SQL_OP_EQ) || consumeToken(b, MYSQL_ASSIGN));
    // The assignment is pinned once both the variable and '=' or ':=' are read. "SET GLOBAL x =
    // 10" reads GLOBAL, then x, then '=', then 10.
    p = r; // pin = 2
    r = r && parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ '@' ] name: a user variable, or a routine's
  private static boolean variable(PsiBuilder b, int l) {
    // A leading '@' is handed to the parser's own parseOperand, which requires getParser(b) to be
    // a MysqlGeneratedParser. A bare name becomes a variable reference.
    return nextTokenIsFast(b, MYSQL_AT_SIGN) ? ((MysqlGeneratedParser)getParser(b)).parseOperand(b, l + 1)
                                             : parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
  }

  /* ********************************************************** */
  // block_statement | if_statement | case_statement | loop_statement | leave_statement | handler_declaration
  // | named_declaration | declare_statement | return_statement | signal_statement | get_diagnostics_statement | statement
  public static boolean routine_statement(PsiBuilder b, int l) {
    // Order matters for DECLARE. The handler and cursor/condition rules peek at later tokens and
    // decline plain declarations. declare_statement is pinned on DECLARE alone, so if it came
    // first it would claim "DECLARE CONTINUE HANDLER …" and "DECLARE c CURSOR …" as well. The
    // general statement parser is the last resort.
    if (!recursion_guard_(b, l, "routine_statement")) return false;
    boolean r;
    r = block_statement(b, l + 1);
    if (!r) r = if_statement(b, l + 1);
    if (!r) r = case_statement(b, l + 1);
    if (!r) r = loop_statement(b, l + 1);
    if (!r) r = leave_statement(b, l + 1);
    if (!r) r = handler_declaration(b, l + 1);
    if (!r) r = named_declaration(b, l + 1);
    if (!r) r = declare_statement(b, l + 1);
    if (!r) r = return_statement(b, l + 1);
    if (!r) r = signal_statement(b, l + 1);
    if (!r) r = get_diagnostics_statement(b, l + 1);
    if (!r) r = MysqlGeneratedParser.statement(b, l + 1);
    return r;
  }

  // ( routine_statement ';' )* up to END, ELSE, ELSEIF, WHEN, UNTIL
  static boolean statements(PsiBuilder b, int l) {
    boolean r = true;
    // The loop stops at END, ELSE, ELSEIF, WHEN and UNTIL, the tokens that close or continue an
    // enclosing construct. An empty body returns true.
    while (r && !b.eof() && !nextTokenIsFast(b, MYSQL_END, MYSQL_ELSE, MYSQL_ELSEIF, MYSQL_WHEN, MYSQL_UNTIL)) {
      r = report_error_(b, routine_statement(b, l + 1));
      // Every routine statement needs its own ';'. "BEGIN SET x = 1; END" reads one statement and
      // one ';', and then stops at END.
      r = r && consumeToken(b, SqlTokens.SQL_SEMICOLON);
    }
    return r;
  }

  // [ label_definition ] BEGIN statements END [ label_back_reference ]
  static boolean block_statement(PsiBuilder b, int l) {
    // A block either starts at BEGIN or at a label whose third token is BEGIN. Any other label is
    // left to the loop rule.
    if (!nextTokenIs(b, MYSQL_BEGIN) && !isLabelOf(b, MYSQL_BEGIN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_BLOCK_STATEMENT, null);
    label_definition(b, l + 1);
    r = consumeToken(b, MYSQL_BEGIN);
    p = r; // pin = BEGIN
    r = r && statements(b, l + 1);
    r = r && consumeToken(b, MYSQL_END);
    // The label after END is optional, and it is read only when it is a name.
    if (r) label_back_reference(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // name ':' before a label's BEGIN, LOOP, WHILE, REPEAT or FOR
  private static boolean isLabelOf(PsiBuilder b, IElementType... keywords) {
    // For "outer: LOOP", the tokens at offsets 0, 1 and 2 are the name, ':' and LOOP.
    return isIdentifierToken(b) && b.lookAhead(1) == SqlTokens.SQL_COLON && Arrays.asList(keywords).contains(b.lookAhead(2));
  }

  // name ':'
  static boolean label_definition(PsiBuilder b, int l) {
    // Without a name followed by ':', the rule consumes nothing and returns false, so the label
    // stays optional for its callers.
    if (!isIdentifierToken(b) || b.lookAhead(1) != SqlTokens.SQL_COLON) return false;
    Marker m = enter_section_(b);
    boolean r = parseIdentifier(b, l + 1) && consumeToken(b, SqlTokens.SQL_COLON);
    exit_section_(b, m, MYSQL_LABEL_DEFINITION, r);
    return r;
  }

  // [ name ]: the label after END
  static boolean label_back_reference(PsiBuilder b, int l) {
    if (!isIdentifierToken(b)) return false;
    Marker m = enter_section_(b);
    boolean r = parseIdentifier(b, l + 1);
    exit_section_(b, m, MYSQL_LABEL_BACK_REFERENCE, r);
    return r;
  }

  // IF value_expression THEN statements ( ELSEIF value_expression THEN statements )* [ ELSE statements ] END IF
  static boolean if_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_IF)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_IF_STATEMENT, null);
    r = consumeToken(b, MYSQL_IF);
    p = r; // pin = 1
    r = r && condition_then(b, l + 1);
    while (r && consumeToken(b, MYSQL_ELSEIF)) r = condition_then(b, l + 1);
    // ELSE is optional, so the result of this call is ignored.
    if (r) statements_clause(b, l + 1, MYSQL_ELSE, SQL92_ELSE_CLAUSE);
    r = r && consumeTokens(b, 0, MYSQL_END, MYSQL_IF);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CASE [ value_expression ] ( WHEN value_expression THEN statements )+ [ ELSE statements ] END CASE
  static boolean case_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_CASE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_CASE_STATEMENT, null);
    r = consumeToken(b, MYSQL_CASE);
    p = r; // pin = 1
    // A simple CASE has an operand; a searched CASE starts directly with WHEN.
    if (!nextTokenIsFast(b, MYSQL_WHEN)) r = parseValueExpression(b, l + 1);
    // At least one WHEN is required before the loop below.
    r = r && nextTokenIs(b, MYSQL_WHEN);
    while (r && consumeToken(b, MYSQL_WHEN)) r = condition_then(b, l + 1);
    if (r) statements_clause(b, l + 1, MYSQL_ELSE, SQL92_ELSE_CLAUSE);
    r = r && consumeTokens(b, 0, MYSQL_END, MYSQL_CASE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // value_expression THEN statements
  private static boolean condition_then(PsiBuilder b, int l) {
    // statements_clause returns false when THEN is missing, so a condition without THEN fails
    // here.
    return parseValueExpression(b, l + 1) && statements_clause(b, l + 1, MYSQL_THEN, SQL92_THEN_CLAUSE);
  }

  // <<keyword>> statements: THEN's or ELSE's clause
  private static boolean statements_clause(PsiBuilder b, int l, IElementType keyword, IElementType type) {
    if (!nextTokenIs(b, keyword)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    r = consumeToken(b, keyword);
    p = r; // pin = 1
    r = r && statements(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ label_definition ] ( LOOP statements END LOOP | WHILE value_expression DO statements END WHILE
  // | REPEAT statements UNTIL value_expression END REPEAT | FOR name IN value_expression '..' value_expression DO statements END FOR )
  // [ label_back_reference ]
  static boolean loop_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MYSQL_LOOP, MYSQL_WHILE, MYSQL_REPEAT, MYSQL_FOR) && !isLabelOf(b, MYSQL_LOOP, MYSQL_WHILE, MYSQL_REPEAT, MYSQL_FOR)) {
      return false;
    }
    boolean r, p;
    // The element type is left open at this point, because it can only be chosen once the keyword
    // after any label is known. It is passed to exit_section_ at the end of the rule.
    Marker m = enter_section_(b, l, _NONE_, null, null);
    label_definition(b, l + 1);
    // The keyword is read after the optional label has been consumed. The same keyword must appear
    // again after END.
    IElementType kind = b.getTokenType();
    IElementType type = kind == MYSQL_WHILE ? MYSQL_WHILE_LOOP_STATEMENT : kind == MYSQL_REPEAT ? MYSQL_REPEAT_LOOP_STATEMENT :
                        kind == MYSQL_FOR ? MYSQL_FOR_LOOP_STATEMENT : MYSQL_LOOP_STATEMENT;
    r = consumeToken(b, kind);
    p = r; // pin = LOOP | WHILE | REPEAT | FOR
    if (r && kind == MYSQL_WHILE) r = parseValueExpression(b, l + 1) && consumeToken(b, MYSQL_DO);
    if (r && kind == MYSQL_FOR) {
      // "FOR i IN 1 .. 10 DO": the lexer has no ".." operator, so the range is matched as two
      // period tokens.
      r = parseIdentifier(b, l + 1) && consumeToken(b, MYSQL_IN) && parseValueExpression(b, l + 1) &&
          consumeTokens(b, 0, SQL92_PERIOD, SQL92_PERIOD) && parseValueExpression(b, l + 1) && consumeToken(b, MYSQL_DO);
    }
    r = r && statements(b, l + 1);
    // statements stops at UNTIL, so REPEAT's condition is read after the body and before END
    // REPEAT.
    if (r && kind == MYSQL_REPEAT) r = consumeToken(b, MYSQL_UNTIL) && parseValueExpression(b, l + 1);
    r = r && consumeTokens(b, 0, MYSQL_END, kind);
    if (r) label_back_reference(b, l + 1);
    exit_section_(b, l, m, type, r, p, null);
    return r || p;
  }

  // ( LEAVE | ITERATE ) name
  static boolean leave_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MYSQL_LEAVE, MYSQL_ITERATE)) return false;
    boolean r, p;
    // The element type follows the first keyword; LEAVE and ITERATE otherwise parse alike.
    Marker m = enter_section_(b, l, _NONE_, nextTokenIsFast(b, MYSQL_LEAVE) ? MYSQL_LEAVE_STATEMENT : MYSQL_ITERATE_STATEMENT, null);
    b.advanceLexer();
    p = true; // pin = 1
    r = parseIdentifier(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DECLARE name, … type_element [ DEFAULT value_expression ]
  static boolean declare_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_DECLARE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_DECLARE_STATEMENT, null);
    r = consumeToken(b, MYSQL_DECLARE);
    p = r; // pin = 1
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseIdentifier(b1, l1 + 1));
    // The type is parsed whenever DECLARE was read, even if the names failed, and the trailing "&&
    // r" keeps that failure.
    r = p && MysqlDdlParsing.type_element(b, l + 1) && r;
    // A DEFAULT clause is optional, and it is parsed by the shared SQL92 default constraint rule.
    if (r) Sql92DdlParsing.default_constraint_definition(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DECLARE ( CONTINUE | EXIT | UNDO ) HANDLER FOR handler_condition, … routine_statement
  static boolean handler_declaration(PsiBuilder b, int l) {
    // Only CONTINUE, EXIT or UNDO right after DECLARE selects this rule. Otherwise it returns
    // false before consuming anything.
    if (!nextTokenIs(b, MYSQL_DECLARE) || b.lookAhead(1) != MYSQL_CONTINUE && b.lookAhead(1) != MYSQL_EXIT && b.lookAhead(1) != MYSQL_UNDO) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_HANDLER_DEFINITION, null);
    consumeToken(b, MYSQL_DECLARE);
    // The handler kind, already checked by lookahead, is skipped.
    b.advanceLexer();
    r = consumeTokens(b, 0, MYSQL_HANDLER, MYSQL_FOR);
    p = r; // pin = FOR
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, MysqlOtherParsing::handler_condition);
    // The handler body is one routine statement, for example "DECLARE CONTINUE HANDLER FOR NOT
    // FOUND SET done = 1".
    r = r && routine_statement(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SQLEXCEPTION | SQLWARNING | NOT FOUND | sqlstate | error_code | condition name
  private static boolean handler_condition(PsiBuilder b, int l) {
    // Alternatives are tried in this order: a named class, NOT FOUND, SQLSTATE, an error number,
    // then any other name taken as a condition name.
    return consumeToken(b, MYSQL_SQLEXCEPTION) || consumeToken(b, MYSQL_SQLWARNING) || parseTokens(b, 0, MYSQL_NOT, MYSQL_FOUND) ||
           sqlstate(b, l + 1) || parseNumber(b, l + 1) || consumeIdentifier(b, l + 1);
  }

  // SQLSTATE [ VALUE ] string
  private static boolean sqlstate(PsiBuilder b, int l) {
    // Without SQLSTATE, nothing is consumed. VALUE is optional before the string.
    if (!consumeToken(b, MYSQL_SQLSTATE)) return false;
    consumeToken(b, SQL92_VALUE);
    return parseStringLiteral(b, l + 1);
  }

  // DECLARE name ( CURSOR FOR query_expression | CONDITION FOR ( sqlstate | error_code ) )
  static boolean named_declaration(PsiBuilder b, int l) {
    // The kind is peeked two tokens ahead, past the name. For "DECLARE cur CURSOR FOR SELECT …" it
    // is CURSOR.
    IElementType kind = b.lookAhead(2);
    if (!nextTokenIs(b, MYSQL_DECLARE) || kind != MYSQL_CURSOR && kind != MYSQL_CONDITION) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, kind == MYSQL_CURSOR ? MYSQL_CURSOR_DEFINITION : MYSQL_CONDITION_DEFINITION, null);
    r = consumeToken(b, MYSQL_DECLARE) && parseIdentifier(b, l + 1) && consumeTokens(b, 0, kind, MYSQL_FOR);
    p = r; // pin = FOR
    // A cursor takes a query, and a condition takes "SQLSTATE '…'" or an error number.
    r = r && (kind == MYSQL_CURSOR ? parseQueryExpression(b, l + 1) : sqlstate(b, l + 1) || parseNumber(b, l + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SIGNAL sqlstate [ SET name '=' value_expression, … ] | RESIGNAL [ sqlstate ] [ SET … ]: RESIGNAL passes on the condition handled
  static boolean signal_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MYSQL_SIGNAL, MYSQL_RESIGNAL)) return false;
    boolean r, p;
    boolean resignal = nextTokenIsFast(b, MYSQL_RESIGNAL);
    Marker m = enter_section_(b, l, _NONE_, resignal ? MYSQL_RESIGNAL_STATEMENT : MYSQL_SIGNAL_STATEMENT, null);
    b.advanceLexer();
    p = true; // pin = 1
    // SIGNAL requires SQLSTATE, while RESIGNAL may omit it.
    r = sqlstate(b, l + 1) || resignal;
    if (r && consumeToken(b, MYSQL_SET)) {
      // Each SET item is a name, '=' and a value, as in "SET MESSAGE_TEXT = 'x'".
      r = Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> consumeIdentifier(b1, l1 + 1) && consumeToken(b1, SqlTokens.SQL_OP_EQ) &&
                                                              parseValueExpression(b1, l1 + 1));
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // GET DIAGNOSTICS [ CONDITION value_expression ] variable '=' name, …: the statement's ROW_COUNT or NUMBER, or the
  // condition's MESSAGE_TEXT, MYSQL_ERRNO …, into variables
  static boolean get_diagnostics_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_GET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_GET_DIAGNOSTICS_STATEMENT, null);
    r = consumeTokens(b, 0, MYSQL_GET, SQL92_DIAGNOSTICS);
    p = r; // pin = DIAGNOSTICS
    // With CONDITION, the following expression selects a condition, and the items read that
    // condition's properties.
    if (r && consumeToken(b, MYSQL_CONDITION)) r = parseValueExpression(b, l + 1);
    // Each item stores a named property into a variable, as in "@n = NUMBER", read through the
    // same variable rule that SET uses.
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> variable(b1, l1 + 1) && consumeToken(b1, SqlTokens.SQL_OP_EQ) &&
                                                                consumeIdentifier(b1, l1 + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // RETURN value_expression
  static boolean return_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_RETURN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_RETURN_STATEMENT, null);
    r = consumeToken(b, MYSQL_RETURN);
    p = r; // pin = 1
    // "RETURN" with no expression yields a pinned element that carries the error.
    r = r && parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
