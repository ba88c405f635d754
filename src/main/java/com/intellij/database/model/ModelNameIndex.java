/*
 * Keeps a model's named elements in lists by name: renamed moves an element from its old name's
 * list to the new one, dropping a list once it empties, and getObjectsByName returns a read-only
 * view of one list, or an empty list for an unknown name.
 */
package com.intellij.database.model;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The named elements of one model by name; unnamed elements are not in it. */
public final class ModelNameIndex {
  private final Map<String, List<BasicElement>> myByName = new HashMap<>();

  public @NotNull List<BasicElement> getObjectsByName(@NotNull String name) {
    List<BasicElement> elements = myByName.get(name);
    return elements == null ? Collections.emptyList() : Collections.unmodifiableList(elements);
  }

  /**
   * Names equal to NO_NAME are never indexed, so a rename from NO_NAME finds no list and only
   * adds.
   */
  void renamed(@NotNull BasicElement element, @NotNull String oldName, @NotNull String newName) {
    List<BasicElement> old = myByName.get(oldName);
    if (old != null) {
      old.remove(element);
      if (old.isEmpty()) myByName.remove(oldName);
    }
    if (!newName.equals(ModelConsts.NO_NAME)) myByName.computeIfAbsent(newName, k -> new ArrayList<>()).add(element);
  }
}
