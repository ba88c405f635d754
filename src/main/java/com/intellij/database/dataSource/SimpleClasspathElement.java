package com.intellij.database.dataSource;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/** A library on a data source's class path: the URLs of its class roots (jar files or folders). */
public final class SimpleClasspathElement {
  private final List<String> myClassesRootUrls;

  public SimpleClasspathElement(@NotNull List<String> classesRootUrls) {
    // List.copyOf keeps the roots unmodifiable and unaffected by later changes to the caller's
    // list; null entries throw here.
    myClassesRootUrls = List.copyOf(classesRootUrls);
  }

  public @NotNull List<String> getClassesRootUrls() {
    return myClassesRootUrls;
  }
}
