package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Greenplum model implementation. Its element classes are nested to follow the hierarchy of root,
 * database, schema, view and view column.
 */
final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * Root element of the model. Its flag and enum fields are packed into _compact0 instead of kept
   * in separate fields.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Three fields share this byte: a boolean at shift 4 (mask 16) and two nullable enums of two
     * bits each, at shift 2 (mask 12) and shift 0 (mask 3). All start as false or null, so the
     * byte starts at 0.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(
      PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no meta references here.
     */
    static final BasicMetaReference<GPlumRoot,?>[] _REFERENCES = null;

    /**
     * Database element. The name starts as NO_NAME so it is never null, and the owner is held as
     * an unresolved reference.
     */
    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      private @Nullable String myComment = null;
      /**
       * The name starts as the shared NO_NAME value, so getName never returns null before setName
       * is called.
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
      private BasicReference myOwner;

      /**
       * Schema element. It carries a state number that defaults to 0 in addition to name, comment
       * and owner.
       */
      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        private @Nullable String myComment = null;
        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
        private long myStateNumber = 0L;
        private BasicReference myOwner;

        /**
         * View element. Its flags, errors and object id are read through inherited getters, while
         * this class itself holds the comment, name, state number and owner.
         */
        static final class LightView extends LightBaseRegularElement implements GPlumView {
          private int myHashCode;

          private @Nullable String myComment = null;
          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
          private long myStateNumber = 0L;
          private BasicReference myOwner;

          @Override
          public @Nullable BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
            }
            {
              List<SourceError> errors = getErrors();
              // An empty error list is the default and is not written out.
              if (!errors.isEmpty()) {
                consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
              }
            }
            {
              // Boolean flags are exported only when true, since false is the default restored on
              // import.
              boolean invalid = isInvalid();
              if (invalid) {
                consumer.accept("Invalid", PropertyConverter.export(invalid));
              }
            }
            {
              String name = getName();
              // Names equal to NO_NAME are not written out, and import restores NO_NAME when the
              // key is missing. An element named NO_NAME on purpose cannot be told apart from an
              // unnamed one.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              long objectId = getObjectId();
              // Long.MIN_VALUE marks an element with no object id and is left out of the export.
              // Import at 191 maps a missing key back to Long.MIN_VALUE, so an id of 0 still
              // round-trips.
              if (objectId != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
            }
            {
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
            {
              // A zero source text length is the default and is skipped.
              int sourceTextLength = getSourceTextLength();
              if (sourceTextLength != 0) {
                consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
              }
            }
            {
              // A state number of 0 counts as unset and is not exported.
              long stateNumber = getStateNumber();
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
            }
            {
              boolean system = isSystem();
              if (system) {
                consumer.accept("System", PropertyConverter.export(system));
              }
            }
            {
              BasicReference owner = getOwnerRef();
              if (owner != null) {
                // The owner is written through the reference's own exporter under OWNER_REF, not
                // as a plain key. It is read back by GPlumGeneratedModelUtil.importReference at
                // 196, so both sides must use the same id.
                owner.exportProperties(OWNER_REF, consumer);
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // This delegates to the static form so the same property mapping can fill any
            // GPlumView, not just this class.
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, so a key missing from the map resets that property to its
           * default rather than keeping the current value. Import therefore replaces state and
           * does not merge into it.
           */
          static void importProperties(@NotNull GPlumView _obj, @NotNull NameValueGetter<String> _properties) {
            String name_comment = _properties.get("Comment");
            String name_errors = _properties.get("Errors");
            String name_invalid = _properties.get("Invalid");
            String name_name = _properties.get("Name");
            String name_nameQuoted = _properties.get("NameQuoted");
            String name_nameScripted = _properties.get("NameScripted");
            String name_nameSurrogate = _properties.get("NameSurrogate");
            String name_objectId = _properties.get("ObjectId");
            String name_outdated = _properties.get("Outdated");
            String name_sourceTextLength = _properties.get("SourceTextLength");
            String name_stateNumber = _properties.get("StateNumber");
            String name_system = _properties.get("System");
            _obj.setComment(name_comment != null ? PropertyConverter.importString(name_comment) : null);
            // A missing Errors key yields an empty list, never null, to match the ERRORS default
            // in _PROPERTIES and the isEmpty check in export.
            _obj.setErrors(name_errors != null ? PropertyConverter.importListOfSourceError(name_errors) : Collections.emptyList());
            // Boolean flags fall back to false because export writes them only when true.
            _obj.setInvalid(name_invalid != null ? PropertyConverter.importBoolean(name_invalid) : false);
            _obj.setName(name_name != null ? PropertyConverter.importString(name_name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(name_nameQuoted != null ? PropertyConverter.importBoolean(name_nameQuoted) : false);
            _obj.setNameScripted(name_nameScripted != null ? PropertyConverter.importBoolean(name_nameScripted) : false);
            _obj.setNameSurrogate(name_nameSurrogate != null ? PropertyConverter.importBoolean(name_nameSurrogate) : false);
            _obj.setObjectId(name_objectId != null ? PropertyConverter.importLong(name_objectId) : Long.MIN_VALUE);
            _obj.setOutdated(name_outdated != null ? PropertyConverter.importBoolean(name_outdated) : false);
            // A missing SourceTextLength gives 0, the same value export skips at 142.
            _obj.setSourceTextLength(name_sourceTextLength != null ? PropertyConverter.importInt(name_sourceTextLength) : 0);
            // StateNumber defaults to 0L, which is both the field's initial value and the value
            // export omits.
            _obj.setStateNumber(name_stateNumber != null ? PropertyConverter.importLong(name_stateNumber) : 0L);
            _obj.setSystem(name_system != null ? PropertyConverter.importBoolean(name_system) : false);
            // The owner reference is read last, after the plain properties, through the element's
            // meta object.
            _obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * Each default here must equal the value that exportProperties skips and
           * importProperties writes for a missing key. If they differ, an unset property becomes a
           * real value after one export and import.
           */
          static final BasicMetaProperty<GPlumView,?>[] _PROPERTIES = {new BasicMetaProperty(COMMENT,
                                                                                              null,
                                                                                              e -> ((BasicNamedElement)e).getComment(),
                                                                                              (e, v) -> ((BasicModNamedElement)e).setComment((String)v),
                                                                                              false),
                                                                       new BasicMetaProperty(ERRORS,
                                                                                              Collections.emptyList(),
                                                                                              e -> ((BasicSourceAware)e).getErrors(),
                                                                                              (e, v) -> ((BasicModSourceAware)e).setErrors((List)v),
                                                                                              true),
                                                                       new BasicMetaProperty(INVALID,
                                                                                              false,
                                                                                              e -> ((BasicSourceAware)e).isInvalid(),
                                                                                              (e, v) -> ((BasicModSourceAware)e).setInvalid((Boolean)v),
                                                                                              true),
                                                                       new BasicMetaProperty(NAME,
                                                                                              ModelConsts.NO_NAME,
                                                                                              e -> ((BasicNamedElement)e).getName(),
                                                                                              (e, v) -> ((BasicModNamedElement)e).setName((String)v),
                                                                                              false),
                                                                       new BasicMetaProperty(NAME_QUOTED,
                                                                                              false,
                                                                                              e -> ((BasicNamedElement)e).isNameQuoted(),
                                                                                              (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v),
                                                                                              false),
                                                                       new BasicMetaProperty(NAME_SCRIPTED,
                                                                                              false,
                                                                                              e -> ((BasicNamedElement)e).isNameScripted(),
                                                                                              (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v),
                                                                                              false),
                                                                       new BasicMetaProperty(NAME_SURROGATE,
                                                                                              false,
                                                                                              e -> ((BasicNamedElement)e).isNameSurrogate(),
                                                                                              (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v),
                                                                                              false),
                                                                       new BasicMetaProperty(OBJECT_ID,
                                                                                              Long.MIN_VALUE,
                                                                                              e -> ((BasicIdentifiedElement)e).getObjectId(),
                                                                                              (e, v) -> ((BasicModIdentifiedElement)e).setObjectId((Long)v),
                                                                                              true),
                                                                       new BasicMetaProperty(OUTDATED,
                                                                                              false,
                                                                                              e -> ((BasicElement)e).isOutdated(),
                                                                                              (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v),
                                                                                              true),
                                                                       new BasicMetaProperty(SOURCE_TEXT_LENGTH,
                                                                                              0,
                                                                                              e -> ((BasicSourceAware)e).getSourceTextLength(),
                                                                                              (e, v) -> ((BasicModSourceAware)e).setSourceTextLength((Integer)v),
                                                                                              true),
                                                                       new BasicMetaProperty(STATE_NUMBER,
                                                                                              0L,
                                                                                              e -> ((PgBaseCatalogObject)e).getStateNumber(),
                                                                                              (e, v) -> ((PgBaseCatalogObject)e).setStateNumber((Long)v),
                                                                                              true),
                                                                       new BasicMetaProperty(SYSTEM,
                                                                                              false,
                                                                                              e -> ((BasicTableOrView)e).isSystem(),
                                                                                              (e, v) -> ((BasicModTableOrView)e).setSystem((Boolean)v),
                                                                                              true)};

          /**
           * The owner reference resolves through PgBaseObjectWithOwner and declares no dependent
           * property ids. Its getter and setter use the same myOwner field as getOwnerRef and
           * setOwnerRef.
           */
          static final BasicMetaReference<GPlumView,?>[] _REFERENCES =
            {new BasicMetaReference(OWNER_REF, 1, e -> ((PgBaseObjectWithOwner)e).getOwner(),
                                    e -> ((PgBaseObjectWithOwner)e).getOwnerRef(), (e, r) -> ((PgBaseObjectWithOwner)e).setOwnerRef((BasicReference)r),
                                    (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))};

          /**
           * This column reports no parent, database, schema or child families; every such getter
           * returns null or an empty list, so callers must handle those results.
           */
          static final class LightViewColumn extends LightBaseRegularElement implements GPlumViewColumn {
            private int myHashCode;

            public boolean hasChildren() {
              return false;
            }

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Override
            public @Nullable View getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<GPlumViewColumn> getParentFamily() {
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
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Stores a hash computed elsewhere; nothing in this class recomputes it when fields
             * change.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return GPlumGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return GPlumGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Anything that is not a view column is ordered as equal (0). Only column-to-column
             * comparisons reach the arranged-element ordering.
             */
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof GPlumViewColumn)) {
                return 0;
              }
              return GPlumGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isComputed() {
              return GPlumGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              GPlumGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return GPlumGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              GPlumGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            // Packed flags: bit 0 notNull, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
            private byte _compact0 =
              (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(
                PropertyConverter.compactBoolean(false), 2, 4)
                     | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            private @Nullable String myComment = null;
            /**
             * The NO_DATA_TYPE placeholder keeps getDataType non-null until a real type is set.
             */
            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);
            /**
             * Position is a short, so exported and imported positions must fit in the short range.
             */
            private short myPosition = 0;
            private long myStateNumber = 0L;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // Each setter calls checkFrozen before it writes the field. Keep that order in any
              // new setter so the check runs against the unchanged element.
              checkFrozen();
              // Comments may be null, so they go through deduplicateNullable, while names must not
              // be null and use deduplicate at 424.
              myComment = GPlumImplModel.deduplicateNullable(comment);
            }

            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = GPlumImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Shift and mask must match the pair used in isNameQuoted: shift 2 with mask 4
              // (binary 100) picks out the same single bit. Changing only one side makes the
              // getter read a different flag than this setter writes.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                               PropertyConverter.compactBoolean(nameQuoted),
                                                               2,
                                                               4);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                               PropertyConverter.compactBoolean(nameScripted),
                                                               3,
                                                               8);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                               PropertyConverter.compactBoolean(nameSurrogate),
                                                               4,
                                                               16);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                               PropertyConverter.compactBoolean(notNull),
                                                               0,
                                                               1);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                               PropertyConverter.compactBoolean(outdated),
                                                               1,
                                                               2);
            }

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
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
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                String comment = getComment();
                if (comment != null) {
                  consumer.accept("Comment", PropertyConverter.export(comment));
                }
              }
              {
                DataType dataType = getDataType();
                // The default data type is left out, as is the default name. Because getDataType
                // is @NotNull, the null test only guards subclasses that break that contract.
                if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(dataType));
                }
              }
              {
                String name = getName();
                if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(name));
                }
              }
              {
                boolean nameQuoted = isNameQuoted();
                if (nameQuoted) {
                  consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                }
              }
              {
                boolean nameScripted = isNameScripted();
                if (nameScripted) {
                  consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                }
              }
              {
                boolean nameSurrogate = isNameSurrogate();
                if (nameSurrogate) {
                  consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                }
              }
              {
                // Not-null is exported only when set, like the other packed flags.
                boolean notNull = isNotNull();
                if (notNull) {
                  consumer.accept("NotNull", PropertyConverter.export(notNull));
                }
              }
              {
                boolean outdated = isOutdated();
                if (outdated) {
                  consumer.accept("Outdated", PropertyConverter.export(outdated));
                }
              }
              {
                short position = getPosition();
                // Position 0 is the default and is not exported, so a column stored at position 0
                // reloads as 0 only because import also defaults to it.
                if (position != 0) {
                  consumer.accept("Position", PropertyConverter.export(position));
                }
              }
              {
                long stateNumber = getStateNumber();
                if (stateNumber != 0L) {
                  consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
                }
              }
            }
          }
        }
      }
    }
  }
}
