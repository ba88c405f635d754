package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {


  static final class DefType extends BaseRegularElement<CassDefType> implements CassDefType {
    /**
     * Attributes are the only child family, owned by this type and built with the DefTypeAttribute
     * constructor; getFamilyKinds, getFamilies and familyOf must stay in step with it.
     */
    private final BasePositioningNamingFamily<DefTypeAttribute> myAttributes = new BasePositioningNamingFamily<>(this, ObjectKind.OBJECT_ATTRIBUTE, DefTypeAttribute::new);

    private DefType(@NotNull BaseFamily<DefType> parentFamily, int dataId) {
      super(parentFamily, dataId);
    }

    @Override
    public @NotNull Schema getParent() {
      // The parent family's owner is cast to Schema, so a DefType must only be built in a family
      // owned by a Schema; any other owner throws ClassCastException here.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<DefType> getParentFamily() {
      return (BaseNamingFamily<DefType>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      getDelegate().exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind _kind) {
      return CassGeneratedModelUtil.getDasChildren((BasicModElement)this, _kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattening the families yields just the attributes, since getFamilies lists that one
      // family.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.OBJECT_ATTRIBUTE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myAttributes);
    }

    public boolean hasChildren() {
      return !myAttributes.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes surrogate parts.
      return identity(true);
    }

    @Override
    public @NotNull String identity(boolean _includingSurrogate) {
      return CassGeneratedModelUtil.identity((BasicElement)this, _includingSurrogate);
    }

      @Override
      public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return CassGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      public @NotNull boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
      }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // An element of another type is never cast; it counts as equal in display order.
      if (!(other instanceof CassDefType)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, (CassDefType)other);
    }

    @Override
    public @NotNull String getDisplayName() {
      return CassGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      CassGeneratedModelUtil.setComment(this, _comment);
    }

      @Override
      public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
      }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Returns null instead of failing when no parent is present.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends CassDefTypeAttribute> getAttributes() {
      return myAttributes;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind _kind) {
      // Every kind other than OBJECT_ATTRIBUTE yields null, so callers must handle a missing
      // family.
      if (_kind == ObjectKind.OBJECT_ATTRIBUTE) return myAttributes;
      return null;
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_TYPE;
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String _name) {
      // An equal name returns early, so the element is neither marked modified nor run through
      // rename handling.
      if (getName().equals(_name)) return;
      modifying(true);
      // Read the old name before the delegate changes; handleRename needs the previous value, so
      // moving this line below setName would hand it the new name.
      String _oldName = getName();
      getDelegate().setName(_name);
      CassGeneratedModelUtil.handleRename(this, _oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean _nameQuoted) {
      // Like setName, an unchanged flag returns before modifying(true), so no-op calls leave the
      // element unmodified.
      if (isNameQuoted() == _nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(_nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean _nameScripted) {
      if (isNameScripted() == _nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(_nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

      @Override
      public void setNameSurrogate(boolean _nameSurrogate) {
      if (isNameSurrogate() == _nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(_nameSurrogate);
      }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

      @Override
      public void setOutdated(boolean _outdated) {
          // The same guard applies; the outdated flag only marks a change when it actually flips.
          if (isOutdated() == _outdated) return;
          modifying(true);
          getDelegate().setOutdated(_outdated);
      }
  }
}
