package com.intellij.database.dialects.postgres.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorAmHolder;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicOverloadable;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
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

@SuppressWarnings({"unchecked", "StaticInitializerReferencesSubClass"})
final class PgImplModel extends BaseModel implements PgModel {
  // Each storage passed to the factory gets a new PgImplModel.
  public static final BasicMetaModel<PgModel> META = new BasicMetaModel<>(
      Dbms.POSTGRES, LightRoot.META, PgModel.class, (storage) -> new PgImplModel(storage));

  static final class LightRoot extends LightBaseRoot implements PgRoot {
    private int myHashCode;

    /**
     * One byte holds three values: a boolean in bit 4 (mask 16) and two nullable enums of two bits
     * each, in bits 2–3 (mask 12) and bits 0–1 (mask 3). Each mask is the field's width shifted by
     * its offset, e.g. 3 << 2 = 12. A two-bit field holds at most four distinct codes.
     */
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );

    /**
     * The root declares no references, so this table is null rather than an empty array.
     */
    static final BasicMetaReference<PgRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements PgDatabase {
      private int myHashCode;

      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      static final class LightSchema extends LightBaseRegularElement implements PgSchema {
        private int myHashCode;

        private long myObjectId = Long.MIN_VALUE;

        private long myStateNumber = 0L;
        private BasicReference myOwner;

        static final class LightOperatorFamily extends LightBaseRegularElement implements PgOperatorFamily {

          // boolean flags are packed into bits of _compact0
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            // nameScripted lives in bit 2 (shift 2, mask 4). Outdated uses bit 0 and nameSurrogate
            // bit 3, so these setters never overwrite one another. Setting it to true on 0b0001
            // yields 0b0101. Any new flag needs a bit that no existing mask covers.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
          }

          /**
           * Long.MIN_VALUE marks an object id that was never set. Export drops it and import
           * restores it, so a real id with that value cannot be told apart from "unset".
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
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
          }

          /**
           * 0 means no state number, and exportProperties leaves it out.
           */
          private long myStateNumber = 0L;
          private BasicReference myAccessMethod;
          private BasicReference myOwner;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override
          public void setStateNumber(long stateNumber) {
            checkFrozen();
            myStateNumber = stateNumber;
          }

          /**
           * Only the reference is stored, and the resolved access method is always null here.
           * Callers that need the target have to go through getAccessMethodRef.
           */
          @Override
          @Nullable
          public PgAccessMethod getAccessMethod() {
            return null;
          }

          @Override
          @Nullable
          public BasicReference getAccessMethodRef() {
            return myAccessMethod;
          }

          @Override
          public void setAccessMethodRef(@Nullable BasicReference ref) {
            myAccessMethod = ref;
          }

          /**
           * As with the access method, only the owner reference is kept and this getter always
           * returns null.
           */
          @Nullable
          @Override
          public PgRole getOwner() {
            return null;
          }

          @Nullable
          @Override
          public BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override
          public void setOwnerRef(@Nullable BasicReference ref) {
            myOwner = ref;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Properties equal to their defaults are skipped: empty lists, a null comment, NO_NAME,
           * false flags, Long.MIN_VALUE for the object id and 0 for the state number.
           * importProperties fills in the same defaults for absent keys. A round trip keeps a
           * value only while these defaults match each other and the ones in _PROPERTIES.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<PgAmOp> amOps = getAmOps();
            if (!amOps.isEmpty()) consumer.accept("AmOps", PgGPlumBasePropertyConverter.exportListOfPgAmOp(amOps));
            List<PgAmProc> amProcs = getAmProcs();
            if (!amProcs.isEmpty()) consumer.accept("AmProcs", PgGPlumBasePropertyConverter.exportListOfPgAmProc(amProcs));
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String name = getName();
            if (name != null && !PgImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            long stateNumber = getStateNumber();
            if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            BasicReference accessMethod = getAccessMethodRef();
            if (accessMethod != null) accessMethod.exportProperties(ACCESS_METHOD_REF, consumer);
            BasicReference owner = getOwnerRef();
            if (owner != null) owner.exportProperties(OWNER_REF, consumer);
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * This is static so META can use it as the importer for any PgOperatorFamily, not only
           * this class, and the instance method delegates here. Every setter runs, so a key
           * missing from the input resets its property to the default instead of keeping the
           * previous value.
           */
          static void importProperties(@NotNull PgOperatorFamily _obj, @NotNull NameValueGetter<String> _properties) {
            String amOps = _properties.get("AmOps");
            String amProcs = _properties.get("AmProcs");
            String comment = _properties.get("Comment");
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
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            // References are read after the plain properties, keyed by ACCESS_METHOD_REF and
            // OWNER_REF through this object's meta. These are the same keys exportProperties
            // writes with.
            _obj.setAccessMethodRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), ACCESS_METHOD_REF, _properties));
            _obj.setOwnerRef(PgGeneratedModelUtil.importReference(_obj.getMetaObject(), OWNER_REF, _properties));
          }

          /**
           * The defaults here must equal those used in exportProperties and importProperties. Each
           * accessor casts to the interface that declares the property, so the element must
           * implement all of them.
           */
          static final BasicMetaProperty<PgOperatorFamily, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty(AM_OPS, Collections.emptyList(),
                element -> ((PgGPlumBaseOperatorAmHolder) element).getAmOps(),
                (element, value) -> ((PgGPlumBaseOperatorAmHolder) element).setAmOps((List) value), false),
            new BasicMetaProperty(AM_PROCS, Collections.emptyList(),
                element -> ((PgGPlumBaseOperatorAmHolder) element).getAmProcs(),
                (element, value) -> ((PgGPlumBaseOperatorAmHolder) element).setAmProcs((List) value), false),
            new BasicMetaProperty(COMMENT, null,
                element -> ((BasicNamedElement) element).getComment(),
                (element, value) -> ((BasicModNamedElement) element).setComment((String) value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME,
                element -> ((BasicNamedElement) element).getName(),
                (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
            new BasicMetaProperty(NAME_QUOTED, false,
                element -> ((BasicNamedElement) element).isNameQuoted(),
                (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false,
                element -> ((BasicNamedElement) element).isNameScripted(),
                (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(NAME_SURROGATE, false,
                element -> ((BasicNamedElement) element).isNameSurrogate(),
                (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE,
                element -> ((BasicIdentifiedElement) element).getObjectId(),
                (element, value) -> ((BasicModIdentifiedElement) element).setObjectId((Long) value), true),
            new BasicMetaProperty(OUTDATED, false,
                element -> ((BasicElement) element).isOutdated(),
                (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
            new BasicMetaProperty(STATE_NUMBER, 0L,
                element -> ((PgBaseCatalogObject) element).getStateNumber(),
                (element, value) -> ((PgBaseCatalogObject) element).setStateNumber((Long) value), true)
          };

          static final BasicMetaReference<PgOperatorFamily, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference(ACCESS_METHOD_REF, 1,
                element -> ((PgGPlumBaseOperatorAmHolder) element).getAccessMethod(),
                element -> ((PgGPlumBaseOperatorAmHolder) element).getAccessMethodRef(),
                (element, value) -> ((PgGPlumBaseOperatorAmHolder) element).setAccessMethodRef((BasicReference) value),
                ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference(OWNER_REF, 1,
                element -> ((PgBaseObjectWithOwner) element).getOwner(),
                element -> ((PgBaseObjectWithOwner) element).getOwnerRef(),
                (element, value) -> ((PgBaseObjectWithOwner) element).setOwnerRef((BasicReference) value),
                ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          /**
           * No child metas are registered, which matches hasChildren() always returning false.
           */
          static BasicMetaObject<PgOperatorFamily> META = new BasicMetaObject<>(
              ObjectKind.OPERATOR_FAMILY, PgOperatorFamily.class, LightOperatorFamily::new, LightOperatorFamily::importProperties,
              _PROPERTIES, _REFERENCES, (BasicMetaObject[]) null);

          @NotNull
          @Override
          public BasicMetaObject<PgOperatorFamily> getMetaObject() {
            return META;
          }
        }

        static final class LightRoutine extends LightBaseRegularElement implements PgRoutine {
          private int myHashCode;

          @NotNull
          @Override
          public ObjectKind getKind() {
            return ObjectKind.ROUTINE;
          }

          @Nullable
          @Override
          public Schema getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModNamingIdentifyingFamily<PgRoutine> getParentFamily() {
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

          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.singletonList(ObjectKind.ARGUMENT);
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * This holds a hash supplied by the caller, and the class never computes one itself.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @NotNull
          @Override
          public ModPositioningNamingFamily<PgRoutineArgument> getArguments() {
            // Every routine returns the same shared NullFamily, so there is no argument storage
            // per routine. The raw cast is what the class-level "unchecked" suppression covers.
            return (ModPositioningNamingFamily) BaseModel.NullFamily.INSTANCE;
          }

          @Nullable
          @Override
          public String getRealName() {
            return PgGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return PgGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // The plain identity always includes the surrogate part.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return PgGeneratedModelUtil.getPredecessors((BasicElement) this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return PgGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Any non-routine compares as 0, meaning no order. Only two routines are ordered,
            // through the overload-aware helper.
            if (!(other instanceof PgRoutine)) return 0;
            return PgGeneratedModelUtil.getDisplayOrder((BasicOverloadable) this, (BasicOverloadable) (PgRoutine) other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return PgGeneratedModelUtil.identity((BasicOverloadable) this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return PgGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isDeterministic() {
            return PgGeneratedModelUtil.isDeterministic(this);
          }

          @Override
          public void setDeterministic(boolean deterministic) {
            PgGeneratedModelUtil.setDeterministic(this, deterministic);
          }

          @Override
          public boolean isObfuscated() {
            return PgGeneratedModelUtil.isObfuscated(this);
          }

          @Override
          public void setObfuscated(boolean obfuscated) {
            PgGeneratedModelUtil.setObfuscated(this, obfuscated);
          }
        }
      }
    }
  }
}
