package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CouchbaseImplModel extends BaseModel implements CouchbaseModel {

  /**
   * Index element of a table; its own properties are kept in the delegate, shared behaviour
   * comes from the generated model utilities.
   */
  static final class Index extends BaseModel.BaseRegularElement<CouchbaseIndex> implements CouchbaseIndex {
    /**
     * Private constructor: an Index is created for a given parent family and numeric id, and
     * cannot be built from outside this model class.
     */
    private Index(@NotNull BaseModel.BaseFamily<Index> parentFamily, int id) {
      super(parentFamily, id);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owner of the parent family is cast to Table, so an Index must only be created inside a
      // table's index family or this cast fails.
      Table parent = (Table)getParentFamily().owner;
      return parent;
    }

    @NotNull
    @Override
    public BaseNamingFamily<Index> getParentFamily() {
      // Narrowed to a naming family, so the parent family must be a BaseNamingFamily or this cast
      // fails.
      BaseNamingFamily<Index> family = (BaseNamingFamily<Index>)super.getParentFamily();
      return family;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      BasicElement dasParent = getParent();
      return dasParent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((CouchbaseIndex)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer with this wrapper, unlike export, which
      // reads straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> iterable = CouchbaseGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      return iterable;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // An index has no child families, so children, family kinds and families are always empty
      // and familyOf always returns null.
      JBIterable iterable = JBIterable.empty();
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      return list;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      return list;
    }

    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.INDEX;
      return kind;
    }

    public boolean hasChildren() {return false;}

    @Override
    @Nullable
    public String getRealName() { return CouchbaseGeneratedModelUtil.getRealName(this); }

    @Override
    @Nullable
    public String getNaturalName() { return CouchbaseGeneratedModelUtil.getNaturalName(this); }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes surrogates, the same as calling identity(true).
      String identity = identity(true);
      return identity;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      Iterable<? extends BasicElement> iterable = CouchbaseGeneratedModelUtil.getPredecessors((BasicColumniation)this);
      return iterable;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() { return CouchbaseGeneratedModelUtil.isElementSurrogate(this); }

    public int getDisplayOrder(@NotNull BasicElement elt) {
      // Elements that are not indexes get display order 0 rather than an exception.
      return elt instanceof CouchbaseIndex ? CouchbaseGeneratedModelUtil.getDisplayOrder(this, (CouchbaseIndex)elt) : 0;
    }

    @Override
    @NotNull
    public String identity(boolean withSurrogates) {
      String id = CouchbaseGeneratedModelUtil.identity((BasicElement)this, withSurrogates);
      return id;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = CouchbaseGeneratedModelUtil.getDisplayName(this);
      return displayName;
    }

    @Override
    public boolean isClustering() { return CouchbaseGeneratedModelUtil.isClustering(this); }

    @Override
    public void setClustering(boolean clustering) { CouchbaseGeneratedModelUtil.setClustering(this, clustering); }

    @Override
    @Nullable
    public String getComment() { return CouchbaseGeneratedModelUtil.getComment(this); }

    @Override
    public void setComment(@Nullable String comment) { CouchbaseGeneratedModelUtil.setComment(this, comment); }

    @Override
    public boolean isFunctionBased() { return CouchbaseGeneratedModelUtil.isFunctionBased(this); }

    @Override
    public void setFunctionBased(boolean functionBased) { CouchbaseGeneratedModelUtil.setFunctionBased(this, functionBased); }

    @Override
    public boolean isAutoCreated() { return CouchbaseGeneratedModelUtil.getAutoCreated(this); }

    /**
     * getTable may return null, in which case there is no schema and null is returned.
     */
    @Override
    @Nullable
    public CouchbaseSchema getSchema() { CouchbaseTable par = getTable(); return par != null ? par.getSchema() : null; }

    @Override
    public BasicDatabase getDatabase() { BasicElement par = getParent(); return par != null ? par.getDatabase() : null; }

    @Override
    @NotNull
    public List<String> getColNames() {
      List colNames = ((CouchbaseIndex)getDelegate()).getColNames();
      return colNames;
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // colNames is dereferenced before any null check, so passing null throws
      // NullPointerException despite the @Nullable annotation. Only the both-empty case is
      // skipped; any other call marks the element modified even when the lists are equal.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      // modifying(true) comes before the delegate write in every setter, so the element is flagged
      // before its state changes.
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setColNames(colNames);
    }

    /**
     * Varargs convenience form; the values are wrapped in a list and go through the same change
     * check and modification marking.
     */
    public void setColNames(String... vals) { setColNames(Arrays.asList(vals)); }

    @Override
    @Nullable
    public String getCondition() { return ((CouchbaseIndex)getDelegate()).getCondition(); }

    @Override
    public void setCondition(@Nullable String condition) {
      // eq is used rather than equals because either value may be null; an unchanged value returns
      // before the element is marked modified.
      if (CouchbaseImplModel.eq(getCondition(), condition)) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setCondition(condition);
    }

    @Override
    public boolean isDeferBuild() { return ((CouchbaseIndex)getDelegate()).isDeferBuild(); }

    @Override
    public void setDeferBuild(boolean deferBuild) {
      // Primitive setters compare with == and skip unchanged values, so repeated identical
      // assignments never flag the element as modified.
      if (isDeferBuild() == deferBuild) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setDeferBuild(deferBuild);
    }

    @Override
    @Nullable
    public String getDefinition() { return ((CouchbaseIndex)getDelegate()).getDefinition(); }

    @Override
    public void setDefinition(@Nullable String definition) {
      if (CouchbaseImplModel.eq(getDefinition(), definition)) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setDefinition(definition);
    }

    @Override
    @NotNull
    public String getName() { String name = getNameImpl(); return name; }

    @Override
    public void setName(@NotNull String name) {
      // Renaming to the current name returns early, so neither modifying nor handleRename runs and
      // no rename is recorded.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated so handleRename receives the name
      // being replaced; reading it after the setter would pass the new name.
      String oldName = getName();
      ((CouchbaseIndex)getDelegate()).setName(name);
      CouchbaseGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() { return ((CouchbaseIndex)getDelegate()).isNameQuoted(); }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() { return ((CouchbaseIndex)getDelegate()).isNameScripted(); }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() { return ((CouchbaseIndex)getDelegate()).isNameSurrogate(); }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    @Nullable
    public String getNodes() { return ((CouchbaseIndex)getDelegate()).getNodes(); }

    @Override
    public void setNodes(@Nullable String nodes) {
      if (CouchbaseImplModel.eq(getNodes(), nodes)) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setNodes(nodes);
    }

    @Override
    public int getNumPartition() { return ((CouchbaseIndex)getDelegate()).getNumPartition(); }

    @Override
    public void setNumPartition(int numPartition) {
      if (getNumPartition() == numPartition) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setNumPartition(numPartition);
    }

    @Override
    public int getNumReplica() { return ((CouchbaseIndex)getDelegate()).getNumReplica(); }

    @Override
    public void setNumReplica(int numReplica) {
      if (getNumReplica() == numReplica) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setNumReplica(numReplica);
    }

    @Override
    public boolean isOutdated() { return ((CouchbaseIndex)getDelegate()).isOutdated(); }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setOutdated(outdated);
    }

    @Override
    @Nullable
    public String getPartition() { return ((CouchbaseIndex)getDelegate()).getPartition(); }

    @Override
    public void setPartition(@Nullable String partition) {
      if (CouchbaseImplModel.eq(getPartition(), partition)) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setPartition(partition);
    }

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      Set reverseColNames = ((CouchbaseIndex)getDelegate()).getReverseColNames();
      return reverseColNames;
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      // Like setColNames, a null set throws here, and two non-empty equal sets still count as a
      // change and mark the element modified.
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setReverseColNames(reverseColNames);
    }

    @Override
    public boolean isUnique() { return ((CouchbaseIndex)getDelegate()).isUnique(); }

    @Override
    public void setUnique(boolean unique) {
      if (isUnique() == unique) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setUnique(unique);
    }

    @Override
    @Nullable
    public String getUsing() { return ((CouchbaseIndex)getDelegate()).getUsing(); }

    @Override
    public void setUsing(@Nullable String using) {
      if (CouchbaseImplModel.eq(getUsing(), using)) return;
      modifying(true);
      ((CouchbaseIndex)getDelegate()).setUsing(using);
    }
  }
}
