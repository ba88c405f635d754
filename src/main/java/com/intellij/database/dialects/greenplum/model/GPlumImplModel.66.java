package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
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
 * Groups the model element classes for this dialect. Each element class keeps its state in a
 * delegate and forwards reads to it, while the setters here decide whether a change happened and
 * mark the element as modified.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Foreign-table element. Only its null-reporting helper appears here, and the codes it accepts
   * match those used by the foreign-table accessors.
   */
  static final class ForeignTable extends BaseModel.BaseRegularElement<GPlumForeignTable> implements GPlumForeignTable {

    /**
     * Turns a null code into an exception and always throws. Codes 1, 5, 6, 13, 23 and 27 mean a
     * null argument and throw IllegalArgumentException. Every other code means a null return value
     * and throws IllegalStateException.
     */
    private static void $$$reportNull$$$0(int n) {
      String s;
      // The parameter codes here must match the code sets in the next three switches. If they
      // drift apart, the format string and the argument array disagree in length.
      switch (n) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 23:
        case 27: {
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        }
        default: {
          s = "@NotNull method %s.%s must not return null";
          break;
        }
      }
      // A parameter message fills three slots: parameter, class, method. A return message fills
      // two: class, method.
      int size;
      switch (n) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 23:
        case 27: {
          size = 3;
          break;
        }
        default: {
          size = 2;
          break;
        }
      }
      // For example, code 27 yields "Argument for @NotNull parameter 'name' of
      // com/intellij/.../GPlumImplModel$ForeignTable.setName must not be null".
      Object[] args = new Object[size];
      switch (n) {
        case 1: {
          args[0] = "parentFamily";
          break;
        }
        case 5: {
          args[0] = "consumer";
          break;
        }
        case 6: {
          args[0] = "_properties";
          break;
        }
        case 13: {
          args[0] = "other";
          break;
        }
        case 23: {
          args[0] = "kind";
          break;
        }
        case 27: {
          args[0] = "name";
          break;
        }
        default: {
          args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$ForeignTable";
          break;
        }
      }
      // Codes 11 and 14 both name identity, because the no-argument and boolean overloads report
      // separately. Code 0 falls to the default and names getKind.
      switch (n) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 23:
        case 27: {
          args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$ForeignTable";
          break;
        }
        case 2: {
          args[1] = "getParent";
          break;
        }
        case 3: {
          args[1] = "getParentFamily";
          break;
        }
        case 4: {
          args[1] = "getDasParent";
          break;
        }
        case 7: {
          args[1] = "getDasChildren";
          break;
        }
        case 8: {
          args[1] = "getChildren";
          break;
        }
        case 9: {
          args[1] = "getFamilyKinds";
          break;
        }
        case 10: {
          args[1] = "getFamilies";
          break;
        }
        case 11:
        case 14: {
          args[1] = "identity";
          break;
        }
        case 12: {
          args[1] = "getPredecessors";
          break;
        }
        case 15: {
          args[1] = "getDisplayName";
          break;
        }
        case 16: {
          args[1] = "getIndices";
          break;
        }
        case 17: {
          args[1] = "getKeys";
          break;
        }
        case 18: {
          args[1] = "getForeignKeys";
          break;
        }
        case 19: {
          args[1] = "getChecks";
          break;
        }
        case 20: {
          args[1] = "getColumns";
          break;
        }
        case 21: {
          args[1] = "getRules";
          break;
        }
        case 22: {
          args[1] = "getTriggers";
          break;
        }
        case 24: {
          args[1] = "getAncestorIds";
          break;
        }
        case 25: {
          args[1] = "getDistributionKeys";
          break;
        }
        case 26: {
          args[1] = "getName";
          break;
        }
        case 28: {
          args[1] = "getOptions";
          break;
        }
        case 29: {
          args[1] = "getSuccessorIds";
          break;
        }
        default: {
          args[1] = "getKind";
          break;
        }
      }
      // Only parameter codes reach a named case here. Return codes have a two-slot array, so
      // writing args[2] for them would go out of bounds.
      switch (n) {
        case 1: {
          args[2] = "<init>";
          break;
        }
        case 5: {
          args[2] = "exportProperties";
          break;
        }
        case 6: {
          args[2] = "importProperties";
          break;
        }
        case 13: {
          args[2] = "getDisplayOrder";
          break;
        }
        case 23: {
          args[2] = "familyOf";
          break;
        }
        case 27: {
          args[2] = "setName";
          break;
        }
        default: {
          break;
        }
      }
      String message = String.format(s, args);
      // The message is formatted before the throw, so the exception text is always complete.
      switch (n) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 23:
        case 27: {
          throw new IllegalArgumentException(message);
        }
        default: {
          throw new IllegalStateException(message);
        }
      }
    }
  }

  /**
   * Column of a local table. It is a leaf: it has no children, no families, and familyOf returns
   * null.
   */
  static final class LocalTableColumn extends BaseModel.BaseRegularElement<GPlumLocalTableColumn> implements GPlumLocalTableColumn {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind kind = ObjectKind.COLUMN;
      if (kind == null) {
        LocalTableColumn.$$$reportNull$$$0(0);
      }
      return kind;
    }

    private LocalTableColumn(@NotNull BaseFamily<LocalTableColumn> parentFamily, int entityId) { super(parentFamily, entityId); }

    @Override
    public @NotNull LocalTable getParent() {
      // The owner of the parent family is cast to LocalTable. A column placed in a family owned by
      // any other type fails here with ClassCastException.
      LocalTable owner = (LocalTable)this.getParentFamily().owner;
      if (owner == null) {
        LocalTableColumn.$$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<LocalTableColumn> getParentFamily() {
      BasePositioningNamingFamily parentFamily = (BasePositioningNamingFamily)super.getParentFamily();
      if (parentFamily == null) {
        LocalTableColumn.$$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      BasicElement parent = (BasicElement)this.getParent();
      if (parent == null) {
        LocalTableColumn.$$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        LocalTableColumn.$$$reportNull$$$0(5);
      }
      ((GPlumLocalTableColumn)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        LocalTableColumn.$$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer with this element as target, while
      // export goes straight to the delegate.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        LocalTableColumn.$$$reportNull$$$0(7);
      }
      return (JBIterable<? extends BasicModElement>)dasChildren;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      JBIterable children = JBIterable.empty();
      if (children == null) {
        LocalTableColumn.$$$reportNull$$$0(8);
      }
      return (JBIterable<? extends BasicModElement>)children;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      List familyKinds = Collections.emptyList();
      if (familyKinds == null) {
        LocalTableColumn.$$$reportNull$$$0(9);
      }
      return familyKinds;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List families = Collections.emptyList();
      if (families == null) {
        LocalTableColumn.$$$reportNull$$$0(10);
      }
      return families;
    }

    public boolean hasChildren() {
      return false;
    }

    @Override
    public @Nullable String getRealName() {
      return GPlumGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GPlumGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes the surrogate part of the identity.
      String identity = this.identity(true);
      if (identity == null) {
        LocalTableColumn.$$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        LocalTableColumn.$$$reportNull$$$0(12);
      }
      return (Iterable<? extends BasicElement>)predecessors;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GPlumGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        LocalTableColumn.$$$reportNull$$$0(13);
      }
      // A non-column is never ordered against a column. It compares as 0, meaning equal position.
      if (!(other instanceof GPlumLocalTableColumn)) {
        return 0;
      }
      return GPlumGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(GPlumLocalTableColumn)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String identity = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) {
        LocalTableColumn.$$$reportNull$$$0(14);
      }
      return identity;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        LocalTableColumn.$$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isAutoInc() {
      return GPlumGeneratedModelUtil.isAutoInc(this);
    }

    @Override
    public void setAutoInc(boolean autoInc) {
      GPlumGeneratedModelUtil.setAutoInc(this, autoInc);
    }

    @Override
    public boolean isComputed() {
      return GPlumGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      GPlumGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    public @Nullable SequenceIdentity getSequenceIdentity() {
      return GPlumGeneratedModelUtil.getSequenceIdentity(this);
    }

    @Override
    public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
      GPlumGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
    }

    @Override
    public boolean isAutoCreated() {
      return GPlumGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      // The database is taken from the owning table rather than stored on the column.
      BasicElement parent = getParent();
      return parent != null? parent.getDatabase(): null;
    }

    @Override
    public @Nullable GPlumSchema getSchema() {
      // The schema comes from the local table, and the result is null when there is no local
      // table.
      GPlumLocalTable localTable = getLocalTable();
      return localTable == null ? null : localTable.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Only the argument is checked. A column owns no families, so any kind gives null.
      if (kind == null) {
        LocalTableColumn.$$$reportNull$$$0(16);
      }
      return null;
    }

    @Override
    public @Nullable String getComment() {
      return ((GPlumLocalTableColumn)this.getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // Each setter compares first and returns early on no change. This way modifying(true) runs
      // only for a real change, and setting a value to what it already is leaves the element
      // unmarked.
      if (GPlumImplModel.eq(this.getComment(), comment)) {
        return;
      }
      this.modifying(true);
      ((GPlumLocalTableColumn)this.getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull DataType getDataType() {
      final DataType dataType = ((GPlumLocalTableColumn)this.getDelegate()).getDataType();
      if (dataType == null) {
        LocalTableColumn.$$$reportNull$$$0(17);
      }
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) {
        LocalTableColumn.$$$reportNull$$$0(18);
      }
      // A null stored type makes getDataType throw IllegalStateException (code 17) before the
      // comparison, not a NullPointerException.
      if (this.getDataType().equals(dataType)) {
        return;
      }
      this.modifying(true);
      ((GPlumLocalTableColumn)this.getDelegate()).setDataType(dataType);
    }

    @Override
    public @Nullable String getDefaultExpression() {
      return ((GPlumLocalTableColumn)this.getDelegate()).getDefaultExpression();
    }

    @Override
    public void setDefaultExpression(@Nullable String defaultExpression) {
      if (GPlumImplModel.eq(this.getDefaultExpression(), defaultExpression)) {
        return;
      }
      this.modifying(true);
      ((GPlumLocalTableColumn)this.getDelegate()).setDefaultExpression(defaultExpression);
    }

    @Override
    public boolean isInherited() {
      return ((GPlumLocalTableColumn)this.getDelegate()).isInherited();
    }

    @Override
    public void setInherited(boolean inherited) {
      if (this.isInherited() == inherited) {
        return;
      }
      this.modifying(true);
      ((GPlumLocalTableColumn)this.getDelegate()).setInherited(inherited);
    }

    @Override
    public @NotNull String getName() {
      final String nameImpl = this.getNameImpl();
      if (nameImpl == null) {
        LocalTableColumn.$$$reportNull$$$0(19);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        LocalTableColumn.$$$reportNull$$$0(20);
      }
      // getName throws IllegalStateException (code 19) when no name is stored, so a rename of an
      // unnamed column fails here.
      if (this.getName().equals(name)) {
        return;
      }
      this.modifying(true);
      // The old name must be read after the same-name check and before the delegate is updated.
      // After the update, handleRename would only see the new name.
      final String oldName = this.getName();
      ((GPlumLocalTableColumn)this.getDelegate()).setName(name);
      GPlumGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((GPlumLocalTableColumn)this.getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) {
        return;
      }
      this.modifying(true);
      ((GPlumLocalTableColumn)this.getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((GPlumLocalTableColumn)this.getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) {
        return;
      }
      this.modifying(true);
      ((GPlumLocalTableColumn)this.getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((GPlumLocalTableColumn)this.getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) {
        return;
      }
      this.modifying(true);
      ((GPlumLocalTableColumn)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((GPlumLocalTableColumn)this.getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (this.isNotNull() == notNull) {
        return;
      }
      this.modifying(true);
      ((GPlumLocalTableColumn)this.getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((GPlumLocalTableColumn)this.getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) {
        return;
      }
      this.modifying(true);
      ((GPlumLocalTableColumn)this.getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((GPlumLocalTableColumn)this.getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      if (this.getPosition() == position) {
        return;
      }
      this.modifying(true);
      ((GPlumLocalTableColumn)this.getDelegate()).setPosition(position);
    }

    @Override
    public long getStateNumber() {
      return ((GPlumLocalTableColumn)this.getDelegate()).getStateNumber();
    }

    @Override
    public void setStateNumber(long stateNumber) {
      if (this.getStateNumber() == stateNumber) {
        return;
      }
      this.modifying(true);
      ((GPlumLocalTableColumn)this.getDelegate()).setStateNumber(stateNumber);
    }

    @Override
    public @Nullable GPlumSequence getBelongingSequence() {
      BasicReference ref = getBelongingSequenceRef();
      // The stored reference is resolved against this element through the reference descriptor
      // named BELONGING_SEQUENCE_REF. The result is null when no reference is stored.
      return ref == null ? null : (GPlumSequence)ref.resolve(this, getMetaObject().getReference(BELONGING_SEQUENCE_REF));
    }

    @Override
    public @Nullable BasicReference getBelongingSequenceRef() {
      return ((GPlumLocalTableColumn)this.getDelegate()).getBelongingSequenceRef();
    }

    @Override
    public void setBelongingSequenceRef(@Nullable BasicReference ref) {
      // The incoming reference is simplified before the comparison. Two references that simplify
      // to the same value count as no change, and only the simplified form is stored.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(BELONGING_SEQUENCE_REF));
      if (Objects.equals(sRef, getBelongingSequenceRef())) {
        return;
      }
      this.modifying(true);
      ((GPlumLocalTableColumn)this.getDelegate()).setBelongingSequenceRef(sRef);
    }

    @Override
    public @Nullable GPlumDefType getType() {
      BasicReference ref = getTypeRef();
      return ref == null ? null : (GPlumDefType)ref.resolve(this, getMetaObject().getReference(TYPE_REF));
    }

    @Override
    public @Nullable BasicReference getTypeRef() {
      return ((GPlumLocalTableColumn)this.getDelegate()).getTypeRef();
    }

    @Override
    public void setTypeRef(@Nullable BasicReference ref) {
      // Same rule as for the belonging sequence, using the descriptor named TYPE_REF.
      final BasicReference sRef = ref == null ? null : ref.simplify(this, getMetaObject().getReference(TYPE_REF));
      if (Objects.equals(sRef, getTypeRef())) {
        return;
      }
      this.modifying(true);
      ((GPlumLocalTableColumn)this.getDelegate()).setTypeRef(sRef);
    }

    private static void $$$reportNull$$$0(int n) {
      String s;
      switch (n) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20: {
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        }
        default: {
          s = "@NotNull method %s.%s must not return null";
          break;
        }
      }
      int size;
      switch (n) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20: {
          size = 3;
          break;
        }
        default: {
          size = 2;
          break;
        }
      }
      Object[] args = new Object[size];
      switch (n) {
        // Each parameter code must appear in the first, second and fourth switches. A code missing
        // from one of them gets the wrong slot count or an empty method name.
        case 1: {
          args[0] = "parentFamily";
          break;
        }
        case 5: {
          args[0] = "consumer";
          break;
        }
        case 6: {
          args[0] = "_properties";
          break;
        }
        case 13: {
          args[0] = "other";
          break;
        }
        case 16: {
          args[0] = "kind";
          break;
        }
        case 18: {
          args[0] = "dataType";
          break;
        }
        case 20: {
          args[0] = "name";
          break;
        }
        default: {
          args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LocalTableColumn";
          break;
        }
      }
      switch (n) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20: {
          args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LocalTableColumn";
          break;
        }
        case 2: {
          args[1] = "getParent";
          break;
        }
        case 3: {
          args[1] = "getParentFamily";
          break;
        }
        case 4: {
          args[1] = "getDasParent";
          break;
        }
        case 7: {
          args[1] = "getDasChildren";
          break;
        }
        case 8: {
          args[1] = "getChildren";
          break;
        }
        case 9: {
          args[1] = "getFamilyKinds";
          break;
        }
        case 10: {
          args[1] = "getFamilies";
          break;
        }
        case 11:
        case 14: {
          args[1] = "identity";
          break;
        }
        case 12: {
          args[1] = "getPredecessors";
          break;
        }
        case 15: {
          args[1] = "getDisplayName";
          break;
        }
        case 17: {
          args[1] = "getDataType";
          break;
        }
        case 19: {
          args[1] = "getName";
          break;
        }
        default: {
          args[1] = "getKind";
          break;
        }
      }
      switch (n) {
        case 1: {
          args[2] = "<init>";
          break;
        }
        case 5: {
          args[2] = "exportProperties";
          break;
        }
        case 6: {
          args[2] = "importProperties";
          break;
        }
        case 13: {
          args[2] = "getDisplayOrder";
          break;
        }
        case 16: {
          args[2] = "familyOf";
          break;
        }
        case 18: {
          args[2] = "setDataType";
          break;
        }
        case 20: {
          args[2] = "setName";
          break;
        }
        default: {
          break;
        }
      }
      String message = String.format(s, args);
      switch (n) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20: {
          throw new IllegalArgumentException(message);
        }
        default: {
          throw new IllegalStateException(message);
        }
      }
    }
  }

  /**
   * Column of an external table. It follows the same access pattern as the local-table column, but
   * its parent is an ExternalTable.
   */
  static final class ExternalTableColumn extends BaseModel.BaseRegularElement<GPlumExternalTableColumn> implements GPlumExternalTableColumn {
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind kind = ObjectKind.COLUMN;
      if (kind == null) {
        ExternalTableColumn.$$$reportNull$$$0(0);
      }
      return kind;
    }

    private ExternalTableColumn(
      @NotNull final BaseFamily<ExternalTableColumn> parentFamily,
      final int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ExternalTable getParent() {
      // The family owner is cast to ExternalTable, so a family owned by any other type throws
      // ClassCastException.
      ExternalTable owner = (ExternalTable)this.getParentFamily().owner;
      if (owner == null) {
        ExternalTableColumn.$$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    public @NotNull BasePositioningNamingFamily<ExternalTableColumn> getParentFamily() {
      BasePositioningNamingFamily parentFamily = (BasePositioningNamingFamily)super.getParentFamily();
      if (parentFamily == null) {
        ExternalTableColumn.$$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      BasicElement parent = (BasicElement)this.getParent();
      if (parent == null) {
        ExternalTableColumn.$$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull com.intellij.database.model.NameValueConsumer<String> consumer) {
      if (consumer == null) {
        ExternalTableColumn.$$$reportNull$$$0(5);
      }
      ((GPlumExternalTableColumn)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(final com.intellij.database.model.@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        ExternalTableColumn.$$$reportNull$$$0(6);
      }
      // Properties are read back through the meta object's deserializer, not through the delegate.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable final ObjectKind kind) {
      JBIterable dasChildren = GPlumGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        ExternalTableColumn.$$$reportNull$$$0(7);
      }
      return dasChildren;
    }
  }
}
