package com.intellij.database.dialects.greenplum.model;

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

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Materialized view
   */
  static final class MatView extends BaseRegularElement<GPlumMatView> implements GPlumMatView {

    @Override
    public void setNameSurrogate(boolean status) {
      // Setters in these classes compare with the current value first, so a no-op assignment never
      // calls modifying(true). A real change calls modifying(true) before the delegate write.
      if (isNameSurrogate() == status) return;
      modifying(true);
      getDelegate().setNameSurrogate(status);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long value) {
      if (getObjectId() == value) return;
      modifying(true);
      Database modelRoot = (Database)getDatabase();
      // re-register under the new id
      modelRoot.getIndex().unregisterIdentifiedElement(this.getObjectId(), this);
      getDelegate().setObjectId(value);
      // This reads the id back from the delegate after the write, so the index key is always the
      // id the element now holds.
      modelRoot.getIndex().registerIdentifiedElement(this.getObjectId(), this);
    }

    @NotNull
    public List<@NotNull String> getOptions() {
      return getDelegate().getOptions();
    }

    @Override
    public void setOptions(@Nullable List<@NotNull String> options) {
      // Only the case where both lists are empty returns early. Any other call marks the element
      // modified, even when the new list equals the stored one.
      if (options.isEmpty() && getOptions().isEmpty()) return;
      modifying(true);
      getDelegate().setOptions(options);
    }

    @Override
    public void setOptions(String... options) {
      // Arrays.asList wraps the varargs array as a fixed-size list instead of copying it.
      setOptions(Arrays.asList(options));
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
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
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
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }

    @Override
    @Nullable
    public GPlumRole getOwner() {
      BasicReference ownerRef = getOwnerRef();
      // The owner is resolved against the owner reference on every call rather than cached. It
      // returns null only when no reference is stored.
      return ownerRef == null ? null : (GPlumRole)ownerRef.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference reference) {
      // The incoming reference is simplified before the comparison, so an equivalent but
      // differently written reference matches the stored one and causes no modification. A null
      // reference stays null.
      BasicReference ref = reference == null ? null : reference.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(ref, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(ref);
    }

    @Override
    @Nullable
    public GPlumTablespace getTablespace() {
      BasicReference tablespaceRef = getTablespaceRef();
      // The tablespace is resolved against the tablespace reference in the same way and returns
      // null when no reference is stored.
      return tablespaceRef == null ? null : (GPlumTablespace)tablespaceRef.resolve(this, getMetaObject().getReference(TABLESPACE_REF));
    }

    @Override
    @Nullable
    public BasicReference getTablespaceRef() {
      return getDelegate().getTablespaceRef();
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference reference) {
      BasicReference ref = reference == null ? null : reference.simplify(this, getMetaObject().getReference(TABLESPACE_REF));
      if (Objects.equals(ref, getTablespaceRef())) return;
      modifying(true);
      getDelegate().setTablespaceRef(ref);
    }
  }

  /**
   * Materialized view column
   */
  static final class MatViewColumn extends BaseRegularElement<GPlumMatViewColumn> implements GPlumMatViewColumn {

    private MatViewColumn(@NotNull final BaseFamily<MatViewColumn> parentFamily, final int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public MatView getParent() {
      // The owner of the parent family is always the materialized view that contains this column,
      // so the cast relies on columns only being created inside a MatView family.
      return ((MatView)getParentFamily().owner);
    }

    @Override
    @NotNull
    public BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      // The parent family is created as a positioning and naming family, so this narrowing cast is
      // expected to hold.
      return (BasePositioningNamingFamily<MatViewColumn>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors(this);
    }

    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, but they are written through
      // the delegate in exportProperties.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    @NotNull
    public String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    public String identity(boolean includeSurrogate) {
      return GPlumGeneratedModelUtil.identity(this, includeSurrogate);
    }

    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public void setName(@NotNull final String name) {
      // String.equals is used here, so a name that differs only in case still counts as a rename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate is overwritten because handleRename needs
      // both the old name and the new one.
      String oldName = getName();
      getDelegate().setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @Nullable
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      getDelegate().setNameQuoted(nameQuoted);
    }

    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      getDelegate().setNameScripted(nameScripted);
    }

    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // A column has no child families. That is why getFamilyKinds and getChildren are empty,
      // hasChildren is false and familyOf returns null for every kind.
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    public GPlumSchema getSchema() {
      GPlumMatView matView = getMatView();
      return matView != null ? matView.getSchema() : null;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.COLUMN;
    }

    @Override
    @Nullable
    public String getComment() {
      return this.getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable final String newValue) {
      // eq is used here rather than equals because both the stored comment and the new comment may
      // be null.
      if (eq(this.getComment(), newValue)) return;
      modifying(true);
      this.getDelegate().setComment(newValue);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      return this.getDelegate().getDataType();
    }

    @Override
    public void setDataType(@NotNull final DataType dataType) {
      if (this.getDataType().equals(dataType)) return;
      modifying(true);
      this.getDelegate().setDataType(dataType);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public boolean isComputed() {
      return GPlumGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean newValue) {
      GPlumGeneratedModelUtil.setComputed(this, newValue);
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return GPlumGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String newValue) {
      GPlumGeneratedModelUtil.setDefaultExpression(this, newValue);
    }

    @Override
    public boolean isNotNull() {
      return this.getDelegate().isNotNull();
    }

    @Override
    public void setNotNull(boolean flag) {
      if (this.isNotNull() == flag) return;
      modifying(true);
      this.getDelegate().setNotNull(flag);
    }

    @Override
    public boolean isOutdated() {
      return this.getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean flag) {
      if (this.isOutdated() == flag) return;
      modifying(true);
      this.getDelegate().setOutdated(flag);
    }

    @Override
    public short getPosition() {
      return this.getDelegate().getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (this.getPosition() == position) return;
      modifying(true);
      this.getDelegate().setPosition(position);
    }

    @Override
    public long getStateNumber() {
      return this.getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long number) {
      if (this.getStateNumber() == number) return;
      modifying(true);
      this.getDelegate().setStateNumber(number);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Columns are only ordered against other materialized view columns. Any other element
      // compares as 0, meaning no preference.
      return other instanceof GPlumMatViewColumn
             ? GPlumGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other)
             : 0;
    }
  }

  /**
   * Foreign-data wrapper
   */
  static final class ForeignDataWrapper extends BaseRegularElement<GPlumForeignDataWrapper>
    implements GPlumForeignDataWrapper {
    /**
     * This holds the servers under this wrapper. Entries are looked up both by name and by id, and
     * each one is built through the ForeignServer constructor.
     */
    private final BaseNamingIdentifyingFamily<ForeignServer> myForeignServers =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.SERVER, ForeignServer::new);

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.FOREIGN_DATA_WRAPPER;
    }

    private ForeignDataWrapper(@NotNull final BaseFamily<ForeignDataWrapper> parentFamily, final int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Database getParent() {
      // The owner of the parent family is expected to be the Database, so the cast depends on
      // wrappers being created only in a database-level family.
      return ((Database)getParentFamily().owner);
    }

  }

}
