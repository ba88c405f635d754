package com.intellij.database.dialects.hsql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for HSQL; this part defines its trigger element.
 */
final class HsqlImplModel extends BaseModel implements HsqlModel {

  /**
   * Trigger element that keeps its state in a delegate. Each setter returns early when the new
   * value equals the current one, so modifying(true) runs only for a real change.
   */
  final static class Trigger extends BaseModel.BaseRegularElement<HsqlTrigger> implements HsqlTrigger {
    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.TRIGGER;
    }

    /**
     * Private, so triggers are created only from inside HsqlImplModel.
     */
    private Trigger(@NotNull BaseModel.BaseFamily<Trigger> parentFamily, int id) {
      super(parentFamily, id);
    }

    @Override
    @NotNull
    public Table getParent() {
      // The owning family's owner is expected to be a Table; any other owner fails this cast.
      return (Table)getParentFamily().owner;
    }

    @Override
  	@NotNull
  	public BaseModel.BaseNamingFamily<Trigger> getParentFamily() {
    	return (BaseModel.BaseNamingFamily<Trigger>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((HsqlTrigger)getDelegate()).exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    /**
     * A trigger has no child families, so getChildren, getFamilies and getFamilyKinds are empty
     * and familyOf always returns null.
     */
    @Override
    @NotNull
    public JBIterable<? extends @NotNull BasicModElement> getDasChildren(@Nullable ObjectKind objectKind) {
      return HsqlGeneratedModelUtil.getDasChildren((BasicModElement)this, objectKind);
    }
    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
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
      return HsqlGeneratedModelUtil.getRealName(this);
    }
    @Override
    @Nullable
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    @NotNull
    public String identity() {
      // Same as identity(true), so surrogate names are part of the default identity.
      return identity(true);
    }
    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }
    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }
    /**
     * Returns 0 when the other element is not a trigger, so mixed kinds keep no relative order
     * here.
     */
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof HsqlTrigger)) return 0;
      return HsqlGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other);
    }
    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
    @Override
    @NotNull
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }
    @Override
    @NotNull
    public List<String> getColNames() {
      return HsqlGeneratedModelUtil.getColNames(this);
    }
    @Override
    public void setColNames(@NotNull List<String> value) {
      HsqlGeneratedModelUtil.setColNames(this, value);
    }
    /**
     * Arrays.asList wraps the array in a fixed-size list view before handing it to the List
     * overload.
     */
    public void setColNames(String... value) {
      setColNames(Arrays.asList(value));
    }
    @Override
    @Nullable
    public String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }
    @Override
    public void setComment(@Nullable String value) {
      HsqlGeneratedModelUtil.setComment(this, value);
    }
    @Nullable
    @Override
    public String getCondition() {
      return HsqlGeneratedModelUtil.getCondition((BasicTrigger)this);
    }
    @Override
    public void setCondition(@Nullable String value) {
      HsqlGeneratedModelUtil.setCondition(this, value);
    }
    @Override
    public boolean isDisabled() {
      return HsqlGeneratedModelUtil.isDisabled(this);
    }
    @Override
    public void setDisabled(boolean value) {
      HsqlGeneratedModelUtil.setDisabled(this, value);
    }
    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return HsqlGeneratedModelUtil.getErrors(this);
    }
    @Override
    public void setErrors(@NotNull List<SourceError> value) {
      HsqlGeneratedModelUtil.setErrors(this, value);
    }
    public void setErrors(SourceError... value) {
      setErrors(Arrays.asList(value));
    }
    @Override
    public boolean isInvalid() {
      return HsqlGeneratedModelUtil.isInvalid(this);
    }
    @Override
    public void setInvalid(boolean value) {
      HsqlGeneratedModelUtil.setInvalid(this, value);
    }
    @Override
    public boolean isObfuscated() {
      return HsqlGeneratedModelUtil.isObfuscated(this);
    }
    @Override
    public void setObfuscated(boolean value) {
      HsqlGeneratedModelUtil.setObfuscated(this, value);
    }
    @Override
    public boolean isWithDebugInfo() {
      return HsqlGeneratedModelUtil.isWithDebugInfo(this);
    }
    @Override
    public void setWithDebugInfo(boolean value) {
      HsqlGeneratedModelUtil.setWithDebugInfo(this, value);
    }
    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      // A missing parent gives a null database.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    @Override
    @Nullable
    public HsqlSchema getSchema() {
      // A trigger with no table has no schema, so this returns null.
      HsqlTable table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @NotNull
    public Set<TrigEvent> getEvents() {
      //noinspection ConstantConditions
      return ((HsqlTrigger)getDelegate()).getEvents();
    }

    @Override
    
    public void setEvents(@Nullable Set<TrigEvent> value) {
      // Only an empty set replacing an empty set is skipped. Any non-empty set is written and
      // marks the model modified, even if it matches the current events.
      if (value.isEmpty() && getEvents().isEmpty()) {
        return;
      }
      // The model is marked modified before the delegate changes, as in every setter below.
      modifying(true);
      ((HsqlTrigger)getDelegate()).setEvents(value);
    }

    @Override
    @NotNull
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // An unchanged name returns here, so no modification is recorded and no rename handling
      // runs.
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // name as it was before the rename.
      String oldName = getName();
      ((HsqlTrigger)getDelegate()).setName(name);
      // Rename handling runs after the delegate holds the new name, so it sees both the old and
      // the new name.
      HsqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((HsqlTrigger)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) {
        return;
      }
      modifying(true);
      ((HsqlTrigger)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((HsqlTrigger)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) {
        return;
      }
      modifying(true);
      ((HsqlTrigger)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((HsqlTrigger)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) {
        return;
      }
      modifying(true);
      ((HsqlTrigger)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((HsqlTrigger)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) {
        return;
      }
      modifying(true);
      ((HsqlTrigger)getDelegate()).setOutdated(value);
    }

    @Override
    public int getSourceTextLength() {
      return ((HsqlTrigger)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) {
        return;
      }
      modifying(true);
      ((HsqlTrigger)getDelegate()).setSourceTextLength(value);
    }

    @Override
    @Nullable
    public TrigTurn getTurn() {
      return ((HsqlTrigger)getDelegate()).getTurn();
    }

    @Override
    public void setTurn(@Nullable TrigTurn turn) {
      // Turn may be null on either side. eq decides equality, and an equal turn returns before
      // modifying(true).
      if (eq(getTurn(), turn)) {
        return;
      }
      modifying(true);
      ((HsqlTrigger)getDelegate()).setTurn(turn);
    }
  }

}
