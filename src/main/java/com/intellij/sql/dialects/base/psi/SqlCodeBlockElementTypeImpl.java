/*
 * Defines lazily parsed element types for SQL code blocks, such as routine bodies, in which
 * subclasses supply the actual parsing. The dollar-quoted variant decides when an edited body may
 * be reparsed in place, and creates body nodes that carry their SQL dialect. Each body node is
 * marked as being in the procedural (PL) sub-dialect, and `clone` keeps that mark.
 */
package com.intellij.sql.dialects.base.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LazyParseablePsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.ILazyParseableElementType;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlCodeBlockElement;
import com.intellij.sql.psi.SqlLazyElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.stubs.SqlFileElementType;
import com.intellij.sql.psi.stubs.SqlLazyParseablePsiElement;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SqlCodeBlockElementTypeImpl extends SqlLazyElementType implements SqlCodeBlockElement.SqlCodeBlockElementType {
  protected SqlCodeBlockElementTypeImpl(@NotNull @NonNls String debugName) {
    super(debugName);
  }
  protected SqlCodeBlockElementTypeImpl(@NotNull @NonNls String debugName, SqlLanguageDialect dialect) {
    super(debugName, dialect);
  }

  protected abstract ASTNode doParseContents(@NotNull ASTNode chameleon, @NotNull PsiElement psi);

  /**
   * Takes the first child of `parent` that has this element type and checks that the sibling just
   * before it is a custom left-quote token whose text both starts and ends with '$'. It returns
   * true only when `buffer`, the new body text, does not contain that delimiter. In every other
   * case, including a null parent, it returns false.
   */
  protected boolean checkDollarQuoted(@Nullable ASTNode parent, @NotNull CharSequence buffer) {
    ASTNode me = parent == null ? null : parent.findChildByType(this);
    ASTNode quote = me == null ? null : me.getTreePrev();
    if (PsiUtilCore.getElementType(quote) != SqlTokens.SQL_CUSTOM_LQUOTE) return false;
    CharSequence text = quote.getChars();
    if (!StringUtil.startsWithChar(text, '$') ||
        !StringUtil.endsWithChar(text, '$')) return false;
    // Suppose the quote is "$body$". If the edited text contains "$body$", that would close the
    // block early, so reparsing in place is refused.
    if (StringUtil.contains(buffer, text)) return false;
    return true;
  }

  public abstract static class DollarQuoted extends SqlCodeBlockElementTypeImpl {
    public DollarQuoted(@NotNull @NonNls String debugName, @NotNull SqlLanguageDialect language) {
      super(debugName, language);
    }

    @Nullable
    @Override
    public ASTNode createNode(CharSequence text) {
      return new BodyElement(this, text, (SqlLanguageDialect)getLanguage());
    }

    @Override
    public boolean isParsable(@Nullable ASTNode parent, @NotNull CharSequence buffer, @NotNull Language fileLanguage, @NotNull Project project) {
      return checkDollarQuoted(parent, buffer);
    }
  }

  public static class BodyElement extends SqlLazyParseablePsiElement implements SqlCodeBlockElement {
    BodyElement(IElementType type, CharSequence text, SqlLanguageDialect dialect) {
      super(type, text);
      // The dialect comes from the element type's language and is stored on the node, and the node
      // is flagged as being in the PL sub-dialect.
      ILazyParseableElementType.LANGUAGE_KEY.set(this, dialect);
      SqlFileElementType.setPlSubDialect(this, true);
    }

    @NotNull
    @Override
    public LazyParseablePsiElement clone() {
      // The PL flag is read before cloning and set again on the copy, so the clone keeps the same
      // sub-dialect as the original.
      boolean isPl = SqlFileElementType.isInPl(this);
      LazyParseablePsiElement res = super.clone();
      SqlFileElementType.setPlSubDialect(res, isPl);
      return res;
    }
  }

}
