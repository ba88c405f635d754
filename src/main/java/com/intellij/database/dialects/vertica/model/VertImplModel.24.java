package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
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

final class VertImplModel extends BaseModel implements VertModel {
  /**
   * Binds Vertica to the root descriptor. The factory builds a new VertImplModel on every call.
   */
  public static final BasicMetaModel<VertModel> META =
    new BasicMetaModel<>(Dbms.VERTICA, LightRoot.META, VertModel.class, s -> new VertImplModel(s));

  static final class LightRoot extends LightBaseRoot implements VertRoot {
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {
      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      static final class LightUser extends LightBaseRegularElement implements VertUser {

        /**
         * Sets every user property from its string form. Each key is read once, and a missing key
         * (null) gets that property's default, so the object never keeps an earlier value.
         */
        static void importProperties(@NotNull VertUser _obj, @NotNull NameValueGetter<String> _properties) {
          String __defaultRolesImport = _properties.get("DefaultRoles");
          String __lockedImport = _properties.get("Locked");
          String __memoryCapImport = _properties.get("MemoryCap");
          String __nameImport = _properties.get("Name");
          String __nameQuotedImport = _properties.get("NameQuoted");
          String __nameScriptedImport = _properties.get("NameScripted");
          String __nameSurrogateImport = _properties.get("NameSurrogate");
          String __objectIdImport = _properties.get("ObjectId");
          String __outdatedImport = _properties.get("Outdated");
          String __profileImport = _properties.get("Profile");
          String __resourcePoolImport = _properties.get("ResourcePool");
          String __runtimeCapImport = _properties.get("RuntimeCap");
          String __searchPathImport = _properties.get("SearchPath");
          String __tempSpaceCapImport = _properties.get("TempSpaceCap");
          _obj.setDefaultRoles(__defaultRolesImport != null ? PropertyConverter.importString(__defaultRolesImport) : null);
          // A missing flag key always imports as false, never null.
          _obj.setLocked(__lockedImport != null ? PropertyConverter.importBoolean(__lockedImport) : false);
          _obj.setMemoryCap(__memoryCapImport != null ? PropertyConverter.importString(__memoryCapImport) : null);
          // A missing name becomes ModelConsts.NO_NAME, so the name is never set to null on
          // import.
          _obj.setName(__nameImport != null ? PropertyConverter.importString(__nameImport) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(__nameQuotedImport != null ? PropertyConverter.importBoolean(__nameQuotedImport) : false);
          _obj.setNameScripted(__nameScriptedImport != null ? PropertyConverter.importBoolean(__nameScriptedImport) : false);
          _obj.setNameSurrogate(__nameSurrogateImport != null ? PropertyConverter.importBoolean(__nameSurrogateImport) : false);
          // A missing object id becomes Long.MIN_VALUE, the same value declared as the OBJECT_ID
          // default, rather than 0.
          _obj.setObjectId(__objectIdImport != null ? PropertyConverter.importLong(__objectIdImport) : Long.MIN_VALUE);
          _obj.setOutdated(__outdatedImport != null ? PropertyConverter.importBoolean(__outdatedImport) : false);
          _obj.setProfile(__profileImport != null ? PropertyConverter.importString(__profileImport) : null);
          _obj.setResourcePool(__resourcePoolImport != null ? PropertyConverter.importString(__resourcePoolImport) : null);
          _obj.setRuntimeCap(__runtimeCapImport != null ? PropertyConverter.importString(__runtimeCapImport) : null);
          _obj.setSearchPath(__searchPathImport != null ? PropertyConverter.importString(__searchPathImport) : null);
          _obj.setTempSpaceCap(__tempSpaceCapImport != null ? PropertyConverter.importString(__tempSpaceCapImport) : null);
        }

        /**
         * These defaults (null, false, ModelConsts.NO_NAME, Long.MIN_VALUE) must match the
         * fallbacks in importProperties. Otherwise a missing key would import a different value
         * than the property's declared default.
         */
        static final BasicMetaProperty<VertUser, ?>[] _PROPERTIES = {
          new BasicMetaProperty(LightUser.DEFAULT_ROLES, null, o -> ((VertUser)o).getDefaultRoles(),
                                (o, v) -> ((VertUser)o).setDefaultRoles((String)v), true),
          new BasicMetaProperty(LightUser.LOCKED, false, o -> ((VertUser)o).isLocked(),
                                (o, v) -> ((VertUser)o).setLocked((Boolean)v), false),
          new BasicMetaProperty(LightUser.MEMORY_CAP, null, o -> ((VertUser)o).getMemoryCap(),
                                (o, v) -> ((VertUser)o).setMemoryCap((String)v), false),
          new BasicMetaProperty(LightUser.NAME, ModelConsts.NO_NAME, o -> ((BasicNamedElement)o).getName(),
                                (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
          new BasicMetaProperty(LightUser.NAME_QUOTED, false, o -> ((BasicNamedElement)o).isNameQuoted(),
                                (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
          new BasicMetaProperty(LightUser.NAME_SCRIPTED, false, o -> ((BasicNamedElement)o).isNameScripted(),
                                (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
          new BasicMetaProperty(LightUser.NAME_SURROGATE, false, o -> ((BasicNamedElement)o).isNameSurrogate(),
                                (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
          new BasicMetaProperty(LightUser.OBJECT_ID, Long.MIN_VALUE, o -> ((BasicIdentifiedElement)o).getObjectId(),
                                (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
          new BasicMetaProperty(LightUser.OUTDATED, false, o -> ((BasicElement)o).isOutdated(),
                                (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
          new BasicMetaProperty(LightUser.PROFILE, null, o -> ((VertUser)o).getProfile(),
                                (o, v) -> ((VertUser)o).setProfile((String)v), false),
          new BasicMetaProperty(LightUser.RESOURCE_POOL, null, o -> ((VertUser)o).getResourcePool(),
                                (o, v) -> ((VertUser)o).setResourcePool((String)v), false),
          new BasicMetaProperty(LightUser.RUNTIME_CAP, null, o -> ((VertUser)o).getRuntimeCap(),
                                (o, v) -> ((VertUser)o).setRuntimeCap((String)v), false),
          new BasicMetaProperty(LightUser.SEARCH_PATH, null, o -> ((VertUser)o).getSearchPath(),
                                (o, v) -> ((VertUser)o).setSearchPath((String)v), false),
          new BasicMetaProperty(LightUser.TEMP_SPACE_CAP, null, o -> ((VertUser)o).getTempSpaceCap(),
                                (o, v) -> ((VertUser)o).setTempSpaceCap((String)v), false)};

        /**
         * Users declare no references to other objects.
         */
        static final BasicMetaReference<VertUser, ?>[] _REFERENCES = null;

        /**
         * Users have no child object kinds. The array cast passes null as the varargs array
         * itself, not as an array holding one null element.
         */
        static BasicMetaObject<VertUser> META =
          new BasicMetaObject<>(ObjectKind.USER, VertUser.class, LightUser::new, LightUser::importProperties, LightUser._PROPERTIES,
                                LightUser._REFERENCES, (BasicMetaObject[])null);

        /**
         * Every user returns the same static descriptor, so changing it affects all instances.
         */
        @NotNull
        @Override
        public BasicMetaObject<VertUser> getMetaObject() {
          return META;
        }
      }

      /**
       * Databases hold four child kinds. Reading each nested META here starts that nested class's
       * static initialization first, so the child descriptors are built before this one.
       */
      static BasicMetaObject<VertDatabase> META =
        new BasicMetaObject<>(ObjectKind.DATABASE, VertDatabase.class, LightDatabase::new, LightDatabase::importProperties,
                              LightDatabase._PROPERTIES, LightDatabase._REFERENCES, LightHSchema.META, LightRole.META, LightSchema.META,
                              LightUser.META);

      @NotNull
      @Override
      public BasicMetaObject<VertDatabase> getMetaObject() {
        return META;
      }
    }

    /**
     * The root holds only databases and has no properties or references of its own beyond
     * LightRoot's.
     */
    static BasicMetaObject<VertRoot> META =
      new BasicMetaObject<>(ObjectKind.ROOT, VertRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES,
                            LightRoot._REFERENCES, LightDatabase.META);

    @NotNull
    @Override
    public BasicMetaObject<VertRoot> getMetaObject() {
      return META;
    }
  }
}
