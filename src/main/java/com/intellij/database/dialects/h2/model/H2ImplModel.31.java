package com.intellij.database.dialects.h2.model;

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

/**
 * View elements live in a schema's naming-identifying family, and their only child family is the
 * positioning naming family of view columns.
 */
final class H2ImplModel extends BaseModel implements H2Model {

  final static class View extends BaseModel.BaseRegularElement<H2View> implements H2View {
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(this, ObjectKind.COLUMN, ViewColumn::new);

    private View(@NotNull final BaseFamily<View> parentFamily, int entityId) {
      super(parentFamily, entityId);
    }

    @Override
    public @NotNull ObjectKind getKind() {
      return ObjectKind.VIEW;
    }

    @Override
    public @NotNull Schema getParent() {
      return (Schema)getParentFamily().owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public @NotNull BaseNamingIdentifyingFamily<View> getParentFamily() {
      // The family given at construction is expected to be naming and identifying. Any other
      // family would fail with ClassCastException here.
      BaseNamingIdentifyingFamily<View> parentFamily = (BaseNamingIdentifyingFamily<View>)super.getParentFamily();
      if (parentFamily == null) {
        $$$reportNull$$$0(3);
      }
      return parentFamily;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Schema parent = getParent();
      if (parent == null) {
        $$$reportNull$$$0(4);
      }
      return parent;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) $$$reportNull$$$0(5);
      ((H2View)this.getDelegate()).exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }

      // Properties are read through the deserializer of the meta object rather than delegate
      // setters, so modifying(true) is not called on this path.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind kind) {
      JBIterable<@NotNull ? extends BasicModElement> iterable = H2GeneratedModelUtil.getDasChildren((BasicModElement)this, kind);

      if (iterable == null) {
        $$$reportNull$$$0(7);
      }
      return iterable;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // The children are the elements of all families joined in family order, which here means the
      // columns only.
      JBIterable<@NotNull ? extends BasicModElement> iterable = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (iterable == null) {
        $$$reportNull$$$0(8);
      }

      return iterable;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // This must stay in step with getFamilies and familyOf, which likewise expose only the
      // column family.
      List<ObjectKind> list = Collections.singletonList(ObjectKind.COLUMN);
      if (list == null) {
        $$$reportNull$$$0(9);
      }
      return list;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      List list = Collections.singletonList(myColumns);
      if (list == null) {
        $$$reportNull$$$0(10);
      }
      //noinspection unchecked
      return (List<? extends ModFamily<? extends BasicModElement>>)list;
    }

    /**
     * This is true as soon as at least one view column exists.
     */
    public boolean hasChildren() {
      return !myColumns.isEmpty();
    }


    @Override
    public @Nullable String getRealName() {
      return H2GeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return H2GeneratedModelUtil.getNaturalName(this);
    }

    /**
     * The no-argument form includes surrogate parts in the identity.
     */
    @Override
    public @NotNull String identity() {
      String string = identity(true);
      if (string == null) {
        $$$reportNull$$$0(11);
      }
      return string;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      JBIterable<@NotNull ? extends BasicElement> iterable = H2GeneratedModelUtil.getPredecessors((BasicElement)this);

      if (iterable == null) {
        $$$reportNull$$$0(12);
      }
      return iterable;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return H2GeneratedModelUtil.isElementSurrogate(this);
    }

    /**
     * Only another H2View is ordered against this one. Any other element compares as 0, meaning
     * equal rank.
     */
    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }

      if (!(other instanceof H2View)) return 0;
      return H2GeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(H2View)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      String string = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);

      if (string == null) {
        $$$reportNull$$$0(14);
      }
      return string;
    }

    @Override
    public @NotNull String getDisplayName() {
      String displayName = H2GeneratedModelUtil.getDisplayName(this);
      if (displayName == null) {
        $$$reportNull$$$0(15);
      }
      return displayName;
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      List<SourceError> errors = H2GeneratedModelUtil.getErrors(this);

      if (errors == null) {
        $$$reportNull$$$0(16);
      }
      return errors;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      if (errors == null) {
        $$$reportNull$$$0(17);
      }
      H2GeneratedModelUtil.setErrors(this, errors);
    }

    /**
     * This is a varargs convenience form. Passing no arguments sets an empty error list.
     */
    public void setErrors(SourceError... errors) {
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isInvalid() {
      return H2GeneratedModelUtil.isInvalid(this);
    }

    @Override
    public void setInvalid(boolean invalid) {
      H2GeneratedModelUtil.setInvalid(this, invalid);
    }

    @Override
    public boolean isObfuscated() {
      return H2GeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean obfuscated) {
      H2GeneratedModelUtil.setObfuscated(this, obfuscated);
    }

    @Override
    public boolean isTemporary() {
      return H2GeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean temporary) {
      H2GeneratedModelUtil.setTemporary(this, temporary);
    }

    @Override
    public boolean isWithDebugInfo() {
      return H2GeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean withDebugInfo) {
      H2GeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
    }

    @Override
    public boolean isAutoCreated() {
      return H2GeneratedModelUtil.getAutoCreated(this);
    }

    /**
     * The database is reached through the parent schema and is null when there is no parent.
     */
    @Override
    public BasicDatabase getDatabase() {
      // A null parent leads to a null database rather than an exception.
      BasicElement container = getParent();
      return container != null ? container.getDatabase() : null;
    }

    /**
     * Views have no indices, keys, foreign keys or checks. These getters return the shared empty
     * NullFamily instead of null.
     */
    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      NullFamily<BasicModIndex> nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(18);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      NullFamily<BasicModKey> nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(19);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      NullFamily<BasicModForeignKey> nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(20);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      NullFamily<BasicModCheck> nullFamily = NullFamily.INSTANCE;
      if (nullFamily == null) {
        $$$reportNull$$$0(21);
      }
      return nullFamily;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends H2ViewColumn> getColumns() {
      BasePositioningNamingFamily<ViewColumn> columns = myColumns;
      if (columns == null) {
        $$$reportNull$$$0(22);
      }
      return columns;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(23);
      }
      // Columns are the only child family, so every other kind maps to null.
      return kind == ObjectKind.COLUMN ? myColumns : null;
    }
    
    // fields
    @Override
    public @Nullable String getComment() {
      return ((H2View)this.getDelegate()).getComment();
    }
    @Override
    public void setComment(@Nullable String comment) {
      // Every setter returns early when the value is unchanged, so modifying(true) is called only
      // for real changes. It is always called before the delegate is written.
      if (eq(getComment(), comment)) return;
      modifying(true);
      ((H2View)this.getDelegate()).setComment(comment);
    }
    @Override
    public @NotNull String getName() {
      String nameImpl = getNameImpl();

      if (nameImpl == null) {
        $$$reportNull$$$0(24);
      }
      return nameImpl;
    }
    @Override
    public void setName(@NotNull String name) {
      // A null name reaches the reporter as case 25, which throws IllegalArgumentException before
      // getName().equals is called.
      if (name == null) {
        $$$reportNull$$$0(25);
      }
      if (getName().equals(name)) return;
      
      modifying(true);
      // The old name is read only after the early return for an unchanged name, and before the
      // delegate is updated, so handleRename receives the previous name rather than the new one.
      String oldName = getName();
      ((H2View)this.getDelegate()).setName(name);
      H2GeneratedModelUtil.handleRename(this, oldName);
    }
    @Override
    public boolean isNameQuoted() {
      return ((H2View)this.getDelegate()).isNameQuoted();
    }
    @Override
    public void setNameQuoted(boolean nameQuoted) {
      if (isNameQuoted() == nameQuoted) return;
      modifying(true);
      ((H2View)this.getDelegate()).setNameQuoted(nameQuoted);
    }
    @Override
    public boolean isNameScripted() {
      return ((H2View)this.getDelegate()).isNameScripted();
    }
    @Override
    public void setNameScripted(boolean nameScripted) {
      if (isNameScripted() == nameScripted) return;
      modifying(true);
      ((H2View)this.getDelegate()).setNameScripted(nameScripted);
    }
    @Override
    public boolean isNameSurrogate() {
      return ((H2View)this.getDelegate()).isNameSurrogate();
    }
    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      if (isNameSurrogate() == nameSurrogate) return;
      modifying(true);
      ((H2View)this.getDelegate()).setNameSurrogate(nameSurrogate);
    }
    @Override
    public long getObjectId() {
      return ((H2View)this.getDelegate()).getObjectId();
    }
    /**
     * Objects are indexed by id in the database, so the element must be unregistered under the old
     * id before the delegate changes and registered under the new one after it. Reversing the
     * order would leave the old index entry behind. A View with no database throws
     * NullPointerException here.
     */
    @Override
    public void setObjectId(long objectId) {
      if (getObjectId() == objectId) return;
      modifying(true);
      Database database = (Database)getDatabase();
      database.getIndex().unregisterIdentifiedElement(getObjectId(), this);
      ((H2View)this.getDelegate()).setObjectId(objectId);
      database.getIndex().registerIdentifiedElement(getObjectId(), this);
    }
    @Override
    public boolean isOutdated() {
      return ((H2View)this.getDelegate()).isOutdated();
    }
    @Override
    public void setOutdated(boolean outdated) {
      if (isOutdated() == outdated) return;
      modifying(true);
      ((H2View)this.getDelegate()).setOutdated(outdated);
    }
    @Override
    public int getSourceTextLength() {
      return ((H2View)this.getDelegate()).getSourceTextLength();
    }
    @Override
    public void setSourceTextLength(int sourceTextLength) {
      if (getSourceTextLength() == sourceTextLength) return;
      modifying(true);
      ((H2View)this.getDelegate()).setSourceTextLength(sourceTextLength);
    }
    @Override
    public boolean isSystem() {
      return ((H2View)this.getDelegate()).isSystem();
    }
    @Override
    public void setSystem(boolean system) {
      if (isSystem() == system) return;
      modifying(true);
      ((H2View)this.getDelegate()).setSystem(system);
    }

    // Reports a null passed to a @NotNull parameter or returned from a @NotNull method of View
    private static void $$$reportNull$$$0(int i) {
      String s;
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
          break;
        // Unknown codes fall through to the return-value message.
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
        case 17:
        case 23:
        case 25:
          i1 = 3;
          break;
        default:
          i1 = 2;
          break;
      }
      // The array length must match the number of %s placeholders in the chosen message. For
      // example, code 25 gives 3 and the message "Argument for @NotNull parameter 'name' of
      // ...$View.setName must not be null".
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
        case 17:
          os[0] = "errors";
          break;
        case 23:
          os[0] = "kind";
          break;
        case 25:
          os[0] = "name";
          break;
        default:
          os[0] = "com/intellij/database/dialects/h2/model/H2ImplModel$View";
          break;
      }
      switch (i) {
        case 1:
        case 5:
        case 6:
        case 13:
        case 17:
        case 23:
        case 25:
          os[1] = "com/intellij/database/dialects/h2/model/H2ImplModel$View";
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
          os[1] = "getErrors";
          break;
        case 18:
          os[1] = "getIndices";
          break;
        case 19:
          os[1] = "getKeys";
          break;
        case 20:
          os[1] = "getForeignKeys";
          break;
        case 21:
          os[1] = "getChecks";
          break;
        case 22:
          os[1] = "getColumns";
          break;
        case 24:
          os[1] = "getName";
          break;
        // Code 0 has no case of its own, so it reaches this default and names getKind.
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
        case 17:
          os[2] = "setErrors";
          break;
        case 23:
          os[2] = "familyOf";
          break;
        case 25:
          os[2] = "setName";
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
        case 17:
        case 23:
        case 25:
          e = new IllegalArgumentException(s1);
          break;
        default:
          e = new IllegalStateException(s1);
          break;
      }
      throw e;
    }
  }
}
