package com.intellij.database.dialects.oracle.model;
import com.intellij.database.dialects.oracle.model.properties.OraCollectionTypeKind;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Collection type element owned by a Schema through its parent family. It is a leaf: it has no
   * child families or children, and familyOf always returns null.
   */
  static final class CollectionType extends BaseRegularElement<OraCollectionType> implements OraCollectionType {
    private CollectionType(@NotNull final BaseFamily<CollectionType> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind result = ObjectKind.COLLECTION_TYPE;
      return result;
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the parent family is cast to Schema. An owner of another type fails here with
      // ClassCastException.
      final Schema result = (Schema)getParentFamily().owner;
      return result;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<CollectionType> getParentFamily() {
      final BaseNamingIdentifyingFamily<CollectionType> family =
        (BaseNamingIdentifyingFamily<CollectionType>)super.getParentFamily();
      return family;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      final BasicElement result = getParent();
      return result;
    }

    @Override
    public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull final NameValueGetter<String> _properties) {
      // The meta object's deserializer fills this element from the given name-value properties. It
      // is the counterpart of exportProperties, which delegates to the backing data.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind objectKind) {
      final JBIterable<? extends BasicModElement> result = OraGeneratedModelUtil.getDasChildren(this, objectKind);
      return result;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      // Always empty, matching hasChildren returning false and the empty family lists below.
      final JBIterable<? extends BasicModElement> result = JBIterable.empty();
      return result;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      final List<ObjectKind> result = Collections.emptyList();
      return result;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      final List<? extends ModFamily<? extends BasicModElement>> result = Collections.emptyList();
      return result;
    }

    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      // The no-argument form is identity with surrogate set to true.
      final String result = identity(true);
      return result;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      final JBIterable<? extends BasicElement> result = OraGeneratedModelUtil.getPredecessors(this);
      return result;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull final BasicElement other) {
      // Ordering is only defined between collection types. Any other element kind compares as 0,
      // the same as equal.
      if (other instanceof OraCollectionType) {
        return OraGeneratedModelUtil.getDisplayOrder(this, (OraCollectionType)other);
      }

      return 0;
    }

    @Override
    @NotNull
    public String identity(boolean surrogate) {
      final String result = OraGeneratedModelUtil.identity(this, surrogate);
      return result;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String result = OraGeneratedModelUtil.getDisplayName(this);
      return result;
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
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      final Schema parent = getParent();
      // The null check lets a detached element with no schema report no database instead of
      // failing.
      return parent != null ? parent.getDatabase() : null;
    }

    @Nullable
    @Override
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Nullable
    @Override
    public Date getCreatedTimestamp() {
      return getDelegate().getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      // Every setter returns early when the value is unchanged, so modifying(true) and the
      // delegate write happen only on a real change. Nullable properties compare with eq so that
      // null on either side is handled; non-null ones use equals or ==.
      if (OraImplModel.eq(getCreatedTimestamp(), createdTimestamp)) return;
      modifying(true);
      getDelegate().setCreatedTimestamp(createdTimestamp);
    }

    @Nullable
    @Override
    public Level getDetailsLevel() {
      return getDelegate().getDetailsLevel();
    }

    @Override
    public void setDetailsLevel(@Nullable Level detailedLevel) {
      if (OraImplModel.eq(getDetailsLevel(), detailedLevel)) return;
      modifying(true);
      getDelegate().setDetailsLevel(detailedLevel);
    }

    @NotNull
    @Override
    public DataType getElementType() {
      DataType result = getDelegate().getElementType();
      return result;
    }

    @Override
    public void setElementType(@NotNull DataType elementType) {
      // The element type is non-null on both sides, so plain equals is enough here.
      if (getElementType().equals(elementType)) return;
      modifying(true);
      getDelegate().setElementType(elementType);
    }

    @Nullable
    @Override
    public Date getModifiedTimestamp() {
      return getDelegate().getModifiedTimestamp();
    }

    @Override
    public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
      if (OraImplModel.eq(getModifiedTimestamp(), modifiedTimestamp)) return;
      modifying(true);
      getDelegate().setModifiedTimestamp(modifiedTimestamp);
    }

    @NotNull
    @Override
    public String getName() {
      String result = getNameImpl();
      return result;
    }

    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is updated, so that handleRename gets the
      // previous name. Because of the equality check above, handleRename never runs for a rename
      // to the same name.
      final String oldName = getName();
      getDelegate().setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean quoted) {
      if (isNameQuoted() == quoted) return;
      modifying(true);
      getDelegate().setNameQuoted(quoted);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean scripted) {
      if (isNameScripted() == scripted) return;
      modifying(true);
      getDelegate().setNameScripted(scripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean surrogate) {
      if (isNameSurrogate() == surrogate) return;
      modifying(true);
      getDelegate().setNameSurrogate(surrogate);
    }

    @Override
    public long getObjectId() {
      return getDelegate().getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The element is unregistered under its current id before the delegate changes, then
      // registered again under the new id. Reversing the order would leave the index entry under
      // the old id, so lookups by either id would be wrong.
      final Root root = (Root)getDatabase();
      root.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      getDelegate().setObjectId(objectId);
      root.getIndex().registerIdentifiedElement(getObjectId(), this);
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
    public OraCollectionTypeKind getTypeKind() {
      return getDelegate().getTypeKind();
    }

    @Override
    public void setTypeKind(@Nullable OraCollectionTypeKind typeKind) {
      if (OraImplModel.eq(getTypeKind(), typeKind)) return;
      modifying(true);
      getDelegate().setTypeKind(typeKind);
    }

    @Override
    public int getUpperBound() {
      return getDelegate().getUpperBound();
    }

    @Override
    public void setUpperBound(int upperBound) {
      // Any int is passed through as given; no range is enforced here.
      if (getUpperBound() == upperBound) return;
      modifying(true);
      getDelegate().setUpperBound(upperBound);
    }
  }
}
