package com.intellij.database.dialects.derby.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.Functions;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class DerbyImplModel extends BaseModel implements DerbyModel {
  // View element: holds the column family and forwards naming, property, error and flag accessors
  // to the delegate and the generated model utilities.
  static final class View extends BaseModel.BaseRegularElement<DerbyView> implements DerbyView {
    /**
     * The only child family of a view. It is created eagerly with this view as owner and builds
     * ViewColumn entries for the COLUMN kind.
     */
    private final BaseModel.BasePositioningNamingFamily<ViewColumn> myColumns = new BaseModel.BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);
    @Override
    public @NotNull ObjectKind getKind() {
      ObjectKind view = ObjectKind.VIEW;
      if (view == null) $$$reportNull$$$0(0);
      return view;
    }
    /**
     * Created only from within this model. The parent family must be non-null, otherwise
     * IllegalArgumentException is thrown.
     */
    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
      if (parentFamily == null) $$$reportNull$$$0(1);
    }
    @Override
    public @NotNull Schema getParent() {
      BaseNamingFamily<View> family = getParentFamily();
      // The parent family's owner is cast to Schema without a check, so a view may only be created
      // inside a schema's view family.
      Schema owner = (Schema)family.owner;
      if (owner == null) $$$reportNull$$$0(2);
      return owner;
    }
    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {
      BaseNamingFamily<View> family = (BaseNamingFamily<View>)super.getParentFamily();
      if (family == null) $$$reportNull$$$0(3);
      return family;
    }
    @Override
    public @NotNull BasicElement getDasParent() {
      BasicElement parent = getParent();
      if (parent == null) $$$reportNull$$$0(4);
      return parent;
    }
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      getDelegate().exportProperties(consumer);
    }
    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) $$$reportNull$$$0(6);
      // Properties are read by the meta-object's deserializer rather than the delegate. Export, by
      // contrast, goes through the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<? extends BasicModElement> children = DerbyGeneratedModelUtil.getDasChildren(this, kind);
      if (children == null) $$$reportNull$$$0(7);
      return children;
    }
    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Flattens every family returned by getFamilies(). At present that is only the column
      // family, so the children are exactly the columns.
      JBIterable<? extends BasicModElement> children = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (children == null) $$$reportNull$$$0(8);
      return children;
    }
    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must list the same kinds, in the same order, as getFamilies() returns families, so each
      // kind lines up with its family.
      List<ObjectKind> kinds = Collections.singletonList(ObjectKind.COLUMN);
      if (kinds == null) $$$reportNull$$$0(9);
      return kinds;
    }
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List<? extends ModFamily<? extends BasicModElement>> families = Collections.singletonList(myColumns);
      if (families == null) $$$reportNull$$$0(10);
      return families;
    }
    /**
     * Checks the column family directly. This is consistent with getChildren because columns are
     * the only family.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }
    @Override
    public @Nullable String getRealName() {
      return DerbyGeneratedModelUtil.getRealName(this);
    }
    @Override
    public @Nullable String getNaturalName() {
      return DerbyGeneratedModelUtil.getNaturalName(this);
    }
    @Override
    public @NotNull String identity() {
      // The no-argument identity includes the surrogate part.
      String identity = identity(true);
      if (identity == null) $$$reportNull$$$0(11);
      return identity;
    }
    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<? extends BasicElement> predecessors = DerbyGeneratedModelUtil.getPredecessors(this);
      if (predecessors == null) $$$reportNull$$$0(12);
      return predecessors;
    }
    @Override
    public @NotNull boolean isElementSurrogate() {
      return DerbyGeneratedModelUtil.isElementSurrogate(this);
    }
    /**
     * Callers must pass a non-null element. Null throws IllegalArgumentException.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) $$$reportNull$$$0(13);
      // Only other views are ranked against this one. Any other element type compares as equal,
      // giving order 0.
      if (!(other instanceof DerbyView)) return 0;
      return DerbyGeneratedModelUtil.getDisplayOrder(this, (DerbyView)other);
    }
    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String result = DerbyGeneratedModelUtil.identity(this, includingSurrogate);
      if (result == null) $$$reportNull$$$0(14);
      return result;
    }
    @Override
    public @NotNull String getDisplayName() {
      String displayName = DerbyGeneratedModelUtil.getDisplayName(this);
      if (displayName == null) $$$reportNull$$$0(15);
      return displayName;
    }
    @Override
    public @Nullable String getComment() {
      return DerbyGeneratedModelUtil.getComment(this);
    }
    @Override
    public void setComment(@Nullable String comment) {
      DerbyGeneratedModelUtil.setComment(this, comment);
    }
    @Override
    public @NotNull List<SourceError> getErrors() {
      List<SourceError> errors = DerbyGeneratedModelUtil.getErrors(this);
      if (errors == null) $$$reportNull$$$0(16);
      return errors;
    }
    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      if (errors == null) $$$reportNull$$$0(17);
      DerbyGeneratedModelUtil.setErrors(this, errors);
    }
    /**
     * Varargs convenience overload. The array is wrapped as a fixed-size list and handed to the
     * List overload, which applies the null check.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }
    @Override
    public boolean isInvalid() {
      return DerbyGeneratedModelUtil.isInvalid(this);
    }
    @Override
    public void setInvalid(boolean invalid) {
      DerbyGeneratedModelUtil.setInvalid(this, invalid);
    }
    @Override
    public boolean isObfuscated() {
      return DerbyGeneratedModelUtil.isObfuscated(this);
    }
    @Override
    public void setObfuscated(boolean obfuscated) {
      DerbyGeneratedModelUtil.setObfuscated(this, obfuscated);
    }
    @Override
    public boolean isTemporary() {
      return DerbyGeneratedModelUtil.isTemporary(this);
    }
    @Override
    public void setTemporary(boolean temporary) {
      DerbyGeneratedModelUtil.setTemporary(this, temporary);
    }
    @Override
    public boolean isWithDebugInfo() {
      return DerbyGeneratedModelUtil.isWithDebugInfo(this);
    }
    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      DerbyGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }
    @Override
    public boolean isAutoCreated() {
      return DerbyGeneratedModelUtil.getAutoCreated(this);
    }
    @Override
    public BasicDatabase getDatabase() {
      // Resolves the database through the owning schema. It returns null only if getParent()
      // yields null.
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }
    /**
     * A view has no indices, keys, foreign keys or checks. These getters return the shared
     * NullFamily instance instead of null.
     */
    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      ModFamily<? extends BasicModIndex> indexes = NullFamily.INSTANCE;
      if (indexes == null) $$$reportNull$$$0(18);
      return indexes;
    }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      ModNamingFamily<? extends BasicModKey> keys = NullFamily.INSTANCE;
      if (keys == null) $$$reportNull$$$0(19);
      return keys;
    }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      ModNamingFamily<? extends BasicModForeignKey> foreignKeys = NullFamily.INSTANCE;
      if (foreignKeys == null) $$$reportNull$$$0(20);
      return foreignKeys;
    }
    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      ModNamingFamily<? extends BasicModCheck> checks = NullFamily.INSTANCE;
      if (checks == null) $$$reportNull$$$0(21);
      return checks;
    }
    @Override
    public @NotNull ModPositioningNamingFamily<? extends DerbyViewColumn> getColumns() {
      ModPositioningNamingFamily<ViewColumn> columns = myColumns;
      if (columns == null) $$$reportNull$$$0(22);
      return columns;
    }
    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) $$$reportNull$$$0(23);
      // COLUMN is the only kind this element owns a family for. Every other kind returns null
      // rather than an empty family.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }
    @Override
    public @NotNull String getName() {
      String name = getNameImpl();
      if (name == null) $$$reportNull$$$0(24);
      return name;
    }
    @Override
    public void setName(@NotNull String name) {
      if (name == null) $$$reportNull$$$0(25);
      // An unchanged name returns early, so no modification is recorded and handleRename is not
      // called.
      if (getName().equals(name)) return;
      // Every setter marks the element as modified before writing to the delegate. This ordering
      // holds for every change that gets past the equality check.
      modifying(true);
      // The old name must be read before the delegate is updated, because handleRename receives it
      // after the new name is already in place.
      String oldName = getName();
      getDelegate().setName(name);
      DerbyGeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      // Setting the same value is a no-op and does not mark the element as modified. The other
      // flag setters and setSourceTextLength follow the same pattern.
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
    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }
    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      getDelegate().setSourceTextLength(sourceTextLength);
    }
    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }
    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      getDelegate().setSystem(system);
    }
    private static void $$$reportNull$$$0(int i) {
      String str;
      Object[] objArr;
      switch (i) {
        // Return-value sites need two format arguments (class, method) and parameter sites need
        // three (parameter, class, method), so the array size follows the message chosen here.
        default:
          str = "@NotNull method %s.%s must not return null";
          objArr = new Object[2];
          break;
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          str = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          objArr = new Object[3];
          break;
      }
      // For parameter sites slot 0 holds the parameter name. For return sites it holds the class
      // path, which the two-argument message prints first.
      switch (i) {
        case 1:
          objArr[0] = "parentFamily";
          break;
        case 5:
          objArr[0] = "consumer";
          break;
        case 6:
          objArr[0] = "_properties";
          break;
        case 13:
          objArr[0] = "other";
          break;
        case 17:
          objArr[0] = "errors";
          break;
        case 23:
          objArr[0] = "kind";
          break;
        case 25:
          objArr[0] = "name";
          break;
        default:
          objArr[0] = "com/intellij/database/dialects/derby/model/DerbyImplModel$View";
          break;
      }
      // Slot 1 is the method name for return sites and the class path for parameter sites. Index 0
      // falls to the default and reports getKind.
      switch (i) {
        default:
          objArr[1] = "getKind";
          break;
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          objArr[1] = "com/intellij/database/dialects/derby/model/DerbyImplModel$View";
          break;
        case 2:
          objArr[1] = "getParent";
          break;
        case 3:
          objArr[1] = "getParentFamily";
          break;
        case 4:
          objArr[1] = "getDasParent";
          break;
        case 7:
          objArr[1] = "getDasChildren";
          break;
        case 8:
          objArr[1] = "getChildren";
          break;
        case 9:
          objArr[1] = "getFamilyKinds";
          break;
        case 10:
          objArr[1] = "getFamilies";
          break;
        case 11:
        case 14:
          objArr[1] = "identity";
          break;
        case 12:
          objArr[1] = "getPredecessors";
          break;
        case 15:
          objArr[1] = "getDisplayName";
          break;
        case 16:
          objArr[1] = "getErrors";
          break;
        case 18:
          objArr[1] = "getIndices";
          break;
        case 19:
          objArr[1] = "getKeys";
          break;
        case 20:
          objArr[1] = "getForeignKeys";
          break;
        case 21:
          objArr[1] = "getChecks";
          break;
        case 22:
          objArr[1] = "getColumns";
          break;
        case 24:
          objArr[1] = "getName";
          break;
      }
      // Only parameter sites fill slot 2. Return sites leave it unset, which matches their
      // two-element array.
      switch (i) {
        case 1:
          objArr[2] = "<init>";
          break;
        case 5:
          objArr[2] = "exportProperties";
          break;
        case 6:
          objArr[2] = "importProperties";
          break;
        case 13:
          objArr[2] = "getDisplayOrder";
          break;
        case 17:
          objArr[2] = "setErrors";
          break;
        case 23:
          objArr[2] = "familyOf";
          break;
        case 25:
          objArr[2] = "setName";
          break;
      }
      String format = String.format(str, objArr);
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          throw new IllegalArgumentException(format);
        default:
          throw new IllegalStateException(format);
      }
    }
  }
}
