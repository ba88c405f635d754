package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseSequence;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSequence;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSequence;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"ALL", "UnnecessaryLocalVariable", "DuplicateBranchesInSwitch"})
final class CRoachImplModel extends BaseModel implements CRoachModel {
  // The nesting of classes follows the object tree: root, database, schema, sequence.
  static final class LightRoot extends BaseModel.LightBaseRoot implements CRoachRoot {
    private int myHashCode;

    /**
     * Three properties share this byte. A boolean sits at shift 4 with mask 16, and two nullable
     * enums use two bits each: shift 2 with mask 12 (bits 2 and 3) and shift 0 with mask 3 (bits 0
     * and 1). The masks do not overlap, so a new field needs free bits above bit 4.
     */
    @SuppressWarnings({"unused", "TrivialFunctionalExpressionUsage", "NumericOverflow", "PointlessBitwiseExpression", "PrimitiveArrayArgumentToVariableArgMethod"})
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * Object ids start at Long.MIN_VALUE, the same "not assigned" value the sequence uses.
     */
    @SuppressWarnings({"ALL", "UnnecessaryLocalVariable", "DuplicateBranchesInSwitch", "UnusedAssignment"})
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements CRoachDatabase {
      private int myHashCode;

      @Nullable private String myComment = null;

      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      // Object ids start at Long.MIN_VALUE and the state number starts at 0, matching the sequence
      // defaults.
      @SuppressWarnings({"ALL", "UnnecessaryLocalVariable", "DuplicateBranchesInSwitch", "UnusedAssignment"})
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements CRoachSchema {
        private int myHashCode;

        @Nullable private String myComment = null;

        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;
        private BasicReference myOwner;

        // A leaf element. Names, display and identity are delegated to CRoachGeneratedModelUtil,
        // and the properties live in plain fields and the _compact0 bit byte.
        @SuppressWarnings({"ALL", "UnnecessaryLocalVariable", "DuplicateBranchesInSwitch", "UnusedAssignment"})
        static final class LightSequence extends BaseModel.LightBaseRegularElement implements CRoachSequence {
          private int myHashCode;

          // A sequence has no child families, which matches hasChildren returning false.
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() { return myHashCode; }

          @Nullable
          @Override
          public String getRealName() {
            return CRoachGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return CRoachGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The plain identity always includes the surrogate part.
            return identity(true);
          }

          @NotNull
          @Override
          public String identity(boolean includeSurrogate) {
            return CRoachGeneratedModelUtil.identity((BasicElement)this, includeSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return CRoachGeneratedModelUtil.getDisplayName(this);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return CRoachGeneratedModelUtil.isElementSurrogate(this);
          }

          // Only another sequence is ordered against this one. Any other kind gets 0, so mixed
          // kinds compare as equal.
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof CRoachSequence)) return 0;
            return CRoachGeneratedModelUtil.getDisplayOrder(this, (CRoachSequence)other);
          }

          @Nullable
          @Override
          public String getDefaultExpression() {
            return CRoachGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String value) {
            CRoachGeneratedModelUtil.setDefaultExpression(this, value);
          }

          @Override
          public boolean isNotNull() {
            return CRoachGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean value) {
            CRoachGeneratedModelUtil.setNotNull(this, value);
          }

          @Override
          public boolean isAutoCreated() {
            return CRoachGeneratedModelUtil.getAutoCreated(this);
          }

          // Six boolean flags share this byte, one bit each, and all start as false. The bits are
          // OwnedByColumn at shift 0 with mask 1, Cycled at 1 with mask 2, Outdated at 2 with mask
          // 4, NameQuoted at 3 with mask 8, NameScripted at 4 with mask 16, and NameSurrogate at 5
          // with mask 32. For example, Cycled plus NameQuoted stores 2 | 8 = 10. Each getter and
          // setter must use the same shift and mask as the entry here, or one flag will read or
          // overwrite another.
          @SuppressWarnings({"unused", "TrivialFunctionalExpressionUsage", "NumericOverflow", "PointlessBitwiseExpression", "PrimitiveArrayArgumentToVariableArgMethod"})
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );

          // The default is 1, not 0, and 1 is the value that export leaves out.
          private long myCacheSize = 1L;

          @Override
          public long getCacheSize() { return myCacheSize; }

          @Override
          public void setCacheSize(long value) {
            checkFrozen();
            myCacheSize = value;
          }

          @Nullable private String myComment = null;

          @Override
          @Nullable
          public String getComment() { return myComment; }

          @Override
          public void setComment(@Nullable String value) {
            checkFrozen();
            // Unlike the name, the comment may be null, so the nullable variant of deduplicate is
            // used.
            myComment = deduplicateNullable(value);
          }

          @Override
          public boolean isCycled() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }

          @Override
          public void setCycled(boolean value) {
            checkFrozen();
            // Only the bit under mask 2 changes, and the other five flags in the byte are kept.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
          }

          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            DataType myDataType = this.myDataType;
            // The field is declared @NotNull and starts as NO_DATA_TYPE, so a null here means a
            // contract violation, which is reported.
            if (myDataType == null) {
              $$$reportNull$$$0(8);
            }
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType value) {
            if (value == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            myDataType = value;
          }

          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            String myName = this.myName;
            if (myName == null) {
              $$$reportNull$$$0(10);
            }
            return myName;
          }

          @Override
          public void setName(@NotNull String value) {
            if (value == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            // The name is never null. An element without a name holds NO_NAME, which export treats
            // as the default.
            myName = deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
          }

          @Override
          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32)); }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 5, 32);
          }

          // Long.MIN_VALUE means no object id was assigned. Export omits it and import restores it
          // when the key is missing.
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() { return myObjectId; }

          @Override
          public void setObjectId(long value) {
            checkFrozen();
            myObjectId = value;
          }

          @Override
          public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4)); }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
          }

          @Override
          public boolean isOwnedByColumn() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1)); }

          @Override
          public void setOwnedByColumn(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
          }

          @NotNull private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;

          @Override
          @NotNull
          public SequenceIdentity getSequenceIdentity() {
            SequenceIdentity mySequenceIdentity = this.mySequenceIdentity;
            if (mySequenceIdentity == null) {
              $$$reportNull$$$0(12);
            }
            return mySequenceIdentity;
          }

          @Override
          public void setSequenceIdentity(@NotNull SequenceIdentity value) {
            if (value == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            mySequenceIdentity = value;
          }

          // Zero is the default and is omitted on export. The owner reference is kept apart from
          // the other properties and exported under OWNER_REF.
          private long myStateNumber = 0L;
          private BasicReference myOwner;

          @Override
          public long getStateNumber() { return myStateNumber; }

          @Override
          public void setStateNumber(long value) {
            checkFrozen();
            myStateNumber = value;
          }

          @Override
          @Nullable
          public CRoachRole getOwner() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference value) {
            myOwner = value;
          }

          // Always false, because a sequence is a leaf with no families.
          public boolean hasChildren() {
            return false;
          }

          // Only values that differ from their defaults are written. The defaults are 1 for
          // CacheSize, null, false, NO_DATA_TYPE, NO_NAME, Long.MIN_VALUE for ObjectId, UNKNOWN
          // and 0 for StateNumber. They must stay equal to the fallbacks in importProperties, the
          // field initializers and _PROPERTIES. Otherwise an omitted value comes back different
          // after a round trip.
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(14);
            }
            {
              long val = getCacheSize();
              if (val != 1L)
                consumer.accept("CacheSize", PropertyConverter.export(val));
            }
            {
              String val = getComment();
              if (val != null)
                consumer.accept("Comment", PropertyConverter.export(val));
            }
            {
              boolean val = isCycled();
              if (val)
                consumer.accept("Cycled", PropertyConverter.export(val));
            }
            {
              DataType val = getDataType();
              // NO_DATA_TYPE counts as unset and is skipped, like NO_NAME and
              // SequenceIdentity.UNKNOWN below.
              if (val != null && !CRoachImplModel.eq(val, ModelConsts.NO_DATA_TYPE))
                consumer.accept("DataType", PropertyConverter.export(val));
            }
            {
              String val = getName();
              if (val != null && !CRoachImplModel.eq(val, ModelConsts.NO_NAME))
                consumer.accept("Name", PropertyConverter.export(val));
            }
            {
              boolean val = isNameQuoted();
              if (val)
                consumer.accept("NameQuoted", PropertyConverter.export(val));
            }
            {
              boolean val = isNameScripted();
              if (val)
                consumer.accept("NameScripted", PropertyConverter.export(val));
            }
            {
              boolean val = isNameSurrogate();
              if (val)
                consumer.accept("NameSurrogate", PropertyConverter.export(val));
            }
            {
              long val = getObjectId();
              if (val != Long.MIN_VALUE)
                consumer.accept("ObjectId", PropertyConverter.export(val));
            }
            {
              boolean val = isOutdated();
              if (val)
                consumer.accept("Outdated", PropertyConverter.export(val));
            }
            {
              boolean val = isOwnedByColumn();
              if (val)
                consumer.accept("OwnedByColumn", PropertyConverter.export(val));
            }
            {
              SequenceIdentity val = getSequenceIdentity();
              if (val != null && !CRoachImplModel.eq(val, SequenceIdentity.UNKNOWN))
                consumer.accept("SequenceIdentity", PropertyConverter.export(val));
            }
            {
              long val = getStateNumber();
              if (val != 0L)
                consumer.accept("StateNumber", PropertyConverter.export(val));
            }
            {
              BasicReference ref = getOwnerRef();
              if (ref != null)
                ref.exportProperties(OWNER_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> nameValueGetter) {
            if (nameValueGetter == null) {
              $$$reportNull$$$0(15);
            }
            importProperties(this, nameValueGetter);
          }
          // Static and typed on the interface, so any CRoachSequence can be filled through its
          // setters, not just this class. Every property is set, and a missing key resets it to
          // its default. Import therefore replaces the whole state rather than merging into it.
          static void importProperties(@NotNull CRoachSequence _obj, @NotNull NameValueGetter<String> nameValueGetter) {
            if (_obj == null) {
              $$$reportNull$$$0(16);
            }
            if (nameValueGetter == null) {
              $$$reportNull$$$0(17);
            }
            // All keys are read before any setter runs, so the getter sees the same lookups
            // whatever order the setters use.
            String cacheSize = nameValueGetter.get("CacheSize");
            String comment = nameValueGetter.get("Comment");
            String cycled = nameValueGetter.get("Cycled");
            String dataType = nameValueGetter.get("DataType");
            String name = nameValueGetter.get("Name");
            String nameQuoted = nameValueGetter.get("NameQuoted");
            String nameScripted = nameValueGetter.get("NameScripted");
            String nameSurrogate = nameValueGetter.get("NameSurrogate");
            String objectId = nameValueGetter.get("ObjectId");
            String outdated = nameValueGetter.get("Outdated");
            String ownedByColumn = nameValueGetter.get("OwnedByColumn");
            String sequenceIdentity = nameValueGetter.get("SequenceIdentity");
            String stateNumber = nameValueGetter.get("StateNumber");
            {
              long val = cacheSize != null ? PropertyConverter.importLong(cacheSize) : 1L;
              _obj.setCacheSize(val);
            }
            {
              String val = comment != null ? PropertyConverter.importString(comment) : null;
              _obj.setComment(val);
            }
            {
              boolean val = cycled != null ? PropertyConverter.importBoolean(cycled) : false;
              _obj.setCycled(val);
            }
            {
              DataType val = dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE;
              _obj.setDataType(val);
            }
            {
              String val = name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME;
              _obj.setName(val);
            }
            {
              boolean val = nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false;
              _obj.setNameQuoted(val);
            }
            {
              boolean val = nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false;
              _obj.setNameScripted(val);
            }
            {
              boolean val = nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false;
              _obj.setNameSurrogate(val);
            }
            {
              long val = objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE;
              _obj.setObjectId(val);
            }
            {
              boolean val = outdated != null ? PropertyConverter.importBoolean(outdated) : false;
              _obj.setOutdated(val);
            }
            {
              boolean val = ownedByColumn != null ? PropertyConverter.importBoolean(ownedByColumn) : false;
              _obj.setOwnedByColumn(val);
            }
            {
              SequenceIdentity val = sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN;
              _obj.setSequenceIdentity(val);
            }
            {
              long val = stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L;
              _obj.setStateNumber(val);
            }
            // The owner reference is imported last, through the meta object, under the same
            // OWNER_REF key that exportProperties writes. A null result clears any previous owner.
            _obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, nameValueGetter));
          }

          // One entry per property, in the same name order as export and import. Each entry holds
          // the default, a getter and a setter. The setters cast and unbox the value, so passing
          // null for a long or boolean property throws NullPointerException. The defaults here
          // must match the field initializers.
          static final BasicMetaProperty<CRoachSequence, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty<>(CACHE_SIZE, 1L, element -> ((BasicSequence)element).getCacheSize(), (element, value) -> ((BasicModSequence)element).setCacheSize((java.lang.Long)value), false),
            new BasicMetaProperty<>(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((java.lang.String)value), false),
            new BasicMetaProperty<>(CYCLED, false, element -> ((BasicSequence)element).isCycled(), (element, value) -> ((BasicModSequence)element).setCycled((java.lang.Boolean)value), false),
            new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> ((BasicTypedElement)element).getDataType(), (element, value) -> ((BasicModTypedElement)element).setDataType((com.intellij.database.model.DataType)value), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((java.lang.String)value), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((java.lang.Boolean)value), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((java.lang.Boolean)value), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((java.lang.Boolean)value), false),
            new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((java.lang.Long)value), true),
            new BasicMetaProperty<>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((java.lang.Boolean)value), true),
            new BasicMetaProperty<>(OWNED_BY_COLUMN, false, element -> ((PgGPlumBaseSequence)element).isOwnedByColumn(), (element, value) -> ((PgGPlumBaseSequence)element).setOwnedByColumn((java.lang.Boolean)value), true),
            new BasicMetaProperty<>(SEQUENCE_IDENTITY, SequenceIdentity.UNKNOWN, element -> ((BasicSequence)element).getSequenceIdentity(), (element, value) -> ((BasicModSequence)element).setSequenceIdentity((com.intellij.database.model.SequenceIdentity)value), false),
            new BasicMetaProperty<>(STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject)element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((java.lang.Long)value), true),
          };
        }
      }
    }
  }
}
