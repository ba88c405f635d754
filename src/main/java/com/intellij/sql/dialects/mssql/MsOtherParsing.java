/*
 * Parses SQL Server's procedural statements and several schema statements into PSI with the
 * PsiBuilder section helpers. Most rules check their leading token before opening a section, so a
 * miss consumes nothing and tsql_statement or MsGeneratedParser.statement moves on to the next
 * alternative. Most rules pin after their keyword, so once it is read the node is kept and later
 * errors are marked inside it. Bodies of IF, WHILE, BEGIN … END, TRY … CATCH and procedures go
 * back through MsGeneratedParser's dialect_statement and statement_list, which ask the parser
 * attached to the builder, so a subclass changes what may nest.
 */
package com.intellij.sql.dialects.mssql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.util.SqlTokenRegistry;

import static com.intellij.sql.dialects.mssql.MsTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The T-SQL statements of SQL Server: variables and cursors (DECLARE, SET, DEALLOCATE), control of
 * flow (IF … ELSE, WHILE, BEGIN … END, TRY … CATCH, BREAK, CONTINUE, RETURN, THROW), PRINT, EXECUTE,
 * SAVE TRANSACTION, procedures and CREATE TABLE with identity columns and keys.
 */
public class MsOtherParsing {
  /* ********************************************************** */
  public static boolean tsql_statement(PsiBuilder b, int l) {
    // Past the builder's depth limit the guard reports an error and returns false, which stops
    // runaway recursion through nested bodies such as IF IF IF ….
    if (!recursion_guard_(b, l, "tsql_statement")) return false;
    boolean r;
    r = declare_statement(b, l + 1);
    if (!r) r = set_statement(b, l + 1);
    if (!r) r = if_statement(b, l + 1);
    if (!r) r = while_statement(b, l + 1);
    if (!r) r = try_catch_statement(b, l + 1);
    if (!r) r = block_statement(b, l + 1);
    if (!r) r = print_statement(b, l + 1);
    if (!r) r = return_statement(b, l + 1);
    if (!r) r = execute_statement(b, l + 1);
    if (!r) r = deallocate_statement(b, l + 1);
    if (!r) r = save_transaction_statement(b, l + 1);
    // simple_statement comes last because it also starts with BEGIN. It reaches only BEGIN TRAN
    // and BEGIN TRANSACTION, since block_statement and try_catch_statement refuse those by
    // look-ahead.
    if (!r) r = simple_statement(b, l + 1);
    return r;
  }

  // DECLARE ( variable_definition, … | cursor_definition )
  static boolean declare_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_DECLARE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_DECLARE_STATEMENT, null);
    r = consumeToken(b, MSSQL_DECLARE);
    p = r; // pin = 1
    // The cursor form is tried first because both forms start with a name. cursor_definition
    // refuses @names and names not followed by CURSOR within three tokens, so DECLARE @a INT falls
    // through to the variable list.
    r = r && (cursor_definition(b, l + 1) || MsGeneratedParser.comma_list(b, l + 1, MsOtherParsing::variable_definition));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // name [ INSENSITIVE ] [ SCROLL ] CURSOR option* FOR query [ FOR ( READ ONLY | UPDATE [ OF column, … ] ) ]: the options are
  // words (LOCAL, FAST_FORWARD, READ_ONLY …)
  private static boolean cursor_definition(PsiBuilder b, int l) {
    if (MsGeneratedParser.isVariable(b) || !isIdentifierToken(b)) return false;
    // Look-ahead only, nothing consumed yet. i starts at the token after the name and skips at
    // most two of INSENSITIVE or SCROLL. For c INSENSITIVE SCROLL CURSOR, i goes 1, 2, 3 and
    // lookAhead(3) is CURSOR; for c CURSOR, i stays 1.
    int i = 1;
    while (i < 3 && b.lookAhead(i) != MSSQL_CURSOR && (b.lookAhead(i) == SQL92_INSENSITIVE || b.lookAhead(i) == SQL92_SCROLL)) i++;
    if (b.lookAhead(i) != MSSQL_CURSOR) return false;
    boolean r = parseIdentifier(b, l + 1);
    while (r && !consumeToken(b, MSSQL_CURSOR)) b.advanceLexer();
    // Options such as LOCAL or FAST_FORWARD are read as bare tokens up to FOR, with no nodes.
    // LOCAL, GLOBAL and SCROLL are accepted beside identifier tokens.
    while (r && !nextTokenIsFast(b, MSSQL_FOR) && (isIdentifierToken(b) || nextTokenIsFast(b, SQL92_LOCAL, SQL92_GLOBAL, SQL92_SCROLL))) {
      b.advanceLexer();
    }
    // The section opens only now, so MSSQL_CURSOR_FOR_CLAUSE spans from FOR through the query and
    // any trailing FOR …, not the cursor's name or options.
    Marker m = enter_section_(b);
    r = r && consumeToken(b, MSSQL_FOR) && parseQueryExpression(b, l + 1);
    // A second FOR gives the update mode: READ ONLY as two words, or UPDATE with an optional OF
    // list whose items become short column references, as in FOR UPDATE OF qty, price.
    if (r && consumeToken(b, MSSQL_FOR)) {
      r = parseTokens(b, 0, MSSQL_READ, MSSQL_ONLY) ||
          consumeToken(b, MSSQL_UPDATE) && (!consumeToken(b, MSSQL_OF) || Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) ->
            parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)));
    }
    exit_section_(b, m, MSSQL_CURSOR_FOR_CLAUSE, r);
    return r;
  }

  // variable [ AS ] ( type_element | TABLE table_element_list ) [ '=' value_expression ]
  static boolean variable_definition(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_VARIABLE_DEFINITION, "<variable definition>");
    // isVariable is tested before anything is consumed, so a name without @ fails cleanly. Once
    // the @name is read, the pin keeps the node even if the type is missing.
    r = MsGeneratedParser.isVariable(b) && parseIdentifier(b, l + 1);
    p = r; // pin = 1
    if (r) consumeToken(b, MSSQL_AS);
    // TABLE switches to a table variable's column list, as in DECLARE @t TABLE (id INT). Otherwise
    // a type such as NVARCHAR(40) follows. report_error_ marks a bad type but lets the initializer
    // check run.
    r = r && report_error_(b, consumeToken(b, MSSQL_TABLE) ? table_element_list(b, l + 1) : MsGeneratedParser.type_element(b, l + 1));
    if (r && consumeToken(b, MSSQL_OP_EQ)) r = MsGeneratedParser.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SET variable ( '=' | '+=' | … ) value_expression | SET option [ , option ]* ( ON | OFF | value )
  static boolean set_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_SET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_SET_STATEMENT, null);
    r = consumeToken(b, MSSQL_SET);
    p = r; // pin = 1
    // An @variable selects assignment. variable_ref's result is ignored because isVariable has
    // already proved the token is an @name.
    if (r && MsGeneratedParser.isVariable(b)) {
      MsGeneratedParser.variable_ref(b, l + 1);
      r = report_error_(b, assignment_op(b));
      r = r && MsGeneratedParser.value_expression(b, l + 1);
    }
    else if (r && consumeWord(b, "IDENTITY_INSERT")) {
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && (consumeToken(b, MSSQL_ON) || consumeToken(b, MSSQL_OFF));
    }
    else if (r) {
      // Other settings are a comma list of option words ended by ON, OFF or a value. SET NOCOUNT
      // ON ends at ON; SET ROWCOUNT 10 takes 10 as a value_expression.
      r = MsGeneratedParser.comma_list(b, l + 1, (b1, l1) -> consumeIdentifier(b1, l1 + 1) || consumeToken(b1, MSSQL_IDENTITY_INSERT) ||
                                                           consumeToken(b1, MSSQL_ROWCOUNT) || consumeToken(b1, MSSQL_TEXTSIZE));
      r = r && (consumeToken(b, MSSQL_ON) || consumeToken(b, MSSQL_OFF) || MsGeneratedParser.value_expression(b, l + 1));
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean assignment_op(PsiBuilder b) {
    if (consumeToken(b, MSSQL_OP_EQ)) return true;
    for (String op : new String[]{"+=", "-=", "*=", "/=", "%=", "&=", "|=", "^="}) {
      if (consumeToken(b, SqlTokenRegistry.getType(op))) return true;
    }
    return false;
  }

  // IF value_expression statement [ ELSE statement ]
  static boolean if_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_IF)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_IF_STATEMENT, null);
    r = consumeToken(b, MSSQL_IF);
    p = r; // pin = 1
    // The body is still tried when the condition fails, since only p gates it, so IF followed by a
    // bad expression still gets its statement parsed.
    r = r && report_error_(b, MsGeneratedParser.value_expression(b, l + 1));
    r = p && inner_statement(b, l + 1) && r;
    // A nested IF consumes an ELSE before this check runs, so ELSE binds to the nearest IF. In IF
    // a IF b PRINT 1 ELSE PRINT 2 the ELSE belongs to IF b.
    if (r && consumeToken(b, MSSQL_ELSE)) r = inner_statement(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // WHILE value_expression statement
  static boolean while_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_WHILE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_LOOP_STATEMENT, null);
    r = consumeToken(b, MSSQL_WHILE);
    p = r; // pin = 1
    r = r && report_error_(b, MsGeneratedParser.value_expression(b, l + 1));
    r = p && inner_statement(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // statement [ ';' ]: the body of IF, ELSE and WHILE
  private static boolean inner_statement(PsiBuilder b, int l) {
    // dialect_statement asks the builder's parser, so a subclass decides which statements may form
    // a body. On failure the "<statement>" variant names what was expected.
    boolean r = MsGeneratedParser.dialect_statement(b, l + 1);
    if (!r) addVariant(b, "<statement>");
    // The optional ';' is taken here so that IF @a = 1 PRINT 'x'; ELSE PRINT 'y' still finds ELSE
    // right after the body.
    if (r) consumeToken(b, MSSQL_SEMICOLON);
    return r;
  }

  // BEGIN statement* END (not BEGIN TRY, BEGIN TRAN)
  static boolean block_statement(PsiBuilder b, int l) {
    // BEGIN TRY belongs to try_catch_statement and BEGIN TRAN or TRANSACTION to simple_statement,
    // so both are refused here before anything is consumed.
    if (!nextTokenIs(b, MSSQL_BEGIN) || b.lookAhead(1) == MSSQL_TRY || b.lookAhead(1) == MSSQL_TRAN || b.lookAhead(1) == MSSQL_TRANSACTION) {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_BLOCK_STATEMENT, null);
    r = consumeToken(b, MSSQL_BEGIN);
    p = r; // pin = 1
    r = r && block_body(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // statement* END
  private static boolean block_body(PsiBuilder b, int l) {
    // statement_list stops before END, GO or the end without consuming them and accepts zero
    // statements, so BEGIN END is a valid empty block. A nested block consumes its own END first.
    MsGeneratedParser.statement_list(b, l + 1, MsGeneratedParser::dialect_statement, MsGeneratedParser::dialect_statement_start, MSSQL_END);
    return consumeToken(b, MSSQL_END);
  }

  // BEGIN TRY statement* END TRY catch_clause
  static boolean try_catch_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_BEGIN) || b.lookAhead(1) != MSSQL_TRY) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_TRY_CATCH_STATEMENT, null);
    r = consumeTokens(b, 2, MSSQL_BEGIN, MSSQL_TRY);
    p = r; // pin = 2
    // After the body's END the word TRY must follow, as in BEGIN TRY … END TRY. A failure there
    // still lets the CATCH clause be tried, since only p gates it.
    r = r && block_body(b, l + 1) && consumeToken(b, MSSQL_TRY);
    // A missing or broken BEGIN CATCH … END CATCH is reported inside the pinned node and does not
    // drop the TRY part.
    r = p && report_error_(b, catch_clause(b, l + 1)) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // BEGIN CATCH statement* END CATCH
  private static boolean catch_clause(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_CATCH_CLAUSE, null);
    r = consumeTokens(b, 2, MSSQL_BEGIN, MSSQL_CATCH);
    p = r; // pin = 2
    // The CATCH body closes the same way as TRY's: END, then the word CATCH.
    r = r && block_body(b, l + 1) && consumeToken(b, MSSQL_CATCH);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // PRINT value_expression
  static boolean print_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_PRINT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_PRINT_STATEMENT, null);
    r = consumeToken(b, MSSQL_PRINT);
    p = r; // pin = 1
    r = r && MsGeneratedParser.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // RETURN [ value_expression ]
  static boolean return_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_RETURN)) return false;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_RETURN_STATEMENT, null);
    boolean r = consumeToken(b, MSSQL_RETURN);
    // The value is optional. It is skipped at the end, at ';' or at a token that starts a
    // statement, so in RETURN followed by SELECT 1 the SELECT starts a new statement. A failed
    // value only marks an error: the section is always pinned and the rule returns true.
    if (!b.eof() && !nextTokenIsFast(b, MSSQL_SEMICOLON) && !MsGeneratedParser.dialect_statement_start(b, l + 1)) r = MsGeneratedParser.value_expression(b, l + 1);
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  // ( EXEC | EXECUTE ) [ variable '=' ] procedure_ref [ argument, … ] | ( EXEC | EXECUTE ) '(' value_expression ')'
  static boolean execute_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MSSQL_EXEC, MSSQL_EXECUTE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_EXECUTE_STATEMENT, null);
    // EXEC and EXECUTE are interchangeable. The pin after either keeps the node through later
    // errors.
    r = consumeToken(b, MSSQL_EXEC) || consumeToken(b, MSSQL_EXECUTE);
    p = r; // pin = 1
    // A '(' right after the keyword is dynamic SQL, as in EXEC ('SELECT 1'), parsed as one
    // parenthesized value.
    if (r && nextTokenIsFast(b, MSSQL_LEFT_PAREN)) {
      r = Sql92GeneratedParser.p_item(b, l + 1, (b1, l1) -> MsGeneratedParser.value_expression(b1, l1 + 1));
    }
    else if (r) {
      // Both an @name and a following '=' are needed for a return-status target, as in EXEC @rc =
      // dbo.p. Without '=', EXEC @p reads @p as the procedure reference.
      if (MsGeneratedParser.isVariable(b) && b.lookAhead(1) == MSSQL_OP_EQ) {
        MsGeneratedParser.variable_ref(b, l + 1);
        consumeToken(b, MSSQL_OP_EQ);
      }
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
      // Arguments are parsed only when something other than the end, ';' or a statement start
      // follows, so EXEC dbo.p on its own line takes no arguments.
      if (r && !b.eof() && !nextTokenIsFast(b, MSSQL_SEMICOLON) && !MsGeneratedParser.dialect_statement_start(b, l + 1)) {
        r = MsGeneratedParser.comma_list(b, l + 1, MsOtherParsing::argument);
      }
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ variable '=' ] value_expression [ OUTPUT | OUT ] | DEFAULT
  private static boolean argument(PsiBuilder b, int l) {
    // DEFAULT stands alone as an argument. Otherwise an optional @name = prefix, a value and an
    // optional OUTPUT or OUT follow, as in @id = @new OUTPUT.
    if (consumeToken(b, MSSQL_DEFAULT)) return true;
    if (MsGeneratedParser.isVariable(b) && b.lookAhead(1) == MSSQL_OP_EQ) {
      MsGeneratedParser.variable_ref(b, l + 1);
      consumeToken(b, MSSQL_OP_EQ);
    }
    if (!MsGeneratedParser.value_expression(b, l + 1)) return false;
    if (!consumeToken(b, MSSQL_OUTPUT)) consumeToken(b, MSSQL_OUT);
    return true;
  }

  // DEALLOCATE [ GLOBAL | CURSOR ] cursor_ref (Sybase's CURSOR)
  static boolean deallocate_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_DEALLOCATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_DEALLOCATE_CURSOR_STATEMENT, null);
    r = consumeToken(b, MSSQL_DEALLOCATE);
    p = r; // pin = 1
    // A second name-like token means the current one is a qualifier. DEALLOCATE GLOBAL c consumes
    // GLOBAL, while DEALLOCATE c followed by ';' leaves c as the cursor reference.
    if (b.lookAhead(1) == SqlTokens.SQL_IDENT || b.lookAhead(1) == SqlTokens.SQL_IDENT_DELIMITED) {
      if (!consumeToken(b, MSSQL_CURSOR)) consumeToken(b, SQL92_GLOBAL);
    }
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SAVE ( TRAN | TRANSACTION ) savepoint_ref
  static boolean save_transaction_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_SAVE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_SAVEPOINT_STATEMENT, null);
    // Both SAVE and TRAN or TRANSACTION must match before the pin holds. SAVE alone returns false
    // and its section is rolled back.
    r = consumeToken(b, MSSQL_SAVE) && (consumeToken(b, MSSQL_TRAN) || consumeToken(b, MSSQL_TRANSACTION));
    p = r; // pin = 2
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SAVEPOINT_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // BREAK | CONTINUE | THROW [ value, value, value ] | RAISERROR … [ WITH option, … ] | USE name
  // | ( BEGIN | COMMIT | ROLLBACK ) ( TRAN | TRANSACTION ) [ name ]
  static boolean simple_statement(PsiBuilder b, int l) {
    // This section is not pinned: exit_section_ rolls it back when r is false. A BEGIN that is not
    // followed by TRAN or TRANSACTION leaves no trace, and the rule returns false.
    if (!nextTokenIsFast(b, MSSQL_BREAK, MSSQL_CONTINUE, MSSQL_THROW, MSSQL_RAISERROR, MSSQL_USE, MSSQL_BEGIN, MSSQL_COMMIT, MSSQL_ROLLBACK)) return false;
    boolean r;
    Marker m = enter_section_(b);
    if (consumeToken(b, MSSQL_BREAK) || consumeToken(b, MSSQL_CONTINUE)) {
      r = true;
    }
    else if (consumeToken(b, MSSQL_THROW)) {
      r = true;
      // THROW alone is accepted. Arguments are read only when more follows that does not start a
      // statement, as in THROW 50000, 'bad', 1.
      if (!b.eof() && !nextTokenIsFast(b, MSSQL_SEMICOLON) && !MsGeneratedParser.dialect_statement_start(b, l + 1)) {
        r = MsGeneratedParser.comma_list(b, l + 1, (b1, l1) -> MsGeneratedParser.value_expression(b1, l1 + 1));
      }
    }
    else if (consumeToken(b, MSSQL_RAISERROR)) {
      r = raiserror_arguments(b, l + 1);
      // Options after WITH are plain words, such as NOWAIT or LOG.
      if (r && consumeToken(b, MSSQL_WITH)) r = MsGeneratedParser.comma_list(b, l + 1, (b1, l1) -> consumeIdentifier(b1, l1 + 1));
    }
    else if (consumeToken(b, MSSQL_USE)) {
      r = parseIdentifier(b, l + 1);
    }
    else {
      r = (consumeToken(b, MSSQL_BEGIN) || consumeToken(b, MSSQL_COMMIT) || consumeToken(b, MSSQL_ROLLBACK)) &&
          (consumeToken(b, MSSQL_TRAN) || consumeToken(b, MSSQL_TRANSACTION));
      // The transaction name is optional and uses the same end test as RETURN, so COMMIT TRAN
      // followed by a new statement takes no name.
      if (r && !b.eof() && !nextTokenIsFast(b, MSSQL_SEMICOLON) && !MsGeneratedParser.dialect_statement_start(b, l + 1)) parseIdentifier(b, l + 1);
    }
    exit_section_(b, m, SQL92_OTHER_STATEMENT, r);
    return r;
  }

  // '(' message, severity, state [, argument, …] ')' | number [ message ] [, argument, …] (Sybase's)
  private static boolean raiserror_arguments(PsiBuilder b, int l) {
    // The parenthesized form is a plain value list, as in RAISERROR('msg', 16, 1). The list's
    // length is not checked.
    if (nextTokenIsFast(b, MSSQL_LEFT_PAREN)) return Sql92GeneratedParser.p_list(b, l + 1, MsGeneratedParser::value_expression);
    boolean r = MsGeneratedParser.value_expression(b, l + 1);
    // In the unparenthesized form, a second value without a comma is the message. For RAISERROR
    // 20001 'x', @a, the first value is 20001, 'x' is the message and @a comes through the comma
    // loop.
    if (r && !nextTokenIsFast(b, MSSQL_COMMA, MSSQL_SEMICOLON) && !b.eof() && !MsGeneratedParser.dialect_statement_start(b, l + 1)) {
      r = MsGeneratedParser.value_expression(b, l + 1);
    }
    while (r && consumeToken(b, MSSQL_COMMA)) r = MsGeneratedParser.value_expression(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // CREATE [ UNIQUE ] [ CLUSTERED | NONCLUSTERED ] INDEX name ON table_ref '(' index_column, … ')' [ INCLUDE '(' column, … ')' ]
  // [ WHERE value_expression ] index_options
  public static boolean create_index_statement(PsiBuilder b, int l) {
    // SQL-92's CREATE INDEX rule gets two lambdas. The first reads the key suffix and INDEX. The
    // second reads INCLUDE (…), a filtered-index WHERE and index_options, each tried only when its
    // keyword is next.
    return Sql92DdlParsing.create_index_statement(b, l, (b1, l1) -> parseKeySuffix(b1, l1) && consumeToken(b1, MSSQL_INDEX),
      (b1, l1) -> (!consumeToken(b1, MSSQL_INCLUDE) || Sql92GeneratedParser.column_list_as_ref_list(b1, l1)) &&
                  (!nextTokenIsFast(b1, MSSQL_WHERE) || Sql92DmlParsing.dml_where_clause(b1, l1)) && index_options(b1, l1));
  }

  // [ WITH '(' option, … ')' ] [ ON filegroup ]: how an index or a key is built, where it is stored
  static boolean index_options(PsiBuilder b, int l) {
    // WITH counts only when '(' follows, so a bare WITH is left alone, as in WITH (FILLFACTOR =
    // 80) ON [PRIMARY]. ON then needs a filegroup name.
    boolean r = !(nextTokenIsFast(b, MSSQL_WITH) && b.lookAhead(1) == MSSQL_LEFT_PAREN) ||
                consumeToken(b, MSSQL_WITH) && Sql92GeneratedParser.p_list(b, l + 1, MsDdlParsing::option);
    if (r && consumeToken(b, MSSQL_ON)) r = parseIdentifier(b, l + 1);
    return r;
  }

  // ( CREATE [ OR ALTER ] | ALTER ) VIEW …: the rest as SQL-92's CREATE VIEW
  public static boolean create_view_statement(PsiBuilder b, int l) {
    return Sql92DdlParsing.create_view_statement(b, l, (b1, l1) -> MsDdlParsing.create_or_alter(b1, MSSQL_VIEW));
  }

  /* ********************************************************** */
  // CREATE TABLE table_ref table_element_list [ table options ]
  public static boolean create_table_statement(PsiBuilder b, int l) {
    // CREATE and TABLE are both checked by look-ahead, so other CREATE forms are refused before
    // any section opens.
    if (!nextTokenIs(b, MSSQL_CREATE) || b.lookAhead(1) != MSSQL_TABLE) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_CREATE_TABLE_STATEMENT, null);
    r = consumeTokens(b, 2, MSSQL_CREATE, MSSQL_TABLE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The element list is tried even when the table name failed, since only p gates it.
    r = p && table_element_list(b, l + 1) && r;
    // table_options goes through the builder's parser, so SQL Server reads ON filegroup [
    // TEXTIMAGE_ON filegroup ] here; its result does not change r.
    if (r) MsGeneratedParser.table_options(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '(' ( table_constraint | column_definition ), … ')'
  static boolean table_element_list(PsiBuilder b, int l) {
    // The list node is made only on success. exit_section_ rolls back when r is false.
    Marker list = enter_section_(b);
    boolean r = Sql92GeneratedParser.p_list(b, l + 1, MsOtherParsing::table_element);
    exit_section_(b, list, MSSQL_TABLE_ELEMENT_LIST, r);
    return r;
  }

  private static boolean table_element(PsiBuilder b, int l) {
    // column_definition pins as soon as it reads a name and keeps whatever element it starts, so
    // constraints must be tried before it.
    boolean r = table_constraint(b, l + 1);
    if (!r) r = column_definition(b, l + 1);
    return r;
  }

  // key_constraint | <<SQL-92's table_constraint>>
  static boolean table_constraint(PsiBuilder b, int l) {
    // key_constraint comes first so that keys take CLUSTERED or NONCLUSTERED and index options.
    // Other constraints, such as CHECK or FOREIGN KEY, fall to SQL-92's rule.
    return key_constraint(b, l + 1) || Sql92DdlParsing.table_constraint(b, l + 1);
  }

  // [ CONSTRAINT name ] ( PRIMARY KEY | UNIQUE ) [ CLUSTERED | NONCLUSTERED ] '(' index_column, … ')' index_options: a key's
  // columns take ASC or DESC
  static boolean key_constraint(PsiBuilder b, int l) {
    // i = 2 skips "CONSTRAINT name". For CONSTRAINT pk PRIMARY KEY CLUSTERED (id), lookAhead(2) is
    // PRIMARY and lookAhead(3) is KEY, so key is true. A bare UNIQUE gives the unique-constraint
    // type, and anything else returns with nothing consumed.
    int i = nextTokenIsFast(b, MSSQL_CONSTRAINT) ? 2 : 0;
    boolean key = b.lookAhead(i) == MSSQL_PRIMARY && b.lookAhead(i + 1) == MSSQL_KEY;
    if (!key && b.lookAhead(i) != MSSQL_UNIQUE) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, key ? SQL92_PRIMARY_KEY_DEFINITION : SQL92_UNIQUE_CONSTRAINT_DEFINITION, null);
    r = !consumeToken(b, MSSQL_CONSTRAINT) || parseIdentifier(b, l + 1);
    r = r && (key ? consumeTokens(b, 0, MSSQL_PRIMARY, MSSQL_KEY) : consumeToken(b, MSSQL_UNIQUE));
    p = r; // pin = KEY
    // The result is ignored, so CLUSTERED or NONCLUSTERED is optional before the column list.
    if (r) parseKeySuffix(b, l + 1);
    r = r && Sql92GeneratedParser.p_list(b, l + 1, Sql92DdlParsing::index_column);
    r = r && index_options(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // identifier type_element ( [ CONSTRAINT name ] DEFAULT … | IDENTITY [ '(' seed ',' increment ')' ] | NULL | column_constraint )*
  static boolean column_definition(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_COLUMN_DEFINITION, "<column definition>");
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, MsGeneratedParser.type_element(b, l + 1));
    // Attributes repeat in any order until none matches, as in id INT IDENTITY(1,1) NULL DEFAULT
    // 0. The loop runs whenever the name was read, even after a bad type.
    if (p) {
      while (true) {
        int c = current_position_(b);
        boolean q = Sql92DdlParsing.default_constraint_definition(b, l + 1);
        if (!q) q = named_default(b, l + 1);
        if (!q) q = identity_clause(b, l + 1);
        if (!q) q = consumeToken(b, MSSQL_NULL);
        if (!q) q = Sql92DdlParsing.column_constraint(b, l + 1);
        // The guard reports an error and ends the loop when an alternative returned true without
        // consuming, which would otherwise loop forever.
        if (!q || !empty_element_parsed_guard_(b, "column_definition", c)) break;
      }
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CONSTRAINT identifier DEFAULT value_expression: a default with a name
  static boolean named_default(PsiBuilder b, int l) {
    // lookAhead(2) must be DEFAULT, as in CONSTRAINT df_x DEFAULT 0. CONSTRAINT pk PRIMARY KEY is
    // left to column_constraint. The pin holds only after the third token.
    if (!nextTokenIsFast(b, MSSQL_CONSTRAINT) || b.lookAhead(2) != MSSQL_DEFAULT) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_DEFAULT_CONSTRAINT_DEFINITION, null);
    r = consumeToken(b, MSSQL_CONSTRAINT) && parseIdentifier(b, l + 1) && consumeToken(b, MSSQL_DEFAULT);
    p = r; // pin = 3
    r = r && MsGeneratedParser.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // IDENTITY [ '(' seed ',' increment ')' ]
  static boolean identity_clause(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MSSQL_IDENTITY)) return false;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_COLUMN_IDENTITY_CLAUSE, null);
    boolean r = consumeToken(b, MSSQL_IDENTITY);
    // Seed and increment are a parenthesized list of numbers, as in IDENTITY(1,1). Their count is
    // not checked. A bad list marks an error, but the clause still returns true.
    if (nextTokenIsFast(b, MSSQL_LEFT_PAREN)) r = Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseNumber(b1, l1 + 1));
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  /* ********************************************************** */
  // ( CREATE [ OR ALTER ] | ALTER ) ( PROC | PROCEDURE ) procedure_ref [ '(' ] parameter, … [ ')' ] AS statement* (up to GO)
  public static boolean create_procedure_statement(PsiBuilder b, int l) {
    // ALTER is tested fast. CREATE uses nextTokenIs, which also records CREATE as an expected
    // token when it fails.
    if (!nextTokenIsFast(b, MSSQL_ALTER) && !nextTokenIs(b, MSSQL_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_CREATE_PROCEDURE_STATEMENT, null);
    r = MsDdlParsing.create_or_alter(b, MSSQL_PROC) || MsDdlParsing.create_or_alter(b, MSSQL_PROCEDURE);
    p = r; // pin = PROCEDURE
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE));
    // Parameters are either in parentheses or a bare list starting with an @name. With neither, as
    // in CREATE PROC p AS …, there are none.
    if (r && nextTokenIsFast(b, MSSQL_LEFT_PAREN)) {
      r = Sql92GeneratedParser.p_list(b, l + 1, MsOtherParsing::parameter_definition);
    }
    else if (r && MsGeneratedParser.isVariable(b)) {
      r = MsGeneratedParser.comma_list(b, l + 1, MsOtherParsing::parameter_definition);
    }
    // A missing AS is reported but does not stop the body, which runs whenever p holds.
    r = p && report_error_(b, consumeToken(b, MSSQL_AS)) && r;
    // The body's result is ignored. It takes every statement up to GO or the end, so in CREATE
    // PROC p AS SELECT 1 SELECT 2 both SELECTs belong to the procedure.
    if (p) routine_body(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // statement* up to GO: the body of a procedure, a function or a trigger
  static boolean routine_body(PsiBuilder b, int l) {
    // Stopping only at GO, or at the end, gives a routine the rest of its batch. A stray END in
    // the body becomes an error rather than a stop.
    return MsGeneratedParser.statement_list(b, l + 1, MsGeneratedParser::dialect_statement, MsGeneratedParser::dialect_statement_start,
                                            MSSQL_GO);
  }

  // variable [ AS ] type_element [ '=' value_expression ] [ OUT | OUTPUT ] [ READONLY ]
  static boolean parameter_definition(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MSSQL_PARAMETER_DEFINITION, "<parameter>");
    // The @name is tested before anything is consumed, so a parenthesized list such as (@a INT, @b
    // INT) fails cleanly on a non-@ item.
    r = MsGeneratedParser.isVariable(b) && parseIdentifier(b, l + 1);
    p = r; // pin = 1
    if (r) consumeToken(b, MSSQL_AS);
    r = r && report_error_(b, MsGeneratedParser.type_element(b, l + 1));
    if (r && consumeToken(b, MSSQL_OP_EQ)) r = MsGeneratedParser.value_expression(b, l + 1);
    // OUT is tried only when OUTPUT is absent. READONLY may follow either or neither, as in @id
    // INT = 0 OUTPUT or @rows dbo.RowList READONLY.
    if (r && !consumeToken(b, MSSQL_OUTPUT)) consumeToken(b, MSSQL_OUT);
    if (r) consumeToken(b, MSSQL_READONLY);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
