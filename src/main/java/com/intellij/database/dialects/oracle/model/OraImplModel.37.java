package com.intellij.database.dialects.oracle.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class OraImplModel extends BaseModel implements OraModel {
  /**
   * The factory casts its argument to ModelTextStorage, so the meta model must only be handed that
   * storage type.
   */
  public static final BasicMetaModel<OraModel> META = new BasicMetaModel(Dbms.ORACLE, LightRoot.META, OraModel.class, mts -> new OraImplModel((ModelTextStorage) mts));

  static final class LightRoot extends LightBaseRoot implements OraRoot {
    private int myHashCode;
    // packed storage: boolean flag at shift 2, nullable enum in the low bits
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
        | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references, and null is what the meta object receives in that case.
     */
    static final BasicMetaReference<OraRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements OraSchema {
      private int myHashCode;
      @NotNull
      private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE is the id an element keeps until setObjectId is called.
       */
      private long myObjectId = Long.MIN_VALUE;
      @Nullable
      private Date myCreatedTimestamp = null;
      @Nullable
      private Date myModifiedTimestamp = null;
      static final BasicMetaReference<OraSchema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements OraTable {
        private int myHashCode;
        @NotNull
        private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        @Nullable
        private Date myCreatedTimestamp = null;
        @Nullable
        private Date myModifiedTimestamp = null;
        static final BasicMetaReference<OraTable, ?>[] _REFERENCES = null;

          static final class LightMatLog extends LightBaseRegularElement implements OraMatLog {
            /**
             * Every default here matches the field's initial value: NO_NAME for the name and false
             * for each flag. The final argument is true only for OUTDATED.
             */
            static final BasicMetaProperty<OraMatLog, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightMatLog.NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement) e).getName(), (e, v) -> ((BasicModNamedElement) e).setName((String) v), false),
              new BasicMetaProperty(LightMatLog.NAME_QUOTED, false, e -> ((BasicNamedElement) e).isNameQuoted(), (e, v) -> ((BasicModNamedElement) e).setNameQuoted((Boolean) v), false),
              new BasicMetaProperty(LightMatLog.NAME_SCRIPTED, false, e -> ((BasicNamedElement) e).isNameScripted(), (e, v) -> ((BasicModNamedElement) e).setNameScripted((Boolean) v), false),
              new BasicMetaProperty(LightMatLog.OUTDATED, false, e -> ((BasicElement) e).isOutdated(), (e, v) -> ((BasicModElement) e).setOutdated((Boolean) v), true),
              new BasicMetaProperty(LightMatLog.WITH_NEW_VALUES, false, e -> ((OraMatLog) e).isWithNewValues(), (e, v) -> ((OraMatLog) e).setWithNewValues((Boolean) v), false),
              new BasicMetaProperty(LightMatLog.WITH_OBJECT_ID, false, e -> ((OraMatLog) e).isWithObjectId(), (e, v) -> ((OraMatLog) e).setWithObjectId((Boolean) v), false),
              new BasicMetaProperty(LightMatLog.WITH_PRIMARY_KEY, false, e -> ((OraMatLog) e).isWithPrimaryKey(), (e, v) -> ((OraMatLog) e).setWithPrimaryKey((Boolean) v), false),
              new BasicMetaProperty(LightMatLog.WITH_ROW_ID, false, e -> ((OraMatLog) e).isWithRowId(), (e, v) -> ((OraMatLog) e).setWithRowId((Boolean) v), false),
              new BasicMetaProperty(LightMatLog.WITH_SEQUENCE, false, e -> ((OraMatLog) e).isWithSequence(), (e, v) -> ((OraMatLog) e).setWithSequence((Boolean) v), false),
            };
            static final BasicMetaReference<OraMatLog, ?>[] _REFERENCES = null;
            /**
             * META is built from _PROPERTIES and _REFERENCES, so both must stay declared above it.
             * Static initializers run in textual order, and moving META higher would pass null for
             * the property table.
             */
            static BasicMetaObject<OraMatLog> META = new BasicMetaObject(ObjectKind.MAT_LOG, OraMatLog.class, LightMatLog::new, LightMatLog::importProperties, (BasicMetaProperty[]) LightMatLog._PROPERTIES, (BasicMetaReference[]) LightMatLog._REFERENCES, (BasicMetaObject[]) null);
            @Override
            @NotNull
            public BasicMetaObject<OraMatLog> getMetaObject() {return META;}
          }

        /**
         * This is a table trigger whose scalar flags and trigger turn share one short.
         * Collections, text and timestamps are kept in their own fields, and each defaults to
         * empty or null.
         */
        static final class LightTableTrigger extends LightBaseRegularElement implements OraTableTrigger {
          private int myHashCode;@Override @NotNull
          public ObjectKind getKind() {return ObjectKind.TRIGGER;}
          @Override @NotNull
          public List<ObjectKind> getFamilyKinds() {return Collections.emptyList();}@Override @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {return Collections.emptyList();}
          /**
           * The stored hash code is kept in myHashCode and starts at 0 until a value is set here.
           */
          protected void setStoredHashCode(int hashCode) {myHashCode = hashCode;}
          public int getStoredHashCode() {return myHashCode;}@Override @Nullable
          public Table getParent() {return null;}


          @Override @Nullable
          public ModNamingIdentifyingFamily<OraTableTrigger> getParentFamily() {return null;}@Override @Nullable
          public String getRealName() {return OraGeneratedModelUtil.getRealName(this);}@Override @Nullable
          public String getNaturalName() {return OraGeneratedModelUtil.getNaturalName(this);}@Override @NotNull
          public String identity() {return identity(true);}@Override @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {return OraGeneratedModelUtil.getPredecessors((OraTrigger)this);}@Override @NotNull
          public boolean isElementSurrogate() {return OraGeneratedModelUtil.isElementSurrogate(this);}@Override
          public BasicDatabase getDatabase() {return null;}@NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {if (!(other instanceof OraTableTrigger)) return 0; return OraGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)(OraTableTrigger)other);}@Override
          public OraSchema getSchema() {return null;}@Override @NotNull
          public String identity(boolean includingSurrogate) {return OraGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);}@Override @NotNull
          public String getDisplayName() {return OraGeneratedModelUtil.getDisplayName(this);}@Override @Nullable
          public String getComment() {return OraGeneratedModelUtil.getComment(this);}@Override public void setComment(@Nullable String comment) {OraGeneratedModelUtil.setComment(this, comment);}
          /**
           * The disabled and auto-created states are not held in the packed field; they are read
           * and written through OraGeneratedModelUtil.
           */
          @Override public boolean isDisabled() {return OraGeneratedModelUtil.isDisabled(this);}
          @Override public void setDisabled(boolean disabled) {OraGeneratedModelUtil.setDisabled(this, disabled);}
          @Override public boolean isAutoCreated() {return OraGeneratedModelUtil.getAutoCreated(this);}
          // packed storage: boolean flags at shifts 3..9, trigger turn enum in the low three bits
          private short _compact0 = (short) (
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
          PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7));
          @NotNull
          private List<String> myColNames = OraImplModel.immutable(Collections.emptyList());@Override @NotNull
          public List<String> getColNames() {return myColNames;}
          /**
           * Every setter calls checkFrozen before it writes anything. A null list is passed to
           * immutable() rather than rejected, while the getter is declared non-null.
           */
          @Override public void setColNames(@Nullable List<String> colNames) {checkFrozen(); myColNames = OraImplModel.immutable(colNames);}
          /**
           * This varargs form only wraps the array and delegates, so it follows the same frozen
           * check and wrapping as the List setter.
           */
          public void setColNames(String... colNames) {setColNames(Arrays.asList(colNames));}
          @Nullable
          private String myCondition = null;@Override @Nullable
          public String getCondition() {return myCondition;}
          /**
           * The condition may be null, so it goes through deduplicateNullable; the name uses
           * deduplicate and must not be null.
           */
          @Override public void setCondition(@Nullable String condition) {checkFrozen(); myCondition = OraImplModel.deduplicateNullable(condition);}
          @Nullable
          private Date myCreatedTimestamp = null;@Override @Nullable
          public Date getCreatedTimestamp() {return myCreatedTimestamp;}
          /**
           * The Date is stored as given, with no copy made in this setter.
           */
          @Override public void setCreatedTimestamp(@Nullable Date createdTimestamp) {checkFrozen(); myCreatedTimestamp = createdTimestamp;}
          @NotNull
          private Set<Long> myDependsOnIds = OraImplModel.immutable(Collections.emptySet());@Override @NotNull
          public Set<Long> getDependsOnIds() {return myDependsOnIds;}
          /**
           * Dependency ids follow the same rule as the other collections: the setter accepts null,
           * and the field starts as an empty immutable set.
           */
          @Override public void setDependsOnIds(@Nullable Set<Long> dependsOnIds) {checkFrozen(); myDependsOnIds = OraImplModel.immutable(dependsOnIds);}
          @NotNull
          private List<SourceError> myErrors = OraImplModel.immutable(Collections.emptyList());@Override @NotNull
          public List<SourceError> getErrors() {return myErrors;}
          @Override public void setErrors(@Nullable List<SourceError> errors) {checkFrozen(); myErrors = OraImplModel.immutable(errors);}
          public void setErrors(SourceError... errors) {setErrors(Arrays.asList(errors));}
          @NotNull
          private Set<TrigEvent> myEvents = OraImplModel.immutable(Collections.emptySet());@Override @NotNull
          public Set<TrigEvent> getEvents() {return myEvents;}
          @Override public void setEvents(@Nullable Set<TrigEvent> events) {checkFrozen(); myEvents = OraImplModel.immutable(events);}
          /**
           * Each boolean flag uses a shift and a mask where the mask is 1 << shift, matching the
           * pair in the field initializer. For example, "invalid" is shift 5 with mask 32.
           * Changing one side without the other reads or overwrites a neighbouring flag.
           */
          @Override public boolean isInvalid() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));}
          /**
           * applyCompact rewrites only the bits under the mask, so setting one flag leaves the
           * other flags and the turn intact. The result is cast back to short because the packed
           * field is 16 bits wide.
           */
          @Override public void setInvalid(boolean invalid) {checkFrozen(); _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(invalid), 5, 32);}
          @Nullable
          private Date myModifiedTimestamp = null;@Override @Nullable
          public Date getModifiedTimestamp() {return myModifiedTimestamp;}
          @Override public void setModifiedTimestamp(@Nullable Date modifiedTimestamp) {checkFrozen(); myModifiedTimestamp = modifiedTimestamp;}
          @NotNull
          private String myName = OraImplModel.deduplicate(ModelConsts.NO_NAME);@Override @NotNull
          public String getName() {return myName;}
          @Override public void setName(@NotNull String name) {checkFrozen(); myName = OraImplModel.deduplicate(name);}
          @Override public boolean isNameQuoted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));}
          @Override public void setNameQuoted(boolean nameQuoted) {checkFrozen(); _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 7, 128);}
          @Override public boolean isNameScripted() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));}
          @Override public void setNameScripted(boolean nameScripted) {checkFrozen(); _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 8, 256);}
          @Override public boolean isNameSurrogate() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));}
          @Override public void setNameSurrogate(boolean nameSurrogate) {checkFrozen(); _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 9, 512);}
          @Override public boolean isObfuscated() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));}
          @Override public void setObfuscated(boolean obfuscated) {checkFrozen(); _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(obfuscated), 4, 16);}
          /**
           * Long.MIN_VALUE is the id an element keeps until setObjectId is called.
           */
          private long myObjectId = Long.MIN_VALUE;
          @Override public long getObjectId() {return myObjectId;}
          @Override public void setObjectId(long objectId) {checkFrozen(); myObjectId = objectId;}
          @Override public boolean isOutdated() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));}
          @Override public void setOutdated(boolean outdated) {checkFrozen(); _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 6, 64);}
          /**
           * The source text length starts at 0, and the setter does no range check.
           */
          private int mySourceTextLength = 0;
          @Override public int getSourceTextLength() {return mySourceTextLength;}
          @Override public void setSourceTextLength(int sourceTextLength) {checkFrozen(); mySourceTextLength = sourceTextLength;}
          @Override @Nullable
          public TrigTurn getTurn() {return (TrigTurn)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);}
          /**
           * The turn is packed into the low three bits (mask 7), so the encoded value must stay
           * within 0..7. Null is accepted and encoded through compactNullableEnum, so getTurn can
           * return null.
           */
          @Override public void setTurn(@Nullable TrigTurn turn) {checkFrozen(); _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);}
          @Override public boolean isWithDebugInfo() {return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));}
          @Override public void setWithDebugInfo(boolean withDebugInfo) {checkFrozen(); _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(withDebugInfo), 3, 8);}
          /**
           * A table trigger is a leaf in this model and never reports children.
           */
          public boolean hasChildren() {return false;}



        }
      }
    }
  }
}
