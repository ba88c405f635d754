package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModMajorObject;
import com.intellij.database.model.basic.BasicSynonym;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("DuplicatedCode")
final class HsqlImplModel extends BaseModel implements HsqlModel {
  /**
   * A synonym is a leaf, so it reports no children, no families and no family for any kind.
   */
  static final class Synonym extends BaseModel.BaseRegularElement<HsqlSynonym> implements HsqlSynonym {
    private Synonym(@NotNull BaseFamily<Synonym> parentFamily, int sid) {
      super(parentFamily, sid);
    }
    @NotNull
    @Override
    public Schema getParent() {
      // The owner of a synonym's parent family is expected to be a Schema; any other owner fails
      // this cast.
      return (Schema)getParentFamily().owner;
    }
    @NotNull
    @Override
    public BaseNamingFamily<Synonym> getParentFamily() {
      return (BaseNamingFamily<Synonym>)super.getParentFamily();
    }
    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      getDelegate().exportProperties(_properties);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return HsqlGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }
    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }
    public boolean hasChildren() {
      return false;
    }
    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }
    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }
    @Nullable
    @Override
    public String getRealName() {
      return HsqlGeneratedModelUtil.getRealName(this);
    }
    @Nullable
    @Override
    public String getNaturalName() {
      return HsqlGeneratedModelUtil.getNaturalName(this);
    }
    @NotNull
    @Override
    public String identity() {
      // The default identity includes the surrogate part.
      return identity(true);
    }
    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return HsqlGeneratedModelUtil.getPredecessors((BasicSynonym)this);
    }
    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return HsqlGeneratedModelUtil.isElementSurrogate(this);
    }
    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not synonyms give 0, meaning no ordering preference against them.
      return other instanceof HsqlSynonym ? HsqlGeneratedModelUtil.getDisplayOrder(this, ((HsqlSynonym)other)) : 0;
    }
    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return HsqlGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }
    @NotNull
    @Override
    public String getDisplayName() {
      return HsqlGeneratedModelUtil.getDisplayName(this);
    }
    @Nullable
    @Override
    public String getComment() {
      return HsqlGeneratedModelUtil.getComment(this);
    }
    @Override
    public void setComment(@Nullable String _value) {
      HsqlGeneratedModelUtil.setComment(this, _value);
    }
    @Override
    public boolean isAutoCreated() {
      return HsqlGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Yields null when there is no parent rather than failing.
      return parent != null ? parent.getDatabase() : null;
    }
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.SYNONYM;
    }
    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }
    @Override
    public void setName(@NotNull String _value) {
      // Returning early on an equal name keeps an unchanged rename from marking the element
      // modified or triggering rename handling.
      if (getName().equals(_value)) return;
      modifying(true);
      // Captured before the delegate changes so that rename handling receives the previous name.
      String oldValue = getName();
      getDelegate().setName(_value);
      HsqlGeneratedModelUtil.handleRename(this, oldValue);
    }
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean _value) {
      // Each flag setter returns without calling modifying(true) when the value already matches,
      // so only real changes are recorded.
      if (isNameQuoted() == _value) return;
      modifying(true);
      getDelegate().setNameQuoted(_value);
    }
    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }
    @Override
    public void setNameScripted(boolean _value) {
      if (isNameScripted() == _value) return;
      modifying(true);
      getDelegate().setNameScripted(_value);
    }
    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean _value) {
      if (isNameSurrogate() == _value) return;
      modifying(true);
      getDelegate().setNameSurrogate(_value);
    }
    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }
    @Override
    public void setOutdated(boolean _value) {
      if (isOutdated() == _value) return;
      modifying(true);
      getDelegate().setOutdated(_value);
    }
    @Nullable
    @Override
    public BasicModMajorObject getTargetObject() {
      BasicReference ref = getTargetObjectRef();
      // No stored reference means no target. Otherwise it is resolved relative to this element
      // under the TARGET_OBJECT_REF meta reference.
      return ref == null ? null : (BasicModMajorObject)ref.resolve(this, getMetaObject().getReference(TARGET_OBJECT_REF));
    }
    @Nullable
    @Override
    public BasicReference getTargetObjectRef() {
      return getDelegate().getTargetObjectRef();
    }
    @Override
    public void setTargetObjectRef(@Nullable BasicReference value) {
      // The reference is simplified against this element before comparing, so an equivalent
      // reference in another form counts as unchanged and does not mark the element modified. A
      // null value stays null.
      BasicReference v = value == null ? null : value.simplify(this, getMetaObject().getReference(TARGET_OBJECT_REF));
      if (Objects.equals(v, getTargetObjectRef())) return;
      modifying(true);
      getDelegate().setTargetObjectRef(v);
    }
  }
}
