package com.intellij.sql.dialects.sybase;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.parser.GeneratedParserUtilBase.Parser;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.mssql.MsGeneratedParser;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParserUtil;
import com.intellij.sql.dialects.sql92.Sql92GeneratedParser;

import static com.intellij.sql.dialects.sybase.AseGeneratedParserUtil.*;
import static com.intellij.sql.dialects.sybase.AseTypes.*;

/**
 * The Sybase ASE parser: T-SQL as SQL Server's parser has it (batches up to GO, DECLARE, SET, IF,
 * WHILE, BEGIN … END, PRINT, EXECUTE, procedures), with ASE's values and queries.
 */
public class AseGeneratedParser extends MsGeneratedParser {
  public AseGeneratedParser(SqlLanguageDialect dialect) {
    super(dialect);
  }

  /** GO, which the lexer makes a keyword only where it starts a line, is never a name. */
  @Override
  public PsiBuilder adaptBuilder(IElementType root, PsiBuilder builder) {
    EXTRA_RESERVED.set(builder, TokenSet.create(ASE_GO));
    return super.adaptBuilder(root, builder);
  }

  /**
   * Statements are grouped into ASE_BATCH_BLOCK nodes, with the ASE statement and start rules in
   * place of SQL Server's.
   */
  @Override
  protected boolean parseStatements(PsiBuilder b, int l) {
    return batch_list(b, l, AseGeneratedParser::statement, AseGeneratedParser::statement_start, ASE_BATCH_BLOCK);
  }

  @Override
  protected boolean parseStatement(PsiBuilder b, int l) {
    return statement(b, l);
  }

  @Override
  protected boolean isStatementStart(PsiBuilder b, int l) {
    return statement_start(b, l);
  }

  @Override
  protected boolean parseValue(PsiBuilder b, int l) {
    return AseExpressionParsing.value_expression(b, l);
  }

  /** Inside parentheses of a value: a query, or a list of ASE values. */
  @Override
  public boolean parseParenContentQorV(PsiBuilder b, int l) {
    // Skips any run of '(' only to peek. Rolling back puts the caller's parse at the first '('
    // again. For example, "((SELECT" is read as a query and "((1" as values.
    Marker m = b.mark();
    while (consumeTokenFast(b, ASE_LEFT_PAREN)) ;
    boolean query = nextTokenIsFast(b, ASE_SELECT, ASE_WITH);
    m.rollbackTo();
    if (query) return Sql92GeneratedParserUtil.parseQueryExpression(b, l + 1);
    return comma_list(b, l + 1, AseExpressionParsing::value_expression);
  }

  // [ LOCK ( DATAROWS | DATAPAGES | ALLPAGES ) ] [ ON segment ]: how CREATE TABLE's table is locked, where it is stored
  @Override
  protected boolean parseTableOptions(PsiBuilder b, int l) {
    // LOCK accepts any name, not only the three listed. Each part is optional: "ON seg" alone
    // returns true, and LOCK without a name fails, yet ON is still tried.
    boolean r = consumeToken(b, ASE_LOCK) && consumeIdentifier(b, l + 1);
    return consumeToken(b, ASE_ON) && parseIdentifier(b, l + 1) || r;
  }

  // '$' number: a money literal ($10)
  @Override
  public boolean parseOperand(PsiBuilder b, int l) {
    // Only '$' starts this operand. Every other operand returns false without consuming.
    if (!nextTokenIsFast(b, ASE_DOLLAR)) return false;
    Marker m = enter_section_(b);
    boolean r = consumeToken(b, ASE_DOLLAR) && parseNumber(b, l + 1);
    // '$' and its number become one ASE_NUMERIC_LITERAL. If no number follows, the '$' is rolled
    // back.
    exit_section_(b, m, ASE_NUMERIC_LITERAL, r);
    return r;
  }

  /* ********************************************************** */
  // select_statement | ddl_statement | <<SQL Server's statement>>
  public static boolean statement(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement")) return false;
    boolean r;
    // Order matters. ASE's select and DDL rules run before SQL Server's, so ALTER TABLE and SELECT
    // with ASE's tails are parsed by the ASE forms.
    r = AseDmlParsing.select_statement(b, l + 1);
    if (!r) r = AseDdlParsing.ddl_statement(b, l + 1);
    if (!r) r = MsGeneratedParser.statement(b, l + 1);
    return r;
  }

  public static boolean statement_start(PsiBuilder b, int l) {
    return MsGeneratedParser.statement_start(b, l);
  }

  // !(';' | GO | statement start), where SELECT, UPDATE, DELETE and WITH also stand inside statements
  static boolean statement_recover(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "statement_recover")) return false;
    // Recovery therefore runs past a subquery's SELECT or a FOR UPDATE instead of ending there,
    // and stops at ';', GO or any other statement start.
    return !nextTokenIsFast(b, ASE_SEMICOLON, ASE_GO) &&
           !(statement_start(b, l + 1) && !nextTokenIsFast(b, ASE_SELECT, ASE_UPDATE, ASE_DELETE, ASE_WITH));
  }

  /* ********************************************************** */
  // <<p>> (',' <<p>>)*
  public static boolean comma_list(PsiBuilder b, int l, Parser _p) {
    return Sql92GeneratedParser.comma_list(b, l, _p);
  }

  // <<p>>, the item inside parentheses that the caller holds: what stands after it up to the ')' is an error
  public static boolean p_item(PsiBuilder b, int l, Parser _p) {
    // Not pinned. If _p fails, the recovery still skips the stray tokens up to ')' or ';', leaving
    // the ')' for the caller to consume.
    if (!recursion_guard_(b, l, "p_item")) return false;
    Marker m = enter_section_(b, l, _NONE_);
    boolean r = _p.parse(b, l);
    exit_section_(b, l, m, r, false, AseGeneratedParser::paren_semicolon_recover);
    return r;
  }

  // !(',' | ')' | ';') statement_recover
  static boolean comma_paren_semicolon_recover(PsiBuilder b, int l) {
    // ',' also stops recovery, so an error in one list item does not swallow the items after it.
    return !nextTokenIsFast(b, ASE_COMMA, ASE_RIGHT_PAREN, ASE_SEMICOLON) && statement_recover(b, l + 1);
  }

  // !(')' | ';') statement_recover
  static boolean paren_semicolon_recover(PsiBuilder b, int l) {
    return !nextTokenIsFast(b, ASE_RIGHT_PAREN, ASE_SEMICOLON) && statement_recover(b, l + 1);
  }
}
