package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseRole;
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
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class RsImplModel extends BaseModel implements RsModel {
  static final class LightRoot extends LightBaseRoot implements RsRoot {

    /**
     * Packs the root's three properties into one byte: two nullable enums in bit fields at offset
     * 0 with mask 3 and offset 2 with mask 12, and a boolean at offset 4 with mask 16. Widening a
     * field means moving the ones above it.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16));

    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightUser extends LightBaseRegularElement implements RsUser {

      @NotNull
      @Override
      public String getDisplayName() {
        return RsGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
        return RsGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String newComment) {
        RsGeneratedModelUtil.setComment(this, newComment);
      }

      @Override
      public boolean isAutoCreated() {
        return RsGeneratedModelUtil.getAutoCreated(this);
      }

      // boolean flags packed one per bit: superRole, createDb, outdated, nameQuoted, nameScripted, nameSurrogate
      private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32));

      @NotNull
      private List<String> myConfig = (List<String>)RsImplModel.immutable(Collections.emptyList());

      @Override
      @NotNull
      public List<String> getConfig() {
        return myConfig;
      }

      @Override
      public void setConfig(@Nullable List<String> newConfig) {
        // Each setter calls checkFrozen before assigning, so a frozen model rejects the change
        // before any field is touched.
        checkFrozen();
        // The stored list goes through RsImplModel.immutable, so callers cannot change the model
        // through the list they passed in or the one getConfig returns.
        myConfig = (List<String>)RsImplModel.immutable(newConfig);
      }

      @Override
      public void setConfig(String... newConfig) {
        // With varargs, a call with no arguments stores an empty list rather than null.
        setConfig(Arrays.asList(newConfig));
      }

      private long myConnectionLimit = -1L;

      @Override
      public long getConnectionLimit() {
        return myConnectionLimit;
      }

      @Override
      public void setConnectionLimit(long newConnectionLimit) {
        checkFrozen();
        myConnectionLimit = newConnectionLimit;
      }

      @Override
      public boolean isCreateDb() {
        // Each flag is one bit of _compact0, read with the same offset and mask its setter writes.
        // For example, createDb is offset 1 with mask 2, so setting only it gives _compact0 == 2.
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setCreateDb(boolean newCreateDb) {
        checkFrozen();
        // The setter rewrites only the createDb bit and leaves the other five flags as they are.
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newCreateDb), 1, 2);
      }

      @NotNull
      private String myName = RsImplModel.deduplicate(ModelConsts.NO_NAME);

      @NotNull
      @Override
      public String getName() {
        return myName;
      }

      @Override
      public void setName(@NotNull String newName) {
        checkFrozen();
        myName = RsImplModel.deduplicate(newName);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameQuoted(boolean newNameQuoted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameQuoted), 3, 8);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameScripted(boolean newNameScripted) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameScripted), 4, 16);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameSurrogate(boolean newNameSurrogate) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newNameSurrogate), 5, 32);
      }

      private long myObjectId = Long.MIN_VALUE;

      @Override
      public long getObjectId() {
        return myObjectId;
      }

      @Override
      public void setObjectId(long newObjectId) {
        checkFrozen();
        myObjectId = newObjectId;
      }

      @Override
      public boolean isOutdated() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setOutdated(boolean newOutdated) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newOutdated), 2, 4);
      }

      @Override
      public boolean isSuperRole() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setSuperRole(boolean newSuperRole) {
        checkFrozen();
        _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(newSuperRole), 0, 1);
      }

      @Nullable
      private String myValidUntil = null;

      @Override
      @Nullable
      public String getValidUntil() {
        return myValidUntil;
      }

      @Override
      public void setValidUntil(@Nullable String newValidUntil) {
        checkFrozen();
        // A null here means "no expiry recorded" and is never exported. Other strings are
        // deduplicated like names.
        myValidUntil = RsImplModel.deduplicateNullable(newValidUntil);
      }

      /**
       * Users are leaf objects in this model. META lists no child kinds for them.
       */
      public boolean hasChildren() {
        return false;
      }

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
        List<String> config = getConfig();
        if (!config.isEmpty()) {
          consumer.accept("Config", PropertyConverter.exportListOfString(config));
        }

        long connectionLimit = getConnectionLimit();
        // -1 is the "no limit recorded" sentinel shared with the field's initial value, the import
        // fallback and the meta default. A real limit of -1 is therefore never exported.
        if (connectionLimit != -1L) {
          consumer.accept("ConnectionLimit", PropertyConverter.export(connectionLimit));
        }

        boolean createDb = isCreateDb();
        if (createDb) {
          consumer.accept("CreateDb", PropertyConverter.export(createDb));
        }

        String name = getName();
        // Only a name other than NO_NAME is written, so an unnamed user round-trips with no Name
        // entry and importProperties brings NO_NAME back.
        if (name != null && !RsImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        // Long.MIN_VALUE marks an object id that has not been assigned. It is written only once a
        // real id has been set.
        if (objectId != Long.MIN_VALUE) {
          consumer.accept("ObjectId", PropertyConverter.export(objectId));
        }

        boolean outdated = isOutdated();
        if (outdated) {
          consumer.accept("Outdated", PropertyConverter.export(outdated));
        }

        boolean superRole = isSuperRole();
        if (superRole) {
          consumer.accept("SuperRole", PropertyConverter.export(superRole));
        }

        String validUntil = getValidUntil();
        if (validUntil != null) {
          consumer.accept("ValidUntil", PropertyConverter.export(validUntil));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * Every property is assigned, and a key absent from the getter resets it to its default.
       * Importing into an object that already holds values therefore overwrites them instead of
       * merging. This is static so META can use it as the importer for any RsUser.
       */
      static void importProperties(@NotNull RsUser _obj, @NotNull NameValueGetter<String> _properties) {
        String config = _properties.get("Config");
        String connectionLimit = _properties.get("ConnectionLimit");
        String createDb = _properties.get("CreateDb");
        String name = _properties.get("Name");
        String nameQuoted = _properties.get("NameQuoted");
        String nameScripted = _properties.get("NameScripted");
        String nameSurrogate = _properties.get("NameSurrogate");
        String objectId = _properties.get("ObjectId");
        String outdated = _properties.get("Outdated");
        String superRole = _properties.get("SuperRole");
        String validUntil = _properties.get("ValidUntil");
        // An absent Config becomes an empty list, matching the field's initial value and the
        // export rule that skips empty lists.
        _obj.setConfig(config != null ? PropertyConverter.importListOfString(config) : Collections.emptyList());
        _obj.setConnectionLimit(connectionLimit != null ? PropertyConverter.importLong(connectionLimit) : -1L);
        _obj.setCreateDb(createDb != null ? PropertyConverter.importBoolean(createDb) : false);
        _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
        _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
        _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
        _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
        _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
        _obj.setSuperRole(superRole != null ? PropertyConverter.importBoolean(superRole) : false);
        _obj.setValidUntil(validUntil != null ? PropertyConverter.importString(validUntil) : null);
      }

      /**
       * The default given to each meta property must equal the field's initial value, the sentinel
       * that exportProperties skips and the fallback that importProperties uses. Otherwise a
       * default object would export values it does not hold.
       */
      static final BasicMetaProperty<RsUser, ?>[] _PROPERTIES = {new BasicMetaProperty<>(CONFIG, Collections.emptyList(), (it) -> ((PgBaseRole)it).getConfig(), (it, newVal) -> ((PgBaseRole)it).setConfig((List<String>)newVal), false), new BasicMetaProperty<>(CONNECTION_LIMIT, -1L, (it) -> ((PgBaseRole)it).getConnectionLimit(), (it, newVal) -> ((PgBaseRole)it).setConnectionLimit((Long)newVal), false), new BasicMetaProperty<>(CREATE_DB, false, (it) -> ((PgBaseRole)it).isCreateDb(), (it, newVal) -> ((PgBaseRole)it).setCreateDb((Boolean)newVal), false), new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (it) -> ((BasicNamedElement)it).getName(), (it, newVal) -> ((BasicModNamedElement)it).setName((String)newVal), false), new BasicMetaProperty<>(NAME_QUOTED, false, (it) -> ((BasicNamedElement)it).isNameQuoted(), (it, newVal) -> ((BasicModNamedElement)it).setNameQuoted((Boolean)newVal), false), new BasicMetaProperty<>(NAME_SCRIPTED, false, (it) -> ((BasicNamedElement)it).isNameScripted(), (it, newVal) -> ((BasicModNamedElement)it).setNameScripted((Boolean)newVal), false), new BasicMetaProperty<>(NAME_SURROGATE, false, (it) -> ((BasicNamedElement)it).isNameSurrogate(), (it, newVal) -> ((BasicModNamedElement)it).setNameSurrogate((Boolean)newVal), false), new BasicMetaProperty<>(OBJECT_ID, Long.MIN_VALUE, (it) -> ((BasicIdentifiedElement)it).getObjectId(), (it, newVal) -> ((BasicModIdentifiedElement)it).setObjectId((Long)newVal), true), new BasicMetaProperty<>(OUTDATED, false, (it) -> ((BasicElement)it).isOutdated(), (it, newVal) -> ((BasicModElement)it).setOutdated((Boolean)newVal), true), new BasicMetaProperty<>(SUPER_ROLE, false, (it) -> ((PgBaseRole)it).isSuperRole(), (it, newVal) -> ((PgBaseRole)it).setSuperRole((Boolean)newVal), false), new BasicMetaProperty<>(VALID_UNTIL, null, (it) -> ((PgBaseRole)it).getValidUntil(), (it, newVal) -> ((PgBaseRole)it).setValidUntil((String)newVal), false)};
      static final BasicMetaReference<RsUser, ?>[] _REFERENCES = null;
      /**
       * The meta object ties the USER kind to its factory, its importer and its property table. It
       * has no references and no child meta objects.
       */
      static BasicMetaObject<RsUser> META = new BasicMetaObject<>(ObjectKind.USER, RsUser.class, LightUser::new, LightUser::importProperties, _PROPERTIES, _REFERENCES, null);

      @NotNull
      @Override
      public BasicMetaObject<RsUser> getMetaObject() {
        return META;
      }

    }

    /**
     * The child meta objects listed here are the kinds a root may contain: databases, groups and
     * users.
     */
    static BasicMetaObject<RsRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT,
      RsRoot.class,
      LightRoot::new,
      LightRoot::importProperties,
      LightRoot._PROPERTIES,
      LightRoot._REFERENCES,
      new BasicMetaObject<?>[] {LightDatabase.META, LightGroup.META, LightUser.META}
    );

    @NotNull
    @Override
    public BasicMetaObject<RsRoot> getMetaObject() {
      return META;
    }

  }

  /**
   * Entry point for the Redshift model. Each model is built over the given text storage, which is
   * cast to ModelTextStorage.
   */
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel<>(Dbms.REDSHIFT, LightRoot.META, RsModel.class,
                                                                          (textStorage) -> new RsImplModel((ModelTextStorage)textStorage));
}
