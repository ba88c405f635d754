package com.intellij.database.dialects.db2.model;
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
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {
  /**
   * Model element for a view inside a schema. It holds two child families, columns and triggers,
   * and reads and writes its own properties through its delegate.
   */
  static final class View
    extends BaseRegularElement<Db2View>
    implements Db2View {

    private final BaseNamingFamily<Trigger> myTriggers;
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(
      this, ObjectKind.COLUMN, ViewColumn::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // Triggers are created here and columns in the field initializer. Both families take this
      // view as their owner.
      myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }


    @Override
    public @NotNull Schema getParent() {
      // The parent family's owner is always a Schema, so the cast holds for every view created
      // through that family.
      @NotNull Schema ret = (Schema)getParentFamily().owner;
      return ret;
    }
    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {
      @SuppressWarnings("unchecked")
      @NotNull
      BaseNamingFamily<View> ret = (BaseNamingFamily<View>)super.getParentFamily();
      return ret;
    }
    @Override
    public @NotNull BasicElement getDasParent() {
      @NotNull Schema ret = getParent();
      return ret;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((Db2View)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read through the meta object's deserializer, while export goes straight to
      // the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends @NotNull BasicModElement> getDasChildren(final @Nullable ObjectKind kind) {
      @NotNull JBIterable<? extends @NotNull BasicModElement> ret = Db2GeneratedModelUtil.getDasChildren(this, kind);
      return ret;
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens the families in getFamilies order, so all columns come before any trigger.
      @NotNull JBIterable<? extends @NotNull BasicModElement> ret = JBIterable.from(getFamilies()).flatten(Functions.id());
      return ret;
    }
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // The order COLUMN then TRIGGER must match getFamilies and familyOf, so that kinds and
      // families pair up by position.
      @NotNull List<ObjectKind> ret = Arrays.asList(ObjectKind.COLUMN, ObjectKind.TRIGGER);
      return ret;
    }
    @Override
    @SuppressWarnings("unchecked")
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      @NotNull List<? extends ModFamily<? extends BasicModElement>> ret = Arrays.asList(myColumns, myTriggers);
      return ret;
    }

    public boolean hasChildren() {
      return (!(myColumns.isEmpty()) || !(myTriggers.isEmpty()));
    }

    @Override
    public @Nullable String getRealName() {
      return Db2GeneratedModelUtil.getRealName(this);
    }
    @Override
    public @Nullable String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The default identity includes the surrogate part.
      @NotNull String ret = identity(true);
      return ret;
    }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      @NotNull Iterable<? extends @NotNull BasicElement> ret = Db2GeneratedModelUtil.getPredecessors(this);
      return ret;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not views give 0, meaning no ordering relative to other kinds.
      if (!(other instanceof Db2View)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, ((Db2View)other));
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      @NotNull String ret = Db2GeneratedModelUtil.identity(this, includingSurrogate);
      return ret;
    }
    @Override
    public @NotNull String getDisplayName() {
      @NotNull String ret = Db2GeneratedModelUtil.getDisplayName(this);
      return ret;
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      @NotNull List<SourceError> ret = Db2GeneratedModelUtil.getErrors(this);
      return ret;
    }
    @Override
    public void setErrors(@NotNull List<@NotNull SourceError> errors) {
      Db2GeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Called with no arguments, this stores an empty error list.
     */
    public void setErrors(SourceError... value) {
      setErrors(Arrays.asList(value));
    }

    @Override
    public boolean isInvalid() {
      return Db2GeneratedModelUtil.isInvalid(this);
    }
    @Override
    public void setInvalid(boolean value) {
      Db2GeneratedModelUtil.setInvalid(this, value);
    }

    @Override
    public boolean isObfuscated() {
      return Db2GeneratedModelUtil.isObfuscated(this);
    }
    @Override
    public void setObfuscated(boolean value) {
      Db2GeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isTemporary() {
      return Db2GeneratedModelUtil.isTemporary(this);
    }
    @Override
    public void setTemporary(boolean value) {
      Db2GeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return Db2GeneratedModelUtil.isWithDebugInfo(this);
    }
    @Override
    public void setWithDebugInfo(boolean value) {
      Db2GeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // A view has no indices, keys, foreign keys or checks, so these return the shared empty
      // family instead of null.
      return NullFamily.INSTANCE;
    }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      return NullFamily.INSTANCE;
    }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      return NullFamily.INSTANCE;
    }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      return NullFamily.INSTANCE;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends Db2ViewColumn> getColumns() {
      @NotNull BasePositioningNamingFamily<ViewColumn> ret = myColumns;
      return ret;
    }
    @Override
    public @NotNull ModNamingFamily<? extends Db2Trigger> getTriggers() {
      @NotNull BaseNamingFamily<Trigger> ret = myTriggers;
      return ret;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Any other kind gives null, because this view owns no family for it.
      if (kind == ObjectKind.COLUMN) return myColumns;
      else if (kind == ObjectKind.TRIGGER) return myTriggers;
      else return null;
    }

    @Override
    public boolean isAutoCreated() {
      return ((Db2View)getDelegate()).isAutoCreated();
    }
    @Override
    public void setAutoCreated(boolean value) {
      // Leaves early when the value is unchanged, so modifying(true) runs only for a real change.
      // The other setters follow the same pattern.
      if (isAutoCreated() == value) return;
      // Runs modifying(true) before the delegate is written, so the change is recorded before the
      // value moves.
      modifying(true);
      ((Db2View)getDelegate()).setAutoCreated(value);
    }
    @Override
    public @Nullable String getComment() {
      return ((Db2View)getDelegate()).getComment();
    }
    @Override
    public void setComment(@Nullable String value) {
      // eq is used because either comment may be null.
      if (eq(getComment(), value)) return;
      modifying(true);
      ((Db2View)getDelegate()).setComment(value);
    }
    @Override
    public @NotNull String getName() {
      @NotNull String ret = getNameImpl();
      return ret;
    }
    @Override
    public void setName(@NotNull String name) {
      // An identical name returns before any modification or rename handling takes place.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name has to be read before the delegate's name changes, because handleRename
      // receives it afterwards.
      String oldName = getName();
      ((Db2View)getDelegate()).setName(name);
      // Runs only after the delegate holds the new name, so the handler sees the old name and the
      // new name together.
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return ((Db2View)getDelegate()).isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((Db2View)getDelegate()).setNameQuoted(value);
    }
    @Override
    public boolean isNameScripted() {
      return ((Db2View)getDelegate()).isNameScripted();
    }
    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((Db2View)getDelegate()).setNameScripted(value);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((Db2View)getDelegate()).isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((Db2View)getDelegate()).setNameSurrogate(value);
    }
    @Override
    public boolean isOutdated() {
      return ((Db2View)getDelegate()).isOutdated();
    }
    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((Db2View)getDelegate()).setOutdated(value);
    }
    @Override
    public int getSourceTextLength() {
      return ((Db2View)getDelegate()).getSourceTextLength();
    }
    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      ((Db2View)getDelegate()).setSourceTextLength(value);
    }
    @Override
    public boolean isSystem() {
      return ((Db2View)getDelegate()).isSystem();
    }
    @Override
    public void setSystem(boolean value) {
      if (isSystem() == value) return;
      modifying(true);
      ((Db2View)getDelegate()).setSystem(value);
    }
  }
}
