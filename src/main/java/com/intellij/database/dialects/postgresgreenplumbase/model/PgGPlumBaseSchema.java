/*
 * Extends the base schema with getters for its child families: defined types, foreign tables,
 * operators, collations, operator families, operator classes and sequences.
 */
package com.intellij.database.dialects.postgresgreenplumbase.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseSchema;

import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;

public interface PgGPlumBaseSchema extends PgBaseSchema {
  /**
   * Each family is read-only here. The wildcard element type lets implementations return families
   * of their own subtypes.
   */
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseDefType> getDefTypes();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseForeignTable> getForeignTables();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseOperator> getOperators();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseCollation> getCollations();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseOperatorFamily> getOperatorFamilies();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseOperatorClass> getOperatorClasses();
  @NotNull ModNamingIdentifyingFamily<? extends PgGPlumBaseSequence> getSequences();
}
