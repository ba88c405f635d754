package com.intellij.database.dialects.postgres.model;

import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  static final class OperatorClass extends BaseModel.BaseRegularElement<PgOperatorClass> implements PgOperatorClass {
    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the same name returns before modifying(true), so no change is recorded.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is captured before the delegate is renamed, so handleRename receives both the
      // old and the new name.
      String oldName = getName();
      getDelegate().setName(name);
      PgGeneratedModelUtil.handleRename(this, oldName);
    }


    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<OperatorClass> getParentFamily() {
      //noinspection unchecked
      return (BaseModel.BaseNamingIdentifyingFamily)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export goes through the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * An operator class is a leaf: it has no families and no children, which matches getChildren,
     * getFamilyKinds and getFamilies.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Elements of another kind compare as 0, so no order is imposed between an operator class and
     * a different element type.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      int result;
      if (!(other instanceof PgOperatorClass)) {
        return 0;
      }
      else {
        result = PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(PgOperatorClass)other);
      }

      return result;
    }


    @Override
    public @NotNull String identity(boolean realName) {
      return PgGeneratedModelUtil.identity(this, realName);
    }

    @Override
    public @NotNull String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }


    @Override
    public boolean isAutoCreated() {
      return PgGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement p = getParent();
      // An element without a parent has no database, and this returns null.
      return p != null ? p.getDatabase() : null;
    }


    @Override
    public @Nullable BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // No child kinds exist, so no family is returned for any kind.
      return null;
    }
    @Override
    public @NotNull List<PgAmOp> getAmOps() {
      return getDelegate().getAmOps();
    }

    @Override
    public void setAmOps(@Nullable List<PgAmOp> value) {
      // Only the case where both lists are empty is skipped. Any non-empty list, even one equal to
      // the current list, marks the element modified and replaces the stored list.
      if (value.isEmpty() && getAmOps().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setAmOps(value);
    }

    @Override
    public void setAmOps(PgAmOp... value) {
      // Arrays.asList returns a fixed-size list backed by the caller's array, so later writes to
      // that array show through the list handed to the delegate.
      setAmOps(Arrays.asList(value));
    }

    @Override
    public @NotNull List<PgAmProc> getAmProcs() {
      return getDelegate().getAmProcs();
    }

    @Override
    public void setAmProcs(@Nullable List<PgAmProc> value) {
      // Same rule as setAmOps: only an empty list over an already empty list is a no-op; a
      // non-empty list always marks the element modified.
      if (value.isEmpty() && getAmProcs().isEmpty()) {
        return;
      }
      modifying(true);
      getDelegate().setAmProcs(value);
    }

    @Override
    public void setAmProcs(PgAmProc... value) {
      // The list is backed by the varargs array, as in setAmOps(PgAmOp...).
      setAmProcs(Arrays.asList(value));
    }

    @Override
    public @Nullable String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String value) {
      // Setting an equal comment returns before modifying(true).
      if (eq(getComment(), value)) return;
      modifying(true);
      getDelegate().setComment(value);
    }

    @Override
    public boolean isDefaultClass() {
      return getDelegate().isDefaultClass();
    }

    @Override
    public void setDefaultClass(boolean value) {
      if (isDefaultClass() == value) return;
      modifying(true);
      getDelegate().setDefaultClass(value);
    }

    @Override
    public @NotNull DataType getInType() {
      return getDelegate().getInType();
    }

    @Override
    public void setInType(@NotNull DataType inType) {
      if (getInType().equals(inType)) return;
      modifying(true);
      getDelegate().setInType(inType);
    }

    @Override
    public @NotNull DataType getKeyType() {
      return getDelegate().getKeyType();
    }

    @Override
    public void setKeyType(@NotNull DataType keyType) {
      if (getKeyType().equals(keyType)) return;
      modifying(true);
      getDelegate().setKeyType(keyType);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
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
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long value) {
      // An unchanged id returns before modifying(true), so the index is not touched for a no-op
      // set.
      if (getObjectId() == value) return;
      modifying(true);
      // keep the database id index in sync: drop the old id, register the new one
      Database db = (Database) getDatabase();
      // getObjectId() must be read here, before the delegate changes; read after line 290 it would
      // return the new id, so the element would be unregistered under the wrong key and the old
      // entry would stay in the index.
      db.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(value);
      db.getIndex().registerIdentifiedElement(getObjectId(), this);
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

    @Override
    public long getStateNumber() {
      return getDelegate().getStateNumber();
    }

    @Override
    public void setStateNumber(long value) {
      if (getStateNumber() == value) return;
      modifying(true);
      getDelegate().setStateNumber(value);
    }

    @Override
    public @Nullable PgAccessMethod getAccessMethod() {
      // Resolved on every call rather than cached; a null reference yields null.
      BasicReference r = getAccessMethodRef();
      //noinspection unchecked
      return r == null ? null : (PgAccessMethod)r.resolve(this, getMetaObject().getReference(ACCESS_METHOD_REF));
    }

    @Override
    public @Nullable BasicReference getAccessMethodRef() {
      return getDelegate().getAccessMethodRef();
    }

    @Override
    public void setAccessMethodRef(@Nullable BasicReference value) {
      // The reference is simplified against this element before the comparison, so a value that
      // simplifies to the stored reference is a no-op. Null skips simplification and clears the
      // reference.
      value = value == null ? null : value.simplify(this, getMetaObject().getReference(ACCESS_METHOD_REF));
      if (Objects.equals(value, getAccessMethodRef())) {
        return;
      }
      modifying(true);
      getDelegate().setAccessMethodRef(value);
    }

    @Override
    public @Nullable PgOperatorFamily getOperatorFamily() {
      // Resolved on every call; a null reference yields null.
      BasicReference r = getOperatorFamilyRef();
      //noinspection unchecked
      return r == null ? null : (PgOperatorFamily)r.resolve(this, getMetaObject().getReference(OPERATOR_FAMILY_REF));
    }

    @Override
    public @Nullable BasicReference getOperatorFamilyRef() {
      return getDelegate().getOperatorFamilyRef();
    }

    @Override
    public void setOperatorFamilyRef(@Nullable BasicReference value) {
      // Simplified before comparing, as in setAccessMethodRef, so equivalent references do not
      // mark the element modified.
      value = value == null ? null : value.simplify(this, getMetaObject().getReference(OPERATOR_FAMILY_REF));
      if (Objects.equals(value, getOperatorFamilyRef())) {
        return;
      }
      modifying(true);
      getDelegate().setOperatorFamilyRef(value);
    }

    @Override
    public @Nullable PgRole getOwner() {
      // Resolved on every call; a null reference yields null.
      BasicReference r = getOwnerRef();
      //noinspection unchecked
      return r == null ? null : (PgRole)r.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    public @Nullable BasicReference getOwnerRef() {
      return getDelegate().getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference value) {
      // Simplified before comparing; null clears the owner reference.
      value = value == null ? null : value.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(value, getOwnerRef())) {
        return;
      }
      modifying(true);
      getDelegate().setOwnerRef(value);
    }

  }

  static final class Rule extends BaseModel.BaseRegularElement<PgRule> implements PgRule {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.RULE;
    }

    @Override
    public @NotNull BaseModel.BaseNamingIdentifyingFamily<Rule> getParentFamily() {
      //noinspection unchecked
      return (BaseModel.BaseNamingIdentifyingFamily)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return PgGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      return JBIterable.empty();
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    /**
     * A rule is a leaf with no families or children.
     */
    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return PgGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return PgGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return PgGeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return PgGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another PgRule is ordered; any other element gives 0.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      int result;
      if (!(other instanceof PgRule)) {
        return 0;
      }
      else {
        result = PgGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)(PgRule)other);
      }

      return result;
    }

    @Override
    public @NotNull PgLikeStoredTable getParent() {
      // The owner of a rule's parent family is expected to be a PgLikeStoredTable; any other owner
      // fails at this cast.
      return (PgLikeStoredTable)getParentFamily().owner;
    }

    /**
     * The constructor is private, so a Rule is only created from inside the model.
     */
    private Rule(@NotNull BaseModel.BaseFamily<Rule> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }


    @Override
    public @NotNull String identity(boolean realName) {
      return PgGeneratedModelUtil.identity((BasicElement)this, realName);
    }

    @Override
    public @NotNull String getDisplayName() {
      return PgGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<String> getColNames() {
      return PgGeneratedModelUtil.getColNames(this);
    }

    @Override
    public void setColNames(@NotNull List<String> colNames) {
      PgGeneratedModelUtil.setColNames(this, colNames);
    }

    public void setColNames(String... value) {
      setColNames(Arrays.asList(value));
    }

    @Override
    public @Nullable String getCondition() {
      return PgGeneratedModelUtil.getCondition((BasicTrigger)this);
    }

    @Override
    public void setCondition(@Nullable String value) {
      PgGeneratedModelUtil.setCondition(this, value);
    }

    @Override
    public boolean isDisabled() {
      return PgGeneratedModelUtil.isDisabled(this);
    }

    @Override
    public void setDisabled(boolean value) {
      PgGeneratedModelUtil.setDisabled(this, value);
    }

  }

}
