package com.intellij.sql;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/** The SQL messages, by key, from messages/SqlBundle.properties; {0}, {1} … take the parameters. */
public final class SqlBundle {
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("messages.SqlBundle");

  private SqlBundle() {
  }

  public static String message(String key, Object... params) {
    // A missing key throws MissingResourceException; a single quote in a message must be doubled
    // for MessageFormat.
    return MessageFormat.format(BUNDLE.getString(key), params);
  }
}
