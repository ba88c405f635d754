package com.intellij.database.dialects.mysql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {

  /**
   * Collation element implementation; delegates its properties and behaviour
   * to the generated model utilities.
   */
  static final class Collation extends BaseRegularElement<MysqlCollation> implements MysqlCollation {
    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.COLLATION;
    }

    private Collation(@NotNull BaseFamily<Collation> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull Root getParent() {
      // The owner of a collation's family is assumed to be the Root; the cast fails if the
      // collation sits under any other owner.
      return (Root)getParentFamily().owner;
    }

    @Override
    public @NotNull BaseNamingFamily<Collation> getParentFamily() {
      // The parent family is always a naming family for collations, so the narrowing cast is
      // expected to hold.
      return (BaseNamingFamily<Collation>)super.getParentFamily();
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      return getParent();
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      ((MysqlCollation)getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      // Properties are read back through the meta object's deserializer, not through the delegate
      // used for export.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind familyKind) {
      return MysqlGeneratedModelUtil.getDasChildren((BasicModElement)this, familyKind);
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
      return MysqlGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return MysqlGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // Default identity includes surrogates; call identity(false) to exclude them.
      return identity(true);
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      return MysqlGeneratedModelUtil.getPredecessors((BasicElement)this);
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return MysqlGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement e2) {
      // Display order is only defined against another collation; any other element kind compares
      // as 0.
      return e2 instanceof MysqlCollation ? MysqlGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MysqlCollation)e2) : 0;
    }


    @Override
    public @NotNull String identity(boolean surrogates) {
      return MysqlGeneratedModelUtil.identity((BasicElement)this, surrogates);
    }

    @Override
    public @NotNull String getDisplayName() {
      return MysqlGeneratedModelUtil.getDisplayName(this);
    }

    @Override
    public @Nullable String getComment() {
      return MysqlGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      MysqlGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public boolean isAutoCreated() {
      return MysqlGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      // Database is looked up through the parent and is null when there is no parent.
      return parent == null ? null : parent.getDatabase();
    }

    @Override
    public @Nullable BasicSchema getSchema() {
      MysqlRoot root = getRoot();
      // Schema is resolved through the root and is null when the root is missing.
      return root == null ? null : root.getSchema();
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      return null;
    }

    @Override
    public @Nullable String getCharset() {
      return ((MysqlCollation)getDelegate()).getCharset();
    }

    @Override
    public void setCharset(@Nullable String charset) {
      // Charset can be null, so the comparison goes through eq rather than equals; an unchanged
      // value skips modifying.
      if (MysqlImplModel.eq(getCharset(), charset)) return;
      modifying(true);
      ((MysqlCollation)getDelegate()).setCharset(charset);
    }

    @Override
    public boolean isDefaultForCharset() {
      return ((MysqlCollation)getDelegate()).isDefaultForCharset();
    }

    @Override
    public void setDefaultForCharset(boolean value) {
      // Each boolean setter returns early when the value is unchanged, so modifying is only
      // triggered on a real change.
      if (isDefaultForCharset() == value) return;
      modifying(true);
      ((MysqlCollation)getDelegate()).setDefaultForCharset(value);
    }

    @Override
    public @NotNull String getName() {
      return getNameImpl();
    }

    @Override
    public void setName(@NotNull String name) {
      // Setting an equal name returns early, so no modification is recorded and no rename handling
      // runs.
      if (getName().equals(name)) return;
      // Marks the element modified before the delegate changes, so the change is recorded against
      // the pre-change state.
      modifying(true);
      // The old name must be read before the delegate is updated; afterwards getName would return
      // the new one.
      String oldName = getName();
      ((MysqlCollation)getDelegate()).setName(name);
      // Runs after the delegate holds the new name, with the old name passed in.
      MysqlGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return ((MysqlCollation)getDelegate()).isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      ((MysqlCollation)getDelegate()).setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return ((MysqlCollation)getDelegate()).isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      ((MysqlCollation)getDelegate()).setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return ((MysqlCollation)getDelegate()).isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      ((MysqlCollation)getDelegate()).setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return ((MysqlCollation)getDelegate()).isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      ((MysqlCollation)getDelegate()).setOutdated(value);
    }
  }
}
