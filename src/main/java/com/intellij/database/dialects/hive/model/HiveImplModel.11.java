package com.intellij.database.dialects.hive.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValue;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {
  /**
   * Registers this model for Dbms.HIVE, with LightRoot.META as the root kind and the constructor
   * reference as the factory.
   */
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel<HiveModel>(Dbms.HIVE, LightRoot.META, HiveModel.class, HiveImplModel::new);

  static final class LightRoot extends LightBaseRoot implements HiveRoot {
    private int myHashCode;

    /**
     * The low two bits (mask 3) hold a nullable enum and the bit with mask 4 holds a boolean. The
     * masks do not overlap, so each value can be written without touching the other.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null) , 0, 3));
    /**
     * No references are declared for the root.
     */
    static final BasicMetaReference<HiveRoot, ?> _REFERENCES[] = null;

    static final class LightSchema extends LightBaseRegularElement implements HiveSchema {
      private int myHashCode;
      @Nullable
      private String myComment = null;
      @Nullable
      private String myLocation = null;
      @NotNull
      private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);
      @NotNull
      private List<NameValue> myProperties = HiveImplModel.immutable(Collections.emptyList());

      static final class LightPersistentFunction extends LightBaseRegularElement implements HivePersistentFunction {
        /**
         * No references are declared for persistent functions.
         */
        static final BasicMetaReference<HivePersistentFunction, ?> _REFERENCES[] = null;

        /**
         * The child list holds only LightArgument.META, so arguments are the only children a
         * persistent function can have. The field is not final, which is why getMetaObject checks
         * it for null.
         */
        static BasicMetaObject<HivePersistentFunction> META = new BasicMetaObject<HivePersistentFunction>(ObjectKind.ROUTINE, HivePersistentFunction.class, LightPersistentFunction::new, LightPersistentFunction::importProperties, LightPersistentFunction._PROPERTIES , LightPersistentFunction._REFERENCES , new BasicMetaObject[] {LightArgument.META});

        @NotNull
        @Override
        public BasicMetaObject<HivePersistentFunction> getMetaObject() {
          // If META is null, index 19 raises an IllegalStateException that names getMetaObject.
          BasicMetaObject<HivePersistentFunction> _result = META;
          if (_result == null) $$$reportNull$$$0(19);
          return _result;
        }

        /**
         * Builds a message from the index and throws it, so this method never returns. The indices
         * 6, 10, 12 and 14 to 18 describe a null argument: the message names the parameter, the
         * class and the method, and the error is an IllegalArgumentException. Every other index
         * describes a null return value: the message names the class and the method, and the error
         * is an IllegalStateException.
         */
        private static void $$$reportNull$$$0(int index) {
          String format;
          switch (index) {
            case 6:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              format = "@NotNull method %s.%s must not return null";
              break;
          }
          int argCount;
          // Parameter messages have three format slots and return messages have two. The array
          // length must match the format chosen above.
          switch (index) {
            case 6:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              argCount = 3;
              break;
            default:
              argCount = 2;
              break;
          }
          Object[] args = new Object[argCount];
          // For a parameter error, slot 0 is the parameter name. For a return error, slot 0 is the
          // class name.
          switch (index) {
            case 6:
              args[0] = "other";
              break;
            case 10:
              args[0] = "errors";
              break;
            case 12:
              args[0] = "routineKind";
              break;
            case 14:
              args[0] = "name";
              break;
            case 15:
              args[0] = "consumer";
              break;
            case 16:
            case 18:
              args[0] = "_properties";
              break;
            case 17:
              args[0] = "_obj";
              break;
            default:
              args[0] = "com/intellij/database/dialects/hive/model/HiveImplModel$LightRoot$LightSchema$LightPersistentFunction";
              break;
          }
          // For a return error, slot 1 is the method name. For a parameter error, slot 1 is the
          // class name.
          switch (index) {
            case 1:
              args[1] = "getFamilyKinds";
              break;
            case 2:
              args[1] = "getFamilies";
              break;
            case 3:
              args[1] = "getArguments";
              break;
            case 4:
            case 7:
              args[1] = "identity";
              break;
            case 5:
              args[1] = "getPredecessors";
              break;
            case 6:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              args[1] = "com/intellij/database/dialects/hive/model/HiveImplModel$LightRoot$LightSchema$LightPersistentFunction";
              break;
            case 8:
              args[1] = "getDisplayName";
              break;
            case 9:
              args[1] = "getErrors";
              break;
            case 11:
              args[1] = "getRoutineKind";
              break;
            case 13:
              args[1] = "getName";
              break;
            case 19:
              args[1] = "getMetaObject";
              break;
            default:
              args[1] = "getKind";
              break;
          }
          // Only parameter errors fill slot 2, with the name of the method that was given the
          // null.
          switch (index) {
            case 6:
              args[2] = "getDisplayOrder";
              break;
            case 10:
              args[2] = "setErrors";
              break;
            case 12:
              args[2] = "setRoutineKind";
              break;
            case 14:
              args[2] = "setName";
              break;
            case 15:
              args[2] = "exportProperties";
              break;
            case 16:
            case 17:
            case 18:
              args[2] = "importProperties";
              break;
            default:
              break;
          }
          String message = String.format(format, args);
          RuntimeException exception;
          switch (index) {
            case 6:
            case 10:
            case 12:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
              exception = new IllegalArgumentException(message);
              break;
            default:
              exception = new IllegalStateException(message);
              break;
          }
          throw exception;
        }
      }

      static final class LightTable extends LightBaseRegularElement implements HiveTable {
        @NotNull
        @Override
        public ObjectKind getKind() {
          ObjectKind _result = ObjectKind.TABLE;
          if (_result == null) $$$reportNull$$$0(0);
          return _result;
        }

        @Nullable
        @Override
        public Schema getParent() {
          // This element reports no parent, database or schema. Callers must handle null for all
          // three.
          return null;
        }

        @Nullable
        @Override
        public ModNamingFamily<HiveTable> getParentFamily() {
          return null;
        }

        @Nullable
        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Nullable
        @Override
        public HiveSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          // Four child kinds are listed, yet every family accessor below returns
          // NullFamily.INSTANCE and hasChildren is false. So this element never holds child
          // objects.
          List<ObjectKind> _result = Arrays.asList(ObjectKind.COLUMN, ObjectKind.FOREIGN_KEY, ObjectKind.INDEX, ObjectKind.KEY);
          if (_result == null) $$$reportNull$$$0(1);
          return _result;
        }

        @NotNull
        @Override
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          // No families are exposed, even though getFamilyKinds lists kinds.
          List<? extends ModFamily<? extends BasicModElement>> _result = Collections.emptyList();
          if (_result == null) $$$reportNull$$$0(2);
          return _result;
        }

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        private int myHashCode;
        @NotNull
        public ModNamingFamily<BasicModCheck> getChecks() {
          // The raw cast lets one shared NullFamily instance stand in for each typed family.
          ModNamingFamily<BasicModCheck> _result = (ModNamingFamily)NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(3);
          return _result;
        }

        @NotNull
        public ModPositioningNamingFamily<HiveTableColumn> getColumns() {
          ModPositioningNamingFamily<HiveTableColumn> _result = (ModPositioningNamingFamily)NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(4);
          return _result;
        }

        @NotNull
        public ModNamingFamily<HiveForeignKey> getForeignKeys() {
          ModNamingFamily<HiveForeignKey> _result = (ModNamingFamily)NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(5);
          return _result;
        }

        @NotNull
        public ModNamingFamily<HiveIndex> getIndices() {
          ModNamingFamily<HiveIndex> _result = (ModNamingFamily)NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(6);
          return _result;
        }

        @NotNull
        public ModNamingFamily<HiveKey> getKeys() {
          ModNamingFamily<HiveKey> _result = (ModNamingFamily)NullFamily.INSTANCE;
          if (_result == null) $$$reportNull$$$0(7);
          return _result;
        }

        @Nullable
        @Override
        public String getRealName() {
          return HiveGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return HiveGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The plain identity includes the surrogate part. Call identity(false) to leave it out.
          String _result = identity(true);
          if (_result == null) $$$reportNull$$$0(8);
          return _result;
        }

        @NotNull
        @Override
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> _result = HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (_result == null) $$$reportNull$$$0(9);
          return _result;
        }

        @Override
        public boolean isElementSurrogate() {
          return HiveGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(10);
          // An element of another kind gets 0, so only tables are compared with each other.
          if (!(other instanceof HiveTable)) return 0;
          return HiveGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(HiveTable)other);
        }

        @Override
        public String identity(boolean includingSurrogate) {
          String _result = HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (_result == null) $$$reportNull$$$0(11);
          return _result;
        }

        @Override
        public String getDisplayName() {
          String _result = HiveGeneratedModelUtil.getDisplayName(this);
          if (_result == null) $$$reportNull$$$0(12);
          return _result;
        }

        @Override
        public boolean isSystem() {
          return HiveGeneratedModelUtil.isSystem(this);
        }

        @Override
        public void setSystem(boolean system) {
          HiveGeneratedModelUtil.setSystem(this, system);
        }

        @Override
        public boolean isAutoCreated() {
          return HiveGeneratedModelUtil.getAutoCreated(this);
        }

        /**
         * Always false, which matches the empty families.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public int getBucketsNum() {
          return myBucketsNum;
        }

        @Override
        public void setBucketsNum(int bucketsNum) {
          // checkFrozen runs before the field is written. If it throws, the element keeps its old
          // value. Every setter below uses the same order.
          checkFrozen();
          myBucketsNum = bucketsNum;
        }

        private int myBucketsNum = 0;
        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          myComment = HiveImplModel.deduplicateNullable(comment);
        }

        @Nullable
        private String myComment = null;
        @Override
        public boolean isExternal() {
          // The external flag is the bit with mask 2 of _compact0.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1 , 2));
        }

        @Override
        public void setExternal(boolean external) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(external) , 1 , 2);
        }

        /**
         * Seven boolean flags share this byte, one bit each. Temporary uses mask 1, external 2,
         * storedAsDirictories 4, outdated 8, nameQuoted 16, nameScripted 32 and nameSurrogate 64.
         * The masks add up to 127, so all seven fit below the sign bit of a byte. Every flag
         * starts as false. A new flag needs a mask that no other flag uses, or it will overwrite a
         * neighbour.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false) , 0, 1));
        @Nullable
        @Override
        public String getInputDriver() {
          return myInputDriver;
        }

        @Override
        public void setInputDriver(@Nullable String inputDriver) {
          checkFrozen();
          myInputDriver = HiveImplModel.deduplicateNullable(inputDriver);
        }

        @Nullable
        private String myInputDriver = null;
        @Nullable
        @Override
        public String getInputFormat() {
          return myInputFormat;
        }

        @Override
        public void setInputFormat(@Nullable String inputFormat) {
          checkFrozen();
          myInputFormat = HiveImplModel.deduplicateNullable(inputFormat);
        }

        @Nullable
        private String myInputFormat = null;
        @Nullable
        @Override
        public String getLocation() {
          return myLocation;
        }

        @Override
        public void setLocation(@Nullable String location) {
          checkFrozen();
          myLocation = HiveImplModel.deduplicateNullable(location);
        }

        @Nullable
        private String myLocation = null;
        @NotNull
        @Override
        public String getName() {
          String _result = myName;
          if (_result == null) $$$reportNull$$$0(13);
          return _result;
        }

        @Override
        public void setName(@NotNull String name) {
          // The null check runs before checkFrozen. A null name is therefore reported as a bad
          // argument even when the element is frozen.
          if (name == null) $$$reportNull$$$0(14);
          checkFrozen();
          // Equal names are deduplicated before they are stored. Nullable text setters use
          // deduplicateNullable instead, because null is allowed there.
          myName = HiveImplModel.deduplicate(name);
        }

        @NotNull
        private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);
        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4 , 16));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted) , 4 , 16);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5 , 32));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted) , 5 , 32);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6 , 64));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate) , 6 , 64);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3 , 8));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated) , 3 , 8);
        }

        @Nullable
        @Override
        public String getOutputDriver() {
          return myOutputDriver;
        }

        @Override
        public void setOutputDriver(@Nullable String outputDriver) {
          checkFrozen();
          myOutputDriver = HiveImplModel.deduplicateNullable(outputDriver);
        }

        @Nullable
        private String myOutputDriver = null;
        @Nullable
        @Override
        public String getOutputFormat() {
          return myOutputFormat;
        }

        @Override
        public void setOutputFormat(@Nullable String outputFormat) {
          checkFrozen();
          myOutputFormat = HiveImplModel.deduplicateNullable(outputFormat);
        }

        @Nullable
        private String myOutputFormat = null;
        @NotNull
        @Override
        public List<NameValue> getProperties() {
          List<NameValue> _result = myProperties;
          if (_result == null) $$$reportNull$$$0(15);
          return _result;
        }

        @Override
        public void setProperties(@Nullable List<NameValue> properties) {
          checkFrozen();
          // A null list is accepted here even though the getter is declared non-null. The value is
          // always passed through immutable before it is stored.
          myProperties = HiveImplModel.immutable(properties);
        }

        @Override
        public void setProperties(NameValue... properties) {
          // The varargs form delegates to the list setter. Both forms then share the freeze check
          // and the immutable wrapping.
          setProperties(Arrays.asList(properties));
        }

        @NotNull
        private List<NameValue> myProperties = HiveImplModel.immutable(Collections.emptyList());
        @Nullable
        @Override
        public String getRowFormatSerde() {
          return myRowFormatSerde;
        }

        @Override
        public void setRowFormatSerde(@Nullable String rowFormatSerde) {
          checkFrozen();
          myRowFormatSerde = HiveImplModel.deduplicateNullable(rowFormatSerde);
        }

        @Nullable
        private String myRowFormatSerde = null;
        @NotNull
        @Override
        public List<NameValue> getSerdeProperties() {
          List<NameValue> _result = mySerdeProperties;
          if (_result == null) $$$reportNull$$$0(16);
          return _result;
        }

        @Override
        public void setSerdeProperties(@Nullable List<NameValue> serdeProperties) {
          checkFrozen();
          mySerdeProperties = HiveImplModel.immutable(serdeProperties);
        }

        @Override
        public void setSerdeProperties(NameValue... serdeProperties) {
          setSerdeProperties(Arrays.asList(serdeProperties));
        }

        @NotNull
        private List<NameValue> mySerdeProperties = HiveImplModel.immutable(Collections.emptyList());
        @NotNull
        @Override
        public List<String> getSkewedByColumns() {
          List<String> _result = mySkewedByColumns;
          if (_result == null) $$$reportNull$$$0(17);
          return _result;
        }

        @Override
        public void setSkewedByColumns(@Nullable List<String> skewedByColumns) {
          checkFrozen();
          mySkewedByColumns = HiveImplModel.immutable(skewedByColumns);
        }

        @Override
        public void setSkewedByColumns(String... skewedByColumns) {
          setSkewedByColumns(Arrays.asList(skewedByColumns));
        }

        @NotNull
        private List<String> mySkewedByColumns = HiveImplModel.immutable(Collections.emptyList());
        @Nullable
        @Override
        public String getSkewedByValues() {
          return mySkewedByValues;
        }

        @Override
        public void setSkewedByValues(@Nullable String skewedByValues) {
          checkFrozen();
          mySkewedByValues = HiveImplModel.deduplicateNullable(skewedByValues);
        }

        @Nullable
        private String mySkewedByValues = null;
        @Override
        public boolean isStoredAsDirictories() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2 , 4));
        }

        @Override
        public void setStoredAsDirictories(boolean storedAsDirictories) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(storedAsDirictories) , 2 , 4);
        }

        @Override
        public boolean isTemporary() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0 , 1));
        }

        @Override
        public void setTemporary(boolean temporary) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(temporary) , 0 , 1);
        }
      }
    }
  }
}
