package com.intellij.sql.psi.impl;

import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

/** Raw text of a statement (a routine's body) that may hold text of another language. */
public class SqlInjectableRawInput extends SqlCompositeElementImpl implements PsiLanguageInjectionHost {
  public SqlInjectableRawInput(@NotNull IElementType elementType) {
    super(elementType);
  }
}
