package com.intellij.database;

import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.List;

/**
 * A fixed set of {@link Dbms}, as the DBMS families ({@link Dbms#POSTGRES_LIKE} …) are.
 */
public final class HSet {
  private final List<Dbms> myMembers;

  HSet(Dbms @NotNull ... members) {
    // An immutable copy: later changes to the array don't show here, and a null member throws at
    // this point.
    myMembers = List.copyOf(Arrays.asList(members));
  }

  public boolean contains(@NotNull Dbms dbms) {
    return myMembers.contains(dbms);
  }
}
