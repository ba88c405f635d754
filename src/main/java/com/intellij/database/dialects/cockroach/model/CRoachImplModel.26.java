package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model for this dialect. Most element properties are read from and written to a delegate, and
 * each setter calls modifying before it changes anything.
 */
final class CRoachImplModel extends BaseModel implements CRoachModel {

  /**
   * Schema element. The outdated flag, state number and owner reference live in the delegate,
   * while the substituted flag is kept only in this object.
   */
  static final class Schema extends BaseRegularElement<CRoachSchema> implements CRoachSchema {
    private boolean mySubstituted = false;

    @Override
    public void setOutdated(boolean outdated) {
      // An equal value returns early, so an unchanged flag never triggers modifying.
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachSchema)getDelegate()).setOutdated(outdated);
    }

    @Override
    public long getStateNumber() {
      return ((CRoachSchema)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((CRoachSchema)getDelegate()).setStateNumber(stateNumber);
    }

    public boolean isSubstituted() {
      return mySubstituted;
    }

    @Override
    public void setSubstituted(boolean substituted) {
      if (isSubstituted() == substituted) return;
      // Unlike the other setters, this passes false to modifying and writes a field of this object
      // rather than the delegate. The field is set before CRoachGeneratedModelUtil.setSubstituted
      // runs, so that call sees the new value.
      modifying(false);
      mySubstituted = substituted;
      CRoachGeneratedModelUtil.setSubstituted(this);
    }

    @Override
    @Nullable
    public CRoachRole getOwner() {
      BasicReference ref = getOwnerRef();
      // A missing reference gives null without resolving. Otherwise the reference is resolved
      // against this element using the OWNER_REF metadata and cast to CRoachRole.
      return ref == null? null: (CRoachRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return ((CRoachSchema)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so both the equality test and the
      // stored value use the simplified form. A null argument clears the owner, and modifying runs
      // only if an owner was set.
      BasicReference sRef = ref == null? null: ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((CRoachSchema)getDelegate()).setOwnerRef(sRef);
    }

    /**
     * Builds and throws the null-contract error for a case number, and never returns normally.
     * Parameter cases (1, 5, 6, 13, 28, 30, 32) name the parameter, class and method and throw
     * IllegalArgumentException. Every other number is a return case that names the class and
     * method and throws IllegalStateException.
     */
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 28:
        case 30:
        case 32:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      // The array length must match the number of %s placeholders in the chosen template: 3 for
      // parameter cases and 2 for return cases.
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 28:
        case 30:
        case 32:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 13:
          os[0] = "other";
          break;
        case 28:
          os[0] = "kind";
          break;
        case 30:
          os[0] = "grants";
          break;
        case 32:
          os[0] = "name";
          break;
        default:
          os[0] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$Schema";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 28:
        case 30:
        case 32:
          os[1] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$Schema";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilyKinds";
          break;
        case 10:
          os[1] = "getFamilies";
          break;
        case 11:
        case 14:
          os[1] = "identity";
          break;
        case 12:
          os[1] = "getPredecessors";
          break;
        case 15:
          os[1] = "getDisplayName";
          break;
        case 16:
          os[1] = "getAggregates";
          break;
        case 17:
          os[1] = "getCollations";
          break;
        case 18:
          os[1] = "getMatViews";
          break;
        case 19:
          os[1] = "getDefTypes";
          break;
        case 20:
          os[1] = "getOperators";
          break;
        case 21:
          os[1] = "getOperatorClasses";
          break;
        case 22:
          os[1] = "getOperatorFamilies";
          break;
        case 23:
          os[1] = "getRoutines";
          break;
        case 24:
          os[1] = "getSequences";
          break;
        case 25:
          os[1] = "getTables";
          break;
        case 26:
          os[1] = "getForeignTables";
          break;
        case 27:
          os[1] = "getViews";
          break;
        case 29:
          os[1] = "getGrants";
          break;
        case 31:
          os[1] = "getName";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 13:
          os[2] = "getDisplayOrder";
          break;
        case 28:
          os[2] = "familyOf";
          break;
        case 30:
          os[2] = "setGrants";
          break;
        case 32:
          os[2] = "setName";
          break;
        default:
          break;
      }
      // For example, case 32 gives "Argument for @NotNull parameter 'name' of
      // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Schema.setName must not be
      // null".
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 28:
        case 30:
        case 32:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

  /**
   * Sequence element inside a schema. It has no children and no families. Each setter compares the
   * new value with the current one and returns early on a match, so modifying(true) and the
   * delegate write happen only on a real change.
   */
  static final class Sequence extends BaseRegularElement<CRoachSequence> implements CRoachSequence {
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.SEQUENCE;
      // ObjectKind.SEQUENCE is a constant, so this check only enforces the @NotNull contract.
      if (kind == null) $$$reportNull$$$0(0); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getKind
      return kind;
    }

    /**
     * Private, so instances can only be created from within CRoachImplModel, each with its parent
     * family and entity id.
     */
    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owning schema is the parent family's owner. The cast assumes sequences only sit in
      // families owned by a Schema.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getParent
      return owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Sequence> getParentFamily() {
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getParentFamily
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) $$$reportNull$$$0(4); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getDasParent
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.exportProperties
      ((CRoachSequence)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.importProperties
      // Incoming properties go through the meta object's data deserializer, while exportProperties
      // goes to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> dasChildren = CRoachGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getDasChildren
      return dasChildren;
    }

    @NotNull
    @Override
    public JBIterable<? extends BasicModElement> getChildren() {
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getChildren
      return iterable;
    }

    @NotNull
    @Override
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getFamilyKinds
      return list;
    }

    @NotNull
    @Override
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(10); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getFamilies
      return list;
    }

    /**
     * Always false, which matches the empty children, family kinds and families returned above.
     */
    public boolean hasChildren() {
      return false;
    }

    @Nullable
    @Override
    public String getRealName() {
      return CRoachGeneratedModelUtil.getRealName(this);
    }

    @Nullable
    @Override
    public String getNaturalName() {
      return CRoachGeneratedModelUtil.getNaturalName(this);
    }

    @NotNull
    @Override
    public String identity() {
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(11); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.identity
      return s;
    }

    @NotNull
    @Override
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(12); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getPredecessors
      return predecessors;
    }

    @NotNull
    @Override
    public boolean isElementSurrogate() {
      return CRoachGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getDisplayOrder
      // Any element that is not a CRoachSequence ranks equal (0) to this one.
      if (!(other instanceof CRoachSequence)) return 0;
      return CRoachGeneratedModelUtil.getDisplayOrder(this, (CRoachSequence)other);
    }

    @NotNull
    @Override
    public String identity(boolean includingSurrogate) {
      String s = CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.identity
      return s;
    }

    @NotNull
    @Override
    public String getDisplayName() {
      String displayName = CRoachGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getDisplayName
      return displayName;
    }

    @Nullable
    @Override
    public String getDefaultExpression() {
      return CRoachGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      CRoachGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return CRoachGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      CRoachGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return CRoachGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase(): null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.familyOf
      // Sequences own no families, so every kind yields null once it has passed the null check.
      return null;
    }

    @Override
    public long getCacheSize() {
      return ((CRoachSequence)getDelegate()).getCacheSize();
    }

    @Override
    public void setCacheSize(long cacheSize) {
      if (getCacheSize() == cacheSize) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setCacheSize(cacheSize);
    }

    @Override
    @Nullable
    public String getComment() {
      return ((CRoachSequence)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // eq compares the two nullable comments, so setting the same comment again, or null over
      // null, does not call modifying.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCycled() {
      return ((CRoachSequence)getDelegate()).isCycled();
    }

    @Override
    public void setCycled(boolean cycled) {
      if (isCycled() == cycled) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setCycled(cycled);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      DataType dataType = ((CRoachSequence)getDelegate()).getDataType();
      if (dataType == null) $$$reportNull$$$0(17); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getDataType
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) $$$reportNull$$$0(18); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.setDataType
      // DataType.equals decides whether the type changed. A match skips both modifying and the
      // delegate write.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setDataType(dataType);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(19); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getName
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(20); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.setName
      // A rename to the same name returns here, so handleRename only runs on a real change.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read after modifying(true) but before the delegate is renamed, so
      // handleRename receives the previous value.
      String oldName = getName();
      ((CRoachSequence)getDelegate()).setName(name);
      CRoachGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((CRoachSequence)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((CRoachSequence)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((CRoachSequence)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((CRoachSequence)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // The index is keyed by object id. The element is unregistered under the old id before the
      // delegate changes and registered under the new id afterwards. Swapping either call across
      // the delegate write would use the wrong id and leave a stale entry.
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((CRoachSequence)getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((CRoachSequence)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isOwnedByColumn() {
      return ((CRoachSequence)getDelegate()).isOwnedByColumn();
    }

    @Override
    public void setOwnedByColumn(boolean ownedByColumn) {
      if (isOwnedByColumn() == ownedByColumn) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setOwnedByColumn(ownedByColumn);
    }

    @NotNull
    @Override
    public SequenceIdentity getSequenceIdentity() {
      SequenceIdentity sequenceIdentity = ((CRoachSequence)getDelegate()).getSequenceIdentity();
      if (sequenceIdentity == null) $$$reportNull$$$0(21); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.getSequenceIdentity
      return sequenceIdentity;
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
      if (sequenceIdentity == null) $$$reportNull$$$0(22); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence.setSequenceIdentity
      // SequenceIdentity.equals decides whether the identity changed. A match skips both modifying
      // and the delegate write.
      if (getSequenceIdentity().equals(sequenceIdentity)) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setSequenceIdentity(sequenceIdentity);
    }

    @Override
    public long getStateNumber() {
      return ((CRoachSequence)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setStateNumber(stateNumber);
    }

    @Nullable
    @Override
    public CRoachRole getOwner() {
      BasicReference ref = getOwnerRef();
      return ref == null? null: (CRoachRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return ((CRoachSequence)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // As in Schema, the reference is simplified before comparing, so an equivalent reference in
      // another form does not count as a change.
      BasicReference sRef = ref == null? null: ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((CRoachSequence)getDelegate()).setOwnerRef(sRef);
    }

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      Object[] os = new Object[i1];
      switch (i) {
        case 1:
          os[0] = "parentFamily";
          break;
        case 5:
          os[0] = "consumer";
          break;
        case 6:
          os[0] = "_properties";
          break;
        case 13:
          os[0] = "other";
          break;
        case 16:
          os[0] = "kind";
          break;
        case 18:
          os[0] = "dataType";
          break;
        case 20:
          os[0] = "name";
          break;
        case 22:
          os[0] = "sequenceIdentity";
          break;
        default:
          os[0] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          os[1] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$Sequence";
          break;
        case 2:
          os[1] = "getParent";
          break;
        case 3:
          os[1] = "getParentFamily";
          break;
        case 4:
          os[1] = "getDasParent";
          break;
        case 7:
          os[1] = "getDasChildren";
          break;
        case 8:
          os[1] = "getChildren";
          break;
        case 9:
          os[1] = "getFamilyKinds";
          break;
        case 10:
          os[1] = "getFamilies";
          break;
        case 11:
        case 14:
          os[1] = "identity";
          break;
        case 12:
          os[1] = "getPredecessors";
          break;
        case 15:
          os[1] = "getDisplayName";
          break;
        case 17:
          os[1] = "getDataType";
          break;
        case 19:
          os[1] = "getName";
          break;
        case 21:
          os[1] = "getSequenceIdentity";
          break;
        default:
          os[1] = "getKind";
          break;
      }
      switch (i) {
        case 1:
          os[2] = "<init>";
          break;
        case 5:
          os[2] = "exportProperties";
          break;
        case 6:
          os[2] = "importProperties";
          break;
        case 13:
          os[2] = "getDisplayOrder";
          break;
        case 16:
          os[2] = "familyOf";
          break;
        case 18:
          os[2] = "setDataType";
          break;
        case 20:
          os[2] = "setName";
          break;
        case 22:
          os[2] = "setSequenceIdentity";
          break;
        default:
          break;
      }
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
        case 22:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }

  /**
   * Type-definition element whose kind is ObjectKind.OBJECT_TYPE. As with Sequence, its parent is
   * the Schema that owns its parent family.
   */
  static final class DefType extends BaseRegularElement<CRoachDefType> implements CRoachDefType {
    @NotNull
    @Override
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.OBJECT_TYPE;
      if (kind == null) $$$reportNull$$$0(0); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$DefType.getKind
      return kind;
    }

    private DefType(@NotNull BaseFamily<DefType> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public Schema getParent() {
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2); // com/intellij/database/dialects/cockroach/model/CRoachImplModel$DefType.getParent
      return owner;
    }
  }
}
