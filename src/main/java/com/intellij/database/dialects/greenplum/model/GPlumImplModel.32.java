package com.intellij.database.dialects.greenplum.model;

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
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The factory casts the storage to ModelTextStorage, so any other storage type fails with
   * ClassCastException when the model is built.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, storage -> new GPlumImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    /**
     * Three values share this byte: a boolean at bit 4 (mask 0x10), a nullable enum in bits 2-3
     * (mask 0x0C) and another nullable enum in bits 0-1 (mask 0x03). The masks do not overlap, so
     * the OR order does not matter. A two-bit slot can hold at most four encoded values, and that
     * count includes null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0x10) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 0x0C) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0x03));
    /**
     * The root's reference table is null, not an empty array, so code that walks it has to test
     * for null first.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private BasicReference myOwner;

      /**
       * Long.MIN_VALUE is the unset marker for the id, the same as for operator classes.
       */
      private long myObjectId = Long.MIN_VALUE;

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private BasicReference myOwner;

        private long myObjectId = Long.MIN_VALUE;
        /**
         * Zero means no state number has been recorded, and export leaves it out.
         */
        private long myStateNumber = 0L;

        static final class LightOperatorClass extends LightBaseRegularElement implements GPlumOperatorClass {
          private BasicReference myAccessMethod;
          private BasicReference myOperatorFamily;
          private BasicReference myOwner;

          /**
           * Long.MIN_VALUE marks an unset id. Export omits it and import restores it when
           * "ObjectId" is missing, so a real id equal to Long.MIN_VALUE reads back the same as no
           * id.
           */
          private long myObjectId = Long.MIN_VALUE;
          private long myStateNumber = 0L;

          @Override
          public long getObjectId() { return myObjectId; }
          @Override
          public void setObjectId(long objectId) {
            // The frozen check runs before the write, so a frozen element is rejected without
            // being changed.
            checkFrozen();
            myObjectId = objectId;
          }
          @Override
          public long getStateNumber() { return myStateNumber; }
          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          @Override
          public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2)); }
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            // Only the slot given by shift 1 and mask 2 is written; the other flags packed into
            // the same byte keep their own slots.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }
          @Override
          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8)); }
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }
          @Override
          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16)); }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @NotNull
          @Override
          public BasicMetaObject<GPlumOperatorClass> getMetaObject() { return META; }
          @Override
          @Nullable
          public GPlumAccessMethod getAccessMethod() { return null; }
          @Override
          @Nullable
          public BasicReference getAccessMethodRef() { return myAccessMethod; }
          @Override
          public void setAccessMethodRef(@Nullable BasicReference ref) { myAccessMethod = ref; }
          @Override
          @Nullable
          public GPlumOperatorFamily getOperatorFamily() { return null; }
          @Override
          @Nullable
          public BasicReference getOperatorFamilyRef() { return myOperatorFamily; }
          @Override
          public void setOperatorFamilyRef(@Nullable BasicReference ref) { myOperatorFamily = ref; }
          @Override
          @Nullable
          public GPlumRole getOwner() { return null; }
          @Override
          @Nullable
          public BasicReference getOwnerRef() { return myOwner; }
          @Override
          public void setOwnerRef(@Nullable BasicReference ref) { myOwner = ref; }

          /**
           * An operator class is a leaf; its META is built with no child meta objects.
           */
          public boolean hasChildren() { return false; }

          /**
           * Each default here must equal the one used in exportProperties and importProperties.
           * Export drops a value equal to its default, and import puts the default back when the
           * key is absent; if the two disagree, a value changes on a round trip.
           */
          static final BasicMetaProperty<GPlumOperatorClass, ?>[] _PROPERTIES = {
            new BasicMetaProperty(AM_OPS, Collections.emptyList(), element -> ((PgGPlumBaseOperatorAmHolder)element).getAmOps(), (element, value) -> ((PgGPlumBaseOperatorAmHolder)element).setAmOps((List)value), false),
            new BasicMetaProperty(AM_PROCS, Collections.emptyList(), element -> ((PgGPlumBaseOperatorAmHolder)element).getAmProcs(), (element, value) -> ((PgGPlumBaseOperatorAmHolder)element).setAmProcs((List)value), false),
            new BasicMetaProperty(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
            new BasicMetaProperty(DEFAULT_CLASS, false, element -> ((PgGPlumBaseOperatorClass)element).isDefaultClass(), (element, value) -> ((PgGPlumBaseOperatorClass)element).setDefaultClass((Boolean)value), false),
            new BasicMetaProperty(IN_TYPE, DataType.UNKNOWN, element -> ((PgGPlumBaseOperatorClass)element).getInType(), (element, value) -> ((PgGPlumBaseOperatorClass)element).setInType((DataType)value), false),
            new BasicMetaProperty(KEY_TYPE, DataType.UNKNOWN, element -> ((PgGPlumBaseOperatorClass)element).getKeyType(), (element, value) -> ((PgGPlumBaseOperatorClass)element).setKeyType((DataType)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(), (element, value) -> ((BasicModIdentifiedElement)element).setObjectId((Long)value), true),
            new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(STATE_NUMBER, 0L, element -> ((PgBaseCatalogObject)element).getStateNumber(), (element, value) -> ((PgBaseCatalogObject)element).setStateNumber((Long)value), true)
          };
          /**
           * Each entry pairs a reference id with a resolving getter, a raw getter and a setter.
           * The same id is the key under which the reference is written in exportProperties and
           * read back in importProperties.
           */
          static final BasicMetaReference<GPlumOperatorClass, ?>[] _REFERENCES = {
            new BasicMetaReference(ACCESS_METHOD_REF, 1, element -> ((PgGPlumBaseOperatorAmHolder)element).getAccessMethod(), element -> ((PgGPlumBaseOperatorAmHolder)element).getAccessMethodRef(), (element, value) -> ((PgGPlumBaseOperatorAmHolder)element).setAccessMethodRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(OPERATOR_FAMILY_REF, 1, element -> ((PgGPlumBaseOperatorClass)element).getOperatorFamily(), element -> ((PgGPlumBaseOperatorClass)element).getOperatorFamilyRef(), (element, value) -> ((PgGPlumBaseOperatorClass)element).setOperatorFamilyRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(OWNER_REF, 1, element -> ((PgBaseObjectWithOwner)element).getOwner(), element -> ((PgBaseObjectWithOwner)element).getOwnerRef(), (element, value) -> ((PgBaseObjectWithOwner)element).setOwnerRef((BasicReference)value), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };
          /**
           * META must stay below _PROPERTIES and _REFERENCES. Static initializers run in text
           * order, so moving it above them would hand null arrays to the meta object.
           */
          static BasicMetaObject<GPlumOperatorClass> META =
            new BasicMetaObject(ObjectKind.OPERATOR_CLASS, GPlumOperatorClass.class, LightOperatorClass::new, LightOperatorClass::importProperties, (BasicMetaProperty[])_PROPERTIES, (BasicMetaReference[])_REFERENCES, (BasicMetaObject[])null);

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<PgAmOp> amOps = getAmOps();
            if (!amOps.isEmpty()) {
              consumer.accept("AmOps", PgGPlumBasePropertyConverter.exportListOfPgAmOp(amOps));
            }
            List<PgAmProc> amProcs = getAmProcs();
            if (!amProcs.isEmpty()) {
              consumer.accept("AmProcs", PgGPlumBasePropertyConverter.exportListOfPgAmProc(amProcs));
            }
            String comment = getComment();
            // Only null is skipped here. An empty comment is still written, so it stays distinct
            // from having no comment.
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            boolean defaultClass = isDefaultClass();
            if (defaultClass) {
              consumer.accept("DefaultClass", PropertyConverter.export(defaultClass));
            }
            DataType inType = getInType();
            // A null type is skipped just like UNKNOWN. Import turns the missing key into UNKNOWN,
            // so a null type reads back as UNKNOWN.
            if (inType != null && !eq(inType, DataType.UNKNOWN)) {
              consumer.accept("InType", PropertyConverter.export(inType));
            }
            DataType keyType = getKeyType();
            if (keyType != null && !eq(keyType, DataType.UNKNOWN)) {
              consumer.accept("KeyType", PropertyConverter.export(keyType));
            }
            String name = getName();
            // The NO_NAME placeholder is not written; import supplies it again when "Name" is
            // absent.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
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
            // Compare against the same sentinel the field starts with; writing it out would make
            // an unset id look set.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            // References come after the scalar values, and each writes its own entries under its
            // meta id.
            BasicReference accessMethod = getAccessMethodRef();
            if (accessMethod != null) {
              accessMethod.exportProperties(ACCESS_METHOD_REF, consumer);
            }
            BasicReference operatorFamily = getOperatorFamilyRef();
            if (operatorFamily != null) {
              operatorFamily.exportProperties(OPERATOR_FAMILY_REF, consumer);
            }
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }
          }
          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) { importProperties(this, _properties); }
          /**
           * This is static so META can take it as LightOperatorClass::importProperties without an
           * instance. Every property is set even when its key is missing, so an import resets
           * earlier values to their defaults instead of keeping them.
           */
          static void importProperties(@NotNull GPlumOperatorClass _obj, @NotNull NameValueGetter<String> _properties) {
            String amOps = _properties.get("AmOps");
            String amProcs = _properties.get("AmProcs");
            String comment = _properties.get("Comment");
            String defaultClass = _properties.get("DefaultClass");
            String inType = _properties.get("InType");
            String keyType = _properties.get("KeyType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String objectId = _properties.get("ObjectId");
            String outdated = _properties.get("Outdated");
            String stateNumber = _properties.get("StateNumber");
            _obj.setAmOps(amOps != null ? PgGPlumBasePropertyConverter.importListOfPgAmOp(amOps) : Collections.emptyList());
            _obj.setAmProcs(amProcs != null ? PgGPlumBasePropertyConverter.importListOfPgAmProc(amProcs) : Collections.emptyList());
            _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            // Absent booleans become false, matching export, which writes only true values.
            _obj.setDefaultClass(defaultClass != null ? PropertyConverter.importBoolean(defaultClass) : false);
            _obj.setInType(inType != null ? PropertyConverter.importDataType(inType) : DataType.UNKNOWN);
            _obj.setKeyType(keyType != null ? PropertyConverter.importDataType(keyType) : DataType.UNKNOWN);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            // References are read through the object's own meta object, after all scalar values
            // have been set.
            _obj.setAccessMethodRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), ACCESS_METHOD_REF, _properties));
            _obj.setOperatorFamilyRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OPERATOR_FAMILY_REF, _properties));
            _obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

        }

        static final class LightOperatorFamily extends LightBaseRegularElement implements GPlumOperatorFamily {
          @Override
          @Nullable
          public Schema getParent() { return null; }
          @Override
          @NotNull
          public ObjectKind getKind() { return ObjectKind.OPERATOR_FAMILY; }
          private int myHashCode;
        }
      }
    }
  }
}
