/*
 * Static helpers for the basic database model. They look elements up by name or object id under
 * the root, a database or a schema, list an element's dependencies, compare elements for display
 * order, and derive identity and display names. Name lookups all go through fromIndex, which
 * queries the model's name index and filters by class; callers then narrow the hits to the exact
 * meta object and parent instance. Many property accessors return a fixed default, and their
 * setters ignore the value. The display-order comparators chain: a specialised order falls back to
 * column order and then to name order.
 */
package com.intellij.database.dialects.base;

import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelUtil;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicArgument;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicHierarchicalObject;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicLikeColumn;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableColumn;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicModTableOrViewColumn;
import com.intellij.database.model.basic.BasicModToggleable;
import com.intellij.database.model.basic.BasicModTrigger;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicModel;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNode;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.basic.BasicRoot;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.basic.BasicTableColumn;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.basic.BasicTableOrViewColumn;
import com.intellij.database.model.basic.BasicToggleable;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.Family;
import com.intellij.database.model.families.IdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.meta.BasicMetaReferenceId;
import com.intellij.database.model.properties.BasicIdOrNameReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.SourceError;
import com.intellij.database.util.DasUtil;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.JBIterable;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class GeneratedModelUtil {
  /**
   * Finds an element by object id in the root's family for meta's kind. The root is reached by
   * walking up from e, so e may be any element in the tree. Long.MIN_VALUE counts as no id, and it
   * or a null e yields null before any lookup.
   */
  @Nullable
  public static <T extends BasicIdentifiedElement> T findInRoot(@Nullable BasicElement e, long objectId, BasicMetaObject<?> meta, Class<T> clazz) {
    if (objectId == Long.MIN_VALUE || e == null) return null;
    return findInParent(DasUtil.getParentOfClass(e, BasicRoot.class, false), objectId, meta, clazz);
  }

  /**
   * Asks e's database for the identified element with this id and casts it to clazz. The result is
   * null when there is no database or the object found is of another class. Meta is only used in
   * the assertion, so an element of any kind with that id matches.
   */
  @Nullable
  public static <T extends BasicIdentifiedElement> T findInDatabase(@Nullable BasicElement e, long objectId, BasicMetaObject<?> meta, Class<T> clazz) {
    assert meta.getParentKind(1) != ObjectKind.ROOT;
    if (objectId == Long.MIN_VALUE || e == null) return null;
    BasicDatabase database = e.getDatabase();
    return database == null ? null : ObjectUtils.tryCast(database.findIdentifiedElement(objectId), clazz);
  }

  /**
   * Name lookup directly under the root, for meta objects whose parent kind is ROOT. A null or
   * empty name returns null before the index is touched.
   */
  @Nullable
  public static <T extends BasicElement> T findInRoot(@Nullable BasicElement e, @Nullable String name, BasicMetaObject<?> meta, Class<T> clazz) {
    assert meta.getParentKind(1) == ObjectKind.ROOT;
    if (StringUtil.isEmpty(name) || e == null) return null;
    return findInParent(DasUtil.getParentOfClass(e, BasicRoot.class, false), name, meta, clazz);
  }

  /**
   * Two-level lookup: the object named name under the database named databaseName. The search
   * starts from the model root, so e only supplies the model.
   */
  @Nullable
  public static <T extends BasicElement> T findInRoot(@Nullable BasicElement e, @Nullable String databaseName, @Nullable String name, BasicMetaObject<?> meta, Class<T> clazz) {
    assert meta.getParentKind(1) == ObjectKind.DATABASE;
    if (StringUtil.isEmpty(name) || StringUtil.isEmpty(databaseName) || e == null) return null;
    BasicModel model = e.getModel();
    return findInGrandParent(model == null ? null : model.getRoot(), databaseName, name, meta, clazz);
  }

  /**
   * Name lookup directly under e's database. The assertion also accepts a root parent whose meta
   * object is of database kind.
   */
  @Nullable
  public static <T extends BasicElement> T findInDatabase(@Nullable BasicElement e, @Nullable String name, @Nullable BasicMetaObject<?> meta, Class<T> clazz) {
    assert isLikeDatabase(meta == null ? null : meta.getParent(1));
    if (StringUtil.isEmpty(name) || e == null) return null;
    return findInParent(e.getDatabase(), name, meta, clazz);
  }

  /**
   * The operator && binds tighter than ||, so this is true for DATABASE kind, or for ROOT kind
   * whose meta object is kindOf BasicDatabase.
   */
  private static boolean isLikeDatabase(@Nullable BasicMetaObject<?> meta) {
    return meta != null && (meta.kind == ObjectKind.DATABASE || meta.kind == ObjectKind.ROOT && meta.kindOf(BasicDatabase.class));
  }

  /**
   * Schema-qualified lookup inside e's database, for example schema "public" and table "t",
   * resolved through findInGrandParent.
   */
  @Nullable
  public static <T extends BasicElement> T findInDatabase(@Nullable BasicElement e, @Nullable String schemaName, @Nullable String name, BasicMetaObject<?> meta, Class<T> clazz) {
    assert meta.getParentKind(1) == ObjectKind.SCHEMA;
    if (StringUtil.isEmpty(name) || StringUtil.isEmpty(schemaName) || e == null) return null;
    return findInGrandParent(e.getDatabase(), schemaName, name, meta, clazz);
  }

  /**
   * Looks only in e's own schema; other schemas of the same database are not searched.
   */
  @Nullable
  public static <T extends BasicElement> T findInSchema(@Nullable BasicElement e, @Nullable String name, BasicMetaObject<?> meta, Class<T> clazz) {
    assert meta.getParentKind(1) == ObjectKind.SCHEMA;
    if (StringUtil.isEmpty(name) || e == null) return null;
    return findInParent(e.getSchema(), name, meta, clazz);
  }

  /**
   * Takes every indexed object with this name and keeps the first whose meta object is exactly
   * meta, whose parent's name equals parentName (case-sensitive) and whose grandparent is the same
   * instance as grandParent. For database db, schema "public" and table "t", only a "t" whose
   * parent is named "public" and sits directly under db matches.
   */
  @Nullable
  private static <T extends BasicElement> T findInGrandParent(@Nullable BasicElement grandParent, @Nullable String parentName, @Nullable String name, BasicMetaObject<?> meta, Class<T> clazz) {
    // Without this guard a null parentName would throw inside the filter's equals call.
    if (name == null || parentName == null) return null;
    return fromIndex(grandParent, name, clazz, null, null, null).filter(o -> {
      if (o.getMetaObject() != meta) return false;
      BasicElement parent = o.getParent();
      return parent != null && parentName.equals(parent.getName()) && parent.getParent() == grandParent;
    }).first();
  }

  /**
   * An index hit counts only if its meta object and parent are identical instances to the ones
   * given. A null parent makes fromIndex return empty, so the result is null.
   */
  @Nullable
  public static <T extends BasicElement> T findInParent(@Nullable BasicElement parent, @Nullable String name, BasicMetaObject<?> meta, Class<T> clazz) {
    return name == null ? null : fromIndex(parent, name, clazz, null, null, null).filter(o -> o.getMetaObject() == meta && o.getParent() == parent).first();
  }

  /**
   * Works only when the parent's family for meta.kind is an IdentifyingFamily; otherwise it
   * returns null. There is no Long.MIN_VALUE check here, so callers screen out that id first.
   */
  @Nullable
  public static <T extends BasicElement> T findInParent(BasicElement parent, long objectId, BasicMetaObject<?> meta, Class<T> clazz) {
    IdentifyingFamily<?> family = parent == null ? null : ObjectUtils.tryCast(parent.familyOf(meta.kind), IdentifyingFamily.class);
    return family == null ? null : ObjectUtils.tryCast(family.getByObjectId(objectId), clazz);
  }

  /**
   * Searches schemas in the order database.getSchemas returns them and stops at the first hit, so
   * a name repeated across schemas resolves to the earliest schema.
   */
  @Nullable
  public static <T extends BasicElement> T findInAllSchemas(@Nullable BasicElement e, @Nullable String name, BasicMetaObject<?> meta, Class<T> clazz) {
    assert meta.getParentKind(1) == ObjectKind.SCHEMA;
    if (StringUtil.isEmpty(name) || e == null) return null;
    BasicDatabase database = e.getDatabase();
    if (database == null) return null;
    for (BasicSchema schema : database.getSchemas()) {
      T res = findInParent(schema, name, meta, clazz);
      if (res != null) return res;
    }
    return null;
  }

  /**
   * Resolves each reference declared by the element's meta object against the element, skipping
   * the underlying-index reference. filterMap drops references that resolve to null. The iterable
   * is lazy, so references are resolved again on each iteration.
   */
  @NotNull
  public static JBIterable<BasicElement> getPredecessors(@NotNull BasicElement element) {
    return JBIterable.of(element.getMetaObject().references).filterMap(r -> r.id == BasicModKey.UNDERLYING_INDEX_REF ? null : r.resolve(element));
  }

  /**
   * Columniations list the columns they cover after the references from their meta object.
   */
  @NotNull
  public static Iterable<? extends BasicElement> getPredecessors(@NotNull BasicColumniation element) {
    return getPredecessors((BasicElement)element).append(element.getCols());
  }

  /**
   * Foreign keys list the referenced table and key first, then their own references and columns,
   * then the referenced columns.
   */
  @NotNull
  public static Iterable<? extends BasicElement> getPredecessors(@NotNull BasicForeignKey element) {
    return JBIterable.<BasicElement>of(element.getRefTable(), element.getRefKey()).append(getPredecessors((BasicColumniation)element)).append(element.getRefCols());
  }

  /**
   * A synonym depends only on its target object; the references from its meta object are not
   * consulted.
   */
  @NotNull
  public static Iterable<? extends BasicElement> getPredecessors(@NotNull BasicSynonym element) {
    return JBIterable.of(element.getTargetObject());
  }

  /**
   * Requires e to be a BasicHierarchicalObject; otherwise the cast throws ClassCastException.
   */
  public static void handleRename(@NotNull BasicModElement e, @NotNull String oldName) {
    ((BasicHierarchicalObject)e).handleRename(oldName);
  }

  /**
   * Takes the column names from the referenced key, or an empty list when the foreign key has no
   * referenced key.
   */
  public static List<String> getRefColNamesByKey(BasicForeignKey fk) {
    BasicKey key = fk.getRefKey();
    return key == null ? Collections.emptyList() : key.getColNames();
  }

  /**
   * Returns false for every column, and setComputed ignores its argument, so this pair never
   * records a value.
   */
  public static boolean isComputed(BasicTableOrViewColumn tableOrViewColumn) {
    return false;
  }

  public static void setComputed(BasicModTableOrViewColumn tableOrViewColumn, boolean computed) {
    // do nothing
  }

  /**
   * Both cascade rules read as no_action for every key, and the setters below discard the value.
   */
  public static CascadeRule getOnUpdate(BasicForeignKey fk) {
    return CascadeRule.no_action;
  }

  public static CascadeRule getOnDelete(BasicForeignKey fk) {
    return CascadeRule.no_action;
  }

  public static void setOnUpdate(BasicModForeignKey fk, CascadeRule value) {}

  public static void setOnDelete(BasicModForeignKey fk, CascadeRule value) {}

  /**
   * Returns false for any index, and setUnique ignores its argument. The index comparator below
   * calls the element's own isUnique instead.
   */
  public static boolean isUnique(BasicModIndex index) {
    return false;
  }

  public static void setUnique(BasicModIndex index, boolean unique) {}

  /**
   * Every routine reads as kind NONE, and setRoutineKind discards the kind.
   */
  public static DasRoutine.Kind getRoutineKind(BasicRoutine routine) {
    return DasRoutine.Kind.NONE;
  }

  public static void setRoutineKind(BasicModRoutine fun, DasRoutine.Kind kind) {}

  /**
   * Always null; the setter below has no effect.
   */
  public static String getUnderlyingIndexName(BasicKey basicKey) {
    return null;
  }

  public static void setUnderlyingIndexName(BasicModKey basicModKey, String name) {
    // do nothing
  }

  /**
   * Looks up objects by exact name in the model's name index and keeps those of class clazz. Then,
   * only when given, it checks the database name, the schema name and the object kind. Element e
   * supplies only the model. A null e, a missing model or a null name yields an empty iterable.
   */
  public static <T extends BasicElement> JBIterable<T> fromIndex(@Nullable BasicElement e, @Nullable String name, @NotNull Class<T> clazz,
                                                                 @Nullable String dbCheck, @Nullable String scCheck, @Nullable ObjectKind kindCheck) {
    BasicModel model = e == null ? null : e.getModel();
    if (model == null || name == null) return JBIterable.empty();

    JBIterable<T> objects = JBIterable.from(model.getNameIndex().getObjectsByName(name)).filter(clazz);
    // With no checks requested, the class-filtered iterable is returned as is, without an extra
    // filter layer.
    if (dbCheck == null && scCheck == null && kindCheck == null) return objects;
    return objects.filter(o -> {
      if (dbCheck != null) {
        BasicDatabase database = o.getDatabase();
        // When dbCheck is given, objects without a database are rejected, and names are compared
        // case-sensitively.
        if (database == null || !database.getName().equals(dbCheck)) return false;
      }
      if (scCheck != null) {
        BasicSchema schema = o.getSchema();
        if (schema == null || !schema.getName().equals(scCheck)) return false;
      }
      // Kind is compared by identity.
      return kindCheck == null || kindCheck == o.getKind();
    });
  }

  /**
   * Reads false for every routine; setDeterministic discards the value.
   */
  public static boolean isDeterministic(BasicRoutine fun) {
    return false;
  }

  public static void setDeterministic(BasicModRoutine fun, boolean deterministic) {
    // do nothing
  }

  /**
   * Reads false for every constraint; setDeferrable discards the value.
   */
  public static boolean isDeferrable(BasicConstraint constraint) {
    return false;
  }

  public static void setDeferrable(BasicModConstraint basicModMsConstraint, boolean deferrable) {
    // do nothing
  }

  /**
   * Derived from whether the column has a sequence identity. setAutoInc(true) stores UNKNOWN,
   * replacing any existing identity, and setAutoInc(false) clears it.
   */
  public static boolean isAutoInc(BasicTableColumn column) {
    return column.getSequenceIdentity() != null;
  }

  public static void setAutoInc(BasicModTableColumn column, boolean autoInc) {
    column.setSequenceIdentity(autoInc ? SequenceIdentity.UNKNOWN : null);
  }

  /**
   * Always an empty set; the setter below has no effect.
   */
  public static Set<String> getReverseColNames(BasicIndex index) {
    return Collections.emptySet();
  }

  public static void setReverseColNames(BasicIndex basicModIndex, Set<String> defaultOpclasses) {
    // nop
  }

  /**
   * Returns null and its setter ignores the value; isAutoInc reads the column's own
   * getSequenceIdentity, not this helper.
   */
  public static SequenceIdentity getSequenceIdentity(BasicModTableColumn column) {
    return null;
  }

  public static void setSequenceIdentity(BasicModTableColumn column, SequenceIdentity sequenceIdentity) {}

  /**
   * Reads false for every constraint; the setter has no effect.
   */
  public static boolean isInitiallyDeferred(BasicModConstraint constraint) {
    return false;
  }

  public static void setInitiallyDeferred(BasicModConstraint constraint, boolean value) {
    // do nothing
  }

  /**
   * Reads false for any source-aware element; setInvalid discards the value.
   */
  public static boolean isInvalid(BasicSourceAware sa) {
    return false;
  }

  public static void setInvalid(BasicModSourceAware sa, boolean value) {
    // do nothing
  }

  public static boolean isObfuscated(BasicSourceAware sa) {
    return false;
  }

  public static void setObfuscated(BasicModSourceAware sa, boolean value) {
    // do nothing
  }

  /**
   * Always an empty list; setErrors keeps nothing.
   */
  public static List<SourceError> getErrors(BasicSourceAware sa) {
    return Collections.emptyList();
  }

  public static void setErrors(BasicModSourceAware sa, List<SourceError> value) {
    // do nothing
  }

  /**
   * Reads false; the setter discards the value.
   */
  public static boolean isWithDebugInfo(BasicSourceAware sa) {
    return false;
  }

  public static void setWithDebugInfo(BasicModSourceAware sa, boolean value) {
    // do nothing
  }

  /**
   * Always null, and setComment stores nothing, so comments do not round-trip through these
   * helpers.
   */
  @Nullable
  public static String getComment(@NotNull BasicModNamedElement e) {
    return null;
  }

  public static void setComment(@NotNull BasicModNamedElement e, @Nullable String comment) {
    // do nothing
  }

  /**
   * Always an empty list; setColNames ignores the chain.
   */
  @NotNull
  public static List<String> getColNames(BasicColumniation columniation) {
    return Collections.emptyList();
  }

  public static void setColNames(BasicModColumniation columniation, @NotNull List<String> chain) {
    // do nothing
  }

  /**
   * Reads false for every toggleable element; setDisabled has no effect.
   */
  public static boolean isDisabled(BasicToggleable toggleable) {
    return false;
  }

  public static void setDisabled(BasicModToggleable toggleable, boolean disabled) {
    // do nothing
  }

  /**
   * Reads false for every typed element; setNotNull has no effect.
   */
  public static boolean isNotNull(BasicTypedElement typed) {
    return false;
  }

  public static void setNotNull(BasicModTypedElement typed, boolean notNull) {
    // do nothing
  }

  /**
   * Index and trigger conditions both read as null, and their setters have no effect.
   */
  @Nullable
  public static String getCondition(BasicIndex index) {
    return null;
  }

  public static void setCondition(BasicModIndex index, @Nullable String condition) {
    // nop
  }

  @Nullable
  public static String getCondition(BasicTrigger index) {
    return null;
  }

  public static void setCondition(BasicModTrigger index, @Nullable String condition) {
    // nop
  }

  /**
   * Always null; setDefaultExpression stores nothing.
   */
  @Nullable
  public static String getDefaultExpression(BasicTypedElement typed) {
    return null;
  }

  public static void setDefaultExpression(BasicModTypedElement typed, @Nullable String def) {
    // nop
  }

  /**
   * Reads false; the setter has no effect.
   */
  public static boolean isClustering(BasicIndex index) {
    return false;
  }

  public static void setClustering(BasicModIndex index, boolean isClustering) {
    // do nothing
  }

  /**
   * Temporary and system flags read false for every table or view, and their setters discard the
   * value.
   */
  public static boolean isTemporary(BasicTableOrView table) {
    return false;
  }

  public static void setTemporary(BasicModTableOrView table, boolean value) {
    // do nothing
  }

  public static boolean isSystem(BasicTableOrView table) {
    return false;
  }

  public static void setSystem(BasicModTableOrView table, boolean value) {
    // do nothing
  }

  /**
   * Reads false; setFunctionBased has no effect.
   */
  public static boolean isFunctionBased(BasicIndex index) {
    return false;
  }

  public static void setFunctionBased(BasicModIndex index, boolean isFunctionBased) {
    // do nothing
  }

  /**
   * A plain namespace needs no action here.
   */
  public static void setSubstituted(@NotNull BasicModNamespace nsp) {
  }

  /**
   * Marks a schema as substituted by setting its sources version in the model to null.
   */
  public static void setSubstituted(@NotNull BasicModSchema nsp) {
    nsp.getModel().setSchemaSourcesVersion(nsp, null);
  }

  /**
   * Reads false for every element; getAutoCreated below relies on the element's own
   * isElementSurrogate.
   */
  public static boolean isElementSurrogate(@NotNull BasicElement element) {
    return false;
  }

  /**
   * Compares argument type names pairwise in declaration order, and the first difference decides.
   * If one list is a prefix of the other, the negated size compare puts the longer list first. For
   * (int) against (int, text), the pair is equal, compare(1, 2) is -1, negated to +1, so the
   * one-argument routine sorts after.
   */
  public static int compareSignatures(@NotNull BasicRoutine e1, @NotNull BasicRoutine e2) {
    Family<? extends BasicArgument> args1 = e1.getArguments();
    Family<? extends BasicArgument> args2 = e2.getArguments();
    Iterator<? extends BasicArgument> it1 = args1.iterator();
    Iterator<? extends BasicArgument> it2 = args2.iterator();
    while (it1.hasNext() && it2.hasNext()) {
      BasicArgument c1 = it1.next();
      BasicArgument c2 = it2.next();
      int r = Comparing.compare(c1.getDataType().typeName, c2.getDataType().typeName);
      if (r != 0) return r;
    }
    return -Comparing.compare(args1.size(), args2.size());
  }

  /**
   * Two non-empty names compare as strings. Otherwise the negated length compare puts the longer
   * name first: "" against "a" gives compare(0, 1) = -1, negated to +1, so the empty name sorts
   * after.
   */
  public static int getDisplayOrder(@NotNull BasicElement e1, @NotNull BasicElement e2) {
    String n1 = e1.getName();
    String n2 = e2.getName();
    if (!n1.isEmpty() && !n2.isEmpty()) return Comparing.compare(n1, n2);
    return -Comparing.compare(n1.length(), n2.length());
  }

  /**
   * Arranged elements sort by ascending position.
   */
  public static int getDisplayOrder(@NotNull BasicArrangedElement e1, @NotNull BasicArrangedElement e2) {
    short p1 = e1.getPosition();
    short p2 = e2.getPosition();
    return Comparing.compare(p1, p2);
  }

  /**
   * Checks sort by predicate text, then fall back to column order.
   */
  public static int getDisplayOrder(@NotNull BasicCheck e1, @NotNull BasicCheck e2) {
    String p1 = e1.getPredicate();
    String p2 = e2.getPredicate();
    int res = Comparing.compare(p1, p2);
    return res == 0 ? getDisplayOrder((BasicColumniation)e1, e2) : res;
  }

  /**
   * Negating the boolean compare puts unique indexes before non-unique ones, then column order
   * decides.
   */
  public static int getDisplayOrder(@NotNull BasicIndex e1, @NotNull BasicIndex e2) {
    boolean u1 = e1.isUnique();
    boolean u2 = e2.isUnique();
    int res = -Comparing.compare(u1, u2);
    return res == 0 ? getDisplayOrder((BasicColumniation)e1, e2) : res;
  }

  /**
   * Primary keys sort before other keys, then column order decides.
   */
  public static int getDisplayOrder(@NotNull BasicKey e1, @NotNull BasicKey e2) {
    boolean p1 = e1.isPrimary();
    boolean p2 = e2.isPrimary();
    int res = -Comparing.compare(p1, p2);
    return res == 0 ? getDisplayOrder((BasicColumniation)e1, e2) : res;
  }

  /**
   * Compares columns pairwise. A null column sorts after a non-null one, because true compares
   * above false. If all shared positions are equal, the element with more columns comes first, and
   * names break any remaining tie.
   */
  public static int getDisplayOrder(@NotNull BasicColumniation e1, @NotNull BasicColumniation e2) {
    List<? extends BasicLikeColumn> cols1 = e1.getCols();
    List<? extends BasicLikeColumn> cols2 = e2.getCols();
    for (int i = 0, e = Math.min(cols1.size(), cols2.size()); i < e; i++) {
      final BasicLikeColumn c1 = cols1.get(i);
      final BasicLikeColumn c2 = cols2.get(i);
      int res = c1 == null || c2 == null ? Comparing.compare(c1 == null, c2 == null) : c1.getDisplayOrder(c2);
      if (res != 0) return res;
    }
    int res = -Comparing.compare(cols1.size(), cols2.size());
    return res == 0 ? getDisplayOrder((BasicNamedElement)e1, e2) : res;
  }

  /**
   * Overloadables sort by their identity string, which includes the signature computed by
   * ModelUtil.
   */
  public static int getDisplayOrder(@NotNull BasicOverloadable e1, @NotNull BasicOverloadable e2) {
    String id1 = e1.identity();
    String id2 = e2.identity();
    return Comparing.compare(id1, id2);
  }

  /**
   * Goes through the events in TrigEvent declaration order, and the trigger that has an event the
   * other lacks sorts first. Then it compares the turn, then the name.
   */
  public static int getDisplayOrder(@NotNull BasicTrigger e1, @NotNull BasicTrigger e2) {
    Set<TrigEvent> ev1 = e1.getEvents();
    Set<TrigEvent> ev2 = e2.getEvents();
    for (TrigEvent value : TrigEvent.values()) {
      int res = -Comparing.compare(ev1.contains(value), ev2.contains(value));
      if (res != 0) return res;
    }
    TrigTurn t1 = e1.getTurn();
    TrigTurn t2 = e2.getTurn();
    int res = Comparing.compare(t1, t2);
    if (res != 0) return res;
    return getDisplayOrder((BasicElement)e1, e2);
  }

  /**
   * Named elements use their real name, or their natural name when includingSurrogate is false.
   * Without a name, the identity is "#" plus the 1-based position in the parent family, so the
   * third element becomes "#3".
   */
  @NotNull
  public static String identity(@NotNull BasicElement element, boolean includingSurrogate) {
    if (element instanceof BasicNamedElement) {
      BasicNamedElement e = (BasicNamedElement)element;
      String name = includingSurrogate ? e.getRealName() : e.getNaturalName();
      if (name != null) return name;
    }
    return "#" + Integer.toString(getPositionInFamily(element));
  }

  /**
   * Delegates to ModelUtil, with false as its third flag.
   */
  @NotNull
  public static String identity(@NotNull BasicOverloadable element, boolean includingSurrogate) {
    return ModelUtil.calculateOverloadableIdentity(element, includingSurrogate, false);
  }

  /**
   * The root always has the fixed identity "#ROOT".
   */
  @NotNull
  public static String identity(@NotNull BasicRoot element, boolean includingSurrogate) {
    return "#ROOT";
  }

  /**
   * The reference comparison treats only the shared NO_NAME constant as unnamed, so an equal
   * string from elsewhere is shown as is. An unnamed element shows as its kind code, a space, then
   * its identity.
   */
  @NotNull
  public static String getDisplayName(@NotNull BasicElement element) {
    String name = element.getName();
    return name == ModelConsts.NO_NAME ? element.getKind().code() + " " + element.identity() : name;
  }

  /**
   * Nodes display as their runtime class's simple name.
   */
  @NotNull
  public static String getDisplayName(@NotNull BasicNode node) {
    return node.getClass().getSimpleName();
  }

  /**
   * A null or NONE filter returns all children; any other kind returns only that kind's family.
   */
  public static JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@NotNull BasicModElement element, @Nullable ObjectKind kindFilter) {
    return kindFilter == null || kindFilter == ObjectKind.NONE ? element.getChildren() : JBIterable.from(element.familyOf(kindFilter));
  }

  @NotNull
  public static JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@NotNull BasicModNamespace element, @Nullable ObjectKind kindFilter) {
    return getDasChildren((BasicModElement)element, kindFilter);
  }

  /**
   * A plain element has no real name.
   */
  @Nullable
  public static String getRealName(@NotNull BasicElement element) {
    return null;
  }

  /**
   * The NO_NAME constant, compared by reference, maps to null.
   */
  @Nullable
  public static String getRealName(@NotNull BasicNamedElement element) {
    String name = element.getName();
    return name == ModelConsts.NO_NAME ? null : name;
  }

  @Nullable
  public static String getNaturalName(@NotNull BasicElement element) {
    return null;
  }

  /**
   * Null when the name is a surrogate, otherwise the real name, which can itself be null.
   */
  @Nullable
  public static String getNaturalName(@NotNull BasicNamedElement element) {
    return element.isNameSurrogate() ? null : element.getRealName();
  }

  public static boolean getAutoCreated(@NotNull BasicElement element) {
    return element.isElementSurrogate();
  }

  /**
   * Returns 0 when there is no parent family, the 1-based index when the element is found, and
   * Integer.MAX_VALUE when the family does not contain it.
   */
  private static int getPositionInFamily(@NotNull BasicElement element) {
    final Family<?> f = element.getParentFamily();
    if (f == null) return 0;
    final int index = f.indexOf(element);
    return index >= 0 ? index + 1 : Integer.MAX_VALUE;
  }

  /**
   * Builds the reference from refId and the property getter through
   * BasicIdOrNameReference.importProperties.
   */
  @Nullable
  public static BasicReference importReference(@NotNull BasicMetaObject<?> meta, @NotNull BasicMetaReferenceId<?> refId, @NotNull NameValueGetter<String> properties) {
    return BasicIdOrNameReference.importProperties(refId, properties);
  }
}
