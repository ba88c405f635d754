package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This is the MSSQL model. META registers it for Dbms.MSSQL with LightRoot as the root kind. The
 * nested Light classes follow the containment chain root, database, schema, then table type or
 * view.
 */
final class MsImplModel extends BaseModel implements MsModel {

  /**
   * The factory casts the element it receives to ModelTextStorage. Any other element type fails
   * with ClassCastException before a model is built.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<MsModel>(Dbms.MSSQL, LightRoot.META, MsModel.class, element -> {
    ModelTextStorage textStorage = (ModelTextStorage) element;
    return new MsImplModel(textStorage);
  });

  static final class LightRoot extends LightBaseRoot implements MsRoot {
    private int myHashCode;

    // flag and nullable enum packed into one byte
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * A null reference table means this kind declares no references. The same holds for every
     * other _REFERENCES left null.
     */
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;
      @NotNull
      private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;
      static final class LightSchema extends LightBaseRegularElement implements MsSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;
        @NotNull
        private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;
        static final class LightTableType extends LightBaseRegularElement implements MsTableType {
          static final BasicMetaReference<MsTableType, ?>[] _REFERENCES = null;
          static final class LightKey extends LightKeyBase implements MsKey {
            /**
             * A key carries one reference, to its underlying index. The first accessor returns the
             * resolved index, the second returns the stored reference, and the setter writes only
             * the reference. The empty id array lists no properties for it.
             */
            static final BasicMetaReference<MsKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference<>(UNDERLYING_INDEX_REF,
                                       1,
                                       element -> ((BasicKey)element).getUnderlyingIndex(),
                                       element -> ((BasicKey)element).getUnderlyingIndexRef(),
                                       (element, value) -> ((BasicModKey)element).setUnderlyingIndexRef((BasicReference)value),
                                       new BasicMetaPropertyId[]{})
            };
            /**
             * The null child list means keys have no child elements. Property import reuses
             * LightKeyBase rather than a key-specific method.
             */
            static BasicMetaObject<MsKey> META = new BasicMetaObject<MsKey>(ObjectKind.KEY,
                                                                            MsKey.class,
                                                                            LightKey::new,
                                                                            LightKeyBase::importProperties,
                                                                            LightKey._PROPERTIES,
                                                                            LightKey._REFERENCES,
                                                                            null);
            @Override
            @NotNull
            public BasicMetaObject<MsKey> getMetaObject() {
              return META;
            }
          }
          /**
           * A table type may contain checks, columns, default constraints, indexes and keys. These
           * are the child kinds registered here.
           */
          static BasicMetaObject<MsTableType> META = new BasicMetaObject<MsTableType>(ObjectKind.TABLE_TYPE,
                                                                                      MsTableType.class,
                                                                                      LightTableType::new,
                                                                                      LightTableType::importProperties,
                                                                                      LightTableType._PROPERTIES,
                                                                                      LightTableType._REFERENCES,
                                                                                      new BasicMetaObject[] { LightCheck.META,
                                                                                      LightTableTypeColumn.META,
                                                                                      LightDefaultConstraint.META,
                                                                                      LightIndex.META,
                                                                                      LightKey.META });
          @Override
          @NotNull
          public BasicMetaObject<MsTableType> getMetaObject() {
            return META;
          }
        }
        static final class LightView extends LightBaseRegularElement implements MsView {
          private int myHashCode;
          // five boolean flags packed into one byte
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment = null;
          @Nullable
          private Date myCreatedTimestamp = null;
          @NotNull
          private List<NameValueType> myExtendedProperties = immutable(Collections.emptyList());
          @Nullable
          private Date myModifiedTimestamp = null;
          /**
           * The name starts as NO_NAME, the same default NAME declares in _PROPERTIES.
           */
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          /**
           * Long.MIN_VALUE is the default for OBJECT_ID and must stay equal to the default in
           * _PROPERTIES.
           */
          private long myObjectId = Long.MIN_VALUE;
          /**
           * Zero matches the SOURCE_TEXT_LENGTH default in _PROPERTIES.
           */
          private int mySourceTextLength = 0;
          /**
           * Each default here must equal the matching field initializer: null, false, the empty
           * list, NO_NAME, Long.MIN_VALUE and 0. Otherwise a fresh view does not report its
           * default values. Entries are in alphabetical order of property name; a new entry should
           * keep that order.
           */
          static final BasicMetaProperty<MsView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(COMMENT,
                                    null,
                                    element -> ((BasicNamedElement)element).getComment(),
                                    (element, value) -> ((BasicModNamedElement)element).setComment((String)value),
                                    false),
            new BasicMetaProperty<>(CREATED_TIMESTAMP,
                                    null,
                                    element -> ((MsSchemaObject)element).getCreatedTimestamp(),
                                    (element, value) -> ((MsSchemaObject)element).setCreatedTimestamp((Date)value),
                                    true),
            new BasicMetaProperty<>(ENCRYPTED,
                                    false,
                                    element -> ((MsSourceAware)element).isEncrypted(),
                                    (element, value) -> ((MsSourceAware)element).setEncrypted((Boolean)value),
                                    true),
            new BasicMetaProperty<>(EXTENDED_PROPERTIES,
                                    Collections.emptyList(),
                                    element -> ((MsExtendedPropertiesHolder)element).getExtendedProperties(),
                                    (element, value) -> ((MsExtendedPropertiesHolder)element).setExtendedProperties((List)value),
                                    false),
            new BasicMetaProperty<>(MODIFIED_TIMESTAMP,
                                    null,
                                    element -> ((MsSchemaObject)element).getModifiedTimestamp(),
                                    (element, value) -> ((MsSchemaObject)element).setModifiedTimestamp((Date)value),
                                    true),
            new BasicMetaProperty<>(NAME,
                                    ModelConsts.NO_NAME,
                                    element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value),
                                    false),
            new BasicMetaProperty<>(NAME_QUOTED,
                                    false,
                                    element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
                                    false),
            new BasicMetaProperty<>(NAME_SCRIPTED,
                                    false,
                                    element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
                                    false),
            new BasicMetaProperty<>(NAME_SURROGATE,
                                    false,
                                    element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
                                    false),
            new BasicMetaProperty<>(OBJECT_ID,
                                    Long.MIN_VALUE,
                                    element -> ((BasicIdentifiedElement)element).getObjectId(),
                                    (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value),
                                    true),
            new BasicMetaProperty<>(OUTDATED,
                                    false,
                                    element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value),
                                    true),
            new BasicMetaProperty<>(SOURCE_TEXT_LENGTH,
                                    0,
                                    element -> ((BasicSourceAware)element).getSourceTextLength(),
                                    (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value),
                                    true)
          };
          static final BasicMetaReference<MsView, ?>[] _REFERENCES = null;
          /**
           * The child meta objects are given in the same order as getFamilyKinds: columns,
           * indexes, triggers. A change to one list needs the same change to the other.
           */
          static BasicMetaObject<MsView> META = new BasicMetaObject<MsView>(ObjectKind.VIEW,
                                                                            MsView.class,
                                                                            LightView::new,
                                                                            LightView::importProperties,
                                                                            LightView._PROPERTIES,
                                                                            LightView._REFERENCES,
                                                                            new BasicMetaObject[] { LightViewColumn.META,
                                                                            LightIndex.META,
                                                                            LightTrigger.META });

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.VIEW;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<MsView> getParentFamily() {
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
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // This order must match the children passed to META above.
            return Arrays.asList(ObjectKind.COLUMN, ObjectKind.INDEX, ObjectKind.TRIGGER);
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The hash code is only stored and returned here, never computed. It stays 0 until a
           * caller sets it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          // the family getters below all hand out the shared empty family
          @Override
          @NotNull
          public ModNamingFamily<BasicModKey> getKeys() {
            // The raw cast lets one shared instance stand in for every family type. Nothing is
            // checked at runtime when it is used as a typed family.
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModForeignKey> getForeignKeys() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingFamily<BasicModCheck> getChecks() {
            return (ModNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<MsViewColumn> getColumns() {
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModPositioningNamingFamily<MsIndex> getIndices_2() {
            return (ModPositioningNamingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @NotNull
          public ModNamingIdentifyingFamily<MsTrigger> getTriggers() {
            return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
          }

          @Override
          @Nullable
          public String getRealName() {
            return MsGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return MsGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // A view compared with anything that is not a view gets order 0, so neither side is
            // placed first.
            if (!(other instanceof MsView)) return 0;
            return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(MsView)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return MsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return MsGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          @NotNull
          public List<SourceError> getErrors() {
            return MsGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            MsGeneratedModelUtil.setErrors(this, errors);
          }

          /**
           * With no arguments this passes an empty list. The list from Arrays.asList is fixed-size
           * and backed by the varargs array.
           */
          public void setErrors(SourceError... errors) {
            setErrors(Arrays.asList(errors));
          }

          @Override
          public boolean isInvalid() {
            return MsGeneratedModelUtil.isInvalid(this);
          }

          @Override
          public void setInvalid(boolean invalid) {
            MsGeneratedModelUtil.setInvalid(this, invalid);
          }

          @Override
          public boolean isObfuscated() {
            return MsGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            MsGeneratedModelUtil.setObfuscated(this, obfuscated);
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
          public boolean isWithDebugInfo() {
            return MsGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            MsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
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
            // The frozen check runs before the field is written, so a failure there leaves the old
            // comment in place. Every setter on this class keeps that order.
            checkFrozen();
            // Null is accepted and stored as null. A non-null comment is passed through
            // deduplicateNullable before it is stored.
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
          public boolean isEncrypted() {
            // Bit 0 is read back as a boolean. A byte of 0b00101 reads as true here whatever the
            // other flags hold.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setEncrypted(boolean encrypted) {
            checkFrozen();
            // The update uses the same shift and mask as the read in isEncrypted and as the last
            // initializer term, bit 0 with mask 1. If the three disagree, a set value no longer
            // reads back and a neighbouring flag can be overwritten.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(encrypted), 0, 1);
          }

          @Override
          @NotNull
          public List<NameValueType> getExtendedProperties() {
            return myExtendedProperties;
          }
        }
      }
    }
  }
}
