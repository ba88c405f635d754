package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2DataTypeSubKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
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

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * Model element for an object type declared inside a module. Its only child family holds the
   * type's attributes.
   */
  static final class ModuleDefType extends BaseRegularElement<Db2ModuleDefType> implements Db2ModuleDefType {
    /**
     * Attributes are kept in position order and looked up by name. This is the sole entry in
     * getFamilies() and getFamilyKinds().
     */
    private final BasePositioningNamingFamily<DefTypeAttribute> myAttributes = new BasePositioningNamingFamily<>(this, ObjectKind.OBJECT_ATTRIBUTE, DefTypeAttribute::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_TYPE;
    }

    private ModuleDefType(@NotNull BaseFamily<ModuleDefType> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    public @NotNull Module getParent() {
      // The parent family is always owned by a Module, so the owner is cast directly.
      return ((Module)getParentFamily().owner);
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<ModuleDefType> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ModuleDefType>)super.getParentFamily();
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
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family in getFamilies() order. With a single family this yields the
      // attributes in position order.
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
      // True once at least one attribute exists.
      return !myAttributes.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement initial) {
      // Ordering is only defined against another module type. Any other element compares as 0.
      if (!(initial instanceof Db2ModuleDefType)) {
        return 0;
      }
      return Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(Db2ModuleDefType)initial);
    }

    @Override
    public @NotNull String identity(boolean useSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, useSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return Db2GeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String _comment) {
      Db2GeneratedModelUtil.setComment(this, _comment);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      @Nullable BasicElement parent = getParent();
      // Null when there is no parent, which avoids a dereference.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends Db2DefTypeAttribute> getAttributes() {
      return myAttributes;
    }

    @Override
    public @Nullable Db2Schema getSchema() {
      @Nullable Db2Module module = getModule();
      // The schema is reached through the owning module. It is null if there is no module.
      return module == null ? null : module.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only attributes have a family here. Every other kind yields null.
      if (kind == ObjectKind.OBJECT_ATTRIBUTE) {
        return myAttributes;
      }
      else {
        return null;
      }
    }

    @Override
    public @NotNull DataType getArrayIndexType() {
      return getDelegate().getArrayIndexType();
    }

    @Override
    public void setArrayIndexType(@NotNull DataType arrayIndexType) {
      // Setting an equal value returns before modifying(true), so a no-op set never marks the
      // model as changed. Every setter below follows this pattern.
      if (getArrayIndexType().equals(arrayIndexType)) {
        return;
      }
      modifying(true);
      getDelegate().setArrayIndexType(arrayIndexType);
    }

    @Override
    public int getArrayLength() {
      return getDelegate().getArrayLength();
    }

    @Override
    public void setArrayLength(int arrayLength) {
      if (getArrayLength() == arrayLength) {
        return;
      }
      modifying(true);
      getDelegate().setArrayLength(arrayLength);
    }

    @Override
    public boolean isFinal() {
      return getDelegate().isFinal();
    }

    @Override
    public void setFinal(boolean isFinal) {
      if (isFinal() == isFinal) {
        return;
      }
      modifying(true);
      getDelegate().setFinal(isFinal);
    }

    @Override
    public boolean isInstantiable() {
      return getDelegate().isInstantiable();
    }

    @Override
    public void setInstantiable(boolean isInstantiable) {
      if (isInstantiable() == isInstantiable) {
        return;
      }
      modifying(true);
      getDelegate().setInstantiable(isInstantiable);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name is captured before the delegate is updated, because handleRename needs the
      // previous value. Reading it after setName would pass the new name instead.
      String earlyName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, earlyName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean isNameQuoted) {
      if (isNameQuoted() == isNameQuoted) {
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(isNameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean isNameScripted) {
      if (isNameScripted() == isNameScripted) {
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(isNameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean isNameSurrogate) {
      if (isNameSurrogate() == isNameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(isNameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }
      modifying(true);
      Root root = ((Root)getDatabase());
      // The index is keyed by object id. The entry under the old id must be removed before the id
      // changes, and a new one added under the new id afterwards. Swapping these steps would leave
      // a stale entry, or register the element under the wrong key.
      root.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      root.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean isOutdated) {
      if (isOutdated() == isOutdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(isOutdated);
    }

    @Override
    public boolean isPublished() {
      return getDelegate().isPublished();
    }

    @Override
    public void setPublished(boolean isPublished) {
      if (isPublished() == isPublished) {
        return;
      }
      modifying(true);
      getDelegate().setPublished(isPublished);
    }

    @Override
    public @NotNull DataType getSourceType() {
      return getDelegate().getSourceType();
    }

    @Override
    public void setSourceType(@NotNull DataType sourceType) {
      if (getSourceType().equals(sourceType)) {
        return;
      }
      modifying(true);
      getDelegate().setSourceType(sourceType);
    }

    @Override
    public @Nullable Db2DataTypeSubKind getSubKind() {
      return getDelegate().getSubKind();
    }

    @Override
    public void setSubKind(@Nullable Db2DataTypeSubKind subKind) {
      // eq is used instead of equals because both the current and the new sub kind may be null.
      if (Db2ImplModel.eq(getSubKind(), subKind)) {
        return;
      }
      modifying(true);
      getDelegate().setSubKind(subKind);
    }

    @Override
    public @Nullable String getSuperObjectName() {
      return getDelegate().getSuperObjectName();
    }

    @Override
    public void setSuperObjectName(@Nullable String superObjectName) {
      // Both super names are nullable, so comparing them also goes through eq.
      if (Db2ImplModel.eq(getSuperObjectName(), superObjectName)) {
        return;
      }
      modifying(true);
      getDelegate().setSuperObjectName(superObjectName);
    }

    @Override
    public @Nullable String getSuperSchemaName() {
      return getDelegate().getSuperSchemaName();
    }

    @Override
    public void setSuperSchemaName(@Nullable String superSchemaName) {
      if (Db2ImplModel.eq(getSuperSchemaName(), superSchemaName)) {
        return;
      }
      modifying(true);
      getDelegate().setSuperSchemaName(superSchemaName);
    }

    @Override
    public boolean isWithFunctionAccess() {
      return getDelegate().isWithFunctionAccess();
    }

    @Override
    public void setWithFunctionAccess(boolean withFunctionAccess) {
      if (isWithFunctionAccess() == withFunctionAccess) {
        return;
      }
      modifying(true);
      getDelegate().setWithFunctionAccess(withFunctionAccess);
    }

  }

}
