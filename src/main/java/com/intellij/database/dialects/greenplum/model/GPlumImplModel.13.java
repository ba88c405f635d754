package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseForeignServer;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseUserMapping;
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
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.*;

final class GPlumImplModel extends BaseModel implements GPlumModel {



  static final class LightRoot extends BaseModel.LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE marks an object id that was never set. exportProperties omits it, and
       * importProperties restores it when "ObjectId" is absent.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightForeignDataWrapper extends BaseModel.LightBaseRegularElement implements GPlumForeignDataWrapper {
        private int myHashCode;
        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        @NotNull
        private List<String> myOptions = immutable(Collections.emptyList());

        static final class LightForeignServer extends BaseModel.LightBaseRegularElement implements GPlumForeignServer {
          private int myHashCode;
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          private long myObjectId = Long.MIN_VALUE;
          @NotNull
          private List<String> myOptions = immutable(Collections.emptyList());

          static final class LightUserMapping extends BaseModel.LightBaseRegularElement implements GPlumUserMapping {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.USER_MAPPING;
            }

            /**
             * This light element always reports no parent. Like getDatabase and getSchema below,
             * it returns null, so callers must not walk up the tree from it.
             */
            @Override
            public @Nullable ForeignServer getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<GPlumUserMapping> getParentFamily() {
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

            /**
             * The kind and family lists are empty to match hasChildren returning false: a user
             * mapping holds no child families.
             */
            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * This only stores a hash value supplied from outside. Nothing in this class computes
             * or checks it.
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

            /**
             * Identity includes the surrogate part by default, so surrogate-named mappings with
             * equal names still get different identities.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors(this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Any element that is not a GPlumUserMapping gets order 0, so mixed-kind comparisons
             * do not throw.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement t) {
              if (!(t instanceof GPlumUserMapping)) return 0;
              return GPlumGeneratedModelUtil.getDisplayOrder(this, (GPlumUserMapping)t);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return GPlumGeneratedModelUtil.identity(this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public @Nullable String getComment() {
              return GPlumGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              GPlumGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Four boolean flags share this byte, one bit each: outdated at bit 0 (mask 1),
             * nameQuoted at bit 1 (mask 2), nameScripted at bit 2 (mask 4) and nameSurrogate at
             * bit 3 (mask 8). All start false, so the byte starts at 0. For example, quoted and
             * outdated give 2 | 1 = 3, and then marking the name surrogate gives 11. The shift and
             * mask pair used here must match the one in the flag's getter and setter, or flags
             * will read each other's bits.
             */
            private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 3, 8) |
                                            prepareCompact(compactBoolean(false), 2, 4) |
                                            prepareCompact(compactBoolean(false), 1, 2) |
                                            prepareCompact(compactBoolean(false), 0, 1));
            private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              // Every setter calls checkFrozen before touching a field, so a frozen element keeps
              // its state. New setters should do the same.
              checkFrozen();
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return extractBoolean(extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact changes only the bits under mask 2, so the other three flags in
              // _compact0 keep their values.
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              return extractBoolean(extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              return extractBoolean(extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 3, 8);
            }

            /**
             * Same unset marker as the other elements: Long.MIN_VALUE, which is neither exported
             * nor required on import.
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

            private @NotNull List<String> myOptions = immutable(Collections.emptyList());

            @Override
            public @NotNull List<String> getOptions() {
              return myOptions;
            }

            /**
             * The list is passed through immutable before being stored, so getOptions hands out
             * that wrapped list rather than the caller's.
             */
            @Override
            public void setOptions(@Nullable List<String> options) {
              checkFrozen();
              myOptions = immutable(options);
            }

            /**
             * The varargs form wraps the array with Arrays.asList and then goes through the list
             * setter, so it gets the same frozen check and wrapping.
             */
            @Override
            public void setOptions(String... options) {
              setOptions(Arrays.asList(options));
            }

            @Override
            public boolean isOutdated() {
              return extractBoolean(extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 0, 1);
            }

            private @Nullable String myUser = null;

            @Override
            public @Nullable String getUser() {
              return myUser;
            }

            @Override
            public void setUser(@Nullable String user) {
              checkFrozen();
              // A null user is kept as null; deduplicateNullable is used so that null can pass
              // through.
              myUser = deduplicateNullable(user);
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
              // only values that differ from the defaults are written
              String name = getName();
              if (name != null && !GPlumImplModel.eq(name, ModelConsts.NO_NAME)) {
                _consumer.accept("Name", PropertyConverter.export(name));
              }
              // Booleans are written only when true, because false is their default.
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
              // A real id equal to Long.MIN_VALUE could not be told apart from "unset" and would
              // be dropped on export.
              if (objectId != Long.MIN_VALUE) {
                _consumer.accept("ObjectId", PropertyConverter.export(objectId));
              }
              List<String> options = getOptions();
              // An empty list is the default, so it is not written. On import a missing "Options"
              // key becomes an empty list again.
              if (!options.isEmpty()) {
                _consumer.accept("Options", PropertyConverter.exportListOfString(options));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                _consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              String user = getUser();
              // Null is the default user, and importProperties turns a missing "User" key back
              // into null.
              if (user != null) {
                _consumer.accept("User", PropertyConverter.export(user));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Each default here must equal the value that exportProperties skips and that
             * importProperties falls back to when a key is absent. If they differ, a default value
             * would not survive an export and import round trip.
             */
            static final BasicMetaProperty<GPlumUserMapping,?>[] _PROPERTIES = {
        new BasicMetaProperty<GPlumUserMapping,String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName(value), false),
        new BasicMetaProperty<GPlumUserMapping,Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value), false),
        new BasicMetaProperty<GPlumUserMapping,Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted(value), false),
        new BasicMetaProperty<GPlumUserMapping,Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value), false),
        new BasicMetaProperty<GPlumUserMapping,Long>(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId(value), true),
        new BasicMetaProperty<GPlumUserMapping,List<String>>(OPTIONS, Collections.emptyList(), element -> ((PgGPlumBaseUserMapping)element).getOptions(), (element, value) -> ((PgGPlumBaseUserMapping)element).setOptions(value), false),
        new BasicMetaProperty<GPlumUserMapping,Boolean>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated(value), true),
        new BasicMetaProperty<GPlumUserMapping,String>(USER, null, element -> ((PgGPlumBaseUserMapping)element).getUser(), (element, value) -> ((PgGPlumBaseUserMapping)element).setUser(value), false),
      };


            /**
             * User mappings have no meta references, so this is null rather than an empty array.
             * Callers must handle null.
             */
            static final BasicMetaReference<GPlumUserMapping,?>[] _REFERENCES = null;

            /**
             * Every property is set, and a missing key falls back to its default. Importing
             * therefore replaces the element's whole state rather than merging into it, and a
             * round trip through exportProperties, which skips defaults, gets the same values
             * back. The key strings must match the ones exportProperties writes.
             */
            static void importProperties(@NotNull GPlumUserMapping _obj,
                @NotNull NameValueGetter<String> _properties) {
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String objectId = _properties.get("ObjectId");
              String options = _properties.get("Options");
              String outdated = _properties.get("Outdated");
              String user = _properties.get("User");

              // A missing "Name" key restores ModelConsts.NO_NAME, the same value exportProperties
              // leaves out.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              // Long.MIN_VALUE is restored for a missing "ObjectId", matching the export check
              // against the same value.
              _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
              _obj.setOptions(options != null ? PropertyConverter.importListOfString(options) : Collections.emptyList());
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setUser(user != null ? PropertyConverter.importString(user) : null);
            }

          }

          /**
           * Missing keys reset to defaults, as for user mappings. StateNumber defaults to 0L, not
           * the Long.MIN_VALUE used for ObjectId. The owner reference is read last, through the
           * meta object, not as a plain string property.
           */
          static void importProperties(@NotNull GPlumForeignServer _obj,
              @NotNull NameValueGetter<String> _properties) {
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
            // A missing "StateNumber" gives 0L, which is the default recorded in _PROPERTIES
            // below.
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            _obj.setType(type != null ? PropertyConverter.importString(type) : null);
            _obj.setVersion(version != null ? PropertyConverter.importString(version) : null);
            // The owner is stored as a reference (OWNER_REF), so it goes through importReference
            // and not a PropertyConverter call.
            _obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          static final BasicMetaProperty<GPlumForeignServer,?>[] _PROPERTIES = {
            new BasicMetaProperty<GPlumForeignServer,String>(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment(value), false),
            new BasicMetaProperty<GPlumForeignServer,String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName(value), false),
            new BasicMetaProperty<GPlumForeignServer,Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value), false),
            new BasicMetaProperty<GPlumForeignServer,Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted(value), false),
            new BasicMetaProperty<GPlumForeignServer,Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value), false),
            new BasicMetaProperty<GPlumForeignServer,Long>(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId(value), true),
            new BasicMetaProperty<GPlumForeignServer,List<String>>(OPTIONS, Collections.emptyList(), element -> ((PgGPlumBaseForeignServer)element).getOptions(), (element, value) -> ((PgGPlumBaseForeignServer)element).setOptions(value), false),
            new BasicMetaProperty<GPlumForeignServer,Boolean>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated(value), true),
            new BasicMetaProperty<GPlumForeignServer,Long>(STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject)element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject)element).setStateNumber(value), true),
            new BasicMetaProperty<GPlumForeignServer,String>(TYPE, null, element -> ((PgGPlumBaseForeignServer)element).getType(), (element, value) -> ((PgGPlumBaseForeignServer)element).setType(value), false),
            new BasicMetaProperty<GPlumForeignServer,String>(VERSION, null, element -> ((PgGPlumBaseForeignServer)element).getVersion(), (element, value) -> ((PgGPlumBaseForeignServer)element).setVersion(value), false),
          };


          /**
           * The owner is the only reference a foreign server carries. It is read back by
           * importProperties through OWNER_REF.
           */
          static final BasicMetaReference<GPlumForeignServer,?>[] _REFERENCES = {
            new BasicMetaReference<GPlumForeignServer,com.intellij.database.model.basic.BasicModElement>(OWNER_REF, 1, element -> ((PgBaseObjectWithOwner)element).getOwner(), element -> ((PgBaseObjectWithOwner)element).getOwnerRef(), (element, value) -> ((PgBaseObjectWithOwner)element).setOwnerRef(value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          };

        }

      }

    }

    /**
     * Root flags are packed into one byte: a boolean at bit 4 (mask 16), a nullable enum in bits 2
     * and 3 (mask 12 = 0b1100), and another nullable enum in bits 0 and 1 (mask 3). Widening
     * either enum field means moving the fields above it so masks never overlap.
     */
    private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 4, 16) |
                                    prepareCompact(compactNullableEnum(null), 2, 12) |
                                    prepareCompact(compactNullableEnum(null), 0, 3));


    static final BasicMetaReference<GPlumRoot,?>[] _REFERENCES = null;

  }

}
