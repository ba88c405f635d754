package com.intellij.database.dialects.oracle.model;

import com.intellij.credentialStore.OneTimeString;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.oracle.model.properties.OraDataFileAvailabilityStatus;
import com.intellij.database.dialects.oracle.model.properties.OraDataFileOnlineStatus;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.applyCompact;
import static com.intellij.database.model.properties.PropertyConverter.compactBoolean;
import static com.intellij.database.model.properties.PropertyConverter.compactNullableEnum;
import static com.intellij.database.model.properties.PropertyConverter.extractBoolean;
import static com.intellij.database.model.properties.PropertyConverter.extractCompact;
import static com.intellij.database.model.properties.PropertyConverter.prepareCompact;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * Ties the Oracle dialect to this model. New models are built through OraImplModel::new, and
   * LightRoot.META describes the root element.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<>(Dbms.ORACLE, LightRoot.META, OraModel.class, OraImplModel::new);

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    static final class LightUser extends BaseModel.LightBaseRegularElement implements OraUser {
      /**
       * A user always reports no children. This matches the empty family kinds and families below.
       */
      public boolean hasChildren() {return false;}

      private int myHashCode;

      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.USER;
      }

      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingIdentifyingFamily<OraUser> getParentFamily() {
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
       * Holds a hash computed elsewhere. The element only stores the value and hands it back
       * through getStoredHashCode.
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
        return OraGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return OraGeneratedModelUtil.getNaturalName(this);
      }

      @Override
      @NotNull
      public String identity() {
        // The short form always includes the surrogate part of the identity.
        return identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return OraGeneratedModelUtil.getPredecessors((BasicElement) this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return OraGeneratedModelUtil.isElementSurrogate(this);
      }

      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        // Returns 0 for anything that is not an OraUser, so users are never ordered against other
        // kinds. The two-element overload runs only when both sides are users.
        if (!(other instanceof OraUser)) {
          return 0;
        }
        return OraGeneratedModelUtil.getDisplayOrder((BasicElement) this, (BasicElement) other);
      }

      @Override
      @NotNull
      public String identity(boolean includingSurrogate) {
        return OraGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return OraGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      @Nullable
      public String getComment() {
        return OraGeneratedModelUtil.getComment(this);
      }

      @Override
      public void setComment(@Nullable String comment) {
        OraGeneratedModelUtil.setComment(this, comment);
      }

      @Override
      public boolean isAutoCreated() {
        return OraGeneratedModelUtil.getAutoCreated(this);
      }

      // packed flags: expired, locked, outdated, name quoted, name scripted, name surrogate
      private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 5, 32) | prepareCompact(compactBoolean(false), 4, 16) | prepareCompact(compactBoolean(false), 3, 8) | prepareCompact(compactBoolean(false), 2, 4) | prepareCompact(compactBoolean(false), 1, 2) | prepareCompact(compactBoolean(false), 0, 1));

      @Nullable
      private String myDefaultTablespace = null;

      @Override
      @Nullable
      public String getDefaultTablespace() {
        return myDefaultTablespace;
      }

      @Override
      public void setDefaultTablespace(@Nullable String value) {
        checkFrozen();
        // checkFrozen runs before the write. Moving it after the assignment would change a frozen
        // element before the check runs. Every setter below keeps this order.
        myDefaultTablespace = deduplicateNullable(value);
      }

      
      @Override
      public boolean isExpired() {
        // Each flag in _compact0 uses a fixed bit. Expired is bit 0 (mask 1), locked is bit 1
        // (mask 2), outdated is bit 2 (mask 4), name quoted is bit 3 (mask 8), name scripted is
        // bit 4 (mask 16) and name surrogate is bit 5 (mask 32). A getter and its setter must pass
        // the same shift and mask pair. A mismatched pair would read or overwrite a neighbouring
        // flag.
        return extractBoolean(extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setExpired(boolean _Expired) {
        checkFrozen();
        // applyCompact replaces only the bits under the mask, so the other five flags keep their
        // values. For example, 0b101000 with expired set becomes 0b101001.
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(_Expired), 0, 1);
      }

      
      @Override
      public boolean isLocked() {
        return extractBoolean(extractCompact(_compact0, 1, 2));
      }

      @Override
      public void setLocked(boolean _Locked) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(_Locked), 1, 2);
      }

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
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
        return extractBoolean(extractCompact(_compact0, 3, 8));
      }

      @Override
      public void setNameQuoted(boolean _NameQuoted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(_NameQuoted), 3, 8);
      }

      
      @Override
      public boolean isNameScripted() {
        return extractBoolean(extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setNameScripted(boolean _NameScripted) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(_NameScripted), 4, 16);
      }

      
      @Override
      public boolean isNameSurrogate() {
        return extractBoolean(extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setNameSurrogate(boolean _NameSurrogate) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(_NameSurrogate), 5, 32);
      }

      
      /**
       * The id starts at Long.MIN_VALUE, not 0. Code that treats 0 as an unset id will not see a
       * fresh user as unset.
       */
      private long myObjectId = Long.MIN_VALUE;

      @Override
      public long getObjectId() {
        return myObjectId;
      }

      @Override
      public void setObjectId(long value) {
        checkFrozen();
        myObjectId = value;
      }

      
      @Override
      public boolean isOutdated() {
        return extractBoolean(extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setOutdated(boolean _Outdated) {
        checkFrozen();
        _compact0 = (byte)applyCompact(_compact0, compactBoolean(_Outdated), 2, 4);
      }

      @Nullable
      private OneTimeString myPassword = null;

      @Override
      @Nullable
      public OneTimeString getPassword() {
        return myPassword;
      }

      @Override
      public void setPassword(@Nullable OneTimeString value) {
        checkFrozen();
        myPassword = value;
      }

      @Nullable
      private String myProfile = null;

      @Override
      @Nullable
      public String getProfile() {
        return myProfile;
      }

      @Override
      public void setProfile(@Nullable String value) {
        checkFrozen();
        myProfile = deduplicateNullable(value);
      }

      @Nullable
      private String myTemporaryTablespace = null;

      @Override
      @Nullable
      public String getTemporaryTablespace() {
        return myTemporaryTablespace;
      }

      @Override
      public void setTemporaryTablespace(@Nullable String value) {
        checkFrozen();
        myTemporaryTablespace = deduplicateNullable(value);
      }

    }

    static final class LightTablespace extends BaseModel.LightBaseRegularElement implements OraTablespace {
      /**
       * Null means a tablespace declares no references to other objects.
       */
      static final BasicMetaReference<OraTablespace, ?>[] _REFERENCES = null;

      /**
       * The last argument lists child kinds. Data files are the only kind nested under a
       * tablespace.
       */
      static BasicMetaObject<OraTablespace> META = new BasicMetaObject<>(ObjectKind.TABLESPACE, OraTablespace.class, LightTablespace::new
        , LightTablespace::importProperties
        , LightTablespace._PROPERTIES
        , LightTablespace._REFERENCES, new BasicMetaObject[]{LightDataFile.META});

      @NotNull
      @Override
      public BasicMetaObject<OraTablespace> getMetaObject() {
        return META;
      }

      static final class LightDataFile extends BaseModel.LightBaseRegularElement implements OraDataFile {
        /**
         * Each entry pairs a property with its default, a getter and a setter. Each setter casts
         * the boxed value to a specific type, so the default must have exactly that type.
         * FILE_SIZE uses 0L because (Long) applied to an Integer 0 throws ClassCastException.
         * POSITION uses (short)0 for the same reason. The entries are in alphabetical order of
         * property name.
         */
        static final BasicMetaProperty<OraDataFile, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(AUTO_EXTENSIBLE, false, e -> ((OraDataFile) e).isAutoExtensible(), (e, v) -> ((OraDataFile) e).setAutoExtensible((Boolean) v), false)
          , new BasicMetaProperty(AVAILABILITY_STATUS, null, e -> ((OraDataFile) e).getAvailabilityStatus(), (e, v) -> ((OraDataFile) e).setAvailabilityStatus((OraDataFileAvailabilityStatus) v), false)
          , new BasicMetaProperty(FILE_ID, 0, e -> ((OraDataFile) e).getFileId(), (e, v) -> ((OraDataFile) e).setFileId((Integer) v), false)
          , new BasicMetaProperty(FILE_SIZE, 0L, e -> ((OraDataFile) e).getFileSize(), (e, v) -> ((OraDataFile) e).setFileSize((Long) v), false)
          , new BasicMetaProperty(INCREMENT_BY, 0L, e -> ((OraDataFile) e).getIncrementBy(), (e, v) -> ((OraDataFile) e).setIncrementBy((Long) v), false)
          , new BasicMetaProperty(MAX_SIZE, 0L, e -> ((OraDataFile) e).getMaxSize(), (e, v) -> ((OraDataFile) e).setMaxSize((Long) v), false)
          , new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement) e).getName(), (e, v) -> ((BasicModNamedElement) e).setName((String) v), false)
          , new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement) e).isNameQuoted(), (e, v) -> ((BasicModNamedElement) e).setNameQuoted((Boolean) v), false)
          , new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement) e).isNameScripted(), (e, v) -> ((BasicModNamedElement) e).setNameScripted((Boolean) v), false)
          , new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement) e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement) e).setNameSurrogate((Boolean) v), false)
          , new BasicMetaProperty(ONLINE_STATUS, null, e -> ((OraDataFile) e).getOnlineStatus(), (e, v) -> ((OraDataFile) e).setOnlineStatus((OraDataFileOnlineStatus) v), false)
          , new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement) e).isOutdated(), (e, v) -> ((BasicModElement) e).setOutdated((Boolean) v), true)
          , new BasicMetaProperty(POSITION, (short)0, e -> ((BasicArrangedElement) e).getPosition(), (e, v) -> ((BasicModArrangedElement) e).setPosition((Short) v), true)
          , new BasicMetaProperty(USER_SIZE, 0L, e -> ((OraDataFile) e).getUserSize(), (e, v) -> ((OraDataFile) e).setUserSize((Long) v), false)
        };
        static final BasicMetaReference<OraDataFile, ?>[] _REFERENCES = null;

        /**
         * The null cast to an array type passes "no child kinds" as the whole children array. Data
         * files have no nested elements.
         */
        static BasicMetaObject<OraDataFile> META = new BasicMetaObject<>(ObjectKind.DATA_FILE, OraDataFile.class, LightDataFile::new
          , LightDataFile::importProperties
          , LightDataFile._PROPERTIES
          , LightDataFile._REFERENCES, (BasicMetaObject [])null);

        @NotNull
        @Override
        public BasicMetaObject<OraDataFile> getMetaObject() {
          return META;
        }
      }

    }

    /**
     * Holds a stored hash for the root, in the same way as the user's myHashCode.
     */
    private int myHashCode;

    // packed property bits: a boolean flag and a nullable enum value
    private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 2, 4) | prepareCompact(compactNullableEnum(null), 0, 3));

    /**
     * The root declares no references. Its packed flags use bits 0 and 1 (mask 3) for a nullable
     * enum, which allows up to four encoded values, and bit 2 (mask 4) for a boolean.
     */
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

  }

}
