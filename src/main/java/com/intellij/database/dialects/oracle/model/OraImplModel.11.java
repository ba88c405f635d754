package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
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
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"ForLoopReplaceableByForEach", "ConstantConditions"})
final class OraImplModel extends BaseModel implements OraModel {
  // Factory the meta model uses to create a model for a given text storage; the storage argument
  // is cast to ModelTextStorage, so any other storage type fails with ClassCastException here.
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META, OraModel.class, textStorage -> new OraImplModel((ModelTextStorage)textStorage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    private int myHashCode;

    /**
     * Packs a boolean at bit 2 (mask 1 << 2) and a nullable enum in bits 0..1 (mask 3) into one
     * byte; both start at their empty values, false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      private int myHashCode;
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightMatView extends BaseModel.LightBaseRegularElement implements OraMatView {
        private int myHashCode;
        @Nullable private String myComment = null;
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<OraMatView, ?>[] _REFERENCES = null;

        static final class LightMatViewColumn extends BaseModel.LightBaseRegularElement implements OraMatViewColumn {
          // boolean flags packed as single bits: notNull, outdated, nameQuoted, nameScripted, nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0));
          @Nullable private String myComment = null;
          @Nullable
          public String getComment() {
            return myComment;
          }
          /**
           * Null is allowed and stored as null; other values go through deduplicateNullable.
           */
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;
          @NotNull
          public DataType getDataType() {
            // The field is declared not-null; if null was ever stored, the read throws
            // IllegalStateException instead of returning it.
            DataType myDataType = this.myDataType;
            if (myDataType == null) {
              $$$reportNull$$$0(8);
            }
            return myDataType;
          }
          /**
           * The null check runs before checkFrozen, so a null argument throws
           * IllegalArgumentException even on a frozen element.
           */
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            myDataType = dataType;
          }

          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(10);
            }
            return myName;
          }
          /**
           * Null is rejected with IllegalArgumentException before the frozen check; the stored
           * value is the deduplicated string.
           */
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            myName = deduplicate(name);
          }

          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }
          /**
           * applyCompact rewrites only the bit under the mask (bit 2), so the other packed flags
           * keep their values.
           */
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 1 << 2);
          }

          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 1 << 3);
          }

          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
          }
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 1 << 4);
          }

          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
          }
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1 << 0);
          }

          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 1 << 1);
          }

          /**
           * A short limits positions to -32768..32767, and 0 is the default that export omits.
           */
          private short myPosition = 0;
          public short getPosition() {
            return myPosition;
          }
          public void setPosition(short position) {
            checkFrozen();
            myPosition = position;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Emits only values that differ from their defaults: null comment, NO_DATA_TYPE,
           * NO_NAME, false flags and position 0 are skipped. For example, a column whose only
           * non-default value is notNull = true exports just "NotNull". The key names must match
           * the ones importProperties reads, or values are lost on the round trip.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(12);
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            DataType dataType = getDataType();
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String name = getName();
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
            boolean notNull = isNotNull();
            if (notNull) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            short position = getPosition();
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }
          /**
           * Delegates to the static overload so the same import logic serves both this class and
           * the meta object's import hook.
           */
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(13);
            }
            LightMatViewColumn.importProperties(this, _properties);
          }

          /**
           * Reads every key before calling any setter, then overwrites every property. A missing
           * key resets that property to its default rather than leaving the current value, so a
           * partial map is not a patch. Each setter calls checkFrozen, so a frozen target fails on
           * the first one, before anything changes.
           */
          static void importProperties(@NotNull OraMatViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(14);
            }
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            String comment = _properties.get("Comment");
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }

          /**
           * The defaults here must equal the ones exportProperties skips and importProperties
           * restores. The trailing flag is true only for OUTDATED and POSITION.
           */
          static final BasicMetaProperty<OraMatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<>(COMMENT, null, e -> (((BasicNamedElement)e).getComment()), (e, v) -> (((BasicModNamedElement)e).setComment((String)v)), false), new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> (((BasicTypedElement)e).getDataType()), (e, v) -> (((BasicModTypedElement)e).setDataType((DataType)v)), false), new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, e -> (((BasicNamedElement)e).getName()), (e, v) -> (((BasicModNamedElement)e).setName((String)v)), false), new BasicMetaProperty<>(NAME_QUOTED, false, e -> (((BasicNamedElement)e).isNameQuoted()), (e, v) -> (((BasicModNamedElement)e).setNameQuoted((Boolean)v)), false), new BasicMetaProperty<>(NAME_SCRIPTED, false, e -> (((BasicNamedElement)e).isNameScripted()), (e, v) -> (((BasicModNamedElement)e).setNameScripted((Boolean)v)), false), new BasicMetaProperty<>(NAME_SURROGATE, false, e -> (((BasicNamedElement)e).isNameSurrogate()), (e, v) -> (((BasicModNamedElement)e).setNameSurrogate((Boolean)v)), false), new BasicMetaProperty<>(NOT_NULL, false, e -> (((BasicTypedElement)e).isNotNull()), (e, v) -> (((BasicModTypedElement)e).setNotNull((Boolean)v)), false), new BasicMetaProperty<>(OUTDATED, false, e -> (((BasicElement)e).isOutdated()), (e, v) -> (((BasicModElement)e).setOutdated((Boolean)v)), true), new BasicMetaProperty<>(POSITION, (short)0, e -> (((BasicArrangedElement)e).getPosition()), (e, v) -> (((BasicModArrangedElement)e).setPosition((Short)v)), true)};

          static final BasicMetaReference<OraMatViewColumn, ?>[] _REFERENCES = null;

          /**
           * The null children array matches hasChildren() returning false.
           */
          static BasicMetaObject<OraMatViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, OraMatViewColumn.class, LightMatViewColumn::new, LightMatViewColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          @NotNull
          public BasicMetaObject<OraMatViewColumn> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              $$$reportNull$$$0(16);
            }
            return object;
          }

          /**
           * Maps each check index to a message and exception. Parameter indices (5, 9, 11 to 15)
           * give three format arguments (parameter, class, method) and throw
           * IllegalArgumentException; every other index gives two (class, method) and throws
           * IllegalStateException. A new index must be added consistently to all five switches, or
           * the message gets the wrong method or the wrong number of arguments.
           */
          private static void $$$reportNull$$$0(int i) {
            String s;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                s = "@NotNull method %s.%s must not return null";
                break;
            }
            int size;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                size = 3;
                break;
              default:
                size = 2;
                break;
            }
            Object[] args = new Object[size];
            switch (i) {
              case 5:
                args[0] = "other";
                break;
              case 9:
                args[0] = "dataType";
                break;
              case 11:
                args[0] = "name";
                break;
              case 12:
                args[0] = "consumer";
                break;
              case 13:
              case 15:
                args[0] = "_properties";
                break;
              case 14:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/oracle/model/OraImplModel$LightRoot$LightSchema$LightMatView$LightMatViewColumn";
                break;
            }
            switch (i) {
              case 1:
                args[1] = "getFamilyKinds";
                break;
              case 2:
                args[1] = "getFamilies";
                break;
              case 3:
              case 6:
                args[1] = "identity";
                break;
              case 4:
                args[1] = "getPredecessors";
                break;
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                args[1] = "com/intellij/database/dialects/oracle/model/OraImplModel$LightRoot$LightSchema$LightMatView$LightMatViewColumn";
                break;
              case 7:
                args[1] = "getDisplayName";
                break;
              case 8:
                args[1] = "getDataType";
                break;
              case 10:
                args[1] = "getName";
                break;
              case 16:
                args[1] = "getMetaObject";
                break;
              default:
                args[1] = "getKind";
                break;
            }
            switch (i) {
              case 5:
                args[2] = "getDisplayOrder";
                break;
              case 9:
                args[2] = "setDataType";
                break;
              case 11:
                args[2] = "setName";
                break;
              case 12:
                args[2] = "exportProperties";
                break;
              case 13:
              case 14:
              case 15:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(s, args);
            RuntimeException e;
            switch (i) {
              case 5:
              case 9:
              case 11:
              case 12:
              case 13:
              case 14:
              case 15:
                e = new IllegalArgumentException(message);
                break;
              default:
                e = new IllegalStateException(message);
                break;
            }
            throw e;
          }
        }

        static final class LightMatViewTrigger extends BaseModel.LightBaseRegularElement implements OraMatViewTrigger {
          private int myHashCode;
          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.TRIGGER;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }

          @Override
          @Nullable
          public MatView getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<OraMatViewTrigger> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public OraSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(2);
            }
            return list;
          }

          /**
           * Holds a hash value set from outside; this class never computes it itself.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return OraGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return OraGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(3);
            }
            return s;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            Iterable predecessors = OraGeneratedModelUtil.getPredecessors((OraTrigger)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return OraGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            if (!(other instanceof OraMatViewTrigger)) {
              return 0;
            }
            return OraGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)(OraMatViewTrigger)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = OraGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          @Override
          @Nullable
          public String getComment() {
            return OraGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            OraGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          @Nullable
          public String getCondition() {
            return OraGeneratedModelUtil.getCondition((BasicTrigger)this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            OraGeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isDisabled() {
            return OraGeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            OraGeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isAutoCreated() {
            return OraGeneratedModelUtil.getAutoCreated(this);
          }

          // boolean flags in bits 3..9, a nullable enum in bits 0..2
          private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 1 << 9) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 1 << 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 1 << 7) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));
          /**
           * Starts as an immutable empty list, so getColNames never returns null by default.
           */
          @NotNull private List<String> myColNames = immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getColNames() {
            List myColNames = this.myColNames;
            if (myColNames == null) {
              $$$reportNull$$$0(8);
            }
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = immutable(colNames);
          }

          /**
           * Varargs convenience: no arguments gives an empty list, and the frozen check runs in
           * the list overload.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Nullable private Date myCreatedTimestamp = null;
        }
      }
    }
  }
}
