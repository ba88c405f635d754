package com.intellij.database.data.types.domain;

/** What a filter may do with a domain's values: compare them for equality, order them, match them with LIKE, search their text. */
public enum OperationSupport {
  /**
   * SUPPORTS_ALL and SUPPORTS_LIKE carry the same flags.
   */
  SUPPORTS_ALL(true, true, true, false),
  SUPPORTS_FTS(true, true, true, true),
  SUPPORTS_LIKE(true, true, true, false),
  SUPPORTS_LIKE_ONLY(false, false, true, false),
  SUPPORTS_EQUALS(true, false, false, false),
  /**
   * Allows equality and ordering, but not LIKE.
   */
  SUPPORTS_NUMERIC_EQUALS(true, true, false, false),
  /**
   * Allows equality and LIKE, but not ordering.
   */
  SUPPORTS_NUMERIC_EQUALS_AND_LIKE_ONLY(true, false, true, false),
  SUPPORTS_NOTHING(false, false, false, false);

  public final boolean equals;
  public final boolean comparison;
  public final boolean like;
  public final boolean fullTextSearch;

  OperationSupport(boolean equals, boolean comparison, boolean like, boolean fullTextSearch) {
    this.equals = equals;
    this.comparison = comparison;
    this.like = like;
    this.fullTextSearch = fullTextSearch;
  }
}
