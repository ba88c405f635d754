package com.intellij.sql.dialects.derby;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;

import static com.intellij.sql.dialects.base.SqlGeneratedParserUtil.*;
import static com.intellij.sql.dialects.derby.DerbyTypes.*;
import static com.intellij.sql.psi.SqlCompositeElementTypes.*;

public class DerbyDdlParsing {
  /**
   * Alternatives run in order and the first success wins. SET, RESTART WITH, WITH and DROP DEFAULT
   * pin on their first token, so once that keyword is consumed no later alternative is tried.
   * default_clause comes last, after every keyword-led form.
   */
  static boolean alter_column_instruction(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "alter_column_instruction")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = alter_column_instruction_0(b, l + 1);
    if (!r) r = alter_column_instruction_1(b, l + 1);
    if (!r) r = column_nullable_constraint_definition(b, l + 1);
    if (!r) r = column_not_null_constraint_definition(b, l + 1);
    if (!r) r = alter_column_instruction_4(b, l + 1);
    // Pin index 1: after DROP, a missing DEFAULT is reported as an error but the alternative still
    // succeeds.
    if (!r) r = parseTokens(b, 1, DERBY_DROP, DERBY_DEFAULT);
    if (!r) r = default_clause(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SET (DATA TYPE &VARCHAR <type_element> | INCREMENT BY <number> | <default_clause>)
  private static boolean alter_column_instruction_0(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "alter_column_instruction_0")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DERBY_SET);
    // After SET the instruction is committed. A bad tail is reported as an error, and this still
    // returns true, so the caller does not backtrack.
    p = r; // pin = 1
    r = r && alter_column_instruction_0_1(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // DATA TYPE &VARCHAR <type_element> | INCREMENT BY <number> | <default_clause>
  private static boolean alter_column_instruction_0_1(final PsiBuilder b, final int l) {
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
    // The &VARCHAR lookahead consumes nothing. It only requires the next token to be VARCHAR.
    // Because it is wrapped in report_error_, type_element is still parsed when the lookahead
    // fails, so the tokens land in the tree with an error attached.
    r = r && report_error_(b, alter_column_instruction_0_1_0_2(b, l + 1));
    // p rather than r guards this call, so type_element runs even after the lookahead failed; "&&
    // r" keeps that earlier failure in the result.
    r = p && type_element(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // &VARCHAR
  private static boolean alter_column_instruction_0_1_0_2(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "alter_column_instruction_0_1_0_2")) return false;
    boolean r;
    // _AND_ makes this a positive lookahead: the builder is rolled back whether or not VARCHAR
    // matched.
    Marker m = enter_section_(b, l, _AND_);
    r = consumeToken(b, DERBY_VARCHAR);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // INCREMENT BY <number>
  private static boolean alter_column_instruction_0_1_1(final PsiBuilder b, final int l) {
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
    if (!recursion_guard_(b, l, "alter_column_instruction_4")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DERBY_WITH);
    p = r; // pin = 1
    r = r && default_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  public static boolean alter_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_statement")) return false;
    // A cheap first-token check, so the section is never opened for statements that cannot start
    // with ALTER.
    if (!nextTokenIs(b, DERBY_ALTER)) return false;
    boolean r;
    Marker m = enter_section_(b, l, _COLLAPSE_, DERBY_ALTER_STATEMENT, null);
    r = alter_table_statement(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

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
    // Pin 0 means no pin. PRIMARY KEY must match in full, or the builder is rolled back and the
    // next alternative is tried.
    r = parseTokens(b, 0, DERBY_PRIMARY, DERBY_KEY);
    if (!r) r = alter_table_drop_item_1(b, l + 1);
    if (!r) r = alter_table_drop_item_2(b, l + 1);
    if (!r) r = alter_table_drop_item_3(b, l + 1);
    if (!r) r = alter_table_drop_item_4(b, l + 1);
    // The column form is last because its leading COLUMN is optional. Tried earlier, it would race
    // the keyword-led forms above.
    if (!r) r = alter_table_drop_item_5(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // FOREIGN KEY <referenceConstraint>
  private static boolean alter_table_drop_item_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_drop_item_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DERBY_FOREIGN, DERBY_KEY);
    // These forms have no pin. If the constraint reference fails, the whole item rolls back and
    // the caller sees false.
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
    if (!recursion_guard_(b, l, "alter_table_drop_item_5_0")) return false;
    // Optional token: the result is ignored and the rule always succeeds.
    consumeToken(b, DERBY_COLUMN);
    return true;
  }

  // [(CASCADE|RESTRICT)]
  private static boolean alter_table_drop_item_5_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_drop_item_5_2")) return false;
    // The CASCADE/RESTRICT suffix is optional, so this always returns true even when neither
    // keyword follows.
    alter_table_drop_item_5_2_0(b, l + 1);
    return true;
  }

  // CASCADE | RESTRICT
  private static boolean alter_table_drop_item_5_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_drop_item_5_2_0")) return false;
    boolean r;
    r = consumeToken(b, DERBY_CASCADE);
    if (!r) r = consumeToken(b, DERBY_RESTRICT);
    return r;
  }

  public static boolean alter_table_instruction(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_instruction")) return false;
    boolean r;
    // The frame name "<alter table instruction>" is what error messages show when none of the four
    // forms match.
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
    // table_constraint is tried first. Without the COLUMN keyword, a bare column definition after
    // ADD fails here and, because ADD already pinned, is reported as an error.
    r = table_constraint(b, l + 1);
    if (!r) r = alter_table_instruction_0_1_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // COLUMN <column_definition>
  private static boolean alter_table_instruction_0_1_1(final PsiBuilder b, final int l) {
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
    if (!recursion_guard_(b, l, "alter_table_instruction_2")) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_);
    r = consumeToken(b, DERBY_ALTER);
    p = r; // pin = 1
    // Each later step is guarded by p, not r. After ALTER, the optional COLUMN, the column
    // reference and the column instruction are all attempted, and failures are reported one by one
    // instead of stopping at the first.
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

  public static boolean alter_table_statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "alter_table_statement")) return false;
    if (!nextTokenIs(b, DERBY_ALTER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_ALTER_TABLE_STATEMENT, null);
    // Pin index 2: both ALTER and TABLE must match before the statement commits. ALTER followed by
    // anything else rolls back without an error.
    r = consumeTokens(b, 2, DERBY_ALTER, DERBY_TABLE);
    p = r; // pin = 2
    r = r && report_error_(b, parseReference(b, l + 1, SQL_TABLE_REFERENCE));
    // The instruction is parsed even if the table reference failed, so a missing table name still
    // yields a tree for the rest of the statement.
    r = p && alter_table_instruction(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [<number>]
  static boolean array_cardinality(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "array_cardinality")) return false;
    // Despite the comment above, the brackets are literal tokens and all three must be present; a
    // missing number or closing bracket rolls back the whole cardinality.
    if (!nextTokenIs(b, DERBY_LEFT_BRACKET)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DERBY_LEFT_BRACKET);
    r = r && parseNumber(b, l + 1);
    r = r && consumeToken(b, DERBY_RIGHT_BRACKET);
    exit_section_(b, m, null, r);
    return r;
  }

  public static boolean array_type_element(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "array_type_element")) return false;
    if (!nextTokenIs(b, DERBY_ARRAY)) return false;
    boolean r;
    // _LEFT_ makes the new TYPE_ELEMENT node wrap the node completed just before it. For example,
    // in INTEGER ARRAY[3] the INTEGER type becomes the left child.
    Marker m = enter_section_(b, l, _LEFT_, DERBY_TYPE_ELEMENT, null);
    r = consumeToken(b, DERBY_ARRAY);
    r = r && array_type_element_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // <array_cardinality>?
  private static boolean array_type_element_1(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "array_type_element_1")) return false;
    // Cardinality is optional. A bare ARRAY with no bracket is still a complete type element.
    array_cardinality(b, l + 1);
    return true;
  }

  public static boolean as_query_clause(final PsiBuilder b, final int l) {
    if (!recursion_guard_(b, l, "as_query_clause")) return false;
    if (!nextTokenIs(b, DERBY_AS)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, DERBY_AS_QUERY_CLAUSE, null);
    r = consumeToken(b, DERBY_AS);
    p = r; // pin = 1
    r = r && report_error_(b, DerbyDmlParsing.query_expression(b, l + 1, -1));
    // WITH NO DATA is required, not optional. When it is missing, an error is reported but the
    // clause still succeeds because AS pinned it.
    r = p && report_error_(b, consumeTokens(b, -1, DERBY_WITH, DERBY_NO, DERBY_DATA)) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
