package com.intellij.database.remote.jdbc;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A driver's SQLException as the connection side passes it on, with what the driver told beside
 * its message (the line of the batch where the error is …) as named properties.
 */
public class SQLExceptionWithProperties extends SQLException {
  /** The 1-based line of the statement text where the server found the error. */
  public static final Property<Long> LINE_NUMBER = new Property<>("lineNumber", Long.class);

  /**
   * Values are Serializable so that the exception serializes with them.
   */
  private final Map<String, Serializable> myProperties;

  public SQLExceptionWithProperties(@NotNull SQLException cause, @NotNull Map<String, Serializable> properties) {
    // Keeps the driver's message, SQL state and error code, so callers can read it as the driver's
    // own exception.
    super(cause.getMessage(), cause.getSQLState(), cause.getErrorCode(), cause);
    // An unmodifiable copy: later changes to the caller's map don't show, and a null key or value
    // fails here.
    myProperties = Map.copyOf(properties);
  }

  public @NotNull Map<String, Serializable> getProperties() {
    return myProperties;
  }

  /** A property by name, of a type. */
  public static final class Property<T extends Serializable> {
    private final String myName;
    private final Class<T> myType;

    public Property(@NotNull String name, @NotNull Class<T> type) {
      myName = name;
      myType = type;
    }

    public @NotNull String getName() {
      return myName;
    }

    /** The property's value in the map; null where it is missing or of another type. */
    public @Nullable T get(@NotNull Map<String, Serializable> properties) {
      Serializable value = properties.get(myName);
      return myType.isInstance(value) ? myType.cast(value) : null;
    }
  }
}
