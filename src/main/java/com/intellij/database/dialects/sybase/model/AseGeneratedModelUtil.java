package com.intellij.database.dialects.sybase.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the Sybase ASE model's elements call; Sybase ASE adds nothing to the general ones. */
public final class AseGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * The private constructor keeps the class from being instantiated.
   */
  private AseGeneratedModelUtil() {
  }
}
