/*
 * Database node under the model root, grouping its children by kind in separate families and
 * linking to an owning role and a tablespace. Access methods, casts, extensions, foreign data
 * wrappers, languages and event triggers each declare this database as their parent.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgDatabase extends PgGPlumBaseDatabase, PgBaseObjectWithOwner, PgBaseGrantsHolder, BasicModNamedElement, BasicModIdentifiedElement {
  @Nullable PgRoot getParent();
  /**
   * Every family is non-null by contract and keyed by both name and identifier.
   */
  @NotNull ModNamingIdentifyingFamily<? extends PgAccessMethod> getAccessMethods();
  @NotNull ModNamingIdentifyingFamily<? extends PgCast> getCasts();
  @NotNull ModNamingIdentifyingFamily<? extends PgExtension> getExtensions();
  @NotNull ModNamingIdentifyingFamily<? extends PgForeignDataWrapper> getForeignDataWrappers();
  @NotNull ModNamingIdentifyingFamily<? extends PgLanguage> getLanguages();
  @NotNull ModNamingIdentifyingFamily<? extends PgSchema> getSchemas();
  @NotNull ModNamingIdentifyingFamily<? extends PgEventTrigger> getEventTriggers();
  /**
   * Owner and tablespace are plain nullable links with no setters here.
   */
  @Nullable PgRole getOwner();
  @Nullable PgTablespace getTablespace();
}
