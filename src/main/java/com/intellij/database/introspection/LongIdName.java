package com.intellij.database.introspection;

/** A catalog row of an object's id and name (databases, schemas …), filled by the query layouts. */
public final class LongIdName {
  /**
   * Public and mutable so a layout can fill them; name stays null until it is set.
   */
  public long id;
  public String name;
}
