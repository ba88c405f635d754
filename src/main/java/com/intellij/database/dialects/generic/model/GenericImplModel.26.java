package com.intellij.database.dialects.generic.model;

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

final class GenericImplModel extends BaseModel implements GenericModel {
  /**
   * A view element whose only child family holds its columns. Indices, keys, foreign keys and
   * checks always return the shared empty NullFamily.
   */
  static final class View extends BaseRegularElement<GenericView> implements GenericView {
    /**
     * Column family in positional order. New columns are built through the ViewColumn constructor
     * reference.
     */
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily(this, ObjectKind.COLUMN, ViewColumn::new);

    @Override
    public @NotNull ObjectKind getKind() {return ObjectKind.VIEW;}

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Schema getParent() {return (Schema)getParentFamily().owner;}

    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {return (BaseNamingFamily)super.getParentFamily();}

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((GenericView)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Import goes through the meta object's deserializer, while export forwards to the delegate.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      return GenericGeneratedModelUtil.getDasChildren((BasicModElement)this, kind);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // With a single family, this yields the columns in family order.
      return JBIterable.from(getFamilies()).flatten(Functions.id());
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Must match getFamilies and familyOf, which also expose only COLUMN.
      return Collections.singletonList(ObjectKind.COLUMN);
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      return Collections.singletonList(myColumns);
    }


    /**
     * Only columns count, since no other family can hold elements.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return GenericGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return GenericGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return GenericGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      // Any element that is not a view compares as equal (0) rather than being ordered.
      if (!(other instanceof GenericView)) return 0;
      return GenericGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GenericView)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
    }

    @Override
    public @NotNull String getDisplayName() {
      return GenericGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      return GenericGeneratedModelUtil.getErrors(this);
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      GenericGeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * The varargs array is wrapped by Arrays.asList, which gives a fixed-size list backed by that
     * array.
     */
    public void setErrors(SourceError... errors) {setErrors(Arrays.asList(errors));}

    @Override
    public boolean isInvalid() {
      return GenericGeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      GenericGeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return GenericGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      GenericGeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isSystem() {
      return GenericGeneratedModelUtil.isSystem(this);
    }

    @Override
    public void setSystem(boolean system) {
      GenericGeneratedModelUtil.setSystem(this, system);
    }

    @Override
    public boolean isTemporary() {
      return GenericGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      GenericGeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return GenericGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      GenericGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return GenericGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    /**
     * The raw casts let one NullFamily instance serve every element type. It never holds children.
     */
    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {return (ModFamily)NullFamily.INSTANCE;}

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {return (ModNamingFamily)NullFamily.INSTANCE;}

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {return (ModNamingFamily)NullFamily.INSTANCE;}

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {return (ModNamingFamily)NullFamily.INSTANCE;}

    @Override
    public @NotNull ModPositioningNamingFamily<? extends GenericViewColumn> getColumns() {return myColumns;}

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      // Every kind other than COLUMN has no family here, so callers get null.
      if (kind == ObjectKind.COLUMN) return myColumns;
      return null;
    }

    @Override
    public @Nullable String getComment() {return ((GenericView)getDelegate()).getComment();}

    @Override
    public void setComment(@Nullable String comment) {
      // An unchanged value returns early, so modifying(true) is not called for a no-op. The other
      // setters follow the same pattern.
      if (GenericImplModel.eq(getComment(), comment)) return;
      // The modification is announced before the delegate is written.
      modifying(true);
      ((GenericView)getDelegate()).setComment(comment);
    }

    @Override
    public @NotNull String getName() {return getNameImpl();}

    @Override
    public void setName(@NotNull String name) {
      // Equality is exact and case-sensitive, so a case-only rename counts as a change.
      if (getName().equals(name)) return;
      modifying(true);
      // The previous name is read before the delegate write, because handleRename needs the name
      // the view had before.
      String oldName = getName();
      ((GenericView)getDelegate()).setName(name);
      GenericGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {return ((GenericView)getDelegate()).isNameQuoted();}

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((GenericView)getDelegate()).setNameQuoted(nameQuoted);
    }

    @Override
    public boolean isNameScripted() {return ((GenericView)getDelegate()).isNameScripted();}

    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((GenericView)getDelegate()).setNameScripted(nameScripted);
    }

    @Override
    public boolean isNameSurrogate() {return ((GenericView)getDelegate()).isNameSurrogate();}

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((GenericView)getDelegate()).setNameSurrogate(nameSurrogate);
    }

    @Override
    public boolean isOutdated() {return ((GenericView)getDelegate()).isOutdated();}

    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((GenericView)getDelegate()).setOutdated(outdated);
    }

    @Override
    public int getSourceTextLength() {return ((GenericView)getDelegate()).getSourceTextLength();}

    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((GenericView)getDelegate()).setSourceTextLength(sourceTextLength);
    }
  }

}
