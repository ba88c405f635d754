package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  /**
   * The factory casts the storage it receives to ModelTextStorage, so any other storage type fails
   * with ClassCastException.
   */
  public static final BasicMetaModel<MsModel> META =
    new BasicMetaModel<>(
      Dbms.MSSQL,
      LightRoot.META,
      MsModel.class,
      textStorage -> new MsImplModel((ModelTextStorage)textStorage)
    );

  static final class LightRoot extends BaseModel.LightBaseRoot implements MsRoot {
    private int myHashCode;
    // packed flags: a boolean in bit 2 and a nullable enum in bits 0..1
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * No references are declared for the root; database, schema and table also use null here.
     */
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements MsDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an object id that has not been set.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements MsSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;


        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements MsTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          @Nullable
          private Date myCreatedTimestamp = null;

          @NotNull
          private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());

          @Nullable
          private Date myModifiedTimestamp = null;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          private long myObjectId = Long.MIN_VALUE;

                static final class LightCheck extends LightCheckBase implements MsCheck {
            static final BasicMetaReference<MsCheck, ?>[] _REFERENCES =
              null;

            /**
             * Properties are imported through LightCheckBase::importProperties; no references and
             * no child meta objects are declared.
             */
            static BasicMetaObject<MsCheck> META =
              new BasicMetaObject(
                ObjectKind.CHECK,
                MsCheck.class,
                LightCheck::new,
                LightCheckBase::importProperties,
                (BasicMetaProperty[])LightCheck._PROPERTIES,
                (BasicMetaReference[])LightCheck._REFERENCES,
                (BasicMetaObject[])null
              );

            @Override
            @NotNull
            public BasicMetaObject<MsCheck> getMetaObject() {
              return META;
            }
          }

                static final class LightTableColumn extends BaseModel.LightBaseRegularElement implements MsTableColumn {
            private int myHashCode;
          }


          /**
           * No families are listed, in step with hasChildren() returning false; a real family
           * would need both changed.
           */
          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            //noinspection unchecked,rawtypes
            return (List)Collections.emptyList();
          }

          /**
           * The stored hash is kept exactly as given; nothing in this class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }




          @Override
          @NotNull
          public ModNamingIdentifyingFamily<MsCheck> getChecks_2() {
            // All child family getters share the one NullFamily.INSTANCE, cast without checking
            // the element type to the declared family type.
            var emptyNamingFamily = NullFamily.INSTANCE;
            return (ModNamingIdentifyingFamily)emptyNamingFamily;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<MsTableColumn> getColumns() {
            var emptyPosNamFamily = NullFamily.INSTANCE;
            return (ModPositioningNamingFamily)emptyPosNamFamily;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<MsDefaultConstraint> getDefaultConstraints() {
            var emptyNamingFamily = NullFamily.INSTANCE;
            return (ModNamingIdentifyingFamily)emptyNamingFamily;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<MsForeignKey> getForeignKeys() {
            var emptyNamingFamily = NullFamily.INSTANCE;
            return (ModNamingIdentifyingFamily)emptyNamingFamily;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<MsIndex> getIndices_2() {
            var emptyPosNamFamily = NullFamily.INSTANCE;
            return (ModPositioningNamingFamily)emptyPosNamFamily;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<MsKey> getKeys_2() {
            var emptyNamingFamily = NullFamily.INSTANCE;
            return (ModNamingIdentifyingFamily)emptyNamingFamily;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<MsTrigger> getTriggers() {
            var emptyNamingFamily = NullFamily.INSTANCE;
            return (ModNamingIdentifyingFamily)emptyNamingFamily;
          }

          static final BasicMetaReference<MsTable, ?>[] _REFERENCES =
            null;

          @Nullable
          @Override
          public String getRealName() {
            return MsGeneratedModelUtil.getRealName(this);
          }


          @Nullable
          @Override
          public String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
          }


          @Override
          @NotNull
          public String identity() {
            // Passes true for includingSurrogate; use identity(false) for the form without it.
            final String string = identity(true);
            return string;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            final JBIterable<? extends BasicElement> result = MsGeneratedModelUtil.getPredecessors((BasicElement)this);
            return result;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }


          @NotNull
          public int getDisplayOrder(@NotNull final BasicElement o) {
            // Only another MsTable is ordered through MsGeneratedModelUtil; any other element gets
            // 0.
            if (o instanceof MsTable) return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)o);
            return 0;
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            final String string = MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            return string;
          }

          @Override
          public @NotNull String getDisplayName() {
            final String string = MsGeneratedModelUtil.getDisplayName(this);
            return string;
          }

          @Override
          public boolean isSystem() {
            return MsGeneratedModelUtil.isSystem(this);
          }

          @Override
          public void setSystem(boolean system) {
            MsGeneratedModelUtil.setSystem(this, system);
          }

          @Override
          public boolean isTemporary() {
            return MsGeneratedModelUtil.isTemporary(this);
          }

          @Override
          public void setTemporary(boolean temporary) {
            MsGeneratedModelUtil.setTemporary(this, temporary);
          }

          @Override
          public boolean isAutoCreated() {
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // checkFrozen() runs before the field is assigned, and every setter in this class
            // keeps that order, so the check sees the old value still in place.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @Override
          @Nullable
          public Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          @Override
          @NotNull
          public List<NameValueType> getExtendedProperties() {
            return myExtendedProperties;
          }

          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
            checkFrozen();
            // Both overloads end here, so every stored list passes through immutable().
            myExtendedProperties = immutable(extendedProperties);
          }

          @Override
          public void setExtendedProperties(NameValueType... extendedProperties) {
            // The varargs form only wraps the array with Arrays.asList and delegates, so
            // checkFrozen() and immutable() apply the same way as for a list.
            setExtendedProperties(Arrays.asList(extendedProperties));
          }

          @Override
          @Nullable
          public Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          @Override
          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }

          // boolean flags are packed into the bits of _compact0
          @Override
          public boolean isNameQuoted() {
            // Bit layout of _compact0 in this class, as (offset, mask): Outdated (0, 1),
            // NameQuoted (1, 2), NameScripted (2, 4), NameSurrogate (3, 8). A getter and its
            // setter must use the same pair. Example: with Outdated and NameSurrogate set and the
            // rest clear, the byte holds 1 | 8 = 9.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 2, so the other three flags keep
            // their values. A wrong offset or mask here would overwrite a neighbouring flag.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * Kept in step with getFamilies(), which lists no families.
           */
          public boolean hasChildren() {
            return false;
          }


          /**
           * Only values that differ from their defaults are written. The defaults are null for the
           * comment and timestamps, an empty list, ModelConsts.NO_NAME, false for the flags and
           * Long.MIN_VALUE for ObjectId. They must stay equal to the field initializers and to the
           * fallbacks in importProperties, or a save and reload would change the element.
           */
          @Override
          public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
            final String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            final java.util.Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) {
              consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            }
            final List<NameValueType> extendedProperties = getExtendedProperties();
            // An empty list is the default and is not written; on import a missing key becomes
            // Collections.emptyList().
            if (!extendedProperties.isEmpty()) {
              consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
            }
            final java.util.Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) {
              consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            }
            final String name = getName();
            // NO_NAME is the placeholder name and is left out; importProperties puts it back
            // through its fallback when the key is absent.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            final boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            final boolean nameScripted = isNameScripted();
            if (nameScripted) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            final boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            final long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            final boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
          }

          @Override
          public void importProperties(@NotNull final NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, whether its key is present or not. A missing key resets
           * that property to its default instead of keeping the current value. The keys read here
           * must match the keys written by exportProperties exactly.
           */
          static void importProperties(
            @NotNull final MsTable _obj,
            @NotNull final NameValueGetter<String> _properties
          ) {
            final String comment = _properties.get("Comment");
            final String createdTimestamp = _properties.get("CreatedTimestamp");
            final String extendedProperties = _properties.get("ExtendedProperties");
            final String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.emptyList());
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // Long.MIN_VALUE marks an unset object id, matching the field initializer and the
            // check in exportProperties, so a table saved without ObjectId reads back as unset.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          }

          @Override
          @NotNull
          public BasicMetaObject<MsTable> getMetaObject() {
            final BasicMetaObject<MsTable> o = META;
            return o;
          }

          /**
           * getChecks, getKeys and getIndices return the same objects as the _2 getters, under raw
           * family types.
           */
          @NotNull
          @Override
          public ModNamingFamily getChecks() {
            return getChecks_2();
          }

          @NotNull
          @Override
          public ModNamingFamily getKeys() {
            return getKeys_2();
          }

          @NotNull
          @Override
          public ModFamily getIndices() {
            return getIndices_2();
          }
        }

      }

    }

  }
}
