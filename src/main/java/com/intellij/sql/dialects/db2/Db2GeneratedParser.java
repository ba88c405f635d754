package com.intellij.sql.dialects.db2;

import com.intellij.database.Dbms;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.db2.Db2GeneratedParserUtil.*;
import static com.intellij.sql.dialects.db2.Db2Types.*;

/**
 * The DB2 parser: statements end at ';' (a SQL PL body holds its own); which of the three DB2
 * platforms the dialect is (LUW, z/OS, i) decides the rules that differ; and the list templates.
 */
public class Db2GeneratedParser extends SqlParser {
  public Db2GeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    // Statements are split at the shared SqlTokens separators; each piece goes to statement, and
    // statement_start marks where a new one may begin.
    return Sql92GeneratedParser.statement_list(b, l, Db2GeneratedParser::statement, Db2GeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | pl_statement | other_statement
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    // The PL rules go first, so CREATE PROCEDURE, CREATE FUNCTION and BEGIN reach them before any
    // other rule sees CREATE or BEGIN.
    r = Db2PlParsing.pl_statement(b, l + 1);
    if (!r) r = Db2DdlParsing.ddl_statement(b, l + 1);
    if (!r) r = Db2DmlParsing.dml_statement(b, l + 1);
    if (!r) r = Db2OtherParsing.other_statement(b, l + 1);
    return r;
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    return nextTokenIsFast(b, DB2_SELECT, DB2_INSERT, DB2_UPDATE, DB2_DELETE, DB2_MERGE, DB2_CREATE, DB2_ALTER, DB2_DROP,
                           DB2_TRUNCATE, DB2_RENAME, DB2_COMMIT, DB2_ROLLBACK, DB2_WITH, DB2_CALL, DB2_VALUES, DB2_BEGIN,
                           DB2_GRANT, DB2_REVOKE);
  }

  // !(';' | statement start), where SELECT, UPDATE, DELETE and WITH also stand inside statements
  static boolean statement_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_recover")) return false;
    // Skipping stops at ';' or at a keyword that starts a statement. SELECT, UPDATE, DELETE, WITH
    // and VALUES do not stop it, since they also occur inside a statement (a subquery, a VALUES
    // row).
    return !nextTokenIsFast(b, DB2_SEMICOLON) &&
           !(statement_start(b, l + 1) && !nextTokenIsFast(b, DB2_SELECT, DB2_UPDATE, DB2_DELETE, DB2_WITH, DB2_VALUES));
  }

  /* ********************************************************** */
  // the platform of the dialect: DB2 for z/OS, DB2 for i, else DB2 for Linux, Unix and Windows
  static boolean isZos(PsiBuilder b, int l) {
    // The dialect's ID is compared with the Dbms name, so a dialect is z/OS or i only if its ID
    // equals that name.
    return platform(b).equals(Dbms.DB2_ZOS.getName());
  }

  static boolean isIs(PsiBuilder b, int l) {
    return platform(b).equals(Dbms.DB2_IS.getName());
  }

  static boolean isLuw(PsiBuilder b, int l) {
    // LUW is the fallback: any other ID, and the empty platform string, gets LUW rules.
    return !isZos(b, l) && !isIs(b, l);
  }

  private static String platform(PsiBuilder b) {
    SqlParser parser = getParser(b);
    // With no SqlParser on the builder the platform is "", which matches neither z/OS nor i.
    return parser == null ? "" : parser.getDialect().getID();
  }

  /* ********************************************************** */
  // <<p>> (',' <<p>>)*
  public static boolean comma_list(PsiBuilder b, int l, Parser _p) {
    return Sql92GeneratedParser.comma_list(b, l, _p);
  }

  // '(' comma_list(<<p>>) ')'
  public static boolean p_list(PsiBuilder b, int l, Parser _p) {
    return Sql92GeneratedParser.p_list(b, l, _p);
  }

  // <<p>>, the item inside parentheses that the caller holds: what stands after it up to the ')' is an error
  public static boolean p_item(PsiBuilder b, int l, Parser _p) {
    if (!recursion_guard_(b, l, "p_item")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r = _p.parse(b, l);
    // On failure, tokens up to ')', ';' or a statement start are swallowed into the error, so the
    // caller can still close its parentheses.
    exit_section_(b, l, m, r, false, Db2GeneratedParser::paren_semicolon_recover);
    return r;
  }

  // !(')' | ';') statement_recover
  static boolean paren_semicolon_recover(PsiBuilder b, int l) {
    return !nextTokenIsFast(b, DB2_RIGHT_PAREN, DB2_SEMICOLON) && statement_recover(b, l + 1);
  }

  // !(',' | ')' | ';') statement_recover
  static boolean comma_paren_semicolon_recover(PsiBuilder b, int l) {
    return !nextTokenIsFast(b, DB2_COMMA, DB2_RIGHT_PAREN, DB2_SEMICOLON) && statement_recover(b, l + 1);
  }

  // <<p1>>? <<p2>>? …, in this order, at least one of them
  public static boolean opt_seq(PsiBuilder b, int l, Parser... _p) {
    if (!recursion_guard_(b, l, "opt_seq")) return false;
    boolean r = false;
    for (Parser p : _p) {
      // `|=` does not short-circuit, so every parser runs in order even after one has matched.
      // Each must return false without consuming when its part is absent; the result is true if
      // any matched.
      r |= p.parse(b, l);
    }
    return r;
  }

  static Parser opt_seq_$(Parser... _p) {
    return (b, l) -> opt_seq(b, l + 1, _p);
  }

  // p_list(column_short_ref)
  static boolean column_list_as_ref_list(PsiBuilder b, int l) {
    if (!nextTokenIs(b, DB2_LEFT_PAREN)) return false;
    // The whole parenthesized list becomes one DB2_TABLE_COLUMN_LIST node; its items are short
    // column references without qualifiers.
    Marker m = enter_section_(b, l, _NONE_, DB2_TABLE_COLUMN_LIST, null);
    boolean r = p_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_SHORT_REFERENCE));
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // comma_list(column_ref), the columns with their qualifiers
  static boolean column_long_list(PsiBuilder b, int l) {
    return comma_list(b, l + 1, (b1, l1) -> parseReference(b1, l1 + 1, SqlCompositeElementTypes.SQL_COLUMN_REFERENCE));
  }
}
