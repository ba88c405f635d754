package com.intellij.database.dialects.sybase.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings({"AccessStaticViaInstance", "UtilizeExistingConstantsInspection", "DataFlowIssue"})
final class AseImplModel extends BaseModel implements AseModel {
  // Binds the Sybase dialect to LightRoot.META as root meta object, with AseImplModel::new as the
  // model factory.
  public static final BasicMetaModel<AseModel> META = new BasicMetaModel<>(Dbms.SYBASE, LightRoot.META, AseModel.class, AseImplModel::new);

  static final class LightRoot extends LightBaseRoot implements AseRoot {
    private int myHashCode;

    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements AseDatabase {
      private int myHashCode;

      @NotNull
      private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements AseSchema {
        private int myHashCode;

        @NotNull
        private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements AseTable {
          private int myHashCode;

          @NotNull
          private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<AseTable, ?>[] _REFERENCES = null;

          static final class LightCheck extends LightBaseRegularElement implements AseCheck {

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.CHECK;
            }

            /**
             * This light element always reports no parent, database or schema, and no families.
             * Callers must handle null here and empty lists below.
             */
            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<AseCheck> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public AseSchema getSchema() {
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
             * The hash is stored in a field set from outside rather than computed from the
             * properties, so it stays fixed after property changes unless it is set again.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            private int myHashCode;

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
             * Identity includes the surrogate part by default; call identity(false) to leave it
             * out.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              // The cast to BasicColumniation selects the column-aware overload. LightTableColumn
              // casts to BasicElement instead.
              return AseGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Checks are ordered only against other AseCheck elements. Any other kind gets 0,
             * meaning no preference.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (other instanceof AseCheck) {
                // The casts select the BasicCheck overload of getDisplayOrder.
                return AseGeneratedModelUtil.getDisplayOrder((BasicCheck)this, (BasicCheck)other);
              }
              else {
                return 0;
              }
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
            public boolean isDeferrable() {
              return AseGeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              AseGeneratedModelUtil.setDeferrable(this, deferrable);
            }

            @Override
            public boolean isDisabled() {
              return AseGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              AseGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return AseGeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              AseGeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return AseGeneratedModelUtil.getAutoCreated(this);
            }

            // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
            private byte _compact0 =
              (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                     PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @NotNull
            private List<String> myColNames = AseImplModel.immutable(Collections.<String>emptyList());

            @Override
            public @NotNull List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // The list is stored through immutable, so later changes to the caller's list do not
              // show through getColNames. exportProperties treats an empty list as the default.
              myColNames = AseImplModel.immutable(colNames);
            }

            /**
             * Varargs convenience; the array is wrapped by Arrays.asList and then passed to
             * immutable by the List overload.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @NotNull
            private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names go through deduplicate so that equal strings across many elements can share
              // one instance.
              myName = AseImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // The offset and mask must agree for each flag: offset 1 goes with mask 2, offset 2
              // with 4, offset 3 with 8, and offset 0 with 1. A mismatched pair would read or
              // overwrite a neighbouring flag in the shared byte.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Rewrites only the name-quoted bit of _compact0 and keeps the other three flags.
              // For example, a byte of 0b1001 with nameQuoted true becomes 0b1011.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // Uses the same offset 3 and mask 8 as isNameSurrogate; both must change together.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            /**
             * Starts at the Long.MIN_VALUE sentinel, so a new check reports no object id until one
             * is set.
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
              // Uses the same offset 0 and mask 1 as isOutdated; both must change together.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @org.jetbrains.annotations.Nullable
            private String myPredicate = null;

            @Override
            public @org.jetbrains.annotations.Nullable String getPredicate() {
              return myPredicate;
            }

            @Override
            public void setPredicate(@org.jetbrains.annotations.Nullable String predicate) {
              checkFrozen();
              // Null is allowed and means no predicate; exportProperties omits it and
              // importProperties restores null.
              myPredicate = AseImplModel.deduplicateNullable(predicate);
            }

            /**
             * Checks never have children; this matches the null child meta objects in META.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults: empty column list, NO_NAME,
             * false flags, Long.MIN_VALUE object id and null predicate are skipped.
             * importProperties restores those same defaults for missing keys, so export followed
             * by import round-trips. If a default changes here, it must also change in
             * importProperties, in _PROPERTIES and in the field initializer.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              List<String> _val_colNames_1_ = getColNames();
              if (!_val_colNames_1_.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(_val_colNames_1_));
              }
              String _val_name_2_ = getName();
              // NO_NAME counts as "no name" and is left out of the export. Importing without a
              // Name key puts NO_NAME back.
              if (_val_name_2_ != null && !AseImplModel.eq(_val_name_2_, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(_val_name_2_));
              }
              boolean _val_nameQuoted_3_ = isNameQuoted();
              if (_val_nameQuoted_3_ != false) {
                consumer.accept("NameQuoted", PropertyConverter.export(_val_nameQuoted_3_));
              }
              boolean _val_nameScripted_4_ = isNameScripted();
              if (_val_nameScripted_4_ != false) {
                consumer.accept("NameScripted", PropertyConverter.export(_val_nameScripted_4_));
              }
              boolean _val_nameSurrogate_5_ = isNameSurrogate();
              if (_val_nameSurrogate_5_ != false) {
                consumer.accept("NameSurrogate", PropertyConverter.export(_val_nameSurrogate_5_));
              }
              long _val_objectId_6_ = getObjectId();
              // Long.MIN_VALUE is the "no object id" sentinel shared by the field initializer,
              // import and _PROPERTIES. An id of exactly Long.MIN_VALUE therefore cannot be
              // exported.
              if (_val_objectId_6_ != Long.MIN_VALUE) {
                consumer.accept("ObjectId", PropertyConverter.export(_val_objectId_6_));
              }
              boolean _val_outdated_7_ = isOutdated();
              if (_val_outdated_7_ != false) {
                consumer.accept("Outdated", PropertyConverter.export(_val_outdated_7_));
              }
              String _val_predicate_8_ = getPredicate();
              if (_val_predicate_8_ != null) {
                consumer.accept("Predicate", PropertyConverter.export(_val_predicate_8_));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Reads every key before calling any setter, then sets all eight properties. A key
             * that is absent resets that property to its default rather than keeping the current
             * value, so importing into a populated object yields exactly what the map describes.
             * Every setter calls checkFrozen, so this fails on a frozen element.
             */
            static void importProperties(@NotNull AseCheck _obj, @NotNull NameValueGetter<String> _properties) {
              String _val_colNames_1_ = _properties.get("ColNames");
              String _val_name_2_ = _properties.get("Name");
              String _val_nameQuoted_3_ = _properties.get("NameQuoted");
              String _val_nameScripted_4_ = _properties.get("NameScripted");
              String _val_nameSurrogate_5_ = _properties.get("NameSurrogate");
              String _val_objectId_6_ = _properties.get("ObjectId");
              String _val_outdated_7_ = _properties.get("Outdated");
              String _val_predicate_8_ = _properties.get("Predicate");
              _obj.setColNames(_val_colNames_1_ != null ? PropertyConverter.importListOfString(_val_colNames_1_)
                                                        : Collections.<String>emptyList());
              _obj.setName(_val_name_2_ != null ? PropertyConverter.importString(_val_name_2_) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_val_nameQuoted_3_ != null ? PropertyConverter.importBoolean(_val_nameQuoted_3_) : false);
              _obj.setNameScripted(_val_nameScripted_4_ != null ? PropertyConverter.importBoolean(_val_nameScripted_4_) : false);
              _obj.setNameSurrogate(_val_nameSurrogate_5_ != null ? PropertyConverter.importBoolean(_val_nameSurrogate_5_) : false);
              _obj.setObjectId(_val_objectId_6_ != null ? PropertyConverter.importLong(_val_objectId_6_) : Long.MIN_VALUE);
              _obj.setOutdated(_val_outdated_7_ != null ? PropertyConverter.importBoolean(_val_outdated_7_) : false);
              _obj.setPredicate(_val_predicate_8_ != null ? PropertyConverter.importString(_val_predicate_8_) : null);
            }

            /**
             * Each entry pairs a property key with the default used by exportProperties and
             * importProperties, plus a getter and setter cast to the basic interface that declares
             * it. The defaults must match those two methods.
             */
            static final BasicMetaProperty<AseCheck, ?>[] _PROPERTIES = {
              new BasicMetaProperty<AseCheck, List<String>>(COL_NAMES, Collections.<String>emptyList(),
                                                            element -> ((BasicColumniation)element).getColNames(),
                                                            (element, value) -> ((BasicModColumniation)element).setColNames(value), false),
              new BasicMetaProperty<AseCheck, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(),
                                                      (element, value) -> ((BasicModNamedElement)element).setName(value), false),
              new BasicMetaProperty<AseCheck, Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(),
                                                       (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value), false),
              new BasicMetaProperty<AseCheck, Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(),
                                                       (element, value) -> ((BasicModNamedElement)element).setNameScripted(value),
                                                       false),
              new BasicMetaProperty<AseCheck, Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(),
                                                       (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value),
                                                       false),
              new BasicMetaProperty<AseCheck, Long>(OBJECT_ID, Long.MIN_VALUE, element -> ((BasicIdentifiedElement)element).getObjectId(),
                                                    (element, value) -> ((BasicModIdentifiedElement)element).setObjectId(value), true),
              new BasicMetaProperty<AseCheck, Boolean>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(),
                                                       (element, value) -> ((BasicModElement)element).setOutdated(value), true),
              new BasicMetaProperty<AseCheck, String>(PREDICATE, null, element -> ((BasicCheck)element).getPredicate(),
                                                      (element, value) -> ((BasicModCheck)element).setPredicate(value), false)};

            static final BasicMetaReference<AseCheck, ?>[] _REFERENCES = null;

            /**
             * The factory LightCheck::new and the static importProperties let the meta object
             * create and fill a check without an existing instance. Null references and null child
             * meta objects match hasChildren returning false.
             */
            static BasicMetaObject<AseCheck> META = new BasicMetaObject<AseCheck>(ObjectKind.CHECK, AseCheck.class,
                                                                                  LightCheck::new, LightCheck::importProperties,
                                                                                  _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<AseCheck> getMetaObject() {
              return META;
            }
          }
          static final class LightTableColumn extends LightBaseRegularElement implements AseTableColumn {

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * Like LightCheck, a light column always reports no parent, database, schema or
             * families.
             */
            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<AseTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public AseSchema getSchema() {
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
             * The stored hash is kept in a field and changes only when it is set again.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            private int myHashCode;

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

            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              // The cast to BasicElement selects the general overload, not the column-aware one
              // used by LightCheck.
              return AseGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }
          }

        }

      }

    }

  }

}
