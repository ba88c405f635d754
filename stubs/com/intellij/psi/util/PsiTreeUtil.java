// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PsiTreeUtil {
  private PsiTreeUtil() {
  }

  /** The direct children of {@code element} that are {@code aClass}es, in order; null when there are none. */
  @SuppressWarnings("unchecked")
  public static <T extends PsiElement> T @Nullable [] getChildrenOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    if (element == null) return null;
    java.util.List<T> result = new java.util.ArrayList<>();
    for (PsiElement c = element.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (aClass.isInstance(c)) result.add(aClass.cast(c));
    }
    return result.isEmpty() ? null : result.toArray((T[])java.lang.reflect.Array.newInstance(aClass, result.size()));
  }

  /** The last leaf under {@code element}: the last child's last child …, or the element itself. */
  public static @NotNull PsiElement getDeepestLast(@NotNull PsiElement element) {
    PsiElement e = element;
    for (PsiElement last = e.getLastChild(); last != null; last = e.getLastChild()) e = last;
    return e;
  }

  /** The first leaf under {@code element}: the first child's first child …, or the element itself. */
  public static @NotNull PsiElement getDeepestFirst(@NotNull PsiElement element) {
    PsiElement e = element;
    for (PsiElement first = e.getFirstChild(); first != null; first = e.getFirstChild()) e = first;
    return e;
  }

  /** The leaf just after {@code element} in the tree that is no white space, or null at the end. */
  public static @Nullable PsiElement nextVisibleLeaf(@Nullable PsiElement element) {
    if (element == null) return null;
    PsiElement e = element;
    while (e.getNextSibling() == null) {
      e = e.getParent();
      if (e == null) return null;
    }
    PsiElement leaf = getDeepestFirst(e.getNextSibling());
    return leaf instanceof com.intellij.psi.PsiWhiteSpace || leaf.getTextLength() == 0 ? nextVisibleLeaf(leaf) : leaf;
  }

  /** The leaf just before {@code element} in the tree, or null at the start. */
  public static @Nullable PsiElement prevLeaf(@Nullable PsiElement element) {
    if (element == null) return null;
    PsiElement e = element;
    while (e.getPrevSibling() == null) {
      e = e.getParent();
      if (e == null) return null;
    }
    e = e.getPrevSibling();
    for (PsiElement last = e.getLastChild(); last != null; last = e.getLastChild()) e = last;
    return e;
  }

  /** The first direct child of {@code element} that is a {@code aClass}, or null. */
  public static <T extends PsiElement> @Nullable T getChildOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    if (element == null) return null;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
    }
    return null;
  }

  /** The element or its nearest ancestor that the condition accepts, or null. */
  public static @Nullable PsiElement findFirstParent(@Nullable PsiElement element, com.intellij.openapi.util.Condition<? super PsiElement> condition) {
    for (PsiElement e = element; e != null; e = e.getParent()) {
      if (condition.value(e)) return e;
    }
    return null;
  }

  /** The nearest ancestor (the element's context) that is one of the classes, or null. */
  @SafeVarargs
  public static <T extends PsiElement> @Nullable T getContextOfType(@Nullable PsiElement element, @NotNull Class<? extends T> @NotNull ... classes) {
    // This walks parents, where the platform follows getContext, which can step from injected code
    // to its host.
    for (PsiElement e = element == null ? null : element.getParent(); e != null; e = e.getParent()) {
      for (Class<? extends T> aClass : classes) {
        if (aClass.isInstance(e)) return aClass.cast(e);
      }
    }
    return null;
  }

  /** The nearest ancestor that is a {@code aClass} (with strict false, the element itself may be), or null. */
  public static <T extends PsiElement> @Nullable T getParentOfType(@Nullable PsiElement element, @NotNull Class<T> aClass, boolean strict) {
    if (element == null) return null;
    for (PsiElement e = strict ? element.getParent() : element; e != null; e = e.getParent()) {
      if (aClass.isInstance(e)) return aClass.cast(e);
    }
    return null;
  }

  /** The nearest previous sibling that is neither white space nor a comment, or null. */
  public static @Nullable PsiElement skipWhitespacesAndCommentsBackward(@Nullable PsiElement element) {
    if (element == null) return null;
    PsiElement e = element.getPrevSibling();
    while (e instanceof com.intellij.psi.PsiWhiteSpace || e instanceof com.intellij.psi.PsiComment) e = e.getPrevSibling();
    return e;
  }

  /** The first descendant of {@code element} (not the element itself), depth first, that is a {@code aClass}, or null. */
  public static <T extends PsiElement> @Nullable T findChildOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    if (element == null) return null;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) return aClass.cast(child);
      T found = findChildOfType(child, aClass);
      if (found != null) return found;
    }
    return null;
  }

  /** The descendants of {@code element} (not the element itself) that are a {@code aClass}, depth first. */
  public static <T extends PsiElement> @NotNull java.util.Collection<T> findChildrenOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    java.util.List<T> result = new java.util.ArrayList<>();
    if (element == null) return result;
    for (PsiElement child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (aClass.isInstance(child)) result.add(aClass.cast(child));
      result.addAll(findChildrenOfType(child, aClass));
    }
    return result;
  }

  /** The nearest ancestor that is a {@code aClass} (not the element itself), or null. */
  public static <T extends PsiElement> @Nullable T getParentOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    return getParentOfType(element, aClass, true);
  }

  /** The first following sibling that is a {@code aClass}, or null. */
  public static <T extends PsiElement> @Nullable T getNextSiblingOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    if (element == null) return null;
    for (PsiElement e = element.getNextSibling(); e != null; e = e.getNextSibling()) {
      if (aClass.isInstance(e)) return aClass.cast(e);
    }
    return null;
  }

  /** The first preceding sibling that is a {@code aClass}, or null. */
  public static <T extends PsiElement> @Nullable T getPrevSiblingOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    if (element == null) return null;
    for (PsiElement e = element.getPrevSibling(); e != null; e = e.getPrevSibling()) {
      if (aClass.isInstance(e)) return aClass.cast(e);
    }
    return null;
  }

  /** The first following sibling (from {@code element} itself on) of the node type, {@code consumer} given each one passed; null where none is. */
  public static @Nullable PsiElement findSiblingForward(@NotNull PsiElement element, @NotNull com.intellij.psi.tree.IElementType type,
                                                        @Nullable com.intellij.util.Consumer<? super PsiElement> consumer) {
    return findSiblingForward(element, type, false, consumer);
  }

  /** Whether ancestor is element or holds it (strict: not element itself). */
  public static boolean isContextAncestor(@Nullable PsiElement ancestor, @Nullable PsiElement element, boolean strict) {
    if (ancestor == null) return false;
    for (PsiElement e = strict && element != null ? element.getParent() : element; e != null; e = e.getParent()) {
      if (e == ancestor) return true;
    }
    return false;
  }

  /** The first child that is one of the classes, or null. */
  @SafeVarargs
  public static @Nullable PsiElement getChildOfAnyType(@Nullable PsiElement element, @NotNull Class<? extends PsiElement> @NotNull ... classes) {
    for (PsiElement c = element == null ? null : element.getFirstChild(); c != null; c = c.getNextSibling()) {
      for (Class<? extends PsiElement> aClass : classes) {
        if (aClass.isInstance(c)) return c;
      }
    }
    return null;
  }

  /** The nearest following sibling that is neither white space nor a comment, or null. */
  public static @Nullable PsiElement skipWhitespacesAndCommentsForward(@Nullable PsiElement element) {
    if (element == null) return null;
    PsiElement e = element.getNextSibling();
    while (e instanceof com.intellij.psi.PsiWhiteSpace || e instanceof com.intellij.psi.PsiComment) e = e.getNextSibling();
    return e;
  }

  /** The direct children of {@code element} that are {@code aClass}es, in order. */
  public static <T extends PsiElement> @NotNull java.util.List<T> getChildrenOfTypeAsList(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    java.util.List<T> result = new java.util.ArrayList<>();
    if (element == null) return result;
    for (PsiElement c = element.getFirstChild(); c != null; c = c.getNextSibling()) {
      if (aClass.isInstance(c)) result.add(aClass.cast(c));
    }
    return result;
  }

  /** The outermost ancestor of the element that is a {@code aClass}, or null. */
  public static <T extends PsiElement> @Nullable T getTopmostParentOfType(@Nullable PsiElement element, @NotNull Class<T> aClass) {
    T result = null;
    for (T p = getParentOfType(element, aClass); p != null; p = getParentOfType(p, aClass)) result = p;
    return result;
  }

  /**
   * The first sibling from {@code element} on (after it where strict) of the node type, {@code consumer}
   * given each one passed; null where none is.
   */
  public static @Nullable PsiElement findSiblingForward(@NotNull PsiElement element, @NotNull com.intellij.psi.tree.IElementType type,
                                                        boolean strict, @Nullable com.intellij.util.Consumer<? super PsiElement> consumer) {
    for (PsiElement e = strict ? element.getNextSibling() : element; e != null; e = e.getNextSibling()) {
      if (e.getNode() != null && e.getNode().getElementType() == type) return e;
      if (consumer != null) consumer.consume(e);
    }
    return null;
  }
}
