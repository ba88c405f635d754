package com.intellij.database.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicHierarchicalObject;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.util.containers.JBIterable;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import com.intellij.database.model.families.ModIdentifyingFamily;
import java.util.LinkedHashMap;

/**
 * The base of every DBMS model ({@code <X>ImplModel}). A model is a tree of elements in two layers:
 * <ul>
 * <li>the light layer ({@link LightBaseRoot}, {@link LightBaseRegularElement}): plain holders of one
 * element's properties, detached from any tree, made by the meta objects' factories;</li>
 * <li>the wrapper layer ({@link BaseRoot}, {@link BaseRegularElement}): the elements of the tree.
 * Each holds its child families and keeps its properties in a light delegate; its setters skip
 * unchanged values and call {@link BaseElement#modifying} before they write the delegate.</li>
 * </ul>
 * A model is changed until it is {@link #freeze() frozen}; then every change throws.
 */
public abstract class BaseModel implements com.intellij.database.model.basic.BasicModModel {
  protected final ModelTextStorage myStorage;
  private final ModelNameIndex myNameIndex = new ModelNameIndex();
  private final Map<BasicSchema, String> mySchemaSourcesVersions = new HashMap<>();
  private boolean myFrozen;
  /**
   * The last id handed out. add() increments it before use, so ids start at 1 and never repeat
   * within one model.
   */
  private int myLastId;

  protected BaseModel(@NotNull ModelTextStorage storage) {
    myStorage = storage;
  }

  @Override
  public @NotNull ModelNameIndex getNameIndex() {
    return myNameIndex;
  }

  @Override
  public void setSchemaSourcesVersion(@NotNull BasicSchema schema, @Nullable String version) {
    checkFrozen();
    // A null version removes the entry, so an unset schema and a cleared one look the same.
    if (version == null) mySchemaSourcesVersions.remove(schema);
    else mySchemaSourcesVersions.put(schema, version);
  }

  public boolean isFrozen() {
    return myFrozen;
  }

  /** Makes the model read-only: every later change of an element or a family throws IllegalStateException. */
  public void freeze() {
    // The flag is set before the walk, so a change made during the walk already throws.
    myFrozen = true;
    freeze((BaseElement<?>)getRoot());
  }

  private static void freeze(@NotNull BaseElement<?> element) {
    ((LightBaseElement)element.getDelegate()).freeze();
    for (ModFamily<? extends BasicModElement> family : element.getFamilies()) {
      for (BasicModElement child : family) freeze((BaseElement<?>)child);
    }
  }

  protected void checkFrozen() {
    if (myFrozen) throw new IllegalStateException("The model is frozen");
  }

  /** A shelved model is put aside for good: it is frozen. */
  @Override
  public void shelve(boolean shelve) {
    // shelve(false) does nothing, because a frozen model is never unfrozen.
    if (shelve) freeze();
  }

  // ---- helpers of the generated element classes ----

  /** Reads an element's properties from text: the static {@code importProperties} of a light class. */
  @FunctionalInterface
  public interface DataDeserializer<E, P> {
    void accept(E element, P properties);
  }

  /** Fails the null check number {@code index} of a generated element class: a @NotNull value was null. */
  protected static void $$$reportNull$$$0(int index) {
    throw new IllegalStateException("A @NotNull value is null (check " + index + ")");
  }

  protected static boolean eq(@Nullable Object a, @Nullable Object b) {
    return Objects.equals(a, b);
  }

  /** An unmodifiable copy; null gives the empty list. */
  protected static <T> @NotNull List<T> immutable(@Nullable List<? extends T> list) {
    // The result is a copy, so later changes to the caller's list do not show through it. Empty
    // input also gives the shared empty list.
    return list == null || list.isEmpty() ? Collections.emptyList() : Collections.unmodifiableList(new ArrayList<>(list));
  }

  /** An unmodifiable copy in the same order; null gives the empty set. */
  protected static <T> @NotNull Set<T> immutable(@Nullable Set<? extends T> set) {
    return set == null || set.isEmpty() ? Collections.emptySet() : Collections.unmodifiableSet(new LinkedHashSet<>(set));
  }

  /** An unmodifiable copy in the same order; null gives the empty map. */
  protected static <K, V> @NotNull Map<K, V> immutable(@Nullable Map<? extends K, ? extends V> map) {
    return map == null || map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(new java.util.LinkedHashMap<>(map));
  }

  /** The one shared instance of an equal string, so that the many equal names of a model take memory once. */
  protected static @NotNull String deduplicate(@NotNull String s) {
    // String.intern keeps one instance in the JVM's string pool, so equal names compare equal by
    // reference too.
    return s.intern();
  }

  protected static @Nullable String deduplicateNullable(@Nullable String s) {
    return s == null ? null : s.intern();
  }

  /** Sets where the targets of {@code reference} are looked for: below {@code scope}, of the {@code targets} kinds. */
  protected static void bind(@NotNull BasicMetaReference<?, ?> reference, @NotNull BasicMetaObject<?> scope, @NotNull BasicMetaObject<?> @NotNull ... targets) {
    reference.bind(scope, targets);
  }

  /** The given items as an array: {@code array(a, b, c)}. */
  @SafeVarargs
  protected static <T> T @NotNull [] array(T... items) {
    // The varargs array itself is returned, not a copy.
    return items;
  }

  protected static @NotNull Dbms validateDbms(@Nullable Dbms dbms) {
    if (dbms == null) throw new IllegalArgumentException("A model root needs a DBMS");
    return dbms;
  }

  // ---- the light layer ----

  /** A light element: the properties of one element, with no parent and no children. */
  public abstract static class LightBaseElement implements BasicModElement {
    private boolean myFrozen;

    private com.intellij.database.script.CompositeText mySourceText;

    /** The source text of a source-aware element: it is kept beside the properties, only its length is one. */
    public @Nullable com.intellij.database.script.CompositeText getSourceText() {
      return mySourceText;
    }

    public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
      mySourceText = sourceText;
      ((com.intellij.database.model.basic.BasicModSourceAware)this).setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
    }

    protected void checkFrozen() {
      if (myFrozen) throw new IllegalStateException("The element is frozen");
    }

    void freeze() {
      myFrozen = true;
    }

    public abstract boolean hasChildren();

    /** Keeps a hash code computed elsewhere for the element; a light class that stores one overrides both. */
    protected void setStoredHashCode(int hashCode) {
    }

    public int getStoredHashCode() {
      return 0;
    }

    @Override
    public @Nullable BaseModel getModel() {
      return null;
    }

    @Override
    public @Nullable BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return JBIterable.empty();
    }

    @Override
    public @Nullable ModFamily<? extends BasicModElement> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
  }

  public abstract static class LightBaseRoot extends LightBaseElement {
    @Override
    public @NotNull String getName() {
      return ModelConsts.NO_NAME;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return null;
    }
  }

  public abstract static class LightBaseRegularElement extends LightBaseElement {
    /** A hash code that the element's owner computed once and keeps with it; 0 until set. */
    protected void setStoredHashCode(int hashCode) {
    }

    public int getStoredHashCode() {
      return 0;
    }
  }

  // ---- the wrapper layer ----

  /** An element of the model tree; its properties live in a light delegate of its meta object. */
  public abstract static class BaseElement<T extends BasicModElement> implements BasicModElement, BasicHierarchicalObject {
    private T myDelegate;
    private boolean mySyncPending;

    private com.intellij.database.script.CompositeText mySourceText;

    /** The source text of a source-aware element: it is kept beside the properties, only its length is one. */
    public @Nullable com.intellij.database.script.CompositeText getSourceText() {
      return mySourceText;
    }

    public void setSourceText(@Nullable com.intellij.database.script.CompositeText sourceText) {
      mySourceText = sourceText;
      ((com.intellij.database.model.basic.BasicModSourceAware)this).setSourceTextLength(sourceText == null ? 0 : sourceText.getText().length());
    }

    @Override
    public boolean isSyncPending() {
      return mySyncPending;
    }

    @Override
    public void resetSyncPending() {
      mySyncPending = false;
    }

    @Override
    public void setSyncPending(boolean syncPending) {
      mySyncPending = syncPending;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void drop() {
      // The frozen check comes first. A root has no parent family, so dropping it does nothing
      // else.
      getModel().checkFrozen();
      BaseFamily family = (BaseFamily)getParentFamily();
      if (family != null) family.remove((BaseRegularElement)this);
    }

    @SuppressWarnings("unchecked")
    protected @NotNull T getDelegate() {
      // The delegate is made on first use from the meta object's factory. That needs
      // getMetaObject, so a regular element's family owner must have a meta child of its kind.
      if (myDelegate == null) myDelegate = (T)getMetaObject().factory.get();
      return myDelegate;
    }

    @Override
    public abstract @NotNull BaseModel getModel();

    @Override
    public abstract @NotNull BasicMetaObject<?> getMetaObject();

    public abstract boolean hasChildren();

    @Override
    public abstract @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind);

    /**
     * Called by every setter before it changes the element: throws if the model is frozen.
     * {@code stored} tells whether the change goes to the delegate (the element's exported
     * properties) rather than to state kept on the wrapper only.
     */
    protected void modifying(boolean stored) {
      getModel().checkFrozen();
      // getDelegate is called only for its side effect: it makes the delegate before the setter
      // writes it.
      if (stored) getDelegate();
    }

    protected @NotNull String getNameImpl() {
      return getDelegate() instanceof BasicNamedElement ? ((BasicNamedElement)getDelegate()).getName() : ModelConsts.NO_NAME;
    }

    @Override
    public void handleRename(@NotNull String oldName) {
      // This must run after the new name is written, because getName already gives it here. The
      // name index is updated before the family's by-name map.
      getModel().myNameIndex.renamed(this, oldName, getName());
      BaseFamily<?> family = (BaseFamily<?>)getParentFamily();
      if (family != null) family.renamed((BaseRegularElement<?>)this, oldName);
    }

    @Override
    public String toString() {
      return getKind().code() + " " + getName();
    }
  }

  public abstract static class BaseRoot<T extends BasicModElement> extends BaseElement<T> {
    private final BaseModel myModel;

    protected BaseRoot(@NotNull BaseModel model) {
      myModel = model;
    }

    @Override
    public @NotNull BaseModel getModel() {
      return myModel;
    }

    @Override
    public @NotNull String getName() {
      return ModelConsts.NO_NAME;
    }

    @Override
    public @Nullable BasicModElement getParent() {
      return null;
    }

    @Override
    public @Nullable ModFamily<? extends BasicModElement> getParentFamily() {
      return null;
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return null;
    }
  }

  public abstract static class BaseRegularElement<T extends BasicModElement> extends BaseElement<T> {
    private final BaseFamily<?> myFamily;
    private final int myId;

    protected BaseRegularElement(@NotNull BaseFamily<?> family, int id) {
      myFamily = family;
      myId = id;
    }

    @Override
    public @NotNull BaseModel getModel() {
      // The model is reached through each family owner in turn, so each call walks up to the root.
      return myFamily.owner.getModel();
    }

    @Override
    public @NotNull BaseFamily<?> getParentFamily() {
      return myFamily;
    }

    @Override
    public @NotNull BasicModElement getParent() {
      return myFamily.owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull BasicMetaObject<T> getMetaObject() {
      return (BasicMetaObject<T>)myFamily.getChildMeta();
    }

    @Override
    public int hashCode() {
      // The id is unique in the model and does not change on rename, so the hash stays stable.
      // equals is left as identity.
      return myId;
    }
  }

  // ---- families ----

  /** Makes an element of a family: the constructor of the wrapper class, {@code Table::new}. */
  @FunctionalInterface
  public interface ElementFactory<E extends BaseRegularElement<?>> {
    @NotNull E create(@NotNull BaseFamily<E> family, int id);
  }

  /** The children of one kind of a wrapper element, in the order they were added. */
  public abstract static class BaseFamily<E extends BaseRegularElement<?>> implements ModFamily<E> {
    public final @NotNull BaseElement<?> owner;
    public final @NotNull ObjectKind kind;
    private final ElementFactory<E> myFactory;
    protected final List<E> myElements = new ArrayList<>();
    private BasicMetaObject<?> myChildMeta;

    protected BaseFamily(@NotNull BaseElement<?> owner, @NotNull ObjectKind kind, @NotNull ElementFactory<E> factory) {
      this.owner = owner;
      this.kind = kind;
      myFactory = factory;
    }

    @NotNull BasicMetaObject<?> getChildMeta() {
      if (myChildMeta == null) {
        // The child meta object is looked up once and cached. It throws IllegalStateException when
        // the owner's meta object has no child of this kind.
        myChildMeta = owner.getMetaObject().getChild(kind);
        if (myChildMeta == null) throw new IllegalStateException(owner.getMetaObject() + " has no " + kind.code());
      }
      return myChildMeta;
    }

    @Override
    public void markChildrenAsSyncPending() {
      owner.getModel().checkFrozen();
      // The field is written directly, bypassing setSyncPending.
      for (E e : myElements) ((BaseElement<?>)e).mySyncPending = true;
    }

    @Override
    public void removeSyncPendingChildren() {
      owner.getModel().checkFrozen();
      // Pending elements are collected first, because remove edits myElements and removing while
      // iterating it would throw ConcurrentModificationException.
      List<E> pending = new ArrayList<>();
      for (E e : myElements) {
        if (e.isSyncPending()) pending.add(e);
      }
      for (E e : pending) remove(e);
    }

    /** Takes {@code element} out of this family and its subtree out of the model's name index. */
    protected void remove(@NotNull E element) {
      myElements.remove(element);
      // The name is read before the index update, because removed() needs the name the element was
      // mapped under.
      String name = element.getName();
      BaseModel model = owner.getModel();
      for (BasicElement e : JBIterable.<BasicElement>of(element).append(ModelUtil.descendants(element))) {
        // Each named element of the subtree leaves the name index by a rename to NO_NAME. Elements
        // already named NO_NAME are skipped.
        if (!e.getName().equals(ModelConsts.NO_NAME)) model.myNameIndex.renamed(e, e.getName(), ModelConsts.NO_NAME);
      }
      removed(element, name);
    }

    void removed(@NotNull E element, @NotNull String name) {
    }

    @Override
    public void clear() {
      owner.getModel().checkFrozen();
      // A copy is iterated because remove edits myElements.
      for (E e : new ArrayList<>(myElements)) remove(e);
    }

    @Override
    public void sort() {
      owner.getModel().checkFrozen();
      // Position is compared only when both elements have one. Otherwise names are compared with
      // String.compareTo, which is case-sensitive and by char value.
      myElements.sort((a, b) -> a instanceof BasicArrangedElement && b instanceof BasicArrangedElement
                                ? Short.compare(((BasicArrangedElement)a).getPosition(), ((BasicArrangedElement)b).getPosition())
                                : a.getName().compareTo(b.getName()));
    }

    /** Adds a new element with default properties at the end. */
    protected @NotNull E add() {
      BaseModel model = owner.getModel();
      model.checkFrozen();
      // Prefix increment: the first element of a model gets id 1.
      E element = myFactory.create(this, ++model.myLastId);
      myElements.add(element);
      return element;
    }

    void renamed(@NotNull BaseRegularElement<?> element, @NotNull String oldName) {
    }

    @Override
    public int size() {
      return myElements.size();
    }

    @Override
    public boolean isEmpty() {
      return myElements.isEmpty();
    }

    @Override
    public int indexOf(@Nullable Object element) {
      return myElements.indexOf(element);
    }

    @Override
    public @NotNull Iterator<E> iterator() {
      // This is a read-only view, so Iterator.remove throws UnsupportedOperationException. Changes
      // go only through add and remove.
      return Collections.unmodifiableList(myElements).iterator();
    }
  }

  /** A family whose elements are found by name; the first of equal names wins. */
  public static class BaseNamingFamily<E extends BaseRegularElement<?>> extends BaseFamily<E>
    implements com.intellij.database.model.families.ModNamingFamily<E> {
    /**
     * This map is filled only through renamed and removed. The first element holding a name keeps
     * the entry, and later elements of that name are not in it.
     */
    private final Map<String, E> myByName = new HashMap<>();

    public BaseNamingFamily(@NotNull BaseElement<?> owner, @NotNull ObjectKind kind, @NotNull ElementFactory<E> factory) {
      super(owner, kind, factory);
    }

    @Override
    public @NotNull E createOrGet(@NotNull String name) {
      E element = myByName.get(name);
      if (element == null) {
        element = add();
        ((BasicModNamedElement)element).setName(name);
      }
      else {
        // An existing element of that name is revived, so removeSyncPendingChildren keeps it.
        element.resetSyncPending();
      }
      return element;
    }

    @Override
    public @Nullable E get(@NotNull String name) {
      return myByName.get(name);
    }

    @Override
    void removed(@NotNull E element, @NotNull String name) {
      // Only the mapped element gives up the entry. The next element of the same name in family
      // order then takes it. The removed element already left myElements, so it is not found
      // again.
      if (myByName.get(name) != element) return;
      myByName.remove(name);
      for (E e : myElements) {
        if (name.equals(e.getName())) {
          myByName.put(name, e);
          break;
        }
      }
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull E createNewOne() {
      // The new element has no name, so it has no map entry until it is named.
      return add();
    }

    @Override
    void renamed(@NotNull BaseRegularElement<?> element, @NotNull String oldName) {
      // The same hand-over as in removed, skipping the renamed element itself.
      if (myByName.get(oldName) == element) {
        myByName.remove(oldName);
        for (E e : myElements) {
          if (e != element && oldName.equals(e.getName())) {
            myByName.put(oldName, e);
            break;
          }
        }
      }
      // If another element already holds the new name, it keeps the entry.
      myByName.putIfAbsent(element.getName(), (E)element);
    }
  }

  /** A naming family whose elements get their position (1, 2, ...) as they are added. */
  public static class BasePositioningNamingFamily<E extends BaseRegularElement<?>> extends BaseNamingFamily<E>
    implements ModPositioningNamingFamily<E> {
    public BasePositioningNamingFamily(@NotNull BaseElement<?> owner, @NotNull ObjectKind kind, @NotNull ElementFactory<E> factory) {
      super(owner, kind, factory);
    }

    @Override
    protected @NotNull E add() {
      E element = super.add();
      // The position is set only when still unset (0), to the size after adding, so the first
      // element gets 1. Above 32767 elements the short cast wraps negative.
      if (element instanceof BasicModArrangedElement && ((BasicArrangedElement)element).getPosition() == 0) {
        ((BasicModArrangedElement)element).setPosition((short)size());
      }
      return element;
    }

    @Override
    public @Nullable E getByNaturalPosition(int position) {
      for (E element : myElements) {
        // The first element with that position wins. Elements without a position are skipped.
        if (element instanceof BasicArrangedElement && ((BasicArrangedElement)element).getPosition() == position) return element;
      }
      return null;
    }

    @Override
    public @NotNull E renewAt(short position, @NotNull String name) {
      for (E e : myElements) {
        // Every element is cast, so all elements of this family must be arranged.
        if (((BasicArrangedElement)e).getPosition() == position) {
          e.resetSyncPending();
          if (!name.equals(e.getName())) ((BasicModNamedElement)e).setName(name);
          return e;
        }
      }
      // add() already gave position size(). It is then overwritten with the requested one.
      E element = add();
      ((BasicModNamedElement)element).setName(name);
      ((BasicModArrangedElement)element).setPosition(position);
      return element;
    }
  }

  /** A naming family whose elements are also found by their object id. */
  public static class BaseNamingIdentifyingFamily<E extends BaseRegularElement<?>> extends BaseNamingFamily<E>
    implements ModNamingIdentifyingFamily<E> {
    public BaseNamingIdentifyingFamily(@NotNull BaseElement<?> owner, @NotNull ObjectKind kind, @NotNull ElementFactory<E> factory) {
      super(owner, kind, factory);
    }

    @Override
    public @Nullable E getByObjectId(long objectId) {
      for (E element : myElements) {
        if (((BasicIdentifiedElement)element).getObjectId() == objectId) return element;
      }
      return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull E renew(long objectId, @Nullable String name) {
      String theName = name == null ? ModelConsts.NO_NAME : name;
      // Long.MIN_VALUE is no id: such an element is renewed by its name
      E element = objectId == Long.MIN_VALUE ? null : getByObjectId(objectId);
      if (element == null) {
        // an id not seen yet is a new element, though one of its name (an overload) may be there
        element = objectId == Long.MIN_VALUE ? createOrGet(theName) : add();
        ((BasicModNamedElement)element).setName(theName);
        ((BasicModIdentifiedElement)element).setObjectId(objectId);
      }
      else {
        // An element found by its id is revived, and renamed only if its name changed.
        element.resetSyncPending();
        if (!theName.equals(element.getName())) ((BasicModNamedElement)element).setName(theName);
      }
      return element;
    }
  }

  /** A family of at most one element, like the body of a package. */
  public static class BaseSingletonFamily<E extends BaseRegularElement<?>> extends BaseFamily<E> implements ModSingletonFamily<E> {
    public BaseSingletonFamily(@NotNull BaseElement<?> owner, @NotNull ObjectKind kind, @NotNull ElementFactory<E> factory) {
      super(owner, kind, factory);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <R extends E> @NotNull R createOrGet() {
      // The first call adds the element. Later calls return that same one, revived.
      if (myElements.isEmpty()) return (R)add();
      E element = myElements.get(0);
      element.resetSyncPending();
      return (R)element;
    }
  }

  /** The family of the light elements: always empty, and nothing can be added to it. */
  @SuppressWarnings("rawtypes")
  public static final class NullFamily<E extends BasicModElement>
    implements ModPositioningNamingFamily<E>, ModNamingIdentifyingFamily<E>, ModSingletonFamily<E>, ModIdentifyingFamily<E> {
    /**
     * One raw, stateless instance serves every element type.
     */
    public static final NullFamily INSTANCE = new NullFamily();

    private NullFamily() {
    }

    @Override
    public @NotNull E createOrGet(@NotNull String name) {
      throw new UnsupportedOperationException("A light element has no children");
    }

    @Override
    public @NotNull E createNewOne() {
      throw new UnsupportedOperationException("A light element has no children");
    }

    @Override
    public <R extends E> @NotNull R createOrGet() {
      throw new UnsupportedOperationException("A light element has no children");
    }

    @Override
    public @Nullable E getByObjectId(long objectId) {
      return null;
    }

    @Override
    public @Nullable E getByNaturalPosition(int position) {
      return null;
    }

    @Override
    public @NotNull E renew(long objectId, @Nullable String name) {
      throw new UnsupportedOperationException("A light element has no children");
    }

    @Override
    public @Nullable E get(@NotNull String name) {
      return null;
    }

    @Override
    public void clear() {
    }

    @Override
    public void markChildrenAsSyncPending() {
    }

    @Override
    public void removeSyncPendingChildren() {
    }

    @Override
    public void sort() {
    }

    @Override
    public int size() {
      return 0;
    }

    @Override
    public boolean isEmpty() {
      return true;
    }

    @Override
    public int indexOf(@Nullable Object element) {
      // As with List.indexOf, -1 means not found.
      return -1;
    }

    @Override
    public @NotNull Iterator<E> iterator() {
      return Collections.emptyIterator();
    }

    @Override
    public @NotNull E renewAt(short position, @NotNull String name) {
      throw new UnsupportedOperationException("A light element has no children");
    }
  }

  /** A family whose elements are found by their object id, not by name. */
  public static class BaseIdentifyingFamily<E extends BaseRegularElement<?>> extends BaseFamily<E>
    implements ModIdentifyingFamily<E> {
    public BaseIdentifyingFamily(@NotNull BaseElement<?> owner, @NotNull ObjectKind kind, @NotNull ElementFactory<E> factory) {
      super(owner, kind, factory);
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull E createNewOne() {
      return add();
    }

    @Override
    public @Nullable E getByObjectId(long objectId) {
      // Linear scan: the first element with the id wins.
      for (E element : myElements) {
        if (((BasicIdentifiedElement)element).getObjectId() == objectId) return element;
      }
      return null;
    }
  }
}
