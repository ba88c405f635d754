package com.intellij.database.dialects.oracle.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DasRoutine;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModMultiLevelObject;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModRoutine;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicMultiLevelObject;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicRoutine;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.Level;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel<OraModel>(Dbms.ORACLE, LightRoot.META, OraModel.class, (ModelTextStorage storage) -> new OraImplModel(storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements OraRoot {
    private int myHashCode;

    static final BasicMetaReference<OraRoot,?>[] _REFERENCES = null;

    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4));

    static final class LightSchema extends BaseModel.LightBaseRegularElement implements OraSchema {
      private int myHashCode;

      static final BasicMetaReference<OraSchema,?>[] _REFERENCES = null;

      @Nullable
      private Date myCreatedTimestamp = null;

      @Nullable
      private Date myModifiedTimestamp = null;

      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;

      static final class LightSingleRoutine extends BaseModel.LightBaseRegularElement implements OraSingleRoutine {

        static final BasicMetaReference<OraSingleRoutine,?>[] _REFERENCES = null;

        static final BasicMetaProperty<OraSingleRoutine,?>[] _PROPERTIES = {
          new BasicMetaProperty<OraSingleRoutine,Date>(CREATED_TIMESTAMP,           null,                            entity -> (((OraCatalogObject)entity).getCreatedTimestamp()),           (entity, value) -> ((OraCatalogObject)entity).setCreatedTimestamp(value),           true ),
          new BasicMetaProperty<OraSingleRoutine,Set>(DEPENDS_ON_IDS,               Collections.emptySet(),          entity -> (((OraSourceAware)entity).getDependsOnIds()),                (entity, value) -> ((OraSourceAware)entity).setDependsOnIds(value),                true ),
          new BasicMetaProperty<OraSingleRoutine,Level>(DETAILS_LEVEL,                 null,                            entity -> (((BasicMultiLevelObject)entity).getDetailsLevel()),              (entity, value) -> ((BasicModMultiLevelObject)entity).setDetailsLevel(value),          true ),
          new BasicMetaProperty<OraSingleRoutine,Boolean>(DETERMINISTIC,                    Boolean.FALSE,                   entity -> (((BasicRoutine)entity).isDeterministic()),                       (entity, value) -> ((BasicModRoutine)entity).setDeterministic(value),                 false),
          new BasicMetaProperty<OraSingleRoutine,List>(ERRORS,                      Collections.emptyList(),         entity -> (((BasicSourceAware)entity).getErrors()),                      (entity, value) -> ((BasicModSourceAware)entity).setErrors(value),                   true ),
          new BasicMetaProperty<OraSingleRoutine,Boolean>(INVALID,                          Boolean.FALSE,                   entity -> (((BasicSourceAware)entity).isInvalid()),                         (entity, value) -> ((BasicModSourceAware)entity).setInvalid(value),                  true ),
          new BasicMetaProperty<OraSingleRoutine,Date>(MODIFIED_TIMESTAMP,          null,                            entity -> (((OraCatalogObject)entity).getModifiedTimestamp()),          (entity, value) -> ((OraCatalogObject)entity).setModifiedTimestamp(value),          true ),
          new BasicMetaProperty<OraSingleRoutine,String>(NAME,                              ModelConsts.NO_NAME,             entity -> (((BasicNamedElement)entity).getName()),                        (entity, value) -> ((BasicModNamedElement)entity).setName(value),                    false),
          new BasicMetaProperty<OraSingleRoutine,Boolean>(NAME_QUOTED,                      Boolean.FALSE,                   entity -> (((BasicNamedElement)entity).isNameQuoted()),                   (entity, value) -> ((BasicModNamedElement)entity).setNameQuoted(value),              false),
          new BasicMetaProperty<OraSingleRoutine,Boolean>(NAME_SCRIPTED,                    Boolean.FALSE,                   entity -> (((BasicNamedElement)entity).isNameScripted()),                 (entity, value) -> ((BasicModNamedElement)entity).setNameScripted(value),            false),
          new BasicMetaProperty<OraSingleRoutine,Boolean>(NAME_SURROGATE,                   Boolean.FALSE,                   entity -> (((BasicNamedElement)entity).isNameSurrogate()),                (entity, value) -> ((BasicModNamedElement)entity).setNameSurrogate(value),           false),
          new BasicMetaProperty<OraSingleRoutine,Boolean>(OBFUSCATED,                       Boolean.FALSE,                   entity -> (((BasicSourceAware)entity).isObfuscated()),              (entity, value) -> ((BasicModSourceAware)entity).setObfuscated(value),             true ),
          new BasicMetaProperty<OraSingleRoutine,Long>(OBJECT_ID,                           Long.MIN_VALUE,                  entity -> (((BasicIdentifiedElement)entity).getObjectId()),               (entity, value) -> ((BasicModIdentifiedElement)entity).setObjectId(value),          true ),
          new BasicMetaProperty<OraSingleRoutine,Boolean>(OUTDATED,                         Boolean.FALSE,                   entity -> (((BasicElement)entity).isOutdated()),                            (entity, value) -> ((BasicModElement)entity).setOutdated(value),              true ),
          new BasicMetaProperty<OraSingleRoutine,DasRoutine.Kind>(ROUTINE_KIND,    DasRoutine.Kind.NONE,                         entity -> (((BasicRoutine)entity).getRoutineKind()),                (entity, value) -> ((BasicModRoutine)entity).setRoutineKind(value), false),
          new BasicMetaProperty<OraSingleRoutine,Integer>(SOURCE_TEXT_LENGTH,   0,                                entity -> (((BasicSourceAware)entity).getSourceTextLength()),       (entity, value) -> ((BasicModSourceAware)entity).setSourceTextLength(value),  true ),
          new BasicMetaProperty<OraSingleRoutine,Boolean>(WITH_DEBUG_INFO,      Boolean.FALSE,                   entity -> (((BasicSourceAware)entity).isWithDebugInfo()),          (entity, value) -> ((BasicModSourceAware)entity).setWithDebugInfo(value),     true )
        };

        static final class LightArgument extends LightArgumentBase implements OraArgument {
          static final BasicMetaReference<OraArgument,?>[] _REFERENCES = null;

          static BasicMetaObject<OraArgument> META = new BasicMetaObject<OraArgument>(ObjectKind.ARGUMENT, OraArgument.class, LightArgument::new, LightArgumentBase::importProperties, LightArgument._PROPERTIES, LightArgument._REFERENCES, null);

          @Override
          @NotNull
          public BasicMetaObject<OraArgument> getMetaObject() {
            return META;
          }
        }

        static BasicMetaObject<OraSingleRoutine> META = new BasicMetaObject<OraSingleRoutine>(ObjectKind.ROUTINE, OraSingleRoutine.class, LightSingleRoutine::new, LightSingleRoutine::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightArgument.META});

        @Override
        @NotNull
        public BasicMetaObject<OraSingleRoutine> getMetaObject() {
          return META;
        }
      }

      static final class LightSequence extends BaseModel.LightBaseRegularElement implements OraSequence {
        private int myHashCode;

        @Override
        @NotNull
        public ObjectKind getKind() {
          return ObjectKind.SEQUENCE;
        }

        @Override
        @Nullable
        public Schema getParent() {
          return null;
        }

        @Override
        @Nullable
        public ModNamingIdentifyingFamily<OraSequence> getParentFamily() {
          return null;
        }

        @Override
        public BasicDatabase getDatabase() {
          return null;
        }

        @Override
        public OraSchema getSchema() {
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

        public int getStoredHashCode() {
          return myHashCode;
        }

        protected void setStoredHashCode(int hashCode) {
          myHashCode = hashCode;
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
          return identity(true);
        }

        @Override
        @NotNull
        public Iterable<? extends BasicElement> getPredecessors() {
          return OraGeneratedModelUtil.getPredecessors(this);
        }

        @Override
        @NotNull
        public boolean isElementSurrogate() {
          return OraGeneratedModelUtil.isElementSurrogate(this);
        }

        public int getDisplayOrder(@NotNull BasicElement other) {
          if (!(other instanceof OraSequence)) {
            return 0;
          }
          return OraGeneratedModelUtil.getDisplayOrder(this, (OraSequence)other);
        }

        @Override
        @NotNull
        public String identity(boolean includingSurrogate) {
          return OraGeneratedModelUtil.identity(this, includingSurrogate);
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

        private short _compact0 = (short)(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64));

        @Override
        public boolean isBelongsToColumn() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
        }

        @Override
        public void setBelongsToColumn(boolean belongsToColumn) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(belongsToColumn), 4, 16);
        }

        private long myCacheSize = 0;

        @Override
        public long getCacheSize() {
          return myCacheSize;
        }

        @Override
        public void setCacheSize(long cacheSize) {
          checkFrozen();
          myCacheSize = cacheSize;
        }

        @Nullable
        private Date myCreatedTimestamp = null;

        @Override
        @Nullable
        public Date getCreatedTimestamp() {
          return myCreatedTimestamp;
        }

        @Override
        public void setCreatedTimestamp(@Nullable Date createdTimestamp) {
          checkFrozen();
          myCreatedTimestamp = createdTimestamp;
        }

        @Override
        public boolean isCycled() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
        }

        @Override
        public void setCycled(boolean cycled) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(cycled), 2, 4);
        }

        @Override
        @Nullable
        public Level getDetailsLevel() {
          return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 3), Level.class);
        }

        @Override
        public void setDetailsLevel(@Nullable Level detailsLevel) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(detailsLevel), 0, 3);
        }

        @Nullable
        private Date myModifiedTimestamp = null;

        @Override
        @Nullable
        public Date getModifiedTimestamp() {
          return myModifiedTimestamp;
        }

        @Override
        public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {
          checkFrozen();
          myModifiedTimestamp = modifiedTimestamp;
        }

        @NotNull
        private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);

        @Override
        @NotNull
        public String getName() {
          return myName;
        }

        @Override
        public void setName(@NotNull String name) {
          checkFrozen();
          myName = OraImplModel.deduplicate(name);
        }

        @Override
        public boolean isNameQuoted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
        }

        @Override
        public void setNameQuoted(boolean nameQuoted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 64);
        }

        @Override
        public boolean isNameScripted() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
        }

        @Override
        public void setNameScripted(boolean nameScripted) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 128);
        }

        @Override
        public boolean isNameSurrogate() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
        }

        @Override
        public void setNameSurrogate(boolean nameSurrogate) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 256);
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
        public boolean isOrdered() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
        }

        @Override
        public void setOrdered(boolean ordered) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(ordered), 3, 8);
        }

        @Override
        public boolean isOutdated() {
          return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
        }

        @Override
        public void setOutdated(boolean outdated) {
          checkFrozen();
          _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 32);
        }

        @NotNull
        private SequenceIdentity mySequenceIdentity = SequenceIdentity.UNKNOWN;

        @Override
        @NotNull
        public SequenceIdentity getSequenceIdentity() {
          return mySequenceIdentity;
        }

        @Override
        public void setSequenceIdentity(@NotNull SequenceIdentity sequenceIdentity) {
          checkFrozen();
          mySequenceIdentity = sequenceIdentity;
        }

        public boolean hasChildren() {
          return false;
        }
      }
    }
  }
}
