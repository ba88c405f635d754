/*
 * Parses the text of a lazily parsed Postgres code block on demand and returns the subtree built
 * for it. doParseContents finds the injection host of the chameleon node to get a host language,
 * resolves the node's SQL dialect and its parser definition, and builds a lexer that adds
 * preprocessing when needed. The chameleon's characters go into a PsiBuilder that the dialect
 * parser adapts, and the code body is parsed inside one section marked with this element type.
 * createNode makes an unparsed lazy node holding raw text for this type.
 */
package com.intellij.sql.dialects.postgres.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.lang.LanguageParserDefinitions;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilderFactory;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LazyParseablePsiElement;
import com.intellij.psi.impl.source.tree.injected.InjectedLanguageUtilBase;
import com.intellij.sql.dialects.base.SqlParser;
import com.intellij.sql.dialects.base.psi.SqlCodeBlockElementTypeImpl;
import com.intellij.sql.dialects.postgres.PgGeneratedParserUtil;
import com.intellij.sql.psi.SqlLazyElementTypeImpl;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.lexer.SqlPreprocessingLexer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PgOuterCodeBlockElementType extends SqlCodeBlockElementTypeImpl {
  public PgOuterCodeBlockElementType(@NotNull @NonNls String debugName) {
    super(debugName);
  }

  @Nullable
  public ASTNode createNode(CharSequence text) {
    return new LazyParseablePsiElement(this, text);
  }

  @Override
  protected ASTNode doParseContents(@NotNull ASTNode chameleon, @NotNull PsiElement parentPsi) {
    PsiElement psi = chameleon.getPsi();
    PsiElement host = InjectedLanguageUtilBase.findInjectionHost(psi);
    // The host language comes from the element the block is injected into, so the lexer can apply
    // that host's preprocessing.
    Language hostLanguage = SqlPreprocessingLexer.getHostLanguage(host);
    Language sqlDialect = SqlImplUtil.getSqlDialectSafe(psi);

    ParserDefinition parserDefinition = LanguageParserDefinitions.INSTANCE.forLanguage(sqlDialect);

    Project project = psi.getProject();
    Lexer lexer = SqlPreprocessingLexer.withPreprocessingIfNeeded(project, parserDefinition, hostLanguage);
    SqlParser parser = (SqlParser)parserDefinition.createParser(project);
    PsiBuilder builder = PsiBuilderFactory.getInstance().createBuilder(project, chameleon, lexer, sqlDialect, chameleon.getChars());
    // Adapts the builder as if it were parsing a whole file of the dialect.
    builder = parser.adaptBuilder(parserDefinition.getFileNodeType(), builder);
    // Registers the chameleon on the builder, so that parsing code can reach the element being
    // expanded.
    SqlLazyElementTypeImpl.setChameleonElement(chameleon.getPsi(), builder);

    // Opens a level-0 section around the body, which is parsed at level 1; exit_section_ closes it
    // as this element type and, with pinned set to true, keeps the node even when the body parse
    // fails.
    PsiBuilder.Marker fileMarker = GeneratedParserUtilBase.enter_section_(builder, 0, 0, null);
    boolean result = PgGeneratedParserUtil.parseCodeBodyImmediately(builder, 1);
    GeneratedParserUtilBase.exit_section_(builder, 0, fileMarker, this, result, true, GeneratedParserUtilBase.TRUE_CONDITION);

    // The body parse must consume every token of the block; leftover input raises an error whose
    // message is the parser method's string form.
    if (!builder.eof()) {
      throw new AssertionError(String.valueOf((GeneratedParserUtilBase.Parser)PgGeneratedParserUtil::parseCodeBodyImmediately));
    }
    // The built root wraps the parsed content, so its first child is the node that exit_section_
    // closed.
    return builder.getTreeBuilt().getFirstChildNode();
  }
}
