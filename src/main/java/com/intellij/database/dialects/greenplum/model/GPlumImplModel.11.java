package com.intellij.database.dialects.greenplum.model;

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

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The factory casts its argument to ModelTextStorage, so the storage passed in must be of that
   * type.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, s -> {
    return new GPlumImplModel((ModelTextStorage)s);
  });

  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * Packs three properties into one byte. Read as shift and mask, they are a boolean at bit 4
     * (mask 16), one nullable enum in bits 2-3 (mask 12) and another in bits 0-1 (mask 3). Two
     * bits leave room for null plus three enum values. New fields must use masks that do not
     * overlap these.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references. The field is null rather than an empty array.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      private @Nullable String myComment = null;
      /**
       * The name starts as NO_NAME and goes through deduplicate like every later name.
       */
      private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE is the "no object id" value, as it is for the other elements here.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      static final class LightExtension extends BaseModel.LightBaseRegularElement implements GPlumExtension {

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * Every property is assigned, not just the keys that are present. An absent key resets the
         * property to its default: empty list, null, NO_NAME, false, Long.MIN_VALUE or 0.
         * Importing onto an existing object therefore overwrites earlier values. These defaults
         * must stay equal to the ones declared in _PROPERTIES.
         */
        static void importProperties(@NotNull GPlumExtension _obj, @NotNull NameValueGetter<String> _properties) {
          String _availableUpdates = _properties.get("AvailableUpdates");
          String _comment = _properties.get("Comment");
          String _name = _properties.get("Name");
          String _nameQuoted = _properties.get("NameQuoted");
          String _nameScripted = _properties.get("NameScripted");
          String _nameSurrogate = _properties.get("NameSurrogate");
          String _objectId = _properties.get("ObjectId");
          String _outdated = _properties.get("Outdated");
          String _stateNumber = _properties.get("StateNumber");
          String _version = _properties.get("Version");
          // A missing AvailableUpdates key gives an empty list, never null.
          _obj.setAvailableUpdates(_availableUpdates != null ? PropertyConverter.importListOfString(_availableUpdates) : Collections.emptyList());
          _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
          _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
          _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
          _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
          // Long.MIN_VALUE marks "no object id". This matches the default in _PROPERTIES and the
          // value that export omits.
          _obj.setObjectId(_objectId != null ? PropertyConverter.importLong(_objectId) : Long.MIN_VALUE);
          _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
          _obj.setStateNumber(_stateNumber != null ? PropertyConverter.importLong(_stateNumber) : 0L);
          _obj.setVersion(_version != null ? PropertyConverter.importString(_version) : null);
          // The schema reference is read through the meta object, so EXT_SCHEMA_REF must be
          // registered in _REFERENCES of that same meta object.
          _obj.setExtSchemaRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), EXT_SCHEMA_REF, _properties));
        }

        /**
         * Each entry pairs a property id with its default, a getter and a setter. The defaults
         * here are the values that export skips and that import falls back to, so a change to one
         * must be made in all three places.
         */
        static final BasicMetaProperty<GPlumExtension, ?>[] _PROPERTIES = new BasicMetaProperty[] {new BasicMetaProperty<>(AVAILABLE_UPDATES, Collections.<String> emptyList(),
                                                                                                                           e -> ((PgGPlumBaseExtension)e).getAvailableUpdates(),
                                                                                                                           (e, v) -> ((PgGPlumBaseExtension)e).setAvailableUpdates(
                                                                                                                             (List<String>)v), false),
                                                                                                    new BasicMetaProperty<>(COMMENT, null,
                                                                                                                            e -> ((BasicNamedElement)e).getComment(),
                                                                                                                            (e, v) -> ((BasicModNamedElement)e).setComment((String)v),
                                                                                                                            false),
                                                                                                    new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME,
                                                                                                                            e -> ((BasicNamedElement)e).getName(),
                                                                                                                            (e, v) -> ((BasicModNamedElement)e).setName((String)v), false),
                                                                                                    new BasicMetaProperty<>(NAME_QUOTED, false,
                                                                                                                            e -> ((BasicNamedElement)e).isNameQuoted(),
                                                                                                                            (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v),
                                                                                                                            false),
                                                                                                    new BasicMetaProperty<>(NAME_SCRIPTED, false,
                                                                                                                            e -> ((BasicNamedElement)e).isNameScripted(),
                                                                                                                            (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v),
                                                                                                                            false),
                                                                                                    new BasicMetaProperty<>(NAME_SURROGATE, false,
                                                                                                                            e -> ((BasicNamedElement)e).isNameSurrogate(),
                                                                                                                            (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v),
                                                                                                                            false),
                                                                                                    new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE,
                                                                                                                            e -> ((BasicIdentifiedElement)e).getObjectId(),
                                                                                                                            (e, v) -> ((BasicModIdentifiedElement)e).setObjectId((Long)v), true),
                                                                                                    new BasicMetaProperty<>(OUTDATED, false, e -> ((BasicElement)e).isOutdated(),
                                                                                                                            (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v), true),
                                                                                                    new BasicMetaProperty<>(STATE_NUMBER, 0L,
                                                                                                                            e -> ((PgBaseCatalogObject)e).getStateNumber(),
                                                                                                                            (e, v) -> ((PgBaseCatalogObject)e).setStateNumber((Long)v), true),
                                                                                                    new BasicMetaProperty<>(VERSION, null,
                                                                                                                            e -> ((PgGPlumBaseExtension)e).getVersion(),
                                                                                                                            (e, v) -> ((PgGPlumBaseExtension)e).setVersion((String)v), false)};
        static final BasicMetaReference<GPlumExtension, ?>[] _REFERENCES =
          new BasicMetaReference[] {new BasicMetaReference<>(EXT_SCHEMA_REF, 1,
                                                             e -> ((PgGPlumBaseExtension)e).getExtSchema(),
                                                             e -> ((PgGPlumBaseExtension)e).getExtSchemaRef(),
                                                             (e, r) -> ((PgGPlumBaseExtension)e).setExtSchemaRef((BasicReference)r),
                                                             ContainerUtil.<BasicMetaPropertyId>ar())};
        /**
         * The null child array means no child object kinds are declared for extensions.
         */
        static BasicMetaObject<GPlumExtension> META =
          new BasicMetaObject<>(ObjectKind.EXTENSION, GPlumExtension.class, LightExtension::new, LightExtension::importProperties,
                                _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

        @Override
        public @NotNull BasicMetaObject<GPlumExtension> getMetaObject() {
          return META;
        }
      }

      static final class LightForeignDataWrapper extends BaseModel.LightBaseRegularElement implements GPlumForeignDataWrapper {
        private int myHashCode;

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.FOREIGN_DATA_WRAPPER;
        }

        /**
         * No parent database is linked, so callers must handle a null parent, a null schema and a
         * null parent family.
         */
        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<GPlumForeignDataWrapper> getParentFamily() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        /**
         * Reports SERVER as a family kind, while getFamilies returns an empty list and
         * getForeignServers returns the shared NullFamily.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.singletonList(ObjectKind.SERVER);
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * The hash code is stored rather than computed, so it stays 0 until it has been set.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @NotNull ModNamingIdentifyingFamily<GPlumForeignServer> getForeignServers() {
          // The raw cast is needed because NullFamily.INSTANCE is one shared object used for every
          // element type.
          return (ModNamingIdentifyingFamily)BaseModel.NullFamily.INSTANCE;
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
        @NotNull
        public boolean isElementSurrogate() {
          return GPlumGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Any element that is not a foreign data wrapper compares as equal (0). Only wrappers are
         * ordered by the shared utility.
         */
        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof GPlumForeignDataWrapper)) {
            return 0;
          }
          return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(GPlumForeignDataWrapper)other);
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
        public boolean isAutoCreated() {
          return GPlumGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
        private byte _compact0 = (byte)(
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
          // Every value setter checks the frozen state before it writes, so a frozen element
          // rejects the change before any field is touched.
          checkFrozen();
          myComment = GPlumImplModel.deduplicateNullable(comment);
        }

        /**
         * Starts as NO_NAME, never null. setName keeps it non-null by going through deduplicate.
         */
        private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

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
          // Bit 1 of the packed byte holds nameQuoted. For example, a byte of 0b0110 reads as
          // quoted and scripted but not surrogate or outdated. The shift and mask passed here must
          // match the pair used in setNameQuoted and in the initializer.
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
        }

        /**
         * Long.MIN_VALUE doubles as "unset". An element whose real id equals Long.MIN_VALUE is not
         * exported and will read back as unset.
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
         * Always holds a list that has passed through immutable. The getter returns that same
         * list, so callers cannot change the options through it.
         */
        private @NotNull List<String> myOptions = GPlumImplModel.immutable(Collections.emptyList());

        @Override
        public @NotNull List<String> getOptions() {
          return myOptions;
        }

        @Override
        public void setOptions(@Nullable List<String> options) {
          checkFrozen();
          myOptions = GPlumImplModel.immutable(options);
        }

        /**
         * Wraps the array with Arrays.asList before it is stored. A null array (not a null
         * element) makes Arrays.asList throw NullPointerException.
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
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
        }

        private long myStateNumber = 0;
        private BasicReference myHandler;
        private BasicReference myOwner;
        private BasicReference myValidator;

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
         * Always returns null, even when a handler reference is stored. Only the raw reference is
         * kept. The same holds for getOwner and getValidator.
         */
        @Override
        public @Nullable GPlumRoutine getHandler() {
          return null;
        }

        @Override
        public @Nullable BasicReference getHandlerRef() {
          return myHandler;
        }

        @Override
        public void setHandlerRef(@Nullable BasicReference value) {
          myHandler = value;
        }

        @Override
        public @Nullable GPlumRole getOwner() {
          return null;
        }

        @Override
        public @Nullable BasicReference getOwnerRef() {
          return myOwner;
        }

        @Override
        public void setOwnerRef(@Nullable BasicReference value) {
          myOwner = value;
        }

        @Override
        public @Nullable GPlumRoutine getValidator() {
          return null;
        }

        @Override
        public @Nullable BasicReference getValidatorRef() {
          return myValidator;
        }

        @Override
        public void setValidatorRef(@Nullable BasicReference value) {
          myValidator = value;
        }

        /**
         * Always false; this element never has children.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Only values that differ from their defaults are written. The matching import fallbacks
         * restore the omitted ones, so exporting and then importing gives back the same state.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String comment = getComment();
          if (comment != null) {
            consumer.accept("Comment", PropertyConverter.export(comment));
          }
          String name = getName();
          // NO_NAME is the default name and is left out of the output. The null check only covers
          // a getter that breaks its @NotNull contract.
          if (name != null && !GPlumImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          // Skipped when it equals the unset value, which keeps the output in step with the import
          // default.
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
          long stateNumber = getStateNumber();
          if (stateNumber != 0L) {
            consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
          }
          // References are written through their own exportProperties under their meta id. This
          // happens after all the plain values.
          BasicReference handler = getHandlerRef();
          if (handler != null) {
            handler.exportProperties(HANDLER_REF, consumer);
          }
          BasicReference owner = getOwnerRef();
          if (owner != null) {
            owner.exportProperties(OWNER_REF, consumer);
          }
          BasicReference validator = getValidatorRef();
          if (validator != null) {
            validator.exportProperties(VALIDATOR_REF, consumer);
          }
        }
      }
    }
  }
}
