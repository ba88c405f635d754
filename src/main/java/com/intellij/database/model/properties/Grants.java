package com.intellij.database.model.properties;

import org.jetbrains.annotations.NotNull;

import java.util.Iterator;
import java.util.List;

/**
 * The grants given on an element (or, for a root, on the server): an unchangeable list of grants
 * of one DBMS's grant type. Two grants values are equal when they hold equal grants in the same
 * order.
 */
public final class Grants<G extends Grants.Grant> implements Iterable<G> {
  /** One grant; its text form is what the DBMS's {@code importGrants…} reads back. */
  public interface Grant {
    @NotNull String toText();
  }

  /** Whether a grant gives a permission, gives it with the right to pass it on, or takes it away. */
  public enum State {
    GRANT,
    GRANT_WITH_GRANT_OPTION,
    REVOKE
  }

  private final List<G> myGrants;

  public Grants(@NotNull List<? extends G> grants) {
    myGrants = List.copyOf(grants);
  }

  /** Grants of the same type holding {@code grants}; this value itself when it holds just them. */
  public @NotNull Grants<G> with(@NotNull List<? extends G> grants) {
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
}
