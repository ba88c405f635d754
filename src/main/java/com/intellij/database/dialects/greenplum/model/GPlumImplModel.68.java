package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * View element of a schema; it owns column, rule and trigger families. Properties live in the
   * delegate. Every setter returns early on an unchanged value, so modifying(true) is reached only
   * for a real change and always runs before the delegate write.
   */
  static final class View extends BaseRegularElement<GPlumView> implements GPlumView {
    private final BasePositioningNamingFamily<ViewColumn> myColumns;
    private final BaseNamingIdentifyingFamily<Rule> myRules;
    private final BaseNamingIdentifyingFamily<Trigger> myTriggers;

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // Each family is created once, with this view as owner. The factories build the child
      // elements for that kind.
      myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);
      myRules = new BaseNamingIdentifyingFamily<>(this, ObjectKind.RULE, Rule::new);
      myTriggers = new BaseNamingIdentifyingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }

    @Override
    public @NotNull Schema getParent() {
      // The parent family's owner is cast to Schema. That cast holds only while views are created
      // in a schema's view family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<View> getParentFamily() {
      return (BaseNamingIdentifyingFamily<View>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GPlumView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is delegated directly.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children are the members of all three families, flattened in family order. Columns come
      // first, then rules, then triggers.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this order in step with getFamilies() and familyOf(): column, rule, trigger.
      return Arrays.asList(ObjectKind.COLUMN, ObjectKind.RULE, ObjectKind.TRIGGER);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myColumns, myRules, myTriggers);
    }

    public boolean hasChildren() {
      // Checks emptiness of each family instead of iterating getChildren().
      return !myColumns.isEmpty() || !myRules.isEmpty() || !myTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a view gets 0, so it is ordered equal to this one.
      if (!(other instanceof GPlumView)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GPlumView)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GPlumGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isObfuscated() {
      return GPlumGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      GPlumGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isTemporary() {
      return GPlumGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      GPlumGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GPlumGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      GPlumGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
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
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // Views carry no indices, keys, foreign keys or checks, so all four getters return the
      // shared NullFamily. The raw cast lets that single instance serve every element type.
      return (ModFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return (ModNamingFamily)NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends GPlumViewColumn> getColumns() {
      return myColumns;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumRule> getRules() {
      return myRules;
    }

    @Override
    public @NotNull ModNamingIdentifyingFamily<? extends GPlumTrigger> getTriggers() {
      return myTriggers;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.COLUMN) {
        return myColumns;
      }
      if (kind == ObjectKind.RULE) {
        return myRules;
      }
      if (kind == ObjectKind.TRIGGER) {
        return myTriggers;
      }
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumView)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // An equal comment returns here before modifying(true), so setting the same text leaves the
      // view unmarked.
      if (eq(getComment(), comment)) {
        return;
      }

      modifying(true);

      ((GPlumView)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull List<@NotNull SourceError> getErrors() {
      return ((GPlumView)getDelegate()).getErrors();
    }

    @Override
    public void setErrors(@Nullable List<@NotNull SourceError> errors) {
      // Only the case where both lists are empty is skipped. A non-empty list marks the view
      // modified even when it matches the current errors.
      if (errors.isEmpty() && getErrors().isEmpty()) {
        return;
      }

      modifying(true);

      ((GPlumView)getDelegate()).setErrors(errors);
    }

    /**
     * Varargs convenience that forwards to the list setter. With no arguments and no current
     * errors it is a no-op.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return ((GPlumView)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid(boolean invalid) {
      if (isInvalid() == invalid) {
        return;
      }

      modifying(true);

      ((GPlumView)getDelegate()).setInvalid(invalid);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }

      modifying(true);

      // Captured before the delegate is written, so handleRename receives the name the view had
      // before this call.
      String oldName = getName();

      ((GPlumView)getDelegate()).setName(name);

      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GPlumView)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }

      modifying(true);

      ((GPlumView)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GPlumView)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }

      modifying(true);

      ((GPlumView)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumView)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }

      modifying(true);

      ((GPlumView)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumView)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) {
        return;
      }

      modifying(true);

      // the database index is keyed by object id, so re-register under the new id
      Database database = (Database)getDatabase();
      // Unregistering reads getObjectId(), so it has to run while the delegate still holds the old
      // id. Swapping it with the write below would look up the new id and leave the stale entry in
      // the index.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);

      ((GPlumView)getDelegate()).setObjectId(objectId);

      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumView)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }

      modifying(true);

      ((GPlumView)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {
      return ((GPlumView)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) {
        return;
      }

      modifying(true);

      ((GPlumView)getDelegate()).setSourceTextLength(sourceTextLength);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumView)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }

      modifying(true);

      ((GPlumView)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public boolean isSystem() {
      return ((GPlumView)getDelegate()).isSystem();
    }

    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) {
        return;
      }

      modifying(true);

      ((GPlumView)getDelegate()).setSystem(system);
    }

    @Override
    public @Nullable GPlumRole getOwner() {
      BasicReference ref = getOwnerRef();
      // Null when no owner reference is stored. Otherwise the reference is resolved against this
      // view through the OWNER_REF reference.
      return ref == null ? null : (GPlumRole)ref.resolve(this, getMetaObject().getReference(GPlumView.OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return ((GPlumView)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison and before storing. A reference that
      // simplifies to the current value is then a no-op, and only the simplified form reaches the
      // delegate. A null reference stays null.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(GPlumView.OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) {
        return;
      }

      modifying(true);

      ((GPlumView)getDelegate()).setOwnerRef(sRef);
    }
  }

  /**
   * Column of a foreign table. It follows the same pattern as View: the delegate holds the
   * properties, and each setter skips unchanged values before calling modifying(true).
   */
  static final class ForeignTableColumn extends BaseRegularElement<GPlumForeignTableColumn> implements GPlumForeignTableColumn {
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }

      modifying(true);

      ((GPlumForeignTableColumn)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumForeignTableColumn)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }

      modifying(true);

      ((GPlumForeignTableColumn)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((GPlumForeignTableColumn)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) {
        return;
      }

      modifying(true);

      ((GPlumForeignTableColumn)getDelegate()).setNotNull(notNull);
    }

    @Override
    public @NotNull List<String> getOptions() {
      return ((GPlumForeignTableColumn)getDelegate()).getOptions();
    }

    @Override
    public void setOptions(@Nullable List<String> options) {
      // As with errors, only the both-empty case returns early. Any non-empty options list marks
      // the column modified, even if it is unchanged.
      if (options.isEmpty() && getOptions().isEmpty()) {
        return;
      }

      modifying(true);

      ((GPlumForeignTableColumn)getDelegate()).setOptions(options);
    }

    /**
     * Varargs form of setOptions. An empty call on a column with no options changes nothing.
     */
    @Override
    public void setOptions(String... options) {
      setOptions(Arrays.asList(options));
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumForeignTableColumn)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }

      modifying(true);

      ((GPlumForeignTableColumn)getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((GPlumForeignTableColumn)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Position is a short; values are compared as-is, so only a different position marks the
      // column modified.
      if (getPosition() == position) {
        return;
      }

      modifying(true);

      ((GPlumForeignTableColumn)getDelegate()).setPosition(position);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumForeignTableColumn)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) {
        return;
      }

      modifying(true);

      ((GPlumForeignTableColumn)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public @Nullable GPlumDefType getType() {
      BasicReference ref = getTypeRef();
      // Null when no type reference is stored. Otherwise the reference is resolved through
      // TYPE_REF to the column's type.
      return ref == null ? null : (GPlumDefType)ref.resolve(this, getMetaObject().getReference(GPlumForeignTableColumn.TYPE_REF));
    }

    @Override
    public @Nullable BasicReference getTypeRef() {
      return ((GPlumForeignTableColumn)getDelegate()).getTypeRef();
    }

    @Override
    public void setTypeRef(@Nullable BasicReference ref) {
      // Same rule as the owner reference: simplify first, compare the simplified form, and store
      // only that form.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(GPlumForeignTableColumn.TYPE_REF));
      if (Objects.equals(sRef, getTypeRef())) {
        return;
      }

      modifying(true);

      ((GPlumForeignTableColumn)getDelegate()).setTypeRef(sRef);
    }
  }
}
