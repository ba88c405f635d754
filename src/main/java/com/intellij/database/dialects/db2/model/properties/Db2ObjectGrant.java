package com.intellij.database.dialects.db2.model.properties;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.PropertyConverter;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.List;
import java.util.Objects;

/**
 * A permission given to a grantee on a Db2 object: the object's name (empty for the database) and
 * kind, and for a column permission the positions of the columns.
 */
public final class Db2ObjectGrant implements Grants.Grant {
  private final String myName;
  private final ObjectKind myKind;
  private final BitSet mySubs;
  private final String myGrantee;
  private final String myPermission;
  private final Grants.State myState;

  public Db2ObjectGrant(@NotNull String name, @NotNull ObjectKind kind, @Nullable BitSet subs, @NotNull String grantee,
                        @NotNull String permission, @NotNull Grants.State state) {
    myName = name;
    myKind = kind;
    // The set is copied so that later changes to the caller's BitSet cannot alter this grant.
    // getSubs copies it for the same reason.
    mySubs = subs == null ? null : (BitSet)subs.clone();
    myGrantee = grantee;
    myPermission = permission;
    myState = state;
  }

  public @NotNull ObjectKind getKind() {
    return myKind;
  }

  /** The positions of the columns of a column permission; null for one on the whole object. */
  public @Nullable BitSet getSubs() {
    return mySubs == null ? null : (BitSet)mySubs.clone();
  }

  /**
   * The text form: name, kind, column positions, grantee, permission and state, joined as a list;
   * the positions are written with a leading {@code +}, or as {@code -} when absent.
   */
  @Override
  public @NotNull String toText() {
    List<String> subs = new ArrayList<>();
    // Column positions are written as decimal strings in increasing order, because BitSet.stream
    // yields set bits ascending.
    if (mySubs != null) mySubs.stream().forEach(i -> subs.add(String.valueOf(i)));
    // A null set is written as "-". A set, even an empty one, is written as "+" followed by the
    // exported list, so columns 1 and 3 give "+" plus the list of "1" and "3". fromText reads a
    // bare "+" back as an empty, non-null set.
    return PropertyConverter.exportListOfString(Arrays.asList(
      myName, myKind.name(), mySubs == null ? "-" : "+" + PropertyConverter.exportListOfString(subs), myGrantee, myPermission, myState.name()));
  }

  static @NotNull Db2ObjectGrant fromText(@NotNull String text) {
    List<String> parts = PropertyConverter.importListOfString(text);
    // Exactly six items, as toText writes them; any other count is rejected.
    if (parts.size() != 6) throw new IllegalArgumentException("not a grant: " + text);
    BitSet subs = null;
    // A third item without a leading "+", such as the "-" that toText writes, means no column
    // list.
    if (parts.get(2).startsWith("+")) {
      subs = new BitSet();
      String list = parts.get(2).substring(1);
      // An empty remainder gives an empty set. A position that is not a number throws
      // NumberFormatException.
      if (!list.isEmpty()) for (String i : PropertyConverter.importListOfString(list)) subs.set(Integer.parseInt(i));
    }
    // valueOf throws IllegalArgumentException on an unknown kind or state name.
    return new Db2ObjectGrant(parts.get(0), ObjectKind.valueOf(parts.get(1)), subs, parts.get(3), parts.get(4), Grants.State.valueOf(parts.get(5)));
  }

  @Override
  public boolean equals(Object o) {
    // BitSet compares by its set bits, and Objects.equals treats null apart from an empty set, so
    // a whole-object grant never equals a grant with an empty column list.
    return o instanceof Db2ObjectGrant g && myName.equals(g.myName) && myKind == g.myKind && Objects.equals(mySubs, g.mySubs) &&
           myGrantee.equals(g.myGrantee) && myPermission.equals(g.myPermission) && myState == g.myState;
  }

  @Override
  public int hashCode() {
    return Objects.hash(myName, myKind, mySubs, myGrantee, myPermission, myState);
  }

  @Override
  public String toString() {
    return toText();
  }
}
