package com.intellij.database.dialects.h2.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

public interface H2Sequence extends BasicModSequence, BasicModIdentifiedElement {
  BasicMetaPropertyId<Boolean> AUTO_CREATED = BasicMetaPropertyId.create("AutoCreated");
  BasicMetaPropertyId<Long> CACHE_SIZE = BasicMetaPropertyId.create("CacheSize");
  BasicMetaPropertyId<Boolean> CYCLED = BasicMetaPropertyId.create("Cycled");
  void setAutoCreated(boolean autoCreated);
  void setCacheSize(long cacheSize);
  void setCycled(boolean cycled);
  @Nullable H2Schema getParent();
  @Override
  default @Nullable H2Schema getSchema() {
    return getParent();
  }
}
