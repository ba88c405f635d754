package com.intellij.database.dialects.db2.model;
import com.intellij.database.dialects.db2.model.properties.Db2IndexXmlTypeModel;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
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

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * Index element of a DB2 table. It is a leaf: it has no child families, so child and family
   * lookups always come back empty or null.
   */
  static final class Index extends BaseRegularElement<Db2Index> implements Db2Index {

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.INDEX;
    }

    /**
     * Private, so indexes are created only from inside this model, each tied to its parent family
     * and entity id.
     */
    private Index(@NotNull BaseFamily<Index> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @NotNull
    @Override
    public Table getParent() {
      // The owning family's owner is cast to Table, so an index must always live in a table's
      // family. Any other owner throws ClassCastException here.
      return (Table)getParentFamily().owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    @NotNull
    public BaseNamingFamily<Index> getParentFamily() {
      return (BaseNamingFamily<Index>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer rather than the delegate, while export
      // writes straight from the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    @SuppressWarnings("deprecation")
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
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
      return Db2GeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return Db2GeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The default identity includes surrogate names, the same as calling identity(true).
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    public int getDisplayOrder(@NotNull BasicElement other) {
      // Elements that are not DB2 indexes get 0, meaning no relative order against this index.
      if (!(other instanceof Db2Index)) return 0;
      return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Index)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @NotNull
    @Override
    public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isClustering() {
      return Db2GeneratedModelUtil.isClustering(this);
    }

    @Override
    public void setClustering(boolean clustering) {
      Db2GeneratedModelUtil.setClustering(this, clustering);
    }

    @Override
    @Nullable
    public String getCondition() {
      return Db2GeneratedModelUtil.getCondition((BasicIndex)this);
    }

    @Override
    public void setCondition(@Nullable String condition) {
      Db2GeneratedModelUtil.setCondition(this, condition);
    }

    @Override
    public boolean isFunctionBased() {
      return Db2GeneratedModelUtil.isFunctionBased(this);
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      Db2GeneratedModelUtil.setFunctionBased(this, functionBased);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public Db2Schema getSchema() {
      // The schema is taken from the owning table, not from the stored schemaName property.
      Db2Table table = getTable();
      return table != null ? table.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @NotNull
    @Override
    public List<String> getColExpressions() {
      return getDelegate().getColExpressions();
    }

    @Override
    public void setColExpressions(@Nullable List<String> colExpressions) {
      // This only skips when both lists are empty. A non-empty list equal to the current one is
      // still written and still marks the element modified.
      if (colExpressions.isEmpty() && getColExpressions().isEmpty()) return;
      // Every setter calls modifying(true) before writing to the delegate, and only when the value
      // actually changes, so writing the same value again leaves the element unmodified.
      modifying(true);
      getDelegate().setColExpressions(colExpressions);
    }

    public void setColExpressions(String... colExpressions){
      // Arrays.asList gives a fixed-size list backed by the varargs array, and the setter stores
      // that list.
      setColExpressions(Arrays.asList(colExpressions));
    }

    @NotNull
    @Override
    public List<String> getColNames() {
      return getDelegate().getColNames();
    }

    @Override
    public void setColNames(@Nullable List<String> colNames) {
      // Same rule as for column expressions: only two empty lists count as unchanged.
      if (colNames.isEmpty() && getColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setColNames(colNames);
    }

    public void setColNames(String... colNames){
      setColNames(Arrays.asList(colNames));
    }

    @Override
    @Nullable
    public String getColViewName() {
      return getDelegate().getColViewName();
    }

    @Override
    public void setColViewName(@Nullable String colViewName) {
      if (eq(getColViewName(), colViewName)) return;
      modifying(true);
      getDelegate().setColViewName(colViewName);
    }

    @Override
    @Nullable
    public String getComment() {
      return getDelegate().getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (eq(getComment(), comment)) return;
      modifying(true);
      getDelegate().setComment(comment);
    }

    @Override
    @NotNull
    public String getName() {
      //noinspection ConstantConditions
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting the same name returns before any modification is recorded, so no rename handling
      // runs.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename needs the
      // previous name to act on the change.
      String oldName = getName();
      getDelegate().setName(name);
      Db2GeneratedModelUtil.handleRename(this, oldName);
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

    @NotNull
    @Override
    public Set<String> getReverseColNames() {
      return getDelegate().getReverseColNames();
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      // Compares only emptiness, not contents, so a changed but equal set still counts as a
      // modification.
      if (reverseColNames.isEmpty() && getReverseColNames().isEmpty()) return;
      modifying(true);
      getDelegate().setReverseColNames(reverseColNames);
    }

    @Override
    @Nullable
    public String getSchemaName() {
      return getDelegate().getSchemaName();
    }

    @Override
    public void setSchemaName(@Nullable String schemaName) {
      if (eq(getSchemaName(), schemaName)) return;
      modifying(true);
      getDelegate().setSchemaName(schemaName);
    }

    @Override
    public boolean isUnique() {
      return getDelegate().isUnique();
    }

    @Override
    public void setUnique(boolean unique) {
      if (isUnique() == unique) return;
      modifying(true);
      getDelegate().setUnique(unique);
    }

    @NotNull
    @Override
    public DataType getXmlDataType() {
      return getDelegate().getXmlDataType();
    }

    @Override
    public void setXmlDataType(@NotNull DataType xmlDataType) {
      // Equality uses DataType.equals, so an equal but distinct instance does not mark the element
      // modified.
      if (getXmlDataType().equals(xmlDataType)) return;
      modifying(true);
      getDelegate().setXmlDataType(xmlDataType);
    }

    @Override
    public boolean isXmlDataTypeHashed() {
      return getDelegate().isXmlDataTypeHashed();
    }

    @Override
    public void setXmlDataTypeHashed(boolean xmlDataTypeHashed) {
      if (isXmlDataTypeHashed() == xmlDataTypeHashed) return;
      modifying(true);
      getDelegate().setXmlDataTypeHashed(xmlDataTypeHashed);
    }

    @Override
    @Nullable
    public String getXmlPattern() {
      return getDelegate().getXmlPattern();
    }

    @Override
    public void setXmlPattern(@Nullable String xmlPattern) {
      if (eq(getXmlPattern(), xmlPattern)) return;
      modifying(true);
      getDelegate().setXmlPattern(xmlPattern);
    }

    @Override
    @Nullable
    public Db2IndexXmlTypeModel getXmlTypeMode() {
      return getDelegate().getXmlTypeMode();
    }

    @Override
    public void setXmlTypeMode(@Nullable Db2IndexXmlTypeModel xmlTypeMode) {
      if (eq(getXmlTypeMode(), xmlTypeMode)) return;
      modifying(true);
      getDelegate().setXmlTypeMode(xmlTypeMode);
    }

  }

}
