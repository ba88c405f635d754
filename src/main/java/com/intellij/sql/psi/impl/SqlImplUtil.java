package com.intellij.sql.psi.impl;

import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.PsiColumn;
import com.intellij.database.symbols.DasSymbol;
import com.intellij.database.symbols.PsiColumnWithSymbol;
import com.intellij.lang.Language;
import com.intellij.database.util.Version;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.ResolveState;
import com.intellij.psi.SyntaxTraverser;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.dialects.ReservedEntity;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.sql92.Sql92Dialect;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlIdentifier;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlInsertStatement;
import com.intellij.sql.psi.SqlScopeProcessor;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlType;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

public final class SqlImplUtil {
  private SqlImplUtil() {
  }

  /** The data sources that names of the file may resolve against: those of its project. */
  public static @NotNull List<com.intellij.database.model.DasDataSource> getDataSources(@NotNull com.intellij.psi.PsiFile file) {
    // The result is a new list, so callers may change it.
    return new ArrayList<>(com.intellij.database.psi.DbPsiFacade.getInstance(file.getProject()).getDataSources());
  }

  /** The element and its ancestors, nearest first, as long as they are SQL elements. */
  /** The first direct child of {@code element} whose node is of {@code type}, or null. */
  /** The name as the database keeps it: a quoted name in the casing's quoted case, a plain one in its plain case. */
  public static @NotNull String getEffectiveName(@NotNull String name, boolean quoted, @NotNull com.intellij.database.util.Casing casing) {
    return (quoted ? casing.quoted : casing.plain).apply(name);
  }

  public static @Nullable PsiElement getChildOfType(@Nullable PsiElement element, @NotNull com.intellij.psi.tree.IElementType type) {
    if (element == null) return null;
    for (PsiElement c = element.getFirstChild(); c != null; c = c.getNextSibling()) {
      com.intellij.lang.ASTNode node = c.getNode();
      // Children without an AST node are skipped.
      if (node != null && node.getElementType() == type) return c;
    }
    return null;
  }

  /** The nearest ancestor of {@code element} that is a SQL element, or null. */
  public static @Nullable SqlElement sqlParent(@Nullable PsiElement element) {
    // The search starts at the parent, so the element itself is never returned.
    return sqlParents(element == null ? null : element.getParent()).first();
  }

  public static com.intellij.util.containers.JBIterable<SqlElement> sqlParents(@Nullable PsiElement element) {
    List<SqlElement> result = new ArrayList<>();
    // The walk stops at the first ancestor that isn't a SQL element, so SQL elements above it are
    // not reached; null gives an empty result.
    for (PsiElement e = element; e instanceof SqlElement; e = e.getParent()) result.add((SqlElement)e);
    return com.intellij.util.containers.JBIterable.from(result);
  }

  /** The children of {@code element}, first to last. */
  public static @NotNull com.intellij.util.containers.JBIterable<PsiElement> childrenIt(@Nullable PsiElement element) {
    List<PsiElement> result = new ArrayList<>();
    // A null element gives an empty result.
    for (PsiElement c = element == null ? null : element.getFirstChild(); c != null; c = c.getNextSibling()) result.add(c);
    return com.intellij.util.containers.JBIterable.from(result);
  }

  /** {@code element} and its following siblings, in order. */
  public static @NotNull com.intellij.util.containers.JBIterable<PsiElement> siblings(@Nullable PsiElement element) {
    List<PsiElement> result = new ArrayList<>();
    // The element itself comes first; null gives an empty result.
    for (PsiElement e = element; e != null; e = e.getNextSibling()) result.add(e);
    return com.intellij.util.containers.JBIterable.from(result);
  }

  /** The siblings of {@code element} (the statements beside a statement) that are {@code aClass}es. */
  public static <T> @NotNull com.intellij.util.containers.JBIterable<T> getSiblingObjects(@NotNull PsiElement element, @NotNull Class<T> aClass) {
    PsiElement parent = element.getParent();
    // The element itself is included where it is an aClass. No parent gives none.
    return parent == null ? com.intellij.util.containers.JBIterable.empty() : childrenIt(parent).filter(aClass);
  }

  /**
   * Offers {@code processor} the columns of the table (of a script or a model) that {@code reference} names;
   * false where the processor stopped.
   */
  public static boolean processDeclarationsInType(@NotNull SqlReferenceExpression reference, @NotNull SqlScopeProcessor processor,
                                                  @NotNull ResolveState state, @NotNull PsiElement place) {
    // A target that is neither a create statement nor a table, or no target at all, offers no
    // columns and the search goes on (true).
    PsiElement target = reference.resolve();
    com.intellij.util.containers.JBIterable<? extends com.intellij.database.model.DasObject> columns =
      target instanceof com.intellij.sql.psi.SqlCreateStatement statement ? statement.getDasChildren(ObjectKind.COLUMN) :
      target instanceof com.intellij.database.model.DasTable table ? table.getDasChildren(ObjectKind.COLUMN) :
      com.intellij.util.containers.JBIterable.empty();
    for (com.intellij.database.model.DasObject column : columns) {
      // Stops at the first column the processor rejects.
      if (!processor.executeTarget(column, null, false, state)) return false;
    }
    return true;
  }

  /** The element's type as {@code compute} makes it once; kept with the element. */
  public static @NotNull com.intellij.database.types.DasType getCacheableDasType(@NotNull PsiElement element,
                                                                                 @NotNull java.util.function.Supplier<? extends com.intellij.database.types.DasType> compute) {
    // compute runs only when no cached value is current. The element is the value's only
    // dependency, so the type is dropped when the element changes.
    return com.intellij.psi.util.CachedValuesManager.getCachedValue(element, () ->
      com.intellij.psi.util.CachedValueProvider.Result.<com.intellij.database.types.DasType>create(compute.get(), element));
  }

  /** The references of the list, in order; none for no list. */
  public static @NotNull List<com.intellij.sql.psi.SqlReferenceExpression> getReferenceList(@Nullable com.intellij.sql.psi.SqlReferenceList list) {
    // A new empty list stands for no list, so callers may add to it.
    return list == null ? new ArrayList<>() : list.getReferenceList();
  }

  /**
   * Offers the excluded pseudo table (the row an INSERT … ON CONFLICT … DO UPDATE failed to insert)
   * inside an INSERT; false when the processor stops.
   */
  public static boolean processExcludedRefInInsertConflict(@Nullable String name, @NotNull PsiElement place, boolean resolve,
                                                           @NotNull SqlScopeProcessor processor, @NotNull ReservedEntity excluded) {
    // Outside an INSERT, or where the processor doesn't expect the excluded kind, nothing is
    // offered and the search goes on.
    if (PsiTreeUtil.getParentOfType(place, SqlInsertStatement.class) == null || !processor.isExpected(excluded.getKind())) return true;
    // When resolving, only the excluded name matches, ignoring case, and a null name matches
    // nothing. Otherwise, as for completion, it is offered whatever the name.
    if (resolve && !excluded.getName().equalsIgnoreCase(name)) return true;
    return processor.executeTarget(excluded, null, false, ResolveState.initial());
  }

  /** Whether the column's value is computed from an expression (a generated clause: MATERIALIZED, ALIAS …). */
  public static boolean isComputedVal(@NotNull PsiColumn column) {
    // Only direct children of the column are looked at.
    return getChildOfType(column, SqlCompositeElementTypes.SQL_COLUMN_GENERATED_CLAUSE) != null;
  }

  /** Hands the processor what the qualifier names holds; the model's objects aren't in reach here, so nothing; false when it stops. */
  public static boolean processQualifier(@NotNull SqlReferenceExpression qualifier, @NotNull SqlScopeProcessor processor,
                                         @NotNull ResolveState state, @NotNull PsiElement place) {
    return true;
  }

  /** Hands the processor the columns of the type that are symbols; false when it stops. */
  public static boolean processDeclarationsInType(@NotNull com.intellij.sql.psi.SqlTableType type, @NotNull SqlScopeProcessor processor,
                                                  @NotNull ResolveState state, @Nullable PsiElement place) {
    for (int i = 0, c = type.getColumnCount(); i < c; i++) {
      PsiElement column = type.getColumnElement(i);
      // Columns whose element is no DasSymbol, or null, are skipped without stopping.
      if (column instanceof DasSymbol && !processor.execute((DasSymbol)column, state)) return false;
    }
    return true;
  }

  /** The elements of the tree under root, root first. */
  public static @NotNull SyntaxTraverser sqlTraverser(@NotNull PsiElement root) {
    return SyntaxTraverser.psiTraverser(root);
  }

  /** The SQL dialect the element is written in; SQL-92 for one outside SQL. */
  public static @NotNull SqlLanguageDialect getSqlDialectSafe(@Nullable PsiElement element) {
    Language language = element == null ? null : element.getLanguage();
    // A null element, or one of a language that is no SQL dialect, gets SQL-92.
    return language instanceof SqlLanguageDialect ? (SqlLanguageDialect)language : Sql92Dialect.INSTANCE;
  }

  /** Whether the names are equal ignoring case; true where exact is false (completion takes every name). */
  public static boolean equalsInsensitiveOrTrue(@Nullable String a, @Nullable String b, boolean exact) {
    // && binds tighter than ||. With exact false the answer is always true. With exact true a null
    // a is false: ("abc", "ABC", true) is true, (null, null, true) is false.
    return !exact || a != null && a.equalsIgnoreCase(b);
  }

  /** The kind of object the qualifier of the reference at place names (by its node type); NONE where there is none. */
  public static @NotNull ObjectKind getQualifierKind(@Nullable PsiElement place) {
    SqlExpression qualifier = place instanceof SqlReferenceExpression ? ((SqlReferenceExpression)place).getQualifierExpression() : null;
    // No qualifier, or one that is no reference, gives NONE.
    ObjectKind kind = qualifier instanceof SqlReferenceExpression ? ((SqlReferenceExpression)qualifier).getReferenceElementType().getTargetKind() : null;
    return kind != null ? kind : ObjectKind.NONE;
  }

  /**
   * The lowest version of its DBMS that the file is written for (its data source's server); null
   * where not known, as for the files here, which keep no data source.
   */
  public static @Nullable Version getMinDbmsVersion(@NotNull PsiFile file) {
    return null;
  }

  /**
   * The events that the trigger event children of a trigger's (or a rule's) statement name, each by its first word, and the
   * words of a trigger event clause, one clause of all the events (INSERT OR UPDATE OF a OR DELETE: not its columns).
   */
  public static @NotNull java.util.Set<com.intellij.database.model.TrigEvent> getTriggerEvents(@NotNull PsiElement statement) {
    // An EnumSet, so an event named twice is held once.
    java.util.Set<com.intellij.database.model.TrigEvent> events = java.util.EnumSet.noneOf(com.intellij.database.model.TrigEvent.class);
    for (PsiElement c = statement.getFirstChild(); c != null; c = c.getNextSibling()) {
      String type = c.getNode().getElementType().toString();
      boolean clause = type.equals("SQL_TRIGGER_EVENT_CLAUSE");
      if (!clause && !type.equals("SQL_TRIGGER_EVENT")) continue;
      // Of a trigger event only the first child is read; of a clause, every child in order.
      for (PsiElement word = c.getFirstChild(); word != null; word = clause ? word.getNextSibling() : null) {
        for (com.intellij.database.model.TrigEvent e : com.intellij.database.model.TrigEvent.values()) {
          // In a clause only leaf children count, so a composite such as a column list is never
          // matched. A word names an event by its enum name, ignoring case.
          if ((!clause || word.getFirstChild() == null) && e.name().equalsIgnoreCase(word.getText())) events.add(e);
        }
      }
    }
    return events;
  }

  /** Whether the processor looks for objects of one of the kinds. */
  public static boolean isProcessingOneOf(@NotNull SqlScopeProcessor processor, ObjectKind @NotNull ... kinds) {
    for (ObjectKind kind : kinds) {
      // True at the first expected kind; no kinds at all gives false.
      if (processor.isExpected(kind)) return true;
    }
    return false;
  }

  /** The type whose members a name at place is looked up in (the type a WITH or a member access gives); null where none does. */
  public static @Nullable SqlType getScopingType(@NotNull PsiElement place) {
    return null;
  }

  /** The type of the qualifier of the reference at place; UNKNOWN where there is none. */
  public static @NotNull SqlType getQualifierType(@NotNull PsiElement place) {
    SqlExpression qualifier = place instanceof SqlReferenceExpression ? ((SqlReferenceExpression)place).getQualifierExpression() : null;
    // A place that is no reference, or has no qualifier, gives UNKNOWN.
    return qualifier == null ? SqlType.UNKNOWN : qualifier.getSqlType();
  }

  /** The kind of object the identifier names: its reference's target kind; null where it is no reference's. */
  public static @Nullable ObjectKind getIdentifierKind(@NotNull SqlIdentifier identifier) {
    // Only the direct parent is looked at.
    return identifier.getParent() instanceof SqlReferenceExpression ? ((SqlReferenceExpression)identifier.getParent()).getReferenceElementType().getTargetKind() : null;
  }

  /** The children of the element, first to last. */
  public static @NotNull JBIterable<PsiElement> sqlChildren(@Nullable PsiElement element) {
    return childrenIt(element);
  }

  /** The file's statements that start before the offset, the nearest first. */
  public static @NotNull JBIterable<SqlStatement> iterateStatementsBackward(@NotNull PsiElement file, int offset) {
    List<SqlStatement> result = new ArrayList<>();
    // Children must come in offset order: the walk stops at the first one starting at or after the
    // offset. A statement starting exactly there is left out.
    for (PsiElement c = file.getFirstChild(); c != null && c.getTextRange().getStartOffset() < offset; c = c.getNextSibling()) {
      // Adding at the front puts the nearest first. With statements at 0, 10 and 20 and offset 15,
      // the result is the one at 10, then the one at 0.
      if (c instanceof SqlStatement) result.add(0, (SqlStatement)c);
    }
    return JBIterable.from(result);
  }

  /**
   * The key under which setQualifier keeps the qualifier in a ResolveState.
   */
  private static final com.intellij.openapi.util.Key<SqlExpression> QUALIFIER = com.intellij.openapi.util.Key.create("SQL_QUALIFIER");

  /** The state with the qualifier that the candidates handed on are reached through. */
  public static @NotNull ResolveState setQualifier(@NotNull ResolveState state, @NotNull SqlExpression qualifier) {
    // Callers must go on with the returned state.
    return state.put(QUALIFIER, qualifier);
  }

  /** Whether the two columns have the same data type. */
  public static boolean hasSameTypes(@NotNull PsiColumnWithSymbol o1, @NotNull PsiColumnWithSymbol o2) {
    return o1.getDasObject().getDataType().equals(o2.getDasObject().getDataType());
  }

  /**
   * The columns of {@code columns} that merge into none of {@code existing} ({@code unmatched}), or those
   * that do: a column merges into one of its name (compared with case where {@code caseSensitive}) for
   * which {@code sameTypes} holds.
   */
  public static @NotNull List<PsiColumnWithSymbol> processColumnList(@NotNull List<PsiColumnWithSymbol> columns, @NotNull List<PsiColumnWithSymbol> existing,
                                                                    boolean caseSensitive, @NotNull BiPredicate<PsiColumnWithSymbol, PsiColumnWithSymbol> sameTypes,
                                                                    boolean unmatched) {
    List<PsiColumnWithSymbol> result = new ArrayList<>();
    for (PsiColumnWithSymbol column : columns) {
      // Comparing "no match" with unmatched picks either side: true keeps the columns with no
      // partner, false those with one.
      if ((findMerging(column, existing, caseSensitive, sameTypes) == null) == unmatched) result.add(column);
    }
    return result;
  }

  /** Adds to {@code into} the columns of {@code from} that merge into none of it (as {@link #processColumnList} merges them). */
  public static void mergeColumnListInto(@NotNull List<PsiColumnWithSymbol> into, @NotNull List<PsiColumnWithSymbol> from, boolean caseSensitive,
                                         @NotNull BiPredicate<PsiColumnWithSymbol, PsiColumnWithSymbol> sameTypes) {
    // Matching is only against into as it was before the call, so two matching columns of from are
    // both added.
    into.addAll(processColumnList(from, into, caseSensitive, sameTypes, true));
  }

  private static @Nullable PsiColumnWithSymbol findMerging(@NotNull PsiColumnWithSymbol column, @NotNull List<PsiColumnWithSymbol> existing, boolean caseSensitive,
                                                           @NotNull BiPredicate<PsiColumnWithSymbol, PsiColumnWithSymbol> sameTypes) {
    String name = column.getDasObject().getName();
    for (PsiColumnWithSymbol e : existing) {
      String other = e.getDasObject().getName();
      // sameTypes gets the existing column first and the new one second. The first match in the
      // order of existing wins.
      if ((caseSensitive ? other.equals(name) : other.equalsIgnoreCase(name)) && sameTypes.test(e, column)) return e;
    }
    return null;
  }

  /** A column of a type that {@link #createType} makes: its name, types, the element that gives it and the one it comes from. */
  public record Column(@NotNull String name, @NotNull SqlType sqlType, @NotNull com.intellij.database.types.DasType dasType,
                       @Nullable PsiElement element, @Nullable PsiElement source) {
  }

  /** The table type named {@code name} of the columns, in order, defined by {@code typeElement}. */
  public static @NotNull com.intellij.sql.psi.SqlTableType createType(@NotNull String name, @NotNull List<Column> columns,
                                                                       @Nullable PsiElement typeElement) {
    // The type reads the columns list on every call, so later changes to that list show through.
    return new com.intellij.sql.psi.SqlTableType() {
      @Override
      public @NotNull String getDisplayName() {
        return name;
      }

      @Override
      public int getColumnCount() {
        return columns.size();
      }

      @Override
      public @NotNull String getColumnName(int i) {
        return columns.get(i).name();
      }

      @Override
      public @Nullable PsiElement getColumnElement(int i) {
        return columns.get(i).element();
      }

      @Override
      public @Nullable PsiElement getSourceColumnElement(int i) {
        Column column = columns.get(i);
        // Where no source is given, the column's own element stands in as its source.
        return column.source() != null ? column.source() : column.element();
      }

      @Override
      public @Nullable PsiElement getTypeElement() {
        return typeElement;
      }
    };
  }
}
