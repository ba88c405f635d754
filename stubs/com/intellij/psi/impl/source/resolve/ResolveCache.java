// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.impl.source.resolve;

import com.intellij.psi.PsiPolyVariantReference;
import com.intellij.psi.ResolveResult;

/** The resolvers that a reference's resolution runs. */
public final class ResolveCache {
  private ResolveCache() {
  }

  /** Resolves a reference to all its targets. */
  public interface PolyVariantResolver<T extends PsiPolyVariantReference> {
    ResolveResult[] resolve(T ref, boolean incompleteCode);
  }

  /** Computes a result of any kind for a reference. */
  public interface AbstractResolver<TRef, TResult> {
    TResult resolve(TRef ref, boolean incompleteCode);
  }
}
