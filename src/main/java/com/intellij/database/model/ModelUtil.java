package com.intellij.database.model;

import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicLikeColumn;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.families.Family;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Static helpers over model elements; the private constructor keeps it from being made.
 */
public final class ModelUtil {
  private ModelUtil() {
  }

  /**
   * The identity of an element that may share its name with others of its kind: its name and, for a
   * routine, the data types of its arguments (with their names if {@code withArgNames}), e.g.
   * {@code f(integer, text)}. Without a usable name the identity is just the argument list.
   */
  public static @NotNull String calculateOverloadableIdentity(@NotNull BasicOverloadable element, boolean includingSurrogate, boolean withArgNames) {
    // includingSurrogate reads getRealName, otherwise getNaturalName; a null name leaves an empty
    // prefix, e.g. "(integer)".
    String name = includingSurrogate ? element.getRealName() : element.getNaturalName();
    StringBuilder sb = new StringBuilder(name == null ? "" : name);
    // Elements other than routines get no parentheses: their identity is the bare name.
    if (element instanceof BasicRoutine) {
      sb.append('(');
      boolean first = true;
      for (BasicArgument argument : ((BasicRoutine)element).getArguments()) {
        // the result isn't part of an overload's signature
        if (argument.getArgumentDirection() == ArgumentDirection.RETURN) continue;
        // Separators go only between kept arguments, so a skipped result leaves no stray comma.
        if (!first) sb.append(", ");
        first = false;
        // With names the identity reads "f(a integer, b text)".
        if (withArgNames) sb.append(argument.getName()).append(' ');
        sb.append(argument.getDataType().typeName);
      }
      sb.append(')');
    }
    return sb.toString();
  }

  /** All elements below {@code element}, parents before their children. */
  public static @NotNull JBIterable<BasicElement> descendants(@NotNull BasicElement element) {
    // Lazy and depth-first; the element itself is not included, so callers that want it prepend
    // it.
    return JBIterable.<BasicElement>from(element.getChildren()).flatten(child -> JBIterable.<BasicElement>of(child).append(descendants(child)));
  }

  /** The element of {@code family} named {@code name}, or null. */
  public static @Nullable BasicElement findChild(@Nullable Family<? extends BasicElement> family, @NotNull String name) {
    if (family == null) return null;
    for (BasicElement element : family) {
      // Exact, case-sensitive match; the first of equal names is returned.
      if (name.equals(element.getName())) return element;
    }
    return null;
  }

  /** The columns of {@code columns} named by {@code names}, in that order; null for a name that is not there. */
  public static @NotNull List<? extends BasicLikeColumn> findColumns(@Nullable Family<? extends BasicElement> columns, @NotNull List<String> names) {
    // One entry per name: [a, x, b] with x missing gives [a, null, b]. A match that is not a
    // column also gives null.
    List<BasicLikeColumn> result = new ArrayList<>(names.size());
    for (String name : names) {
      BasicElement column = findChild(columns, name);
      result.add(column instanceof BasicLikeColumn ? (BasicLikeColumn)column : null);
    }
    return result;
  }
}
