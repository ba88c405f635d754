package com.intellij.database.dialects.sybase.model;

import com.intellij.database.dialects.sybase.model.properties.AseObjectGrant;
import com.intellij.database.dialects.sybase.model.properties.AseObjectGrantController;
import com.intellij.database.dialects.sybase.model.properties.AsePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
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
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Grants;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {

  static final class LightRoot extends LightBaseRoot implements AseRoot {

    static final class LightDatabase extends LightBaseRegularElement implements AseDatabase {

      private int myHashCode;

      /**
       * A database starts with no grants, the same default the schema uses.
       */
      @NotNull
      private Grants<AseObjectGrant> myGrants = AseObjectGrantController.INSTANCE.getNoGrants();

      /**
       * Starts as NO_NAME, stored through deduplicate as the schema's name is.
       */
      @NotNull
      private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks a database without an object id, as on the schema.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * No references are declared. The array is null rather than empty, so callers must check for
       * null before iterating.
       */
      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements AseSchema {

        @NotNull
        @Override
        public ObjectKind getKind() {
          // Constant for every instance; the null check cannot fire.
          @NotNull ObjectKind _result = ObjectKind.SCHEMA;
          if (_result == null) $$$reportNull$$$0(0);
          return _result;
        }

        /**
         * Read and written only through getStoredHashCode and setStoredHashCode.
         */
        private int myHashCode;

        /**
         * A light schema has no parent or parent family; getSchema returns the element itself.
         */
        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<AseSchema> getParentFamily() {
          return null;
        }

        @Override
        public AseSchema getSchema() {
          return this;
        }

        /**
         * None of these kinds has a backing family here: getFamilies is empty and every family
         * getter returns NullFamily.
         */
        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          @NotNull List<ObjectKind> _result = Arrays.asList(ObjectKind.ALIAS_TYPE, ObjectKind.PACKAGE, ObjectKind.ROUTINE, ObjectKind.TABLE, ObjectKind.VIEW);
          if (_result == null) $$$reportNull$$$0(1);
          return _result;
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          @NotNull List<? extends ModFamily<? extends BasicModElement>> _result = Collections.emptyList();
          if (_result == null) $$$reportNull$$$0(2);
          return _result;
        }

        /**
         * Stores a hash computed elsewhere; nothing in this class computes or clears it.
         */
        protected void setStoredHashCode(int h) {
          myHashCode = h;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModNamingFamily<AseDefType> getDefTypes() {
          // The cast goes through a wildcard type because Java rejects a direct cast between
          // differently parameterized family types. The one shared NullFamily stands in for every
          // family of this schema.
          @NotNull ModNamingFamily<AseDefType> _result = (ModNamingFamily<AseDefType>)(ModNamingFamily<?>)BaseModel.NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(3);
          return _result;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<AseProcedureGroup> getProcedureGroups() {
          @NotNull ModNamingIdentifyingFamily<AseProcedureGroup> _result = (ModNamingIdentifyingFamily<AseProcedureGroup>)(ModNamingIdentifyingFamily<?>)BaseModel.NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(4);
          return _result;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<AseFunction> getFunctions() {
          @NotNull ModNamingIdentifyingFamily<AseFunction> _result = (ModNamingIdentifyingFamily<AseFunction>)(ModNamingIdentifyingFamily<?>)BaseModel.NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(5);
          return _result;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<AseTable> getTables() {
          @NotNull ModNamingIdentifyingFamily<AseTable> _result = (ModNamingIdentifyingFamily<AseTable>)(ModNamingIdentifyingFamily<?>)BaseModel.NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(6);
          return _result;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<AseView> getViews() {
          @NotNull ModNamingIdentifyingFamily<AseView> _result = (ModNamingIdentifyingFamily<AseView>)(ModNamingIdentifyingFamily<?>)BaseModel.NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(7);
          return _result;
        }

        @Override
        public @Nullable String getRealName() {
          return AseGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return AseGeneratedModelUtil.getNaturalName(this);
        }

        /**
         * Same as identity(true), so the surrogate part is always included.
         */
        @NotNull
        @Override
        public String identity() {
          @NotNull String _result = identity(true);
          if (_result == null) $$$reportNull$$$0(8);
          return _result;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          @NotNull Iterable<? extends BasicElement> _result = AseGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (_result == null) $$$reportNull$$$0(9);
          return _result;
        }

        /**
         * Delegates to the shared helper; no surrogate state is kept on the schema itself.
         */
        @Override
        public @NotNull boolean isElementSurrogate() {
          return AseGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Any element that is not a schema always gets order 0; only schema pairs are delegated.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement element) {
          if (element == null) $$$reportNull$$$0(10);
          return ((!(element instanceof AseSchema))) ? 0 : AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(AseSchema)element);
        }

        @NotNull
        @Override
        public String identity(boolean includeSurrogate) {
          @NotNull String _result = AseGeneratedModelUtil.identity((BasicElement)this, includeSurrogate);
          if (_result == null) $$$reportNull$$$0(11);
          return _result;
        }

        @NotNull
        @Override
        public String getDisplayName() {
          @NotNull String _result = AseGeneratedModelUtil.getDisplayName(this);
          if (_result == null) $$$reportNull$$$0(12);
          return _result;
        }

        @Override
        public @Nullable String getComment() {
          return AseGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          AseGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return AseGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * The call has no effect, so isSubstituted stays false whatever value is passed.
         */
        @Override
        public void setSubstituted(boolean substituted) {
          // not supported
        }

        public boolean isSubstituted() {
          return false;
        }

        // bit-packed storage: introspection level (bits 0-1), current, outdated, name quoted, name scripted, name surrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

        /**
         * Current sits at shift 2 with mask 4 (1 << 2). Every flag's mask equals 1 << shift and
         * must not overlap the level's mask 3. The highest mask is 64, so all bits fit in the byte
         * cast.
         */
        @Override
        public boolean isCurrent() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCurrent(final boolean current) {
          // Every setter calls checkFrozen before it changes any state; a new setter should follow
          // the same order.
          checkFrozen();
          // Only the bits under mask 4 change; the level and the other flags keep their values.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(current), 2, 4);
        }

        @NotNull
        private Grants<AseObjectGrant> myGrants = AseObjectGrantController.INSTANCE.getNoGrants();

        @Override
        public @NotNull Grants<AseObjectGrant> getGrants() {
          if (myGrants == null) $$$reportNull$$$0(13);
          return myGrants;
        }

        @Override
        public void setGrants(@NotNull Grants<AseObjectGrant> grants) {
          if (grants == null) $$$reportNull$$$0(14);
          checkFrozen();
          myGrants = grants;
        }

        @Override
        public @Nullable Level getIntrospectionLevel() {
          // The level has two bits (mask 3), so its compact form must fit in 0..3; anything wider
          // would spill into the Current bit at mask 4.
          return (Level)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setIntrospectionLevel(@Nullable Level introspectionLevel) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(introspectionLevel), 0, 3);
        }

        @Nullable
        private Date myIntrospectionTimestamp = null;

        @Override
        public @Nullable Date getIntrospectionTimestamp() {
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

        @NotNull
        private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          if (myName == null) $$$reportNull$$$0(15);
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(16);
          checkFrozen();
          // Names are always stored through deduplicate, both here and in the field initializer;
          // any other write path should do the same.
          myName = AseImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameQuoted(final boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setNameScripted(final boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameSurrogate(final boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
        }

        /**
         * Long.MIN_VALUE means no object id. exportProperties omits it and importProperties falls
         * back to it.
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
        public void setOutdated(final boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
        }

        /**
         * Always false, which matches the empty getFamilies list.
         */
        @Override
        public boolean hasChildren() {
          return false;
        }

        /**
         * Writes only values that differ from their defaults (false, 0, null, NO_NAME, no grants,
         * Long.MIN_VALUE), so importProperties must use the same defaults for an exported schema
         * to read back unchanged. Substituted is never written, since it is always false here.
         */
        @Override
        public void exportProperties(@NotNull final NameValueConsumer<String> _consumer) {
          if (_consumer == null) $$$reportNull$$$0(17);
          boolean _v_current = isCurrent();
          if (_v_current != false) _consumer.accept("Current", PropertyConverter.export(_v_current));
          Grants<AseObjectGrant> _v_grants = getGrants();
          // Grants equal to the no-grants value are treated as default and not exported.
          if (_v_grants != null && !AseImplModel.eq(_v_grants, AseObjectGrantController.INSTANCE.getNoGrants())) _consumer.accept("Grants", PropertyConverter.export(_v_grants));
          Level _v_introspectionLevel = getIntrospectionLevel();
          if (_v_introspectionLevel != null) _consumer.accept("IntrospectionLevel", PropertyConverter.export(_v_introspectionLevel));
          Date _v_introspectionTimestamp = getIntrospectionTimestamp();
          // A null timestamp is the default and is not exported.
          if (_v_introspectionTimestamp != null) _consumer.accept("IntrospectionTimestamp", PropertyConverter.export(_v_introspectionTimestamp));
          int _v_introspectionVersion = getIntrospectionVersion();
          // Version 0 is the default and is not exported; importProperties restores it when the
          // key is missing.
          if (_v_introspectionVersion != 0) _consumer.accept("IntrospectionVersion", PropertyConverter.export(_v_introspectionVersion));
          String _v_name = getName();
          // The name is compared by value with NO_NAME, so an unnamed schema exports no Name key.
          if (_v_name != null && !AseImplModel.eq(_v_name, ModelConsts.NO_NAME)) _consumer.accept("Name", PropertyConverter.export(_v_name));
          boolean _v_nameQuoted = isNameQuoted();
          if (_v_nameQuoted != false) _consumer.accept("NameQuoted", PropertyConverter.export(_v_nameQuoted));
          boolean _v_nameScripted = isNameScripted();
          if (_v_nameScripted != false) _consumer.accept("NameScripted", PropertyConverter.export(_v_nameScripted));
          boolean _v_nameSurrogate = isNameSurrogate();
          if (_v_nameSurrogate != false) _consumer.accept("NameSurrogate", PropertyConverter.export(_v_nameSurrogate));
          long _v_objectId = getObjectId();
          // Zero is a real id and is exported; only Long.MIN_VALUE is skipped.
          if (_v_objectId != Long.MIN_VALUE) _consumer.accept("ObjectId", PropertyConverter.export(_v_objectId));
          boolean _v_outdated = isOutdated();
          if (_v_outdated != false) _consumer.accept("Outdated", PropertyConverter.export(_v_outdated));
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(18);
          importProperties(this, _properties);
        }

        /**
         * Every property is set, including keys missing from _properties, which fall back to the
         * same defaults exportProperties leaves out. An absent key therefore resets a value rather
         * than keeping it. All keys are read before the first setter runs, and each key must match
         * the name exportProperties writes.
         */
        static void importProperties(@NotNull AseSchema _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(19);
          if (_properties == null) $$$reportNull$$$0(20);
          String _v_current = _properties.get("Current");
          String _v_grants = _properties.get("Grants");
          String _v_introspectionLevel = _properties.get("IntrospectionLevel");
          String _v_introspectionTimestamp = _properties.get("IntrospectionTimestamp");
          String _v_introspectionVersion = _properties.get("IntrospectionVersion");
          String _v_name = _properties.get("Name");
          String _v_nameQuoted = _properties.get("NameQuoted");
          String _v_nameScripted = _properties.get("NameScripted");
          String _v_nameSurrogate = _properties.get("NameSurrogate");
          String _v_objectId = _properties.get("ObjectId");
          String _v_outdated = _properties.get("Outdated");
          _obj.setCurrent(_v_current != null ? PropertyConverter.importBoolean(_v_current) : false);
          // A missing Grants key resets to the controller's no-grants value, the same value
          // exportProperties compares against.
          _obj.setGrants(_v_grants != null ? AsePropertyConverter.importGrantsAseObjectGrant(_v_grants) : AseObjectGrantController.INSTANCE.getNoGrants());
          _obj.setIntrospectionLevel(_v_introspectionLevel != null ? PropertyConverter.importLevel(_v_introspectionLevel) : null);
          _obj.setIntrospectionTimestamp(_v_introspectionTimestamp != null ? PropertyConverter.importDate(_v_introspectionTimestamp) : null);
          _obj.setIntrospectionVersion(_v_introspectionVersion != null ? PropertyConverter.importInt(_v_introspectionVersion) : 0);
          _obj.setName(_v_name != null ? PropertyConverter.importString(_v_name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(_v_nameQuoted != null ? PropertyConverter.importBoolean(_v_nameQuoted) : false);
          _obj.setNameScripted(_v_nameScripted != null ? PropertyConverter.importBoolean(_v_nameScripted) : false);
          _obj.setNameSurrogate(_v_nameSurrogate != null ? PropertyConverter.importBoolean(_v_nameSurrogate) : false);
          _obj.setObjectId(_v_objectId != null ? PropertyConverter.importLong(_v_objectId) : Long.MIN_VALUE);
          _obj.setOutdated(_v_outdated != null ? PropertyConverter.importBoolean(_v_outdated) : false);
        }

        /**
         * Each default here must match the one used by exportProperties and importProperties.
         * SUBSTITUTED reads isSubstituted, which always returns false, and its setter has no
         * effect.
         */
        @SuppressWarnings("unchecked")
        static final BasicMetaProperty<AseSchema, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(CURRENT, false, element -> ((BasicNamespace)element).isCurrent(), (element,value) -> ((BasicModNamespace)element).setCurrent((Boolean)value), true),
          new BasicMetaProperty(GRANTS, AseObjectGrantController.INSTANCE.getNoGrants(), element -> ((AseGrantsHolder)element).getGrants(), (element,value) -> ((AseGrantsHolder)element).setGrants((Grants)value), true),
          new BasicMetaProperty(INTROSPECTION_LEVEL, null, element -> ((BasicIntrospectableArea)element).getIntrospectionLevel(), (element,value) -> ((BasicModIntrospectableArea)element).setIntrospectionLevel((Level)value), true),
          new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, element -> ((BasicSchema)element).getIntrospectionTimestamp(), (element,value) -> ((BasicModSchema)element).setIntrospectionTimestamp((Date)value), true),
          new BasicMetaProperty(INTROSPECTION_VERSION, 0, element -> ((BasicSchema)element).getIntrospectionVersion(), (element,value) -> ((BasicModSchema)element).setIntrospectionVersion((Integer)value), true),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element,value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element,value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element,value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element,value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element,value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element,value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(SUBSTITUTED, false, element -> ((BasicNamespace)element).isSubstituted(), (element,value) -> ((BasicModNamespace)element).setSubstituted((Boolean)value), true),
        };

        /**
         * Null rather than empty, like the database and root arrays; schemas declare no
         * references.
         */
        static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;

      }
    }

    private int myHashCode;

    /**
     * Same layout as the first two schema fields: a level in bits 0-1 (mask 3) and one flag at bit
     * 2 (mask 4). Both start from their false or null defaults.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Null, not an empty array, so any reader has to handle null.
     */
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;

  }
}
