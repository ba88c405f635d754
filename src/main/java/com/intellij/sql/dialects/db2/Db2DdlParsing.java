/*
 * Recursive-descent rules that turn DB2 DDL into PSI nodes, entered through ddl_statement, which
 * tries each statement rule in turn. Each rule opens a builder section, consumes tokens and closes
 * the section with its result and pin flag. A failed, unpinned section rolls back, so the next
 * alternative starts at the same token; a pinned one keeps what it consumed and reports the rest
 * as errors. CREATE TABLE and ALTER TABLE share the column, constraint and type rules. Derby,
 * HSQLDB and SQL-92 rules are reused for sequences, roles, triggers and column changes.
 */
package com.intellij.sql.dialects.db2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.derby.DerbyDdlParsing;
import com.intellij.sql.dialects.hsql.HsqlDdlParsing;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.db2.Db2GeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * Parsing rules for DB2 DDL: tables with their constraints, indexes, views, triggers, sequences,
 * aliases, ALTER TABLE and DROP; and the types, durations, periods and calls that other rules use.
 */
@SuppressWarnings("SimplifiableIfStatement")
public class Db2DdlParsing {
  /** A column by its name only. */
  static final Parser column_ref_parser_ = (b, l) -> parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);

  /* ********************************************************** */
  // create_table_statement | create_index_statement | create_view_statement | create_trigger_statement
  // | <<derby create_sequence_statement>> | create_alias_statement | alter_table_statement | drop_statement
  // | <<derby create_role_statement>>
  public static boolean ddl_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    // Cheap exit: every alternative below starts with ALTER, CREATE or DROP.
    if (!nextTokenIs(b, "<ddl statement>", DB2_ALTER, DB2_CREATE, DB2_DROP)) return false;
    boolean r;
    // Order matters. A rule that pins after its keywords returns true even on later errors, which
    // ends the chain, while a rule that fails unpinned rolls back. E.g. CREATE VIEW v fails the
    // TABLE and INDEX rules, each rolled back to CREATE, before create_view_statement takes it.
    r = create_table_statement(b, l + 1);
    if (!r) r = create_index_statement(b, l + 1);
    if (!r) r = create_view_statement(b, l + 1);
    if (!r) r = create_trigger_statement(b, l + 1);
    if (!r) r = DerbyDdlParsing.create_sequence_statement(b, l + 1);
    if (!r) r = create_alias_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = drop_statement(b, l + 1);
    if (!r) r = DerbyDdlParsing.create_role_statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // CREATE TABLE table_ref '(' table_element, … ')' [ IN tablespace_ref ]
  public static boolean create_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement")) return false;
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_CREATE_TABLE_STATEMENT, null);
    r = consumeTokens(b, 2, DB2_CREATE, DB2_TABLE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // Tried whenever pinned, even if the name failed, so `CREATE TABLE (a INT)` still parses its
    // element list and each missing piece gets its own error.
    r = p && report_error_(b, Db2GeneratedParser.p_list(b, l + 1, Db2DdlParsing::table_element)) && r;
    // The tablespace clause is looked for only after a complete table; once IN is taken, the
    // reference is required.
    if (r && consumeToken(b, DB2_IN)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLESPACE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // table_constraint | column_definition
  static boolean table_element(PsiBuilder b, int l) {
    // table_constraint rolls back and returns false when no CONSTRAINT, PRIMARY, UNIQUE, FOREIGN
    // or CHECK opens the element, so a plain column name falls through to column_definition.
    return table_constraint(b, l + 1) || column_definition(b, l + 1);
  }

  // identifier type_element ( NOT NULL | WITH DEFAULT [ value ] | DEFAULT [ value ] | GENERATED … AS IDENTITY [ '(' … ')' ]
  // | column_constraint )*
  static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_COLUMN_DEFINITION, "<column definition>");
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, type_element(b, l + 1));
    // Options repeat in any order until none matches. r turns false only when a default or
    // GENERATED clause fails, which ends the loop and leaves the pinned definition with an error.
    // E.g. `id INT NOT NULL PRIMARY KEY` goes twice through column_constraint, then breaks at ','.
    while (r) {
      int c = current_position_(b);
      // The token peek picks the clause; NOT NULL has no branch of its own and is handled by
      // column_constraint.
      if (nextTokenIsFast(b, DB2_WITH, DB2_DEFAULT)) r = default_clause(b, l + 1);
      else if (nextTokenIsFast(b, DB2_GENERATED)) r = generated_clause(b, l + 1);
      else if (!column_constraint(b, l + 1)) break;
      // Ends the loop if a round returned true but consumed nothing, instead of repeating forever.
      if (!empty_element_parsed_guard_(b, "column_definition", c)) break;
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ WITH ] DEFAULT [ value_expression ]
  private static boolean default_clause(PsiBuilder b, int l) {
    // Never pinned: WITH without a following DEFAULT rolls the section back and the caller sees
    // false.
    Marker m = enter_section_(b, l, _NONE_, DB2_DEFAULT_CONSTRAINT_DEFINITION, null);
    consumeToken(b, DB2_WITH);
    boolean r = consumeToken(b, DB2_DEFAULT);
    // The value is optional and parsed only when the next token neither ends the element nor opens
    // a constraint. E.g. `DEFAULT NOT NULL` leaves NOT NULL to column_constraint, while `WITH
    // DEFAULT 0` parses 0 as the value.
    if (r && !nextTokenIsFast(b, DB2_COMMA, DB2_RIGHT_PAREN, DB2_NOT, DB2_CONSTRAINT, DB2_PRIMARY, DB2_UNIQUE, DB2_REFERENCES, DB2_CHECK)) {
      r = Db2ExpressionParsing.value_expression(b, l + 1);
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // GENERATED ( ALWAYS | BY DEFAULT ) AS ( IDENTITY [ '(' identity_option … ')' ] | '(' value_expression ')' )
  private static boolean generated_clause(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, DB2_IDENTITY_CLAUSE, null);
    boolean r = consumeToken(b, DB2_GENERATED);
    // Either ALWAYS or the pair BY DEFAULT.
    r = r && (consumeToken(b, DB2_ALWAYS) || consumeTokens(b, 0, DB2_BY, DB2_DEFAULT));
    r = r && consumeToken(b, DB2_AS);
    // IDENTITY options are not parsed. Tokens are skipped up to the next ')' or the end of input,
    // and the clause fails if no ')' is found.
    if (r && consumeToken(b, DB2_IDENTITY)) {
      if (consumeToken(b, DB2_LEFT_PAREN)) {
        while (!b.eof() && !nextTokenIsFast(b, DB2_RIGHT_PAREN)) b.advanceLexer();
        r = consumeToken(b, DB2_RIGHT_PAREN);
      }
    }
    else if (r) {
      // Without IDENTITY the clause is an expression in parentheses, e.g. `GENERATED ALWAYS AS (a
      // + b)`.
      r = consumeToken(b, DB2_LEFT_PAREN) && Db2ExpressionParsing.value_expression(b, l + 1) && consumeToken(b, DB2_RIGHT_PAREN);
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // [ CONSTRAINT identifier ] ( PRIMARY KEY column_list | UNIQUE column_list | FOREIGN KEY column_list references_clause
  // | CHECK '(' value_expression ')' )
  static boolean table_constraint(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "table_constraint")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<table constraint>");
    p = constraint_name(b, l + 1); // pin = 1
    // Chosen by the keyword branches below; it stays null when no constraint keyword follows.
    IElementType type = null;
    // With pin 1, PRIMARY alone selects this branch and a missing KEY is reported as an error;
    // FOREIGN KEY below works the same way.
    if (consumeTokens(b, 1, DB2_PRIMARY, DB2_KEY)) {
      type = DB2_PRIMARY_KEY_DEFINITION;
      r = Db2GeneratedParser.column_list_as_ref_list(b, l + 1);
    }
    else if (consumeToken(b, DB2_UNIQUE)) {
      type = DB2_UNIQUE_CONSTRAINT_DEFINITION;
      r = Db2GeneratedParser.column_list_as_ref_list(b, l + 1);
    }
    else if (consumeTokens(b, 1, DB2_FOREIGN, DB2_KEY)) {
      type = DB2_FOREIGN_KEY_DEFINITION;
      // A foreign key needs its own column list first, then the REFERENCES clause, e.g. `FOREIGN
      // KEY (a) REFERENCES t (id)`.
      r = Db2GeneratedParser.column_list_as_ref_list(b, l + 1) && references_clause(b, l + 1);
    }
    else if (nextTokenIs(b, DB2_CHECK)) {
      type = DB2_CHECK_CONSTRAINT_DEFINITION;
      // CHECK was only peeked at; check_condition consumes it.
      r = check_condition(b, l + 1);
    }
    else {
      r = false;
    }
    // The node takes the chosen type. A CONSTRAINT name with no constraint after it still counts
    // as pinned, so its tokens stay consumed and table_element does not try them as a column. With
    // neither a name nor a type, the section rolls back.
    exit_section_(b, l, m, type, r, p || type != null, null);
    return r || p || type != null;
  }

  // [ CONSTRAINT identifier ] ( NOT NULL | UNIQUE | PRIMARY KEY | references_clause | CHECK '(' value_expression ')' )
  static boolean column_constraint(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_constraint")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, "<column constraint>");
    p = constraint_name(b, l + 1); // pin = 1
    IElementType type = null;
    if (parseTokens(b, 1, DB2_NOT, DB2_NULL)) type = DB2_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION;
    else if (consumeToken(b, DB2_UNIQUE)) type = DB2_COLUMN_UNIQUE_CONSTRAINT_DEFINITION;
    else if (consumeTokens(b, 1, DB2_PRIMARY, DB2_KEY)) type = DB2_COLUMN_PRIMARY_KEY_DEFINITION;
    else if (nextTokenIs(b, DB2_REFERENCES)) type = DB2_COLUMN_FOREIGN_KEY_DEFINITION;
    else if (nextTokenIs(b, DB2_CHECK)) type = DB2_CHECK_CONSTRAINT_DEFINITION;
    // REFERENCES and CHECK were only peeked at, so those types succeed only if their clause
    // parses; the other types are complete once their keywords were taken.
    r = type == DB2_COLUMN_FOREIGN_KEY_DEFINITION ? references_clause(b, l + 1) :
        type == DB2_CHECK_CONSTRAINT_DEFINITION ? check_condition(b, l + 1) : type != null;
    exit_section_(b, l, m, type, r, p || type != null, null);
    // True keeps column_definition's option loop going; false, after rollback, ends it.
    return r || p || type != null;
  }

  // CONSTRAINT identifier
  static boolean constraint_name(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DB2_CONSTRAINT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DB2_CONSTRAINT);
    p = r; // pin = 1
    r = r && parseIdentifier(b, l + 1);
    // Pinned after CONSTRAINT: a missing identifier is reported, but the caller still gets true.
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CHECK '(' value_expression ')'
  private static boolean check_condition(PsiBuilder b, int l) {
    // p_item recovers up to ')' or ';', so stray tokens after the condition become an error inside
    // the parentheses and the closing ')' can still match, e.g. `CHECK (a > 0 b)`.
    return consumeToken(b, DB2_CHECK) && consumeToken(b, DB2_LEFT_PAREN) &&
           Db2GeneratedParser.p_item(b, l, Db2ExpressionParsing::value_expression) && consumeToken(b, DB2_RIGHT_PAREN);
  }

  // REFERENCES table_ref [ column_list ] ( ON ( DELETE | UPDATE ) ( CASCADE | SET NULL | RESTRICT | NO ACTION ) )*
  static boolean references_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DB2_REFERENCES)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_FOREIGN_KEY_REFERENCES_CLAUSE, null);
    r = consumeToken(b, DB2_REFERENCES);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The referenced column list is optional; its result is ignored.
    if (r) Db2GeneratedParser.column_list_as_ref_list(b, l + 1);
    // Any number of ON DELETE or ON UPDATE rules, each pair matched as a whole. A rule without one
    // of the four actions sets r false and ends the loop, leaving the pinned clause with an error.
    // E.g. `ON DELETE CASCADE ON UPDATE NO ACTION` runs the loop twice.
    while (r && (parseTokens(b, 2, DB2_ON, DB2_DELETE) || parseTokens(b, 2, DB2_ON, DB2_UPDATE))) {
      r = consumeToken(b, DB2_CASCADE) || parseTokens(b, 0, DB2_SET, DB2_NULL) || consumeToken(b, DB2_RESTRICT) ||
          parseTokens(b, 0, DB2_NO, DB2_ACTION);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [ UNIQUE ] INDEX index_ref ON table_ref '(' column [ ASC | DESC ], … ')' [ ( ALLOW | DISALLOW ) REVERSE SCANS ]
  public static boolean create_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_CREATE_INDEX_STATEMENT, null);
    r = consumeToken(b, DB2_CREATE);
    // UNIQUE is optional and the pin waits for INDEX, so CREATE TABLE or CREATE VIEW roll back
    // here and reach their own rules.
    if (r) consumeToken(b, DB2_UNIQUE);
    r = r && consumeToken(b, DB2_INDEX);
    p = r; // pin = INDEX
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    r = p && report_error_(b, consumeToken(b, DB2_ON)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    // The column list is required and, unlike the earlier parts, gets no extra error of its own
    // here.
    r = p && Db2GeneratedParser.p_list(b, l + 1, Db2DdlParsing::index_column) && r;
    // REVERSE SCANS is optional: ALLOW is tried first, then DISALLOW, each as a three-token whole.
    if (r && !parseTokens(b, 0, DB2_ALLOW, DB2_REVERSE, DB2_SCANS)) parseTokens(b, 0, DB2_DISALLOW, DB2_REVERSE, DB2_SCANS);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_ref [ ASC | DESC ]
  private static boolean index_column(PsiBuilder b, int l) {
    // Fails only when no column name is present; the order word is optional.
    if (!column_ref_parser_.parse(b, l)) return false;
    if (!consumeToken(b, DB2_ASC)) consumeToken(b, DB2_DESC);
    return true;
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] VIEW view_ref [ column_alias_list ] AS query [ WITH CHECK OPTION ]
  public static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_CREATE_VIEW_STATEMENT, null);
    r = consumeToken(b, DB2_CREATE);
    // OR REPLACE is taken only as a pair; a lone OR is left in place, and VIEW then fails on it.
    if (r) parseTokens(b, 0, DB2_OR, DB2_REPLACE);
    r = r && consumeToken(b, DB2_VIEW);
    p = r; // pin = VIEW
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE));
    // The column alias list is optional and tried whenever VIEW was seen, even if the name failed.
    if (p) Db2DmlParsing.column_alias_list(b, l + 1);
    r = p && report_error_(b, consumeToken(b, DB2_AS)) && r;
    r = p && report_error_(b, Db2DmlParsing.any_query_expression(b, l + 1)) && r;
    // WITH CHECK OPTION is looked for only after a complete query.
    if (r) parseTokens(b, 0, DB2_WITH, DB2_CHECK, DB2_OPTION);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE TRIGGER trigger_ref <<derby trigger_time_clause>> <<derby trigger_event_clause>> <<derby on_table_clause>>
  // [ <<derby referencing_clause>> ] [ <<derby trigger_granularity_clause>> ] pl_body_statement: Derby's clauses, an SQL PL action
  // (HSQLDB's rule, given Derby's time clause and the SQL PL action)
  public static boolean create_trigger_statement(PsiBuilder b, int l) {
    return HsqlDdlParsing.create_trigger_statement(b, l, DerbyDdlParsing::trigger_time_clause, Db2PlParsing::pl_body_statement);
  }

  /* ********************************************************** */
  // CREATE ALIAS synonym_ref FOR table_ref: an alias is the model's synonym
  public static boolean create_alias_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_alias_statement")) return false;
    if (!nextTokenIs(b, DB2_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_CREATE_SYNONYM_STATEMENT, null);
    // E.g. `CREATE ALIAS a FOR t` yields a synonym reference a and a table reference t.
    r = consumeTokens(b, 2, DB2_CREATE, DB2_ALIAS);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE));
    r = p && report_error_(b, consumeToken(b, DB2_FOR)) && r;
    r = p && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ALTER TABLE table_ref ( ADD [ COLUMN ] column_definition | ADD table_constraint | DROP ( COLUMN column_ref
  // | CONSTRAINT constraint_ref | PRIMARY KEY ) | ALTER [ COLUMN ] column_ref ( <<sql92 alter_column_null_or_type>> | DROP DEFAULT
  // | SET default_clause ) )+
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_statement")) return false;
    if (!nextTokenIs(b, DB2_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_ALTER_TABLE_STATEMENT, null);
    r = consumeTokens(b, 2, DB2_ALTER, DB2_TABLE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // At least one action is required. More follow, with no separator, while the next token is
    // ADD, DROP or ALTER. E.g. `ALTER TABLE t ADD c INT DROP COLUMN d` parses two actions, since
    // column_definition stops at DROP.
    r = p && alter_table_action(b, l + 1) && r;
    while (r && nextTokenIsFast(b, DB2_ADD, DB2_DROP, DB2_ALTER)) r = alter_table_action(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean alter_table_action(PsiBuilder b, int l) {
    boolean r;
    // Never pinned: an action that does not match rolls back completely, and the caller's r
    // becomes false.
    Marker m = enter_section_(b, l, _NONE_, DB2_ALTER_INSTRUCTION, "<alter table action>");
    if (consumeToken(b, DB2_ADD)) {
      // After plain ADD, a constraint keyword wins; any other word is read as a column definition.
      if (consumeToken(b, DB2_COLUMN)) r = column_definition(b, l + 1);
      else r = table_constraint(b, l + 1) || column_definition(b, l + 1);
    }
    else if (consumeToken(b, DB2_DROP)) {
      // COLUMN or CONSTRAINT names what to drop; with neither, only PRIMARY KEY is accepted.
      if (consumeToken(b, DB2_COLUMN)) r = column_ref_parser_.parse(b, l);
      else if (consumeToken(b, DB2_CONSTRAINT)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
      else r = consumeTokens(b, 0, DB2_PRIMARY, DB2_KEY);
    }
    else if (consumeToken(b, DB2_ALTER)) {
      // COLUMN is optional after ALTER.
      consumeToken(b, DB2_COLUMN);
      // After the column name, the SQL-92 null or type change is tried first, then DROP DEFAULT as
      // a pair, then SET followed by a default clause, e.g. `ALTER COLUMN c SET WITH DEFAULT 5`.
      r = column_ref_parser_.parse(b, l) && (Sql92DdlParsing.alter_column_null_or_type(b, l + 1) ||
          parseTokens(b, 0, DB2_DROP, DB2_DEFAULT) || consumeToken(b, DB2_SET) && default_clause(b, l + 1));
    }
    else {
      r = false;
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // DROP ( TABLE table_ref | VIEW view_ref | INDEX index_ref | PROCEDURE procedure_ref | FUNCTION function_ref
  // | SPECIFIC specific_routine_ref )
  public static boolean drop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, DB2_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_DROP_STATEMENT, null);
    r = consumeToken(b, DB2_DROP);
    p = r; // pin = 1
    // SPECIFIC is checked first; PROCEDURE or FUNCTION and a name must follow it.
    if (consumeToken(b, DB2_SPECIFIC)) r = specific_routine_ref(b, l + 1);
    else if (consumeToken(b, DB2_TABLE)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    else if (consumeToken(b, DB2_VIEW)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE);
    else if (consumeToken(b, DB2_INDEX)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE);
    else if (consumeToken(b, DB2_PROCEDURE)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    else if (consumeToken(b, DB2_FUNCTION)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    else {
      // No object kind matched. The variant names what was expected for the error text, and the
      // pinned statement is still returned as true.
      addVariant(b, "<object kind>");
      r = false;
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( PROCEDURE procedure_ref | FUNCTION function_ref ): a routine by its specific name, after SPECIFIC
  static boolean specific_routine_ref(PsiBuilder b, int l) {
    // Tries PROCEDURE, then FUNCTION; false if neither keyword follows. After either keyword the
    // reference is required.
    if (consumeToken(b, DB2_PROCEDURE)) return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE);
    return consumeToken(b, DB2_FUNCTION) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
  }

  /* ********************************************************** */
  // builtin type with its length, precision and options | type_ref
  public static boolean type_element(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "type_element")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, DB2_BUILTIN_TYPE_ELEMENT, "<type>");
    // Two-word types are matched first, each as a whole, so DOUBLE PRECISION is not read as DOUBLE
    // plus a stray word, and LONG is accepted only before VARCHAR.
    if (parseTokens(b, 0, DB2_DOUBLE, DB2_PRECISION) || parseTokens(b, 0, DB2_CHARACTER, DB2_VARYING) ||
        parseTokens(b, 0, DB2_CHAR, DB2_VARYING) || parseTokens(b, 0, DB2_LONG, DB2_VARCHAR)) {
      r = true;
    }
    else {
      r = consumeToken(b, DB2_INTEGER) || consumeToken(b, DB2_INT) || consumeToken(b, DB2_SMALLINT) || consumeToken(b, DB2_BIGINT) ||
          consumeToken(b, DB2_DECIMAL) || consumeToken(b, DB2_DEC) || consumeToken(b, DB2_NUMERIC) || consumeToken(b, DB2_DECFLOAT) ||
          consumeToken(b, DB2_REAL) || consumeToken(b, DB2_DOUBLE) || consumeToken(b, DB2_FLOAT) || consumeToken(b, DB2_CHAR) ||
          consumeToken(b, DB2_CHARACTER) || consumeToken(b, DB2_VARCHAR) || consumeToken(b, DB2_CLOB) || consumeToken(b, DB2_BLOB) ||
          consumeToken(b, DB2_DBCLOB) || consumeToken(b, DB2_GRAPHIC) || consumeToken(b, DB2_VARGRAPHIC) || consumeToken(b, DB2_BINARY) ||
          consumeToken(b, DB2_VARBINARY) || consumeToken(b, DB2_DATE) || consumeToken(b, DB2_TIME) || consumeToken(b, DB2_TIMESTAMP) ||
          consumeToken(b, DB2_BOOLEAN) || consumeToken(b, DB2_XML);
    }
    // No built-in name: the built-in section is closed as failed, and a new section wraps a user
    // type reference as DB2_TYPE_ELEMENT.
    if (!r) {
      exit_section_(b, l, m, r, false, null);
      Marker ref = enter_section_(b, l, _NONE_, DB2_TYPE_ELEMENT, "<type>");
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
      exit_section_(b, l, ref, r, false, null);
      return r;
    }
    // The length or precision is optional; when '(' follows, its result decides the type's result.
    if (nextTokenIsFast(b, DB2_LEFT_PAREN)) r = type_length(b, l + 1);
    // FOR BIT DATA is optional and taken only as a whole.
    if (r && parseTokens(b, 0, DB2_FOR, DB2_BIT, DB2_DATA)) r = true;
    // WITH TIME ZONE is tried before WITHOUT TIME ZONE, e.g. `TIMESTAMP(6) WITH TIME ZONE` or
    // `VARCHAR(20) FOR BIT DATA`.
    if (r && !parseTokens(b, 0, DB2_WITH, DB2_TIME, DB2_ZONE)) parseTokens(b, 0, DB2_WITHOUT, DB2_TIME, DB2_ZONE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // '(' INTEGER [ K | M | G ] [ OCTETS | CODEUNITS16 | CODEUNITS32 ] [ ',' INTEGER ] ')'
  private static boolean type_length(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DB2_LEFT_PAREN);
    // Pinned after '(', so a bad length keeps the type node and reports the error.
    p = r; // pin = 1
    // The first number is required. A size unit and then a string unit may follow, in that order,
    // each at most once.
    r = r && consumeToken(b, DB2_INTEGER_TOKEN);
    if (r && !consumeToken(b, DB2_K) && !consumeToken(b, DB2_M)) consumeToken(b, DB2_G);
    if (r && !consumeToken(b, DB2_OCTETS) && !consumeToken(b, DB2_CODEUNITS16)) consumeToken(b, DB2_CODEUNITS32);
    // An optional second number, e.g. in DECIMAL(10, 2) the parser takes 10, then ',', then 2.
    if (r && consumeToken(b, DB2_COMMA)) r = consumeToken(b, DB2_INTEGER_TOKEN);
    // The ')' is tried whenever '(' was taken, even after an earlier failure. E.g. CLOB(1 M) takes
    // 1 and M, finds no string unit and no comma, then matches ')'.
    r = p && consumeToken(b, DB2_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // YEAR[S] | MONTH[S] | DAY[S] | HOUR[S] | MINUTE[S] | SECOND[S] | MICROSECOND[S]: the unit of a labeled duration (3 DAYS)
  public static boolean duration_label(PsiBuilder b, int l) {
    // Consumes at most one token and opens no node; false leaves the input untouched.
    return consumeTokenFast(b, DB2_YEAR) || consumeTokenFast(b, DB2_YEARS) || consumeTokenFast(b, DB2_MONTH) ||
           consumeTokenFast(b, DB2_MONTHS) || consumeTokenFast(b, DB2_DAY) || consumeTokenFast(b, DB2_DAYS) ||
           consumeTokenFast(b, DB2_HOUR) || consumeTokenFast(b, DB2_HOURS) || consumeTokenFast(b, DB2_MINUTE) ||
           consumeTokenFast(b, DB2_MINUTES) || consumeTokenFast(b, DB2_SECOND) || consumeTokenFast(b, DB2_SECONDS) ||
           consumeTokenFast(b, DB2_MICROSECOND) || consumeTokenFast(b, DB2_MICROSECONDS);
  }

  // FOR PORTION OF BUSINESS_TIME FROM value TO value
  public static boolean for_time_period_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "for_time_period_clause")) return false;
    // Two-token lookahead: FOR not followed by PORTION returns false with nothing consumed,
    // leaving e.g. FOR SYSTEM_TIME to from_temporal_table_clause.
    if (!nextTokenIs(b, DB2_FOR) || b.lookAhead(1) != DB2_PORTION) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_PERIOD_CLAUSE, null);
    r = consumeTokens(b, 2, DB2_FOR, DB2_PORTION, DB2_OF, DB2_BUSINESS_TIME, DB2_FROM);
    p = r; // pin = 2
    // Both bounds are required, separated by TO, e.g. `FROM a TO b`.
    r = r && Db2ExpressionParsing.value_expression(b, l + 1);
    r = r && consumeToken(b, DB2_TO);
    r = r && Db2ExpressionParsing.value_expression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FOR ( SYSTEM_TIME | BUSINESS_TIME ) ( AS OF value | FROM value TO value | BETWEEN value AND value )
  public static boolean from_temporal_table_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "from_temporal_table_clause")) return false;
    // Only FOR SYSTEM_TIME or FOR BUSINESS_TIME starts this clause; anything else after FOR
    // returns false with nothing consumed.
    if (!nextTokenIs(b, DB2_FOR) || b.lookAhead(1) != DB2_SYSTEM_TIME && b.lookAhead(1) != DB2_BUSINESS_TIME) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DB2_PERIOD_CLAUSE, null);
    r = consumeToken(b, DB2_FOR);
    r = r && (consumeToken(b, DB2_SYSTEM_TIME) || consumeToken(b, DB2_BUSINESS_TIME));
    p = r; // pin = 2
    if (r && consumeTokens(b, 0, DB2_AS, DB2_OF)) {
      r = Db2ExpressionParsing.value_expression(b, l + 1);
    }
    else if (r && consumeToken(b, DB2_FROM)) {
      r = Db2ExpressionParsing.value_expression(b, l + 1) && consumeToken(b, DB2_TO) && Db2ExpressionParsing.value_expression(b, l + 1);
    }
    else if (r) {
      // With neither AS OF nor FROM, BETWEEN … AND … is the only form left. Anything else sets r
      // false, and the pinned clause reports an error.
      r = consumeToken(b, DB2_BETWEEN) && Db2ExpressionParsing.value_expression(b, l + 1) && consumeToken(b, DB2_AND) &&
          Db2ExpressionParsing.value_expression(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // routine_ref argument_list
  public static boolean procedure_call_expression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "procedure_call_expression")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, DB2_FUNCTION_CALL, "<procedure call expression>");
    // A routine name, then its argument list tail, e.g. p(1, 2); the node is DB2_FUNCTION_CALL
    // even when the routine is a procedure.
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE);
    r = r && parseArgumentListTail(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }
}
