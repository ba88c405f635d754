package com.intellij.database.dialects.postgres.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseGrantsHolder;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeSchema;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrant;
import com.intellij.database.dialects.postgresbase.model.properties.PgObjectGrantController;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModNamespace;
import com.intellij.database.model.basic.BasicModSchema;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicNamespace;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  static final class LightRoot extends LightBaseRoot implements PgRoot {
    /**
     * Root flags share one byte the same way. Bit 4 (mask 16) holds a boolean, bits 2..3 (mask 12)
     * hold one nullable enum, and bits 0..1 (mask 3) hold another. No slot overlaps another.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    
    /**
     * Starts as the shared no-grants value, so the field is never null and always compares equal
     * to the empty default.
     */
    @NotNull private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
    
    private long myIntrospectionStateNumber = 0L;
    
    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      @Nullable private String myComment = null;
      
      @NotNull private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
      
      private long myIntrospectionStateNumber = 0L;
      
      /**
       * Starts as the placeholder name through the same deduplicate path used by the schema's
       * name, so the default compares equal to ModelConsts.NO_NAME.
       */
      @NotNull private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);
      
      /**
       * The object id starts at Long.MIN_VALUE to mean not set, the same sentinel that the schema
       * uses.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;
      
      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        /**
         * Packs seven values into one byte. Each boolean sits at the bit whose mask is 1 << shift:
         * NameSurrogate 6/64, NameScripted 5/32, NameQuoted 4/16, Outdated 3/8 and Current 2/4.
         * The nullable introspection level takes the two low bits, shift 0 with mask 3, so its
         * code must fit in 0..3. Each getter and setter repeats the same shift and mask pair as
         * this initializer, so moving a slot means changing all three places.
         */
        private byte _compact0 = (byte)(
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
          | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
        );
        
        @Nullable private String myComment = null;
        
        @Nullable
        public String getComment() {
          return myComment;
        }
        public void setComment(@Nullable final String _value) {
          checkFrozen();
          // An empty comment is stored as given and is exported. Only null is treated as absent.
          myComment = deduplicateNullable(_value);
        }
        
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }
        public void setCurrent(final boolean _value) {
          checkFrozen();
          // Only bit 2 of the byte is rewritten. The level in bits 0..1 and the other flags keep
          // their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 2, 4);
        }
        
        @NotNull private Grants<PgObjectGrant> myGrants = PgObjectGrantController.INSTANCE.getNoGrants();
        
        @NotNull
        public Grants<PgObjectGrant> getGrants() {
          // The field starts as no-grants and setGrants rejects null, so this value is expected to
          // be non-null.
          final Grants<PgObjectGrant> _result_ = myGrants;
          if (_result_ == null) $$$reportNull$$$0(20);
          return _result_;
        }
        public void setGrants(@NotNull final Grants<PgObjectGrant> _value) {
          if (_value == null) $$$reportNull$$$0(21);
          checkFrozen();
          myGrants = _value;
        }
        
        @Nullable
        public Level getIntrospectionLevel() {
          return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }
        public void setIntrospectionLevel(@Nullable final Level _value) {
          checkFrozen();
          // Only the two low bits are rewritten, so setting the level never disturbs the flags in
          // bits 2..6.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(_value), 0, 3);
        }
        
        /**
         * Zero means no introspection state number. It is also the value that export skips and
         * import falls back to.
         */
        private long myIntrospectionStateNumber = 0L;
        
        public long getIntrospectionStateNumber() {
          return myIntrospectionStateNumber;
        }
        public void setIntrospectionStateNumber(final long _value) {
          checkFrozen();
          myIntrospectionStateNumber = _value;
        }
        
        /**
         * Null means the schema has no recorded introspection time, and export omits it.
         */
        @Nullable private Date myIntrospectionTimestamp = null;
        
        @Nullable
        public Date getIntrospectionTimestamp() {
          return myIntrospectionTimestamp;
        }
        public void setIntrospectionTimestamp(@Nullable final Date _value) {
          checkFrozen();
          myIntrospectionTimestamp = _value;
        }
        
        /**
         * Zero counts as unset for both export and import.
         */
        private int myIntrospectionVersion = 0;
        
        public int getIntrospectionVersion() {
          return myIntrospectionVersion;
        }
        public void setIntrospectionVersion(final int _value) {
          checkFrozen();
          myIntrospectionVersion = _value;
        }
        
        /**
         * Starts as the placeholder name. Export leaves this value out, and import restores it
         * when Name is missing.
         */
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
        
        @NotNull
        public String getName() {
          final String _result_ = myName;
          if (_result_ == null) $$$reportNull$$$0(22);
          return _result_;
        }
        public void setName(@NotNull final String _value) {
          if (_value == null) $$$reportNull$$$0(23);
          checkFrozen();
          // Every stored name goes through deduplicate, the same path as the initial placeholder.
          myName = deduplicate(_value);
        }
        
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }
        public void setNameQuoted(final boolean _value) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 4, 16);
        }
        
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }
        public void setNameScripted(final boolean _value) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 5, 32);
        }
        
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }
        public void setNameSurrogate(final boolean _value) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 6, 64);
        }
        
        private long myObjectId = Long.MIN_VALUE;
        
        public long getObjectId() {
          return myObjectId;
        }
        public void setObjectId(final long _value) {
          checkFrozen();
          myObjectId = _value;
        }
        
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }
        public void setOutdated(final boolean _value) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_value), 3, 8);
        }
        
        /**
         * Zero counts as unset for both export and import.
         */
        private long myStateNumber = 0L;
        
        public long getStateNumber() {
          return myStateNumber;
        }
        public void setStateNumber(final long _value) {
          checkFrozen();
          myStateNumber = _value;
        }
        
        /**
         * Substituted is not stored. The setter discards its argument and the getter always
         * returns false, so export never writes this property.
         */
        public void setSubstituted(final boolean _value) {
          // ignore
        }
        public boolean isSubstituted() {
          return false;
        }
        
        private BasicReference myOwner;
        
        @Nullable
        public PgRole getOwner() {
          return null;
        }
        @Nullable
        public BasicReference getOwnerRef() {
          return myOwner;
        }
        public void setOwnerRef(@Nullable final BasicReference _value) {
          myOwner = _value;
        }
        
        // This element never holds tables or views: both families are empty placeholders.
        @Override
        @NotNull
        public ModNamingIdentifyingFamily<PgLocalTable> getTables() {
          // One shared empty family serves every schema, and the cast only changes its declared
          // element type.
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(13);
          return (ModNamingIdentifyingFamily)family;
        }
        
        @Override
        @NotNull
        public ModNamingIdentifyingFamily<PgView> getViews() {
          BaseModel.NullFamily family = BaseModel.NullFamily.INSTANCE;
          if (family == null) $$$reportNull$$$0(14);
          return (ModNamingIdentifyingFamily)family;
        }
        
        @Override
        @Nullable
        public String getRealName() {
          return PgGeneratedModelUtil.getRealName(this);
        }
        
        @Override
        @Nullable
        public String getNaturalName() {
          return PgGeneratedModelUtil.getNaturalName(this);
        }
        
        @Override
        @NotNull
        public String identity() {
          // The default identity includes the surrogate part. Use identity(false) when that part
          // is not wanted.
          final String _result_ = identity(true);
          if (_result_ == null) $$$reportNull$$$0(15);
          return _result_;
        }
        
        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          final JBIterable _result_ = PgGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (_result_ == null) $$$reportNull$$$0(16);
          return _result_;
        }
        
        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return PgGeneratedModelUtil.isElementSurrogate(this);
        }
        
        @NotNull
        public int getDisplayOrder(@NotNull final BasicElement other) {
          if (other == null) $$$reportNull$$$0(17);
          // Any element that is not a schema ranks equal to this one. Only schema to schema pairs
          // are ordered by the shared helper.
          if (!(other instanceof PgSchema)) return 0;
          return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(PgSchema)other);
        }
        
        @Override
        @NotNull
        public String identity(final boolean includingSurrogate) {
          final String _result_ = PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (_result_ == null) $$$reportNull$$$0(18);
          return _result_;
        }
        
        @Override
        @NotNull
        public String getDisplayName() {
          final String _result_ = PgGeneratedModelUtil.getDisplayName(this);
          if (_result_ == null) $$$reportNull$$$0(19);
          return _result_;
        }
        
        @Override
        public boolean isAutoCreated() {
          return PgGeneratedModelUtil.getAutoCreated(this);
        }
        
        /**
         * Reports no children, which matches the empty table and view families below.
         */
        @Override
        public boolean hasChildren() {
          return false;
        }
        
        /**
         * Only values that differ from their defaults are written, and always in the same
         * alphabetical key order. The checks below mirror the fallbacks in importProperties.
         */
        @Override
        public void exportProperties(@NotNull final NameValueConsumer<String> _consumer) {
          if (_consumer == null) $$$reportNull$$$0(24);
          // export properties directly
          final String v0 = getComment();
          if (v0 != null) {
            _consumer.accept("Comment", PropertyConverter.export(v0));
          }
          
          final boolean v1 = isCurrent();
          if (v1) {
            _consumer.accept("Current", PropertyConverter.export(v1));
          }
          
          final Grants<PgObjectGrant> v2 = getGrants();
          // An empty grant set is compared against the shared no-grants value and left out of the
          // export.
          if (v2 != null && !eq(v2, PgObjectGrantController.INSTANCE.getNoGrants())) {
            _consumer.accept("Grants", PropertyConverter.export(v2));
          }
          
          final Level v3 = getIntrospectionLevel();
          if (v3 != null) {
            _consumer.accept("IntrospectionLevel", PropertyConverter.export(v3));
          }
          
          final long v4 = getIntrospectionStateNumber();
          if (v4 != 0) {
            _consumer.accept("IntrospectionStateNumber", PropertyConverter.export(v4));
          }
          
          final Date v5 = getIntrospectionTimestamp();
          if (v5 != null) {
            _consumer.accept("IntrospectionTimestamp", PropertyConverter.export(v5));
          }
          
          final int v6 = getIntrospectionVersion();
          if (v6 != 0) {
            _consumer.accept("IntrospectionVersion", PropertyConverter.export(v6));
          }
          
          final String v7 = getName();
          // Export skips the placeholder name, and import puts it back when Name is absent.
          if (v7 != null && !eq(v7, ModelConsts.NO_NAME)) {
            _consumer.accept("Name", PropertyConverter.export(v7));
          }
          
          final boolean v8 = isNameQuoted();
          if (v8) {
            _consumer.accept("NameQuoted", PropertyConverter.export(v8));
          }
          
          final boolean v9 = isNameScripted();
          if (v9) {
            _consumer.accept("NameScripted", PropertyConverter.export(v9));
          }
          
          final boolean v10 = isNameSurrogate();
          if (v10) {
            _consumer.accept("NameSurrogate", PropertyConverter.export(v10));
          }
          
          final long v11 = getObjectId();
          if (v11 != Long.MIN_VALUE) {
            _consumer.accept("ObjectId", PropertyConverter.export(v11));
          }
          
          final boolean v12 = isOutdated();
          if (v12) {
            _consumer.accept("Outdated", PropertyConverter.export(v12));
          }
          
          final long v13 = getStateNumber();
          if (v13 != 0) {
            _consumer.accept("StateNumber", PropertyConverter.export(v13));
          }
          
          // The owner reference writes its own keys under OWNER_REF, not a single "Owner" entry.
          // Import reads it back through the meta object using the same key.
          BasicReference v14 = getOwnerRef();
          if (v14 != null) {
            v14.exportProperties(OWNER_REF, _consumer);
          }
          
        }
        
        @Override
        public void importProperties(@NotNull final NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(25);
          importProperties(this, _properties);
        }
        
        /**
         * All keys are read first, and then every setter runs. A key that is absent resets its
         * property to the default instead of keeping the current value, so importing a partial map
         * clears whatever that map does not mention.
         */
        static void importProperties(@NotNull final PgSchema _obj, @NotNull final NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(26);
          if (_properties == null) $$$reportNull$$$0(27);
          String comment = _properties.get("Comment");
          String current = _properties.get("Current");
          String grants = _properties.get("Grants");
          String introspectionLevel = _properties.get("IntrospectionLevel");
          String introspectionStateNumber = _properties.get("IntrospectionStateNumber");
          String introspectionTimestamp = _properties.get("IntrospectionTimestamp");
          String introspectionVersion = _properties.get("IntrospectionVersion");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          String stateNumber = _properties.get("StateNumber");
          // missing properties fall back to their defaults
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setCurrent(current != null ? PropertyConverter.importBoolean(current) : false);
          _obj.setGrants(grants != null ? PgBasePropertyConverter.importGrantsPgObjectGrant(grants)
                                        : PgObjectGrantController.INSTANCE.getNoGrants());
          _obj.setIntrospectionLevel(introspectionLevel != null ? PropertyConverter.importLevel(introspectionLevel) : null);
          _obj.setIntrospectionStateNumber(introspectionStateNumber != null ? PropertyConverter.importLong(introspectionStateNumber) : 0L);
          _obj.setIntrospectionTimestamp(introspectionTimestamp != null ? PropertyConverter.importDate(introspectionTimestamp) : null);
          _obj.setIntrospectionVersion(introspectionVersion != null ? PropertyConverter.importInt(introspectionVersion) : 0);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          // Long.MIN_VALUE marks an object id that is not set, so that 0 can remain an ordinary
          // id. Export omits it, and import restores it when the key is absent.
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
          _obj.setOwnerRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
        }
        
        /**
         * There is one entry per property, in the same order as the export keys, each with its
         * default and accessor pair. The defaults here must match the fallbacks in
         * importProperties. SUBSTITUTED is listed even though its setter does nothing.
         */
        static final BasicMetaProperty<PgSchema, ?>[] _PROPERTIES = { new BasicMetaProperty(COMMENT, null, obj -> ((BasicNamedElement)obj).getComment(), (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value), false), new BasicMetaProperty(CURRENT, false, obj -> ((BasicNamespace)obj).isCurrent(), (obj, value) -> ((BasicModNamespace)obj).setCurrent((Boolean)value), true), new BasicMetaProperty(GRANTS, PgObjectGrantController.INSTANCE.getNoGrants(), obj -> ((PgBaseGrantsHolder)obj).getGrants(), (obj, value) -> ((PgBaseGrantsHolder)obj).setGrants((Grants)value), true), new BasicMetaProperty(INTROSPECTION_LEVEL, null, obj -> ((BasicIntrospectableArea)obj).getIntrospectionLevel(), (obj, value) -> ((BasicModIntrospectableArea)obj).setIntrospectionLevel((Level)value), true), new BasicMetaProperty(INTROSPECTION_STATE_NUMBER, 0L, obj -> ((PgBaseLikeSchema)obj).getIntrospectionStateNumber(), (obj, value) -> ((PgBaseLikeSchema)obj).setIntrospectionStateNumber((Long)value), true), new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, obj -> ((BasicSchema)obj).getIntrospectionTimestamp(), (obj, value) -> ((BasicModSchema)obj).setIntrospectionTimestamp((Date)value), true), new BasicMetaProperty(INTROSPECTION_VERSION, 0, obj -> ((BasicSchema)obj).getIntrospectionVersion(), (obj, value) -> ((BasicModSchema)obj).setIntrospectionVersion((Integer)value), true), new BasicMetaProperty(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false), new BasicMetaProperty(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false), new BasicMetaProperty(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false), new BasicMetaProperty(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false), new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, obj -> ((BasicIdentifiedElement)obj).getObjectId(), (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value), true), new BasicMetaProperty(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true), new BasicMetaProperty(STATE_NUMBER, 0L, obj -> ((PgBaseCatalogObject)obj).getStateNumber(), (obj, value) -> ((PgBaseCatalogObject)obj).setStateNumber((Long)value), true), new BasicMetaProperty(SUBSTITUTED, false, obj -> ((BasicNamespace)obj).isSubstituted(), (obj, value) -> ((BasicModNamespace)obj).setSubstituted((Boolean)value), true) };
      }
    }
  }
}
