package com.intellij.database.model.families;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A family whose elements are found by name. */
public interface NamingFamily<E extends BasicElement> extends Iterable<E> {
  /** The first element named exactly {@code name}, or null (also for no name). */
  default @Nullable E get(@Nullable String name) {
    // Case-sensitive by default; a null name gives null without any search.
    return get(name, true);
  }

  /** The first element named {@code name}, compared exactly or ignoring case, or null. */
  default @Nullable E get(@Nullable String name, boolean caseSensitive) {
    if (name == null) return null;
    for (E e : this) {
      // The searched name is the receiver, so an element without a name never matches and never
      // throws.
      if (caseSensitive ? name.equals(e.getName()) : name.equalsIgnoreCase(e.getName())) return e;
    }
    return null;
  }

  /** The names of the elements, in order. */
  default @NotNull java.util.List<String> getNames() {
    java.util.List<String> names = new java.util.ArrayList<>();
    // An element without a name adds null, so the list keeps one entry per element.
    for (E e : this) names.add(e.getName());
    return names;
  }
}
