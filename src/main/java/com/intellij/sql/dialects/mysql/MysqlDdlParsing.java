/*
 * Parses MySQL schema statements by recursive descent over a PsiBuilder, in the style of the
 * generated SQL-92 parser, reusing its DDL rules for type names, constraints, column aliases and
 * ALTER TABLE. ddl_statement is the entry: after a cheap check for CREATE, DROP or ALTER it tries
 * each statement rule in turn, and a rule that fails before its pin is rolled back by
 * exit_section_ so the next one starts at the same keyword. Once pinned, a rule keeps parsing its
 * remaining parts with the pattern r = part && r, reporting each missing part in place and
 * returning true so no other alternative is tried. Column and index definitions, table options,
 * partitioning, routine and event options are shared between the statement rules, all called with
 * l + 1 for the recursion guard.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.mysql.MysqlTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The MySQL schema statements: CREATE TABLE with MySQL's column attributes, index definitions and
 * table options, CREATE VIEW, and stored procedures and functions, built on SQL-92's rules.
 */
public class MysqlDdlParsing {
  /* ********************************************************** */
  // create_table_statement | create_view_statement | create_routine_statement | create_trigger_statement | create_event_statement
  // | create_index_statement | user_statement | create_database_statement | drop_statement | alter_table_statement | alter_routine_statement
  public static boolean ddl_statement(PsiBuilder b, int l) {
    // The guard stops runaway nesting; the token check then rejects anything not starting with
    // CREATE, DROP or ALTER before any marker is made.
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    if (!nextTokenIsFast(b, MYSQL_CREATE, MYSQL_DROP, MYSQL_ALTER)) return false;
    boolean r;
    // Alternatives are tried in this order and the first to succeed wins; an unpinned failure is
    // rolled back, so CREATE USER, for example, fails in every earlier CREATE rule and is taken by
    // user_statement.
    r = create_table_statement(b, l + 1);
    if (!r) r = create_view_statement(b, l + 1);
    if (!r) r = create_routine_statement(b, l + 1);
    if (!r) r = create_trigger_statement(b, l + 1);
    if (!r) r = create_event_statement(b, l + 1);
    if (!r) r = create_index_statement(b, l + 1);
    if (!r) r = user_statement(b, l + 1);
    if (!r) r = create_database_statement(b, l + 1);
    if (!r) r = drop_statement(b, l + 1);
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = alter_routine_statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // ALTER ( FUNCTION | PROCEDURE ) routine_ref routine_option* | ALTER [ DEFINER = user ] EVENT event_ref event_option* [ DO routine_statement ]
  public static boolean alter_routine_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_ALTER)) return false;
    IElementType next = b.lookAhead(1);
    // The token after ALTER decides the form: FUNCTION or PROCEDURE means a routine, EVENT or
    // DEFINER an event; ALTER TABLE or ALTER USER returns false here without consuming anything.
    boolean routine = next == MYSQL_FUNCTION || next == MYSQL_PROCEDURE;
    if (!routine && next != MYSQL_EVENT && next != MYSQL_DEFINER) return false;
    boolean r, p;
    // The node type is fixed from the lookahead, so ALTER DEFINER = x followed by something other
    // than EVENT opens an event section that is rolled back because the pin is never reached.
    Marker m = enter_section_(b, l, _NONE_, routine ? MYSQL_ALTER_ROUTINE_STATEMENT : MYSQL_ALTER_EVENT_STATEMENT, null);
    consumeToken(b, MYSQL_ALTER);
    // Only the event form takes a DEFINER clause, placed between ALTER and EVENT.
    if (!routine) definer(b, l + 1);
    // For a routine the keyword to consume is the looked-ahead token itself, FUNCTION or
    // PROCEDURE.
    r = consumeToken(b, routine ? next : MYSQL_EVENT);
    p = r; // pin = FUNCTION | PROCEDURE | EVENT
    // Procedures and functions are both referenced as SQL_FUNCTION_REFERENCE; events use the MySQL
    // event reference.
    r = r && parseReference(b, l + 1, routine ? SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE : MYSQL_EVENT_REFERENCE);
    while (r && (routine ? routine_option(b, l + 1) : event_option(b, l + 1))) ;
    // Only the event form may end with DO and a body statement from the shared routine_statement
    // rule.
    if (r && !routine && consumeToken(b, MYSQL_DO)) r = MysqlOtherParsing.routine_statement(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    // Once the keyword is consumed the statement counts as found even if later parts failed, so
    // ddl_statement tries no other alternative.
    return r || p;
  }

  /* ********************************************************** */
  // ( CREATE [ OR REPLACE ] ( USER | ROLE ) [ IF NOT EXISTS ] | ALTER USER ) user_specification, …: a role's its name
  public static boolean user_statement(PsiBuilder b, int l) {
    if (!nextTokenIsFast(b, MYSQL_CREATE, MYSQL_ALTER)) return false;
    boolean r, p;
    // The section starts untyped; its node type is chosen at exit, once ALTER, USER or ROLE is
    // known.
    Marker m = enter_section_(b, l, _NONE_, null, null);
    // ALTER is tried first; if it is absent CREATE must be there, and OR REPLACE may follow only
    // CREATE.
    boolean alter = consumeToken(b, MYSQL_ALTER);
    r = alter || consumeToken(b, MYSQL_CREATE);
    if (!alter) parseTokens(b, 0, MYSQL_OR, MYSQL_REPLACE);
    // ROLE is accepted only after CREATE; after ALTER only USER matches, so ALTER ROLE fails here.
    boolean role = !alter && consumeToken(b, SQL92_ROLE);
    r = r && (role || consumeToken(b, SQL92_USER));
    p = r; // pin = USER | ROLE
    // IF NOT EXISTS is skipped for ALTER USER.
    if (r && !alter) parseTokens(b, 0, MYSQL_IF, MYSQL_NOT, MYSQL_EXISTS);
    // Roles are listed as plain role references, users as user_specification entries that may
    // carry a password.
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, role ? (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE)
                                                            : MysqlDdlParsing::user_specification);
    // Example: CREATE OR REPLACE ROLE r1, r2 gives MYSQL_CREATE_ROLE_STATEMENT with two role
    // references; ALTER USER u IDENTIFIED BY 'x' gives MYSQL_ALTER_USER_STATEMENT.
    exit_section_(b, l, m, alter ? MYSQL_ALTER_USER_STATEMENT : role ? MYSQL_CREATE_ROLE_STATEMENT : MYSQL_CREATE_USER_STATEMENT, r, p, null);
    return r || p;
  }

  // user [ IDENTIFIED BY [ PASSWORD ] string ]
  private static boolean user_specification(PsiBuilder b, int l) {
    boolean r = MysqlOtherParsing.user(b, l + 1);
    // IDENTIFIED BY is optional, but once both words are consumed a string literal must follow.
    if (r && parseTokens(b, 0, MYSQL_IDENTIFIED, SQL92_BY)) {
      // PASSWORD has no token type here and is matched by its text in any case; at end of input
      // getTokenText returns null and equalsIgnoreCase yields false.
      if ("PASSWORD".equalsIgnoreCase(b.getTokenText())) b.advanceLexer();
      r = parseStringLiteral(b, l + 1);
    }
    return r;
  }

  /* ********************************************************** */
  // ALTER TABLE table_ref alter_instruction, …
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    // The SQL-92 rule parses ALTER TABLE and the table reference and is handed the instruction
    // list, here a comma list of MySQL alter_instruction items.
    return Sql92DdlParsing.alter_table_statement(b, l, (b1, l1) -> Sql92GeneratedParser.comma_list(b1, l1, MysqlDdlParsing::alter_instruction));
  }

  // ADD index_definition | DROP ( INDEX | KEY ) index_ref | DROP PRIMARY KEY | DROP ( FOREIGN KEY | CHECK ) constraint_ref | ( DISABLE | ENABLE ) KEYS
  // | ( MODIFY [ COLUMN ] | CHANGE [ COLUMN ] column_ref ) added_column | CONVERT TO CHARACTER SET name [ COLLATE name ] | partition_instruction
  // | ADD [ COLUMN ] added_column | <<sql92 rename_instruction>> | <<sql92 alter_instruction>> | table_option
  static boolean alter_instruction(PsiBuilder b, int l) {
    // next is the token after the current one; the flags below classify the instruction from the
    // first two or three tokens before anything is consumed.
    IElementType next = b.lookAhead(1);
    // ADD starts an index definition when followed by INDEX, KEY, FULLTEXT, SPATIAL, or UNIQUE
    // then INDEX or KEY; ADD UNIQUE (a) goes on to the SQL-92 rule.
    boolean index = nextTokenIs(b, MYSQL_ADD) && (next == MYSQL_INDEX || next == MYSQL_KEY || next == MYSQL_FULLTEXT || next == MYSQL_SPATIAL ||
                                                  next == MYSQL_UNIQUE && (b.lookAhead(2) == MYSQL_INDEX || b.lookAhead(2) == MYSQL_KEY));
    // DROP INDEX, KEY, FOREIGN, CHECK and PRIMARY are the MySQL forms; DROP COLUMN and other DROPs
    // fall through to SQL-92.
    boolean drop = nextTokenIs(b, MYSQL_DROP) && (next == MYSQL_INDEX || next == MYSQL_KEY || next == MYSQL_FOREIGN || next == MYSQL_CHECK ||
                                                  next == MYSQL_PRIMARY);
    boolean keys = nextTokenIsFast(b, MYSQL_DISABLE, MYSQL_ENABLE) && next == MYSQL_KEYS;
    // MODIFY has no token type and is matched by text; CHANGE and MODIFY both set column, and
    // CHANGE also needs the old column name below.
    boolean change = nextTokenIsFast(b, MYSQL_CHANGE), column = change || "MODIFY".equalsIgnoreCase(b.getTokenText());
    boolean convert = nextTokenIsFast(b, MYSQL_CONVERT);
    // Partition instructions are recognized first: ADD, DROP or the text REORGANIZE, followed by
    // PARTITION.
    if (next == SQL92_PARTITION && (nextTokenIsFast(b, MYSQL_ADD, MYSQL_DROP) || "REORGANIZE".equalsIgnoreCase(b.getTokenText()))) {
      return partition_instruction(b, l + 1);
    }
    if (nextTokenIsFast(b, MYSQL_RENAME)) return Sql92DdlParsing.rename_instruction(b, l + 1);
    // Nothing MySQL-specific matched: the SQL-92 rule gets added_column for added columns and a
    // parser that always fails for its second hook, and if it fails a bare table option such as
    // ENGINE = x is tried.
    if (!index && !drop && !keys && !column && !convert) {
      return Sql92DdlParsing.alter_instruction(b, l, MysqlDdlParsing::added_column, (b1, l1) -> false) || table_option(b, l + 1);
    }
    boolean r, p;
    // From here the instruction is a MySQL form, typed as a SQL-92 alter instruction.
    Marker m = enter_section_(b, l, _NONE_, SQL92_ALTER_INSTRUCTION, null);
    // Skips the leading keyword (ADD, DROP, DISABLE, ENABLE, CHANGE, MODIFY or CONVERT), which the
    // flags already identified, and the instruction is pinned on it.
    b.advanceLexer();
    p = true; // pin = 1
    // index_definition starts at the token after ADD, including any UNIQUE, FULLTEXT or SPATIAL
    // prefix.
    if (index) r = index_definition(b, l + 1);
    else if (column) {
      consumeToken(b, MYSQL_COLUMN);
      // Example: CHANGE COLUMN a b INT AFTER c reads a as the old column and b INT AFTER c as the
      // added column; MODIFY skips the old name.
      r = (!change || parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) && added_column(b, l + 1);
    }
    else if (convert) {
      // CONVERT TO CHARACTER SET name, with an optional COLLATE that must then be followed by a
      // name.
      r = consumeToken(b, MYSQL_TO) && parseTokens(b, 0, MYSQL_CHARACTER, MYSQL_SET) && consumeIdentifier(b, l + 1);
      if (r && consumeToken(b, MYSQL_COLLATE)) r = consumeIdentifier(b, l + 1);
    }
    else if (next == MYSQL_FOREIGN || next == MYSQL_CHECK) {
      // DROP CHECK name or DROP FOREIGN KEY name, each naming a constraint.
      r = (consumeToken(b, MYSQL_CHECK) || consumeTokens(b, 0, MYSQL_FOREIGN, MYSQL_KEY)) &&
          parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    }
    else if (next == MYSQL_PRIMARY) r = consumeTokens(b, 0, MYSQL_PRIMARY, MYSQL_KEY);
    else r = consumeToken(b, next) && (keys || parseReference(b, l + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ADD PARTITION '(' partition_definition, … ')' | DROP PARTITION name, … | REORGANIZE PARTITION name, … INTO '(' partition_definition, … ')'
  private static boolean partition_instruction(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_ALTER_INSTRUCTION, null);
    // One of ADD, DROP or REORGANIZE leads here; the caller matched REORGANIZE by text, so when
    // neither ADD nor DROP is present the word is skipped without another check.
    boolean add = consumeToken(b, MYSQL_ADD), drop = !add && consumeToken(b, MYSQL_DROP);
    if (!add && !drop) b.advanceLexer(); // REORGANIZE
    r = consumeToken(b, SQL92_PARTITION);
    p = r; // pin = 2
    // DROP and REORGANIZE name existing partitions; ADD does not.
    if (r && !add) r = Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseIdentifier(b1, l1 + 1));
    // Only REORGANIZE has INTO between the old names and the new definitions.
    if (r && !add && !drop) r = consumeToken(b, MYSQL_INTO);
    // ADD and REORGANIZE end with parenthesized PARTITION definitions, e.g. REORGANIZE PARTITION
    // p0, p1 INTO (PARTITION n0 VALUES LESS THAN (10), PARTITION n1 VALUES LESS THAN MAXVALUE).
    if (r && !drop) r = Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> partition_definition(b1, l1, SQL92_PARTITION));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // column_definition [ FIRST | AFTER column_ref ]: the place of the column added
  private static boolean added_column(PsiBuilder b, int l) {
    boolean r = column_definition(b, l + 1);
    // FIRST ends the clause; only when it is absent is AFTER tried, and AFTER must then name a
    // column.
    if (r && !consumeToken(b, SQL92_FIRST) && consumeToken(b, MYSQL_AFTER)) {
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
    }
    return r;
  }

  /* ********************************************************** */
  // CREATE ( DATABASE | SCHEMA ) [ IF NOT EXISTS ] schema_ref table_option*
  public static boolean create_database_statement(PsiBuilder b, int l) {
    // Needs CREATE directly followed by DATABASE or SCHEMA, so no other CREATE statement is
    // entered here.
    if (!nextTokenIs(b, MYSQL_CREATE) || b.lookAhead(1) != MYSQL_DATABASE && b.lookAhead(1) != MYSQL_SCHEMA) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_SCHEMA_STATEMENT, null);
    consumeToken(b, MYSQL_CREATE);
    // Skips DATABASE or SCHEMA, known from the lookahead; both give the same node type.
    b.advanceLexer();
    parseTokens(b, 0, MYSQL_IF, MYSQL_NOT, MYSQL_EXISTS);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    while (r && table_option(b, l + 1)) ;
    // The exit is always pinned and the rule always succeeds after the two-token check, so a
    // broken schema statement keeps its node and errors instead of being retried as another
    // statement.
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  /* ********************************************************** */
  // DROP [ TEMPORARY ] kind [ IF EXISTS ] ref, … [ ON table_ref ] [ CASCADE | RESTRICT ]
  // kind: TABLE | VIEW | INDEX | DATABASE | SCHEMA | PROCEDURE | FUNCTION | TRIGGER | EVENT | USER (user, …) | ROLE
  public static boolean drop_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_DROP_STATEMENT, null);
    // Pinned on DROP: every DROP statement is handled here, even one with an unknown object kind.
    r = consumeToken(b, MYSQL_DROP);
    p = r; // pin = 1
    // TEMPORARY is accepted before any kind, not only TABLE.
    consumeToken(b, MYSQL_TEMPORARY);
    // The first kind keyword that matches decides the reference type of every listed name;
    // DATABASE and SCHEMA share the schema reference, TRIGGER gets the generic SQL_REFERENCE and
    // EVENT the MySQL event reference.
    SqlReferenceElementType type = consumeToken(b, MYSQL_TABLE) ? SqlCompositeElementTypes.SQL_TABLE_REFERENCE :
                                   consumeToken(b, MYSQL_VIEW) ? SqlCompositeElementTypes.SQL_VIEW_REFERENCE :
                                   consumeToken(b, MYSQL_INDEX) ? SqlCompositeElementTypes.SQL_INDEX_REFERENCE :
                                   consumeToken(b, MYSQL_DATABASE) || consumeToken(b, MYSQL_SCHEMA) ? SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE :
                                   consumeToken(b, MYSQL_PROCEDURE) ? SqlCompositeElementTypes.SQL_PROCEDURE_REFERENCE :
                                   consumeToken(b, MYSQL_FUNCTION) ? SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE :
                                   consumeToken(b, MYSQL_TRIGGER) ? SqlCompositeElementTypes.SQL_REFERENCE :
                                   consumeToken(b, MYSQL_EVENT) ? MYSQL_EVENT_REFERENCE :
                                   consumeToken(b, SQL92_USER) ? SqlCompositeElementTypes.SQL_USER_REFERENCE :
                                   consumeToken(b, SQL92_ROLE) ? SqlCompositeElementTypes.SQL_ROLE_REFERENCE : null;
    // Without a kind keyword an error is reported here and the rest is skipped.
    r = report_error_(b, type != null);
    if (r) {
      parseTokens(b, 0, MYSQL_IF, MYSQL_EXISTS);
      // Users go through the user rule so user@host forms are read; every other kind is a
      // reference of the chosen type, e.g. DROP TABLE IF EXISTS a, b gives two table references.
      r = Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> type == SqlCompositeElementTypes.SQL_USER_REFERENCE ? MysqlOtherParsing.user(b1, l1 + 1)
                                                                                                          : parseReference(b1, l1 + 1, type));
      // Only DROP INDEX requires ON and a table, as in DROP INDEX i ON t.
      if (r && type == SqlCompositeElementTypes.SQL_INDEX_REFERENCE) r = consumeToken(b, MYSQL_ON) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
      // At most one of CASCADE or RESTRICT is taken.
      if (r && !consumeToken(b, MYSQL_CASCADE)) consumeToken(b, MYSQL_RESTRICT);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // ( type_element | SET ) [ '(' value, … ')' ] [ UNSIGNED ] [ ZEROFILL ]: ENUM and SET take their values; the whole is the type
  public static boolean type_element(PsiBuilder b, int l) {
    // m wraps the base type together with anything after it; whether it becomes a node is decided
    // at the end.
    Marker m = b.mark();
    // SET followed by '(' is taken as the SET type, e.g. SET('a', 'b'); SET alone is left to other
    // rules.
    boolean set = nextTokenIsFast(b, MYSQL_SET) && b.lookAhead(1) == SQL92_LEFT_PAREN; // a keyword, no type of SQL-92's
    if (set) b.advanceLexer();
    else if (!Sql92DdlParsing.type_element(b, l + 1)) { m.drop(); return false; }
    // Position after the base type, compared at the end to see whether any suffix was read.
    int c = current_position_(b);
    // An optional parenthesized value list, e.g. the values of ENUM('x', 'y').
    if (nextTokenIsFast(b, SQL92_LEFT_PAREN)) Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1));
    consumeToken(b, MYSQL_UNSIGNED);
    consumeToken(b, MYSQL_ZEROFILL);
    // Example: INT UNSIGNED moves past c and gets a second SQL92_TYPE_ELEMENT around the SQL-92
    // one; a plain DATE does not move, so m is dropped and the type is not wrapped twice. SET is
    // always wrapped, having no inner type node.
    if (set || current_position_(b) > c) m.done(SQL92_TYPE_ELEMENT); else m.drop();
    // Returns true once a base type was read, whatever the suffixes.
    return true;
  }

  /* ********************************************************** */
  // CREATE [ TEMPORARY ] TABLE [ IF NOT EXISTS ] table_ref ( '(' table_element, … ')' table_option* [ partition_by_clause ] | like_or_query_clause )
  public static boolean create_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_table_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_TABLE_STATEMENT, null);
    // CREATE, optional TEMPORARY and TABLE must all be there before the pin; otherwise the section
    // is rolled back for the next alternative.
    r = consumeToken(b, MYSQL_CREATE);
    consumeToken(b, MYSQL_TEMPORARY);
    r = r && consumeToken(b, MYSQL_TABLE);
    p = r; // pin = 3
    if (r) parseTokens(b, 0, MYSQL_IF, MYSQL_NOT, MYSQL_EXISTS);
    // From here each part runs whenever the statement is pinned and is ANDed with the earlier r,
    // so a missing table name is reported while the element list is still parsed.
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // LIKE t or AS query replaces the element list entirely.
    if (p && nextTokenIsFast(b, MYSQL_LIKE, MYSQL_AS)) r = like_or_query_clause(b, l + 1) && r;
    else {
      // The other form requires a parenthesized element list.
      r = p && report_error_(b, table_element_list(b, l + 1)) && r;
      while (r && table_option(b, l + 1)) consumeToken(b, MYSQL_COMMA);
      // Table options may be separated by commas, consumed in the loop above; PARTITION BY is
      // optional and its result ignored.
      if (r) partition_by_clause(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // LIKE table_ref | AS query_expression: the table whose columns the table takes, or the query whose rows it holds
  private static boolean like_or_query_clause(PsiBuilder b, int l) {
    // LIKE gives SQL_LIKE_TABLE_CLAUSE, AS gives MYSQL_AS_QUERY_CLAUSE; the caller checked the
    // keyword, which is skipped unread.
    boolean like = nextTokenIsFast(b, MYSQL_LIKE);
    Marker m = enter_section_(b, l, _NONE_, like ? SqlCompositeElementTypes.SQL_LIKE_TABLE_CLAUSE : MYSQL_AS_QUERY_CLAUSE, null);
    b.advanceLexer();
    boolean r = like ? parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) : parseQueryExpression(b, l + 1);
    // The exit is pinned, so the clause node stays even when its reference or query fails, and
    // that failure is returned to the statement.
    exit_section_(b, l, m, r, true, null);
    return r;
  }

  // PARTITION BY partitioning [ PARTITIONS number ] [ SUBPARTITION BY partitioning [ SUBPARTITIONS number ] ]
  // [ '(' partition_definition, … ')' ]
  static boolean partition_by_clause(PsiBuilder b, int l) {
    // Only PARTITION immediately followed by BY starts this clause.
    if (!nextTokenIs(b, SQL92_PARTITION) || b.lookAhead(1) != SQL92_BY) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_PARTITION_BY_CLAUSE, null);
    r = consumeTokens(b, 2, SQL92_PARTITION, SQL92_BY);
    p = r; // pin = 2
    // The top-level partitioning is the one that allows RANGE and LIST.
    r = r && partitioning(b, l + 1, true);
    // PARTITIONS must be followed by a number, e.g. PARTITION BY HASH (id) PARTITIONS 4.
    if (r && consumeToken(b, MYSQL_PARTITIONS)) r = parseNumber(b, l + 1);
    if (r && consumeToken(b, MYSQL_SUBPARTITION)) {
      // SUBPARTITION requires BY and a partitioning that rejects RANGE and LIST.
      r = consumeToken(b, SQL92_BY) && partitioning(b, l + 1, false);
      if (r && consumeToken(b, MYSQL_SUBPARTITIONS)) r = parseNumber(b, l + 1);
    }
    if (r && nextTokenIsFast(b, SQL92_LEFT_PAREN)) {
      // Explicit definitions are parsed only when '(' follows; each starts with PARTITION and may
      // hold SUBPARTITION definitions.
      r = Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> partition_definition(b1, l1, SQL92_PARTITION));
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ LINEAR ] ( HASH '(' value_expression ')' | KEY [ ALGORITHM '=' number ] '(' [ column_ref, … ] ')' )
  // | ( RANGE | LIST ) ( '(' value_expression ')' | COLUMNS '(' column_ref, … ')' ): RANGE and LIST not for subpartitions
  private static boolean partitioning(PsiBuilder b, int l, boolean top) {
    // LINEAR is consumed first and is accepted only before KEY or HASH.
    boolean linear = consumeToken(b, MYSQL_LINEAR);
    if (consumeToken(b, MYSQL_KEY)) {
      // After ALGORITHM = a number is required; without it the whole partitioning fails.
      if (parseTokens(b, 0, MYSQL_ALGORITHM, SqlTokens.SQL_OP_EQ) && !parseNumber(b, l + 1)) return false;
      // KEY () with an empty list is accepted, otherwise a column list, e.g. KEY ALGORITHM = 2 (a,
      // b).
      return parseTokens(b, 0, SQL92_LEFT_PAREN, SQL92_RIGHT_PAREN) || Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    }
    // HASH needs one parenthesized expression.
    if (consumeToken(b, MYSQL_HASH)) return parenthesized_expression(b, l + 1);
    // LINEAR without KEY or HASH, and any subpartitioning that is neither, fail here before RANGE
    // or LIST is consumed; at top level one of RANGE or LIST is required.
    if (linear || !top || !consumeToken(b, SQL92_RANGE) && !consumeToken(b, MYSQL_LIST)) return false;
    // COLUMNS takes a column list, e.g. RANGE COLUMNS (a, b); otherwise a single parenthesized
    // expression follows.
    return consumeToken(b, MYSQL_COLUMNS) ? Sql92GeneratedParser.column_list_as_ref_list(b, l + 1) : parenthesized_expression(b, l + 1);
  }

  // '(' value_expression ')'
  private static boolean parenthesized_expression(PsiBuilder b, int l) {
    // All three parts are required and short-circuit in order.
    return consumeToken(b, SQL92_LEFT_PAREN) && parseValueExpression(b, l + 1) && consumeToken(b, SQL92_RIGHT_PAREN);
  }

  // <<keyword>> name [ VALUES ( LESS THAN ( '(' value_expression, … ')' | MAXVALUE ) | IN '(' value_expression, … ')' ) ]
  // table_option* [ '(' SUBPARTITION name table_option*, … ')' ]: a partition, or with SUBPARTITION one of its subpartitions
  static boolean partition_definition(PsiBuilder b, int l, IElementType keyword) {
    boolean r;
    // Partitions and subpartitions share the MYSQL_PARTITION_DEFINITION node type; keyword tells
    // them apart.
    Marker m = enter_section_(b, l, _NONE_, MYSQL_PARTITION_DEFINITION, "<partition definition>");
    r = consumeToken(b, keyword) && parseIdentifier(b, l + 1);
    // VALUES is optional, but once present it must be followed by LESS THAN or IN.
    if (r && consumeToken(b, MYSQL_VALUES)) {
      if (parseTokens(b, 0, MYSQL_LESS, MYSQL_THAN)) {
        // LESS THAN takes MAXVALUE or a parenthesized list, e.g. VALUES LESS THAN (100).
        r = consumeToken(b, MYSQL_MAXVALUE) || Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1));
      }
      else {
        // Without LESS THAN, IN and a parenthesized list are required, e.g. VALUES IN (1, 2).
        r = consumeToken(b, MYSQL_IN) && Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1));
      }
    }
    while (r && table_option(b, l + 1)) ;
    // Only top-level partitions take a subpartition list, and the nested calls pass SUBPARTITION,
    // so nesting stops after one level.
    if (r && keyword == SQL92_PARTITION && nextTokenIsFast(b, SQL92_LEFT_PAREN)) {
      r = Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> partition_definition(b1, l1, MYSQL_SUBPARTITION));
    }
    // Unpinned: a failed definition is rolled back and returns false.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  static boolean table_element_list(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    Marker m = enter_section_(b);
    // Each item is parsed by table_element; the whole parenthesized list becomes one
    // SQL92_TABLE_ELEMENT_LIST node.
    boolean r = Sql92GeneratedParser.p_list(b, l + 1, MysqlDdlParsing::table_element);
    exit_section_(b, m, SQL92_TABLE_ELEMENT_LIST, r);
    return r;
  }

  // index_definition | table_constraint [ index_type ] | column_definition
  static boolean table_element(PsiBuilder b, int l) {
    // Index definitions (INDEX, KEY, FULLTEXT, SPATIAL, UNIQUE INDEX or UNIQUE KEY) are tried
    // first, then SQL-92 table constraints with an optional USING, then column definitions.
    boolean r = index_definition(b, l + 1);
    // index_type is true when no USING follows, so a constraint alone still succeeds.
    if (!r) r = Sql92DdlParsing.table_constraint(b, l + 1) && index_type(b, l + 1);
    if (!r) r = column_definition(b, l + 1);
    return r;
  }

  // [ USING ( BTREE | HASH ) ]: the index's method
  private static boolean index_type(PsiBuilder b, int l) {
    // True when USING is absent; after USING, BTREE (matched as a word) or HASH is required.
    return !consumeToken(b, MYSQL_USING) || consumeWord(b, "BTREE") || consumeToken(b, MYSQL_HASH);
  }

  // [ UNIQUE | FULLTEXT | SPATIAL ] ( INDEX | KEY ) [ name ] '(' index_column, … ')' [ index_type ]
  static boolean index_definition(PsiBuilder b, int l) {
    // UNIQUE does not start an index definition unless KEY or INDEX follows, so UNIQUE (a) is left
    // to the constraint rule.
    if (!nextTokenIsFast(b, MYSQL_INDEX, MYSQL_KEY, MYSQL_FULLTEXT, MYSQL_SPATIAL) &&
        !(nextTokenIsFast(b, MYSQL_UNIQUE) && (b.lookAhead(1) == MYSQL_KEY || b.lookAhead(1) == MYSQL_INDEX))) {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_INDEX_DEFINITION, null);
    // At most one prefix is taken, UNIQUE only when FULLTEXT and SPATIAL are absent; FULLTEXT or
    // SPATIAL without INDEX or KEY then fails before the pin.
    if (!consumeToken(b, MYSQL_FULLTEXT) && !consumeToken(b, MYSQL_SPATIAL)) consumeToken(b, MYSQL_UNIQUE);
    r = consumeToken(b, MYSQL_INDEX) || consumeToken(b, MYSQL_KEY);
    p = r; // pin = 1
    // The index name is optional and read only when the column list does not start right away,
    // e.g. KEY (a) versus KEY k (a).
    if (r && !nextTokenIsFast(b, SQL92_LEFT_PAREN)) parseIdentifier(b, l + 1);
    r = r && Sql92GeneratedParser.p_list(b, l + 1, MysqlDdlParsing::index_column) && index_type(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( '(' value_expression ')' | column_ref [ '(' length ')' ] ) [ ASC | DESC ]: a functional key part is its parenthesized expression,
  // a prefix key part the column's first length characters
  static boolean index_column(PsiBuilder b, int l) {
    // A leading '(' marks a functional key part, parsed whole, parentheses included, by the
    // value-expression rule.
    boolean functional = nextTokenIsFast(b, SQL92_LEFT_PAREN);
    if (!(functional ? parseValueExpression(b, l + 1) : parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE))) return false;
    // A '(' after a column starts a prefix length, after which a number and ')' are required, e.g.
    // name(10) DESC.
    if (!functional && consumeToken(b, SQL92_LEFT_PAREN) && !(parseNumber(b, l + 1) && consumeToken(b, SQL92_RIGHT_PAREN))) return false;
    // At most one of ASC or DESC.
    if (!consumeToken(b, MYSQL_ASC)) consumeToken(b, MYSQL_DESC);
    return true;
  }

  // CREATE [ UNIQUE | FULLTEXT | SPATIAL ] INDEX name ON table_ref '(' index_column, … ')' [ index_type ]
  public static boolean create_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_INDEX_STATEMENT, null);
    r = consumeToken(b, MYSQL_CREATE);
    // The prefix is looked for only after CREATE; at most one of FULLTEXT, SPATIAL or UNIQUE is
    // taken.
    if (r && !consumeToken(b, MYSQL_FULLTEXT) && !consumeToken(b, MYSQL_SPATIAL)) consumeToken(b, MYSQL_UNIQUE);
    r = r && consumeToken(b, MYSQL_INDEX);
    p = r; // pin = INDEX
    // Name, ON, table reference and column list each run whenever pinned, with earlier failures
    // kept in r, so every missing part is reported in one pass.
    r = r && report_error_(b, parseIdentifier(b, l + 1));
    r = p && report_error_(b, consumeToken(b, MYSQL_ON)) && r;
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    // USING after the column list is optional, since index_type passes when it is absent.
    r = p && Sql92GeneratedParser.p_list(b, l + 1, MysqlDdlParsing::index_column) && index_type(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // identifier type_element [ UNSIGNED ] [ ZEROFILL ] ( DEFAULT … | column_constraint | column_attribute | collate_clause | generated_clause )*
  static boolean column_definition(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r, p;
    // Pinned on the column name, so any table element starting with an identifier that reached
    // here becomes a column definition node.
    Marker m = enter_section_(b, l, _NONE_, SQL92_COLUMN_DEFINITION, "<column definition>");
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    // A missing type is reported, but the attribute loop still runs.
    r = r && report_error_(b, type_element(b, l + 1));
    if (p) {
      // Each pass tries the attribute kinds in this order and stops at the first that matches,
      // e.g. DEFAULT 0 AUTO_INCREMENT COMMENT 'c' takes three passes before a fourth matches
      // nothing.
      while (true) {
        // Position before the pass, checked after it.
        int c = current_position_(b);
        boolean q = Sql92DdlParsing.default_constraint_definition(b, l + 1);
        if (!q) q = Sql92DdlParsing.column_constraint(b, l + 1);
        if (!q) q = column_attribute(b, l + 1);
        if (!q) q = Sql92DdlParsing.collate_clause(b, l + 1);
        if (!q) q = generated_clause(b, l + 1);
        // Stops when no kind matched, or when one reported success without consuming tokens, which
        // would otherwise repeat forever.
        if (!q || !empty_element_parsed_guard_(b, "column_definition", c)) break;
      }
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // NULL | AUTO_INCREMENT | COMMENT string | ON UPDATE value_expression | CHARACTER SET name | CHARSET name
  // (AUTO_INCREMENT: the column's identity clause; ON UPDATE: a settings clause, as the object builder reads it)
  static boolean column_attribute(PsiBuilder b, int l) {
    // Cheap check on the first token before any marker is made.
    if (!nextTokenIsFast(b, MYSQL_NULL, MYSQL_AUTO_INCREMENT, MYSQL_COMMENT, MYSQL_ON, MYSQL_CHARACTER, MYSQL_CHARSET)) return false;
    boolean r;
    // AUTO_INCREMENT gets its own identity clause node and returns at once.
    if (nextTokenIsFast(b, MYSQL_AUTO_INCREMENT)) {
      Marker m = enter_section_(b, l, _NONE_, SqlCompositeElementTypes.SQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE, null);
      r = consumeToken(b, MYSQL_AUTO_INCREMENT);
      exit_section_(b, l, m, r, false, null);
      return r;
    }
    // ON UPDATE becomes a generic settings clause, the other attributes a MYSQL_COLUMN_ATTRIBUTE
    // node.
    Marker m = enter_section_(b, l, _NONE_, nextTokenIsFast(b, MYSQL_ON) ? SqlCompositeElementTypes.SQL_GENERIC_SETTINGS_CLAUSE
                                                                         : MYSQL_COLUMN_ATTRIBUTE, null);
    // COMMENT needs a string, ON UPDATE an expression, CHARACTER SET or CHARSET a name; ON without
    // UPDATE matches nothing and the section is rolled back.
    if (consumeToken(b, MYSQL_COMMENT)) r = parseStringLiteral(b, l + 1);
    else if (parseTokens(b, 0, MYSQL_ON, MYSQL_UPDATE)) r = parseValueExpression(b, l + 1);
    else if (parseTokens(b, 0, MYSQL_CHARACTER, MYSQL_SET) || consumeToken(b, MYSQL_CHARSET)) r = consumeIdentifier(b, l + 1);
    else r = consumeToken(b, MYSQL_NULL) || consumeToken(b, MYSQL_AUTO_INCREMENT);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // [ GENERATED ALWAYS ] AS '(' value_expression ')' [ VIRTUAL | STORED | PERSISTENT ]: the storage word follows the clause
  static boolean generated_clause(PsiBuilder b, int l) {
    // AS is a token, but GENERATED has no token type and is matched by its text.
    if (!nextTokenIsFast(b, MYSQL_AS) && !"GENERATED".equalsIgnoreCase(b.getTokenText())) return false;
    Marker m = enter_section_(b, l, _NONE_, SqlCompositeElementTypes.SQL_COLUMN_GENERATED_CLAUSE, null);
    boolean r = true;
    if (!nextTokenIsFast(b, MYSQL_AS)) {
      // After GENERATED, ALWAYS is also checked by text and is required.
      b.advanceLexer(); // GENERATED
      r = "ALWAYS".equalsIgnoreCase(b.getTokenText());
      if (r) b.advanceLexer();
    }
    // Both forms then need AS and a parenthesized expression, e.g. GENERATED ALWAYS AS (a + b)
    // STORED.
    r = r && consumeToken(b, MYSQL_AS) && consumeToken(b, SQL92_LEFT_PAREN) && parseValueExpression(b, l + 1) &&
        consumeToken(b, SQL92_RIGHT_PAREN);
    // The clause node closes before the storage word, so VIRTUAL, STORED or PERSISTENT ends up
    // after the node, not inside it.
    exit_section_(b, l, m, r, false, null);
    // Uppercasing with Locale.ROOT keeps the comparison independent of the default locale; at end
    // of input, or when the clause failed, storage is empty and nothing more is consumed.
    String storage = r && b.getTokenText() != null ? b.getTokenText().toUpperCase(java.util.Locale.ROOT) : "";
    IElementType type = storage.equals("VIRTUAL") ? MysqlTokens.MYSQL_VIRTUAL : storage.equals("STORED") ? MysqlTokens.MYSQL_STORED :
                        storage.equals("PERSISTENT") ? MysqlTokens.MYSQL_PERSISTENT : null;
    if (type != null) {
      // remapCurrentToken gives the current token the matching MySQL keyword type before it is
      // consumed.
      b.remapCurrentToken(type);
      b.advanceLexer();
    }
    return r;
  }

  // [ DEFAULT ] ( ENGINE | AUTO_INCREMENT | [ CHARACTER SET | CHARSET | COLLATE ] | COMMENT ) [ '=' ] value
  static boolean table_option(PsiBuilder b, int l) {
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_TABLE_OPTION, null);
    // DEFAULT is optional and may precede any option.
    consumeToken(b, MYSQL_DEFAULT);
    // The option keyword is required; CHARACTER SET counts only as a pair.
    r = consumeToken(b, MYSQL_ENGINE) || consumeToken(b, MYSQL_AUTO_INCREMENT) || parseTokens(b, 0, MYSQL_CHARACTER, MYSQL_SET) ||
        consumeToken(b, MYSQL_CHARSET) || consumeToken(b, MYSQL_COLLATE) || consumeToken(b, MYSQL_COMMENT);
    // The '=' is optional, so ENGINE = name and AUTO_INCREMENT 100 both match.
    if (r) consumeToken(b, SqlTokens.SQL_OP_EQ);
    // The value may be a name, a number or a string.
    r = r && (consumeIdentifier(b, l + 1) || parseNumber(b, l + 1) || parseStringLiteral(b, l + 1));
    // Unpinned: a failed option, even one that consumed DEFAULT, is rolled back, which is what
    // ends the callers' option loops.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] [ ALGORITHM = name ] [ DEFINER = user ] [ SQL SECURITY name ] VIEW view_ref column_alias_list? AS query_expression
  public static boolean create_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_VIEW_STATEMENT, null);
    // Optional prefixes are read in fixed order, OR REPLACE, ALGORITHM = name, DEFINER, SQL
    // SECURITY name; another order fails at VIEW before the pin.
    r = consumeToken(b, MYSQL_CREATE);
    if (r) parseTokens(b, 0, MYSQL_OR, MYSQL_REPLACE);
    // ALGORITHM is taken only together with '=', and a name then follows.
    if (r && parseTokens(b, 0, MYSQL_ALGORITHM, SqlTokens.SQL_OP_EQ)) consumeIdentifier(b, l + 1);
    if (r) definer(b, l + 1);
    if (r && parseTokens(b, 0, MYSQL_SQL, MYSQL_SECURITY)) consumeIdentifier(b, l + 1);
    r = r && consumeToken(b, MYSQL_VIEW);
    p = r; // pin = VIEW
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE));
    // The column alias list is optional and its result ignored.
    if (p) Sql92DdlParsing.column_alias_list(b, l + 1);
    // AS and the query are required and reported when missing.
    r = p && report_error_(b, consumeToken(b, MYSQL_AS)) && r;
    r = p && parseQueryExpression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ DEFINER '=' ( user | CURRENT_USER ) ]: a clause; user@host is a user reference of the user's and the host's
  private static void definer(PsiBuilder b, int l) {
    // Does nothing unless DEFINER is directly followed by '='.
    if (!nextTokenIs(b, MYSQL_DEFINER) || b.lookAhead(1) != SqlTokens.SQL_OP_EQ) return;
    Marker m = enter_section_(b);
    parseTokens(b, 0, MYSQL_DEFINER, SqlTokens.SQL_OP_EQ);
    if (!consumeToken(b, MYSQL_CURRENT_USER)) MysqlOtherParsing.user(b, l + 1);
    // Always closed as a generic SQL_CLAUSE with success; the method returns nothing, so callers
    // never fail on it.
    exit_section_(b, m, SqlCompositeElementTypes.SQL_CLAUSE, true);
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] [ DEFINER = user ] ( PROCEDURE | FUNCTION ) routine_ref '(' parameter, … ')' [ RETURNS type ] routine_option* routine_body
  public static boolean create_routine_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_routine_statement")) return false;
    boolean r, p;
    // Untyped until exit, where FUNCTION or PROCEDURE picks the node type.
    Marker m = enter_section_(b, l, _NONE_, null, null);
    r = consumeToken(b, MYSQL_CREATE);
    if (r) parseTokens(b, 0, MYSQL_OR, MYSQL_REPLACE);
    if (r) definer(b, l + 1);
    // FUNCTION is tried first, PROCEDURE only when FUNCTION is absent.
    boolean function = r && consumeToken(b, MYSQL_FUNCTION);
    r = function || r && consumeToken(b, MYSQL_PROCEDURE);
    p = r; // pin = FUNCTION | PROCEDURE
    // Procedures are referenced as SQL_FUNCTION_REFERENCE too.
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // A parameter list is required for both kinds, even if it is only ().
    r = p && report_error_(b, parameter_list(b, l + 1)) && r;
    // Only functions take RETURNS, and for them it is required.
    if (p && function) r = report_error_(b, returns_clause(b, l + 1)) && r;
    while (p && routine_option(b, l + 1)) ;
    // The body is one statement of the shared routine_statement rule.
    r = p && MysqlOtherParsing.routine_statement(b, l + 1) && r;
    exit_section_(b, l, m, function ? MYSQL_CREATE_FUNCTION_STATEMENT : MYSQL_CREATE_PROCEDURE_STATEMENT, r, p, null);
    return r || p;
  }

  // '(' [ parameter, … ] ')'
  static boolean parameter_list(PsiBuilder b, int l) {
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    Marker m = enter_section_(b);
    // An empty pair is matched first; otherwise a parenthesized parameter list, the whole becoming
    // MYSQL_PARAMETER_LIST.
    boolean r = parseTokens(b, 0, SQL92_LEFT_PAREN, SQL92_RIGHT_PAREN) || Sql92GeneratedParser.p_list(b, l + 1, MysqlDdlParsing::parameter);
    exit_section_(b, m, MYSQL_PARAMETER_LIST, r);
    return r;
  }

  // [ IN | OUT | INOUT ] name type_element
  static boolean parameter(PsiBuilder b, int l) {
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_PARAMETER_DEFINITION, "<parameter>");
    // At most one of IN, OUT or INOUT.
    if (!consumeToken(b, MYSQL_IN) && !consumeToken(b, MYSQL_OUT)) consumeToken(b, MYSQL_INOUT);
    r = parseIdentifier(b, l + 1);
    // The type uses the MySQL type_element, so UNSIGNED, ZEROFILL and value lists are accepted.
    r = r && type_element(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // RETURNS type_element
  static boolean returns_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MYSQL_RETURNS)) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, MYSQL_RETURNS) && type_element(b, l + 1);
    exit_section_(b, m, MYSQL_RETURNS_CLAUSE, r);
    return r;
  }

  // [ NOT ] DETERMINISTIC | COMMENT string | LANGUAGE SQL | CONTAINS SQL | NO SQL | READS SQL DATA | MODIFIES SQL DATA | SQL SECURITY name
  static boolean routine_option(PsiBuilder b, int l) {
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_ROUTINE_OPTION, null);
    // Keyword-only options come first; NOT DETERMINISTIC and the SQL-data forms are matched as
    // whole sequences.
    r = consumeToken(b, MYSQL_DETERMINISTIC) || parseTokens(b, 0, MYSQL_NOT, MYSQL_DETERMINISTIC) ||
        parseTokens(b, 0, MYSQL_CONTAINS, MYSQL_SQL) || parseTokens(b, 0, MYSQL_NO, MYSQL_SQL) ||
        parseTokens(b, 0, MYSQL_READS, MYSQL_SQL, SQL92_DATA) || parseTokens(b, 0, MYSQL_MODIFIES, MYSQL_SQL, SQL92_DATA);
    // COMMENT needs a string and SQL SECURITY a name; each is tried only if the earlier forms
    // failed.
    if (!r && consumeToken(b, MYSQL_COMMENT)) r = parseStringLiteral(b, l + 1);
    if (!r && parseTokens(b, 0, MYSQL_SQL, MYSQL_SECURITY)) r = consumeIdentifier(b, l + 1);
    // Unpinned, so a failed option is rolled back; that ends the option loops in the routine
    // statements.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // CREATE [ DEFINER = user ] TRIGGER name ( BEFORE | AFTER ) trigger_event ON table_ref FOR EACH ROW
  // [ ( FOLLOWS | PRECEDES ) name ] routine_statement
  public static boolean create_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_trigger_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_CREATE_TRIGGER_STATEMENT, null);
    r = consumeToken(b, MYSQL_CREATE);
    if (r) definer(b, l + 1);
    // Pinned on TRIGGER: name, timing, event, ON table and FOR EACH ROW are each required, but all
    // are parsed and reported in turn even after an earlier one failed.
    r = r && consumeToken(b, MYSQL_TRIGGER);
    p = r; // pin = TRIGGER
    r = r && report_error_(b, parseIdentifier(b, l + 1));
    r = p && report_error_(b, consumeToken(b, MYSQL_BEFORE) || consumeToken(b, MYSQL_AFTER)) && r;
    r = p && report_error_(b, trigger_event(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, MYSQL_ON) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    r = p && report_error_(b, parseTokens(b, 0, MYSQL_FOR, MYSQL_EACH, SQL92_ROW)) && r;
    // FOLLOWS or PRECEDES is optional; if present a trigger name must follow.
    if (p && (consumeToken(b, MYSQL_FOLLOWS) || consumeToken(b, MYSQL_PRECEDES))) r = report_error_(b, parseIdentifier(b, l + 1)) && r;
    // The body is a single routine_statement.
    r = p && MysqlOtherParsing.routine_statement(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // INSERT | UPDATE | DELETE
  static boolean trigger_event(PsiBuilder b, int l) {
    Marker m = enter_section_(b, l, _NONE_, MYSQL_TRIGGER_EVENT, "<trigger event>");
    // Exactly one of INSERT, UPDATE or DELETE; anything else rolls the node back and the caller
    // reports the missing event.
    boolean r = consumeToken(b, MYSQL_INSERT) || consumeToken(b, MYSQL_UPDATE) || consumeToken(b, MYSQL_DELETE);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // CREATE [ DEFINER = user ] EVENT [ IF NOT EXISTS ] event_ref ON SCHEDULE schedule event_option* DO routine_statement
  // (the options and the schedule are clauses, as the object builder reads them)
  public static boolean create_event_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "create_event_statement")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, MYSQL_CREATE_EVENT_STATEMENT, null);
    r = consumeToken(b, MYSQL_CREATE);
    if (r) definer(b, l + 1);
    r = r && consumeToken(b, MYSQL_EVENT);
    p = r; // pin = EVENT
    // IF NOT EXISTS follows EVENT, before the event reference.
    if (r) parseTokens(b, 0, MYSQL_IF, MYSQL_NOT, MYSQL_EXISTS);
    r = r && report_error_(b, parseReference(b, l + 1, MYSQL_EVENT_REFERENCE));
    // The ON SCHEDULE clause is required; options follow it and DO with the body comes last, e.g.
    // CREATE EVENT e ON SCHEDULE AT x ON COMPLETION PRESERVE DO stmt.
    r = p && report_error_(b, schedule_clause(b, l + 1)) && r;
    while (p && event_option(b, l + 1)) ;
    r = p && report_error_(b, consumeToken(b, MYSQL_DO)) && r;
    r = p && MysqlOtherParsing.routine_statement(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ON SCHEDULE ( AT value_expression | EVERY quantity unit [ STARTS value_expression ] [ ENDS value_expression ] ):
  // the schedule is a clause in the ON SCHEDULE clause, EVERY's quantity and unit an interval literal
  static boolean schedule_clause(PsiBuilder b, int l) {
    // Needs ON directly followed by SCHEDULE, so an ON COMPLETION option is not taken for a
    // schedule.
    if (!nextTokenIs(b, MYSQL_ON) || b.lookAhead(1) != MYSQL_SCHEDULE) return false;
    // m spans ON SCHEDULE and the schedule; s, opened after the keywords, spans only the schedule.
    Marker m = enter_section_(b);
    consumeTokens(b, 0, MYSQL_ON, MYSQL_SCHEDULE);
    Marker s = enter_section_(b);
    boolean r;
    // AT takes one expression; EVERY takes an interval quantity, then optional STARTS and ENDS
    // bounds, in that order only.
    if (consumeToken(b, MYSQL_AT)) r = parseValueExpression(b, l + 1);
    else if (consumeToken(b, MYSQL_EVERY)) {
      r = MysqlGeneratedParser.interval_quantity(b, l + 1);
      if (r) schedule_bound(b, l + 1, MYSQL_STARTS);
      if (r) schedule_bound(b, l + 1, MYSQL_ENDS);
    }
    else r = false;
    // The inner marker must close before the outer one; both become SQL_CLAUSE nodes, e.g. ON
    // SCHEDULE EVERY 1 DAY STARTS x gives a clause holding a schedule clause that holds a STARTS
    // clause.
    exit_section_(b, s, SqlCompositeElementTypes.SQL_CLAUSE, r);
    exit_section_(b, m, SqlCompositeElementTypes.SQL_CLAUSE, r);
    return r;
  }

  // ( STARTS | ENDS ) value_expression
  private static void schedule_bound(PsiBuilder b, int l, IElementType keyword) {
    // Optional: without the keyword nothing is consumed and no node is made.
    if (!nextTokenIs(b, keyword)) return;
    Marker m = enter_section_(b);
    // A present keyword needs an expression; the result only decides whether the clause node is
    // kept, and the caller does not see it.
    boolean r = consumeToken(b, keyword) && parseValueExpression(b, l + 1);
    exit_section_(b, m, SqlCompositeElementTypes.SQL_CLAUSE, r);
  }

  // ON COMPLETION [ NOT ] PRESERVE | ENABLE | DISABLE [ ON SLAVE ] | COMMENT string
  static boolean event_option(PsiBuilder b, int l) {
    boolean r;
    Marker m = enter_section_(b);
    // ON COMPLETION, then optional NOT, then PRESERVE is required.
    if (parseTokens(b, 0, MYSQL_ON, MYSQL_COMPLETION)) {
      consumeToken(b, MYSQL_NOT);
      r = consumeToken(b, MYSQL_PRESERVE);
    }
    else if (consumeToken(b, MYSQL_DISABLE)) {
      // DISABLE always succeeds; ON SLAVE after it is optional.
      parseTokens(b, 0, MYSQL_ON, MYSQL_SLAVE);
      r = true;
    }
    else if (consumeToken(b, MYSQL_COMMENT)) r = parseStringLiteral(b, l + 1);
    else r = consumeToken(b, MYSQL_ENABLE);
    // Each option is its own SQL_CLAUSE node; when nothing matches the section is rolled back and
    // the option loops stop.
    exit_section_(b, m, SqlCompositeElementTypes.SQL_CLAUSE, r);
    return r;
  }
}
