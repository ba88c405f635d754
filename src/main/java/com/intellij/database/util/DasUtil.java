package com.intellij.database.util;

import com.intellij.database.model.ArgumentDirection;
import com.intellij.database.model.DasArgument;
import com.intellij.database.model.DasObject;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.util.containers.JBIterable;
import com.intellij.util.containers.JBTreeTraverser;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.database.model.ModelConsts;

public final class DasUtil {
  /** The name of an object. */
  public static final java.util.function.Function<DasObject, String> TO_NAME = DasObject::getName;
  /** Names kept as they are written, plain or quoted. */
  public static final Casing CASING_MIXED = Casing.create(Case.MIXED, Case.MIXED);

  private DasUtil() {
  }

  /** The name of {@code object}; the empty string for null. */
  public static @NotNull String getName(@Nullable DasObject object) {
    return object == null ? "" : object.getName();
  }

  /** The kind of an object; null for null. */
  public static @Nullable ObjectKind getKind(@Nullable DasObject object) {
    return object == null ? null : object.getKind();
  }

  /** The name of the schema that holds the object; the empty string where none does. */
  public static @NotNull String getSchema(@Nullable DasObject object) {
    // Starts from the parent, so a schema asked about itself gives the name of a schema above it,
    // or the empty string.
    for (DasObject o = object == null ? null : object.getDasParent(); o != null; o = o.getDasParent()) {
      if (o.getKind() == ObjectKind.SCHEMA) return o.getName();
    }
    return "";
  }

  /** Walks model elements down through their children. */
  public static @NotNull JBTreeTraverser<DasObject> dasTraverser() {
    // Only a BasicElement gives children; for any other object the function gives null.
    return new JBTreeTraverser<>(o -> o instanceof BasicElement ? ((BasicElement)o).getDasChildren(null) : null);
  }

  /** The nearest of {@code element} (unless {@code strict}) and its parents that is a {@code type}, or null. */
  public static <T> @Nullable T getParentOfClass(@Nullable BasicElement element, @NotNull Class<T> type, boolean strict) {
    // With strict the element itself is skipped; a null element gives null either way.
    for (BasicElement e = strict && element != null ? element.getParent() : element; e != null; e = e.getParent()) {
      if (type.isInstance(e)) return type.cast(e);
    }
    return null;
  }
  /** The routine's parameters in order: its arguments less the returned value and the result columns. */
  public static @NotNull JBIterable<? extends DasArgument> getParameters(@NotNull DasRoutine routine) {
    // filter(DasArgument.class) keeps only arguments and casts them; the order of getArguments is
    // kept.
    return JBIterable.from(routine.getArguments()).filter(DasArgument.class)
      .filter(a -> a.getArgumentDirection() != ArgumentDirection.RETURN && a.getArgumentDirection() != ArgumentDirection.RESULT);
  }

  /** The schema that holds the object, or null where none does. */
  public static @Nullable DasObject getSchemaObject(@Nullable DasObject object) {
    // Starts from the parent, so the object itself is never returned, even when it is a schema.
    for (DasObject o = object == null ? null : object.getDasParent(); o != null; o = o.getDasParent()) {
      if (o.getKind() == ObjectKind.SCHEMA) return o;
    }
    return null;
  }
  /** The name of an element that has none. */
  public static final String NO_NAME = ModelConsts.NO_NAME;

  /** The database that holds the object, or null where none does. */
  public static @Nullable DasObject getCatalogObject(@Nullable DasObject object) {
    // Strict, so a database asked about itself gives the database above it, if any.
    return getParentOfKind(object, ObjectKind.DATABASE, true);
  }

  /** The nearest of {@code object} (unless {@code strict}) and its parents that is of {@code kind}, or null. */
  public static @Nullable DasObject getParentOfKind(@Nullable DasObject object, @NotNull ObjectKind kind, boolean strict) {
    // With strict the object itself is skipped; a null object gives null either way.
    for (DasObject o = strict && object != null ? object.getDasParent() : object; o != null; o = o.getDasParent()) {
      if (o.getKind() == kind) return o;
    }
    return null;
  }

  /** The casing of the names of a kind of object: how the database keeps names written plain or quoted. */
  public interface CasingProvider {
    @NotNull Casing getCasing(@NotNull ObjectKind kind, @Nullable DasObject context);
  }

  /** Knows no casing: names written plain match ignoring case, quoted ones exactly. */
  public static final CasingProvider NO_CASING_PROVIDER = (kind, context) -> Casing.create(Case.UNKNOWN, Case.EXACT);
}
