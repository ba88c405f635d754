package com.intellij.sql.dialects.h2;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.hsql.HsqlExpressionParsing;
import com.intellij.sql.dialects.sql92.Sql92DdlParsing;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;
import com.intellij.sql.dialects.sql92.Sql92OtherParsing;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlTokens;

import static com.intellij.sql.dialects.h2.H2Types.*;
import static com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil.*;

/**
 * The H2 parser: statements end at ';'; H2's own statements and those whose H2 form differs come
 * first, the rest are SQL-92's; and the list templates and references the rules share.
 */
public class H2GeneratedParser extends SqlParser {
  public H2GeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    // Statements are parsed with H2's statement rule. statement_start is used to find where the
    // next one begins, and the separators end each statement.
    return Sql92GeneratedParser.statement_list(b, l, H2GeneratedParser::statement, H2GeneratedParser::statement_start,
                                               SqlTokens.STATEMENT_SEPARATORS);
  }

  // ( NEXT | CURRENT ) VALUE FOR sequence_ref, as HSQLDB has it: a sequence's value where the shared rules take a value
  @Override
  public boolean parseOperand(PsiBuilder b, int l) {
    return HsqlExpressionParsing.sequence_value_expr(b, l);
  }

  /** LIMIT after a query's ORDER BY. */
  @Override
  public boolean parseQueryTail(PsiBuilder b, int l) {
    return H2DmlParsing.limit_clause(b, l);
  }

  /* ********************************************************** */
  // ddl_statement | dml_statement | other_statement | <<sql92 ddl_statement>> | <<sql92 other_statement>>
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    // H2's rules come first, so their forms win over SQL-92 rules that start with the same words.
    r = H2DdlParsing.ddl_statement(b, l + 1);
    if (!r) r = H2DmlParsing.dml_statement(b, l + 1);
    if (!r) r = H2OtherParsing.other_statement(b, l + 1);
    if (!r) r = Sql92DdlParsing.ddl_statement(b, l + 1);
    if (!r) r = Sql92OtherParsing.other_statement(b, l + 1);
    return r;
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    // Besides SQL-92's, these H2 words can open a statement.
    return nextTokenIsFast(b, H2_BACKUP, H2_CALL, H2_EXPLAIN, H2_RUNSCRIPT, H2_SCRIPT, H2_SHOW, H2_CHECKPOINT, H2_GRANT, H2_HELP,
                           H2_PREPARE, H2_REVOKE, H2_SAVEPOINT, H2_SET, H2_SHUTDOWN) || Sql92GeneratedParser.statement_start(b, l);
  }

  // !(';' | statement start), where SELECT, UPDATE, DELETE and WITH also stand inside statements
  static boolean statement_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_recover")) return false;
    // Recovery skips tokens until ';' or a statement's first word. SELECT, UPDATE, DELETE, WITH,
    // VALUES and SET don't count, so "INSERT … SELECT" or "UPDATE t SET" is not split at them.
    return !nextTokenIsFast(b, H2_SEMICOLON) &&
           !(statement_start(b, l + 1) && !nextTokenIsFast(b, H2_SELECT, H2_UPDATE, H2_DELETE, H2_WITH, H2_VALUES, H2_SET));
  }

  // !(',' | ')' | ';') statement_recover
  static boolean comma_paren_semicolon_recover(PsiBuilder b, int l) {
    // Inside a list, recovery also stops at ',' and ')', so the next item or the closing
    // parenthesis still parses.
    return !nextTokenIsFast(b, H2_COMMA, H2_RIGHT_PAREN, H2_SEMICOLON) && statement_recover(b, l + 1);
  }

  /* ********************************************************** */
  // <<p>> (',' <<p>>)*
  public static boolean comma_list(PsiBuilder b, int l, Parser _p) {
    return Sql92GeneratedParser.comma_list(b, l, _p);
  }

  // identifier: a prepared transaction's name
  static boolean transaction_ref(PsiBuilder b, int l) {
    return parseIdentifier(b, l + 1);
  }

  // a user or a role
  static boolean user_or_role_ref(PsiBuilder b, int l) {
    return parseReference(b, l + 1, SqlCompositeElementTypes.SQL_REFERENCE);
  }
}
