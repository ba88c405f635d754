package com.intellij.database.dialects.postgresbase.model.properties;

import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

/**
 * One privilege on an object given to a grantee: the object's id, the positions of the columns it
 * is limited to (none for the whole object), the grantee, the privilege and its state.
 */
public final class PgObjectGrant implements Grants.Grant {
  private final long myObjectId;
  private final List<Short> mySubs;
  private final String myGrantee;
  private final String myPrivilege;
  private final Grants.State myState;

  public PgObjectGrant(long objectId, @NotNull List<Short> subs, @NotNull String grantee, @NotNull String privilege, @NotNull Grants.State state) {
    myObjectId = objectId;
    // List.copyOf keeps the grant immutable and rejects null positions, so equals and hashCode
    // can't change after a grant is built.
    mySubs = List.copyOf(subs);
    myGrantee = grantee;
    myPrivilege = privilege;
    myState = state;
  }

  public long getObjectId() {
    return myObjectId;
  }

  /** Whether the grant is limited to some columns of the object. */
  public boolean isSub() {
    return !mySubs.isEmpty();
  }

  public @NotNull Stream<Short> getSubsStream() {
    return mySubs.stream();
  }

  public @NotNull String getGrantee() {
    return myGrantee;
  }

  public @NotNull String getPrivilege() {
    return myPrivilege;
  }

  public @NotNull Grants.State getState() {
    return myState;
  }

  /** The text {@link #fromText} reads back: object id, grantee, privilege, state, then the column positions. */
  @Override
  public @NotNull String toText() {
    // The four fixed parts go first so any number of column positions can follow; e.g. a grant on
    // columns 2 and 5 writes six parts.
    List<String> parts = new java.util.ArrayList<>(List.of(Long.toString(myObjectId), myGrantee, myPrivilege, myState.name()));
    for (Short sub : mySubs) parts.add(sub.toString());
    return PropertyConverter.exportListOfString(parts);
  }

  public static @NotNull PgObjectGrant fromText(@NotNull String text) {
    List<String> parts = PropertyConverter.importListOfString(text);
    List<Short> subs = new java.util.ArrayList<>();
    // The text needs at least four parts, else subList throws; each part from the fifth on is one
    // column position, and Short.valueOf throws on a non-number.
    for (String sub : parts.subList(4, parts.size())) subs.add(Short.valueOf(sub));
    // An unknown state name makes Grants.State.valueOf throw.
    return new PgObjectGrant(Long.parseLong(parts.get(0)), subs, parts.get(1), parts.get(2), Grants.State.valueOf(parts.get(3)));
  }

  @Override
  public boolean equals(Object o) {
    // Positions compare in order, so [2, 5] and [5, 2] make different grants.
    return o instanceof PgObjectGrant g && myObjectId == g.myObjectId && mySubs.equals(g.mySubs) && myGrantee.equals(g.myGrantee) &&
           myPrivilege.equals(g.myPrivilege) && myState == g.myState;
  }

  @Override
  public int hashCode() {
    return Objects.hash(myObjectId, mySubs, myGrantee, myPrivilege, myState);
  }

  @Override
  public String toString() {
    return toText();
  }
}
