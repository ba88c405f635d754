package com.intellij.sql.util;

import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlKeywordTokenType;
import com.intellij.sql.psi.SqlTokenType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.util.NullableFunction;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * Keeps one token type per token text and one composite type per name, so that every dialect shares
 * them: "SELECT" is the same type in SQL-92 and PostgreSQL.
 */
public final class SqlTokenRegistry {
  /**
   * Both maps are shared by every dialect and thread, and entries are never removed, so the first
   * type made for a text stays its type.
   */
  private static final Map<String, SqlTokenType> ourTokens = new ConcurrentHashMap<>();
  private static final Map<String, IElementType> ourComposites = new ConcurrentHashMap<>();

  private SqlTokenRegistry() {
  }

  /**
   * The token type of the text: a keyword type for a word, a plain token type for symbols and for
   * the lexer's own token names (SQL_…).
   */
  public static SqlTokenType getType(String text) {
    // computeIfAbsent makes at most one type per text, even when threads race. For example,
    // "SELECT" gives a keyword type, while "(" and "SQL_IDENT" give plain ones.
    return ourTokens.computeIfAbsent(text, t -> isKeyword(t) ? new SqlKeywordTokenType(t) : new SqlTokenType(t));
  }

  /** The token type of the text; the factory makes it when the text is new. */
  public static SqlTokenType getType(String text, Function<String, ? extends SqlTokenType> factory) {
    // The factory is used only for a new text. If the text is already held, the existing type
    // comes back, whatever class the factory would have made.
    return ourTokens.computeIfAbsent(text, factory);
  }

  /** The token types made so far, of every dialect. */
  public static Collection<SqlTokenType> getTypes() {
    return Collections.unmodifiableCollection(ourTokens.values());
  }

  private static boolean isKeyword(String text) {
    // The isEmpty check must come before charAt(0). A text starting with a digit or a symbol is
    // not a keyword.
    if (text.startsWith("SQL_") || text.isEmpty() || !Character.isLetter(text.charAt(0))) return false;
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      // Letters, digits and underscores only: "ORDER_BY" is a keyword, "A-B" is not.
      if (!Character.isLetterOrDigit(c) && c != '_') return false;
    }
    return true;
  }

  /** The composite type of the name (a plain one where the name is new; a name may stand for a lazily parsed type). */
  @SuppressWarnings("unchecked")
  public static <T extends IElementType> T getCompositeType(String name) {
    return (T)getCompositeType(name, (Function<String, IElementType>)SqlCompositeElementType::new);
  }

  /** The composite type of the name; the factory makes it when the name is new. */
  @SuppressWarnings("unchecked")
  public static <T extends IElementType> T getCompositeType(String name, Function<String, ? extends T> factory) {
    // The factory runs outside the map, so it may itself ask the registry for types;
    // computeIfAbsent forbids a mapping function from updating the same map.
    IElementType type = ourComposites.get(name);
    if (type != null) return (T)type;
    type = factory.apply(name);
    // Two threads may both make a type for a new name. putIfAbsent keeps the first, and both
    // callers get that one.
    IElementType old = ourComposites.putIfAbsent(name, type);
    // Unchecked: a name already held with another class fails with ClassCastException at the
    // caller.
    return (T)(old != null ? old : type);
  }

  public static IElementType findCompositeType(String name) {
    return ourComposites.get(name);
  }

  /**
   * Initializes the common token and node types first and then the interfaces of the class
   * (super-interfaces before their sub-interfaces), so that types made from others find them made.
   */
  public static void ensureInterfacesAreInitializedInOrder(Class<?> aClass) {
    // The common types go first because the dialects' types are made from them.
    init(SqlTokens.class);
    init(SqlCompositeElementTypes.class);
    for (Class<?> i : aClass.getInterfaces()) initTree(i);
  }

  private static void initTree(Class<?> i) {
    // Recursion puts super-interfaces before the interface. An interface reached twice is
    // harmless, since static initialization runs only once.
    for (Class<?> s : i.getInterfaces()) initTree(s);
    init(i);
  }

  private static void init(Class<?> aClass) {
    try {
      // Passing true runs the static initializers, and those are what make the constants' types.
      Class.forName(aClass.getName(), true, aClass.getClassLoader());
    }
    catch (ClassNotFoundException e) {
      throw new IllegalStateException(e);
    }
  }

  /** The token types that the class's constants hold (its interfaces' included), by text. */
  public static Map<String, IElementType> getTokenMap(Class<?> tokensClass) {
    Map<String, IElementType> map = new LinkedHashMap<>();
    for (Field field : tokensClass.getFields()) {
      // getFields includes constants inherited from interfaces. Instance fields are skipped
      // because get(null) would fail on them.
      if (!Modifier.isStatic(field.getModifiers())) continue;
      try {
        Object value = field.get(null);
        // Only token types are kept; composite types and other values are skipped. Keys come from
        // toString, so of two constants with the same text the later value wins.
        if (value instanceof SqlTokenType) map.put(value.toString(), (IElementType)value);
      }
      catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    return Collections.unmodifiableMap(map);
  }

  /** The token of a text (ignoring case) among the class's constants; null for a text it doesn't hold. */
  public static NullableFunction<String, IElementType> getTokenProvider(Class<?> tokensClass) {
    Map<String, IElementType> map = getTokenMap(tokensClass);
    return text -> {
      IElementType type = map.get(text);
      // An exact match is tried first. Upper-casing with Locale.ROOT lets "select" find "SELECT"
      // whatever the default locale is.
      return type != null ? type : map.get(text.toUpperCase(Locale.ROOT));
    };
  }

  /** The keywords (texts of keyword types) among the class's constants. */
  public static Set<String> getTokens(Class<?> tokensClass) {
    // Sorted, so the result doesn't depend on field order.
    Set<String> result = new TreeSet<>();
    for (Map.Entry<String, IElementType> e : getTokenMap(tokensClass).entrySet()) {
      if (e.getValue() instanceof SqlKeywordTokenType) result.add(e.getKey());
    }
    return Collections.unmodifiableSet(result);
  }

  /**
   * Makes the token types of the class's constants (a dialect's keyword group that its lexer's
   * classes don't hold), after those of {@code base} where one is given.
   */
  public static void initTypeMap(Class<?> tokensClass, @org.jetbrains.annotations.Nullable Class<?> base) {
    // The base's types are made first so the class's own constants can build on them.
    if (base != null) initTree(base);
    initTree(tokensClass);
  }
}
