package com.intellij.database.model;

import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.meta.BasicMetaObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Gives every plain-typed property of every kind of a model a value other than its default, and
 * checks that the light element's export, imported into a new one, exports the same text.
 */
public final class EveryPropertyRoundTrip {
  private EveryPropertyRoundTrip() {
  }

  /** Checks each kind under {@code meta}; gives the kinds whose export changed nothing. */
  public static List<String> check(BasicMetaObject<?> meta) {
    List<String> unchanged = new ArrayList<>();
    // One fresh element per kind receives every sample value.
    BasicModElement element = (BasicModElement)meta.factory.get();
    for (Method setter : meta.clazz.getMethods()) {
      // Only one-argument set methods whose parameter type has a sample are called; any other
      // method gets null and is skipped.
      Object value = setter.getName().startsWith("set") && setter.getParameterCount() == 1 ? sample(setter.getParameterTypes()[0]) : null;
      if (value == null) continue;
      try {
        setter.invoke(element, value);
      }
      catch (ReflectiveOperationException e) {
        // The kind and setter name show which property could not be set.
        throw new AssertionError(meta.kind + "." + setter.getName(), e);
      }
    }
    Map<String, String> text = new TreeMap<>();
    element.exportProperties(text::put);
    // An empty export is reported as unchanged instead of failing the check.
    if (text.isEmpty()) unchanged.add(meta.kind.code());
    BasicModElement copy = (BasicModElement)meta.factory.get();
    // Reading through text::get gives null for any property absent from the export.
    copy.importProperties(text::get);
    Map<String, String> again = new TreeMap<>();
    copy.exportProperties(again::put);
    // The kind code labels which kind broke the round trip.
    assertEquals(text, again, meta.kind.code());
    // Recurses through child kinds, so the result covers the whole subtree under meta.
    for (BasicMetaObject<?> child : meta.children) unchanged.addAll(check(child));
    return unchanged;
  }

  /**
   * Gives true, nonzero numbers, a nonempty string and the last enum constant; types without a
   * sample give null.
   */
  private static Object sample(Class<?> type) {
    if (type == boolean.class) return true;
    if (type == int.class) return 5;
    if (type == long.class) return 7L;
    if (type == short.class) return (short)3;
    if (type == String.class) return "x";
    if (type == Date.class) return new Date(1000);
    if (type == DataType.class) return DataType.of("INTEGER");
    if (type == Set.class) return Set.of();
    if (type.isEnum()) return type.getEnumConstants()[type.getEnumConstants().length - 1];
    return null;
  }
}
