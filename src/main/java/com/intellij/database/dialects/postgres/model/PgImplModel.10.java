package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCast;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.properties.PgBasePropertyConverter;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastContext;
import com.intellij.database.dialects.postgresbase.model.properties.PgCastMethod;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * Model metadata for PostgreSQL. The root element comes from LightRoot.META, and the factory
   * turns a ModelTextStorage into a new model.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel(Dbms.POSTGRES, LightRoot.META, PgModel.class,
    storage -> new PgImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements PgRoot {
    private int myHashCode;

    // packed flags and nullable enums of the root
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no reference table. This is null rather than an empty array, so code
     * reading it has to allow null.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      /**
       * This starts as ModelConsts.NO_NAME, the unnamed value, run through the same deduplicate as
       * names set later.
       */
      @NotNull
      private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks an unset object id, the same sentinel the exporters skip.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightCast extends LightBaseRegularElement implements PgCast {
        public boolean hasChildren() {
          return false;
        }

        private BasicReference myCastFunction;

        @Override
        public @Nullable PgRoutine getCastFunction() {
          return null;
        }

        @Override
        public @Nullable BasicReference getCastFunctionRef() {
          return myCastFunction;
        }

        @Override
        public void setCastFunctionRef(@Nullable BasicReference ref) {
          myCastFunction = ref;
        }

        private BasicReference mySourceType;

        @Override
        public @Nullable PgDefType getSourceType() {
          return null;
        }

        @Override
        public @Nullable BasicReference getSourceTypeRef() {
          return mySourceType;
        }

        @Override
        public void setSourceTypeRef(@Nullable BasicReference ref) {
          mySourceType = ref;
        }

        private BasicReference myTargetType;

        @Override
        public @Nullable PgDefType getTargetType() {
          return null;
        }

        @Override
        public @Nullable BasicReference getTargetTypeRef() {
          return myTargetType;
        }

        @Override
        public void setTargetTypeRef(@Nullable BasicReference ref) {
          myTargetType = ref;
        }

        /**
         * Entries follow the same order and defaults as exportProperties. The second argument is
         * the default, and it must equal the value the importer falls back to when a key is
         * absent.
         */
        static final BasicMetaProperty<PgCast, ?>[] _PROPERTIES = {
          new BasicMetaProperty(COMMENT, null, element -> ((BasicNamedElement)element).getComment(),
                                (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
          new BasicMetaProperty(CONTEXT, null, element -> ((PgBaseCast)element).getContext(),
                                (element, value) -> ((PgBaseCast)element).setContext((PgCastContext)value), false),
          new BasicMetaProperty(METHOD, null, element -> ((PgBaseCast)element).getMethod(),
                                (element, value) -> ((PgBaseCast)element).setMethod((PgCastMethod)value), false),
          new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(),
                                (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
          new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(),
                                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
          new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(),
                                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
          new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(),
                                (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(),
                                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
          new BasicMetaProperty(STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject)element).getStateNumber(),
                                (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true)
        };

        /**
         * A property is written only when it differs from its default: null, NO_NAME, false,
         * Long.MIN_VALUE or 0. The three references come last, each under its own id. If a default
         * changes here, change it in importProperties and _PROPERTIES too, or a skipped value
         * would come back different on import.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          PgCastContext context = getContext();
          if (context != null) {
            consumer.accept("Context", PropertyConverter.export(context));
          }
          PgCastMethod method = getMethod();
          if (method != null) {
            consumer.accept("Method", PropertyConverter.export(method));
          }
          String name = getName();
          // NO_NAME means unnamed, so it is not written, and the importer restores it when the key
          // is absent.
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
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          long stateNumber = getStateNumber();
          if (stateNumber != 0) {
            consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
          }
          BasicReference castFunction = getCastFunctionRef();
          if (castFunction != null) {
            castFunction.exportProperties(CAST_FUNCTION_REF, consumer);
          }
          BasicReference sourceType = getSourceTypeRef();
          if (sourceType != null) {
            sourceType.exportProperties(SOURCE_TYPE_REF, consumer);
          }
          BasicReference targetType = getTargetTypeRef();
          if (targetType != null) {
            targetType.exportProperties(TARGET_TYPE_REF, consumer);
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * All keys are read before anything is set, and then every property is set. A missing key
         * does not keep the current value. It resets the property to the same default that
         * exportProperties skips, so exporting and then importing gives back the same element.
         */
        static void importProperties(@NotNull PgCast _obj, @NotNull NameValueGetter<String> _properties) {
          String comment = _properties.get("Comment");
          String context = _properties.get("Context");
          String method = _properties.get("Method");
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          String stateNumber = _properties.get("StateNumber");
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          _obj.setContext(context != null ? PgBasePropertyConverter.importPgCastContext(context) : null);
          _obj.setMethod(method != null ? PgBasePropertyConverter.importPgCastMethod(method) : null);
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          // The int 0 widens to long. It is the default that the exporter leaves out.
          _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
          // References are read after all plain properties, through the meta object, under the
          // same ids the exporter writes them with.
          _obj.setCastFunctionRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), CAST_FUNCTION_REF, _properties));
          _obj.setSourceTypeRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), SOURCE_TYPE_REF, _properties));
          _obj.setTargetTypeRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), TARGET_TYPE_REF, _properties));
        }

        /**
         * Each entry holds the resolving getter, the stored-reference getter and the reference
         * setter. All three entries use 1 and an empty property id list.
         */
        static final BasicMetaReference<PgCast, ?>[] _REFERENCES = {
          new BasicMetaReference(
            CAST_FUNCTION_REF,
            1,
            element -> ((PgBaseCast)element).getCastFunction(),
            element -> ((PgBaseCast)element).getCastFunctionRef(),
            (element, value) -> ((PgBaseCast)element).setCastFunctionRef((BasicReference)value),
            ContainerUtil.ar(new BasicMetaPropertyId[0])
          ),
          new BasicMetaReference(
            SOURCE_TYPE_REF,
            1,
            element -> ((PgBaseCast)element).getSourceType(),
            element -> ((PgBaseCast)element).getSourceTypeRef(),
            (element, value) -> ((PgBaseCast)element).setSourceTypeRef((BasicReference)value),
            ContainerUtil.ar(new BasicMetaPropertyId[0])
          ),
          new BasicMetaReference(
            TARGET_TYPE_REF,
            1,
            element -> ((PgBaseCast)element).getTargetType(),
            element -> ((PgBaseCast)element).getTargetTypeRef(),
            (element, value) -> ((PgBaseCast)element).setTargetTypeRef((BasicReference)value),
            ContainerUtil.ar(new BasicMetaPropertyId[0])
          )
        };

        /**
         * This binds the cast kind to its factory, the static importer and the two tables above.
         * The instance importProperties delegates to the same static method, so both paths read
         * keys the same way.
         */
        static BasicMetaObject<PgCast> META = new BasicMetaObject<>(
          ObjectKind.CAST, PgCast.class, LightCast::new,
          LightCast::importProperties,
          LightCast._PROPERTIES, LightCast._REFERENCES,
          null
        );

        @Override
        public @NotNull BasicMetaObject<PgCast> getMetaObject() {
          return META;
        }
      }

      /**
       * A light extension reports no parent, schema or child families. Its name, comment, flags,
       * object id and update list are kept directly in its own fields.
       */
      static final class LightExtension extends LightBaseRegularElement implements PgExtension {
        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.EXTENSION;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<PgExtension> getParentFamily() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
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

        private int myHashCode;

        /**
         * This stores a hash handed in from outside. Nothing in this class computes it from the
         * fields.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @Nullable String getRealName() {
          return PgGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return PgGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        public @NotNull String identity() {
          // Same as identity(true): the identity includes the surrogate part.
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public boolean isElementSurrogate() {
          return PgGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Only another extension is compared. Against any other element the order is 0.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          return !(other instanceof PgExtension)
                 ? 0
                 : PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(PgExtension)other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return PgGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return PgGeneratedModelUtil.getAutoCreated(this);
        }

        // packed boolean flags: bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @NotNull
        private List<String> myAvailableUpdates = PgImplModel.immutable(Collections.emptyList());

        @Override
        public @NotNull List<String> getAvailableUpdates() {
          return myAvailableUpdates;
        }

        @Override
        public void setAvailableUpdates(@Nullable List<String> availableUpdates) {
          // checkFrozen runs before the field is written, so the list is replaced only if that
          // check lets the call through.
          checkFrozen();
          // A null list is accepted and passed on to PgImplModel.immutable as it is.
          myAvailableUpdates = PgImplModel.immutable(availableUpdates);
        }

        @Override
        public void setAvailableUpdates(String... availableUpdates) {
          // Arrays.asList throws NullPointerException for a null array. Calling with no arguments
          // gives an empty list.
          setAvailableUpdates(Arrays.asList(availableUpdates));
        }

        @Nullable
        private String myComment = null;

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          checkFrozen();
          // Unlike setName, this allows a null comment and keeps it as null.
          myComment = PgImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          // The name must not be null. ModelConsts.NO_NAME is the value for an unnamed element, as
          // in the field default.
          myName = PgImplModel.deduplicate(name);
        }

        /**
         * Mask 2 is binary 10, so this reads bit 1 alone, and the shift of 1 brings it down to 0
         * or 1 before it becomes a boolean.
         */
        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Mask 2 limits applyCompact to bit 1, so the other flags in _compact0 stay as they
          // were. The result fits the byte cast because no mask used here is above 8.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          // Mask 8 is binary 1000, so the surrogate flag is bit 3, and the shift of 3 brings it to
          // bit 0.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        /**
         * Long.MIN_VALUE marks an object id that is not set. The cast exporter skips exactly this
         * value and the importer restores it.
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
      }
    }
  }
}
