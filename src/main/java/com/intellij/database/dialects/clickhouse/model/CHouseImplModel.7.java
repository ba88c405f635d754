package com.intellij.database.dialects.clickhouse.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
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
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static com.intellij.database.model.properties.PropertyConverter.*;

final class CHouseImplModel extends BaseModel implements CHouseModel {
  /**
   * The model factory creates a CHouseImplModel from the resolver it receives, with LightRoot.META
   * as the root object description.
   */
  public static final BasicMetaModel<CHouseModel> META = new BasicMetaModel<>(Dbms.CLICKHOUSE,
                                                                              LightRoot.META,
                                                                              CHouseModel.class,
                                                                              (resolver) -> new CHouseImplModel(resolver));

  /**
   * The nesting of these classes follows the model tree: root, then schema, then mat view, then
   * mat view column. A null _REFERENCES at each level means no cross-references are declared
   * there.
   */
  static final class LightRoot extends LightBaseRoot implements CHouseRoot {
    @Nullable
    static final BasicMetaReference<CHouseRoot,?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CHouseSchema {
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      @Nullable
      static final BasicMetaReference<CHouseSchema,?>[] _REFERENCES = null;

      static final class LightMatView extends LightBaseRegularElement implements CHouseMatView {
        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        @Nullable
        static final BasicMetaReference<CHouseMatView,?>[] _REFERENCES = null;

        /**
         * This element stores no link to its parent. getParent, getParentFamily, getDatabase and
         * getSchema always return null, and it has no families or children.
         */
        static final class LightMatViewColumn extends LightBaseRegularElement implements CHouseMatViewColumn {
          @Override
          @NotNull
          public BasicMetaObject<CHouseMatViewColumn> getMetaObject() {
            return META;
          }

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Override
          @Nullable
          public MatView getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<CHouseMatViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public CHouseSchema getSchema() {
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

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Flags NotNull, Outdated, NameQuoted, NameScripted and NameSurrogate all start false,
           * so the packed byte starts as zero. Each accessor passes a bit index together with its
           * mask, and the mask must stay 1 << index: 0/1, 1/2, 2/4, 3/8, 4/16. If a pair is
           * changed on one side only, the flag reads or writes a different bit.
           */
          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);
          // bit 0: NotNull, 1: Outdated, 2: NameQuoted, 3: NameScripted, 4: NameSurrogate
          private byte _compact0 = (byte)(prepareCompact(compactBoolean(false), 4, 16)
                                          | prepareCompact(compactBoolean(false), 3, 8)
                                          | prepareCompact(compactBoolean(false), 2, 4)
                                          | prepareCompact(compactBoolean(false), 1, 2)
                                          | prepareCompact(compactBoolean(false), 0, 1));
          /**
           * A short holds positions from -32768 to 32767. Position 0 is the default and is not
           * exported.
           */
          private short myPosition = 0;
          @Nullable private String myDefaultExpression = null;
          @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;


          /**
           * This value is set only through setStoredHashCode and stays 0 until then. No flag
           * tracks whether it has been stored.
           */
          private int myHashCode;

          @Override
          public @NotNull String getDisplayName() {
            return CHouseGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public @Nullable String getRealName() {
            return CHouseGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return CHouseGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @Nullable String getComment() {
            return CHouseGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            CHouseGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public boolean isAutoCreated() {
            return CHouseGeneratedModelUtil.getAutoCreated(this);
          }

          @Override
          public boolean isComputed() {
            return CHouseGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            CHouseGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return CHouseGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return CHouseGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          public int getDisplayOrder(@NotNull BasicElement other) {
            // When the other element is not a CHouseMatViewColumn, the result is 0, so elements of
            // different kinds are not ordered relative to each other.
            if (!(other instanceof CHouseMatViewColumn)) return 0;
            return CHouseGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                            (BasicArrangedElement)(CHouseMatViewColumn)other);
          }

          @Override
          public @NotNull String identity() {
            // The identity without arguments includes the surrogate part.
            return identity(true);
          }

          @Override
          public boolean isElementSurrogate() {
            return CHouseGeneratedModelUtil.isElementSurrogate(this);
          }

          @Override
          public @NotNull DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull final DataType dataType) {
            // Every setter in this class calls checkFrozen before it writes anything.
            checkFrozen();
            myDataType = dataType;
          }

          @Override
          @Nullable
          public String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            // Null is allowed and is kept as null, and exportProperties then leaves
            // DefaultExpression out.
            myDefaultExpression = deduplicateNullable(defaultExpression);
          }

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull final String name) {
            checkFrozen();
            // Names go through deduplicate, the same as the initial NO_NAME value.
            myName = deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return extractBoolean(extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(final boolean nameQuoted) {
            checkFrozen();
            // Only bit 2 (mask 4) changes; the other four flags keep their bits. For example,
            // 0b00001 with quoted=true becomes 0b00101.
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameQuoted), 2,
                                           4);
          }

          @Override
          public boolean isNameScripted() {
            return extractBoolean(extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(final boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameScripted), 3,
                                           8);
          }

          @Override
          public boolean isNameSurrogate() {
            return extractBoolean(extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(final boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(nameSurrogate), 4,
                                           16);
          }

          @Override
          public boolean isNotNull() {
            return extractBoolean(extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setNotNull(final boolean notNull) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(notNull), 0,
                                           1);
          }

          @Override
          public boolean isOutdated() {
            return extractBoolean(extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(final boolean outdated) {
            checkFrozen();
            _compact0 = (byte)applyCompact(_compact0, compactBoolean(outdated), 1,
                                           2);
          }

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(final short position) {
            checkFrozen();
            myPosition = position;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * A property is written only when it differs from its default: NO_DATA_TYPE, null,
           * NO_NAME, false or position 0. For example, a column with only name "id" and position 3
           * exports just Name and Position. importProperties restores the skipped defaults, so the
           * two methods must agree on every default.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              DataType value = getDataType();
              if (value != null && !eq(value, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(value));
              }

            }

            {
              String value = getDefaultExpression();
              if (value != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(value));
              }

            }

            {
              String value = getName();
              if (value != null && !eq(value, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(value));
              }

            }

            {
              boolean value = isNameQuoted();
              if (value) {
                consumer.accept("NameQuoted", PropertyConverter.export(value));
              }

            }

            {
              boolean value = isNameScripted();
              if (value) {
                consumer.accept("NameScripted", PropertyConverter.export(value));
              }

            }

            {
              boolean value = isNameSurrogate();
              if (value) {
                consumer.accept("NameSurrogate", PropertyConverter.export(value));
              }

            }

            {
              boolean value = isNotNull();
              if (value) {
                consumer.accept("NotNull", PropertyConverter.export(value));
              }

            }

            {
              boolean value = isOutdated();
              if (value) {
                consumer.accept("Outdated", PropertyConverter.export(value));
              }

            }

            {
              short value = getPosition();
              if (value != 0) {
                consumer.accept("Position", PropertyConverter.export(value));
              }

            }

          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned, not just the keys present. A missing key resets the value
           * to the same default that exportProperties omits, so importing onto a used element
           * clears stale values instead of merging them. Each setter runs checkFrozen before
           * assigning.
           */
          static void importProperties(@NotNull CHouseMatViewColumn _obj,
                                       @NotNull NameValueGetter<String> _properties) {
            String $dataType = _properties.get("DataType");
            String $defaultExpression = _properties.get("DefaultExpression");
            String $name = _properties.get("Name");
            String $nameQuoted = _properties.get("NameQuoted");
            String $nameScripted = _properties.get("NameScripted");
            String $nameSurrogate = _properties.get("NameSurrogate");
            String $notNull = _properties.get("NotNull");
            String $outdated = _properties.get("Outdated");
            String $position = _properties.get("Position");

            // A missing DataType falls back to NO_DATA_TYPE rather than null, which keeps the
            // @NotNull contract of myDataType.
            _obj.setDataType($dataType != null ? PropertyConverter.importDataType($dataType)
                                               : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression($defaultExpression != null ? PropertyConverter.importString($defaultExpression)
                                                                 : null);
            _obj.setName($name != null ? PropertyConverter.importString($name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted($nameQuoted != null ? PropertyConverter.importBoolean($nameQuoted) : false);
            _obj.setNameScripted($nameScripted != null ? PropertyConverter.importBoolean($nameScripted) : false);
            _obj.setNameSurrogate($nameSurrogate != null ? PropertyConverter.importBoolean($nameSurrogate) : false);
            _obj.setNotNull($notNull != null ? PropertyConverter.importBoolean($notNull) : false);
            _obj.setOutdated($outdated != null ? PropertyConverter.importBoolean($outdated) : false);
            // A missing Position becomes 0, which is also the value exportProperties leaves out.
            _obj.setPosition($position != null ? PropertyConverter.importShort($position) : ((short)0));
          }

          /**
           * The default given to each property must equal both the field's initial value and the
           * value skipped in exportProperties. Otherwise a freshly created element and an
           * exported-then-imported element would compare as different.
           */
          @Nullable
          static final BasicMetaProperty<CHouseMatViewColumn,?>[] _PROPERTIES = {
            new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (resolver) -> resolver
              .getDataType(), (resolver,kind) -> resolver
              .setDataType(kind), false),
            new BasicMetaProperty<>(DEFAULT_EXPRESSION, null, (resolver) -> resolver
              .getDefaultExpression(), (resolver,kind) -> resolver
              .setDefaultExpression(kind), false),
            new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (resolver) -> resolver
              .getName(), (resolver,kind) -> resolver
              .setName(kind), false),
            new BasicMetaProperty<>(NAME_QUOTED, false, (resolver) -> resolver
              .isNameQuoted(), (resolver,kind) -> resolver
              .setNameQuoted(kind), false),
            new BasicMetaProperty<>(NAME_SCRIPTED, false, (resolver) -> resolver
              .isNameScripted(), (resolver,kind) -> resolver
              .setNameScripted(kind), false),
            new BasicMetaProperty<>(NAME_SURROGATE, false, (resolver) -> resolver
              .isNameSurrogate(), (resolver,kind) -> resolver
              .setNameSurrogate(kind), false),
            new BasicMetaProperty<>(NOT_NULL, false, (resolver) -> resolver
              .isNotNull(), (resolver,kind) -> resolver
              .setNotNull(kind), false),
            new BasicMetaProperty<>(OUTDATED, false, (resolver) -> resolver
              .isOutdated(), (resolver,kind) -> resolver
              .setOutdated(kind), true),
            new BasicMetaProperty<>(POSITION, ((short)0), (resolver) -> resolver
              .getPosition(), (resolver,kind) -> resolver
              .setPosition(kind), true)
          };

          @Nullable
          static final BasicMetaReference<CHouseMatViewColumn,?>[] _REFERENCES = null;

          /**
           * The null child array matches hasChildren returning false and the empty family lists: a
           * mat view column has no nested kinds.
           */
          static BasicMetaObject<CHouseMatViewColumn> META =
            new BasicMetaObject<>(ObjectKind.COLUMN,
                                  CHouseMatViewColumn.class,
                                  LightMatViewColumn::new,
                                  LightMatViewColumn::importProperties,
                                  _PROPERTIES,
                                  _REFERENCES,
                                  ((BasicMetaObject<?>[])null));
        }

        /**
         * A mat view declares column as its only child kind, using the column's META defined
         * above.
         */
        static BasicMetaObject<CHouseMatView> META =
          new BasicMetaObject<>(ObjectKind.MAT_VIEW,
                                CHouseMatView.class,
                                LightMatView::new,
                                LightMatView::importProperties,
                                _PROPERTIES,
                                _REFERENCES,
                                new BasicMetaObject[]{
                                  LightMatViewColumn.META
                                });

        @Override
        @NotNull
        public BasicMetaObject<CHouseMatView> getMetaObject() {
          return META;
        }
      }
    }
  }
}
