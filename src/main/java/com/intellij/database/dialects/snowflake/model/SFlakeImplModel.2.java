package com.intellij.database.dialects.snowflake.model;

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
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Light root, database and schema model implementations, which store flags, names and properties
// of Snowflake objects; boolean and enum properties are packed into the _compact0 bit fields.
final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {
    private int myHashCode;
    /**
     * Bits 0-1 (mask 3) hold a nullable enum code and bit 2 (mask 4) holds a boolean. The highest
     * mask is 4, so a byte is wide enough. Both fields start at their defaults, null and false.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null means the root declares no reference properties.
     */
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    /**
     * Light database element. Its properties round-trip through exportProperties and
     * importProperties as string name/value pairs.
     */
    static final class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {
      private int myHashCode;
      private @Nullable String myComment = null;
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      /**
       * -1 stands for no retention time. exportProperties skips it and importProperties restores
       * it when the key is absent, so all three places must use the same value.
       */
      private int myRetentionTime = -1;

      @Override
      public boolean isTransientDb() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setTransientDb(boolean transientDb) {
        this.checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(transientDb), 0, 1);
      }

      public boolean hasChildren() {
        return false;
      }

      /**
       * Writes only values that differ from their defaults, so a key missing on import means the
       * default. The defaults tested here (null, false, NO_NAME, -1) must match the fallbacks in
       * importProperties and the defaults in _PROPERTIES. If they differ, a value equal to one
       * side's default is lost on the way back.
       */
      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> properties) {
        String propComment = this.getComment();
        if (propComment != null) {
          properties.accept("Comment", PropertyConverter.export(propComment));
        }

        boolean propCurrent = this.isCurrent();
        if (propCurrent) {
          properties.accept("Current", PropertyConverter.export(propCurrent));
        }

        String propName = this.getName();
        // NO_NAME is the initial name, so an unnamed database exports no Name key and imports back
        // as NO_NAME.
        if (propName != null && !eq(propName, ModelConsts.NO_NAME)) {
          properties.accept("Name", PropertyConverter.export(propName));
        }

        boolean propNameQuoted = this.isNameQuoted();
        if (propNameQuoted) {
          properties.accept("NameQuoted", PropertyConverter.export(propNameQuoted));
        }

        boolean propNameScripted = this.isNameScripted();
        if (propNameScripted) {
          properties.accept("NameScripted", PropertyConverter.export(propNameScripted));
        }

        boolean propNameSurrogate = this.isNameSurrogate();
        if (propNameSurrogate) {
          properties.accept("NameSurrogate", PropertyConverter.export(propNameSurrogate));
        }

        boolean propOutdated = this.isOutdated();
        if (propOutdated) {
          properties.accept("Outdated", PropertyConverter.export(propOutdated));
        }

        int propRetentionTime = this.getRetentionTime();
        if (propRetentionTime != -1) {
          properties.accept("RetentionTime", PropertyConverter.export(propRetentionTime));
        }

        boolean propTransientDb = this.isTransientDb();
        if (propTransientDb) {
          properties.accept("TransientDb", PropertyConverter.export(propTransientDb));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> properties) {
        importProperties(this, properties);
      }

      /**
       * Static so the same import can fill any SFlakeDatabase, not only this light class. Every
       * setter is called, even for absent keys, so import replaces all nine properties rather than
       * merging into existing values. For example, a database with RetentionTime 7 imported from
       * pairs that lack that key ends with -1.
       */
      static void importProperties(@NotNull SFlakeDatabase to, @NotNull NameValueGetter<String> properties) {
        String propComment = properties.get("Comment");
        String propCurrent = properties.get("Current");
        String propName = properties.get("Name");
        String propNameQuoted = properties.get("NameQuoted");
        String propNameScripted = properties.get("NameScripted");
        String propNameSurrogate = properties.get("NameSurrogate");
        String propOutdated = properties.get("Outdated");
        String propRetentionTime = properties.get("RetentionTime");
        String propTransientDb = properties.get("TransientDb");
        to.setComment(propComment != null ? PropertyConverter.importString(propComment) : null);
        to.setCurrent(propCurrent != null ? PropertyConverter.importBoolean(propCurrent) : false);
        to.setName(propName != null ? PropertyConverter.importString(propName) : ModelConsts.NO_NAME);
        to.setNameQuoted(propNameQuoted != null ? PropertyConverter.importBoolean(propNameQuoted) : false);
        to.setNameScripted(propNameScripted != null ? PropertyConverter.importBoolean(propNameScripted) : false);
        to.setNameSurrogate(propNameSurrogate != null ? PropertyConverter.importBoolean(propNameSurrogate) : false);
        to.setOutdated(propOutdated != null ? PropertyConverter.importBoolean(propOutdated) : false);
        to.setRetentionTime(propRetentionTime != null ? PropertyConverter.importInt(propRetentionTime) : -1);
        to.setTransientDb(propTransientDb != null ? PropertyConverter.importBoolean(propTransientDb) : false);
      }

      /**
       * One entry per property: name constant, default, getter, setter and a flag. The defaults
       * repeat those used by export and import. Entries are in alphabetical order of property
       * name. Substituted is listed here but is neither exported nor imported.
       */
      static final BasicMetaProperty<SFlakeDatabase, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(LightDatabase.COMMENT, (Object)null, (e) -> {
          return ((BasicNamedElement)e).getComment();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setComment((String)v);
        }, false),
        new BasicMetaProperty(LightDatabase.CURRENT, false, (e) -> {
          return ((BasicNamespace)e).isCurrent();
        }, (e, v) -> {
          ((BasicModNamespace)e).setCurrent((Boolean)v);
        }, true),
        new BasicMetaProperty(LightDatabase.NAME, ModelConsts.NO_NAME, (e) -> {
          return ((BasicNamedElement)e).getName();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setName((String)v);
        }, false),
        new BasicMetaProperty(LightDatabase.NAME_QUOTED, false, (e) -> {
          return ((BasicNamedElement)e).isNameQuoted();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setNameQuoted((Boolean)v);
        }, false),
        new BasicMetaProperty(LightDatabase.NAME_SCRIPTED, false, (e) -> {
          return ((BasicNamedElement)e).isNameScripted();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setNameScripted((Boolean)v);
        }, false),
        new BasicMetaProperty(LightDatabase.NAME_SURROGATE, false, (e) -> {
          return ((BasicNamedElement)e).isNameSurrogate();
        }, (e, v) -> {
          ((BasicModNamedElement)e).setNameSurrogate((Boolean)v);
        }, false),
        new BasicMetaProperty(LightDatabase.OUTDATED, false, (e) -> {
          return ((BasicElement)e).isOutdated();
        }, (e, v) -> {
          ((BasicModElement)e).setOutdated((Boolean)v);
        }, true),
        new BasicMetaProperty(LightDatabase.RETENTION_TIME, -1, (e) -> {
          return ((SFlakeDatabase)e).getRetentionTime();
        }, (e, v) -> {
          ((SFlakeDatabase)e).setRetentionTime((Integer)v);
        }, false),
        new BasicMetaProperty(LightDatabase.SUBSTITUTED, false, (e) -> {
          return ((BasicNamespace)e).isSubstituted();
        }, (e, v) -> {
          ((BasicModNamespace)e).setSubstituted((Boolean)v);
        }, true),
        new BasicMetaProperty(LightDatabase.TRANSIENT_DB, false, (e) -> {
          return ((SFlakeDatabase)e).isTransientDb();
        }, (e, v) -> {
          ((SFlakeDatabase)e).setTransientDb((Boolean)v);
        }, false)
      };
      /**
       * Null means databases declare no reference properties.
       */
      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;

      /**
       * Schema element that keeps no children. getParent and getParentFamily return null,
       * getFamilies is empty, every family getter returns NullFamily and hasChildren is false,
       * even though getFamilyKinds names eight kinds.
       */
      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.SCHEMA;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingFamily<SFlakeSchema> getParentFamily() {
          return null;
        }

        /**
         * A schema is its own schema.
         */
        @Override
        public SFlakeSchema getSchema() {
          return this;
        }

        /**
         * Arrays.asList builds a new fixed-size list on each call, so callers cannot add or remove
         * kinds.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Arrays.asList(ObjectKind.FORMAT, ObjectKind.MAT_VIEW, ObjectKind.ROUTINE, ObjectKind.SCHEDULED_EVENT, ObjectKind.SEQUENCE, ObjectKind.STREAM, ObjectKind.TABLE, ObjectKind.VIEW);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * Holds a hash code computed elsewhere. This class only stores and returns it, and it is 0
         * until set.
         */
        protected void setStoredHashCode(int hashCode) {
          this.myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return this.myHashCode;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeFormat> getFormats() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeMatView> getMatViews() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeRoutine> getRoutines() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeTask> getTasks() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeSequence> getSequences() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeStream> getStreams() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeTable> getTables() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<SFlakeView> getViews() {
          return (ModNamingFamily)NullFamily.INSTANCE;
        }

        @Override
        public @Nullable String getRealName() {
          return SFlakeGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return SFlakeGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          return this.identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return SFlakeGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Only other schemas are ordered against this one. Any other element gets 0.
         */
        public int getDisplayOrder(@NotNull BasicElement o) {
          if (o instanceof SFlakeSchema) {
            return SFlakeGeneratedModelUtil.getDisplayOrder((BasicElement)this, o);
          } else {
            return 0;
          }
        }

        @Override
        public @NotNull String identity(boolean withSurrogate) {
          return SFlakeGeneratedModelUtil.identity((BasicElement)this, withSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return SFlakeGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return SFlakeGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Writes are ignored and isSubstituted always returns false, so substitution can never be
         * turned on for a schema.
         */
        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        /**
         * Bit layout: bits 0-1 (mask 3) introspection level, bit 2 (4) managed access, bit 3 (8)
         * transient, bit 4 (16) current, bit 5 (32) outdated, bit 6 (64) name quoted, bit 7 (128)
         * name scripted, bit 8 (256) name surrogate. Bit 8 does not fit in a byte, which is why
         * this field is a short. New flags can use bits 9-15 before a wider type is needed.
         * Example: with only managed access and current set, the flag bits are 4 | 16 = 20, plus
         * whatever the level bits hold.
         */
        private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() {
          return this.myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // Like every setter here, this checks the frozen state before writing, so no field
          // changes ahead of the check.
          this.checkFrozen();
          // Passes through deduplicateNullable, so null remains a valid comment.
          this.myComment = SFlakeImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setCurrent(boolean current) {
          this.checkFrozen();
          // applyCompact replaces only the bit under mask 16. The other flags and the level keep
          // their values.
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(current), 4, 16);
        }

        @Override
        public @Nullable Level getIntrospectionLevel() {
          // The level has only two bits, so any code compactNullableEnum returns must fit in 0-3.
          return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }

        private @Nullable Date myIntrospectionTimestamp = null;

        @Override
        public @Nullable Date getIntrospectionTimestamp() {
          return this.myIntrospectionTimestamp;
        }

        @Override
        public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
          this.checkFrozen();
          this.myIntrospectionTimestamp = introspectionTimestamp;
        }

        /**
         * 0 until an introspection version is set.
         */
        private int myIntrospectionVersion = 0;

        @Override
        public int getIntrospectionVersion() {
          return this.myIntrospectionVersion;
        }

        @Override
        public void setIntrospectionVersion(int introspectionVersion) {
          this.checkFrozen();
          this.myIntrospectionVersion = introspectionVersion;
        }

        @Override
        public boolean isManagedAccess() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setManagedAccess(boolean managedAccess) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(managedAccess), 2, 4);
        }

        private @NotNull String myName;

        {
          // Initialized through deduplicate, as setName does, so the default name is stored the
          // same way as a name set later.
          this.myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
        }

        @Override
        public @NotNull String getName() {
          return this.myName;
        }

        @Override
        public void setName(@NotNull String name) {
          this.checkFrozen();
          this.myName = SFlakeImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 64);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 7, 128);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 256);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setOutdated(boolean outdated) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 5, 32);
        }

        /**
         * -1 means unset, the same value the database uses and skips on export.
         */
        private int myRetentionTime = -1;

        @Override
        public int getRetentionTime() {
          return this.myRetentionTime;
        }

        @Override
        public void setRetentionTime(int retentionTime) {
          this.checkFrozen();
          this.myRetentionTime = retentionTime;
        }

        @Override
        public boolean isTransientSc() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setTransientSc(boolean transientSc) {
          this.checkFrozen();
          this._compact0 = (short)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(transientSc), 3, 8);
        }

        @Override
        public boolean hasChildren() {
          return false;
        }
      }
    }
  }
}
