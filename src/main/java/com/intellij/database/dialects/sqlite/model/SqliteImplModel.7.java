package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"unchecked", "Duplicates"})
final class SqliteImplModel extends BaseModel implements SqliteModel {
  // Light root element. It stores only a hash code and the Current and introspection-level flags,
  // packed into one byte.
  static final class LightRoot extends BaseModel.LightBaseRoot implements SqliteRoot {
    private int myHashCode;
    /**
     * Same positions as the schema byte: Current at shift 2, mask 4, and the nullable level at
     * shift 0, mask 3. Both start as false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null, so no meta-references are declared for the root.
     */
    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;

    /**
     * Light schema. All scalar properties are held locally; the boolean flags and the
     * introspection level are packed into one byte.
     */
    static final class LightSchema extends BaseModel.LightBaseRegularElement implements SqliteSchema {
      /**
       * Light table. It has no parent, database or schema, and each child family getter returns
       * the shared NullFamily.
       */
      static final class LightTable extends BaseModel.LightBaseRegularElement implements SqliteTable {
        /**
         * Only set and read through setStoredHashCode and getStoredHashCode. It is not derived
         * from the table's fields.
         */
        private int myHashCode;
        @java.lang.Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.TABLE;
          if (kind == null) {
            $$$reportNull$$$0(0);
          }
          return kind;
        }
        /**
         * Always null, like getParentFamily, getDatabase and getSchema, so callers must handle a
         * table with no parent.
         */
        @java.lang.Override
        @Nullable
        public Schema getParent() {
          return null;
        }
        @java.lang.Override
        @Nullable
        public ModNamingFamily<SqliteTable> getParentFamily() {
          return null;
        }
        @java.lang.Override
        public BasicDatabase getDatabase() {
          return null;
        }
        @java.lang.Override
        public SqliteSchema getSchema() {
          return null;
        }
        /**
         * Six child kinds are named here while getFamilies returns an empty list. Arrays.asList
         * gives a fixed-size list, so callers cannot add or remove entries.
         */
        @java.lang.Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> list = Arrays.asList(ObjectKind.CHECK, ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY,
                                                ObjectKind.INDEX, ObjectKind.KEY, ObjectKind.TRIGGER);
          if (list == null) {
            $$$reportNull$$$0(1);
          }
          return list;
        }
        @java.lang.Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(2);
          }
          return list;
        }
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }
        public int getStoredHashCode() {
          return myHashCode;
        }
        /**
         * Every child family getter returns the same NullFamily instance. The raw cast is what
         * lets one object stand in for each generic family type.
         */
        @java.lang.Override
        @NotNull
        public ModNamingFamily<SqliteCheck> getChecks() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(3);
          }
          return (ModNamingFamily)family;
        }
        /**
         * NullFamily is cast here to a positioning family as well, so it has to satisfy
         * ModPositioningNamingFamily too.
         */
        @java.lang.Override
        @NotNull
        public ModPositioningNamingFamily<SqliteTableColumn> getColumns() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(4);
          }
          return (ModPositioningNamingFamily)family;
        }
        @java.lang.Override
        @NotNull
        public ModNamingFamily<SqliteForeignKey> getForeignKeys() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(5);
          }
          return (ModNamingFamily)family;
        }
        @java.lang.Override
        @NotNull
        public ModNamingFamily<SqliteIndex> getIndices() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(6);
          }
          return (ModNamingFamily)family;
        }
        @java.lang.Override
        @NotNull
        public ModNamingFamily<SqliteKey> getKeys() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(7);
          }
          return (ModNamingFamily)family;
        }
        @java.lang.Override
        @NotNull
        public ModNamingFamily<SqliteTrigger> getTriggers() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(8);
          }
          return (ModNamingFamily)family;
        }
        @java.lang.Override
        @Nullable
        public String getRealName() {
          return SqliteGeneratedModelUtil.getRealName(this);
        }
        @java.lang.Override
        @Nullable
        public String getNaturalName() {
          return SqliteGeneratedModelUtil.getNaturalName(this);
        }
        /**
         * Same as identity(true): the identity always includes surrogate parts.
         */
        @java.lang.Override
        @NotNull
        public String identity() {
          String s = identity(true);
          if (s == null) {
            $$$reportNull$$$0(9);
          }
          return s;
        }
        @java.lang.Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) {
            $$$reportNull$$$0(10);
          }
          return predecessors;
        }
        @java.lang.Override
        @NotNull
        public boolean isElementSurrogate() {
          return SqliteGeneratedModelUtil.isElementSurrogate(this);
        }
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(11);
          }
          // Against a non-table element the order is 0, meaning no preference. Only two tables are
          // ordered by the utility.
          if (!(other instanceof SqliteTable)) {
            return 0;
          }
          return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SqliteTable)other);
        }
        @java.lang.Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String s = SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (s == null) {
            $$$reportNull$$$0(12);
          }
          return s;
        }
        @java.lang.Override
        @NotNull
        public String getDisplayName() {
          String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(13);
          }
          return displayName;
        }
        @java.lang.Override
        @Nullable
        public String getComment() {
          return SqliteGeneratedModelUtil.getComment(this);
        }
        @java.lang.Override
        public void setComment(@Nullable String comment) {
          SqliteGeneratedModelUtil.setComment(this, comment);
        }
        @java.lang.Override
        @NotNull
        public List<SourceError> getErrors() {
          List errors = SqliteGeneratedModelUtil.getErrors(this);
          if (errors == null) {
            $$$reportNull$$$0(14);
          }
          return errors;
        }
        @java.lang.Override
        public void setErrors(@NotNull List<SourceError> errors) {
          if (errors == null) {
            $$$reportNull$$$0(15);
          }
          SqliteGeneratedModelUtil.setErrors(this, errors);
        }
        /**
         * Arrays.asList wraps the varargs array without copying it. Calling with no arguments
         * passes an empty list.
         */
        public void setErrors(SourceError... errors) {
          setErrors(Arrays.asList(errors));
        }
        @java.lang.Override
        public boolean isInvalid() {
          return SqliteGeneratedModelUtil.isInvalid(this);
        }
        @java.lang.Override
        public void setInvalid(boolean invalid) {
          SqliteGeneratedModelUtil.setInvalid(this, invalid);
        }
        @java.lang.Override
        public boolean isObfuscated() {
          return SqliteGeneratedModelUtil.isObfuscated(this);
        }
        @java.lang.Override
        public void setObfuscated(boolean obfuscated) {
          SqliteGeneratedModelUtil.setObfuscated(this, obfuscated);
        }
        @java.lang.Override
        public boolean isWithDebugInfo() {
          return SqliteGeneratedModelUtil.isWithDebugInfo(this);
        }
        @java.lang.Override
        public void setWithDebugInfo(boolean withDebugInfo) {
          SqliteGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
        }
        @java.lang.Override
        public boolean isAutoCreated() {
          return SqliteGeneratedModelUtil.getAutoCreated(this);
        }
        /**
         * Seven boolean flags, one per bit from shift 0 (mask 1) to shift 6 (mask 64), all
         * starting false. Bit 7, the sign bit of the byte, is never used, so the cast to byte
         * loses nothing.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        /**
         * Starts as the NO_NAME placeholder and, like any later name, is stored through
         * deduplicate.
         */
        @NotNull
        private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
        @java.lang.Override
        @NotNull
        public String getName() {
          @NotNull String myName = this.myName;
          if (myName == null) {
            $$$reportNull$$$0(16);
          }
          return myName;
        }
        @java.lang.Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(17);
          }
          // The null report comes first, then the frozen check, so a frozen table keeps its name
          // and is not left with a partly applied change.
          checkFrozen();
          this.myName = SqliteImplModel.deduplicate(name);
        }
      }

      /**
       * Null, so no meta-references are declared for the schema.
       */
      static final BasicMetaReference<SqliteSchema, ?>[] _REFERENCES = null;
      private int myHashCode;
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (other == null) {
          $$$reportNull$$$0(8);
        }
        // A schema is ordered only against another schema; any other element gives 0.
        if (!(other instanceof SqliteSchema)) {
          return 0;
        }
        return SqliteGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(SqliteSchema)other);
      }
      @java.lang.Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        String s = SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        if (s == null) {
          $$$reportNull$$$0(9);
        }
        return s;
      }
      @java.lang.Override
      @NotNull
      public String getDisplayName() {
        String displayName = SqliteGeneratedModelUtil.getDisplayName(this);
        if (displayName == null) {
          $$$reportNull$$$0(10);
        }
        return displayName;
      }
      @java.lang.Override
      @Nullable
      public String getComment() {
        return SqliteGeneratedModelUtil.getComment(this);
      }
      @java.lang.Override
      public void setComment(@Nullable String comment) {
        SqliteGeneratedModelUtil.setComment(this, comment);
      }
      @java.lang.Override
      public boolean isAutoCreated() {
        return SqliteGeneratedModelUtil.getAutoCreated(this);
      }
      /**
       * The value is ignored, so isSubstituted always returns false whatever is set.
       */
      @java.lang.Override
      public void setSubstituted(boolean substituted) {
      }
      public boolean isSubstituted() {
        return false;
      }
      /**
       * Layout of this byte: bits 0-1 (mask 3) hold the introspection level, bit 2 (mask 4)
       * Current, bit 3 (mask 8) Outdated, bit 4 (mask 16) NameQuoted, bit 5 (mask 32)
       * NameScripted, bit 6 (mask 64) NameSurrogate. Each getter and setter must reuse the same
       * shift and mask pair as this initializer, and no two pairs may overlap, or one flag would
       * overwrite another.
       */
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
      @java.lang.Override
      public boolean isCurrent() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }
      @java.lang.Override
      public void setCurrent(boolean current) {
        checkFrozen();
        // applyCompact rewrites only the bits under mask 4 and keeps the rest of the byte.
        // Checking the frozen state first means a frozen schema throws before any bit changes.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
      }
      @java.lang.Override
      @Nullable
      public Level getIntrospectionLevel() {
        // The level shares the byte with five booleans, so whatever code compactNullableEnum
        // produces, null included, must fit in the two bits of mask 3.
        return ((Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class));
      }
      @java.lang.Override
      public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
      }
      /**
       * The setter stores the Date reference as given, with no copy made in this class.
       */
      @Nullable
      private Date myIntrospectionTimestamp = null;
      @java.lang.Override
      @Nullable
      public Date getIntrospectionTimestamp() {
        return myIntrospectionTimestamp;
      }
      @java.lang.Override
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        myIntrospectionTimestamp = introspectionTimestamp;
      }
      /**
       * 0 is the default. Export skips it, and import uses it when the key is missing.
       */
      private int myIntrospectionVersion = 0;
      @java.lang.Override
      public int getIntrospectionVersion() {
        return myIntrospectionVersion;
      }
      @java.lang.Override
      public void setIntrospectionVersion(int introspectionVersion) {
        checkFrozen();
        myIntrospectionVersion = introspectionVersion;
      }
      /**
       * Starts as NO_NAME, which export treats as no name and leaves out.
       */
      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);
      @java.lang.Override
      @NotNull
      public String getName() {
        @NotNull String myName = this.myName;
        if (myName == null) {
          $$$reportNull$$$0(11);
        }
        return myName;
      }
      @java.lang.Override
      public void setName(@NotNull String name) {
        if (name == null) {
          $$$reportNull$$$0(12);
        }
        checkFrozen();
        this.myName = SqliteImplModel.deduplicate(name);
      }
      @java.lang.Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }
      @java.lang.Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
      }
      @java.lang.Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }
      @java.lang.Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
      }
      @java.lang.Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }
      @java.lang.Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }
      @java.lang.Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }
      @java.lang.Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }
      /**
       * Always false for this light schema, regardless of any families.
       */
      @java.lang.Override
      public boolean hasChildren() {
        return false;
      }
      /**
       * Writes only values that differ from their defaults: false, null, 0 and NO_NAME. The static
       * importProperties below restores exactly those defaults for missing keys, so an export
       * followed by an import gives back the same state.
       */
      @java.lang.Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        if (consumer == null) {
          $$$reportNull$$$0(13);
        }
        {
          boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
          }
        }
        {
          @Nullable Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
        }
        {
          @Nullable Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
        }
        {
          int introspectionVersion = getIntrospectionVersion();
          if (introspectionVersion != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
        }
        {
          @NotNull String name = getName();
          // The name is compared to NO_NAME by value through eq, so a name equal to the
          // placeholder is left out even when it is a different string instance.
          if (name != null && !SqliteImplModel.eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }
        }
        {
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
        }
        {
          boolean nameScripted = isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
        }
        {
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
        }
        {
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
        }
      }
      /**
       * Delegates to the static overload so the same import logic can fill any SqliteSchema, not
       * only this class.
       */
      @java.lang.Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) {
          $$$reportNull$$$0(14);
        }
        importProperties(this, _properties);
      }
      /**
       * Every property is set, including those missing from the source, which reset to their
       * defaults. Importing over a populated schema therefore drops values that were not exported.
       * Each setter checks the frozen state, so a frozen object rejects the import.
       */
      static void importProperties(@NotNull SqliteSchema _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) {
          $$$reportNull$$$0(15);
        }
        if (_properties == null) {
          $$$reportNull$$$0(16);
        }
        final String current = _properties.get("Current");
        final String introspectionLevel = _properties.get("IntrospectionLevel");
        final String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
        final String introspectionVersion = _properties.get("IntrospectionVersion");
        final String name = _properties.get("Name");
        final String nameQuoted = _properties.get("NameQuoted");
        final String nameScripted = _properties.get("NameScripted");
        final String nameSurrogate = _properties.get("NameSurrogate");
        final String outdated = _properties.get("Outdated");
        // These defaults must stay in step with the skip conditions in exportProperties and the
        // default values in _PROPERTIES, or a round trip will change values.
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
        _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
        _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }
      /**
       * The default given to each meta-property matches the one used by export and import.
       * SUBSTITUTED is listed here but is neither exported nor imported, and on this class it
       * always reads false.
       */
      static final BasicMetaProperty<SqliteSchema, ?>[] _PROPERTIES = {
        new BasicMetaProperty(CURRENT, false, 
          it -> ((BasicNamespace)it).isCurrent(),
          (it, newValue) -> ((BasicModNamespace)it).setCurrent((Boolean)newValue)
        , true),
        new BasicMetaProperty(INTROSPECTION_LEVEL, null, 
          it -> ((BasicIntrospectableArea)it).getIntrospectionLevel(),
          (it, newValue) -> ((BasicModIntrospectableArea)it).setIntrospectionLevel((Level)newValue)
        , true),
        new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, 
          it -> ((BasicSchema)it).getIntrospectionTimestamp(),
          (it, newValue) -> ((BasicModSchema)it).setIntrospectionTimestamp((Date)newValue)
        , true),
        new BasicMetaProperty(INTROSPECTION_VERSION, 0, 
          it -> ((BasicSchema)it).getIntrospectionVersion(),
          (it, newValue) -> ((BasicModSchema)it).setIntrospectionVersion((Integer)newValue)
        , true),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, 
          it -> ((BasicNamedElement)it).getName(),
          (it, newValue) -> ((BasicModNamedElement)it).setName((String)newValue)
        , false),
        new BasicMetaProperty(NAME_QUOTED, false, 
          it -> ((BasicNamedElement)it).isNameQuoted(),
          (it, newValue) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)newValue)
        , false),
        new BasicMetaProperty(NAME_SCRIPTED, false, 
          it -> ((BasicNamedElement)it).isNameScripted(),
          (it, newValue) -> ((BasicModNamedElement)it).setNameScripted((Boolean)newValue)
        , false),
        new BasicMetaProperty(NAME_SURROGATE, false, 
          it -> ((BasicNamedElement)it).isNameSurrogate(),
          (it, newValue) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)newValue)
        , false),
        new BasicMetaProperty(OUTDATED, false, 
          it -> ((BasicElement)it).isOutdated(),
          (it, newValue) -> ((BasicModElement)it).setOutdated((Boolean)newValue)
        , true),
        new BasicMetaProperty(SUBSTITUTED, false, 
          it -> ((BasicNamespace)it).isSubstituted(),
          (it, newValue) -> ((BasicModNamespace)it).setSubstituted((Boolean)newValue)
        , true),
      };
    }
  }
}
