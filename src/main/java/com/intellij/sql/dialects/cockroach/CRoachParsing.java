/*
 * Parses the statements CockroachDB adds to PostgreSQL's grammar or changes in it, and gives
 * PostgreSQL's and SQL-92's parsers the CockroachDB rules they call back into. statement tries its
 * alternatives in turn and stops at the first that matches. create_table_statement gets
 * table_element_list, whose elements add INDEX and FAMILY definitions, and explain_statement gets
 * explain_option together with the generated statement rule for the statement being explained.
 * Each rule opens a section marker of its element type and pins on its leading keyword, then
 * returns r || p, so once that keyword is consumed the rule reports success and keeps its errors
 * inside its own node.
 */
package com.intellij.sql.dialects.cockroach;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.postgres.PgDdlParsing;
import com.intellij.sql.dialects.postgres.PgDmlParsing;
import com.intellij.sql.dialects.postgres.PgOtherParsing;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.cockroach.CRoachTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * CockroachDB's statements: CREATE TABLE with INDEX and FAMILY elements, UPSERT, SHOW and EXPLAIN
 * with its options, on PostgreSQL's rules.
 */
public class CRoachParsing {
  // create_table_statement | upsert_statement | show_statement | explain_statement
  public static boolean statement(PsiBuilder b, int l) {
    // Stops the parse when the nesting level l grows too deep; EXPLAIN parses a whole statement
    // inside itself, which raises the level.
    if (!recursion_guard_(b, l, "croach_statement")) return false;
    boolean r;
    // The second callback reads what may follow the element list, an INHERITS clause or storage
    // parameters.
    r = PgDdlParsing.create_table_statement(b, l + 1, CRoachParsing::table_element_list,
                                            (b1, l1) -> PgDdlParsing.inherits_clause(b1, l1) || PgDdlParsing.storage_parameters(b1, l1, null));
    if (!r) r = upsert_statement(b, l + 1);
    if (!r) r = show_statement(b, l + 1);
    if (!r) r = PgOtherParsing.explain_statement(b, l + 1, CRoachParsing::explain_option, CRoachGeneratedParser::statement);
    return r;
  }

  // '(' ( index_definition | family_definition | table_constraint | like_clause | column_definition ), … ')'
  static boolean table_element_list(PsiBuilder b, int l) {
    return Sql92DdlParsing.table_element_list(b, l, CRoachParsing::table_element);
  }

  private static boolean table_element(PsiBuilder b, int l) {
    // The order matters: INDEX and FAMILY are tried before constraints and columns, and
    // index_definition starts only on INDEX or UNIQUE INDEX, so UNIQUE (a, b) falls through to
    // table_constraint.
    boolean r = index_definition(b, l + 1);
    if (!r) r = family_definition(b, l + 1);
    if (!r) r = Sql92DdlParsing.table_constraint(b, l + 1);
    if (!r) r = PgDdlParsing.like_clause(b, l + 1);
    if (!r) r = PgDdlParsing.column_definition(b, l + 1);
    return r;
  }

  // [ UNIQUE ] INDEX [ name ] '(' index_column, … ')' [ STORING '(' column_ref, … ')' ]
  static boolean index_definition(PsiBuilder b, int l) {
    // UNIQUE on its own begins a unique constraint, not an index, so UNIQUE is taken here only
    // when INDEX is the next token.
    if (!nextTokenIsFast(b, CROACH_INDEX) && !(nextTokenIsFast(b, CROACH_UNIQUE) && b.lookAhead(1) == CROACH_INDEX)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CROACH_INDEX_DEFINITION, null);
    consumeToken(b, CROACH_UNIQUE);
    r = consumeToken(b, CROACH_INDEX);
    // Once INDEX is consumed the rule is pinned: a broken remainder becomes an error inside the
    // index node and the rule still returns true, so table_element tries no other element on it.
    p = r; // pin = INDEX
    // The name is optional, so it is parsed only when '(' is not next: INDEX idx (a) has a name,
    // INDEX (a) has none.
    if (r && !nextTokenIsFast(b, SQL92_LEFT_PAREN)) parseIdentifier(b, l + 1);
    r = r && Sql92GeneratedParser.p_list(b, l + 1, Sql92DdlParsing::index_column);
    // STORING and its column list are read only after a complete index column list.
    if (r && consumeToken(b, CROACH_STORING)) r = Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FAMILY [ name ] '(' column_ref, … ')'
  static boolean family_definition(PsiBuilder b, int l) {
    if (!nextTokenIs(b, CROACH_FAMILY)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CROACH_FAMILY_DEFINITION, null);
    r = consumeToken(b, CROACH_FAMILY);
    p = r; // pin = 1
    // As with INDEX, a name is read unless '(' follows FAMILY directly.
    if (!nextTokenIsFast(b, SQL92_LEFT_PAREN)) parseIdentifier(b, l + 1);
    r = r && Sql92GeneratedParser.column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // UPSERT insert_dml_instruction returning_clause?
  public static boolean upsert_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, CROACH_UPSERT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, CROACH_UPSERT_STATEMENT, null);
    r = consumeToken(b, CROACH_UPSERT);
    p = r; // pin = 1
    // After its own keyword, UPSERT takes the part of an INSERT statement that follows INSERT; the
    // RETURNING clause after it is optional, so its result is ignored.
    r = r && Sql92DmlParsing.insert_dml_instruction(b, l + 1);
    if (r) PgDmlParsing.returning_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // SHOW ( CREATE [ TABLE | VIEW | SEQUENCE | DATABASE ] ref | what [ FROM ref ] [ WITH COMMENT ] | variable_ref )
  public static boolean show_statement(PsiBuilder b, int l) {
    if (!nextTokenIs(b, CROACH_SHOW)) return false;
    // The element type is chosen from the word after SHOW before anything is consumed, because the
    // section marker needs its type on entry. For example, SHOW INDEX FROM t gives
    // CROACH_SHOW_INDEXES_STATEMENT, and SHOW timezone falls to the variable case.
    IElementType type = show_type(b.lookAhead(1));
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    r = consumeToken(b, CROACH_SHOW);
    p = r; // pin = 1
    if (type == CROACH_SHOW_SYSTEM_REFERENCE_STATEMENT) {
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_VARIABLE_REFERENCE);
    }
    else if (type == CROACH_SHOW_CREATE_STATEMENT) {
      // show_type chose this branch because CREATE is next. At most one of TABLE, VIEW, SEQUENCE
      // or DATABASE is then taken before the object's reference.
      consumeToken(b, CROACH_CREATE);
      if (!consumeToken(b, CROACH_TABLE) && !consumeToken(b, SQL92_VIEW) && !consumeToken(b, PG_SEQUENCE)) consumeToken(b, CROACH_DATABASE);
      r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
    }
    else {
      // Skips the word show_type already classified. r is still true from SHOW, so FROM and its
      // reference are optional, and a failed reference after FROM sets r to false, which keeps
      // WITH COMMENT from being read.
      b.advanceLexer();
      if (consumeToken(b, CROACH_FROM)) r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
      if (r && nextTokenIsFast(b, CROACH_WITH)) {
        // WITH and COMMENT are wrapped together in an option node; its result q does not change r.
        Marker c = enter_section_(b);
        boolean q = consumeTokens(b, 0, CROACH_WITH, CROACH_COMMENT);
        exit_section_(b, c, CROACH_WITH_COMMENT_OPTION, q);
      }
    }
    exit_section_(b, l, m, r, p, null);
    // p is true whenever SHOW was consumed, so the rule returns true even where r failed.
    return r || p;
  }

  private static IElementType show_type(IElementType word) {
    if (word == CROACH_CREATE) return CROACH_SHOW_CREATE_STATEMENT;
    if (word == CROACH_TABLES) return CROACH_SHOW_TABLES_STATEMENT;
    if (word == CROACH_DATABASES) return CROACH_SHOW_DATABASES_STATEMENT;
    if (word == CROACH_SCHEMAS) return CROACH_SHOW_SCHEMAS_STATEMENT;
    if (word == CROACH_COLUMNS) return CROACH_SHOW_COLUMNS_STATEMENT;
    if (word == CROACH_INDEXES || word == CROACH_INDEX || word == CROACH_KEYS) return CROACH_SHOW_INDEXES_STATEMENT;
    if (word == CROACH_CONSTRAINTS) return CROACH_SHOW_CONSTRAINTS_STATEMENT;
    if (word == CROACH_RANGES) return CROACH_SHOW_RANGES_STATEMENT;
    if (word == CROACH_JOBS) return CROACH_SHOW_JOBS_STATEMENT;
    if (word == CROACH_USERS) return CROACH_SHOW_USERS_STATEMENT;
    if (word == CROACH_ROLES) return CROACH_SHOW_ROLES_STATEMENT;
    // Any other word selects the variable form, and so does a missing word: the rest of the
    // statement is parsed as a variable reference.
    return CROACH_SHOW_SYSTEM_REFERENCE_STATEMENT;
  }

  // OPT | DEBUG | VEC | DISTSQL | VERBOSE | TYPES | name: an option of EXPLAIN, which is PostgreSQL's
  private static boolean explain_option(PsiBuilder b, int l) {
    Marker m = enter_section_(b);
    // The listed option words are tried before a plain identifier. Any identifier is accepted, so
    // an option word missing from this list still parses as an option.
    boolean r = consumeToken(b, CROACH_OPT) || consumeToken(b, CROACH_DEBUG) || consumeToken(b, CROACH_VEC) ||
                consumeToken(b, CROACH_DISTSQL) || consumeToken(b, CROACH_VERBOSE) || consumeToken(b, CROACH_TYPES) ||
                consumeIdentifier(b, l + 1);
    // Marks the single token as an EXPLAIN option; false tells the caller that no option is here.
    exit_section_(b, m, CROACH_EXPLAIN_OPTION, r);
    return r;
  }
}
