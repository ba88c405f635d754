// Plain stand-in for the host IDE platform class of this name, written from the project's callers.
// The launcher's trees don't change once parsed, so a value is computed once per element and provider class.
package com.intellij.psi.util;

import com.intellij.psi.PsiElement;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public final class CachedValuesManager {
  private static final Map<PsiElement, Map<Class<?>, Object>> CACHE = new WeakHashMap<>();

  private CachedValuesManager() {
  }

  @SuppressWarnings("unchecked")
  public static synchronized <T> T getCachedValue(PsiElement element, CachedValueProvider<T> provider) {
    Map<Class<?>, Object> values = CACHE.computeIfAbsent(element, e -> new HashMap<>());
    Class<?> key = provider.getClass();
    if (values.containsKey(key)) return (T)values.get(key);
    T value = provider.compute().getValue();
    values.put(key, value);
    return value;
  }
}
