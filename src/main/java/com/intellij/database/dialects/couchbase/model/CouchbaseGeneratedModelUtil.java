package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.dialects.base.GeneratedModelUtil;

/** The model helpers that the Couchbase model's elements call; Couchbase adds nothing to the general ones. */
public final class CouchbaseGeneratedModelUtil extends GeneratedModelUtil {
  /**
   * Private, so the class cannot be instantiated from outside; only its static helpers are used.
   */
  private CouchbaseGeneratedModelUtil() {
  }
}
