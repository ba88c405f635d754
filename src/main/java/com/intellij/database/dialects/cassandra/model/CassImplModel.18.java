package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.dialects.cassandra.model.properties.CassKeyColumn;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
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

/*package*/ final class CassImplModel extends BaseModel implements CassModel {

  /**
   * Key of a CassLikeTable. It is a leaf element: it has no child families, and it always reports
   * itself as primary.
   */
  static final class Key extends BaseModel.BaseRegularElement<CassKey> implements CassKey {

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind value = ObjectKind.KEY;
      if (value == null) $$$reportNull$$$0(0);
      return value;
    }

    private Key(@NotNull BaseFamily<Key> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public CassLikeTable getParent() {
      // The parent is the owner of the parent family, cast to CassLikeTable. This holds only while
      // keys are created in a table's key family.
      CassLikeTable value = (CassLikeTable)getParentFamily().owner;
      if (value == null) $$$reportNull$$$0(2);
      return value;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Key> getParentFamily() {
      // The family is narrowed to a naming family. Keys are assumed to live only in families that
      // track names.
      BaseNamingFamily<Key> value = (BaseNamingFamily<Key>)super.getParentFamily();
      if (value == null) $$$reportNull$$$0(3);
      return value;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      CassLikeTable value = getParent();
      if (value == null) $$$reportNull$$$0(4);
      return value;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> value = CassGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (value == null) $$$reportNull$$$0(7);
      return value;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // A key is a leaf. Children, family kinds and families are always empty, and familyOf always
      // returns null.
      JBIterable<? extends BasicModElement> value = JBIterable.empty();
      if (value == null) $$$reportNull$$$0(8);
      return value;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List<ObjectKind> value = Collections.emptyList();
      if (value == null) $$$reportNull$$$0(9);
      return value;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> value = Collections.emptyList();
      if (value == null) $$$reportNull$$$0(10);
      return value;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return CassGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CassGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument identity includes the surrogate part. For example, identity() is the same
      // as identity(true).
      String value = identity(true);
      if (value == null) $$$reportNull$$$0(11);
      return value;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> value = CassGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      if (value == null) $$$reportNull$$$0(12);
      return value;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CassGeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Any non-key element compares as a tie (0), so keys are ordered only among themselves.
      if (!(other instanceof CassKey)) return 0;
      return CassGeneratedModelUtil.getDisplayOrder(this, ((CassKey)other));
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String value = CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (value == null) $$$reportNull$$$0(14);
      return value;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String value = CassGeneratedModelUtil.getDisplayName(this);
      if (value == null) $$$reportNull$$$0(15);
      return value;
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      List<String> value = CassGeneratedModelUtil.getColNames(this);
      if (value == null) $$$reportNull$$$0(16);
      return value;
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      if (colNames == null) $$$reportNull$$$0(17);
      CassGeneratedModelUtil.setColNames((CassKey)this, colNames);
    }

    @Override
    public void setColNames(String... colNames) {
      // Arrays.asList wraps the array as a fixed-size list without copying. A null array throws
      // NullPointerException here.
      setColNames(Arrays.asList(colNames));
    }

    @Nullable
    @Override
    public String getComment() {
      return CassGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      CassGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isDeferrable() {
      return CassGeneratedModelUtil.isDeferrable(this);
    }

    @Override
    public void setDeferrable(boolean deferrable) {
      CassGeneratedModelUtil.setDeferrable(this, deferrable);
    }

    @Override
    public boolean isDisabled() {
      return CassGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean disabled) {
      CassGeneratedModelUtil.setDisabled(this, disabled);
    }

    @Override
    public boolean isInitiallyDeferred() {
      return CassGeneratedModelUtil.isInitiallyDeferred(this);
    }

    @Override
    public void setInitiallyDeferred(boolean initiallyDeferred) {
      CassGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
    }

    /**
     * A key here is always primary, so this never reads a stored flag.
     */
    @Override
    public boolean isPrimary() {
      return true;
    }

    @Override
    public void setPrimary(boolean value) {
      return;
    }

    @Override
    public boolean isAutoCreated() {
      return CassGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BasicSchema getSchema() {
      // The schema comes from getLikeTable rather than getParent, and is null when there is no
      // like-table.
      CassLikeTable like = getLikeTable();
      return like != null ? like.getSchema() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(18);
      return null;
    }

    @NotNull
    @Override
    public List<CassKeyColumn> getColumns_2() {
      List<CassKeyColumn> value = getDelegate().getColumns_2();
      if (value == null) $$$reportNull$$$0(19);
      return value;
    }

    @Override
    public void setColumns(@Nullable List<CassKeyColumn> columns) {
      if (columns.isEmpty() && getColumns_2().isEmpty()) return;

      modifying(true);
      getDelegate().setColumns(columns);
    }

    @Override
    public void setColumns(CassKeyColumn... columns) {
      // Same wrapping as setColNames. The single-list overload decides whether anything changes.
      setColumns(Arrays.asList(columns));
    }

    @NotNull
    @Override
    public String getName() {
      String value = getNameImpl();
      if (value == null) $$$reportNull$$$0(20);
      return value;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(21);
      // Renaming to the same name returns before anything is marked modified.
      if (getName().equals(name)) return;

      // The element is marked modified before the delegate is written. The old name is captured
      // before the write so that handleRename receives the previous value.
      modifying(true);
      String oldName = getName();
      getDelegate().setName(name);
      CassGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      // Each flag setter returns early on an unchanged value, so modifying(true) runs only for a
      // real change.
      if (isNameQuoted() == value) return;

      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;

      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;

      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;

      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Nullable
    @Override
    public CassIndex getUnderlyingIndex() {
      BasicReference ref = getUnderlyingIndexRef();
      // Resolves through the same meta reference used for simplifying. Without a stored reference
      // the result is null rather than an attempted lookup.
      return ref == null ? null : (CassIndex)ref.resolve(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
    }

    @Nullable
    @Override
    public BasicReference getUnderlyingIndexRef() {
      return getDelegate().getUnderlyingIndexRef();
    }

    @Override
    public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
      // The reference is simplified against UNDERLYING_INDEX_REF before it is compared. An
      // equivalent reference in another form then matches the stored one and marks nothing.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(UNDERLYING_INDEX_REF));
      if (Objects.equals(sRef, getUnderlyingIndexRef())) return;

      modifying(true);
      getDelegate().setUnderlyingIndexRef(sRef);
    }

    // Reports a violated @NotNull contract: odd argument indices name a parameter, the rest a return value.
    private static void $$$reportNull$$$0(int i) {
      String className = "com/intellij/database/dialects/cassandra/model/CassImplModel$Key";
      String parameter = null;
      String method;
      // Index 0 (getKind) falls to the default. Indices 11 and 14 are the two identity overloads,
      // and 19 reports getColumns_2 as "getColumns".
      switch (i) {
        case 1: parameter = "parentFamily"; method = "<init>"; break;
        case 5: parameter = "consumer"; method = "exportProperties"; break;
        case 6: parameter = "_properties"; method = "importProperties"; break;
        case 13: parameter = "other"; method = "getDisplayOrder"; break;
        case 17: parameter = "colNames"; method = "setColNames"; break;
        case 18: parameter = "kind"; method = "familyOf"; break;
        case 21: parameter = "name"; method = "setName"; break;
        case 2: method = "getParent"; break;
        case 3: method = "getParentFamily"; break;
        case 4: method = "getDasParent"; break;
        case 7: method = "getDasChildren"; break;
        case 8: method = "getChildren"; break;
        case 9: method = "getFamilyKinds"; break;
        case 10: method = "getFamilies"; break;
        case 11:
        case 14: method = "identity"; break;
        case 12: method = "getPredecessors"; break;
        case 15: method = "getDisplayName"; break;
        case 16: method = "getColNames"; break;
        case 19: method = "getColumns"; break;
        case 20: method = "getName"; break;
        default: method = "getKind"; break;
      }
      if (parameter != null) {
        throw new IllegalArgumentException(String.format(
          "Argument for @NotNull parameter '%s' of %s.%s must not be null", parameter, className, method));
      }
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", className, method));
    }
  }
}
