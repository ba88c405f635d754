package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.meta.BasicMetaPropertyId;

/** An object of a schema that sysobjects lists, with its object id and state number. */
public interface AseSchemaObject extends BasicModNamedElement, BasicModIdentifiedElement {
  /**
   * The state number shared by tables, views, functions, procedure groups and triggers.
   */
  BasicMetaPropertyId<Integer> STATE_NUMBER = BasicMetaPropertyId.create("StateNumber");
  int getStateNumber();
  void setStateNumber(int stateNumber);
}
