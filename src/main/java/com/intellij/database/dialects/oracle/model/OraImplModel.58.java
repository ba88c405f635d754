package com.intellij.database.dialects.oracle.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.Level;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * Column element owned by a MatView. It is a leaf: it has no child families, and every property
   * lives in the delegate. Each setter returns early when the value is unchanged, so only real
   * changes reach modifying(true).
   */
  static final class MatViewColumn
  extends BaseModel.BaseRegularElement<OraMatViewColumn>
  implements OraMatViewColumn {
    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.COLUMN;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    /**
     * A null family is reported here, before the superclass constructor receives it.
     */
    private MatViewColumn(@NotNull BaseModel.BaseFamily<MatViewColumn> parentFamily, int entityId) {
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      super(parentFamily, entityId);
    }

    @Override
    @NotNull
    public MatView getParent() {
      // The parent family's owner must be a MatView. Any other owner fails here with
      // ClassCastException, not with the null report.
      MatView owner = (MatView)this.getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    @NotNull
    public BaseModel.BasePositioningNamingFamily<MatViewColumn> getParentFamily() {
      // The family passed to the constructor must be a BasePositioningNamingFamily, or this cast
      // throws ClassCastException.
      BaseModel.BasePositioningNamingFamily parentFamily = (BaseModel.BasePositioningNamingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    @NotNull
    public BasicElement getDasParent() {
      OraImplModel.MatView parent = this.getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      ((OraMatViewColumn)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Import goes through the meta object's deserializer, while export goes straight to the
      // delegate. The two paths are not symmetric.
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // As a leaf, this element has no children. getFamilyKinds, getFamilies, hasChildren and
      // familyOf must stay consistent with that.
      JBIterable iterable = JBIterable.empty();
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.emptyList();
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    public boolean hasChildren() {
      return false;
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
      // The no-argument form always includes the surrogate part of the identity.
      String identity = this.identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      JBIterable predecessors = OraGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement obj) {
      if (obj == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not an OraMatViewColumn compares as 0, so a real ordering exists only
      // among columns of this type.
      if (!(obj instanceof OraMatViewColumn)) {
        return 0;
      }
      // Both casts are safe here because the instanceof check above has passed.
      return OraGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(OraMatViewColumn)obj);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = OraGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isComputed() {
      return OraGeneratedModelUtil.isComputed(this);
    }

    @Override
    public void setComputed(boolean computed) {
      OraGeneratedModelUtil.setComputed(this, computed);
    }

    @Override
    @Nullable
    public String getDefaultExpression() {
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
      BasicElement parent = this.getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @Nullable
    public OraSchema getSchema() {
      OraMatView matView = this.getMatView();
      return matView != null ? matView.getSchema() : null;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(16);
      }
      // This always returns null once the argument check passes, because a column owns no
      // families.
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((OraMatViewColumn)this.getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      // A null and an equal value count as unchanged. The early return keeps an unchanged write
      // from marking the element modified.
      if (OraImplModel.eq(this.getComment(), comment)) {
        return;
      }
      this.modifying(true);
      ((OraMatViewColumn)this.getDelegate()).setComment(comment);
    }

    @Override
    @NotNull
    public DataType getDataType() {
      DataType dataType = ((OraMatViewColumn)this.getDelegate()).getDataType();
      if (dataType == null) {
        $$$reportNull$$$0(17);
      }
      return dataType;
    }

    @Override
    public void setDataType(@NotNull DataType dataType) {
      if (dataType == null) {
        $$$reportNull$$$0(18);
      }
      // getDataType is declared non-null, so equals can be called on the current value without a
      // guard.
      if (this.getDataType().equals(dataType)) {
        return;
      }
      this.modifying(true);
      ((OraMatViewColumn)this.getDelegate()).setDataType(dataType);
    }

    @Override
    @NotNull
    public String getName() {
      String nameImpl = this.getNameImpl();
      if (nameImpl == null) {
        $$$reportNull$$$0(19);
      }
      return nameImpl;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(20);
      }
      if (this.getName().equals(name)) {
        return;
      }
      // The old name is read after modifying(true) but before the delegate is renamed, so
      // handleRename receives the previous name. Reading it after setName would pass the new name
      // twice.
      this.modifying(true);
      String oldName = this.getName();
      ((OraMatViewColumn)this.getDelegate()).setName(name);
      OraGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((OraMatViewColumn)this.getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (this.isNameQuoted() == nameQuoted) {
        return;
      }
      this.modifying(true);
      ((OraMatViewColumn)this.getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {
      return ((OraMatViewColumn)this.getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (this.isNameScripted() == nameScripted) {
        return;
      }
      this.modifying(true);
      ((OraMatViewColumn)this.getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((OraMatViewColumn)this.getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (this.isNameSurrogate() == nameSurrogate) {
        return;
      }
      this.modifying(true);
      ((OraMatViewColumn)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isNotNull() {
      return ((OraMatViewColumn)this.getDelegate()).isNotNull();
    }

    @Override
    public void setNotNull(boolean notNull) {
      if (this.isNotNull() == notNull) {
        return;
      }
      this.modifying(true);
      ((OraMatViewColumn)this.getDelegate()).setNotNull(notNull);
    }

    @Override
    public boolean isOutdated() {
      return ((OraMatViewColumn)this.getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean outdated) {
      if (this.isOutdated() == outdated) {
        return;
      }
      this.modifying(true);
      ((OraMatViewColumn)this.getDelegate()).setOutdated(outdated);
    }

    @Override
    public short getPosition() {
      return ((OraMatViewColumn)this.getDelegate()).getPosition();
    }

    @Override
    public void setPosition(short position) {
      // Positions are shorts, so writing the same position again is a no-op and records no
      // modification.
      if (this.getPosition() == position) {
        return;
      }
      this.modifying(true);
      ((OraMatViewColumn)this.getDelegate()).setPosition(position);
    }

    // Reports a violated @NotNull contract: argument checks throw IllegalArgumentException,
    // return value checks throw IllegalStateException.
    private static void $$$reportNull$$$0(int index) {
      String format;
      // Indices 1, 5, 6, 13, 16, 18 and 20 are parameter checks. They produce three format
      // arguments (parameter, class, method) and, further down, an IllegalArgumentException. Every
      // other index is a return-value check with two arguments (class, method).
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          // For example, index 20 gives "Argument for @NotNull parameter 'name' of
          // com/intellij/database/dialects/oracle/model/OraImplModel$MatViewColumn.setName must
          // not be null".
          format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        default:
          format = "@NotNull method %s.%s must not return null";
          break;
      }
      int argCount;
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          argCount = 3;
          break;
        default:
          argCount = 2;
          break;
      }
      Object[] args = new Object[argCount];
      switch (index) {
        case 1:
          args[0] = "parentFamily";
          break;
        case 5:
          args[0] = "consumer";
          break;
        case 6:
          args[0] = "_properties";
          break;
        case 13:
          args[0] = "other";
          break;
        case 16:
          args[0] = "kind";
          break;
        case 18:
          args[0] = "dataType";
          break;
        case 20:
          args[0] = "name";
          break;
        // For return-value checks, the class name takes the first slot, because there is no
        // parameter name.
        default:
          args[0] = "com/intellij/database/dialects/oracle/model/OraImplModel$MatViewColumn";
          break;
      }
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          args[1] = "com/intellij/database/dialects/oracle/model/OraImplModel$MatViewColumn";
          break;
        case 2:
          args[1] = "getParent";
          break;
        case 3:
          args[1] = "getParentFamily";
          break;
        case 4:
          args[1] = "getDasParent";
          break;
        case 7:
          args[1] = "getDasChildren";
          break;
        case 8:
          args[1] = "getChildren";
          break;
        case 9:
          args[1] = "getFamilyKinds";
          break;
        case 10:
          args[1] = "getFamilies";
          break;
        // Both identity overloads share one method name, so indices 11 and 14 produce the same
        // message.
        case 11:
        case 14:
          args[1] = "identity";
          break;
        case 12:
          args[1] = "getPredecessors";
          break;
        case 15:
          args[1] = "getDisplayName";
          break;
        case 17:
          args[1] = "getDataType";
          break;
        case 19:
          args[1] = "getName";
          break;
        // Index 0, the getKind check, falls through to this default.
        default:
          args[1] = "getKind";
          break;
      }
      switch (index) {
        case 1:
          args[2] = "<init>";
          break;
        case 5:
          args[2] = "exportProperties";
          break;
        case 6:
          args[2] = "importProperties";
          break;
        case 13:
          args[2] = "getDisplayOrder";
          break;
        case 16:
          args[2] = "familyOf";
          break;
        case 18:
          args[2] = "setDataType";
          break;
        case 20:
          args[2] = "setName";
          break;
        // Return-value checks use only two arguments, so there is no third slot to fill.
        default:
          break;
      }
      String message = String.format(format, args);
      RuntimeException exception;
      switch (index) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 16:
        case 18:
        case 20:
          exception = new IllegalArgumentException(message);
          break;
        default:
          exception = new IllegalStateException(message);
          break;
      }
      throw exception;
    }
  }

  /**
   * View element owned by a Schema. It has two child families, columns and triggers. Indices,
   * keys, foreign keys and checks always return the shared NullFamily.
   */
  static final class View
  extends BaseModel.BaseRegularElement<OraView>
  implements OraView {
    private final BaseModel.BasePositioningNamingFamily<ViewColumn> myColumns;
    private final BaseModel.BaseNamingIdentifyingFamily<ViewTrigger> myTriggers;

    @Override
    @NotNull
    public ObjectKind getKind() {
      ObjectKind kind = ObjectKind.VIEW;
      if (kind == null) {
        $$$reportNull$$$0(0);
      }
      return kind;
    }

    private View(@NotNull BaseModel.BaseFamily<View> parentFamily, int entityId) {
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      super(parentFamily, entityId);
      // Both families are created once, after the superclass is set up, and are never replaced.
      // Their order here (columns, then triggers) is repeated in getFamilyKinds, getFamilies and
      // familyOf.
      this.myColumns = new BaseModel.BasePositioningNamingFamily<ViewColumn>(this, ObjectKind.COLUMN, ViewColumn::new);
      this.myTriggers = new BaseModel.BaseNamingIdentifyingFamily<ViewTrigger>(this, ObjectKind.TRIGGER, ViewTrigger::new);
    }

    @Override
    @NotNull
    public Schema getParent() {
      Schema owner = (Schema)this.getParentFamily().owner;
      if (owner == null) {
        $$$reportNull$$$0(2);
      }
      return owner;
    }

    @Override
    @NotNull
    public BaseModel.BaseNamingIdentifyingFamily<View> getParentFamily() {
      BaseModel.BaseNamingIdentifyingFamily parentFamily = (BaseModel.BaseNamingIdentifyingFamily)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @NotNull
    @Override
    public BasicElement getDasParent() {
      OraImplModel.Schema parent = this.getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      ((OraView)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      this.getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable dasChildren = OraGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
      if (dasChildren == null) {
        $$$reportNull$$$0(7);
      }
      return dasChildren;
    }

    @Override
    @NotNull
    public JBIterable<@NotNull ? extends BasicModElement> getChildren() {
      // Flattening follows the order of getFamilies, so all columns are yielded before any
      // trigger.
      JBIterable iterable = JBIterable.from(this.getFamilies()).flatten(Functions.id());
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }
      return iterable;
    }

    @Override
    @NotNull
    public List<ObjectKind> getFamilyKinds() {
      // This list must match getFamilies entry by entry: COLUMN with myColumns, TRIGGER with
      // myTriggers.
      List list = Arrays.asList(new ObjectKind[]{ObjectKind.COLUMN, ObjectKind.TRIGGER});
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @Override
    @NotNull
    public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Arrays.asList(new BaseModel.BaseNamingFamily[]{this.myColumns, this.myTriggers});
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      return list;
    }

    public boolean hasChildren() {
      // The result is true as soon as either family holds an element.
      return !this.myColumns.isEmpty() || !this.myTriggers.isEmpty();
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
      String identity = this.identity(true);
      if (identity == null) {
        $$$reportNull$$$0(11);
      }
      return identity;
    }

    @Override
    @NotNull
    public Iterable<? extends BasicElement> getPredecessors() {
      // The cast selects the OraSourceAware overload, not the BasicElement one that the column
      // uses.
      Iterable predecessors = OraGeneratedModelUtil.getPredecessors((OraSourceAware)this);
      if (predecessors == null) {
        $$$reportNull$$$0(12);
      }
      return predecessors;
    }

    @Override
    @NotNull
    public boolean isElementSurrogate() {
      return OraGeneratedModelUtil.isElementSurrogate(this);
    }

    @NotNull
    public int getDisplayOrder(@NotNull BasicElement obj) {
      if (obj == null) {
        $$$reportNull$$$0(13);
      }
      // Elements that are not OraView compare as 0, so views are ordered only among themselves.
      if (!(obj instanceof OraView)) {
        return 0;
      }
      return OraGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(OraView)obj);
    }

    @Override
    @NotNull
    public String identity(boolean includingSurrogate) {
      String identity = OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (identity == null) {
        $$$reportNull$$$0(14);
      }
      return identity;
    }

    @Override
    @NotNull
    public String getDisplayName() {
      String displayName = OraGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public boolean isTemporary() {
      return OraGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      OraGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isAutoCreated() {
      return OraGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = this.getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    @NotNull
    public ModFamily<? extends BasicModIndex> getIndices() {
      // Every view returns the same NullFamily instance for indices, keys, foreign keys and
      // checks.
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(16);
      }
      return (ModFamily)family;
    }

    @NotNull
    @Override
    public ModNamingFamily<? extends BasicModKey> getKeys() {
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(17);
      }
      return (ModNamingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(18);
      }
      return (ModNamingFamily)family;
    }

    @Override
    @NotNull
    public ModNamingFamily<? extends BasicModCheck> getChecks() {
      BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
      if (family == null) {
        $$$reportNull$$$0(19);
      }
      return (ModNamingFamily)family;
    }

    @NotNull
    @Override
    public ModPositioningNamingFamily<? extends OraViewColumn> getColumns() {
      BaseModel.BasePositioningNamingFamily columns = this.myColumns;
      if (columns == null) {
        $$$reportNull$$$0(20);
      }
      return columns;
    }

    @NotNull
    @Override
    public ModNamingIdentifyingFamily<? extends OraViewTrigger> getTriggers() {
      BaseModel.BaseNamingIdentifyingFamily triggers = this.myTriggers;
      if (triggers == null) {
        $$$reportNull$$$0(21);
      }
      return triggers;
    }

    @Override
    @Nullable
    public BaseModel.BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(22);
      }
      // Only COLUMN and TRIGGER map to a family. Every other kind returns null, even those whose
      // getters return NullFamily.
      if (kind == ObjectKind.COLUMN) {
        return this.myColumns;
      }
      if (kind == ObjectKind.TRIGGER) {
        return this.myTriggers;
      }
      return null;
    }

    @Override
    @Nullable
    public String getComment() {
      return ((OraView)this.getDelegate()).getComment();
    }

    @Override
    public void setComment(@Nullable String comment) {
      if (OraImplModel.eq(this.getComment(), comment)) {
        return;
      }
      this.modifying(true);
      ((OraView)this.getDelegate()).setComment(comment);
    }

    @Override
    @Nullable
    public Date getCreatedTimestamp() {
      return ((OraView)this.getDelegate()).getCreatedTimestamp();
    }

    @Override
    public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
      // eq is used because both the stored and the new timestamp may be null.
      if (OraImplModel.eq(this.getCreatedTimestamp(), createdTimestamp)) {
        return;
      }
      this.modifying(true);
      ((OraView)this.getDelegate()).setCreatedTimestamp(createdTimestamp);
    }

    @Override
    @NotNull
    public Set<Long> getDependsOnIds() {
      Set<Long> set = ((OraView)this.getDelegate()).getDependsOnIds();
      if (set == null) {
        $$$reportNull$$$0(23);
      }
      return set;
    }

    @Override
    public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {
      // A null set and an empty set are treated alike: clearing an already empty set is a no-op.
      // Any non-empty argument always marks the element modified, even when it equals the current
      // set.
      if ((dependsOnIds == null || dependsOnIds.isEmpty()) && this.getDependsOnIds().isEmpty()) {
        return;
      }
      this.modifying(true);
      ((OraView)this.getDelegate()).setDependsOnIds(dependsOnIds);
    }

    @Override
    @Nullable
    public Level getDetailsLevel() {
      return ((OraView)this.getDelegate()).getDetailsLevel();
    }
  }
}
