package com.intellij.sql.symbols;

import com.intellij.database.symbols.DasSymbol;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.Nullable;

/** Symbols of code elements. */
public final class DasSymbolUtil {
  private DasSymbolUtil() {
  }

  /** The symbol that the element (a definition) is; null for one that defines nothing. */
  public static @Nullable DasSymbol getSymbolByPsi(@Nullable PsiElement element) {
    return element instanceof DasSymbol ? (DasSymbol)element : null;
  }
}
