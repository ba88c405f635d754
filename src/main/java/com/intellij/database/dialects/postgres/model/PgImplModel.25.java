package com.intellij.database.dialects.postgres.model;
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
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {

  /**
   * Root element of the light model. Its flags share the byte _compact0. Bit 4 (mask 16) is one
   * boolean. Bits 2 and 3 (mask 12) form one nullable enum slot and bits 0 and 1 (mask 3) another,
   * so each slot holds one of four codes. All three start from their false or null code, and the
   * masks never overlap.
   */
  static final class LightRoot extends LightBaseRoot implements PgRoot {
    private int myHashCode;

    // packed boolean and enum properties
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no reference metadata, and this field is null rather than an empty array,
     * so code reading it has to allow for null.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      /**
       * Long.MIN_VALUE marks an object id that was never set. Zero counts as a real id.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;
      private BasicReference myTablespace;

      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        private int myHashCode;
        @Nullable
        private String myComment = null;

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;
        private BasicReference myOwner;

        /**
         * Every property of this element has one default. exportProperties omits a value equal to
         * it, importProperties falls back to it when the key is missing, and _PROPERTIES records
         * it. The three must agree, or an export followed by an import changes the object.
         */
        static final class LightMatView extends LightBaseRegularElement implements PgMatView {
          private int myHashCode;
          @Nullable
          private String myComment = null;

          /**
           * Each flag setter calls checkFrozen and then rewrites only its own bit of _compact0
           * through applyCompact. The mask is always 1 shifted left by the offset, here 1 << 4 =
           * 16.
           */
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(nameScripted), 4, 16);
          }

          /**
           * Reads bit 5 (mask 32) alone, so the other flags packed in the same byte do not affect
           * the result.
           */
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
          }

          /**
           * Long.MIN_VALUE means no object id. Export skips it and import restores it when
           * "ObjectId" is absent.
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

          /**
           * Starts as an empty list passed through immutable, so getOptions never returns null.
           */
          @NotNull
          private List<String> myOptions = PgImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<String> getOptions() {
            return myOptions;
          }

          /**
           * Null is accepted here. Every assignment goes through PgImplModel.immutable, the same
           * wrapping the initial value gets.
           */
          @Override
          public void setOptions(@Nullable List<String> options) {
            checkFrozen();
            myOptions = PgImplModel.immutable(options);
          }

          /**
           * The varargs form wraps the array with Arrays.asList and then takes the same path,
           * including the frozen check.
           */
          @Override
          public void setOptions(String... options) {
            setOptions(Arrays.asList(options));
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(outdated), 2, 4);
          }

          /**
           * Zero is the default source text length and is never exported.
           */
          private int mySourceTextLength = 0;

          @Override
          public int getSourceTextLength() {
            return mySourceTextLength;
          }

          @Override
          public void setSourceTextLength(int sourceTextLength) {
            checkFrozen();
            mySourceTextLength = sourceTextLength;
          }

          /**
           * Zero is the default state number and is never exported.
           */
          private long myStateNumber = 0L;
          private BasicReference myOwner;
          private BasicReference myTablespace;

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
           * Flag layout for this element: system is bit 0 (mask 1), outdated bit 2 (mask 4), name
           * scripted bit 4 (mask 16) and name surrogate bit 5 (mask 32).
           */
          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactBoolean(system), 0, 1);
          }

          @Override
          @Nullable
          public PgRole getOwner() {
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

          @Override
          @Nullable
          public PgTablespace getTablespace() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getTablespaceRef() {
            return myTablespace;
          }

          @Override
          public void setTablespaceRef(@Nullable BasicReference ref) {
            myTablespace = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only values that differ from their defaults, in alphabetical key order. Owner
           * and tablespace come last, written through the references' own exporters under
           * OWNER_REF and TABLESPACE_REF.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            List<SourceError> errors = getErrors();
            if (!errors.isEmpty()) {
              consumer.accept("Errors", PropertyConverter.exportListOfSourceError(errors));
            }
            boolean invalid = isInvalid();
            if (invalid) {
              consumer.accept("Invalid", PropertyConverter.export(invalid));
            }
            String name = getName();
            // The ModelConsts.NO_NAME placeholder counts as no name, so it is never written out.
            if (name != null && !PgImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            long objectId = getObjectId();
            // Only Long.MIN_VALUE is skipped. Any other id, zero included, is written.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            List<String> options = getOptions();
            if (!options.isEmpty()) {
              consumer.accept("Options", PropertyConverter.exportListOfString(options));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            if (sourceTextLength != 0) {
              consumer.accept("SourceTextLength", PropertyConverter.export(sourceTextLength));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            boolean system = isSystem();
            if (system) {
              consumer.accept("System", PropertyConverter.export(system));
            }
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }
            BasicReference tablespace = getTablespaceRef();
            if (tablespace != null) {
              tablespace.exportProperties(TABLESPACE_REF, consumer);
            }
          }

          /**
           * Delegates to the static form, so the same import logic serves any PgMatView.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Sets every property, whether its key is present or not. A missing key resets the
           * property to its default, so importing into an existing element leaves no stale value
           * behind. For example, with no "ObjectId" key the id becomes Long.MIN_VALUE, and with no
           * "Name" key the name becomes NO_NAME. All keys are read before any setter runs.
           */
          static void importProperties(@NotNull PgMatView _obj, @NotNull NameValueGetter<String> _properties) {
            String comment = _properties.get("Comment");
            String errors = _properties.get("Errors");
            String invalid = _properties.get("Invalid");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String options = _properties.get("Options");
            String outdated = _properties.get("Outdated");
            String sourceTextLength = _properties.get("SourceTextLength");
            String stateNumber = _properties.get("StateNumber");
            String system = _properties.get("System");
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors)
              : Collections.emptyList());
            _obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOptions(options != null ? PropertyConverter.importListOfString(options)
              : Collections.emptyList());
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setSourceTextLength(sourceTextLength != null
              ? PropertyConverter.importInt(sourceTextLength) : 0);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            // References are read by PgGeneratedModelUtil.importReference under the same ids that
            // exportProperties uses.
            _obj.setOwnerRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
            _obj.setTablespaceRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), TABLESPACE_REF,
              _properties));
          }

          /**
           * One entry per scalar property, in the same order as exportProperties. The second
           * argument is the default and must equal the value export skips and import falls back
           * to. For example, OBJECT_ID uses Long.MIN_VALUE and SOURCE_TEXT_LENGTH uses 0.
           */
          static final BasicMetaProperty<PgMatView, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightMatView.COMMENT, null,
              o -> ((BasicNamedElement) o).getComment(),
              (o, v) -> ((BasicModNamedElement) o).setComment((String) v), false),
            new BasicMetaProperty(LightMatView.ERRORS, Collections.emptyList(),
              o -> ((BasicSourceAware) o).getErrors(),
              (o, v) -> ((BasicModSourceAware) o).setErrors((List) v), true),
            new BasicMetaProperty(LightMatView.INVALID, false,
              o -> ((BasicSourceAware) o).isInvalid(),
              (o, v) -> ((BasicModSourceAware) o).setInvalid((Boolean) v), true),
            new BasicMetaProperty(LightMatView.NAME, ModelConsts.NO_NAME,
              o -> ((BasicNamedElement) o).getName(),
              (o, v) -> ((BasicModNamedElement) o).setName((String) v), false),
            new BasicMetaProperty(LightMatView.NAME_QUOTED, false,
              o -> ((BasicNamedElement) o).isNameQuoted(),
              (o, v) -> ((BasicModNamedElement) o).setNameQuoted((Boolean) v), false),
            new BasicMetaProperty(LightMatView.NAME_SCRIPTED, false,
              o -> ((BasicNamedElement) o).isNameScripted(),
              (o, v) -> ((BasicModNamedElement) o).setNameScripted((Boolean) v), false),
            new BasicMetaProperty(LightMatView.NAME_SURROGATE, false,
              o -> ((BasicNamedElement) o).isNameSurrogate(),
              (o, v) -> ((BasicModNamedElement) o).setNameSurrogate((Boolean) v), false),
            new BasicMetaProperty(LightMatView.OBJECT_ID, Long.MIN_VALUE,
              o -> ((BasicIdentifiedElement) o).getObjectId(),
              (o, v) -> ((BasicModIdentifiedElement) o).setObjectId((Long) v), true),
            new BasicMetaProperty(LightMatView.OPTIONS, Collections.emptyList(),
              o -> ((PgGPlumBaseLikeMatTable) o).getOptions(),
              (o, v) -> ((PgGPlumBaseLikeMatTable) o).setOptions((List) v), false),
            new BasicMetaProperty(LightMatView.OUTDATED, false,
              o -> ((BasicElement) o).isOutdated(),
              (o, v) -> ((BasicModElement) o).setOutdated((Boolean) v), true),
            new BasicMetaProperty(LightMatView.SOURCE_TEXT_LENGTH, 0,
              o -> ((BasicSourceAware) o).getSourceTextLength(),
              (o, v) -> ((BasicModSourceAware) o).setSourceTextLength((Integer) v), true),
            new BasicMetaProperty(LightMatView.STATE_NUMBER, 0L,
              o -> ((PgBaseCatalogObject) o).getStateNumber(),
              (o, v) -> ((PgBaseCatalogObject) o).setStateNumber((Long) v), true),
            new BasicMetaProperty(LightMatView.SYSTEM, false,
              o -> ((BasicTableOrView) o).isSystem(),
              (o, v) -> ((BasicModTableOrView) o).setSystem((Boolean) v), true)
          };

          /**
           * Owner and tablespace are described apart from the scalar properties. Each entry has a
           * resolving getter, a raw reference getter and a reference setter.
           */
          static final BasicMetaReference<PgMatView, ?>[] _REFERENCES = {
            new BasicMetaReference(
              LightMatView.OWNER_REF,
              1,
              o -> ((PgBaseObjectWithOwner) o).getOwner(),
              o -> ((PgBaseObjectWithOwner) o).getOwnerRef(),
              (o, v) -> ((PgBaseObjectWithOwner) o).setOwnerRef((BasicReference) v),
              (BasicMetaPropertyId[]) ContainerUtil.ar(new BasicMetaPropertyId[0])
            ),
            new BasicMetaReference(
              LightMatView.TABLESPACE_REF,
              1,
              o -> ((PgGPlumBaseMatView) o).getTablespace(),
              o -> ((PgGPlumBaseMatView) o).getTablespaceRef(),
              (o, v) -> ((PgGPlumBaseMatView) o).setTablespaceRef((BasicReference) v),
              (BasicMetaPropertyId[]) ContainerUtil.ar(new BasicMetaPropertyId[0])
            )
          };

          /**
           * Column of a materialized view. Its five boolean flags each take one bit of _compact0:
           * bits 0 to 4, with masks 1, 2, 4, 8 and 16, all starting false. With every flag set the
           * packed value is 31, which fits in a byte.
           */
          static final class LightMatViewColumn extends LightBaseRegularElement implements PgMatViewColumn {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Override
            @Nullable
            public MatView getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<PgMatViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public PgSchema getSchema() {
              return null;
            }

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

            /**
             * Holds only what was last passed to setStoredHashCode. Nothing in this class
             * recomputes it.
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
              return PgGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return PgGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * The no-argument form includes the surrogate part of the identity.
             */
            @Override
            @NotNull
            public String identity() {
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return PgGeneratedModelUtil.getPredecessors((BasicElement) this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return PgGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any element that is not a PgMatViewColumn compares as 0. Only column-to-column order
             * is decided by PgGeneratedModelUtil.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof PgMatViewColumn)) {
                return 0;
              }
              return PgGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this,
                (BasicArrangedElement) other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return PgGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return PgGeneratedModelUtil.getDisplayName(this);
            }

            /**
             * Computed, default expression and auto-created are not stored in this class. Reads
             * and writes go through PgGeneratedModelUtil.
             */
            @Override
            public boolean isComputed() {
              return PgGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              PgGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            @Nullable
            public String getDefaultExpression() {
              return PgGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              PgGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isAutoCreated() {
              return PgGeneratedModelUtil.getAutoCreated(this);
            }

            // packed boolean properties
            private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
              | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            /**
             * Null stays allowed. The value passes through deduplicateNullable after the frozen
             * check and before it is stored.
             */
            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              myComment = PgImplModel.deduplicateNullable(comment);
            }

            /**
             * Starts as ModelConsts.NO_DATA_TYPE, so getDataType never returns null.
             */
            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            /**
             * The initial name is the NO_NAME placeholder, which the export code treats as having
             * no name.
             */
            @NotNull
            private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);
          }
        }
      }
    }
  }
}
