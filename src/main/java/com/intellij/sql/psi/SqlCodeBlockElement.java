package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

/** A body of code (a routine's, a DO block's) that is parsed in its dialect when read. */
public interface SqlCodeBlockElement extends PsiElement {
  /** The type of such a body. */
  interface SqlCodeBlockElementType {
    /**
     * Whether a changed text of the body can be parsed again as the body alone (the host's reparse
     * of an edit); by default it is parsed again with what holds it.
     */
    default boolean isParsable(ASTNode parent, CharSequence buffer, Language fileLanguage, Project project) {
      // False unless a type overrides it, and the arguments are not consulted. So by default every
      // edit of the body reparses the element that holds it.
      return false;
    }
  }
}
