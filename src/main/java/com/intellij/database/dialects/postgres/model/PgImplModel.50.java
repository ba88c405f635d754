package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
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
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * The factory casts the storage to ModelTextStorage, so this meta model only builds from text
   * storage; any other storage kind fails with ClassCastException.
   */
  public static final BasicMetaModel<PgModel> META =
    new BasicMetaModel(Dbms.POSTGRES, LightRoot.META,
      PgModel.class,
      storage -> new PgImplModel((ModelTextStorage)storage)
    );

  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {
    private int myHashCode;

    /**
     * The root declares no references of its own.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    /**
     * Three fields share this byte. A boolean sits at bit 4 (mask 16), and two nullable enums sit
     * in two-bit slots: bits 2–3 (mask 12) and bits 0–1 (mask 3). A two-bit slot holds only codes
     * 0 to 3. Bit 4 is the highest in use, so bits 5–7 are still free.
     */
    private byte _compact0 = (byte)
        (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));


    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {
      /**
       * Lists the meta objects for the kinds nested directly in a database.
       */
      static BasicMetaObject<PgDatabase> META =
        new BasicMetaObject(ObjectKind.DATABASE, PgDatabase.class, LightDatabase::new, LightDatabase::importProperties,
          _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightAccessMethod.META, LightCast.META, LightExtension.META,
                                                          LightForeignDataWrapper.META, LightLanguage.META,
                                                          LightSchema.META, LightEventTrigger.META});

      @Override
      @NotNull
      public BasicMetaObject<PgDatabase> getMetaObject() {
        return META;
      }


      static final class LightEventTrigger extends BaseModel.LightBaseRegularElement implements PgEventTrigger {
        /**
         * Entries are kept in alphabetical order of property id. The defaults match the starting
         * field values a light element uses: OBJECT_ID is Long.MIN_VALUE and NAME is
         * ModelConsts.NO_NAME, as in LightRole. The final flag is true only for OBJECT_ID,
         * OUTDATED and STATE_NUMBER.
         */
        static final BasicMetaProperty<PgEventTrigger, ?>[] _PROPERTIES = new BasicMetaProperty[]{
          new BasicMetaProperty(
            LightEventTrigger.COMMENT,
            null,
            obj -> ((BasicNamedElement)obj).getComment(),
            (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value),
            false
          ),
          new BasicMetaProperty(
            LightEventTrigger.EVENT,
            null,
            obj -> ((PgEventTrigger)obj).getEvent(),
            (obj, value) -> ((PgEventTrigger)obj).setEvent((String)value),
            false
          ),
          new BasicMetaProperty(
            LightEventTrigger.NAME,
            ModelConsts.NO_NAME,
            obj -> ((BasicNamedElement)obj).getName(),
            (obj, value) -> ((BasicModNamedElement)obj).setName((String)value),
            false
          ),
          new BasicMetaProperty(
            LightEventTrigger.NAME_QUOTED,
            false,
            obj -> ((BasicNamedElement)obj).isNameQuoted(),
            (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value),
            false
          ),
          new BasicMetaProperty(
            LightEventTrigger.NAME_SCRIPTED,
            false,
            obj -> ((BasicNamedElement)obj).isNameScripted(),
            (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value),
            false
          ),
          new BasicMetaProperty(
            LightEventTrigger.NAME_SURROGATE,
            false,
            obj -> ((BasicNamedElement)obj).isNameSurrogate(),
            (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value),
            false
          ),
          new BasicMetaProperty(
            LightEventTrigger.OBJECT_ID,
            Long.MIN_VALUE,
            obj -> ((BasicIdentifiedElement)obj).getObjectId(),
            (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value),
            true
          ),
          new BasicMetaProperty(
            LightEventTrigger.OUTDATED,
            false,
            obj -> ((BasicElement)obj).isOutdated(),
            (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value),
            true
          ),
          new BasicMetaProperty(
            LightEventTrigger.STATE_NUMBER,
            0L,
            obj -> ((PgBaseCatalogObject)obj).getStateNumber(),
            (obj, value) -> ((PgBaseCatalogObject)obj).setStateNumber((Long)value),
            true
          ),
          new BasicMetaProperty(
            LightEventTrigger.TAGS,
            Collections.emptySet(),
            obj -> ((PgEventTrigger)obj).getTags(),
            (obj, value) -> ((PgEventTrigger)obj).setTags((Set)value),
            false
          )
        };

        static final BasicMetaReference<PgEventTrigger, ?>[] _REFERENCES = new BasicMetaReference[]{
          new BasicMetaReference(
            LightEventTrigger.CALL_ROUTINE_REF,
            1,
            obj -> ((PgEventTrigger)obj).getCallRoutine(),
            obj -> ((PgEventTrigger)obj).getCallRoutineRef(),
            (obj, ref) -> ((PgEventTrigger)obj).setCallRoutineRef((BasicReference)ref),
            ContainerUtil.ar(new BasicMetaPropertyId[0])
          )
        };

        /**
         * The null child list means an event trigger holds no nested objects.
         */
        static BasicMetaObject<PgEventTrigger> META =
          new BasicMetaObject(ObjectKind.TRIGGER, PgEventTrigger.class, LightEventTrigger::new, LightEventTrigger::importProperties,
            _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

        @Override
        @NotNull
        public BasicMetaObject<PgEventTrigger> getMetaObject() {
          return META;
        }
      }
    }

    /**
     * A role belongs to no database or schema. Its parent, database and schema are null and it
     * owns no families, so walking upward from a role stops here.
     */
    static final class LightRole extends BaseModel.LightBaseRegularElement implements PgRole {
      @Override
      @NotNull
      public ObjectKind getKind() {
        return ObjectKind.ROLE;
      }

      @Override
      @Nullable
      public Root getParent() {
        return null;
      }

      @Override
      @Nullable
      public ModNamingIdentifyingFamily<PgRole> getParentFamily() {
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
       * The hash is only stored and returned here. It is set from outside through
       * setStoredHashCode and is not recomputed when a property changes.
       */
      private int myHashCode;

      protected void setStoredHashCode(int hashCode) {
        myHashCode = hashCode;
      }

      public int getStoredHashCode() {
        return myHashCode;
      }

      @Override
      @Nullable
      public String getRealName() {
        return PgGeneratedModelUtil.getRealName(this);
      }

      @Override
      @Nullable
      public String getNaturalName() {
        return PgGeneratedModelUtil.getNaturalName(this);
      }

      /**
       * Delegates with the surrogate part included.
       */
      @Override
      @NotNull
      public String identity() {
        return identity(true);
      }

      @Override
      @NotNull
      public Iterable<? extends BasicElement> getPredecessors() {
        return PgGeneratedModelUtil.getPredecessors((BasicElement)this);
      }

      @Override
      @NotNull
      public boolean isElementSurrogate() {
        return PgGeneratedModelUtil.isElementSurrogate(this);
      }

      /**
       * An element of another kind compares as 0, so only role-to-role order is delegated.
       */
      @NotNull
      public int getDisplayOrder(@NotNull BasicElement other) {
        if (!(other instanceof PgRole)) {
          return 0;
        }
        return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(PgRole)other);
      }

      @Override
      @NotNull
      public String identity(boolean withSurrogate) {
        return PgGeneratedModelUtil.identity((BasicElement)this, withSurrogate);
      }

      @Override
      @NotNull
      public String getDisplayName() {
        return PgGeneratedModelUtil.getDisplayName(this);
      }

      @Override
      public boolean isAutoCreated() {
        return PgGeneratedModelUtil.getAutoCreated(this);
      }

      // Boolean properties packed one per bit; only inherit (bit 2) defaults to true
      private short _compact0 = (short)
          (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(true), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

      /**
       * Each flag reads and writes with the same shift and mask, where mask = 1 << shift;
       * canLogin, for example, uses shift 4 and mask 16. A mismatched pair would read or overwrite
       * a neighbouring flag's bit. No accessor here touches bits 1 or 3. The short holds bits 0–15
       * and the highest in use is bit 10 (1024), so a new flag must stay below bit 16 or the cast
       * drops it.
       */
      @Override
      public boolean isBypassRls() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
      }

      @Override
      public void setBypassRls(boolean bypassRls) {
        checkFrozen();
        // Every setter calls checkFrozen before writing, so the packed flags get the same guard as
        // the plain fields.
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(bypassRls), 0, 1);
      }

      @Override
      public boolean isCanLogin() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
      }

      @Override
      public void setCanLogin(boolean canLogin) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(canLogin), 4, 16);
      }

      @Nullable
      private String myComment = null;

      @Override
      @Nullable
      public String getComment() {
        return myComment;
      }

      @Override
      public void setComment(@Nullable String comment) {
        checkFrozen();
        // A null comment is accepted, unlike setName, which takes only a non-null name.
        myComment = PgImplModel.deduplicateNullable(comment);
      }

      @NotNull
      private List<String> myConfig = PgImplModel.immutable(Collections.emptyList());

      @Override
      @NotNull
      public List<String> getConfig() {
        return this.myConfig;
      }

      @Override
      public void setConfig(@Nullable List<String> config) {
        checkFrozen();
        myConfig = PgImplModel.immutable(config);
      }

      @Override
      public void setConfig(String... config) {
        // With no arguments this stores an empty list. A null array makes Arrays.asList throw
        // NullPointerException before the frozen check is reached.
        setConfig(Arrays.asList(config));
      }

      /**
       * -1 is the starting value. In PostgreSQL's role catalog that means no connection limit, so
       * 0 is a real limit of zero connections.
       */
      private long myConnectionLimit = -1;

      @Override
      public long getConnectionLimit() {
        return myConnectionLimit;
      }

      @Override
      public void setConnectionLimit(long connectionLimit) {
        checkFrozen();
        myConnectionLimit = connectionLimit;
      }

      @Override
      public boolean isCreateDb() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
      }

      @Override
      public void setCreateDb(boolean createDb) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(createDb), 6, 64);
      }

      @Override
      public boolean isCreateRole() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
      }

      @Override
      public void setCreateRole(boolean createRole) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(createRole), 5, 32);
      }

      @Override
      public boolean isInherit() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
      }

      @Override
      public void setInherit(boolean inherit) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(inherit), 2, 4);
      }

      @NotNull
      private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      @Override
      @NotNull
      public String getName() {
        return this.myName;
      }

      @Override
      public void setName(@NotNull String name) {
        checkFrozen();
        myName = PgImplModel.deduplicate(name);
      }

      @Override
      public boolean isNameQuoted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
      }

      @Override
      public void setNameQuoted(boolean nameQuoted) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 8, 256);
      }

      @Override
      public boolean isNameScripted() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
      }

      @Override
      public void setNameScripted(boolean nameScripted) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 9, 512);
      }

      @Override
      public boolean isNameSurrogate() {
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
      }

      @Override
      public void setNameSurrogate(boolean nameSurrogate) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 10, 1024);
      }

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
        return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
      }

      @Override
      public void setOutdated(boolean outdated) {
        checkFrozen();
        _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 7, 128);
      }
    }
  }
}
