/*
 * A schema that also holds a naming and identifying family of its aggregates.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;

public interface PgBaseSchema extends PgBaseLikeSchema {
  @NotNull ModNamingIdentifyingFamily<? extends PgBaseAggregate> getAggregates();
}
