// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.util.Key;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.tree.LazyParseableElement;

/**
 * The type of a node whose text the first pass leaves unparsed: the builder makes it of one
 * {@link LazyParseableElement} ({@link #createNode}), which parses its text by {@link #parseContents}
 * when its children are first read.
 */
public class ILazyParseableElementType extends IElementType {
  /** The language a lazy node is parsed in, where the node says so. */
  public static final Key<Language> LANGUAGE_KEY = Key.create("LANGUAGE_KEY");

  public ILazyParseableElementType(String debugName, Language language) {
    super(debugName, language);
  }

  /** The node of the text; null for the plain lazy node. */
  public ASTNode createNode(CharSequence text) {
    return null;
  }

  /** The first of the nodes that the chameleon's text parses into (siblings), or null. */
  public ASTNode parseContents(ASTNode chameleon) {
    return doParseContents(chameleon, chameleon instanceof PsiElement ? (PsiElement)chameleon : null);
  }

  /**
   * Null here unless overridden; the platform's default parses the text with its language's
   * parser.
   */
  protected ASTNode doParseContents(ASTNode chameleon, PsiElement psi) {
    return null;
  }
}
