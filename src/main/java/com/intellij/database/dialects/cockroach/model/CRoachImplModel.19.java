package com.intellij.database.dialects.cockroach.model;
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
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the CockroachDB model's element classes. Each element keeps its own property values, and
 * setters go through checkFrozen so a frozen element rejects changes.
 */
final class CRoachImplModel extends BaseModel implements CRoachModel {

  static final class LightRoot extends LightBaseRoot implements CRoachRoot {
    private int myHashCode;

    // one boolean and two nullable enums packed into a single byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references, so this table is null rather than an empty array.
     */
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements CRoachDatabase {
      private int myHashCode;
      @Nullable
      private String myComment = null;
      @NotNull
      private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);
      private BasicReference myOwner;

      static final class LightSchema extends LightBaseRegularElement implements CRoachSchema {
        private int myHashCode;
        @Nullable
        private String myComment = null;
        @NotNull
        private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);
        private long myStateNumber = 0L;
        private BasicReference myOwner;

        static final class LightView extends LightBaseRegularElement implements CRoachView {
          private int myHashCode;
          @Nullable
          private String myComment = null;
          @NotNull
          private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);
          private long myStateNumber = 0L;
          private BasicReference myOwner;
          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }
          @Override
          public boolean isSystem() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }
          @Override
          public void setSystem(boolean system) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(system), 0, 1);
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
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }
          public boolean hasChildren() {
            return false;
          }
          /**
           * Only values that differ from their defaults are written. The skipped defaults (null,
           * empty list, false, NO_NAME, Long.MIN_VALUE, 0) are the same ones that importProperties
           * and _PROPERTIES fall back to, so a missing key reads back as the original value. Keys
           * are written in the same order as _PROPERTIES.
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
            // A name equal to NO_NAME is left out, and import puts NO_NAME back when the key is
            // missing.
            if (name != null) {
              if (!CRoachImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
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
            // Long.MIN_VALUE means no object id, so it is never exported. A real id equal to
            // Long.MIN_VALUE would not survive a round trip.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            int sourceTextLength = getSourceTextLength();
            // Zero source text length is the default and is omitted.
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
            // The owner reference writes its own keys under OWNER_REF. A null reference writes
            // nothing.
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }
          }
          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }
          /**
           * Every property is assigned, and a missing key sets its default. Importing therefore
           * replaces the whole state instead of merging into the current values. All keys are read
           * before any setter runs.
           */
          static void importProperties(@NotNull CRoachView obj, @NotNull NameValueGetter<String> properties) {
            String comment = properties.get("Comment");
            String errors = properties.get("Errors");
            String invalid = properties.get("Invalid");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String outdated = properties.get("Outdated");
            String sourceTextLength = properties.get("SourceTextLength");
            String stateNumber = properties.get("StateNumber");
            String system = properties.get("System");
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // An absent Errors key clears the list, because it becomes an empty list rather than
            // keeping old errors.
            obj.setErrors(errors != null ? PropertyConverter.importListOfSourceError(errors) : Collections.emptyList());
            obj.setInvalid(invalid != null ? PropertyConverter.importBoolean(invalid) : false);
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // Long.MIN_VALUE restores the "no object id" state that export uses to skip the key.
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setSourceTextLength(sourceTextLength != null ? PropertyConverter.importInt(sourceTextLength) : 0);
            obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            // The owner is read through the meta object using the same OWNER_REF key that
            // exportProperties writes.
            obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(obj.getMetaObject(), OWNER_REF, properties));
          }
          /**
           * Each entry pairs a property with the default that export skips and import restores. If
           * a default changes here, the matching literal in exportProperties and importProperties
           * must change too. The order follows the export order.
           */
          static final BasicMetaProperty<CRoachView, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(LightView.COMMENT, null,
              element -> ((BasicNamedElement)element).getComment(),
              (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(LightView.ERRORS, Collections.emptyList(),
              element -> ((BasicSourceAware)element).getErrors(),
              (element, value) -> ((BasicModSourceAware)element).setErrors((List)value), true),
            new BasicMetaProperty(LightView.INVALID, false,
              element -> ((BasicSourceAware)element).isInvalid(),
              (element, value) -> ((BasicModSourceAware)element).setInvalid((Boolean)value), true),
            new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME,
              element -> ((BasicNamedElement)element).getName(),
              (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(LightView.NAME_QUOTED, false,
              element -> ((BasicNamedElement)element).isNameQuoted(),
              (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(LightView.NAME_SCRIPTED, false,
              element -> ((BasicNamedElement)element).isNameScripted(),
              (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(LightView.NAME_SURROGATE, false,
              element -> ((BasicNamedElement)element).isNameSurrogate(),
              (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(LightView.OBJECT_ID, Long.MIN_VALUE,
              element -> ((BasicIdentifiedElement)element).getObjectId(),
              (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(LightView.OUTDATED, false,
              element -> ((BasicElement)element).isOutdated(),
              (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,
              element -> ((BasicSourceAware)element).getSourceTextLength(),
              (element, value) -> ((BasicModSourceAware)element).setSourceTextLength((Integer)value), true),
            new BasicMetaProperty(LightView.STATE_NUMBER, 0L,
              element -> ((PgBaseCatalogObject)element).getStateNumber(),
              (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true),
            new BasicMetaProperty(LightView.SYSTEM, false,
              element -> ((BasicTableOrView)element).isSystem(),
              (element, value) -> ((BasicModTableOrView)element).setSystem((Boolean)value), true)};
          /**
           * The owner is the only reference of a view. Its getter, reference getter and setter all
           * go through PgBaseObjectWithOwner.
           */
          static final BasicMetaReference<CRoachView, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(LightView.OWNER_REF, 1,
              element -> ((PgBaseObjectWithOwner)element).getOwner(),
              element -> ((PgBaseObjectWithOwner)element).getOwnerRef(),
              (element, value) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)value),
              (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))};
          /**
           * A view column has no children: its family kinds and families are always empty, and
           * hasChildren is false.
           */
          static final class LightViewColumn extends LightBaseRegularElement implements CRoachViewColumn {
            private int myHashCode;
            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }
            @Override
            @Nullable
            public View getParent() {
              return null;
            }
            @Override
            @Nullable
            public ModPositioningNamingFamily<CRoachViewColumn> getParentFamily() {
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
              return Collections.emptyList();
            }
            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }
            /**
             * Holds a precomputed hash code set by the model. This class does not compute it.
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
              // By default the identity includes the surrogate part; use identity(false) to leave
              // it out.
              return identity(true);
            }
            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable predecessors = CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
              return predecessors;
            }
            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return CRoachGeneratedModelUtil.isElementSurrogate(this);
            }
            /**
             * Only another view column gets a real ordering. Any other element compares as 0,
             * meaning no preference.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof CRoachViewColumn)) {
                return 0;
              }
              return CRoachGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)other);
            }
            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }
            @Override
            @NotNull
            public String getDisplayName() {
              return CRoachGeneratedModelUtil.getDisplayName(this);
            }
            @Override
            public boolean isComputed() {
              return CRoachGeneratedModelUtil.isComputed(this);
            }
            @Override
            public void setComputed(boolean computed) {
              CRoachGeneratedModelUtil.setComputed(this, computed);
            }
            @Override
            @Nullable
            public String getDefaultExpression() {
              return CRoachGeneratedModelUtil.getDefaultExpression(this);
            }
            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              CRoachGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }
            @Override
            public boolean isAutoCreated() {
              return CRoachGeneratedModelUtil.getAutoCreated(this);
            }
            // bit flags: notNull (0), outdated (1), nameQuoted (2), nameScripted (3), nameSurrogate (4)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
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
              // Null passes through as null. Any other comment is stored in its deduplicated form.
              myComment = CRoachImplModel.deduplicateNullable(comment);
            }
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
            @NotNull
            private String myName = CRoachImplModel.deduplicate(ModelConsts.NO_NAME);
            @Override
            @NotNull
            public String getName() {
              return myName;
            }
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Stored deduplicated, like the initial NO_NAME value.
              myName = CRoachImplModel.deduplicate(name);
            }
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only bit 2 and leaves the other four flags as they were.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }
            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }
            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }
            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }
            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }
            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }
            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              // Bit 0 is notNull. It shares the byte with the four name and outdated flags, so all
              // five change through the same _compact0 value.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
            }
            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }
            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }
            /**
             * The position is a short, so it covers ordinals up to 32767. Zero is the initial
             * value.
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
             * Zero is the initial state number. For views, exportProperties treats zero as the
             * default and does not write it.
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
            public boolean hasChildren() {
              return false;
            }
          }
        }
      }
    }
  }
}
