package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresbase.model.properties.PgDataTypeSubKind;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeAttribute;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseDefTypeCheck;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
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

final class CRoachImplModel extends BaseModel implements CRoachModel {
  /**
   * Meta model for the CockroachDB dialect. New model instances are built through the constructor
   * reference.
   */
  public static final BasicMetaModel<CRoachModel> META = new BasicMetaModel<>(Dbms.COCKROACH, LightRoot.META, CRoachModel.class,
                                                                              CRoachImplModel::new);

  static final class LightRoot extends LightBaseRoot implements CRoachRoot {
    private int myHashCode;
    /**
     * The root declares no references.
     */
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements CRoachDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements CRoachSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final class LightMatView extends LightBaseRegularElement implements CRoachMatView {

          static final class LightMatViewColumn extends LightBaseRegularElement implements CRoachMatViewColumn {

            /**
             * Each default's boxed type must match the cast in its setter. That is why POSITION
             * uses (short)0 for the (Short) cast and STATE_NUMBER uses 0L for the (Long) cast; a
             * plain int literal would fail with ClassCastException when the default is applied.
             */
            static final BasicMetaProperty<CRoachMatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(COMMENT, null, e -> ((BasicNamedElement)e).getComment(),
                                    (e, value) -> ((BasicModNamedElement)e).setComment((String)value), false),
              new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, e -> ((BasicTypedElement)e).getDataType(),
                                    (e, value) -> ((BasicModTypedElement)e).setDataType((DataType)value), false),
              new BasicMetaProperty(NAME, ModelConsts.NO_NAME, e -> ((BasicNamedElement)e).getName(),
                                    (e, value) -> ((BasicModNamedElement)e).setName((String)value), false),
              new BasicMetaProperty(NAME_QUOTED, false, e -> ((BasicNamedElement)e).isNameQuoted(),
                                    (e, value) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)value), false),
              new BasicMetaProperty(NAME_SCRIPTED, false, e -> ((BasicNamedElement)e).isNameScripted(),
                                    (e, value) -> ((BasicModNamedElement)e).setNameScripted((Boolean)value), false),
              new BasicMetaProperty(NAME_SURROGATE, false, e -> ((BasicNamedElement)e).isNameSurrogate(),
                                    (e, value) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)value), false),
              new BasicMetaProperty(NOT_NULL, false, e -> ((BasicTypedElement)e).isNotNull(),
                                    (e, value) -> ((BasicModTypedElement)e).setNotNull((Boolean)value), false),
              new BasicMetaProperty(OUTDATED, false, e -> ((BasicElement)e).isOutdated(),
                                    (e, value) -> ((BasicModElement)e).setOutdated((Boolean)value), true),
              new BasicMetaProperty(POSITION, (short)0, e -> ((BasicArrangedElement)e).getPosition(),
                                    (e, value) -> ((BasicModArrangedElement)e).setPosition((Short)value), true),
              new BasicMetaProperty(STATE_NUMBER, 0L, e -> ((PgBaseLikeColumn)e).getStateNumber(),
                                    (e, value) -> ((PgBaseLikeColumn)e).setStateNumber((Long)value), true),
            };

            static final BasicMetaReference<CRoachMatViewColumn, ?>[] _REFERENCES = null;

            /**
             * No child meta objects, so a column is a leaf of the model tree.
             */
            static BasicMetaObject<CRoachMatViewColumn> META =
              new BasicMetaObject<>(ObjectKind.COLUMN, CRoachMatViewColumn.class, LightMatViewColumn::new, LightMatViewColumn::importProperties, _PROPERTIES,
                                    _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<CRoachMatViewColumn> getMetaObject() {
              return META;
            }
          }

          static final class LightIndex extends LightIndexBase implements CRoachIndex {
            static final BasicMetaReference<CRoachIndex, ?>[] _REFERENCES = null;

            static BasicMetaObject<CRoachIndex> META =
              new BasicMetaObject<>(ObjectKind.INDEX, CRoachIndex.class, LightIndex::new, LightIndexBase::importProperties, _PROPERTIES,
                                    _REFERENCES, (BasicMetaObject[])null);

            @Override
            public @NotNull BasicMetaObject<CRoachIndex> getMetaObject() {
              return META;
            }
          }

          /**
           * The child meta objects list columns and indexes as this view's children. Referencing
           * them here initializes those nested classes first.
           */
          static BasicMetaObject<CRoachMatView> META =
            new BasicMetaObject<CRoachMatView>(ObjectKind.MAT_VIEW, CRoachMatView.class, LightMatView::new, LightMatView::importProperties, _PROPERTIES,
                                               _REFERENCES, new BasicMetaObject[]{LightMatViewColumn.META, LightIndex.META});

          @Override
          public @NotNull BasicMetaObject<CRoachMatView> getMetaObject() {
            return META;
          }
        }

        static final class LightDefType extends LightBaseRegularElement implements CRoachDefType {
          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.OBJECT_TYPE;
          }

          /**
           * A def type here is detached: it has no parent, database, schema or child families.
           * Callers walking up or down from it get null or empty results.
           */
          @Override
          public @Nullable Schema getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingIdentifyingFamily<CRoachDefType> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public CRoachSchema getSchema() {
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

          private int myHashCode;

          /**
           * The stored hash code is set only through this protected setter and is returned as is
           * by getStoredHashCode.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @NotNull ModNamingIdentifyingFamily<PgGPlumBaseDefTypeCheck> getChecks_2() {
            // A single shared NullFamily stands in for an empty family of any element type. The
            // raw cast lets it satisfy this generic return type.
            return (ModNamingIdentifyingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @NotNull ModPositioningNamingFamily<PgGPlumBaseDefTypeAttribute> getAttributes() {
            return (ModPositioningNamingFamily)NullFamily.INSTANCE;
          }

          @Override
          public @Nullable String getRealName() {
            return CRoachGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return CRoachGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // By default the identity includes surrogate parts.
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return CRoachGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return CRoachGeneratedModelUtil.isElementSurrogate(this);
          }

          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            // Elements of any other type compare as equal (0). The cast below only runs after this
            // check has passed.
            if (!(other instanceof CRoachDefType)) {
              return 0;
            }
            return CRoachGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)(CRoachDefType)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return CRoachGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return CRoachGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isAutoCreated() {
            // Computed on each call, not stored on the element.
            return CRoachGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * One byte packs five booleans and one enum, all starting false and NONE. The booleans
           * take bits 7 to 3 (masks 128, 64, 32, 16, 8) and the enum takes bits 0 to 2 (mask 7),
           * so the parts never overlap and OR joins them. A new flag needs a free bit, and the
           * enum can only hold values that fit in 3 bits (0 to 7).
           */
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                          PropertyConverter.prepareCompact(PropertyConverter.compactEnum(PgDataTypeSubKind.NONE), 0, 7));

          @Nullable
          private String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // The frozen check runs before the field is assigned, so a frozen element is never
            // changed. The same order holds in every setter below.
            checkFrozen();
            myComment = deduplicateNullable(comment);
          }

          @Nullable
          private String myDefaultExpression = null;

          @Override
          public @Nullable String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = deduplicateNullable(defaultExpression);
          }

          @Nullable
          private String myDefinition = null;

          @Override
          public @Nullable String getDefinition() {
            return myDefinition;
          }

          @Override
          public void setDefinition(@Nullable String definition) {
            checkFrozen();
            myDefinition = deduplicateNullable(definition);
          }

          @NotNull
          private List<String> myLabels = immutable(Collections.<String>emptyList());

          @Override
          public @NotNull List<String> getLabels() {
            return myLabels;
          }

          @Override
          public void setLabels(@Nullable List<String> labels) {
            checkFrozen();
            // Labels accept null here, while the getter is declared to return a non-null list.
            myLabels = immutable(labels);
          }

          @Override
          public void setLabels(String... labels) {
            // Arrays.asList rejects a null array with NullPointerException, so this overload
            // cannot be used to clear the labels. Use the List overload for that.
            setLabels(Arrays.asList(labels));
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
        }
      }
    }
  }
}
