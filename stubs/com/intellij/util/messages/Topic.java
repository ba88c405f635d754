// Plain stand-in for the host IDE platform class com.intellij.util.messages.Topic.
package com.intellij.util.messages;

import org.jetbrains.annotations.NotNull;

/** A named channel of the message bus for listeners of one type. */
public final class Topic<L> {
  private final String myDisplayName;
  private final Class<L> myListenerClass;

  public Topic(@NotNull String displayName, @NotNull Class<L> listenerClass) {
    myDisplayName = displayName;
    myListenerClass = listenerClass;
  }

  public @NotNull Class<L> getListenerClass() {
    return myListenerClass;
  }

  @Override
  public String toString() {
    return myDisplayName;
  }
}
