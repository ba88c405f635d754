package com.intellij.sql.dialects.postgres;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.postgres.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgres.PgTypes.*;

/**
 * PostgreSQL's session and maintenance statements, those that open a plain-format dump among them: SET, SHOW, RESET,
 * EXPLAIN, ANALYZE, VACUUM, REFRESH MATERIALIZED VIEW and COPY (with the data rows of COPY … FROM STDIN).
 */
public class PgOtherParsing {
  // set_statement | show_statement | reset_statement | explain_statement | analyze_statement | refresh_statement | copy_statement
  // | lock_statement | psql_meta_command
  public static boolean other_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pg_other_statement")) return false;
    boolean r;
    // A backslash line is tried before any keyword rule.
    r = psql_meta_command(b, l + 1);
    if (!r) r = set_statement(b, l + 1);
    if (!r) r = show_or_reset_statement(b, l + 1, PG_SHOW, PG_SHOW_STATEMENT);
    if (!r) r = show_or_reset_statement(b, l + 1, PG_RESET, PG_RESET_STATEMENT);
    // explain_statement takes its option and statement parsers as arguments; here both are
    // PostgreSQL's.
    if (!r) r = explain_statement(b, l + 1, PgOtherParsing::option, PgGeneratedParser::statement);
    if (!r) r = analyze_statement(b, l + 1);
    if (!r) r = refresh_statement(b, l + 1);
    if (!r) r = copy_statement(b, l + 1);
    if (!r) r = lock_statement(b, l + 1);
    return r;
  }

  // LOCK TABLE table_ref, … [ IN words MODE ]: tables locked to the end of the transaction
  static boolean lock_statement(PsiBuilder b, int l) {
    // Only the next token is checked here. The word LOCK itself is checked by consumeWord, and the
    // section rolls back if it fails.
    if (b.lookAhead(1) != PG_TABLE) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_LOCK_TABLE_STATEMENT, null);
    r = consumeWord(b, "LOCK") && consumeToken(b, PG_TABLE);
    p = r; // pin = 2
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    if (r && consumeToken(b, PG_IN)) {
      // The words up to MODE are skipped, as in IN ACCESS EXCLUSIVE MODE. If ';' or the end comes
      // first, r stays false.
      r = false;
      while (!b.eof() && !nextTokenIsFast(b, SQL92_SEMICOLON) && !(r = consumeWord(b, "MODE"))) b.advanceLexer();
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '\' word …: a line of psql's (\connect db, a dump's \restrict key), up to its end, which ends it as ';' ends a statement
  static boolean psql_meta_command(PsiBuilder b, int l) {
    // The lexer gives '\' as a bad character.
    if (b.getTokenType() != SqlTokens.BAD_CHARACTER || !"\\".equals(b.getTokenText())) return false;
    CharSequence text = b.getOriginalText();
    int end = b.getCurrentOffset();
    while (end < text.length() && text.charAt(end) != '\n') end++;
    Marker m = b.mark();
    b.advanceLexer();
    while (!b.eof() && b.getCurrentOffset() < end) {
      int next = b.getCurrentOffset() + b.getTokenText().length();
      // The line's last token is remapped to ';': in "\connect db", db becomes the end of the
      // statement. A '\' alone on its line gets no ';'.
      if (next >= end) b.remapCurrentToken(SQL92_SEMICOLON);
      b.advanceLexer();
    }
    m.done(PgElementTypes.All.PG_PSQL_META_COMMAND);
    // Always true once a '\' is seen.
    return true;
  }

  // SET [ SESSION | LOCAL ] variable_ref ( TO | '=' ) ( DEFAULT | value, … ): a setting (SQL-92's SET takes the other forms)
  static boolean set_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SQL92_SET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_SET_STATEMENT, null);
    r = consumeToken(b, SQL92_SET);
    // At most one of SESSION and LOCAL is taken.
    if (!consumeToken(b, SQL92_SESSION)) consumeToken(b, SQL92_LOCAL);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    r = r && (consumeToken(b, PG_TO) || consumeToken(b, SQL92_OP_EQ));
    // Nothing is pinned before TO or '='. SET forms without them roll back and are left to
    // SQL-92's rule, which is tried later.
    p = r; // pin = TO
    // DEFAULT stands only alone, never in a list.
    r = r && (consumeToken(b, PG_DEFAULT) || Sql92GeneratedParser.comma_list(b, l + 1, PgOtherParsing::setting_value));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // value_expression | keyword (on, off, warning …)
  private static boolean setting_value(PsiBuilder b, int l) {
    // A keyword such as on or off is one bare token, unless a '(' after it makes it a call.
    // Anything else is read as an expression.
    if (!(b.getTokenType() instanceof SqlKeywordTokenType) || b.lookAhead(1) == SQL92_LEFT_PAREN) return parseValueExpression(b, l + 1);
    b.advanceLexer();
    return true;
  }

  // keyword ( ALL | variable_ref ): SHOW and RESET, each with its own statement type
  static boolean show_or_reset_statement(PsiBuilder b, int l, IElementType keyword, IElementType type) {
    if (!nextTokenIs(b, keyword)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    r = consumeToken(b, keyword);
    p = r; // pin = 1
    r = r && (consumeToken(b, PG_ALL) || parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // EXPLAIN [ ANALYZE ] [ VERBOSE ] [ '(' option, … ')' ] statement, the options and the statement by the dialect's rules
  public static boolean explain_statement(PsiBuilder b, int l, GeneratedParserUtilBase.Parser option,
                                          GeneratedParserUtilBase.Parser statement) {
    if (!nextTokenIs(b, PG_EXPLAIN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_EXPLAIN_STATEMENT, null);
    r = consumeToken(b, PG_EXPLAIN);
    p = r; // pin = 1
    // ANALYZE and VERBOSE are each optional and are taken only in this order.
    consumeToken(b, PG_ANALYZE);
    consumeToken(b, PG_VERBOSE);
    // A '(' holds options unless SELECT, WITH or VALUES follows it. EXPLAIN (COSTS off) SELECT 1
    // takes options; EXPLAIN (SELECT 1) takes a query.
    if (nextTokenIsFast(b, SQL92_LEFT_PAREN) && !isQueryAhead(b)) r = Sql92GeneratedParser.p_list(b, l + 1, option);
    r = r && report_error_(b, statement.parse(b, l + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean isQueryAhead(PsiBuilder b) {
    return b.lookAhead(1) == SQL92_SELECT || b.lookAhead(1) == SQL92_WITH || b.lookAhead(1) == SQL92_VALUES;
  }

  // name [ value ]: an option of EXPLAIN or COPY (FORMAT csv, COSTS off, HEADER)
  private static boolean option(PsiBuilder b, int l) {
    if (!isIdentifierToken(b) && !(b.getTokenType() instanceof SqlKeywordTokenType)) return false;
    b.advanceLexer();
    // An option's value is one token. There is none when ',' or ')' follows the name, as with
    // HEADER.
    if (!nextTokenIsFast(b, SQL92_COMMA, SQL92_RIGHT_PAREN)) b.advanceLexer();
    return true;
  }

  // ( ANALYZE | VACUUM ( '(' option, … ')' | [ FULL ] ) ) [ VERBOSE ] [ ANALYZE ] [ table_ref [ '(' column_ref, … ')' ], … ]
  static boolean analyze_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, PG_ANALYZE, PG_VACUUM)) return false;
    // One rule covers both statements; the first keyword picks the node type.
    IElementType type = nextTokenIsFast(b, PG_VACUUM) ? PG_VACUUM_STATEMENT : PG_ANALYZE_STATEMENT;
    boolean r = true;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    b.advanceLexer();
    // Options, FULL and the trailing ANALYZE belong to VACUUM only; ANALYZE takes just VERBOSE.
    if (type == PG_VACUUM_STATEMENT && nextTokenIsFast(b, SQL92_LEFT_PAREN)) r = Sql92GeneratedParser.p_list(b, l + 1, PgOtherParsing::option);
    if (type == PG_VACUUM_STATEMENT) consumeToken(b, PG_FULL);
    consumeToken(b, PG_VERBOSE);
    if (type == PG_VACUUM_STATEMENT) consumeToken(b, PG_ANALYZE);
    // The table list is read only when something other than ';' or the end follows.
    if (r && !b.eof() && !nextTokenIsFast(b, SQL92_SEMICOLON)) r = Sql92GeneratedParser.comma_list(b, l + 1, PgOtherParsing::analyzed_table);
    // Pinned from the start: once ANALYZE or VACUUM is seen the statement is always taken, with
    // its errors inside it.
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  private static boolean analyzed_table(PsiBuilder b, int l) {
    if (!parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) return false;
    return !nextTokenIsFast(b, SQL92_LEFT_PAREN) || Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
  }

  // REFRESH MATERIALIZED VIEW [ CONCURRENTLY ] view_ref [ WITH [ NO ] DATA ]
  static boolean refresh_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_REFRESH)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_REFRESH_MATERIALIZED_VIEW_STATEMENT, null);
    r = consumeTokens(b, 1, PG_REFRESH, PG_MATERIALIZED, SQL92_VIEW);
    p = r; // pin = 1
    if (r) consumeToken(b, PG_CONCURRENTLY);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE);
    // After WITH, NO is optional and DATA is required.
    if (r && consumeToken(b, PG_WITH)) {
      consumeToken(b, SQL92_NO);
      r = consumeToken(b, SQL92_DATA);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // COPY ( table_ref column_alias_list? | '(' query ')' ) ( FROM | TO ) ( STDIN | STDOUT | string )
  // [ [ WITH ] ( '(' option, … ')' | copy_legacy_option+ ) ], and after the ';' of COPY … FROM STDIN the data rows up to the line '\.'
  static boolean copy_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SQL92_COPY)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_COPY_STATEMENT, null);
    r = consumeToken(b, SQL92_COPY);
    // A '(' after COPY opens a query, as in COPY (SELECT …) TO STDOUT; otherwise a table with
    // optional columns follows.
    if (nextTokenIsFast(b, SQL92_LEFT_PAREN)) {
      r = consumeToken(b, SQL92_LEFT_PAREN) && parseQueryExpression(b, l + 1) && consumeToken(b, SQL92_RIGHT_PAREN);
    }
    else {
      r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
      if (r && nextTokenIsFast(b, SQL92_LEFT_PAREN)) r = Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    }
    // from is kept because data rows follow only COPY … FROM STDIN.
    boolean from = r && consumeToken(b, PG_FROM);
    r = r && (from || consumeToken(b, PG_TO));
    p = r; // pin = FROM or TO
    boolean stdin = r && consumeToken(b, PG_STDIN);
    r = r && (stdin || consumeToken(b, PG_STDOUT) || parseStringLiteral(b, l + 1));
    boolean with = r && consumeToken(b, PG_WITH);
    if (r && nextTokenIsFast(b, SQL92_LEFT_PAREN)) {
      r = Sql92GeneratedParser.p_list(b, l + 1, PgOtherParsing::option);
    }
    else if (r) {
      boolean any = false;
      while (copy_legacy_option(b, l + 1)) any = true;
      // WITH with no legacy option after it fails; having neither WITH nor options is fine.
      r = any || !with;
    }
    // The ';' is consumed inside the COPY node. Data is read only when that ';' comes right after
    // STDIN and its options.
    if (r && from && stdin && consumeToken(b, SQL92_SEMICOLON)) copy_data(b);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // BINARY | CSV | HEADER | ( DELIMITER | NULL | QUOTE | ESCAPE ) [ AS ] string | FORCE ( QUOTE | NOT NULL ) ( '*' | column_ref, … ):
  // COPY's options in the form before the parenthesized one, which PostgreSQL still takes and Greenplum documents
  private static boolean copy_legacy_option(PsiBuilder b, int l) {
    if (consumeToken(b, PG_BINARY) || consumeToken(b, PG_CSV) || consumeToken(b, PG_HEADER)) return true;
    if (consumeToken(b, PG_DELIMITER) || consumeToken(b, PG_NULL) || consumeToken(b, PG_QUOTE) || consumeToken(b, SQL92_ESCAPE)) {
      consumeToken(b, PG_AS);
      return parseStringLiteral(b, l + 1);
    }
    if (!consumeToken(b, PG_FORCE)) return false;
    // FORCE takes QUOTE or NOT NULL, then '*' or a column list.
    if (!consumeToken(b, PG_QUOTE) && !parseTokens(b, 0, PG_NOT, PG_NULL)) return false;
    return consumeToken(b, SQL92_ASTERISK) ||
           Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
  }

  // the lines after COPY … FROM STDIN; up to and with the line '\.': one node of the tokens the lexer made of them, its '.'
  // the end of the statement as ';' is
  private static void copy_data(PsiBuilder b) {
    // The search starts one character back because the current token may begin right after the
    // newline. That way a '\.' on the line just after the ';' (no rows) is still found.
    int end = b.getOriginalText().toString().indexOf("\n\\.", b.getCurrentOffset() - 1);
    // Without a terminating line, nothing is taken as data and the rest parses as statements.
    if (end < 0) return;
    Marker m = b.mark();
    while (!b.eof() && b.getCurrentOffset() < end + 2) b.advanceLexer();
    // The '.' of the '\.' line becomes ';', ending the statement, and is taken into the node.
    b.remapCurrentToken(SQL92_SEMICOLON);
    b.advanceLexer();
    m.done(PG_COPY_DATA);
  }
}
