/*
 * Declares an aggregate of the Redshift model that sits in a schema, keeps its arguments in a
 * positioning family, and refers to its final and transition routines. Its schema is its parent.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseAggregate;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.families.ModPositioningNamingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RsAggregate extends PgBaseAggregate, PgBaseCatalogObject, BasicModIdentifiedElement {
  @Nullable RsSchema getParent();
  @NotNull ModPositioningNamingFamily<? extends RsAggregateArgument> getArguments();
  @Nullable RsRoutine getFinal();
  @Nullable RsRoutine getTransition();
  @Override
  default @Nullable RsSchema getSchema() {
    return getParent();
  }
}
