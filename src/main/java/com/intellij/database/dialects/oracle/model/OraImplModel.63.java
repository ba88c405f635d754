package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * A check constraint owned by a Table, with no child families. Its property values are read from
   * and written to the delegate.
   */
  static final class Check extends BaseRegularElement<OraCheck> implements OraCheck {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.CHECK;
    }
    
    private Check(@NotNull BaseFamily<Check> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Table getParent() {
      return (Table)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Check> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Check>)super.getParentFamily();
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
      return OraGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // A check has no child families, so children, family kinds, families and familyOf are all
      // empty or null whatever kind is asked for.
      return JBIterable. empty();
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
      return (@Nullable String)OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return (@Nullable String)OraGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument identity includes the surrogate part.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // An element of any other kind gets order 0, so it sorts as equal to this check.
      if(!(other instanceof OraCheck)){
        return 0;
      }
      return OraGeneratedModelUtil.getDisplayOrder(this, (OraCheck)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return (@NotNull String)OraGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return (@Nullable String)OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      OraGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDisabled() {
      return OraGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      OraGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }
    
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // This is null when there is no parent, even though getParent is declared not null.
      return parent != null ? parent.getDatabase() : null;
    }
    
    @Override
    @Nullable
    public OraSchema getSchema() {
      // The schema is reached through the owning table, and is null when there is no table.
      OraTable table = this.getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Only an empty-to-empty write counts as unchanged here. Equal non-empty lists still go
      // through modifying(true) and replace the delegate's list.
      if(colNames.isEmpty() && getColNames().isEmpty()){
        return;
      }
      // The setters flag the modification before writing to the delegate, and skip both steps when
      // the value is unchanged. Repeated writes of the same value therefore leave the element
      // unmodified.
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    /**
     * A varargs convenience overload. With no arguments it produces an empty list, which returns
     * early when the current column list is also empty.
     */
    public void setColNames(String... colNames) {
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      // Timestamps are compared through eq rather than ==, so an equal Date held in a different
      // object does not count as a change.
      if(OraImplModel.<Date>eq(getCreatedTimestamp(), createdTimestamp)){
        return;
      }
      modifying(true);
      getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    @Override
    public boolean isDeferrable() {
      return getDelegate().isDeferrable();
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      if(isDeferrable() == deferrable){
        return;
      }
      modifying(true);
      getDelegate().setDeferrable(deferrable);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return getDelegate().isInitiallyDeferred();
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      if(isInitiallyDeferred() == initiallyDeferred){
        return;
      }
      modifying(true);
      getDelegate().setInitiallyDeferred(initiallyDeferred);
    }

    @Override
    @Nullable
    public Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if(OraImplModel.<Date>eq(getModifiedTimestamp(), modifiedTimestamp)){
        return;
      }
      modifying(true);
      getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An equal name returns early, so a no-op rename neither marks the element modified nor
      // triggers rename handling.
      if(getName().equals(name)){
        return;
      }
      modifying(true);
      // Capture the previous name before the delegate is updated, because handleRename needs the
      // old value to re-key the element after the change.
      final String oldName = getName();
      getDelegate().setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if(isNameQuoted() == nameQuoted){
        return;
      }
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if(isNameScripted() == nameScripted){
        return;
      }
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if(isNameSurrogate() == nameSurrogate){
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if(getObjectId() == objectId){
        return;
      }
      modifying(true);
      // keep the database index in sync with the new id
      final Root database = (Root)getDatabase();
      // Unregister under the old id before the delegate changes it, then register under the new
      // one. Reversing the order would leave the index entry under the old id pointing at this
      // element.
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
      if(isOutdated() == outdated){
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    @Override
    @Nullable
    public String getPredicate() {
      return getDelegate().getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      if(OraImplModel.<String>eq(getPredicate(), predicate)){
        return;
      }
      modifying(true);
      getDelegate().setPredicate(predicate);
    }
  }

  /**
   * An object type under a Schema. It owns three child families: a singleton body family,
   * positioned attributes, and named routines.
   */
  static final class ObjectType extends BaseRegularElement<OraObjectType> implements OraObjectType {
    private final BaseSingletonFamily<ObjectTypeBody> myBodies = new BaseSingletonFamily<>(this, ObjectKind.BODY, ObjectTypeBody::new);
    private final BasePositioningNamingFamily<ObjectTypeAttribute> myAttributes = new BasePositioningNamingFamily<>(this,
                                                                                                                   ObjectKind.OBJECT_ATTRIBUTE,
                                                                                                                   ObjectTypeAttribute::new);
    private final BaseNamingFamily<ObjectTypeRoutine> myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, ObjectTypeRoutine::new);
    
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.OBJECT_TYPE;
    }
    
    private ObjectType(@NotNull BaseFamily<ObjectType> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<ObjectType> getParentFamily() {
      return (BaseNamingIdentifyingFamily<ObjectType>)super.getParentFamily();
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
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are yielded family by family in getFamilies order: bodies first, then attributes,
      // then routines.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // The kinds are listed in the same order as getFamilies, and each kind matches what familyOf
      // returns for it. Keep the three lists aligned when adding a family.
      return Arrays.<ObjectKind>asList(
        ObjectKind.BODY, 
        ObjectKind.OBJECT_ATTRIBUTE, 
        ObjectKind.ROUTINE);
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(
        myBodies, 
        myAttributes, 
        myRoutines);
    }

    public boolean hasChildren() {
      // True as soon as any one of the three families has an element.
      return !(
        myBodies.isEmpty() &&
        myAttributes.isEmpty() &&
        myRoutines.isEmpty());
    }

    @Override
    @Nullable
    public String getRealName() {
      return (@Nullable String)OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return (@Nullable String)OraGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not object types compare as equal (order 0).
      if(!(other instanceof OraObjectType)){
        return 0;
      }
      return OraGeneratedModelUtil.getDisplayOrder(this, (OraObjectType)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return (@NotNull String)OraGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return (@Nullable String)OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      OraGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }
    
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModSingletonFamily<? extends OraObjectTypeBody> getBodies() {
      // This exposes the internal family through its read-only interface type. The returned object
      // is the same family instance, not a copy.
      return (ModSingletonFamily<? extends OraObjectTypeBody>)myBodies;
    }

    @Override
    @NotNull
    public ModPositioningNamingFamily<? extends OraObjectTypeAttribute> getAttributes() {
      return (ModPositioningNamingFamily<? extends OraObjectTypeAttribute>)myAttributes;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends OraObjectTypeRoutine> getRoutines() {
      return (ModNamingFamily<? extends OraObjectTypeRoutine>)myRoutines;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Every kind other than body, object attribute and routine has no family here, so the result
      // is null.
      if (kind == ObjectKind.BODY) {
        return myBodies;
      }
      else if (kind == ObjectKind.OBJECT_ATTRIBUTE) {
        return myAttributes;
      }
      else if (kind == ObjectKind.ROUTINE) {
        return myRoutines;
      }
      else {
        return null;
      }
    }

    @Override
    @Nullable
    public Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      if(OraImplModel.<Date>eq(getCreatedTimestamp(), createdTimestamp)){
        return;
      }
      modifying(true);
      getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    @Override
    @NotNull
    public Set<Long> getDependsOnIds() {
      return getDelegate().getDependsOnIds();
    }

    @Override
    public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {
      // As with column names, only an empty-to-empty write is skipped. An equal non-empty set
      // still marks the element modified.
      if(dependsOnIds.isEmpty() && getDependsOnIds().isEmpty()){
        return;
      }
      modifying(true);
      getDelegate().setDependsOnIds(dependsOnIds);
    }
  }
}
