package com.intellij.database.dialects.greenplum.model;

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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Type element that owns two child families, checks and attributes. Each property setter here
   * compares against the current value first and returns without calling modifying(true) when
   * nothing changes, so a repeated write does not mark the element modified.
   */
  static final class DefType extends BaseRegularElement<GPlumDefType> implements GPlumDefType {
    private final BasePositioningNamingFamily<DefTypeAttribute> myAttributes;

    private final BaseNamingIdentifyingFamily<DefTypeCheck> myChecks = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, DefTypeCheck::new);

    /**
     * Answers from the family sizes, without building the flattened child iterable.
     */
    public boolean hasChildren() {
      return !myChecks.isEmpty() ||
             !myAttributes.isEmpty();
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children come family by family in getFamilies() order, so checks always precede
      // attributes.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // Keep this order in step with getFamilies() and the kinds accepted by familyOf().
      return Arrays.asList(ObjectKind.CHECK,
                           ObjectKind.OBJECT_ATTRIBUTE
                          );
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myChecks,
                           myAttributes
                          );
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.CHECK) return myChecks;
      if (kind == ObjectKind.OBJECT_ATTRIBUTE) return myAttributes;

      // Any kind other than CHECK or OBJECT_ATTRIBUTE has no family on a type.
      return null;
    }

    @Override
    @Nullable
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes surrogate parts in the identity.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of another type are not ranked against this one; 0 gives them equal order.
      if (!(other instanceof GPlumDefType)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A detached element has no parent and therefore no database.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends GPlumDefTypeCheck> getChecks() {
      return myChecks;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends GPlumDefTypeAttribute> getAttributes() {
      return myAttributes;
    }

    @Override
    @Nullable
    public GPlumRole getOwner() {
      BasicReference ref = getOwnerRef();
      // Null when no owner reference is set; otherwise it is resolved against this element through
      // the OWNER_REF reference metadata.
      return ref == null ? null : (GPlumRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so a reference that resolves the same way
      // but is spelled differently counts as no change. The simplified form is what gets stored;
      // null clears the owner.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (java.util.Objects.equals(sRef, getOwnerRef())) return;

      modifying(true);
      getDelegate().setOwnerRef(sRef);
    }

    @Override
    @Nullable
    public GPlumDefType getBaseType() {
      BasicReference ref = getBaseTypeRef();
      return ref == null ? null : (GPlumDefType)ref.resolve(this, getMetaObject().getReference(BASE_TYPE_REF));
    }

    @Override
    @Nullable
    public BasicReference getBaseTypeRef() {
      return getDelegate().getBaseTypeRef();
    }

    @Override
    public void setBaseTypeRef(@Nullable BasicReference ref) {
      // Same scheme as the owner reference: simplify, compare, then store the simplified form, so
      // base type references are kept in one canonical shape.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(BASE_TYPE_REF));
      if (java.util.Objects.equals(sRef, getBaseTypeRef())) return;

      modifying(true);
      getDelegate().setBaseTypeRef(sRef);
    }
  
    @Override
    @Nullable
    public String getDefaultExpression() {
      return getDelegate().getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (eq(getDefaultExpression(), defaultExpression)) return;

      modifying(true);
      getDelegate().setDefaultExpression(defaultExpression);
    }
  
    @Override
    @Nullable
    public String getDefinition() {
      return getDelegate().getDefinition();
    }

    @Override
    public void setDefinition(@Nullable String definition) {
      if (eq(getDefinition(), definition)) return;

      modifying(true);
      getDelegate().setDefinition(definition);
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
    @NotNull
    public List<String> getLabels() {
      return getDelegate().getLabels();
    }

    @Override
    public void setLabels(@Nullable List<String> labels) {
      if (labels.isEmpty() && getLabels().isEmpty()) return;
      modifying(true);
      getDelegate().setLabels(labels);
    }

    @Override
    public void setLabels(String... labels) {
      setLabels(Arrays.asList(labels));
    }
    
    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;

      modifying(true);
      // re-register the element in the database index under its new id
      Database database = (Database)getDatabase();
      // Unregister before the delegate changes, because getObjectId() reads the delegate and must
      // still return the old id here.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      // By now getObjectId() returns the new id, so the element is indexed under it. Swapping
      // these steps would leave a stale entry under the old id.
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
    @NotNull
    public PgDataTypeSubKind getSubKind() {
      return getDelegate().getSubKind();
    }

    @Override
    public void setSubKind(@NotNull PgDataTypeSubKind subKind) {
      if (getSubKind().equals(subKind)) return;

      modifying(true);
      getDelegate().setSubKind(subKind);
    }
  
    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;

      modifying(true);
      // Capture the old name before the delegate is overwritten, since handleRename needs the
      // previous name after the rename.
      String oldName = getName();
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
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;

      modifying(true);
      getDelegate().setComment(comment);
    }
  }

  /**
   * Leaf attribute of a type, with no child families. Data type and comment are stored on its
   * delegate, while default expression and not-null go through GPlumGeneratedModelUtil.
   */
  static final class DefTypeAttribute extends BaseRegularElement<GPlumDefTypeAttribute> implements GPlumDefTypeAttribute {
    private DefTypeAttribute(@NotNull BaseFamily<DefTypeAttribute> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.OBJECT_ATTRIBUTE;
    }

    @Override
    @NotNull
    public DefType getParent() {     return (DefType)getParentFamily().owner; }

    @Override
    @NotNull
    public BasePositioningNamingFamily<DefTypeAttribute> getParentFamily() {
      return (BasePositioningNamingFamily<DefTypeAttribute>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof GPlumDefTypeAttribute)) return 0;
      // Attributes live in a positioning family, so they are compared as arranged elements.
      // Anything that is not an attribute gets 0.
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return GPlumGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      GPlumGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return GPlumGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      GPlumGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public GPlumSchema getSchema() {
      GPlumDefType defType = getDefType();
      // Null when the attribute has no type to take the schema from.
      return defType != null ? defType.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Attributes have no child families, so no kind maps to one.
      return null;
    }

    @Override
    @NotNull
    public DataType getDataType() {
      return getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      // The current data type is non-null, so equals is called on it directly.
      if (getDataType().equals(dataType)) return;

      modifying(true);
      getDelegate().setDataType(dataType);
    }
  
    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;

      modifying(true);
      getDelegate().setComment(comment);
    }
  }

}
