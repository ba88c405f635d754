package com.intellij.database.model.basic;

import org.jetbrains.annotations.Nullable;

import java.util.Date;

/** A schema. */
public interface BasicSchema extends BasicNamespace, BasicNamedElement, BasicIntrospectableArea {
  @Nullable Date getIntrospectionTimestamp();
  int getIntrospectionVersion();

  /** The schema's table or view named {@code name} (case kept), or null. */
  default @Nullable BasicTableOrView getTableOrView(@Nullable String name) {
    for (BasicElement e : getChildren()) {
      // The name compares exactly; the first matching child in child order wins.
      if (e instanceof BasicTableOrView && e.getName().equals(name)) return (BasicTableOrView)e;
    }
    return null;
  }
}
