package com.intellij.database.dialects.maria.model;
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
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {

  /**
   * Model element for a scheduled event. It lives in a Schema's naming family and never has
   * children. Property values are kept in the delegate. Every setter returns early when the value
   * is unchanged, so a no-op assignment never marks the model as modified.
   */
  static final class Event extends BaseModel.BaseRegularElement<MariaEvent> implements MariaEvent {
    
    
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.SCHEDULED_EVENT;
      return kind;
    }
    
    private Event(@NotNull BaseFamily<Event> parentFamily, int id) {
      super(parentFamily, id);
    }
    
    @Override
    @NotNull
    public Schema getParent() {
      // The parent family's owner is always cast to Schema. An event placed in a family owned by
      // anything else would fail here with a ClassCastException.
      Schema owner = (Schema)getParentFamily().owner;
      return owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Event> getParentFamily() {
      BaseNamingFamily parentFamily = (BaseNamingFamily)super.getParentFamily();
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema parent = getParent();
      return parent;
    }
    
    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer, while exporting goes
      // through the delegate. The two paths have to stay consistent for a round trip to reproduce
      // the same values.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      JBIterable dasChildren = MariaGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // The children, family kinds and families are all empty, which matches hasChildren returning
      // false. getDasChildren still goes through the shared utility instead.
      JBIterable iterable = JBIterable.empty();
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.<ObjectKind>emptyList();
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.<ModFamily<? extends BasicModElement>>emptyList();
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return MariaGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return MariaGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The plain identity includes the surrogate part. It is the same as identity(true).
      String s = identity(true);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return MariaGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Display order is only defined between events. Against any other element, 0 is returned, so
      // the two are treated as equal in ordering.
      if (!(other instanceof MariaEvent)) return 0;
      return MariaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MariaEvent)other);
    }

    @Override
    @NotNull
    public String identity(final boolean includingSurrogate) {
      String s = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = MariaGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }
    
    @Override
    @NotNull
    public List<SourceError> getErrors() {
      List errors = MariaGeneratedModelUtil.getErrors(this);
      return errors;
    }

    @Override
    public void setErrors(@NotNull final List<SourceError> errors) {
      MariaGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * Varargs convenience that delegates to the List overload. Calling it with no arguments passes
     * an empty list.
     */
    public void setErrors(final SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid(){
      return MariaGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(final boolean invalid){
      MariaGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated(){
      return MariaGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(final boolean obfuscated){
      MariaGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isWithDebugInfo(){
      return MariaGeneratedModelUtil.isWithDebugInfo(this);
    }
    
    @Override
    public void setWithDebugInfo(final boolean withDebugInfo){
      MariaGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }
    
    @Override
    public boolean isAutoCreated(){
      return MariaGeneratedModelUtil.getAutoCreated(this);
    }
  
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
    
    /**
     * Events own no child families, so no kind maps to a family, including SCHEDULED_EVENT.
     */
    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull final ObjectKind kind) {
      return null;
    }
  

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable final String comment) {
      // eq is used rather than equals because both the stored comment and the new one may be null.
      if (MariaImplModel.eq(getComment(), comment)) return;
      // modifying(true) runs before the delegate changes, so the model records the change before
      // the value is replaced. The other setters keep the same order.
      modifying(true);
      getDelegate().setComment(comment);
    }
  
  
    @Override
    @Nullable
    public String getDefiner() {
      return getDelegate().getDefiner();
    }

    @Override
    public void setDefiner(@Nullable final String definer) {
      if (MariaImplModel.eq(getDefiner(), definer)) return;
      modifying(true);
      getDelegate().setDefiner(definer);
    }
  
  
    @Override
    @Nullable
    public String getEnds() {
      return getDelegate().getEnds();
    }

    @Override
    public void setEnds(@Nullable final String ends) {
      if (MariaImplModel.eq(getEnds(), ends)) return;
      modifying(true);
      getDelegate().setEnds(ends);
    }
  
  
    @Override
    @Nullable
    public String getInterval() {
      return getDelegate().getInterval();
    }

    @Override
    public void setInterval(@Nullable final String interval) {
      if (MariaImplModel.eq(getInterval(), interval)) return;
      modifying(true);
      getDelegate().setInterval(interval);
    }
  
  
    @Override
    @Nullable
    public Date getLastExecuted() {
      return getDelegate().getLastExecuted();
    }

    @Override
    public void setLastExecuted(@Nullable final Date lastExecuted) {
      // Dates are compared with eq. An equal Date, even if it is a different instance, counts as
      // no change and leaves the model untouched.
      if (MariaImplModel.eq(getLastExecuted(), lastExecuted)) return;
      modifying(true);
      getDelegate().setLastExecuted(lastExecuted);
    }
  
  
    @NotNull
    @Override
    public String getName() {
      String nameImpl = getNameImpl();
      return nameImpl;
    }

    @Override
    public void setName(@NotNull final String name) {
      // The equality check has to come before modifying(true). Renaming to the same name must not
      // mark the model dirty or trigger a rename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate is updated. After setName it can no longer be
      // read, and handleRename needs it.
      String oldName = getName();
      getDelegate().setName(name);
      // let the model update references to the old name
      MariaGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Boolean flags return early when unchanged, so toggling a flag to its current value never
      // marks the model modified.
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
  
    @Override
    public boolean isPreserve() {
      return getDelegate().isPreserve();
    }

    @Override
    public void setPreserve(boolean preserve) {
      if (isPreserve() == preserve) return;
      modifying(true);
      getDelegate().setPreserve(preserve);
    }
  
  
    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(final int sourceTextLength) {
      // The source text length is compared as a primitive int. Setting it again to the current
      // length, including 0, is a no-op.
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }
  
  
    @Override
    @Nullable
    public String getStarts() {
      return getDelegate().getStarts();
    }

    @Override
    public void setStarts(@Nullable final String starts) {
      if (MariaImplModel.eq(getStarts(), starts)) return;
      modifying(true);
      getDelegate().setStarts(starts);
    }
  
  
    @Override
    @Nullable
    public MysqlEventStatus getStatus() {
      return getDelegate().getStatus();
    }

    @Override
    public void setStatus(@Nullable final MysqlEventStatus status) {
      // The status may be null, meaning no status is known. Setting null when it is already null
      // changes nothing.
      if (MariaImplModel.eq(getStatus(), status)) return;
      modifying(true);
      getDelegate().setStatus(status);
    }
  
  
  }
  
}
