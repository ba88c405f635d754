package com.intellij.database.dialects.mssql.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {

  final static class LightRoot extends BaseModel.LightBaseRoot implements MsRoot {
    /**
     * No references are declared for the root.
     */
    static final BasicMetaReference<MsRoot,?>[] _REFERENCES = null;

    private int myHashCode;

    /**
     * Two bit fields share this byte: bits 0 and 1 (mask 1 | 2 = 3) hold a nullable enum, and bit
     * 2 holds a boolean. Both start at their empty values, null and false.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 1 << 0 | 1 << 1)
    );

    final static class LightDatabase extends BaseModel.LightBaseRegularElement implements MsDatabase {
      static final BasicMetaReference<MsDatabase,?>[] _REFERENCES = null;

      private int myHashCode;

      private @Nullable String myComment = null;

      private @NotNull List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that has not been set. Export skips it, and import
       * restores it when the key is absent.
       */
      private long myObjectId = Long.MIN_VALUE;

      final static class LightSchema extends BaseModel.LightBaseRegularElement implements MsSchema {
        static final BasicMetaReference<MsSchema,?>[] _REFERENCES = null;

        private int myHashCode;

        private @Nullable String myComment = null;

        private @NotNull List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        static final class LightSecurityPolicy extends BaseModel.LightBaseRegularElement implements MsSecurityPolicy {
          /**
           * The default given to each BasicMetaProperty must match the field initializer, the skip
           * test in exportProperties and the fallback in importProperties. Otherwise a round trip
           * changes values. Entries are in alphabetical order of property, the same order
           * exportProperties uses.
           */
          static final BasicMetaProperty<MsSecurityPolicy, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(LightSecurityPolicy.COMMENT, null, p -> ((BasicNamedElement)p).getComment(), (p,v) -> ((BasicModNamedElement)p).setComment((String)v), false),
            new BasicMetaProperty(LightSecurityPolicy.CREATED_TIMESTAMP, null, p -> ((MsSchemaObject)p).getCreatedTimestamp(), (p,v) -> ((MsSchemaObject)p).setCreatedTimestamp((Date)v), true),
            new BasicMetaProperty(LightSecurityPolicy.ENABLED, Boolean.FALSE, p -> ((MsSecurityPolicy)p).isEnabled(), (p,v) -> ((MsSecurityPolicy)p).setEnabled((Boolean)v), false),
            new BasicMetaProperty(LightSecurityPolicy.EXTENDED_PROPERTIES, Collections.emptyList(), p -> ((MsExtendedPropertiesHolder)p).getExtendedProperties(), (p,v) -> ((MsExtendedPropertiesHolder)p).setExtendedProperties((List)v), false),
            new BasicMetaProperty(LightSecurityPolicy.MODIFIED_TIMESTAMP, null, p -> ((MsSchemaObject)p).getModifiedTimestamp(), (p,v) -> ((MsSchemaObject)p).setModifiedTimestamp((Date)v), true),
            new BasicMetaProperty(LightSecurityPolicy.NAME, ModelConsts.NO_NAME, p -> ((BasicNamedElement)p).getName(), (p,v) -> ((BasicModNamedElement)p).setName((String)v), false),
            new BasicMetaProperty(LightSecurityPolicy.NAME_QUOTED, Boolean.FALSE, p -> ((BasicNamedElement)p).isNameQuoted(), (p,v) -> ((BasicModNamedElement)p).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty(LightSecurityPolicy.NAME_SCRIPTED, Boolean.FALSE, p -> ((BasicNamedElement)p).isNameScripted(), (p,v) -> ((BasicModNamedElement)p).setNameScripted((Boolean)v), false),
            new BasicMetaProperty(LightSecurityPolicy.NAME_SURROGATE, Boolean.FALSE, p -> ((BasicNamedElement)p).isNameSurrogate(), (p,v) -> ((BasicModNamedElement)p).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty(LightSecurityPolicy.NOT_FOR_REPLICATION, Boolean.FALSE, p -> ((MsSecurityPolicy)p).isNotForReplication(), (p,v) -> ((MsSecurityPolicy)p).setNotForReplication((Boolean)v), false),
            new BasicMetaProperty(LightSecurityPolicy.OBJECT_ID, Long.MIN_VALUE, p -> ((BasicIdentifiedElement)p).getObjectId(), (p,v) -> ((BasicModIdentifiedElement)p).setObjectId((Long)v), true),
            new BasicMetaProperty(LightSecurityPolicy.OUTDATED, Boolean.FALSE, p -> ((BasicElement)p).isOutdated(), (p,v) -> ((BasicModElement)p).setOutdated((Boolean)v), true),
            new BasicMetaProperty(LightSecurityPolicy.SCHEMA_BINDING, Boolean.FALSE, p -> ((MsSecurityPolicy)p).isSchemaBinding(), (p,v) -> ((MsSecurityPolicy)p).setSchemaBinding((Boolean)v), false),
          };
          static final BasicMetaReference<MsSecurityPolicy,?>[] _REFERENCES = null;

          private int myHashCode;

          /**
           * Elements of any other kind compare as equal, so ordering is only defined among
           * security policies.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MsSecurityPolicy)) {
              return 0;
            }
            return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsSecurityPolicy)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return MsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          // one bit per boolean flag: 0 Enabled, 1 SchemaBinding, 2 NotForReplication, 3 Outdated,
          // 4 NameQuoted, 5 NameScripted, 6 NameSurrogate
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0)
          );

          private @Nullable String myComment = null;

          public @Nullable String getComment() {
            return myComment;
          }

          public void setComment(@Nullable String _comment) {
            // checkFrozen runs before the assignment, so a failed check leaves the old value in
            // place. Every setter below follows the same order.
            checkFrozen();
            // Equal comment strings share one instance. Null is kept as null, which is also the
            // default that export skips.
            myComment = deduplicateNullable(_comment);
          }

          private @Nullable Date myCreatedTimestamp = null;

          public @Nullable Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          /**
           * The Date passed in is stored as is, so later changes made to that object by the caller
           * show up here. The same applies to ModifiedTimestamp.
           */
          public void setCreatedTimestamp(@Nullable Date _createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = _createdTimestamp;
          }

          @Override
          public boolean isEnabled() {
            // The shift and mask in every getter and setter must match the bit layout above.
            // Reusing a bit would make two flags overwrite each other. For example, NameQuoted
            // lives in mask 1 << 4 = 16, and Outdated in 1 << 3 = 8.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
          }

          @Override
          public void setEnabled(boolean _enabled) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_enabled), 0, 1 << 0);
          }

          private @NotNull List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());

          @Override
          public @NotNull List<NameValueType> getExtendedProperties() {
            return myExtendedProperties;
          }

          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> _extendedProperties) {
            checkFrozen();
            myExtendedProperties = immutable(_extendedProperties);
          }

          /**
           * The array is wrapped as a list and passed through immutable() by the list overload.
           * Calling with no arguments gives an empty list, which is the default that export omits.
           */
          @Override
          public void setExtendedProperties(NameValueType... _array) {
            setExtendedProperties(Arrays.asList(_array));
          }

          private @Nullable Date myModifiedTimestamp = null;

          public @Nullable Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          public void setModifiedTimestamp(@Nullable Date _modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = _modifiedTimestamp;
          }

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String _name) {
            checkFrozen();
            myName = deduplicate(_name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
          }

          @Override
          public void setNameQuoted(boolean _nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameQuoted), 4, 1 << 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 1 << 5));
          }

          @Override
          public void setNameScripted(boolean _nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameScripted), 5, 1 << 5);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 1 << 6));
          }

          @Override
          public void setNameSurrogate(boolean _nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_nameSurrogate), 6, 1 << 6);
          }

          @Override
          public boolean isNotForReplication() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }

          @Override
          public void setNotForReplication(boolean _notForReplication) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_notForReplication), 2, 1 << 2);
          }

          /**
           * Long.MIN_VALUE means no id. exportProperties omits it, and importProperties returns to
           * it when ObjectId is missing, so a real id must never equal this value.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override
          public void setObjectId(long _objectId) {
            checkFrozen();
            myObjectId = _objectId;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }

          @Override
          public void setOutdated(boolean _outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_outdated), 3, 1 << 3);
          }

          @Override
          public boolean isSchemaBinding() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }

          @Override
          public void setSchemaBinding(boolean _schemaBinding) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(_schemaBinding), 1, 1 << 1);
          }

          /**
           * A security policy reports no children even though LightSecurityPredicate is nested
           * inside it.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written, so a fresh policy exports
           * nothing. This works only because importProperties falls back to the same defaults for
           * every absent key. Key strings here and in importProperties must stay identical.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _config) {
            String _valComment = getComment();
            if (_valComment != null) {
              _config.accept("Comment", PropertyConverter.export(_valComment));
            }
            Date _valCreatedTimestamp = getCreatedTimestamp();
            if (_valCreatedTimestamp != null) {
              _config.accept("CreatedTimestamp", PropertyConverter.export(_valCreatedTimestamp));
            }
            boolean _valEnabled = isEnabled();
            // The comparison unboxes Boolean.FALSE, so this is a plain primitive test that writes
            // the flag only when it is true.
            if (_valEnabled != Boolean.FALSE) {
              _config.accept("Enabled", PropertyConverter.export(_valEnabled));
            }
            List<NameValueType> _valExtendedProperties = getExtendedProperties();
            if (!_valExtendedProperties.isEmpty()) {
              _config.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(_valExtendedProperties));
            }
            Date _valModifiedTimestamp = getModifiedTimestamp();
            if (_valModifiedTimestamp != null) {
              _config.accept("ModifiedTimestamp", PropertyConverter.export(_valModifiedTimestamp));
            }
            String _valName = getName();
            // A name equal to ModelConsts.NO_NAME counts as the default. It is not exported, and
            // importProperties restores it when Name is absent.
            if (_valName != null && !MsImplModel.eq(_valName, ModelConsts.NO_NAME)) {
              _config.accept("Name", PropertyConverter.export(_valName));
            }
            boolean _valNameQuoted = isNameQuoted();
            if (_valNameQuoted != Boolean.FALSE) {
              _config.accept("NameQuoted", PropertyConverter.export(_valNameQuoted));
            }
            boolean _valNameScripted = isNameScripted();
            if (_valNameScripted != Boolean.FALSE) {
              _config.accept("NameScripted", PropertyConverter.export(_valNameScripted));
            }
            boolean _valNameSurrogate = isNameSurrogate();
            if (_valNameSurrogate != Boolean.FALSE) {
              _config.accept("NameSurrogate", PropertyConverter.export(_valNameSurrogate));
            }
            boolean _valNotForReplication = isNotForReplication();
            if (_valNotForReplication != Boolean.FALSE) {
              _config.accept("NotForReplication", PropertyConverter.export(_valNotForReplication));
            }
            long _valObjectId = getObjectId();
            if (_valObjectId != Long.MIN_VALUE) {
              _config.accept("ObjectId", PropertyConverter.export(_valObjectId));
            }
            boolean _valOutdated = isOutdated();
            if (_valOutdated != Boolean.FALSE) {
              _config.accept("Outdated", PropertyConverter.export(_valOutdated));
            }
            boolean _valSchemaBinding = isSchemaBinding();
            if (_valSchemaBinding != Boolean.FALSE) {
              _config.accept("SchemaBinding", PropertyConverter.export(_valSchemaBinding));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _config) {
            importProperties(this, _config);
          }

          /**
           * Imports every property, not only those present: a missing key resets that property to
           * its default. Importing into an element that already has values therefore replaces its
           * whole state rather than merging. All keys are read before any setter runs, and each
           * setter calls checkFrozen, so a frozen policy rejects the first write. Being static, it
           * can fill any MsSecurityPolicy, not just this class.
           */
          static void importProperties(@NotNull MsSecurityPolicy _obj, @NotNull NameValueGetter<String> _config) {
            String _strComment = _config.get("Comment");
            String _strCreatedTimestamp = _config.get("CreatedTimestamp");
            String _strEnabled = _config.get("Enabled");
            String _strExtendedProperties = _config.get("ExtendedProperties");
            String _strModifiedTimestamp = _config.get("ModifiedTimestamp");
            String _strName = _config.get("Name");
            String _strNameQuoted = _config.get("NameQuoted");
            String _strNameScripted = _config.get("NameScripted");
            String _strNameSurrogate = _config.get("NameSurrogate");
            String _strNotForReplication = _config.get("NotForReplication");
            String _strObjectId = _config.get("ObjectId");
            String _strOutdated = _config.get("Outdated");
            String _strSchemaBinding = _config.get("SchemaBinding");
            _obj.setComment(_strComment != null ? PropertyConverter.importString(_strComment) : null);
            _obj.setCreatedTimestamp(_strCreatedTimestamp != null ? PropertyConverter.importDate(_strCreatedTimestamp) : null);
            // Absent boolean keys become false, matching the cleared bits of _compact0 and the
            // BasicMetaProperty defaults.
            _obj.setEnabled(_strEnabled != null ? PropertyConverter.importBoolean(_strEnabled) : Boolean.FALSE.booleanValue());
            _obj.setExtendedProperties(_strExtendedProperties != null ? PropertyConverter.importListOfNameValueType(_strExtendedProperties) : Collections.<NameValueType>emptyList());
            _obj.setModifiedTimestamp(_strModifiedTimestamp != null ? PropertyConverter.importDate(_strModifiedTimestamp) : null);
            _obj.setName(_strName != null ? PropertyConverter.importString(_strName) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(_strNameQuoted != null ? PropertyConverter.importBoolean(_strNameQuoted) : Boolean.FALSE.booleanValue());
            _obj.setNameScripted(_strNameScripted != null ? PropertyConverter.importBoolean(_strNameScripted) : Boolean.FALSE.booleanValue());
            _obj.setNameSurrogate(_strNameSurrogate != null ? PropertyConverter.importBoolean(_strNameSurrogate) : Boolean.FALSE.booleanValue());
            _obj.setNotForReplication(_strNotForReplication != null ? PropertyConverter.importBoolean(_strNotForReplication) : Boolean.FALSE.booleanValue());
            _obj.setObjectId(_strObjectId != null ? PropertyConverter.importLong(_strObjectId) : Long.MIN_VALUE);
            _obj.setOutdated(_strOutdated != null ? PropertyConverter.importBoolean(_strOutdated) : Boolean.FALSE.booleanValue());
            _obj.setSchemaBinding(_strSchemaBinding != null ? PropertyConverter.importBoolean(_strSchemaBinding) : Boolean.FALSE.booleanValue());
          }

          /**
           * This element is not attached to anything: parent, database and schema are all null,
           * and it has no families. Code walking up from a predicate must handle the null parent.
           */
          static final class LightSecurityPredicate extends BaseModel.LightBaseRegularElement implements MsSecurityPredicate {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.SECURITY_PREDICATE;
            }

            @Override
            public @Nullable SecurityPolicy getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<MsSecurityPredicate> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public MsSchema getSchema() {
              return null;
            }

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.<ObjectKind>emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Only stores the value handed in. Nothing here computes it, so it stays 0 until set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return MsGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return MsGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * The plain identity always includes the surrogate part.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return MsGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof MsSecurityPredicate)) {
                return 0;
              }
              return MsGeneratedModelUtil.getDisplayOrder(this, (MsSecurityPredicate)other);
            }

          }
        }
      }
    }
  }

}
