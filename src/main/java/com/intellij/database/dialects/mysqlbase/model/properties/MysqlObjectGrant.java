package com.intellij.database.dialects.mysqlbase.model.properties;

import com.intellij.database.dialects.mysqlbase.model.MysqlBaseLikeTable;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseRoutine;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseUser;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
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
 * A permission given to {@code grantee@host} on an object: the object's name and kind (none for a
 * name that is not resolved yet), and for a column permission the positions of the columns.
 */
public final class MysqlObjectGrant implements Grants.Grant {
  private final String myName;
  private final ObjectKind myKind;
  private final BitSet mySubs;
  private final String myGrantee;
  private final String myHost;
  private final String myPermission;
  private final Grants.State myState;

  public MysqlObjectGrant(@Nullable String name, @NotNull ObjectKind kind, @Nullable BitSet subs, @NotNull String grantee, @NotNull String host,
                          @NotNull String permission, @NotNull Grants.State state) {
    myName = name;
    myKind = kind;
    // The BitSet is copied on the way in and on the way out, so callers cannot change it; equals
    // and hashCode depend on it staying fixed.
    mySubs = subs == null ? null : (BitSet)subs.clone();
    myGrantee = grantee;
    myHost = host;
    myPermission = permission;
    myState = state;
  }

  public @Nullable String getName() {
    return myName;
  }

  public @NotNull ObjectKind getKind() {
    return myKind;
  }

  /** The positions of the columns that a column permission is on; null for a permission on the whole object. */
  public @Nullable BitSet getSubs() {
    return mySubs == null ? null : (BitSet)mySubs.clone();
  }

  /** Whether the permission is on columns of the object. */
  public boolean isSub() {
    return mySubs != null;
  }

  public @NotNull String getGrantee() {
    return myGrantee;
  }

  public @NotNull String getHost() {
    return myHost;
  }

  public @NotNull String getPermission() {
    return myPermission;
  }

  public @NotNull Grants.State getState() {
    return myState;
  }

  /**
   * The text form: name, kind, column positions, grantee, host, permission and state, joined as a
   * list; the name and the positions are written with a leading {@code +}, or as {@code -} when absent.
   */
  @Override
  public @NotNull String toText() {
    List<String> subs = new ArrayList<>();
    // BitSet streams positions in ascending order, so columns 2 and 0 are written as 0 then 2.
    if (mySubs != null) mySubs.stream().forEach(i -> subs.add(String.valueOf(i)));
    // The prefix separates empty from absent. A null name is written as -, while an empty name is
    // written as + alone. A grant on no columns is + with an empty list.
    return PropertyConverter.exportListOfString(Arrays.asList(
      myName == null ? "-" : "+" + myName, myKind.name(), mySubs == null ? "-" : "+" + PropertyConverter.exportListOfString(subs),
      myGrantee, myHost, myPermission, myState.name()));
  }

  /**
   * Reverses toText. Anything other than seven parts throws, as does an unknown kind or state, or
   * a position that is not a number.
   */
  static @NotNull MysqlObjectGrant fromText(@NotNull String text) {
    List<String> parts = PropertyConverter.importListOfString(text);
    if (parts.size() != 7) throw new IllegalArgumentException("not a grant: " + text);
    // Only a leading + marks a name; anything else reads as null.
    String name = parts.get(0).startsWith("+") ? parts.get(0).substring(1) : null;
    BitSet subs = null;
    if (parts.get(2).startsWith("+")) {
      subs = new BitSet();
      String list = parts.get(2).substring(1);
      // An empty list after + gives a column grant on no columns, not a grant on the whole object.
      if (!list.isEmpty()) for (String i : PropertyConverter.importListOfString(list)) subs.set(Integer.parseInt(i));
    }
    return new MysqlObjectGrant(name, ObjectKind.valueOf(parts.get(1)), subs, parts.get(3), parts.get(4), parts.get(5), Grants.State.valueOf(parts.get(6)));
  }

  @Override
  public boolean equals(Object o) {
    // All seven fields count. Column sets compare by their set bits.
    return o instanceof MysqlObjectGrant g && Objects.equals(myName, g.myName) && myKind == g.myKind && Objects.equals(mySubs, g.mySubs) &&
           myGrantee.equals(g.myGrantee) && myHost.equals(g.myHost) && myPermission.equals(g.myPermission) && myState == g.myState;
  }

  @Override
  public int hashCode() {
    return Objects.hash(myName, myKind, mySubs, myGrantee, myHost, myPermission, myState);
  }

  @Override
  public String toString() {
    return toText();
  }

  /** On the server (a root), on a schema, on a table or view (a name of no kind, not resolved yet, too) or on a routine of its name. */
  @Override
  public boolean isOn(@NotNull BasicElement target) {
    // A server-wide grant matches only the root, whatever the root's name.
    if (myKind == ObjectKind.ROOT) return target.getKind() == ObjectKind.ROOT;
    // Every other kind needs an exactly equal name, compared case-sensitively.
    if (!target.getName().equals(myName)) return false;
    if (myKind == ObjectKind.SCHEMA) return target.getKind() == ObjectKind.SCHEMA;
    // NONE is a name not resolved yet, so it is taken to be a table or view.
    if (myKind == ObjectKind.TABLE || myKind == ObjectKind.NONE) return target instanceof MysqlBaseLikeTable;
    // Routine and aggregate grants match any routine of that name; all other kinds match nothing.
    return (myKind == ObjectKind.ROUTINE || myKind == ObjectKind.AGGREGATE) && target instanceof MysqlBaseRoutine;
  }

  /** To the user {@code grantee@host} (a user of no host is {@code %}). */
  @Override
  public boolean isTo(@NotNull BasicElement grantee) {
    return grantee instanceof MysqlBaseUser user && user.getName().equals(myGrantee) &&
           myHost.equals(user.getHost() == null ? "%" : user.getHost());
  }

  @Override
  public @NotNull Object getGranteeKey() {
    // The key is the grantee and host together, so the same name on two hosts gives two different
    // keys.
    return List.of(myGrantee, myHost);
  }
}
