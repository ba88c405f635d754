package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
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
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SqliteImplModel extends BaseModel implements SqliteModel {
  static final class LightRoot extends LightBaseRoot implements SqliteRoot {
    private int myHashCode;

    /**
     * The masks split this byte: bits 0 and 1 (mask 3) take a nullable enum code with room for
     * four values, and bit 2 (mask 4) takes a boolean. Bits 3 to 7 stay free.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    static final class LightSchema extends LightBaseRegularElement implements SqliteSchema {
      private int myHashCode;

      private @NotNull String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightView extends LightBaseRegularElement implements SqliteView {
        private static void $$$reportNull$$$0(int i) {
          String s;
          switch (i) {
            case 11:
            case 15:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
              s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              s = "@NotNull method %s.%s must not return null";
              break;
          }
          int size;
          switch (i) {
            case 11:
            case 15:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
              size = 3;
              break;
            default:
              size = 2;
              break;
          }
          Object[] args = new Object[size];
          switch (i) {
            case 11:
              args[0] = "other";
              break;
            case 15:
              args[0] = "errors";
              break;
            case 17:
              args[0] = "name";
              break;
            case 18:
              args[0] = "consumer";
              break;
            case 19:
            case 21:
              args[0] = "_properties";
              break;
            case 20:
              args[0] = "_obj";
              break;
            default:
              args[0] = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$LightRoot$LightSchema$LightView";
              break;
          }
          switch (i) {
            case 1:
              args[1] = "getFamilyKinds";
              break;
            case 2:
              args[1] = "getFamilies";
              break;
            case 3:
              args[1] = "getIndices";
              break;
            case 4:
              args[1] = "getKeys";
              break;
            case 5:
              args[1] = "getForeignKeys";
              break;
            case 6:
              args[1] = "getChecks";
              break;
            case 7:
              args[1] = "getColumns";
              break;
            case 8:
              args[1] = "getTriggers";
              break;
            case 9:
            case 12:
              args[1] = "identity";
              break;
            case 10:
              args[1] = "getPredecessors";
              break;
            case 11:
            case 15:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
              args[1] = "com/intellij/database/dialects/sqlite/model/SqliteImplModel$LightRoot$LightSchema$LightView";
              break;
            case 13:
              args[1] = "getDisplayName";
              break;
            case 14:
              args[1] = "getErrors";
              break;
            case 16:
              args[1] = "getName";
              break;
            case 22:
              args[1] = "getMetaObject";
              break;
            default:
              args[1] = "getKind";
              break;
          }
          switch (i) {
            case 11:
              args[2] = "getDisplayOrder";
              break;
            case 15:
              args[2] = "setErrors";
              break;
            case 17:
              args[2] = "setName";
              break;
            case 18:
              args[2] = "exportProperties";
              break;
            case 19:
            case 20:
            case 21:
              args[2] = "importProperties";
              break;
            default:
              break;
          }
          String message = String.format(s, args);
          RuntimeException e;
          switch (i) {
            case 11:
            case 15:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
              e = new IllegalArgumentException(message);
              break;
            default:
              e = new IllegalStateException(message);
              break;
          }
          throw e;
        }
      }

      static final class LightVirtualTable extends LightBaseRegularElement implements SqliteVirtualTable {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          ObjectKind kind = ObjectKind.VIRTUAL_TABLE;
          if (kind == null) { $$$reportNull$$$0(0); }
          return kind;
        }
        @Override
        public @Nullable Schema getParent() {
          return null;
        }
        @Override
        public @Nullable ModNamingFamily<SqliteVirtualTable> getParentFamily() {
          return null;
        }
        @Override
        public BasicDatabase getDatabase() {
          return null;
        }
        @Override
        public SqliteSchema getSchema() {
          return null;
        }
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> list = Collections.singletonList(ObjectKind.COLUMN);
          if (list == null) { $$$reportNull$$$0(1); }
          return list;
        }
        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) { $$$reportNull$$$0(2); }
          return list;
        }
        /**
         * This only stores a value supplied from outside. This class never computes or invalidates
         * it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }
        public int getStoredHashCode() {
          return myHashCode;
        }
        /**
         * One shared NullFamily instance stands in for every child family. The raw casts let the
         * same object serve the index, key, foreign key, check and column family types.
         */
        @Override
        public @NotNull ModFamily<BasicModIndex> getIndices() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) { $$$reportNull$$$0(3); }
          return (ModFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<BasicModKey> getKeys() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) { $$$reportNull$$$0(4); }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) { $$$reportNull$$$0(5); }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) { $$$reportNull$$$0(6); }
          return (ModNamingFamily)family;
        }
        @Override
        public @NotNull ModPositioningNamingFamily<SqliteVirtualTableColumn> getColumns() {
          NullFamily family = NullFamily.INSTANCE;
          if (family == null) { $$$reportNull$$$0(7); }
          return (ModPositioningNamingFamily)family;
        }
        @Override
        public @Nullable String getRealName() {
          return SqliteGeneratedModelUtil.getRealName(this);
        }
        @Override
        public @Nullable String getNaturalName() {
          return SqliteGeneratedModelUtil.getNaturalName(this);
        }
        /**
         * Same as identity(true): the surrogate part is included.
         */
        @Override
        public @NotNull String identity() {
          String s = identity(true);
          if (s == null) { $$$reportNull$$$0(8); }
          return s;
        }
        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) { $$$reportNull$$$0(9); }
          return predecessors;
        }
        @Override
        public @NotNull boolean isElementSurrogate() {
          return SqliteGeneratedModelUtil.isElementSurrogate(this);
        }
        /**
         * The null check runs before the type test, so a null argument is reported rather than
         * answered with 0. Any element that is not a virtual table yields 0, the same as an equal
         * position.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) { $$$reportNull$$$0(10); }
          if (!(other instanceof SqliteVirtualTable)) return 0;

          return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }
        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          String s = SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (s == null) { $$$reportNull$$$0(11); }
          return s;
        }
        @Override
        public @NotNull String getDisplayName() {
          String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) { $$$reportNull$$$0(12); }
          return displayName;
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
          List<SourceError> errors = SqliteGeneratedModelUtil.getErrors(this);
          if (errors == null) { $$$reportNull$$$0(13); }
          return errors;
        }
        @Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) { $$$reportNull$$$0(14); }
          SqliteGeneratedModelUtil.setErrors(this, errors);
        }
        /**
         * As with setArguments, a null array fails inside Arrays.asList before the list overload
         * runs.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }
        @Override
        public boolean isInvalid() {
          return SqliteGeneratedModelUtil.isInvalid(this);
        }
        @Override
        public void setInvalid(boolean invalid) {
          SqliteGeneratedModelUtil.setInvalid(this, invalid);
        }
        @Override
        public boolean isObfuscated() {
          return SqliteGeneratedModelUtil.isObfuscated(this);
        }
        @Override
        public void setObfuscated(boolean obfuscated) {
          SqliteGeneratedModelUtil.setObfuscated(this, obfuscated);
        }
        @Override
        public boolean isSystem() {
          return SqliteGeneratedModelUtil.isSystem(this);
        }
        @Override
        public void setSystem(boolean system) {
          SqliteGeneratedModelUtil.setSystem(this, system);
        }
        @Override
        public boolean isWithDebugInfo() {
          return SqliteGeneratedModelUtil.isWithDebugInfo(this);
        }
        @Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }
        @Override
        public boolean isAutoCreated() {
          return SqliteGeneratedModelUtil.getAutoCreated(this);
        }
        // packed flags: temporary (bit 0), outdated (bit 1), name quoted (bit 2), name scripted (bit 3), name surrogate (bit 4)
        private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
        );
        private @NotNull List<String> myArguments = SqliteImplModel.immutable(Collections.emptyList());
        @Override
        @NotNull
        public List<String> getArguments_2() {
          List<String> myArguments = this.myArguments;
          if (myArguments == null) { $$$reportNull$$$0(15); }
          return myArguments;
        }
        /**
         * checkFrozen runs before the field is written, so a frozen element throws and keeps its
         * old list. A null argument is accepted here and passed to SqliteImplModel.immutable as
         * is.
         */
        @Override
        public void setArguments(@Nullable List<String> arguments) {
          checkFrozen();
          myArguments = SqliteImplModel.immutable(arguments);
        }
        /**
         * Arrays.asList throws NullPointerException on a null array, so a null varargs array fails
         * before checkFrozen is reached.
         */
        @Override
        public void setArguments(String... arguments) {
          setArguments(Arrays.asList(arguments));
        }
        private @NotNull String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
        @Override
        public @NotNull String getName() {
          String myName = this.myName;
          if (myName == null) { $$$reportNull$$$0(16); }
          return myName;
        }
        /**
         * The null check comes before checkFrozen, so a null name is reported as an argument error
         * even on a frozen element. Every stored name, including the initial NO_NAME, goes through
         * SqliteImplModel.deduplicate, and any new write path should do the same.
         */
        @Override
        public void setName(@NotNull String name) {
          if (name == null) { $$$reportNull$$$0(17); }
          checkFrozen();
          myName = SqliteImplModel.deduplicate(name);
        }
        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }
        /**
         * Each flag setter rewrites only its own bit through applyCompact, leaving the other four
         * flags in the byte intact.
         */
        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }
        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }
        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }
        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }
        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }
        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }
        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
        }
        /**
         * A length of 0 is the default. It is neither exported nor restored from a missing key.
         */
        private int mySourceTextLength = 0;
        private BasicReference myModule;
        @Override
        public int getSourceTextLength() {
          return mySourceTextLength;
        }
        @Override
        public void setSourceTextLength(int sourceTextLength) {
          checkFrozen();
          mySourceTextLength = sourceTextLength;
        }
        @Override
        public boolean isTemporary() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }
        @Override
        public void setTemporary(boolean temporary) {
          checkFrozen();
          this._compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary), 0, 1);
        }
        /**
         * Always null regardless of the stored reference. The reference itself is reached only
         * through getModuleRef.
         */
        @Override
        public @Nullable SqliteModule getModule() {
          return null;
        }
        @Override
        public @Nullable BasicReference getModuleRef() {
          return myModule;
        }
        @Override
        public void setModuleRef(@Nullable BasicReference ref) {
          myModule = ref;
        }
        public boolean hasChildren() {
          return false;
        }
        /**
         * Only non-default values are written: an empty arguments list, NO_NAME, false flags and a
         * zero length are skipped. This relies on importProperties restoring those defaults for
         * absent keys. A changed default must change here, in importProperties and in _PROPERTIES
         * together.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) { $$$reportNull$$$0(18); }
          List<String> arguments = getArguments_2();
          if (!arguments.isEmpty()) {
            consumer.accept("Arguments", PropertyConverter.exportListOfString(arguments));
          }
          String name = getName();
          // A name equal to NO_NAME counts as unset and is not exported. Importing then restores
          // it from the missing key.
          if (name != null && !SqliteImplModel.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
          boolean nameScripted = isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          int sourceTextLength = getSourceTextLength();
          if (sourceTextLength != 0) {
            consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
          }
          boolean temporary = isTemporary();
          if (temporary) {
            consumer.accept("Temporary", PropertyConverter.export(temporary));
          }
          // The module reference is exported under the MODULE_REF keys, and importProperties reads
          // it back through importReference with the same constant.
          BasicReference module = getModuleRef();
          if (module != null) {
            module.exportProperties(MODULE_REF, consumer);
          }
        }
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) { $$$reportNull$$$0(19); }
          importProperties(this, _properties);
        }
        /**
         * Every property is reset, not only those present. A missing key falls back to the same
         * default as the field initializer and as _PROPERTIES. An import from an empty getter
         * therefore restores a fresh element, with the module reference set to whatever
         * importReference yields for no data.
         */
        static void importProperties(@NotNull SqliteVirtualTable _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) { $$$reportNull$$$0(20); }
          if (_properties == null) { $$$reportNull$$$0(21); }
          String arguments = _properties.get("Arguments");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
          String sourceTextLength = _properties.get("SourceTextLength");
          String temporary = _properties.get("Temporary");
          // Arguments, name and flags are set through the public setters, so each step runs
          // checkFrozen.
          _obj.setArguments(arguments != null ? PropertyConverter.importListOfString(arguments) : Collections.emptyList());
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          _obj.setTemporary(temporary != null ? PropertyConverter.importBoolean(temporary) : false);
          _obj.setModuleRef(SqliteGeneratedModelUtil.importReference(_obj.getMetaObject(), MODULE_REF, _properties));
        }
        /**
         * Entry defaults must equal the field initializers and the fallbacks in importProperties,
         * or an exported and re-imported element would differ from the meta description.
         */
        static final BasicMetaProperty<SqliteVirtualTable, ?>[] _PROPERTIES = {
          new BasicMetaProperty(
            LightVirtualTable.ARGUMENTS,
            Collections.emptyList(),
            v -> ((SqliteVirtualTable)v).getArguments_2(),
            (v, value) -> ((SqliteVirtualTable)v).setArguments((List)value),
            false
          ),
          new BasicMetaProperty(
            LightVirtualTable.NAME,
            ModelConsts.NO_NAME,
            v -> ((BasicNamedElement)v).getName(),
            (v, value) -> ((BasicModNamedElement)v).setName((String)value),
            false
          ),
          new BasicMetaProperty(
            LightVirtualTable.NAME_QUOTED,
            false,
            v -> ((BasicNamedElement)v).isNameQuoted(),
            (v, value) -> ((BasicModNamedElement)v).setNameQuoted((Boolean)value),
            false
          ),
          new BasicMetaProperty(
            LightVirtualTable.NAME_SCRIPTED,
            false,
            v -> ((BasicNamedElement)v).isNameScripted(),
            (v, value) -> ((BasicModNamedElement)v).setNameScripted((Boolean)value),
            false
          ),
          new BasicMetaProperty(
            LightVirtualTable.NAME_SURROGATE,
            false,
            v -> ((BasicNamedElement)v).isNameSurrogate(),
            (v, value) -> ((BasicModNamedElement)v).setNameSurrogate((Boolean)value),
            false
          ),
          new BasicMetaProperty(
            LightVirtualTable.OUTDATED,
            false,
            v -> ((BasicElement)v).isOutdated(),
            (v, value) -> ((BasicModElement)v).setOutdated((Boolean)value),
            true
          ),
          new BasicMetaProperty(
            LightVirtualTable.SOURCE_TEXT_LENGTH,
            0,
            v -> ((BasicSourceAware)v).getSourceTextLength(),
            (v, value) -> ((BasicModSourceAware)v).setSourceTextLength((Integer)value),
            true
          ),
          new BasicMetaProperty(
            LightVirtualTable.TEMPORARY,
            false,
            v -> ((BasicTableOrView)v).isTemporary(),
            (v, value) -> ((BasicModTableOrView)v).setTemporary((Boolean)value),
            false
          )
        };
      }
    }
  }
}
