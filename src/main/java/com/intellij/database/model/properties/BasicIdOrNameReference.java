/*
 * Reads a reference property back as a name reference, or returns null when no value is stored
 * under the id's name.
 */
package com.intellij.database.model.properties;

import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Reads the references that {@link BasicReference#exportProperties} writes. */
public final class BasicIdOrNameReference {
  private BasicIdOrNameReference() {
  }

  public static @Nullable BasicReference importProperties(@NotNull BasicMetaReferenceId<?> id, @NotNull NameValueGetter<String> properties) {
    String names = properties.get(id.getName());
    // The list text main,t1 gives the names [main, t1], and an empty text gives one empty name.
    return names == null ? null : BasicNameReference.create(PropertyConverter.importListOfString(names));
  }
}
