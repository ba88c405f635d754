package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.meta.BasicMetaPropertyId;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OraSequence extends OraMajorObject, BasicModSequence {
  BasicMetaPropertyId<Boolean> BELONGS_TO_COLUMN = BasicMetaPropertyId.create("BelongsToColumn");
  BasicMetaPropertyId<Boolean> ORDERED = BasicMetaPropertyId.create("Ordered");
  @Nullable OraSchema getParent();
  @NotNull SequenceIdentity getSequenceIdentity();
  /**
   * The identity column whose values this sequence gives (one that {@link #isBelongsToColumn}):
   * the column of the schema whose default takes the sequence's next value, as Oracle writes it
   * ({@code "SCOTT"."ISEQ$$_7436".nextval}); null for a sequence of its own or when no such column is read.
   */
  default @Nullable OraTableColumn getHostTableColumn() {
    OraSchema schema = getParent();
    if (!isBelongsToColumn() || schema == null) return null;
    // The name must stand alone: the class refuses a word character, $ or # before it, so
    // S.nextval does not match XS.nextval, and \b refuses nextvalue. Pattern.quote keeps a $ in a
    // name such as ISEQ$$_7436 literal.
    Pattern next = Pattern.compile("(?:^|[^\\w$#])" + Pattern.quote(getName()) + "\\.nextval\\b", Pattern.CASE_INSENSITIVE);
    // Tables and columns are walked in family order; the first matching column wins.
    for (OraTable table : schema.getTables()) {
      for (OraTableColumn column : table.getColumns()) {
        String d = column.getDefaultExpression();
        // Quotes are removed first: "SCOTT"."ISEQ$$_7436".nextval reads SCOTT.ISEQ$$_7436.nextval,
        // and the dot before the name meets the class.
        if (d != null && next.matcher(d.replace("\"", "")).find()) return column;
      }
    }
    return null;
  }
  boolean isBelongsToColumn();
  boolean isOrdered();
  void setBelongsToColumn(boolean belongsToColumn);
  void setOrdered(boolean ordered);
}
