/*
 * A PostgreSQL view in a schema, owned by a role, holding its columns, rules and triggers
 * alongside the index, key, foreign key and check families of the generic view. Its one own
 * property is the check option.
 */
package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgCheckOption;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PgView extends BasicModView, PgBaseObjectWithOwner, PgBaseCatalogObject, BasicModIdentifiedElement {
  BasicMetaPropertyId<PgCheckOption> CHECK_OPTION = BasicMetaPropertyId.create("CheckOption");
  @Nullable PgSchema getParent();
  /**
   * Indices, keys, foreign keys and checks are typed only as the generic model elements, not as
   * PostgreSQL ones.
   */
  @NotNull ModFamily<? extends BasicModIndex> getIndices();
  @NotNull ModNamingFamily<? extends BasicModKey> getKeys();
  @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys();
  @NotNull ModNamingFamily<? extends BasicModCheck> getChecks();
  /**
   * Columns form a positioning naming family, unlike the naming identifying families of rules and
   * triggers.
   */
  @NotNull ModPositioningNamingFamily<? extends PgViewColumn> getColumns();
  @NotNull ModNamingIdentifyingFamily<? extends PgRule> getRules();
  @NotNull ModNamingIdentifyingFamily<? extends PgTrigger> getTriggers();
  @NotNull PgCheckOption getCheckOption();
  void setCheckOption(@NotNull PgCheckOption checkOption);
  @Nullable PgRole getOwner();
  @Override
  default @Nullable PgSchema getSchema() {
    return getParent();
  }
}
