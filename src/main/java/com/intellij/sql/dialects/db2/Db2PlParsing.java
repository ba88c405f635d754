/*
 * Parses SQL PL: routine definitions, BEGIN … END blocks and the statements allowed in a routine
 * body. pl_statement starts either a block or a CREATE PROCEDURE or FUNCTION, whose body is one
 * pl_body_statement; pl_body_statement picks a rule by its leading keyword and otherwise falls
 * back to the DML and other statement rules. Blocks, IF and loops read their inner statements
 * through statements, which repeats statement ';' until a closing keyword, so nesting recurses
 * through statements and pl_body_statement with the depth l checked by recursion_guard_.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2GeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Parsing rules for SQL PL: CREATE PROCEDURE and CREATE FUNCTION with their options and body, compound statements
 * (BEGIN [ATOMIC] … END) with their declarations (variables, conditions, cursors, handlers) and
 * the statements of a body.
 */
@SuppressWarnings("SimplifiableIfStatement")
public class Db2PlParsing {
  /* ********************************************************** */
  // create_procedure_statement | create_function_statement | compound_statement
  public static boolean pl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_statement")) return false;
    // A leading BEGIN goes straight to the block, so a block reached here takes no label; labels
    // are read only by pl_body_statement.
    if (nextTokenIsFast(b, DB2_BEGIN)) return compound_statement(b, l + 1);
    // The procedure rule pins only on PROCEDURE, so for CREATE OR REPLACE FUNCTION its section
    // fails unpinned and rolls back CREATE OR REPLACE before the function rule reads them again.
    return create_procedure_statement(b, l + 1) || create_function_statement(b, l + 1);
  }

  // CREATE [ OR REPLACE ] PROCEDURE procedure_ref [ '(' parameter, … ')' ] routine_option* ( compound_statement | pl_body_statement )
  static boolean create_procedure_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_CREATE_PROCEDURE_STATEMENT, null);
    r = consumeToken(b, DB2_CREATE);
    if (r) parseTokens(b, 0, DB2_OR, DB2_REPLACE);
    r = r && consumeToken(b, DB2_PROCEDURE);
    p = r; // pin = PROCEDURE
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    if (r && nextTokenIsFast(b, DB2_LEFT_PAREN)) r = parameter_list(b, l + 1);
    while (r && routine_option(b, l + 1)) ;
    r = r && pl_body_statement(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE [ OR REPLACE ] FUNCTION function_ref parameter_list RETURNS type_element routine_option* pl_body_statement
  static boolean create_function_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_CREATE_FUNCTION_STATEMENT, null);
    r = consumeToken(b, DB2_CREATE);
    if (r) parseTokens(b, 0, DB2_OR, DB2_REPLACE);
    r = r && consumeToken(b, DB2_FUNCTION);
    p = r; // pin = FUNCTION
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    r = r && parameter_list(b, l + 1);
    r = r && returns_clause(b, l + 1);
    while (r && routine_option(b, l + 1)) ;
    r = r && pl_body_statement(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // RETURNS type_element
  static boolean returns_clause(PsiBuilder b, int l) {
    // Unpinned: without RETURNS and a type the section rolls back, and the frame name tells the
    // error report what was expected.
    Marker m = enter_section_(b, l, _NONE_, DB2_RETURNS_CLAUSE, "<returns clause>");
    boolean r = consumeToken(b, DB2_RETURNS) && Db2DdlParsing.type_element(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // '(' [ IN | OUT | INOUT ] identifier type_element [ DEFAULT value_expression ], … ')'
  static boolean parameter_list(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, DB2_PARAMETER_LIST, null);
    // An empty '()' is matched as two tokens; any other input goes to p_list with
    // parameter_definition for each element.
    boolean r = nextTokenIsFast(b, DB2_LEFT_PAREN) && b.lookAhead(1) == DB2_RIGHT_PAREN
                ? consumeTokens(b, 0, DB2_LEFT_PAREN, DB2_RIGHT_PAREN)
                : Db2GeneratedParser.p_list(b, l + 1, Db2PlParsing::parameter_definition);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  static boolean parameter_definition(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_PARAMETER_DEFINITION, "<parameter>");
    if (!consumeToken(b, DB2_IN) && !consumeToken(b, DB2_OUT)) consumeToken(b, DB2_INOUT);
    r = parseIdentifier(b, l + 1);
    // Pinned on the name, so once a name is read a bad or missing type gives an error inside a
    // kept parameter node.
    p = r; // pin = name
    r = r && Db2DdlParsing.type_element(b, l + 1);
    if (r && consumeToken(b, DB2_DEFAULT)) r = Db2ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // LANGUAGE SQL | SPECIFIC name | [ NOT ] DETERMINISTIC | DYNAMIC RESULT SETS n | ( MODIFIES | READS ) SQL DATA
  // | CONTAINS SQL | NO SQL | [ NOT ] ATOMIC | CALLED ON NULL INPUT | COMMIT ON RETURN ( YES | NO )
  static boolean routine_option(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, DB2_ROUTINE_OPTION_CLAUSE, null);
    // Alternatives are tried in order, and parseTokens rolls back each partial multiword match:
    // for COMMIT ON RETURN NO the YES form fails at NO and is undone, then the NO form matches.
    // DYNAMIC RESULT SETS needs an integer literal.
    boolean r = parseTokens(b, 0, DB2_LANGUAGE, DB2_SQL) ||
                consumeToken(b, DB2_SPECIFIC) && parseIdentifier(b, l + 1) ||
                parseTokens(b, 0, DB2_NOT, DB2_DETERMINISTIC) || consumeToken(b, DB2_DETERMINISTIC) ||
                parseTokens(b, 0, DB2_DYNAMIC, DB2_RESULT, DB2_SETS, DB2_INTEGER_TOKEN) ||
                parseTokens(b, 0, DB2_MODIFIES, DB2_SQL, DB2_DATA) || parseTokens(b, 0, DB2_READS, DB2_SQL, DB2_DATA) ||
                parseTokens(b, 0, DB2_CONTAINS, DB2_SQL) || parseTokens(b, 0, DB2_NO, DB2_SQL) ||
                parseTokens(b, 0, DB2_CALLED, DB2_ON, DB2_NULL, DB2_INPUT) ||
                parseTokens(b, 0, DB2_COMMIT, DB2_ON, DB2_RETURN, DB2_YES) || parseTokens(b, 0, DB2_COMMIT, DB2_ON, DB2_RETURN, DB2_NO);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // [ label ':' ] BEGIN [ [ NOT ] ATOMIC ] ( declaration ';' )* ( pl_body_statement ';' )* END [ label ]
  static boolean compound_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "compound_statement")) return false;
    if (!nextTokenIs(b, DB2_BEGIN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_BLOCK_STATEMENT, null);
    r = consumeToken(b, DB2_BEGIN);
    p = r; // pin = 1
    // NOT ATOMIC is tried as a pair so a lone NOT stays unconsumed; a bare ATOMIC is then
    // optional.
    if (!parseTokens(b, 0, DB2_NOT, DB2_ATOMIC)) consumeToken(b, DB2_ATOMIC);
    // p stays true after BEGIN, so END is still sought after a failed statement list.
    r = report_error_(b, statements(b, l + 1, true));
    r = p && consumeToken(b, DB2_END) && r;
    // After END an identifier is read as the block's closing label, but IF, WHILE, FOR, LOOP and
    // REPEAT are never taken as one.
    if (r && isIdentifierToken(b) && !nextTokenIsFast(b, DB2_IF, DB2_WHILE, DB2_FOR, DB2_LOOP, DB2_REPEAT)) consumeIdentifier(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (statement ';')*: up to END, ELSE, ELSEIF, UNTIL or WHEN; in a compound statement DECLAREs come first
  static boolean statements(PsiBuilder b, int l, boolean declarations) {
    // The closing keywords are left unconsumed for the caller: the block reads END, IF reads
    // ELSEIF, ELSE and END IF, REPEAT reads UNTIL.
    while (!b.eof() && !nextTokenIsFast(b, DB2_END, DB2_ELSE, DB2_ELSEIF, DB2_UNTIL, DB2_WHEN)) {
      boolean r, p;
      Marker m = enter_section_(b, l, _NONE_, "<statement>");
      // Only blocks pass true; there a DECLARE is taken as a declaration wherever it stands among
      // the statements.
      r = declarations && nextTokenIsFast(b, DB2_DECLARE) ? declaration(b, l + 1) : pl_body_statement(b, l + 1);
      p = r;
      // statement_recover limits what is skipped as an error after a statement to the tokens
      // before the next ';', END or end of input.
      exit_section_(b, l, m, r, p, Db2PlParsing::statement_recover);
      if (!r && !p) return false;
      // Every statement, the last included, must end with ';': in BEGIN SET x = 1 END the check
      // fails at END.
      if (!consumeToken(b, DB2_SEMICOLON)) return false;
    }
    return true;
  }

  // !(';' | END): what is left of a statement up to its ';' is an error
  private static boolean statement_recover(PsiBuilder b, int l) {
    return !b.eof() && !nextTokenIsFast(b, DB2_SEMICOLON, DB2_END);
  }

  // DECLARE ( identifier CONDITION FOR [ SQLSTATE [ VALUE ] ] string | identifier CURSOR cursor_definition_tail
  // | ( CONTINUE | EXIT | UNDO ) HANDLER FOR condition, … pl_body_statement | identifier, … type_element [ DEFAULT value ] )
  static boolean declaration(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DB2_DECLARE)) return false;
    // The token after DECLARE picks a handler; otherwise the third token picks the form: DECLARE c
    // CURSOR is a cursor, DECLARE e CONDITION a condition, and anything else, such as DECLARE a, b
    // INT, a variable list.
    if (nextTokenIsFast(b, DB2_DECLARE) && (b.lookAhead(1) == DB2_CONTINUE || b.lookAhead(1) == DB2_EXIT || b.lookAhead(1) == DB2_UNDO)) {
      return handler_declaration(b, l + 1);
    }
    IElementType kind = b.lookAhead(2);
    boolean r, p;
    Marker m;
    if (kind == DB2_CURSOR) {
      m = enter_section_(b, l, _NONE_, DB2_CURSOR_DEFINITION, null);
      r = consumeToken(b, DB2_DECLARE) && parseIdentifier(b, l + 1) && consumeToken(b, DB2_CURSOR);
      // The forms pin at different points: a cursor after CURSOR, a condition after CONDITION FOR,
      // a variable list right after DECLARE, so a DECLARE of any other shape ends as errors inside
      // a variable definition node.
      p = r;
      r = r && cursor_definition_tail(b, l + 1);
    }
    else if (kind == DB2_CONDITION) {
      m = enter_section_(b, l, _NONE_, DB2_CONDITION_DEFINITION, null);
      r = consumeToken(b, DB2_DECLARE) && parseIdentifier(b, l + 1) && consumeTokens(b, 0, DB2_CONDITION, DB2_FOR);
      p = r;
      if (r && consumeToken(b, DB2_SQLSTATE)) consumeToken(b, DB2_VALUE);
      r = r && parseStringLiteral(b, l + 1);
    }
    else {
      m = enter_section_(b, l, _NONE_, DB2_VARIABLE_DEFINITION, null);
      r = consumeToken(b, DB2_DECLARE);
      p = r;
      r = r && Db2GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseIdentifier(b1, l1 + 1));
      r = r && Db2DdlParsing.type_element(b, l + 1);
      if (r && consumeToken(b, DB2_DEFAULT)) r = Db2ExpressionParsing.value_expression(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DECLARE ( CONTINUE | EXIT | UNDO ) HANDLER FOR ( SQLEXCEPTION | SQLWARNING | NOT FOUND | SQLSTATE [ VALUE ] string
  // | condition_ref ), … pl_body_statement
  static boolean handler_declaration(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_HANDLER_DEFINITION, null);
    // Pinned once the handler kind is read, so a missing HANDLER FOR, condition list or body is
    // reported inside the handler node.
    r = consumeToken(b, DB2_DECLARE) && (consumeToken(b, DB2_CONTINUE) || consumeToken(b, DB2_EXIT) || consumeToken(b, DB2_UNDO));
    p = r;
    r = r && consumeTokens(b, 0, DB2_HANDLER, DB2_FOR);
    r = r && Db2GeneratedParser.comma_list(b, l + 1, Db2PlParsing::handler_condition);
    r = r && pl_body_statement(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean handler_condition(PsiBuilder b, int l) {
    if (consumeToken(b, DB2_SQLEXCEPTION) || consumeToken(b, DB2_SQLWARNING) || parseTokens(b, 0, DB2_NOT, DB2_FOUND)) return true;
    if (consumeToken(b, DB2_SQLSTATE)) {
      consumeToken(b, DB2_VALUE);
      return parseStringLiteral(b, l + 1);
    }
    // Anything other than the fixed conditions or SQLSTATE is read as a condition name.
    return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
  }

  // [ WITH HOLD ] [ WITH RETURN [ TO ( CALLER | CLIENT ) ] ] FOR ( query | statement_ref )
  public static boolean cursor_definition_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "cursor_definition_tail")) return false;
    // WITH HOLD must come before WITH RETURN; parseTokens rolls back WITH when HOLD does not
    // follow, so WITH RETURN can still match. After TO, a missing CALLER or CLIENT is not reported
    // here.
    parseTokens(b, 0, DB2_WITH, DB2_HOLD);
    if (parseTokens(b, 0, DB2_WITH, DB2_RETURN) && consumeToken(b, DB2_TO) && !consumeToken(b, DB2_CALLER)) consumeToken(b, DB2_CLIENT);
    if (!consumeToken(b, DB2_FOR)) return false;
    // '(' counts as a query start here; otherwise the name after FOR is read as a reference.
    if (nextTokenIsFast(b, DB2_SELECT, DB2_WITH, DB2_VALUES, DB2_LEFT_PAREN)) return Db2DmlParsing.any_query_expression(b, l + 1);
    return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
  }

  /* ********************************************************** */
  // [ label ':' ] ( compound | SET | IF | WHILE | FOR | LOOP | REPEAT | LEAVE | ITERATE | RETURN [ value | query ] | OPEN
  // | FETCH | CLOSE | GET DIAGNOSTICS | SQL statement )
  static boolean pl_body_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_body_statement")) return false;
    // A label is an identifier followed by ':'; its node is closed before the statement, so it is
    // a sibling of the statement node and stays even if the statement fails.
    if (isIdentifierToken(b) && b.lookAhead(1) == DB2_COLON) {
      Marker label = b.mark();
      parseIdentifier(b, l + 1);
      consumeToken(b, DB2_COLON);
      label.done(DB2_LABEL_DEFINITION);
    }
    if (nextTokenIsFast(b, DB2_BEGIN)) return compound_statement(b, l + 1);
    if (nextTokenIsFast(b, DB2_SET)) return set_statement(b, l + 1);
    if (nextTokenIsFast(b, DB2_IF)) return if_statement(b, l + 1);
    if (nextTokenIsFast(b, DB2_WHILE, DB2_FOR, DB2_LOOP, DB2_REPEAT)) return loop_statement(b, l + 1);
    // LEAVE and ITERATE both build a DB2_LEAVE_STATEMENT node, and both require a label.
    if (nextTokenIsFast(b, DB2_LEAVE, DB2_ITERATE)) return simple(b, l, DB2_LEAVE_STATEMENT, true);
    if (nextTokenIsFast(b, DB2_RETURN)) {
      Marker m = b.mark();
      consumeToken(b, DB2_RETURN);
      // RETURN before ';' or END has no value; SELECT, WITH or VALUES start a query; anything
      // else, a parenthesized query included, goes to value_expression.
      boolean r = nextTokenIsFast(b, DB2_SEMICOLON, DB2_END) ||
                  (nextTokenIsFast(b, DB2_SELECT, DB2_WITH, DB2_VALUES) ? Db2DmlParsing.any_query_expression(b, l + 1)
                                                                         : Db2ExpressionParsing.value_expression(b, l + 1));
      // These plain markers are closed whatever r is, so RETURN, OPEN, FETCH and CLOSE nodes keep
      // their consumed tokens even when the statement fails.
      m.done(DB2_RETURN_STATEMENT);
      return r;
    }
    if (nextTokenIsFast(b, DB2_OPEN)) {
      Marker m = b.mark();
      consumeToken(b, DB2_OPEN);
      boolean r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
      if (r && consumeToken(b, DB2_USING)) r = Db2GeneratedParser.comma_list(b, l + 1, Db2ExpressionParsing::value_expression);
      m.done(DB2_OPEN_STATEMENT);
      return r;
    }
    if (nextTokenIsFast(b, DB2_FETCH)) {
      Marker m = b.mark();
      consumeToken(b, DB2_FETCH);
      consumeToken(b, DB2_FROM);
      boolean r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
      r = r && consumeToken(b, DB2_INTO) && Db2GeneratedParser.comma_list(b, l + 1, Db2GeneratedParserUtil::parseLValueExpression);
      m.done(DB2_FETCH_STATEMENT);
      return r;
    }
    if (nextTokenIsFast(b, DB2_CLOSE)) {
      Marker m = b.mark();
      consumeToken(b, DB2_CLOSE);
      boolean r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
      m.done(DB2_CLOSE_STATEMENT);
      return r;
    }
    // Both words are checked, so GET alone falls through to the DML and other rules.
    if (nextTokenIsFast(b, DB2_GET) && b.lookAhead(1) == DB2_DIAGNOSTICS) return get_diagnostics_statement(b, l + 1);
    if (Db2DmlParsing.dml_statement(b, l + 1)) return true;
    if (Db2OtherParsing.other_statement(b, l + 1)) return true;
    addVariant(b, "<statement>");
    return false;
  }

  // GET DIAGNOSTICS lvalue '=' ROW_COUNT, …
  static boolean get_diagnostics_statement(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_GET_DIAGNOSTICS_STATEMENT, null);
    r = consumeTokens(b, 0, DB2_GET, DB2_DIAGNOSTICS);
    p = r; // pin = DIAGNOSTICS
    // Each item is a target, '=' and ROW_COUNT, the only diagnostic item this rule accepts.
    r = r && Db2GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseLValueExpression(b1, l1 + 1) &&
                                                               consumeTokens(b1, 0, DB2_OP_EQ, DB2_ROW_COUNT));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( LEAVE | ITERATE ) label
  private static boolean simple(PsiBuilder b, int l, IElementType type, boolean label) {
    Marker m = b.mark();
    b.advanceLexer();
    boolean r = !label || consumeIdentifier(b, l + 1);
    m.done(type);
    return r;
  }

  // SET lvalue '=' value_expression, … | SET '(' lvalue, … ')' '=' '(' value, … ')'
  static boolean set_statement(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_SET_STATEMENT, null);
    r = consumeToken(b, DB2_SET);
    p = r; // pin = 1
    r = r && Db2GeneratedParser.comma_list(b, l + 1, Db2PlParsing::set_assignment);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean set_assignment(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, DB2_SET_ASSIGNMENT, null);
    // A parenthesized target list is tried before a single target, for SET (a, b) = …; the right
    // side is always one value_expression.
    boolean r = Db2GeneratedParser.p_list(b, l + 1, Db2GeneratedParserUtil::parseLValueExpression) || parseLValueExpression(b, l + 1);
    r = r && consumeToken(b, DB2_OP_EQ);
    boolean p = r; // pin = '='
    r = r && Db2ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // IF value THEN statements ( ELSEIF value THEN statements )* [ ELSE statements ] END IF
  static boolean if_statement(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_IF_STATEMENT, null);
    r = consumeToken(b, DB2_IF);
    p = r; // pin = 1
    r = r && Db2ExpressionParsing.value_expression(b, l + 1);
    r = r && consumeToken(b, DB2_THEN);
    // Each branch stops at the next ELSEIF, ELSE or END, as in IF x THEN SET y = 1; ELSE SET y =
    // 2; END IF.
    r = r && statements(b, l + 1, false);
    while (r && consumeToken(b, DB2_ELSEIF)) {
      r = Db2ExpressionParsing.value_expression(b, l + 1) && consumeToken(b, DB2_THEN) && statements(b, l + 1, false);
    }
    if (r && consumeToken(b, DB2_ELSE)) r = statements(b, l + 1, false);
    r = r && consumeTokens(b, 0, DB2_END, DB2_IF);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // WHILE value DO statements END WHILE | FOR identifier AS [ cursor CURSOR [ WITH HOLD ] FOR ] query DO statements END FOR
  // | LOOP statements END LOOP | REPEAT statements UNTIL value END REPEAT
  static boolean loop_statement(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_LOOP_STATEMENT, null);
    // kind is the keyword pl_body_statement dispatched on, so this consumeToken succeeds; kind
    // also picks the header and the closing pair, such as END WHILE.
    IElementType kind = b.getTokenType();
    r = consumeToken(b, kind);
    p = r; // pin = 1
    if (kind == DB2_WHILE) {
      r = Db2ExpressionParsing.value_expression(b, l + 1) && consumeToken(b, DB2_DO);
    }
    else if (kind == DB2_FOR) {
      r = parseIdentifier(b, l + 1) && consumeToken(b, DB2_AS);
      // The cursor clause is detected when the token after the current one is CURSOR: in FOR v AS
      // c CURSOR FOR SELECT …, c is read as the cursor name.
      if (r && b.lookAhead(1) == DB2_CURSOR) {
        r = parseIdentifier(b, l + 1) && consumeToken(b, DB2_CURSOR);
        parseTokens(b, 0, DB2_WITH, DB2_HOLD);
        r = r && consumeToken(b, DB2_FOR);
      }
      r = r && Db2DmlParsing.any_query_expression(b, l + 1) && consumeToken(b, DB2_DO);
    }
    // LOOP has no header and goes straight to its statements; REPEAT's statements stop at UNTIL,
    // which is read next.
    r = r && statements(b, l + 1, false);
    if (r && kind == DB2_REPEAT) r = consumeToken(b, DB2_UNTIL) && Db2ExpressionParsing.value_expression(b, l + 1);
    r = r && consumeTokens(b, 0, DB2_END, kind);
    if (r && isIdentifierToken(b) && !nextTokenIsFast(b, DB2_END)) consumeIdentifier(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
