package com.intellij.database.dialects.mysql.model;

import com.intellij.database.dialects.mysqlbase.model.properties.MysqlEventStatus;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {
  /**
   * Element for a scheduled event of a schema; every property read or write goes to the delegate,
   * and this wrapper adds change tracking and rename handling on top.
   */
  static final class Event extends BaseModel.BaseRegularElement<MysqlEvent> implements MysqlEvent {
    private Event(@NotNull BaseModel.BaseFamily<Event> parentFamily, int myId) {
      super(parentFamily, myId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The cast relies on events being stored only in a family that a Schema owns; an event
      // family with some other owner would fail here with a ClassCastException.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingFamily<Event> getParentFamily() {
      // The cast relies on the event family being a naming family, which is what allows lookup by
      // name and what the rename handling works against.
      return (BaseModel.BaseNamingFamily<Event>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MysqlEvent)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Deserialization is left to the meta object, so this class has no list of its own of the
      // property names it reads.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getChildren() {
      // An event is a leaf of the model, so this method, getFamilies, getFamilyKinds, hasChildren
      // and familyOf all report nothing and stay in step with each other.
      return JBIterable.empty();
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.SCHEDULED_EVENT;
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
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements of other kinds are treated as equal in display order, so only event-to-event
      // pairs get a real ordering.
      return !(other instanceof MysqlEvent) ? 0 : MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return MysqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return MysqlGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      MysqlGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      this.setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return MysqlGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      MysqlGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return MysqlGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      MysqlGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo() {
      return MysqlGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      MysqlGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      // getParent is declared non-null, so the null branch is there only for a parent that is
      // missing anyway.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return this.getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Setting a value equal to the current one returns early, so modifying(true) is called only
      // for real changes and the model is not marked dirty by a no-op write; every setter below
      // follows this pattern.
      if (MysqlImplModel.eq(this.getComment(), comment)) return;
      // modifying(true) comes before the delegate write so that the model is already aware of the
      // change when the new value is stored.
      this.modifying(true);
      this.getDelegate().setComment(comment);
    }


    @Override
    @Nullable
    public String getDefiner() {
      return this.getDelegate().getDefiner();
    }

    @Override
    public void setDefiner(@Nullable String definer) {
      if (MysqlImplModel.eq(this.getDefiner(), definer)) return;
      this.modifying(true);
      this.getDelegate().setDefiner(definer);
    }


    @Override
    @Nullable
    public String getEnds() {
      return this.getDelegate().getEnds();
    }

    @Override
    public void setEnds(@Nullable String ends) {
      if (MysqlImplModel.eq(this.getEnds(), ends)) return;
      this.modifying(true);
      this.getDelegate().setEnds(ends);
    }


    @Override
    @Nullable
    public String getInterval() {
      return this.getDelegate().getInterval();
    }

    @Override
    public void setInterval(@Nullable String interval) {
      if (MysqlImplModel.eq(this.getInterval(), interval)) return;
      this.modifying(true);
      this.getDelegate().setInterval(interval);
    }


    @Override
    @Nullable
    public java.util.Date getLastExecuted() {
      return this.getDelegate().getLastExecuted();
    }

    @Override
    public void setLastExecuted(@Nullable java.util.Date lastExecuted) {
      if (MysqlImplModel.eq(this.getLastExecuted(), lastExecuted)) return;
      this.modifying(true);
      this.getDelegate().setLastExecuted(lastExecuted);
    }


    @Override
    @NotNull
    public String getName() {
      return this.getNameImpl();
    }

    @Override
    public void setName(@NotNull final String name) {
      // Name equality is case-sensitive here, so changing only the case is still treated as a
      // rename.
      if (this.getName().equals(name)) return;
      this.modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs it
      // after the new name is in place.
      String oldName = this.getName();
      this.getDelegate().setName(name);
      // Runs after the delegate holds the new name, so anything it reads from this element already
      // sees the renamed state.
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }


    @Override
    public boolean isNameQuoted() {
      return this.getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) return;
      this.modifying(true);
      this.getDelegate().setNameQuoted(nameQuoted);
    }


    @Override
    public boolean isNameScripted() {
      return this.getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) return;
      this.modifying(true);
      this.getDelegate().setNameScripted(nameScripted);
    }


    @Override
    public boolean isNameSurrogate() {
      return this.getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) return;
      this.modifying(true);
      this.getDelegate().setNameSurrogate(nameSurrogate);
    }


    @Override
    public boolean isOutdated() {
      return this.getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) return;
      this.modifying(true);
      this.getDelegate().setOutdated(outdated);
    }


    @Override
    public boolean isPreserve() {
      return this.getDelegate().isPreserve();
    }

    @Override
    public void setPreserve(boolean preserve) {
      if (this.isPreserve() == preserve) return;
      this.modifying(true);
      this.getDelegate().setPreserve(preserve);
    }


    @Override
    public int getSourceTextLength() {
      return this.getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      // Plain int comparison is used here; a length equal to the current one does not mark the
      // model as modified.
      if (this.getSourceTextLength() == sourceTextLength) return;
      this.modifying(true);
      this.getDelegate().setSourceTextLength(sourceTextLength);
    }


    @Override
    @Nullable
    public String getStarts() {
      return this.getDelegate().getStarts();
    }

    @Override
    public void setStarts(@Nullable String starts) {
      if (MysqlImplModel.eq(this.getStarts(), starts)) return;
      this.modifying(true);
      this.getDelegate().setStarts(starts);
    }


    @Override
    @Nullable
    public MysqlEventStatus getStatus() {
      return this.getDelegate().getStatus();
    }

    @Override
    public void setStatus(@Nullable MysqlEventStatus status) {
      if (MysqlImplModel.eq(this.getStatus(), status)) return;
      this.modifying(true);
      this.getDelegate().setStatus(status);
    }
  }
}
