package com.intellij.database.dialects.hsql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HsqlImplModel extends BaseModel implements HsqlModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements HsqlRoot {
    private int myHashCode;

    // Packs the root's boolean flag and introspection level into one byte.
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<HsqlRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements HsqlDatabase {
      private int myHashCode;

      @NotNull
      private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * A missing key resets its property to its default (false or NO_NAME), so importing
       * overwrites every value this method handles.
       */
      static void importProperties(@NotNull HsqlDatabase _obj, @NotNull NameValueGetter<String> _properties) {
        if (_obj == null) {
          $$$reportNull$$$0(13);
        }

        if (_properties == null) {
          $$$reportNull$$$0(14);
        }

        String current = _properties.get("Current");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      /**
       * The defaults given here (false and NO_NAME) must stay equal to the fallbacks in
       * importProperties; otherwise an absent key and a default value would disagree.
       */
      static final BasicMetaProperty<HsqlDatabase, ?>[] _PROPERTIES = {
        new BasicMetaProperty(CURRENT, false, given0 -> ((BasicNamespace)given0).isCurrent(), (given0, given1) -> ((BasicModNamespace)given0).setCurrent((Boolean)given1), true),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, given0 -> ((BasicNamedElement)given0).getName(), (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
        new BasicMetaProperty(NAME_QUOTED, false, given0 -> ((BasicNamedElement)given0).isNameQuoted(), (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, given0 -> ((BasicNamedElement)given0).isNameScripted(), (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
        new BasicMetaProperty(NAME_SURROGATE, false, given0 -> ((BasicNamedElement)given0).isNameSurrogate(), (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
        new BasicMetaProperty(OUTDATED, false, given0 -> ((BasicElement)given0).isOutdated(), (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
        new BasicMetaProperty(SUBSTITUTED, false, given0 -> ((BasicNamespace)given0).isSubstituted(), (given0, given1) -> ((BasicModNamespace)given0).setSubstituted((Boolean)given1), true)
      };
      static final BasicMetaReference<HsqlDatabase, ?>[] _REFERENCES = null;

      /**
       * A standalone schema: it has no parent database, no children and no populated families.
       * Every family getter returns the shared NullFamily.
       */
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements HsqlSchema {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.SCHEMA;
          // Enforces the @NotNull contract of the return value.
          if (kind == null) {
            $$$reportNull$$$0(0);
          }

          return kind;
        }

        /**
         * There is no database parent in this model, so callers must handle null.
         */
        @Override
        @Nullable
        public Database getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<HsqlSchema> getParentFamily() {
          return null;
        }

        /**
         * The schema is its own schema, so schema-scoped lookups resolve to this element.
         */
        @Override
        public HsqlSchema getSchema() {
          return this;
        }

        /**
         * Lists the six child kinds a schema can hold, even though getFamilies returns no family
         * here.
         */
        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          List list = Arrays.asList(ObjectKind.ALIAS_TYPE, ObjectKind.ROUTINE, ObjectKind.SEQUENCE, ObjectKind.SYNONYM, ObjectKind.TABLE, ObjectKind.VIEW);
          if (list == null) {
            $$$reportNull$$$0(1);
          }

          return list;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List list = Collections.emptyList();
          if (list == null) {
            $$$reportNull$$$0(2);
          }

          return list;
        }

        /**
         * Stores a hash computed by the caller; nothing in this class derives it.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<HsqlDefType> getDefTypes() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(3);
          }

          // One shared NullFamily instance serves every element type, so the raw cast is needed to
          // fit each getter's generic return type.
          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingFamily<HsqlRoutine> getRoutines() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(4);
          }

          return (ModNamingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingFamily<HsqlSequence> getSequences() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(5);
          }

          return (ModNamingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingFamily<HsqlSynonym> getSynonyms() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(6);
          }

          return (ModNamingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingFamily<HsqlTable> getTables() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(7);
          }

          return (ModNamingFamily)family;
        }

        @Override
        @NotNull
        public ModNamingIdentifyingFamily<HsqlView> getViews() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) {
            $$$reportNull$$$0(8);
          }

          return (ModNamingIdentifyingFamily)family;
        }

        @Override
        @Nullable
        public String getRealName() {
          return HsqlGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return HsqlGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The no-argument identity always includes the surrogate part.
          String s = identity(true);
          if (s == null) {
            $$$reportNull$$$0(9);
          }

          return s;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable predecessors = HsqlGeneratedModelUtil.getPredecessors(this);
          if (predecessors == null) {
            $$$reportNull$$$0(10);
          }

          return predecessors;
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return HsqlGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(11);
          }

          // Any element that is not an HsqlSchema compares as 0, so only schema-to-schema ordering
          // goes to the util.
          return other instanceof HsqlSchema ? HsqlGeneratedModelUtil.getDisplayOrder(this, (HsqlSchema) other) : 0;
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String s = HsqlGeneratedModelUtil.identity(this, includingSurrogate);
          if (s == null) {
            $$$reportNull$$$0(12);
          }

          return s;
        }

        @Override
        @NotNull
        public String getDisplayName() {
          String displayName = HsqlGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) {
            $$$reportNull$$$0(13);
          }

          return displayName;
        }

        @Override
        @Nullable
        public String getComment() {
          return HsqlGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          HsqlGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return HsqlGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Substituted is fixed at false for this element: the setter discards its argument, and
         * neither import nor export carries the flag.
         */
        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        // Packs the boolean flags and the introspection level into one byte.
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        @Override
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          // checkFrozen comes before the write, so the flag changes only after that check has run.
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @Override
        @Nullable
        public Level getIntrospectionLevel() {
          // A null level comes back as null, not as a default Level.
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }

        @Nullable
        private Date myIntrospectionTimestamp = null;

        @Override
        @Nullable
        public Date getIntrospectionTimestamp() {
          return myIntrospectionTimestamp;
        }

        @Override
        public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
          checkFrozen();
          myIntrospectionTimestamp = introspectionTimestamp;
        }

        private int myIntrospectionVersion = 0;

        @Override
        public int getIntrospectionVersion() {
          return myIntrospectionVersion;
        }

        @Override
        public void setIntrospectionVersion(int introspectionVersion) {
          checkFrozen();
          myIntrospectionVersion = introspectionVersion;
        }

        /**
         * Every assignment goes through HsqlImplModel.deduplicate, including the initial NO_NAME;
         * setName keeps that rule.
         */
        @NotNull
        private String myName = HsqlImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          // Reads the field once into a local, so the null check and the return see the same
          // value.
          String myName = this.myName;
          if (myName == null) {
            $$$reportNull$$$0(14);
          }

          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) {
            $$$reportNull$$$0(15);
          }

          checkFrozen();
          myName = HsqlImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        @Override
        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes only values that differ from their defaults: false flags, a null level or
         * timestamp, version 0 and NO_NAME are left out. For example, a schema with Current set
         * and the name "S1" exports just the two entries "Current" and "Name". The keys must stay
         * identical to the ones read in importProperties.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) {
            $$$reportNull$$$0(16);
          }

          boolean current = isCurrent();
          if (current) {
            consumer.accept("Current", PropertyConverter.export(current));
          }

          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }

          Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }

          int introspectionVersion = getIntrospectionVersion();
          // A version of 0 is the default and is omitted; import restores 0 for a missing key.
          if (introspectionVersion != 0) {
            consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }

          String name = getName();
          // NO_NAME is the default name, so it is not written; importProperties restores it when
          // "Name" is absent.
          if (name != null && !HsqlImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) {
            $$$reportNull$$$0(17);
          }

          // Delegates to the static form so the same key handling applies to any HsqlSchema.
          importProperties(this, _properties);
        }

        /**
         * Every key is read, and a missing key resets its property to the default that
         * exportProperties omits. Import therefore overwrites all nine stored values rather than
         * merging, and an exported map restores the same state. Each setter runs checkFrozen
         * before writing.
         */
        static void importProperties(@NotNull HsqlSchema _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) {
            $$$reportNull$$$0(18);
          }

          if (_properties == null) {
            $$$reportNull$$$0(19);
          }

          String current = _properties.get("Current");
          String introspectionLevel = _properties.get("IntrospectionLevel");
          String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
          String introspectionVersion = _properties.get("IntrospectionVersion");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String outdated = _properties.get("Outdated");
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
      }
    }
  }
}
