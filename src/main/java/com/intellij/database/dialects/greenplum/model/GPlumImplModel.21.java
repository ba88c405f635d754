package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableFormat;
import com.intellij.database.dialects.greenplum.model.properties.GPlumExternalTableRejectLimitType;
import com.intellij.database.dialects.greenplum.model.properties.GPlumPropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("UnusedDeclaration")
final class GPlumImplModel extends BaseModel implements GPlumModel {
  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    // Boolean and enum properties packed into one value: (shift, mask) per property
    private short _compact0 = (short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
                             PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0xc) |
                             PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x3));

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        private long myStateNumber = 0L;
        private BasicReference myOwner;

        /**
         * In-memory external table element. The nine booleans and two enums share the bits of
         * _compact0; everything else lives in its own field. Setters call checkFrozen before
         * writing, so a frozen element rejects a change before any state is touched.
         */
        static final class LightExternalTable extends BaseModel.LightBaseRegularElement implements GPlumExternalTable {

          /**
           * Each field default here must match the value exportProperties skips and
           * importProperties falls back to; otherwise a round trip through export and import
           * changes the element.
           */
          private @NotNull List<Integer> myDistributionKeys = immutable(Collections.emptyList());
          /**
           * Long.MIN_VALUE marks an unset object id. It is never exported, and it is restored when
           * the key is absent, so an id of 0 is still written out.
           */
          private long myObjectId = Long.MIN_VALUE;
          private BasicReference myOwner;
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          private @NotNull Set<Long> mySuccessorIds = immutable(Collections.emptySet());
          private @Nullable String myExecLocation = null;
          private @NotNull List<String> myLocations = immutable(Collections.emptyList());
          private @Nullable String myEncoding = null;
          private @Nullable String myFormatOptions = null;
          private @NotNull List<String> myOptions = immutable(Collections.emptyList());
          private int myRejectLimit = 0;
          private long myStateNumber = 0L;

          @Override
          @NotNull
          public List<Integer> getDistributionKeys() {
            return myDistributionKeys;
          }

          @Override
          public void setDistributionKeys(@Nullable List<Integer> distributionKeys) {
            checkFrozen();
            myDistributionKeys = immutable(distributionKeys);
          }

          @Override
          public void setDistributionKeys(Integer... keys) {
            // The varargs overload delegates so the freeze check and immutable wrapping happen in
            // one place. A null array makes Arrays.asList throw NullPointerException before
            // checkFrozen runs.
            setDistributionKeys(Arrays.asList(keys));
          }

          /**
           * Bit layout of _compact0 for this element: format bits 0-2, reject limit type bit 3,
           * writable bit 4, distributed randomly bit 5, system bit 6, outdated bit 7, name quoted
           * bit 8, name scripted bit 9, name surrogate bit 10. Eleven bits fit in the short; a new
           * flag needs a free bit and a mask that equals 1 << shift.
           */
          @Override
          public boolean isDistributedRandomly() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0x20));
          }

          @Override
          public void setDistributedRandomly(boolean distributedRandomly) {
            checkFrozen();
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(distributedRandomly), 5, 0x20);
          }

          @Override
          @Nullable
          public String getEncoding() {
            return myEncoding;
          }

          @Override
          public void setEncoding(@Nullable String encoding) {
            checkFrozen();
            myEncoding = deduplicateNullable(encoding);
          }

          @Override
          @Nullable
          public String getExecLocation() {
            return myExecLocation;
          }

          @Override
          public void setExecLocation(@Nullable String execLocation) {
            checkFrozen();
            myExecLocation = deduplicateNullable(execLocation);
          }

          @Override
          public @NotNull GPlumExternalTableFormat getFormat() {
            // Format takes three bits (mask 0x7 at shift 0), so at most eight encoded values fit
            // before it overlaps the reject limit type at bit 3.
            return (GPlumExternalTableFormat) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 0x7), GPlumExternalTableFormat.class);
          }

          @Override
          public void setFormat(@NotNull GPlumExternalTableFormat format) {
            checkFrozen();
            // applyCompact replaces only the masked bits. For example, changing the format leaves
            // bit 4 (writable, 0x10) and the higher flags as they were.
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(format), 0, 0x7);
          }

          @Override
          @Nullable
          public String getFormatOptions() {
            return myFormatOptions;
          }

          @Override
          public void setFormatOptions(@Nullable String formatOptions) {
            checkFrozen();
            myFormatOptions = deduplicateNullable(formatOptions);
          }

          @Override
          @NotNull
          public List<String> getLocations() {
            return myLocations;
          }

          @Override
          public void setLocations(@Nullable List<String> locations) {
            checkFrozen();
            myLocations = immutable(locations);
          }

          @Override
          public void setLocations(String... locations) {
            setLocations(Arrays.asList(locations));
          }

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 0x100));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 8, 0x100);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 0x200));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 9, 0x200);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 0x400));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 10, 0x400);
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
          public List<String> getOptions() {
            return myOptions;
          }

          @Override
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            myOptions = immutable(options);
          }

          @Override
          public void setOptions(String... options) {
            setOptions(Arrays.asList(options));
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0x80));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 0x80);
          }

          @Override
          public int getRejectLimit() {
            return myRejectLimit;
          }

          @Override
          public void setRejectLimit(int rejectLimit) {
            checkFrozen();
            myRejectLimit = rejectLimit;
          }

          @Override
          public @NotNull GPlumExternalTableRejectLimitType getRejectLimitType() {
            // The reject limit type has a single bit (0x8), so only two encoded values can be
            // stored.
            return (GPlumExternalTableRejectLimitType) PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 0x8), GPlumExternalTableRejectLimitType.class);
          }

          @Override
          public void setRejectLimitType(@NotNull GPlumExternalTableRejectLimitType rejectLimitType) {
            checkFrozen();
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(rejectLimitType), 3, 0x8);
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
          @NotNull
          public Set<Long> getSuccessorIds() {
            return mySuccessorIds;
          }

          @Override
          public void setSuccessorIds(@Nullable Set<Long> successorIds) {
            checkFrozen();
            mySuccessorIds = immutable(successorIds);
          }

          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0x40));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 6, 0x40);
          }

          @Override
          public boolean isWritable() {
            // 16 is 0x10, so this is bit 4. Setting writable on a value whose bits are all clear
            // yields 16.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setWritable(boolean writable) {
            checkFrozen();
            _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(writable), 4, 16);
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

          /**
           * Always false: this element type holds no child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<Long> ANCESTOR_IDS = getAncestorIds();
            if (!ANCESTOR_IDS.isEmpty()) {
              consumer.accept("AncestorIds", PropertyConverter.exportListOfLong(ANCESTOR_IDS));
            }

            String COMMAND = getCommand();
            if (COMMAND != null) {
              consumer.accept("Command", PropertyConverter.export(COMMAND));
            }

            String COMMENT = getComment();
            if (COMMENT != null) {
              consumer.accept("Comment", PropertyConverter.export(COMMENT));
            }

            boolean DISTRIBUTED_RANDOMLY = isDistributedRandomly();
            if (DISTRIBUTED_RANDOMLY) {
              consumer.accept("DistributedRandomly", PropertyConverter.export(DISTRIBUTED_RANDOMLY));
            }

            List<Integer> DISTRIBUTION_KEYS = getDistributionKeys();
            if (!DISTRIBUTION_KEYS.isEmpty()) {
              consumer.accept("DistributionKeys", PropertyConverter.exportListOfInteger(DISTRIBUTION_KEYS));
            }

            String ENCODING = getEncoding();
            if (ENCODING != null) {
              consumer.accept("Encoding", PropertyConverter.export(ENCODING));
            }

            String EXEC_LOCATION = getExecLocation();
            if (EXEC_LOCATION != null) {
              consumer.accept("ExecLocation", PropertyConverter.export(EXEC_LOCATION));
            }

            GPlumExternalTableFormat FORMAT = getFormat();
            // TEXT is the default and is left out; importProperties supplies TEXT when the key is
            // missing.
            if (FORMAT != null && !eq(FORMAT, GPlumExternalTableFormat.TEXT)) {
              consumer.accept("Format", PropertyConverter.export(FORMAT));
            }

            String FORMAT_OPTIONS = getFormatOptions();
            if (FORMAT_OPTIONS != null) {
              consumer.accept("FormatOptions", PropertyConverter.export(FORMAT_OPTIONS));
            }

            List<String> LOCATIONS = getLocations();
            if (!LOCATIONS.isEmpty()) {
              consumer.accept("Locations", PropertyConverter.exportListOfString(LOCATIONS));
            }

            String NAME = getName();
            // The NO_NAME placeholder is not exported; import restores it when "Name" is absent.
            if (NAME != null && !eq(NAME, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(NAME));
            }

            boolean NAME_QUOTED = isNameQuoted();
            if (NAME_QUOTED) {
              consumer.accept("NameQuoted", PropertyConverter.export(NAME_QUOTED));
            }

            boolean NAME_SCRIPTED = isNameScripted();
            if (NAME_SCRIPTED) {
              consumer.accept("NameScripted", PropertyConverter.export(NAME_SCRIPTED));
            }

            boolean NAME_SURROGATE = isNameSurrogate();
            if (NAME_SURROGATE) {
              consumer.accept("NameSurrogate", PropertyConverter.export(NAME_SURROGATE));
            }

            long OBJECT_ID = getObjectId();
            if (OBJECT_ID != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(OBJECT_ID));
            }

            List<String> OPTIONS = getOptions();
            if (!OPTIONS.isEmpty()) {
              consumer.accept("Options", PropertyConverter.exportListOfString(OPTIONS));
            }

            boolean OUTDATED = isOutdated();
            if (OUTDATED) {
              consumer.accept("Outdated", PropertyConverter.export(OUTDATED));
            }

            int REJECT_LIMIT = getRejectLimit();
            if (REJECT_LIMIT != 0) {
              consumer.accept("RejectLimit", PropertyConverter.export(REJECT_LIMIT));
            }

            GPlumExternalTableRejectLimitType REJECT_LIMIT_TYPE = getRejectLimitType();
            // ROWS is the default and is left out; import falls back to ROWS.
            if (REJECT_LIMIT_TYPE != null && !eq(REJECT_LIMIT_TYPE, GPlumExternalTableRejectLimitType.ROWS)) {
              consumer.accept("RejectLimitType", PropertyConverter.export(REJECT_LIMIT_TYPE));
            }

            long STATE_NUMBER = getStateNumber();
            if (STATE_NUMBER != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(STATE_NUMBER));
            }

            Set<Long> SUCCESSOR_IDS = getSuccessorIds();
            if (!SUCCESSOR_IDS.isEmpty()) {
              consumer.accept("SuccessorIds", PropertyConverter.exportSetOfLong(SUCCESSOR_IDS));
            }

            boolean SYSTEM = isSystem();
            if (SYSTEM) {
              consumer.accept("System", PropertyConverter.export(SYSTEM));
            }

            boolean WRITABLE = isWritable();
            if (WRITABLE) {
              consumer.accept("Writable", PropertyConverter.export(WRITABLE));
            }

            BasicReference OWNER = getOwnerRef();
            if (OWNER != null) {
              // The reference writes its own keys under OWNER_REF.
              // GPlumGeneratedModelUtil.importReference reads the same prefix back.
              OWNER.exportProperties(OWNER_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form so the same import can fill any GPlumExternalTable, not
            // only this class.
            importProperties(this, _properties);
          }

          /**
           * Reads every key first, then calls every setter. An absent key resets its property to
           * the default instead of keeping the current value, so the import replaces the whole
           * state rather than merging into it.
           */
          static void importProperties(@NotNull GPlumExternalTable _obj, @NotNull NameValueGetter<String> _properties) {
            String ANCESTOR_IDS = _properties.get("AncestorIds");
            String COMMAND = _properties.get("Command");
            String COMMENT = _properties.get("Comment");
            String DISTRIBUTED_RANDOMLY = _properties.get("DistributedRandomly");
            String DISTRIBUTION_KEYS = _properties.get("DistributionKeys");
            String ENCODING = _properties.get("Encoding");
            String EXEC_LOCATION = _properties.get("ExecLocation");
            String FORMAT = _properties.get("Format");
            String FORMAT_OPTIONS = _properties.get("FormatOptions");
            String LOCATIONS = _properties.get("Locations");
            String NAME = _properties.get("Name");
            String NAME_QUOTED = _properties.get("NameQuoted");
            String NAME_SCRIPTED = _properties.get("NameScripted");
            String NAME_SURROGATE = _properties.get("NameSurrogate");
            String OBJECT_ID = _properties.get("ObjectId");
            String OPTIONS = _properties.get("Options");
            String OUTDATED = _properties.get("Outdated");
            String REJECT_LIMIT = _properties.get("RejectLimit");
            String REJECT_LIMIT_TYPE = _properties.get("RejectLimitType");
            String STATE_NUMBER = _properties.get("StateNumber");
            String SUCCESSOR_IDS = _properties.get("SuccessorIds");
            String SYSTEM = _properties.get("System");
            String WRITABLE = _properties.get("Writable");

            // Ancestor ids, command and comment go through interface setters that have no fields
            // in this class.
            _obj.setAncestorIds(ANCESTOR_IDS != null ? PropertyConverter.importListOfLong(ANCESTOR_IDS) : Collections.emptyList());
            _obj.setCommand(COMMAND != null ? PropertyConverter.importString(COMMAND) : null);
            _obj.setComment(COMMENT != null ? PropertyConverter.importString(COMMENT) : null);
            _obj.setDistributedRandomly(DISTRIBUTED_RANDOMLY != null ? PropertyConverter.importBoolean(DISTRIBUTED_RANDOMLY) : false);
            _obj.setDistributionKeys(DISTRIBUTION_KEYS != null ? PropertyConverter.importListOfInteger(DISTRIBUTION_KEYS) : Collections.emptyList());
            _obj.setEncoding(ENCODING != null ? PropertyConverter.importString(ENCODING) : null);
            _obj.setExecLocation(EXEC_LOCATION != null ? PropertyConverter.importString(EXEC_LOCATION) : null);
            _obj.setFormat(FORMAT != null ? GPlumPropertyConverter.importGPlumExternalTableFormat(FORMAT) : GPlumExternalTableFormat.TEXT);
            _obj.setFormatOptions(FORMAT_OPTIONS != null ? PropertyConverter.importString(FORMAT_OPTIONS) : null);
            _obj.setLocations(LOCATIONS != null ? PropertyConverter.importListOfString(LOCATIONS) : Collections.emptyList());
            _obj.setName(NAME != null ? PropertyConverter.importString(NAME) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(NAME_QUOTED != null ? PropertyConverter.importBoolean(NAME_QUOTED) : false);
            _obj.setNameScripted(NAME_SCRIPTED != null ? PropertyConverter.importBoolean(NAME_SCRIPTED) : false);
            _obj.setNameSurrogate(NAME_SURROGATE != null ? PropertyConverter.importBoolean(NAME_SURROGATE) : false);
            // A missing id becomes Long.MIN_VALUE, the same unset marker the field starts with.
            _obj.setObjectId(OBJECT_ID != null ? PropertyConverter.importLong(OBJECT_ID) : Long.MIN_VALUE);
            _obj.setOptions(OPTIONS != null ? PropertyConverter.importListOfString(OPTIONS) : Collections.emptyList());
            _obj.setOutdated(OUTDATED != null ? PropertyConverter.importBoolean(OUTDATED) : false);
            _obj.setRejectLimit(REJECT_LIMIT != null ? PropertyConverter.importInt(REJECT_LIMIT) : 0);
            _obj.setRejectLimitType(REJECT_LIMIT_TYPE != null ? GPlumPropertyConverter.importGPlumExternalTableRejectLimitType(REJECT_LIMIT_TYPE) : GPlumExternalTableRejectLimitType.ROWS);
            _obj.setStateNumber(STATE_NUMBER != null ? PropertyConverter.importLong(STATE_NUMBER) : 0L);
            _obj.setSuccessorIds(SUCCESSOR_IDS != null ? PropertyConverter.importSetOfLong(SUCCESSOR_IDS) : Collections.emptySet());
            _obj.setSystem(SYSTEM != null ? PropertyConverter.importBoolean(SYSTEM) : false);
            _obj.setWritable(WRITABLE != null ? PropertyConverter.importBoolean(WRITABLE) : false);

            // The owner reference is always assigned, so any earlier owner is replaced by what
            // importReference returns for these properties.
            _obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }
        }
      }
    }
  }
}
