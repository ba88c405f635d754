package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Synonym element of a schema; its properties are kept in the delegate.
   */
  static final class Synonym extends BaseModel.BaseRegularElement<OraSynonym> implements OraSynonym {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.SYNONYM;
      return kind;
    }

    /**
     * Created only from inside this model; the entity id is passed unchanged to the base element.
     */
    private Synonym(@NotNull BaseFamily<Synonym> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the parent family is cast to Schema, so a synonym must only be created inside
      // a schema's family.
      Schema owner = (Schema)getParentFamily().owner;
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<Synonym> getParentFamily() {
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }

    @Override
    public void exportProperties( final @NotNull NameValueConsumer<String> consumer) {
      ((OraSynonym)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties( @NotNull final NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is written directly by
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren( @Nullable ObjectKind kind) {
      JBIterable dasChildren = OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.empty();
      return iterable ;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> list = Collections.emptyList();
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
      return list;
    }

    /**
     * A synonym owns no families, so this is always null for any kind, matching the empty
     * children, families and family kinds.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf( @NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable predecessors = OraGeneratedModelUtil.getPredecessors(((BasicSynonym)this));
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder( @NotNull BasicElement other) {
      // Synonyms are ordered only among other synonyms; any other kind of element compares as 0,
      // the same position.
      if (!(other instanceof OraSynonym)) return 0;
      return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    @Nullable
    public String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument identity includes surrogate information, the same as calling
      // identity(true).
      String s = identity(true);
      return s ;
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String s = OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return s ;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = OraGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    @Nullable
    public String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment( @Nullable String comment) {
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
    @Nullable
    public Date getCreatedTimestamp() {
      return ((OraSynonym)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp( @Nullable Date createdTimestamp) {
      // Each setter compares with the current value first and returns early when nothing changes.
      // Otherwise modifying(true) is called before the delegate is written.
      if (eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      ((OraSynonym)getDelegate()).setCreatedTimestamp(createdTimestamp);
    }

    @Override
    @Nullable
    public Level getDetailsLevel() {
      return ((OraSynonym)getDelegate()).getDetailsLevel();
    }

    @Override
    public void setDetailsLevel( @Nullable Level detailsLevel) {
      if (eq(getDetailsLevel(), detailsLevel)) return;
      modifying(true);
      ((OraSynonym)getDelegate()).setDetailsLevel(detailsLevel);
    }

    @Override
    public boolean isInvalid() {
      return ((OraSynonym)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid( boolean invalid) {
      if (isInvalid() == invalid) return;
      modifying(true);
      ((OraSynonym)getDelegate()).setInvalid(invalid);
    }

    @Override
    @Nullable
    public Date getModifiedTimestamp() {
      return ((OraSynonym)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp( @Nullable Date modifiedTimestamp) {
      if (eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      ((OraSynonym)getDelegate()).setModifiedTimestamp(modifiedTimestamp);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName( @NotNull String name) {
      // Renaming to the same string returns before modifying(true) and handleRename run.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is renamed, because handleRename needs the
      // previous name and getName() returns the new one afterwards.
      String oldName = getName();
      ((OraSynonym)getDelegate()).setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((OraSynonym)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted( boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((OraSynonym)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((OraSynonym)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted( boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((OraSynonym)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((OraSynonym)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate( boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((OraSynonym)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((OraSynonym)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId( long objectId) {
      // An unchanged id returns before modifying(true) or any index work, so the element is never
      // unregistered and registered again for nothing.
      if (getObjectId() == objectId) return;
      modifying(true);
      // re-register the element in the id index under its new id
      Root database = (Root)getDatabase();
      // The id index is keyed by the current id, so unregistering must happen before the delegate
      // takes the new id. Registering after the write files the element under the new id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((OraSynonym)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((OraSynonym)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated( boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((OraSynonym)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public OraMajorObject getTargetObject() {
      BasicReference ref = getTargetObjectRef();
      // Returns null when no reference is stored; otherwise the reference is resolved from this
      // element using the meta object's TARGET_OBJECT_REF descriptor.
      return ref == null? null : (OraMajorObject)ref.resolve(this, getMetaObject().getReference(TARGET_OBJECT_REF));
    }

    @Override
    @Nullable
    public BasicReference getTargetObjectRef() {
      return ((OraSynonym)getDelegate()).getTargetObjectRef();
    }

    @Override
    public void setTargetObjectRef( @Nullable BasicReference ref) {
      // The incoming reference is simplified against this element first, so the equality check
      // compares it with the stored simplified form. A null argument clears the reference.
      BasicReference sRef = ref == null? null : ref.simplify(this, getMetaObject().getReference(TARGET_OBJECT_REF));
      if (Objects.equals(sRef, getTargetObjectRef())) return;
      modifying(true);
      ((OraSynonym)getDelegate()).setTargetObjectRef(sRef);
    }
  }
}
