/*
 * Describes a Redshift view in a schema, with ordered columns and a boolean Boundless flag held
 * both as accessors and as a meta-property. It also exposes index, key, foreign key and check
 * families, which are typed only to the basic model's element interfaces, unlike its columns.
 */
package com.intellij.database.dialects.redshift.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RsView extends BasicModView, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  /**
   * A boolean property id whose name matches isBoundless without the is prefix.
   */
  BasicMetaPropertyId<Boolean> BOUNDLESS = BasicMetaPropertyId.create("Boundless");
  @Nullable RsSchema getParent();
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  @NotNull ModPositioningNamingFamily<? extends RsViewColumn> getColumns();
  boolean isBoundless();
  void setBoundless(boolean boundless);
  /**
   * The schema is the parent, so a view with no parent has no schema.
   */
  @Override
  default @Nullable RsSchema getSchema() {
    return getParent();
  }
}
