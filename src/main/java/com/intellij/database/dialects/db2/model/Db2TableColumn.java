/*
 * Model view of a column of a Db2 table, adding generation settings, inline length, a partition
 * hash index, RCT bounds and a link to a sequence, each under its own property or reference id.
 */
package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2GeneratedColumnKind;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicReference;

import org.jetbrains.annotations.Nullable;

import java.math.BigInteger;

public interface Db2TableColumn extends BasicModTableColumn {
  /**
   * The expression text and its kind are separate properties; the kind is read back from text by
   * Db2PropertyConverter.importDb2GeneratedColumnKind.
   */
  BasicMetaPropertyId<String> GENERATED_EXPRESSION = BasicMetaPropertyId.create("GeneratedExpression");
  BasicMetaPropertyId<Db2GeneratedColumnKind> GENERATED_KIND = BasicMetaPropertyId.create("GeneratedKind");
  BasicMetaPropertyId<Integer> INLINE_LENGTH = BasicMetaPropertyId.create("InlineLength");
  BasicMetaPropertyId<Integer> PARTITION_HASH_INDEX = BasicMetaPropertyId.create("PartitionHashIndex");
  /**
   * The bounds are BigInteger rather than long, so values outside the 64-bit range can be stored,
   * and their getters are nullable.
   */
  BasicMetaPropertyId<BigInteger> RCT_LOWER_BOUND = BasicMetaPropertyId.create("RCTLowerBound");
  BasicMetaPropertyId<BigInteger> RCT_UPPER_BOUND = BasicMetaPropertyId.create("RCTUpperBound");
  /**
   * A reference id rather than a property id: setSequenceRef stores a BasicReference and
   * getSequenceRef returns it, while getSequence is typed as the Db2Sequence itself.
   */
  BasicMetaReferenceId<Db2Sequence> SEQUENCE_REF = BasicMetaReferenceId.create("Sequence");
  @Nullable String getGeneratedExpression();
  @Nullable Db2GeneratedColumnKind getGeneratedKind();
  int getInlineLength();
  @Nullable Db2Table getParent();
  int getPartitionHashIndex();
  @Nullable BigInteger getRCTLowerBound();
  @Nullable BigInteger getRCTUpperBound();
  @Nullable Db2Schema getSchema();
  @Nullable Db2Sequence getSequence();
  @Nullable BasicReference getSequenceRef();
  default @Nullable Db2Table getTable() {
    return getParent();
  }
  void setGeneratedExpression(String generatedExpression);
  void setGeneratedKind(Db2GeneratedColumnKind generatedKind);
  void setInlineLength(int inlineLength);
  void setPartitionHashIndex(int partitionHashIndex);
  void setRCTLowerBound(BigInteger rCTLowerBound);
  void setRCTUpperBound(BigInteger rCTUpperBound);
  void setSequenceRef(BasicReference sequenceRef);
}
