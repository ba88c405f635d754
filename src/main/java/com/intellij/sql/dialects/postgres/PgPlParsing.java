/*
 * Parses PL/pgSQL bodies, starting at code_body, which takes one block and marks anything left
 * over as an error. block_statement runs DECLARE items, then statements, then EXCEPTION handlers,
 * and statements calls statement for each ';'-ended entry. statement tries the PL/pgSQL forms in a
 * fixed order and falls back to PgGeneratedParser.statement for SQL, which can nest blocks again.
 * The list stops at END, EXCEPTION, ELSE, ELSIF, ELSEIF or WHEN and leaves that word to the
 * enclosing if, case, loop, handler or block. Sections pinned on a keyword stay in the tree with
 * errors once that keyword is consumed, while unpinned failures roll back so the next alternative
 * can try.
 */
package com.intellij.sql.dialects.postgres;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.postgres.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgres.PgTypes.*;

/**
 * PL/pgSQL, the language of plpgsql function bodies and DO blocks: a block of declarations and
 * statements, the control statements, and the SQL statements of PostgreSQL between them.
 */
public class PgPlParsing {
  /* ********************************************************** */
  // block_statement ';'?
  static boolean code_body(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "code_body")) return false;
    boolean r = block_statement(b, l + 1);
    if (r) consumeToken(b, SQL92_SEMICOLON);
    // Everything after the block and its optional ';' becomes one error node reaching end of file;
    // for "BEGIN END; x" the error covers x with "end of the body expected".
    if (!b.eof()) {
      Marker e = b.mark();
      while (!b.eof()) b.advanceLexer();
      e.error(r ? "end of the body expected" : "BEGIN or DECLARE expected");
    }
    return r;
  }

  /* ********************************************************** */
  // label_definition? declare_section? BEGIN statements exception_section? END label?
  static boolean block_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "block_statement")) return false;
    // A leading '<' admits a label, since '<<' arrives as two '<' tokens; a labelled loop fails
    // here before BEGIN, unpinned, so it rolls back and statement goes on to loop_statement.
    if (!nextTokenIsFast(b, PG_BEGIN, PG_DECLARE) && !nextTokenIsFast(b, SqlTokens.SQL_OP_LT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_BLOCK_STATEMENT, null);
    r = !nextTokenIsFast(b, SqlTokens.SQL_OP_LT) || label_definition(b, l + 1);
    // The DECLARE section is optional, so its result is ignored.
    if (r) declare_section(b, l + 1);
    r = r && consumeToken(b, PG_BEGIN);
    // Once BEGIN is consumed the block is kept and the method returns true, even if what follows
    // fails.
    p = r; // pin = BEGIN
    r = r && statements(b, l + 1);
    if (r) exception_section(b, l + 1);
    // END is tried even when the statements failed, and r comes last so the failure does not stop
    // END from being consumed.
    r = p && consumeToken(b, PG_END) && r;
    // An optional closing label; IF and LOOP are not taken as one, leaving an END IF or END LOOP
    // that follows to its own statement.
    if (r && isIdentifierToken(b) && !nextTokenIsFast(b, PG_IF, PG_LOOP)) consumeIdentifier(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '<<' name '>>'
  static boolean label_definition(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // '<<outer>>' comes as '<', '<', name, '>', '>', so each bracket is two single tokens.
    boolean r = consumeTokens(b, 0, SqlTokens.SQL_OP_LT, SqlTokens.SQL_OP_LT) && parseIdentifier(b, l + 1) &&
                consumeTokens(b, 0, SqlTokens.SQL_OP_GT, SqlTokens.SQL_OP_GT);
    exit_section_(b, m, PG_LABEL_DEFINITION, r);
    return r;
  }

  // DECLARE ( variable_definition ';' )*
  static boolean declare_section(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_DECLARE)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PG_DECLARE_SECTION, null);
    r = consumeToken(b, PG_DECLARE);
    // Items run until BEGIN, each ending in ';'; the first failure ends the loop, but the section
    // is pinned and the method always returns true.
    while (r && !b.eof() && !nextTokenIsFast(b, PG_BEGIN)) {
      // cursor_definition goes first because it checks ahead for CURSOR and consumes nothing
      // otherwise, leaving the item to variable_definition.
      r = report_error_(b, cursor_definition(b, l + 1) || variable_definition(b, l + 1));
      r = r && consumeToken(b, SQL92_SEMICOLON);
    }
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  // name [ CONSTANT ] ( ALIAS FOR ref | type_element [ '%' ( ROWTYPE | TYPE ) ] [ NOT NULL ] [ ( DEFAULT | ':=' | '=' ) value_expression ] ):
  // a type, or the row type of a table or the type of a column (sale%ROWTYPE, sale.amount%TYPE)
  static boolean variable_definition(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_VARIABLE_DEFINITION, "<variable>");
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    if (r) consumeToken(b, PG_CONSTANT);
    if (r && parseTokens(b, 0, PG_ALIAS, PG_FOR)) {
      r = consumeIdentifier(b, l + 1);
    }
    else {
      r = r && PgDdlParsing.type_element(b, l + 1);
      // '%' arrives as the modulo token and must be followed by ROWTYPE or TYPE, as in
      // sale%ROWTYPE.
      if (r && consumeToken(b, SqlTokens.SQL_OP_MODULO)) r = consumeToken(b, PG_ROWTYPE) || consumeToken(b, SQL92_TYPE);
      if (r) parseTokens(b, 0, PG_NOT, PG_NULL);
      // DEFAULT, ':=' and '=' all start an initializer, and a value must follow any of them.
      if (r && (consumeToken(b, PG_DEFAULT) || assign_op(b))) r = parseValueExpression(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // name [ [ NO ] SCROLL ] CURSOR [ '(' parameter, … ')' ] ( FOR | IS ) query_expression
  static boolean cursor_definition(PsiBuilder b, int l) {
    // Finds the offset CURSOR must be at: for "c NO SCROLL CURSOR", NO at 1 makes i 2, SCROLL at 2
    // makes it 3, and CURSOR is checked at 3; for "c CURSOR" it stays 1.
    int i = b.lookAhead(1) == SQL92_NO ? 2 : 1;
    if (b.lookAhead(i) == SQL92_SCROLL) i++;
    if (!isIdentifierToken(b) || b.lookAhead(i) != SQL92_CURSOR) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_CURSOR_DEFINITION, null);
    r = parseIdentifier(b, l + 1);
    // The look-ahead already fixed the order, so NO and SCROLL are consumed only if present.
    consumeToken(b, SQL92_NO);
    consumeToken(b, SQL92_SCROLL);
    r = r && consumeToken(b, SQL92_CURSOR);
    p = r; // pin = CURSOR
    if (r && nextTokenIsFast(b, SQL92_LEFT_PAREN)) r = Sql92GeneratedParser.p_list(b, l + 1, PgDdlParsing::parameter_definition);
    r = r && (consumeToken(b, PG_FOR) || consumeToken(b, SQL92_IS)) && parseQueryExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Both ':=' and '=' assign; used by initializers, GET DIAGNOSTICS items and assignments.
   */
  private static boolean assign_op(PsiBuilder b) {
    return consumeToken(b, PG_ASSIGN) || consumeToken(b, SqlTokens.SQL_OP_EQ);
  }

  // ( statement ';' )* up to END, EXCEPTION, ELSE, ELSIF, WHEN
  static boolean statements(PsiBuilder b, int l) {
    // An empty list, or one cut short by end of file, succeeds; the stop word is left for the
    // caller to consume.
    while (!b.eof() && !nextTokenIsFast(b, PG_END, PG_EXCEPTION, PG_ELSE, PG_ELSIF, PG_ELSEIF, PG_WHEN)) {
      // The first statement that fails or lacks its ';' ends the list with false, so "x := 1 y :=
      // 2" fails after 1.
      if (!report_error_(b, statement(b, l + 1))) return false;
      if (!consumeToken(b, SQL92_SEMICOLON)) return false;
    }
    return true;
  }

  // EXCEPTION ( WHEN condition ( OR condition )* THEN statements )+
  static boolean exception_section(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_EXCEPTION)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PG_EXCEPTION_SECTION, null);
    r = consumeToken(b, PG_EXCEPTION);
    // Each WHEN gets its own pinned handler node, and r keeps the last handler's result, so a
    // broken handler ends the loop.
    while (r && nextTokenIsFast(b, PG_WHEN)) {
      Marker h = enter_section_(b, l, _NONE_, PG_EXCEPTION_HANDLER, null);
      boolean q = consumeToken(b, PG_WHEN);
      q = q && condition(b, l + 1);
      while (q && consumeToken(b, PG_OR)) q = condition(b, l + 1);
      q = q && consumeToken(b, PG_THEN) && statements(b, l + 1);
      exit_section_(b, l, h, q, true, null);
      r = q;
    }
    exit_section_(b, l, m, r, true, null);
    // The section is pinned on EXCEPTION, so it always returns true.
    return true;
  }

  // SQLSTATE string | name
  private static boolean condition(PsiBuilder b, int l) {
    // SQLSTATE takes a string code; any other condition is a single name.
    if (consumeToken(b, PG_SQLSTATE)) return parseStringLiteral(b, l + 1);
    return consumeIdentifier(b, l + 1);
  }

  /* ********************************************************** */
  // block | if | case | loop | while | for | return | raise | perform | exit | execute | NULL | GET DIAGNOSTICS | OPEN | assignment
  // | <<sql statement>>
  static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_statement")) return false;
    boolean r;
    // block_statement precedes loop_statement because both can start with a label's '<'.
    r = block_statement(b, l + 1);
    if (!r) r = if_statement(b, l + 1);
    if (!r) r = case_statement(b, l + 1);
    if (!r) r = loop_statement(b, l + 1);
    if (!r) r = return_statement(b, l + 1);
    if (!r) r = raise_statement(b, l + 1);
    if (!r) r = keyword_statement(b, l + 1, PG_PERFORM, PG_PERFORM_STATEMENT);
    if (!r) r = exit_statement(b, l + 1);
    if (!r) r = execute_statement(b, l + 1);
    // Only a NULL followed directly by ';' is taken; a NULL starting an expression falls through.
    if (!r) r = null_statement(b, l + 1);
    if (!r) r = get_diagnostics_statement(b, l + 1);
    if (!r) r = open_statement(b, l + 1);
    // An identifier not followed by an assignment rolls back here, leaving the statement to the
    // SQL fallback on the next line.
    if (!r) r = assignment_statement(b, l + 1);
    if (!r) r = PgGeneratedParser.statement(b, l + 1);
    return r;
  }

  // IF value_expression THEN statements ( ( ELSIF | ELSEIF ) value_expression THEN statements )* [ ELSE statements ] END IF
  static boolean if_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_IF)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_IF_STATEMENT, null);
    r = consumeToken(b, PG_IF);
    p = r; // pin = 1
    r = r && condition_then(b, l + 1);
    while (r && (consumeToken(b, PG_ELSIF) || consumeToken(b, PG_ELSEIF))) r = condition_then(b, l + 1);
    if (r && consumeToken(b, PG_ELSE)) r = statements(b, l + 1);
    // END and IF are both required, END being where the last statement list stopped.
    r = r && consumeTokens(b, 0, PG_END, PG_IF);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CASE [ value_expression ] ( WHEN value_expression THEN statements )+ [ ELSE statements ] END CASE: after a value to
  // compare, each WHEN takes a list of values (WHEN 1, 2 THEN)
  static boolean case_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_CASE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_CASE_STATEMENT, null);
    r = consumeToken(b, PG_CASE);
    p = r; // pin = 1
    // The CASE is simple when a value comes before the first WHEN: "CASE x WHEN 1, 2 THEN" is
    // simple, "CASE WHEN x > 0 THEN" is searched and its WHENs go through condition_then.
    boolean simple = !nextTokenIsFast(b, PG_WHEN);
    if (simple) r = parseValueExpression(b, l + 1);
    // At least one WHEN must follow.
    r = r && nextTokenIs(b, PG_WHEN);
    while (r && consumeToken(b, PG_WHEN)) {
      // For "1, 2 THEN": 1 parses and a comma follows, so it is consumed; 2 parses, THEN is not a
      // comma, and the loop ends with r true.
      if (simple) while (r && parseValueExpression(b, l + 1) && nextTokenIsFast(b, SQL92_COMMA)) r = consumeToken(b, SQL92_COMMA);
      r = simple ? r && consumeToken(b, PG_THEN) && statements(b, l + 1) : condition_then(b, l + 1);
    }
    if (r && consumeToken(b, PG_ELSE)) r = statements(b, l + 1);
    r = r && consumeTokens(b, 0, PG_END, PG_CASE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean condition_then(PsiBuilder b, int l) {
    return report_error_(b, parseValueExpression(b, l + 1)) && consumeToken(b, PG_THEN) && statements(b, l + 1);
  }

  // label_definition? ( LOOP | WHILE value_expression LOOP | FOR name, … IN ( query | cursor_ref [ '(' value, … ')' ]
  // | [ REVERSE ] value '..' value ) LOOP )
  // statements END LOOP label?
  static boolean loop_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, PG_LOOP, PG_WHILE, PG_FOR) && !nextTokenIsFast(b, SqlTokens.SQL_OP_LT)) return false;
    boolean r, p;
    // The element type is left open on entry and given at exit, because it depends on the keyword
    // after an optional label.
    Marker m = enter_section_(b, l, _NONE_, null, null);
    r = !nextTokenIsFast(b, SqlTokens.SQL_OP_LT) || label_definition(b, l + 1);
    IElementType type = nextTokenIsFast(b, PG_WHILE) ? PG_WHILE_LOOP_STATEMENT : nextTokenIsFast(b, PG_FOR) ? PG_FOR_LOOP_STATEMENT : PG_LOOP_STATEMENT;
    if (r && consumeToken(b, PG_WHILE)) {
      r = parseValueExpression(b, l + 1);
    }
    else if (r && consumeToken(b, PG_FOR)) {
      r = Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
      r = r && consumeToken(b, PG_IN);
      // SELECT, WITH or VALUES starts a query source.
      if (r && nextTokenIsFast(b, SQL92_SELECT, SQL92_WITH, SQL92_VALUES)) {
        r = parseQueryExpression(b, l + 1);
      }
      else if (r && cursor_loop_source(b, l + 1)) {
        r = true;
      }
      else if (r) {
        consumeToken(b, PG_REVERSE);
        // PG_RANGE is the '..' between bounds, as in "FOR i IN REVERSE 10 .. 1 BY 2 LOOP".
        r = parseValueExpression(b, l + 1) && consumeToken(b, PG_RANGE) && parseValueExpression(b, l + 1);
        if (r && consumeToken(b, SQL92_BY)) r = parseValueExpression(b, l + 1);
      }
    }
    r = r && consumeToken(b, PG_LOOP);
    // Once LOOP is consumed the loop node is kept even if its body fails.
    p = r; // pin = LOOP
    r = r && statements(b, l + 1);
    r = p && consumeTokens(b, 0, PG_END, PG_LOOP) && r;
    // An optional label may close the loop.
    if (r && isIdentifierToken(b)) consumeIdentifier(b, l + 1);
    exit_section_(b, l, m, type, r, p, null);
    return r || p;
  }

  // cursor_ref [ '(' value_expression, … ')' ] before LOOP: the cursor a FOR loop reads
  private static boolean cursor_loop_source(PsiBuilder b, int l) {
    if (!isIdentifierToken(b)) return false;
    // The marker makes the try undoable: it commits only if LOOP follows, so "FOR r IN c(1) LOOP"
    // keeps the cursor, while in "FOR i IN a .. b" the '..' after a rolls it back for the range
    // form.
    Marker m = b.mark();
    boolean r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    if (r && nextTokenIsFast(b, SQL92_LEFT_PAREN)) r = Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1));
    if (r && nextTokenIsFast(b, PG_LOOP)) {
      m.drop();
      return true;
    }
    m.rollbackTo();
    return false;
  }

  // RETURN [ NEXT | QUERY ] [ query | value_expression ]
  static boolean return_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_RETURN)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PG_RETURN_STATEMENT, null);
    r = consumeToken(b, PG_RETURN);
    // QUERY is checked first; without it NEXT is optional. A bare "RETURN;" parses nothing more.
    boolean query = consumeToken(b, PG_QUERY);
    if (!query) consumeToken(b, PG_NEXT);
    // After QUERY the rest must be a select; otherwise it is a value expression.
    if (!nextTokenIsFast(b, SQL92_SEMICOLON)) r = query ? PgDmlParsing.select_statement(b, l + 1) : parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  // RAISE [ level ] [ string ( ',' value_expression )* ] [ USING name '=' value, … ]
  static boolean raise_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_RAISE)) return false;
    boolean r = true;
    Marker m = enter_section_(b, l, _NONE_, PG_RAISE_STATEMENT, null);
    consumeToken(b, PG_RAISE);
    // At most one level word is taken, EXCEPTION being tried only when none of the others matched.
    if (!consumeToken(b, PG_DEBUG) && !consumeToken(b, PG_LOG) && !consumeToken(b, PG_INFO) && !consumeToken(b, PG_NOTICE) &&
        !consumeToken(b, PG_WARNING)) {
      consumeToken(b, PG_EXCEPTION);
    }
    // A format string takes comma-separated arguments ("RAISE NOTICE 'x %', v"); otherwise a
    // single condition name is taken unless ';' or USING follows ("RAISE division_by_zero").
    if (parseStringLiteral(b, l + 1)) {
      while (r && consumeToken(b, SQL92_COMMA)) r = parseValueExpression(b, l + 1);
    }
    else if (!nextTokenIsFast(b, SQL92_SEMICOLON, PG_USING)) {
      r = consumeIdentifier(b, l + 1);
    }
    if (r && consumeToken(b, PG_USING)) {
      // USING takes name = value pairs separated by commas.
      r = Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> consumeIdentifier(b1, l1 + 1) && consumeToken(b1, SqlTokens.SQL_OP_EQ) &&
                                                              parseValueExpression(b1, l1 + 1));
    }
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  // <<keyword>> value_expression
  private static boolean keyword_statement(PsiBuilder b, int l, IElementType keyword, IElementType type) {
    if (!nextTokenIs(b, keyword)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    r = consumeToken(b, keyword) && parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  // ( EXIT | CONTINUE ) [ label ] [ WHEN value_expression ]
  static boolean exit_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, PG_EXIT, PG_CONTINUE)) return false;
    boolean r = true;
    Marker m = enter_section_(b, l, _NONE_, PG_EXIT_STATEMENT, null);
    b.advanceLexer();
    // An optional loop label, unless WHEN comes first: "EXIT outer WHEN done".
    if (isIdentifierToken(b) && !nextTokenIsFast(b, PG_WHEN)) consumeIdentifier(b, l + 1);
    if (consumeToken(b, PG_WHEN)) r = parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  // EXECUTE value_expression [ into_clause ] [ USING value_expression, … ]
  static boolean execute_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_EXECUTE)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PG_EXECUTE_STATEMENT, null);
    r = consumeToken(b, PG_EXECUTE) && parseValueExpression(b, l + 1);
    // INTO is optional, so its result is ignored.
    if (r) into_clause(b, l + 1);
    if (r && consumeToken(b, PG_USING)) r = Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1));
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  // INTO [ STRICT ] variable_ref, …
  static boolean into_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_INTO)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PG_INTO_CLAUSE, null);
    r = consumeToken(b, PG_INTO);
    consumeToken(b, PG_STRICT);
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE));
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  // GET [ CURRENT ] DIAGNOSTICS variable_ref ( ':=' | '=' ) item, …
  static boolean get_diagnostics_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SQL92_GET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_GET_DIAGNOSTICS_STATEMENT, null);
    r = consumeToken(b, SQL92_GET);
    consumeToken(b, SQL92_CURRENT);
    // CURRENT may sit between GET and DIAGNOSTICS; the node is pinned on DIAGNOSTICS.
    r = r && consumeToken(b, SQL92_DIAGNOSTICS);
    p = r; // pin = DIAGNOSTICS
    // Each item assigns a named item to a variable, such as n := ROW_COUNT, the item being read as
    // a plain identifier.
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE) &&
                                                                 assign_op(b1) && consumeIdentifier(b1, l1 + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // OPEN cursor_ref [ FOR query_expression | '(' value_expression, … ')' ]
  static boolean open_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SQL92_OPEN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_OPEN_CURSOR_STATEMENT, null);
    r = consumeToken(b, SQL92_OPEN);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // FOR takes a query, parentheses take arguments, and neither is required.
    if (r && consumeToken(b, PG_FOR)) r = parseQueryExpression(b, l + 1);
    else if (r && nextTokenIsFast(b, SQL92_LEFT_PAREN)) r = Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // NULL, as a statement
  static boolean null_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_NULL) || b.lookAhead(1) != SQL92_SEMICOLON) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, PG_NULL);
    exit_section_(b, m, PG_NULL_STATEMENT, r);
    return r;
  }

  // variable_ref [ '[' value ']' ] ( ':=' | '=' ) value_expression
  static boolean assignment_statement(PsiBuilder b, int l) {
    if (!isIdentifierToken(b)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_ASSIGNMENT_STATEMENT, null);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    // One subscript may follow the variable, as in "a[2] := 0".
    if (r && consumeToken(b, PG_LEFT_BRACKET)) r = parseValueExpression(b, l + 1) && consumeToken(b, PG_RIGHT_BRACKET);
    r = r && assign_op(b);
    // The pin comes after the operator; before it a failure rolls back and the SQL fallback gets
    // the statement.
    p = r; // pin = 2
    r = r && parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
