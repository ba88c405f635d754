package com.intellij.database.dialects.exasol.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValue;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ExaImplModel extends BaseModel implements ExaModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements ExaRoot {
    private int myHashCode;

    /**
     * Root defaults: the boolean at bit 2 (mask 4) is false and the nullable enum in bits 0-1
     * (mask 3) is null.
     */
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<ExaRoot, ?>[] _REFERENCES = null;
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements ExaDatabase {
      private int myHashCode;

      @NotNull
      private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
      }

      @Override
      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
        if (_consumer == null) $$$reportNull$$$0(12);
        boolean current = isCurrent();
        if (current) {
          _consumer.accept("Current", PropertyConverter.export(current));
        }
        String name = getName();
        // As in the schema export, the NO_NAME default is not written, and import puts NO_NAME
        // back when the key is missing.
        if (name != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) {
          _consumer.accept("Name", PropertyConverter.export(name));
        }
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) {
          _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        }
        boolean nameScripted = isNameScripted();
        if (nameScripted) {
          _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
        }
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) {
          _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        }
        boolean outdated = isOutdated();
        if (outdated) {
          _consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        if (_properties == null) $$$reportNull$$$0(13);
        importProperties(this, _properties);
      }

      static void importProperties(@NotNull ExaDatabase _this, @NotNull NameValueGetter<String> _properties) {
        if (_this == null) $$$reportNull$$$0(14);
        if (_properties == null) $$$reportNull$$$0(15);
        // All keys are read before any setter runs, so the setters see a consistent input.
        String current = _properties.get("Current");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String outdated = _properties.get("Outdated");
        // Every absent key is reset to its default instead of being left alone. This makes import
        // a full overwrite that mirrors the way export skips defaults.
        _this.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
        _this.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _this.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _this.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _this.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _this.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      }

      /**
       * Entry order and defaults must match export and import: the second argument is the value
       * treated as "unset". The last flag marks the properties listed as true in this array.
       */
      static final BasicMetaProperty<ExaDatabase, ?>[] _PROPERTIES = {
        new BasicMetaProperty(CURRENT, false, (_this) -> ((BasicNamespace)_this).isCurrent(), (_this, value) -> ((BasicModNamespace)_this).setCurrent((Boolean)value), true),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (_this) -> ((BasicNamedElement)_this).getName(), (_this, value) -> ((BasicModNamedElement)_this).setName((String)value), false),
        new BasicMetaProperty(NAME_QUOTED, false, (_this) -> ((BasicNamedElement)_this).isNameQuoted(), (_this, value) -> ((BasicModNamedElement)_this).setNameQuoted((Boolean)value), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, (_this) -> ((BasicNamedElement)_this).isNameScripted(), (_this, value) -> ((BasicModNamedElement)_this).setNameScripted((Boolean)value), false),
        new BasicMetaProperty(NAME_SURROGATE, false, (_this) -> ((BasicNamedElement)_this).isNameSurrogate(), (_this, value) -> ((BasicModNamedElement)_this).setNameSurrogate((Boolean)value), false),
        new BasicMetaProperty(OUTDATED, false, (_this) -> ((BasicElement)_this).isOutdated(), (_this, value) -> ((BasicModElement)_this).setOutdated((Boolean)value), true),
        new BasicMetaProperty(SUBSTITUTED, false, (_this) -> ((BasicNamespace)_this).isSubstituted(), (_this, value) -> ((BasicModNamespace)_this).setSubstituted((Boolean)value), true)
      };
      static final BasicMetaReference<ExaDatabase, ?>[] _REFERENCES = null;
      static final class LightVirtualSchema extends BaseModel.LightBaseRegularElement implements ExaVirtualSchema {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          // A virtual schema always reports the external-schema kind, whatever its name or
          // properties are.
          ObjectKind kind = ObjectKind.EXTERNAL_SCHEMA;
          if (kind == null) $$$reportNull$$$0(0);
          return kind;
        }

        @Override
        @Nullable
        public Database getParent() {
          // This element has no parent database, and its parent family is null too, so the model
          // treats it as a top-level namespace.
          return null;
        }

        @Nullable
        @Override
        public ModNamingIdentifyingFamily<ExaVirtualSchema> getParentFamily() {
          return null;
        }

        @Override
        public ExaVirtualSchema getSchema() {
          // A virtual schema acts as its own schema, so schema lookups from this element end here.
          return this;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          List list = Collections.singletonList(ObjectKind.FOREIGN_TABLE);
          if (list == null) $$$reportNull$$$0(1);
          return list;
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List list = Collections.emptyList();
          if (list == null) $$$reportNull$$$0(2);
          return list;
        }

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<ExaForeignTable> getTables() {
          // Tables are reported through the shared null family, which holds no children. This
          // matches hasChildren returning false.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(3);
          return (ModNamingIdentifyingFamily) family;
        }

        @Nullable
        @Override
        public String getRealName() {
          return ExaGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return ExaGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The no-argument identity includes the surrogate part. Use identity(false) to leave it
          // out.
          String _s = identity(true);
          if (_s == null) $$$reportNull$$$0(4);
          return _s;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          Iterable predecessors = ExaGeneratedModelUtil.getPredecessors((ExaVirtualSchema)this);
          if (predecessors == null) $$$reportNull$$$0(5);
          return predecessors;
        }

        @Override
        public boolean isElementSurrogate() {
          return ExaGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement that) {
          if (that == null) $$$reportNull$$$0(6);
          // Elements of other types sort as equal (0). Only two virtual schemas are ordered by the
          // shared utility.
          if (!(that instanceof ExaVirtualSchema)) {
            return 0;
          }
          return ExaGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(ExaVirtualSchema)that);
        }

        @NotNull
        @Override
        public String identity(boolean addSurrogate) {
          String _s = ExaGeneratedModelUtil.identity((BasicElement)this, addSurrogate);
          if (_s == null) $$$reportNull$$$0(7);
          return _s;
        }

        @NotNull
        @Override
        public String getDisplayName() {
          String displayName = ExaGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(8);
          return displayName;
        }

        @Override
        public boolean isAutoCreated() {
          return ExaGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * The substituted flag is not stored for this element. Setting it has no effect, and the
         * getter always reports false.
         */
        @Override
        public void setSubstituted(boolean substituted) {
        }

        public boolean isSubstituted() {
          return false;
        }

        /**
         * One byte packs seven flags. Bits 0-1 (mask 3) hold the nullable introspection level, bit
         * 2 (4) is current, bit 3 (8) outdated, bit 4 (16) name quoted, bit 5 (32) name scripted
         * and bit 6 (64) name surrogate. Each slot's mask must not overlap another's. For example,
         * current and quoted with no level give 4 | 16 = 20.
         */
        private byte _compact0 = (byte) (
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
        @Nullable
        private String myComment = null;

        @Override
        @Nullable
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Strings are passed through the model's deduplication, so equal comment texts can share
          // one instance. Null passes through unchanged.
          myComment = ExaImplModel.deduplicateNullable(comment);
        }

        @Override
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(boolean current) {
          checkFrozen();
          // The same bit positions are used for the other flags, so a wrong shift or mask here
          // would corrupt the outdated or name flags next to it.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @Override
        @Nullable
        public Level getIntrospectionLevel() {
          // The two-bit slot has room for a null marker plus only a few enum constants, so Level
          // must stay small enough to fit in mask 3.
          return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          // Only bits 0-1 are rewritten. The six boolean flags above them keep their values.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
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

        @Nullable
        private Date myLastRefresh = null;

        @Override
        @Nullable
        public Date getLastRefresh() {
          return myLastRefresh;
        }

        @Override
        public void setLastRefresh(@Nullable Date lastRefresh) {
          checkFrozen();
          myLastRefresh = lastRefresh;
        }

        @Nullable
        private String myLastRefreshBy = null;

        @Override
        @Nullable
        public String getLastRefreshBy() {
          return myLastRefreshBy;
        }

        @Override
        public void setLastRefreshBy(@Nullable String lastRefreshBy) {
          checkFrozen();
          myLastRefreshBy = ExaImplModel.deduplicateNullable(lastRefreshBy);
        }

        @NotNull
        private String myName = ExaImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          String _myName = myName;
          if (_myName == null) $$$reportNull$$$0(9);
          return _myName;
        }

        @Override
        public void setName(@NotNull String nameMod) {
          if (nameMod == null) $$$reportNull$$$0(10);
          // Every mutating setter calls checkFrozen first, so a frozen element rejects the change
          // before any field is touched.
          checkFrozen();
          // The name is non-null by contract. It is deduplicated like the other strings before it
          // is stored.
          myName = ExaImplModel.deduplicate(nameMod);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        /**
         * Long.MIN_VALUE marks "no object id". Export leaves the id out while it holds this value,
         * so a real id equal to Long.MIN_VALUE would not survive a round trip.
         */
        private long myObjectId = Long.MIN_VALUE;

        @Override
        public long getObjectId() {
          return myObjectId;
        }

        @Override
        public void setObjectId(long objectId) {
          checkFrozen();
          myObjectId = objectId;
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        @NotNull
        private List<NameValue> myProperties = ExaImplModel.immutable(Collections.emptyList());
        private BasicReference myAdapter;
        private BasicReference myOwner;

        @NotNull
        @Override
        public List<NameValue> getProperties() {
          List _myProperties = myProperties;
          if (_myProperties == null) $$$reportNull$$$0(11);
          return _myProperties;
        }

        @Override
        public void setProperties(@Nullable List<NameValue> properties) {
          checkFrozen();
          // The stored list is wrapped as immutable, so later changes to the caller's list cannot
          // reach this element.
          myProperties = ExaImplModel.immutable(properties);
        }

        @Override
        public void setProperties(NameValue... properties) {
          // The varargs form goes through the list overload, so it gets the same frozen check and
          // immutable wrapping.
          setProperties(Arrays.asList(properties));
        }

        @Nullable
        @Override
        public ExaScript getAdapter() {
          return null;
        }

        @Nullable
        @Override
        public BasicReference getAdapterRef() {
          return myAdapter;
        }

        @Override
        public void setAdapterRef(@Nullable BasicReference adapterRef) {
          myAdapter = adapterRef;
        }

        @Nullable
        @Override
        public ExaGrantee getOwner() {
          return null;
        }

        @Nullable
        @Override
        public BasicReference getOwnerRef() {
          return myOwner;
        }

        @Override
        public void setOwnerRef(@Nullable BasicReference ownerRef) {
          myOwner = ownerRef;
        }

        @Override
        public boolean hasChildren() {
          return false;
        }

        /**
         * Only values that differ from their defaults are emitted: false, null, 0, NO_NAME,
         * Long.MIN_VALUE and the empty list are skipped. Any importer must give those same
         * defaults back for missing keys.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
          if (_consumer == null) $$$reportNull$$$0(12);
          String comment = getComment();
          if (comment != null) {
            _consumer.accept("Comment", PropertyConverter.export(comment));
          }
          boolean current = isCurrent();
          if (current) {
            _consumer.accept("Current", PropertyConverter.export(current));
          }
          Level introspectionLevel = getIntrospectionLevel();
          if (introspectionLevel != null) {
            _consumer.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
          }
          Date introspectionTimestamp = getIntrospectionTimestamp();
          if (introspectionTimestamp != null) {
            _consumer.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
          }
          int introspectionVersion = getIntrospectionVersion();
          // Zero is the default version and is not written. Import is expected to give 0 back when
          // the key is absent.
          if (introspectionVersion != 0) {
            _consumer.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
          }
          Date lastRefresh = getLastRefresh();
          if (lastRefresh != null) {
            _consumer.accept("LastRefresh", PropertyConverter.export(lastRefresh));
          }
          String lastRefreshBy = getLastRefreshBy();
          if (lastRefreshBy != null) {
            _consumer.accept("LastRefreshBy", PropertyConverter.export(lastRefreshBy));
          }
          String name = getName();
          // The NO_NAME placeholder is the default and is never exported. Any other name,
          // including an empty one, is written.
          if (name != null && !ExaImplModel.eq(name, ModelConsts.NO_NAME)) {
            _consumer.accept("Name", PropertyConverter.export(name));
          }
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }
          boolean nameScripted = isNameScripted();
          if (nameScripted) {
            _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }
          long objectId = getObjectId();
          // This sentinel check must match the initial value of myObjectId. If the two differ,
          // unset ids would be written out.
          if (objectId != Long.MIN_VALUE) {
            _consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            _consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          List<NameValue> properties = getProperties();
          // An empty list is the default and is omitted, so export and import keep the empty and
          // absent cases the same.
          if (!properties.isEmpty()) {
            _consumer.accept("Properties", PropertyConverter.exportListOfNameValue(properties));
          }
          BasicReference adapterRef = getAdapterRef();
          if (adapterRef != null) {
            // References write their own keys through the consumer under the ADAPTER_REF prefix,
            // rather than as a single value.
            adapterRef.exportProperties(ADAPTER_REF, _consumer);
          }
          BasicReference ownerRef = getOwnerRef();
          if (ownerRef != null) {
            ownerRef.exportProperties(OWNER_REF, _consumer);
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(13);
          importProperties(this, _properties);
        }
      }
    }
  }
}
