/*
 * A linked server defined on the instance root: a named element with six nullable string
 * properties, which are catalog, data source, location, product, provider name and provider
 * string. getRoot returns the root parent.
 */
package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface MsLinkedServer extends BasicModNamedElement {
  /**
   * Each id is created from the name that its getter and setter carry; for example, ProviderString
   * goes with getProviderString and setProviderString.
   */
  BasicMetaPropertyId<String> PROVIDER_STRING = BasicMetaPropertyId.create("ProviderString");
  BasicMetaPropertyId<String> PROVIDER_NAME = BasicMetaPropertyId.create("ProviderName");
  BasicMetaPropertyId<String> PRODUCT = BasicMetaPropertyId.create("Product");
  BasicMetaPropertyId<String> LOCATION = BasicMetaPropertyId.create("Location");
  BasicMetaPropertyId<String> DATA_SOURCE = BasicMetaPropertyId.create("DataSource");
  BasicMetaPropertyId<String> CATALOG = BasicMetaPropertyId.create("Catalog");
  @Nullable String getCatalog();
  void setCatalog(String catalog);
  @Nullable String getDataSource();
  void setDataSource(String dataSource);
  @Nullable String getLocation();
  void setLocation(String location);
  @Nullable MsRoot getParent();
  @Nullable String getProduct();
  void setProduct(String product);
  @Nullable String getProviderName();
  void setProviderName(String providerName);
  @Nullable String getProviderString();
  void setProviderString(String providerString);
  default @Nullable MsRoot getRoot() {
    return getParent();
  }
}
