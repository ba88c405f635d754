package com.intellij.database.dialects.mssql.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MsImplModel extends BaseModel implements MsModel {
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel(Dbms.MSSQL, LightRoot.META, MsModel.class,
      textStorage -> new MsImplModel((ModelTextStorage) textStorage));


  static final class LightRoot extends BaseModel.LightBaseRoot implements MsRoot {
    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      private int myHashCode;
      @Nullable
      private String myComment;
      @NotNull
      private List<NameValueType> myExtendedProperties;
      @NotNull
      private String myName;
      private long myObjectId;

      {
        // Starts at the same defaults that the export omits and the import restores.
        // Long.MIN_VALUE marks an unset object id.
        this.myComment = null;
        this.myExtendedProperties = immutable(Collections.<NameValueType>emptyList());
        this.myName = deduplicate(ModelConsts.NO_NAME);
        this.myObjectId = Long.MIN_VALUE;
      }

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements MsSchema {
        private int myHashCode;
        @Nullable
        private String myComment;
        @NotNull
        private List<NameValueType> myExtendedProperties;
        @NotNull
        private String myName;
        private long myObjectId;

        {
          // Same defaults as the database level. Keep them in line with any export and import code
          // for schemas.
          this.myComment = null;
          this.myExtendedProperties = immutable(Collections.<NameValueType>emptyList());
          this.myName = deduplicate(ModelConsts.NO_NAME);
          this.myObjectId = Long.MIN_VALUE;
        }

        static final class LightView extends BaseModel.LightBaseRegularElement implements MsView {
          private int myHashCode;
          @Nullable
          private String myComment;
          @NotNull
          private List<NameValueType> myExtendedProperties;
          @Nullable
          private Date myModifiedTimestamp;
          @NotNull
          private String myName;
          private long myObjectId;
          private int mySourceTextLength;

          {
            // These defaults mirror the fallbacks in importProperties. A freshly built view
            // therefore exports no properties.
            this.myComment = null;
            this.myExtendedProperties = immutable(Collections.<NameValueType>emptyList());
            this.myModifiedTimestamp = null;
            this.myName = deduplicate(ModelConsts.NO_NAME);
            this.myObjectId = Long.MIN_VALUE;
            this.mySourceTextLength = 0;
          }

          @Override
          public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
            // Every setter calls checkFrozen before changing a field, and import runs through
            // these setters. Frozen state is therefore enforced on import as well.
            checkFrozen();
            // The list is stored through immutable(...), so later changes to the caller's list are
            // not meant to show here.
            myExtendedProperties = immutable(extendedProperties);
          }

          /**
           * Arrays.asList wraps the varargs array, and the list overload then passes it to
           * immutable(...).
           */
          public void setExtendedProperties(NameValueType... extendedProperties) {
            this.setExtendedProperties(Arrays.asList(extendedProperties));
          }


          @Nullable
          public Date getModifiedTimestamp() {
            return myModifiedTimestamp;
          }

          public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
            checkFrozen();
            myModifiedTimestamp = modifiedTimestamp;
          }


          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(17);
            }

            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(18);
            }

            checkFrozen();
            // Names go through deduplicate so that equal names can share one String instance. The
            // getter returns the stored value unchanged.
            myName = deduplicate(name);
          }

          public boolean isNameQuoted() {
            // Reads bit 2 (mask 4). This pair must match setNameQuoted and the initial packing of
            // _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Flags share the byte _compact0 as (shift, mask) pairs, here shift 2 and mask 4 (1 <<
            // 2), so the value sits in bit 2 alone. The getter must use the same pair, and no
            // other flag may reuse bit 2.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }


          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }


          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }


          public long getObjectId() {
            return myObjectId;
          }

          public void setObjectId(long objectId) {
            checkFrozen();
            myObjectId = objectId;
          }

          @Override
          public boolean isOutdated() {
            // Outdated lives in bit 1 (mask 2). Outdated and name-quoted both true gives 2 | 4 = 6
            // in the byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          public void setOutdated(boolean outdated) {
            checkFrozen();
            // Only bit 1 is rewritten. The other flags in _compact0 keep their values.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }


          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }


          /**
           * Views are reported as leaves here, whatever getIndices returns.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(19);
            }

            // Each property is written only when it differs from its field default: null, false,
            // empty list, NO_NAME, Long.MIN_VALUE or 0. importProperties restores exactly those
            // defaults for absent keys, so changing a default means changing the initializer, this
            // check and the import fallback together.
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) {
              consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            }
            boolean encrypted = isEncrypted();
            if (encrypted) {
              consumer.accept("Encrypted", PropertyConverter.export(encrypted));
            }
            List<NameValueType> extendedProperties = getExtendedProperties();
            if (!extendedProperties.isEmpty()) {
              consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
            }
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) {
              consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            }
            String name = getName();
            // The placeholder NO_NAME counts as "no name" and is never exported. Import maps a
            // missing "Name" back to it.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
            long objectId = getObjectId();
            // Long.MIN_VALUE marks an object id that was never set. A real id equal to
            // Long.MIN_VALUE would be dropped on export and read back as unset.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            // A length of 0 is not exported and comes back as 0, so "zero" and "absent" cannot be
            // told apart.
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(20);
            }

            // Shares the static routine so that importing into this object and into any other
            // MsView follows the same defaults.
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, not just those present. A key missing from _properties
           * resets that property to its default, so this replaces all state and does not merge
           * into it. All values are read before any setter runs.
           */
          static void importProperties(@NotNull MsView _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(21);
            }
            if (_properties == null) {
              $$$reportNull$$$0(22);
            }

            String comment = _properties.get("Comment");
            String createdTimestamp = _properties.get("CreatedTimestamp");
            String encrypted = _properties.get("Encrypted");
            String extendedProperties = _properties.get("ExtendedProperties");
            String modifiedTimestamp = _properties.get("ModifiedTimestamp");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");

            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            // Absent booleans fall back to false, matching the export rule that writes only true
            // flags.
            _obj.setEncrypted(encrypted != null ? PropertyConverter.importBoolean(encrypted) : false);
            _obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.<NameValueType>emptyList());
            _obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // A missing "ObjectId" restores the Long.MIN_VALUE sentinel, not 0.
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
          }

          @NotNull
          @Override
          public BasicMetaObject<MsView> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(23);
            }

            return object;
          }

          @NotNull
          public ModFamily getIndices() {
            return getIndices_2();
          }

          static final class LightViewColumn extends BaseModel.LightBaseRegularElement implements MsViewColumn {
            private int myHashCode;

            @NotNull
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.COLUMN;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }

              return kind;
            }

            /**
             * This light column keeps no parent link. Callers must handle null for parent, parent
             * family, database and schema.
             */
            @Nullable
            public View getParent() {
              return null;
            }

            @Nullable
            public ModPositioningNamingFamily<MsViewColumn> getParentFamily() {
              return null;
            }

            public BasicDatabase getDatabase() {
              return null;
            }

            public MsSchema getSchema() {
              return null;
            }

            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // The column has no child families. Both family lists are always empty.
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }

              return list;
            }

            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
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

            @Nullable
            public String getRealName() {
              return MsGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            public String getNaturalName() {
              return MsGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            public String identity() {
              // The plain identity includes the surrogate part.
              String result = identity(true);
              if (result == null) {
                $$$reportNull$$$0(3);
              }

              return result;
            }

            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable predecessors = MsGeneratedModelUtil.getPredecessors((BasicElement) this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }

              return predecessors;
            }

            public boolean isElementSurrogate() {
              return MsGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }

              // Against anything that is not an MsViewColumn, the order is 0, meaning no
              // preference either way.
              if (!(other instanceof MsViewColumn)) return 0;
              return MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MsViewColumn)other);
            }

            @NotNull
            public String identity(boolean includingSurrogate) {
              String result = MsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
              if (result == null) {
                $$$reportNull$$$0(6);
              }

              return result;
            }

            @NotNull
            public String getDisplayName() {
              String displayName = MsGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }

              return displayName;
            }


            public boolean isComputed() {
              return MsGeneratedModelUtil.isComputed(this);
            }

            public void setComputed(boolean computed) {
              MsGeneratedModelUtil.setComputed(this, computed);
            }


            @Nullable
            public String getDefaultExpression() {
              return MsGeneratedModelUtil.getDefaultExpression(this);
            }

            public void setDefaultExpression(@Nullable String defaultExpression) {
              MsGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }


            public boolean isAutoCreated() {
              return MsGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Reserves bits 0 to 4 of the byte, with masks 1, 2, 4, 8 and 16, all starting as
             * false. With every flag false the byte is 0. Each mask must equal 1 << shift, or
             * flags would overlap.
             */
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @Nullable
            private String myComment;

            {
              this.myComment = null;
            }

            @Nullable
            public String getComment() {
              return myComment;
            }

            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comments are deduplicated like names, but null stays allowed and means "no
              // comment".
              myComment = deduplicateNullable(comment);
            }


            @NotNull
            private DataType myDataType;

            {
              // NO_DATA_TYPE is the placeholder until a real type is set. The getter never returns
              // null.
              this.myDataType = ModelConsts.NO_DATA_TYPE;
            }

            @NotNull
            public DataType getDataType() {
              DataType myDataType = this.myDataType;
              if (myDataType == null) {
                $$$reportNull$$$0(8);
              }

              return myDataType;
            }

            public void setDataType(@NotNull DataType dataType) {
              if (dataType == null) {
                $$$reportNull$$$0(9);
              }

              checkFrozen();
              myDataType = dataType;
            }


            @NotNull
            private List<NameValueType> myExtendedProperties;

            {
              // Starts as an empty immutable list. getExtendedProperties returns that list, never
              // null.
              this.myExtendedProperties = immutable(Collections.<NameValueType>emptyList());
            }

            @NotNull
            public List<NameValueType> getExtendedProperties() {
              List myExtendedProperties = this.myExtendedProperties;
              if (myExtendedProperties == null) {
                $$$reportNull$$$0(10);
              }

              return myExtendedProperties;
            }

            public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
              checkFrozen();
              myExtendedProperties = immutable(extendedProperties);
            }

            public void setExtendedProperties(NameValueType... extendedProperties) {
              this.setExtendedProperties(Arrays.asList(extendedProperties));
            }


            @NotNull
            private String myName;

            {
              // A new column starts with the shared NO_NAME placeholder.
              this.myName = deduplicate(ModelConsts.NO_NAME);
            }

            @NotNull
            public String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(11);
              }

              return myName;
            }

            public void setName(@NotNull String name) {
              if (name == null) {
                $$$reportNull$$$0(12);
              }

              checkFrozen();
              myName = deduplicate(name);
            }

            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Uses bit 2 (mask 4), the same slot as in the initial packing on the line for
              // _compact0.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }
          }
        }
      }
    }

    private int myHashCode;
    /**
     * The root packs a two-bit nullable enum into bits 0 and 1 (mask 3) and a boolean into bit 2
     * (mask 4). A new flag needs a free bit from 3 upward.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

  }
}
