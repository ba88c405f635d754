package com.intellij.database.remote.jdbc.helpers;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Settings that the IDE passes to its side of a JDBC connection beside the driver's properties,
 * each under its own key, as text.
 */
public final class JdbcSettings {
  /** Sign in with the account of the user running the IDE (Windows integrated security). */
  public static final Key<Boolean> INTEGRATED_SECURITY = new Key<>("integratedSecurity");

  private JdbcSettings() {
  }

  /** A setting's key and the type of its value. */
  public static final class Key<T> {
    /**
     * Settings are keyed by this text, so two keys with the same text share one setting.
     */
    private final String myKey;

    public Key(@NotNull String key) {
      myKey = key;
    }

    public @NotNull String getKey() {
      return myKey;
    }

    /** Puts the value into the settings as text; null takes the setting out. */
    public void put(@NotNull Map<String, String> settings, @Nullable T value) {
      // Removing on null keeps an earlier value from staying in the map.
      if (value == null) settings.remove(myKey);
      else settings.put(myKey, value.toString());
    }
  }
}
