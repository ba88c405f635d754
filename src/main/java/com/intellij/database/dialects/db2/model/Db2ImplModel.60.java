package com.intellij.database.dialects.db2.model;

import com.intellij.database.dialects.db2.model.properties.Db2DataTypeSubKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
final class Db2ImplModel extends BaseModel implements Db2Model {

  static final class DefType extends BaseModel.BaseRegularElement<Db2DefType> implements Db2DefType {

    @NotNull
    @Override
    public ObjectKind getKind() {
      return ObjectKind.OBJECT_TYPE;
    }

    private final BasePositioningNamingFamily<DefTypeAttribute> myAttributes;

    private DefType(@NotNull BaseFamily<DefType> parentFamily, int id) {
      super(parentFamily, id);
      // Attributes form a positioning family, so their order is kept, unlike the methods family,
      // which is looked up by name and id.
      myAttributes = new BasePositioningNamingFamily<>(this, ObjectKind.OBJECT_ATTRIBUTE, DefTypeAttribute::new);
    }

    @Override
    @NotNull
    @SuppressWarnings("unchecked")
    public Schema getParent() {
      // The owner of the parent family is cast to Schema, so a DefType must be created inside a
      // schema's family.
      return (Schema)getParentFamily().owner;
    }

    @Override
    @NotNull
    public BaseNamingIdentifyingFamily<DefType> getParentFamily() {
      return (BaseNamingIdentifyingFamily<DefType>)super.getParentFamily();
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      ((Db2DefType)getDelegate()).exportProperties(_properties);
    }

    /**
     * Import goes through the meta object's deserializer, while export is handed straight to the
     * delegate.
     */
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return Db2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Children are all methods followed by all attributes, flattened in the order given by
      // getFamilies().
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      // The order here matches getFamilies(): methods first, then attributes.
      return Arrays.asList(ObjectKind.METHOD, ObjectKind.OBJECT_ATTRIBUTE);
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myMethods, myAttributes);
    }

    public boolean hasChildren() {
      return
        !myMethods.isEmpty()
        || !myAttributes.isEmpty();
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
      // By default, identity includes the surrogate part.
      return identity(true);
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      return Db2GeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return Db2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Display order is computed only against other Db2DefType elements. Any other element gets 0.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
      return element instanceof Db2DefType
             ? Db2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)element)
             : 0;
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return Db2GeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public boolean isAutoCreated() {
      return Db2GeneratedModelUtil.getAutoCreated(this);
    }

    @Nullable
    @Override
    public BasicDatabase getDatabase() {
      // If there is no parent, there is no database and null is returned.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * Field initializers run before the constructor body, so myMethods already exists when the
     * constructor builds myAttributes.
     */
    private final BaseNamingIdentifyingFamily<Method> myMethods = new BaseNamingIdentifyingFamily<>(this, ObjectKind.METHOD, Method::new);

    @Override
    @NotNull
    public ModNamingIdentifyingFamily<? extends Db2Method> getMethods() {
      return myMethods;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends Db2DefTypeAttribute> getAttributes() {
      return myAttributes;
    }

    /**
     * This maps an object kind to its child family. It returns null for any kind other than METHOD
     * or OBJECT_ATTRIBUTE.
     */
    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.METHOD) {
        return myMethods;
      }
      if (kind == ObjectKind.OBJECT_ATTRIBUTE) {
        return myAttributes;
      }
      return null;
    }

    @Override
    @NotNull
    public DataType getArrayIndexType() {
      return ((Db2DefType)getDelegate()).getArrayIndexType();
    }

    /**
     * Every setter follows one pattern: return early when the value is unchanged, otherwise call
     * modifying(true) before writing to the delegate. Setting the same value again therefore never
     * marks the element modified.
     */
    @Override
    public void setArrayIndexType(@NotNull DataType v) {
      if (getArrayIndexType().equals(v)) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setArrayIndexType(v);
    }

    @Override
    public int getArrayLength() {
      return ((Db2DefType)getDelegate()).getArrayLength();
    }

    @Override
    public void setArrayLength(int v) {
      if (getArrayLength() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setArrayLength(v);
    }

    @Override
    @Nullable
    public String getComment() {
      return ((Db2DefType)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String v) {
      // eq is used for the nullable properties so that two nulls count as equal. The @NotNull
      // properties use equals on the current value.
      if (eq(getComment(), v)) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setComment(v);
    }

    @Override
    public boolean isFinal() {
      return ((Db2DefType)getDelegate()).isFinal();
    }

    @Override
    public void setFinal(boolean v) {
      if (isFinal() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setFinal(v);
    }

    @Override
    public boolean isInstantiable() {
      return ((Db2DefType)getDelegate()).isInstantiable();
    }

    @Override
    public void setInstantiable(boolean v) {
      if (isInstantiable() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setInstantiable(v);
    }

    @NotNull
    @Override
    public String getName() {
      return getNameImpl();
    }

    /**
     * Renaming is a no-op when the name is unchanged. Otherwise the element is marked modified and
     * then the rename is reported with the previous name.
     */
    @Override
    public void setName(@NotNull String v) {
      if (getName().equals(v)) return;
      modifying(true);
      // The old name is captured before the delegate changes, since getName() would return v
      // afterwards and handleRename would lose the previous name.
      String oldName = getName();
      ((Db2DefType)getDelegate()).setName(v);
      Db2GeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((Db2DefType)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean v) {
      if (isNameQuoted() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setNameQuoted(v);
    }

    @Override
    public boolean isNameScripted() {
      return ((Db2DefType)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean v) {
      if (isNameScripted() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setNameScripted(v);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((Db2DefType)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean v) {
      if (isNameSurrogate() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setNameSurrogate(v);
    }

    @Override
    public long getObjectId() {
      return ((Db2DefType)getDelegate()).getObjectId();
    }

    /**
     * Changing the id moves this element in the root index. The old id is unregistered before the
     * delegate changes, and the new one is registered after, so the index never holds this element
     * under a stale id.
     */
    @Override
    public void setObjectId(long v) {
      if (getObjectId() == v) return;
      modifying(true);
      Root root = (Root)getDatabase();
      // This must run before the delegate update, because getObjectId() still returns the old key
      // here.
      root.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((Db2DefType)getDelegate()).setObjectId(v);
      // getObjectId() now reads the new value, so the element is registered under v.
      root.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((Db2DefType)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean v) {
      if (isOutdated() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setOutdated(v);
    }

    @Override
    @NotNull
    public DataType getSourceType() {
      return ((Db2DefType)getDelegate()).getSourceType();
    }

    @Override
    public void setSourceType(@NotNull DataType v) {
      if (getSourceType().equals(v)) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setSourceType(v);
    }

    @Override
    @Nullable
    public Db2DataTypeSubKind getSubKind() {
      return ((Db2DefType)getDelegate()).getSubKind();
    }

    @Override
    public void setSubKind(@Nullable Db2DataTypeSubKind v) {
      if (eq(getSubKind(), v)) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setSubKind(v);
    }

    @Override
    @Nullable
    public String getSuperObjectName() {
      return ((Db2DefType)getDelegate()).getSuperObjectName();
    }

    @Override
    public void setSuperObjectName(@Nullable String v) {
      if (eq(getSuperObjectName(), v)) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setSuperObjectName(v);
    }

    @Override
    @Nullable
    public String getSuperSchemaName() {
      return ((Db2DefType)getDelegate()).getSuperSchemaName();
    }

    @Override
    public void setSuperSchemaName(@Nullable String v) {
      if (eq(getSuperSchemaName(), v)) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setSuperSchemaName(v);
    }

    @Override
    public boolean isWithFunctionAccess() {
      return ((Db2DefType)getDelegate()).isWithFunctionAccess();
    }

    @Override
    public void setWithFunctionAccess(boolean v) {
      if (isWithFunctionAccess() == v) return;
      modifying(true);
      ((Db2DefType)getDelegate()).setWithFunctionAccess(v);
    }
  }
}
