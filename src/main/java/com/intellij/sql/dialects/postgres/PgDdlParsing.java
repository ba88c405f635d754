/*
 * Hand-written Grammar-Kit rules parse PostgreSQL's schema, privilege and transaction-start
 * statements into PSI nodes. ddl_statement tries each statement rule in a fixed order, and each
 * rule first checks its leading tokens by lookahead, so a rule that does not match costs little
 * and consumes nothing. Every rule shares one PsiBuilder and passes the recursion level on as l +
 * 1 to the rules it calls. Rules that are pinned, whether by their p flag or by passing true to
 * exit_section_, keep their node and report errors once their key words are read; unpinned
 * sections roll back on failure so the next alternative starts at the same token. Public overloads
 * take node types or sub-parsers so another dialect can reuse the CREATE FUNCTION, RULE and TABLE
 * forms, while SQL-92's rules supply constraints, lists, types and queries.
 */
package com.intellij.sql.dialects.postgres;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92ExpressionParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.postgres.PgGeneratedParserUtil.*;
import static com.intellij.sql.dialects.postgres.PgTypes.*;

/**
 * The PostgreSQL schema statements: functions and procedures, DO blocks, and the PostgreSQL forms
 * of CREATE TABLE, INDEX and VIEW, built on SQL-92's table elements, types and queries.
 */
public class PgDdlParsing {
  /* ********************************************************** */
  // create_function_statement | create_table_statement | create_index_statement | create_view_statement | alter_table_statement | do_statement
  // | the other CREATE, ALTER, DROP, COMMENT, GRANT and REVOKE statements below
  public static boolean ddl_statement(PsiBuilder b, int l) {
    // Returns false once the nesting is too deep; statements can nest through a rule's actions,
    // which call back into the statement parser.
    if (!recursion_guard_(b, l, "ddl_statement")) return false;
    // A cheap first-token filter: every alternative below starts with one of these tokens, so
    // other statements skip the whole chain. START, for START TRANSACTION, is tested in a second
    // call.
    if (!nextTokenIsFast(b, PG_CREATE, PG_DO, SQL92_DROP, SQL92_ALTER, PG_COMMENT, PG_GRANT, PG_REVOKE, PG_BEGIN) &&
        !nextTokenIsFast(b, SQL92_START)) return false;
    boolean r;
    // First match wins, and an alternative that fails leaves the builder where it was, so each one
    // starts again at CREATE or ALTER. Order matters where forms share words: CREATE USER MAPPING
    // must be taken by create_user_mapping_statement before create_role_statement would read
    // MAPPING as a role's name, and CREATE TRIGGER's rule fails before its pin on CREATE EVENT
    // TRIGGER, leaving it to the event-trigger rule further down.
    r = create_function_statement(b, l + 1);
    if (!r) r = create_table_statement(b, l + 1);
    if (!r) r = create_index_statement(b, l + 1);
    if (!r) r = create_view_statement(b, l + 1);
    if (!r) r = create_schema_statement(b, l + 1);
    if (!r) r = create_sequence_statement(b, l + 1);
    if (!r) r = create_trigger_statement(b, l + 1);
    if (!r) r = create_rule_statement(b, l + 1);
    if (!r) r = create_user_mapping_statement(b, l + 1);
    if (!r) r = create_extension_statement(b, l + 1);
    if (!r) r = create_type_statement(b, l + 1);
    if (!r) r = create_domain_statement(b, l + 1);
    if (!r) r = create_policy_statement(b, l + 1);
    if (!r) r = create_event_trigger_statement(b, l + 1);
    if (!r) r = create_role_statement(b, l + 1);
    if (!r) r = create_operator_statement(b, l + 1);
    // Only ALTER TABLE and ALTER INDEX get past its lookahead; other ALTER forms go on to the
    // rules below.
    if (!r) r = alter_table_statement(b, l + 1);
    if (!r) r = alter_operator_statement(b, l + 1);
    if (!r) r = alter_policy_statement(b, l + 1);
    if (!r) r = alter_default_privileges_statement(b, l + 1);
    // Tried after the ALTER rules with their own forms; it returns false on any kind word it does
    // not know, such as OPERATOR or DEFAULT.
    if (!r) r = alter_object_statement(b, l + 1);
    if (!r) r = drop_statement(b, l + 1);
    if (!r) r = comment_statement(b, l + 1);
    if (!r) r = grant_statement(b, l + 1);
    if (!r) r = revoke_statement(b, l + 1);
    if (!r) r = begin_statement(b, l + 1);
    // Last in the chain; ddl_statement returns false when nothing matched, with the builder still
    // at the first token.
    if (!r) r = do_statement(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // ( pg_type_element | type_element ) ( '[' [ number ] ']' )*
  public static boolean type_element(PsiBuilder b, int l) {
    // A plain section: on success with a null type the marker is dropped, so a type without
    // brackets keeps only the inner type node.
    Marker m = enter_section_(b);
    // PostgreSQL's own forms are tried first; when they fail they roll back, and SQL-92's
    // type_element reads the same tokens.
    boolean r = pg_type_element(b, l + 1) || Sql92DdlParsing.type_element(b, l + 1);
    boolean array = false;
    // Each bracket pair is one round: int[][3] loops twice, the first pair with no number since
    // parseNumber's result is ignored.
    while (r && nextTokenIsFast(b, PG_LEFT_BRACKET)) {
      array = true;
      // The bracket was just seen by lookahead, so this always succeeds; only the closing bracket
      // can fail.
      r = consumeToken(b, PG_LEFT_BRACKET);
      parseNumber(b, l + 1);
      r = r && consumeToken(b, PG_RIGHT_BRACKET);
    }
    // The array node wraps the element type only when at least one bracket pair followed; a failed
    // closing bracket rolls the whole type back.
    exit_section_(b, m, array ? PG_ARRAY_TYPE_ELEMENT : null, r);
    return r;
  }

  // type_ref '(' INTEGER_TOKEN ')' | INTERVAL [ interval_type_tail ]: a named type with its precision (timestamptz(3)), an interval with no fields
  static boolean pg_type_element(PsiBuilder b, int l) {
    // The precision form needs two tokens of lookahead: an identifier directly followed by '('.
    // Anything else except INTERVAL is left to SQL-92's rule.
    boolean precision = nextTokenIsFast(b, SqlTokens.SQL_IDENT, SqlTokens.SQL_IDENT_DELIMITED) && b.lookAhead(1) == SQL92_LEFT_PAREN;
    // Returns before opening a section, so a miss leaves nothing to roll back.
    if (!precision && !nextTokenIsFast(b, SQL92_INTERVAL)) return false;
    boolean r;
    // Builds a SQL92_TYPE_ELEMENT node; "<type>" names the expected item in error messages.
    Marker m = enter_section_(b, l, _NONE_, SQL92_TYPE_ELEMENT, "<type>");
    if (precision) {
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
      // Exactly one integer is accepted: timestamptz(3) matches, while a name with (10, 2) fails
      // at the comma, rolls back unpinned, and falls to SQL-92's type_element.
      r = r && consumeTokens(b, 0, SQL92_LEFT_PAREN, SQL92_INTEGER_TOKEN, SQL92_RIGHT_PAREN);
    }
    else {
      // INTERVAL with no fields is complete; the optional field tail's result is ignored.
      r = consumeToken(b, SQL92_INTERVAL);
      Sql92DdlParsing.interval_type_tail(b, l + 1);
    }
    // Not pinned: a failure rolls back to the type's first token.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // '(' ( table_constraint | exclude_constraint | like_clause | column_definition ), … ')'
  public static boolean table_element_list(PsiBuilder b, int l) {
    // The element parser tries, in order, a table constraint, an exclusion constraint, a LIKE
    // clause and then a column definition, the most general form, which starts with any name.
    return Sql92DdlParsing.table_element_list(b, l, (b1, l1) -> Sql92DdlParsing.table_constraint(b1, l1 + 1) || exclude_constraint(b1, l1 + 1) ||
                                                                like_clause(b1, l1 + 1) || column_definition(b1, l1 + 1));
  }

  // [ CONSTRAINT name ] EXCLUDE [ USING method_ref ] '(' index_column WITH operator, … ')': an exclusion constraint
  static boolean exclude_constraint(PsiBuilder b, int l) {
    // Not pinned, so any failure also rolls back a CONSTRAINT name read before EXCLUDE, and the
    // list's next alternative starts over.
    Marker m = enter_section_(b, l, _NONE_, PG_EXCLUDE_CONSTRAINT_DEFINITION, null);
    // CONSTRAINT is optional, but once read its name must follow.
    boolean r = !consumeToken(b, PG_CONSTRAINT) || parseIdentifier(b, l + 1);
    r = r && consumeToken(b, SQL92_EXCLUDE);
    // The access method is optional; when USING is present the method reference decides the
    // result.
    if (r && consumeToken(b, PG_USING)) r = parseReference(b, l + 1, PG_ACCESS_METHOD_REFERENCE);
    // Each item is a column or expression, WITH and one operator: EXCLUDE USING gist (room WITH =,
    // span WITH &&) gives two items.
    r = r && Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> {
      // Fails when the token after WITH already ends the item, so an operator is required.
      if (!index_column(b1, l1) || !consumeToken(b1, PG_WITH) || nextTokenIsFast(b1, SQL92_COMMA, SQL92_RIGHT_PAREN)) return false;
      // The operator is taken as exactly one token of any kind.
      b1.advanceLexer();
      return true;
    });
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // LIKE table_ref ( INCLUDING ( ALL | name ) )*: the columns of another table
  public static boolean like_clause(PsiBuilder b, int l) {
    // nextTokenIs rather than the fast form, so LIKE is offered as an expected token when it is
    // missing.
    if (!nextTokenIs(b, PG_LIKE)) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, PG_LIKE) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    while (r && consumeWord(b, "INCLUDING")) r = consumeToken(b, PG_ALL) || consumeIdentifier(b, l + 1);
    // The clause becomes SQL_LIKE_TABLE_CLAUSE, or rolls back whole when the table reference or an
    // INCLUDING item fails.
    exit_section_(b, m, SqlCompositeElementTypes.SQL_LIKE_TABLE_CLAUSE, r);
    return r;
  }

  // identifier type_element ( DEFAULT … | generated_clause | column_constraint | NULL | collate_clause )*
  public static boolean column_definition(PsiBuilder b, int l) {
    // Guards the depth, as a RETURNS TABLE list reaches here through returns_clause.
    if (!recursion_guard_(b, l, "column_definition")) return false;
    boolean r, p;
    // "<column definition>" is the expected item named in errors.
    Marker m = enter_section_(b, l, _NONE_, SQL92_COLUMN_DEFINITION, "<column definition>");
    r = parseIdentifier(b, l + 1);
    p = r; // pin = 1
    // A missing or bad type is reported here, but the pinned node is still kept.
    r = r && report_error_(b, type_element(b, l + 1));
    // Attributes are read whenever the name pinned, even after a failed type, so NOT NULL after a
    // mistyped type still parses.
    while (p) {
      // Position before the attribute, used to catch an attribute rule that succeeds without
      // consuming anything.
      int c = current_position_(b);
      // Passes l, not l + 1, since column_attribute adds the one itself.
      boolean q = column_attribute(b, l, true);
      // Ends at the first token that is no attribute, or when an attribute made no progress, which
      // would otherwise loop forever.
      if (!q || !empty_element_parsed_guard_(b, "column_definition", c)) break;
    }
    exit_section_(b, l, m, r, p, null);
    // True once the name is read, so the list does not try other element forms on a broken column.
    return r || p;
  }

  // DEFAULT … | generated_clause | column_constraint | NULL | collate_clause: one attribute of a column, or of a domain
  // (generated false: no generated_clause). Takes the caller's level, its rules are at l + 1 as they were in the caller
  private static boolean column_attribute(PsiBuilder b, int l, boolean generated) {
    // Each call reads one attribute and the callers loop: DEFAULT 0 NOT NULL takes two calls, the
    // first matched here.
    boolean q = Sql92DdlParsing.default_constraint_definition(b, l + 1);
    // Skipped for domains, whose attributes have no GENERATED form.
    if (!q && generated) q = generated_clause(b, l + 1);
    if (!q) q = Sql92DdlParsing.column_constraint(b, l + 1);
    // A bare NULL is taken as one token once SQL-92's constraints have had their try.
    if (!q) q = consumeToken(b, PG_NULL);
    if (!q) q = Sql92DdlParsing.collate_clause(b, l + 1);
    // False when nothing matched; callers end their attribute loops on it.
    return q;
  }

  // GENERATED ( ALWAYS | BY DEFAULT ) AS ( IDENTITY [ '(' sequence_option* ')' ] | '(' value_expression ')' ( STORED | VIRTUAL ) )
  static boolean generated_clause(PsiBuilder b, int l) {
    // nextTokenIs adds GENERATED to the expected tokens for error messages when it is absent.
    if (!nextTokenIs(b, PG_GENERATED)) return false;
    boolean r, p;
    // Opened with no node type; the type is chosen at exit, once IDENTITY has or has not been
    // seen.
    Marker m = enter_section_(b, l, _NONE_, null, null);
    r = consumeToken(b, PG_GENERATED);
    p = r; // pin = 1
    // ALWAYS, or BY DEFAULT, then AS. parseTokens with pin 1 reports a missing DEFAULT once BY is
    // read instead of failing the sequence.
    r = r && (consumeToken(b, PG_ALWAYS) || parseTokens(b, 1, SQL92_BY, PG_DEFAULT)) && consumeToken(b, PG_AS);
    // True only after GENERATED … AS IDENTITY; it picks both the branch below and the node type.
    boolean identity = r && consumeToken(b, SQL92_IDENTITY);
    // Identity options in parentheses: AS IDENTITY (START WITH 10 INCREMENT BY 5) loops through
    // two sequence options before ')'. Without '(', the bare IDENTITY form is complete.
    if (identity && consumeToken(b, SQL92_LEFT_PAREN)) {
      while (sequence_option(b, l + 1)) ;
      // The options loop stops at the first token that is no option, which must then be ')'.
      r = consumeToken(b, SQL92_RIGHT_PAREN);
    }
    else if (r && !identity) {
      // A generated column needs a parenthesized expression and STORED or VIRTUAL: AS (price * 2)
      // STORED.
      r = Sql92GeneratedParser.p_parenthesized(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1)) &&
          (consumeToken(b, PG_STORED) || consumeToken(b, PG_VIRTUAL));
    }
    // Identity columns and computed columns become two different node types from the same section.
    exit_section_(b, l, m, identity ? SqlCompositeElementTypes.SQL_COLUMN_GENERATED_AS_IDENTITY_CLAUSE : SqlCompositeElementTypes.SQL_COLUMN_GENERATED_CLAUSE,
                  r, p, null);
    // True once GENERATED is read, so the caller's attribute loop keeps the clause even with
    // errors inside.
    return r || p;
  }

  /* ********************************************************** */
  // ALTER TABLE [ IF EXISTS ] [ ONLY ] table_ref ( alter_instruction, … | ATTACH PARTITION table_ref partition_bound )
  // | ALTER INDEX [ IF EXISTS ] index_ref ( ATTACH PARTITION index_ref | RENAME TO name ): a partition's table, or its index to the
  // partitioned table's; an index's new name
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    // Read before the lookahead check; it only matters when ALTER is the current token.
    boolean index = b.lookAhead(1) == SQL92_INDEX;
    // ALTER followed by TABLE or INDEX; every other ALTER is left to the rules tried later.
    if (!nextTokenIs(b, SQL92_ALTER) || b.lookAhead(1) != PG_TABLE && !index) return false;
    // Both references in the statement, the target and an attached partition, share this reference
    // type.
    SqlReferenceElementType type = index ? SqlCompositeElementTypes.SQL_INDEX_REFERENCE : SqlCompositeElementTypes.SQL_TABLE_REFERENCE;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, index ? PG_ALTER_INDEX_STATEMENT : SQL92_ALTER_TABLE_STATEMENT, null);
    // The kind word is consumed here after lookahead already confirmed it.
    r = consumeToken(b, SQL92_ALTER) && (consumeToken(b, PG_TABLE) || consumeToken(b, SQL92_INDEX));
    parseTokens(b, 0, PG_IF, PG_EXISTS);
    // ONLY, which excludes descendant tables, applies to tables alone.
    if (!index) consumeToken(b, PG_ONLY);
    // report_error_ reports a missing name but lets the statement go on.
    r = r && report_error_(b, parseReference(b, l + 1, type));
    // The partition is named by the same reference type, and a table partition also needs its
    // bound: ALTER TABLE m ATTACH PARTITION p FOR VALUES IN (1, 2).
    if (r && parseTokens(b, 0, PG_ATTACH, SQL92_PARTITION)) {
      r = parseReference(b, l + 1, type) && (index || partition_bound(b, l + 1));
    }
    else {
      // Otherwise an index accepts only RENAME TO, and a table a comma-separated list of
      // instructions.
      r = r && (index ? Sql92DdlParsing.rename_instruction(b, l + 1) : Sql92GeneratedParser.comma_list(b, l + 1, PgDdlParsing::alter_instruction));
    }
    // Pinned: once ALTER TABLE or ALTER INDEX is seen the node stays, with errors inside, and the
    // rule returns true.
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  // ADD [ COLUMN ] [ IF NOT EXISTS ] column_definition | ALTER [ COLUMN ] column_ref alter_column_action
  // | ( ENABLE | DISABLE | FORCE | NO FORCE ) ROW LEVEL SECURITY | ( ENABLE [ ALWAYS ] | DISABLE ) TRIGGER trigger_ref
  // | owner_to_clause | <<sql92 rename_instruction>> | pg_alter_instruction | <<sql92 alter_instruction>>
  static boolean alter_instruction(PsiBuilder b, int l) {
    // ENABLE, DISABLE, FORCE and NO lead the row-level security and trigger forms, which are
    // handled wholly inside this branch.
    if (nextTokenIsFast(b, PG_ENABLE, PG_DISABLE, PG_FORCE, SQL92_NO)) {
      Marker m = enter_section_(b);
      // DISABLE is tried only when ENABLE missed.
      boolean enable = consumeToken(b, PG_ENABLE), disable = !enable && consumeToken(b, PG_DISABLE);
      // r is true for any of the four leads; NO must be followed by FORCE.
      boolean r = enable || disable || consumeToken(b, PG_FORCE) || parseTokens(b, 0, SQL92_NO, PG_FORCE);
      // The trigger form: ENABLE ALWAYS TRIGGER t, ENABLE TRIGGER t or DISABLE TRIGGER t. ALWAYS
      // is tried only after ENABLE, and FORCE never takes this path.
      if ((enable || disable) && (enable && parseTokens(b, 0, PG_ALWAYS, PG_TRIGGER) || consumeToken(b, PG_TRIGGER))) {
        r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_SHORT_REFERENCE);
      }
      else {
        // Everything else here must end in ROW LEVEL SECURITY: DISABLE ROW LEVEL SECURITY or NO
        // FORCE ROW LEVEL SECURITY.
        r = r && consumeTokens(b, 0, SQL92_ROW, SQL92_LEVEL, PG_SECURITY);
      }
      // The unpinned section rolls back a partial match, such as ENABLE followed by neither
      // TRIGGER nor ROW.
      exit_section_(b, m, SQL92_ALTER_INSTRUCTION, r);
      return r;
    }
    // OWNER TO builds its own instruction node.
    if (nextTokenIsFast(b, PG_OWNER)) return owner_to_clause(b, l + 1);
    // SQL-92's rename instruction is tried before PostgreSQL's own forms; both roll back on
    // failure.
    if (Sql92DdlParsing.rename_instruction(b, l + 1) || pg_alter_instruction(b, l + 1)) return true;
    // The generic SQL-92 instruction receives two sub-parsers: the added column, which first skips
    // an optional IF NOT EXISTS, and the action after ALTER COLUMN.
    return Sql92DdlParsing.alter_instruction(b, l, (b1, l1) -> {
      if_not_exists(b1);
      return column_definition(b1, l1);
    }, PgDdlParsing::alter_column_action);
  }

  // ADD ( table_constraint | exclude_constraint ) [ NOT VALID ] | DROP [ COLUMN | CONSTRAINT ] IF EXISTS ref [ CASCADE | RESTRICT ]
  // | VALIDATE CONSTRAINT constraint_ref | SET SCHEMA schema_ref | RENAME column_ref TO name: the instructions of PostgreSQL's own,
  // or in its own form (a column renamed without COLUMN)
  private static boolean pg_alter_instruction(PsiBuilder b, int l) {
    boolean r;
    // A plain section: ADD COLUMN c int fails here, as neither constraint form matches, and is
    // rolled back so SQL-92's instruction sees ADD again.
    Marker m = enter_section_(b);
    if (consumeToken(b, SQL92_ADD)) {
      // Only a table or exclusion constraint is added here.
      r = Sql92DdlParsing.table_constraint(b, l + 1) || exclude_constraint(b, l + 1);
      // NOT must be followed by VALID, marking a constraint added without checking existing rows.
      if (r && consumeToken(b, PG_NOT)) r = consumeWord(b, "VALID");
    }
    else if (consumeToken(b, SQL92_DROP)) {
      // CONSTRAINT chooses a constraint reference; otherwise an optional COLUMN precedes a column
      // reference.
      boolean constraint = consumeToken(b, PG_CONSTRAINT);
      if (!constraint) consumeToken(b, PG_COLUMN);
      // This form needs IF EXISTS; DROP COLUMN c without it fails, rolls back and is left to
      // SQL-92's instruction.
      r = parseTokens(b, 0, PG_IF, PG_EXISTS) && parseReference(b, l + 1, constraint ? SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE
                                                                                       : SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE);
      // CASCADE or RESTRICT, both optional, and never both.
      if (r && !consumeToken(b, SQL92_CASCADE)) consumeToken(b, SQL92_RESTRICT);
    }
    else if (consumeWord(b, "VALIDATE")) {
      // VALIDATE must be followed by CONSTRAINT and a constraint's name.
      r = consumeToken(b, PG_CONSTRAINT) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    }
    else if (consumeWord(b, "RENAME")) {
      // RENAME a TO b with no COLUMN keyword; the forms SQL-92's rename instruction accepts never
      // reach here, as it runs first.
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE) && consumeToken(b, PG_TO) && parseIdentifier(b, l + 1);
    }
    else {
      // SET SCHEMA is the last choice; any other lead fails and is rolled back.
      r = parseTokens(b, 0, SQL92_SET, SQL92_SCHEMA) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    }
    // Each form becomes a SQL92_ALTER_INSTRUCTION node; failures roll back whole.
    exit_section_(b, m, SQL92_ALTER_INSTRUCTION, r);
    return r;
  }

  // ( TYPE type_element | SET DATA TYPE type_element ) [ USING value_expression ] | ADD generated_clause | SET GENERATED ( ALWAYS | BY DEFAULT )
  // | DROP ( IDENTITY | EXPRESSION ) [ IF EXISTS ] | <<sql92 alter_column_null_or_type>>: what follows ALTER [ COLUMN ] column_ref
  private static boolean alter_column_action(PsiBuilder b, int l) {
    // TYPE, or SET DATA as a two-token lookahead, both lead the type-change form.
    if (nextTokenIsFast(b, SQL92_TYPE) || nextTokenIsFast(b, SQL92_SET) && b.lookAhead(1) == SQL92_DATA) {
      // TYPE is consumed here and read with PostgreSQL's type_element, which allows arrays; SET
      // DATA is left unconsumed for SQL-92's alter_column_null_or_type.
      boolean r = consumeToken(b, SQL92_TYPE) ? type_element(b, l + 1) : Sql92DdlParsing.alter_column_null_or_type(b, l + 1);
      // An optional USING expression converts existing values: TYPE int USING code::int.
      return r && (!consumeToken(b, PG_USING) || parseValueExpression(b, l + 1));
    }
    // ADD takes an identity or computed clause, handled by generated_clause.
    if (consumeToken(b, SQL92_ADD)) return generated_clause(b, l + 1);
    // SET GENERATED ALWAYS, or SET GENERATED BY DEFAULT, changes an identity column's mode.
    if (parseTokens(b, 0, SQL92_SET, PG_GENERATED)) return consumeToken(b, PG_ALWAYS) || parseTokens(b, 0, SQL92_BY, PG_DEFAULT);
    Marker m = enter_section_(b);
    // DROP IDENTITY or DROP EXPRESSION, each with an optional IF EXISTS.
    boolean r = consumeToken(b, SQL92_DROP) && (consumeToken(b, SQL92_IDENTITY) || consumeWord(b, "EXPRESSION"));
    if (r) parseTokens(b, 0, PG_IF, PG_EXISTS);
    // A null type drops the marker on success; on failure it rolls back, so DROP NOT NULL reaches
    // SQL-92's rule below with DROP unread.
    exit_section_(b, m, null, r);
    // The SQL-92 forms, such as SET NOT NULL, are the fallback.
    return r || Sql92DdlParsing.alter_column_null_or_type(b, l + 1);
  }

  // OWNER TO user_ref: an alter instruction, as the object builder reads an owner
  static boolean owner_to_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, PG_OWNER)) return false;
    // Two nested markers: the outer one becomes the instruction node that holds the OWNER TO
    // clause node.
    Marker i = enter_section_(b);
    Marker m = enter_section_(b);
    // OWNER TO must be followed by a user reference, or the whole clause fails.
    boolean r = consumeTokens(b, 0, PG_OWNER, PG_TO) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // The inner marker closes first, since markers close innermost first.
    exit_section_(b, m, SqlCompositeElementTypes.SQL_OWNER_TO_CLAUSE, r);
    // Wrapping in an instruction node makes OWNER TO look like any other instruction, whether
    // inside ALTER TABLE or alter_object_statement.
    exit_section_(b, i, SQL92_ALTER_INSTRUCTION, r);
    return r;
  }

  // FOR VALUES ( FROM '(' value, … ')' TO '(' value, … ')' | IN '(' value, … ')' | WITH '(' name value, … ')' ) | DEFAULT:
  // the rows of a partition
  static boolean partition_bound(PsiBuilder b, int l) {
    // DEFAULT alone is a complete bound, a partition for rows no other partition takes.
    if (consumeToken(b, PG_DEFAULT)) return true;
    // Otherwise FOR VALUES must come first; consumeTokens with pin 0 stops at the first token that
    // does not match.
    if (!consumeTokens(b, 0, PG_FOR, SQL92_VALUES)) return false;
    // A parenthesized, comma-separated list of expressions, shared by the FROM, TO and IN forms.
    GeneratedParserUtilBase.Parser values =
      (b1, l1) -> Sql92GeneratedParser.p_list(b1, l1 + 1, (b2, l2) -> parseValueExpression(b2, l2 + 1));
    // A range: FOR VALUES FROM (1) TO (10) parses the list twice around TO.
    if (consumeToken(b, PG_FROM)) return values.parse(b, l) && consumeToken(b, PG_TO) && values.parse(b, l);
    // A list partition: FOR VALUES IN ('a', 'b').
    if (consumeToken(b, PG_IN)) return values.parse(b, l);
    // A hash partition: WITH (modulus 4, remainder 0), each item a word followed by an expression.
    return consumeToken(b, PG_WITH) &&
           Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> consumeIdentifier(b1, l1 + 1) && parseValueExpression(b1, l1 + 1));
  }

  /* ********************************************************** */
  // ALTER ( SCHEMA | TYPE | DOMAIN | FUNCTION | PROCEDURE | SEQUENCE | VIEW | MATERIALIZED VIEW | EVENT TRIGGER ) ref [ parameter_list ]
  // ( owner_to_clause | ENABLE | DISABLE | sequence_option+ | ADD VALUE string [ ( BEFORE | AFTER ) string ] | RENAME VALUE string TO string ):
  // an object's owner, an event trigger turned on or off, a sequence's options, an enum type's values
  public static boolean alter_object_statement(PsiBuilder b, int l) {
    // The object kind is known from lookahead before anything is consumed.
    if (!nextTokenIs(b, SQL92_ALTER)) return false;
    // The kind word after ALTER selects the node type below.
    IElementType next = b.lookAhead(1);
    boolean routine = next == PG_FUNCTION || next == PG_PROCEDURE;
    // MATERIALIZED VIEW and EVENT TRIGGER need a third token of lookahead; any other word gives
    // null.
    IElementType type = next == SQL92_SCHEMA ? PG_ALTER_SCHEMA_STATEMENT : next == SQL92_TYPE ? PG_ALTER_TYPE_STATEMENT :
                        next == PG_DOMAIN ? PG_ALTER_DOMAIN_STATEMENT : routine ? PG_ALTER_ROUTINE_STATEMENT :
                        next == PG_SEQUENCE ? PG_ALTER_SEQUENCE_STATEMENT : next == SQL92_VIEW ? PG_ALTER_VIEW_STATEMENT :
                        next == PG_MATERIALIZED && b.lookAhead(2) == SQL92_VIEW ? PG_ALTER_MATERIALIZED_VIEW_STATEMENT :
                        next == PG_EVENT && b.lookAhead(2) == PG_TRIGGER ? PG_ALTER_EVENT_TRIGGER_STATEMENT : null;
    // Returns before opening a section, so other ALTER forms are tried elsewhere.
    if (type == null) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    // ALTER and the kind word are consumed without checks, as lookahead already matched them.
    consumeToken(b, SQL92_ALTER);
    b.advanceLexer();
    // The two-word kinds advance once more, past VIEW or TRIGGER.
    if (type == PG_ALTER_MATERIALIZED_VIEW_STATEMENT || type == PG_ALTER_EVENT_TRIGGER_STATEMENT) b.advanceLexer();
    // Functions and procedures get a function reference; every other kind gets a generic
    // reference.
    r = parseReference(b, l + 1, routine ? SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE : SqlCompositeElementTypes.SQL_REFERENCE);
    // A routine may be named by its parameter types, ALTER FUNCTION f(int), read only when '('
    // follows.
    if (r && routine && nextTokenIsFast(b, SQL92_LEFT_PAREN)) r = parameter_list(b, l + 1);
    // OWNER TO is accepted for every kind and is tested first.
    if (r && nextTokenIsFast(b, PG_OWNER)) {
      r = owner_to_clause(b, l + 1);
    }
    else if (r && type == PG_ALTER_EVENT_TRIGGER_STATEMENT) {
      // An event trigger is turned on or off: ALTER EVENT TRIGGER t ENABLE.
      r = consumeToken(b, PG_ENABLE) || consumeToken(b, PG_DISABLE);
    }
    else if (r && type == PG_ALTER_SEQUENCE_STATEMENT) {
      // At least one option is required; ALTER SEQUENCE s RESTART WITH 1 INCREMENT BY 2 reads two.
      r = sequence_option(b, l + 1);
      while (r && sequence_option(b, l + 1)) ;
    }
    else if (r && type == PG_ALTER_TYPE_STATEMENT && parseTokens(b, 0, SQL92_ADD, SQL92_VALUE)) {
      // A new enum label, optionally placed before or after an existing one: ADD VALUE 'ok' BEFORE
      // 'sad'.
      r = parseStringLiteral(b, l + 1);
      if (r && (consumeToken(b, PG_BEFORE) || consumeToken(b, PG_AFTER))) r = parseStringLiteral(b, l + 1);
    }
    else if (r && type == PG_ALTER_TYPE_STATEMENT && consumeWord(b, "RENAME")) {
      // RENAME must be followed by VALUE and two labels: RENAME VALUE 'sad' TO 'unhappy'.
      r = consumeToken(b, SQL92_VALUE) && parseStringLiteral(b, l + 1) && consumeToken(b, PG_TO) && parseStringLiteral(b, l + 1);
    }
    else {
      // Any other action fails; the pinned section keeps the node and reports the error.
      r = false;
    }
    exit_section_(b, l, m, r, true, null);
    // Returns true once lookahead matched, so ddl_statement stops here.
    return true;
  }

  /* ********************************************************** */
  // ( CREATE | ALTER ) ( ROLE | USER ) role_ref ( [ WITH ] role_option* | set_statement ): a role (a user one that logs in), its
  // attributes, a setting of its sessions
  public static boolean create_role_statement(PsiBuilder b, int l) {
    // CREATE or ALTER, followed by ROLE or USER; the first token picks the create or alter node
    // type.
    if (!nextTokenIsFast(b, PG_CREATE, SQL92_ALTER) || b.lookAhead(1) != SQL92_ROLE && b.lookAhead(1) != PG_USER) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, nextTokenIsFast(b, PG_CREATE) ? PG_CREATE_ROLE_STATEMENT : PG_ALTER_ROLE_STATEMENT, null);
    // Skips CREATE or ALTER, already checked by lookahead.
    b.advanceLexer();
    r = (consumeToken(b, SQL92_ROLE) || consumeToken(b, PG_USER)) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    // ALTER ROLE r SET search_path TO s is tried first; otherwise an optional WITH is followed by
    // role options.
    if (r && !PgOtherParsing.set_statement(b, l + 1)) {
      consumeToken(b, PG_WITH);
      while (r && !b.eof() && !nextTokenIsFast(b, SQL92_SEMICOLON)) r = role_option(b, l + 1);
    }
    exit_section_(b, l, m, r, true, null);
    // Pinned: the statement keeps its node, and a bad option shows as an error inside it.
    return true;
  }

  // PASSWORD ( string | NULL ) | CONNECTION LIMIT number | VALID UNTIL string | word (LOGIN, NOSUPERUSER, INHERIT …)
  private static boolean role_option(PsiBuilder b, int l) {
    // The forms that take a value are checked before the one-word fallback, so the fallback sees
    // only plain flags.
    if (consumeWord(b, "PASSWORD")) return consumeToken(b, PG_NULL) || parseStringLiteral(b, l + 1);
    // CONNECTION must be followed by LIMIT and a number.
    if (consumeToken(b, SQL92_CONNECTION)) return consumeToken(b, PG_LIMIT) && parseNumber(b, l + 1);
    // VALID UNTIL takes a string with the expiry time.
    if (consumeWord(b, "VALID")) return consumeWord(b, "UNTIL") && parseStringLiteral(b, l + 1);
    // Any other word is a flag such as LOGIN or NOINHERIT, read without checking.
    return consumeIdentifier(b, l + 1);
  }

  /* ********************************************************** */
  // CREATE TYPE type_ref AS ( ENUM '(' string, … ')' | '(' attribute_name type_element, … ')' )
  public static boolean create_type_statement(PsiBuilder b, int l) {
    // CREATE TYPE by two-token lookahead; other CREATE statements never open this section.
    if (!nextTokenIs(b, PG_CREATE) || b.lookAhead(1) != SQL92_TYPE) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PG_CREATE_TYPE_STATEMENT, null);
    r = consumeTokens(b, 2, PG_CREATE, SQL92_TYPE);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE) && consumeToken(b, PG_AS);
    // An enum type: AS ENUM ('sad', 'ok') is a parenthesized list of string labels.
    if (r && consumeToken(b, PG_ENUM)) {
      r = Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseStringLiteral(b1, l1 + 1));
    }
    else if (r) {
      // A composite type: AS (x int, y int), a parenthesized list of attributes.
      r = Sql92GeneratedParser.p_list(b, l + 1, PgDdlParsing::type_attribute);
    }
    // Pinned: a bad list is reported inside the kept node, and the rule returns true.
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  // name type_element [ collate_clause ]: an attribute of a composite type
  private static boolean type_attribute(PsiBuilder b, int l) {
    boolean r;
    // Each attribute is its own node; "<attribute>" names the expected item in errors.
    Marker m = enter_section_(b, l, _NONE_, PG_OBJECT_ATTRIBUTE_DEFINITION, "<attribute>");
    r = parseIdentifier(b, l + 1) && type_element(b, l + 1);
    // COLLATE is optional and its result is ignored.
    if (r) Sql92DdlParsing.collate_clause(b, l + 1);
    // Not pinned: an attribute with no valid type rolls back whole.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // CREATE DOMAIN type_ref [ AS ] type_element
  // ( DEFAULT … | [ CONSTRAINT name ] ( NOT NULL | NULL | CHECK '(' value ')' ) | collate_clause )*
  public static boolean create_domain_statement(PsiBuilder b, int l) {
    // CREATE DOMAIN by two-token lookahead.
    if (!nextTokenIs(b, PG_CREATE) || b.lookAhead(1) != PG_DOMAIN) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PG_CREATE_DOMAIN_STATEMENT, null);
    r = consumeTokens(b, 2, PG_CREATE, PG_DOMAIN);
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE);
    // AS is optional before the base type.
    if (r) consumeToken(b, PG_AS);
    r = r && type_element(b, l + 1);
    // Reads domain attributes until the first token that is none: CREATE DOMAIN posint AS int NOT
    // NULL CHECK (VALUE > 0) takes two rounds.
    while (r && !b.eof()) {
      int c = current_position_(b);
      // Passes l with generated false, as a domain has no GENERATED form.
      boolean q = column_attribute(b, l, false);
      // The guard ends the loop if an attribute succeeded without consuming input.
      if (!q || !empty_element_parsed_guard_(b, "create_domain_statement", c)) break;
    }
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  /* ********************************************************** */
  // CREATE POLICY name ON table_ref [ AS name ] [ FOR ( ALL | SELECT | INSERT | UPDATE | DELETE ) ] [ TO role_ref, … ]
  // [ USING '(' value ')' ] [ WITH CHECK '(' value ')' ]
  public static boolean create_policy_statement(PsiBuilder b, int l) {
    // CREATE POLICY by two-token lookahead.
    if (!nextTokenIs(b, PG_CREATE) || b.lookAhead(1) != PG_POLICY) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PgElementTypes.All.PG_CREATE_POLICY_STATEMENT, null);
    r = consumeTokens(b, 2, PG_CREATE, PG_POLICY);
    // The policy's own name gets a policy reference node.
    r = r && parseReference(b, l + 1, PgElementTypes.All.PG_POLICY_REFERENCE);
    r = r && consumeToken(b, PG_ON) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // AS takes one word, the policy's mode.
    if (r && consumeToken(b, PG_AS)) r = consumeIdentifier(b, l + 1);
    // FOR must be followed by one command: ALL, SELECT, INSERT, UPDATE or DELETE.
    if (r && consumeToken(b, PG_FOR)) {
      r = consumeToken(b, PG_ALL) || consumeToken(b, PG_SELECT) || consumeToken(b, SQL92_INSERT) || consumeToken(b, SQL92_UPDATE) ||
          consumeToken(b, SQL92_DELETE);
    }
    // Roles and conditions come last, shared with ALTER POLICY.
    r = r && policy_tail(b, l + 1);
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  // ALTER POLICY name ON table_ref policy_tail
  public static boolean alter_policy_statement(PsiBuilder b, int l) {
    // ALTER POLICY by two-token lookahead; ddl_statement tries it before the generic ALTER forms.
    if (!nextTokenIs(b, SQL92_ALTER) || b.lookAhead(1) != PG_POLICY) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PgElementTypes.All.PG_ALTER_POLICY_STATEMENT, null);
    r = consumeTokens(b, 2, SQL92_ALTER, PG_POLICY);
    r = r && parseReference(b, l + 1, PgElementTypes.All.PG_POLICY_REFERENCE);
    r = r && consumeToken(b, PG_ON) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // ALTER POLICY has no AS or FOR parts, only the shared tail.
    r = r && policy_tail(b, l + 1);
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  // [ TO role_ref, … ] [ USING '(' value ')' ] [ WITH CHECK '(' value ')' ]
  private static boolean policy_tail(PsiBuilder b, int l) {
    // Every part of the tail is optional, so an empty tail succeeds.
    boolean r = true;
    // TO r1, r2 lists the roles the policy applies to.
    if (consumeToken(b, PG_TO)) {
      r = Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    }
    // Both conditions are a parenthesized expression.
    GeneratedParserUtilBase.Parser condition =
      (b1, l1) -> Sql92GeneratedParser.p_parenthesized(b1, l1 + 1, (b2, l2) -> parseValueExpression(b2, l2 + 1));
    // The parts are read in fixed order: TO, then USING (owner = current_user), then WITH CHECK
    // (true).
    if (r && consumeToken(b, PG_USING)) r = condition.parse(b, l);
    if (r && parseTokens(b, 0, PG_WITH, PG_CHECK)) r = condition.parse(b, l);
    return r;
  }

  /* ********************************************************** */
  // CREATE EVENT TRIGGER name ON event_name [ WHEN TAG IN '(' string, … ')' ( AND … )* ] EXECUTE ( FUNCTION | PROCEDURE ) function_call
  public static boolean create_event_trigger_statement(PsiBuilder b, int l) {
    // All three words are checked ahead, so CREATE TRIGGER never enters here.
    if (!nextTokenIs(b, PG_CREATE) || b.lookAhead(1) != PG_EVENT || b.lookAhead(2) != PG_TRIGGER) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PgElementTypes.All.PG_CREATE_EVENT_TRIGGER_STATEMENT, null);
    r = consumeTokens(b, 3, PG_CREATE, PG_EVENT, PG_TRIGGER);
    // The trigger's name is read as a trigger reference.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TRIGGER_SHORT_REFERENCE);
    // ON is followed by the event name, read as one word.
    r = r && consumeToken(b, PG_ON) && consumeIdentifier(b, l + 1);
    if (r && consumeToken(b, PG_WHEN)) {
      // Each filter is a word, IN and a list of strings; AND joins more: WHEN TAG IN ('CREATE
      // TABLE') AND TAG IN ('DROP TABLE') loops twice.
      do {
        r = consumeIdentifier(b, l + 1) && consumeToken(b, PG_IN) &&
            Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseStringLiteral(b1, l1 + 1));
      }
      while (r && consumeToken(b, PG_AND));
    }
    // EXECUTE FUNCTION and EXECUTE PROCEDURE are both accepted.
    r = r && consumeToken(b, PG_EXECUTE) && (consumeToken(b, PG_FUNCTION) || consumeToken(b, PG_PROCEDURE));
    // The function is read as a reference or call: EXECUTE FUNCTION log_ddl().
    r = r && parseReferenceOrFunction(b, l + 1);
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  /* ********************************************************** */
  // CREATE SCHEMA [ IF NOT EXISTS ] [ schema_ref ] [ AUTHORIZATION role_ref ]
  public static boolean create_schema_statement(PsiBuilder b, int l) {
    // CREATE SCHEMA by two-token lookahead.
    if (!nextTokenIs(b, PG_CREATE) || b.lookAhead(1) != SQL92_SCHEMA) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_SCHEMA_STATEMENT, null);
    r = consumeTokens(b, 2, PG_CREATE, SQL92_SCHEMA);
    if_not_exists(b);
    // The name may be left out only when AUTHORIZATION follows directly: CREATE SCHEMA
    // AUTHORIZATION r.
    if (!nextTokenIsFast(b, PG_AUTHORIZATION)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // AUTHORIZATION names the owning role.
    if (r && consumeToken(b, PG_AUTHORIZATION)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  /* ********************************************************** */
  // CREATE [ TEMP | TEMPORARY ] SEQUENCE [ IF NOT EXISTS ] sequence_ref sequence_option*
  public static boolean create_sequence_statement(PsiBuilder b, int l) {
    // No lookahead past CREATE: CREATE and an optional TEMP or TEMPORARY are consumed, and the
    // section rolls back when SEQUENCE does not follow.
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_CREATE_SEQUENCE_STATEMENT, null);
    r = consumeToken(b, PG_CREATE);
    // TEMP and TEMPORARY are the same option; at most one is read.
    if (r && !consumeToken(b, PG_TEMP)) consumeToken(b, PG_TEMPORARY);
    r = r && consumeToken(b, PG_SEQUENCE);
    p = r; // pin = SEQUENCE
    // IF NOT EXISTS is optional and read only once SEQUENCE has pinned.
    if (r) if_not_exists(b);
    // The sequence's name uses a generic reference node.
    r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    while (r && sequence_option(b, l + 1)) ;
    exit_section_(b, l, m, r, p, null);
    // True once SEQUENCE pinned, with any errors kept inside the node.
    return r || p;
  }

  // AS type_element | INCREMENT [ BY ] n | ( MINVALUE | MAXVALUE ) n | NO ( MINVALUE | MAXVALUE | CYCLE ) | ( START | RESTART ) [ WITH ] n | CACHE n
  // | CYCLE | OWNED BY ( NONE | ref )
  // | SEQUENCE NAME ref (an identity column's sequence)
  static boolean sequence_option(PsiBuilder b, int l) {
    boolean r;
    // Each option is its own node, not pinned, so a token that is no option rolls back cleanly and
    // ends the callers' loops.
    Marker m = enter_section_(b, l, _NONE_, PG_SEQUENCE_OPTION, null);
    // AS int picks the sequence's data type.
    if (consumeToken(b, PG_AS)) {
      r = type_element(b, l + 1);
    }
    else if (consumeToken(b, PG_INCREMENT)) {
      // BY is optional: INCREMENT 5 and INCREMENT BY 5 both read.
      consumeToken(b, SQL92_BY);
      r = parseValueExpression(b, l + 1);
    }
    else if (consumeToken(b, SQL92_START) || consumeToken(b, SQL92_RESTART)) {
      // WITH is optional after START or RESTART.
      consumeToken(b, PG_WITH);
      r = parseValueExpression(b, l + 1);
    }
    else if (consumeToken(b, PG_MINVALUE) || consumeToken(b, PG_MAXVALUE) || consumeToken(b, PG_CACHE)) {
      r = parseValueExpression(b, l + 1);
    }
    else if (parseTokens(b, 0, PG_OWNED, SQL92_BY)) {
      r = consumeToken(b, SQL92_NONE) || parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    }
    else if (parseTokens(b, 0, PG_SEQUENCE, SQL92_NAME)) {
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE);
    }
    else {
      // The remaining flags; each NO form is all-or-nothing, so NO MAXVALUE fails the NO CYCLE and
      // NO MINVALUE tries without consuming NO and matches on the third.
      r = consumeToken(b, SQL92_CYCLE) || parseTokens(b, 0, SQL92_NO, SQL92_CYCLE) || parseTokens(b, 0, SQL92_NO, PG_MINVALUE) ||
          parseTokens(b, 0, SQL92_NO, PG_MAXVALUE);
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // CREATE USER MAPPING [ IF NOT EXISTS ] FOR user_ref SERVER server_ref [ OPTIONS '(' name string, … ')' ]
  public static boolean create_user_mapping_statement(PsiBuilder b, int l) {
    // Three-token lookahead: CREATE USER MAPPING, leaving plain CREATE USER to
    // create_role_statement.
    if (!nextTokenIs(b, PG_CREATE) || b.lookAhead(1) != PG_USER || b.lookAhead(2) != PG_MAPPING) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PgElementTypes.All.PG_CREATE_USER_MAPPING_STATEMENT, null);
    r = consumeTokens(b, 3, PG_CREATE, PG_USER, PG_MAPPING);
    if_not_exists(b);
    // FOR must name the user the mapping is for.
    r = r && consumeToken(b, PG_FOR) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    // SERVER names the foreign server.
    r = r && consumeToken(b, PG_SERVER) && parseReference(b, l + 1, PgElementTypes.All.PG_SERVER_REFERENCE);
    if (r && consumeToken(b, PG_OPTIONS)) {
      // OPTIONS needs '(' before its first option.
      r = consumeToken(b, SQL92_LEFT_PAREN);
      do {
        // Each option is a name and a string value; an option named user is accepted by its
        // keyword token, as USER is a keyword here: OPTIONS (user 'app', password 'p').
        r = r && (parseIdentifier(b, l + 1) || consumeToken(b, PG_USER)) && parseStringLiteral(b, l + 1);
      }
      while (r && consumeToken(b, SQL92_COMMA));
      // The option list must end with ')'.
      r = r && consumeToken(b, SQL92_RIGHT_PAREN);
    }
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  /* ********************************************************** */
  // CREATE EXTENSION [ IF NOT EXISTS ] extension_ref [ WITH ] [ SCHEMA schema_ref ] [ VERSION version ] [ CASCADE ]
  public static boolean create_extension_statement(PsiBuilder b, int l) {
    // CREATE EXTENSION by two-token lookahead.
    if (!nextTokenIs(b, PG_CREATE) || b.lookAhead(1) != PG_EXTENSION) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PgElementTypes.All.PG_CREATE_EXTENSION_STATEMENT, null);
    r = consumeTokens(b, 2, PG_CREATE, PG_EXTENSION);
    if_not_exists(b);
    r = r && parseReference(b, l + 1, PgElementTypes.All.PG_EXTENSION_REFERENCE);
    // WITH is optional and only introduces the clauses below.
    if (r) consumeToken(b, PG_WITH);
    // SCHEMA names the schema the extension's objects go in.
    if (r && consumeToken(b, SQL92_SCHEMA)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    // The version is a string or a bare word.
    if (r && consumeToken(b, PG_VERSION)) r = parseStringLiteral(b, l + 1) || consumeIdentifier(b, l + 1);
    if (r) consumeToken(b, SQL92_CASCADE);
    exit_section_(b, l, m, r, true, null);
    // Returns true once lookahead matched; errors stay in the pinned node.
    return true;
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] TRIGGER name ( BEFORE | AFTER | INSTEAD OF ) trigger_event_clause ON table_ref
  // [ FOR [ EACH ] ( ROW | STATEMENT ) ] [ WHEN ( '(' value_expression ')' | value_expression ) ] EXECUTE ( FUNCTION | PROCEDURE ) function_call
  public static boolean create_trigger_statement(PsiBuilder b, int l) {
    // Only CREATE is checked ahead; the section rolls back when TRIGGER does not follow CREATE [
    // OR REPLACE ], so CREATE EVENT TRIGGER passes on to its own rule.
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_CREATE_TRIGGER_STATEMENT, null);
    r = create_or_replace(b);
    r = r && consumeToken(b, PG_TRIGGER);
    p = r; // pin = TRIGGER
    r = r && parseIdentifier(b, l + 1);
    // The timing: BEFORE, AFTER or INSTEAD OF.
    r = r && (consumeToken(b, PG_BEFORE) || consumeToken(b, PG_AFTER) || parseTokens(b, 0, PG_INSTEAD, SQL92_OF));
    // One or more events joined by OR, as one clause node.
    r = r && trigger_event_clause(b, l + 1);
    r = r && consumeToken(b, PG_ON) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // FOR EACH ROW or FOR STATEMENT; EACH is optional.
    if (r && consumeToken(b, PG_FOR)) {
      consumeToken(b, PG_EACH);
      r = consumeToken(b, SQL92_ROW) || consumeToken(b, PG_STATEMENT);
    }
    // The condition gets its own PG_WHEN_CLAUSE node.
    if (r && nextTokenIs(b, PG_WHEN)) {
      Marker w = enter_section_(b, l, _NONE_, PG_WHEN_CLAUSE, null);
      // A parenthesized condition is tried first, then a bare expression.
      r = consumeToken(b, PG_WHEN) && (Sql92GeneratedParser.p_parenthesized(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1))
                                      || parseValueExpression(b, l + 1));
      exit_section_(b, l, w, r, false, null);
    }
    // Like event triggers, EXECUTE accepts FUNCTION or PROCEDURE.
    r = r && consumeToken(b, PG_EXECUTE) && (consumeToken(b, PG_FUNCTION) || consumeToken(b, PG_PROCEDURE));
    // The trigger function is read as a reference or call: EXECUTE FUNCTION audit().
    r = r && parseReferenceOrFunction(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    // True once TRIGGER pinned, whatever failed after it.
    return r || p;
  }

  // trigger_event ( OR trigger_event )*: the events, one clause of their words, as rule_event_clause makes
  static boolean trigger_event_clause(PsiBuilder b, int l) {
    // One node holds all events; "<trigger event>" names the expected item in errors.
    Marker m = enter_section_(b, l, _NONE_, SqlCompositeElementTypes.SQL_TRIGGER_EVENT_CLAUSE, "<trigger event>");
    // INSERT OR UPDATE OF a, b OR DELETE reads three events.
    boolean r = trigger_event(b, l + 1);
    while (r && consumeToken(b, PG_OR)) r = trigger_event(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // INSERT | UPDATE [ OF column_ref, … ] | DELETE | TRUNCATE
  static boolean trigger_event(PsiBuilder b, int l) {
    // The three events with no further parts are tried first.
    boolean r = consumeToken(b, SQL92_INSERT) || consumeToken(b, SQL92_DELETE) || consumeToken(b, SQL92_TRUNCATE);
    // UPDATE may carry the columns whose change fires the trigger.
    if (!r && consumeToken(b, SQL92_UPDATE)) {
      r = true;
      if (consumeToken(b, SQL92_OF)) {
        // UPDATE OF a, b reads a list of column references.
        r = Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
      }
    }
    return r;
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] RULE rule_ref AS rule_event_clause rule_target_clause [ WHERE value_expression ]
  // DO [ ALSO | INSTEAD ] ( NOTHING | statement | '(' statement ( ';' statement )* ')' )
  public static boolean create_rule_statement(PsiBuilder b, int l) {
    // PostgreSQL's own node type for the statement.
    return create_rule_statement(b, l, PgElementTypes.All.PG_CREATE_RULE_STATEMENT);
  }

  /** CREATE RULE of a dialect on PostgreSQL's: type is the dialect's node type of the statement. */
  public static boolean create_rule_statement(PsiBuilder b, int l, IElementType type) {
    // Guards the depth, as rule actions contain whole statements that may nest again.
    if (!recursion_guard_(b, l, "create_rule_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    // Consumes CREATE and an optional OR REPLACE; if RULE does not follow, the section rolls back.
    r = create_or_replace(b);
    r = r && consumeToken(b, PG_RULE);
    p = r; // pin = RULE
    // The rule's name gets a rule reference node.
    r = r && parseReference(b, l + 1, PgElementTypes.All.PG_RULE_REFERENCE);
    // AS ON event TO table, both clauses required: AS ON INSERT TO t.
    r = r && consumeToken(b, PG_AS) && rule_event_clause(b, l + 1) && rule_target_clause(b, l + 1);
    // An optional condition that limits when the rule applies.
    if (r && nextTokenIsFast(b, PG_WHERE)) r = where_clause(b, l + 1);
    // DO is required before the action.
    r = r && consumeToken(b, PG_DO);
    // ALSO or INSTEAD, the one token marked as a trigger time clause node, as BEFORE is in a
    // trigger: DO INSTEAD NOTHING.
    if (r && nextTokenIsFast(b, PG_ALSO, PG_INSTEAD)) {
      Marker turn = b.mark();
      b.advanceLexer();
      turn.done(SqlCompositeElementTypes.SQL_TRIGGER_TIME_CLAUSE);
    }
    // NOTHING, or one statement, or statements in parentheses.
    r = r && (consumeToken(b, PG_NOTHING) || rule_actions(b, l + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ON ( SELECT | INSERT | UPDATE | DELETE )
  static boolean rule_event_clause(PsiBuilder b, int l) {
    // Only ON can start the event clause; the check adds ON to the expected tokens when missing.
    if (!nextTokenIs(b, PG_ON)) return false;
    Marker m = enter_section_(b);
    // ON takes exactly one event, unlike a trigger's OR list, but builds the same clause node
    // type.
    boolean r = consumeToken(b, PG_ON) &&
                (consumeToken(b, PG_SELECT) || consumeToken(b, SQL92_INSERT) || consumeToken(b, SQL92_UPDATE) || consumeToken(b, SQL92_DELETE));
    // The node type is the same as a trigger's event clause.
    exit_section_(b, m, SqlCompositeElementTypes.SQL_TRIGGER_EVENT_CLAUSE, r);
    return r;
  }

  // TO table_ref
  static boolean rule_target_clause(PsiBuilder b, int l) {
    // Only TO can start the target clause.
    if (!nextTokenIs(b, PG_TO)) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, PG_TO) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // The rule's table becomes a SQL_ON_TARGET_CLAUSE node.
    exit_section_(b, m, SqlCompositeElementTypes.SQL_ON_TARGET_CLAUSE, r);
    return r;
  }

  // statement | '(' statement ( ';' statement )* ')'
  static boolean rule_actions(PsiBuilder b, int l) {
    // Without '(' the action is a single statement.
    if (!consumeToken(b, SQL92_LEFT_PAREN)) return PgGeneratedParser.statement(b, l + 1);
    // In parentheses at least one statement is needed, so () fails.
    boolean r = PgGeneratedParser.statement(b, l + 1);
    while (r && consumeToken(b, SQL92_SEMICOLON) && !nextTokenIsFast(b, SQL92_RIGHT_PAREN)) r = PgGeneratedParser.statement(b, l + 1);
    // The closing ')' must follow the last statement or its ';'.
    return r && consumeToken(b, SQL92_RIGHT_PAREN);
  }

  /* ********************************************************** */
  // DROP ( kind [ CONCURRENTLY ] [ IF EXISTS ] ref, … [ '(' type, … ')' ] | CAST cast_signature | OPERATOR operator_name parameter_list )
  // [ CASCADE | RESTRICT ], kind: TABLE | [ MATERIALIZED ] VIEW | INDEX | SEQUENCE | SCHEMA | ( TRIGGER | RULE ) name ON | FUNCTION | PROCEDURE
  // | AGGREGATE | TYPE | ROLE | USER
  public static boolean drop_statement(PsiBuilder b, int l) {
    // DROP is checked ahead; every DROP statement ends in this rule.
    if (!nextTokenIs(b, SQL92_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_DROP_STATEMENT, null);
    r = consumeToken(b, SQL92_DROP);
    // Pinned after DROP, so even an unknown kind keeps a drop node with an error.
    p = r; // pin = 1
    // CAST and OPERATOR are named by a signature, not a name list; OPERATOR is tried only when
    // CAST was not.
    boolean cast = consumeToken(b, PG_CAST), operator = !cast && consumeWord(b, "OPERATOR");
    if (cast || operator) {
      // DROP CAST (text AS int), or DROP OPERATOR === (int, int) with its argument types.
      r = cast ? cast_signature(b, l + 1) : operator_name(b) && parameter_list(b, l + 1);
      // The optional CASCADE or RESTRICT closes these forms too.
      if (r && !consumeToken(b, SQL92_CASCADE)) consumeToken(b, SQL92_RESTRICT);
      exit_section_(b, l, m, r, p, null);
      // These two forms close their section and return here, skipping the name-list path below.
      return true;
    }
    // Set inside the chain below when TRIGGER or RULE is the kind, as both are followed by ON
    // table.
    boolean trigger = false;
    // Each kind word is tried in turn and the first match picks the reference type; MATERIALIZED
    // VIEW is all-or-nothing, and SEQUENCE, TRIGGER and RULE use a generic reference. No match
    // gives null.
    SqlReferenceElementType type = consumeToken(b, PG_TABLE) ? SqlCompositeElementTypes.SQL_TABLE_REFERENCE :
                                   consumeToken(b, SQL92_VIEW) ||
                                   parseTokens(b, 0, PG_MATERIALIZED, SQL92_VIEW) ? SqlCompositeElementTypes.SQL_VIEW_REFERENCE :
                                   consumeToken(b, SQL92_INDEX) ? SqlCompositeElementTypes.SQL_INDEX_REFERENCE :
                                   consumeToken(b, SQL92_SCHEMA) ? SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE :
                                   consumeToken(b, PG_FUNCTION) || consumeToken(b, PG_PROCEDURE) ||
                                   consumeWord(b, "AGGREGATE") ? SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE :
                                   consumeToken(b, SQL92_TYPE) ? SqlCompositeElementTypes.SQL_TYPE_REFERENCE :
                                   consumeToken(b, SQL92_ROLE) || consumeToken(b, PG_USER) ? SqlCompositeElementTypes.SQL_ROLE_REFERENCE :
                                   (trigger = consumeToken(b, PG_TRIGGER) || consumeToken(b, PG_RULE)) ||
                                   consumeToken(b, PG_SEQUENCE) ? SqlCompositeElementTypes.SQL_REFERENCE : null;
    // A kind word that is not in the chain is reported as an error; the pinned node is kept.
    r = report_error_(b, type != null);
    if (r) {
      // CONCURRENTLY applies only to indexes.
      if (type == SqlCompositeElementTypes.SQL_INDEX_REFERENCE) consumeToken(b, PG_CONCURRENTLY);
      parseTokens(b, 0, PG_IF, PG_EXISTS);
      // One or more names; each function reference may carry its parameter types: DROP FUNCTION
      // f(int), g drops two functions, one named with types.
      r = Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, type) &&
                                                              (type != SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE || !nextTokenIsFast(b1, SQL92_LEFT_PAREN) || parameter_list(b1, l1 + 1)));
      // Triggers and rules name their table after the list: DROP TRIGGER tr ON t.
      if (r && trigger) r = consumeToken(b, PG_ON) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
      // CASCADE or RESTRICT, both optional.
      if (r && !consumeToken(b, SQL92_CASCADE)) consumeToken(b, SQL92_RESTRICT);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // COMMENT ON ( kind ref [ parameter_list ] | COLUMN column_ref | ( TRIGGER | CONSTRAINT | POLICY ) name ON table_ref
  // | OPERATOR ( CLASS name USING method_ref | operator_name parameter_list ) ) IS ( string | NULL ),
  // kind one of TABLE, VIEW, MATERIALIZED VIEW, INDEX, SCHEMA, SEQUENCE, TYPE, DOMAIN, FUNCTION, PROCEDURE, EXTENSION, EVENT TRIGGER,
  // ROLE and DATABASE (the parameter list a routine's)
  public static boolean comment_statement(PsiBuilder b, int l) {
    // COMMENT ON by two-token lookahead.
    if (!nextTokenIs(b, PG_COMMENT) || b.lookAhead(1) != PG_ON) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_COMMENT_STATEMENT, null);
    r = consumeTokens(b, 2, PG_COMMENT, PG_ON);
    p = r; // pin = 2
    // EVENT TRIGGER is read first and then treated as a kind with a plain name, unlike TRIGGER,
    // which needs ON table.
    boolean event = parseTokens(b, 0, PG_EVENT, PG_TRIGGER);
    if (!event && consumeToken(b, PG_COLUMN)) {
      // COMMENT ON COLUMN t.c names the column through its table.
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE);
    }
    else if (!event && consumeWord(b, "OPERATOR")) {
      // OPERATOR CLASS name USING method, or an operator symbol with its argument types.
      r = consumeWord(b, "CLASS") ? parseReference(b, l + 1, PgElementTypes.All.PG_OPERATOR_CLASS_REFERENCE) && consumeToken(b, PG_USING) &&
                                    parseReference(b, l + 1, PG_ACCESS_METHOD_REFERENCE) : operator_name(b) && parameter_list(b, l + 1);
    }
    else if (!event && (consumeToken(b, PG_TRIGGER) || consumeToken(b, PG_CONSTRAINT) || consumeToken(b, PG_POLICY))) {
      // Triggers, constraints and policies are named with their table: COMMENT ON TRIGGER tr ON t.
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE) && consumeToken(b, PG_ON) &&
          parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }
    else {
      // Functions and procedures are noted apart, as only they may carry a parameter list.
      boolean routine = consumeToken(b, PG_FUNCTION) || consumeToken(b, PG_PROCEDURE);
      // The other kinds; any one of them, or EVENT TRIGGER read above, lets a plain name follow.
      r = event || routine || consumeToken(b, PG_TABLE) || consumeToken(b, SQL92_VIEW) || parseTokens(b, 0, PG_MATERIALIZED, SQL92_VIEW) ||
          consumeToken(b, SQL92_INDEX) || consumeToken(b, SQL92_SCHEMA) || consumeToken(b, PG_SEQUENCE) || consumeToken(b, SQL92_TYPE) ||
          consumeToken(b, PG_DOMAIN) || consumeToken(b, PG_EXTENSION) || consumeToken(b, SQL92_ROLE) || consumeWord(b, "DATABASE");
      r = r && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
      // COMMENT ON FUNCTION f(int) names one overload by its parameter types.
      if (r && routine && nextTokenIs(b, SQL92_LEFT_PAREN)) r = parameter_list(b, l + 1);
    }
    // IS is followed by the comment text or by NULL.
    r = r && consumeToken(b, PG_IS) && (consumeToken(b, PG_NULL) || parseStringLiteral(b, l + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE OPERATOR operator_name '(' definition, … ')' | CREATE AGGREGATE function_ref parameter_list '(' definition, … ')'
  // | CREATE CAST cast_signature ( WITH INOUT | WITH FUNCTION function_ref [ parameter_list ] | WITHOUT FUNCTION ) [ AS ( ASSIGNMENT | IMPLICIT ) ]
  public static boolean create_operator_statement(PsiBuilder b, int l) {
    // Only CREATE is checked ahead; the kind word is read inside the section.
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    // The node type is unknown until the kind word is read, so it is given at exit.
    Marker m = enter_section_(b, l, _NONE_, null, null);
    r = consumeToken(b, PG_CREATE);
    // Picks the node type from the word after CREATE; null leaves the section unpinned, and it
    // rolls back.
    IElementType type = !r ? null : consumeWord(b, "OPERATOR") ? PG_CREATE_OPERATOR_STATEMENT :
                        consumeWord(b, "AGGREGATE") ? PG_CREATE_AGGREGATE_STATEMENT : consumeToken(b, PG_CAST) ? PG_CREATE_CAST_STATEMENT : null;
    p = type != null; // pin = 2
    if (type == PG_CREATE_CAST_STATEMENT) {
      // The source and target types: CREATE CAST (text AS mytype).
      r = cast_signature(b, l + 1);
      if (r && consumeToken(b, PG_WITH)) {
        // WITH INOUT, or WITH FUNCTION f and optional parameter types.
        r = consumeToken(b, PG_INOUT) || consumeToken(b, PG_FUNCTION) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) &&
                                         (!nextTokenIsFast(b, SQL92_LEFT_PAREN) || parameter_list(b, l + 1));
      }
      else {
        // Without WITH, the cast must be WITHOUT FUNCTION.
        r = r && consumeWord(b, "WITHOUT") && consumeToken(b, PG_FUNCTION);
      }
      // AS ASSIGNMENT or AS IMPLICIT is optional.
      if (r && consumeToken(b, PG_AS)) r = consumeWord(b, "ASSIGNMENT") || consumeWord(b, "IMPLICIT");
    }
    else if (p) {
      // An operator is named by its symbol; an aggregate by a name and parameter list.
      r = type == PG_CREATE_OPERATOR_STATEMENT ? operator_name(b)
                                               : parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE) && parameter_list(b, l + 1);
      // Both end with options in parentheses, each value read up to ',' or ')': CREATE OPERATOR
      // === (LEFTARG = int, RIGHTARG = int, FUNCTION = f).
      r = r && Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> definition(b1, l1, true));
    }
    // This form of exit_section_ takes the node type chosen above.
    exit_section_(b, l, m, type, r, p, null);
    return r || p;
  }

  // ALTER OPERATOR operator_name parameter_list SET '(' definition, … ')': an operator's options
  public static boolean alter_operator_statement(PsiBuilder b, int l) {
    // Only ALTER is checked ahead; if OPERATOR does not follow, the unpinned section rolls back
    // for the generic ALTER rules.
    if (!nextTokenIs(b, SQL92_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PgElementTypes.All.PG_ALTER_OPERATOR_STATEMENT, null);
    r = consumeToken(b, SQL92_ALTER) && consumeWord(b, "OPERATOR");
    p = r; // pin = 2
    // ALTER OPERATOR === (int, int) SET (RESTRICT = eqsel) needs every part.
    r = r && operator_name(b) && parameter_list(b, l + 1) && consumeToken(b, SQL92_SET) &&
        Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> definition(b1, l1, true));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // the symbol of an operator (===, <<<): its tokens up to its argument types
  private static boolean operator_name(PsiBuilder b) {
    // The start position tells whether any token was taken.
    int start = current_position_(b);
    // Takes tokens until '(', ';', an identifier or a keyword, so a symbol lexed as several tokens
    // is read whole and stops before its argument list.
    while (!b.eof() && !nextTokenIsFast(b, SQL92_LEFT_PAREN, SQL92_SEMICOLON) && !isIdentifierToken(b) &&
           !(b.getTokenType() instanceof SqlKeywordTokenType)) {
      b.advanceLexer();
    }
    // False when no symbol token came before the stop, such as a '(' right after OPERATOR.
    return current_position_(b) > start;
  }

  // '(' type_element AS type_element ')': a cast, by its source and target types
  private static boolean cast_signature(PsiBuilder b, int l) {
    // Both types use PostgreSQL's type_element, so array types are accepted.
    return consumeToken(b, SQL92_LEFT_PAREN) && type_element(b, l + 1) && consumeToken(b, PG_AS) && type_element(b, l + 1) &&
           consumeToken(b, SQL92_RIGHT_PAREN);
  }

  /* ********************************************************** */
  // GRANT privileges_on TO role_ref, … [ WITH ( GRANT | ADMIN ) OPTION ]
  public static boolean grant_statement(PsiBuilder b, int l) {
    // An ordinary GRANT names objects, not kinds of objects.
    return grant_statement(b, l, false);
  }

  // kinds: the object kinds of ALTER DEFAULT PRIVILEGES after ON (TABLES, SEQUENCES …), not objects
  private static boolean grant_statement(PsiBuilder b, int l, boolean kinds) {
    // Only GRANT starts the statement; the check adds it to the expected tokens.
    if (!nextTokenIs(b, PG_GRANT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_GRANT_STATEMENT, null);
    r = consumeToken(b, PG_GRANT);
    // Pinned after GRANT; errors further on stay inside the kept node.
    p = r; // pin = 1
    // Reads either privileges ON objects or a list of roles.
    r = r && privileges_on(b, l + 1, kinds);
    r = r && consumeToken(b, PG_TO);
    // One or more grantee roles.
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    // WITH GRANT OPTION or WITH ADMIN OPTION.
    if (r && consumeToken(b, PG_WITH)) r = (consumeToken(b, PG_GRANT) || consumeWord(b, "ADMIN")) && consumeToken(b, SQL92_OPTION);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // REVOKE [ GRANT OPTION FOR ] privileges_on FROM role_ref, … [ CASCADE | RESTRICT ]
  public static boolean revoke_statement(PsiBuilder b, int l) {
    // An ordinary REVOKE names objects, not kinds of objects.
    return revoke_statement(b, l, false);
  }

  /**
   * kinds works as in grant_statement: true only for ALTER DEFAULT PRIVILEGES.
   */
  private static boolean revoke_statement(PsiBuilder b, int l, boolean kinds) {
    if (!nextTokenIs(b, PG_REVOKE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_REVOKE_STATEMENT, null);
    r = consumeToken(b, PG_REVOKE);
    // Pinned after REVOKE, so a broken tail stays inside the node.
    p = r; // pin = 1
    // GRANT OPTION FOR is all-or-nothing and optional.
    parseTokens(b, 0, PG_GRANT, SQL92_OPTION, PG_FOR);
    r = r && privileges_on(b, l + 1, kinds);
    r = r && consumeToken(b, PG_FROM);
    // The roles losing the privileges.
    r = r && Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    // CASCADE or RESTRICT, both optional.
    if (r && !consumeToken(b, SQL92_CASCADE)) consumeToken(b, SQL92_RESTRICT);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ( ALL [ PRIVILEGES ] | privilege, … ) ON ( kind | ALL kind IN SCHEMA schema_ref, … | [ TABLE | SEQUENCE | SCHEMA | TYPE | DATABASE ] ref, …
  // | ( FUNCTION | PROCEDURE ) function_ref [ parameter_list ], … ) | role_ref, …: privileges on objects, or roles (their membership)
  private static boolean privileges_on(PsiBuilder b, int l, boolean kinds) {
    // Stays true on the ALL path, where PRIVILEGES is optional.
    boolean r = true;
    // Marks the start so a list that turns out to be roles can be read again.
    Marker m = b.mark();
    if (consumeToken(b, PG_ALL)) {
      consumeToken(b, PG_PRIVILEGES);
    }
    else {
      // Privileges such as SELECT, UPDATE (a, b); the list stops before ON, TO or FROM, which
      // privilege refuses.
      r = Sql92GeneratedParser.comma_list(b, l + 1, PgDdlParsing::privilege);
    }
    // No ON after the list means a role grant: GRANT r1, r2 TO u reads r1 and r2 as privileges,
    // finds TO, rewinds and reads them again as role references.
    if (r && !nextTokenIsFast(b, PG_ON)) {
      m.rollbackTo();
      return Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    }
    // ON follows, so the privilege list stands.
    m.drop();
    r = r && consumeToken(b, PG_ON);
    // With ALTER DEFAULT PRIVILEGES, ON takes only a kind word such as TABLES, and nothing after
    // it.
    if (r && kinds) return consumeIdentifier(b, l + 1);
    if (r && consumeToken(b, PG_ALL)) {
      // ALL TABLES IN SCHEMA s1, s2: a kind word, IN SCHEMA and a schema list.
      return consumeIdentifier(b, l + 1) && consumeTokens(b, 0, PG_IN, SQL92_SCHEMA) &&
             Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    }
    // Routines are noted apart, as their names may carry parameter types.
    boolean routine = r && (consumeToken(b, PG_FUNCTION) || consumeToken(b, PG_PROCEDURE));
    // One optional kind word; with none, the names follow ON directly, as in GRANT SELECT ON t TO
    // r.
    if (r && !routine && !consumeToken(b, PG_TABLE) && !consumeToken(b, PG_SEQUENCE) && !consumeToken(b, SQL92_SCHEMA) &&
        !consumeToken(b, SQL92_TYPE)) {
      consumeWord(b, "DATABASE");
    }
    // The object names, each routine optionally with its parameter types.
    return r && Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_REFERENCE) &&
                                                                   (!routine || !nextTokenIsFast(b1, SQL92_LEFT_PAREN) || parameter_list(b1, l1 + 1)));
  }

  // a privilege: SELECT, INSERT, UPDATE, DELETE, TRUNCATE, REFERENCES, TRIGGER, USAGE, EXECUTE, CREATE … [ '(' column_ref, … ')' ]
  private static boolean privilege(PsiBuilder b, int l) {
    // A privilege is any keyword or identifier except ON, TO and FROM, which end the list.
    if (!(b.getTokenType() instanceof SqlKeywordTokenType) && !isIdentifierToken(b) || nextTokenIsFast(b, PG_ON, PG_TO, PG_FROM)) return false;
    // The privilege itself is one token.
    b.advanceLexer();
    // An optional column list follows: UPDATE (a, b).
    return !nextTokenIsFast(b, SQL92_LEFT_PAREN) || Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
  }

  /* ********************************************************** */
  // ALTER DEFAULT PRIVILEGES [ FOR ( ROLE | USER ) role_ref, … ] [ IN SCHEMA schema_ref, … ] ( GRANT | REVOKE ) … ON kind …
  public static boolean alter_default_privileges_statement(PsiBuilder b, int l) {
    // Three-token lookahead, so other ALTER forms never open this section.
    if (!nextTokenIs(b, SQL92_ALTER) || b.lookAhead(1) != PG_DEFAULT || b.lookAhead(2) != PG_PRIVILEGES) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PG_ALTER_DEFAULT_PRIVILEGES_STATEMENT, null);
    r = consumeTokens(b, 3, SQL92_ALTER, PG_DEFAULT, PG_PRIVILEGES);
    // FOR ROLE or FOR USER and a list of roles whose future objects get the defaults.
    if (consumeToken(b, PG_FOR)) {
      r = (consumeToken(b, SQL92_ROLE) || consumeToken(b, PG_USER)) &&
          Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE));
    }
    // IN SCHEMA limits the defaults to the listed schemas.
    if (r && consumeToken(b, PG_IN)) {
      r = consumeToken(b, SQL92_SCHEMA) &&
          Sql92GeneratedParser.comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE));
    }
    // The GRANT or REVOKE inside reads kind words after ON, as in GRANT SELECT ON TABLES TO r, and
    // builds its own nested node.
    r = r && (grant_statement(b, l + 1, true) || revoke_statement(b, l + 1, true));
    exit_section_(b, l, m, r, true, null);
    // Pinned: returns true after the lookahead matched.
    return true;
  }

  /* ********************************************************** */
  // ( BEGIN | START TRANSACTION ) [ WORK | TRANSACTION ] [ ISOLATION LEVEL words ]
  public static boolean begin_statement(PsiBuilder b, int l) {
    // START starts a transaction only before TRANSACTION, which START WITH in sequence options
    // never has.
    if (!nextTokenIsFast(b, PG_BEGIN) && !(nextTokenIsFast(b, SQL92_START) && b.lookAhead(1) == SQL92_TRANSACTION)) return false;
    Marker m = enter_section_(b);
    // Either lead is consumed; lookahead already ensured one matches.
    boolean r = consumeToken(b, PG_BEGIN) || consumeTokens(b, 0, SQL92_START, SQL92_TRANSACTION);
    // WORK or TRANSACTION, at most one of them.
    if (!consumeToken(b, SQL92_WORK)) consumeToken(b, SQL92_TRANSACTION);
    if (parseTokens(b, 0, SQL92_ISOLATION, SQL92_LEVEL)) {
      while (!b.eof() && !nextTokenIsFast(b, SQL92_SEMICOLON) && b.getTokenType() instanceof SqlKeywordTokenType) b.advanceLexer();
    }
    // Wraps the statement in PG_BEGIN_STATEMENT.
    exit_section_(b, m, PG_BEGIN_STATEMENT, r);
    return r;
  }

  // CREATE [ OR REPLACE ]
  private static boolean create_or_replace(PsiBuilder b) {
    // False only when CREATE is missing; callers open their section first, so a later failure
    // rolls CREATE back too.
    if (!consumeToken(b, PG_CREATE)) return false;
    // OR REPLACE is all-or-nothing.
    parseTokens(b, 0, PG_OR, PG_REPLACE);
    return true;
  }

  // [ IF NOT EXISTS ]
  private static void if_not_exists(PsiBuilder b) {
    // All three tokens or none; IF EXISTS alone does not match.
    parseTokens(b, 0, PG_IF, PG_NOT, PG_EXISTS);
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] ( FUNCTION | PROCEDURE ) function_ref parameter_list returns_clause? routine_option*
  public static boolean create_function_statement(PsiBuilder b, int l) {
    // PostgreSQL's node types for the statement and for a $$ body.
    return create_function_statement(b, l, PG_CREATE_FUNCTION_STATEMENT, PG_LAZY_CODE_BLOCK);
  }

  /** CREATE FUNCTION (PROCEDURE) of a dialect on PostgreSQL's: a function's node of type functionType, a $$ body's of type body. */
  public static boolean create_function_statement(PsiBuilder b, int l, IElementType functionType, IElementType body) {
    // Guards the depth, as routine bodies contain statements.
    if (!recursion_guard_(b, l, "create_function_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    // The node type is set at exit, as FUNCTION and PROCEDURE give different nodes.
    Marker m = enter_section_(b, l, _NONE_, null, null);
    r = create_or_replace(b);
    // FUNCTION is tried first; PROCEDURE only when it missed.
    boolean function = r && consumeToken(b, PG_FUNCTION);
    r = function || r && consumeToken(b, PG_PROCEDURE);
    p = r; // pin = 3
    // report_error_ reports a missing name but the rule continues.
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_FUNCTION_REFERENCE));
    // p && … && r runs the list parser even after a failed name, so both errors are reported while
    // r keeps the earlier failure.
    r = p && report_error_(b, parameter_list(b, l + 1)) && r;
    // Only functions have a RETURNS clause; its result is ignored.
    if (p && function) returns_clause(b, l + 1);
    // routine_options always succeeds, so r keeps the result of the parts above.
    r = p && routine_options(b, l + 1, body) && r;
    // Procedures always get PG_CREATE_PROCEDURE_STATEMENT, even in the overload for other
    // dialects.
    exit_section_(b, l, m, function ? functionType : PG_CREATE_PROCEDURE_STATEMENT, r, p, null);
    return r || p;
  }

  // '(' [ parameter_definition (',' parameter_definition)* ] ')'
  static boolean parameter_list(PsiBuilder b, int l) {
    // nextTokenIs adds '(' to the expected tokens when missing.
    if (!nextTokenIs(b, SQL92_LEFT_PAREN)) return false;
    // Empty parentheses are closed into a PG_PARAMETER_LIST node at once, without running the item
    // parser.
    if (b.lookAhead(1) == SQL92_RIGHT_PAREN) {
      Marker m = b.mark();
      b.advanceLexer();
      b.advanceLexer();
      m.done(PG_PARAMETER_LIST);
      return true;
    }
    Marker m = enter_section_(b);
    // One or more parameters in parentheses, separated by commas.
    boolean r = Sql92GeneratedParser.p_list(b, l + 1, PgDdlParsing::parameter_definition);
    exit_section_(b, m, PG_PARAMETER_LIST, r);
    return r;
  }

  // [ IN | OUT | INOUT | VARIADIC ] [ name ] type_element [ ( DEFAULT | '=' ) value_expression ]
  static boolean parameter_definition(PsiBuilder b, int l) {
    // Guards the depth, as default values are expressions that may nest.
    if (!recursion_guard_(b, l, "parameter_definition")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PG_PARAMETER_DEFINITION, "<parameter>");
    // At most one mode word: IN, OUT, INOUT or VARIADIC.
    if (!consumeToken(b, SQL92_IN) && !consumeToken(b, PG_OUT) && !consumeToken(b, PG_INOUT)) consumeToken(b, PG_VARIADIC);
    // A name is read only when isNamedParameter says one is there; otherwise the first word is the
    // type, as in f(int).
    if (isNamedParameter(b, l + 1)) parseIdentifier(b, l + 1);
    r = type_element(b, l + 1);
    // A default after DEFAULT or '=': b int = 0; a missing value is reported.
    if (r && (consumeToken(b, PG_DEFAULT) || consumeToken(b, SqlTokens.SQL_OP_EQ))) r = report_error_(b, parseValueExpression(b, l + 1));
    // Not pinned: a parameter with no valid type rolls back whole.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // RETURNS ( TABLE '(' column_definition, … ')' | [ SETOF ] type_element )
  static boolean returns_clause(PsiBuilder b, int l) {
    // Only RETURNS starts the clause.
    if (!nextTokenIs(b, PG_RETURNS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_RETURNS_CLAUSE, null);
    r = consumeToken(b, PG_RETURNS);
    // Pinned after RETURNS, so a bad type is reported inside the clause.
    p = r; // pin = 1
    if (consumeToken(b, PG_TABLE)) {
      // RETURNS TABLE (id int, name text) reuses column definitions.
      r = Sql92GeneratedParser.p_list(b, l + 1, PgDdlParsing::column_definition);
    }
    else {
      // SETOF is optional: RETURNS SETOF int.
      consumeToken(b, PG_SETOF);
      r = type_element(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // routine_option*
  static boolean routine_options(PsiBuilder b, int l, IElementType body) {
    // Options come in any order and number, each in one round.
    while (!b.eof()) {
      int c = current_position_(b);
      // Ends at the first token that is no option, or an option that consumed nothing.
      if (!routine_option(b, l + 1, body) || !empty_element_parsed_guard_(b, "routine_options", c)) break;
    }
    // Always true: a routine may have no options at all.
    return true;
  }

  // LANGUAGE language_ref | AS routine_body | IMMUTABLE | STABLE | VOLATILE | [ NOT ] LEAKPROOF | STRICT
  // | CALLED ON NULL INPUT | RETURNS NULL ON NULL INPUT | SECURITY ( DEFINER | INVOKER ) | COST number
  // | ROWS number | PARALLEL name | atomic_body | return_body
  static boolean routine_option(PsiBuilder b, int l, IElementType body) {
    // Guards the depth, as the bodies read below contain statements.
    if (!recursion_guard_(b, l, "routine_option")) return false;
    // AS, BEGIN and RETURN start bodies that build their own nodes, so they are sent off before
    // the option's section opens.
    if (nextTokenIsFast(b, PG_AS)) return routine_body(b, l + 1, body);
    if (nextTokenIsFast(b, PG_BEGIN)) return atomic_body(b, l + 1);
    if (nextTokenIsFast(b, PG_RETURN)) return return_body(b, l + 1);
    boolean r, p;
    // Every other option is one PG_ROUTINE_OPTION node.
    Marker m = enter_section_(b, l, _NONE_, PG_ROUTINE_OPTION, "<routine option>");
    if (consumeToken(b, PG_LANGUAGE)) {
      // Pinned after LANGUAGE: a missing language is reported inside the kept node.
      r = report_error_(b, parseReference(b, l + 1, PG_LANGUAGE_REFERENCE));
      p = true;
    }
    else if (consumeToken(b, PG_SECURITY)) {
      // SECURITY must be followed by DEFINER or INVOKER.
      r = consumeToken(b, PG_DEFINER) || consumeToken(b, PG_INVOKER);
      p = true;
    }
    else if (consumeToken(b, PG_COST) || consumeToken(b, SQL92_ROWS)) {
      // COST and ROWS both take a number.
      r = parseNumber(b, l + 1);
      p = true;
    }
    else if (consumeToken(b, PG_PARALLEL)) {
      // PARALLEL takes one word, such as SAFE.
      r = consumeIdentifier(b, l + 1);
      p = true;
    }
    else {
      // Flags and fixed phrases, each phrase all-or-nothing; RETURNS NULL ON NULL INPUT is read
      // here because returns_clause has already run.
      r = consumeToken(b, PG_IMMUTABLE) || consumeToken(b, PG_STABLE) || consumeToken(b, PG_VOLATILE) ||
          consumeToken(b, PG_STRICT) || consumeToken(b, PG_LEAKPROOF) || parseTokens(b, 0, PG_NOT, PG_LEAKPROOF) ||
          parseTokens(b, 0, PG_CALLED, PG_ON, PG_NULL, PG_INPUT) || parseTokens(b, 0, PG_RETURNS, PG_NULL, PG_ON, PG_NULL, PG_INPUT);
      // Not pinned: a token that is no flag rolls back and ends the options loop.
      p = false;
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // AS ( code_block | string [ ',' string ] ): the body, or a library's file and symbol
  static boolean routine_body(PsiBuilder b, int l, IElementType body) {
    boolean r, p;
    // The body, of any form, sits in a PG_LAZY_CODE_BLOCK_PARENT node.
    Marker m = enter_section_(b, l, _NONE_, PG_LAZY_CODE_BLOCK_PARENT, null);
    r = consumeToken(b, PG_AS);
    p = r; // pin = 1
    // A PL/pgSQL $$ body closes the section at once as a success.
    if (r && code_block(b, l + 1, body)) {
      exit_section_(b, l, m, true, p, null);
      return true;
    }
    // Otherwise a string body: AS 'select 1', or a library's file and symbol as two strings.
    r = r && parseStringLiteral(b, l + 1);
    if (r && consumeToken(b, SQL92_COMMA)) r = parseStringLiteral(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // BEGIN ATOMIC ( statement ';' )* END: a SQL-standard body, one block statement (its text the routine's source) in the body's node
  static boolean atomic_body(PsiBuilder b, int l) {
    // Two markers: the outer parent node holds the block statement node.
    Marker m = enter_section_(b);
    Marker block = enter_section_(b);
    // BEGIN must be followed by ATOMIC.
    boolean r = consumeToken(b, PG_BEGIN) && consumeWord(b, "ATOMIC");
    while (r && !b.eof() && !nextTokenIsFast(b, SQL92_END)) r = PgGeneratedParser.statement(b, l + 1) && consumeToken(b, SQL92_SEMICOLON);
    r = r && consumeToken(b, SQL92_END);
    // The inner marker closes first; on failure both roll back, and routine_option returns false.
    exit_section_(b, block, PG_BLOCK_STATEMENT, r);
    exit_section_(b, m, PG_LAZY_CODE_BLOCK_PARENT, r);
    return r;
  }

  // RETURN value_expression: a SQL-standard body's short form, one return statement (its text the routine's source) in the body's node
  static boolean return_body(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // PL/pgSQL's return statement is reused for RETURN a + b.
    boolean r = PgPlParsing.return_statement(b, l + 1);
    exit_section_(b, m, PG_LAZY_CODE_BLOCK_PARENT, r);
    return r;
  }

  // $$ body $$ of PL/pgSQL (the lexer marks its language): the body a lazily parsed code block of type type
  static boolean code_block(PsiBuilder b, int l, IElementType type) {
    // Only a custom opening quote followed by the lexer's "pgsql" injection mark is a code block;
    // any other body is left to the string form.
    if (b.getTokenType() != SqlTokens.SQL_CUSTOM_LQUOTE || b.lookAhead(1) != SqlTokenType.SqlInjectionMark.get("pgsql")) return false;
    // The opening quote's text, such as $body$, is kept for the error message.
    String quote = b.getTokenText();
    b.advanceLexer();
    // The whole body arrives as one token after the opening quote; it is marked and collapsed into
    // a single node of type type.
    Marker body = b.mark();
    b.advanceLexer();
    body.collapse(type);
    // A missing closing quote is reported, e.g. "closing $$ expected", and the block still counts
    // as parsed.
    if (!consumeToken(b, SqlTokens.SQL_CUSTOM_RQUOTE)) b.error("closing " + quote + " expected");
    return true;
  }

  /* ********************************************************** */
  // DO [ LANGUAGE language_ref ] string
  public static boolean do_statement(PsiBuilder b, int l) {
    // Only DO starts the statement.
    if (!nextTokenIs(b, PG_DO)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_DO_STATEMENT, null);
    r = consumeToken(b, PG_DO);
    p = r; // pin = 1
    // LANGUAGE is optional; a missing language name is reported.
    if (consumeToken(b, PG_LANGUAGE)) r = report_error_(b, parseReference(b, l + 1, PG_LANGUAGE_REFERENCE));
    // The body string is tried even after a failed language, while r keeps the earlier failure.
    r = p && parseStringLiteral(b, l + 1) && r;
    // Offers "<string>" as the expected item when no valid body followed.
    if (p && !r) addVariant(b, "<string>");
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [ [ GLOBAL | LOCAL ] ( TEMP | TEMPORARY ) | UNLOGGED ] TABLE [ IF NOT EXISTS ] table_ref
  // ( table_element_list | partition_of_clause | as_query ) ( inherits_clause | partition_by_clause | storage_parameters )*
  public static boolean create_table_statement(PsiBuilder b, int l) {
    // PostgreSQL's elements are a column list or PARTITION OF; the tail clauses are INHERITS,
    // PARTITION BY and WITH (…) with no node of its own.
    return create_table_statement(b, l, (b1, l1) -> table_element_list(b1, l1) || partition_of_clause(b1, l1),
                                  (b1, l1) -> inherits_clause(b1, l1) || partition_by_clause(b1, l1) || storage_parameters(b1, l1, null));
  }

  // PARTITION OF table_ref [ table_element_list ] partition_bound
  static boolean partition_of_clause(PsiBuilder b, int l) {
    // PARTITION OF by two-token lookahead, so PARTITION BY is not taken here.
    if (!nextTokenIs(b, SQL92_PARTITION) || b.lookAhead(1) != SQL92_OF) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PgElementTypes.All.PG_TABLE_PARTITION_OF_CLAUSE, null);
    // The parent table: PARTITION OF m.
    r = consumeTokens(b, 2, SQL92_PARTITION, SQL92_OF) && parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    // A partition may add constraints or column options in parentheses.
    if (r && nextTokenIsFast(b, SQL92_LEFT_PAREN)) r = table_element_list(b, l + 1);
    // The bound is required: PARTITION OF m FOR VALUES IN (1).
    r = r && partition_bound(b, l + 1);
    exit_section_(b, l, m, r, true, null);
    // Pinned: returns true once lookahead matched.
    return true;
  }

  // PARTITION BY ( RANGE | LIST | HASH ) '(' ( column_ref | '(' value ')' ), … ')'
  static boolean partition_by_clause(PsiBuilder b, int l) {
    // PARTITION BY by two-token lookahead.
    if (!nextTokenIs(b, SQL92_PARTITION) || b.lookAhead(1) != SQL92_BY) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, PG_PARTITION_BY_CLAUSE, null);
    r = consumeTokens(b, 2, SQL92_PARTITION, SQL92_BY);
    // The method: RANGE, LIST or HASH.
    r = r && (consumeToken(b, SQL92_RANGE) || consumeToken(b, PG_LIST) || consumeToken(b, PG_HASH));
    // The key is a parenthesized list of expressions, which covers plain columns and nested
    // expressions: (a, (b + 1)).
    r = r && Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1));
    exit_section_(b, l, m, r, true, null);
    return true;
  }

  /**
   * CREATE TABLE of a dialect on PostgreSQL's: elements parses the parenthesized table elements (else the table is a query's, as_query),
   * tail one of the clauses after them.
   */
  public static boolean create_table_statement(PsiBuilder b, int l, GeneratedParserUtilBase.Parser elements,
                                               GeneratedParserUtilBase.Parser tail) {
    // Guards the depth, as AS query nests expressions.
    if (!recursion_guard_(b, l, "create_table_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_TABLE_STATEMENT, null);
    r = consumeToken(b, PG_CREATE);
    // GLOBAL or LOCAL, at most one.
    if (!consumeToken(b, SQL92_GLOBAL)) consumeToken(b, SQL92_LOCAL);
    // TEMP, TEMPORARY or UNLOGGED, at most one.
    if (!consumeToken(b, PG_TEMP) && !consumeToken(b, PG_TEMPORARY)) consumeToken(b, PG_UNLOGGED);
    r = r && consumeToken(b, PG_TABLE);
    // Pinned after TABLE; other CREATE statements roll back before it.
    p = r; // pin = 3
    if (r) if_not_exists(b);
    // report_error_ reports a missing name and lets the table body still be read.
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    // The caller's elements first, then AS query; r keeps a failed name.
    r = p && (elements.parse(b, l + 1) || as_query(b, l + 1)) && r;
    // Tail clauses in any order: CREATE TABLE t (a int) PARTITION BY LIST (a) WITH (fillfactor =
    // 70) takes two rounds.
    while (r && !b.eof()) {
      int c = current_position_(b);
      // Ends at the first token that is no tail clause, or a clause that consumed nothing.
      if (!tail.parse(b, l + 1) || !empty_element_parsed_guard_(b, "create_table_statement", c)) break;
    }
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // AS query_expression [ WITH [ NO ] DATA ]: a table of a query's rows, or of its columns alone
  private static boolean as_query(PsiBuilder b, int l) {
    // AS must be followed by a query.
    if (!consumeToken(b, PG_AS) || !parseQueryExpression(b, l + 1)) return false;
    // WITH is optional after the query.
    if (!consumeToken(b, PG_WITH)) return true;
    // WITH DATA fills the table; WITH NO DATA keeps only its columns.
    consumeToken(b, SQL92_NO);
    return consumeToken(b, SQL92_DATA);
  }

  // INHERITS '(' table_ref, … ')'
  public static boolean inherits_clause(PsiBuilder b, int l) {
    // Only INHERITS starts the clause.
    if (!nextTokenIs(b, PG_INHERITS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_INHERITS_TABLE_CLAUSE, null);
    r = consumeToken(b, PG_INHERITS);
    p = r; // pin = 1
    // INHERITS (a, b): one or more parent tables in parentheses.
    r = r && Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [ UNIQUE ] INDEX [ CONCURRENTLY ] [ [ IF NOT EXISTS ] name ] ON [ ONLY ] table_ref
  // [ USING method_ref ] '(' index_column, … ')' [ INCLUDE '(' column_ref, … ')' ] [ storage_parameters ] [ WHERE value_expression ]
  public static boolean create_index_statement(PsiBuilder b, int l) {
    // Guards the depth, as index columns and WHERE hold expressions.
    if (!recursion_guard_(b, l, "create_index_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_INDEX_STATEMENT, null);
    r = consumeToken(b, PG_CREATE);
    // UNIQUE INDEX is all-or-nothing, else INDEX alone.
    r = r && (parseTokens(b, 0, PG_UNIQUE, SQL92_INDEX) || consumeToken(b, SQL92_INDEX));
    // Pinned after INDEX; a plain CREATE of something else rolls back.
    p = r; // pin = 2
    if (r) {
      // CONCURRENTLY is optional.
      consumeToken(b, PG_CONCURRENTLY);
      if_not_exists(b);
      // The name is optional: CREATE INDEX ON t (a) has none, so it is read only when ON does not
      // follow.
      if (!nextTokenIsFast(b, PG_ON)) r = report_error_(b, parseIdentifier(b, l + 1));
    }
    // p && … && r: each later part is tried even after an earlier one failed, so all errors are
    // reported.
    r = p && report_error_(b, consumeToken(b, PG_ON)) && r;
    // ONLY keeps the index off partitions.
    if (p) consumeToken(b, PG_ONLY);
    r = p && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE)) && r;
    // USING names the access method: USING gin.
    if (p && consumeToken(b, PG_USING)) r = report_error_(b, parseReference(b, l + 1, PG_ACCESS_METHOD_REFERENCE)) && r;
    // The indexed columns or expressions in parentheses.
    r = p && Sql92GeneratedParser.p_list(b, l + 1, PgDdlParsing::index_column) && r;
    // INCLUDE (c, d) adds columns that are only stored.
    if (r && consumeWord(b, "INCLUDE")) r = Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    // Storage parameters get no node of their own here, as the type is null.
    if (r) storage_parameters(b, l + 1, null);
    // A partial index's condition; the result does not change r.
    if (r && nextTokenIsFast(b, PG_WHERE)) where_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // WITH '(' name [ '=' value ], … ')': the storage parameters of a table or index, a node of type type
  public static boolean storage_parameters(PsiBuilder b, int l, IElementType type) {
    // WITH must be followed by '(' so WITH DATA and WITH CHECK OPTION are never taken here.
    if (!nextTokenIs(b, PG_WITH) || b.lookAhead(1) != SQL92_LEFT_PAREN) return false;
    boolean r, p;
    // The caller's type names the node; with null the marker is dropped and only the items remain.
    Marker m = enter_section_(b, l, _NONE_, type, null);
    r = consumeToken(b, PG_WITH);
    p = r; // pin = 1
    // Items like fillfactor = 70, each read as a storage parameter.
    r = r && Sql92GeneratedParser.p_list(b, l + 1, (b1, l1) -> definition(b1, l1, false));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // name [ '=' value ]: a storage parameter, its name qualified or not (toast.name), its value a word, number, string or signed number;
  // an option of an operator or aggregate, its value the tokens up to the next ',' or ')' (a name, keyword, number, string, type or operator)
  private static boolean definition(PsiBuilder b, int l, boolean option) {
    // The name is one identifier or keyword token, since names like FUNCTION are keywords.
    if (!isIdentifierToken(b) && !(b.getTokenType() instanceof SqlKeywordTokenType)) return false;
    b.advanceLexer();
    // Storage parameters may be qualified: toast.autovacuum_enabled.
    if (!option && consumeToken(b, SqlTokens.SQL_PERIOD)) {
      if (!isIdentifierToken(b) && !(b.getTokenType() instanceof SqlKeywordTokenType)) return false;
      b.advanceLexer();
    }
    // A name with no '=' is complete, as in WITH (autovacuum_enabled).
    if (!consumeToken(b, SqlTokens.SQL_OP_EQ)) return true;
    if (!option) {
      // A sign must be followed by a number: fillfactor = -1 gives sign and number.
      if (consumeToken(b, SqlTokens.SQL_OP_MINUS) || consumeToken(b, SqlTokens.SQL_OP_PLUS)) return parseNumber(b, l + 1);
      if (parseNumber(b, l + 1) || parseString(b, l + 1)) return true;
      // Otherwise one word, such as on or off.
      if (!isIdentifierToken(b) && !(b.getTokenType() instanceof SqlKeywordTokenType)) return false;
      b.advanceLexer();
      return true;
    }
    // An option's value must have at least one token.
    if (b.eof() || nextTokenIsFast(b, SQL92_COMMA, SQL92_RIGHT_PAREN)) return false;
    while (!b.eof() && !nextTokenIsFast(b, SQL92_COMMA, SQL92_RIGHT_PAREN, SQL92_SEMICOLON)) b.advanceLexer();
    return true;
  }

  // ( column_ref | function_call | '(' value_expression ')' ) [ collate_clause ] [ opclass_ref ] [ ASC | DESC ] [ NULLS ( FIRST | LAST ) ]
  // (the call parsed below COLLATE's precedence, 9, which leaves the collate clause to the column)
  private static boolean index_column(PsiBuilder b, int l) {
    // Chooses the form by lookahead: a name followed by '(' is a function call, read below
    // COLLATE's precedence; '(' is a parenthesized expression; anything else is a column.
    if (isIdentifierToken(b) && b.lookAhead(1) == SQL92_LEFT_PAREN ? !Sql92ExpressionParsing.root_expr(b, l + 1, 9) :
        nextTokenIsFast(b, SQL92_LEFT_PAREN) ? !Sql92GeneratedParser.p_parenthesized(b, l + 1, (b1, l1) -> parseValueExpression(b1, l1 + 1)) :
        !parseReference(b, l + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE)) return false;
    // COLLATE is read here, after the call or column.
    Sql92DdlParsing.collate_clause(b, l + 1);
    // A following identifier that is not ASC, DESC or NULLS names the operator class: lower(name)
    // text_pattern_ops DESC.
    if (isIdentifierToken(b) && !nextTokenIsFast(b, PG_ASC, PG_DESC, SQL92_NULLS)) parseReference(b, l + 1, PgElementTypes.All.PG_OPERATOR_CLASS_REFERENCE);
    // ASC or DESC, at most one.
    if (!consumeToken(b, PG_ASC)) consumeToken(b, PG_DESC);
    // NULLS FIRST or NULLS LAST, at most one.
    if (!parseTokens(b, 2, SQL92_NULLS, SQL92_FIRST)) parseTokens(b, 2, SQL92_NULLS, SQL92_LAST);
    // True once the column part matched; every suffix is optional.
    return true;
  }

  // WHERE value_expression
  private static boolean where_clause(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, PG_WHERE_CLAUSE, null);
    r = consumeToken(b, PG_WHERE);
    // Pinned after WHERE, so a bad condition is reported inside the clause.
    p = r; // pin = 1
    r = r && parseValueExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // CREATE [ OR REPLACE ] [ TEMP | TEMPORARY ] [ RECURSIVE ] VIEW view_ref column_alias_list? AS query_expression
  // [ WITH [ CASCADED | LOCAL ] CHECK OPTION ]
  // | CREATE MATERIALIZED VIEW [ IF NOT EXISTS ] view_ref column_alias_list? AS query_expression [ WITH [ NO ] DATA ]
  public static boolean create_view_statement(PsiBuilder b, int l) {
    // Guards the depth, as the view's query nests expressions.
    if (!recursion_guard_(b, l, "create_view_statement")) return false;
    if (!nextTokenIs(b, PG_CREATE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_CREATE_VIEW_STATEMENT, null);
    // Consumes CREATE and an optional OR REPLACE.
    r = create_or_replace(b);
    // MATERIALIZED is tried only after CREATE succeeded.
    boolean materialized = r && consumeToken(b, PG_MATERIALIZED);
    // TEMP and RECURSIVE apply only to plain views.
    if (r && !materialized && !consumeToken(b, PG_TEMP)) consumeToken(b, PG_TEMPORARY);
    if (r && !materialized) consumeToken(b, SQL92_RECURSIVE);
    // VIEW is required in both forms.
    r = r && consumeToken(b, SQL92_VIEW);
    p = r; // pin = 2
    // IF NOT EXISTS only for materialized views.
    if (materialized) if_not_exists(b);
    r = r && report_error_(b, parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE));
    // An optional list of column names in parentheses.
    if (p) Sql92DdlParsing.column_alias_list(b, l + 1);
    // AS is required; a missing AS is reported and the query is still tried.
    r = p && report_error_(b, consumeToken(b, PG_AS)) && r;
    r = p && parseQueryExpression(b, l + 1) && r;
    // A materialized view may end with WITH DATA or WITH NO DATA.
    if (r && materialized && consumeToken(b, PG_WITH)) {
      consumeToken(b, SQL92_NO);
      r = consumeToken(b, SQL92_DATA);
    }
    else if (r) {
      // A plain view's tail, or a materialized view with no WITH, is left to SQL-92's CHECK OPTION
      // rule.
      Sql92DdlParsing.create_view_statement_6(b, l + 1);
    }
    exit_section_(b, l, m, r, p, null);
    // True once VIEW pinned, whatever failed after it.
    return r || p;
  }
}
