package com.intellij.sql.dialects.base;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlCompositeElementType;
import com.intellij.sql.util.SqlTokenRegistry;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The base of the dialects' element factories: where a dialect's node types come from, and the PSI
 * classes that a dialect's nodes are made into (its {@link Info}), as the host registers a factory
 * for a dialect ({@link #register}).
 */
public abstract class SqlElementFactory {
  private static final Info NO_INFO = new Info();
  /**
   * A concurrent map, so registering and creating elements may run on different threads.
   */
  private static final Map<Language, SqlElementFactory> ourFactories = new ConcurrentHashMap<>();

  static {
    // Marks NO_INFO as having defaults, so a dialect without classes of its own gets the shared
    // ones.
    getDefaultRegistrations(NO_INFO);
  }

  /**
   * The node type of a dialect's generated name: a type the dialect registered under that name, or
   * else the shared type of the name with "SQL_" for the prefix (SQL92_SELECT_STATEMENT and
   * PG_SELECT_STATEMENT are both SQL_SELECT_STATEMENT).
   */
  protected static IElementType getCompositeType(String name, String prefix) {
    IElementType own = SqlTokenRegistry.findCompositeType(name);
    // A type the dialect registered under its own name wins. A name without the prefix gets a
    // composite type of its own name; one with it maps to the shared type: "PG_SELECT_STATEMENT"
    // with prefix "PG_" gives "SQL_SELECT_STATEMENT".
    if (own != null || !name.startsWith(prefix)) return own != null ? own : SqlTokenRegistry.getCompositeType(name, SqlCompositeElementType::new);
    return SqlTokenRegistry.getCompositeType("SQL_" + name.substring(prefix.length()), SqlCompositeElementType::new);
  }

  /** The PSI classes of the dialect's node types; a dialect without classes of its own has the shared ones. */
  protected Info getStaticInfo() {
    return NO_INFO;
  }

  /** The PSI classes of node types, as a dialect's factory registers them. */
  protected static final class Info {
    private final Map<IElementType, Class<? extends PsiElement>> myClasses = new HashMap<>();
    private boolean myDefaults;

    public Info() {
    }
  }

  protected static void registerImplementation(@NotNull Info info, @NotNull IElementType type, @NotNull Class<? extends PsiElement> aClass) {
    info.myClasses.put(type, aClass);
  }

  /** The shared classes: a type registered by no dialect gets the SQL element of its kind (SqlElementImpl's own). */
  protected static void getDefaultRegistrations(@NotNull Info info) {
    info.myDefaults = true;
  }

  /** Makes {@code factory} the element factory of the dialect {@code language}. */
  public static void register(@NotNull Language language, @NotNull SqlElementFactory factory) {
    // A second register for the same language replaces the first.
    ourFactories.put(language, factory);
  }

  /** Whether a type that the dialect's factory doesn't register gets the shared class of its kind. */
  public static boolean hasDefaults(@NotNull Language language) {
    SqlElementFactory factory = ourFactories.get(language);
    // A language with no registered factory counts as having the defaults.
    return factory == null || factory.getStaticInfo().myDefaults;
  }

  /**
   * The element of the node's type that the dialect's factory registers (made from the node's type or
   * from the node, as its class takes it); null where the factory registers none.
   */
  public static @Nullable PsiElement createElement(@NotNull Language language, @NotNull ASTNode node) {
    SqlElementFactory factory = ourFactories.get(language);
    Class<? extends PsiElement> aClass = factory == null ? null : factory.getStaticInfo().myClasses.get(node.getElementType());
    if (aClass == null) return null;
    try {
      // Takes the first one-argument constructor of IElementType or ASTNode, in the order
      // getDeclaredConstructors gives them. Other one-argument constructors are skipped.
      for (Constructor<?> c : aClass.getDeclaredConstructors()) {
        Class<?>[] parameters = c.getParameterTypes();
        if (parameters.length != 1) continue;
        // Lets private and package-private constructors be used.
        c.setAccessible(true);
        if (parameters[0] == IElementType.class) return (PsiElement)c.newInstance(node.getElementType());
        if (parameters[0] == ASTNode.class) return (PsiElement)c.newInstance(node);
      }
    }
    catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
      throw new IllegalStateException("cannot make " + aClass.getName() + " of " + node.getElementType(), e);
    }
    // Reached when the class has neither kind of constructor.
    throw new IllegalStateException(aClass.getName() + " is made neither of a node type nor of a node");
  }
}
