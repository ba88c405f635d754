package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseMatView;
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
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      private @Nullable String myComment = null;

      /**
       * Like the other elements, the database name starts as NO_NAME, never null.
       */
      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        private @Nullable String myComment = null;

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        /**
         * The schema tracks a state number starting at 0L, the same default the import code uses
         * when StateNumber is missing.
         */
        private long myStateNumber = 0L;

        static final class LightMatView extends BaseModel.LightBaseRegularElement implements GPlumMatView {
          private int myHashCode;

          private @Nullable String myComment = null;

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          private long myStateNumber = 0L;

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * Every key is optional. A missing key gets that property's default (null, false, 0, 0L,
           * an empty list or NO_NAME) rather than keeping the object's current value, so importing
           * an empty getter resets every scalar property.
           */
          static void importProperties(@NotNull GPlumMatView obj, @NotNull NameValueGetter<String> properties) {
            String comment = properties.get("Comment");
            String errors = properties.get("Errors");
            String invalid = properties.get("Invalid");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String options = properties.get("Options");
            String outdated = properties.get("Outdated");
            String sourceTextLength = properties.get("SourceTextLength");
            String stateNumber = properties.get("StateNumber");
            String system = properties.get("System");

            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // A missing list becomes the shared immutable empty list from Collections, so code
            // must not add to the list returned by getErrors or getOptions after such an import.
            obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
            // The Invalid, Outdated, System and name flags all fall back to false when their keys
            // are absent.
            obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // Long.MIN_VALUE is the default object id and matches the OBJECT_ID default in
            // _PROPERTIES. Use that value, not 0, when checking whether an id was imported.
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // SourceTextLength falls back to 0 and StateNumber to 0L, matching the defaults
            // declared in _PROPERTIES.
            obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            // References are not read from a single named key here. They are resolved through the
            // meta object using the reference ids declared in _REFERENCES, so each id passed must
            // appear in that array.
            obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
            obj.setTablespaceRef(GPlumGeneratedModelUtil.importReference(obj.getMetaObject(), TABLESPACE_REF, properties));
          }

          /**
           * Each entry pairs a property id with its default, a getter and a setter. The defaults
           * must stay equal to the fallbacks in importProperties, so an absent key and a reset
           * property give the same value.
           */
          static final BasicMetaProperty<GPlumMatView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightMatView.COMMENT, null,
                                  e -> ((BasicNamedElement) e).getComment(),
                                  (e, value) -> ((BasicModNamedElement) e).setComment((String) value), false),
            new BasicMetaProperty(LightMatView.ERRORS, Collections.emptyList(),
                                  e -> ((BasicSourceAware) e).getErrors(),
                                  (e, value) -> ((BasicModSourceAware) e).setErrors((List) value), true),
            new BasicMetaProperty(LightMatView.INVALID, false,
                                  e -> ((BasicSourceAware) e).isInvalid(),
                                  (e, value) -> ((BasicModSourceAware) e).setInvalid((Boolean) value), true),
            new BasicMetaProperty(LightMatView.NAME, ModelConsts.NO_NAME,
                                  e -> ((BasicNamedElement) e).getName(),
                                  (e, value) -> ((BasicModNamedElement) e).setName((String) value), false),
            new BasicMetaProperty(LightMatView.NAME_QUOTED, false,
                                  e -> ((BasicNamedElement) e).isNameQuoted(),
                                  (e, value) -> ((BasicModNamedElement) e).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(LightMatView.NAME_SCRIPTED, false,
                                  e -> ((BasicNamedElement) e).isNameScripted(),
                                  (e, value) -> ((BasicModNamedElement) e).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(LightMatView.NAME_SURROGATE, false,
                                  e -> ((BasicNamedElement) e).isNameSurrogate(),
                                  (e, value) -> ((BasicModNamedElement) e).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(LightMatView.OBJECT_ID, Long.MIN_VALUE,
                                  e -> ((BasicIdentifiedElement) e).getObjectId(),
                                  (e, value) -> ((BasicModIdentifiedElement) e).setObjectId((Long) value), true),
            new BasicMetaProperty(LightMatView.OPTIONS, Collections.emptyList(),
                                  e -> ((PgGPlumBaseLikeMatTable) e).getOptions(),
                                  (e, value) -> ((PgGPlumBaseLikeMatTable) e).setOptions((List) value), false),
            new BasicMetaProperty(LightMatView.OUTDATED, false,
                                  e -> ((BasicElement) e).isOutdated(),
                                  (e, value) -> ((BasicModElement) e).setOutdated((Boolean) value), true),
            new BasicMetaProperty(LightMatView.SOURCE_TEXT_LENGTH, 0,
                                  e -> ((BasicSourceAware) e).getSourceTextLength(),
                                  (e, value) -> ((BasicModSourceAware) e).setSourceTextLength((Integer) value), true),
            new BasicMetaProperty(LightMatView.STATE_NUMBER, 0L,
                                  e -> ((PgBaseCatalogObject) e).getStateNumber(),
                                  (e, value) -> ((PgBaseCatalogObject) e).setStateNumber((Long) value), true),
            new BasicMetaProperty(LightMatView.SYSTEM, false,
                                  e -> ((BasicTableOrView) e).isSystem(),
                                  (e, value) -> ((BasicModTableOrView) e).setSystem((Boolean) value), true)
          };

          /**
           * Both references pass an empty BasicMetaPropertyId array. If either ever needs tied
           * properties, the array is where they go.
           */
          static final BasicMetaReference<GPlumMatView, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(LightMatView.OWNER_REF, 1,
                                   e -> ((PgBaseObjectWithOwner) e).getOwner(),
                                   e -> ((PgBaseObjectWithOwner) e).getOwnerRef(),
                                   (e, value) -> ((PgBaseObjectWithOwner) e).setOwnerRef((BasicReference) value),
                                   (BasicMetaPropertyId[]) ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(LightMatView.TABLESPACE_REF, 1,
                                   e -> ((PgGPlumBaseMatView) e).getTablespace(),
                                   e -> ((PgGPlumBaseMatView) e).getTablespaceRef(),
                                   (e, value) -> ((PgGPlumBaseMatView) e).setTablespaceRef((BasicReference) value),
                                   (BasicMetaPropertyId[]) ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          /**
           * This column element is a leaf with no parent, database or schema of its own. Every
           * navigation method returns null or an empty list.
           */
          static final class LightMatViewColumn extends BaseModel.LightBaseRegularElement implements GPlumMatViewColumn {
            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Override
            public @Nullable MatView getParent() {
              // Null parent: code walking upward from this column stops here.
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<GPlumMatViewColumn> getParentFamily() {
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
              // No family kinds and no families, which matches hasChildren returning false.
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * This holds whatever setStoredHashCode last stored. Nothing in this class computes
             * it, and it starts at 0.
             */
            private int myHashCode;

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
            public @NotNull boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              // Ordering is only defined between two columns. Against any other element this
              // reports 0, which is equal order.
              if (!(other instanceof GPlumMatViewColumn)) return 0;

              return GPlumGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(GPlumMatViewColumn)other);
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

            // Packed flags: bit 0 notNull, bit 1 outdated, bit 2 nameQuoted, bit 3 nameScripted, bit 4 nameSurrogate
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                             PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            private @Nullable String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // checkFrozen runs before the field is written, so an element it refuses is never
              // partly changed.
              checkFrozen();
              myComment = deduplicateNullable(comment);
            }

            /**
             * The data type starts as NO_DATA_TYPE rather than null, which is the value export
             * treats as absent.
             */
            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            /**
             * The name starts as NO_NAME rather than null, so getName always has a value and
             * export can compare against it.
             */
            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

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
              // Every flag in _compact0 uses mask = 1 << shift: shift 2 with mask 4, shift 3 with
              // mask 8, and so on. A getter and its setter must use the same pair, or they read
              // and write different bits.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // For example, on a byte of 0 with every other flag false, setting nameQuoted true
              // stores 4 (binary 00100).
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            /**
             * A short position limits columns to the range -32768 to 32767. The default 0 is also
             * the value export skips.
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

            /**
             * A state number of 0L is the default and is not exported.
             */
            private long myStateNumber = 0L;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            /**
             * Always false, in step with the empty family lists above.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written. Null comment, NO_DATA_TYPE,
             * NO_NAME, false flags, position 0 and state number 0 are left out, and on import
             * those keys fall back to the same defaults.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
              DataType dataType = getDataType();
              // The null test guards the comparison even though the field is declared NotNull. A
              // null here is skipped rather than exported.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));
              String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              boolean notNull = isNotNull();
              if (notNull) consumer.accept("NotNull", PropertyConverter.export(notNull));
              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              short position = getPosition();
              // Position 0 is the default and is never written, so a column really at position 0
              // exports no Position key.
              if (position != 0) consumer.accept("Position", PropertyConverter.export(position));
              long stateNumber = getStateNumber();
              if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> properties) {
              importProperties(this, properties);
            }
          }
        }
      }
    }
    private int myHashCode;

    /**
     * The root packs its state into one byte. Bits 0-1 (mask 3) and bits 2-3 (mask 12) each hold a
     * nullable enum, and bit 4 (mask 16) holds a boolean. With only two bits, each enum can store
     * at most four distinct codes.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                     PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no references and uses null rather than an empty array, so any reader of
     * this field must handle null.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;
  }
}
