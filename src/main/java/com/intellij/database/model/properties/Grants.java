package com.intellij.database.model.properties;

import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicGrantsHolder;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The grants given on an element (or, for a root, on the server): an unchangeable list of grants
 * of one DBMS's grant type. Two grants values are equal when they hold equal grants in the same
 * order.
 */
public final class Grants<G extends Grants.Grant> implements Iterable<G>, BasicGrantsHolder.Kept<G> {
  /** One grant; its text form is what the DBMS's {@code importGrants…} reads back. */
  public interface Grant {
    @NotNull String toText();

    /** The permission given; a grant whose type doesn't tell it apart is one permission named by its text. */
    default @NotNull String getPermissionName() {
      // By default a grant's text is its permission, so two grants with different texts give
      // different permissions.
      return toText();
    }

    /** The parts of the object the permission covers (columns); null for the whole object. */
    default @org.jetbrains.annotations.Nullable Object getSubs() {
      return null;
    }

    default @NotNull State getState() {
      return State.GRANT;
    }

    /** Whether the grant is given on {@code target}; false where the grant type names no objects. */
    default boolean isOn(@NotNull BasicElement target) {
      return false;
    }

    /** Whether the grant is given to {@code grantee}. */
    default boolean isTo(@NotNull BasicElement grantee) {
      return false;
    }

    /** What the grants to one grantee share: equal for them, different for another grantee's. */
    default @NotNull Object getGranteeKey() {
      // With the default key, a grant groups only with grants equal to itself.
      return this;
    }
  }

  /** What a DBMS's grants are about: who they are given to, on what, and where they are kept. */
  public interface Controller<G extends Grant, U extends com.intellij.database.model.basic.BasicGrantee> {
    /** An empty grant, to be filled by the {@code with…} methods. */
    @NotNull G create();

    @NotNull G withGrantee(@NotNull G grant, @NotNull U grantee);

    @NotNull G withTarget(@NotNull G grant, @NotNull com.intellij.database.model.basic.BasicElement target);

    /** The grant that takes back what {@code grant} gives (or gives back what it takes). */
    @NotNull G withAntiState(@NotNull G grant);

    /** The grant with only its grantee, as {@code withGrantee(create(), grantee)} makes it. */
    @NotNull G granteeKey(@NotNull G grant);

    /** The grant with only its target, as {@code withTarget(create(), target)} makes it. */
    @NotNull G targetKey(@NotNull G grant);

    @org.jetbrains.annotations.Nullable U asGrantee(@NotNull com.intellij.database.model.basic.BasicElement element);

    @org.jetbrains.annotations.Nullable com.intellij.database.model.basic.BasicGrantsHolder<G> grantsHolder(@NotNull com.intellij.database.model.basic.BasicElement element);

    @org.jetbrains.annotations.Nullable U findGrantee(@org.jetbrains.annotations.Nullable G grant, @NotNull com.intellij.database.model.basic.BasicGrantsHolder<G> holder);

    @org.jetbrains.annotations.Nullable com.intellij.database.model.basic.BasicElement findTarget(@NotNull G grant, @NotNull com.intellij.database.model.basic.BasicGrantsHolder<G> holder);
  }

  /** Whether a grant gives a permission, gives it with the right to pass it on, or takes it away. */
  public enum State {
    GRANT,
    GRANT_WITH_GRANT_OPTION,
    REVOKE
  }

  private final List<G> myGrants;

  public Grants(@NotNull List<? extends G> grants) {
    // The copy is unmodifiable, so the value never changes once built. List.copyOf rejects null
    // grants.
    myGrants = List.copyOf(grants);
  }

  /** Grants of the same type holding {@code grants}; this value itself when it holds just them. */
  public @NotNull Grants<G> with(@NotNull List<? extends G> grants) {
    // When the list is equal, this same instance is returned, so an unchanged value stays the same
    // object.
    return myGrants.equals(grants) ? this : new Grants<>(grants);
  }

  public boolean isEmpty() {
    return myGrants.isEmpty();
  }

  @Override
  public @NotNull Iterator<G> iterator() {
    return myGrants.iterator();
  }

  @Override
  public boolean equals(Object o) {
    // Any Grants with an equal list is equal to this one, whatever its type parameter.
    return o instanceof Grants && myGrants.equals(((Grants<?>)o).myGrants);
  }

  @Override
  public int hashCode() {
    return myGrants.hashCode();
  }

  @Override
  public String toString() {
    return myGrants.toString();
  }

  @Override
  public @Nullable Collection<G> grantsFor(@NotNull BasicElement target) {
    // When no grant is on the target, the result is null rather than an empty collection, and
    // callers must check for it.
    List<G> res = myGrants.stream().filter(g -> g.isOn(target)).toList();
    return res.isEmpty() ? null : res;
  }

  @Override
  public @Nullable Collection<G> grantsForGrantee(@NotNull BasicElement grantee) {
    List<G> res = myGrants.stream().filter(g -> g.isTo(grantee)).toList();
    return res.isEmpty() ? null : res;
  }

  @Override
  public @Nullable Iterable<List<G>> grantsForByGrantee(@NotNull BasicElement target) {
    Collection<G> on = grantsFor(target);
    if (on == null) return null;
    Map<Object, List<G>> res = new LinkedHashMap<>();
    // Groups follow the order in which each grantee first appears among the grants on the target.
    // Within a group, the order of the grants is kept.
    for (G g : on) res.computeIfAbsent(g.getGranteeKey(), k -> new ArrayList<>()).add(g);
    // The result is a view of a map that nothing else holds.
    return res.values();
  }
}
