package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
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
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
final class OraImplModel extends BaseModel implements OraModel {

  /**
   * A package body is a leaf element with no families or children. Its identity comes from the
   * owning package.
   */
  static final class PackageBody extends BaseModel.BaseRegularElement<OraPackageBody> implements OraPackageBody {
    private PackageBody(@NotNull BaseModel.BaseFamily<PackageBody> __parentFamily, int id) {
      super(__parentFamily, id);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      return ObjectKind.BODY;
    }

    @Override
    @NotNull
    public Package getParent() {
      // The body lives in a singleton family whose owner is the package, so the owner is cast
      // directly.
      @SuppressWarnings("ConstantConditions") final Package __result = (Package)getParentFamily().owner;
      return __result;
    }

    @Override
    @NotNull
    public BaseModel.BaseSingletonFamily<PackageBody> getParentFamily() {
      return (BaseModel.BaseSingletonFamily<PackageBody>)super.getParentFamily();
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
      ((OraPackageBody)getDelegate()).exportProperties(_properties);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export is handed to the
      // delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A body never has children, so this and hasChildren are constant.
      return JBIterable.empty();
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      return Collections.emptyList();
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.emptyList();
    }

    @Override
    @Nullable
    public String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      return identity(true);
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors((OraSourceAware)this);
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement that) {
      // Ordering is only defined against other package bodies. Any other element compares as equal
      // (0).
      if (!(that instanceof OraPackageBody)) {
        return 0;
      }
      else {
        return OraGeneratedModelUtil.getDisplayOrder(this, (OraPackageBody)that);
      }
    }

    @Override
    @NotNull
    public String identity(boolean addScope) {
      return OraGeneratedModelUtil.identity(this, addScope);
    }

    @Override
    @NotNull
    public String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    @Nullable
    public String getComment() {
      return OraGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      OraGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    @NotNull
    public String getName() {
      // A body has no name of its own. It reports the package's name, or NO_NAME when there is no
      // parent.
      return getParent() == null? ModelConsts.NO_NAME : getParent().getName();
    }

    /**
     * Name and name flags are derived from the parent, so their setters deliberately do nothing.
     */
    @Override
    public void setName(@NotNull String value) {
    }

    @Override
    public boolean isNameQuoted() {
      return getParent() != null && getParent().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
    }

    @Override
    public boolean isNameScripted() {
      return getParent() != null && getParent().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
    }

    @Override
    public boolean isNameSurrogate() {
      return getParent() != null && getParent().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // A body without a parent has no database and returns null.
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public OraSchema getSchema() {
      //noinspection ConstantConditions
      final OraPackage aPackage = getPackage();
      // The schema is reached through the package and is null when there is no package.
      return aPackage != null ? aPackage.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // There are no child families, so no kind maps to one.
      return null;
    }

    @Override
    @Nullable
    public Date getCreatedTimestamp() {
      return ((OraPackageBody)getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date value) {
      // Each setter compares with the current value first, so modifying(true) only fires when the
      // stored value actually differs.
      if (OraImplModel.eq(getCreatedTimestamp(), value)) return;
      modifying(true);
      ((OraPackageBody)getDelegate()).setCreatedTimestamp(value);
    }

    @Override
    @NotNull
    public Set<Long> getDependsOnIds() {
      return ((OraPackageBody)getDelegate()).getDependsOnIds();
    }

    @Override
    public void setDependsOnIds(@Nullable Set<Long> value) {
      // An empty set replacing an empty set counts as no change. Only this case is skipped, so two
      // different non-empty sets always mark the element modified.
      if (value.isEmpty() && getDependsOnIds().isEmpty()) return;
      modifying(true);
      ((OraPackageBody)getDelegate()).setDependsOnIds(value);
    }

    @Override
    @NotNull
    public List<SourceError> getErrors() {
      return ((OraPackageBody)getDelegate()).getErrors();
    }

    @Override
    public void setErrors(@Nullable List<SourceError> value) {
      // Like dependency ids, an empty list replacing an empty list is ignored and does not flag a
      // modification.
      if (value.isEmpty() && getErrors().isEmpty()) return;
      modifying(true);
      ((OraPackageBody)getDelegate()).setErrors(value);
    }

    public void setErrors(SourceError... value) {
      // Arrays.asList gives a fixed-size list backed by the varargs array.
      setErrors(Arrays.asList(value));
    }

    @Override
    public boolean isInvalid() {
      return ((OraPackageBody)getDelegate()).isInvalid();
    }

    @Override
    public void setInvalid(boolean value) {
      if (isInvalid() == value) return;
      modifying(true);
      ((OraPackageBody)getDelegate()).setInvalid(value);
    }

    @Override
    @Nullable
    public Date getModifiedTimestamp() {
      return ((OraPackageBody)getDelegate()).getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date value) {
      if (OraImplModel.eq(getModifiedTimestamp(), value)) return;
      modifying(true);
      ((OraPackageBody)getDelegate()).setModifiedTimestamp(value);
    }

    @Override
    public boolean isObfuscated() {
      return ((OraPackageBody)getDelegate()).isObfuscated();
    }

    @Override
    public void setObfuscated(boolean value) {
      if (isObfuscated() == value) return;
      modifying(true);
      ((OraPackageBody)getDelegate()).setObfuscated(value);
    }

    @Override
    public long getObjectId() {
      return ((OraPackageBody)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long value) {
      // Returns early so an unchanged id neither marks the element modified nor touches the
      // database index.
      if (getObjectId() == value) return;
      modifying(true);
      final Root database = (Root)getDatabase();
      // The index is keyed by object id, so the entry must be removed under the old id before the
      // delegate changes, then added again under the new id. Swapping these steps would leave a
      // stale entry behind.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((OraPackageBody)getDelegate()).setObjectId(value);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((OraPackageBody)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((OraPackageBody)getDelegate()).setOutdated(value);
    }

    @Override
    public int getSourceTextLength() {
      return ((OraPackageBody)getDelegate()).getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      ((OraPackageBody)getDelegate()).setSourceTextLength(value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return ((OraPackageBody)getDelegate()).isWithDebugInfo();
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      if (isWithDebugInfo() == value) return;
      modifying(true);
      ((OraPackageBody)getDelegate()).setWithDebugInfo(value);
    }
  }
}
