package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.base.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import static com.intellij.sql.dialects.derby.DerbyExpressionParsing.value_expression;
import static com.intellij.sql.dialects.derby.DerbyGeneratedParser.column_list_as_ref_list;
import static com.intellij.sql.dialects.derby.DerbyGeneratedParser.comma_list;
import static com.intellij.sql.dialects.derby.DerbyGeneratedParser.table_index_column_list;
import static com.intellij.sql.dialects.derby.DerbyGeneratedParser.table_opt_column_list;
import static com.intellij.sql.dialects.derby.DerbyPlParsing.parameter_list;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.sql.dialects.base.SqlGeneratedParserUtil;

/**
 * Holds only static rule methods and one parser constant and has no instance fields, so all parse
 * state lives in the builder passed to each call and in the marker stack that the section helpers
 * manage.
 */
public class DerbyDdlParsing {
  /**
   * Tries the actions that can follow ALTER [COLUMN] name in order: SET ..., RESTART WITH n, NULL,
   * NOT NULL, WITH DEFAULT, DROP DEFAULT and DEFAULT expr. The first alternative that reports true
   * wins. Pinned alternatives report true as soon as their keyword matches, so for input such as
   * 'SET GARBAGE' the SET branch claims the input with an error and the later branches are never
   * tried.
   */
  static boolean alter_column_instruction(final PsiBuilder b, final int l) {
    // recursion_guard_ fails the rule once the level passed in exceeds the library's depth limit,
    // so runaway nesting ends as a parse failure rather than a stack overflow; every nested call
    // passes level + 1.
    if (!recursion_guard_(b, l, "alter_column_instruction")) return false;
    boolean r;
    // A plain section: when every alternative fails, exit_section_ rewinds whatever the attempts
    // consumed, so the caller sees the position unchanged.
    Marker m = enter_section_(b);
    r = alter_column_instruction_0(b, l + 1);
    if (!r) r = alter_column_instruction_1(b, l + 1);
    if (!r) r = column_nullable_constraint_definition(b, l + 1);
    if (!r) r = column_not_null_constraint_definition(b, l + 1);
    if (!r) r = alter_column_instruction_4(b, l + 1);
    // DROP DEFAULT uses pin 1, so once DROP is consumed the run is kept even if DEFAULT is
    // missing, and that gap is reported as an error. The method then returns true, which ends the
    // chain before the plain DEFAULT alternative.
    if (!r) r = parseTokens(b, 1, DERBY_DROP, DERBY_DEFAULT);
    if (!r) r = default_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SET (DATA TYPE &VARCHAR <type_element> | INCREMENT BY <number> | <default_clause>)
  private static boolean alter_column_instruction_0(final PsiBuilder b, final int l) {
    // This is the SET branch of alter_column_instruction. Because it pins on SET,
    // alter_column_instruction stops here whenever SET is present, and a bad tail is reported
    // inside this section instead of falling through to RESTART or NULL.
    if (!recursion_guard_(b, l, "alter_column_instruction_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DERBY_SET);
    // The pin flag copies the result right after the pin token. exit_section_ then keeps the
    // marker and records the error even if a later step fails, and returning result || pinned
    // tells the caller that this rule owns the input.
    p = r; // pin = 1
    r = r && alter_column_instruction_0_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DATA TYPE &VARCHAR <type_element> | INCREMENT BY <number> | <default_clause>
  private static boolean alter_column_instruction_0_1(final PsiBuilder b, final int l) {
    // Three sub-forms after SET, each led by a distinct keyword (DATA, INCREMENT, DEFAULT), so at
    // most one can start matching. The shared section restores the position when none does.
    if (!recursion_guard_(b, l, "alter_column_instruction_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = alter_column_instruction_0_1_0(b, l + 1);
    if (!r) r = alter_column_instruction_0_1_1(b, l + 1);
    if (!r) r = default_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // DATA TYPE &VARCHAR <type_element>
  private static boolean alter_column_instruction_0_1_0(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "alter_column_instruction_0_1_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeTokens(b, 1, DERBY_DATA, DERBY_TYPE);
    p = r; // pin = 1
    // The VARCHAR lookahead is wrapped in report_error_, so a type other than VARCHAR after DATA
    // TYPE is flagged, but parsing still moves on to type_element.
    r = r && report_error_(b, alter_column_instruction_0_1_0_2(b, l + 1));
    // After the pin, each later step is written as pinned && step && result. The step runs even if
    // an earlier step failed, so 'SET DATA TYPE INTEGER' still produces a type node, with an error
    // before it; the result stays true only if every step succeeded.
    r = p && type_element(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &VARCHAR
  private static boolean alter_column_instruction_0_1_0_2(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "alter_column_instruction_0_1_0_2")) return false;
    boolean r;
    // _AND_ makes this a positive lookahead: VARCHAR is only tested and the section rewinds
    // afterwards. type_element therefore sees VARCHAR again and parses it together with its
    // length, for example VARCHAR(64).
    Marker m = enter_section_(b, l, _AND_);
    r = consumeToken(b, DERBY_VARCHAR);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // INCREMENT BY <number>
  private static boolean alter_column_instruction_0_1_1(final PsiBuilder b, final int l) {
    // With pin 1, consumeTokens returns true once INCREMENT is consumed even if BY is missing, and
    // it reports that gap. The number is still parsed, so 'INCREMENT 5' yields one error and a
    // parsed 5.
    if (!recursion_guard_(b, l, "alter_column_instruction_0_1_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeTokens(b, 1, DERBY_INCREMENT, DERBY_BY);
    p = r; // pin = 1
    r = r && parseNumber(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // RESTART WITH <number>
  private static boolean alter_column_instruction_1(final PsiBuilder b, final int l) {
    // Pinned after RESTART, so a bare RESTART returns true. That ends the alternative chain in
    // alter_column_instruction, and the missing WITH and number are reported in this section.
    if (!recursion_guard_(b, l, "alter_column_instruction_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeTokens(b, 1, DERBY_RESTART, DERBY_WITH);
    p = r; // pin = 1
    r = r && parseNumber(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // WITH <default_clause>
  private static boolean alter_column_instruction_4(final PsiBuilder b, final int l) {
    // Pinned on WITH, unlike column_option_3, where WITH is optional and is rewound on failure.
    // Here 'WITH 5' keeps WITH and reports the missing DEFAULT clause, and because the method then
    // returns true, the later DEFAULT alternative is not tried.
    if (!recursion_guard_(b, l, "alter_column_instruction_4")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DERBY_WITH);
    p = r; // pin = 1
    r = r && default_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Entry point for ALTER; it only delegates to alter_table_statement. The _COLLAPSE_ modifier
   * lets exit_section_ fold this wrapper into the inner alter-table node instead of always adding
   * a second level for one statement.
   */
  public static boolean alter_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_statement")) return false;
    if (!nextTokenIs(b, DERBY_ALTER)) return false;
    boolean r;
    // The nextTokenIs check above lets the method return before opening any section when the
    // statement does not start with ALTER.
    Marker m = enter_section_(b, l, _COLLAPSE_, DERBY_ALTER_STATEMENT, null);
    r = alter_table_statement(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /**
   * DROP is the pin. After it, alter_table_drop_item must match or an error is reported inside
   * this clause. Either way alter_table_instruction receives true, so it does not go on to its
   * ALTER or LOCKSIZE branches.
   */
  static boolean alter_table_drop_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_drop_clause")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DERBY_DROP);
    p = r; // pin = 1
    r = r && alter_table_drop_item(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  static boolean alter_table_drop_item(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_drop_item")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // PRIMARY KEY is matched with pin 0, which is all-or-nothing: a PRIMARY without KEY is rewound
    // by parseTokens, and the method falls through to the other forms. The bare [COLUMN] name form
    // comes last, so it is reached only after every keyword-led form has failed.
    r = parseTokens(b, 0, DERBY_PRIMARY, DERBY_KEY);
    if (!r) r = alter_table_drop_item_1(b, l + 1);
    if (!r) r = alter_table_drop_item_2(b, l + 1);
    if (!r) r = alter_table_drop_item_3(b, l + 1);
    if (!r) r = alter_table_drop_item_4(b, l + 1);
    if (!r) r = alter_table_drop_item_5(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOREIGN KEY <referenceConstraint>
  private static boolean alter_table_drop_item_1(PsiBuilder b, int l) {
    // Unpinned. If FOREIGN KEY matches but no constraint reference follows, the section rewinds
    // both keywords, and alter_table_drop_item goes on to the UNIQUE, CHECK and CONSTRAINT forms
    // and finally the column form.
    if (!recursion_guard_(b, l, "alter_table_drop_item_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DERBY_FOREIGN, DERBY_KEY);
    r = r && parseReference(b, l + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // UNIQUE <referenceConstraint>
  private static boolean alter_table_drop_item_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_drop_item_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_UNIQUE);
    r = r && parseReference(b, l + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // CHECK <referenceConstraint>
  private static boolean alter_table_drop_item_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_drop_item_3")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_CHECK);
    r = r && parseReference(b, l + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // CONSTRAINT <referenceConstraint>
  private static boolean alter_table_drop_item_4(PsiBuilder b, int l) {
    // The UNIQUE, CHECK and CONSTRAINT forms differ only in their keyword. Each hands the name to
    // parseReference as SQL_CONSTRAINT_REFERENCE, the same element type the FOREIGN KEY form uses,
    // so all four resolve the dropped name as a constraint.
    if (!recursion_guard_(b, l, "alter_table_drop_item_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_CONSTRAINT);
    r = r && parseReference(b, l + 1, SQL_CONSTRAINT_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // [COLUMN] <referenceColumn>[(CASCADE|RESTRICT)]
  private static boolean alter_table_drop_item_5(PsiBuilder b, int l) {
    // Both wrappers around the optional parts always return true. So only a failing column
    // reference makes this alternative fail, and then the section rewinds an optional COLUMN it
    // had consumed.
    if (!recursion_guard_(b, l, "alter_table_drop_item_5")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = alter_table_drop_item_5_0(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE);
    r = r && alter_table_drop_item_5_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // COLUMN?
  private static boolean alter_table_drop_item_5_0(PsiBuilder b, int l) {
    // Optional COLUMN keyword: the consumeToken result is discarded and true is returned. This is
    // the idiom used for every optional element in this class.
    if (!recursion_guard_(b, l, "alter_table_drop_item_5_0")) return false;
    consumeToken(b, DERBY_COLUMN);
    return true;
  }

  // [(CASCADE|RESTRICT)]
  private static boolean alter_table_drop_item_5_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_drop_item_5_2")) return false;
    alter_table_drop_item_5_2_0(b, l + 1);
    return true;
  }

  // CASCADE | RESTRICT
  private static boolean alter_table_drop_item_5_2_0(PsiBuilder b, int l) {
    // No section is needed here, because consumeToken advances only on a match. A failed CASCADE
    // attempt leaves the position unchanged for the RESTRICT attempt.
    if (!recursion_guard_(b, l, "alter_table_drop_item_5_2_0")) return false;
    boolean r;
    r = consumeToken(b, DERBY_CASCADE);
    if (!r) r = consumeToken(b, DERBY_RESTRICT);
    return r;
  }

  /**
   * Tries ADD, DROP, ALTER and LOCKSIZE in order. Each is pinned on its leading keyword, so the
   * first keyword that matches decides the branch. When none matches after ALTER TABLE name, error
   * messages name the frame '<alter table instruction>'.
   */
  public static boolean alter_table_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, DERBY_ALTER_INSTRUCTION, "<alter table instruction>");
    r = alter_table_instruction_0(b, l + 1);
    if (!r) r = alter_table_drop_clause(b, l + 1);
    if (!r) r = alter_table_instruction_2(b, l + 1);
    if (!r) r = alter_table_instruction_3(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ADD (<table_constraint> | COLUMN <column_definition>)
  private static boolean alter_table_instruction_0(final PsiBuilder b, final int l) {
    // Pinned on ADD. The constraint form is tried before COLUMN, so 'ADD CONSTRAINT c UNIQUE (a)'
    // goes through table_constraint and 'ADD COLUMN x INT' reaches the COLUMN branch. 'ADD x INT'
    // without COLUMN matches neither, and the failure is reported under the ADD pin.
    if (!recursion_guard_(b, l, "alter_table_instruction_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DERBY_ADD);
    p = r; // pin = 1
    r = r && alter_table_instruction_0_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // <table_constraint> | COLUMN <column_definition>
  private static boolean alter_table_instruction_0_1(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_0_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = table_constraint(b, l + 1);
    if (!r) r = alter_table_instruction_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // COLUMN <column_definition>
  private static boolean alter_table_instruction_0_1_1(final PsiBuilder b, final int l) {
    // Pinned on COLUMN, so once COLUMN is seen, any failure of column_definition is reported here
    // rather than rewinding back to ADD.
    if (!recursion_guard_(b, l, "alter_table_instruction_0_1_1")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DERBY_COLUMN);
    p = r; // pin = 1
    r = r && column_definition(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ALTER COLUMN? <referenceColumn> <alter_column_instruction>
  private static boolean alter_table_instruction_2(final PsiBuilder b, final int l) {
    // After ALTER pins, the optional COLUMN, the column reference and alter_column_instruction are
    // all attempted in turn. For example, 'ALTER COLUMN c SET DEFAULT 0' consumes ALTER, COLUMN
    // and c, and alter_column_instruction then takes SET DEFAULT 0.
    if (!recursion_guard_(b, l, "alter_table_instruction_2")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DERBY_ALTER);
    p = r; // pin = 1
    r = r && report_error_(b, alter_table_instruction_2_1(b, l + 1));
    r = p && report_error_(b, parseReference(b, l + 1, SQL_COLUMN_SHORT_REFERENCE)) && r;
    r = p && alter_column_instruction(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // COLUMN?
  private static boolean alter_table_instruction_2_1(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_2_1")) return false;
    consumeToken(b, DERBY_COLUMN);
    return true;
  }

  // LOCKSIZE (ROW|TABLE)
  private static boolean alter_table_instruction_3(final PsiBuilder b, final int l) {
    // LOCKSIZE pins, and the ROW or TABLE choice uses bare consumeToken calls without a section.
    // If neither word follows, LOCKSIZE is kept and the error is reported inside this section.
    if (!recursion_guard_(b, l, "alter_table_instruction_3")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DERBY_LOCKSIZE);
    p = r; // pin = 1
    r = r && alter_table_instruction_3_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROW|TABLE
  private static boolean alter_table_instruction_3_1(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction_3_1")) return false;
    boolean r;
    r = consumeToken(b, DERBY_ROW);
    if (!r) r = consumeToken(b, DERBY_TABLE);
    return r;
  }

  /**
   * Handles ALTER TABLE name instruction. With only two tokens, pin 2 is never reached inside
   * consumeTokens, so ALTER TABLE is all-or-nothing. The rule pins only when both words matched,
   * and ALTER followed by any other word fails and rewinds.
   */
  public static boolean alter_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_statement")) return false;
    if (!nextTokenIs(b, DERBY_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_ALTER_TABLE_STATEMENT, null);
    r = consumeTokens(b, 2, DERBY_ALTER, DERBY_TABLE);
    p = r; // pin = 2
    // The table reference is wrapped in report_error_, so a missing name is flagged while parsing
    // continues to the instruction.
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    r = p && alter_table_instruction(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [<number>]
  static boolean array_cardinality(final PsiBuilder b, final int l) {
    // '[' number ']' in one section with no pin. For example, 'ARRAY[' without a closing bracket
    // rewinds all three tokens, and array_type_element_1 then treats the cardinality as absent.
    if (!recursion_guard_(b, l, "array_cardinality")) return false;
    if (!nextTokenIs(b, DERBY_LEFT_BRACKET)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_LEFT_BRACKET);
    r = r && parseNumber(b, l + 1);
    r = r && consumeToken(b, DERBY_RIGHT_BRACKET);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * _LEFT_ opens the marker before the node that was just completed, so the type parsed by
   * type_element_general becomes the first child of this new DERBY_TYPE_ELEMENT. For example,
   * 'INTEGER ARRAY[5]' yields an outer type element that holds INTEGER, ARRAY and the bracketed 5.
   * It is reached only through type_element_1, after a base type.
   */
  public static boolean array_type_element(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "array_type_element")) return false;
    if (!nextTokenIs(b, DERBY_ARRAY)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _LEFT_, DERBY_TYPE_ELEMENT, null);
    r = consumeToken(b, DERBY_ARRAY);
    r = r && array_type_element_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // <array_cardinality>?
  private static boolean array_type_element_1(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "array_type_element_1")) return false;
    array_cardinality(b, l + 1);
    return true;
  }

  /**
   * AS pins. The query and the trailing WITH NO DATA are each wrapped in report_error_, so both
   * are attempted and flagged independently. Pin -1 makes consumeTokens report each missing word
   * of WITH NO DATA. create_table_statement_3 uses this clause either alone or after the element
   * list.
   */
  public static boolean as_query_clause(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "as_query_clause")) return false;
    if (!nextTokenIs(b, DERBY_AS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_AS_QUERY_CLAUSE, null);
    r = consumeToken(b, DERBY_AS);
    p = r; // pin = 1
    r = r && report_error_(b, DerbyDmlParsing.query_expression(b, l + 1, -1));
    r = p && report_error_(b, consumeTokens(b, -1, DERBY_WITH, DERBY_NO, DERBY_DATA)) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * AUTHORIZATION pins, then the name is parsed as SQL_USER_REFERENCE. create_schema_statement_2_0
   * tries this clause first, and create_schema_statement_2_0_1_1 reuses it after a schema name.
   */
  public static boolean authorization_clause(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "authorization_clause")) return false;
    if(!nextTokenIs(builder, DERBY_AUTHORIZATION)) return false;
    Marker marker = enter_section_(builder, level, _NONE_, DERBY_AUTHORIZATION_CLAUSE, null);
    boolean result = consumeToken(builder, DERBY_AUTHORIZATION);
    boolean pinned = result;
    result = result && parseReference(builder, level+1, SqlCompositeElementTypes.SQL_USER_REFERENCE);
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  /**
   * Optional CONSTRAINT name, then CHECK ( expression ). The pin is taken only after the CHECK
   * run, so for 'CONSTRAINT c UNIQUE (a)' this rule fails without pinning, the section rewinds the
   * name, and table_constraint moves on to unique_constraint_definition.
   */
  public static boolean check_constraint_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "check_constraint_definition")) return false;
    if(!nextTokenIs(builder, "<constraint>", DERBY_CHECK, DERBY_CONSTRAINT)) return false;
    Marker marker = enter_section_(builder, level, _NONE_, DERBY_CHECK_CONSTRAINT_DEFINITION, "<constraint>");
    boolean result = constraint_name(builder, level + 1);
    // Pin 1 on CHECK '(' means CHECK alone already pins: a missing '(' is reported, and the
    // expression and ')' are still attempted.
    result = result && consumeTokens(builder, 1, DERBY_CHECK, DERBY_LEFT_PAREN);
    boolean pinned = result;
    result = result && report_error_(builder, DerbyExpressionParsing.value_expression(builder, level + 1));
    result = pinned && consumeToken(builder, DERBY_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  /**
   * CLOB, or the three-word CHARACTER LARGE OBJECT matched all-or-nothing with pin 0. So
   * 'CHARACTER VARYING(10)' fails here and rewinds, which leaves type_element_general free to try
   * the character types next.
   */
  static boolean clob(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "clob")) return false;
    if(!nextTokenIs(builder, "", DERBY_CHARACTER, DERBY_CLOB)) return false;
    Marker marker = enter_section_(builder);
    boolean result = consumeToken(builder, DERBY_CLOB);
    if (!result) result = parseTokens(builder, 0, DERBY_CHARACTER, DERBY_LARGE, DERBY_OBJECT);
    exit_section_(builder, marker, null, result);
    return result;
  }

  public static boolean column_alias_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_alias_definition")) return false;
    // A single identifier, marked as DERBY_COLUMN_ALIAS_DEFINITION. column_alias_list hands it to
    // p_list as the parser for each item, and the frame name appears in the error when an item is
    // missing.
    PsiBuilder.Marker marker = enter_section_(builder, level, _COLLAPSE_, DERBY_COLUMN_ALIAS_DEFINITION, "<column alias definition>");
    boolean result = parseIdentifier(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  /**
   * Requires '(' up front. DerbyGeneratedParser.p_list parses the list body with
   * column_alias_definition for each item, and the four-argument exit_section_ marks the range as
   * DERBY_COLUMN_ALIAS_LIST only when the list succeeded. create_view_statement_3 makes the whole
   * list optional.
   */
  public static boolean column_alias_list(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_alias_list")) return false;
    if(!nextTokenIs(builder, DERBY_LEFT_PAREN)) return false;
    Marker marker = enter_section_(builder);
    boolean result = DerbyGeneratedParser.p_list(builder, level + 1, DerbyDdlParsing::column_alias_definition);
    exit_section_(builder, marker, DERBY_COLUMN_ALIAS_LIST, result);
    return result;
  }

  /**
   * Has no section of its own, because each constraint rule opens its own and rewinds on failure.
   * All five accept an optional CONSTRAINT name, so 'CONSTRAINT pk PRIMARY KEY' is read and
   * rewound by the NOT NULL, CHECK and UNIQUE attempts before column_primary_key_definition keeps
   * it.
   */
  static boolean column_constraint(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_constraint")) return false;
    boolean result = column_not_null_constraint_definition(builder, level + 1);
    if (!result) result = check_constraint_definition(builder, level + 1);
    if (!result) result = column_unique_constraint_definition(builder, level + 1);
    if (!result) result = column_primary_key_definition(builder, level + 1);
    if (!result) result = column_foreign_key_definition(builder, level + 1);
    return result;
  }

  /**
   * A column name followed either by one or more options, or by an optional type and any number of
   * options. For 'id INT NOT NULL', column_option fails on INT, so the first branch fails and the
   * second parses INT and then NOT NULL. 'g GENERATED ALWAYS AS (a + 1)' has no type and is taken
   * by the first branch.
   */
  public static boolean column_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_definition")) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_DEFINITION, "<column definition>");
    boolean result = parseIdentifier(builder, level + 1);
    result = result && column_definition_1(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // column_definition_1_0 | column_definition_1_1
  private static boolean column_definition_1(PsiBuilder builder, int level) {
    // Both parts of the second branch are optional, so that branch always succeeds and
    // column_definition_1 never fails; a bare name such as 'x' is accepted as a column definition.
    // The first branch is tried first, but whenever it fails, the second still accepts the same
    // input.
    if(!recursion_guard_(builder, level, "column_definition_1")) return false;
    Marker marker = enter_section_(builder);
    boolean result = column_definition_1_0(builder, level + 1);
    if (!result) result = column_definition_1_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // column_option+
  private static boolean column_definition_1_0(PsiBuilder builder, int level) {
    // One option is required, then a loop runs until the first failure.
    // empty_element_parsed_guard_ breaks the loop if an iteration matched without moving past the
    // saved position, so each extra iteration has to consume input.
    if(!recursion_guard_(builder, level, "column_definition_1_0")) return false;
    Marker marker = enter_section_(builder);
    boolean result = column_option(builder, level + 1);
    while (result) {
      int pos = current_position_(builder);
      if (!column_option(builder, level + 1) || !empty_element_parsed_guard_(builder, "column_definition_1_0", pos)) break;
    }
    exit_section_(builder, marker, null, result);
    return result;
  }

  // type_element? column_option*
  private static boolean column_definition_1_1(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_definition_1_1")) return false;
    Marker marker = enter_section_(builder);
    boolean result = column_definition_1_1_0(builder, level + 1);
    result = result && column_definition_1_1_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // type_element?
  private static boolean column_definition_1_1_0(PsiBuilder builder, int level) {
    // Optional type; the result of type_element is ignored. type_element pins on its base type, so
    // a type with a broken suffix is kept with an error rather than rewound.
    if(!recursion_guard_(builder, level, "column_definition_1_1_0")) return false ;
    type_element(builder, level + 1);
    return true;
  }

  // column_option*
  private static boolean column_definition_1_1_1(PsiBuilder builder, int level) {
    // The position is saved before each option. The loop continues only while an option matches
    // and the guard confirms the builder moved past that position. Zero options is fine, because
    // the method returns true regardless.
    if(!recursion_guard_(builder, level, "column_definition_1_1_1")) return false ;
    int alias;
    do {
      alias = current_position_(builder);
    } while(column_option(builder, level+1) && empty_element_parsed_guard_(builder, "column_definition_1_1_1", alias));
    return true;
  }

  /**
   * Inline REFERENCES constraint with an optional CONSTRAINT name and cascade options. It is not
   * pinned itself, but foreign_key_references_clause pins on REFERENCES, so once that keyword is
   * seen this method succeeds. It fails and rewinds only when REFERENCES is absent, for example
   * when a CONSTRAINT name is followed by DEFAULT.
   */
  public static boolean column_foreign_key_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_foreign_key_definition")) return false;
    if(!nextTokenIs(builder, "<constraint>", DERBY_CONSTRAINT, DERBY_REFERENCES)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_FOREIGN_KEY_DEFINITION, "<constraint>");
    boolean result = constraint_name(builder, level + 1);
    result = result && foreign_key_references_clause(builder, level + 1);
    result = result && foreign_key_options(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  /**
   * GENERATED pins; after it come ALWAYS or BY DEFAULT, AS IDENTITY and the optional parenthesised
   * start and increment. column_option tries this rule only after column_generated_clause has
   * failed, so for 'GENERATED ALWAYS AS IDENTITY' the four tokens that the other rule rewound are
   * read again here.
   */
  public static boolean column_generated_as_identity_clause(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_generated_as_identity_clause")) return false;
    if(!nextTokenIs(builder, DERBY_GENERATED)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_GENERATED_AS_IDENTITY_CLAUSE, null);
    boolean result = consumeToken(builder, DERBY_GENERATED);
    boolean pinned = result;
    result = result && report_error_(builder, column_generated_as_identity_clause_1(builder, level + 1));
    // Pin -1 makes consumeTokens report each missing word of AS IDENTITY. report_error_ around
    // that call lets the optional START WITH part still be tried.
    result = pinned && report_error_(builder, consumeTokens(builder, -1, DERBY_AS, DERBY_IDENTITY)) && result;
    result = pinned && column_generated_as_identity_clause_4(builder, level + 1) && result;
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // ALWAYS | BY DEFAULT
  private static boolean column_generated_as_identity_clause_1(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_generated_as_identity_clause_1")) return false ;
    Marker marker = enter_section_(builder);
    boolean result = consumeToken(builder, DERBY_ALWAYS);
    // ALWAYS is tried first as a single token. BY DEFAULT uses pin 1, so BY without DEFAULT is
    // kept with an error.
    if (!result) result = parseTokens(builder, 1, DERBY_BY, DERBY_DEFAULT);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /**
   * Optional wrapper: the parenthesised identity options may be absent, as in 'GENERATED BY
   * DEFAULT AS IDENTITY'.
   */
  private static boolean column_generated_as_identity_clause_4(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_generated_as_identity_clause_4")) return false ;
    column_generated_as_identity_clause_4_0(builder, level + 1);
    return true;
  }

  // ( START WITH <number> [, INCREMENT BY <number>] )
  private static boolean column_generated_as_identity_clause_4_0(PsiBuilder builder, int level) {
    // Pin 1 on the '(' START WITH run pins after the opening parenthesis. For '(START WITH 100,
    // INCREMENT BY 5)': the run consumes '(' START WITH, parseNumber takes 100, the optional part
    // takes ', INCREMENT BY 5', and ')' closes it.
    if(!recursion_guard_(builder, level, "column_generated_as_identity_clause_4_0")) return false ;
    Marker marker = enter_section_(builder, level, _NONE_);
    boolean result = consumeTokens(builder, 1, DERBY_LEFT_PAREN, DERBY_START, DERBY_WITH);
    boolean pinned = result;
    result = result && report_error_(builder, parseNumber(builder, level + 1));
    result = pinned && report_error_(builder, column_generated_as_identity_clause_4_0_4(builder, level + 1)) && result;
    result = pinned && consumeToken(builder, DERBY_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // [, INCREMENT BY <number>]
  private static boolean column_generated_as_identity_clause_4_0_4(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_generated_as_identity_clause_4_0_4")) return false ;
    column_generated_as_identity_clause_4_0_4_0(builder, level + 1);
    return true;
  }

  // , INCREMENT BY <number>
  private static boolean column_generated_as_identity_clause_4_0_4_0(PsiBuilder builder, int level) {
    // Pinned after the comma. Once ',' is consumed, a missing INCREMENT BY or number is reported
    // here, instead of the comma being left for the closing-parenthesis check.
    if(!recursion_guard_(builder, level, "column_generated_as_identity_clause_4_0_4_0")) return false ;
    Marker marker = enter_section_(builder, level, _NONE_);
    boolean result = consumeTokens(builder, 1, DERBY_COMMA, DERBY_INCREMENT, DERBY_BY);
    boolean pinned = result;
    result = result && parseNumber(builder, level + 1);
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  /**
   * Handles GENERATED ALWAYS AS ( expr ). The opening run has four tokens and pin 4, so the pin
   * index is never reached inside consumeTokens, and the run is all-or-nothing. The rule pins only
   * when '(' is present after AS, and the expression and ')' then follow the chained pattern.
   */
  public static boolean column_generated_clause(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_generated_clause")) return false;
    if(!nextTokenIs(builder, DERBY_GENERATED)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_GENERATED_CLAUSE, null);
    boolean result = consumeTokens(builder, 4, DERBY_GENERATED, DERBY_ALWAYS, DERBY_AS, DERBY_LEFT_PAREN);
    boolean pinned = result;
    result = result && report_error_(builder, DerbyExpressionParsing.value_expression(builder, level + 1));
    result = pinned && consumeToken(builder, DERBY_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  /**
   * Optional CONSTRAINT name, then NOT NULL, pinned after NOT through pin 1. Nothing follows the
   * pin, so its only effect is that NOT without NULL returns true with an error instead of
   * rewinding. Used by column_constraint and alter_column_instruction.
   */
  public static boolean column_not_null_constraint_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_not_null_constraint_definition")) return false;
    if(!nextTokenIs(builder, "<constraint>", DERBY_CONSTRAINT, DERBY_NOT)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_NOT_NULL_CONSTRAINT_DEFINITION, "<constraint>");
    boolean result = constraint_name(builder, level + 1);
    result = result && consumeTokens(builder, 1, DERBY_NOT, DERBY_NULL);
    boolean pinned = result;
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  /**
   * Unpinned form for a plain NULL. constraint_name always succeeds, so a bare 'NULL' matches,
   * while 'CONSTRAINT c' followed by anything other than NULL rewinds the name as well.
   */
  public static boolean column_nullable_constraint_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_nullable_constraint_definition")) return false;
    if(!nextTokenIs(builder, "<constraint>", DERBY_CONSTRAINT, DERBY_NULL)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_NULLABLE_CONSTRAINT_DEFINITION, "<constraint>");
    boolean result = constraint_name(builder, level + 1);
    result = result && consumeToken(builder, DERBY_NULL);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  /**
   * Order: generated expression, identity clause, constraints, then [WITH] DEFAULT. The two
   * GENERATED forms share their leading tokens, and the expression form keeps its input only when
   * '(' follows AS.
   */
  static boolean column_option(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_option")) return false;
    Marker marker = enter_section_(builder);
    boolean result = column_generated_clause(builder, level + 1);
    if (!result) result = column_generated_as_identity_clause(builder, level + 1);
    if (!result) result = column_constraint(builder, level + 1);
    if (!result) result = column_option_3(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // WITH? default_clause
  private static boolean column_option_3(PsiBuilder builder, int level) {
    // WITH is optional and shares one section with DEFAULT. A WITH not followed by DEFAULT is
    // rewound and the option fails cleanly, which lets the option loops stop.
    if(!recursion_guard_(builder, level, "column_option_3")) return false ;
    Marker marker = enter_section_(builder);
    boolean result = column_option_3_0(builder, level + 1);
    result = result && default_clause(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // WITH?
  private static boolean column_option_3_0(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_option_3_0")) return false ;
    consumeToken(builder, DERBY_WITH);
    return true;
  }

  /**
   * Pinned after PRIMARY, so 'PRIMARY' alone returns true with an error. No column list follows;
   * primary_key_definition is the table-level form that takes one.
   */
  public static boolean column_primary_key_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_primary_key_definition")) return false;
    if(!nextTokenIs(builder, "<constraint>", DERBY_CONSTRAINT, DERBY_PRIMARY)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_PRIMARY_KEY_DEFINITION, "<constraint>");
    boolean result = constraint_name(builder, level + 1);
    result = result && consumeTokens(builder, 1, DERBY_PRIMARY, DERBY_KEY);
    boolean pinned = result;
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  /**
   * Unpinned form for a single UNIQUE keyword. The table-level unique_constraint_definition adds a
   * pin and a column list.
   */
  public static boolean column_unique_constraint_definition(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "column_unique_constraint_definition")) return false;
    if(!nextTokenIs(builder, "<constraint>", DERBY_CONSTRAINT, DERBY_UNIQUE)) return false;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_, DERBY_COLUMN_UNIQUE_CONSTRAINT_DEFINITION, "<constraint>");
    boolean result = constraint_name(builder, level + 1);
    result = result && consumeToken(builder, DERBY_UNIQUE);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  /**
   * Optional CONSTRAINT prefix shared by every constraint rule. It always returns true and parses
   * a name through constraint_name_0 only when CONSTRAINT is present. Callers therefore rely on
   * their own section to undo a name they consumed.
   */
  static boolean constraint_name(PsiBuilder builder, int level) {
    if(!recursion_guard_(builder, level, "constraint_name")) return false;
    DerbyDdlParsing.constraint_name_0(builder, level + 1);
    return true;
  }

  // CONSTRAINT constraint_name_0_1, pinned after CONSTRAINT
  private static boolean constraint_name_0(PsiBuilder builder, int level) {
    // Pinned on CONSTRAINT: if the name is missing or is a constraint keyword, the error is
    // reported here and the caller still sees success. For 'CONSTRAINT UNIQUE (a)', the name check
    // fails, an error is recorded, and unique_constraint_definition then consumes UNIQUE (a).
    if(!recursion_guard_(builder, level, "constraint_name_0")) return false ;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NONE_);
    boolean result = consumeToken(builder, DERBY_CONSTRAINT);
    boolean pinned = result;
    result = result && constraint_name_0_1(builder, level + 1);
    exit_section_(builder, level, marker, result, pinned, null);
    return result || pinned;
  }

  // constraint_name_condition followed by a constraint reference
  private static boolean constraint_name_0_1(PsiBuilder builder, int level) {
    // The keyword check runs before parseReference, so the next token is taken as a constraint
    // name only when it is none of the keywords listed in constraint_name_condition_0.
    if(!recursion_guard_(builder, level, "constraint_name_0_1")) return false ;
    PsiBuilder.Marker marker = enter_section_(builder);
    boolean pinned = constraint_name_condition(builder, level + 1);
    pinned = pinned && parseReference(builder, level+1, SqlCompositeElementTypes.SQL_CONSTRAINT_REFERENCE);
    exit_section_(builder, marker, null, pinned);
    return pinned;
  }

  // negative lookahead: succeeds only where constraint_name_condition_0 does not match
  static boolean constraint_name_condition(PsiBuilder builder, int level) {
    // _NOT_ makes this a negative lookahead: the inner match is tried and always rewound, and the
    // result is its negation, so no token is consumed either way.
    if(!recursion_guard_(builder, level, "constraint_name_condition")) return false ;
    PsiBuilder.Marker marker = enter_section_(builder, level, _NOT_);
    boolean result = !constraint_name_condition_0(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  /* ********************************************************** */
  // CHECK | FOREIGN | NOT | NULL | PRIMARY | REFERENCES | UNIQUE
  private static boolean constraint_name_condition_0(PsiBuilder builder_, int level_) {
    // consumeTokenFast is enough here because the enclosing _NOT_ section discards whatever is
    // consumed. The listed words are the keywords that start a constraint body in this class.
    if (!recursion_guard_(builder_, level_, "constraint_name_condition_0")) return false;
    boolean result_;
    result_ = consumeTokenFast(builder_, DERBY_CHECK);
    if (!result_) result_ = consumeTokenFast(builder_, DERBY_FOREIGN);
    if (!result_) result_ = consumeTokenFast(builder_, DERBY_NOT);
    if (!result_) result_ = consumeTokenFast(builder_, DERBY_NULL);
    if (!result_) result_ = consumeTokenFast(builder_, DERBY_PRIMARY);
    if (!result_) result_ = consumeTokenFast(builder_, DERBY_REFERENCES);
    if (!result_) result_ = consumeTokenFast(builder_, DERBY_UNIQUE);
    return result_;
  }

  /* ********************************************************** */
  // (CREATE INDEX | CREATE UNIQUE INDEX) index_ref on_table_column_list_clause
  public static boolean create_index_statement(PsiBuilder builder_, int level_) {
    // Pinned once create_index_statement_0 matches. After CREATE INDEX or CREATE UNIQUE INDEX, the
    // index name and the ON clause are mandatory and are reported if missing.
    if (!recursion_guard_(builder_, level_, "create_index_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_INDEX_STATEMENT, null);
    result_ = create_index_statement_0(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_INDEX_REFERENCE));
    result_ = pinned_ && on_table_column_list_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // CREATE INDEX | CREATE UNIQUE INDEX
  private static boolean create_index_statement_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_index_statement_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    // With two tokens and pin 2, CREATE INDEX is all-or-nothing. For 'CREATE UNIQUE INDEX ix',
    // this attempt fails at UNIQUE and parseTokens rewinds CREATE.
    result_ = parseTokens(builder_, 2, DERBY_CREATE, DERBY_INDEX);
    // The three-token form pins after CREATE UNIQUE, so a missing INDEX is reported while this
    // alternative still succeeds.
    if (!result_) result_ = parseTokens(builder_, 2, DERBY_CREATE, DERBY_UNIQUE, DERBY_INDEX);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  /* ********************************************************** */
  // CREATE ROLE role_ref
  public static boolean create_role_statement(PsiBuilder builder_, int level_) {
    // Pinned only when both CREATE and ROLE match. Any other word after CREATE fails this rule and
    // rewinds, so create_statement can go on to its next alternative.
    if (!recursion_guard_(builder_, level_, "create_role_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_ROLE_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_ROLE); // pin = 2
    pinned_ = result_;
    result_ = result_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE SCHEMA (authorization_clause | schema_ref authorization_clause?)?
  public static boolean create_schema_statement(PsiBuilder builder_, int level_) {
    // Everything after CREATE SCHEMA is optional. AUTHORIZATION is tried first, so 'CREATE SCHEMA
    // AUTHORIZATION u' becomes a bare authorization clause. 'CREATE SCHEMA s AUTHORIZATION u'
    // reaches the schema-name branch, which takes the clause as an optional tail.
    if (!recursion_guard_(builder_, level_, "create_schema_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_SCHEMA_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_SCHEMA); // pin = 2
    pinned_ = result_;
    result_ = result_ && create_schema_statement_2(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // (authorization_clause | schema_ref authorization_clause?)?
  private static boolean create_schema_statement_2(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2")) return false;
    create_schema_statement_2_0(builder_, level_ + 1);
    return true;
  }

  // authorization_clause | schema_ref authorization_clause?
  private static boolean create_schema_statement_2_0(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2_0")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = authorization_clause(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement_2_0_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // schema_ref authorization_clause?
  private static boolean create_schema_statement_2_0_1(PsiBuilder builder_, int level_) {
    // Pinned once the schema reference parses, so the optional authorization tail after it cannot
    // make this branch rewind.
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2_0_1")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SCHEMA_REFERENCE);
    pinned_ = result_; // pin = 1
    result_ = result_ && create_schema_statement_2_0_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // authorization_clause?
  private static boolean create_schema_statement_2_0_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_schema_statement_2_0_1_1")) return false;
    authorization_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE SEQUENCE sequence_ref sequence_option*
  public static boolean create_sequence_statement(PsiBuilder builder_, int level_) {
    // Pinned after CREATE SEQUENCE. The name is reported if missing, and then any number of
    // sequence options follow, including none.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_SEQUENCE_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_SEQUENCE); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SEQUENCE_REFERENCE));
    result_ = pinned_ && create_sequence_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // sequence_option*
  private static boolean create_sequence_statement_3(PsiBuilder builder_, int level_) {
    // Same loop shape as the other repetitions: save the position, stop at the first option that
    // fails, and also stop if an option succeeded without advancing.
    if (!recursion_guard_(builder_, level_, "create_sequence_statement_3")) return false;
    int pos_;
    while (true) {
      pos_ = current_position_(builder_);
      if (!sequence_option(builder_, level_ + 1)) break;
      if (!empty_element_parsed_guard_(builder_, "create_sequence_statement_3", pos_)) break;
    }
    return true;
  }

  /* ********************************************************** */
  // create_aggregate_statement
  //   | create_function_statement
  //   | create_index_statement
  //   | create_procedure_statement
  //   | create_role_statement
  //   | create_schema_statement
  //   | create_sequence_statement
  //   | create_synonym_statement
  //   | create_table_statement
  //   | create_trigger_statement
  //   | create_type_statement
  //   | create_view_statement
  public static boolean create_statement(PsiBuilder builder_, int level_) {
    // Each alternative in this class tests CREATE together with its second keyword and pins only
    // after both, so a mismatch rewinds to CREATE and the next alternative runs. For 'CREATE VIEW
    // v AS SELECT ...', the earlier alternatives in this class fail on VIEW and
    // create_view_statement matches. The aggregate, function and procedure forms come from
    // DerbyPlParsing.
    if (!recursion_guard_(builder_, level_, "create_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, DERBY_CREATE_STATEMENT, null);
    result_ = DerbyPlParsing.create_aggregate_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyPlParsing.create_function_statement(builder_, level_ + 1);
    if (!result_) result_ = create_index_statement(builder_, level_ + 1);
    if (!result_) result_ = DerbyPlParsing.create_procedure_statement(builder_, level_ + 1);
    if (!result_) result_ = create_role_statement(builder_, level_ + 1);
    if (!result_) result_ = create_schema_statement(builder_, level_ + 1);
    if (!result_) result_ = create_sequence_statement(builder_, level_ + 1);
    if (!result_) result_ = create_synonym_statement(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement(builder_, level_ + 1);
    if (!result_) result_ = create_trigger_statement(builder_, level_ + 1);
    if (!result_) result_ = create_type_statement(builder_, level_ + 1);
    if (!result_) result_ = create_view_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // CREATE SYNONYM synonym_ref FOR table_ref
  public static boolean create_synonym_statement(PsiBuilder builder_, int level_) {
    // Pinned after CREATE SYNONYM. The synonym name, FOR and the table reference are each
    // attempted even when an earlier one is missing, so 'CREATE SYNONYM s t' reports the missing
    // FOR and still parses t as the table.
    if (!recursion_guard_(builder_, level_, "create_synonym_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_SYNONYM_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_SYNONYM); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_SYNONYM_REFERENCE));
    result_ = pinned_ && report_error_(builder_, consumeToken(builder_, DERBY_FOR)) && result_;
    result_ = pinned_ && parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE TABLE table_ref create_table_statement_3
  public static boolean create_table_statement(PsiBuilder builder_, int level_) {
    // After CREATE TABLE name, the body is either AS query, or a parenthesised element list with
    // an optional AS query. A missing name is flagged, and the body is still attempted.
    if (!recursion_guard_(builder_, level_, "create_table_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_TABLE_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_TABLE); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE));
    result_ = pinned_ && create_table_statement_3(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // as_query_clause | table_element_list_lazy create_table_statement_3_1_1?
  private static boolean create_table_statement_3(PsiBuilder builder_, int level_) {
    // AS query is tried first. The element-list branch needs '(' to start, so the two branches
    // never compete for the same token.
    if (!recursion_guard_(builder_, level_, "create_table_statement_3")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_);
    result_ = as_query_clause(builder_, level_ + 1);
    if (!result_) result_ = create_table_statement_3_1(builder_, level_ + 1);
    exit_section_(builder_, marker_, null, result_);
    return result_;
  }

  // table_element_list_lazy create_table_statement_3_1_1?
  private static boolean create_table_statement_3_1(PsiBuilder builder_, int level_) {
    // Pinned once the parenthesised list is consumed, so the optional AS query after it cannot
    // undo the list.
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_1")) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_);
    result_ = table_element_list_lazy(builder_, level_ + 1);
    pinned_ = result_; // pin = 1
    result_ = result_ && create_table_statement_3_1_1(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // as_query_clause?
  private static boolean create_table_statement_3_1_1(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_table_statement_3_1_1")) return false;
    as_query_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE TRIGGER trigger_ref trigger_time_clause trigger_event_clause on_table_clause referencing_clause? trigger_granularity_clause? (MODE DB2SQL)? trigger_when_clause? statement
  public static boolean create_trigger_statement(PsiBuilder builder_, int level_) {
    // After CREATE TRIGGER, each clause is attempted in order, with report_error_ around the fixed
    // ones. So a missing time or event clause is flagged and parsing still reaches ON, the
    // optional clauses and the triggered statement. For 'CREATE TRIGGER t AFTER INSERT ON tab FOR
    // EACH ROW INSERT INTO log VALUES (1)', the parts are AFTER, INSERT, ON tab and FOR EACH ROW,
    // and DerbyGeneratedParser.statement takes the final INSERT.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_TRIGGER_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_TRIGGER); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TRIGGER_REFERENCE));
    result_ = pinned_ && report_error_(builder_, trigger_time_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, trigger_event_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, on_table_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_6(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_7(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_8(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, create_trigger_statement_9(builder_, level_ + 1)) && result_;
    result_ = pinned_ && DerbyGeneratedParser.statement(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // referencing_clause?
  private static boolean create_trigger_statement_6(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_6")) return false;
    referencing_clause(builder_, level_ + 1);
    return true;
  }

  // trigger_granularity_clause?
  private static boolean create_trigger_statement_7(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_7")) return false;
    trigger_granularity_clause(builder_, level_ + 1);
    return true;
  }

  // (MODE DB2SQL)?
  private static boolean create_trigger_statement_8(PsiBuilder builder_, int level_) {
    // MODE DB2SQL uses pin 1. The wrapper ignores the outcome, so the phrase is optional, but a
    // MODE without DB2SQL is kept with an error.
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_8")) return false;
    parseTokens(builder_, 1, DERBY_MODE, DERBY_DB2SQL);
    return true;
  }

  // trigger_when_clause?
  private static boolean create_trigger_statement_9(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_trigger_statement_9")) return false;
    trigger_when_clause(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // CREATE TYPE type_ref external_name_clause LANGUAGE JAVA
  public static boolean create_type_statement(PsiBuilder builder_, int level_) {
    // CREATE TYPE name, then an external name clause from DerbyPlParsing, then LANGUAGE JAVA. Pin
    // -1 on the last run reports each missing word.
    if (!recursion_guard_(builder_, level_, "create_type_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_TYPE_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_TYPE); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_TYPE_REFERENCE));
    result_ = pinned_ && report_error_(builder_, DerbyPlParsing.external_name_clause(builder_, level_ + 1)) && result_;
    result_ = pinned_ && report_error_(builder_, consumeTokens(builder_, -1, DERBY_LANGUAGE, DERBY_JAVA)) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // CREATE VIEW view_ref create_view_statement_3 view_query_clause
  public static boolean create_view_statement(PsiBuilder builder_, int level_) {
    // An optional column alias list sits between the view name and AS. view_query_clause parses
    // the query with DerbyDmlParsing.top_query_expression and, unlike as_query_clause, has no WITH
    // NO DATA tail.
    if (!recursion_guard_(builder_, level_, "create_view_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_CREATE)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_CREATE_VIEW_STATEMENT, null);
    result_ = consumeTokens(builder_, 2, DERBY_CREATE, DERBY_VIEW); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, parseReference(builder_, level_ + 1, SqlCompositeElementTypes.SQL_VIEW_REFERENCE));
    result_ = pinned_ && report_error_(builder_, create_view_statement_3(builder_, level_ + 1)) && result_;
    result_ = pinned_ && view_query_clause(builder_, level_ + 1) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  // column_alias_list?
  private static boolean create_view_statement_3(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "create_view_statement_3")) return false;
    column_alias_list(builder_, level_ + 1);
    return true;
  }

  /* ********************************************************** */
  // create_statement | drop_statement | alter_statement | rename_statement | grant_statement | revoke_statement
  public static boolean ddl_statement(PsiBuilder builder_, int level_) {
    // No leading-token check here. The six alternatives begin with different keywords and each
    // checks its own first token, so a non-DDL statement falls through all of them. The frame name
    // '<ddl statement>' appears in the error when none matches.
    if (!recursion_guard_(builder_, level_, "ddl_statement")) return false;
    boolean result_;
    Marker marker_ = enter_section_(builder_, level_, _COLLAPSE_, DERBY_DDL_STATEMENT, "<ddl statement>");
    result_ = create_statement(builder_, level_ + 1);
    if (!result_) result_ = drop_statement(builder_, level_ + 1);
    if (!result_) result_ = alter_statement(builder_, level_ + 1);
    if (!result_) result_ = rename_statement(builder_, level_ + 1);
    if (!result_) result_ = grant_statement(builder_, level_ + 1);
    if (!result_) result_ = revoke_statement(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, false, null);
    return result_;
  }

  /* ********************************************************** */
  // DEFAULT value_expression
  public static boolean default_clause(PsiBuilder builder_, int level_) {
    // DEFAULT pins, so a DEFAULT with no valid expression still yields a
    // DERBY_DEFAULT_CONSTRAINT_DEFINITION node with an error. Column options and the ALTER COLUMN
    // instructions reach the same rule.
    if (!recursion_guard_(builder_, level_, "default_clause")) return false;
    if (!nextTokenIs(builder_, DERBY_DEFAULT)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_DEFAULT_CONSTRAINT_DEFINITION, null);
    result_ = consumeToken(builder_, DERBY_DEFAULT);
    pinned_ = result_; // pin = 1
    result_ = result_ && DerbyExpressionParsing.value_expression(builder_, level_ + 1);
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }

  /* ********************************************************** */
  // DROP DERBY AGGREGATE aggregate_ref RESTRICT
  public static boolean drop_aggregate_statement(PsiBuilder builder_, int level_) {
    if (!recursion_guard_(builder_, level_, "drop_aggregate_statement")) return false;
    if (!nextTokenIs(builder_, DERBY_DROP)) return false;
    boolean result_, pinned_;
    Marker marker_ = enter_section_(builder_, level_, _NONE_, DERBY_DROP_AGGREGATE_STATEMENT, null);
    // Pin 2 over three tokens pins after DROP DERBY, so 'DROP DERBY' without AGGREGATE already
    // claims the statement. DROP followed by any other word fails and rewinds for the next
    // alternative in drop_statement. RESTRICT is mandatory after the name.
    result_ = consumeTokens(builder_, 2, DERBY_DROP, DERBY_DERBY, DERBY_AGGREGATE); // pin = 2
    pinned_ = result_;
    result_ = result_ && report_error_(builder_, DerbyGeneratedParser.aggregate_ref(builder_, level_ + 1));
    result_ = pinned_ && consumeToken(builder_, DERBY_RESTRICT) && result_;
    exit_section_(builder_, level_, marker_, result_, pinned_, null);
    return result_ || pinned_;
  }
  /**
   * The remaining DROP rules share one shape: DROP plus one object keyword, pinned only when both
   * match, then the object reference. The schema, sequence and type forms also require RESTRICT,
   * with the name wrapped in report_error_ so that RESTRICT is still checked when the name is
   * missing.
   */
  public static boolean drop_function_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_function_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_FUNCTION_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_FUNCTION);
    p = r;
    r = r && parseReference(b, l + 1, SQL_FUNCTION_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_index_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_index_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_INDEX_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_INDEX);
    p = r;
    r = r && parseReference(b, l + 1, SQL_INDEX_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_procedure_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_procedure_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_PROCEDURE_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_PROCEDURE);
    p = r;
    r = r && parseReference(b, l + 1, SQL_PROCEDURE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_role_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_role_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_ROLE_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_ROLE);
    p = r;
    r = r && parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_schema_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_schema_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_SCHEMA_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_SCHEMA);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SQL_SCHEMA_REFERENCE));
    r = p && consumeToken(b, DERBY_RESTRICT) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_sequence_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_sequence_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_SEQUENCE_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_SEQUENCE);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SQL_SEQUENCE_REFERENCE));
    r = p && consumeToken(b, DERBY_RESTRICT) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Tries each DROP form in turn, and each rewinds to DROP when its object keyword does not match.
   * For 'DROP VIEW v', the aggregate form fails at DERBY, the function through type forms fail at
   * their keywords, and drop_view_statement matches.
   */
  public static boolean drop_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, DERBY_DROP_STATEMENT, null);
    r = drop_aggregate_statement(b, l + 1);
    if (!r) r = drop_function_statement(b, l + 1);
    if (!r) r = drop_index_statement(b, l + 1);
    if (!r) r = drop_procedure_statement(b, l + 1);
    if (!r) r = drop_role_statement(b, l + 1);
    if (!r) r = drop_schema_statement(b, l + 1);
    if (!r) r = drop_sequence_statement(b, l + 1);
    if (!r) r = drop_synonym_statement(b, l + 1);
    if (!r) r = drop_table_statement(b, l + 1);
    if (!r) r = drop_trigger_statement(b, l + 1);
    if (!r) r = drop_type_statement(b, l + 1);
    if (!r) r = drop_view_statement(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  public static boolean drop_synonym_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_synonym_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_SYNONYM_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_SYNONYM);
    p = r;
    r = r && parseReference(b, l + 1, SQL_SYNONYM_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_table_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_TABLE_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_TABLE);
    p = r;
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_trigger_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_trigger_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_TRIGGER_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_TRIGGER);
    p = r;
    r = r && parseReference(b, l + 1, SQL_TRIGGER_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_type_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_type_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_TYPE_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_TYPE);
    p = r;
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TYPE_REFERENCE));
    r = p && consumeToken(b, DERBY_RESTRICT) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean drop_view_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "drop_view_statement")) return false;
    if (!nextTokenIs(b, DERBY_DROP)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_DROP_VIEW_STATEMENT, null);
    boolean r, p;
    r = consumeTokens(b, 2, DERBY_DROP, DERBY_VIEW);
    p = r;
    r = r && parseReference(b, l + 1, SQL_VIEW_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * FETCH pins, then FIRST or NEXT, then the row-count part; the result is marked
   * DERBY_LIMIT_CLAUSE. For 'FETCH NEXT 10 ROWS ONLY', NEXT is taken, rows_only fails on 10, and
   * the second branch parses 10 followed by ROWS ONLY.
   */
  public static boolean fetch_first_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause")) return false;
    if (!nextTokenIs(b, DERBY_FETCH)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_LIMIT_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, DERBY_FETCH);
    p = r;
    r = r && report_error_(b, fetch_first_clause_1(b, l + 1));
    r = p && fetch_first_clause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // FIRST | NEXT
  private static boolean fetch_first_clause_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_1")) return false;
    boolean r;
    r = consumeToken(b, DERBY_FIRST);
    if (!r) r = consumeToken(b, DERBY_NEXT);
    return r;
  }

  // rows_only | ( value_expression rows_only )
  private static boolean fetch_first_clause_2(PsiBuilder b, int l) {
    // rows_only is tried first, so 'FETCH FIRST ROW ONLY' matches without an expression. rows_only
    // returns false at once when the next token is neither ROW nor ROWS.
    if (!recursion_guard_(b, l, "fetch_first_clause_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = rows_only(b, l + 1);
    if (!r) r = fetch_first_clause_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // value_expression rows_only
  private static boolean fetch_first_clause_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "fetch_first_clause_2_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = fetch_first_clause_2_1_0(b, l + 1);
    r = r && rows_only(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // value_expression
  private static boolean fetch_first_clause_2_1_0(PsiBuilder b, int l) {
    // The expression result is ignored, so in this branch the count may be absent. The branch then
    // succeeds or fails only on whether ROWS ONLY follows.
    if (!recursion_guard_(b, l, "fetch_first_clause_2_1_0")) return false;
    DerbyExpressionParsing.value_expression(b, l + 1);
    return true;
  }

  // for bit data
  static boolean for_bit_data(PsiBuilder b, int l) {
    // Pinned after FOR, so FOR without BIT DATA returns true with errors. type_suffix receives it
    // as a parser and wraps it in DERBY_TYPE_SUFFIX.
    if (!recursion_guard_(b, l, "for_bit_data")) return false;
    if (!nextTokenIs(b, DERBY_FOR)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeTokens(b, 1, DERBY_FOR, DERBY_BIT, DERBY_DATA);
    p = r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  //       ON DELETE (CASCADE | SET NULL | RESTRICT | NO ACTION)
  //     | ON UPDATE (RESTRICT | NO ACTION)
  public static boolean foreign_key_cascade_option(PsiBuilder b, int l) {
    // ON DELETE and ON UPDATE forms, both unpinned, so ON followed by anything else rewinds. A
    // match is marked DERBY_FOREIGN_KEY_CASCADE_OPTION by the four-argument exit_section_.
    if (!recursion_guard_(b, l, "foreign_key_cascade_option")) return false;
    if (!nextTokenIs(b, DERBY_ON)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = foreign_key_cascade_option_0(b, l + 1);
    if (!r) r = foreign_key_cascade_option_1(b, l + 1);
    exit_section_(b, m, DERBY_FOREIGN_KEY_CASCADE_OPTION, r);
    return r;
  }

  // ON DELETE (CASCADE | SET NULL | RESTRICT | NO ACTION)
  private static boolean foreign_key_cascade_option_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_cascade_option_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DERBY_ON, DERBY_DELETE);
    r = r && foreign_key_cascade_option_0_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // CASCADE | SET NULL | RESTRICT | NO ACTION
  private static boolean foreign_key_cascade_option_0_2(PsiBuilder b, int l) {
    // All four actions are matched without pins. The two-word actions use parseTokens with pin 0,
    // so a lone SET or NO is rewound before the next action is tried.
    if (!recursion_guard_(b, l, "foreign_key_cascade_option_0_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_CASCADE);
    if (!r) r = parseTokens(b, 0, DERBY_SET, DERBY_NULL);
    if (!r) r = consumeToken(b, DERBY_RESTRICT);
    if (!r) r = parseTokens(b, 0, DERBY_NO, DERBY_ACTION);
    exit_section_(b, m, null, r);
    return r;
  }

  // ON UPDATE (RESTRICT | NO ACTION)
  private static boolean foreign_key_cascade_option_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_cascade_option_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DERBY_ON, DERBY_UPDATE);
    r = r && foreign_key_cascade_option_1_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // RESTRICT | NO ACTION
  private static boolean foreign_key_cascade_option_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_cascade_option_1_2")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_RESTRICT);
    if (!r) r = parseTokens(b, 0, DERBY_NO, DERBY_ACTION);
    exit_section_(b, m, null, r);
    return r;
  }

  //  [CONSTRAINT constraint_name]
  //  FOREIGN KEY(col1, col2) REFERENCES [schema.]table(col1, col2)
  //  [ON UPDATE (RESTRICT|NO ACTION)
  //  [ON DELETE (CASCADE|SET NULL|RESTRICT|NO ACTION)
  public static boolean foreign_key_definition(PsiBuilder b, int l) {
    // Pinned after FOREIGN, through pin 1 on FOREIGN KEY. The column list and the REFERENCES
    // clause are reported separately, and the optional cascade options are still attempted.
    // Example: 'CONSTRAINT fk FOREIGN KEY (a) REFERENCES t (id) ON DELETE CASCADE'.
    if (!recursion_guard_(b, l, "foreign_key_definition")) return false;
    if (!nextTokenIs(b, "<constraint>", DERBY_CONSTRAINT, DERBY_FOREIGN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_FOREIGN_KEY_DEFINITION, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeTokens(b, 1, DERBY_FOREIGN, DERBY_KEY);
    p = r;
    r = r && report_error_(b, DerbyGeneratedParser.column_list_as_ref_list(b, l + 1));
    r = p && report_error_(b, foreign_key_references_clause(b, l + 1)) && r;
    r = p && foreign_key_options(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  //  [ON UPDATE (RESTRICT|NO ACTION)
  //  [ON DELETE (CASCADE|SET NULL|RESTRICT|NO ACTION)
  static boolean foreign_key_options(PsiBuilder b, int l) {
    // Accepts zero, one or two cascade options. The same rule fills both positions, so ON UPDATE
    // may come before or after ON DELETE.
    if (!recursion_guard_(b, l, "foreign_key_options")) return false;
    foreign_key_options_0(b, l + 1);
    return true;
  }

  /**
   * The second option is looked for only after a first one has matched. If the first is missing,
   * this section rewinds and foreign_key_options still returns true.
   */
  private static boolean foreign_key_options_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_options_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = foreign_key_cascade_option(b, l + 1);
    r = r && foreign_key_options_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * Shared parser for a role name: it parses SQL_ROLE_REFERENCE one level below the level it
   * receives. role_list hands it to comma_list.
   */
  final static GeneratedParserUtilBase.Parser role_ref_parser_ = (b, l) -> SqlGeneratedParserUtil.parseReference(b, l + 1, SqlCompositeElementTypes.SQL_ROLE_REFERENCE);
  // foreign_key_options_0_1 ::= foreign_key_cascade_option?
  private static boolean foreign_key_options_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_options_0_1")) return false;
    foreign_key_cascade_option(b, l + 1);
    return true;
  }

  /**
   * REFERENCES pins, then DerbyGeneratedParser.table_opt_column_list takes the table and its
   * column list. Both table-level and column-level foreign keys use this clause.
   */
  public static boolean foreign_key_references_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "foreign_key_references_clause")) return false;
    if (!nextTokenIs(b, DERBY_REFERENCES)) return false;
    Marker m = enter_section_(b, l, _NONE_, DERBY_FOREIGN_KEY_REFERENCES_CLAUSE, null);
    boolean r, p;
    r = consumeToken(b, DERBY_REFERENCES);
    p = r; // pin = 1
    r = r && table_opt_column_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // grant_execute ::= EXECUTE ON (FUNCTION | PROCEDURE) reference (parameter_list)?
  static boolean grant_execute(PsiBuilder b, int l) {
    // Unpinned: EXECUTE ON, FUNCTION or PROCEDURE, a callable reference and an optional parameter
    // list. If any required part fails, all of it rewinds and privilege_spec tries its next form.
    if (!recursion_guard_(b, l, "grant_execute")) return false;
    if (!nextTokenIs(b, DERBY_EXECUTE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DERBY_EXECUTE, DERBY_ON);
    r = r && grant_execute_2(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_ANY_CALLABLE_REFERENCE);
    r = r && grant_execute_4(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FUNCTION | PROCEDURE
  private static boolean grant_execute_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_execute_2")) return false;
    boolean r;
    r = consumeToken(b, DERBY_FUNCTION);
    if (!r) r = consumeToken(b, DERBY_PROCEDURE);
    return r;
  }

  // (parameter_list)?
  private static boolean grant_execute_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_execute_4")) return false;
    parameter_list(b, l + 1);
    return true;
  }

  /**
   * The pin is set only after the privilege spec has parsed, so a GRANT with an unrecognised
   * privilege rewinds entirely. After that, a missing TO is flagged and the grantee list is still
   * parsed. Example: 'GRANT SELECT ON t TO PUBLIC'.
   */
  public static boolean grant_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_statement")) return false;
    if (!nextTokenIs(b, DERBY_GRANT)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_GRANT_STATEMENT, null);
    r = consumeToken(b, DERBY_GRANT);
    r = r && privilege_spec(b, l + 1);
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, DERBY_TO));
    r = p && grantees(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Table privileges, ON, an optional TABLE and a table reference, all unpinned. A failure such as
   * a missing ON rewinds the whole form, and privilege_spec goes on to the execute, usage and role
   * forms.
   */
  static boolean grant_table(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_table")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = table_privileges(b, l + 1);
    r = r && consumeToken(b, DERBY_ON);
    r = r && grant_table_2(b, l + 1);
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // TABLE?
  private static boolean grant_table_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_table_2")) return false;
    consumeToken(b, DERBY_TABLE);
    return true;
  }

  // grant_usage ::= USAGE ON (SEQUENCE reference | TYPE reference)
  static boolean grant_usage(PsiBuilder b, int l) {
    // USAGE ON, then SEQUENCE or TYPE with its reference, all unpinned. A wrong object kind
    // rewinds USAGE ON as well.
    if (!recursion_guard_(b, l, "grant_usage")) return false;
    if (!nextTokenIs(b, DERBY_USAGE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DERBY_USAGE, DERBY_ON);
    r = r && grant_usage_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SEQUENCE reference | TYPE reference
  private static boolean grant_usage_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_usage_2")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = grant_usage_2_0(b, l + 1);
    if (!r) r = grant_usage_2_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SEQUENCE reference
  private static boolean grant_usage_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_usage_2_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DERBY_SEQUENCE);
    r = r && parseReference(b, l + 1, SQL_SEQUENCE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // TYPE reference
  private static boolean grant_usage_2_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grant_usage_2_1")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DERBY_TYPE);
    r = r && parseReference(b, l + 1, SQL_TYPE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  /**
   * PUBLIC is checked before a role reference, so it is kept as a keyword token rather than parsed
   * as a name.
   */
  public static boolean grantee(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "grantee")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_PUBLIC);
    if (!r) r = parseReference(b, l + 1, SQL_ROLE_REFERENCE);
    exit_section_(b, m, null, r);
    return r;
  }

  // grantee comma_list
  static boolean grantees(PsiBuilder b, int l) {
    // Has no recursion guard or section of its own. It relies on comma_list, called with level + 1
    // and grantee as the parser for each item.
    return comma_list(b, l + 1, DerbyDdlParsing::grantee);
  }

  // '(' UNSIGNED_INTEGER ')'
  static boolean length_definition(PsiBuilder b, int l) {
    // '(' pins. A missing number is flagged and ')' is still expected, so 'VARCHAR()' gives one
    // error and consumes both parentheses.
    if (!recursion_guard_(b, l, "length_definition")) return false;
    if (!nextTokenIs(b, DERBY_LEFT_PAREN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DERBY_LEFT_PAREN);
    p = r; // pin = 1
    r = r && report_error_(b, parseNumber(b, l + 1));
    r = p && consumeToken(b, DERBY_RIGHT_PAREN) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // OFFSET value_expression row_rows
  public static boolean offset_clause(PsiBuilder b, int l) {
    // OFFSET pins. A missing expression is flagged, and ROW or ROWS is still required. Example:
    // 'OFFSET 20 ROWS'.
    if (!recursion_guard_(b, l, "offset_clause")) return false;
    if (!nextTokenIs(b, DERBY_OFFSET)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_OFFSET_CLAUSE, null);
    r = consumeToken(b, DERBY_OFFSET);
    p = r;
    r = r && report_error_(b, value_expression(b, l + 1));
    r = p && row_rows(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ON reference
  public static boolean on_table_clause(PsiBuilder b, int l) {
    // ON pins and a table reference follows. on_table_column_list_clause produces the same
    // DERBY_ON_TARGET_CLAUSE type, but reads an index column list through table_index_column_list
    // for CREATE INDEX.
    if (!recursion_guard_(b, l, "on_table_clause")) return false;
    if (!nextTokenIs(b, DERBY_ON)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_ON_TARGET_CLAUSE, null);
    r = consumeToken(b, DERBY_ON);
    p = r; // pin = 1
    r = r && parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean on_table_column_list_clause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "on_table_column_list_clause")) return false;
    if (!nextTokenIs(b, DERBY_ON)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_ON_TARGET_CLAUSE, null);
    r = consumeToken(b, DERBY_ON);
    p = r;
    r = r && table_index_column_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Optional size in parentheses; the result is ignored. The inner section rewinds on failure, so
   * a '(' with nothing valid inside is left unconsumed.
   */
  static boolean opt_size(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "opt_size")) return false;
    opt_size_0(b, l + 1);
    return true;
  }

  // '(' UNSIGNED_INTEGER opt_size_0_2 ')'
  private static boolean opt_size_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "opt_size_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_LEFT_PAREN);
    r = r && parseNumber(b, l + 1);
    r = r && opt_size_0_2(b, l + 1);
    r = r && consumeToken(b, DERBY_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // ('K' | 'M' | 'G')?
  private static boolean opt_size_0_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "opt_size_0_2")) return false;
    opt_size_0_2_0(b, l + 1);
    return true;
  }

  // 'K' | 'M' | 'G'
  private static boolean opt_size_0_2_0(PsiBuilder b, int l) {
    // K, M and G are matched by token text rather than by element type. For 'CLOB(16 M)',
    // opt_size_0 consumes '(', 16, M and ')'.
    if (!recursion_guard_(b, l, "opt_size_0_2_0")) return false;
    boolean r;
    r = consumeToken(b, "K");
    if (!r) r = consumeToken(b, "M");
    if (!r) r = consumeToken(b, "G");
    return r;
  }

  // ORDER BY order_expression (',' order_expression)*
  public static boolean order_by_clause(PsiBuilder b, int l) {
    // Pin 1 on ORDER BY pins after ORDER, then the comma-separated expression list follows.
    if (!recursion_guard_(b, l, "order_by_clause")) return false;
    if (!nextTokenIs(b, DERBY_ORDER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_ORDER_BY_CLAUSE, null);
    r = consumeTokens(b, 1, DERBY_ORDER, DERBY_BY); // pin = 1
    p = r;
    r = r && order_by_expression_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Thin adapter with no guard of its own: comma_list receives order_expression as the parser for
   * each item. order_by_clause and order_by_tail both use it.
   */
  static boolean order_by_expression_list(PsiBuilder b, int l) {
    return comma_list(b, l + 1, DerbyDdlParsing::order_expression);
  }

  // order_by_expression_list
  public static boolean order_by_tail(PsiBuilder b, int l) {
    // The expression list without ORDER BY, marked as DERBY_ORDER_BY_TAIL. Its frame name appears
    // in the error when the list is missing.
    if (!recursion_guard_(b, l, "order_by_tail")) return false;
    boolean r;
    Marker m = enter_section_(b, l, _NONE_, DERBY_ORDER_BY_TAIL, "<order by tail>");
    r = order_by_expression_list(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // value_expression (ASC | DESC)? ('NULLS' ('FIRST' | 'LAST'))?
  static boolean order_expression(PsiBuilder b, int l) {
    // The expression goes through remapToPositionalRef from the shared utility with
    // value_expression, then optional ASC or DESC, then optional NULLS FIRST or LAST. Example: 'a
    // DESC NULLS LAST'.
    if (!recursion_guard_(b, l, "order_expression")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = remapToPositionalRef(b, l + 1, DerbyExpressionParsing::value_expression);
    r = r && order_expression_1(b, l + 1);
    r = r && order_expression_2(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (ASC | DESC)?
  private static boolean order_expression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_1")) return false;
    order_expression_1_0(b, l + 1);
    return true;
  }

  // ASC | DESC
  private static boolean order_expression_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_1_0")) return false;
    boolean r;
    r = consumeToken(b, DERBY_ASC);
    if (!r) r = consumeToken(b, DERBY_DESC);
    return r;
  }

  // ('NULLS' ('FIRST' | 'LAST'))?
  private static boolean order_expression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_2")) return false;
    order_expression_2_0(b, l + 1);
    return true;
  }

  // 'NULLS' ('FIRST' | 'LAST')
  private static boolean order_expression_2_0(PsiBuilder b, int l) {
    // NULLS without FIRST or LAST is rewound by this section, so the wrapper treats the whole
    // NULLS part as absent and NULLS is left for the caller.
    if (!recursion_guard_(b, l, "order_expression_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_NULLS);
    r = r && order_expression_2_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // 'FIRST' | 'LAST'
  private static boolean order_expression_2_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "order_expression_2_0_1")) return false;
    boolean r;
    r = consumeToken(b, DERBY_FIRST);
    if (!r) r = consumeToken(b, DERBY_LAST);
    return r;
  }

  // constraint_name PRIMARY KEY column_list_as_ref_list
  public static boolean primary_key_definition(PsiBuilder b, int l) {
    // Table-level PRIMARY KEY with a column list, pinned after PRIMARY; column_list_as_ref_list
    // reads the columns.
    if (!recursion_guard_(b, l, "primary_key_definition")) return false;
    if (!nextTokenIs(b, "<constraint>", DERBY_CONSTRAINT, DERBY_PRIMARY)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_PRIMARY_KEY_DEFINITION, "<constraint>");
    r = constraint_name(b, l + 1);
    r = r && consumeTokens(b, 1, DERBY_PRIMARY, DERBY_KEY);
    p = r;
    r = r && column_list_as_ref_list(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * No section here, because each alternative rewinds itself. Table privileges are tried first and
   * a plain role list last. 'GRANT r1 TO u' fails the table form because r1 is no privilege
   * keyword, EXECUTE and USAGE fail on their first token, and role_list takes r1.
   */
  public static boolean privilege_spec(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "privilege_spec")) return false;
    boolean r;
    r = grant_table(b, l + 1);
    if (!r) r = grant_execute(b, l + 1);
    if (!r) r = grant_usage(b, l + 1);
    if (!r) r = role_list(b, l + 1);
    return r;
  }

  // REFERENCING trigger_alias_definition+
  public static boolean referencing_clause(PsiBuilder b, int l) {
    // REFERENCING pins and needs at least one alias definition. 'REFERENCING OLD AS o NEW AS n'
    // yields two DERBY_TRIGGER_ALIAS_DEFINITION nodes.
    if (!recursion_guard_(b, l, "referencing_clause")) return false;
    if (!nextTokenIs(b, DERBY_REFERENCING)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_REFERENCING_CLAUSE, null);
    r = consumeToken(b, DERBY_REFERENCING);
    p = r; // pin = 1
    r = r && referencing_clause_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // trigger_alias_definition+
  private static boolean referencing_clause_1(PsiBuilder b, int l) {
    // Same one-or-more loop as column_definition_1_0: a required first alias, then more aliases
    // until one fails or consumes nothing.
    if (!recursion_guard_(b, l, "referencing_clause_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = trigger_alias_definition(b, l + 1);
    while (r) {
      int c = current_position_(b);
      if (!trigger_alias_definition(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "referencing_clause_1", c)) break;
    }
    exit_section_(b, m, null, r);
    return r;
  }

  // RENAME ( TABLE table_ref | COLUMN column_ref ) TO identifier
  public static boolean rename_statement(PsiBuilder b, int l) {
    // RENAME pins. If TABLE follows, a table reference is required; otherwise COLUMN and a column
    // reference are. In both cases TO and a new identifier must follow. These steps are chained
    // with &&, so after the first failure nothing more is consumed and the error stays under the
    // RENAME pin.
    if (!recursion_guard_(b, l, "rename_statement")) return false;
    if (!nextTokenIs(b, DERBY_RENAME)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_RENAME_STATEMENT, null);
    r = consumeToken(b, DERBY_RENAME);
    p = r; // pin = 1
    if (consumeToken(b, DERBY_TABLE)) r = parseReference(b, l + 1, SQL_TABLE_REFERENCE);
    else r = consumeToken(b, DERBY_COLUMN) && parseReference(b, l + 1, SQL_COLUMN_REFERENCE);
    r = r && consumeToken(b, DERBY_TO) && parseIdentifier(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Same shape as grant_statement, with FROM instead of TO and an optional RESTRICT at the end.
   * The pin again comes only after the privilege spec.
   */
  public static boolean revoke_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement")) return false;
    if (!nextTokenIs(b, DERBY_REVOKE)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_REVOKE_STATEMENT, null);
    r = consumeToken(b, DERBY_REVOKE);
    r = r && privilege_spec(b, l + 1);
    p = r; // pin = 2
    r = r && report_error_(b, consumeToken(b, DERBY_FROM));
    r = p && report_error_(b, grantees(b, l + 1)) && r;
    r = p && revoke_statement_4(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // 'RESTRICT'?
  private static boolean revoke_statement_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "revoke_statement_4")) return false;
    consumeToken(b, DERBY_RESTRICT);
    return true;
  }

  // role_ref (',' role_ref)*
  public static boolean role_list(PsiBuilder b, int l) {
    // Comma list of role names that uses role_ref_parser_. Like the other list adapters, it has no
    // guard of its own.
    return comma_list(b, l + 1, role_ref_parser_);
  }

  /**
   * Accepts ROW or ROWS with no section, because a failed consumeToken leaves the position
   * unchanged. offset_clause and rows_only use it.
   */
  static boolean row_rows(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "row_rows")) return false;
    if (!nextTokenIs(builder, "", DERBY_ROW, DERBY_ROWS)) return false;
    boolean result;
    result = consumeToken(builder, DERBY_ROWS);
    if (!result) result = consumeToken(builder, DERBY_ROW);
    return result;
  }

  /**
   * ROW or ROWS followed by ONLY. The section rewinds ROWS when ONLY is missing, so
   * fetch_first_clause_2 can go on to its expression branch.
   */
  static boolean rows_only(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "rows_only")) return false;
    if (!nextTokenIs(builder, "", DERBY_ROW, DERBY_ROWS)) return false;
    boolean result;
    Marker marker = enter_section_(builder);
    result = row_rows(builder, level + 1);
    result = result && consumeToken(builder, DERBY_ONLY);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /**
   * Fallback for named types in type_element_general. DerbyGeneratedParser.not_reserved_keyword
   * must succeed before SQL_TYPE_REFERENCE is parsed, and the section rewinds both when either
   * fails.
   */
  static boolean safe_type_ref(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "safe_type_ref")) return false;
    boolean result;
    Marker marker = enter_section_(builder);
    result = DerbyGeneratedParser.not_reserved_keyword(builder, level + 1);
    result = result && parseReference(builder, level + 1, SQL_TYPE_REFERENCE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  /**
   * Optional '(p[, s])' used by DECIMAL, DEC and NUMERIC; the result is ignored. For 'DECIMAL(10,
   * 2)', '(' pins, 10 is parsed, ', 2' goes to the optional part and ')' closes it. 'NUMERIC(5)'
   * skips the comma part.
   */
  static boolean scale_and_precision(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "scale_and_precision")) return false;
    scale_and_precision_inner(builder, level + 1);
    return true;
  }

  static boolean scale_and_precision_inner(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "scale_and_precision_inner")) return false;
    if (!nextTokenIs(builder, DERBY_LEFT_PAREN)) return false;
    Marker marker = enter_section_(builder, level, _NONE_);
    boolean pin = false;
    boolean result = consumeToken(builder, DERBY_LEFT_PAREN);
    pin = result;
    result = result && report_error_(builder, parseNumber(builder, level + 1));
    result = pin && report_error_(builder, scale_and_precision_inner_2(builder, level + 1)) && result;
    result = pin && consumeToken(builder, DERBY_RIGHT_PAREN) && result;
    exit_section_(builder, level, marker, result, pin, null);
    return result || pin;
  }

  private static boolean scale_and_precision_inner_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "scale_and_precision_inner_2")) return false;
    scale_and_precision_inner_2_0(builder, level + 1);
    return true;
  }

  // Comma Number
  private static boolean scale_and_precision_inner_2_0(PsiBuilder builder, int level) {
    // The comma and the number share one section, so a trailing comma with no number is rewound
    // and left for the ')' check, which then reports it.
    if (!recursion_guard_(builder, level, "scale_and_precision_inner_2_0")) return false;
    boolean result;
    Marker marker = enter_section_(builder);
    result = consumeToken(builder, DERBY_COMMA);
    result = result && parseNumber(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // <sequence option> ::=
  //     AS type
  //   | START WITH @number
  //   | INCREMENT BY @number
  //   | MAXVALUE @number
  //   | NO MAXVALUE
  //   | MINVALUE @number
  //   | NO MINVALUE
  //   | CYCLE
  //   | NO CYCLE
  public static boolean sequence_option(PsiBuilder builder, int level) {
    // The two-word NO forms use parseTokens with pin 2 over two tokens, which is all-or-nothing.
    // For 'NO CYCLE', NO MAXVALUE and NO MINVALUE each consume NO, fail and rewind; CYCLE fails on
    // NO; then NO CYCLE matches. The single-keyword forms pin after their keyword.
    if (!recursion_guard_(builder, level, "sequence_option")) return false;
    Marker marker = enter_section_(builder, level, _NONE_, DERBY_SEQUENCE_OPTION, "<sequence option>");
    boolean result = sequence_option_0(builder, level + 1);
    if (!result) result = sequence_option_1(builder, level + 1);
    if (!result) result = sequence_option_2(builder, level + 1);
    if (!result) result = sequence_option_3(builder, level + 1);
    if (!result) result = parseTokens(builder, 2, DERBY_NO, DERBY_MAXVALUE);
    if (!result) result = sequence_option_5(builder, level + 1);
    if (!result) result = parseTokens(builder, 2, DERBY_NO, DERBY_MINVALUE);
    if (!result) result = consumeToken(builder, DERBY_CYCLE);
    if (!result) result = parseTokens(builder, 2, DERBY_NO, DERBY_CYCLE);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // AS type
  private static boolean sequence_option_0(PsiBuilder builder, int level) {
    // AS pins, so an AS followed by an invalid type is kept with an error. The type goes through
    // type_element, so an ARRAY suffix is accepted as well.
    if (!recursion_guard_(builder, level, "sequence_option_0")) return false;

    Marker marker = enter_section_(builder, level, _NONE_);
    boolean pin = false;
    boolean result = consumeToken(builder, DERBY_AS);
    pin = result;
    result = result && type_element(builder, level + 1);
    exit_section_(builder, level, marker, result, pin, null);
    return result || pin;
  }

  // START WITH @number
  private static boolean sequence_option_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "sequence_option_1")) return false;
    Marker marker = enter_section_(builder, level, _NONE_);
    boolean pin = false;
    boolean result = consumeTokens(builder, 1, DERBY_START, DERBY_WITH);
    pin = result;
    result = result && parseNumber(builder, level + 1);
    exit_section_(builder, level, marker, result, pin, null);
    return result || pin;
  }

  // INCREMENT BY @number
  private static boolean sequence_option_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "sequence_option_2")) return false;
    Marker marker = enter_section_(builder, level, _NONE_);
    boolean pin = false;
    boolean result = consumeTokens(builder, 1, DERBY_INCREMENT, DERBY_BY);
    pin = result;
    result = result && parseNumber(builder, level + 1);
    exit_section_(builder, level, marker, result, pin, null);
    return result || pin;
  }

  // MAXVALUE @number
  private static boolean sequence_option_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "sequence_option_3")) return false;
    Marker marker = enter_section_(builder, level, _NONE_);
    boolean pin = false;
    boolean result = consumeToken(builder, DERBY_MAXVALUE);
    pin = result;
    result = result && parseNumber(builder, level + 1);
    exit_section_(builder, level, marker, result, pin, null);
    return result || pin;
  }

  // MINVALUE @number
  private static boolean sequence_option_5(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "sequence_option_5")) return false;
    Marker marker = enter_section_(builder, level, _NONE_);
    boolean pin = false;
    boolean result = consumeToken(builder, DERBY_MINVALUE);
    pin = result;
    result = result && parseNumber(builder, level + 1);
    exit_section_(builder, level, marker, result, pin, null);
    return result || pin;
  }

  /* ********************************************************
   * <table constraint> ::=
   *        check_constraint_definition
   *      | unique_constraint_definition
   *      | primary_key_definition
   *      | foreign_key_definition
   **********************************************************/
  static boolean table_constraint(PsiBuilder builder, int level) {
    // No section here; each definition rewinds itself on failure. All four accept an optional
    // CONSTRAINT name, so each attempt reads a named constraint again from CONSTRAINT until its
    // keyword matches; each form pins once its keyword is consumed.
    if (!recursion_guard_(builder, level, "table_constraint")) return false;
    boolean result = check_constraint_definition(builder, level + 1);
    if (!result) result = unique_constraint_definition(builder, level + 1);
    if (!result) result = primary_key_definition(builder, level + 1);
    if (!result) result = foreign_key_definition(builder, level + 1);
    return result;
  }

  // <table_element> ::= <table_constraint> | <column_definition>
  static boolean table_element(PsiBuilder builder, int level) {
    // The keyword-led constraint forms are tried first, and a column definition is the fallback.
    if (!recursion_guard_(builder, level, "table_element")) return false;
    Marker marker = enter_section_(builder, level, _NONE_);
    boolean result = table_constraint(builder, level + 1);
    if (!result) result = column_definition(builder, level + 1);
    // The recovery predicate from DerbyGeneratedParser is applied when this element exits. After a
    // broken element, tokens are skipped while that predicate holds, so the surrounding list can
    // continue with the next element.
    exit_section_(builder, level, marker, result, false, DerbyGeneratedParser::comma_paren_semicolon_recover);
    return result;
  }

  // table_element_list ::= @p_list(table_element)
  public static boolean table_element_list(PsiBuilder builder, int level) {
    // Full form of the element list: p_list parses each element with table_element. The
    // four-argument exit_section_ marks the range as DERBY_TABLE_ELEMENT_LIST only on success.
    if (!recursion_guard_(builder, level, "table_element_list")) return false;
    if (!nextTokenIs(builder, DERBY_LEFT_PAREN)) return false;
    Marker m = enter_section_(builder);
    boolean result = DerbyGeneratedParser.p_list(builder, level + 1, DerbyDdlParsing::table_element);
    exit_section_(builder, m, DERBY_TABLE_ELEMENT_LIST, result);
    return result;
  }

  // <left paren> C(table element list) <right paren>
  public static boolean table_element_list_lazy(PsiBuilder builder, int level) {
    // Produces the same DERBY_TABLE_ELEMENT_LIST type without parsing the elements in this method.
    // After '(' pins, consumeInsideParens takes the content and ')' is expected.
    // create_table_statement_3_1 uses this form.
    if (!recursion_guard_(builder, level, "table_element_list_lazy")) return false;
    if (!nextTokenIs(builder, DERBY_LEFT_PAREN)) return false;
    Marker marker = enter_section_(builder, level, _NONE_, DERBY_TABLE_ELEMENT_LIST, null);
    boolean pin = false;
    boolean result = consumeToken(builder, DERBY_LEFT_PAREN);
    pin = result;
    result = result && report_error_(builder, consumeInsideParens(builder, level + 1));
    result = pin && consumeToken(builder, DERBY_RIGHT_PAREN) && result;
    // The COLLAPSE hook is registered before exit_section_ closes this section, so the hook is
    // attached to the section that is being closed.
    register_hook_(builder, COLLAPSE, null);
    exit_section_(builder, level, marker, result, pin, null);
    return result || pin;
  }

  // <table privilege> ::=
  //     DELETE
  //   | INSERT
  //   | REFERENCES @ref_list
  //   | SELECT @ref_list
  //   | TRIGGER
  //   | UPDATE @ref_list
  static boolean table_privilege(PsiBuilder builder, int level) {
    // DELETE, INSERT and TRIGGER are single tokens. REFERENCES, SELECT and UPDATE take an optional
    // column list whose result the wrappers ignore, so 'SELECT' alone is a valid privilege.
    if (!recursion_guard_(builder, level, "table_privilege")) return false;
    Marker marker = enter_section_(builder);
    boolean result = consumeToken(builder, DERBY_DELETE);
    if (!result) result = consumeToken(builder, DERBY_INSERT);
    if (!result) result = table_privilege_2(builder, level + 1);
    if (!result) result = table_privilege_3(builder, level + 1);
    if (!result) result = consumeToken(builder, DERBY_TRIGGER);
    if (!result) result = table_privilege_5(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // REFERENCES @ref_list
  private static boolean table_privilege_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privilege_2")) return false;
    Marker marker = enter_section_(builder);
    boolean result = consumeToken(builder, DERBY_REFERENCES);
    result = result && table_privilege_2_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // @ref_list
  private static boolean table_privilege_2_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privilege_2_1")) return false;
    DerbyGeneratedParser.column_list_as_ref_list(builder, level + 1);
    return true;
  }

  // SELECT @ref_list
  private static boolean table_privilege_3(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privilege_3")) return false;
    Marker marker = enter_section_(builder);
    boolean result = consumeToken(builder, DERBY_SELECT);
    result = result && table_privilege_3_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // @ref_list
  private static boolean table_privilege_3_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privilege_3_1")) return false;
    DerbyGeneratedParser.column_list_as_ref_list(builder, level + 1);
    return true;
  }

  // UPDATE @ref_list
  private static boolean table_privilege_5(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privilege_5")) return false;
    Marker marker = enter_section_(builder);
    boolean result = consumeToken(builder, DERBY_UPDATE);
    result = result && table_privilege_5_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // @ref_list
  private static boolean table_privilege_5_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "table_privilege_5_1")) return false;
    DerbyGeneratedParser.column_list_as_ref_list(builder, level + 1);
    return true;
  }

  // <table privileges> ::=
  //     ALL PRIVILEGES
  //   | @list(',', C(table_privilege))
  static boolean table_privileges(PsiBuilder builder, int level) {
    // ALL PRIVILEGES is all-or-nothing with pin 0. Otherwise a comma list of table_privilege items
    // is read, as in 'SELECT, INSERT'.
    if (!recursion_guard_(builder, level, "table_privileges")) return false;
    Marker marker = enter_section_(builder);
    boolean result = parseTokens(builder, 0, DERBY_ALL, DERBY_PRIVILEGES);
    if (!result) result = DerbyGeneratedParser.comma_list(builder, level + 1, DerbyDdlParsing::table_privilege);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // <trigger alias definition> ::= ( OLD[ROW] | NEW[ROW] | OLD TABLE | NEW TABLE ) [AS] @identifier
  public static boolean trigger_alias_definition(PsiBuilder builder, int level) {
    // Three steps without a pin: the OLD/NEW or OLD_TABLE/NEW_TABLE part, an optional AS and the
    // alias identifier; any failure rewinds the whole definition. For 'NEW ROW AS n', the first
    // branch handles NEW and ROW, then AS and n follow.
    if (!recursion_guard_(builder, level, "trigger_alias_definition")) return false;
    Marker marker = enter_section_(builder, level, _NONE_, DERBY_TRIGGER_ALIAS_DEFINITION, "<trigger alias definition>");
    boolean result = trigger_alias_definition_0(builder, level + 1);
    result = result && trigger_alias_definition_1(builder, level + 1);
    result = result && parseIdentifier(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // OLD[ROW] | NEW[ROW] | OLD TABLE | NEW TABLE
  private static boolean trigger_alias_definition_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0")) return false;
    Marker marker = enter_section_(builder);
    boolean result = trigger_alias_definition_0_0(builder, level + 1);
    if (!result) result = trigger_alias_definition_0_1(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // &( OLD | NEW ) table reference [ TABLE | ROW ]
  private static boolean trigger_alias_definition_0_0(PsiBuilder builder, int level) {
    // The OLD/NEW check runs first in its own section, then the table reference is parsed, then an
    // optional TABLE or ROW. If the reference fails, this section rewinds and
    // trigger_alias_definition_0 tries the OLD_TABLE/NEW_TABLE branch.
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_0")) return false;
    Marker marker = enter_section_(builder);
    boolean result = trigger_alias_definition_0_0_0(builder, level + 1);
    result = result && parseReference(builder, level + 1, SQL_TABLE_REFERENCE);
    result = result && trigger_alias_definition_0_0_2(builder, level + 1);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // lookahead: OLD | NEW
  private static boolean trigger_alias_definition_0_0_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_0_0")) return false;
    Marker marker = enter_section_(builder, level, 8);
    boolean result = trigger_alias_definition_0_0_0_0(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // OLD | NEW
  private static boolean trigger_alias_definition_0_0_0_0(PsiBuilder builder, int level) {
    // isCompletionHere is tried before the keywords; when it returns true, neither OLD nor NEW is
    // consumed.
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_0_0_0")) return false;
    Marker marker = enter_section_(builder);
    boolean result = isCompletionHere(builder, level + 1);
    if (!result) result = consumeToken(builder, DERBY_OLD);
    if (!result) result = consumeToken(builder, DERBY_NEW);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // [ TABLE | ROW ]
  private static boolean trigger_alias_definition_0_0_2(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_0_2")) return false;
    trigger_alias_definition_0_0_2_0(builder, level + 1);
    return true;
  }

  // TABLE | ROW
  private static boolean trigger_alias_definition_0_0_2_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_0_2_0")) return false;
    boolean result;
    result = consumeToken(builder, DERBY_TABLE);
    if (!result) result = consumeToken(builder, DERBY_ROW);
    return result;
  }

  // &( OLD_TABLE | NEW_TABLE ) table reference
  private static boolean trigger_alias_definition_0_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_1")) return false;
    Marker marker = enter_section_(builder);
    boolean result = trigger_alias_definition_0_1_0(builder, level + 1);
    result = result && parseReference(builder, level + 1, SQL_TABLE_REFERENCE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // lookahead: OLD_TABLE | NEW_TABLE
  private static boolean trigger_alias_definition_0_1_0(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_1_0")) return false;
    Marker marker = enter_section_(builder, level, 8);
    boolean result = trigger_alias_definition_0_1_0_0(builder, level + 1);
    exit_section_(builder, level, marker, result, false, null);
    return result;
  }

  // OLD_TABLE | NEW_TABLE
  private static boolean trigger_alias_definition_0_1_0_0(PsiBuilder builder, int level) {
    // Same arrangement as the OLD/NEW check, but for the single OLD_TABLE and NEW_TABLE tokens,
    // with the completion check again tried first.
    if (!recursion_guard_(builder, level, "trigger_alias_definition_0_1_0_0")) return false;
    Marker marker = enter_section_(builder);
    boolean result = isCompletionHere(builder, level + 1);
    if (!result) result = consumeToken(builder, DERBY_OLD_TABLE);
    if (!result) result = consumeToken(builder, DERBY_NEW_TABLE);
    exit_section_(builder, marker, null, result);
    return result;
  }

  // [AS]
  private static boolean trigger_alias_definition_1(PsiBuilder builder, int level) {
    if (!recursion_guard_(builder, level, "trigger_alias_definition_1")) return false;
    consumeToken(builder, DERBY_AS);
    return true;
  }

  // <trigger event clause>::=
  // INSERT
  // | DELETE
  // | UPDATE [ OF <column list> ]
  public static boolean trigger_event_clause(PsiBuilder b, int l) {
    // INSERT, DELETE, or UPDATE with an optional OF column list. There is no leading-token check,
    // so the frame name '<trigger event clause>' appears in the error when
    // create_trigger_statement reaches a token that is none of these.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_event_clause")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, DERBY_TRIGGER_EVENT_CLAUSE, "<trigger event clause>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_INSERT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DELETE);
    if (!r) r = trigger_event_clause_2(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // UPDATE [ OF <column list> ]
  private static boolean trigger_event_clause_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_event_clause_2")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_UPDATE);
    r = r && trigger_event_clause_2_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [ OF <column list> ]
  private static boolean trigger_event_clause_2_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_event_clause_2_1")) return false;
    trigger_event_clause_2_1_0(b, l + 1);
    return true;
  }

  // OF <column list>
  private static boolean trigger_event_clause_2_1_0(PsiBuilder b, int l) {
    // OF and the column list share one section, so an OF with no valid list is rewound and the
    // optional part counts as absent.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_event_clause_2_1_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_OF);
    r = r && DerbyGeneratedParser.column_list(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // <trigger granularity clause>::=
  // FOR EACH STATEMENT
  // | FOR EACH ROW
  public static boolean trigger_granularity_clause(PsiBuilder b, int l) {
    // FOR EACH pins after FOR, then ROW or the STATEMENT token follows. create_trigger_statement_7
    // makes the whole clause optional.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_granularity_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, DERBY_FOR)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, DERBY_TRIGGER_GRANULARITY_CLAUSE, null);
    boolean r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_FOR, DERBY_EACH);
    boolean p = r;
    r = r && trigger_granularity_clause_2(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // ROW | STATEMENT
  private static boolean trigger_granularity_clause_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_granularity_clause_2")) return false;
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_ROW);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_STATEMENT_TOKEN);
    return r;
  }

  // <TRIGGER TIME clause>::=
  // NO CASCADE BEFORE
  // | AFTER
  public static boolean trigger_time_clause(PsiBuilder b, int l) {
    // AFTER, or NO CASCADE BEFORE matched all-or-nothing with pin 0. 'NO CASCADE' without BEFORE
    // rewinds and the clause fails; create_trigger_statement reports that but does not stop.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_time_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<trigger time clause>", DERBY_AFTER, DERBY_NO)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, DERBY_TRIGGER_TIME_CLAUSE, "<trigger time clause>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_AFTER);
    if (!r) r = SqlGeneratedParserUtil.parseTokens(b, 0, DERBY_NO, DERBY_CASCADE, DERBY_BEFORE);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // WHEN ( <value expression> )
  public static boolean trigger_when_clause(PsiBuilder b, int l) {
    // Pin 1 on WHEN '(' pins after WHEN. A missing condition is flagged and ')' is still expected.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "trigger_when_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, DERBY_WHEN)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, DERBY_WHEN_CLAUSE, null);
    boolean r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_WHEN, DERBY_LEFT_PAREN);
    boolean p = r;
    r = r && SqlGeneratedParserUtil.report_error_(b, DerbyExpressionParsing.value_expression(b, l + 1));
    r = p && SqlGeneratedParserUtil.consumeToken(b, DERBY_RIGHT_PAREN) && r;
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Pinned once a base type parses, so a broken ARRAY suffix cannot rewind the base type. This
   * section has no element type of its own: type_element_general creates the DERBY_TYPE_ELEMENT
   * node, and array_type_element may wrap it.
   */
  static boolean type_element(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null, "<type>");
    boolean r = type_element_general(b, l + 1);
    boolean p = r;
    r = r && type_element_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean type_element_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_1")) return false;
    array_type_element(b, l + 1);
    return true;
  }

  /**
   * CHAR or CHARACTER with an optional VARYING or length, or VARCHAR with a required length. For
   * 'CHARACTER VARYING (20)', CHARACTER pins, VARYING pins and length_definition takes (20).
   */
  static boolean type_element_char(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, null, "<type>");
    boolean r = type_element_char_0(b, l + 1);
    if (!r) r = type_element_char_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  private static boolean type_element_char_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = type_element_char_0_0(b, l + 1);
    boolean p = r;
    r = r && type_element_char_0_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // CHAR | CHARACTER
  private static boolean type_element_char_0_0(PsiBuilder b, int l) {
    // CHARACTER is tried before CHAR. They are separate tokens, so at most one can match.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char_0_0")) return false;
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_CHARACTER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_CHAR);
    return r;
  }

  private static boolean type_element_char_0_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char_0_1")) return false;
    type_element_char_0_1_0(b, l + 1);
    return true;
  }

  // VARYING <length definition> | <length definition>
  private static boolean type_element_char_0_1_0(PsiBuilder b, int l) {
    // VARYING forces a length; without VARYING the length is optional. So 'CHAR' alone is
    // accepted, and 'CHAR(10)' takes the second branch.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char_0_1_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = type_element_char_0_1_0_0(b, l + 1);
    if (!r) r = length_definition(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  private static boolean type_element_char_0_1_0_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char_0_1_0_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_VARYING);
    boolean p = r;
    r = r && length_definition(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // VARCHAR <length definition>
  private static boolean type_element_char_1(PsiBuilder b, int l) {
    // VARCHAR pins and requires a length, so 'VARCHAR' alone returns true with an error.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_char_1")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_VARCHAR);
    boolean p = r;
    r = r && length_definition(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Built-in types in order, then safe_type_ref as the fallback for named types. The CLOB form
   * comes before the character forms because both can start with CHARACTER: CHARACTER LARGE OBJECT
   * is all-or-nothing, so 'CHARACTER(10)' rewinds out of clob and type_element_char takes it. The
   * matched range is marked DERBY_TYPE_ELEMENT.
   */
  public static boolean type_element_general(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 1, DERBY_TYPE_ELEMENT, "<type>");
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_BIGINT);
    if (!r) r = type_element_general_1(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_BOOLEAN);
    if (!r) r = type_element_general_3(b, l + 1);
    if (!r) r = type_element_general_4(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DATE);
    if (!r) r = type_element_general_6(b, l + 1);
    if (!r) r = type_element_general_7(b, l + 1);
    if (!r) r = type_element_general_8(b, l + 1);
    if (!r) r = type_element_general_9(b, l + 1);
    if (!r) r = type_element_general_10(b, l + 1);
    if (!r) r = type_element_general_11(b, l + 1);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_REAL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_SMALLINT);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_TIMESTAMP);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_TIME);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_XML);
    if (!r) r = safe_type_ref(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ( BLOB | BINARY LARGE OBJECT) [ <size> ]
  private static boolean type_element_general_1(PsiBuilder b, int l) {
    // Pinned once BLOB or BINARY LARGE OBJECT matches, then the optional size follows. The BINARY
    // run uses pin 1, so BINARY without LARGE OBJECT is kept with an error.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = type_element_general_1_0(b, l + 1);
    boolean p = r;
    r = r && opt_size(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // BLOB | BINARY LARGE OBJECT
  private static boolean type_element_general_1_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_1_0")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_BLOB);
    if (!r) r = SqlGeneratedParserUtil.parseTokens(b, 1, DERBY_BINARY, DERBY_LARGE, DERBY_OBJECT);
    SqlGeneratedParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // <clob> [ <size> ]
  private static boolean type_element_general_3(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_3")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = clob(b, l + 1);
    boolean p = r;
    r = r && opt_size(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * After a character type, an optional FOR BIT DATA is wrapped by type_suffix into
   * DERBY_TYPE_SUFFIX. Example: 'VARCHAR(16) FOR BIT DATA'.
   */
  private static boolean type_element_general_4(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_4")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = type_element_char(b, l + 1);
    boolean p = r;
    r = r && type_element_general_4_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ <type suffix>: for bit data ]
  private static boolean type_element_general_4_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_4_1")) return false;
    type_suffix(b, l + 1, DerbyDdlParsing::for_bit_data);
    return true;
  }

  /**
   * DECIMAL or DEC pins, then an optional precision and scale follow.
   */
  private static boolean type_element_general_6(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_6")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = type_element_general_6_0(b, l + 1);
    boolean p = r;
    r = r && scale_and_precision(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DECIMAL | DEC
  private static boolean type_element_general_6_0(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_6_0")) return false;
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DECIMAL);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DEC);
    return r;
  }

  /**
   * DOUBLE pins, and a following PRECISION is consumed when present, so DOUBLE and DOUBLE
   * PRECISION both parse.
   */
  private static boolean type_element_general_7(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_7")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_DOUBLE);
    boolean p = r;
    r = r && type_element_general_7_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ PRECISION ]
  private static boolean type_element_general_7_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_7_1")) return false;
    SqlGeneratedParserUtil.consumeToken(b, DERBY_PRECISION);
    return true;
  }

  /**
   * FLOAT pins, and an optional length in parentheses follows, as in 'FLOAT(24)'.
   */
  private static boolean type_element_general_8(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_8")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_FLOAT);
    boolean p = r;
    r = r && type_element_general_8_1(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [ <length definition> ]
  private static boolean type_element_general_8_1(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_8_1")) return false;
    length_definition(b, l + 1);
    return true;
  }

  // INTEGER | INT
  private static boolean type_element_general_9(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_9")) return false;
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_INTEGER);
    if (!r) r = SqlGeneratedParserUtil.consumeToken(b, DERBY_INT);
    return r;
  }

  // LONG VARCHAR [ <type suffix>: for bit data]
  private static boolean type_element_general_10(PsiBuilder b, int l) {
    // Pin 1 on LONG VARCHAR pins after LONG, so LONG alone is kept with an error. An optional FOR
    // BIT DATA suffix follows.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_10")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = SqlGeneratedParserUtil.consumeTokens(b, 1, DERBY_LONG, DERBY_VARCHAR);
    boolean p = r;
    r = r && type_element_general_10_2(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  private static boolean type_element_general_10_2(PsiBuilder b, int l) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_10_2")) return false;
    type_suffix(b, l + 1, DerbyDdlParsing::for_bit_data);
    return true;
  }

  // NUMERIC <scale and precision>
  private static boolean type_element_general_11(PsiBuilder b, int l) {
    // NUMERIC pins, then the optional precision and scale follow, the same as for DECIMAL.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_element_general_11")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_NUMERIC);
    boolean p = r;
    r = r && scale_and_precision(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /**
   * Runs the supplied suffix parser at this same level, then DerbyGeneratedParser.non_empty. The
   * DERBY_TYPE_SUFFIX node is kept only when both succeed. for_bit_data pins on FOR, so a suffix
   * with a missing word still counts as parsed.
   */
  public static boolean type_suffix(PsiBuilder b, int l, GeneratedParserUtilBase.Parser _p) {
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "type_suffix")) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 1, DERBY_TYPE_SUFFIX, null);
    boolean r = _p.parse(b, l);
    r = r && DerbyGeneratedParser.non_empty(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // <unique constraint definition>::=
  // [ CONSTRAINT <unique constraint name> ]
  // UNIQUE <column list>
  public static boolean unique_constraint_definition(PsiBuilder b, int l) {
    // Pinned after UNIQUE, and a column list is then required. The CONSTRAINT name before it is
    // optional, as with the other table constraints.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "unique_constraint_definition")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, "<constraint>", DERBY_CONSTRAINT, DERBY_UNIQUE)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, DERBY_UNIQUE_CONSTRAINT_DEFINITION, "<constraint>");
    boolean r = constraint_name(b, l + 1);
    r = r && SqlGeneratedParserUtil.consumeToken(b, DERBY_UNIQUE);
    boolean p = r;
    r = r && DerbyGeneratedParser.column_list_as_ref_list(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // <query clause> ::=
  // AS { <query expression> }
  public static boolean view_query_clause(PsiBuilder b, int l) {
    // AS pins, and DerbyDmlParsing.top_query_expression parses the query. The clause is marked
    // with DERBY_AS_QUERY_CLAUSE, the same type that as_query_clause produces.
    if (!SqlGeneratedParserUtil.recursion_guard_(b, l, "view_query_clause")) return false;
    if (!SqlGeneratedParserUtil.nextTokenIs(b, DERBY_AS)) return false;
    PsiBuilder.Marker m = SqlGeneratedParserUtil.enter_section_(b, l, 0, DERBY_AS_QUERY_CLAUSE, null);
    boolean r = SqlGeneratedParserUtil.consumeToken(b, DERBY_AS);
    boolean p = r;
    r = r && DerbyDmlParsing.top_query_expression(b, l + 1);
    SqlGeneratedParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
