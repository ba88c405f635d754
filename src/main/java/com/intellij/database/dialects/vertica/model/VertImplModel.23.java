package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Vertica model implementation. META binds the Vertica dbms to the root meta object and to this
 * class's constructor.
 */
final class VertImplModel extends BaseModel implements VertModel {

  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<>(Dbms.VERTICA, LightRoot.META,
          VertModel.class, VertImplModel::new);

  static final class LightRoot extends LightBaseRoot implements VertRoot {

    private int myHashCode = 0;

    /**
     * Two fields share this byte. Bits 0-1 (mask 3) hold a nullable enum code, and bit 2 (mask 4)
     * holds a boolean. Both start at their empty value, so the byte begins as null plus false.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 
                                         0, 3)
                                    |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 
                                         2, 4));

    /**
     * There are no outgoing references for the root, and this null is passed into META as is.
     */
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    /**
     * The root's only child kind is the database. The references array is null because a root
     * holds no references.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, VertRoot.class, LightRoot::new,
            LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES,
            new BasicMetaObject<?>[]{LightDatabase.META});

    static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {

      private int myHashCode = 0;

      /**
       * A new database starts with the NO_NAME placeholder rather than null.
       */
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      /**
       * Long.MIN_VALUE stands for "no object id", the same sentinel that LightUser's export skips.
       */
      private long myObjectId = Long.MIN_VALUE;

      /**
       * A database holds no references, so this array stays null.
       */
      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements VertSchema {

        static final class LightView extends LightBaseRegularElement implements VertView {
        }

        /**
         * Schema children are routines, sequences, tables and views. The array order is the order
         * given to BasicMetaObject.
         */
        static BasicMetaObject<VertSchema> META = new BasicMetaObject<>(ObjectKind.SCHEMA, VertSchema.class,
                LightSchema::new, LightSchema::importProperties, LightSchema._PROPERTIES, LightSchema._REFERENCES,
                new BasicMetaObject<?>[]{LightRoutine.META, LightSequence.META, LightTable.META, LightView.META});

        @Override
        @NotNull
        public BasicMetaObject<VertSchema> getMetaObject() {
          return META;
        }
      }

      static final class LightUser extends LightBaseRegularElement implements VertUser {

        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.USER;
        }

        @Override
        @Nullable
        public Database getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<VertUser> getParentFamily() {
          return null;
        }

        @Override
        public BasicSchema getSchema() {
          return null;
        }

        @Override
        @NotNull
        public List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @Override
        @NotNull
        public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        /**
         * The hash code is stored as set by the caller and is not computed here. It stays 0 until
         * it is set.
         */
        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
        }

        public int getStoredHashCode() {
          return myHashCode;
        }

        @Override
        @Nullable
        public String getRealName() {
          return VertGeneratedModelUtil.getRealName(this);
        }

        @Override
        @Nullable
        public String getNaturalName() {
          return VertGeneratedModelUtil.getNaturalName(this);
        }

        @Override
        @NotNull
        public String identity() {
          // The no-argument form always includes the surrogate part of the identity.
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return VertGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return VertGeneratedModelUtil.isElementSurrogate(this);
        }

        @NotNull
        public int getDisplayOrder(@NotNull BasicElement other) {
          // A user has no display order relative to other kinds of element, and 0 reports them as
          // equal. Only user-to-user comparisons reach the shared helper.
          if (!(other instanceof VertUser)) {
            return 0;
          }
          return VertGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(VertUser)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        @NotNull
        public String getDisplayName() {
          return VertGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        @Nullable
        public String getComment() {
          return VertGeneratedModelUtil.getComment(this);
        }

        @Override
        public void setComment(@Nullable String comment) {
          VertGeneratedModelUtil.setComment(this, comment);
        }

        @Override
        public boolean isAutoCreated() {
          return VertGeneratedModelUtil.getAutoCreated(this);
        }

        // packed flags: bit 4 NameSurrogate, bit 3 NameScripted, bit 2 NameQuoted, bit 1 Outdated, bit 0 Locked
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                        | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        @Nullable
        private String myDefaultRoles = null;

        @Override
        @Nullable
        public String getDefaultRoles() {
          return myDefaultRoles;
        }

        @Override
        public void setDefaultRoles(@Nullable String defaultRoles) {
          // Every setter calls checkFrozen before it touches a field.
          checkFrozen();
          myDefaultRoles = VertImplModel.deduplicateNullable(defaultRoles);
        }

        @Override
        public boolean isLocked() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
        }

        @Override
        public void setLocked(boolean locked) {
          checkFrozen();
          // applyCompact replaces only the masked bit, leaving the other four flags intact. The
          // shift and mask pair (0, 1) must match isLocked and the flag table above.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                           PropertyConverter.compactBoolean(locked), 0, 1);
        }

        @Nullable
        private String myMemoryCap = null;

        @Override
        @Nullable
        public String getMemoryCap() {
          return myMemoryCap;
        }

        @Override
        public void setMemoryCap(@Nullable String memoryCap) {
          checkFrozen();
          myMemoryCap = VertImplModel.deduplicateNullable(memoryCap);
        }

        @NotNull
        private String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = VertImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          // Bit 2, mask 4. This pair is shared with isNameQuoted, and a mismatch would read or
          // clobber a different flag.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                           PropertyConverter.compactBoolean(nameQuoted), 2, 4);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          // Bit 3, mask 8. This pair must match isNameScripted.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                           PropertyConverter.compactBoolean(nameScripted), 3, 8);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          // Bit 4, mask 16. This pair must match isNameSurrogate. Bits 5-7 of the byte are unused.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                           PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
        }

        /**
         * Long.MIN_VALUE stands for "no object id". The export below skips it, and it must stay in
         * step with that check.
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
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          // Bit 1, mask 2. This pair must match isOutdated.
          _compact0 = (byte)PropertyConverter.applyCompact(_compact0,
                                                           PropertyConverter.compactBoolean(outdated), 1, 2);
        }

        @Nullable
        private String myProfile = null;

        @Override
        @Nullable
        public String getProfile() {
          return myProfile;
        }

        @Override
        public void setProfile(@Nullable String profile) {
          checkFrozen();
          myProfile = VertImplModel.deduplicateNullable(profile);
        }

        @Nullable
        private String myResourcePool = null;

        @Override
        @Nullable
        public String getResourcePool() {
          return myResourcePool;
        }

        @Override
        public void setResourcePool(@Nullable String resourcePool) {
          checkFrozen();
          myResourcePool = VertImplModel.deduplicateNullable(resourcePool);
        }

        @Nullable
        private String myRuntimeCap = null;

        @Override
        @Nullable
        public String getRuntimeCap() {
          return myRuntimeCap;
        }

        @Override
        public void setRuntimeCap(@Nullable String runtimeCap) {
          checkFrozen();
          myRuntimeCap = VertImplModel.deduplicateNullable(runtimeCap);
        }

        @Nullable
        private String mySearchPath = null;

        @Override
        @Nullable
        public String getSearchPath() {
          return mySearchPath;
        }

        @Override
        public void setSearchPath(@Nullable String searchPath) {
          checkFrozen();
          mySearchPath = VertImplModel.deduplicateNullable(searchPath);
        }

        @Nullable
        private String myTempSpaceCap = null;

        @Override
        @Nullable
        public String getTempSpaceCap() {
          return myTempSpaceCap;
        }

        @Override
        public void setTempSpaceCap(@Nullable String tempSpaceCap) {
          checkFrozen();
          myTempSpaceCap = VertImplModel.deduplicateNullable(tempSpaceCap);
        }

        public boolean hasChildren() {
          return false;
        }

        @Override
        public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
          String defaultRoles = getDefaultRoles();
          if (defaultRoles != null) {
            consumer.accept("DefaultRoles", PropertyConverter.export(defaultRoles));
          }
          boolean locked = isLocked();
          if (locked) {
            consumer.accept("Locked", PropertyConverter.export(locked));
          }
          String memoryCap = getMemoryCap();
          if (memoryCap != null) {
            consumer.accept("MemoryCap", PropertyConverter.export(memoryCap));
          }
          String name = getName();
          // The name defaults to NO_NAME, which is treated as absent and left out. The null test
          // can never fail because the field is @NotNull and is always assigned through
          // deduplicate.
          if (name != null && !VertImplModel.eq(name, ModelConsts.NO_NAME)) {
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
          // Long.MIN_VALUE marks an unset id, so an element whose real id equals Long.MIN_VALUE is
          // never exported.
          if (objectId != Long.MIN_VALUE) {
            consumer.accept("ObjectId", PropertyConverter.export(objectId));
          }
          boolean outdated = isOutdated();
          if (outdated) {
            consumer.accept("Outdated", PropertyConverter.export(outdated));
          }
          String profile = getProfile();
          if (profile != null) {
            consumer.accept("Profile", PropertyConverter.export(profile));
          }
          String resourcePool = getResourcePool();
          if (resourcePool != null) {
            consumer.accept("ResourcePool", PropertyConverter.export(resourcePool));
          }
          String runtimeCap = getRuntimeCap();
          if (runtimeCap != null) {
            consumer.accept("RuntimeCap", PropertyConverter.export(runtimeCap));
          }
          String searchPath = getSearchPath();
          if (searchPath != null) {
            consumer.accept("SearchPath", PropertyConverter.export(searchPath));
          }
          String tempSpaceCap = getTempSpaceCap();
          if (tempSpaceCap != null) {
            consumer.accept("TempSpaceCap", PropertyConverter.export(tempSpaceCap));
          }
        }

        @Override
        public void importProperties(@NotNull NameValueGetter<String> _properties) {
          // This routes to the static two-argument importProperties, the same method META
          // registers for the root.
          importProperties(this, _properties);
        }
      }
    }
  }
}
