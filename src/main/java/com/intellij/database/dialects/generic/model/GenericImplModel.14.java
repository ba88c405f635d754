package com.intellij.database.dialects.generic.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.TrigEvent;
import com.intellij.database.model.TrigTurn;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTrigger;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.database.model.properties.SourceError;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generic model whose element classes nest to mirror containment: root, database, schema and
 * table, then the keys and triggers of a table.
 */
final class GenericImplModel extends BaseModel implements GenericModel {

  /**
   * Model-level metadata for Dbms.UNKNOWN, rooted at LightRoot.META. The factory builds a new
   * GenericImplModel from the argument it receives.
   */
  public static final BasicMetaModel<GenericModel> META =
    new BasicMetaModel<>(Dbms.UNKNOWN, LightRoot.META, GenericModel.class, ts -> new GenericImplModel(ts));

  static final class LightRoot extends BaseModel.LightBaseRoot implements GenericRoot {
    private int myHashCode;

    /**
     * The root packs a boolean at bit 2 (shift 2, mask 4) and a nullable enum in bits 0-1 (mask
     * 3), so that enum's encoded values, null included, must fit in two bits. The two masks must
     * not overlap.
     */
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    /**
     * This level has no reference properties, so the array is null rather than empty. The
     * database, schema and table levels do the same.
     */
    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    static BasicMetaObject<GenericRoot> META = new BasicMetaObject<>(
      ObjectKind.ROOT, GenericRoot.class, LightRoot::new, LightRoot::importProperties,
      LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{LightDatabase.META});

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GenericDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GenericSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements GenericTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<GenericTable, ?>[] _REFERENCES = null;

          static final class LightKey extends BaseModel.LightBaseRegularElement implements GenericKey {

            /**
             * Property table for keys. Each entry pairs an id with its default, a getter and a
             * setter that cast the element to the Basic interfaces; an element that does not
             * implement them makes the accessor throw ClassCastException when called. Entries are
             * listed alphabetically by id, and OUTDATED is the only one built with the last flag
             * set to true.
             */
            static final BasicMetaProperty<GenericKey, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(LightKey.COL_NAMES, Collections.emptyList(),
                                    obj -> ((BasicColumniation)obj).getColNames(),
                                    (obj, value) -> ((BasicModColumniation)obj).setColNames((List)value), false),
              new BasicMetaProperty(LightKey.COMMENT, null,
                                    obj -> ((BasicNamedElement)obj).getComment(),
                                    (obj, value) -> ((BasicModNamedElement)obj).setComment((String)value), false),
              new BasicMetaProperty(LightKey.DEFERRABLE, false,
                                    obj -> ((BasicConstraint)obj).isDeferrable(),
                                    (obj, value) -> ((BasicModConstraint)obj).setDeferrable((Boolean)value), false),
              new BasicMetaProperty(LightKey.INITIALLY_DEFERRED, false,
                                    obj -> ((BasicConstraint)obj).isInitiallyDeferred(),
                                    (obj, value) -> ((BasicModConstraint)obj).setInitiallyDeferred((Boolean)value), false),
              new BasicMetaProperty(LightKey.NAME, ModelConsts.NO_NAME,
                                    obj -> ((BasicNamedElement)obj).getName(),
                                    (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),
              new BasicMetaProperty(LightKey.NAME_QUOTED, false,
                                    obj -> ((BasicNamedElement)obj).isNameQuoted(),
                                    (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(LightKey.NAME_SCRIPTED, false,
                                    obj -> ((BasicNamedElement)obj).isNameScripted(),
                                    (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(LightKey.NAME_SURROGATE, false,
                                    obj -> ((BasicNamedElement)obj).isNameSurrogate(),
                                    (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(LightKey.OUTDATED, false,
                                    obj -> ((BasicElement)obj).isOutdated(),
                                    (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),
              new BasicMetaProperty(LightKey.PRIMARY, false,
                                    obj -> ((BasicKey)obj).isPrimary(),
                                    (obj, value) -> ((BasicModKey)obj).setPrimary((Boolean)value), false)};

            /**
             * The single reference, to the underlying index, can be read either as the element or
             * as the reference. It is written only through the reference form.
             */
            static final BasicMetaReference<GenericKey, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(LightKey.UNDERLYING_INDEX_REF, 1,
                                     obj -> ((BasicKey)obj).getUnderlyingIndex(),
                                     obj -> ((BasicKey)obj).getUnderlyingIndexRef(),
                                     (obj, ref) -> ((BasicModKey)obj).setUnderlyingIndexRef((BasicReference)ref),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0]))};

            /**
             * Keys are leaves here: the child meta-object array is null. The root, by contrast,
             * lists the database meta as its only child kind.
             */
            static BasicMetaObject<GenericKey> META = new BasicMetaObject<>(
              ObjectKind.KEY, GenericKey.class, LightKey::new, LightKey::importProperties,
              LightKey._PROPERTIES, LightKey._REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<GenericKey> getMetaObject() {
              return META;
            }
          }

          static final class LightTrigger extends BaseModel.LightBaseRegularElement implements GenericTrigger {
            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.TRIGGER;
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModNamingFamily<GenericTrigger> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public GenericSchema getSchema() {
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
             * The hash is only stored here, never computed. getStoredHashCode returns the last
             * value passed in, or 0 before any call.
             */
            protected void setStoredHashCode(int hash) {
              myHashCode = hash;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            @Nullable
            public String getRealName() {
              return GenericGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return GenericGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // Shorthand for identity(true), so the surrogate part is included.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return GenericGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Any non-trigger compares as equal (0) to this element. Only trigger pairs reach
              // the shared ordering logic.
              if (!(other instanceof GenericTrigger)) {
                return 0;
              }
              return GenericGeneratedModelUtil.getDisplayOrder((BasicTrigger)this, (BasicTrigger)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return GenericGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            @NotNull
            public List<String> getColNames() {
              return GenericGeneratedModelUtil.getColNames(this);
            }

            @Override
            public void setColNames(@NotNull List<String> colNames) {
              GenericGeneratedModelUtil.setColNames(this, colNames);
            }

            /**
             * Arrays.asList wraps the argument array in a fixed-size list backed by it, then
             * defers to the List overload.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Override
            @Nullable
            public String getCondition() {
              return GenericGeneratedModelUtil.getCondition((BasicTrigger)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              GenericGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isDisabled() {
              return GenericGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              GenericGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            @NotNull
            public List<SourceError> getErrors() {
              return GenericGeneratedModelUtil.getErrors(this);
            }

            @Override
            public void setErrors(@NotNull List<SourceError> errors) {
              GenericGeneratedModelUtil.setErrors(this, errors);
            }

            /**
             * Same wrapping as the varargs setColNames: a fixed-size list backed by the argument
             * array.
             */
            public void setErrors(SourceError... errors) {
              setErrors(Arrays.asList(errors));
            }

            @Override
            public boolean isInvalid() {
              return GenericGeneratedModelUtil.isInvalid(this);
            }

            @Override
            public void setInvalid(boolean invalid) {
              GenericGeneratedModelUtil.setInvalid(this, invalid);
            }

            @Override
            public boolean isObfuscated() {
              return GenericGeneratedModelUtil.isObfuscated(this);
            }

            @Override
            public void setObfuscated(boolean obfuscated) {
              GenericGeneratedModelUtil.setObfuscated(this, obfuscated);
            }

            @Override
            public boolean isWithDebugInfo() {
              return GenericGeneratedModelUtil.isWithDebugInfo(this);
            }

            @Override
            public void setWithDebugInfo(boolean withDebugInfo) {
              GenericGeneratedModelUtil.setWithDebugInfo(this, withDebugInfo);
            }

            @Override
            public boolean isAutoCreated() {
              // Read-only on the trigger: no setter for this flag is defined here.
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }

            // Packed flags: turn in bits 0-2, outdated in bit 3, name quoted/scripted/surrogate in bits 4-6
            private byte _compact0 = (byte) (
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 7)
            );

            @Nullable
            private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // checkFrozen() runs before the field is written, so if it throws, the old comment
              // stays. Every setter in this class keeps that order.
              checkFrozen();
              myComment = GenericImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private Set<TrigEvent> myEvents = GenericImplModel.immutable(Collections.emptySet());

            @NotNull
            @Override
            public Set<TrigEvent> getEvents() {
              return myEvents;
            }

            @Override
            public void setEvents(@Nullable Set<TrigEvent> events) {
              checkFrozen();
              // The field keeps whatever immutable() returns, and getEvents hands out that same
              // reference without a copy, so all callers share one set.
              myEvents = GenericImplModel.immutable(events);
            }

            @NotNull
            private String myName = GenericImplModel.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // The name goes through deduplicate, while the nullable comment uses
              // deduplicateNullable. The field is @NotNull, so null is outside this setter's
              // contract.
              myName = GenericImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Bit 4 (mask 16 = 1 << 4). isNameQuoted reads the same pair; a shift or mask that
              // differs between the two would touch a neighbour such as the scripted flag at bit
              // 5.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              // Bit 5 (mask 32 = 1 << 5), the same pair isNameScripted reads.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // Bit 6 (mask 64 = 1 << 6), the highest flag packed into the byte, and the same pair
              // isNameSurrogate reads.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Outdated sits at bit 3 (mask 8 = 1 << 3), just above the three turn bits. Widening
              // the turn mask beyond 7 would overwrite it.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
            }

            /**
             * Starts at 0. The setter stores any int, negative values included, without a range
             * check.
             */
            private int mySourceTextLength = 0;

            @Override
            public int getSourceTextLength() {
              return mySourceTextLength;
            }

            @Override
            public void setSourceTextLength(int sourceTextLength) {
              checkFrozen();
              mySourceTextLength = sourceTextLength;
            }

            @Override
            @Nullable
            public TrigTurn getTurn() {
              // The turn lives in bits 0-2 of _compact0 (shift 0, mask 7 = 0b111), so every
              // encoded value, null included, must fit in three bits. The shift and mask here, in
              // setTurn and in the field initialiser must stay identical, or reads pick up the
              // outdated flag at bit 3.
              return (TrigTurn)PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 7), TrigTurn.class);
            }

            @Override
            public void setTurn(@Nullable TrigTurn turn) {
              checkFrozen();
              // Same shift 0 and mask 7 as getTurn. The four boolean flags at bits 3-6 rely on
              // this mask staying inside bits 0-2.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(turn), 0, 7);
            }

            public boolean hasChildren() {
              return false;
            }
          }
        }
      }
    }
  }
}
