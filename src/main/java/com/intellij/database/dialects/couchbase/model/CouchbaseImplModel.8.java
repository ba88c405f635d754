package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for the Couchbase dialect; its elements forward stored properties to a
 * delegate and report each change through modifying.
 */
final class CouchbaseImplModel extends BaseModel implements CouchbaseModel {

  // Schema element of the Couchbase model; its stored properties live in the delegate.
  static final class Schema extends BaseModel.BaseRegularElement<CouchbaseSchema> implements CouchbaseSchema {
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseModel.BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Root getParent() {
      // The owner of the parent family is always the Root, so this cast holds only while schemas
      // are created inside the root's family.
      return (Root) this.getParentFamily().owner;
    }

    @NotNull
    @Override
    public BaseModel.BaseNamingFamily<Schema> getParentFamily() {
      return (BaseModel.BaseNamingFamily<Schema>) super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return this.getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CouchbaseSchema)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, so each
      // property is applied through its own setter path.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return CouchbaseGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Children are the elements of every family flattened in family order, which here means just
      // the tables.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.singletonList(ObjectKind.TABLE);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(this.myTables);
    }

    @Override
    public boolean hasChildren() {
      return !myTables.isEmpty();
    }

    @Nullable
    @Override
    public String getRealName() {
      return CouchbaseGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CouchbaseGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return CouchbaseGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not schemas never rank against a schema; 0 leaves their relative order
      // unchanged.
      if (!(other instanceof CouchbaseSchema)) return 0;
      return CouchbaseGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return CouchbaseGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return CouchbaseGeneratedModelUtil.getDisplayName(this);
    }

    @Nullable
    @Override
    public String getComment() {
      return CouchbaseGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CouchbaseGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return CouchbaseGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent is declared not null, so the null branch is a guard only; the database comes
      // from the root.
      final BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public CouchbaseSchema getSchema() {
      // A schema is its own schema, so lookups that climb to the nearest schema stop here.
      return this;
    }

    /**
     * Tables are the only child family: getFamilies, getFamilyKinds, hasChildren and familyOf all
     * have to agree with this one field.
     */
    private final BaseModel.BaseNamingFamily<Table> myTables =
      new BaseModel.BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);

    @NotNull
    @Override
    public ModNamingFamily<? extends CouchbaseTable> getTables() {
      return this.myTables;
    }

    @Nullable
    @Override
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any kind other than TABLE yields null, since a schema owns no other family.
      if (ObjectKind.TABLE == kind) return myTables;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return ((CouchbaseSchema)this.getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      // Every setter returns early when the value is unchanged, so modifying is called only for a
      // real change; the call comes before the delegate write so it sees the element in its old
      // state.
      if(isCurrent() == current) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setCurrent(current);
    }

    @Nullable
    @Override
    public Level getIntrospectionLevel() {
      return ((CouchbaseSchema)this.getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      // Level may be null on either side, so the comparison goes through eq instead of equals.
      if(CouchbaseImplModel.eq(this.getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Nullable
    @Override
    public Date getIntrospectionTimestamp() {
      return ((CouchbaseSchema)this.getDelegate()).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      // The timestamp may also be null on either side, so it too is compared with eq.
      if(CouchbaseImplModel.eq(this.getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return ((CouchbaseSchema)this.getDelegate()).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if(this.getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setIntrospectionVersion(introspectionVersion);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      final String oldName = getName();
      ((CouchbaseSchema)getDelegate()).setName(name);
      CouchbaseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CouchbaseSchema)this.getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if(isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CouchbaseSchema)this.getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if(isNameScripted() == nameScripted) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CouchbaseSchema)this.getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if(isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((CouchbaseSchema)this.getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if(isOutdated() == outdated) return;
      modifying(true);
      ((CouchbaseSchema)this.getDelegate()).setOutdated(outdated);
    }

    private boolean mySubstituted = false;

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if(isSubstituted() == substituted) return;
      // Unlike the stored properties, substitution passes false to modifying and is kept in this
      // object rather than in the delegate, so it is not exported with them.
      modifying(false);
      mySubstituted = substituted;
      CouchbaseGeneratedModelUtil.setSubstituted(this);
    }
  }
}
