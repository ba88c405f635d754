package com.intellij.database.dialects.postgres.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignServer;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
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
  static final class LightRoot extends LightBaseRoot implements PgRoot {
    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      static final class LightForeignDataWrapper extends LightBaseRegularElement implements PgForeignDataWrapper {
        static final class LightForeignServer extends LightBaseRegularElement implements PgForeignServer {
          static final class LightUserMapping extends LightBaseRegularElement implements PgUserMapping {
            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.USER_MAPPING;
            }

            /**
             * A light user mapping stands alone: parent, database and schema are null, the family
             * lists are empty, and hasChildren is false.
             */
            @Override
            public @Nullable ForeignServer getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<PgUserMapping> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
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

            /**
             * The hash code is kept in a field and set through setStoredHashCode; it is not
             * computed from the properties below.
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
              return PgGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return PgGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            public @NotNull String identity() {
              // The no-argument form includes surrogate names in the identity.
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return PgGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Elements that are not user mappings get 0, so no order is set between them and this
             * one.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof PgUserMapping)) return 0;
              return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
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
            public @Nullable String getComment() {
              return PgGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              PgGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isAutoCreated() {
              return PgGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
            );

            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              // Each setter calls checkFrozen before it writes a field, so the check runs before
              // any state changes.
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

              // Shift 1 and mask 2 rewrite only bit 1, and the other flags in _compact0 keep their
              // values. Example: 0b1001 with nameQuoted set to true becomes 0b1011.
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
             * Long.MIN_VALUE means no object id. Export skips it and import restores it when
             * "ObjectId" is missing, so a real id equal to Long.MIN_VALUE would not survive a
             * round trip.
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
             * Starts as an empty list passed through immutable, the same path setOptions uses, so
             * getOptions has a list before any setter is called.
             */
            private @NotNull List<String> myOptions = PgImplModel.immutable(Collections.emptyList());

            @Override
            public @NotNull List<String> getOptions() {
              return myOptions;
            }

            @Override
            public void setOptions(@Nullable List<String> options) {
              checkFrozen();

              myOptions = PgImplModel.immutable(options);
            }

            /**
             * The array is wrapped by Arrays.asList and then goes through immutable like any other
             * list.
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

            private @Nullable String myUser = null;

            @Override
            public @Nullable String getUser() {
              return myUser;
            }

            @Override
            public void setUser(@Nullable String user) {
              checkFrozen();

              // The user may be null. Export then writes no "User" key, and import restores null
              // when the key is absent.
              myUser = PgImplModel.deduplicateNullable(user);
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Only non-default values are written: NO_NAME, false, an empty list and null are
             * skipped. importProperties puts the same defaults back for missing keys. The field
             * initializers, these checks and the import defaults must therefore agree, or a value
             * equal to one side's default is lost on a round trip.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {

              {
                String name = getName();
                if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
              }

              {
                boolean nameQuoted = isNameQuoted();
                if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }

              {
                boolean nameScripted = isNameScripted();
                if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }

              {
                boolean nameSurrogate = isNameSurrogate();
                if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }

              {
                long objectId = getObjectId();
                if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }

              {
                List<String> options = getOptions();
                if (!options.isEmpty()) consumer.accept("Options", PropertyConverter.exportListOfString(options));
              }

              {
                boolean outdated = isOutdated();
                if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              {
                String user = getUser();
                if (user != null) consumer.accept("User", PropertyConverter.export(user));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, and absent keys get their defaults, so an import
             * replaces all earlier state instead of merging into it. The method is static so it
             * can fill any PgUserMapping, not only this class.
             */
            static void importProperties(@NotNull PgUserMapping _obj, @NotNull NameValueGetter<String> _properties) {

              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String options = _properties.get("Options");
              String outdated = _properties.get("Outdated");
              String user = _properties.get("User");

              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setUser(user != null ? PropertyConverter.importString(user) : null);
            }
          }

          /**
           * The foreign server declares one reference, its owner. The lambdas cast to
           * PgBaseObjectWithOwner, so every object described here must implement it.
           */
          static final BasicMetaReference<PgForeignServer, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(
              OWNER_REF,
              1,
              it -> ((PgBaseObjectWithOwner)it).getOwner(),
              it -> ((PgBaseObjectWithOwner)it).getOwnerRef(),
              (it, v) -> ((PgBaseObjectWithOwner)it).setOwnerRef((BasicReference)v),
              ContainerUtil.ar(new BasicMetaPropertyId[0])
            )
          };

          private int myHashCode;

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          private long myObjectId = Long.MIN_VALUE;

          private @NotNull List<String> myOptions = PgImplModel.immutable(Collections.emptyList());

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {

            {
              String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            }

            {
              String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            }

            {
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }

            {
              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }

            {
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }

            {
              long objectId = getObjectId();
              if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }

            {
              List<String> options = getOptions();
              if (!options.isEmpty()) consumer.accept("Options", PropertyConverter.exportListOfString(options));
            }

            {
              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            }

            {
              // State number 0 counts as unset. It is skipped here, and import falls back to 0L
              // when the key is missing.
              long stateNumber = getStateNumber();
              if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }

            {
              String type = getType();
              if (type != null) consumer.accept("Type", PropertyConverter.export(type));
            }

            {
              String version = getVersion();
              if (version != null) consumer.accept("Version", PropertyConverter.export(version));
            }

            {
              // The owner is exported as a reference under keys built from OWNER_REF, not as a
              // plain string, and only when one is set.
              BasicReference owner = getOwnerRef();
              if (owner != null) owner.exportProperties(OWNER_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Same rules as the user mapping import: each property, including the owner reference,
           * is set from its key or reset to its default. The owner is read with OWNER_REF, the key
           * exportProperties passes to the reference.
           */
          static void importProperties(@NotNull PgForeignServer _obj, @NotNull NameValueGetter<String> _properties) {

            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String options = _properties.get("Options");
            String outdated = _properties.get("Outdated");
            String stateNumber = _properties.get("StateNumber");
            String type = _properties.get("Type");
            String version = _properties.get("Version");

            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setType(type != null ? PropertyConverter.importString(type) : null);
            _obj.setVersion(version != null ? PropertyConverter.importString(version) : null);
            _obj.setOwnerRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * These entries use the same order and the same defaults as exportProperties and
           * importProperties. If a default changes here, change it in both methods and in the
           * field initializer too.
           */
          static final BasicMetaProperty<PgForeignServer, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(
              COMMENT,
              null,
              it -> ((BasicNamedElement)it).getComment(),
              (it, v) -> ((BasicModNamedElement)it).setComment((String)v),
              false
            ),
            new BasicMetaProperty(
              NAME,
              ModelConsts.NO_NAME,
              it -> ((BasicNamedElement)it).getName(),
              (it, v) -> ((BasicModNamedElement)it).setName((String)v),
              false
            ),
            new BasicMetaProperty(
              NAME_QUOTED,
              false,
              it -> ((BasicNamedElement)it).isNameQuoted(),
              (it, v) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)v),
              false
            ),
            new BasicMetaProperty(
              NAME_SCRIPTED,
              false,
              it -> ((BasicNamedElement)it).isNameScripted(),
              (it, v) -> ((BasicModNamedElement)it).setNameScripted((Boolean)v),
              false
            ),
            new BasicMetaProperty(
              NAME_SURROGATE,
              false,
              it -> ((BasicNamedElement)it).isNameSurrogate(),
              (it, v) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)v),
              false
            ),
            new BasicMetaProperty(
              OBJECT_ID,
              Long.MIN_VALUE,
              it -> ((BasicIdentifiedElement)it).getObjectId(),
              (it, v) -> ((BasicModIdentifiedElement)it).setObjectId((Long)v),
              true
            ),
            new BasicMetaProperty(
              OPTIONS,
              Collections.emptyList(),
              it -> ((PgGPlumBaseForeignServer)it).getOptions(),
              (it, v) -> ((PgGPlumBaseForeignServer)it).setOptions((List)v),
              false
            ),
            new BasicMetaProperty(
              OUTDATED,
              false,
              it -> ((BasicElement)it).isOutdated(),
              (it, v) -> ((BasicModElement)it).setOutdated((Boolean)v),
              true
            ),
            new BasicMetaProperty(
              STATE_NUMBER,
              0L,
              it -> ((PgBaseCatalogObject)it).getStateNumber(),
              (it, v) -> ((PgBaseCatalogObject)it).setStateNumber((Long)v),
              true
            ),
            new BasicMetaProperty(
              TYPE,
              null,
              it -> ((PgGPlumBaseForeignServer)it).getType(),
              (it, v) -> ((PgGPlumBaseForeignServer)it).setType((String)v),
              false
            ),
            new BasicMetaProperty(
              VERSION,
              null,
              it -> ((PgGPlumBaseForeignServer)it).getVersion(),
              (it, v) -> ((PgGPlumBaseForeignServer)it).setVersion((String)v),
              false
            )
          };
        }

        private int myHashCode;

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;

        private @NotNull List<String> myOptions = PgImplModel.immutable(Collections.emptyList());
      }

      private int myHashCode;

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;
    }

    private int myHashCode;

    /**
     * Packed fields: a boolean at bit 4 (mask 16), one nullable enum in bits 2–3 (mask 12 =
     * 0b1100) and another in bits 0–1 (mask 3). Each enum gets two bits, so it can hold at most
     * four codes, null included. All three start at their empty values, which gives a byte of 0
     * only if those encode as zero.
     */
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * The root declares no references, and this array is null, not empty.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

  }
}
