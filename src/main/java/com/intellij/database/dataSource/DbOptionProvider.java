package com.intellij.database.dataSource;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.Getter;
import com.intellij.openapi.util.Setter;

import javax.swing.JCheckBox;
import javax.swing.JComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An option that settings of kind T (data sources, drivers …) carry, with values of type V: where
 * it is offered, how it is read and stored, and the editor the settings dialog shows for it.
 */
public interface DbOptionProvider<T, V> {
  ExtensionPointName<DbOptionProvider<?, ?>> EP_NAME = ExtensionPointName.create("com.intellij.database.optionProvider");

  boolean isApplicable(@NotNull T target);

  /** The stored value; null when none is (or, for options with a default, the default). */
  @Nullable V load(@Nullable T target);

  /** Stores the value (null: none). */
  void store(@NotNull T target, @Nullable V value);

  /** The value in effect for the target. */
  default @Nullable V getValue(@Nullable T target) {
    return load(target);
  }

  @NotNull EditorDesc<V> getEditor(@NotNull T target);

  /** The section of the dialog an option shows in. */
  /** The value in {@code dataSource} of the option that the registered provider of class {@code providerClass} reads; null when none is registered. */
  static <V> @Nullable V getOptionValue(@Nullable LocalDataSource dataSource,
                                        @NotNull Class<? extends DbOptionProvider<LocalDataSource, V>> providerClass) {
    // Scanned in registration order on every call; nothing is cached.
    for (DbOptionProvider<?, ?> provider : EP_NAME.getExtensionList()) {
      // The first registered provider that is an instance of the class answers, so a subclass of
      // it matches too. A null data source is passed on to load as is.
      if (providerClass.isInstance(provider)) return providerClass.cast(provider).load(dataSource);
    }
    return null;
  }

  enum UiLocation { SCHEMAS, EXPERT }

  /** An option's editor: the component and how to put a value in and get it out. */
  class EditorDesc<V> {
    public final JComponent component;
    public final Setter<? super V> setter;
    public final Getter<? extends V> getter;

    public EditorDesc(@NotNull JComponent component, @NotNull Setter<? super V> setter, @NotNull Getter<? extends V> getter) {
      this.component = component;
      this.setter = setter;
      this.getter = getter;
    }
  }

  /** A check box editor, checked as given until a value is put in; null unchecks it. */
  static @NotNull EditorDesc<Boolean> getCheckBox(boolean selected) {
    JCheckBox checkBox = new JCheckBox();
    checkBox.setSelected(selected);
    // Null and false both uncheck; the getter never gives null.
    return new EditorDesc<>(checkBox, v -> checkBox.setSelected(Boolean.TRUE.equals(v)), checkBox::isSelected);
  }

  /** An option of data sources, shown by name and description in a section of the dialog. */
  abstract class LocalDataSourceOptionProvider<V> implements DbOptionProvider<LocalDataSource, V> {
    public abstract @Nls String getDisplayName();

    public abstract @Nls String getDescription();

    public abstract @NotNull UiLocation getLocation();

    /** Whether a change of the option calls for reading the database's objects again. */
    public boolean isAffectsIntrospection() {
      // An option that changes what is read of the database returns true.
      return false;
    }

    /** The connection setting the option's value is passed to the connection under; null: it is not. */
    public @Nullable String getPassToConnectKey() {
      return null;
    }
  }
}
