package com.intellij.database.model.basic;

import com.intellij.database.Dbms;
import com.intellij.database.model.DasObject;
import com.intellij.database.util.DasUtil;
import com.intellij.util.containers.JBTreeTraverser;
import org.jetbrains.annotations.NotNull;

import java.util.function.Consumer;

/** A model that can be changed: the one an introspector fills. */
public interface BasicModModel extends BasicModel {
  default @NotNull Dbms getDbms() {
    return getRoot().getDbms();
  }

  /** Runs {@code change} on the root, which must be a {@code rootClass}: one change of the model. */
  default <R extends BasicModRoot> void modify(@NotNull Class<R> rootClass, @NotNull Consumer<? super R> change) {
    // Throws ClassCastException before change runs when the root is not a rootClass.
    change.accept(rootClass.cast(getRoot()));
  }

  /** Runs {@code write}, which sets the sources of elements. */
  default void writeSources(@NotNull Runnable write) {
    // By default write runs directly, with nothing done before or after it.
    write.run();
  }

  /** Puts the model aside for good; it is not changed any more. */
  void shelve(boolean shelve);

  /** The elements of the model, the root first, parents before their children. */
  default @NotNull JBTreeTraverser<DasObject> traverser() {
    // Builds a new traverser over the current root on each call.
    return DasUtil.dasTraverser().withRoot(getRoot());
  }

  /** Whether {@code element} is an element of this model. */
  default boolean contains(@NotNull BasicElement element) {
    // Compares by identity, so a different model object never counts, even an equal one.
    return element.getModel() == this;
  }
}
