package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseExtension;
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

/**
 * Model for the Postgres dialect. Elements are nested light classes that keep their properties in
 * plain fields and packed bit fields.
 */
final class PgImplModel extends BaseModel implements PgModel {
  /**
   * Meta model for Postgres: it ties the dialect to the root meta object and to the factory that
   * builds an empty model over a text storage.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(
    Dbms.POSTGRES,
    LightRoot.META,
    PgModel.class,
    textStorage -> {
      return new PgImplModel((ModelTextStorage)textStorage);
    }
  );

  /**
   * Root element of the model. It keeps its own packed flags and declares no references.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {
    private int myHashCode;

    /**
     * Three root fields packed into one byte: a boolean at bit 4 (mask 16), and two nullable enums
     * in two-bit slots at bits 2-3 (mask 12) and bits 0-1 (mask 3). Together they use only bits
     * 0-4, so the byte cast loses nothing.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(
           PropertyConverter.compactBoolean(false), 4, 16)
         | PropertyConverter.prepareCompact(
           PropertyConverter.compactNullableEnum(null), 2, 12)
         | PropertyConverter.prepareCompact(
           PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no references, so this is null rather than an empty array.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE marks "no object id". The export code treats it as the default and leaves
       * it out.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * Extension element. Its properties round-trip through exportProperties and importProperties
       * as name/value strings.
       */
      static final class LightExtension extends BaseModel.LightBaseRegularElement implements PgExtension {

        @Override
        public boolean isOutdated() {
          // Outdated is read from bit 0 (mask 1) of the packed byte.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          // Only bit 0 is rewritten. The other packed flags keep their values.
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
          // Strings pass through deduplicateNullable, like every string setter here, so null is
          // allowed for version.
          myVersion = deduplicateNullable(version);
        }

        @Override
        @Nullable
        public PgSchema getExtSchema() {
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
         * Writes only values that differ from their defaults. Keys come in alphabetical order, and
         * the schema reference comes last under its own property id.
         */
        @Override
        public void exportProperties(@NotNull final NameValueConsumer<String> consumer) {
          final List<String> availableUpdates = getAvailableUpdates();
          if (!availableUpdates.isEmpty()) {
            consumer.accept("AvailableUpdates", PropertyConverter.exportListOfString(availableUpdates));
          }

          final String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }

          final String name = getName();
          // The NO_NAME placeholder counts as "no name" and is not written.
          if (name != null && !eq(name, ModelConsts.NO_NAME)) {
            consumer.accept("Name", PropertyConverter.export(name));
          }

          final boolean nameQuoted = isNameQuoted();
          if (nameQuoted) {
            consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
          }

          final boolean nameScripted = isNameScripted();
          if (nameScripted) {
            consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
          }

          final boolean nameSurrogate = isNameSurrogate();
          if (nameSurrogate) {
            consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
          }

          final long objectId = getObjectId();
          // An object id equal to the Long.MIN_VALUE sentinel is left out, so import restores it
          // as unset.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }

          final boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }

          final long stateNumber = getStateNumber();
          if (stateNumber != 0L) {
            consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
          }

          final String version = getVersion();
          if (version != null) {
            consumer.accept("Version", PropertyConverter.export(version));
          }

          // The reference writes its own entries through the consumer, keyed by EXT_SCHEMA_REF.
          BasicReference extSchema = getExtSchemaRef();
          if (extSchema != null) {
            extSchema.exportProperties(EXT_SCHEMA_REF, consumer);
          }
        }

        @Override
        public void importProperties(@NotNull final NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Static so the meta object's import lambda can fill any PgExtension, not only this class.
         * Every property is set, so a missing key resets that property to its default instead of
         * leaving the old value in place.
         */
        static void importProperties(@NotNull final PgExtension _obj, @NotNull final NameValueGetter<String> _properties) {
          final String availableUpdates = _properties.get("AvailableUpdates");
          final String comment = _properties.get("Comment");
          final String name = _properties.get("Name");
          final String nameQuoted = _properties.get("NameQuoted");
          final String nameScripted = _properties.get("NameScripted");
          final String nameSurrogate = _properties.get("NameSurrogate");
          final String objectId = _properties.get("ObjectId");
          final String outdated = _properties.get("Outdated");
          final String stateNumber = _properties.get("StateNumber");
          final String version = _properties.get("Version");

          // Each fallback here must equal the default that exportProperties skips. Otherwise a
          // value dropped on export would come back different on import.
          _obj.setAvailableUpdates(availableUpdates != null ? PropertyConverter.importListOfString(availableUpdates) : Collections.emptyList());
          _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
          // With no stored name, the NO_NAME placeholder is restored, which matches the export
          // rule.
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
          _obj.setVersion(version != null ? PropertyConverter.importString(version) : null);

          // The schema reference is rebuilt from the same property map, using the id it was
          // exported under.
          _obj.setExtSchemaRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), EXT_SCHEMA_REF, _properties));
        }

        /**
         * Property table: id, default, getter and setter for each property. Defaults must agree
         * with exportProperties and importProperties. The final flag is true only for object id,
         * outdated and state number.
         */
        static final BasicMetaProperty<PgExtension, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(
            AVAILABLE_UPDATES,
            Collections.emptyList(),
            obj -> ((PgGPlumBaseExtension)obj).getAvailableUpdates(),
            (obj, value) -> ((PgGPlumBaseExtension)obj).setAvailableUpdates((List<String>)value),
            false
          ),
          new BasicMetaProperty(
            COMMENT,
            null,
            obj -> ((BasicNamedElement)obj).getComment(),
            (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value),
            false
          ),
          new BasicMetaProperty(
            NAME,
            ModelConsts.NO_NAME,
            obj -> ((BasicNamedElement)obj).getName(),
            (obj, value) -> ((BasicModNamedElement)obj).setName((String)value),
            false
          ),
          new BasicMetaProperty(
            NAME_QUOTED,
            false,
            obj -> ((BasicNamedElement)obj).isNameQuoted(),
            (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value),
            false
          ),
          new BasicMetaProperty(
            NAME_SCRIPTED,
            false,
            obj -> ((BasicNamedElement)obj).isNameScripted(),
            (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value),
            false
          ),
          new BasicMetaProperty(
            NAME_SURROGATE,
            false,
            obj -> ((BasicNamedElement)obj).isNameSurrogate(),
            (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value),
            false
          ),
          new BasicMetaProperty(
            OBJECT_ID,
            Long.MIN_VALUE,
            obj -> ((BasicIdentifiedElement)obj).getObjectId(),
            (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value),
            true
          ),
          new BasicMetaProperty(
            OUTDATED,
            false,
            obj -> ((BasicElement)obj).isOutdated(),
            (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value),
            true
          ),
          new BasicMetaProperty(
            STATE_NUMBER,
            0L,
            obj -> ((PgBaseCatalogObject)obj).getStateNumber(),
            (obj, value) -> ((PgBaseCatalogObject)obj).setStateNumber((Long)value),
            true
          ),
          new BasicMetaProperty(
            VERSION,
            null,
            obj -> ((PgGPlumBaseExtension)obj).getVersion(),
            (obj, value) -> ((PgGPlumBaseExtension)obj).setVersion((String)value),
            false
          )};

        static final BasicMetaReference<PgExtension, ?>[] _REFERENCES = new BasicMetaReference[] {
          new BasicMetaReference(
            EXT_SCHEMA_REF,
            1,
            obj -> ((PgGPlumBaseExtension)obj).getExtSchema(),
            obj -> ((PgGPlumBaseExtension)obj).getExtSchemaRef(),
            (obj, value) -> ((PgGPlumBaseExtension)obj).setExtSchemaRef((BasicReference)value),
            ContainerUtil.ar(new BasicMetaPropertyId[0])
          )};

        /**
         * Meta object for extensions. New instances come from the no-arg constructor, and imports
         * go through the static importProperties.
         */
        static BasicMetaObject<PgExtension> META = new BasicMetaObject<>(
          ObjectKind.EXTENSION,
          PgExtension.class,
          LightExtension::new,
          (obj1, props) -> LightExtension.importProperties(obj1, props),
          _PROPERTIES,
          _REFERENCES,
          null);

        @Override
        @NotNull
        public BasicMetaObject<PgExtension> getMetaObject() {
          return META;
        }
      }

      /**
       * Foreign data wrapper element. Its direct child kind is SERVER.
       */
      static final class LightForeignDataWrapper extends BaseModel.LightBaseRegularElement implements PgForeignDataWrapper {
        private int myHashCode;

        @NotNull
        @Override
        public ObjectKind getKind() {
          return ObjectKind.FOREIGN_DATA_WRAPPER;
        }

        @Override
        @Nullable
        public Database getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<PgForeignDataWrapper> getParentFamily() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        @NotNull
        @Override
        public List<ObjectKind> getFamilyKinds() {
          return Collections.singletonList(ObjectKind.SERVER);
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @NotNull
        @Override
        public ModNamingIdentifyingFamily<PgForeignServer> getForeignServers() {
          // The shared null family is cast through a raw type so it fits the foreign-server return
          // type.
          return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
        }

        @Nullable
        @Override
        public String getRealName() {
          return PgGeneratedModelUtil.getRealName(this);
        }

        @Nullable
        @Override
        public String getNaturalName() {
          return PgGeneratedModelUtil.getNaturalName(this);
        }

        @NotNull
        @Override
        public String identity() {
          // The plain identity includes surrogate parts.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public boolean isElementSurrogate() {
          return PgGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull final BasicElement other) {
          // Elements of any other kind compare as equal in display order.
          if (!(other instanceof PgForeignDataWrapper)) return 0;
          return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(PgForeignDataWrapper)other);
        }

        @Override
        @NotNull
        public String identity(final boolean includingSurrogate) {
          return PgGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @NotNull
        @Override
        public String getDisplayName() {
          return PgGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return PgGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: outdated (bit 0), name quoted (bit 1), name scripted (bit 2), name surrogate (bit 3)
        private byte _compact0 = (byte) (PropertyConverter.prepareCompact(
           PropertyConverter.compactBoolean(false), 3, 8)
         | PropertyConverter.prepareCompact(
           PropertyConverter.compactBoolean(false), 2, 4)
         | PropertyConverter.prepareCompact(
           PropertyConverter.compactBoolean(false), 1, 2)
         | PropertyConverter.prepareCompact(
           PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myComment = null;

        @Nullable
        @Override
        public String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // The frozen check runs before any field is written, so it can stop the call before
          // state changes. Every setter here follows this order.
          checkFrozen();
          myComment = deduplicateNullable(comment);
        }

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @NotNull
        @Override
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Example: with the byte at 0, setting name-quoted to true gives 2 (bit 1), and clearing
          // it gives 0 again. Other flags are untouched.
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
         * Long.MIN_VALUE is the "unset" sentinel, matching the extension's export and import
         * defaults.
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
         * Options start as an empty list passed through immutable, and setOptions stores its
         * argument through the same wrapper.
         */
        @NotNull
        private List<String> myOptions = immutable(Collections.emptyList());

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

        /**
         * The varargs form delegates to the list setter, so the frozen check and the immutable
         * wrapping happen in one place.
         */
        @Override
        public void setOptions(String... options) {
          setOptions(Arrays.asList(options));
        }

        @Override
        public boolean isOutdated() {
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

        /**
         * References are stored as unresolved BasicReference values. The Ref getters hand back
         * these stored objects.
         */
        private BasicReference myHandler;
        private BasicReference myOwner;
        private BasicReference myValidator;

        @Override
        @Nullable
        public PgRoutine getHandler() {
          return null;
        }

        @Override
        @Nullable
        public BasicReference getHandlerRef() {
          return myHandler;
        }
      }
    }
  }
}
