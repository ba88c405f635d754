// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.xdebugger.breakpoints;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The project's breakpoints, and the listeners of each breakpoint type. */
public final class XBreakpointManager {
  private final List<XBreakpoint<?>> myBreakpoints = new CopyOnWriteArrayList<>();
  private final Map<XBreakpointType<?, ?>, List<XBreakpointListener<?>>> myListeners = new ConcurrentHashMap<>();

  public <B extends XBreakpoint<P>, P extends XBreakpointProperties> void addBreakpointListener(@NotNull XBreakpointType<B, P> type, @NotNull XBreakpointListener<B> listener) {
    myListeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
  }

  public <B extends XBreakpoint<P>, P extends XBreakpointProperties> void removeBreakpointListener(@NotNull XBreakpointType<B, P> type, @NotNull XBreakpointListener<B> listener) {
    List<XBreakpointListener<?>> listeners = myListeners.get(type);
    if (listeners != null) listeners.remove(listener);
  }

  /** Adds an enabled line breakpoint; the type's listeners hear of it. */
  @SuppressWarnings("unchecked")
  public <P extends XBreakpointProperties> @NotNull XLineBreakpoint<P> addLineBreakpoint(@NotNull XLineBreakpointType<P> type, @NotNull String fileUrl,
                                                                                          int line, @Nullable P properties) {
    XLineBreakpoint<P> breakpoint = new XLineBreakpoint<>() {
      @Override
      public int getLine() {
        return line;
      }

      @Override
      public @NotNull String getFileUrl() {
        return fileUrl;
      }

      @Override
      public boolean isEnabled() {
        // Every breakpoint this stub adds is always enabled, and nothing here can disable it; in
        // the IDE platform the user can disable a breakpoint, and then the session does not
        // register it.
        return true;
      }

      @Override
      public P getProperties() {
        return properties;
      }

      @Override
      public XBreakpointType<?, P> getType() {
        return type;
      }

      @Override
      public String toString() {
        return fileUrl + ":" + (line + 1);
      }
    };
    myBreakpoints.add(breakpoint);
    for (XBreakpointListener<?> listener : myListeners.getOrDefault(type, List.of())) {
      ((XBreakpointListener<XLineBreakpoint<P>>)listener).breakpointAdded(breakpoint);
    }
    return breakpoint;
  }

  /** The breakpoints of the type, in the order they were added. */
  @SuppressWarnings("unchecked")
  public <B extends XBreakpoint<?>> @NotNull List<B> getBreakpoints(@NotNull Class<? extends XBreakpointType<B, ?>> typeClass) {
    List<B> result = new ArrayList<>();
    for (XBreakpoint<?> breakpoint : myBreakpoints) {
      if (typeClass.isInstance(breakpoint.getType())) result.add((B)breakpoint);
    }
    return result;
  }
}
