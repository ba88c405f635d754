/*
 * Declares an Exasol virtual schema under a database, and its tables are foreign tables. It
 * records an adapter script as a reference, the time of the last refresh and who made it, and a
 * list of name-value properties. Each of these has a meta id for the property system.
 */
package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.NameValue;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Date;
import java.util.List;

public interface ExaVirtualSchema extends ExaLikeSchema {
  BasicMetaPropertyId<String> LAST_REFRESH_BY = BasicMetaPropertyId.create("LastRefreshBy");
  BasicMetaPropertyId<Date> LAST_REFRESH = BasicMetaPropertyId.create("LastRefresh");
  BasicMetaReferenceId<ExaScript> ADAPTER_REF = BasicMetaReferenceId.create("Adapter");
  @Nullable ExaScript getAdapter();
  @Nullable BasicReference getAdapterRef();
  void setAdapterRef(BasicReference adapterRef);
  @Nullable Date getLastRefresh();
  void setLastRefresh(Date lastRefresh);
  @Nullable String getLastRefreshBy();
  void setLastRefreshBy(String lastRefreshBy);
  @Nullable ExaGrantee getOwner();
  @Nullable ExaDatabase getParent();
  @NotNull List<NameValue> getProperties();
  void setProperties(List<NameValue> properties);
  void setProperties(NameValue... properties);
  @NotNull ModNamingIdentifyingFamily<? extends ExaForeignTable> getTables();
  /**
   * Overrides the cast-based default in ExaLikeSchema and returns the parent itself, which is
   * already typed as a database.
   */
  @Override
  default @Nullable ExaDatabase getDatabase() {
    return getParent();
  }
  BasicMetaPropertyId<List<NameValue>> PROPERTIES = BasicMetaPropertyId.create("Properties");
}
