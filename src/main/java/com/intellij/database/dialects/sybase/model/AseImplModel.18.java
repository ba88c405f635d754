package com.intellij.database.dialects.sybase.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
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
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class AseImplModel extends BaseModel implements AseModel {
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel<>(Dbms.SYBASE, LightRoot.META, AseModel.class,
                                                                           holder -> new AseImplModel(holder));

  static final class LightRoot extends LightBaseRoot implements AseRoot {
    /**
     * Null here means the root declares no references.
     */
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements AseDatabase {
      private @NotNull String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * Null here means a database declares no references.
       */
      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;

      static final class LightUser extends LightBaseRegularElement implements AseUser {

        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.USER;
        }

        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<AseUser> getParentFamily() {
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
         * Four boolean flags share this one byte, each under its own (position, mask) pair:
         * outdated (0, 1), nameQuoted (1, 2), nameScripted (2, 4) and nameSurrogate (3, 8). Every
         * getter and setter must pass the same pair as this initializer. Pairs that overlap would
         * let one flag overwrite another. All four start as false, matching the defaults used by
         * import and by _PROPERTIES.
         */
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3,
                                                                  8) | PropertyConverter.prepareCompact(PropertyConverter
                                                                                                          .compactBoolean(
                                                                                                            false), 2,
                                                                                                        4) | PropertyConverter
          .prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter
          .prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
        private @NotNull String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        public @NotNull String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          // Every setter of a stored property calls checkFrozen before changing state.
          checkFrozen();
          // Names are stored through deduplicate, like the initial NO_NAME value, so equal names
          // can share one string instance.
          myName = AseImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1,
                                                           2);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2,
                                                           4);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3,
                                                           8);
        }

        /**
         * Long.MIN_VALUE marks "no object id". Export skips it, import restores it when the key is
         * absent, and the OBJECT_ID meta property uses it as its default. All three must agree, or
         * an unset id would round-trip as a real number.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0,
                                                           1);
        }

        private BasicReference myGroup;

        @Override
        public @Nullable AseUser getGroup() {
          return null;
        }

        @Override
        public @Nullable BasicReference getGroupRef() {
          return myGroup;
        }

        @Override
        public void setGroupRef(@Nullable BasicReference ref) {
          myGroup = ref;
        }

        private BasicReference myLogin;

        @Override
        public @Nullable AseLogin getLogin() {
          return null;
        }

        @Override
        public @Nullable BasicReference getLoginRef() {
          return myLogin;
        }

        @Override
        public void setLoginRef(@Nullable BasicReference ref) {
          myLogin = ref;
        }

        /**
         * Users are leaf elements, so the family lists below are always empty.
         */
        public boolean hasChildren() {
          return false;
        }

        /**
         * Only non-default values are written: a name other than NO_NAME, true flags, an id other
         * than Long.MIN_VALUE, and non-null references. The matching import fills every missing
         * key back with the same default, so changing a default on one side alone breaks the round
         * trip.
         */
        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String name = getName();
          if (name != null && !AseImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          // An id of 0 is still exported; only the Long.MIN_VALUE sentinel is skipped.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          BasicReference group = getGroupRef();
          if (group != null) {
            group.exportProperties(GROUP_REF, consumer);
          }
          BasicReference login = getLoginRef();
          if (login != null) {
            login.exportProperties(LOGIN_REF, consumer);
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          importProperties(this, _properties);
        }

        /**
         * This is static so the meta object can use it as the importer for any AseUser. It assigns
         * every property, including defaults for absent keys, so importing into a reused element
         * also clears values left over from before.
         */
        static void importProperties(@NotNull AseUser _obj, @NotNull NameValueGetter<String> _properties) {
          String name = _properties.get("Name");
          String nameQuoted = _properties.get("NameQuoted");
          String nameScripted = _properties.get("NameScripted");
          String nameSurrogate = _properties.get("NameSurrogate");
          String objectId = _properties.get("ObjectId");
          String outdated = _properties.get("Outdated");
          _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
          _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
          _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
          _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
          _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
          _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          // References are read back under the same GROUP_REF and LOGIN_REF ids that
          // exportProperties writes them with. If importReference finds nothing, the stored
          // reference becomes whatever it returns.
          _obj.setGroupRef(AseGeneratedModelUtil.importReference(_obj.getMetaObject(), GROUP_REF, _properties));
          _obj.setLoginRef(AseGeneratedModelUtil.importReference(_obj.getMetaObject(), LOGIN_REF, _properties));
        }

        private int myHashCode;

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        public @Nullable String getRealName() {
          return AseGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return AseGeneratedModelUtil.getNaturalName(this);
        }

        /**
         * The identity includes the surrogate part by default.
         */
        @Override
        public @NotNull String identity() {
          return identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return AseGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Only another AseUser gets a real ordering. Any other element compares as equal (0),
         * leaving its position to other criteria.
         */
        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof AseUser)) {
            return 0;
          }
          return AseGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return AseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return AseGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public @Nullable String getComment() {
          return AseGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          AseGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return AseGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public @NotNull BasicMetaObject<AseUser> getMetaObject() {
          return META;
        }

        /**
         * The defaults listed here (NO_NAME, false, Long.MIN_VALUE) are the same values
         * exportProperties omits and importProperties falls back to.
         */
        static final BasicMetaProperty<AseUser, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty<>(LightUser.NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
          new BasicMetaProperty<>(LightUser.NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
                                  false),
          new BasicMetaProperty<>(LightUser.NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
                                  false),
          new BasicMetaProperty<>(LightUser.NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
                                  false),
          new BasicMetaProperty<>(LightUser.OBJECT_ID, Long.MIN_VALUE,
                                  element -> ((BasicIdentifiedElement)element).getObjectId(),
                                  (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
          new BasicMetaProperty<>(LightUser.OUTDATED, false, element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true)};
        /**
         * Each reference pairs a resolving getter with the stored BasicReference accessors.
         * getGroup and getLogin return null here, so callers needing the target read it through
         * the Ref accessors.
         */
        static final BasicMetaReference<AseUser, ?>[] _REFERENCES =
          new BasicMetaReference[]{new BasicMetaReference<>(LightUser.GROUP_REF, 1, element -> ((AseUser)element).getGroup(),
                                                            element -> ((AseUser)element).getGroupRef(),
                                                            (element, ref) -> ((AseUser)element).setGroupRef(ref),
                                                            ContainerUtil
                                                              .<BasicMetaPropertyId>ar()),
                                   new BasicMetaReference<>(LightUser.LOGIN_REF, 1, element -> ((AseUser)element).getLogin(),
                                                            element -> ((AseUser)element).getLoginRef(),
                                                            (element, ref) -> ((AseUser)element).setLoginRef(ref),
                                                            ContainerUtil
                                                              .<BasicMetaPropertyId>ar())};

        /**
         * This reads _PROPERTIES and _REFERENCES during static initialization, so it must stay
         * below them in the class. Moved above them, it would receive null arrays.
         */
        static BasicMetaObject<AseUser> META =
          new BasicMetaObject<>(ObjectKind.USER, AseUser.class, LightUser::new, LightUser::importProperties, _PROPERTIES,
                                _REFERENCES, null);
      }

      /**
       * A database declares schemas and users as its child kinds. LightUser.META is initialized
       * when this array is built.
       */
      static BasicMetaObject<AseDatabase> META = new BasicMetaObject<>(ObjectKind.DATABASE, AseDatabase.class,
                                                                       LightDatabase::new,
                                                                       LightDatabase::importProperties,
                                                                       _PROPERTIES, _REFERENCES,
                                                                       new BasicMetaObject[]{
                                                                            LightSchema.META,
                                                                            LightUser.META});

      @Override
      public @NotNull BasicMetaObject<AseDatabase> getMetaObject() {
        return META;
      }
    }
  }

}
