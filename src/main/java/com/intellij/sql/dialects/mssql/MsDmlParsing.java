package com.intellij.sql.dialects.mssql;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.postgres.PgDmlParsing;
import com.intellij.sql.dialects.sql92.Sql92DmlParsing;
import com.intellij.sql.psi.SqlCompositeElementTypes;

import static com.intellij.sql.dialects.mssql.MsTypes.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The T-SQL forms of SQL-92's data statements: UPDATE TOP (n) and UPDATE … SET … FROM (PostgreSQL's),
 * DELETE FROM t FROM joins, UPDATE and DELETE after WITH, MERGE without INTO, with WHEN NOT MATCHED BY
 * TARGET or BY SOURCE and OUTPUT.
 */
public class MsDmlParsing {
  /* ********************************************************** */
  // UPDATE [ top_clause ] update_dml_instruction (PostgreSQL's: FROM after SET)
  public static boolean update_statement(PsiBuilder b, int l) {
    return dml_statement(b, l, SQL92_UPDATE_STATEMENT, MSSQL_UPDATE,
                         (b1, l1) -> parseSelectTop(b1, l1) && PgDmlParsing.update_dml_instruction(b1, l1));
  }

  // DELETE delete_dml_instruction
  public static boolean delete_statement(PsiBuilder b, int l) {
    return dml_statement(b, l, SQL92_DELETE_STATEMENT, MSSQL_DELETE, MsDmlParsing::delete_dml_instruction);
  }

  // MERGE merge_dml_instruction
  public static boolean merge_statement(PsiBuilder b, int l) {
    return dml_statement(b, l, SQL92_MERGE_STATEMENT, MSSQL_MERGE, MsDmlParsing::merge_dml_instruction);
  }

  // [ with_clause ] <<keyword>> <<instruction>>
  private static boolean dml_statement(PsiBuilder b, int l, IElementType type, IElementType keyword, Parser instruction) {
    if (!recursion_guard_(b, l, "dml_statement")) return false;
    // The lookahead lets WITH … UPDATE or WITH … DELETE through, but sends WITH … SELECT on to
    // select_statement, which is tried later in the same statement.
    if (!nextTokenIs(b, keyword) && !with_before(b, l + 1, keyword)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, type, null);
    // Pin is at the keyword: a bad WITH clause before it gives up this rule, but an error after it
    // stays in this statement.
    r = (!nextTokenIsFast(b, MSSQL_WITH) || Sql92DmlParsing.with_clause(b, l + 1)) && consumeToken(b, keyword);
    p = r; // pin = keyword
    r = r && instruction.parse(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    // Once the keyword is consumed, this returns true even if the instruction fails, so the caller
    // tries no other statement rule for these tokens.
    return r || p;
  }

  // &( with_clause <<keyword>> ): the query names (CTEs) that the statement reads
  private static boolean with_before(PsiBuilder b, int l, IElementType keyword) {
    if (!nextTokenIsFast(b, MSSQL_WITH)) return false;
    // An _AND_ section is only a lookahead: what the WITH clause consumed is undone whether or not
    // it matched, and dml_statement parses it again.
    Marker m = enter_section_(b, l, _AND_);
    boolean r = Sql92DmlParsing.with_clause(b, l + 1) && nextTokenIsFast(b, keyword);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // delete_from_clause [ from_clause ] [ dml_where_clause ]: the second FROM joins the tables that WHERE reads
  static boolean delete_dml_instruction(PsiBuilder b, int l) {
    // DELETE with no FROM after it is not accepted by this rule.
    if (!nextTokenIs(b, MSSQL_FROM)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_DELETE_DML_INSTRUCTION, "<delete dml instruction>");
    r = Sql92DmlParsing.delete_from_clause(b, l + 1);
    p = r; // pin = 1
    if (r) Sql92DmlParsing.from_clause(b, l + 1);
    if (r) Sql92DmlParsing.dml_where_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // [ INTO ] table_ref [ table_alias_definition ] merge_using_clause merge_on_clause ( matched_merge_clause | not_matched_merge_clause )+
  // [ output_clause ]
  static boolean merge_dml_instruction(PsiBuilder b, int l) {
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_DML_INSTRUCTION, null);
    consumeToken(b, MSSQL_INTO);
    r = parseReference(b, l + 1, SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    p = r; // pin = 1
    if (r) Sql92DmlParsing.table_alias_definition(b, l + 1);
    r = r && report_error_(b, Sql92DmlParsing.merge_using_clause(b, l + 1));
    // Written as `p && … && r` so that, once the table is read, ON and the WHEN clause are still
    // parsed and reported after an earlier failure.
    r = p && report_error_(b, Sql92DmlParsing.merge_on_clause(b, l + 1)) && r;
    // At least one WHEN clause is required; the loop below reads the rest.
    r = p && merge_when_clause(b, l + 1) && r;
    while (r && merge_when_clause(b, l + 1)) ;
    // OUTPUT is tried only after every part before it matched.
    if (r) MsGeneratedParser.output_clause(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // matched_merge_clause | not_matched_merge_clause
  private static boolean merge_when_clause(PsiBuilder b, int l) {
    return Sql92DmlParsing.matched_merge_clause(b, l + 1) || not_matched_merge_clause(b, l + 1);
  }

  // WHEN NOT MATCHED [ BY TARGET ] [ merge_filter_clause ] THEN insert_merge_dml_operation
  // | WHEN NOT MATCHED BY SOURCE [ merge_filter_clause ] THEN ( update_merge_dml_instruction | delete_merge_dml_instruction )
  static boolean not_matched_merge_clause(PsiBuilder b, int l) {
    if (!nextTokenIs(b, MSSQL_WHEN)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, _NONE_, SQL92_NOT_MATCHED_MERGE_CLAUSE, null);
    r = consumeTokens(b, 2, MSSQL_WHEN, MSSQL_NOT, SQL92_MATCHED);
    p = r; // pin = 2
    // BY SOURCE is tried as a whole first, so that a BY followed by TARGET is still there for the
    // next try.
    boolean source = r && parseTokens(b, 0, MSSQL_BY, MSSQL_SOURCE);
    if (r && !source) parseTokens(b, 0, MSSQL_BY, MSSQL_TARGET);
    if (r) Sql92DmlParsing.merge_filter_clause(b, l + 1);
    // After BY SOURCE only UPDATE or DELETE may follow THEN. Otherwise, whether or not BY TARGET
    // is present, only INSERT may follow.
    r = r && consumeToken(b, MSSQL_THEN) && (source ? Sql92DmlParsing.update_merge_dml_instruction(b, l + 1) ||
                                                      Sql92DmlParsing.delete_merge_dml_instruction(b, l + 1)
                                                    : Sql92DmlParsing.insert_merge_dml_operation(b, l + 1));
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }
}
