// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/** A file as a program element, with the values put on it by key. */
public interface PsiFile extends PsiFileSystemItem, UserDataHolder {
  /** The user data of the files, by file. */
  Map<PsiFile, Map<Key<?>, Object>> USER_DATA = Collections.synchronizedMap(new WeakHashMap<>());

  /** The file's view provider; a file made outside a project (a parsed text) has none. */
  default FileViewProvider getViewProvider() {
    throw new UnsupportedOperationException("no view provider: " + getName());
  }

  default Project getProject() {
    return getViewProvider().getManager().getProject();
  }

  @Override
  @SuppressWarnings("unchecked")
  default <T> T getUserData(Key<T> key) {
    Map<Key<?>, Object> data = USER_DATA.get(this);
    return data == null ? null : (T)data.get(key);
  }

  @Override
  default <T> void putUserData(Key<T> key, T value) {
    USER_DATA.computeIfAbsent(this, f -> new HashMap<>()).put(key, value);
  }

  /** The file this one is a copy of (for completion …); the file itself where it is no copy. */
  default PsiFile getOriginalFile() {
    return this;
  }
}
