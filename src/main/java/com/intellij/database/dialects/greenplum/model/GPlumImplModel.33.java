package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseOperatorAmHolder;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmOp;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgAmProc;
import com.intellij.database.dialects.postgresgreenplumbase.model.properties.PgGPlumBasePropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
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
import com.intellij.util.containers.JBIterable;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The factory casts its argument to ModelTextStorage, so it must be given a ModelTextStorage.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class, given0 -> new GPlumImplModel((ModelTextStorage)given0));

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {

    private int myHashCode;
    /**
     * Three fields share this byte. A boolean sits at bit 4 (mask 16), one nullable enum uses bits
     * 2 and 3 (mask 12), and another uses bits 0 and 1 (mask 3). Each enum gets two bits, so null
     * can be stored next to its values. The masks must not overlap, or one setter would overwrite
     * another field.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {

      private int myHashCode;
      private @Nullable String myComment = null;
      private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
      /**
       * Long.MIN_VALUE is the unset object id here as well.
       */
      private long myObjectId = Long.MIN_VALUE;
      private BasicReference myOwner;

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {

        private int myHashCode;
        private @Nullable String myComment = null;
        private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);
        private long myObjectId = Long.MIN_VALUE;
        private long myStateNumber = 0L;
        private BasicReference myOwner;

        static final class LightOperatorFamily extends LightBaseRegularElement implements GPlumOperatorFamily {

          private int myHashCode;

          @Override
          public @Nullable ModNamingIdentifyingFamily<GPlumOperatorFamily> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public GPlumSchema getSchema() {
            return null;
          }

          /**
           * An operator family is a leaf, so it has no child kinds and no child families.
           */
          @Override
          public @NotNull List<ObjectKind> getFamilyKinds() {
            List list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(1);
            return list;
          }

          @Override
          public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            List list = Collections.emptyList();
            if (list == null) $$$reportNull$$$0(2);
            return list;
          }

          /**
           * Holds a hash value that is stored, not computed here. It stays 0 until set.
           */
          protected void setStoredHashCode(int hash) {
            myHashCode = hash;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return GPlumGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return GPlumGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The no-argument identity is identity(true).
           */
          @Override
          public @NotNull String identity() {
            String s = identity(true);
            if (s == null) $$$reportNull$$$0(3);
            return s;
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            JBIterable it = GPlumGeneratedModelUtil.getPredecessors((BasicElement)this);
            if (it == null) $$$reportNull$$$0(4);
            return it;
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return GPlumGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Operator families are ordered only among themselves. Any other element kind compares
           * as 0, meaning equal in display order.
           */
          public @NotNull int getDisplayOrder(final @NotNull BasicElement other) {
            if (other == null) $$$reportNull$$$0(5);
            if (!(other instanceof GPlumOperatorFamily)) {
              return 0;
            }
            return GPlumGeneratedModelUtil.getDisplayOrder((BasicElement)this, other);
          }

          @Override
          public @NotNull String identity(boolean am) {
            String s = GPlumGeneratedModelUtil.identity(this, am);
            if (s == null) $$$reportNull$$$0(6);
            return s;
          }

          @Override
          public @NotNull String getDisplayName() {
            String s = GPlumGeneratedModelUtil.getDisplayName(this);
            if (s == null) $$$reportNull$$$0(7);
            return s;
          }

          @Override
          public boolean isAutoCreated() {
            return GPlumGeneratedModelUtil.getAutoCreated(this);
          }


          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
          /**
           * The field starts as an empty list so that getAmOps never returns null before anything
           * is set.
           */
          private @NotNull List<PgAmOp> myAmOps = GPlumImplModel.immutable(Collections.<PgAmOp>emptyList());

          @Override
          public @NotNull List<PgAmOp> getAmOps() {
            List<PgAmOp> list = myAmOps;
            if (list == null) $$$reportNull$$$0(8);
            return list;
          }

          /**
           * Every mutator calls checkFrozen before writing, so a frozen element rejects changes
           * before any field moves.
           */
          @Override public void setAmOps(@Nullable List<PgAmOp> list) {
            checkFrozen();
            myAmOps = GPlumImplModel.immutable(list);
          }
          /**
           * The varargs form wraps the array and hands it to the list setter, so both forms store
           * the list the same way.
           */
          @Override public void setAmOps(PgAmOp... list) {
            setAmOps(Arrays.asList(list));
          }

          private @NotNull List<PgAmProc> myAmProcs = GPlumImplModel.immutable(Collections.<PgAmProc>emptyList());

          @Override
          public @NotNull List<PgAmProc> getAmProcs() {
            List<PgAmProc> list = myAmProcs;
            if (list == null) $$$reportNull$$$0(9);
            return list;
          }

          @Override public void setAmProcs(@Nullable List<PgAmProc> list) {
            checkFrozen();
            myAmProcs = GPlumImplModel.immutable(list);
          }
          @Override public void setAmProcs(PgAmProc... list) {
            setAmProcs(Arrays.asList(list));
          }

          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override public void setComment(@Nullable String value) {
            checkFrozen();
            // Comments are stored through deduplicateNullable, which accepts null, while names go
            // through deduplicate.
            myComment = GPlumImplModel.deduplicateNullable(value);
          }

          private @NotNull String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            String value = myName;
            if (value == null) $$$reportNull$$$0(10);
            return value;
          }

          @Override public void setName(@NotNull String value) {
            if (value == null) $$$reportNull$$$0(11);
            checkFrozen();
            // The name passes through deduplicate, the same as the initial NO_NAME value.
            myName = GPlumImplModel.deduplicate(value);
          }

          @Override
          public boolean isNameQuoted() {
            // The shift and mask here (1, 2) must match the pair used in setNameQuoted and in the
            // initializer of _compact0. Otherwise the getter reads a different bit than the setter
            // writes.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override public void setNameQuoted(boolean value) {
            checkFrozen();
            // applyCompact clears only the masked bit before setting it, so the other three flags
            // in _compact0 keep their values.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // Bit 3 (mask 8) is the highest bit used in this byte. A new flag would need shift 4
            // and mask 16.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8);
          }

          /**
           * Long.MIN_VALUE is the unset default, shared with import and _PROPERTIES.
           */
          private long myObjectId = Long.MIN_VALUE;

          @Override
          public long getObjectId() {
            return myObjectId;
          }

          @Override public void setObjectId(long value) {
            checkFrozen();
            myObjectId = value;
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1);
          }

          /**
           * 0 is the default state number. It is never exported and is restored when the key is
           * absent.
           */
          private long myStateNumber = 0;

          @Override
          public long getStateNumber() {
            return myStateNumber;
          }

          @Override public void setStateNumber(long value) {
            checkFrozen();
            myStateNumber = value;
          }


          private BasicReference myAccessMethod;

          @Override
          public @Nullable GPlumAccessMethod getAccessMethod() {
            return null;
          }

          @Override
          public @Nullable BasicReference getAccessMethodRef() {
            return myAccessMethod;
          }

          @Override public void setAccessMethodRef(@Nullable BasicReference value) {
            myAccessMethod = value;
          }

          private BasicReference myOwner;

          @Override
          public @Nullable GPlumRole getOwner() {
            return null;
          }

          @Override
          public @Nullable BasicReference getOwnerRef() {
            return myOwner;
          }

          @Override public void setOwnerRef(@Nullable BasicReference value) {
            myOwner = value;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. Each skip test must match the
           * fallback in importProperties and the default in _PROPERTIES. If they disagree, an
           * export followed by an import changes the object.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            if (consumer == null) $$$reportNull$$$0(12);
            List<PgAmOp> amOps = getAmOps();
            if (!amOps.isEmpty()) {
              consumer.accept("AmOps", PgGPlumBasePropertyConverter.exportListOfPgAmOp(amOps));
            }
            List<PgAmProc> amProcs = getAmProcs();
            if (!amProcs.isEmpty()) {
              consumer.accept("AmProcs", PgGPlumBasePropertyConverter.exportListOfPgAmProc(amProcs));
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // A name equal to NO_NAME is left out, and import turns a missing Name back into
            // NO_NAME.
            if (name != null && !GPlumImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            // Long.MIN_VALUE marks an object id that was never set, so it is the one value not
            // exported. An id of 0 is still written.
            if (objectId != Long.MIN_VALUE) {
              consumer.accept("ObjectId", PropertyConverter.export(objectId));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            long stateNumber = getStateNumber();
            // The state number defaults to 0, so only nonzero values are written. This matches the
            // 0 fallback on import.
            if (stateNumber != 0) {
              consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
            }
            BasicReference accessMethod = getAccessMethodRef();
            if (accessMethod != null) {
              accessMethod.exportProperties(ACCESS_METHOD_REF, consumer);
            }
            BasicReference owner = getOwnerRef();
            if (owner != null) {
              owner.exportProperties(OWNER_REF, consumer);
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> values) {
            if (values == null) $$$reportNull$$$0(13);
            importProperties(this, values);
          }

          /**
           * Every property is assigned, and a missing key resets it to its default rather than
           * keeping the current value. Importing therefore replaces the whole state instead of
           * merging into it. This static form takes any GPlumOperatorFamily and is the importer
           * that META registers.
           */
          static void importProperties(@NotNull GPlumOperatorFamily obj, @NotNull NameValueGetter<String> values) {
            if (obj == null) $$$reportNull$$$0(14);
            if (values == null) $$$reportNull$$$0(15);
            String amOps = values.get("AmOps");
            String amProcs = values.get("AmProcs");
            String comment = values.get("Comment");
            String name = values.get("Name");
            String nameQuoted = values.get("NameQuoted");
            String nameScripted = values.get("NameScripted");
            String nameSurrogate = values.get("NameSurrogate");
            String objectId = values.get("ObjectId");
            String outdated = values.get("Outdated");
            String stateNumber = values.get("StateNumber");
            // An absent list becomes an empty list, never null. This keeps getAmOps and getAmProcs
            // non-null after import.
            obj.setAmOps(amOps != null? PgGPlumBasePropertyConverter.importListOfPgAmOp(amOps) : Collections.<PgAmOp>emptyList());
            obj.setAmProcs(amProcs != null? PgGPlumBasePropertyConverter.importListOfPgAmProc(amProcs) : Collections.<PgAmProc>emptyList());
            obj.setComment(comment != null? PropertyConverter.importString(comment) : null);
            obj.setName(name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
            obj.setObjectId(objectId != null? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
            obj.setStateNumber(stateNumber != null? PropertyConverter.importLong(stateNumber) : 0);
            // References are read through the meta object's reference ids, not through fixed keys
            // as the plain properties are. They are exported with the same ACCESS_METHOD_REF and
            // OWNER_REF ids.
            obj.setAccessMethodRef(GPlumGeneratedModelUtil.importReference(obj.getMetaObject(), GPlumOperatorFamily.ACCESS_METHOD_REF, values));
            obj.setOwnerRef(GPlumGeneratedModelUtil.importReference(obj.getMetaObject(), GPlumOperatorFamily.OWNER_REF, values));
          }

          /**
           * Each entry pairs a property id with its default, getter and setter. Every default must
           * equal both the field initializer and the value that exportProperties skips. For
           * example, NAME defaults to NO_NAME and OBJECT_ID to Long.MIN_VALUE.
           */
          static final BasicMetaProperty<GPlumOperatorFamily, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(AM_OPS,
                                             Collections.<PgAmOp>emptyList(),
                                             o -> ((PgGPlumBaseOperatorAmHolder)o).getAmOps(),
                                             (o, v) -> ((PgGPlumBaseOperatorAmHolder)o).setAmOps((List<PgAmOp>)v), false),
            new BasicMetaProperty<>(AM_PROCS,
                                             Collections.<PgAmProc>emptyList(),
                                             o -> ((PgGPlumBaseOperatorAmHolder)o).getAmProcs(),
                                             (o, v) -> ((PgGPlumBaseOperatorAmHolder)o).setAmProcs((List<PgAmProc>)v), false),
            new BasicMetaProperty<>(COMMENT,
                                             null,
                                             o -> ((BasicNamedElement)o).getComment(),
                                             (o, v) -> ((BasicModNamedElement)o).setComment((String)v), false),
            new BasicMetaProperty<>(NAME,
                                             ModelConsts.NO_NAME,
                                             o -> ((BasicNamedElement)o).getName(),
                                             (o, v) -> ((BasicModNamedElement)o).setName((String)v), false),
            new BasicMetaProperty<>(NAME_QUOTED,
                                             false,
                                             o -> ((BasicNamedElement)o).isNameQuoted(),
                                             (o, v) -> ((BasicModNamedElement)o).setNameQuoted((Boolean)v), false),
            new BasicMetaProperty<>(NAME_SCRIPTED,
                                             false,
                                             o -> ((BasicNamedElement)o).isNameScripted(),
                                             (o, v) -> ((BasicModNamedElement)o).setNameScripted((Boolean)v), false),
            new BasicMetaProperty<>(NAME_SURROGATE,
                                             false,
                                             o -> ((BasicNamedElement)o).isNameSurrogate(),
                                             (o, v) -> ((BasicModNamedElement)o).setNameSurrogate((Boolean)v), false),
            new BasicMetaProperty<>(OBJECT_ID,
                                             Long.MIN_VALUE,
                                             o -> ((BasicIdentifiedElement)o).getObjectId(),
                                             (o, v) -> ((BasicModIdentifiedElement)o).setObjectId((Long)v), true),
            new BasicMetaProperty<>(OUTDATED,
                                             false,
                                             o -> ((BasicElement)o).isOutdated(),
                                             (o, v) -> ((BasicModElement)o).setOutdated((Boolean)v), true),
            new BasicMetaProperty<>(STATE_NUMBER,
                                             0L,
                                             o -> ((PgBaseCatalogObject)o).getStateNumber(),
                                             (o, v) -> ((PgBaseCatalogObject)o).setStateNumber((Long)v), true)
          };

          /**
           * Reference metadata for the access method and the owner. Each entry has a resolving
           * getter, a raw-reference getter and a setter, and no extra property ids.
           */
          static final BasicMetaReference<GPlumOperatorFamily, ?>[] _REFERENCES = new BasicMetaReference[]{
            new BasicMetaReference<>(ACCESS_METHOD_REF,
                                              1,
                                              o -> ((PgGPlumBaseOperatorAmHolder)o).getAccessMethod(),
                                              o -> ((PgGPlumBaseOperatorAmHolder)o).getAccessMethodRef(),
                                              (o, v) -> ((PgGPlumBaseOperatorAmHolder)o).setAccessMethodRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0])),
            new BasicMetaReference<>(OWNER_REF,
                                              1,
                                              o -> ((PgBaseObjectWithOwner)o).getOwner(),
                                              o -> ((PgBaseObjectWithOwner)o).getOwnerRef(),
                                              (o, v) -> ((PgBaseObjectWithOwner)o).setOwnerRef((BasicReference)v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          /**
           * No child meta objects are passed, which fits hasChildren returning false and the empty
           * family lists.
           */
          static BasicMetaObject<GPlumOperatorFamily> META = new BasicMetaObject<>(ObjectKind.OPERATOR_FAMILY, GPlumOperatorFamily.class,
            LightOperatorFamily::new, LightOperatorFamily::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<GPlumOperatorFamily> getMetaObject() {
            BasicMetaObject result = META;
            if (result == null) $$$reportNull$$$0(16);
            return result;
          }
        }
      }
    }
  }
}
