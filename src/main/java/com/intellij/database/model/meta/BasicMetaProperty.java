package com.intellij.database.model.meta;

import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * One property of an element kind: its id, its default value, how to read and write it, and whether
 * it is technical (a fact about the introspection, like Outdated, rather than about the object).
 */
public final class BasicMetaProperty<E extends BasicElement, T> implements BasicMetaField<E> {
  public final BasicMetaPropertyId<?> id;
  public final @Nullable T defaultValue;
  public final boolean technical;
  private final Function<? super E, ? extends T> myGetter;
  private final BiConsumer<? super E, ? super T> mySetter;

  /** The default is untyped so that a generic default ({@code emptyList()}) leaves T to the getter. */
  @SuppressWarnings("unchecked")
  public BasicMetaProperty(@NotNull BasicMetaPropertyId<?> id,
                           @Nullable Object defaultValue,
                           @NotNull Function<? super E, ? extends T> getter,
                           @NotNull BiConsumer<? super E, ? super T> setter,
                           boolean technical) {
    this.id = id;
    // The cast checks nothing, so a default of the wrong type shows up only when it is read.
    this.defaultValue = (T)defaultValue;
    this.technical = technical;
    myGetter = getter;
    mySetter = setter;
  }

  /** The value of this property of {@code element}. */
  @SuppressWarnings("unchecked")
  public @Nullable T get(@NotNull BasicElement element) {
    // The cast checks nothing; the element must be of this property's kind.
    return myGetter.apply((E)element);
  }

  /** A technical property (a fact about the introspection) is no part of the object's definition. */
  public boolean getInternal() {
    // Reports the technical flag under the name that callers use.
    return technical;
  }

  @Override
  public @NotNull BasicMetaId getId() {
    return id;
  }

  /** This property under {@code id}: read and written as this one, with its default. */
  public @NotNull BasicMetaProperty<E, T> asId(@NotNull BasicMetaPropertyId<?> id) {
    // The new property shares this one's getter and setter, so both ids read and write the same
    // value.
    return new BasicMetaProperty<>(id, defaultValue, myGetter, mySetter, technical);
  }
}
