package com.intellij.database.dialects.generic.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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

final class GenericImplModel extends BaseModel implements GenericModel {

  /**
   * Schema element holding five named child families. Most state lives in the delegate; only the
   * substituted flag is a field here.
   */
  static final class Schema extends BaseModel.BaseRegularElement<GenericSchema> implements GenericSchema {
    /**
     * Stored here rather than in the delegate, so the delegate's exportProperties does not write
     * it out.
     */
    private boolean mySubstituted = false;

    /**
     * The five families below must be listed in the same order in getFamilyKinds and getFamilies.
     * They must also all appear in hasChildren and familyOf, so a new family needs an entry in all
     * four.
     */
    private final BaseNamingFamily<Package> myPackages = new BaseNamingFamily<>(this, ObjectKind.PACKAGE, Package::new);
    private final BaseNamingFamily<Routine> myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingFamily<Sequence> mySequences = new BaseNamingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
    private final BaseNamingFamily<Table> myTables = new BaseNamingFamily<>(this, ObjectKind.TABLE, Table::new);
    private final BaseNamingFamily<View> myViews = new BaseNamingFamily<>(this, ObjectKind.VIEW, View::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int idx) {
      super(parentFamily, idx);
    }

    @Override
    public @NotNull Database getParent() { return (Database)getParentFamily().owner; }
    @Override
    public @NotNull BaseNamingFamily<Schema> getParentFamily() { return (BaseNamingFamily<Schema>)super.getParentFamily(); }
    @Override
    @NotNull
    public BasicElement getDasParent() { return getParent(); }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // Reads through the meta object's deserializer, while export goes through the delegate, so a
      // new property must be handled on both paths.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order: packages, routines, sequences,
      // tables, views.
      JBIterable<? extends BasicModElement> list = JBIterable.from(getFamilies()).flatten(Functions.id());
      return list;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Arrays.asList(
        ObjectKind.PACKAGE,
        ObjectKind.ROUTINE,
        ObjectKind.SEQUENCE,
        ObjectKind.TABLE,
        ObjectKind.VIEW
      );
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(
        myPackages,
        myRoutines,
        mySequences,
        myTables,
        myViews
      );
    }

    @Override
    public boolean hasChildren() {
      return
        !myPackages.isEmpty() ||
        !myRoutines.isEmpty() ||
        !mySequences.isEmpty() ||
        !myTables.isEmpty() ||
        !myViews.isEmpty();
    }

    @Override
    @Nullable
    public String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }


    @Override
    @Nullable
    public String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }


    @Override
    public @NotNull String identity() {
      // The one-argument form is called with true, so surrogate elements are counted in the
      // identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Ordering against anything that is not a schema is always 0, so it is treated as equal.
      if (!(other instanceof GenericSchema)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GenericSchema)other);
    }
    @Override
    public @NotNull String identity(final boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable GenericSchema getSchema() {
      // A schema is its own schema, so code that climbs to the enclosing schema stops here.
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericPackage> getPackages() {
      return myPackages;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericSequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericTable> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingFamily<? extends GenericView> getViews() {
      return myViews;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.PACKAGE) {
        return myPackages;
      } else if (kind == ObjectKind.ROUTINE) {
        return myRoutines;
      } else if (kind == ObjectKind.SEQUENCE) {
        return mySequences;
      } else if (kind == ObjectKind.TABLE) {
        return myTables;
      } else if (kind == ObjectKind.VIEW) {
        return myViews;
      } else {
        // Returns null for any kind outside the five families, including SCHEMA itself.
        return null;
      }
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setting an equal value returns before modifying is called, so no-op sets leave the model
      // untouched. The other setters follow the same pattern.
      if (eq(getComment(), comment)) {
        return;
      }
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return getDelegate().isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) {
        return;
      }
      modifying(true);
      getDelegate().setCurrent(current);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return getDelegate().getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return getDelegate().getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return getDelegate().getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) {
        return;
      }
      modifying(true);
      getDelegate().setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns early, so handleRename is never called for a no-op rename.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name has to be captured before the delegate is updated, because handleRename needs
      // the previous name. Reordering these lines would pass it the new name.
      String prevName = getName();
      getDelegate().setName(name);
      GenericGeneratedModelUtil.handleRename(this, prevName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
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
      if (isNameScripted() == nameScripted) {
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
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      getDelegate().setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      getDelegate().setOutdated(outdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) {
        return;
      }
      // This is the only setter that passes false to modifying. It writes the local field instead
      // of the delegate, then hands the element to setSubstituted.
      modifying(false);
      mySubstituted = substituted;
      GenericGeneratedModelUtil.setSubstituted(this);
    }
  }
}
