package com.intellij.database.dialects.derby.model;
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

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.ObjectKind.ALIAS_TYPE;
import static com.intellij.database.model.ObjectKind.ROUTINE;
import static com.intellij.database.model.ObjectKind.SCHEMA;
import static com.intellij.database.model.ObjectKind.SEQUENCE;
import static com.intellij.database.model.ObjectKind.SYNONYM;
import static com.intellij.database.model.ObjectKind.TABLE;
import static com.intellij.database.model.ObjectKind.VIEW;

final class DerbyImplModel extends BaseModel implements DerbyModel {

  static final class Schema extends BaseRegularElement<DerbySchema> implements DerbySchema {
    private final @NotNull BaseNamingFamily<Sequence> mySequences;
    private final @NotNull BaseNamingFamily<Table> myTables;
    private final @NotNull BaseNamingFamily<View> myViews;
    /**
     * This family is created by a field initializer, while the others are created in the
     * constructor body. Both run before the constructor finishes, so every family is non-null once
     * a Schema is built.
     */
    private final @NotNull BaseNamingFamily<DefType> myDefTypes = new BaseNamingFamily<>(this, ALIAS_TYPE, DefType::new);
    private final @NotNull BaseNamingFamily<Routine> myRoutines;
    private final @NotNull BaseNamingFamily<Synonym> mySynonyms;
    private boolean mySubstituted = false;

    @Override
    public @NotNull ObjectKind getKind() {
      return SCHEMA;
    }

    /**
     * Each family is owned by this schema and builds its elements through the given constructor
     * reference for its kind.
     */
    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
      myRoutines = new BaseNamingFamily<>(this, ROUTINE, Routine::new);
      mySequences = new BaseNamingFamily<>(this, SEQUENCE, Sequence::new);
      mySynonyms = new BaseNamingFamily<>(this, SYNONYM, Synonym::new);
      myTables = new BaseNamingFamily<>(this, TABLE, Table::new);
      myViews = new BaseNamingFamily<>(this, VIEW, View::new);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of the schema family is always the Root, so the cast relies on schemas only
      // being created inside a Root's family.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() {
      return (BaseNamingFamily<Schema>)super.getParentFamily();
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
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return DerbyGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Children are the union of all six families, flattened in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // The position of each kind must match the family at the same index in getFamilies():
      // ALIAS_TYPE goes with myDefTypes, ROUTINE with myRoutines, and so on. Callers that pair the
      // two lists by index would mismatch if only one list were reordered.
      return Arrays.asList(ALIAS_TYPE, ROUTINE, SEQUENCE, SYNONYM, TABLE, VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // This order also sets the order of getChildren(). Def types come first and views come last.
      return Arrays.asList(myDefTypes, myRoutines, mySequences, mySynonyms, myTables, myViews);
    }

    /**
     * Returns true as soon as any family holds an element; an empty schema gives false.
     */
    @Override
    public boolean hasChildren() {
      return !myDefTypes.isEmpty() ||
             !myRoutines.isEmpty() ||
             !mySequences.isEmpty() ||
             !mySynonyms.isEmpty() ||
             !myTables.isEmpty() ||
             !myViews.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return DerbyGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Comparing against an element that is not a DerbySchema gives 0, meaning no preference in
     * order.
     */
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof DerbySchema)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbySchema)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return DerbyGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return DerbyGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent() is declared @NotNull, but the null check means a missing parent yields a null
      // database instead of an exception.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable DerbySchema getSchema() {
      // A schema is its own schema, so callers that ask any element for its schema get this when
      // the element is the schema itself.
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbyDefType> getDefTypes() {
      return myDefTypes;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbyRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbySequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbySynonym> getSynonyms() {
      return mySynonyms;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbyTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingFamily<? extends DerbyView> getViews() {
      return myViews;
    }

    /**
     * Returns null for any kind this schema has no family for, for example SCHEMA itself.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ALIAS_TYPE) return myDefTypes;
      if (kind == ROUTINE) return myRoutines;
      if (kind == SEQUENCE) return mySequences;
      if (kind == SYNONYM) return mySynonyms;
      if (kind == TABLE) return myTables;
      if (kind == VIEW) return myViews;
      return null;
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      // modifying(true) is called before the delegate changes, so the change is registered before
      // the value is overwritten.
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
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
      // Every setter here returns early when the value is unchanged. This means modifying() is
      // only called for a real change, and a no-op set leaves the model untouched.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate is updated, because handleRename needs the
      // name the schema had before.
      String oldName = getName();
      getDelegate().setName(name);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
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

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      modifying(false);
      // Unlike the other setters, this one calls modifying(false) and keeps the flag in a field on
      // this object rather than on the delegate. So it is not exported with the other properties,
      // and the false argument sets it apart from ordinary property edits.
      mySubstituted = substituted;
      DerbyGeneratedModelUtil.setSubstituted(this);
    }
  }

}
