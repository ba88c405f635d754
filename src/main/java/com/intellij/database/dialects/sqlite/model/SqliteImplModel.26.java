package com.intellij.database.dialects.sqlite.model;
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
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {

  /**
   * A view inside a schema. Its own children are columns, which keep their positions, and
   * triggers; indices, keys, foreign keys and checks are always empty.
   */
  static final class View extends BaseRegularElement<SqliteView> implements SqliteView {
    private final BaseNamingFamily<Trigger> myTriggers;
    private final BasePositioningNamingFamily<ViewColumn> myColumns = new BasePositioningNamingFamily<>(
      this, ObjectKind.COLUMN, ViewColumn::new);

    @Override
    public @NotNull ObjectKind getKind() {
      var _result_ = ObjectKind.VIEW;
      if (_result_ == null) {
        $$$reportNull$$$0(0);
      }
      return _result_;
    }

    private View(@NotNull BaseFamily<View> parentFamily, int entityId) {
      // The argument is checked before the base constructor runs, so a null family is reported by
      // name rather than failing inside the base class.
      if (parentFamily == null) {
        $$$reportNull$$$0(1);
      }
      super(parentFamily, entityId);
            // The columns field initializer runs as soon as the base constructor returns, so the
            // columns family exists before the triggers family is created here.
            myTriggers = new BaseNamingFamily<>(this, ObjectKind.TRIGGER, Trigger::new);
    }


    @Override
    public @NotNull Schema getParent() {
      // The owner of the parent family is treated as the schema. A view placed under any other
      // owner fails with ClassCastException here.
      var _result_ = (Schema)getParentFamily().owner;
      if (_result_ == null) {
        $$$reportNull$$$0(2);
      }
      return _result_;
    }

    @Override
    public @NotNull BaseNamingFamily<View> getParentFamily() {
      var _result_ = (BaseNamingFamily<View>)super.getParentFamily();
      if (_result_ == null) {
        $$$reportNull$$$0(3);
      }
      return _result_;
    }

    @Override
    public @NotNull BasicElement getDasParent() {
      Schema _result_ = getParent();
      if (_result_ == null) {
        $$$reportNull$$$0(4);
      }
      return _result_;
    }

    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      if (consumer == null) {
        $$$reportNull$$$0(5);
      }
      getDelegate().exportProperties(consumer);
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      if (_properties == null) {
        $$$reportNull$$$0(6);
      }
      // Export goes through the delegate, but import goes through the meta object's deserializer,
      // so the two paths are not symmetric.
      getMetaObject().dataDeserializer.accept(this, _properties);
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getDasChildren(@Nullable ObjectKind filter) {
      var _result_ = SqliteGeneratedModelUtil.getDasChildren((BasicModElement)this, filter);
      if (_result_ == null) {
        $$$reportNull$$$0(7);
      }
      return _result_;
    }

    @Override
    public @NotNull JBIterable<? extends BasicModElement> getChildren() {
      // Children come out family by family, in getFamilies order, so columns always precede
      // triggers.
      var _result_ = JBIterable.from(getFamilies()).flatten(Functions.id());
      if (_result_ == null) {
        $$$reportNull$$$0(8);
      }
      return _result_;
    }

    @Override
    public @NotNull List<ObjectKind> getFamilyKinds() {
      // Kinds are listed in the same order as the families returned by getFamilies, matching the
      // mapping in familyOf. Change both lists together.
      var _result_ = Arrays.asList(ObjectKind.COLUMN, ObjectKind.TRIGGER);
      if (_result_ == null) {
        $$$reportNull$$$0(9);
      }
      return _result_;
    }

    @Override
    public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
      var _result_ = Arrays.asList(myColumns, myTriggers);
      if (_result_ == null) {
        $$$reportNull$$$0(10);
      }
      return _result_;
    }

    public boolean hasChildren() {
      // Checks emptiness directly rather than building the flattened children iterable.
      return !myColumns.isEmpty() || !myTriggers.isEmpty();
    }

    @Override
    public @Nullable String getRealName() {
      return SqliteGeneratedModelUtil.getRealName(this);
    }

    @Override
    public @Nullable String getNaturalName() {
      return SqliteGeneratedModelUtil.getNaturalName(this);
    }

    @Override
    public @NotNull String identity() {
      // The no-argument form always includes surrogate parts in the identity.
      var _result_ = identity(true);
      if (_result_ == null) {
        $$$reportNull$$$0(11);
      }
      return _result_;
    }

    @Override
    public @NotNull Iterable<? extends BasicElement> getPredecessors() {
      var _result_ = SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
      if (_result_ == null) {
        $$$reportNull$$$0(12);
      }
      return _result_;
    }

    @Override
    public @NotNull boolean isElementSurrogate() {
      return SqliteGeneratedModelUtil.isElementSurrogate(this);
    }

    public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
      if (other == null) {
        $$$reportNull$$$0(13);
      }
      // Any element that is not a view compares as equal (0), so ordering is only defined among
      // views.
      if (!(other instanceof SqliteView)) return 0;
      return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SqliteView)other);
    }

    @Override
    public @NotNull String identity(boolean includingSurrogate) {
      var _result_ = SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
      if (_result_ == null) {
        $$$reportNull$$$0(14);
      }
      return _result_;
    }

    @Override
    public @NotNull String getDisplayName() {
      var _result_ = SqliteGeneratedModelUtil.getDisplayName(this);
      if (_result_ == null) {
        $$$reportNull$$$0(15);
      }
      return _result_;
    }

    @Override
    public @Nullable String getComment() {
      return SqliteGeneratedModelUtil.getComment(this);
    }

    @Override
    public void setComment(@Nullable String comment) {
      SqliteGeneratedModelUtil.setComment(this, comment);
    }

    @Override
    public @NotNull List<SourceError> getErrors() {
      var _result_ = SqliteGeneratedModelUtil.getErrors(this);
      if (_result_ == null) {
        $$$reportNull$$$0(16);
      }
      return _result_;
    }

    @Override
    public void setErrors(@NotNull List<SourceError> errors) {
      if (errors == null) {
        $$$reportNull$$$0(17);
      }
      SqliteGeneratedModelUtil.setErrors(this, errors);
    }

    public void setErrors(SourceError... errors) {
      // Calling this with no arguments clears the errors by passing an empty list. A null array
      // makes Arrays.asList throw NullPointerException.
      setErrors(Arrays.asList(errors));
    }

    @Override
    public boolean isObfuscated() {
      return SqliteGeneratedModelUtil.isObfuscated(this);
    }

    @Override
    public void setObfuscated(boolean value) {
      SqliteGeneratedModelUtil.setObfuscated(this, value);
    }

    @Override
    public boolean isTemporary() {
      return SqliteGeneratedModelUtil.isTemporary(this);
    }

    @Override
    public void setTemporary(boolean value) {
      SqliteGeneratedModelUtil.setTemporary(this, value);
    }

    @Override
    public boolean isWithDebugInfo() {
      return SqliteGeneratedModelUtil.isWithDebugInfo(this);
    }

    @Override
    public void setWithDebugInfo(boolean value) {
      SqliteGeneratedModelUtil.setWithDebugInfo(this, value);
    }

    @Override
    public boolean isAutoCreated() {
      return SqliteGeneratedModelUtil.getAutoCreated(this);
    }

    @Override
    public BasicDatabase getDatabase() {
      BasicElement parent = getParent();
      return parent != null ? parent.getDatabase() : null;
    }

    @Override
    public @NotNull ModFamily<? extends BasicModIndex> getIndices() {
      // Views have no indices, so the single shared empty family is returned; the same applies to
      // keys, foreign keys and checks below.
      var _result_ = (ModFamily<? extends BasicModIndex>)NullFamily.INSTANCE;
      if (_result_ == null) {
        $$$reportNull$$$0(18);
      }
      return _result_;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModKey> getKeys() {
      var _result_ = (ModNamingFamily<? extends BasicModKey>)NullFamily.INSTANCE;
      if (_result_ == null) {
        $$$reportNull$$$0(19);
      }
      return _result_;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModForeignKey> getForeignKeys() {
      var _result_ = (ModNamingFamily<? extends BasicModForeignKey>)NullFamily.INSTANCE;
      if (_result_ == null) {
        $$$reportNull$$$0(20);
      }
      return _result_;
    }

    @Override
    public @NotNull ModNamingFamily<? extends BasicModCheck> getChecks() {
      var _result_ = (ModNamingFamily<? extends BasicModCheck>)NullFamily.INSTANCE;
      if (_result_ == null) {
        $$$reportNull$$$0(21);
      }
      return _result_;
    }

    @Override
    public @NotNull ModPositioningNamingFamily<? extends SqliteViewColumn> getColumns() {
      var _result_ = myColumns;
      if (_result_ == null) {
        $$$reportNull$$$0(22);
      }
      return _result_;
    }

    @Override
    public @NotNull ModNamingFamily<? extends SqliteTrigger> getTriggers() {
      var _result_ = myTriggers;
      if (_result_ == null) {
        $$$reportNull$$$0(23);
      }
      return _result_;
    }

    @Override
    public @Nullable BaseFamily<?> familyOf(@NotNull ObjectKind kind) {
      if (kind == null) {
        $$$reportNull$$$0(24);
      }
      // Only COLUMN and TRIGGER resolve to a family here. Every other kind yields null, even INDEX
      // or KEY, whose getters return the shared empty family.
      return kind == ObjectKind.COLUMN ? myColumns : kind == ObjectKind.TRIGGER ? myTriggers : null;
    }

    @Override
    public boolean isInvalid() {
      return getDelegate().isInvalid();
    }

    @Override
    public void setInvalid(boolean value) {
      // Every setter below follows one order: return early if the value is unchanged, call
      // modifying(true), then write to the delegate. Keep the early return so that setting a value
      // to what it already is never counts as a modification.
      if (isInvalid() == value) return;
      modifying(true);
      getDelegate().setInvalid(value);
    }

    @Override
    public @NotNull String getName() {
      var _result_ = getNameImpl();
      if (_result_ == null) {
        $$$reportNull$$$0(25);
      }
      return _result_;
    }

    @Override
    public void setName(@NotNull String name) {
      if (name == null) {
        $$$reportNull$$$0(26);
      }
      // An equal name returns before modifying(true), so renaming to the same string never marks
      // the model as changed. Comparison is exact, so a case-only change still counts as a rename.
      if (getName().equals(name)) return;
      modifying(true);
      // The old name is read before the delegate is overwritten so that handleRename receives the
      // previous value, not the new one.
      String oldName = getName();
      getDelegate().setName(name);
      SqliteGeneratedModelUtil.handleRename(this, oldName);
    }

    @Override
    public boolean isNameQuoted() {
      return getDelegate().isNameQuoted();
    }

    @Override
    public void setNameQuoted(boolean value) {
      if (isNameQuoted() == value) return;
      modifying(true);
      getDelegate().setNameQuoted(value);
    }

    @Override
    public boolean isNameScripted() {
      return getDelegate().isNameScripted();
    }

    @Override
    public void setNameScripted(boolean value) {
      if (isNameScripted() == value) return;
      modifying(true);
      getDelegate().setNameScripted(value);
    }

    @Override
    public boolean isNameSurrogate() {
      return getDelegate().isNameSurrogate();
    }

    @Override
    public void setNameSurrogate(boolean value) {
      if (isNameSurrogate() == value) return;
      modifying(true);
      getDelegate().setNameSurrogate(value);
    }

    @Override
    public boolean isOutdated() {
      return getDelegate().isOutdated();
    }

    @Override
    public void setOutdated(boolean value) {
      if (isOutdated() == value) return;
      modifying(true);
      getDelegate().setOutdated(value);
    }

    @Override
    public int getSourceTextLength() {
      return getDelegate().getSourceTextLength();
    }

    @Override
    public void setSourceTextLength(int value) {
      if (getSourceTextLength() == value) return;
      modifying(true);
      getDelegate().setSourceTextLength(value);
    }

    @Override
    public boolean isSystem() {
      return getDelegate().isSystem();
    }

    @Override
    public void setSystem(boolean value) {
      if (isSystem() == value) return;
      modifying(true);
      getDelegate().setSystem(value);
    }

    /**
     * Maps a check index to an exception. Indices 1, 5, 6, 13, 17, 24 and 26 are parameter checks
     * and throw IllegalArgumentException naming the parameter; every other index is a return-value
     * check and throws IllegalStateException. The default arms stand for index 26 (setName's name)
     * and index 0 (getKind), so a new index must get its own case.
     */
    private static void $$$reportNull$$$0(int i) {
      String className = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$View";
      boolean argument = switch (i) {
        case 1, 5, 6, 13, 17, 24, 26 -> true;
        default -> false;
      };
      if (argument) {
        String parameter = switch (i) {
          case 1 -> "parentFamily";
          case 5 -> "consumer";
          case 6 -> "_properties";
          case 13 -> "other";
          case 17 -> "errors";
          case 24 -> "kind";
          default -> "name";
        };
        String method = switch (i) {
          case 1 -> "<init>";
          case 5 -> "exportProperties";
          case 6 -> "importProperties";
          case 13 -> "getDisplayOrder";
          case 17 -> "setErrors";
          case 24 -> "familyOf";
          default -> "setName";
        };
        throw new IllegalArgumentException(String.format(
          "Argument for @NotNull parameter '%s' of %s.%s must not be null", parameter, className, method));
      }
      String method = switch (i) {
        case 2 -> "getParent";
        case 3 -> "getParentFamily";
        case 4 -> "getDasParent";
        case 7 -> "getDasChildren";
        case 8 -> "getChildren";
        case 9 -> "getFamilyKinds";
        case 10 -> "getFamilies";
        case 11, 14 -> "identity";
        case 12 -> "getPredecessors";
        case 15 -> "getDisplayName";
        case 16 -> "getErrors";
        case 18 -> "getIndices";
        case 19 -> "getKeys";
        case 20 -> "getForeignKeys";
        case 21 -> "getChecks";
        case 22 -> "getColumns";
        case 23 -> "getTriggers";
        case 25 -> "getName";
        default -> "getKind";
      };
      throw new IllegalStateException(String.format("@NotNull method %s.%s must not return null", className, method));
    }
  }
}
