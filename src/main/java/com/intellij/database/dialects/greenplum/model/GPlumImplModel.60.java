package com.intellij.database.dialects.greenplum.model;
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
 * Holds the element classes of this model. Each one forwards its stored values to a delegate and
 * records changes through modifying(true).
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Schema element. Its null-report indexes cover the constructor, property import and export, and
   * the child collection getters.
   */
  static final class Schema extends BaseRegularElement<GPlumSchema> implements GPlumSchema {

    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 29:
        case 31:
        case 33:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          s = "@NotNull method %s.%s must not return null";
          break;
      }
      // The array size must match the placeholders in s: three for argument messages and two for
      // return messages.
      int i1;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 29:
        case 31:
        case 33:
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
        case 29:
          os[0] = "kind";
          break;
        case 31:
          os[0] = "grants";
          break;
        case 33:
          os[0] = "name";
          break;
        default:
          os[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Schema";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 29:
        case 31:
        case 33:
          os[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Schema";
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
          os[1] = "getExternalTables";
          break;
        case 19:
          os[1] = "getMatViews";
          break;
        case 20:
          os[1] = "getDefTypes";
          break;
        case 21:
          os[1] = "getOperators";
          break;
        case 22:
          os[1] = "getOperatorClasses";
          break;
        case 23:
          os[1] = "getOperatorFamilies";
          break;
        case 24:
          os[1] = "getRoutines";
          break;
        case 25:
          os[1] = "getSequences";
          break;
        case 26:
          os[1] = "getTables";
          break;
        case 27:
          os[1] = "getViews";
          break;
        case 28:
          os[1] = "getForeignTables";
          break;
        case 30:
          os[1] = "getGrants";
          break;
        case 32:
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
        case 29:
          os[2] = "familyOf";
          break;
        case 31:
          os[2] = "setGrants";
          break;
        case 33:
          os[2] = "setName";
          break;
        default:
          break;
      }
      // os is passed as the varargs array, so each element fills one %s in order.
      String s1 = String.format(s, os);
      RuntimeException e;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 29:
        case 31:
        case 33:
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
   * Model element for a sequence. Most getters read from the delegate, and setters write to it
   * after change detection.
   */
  static final class Sequence extends BaseRegularElement<GPlumSequence> implements GPlumSequence {

    private Sequence(@NotNull BaseFamily<Sequence> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.SEQUENCE;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    @Override
    @NotNull
    public Schema getParent() {
      // The owner of the parent family is cast to Schema. An owner of any other type fails here
      // with a ClassCastException.
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<Sequence> getParentFamily() {
      // This only narrows the type returned by the superclass.
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((GPlumSequence)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Unlike exportProperties, which reads from the delegate, import goes through the meta
      // object's deserializer with this element as the target.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // A sequence has no child families. getChildren, getFamilyKinds and getFamilies are always
      // empty, and hasChildren is always false.
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) $$$reportNull$$$0(8);
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(9);
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) $$$reportNull$$$0(10);
      return list;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    @Nullable
    public String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    @Nullable
    public String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    @NotNull
    public String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      String s = identity(true);
      if (s == null) $$$reportNull$$$0(11);
      return s;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Elements of any other type are not ranked against a sequence and return 0.
      if (!(other instanceof GPlumSequence)) return 0;
      return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumSequence)other);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String s = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (s == null) $$$reportNull$$$0(14);
      return s;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
      return GPlumGeneratedModelUtil.getDefaultExpression(this);
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      GPlumGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
    }

    @Override
    public boolean isNotNull() {
      return GPlumGeneratedModelUtil.isNotNull(this);
    }

    @Override
    public void setNotNull(boolean notNull) {
      GPlumGeneratedModelUtil.setNotNull(this, notNull);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // getParent() never returns null, so the null branch is not reached in practice.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(16);
      // No child kind belongs to a sequence, so every kind maps to null. A null kind is still
      // rejected first.
      return null;
    }

    @Override
    public long getCacheSize() {
      return ((GPlumSequence)getDelegate()).getCacheSize();
    }

    @Override
    public void setCacheSize(long cacheSize) {
      // Every setter returns early when the value is unchanged, so modifying(true) is only called
      // for a real change. modifying(true) always runs before the delegate is written.
      if (getCacheSize() == cacheSize) return;
      modifying(true);
      ((GPlumSequence)getDelegate()).setCacheSize(cacheSize);
    }

    @Override
    @Nullable
    public String getComment() {
      return ((GPlumSequence)getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Uses eq() so that two null comments count as equal and do not mark the element modified.
      if (GPlumImplModel.eq(getComment(), comment)) return;
      modifying(true);
      ((GPlumSequence)getDelegate()).setComment(comment);
    }

    @Override
    public boolean isCycled() {
      return ((GPlumSequence)getDelegate()).isCycled();
    }

    @Override
    public void setCycled(boolean cycled) {
      if (isCycled() == cycled) return;
      modifying(true);
      ((GPlumSequence)getDelegate()).setCycled(cycled);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      DataType dataType = ((GPlumSequence)getDelegate()).getDataType();
      if (dataType == null) $$$reportNull$$$0(17);
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) $$$reportNull$$$0(18);
      // getDataType() never returns null, so equals() is safe to call here. A null argument has
      // already been rejected above.
      if (getDataType().equals(dataType)) return;
      modifying(true);
      ((GPlumSequence)getDelegate()).setDataType(dataType);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = getNameImpl();
      if (nameImpl == null) $$$reportNull$$$0(19);
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(20);
      // Renaming to the current name is a no-op. handleRename is not called and nothing is marked
      // modified.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name must be read before the delegate is written, because handleRename needs the
      // previous name and getName() returns the new one afterwards.
      String oldName = getName();
      ((GPlumSequence)getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GPlumSequence)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GPlumSequence)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GPlumSequence)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GPlumSequence)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumSequence)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GPlumSequence)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public long getObjectId() {
      return ((GPlumSequence)getDelegate()).getObjectId();
    }

    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      // the id index is keyed by object id, so re-register under the new id
      Database database = (Database)getDatabase();
      // This runs before the delegate write because getObjectId() still returns the old id here.
      // Unregistering after the write would look up the new id and leave a stale entry under the
      // old one.
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((GPlumSequence)getDelegate()).setObjectId(objectId);
      // Registration happens after the write, so the element is indexed under the new id.
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumSequence)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GPlumSequence)getDelegate()).setOutdated(outdated);
    }

    @Override
    public boolean isOwnedByColumn() {
      return ((GPlumSequence)getDelegate()).isOwnedByColumn();
    }

    @Override
    public void setOwnedByColumn(boolean ownedByColumn) {
      if (isOwnedByColumn() == ownedByColumn) return;
      modifying(true);
      ((GPlumSequence)getDelegate()).setOwnedByColumn(ownedByColumn);
    }

    @Override
    @NotNull
    public SequenceIdentity getSequenceIdentity() {
      SequenceIdentity sequenceIdentity = ((GPlumSequence)getDelegate()).getSequenceIdentity();
      if (sequenceIdentity == null) $$$reportNull$$$0(21);
      return sequenceIdentity;
    }

    @Override
    public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
      if (sequenceIdentity == null) $$$reportNull$$$0(22);
      // The same holds here: the current identity is non-null, and a null argument is rejected
      // before equals().
      if (getSequenceIdentity().equals(sequenceIdentity)) return;
      modifying(true);
      ((GPlumSequence)getDelegate()).setSequenceIdentity(sequenceIdentity);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumSequence)getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (getStateNumber() == stateNumber) return;
      modifying(true);
      ((GPlumSequence)getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    @Nullable
    public GPlumRole getOwner() {
      BasicReference ref = getOwnerRef();
      // Returns null when no owner ref is set. Otherwise the ref is resolved relative to this
      // element using the OWNER_REF meta reference.
      return ref == null ? null : (GPlumRole)ref.resolve(this, getMetaObject().getReference(OWNER_REF));
    }

    @Override
    @Nullable
    public BasicReference getOwnerRef() {
      return ((GPlumSequence)getDelegate()).getOwnerRef();
    }

    @Override
    public void setOwnerRef(@Nullable BasicReference ref) {
      // The reference is simplified before the comparison, so the same target written in another
      // form counts as no change. A null ref stays null and clears the owner.
      BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(OWNER_REF));
      if (Objects.equals(sRef, getOwnerRef())) return;
      modifying(true);
      ((GPlumSequence)getDelegate()).setOwnerRef(sRef);
    }

    /**
     * Builds a message from the index and always throws. The argument indexes listed in the first
     * switch give an IllegalArgumentException with three format arguments. Every other index gives
     * an IllegalStateException for a null return, with two arguments. Indexes belong to this class
     * only: 16 here means the 'kind' argument of familyOf, while in Schema 16 names getAggregates.
     */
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
      // Three slots are used for argument messages and two for return messages, matching the %s
      // count in s.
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
          os[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Sequence";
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
          os[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$Sequence";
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
   * Model element for a type. It owns two child families, attributes and checks, and both are
   * bound to this element as owner.
   */
  static final class DefType extends BaseRegularElement<GPlumDefType> implements GPlumDefType {
    private final BasePositioningNamingFamily<DefTypeAttribute> myAttributes;
    /**
     * This family is created at declaration, before the constructor body runs. myAttributes is
     * created in the constructor instead.
     */
    private final BaseNamingIdentifyingFamily<DefTypeCheck> myChecks =
      new BaseNamingIdentifyingFamily<>(this, ObjectKind.CHECK, DefTypeCheck::new);

    private DefType(@NotNull BaseFamily<DefType> parentFamily, int entityId) {
      super(parentFamily, entityId);
      // The method reference means each attribute entry in this family is built through
      // DefTypeAttribute's constructor.
      myAttributes = new BasePositioningNamingFamily<>(this, ObjectKind.OBJECT_ATTRIBUTE, DefTypeAttribute::new);
    }

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.OBJECT_TYPE;
      if (kind == null) $$$reportNull$$$0(0);
      return kind;
    }

    @Override
    @NotNull
    public Schema getParent() {
      Schema owner = (Schema)getParentFamily().owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }

    @NotNull
    @Override
    public BaseNamingIdentifyingFamily<DefType> getParentFamily() {
      BaseNamingIdentifyingFamily parentFamily = (BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) $$$reportNull$$$0(3);
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((GPlumDefType)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) $$$reportNull$$$0(7);
      return dasChildren;
    }
  }
}
