package com.intellij.database.model.properties;

import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A reference from one model element to another, as the model stores it (by name or by id). It
 * is resolved against the model when the target is asked for.
 */
public interface BasicReference {
  /** The element this reference points to, seen from {@code owner} through {@code meta}; null if it is not there. */
  @Nullable BasicElement resolve(@NotNull BasicElement owner, @NotNull BasicMetaReference<?, ?> meta);

  /** The shortest reference that resolves the same from {@code owner}. */
  @NotNull BasicReference simplify(@NotNull BasicElement owner, @NotNull BasicMetaReference<?, ?> meta);

  /** Writes the reference as the property {@code id}; {@link BasicIdOrNameReference#importProperties} reads it back. */
  void exportProperties(@NotNull BasicMetaReferenceId<?> id, @NotNull NameValueConsumer<String> consumer);

  /** The name of the target: that of {@code resolved}, the target as resolved, or null when it is not there. */
  /** The name that the reference names by itself; null when it names none. */
  default @Nullable String getName() {
    return null;
  }

  /** The name of the target's parent that the reference names (the schema of a table); null when it names none. */
  default @Nullable String getParentName() {
    return null;
  }

  default @Nullable String getName(@Nullable BasicElement resolved) {
    return resolved == null ? null : resolved.getName();
  }
}
