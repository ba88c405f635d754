package com.intellij.database.model.basic;

import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import org.jetbrains.annotations.Nullable;

/** The changeable form of {@link BasicSequence}. */
public interface BasicModSequence extends BasicSequence, BasicModNamedElement {
  BasicMetaPropertyId<SequenceIdentity> SEQUENCE_IDENTITY = BasicMetaPropertyId.create("SequenceIdentity");
  void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity);
}
