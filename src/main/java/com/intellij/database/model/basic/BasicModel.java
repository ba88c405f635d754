package com.intellij.database.model.basic;

import com.intellij.database.model.ModelNameIndex;
import com.intellij.database.model.meta.BasicMetaModel;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** A database model: a tree of elements under one root. */
public interface BasicModel {
  @NotNull BasicMetaModel<?> getMetaModel();

  @NotNull BasicRoot getRoot();

  /** The model's elements by name. */
  @NotNull ModelNameIndex getNameIndex();

  /** Records which version of the schema's sources the model holds; null when they are to be read again. */
  void setSchemaSourcesVersion(@NotNull BasicSchema schema, @Nullable String version);

  /** The top elements of the model, the children of its root; none in a new model. */
  default @NotNull java.util.List<BasicElement> getModelRoots() {
    // A fresh list on each call: callers may change it without touching the model.
    java.util.List<BasicElement> roots = new java.util.ArrayList<>();
    // Keeps the order of the root's children; a new model gives an empty list.
    for (BasicElement e : getRoot().getChildren()) roots.add(e);
    return roots;
  }
}
