package com.intellij.sql.symbols;

import com.intellij.database.model.DasObject;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Makes symbols of what code defines where it uses it. */
public final class DasSymbolUtil {
  private DasSymbolUtil() {
  }

  /** The symbol that the element (a definition) is; null for one that defines nothing. */
  public static @Nullable DasSymbol getSymbolByPsi(@Nullable PsiElement element) {
    return element instanceof DasSymbol ? (DasSymbol)element : null;
  }

  /** The symbol that the reference's own element defines (a MySQL user variable set where it is used). */
  public static @NotNull DasSymbol getInlineSymbol(@Nullable PsiReference reference) {
    // A null reference still gives a symbol; its object is then null.
    PsiElement element = reference == null ? null : reference.getElement();
    // The symbol holds the element, not the reference. An element that isn't a model object gives
    // a symbol whose object is null.
    return () -> element instanceof DasObject ? (DasObject)element : null;
  }

  /** The symbol of a model object or an object that code defines (a record's field), seen in the project. */
  public static @NotNull DasSymbol wrapObjectToSymbol(@NotNull DasObject object, @NotNull Project project) {
    // The symbol always hands back the given object.
    return () -> object;
  }
}
