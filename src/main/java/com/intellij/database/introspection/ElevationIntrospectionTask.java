package com.intellij.database.introspection;

import com.intellij.database.model.basic.BasicSchema;
import org.jetbrains.annotations.NotNull;

import java.util.Map;

/** Reads some schemas more fully than before: each schema with the level it is raised to. */
public class ElevationIntrospectionTask extends IntrospectionTask {
  /**
   * The map is kept as given, not copied, so later changes to it show here.
   */
  public final @NotNull Map<BasicSchema, Integer> schemas;

  public ElevationIntrospectionTask(@NotNull Map<BasicSchema, Integer> schemas) {
    this.schemas = schemas;
  }
}
