package com.intellij.database.dialects.oracle.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.families.ModSingletonFamily;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * An attribute of an object type. It is a leaf: it has no child families, familyOf always
   * returns null and hasChildren is always false.
   */
  static final class ObjectTypeAttribute extends BaseModel.BaseRegularElement<OraObjectTypeAttribute> implements OraObjectTypeAttribute {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.OBJECT_ATTRIBUTE;
    }

    private ObjectTypeAttribute(@NotNull BaseFamily<ObjectTypeAttribute> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectType getParent() {
      return (ObjectType)getParentFamily().owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ObjectTypeAttribute> getParentFamily() {
      // The owning family orders attributes by position, so this cast must match the family the
      // owning object type creates for them.
      return (BasePositioningNamingFamily<ObjectTypeAttribute>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraObjectTypeAttribute)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren(this, kind);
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

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    /**
     * By default the identity includes surrogate elements.
     */
    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Any element that is not an object type attribute gets 0, which leaves the two unordered
     * relative to each other.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof OraObjectTypeAttribute)) {
        return 0;
      }
      return OraGeneratedModelUtil.getDisplayOrder(this, (@NotNull OraObjectTypeAttribute)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return OraGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      OraGeneratedModelUtil.setDefaultExpression(this, defaultExpression);

    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @Nullable OraSchema getSchema() {
      // The schema is reached through the owning object type. It is null when there is none.
      OraObjectType parent = getObjectType();
      return parent != null ? parent.getSchema() : null;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((OraObjectTypeAttribute)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // getComment() may return null, so it is compared through eq rather than by calling equals
      // on it.
      if (OraImplModel.eq(getComment(), comment)) {
        return;
      }
      // Every setter marks the model modified before it writes to the delegate, and only when the
      // value actually changes.
      modifying(true);
      ((OraObjectTypeAttribute)getDelegate()).setComment(comment);

    }

    @Override
    public @NotNull DataType getDataType() {
      return ((OraObjectTypeAttribute)getDelegate()).getDataType();
    }

    @Override
    public void setDataType(@NotNull final DataType dataType) {
      // getDataType() is declared not-null, so calling equals on it directly is fine here.
      if (getDataType().equals(dataType)) {
        return;
      }
      modifying(true);
      ((OraObjectTypeAttribute)getDelegate()).setDataType(dataType);

    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    /**
     * The early return keeps a rename to the same name from marking the model modified or running
     * rename handling.
     */
    @Override
    public void setName(@NotNull String name) {
      if (getName().equals(name)) {
        return;
      }
      modifying(true);
      // The old name has to be read before the delegate changes it, because handleRename needs it
      // after the change.
      String oldName = getName();
      ((OraObjectTypeAttribute)getDelegate()).setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((OraObjectTypeAttribute)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) {
        return;
      }
      modifying(true);
      ((OraObjectTypeAttribute)getDelegate()).setNameQuoted(nameQuoted);

    }

    @Override
    public boolean isNameScripted() {
      return ((OraObjectTypeAttribute)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) {
        return;
      }
      modifying(true);
      ((OraObjectTypeAttribute)getDelegate()).setNameScripted(nameScripted);

    }

    @Override
    public boolean isNameSurrogate() {
      return ((OraObjectTypeAttribute)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) {
        return;
      }
      modifying(true);
      ((OraObjectTypeAttribute)getDelegate()).setNameSurrogate(nameSurrogate);

    }

    @Override
    public boolean isNotNull() {
      return ((OraObjectTypeAttribute)getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (isNotNull() == notNull) {
        return;
      }
      modifying(true);
      ((OraObjectTypeAttribute)getDelegate()).setNotNull(notNull);

    }

    @Override
    public boolean isOutdated() {
      return ((OraObjectTypeAttribute)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) {
        return;
      }
      modifying(true);
      ((OraObjectTypeAttribute)getDelegate()).setOutdated(outdated);

    }

    @Override
    public short getPosition() {
      return ((OraObjectTypeAttribute)getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Positions are shorts. An unchanged position is a no-op and does not mark the model
      // modified.
      if (getPosition() == position) {
        return;
      }
      modifying(true);
      ((OraObjectTypeAttribute)getDelegate()).setPosition(position);

    }
  }

  /**
   * A schema-level package element. Each of its six child kinds lives in its own family, and every
   * family is owned by this package.
   */
  static final class Package extends BaseModel.BaseRegularElement<OraPackage> implements OraPackage {
    private final @NotNull BaseSingletonFamily<PackageBody> myBodies;
    private final @NotNull BaseNamingFamily<PackageRoutine> myRoutines;
    private final @NotNull BasePositioningNamingFamily<PackageVariable> myVariables;
    private final @NotNull BaseNamingFamily<Exception> myExceptions;
    private final @NotNull BaseNamingFamily<PackageCollectionType> myCollectionTypes;
    /**
     * This family is created when the field is initialised, before the constructor body runs; the
     * other five are created in the constructor. All six exist by the time the constructor
     * returns.
     */
    private final @NotNull BaseNamingFamily<AliasType> myAliasTypes =
      new BaseNamingFamily<>(this, ObjectKind.ALIAS_TYPE, AliasType::new);

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.PACKAGE;
    }

    private Package(@NotNull BaseFamily<Package> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // A singleton family, so a package holds at most one body.
      myBodies = new BaseSingletonFamily<>(this, ObjectKind.BODY, PackageBody::new);
      myCollectionTypes = new BaseNamingFamily<>(this, ObjectKind.COLLECTION_TYPE, PackageCollectionType::new);
      myExceptions = new BaseNamingFamily<>(this, ObjectKind.EXCEPTION, Exception::new);
      myRoutines = new BaseNamingFamily<>(this, ObjectKind.ROUTINE, PackageRoutine::new);
      // Variables sit in a positioning family, which orders them by position; the other kinds are
      // only keyed by name.
      myVariables = new BasePositioningNamingFamily<>(this, ObjectKind.VARIABLE, PackageVariable::new);
    }

    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingIdentifyingFamily<Package> getParentFamily() {
      return (BaseNamingIdentifyingFamily<Package>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((OraPackage)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return OraGeneratedModelUtil.getDasChildren(this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family in getFamilies order: alias types first, variables
      // last.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Keep this list, getFamilies and familyOf in step. All three cover the same six kinds, in
      // the same order here and in getFamilies.
      return Arrays.asList(ObjectKind.ALIAS_TYPE, ObjectKind.BODY, ObjectKind.COLLECTION_TYPE, ObjectKind.EXCEPTION, ObjectKind.ROUTINE, ObjectKind.VARIABLE);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Arrays.asList(myAliasTypes, myBodies, myCollectionTypes, myExceptions, myRoutines, myVariables);
    }

    public boolean hasChildren() {
      // True as soon as any one of the six families is non-empty.
      return !myAliasTypes.isEmpty() || !myBodies.isEmpty() || !myCollectionTypes.isEmpty() || !myExceptions.isEmpty() || !myRoutines.isEmpty() || !myVariables.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return OraGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return OraGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return OraGeneratedModelUtil.getPredecessors(this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Any element that is not a package gets 0, which leaves the two unordered relative to each
     * other.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (!(other instanceof OraPackage)) {
        return 0;
      }
      return OraGeneratedModelUtil.getDisplayOrder(this, (@NotNull OraPackage)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return OraGeneratedModelUtil.identity(this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return OraGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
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
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModNamingFamily<? extends OraAliasType> getAliasTypes() {
      return myAliasTypes;
    }

    @Override
    public @NotNull ModSingletonFamily<? extends OraPackageBody> getBodies() {
      return myBodies;
    }

    @Override
    public @NotNull ModNamingFamily<? extends OraPackageCollectionType> getCollectionTypes() {
      return myCollectionTypes;
    }

    @Override
    public @NotNull ModNamingFamily<? extends OraException> getExceptions() {
      return myExceptions;
    }

    @Override
    public @NotNull ModNamingFamily<? extends OraPackageRoutine> getRoutines() {
      return myRoutines;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends OraPackageVariable> getVariables() {
      return myVariables;
    }

    /**
     * Returns null for any kind this package has no family for.
     */
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == ObjectKind.ALIAS_TYPE) {
        return myAliasTypes;
      }
      else if (kind == ObjectKind.BODY) {
        return myBodies;
      }
      else if (kind == ObjectKind.COLLECTION_TYPE) {
        return myCollectionTypes;
      }
      else if (kind == ObjectKind.EXCEPTION) {
        return myExceptions;
      }
      else if (kind == ObjectKind.ROUTINE) {
        return myRoutines;
      }
      else if (kind == ObjectKind.VARIABLE) {
        return myVariables;
      }
      else {
        return null;
      }
    }

    @Override
    public @Nullable Date getCreatedTimestamp() {
      return ((OraPackage)getDelegate()).getCreatedTimestamp();
    }
  }
}
