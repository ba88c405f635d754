package com.intellij.database.view;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * Lets a DBMS arrange the database tree differently from its model: each answer of null leaves
 * the model's own structure in place.
 */
public interface DatabaseViewStructureProvider {
  /** The kinds of the families shown under the element, or null for its model's ones. */
  @Nullable List<ObjectKind> getFamilyKinds(@NotNull BasicElement element);

  /** The element the tree shows this one under, or null for its model parent. */
  @Nullable BasicElement getParent(@NotNull BasicElement element);

  /** The children of the element's {@code kind} (NONE for all) in the tree, or null for its model children. */
  @Nullable JBIterable<? extends BasicElement> getChildren(@NotNull BasicElement element, @NotNull ObjectKind kind,
                                                           @NotNull DatabaseViewOptions viewOptions);
}
