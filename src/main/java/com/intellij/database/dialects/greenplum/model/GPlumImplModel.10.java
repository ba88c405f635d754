package com.intellij.database.dialects.greenplum.model;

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
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The storage factory casts its argument to ModelTextStorage, so this meta model can build
   * models only over that storage type.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, storage -> new GPlumImplModel((ModelTextStorage) storage));

  /**
   * The root's _compact0 packs a boolean in bit 4 (mask 16) and two nullable enums in bits 2–3
   * (mask 12) and bits 0–1 (mask 3). The masks do not overlap, so each value can change without
   * disturbing the others, and all of them fit in one byte.
   */
  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    // packed flag and enum properties of the root
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                     | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      static final class LightCast extends LightBaseRegularElement implements GPlumCast {

        /**
         * Every property is assigned whether or not its key is present. A missing key resets the
         * property to the default that export leaves out (null, NO_NAME, false, Long.MIN_VALUE,
         * 0). So importing into an already filled cast does not keep its earlier values.
         */
        static void importProperties(@NotNull GPlumCast _obj, @NotNull NameValueGetter<String> _properties) {
          if (_obj == null) $$$reportNull$$$0(12);
          if (_properties == null) $$$reportNull$$$0(13);
          {
            String value = _properties.get("Comment");
            _obj.setComment(value != null ? PropertyConverter.importString(value) : null);
          }
          {
            String value = _properties.get("Context");
            _obj.setContext(value != null ? PgBasePropertyConverter.importPgCastContext(value) : null);
          }
          {
            String value = _properties.get("Method");
            _obj.setMethod(value != null ? PgBasePropertyConverter.importPgCastMethod(value) : null);
          }
          {
            String value = _properties.get("Name");
            // Name is not-null, so a missing key gives the NO_NAME placeholder rather than null.
            _obj.setName(value != null ? PropertyConverter.importString(value) : ModelConsts.NO_NAME);
          }
          {
            String value = _properties.get("NameQuoted");
            _obj.setNameQuoted(value != null ? PropertyConverter.importBoolean(value) : false);
          }
          {
            String value = _properties.get("NameScripted");
            _obj.setNameScripted(value != null ? PropertyConverter.importBoolean(value) : false);
          }
          {
            String value = _properties.get("NameSurrogate");
            _obj.setNameSurrogate(value != null ? PropertyConverter.importBoolean(value) : false);
          }
          {
            String value = _properties.get("ObjectId");
            _obj.setObjectId(value != null ? PropertyConverter.importLong(value) : Long.MIN_VALUE);
          }
          {
            String value = _properties.get("Outdated");
            _obj.setOutdated(value != null ? PropertyConverter.importBoolean(value) : false);
          }
          {
            String stateNumber = _properties.get("StateNumber");
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
          }
          // References are set after all scalar properties. Each one is read through this cast's
          // meta object and the matching reference id.
          _obj.setCastFunctionRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), CAST_FUNCTION_REF, _properties));
          _obj.setSourceTypeRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), SOURCE_TYPE_REF, _properties));
          _obj.setTargetTypeRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), TARGET_TYPE_REF, _properties));
        }

        /**
         * The second argument is each property's default. It matches the fallback in
         * importProperties, so change both together. Comment, Context and Method have no default
         * and import as null when absent.
         */
        static final BasicMetaProperty<GPlumCast, ?>[] _PROPERTIES = new BasicMetaProperty[]
          {
            new BasicMetaProperty(LightCast.COMMENT, null, element -> ((BasicNamedElement) element).getComment(), (element, value) -> ((BasicModNamedElement) element).setComment((String) value), false),
            new BasicMetaProperty(LightCast.CONTEXT, null, element -> ((PgBaseCast) element).getContext(), (element, value) -> ((PgBaseCast) element).setContext((PgCastContext) value), false),
            new BasicMetaProperty(LightCast.METHOD, null, element -> ((PgBaseCast) element).getMethod(), (element, value) -> ((PgBaseCast) element).setMethod((PgCastMethod) value), false),
            new BasicMetaProperty(LightCast.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement) element).getName(), (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
            new BasicMetaProperty(LightCast.NAME_QUOTED, false, element -> ((BasicNamedElement) element).isNameQuoted(), (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(LightCast.NAME_SCRIPTED, false, element -> ((BasicNamedElement) element).isNameScripted(), (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(LightCast.NAME_SURROGATE, false, element -> ((BasicNamedElement) element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(LightCast.OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement) element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement) element).setObjectId((Long) value), true),
            new BasicMetaProperty(LightCast.OUTDATED, false, element -> ((BasicElement) element).isOutdated(), (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
            new BasicMetaProperty(LightCast.STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject) element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject) element).setStateNumber((Long) value), true)
          };

        static final BasicMetaReference<GPlumCast, ?>[] _REFERENCES = new BasicMetaReference[]
          {
            new BasicMetaReference(LightCast.CAST_FUNCTION_REF, 1, element -> ((PgBaseCast) element).getCastFunction(), element -> ((PgBaseCast) element).getCastFunctionRef(), (element, ref) -> ((PgBaseCast) element).setCastFunctionRef((BasicReference) ref), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(LightCast.SOURCE_TYPE_REF, 1, element -> ((PgBaseCast) element).getSourceType(), element -> ((PgBaseCast) element).getSourceTypeRef(), (element, ref) -> ((PgBaseCast) element).setSourceTypeRef((BasicReference) ref), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(LightCast.TARGET_TYPE_REF, 1, element -> ((PgBaseCast) element).getTargetType(), element -> ((PgBaseCast) element).getTargetTypeRef(), (element, ref) -> ((PgBaseCast) element).setTargetTypeRef((BasicReference) ref), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

        /**
         * Ties the CAST kind to this class's constructor, to importProperties and to the property
         * and reference tables above.
         */
        static BasicMetaObject<GPlumCast> META = new BasicMetaObject<>(ObjectKind.CAST, GPlumCast.class, GPlumImplModel.LightRoot.LightDatabase.LightCast::new, LightCast::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

        @Override
        @NotNull
        public BasicMetaObject<GPlumCast> getMetaObject() {
          BasicMetaObject<GPlumCast> metaObject = META;
          if (metaObject == null) {
            $$$reportNull$$$0(14);
          }
          return metaObject;
        }

        private static void $$$reportNull$$$0(int index) {
          String format;
          switch (index) {
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
              break;
            default:
              format = "@NotNull method %s.%s must not return null";
              break;
          }
          int argCount;
          switch (index) {
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              argCount = 3;
              break;
            default:
              argCount = 2;
              break;
          }
          // The args array must have at least as many entries as the chosen format has %s slots.
          // Otherwise String.format throws MissingFormatArgumentException instead of producing the
          // intended message.
          Object[] args = new Object[argCount];
          switch (index) {
            case 5:
              args[0] = "other";
              break;
            case 9:
              args[0] = "name";
              break;
            case 10:
              args[0] = "consumer";
              break;
            case 11:
            case 13:
              args[0] = "_properties";
              break;
            case 12:
              args[0] = "_obj";
              break;
            default:
              // For return-value checks the class path is the first argument. For parameter checks
              // the parameter name comes first and the class path moves to the second slot, as the
              // next switch shows.
              args[0] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightCast";
              break;
          }
          switch (index) {
            case 1:
              args[1] = "getFamilyKinds";
              break;
            case 2:
              args[1] = "getFamilies";
              break;
            case 3:
            case 6:
              args[1] = "identity";
              break;
            case 4:
              args[1] = "getPredecessors";
              break;
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              args[1] = "com/intellij/database/dialects/greenplum/model/GPlumImplModel$LightRoot$LightDatabase$LightCast";
              break;
            case 7:
              args[1] = "getDisplayName";
              break;
            case 8:
              args[1] = "getName";
              break;
            case 14:
              args[1] = "getMetaObject";
              break;
            default:
              args[1] = "getKind";
              break;
          }
          switch (index) {
            case 5:
              args[2] = "getDisplayOrder";
              break;
            case 9:
              args[2] = "setName";
              break;
            case 10:
              args[2] = "exportProperties";
              break;
            case 11:
            case 12:
            case 13:
              args[2] = "importProperties";
              break;
            default:
              break;
          }
          String message = String.format(format, args);
          RuntimeException exception;
          switch (index) {
            case 5:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
              exception = new IllegalArgumentException(message);
              break;
            default:
              exception = new IllegalStateException(message);
              break;
          }
          throw exception;
        }
      }

      static final class LightExtension extends LightBaseRegularElement implements GPlumExtension {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          ObjectKind kind = ObjectKind.EXTENSION;
          if (kind == null) {
            $$$reportNull$$$0(0);
          }
          return kind;
        }

        @Override
        @Nullable
        public Database getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<GPlumExtension> getParentFamily() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          List<ObjectKind> kinds = Collections.emptyList();
          if (kinds == null) {
            $$$reportNull$$$0(1);
          }
          return kinds;
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          List<? extends ModFamily<? extends BasicModElement>> families = Collections.emptyList();
          if (families == null) {
            $$$reportNull$$$0(2);
          }
          return families;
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
          String identity = identity(true);
          if (identity == null) {
            $$$reportNull$$$0(3);
          }
          return identity;
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          JBIterable<? extends BasicElement> predecessors = GPlumGeneratedModelUtil.getPredecessors((BasicElement) this);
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

        /**
         * Any element that is not an extension gets 0, so only extensions are ordered against one
         * another and every other kind compares as equal.
         */
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (other == null) {
            $$$reportNull$$$0(5);
          }
          if (!(other instanceof GPlumExtension)) {
            return 0;
          }
          return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement) this, other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          String identity = GPlumGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          if (identity == null) {
            $$$reportNull$$$0(6);
          }
          return identity;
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
        public boolean isAutoCreated() {
          return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: outdated, name quoted, name scripted, name surrogate
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                         | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @NotNull
        private List<String> myAvailableUpdates = GPlumImplModel.immutable(Collections.emptyList());

        @Override
        @NotNull
        public List<String> getAvailableUpdates() {
          List<String> availableUpdates = myAvailableUpdates;
          if (availableUpdates == null) {
            $$$reportNull$$$0(8);
          }
          return availableUpdates;
        }

        @Override
        public void setAvailableUpdates(@Nullable List<String> availableUpdates) {
          // Each setter that changes a stored value calls checkFrozen before touching the field.
          // On a frozen element the old value is therefore left in place.
          checkFrozen();
          myAvailableUpdates = GPlumImplModel.immutable(availableUpdates);
        }

        @Override
        public void setAvailableUpdates(String... availableUpdates) {
          // The varargs form wraps the array with Arrays.asList and delegates to the list setter.
          // It therefore goes through the same frozen check and the same immutable call.
          setAvailableUpdates(Arrays.asList(availableUpdates));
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
          myComment = GPlumImplModel.deduplicateNullable(comment);
        }

        @NotNull
        private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          String name = myName;
          if (name == null) {
            $$$reportNull$$$0(9);
          }
          return name;
        }

        @Override
        public void setName(@NotNull String name) {
          // The null check runs before checkFrozen, so a null name is reported as an argument
          // error even on a frozen element.
          if (name == null) {
            $$$reportNull$$$0(10);
          }
          checkFrozen();
          myName = GPlumImplModel.deduplicate(name);
        }

        /**
         * Name quoted is bit 1 (mask 2). The shift and mask in each getter must equal those in its
         * setter and in the _compact0 initializer, or one flag would read another flag's bit.
         */
        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // applyCompact replaces only the masked bit, so the other three flags keep their values.
          // Casting back to byte is lossless because all four flags sit in the low four bits.
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        /**
         * Long.MIN_VALUE marks an object id that was never set. Export leaves it out instead of
         * writing it as a number.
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
          // Outdated is bit 0 (mask 1), name scripted is bit 2 (mask 4) and name surrogate is bit
          // 3 (mask 8).
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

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

        @Nullable
        private String myVersion = null;
        private BasicReference myExtSchema;

        @Override
        @Nullable
        public String getVersion() {
          return myVersion;
        }

        @Override
        public void setVersion(@Nullable String version) {
          checkFrozen();
          myVersion = GPlumImplModel.deduplicateNullable(version);
        }

        @Override
        @Nullable
        public GPlumSchema getExtSchema() {
          return null;
        }

        @Override
        @Nullable
        public BasicReference getExtSchemaRef() {
          return myExtSchema;
        }

        @Override
        public void setExtSchemaRef(@Nullable BasicReference ref) {
          myExtSchema = ref;
        }

        public boolean hasChildren() {
          return false;
        }

        /**
         * Only values that differ from the field defaults are written. An empty update list, a
         * null comment or version, NO_NAME, false flags, a Long.MIN_VALUE object id and a zero
         * state number are all skipped. An import of this output must fall back to these same
         * defaults to rebuild an equal element.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          if (consumer == null) $$$reportNull$$$0(11);
          {
            List<String> value = getAvailableUpdates();
            if (!value.isEmpty()) consumer.accept("AvailableUpdates", PropertyConverter.exportListOfString(value));
          }
          {
            String value = getComment();
            if (value != null) consumer.accept("Comment", PropertyConverter.export(value));
          }
          {
            String value = getName();
            // getName never returns null here, so in practice this only drops the NO_NAME
            // placeholder.
            if (value != null && !GPlumImplModel.eq(value, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(value));
          }
          {
            boolean value = isNameQuoted();
            if (value) consumer.accept("NameQuoted", PropertyConverter.export(value));
          }
          {
            boolean value = isNameScripted();
            if (value) consumer.accept("NameScripted", PropertyConverter.export(value));
          }
          {
            boolean value = isNameSurrogate();
            if (value) consumer.accept("NameSurrogate", PropertyConverter.export(value));
          }
          {
            long value = getObjectId();
            if (value != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(value));
          }
          {
            boolean value = isOutdated();
            if (value) consumer.accept("Outdated", PropertyConverter.export(value));
          }
          {
            long value = getStateNumber();
            if (value != 0L) consumer.accept("StateNumber", PropertyConverter.export(value));
          }
          {
            String value = getVersion();
            if (value != null) consumer.accept("Version", PropertyConverter.export(value));
          }
          // The schema reference is written through its own exportProperties under EXT_SCHEMA_REF.
          // It comes after all scalar keys and is written only when a reference has been set.
          BasicReference extSchema = getExtSchemaRef();
          if (extSchema != null) {
            extSchema.exportProperties(EXT_SCHEMA_REF, consumer);
          }
        }
      }
    }
  }
}
