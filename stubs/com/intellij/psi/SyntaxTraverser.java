// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.TextRange;
import com.intellij.util.containers.JBIterable;
import com.intellij.util.containers.TreeTraversal;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * A depth-first walk of a PSI tree in pre-order, as an iterable: only elements whose text meets
 * the range (when one is set) are visited; elements that the expand-and-skip condition accepts are
 * not given but their children are walked, the others are given and not entered.
 */
public final class SyntaxTraverser extends JBIterable<PsiElement> {
  private final PsiElement myRoot;
  private final @Nullable TextRange myRange;
  private final @Nullable Condition<? super PsiElement> myExpandAndSkip;

  private SyntaxTraverser(PsiElement root, @Nullable TextRange range, @Nullable Condition<? super PsiElement> expandAndSkip) {
    myRoot = root;
    myRange = range;
    myExpandAndSkip = expandAndSkip;
  }

  /** What the walk reads of an element: its node's type ({@code TO_TYPE}). */
  public static @NotNull Api psiApi() {
    return Api.INSTANCE;
  }

  public static final class Api {
    static final Api INSTANCE = new Api();
    public final java.util.function.Function<PsiElement, com.intellij.psi.tree.IElementType> TO_TYPE =
      e -> e == null || e.getNode() == null ? null : e.getNode().getElementType();

    private Api() {
    }
  }

  public static @NotNull SyntaxTraverser psiTraverser(@NotNull PsiElement root) {
    return new SyntaxTraverser(root, null, null);
  }

  public @NotNull SyntaxTraverser onRange(@NotNull TextRange range) {
    return new SyntaxTraverser(myRoot, range, myExpandAndSkip);
  }

  public @NotNull SyntaxTraverser expandAndSkip(@NotNull Condition<? super PsiElement> condition) {
    return new SyntaxTraverser(myRoot, myRange, condition);
  }

  /** The walk in the given way. */
  public @NotNull JBIterable<PsiElement> traverse(@NotNull TreeTraversal traversal) {
    List<PsiElement> leaves = new ArrayList<>();
    collectLeaves(myRoot, leaves);
    return JBIterable.from(leaves);
  }

  private void collectLeaves(PsiElement e, List<PsiElement> leaves) {
    if (!inRange(e)) return;
    if (e.getFirstChild() == null) {
      leaves.add(e);
      return;
    }
    for (PsiElement c = e.getFirstChild(); c != null; c = c.getNextSibling()) collectLeaves(c, leaves);
  }

  private boolean inRange(PsiElement e) {
    if (myRange == null) return true;
    TextRange r = e.getTextRange();
    return r.getStartOffset() < myRange.getEndOffset() && r.getEndOffset() > myRange.getStartOffset();
  }

  @Override
  public @NotNull Iterator<PsiElement> iterator() {
    List<PsiElement> result = new ArrayList<>();
    Deque<PsiElement> stack = new ArrayDeque<>();
    stack.push(myRoot);
    while (!stack.isEmpty()) {
      PsiElement e = stack.pop();
      if (!inRange(e)) continue;
      boolean expand = myExpandAndSkip == null || myExpandAndSkip.value(e);
      if (myExpandAndSkip == null || !expand) result.add(e);
      if (!expand) continue;
      List<PsiElement> children = new ArrayList<>();
      for (PsiElement c = e.getFirstChild(); c != null; c = c.getNextSibling()) children.add(c);
      for (int i = children.size() - 1; i >= 0; i--) stack.push(children.get(i));
    }
    return result.iterator();
  }
}
