package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.meta.BasicMetaPropertyId;

/** A routine inside an Oracle package or object type; overloads are told apart by number. */
public interface OraInnerRoutine extends OraRoutine {
  BasicMetaPropertyId<Short> OVERLOAD_NR = BasicMetaPropertyId.create("OverloadNr");
  /**
   * A short, so an overload number is at most 32767.
   */
  short getOverloadNr();
  void setOverloadNr(short overloadNr);
}
