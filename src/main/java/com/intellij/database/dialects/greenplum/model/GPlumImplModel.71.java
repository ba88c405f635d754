package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAccessMethodType;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for the Greenplum dialect. Each nested element forwards its state to a delegate. Every
 * setter compares with the current value first and returns early when nothing changes, so
 * modifying(true) runs only for a real change.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Access method element: a type plus an optional handler routine, stored as a reference.
   */
  final static class AccessMethod extends BaseRegularElement<GPlumAccessMethod>
    implements GPlumAccessMethod {
    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long _StateNumber) {
      // Setting the same number again returns before modifying(true), so the element is not marked
      // as changed.
      if (getStateNumber() == _StateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(_StateNumber);
    }

    @Override
    public @NotNull PgAccessMethodType getType() {
      var _type = getDelegate().getType();
      // If the delegate holds no type, this throws IllegalStateException instead of breaking the
      // @NotNull contract.
      if (_type == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$AccessMethod" + ".getType must not return null");
      }
      return _type;
    }

    @Override
    public void setType(@NotNull PgAccessMethodType _Type) {
      // Rejects null before the comparison below, which would otherwise call equals with a null
      // argument.
      if (_Type == null) {
        throw new IllegalArgumentException("Argument for @NotNull parameter 'type' of " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$AccessMethod" + ".setType must not be null");
      }
      if (getType().equals(_Type)) return;
      modifying(true);
      getDelegate().setType(_Type);
    }

    @Override
    public @Nullable GPlumRoutine getHandler() {
      var _handlerRef = getHandlerRef();
      // The stored reference is resolved on every call against the HANDLER_REF meta reference.
      // With no reference the result is null.
      return _handlerRef == null ? null : ((GPlumRoutine)_handlerRef.resolve(this, getMetaObject().getReference(HANDLER_REF)));
    }

    @Override
    public @Nullable BasicReference getHandlerRef() {
      return getDelegate().getHandlerRef();
    }

    @Override
    public void setHandlerRef(@Nullable BasicReference handlerRef) {
      // The reference is simplified before the comparison. Two references that simplify to the
      // same value then count as unchanged and do not mark the element modified.
      BasicReference _handlerRef = handlerRef == null ? null : handlerRef.simplify(this, getMetaObject().getReference(HANDLER_REF));
      if (Objects.equals(_handlerRef, getHandlerRef())) return;
      modifying(true);
      getDelegate().setHandlerRef(_handlerRef);
    }
  }

  /**
   * Key element (ObjectKind.KEY) owned by a LocalTable. It is a leaf: no children, no families,
   * and familyOf always returns null.
   */
  final static class Key extends BaseRegularElement<GPlumKey> implements GPlumKey {
    @Override
    public @NotNull ObjectKind getKind() {
      var _kind = ObjectKind.KEY;
      if (_kind == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getKind must not return null");
      }
      return _kind;
    }

    private Key(@NotNull BaseFamily<Key> parentFamily, final int entityId) {
      super(parentFamily, entityId);
      // The null check runs after super has already been given the argument.
      if (parentFamily == null) {
        throw new IllegalArgumentException("Argument for @NotNull parameter 'parentFamily' of " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".<init> must not be null");
      }
    }

    @Override
    public @NotNull LocalTable getParent() {
      // The owner of the parent family is always a LocalTable for keys. A null owner throws
      // IllegalStateException.
      var _owner = (LocalTable)getParentFamily().owner;
      if (_owner == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getParent must not return null");
      }
      return _owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Key> getParentFamily() {
      var _family = (BaseNamingIdentifyingFamily<Key>)super.getParentFamily();
      if (_family == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getParentFamily must not return null");
      }
      return _family;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      LocalTable _parent = getParent();
      if (_parent == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getDasParent must not return null");
      }
      return _parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        throw new IllegalArgumentException("Argument for @NotNull parameter 'consumer' of " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".exportProperties must not be null");
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        throw new IllegalArgumentException("Argument for @NotNull parameter '_properties' of " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".importProperties must not be null");
      }
      // Import goes through the meta object's deserializer, not the delegate, so properties are
      // applied by name through this element.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      var _result = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (_result == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getDasChildren must not return null");
      }
      return _result;
    }

    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      JBIterable<BasicModElement> _result = JBIterable.empty();
      if (_result == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getChildren must not return null");
      }
      return _result;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> _result = Collections.emptyList();
      if (_result == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getFamilyKinds must not return null");
      }
      return _result;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> _result = Collections.emptyList();
      if (_result == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getFamilies must not return null");
      }
      return _result;
    }

    /**
     * Always false, which matches the empty getChildren and getFamilies.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      var _result = identity(true);
      if (_result == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".identity must not return null");
      }
      return _result;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      var _result = GPlumGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (_result == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getPredecessors must not return null");
      }
      return _result;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        throw new IllegalArgumentException("Argument for @NotNull parameter 'other' of " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getDisplayOrder must not be null");
      }
      // Keys are ordered only against other keys. Any other element kind compares as 0, that is,
      // equal.
      if (!(other instanceof GPlumKey)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      var _result = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (_result == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".identity must not return null");
      }
      return _result;
    }

    @Override
    public @NotNull String getDisplayName() {
      var _result = GPlumGeneratedModelUtil.getDisplayName(this);
      if (_result == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getDisplayName must not return null");
      }
      return _result;
    }

    @Override
    public boolean isDisabled() {
      return GPlumGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      GPlumGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement _parent = getParent();
      // Both the database and the schema are taken from the owning table; a key has no database
      // link of its own.
      return _parent != null ? _parent.getDatabase() : null;
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      GPlumLocalTable _localTable = getLocalTable();
      return _localTable != null ? _localTable.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        throw new IllegalArgumentException("Argument for @NotNull parameter 'kind' of " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".familyOf must not be null");
      }
      return null;
    }

    @Override
    public @NotNull List<@NotNull String> getColNames() {
      var _result = getDelegate().getColNames();
      if (_result == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getColNames must not return null");
      }
      return _result;
    }

    @Override
    public void setColNames(@Nullable List<@NotNull String> _value) {
      // Returns early only when the old and new lists are both empty. Any non-empty list, even one
      // equal to the current list, marks the element modified and is written.
      if (_value.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(_value);
    }

    @Override
    public void setColNames(@NotNull String... _value) {
      // Arrays.asList gives a fixed-size list backed by the varargs array. With no arguments it is
      // empty, which hits the early return when the current list is empty too.
      setColNames(Arrays.asList(_value));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String _value) {
      if (GPlumImplModel.eq(getComment(), _value)) return;
      modifying(true);
      getDelegate().setComment(_value);
    }

    @Override
    public boolean isDeferrable() {
      return getDelegate().isDeferrable();
    }

    @Override
    public void setDeferrable(boolean _value) {
      if (isDeferrable() == _value) return;
      modifying(true);
      getDelegate().setDeferrable(_value);
    }

    @Override
    public @NotNull List<@NotNull Long> getExclusionOperatorIds() {
      var _result = getDelegate().getExclusionOperatorIds();
      if (_result == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getExclusionOperatorIds must not return null");
      }
      return _result;
    }

    @Override
    public void setExclusionOperatorIds(@Nullable List<Long> _value) {
      // Same rule as for column names: only the empty-to-empty case skips the write.
      if (_value.isEmpty() && getExclusionOperatorIds().isEmpty()) return;
      modifying(true);
      getDelegate().setExclusionOperatorIds(_value);
    }

    @Override
    public void setExclusionOperatorIds(@NotNull Long... _value) {
      setExclusionOperatorIds(Arrays.asList(_value));
    }

    @Override
    public @NotNull List<@NotNull String> getExclusionOperatorNames() {
      var _result = getDelegate().getExclusionOperatorNames();
      if (_result == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getExclusionOperatorNames must not return null");
      }
      return _result;
    }

    @Override
    public void setExclusionOperatorNames(@Nullable List<@NotNull String> _value) {
      // Same rule: only the empty-to-empty case skips the write.
      if (_value.isEmpty() && getExclusionOperatorNames().isEmpty()) return;
      modifying(true);
      getDelegate().setExclusionOperatorNames(_value);
    }

    @Override
    public void setExclusionOperatorNames(@NotNull String... _value) {
      setExclusionOperatorNames(Arrays.asList(_value));
    }

    @Override
    public boolean isInitiallyDeferred() {
      return getDelegate().isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean _value) {
      if (isInitiallyDeferred() == _value) return;
      modifying(true);
      getDelegate().setInitiallyDeferred(_value);
    }

    @Override
    public @NotNull String getName() {
      var _result = getNameImpl();
      if (_result == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".getName must not return null");
      }
      return _result;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        throw new IllegalArgumentException("Argument for @NotNull parameter 'name' of " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Key" + ".setName must not be null");
      }
      // Renaming to the same name is a no-op and does not reach handleRename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so handleRename receives the previous
      // name and can update whatever still refers to it.
      final String oldName = getName();
      getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long _ObjectId) {
      if (getObjectId() == _ObjectId) return;
      modifying(true);
      // Assumes the database reached through the parent table is a Database. The
      // identified-element index on it is keyed by object id.
      var database = (Database)getDatabase();
      // Unregister under the old id before writing the new one. Doing it after the write would
      // look up the new id and leave a stale entry under the old id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(_ObjectId);
      // Registers again under the id just written, so the index always maps the current id to this
      // element.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public boolean isPrimary() {
      return getDelegate().isPrimary();
    }

    @Override
    public void setPrimary(boolean _value) {
      if (isPrimary() == _value) return;
      modifying(true);
      getDelegate().setPrimary(_value);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long _StateNumber) {
      if (getStateNumber() == _StateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(_StateNumber);
    }

    @Override
    public @Nullable GPlumIndex getUnderlyingIndex() {
      var _underlyingIndexRef = getUnderlyingIndexRef();
      // Resolved on each call against the UNDERLYING_INDEX_REF meta reference. With no reference
      // the result is null.
      return _underlyingIndexRef == null ? null : ((GPlumIndex)_underlyingIndexRef.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF)));
    }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference underlyingIndexRef) {
      // The reference is simplified before comparing, as in setHandlerRef, so references that are
      // equivalent once simplified do not mark the element modified.
      BasicReference _underlyingIndexRef = underlyingIndexRef == null ? null : underlyingIndexRef.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(_underlyingIndexRef, getUnderlyingIndexRef())) return;
      modifying(true);
      getDelegate().setUnderlyingIndexRef(_underlyingIndexRef);
    }
  }

  /**
   * Foreign key element (ObjectKind.FOREIGN_KEY), owned like Key by a LocalTable through its
   * parent family.
   */
  final static class ForeignKey extends BaseRegularElement<GPlumForeignKey>
    implements GPlumForeignKey {
    @Override
    public @NotNull ObjectKind getKind() {
      var _kind = ObjectKind.FOREIGN_KEY;
      if (_kind == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$ForeignKey" + ".getKind must not return null");
      }
      return _kind;
    }

    private ForeignKey(@NotNull BaseFamily<ForeignKey> parentFamily, final int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) {
        throw new IllegalArgumentException("Argument for @NotNull parameter 'parentFamily' of " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$ForeignKey" + ".<init> must not be null");
      }
    }

    @Override
    public @NotNull LocalTable getParent() {
      // The owner of a foreign key's family is always a LocalTable. A null owner throws
      // IllegalStateException.
      var _owner = (LocalTable)getParentFamily().owner;
      if (_owner == null) {
        throw new IllegalStateException("@NotNull method " + "com/intellij/database/dialects/greenplum/model/GPlumImplModel$ForeignKey" + ".getParent must not return null");
      }
      return _owner;
    }
  }
}
