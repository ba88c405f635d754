package com.intellij.database.dialects.greenplum.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTableColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTableColumn;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {
  /**
   * The factory casts its argument to ModelTextStorage, so any other object given to it throws
   * ClassCastException.
   */
  public static final BasicMetaModel<GPlumModel> META = new BasicMetaModel<>(Dbms.GREENPLUM, LightRoot.META, GPlumModel.class,
                                                                             obj -> new GPlumImplModel((ModelTextStorage)obj));

  static final class LightRoot extends LightBaseRoot implements GPlumRoot {
    private int myHashCode;

    /**
     * The root declares no references. The array is null, not empty.
     */
    static final BasicMetaReference<GPlumRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements GPlumDatabase {
      private int myHashCode;

      static final class LightSchema extends LightBaseRegularElement implements GPlumSchema {
        private int myHashCode;

        static final class LightLocalTable extends LightBaseRegularElement implements GPlumLocalTable {
          private int myHashCode;

          static final class LightLocalTableColumn extends LightBaseRegularElement implements GPlumLocalTableColumn {
            /**
             * The boxed type of each default must match the cast in its setter lambda. That is why
             * POSITION uses (short)0 for the (Short) cast and STATE_NUMBER uses 0L for the (Long)
             * cast. A plain 0 would be an Integer and fail that cast.
             */
            static final BasicMetaProperty<GPlumLocalTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COMMENT, null, element -> ((BasicNamedElement)element).getComment(),
                                    (element, value) -> ((BasicModNamedElement)element).setComment((String)value), false),
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> ((BasicTypedElement)element).getDataType(),
                                    (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false),
              new BasicMetaProperty(DEFAULT_EXPRESSION, null, element -> ((BasicTypedElement)element).getDefaultExpression(),
                                    (element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),
              new BasicMetaProperty(INHERITED, false, element -> ((PgGPlumBaseTableColumn)element).isInherited(),
                                    (element, value) -> ((PgGPlumBaseTableColumn)element).setInherited((Boolean)value), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(),
                                    (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
              new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(),
                                    (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(NOT_NULL, false, element -> ((BasicTypedElement)element).isNotNull(),
                                    (element, value) -> ((BasicModTypedElement)element).setNotNull((Boolean)value), false),
              new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(),
                                    (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
              new BasicMetaProperty(POSITION, (short)0, element -> ((BasicArrangedElement)element).getPosition(),
                                    (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true),
              new BasicMetaProperty(STATE_NUMBER, 0L, element -> ((PgBaseLikeColumn)element).getStateNumber(),
                                    (element, value) -> ((PgBaseLikeColumn)element).setStateNumber((Long)value), true)
            };
            /**
             * Both references have arity 1 and no property ids. The belonging-sequence lambdas
             * cast to PgGPlumBaseLocalTableColumn and the type lambdas cast to
             * PgGPlumBaseTableColumn, so this column must implement both.
             */
            static final BasicMetaReference<GPlumLocalTableColumn, ?>[] _REFERENCES = new BasicMetaReference[]{
              new BasicMetaReference(BELONGING_SEQUENCE_REF, 1,
                                     element -> ((PgGPlumBaseLocalTableColumn)element).getBelongingSequence(),
                                     element -> ((PgGPlumBaseLocalTableColumn)element).getBelongingSequenceRef(),
                                     (element, ref) -> ((PgGPlumBaseLocalTableColumn)element).setBelongingSequenceRef((BasicReference)ref),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0])),
              new BasicMetaReference(TYPE_REF, 1,
                                     element -> ((PgGPlumBaseTableColumn)element).getType(),
                                     element -> ((PgGPlumBaseTableColumn)element).getTypeRef(),
                                     (element, ref) -> ((PgGPlumBaseTableColumn)element).setTypeRef((BasicReference)ref),
                                     ContainerUtil.ar(new BasicMetaPropertyId[0]))
            };
            /**
             * The child array is null, so this meta object declares no nested kinds.
             */
            static BasicMetaObject<GPlumLocalTableColumn> META =
              new BasicMetaObject(ObjectKind.COLUMN, GPlumLocalTableColumn.class, LightLocalTableColumn::new,
                                  LightLocalTableColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<GPlumLocalTableColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * This key reports no parent, database, schema or families, so a walk up from it stops
           * here and a walk down finds nothing.
           */
          static final class LightForeignKey extends LightBaseRegularElement implements GPlumForeignKey {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.FOREIGN_KEY;
            }

            @Override
            public @Nullable LocalTable getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingIdentifyingFamily<GPlumForeignKey> getParentFamily() {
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

            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * The value stays 0 until this is called. getStoredHashCode just returns whatever was
             * last stored.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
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
             * The no-argument form always includes the surrogate part of the identity.
             */
            @Override
            public @NotNull String identity() {
              return identity(true);
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return GPlumGeneratedModelUtil.getPredecessors((BasicForeignKey)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GPlumGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // A key compared with any other kind of element counts as equal in display order.
              // Only two foreign keys are ordered against each other.
              if (!(other instanceof GPlumForeignKey)) {
                return 0;
              }
              // The comparison uses this key's columniation view and the other key's full
              // foreign-key type.
              return GPlumGeneratedModelUtil.getDisplayOrder((BasicColumniation)this, (GPlumForeignKey)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return GPlumGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return GPlumGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isDisabled() {
              return GPlumGeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean disabled) {
              GPlumGeneratedModelUtil.setDisabled(this, disabled);
            }

            @Override
            public boolean isAutoCreated() {
              return GPlumGeneratedModelUtil.getAutoCreated(this);
            }

            // bits: 11 name surrogate, 10 name scripted, 9 name quoted, 8 outdated, 7 deferrable,
            // 6 initially deferred, 3..5 on delete, 0..2 on update
            private short _compact0 =
              (short)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 11, 2048) |
                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 10, 1024) |
                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 9, 512) |
                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256) |
                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                      PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 3, 56) |
                      PropertyConverter.prepareCompact(PropertyConverter.compactEnum(CascadeRule.no_action), 0, 7));

            /**
             * The field starts as an empty list, so getColNames does not return null before any
             * set.
             */
            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());

            @Override
            @NotNull
            public List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> names) {
              checkFrozen();
              // The guard runs first, so a rejected call keeps the previous list.
              myColNames = immutable(names);
            }

            /**
             * Arrays.asList throws NullPointerException if the varargs array itself is null. Null
             * elements inside the array pass through.
             */
            public void setColNames(String... names) {
              setColNames(Arrays.asList(names));
            }

            @Nullable
            private String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Comment is nullable, so it goes through the nullable variant. Name, which is never
              // null, uses deduplicate.
              myComment = deduplicateNullable(comment);
            }

            @Override
            public boolean isDeferrable() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setDeferrable(boolean deferrable) {
              checkFrozen();
              // checkFrozen runs before the write, so if the check throws, the packed bits are
              // left exactly as they were.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(deferrable), 7, 128);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setInitiallyDeferred(boolean initiallyDeferred) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(initiallyDeferred), 6, 64);
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 9, 512));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 9, 512);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 10, 1024));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 10, 1024);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 11, 2048));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 11, 2048);
            }

            /**
             * The initial value is Long.MIN_VALUE, not 0, so an id of 0 set through setObjectId
             * differs from the starting state.
             */
            private long myObjectId = Long.MIN_VALUE;

            @Override
            public long getObjectId() {
              return myObjectId;
            }

            @Override
            public void setObjectId(long id) {
              checkFrozen();
              myObjectId = id;
            }

            @Override
            public @NotNull CascadeRule getOnDelete() {
              // The shift and mask here must equal those in the initializer and in setOnDelete. 56
              // is 0b111000, so the field spans bits 3..5 and holds 56 >> 3 + 1 = 8 codes.
              return (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 3, 56), CascadeRule.class);
            }

            @Override
            public void setOnDelete(@NotNull CascadeRule onDelete) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onDelete), 3, 56);
            }

            @Override
            public @NotNull CascadeRule getOnUpdate() {
              // Mask 7 covers bits 0..2 only, so on update can take 8 codes without touching on
              // delete at bits 3..5.
              return (CascadeRule)PropertyConverter.extractEnum(PropertyConverter.extractCompact(_compact0, 0, 7), CascadeRule.class);
            }

            @Override
            public void setOnUpdate(@NotNull CascadeRule onUpdate) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactEnum(onUpdate), 0, 7);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 8, 256);
            }

            @NotNull
            private List<String> myRefColNames = immutable(Collections.emptyList());
          }


          /**
           * The table's comment, name and object id start from the same defaults as the foreign
           * key's fields.
           */
          private @Nullable String myComment = null;

          private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

          private long myObjectId = Long.MIN_VALUE;
        }

        private @Nullable String myComment = null;

        private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

        private long myObjectId = Long.MIN_VALUE;
      }


      private @Nullable String myComment = null;

      private @NotNull String myName = deduplicate(ModelConsts.NO_NAME);

      private long myObjectId = Long.MIN_VALUE;
    }

    /**
     * Bit 4 (16) is a flag, bits 2..3 (mask 12) hold one nullable enum, and bits 0..1 (mask 3)
     * hold another. Each enum field has 12 >> 2 + 1 = 4 codes, null included. The highest bit is
     * 4, so the value fits a byte.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

  }
}
