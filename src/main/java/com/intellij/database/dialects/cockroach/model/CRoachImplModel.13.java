package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.cockroach.model.properties.CRoachGenerationKind;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTable;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgPersistence;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {
  /**
   * Builds a model from the object it is given, cast to ModelTextStorage. Dbms.COCKROACH and
   * LightRoot.META tie the model to this dialect's root.
   */
  public static final BasicMetaModel<CRoachModel> META = new BasicMetaModel<>(Dbms.COCKROACH, LightRoot.META,
                                                                              CRoachModel.class, object -> new CRoachImplModel((ModelTextStorage)object));

  /**
   * Root of the light model. Its boolean and enum properties are packed into one byte: one flag at
   * bit 4 (mask 1 << 4 = 16) and two nullable enums in bits 2-3 and 0-1 (mask 3 each).
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements CRoachRoot {
    private int myHashCode;

    // Packed defaults of the boolean and enum properties
    private byte _compact0 = (byte)(0 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 3 << 2) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3 << 0));

    /**
     * The root declares no references, and this table is null rather than an empty array.
     */
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements CRoachDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements CRoachSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        static final class LightLocalTable extends BaseModel.LightBaseRegularElement implements CRoachLocalTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          /**
           * Only values that differ from their defaults are written. Each skipped default is
           * exactly what importProperties substitutes for a missing key, so exporting and then
           * importing restores the same state. A default changed here must also change in
           * importProperties and in _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            if (_consumer == null) $$$reportNull$$$0(22);

            List<Long> ancestorIds = getAncestorIds();
            if (!ancestorIds.isEmpty()) {
              _consumer.accept("AncestorIds", PropertyConverter.exportListOfLong(ancestorIds));
            }

            String comment = getComment();
            if (comment != null) {
              _consumer.accept("Comment", PropertyConverter.export(comment));
            }

            String name = getName();
            // NO_NAME is what import sets when "Name" is absent, so it is never written out. A
            // null name is skipped as well.
            if (name != null && !CRoachImplModel.eq(name, ModelConsts.NO_NAME)) {
              _consumer.accept("Name", PropertyConverter.export(name));
            }

            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) {
              _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }

            boolean nameScripted = isNameScripted();
            if (nameScripted) {
              _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }

            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) {
              _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }

            long objectId = getObjectId();
            // Long.MIN_VALUE marks an unset object id. Only that value is skipped, so zero and
            // other negative ids are still exported.
            if (objectId != Long.MIN_VALUE) {
              _consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }

            List<String> options = getOptions();
            if (!options.isEmpty()) {
              _consumer.accept("Options", PropertyConverter.exportListOfString(options));
            }

            boolean outdated = isOutdated();
            if (outdated) {
              _consumer.accept("Outdated", PropertyConverter.export(outdated));
            }

            PgPersistence persistence = getPersistence();
            // PERSISTENT is the default, so only other kinds are written. A null persistence is
            // also omitted, and it comes back as PERSISTENT on import.
            if (persistence != null && !CRoachImplModel.eq(persistence, PgPersistence.PERSISTENT)) {
              _consumer.accept("Persistence", PgGPlumBasePropertyConverter.export(persistence));
            }

            long stateNumber = getStateNumber();
            // Zero is the unset state number. Any other value, negative ones included, is
            // exported.
            if (stateNumber != 0L) {
              _consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }

            Set<Long> successorIds = getSuccessorIds();
            if (!successorIds.isEmpty()) {
              _consumer.accept("SuccessorIds", PropertyConverter.exportSetOfLong(successorIds));
            }

            boolean system = isSystem();
            if (system) {
              _consumer.accept("System", PropertyConverter.export(system));
            }

            boolean withOids = isWithOids();
            if (withOids) {
              _consumer.accept("WithOids", PropertyConverter.export(withOids));
            }

            // The owner is written by the reference's own exporter under OWNER_REF, after all the
            // scalar properties. A null reference writes nothing.
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, _consumer);
            }
          }

          /**
           * Delegates to the static form, so the same import logic can fill any CRoachLocalTable,
           * not only this light class.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            if (_properties == null) $$$reportNull$$$0(23);
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, not merged. A key missing from _properties resets that
           * property to its default: an empty list or set, a null comment, NO_NAME, false,
           * Long.MIN_VALUE, 0 or PERSISTENT. A partial map therefore wipes the properties it
           * leaves out.
           */
          static void importProperties(@NotNull final CRoachLocalTable _obj, @NotNull final NameValueGetter<String> _properties) {
            if (_obj == null) $$$reportNull$$$0(24);
            if (_properties == null) $$$reportNull$$$0(25);

            String ancestorIds = _properties.get("AncestorIds");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String options = _properties.get("Options");
            String outdated = _properties.get("Outdated");
            String persistence = _properties.get("Persistence");
            String stateNumber = _properties.get("StateNumber");
            String successorIds = _properties.get("SuccessorIds");
            String system = _properties.get("System");
            String withOids = _properties.get("WithOids");

            // These fallbacks must equal the values exportProperties skips and the defaults in
            // _PROPERTIES, or a round trip loses values or invents them.
            _obj.setAncestorIds(ancestorIds != null ? PropertyConverter.importListOfLong(ancestorIds) : Collections.emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setPersistence(persistence != null ? PgGPlumBasePropertyConverter.importPgPersistence(persistence) : PgPersistence.PERSISTENT);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setSuccessorIds(successorIds != null ? PropertyConverter.importSetOfLong(successorIds) : Collections.emptySet());
            _obj.setSystem(system != null ? PropertyConverter.importBoolean(system) : false);
            _obj.setWithOids(withOids != null ? PropertyConverter.importBoolean(withOids) : false);

            // The owner reference is rebuilt from the same property map through the OWNER_REF meta
            // reference, after the scalar properties are set.
            _obj.setOwnerRef(CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * Default, getter and setter for each table property. The defaults must match the import
           * fallbacks and the export skips. Each getter and setter casts to the interface that
           * declares that property.
           */
          static final BasicMetaProperty<CRoachLocalTable, ?>[] _PROPERTIES =
            new BasicMetaProperty[]{
              new BasicMetaProperty(ANCESTOR_IDS, Collections.emptyList(),
                                    object -> ((PgGPlumBaseTable)object).getAncestorIds(),
                                    (object, value) -> ((PgGPlumBaseTable)object).setAncestorIds((List)value), false),
              new BasicMetaProperty(COMMENT, null,
                                    object -> ((BasicNamedElement)object).getComment(),
                                    (object, value) -> ((BasicModNamedElement)object).setComment((String)value), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                                    object -> ((BasicNamedElement)object).getName(),
                                    (object, value) -> ((BasicModNamedElement)object).setName((String)value), false),
              new BasicMetaProperty(NAME_QUOTED, false,
                                    object -> ((BasicNamedElement)object).isNameQuoted(),
                                    (object, value) -> ((BasicModNamedElement)object).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(NAME_SCRIPTED, false,
                                    object -> ((BasicNamedElement)object).isNameScripted(),
                                    (object, value) -> ((BasicModNamedElement)object).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(NAME_SURROGATE, false,
                                    object -> ((BasicNamedElement)object).isNameSurrogate(),
                                    (object, value) -> ((BasicModNamedElement)object).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE,
                                    object -> ((BasicIdentifiedElement)object).getObjectId(),
                                    (object, value) -> ((BasicModIdentifiedElement)object).setObjectId((Long)value), true),
              new BasicMetaProperty(OPTIONS, Collections.emptyList(),
                                    object -> ((PgGPlumBaseLikeMatTable)object).getOptions(),
                                    (object, value) -> ((PgGPlumBaseLikeMatTable)object).setOptions((List)value), false),
              new BasicMetaProperty(OUTDATED, false,
                                    object -> ((BasicElement)object).isOutdated(),
                                    (object, value) -> ((BasicModElement)object).setOutdated((Boolean)value), true),
              new BasicMetaProperty(PERSISTENCE, PgPersistence.PERSISTENT,
                                    object -> ((PgGPlumBaseLocalTable)object).getPersistence(),
                                    (object, value) -> ((PgGPlumBaseLocalTable)object).setPersistence((PgPersistence)value), false),
              new BasicMetaProperty(STATE_NUMBER, 0L,
                                    object -> ((PgBaseCatalogObject)object).getStateNumber(),
                                    (object, value) -> ((PgBaseCatalogObject)object).setStateNumber((Long)value), true),
              new BasicMetaProperty(SUCCESSOR_IDS, Collections.emptySet(),
                                    object -> ((PgGPlumBaseTable)object).getSuccessorIds(),
                                    (object, value) -> ((PgGPlumBaseTable)object).setSuccessorIds((Set)value), false),
              new BasicMetaProperty(SYSTEM, false,
                                    object -> ((BasicTableOrView)object).isSystem(),
                                    (object, value) -> ((BasicModTableOrView)object).setSystem((Boolean)value), true),
              new BasicMetaProperty(WITH_OIDS, false,
                                    object -> ((PgGPlumBaseLocalTable)object).isWithOids(),
                                    (object, value) -> ((PgGPlumBaseLocalTable)object).setWithOids((Boolean)value), false)
            };

          /**
           * The owner is the table's only reference. getOwner resolves the target, while
           * getOwnerRef and setOwnerRef read and replace the stored reference.
           */
          static final BasicMetaReference<CRoachLocalTable, ?>[] _REFERENCES =
            new BasicMetaReference[]{
              new BasicMetaReference(
                OWNER_REF, 1,
                object -> ((PgBaseObjectWithOwner)object).getOwner(),
                object -> ((PgBaseObjectWithOwner)object).getOwnerRef(),
                (object, value) -> ((PgBaseObjectWithOwner)object).setOwnerRef((BasicReference)value),
                ContainerUtil.ar())};

          static final class LightCheck extends LightCheckBase implements CRoachCheck {
            /**
             * Checks under a table declare no references; this is null, not an empty array.
             */
            static final BasicMetaReference<CRoachCheck, ?>[] _REFERENCES = null;

            /**
             * LightCheck declares no _PROPERTIES of its own, so LightCheck._PROPERTIES resolves to
             * the table inherited from LightCheckBase. Import also goes through
             * LightCheckBase::importProperties, so checks share the base property set.
             */
            static BasicMetaObject<CRoachCheck> META =
              new BasicMetaObject<>(ObjectKind.CHECK, CRoachCheck.class, LightCheck::new, LightCheckBase::importProperties,
                                    LightCheck._PROPERTIES, LightCheck._REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<CRoachCheck> getMetaObject() {
              // META is a non-final static, so it is checked here before being returned as
              // @NotNull.
              BasicMetaObject<CRoachCheck> _t = META;
              if (_t == null) $$$reportNull$$$0(0);
              return _t;
            }

            /**
             * Throws for any index. The message always names getMetaObject, the only method in
             * this class that calls it.
             */
            private static void $$$reportNull$$$0(int index) {
              String message = String.format("@NotNull method %s.%s must not return null",
                                             "com/intellij/database/dialects/cockroach/model/CRoachImplModel$LightRoot$LightDatabase$LightSchema$LightLocalTable$LightCheck",
                                             "getMetaObject");
              throw new IllegalStateException(message);
            }
          }

          /**
           * A column of a local table. Its parent, parent family, database and schema accessors
           * always return null, and it has no child families.
           */
          static final class LightLocalTableColumn extends BaseModel.LightBaseRegularElement implements CRoachLocalTableColumn {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind _t = ObjectKind.COLUMN;
              if (_t == null) $$$reportNull$$$0(0);
              return _t;
            }

            @Override
            @Nullable
            public LocalTable getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<CRoachLocalTableColumn> getParentFamily() {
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

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> _t = Collections.emptyList();
              if (_t == null) $$$reportNull$$$0(1);
              return _t;
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> _t = Collections.emptyList();
              if (_t == null) $$$reportNull$$$0(2);
              return _t;
            }

            /**
             * Keeps a precomputed hash, which getStoredHashCode returns unchanged; it is 0 until
             * set.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }
            public int getStoredHashCode() {
              return myHashCode;
            }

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

            /**
             * The no-argument form always includes the surrogate part of the identity.
             */
            @NotNull
            @Override
            public String identity() {
              String _t = identity(true);
              if (_t == null) $$$reportNull$$$0(3);
              return _t;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable<? extends BasicElement> _t = CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
              if (_t == null) $$$reportNull$$$0(4);
              return _t;
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return CRoachGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Only another CRoachLocalTableColumn is ordered against this one. Any other element
             * compares as 0, meaning no preference either way.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) $$$reportNull$$$0(5);
              if (!(other instanceof CRoachLocalTableColumn)) return 0;
              return CRoachGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(CRoachLocalTableColumn)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String _t = CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (_t == null) $$$reportNull$$$0(6);
              return _t;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              String _t = CRoachGeneratedModelUtil.getDisplayName(this);
              if (_t == null) $$$reportNull$$$0(7);
              return _t;
            }

            /**
             * Auto-increment, the computed flag and the sequence identity are not fields of this
             * class; they are reached through CRoachGeneratedModelUtil. The setters here do not
             * call checkFrozen themselves.
             */
            @Override
            public boolean isAutoInc() {
              return CRoachGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              CRoachGeneratedModelUtil.setAutoInc(this, autoInc);
            }

            @Override
            public boolean isComputed() {
              return CRoachGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              CRoachGeneratedModelUtil.setComputed(this, computed);
            }

            @Nullable
            @Override
            public SequenceIdentity getSequenceIdentity() {
              return CRoachGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              CRoachGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            @Override
            public boolean isAutoCreated() {
              return CRoachGeneratedModelUtil.getAutoCreated(this);
            }

            // Packed defaults of the boolean flags and the generation kind
            private short _compact0 = (short)(0 | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 1 << 8) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 1 << 7) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 1 << 6) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 1 << 5) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
                                              PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3 << 0));

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            /**
             * checkFrozen runs before the field changes, so a frozen element keeps its old
             * comment. Null stays allowed and is stored through deduplicateNullable.
             */
            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              myComment = CRoachImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @NotNull
            @Override
            public DataType getDataType() {
              DataType _t = myDataType;
              if (_t == null) $$$reportNull$$$0(8);
              return _t;
            }

            /**
             * The null check runs before the frozen check, so a null argument is reported even on
             * a frozen element.
             */
            @Override
            public void setDataType(@NotNull DataType dataType) {
              if (dataType == null) $$$reportNull$$$0(9);
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable
            private String myDefaultExpression = null;

            @Override
            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            /**
             * Uses the same frozen check and deduplication as setComment. Null clears the default
             * expression.
             */
            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = CRoachImplModel.deduplicateNullable(defaultExpression);
            }

            /**
             * The generation kind sits in bits 0-1 of _compact0, under the mask 3 << 0 = 0b11. The
             * seven boolean flags sit in bits 2-8. Bit 8 (1 << 8 = 256) does not fit in a byte, so
             * the column packs into a short while the root, whose highest bit is 4, fits in a
             * byte.
             */
            @Override
            @Nullable
            public CRoachGenerationKind getGenerationKind() {
              return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3 << 0), CRoachGenerationKind.class);
            }
          }
        }
      }
    }
  }
}
