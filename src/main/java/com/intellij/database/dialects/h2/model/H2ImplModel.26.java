package com.intellij.database.dialects.h2.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model-side schema node: each child family holds one object kind, and most properties are read
 * from and written to the delegate rather than stored here.
 */
final class H2ImplModel extends BaseModel implements H2Model {
  static final class Schema extends BaseRegularElement<H2Schema> implements H2Schema {
    private boolean mySubstituted = false;

    private final BaseNamingFamily<Aggregate> myAggregates = new BaseNamingFamily<>(this, ObjectKind.AGGREGATE, Aggregate::new);
    private final BaseNamingIdentifyingFamily<Constant> myConstants = new BaseNamingIdentifyingFamily<>(this, ObjectKind.CONSTANT, Constant::new);
    private final BaseNamingIdentifyingFamily<Domain> myDomains = new BaseNamingIdentifyingFamily<>(this, ObjectKind.OBJECT_TYPE, Domain::new);
    private final BaseNamingFamily<Routine> myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, Routine::new);
    private final BaseNamingIdentifyingFamily<Sequence> mySequences = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SEQUENCE, Sequence::new);
    private final BaseNamingIdentifyingFamily<Synonym> mySynonyms = new BaseNamingIdentifyingFamily<>(this, ObjectKind.SYNONYM, Synonym::new);
    private final BaseNamingIdentifyingFamily<Table> myTables = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TABLE, Table::new);
    private final BaseNamingIdentifyingFamily<View> myViews = new BaseNamingIdentifyingFamily<>(this, ObjectKind.VIEW, View::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.SCHEMA;
    }

    private Schema(@NotNull BaseFamily<Schema> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Database getParent() {
      // The owner of the parent family is always the database in this model, so the cast relies on
      // schemas being created only under a database family.
      return (Database)getParentFamily().owner;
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
      ((H2Schema)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, while export goes straight to
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return H2GeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getChildren() {
      // Every family is flattened unchanged into one sequence, with no kind filter; getDasChildren
      // is the path that filters by kind.
      return JBIterable.from(getFamilies()).flatten(Functions.<ModFamily<? extends BasicModElement>>id());
    }

    @Override
    @SuppressWarnings("SSBasedInspection")
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // The order here matches getFamilies and familyOf; domains are listed under OBJECT_TYPE, so
      // a new family needs an entry in all three places.
      return Arrays.asList(ObjectKind.AGGREGATE, ObjectKind.CONSTANT, ObjectKind.OBJECT_TYPE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VIEW);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      // Domains sit third, matching OBJECT_TYPE in getFamilyKinds. getChildren flattens this list,
      // so children come out family by family in this order.
      return Arrays.asList(myAggregates, myConstants, myDomains, myRoutines, mySequences, mySynonyms, myTables, myViews);
    }

    @Override
    public boolean hasChildren() {
      // True as soon as any one of the eight families has an element; a schema with only empty
      // families has no children.
      return !(myAggregates.isEmpty() && myConstants.isEmpty() && myDomains.isEmpty() && myRoutines.isEmpty() && mySequences.isEmpty() && mySynonyms.isEmpty() && myTables.isEmpty() && myViews.isEmpty());
    }

    @Override
    public @Nullable String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // With no argument, the identity includes the surrogate part.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return H2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Only other schemas can be ordered against this one; any other element compares as equal,
      // giving 0.
      if (!(other instanceof H2Schema)) return 0;

      return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2Schema)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return H2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public @Nullable H2Schema getSchema() {
      // A schema reports itself as its own schema, so a lookup from any element up to its schema
      // stops here.
      return this;
    }

    @Override
    public @NotNull ModNamingFamily<? extends H2Aggregate> getAggregates() {
      return myAggregates;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends H2Constant> getConstants() {
      return myConstants;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends H2Domain> getDomains() {
      return myDomains;
    }

    @Override
    public @NotNull ModNamingFamily<? extends H2Routine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends H2Sequence> getSequences() {
      return mySequences;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends H2Synonym> getSynonyms() {
      return mySynonyms;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends H2Table> getTables() {
      return myTables;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends H2View> getViews() {
      return myViews;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Maps each kind to its family by identity, with OBJECT_TYPE giving the domains; any kind
      // not listed returns null rather than throwing.
      if (kind == ObjectKind.AGGREGATE) return myAggregates;
      if (kind == ObjectKind.CONSTANT) return myConstants;
      if (kind == ObjectKind.OBJECT_TYPE) return myDomains;
      if (kind == ObjectKind.ROUTINE) return myRoutines;
      if (kind == ObjectKind.SEQUENCE) return mySequences;
      if (kind == ObjectKind.SYNONYM) return mySynonyms;
      if (kind == ObjectKind.TABLE) return myTables;
      if (kind == ObjectKind.VIEW) return myViews;
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((H2Schema)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter returns early when the value is unchanged, so modifying is only called for a
      // real change; null is compared through eq so that two nulls count as equal.
      if (eq(getComment(), comment)) return;
      // modifying runs before the delegate is written, so the change is registered while the old
      // value is still in place.
      modifying(true);
      ((H2Schema)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCurrent() {
      return ((H2Schema)getDelegate()).isCurrent();
    }

    @Override
    public void setCurrent(boolean current) {
      if (isCurrent() == current) return;
      modifying(true);
      ((H2Schema)getDelegate()).setCurrent(current);
    }

    @Override
    public @Nullable Level getIntrospectionLevel() {
      return ((H2Schema)getDelegate()).getIntrospectionLevel();
    }

    @Override
    public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
      if (eq(getIntrospectionLevel(), introspectionLevel)) return;
      modifying(true);
      ((H2Schema)getDelegate()).setIntrospectionLevel(introspectionLevel);
    }

    @Override
    public @Nullable Date getIntrospectionTimestamp() {
      return ((H2Schema)getDelegate()).getIntrospectionTimestamp();
    }

    @Override
    public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
      if (eq(getIntrospectionTimestamp(), introspectionTimestamp)) return;
      modifying(true);
      ((H2Schema)getDelegate()).setIntrospectionTimestamp(introspectionTimestamp);
    }

    @Override
    public int getIntrospectionVersion() {
      return ((H2Schema)getDelegate()).getIntrospectionVersion();
    }

    @Override
    public void setIntrospectionVersion(int introspectionVersion) {
      if (getIntrospectionVersion() == introspectionVersion) return;
      modifying(true);
      ((H2Schema)getDelegate()).setIntrospectionVersion(introspectionVersion);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate changes, because handleRename needs both the
      // previous and the new name.
      String oldName = getName();
      ((H2Schema)getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((H2Schema)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2Schema)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((H2Schema)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2Schema)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((H2Schema)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2Schema)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((H2Schema)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2Schema)getDelegate()).setOutdated(outdated);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    /**
     * Unlike the other setters, this one passes false to modifying and keeps the flag in a local
     * field instead of the delegate, so substitution is tracked on this node only.
     */
    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      modifying(false);
      mySubstituted = substituted;
      H2GeneratedModelUtil.setSubstituted(this);
    }
  }
}
