/*
 * Declares a Redshift database: a named, identified catalog object with an owner and grants. It
 * sits under the root and holds four families of children: casts, external schemas, languages and
 * schemas, each declared never null.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseDatabase;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RsDatabase extends PgBaseDatabase, PgBaseObjectWithOwner, PgBaseGrantsHolder, BasicModNamedElement, BasicModIdentifiedElement {
  /**
   * May be null, so code that reaches the root through a database must check for it.
   */
  @Nullable RsRoot getParent();
  @NotNull ModNamingIdentifyingFamily<? extends RsCast> getCasts();
  @NotNull ModNamingIdentifyingFamily<? extends RsExternalSchema> getExternalSchemas();
  @NotNull ModNamingIdentifyingFamily<? extends RsLanguage> getLanguages();
  @NotNull ModNamingIdentifyingFamily<? extends RsSchema> getSchemas();
}
