package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgres.model.properties.PgDataTypeSubCategory;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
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

final class PgImplModel extends BaseModel implements PgModel {

  /**
   * Every setter returns early when the value is unchanged, so modifying(true) is called only for
   * real changes, and always before the delegate is written.
   */
  static final class DefType extends BaseRegularElement<PgDefType> implements PgDefType {

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;

      modifying(true);
      // Capture the old name before the delegate is overwritten, because getName() afterwards
      // returns the new name and handleRename needs the previous one.
      String oldName = getName();
      getDelegate().setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isNotNull() {
      return getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) return;
      modifying(true);
      getDelegate().setNotNull(notNull);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // keep the database's id index in sync with the new id
      Database database = (Database) getDatabase();
      // Unregister must run while getObjectId() still returns the old id, and register only after
      // the delegate holds the new one. Swapping the order would leave the index keyed by the old
      // id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      getDelegate().setStateNumber(stateNumber);
    }

    @Override
    public @NotNull PgDataTypeSubCategory getSubCategory() {
      PgDataTypeSubCategory subCategory = getDelegate().getSubCategory();
      return subCategory;
    }

    @Override
    public void setSubCategory(@NotNull PgDataTypeSubCategory subCategory) {
      if (getSubCategory().equals(subCategory)) return;
      modifying(true);
      getDelegate().setSubCategory(subCategory);
    }

    @Override
    public @NotNull PgDataTypeSubKind getSubKind() {
      PgDataTypeSubKind subKind = getDelegate().getSubKind();
      return subKind;
    }

    @Override
    public void setSubKind(@NotNull PgDataTypeSubKind subKind) {
      if (getSubKind().equals(subKind)) return;
      modifying(true);
      getDelegate().setSubKind(subKind);
    }

    @Override
    public @Nullable PgDefType getBaseType() {
      BasicReference ref = getBaseTypeRef();
      // A missing reference gives null without resolving. The cast requires that the target
      // reached through BASE_TYPE_REF is a PgDefType.
      return ref == null ? null : (PgDefType)ref.resolve(this, this.getMetaObject().getReference(BASE_TYPE_REF));
    }

    @Override
    public @Nullable BasicReference getBaseTypeRef() {
      return getDelegate().getBaseTypeRef();
    }

    @Override
    public void setBaseTypeRef(@Nullable BasicReference ref) {
      // Simplify before comparing, so a reference equal in meaning to the stored one counts as
      // unchanged. This setter only ever stores the simplified form.
      BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(BASE_TYPE_REF));
      if (Objects.equals(sRef, getBaseTypeRef())) return;
      modifying(true);
      getDelegate().setBaseTypeRef(sRef);
    }

    @Override
    public @Nullable PgRole getOwner() {
      BasicReference ref = getOwnerRef();
      // Same pattern as the base type: no reference gives null, and a resolved target must be a
      // PgRole.
      return ref == null ? null : (PgRole)ref.resolve(this, this.getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      BasicReference sRef = ref == null ? null : ref.simplify(this, this.getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    @Override
    public void setLabels(String... labels) {
      // Arrays.asList wraps the array as a fixed-size list view rather than copying it.
      setLabels(Arrays.asList(labels));
    }

  }

  /**
   * Leaf element of kind OBJECT_ATTRIBUTE, kept in a positioning, naming family owned by a
   * DefType.
   */
  static final class DefTypeAttribute extends BaseRegularElement<PgDefTypeAttribute> implements PgDefTypeAttribute {

    private DefTypeAttribute(@NotNull BaseFamily<DefTypeAttribute> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_ATTRIBUTE;
    }

    @Override
    public @NotNull DefType getParent() {
      // The owner of the parent family is taken to be the DefType, so an attribute family with any
      // other owner fails this cast.
      return (DefType) getParentFamily().owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public @NotNull BasePositioningNamingFamily<DefTypeAttribute> getParentFamily() {
      return (BasePositioningNamingFamily<DefTypeAttribute>) super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export writes straight from the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes surrogate names.
      return identity(true);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return PgGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Attributes are leaves: no family kinds, no families and no children, which matches
      // hasChildren() returning false.
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Against an element that is not an attribute, the order is 0, so no ordering is imposed.
      if (!(other instanceof PgDefTypeAttribute)) return 0;
      return PgGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this,
                                                  (BasicArrangedElement) (PgDefTypeAttribute) other);
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      DataType dataType = getDelegate().getDataType();
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (getDataType().equals(dataType)) return;
      modifying(true);
      getDelegate().setDataType(dataType);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;

      // modifying(true) comes before oldName is read and the delegate is written, so the change is
      // flagged before any state moves.
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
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
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (getPosition() == position) return;
      modifying(true);
      getDelegate().setPosition(position);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      // Default expression and not-null are not read from the delegate here. They go through
      // PgGeneratedModelUtil, unlike DefType, which keeps notNull on its delegate.
      return PgGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      PgGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return PgGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      PgGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A null parent gives a null database instead of throwing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable PgSchema getSchema() {
      PgDefType defType = getDefType();
      // The schema is taken from the owning def type, and is null when getDefType() returns null.
      return defType != null ? defType.getSchema() : null;
    }

    // attributes own no child families
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

  }
}
