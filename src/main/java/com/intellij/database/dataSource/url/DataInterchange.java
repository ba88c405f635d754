package com.intellij.database.dataSource.url;

import com.intellij.database.dataSource.LocalDataSource;
import com.intellij.database.util.DbImplUtilCore;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * What the parameter editors of one data source's settings share: named properties, each written
 * through to the data source as it changes (persistent ones into its additional properties, the
 * others into its driver properties), and listeners told of each change.
 */
public final class DataInterchange {
  private final @Nullable Project myProject;
  private final LocalDataSource myDataSource;
  private final Map<String, String> myProperties = new LinkedHashMap<>();
  private final Set<String> myPersistent = new HashSet<>();
  private final Map<String, List<PropertyChangeListener>> myListeners = new LinkedHashMap<>();

  public DataInterchange(@Nullable Project project, @NotNull LocalDataSource dataSource) {
    myProject = project;
    myDataSource = dataSource;
    myProperties.putAll(dataSource.getDriverProperties());
    // Additional properties go in last, so where both maps hold a name, the additional value wins.
    myProperties.putAll(dataSource.getAdditionalProperties());
  }

  public @Nullable Project getProject() {
    return myProject;
  }

  public @NotNull LocalDataSource getDataSource() {
    return myDataSource;
  }

  public @Nullable String getProperty(@NotNull String name) {
    return myProperties.get(name);
  }

  /** Sets the property (null takes it out); listeners hear of it only when the value changes. */
  public void putProperty(@NotNull String name, @Nullable String value) {
    String old = myProperties.get(name);
    // An unchanged value writes nothing through and fires no event.
    if (Objects.equals(old, value)) return;
    // The local map is updated before the write-through and the event, so listeners reading
    // getProperty see the new value.
    DbImplUtilCore.putOrRemove(myProperties, name, value);
    writeThrough(name, value);
    fire(name, old, value);
  }

  /** Tells the property's listeners its current value again, as if it had just been set. */
  public void forceUpdateProperty(@NotNull String name) {
    String value = myProperties.get(name);
    // The old and new values in the event are equal. Listeners are called directly, so nothing
    // filters the event out.
    fire(name, value, value);
  }

  /** Keeps the property in the data source's additional properties from now on. */
  public void addPersistentProperty(@NotNull String name) {
    // Marking the same name a second time does nothing.
    if (!myPersistent.add(name)) return;
    // Taken out of the driver properties first, so the value lives in one map only.
    myDataSource.getDriverProperties().remove(name);
    writeThrough(name, myProperties.get(name));
  }

  /** Listens to one property until the parent is disposed. */
  public void addPropertyChangeListener(@NotNull String name, @NotNull PropertyChangeListener listener, @NotNull Disposable parent) {
    // Copy-on-write, so a disposal that removes a listener cannot disturb a fire already
    // iterating.
    List<PropertyChangeListener> listeners = myListeners.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>());
    listeners.add(listener);
    // After disposal the name's list stays in the map, possibly empty.
    Disposer.register(parent, () -> listeners.remove(listener));
  }

  private void writeThrough(String name, @Nullable String value) {
    DbImplUtilCore.putOrRemove(myPersistent.contains(name) ? myDataSource.getAdditionalProperties() : myDataSource.getDriverProperties(), name, value);
  }

  private void fire(String name, @Nullable String old, @Nullable String value) {
    List<PropertyChangeListener> listeners = myListeners.get(name);
    if (listeners == null) return;
    PropertyChangeEvent event = new PropertyChangeEvent(this, name, old, value);
    for (PropertyChangeListener listener : listeners) listener.propertyChange(event);
  }
}
