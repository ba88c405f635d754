package com.intellij.database.model.properties;

import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.families.Family;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A reference by name: the names of the target and, before it, of as many of its parents as are
 * needed (e.g. {@code [main, t1]} or just {@code [t1]}). Parents left out are those of the
 * referencing element itself: {@code [t1]} from a key in schema {@code main} means {@code main.t1}.
 */
public final class BasicNameReference implements BasicReference {
  private final List<String> myNames;

  private BasicNameReference(@NotNull List<String> names) {
    // The copy is unmodifiable, so getNames can hand it out and simplify can take subList views of
    // it. List.copyOf also rejects null names.
    myNames = List.copyOf(names);
  }

  /** A reference to the element named {@code name}, or null for no name. */
  public static @Nullable BasicNameReference create(@Nullable String name) {
    return name == null ? null : new BasicNameReference(List.of(name));
  }

  /**
   * A reference to the element named {@code name} of {@code kind}. The name alone is kept: the
   * referencing element's meta names the kinds its reference may reach.
   */
  public static @Nullable BasicNameReference create(@Nullable String name, @NotNull ObjectKind kind) {
    return create(name);
  }

  /**
   * A reference to the element named {@code name} as a source writes it: {@code plain} for an
   * unquoted identifier, {@code ignoreCase} where the writer matches names whatever their case. The
   * reference keeps the name as written; the model resolves it by that name.
   */
  public static @Nullable BasicNameReference create(@Nullable String name, boolean plain, boolean ignoreCase) {
    // Neither flag is kept, so isPlain stays false for every name reference.
    return create(name);
  }

  public static @Nullable BasicNameReference create(@Nullable String name, boolean plain) {
    return create(name, plain, false);
  }

  public static @Nullable BasicNameReference create(@NotNull List<String> names) {
    // An empty list gives no reference, so getName always has a last name to take.
    return names.isEmpty() ? null : new BasicNameReference(names);
  }

  /** The names, the parents' first. */
  public @NotNull List<String> getNames() {
    return myNames;
  }

  /** The last of the names: the element's own, after those of its parents. */
  @Override
  public @NotNull String getName() {
    return myNames.get(myNames.size() - 1);
  }

  @Override
  public @Nullable BasicElement resolve(@NotNull BasicElement owner, @NotNull BasicMetaReference<?, ?> meta) {
    // Targets are tried in the meta's order, and the first one that resolves wins.
    for (BasicMetaObject<?> target : meta.getTargets()) {
      List<BasicMetaObject<?>> path = pathBelow(meta.getScope(), target);
      BasicElement at = path == null ? null : ancestor(owner, meta.getScope());
      // skip counts the levels between scope and target that the names leave out; those come from
      // the owner's own ancestors. E.g. path [schema, table] with names [t1] gives skip 1, so the
      // owner's schema is used and the table is found by t1. A negative skip means there are more
      // names than levels, so this target can't fit.
      int skip = path == null ? 0 : path.size() - myNames.size();
      if (at == null || skip < 0) continue;
      for (int i = 0; i < path.size() && at != null; i++) {
        at = i < skip ? ancestor(owner, path.get(i)) : child(at, path.get(i), myNames.get(i - skip));
      }
      if (at != null) return at;
    }
    return null;
  }

  @Override
  public @NotNull BasicReference simplify(@NotNull BasicElement owner, @NotNull BasicMetaReference<?, ?> meta) {
    // Only the first target's path is used to shorten the names.
    List<BasicMetaObject<?>> path = meta.getTargets().length == 0 ? null : pathBelow(meta.getScope(), meta.getTargets()[0]);
    if (path == null || path.size() < myNames.size()) return this;
    int first = path.size() - myNames.size();
    int drop = 0;
    // The last name is always kept. A leading name is dropped only while it equals the name of the
    // owner's ancestor at that level, e.g. [main, t1] from a key in schema main becomes [t1].
    while (drop < myNames.size() - 1) {
      BasicElement parent = ancestor(owner, path.get(first + drop));
      if (parent == null || !myNames.get(drop).equals(parent.getName())) break;
      drop++;
    }
    return drop == 0 ? this : new BasicNameReference(myNames.subList(drop, myNames.size()));
  }

  @Override
  public void exportProperties(@NotNull BasicMetaReferenceId<?> id, @NotNull NameValueConsumer<String> consumer) {
    consumer.accept(id.getName(), PropertyConverter.exportListOfString(myNames));
  }

  /** The metas from just below {@code scope} down to {@code target}, or null when target is not below scope. */
  private static @Nullable List<BasicMetaObject<?>> pathBelow(@Nullable BasicMetaObject<?> scope, @NotNull BasicMetaObject<?> target) {
    List<BasicMetaObject<?>> path = new ArrayList<>();
    // A null scope lets the walk run up to the top meta. With a non-null scope that is never met,
    // the walk ends at null and gives no path.
    for (BasicMetaObject<?> meta = target; meta != scope; meta = meta.getParent(1)) {
      if (meta == null) return null;
      path.add(0, meta);
    }
    return path;
  }

  private static @Nullable BasicElement ancestor(@NotNull BasicElement element, @Nullable BasicMetaObject<?> meta) {
    // The walk starts at the element itself, so an element of that meta is its own ancestor. The
    // result is null when nothing up the chain has the meta.
    BasicElement e = element;
    while (e != null && e.getMetaObject() != meta) e = e.getParent();
    return e;
  }

  private static @Nullable BasicElement child(@NotNull BasicElement parent, @NotNull BasicMetaObject<?> meta, @NotNull String name) {
    Family<? extends BasicElement> family = parent.familyOf(meta.kind);
    if (family == null) return null;
    for (BasicElement e : family) {
      // Only children of exactly this meta count, not every element of its kind.
      if (e.getMetaObject() == meta && name.equals(e.getName())) return e;
    }
    return null;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof BasicNameReference && ((BasicNameReference)o).myNames.equals(myNames);
  }

  @Override
  public int hashCode() {
    return myNames.hashCode();
  }

  @Override
  public String toString() {
    return String.join(".", myNames);
  }

  @Override
  public boolean isPortable() {
    // The reference holds only names, so it resolves the same way in another model.
    return true;
  }

  @Override
  public @Nullable String getParentName(int level) {
    int i = myNames.size() - 1 - level;
    // Level 0 is the target's own name. E.g. [main, t1] gives main for level 1 and null for level
    // 2.
    return i < 0 ? null : myNames.get(i);
  }
}
