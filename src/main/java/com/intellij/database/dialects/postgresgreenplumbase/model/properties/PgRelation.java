package com.intellij.database.dialects.postgresgreenplumbase.model.properties;

import java.util.Objects;

/** A link between two catalog objects of a database, by their object ids: the first depends on the second. */
public final class PgRelation {
  private final long myFromId;
  private final long myToId;

  public PgRelation(long fromId, long toId) {
    myFromId = fromId;
    myToId = toId;
  }

  public long getFromId() {
    return myFromId;
  }

  public long getToId() {
    return myToId;
  }

  /**
   * Equal when both ids match, in order: 1 to 2 and 2 to 1 are distinct entries in a set.
   */
  @Override
  public boolean equals(Object o) {
    return o instanceof PgRelation r && myFromId == r.myFromId && myToId == r.myToId;
  }

  @Override
  public int hashCode() {
    return Objects.hash(myFromId, myToId);
  }
}
