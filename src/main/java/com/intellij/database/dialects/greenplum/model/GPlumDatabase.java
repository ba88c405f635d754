/*
 * Models a Greenplum database under the model root. It holds six families of database-level
 * children: access methods, casts, extensions, foreign data wrappers, languages and schemas. It
 * also holds an owner role and a tablespace reference.
 */
package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDatabase;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GPlumDatabase extends PgGPlumBaseDatabase, PgBaseObjectWithOwner, PgBaseGrantsHolder, BasicModNamedElement, BasicModIdentifiedElement {
  @Nullable GPlumRoot getParent();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumAccessMethod> getAccessMethods();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumCast> getCasts();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumExtension> getExtensions();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumForeignDataWrapper> getForeignDataWrappers();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumLanguage> getLanguages();
  @NotNull ModNamingIdentifyingFamily<? extends GPlumSchema> getSchemas();
  /**
   * Owner and tablespace are plain references that may be null, unlike the families above.
   */
  @Nullable GPlumRole getOwner();
  @Nullable GPlumTablespace getTablespace();
}
