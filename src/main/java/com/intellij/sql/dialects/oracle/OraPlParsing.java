/*
 * Parses PL/SQL units: anonymous blocks and CREATE PACKAGE, PACKAGE BODY, PROCEDURE, FUNCTION and
 * TRIGGER statements, with their declarations and body statements. pl() wraps a rule so that it
 * runs with the "PL" mode switched on. pl_statement uses it for blocks. create_routine_statement
 * consumes CREATE and its modifiers outside the mode and runs only the unit after them inside it.
 * Bodies are read by two loops, declare_section and pl_statements, which require a ';' after each
 * item and share declaration_recover to skip a broken item up to ';', BEGIN or END. Procedures and
 * functions share routine_head and routine_tail, which close a marker from the caller as a
 * definition or a declaration.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing rules for PL/SQL: anonymous blocks, CREATE PROCEDURE, FUNCTION, PACKAGE and PACKAGE
 * BODY, their declarations (variables, constants, cursors, types, exceptions, pragmas, nested
 * routines) and the statements of their bodies. The code of a unit is parsed in the "PL" mode.
 */
@SuppressWarnings("SimplifiableIfStatement")
public class OraPlParsing {
  /* ********************************************************** */
  // block_statement | create_routine_statement
  public static boolean pl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_statement")) return false;
    // The string names the expected construct in the error message when none of these tokens is
    // next.
    if (!nextTokenIs(b, "<pl statement>", ORA_DECLARE, ORA_BEGIN, ORA_CREATE, ORA_LABEL_START)) return false;
    // The block is tried first. create_routine_statement switches on the PL mode itself, and only
    // after CREATE and its modifiers.
    return pl(b, l + 1, OraPlParsing::block_statement) || create_routine_statement(b, l + 1);
  }

  // <<p>> in PL/SQL code
  private static boolean pl(PsiBuilder b, int l, Parser p) {
    // withOn switches "PL" on for the call to p and back afterwards. updateRemapper runs inside,
    // with the mode on and before p, and again after withOn returns, with the mode restored, so it
    // follows both switches.
    boolean r = withOn(b, l, "PL", (b1, l1) -> updateRemapper(b1, l1, false) && p.parse(b1, l1));
    updateRemapper(b, l, false);
    return r;
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] [ EDITIONABLE | NONEDITIONABLE ] ( PACKAGE BODY … | PACKAGE … | PROCEDURE … | FUNCTION … | TRIGGER … )
  static boolean create_routine_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_routine_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    // A plain marker that each branch closes with the node type of its unit. PROCEDURE and
    // FUNCTION instead hand it on, and routine_tail closes it.
    Marker m = b.mark();
    consumeToken(b, ORA_CREATE);
    // parseTokens takes OR REPLACE only as a pair and rolls back otherwise, so a lone OR is left
    // unconsumed.
    parseTokens(b, 0, ORA_OR, ORA_REPLACE);
    if (!consumeToken(b, ORA_EDITIONABLE)) consumeToken(b, ORA_NONEDITIONABLE);
    // PACKAGE BODY and PACKAGE both start with PACKAGE, so the second token decides: "PACKAGE BODY
    // p IS" goes to package_body and "PACKAGE p IS" to package_spec.
    boolean body = nextTokenIsFast(b, ORA_PACKAGE) && b.lookAhead(1) == ORA_BODY;
    // p stays true in every branch but the last. Once PACKAGE, PROCEDURE, FUNCTION or TRIGGER
    // follows CREATE, the method returns true even if the unit fails.
    boolean r = true, p = true;
    if (body) {
      r = pl(b, l + 1, OraPlParsing::package_body);
      // The marker is closed after the unit whatever r is, so the node covers what was consumed,
      // errors included.
      m.done(ORA_CREATE_PACKAGE_BODY_STATEMENT);
    }
    else if (nextTokenIsFast(b, ORA_PACKAGE)) {
      r = pl(b, l + 1, OraPlParsing::package_spec);
      m.done(ORA_CREATE_PACKAGE_STATEMENT);
    }
    else if (nextTokenIsFast(b, ORA_PROCEDURE)) {
      // The definition and declaration types are the same here, so CREATE PROCEDURE gets the
      // statement node with or without IS or AS. With IS or AS but a failed body, routine_tail
      // marks the whole marker as an error instead.
      r = pl(b, l + 1, (b1, l1) -> procedure(b1, l1, m, ORA_CREATE_PROCEDURE_STATEMENT, ORA_CREATE_PROCEDURE_STATEMENT));
    }
    else if (nextTokenIsFast(b, ORA_FUNCTION)) {
      r = pl(b, l + 1, (b1, l1) -> function(b1, l1, m, ORA_CREATE_FUNCTION_STATEMENT, ORA_CREATE_FUNCTION_STATEMENT));
    }
    else if (nextTokenIsFast(b, ORA_TRIGGER)) {
      r = pl(b, l + 1, OraPlParsing::trigger);
      // The trigger is closed as the shared SQL_CREATE_TRIGGER_STATEMENT; inside it, trigger()
      // adds its own node over the TRIGGER keyword.
      m.done(SqlCompositeElementTypes.SQL_CREATE_TRIGGER_STATEMENT);
    }
    else {
      // No unit keyword follows, so CREATE and any modifiers are given back and another rule can
      // parse the statement from CREATE.
      m.rollbackTo();
      r = p = false;
    }
    return r || p;
  }

  // PACKAGE package_ref [ AUTHID ( CURRENT_USER | DEFINER ) ] ( IS | AS ) declaration* END [ identifier ]
  static boolean package_spec(PsiBuilder b, int l) {
    boolean r = consumeToken(b, ORA_PACKAGE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    // Any identifier that follows AUTHID is taken; the rule does not check for CURRENT_USER or
    // DEFINER.
    if (r && consumeToken(b, ORA_AUTHID)) r = consumeIdentifier(b, l + 1);
    r = r && is_as(b);
    // declare_section stops at BEGIN or END. A spec has no BEGIN, so a BEGIN here makes end_name
    // fail.
    r = r && declare_section(b, l + 1);
    r = r && end_name(b, l + 1);
    return r;
  }

  // PACKAGE BODY package_ref ( IS | AS ) declaration* [ BEGIN pl_statements ] END [ identifier ]
  static boolean package_body(PsiBuilder b, int l) {
    // With pin 0, both PACKAGE and BODY must be present; the caller has already checked them.
    boolean r = consumeTokens(b, 0, ORA_PACKAGE, ORA_BODY);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    r = r && is_as(b);
    r = r && declare_section(b, l + 1);
    // The BEGIN part is optional; without it, the declarations run straight into END.
    if (r && consumeToken(b, ORA_BEGIN)) r = pl_statements(b, l + 1);
    r = r && end_name(b, l + 1);
    return r;
  }

  // TRIGGER trigger_ref ( BEFORE | AFTER | INSTEAD OF ) trigger_event ( OR trigger_event )* ON table_ref
  // [ FOR EACH ROW ] [ WHEN '(' value_expression ')' ] block_statement: TRIGGER a statement of its own, where the
  // source that Oracle keeps of the trigger starts
  static boolean trigger(PsiBuilder b, int l) {
    Marker t = b.mark();
    boolean r = consumeToken(b, ORA_TRIGGER);
    // Done straight after the keyword, so this node spans TRIGGER alone while the caller's CREATE
    // marker spans the whole trigger.
    t.done(ORA_TRIGGER_STATEMENT);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE);
    // INSTEAD OF needs both tokens; BEFORE and AFTER are single tokens and are tried first.
    r = r && (consumeToken(b, ORA_BEFORE) || consumeToken(b, ORA_AFTER) || consumeTokens(b, 0, ORA_INSTEAD, ORA_OF));
    r = r && trigger_event(b, l + 1);
    while (r && consumeToken(b, ORA_OR)) r = trigger_event(b, l + 1);
    r = r && consumeToken(b, ORA_ON) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // FOR EACH ROW is taken whole or not at all, and its absence does not change r.
    if (r) parseTokens(b, 0, ORA_FOR, ORA_EACH, ORA_ROW);
    if (r && nextTokenIsFast(b, ORA_WHEN)) r = when_clause(b, l + 1);
    // The body must be a block that starts with DECLARE or BEGIN.
    return r && block_statement(b, l + 1);
  }

  // INSERT | DELETE | UPDATE [ OF column_ref, … ]
  private static boolean trigger_event(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, ORA_TRIGGER_EVENT, "<trigger event>");
    // UPDATE is tried first and remembered, because only UPDATE may take OF and a column list. In
    // "DELETE OF x" the OF is left unconsumed.
    boolean update = consumeToken(b, ORA_UPDATE);
    boolean r = update || consumeToken(b, ORA_INSERT) || consumeToken(b, ORA_DELETE);
    if (update && consumeToken(b, ORA_OF)) {
      r = OraGeneratedParser.comma_list(b, l + 1, OraDdl2Parsing.column_ref_parser_);
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean is_as(PsiBuilder b) {
    return consumeToken(b, ORA_IS) || consumeToken(b, ORA_AS);
  }

  // END [ identifier ]
  private static boolean end_name(PsiBuilder b, int l) {
    if (!consumeToken(b, ORA_END)) return false;
    // The closing name is optional. It is read unless ';' comes next, and its result is dropped,
    // so END alone returns true.
    if (!nextTokenIsFast(b, ORA_SEMICOLON)) consumeIdentifier(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // PROCEDURE identifier [ parameter_list ] [ ( IS | AS ) routine_body ]
  public static boolean procedure_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_definition")) return false;
    if (!nextTokenIs(b, ORA_PROCEDURE)) return false;
    // A fresh marker goes to procedure(). It is closed as ORA_PROCEDURE_DEFINITION when a body
    // follows and as ORA_PROCEDURE_DECLARATION otherwise, as in "PROCEDURE p(x NUMBER);".
    return procedure(b, l, b.mark(), ORA_PROCEDURE_DEFINITION, ORA_PROCEDURE_DECLARATION);
  }

  // the procedure's parts in m, done as definition or declaration (a CREATE PROCEDURE statement's marker holds them itself)
  private static boolean procedure(PsiBuilder b, int l, Marker m, com.intellij.psi.tree.IElementType definition,
                                   com.intellij.psi.tree.IElementType declaration) {
    boolean r = routine_head(b, l + 1, ORA_PROCEDURE, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    return routine_tail(b, l + 1, m, r, definition, declaration);
  }

  // FUNCTION identifier [ parameter_list ] RETURN type_element function_option* [ ( IS | AS ) routine_body ]
  public static boolean function_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "function_definition")) return false;
    if (!nextTokenIs(b, ORA_FUNCTION)) return false;
    return function(b, l, b.mark(), ORA_FUNCTION_DEFINITION, ORA_FUNCTION_DECLARATION);
  }

  // the function's parts in m, done as definition or declaration (a CREATE FUNCTION statement's marker holds them itself)
  private static boolean function(PsiBuilder b, int l, Marker m, com.intellij.psi.tree.IElementType definition,
                                  com.intellij.psi.tree.IElementType declaration) {
    boolean r = routine_head(b, l + 1, ORA_FUNCTION, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    if (r) {
      // The RETURN clause node is closed even when RETURN or its type is missing, so it spans
      // whatever was consumed.
      Marker ret = b.mark();
      r = consumeToken(b, ORA_RETURN) && OraDdlParsing.type_element(b, l + 1);
      ret.done(ORA_RETURN_CLAUSE);
    }
    // An empty loop that takes the function options in any order and any number, such as
    // DETERMINISTIC PIPELINED.
    while (r && (consumeToken(b, ORA_DETERMINISTIC) || consumeToken(b, ORA_PIPELINED) || consumeToken(b, ORA_PARALLEL_ENABLE) ||
                 consumeToken(b, ORA_RESULT_CACHE))) {
    }
    return routine_tail(b, l + 1, m, r, definition, declaration);
  }

  // ( PROCEDURE | FUNCTION ) routine_ref [ parameter_list ]
  private static boolean routine_head(PsiBuilder b, int l, com.intellij.psi.tree.IElementType keyword,
                                      com.intellij.sql.psi.SqlReferenceElementType refType) {
    // The keyword's result is dropped because each caller has checked that it is next.
    consumeToken(b, keyword);
    boolean r = parseReference(b, l + 1, refType);
    if (r && nextTokenIsFast(b, ORA_LEFT_PAREN)) r = parameter_list(b, l + 1);
    return r;
  }

  // [ ( IS | AS ) routine_body ]: a definition with its body, else a declaration
  private static boolean routine_tail(PsiBuilder b, int l, Marker m, boolean r, com.intellij.psi.tree.IElementType definition,
                                      com.intellij.psi.tree.IElementType declaration) {
    // Returns true on every path. With IS or AS and a body, m becomes the definition. With IS or
    // AS but a failed body, m is turned into an error element with the message "<routine body>
    // expected". With no IS or AS, or after a failed head, it becomes the declaration.
    if (r && is_as(b)) {
      r = routine_body(b, l + 1);
      if (!r) m.error("<routine body> expected");
      else m.done(definition);
      return true;
    }
    m.done(declaration);
    return true;
  }

  // '(' parameter_definition (',' parameter_definition)* ')'
  static boolean parameter_list(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, ORA_PARAMETER_LIST, null);
    boolean r = OraGeneratedParser.p_list(b, l + 1, OraPlParsing::parameter_definition);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // identifier [ IN [ OUT ] | OUT ] [ NOCOPY ] type_element [ ( ':=' | DEFAULT ) value_expression ]
  static boolean parameter_definition(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_PARAMETER_DEFINITION, "<parameter>");
    // The section is pinned on the name, so once a name is read the parameter node is kept even if
    // its type is bad.
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    // The modes are IN, IN OUT or OUT, each optional. "x IN OUT NOCOPY t" takes IN, OUT and NOCOPY
    // before the type.
    if (r && consumeToken(b, ORA_IN)) consumeToken(b, ORA_OUT);
    else if (r) consumeToken(b, ORA_OUT);
    if (r) consumeToken(b, ORA_NOCOPY);
    r = r && OraDdlParsing.type_element(b, l + 1);
    if (r && (consumeToken(b, ORA_OP_ASSIGN) || consumeToken(b, ORA_DEFAULT))) r = OraExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // declare_section BEGIN pl_statements [ EXCEPTION exception_handler+ ] END [ identifier ]
  // | LANGUAGE JAVA NAME string | EXTERNAL …
  static boolean routine_body(PsiBuilder b, int l) {
    // LANGUAGE JAVA NAME is read as a unit or not at all. After it only the name string follows,
    // and no BEGIN … END is parsed.
    if (parseTokens(b, 0, ORA_LANGUAGE, ORA_JAVA, ORA_NAME)) return parseStringLiteral(b, l + 1);
    boolean r = declare_section(b, l + 1);
    r = r && consumeToken(b, ORA_BEGIN);
    r = r && pl_statements(b, l + 1);
    // The EXCEPTION part is parsed only when EXCEPTION is next.
    if (r && nextTokenIsFast(b, ORA_EXCEPTION)) r = exception_section(b, l + 1);
    r = r && end_name(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // (declaration ';')*
  static boolean declare_section(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "declare_section")) return false;
    // Reads declarations until BEGIN, END or the end of input; an empty section returns true at
    // once.
    while (!b.eof() && !nextTokenIsFast(b, ORA_BEGIN, ORA_END)) {
      boolean r, p;
      Marker m = enter_section_(b, l, _NONE_, "<declaration>");
      r = declaration(b, l + 1);
      p = r;
      // A failed declaration is not pinned, and declaration_recover lets the builder skip what
      // follows as an error until ';', BEGIN or END.
      exit_section_(b, l, m, r, p, OraPlParsing::declaration_recover);
      // The loop fails when a declaration fails or its ';' is missing. "x NUMBER; y NUMBER BEGIN"
      // stops with false at BEGIN, where the second ';' should be.
      if (!r && !p) return false;
      if (!consumeToken(b, ORA_SEMICOLON)) return false;
    }
    return true;
  }

  // !(';' | BEGIN | END): what is left of a declaration or a statement up to its ';' is an error
  private static boolean declaration_recover(PsiBuilder b, int l) {
    return !b.eof() && !nextTokenIsFast(b, ORA_SEMICOLON, ORA_BEGIN, ORA_END);
  }

  // procedure | function | cursor | type | subtype | pragma | exception | variable
  static boolean declaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "declaration")) return false;
    // Dispatches on the first token; anything that starts with none of these keywords is taken as
    // a named item.
    if (nextTokenIsFast(b, ORA_PROCEDURE)) return procedure_definition(b, l + 1);
    if (nextTokenIsFast(b, ORA_FUNCTION)) return function_definition(b, l + 1);
    if (nextTokenIsFast(b, ORA_CURSOR)) return cursor_definition(b, l + 1);
    if (nextTokenIsFast(b, ORA_TYPE, ORA_SUBTYPE)) return type_definition(b, l + 1);
    if (nextTokenIsFast(b, ORA_PRAGMA)) return pragma_clause(b, l + 1);
    // An identifier followed by EXCEPTION declares an exception, as in "e_bad EXCEPTION". This
    // check must come before the variable fallback, which also starts with an identifier.
    if (b.lookAhead(1) == ORA_EXCEPTION) {
      Marker m = b.mark();
      boolean r = parseIdentifier(b, l + 1) && consumeToken(b, ORA_EXCEPTION);
      // The node is closed even when the parse fails.
      m.done(ORA_EXCEPTION_DEFINITION);
      return r;
    }
    return variable_definition(b, l + 1);
  }

  // CURSOR identifier [ parameter_list ] [ RETURN type_element ] [ IS query ]
  static boolean cursor_definition(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_CURSOR_DEFINITION, null);
    r = consumeToken(b, ORA_CURSOR);
    p = r; // pin = 1
    r = r && parseIdentifier(b, l + 1);
    if (r && nextTokenIsFast(b, ORA_LEFT_PAREN)) r = parameter_list(b, l + 1);
    if (r && consumeToken(b, ORA_RETURN)) r = OraDdlParsing.type_element(b, l + 1);
    // RETURN and IS are both optional, so a cursor may be declared without its query.
    if (r && consumeToken(b, ORA_IS)) r = OraDmlParsing.any_query_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // TYPE identifier IS ( RECORD p_list(field) | collection_type_element | REF CURSOR [ RETURN type_element ] )
  // | SUBTYPE identifier IS type_element [ NOT NULL ]
  static boolean type_definition(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_TYPE_DEFINITION, null);
    // SUBTYPE is tried first and remembered. It selects the branch that reads a type_element with
    // an optional NOT NULL, as in "SUBTYPE s IS NUMBER NOT NULL".
    boolean subtype = consumeToken(b, ORA_SUBTYPE);
    r = subtype || consumeToken(b, ORA_TYPE);
    p = r; // pin = 1
    r = r && parseIdentifier(b, l + 1);
    r = r && consumeToken(b, ORA_IS);
    if (r && subtype) {
      r = OraDdlParsing.type_element(b, l + 1);
      if (r) parseTokens(b, 0, ORA_NOT, ORA_NULL);
    }
    else if (r && nextTokenIsFast(b, ORA_RECORD)) {
      Marker record = enter_section_(b, l, _NONE_, ORA_RECORD_TYPE_ELEMENT, null);
      // Fields use the variable rule, so "TYPE r IS RECORD (a NUMBER, b DATE)" gives two variable
      // definitions inside the record node.
      r = consumeToken(b, ORA_RECORD) && OraGeneratedParser.p_list(b, l + 1, OraPlParsing::variable_definition);
      // Pinned with true, so the record node is kept even when the field list fails.
      exit_section_(b, l, record, r, true, null);
    }
    else if (r && nextTokenIsFast(b, ORA_TABLE, ORA_VARRAY, ORA_VARYING)) {
      r = OraDdlParsing.collection_type_element(b, l + 1);
    }
    else if (r && parseTokens(b, 0, ORA_REF, ORA_CURSOR)) {
      if (consumeToken(b, ORA_RETURN)) r = OraDdlParsing.type_element(b, l + 1);
    }
    else if (r) {
      // No known form follows IS: the expected list gets "<type definition>" and r turns false,
      // while p keeps the node.
      addVariant(b, "<type definition>");
      r = false;
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // PRAGMA identifier [ '(' argument, … ')' ]
  static boolean pragma_clause(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_PRAGMA_CLAUSE, null);
    r = consumeToken(b, ORA_PRAGMA);
    p = r; // pin = 1
    r = r && consumeIdentifier(b, l + 1);
    if (r && nextTokenIsFast(b, ORA_LEFT_PAREN)) r = parseArgumentListTail(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // identifier [ CONSTANT ] type_element [ NOT NULL ] [ ( ':=' | DEFAULT ) value_expression ]
  static boolean variable_definition(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_VARIABLE_DEFINITION, "<declaration>");
    r = parseIdentifier(b, l + 1);
    if (r) consumeToken(b, ORA_CONSTANT);
    r = r && OraDdlParsing.type_element(b, l + 1);
    // Unlike a parameter, a variable is pinned only after its type, so a leading identifier with
    // no type is not kept as a variable definition.
    p = r; // pin = type
    // NOT NULL is taken as a pair, and a default is read after it.
    if (r) parseTokens(b, 0, ORA_NOT, ORA_NULL);
    if (r && (consumeToken(b, ORA_OP_ASSIGN) || consumeToken(b, ORA_DEFAULT))) r = OraExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // [ DECLARE declare_section ] BEGIN pl_statements [ EXCEPTION exception_handler+ ] END [ identifier ]
  static boolean block_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "block_statement")) return false;
    if (!nextTokenIs(b, "", ORA_DECLARE, ORA_BEGIN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_BLOCK_STATEMENT, null);
    // Pinning depends on the form. With DECLARE the pin falls on DECLARE, so a bad declaration is
    // reported and BEGIN is still looked for. Without DECLARE, BEGIN itself is the pin.
    if (consumeToken(b, ORA_DECLARE)) {
      p = true;
      r = report_error_(b, declare_section(b, l + 1));
      r = consumeToken(b, ORA_BEGIN) && r;
    }
    else {
      r = p = consumeToken(b, ORA_BEGIN);
    }
    // report_error_ reports a failed part and returns its result. Because p comes first and r
    // last, each later part still runs after an earlier one failed, and r records whether all of
    // them succeeded.
    r = p && report_error_(b, pl_statements(b, l + 1)) && r;
    if (p && nextTokenIsFast(b, ORA_EXCEPTION)) r = report_error_(b, exception_section(b, l + 1)) && r;
    // END is required, and the name after it is optional.
    r = p && end_name(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // EXCEPTION ( WHEN ( OTHERS | exception_ref ( OR exception_ref )* ) THEN pl_statements )+
  static boolean exception_section(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_EXCEPTION_CLAUSE, null);
    r = consumeToken(b, ORA_EXCEPTION);
    p = r; // pin = 1
    boolean any = false;
    while (r && nextTokenIsFast(b, ORA_WHEN)) {
      Marker h = enter_section_(b, l, _NONE_, ORA_EXCEPTION_HANDLER_CLAUSE, null);
      consumeToken(b, ORA_WHEN);
      // A handler names OTHERS or one or more exceptions joined by OR, as in "WHEN no_data_found
      // OR too_many_rows THEN".
      boolean hr = consumeToken(b, ORA_OTHERS) || parseReference(b, l + 1, ORA_EXCEPTION_REFERENCE);
      while (hr && consumeToken(b, ORA_OR)) hr = parseReference(b, l + 1, ORA_EXCEPTION_REFERENCE);
      hr = hr && consumeToken(b, ORA_THEN);
      hr = hr && pl_statements(b, l + 1);
      // Each handler is pinned, so its node stays. r takes the latest handler's result, and a
      // failed handler ends the loop.
      exit_section_(b, l, h, hr, true, null);
      r = hr;
      any = true;
    }
    // EXCEPTION with no handler: consuming WHEN fails here, so "EXCEPTION END" gives r false and
    // an error, while p keeps the clause node.
    if (r && !any) r = consumeToken(b, ORA_WHEN);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (pl_body_statement ';')*: up to END, EXCEPTION, ELSE, ELSIF or WHEN
  static boolean pl_statements(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_statements")) return false;
    // These tokens end a run of statements: END closes blocks and loops, EXCEPTION starts the
    // handlers, ELSE and ELSIF start IF branches, and WHEN starts the next handler.
    while (!b.eof() && !nextTokenIsFast(b, ORA_END, ORA_EXCEPTION, ORA_ELSE, ORA_ELSIF, ORA_WHEN)) {
      boolean r, p;
      Marker m = enter_section_(b, l, _NONE_, "<statement>");
      r = pl_body_statement(b, l + 1);
      p = r;
      // Uses the same recovery and the same ';' rule as declare_section.
      exit_section_(b, l, m, r, p, OraPlParsing::declaration_recover);
      if (!r && !p) return false;
      if (!consumeToken(b, ORA_SEMICOLON)) return false;
    }
    return true;
  }

  // [ '<<' identifier '>>' ] ( NULL | IF … | loops | FORALL … | OPEN | FETCH | CLOSE | EXIT | CONTINUE | RETURN | RAISE
  // | EXECUTE IMMEDIATE … | block | SQL statement | expression (a call or an assignment) )
  static boolean pl_body_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "pl_body_statement")) return false;
    // A label such as "<<outer>>" gets its own node before the statement it labels; a broken label
    // ends the statement with false.
    if (nextTokenIsFast(b, ORA_LABEL_START)) {
      Marker m = b.mark();
      consumeToken(b, ORA_LABEL_START);
      boolean r = parseIdentifier(b, l + 1) && consumeToken(b, ORA_LABEL_END);
      m.done(ORA_LABEL_DEFINITION);
      if (!r) return false;
    }
    // NULL counts as the null statement only when ';' follows it directly; otherwise it falls
    // through to the expression rule at the end.
    if (nextTokenIsFast(b, ORA_NULL) && b.lookAhead(1) == ORA_SEMICOLON) return simple(b, l, ORA_NULL_STATEMENT, ORA_NULL);
    if (nextTokenIsFast(b, ORA_IF)) return if_statement(b, l + 1);
    if (nextTokenIsFast(b, ORA_LOOP, ORA_WHILE, ORA_FOR)) return loop_statement(b, l + 1);
    if (nextTokenIsFast(b, ORA_FORALL)) return forall_statement(b, l + 1);
    if (nextTokenIsFast(b, ORA_DECLARE, ORA_BEGIN)) return block_statement(b, l + 1);
    if (nextTokenIsFast(b, ORA_OPEN)) return open_statement(b, l + 1);
    if (nextTokenIsFast(b, ORA_FETCH)) return fetch_statement(b, l + 1);
    if (nextTokenIsFast(b, ORA_CLOSE)) {
      Marker m = b.mark();
      consumeToken(b, ORA_CLOSE);
      boolean r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
      m.done(ORA_CLOSE_STATEMENT);
      return r;
    }
    // EXIT and CONTINUE both become ORA_EXIT_STATEMENT nodes. A label is read unless WHEN or ';'
    // follows, so "EXIT outer WHEN i > 10" takes outer and then the condition.
    if (nextTokenIsFast(b, ORA_EXIT, ORA_CONTINUE)) {
      Marker m = b.mark();
      b.advanceLexer();
      if (!nextTokenIsFast(b, ORA_WHEN, ORA_SEMICOLON)) consumeIdentifier(b, l + 1);
      boolean r = !nextTokenIsFast(b, ORA_WHEN) || when_clause(b, l + 1);
      m.done(ORA_EXIT_STATEMENT);
      return r;
    }
    if (nextTokenIsFast(b, ORA_RETURN)) {
      Marker m = b.mark();
      consumeToken(b, ORA_RETURN);
      // RETURN with ';' next returns no value; otherwise an expression must follow.
      boolean r = nextTokenIsFast(b, ORA_SEMICOLON) || OraExpressionParsing.value_expression(b, l + 1);
      m.done(ORA_RETURN_STATEMENT);
      return r;
    }
    if (nextTokenIsFast(b, ORA_RAISE)) {
      Marker m = b.mark();
      consumeToken(b, ORA_RAISE);
      // RAISE alone is accepted when ';' follows; otherwise an exception name must follow.
      boolean r = nextTokenIsFast(b, ORA_SEMICOLON) || parseReference(b, l + 1, ORA_EXCEPTION_REFERENCE);
      m.done(ORA_RAISE_STATEMENT);
      return r;
    }
    // Both EXECUTE and IMMEDIATE are checked by lookahead before the rule is entered.
    if (nextTokenIsFast(b, ORA_EXECUTE) && b.lookAhead(1) == ORA_IMMEDIATE) return execute_immediate_statement(b, l + 1);
    // SQL statements are tried before the expression fallback: DML first, then COMMIT, ROLLBACK
    // and the other statements.
    if (OraDmlParsing.dml_statement(b, l + 1)) return true;
    if (OraOtherParsing.other_statement(b, l + 1)) return true;
    // Whatever is left must be an expression, such as a call "p(1)" or an assignment "x := 1".
    Marker m = enter_section_(b, l, _NONE_, ORA_EXPRESSION_STATEMENT, "<statement>");
    boolean r = OraExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * Consumes the keyword, closes the node and always returns true; the caller has checked the
   * token.
   */
  private static boolean simple(PsiBuilder b, int l, com.intellij.psi.tree.IElementType type, com.intellij.psi.tree.IElementType keyword) {
    Marker m = b.mark();
    consumeToken(b, keyword);
    m.done(type);
    return true;
  }

  // IF value_expression THEN pl_statements ( ELSIF value_expression THEN pl_statements )* [ ELSE pl_statements ] END IF
  static boolean if_statement(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_IF_STATEMENT, null);
    r = consumeToken(b, ORA_IF);
    p = r; // pin = 1
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    r = r && consumeToken(b, ORA_THEN);
    r = r && pl_statements(b, l + 1);
    // ELSIF branches repeat until one fails. ELSE is optional, and END IF needs both tokens.
    while (r && consumeToken(b, ORA_ELSIF)) {
      r = OraExpressionParsing.value_expression(b, l + 1) && consumeToken(b, ORA_THEN) && pl_statements(b, l + 1);
    }
    if (r && consumeToken(b, ORA_ELSE)) r = pl_statements(b, l + 1);
    r = r && consumeTokens(b, 0, ORA_END, ORA_IF);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ WHILE value_expression | FOR identifier IN ( [ REVERSE ] value '..' value | cursor_ref [ args ] | '(' query ')' ) ]
  // LOOP pl_statements END LOOP [ identifier ]
  static boolean loop_statement(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_LOOP_STATEMENT, null);
    r = true;
    if (consumeToken(b, ORA_WHILE)) {
      r = OraExpressionParsing.value_expression(b, l + 1);
    }
    else if (consumeToken(b, ORA_FOR)) {
      Marker v = b.mark();
      r = parseIdentifier(b, l + 1);
      v.done(ORA_VARIABLE_DEFINITION);
      r = r && consumeToken(b, ORA_IN);
      // A '(' followed by SELECT or WITH makes a query loop; p_item keeps errors inside the
      // parentheses, up to ')' or ';'.
      if (r && nextTokenIsFast(b, ORA_LEFT_PAREN) && (b.lookAhead(1) == ORA_SELECT || b.lookAhead(1) == ORA_WITH)) {
        r = consumeToken(b, ORA_LEFT_PAREN) && OraGeneratedParser.p_item(b, l + 1, (b1, l1) -> OraDmlParsing.any_query_expression(b1, l1 + 1)) &&
            consumeToken(b, ORA_RIGHT_PAREN);
      }
      else if (r) {
        // Otherwise this is a range or a cursor. REVERSE is optional, and the upper bound is read
        // only if '..' follows, so "FOR r IN c" reads c alone.
        consumeToken(b, ORA_REVERSE);
        r = OraExpressionParsing.value_expression(b, l + 1);
        if (r && consumeToken(b, ORA_DOUBLE_DOT)) r = OraExpressionParsing.value_expression(b, l + 1);
      }
    }
    // The loop is pinned only once LOOP is next. "FOR i IN 1..10 LOOP" is pinned at LOOP, while a
    // header that fails before LOOP leaves it unpinned and the method returns false.
    p = r && nextTokenIsFast(b, ORA_LOOP);
    r = r && consumeToken(b, ORA_LOOP);
    r = r && pl_statements(b, l + 1);
    r = r && consumeTokens(b, 0, ORA_END, ORA_LOOP);
    // The label after END LOOP is optional and is read unless ';' follows.
    if (r && !nextTokenIsFast(b, ORA_SEMICOLON)) consumeIdentifier(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FORALL identifier IN value_expression '..' value_expression dml_statement: the statement run for each index
  static boolean forall_statement(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_FORALL_STATEMENT, null);
    r = consumeToken(b, ORA_FORALL);
    p = r; // pin = 1
    Marker v = b.mark();
    r = r && parseIdentifier(b, l + 1);
    // The index variable gets its own variable definition node, as in the FOR loop.
    v.done(ORA_VARIABLE_DEFINITION);
    r = r && consumeToken(b, ORA_IN);
    r = r && OraExpressionParsing.value_expression(b, l + 1) && consumeToken(b, ORA_DOUBLE_DOT);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    // The body is one DML statement, with no LOOP or END.
    r = r && OraDmlParsing.dml_statement(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // OPEN cursor_ref [ '(' arguments ')' ] [ FOR ( query | value_expression ) [ USING value, … ] ]
  static boolean open_statement(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_OPEN_STATEMENT, null);
    r = consumeToken(b, ORA_OPEN);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    if (r && nextTokenIsFast(b, ORA_LEFT_PAREN)) r = parseArgumentListTail(b, l + 1);
    if (r && consumeToken(b, ORA_FOR)) {
      // A query after FOR is read as a query; anything else is read as an expression, such as a
      // string for dynamic SQL.
      r = nextTokenIsFast(b, ORA_SELECT, ORA_WITH) ? OraDmlParsing.any_query_expression(b, l + 1) : OraExpressionParsing.value_expression(b, l + 1);
      if (r && consumeToken(b, ORA_USING)) r = OraGeneratedParser.comma_list(b, l + 1, OraExpressionParsing::value_expression);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FETCH cursor_ref ( INTO lvalue, … | bulk_collect_into_clause [ LIMIT value_expression ] )
  static boolean fetch_statement(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_FETCH_STATEMENT, null);
    r = consumeToken(b, ORA_FETCH);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CURSOR_REFERENCE);
    // Without INTO, BULK COLLECT INTO is required. If BULK is not next, bulk_collect_into_clause
    // returns false and the pinned node gets an error.
    if (r && consumeToken(b, ORA_INTO)) r = OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing.lvalue_expression_parser_);
    else if (r) {
      r = bulk_collect_into_clause(b, l + 1);
      if (r && consumeToken(b, ORA_LIMIT)) r = OraExpressionParsing.value_expression(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // EXECUTE IMMEDIATE value_expression [ INTO lvalue, … | bulk_collect_into_clause ] [ USING [ IN | OUT | IN OUT ] value, … ]
  static boolean execute_immediate_statement(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_EXECUTE_IMMEDIATE_STATEMENT, null);
    r = consumeTokens(b, 2, ORA_EXECUTE, ORA_IMMEDIATE);
    p = r; // pin = 2
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    // INTO and BULK COLLECT are both optional here, unlike in FETCH.
    if (r && consumeToken(b, ORA_INTO)) r = OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing.lvalue_expression_parser_);
    else if (r && nextTokenIsFast(b, ORA_BULK)) r = bulk_collect_into_clause(b, l + 1);
    if (r && consumeToken(b, ORA_USING)) r = OraGeneratedParser.comma_list(b, l + 1, OraPlParsing::using_argument);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ IN [ OUT ] | OUT ] value_expression
  private static boolean using_argument(PsiBuilder b, int l) {
    // The mode words are optional: IN, IN OUT or OUT may come before the value.
    if (consumeToken(b, ORA_IN)) consumeToken(b, ORA_OUT);
    else consumeToken(b, ORA_OUT);
    return OraExpressionParsing.value_expression(b, l + 1);
  }

  /* ********************************************************** */
  // BULK COLLECT INTO lvalue, …
  public static boolean bulk_collect_into_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "bulk_collect_into_clause")) return false;
    if (!nextTokenIs(b, ORA_BULK)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_BULK_COLLECT_INTO_CLAUSE, null);
    r = consumeTokens(b, 1, ORA_BULK, ORA_COLLECT, ORA_INTO);
    p = r; // pin = 1
    r = r && OraGeneratedParser.comma_list(b, l + 1, OraDmlParsing.lvalue_expression_parser_);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // WHEN value_expression
  public static boolean when_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "when_clause")) return false;
    if (!nextTokenIs(b, ORA_WHEN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_WHEN_CLAUSE, null);
    r = consumeToken(b, ORA_WHEN);
    p = r; // pin = 1
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // reference argument_list_tail: a call that has its arguments
  public static boolean procedure_call_expression_strict(PsiBuilder b, int l) {
    // Delegates one level deeper to the same rule that the CALL statement uses.
    return OraDmlParsing.procedure_call_expression(b, l + 1);
  }
}
