package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*package*/ final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class DefTypeAttribute extends BaseModel.BaseRegularElement<GPlumDefTypeAttribute> implements GPlumDefTypeAttribute {

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Same pattern as the other setters: a no-op rename leaves the model unmodified, and oldName
      // is captured before the delegate changes so handleRename sees it.
      if (getName().equals(name)) return;
      modifying(true);
      String oldName = getName();
      ((GPlumDefTypeAttribute) getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GPlumDefTypeAttribute) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Equal values return early; modifying(true) is called only when the flag really changes,
      // and always before the delegate is written.
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GPlumDefTypeAttribute) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GPlumDefTypeAttribute) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GPlumDefTypeAttribute) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumDefTypeAttribute) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumDefTypeAttribute) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumDefTypeAttribute) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumDefTypeAttribute) getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((GPlumDefTypeAttribute) getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short, so it is compared by value. Setting the current position does nothing
      // and does not flag a modification.
      if (getPosition() == position) return;
      modifying(true);
      ((GPlumDefTypeAttribute) getDelegate()).setPosition(position);
    }
  }

  static final class DefTypeCheck extends BaseModel.BaseRegularElement<GPlumDefTypeCheck> implements GPlumDefTypeCheck {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.CHECK;
    }

    /**
     * Only the owning family creates checks, passing itself and the element id.
     */
    private DefTypeCheck(@NotNull BaseModel.BaseFamily<DefTypeCheck> parentFamily, int id) { super(parentFamily, id); }

    @Override
    @NotNull
    public DefType getParent() {
      // The parent family's owner is always the DefType that holds this check, so the cast relies
      // on checks being created only through a DefType's family.
      return (DefType) getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingIdentifyingFamily<DefTypeCheck> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<DefTypeCheck>) super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumDefTypeCheck) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate; both sides must agree on the property names.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A check is a leaf: it has no child families, so children, family kinds, families and
      // familyOf are all empty or null. hasChildren must stay false to match.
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
      // The plain identity always includes the surrogate part; call identity(false) to leave it
      // out.
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Checks are ordered only against other checks; any other kind of element compares as 0,
      // meaning no preference.
      if (!(other instanceof GPlumDefTypeCheck)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) (GPlumDefTypeCheck) other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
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
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public GPlumSchema getSchema() {
      // A check has no schema of its own. It takes the schema of its def type and yields null when
      // there is none.
      GPlumDefType defType = getDefType();
      return defType != null ? defType.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((GPlumDefTypeCheck) getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (GPlumImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumDefTypeCheck) getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns before modifying(true), so setting the same value never marks
      // the model as modified or triggers rename handling.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated so handleRename receives the previous
      // name, not the new one.
      String oldName = getName();
      ((GPlumDefTypeCheck) getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GPlumDefTypeCheck) getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GPlumDefTypeCheck) getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GPlumDefTypeCheck) getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GPlumDefTypeCheck) getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumDefTypeCheck) getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumDefTypeCheck) getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumDefTypeCheck) getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // keep the database's id index in sync with the new object id
      Database database = (Database) getDatabase();
      // The old id must be unregistered before the delegate changes, because afterwards
      // getObjectId() already returns the new value and the stale entry could no longer be found.
      // Registering after the change files the element under the new id.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((GPlumDefTypeCheck) getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumDefTypeCheck) getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumDefTypeCheck) getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public String getPredicate() {
      return ((GPlumDefTypeCheck) getDelegate()).getPredicate();
    }

    @Override
    public void setPredicate(@Nullable String predicate) {
      if (GPlumImplModel.eq(getPredicate(), predicate)) return;
      modifying(true);
      ((GPlumDefTypeCheck) getDelegate()).setPredicate(predicate);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumDefTypeCheck) getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumDefTypeCheck) getDelegate()).setStateNumber(stateNumber);
    }
  }

  static final class LocalTable extends BaseModel.BaseRegularElement<GPlumLocalTable> implements GPlumLocalTable {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TABLE;
    }


    /**
     * Each child family is created once with this table as owner and a constructor reference, so
     * elements of a family always report this table as their parent.
     */
    private final BaseModel.BaseNamingIdentifyingFamily<Check> myChecks = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, Check::new);
    /**
     * Columns use a positioning naming family, unlike every other child kind here, which uses a
     * naming identifying family.
     */
    private final BaseModel.BasePositioningNamingFamily<LocalTableColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, LocalTableColumn::new);
    private final BaseModel.BaseNamingIdentifyingFamily<ForeignKey> myForeignKeys = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.FOREIGN_KEY, ForeignKey::new);
    private final BaseModel.BaseNamingIdentifyingFamily<Index> myIndices = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.INDEX, Index::new);
    private final BaseModel.BaseNamingIdentifyingFamily<Key> myKeys = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.KEY, Key::new);
    private final BaseModel.BaseNamingIdentifyingFamily<Partition> myPartitions = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.PARTITION, Partition::new);
    private final BaseModel.BaseNamingIdentifyingFamily<Rule> myRules = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.RULE, Rule::new);
    private final BaseModel.BaseNamingIdentifyingFamily<Trigger> myTriggers = new BaseModel.BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    private LocalTable(@NotNull BaseModel.BaseFamily<LocalTable> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // Local tables live only in a Schema's family, so the owner cast holds for every instance.
      return (Schema) getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingIdentifyingFamily<LocalTable> getParentFamily() {
      return (BaseModel.BaseNamingIdentifyingFamily<LocalTable>) super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumLocalTable) getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // all elements of all child families, family by family
      JBIterable iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      return iterable;
    }
  }

}
