package com.intellij.database.dialects.exasol.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {
  /**
   * Schema element of the Exasol model. It owns four named child families (routines, scripts,
   * tables, views), and most of its properties are read from and written to the delegate.
   */
  static final class Schema extends BaseRegularElement<ExaSchema> implements ExaSchema {
    private boolean mySubstituted = false;
    private final BaseNamingIdentifyingFamily<Table> myTables;
    private final BaseNamingIdentifyingFamily<View> myViews;
    private final BaseNamingIdentifyingFamily<Routine> myRoutines =
      new BaseNamingIdentifyingFamily<Routine>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingIdentifyingFamily<Script> myScripts =
      new BaseNamingIdentifyingFamily<Script>(this, ObjectKind.SCRIPT, Script::new);

    @Override
    public @org.jetbrains.annotations.NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    /**
     * Tables and views are created here, while routines and scripts are set in their field
     * initializers; all four are bound to this schema as owner.
     */
    private Schema(@NotNull final BaseFamily<Schema> parentFamily, int id) {
      super(parentFamily, id);
      this.myTables = new BaseNamingIdentifyingFamily<Table>(this, ObjectKind.TABLE, Table::new);
      this.myViews = new BaseNamingIdentifyingFamily<View>(this, ObjectKind.VIEW, View::new);
    }

    @Override
    public @NotNull Database getParent() {
      // The parent family's owner is always a Database, so the cast holds as long as schemas are
      // only created inside a database's schema family.
      return (Database)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Schema> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Schema>)super.getParentFamily();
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
    public void importProperties(@NotNull NameValueGetter<String> properties) {
      getMetaObject().dataDeserializer.accept(this, properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return ExaGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the concatenation of all families in getFamilies order: routines, scripts,
      // tables, then views.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as the families in getFamilies, so the two lists stay
      // index-aligned; keep them in step when adding a family.
      return Arrays.asList(ObjectKind.ROUTINE, ObjectKind.SCRIPT, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myRoutines, myScripts, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      return !myRoutines.isEmpty() || !myScripts.isEmpty() || !myTables.isEmpty() || !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return ExaGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return ExaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return ExaGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return ExaGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only other schemas are ordered relative to this one; any other element compares as 0.
      return !(other instanceof ExaSchema) ? 0 : ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return ExaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return ExaGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return ExaGeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * A schema is its own schema, so this never returns null despite the annotation.
     */
    public @Nullable ExaSchema getSchema_2() {
      return this;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends ExaRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends ExaScript> getScripts() {
      return myScripts;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends ExaTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends ExaView> getViews() {
      return myViews;
    }

    /**
     * Returns null for any kind other than the four child families, including SCHEMA itself.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ROUTINE) {
        return myRoutines;
      }
      if (kind == ObjectKind.SCRIPT) {
        return myScripts;
      }
      if (kind == ObjectKind.TABLE) {
        return myTables;
      }
      if (kind == ObjectKind.VIEW) {
        return myViews;
      }
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Every setter follows this pattern: an unchanged value returns without calling modifying,
      // so only real changes are recorded before the delegate is updated.
      if (ExaImplModel.eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean isCurrent) {
      if (isCurrent() == isCurrent) return;
      modifying(true);
      getDelegate().setCurrent(isCurrent);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (ExaImplModel.eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (ExaImplModel.eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so no modification is recorded and
      // handleRename is not called.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be captured before the delegate is renamed, because handleRename needs
      // it to update whatever is keyed by the previous name.
      String oldName = getName();
      getDelegate().setName(name);
      ExaGeneratedModelUtil.handleRename(this, oldName);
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
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // re-register under the new id so the database's id index stays in sync
      Database database = (Database)getDatabase();
      // The id index is keyed by object id, so the old entry must be removed while getObjectId()
      // still returns the previous id; swapping these steps would leave a stale entry under the
      // old id and no entry under the new one.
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

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Substitution is tracked only in this element, not in the delegate, and is passed false
      // here, unlike every other setter, which pass true.
      modifying(false);
      mySubstituted = substituted;
      // Runs after the field is updated so the helper sees the new substituted state.
      ExaGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    public @Nullable ExaGrantee getOwner() {
      BasicReference ref = getOwnerRef();
      // Returns null when no owner reference is set; otherwise the stored reference is resolved
      // against this schema and the result is cast to ExaGrantee.
      return ref == null ? null : (ExaGrantee)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before comparing, so two references that simplify to the same
      // value count as equal and cause no modification; a null reference stays null and clears the
      // owner.
      BasicReference simpleRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(simpleRef, getOwnerRef())) return;
      modifying(true);
      getDelegate().setOwnerRef(simpleRef);
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      return getSchema_2();
    }

  }

}
