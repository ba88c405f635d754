/*
 * Parses SQL-92 DDL statements, column and table constraints, data types and shared clauses such
 * as ORDER BY into PSI through a PsiBuilder, using the section helpers of the platform's
 * GeneratedParserUtilBase. Each rule takes the builder and a depth l, checks recursion_guard_ and
 * usually a cheap nextTokenIs lookahead, opens a marker with enter_section_, consumes tokens or
 * calls sub-rules at l + 1, and closes the marker with exit_section_, which keeps it as the given
 * node type or rolls it back. The p flag pins a rule once its leading words match, so later parts
 * still run and their failures are reported in place instead of undoing the rule. Overloads taking
 * Parser callbacks let a dialect reuse the SQL-92 shape while swapping in its own view words,
 * index words and tail, table elements or ALTER instructions.
 */
package com.intellij.sql.dialects.sql92;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.sql92.Sql92GeneratedParser.comma_list;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParser.p_list;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;
import static com.intellij.sql.dialects.sql92.Sql92Types.*;

/**
 * Parsing rules for SQL-92 schema statements (CREATE, ALTER and DROP of schemas, tables, views and
 * indexes), the data types and the clauses that other statements share with them.
 */
public class Sql92DdlParsing {

  /**
   * A column-reference Parser kept in a field so updatability_clause can hand it to comma_list;
   * like the other sub-rule calls it parses one level deeper, at l + 1.
   */
  static final GeneratedParserUtilBase.Parser column_ref_parser_ = (b, l) -> parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);

  /* ********************************************************** */
  // create_table_statement | create_view_statement | create_index_statement | create_schema_statement
  // | alter_table_statement | drop_statement
  public static boolean ddl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    // Fails fast unless ALTER, CREATE or DROP comes next; the quoted text names what was expected
    // in the error message.
    if (!nextTokenIs(b, "<ddl statement>", SQL92_ALTER, SQL92_CREATE, SQL92_DROP)) return false;
    boolean r;
    // Order matters: each CREATE alternative commits only after its second word (TABLE, VIEW,
    // INDEX, SCHEMA), so on CREATE VIEW the table rule rolls back and returns false before the
    // view rule is tried.
    r = create_table_statement(b, l + 1);
    if (!r) r = create_view_statement(b, l + 1);
    if (!r) r = create_index_statement(b, l + 1);
    if (!r) r = create_schema_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = drop_statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // CREATE [ (GLOBAL | LOCAL) TEMPORARY ] TABLE table_ref table_element_list
  public static boolean create_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement")) return false;
    if (!nextTokenIs(b, SQL92_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_TABLE_STATEMENT, null);
    r = consumeToken(b, SQL92_CREATE);
    r = r && create_table_statement_1(b, l + 1);
    r = r && consumeToken(b, SQL92_TABLE);
    // Pinned once CREATE, the optional temporary words and TABLE matched: from here a bad name or
    // element list is reported as an error but the rule still returns true, so ddl_statement tries
    // no other alternative.
    p = r; // pin = 3
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The p && … && r form runs table_element_list whenever the rule is pinned, even after the
    // name failed, so the elements are still parsed; r stays false if either part failed.
    r = p && table_element_list(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    // exit_section_ keeps the node on success or when pinned and rolls it back otherwise;
    // returning r || p makes a pinned but broken statement still count as parsed.
    return r || p;
  }

  // [ global_local TEMPORARY ]
  private static boolean create_table_statement_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement_1")) return false;
    // GLOBAL TEMPORARY is tried first, then LOCAL TEMPORARY; parseTokens takes a pair only when
    // both words match and otherwise gives the first back, so TABLE then sees it and fails.
    parseTokens(b, 0, SQL92_GLOBAL, SQL92_TEMPORARY);
    parseTokens(b, 0, SQL92_LOCAL, SQL92_TEMPORARY);
    // The temporary words are optional, hence the constant true.
    return true;
  }

  /* ********************************************************** */
  // '(' table_element (',' table_element)* ')'
  public static boolean table_element_list(PsiBuilder b, int l) {
    // The SQL-92 form, whose elements are table constraints or column definitions.
    return table_element_list(b, l, Sql92DdlParsing::table_element);
  }

  /** The table elements of a dialect, each by its element rule. */
  public static boolean table_element_list(PsiBuilder b, int l, GeneratedParserUtilBase.Parser element) {
    if (!recursion_guard_(b, l, "table_element_list")) return false;
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // p_list parses the parenthesised, comma-separated list given in the rule above; the section
    // becomes SQL92_TABLE_ELEMENT_LIST only when it succeeds.
    r = p_list(b, l + 1, element);
    exit_section_(b, m, SQL92_TABLE_ELEMENT_LIST, r);
    return r;
  }

  // table_constraint | column_definition
  static boolean table_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_element")) return false;
    boolean r;
    // Constraints go first: table_constraint only starts on CONSTRAINT, PRIMARY, UNIQUE, FOREIGN
    // or CHECK, while column_definition pins after any identifier, so trying the column first
    // could commit a column rule to a constraint's leading word.
    r = table_constraint(b, l + 1);
    if (!r) r = column_definition(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // identifier type_element [ DEFAULT value_expression ] column_constraint* [ collate_clause ]
  public static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r, p;
    // The frame name <column definition> is what error messages say was expected when this rule
    // fails.
    Marker m = enter_section_(b, l, _NONE_, SQL92_COLUMN_DEFINITION, "<column definition>");
    r = parseIdentifier(b, l + 1);
    // Pinned on the name alone: once an identifier is read, a missing type is reported but the
    // rule still returns true and the trailing column options are still parsed.
    p = r; // pin = 1
    r = r && report_error_(b, type_element(b, l + 1));
    r = p && column_definition_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (default_constraint_definition | column_constraint | collate_clause)*
  private static boolean column_definition_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition_2")) return false;
    // Reads default, constraint and collate items in any order and number, e.g. NOT NULL DEFAULT 0
    // COLLATE c, stopping at the first token none of them takes.
    while (true) {
      int c = current_position_(b);
      boolean r = default_constraint_definition(b, l + 1);
      if (!r) r = column_constraint(b, l + 1);
      if (!r) r = collate_clause(b, l + 1);
      // empty_element_parsed_guard_ breaks the loop when an iteration succeeded without consuming
      // anything, which would otherwise repeat forever.
      if (!r || !empty_element_parsed_guard_(b, "column_definition_2", c)) break;
    }
    // Always true, since a column may have no options at all.
    return true;
  }

  // DEFAULT value_expression
  public static boolean default_constraint_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "default_constraint_definition")) return false;
    if (!nextTokenIs(b, SQL92_DEFAULT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_DEFAULT_CONSTRAINT_DEFINITION, null);
    r = consumeToken(b, SQL92_DEFAULT);
    // Pinned on DEFAULT, so DEFAULT with no valid expression becomes an error inside this node
    // rather than a rollback.
    p = r; // pin = 1
    r = r && Sql92ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // [ constraint_name ] (NOT NULL | UNIQUE | PRIMARY KEY | references_clause | check_constraint)
  public static boolean column_constraint(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_constraint")) return false;
    boolean r;
    // Each kind is tried in turn through column_constraint_item, which wraps an optional
    // CONSTRAINT name, the body and the deferrability words in a node of the given type; a failed
    // try rolls back its name too, so the next kind reads it again.
    r = column_constraint_item(b, l + 1, SQL92_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, Sql92DdlParsing::not_null);
    if (!r) r = column_constraint_item(b, l + 1, SQL92_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, (b1, l1) -> consumeToken(b1, SQL92_UNIQUE));
    if (!r) r = column_constraint_item(b, l + 1, SQL92_COLUMN_PRIMARY_KEY_DEFINITION,
                                       (b1, l1) -> consumeTokens(b1, 1, SQL92_PRIMARY, SQL92_KEY) && parseKeySuffix(b1, l1));
    if (!r) r = column_constraint_item(b, l + 1, SQL92_COLUMN_FOREIGN_KEY_DEFINITION, Sql92DdlParsing::references_clause);
    if (!r) r = column_constraint_item(b, l + 1, SQL92_CHECK_CONSTRAINT_DEFINITION, Sql92DdlParsing::check_condition);
    return r;
  }

  // constraint_name? <<body>> constraint_attributes
  private static boolean column_constraint_item(PsiBuilder b, int l, com.intellij.psi.tree.IElementType type, GeneratedParserUtilBase.Parser body) {
    if (!recursion_guard_(b, l, "column_constraint_item")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    constraint_name(b, l + 1);
    r = body.parse(b, l + 1);
    // Deferrability words are read only after a body matched, so they never start an item on their
    // own.
    if (r) constraint_attributes(b);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ( [ NOT ] DEFERRABLE | INITIALLY ( DEFERRED | IMMEDIATE ) )*
  private static void constraint_attributes(PsiBuilder b) {
    // Takes DEFERRABLE, NOT DEFERRABLE, INITIALLY DEFERRED and INITIALLY IMMEDIATE in any order
    // and number; the loop has no body, each successful match in the condition repeats it, and
    // two-word forms are given back whole when their second word is missing.
    while (consumeToken(b, SQL92_DEFERRABLE) || parseTokens(b, 0, SQL92_NOT, SQL92_DEFERRABLE) ||
           parseTokens(b, 0, SQL92_INITIALLY, SQL92_DEFERRED) || parseTokens(b, 0, SQL92_INITIALLY, SQL92_IMMEDIATE)) ;
  }

  // NOT NULL
  private static boolean not_null(PsiBuilder b, int l) {
    return consumeTokens(b, 1, SQL92_NOT, SQL92_NULL);
  }

  // CONSTRAINT constraint_ref
  static boolean constraint_name(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "constraint_name")) return false;
    if (!nextTokenIs(b, SQL92_CONSTRAINT)) return false;
    boolean r, p;
    // The section has no node type, so CONSTRAINT and its name become plain children of the
    // enclosing constraint node.
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, SQL92_CONSTRAINT);
    // Pinned on CONSTRAINT, so a missing name is an error while the rule still returns true.
    p = r; // pin = 1
    r = r && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CHECK '(' value_expression ')'
  private static boolean check_condition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "check_condition")) return false;
    if (!nextTokenIs(b, SQL92_CHECK)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeTokens(b, 1, SQL92_CHECK, SQL92_LEFT_PAREN);
    // Pinned after CHECK and the opening parenthesis, so a bad expression is reported in place and
    // the closing parenthesis is still tried afterwards.
    p = r; // pin = 1
    r = r && report_error_(b, Sql92ExpressionParsing.value_expression(b, l + 1));
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // REFERENCES table_ref [ column_list ] [ MATCH (FULL | PARTIAL) ] foreign_key_cascade_option*
  public static boolean references_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause")) return false;
    if (!nextTokenIs(b, SQL92_REFERENCES)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_FOREIGN_KEY_REFERENCES_CLAUSE, null);
    r = consumeToken(b, SQL92_REFERENCES);
    p = r; // pin = 1
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Pinned on REFERENCES, so the column list, MATCH and the ON … actions still run after a bad
    // table name.
    r = p && references_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_list? match? cascade_option*
  private static boolean references_clause_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "references_clause_2")) return false;
    // The column list is optional, so its result is dropped.
    Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    // MATCH FULL is tried before MATCH PARTIAL; parseTokens gives MATCH back when FULL does not
    // follow, so the second try can read it.
    if (!parseTokens(b, 0, SQL92_MATCH, SQL92_FULL)) parseTokens(b, 0, SQL92_MATCH, SQL92_PARTIAL);
    while (foreign_key_cascade_option(b, l + 1)) ;
    return true;
  }

  // ON (DELETE | UPDATE) (CASCADE | SET NULL | SET DEFAULT | NO ACTION | RESTRICT)
  public static boolean foreign_key_cascade_option(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_cascade_option")) return false;
    if (!nextTokenIs(b, SQL92_ON)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_FOREIGN_KEY_CASCADE_OPTION, null);
    r = consumeToken(b, SQL92_ON);
    r = r && (consumeToken(b, SQL92_DELETE) || consumeToken(b, SQL92_UPDATE));
    // Pinned after the event word, so ON DELETE with no valid action is an error in this node,
    // while ON followed by anything else rolls back and ends the loop in references_clause_2.
    p = r; // pin = 2
    // Two-word actions use parseTokens so a SET not followed by NULL is given back for SET DEFAULT
    // to read.
    r = r && (consumeToken(b, SQL92_CASCADE) || parseTokens(b, 0, SQL92_SET, SQL92_NULL) ||
              parseTokens(b, 0, SQL92_SET, SQL92_DEFAULT) || parseTokens(b, 0, SQL92_NO, SQL92_ACTION) ||
              consumeToken(b, SQL92_RESTRICT));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // constraint_name? (PRIMARY KEY column_list | UNIQUE column_list | FOREIGN KEY column_list references_clause | CHECK ...)
  public static boolean table_constraint(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_constraint")) return false;
    // The lookahead lists every word a table constraint can start with; <table constraint> names
    // the expectation in errors.
    if (!nextTokenIs(b, "<table constraint>", SQL92_CONSTRAINT, SQL92_PRIMARY, SQL92_UNIQUE, SQL92_FOREIGN, SQL92_CHECK)) return false;
    boolean r;
    // Kinds are tried in order and each rolls back with its optional name on failure, so
    // CONSTRAINT fk FOREIGN KEY (a) REFERENCES t reads CONSTRAINT fk and fails twice before the
    // third kind matches.
    r = column_constraint_item(b, l + 1, SQL92_PRIMARY_KEY_DEFINITION, Sql92DdlParsing::primary_key_body);
    if (!r) r = column_constraint_item(b, l + 1, SQL92_UNIQUE_CONSTRAINT_DEFINITION, Sql92DdlParsing::unique_body);
    if (!r) r = column_constraint_item(b, l + 1, SQL92_FOREIGN_KEY_DEFINITION, Sql92DdlParsing::foreign_key_body);
    if (!r) r = column_constraint_item(b, l + 1, SQL92_CHECK_CONSTRAINT_DEFINITION, Sql92DdlParsing::check_condition);
    return r;
  }

  // PRIMARY KEY <<parseKeySuffix>> column_list
  private static boolean primary_key_body(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeTokens(b, 1, SQL92_PRIMARY, SQL92_KEY) && parseKeySuffix(b, l + 1);
    // Pinned after PRIMARY KEY and parseKeySuffix, so a missing column list is an error inside the
    // primary-key node rather than a fall-through to the next kind.
    p = r; // pin = 1
    r = r && Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // UNIQUE column_list
  private static boolean unique_body(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, SQL92_UNIQUE);
    // As in primary_key_body: once UNIQUE is read, the column list is required and its absence is
    // reported in place.
    p = r; // pin = 1
    r = r && Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FOREIGN KEY column_list references_clause
  private static boolean foreign_key_body(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeTokens(b, 1, SQL92_FOREIGN, SQL92_KEY);
    // Pinned on FOREIGN KEY, so references_clause is still tried after a missing or bad column
    // list.
    p = r; // pin = 1
    r = r && report_error_(b, Sql92GeneratedParser.column_list_as_ref_list(b, l + 1));
    r = p && references_clause(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE VIEW view_ref column_alias_list? AS top_query_expression [ WITH [ CASCADED | LOCAL ] CHECK OPTION ]
  public static boolean create_view_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SQL92_CREATE)) return false;
    // The SQL-92 view words: both CREATE and VIEW must match, or parseTokens-style consumption
    // with pin 0 fails and the rule commits to nothing.
    return create_view_statement(b, l, (b1, l1) -> consumeTokens(b1, 0, SQL92_CREATE, SQL92_VIEW));
  }

  // <<view>> view_ref …: view takes CREATE VIEW in the words a dialect sets (CREATE OR ALTER VIEW, ALTER VIEW)
  public static boolean create_view_statement(PsiBuilder b, int l, GeneratedParserUtilBase.Parser view) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_VIEW_STATEMENT, null);
    r = view.parse(b, l + 1);
    // Pinned on whatever the view callback consumed; every later part (name, alias list, AS,
    // query, check option) then runs even after an earlier one failed, each failure reported where
    // it occurs.
    p = r; // pin = VIEW
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE));
    r = p && report_error_(b, create_view_statement_3(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, SQL92_AS)) && r;
    r = p && report_error_(b, Sql92DmlParsing.top_query_expression(b, l + 1)) && r;
    r = p && create_view_statement_6(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_alias_list?
  private static boolean create_view_statement_3(PsiBuilder b, int l) {
    // The alias list is optional, so its result is ignored and the step always succeeds.
    column_alias_list(b, l + 1);
    return true;
  }

  // [ WITH [ CASCADED | LOCAL ] CHECK OPTION ]
  public static boolean create_view_statement_6(PsiBuilder b, int l) {
    // Tries WITH CHECK OPTION, then WITH CASCADED CHECK OPTION, then WITH LOCAL CHECK OPTION; each
    // parseTokens gives back a partial match, so WITH is still there for the next form.
    if (!parseTokens(b, 0, SQL92_WITH, SQL92_CHECK, SQL92_OPTION) && !parseTokens(b, 0, SQL92_WITH, SQL92_CASCADED, SQL92_CHECK, SQL92_OPTION)) {
      parseTokens(b, 0, SQL92_WITH, SQL92_LOCAL, SQL92_CHECK, SQL92_OPTION);
    }
    // Always true, since the clause is optional.
    return true;
  }

  /* ********************************************************** */
  // CREATE [ UNIQUE ] INDEX index_name ON table_ref '(' index_column (',' index_column)* ')'
  public static boolean create_index_statement(PsiBuilder b, int l) {
    // The SQL-92 form: the index words are just INDEX, and nothing follows the column list.
    return create_index_statement(b, l, (b1, l1) -> consumeToken(b1, SQL92_INDEX), (b1, l1) -> true);
  }

  // CREATE [ UNIQUE ] <<index>> index_name ON table_ref '(' index_column, … ')' <<tail>>: index takes INDEX with the words a dialect
  // sets around it (CLUSTERED INDEX, INDEX IF NOT EXISTS), tail what follows the columns
  public static boolean create_index_statement(PsiBuilder b, int l, GeneratedParserUtilBase.Parser index, GeneratedParserUtilBase.Parser tail) {
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    if (!nextTokenIs(b, SQL92_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_INDEX_STATEMENT, null);
    r = consumeToken(b, SQL92_CREATE);
    // UNIQUE is only tried after CREATE matched, and its absence does not affect r.
    if (r) consumeToken(b, SQL92_UNIQUE);
    r = r && index.parse(b, l + 1);
    // Pinned once the index words matched, so a CREATE [UNIQUE] INDEX with a broken rest stays one
    // index node with errors.
    p = r; // pin = INDEX
    r = r && report_error_(b, parseIdentifier(b, l + 1));
    r = p && report_error_(b, consumeToken(b, SQL92_ON)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    r = p && p_list(b, l + 1, Sql92DdlParsing::index_column) && r;
    // The tail runs only when everything before it succeeded (r && …), so a dialect's trailing
    // clauses are not parsed after an error in the columns.
    r = r && tail.parse(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_ref [ ASC | DESC ]
  public static boolean index_column(PsiBuilder b, int l) {
    // Fails only when no column reference is read; the direction is optional, ASC tried before
    // DESC.
    if (!parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) return false;
    if (!consumeToken(b, SQL92_ASC)) consumeToken(b, SQL92_DESC);
    return true;
  }

  /* ********************************************************** */
  // CREATE SCHEMA schema_ref [ AUTHORIZATION user_ref ] [ DEFAULT CHARACTER SET charset_ref ]
  public static boolean create_schema_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_schema_statement")) return false;
    if (!nextTokenIs(b, SQL92_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_SCHEMA_STATEMENT, null);
    r = consumeTokens(b, 2, SQL92_CREATE, SQL92_SCHEMA);
    // p is set from r, so the rule commits only after both CREATE and SCHEMA matched.
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    r = p && create_schema_statement_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ AUTHORIZATION user_ref ]
  private static boolean create_schema_statement_3(PsiBuilder b, int l) {
    // AUTHORIZATION commits to a user reference: a missing name is reported as an error, but the
    // clause still returns true.
    if (consumeToken(b, SQL92_AUTHORIZATION)) report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE));
    return true;
  }

  /* ********************************************************** */
  // DROP (TABLE table_ref | VIEW view_ref | INDEX index_ref | SCHEMA schema_ref) [ CASCADE | RESTRICT ]
  public static boolean drop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, SQL92_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_DROP_STATEMENT, null);
    r = consumeToken(b, SQL92_DROP);
    // Pinned on DROP, so a DROP of an unknown kind is an error inside the drop node, and CASCADE
    // or RESTRICT is still read afterwards.
    p = r; // pin = 1
    r = r && report_error_(b, drop_statement_1(b, l + 1));
    r = p && drop_behavior(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean drop_statement_1(PsiBuilder b, int l) {
    // The object word picks the reference type, e.g. DROP VIEW v reads v as a view reference;
    // false when none of TABLE, VIEW, INDEX or SCHEMA follows.
    if (consumeToken(b, SQL92_TABLE)) return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    if (consumeToken(b, SQL92_VIEW)) return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE);
    if (consumeToken(b, SQL92_INDEX)) return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    if (consumeToken(b, SQL92_SCHEMA)) return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    return false;
  }

  // [ CASCADE | RESTRICT ]
  static boolean drop_behavior(PsiBuilder b, int l) {
    // CASCADE is tried, then RESTRICT; the behavior is optional, so the result is always true.
    if (!consumeToken(b, SQL92_CASCADE)) consumeToken(b, SQL92_RESTRICT);
    return true;
  }

  /* ********************************************************** */
  // ALTER TABLE table_ref alter_instruction
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    // The SQL-92 form, where a single alter_instruction follows the table.
    return alter_table_statement(b, l, Sql92DdlParsing::alter_instruction);
  }

  /** ALTER TABLE of a dialect on SQL-92's: instructions parses what follows the table. */
  public static boolean alter_table_statement(PsiBuilder b, int l, GeneratedParserUtilBase.Parser instructions) {
    if (!recursion_guard_(b, l, "alter_table_statement")) return false;
    if (!nextTokenIs(b, SQL92_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_ALTER_TABLE_STATEMENT, null);
    r = consumeTokens(b, 2, SQL92_ALTER, SQL92_TABLE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The instructions callback runs whenever ALTER TABLE matched, even after a bad table name.
    r = p && instructions.parse(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ADD table_constraint | ADD [ COLUMN ] column_definition | DROP CONSTRAINT constraint_ref drop_behavior
  // | DROP [ COLUMN ] column_ref drop_behavior | ALTER [ COLUMN ] column_ref (SET DEFAULT value_expression | DROP DEFAULT)
  public static boolean alter_instruction(PsiBuilder b, int l) {
    // SQL-92 passes column_definition for ADD and an alter callback that always fails, so only
    // DROP DEFAULT and SET DEFAULT can follow ALTER [ COLUMN ] column_ref.
    return alter_instruction(b, l, Sql92DdlParsing::column_definition, (b1, l1) -> false);
  }

  /**
   * An ALTER TABLE instruction of a dialect on SQL-92's: column parses what ADD [ COLUMN ] adds,
   * alter another form of what follows ALTER [ COLUMN ] column_ref.
   */
  public static boolean alter_instruction(PsiBuilder b, int l, GeneratedParserUtilBase.Parser column, GeneratedParserUtilBase.Parser alter) {
    if (!recursion_guard_(b, l, "alter_instruction")) return false;
    if (!nextTokenIs(b, "<alter instruction>", SQL92_ADD, SQL92_DROP, SQL92_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_ALTER_INSTRUCTION, null);
    if (consumeToken(b, SQL92_ADD)) {
      // Pinned on ADD; a table constraint is tried first, and only if it fails are an optional
      // COLUMN word and the column callback tried, e.g. ADD CONSTRAINT pk PRIMARY KEY (id) versus
      // ADD COLUMN n int.
      p = true;
      r = table_constraint(b, l + 1);
      if (!r) {
        consumeToken(b, SQL92_COLUMN);
        r = column.parse(b, l + 1);
      }
    }
    else if (consumeToken(b, SQL92_DROP)) {
      p = true;
      // DROP CONSTRAINT reads a constraint reference; otherwise the single | makes the
      // column-reference parse run even when COLUMN was consumed, where || would have skipped it.
      r = consumeToken(b, SQL92_CONSTRAINT) ? parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE)
                                            : consumeToken(b, SQL92_COLUMN) | parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
      // CASCADE or RESTRICT may follow either DROP form.
      r = r && drop_behavior(b, l + 1);
    }
    else {
      // The lookahead leaves ALTER as the only other case; p takes its match, so the section is
      // pinned only when ALTER was read.
      p = consumeToken(b, SQL92_ALTER);
      consumeToken(b, SQL92_COLUMN);
      r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
      // The dialect's alter callback is tried first, then DROP DEFAULT, then SET DEFAULT with a
      // value; e.g. ALTER COLUMN c SET DEFAULT 1 reaches the last choice in SQL-92, whose callback
      // always fails.
      r = r && (alter.parse(b, l + 1) || parseTokens(b, 2, SQL92_DROP, SQL92_DEFAULT) || default_constraint_definition_after_set(b, l + 1));
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // SET NOT NULL | DROP NOT NULL | SET DATA TYPE type: what follows ALTER [ COLUMN ] column_ref in the dialects that take it
  public static boolean alter_column_null_or_type(PsiBuilder b, int l) {
    // SET NOT NULL and DROP NOT NULL are tried as whole sequences first, and their SET or DROP is
    // given back when NOT NULL does not follow.
    if (parseTokens(b, 0, SQL92_SET, SQL92_NOT, SQL92_NULL) || parseTokens(b, 0, SQL92_DROP, SQL92_NOT, SQL92_NULL)) return true;
    // SET DATA TYPE gets its own marker so a partial match, e.g. SET followed by DEFAULT, rolls
    // back and leaves SET for the caller's next choice; DATA and TYPE are read through
    // consumeWord.
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, SQL92_SET) && consumeWord(b, "DATA") && consumeWord(b, "TYPE") && parseTypeElement(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // RENAME [ COLUMN column_ref ] TO identifier: an alter instruction giving a column or the table its new name
  public static boolean rename_instruction(PsiBuilder b, int l) {
    // The marker becomes an alter-instruction node only on full success and rolls back otherwise;
    // RENAME COLUMN c TO d reads c as a column reference and d as the new identifier, while RENAME
    // TO t renames the table itself.
    Marker m = enter_section_(b);
    boolean r = consumeWord(b, "RENAME");
    if (r && consumeToken(b, SQL92_COLUMN)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    r = r && consumeWord(b, "TO") && parseIdentifier(b, l + 1);
    exit_section_(b, m, SQL92_ALTER_INSTRUCTION, r);
    return r;
  }

  // SET default_constraint_definition
  private static boolean default_constraint_definition_after_set(PsiBuilder b, int l) {
    // Reached only after the other ALTER COLUMN choices failed; SET must be followed by DEFAULT
    // and an expression.
    return consumeToken(b, SQL92_SET) && default_constraint_definition(b, l + 1);
  }

  /* ********************************************************** */
  // character_type | numeric_type | datetime_type | interval_type | BOOLEAN | type_ref
  public static boolean type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element")) return false;
    boolean r;
    // The frame name <type> appears in errors; the rule is never pinned, so the node rolls back
    // when no type is found.
    Marker m = enter_section_(b, l, _NONE_, SQL92_TYPE_ELEMENT, "<type>");
    r = type_element_0(b, l + 1);
    // Any name that is not a built-in type word falls back to a type reference, such as a
    // user-defined domain.
    if (!r) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean type_element_0(PsiBuilder b, int l) {
    boolean r;
    // DOUBLE PRECISION is matched as a pair, so DOUBLE alone is given back, and it returns before
    // any precision is read.
    if (parseTokens(b, 0, SQL92_DOUBLE, SQL92_PRECISION)) return true;
    // After INTERVAL the field tail decides the match.
    if (consumeToken(b, SQL92_INTERVAL)) return interval_type_tail(b, l + 1);
    // DATE stands alone, with no precision or zone.
    if (nextTokenIsFast(b, SQL92_DATE)) {
      b.advanceLexer();
      return true;
    }
    // TIME and TIMESTAMP take an optional precision and then WITH or WITHOUT TIME ZONE, e.g.
    // TIMESTAMP(3) WITH TIME ZONE.
    if (nextTokenIsFast(b, SQL92_TIME, SQL92_TIMESTAMP)) {
      b.advanceLexer();
      type_precision(b, l + 1);
      if (!parseTokens(b, 0, SQL92_WITH, SQL92_TIME, SQL92_ZONE)) parseTokens(b, 0, SQL92_WITHOUT, SQL92_TIME, SQL92_ZONE);
      return true;
    }
    // Multi-word character and bit types are tried before the single words, so CHARACTER VARYING
    // is not read as CHARACTER then a stray VARYING; NATIONAL CHARACTER VARYING precedes NATIONAL
    // CHARACTER for the same reason.
    r = parseTokens(b, 0, SQL92_CHARACTER, SQL92_VARYING) || parseTokens(b, 0, SQL92_CHAR, SQL92_VARYING) ||
        parseTokens(b, 0, SQL92_NATIONAL, SQL92_CHARACTER, SQL92_VARYING) || parseTokens(b, 0, SQL92_NATIONAL, SQL92_CHARACTER) ||
        parseTokens(b, 0, SQL92_BIT, SQL92_VARYING);
    // nextTokenIsFast only peeks at the single-word types, so advanceLexer is what consumes the
    // word.
    if (!r && nextTokenIsFast(b, SQL92_CHARACTER, SQL92_CHAR, SQL92_VARCHAR, SQL92_NCHAR, SQL92_BIT, SQL92_NUMERIC,
                              SQL92_DECIMAL, SQL92_DEC, SQL92_INTEGER, SQL92_INT, SQL92_SMALLINT, SQL92_FLOAT, SQL92_REAL, SQL92_BOOLEAN)) {
      b.advanceLexer();
      r = true;
    }
    // Every character, bit and numeric form may then carry a precision, e.g. NUMERIC(10, 2) or
    // VARCHAR(20).
    if (r) type_precision(b, l + 1);
    return r;
  }

  // '(' INTEGER_TOKEN [ ',' INTEGER_TOKEN ] ')'
  static boolean type_precision(PsiBuilder b, int l) {
    // Returns false without consuming when no '(' follows, which callers here ignore.
    if (!nextTokenIsFast(b, SQL92_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, SQL92_LEFT_PAREN);
    // Once '(' is read the rule is pinned, so a non-integer size is an error rather than a
    // rollback; for (10, 2) it reads 10, then type_precision_2 reads the 2.
    p = r; // pin = 1
    r = r && report_error_(b, consumeToken(b, SQL92_INTEGER_TOKEN));
    r = p && report_error_(b, type_precision_2(b)) && r;
    r = p && consumeToken(b, SQL92_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ ',' INTEGER_TOKEN ]
  private static boolean type_precision_2(PsiBuilder b) {
    // True when no comma follows (no scale) or a comma is followed by an integer; a comma with no
    // integer gives false, which the caller reports.
    return !consumeToken(b, SQL92_COMMA) || consumeToken(b, SQL92_INTEGER_TOKEN);
  }

  /* ********************************************************** */
  // datetime_field [ '(' precision ')' ] [ TO datetime_field [ '(' precision ')' ] ]
  public static boolean interval_type_tail(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "interval_type_tail")) return false;
    // Must start with one of the six datetime fields; nextTokenIsSmart only checks, so
    // advanceLexer below consumes the field word.
    if (!nextTokenIsSmart(b, SQL92_YEAR, SQL92_MONTH, SQL92_DAY, SQL92_HOUR, SQL92_MINUTE, SQL92_SECOND)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    b.advanceLexer();
    // Pinned on the first field; INTERVAL DAY(2) TO SECOND(3) reads DAY and 2, then TO, then
    // SECOND and 3.
    p = r = true; // pin = 1
    type_precision(b, l + 1);
    if (consumeToken(b, SQL92_TO)) {
      // After TO a second field is required; when it is missing an error is reported and r becomes
      // false, but the pinned rule still returns true.
      r = report_error_(b, nextTokenIsSmart(b, SQL92_YEAR, SQL92_MONTH, SQL92_DAY, SQL92_HOUR, SQL92_MINUTE, SQL92_SECOND));
      if (r) {
        b.advanceLexer();
        type_precision(b, l + 1);
      }
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // '(' column_alias_definition (',' column_alias_definition)* ')'
  public static boolean column_alias_list(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_list")) return false;
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = p_list(b, l + 1, Sql92DdlParsing::column_alias_definition);
    // The list node is kept only when the whole parenthesised list parses; each entry becomes a
    // column-alias definition holding one identifier.
    exit_section_(b, m, SQL92_COLUMN_ALIAS_LIST, r);
    return r;
  }

  // identifier
  public static boolean column_alias_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_alias_definition")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = parseIdentifier(b, l + 1);
    exit_section_(b, m, SQL92_COLUMN_ALIAS_DEFINITION, r);
    return r;
  }

  /* ********************************************************** */
  // GLOBAL | LOCAL
  static boolean global_local(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "global_local")) return false;
    boolean r;
    r = consumeToken(b, SQL92_GLOBAL);
    if (!r) r = consumeToken(b, SQL92_LOCAL);
    return r;
  }

  // COLLATE collation_ref
  public static boolean collate_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "collate_clause")) return false;
    if (!nextTokenIs(b, SQL92_COLLATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, SQL92_COLLATE);
    // Pinned on COLLATE, so a missing collation name is an error rather than a rollback; with no
    // node type, both words join the enclosing node.
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLLATION_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FOR (READ ONLY | UPDATE [ OF comma_list(column_ref) ])
  static boolean updatability_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "updatability_clause")) return false;
    if (!nextTokenIs(b, SQL92_FOR)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // FOR READ ONLY is tried whole first; otherwise FOR UPDATE, where OF must be followed by a
    // comma list of column references, e.g. FOR UPDATE OF a, b, and without OF the clause ends
    // after UPDATE.
    r = parseTokens(b, 0, SQL92_FOR, SQL92_READ, SQL92_ONLY);
    if (!r && parseTokens(b, 0, SQL92_FOR, SQL92_UPDATE)) {
      r = !consumeToken(b, SQL92_OF) || comma_list(b, l + 1, column_ref_parser_);
    }
    // When neither form matches, the marker rolls back and FOR is left for another rule.
    exit_section_(b, m, null, r);
    return r;
  }

  // routine_ref
  static boolean specific_routine_designator(PsiBuilder b, int l) {
    return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
  }

  /* ********************************************************** */
  // ORDER BY sort_specification (',' sort_specification)*
  public static boolean order_by_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_by_clause")) return false;
    if (!nextTokenIs(b, SQL92_ORDER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_ORDER_BY_CLAUSE, null);
    r = consumeTokens(b, 1, SQL92_ORDER, SQL92_BY);
    // Pinned on ORDER BY; the keys are a comma list, each a sort_specification.
    p = r; // pin = 1
    r = r && comma_list(b, l + 1, Sql92DdlParsing::sort_specification);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // value_expression [ collate_clause ] [ ASC | DESC ] [ NULLS (FIRST | LAST) ]
  static boolean sort_specification(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "sort_specification")) return false;
    // The key expression is the only required part; COLLATE, the direction and NULLS FIRST or LAST
    // are optional and read in that fixed order, e.g. name COLLATE c DESC NULLS LAST.
    if (!Sql92DmlParsing.expr_or_list(b, l + 1)) return false;
    collate_clause(b, l + 1);
    if (!consumeToken(b, SQL92_ASC)) consumeToken(b, SQL92_DESC);
    // NULLS FIRST is tried before NULLS LAST; parseTokens gives NULLS back when FIRST does not
    // follow.
    if (!parseTokens(b, 2, SQL92_NULLS, SQL92_FIRST)) parseTokens(b, 2, SQL92_NULLS, SQL92_LAST);
    return true;
  }
}
