package com.intellij.database.dialects.mongo.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the MongoDB model's elements call; MongoDB adds nothing to the general ones. */
public final class MongoGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Private, so that no instance can be made outside this class.
   */
  private MongoGeneratedModelUtil() {
  }
}
