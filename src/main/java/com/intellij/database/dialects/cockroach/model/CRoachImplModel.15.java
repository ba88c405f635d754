package com.intellij.database.dialects.cockroach.model;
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
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Light, in-memory model elements, nested Root > Database > Schema > LocalTable, with column and
 * foreign key classes inside LocalTable.
 */
final class CRoachImplModel extends BaseModel implements CRoachModel {

  /**
   * One byte packs three fields: a flag at bit 4 (mask 16), a nullable enum in bits 2–3 (mask 12)
   * and another in bits 0–1 (mask 3). The masks must not overlap and must stay within 8 bits, or
   * the cast to byte drops bits.
   */
  static final class LightRoot extends LightBaseRoot implements CRoachRoot {
    private int myHashCode;

    // flag and enum properties packed into bit fields
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends LightBaseRegularElement implements CRoachDatabase {
      private int myHashCode;
      private @Nullable String myComment = null;
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE is the "no object id" sentinel, so an id of 0 counts as a real value.
       */
      private long myObjectId = Long.MIN_VALUE;

      // Schema
      static final class LightSchema extends LightBaseRegularElement implements CRoachSchema {
        private int myHashCode;
        private @Nullable String myComment = null;
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        /**
         * A state number of 0 is the default.
         */
        private long myStateNumber = 0;

        // LocalTable
        static final class LightLocalTable extends LightBaseRegularElement implements CRoachLocalTable {
          private int myHashCode;
          private @Nullable String myComment = null;
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          private long myObjectId = Long.MIN_VALUE;
          private long myStateNumber = 0;

          // LocalTableColumn
          static final class LightLocalTableColumn extends LightBaseRegularElement implements CRoachLocalTableColumn {

            private static void $$$reportNull$$$0(int index) {
              String message;
              // Indices 5, 9 and 11–15 are parameter checks. All other indices report a method
              // that returned null.
              switch (index) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  message = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  message = "@NotNull method %s.%s must not return null";
                  break;
              }
              int argCount;
              switch (index) {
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
              // Parameter checks fill three slots: parameter name, class name, method name. Return
              // checks fill two: class name, method name. Adding an index means adding it to every
              // switch here so the slot order still matches the format string.
              Object[] args = new Object[argCount];
              switch (index) {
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
                  args[0] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$LightRoot$LightDatabase$LightSchema$LightLocalTable$LightLocalTableColumn";
                  break;
              }
              switch (index) {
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
                  args[1] = "com/intellij/database/dialects/cockroach/model/CRoachImplModel$LightRoot$LightDatabase$LightSchema$LightLocalTable$LightLocalTableColumn";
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
              switch (index) {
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
              String formatted = String.format(message, args);
              RuntimeException exception;
              // A null argument raises IllegalArgumentException. A null return raises
              // IllegalStateException.
              switch (index) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  exception = new IllegalArgumentException(formatted);
                  break;
                default:
                  exception = new IllegalStateException(formatted);
                  break;
              }
              throw exception;
            }
          }

          // ForeignKey
          static final class LightForeignKey extends LightBaseRegularElement implements CRoachForeignKey {
            /**
             * The short below packs every flag and both cascade rules into 12 bits. onUpdate uses
             * bits 0–2 (mask 7) and onDelete bits 3–5 (mask 56). After them come initiallyDeferred
             * (64), deferrable (128), outdated (256), nameQuoted (512), nameScripted (1024) and
             * nameSurrogate (2048). With all flags false and both rules at no_action, the fields
             * start from that compact encoding.
             */
            private int myHashCode;
            // flag and cascade rule properties packed into bit fields
            private short _compact0 = (short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 2048)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128)
                | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64)
                | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 3, 56)
                | PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7));
            /**
             * The list defaults are empty, and exportProperties skips empty lists. A different
             * default here would make export write values it currently omits.
             */
            private @NotNull List<String> myColNames = immutable(Collections.emptyList());
            private @Nullable String myComment = null;
            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
            /**
             * exportProperties compares against this same sentinel. Change both together.
             */
            private long myObjectId = Long.MIN_VALUE;
            private @NotNull List<String> myRefColNames = immutable(Collections.emptyList());
            private @NotNull List<Short> myRefColPositions = immutable(Collections.emptyList());
            private @Nullable String myRefKeyName = null;
            private long myStateNumber = 0;
            /**
             * This holds only the reference object. getRefTable answers null in this class, so
             * callers reach the table through getRefTableRef.
             */
            private BasicReference myRefTable;

            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.FOREIGN_KEY;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }
              return kind;
            }

            @Override
            @Nullable
            public LocalTable getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingIdentifyingFamily<CRoachForeignKey> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public CRoachSchema getSchema() {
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
             * The stored hash is kept apart from the element's fields, so setting a field does not
             * update it.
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
              return CRoachGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return CRoachGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument form always includes the surrogate part of the identity.
              String s = identity(true);
              if (s == null) {
                $$$reportNull$$$0(3);
              }
              return s;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable predecessors = CRoachGeneratedModelUtil.getPredecessors((BasicForeignKey) this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }
              return predecessors;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return CRoachGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              // Ordering is defined only among foreign keys. Any other kind of element compares as
              // 0, meaning the same display order.
              if (!(other instanceof CRoachForeignKey)) {
                return 0;
              }
              return CRoachGeneratedModelUtil.getDisplayOrder((BasicColumniation) this,
                  (BasicColumniation) (CRoachForeignKey) other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String s = CRoachGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
              if (s == null) {
                $$$reportNull$$$0(6);
              }
              return s;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String displayName = CRoachGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }
              return displayName;
            }

            @Override
            public boolean isDisabled() {
              return CRoachGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              CRoachGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isAutoCreated() {
              return CRoachGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              List col = myColNames;
              if (col == null) {
                $$$reportNull$$$0(8);
              }
              return col;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // Every setter except setRefTableRef calls checkFrozen before it writes, so a frozen
              // element rejects the change before any field is touched.
              checkFrozen();
              myColNames = immutable(colNames);
            }

            /**
             * This varargs overload goes through the list setter, so it gets the same frozen check
             * and immutable wrapping.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              myComment = deduplicateNullable(comment);
            }

            @Override
            public boolean isDeferrable() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 128 and keeps the others. For
              // example, setting true on the default value 0 gives 128, and setting false again
              // gives 0. The narrowing cast is lossless because every mask is below 4096.
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactBoolean(deferrable), 7, 128);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactBoolean(initiallyDeferred), 6, 64);
            }

            @Override
            @NotNull
            public String getName() {
              String name = myName;
              if (name == null) {
                $$$reportNull$$$0(9);
              }
              return name;
            }

            @Override
            public void setName(@NotNull String name) {
              // The null check runs before checkFrozen, so a null name is reported as a bad
              // argument even on a frozen element.
              if (name == null) {
                $$$reportNull$$$0(10);
              }
              checkFrozen();
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactBoolean(nameQuoted), 9, 512);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactBoolean(nameScripted), 10, 1024);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 2048));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactBoolean(nameSurrogate), 11, 2048);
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
            @NotNull
            public CascadeRule getOnDelete() {
              // onDelete sits in bits 3–5 (56 = 0b111000). The 3-bit field holds at most 8
              // distinct codes.
              CascadeRule rule = (CascadeRule) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,
                  3, 56), CascadeRule.class);
              if (rule == null) {
                $$$reportNull$$$0(11);
              }
              return rule;
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              if (onDelete == null) {
                $$$reportNull$$$0(12);
              }
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactEnum(onDelete), 3, 56);
            }

            @Override
            @NotNull
            public CascadeRule getOnUpdate() {
              // onUpdate sits in bits 0–2 (mask 7), directly below onDelete. The two fields must
              // not overlap.
              CascadeRule rule = (CascadeRule) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0,
                  0, 7), CascadeRule.class);
              if (rule == null) {
                $$$reportNull$$$0(13);
              }
              return rule;
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              if (onUpdate == null) {
                $$$reportNull$$$0(14);
              }
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactEnum(onUpdate), 0, 7);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0,
                  PropertyConverter.compactBoolean(outdated), 8, 256);
            }

            @Override
            @NotNull
            public List<String> getRefColNames() {
              List refcol = myRefColNames;
              if (refcol == null) {
                $$$reportNull$$$0(15);
              }
              return refcol;
            }

            @Override
            public void setRefColNames(@Nullable List<String> refColNames) {
              checkFrozen();
              myRefColNames = immutable(refColNames);
            }

            public void setRefColNames(String... refColNames) {
              setRefColNames(Arrays.asList(refColNames));
            }

            @Override
            @NotNull
            public List<Short> getRefColPositions() {
              List refcol = myRefColPositions;
              if (refcol == null) {
                $$$reportNull$$$0(16);
              }
              return refcol;
            }

            @Override
            public void setRefColPositions(@Nullable List<Short> refColPositions) {
              checkFrozen();
              myRefColPositions = immutable(refColPositions);
            }

            @Override
            public void setRefColPositions(Short... refColPositions) {
              setRefColPositions(Arrays.asList(refColPositions));
            }

            @Override
            @Nullable
            public String getRefKeyName() {
              return myRefKeyName;
            }

            @Override
            public void setRefKeyName(@Nullable String refKeyName) {
              checkFrozen();
              myRefKeyName = deduplicateNullable(refKeyName);
            }

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            @Override
            @Nullable
            public CRoachTable getRefTable() {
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

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(17);
              }
              // Only values that differ from the field defaults are exported: non-empty lists,
              // non-null strings, true flags, a name other than NO_NAME, an object id other than
              // Long.MIN_VALUE, rules other than no_action, and a nonzero state number. Properties
              // are written in a fixed alphabetical order.
              List<String> colNames1 = this.getColNames();
              if (!colNames1.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames1));
              }
              String comment1 = this.getComment();
              if (comment1 != null) {
                consumer.accept("Comment", PropertyConverter.export(comment1));
              }
              boolean deferrable1 = this.isDeferrable();
              if (deferrable1) {
                consumer.accept("Deferrable", PropertyConverter.export(deferrable1));
              }
              boolean initiallyDeferred1 = this.isInitiallyDeferred();
              if (initiallyDeferred1) {
                consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred1));
              }
              String name1 = this.getName();
              // The default placeholder name is not exported.
              if (name1 != null && !eq(name1, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name1));
              }
              boolean nameQuoted1 = this.isNameQuoted();
              if (nameQuoted1) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted1));
              }
              boolean nameScripted1 = this.isNameScripted();
              if (nameScripted1) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted1));
              }
              boolean nameSurrogate1 = this.isNameSurrogate();
              if (nameSurrogate1) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate1));
              }
              long objectId1 = this.getObjectId();
              // The unset-id sentinel is omitted.
              if (objectId1 != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId1));
              }
              CascadeRule onDelete1 = this.getOnDelete();
              // no_action is the initial value of the packed field, so it is treated as the
              // default and not written.
              if (onDelete1 != null && !eq(onDelete1, CascadeRule.no_action)) {
                consumer.accept("OnDelete", PropertyConverter.export(onDelete1));
              }
              CascadeRule onUpdate1 = this.getOnUpdate();
              if (onUpdate1 != null && !eq(onUpdate1, CascadeRule.no_action)) {
                consumer.accept("OnUpdate", PropertyConverter.export(onUpdate1));
              }
              boolean outdated1 = this.isOutdated();
              if (outdated1) {
                consumer.accept("Outdated", PropertyConverter.export(outdated1));
              }
              List<String> refColNames1 = this.getRefColNames();
              if (!refColNames1.isEmpty()) {
                consumer.accept("RefColNames", PropertyConverter.exportListOfString(refColNames1));
              }
              List<Short> refColPositions1 = this.getRefColPositions();
              if (!refColPositions1.isEmpty()) {
                consumer.accept("RefColPositions", PropertyConverter.exportListOfShort(refColPositions1));
              }
              String refKeyName1 = this.getRefKeyName();
              if (refKeyName1 != null) {
                consumer.accept("RefKeyName", PropertyConverter.export(refKeyName1));
              }
              long stateNumber1 = this.getStateNumber();
              if (stateNumber1 != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber1));
              }
              BasicReference refTable1 = this.getRefTableRef();
              if (refTable1 != null) {
                // The referenced table is written last, through the reference's own exporter under
                // the REF_TABLE_REF key.
                refTable1.exportProperties(REF_TABLE_REF, consumer);
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(18);
              }
              // Import is handled by the model's shared static importer rather than per property
              // here.
              CRoachImplModel.importProperties(this, _properties);
            }
          }
        }
      }
    }
  }
}
