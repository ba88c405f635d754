package com.intellij.database.model;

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
    Version version = model == null ? null : model.getRoot().getServerVersion();
    return version == null ? Version.ZERO : version;
  }
}
