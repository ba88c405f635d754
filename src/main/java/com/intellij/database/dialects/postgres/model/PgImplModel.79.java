package com.intellij.database.dialects.postgres.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.properties.BasicReference;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Unchecked casts are needed where the shared base family type is narrowed to the family type of
 * each element.
 */
@SuppressWarnings("unchecked")
final class PgImplModel extends BaseModel implements PgModel {

  /**
   * Collation element of the model. It sits in a schema's family and has no child families, so
   * every child and family query below answers empty or null.
   */
  static final class Collation extends BaseRegularElement<PgCollation> implements PgCollation {
    private Collation(@NotNull BaseFamily<Collation> parentFamily, int idx) {
      super(parentFamily, idx);
    }

    @NotNull
    @Override
    public Schema getParent() {
      // The cast assumes the owning family belongs to a Schema.
      Schema owner = (Schema)getParentFamily().owner;
      return owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Collation> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Collation>)super.getParentFamily();
    }

    @NotNull
    @Override
    public com.intellij.database.model.basic.BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.COLLATION;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((PgCollation)getDelegate()).exportProperties(consumer);
    }

    /**
     * Import runs the meta object's deserializer against this element, while export reads straight
     * from the delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public com.intellij.util.containers.JBIterable<@NotNull ? extends com.intellij.database.model.basic.BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public com.intellij.util.containers.JBIterable<@NotNull ? extends com.intellij.database.model.basic.BasicModElement> getChildren() {
      return com.intellij.util.containers.JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends com.intellij.database.model.families.ModFamily<? extends com.intellij.database.model.basic.BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The plain identity always includes the surrogate part.
      String id = identity(true);
      return id;
    }

    @NotNull
    @Override
    public Iterable<? extends com.intellij.database.model.basic.BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull com.intellij.database.model.basic.BasicElement other) {
      // An element of another kind has no order against a collation, so the two compare as equal
      // (0).
      if (!(other instanceof PgCollation)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder(this, (PgCollation)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      com.intellij.database.model.basic.BasicElement parent = getParent();
      // Returns null when the collation has no parent.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public String getCType() {
      return ((PgCollation)getDelegate()).getCType();
    }

    @Override
    public void setCType(@Nullable String _value) {
      // An unchanged value returns early, so a no-op set does not mark the element as modified.
      // Every setter below uses the same guard.
      if (eq(getCType(), _value)) return;
      // The element is marked as modified before the delegate is written. Every setter below keeps
      // this order.
      modifying(true);
      ((PgCollation)getDelegate()).setCType(_value);
    }

    @Nullable
    @Override
    public String getCollate() {
      return ((PgCollation)getDelegate()).getCollate();
    }

    @Override
    public void setCollate(@Nullable String _value) {
      if (eq(getCollate(), _value)) return;
      modifying(true);
      ((PgCollation)getDelegate()).setCollate(_value);
    }

    @Nullable
    @Override
    public String getComment() {
      return ((PgCollation)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String _value) {
      if (eq(getComment(), _value)) return;
      modifying(true);
      ((PgCollation)getDelegate()).setComment(_value);
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String _value) {
      // Renaming to the current name is a no-op and does not trigger rename handling.
      if (getName().equals(_value)) return;
      modifying(true);
      String oldName = getName(); // getName(), not getNameImpl()!
      ((PgCollation)getDelegate()).setName(_value);
      // handleRename receives the name read before the delegate was changed. Reading it after the
      // write would pass the new name instead.
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((PgCollation)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _value) {
      if (isNameQuoted() == _value) return;
      modifying(true);
      ((PgCollation)getDelegate()).setNameQuoted(_value);
    }

    @Override
    public boolean isNameScripted() {
      return ((PgCollation)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _value) {
      if (isNameScripted() == _value) return;
      modifying(true);
      ((PgCollation)getDelegate()).setNameScripted(_value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((PgCollation)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _value) {
      if (isNameSurrogate() == _value) return;
      modifying(true);
      ((PgCollation)getDelegate()).setNameSurrogate(_value);
    }

    @Override
    public long getObjectId() {
      return ((PgCollation)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long _value) {
      if (getObjectId() == _value) return;
      modifying(true);
      // The identifier index is keyed by object id. The entry must be removed under the old id
      // before the delegate changes and added back under the new id afterwards. In the other order
      // a stale entry would stay under the old id. The cast assumes the element's database is a
      // Database.
      final Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((PgCollation)getDelegate()).setObjectId(_value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((PgCollation)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _value) {
      if (isOutdated() == _value) return;
      modifying(true);
      ((PgCollation)getDelegate()).setOutdated(_value);
    }

    @Override
    public long getStateNumber() {
      return ((PgCollation)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long _value) {
      if (getStateNumber() == _value) return;
      modifying(true);
      ((PgCollation)getDelegate()).setStateNumber(_value);
    }

    @Nullable
    @Override
    public PgRole getOwner() {
      BasicReference ref = getOwnerRef();
      // With no owner reference the owner is null. Otherwise the reference is resolved for this
      // element through the OWNER_REF meta reference.
      return ref == null ? null : (PgRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Nullable
    @Override
    public BasicReference getOwnerRef() {
      return ((PgCollation)getDelegate()).getOwnerRef();
    }
  }

  /**
   * Extension element. Its parent is the database itself and, like a collation, it has no child
   * families.
   */
  static final class Extension extends BaseRegularElement<PgExtension> implements PgExtension {
    private Extension(@NotNull BaseFamily<Extension> parentFamily, int idx) {
      super(parentFamily, idx);
    }

    @NotNull
    @Override
    public Database getParent() {
      Database owner = (Database)getParentFamily().owner;
      return owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Extension> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Extension>)super.getParentFamily();
    }

    @NotNull
    @Override
    public com.intellij.database.model.basic.BasicElement getDasParent() {
      Database parent = getParent();
      return parent;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.EXTENSION;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((PgExtension)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public com.intellij.util.containers.JBIterable<@NotNull ? extends com.intellij.database.model.basic.BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public com.intellij.util.containers.JBIterable<@NotNull ? extends com.intellij.database.model.basic.BasicModElement> getChildren() {
      return com.intellij.util.containers.JBIterable.empty();
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @NotNull
    @Override
    public List<? extends com.intellij.database.model.families.ModFamily<? extends com.intellij.database.model.basic.BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      String id = identity(true);
      return id;
    }

    @NotNull
    @Override
    public Iterable<? extends com.intellij.database.model.basic.BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull com.intellij.database.model.basic.BasicElement other) {
      // An element of another kind has no order against an extension, so the two compare as equal
      // (0).
      if (!(other instanceof PgExtension)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder(this, (PgExtension)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // An extension's schema is taken from its database, and is null when there is no database.
      PgDatabase database = ((PgExtension)this).getDatabase();
      return database != null ? database.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public List<String> getAvailableUpdates() {
      return ((PgExtension)getDelegate()).getAvailableUpdates();
    }

    @Override
    public void setAvailableUpdates(@Nullable List<String> _value) {
      List<String> old = getAvailableUpdates();
      // Null and an empty list count as the same value, so clearing a list that is already empty
      // is a no-op. Any other call marks the element as modified, even when the new list equals
      // the old one.
      if ((_value == null || _value.isEmpty()) && old.isEmpty()) return;
      modifying(true);
      ((PgExtension)getDelegate()).setAvailableUpdates(_value);
    }

    @Override
    public void setAvailableUpdates(String... values) {
      // Arrays.asList wraps the varargs array as a fixed-size list without copying it.
      setAvailableUpdates(Arrays.asList(values));
    }

    @Nullable
    @Override
    public String getComment() {
      return ((PgExtension)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String _value) {
      if (eq(getComment(), _value)) return;
      modifying(true);
      ((PgExtension)getDelegate()).setComment(_value);
    }

    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String _value) {
      if (getName().equals(_value)) return;
      modifying(true);
      String oldName = getName(); // getName(), not getNameImpl()!
      ((PgExtension)getDelegate()).setName(_value);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((PgExtension)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _value) {
      if (isNameQuoted() == _value) return;
      modifying(true);
      ((PgExtension)getDelegate()).setNameQuoted(_value);
    }

    @Override
    public boolean isNameScripted() {
      return ((PgExtension)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _value) {
      if (isNameScripted() == _value) return;
      modifying(true);
      ((PgExtension)getDelegate()).setNameScripted(_value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((PgExtension)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean _value) {
      if (isNameSurrogate() == _value) return;
      modifying(true);
      ((PgExtension)getDelegate()).setNameSurrogate(_value);
    }

    @Override
    public long getObjectId() {
      return ((PgExtension)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long _value) {
      if (getObjectId() == _value) return;
      modifying(true);
      // Same order as for collations: unregister under the old id, write the new id, then register
      // again. The cast assumes the database is a Database.
      final Database database = (Database)((PgExtension)this).getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((PgExtension)getDelegate()).setObjectId(_value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((PgExtension)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean _value) {
      if (isOutdated() == _value) return;
      modifying(true);
      ((PgExtension)getDelegate()).setOutdated(_value);
    }

    @Override
    public long getStateNumber() {
      return ((PgExtension)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long _value) {
      if (getStateNumber() == _value) return;
      modifying(true);
      ((PgExtension)getDelegate()).setStateNumber(_value);
    }

    @Nullable
    @Override
    public String getVersion() {
      return ((PgExtension)getDelegate()).getVersion();
    }

    @Override
    public void setVersion(@Nullable String _value) {
      if (eq(getVersion(), _value)) return;
      modifying(true);
      ((PgExtension)getDelegate()).setVersion(_value);
    }

    @Nullable
    @Override
    public PgSchema getExtSchema() {
      BasicReference ref = getExtSchemaRef();
      // With no schema reference the result is null. Otherwise the reference is resolved through
      // the EXT_SCHEMA_REF meta reference.
      return ref == null ? null : (PgSchema)ref.resolve(this, getMetaObject().getReference(EXT_SCHEMA_REF));
    }

    @Nullable
    @Override
    public BasicReference getExtSchemaRef() {
      return ((PgExtension)getDelegate()).getExtSchemaRef();
    }

    @Override
    public void setExtSchemaRef(@Nullable BasicReference _value) {
      // The reference is simplified before the comparison, so a value that simplifies to the
      // stored reference counts as unchanged. Null is passed through without simplifying.
      _value = _value == null ? null : _value.simplify(this, getMetaObject().getReference(EXT_SCHEMA_REF));
      if (Objects.equals(_value, getExtSchemaRef())) return;
      modifying(true);
      ((PgExtension)getDelegate()).setExtSchemaRef(_value);
    }
  }
}
