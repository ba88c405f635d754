package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"UnusedDeclaration", "unchecked", "deprecation", "DuplicateExpressions", "SuspiciousTernaryOperatorInVarargs"})
final class MsImplModel extends BaseModel implements MsModel {
  // The factory casts its storage argument to ModelTextStorage, so any other storage type fails
  // with a ClassCastException.
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<>(Dbms.MSSQL, LightRoot.META, MsModel.class, st -> new MsImplModel((ModelTextStorage)st));

  static final class LightRoot extends BaseModel.LightBaseRoot implements MsRoot {
    private int myHashCode;

    /**
     * One byte holds two fields. Bits 0–1 (mask 3, four codes) hold a nullable enum that starts as
     * null, and bit 2 (mask 4) holds a boolean that starts false. The masks must not overlap, or
     * one field's writes would corrupt the other.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements MsDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements MsSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;

        static final class LightRoutine extends BaseModel.LightBaseRegularElement implements MsRoutine {
          static final BasicMetaReference<MsRoutine, ?>[] _REFERENCES = null;

          static final class LightRoutineColumn extends BaseModel.LightBaseRegularElement implements MsRoutineColumn {
            /**
             * Every key is optional. A null from the getter means the key is absent, and the
             * property then gets the same default that _PROPERTIES declares, so the two lists must
             * change together.
             */
            static void importProperties(@NotNull MsRoutineColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String _prop_Comment = _properties.get("Comment");
              String _prop_DataType = _properties.get("DataType");
              String _prop_ExtendedProperties = _properties.get("ExtendedProperties");
              String _prop_Name = _properties.get("Name");
              String _prop_NameQuoted = _properties.get("NameQuoted");
              String _prop_NameScripted = _properties.get("NameScripted");
              String _prop_NameSurrogate = _properties.get("NameSurrogate");
              String _prop_NotNull = _properties.get("NotNull");
              String _prop_Outdated = _properties.get("Outdated");
              String _prop_Position = _properties.get("Position");
              _obj.setComment(_prop_Comment != null ? PropertyConverter.importString(_prop_Comment) : null);
              // A missing type becomes NO_DATA_TYPE rather than null, matching the non-null
              // default in the property table.
              _obj.setDataType(_prop_DataType != null ? PropertyConverter.importDataType(_prop_DataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setExtendedProperties(_prop_ExtendedProperties != null ? PropertyConverter.importListOfNameValueType(_prop_ExtendedProperties) : Collections.emptyList());
              _obj.setName(_prop_Name != null ? PropertyConverter.importString(_prop_Name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_prop_NameQuoted != null ? PropertyConverter.importBoolean(_prop_NameQuoted) : false);
              _obj.setNameScripted(_prop_NameScripted != null ? PropertyConverter.importBoolean(_prop_NameScripted) : false);
              _obj.setNameSurrogate(_prop_NameSurrogate != null ? PropertyConverter.importBoolean(_prop_NameSurrogate) : false);
              _obj.setNotNull(_prop_NotNull != null ? PropertyConverter.importBoolean(_prop_NotNull) : false);
              _obj.setOutdated(_prop_Outdated != null ? PropertyConverter.importBoolean(_prop_Outdated) : false);
              // Position is parsed as a short. When it is absent it becomes 0, the same value as
              // the (short)0 default below.
              _obj.setPosition(_prop_Position != null ? PropertyConverter.importShort(_prop_Position) : 0);
            }

            /**
             * The defaults here must equal the fallbacks in importProperties. The Position default
             * is written as (short)0 because the setter casts to Short, and a boxed Integer 0
             * would fail that cast.
             */
            static final BasicMetaProperty<MsRoutineColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<>(COMMENT, null, o -> ((BasicNamedElement)o).getComment(), (o, p) -> ((BasicModNamedElement)o).setComment((String)p), false),
              new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, o -> ((BasicTypedElement)o).getDataType(), (o, p) -> ((BasicModTypedElement)o).setDataType((DataType)p), false),
              new BasicMetaProperty<>(EXTENDED_PROPERTIES, Collections.emptyList(), o -> ((MsExtendedPropertiesHolder)o).getExtendedProperties(), (o, p) -> ((MsExtendedPropertiesHolder)o).setExtendedProperties((List)p), false),
              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(), (o, p) -> ((BasicModNamedElement)o).setName((String)p), false),
              new BasicMetaProperty<>(NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(), (o, p) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)p), false),
              new BasicMetaProperty<>(NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(), (o, p) -> ((BasicModNamedElement)o).setNameScripted((Boolean)p), false),
              new BasicMetaProperty<>(NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(), (o, p) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)p), false),
              new BasicMetaProperty<>(NOT_NULL, false, o -> ((BasicTypedElement)o).isNotNull(), (o, p) -> ((BasicModTypedElement)o).setNotNull((Boolean)p), false),
              new BasicMetaProperty<>(OUTDATED, false, o -> ((BasicElement)o).isOutdated(), (o, p) -> ((BasicModElement)o).setOutdated((Boolean)p), true),
              new BasicMetaProperty<>(POSITION, (short)0, o -> ((BasicArrangedElement)o).getPosition(), (o, p) -> ((BasicModArrangedElement)o).setPosition((Short)p), true),
            };
            static final BasicMetaReference<MsRoutineColumn, ?>[] _REFERENCES = null;
            /**
             * A routine column has no child object kinds, so the children argument is null.
             */
            static BasicMetaObject<MsRoutineColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, MsRoutineColumn.class, LightRoutineColumn::new,
                                                                                 LightRoutineColumn::importProperties, _PROPERTIES, _REFERENCES, null);

            @NotNull
            @Override
            public BasicMetaObject<MsRoutineColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * Routines own two child kinds, arguments and routine columns, each described by its own
           * META.
           */
          static BasicMetaObject<MsRoutine> META = new BasicMetaObject<>(ObjectKind.ROUTINE, MsRoutine.class, LightRoutine::new,
                                                                         LightRoutine::importProperties, _PROPERTIES, _REFERENCES,
                                                                         new BasicMetaObject[]{LightArgument.META, LightRoutineColumn.META});

          @NotNull
          @Override
          public BasicMetaObject<MsRoutine> getMetaObject() {
            return META;
          }
        }

        static final class LightRule extends BaseModel.LightBaseRegularElement implements MsRule {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.RULE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            // A rule reports no parent, family, database or schema, so code walking upward from a
            // rule stops here.
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<MsRule> getParentFamily() {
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

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            // A rule has no child families, so both lists are empty and no child kinds can be
            // added under it.
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The hash code is stored, not computed, so it keeps whatever value was last set here.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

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

          @NotNull
          @Override
          public String identity() {
            // The no-argument form always includes the surrogate part of the identity.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return MsGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return MsGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Only rules are ordered against each other
            if (!(other instanceof MsRule)) {
              // 0 means no ordering preference against elements of other kinds.
              return 0;
            }
            return MsGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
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

          @NotNull
          @Override
          public List<SourceError> getErrors() {
            return MsGeneratedModelUtil.getErrors(this);
          }

          @Override
          public void setErrors(@NotNull List<SourceError> errors) {
            MsGeneratedModelUtil.setErrors(this, errors);
          }

          public void setErrors(SourceError... errors) {
            // Arrays.asList wraps the varargs array as a fixed-size view, so no separate list is
            // built.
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
          public boolean isWithDebugInfo() {
            return MsGeneratedModelUtil.isWithDebugInfo(this);
          }

          @Override
          public void setWithDebugInfo(boolean withDebugInfo) {
            MsGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
          }

          @Override
          public boolean isAutoCreated() {
            // The model's auto-created state is read through getAutoCreated, and no setter is
            // defined alongside it here.
            return MsGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed boolean flags; bit 0 holds the Encrypted flag
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          @Nullable
          private String myComment = null;

          @Nullable
          @Override
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            // The comment may be null, which is why the nullable form is used.
            myComment = MsImplModel.deduplicateNullable(comment);
          }

          @Nullable
          private Date myCreatedTimestamp = null;

          @Nullable
          @Override
          public Date getCreatedTimestamp() {
            return myCreatedTimestamp;
          }

          @Override
          public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
            // The frozen check comes before the assignment, so an exception from it leaves the
            // timestamp unchanged.
            checkFrozen();
            myCreatedTimestamp = createdTimestamp;
          }

          @Override
          public boolean isEncrypted() {
            // Offset 0 and mask 1 must match the bit 0 slot set up for this flag in the _compact0
            // initializer; reading any other bit would return one of the four neighbouring flags
            // instead.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setEncrypted(boolean encrypted) {
            // The frozen check runs before any field changes, so an exception from it leaves the
            // stored flags as they were.
            checkFrozen();
            // applyCompact rewrites only bit 0 and keeps bits 1–4, so the other packed flags
            // survive this write.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(encrypted), 0, 1);
          }
        }
      }
    }
  }
}
