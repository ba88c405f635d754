package com.intellij.sql.dialects.mssql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.dialects.sql92.Sql92OtherParsing;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.mssql.MsTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The SQL Server parser: a script is batches that GO ends; a batch is T-SQL statements, which need
 * no ';' between them (DECLARE, SET, IF … ELSE, WHILE, BEGIN … END, TRY … CATCH, PRINT, RETURN,
 * EXECUTE, procedures), with SQL-92's queries, data and schema statements among them.
 */
public class MsGeneratedParser extends SqlParser {
  public MsGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    return batch_list(b, l, MsGeneratedParser::statement, MsGeneratedParser::statement_start, MSSQL_BATCH_BLOCK);
  }

  /* ********************************************************** */
  // ( GO | batch )*: a batch is the statements up to GO (a node of the batch type)
  public static boolean batch_list(PsiBuilder b, int l, Parser statement, Parser start, IElementType batchType) {
    // statement_list stops only at GO or the end, and GO is consumed here, so every pass makes
    // progress. An empty script makes no batch node.
    while (!b.eof()) {
      if (consumeToken(b, MSSQL_GO)) {
        // The count after GO is optional (GO 5).
        consumeToken(b, MSSQL_INTEGER_TOKEN);
        continue;
      }
      Marker batch = b.mark();
      statement_list(b, l + 1, statement, start, MSSQL_GO);
      batch.done(batchType);
    }
    return true;
  }

  /**
   * (';' | statement)* up to the stop token, GO or the end: a statement ends where the next one starts,
   * what stands between is an error.
   */
  public static boolean statement_list(PsiBuilder b, int l, Parser statement, Parser start, IElementType stop) {
    if (!recursion_guard_(b, l, "statement_list")) return false;
    // start only checks the next token, so the recovery predicate never consumes.
    Parser recover = (b1, l1) -> !b1.eof() && !nextTokenIsFast(b1, MSSQL_SEMICOLON, stop, MSSQL_GO) && !start.parse(b1, l1);
    while (!b.eof() && !nextTokenIsFast(b, stop, MSSQL_GO)) {
      if (consumeToken(b, MSSQL_SEMICOLON)) continue;
      int c = current_position_(b);
      Marker m = enter_section_(b, l, _NONE_, "<statement>");
      boolean r = statement.parse(b, l + 1);
      exit_section_(b, l, m, r, false, recover);
      // The statement consumed tokens, even if only through recovery, so there is progress and
      // nothing more to do.
      if (c != current_position_(b)) continue;
      // Nothing was consumed: this empty pinned section reports a missing statement and lets
      // recover skip to the next ';', GO, stop token or statement start.
      Marker e = enter_section_(b, l, _NONE_, "<statement>");
      exit_section_(b, l, e, false, true, recover);
      // When recovery also stops at once (a stray ELSE or END is a statement start, yet no
      // statement rule takes it), that one token is marked unexpected, so the loop always moves
      // forward.
      if (c == current_position_(b) && !b.eof() && !nextTokenIsFast(b, stop, MSSQL_GO)) {
        Marker u = b.mark();
        String text = b.getTokenText();
        b.advanceLexer();
        u.error("'" + text + "' unexpected");
      }
    }
    return true;
  }

  /* ********************************************************** */
  // tsql_statement | create_table_statement | create_procedure_statement | create_index_statement | create_view_statement
  // | <<SQL Server's other schema statements>> | update_statement | delete_statement (before select_statement: both may start
  // with WITH) | select_statement | <<sql92 statements>>
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    r = MsOtherParsing.tsql_statement(b, l + 1);
    if (!r) r = MsOtherParsing.create_table_statement(b, l + 1);
    if (!r) r = MsOtherParsing.create_procedure_statement(b, l + 1);
    if (!r) r = MsOtherParsing.create_index_statement(b, l + 1);
    if (!r) r = MsOtherParsing.create_view_statement(b, l + 1);
    if (!r) r = MsDdlParsing.ddl_statement(b, l + 1);
    if (!r) r = MsDmlParsing.update_statement(b, l + 1);
    if (!r) r = MsDmlParsing.delete_statement(b, l + 1);
    if (!r) r = select_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.insert_statement(b, l + 1);
    if (!r) r = MsDmlParsing.merge_statement(b, l + 1);
    if (!r) r = Sql92DmlParsing.truncate_table_statement(b, l + 1);
    // The first rule that returns true wins, so T-SQL's forms come before the SQL-92 rules for the
    // same keyword.
    if (!r) r = Sql92DdlParsing.ddl_statement(b, l + 1);
    if (!r) r = Sql92OtherParsing.other_statement(b, l + 1);
    return r;
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    // Recovery stops at every token here, so a new statement keyword belongs here as well.
    // Otherwise an error before it would swallow it.
    return nextTokenIsFast(b, MSSQL_SELECT, MSSQL_INSERT, MSSQL_UPDATE, MSSQL_DELETE, MSSQL_MERGE, MSSQL_CREATE, MSSQL_ALTER,
                           MSSQL_DROP, MSSQL_TRUNCATE, MSSQL_COMMIT, MSSQL_ROLLBACK, MSSQL_WITH, MSSQL_DECLARE, MSSQL_SET, MSSQL_IF,
                           MSSQL_WHILE, MSSQL_BEGIN, MSSQL_END, MSSQL_PRINT, MSSQL_RETURN, MSSQL_EXEC, MSSQL_EXECUTE, MSSQL_BREAK,
                           MSSQL_CONTINUE, MSSQL_THROW, MSSQL_RAISERROR, MSSQL_GO, MSSQL_ELSE, MSSQL_USE, MSSQL_GRANT, MSSQL_DENY,
                           MSSQL_REVOKE, MSSQL_OPEN, MSSQL_FETCH, MSSQL_CLOSE, MSSQL_DEALLOCATE, MSSQL_SAVE);
  }

  // &(WITH | SELECT | '(') top_query_expression [ for_clause ]
  static boolean select_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MSSQL_WITH, MSSQL_SELECT, MSSQL_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_SELECT_STATEMENT, "<select statement>");
    r = parseQueryExpression(b, l + 1);
    p = r; // pin = 1
    if (r && nextTokenIsFast(b, MSSQL_FOR)) r = for_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FOR ( XML | JSON ) option, …: the rows as XML or JSON; an option is a word [ '(' string ')' ] (PATH('row'), ROOT)
  private static boolean for_clause(PsiBuilder b, int l) {
    boolean r = consumeToken(b, MSSQL_FOR) && (consumeToken(b, MSSQL_XML) || consumeToken(b, MSSQL_JSON));
    return r && comma_list(b, l + 1, (b1, l1) -> consumeIdentifier(b1, l1 + 1) && (!nextTokenIsFast(b1, MSSQL_LEFT_PAREN) ||
      Sql92GeneratedParser.p_parenthesized(b1, l1 + 1, (b2, l2) -> parseStringLiteral(b2, l2 + 1))));
  }

  /* ********************************************************** */
  // TOP ( '(' value ')' | number ) [ PERCENT ]
  @Override
  public boolean parseSelectTop(PsiBuilder b, int l) {
    // Both tokens are checked before anything is consumed, so a TOP followed by neither '(' nor a
    // number is left to other rules. TOP (10) PERCENT and TOP 5 pass.
    if (!nextTokenIsFast(b, MSSQL_TOP) || b.lookAhead(1) != MSSQL_LEFT_PAREN && b.lookAhead(1) != MSSQL_INTEGER_TOKEN) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_TOP_CLAUSE, null);
    r = consumeToken(b, MSSQL_TOP);
    p = r; // pin = 1
    r = r && (nextTokenIsFast(b, MSSQL_LEFT_PAREN) ? Sql92GeneratedParser.p_parenthesized(b, l + 1, MsGeneratedParser::value_expression)
                                                   : parseNumber(b, l + 1));
    if (r) consumeToken(b, MSSQL_PERCENT);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // WITH '(' hint, … ')': the table hints (NOLOCK, READPAST …)
  @Override
  public boolean parseTableSuffix(PsiBuilder b, int l) {
    // Requiring '(' right after WITH leaves a following WITH x AS (…) for the next statement's
    // CTEs, since statements need no ';'.
    if (!nextTokenIsFast(b, MSSQL_WITH) || b.lookAhead(1) != MSSQL_LEFT_PAREN) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_TABLE_HINT_CLAUSE, null);
    r = consumeTokens(b, 2, MSSQL_WITH, MSSQL_LEFT_PAREN);
    p = r; // pin = 2
    r = r && report_error_(b, comma_list(b, l + 1, (b1, l1) -> consumeIdentifier(b1, l1 + 1)));
    r = p && consumeToken(b, MSSQL_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( CROSS | OUTER ) APPLY: a join whose right side (a query, a table function) reads the row of the left
  @Override
  public boolean parseCrossJoinOp(PsiBuilder b, int l) {
    // The lookahead leaves CROSS JOIN and OUTER JOIN to the shared join rules.
    if (!nextTokenIsFast(b, MSSQL_CROSS, MSSQL_OUTER) || b.lookAhead(1) != MSSQL_APPLY) return false;
    return (consumeToken(b, MSSQL_CROSS) || consumeToken(b, MSSQL_OUTER)) && consumeToken(b, MSSQL_APPLY);
  }

  // CLUSTERED | NONCLUSTERED: the index of a primary key
  @Override
  public boolean parseKeySuffix(PsiBuilder b, int l) {
    return consumeToken(b, MSSQL_CLUSTERED) || consumeToken(b, MSSQL_NONCLUSTERED);
  }

  @Override
  public boolean parseInsertSourcePrefix(PsiBuilder b, int l) {
    // OUTPUT may stand between INSERT's target and its source (INSERT INTO t OUTPUT inserted.id
    // VALUES …).
    return output_clause(b, l);
  }

  // OUTPUT output_item, …: the rows that INSERT or MERGE writes (inserted.id)
  static boolean output_clause(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MSSQL_OUTPUT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_OUTPUT_CLAUSE, null);
    r = consumeToken(b, MSSQL_OUTPUT);
    p = r; // pin = 1
    r = r && comma_list(b, l + 1, MsGeneratedParser::output_item);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( '$' ACTION | value_expression ) [ select_alias_definition ]: $action, what MERGE did to the row
  private static boolean output_item(PsiBuilder b, int l) {
    // The token after '$' is checked first. A '$' not followed by ACTION goes to value_expression
    // instead.
    if (!(b.lookAhead(1) == MSSQL_ACTION && consumeTokens(b, 0, MSSQL_DOLLAR, MSSQL_ACTION)) && !value_expression(b, l + 1)) return false;
    Sql92DmlParsing.select_alias_definition(b, l + 1);
    return true;
  }

  /**
   * A statement, as the dialect being parsed has them: the T-SQL rules here hold other statements
   * (IF, WHILE, BEGIN … END, a procedure's body), and Sybase ASE parses with them too.
   */
  protected boolean parseStatement(PsiBuilder b, int l) {
    return statement(b, l);
  }

  /** A value, as the dialect being parsed has them. */
  protected boolean parseValue(PsiBuilder b, int l) {
    return parseValueExpression(b, l);
  }

  /** What the dialect lets follow CREATE TABLE's element list: SQL Server's ON filegroup [ TEXTIMAGE_ON filegroup ]. */
  protected boolean parseTableOptions(PsiBuilder b, int l) {
    boolean r = consumeToken(b, MSSQL_ON) && parseIdentifier(b, l + 1);
    // ON is required. If TEXTIMAGE_ON has no name after it, the result is false, but ON and its
    // name stay consumed.
    if (r && consumeToken(b, MSSQL_TEXTIMAGE_ON)) r = parseIdentifier(b, l + 1);
    return r;
  }

  static boolean table_options(PsiBuilder b, int l) {
    // False for any parser that is not an MsGeneratedParser.
    return getParser(b) instanceof MsGeneratedParser parser && parser.parseTableOptions(b, l);
  }

  static boolean dialect_statement(PsiBuilder b, int l) {
    // Static rules dispatch through the running parser, so a subclass's override is used. Another
    // parser gets the SQL Server rule.
    return getParser(b) instanceof MsGeneratedParser parser ? parser.parseStatement(b, l) : statement(b, l);
  }

  static boolean dialect_statement_start(PsiBuilder b, int l) {
    return getParser(b) instanceof MsGeneratedParser parser ? parser.isStatementStart(b, l) : statement_start(b, l);
  }

  /** Where a statement of the dialect being parsed may start. */
  protected boolean isStatementStart(PsiBuilder b, int l) {
    return statement_start(b, l);
  }

  static boolean value_expression(PsiBuilder b, int l) {
    return getParser(b) instanceof MsGeneratedParser parser ? parser.parseValue(b, l) : parseValueExpression(b, l);
  }

  /* ********************************************************** */
  // <<p>> (',' <<p>>)*
  public static boolean comma_list(PsiBuilder b, int l, Parser _p) {
    return Sql92GeneratedParser.comma_list(b, l, _p);
  }

  // ( VARCHAR &( '(' MAX ) | <<sql92 type_element>> ) [ '(' ( number [ ',' number ] | MAX ) ')' ]: T-SQL's types
  // (NVARCHAR(40), VARCHAR(MAX) …); the whole is the type
  static boolean type_element(PsiBuilder b, int l) {
    boolean r, s;
    Marker m = enter_section_(b, l, _NONE_);
    // VARCHAR is taken raw only when '(' MAX follows, and the '(MAX)' is read by the size list
    // below.
    r = b.lookAhead(1) == MSSQL_LEFT_PAREN && b.lookAhead(2) == SQL92_MAX && consumeToken(b, SQL92_VARCHAR);
    if (!r) r = Sql92DdlParsing.type_element(b, l + 1);
    s = r && nextTokenIsFast(b, MSSQL_LEFT_PAREN);
    if (s) Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseNumber(b1, l1 + 1) || consumeToken(b1, SQL92_MAX));
    // A node is made only when a size list follows: NVARCHAR(40) becomes one type node holding the
    // inner type and (40). For INT the section is dropped, and the shared rule's own node stands
    // alone.
    exit_section_(b, l, m, s ? SQL92_TYPE_ELEMENT : null, r, false, null);
    return r;
  }

  // CONVERT '(' type_element ',' value_expression [ ',' value_expression ] ')': a call whose first argument is a type
  // (CONVERT(NVARCHAR(100), a, 126))
  @Override
  public boolean parseOperand(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MSSQL_CONVERT) || b.lookAhead(1) != MSSQL_LEFT_PAREN) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_FUNCTION_CALL, null);
    Marker id = b.mark();
    r = consumeToken(b, MSSQL_CONVERT);
    // CONVERT becomes an identifier inside a function reference, the same shape as other calls'
    // names.
    id.done(SqlCompositeElementTypes.SQL_IDENTIFIER);
    id.precede().done(SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    p = r; // pin = 1
    r = r && Sql92GeneratedParser.p_parenthesized(b, l + 1, MsGeneratedParser::convert_arguments);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // type_element ',' value_expression [ ',' value_expression ]
  private static boolean convert_arguments(PsiBuilder b, int l) {
    boolean r = type_element(b, l + 1) && consumeToken(b, MSSQL_COMMA) && value_expression(b, l + 1);
    // The third argument is optional; a comma must be followed by a value (126 in
    // CONVERT(NVARCHAR(100), a, 126)).
    return r && (!consumeToken(b, MSSQL_COMMA) || value_expression(b, l + 1));
  }

  // the type of a shared rule (CAST's AS type) takes T-SQL's size (CAST(a AS NVARCHAR(100)))
  @Override
  public boolean parseTypeElement(PsiBuilder b, int l) {
    return type_element(b, l);
  }

  // a variable: @name
  static boolean variable_ref(PsiBuilder b, int l) {
    if (!isVariable(b)) {
      // Records "<variable>" as what was expected here.
      addVariant(b, "<variable>");
      return false;
    }
    return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
  }

  static boolean isVariable(PsiBuilder b) {
    // A variable is lexed as a plain identifier, so only its leading '@' sets it apart.
    // getTokenText is null at the end of input.
    return nextTokenIsFast(b, SqlTokens.SQL_IDENT) && b.getTokenText() != null && b.getTokenText().startsWith("@");
  }
}
