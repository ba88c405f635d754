package com.intellij.database.dialects.oracle.model;

import com.intellij.database.dialects.oracle.model.properties.OraDataFileAvailabilityStatus;
import com.intellij.database.dialects.oracle.model.properties.OraDataFileOnlineStatus;
import com.intellij.database.dialects.oracle.model.properties.OraPropertyConverter;
import com.intellij.database.dialects.oracle.model.properties.OraTablespaceContentCategory;
import com.intellij.database.dialects.oracle.model.properties.OraTablespaceLogging;
import com.intellij.database.dialects.oracle.model.properties.OraTablespaceStatus;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * LightRoot contains LightTablespace, which contains LightDataFile. Each class keeps its own
 * packed flags and name field.
 */
final class OraImplModel extends BaseModel implements OraModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    private int myHashCode;

    /**
     * Same scheme as in data files, packed into a byte: a nullable enum in bits 0–1 (mask 3) and a
     * boolean in bit 2 (mask 4).
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * Null here, not an empty array, so code reading it must check for null.
     */
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightTablespace extends BaseModel.LightBaseRegularElement implements OraTablespace {
      private int myHashCode;

      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * One entry per tablespace property, in alphabetical order of the property constant. Each
       * entry gives the default, then the getter and setter. The defaults here match the field
       * initializers (false, 0, null, NO_NAME). The last flag is true only for OUTDATED.
       */
      static final BasicMetaProperty<OraTablespace, ?>[] _PROPERTIES = {new BasicMetaProperty<OraTablespace, Boolean>(AUTO_SEGMENT_MANAGEMENT, false, (given0) -> given0.isAutoSegmentManagement(), (given0, given1) -> given0.setAutoSegmentManagement(given1), false), new BasicMetaProperty<OraTablespace, Boolean>(BIG_FILE, false, (given0) -> given0.isBigFile(), (given0, given1) -> given0.setBigFile(given1), false), new BasicMetaProperty<OraTablespace, Integer>(BLOCK_SIZE, 0, (given0) -> given0.getBlockSize(), (given0, given1) -> given0.setBlockSize(given1), false), new BasicMetaProperty<OraTablespace, OraTablespaceContentCategory>(CONTENT_CATEGORY, null, (given0) -> given0.getContentCategory(), (given0, given1) -> given0.setContentCategory(given1), false), new BasicMetaProperty<OraTablespace, Boolean>(LOCAL_EXTENT_MANAGEMENT, false, (given0) -> given0.isLocalExtentManagement(), (given0, given1) -> given0.setLocalExtentManagement(given1), false), new BasicMetaProperty<OraTablespace, OraTablespaceLogging>(LOGGING, null, (given0) -> given0.getLogging(), (given0, given1) -> given0.setLogging(given1), false), new BasicMetaProperty<OraTablespace, String>(NAME, ModelConsts.NO_NAME, (given0) -> given0.getName(), (given0, given1) -> given0.setName(given1), false), new BasicMetaProperty<OraTablespace, Boolean>(NAME_QUOTED, false, (given0) -> given0.isNameQuoted(), (given0, given1) -> given0.setNameQuoted(given1), false), new BasicMetaProperty<OraTablespace, Boolean>(NAME_SCRIPTED, false, (given0) -> given0.isNameScripted(), (given0, given1) -> given0.setNameScripted(given1), false), new BasicMetaProperty<OraTablespace, Boolean>(NAME_SURROGATE, false, (given0) -> given0.isNameSurrogate(), (given0, given1) -> given0.setNameSurrogate(given1), false), new BasicMetaProperty<OraTablespace, Boolean>(OUTDATED, false, (given0) -> given0.isOutdated(), (given0, given1) -> given0.setOutdated(given1), true), new BasicMetaProperty<OraTablespace, OraTablespaceStatus>(STATUS, null, (given0) -> given0.getStatus(), (given0, given1) -> given0.setStatus(given1), false)};

      /**
       * Null as well, not an empty array.
       */
      static final BasicMetaReference<OraTablespace, ?>[] _REFERENCES = null;

      static final class LightDataFile extends BaseModel.LightBaseRegularElement implements OraDataFile {
        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.DATA_FILE;
          if (kind == null) $$$reportNull$$$0(0);
          return kind;
        }
        @Override
        @Nullable
        public Tablespace getParent() {
          // This element keeps no link to its tablespace and reports no parent, so callers must
          // handle null.
          return null;
        }
        @Override
        @Nullable
        public ModPositioningNamingFamily<OraDataFile> getParentFamily() {
          // There is no parent family either, in line with the null parent.
          return null;
        }
        @Override
        public BasicSchema getSchema() {
          // A data file reports no schema.
          return null;
        }
        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          // A data file has no child families. This matches the empty getFamilies and hasChildren
          // returning false.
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
        private int myHashCode;

        /**
         * The cached hash stays 0 until this setter is called, and getStoredHashCode returns that
         * stored value unchanged.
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
          // The no-argument form includes surrogate parts in the identity.
          String s = identity(true);
          if (s == null) $$$reportNull$$$0(3);
          return s;
        }
        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> predecessors = OraGeneratedModelUtil.getPredecessors((BasicElement)this);
          if (predecessors == null) $$$reportNull$$$0(4);
          return predecessors;
        }
        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return OraGeneratedModelUtil.isElementSurrogate(this);
        }
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) $$$reportNull$$$0(5);
          // Elements of any other kind compare as 0, so this order only ranks data files among
          // themselves.
          if (!(other instanceof OraDataFile)) return 0;
          return OraGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(OraDataFile)other);
        }
        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String s = OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          if (s == null) $$$reportNull$$$0(6);
          return s;
        }
        @Override
        @NotNull
        public String getDisplayName() {
          String displayName = OraGeneratedModelUtil.getDisplayName(this);
          if (displayName == null) $$$reportNull$$$0(7);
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
        public OraRoot getDatabase() {
          // Assumes the model root is an OraRoot. Any other root makes this cast throw
          // ClassCastException.
          return (OraRoot)getModel().getRoot();
        }
        @Override
        public boolean isAutoCreated() {
          return OraGeneratedModelUtil.getAutoCreated(this);
        }
        // flags and nullable enums packed into bit ranges (offset, mask) used by the accessors below
        private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 3, 24) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));

        @Override
        public boolean isAutoExtensible() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setAutoExtensible(boolean autoExtensible) {
          // checkFrozen runs before the bits change, so its check comes first on every write. All
          // setters in this class follow the same order.
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoExtensible), 5, 32);
        }

        @Override
        @Nullable
        public OraDataFileAvailabilityStatus getAvailabilityStatus() {
          // Mask 24 leaves this enum only two bits, which is four codes.
          return (OraDataFileAvailabilityStatus)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 3, 24), OraDataFileAvailabilityStatus.class);
        }

        @Override
        public void setAvailabilityStatus(@Nullable OraDataFileAvailabilityStatus availabilityStatus) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(availabilityStatus), 3, 24);
        }

        /**
         * Zero is the default. It is also the value exportProperties skips and import restores.
         */
        private int myFileId = 0;

        @Override
        public int getFileId() {
          return myFileId;
        }

        @Override
        public void setFileId(int fileId) {
          checkFrozen();
          myFileId = fileId;
        }

        private long myFileSize = 0;

        @Override
        public long getFileSize() {
          return myFileSize;
        }

        @Override
        public void setFileSize(long fileSize) {
          checkFrozen();
          myFileSize = fileSize;
        }

        private long myIncrementBy = 0;

        @Override
        public long getIncrementBy() {
          return myIncrementBy;
        }

        @Override
        public void setIncrementBy(long incrementBy) {
          checkFrozen();
          myIncrementBy = incrementBy;
        }

        private long myMaxSize = 0;

        @Override
        public long getMaxSize() {
          return myMaxSize;
        }

        @Override
        public void setMaxSize(long maxSize) {
          checkFrozen();
          myMaxSize = maxSize;
        }

        @NotNull
        private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          // Reads the field into a local once, so the null check and the return use the same
          // value.
          final String myName = this.myName;
          if (myName == null) $$$reportNull$$$0(8);
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          if (name == null) $$$reportNull$$$0(9);
          checkFrozen();
          // The initializer and this setter both pass names through deduplicate, so no stored name
          // bypasses it.
          myName = OraImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);
        }

        @Override
        @Nullable
        public OraDataFileOnlineStatus getOnlineStatus() {
          // A three-bit field holds at most eight codes. An enum encoding that needs more would
          // not fit, so widen the mask and move the fields above it.
          return (OraDataFileOnlineStatus)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), OraDataFileOnlineStatus.class);
        }

        @Override
        public void setOnlineStatus(@Nullable OraDataFileOnlineStatus onlineStatus) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(onlineStatus), 0, 7);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);
        }

        /**
         * Stored as a short. Import parses it with importShort to match.
         */
        private short myPosition = 0;

        @Override
        public short getPosition() {
          return myPosition;
        }

        @Override
        public void setPosition(short position) {
          checkFrozen();
          myPosition = position;
        }

        private long myUserSize = 0;

        @Override
        public long getUserSize() {
          return myUserSize;
        }

        @Override
        public void setUserSize(long userSize) {
          checkFrozen();
          myUserSize = userSize;
        }

        /**
         * Always false, because getFamilies is always empty.
         */
        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(10);
          boolean autoExtensible = isAutoExtensible();
          if (autoExtensible) consumer.accept("AutoExtensible", PropertyConverter.export(autoExtensible));
          OraDataFileAvailabilityStatus availabilityStatus = getAvailabilityStatus();
          if (availabilityStatus != null) consumer.accept("AvailabilityStatus", OraPropertyConverter.export(availabilityStatus));
          int fileId = getFileId();
          if (fileId != 0) consumer.accept("FileId", PropertyConverter.export(fileId));
          long fileSize = getFileSize();
          if (fileSize != 0) consumer.accept("FileSize", PropertyConverter.export(fileSize));
          long incrementBy = getIncrementBy();
          if (incrementBy != 0) consumer.accept("IncrementBy", PropertyConverter.export(incrementBy));
          long maxSize = getMaxSize();
          if (maxSize != 0) consumer.accept("MaxSize", PropertyConverter.export(maxSize));
          String name = getName();
          // A name equal to NO_NAME is not exported, and import turns a missing Name back into
          // NO_NAME.
          if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
          boolean nameQuoted = isNameQuoted();
          if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          boolean nameScripted = isNameScripted();
          if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          OraDataFileOnlineStatus onlineStatus = getOnlineStatus();
          if (onlineStatus != null) consumer.accept("OnlineStatus", OraPropertyConverter.export(onlineStatus));
          boolean outdated = isOutdated();
          if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
          short position = getPosition();
          if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
          long userSize = getUserSize();
          if (userSize != 0) consumer.accept("UserSize", PropertyConverter.export(userSize));
        }
        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          if (_properties == null) $$$reportNull$$$0(11);
          importProperties(this, _properties);
        }
        /**
         * All keys are read first, then every property is set. A missing key resets that property
         * to its default instead of keeping the current value, so an import replaces the element's
         * whole state. Each setter runs checkFrozen before writing.
         */
        static void importProperties(@NotNull OraDataFile _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(12);
          if (_properties == null) $$$reportNull$$$0(13);
          String autoExtensible = _properties.get("AutoExtensible");
          String availabilityStatus = _properties.get("AvailabilityStatus");
          String fileId = _properties.get("FileId");
          String fileSize = _properties.get("FileSize");
          String incrementBy = _properties.get("IncrementBy");
          String maxSize = _properties.get("MaxSize");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String onlineStatus = _properties.get("OnlineStatus");
          String outdated = _properties.get("Outdated");
          String position = _properties.get("Position");
          String userSize = _properties.get("UserSize");
          // The fallbacks here (false, null, 0, NO_NAME) are exactly the values exportProperties
          // omits, so export followed by import gives the same values back.
          _obj.setAutoExtensible((autoExtensible != null? PropertyConverter.importBoolean(autoExtensible) : false));
          _obj.setAvailabilityStatus((availabilityStatus != null? OraPropertyConverter.importOraDataFileAvailabilityStatus(availabilityStatus) : null));
          // A missing FileId becomes 0, which export would skip again.
          _obj.setFileId((fileId != null? PropertyConverter.importInt(fileId) : 0));
          _obj.setFileSize((fileSize != null? PropertyConverter.importLong(fileSize) : 0));
          _obj.setIncrementBy((incrementBy != null? PropertyConverter.importLong(incrementBy) : 0));
          _obj.setMaxSize((maxSize != null? PropertyConverter.importLong(maxSize) : 0));
          // A missing Name falls back to NO_NAME, the same value the field starts with.
          _obj.setName((name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME));
          _obj.setNameQuoted((nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false));
          _obj.setNameScripted((nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false));
          _obj.setNameSurrogate((nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false));
          // A missing OnlineStatus becomes null, which clears the three bits this enum uses.
          _obj.setOnlineStatus((onlineStatus != null? OraPropertyConverter.importOraDataFileOnlineStatus(onlineStatus) : null));
          _obj.setOutdated((outdated != null? PropertyConverter.importBoolean(outdated) : false));
          _obj.setPosition((position != null? PropertyConverter.importShort(position) : (short)0));
          _obj.setUserSize((userSize != null? PropertyConverter.importLong(userSize) : 0));
        }
      }
    }
  }
}
