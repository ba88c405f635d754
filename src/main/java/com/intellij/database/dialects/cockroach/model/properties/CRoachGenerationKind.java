package com.intellij.database.dialects.cockroach.model.properties;

/** How a computed column keeps its value: stored in the row or computed when read (virtual). */
public enum CRoachGenerationKind {
  STORED,
  VIRTUAL
}
