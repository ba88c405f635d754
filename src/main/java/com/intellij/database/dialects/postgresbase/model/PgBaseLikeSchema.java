/*
 * A schema that is a catalog object (object id and state number) and an identified element, and
 * that keeps an introspection state number separate from its state number.
 */
package com.intellij.database.dialects.postgresbase.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.meta.BasicMetaPropertyId;

public interface PgBaseLikeSchema extends BasicModSchema, PgBaseCatalogObject, BasicModIdentifiedElement {
  BasicMetaPropertyId<Long> INTROSPECTION_STATE_NUMBER = BasicMetaPropertyId.create("IntrospectionStateNumber");
  long getIntrospectionStateNumber();
  void setIntrospectionStateNumber(long introspectionStateNumber);
}
