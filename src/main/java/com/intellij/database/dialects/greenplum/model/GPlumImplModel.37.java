package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * One byte packs three properties. A boolean sits at shift 4 (mask 16), and two nullable enums
     * sit at shift 2 (mask 12, bits 2-3) and shift 0 (mask 3, bits 0-1). The masks must not
     * overlap, and each accessor must reuse the same shift and mask pair.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        private long myStateNumber = 0L;
        private BasicReference myOwner;

        /**
         * Sequence element. Its properties can be written out as name/value pairs by
         * exportProperties and read back by importProperties.
         */
        static final class LightSequence extends LightBaseRegularElement implements GPlumSequence {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            ObjectKind kind = ObjectKind.SEQUENCE;
            if (kind == null) {
              $$$reportNull$$$0(0);
            }
            return kind;
          }

          @Override
          @Nullable
          public Schema getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<GPlumSequence> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // A sequence has no child families, which matches hasChildren returning false.
            List<ObjectKind> list = Collections.emptyList();
            if (list == null) {
              $$$reportNull$$$0(1);
            }
            return list;
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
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

          @Override
          @Nullable
          public String getRealName() {
            return GPlumGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The one-argument form always includes the surrogate part of the identity.
            String s = identity(true);
            if (s == null) {
              $$$reportNull$$$0(3);
            }
            return s;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (predecessors == null) {
              $$$reportNull$$$0(4);
            }
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (other == null) {
              $$$reportNull$$$0(5);
            }
            // Any element that is not a sequence compares as equal, so only sequences are ordered
            // against each other.
            if (!(other instanceof GPlumSequence)) return 0;
            return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumSequence)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String s = GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            if (s == null) {
              $$$reportNull$$$0(6);
            }
            return s;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = GPlumGeneratedModelUtil.getDisplayName(this);
            if (displayName == null) {
              $$$reportNull$$$0(7);
            }
            return displayName;
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return GPlumGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            GPlumGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
          }

          @Override
          public boolean isNotNull() {
            return GPlumGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean notNull) {
            GPlumGeneratedModelUtil.setNotNull(this, notNull);
          }

          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Six booleans share this byte, each at its own bit with mask equal to 1 << shift.
           * ownedByColumn is at 0/1, cycled at 1/2, outdated at 2/4, nameQuoted at 3/8,
           * nameScripted at 4/16 and nameSurrogate at 5/32. All start false, and a getter and its
           * setter must use the same pair.
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * Default of 1 must match both the value exportProperties skips and the value
           * importProperties uses when "CacheSize" is absent.
           */
          private long myCacheSize = 1L;

          @Override
          public long getCacheSize() {
            return myCacheSize;
          }

          @Override
          public void setCacheSize(long cacheSize) {
            // Every property setter except setOwnerRef goes through checkFrozen before changing
            // state.
            checkFrozen();
            myCacheSize = cacheSize;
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
            // Stored through deduplicateNullable, so null stays allowed and means no comment.
            myComment = deduplicateNullable(comment);
          }

          @Override
          public boolean isCycled() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setCycled(boolean cycled) {
            checkFrozen();
            // applyCompact rewrites only the bit under mask 2, so the other five flags in the byte
            // keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(cycled), 1, 2);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            DataType myDataType = this.myDataType;
            if (myDataType == null) {
              $$$reportNull$$$0(8);
            }
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            if (dataType == null) {
              $$$reportNull$$$0(9);
            }
            checkFrozen();
            myDataType = dataType;
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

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
          public void setName(@NotNull String name) {
            if (name == null) {
              $$$reportNull$$$0(11);
            }
            checkFrozen();
            // Stored through the model-level deduplicate; a null argument is reported before any
            // state changes.
            myName = GPlumImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          /**
           * Long.MIN_VALUE marks an unset id. exportProperties never writes it, and
           * importProperties restores it when "ObjectId" is missing.
           */
          private long myObjectId = Long.MIN_VALUE;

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
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          @Override
          public boolean isOwnedByColumn() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOwnedByColumn(boolean ownedByColumn) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(ownedByColumn), 0, 1);
          }

          @NotNull
          private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;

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
          public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
            if (sequenceIdentity == null) {
              $$$reportNull$$$0(13);
            }
            checkFrozen();
            mySequenceIdentity = sequenceIdentity;
          }

          /**
           * Default 0 is the value skipped on export and restored on import.
           */
          private long myStateNumber = 0L;
          private BasicReference myOwner;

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
          public GPlumRole getOwner() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from the field defaults are emitted, so a fresh sequence
           * exports nothing. Each default here must stay equal to the fallback in the static
           * importProperties, or a round trip changes the value.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) {
              $$$reportNull$$$0(14);
            }
            {
              final long cacheSize = getCacheSize();
              // The comparison is against 1, the field's initial cache size, not against 0.
              if (cacheSize != 1L) {
                consumer.accept("CacheSize", PropertyConverter.export(cacheSize));
              }
            }
            {
              final String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
            }
            {
              final boolean cycled = isCycled();
              if (cycled) {
                consumer.accept("Cycled", PropertyConverter.export(cycled));
              }
            }
            {
              final DataType dataType = getDataType();
              // Both NO_DATA_TYPE and NO_NAME below count as unset and are left out.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
            }
            {
              final String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              final long objectId = getObjectId();
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
            }
            {
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
            {
              final boolean ownedByColumn = isOwnedByColumn();
              if (ownedByColumn) {
                consumer.accept("OwnedByColumn", PropertyConverter.export(ownedByColumn));
              }
            }
            {
              final SequenceIdentity sequenceIdentity = getSequenceIdentity();
              if (sequenceIdentity != null && !eq(sequenceIdentity, SequenceIdentity.UNKNOWN)) {
                consumer.accept("SequenceIdentity", PropertyConverter.export(sequenceIdentity));
              }
            }
            {
              final long stateNumber = getStateNumber();
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
            }
            {
              // The owner is written through the reference under the OWNER_REF key, the same key
              // the static importProperties reads it back from.
              final BasicReference owner = getOwnerRef();
              if (owner != null) {
                owner.exportProperties(OWNER_REF, consumer);
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) {
              $$$reportNull$$$0(15);
            }
            // Delegates to the static form, which works on any GPlumSequence.
            importProperties(this, _properties);
          }

          /**
           * Every property is set, including those whose key is absent; a missing key resets that
           * property to its default instead of keeping the current value. Each setter except
           * setOwnerRef calls checkFrozen, so a frozen target is rejected at the first setter.
           */
          static void importProperties(@NotNull GPlumSequence _obj, @NotNull NameValueGetter<String> _properties) {
            if (_obj == null) {
              $$$reportNull$$$0(16);
            }
            if (_properties == null) {
              $$$reportNull$$$0(17);
            }
            // All values are fetched before any setter runs, so no property is changed while keys
            // are still being read.
            final String cacheSize = _properties.get("CacheSize");
            final String comment = _properties.get("Comment");
            final String cycled = _properties.get("Cycled");
            final String dataType = _properties.get("DataType");
            final String name = _properties.get("Name");
            final String nameQuoted = _properties.get("NameQuoted");
            final String nameScripted = _properties.get("NameScripted");
            final String nameSurrogate = _properties.get("NameSurrogate");
            final String objectId = _properties.get("ObjectId");
            final String outdated = _properties.get("Outdated");
            final String ownedByColumn = _properties.get("OwnedByColumn");
            final String sequenceIdentity = _properties.get("SequenceIdentity");
            final String stateNumber = _properties.get("StateNumber");
            // Fallbacks mirror the field initializers: cache size 1, null comment, false flags,
            // NO_DATA_TYPE, NO_NAME, MIN_VALUE object id, UNKNOWN identity and state number 0.
            _obj.setCacheSize(cacheSize != null ? PropertyConverter.importLong(cacheSize) : 1L);
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setCycled(cycled != null ? PropertyConverter.importBoolean(cycled) : false);
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setOwnedByColumn(ownedByColumn != null ? PropertyConverter.importBoolean(ownedByColumn) : false);
            _obj.setSequenceIdentity(sequenceIdentity != null ? PropertyConverter.importSequenceIdentity(sequenceIdentity) : SequenceIdentity.UNKNOWN);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            // Reads the reference stored under OWNER_REF and replaces any existing owner
            // reference.
            _obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }
        }

        static final class LightRoutine extends LightBaseRegularElement implements GPlumRoutine {

          // Builds and throws the error for a violated @NotNull contract of this class
          private static void $$$reportNull$$$0(int index) {
            // Each index stands for one null check. Indices 6, 10, 12, 16 and 18-22 are null
            // arguments; every other index is a null return value. These groupings must agree
            // across all the switches below.
            String format;
            switch (index) {
              case 6:
              case 10:
              case 12:
              case 16:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
                format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                break;
              default:
                format = "@NotNull method %s.%s must not return null";
                break;
            }
            // Argument messages have three placeholders (parameter, class, method) and return
            // messages have two (class, method). The array length must equal the placeholder count
            // of the chosen format.
            int argCount;
            switch (index) {
              case 6:
              case 10:
              case 12:
              case 16:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
                argCount = 3;
                break;
              default:
                argCount = 2;
                break;
            }
            // For an argument index, args[0] is the parameter name. For a return index, it is the
            // class name, so the class comes first in the two-placeholder message.
            Object[] args = new Object[argCount];
            switch (index) {
              case 6:
                args[0] = "other";
                break;
              case 10:
                args[0] = "pgRoutineKind";
                break;
              case 12:
                args[0] = "routineKind";
                break;
              case 16:
                args[0] = "name";
                break;
              case 18:
                args[0] = "volatilityKind";
                break;
              case 19:
                args[0] = "consumer";
                break;
              case 20:
              case 22:
                args[0] = "_properties";
                break;
              case 21:
                args[0] = "_obj";
                break;
              default:
                args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightRoutine";
                break;
            }
            // For a return index, args[1] is the method that returned null, with index 0 falling
            // to getKind. For an argument index, it is the class name.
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
              case 16:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
                args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightSchema$LightRoutine";
                break;
              case 8:
                args[1] = "getDisplayName";
                break;
              case 9:
                args[1] = "getPgRoutineKind";
                break;
              case 11:
                args[1] = "getRoutineKind";
                break;
              case 13:
                args[1] = "getConfigurationParameters";
                break;
              case 14:
                args[1] = "getErrors";
                break;
              case 15:
                args[1] = "getName";
                break;
              case 17:
                args[1] = "getVolatilityKind";
                break;
              case 23:
                args[1] = "getMetaObject";
                break;
              default:
                args[1] = "getKind";
                break;
            }
            // Only argument indices fill args[2] with the method that received the null. For
            // return indices the array has two slots, so nothing is written here.
            switch (index) {
              case 6:
                args[2] = "getDisplayOrder";
                break;
              case 10:
                args[2] = "setPgRoutineKind";
                break;
              case 12:
                args[2] = "setRoutineKind";
                break;
              case 16:
                args[2] = "setName";
                break;
              case 18:
                args[2] = "setVolatilityKind";
                break;
              case 19:
                args[2] = "exportProperties";
                break;
              case 20:
              case 21:
              case 22:
                args[2] = "importProperties";
                break;
              default:
                break;
            }
            String message = String.format(format, args);
            RuntimeException exception;
            // A null argument raises IllegalArgumentException, and a null return raises
            // IllegalStateException.
            switch (index) {
              case 6:
              case 10:
              case 12:
              case 16:
              case 18:
              case 19:
              case 20:
              case 21:
              case 22:
                exception = new IllegalArgumentException(message);
                break;
              default:
                exception = new IllegalStateException(message);
                break;
            }
            throw exception;
          }
        }
      }
    }
  }
}
