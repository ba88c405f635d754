// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.openapi.diagnostic;

import java.util.logging.Level;

/** A logger over java.util.logging, named by the class that logs. */
public final class Logger {
  private final java.util.logging.Logger myLogger;

  private Logger(java.util.logging.Logger logger) {
    myLogger = logger;
  }

  public static Logger getInstance(Class<?> type) {
    return new Logger(java.util.logging.Logger.getLogger(type.getName()));
  }

  public boolean isDebugEnabled() {
    return myLogger.isLoggable(Level.FINE);
  }

  public void debug(String message) {
    myLogger.log(Level.FINE, message);
  }

  public void debug(Throwable t) {
    myLogger.log(Level.FINE, "", t);
  }

  public void warn(String message) {
    myLogger.log(Level.WARNING, message);
  }

  public void warn(Throwable t) {
    myLogger.log(Level.WARNING, String.valueOf(t), t);
  }

  public void warn(String message, Throwable t) {
    myLogger.log(Level.WARNING, message, t);
  }

  public void info(String message) {
    myLogger.log(Level.INFO, message);
  }

  public void info(Throwable t) {
    myLogger.log(Level.INFO, t.getMessage(), t);
  }

  public void error(String message) {
    myLogger.log(Level.SEVERE, message);
  }

  public void error(Throwable t) {
    myLogger.log(Level.SEVERE, String.valueOf(t), t);
  }

  /** Logs an error when the condition fails; returns the condition. */
  public boolean assertTrue(boolean condition) {
    if (!condition) myLogger.log(Level.SEVERE, "assertion failed", new Throwable());
    return condition;
  }
}
