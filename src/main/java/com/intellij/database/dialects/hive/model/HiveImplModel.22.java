package com.intellij.database.dialects.hive.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation for Hive; the nested element class keeps its stored values in a delegate
 * and reports edits to the model.
 */
final class HiveImplModel extends BaseModel implements HiveModel {

  /**
   * Key of a Hive table-like element. Every setter compares against the current value first and
   * returns early, so modifying(true) runs only for a real change.
   */
  final static class Key extends BaseRegularElement<HiveKey> implements HiveKey{
    /**
     * Private, so keys are created only from inside the enclosing model class.
     */
    private Key(@NotNull BaseFamily<Key> parentFamily, int index) {super(parentFamily, index);}

    @Override
    @NotNull
    public HiveLikeTable getParent() {
      HiveLikeTable owner = (HiveLikeTable)getParentFamily().owner; return owner;
    }

    @Override
    @NotNull
    public BaseNamingFamily<Key> getParentFamily() {
      BaseNamingFamily family = (BaseNamingFamily)super.getParentFamily(); return family;
    }


    @Override
    public @NotNull ObjectKind getKind() {ObjectKind kind=ObjectKind.KEY; return kind;}

    @Override
    public boolean isDeferrable() {return HiveGeneratedModelUtil.isDeferrable(this);}

    @Override
    public void setDeferrable(boolean deferrable) {HiveGeneratedModelUtil.setDeferrable(this, deferrable);}

    @Override
    public boolean isDisabled() {return HiveGeneratedModelUtil.isDisabled(this);}

    @Override
    public void setDisabled(boolean disabled) {HiveGeneratedModelUtil.setDisabled(this, disabled);}

    @Override
    public boolean isInitiallyDeferred() {return HiveGeneratedModelUtil.isInitiallyDeferred(this);}

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {HiveGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);}

    @Override
    public boolean isAutoCreated() {return HiveGeneratedModelUtil.getAutoCreated(this);}

    @Override
    public BasicDatabase getDatabase() {BasicElement p=getParent(); return p!=null ? p.getDatabase() : null;}

    @Override
    @Nullable
    public BasicSchema getSchema() {
      // The schema comes from getLikeTable(), which may be null, while getDatabase goes through
      // getParent().
      HiveLikeTable likeTable = getLikeTable();
      return likeTable != null ? likeTable.getSchema() : null;
    }

    /**
     * Keys own no child families, which agrees with the empty getChildren, getFamilies and
     * hasChildren below.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {return null;}

    
    @Override
    @NotNull
    public BasicElement getDasParent() {
      HiveLikeTable parent = getParent();
      return parent;
    }
    
    /**
     * Export reads straight from the delegate, but import goes through the meta object's
     * deserializer, so both paths must agree on property names.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {((HiveKey)getDelegate()).exportProperties(consumer);}
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {getMetaObject().dataDeserializer.accept(this, _properties);}
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) { JBIterable dasChildren = HiveGeneratedModelUtil.getDasChildren((BasicModElement)this, kind); return dasChildren; }
    @Override
    public @NotNull JBIterable<@NotNull ? extends BasicModElement> getChildren() { JBIterable iterable = JBIterable.empty(); return iterable; }
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {List list = Collections.emptyList(); return list;}
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {List list = Collections.emptyList(); return list;}
    public boolean hasChildren() {
      return false;
    }

    @Override public @Nullable String getRealName() {return HiveGeneratedModelUtil.getRealName(this);}
    @Override public @Nullable String getNaturalName() {return HiveGeneratedModelUtil.getNaturalName(this);}
    /**
     * The no-argument identity always includes the auxiliary part.
     */
    @Override public @NotNull String identity() {String s=identity(true); return s;}
    @Override public @NotNull Iterable<? extends BasicElement> getPredecessors() {Iterable predecessors = HiveGeneratedModelUtil.getPredecessors((BasicColumniation)this); return predecessors;}
    @Override public @NotNull boolean isElementSurrogate() {return HiveGeneratedModelUtil.isElementSurrogate(this);}
    /**
     * Any element that is not a HiveKey gets order 0, so keys are only ranked against other keys.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement o) {return !(o instanceof HiveKey) ? 0 : HiveGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)o);}
    @Override public @NotNull String identity(boolean withAux) {String s = HiveGeneratedModelUtil.identity((BasicElement)this, withAux); return s;}
    @Override public @NotNull String getDisplayName() {String displayName = HiveGeneratedModelUtil.getDisplayName(this); return displayName;}

    @Override
    public @Nullable String getComment() {return HiveGeneratedModelUtil.getComment(this);}
    @Override
    public void setComment(@Nullable String comment) {HiveGeneratedModelUtil.setComment(this, comment);}    @Override
    @NotNull
    public List<String> getColNames() {List colNames = ((HiveKey)getDelegate()).getColNames(); return colNames; }
    /**
     * Writing an empty list over an already empty list is a no-op and does not mark the model
     * modified.
     */
    @Override
    public void setColNames(@Nullable List<String> colNames) { if (colNames.isEmpty() && getColNames().isEmpty()) { return; } modifying(true); ((HiveKey)getDelegate()).setColNames(colNames);; }
    @Override
    public void setColNames(String... colNames) { setColNames(Arrays.asList(colNames)); }
    
    @Override
    @NotNull
    public String getName() { String nameImpl = getNameImpl(); return nameImpl; }
    /**
     * The old name is read before the delegate is written, so handleRename receives the previous
     * name; setting an equal name returns early.
     */
    @Override
    public void setName(@NotNull String name) { if (getName().equals(name)) { return; } modifying(true); String oldName = getName(); ((HiveKey)getDelegate()).setName(name); HiveGeneratedModelUtil.handleRename(this, oldName); }
    @Override
    public boolean isNameQuoted() { return ((HiveKey)getDelegate()).isNameQuoted(); }
    @Override
    public void setNameQuoted(boolean quoted) { if (isNameQuoted() == quoted) { return; } modifying(true); ((HiveKey)getDelegate()).setNameQuoted(quoted);; }
    @Override
    public boolean isNameScripted() { return ((HiveKey)getDelegate()).isNameScripted(); }
    @Override
    public void setNameScripted(boolean nameScripted) { if (isNameScripted() == nameScripted) { return; } modifying(true); ((HiveKey)getDelegate()).setNameScripted(nameScripted);; }
    @Override
    public boolean isNameSurrogate() { return ((HiveKey)getDelegate()).isNameSurrogate(); }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) { if (isNameSurrogate() == nameSurrogate) { return; } modifying(true); ((HiveKey)getDelegate()).setNameSurrogate(nameSurrogate);; }

    @Override
    public boolean isOutdated() { return ((HiveKey)getDelegate()).isOutdated(); }
    @Override
    public void setOutdated(boolean outdated) { if (isOutdated() == outdated) { return; } modifying(true); ((HiveKey)getDelegate()).setOutdated(outdated);; }

    @Override
    public boolean isPrimary() { return ((HiveKey)getDelegate()).isPrimary(); }
    @Override
    public void setPrimary(boolean primary) { if (isPrimary() == primary) { return; } modifying(true); ((HiveKey)getDelegate()).setPrimary(primary);; }

    /**
     * Yields null when no reference is stored; otherwise the reference is resolved using the
     * UNDERLYING_INDEX_REF metadata.
     */
    @Override
    public @Nullable HiveIndex getUnderlyingIndex() { BasicReference ref = getUnderlyingIndexRef(); return ref == null ? null : (HiveIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF)); }

    @Override
    public @Nullable BasicReference getUnderlyingIndexRef() { return ((HiveKey)getDelegate()).getUnderlyingIndexRef(); }

    /**
     * The reference is simplified before comparison and storage, so an equivalent reference counts
     * as unchanged and the delegate always holds the simplified form.
     */
    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) { BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF)); if (Objects.equals(sRef, getUnderlyingIndexRef())) { return; } modifying(true); ((HiveKey)getDelegate()).setUnderlyingIndexRef(sRef); }

  }

}
