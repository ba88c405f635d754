package com.intellij.database.model;

import org.jetbrains.annotations.Nullable;
import java.util.Collection;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.util.Version;
import org.jetbrains.annotations.NotNull;

/** Functions over the elements of a model. */
public final class ModelFun {
  private ModelFun() {
  }

  /** The version of the server that the element's model was read from; zero when unknown. */
  public static @NotNull Version getServerVersion(@NotNull BasicElement element) {
    BasicModel model = element.getModel();
    // No model, or a root without a version, both end in Version.ZERO, so null is never returned.
    Version version = model == null ? null : model.getRoot().getServerVersion();
    return version == null ? Version.ZERO : version;
  }

  /** The names of the elements in order, joined with ", ". */
  public static @NotNull String namesAsString(@NotNull Collection<?> elements) {
    StringBuilder sb = new StringBuilder();
    for (Object e : elements) {
      // The separator goes before every item but the first: [a, b] gives "a, b"; an empty
      // collection gives "".
      if (sb.length() > 0) sb.append(", ");
      // A non-element is written with String.valueOf, so a null item shows as "null".
      sb.append(e instanceof BasicElement ? ((BasicElement)e).getName() : String.valueOf(e));
    }
    return sb.toString();
  }

  /** The element's name as seen from {@code schema}: bare in it, qualified by its own schema elsewhere. */
  public static @NotNull String nameInContextOfSchema(@NotNull BasicElement element, @Nullable BasicSchema schema) {
    BasicSchema own = element.getSchema();
    // Schemas are compared by identity; no own schema gives the bare name; table t of schema s
    // seen from another schema gives "s.t".
    return own == null || own == schema ? element.getName() : own.getName() + "." + element.getName();
  }

  /** Every DBMS, for what applies to them all. */
  public static final com.intellij.openapi.util.Condition<com.intellij.database.Dbms> ALL_DBS = dbms -> true;

  /** Whether the element's name was made up by the server rather than given by the user. */
  public static boolean isNameSurrogate(@NotNull BasicElement element) {
    // An element that isn't a named element never counts as surrogate.
    return element instanceof com.intellij.database.model.basic.BasicNamedElement && ((com.intellij.database.model.basic.BasicNamedElement)element).isNameSurrogate();
  }
}
