package com.intellij.database.dialects.oracle.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.Dbms;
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

import org.jetbrains.annotations.NotNull;

final class OraImplModel extends BaseModel implements OraModel {

  /**
   * The factory casts the storage to ModelTextStorage, so any other storage type fails with a
   * ClassCastException when the model is built.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel(Dbms.ORACLE, LightRoot.META, OraModel.class,
    storage -> new OraImplModel((ModelTextStorage) storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightUser extends BaseModel.LightBaseRegularElement implements OraUser {

      @Override
      public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
        // Each property is written only when it differs from the default that importProperties
        // restores for a missing key (null, false, NO_NAME, Long.MIN_VALUE), so an export followed
        // by an import round-trips. The keys here must match the ones read there.
        String defaultTablespace = getDefaultTablespace();
        if (defaultTablespace != null) {
          _consumer.accept("DefaultTablespace", PropertyConverter.export(defaultTablespace));
        }
        boolean expired = isExpired();
        if (expired) {
          _consumer.accept("Expired", PropertyConverter.export(expired));
        }
        boolean locked = isLocked();
        if (locked) {
          _consumer.accept("Locked", PropertyConverter.export(locked));
        }
        String name = getName();
        // An unnamed user keeps ModelConsts.NO_NAME and is exported without a "Name" key; import
        // maps the missing key back to NO_NAME.
        if (name != null && !OraImplModel.eq(name, ModelConsts.NO_NAME)) {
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
        // Long.MIN_VALUE marks an unset object id and is never written, so a real id of
        // Long.MIN_VALUE would not survive a round trip.
        if (objectId != Long.MIN_VALUE) {
          _consumer.accept("ObjectId", PropertyConverter.export(objectId));
        }
        boolean outdated = isOutdated();
        if (outdated) {
          _consumer.accept("Outdated", PropertyConverter.export(outdated));
        }
        String profile = getProfile();
        if (profile != null) {
          _consumer.accept("Profile", PropertyConverter.export(profile));
        }
        String temporaryTablespace = getTemporaryTablespace();
        if (temporaryTablespace != null) {
          _consumer.accept("TemporaryTablespace", PropertyConverter.export(temporaryTablespace));
        }
      }

      @Override
      public void importProperties(@NotNull NameValueGetter<String> _properties) {
        importProperties(this, _properties);
      }

      /**
       * This is static so META can use it as the importer for any OraUser, not just a LightUser.
       * Every setter is called, so a key absent from the getter resets that property to its
       * default rather than leaving the old value.
       */
      static void importProperties(@NotNull OraUser _obj, @NotNull NameValueGetter<String> _properties) {
        String _DEFAULT_TABLESPACE = _properties.get("DefaultTablespace");
        String _EXPIRED = _properties.get("Expired");
        String _LOCKED = _properties.get("Locked");
        String _NAME = _properties.get("Name");
        String _NAME_QUOTED = _properties.get("NameQuoted");
        String _NAME_SCRIPTED = _properties.get("NameScripted");
        String _NAME_SURROGATE = _properties.get("NameSurrogate");
        String _OBJECT_ID = _properties.get("ObjectId");
        String _OUTDATED = _properties.get("Outdated");
        String _PROFILE = _properties.get("Profile");
        String _TEMPORARY_TABLESPACE = _properties.get("TemporaryTablespace");

        _obj.setDefaultTablespace(_DEFAULT_TABLESPACE != null ? PropertyConverter.importString(_DEFAULT_TABLESPACE) : null);
        _obj.setExpired(_EXPIRED != null ? PropertyConverter.importBoolean(_EXPIRED) : false);
        _obj.setLocked(_LOCKED != null ? PropertyConverter.importBoolean(_LOCKED) : false);
        _obj.setName(_NAME != null ? PropertyConverter.importString(_NAME) : ModelConsts.NO_NAME);
        _obj.setNameQuoted(_NAME_QUOTED != null ? PropertyConverter.importBoolean(_NAME_QUOTED) : false);
        _obj.setNameScripted(_NAME_SCRIPTED != null ? PropertyConverter.importBoolean(_NAME_SCRIPTED) : false);
        _obj.setNameSurrogate(_NAME_SURROGATE != null ? PropertyConverter.importBoolean(_NAME_SURROGATE) : false);
        // A present but unparsable "ObjectId" string is handed to importLong as is; only a missing
        // key falls back to Long.MIN_VALUE.
        _obj.setObjectId(_OBJECT_ID != null ? PropertyConverter.importLong(_OBJECT_ID) : Long.MIN_VALUE);
        _obj.setOutdated(_OUTDATED != null ? PropertyConverter.importBoolean(_OUTDATED) : false);
        _obj.setProfile(_PROFILE != null ? PropertyConverter.importString(_PROFILE) : null);
        _obj.setTemporaryTablespace(_TEMPORARY_TABLESPACE != null ? PropertyConverter.importString(_TEMPORARY_TABLESPACE) : null);
      }

      /**
       * The entries run in alphabetical key order, as the exported keys do. Each default here must
       * equal the fallback used in importProperties. PASSWORD is listed here but is neither
       * exported nor imported by this class.
       */
      static final BasicMetaProperty<OraUser, ?>[] _PROPERTIES = {
        new BasicMetaProperty(LightUser.DEFAULT_TABLESPACE, null,
          obj -> ((OraUser) obj).getDefaultTablespace(),
          (obj, value) -> ((OraUser) obj).setDefaultTablespace((String) value), false),
        new BasicMetaProperty(LightUser.EXPIRED, false,
          obj -> ((OraUser) obj).isExpired(),
          (obj, value) -> ((OraUser) obj).setExpired((Boolean) value), false),
        new BasicMetaProperty(LightUser.LOCKED, false,
          obj -> ((OraUser) obj).isLocked(),
          (obj, value) -> ((OraUser) obj).setLocked((Boolean) value), false),
        new BasicMetaProperty(LightUser.NAME, ModelConsts.NO_NAME,
          obj -> ((BasicNamedElement) obj).getName(),
          (obj, value) -> ((BasicModNamedElement) obj).setName((String) value), false),
        new BasicMetaProperty(LightUser.NAME_QUOTED, false,
          obj -> ((BasicNamedElement) obj).isNameQuoted(),
          (obj, value) -> ((BasicModNamedElement) obj).setNameQuoted((Boolean) value), false),
        new BasicMetaProperty(LightUser.NAME_SCRIPTED, false,
          obj -> ((BasicNamedElement) obj).isNameScripted(),
          (obj, value) -> ((BasicModNamedElement) obj).setNameScripted((Boolean) value), false),
        new BasicMetaProperty(LightUser.NAME_SURROGATE, false,
          obj -> ((BasicNamedElement) obj).isNameSurrogate(),
          (obj, value) -> ((BasicModNamedElement) obj).setNameSurrogate((Boolean) value), false),

        new BasicMetaProperty(LightUser.OBJECT_ID, Long.MIN_VALUE,
          obj -> ((BasicIdentifiedElement) obj).getObjectId(),
          (obj, value) -> ((BasicModIdentifiedElement) obj).setObjectId((Long) value), true),
        new BasicMetaProperty(LightUser.OUTDATED, false,
          obj -> ((BasicElement) obj).isOutdated(),
          (obj, value) -> ((BasicModElement) obj).setOutdated((Boolean) value), true),

        new BasicMetaProperty(LightUser.PASSWORD, null,
          obj -> ((OraUser) obj).getPassword(),
          (obj, value) -> ((OraUser) obj).setPassword((OneTimeString) value), false),
        new BasicMetaProperty(LightUser.PROFILE, null,
          obj -> ((OraUser) obj).getProfile(),
          (obj, value) -> ((OraUser) obj).setProfile((String) value), false),
        new BasicMetaProperty(LightUser.TEMPORARY_TABLESPACE, null,
          obj -> ((OraUser) obj).getTemporaryTablespace(),
          (obj, value) -> ((OraUser) obj).setTemporaryTablespace((String) value), false),
      };
      /**
       * A null array means users declare no references to other objects.
       */
      static final BasicMetaReference<OraUser, ?>[] _REFERENCES = null;
      /**
       * This field is not final. LightRoot.META lists it as a child kind, so replacing it after
       * LightRoot is initialized leaves the root pointing at the old object.
       */
      static BasicMetaObject<OraUser> META = new BasicMetaObject(ObjectKind.USER, OraUser.class, LightUser::new,
        LightUser::importProperties, LightUser._PROPERTIES, LightUser._REFERENCES, (BasicMetaObject[]) null);

      @NotNull
      @Override
      public BasicMetaObject<OraUser> getMetaObject() {
        return META;
      }
    }

    /**
     * The child array fixes which object kinds can sit directly under the root: schemas,
     * tablespaces and users.
     */
    static BasicMetaObject<OraRoot> META = new BasicMetaObject(ObjectKind.ROOT, OraRoot.class, LightRoot::new,
      LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES,
      new BasicMetaObject[]{
        LightSchema.META,
        LightTablespace.META,
        LightUser.META
      });

    @NotNull
    @Override
    public BasicMetaObject<OraRoot> getMetaObject() {
      return META;
    }
  }

}
