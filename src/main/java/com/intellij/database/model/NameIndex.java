package com.intellij.database.model;

import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModNamingFamily;
import org.jetbrains.annotations.NotNull;

import java.util.HashMap;
import java.util.Map;

/**
 * The elements of a naming family by name, read once for the many look-ups of one sync; the first
 * of equal names wins. A name not there is created in the family.
 */
public final class NameIndex<E extends BasicModElement> {
  private final ModNamingFamily<? extends E> myFamily;
  /**
   * Filled once in the constructor; elements added to the family later by other means are not
   * seen.
   */
  private final Map<String, E> myByName = new HashMap<>();

  public NameIndex(@NotNull ModNamingFamily<? extends E> family) {
    myFamily = family;
    // putIfAbsent keeps the first element of each name.
    for (E e : family) myByName.putIfAbsent(e.getName(), e);
  }

  /** The element named {@code name}, kept in the sync (no longer pending); a new one when there is none. */
  @SuppressWarnings("unchecked")
  public <T extends E> @NotNull T createOrGet(@NotNull String name) {
    E element = myByName.get(name);
    if (element == null) {
      element = myFamily.createOrGet(name);
      // Recorded so a second request for the same name returns this element instead of creating
      // another.
      myByName.put(name, element);
    }
    else {
      // Only elements already there are reset; a newly created one is left as the family made it.
      element.resetSyncPending();
    }
    // T is the caller's choice and unchecked; a wrong T fails where the caller uses the result.
    return (T)element;
  }
}
