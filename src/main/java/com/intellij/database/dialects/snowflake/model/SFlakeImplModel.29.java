package com.intellij.database.dialects.snowflake.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * A warehouse is a leaf under the root. Its property values are held by the delegate, and this
   * class forwards reads and writes to it.
   */
  final static class Warehouse extends BaseRegularElement<SFlakeWarehouse> implements SFlakeWarehouse {
    
    private Warehouse(@NotNull BaseFamily<Warehouse> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.WAREHOUSE;
    }

    @Override
    public boolean isAutoResume() {
      return getDelegate().isAutoResume();
    }

    @Override
    public void setAutoResume(boolean autoResume) {
      // Every setter returns early when the value is unchanged, so modifying(true) is only
      // signalled when the delegate is actually about to change.
      if (isAutoResume() == autoResume) return;
      modifying(true);
      getDelegate().setAutoResume(autoResume);
    }

    @Override
    public int getAutoSuspend() {
      return getDelegate().getAutoSuspend();
    }

    @Override
    public void setAutoSuspend(int autoSuspend) {
      if (getAutoSuspend() == autoSuspend) return;
      modifying(true);
      getDelegate().setAutoSuspend(autoSuspend);
    }

    @Nullable
    @Override
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq is used for the nullable string properties, so null and a null argument count as equal
      // and return without signalling a change.
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // The name is @NotNull, so equals is called on it directly. An unchanged name returns before
      // modifying(true), so no rename handling runs.
      if (getName().equals(name)) return;
      modifying(true);

      // Captured here because getName() reads the delegate, which returns the new value once line
      // 81 has run.
      String oldName = getName();
      getDelegate().setName(name);
      // Runs after the delegate already holds the new name, so oldName has to be read before line
      // 81 for the rename handling to receive the previous name.
      SFlakeGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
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

    @Nullable
    @Override
    public String getResourceMonitor() {
      return getDelegate().getResourceMonitor();
    }

    @Override
    public void setResourceMonitor(@Nullable String resourceMonitor) {
      if (eq(getResourceMonitor(), resourceMonitor)) return;
      modifying(true);
      getDelegate().setResourceMonitor(resourceMonitor);
    }

    @Nullable
    @Override
    public String getSize() {
      return getDelegate().getSize();
    }

    @Override
    public void setSize(@Nullable String size) {
      if (eq(getSize(), size)) return;
      modifying(true);
      getDelegate().setSize(size);
    }

    @NotNull
    @Override
    public Root getParent() {
      // Warehouses are expected to live in a family owned by the Root. Any other owner makes this
      // cast throw ClassCastException.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Warehouse> getParentFamily() {
      //noinspection unchecked
      return (BaseNamingFamily<Warehouse>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // No child families exist, so children, family kinds and families are always empty and
      // familyOf returns null for every kind.
      return JBIterable.empty();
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

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return SFlakeGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return SFlakeGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form always includes surrogate naming in the identity.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return SFlakeGeneratedModelUtil.getPredecessors(this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return SFlakeGeneratedModelUtil.isElementSurrogate(this);
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer, while export goes
      // straight to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return SFlakeGeneratedModelUtil.getDasChildren(this, kind);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement obj) {
      // Objects that are not warehouses all get order 0, so they tie with one another in any
      // ordering built on this.
      if (!(obj instanceof SFlakeWarehouse)) return 0;
      return SFlakeGeneratedModelUtil.getDisplayOrder(this, (SFlakeWarehouse)obj);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return SFlakeGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return SFlakeGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return SFlakeGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Yields null instead of failing when no parent is present.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      SFlakeRoot root = getRoot();
      return root != null ? root.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }
  }
}
