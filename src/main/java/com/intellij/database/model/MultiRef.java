package com.intellij.database.model;

import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;

/** References to several objects by name, in order (the columns of a key, an index …). */
public interface MultiRef<T extends DasObject> {
  /** The names as written, in order. */
  @NotNull JBIterable<String> names();

  /** A walk over the names. */
  default @NotNull It iterate() {
    // names() is read once per walk; each call starts a fresh walk from the first name.
    java.util.Iterator<String> names = names().iterator();
    return new It() {
      @Override
      public boolean hasNext() {
        return names.hasNext();
      }

      @Override
      public @NotNull String next() {
        return names.next();
      }
    };
  }

  /** A walk over the names of a multi reference. */
  interface It {
    boolean hasNext();

    /**
     * Past the end this fails as the iterator of names() does.
     */
    @NotNull String next();
  }
}
