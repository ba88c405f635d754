package com.intellij.database.dialects.snowflake.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {

  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {


    private int myHashCode;

    /**
     * The nullable enum fills bits 0 and 1 (mask 3) and the boolean sits in bit 2 (mask 4), so the
     * two never overlap inside the byte.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    static final class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {


      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {


        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);


        static final class LightTable extends LightBaseRegularElement implements SFlakeTable {


          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

          static final class LightTableColumn extends LightBaseRegularElement implements SFlakeTableColumn {

            // Reports a violated @NotNull contract: argument cases throw IllegalArgumentException,
            // return value cases throw IllegalStateException.
            private static void $$$reportNull$$$0(int i) {
              // The index picks both the message and the exception type. Parameter cases take
              // three arguments (parameter, class, method), and return-value cases take two
              // (class, method). Any new index has to appear in the same group in every switch
              // below, or the format string and the argument count will disagree.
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
              int argCount;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  argCount = 3;
                  break;
                default:
                  argCount = 2;
                  break;
              }
              // For example, i = 9 gives "Argument for @NotNull parameter 'dataType' of
              // <class>.setDataType must not be null" as an IllegalArgumentException. i = 8 gives
              // "@NotNull method <class>.getDataType must not return null" as an
              // IllegalStateException.
              Object[] args = new Object[argCount];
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
                  // In return-value cases args[0] is the class name and args[1] the method. In
                  // parameter cases the class moves to args[1].
                  args[0] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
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
                  args[1] = "com/intellij/database/dialects/snowflake/model/SFlakeImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightTableColumn";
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
              // Only parameter cases fill args[2]. Return-value cases allocate just two slots, so
              // this switch must not assign into them.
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

          static final class LightForeignKey extends LightBaseRegularElement implements SFlakeForeignKey {


            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.FOREIGN_KEY;
              if (kind == null) $$$reportNull$$$0(0);
              return kind;
            }

            /**
             * This light element is not linked into a tree: parent, parent family, database and
             * schema all come back null, and callers must handle that.
             */
            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<SFlakeForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public SFlakeSchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // No child kinds or families exist, in line with hasChildren returning false.
              List<ObjectKind> list = Collections.emptyList();
              if (list == null) $$$reportNull$$$0(1);
              return list;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
              if (list == null) $$$reportNull$$$0(2);
              return list;
            }

            /**
             * The stored hash code is 0 until it is set.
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
              return SFlakeGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return SFlakeGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument identity always includes the surrogate part.
              String s = identity(true);
              if (s == null) $$$reportNull$$$0(3);
              return s;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable<? extends BasicElement> predecessors = SFlakeGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
              if (predecessors == null) $$$reportNull$$$0(4);
              return predecessors;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return SFlakeGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) $$$reportNull$$$0(5);
              // Any element that is not a foreign key compares as 0, so it has no order relative
              // to this one.
              if (!(other instanceof SFlakeForeignKey)) {
                return 0;
              }
              return SFlakeGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (BasicColumniation)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String s = SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) $$$reportNull$$$0(6);
              return s;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String displayName = SFlakeGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) $$$reportNull$$$0(7);
              return displayName;
            }

            @Override
            public boolean isDeferrable() {
              return SFlakeGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              SFlakeGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return SFlakeGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              SFlakeGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return SFlakeGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              SFlakeGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            @NotNull
            public CascadeRule getOnDelete() {
              CascadeRule onDelete = SFlakeGeneratedModelUtil.getOnDelete(this);
              if (onDelete == null) $$$reportNull$$$0(8);
              return onDelete;
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              if (onDelete == null) $$$reportNull$$$0(9);
              SFlakeGeneratedModelUtil.setOnDelete(this, onDelete);
            }

            @Override
            @NotNull
            public CascadeRule getOnUpdate() {
              CascadeRule onUpdate = SFlakeGeneratedModelUtil.getOnUpdate(this);
              if (onUpdate == null) $$$reportNull$$$0(10);
              return onUpdate;
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              if (onUpdate == null) $$$reportNull$$$0(11);
              SFlakeGeneratedModelUtil.setOnUpdate(this, onUpdate);
            }

            @Override
            public boolean isAutoCreated() {
              return SFlakeGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Each flag takes one bit of this byte, given as a bit position and its mask: Outdated
             * is bit 0 (mask 1), NameQuoted bit 1 (2), NameScripted bit 2 (4) and NameSurrogate
             * bit 3 (8). With all four set the byte is 8|4|2|1 = 15. The same position and mask
             * pair is repeated in each getter and setter, so changing one place alone would make a
             * property read or write another flag's bit.
             */
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
            );

            @NotNull
            private List<String> myColNames = SFlakeImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<String> getColNames() {
              List myColNames = this.myColNames;
              if (myColNames == null) $$$reportNull$$$0(12);
              return myColNames;
            }

            /**
             * Every setter calls checkFrozen before it changes any state, so a frozen element is
             * checked first and no field is left half-updated.
             */
            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // A null list is handed on to immutable as is; getColNames still promises a non-null
              // result.
              myColNames = SFlakeImplModel.immutable(colNames);
            }

            /**
             * Convenience overload: the varargs array is wrapped by Arrays.asList and then goes
             * through the same path as the list setter.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comment and ref key name go through deduplicateNullable because both may be null.
              // Name uses deduplicate because it is @NotNull.
              myComment = SFlakeImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              String myName = this.myName;
              if (myName == null) $$$reportNull$$$0(13);
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              // The null check comes before checkFrozen, so a null name is reported even on an
              // element that is not frozen.
              if (name == null) $$$reportNull$$$0(14);
              checkFrozen();
              myName = SFlakeImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // The cast back to byte is safe because only bits 0 to 3 are ever used. The pair 1,
              // 2 must match the one in isNameQuoted.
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
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @NotNull
            private List<String> myRefColNames = SFlakeImplModel.immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<String> getRefColNames() {
              List myRefColNames = this.myRefColNames;
              if (myRefColNames == null) $$$reportNull$$$0(15);
              return myRefColNames;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = SFlakeImplModel.immutable(refColNames);
            }

            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }

            @Nullable
            private String myRefKeyName = null;

            private BasicReference myRefTable;

            @Override
            @Nullable
            public String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              myRefKeyName = SFlakeImplModel.deduplicateNullable(refKeyName);
            }

            @Override
            @Nullable
            public SFlakeTable getRefTable() {
              return null;
            }

            @Override
            @Nullable
            public BasicReference getRefTableRef() {
              return myRefTable;
            }

            @Override
            public void setRefTableRef(@Nullable BasicReference ref) {
              myRefTable = ref;
            }

            public boolean hasChildren() {
              return false;
            }

            // Writes only the properties that differ from their defaults.
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) $$$reportNull$$$0(16);
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              String name = getName();
              // A name equal to the NO_NAME placeholder is left out so that it round-trips through
              // the default in importProperties.
              if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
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
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              List<String> refColNames = getRefColNames();
              if (!refColNames.isEmpty()) {
                consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames));
              }
              String refKeyName = getRefKeyName();
              if (refKeyName != null) {
                consumer.accept("RefKeyName", PropertyConverter.export(refKeyName));
              }
              BasicReference refTable = getRefTableRef();
              // The reference writes its own entries under the REF_TABLE_REF key, unlike the other
              // properties, which are written here one by one.
              if (refTable != null) {
                refTable.exportProperties(REF_TABLE_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) $$$reportNull$$$0(17);
              importProperties(this, _properties);
            }

            // Missing properties are reset to their defaults.
            static void importProperties(@NotNull SFlakeForeignKey _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) $$$reportNull$$$0(18);
              if (_properties == null) $$$reportNull$$$0(19);
              // All keys are read before any setter runs, and every property is then set whether
              // or not its key is present. An absent key gives the same default that
              // exportProperties leaves out (empty list, null, NO_NAME, false), so export followed
              // by import restores the element.
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String refColNames = _properties.get("RefColNames");
              String refKeyName = _properties.get("RefKeyName");
              // Missing lists become an empty list rather than null, which keeps getColNames and
              // getRefColNames able to honour @NotNull.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              // NO_NAME stands for "no name". It is the field's initial value, and
              // exportProperties never writes it.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setRefColNames(refColNames != null ? PropertyConverter.importListOfString(refColNames) : Collections.emptyList());
              _obj.setRefKeyName(refKeyName != null ? PropertyConverter.importString(refKeyName) : null);
              // The reference to the target table is read under REF_TABLE_REF, the same key that
              // exportProperties hands to the reference. When it is absent, whatever
              // importReference returns replaces the old reference.
              _obj.setRefTableRef(SFlakeGeneratedModelUtil.importReference(_obj.getMetaObject(), REF_TABLE_REF, _properties));
            }
          }

        }


      }


    }


  }


}
