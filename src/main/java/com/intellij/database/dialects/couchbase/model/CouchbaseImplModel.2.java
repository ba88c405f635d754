package com.intellij.database.dialects.couchbase.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIntrospectableArea;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIntrospectableArea;
import com.intellij.database.model.basic.BasicModKey;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CouchbaseImplModel extends BaseModel implements CouchbaseModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements CouchbaseRoot {
    private int myHashCode;

    /**
     * 2 boolean
     * 0 nullable enum
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<CouchbaseRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements CouchbaseSchema {
      private int myHashCode;

      @Override
      public boolean hasChildren() {
        // The light schema always reports no children, even though table elements exist in the
        // model.
        return false;
      }

      static final class LightTable extends BaseModel.LightBaseRegularElement implements CouchbaseTable {
        @Override @NotNull
        public ObjectKind getKind() {
          return ObjectKind.TABLE;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingFamily<CouchbaseTable> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public CouchbaseSchema getSchema() {
          return null;
        }

        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          // Reports COLUMN and INDEX as its child kinds, yet getFamilies is empty and each family
          // getter below returns the shared NullFamily. This light table therefore never holds
          // columns, indices, keys, foreign keys or checks.
          return Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        private int myHashCode;

        @Override
        public @NotNull ModNamingFamily<BasicModKey> getKeys() {
          //noinspection unchecked
          return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<BasicModForeignKey> getForeignKeys() {
          //noinspection unchecked
          return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<BasicModCheck> getChecks() {
          //noinspection unchecked
          return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModPositioningNamingFamily<CouchbaseTableColumn> getColumns() {
          //noinspection unchecked
          return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        public @NotNull ModNamingFamily<CouchbaseIndex> getIndices() {
          //noinspection unchecked
          return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
        }

        @Override
        @Nullable
        public String getRealName() {
          return CouchbaseGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return CouchbaseGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          // The no-argument identity is identity(true), which includes all identifying parts.
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return CouchbaseGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return CouchbaseGeneratedModelUtil.isElementSurrogate(this);
        }

        public @NotNull int getDisplayOrder(@NotNull BasicElement subj) {
          // Other kinds of element get 0. Only another CouchbaseTable is ranked through the shared
          // helper.
          return subj instanceof CouchbaseTable ? CouchbaseGeneratedModelUtil.getDisplayOrder((BasicElement)this, subj) : 0;
        }

        @Override
        public @NotNull String identity(boolean includeAll) {
          return CouchbaseGeneratedModelUtil.identity((BasicElement)this, includeAll);
        }

        @Override
        public @NotNull String getDisplayName() {
          return CouchbaseGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @Nullable
        public String getComment() {
          return CouchbaseGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          CouchbaseGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isTemporary() {
          return CouchbaseGeneratedModelUtil.isTemporary(this);
        }

        @Override
        public void setTemporary(boolean isTemporary) {
          CouchbaseGeneratedModelUtil.setTemporary(this, isTemporary);
        }

        @Override
        public boolean isAutoCreated() {
          return CouchbaseGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * 6 boolean
         * 5 boolean
         * 4 boolean
         * 3 boolean
         * 2 boolean
         * 1 boolean
         * 0 boolean
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myBucketType = deduplicateNullable("membase");

        @Override
        @Nullable
        public String getBucketType() {
          return myBucketType;
        }

        @Override
        public void setBucketType(@Nullable String bucketType) {
          // Every setter calls checkFrozen first, so changes are rejected once the element is
          // frozen.
          checkFrozen();
          myBucketType = deduplicateNullable(bucketType);
        }

        @Nullable
        private String myCompressionMode = deduplicateNullable("passive");

        @Override
        @Nullable
        public String getCompressionMode() {
          return myCompressionMode;
        }

        @Override
        public void setCompressionMode(@Nullable String compressionMode) {
          checkFrozen();
          myCompressionMode = deduplicateNullable(compressionMode);
        }
      }

      @Nullable
      private Date myIntrospectionTimestamp = null;
      public void setIntrospectionTimestamp(@Nullable Date introspectionTimestamp) {
        checkFrozen();
        myIntrospectionTimestamp = introspectionTimestamp;
      }

      private int myIntrospectionVersion = 0;

      public int getIntrospectionVersion() {
        return myIntrospectionVersion;
      }

      public void setIntrospectionVersion(int introspectionVersion) {
        checkFrozen();
        myIntrospectionVersion = introspectionVersion;
      }

      /**
       * Starts as the NO_NAME placeholder, which exportProperties treats as "no name" and leaves
       * out.
       */
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      @NotNull
      public String getName() {
        return myName;
      }

      public void setName(@NotNull String name) {
        checkFrozen();
        myName = deduplicate(name);
      }

      public boolean isNameQuoted() {
        // Name flags share _compact0 with outdated: bit 3 mask 8 is outdated, bit 4 mask 16 is
        // quoted, bit 5 mask 32 is scripted, bit 6 mask 64 is surrogate. Position and mask must
        // agree, since mask 16 is 1 shifted left by 4, and no two flags may share a mask.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        // Only the masked bit is rewritten and the other flags in the byte are kept. The cast back
        // to byte is safe because every mask used here fits in the low seven bits.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
      }

      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
      }

      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
      }

      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
        // Each property is written only when it differs from its default, which is false, null, 0
        // or NO_NAME. importProperties restores exactly those defaults when a key is absent, so
        // export followed by import gives back the same state.
        boolean current = isCurrent();
        if (current) {
          _properties.accept("Current", PropertyConverter.export(current));
        }
        Level introspectionLevel = getIntrospectionLevel();
        if (introspectionLevel != null) {
          _properties.accept("IntrospectionLevel", PropertyConverter.export(introspectionLevel));
        }
        Date introspectionTimestamp = getIntrospectionTimestamp();
        if (introspectionTimestamp != null) {
          _properties.accept("IntrospectionTimestamp", PropertyConverter.export(introspectionTimestamp));
        }
        int introspectionVersion = getIntrospectionVersion();
        if (introspectionVersion != 0) {
          _properties.accept("IntrospectionVersion", PropertyConverter.export(introspectionVersion));
        }
        String name = getName();
        // The name is never exported when it equals the placeholder NO_NAME. On import a missing
        // name becomes NO_NAME again.
        if (name != null && !eq(name, ModelConsts.NO_NAME)) {
          _properties.accept("Name", PropertyConverter.export(name));
        }
        boolean nameQuoted = isNameQuoted();
        if (nameQuoted) {
          _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
        }
        boolean nameScripted = isNameScripted();
        if (nameScripted) {
          _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
        }
        boolean nameSurrogate = isNameSurrogate();
        if (nameSurrogate) {
          _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
        }
        boolean outdated = isOutdated();
        if (outdated) {
          _properties.accept("Outdated", PropertyConverter.export(outdated));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every setter is called, even when its key is absent, so any value held before the import
       * is reset to its default rather than kept. Each setter calls checkFrozen, so importing into
       * a frozen object fails.
       */
      static void importProperties(@NotNull CouchbaseSchema _obj, @NotNull NameValueGetter<String> _properties) {
        String currentStr = _properties.get("Current");
        String introspectionLevelStr = _properties.get("IntrospectionLevel");
        String introspectionTimestampStr = _properties.get("IntrospectionTimestamp");
        String introspectionVersionStr = _properties.get("IntrospectionVersion");
        String nameStr = _properties.get("Name");
        String nameQuotedStr = _properties.get("NameQuoted");
        String nameScriptedStr = _properties.get("NameScripted");
        String nameSurrogateStr = _properties.get("NameSurrogate");
        String outdatedStr = _properties.get("Outdated");
        _obj.setCurrent(currentStr != null ? PropertyConverter.importBoolean(currentStr) : false);
        _obj.setIntrospectionLevel(introspectionLevelStr != null ? PropertyConverter.importLevel(introspectionLevelStr) : null);
        _obj.setIntrospectionTimestamp(introspectionTimestampStr != null ? PropertyConverter.importDate(introspectionTimestampStr) : null);
        // A missing version becomes 0, the same value the export step skips, so a version of 0 and
        // an absent version cannot be told apart.
        _obj.setIntrospectionVersion(introspectionVersionStr != null ? PropertyConverter.importInt(introspectionVersionStr) : 0);
        _obj.setName(nameStr != null ? PropertyConverter.importString(nameStr) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuotedStr != null ? PropertyConverter.importBoolean(nameQuotedStr) : false);
        _obj.setNameScripted(nameScriptedStr != null ? PropertyConverter.importBoolean(nameScriptedStr) : false);
        _obj.setNameSurrogate(nameSurrogateStr != null ? PropertyConverter.importBoolean(nameSurrogateStr) : false);
        _obj.setOutdated(outdatedStr != null ? PropertyConverter.importBoolean(outdatedStr) : false);
      }

      /**
       * Each entry holds the property, its default, a getter, a setter and a final flag. The
       * default must match the fallback used in importProperties and the skip test used in
       * exportProperties, or copying values through this table will disagree with property import
       * and export. NAME and the name flags are the entries marked false.
       */
      static final BasicMetaProperty<CouchbaseSchema, ?>[] _PROPERTIES = new BasicMetaProperty[]{
        new BasicMetaProperty(CURRENT, false, like -> ((BasicNamespace)like).isCurrent(), (like, v) -> ((BasicModNamespace)like).setCurrent((Boolean)v), true),
        new BasicMetaProperty(INTROSPECTION_LEVEL, null, like -> ((BasicIntrospectableArea)like).getIntrospectionLevel(), (like, v) -> ((BasicModIntrospectableArea)like).setIntrospectionLevel((Level)v), true),
        new BasicMetaProperty(INTROSPECTION_TIMESTAMP, null, like -> ((BasicSchema)like).getIntrospectionTimestamp(), (like, v) -> ((BasicModSchema)like).setIntrospectionTimestamp((Date)v), true),
        new BasicMetaProperty(INTROSPECTION_VERSION, 0, like -> ((BasicSchema)like).getIntrospectionVersion(), (like, v) -> ((BasicModSchema)like).setIntrospectionVersion((Integer)v), true),
        new BasicMetaProperty(NAME, ModelConsts.NO_NAME, like -> ((BasicNamedElement)like).getName(), (like, v) -> ((BasicModNamedElement)like).setName((String)v), false),
        new BasicMetaProperty(NAME_QUOTED, false, like -> ((BasicNamedElement)like).isNameQuoted(), (like, v) -> ((BasicModNamedElement)like).setNameQuoted((Boolean)v), false),
        new BasicMetaProperty(NAME_SCRIPTED, false, like -> ((BasicNamedElement)like).isNameScripted(), (like, v) -> ((BasicModNamedElement)like).setNameScripted((Boolean)v), false),
        new BasicMetaProperty(NAME_SURROGATE, false, like -> ((BasicNamedElement)like).isNameSurrogate(), (like, v) -> ((BasicModNamedElement)like).setNameSurrogate((Boolean)v), false),
        new BasicMetaProperty(OUTDATED, false, like -> ((BasicElement)like).isOutdated(), (like, v) -> ((BasicModElement)like).setOutdated((Boolean)v), true),
        new BasicMetaProperty(SUBSTITUTED, false, like -> ((BasicNamespace)like).isSubstituted(), (like, v) -> ((BasicModNamespace)like).setSubstituted((Boolean)v), true)
      };

      static final BasicMetaReference<CouchbaseSchema, ?>[] _REFERENCES = null;
    }
  }
}
