package com.intellij.database.dialects.hsql.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {
    
      /**
       * Index element of the HSQL model. It has no child families, and most stored values live in
       * the delegate, so every setter below calls modifying(true) before it writes to the
       * delegate.
       */
      static final class Index extends BaseModel.BaseRegularElement<HsqlIndex> implements HsqlIndex {
    
        private Index(@NotNull BaseModel.BaseFamily<Index> parentFamily, int entityId) {
          super(parentFamily, entityId);
        }
    
        @Override
        @NotNull
        public Table getParent() {
          // The owner of an index's parent family is taken to be a Table; an owner of any other
          // type makes this cast throw ClassCastException.
          Table owner = (Table) getParentFamily().owner;
          return owner;
        }
    
        @Override
        @NotNull
        public BaseModel.BaseNamingIdentifyingFamily<Index> getParentFamily() {
          return (BaseModel.BaseNamingIdentifyingFamily<Index>)super.getParentFamily();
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
        public String identity(boolean allowSurrogate) {
          String $identity = HsqlGeneratedModelUtil.identity((BasicElement) this, allowSurrogate);
          return $identity;
        }
    
        @Override
        @NotNull
        public String identity() {
          // The short form allows surrogate identities.
          String $identity = identity(true);
          return $identity;
        }
    
        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          Iterable<? extends BasicElement> $predecessors = HsqlGeneratedModelUtil.getPredecessors((BasicColumniation) this);
          return $predecessors;
        }
    
        @Override
        public boolean isElementSurrogate() {
          return HsqlGeneratedModelUtil.isElementSurrogate(this);
        }
    
        /**
         * Only indexes are ordered against each other; any other element kind compares as equal
         * (0).
         */
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof HsqlIndex)) return 0;
          return HsqlGeneratedModelUtil.getDisplayOrder((BasicIndex) this, (BasicIndex)(HsqlIndex)other);
        }
    
        @Override
        @NotNull
        public String getDisplayName() {
          String $displayName = HsqlGeneratedModelUtil.getDisplayName(this);
          return $displayName;
        }
    
        @Override
        public boolean isClustering() {
          return HsqlGeneratedModelUtil.isClustering(this);
        }
    
        @Override
        public void setClustering(boolean $clustering) {
          HsqlGeneratedModelUtil.setClustering(this, $clustering);
        }
    
        @Override
        @Nullable
        public String getComment() {
          return HsqlGeneratedModelUtil.getComment(this);
        }
    
        @Override
        public void setComment(@Nullable String $comment) {
          HsqlGeneratedModelUtil.setComment(this, $comment);
        }
    
        @Override
        @Nullable
        public String getCondition() {
          return HsqlGeneratedModelUtil.getCondition((BasicIndex) this);
        }
    
        @Override
        public void setCondition(@Nullable String $condition) {
          HsqlGeneratedModelUtil.setCondition(this, $condition);
        }
    
        @Override
        public boolean isFunctionBased() {
          return HsqlGeneratedModelUtil.isFunctionBased(this);
        }
    
        @Override
        public void setFunctionBased(boolean $functionBased) {
          HsqlGeneratedModelUtil.setFunctionBased(this, $functionBased);
        }
    
        @Override
        public boolean isAutoCreated() {
          return HsqlGeneratedModelUtil.getAutoCreated(this);
        }
    
        @Override
        public BasicDatabase getDatabase() {
          BasicElement parent = getParent();
          return parent != null ? parent.getDatabase() : null;
        }
    
        @Override
        @Nullable
        public HsqlSchema getSchema() {
          HsqlTable table = getTable();
          return table != null ? table.getSchema() : null;
        }
    
        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind $kind = ObjectKind.INDEX;
          return $kind;
        }
    
        @Override
        @NotNull
        public BasicElement getDasParent() {
          Table $parent = getParent();
          return $parent;
        }
    
        @Override
        @NotNull
        public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
          JBIterable<? extends BasicModElement> $children = HsqlGeneratedModelUtil.getDasChildren((BasicModElement) this, kind);
          return $children;
        }
    
        /**
         * An index is a leaf: it has no children and no child families, and familyOf returns null
         * for every kind.
         */
        public boolean hasChildren() {
          return false;
        }
    
        @NotNull
        @Override
        public JBIterable<? extends BasicModElement> getChildren() {
          JBIterable<? extends BasicModElement> $children = JBIterable.empty();
          return $children;
        }
    
        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> $families = Collections.emptyList();
          return $families;
        }
    
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // Properties are read in through the meta object's deserializer, while export goes
          // through the delegate.
          getMetaObject().dataDeserializer.accept(this, _properties);
        }
    
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          ((HsqlIndex)getDelegate()).exportProperties(consumer);
        }
    
        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
          return families;
        }
    
        @Override
        @Nullable
        public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
          return null;
        }
    
        @Override
        @NotNull
        public List<String> getColNames() {
          List<String> $value = ((HsqlIndex)getDelegate()).getColNames();
          return $value;
        }
    
        @Override
        public void setColNames(@Nullable List<String> $value) {
          // Replacing an empty list with another empty list is skipped, so it does not mark the
          // element modified. Any other assignment counts as a change, even if the new list equals
          // the current one.
          if (!$value.isEmpty() || !getColNames().isEmpty()) {
            modifying(true);
            ((HsqlIndex)getDelegate()).setColNames($value);
          }
        }
    
        /**
         * Arrays.asList gives a fixed-size view backed by the varargs array. Calling it with no
         * arguments passes an empty list.
         */
        public void setColNames(String... _columnNames) {
          setColNames(Arrays.asList(_columnNames));
        }
    
        @Override
        @NotNull
        public String getName() {
          String $name = getNameImpl();
          return $name;
        }
    
        @Override
        public void setName(@NotNull String $value) {
          // An unchanged name returns early, so modifying(true) and the rename handling do not
          // run.
          if (getName().equals($value)) return;
          modifying(true);
          // The old name must be read before the delegate is updated. After that point getName()
          // already returns the new value, and handleRename would get the wrong name.
          String oldName = getName();
          ((HsqlIndex)getDelegate()).setName($value);
          HsqlGeneratedModelUtil.handleRename(this, oldName);
        }
    
        @Override
        public boolean isNameQuoted() {
          return ((HsqlIndex)getDelegate()).isNameQuoted();
        }
    
        @Override
        public void setNameQuoted(boolean $value) {
          // Each boolean setter checks for equality first, so modifying(true) fires only on a real
          // change.
          if (isNameQuoted() == $value) return;
          modifying(true);
          ((HsqlIndex)getDelegate()).setNameQuoted($value);
        }
    
        @Override
        public boolean isNameScripted() {
          return ((HsqlIndex)getDelegate()).isNameScripted();
        }
    
        @Override
        public void setNameScripted(boolean $value) {
          if (isNameScripted() == $value) return;
          modifying(true);
          ((HsqlIndex)getDelegate()).setNameScripted($value);
        }
    
        @Override
        public boolean isNameSurrogate() {
          return ((HsqlIndex)getDelegate()).isNameSurrogate();
        }
    
        @Override
        public void setNameSurrogate(boolean $value) {
          if (isNameSurrogate() == $value) return;
          modifying(true);
          ((HsqlIndex)getDelegate()).setNameSurrogate($value);
        }
    
        @Override
        public long getObjectId() {
          return ((HsqlIndex)getDelegate()).getObjectId();
        }
    
        @Override
        public void setObjectId(long $value) {
          if (getObjectId() == $value) return;
          modifying(true);
          // The database keeps an index of elements by object id. The element must be unregistered
          // under its current id before the delegate changes, and registered under the new id
          // afterwards. Both calls read the id through getObjectId(), so swapping this order would
          // leave a stale entry under the old id.
          Database my = ((Database) getDatabase());
          my.getIndex().unregisterIdentifiedElement(getObjectId(), this);
          ((HsqlIndex)getDelegate()).setObjectId($value);
          my.getIndex().registerIdentifiedElement(getObjectId(), this);
        }
    
        @Override
        public boolean isOutdated() {
          return ((HsqlIndex)getDelegate()).isOutdated();
        }
    
        @Override
        public void setOutdated(boolean $value) {
          if (isOutdated() == $value) return;
          modifying(true);
          ((HsqlIndex)getDelegate()).setOutdated($value);
        }
    
        @Override
        @NotNull
        public Set<String> getReverseColNames() {
          Set<String> $value = ((HsqlIndex)getDelegate()).getReverseColNames();
          return $value;
        }
    
        @Override
        public void setReverseColNames(@Nullable Set<String> $value) {
          // The same rule as for column names applies here: empty replaced by empty is not treated
          // as a modification.
          if (!$value.isEmpty() || !getReverseColNames().isEmpty()) {
            modifying(true);
            ((HsqlIndex)getDelegate()).setReverseColNames($value);
          }
        }
    
        @Override
        public boolean isUnique() {
          return ((HsqlIndex)getDelegate()).isUnique();
        }
    
        @Override
        public void setUnique(boolean $value) {
          if (isUnique() == $value) return;
          modifying(true);
          ((HsqlIndex)getDelegate()).setUnique($value);
        }
      }
    }
