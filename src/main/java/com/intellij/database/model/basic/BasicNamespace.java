package com.intellij.database.model.basic;

import com.intellij.database.util.Case;
import com.intellij.database.util.Casing;

/** An element that holds named objects: a database or a schema. */
public interface BasicNamespace extends BasicElement {
  /**
   * Plain names keep mixed case; quoted names are kept exactly.
   */
  Casing MIXED_CASING = Casing.create(Case.MIXED, Case.EXACT);
  /**
   * Plain names fold to upper case; quoted names are kept exactly.
   */
  Casing UPPER_CASING = Casing.create(Case.UPPER, Case.EXACT);
  /**
   * Plain and quoted names alike are kept exactly.
   */
  Casing EXACT_CASING = Casing.create(Case.EXACT, Case.EXACT);
  /** Every name folded to lower case, quoted or not. */
  Casing LOWER_CASING = Casing.create(Case.LOWER, Case.LOWER);
  /** Plain names folded to lower case, quoted ones kept exactly (PostgreSQL). */
  Casing PLAIN_LOWER_CASING = Casing.create(Case.LOWER, Case.EXACT);
  /** Whether this is the namespace the connection works in. */
  boolean isCurrent();
  /** Whether this namespace stands in for one that was not introspected. */
  boolean isSubstituted();
}
