package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorAmHolder;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorClass;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class PgImplModel extends BaseModel implements PgModel {
  /**
   * The factory casts its argument to ModelTextStorage, so it may only be given that storage type.
   */
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel(
    Dbms.POSTGRES,
    LightRoot.META,
    PgModel.class,
    p -> new PgImplModel((ModelTextStorage)p)
  );

  static final class LightRoot extends BaseModel.LightBaseRoot implements PgRoot {
    private int myHashCode;

    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightOperatorClass extends BaseModel.LightBaseRegularElement implements PgOperatorClass {

          /**
           * Each default here must equal the fallback used in importProperties, or an imported
           * object and a freshly created one will disagree on the same property. Entries are
           * ordered by key name.
           */
          static final BasicMetaProperty<PgOperatorClass, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(AM_OPS, Collections.emptyList(), (obj) -> ((PgGPlumBaseOperatorAmHolder)obj).getAmOps(), (obj, value) -> ((PgGPlumBaseOperatorAmHolder)obj).setAmOps((List)value), false),
            new BasicMetaProperty(AM_PROCS, Collections.emptyList(), (obj) -> ((PgGPlumBaseOperatorAmHolder)obj).getAmProcs(), (obj, value) -> ((PgGPlumBaseOperatorAmHolder)obj).setAmProcs((List)value), false),
            new BasicMetaProperty(COMMENT, null, (obj) -> ((BasicNamedElement)obj).getComment(), (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value), false),
            new BasicMetaProperty(DEFAULT_CLASS, false, (obj) -> ((PgGPlumBaseOperatorClass)obj).isDefaultClass(), (obj, value) -> ((PgGPlumBaseOperatorClass)obj).setDefaultClass((Boolean)value), false),
            new BasicMetaProperty(IN_TYPE, DataType.UNKNOWN, (obj) -> ((PgGPlumBaseOperatorClass)obj).getInType(), (obj, value) -> ((PgGPlumBaseOperatorClass)obj).setInType((DataType)value), false),
            new BasicMetaProperty(KEY_TYPE, DataType.UNKNOWN, (obj) -> ((PgGPlumBaseOperatorClass)obj).getKeyType(), (obj, value) -> ((PgGPlumBaseOperatorClass)obj).setKeyType((DataType)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (obj) -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false, (obj) -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, (obj) -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, (obj) -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, (obj) -> ((BasicIdentifiedElement)obj).getObjectId(), (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId((Long)value), true),
            new BasicMetaProperty(OUTDATED, false, (obj) -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
            new BasicMetaProperty(STATE_NUMBER, 0L, (obj) -> ((PgBaseCatalogObject)obj).getStateNumber(), (obj, value) -> ((PgBaseCatalogObject)obj).setStateNumber((Long)value), true),
          };
          /**
           * The getter, reference getter and reference setter for each entry must address the same
           * property as the import call that fills it.
           */
          static final BasicMetaReference<PgOperatorClass, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(ACCESS_METHOD_REF, 1, (obj) -> ((PgGPlumBaseOperatorAmHolder)obj).getAccessMethod(), (obj) -> ((PgGPlumBaseOperatorAmHolder)obj).getAccessMethodRef(), (obj, value) -> ((PgGPlumBaseOperatorAmHolder)obj).setAccessMethodRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(OPERATOR_FAMILY_REF, 1, (obj) -> ((PgGPlumBaseOperatorClass)obj).getOperatorFamily(), (obj) -> ((PgGPlumBaseOperatorClass)obj).getOperatorFamilyRef(), (obj, value) -> ((PgGPlumBaseOperatorClass)obj).setOperatorFamilyRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(OWNER_REF, 1, (obj) -> ((PgBaseObjectWithOwner)obj).getOwner(), (obj) -> ((PgBaseObjectWithOwner)obj).getOwnerRef(), (obj, value) -> ((PgBaseObjectWithOwner)obj).setOwnerRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          };
          /**
           * This must stay below _PROPERTIES and _REFERENCES. Static fields initialize in textual
           * order, so declaring META earlier would hand it null arrays.
           */
          static BasicMetaObject<PgOperatorClass> META  = new BasicMetaObject(ObjectKind.OPERATOR_CLASS, PgOperatorClass.class, LightOperatorClass::new, LightOperatorClass::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);
          
          @Override
          @NotNull
          public BasicMetaObject<PgOperatorClass> getMetaObject() {
            return META;
          }
          
          /**
           * Any key missing from the source falls back to the same default that _PROPERTIES
           * declares. For example, no "ObjectId" gives Long.MIN_VALUE and no "StateNumber" gives
           * 0L. Keep the two lists in step when adding or changing a property.
           */
          static void importProperties(@NotNull PgOperatorClass _obj,  @NotNull NameValueGetter<String> _properties) {
            String AM_OPS_raw = _properties.get("AmOps");
            String AM_PROCS_raw = _properties.get("AmProcs");
            String COMMENT_raw = _properties.get("Comment");
            String DEFAULT_CLASS_raw = _properties.get("DefaultClass");
            String IN_TYPE_raw = _properties.get("InType");
            String KEY_TYPE_raw = _properties.get("KeyType");
            String NAME_raw = _properties.get("Name");
            String NAME_QUOTED_raw = _properties.get("NameQuoted");
            String NAME_SCRIPTED_raw = _properties.get("NameScripted");
            String NAME_SURROGATE_raw = _properties.get("NameSurrogate");
            String OBJECT_ID_raw = _properties.get("ObjectId");
            String OUTDATED_raw = _properties.get("Outdated");
            String STATE_NUMBER_raw = _properties.get("StateNumber");
            // An absent list property becomes an empty list, never null.
            _obj.setAmOps(AM_OPS_raw != null ? PgGPlumBasePropertyConverter.importListOfPgAmOp(AM_OPS_raw) : Collections.emptyList());
            _obj.setAmProcs(AM_PROCS_raw != null ? PgGPlumBasePropertyConverter.importListOfPgAmProc(AM_PROCS_raw) : Collections.emptyList());
            _obj.setComment(COMMENT_raw != null ? PropertyConverter.importString(COMMENT_raw) : null);
            _obj.setDefaultClass(DEFAULT_CLASS_raw != null ? PropertyConverter.importBoolean(DEFAULT_CLASS_raw) : false);
            _obj.setInType(IN_TYPE_raw != null ? PropertyConverter.importDataType(IN_TYPE_raw) : DataType.UNKNOWN);
            _obj.setKeyType(KEY_TYPE_raw != null ? PropertyConverter.importDataType(KEY_TYPE_raw) : DataType.UNKNOWN);
            _obj.setName(NAME_raw != null ? PropertyConverter.importString(NAME_raw) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(NAME_QUOTED_raw != null ? PropertyConverter.importBoolean(NAME_QUOTED_raw) : false);
            _obj.setNameScripted(NAME_SCRIPTED_raw != null ? PropertyConverter.importBoolean(NAME_SCRIPTED_raw) : false);
            _obj.setNameSurrogate(NAME_SURROGATE_raw != null ? PropertyConverter.importBoolean(NAME_SURROGATE_raw) : false);
            // Long.MIN_VALUE marks an object id that was not present in the source.
            _obj.setObjectId(OBJECT_ID_raw != null ? PropertyConverter.importLong(OBJECT_ID_raw) : Long.MIN_VALUE);
            _obj.setOutdated(OUTDATED_raw != null ? PropertyConverter.importBoolean(OUTDATED_raw) : false);
            _obj.setStateNumber(STATE_NUMBER_raw != null ? PropertyConverter.importLong(STATE_NUMBER_raw) : 0L);
            // References are read after every scalar property has been set. Each one is resolved
            // through this object's meta object and the same raw property source.
            _obj.setAccessMethodRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), ACCESS_METHOD_REF, _properties));
            _obj.setOperatorFamilyRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), OPERATOR_FAMILY_REF, _properties));
            _obj.setOwnerRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }
        }
        
        static final class LightOperatorFamily extends BaseModel.LightBaseRegularElement implements PgOperatorFamily {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.OPERATOR_FAMILY;
          }

          @Override
          @Nullable
          public Schema getParent() {
            // This element reports no parent, database or schema. Code walking up from it must
            // handle null at each of these accessors.
            return null;
          }

          @Override
          @Nullable
          public ModNamingIdentifyingFamily<PgOperatorFamily> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public PgSchema getSchema() {
            return null;
          }

          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            // With no family kinds and no families, this element holds no children.
            return Collections.emptyList();
          }

          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The stored hash code is only written and read here. Nothing in this class computes it
           * from the fields.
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
            return PgGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return PgGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // The no-argument form always includes surrogate parts in the identity.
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

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any element that is not an operator family compares as 0, so this method only orders
            // operator families among themselves.
            if (!(other instanceof PgOperatorFamily)) {
              return 0;
            }
            // Both sides are passed as BasicElement to pick the shared ordering overload.
            return PgGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(PgOperatorFamily)other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return PgGeneratedModelUtil.identity(this, includingSurrogate);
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

          // boolean flags packed into one byte
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @NotNull
          private List<PgAmOp> myAmOps = PgImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<PgAmOp> getAmOps() {
            return myAmOps;
          }

          @Override
          public void setAmOps(@Nullable List<PgAmOp> amOps) {
            // The frozen check runs before the field is replaced. If it fails, the previous list
            // stays in place.
            checkFrozen();
            // The getter returns this stored list as it is, so every caller sees the same instance
            // until the next set.
            myAmOps = PgImplModel.immutable(amOps);
          }

          @Override
          public void setAmOps(PgAmOp... amOps) {
            // The varargs form delegates to the list setter, so the frozen check and wrapping
            // happen in one place.
            setAmOps(Arrays.asList(amOps));
          }

          @NotNull
          private List<PgAmProc> myAmProcs = PgImplModel.immutable(Collections.emptyList());

          @Override
          @NotNull
          public List<PgAmProc> getAmProcs() {
            return myAmProcs;
          }

          @Override
          public void setAmProcs(@Nullable List<PgAmProc> amProcs) {
            checkFrozen();
            myAmProcs = PgImplModel.immutable(amProcs);
          }

          @Override
          public void setAmProcs(PgAmProc... amProcs) {
            setAmProcs(Arrays.asList(amProcs));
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
            // The comment may be null. The nullable variant is used so that null is kept as-is
            // rather than passed to deduplicate.
            myComment = PgImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = PgImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            // Both the setter and the field initializer pass names through deduplicate, so every
            // stored name goes the same route.
            myName = PgImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // The quoted flag lives in bit 1 (mask 2) of _compact0 and the scripted flag in bit 2
            // (mask 4). Bits 0 and 3 are set only by the field initializer in the code shown. The
            // offset and mask must match the pair used by the setter.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact rewrites only the bits under mask 2 and leaves the other packed flags
            // in the byte as they were. The narrowing cast is lossless because every mask fits in
            // eight bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
        }
        
      }
      
    }
    
    /**
     * Packed root flags: a boolean in bit 4 (mask 16), and two nullable-enum slots in bits 2-3
     * (mask 12) and bits 0-1 (mask 3). Each slot has only two bits, so a value needing more would
     * spill into its neighbour.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    
  }
  
}
