// Plain stand-in for the host IDE platform class com.intellij.util.messages.MessageBus.
package com.intellij.util.messages;

import org.jetbrains.annotations.NotNull;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Delivers the calls made on a topic's publisher to each listener subscribed to the topic. */
public final class MessageBus implements com.intellij.openapi.Disposable {
  private final Map<Topic<?>, List<Object>> myListeners = new ConcurrentHashMap<>();

  public <L> void subscribe(@NotNull Topic<L> topic, @NotNull L listener) {
    myListeners.computeIfAbsent(topic, t -> new ArrayList<>()).add(listener);
  }

  /** A listener of the topic's type whose every call goes to the subscribed listeners, in turn. */
  @SuppressWarnings("unchecked")
  public <L> @NotNull L syncPublisher(@NotNull Topic<L> topic) {
    Class<L> type = topic.getListenerClass();
    return (L)Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
      if (method.getDeclaringClass() == Object.class) return method.invoke(this, args);
      for (Object listener : myListeners.getOrDefault(topic, List.of())) method.invoke(listener, args);
      return null;
    });
  }

  /** Drops the subscribed listeners (the project closes). */
  @Override
  public void dispose() {
    myListeners.clear();
  }
}
