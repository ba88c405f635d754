package com.intellij.database.model.meta;

import com.intellij.database.model.BaseModel.DataDeserializer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.function.Supplier;

/**
 * The description of one element kind of a model: its interface, how to make a plain (light)
 * element of it, how to read its properties from text, its properties and references, and the
 * kinds of its children. The metas of a model form a tree like the model's elements do.
 */
public final class BasicMetaObject<E extends BasicElement> {
  public final @NotNull ObjectKind kind;
  public final @NotNull Class<E> clazz;
  public final @NotNull Supplier<? extends E> factory;
  /** Reads properties into an element of this kind; untyped, so that it takes the wrapper and the light elements alike. */
  @SuppressWarnings("rawtypes")
  public final @NotNull DataDeserializer dataDeserializer;
  public final @NotNull BasicMetaProperty<E, ?> @NotNull [] properties;
  public final @NotNull BasicMetaReference<E, ?> @NotNull [] references;
  public final @NotNull BasicMetaObject<?> @NotNull [] children;
  private BasicMetaObject<?> myParent;

  @SuppressWarnings("unchecked")
  public BasicMetaObject(@NotNull ObjectKind kind,
                         @NotNull Class<E> clazz,
                         @NotNull Supplier<? extends E> factory,
                         @NotNull DataDeserializer<E, NameValueGetter<String>> dataDeserializer,
                         BasicMetaProperty<E, ?> @Nullable [] properties,
                         BasicMetaReference<E, ?> @Nullable [] references,
                         BasicMetaObject<?> @Nullable ... children) {
    this.kind = kind;
    this.clazz = clazz;
    this.factory = factory;
    this.dataDeserializer = dataDeserializer;
    // Null arrays become empty ones, so the lookups below loop without null checks.
    this.properties = properties == null ? new BasicMetaProperty[0] : properties;
    this.references = references == null ? new BasicMetaReference[0] : references;
    this.children = children == null ? new BasicMetaObject[0] : children;
    // Parents are set here, when a child is passed in; a child meta passed to two parents keeps
    // the last one.
    for (BasicMetaObject<?> child : this.children) {
      child.myParent = this;
    }
  }

  /** The meta of the parent kind, {@code levels} steps up: 1 is the direct parent. */
  /** A new plain element of this kind, outside any model. */
  public @NotNull E newDataObject() {
    // Each call builds a new element through the supplier; it belongs to no model.
    return factory.get();
  }

  /**
   * levels 0 gives this meta itself; climbing past the root gives null, for example 3 levels up
   * from a child of the root.
   */
  public @Nullable BasicMetaObject<?> getParent(int levels) {
    BasicMetaObject<?> meta = this;
    for (int i = 0; i < levels && meta != null; i++) {
      meta = meta.myParent;
    }
    return meta;
  }

  /** The meta of the direct parent kind; null for the root's. */
  public @Nullable BasicMetaObject<?> getParent() {
    return getParent(1);
  }

  /**
   * Null when levels climb past the root.
   */
  public @Nullable ObjectKind getParentKind(int levels) {
    BasicMetaObject<?> parent = getParent(levels);
    return parent == null ? null : parent.kind;
  }

  /** Whether the elements of this kind are {@code type}s. */
  public boolean kindOf(@NotNull Class<?> type) {
    // True for clazz itself or any subtype, so asking about BasicTableOrView holds for a meta
    // whose clazz is BasicTable.
    return type.isAssignableFrom(clazz);
  }

  public @Nullable BasicMetaObject<?> getChild(@NotNull ObjectKind childKind) {
    // The first child with that kind wins; null when this kind has no such children.
    for (BasicMetaObject<?> child : children) {
      if (child.kind == childKind) return child;
    }
    return null;
  }

  public @NotNull BasicMetaReference<E, ?> getReference(@NotNull BasicMetaReferenceId<?> id) {
    for (BasicMetaReference<E, ?> reference : references) {
      // Compares with ==, so only the id constant itself matches.
      if (reference.id == id) return reference;
    }
    // Unlike getObjectProperty, a missing reference throws, so callers must ask only for
    // references this kind declares.
    throw new IllegalArgumentException(kind.code() + " has no reference " + id);
  }

  @Override
  public String toString() {
    return kind.code();
  }

  /** The property {@code id} of this kind; null when the kind has none. */
  @SuppressWarnings("unchecked")
  public @Nullable <T> BasicMetaProperty<E, T> getObjectProperty(@NotNull BasicMetaPropertyId<T> id) {
    for (BasicMetaProperty<E, ?> property : properties) {
      // == compares identity, so a fake id never matches and gives null.
      if (property.id == id) return (BasicMetaProperty<E, T>)property;
    }
    return null;
  }

  private BasicMetaModel<?> myModel;

  /** The meta of the model whose tree of metas holds this one. */
  @SuppressWarnings("NullableProblems")
  public @NotNull BasicMetaModel<?> getModel() {
    return myModel;
  }

  /** Makes {@code model} the model of this meta and of the metas below it. */
  void setModel(@NotNull BasicMetaModel<?> model) {
    myModel = model;
    // The metas form a tree, so each meta is visited once.
    for (BasicMetaObject<?> child : children) child.setModel(model);
  }
}
