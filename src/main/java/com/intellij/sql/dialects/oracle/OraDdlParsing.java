/*
 * Recursive-descent rules for Oracle DDL, written on the generated-parser helpers of
 * OraGeneratedParserUtil. Each rule opens a section marker on the shared PsiBuilder, consumes
 * tokens, and closes the marker as a tree node of its element type; a rule that fails before its
 * pin is backed out so another rule can try the same tokens. ddl_statement chooses the statement
 * by trying each CREATE, ALTER and DROP rule in turn. The statement rules share pieces for
 * constraints, column definitions (in OraDdl2Parsing), sequence options, type names and lengths.
 * In most rules r tracks success and p the pin: once the pinned token matches, the rule keeps
 * going, reports what is missing, and returns true, so callers stop trying alternatives.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.oracle.OraGeneratedParserUtil.*;
import static com.intellij.sql.dialects.oracle.OraTypes.*;

/**
 * Parsing rules for Oracle DDL: tables with their constraints, indexes, views, sequences, ALTER
 * TABLE and DROP; and the types, lengths and defaults that other rules use.
 */
@SuppressWarnings("SimplifiableIfStatement")
public class OraDdlParsing {
  /* ********************************************************** */
  // create_table_statement | create_index_statement | create_view_statement | create_sequence_statement
  // | create_type_statement | create_synonym_statement | create_user_statement | create_role_statement
  // | create_database_link_statement | alter_table_statement | alter_trigger_statement | alter_user_statement | drop_statement
  public static boolean ddl_statement(PsiBuilder b, int l) {
    // The level l grows by one for each nested rule, and recursion_guard_ stops a rule once it
    // grows too deep.
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    // Returns false without consuming anything when the statement starts with a word other than
    // ALTER, CREATE or DROP.
    if (!nextTokenIs(b, "<ddl statement>", ORA_ALTER, ORA_CREATE, ORA_DROP)) return false;
    boolean r;
    // The order of alternatives counts: a rule that fails before its pin is backed out and the
    // next one sees CREATE again, while a pinned rule returns true and ends the chain, so CREATE
    // TABLE is never offered to the index or view rules.
    r = create_table_statement(b, l + 1);
    if (!r) r = create_index_statement(b, l + 1);
    if (!r) r = create_view_statement(b, l + 1);
    if (!r) r = create_sequence_statement(b, l + 1);
    if (!r) r = create_type_statement(b, l + 1);
    if (!r) r = create_synonym_statement(b, l + 1);
    if (!r) r = create_user_statement(b, l + 1);
    if (!r) r = create_role_statement(b, l + 1);
    if (!r) r = create_database_link_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = alter_trigger_statement(b, l + 1);
    if (!r) r = alter_user_statement(b, l + 1);
    if (!r) r = drop_statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // CREATE [ GLOBAL TEMPORARY ] TABLE table_ref ( '(' table_element, … ')' table_properties | AS query )
  public static boolean create_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_CREATE_TABLE_STATEMENT, null);
    r = consumeToken(b, ORA_CREATE);
    // GLOBAL TEMPORARY is optional and is tried only after CREATE matched.
    if (r) parseTokens(b, 0, ORA_GLOBAL, ORA_TEMPORARY);
    r = r && consumeToken(b, ORA_TABLE);
    p = r; // pin = TABLE
    // From TABLE on the rule is pinned: a missing name is reported, yet the body after it is still
    // parsed.
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    if (p && consumeToken(b, ORA_AS)) {
      // The query is parsed first and r joined afterwards, so CREATE TABLE t AS SELECT … still
      // builds its query node when an earlier part failed; with r first, && would skip the call.
      r = OraDmlParsing.any_query_expression(b, l + 1) && r;
    }
    else {
      // Without AS the element list and then the table properties follow, each parsed even when an
      // earlier part failed, for the same reason.
      r = p && report_error_(b, table_element_list(b, l + 1)) && r;
      r = p && table_properties(b, l + 1) && r;
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '(' table_element (',' table_element)* ')'
  static boolean table_element_list(PsiBuilder b, int l) {
    // Not pinned: on failure the list node is dropped and false returned, leaving the caller to
    // report it.
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    Marker m = enter_section_(b, l, _NONE_, ORA_TABLE_ELEMENT_LIST, null);
    boolean r = OraGeneratedParser.p_list(b, l + 1, OraDdlParsing::table_element);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // table_constraint | column_definition
  static boolean table_element(PsiBuilder b, int l) {
    // A constraint is tried first: it claims the element when it starts with CONSTRAINT, PRIMARY
    // KEY, UNIQUE, FOREIGN KEY or CHECK, and otherwise returns false without consuming, so the
    // element is read as a column definition.
    return table_constraint(b, l + 1) || OraDdl2Parsing.column_definition(b, l + 1);
  }

  // (TABLESPACE name | ON COMMIT (DELETE | PRESERVE) ROWS | LOGGING | NOLOGGING | ( COMPRESS | NOCOMPRESS ))*
  static boolean table_properties(PsiBuilder b, int l) {
    // Options may come in any order and repeat; the loop ends by returning true at the first token
    // that starts none of them, so an empty property list succeeds. For TABLESPACE users NOLOGGING
    // the loop runs twice, then the third pass returns true.
    while (true) {
      if (consumeToken(b, ORA_TABLESPACE)) {
        // A TABLESPACE with no name ends the whole property list with false.
        if (!report_error_(b, parseIdentifier(b, l + 1))) return false;
      }
      else if (consumeTokens(b, 2, ORA_ON, ORA_COMMIT)) {
        // DELETE and PRESERVE are both optional here, but ROWS must follow, else the list fails.
        if (!consumeToken(b, ORA_DELETE)) consumeToken(b, ORA_PRESERVE);
        if (!consumeToken(b, ORA_ROWS)) return false;
      }
      else if (!consumeToken(b, ORA_LOGGING) && !consumeToken(b, ORA_NOLOGGING) && !consumeToken(b, ORA_COMPRESS) &&
               !consumeToken(b, ORA_NOCOMPRESS)) {
        return true;
      }
    }
  }

  /* ********************************************************** */
  // constraint_name? ( PRIMARY KEY column_list | UNIQUE column_list | FOREIGN KEY column_list references_clause
  // | CHECK '(' value_expression ')' ) constraint_state
  static boolean table_constraint(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_constraint")) return false;
    boolean r, p;
    // The section opens with no node type, since the kind of constraint is known only after its
    // keyword; the type is given when the section closes.
    Marker m = enter_section_(b, l, _NONE_, "<table constraint>");
    // A CONSTRAINT name pins the rule, so a named constraint with a broken body is kept and
    // reported instead of being retried as a column definition.
    p = constraint_name(b, l + 1); // pin = 1
    IElementType type = null;
    // With pin 1, once PRIMARY matches a missing KEY is reported rather than treated as no match.
    if (consumeTokens(b, 1, ORA_PRIMARY, ORA_KEY)) {
      type = ORA_PRIMARY_KEY_DEFINITION;
      r = OraGeneratedParser.column_list(b, l + 1);
    }
    else if (consumeToken(b, ORA_UNIQUE)) {
      type = ORA_UNIQUE_CONSTRAINT_DEFINITION;
      r = OraGeneratedParser.column_list(b, l + 1);
    }
    else if (consumeTokens(b, 1, ORA_FOREIGN, ORA_KEY)) {
      type = ORA_FOREIGN_KEY_DEFINITION;
      r = OraGeneratedParser.column_list(b, l + 1) && references_clause(b, l + 1);
    }
    else if (nextTokenIs(b, ORA_CHECK)) {
      type = ORA_CHECK_CONSTRAINT_DEFINITION;
      r = check_condition(b, l + 1);
    }
    else {
      // No kind matched: with no name either, the rule returns false and table_element tries a
      // column definition.
      r = false;
    }
    // Constraint state words are read only after a complete body. For CONSTRAINT pk PRIMARY KEY
    // (id) ENABLE, p and type are set, column_list reads (id), and constraint_state takes ENABLE.
    if (r) constraint_state(b, l + 1);
    // The section counts as pinned when a name or a kind keyword was seen, and is closed with the
    // chosen type, which stays null for a bare CONSTRAINT name.
    exit_section_(b, l, m, type, r, p || type != null, null);
    return r || p || type != null;
  }

  // [ CONSTRAINT name ] (NOT NULL | NULL | UNIQUE | PRIMARY KEY | references_clause | CHECK '(' value_expression ')') constraint_state
  static boolean column_constraint(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_constraint")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<column constraint>");
    p = constraint_name(b, l + 1); // pin = 1
    IElementType type = null;
    boolean nullable = consumeToken(b, ORA_NULL); // NULL: no constraint node, the column may be null
    if (nullable) type = null;
    else if (parseTokens(b, 1, ORA_NOT, ORA_NULL)) type = ORA_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION;
    else if (consumeToken(b, ORA_UNIQUE)) type = ORA_COLUMN_UNIQUE_CONSTRAINT_DEFINITION;
    else if (consumeTokens(b, 1, ORA_PRIMARY, ORA_KEY)) type = ORA_COLUMN_PRIMARY_KEY_DEFINITION;
    else if (nextTokenIs(b, ORA_REFERENCES)) type = ORA_COLUMN_FOREIGN_KEY_DEFINITION;
    else if (nextTokenIs(b, ORA_CHECK)) type = ORA_CHECK_CONSTRAINT_DEFINITION;
    // For a foreign key or check the sub-rule gives the result; for the single-word kinds and for
    // NULL the consumed keyword alone is success.
    r = type == ORA_COLUMN_FOREIGN_KEY_DEFINITION ? references_clause(b, l + 1) :
        type == ORA_CHECK_CONSTRAINT_DEFINITION ? check_condition(b, l + 1) : type != null || nullable;
    if (r) constraint_state(b, l + 1);
    exit_section_(b, l, m, type, r, p || type != null || nullable, null);
    // Returns true whenever anything matched, so the constraint loop in column_definition carries
    // on; for NOT NULL UNIQUE it runs twice, and the third call, seeing ',', returns false and
    // ends the loop.
    return r || p || type != null || nullable;
  }

  // CONSTRAINT identifier
  public static boolean constraint_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_name")) return false;
    if (!nextTokenIs(b, ORA_CONSTRAINT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_CONSTRAINT);
    // Pinned on CONSTRAINT: a missing name is reported but the rule still returns true, which its
    // callers use as their own pin.
    p = r; // pin = 1
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (ENABLE | DISABLE | [NOT] DEFERRABLE | INITIALLY (IMMEDIATE | DEFERRED) | VALIDATE | NOVALIDATE | RELY | NORELY
  // | USING INDEX table_properties)*
  static boolean constraint_state(PsiBuilder b, int l) {
    // The loop body is empty on purpose: each condition consumes one state word, and the loop
    // stops at the first token that is none of them, so the words may come in any order and
    // repeat.
    while (consumeToken(b, ORA_ENABLE) || consumeToken(b, ORA_DISABLE) || consumeToken(b, ORA_DEFERRABLE) ||
           parseTokens(b, 0, ORA_NOT, ORA_DEFERRABLE) || parseTokens(b, 0, ORA_INITIALLY, ORA_IMMEDIATE) ||
           parseTokens(b, 0, ORA_INITIALLY, ORA_DEFERRED) || consumeToken(b, ORA_VALIDATE) || consumeToken(b, ORA_NOVALIDATE) ||
           consumeToken(b, ORA_RELY) || consumeToken(b, ORA_NORELY)) {
    }
    // With no USING INDEX the state is done and always succeeds.
    if (!parseTokens(b, 0, ORA_USING, ORA_INDEX)) return true;
    // After the index properties the rule calls itself, so more state words may follow. For ENABLE
    // VALIDATE USING INDEX TABLESPACE idx RELY the loop takes ENABLE and VALIDATE,
    // table_properties takes TABLESPACE idx and stops at RELY, and the recursive call takes RELY.
    return table_properties(b, l + 1) && constraint_state(b, l + 1);
  }

  // CHECK '(' value_expression ')'
  private static boolean check_condition(PsiBuilder b, int l) {
    // Has no section of its own, so its tokens land in the caller's constraint node; once CHECK is
    // consumed, a missing parenthesis or expression returns false to the caller, which is already
    // pinned.
    if (!consumeToken(b, ORA_CHECK)) return false;
    return consumeToken(b, ORA_LEFT_PAREN) && OraGeneratedParser.p_item(b, l, OraExpressionParsing::value_expression) &&
           consumeToken(b, ORA_RIGHT_PAREN);
  }

  // REFERENCES table_ref [ column_list ] [ ON DELETE (CASCADE | SET NULL) ]
  static boolean references_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause")) return false;
    if (!nextTokenIs(b, ORA_REFERENCES)) return false;
    boolean r, p;
    // Pinned on REFERENCES, so a reference clause without a table still builds its node and
    // reports the gap.
    Marker m = enter_section_(b, l, _NONE_, ORA_FOREIGN_KEY_REFERENCES_CLAUSE, null);
    r = consumeToken(b, ORA_REFERENCES);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The referenced column list is optional.
    if (r) OraGeneratedParser.column_list(b, l + 1);
    // ON DELETE is optional, but once it is read a CASCADE or SET NULL action is required.
    if (r && consumeTokens(b, 2, ORA_ON, ORA_DELETE)) r = consumeToken(b, ORA_CASCADE) || parseTokens(b, 0, ORA_SET, ORA_NULL);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // GENERATED [ ALWAYS | BY DEFAULT [ ON NULL ] ] AS IDENTITY [ '(' sequence_option* ')' ]
  // | [ GENERATED ALWAYS ] AS '(' value_expression ')' [ VIRTUAL ]: a virtual column
  static boolean identity_clause(PsiBuilder b, int l) {
    // Enters on GENERATED or on a bare AS, because a virtual column may leave out GENERATED
    // ALWAYS.
    if (!nextTokenIs(b, ORA_GENERATED) && !nextTokenIsFast(b, ORA_AS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, null, null);
    // The node type stays open until the end, where it depends on whether IDENTITY followed AS.
    p = consumeToken(b, ORA_GENERATED); // pin = GENERATED, or AS without it
    // BY DEFAULT, with its optional ON NULL, is looked for only when ALWAYS is absent.
    if (p && !consumeToken(b, ORA_ALWAYS) && parseTokens(b, 0, ORA_BY, ORA_DEFAULT)) parseTokens(b, 0, ORA_ON, ORA_NULL);
    r = consumeToken(b, ORA_AS);
    // A bare AS pins the rule just as GENERATED does.
    p = p || r;
    boolean identity = r && consumeToken(b, ORA_IDENTITY);
    // Identity options sit in optional parentheses and are read by sequence_option until one
    // fails, then ')' is required. For GENERATED ALWAYS AS IDENTITY (START WITH 1) the node
    // becomes an identity clause.
    if (identity && consumeToken(b, ORA_LEFT_PAREN)) {
      while (sequence_option(b, l + 1)) ;
      r = consumeToken(b, ORA_RIGHT_PAREN);
    }
    else if (r && !identity) {
      // Without IDENTITY the parenthesized expression is required and VIRTUAL is optional: AS (a +
      // b) VIRTUAL gets p from AS, then becomes a generated-column clause.
      r = consumeToken(b, ORA_LEFT_PAREN) && OraExpressionParsing.value_expression(b, l + 1) && consumeToken(b, ORA_RIGHT_PAREN);
      if (r) consumeToken(b, ORA_VIRTUAL);
    }
    // GENERATED followed by no AS leaves r false but p true, so the clause is kept with an error.
    exit_section_(b, l, m, identity ? ORA_COLUMN_GENERATED_AS_IDENTITY_CLAUSE : SqlCompositeElementTypes.SQL_COLUMN_GENERATED_CLAUSE, r, p, null);
    return r || p;
  }

  // DEFAULT [ ON NULL ] value_expression
  public static boolean default_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_constraint_definition")) return false;
    if (!nextTokenIs(b, ORA_DEFAULT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_DEFAULT_CONSTRAINT_DEFINITION, null);
    r = consumeToken(b, ORA_DEFAULT);
    // Pinned on DEFAULT, so DEFAULT with no expression is reported rather than skipped.
    p = r; // pin = 1
    // ON NULL is optional and does not change the node type.
    parseTokens(b, 0, ORA_ON, ORA_NULL);
    r = r && OraExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [ UNIQUE | BITMAP ] INDEX index_ref ON table_ref '(' index_column, … ')' [ TABLESPACE name ]
  public static boolean create_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_CREATE_INDEX_STATEMENT, null);
    r = consumeToken(b, ORA_CREATE);
    // UNIQUE and BITMAP exclude each other; at most one is taken.
    if (r && !consumeToken(b, ORA_UNIQUE)) consumeToken(b, ORA_BITMAP);
    r = r && consumeToken(b, ORA_INDEX);
    // The pin is on INDEX, so CREATE UNIQUE TABLE fails before its pin and is backed out for the
    // next rule.
    p = r; // pin = INDEX
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    // After the pin each part runs even when an earlier one failed (r is joined last), so each
    // missing part is reported where it belongs.
    r = p && report_error_(b, consumeToken(b, ORA_ON)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    r = p && report_error_(b, OraGeneratedParser.p_list(b, l + 1, OraDdlParsing::index_column)) && r;
    // Only TABLESPACE is named in the grammar, but the shared table properties rule also accepts
    // the logging and compression words here.
    r = p && table_properties(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( column_ref | value_expression ) [ ASC | DESC ]: a column by its name, else an expression
  private static boolean index_column(PsiBuilder b, int l) {
    // lookAhead(1) is the token after the current one. In (last_name, UPPER(first_name) DESC),
    // last_name is followed by ',' and read as a column reference, while UPPER is followed by '('
    // and read as an expression.
    IElementType next = b.lookAhead(1);
    boolean column = next == ORA_COMMA || next == ORA_RIGHT_PAREN || next == ORA_ASC || next == ORA_DESC;
    // A qualified or parenthesized column, followed by '.' or another token, goes through the
    // expression path.
    if (!(column ? OraDdl2Parsing.column_ref_parser_.parse(b, l) : OraExpressionParsing.value_expression(b, l + 1))) return false;
    // ASC and DESC exclude each other and both are optional.
    if (!consumeToken(b, ORA_ASC)) consumeToken(b, ORA_DESC);
    return true;
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] [ [ NO ] FORCE ] [ EDITIONABLE | NONEDITIONABLE ] VIEW view_ref [ column_alias_list ] AS query
  // [ WITH ( READ ONLY | CHECK OPTION ) [ constraint_name ] ]
  // | CREATE MATERIALIZED VIEW view_ref [ column_alias_list ] [ REFRESH ( FAST | COMPLETE | FORCE ) [ ON ( DEMAND | COMMIT ) ] ] AS query
  public static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_CREATE_VIEW_STATEMENT, null);
    r = consumeToken(b, ORA_CREATE);
    // The optional prefixes are read in this fixed order, each only after CREATE matched.
    if (r) parseTokens(b, 0, ORA_OR, ORA_REPLACE);
    // NO FORCE is tried before a bare FORCE.
    if (r && !parseTokens(b, 0, ORA_NO, ORA_FORCE)) consumeToken(b, ORA_FORCE);
    if (r && !consumeToken(b, ORA_EDITIONABLE)) consumeToken(b, ORA_NONEDITIONABLE);
    // MATERIALIZED decides which kind of reference the view's name becomes.
    boolean materialized = r && consumeToken(b, ORA_MATERIALIZED);
    r = r && consumeToken(b, ORA_VIEW);
    p = r; // pin = VIEW
    r = r && report_error_(b, parseReference(b, l + 1, materialized ? SqlCompositeElementTypes.SQL_MATERIALIZED_VIEW_REFERENCE
                                                                    : SqlCompositeElementTypes.SQL_VIEW_REFERENCE));
    // The alias list is tried whenever the rule is pinned, even after a missing view name.
    if (p) OraDmlParsing.column_alias_list(b, l + 1);
    // REFRESH is read only for a materialized view and then needs FAST, COMPLETE or FORCE; ON is
    // optional, but once read it needs DEMAND or COMMIT.
    if (r && materialized && consumeToken(b, ORA_REFRESH)) {
      r = consumeToken(b, ORA_FAST) || consumeToken(b, ORA_COMPLETE) || consumeToken(b, ORA_FORCE);
      if (r && consumeToken(b, ORA_ON)) r = consumeToken(b, ORA_DEMAND) || consumeToken(b, ORA_COMMIT);
    }
    // AS and the query are required and, as in the other statement rules, parsed even after an
    // earlier failure.
    r = p && report_error_(b, consumeToken(b, ORA_AS)) && r;
    r = p && report_error_(b, OraDmlParsing.any_query_expression(b, l + 1)) && r;
    // The WITH options are read only when the view parsed without error, and each may carry a
    // constraint name.
    if (r && (parseTokens(b, 0, ORA_WITH, ORA_READ, ORA_ONLY) || parseTokens(b, 0, ORA_WITH, ORA_CHECK, ORA_OPTION))) {
      constraint_name(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE SEQUENCE sequence_ref sequence_option*
  public static boolean create_sequence_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_sequence_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_CREATE_SEQUENCE_STATEMENT, null);
    r = consumeTokens(b, 2, ORA_CREATE, ORA_SEQUENCE);
    // Pinned only once both CREATE and SEQUENCE have matched.
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    while (r && sequence_option(b, l + 1)) ;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (START WITH | INCREMENT BY | MAXVALUE | MINVALUE | CACHE) signed_number | NOMAXVALUE | NOMINVALUE | CYCLE | NOCYCLE
  // | NOCACHE | ORDER | NOORDER
  private static boolean sequence_option(PsiBuilder b, int l) {
    // START WITH, INCREMENT BY, MAXVALUE, MINVALUE and CACHE take a number; it may follow a
    // separate '-' token, so INCREMENT BY -1 is read as '-' then 1.
    if (parseTokens(b, 0, ORA_START, ORA_WITH) || parseTokens(b, 0, ORA_INCREMENT, ORA_BY) || consumeToken(b, ORA_MAXVALUE) ||
        consumeToken(b, ORA_MINVALUE) || consumeToken(b, ORA_CACHE)) {
      consumeToken(b, ORA_OP_MINUS);
      return report_error_(b, OraDmlParsing.number_or_float(b, l + 1));
    }
    // The flag words take no value; none matching returns false without consuming, which ends the
    // callers' loops here and in identity_clause.
    return consumeToken(b, ORA_NOMAXVALUE) || consumeToken(b, ORA_NOMINVALUE) || consumeToken(b, ORA_CYCLE) ||
           consumeToken(b, ORA_NOCYCLE) || consumeToken(b, ORA_NOCACHE) || consumeToken(b, ORA_ORDER) || consumeToken(b, ORA_NOORDER);
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] [ EDITIONABLE | NONEDITIONABLE ] TYPE type_ref [ FORCE ]
  // ( ( AS | IS ) ( OBJECT p_list(attribute_definition) | collection_type_element ) | UNDER type_ref p_list(attribute_definition) )
  // ( [ NOT ] ( FINAL | INSTANTIABLE ) )*
  public static boolean create_type_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_type_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_CREATE_TYPE_STATEMENT, null);
    r = consumeToken(b, ORA_CREATE);
    if (r) parseTokens(b, 0, ORA_OR, ORA_REPLACE);
    if (r && !consumeToken(b, ORA_EDITIONABLE)) consumeToken(b, ORA_NONEDITIONABLE);
    // TYPE followed by BODY is refused before the pin, so CREATE TYPE BODY is backed out and not
    // claimed here; none of the later rules in ddl_statement accept it either.
    r = r && consumeToken(b, ORA_TYPE) && b.getTokenType() != ORA_BODY;
    p = r; // pin = TYPE
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    // FORCE is optional and read only once pinned.
    if (p) consumeToken(b, ORA_FORCE);
    r = p && report_error_(b, type_specification(b, l + 1)) && r;
    // The trailing FINAL and INSTANTIABLE words may come in any order and repeat, each optionally
    // after NOT; the NOT forms are tried first.
    while (r && (parseTokens(b, 0, ORA_NOT, ORA_FINAL) || parseTokens(b, 0, ORA_NOT, ORA_INSTANTIABLE) ||
                 consumeToken(b, ORA_FINAL) || consumeToken(b, ORA_INSTANTIABLE))) ;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( AS | IS ) ( OBJECT p_list(attribute_definition) | collection_type_element ) | UNDER type_ref p_list(attribute_definition)
  private static boolean type_specification(PsiBuilder b, int l) {
    // A subtype names its supertype and then lists its own attributes; no AS or IS is taken on
    // this path.
    if (consumeToken(b, ORA_UNDER)) {
      return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE) &&
             OraGeneratedParser.p_list(b, l + 1, OraDdlParsing::attribute_definition);
    }
    if (!consumeToken(b, ORA_AS) && !consumeToken(b, ORA_IS)) {
      // Offers AS as the expected word when neither AS nor IS is present.
      addVariant(b, "AS");
      return false;
    }
    // OBJECT leads to an attribute list; anything else must be a collection type.
    if (consumeToken(b, ORA_OBJECT)) return OraGeneratedParser.p_list(b, l + 1, OraDdlParsing::attribute_definition);
    return collection_type_element(b, l + 1);
  }

  // identifier type_element
  private static boolean attribute_definition(PsiBuilder b, int l) {
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ORA_OBJECT_ATTRIBUTE_DEFINITION, "<attribute>");
    // Not pinned: the name and its type are both needed, or the attribute node is dropped and the
    // list fails.
    r = parseIdentifier(b, l + 1) && type_element(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // TABLE OF element_type [ NOT NULL ] [ INDEX BY type_element ]
  // | ( VARRAY | VARYING ARRAY ) '(' number ')' OF element_type [ NOT NULL ]
  static boolean collection_type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collection_type_element")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_COLLECTION_TYPE_ELEMENT, "<collection type>");
    // The TABLE OF form is remembered, because only it may take INDEX BY.
    boolean table = parseTokens(b, 0, ORA_TABLE, ORA_OF);
    r = table || consumeToken(b, ORA_VARRAY) || parseTokens(b, 0, ORA_VARYING, ORA_ARRAY);
    p = r;
    // VARRAY and VARYING ARRAY need a size in parentheses before OF.
    if (r && !table) {
      r = consumeToken(b, ORA_LEFT_PAREN);
      // The size gets its own numeric literal node, built only when a number was parsed.
      Marker n = enter_section_(b);
      boolean number = r && parseNumber(b, l + 1);
      exit_section_(b, n, ORA_NUMERIC_LITERAL, number);
      r = number && consumeToken(b, ORA_RIGHT_PAREN) && consumeToken(b, ORA_OF);
    }
    // For VARRAY(10) OF NUMBER NOT NULL: '(' and 10 are read, then ')' and OF, then NUMBER as the
    // element type, then the optional NOT NULL.
    r = r && element_type(b, l + 1);
    if (r) parseTokens(b, 0, ORA_NOT, ORA_NULL);
    // INDEX BY is read only for the TABLE OF form, and then a type must follow.
    if (r && table && parseTokens(b, 0, ORA_INDEX, ORA_BY)) r = type_element(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // builtin_type | type_ref !'%' | type_element: a named element type is a bare type reference
  private static boolean element_type(PsiBuilder b, int l) {
    // A built-in type wins; it builds its own node.
    if (builtin_type(b, l + 1)) return true;
    Marker m = enter_section_(b);
    // A named type not followed by '%' is kept as a bare reference, with no type element around
    // it.
    boolean r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE) && !nextTokenIsFast(b, ORA_OP_MODULO);
    exit_section_(b, m, null, r);
    // When '%' follows, as in emp%ROWTYPE, the reference is backed out and type_element reads it
    // again with %ROWTYPE inside a reference type element.
    return r || type_element(b, l + 1);
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] [ EDITIONABLE | NONEDITIONABLE ] [ PUBLIC ] SYNONYM synonym_ref FOR object_ref [ '@' dblink_ref ]
  public static boolean create_synonym_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_synonym_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_CREATE_SYNONYM_STATEMENT, null);
    r = consumeToken(b, ORA_CREATE);
    if (r) parseTokens(b, 0, ORA_OR, ORA_REPLACE);
    if (r && !consumeToken(b, ORA_EDITIONABLE)) consumeToken(b, ORA_NONEDITIONABLE);
    // The prefixes are optional and read in this fixed order, PUBLIC last.
    if (r) consumeToken(b, ORA_PUBLIC);
    r = r && consumeToken(b, ORA_SYNONYM);
    // Pinned on SYNONYM, after any prefixes.
    p = r; // pin = SYNONYM
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE));
    r = p && report_error_(b, consumeToken(b, ORA_FOR)) && r;
    // The target may be any kind of object, so it is a plain reference, followed by opt_dblink_ref
    // for the '@' link part.
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE) && OraExpressionParsing.opt_dblink_ref(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CREATE USER identifier identified_by user_option*
  public static boolean create_user_statement(PsiBuilder b, int l) {
    return user_statement(b, l, ORA_CREATE, ORA_CREATE_USER_STATEMENT);
  }

  // ALTER USER identifier user_option+
  public static boolean alter_user_statement(PsiBuilder b, int l) {
    return user_statement(b, l, ORA_ALTER, ORA_ALTER_USER_STATEMENT);
  }

  /**
   * Shared by CREATE USER and ALTER USER: the caller passes the leading keyword and the node type
   * to build.
   */
  private static boolean user_statement(PsiBuilder b, int l, IElementType keyword, IElementType type) {
    if (!recursion_guard_(b, l, "user_statement")) return false;
    if (!nextTokenIs(b, keyword)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    r = consumeTokens(b, 2, keyword, ORA_USER);
    // Pinned only once both the keyword and USER have matched.
    p = r; // pin = 2
    r = r && report_error_(b, parseIdentifier(b, l + 1));
    // CREATE requires IDENTIFIED BY first; ALTER requires at least one option, and that first
    // option may be a bare TABLESPACE.
    r = p && (keyword == ORA_CREATE ? identified_by(b, l + 1) : user_option(b, l + 1)) && r;
    while (r && nextTokenIsFast(b, ORA_DEFAULT, ORA_TEMPORARY, ORA_QUOTA)) r = user_option(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( DEFAULT | TEMPORARY ) TABLESPACE identifier | QUOTA ( INTEGER_TOKEN [ unit ] | UNLIMITED ) ON identifier, a unit K, M, G …
  private static boolean user_option(PsiBuilder b, int l) {
    if (consumeToken(b, ORA_QUOTA)) {
      // The quota is UNLIMITED or an integer; a unit is taken only when the next token can be an
      // identifier, as M in QUOTA 10 M ON users.
      boolean r = consumeToken(b, ORA_UNLIMITED) || consumeToken(b, ORA_INTEGER_TOKEN) && (!isIdentifierToken(b) || parseIdentifier(b, l + 1));
      return r && consumeToken(b, ORA_ON) && parseIdentifier(b, l + 1);
    }
    // DEFAULT and TEMPORARY are each optional here, so the rule reads a bare TABLESPACE name too.
    if (!consumeToken(b, ORA_DEFAULT)) consumeToken(b, ORA_TEMPORARY);
    return consumeToken(b, ORA_TABLESPACE) && parseIdentifier(b, l + 1);
  }

  // CREATE ROLE identifier
  public static boolean create_role_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_role_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_CREATE_ROLE_STATEMENT, null);
    r = consumeTokens(b, 2, ORA_CREATE, ORA_ROLE);
    // Pinned only once CREATE and ROLE have matched, so a missing role name is reported.
    p = r; // pin = 2
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // IDENTIFIED BY [ VALUES ] ( identifier | string ): a password, or its hash as the catalog writes it
  private static boolean identified_by(PsiBuilder b, int l) {
    if (!consumeTokens(b, 0, ORA_IDENTIFIED, ORA_BY)) return false;
    // After VALUES only a string literal is accepted; without it an identifier is tried before a
    // string.
    if (consumeToken(b, ORA_VALUES)) return parseStringLiteral(b, l + 1);
    return parseIdentifier(b, l + 1) || parseStringLiteral(b, l + 1);
  }

  // CREATE [ PUBLIC ] DATABASE LINK dblink_ref [ CONNECT TO identifier [ identified_by ] ] [ USING string ]
  public static boolean create_database_link_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_database_link_statement")) return false;
    if (!nextTokenIs(b, ORA_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_CREATE_DATABASE_LINK_STATEMENT, null);
    r = consumeToken(b, ORA_CREATE);
    if (r) consumeToken(b, ORA_PUBLIC);
    r = r && consumeTokens(b, 2, ORA_DATABASE, ORA_LINK);
    // Pinned only after CREATE, an optional PUBLIC, DATABASE and LINK; the name becomes the
    // dialect's own database link reference.
    p = r; // pin = LINK
    r = r && report_error_(b, parseReference(b, l + 1, ORA_DATABASE_LINK_REFERENCE));
    // CONNECT TO needs a user name; IDENTIFIED BY is read only when the next token is IDENTIFIED.
    if (r && parseTokens(b, 0, ORA_CONNECT, ORA_TO)) {
      r = parseIdentifier(b, l + 1);
      if (r && nextTokenIsFast(b, ORA_IDENTIFIED)) r = identified_by(b, l + 1);
    }
    // Each optional part is tried only while r holds, so after the first failure the rest is left
    // unread.
    if (r && consumeToken(b, ORA_USING)) r = parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ALTER TABLE table_ref alter_table_action (',' alter_table_action)*
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_statement")) return false;
    if (!nextTokenIs(b, ORA_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_ALTER_TABLE_STATEMENT, null);
    r = consumeTokens(b, 2, ORA_ALTER, ORA_TABLE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The actions are read as a comma-separated list, each one its own alter instruction node.
    r = p && OraGeneratedParser.comma_list(b, l + 1, OraDdlParsing::alter_table_action) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ADD ( table_constraint | column_definition | p_list(column_definition) )
  // | MODIFY ( column_definition | p_list(column_definition) )
  // | DROP ( CONSTRAINT identifier | PRIMARY KEY | COLUMN column_ref | p_list(column_ref) ) [ CASCADE ]
  // | RENAME ( COLUMN column_ref TO identifier | CONSTRAINT identifier TO identifier | TO identifier )
  static boolean alter_table_action(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_action")) return false;
    // Returns false without consuming unless the action starts with ADD, MODIFY, DROP or RENAME;
    // this check lets the RENAME branch below consume RENAME without testing the result.
    if (!nextTokenIs(b, "<alter table action>", ORA_ADD, ORA_MODIFY, ORA_DROP, ORA_RENAME)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ORA_ALTER_INSTRUCTION, null);
    if (consumeToken(b, ORA_ADD)) {
      // ADD tries a constraint first, then a single column definition, then a parenthesized list
      // of columns.
      r = table_constraint(b, l + 1) || OraDdl2Parsing.column_definition(b, l + 1) ||
          OraGeneratedParser.p_list(b, l + 1, OraDdl2Parsing::column_definition);
    }
    else if (consumeToken(b, ORA_MODIFY)) {
      // MODIFY tries the parenthesized list before a single column definition.
      r = OraGeneratedParser.p_list(b, l + 1, OraDdl2Parsing::column_definition) || OraDdl2Parsing.column_definition(b, l + 1);
    }
    else if (consumeToken(b, ORA_DROP)) {
      // DROP CONSTRAINT names the constraint by reference, and DROP COLUMN takes one column;
      // otherwise PRIMARY KEY or a column list is required.
      if (consumeToken(b, ORA_CONSTRAINT)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
      else if (consumeToken(b, ORA_COLUMN)) r = OraDdl2Parsing.column_ref_parser_.parse(b, l);
      else r = consumeTokens(b, 0, ORA_PRIMARY, ORA_KEY) || OraGeneratedParser.column_list(b, l + 1);
      // CASCADE is optional and may carry CONSTRAINTS after it.
      if (r && consumeToken(b, ORA_CASCADE)) consumeToken(b, ORA_CONSTRAINTS);
    }
    else {
      consumeToken(b, ORA_RENAME);
      if (consumeToken(b, ORA_COLUMN)) r = OraDdl2Parsing.column_ref_parser_.parse(b, l);
      else r = !consumeToken(b, ORA_CONSTRAINT) || parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
      r = r && consumeToken(b, ORA_TO) && parseIdentifier(b, l + 1);
    }
    // The action is closed as pinned and the rule returns true even when r is false, so a broken
    // action keeps its node and its error, and the comma list is never backed out.
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  /* ********************************************************** */
  // ALTER TRIGGER trigger_ref ( ENABLE | DISABLE )
  public static boolean alter_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_trigger_statement")) return false;
    if (!nextTokenIs(b, ORA_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_ALTER_TRIGGER_STATEMENT, null);
    r = consumeTokens(b, 2, ORA_ALTER, ORA_TRIGGER);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    // ENABLE or DISABLE is required after the trigger name.
    r = p && (consumeToken(b, ORA_ENABLE) || consumeToken(b, ORA_DISABLE)) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // DROP ( TABLE table_ref [ CASCADE CONSTRAINTS ] [ PURGE ] | VIEW view_ref | INDEX index_ref | SEQUENCE sequence_ref
  // | PACKAGE [ BODY ] | PROCEDURE | FUNCTION | TRIGGER | TYPE [ BODY ] routine_ref | ROLE role_ref | USER user_ref [ CASCADE ]
  // | SYNONYM synonym_ref )
  public static boolean drop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, ORA_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, ORA_DROP_STATEMENT, null);
    r = consumeToken(b, ORA_DROP);
    // Pinned on DROP, so an unknown object kind is reported, not backed out.
    p = r; // pin = 1
    if (consumeToken(b, ORA_TABLE)) {
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
      // CASCADE CONSTRAINTS and then PURGE, each optional, in that order.
      if (r) parseTokens(b, 0, ORA_CASCADE, ORA_CONSTRAINTS);
      if (r) consumeToken(b, ORA_PURGE);
    }
    else if (consumeToken(b, ORA_VIEW)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE);
    else if (consumeToken(b, ORA_INDEX)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    else if (consumeToken(b, ORA_SEQUENCE)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    else if (consumeToken(b, ORA_PACKAGE) || consumeToken(b, ORA_TYPE)) {
      // PACKAGE and TYPE share this branch: BODY is optional, and the name is a plain reference,
      // as for TRIGGER below.
      consumeToken(b, ORA_BODY);
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    }
    else if (consumeToken(b, ORA_PROCEDURE)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    else if (consumeToken(b, ORA_FUNCTION)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    else if (consumeToken(b, ORA_TRIGGER)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    else if (consumeToken(b, ORA_ROLE)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    else if (consumeToken(b, ORA_USER)) {
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
      // A user drop takes an optional CASCADE.
      if (r) consumeToken(b, ORA_CASCADE);
    }
    else if (consumeToken(b, ORA_SYNONYM)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE);
    else {
      // Offers the object kind as the expected item; with r false but p true the statement is kept
      // with an error.
      addVariant(b, "<object kind>");
      r = false;
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // builtin_type | type_ref [ '%' ( TYPE | ROWTYPE ) ]
  public static boolean type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element")) return false;
    // A built-in type returns at once inside its own built-in type node, without the reference
    // type element.
    if (builtin_type(b, l + 1)) return true;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, ORA_REFERENCE_TYPE_ELEMENT, "<type>");
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // '%' is taken only when TYPE or ROWTYPE comes right after it (lookAhead(1)), so any other '%'
    // stays for the caller; the two advanceLexer calls consume '%' and that keyword, as in
    // emp.sal%TYPE.
    if (r && nextTokenIsFast(b, ORA_OP_MODULO) && (b.lookAhead(1) == ORA_TYPE || b.lookAhead(1) == ORA_ROWTYPE)) {
      b.advanceLexer();
      b.advanceLexer();
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // the types Oracle names with keywords, with their lengths and precisions
  static boolean builtin_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "builtin_type")) return false;
    // r starts true, so a type word with no parenthesized part succeeds; it turns false only when
    // no type word matched or a required piece is missing, and the unpinned section is then backed
    // out for the caller to try a reference.
    boolean r = true;
    Marker m = enter_section_(b, l, _NONE_, ORA_BUILTIN_TYPE_ELEMENT, null);
    // The varchar family is only looked at here, because varchar_type consumes its own keyword.
    if (nextTokenIsFast(b, ORA_VARCHAR2, ORA_NVARCHAR2, ORA_VARCHAR)) r = varchar_type(b, l + 1);
    else if (consumeToken(b, ORA_CHAR) || consumeToken(b, ORA_NCHAR) || consumeToken(b, ORA_RAW) || consumeToken(b, ORA_UROWID)) {
      if (nextTokenIsFast(b, ORA_LEFT_PAREN)) r = length_definition(b, l + 1);
    }
    else if (consumeToken(b, ORA_NUMBER) || consumeToken(b, ORA_FLOAT) || consumeToken(b, ORA_DECIMAL) ||
             consumeToken(b, ORA_NUMERIC) || consumeToken(b, ORA_DEC)) {
      // Precision and scale are optional for the numeric types, as in NUMBER(10,2).
      if (nextTokenIsFast(b, ORA_LEFT_PAREN)) r = length_and_opt_precision(b, l + 1);
    }
    else if (consumeToken(b, ORA_TIMESTAMP)) {
      if (nextTokenIsFast(b, ORA_LEFT_PAREN)) r = length_definition(b, l + 1);
      // The time zone suffix is optional, but after WITH or WITHOUT and an optional LOCAL, TIME
      // ZONE is required.
      if (r && with_without(b, l + 1)) {
        consumeToken(b, ORA_LOCAL);
        r = consumeTokens(b, 0, ORA_TIME, ORA_ZONE);
      }
    }
    else if (consumeToken(b, ORA_INTERVAL)) {
      // INTERVAL is YEAR [(n)] TO MONTH, or else DAY [(n)] TO SECOND [(n)]; INTERVAL DAY(2) TO
      // SECOND(6) reads both lengths.
      if (consumeToken(b, ORA_YEAR)) {
        if (nextTokenIsFast(b, ORA_LEFT_PAREN)) r = length_definition(b, l + 1);
        r = r && consumeTokens(b, 0, ORA_TO, ORA_MONTH);
      }
      else {
        r = consumeToken(b, ORA_DAY);
        if (r && nextTokenIsFast(b, ORA_LEFT_PAREN)) r = length_definition(b, l + 1);
        r = r && consumeTokens(b, 0, ORA_TO, ORA_SECOND);
        if (r && nextTokenIsFast(b, ORA_LEFT_PAREN)) r = length_definition(b, l + 1);
      }
    }
    else if (consumeToken(b, ORA_LONG)) {
      // LONG may be followed by RAW.
      consumeToken(b, ORA_RAW);
    }
    else if (!parseTokens(b, 0, ORA_DOUBLE, ORA_PRECISION) &&
             !consumeToken(b, ORA_INTEGER) && !consumeToken(b, ORA_INT) && !consumeToken(b, ORA_SMALLINT) && !consumeToken(b, ORA_REAL) &&
             !consumeToken(b, ORA_BINARY_FLOAT) && !consumeToken(b, ORA_BINARY_DOUBLE) && !consumeToken(b, ORA_PLS_INTEGER) &&
             !consumeToken(b, ORA_BINARY_INTEGER) && !consumeToken(b, ORA_BOOLEAN) && !consumeToken(b, ORA_CLOB) &&
             !consumeToken(b, ORA_NCLOB) && !consumeToken(b, ORA_BLOB) && !consumeToken(b, ORA_BFILE) && !consumeToken(b, ORA_ROWID) &&
             !consumeToken(b, ORA_DATE)) {
      // No type word matched; the unpinned section then returns false.
      r = false;
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (VARCHAR2 | NVARCHAR2 | VARCHAR) [ length_definition ]: the type's tokens, in the caller's type element
  public static boolean varchar_type(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "varchar_type")) return false;
    if (!nextTokenIs(b, "<type>", ORA_VARCHAR2, ORA_NVARCHAR2, ORA_VARCHAR)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_VARCHAR2) || consumeToken(b, ORA_NVARCHAR2) || consumeToken(b, ORA_VARCHAR);
    // Pinned on the keyword, so a broken length after VARCHAR2 is reported rather than letting the
    // caller read VARCHAR2 as a type reference.
    p = r; // pin = 1
    if (r && nextTokenIsFast(b, ORA_LEFT_PAREN)) r = length_definition(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '(' numeric_literal [ BYTE | CHAR ] ')'
  public static boolean length_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_definition")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_LEFT_PAREN);
    // Pinned on '(', so ')' is checked and reported even when the number is missing.
    p = r; // pin = 1
    r = r && OraExpressionParsing.numeric_literal(b, l + 1);
    // BYTE and CHAR exclude each other and both are optional, as in (20 CHAR).
    if (r && !consumeToken(b, ORA_BYTE)) consumeToken(b, ORA_CHAR);
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // '(' ( numeric_literal | '*' ) [ ',' numeric_literal ] ')', the scale's literal with its '-'
  public static boolean length_and_opt_precision(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "length_and_opt_precision")) return false;
    if (!nextTokenIs(b, ORA_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, ORA_LEFT_PAREN);
    p = r; // pin = 1
    // The precision may be '*', as in NUMBER(*,2).
    r = r && (OraExpressionParsing.numeric_literal(b, l + 1) || consumeToken(b, ORA_OP_MUL));
    if (r && consumeToken(b, ORA_COMMA)) {
      Marker n = enter_section_(b); // a negative scale's literal holds its sign
      consumeToken(b, ORA_OP_MINUS);
      // The scale must be an integer token; NUMBER(10,-2) wraps '-' and 2 in one numeric literal
      // node.
      r = consumeToken(b, ORA_INTEGER_TOKEN);
      exit_section_(b, n, ORA_NUMERIC_LITERAL, r);
    }
    // The closing parenthesis is checked even after a bad precision or scale.
    r = p && consumeToken(b, ORA_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // WITH | WITHOUT
  public static boolean with_without(PsiBuilder b, int l) {
    return consumeToken(b, ORA_WITH) || consumeToken(b, ORA_WITHOUT);
  }

  /* ********************************************************** */
  // the alias of a DML target: not a word that begins the statement's next clause
  public static boolean index_from_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "index_from_alias_definition")) return false;
    // These words begin the statement's next clause, so they are never taken as the alias: in
    // UPDATE emp SET …, SET stays for the SET clause.
    if (nextTokenIsFast(b, ORA_SET, ORA_VALUES, ORA_USING, ORA_LOG, ORA_RETURN, ORA_RETURNING, ORA_SELECT, ORA_WITH)) return false;
    return OraDmlParsing.from_alias_definition(b, l + 1);
  }

  // [ REJECT LIMIT ( INTEGER_TOKEN | UNLIMITED ) ]
  public static boolean reject_limit_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "reject_limit_clause")) return false;
    // The clause is optional, so its absence succeeds; once REJECT LIMIT is read, a count or
    // UNLIMITED is required.
    if (!consumeTokens(b, 2, ORA_REJECT, ORA_LIMIT)) return true;
    return consumeToken(b, ORA_INTEGER_TOKEN) || consumeToken(b, ORA_UNLIMITED);
  }

  // [ TYPE identifier ] [ DEFAULT DIRECTORY identifier ] [ ACCESS PARAMETERS '(' … ')' ] LOCATION '(' location, … ')'
  public static boolean external_table_clause_head(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "external_table_clause_head")) return false;
    // There is no section here, so the tokens become part of the caller's node; each optional part
    // is tried only while r holds.
    boolean r = true;
    if (consumeToken(b, ORA_TYPE)) r = parseIdentifier(b, l + 1);
    if (r && parseTokens(b, 0, ORA_DEFAULT, ORA_DIRECTORY)) r = parseIdentifier(b, l + 1);
    if (r && parseTokens(b, 0, ORA_ACCESS, ORA_PARAMETERS)) r = balanced_parens(b, l + 1);
    // LOCATION and a parenthesized list of locations are required.
    r = r && consumeToken(b, ORA_LOCATION);
    r = r && OraGeneratedParser.p_list(b, l + 1, OraDdlParsing::location);
    return r;
  }

  // [ identifier ':' ] string
  private static boolean location(PsiBuilder b, int l) {
    // A directory prefix is read only when ':' follows the current token: data_dir:'emp.csv' reads
    // data_dir, ':' and the string, while 'emp.csv' alone reads only the string.
    if (b.lookAhead(1) == ORA_COLON && !parseIdentifier(b, l + 1)) return false;
    if (consumeToken(b, ORA_COLON)) return parseStringLiteral(b, l + 1);
    return parseStringLiteral(b, l + 1);
  }

  // '(' any tokens with their parentheses balanced ')': the access driver reads them
  private static boolean balanced_parens(PsiBuilder b, int l) {
    if (!consumeToken(b, ORA_LEFT_PAREN)) return false;
    // Nested parentheses are skipped by depth, and their tokens get no structure of their own.
    int depth = 1;
    while (depth > 0 && !b.eof()) {
      // The depth changes before the token is consumed, so the loop stops right after the ')' that
      // closes the opening one. For ( FIELDS (a, b) ) the depth goes 1, 2, 1, 0, and the final ')'
      // is consumed.
      if (nextTokenIsFast(b, ORA_LEFT_PAREN)) depth++;
      else if (nextTokenIsFast(b, ORA_RIGHT_PAREN)) depth--;
      b.advanceLexer();
    }
    // Running out of input with parentheses still open returns false.
    return depth == 0;
  }
}
