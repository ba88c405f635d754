package com.intellij.sql.dialects.base;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.openapi.util.Key;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.dialects.SqlLanguageDialect;

/**
 * The base of a dialect's parser: it ties itself to the builder (the rules' helpers ask the builder
 * for the dialect) and parses the text as a list of statements under one root node.
 */
public abstract class SqlParser implements PsiParser {
  /**
   * Kept on the builder so that helpers, which get only the builder, can find the parser and
   * through it the dialect.
   */
  static final Key<SqlParser> PARSER_KEY = Key.create("SqlParser");

  /**
   * One factory instance is shared by every parser of every dialect.
   */
  private static final SqlASTFactory AST_FACTORY = new SqlASTFactory();

  private final SqlLanguageDialect myDialect;

  protected SqlParser(SqlLanguageDialect dialect) {
    myDialect = dialect;
  }

  public SqlLanguageDialect getDialect() {
    return myDialect;
  }

  /** Makes the builder ready for this parser's rules; returns the builder to parse with. */
  public PsiBuilder adaptBuilder(IElementType root, PsiBuilder builder) {
    // This must run before any rule does, since the helpers read the parser back through this key.
    PARSER_KEY.set(builder, this);
    // SQL trees get SQL's leaves, as the host registers SqlASTFactory for the SQL languages
    if (builder instanceof com.intellij.lang.impl.PsiBuilderImpl impl) impl.setASTFactory(AST_FACTORY);
    // A builder of any other class is returned as it is, without the factory.
    return builder;
  }

  @Override
  public ASTNode parse(IElementType root, PsiBuilder builder) {
    // The builder is adapted first so that the key is set before parseStatements runs.
    builder = adaptBuilder(root, builder);
    // This level-0 section spans the whole text, and the statements are parsed one level deeper.
    PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, 0, GeneratedParserUtilBase._NONE_, null);
    boolean result = parseStatements(builder, 1);
    // Pinned with TRUE_CONDITION, so the root node is always done, even when parseStatements
    // fails, and the tokens left unread are taken into it as errors.
    GeneratedParserUtilBase.exit_section_(builder, 0, marker, root, result, true, GeneratedParserUtilBase.TRUE_CONDITION);
    return builder.getTreeBuilt();
  }

  /** Parses an operand of the dialect's own kind (MySQL's @variable) where a name may stand; false when none does. */
  public boolean parseOperand(PsiBuilder builder, int level) {
    // Each hook below returns false or null here, so a dialect that does not override one adds
    // nothing to the shared rule that calls it.
    return false;
  }

  /** Parses a variable of the dialect's own kind (MySQL's @name), as a SELECT's INTO target; false when none is there. */
  public boolean parseVariable(PsiBuilder builder, int level) {
    return false;
  }

  /**
   * Inside parentheses of a value: a query, or a list of values, by the rules of this parser's
   * dialect (the shared rules ask the dialect through parseParenContentQorV); none by default.
   */
  public boolean parseParenContentQorV(PsiBuilder builder, int level) {
    return false;
  }

  /**
   * Parses what the dialect lets follow an operand of an expression just parsed (PostgreSQL's
   * '::' type) and returns the type of the node that then holds both, or null when nothing follows.
   */
  public IElementType parseOperandSuffix(PsiBuilder builder, int level) {
    return null;
  }

  /**
   * Parses an infix operator of the dialect's own (MySQL's REGEXP) and its right operand, the expression parsed so far its left
   * one, where the operator binds tighter than level g of the shared precedence loop; returns the type of the node that then
   * holds both, or null when no such operator follows.
   */
  public IElementType parseOperatorTail(PsiBuilder builder, int level, int g) {
    return null;
  }

  /** Whether a word that starts a query names a function where '(' follows it (MySQL's VALUES(column)); false by default. */
  public boolean isCallKeyword(IElementType keyword) {
    return false;
  }

  /** Parses what the dialect lets follow SELECT and its DISTINCT or ALL (T-SQL's TOP n); false when nothing does. */
  public boolean parseSelectTop(PsiBuilder builder, int level) {
    return false;
  }

  /** Parses what the dialect lets follow a table of FROM, before or after its alias (T-SQL's WITH (NOLOCK)); false when nothing does. */
  public boolean parseTableSuffix(PsiBuilder builder, int level) {
    return false;
  }

  /** Parses a table of FROM in a form of the dialect's own (CockroachDB's '[' statement ']'); false when none is there. */
  public boolean parseTablePrimary(PsiBuilder builder, int level) {
    return false;
  }

  /** Parses the words the dialect lets precede a join's own (ClickHouse's GLOBAL ANY); false when none do. */
  public boolean parseJoinPrefix(PsiBuilder builder, int level) {
    return false;
  }

  /** Parses a join operator of the dialect's own that takes no join condition (T-SQL's CROSS APPLY); false when none is there. */
  public boolean parseCrossJoinOp(PsiBuilder builder, int level) {
    return false;
  }

  /** Parses what the dialect lets follow PRIMARY KEY (T-SQL's CLUSTERED); false when nothing does. */
  public boolean parseKeySuffix(PsiBuilder builder, int level) {
    return false;
  }

  /** Parses what the dialect lets stand between an INSERT's target and its rows (T-SQL's OUTPUT clause); false when nothing does. */
  public boolean parseInsertSourcePrefix(PsiBuilder builder, int level) {
    return false;
  }

  /** Parses what the dialect lets follow a query's ORDER BY, before OFFSET and FETCH (LIMIT n); false when nothing does. */
  public boolean parseQueryTail(PsiBuilder builder, int level) {
    return false;
  }

  /** Parses what the dialect lets follow GROUP BY's grouping elements (MySQL's WITH ROLLUP); false when nothing does. */
  public boolean parseGroupByTail(PsiBuilder builder, int level) {
    return false;
  }

  /** Parses what the dialect lets end a call's arguments, before its ')' (PostgreSQL's ORDER BY of an aggregate); false when nothing does. */
  public boolean parseArgumentsTail(PsiBuilder builder, int level) {
    return false;
  }

  /** Parses what the dialect lets follow a call's ')' (PostgreSQL's WITHIN GROUP of an ordered-set aggregate); false when nothing does. */
  public boolean parseCallTail(PsiBuilder builder, int level) {
    return false;
  }

  /** Parses a SET target of the dialect's own form (PostgreSQL's column[subscript]); false where it has none. */
  public boolean parseLValue(PsiBuilder builder, int level) {
    return false;
  }

  /** Parses a type by the dialect's own rule where a shared rule takes one (CAST's AS type: timestamptz(3), NVARCHAR(MAX)); false when it has none. */
  public boolean parseTypeElement(PsiBuilder builder, int level) {
    return false;
  }

  /** Parses the statements of the whole text. */
  protected abstract boolean parseStatements(PsiBuilder builder, int level);

  /** The rule that parses the text of a node of {@code type} left unparsed (collapsed) by the first pass; null where there is none. */
  public GeneratedParserUtilBase.Parser getLazyRule(IElementType type) {
    return null;
  }

  /**
   * The tree that the dialect's lazy rule of {@code type} makes of {@code text}, under a root of the
   * dialect's file type (what the rule leaves unread is there too, as an error); null where the
   * dialect has no such rule.
   */
  public ASTNode parseLazy(IElementType type, CharSequence text) {
    GeneratedParserUtilBase.Parser rule = getLazyRule(type);
    // Without a lazy rule there is nothing to build, and no builder is made.
    if (rule == null) return null;
    // A fresh builder covers just this text with the dialect's own lexer. It is adapted so the
    // rule's helpers find this parser, and its root is the file element type, not the type given.
    PsiBuilder builder = adaptBuilder(myDialect.getFileElementType(), new com.intellij.lang.impl.PsiBuilderImpl(
      myDialect.createLexer(), com.intellij.sql.psi.SqlTokens.WS_TOKENS, com.intellij.sql.psi.SqlTokens.COMMENT_TOKENS, text));
    PsiBuilder.Marker marker = GeneratedParserUtilBase.enter_section_(builder, 0, GeneratedParserUtilBase._NONE_, null);
    // Level 1 is used, as in parse, under the level-0 root section.
    boolean result = rule.parse(builder, 1);
    GeneratedParserUtilBase.exit_section_(builder, 0, marker, myDialect.getFileElementType(), result, true, GeneratedParserUtilBase.TRUE_CONDITION);
    return builder.getTreeBuilt();
  }
}
