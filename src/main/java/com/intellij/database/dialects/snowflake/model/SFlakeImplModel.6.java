package com.intellij.database.dialects.snowflake.model;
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
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class SFlakeImplModel extends BaseModel implements SFlakeModel {
  /**
   * Registers the Snowflake model. Each new model is built over the ModelTextStorage that the meta
   * model passes to the lambda.
   */
  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel(
    Dbms.SNOWFLAKE,
    LightRoot.META,
    SFlakeModel.class,
    storage -> new SFlakeImplModel((ModelTextStorage)storage)
  );

  static final class LightRoot extends BaseModel.LightBaseRoot implements SFlakeRoot {
    /**
     * The root, the database, the schema and the materialized view likewise declare no reference
     * properties.
     */
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements SFlakeDatabase {
      private @NotNull String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements SFlakeSchema {
        private @NotNull String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;
        static final class LightMatView extends BaseModel.LightBaseRegularElement implements SFlakeMatView {
          private @NotNull String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
          static final BasicMetaReference<SFlakeMatView, ?>[] _REFERENCES = null;
          static final class LightMatViewColumn extends BaseModel.LightBaseRegularElement implements SFlakeMatViewColumn {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * These navigation methods always return null here. Callers must handle a column with
             * no parent, database or schema.
             */
            @Override
            public @Nullable MatView getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<SFlakeMatViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public SFlakeSchema getSchema() {
              return null;
            }

            /**
             * Empty lists, because a column holds no child families.
             */
            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * The stored hash is only what the caller last set, 0 by default. It is never
             * recomputed here, so renaming the column does not update it.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return SFlakeGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return SFlakeGeneratedModelUtil.getNaturalName(this);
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
              return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return SFlakeGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Only another SFlakeMatViewColumn is ranked. Any other element compares as 0, i.e.
             * equal order, rather than failing.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (!(other instanceof SFlakeMatViewColumn)) return 0;

              return SFlakeGeneratedModelUtil.getDisplayOrder(
                (BasicArrangedElement)this,
                (BasicArrangedElement)(SFlakeMatViewColumn)other
              );
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              return SFlakeGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            public @NotNull String getDisplayName() {
              return SFlakeGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isComputed() {
              return SFlakeGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              SFlakeGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return SFlakeGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              SFlakeGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isNotNull() {
              return SFlakeGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              SFlakeGeneratedModelUtil.setNotNull(this, notNull);
            }

            /**
             * Backed by getAutoCreated in the util class. There is no field or setter for this
             * flag here.
             */
            @Override
            public boolean isAutoCreated() {
              return SFlakeGeneratedModelUtil.getAutoCreated(this);
            }

            // Packs the name-surrogate, name-scripted, name-quoted and outdated flags into one byte.
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            private @Nullable String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            /**
             * The value is passed through deduplicateNullable, so null stays null while equal
             * comment strings can share one instance.
             */
            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              myComment = SFlakeImplModel.deduplicateNullable(comment);
            }

            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            public @NotNull DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            private @NotNull String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              return myName;
            }

            /**
             * The name is passed through deduplicate, as the field initializer does for NO_NAME.
             */
            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = SFlakeImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            /**
             * Only the quoted bit (mask 2) is replaced. The other three flags in _compact0 are
             * kept.
             */
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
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
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            /**
             * A short, so positions are limited to the range −32768 to 32767.
             */
            private short myPosition = 0;

            @Override
            public short getPosition() {
              return myPosition;
            }

            @Override
            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only properties that differ from their defaults, so a fresh column exports
             * nothing. The skipped values must match the fallbacks in importProperties and the
             * defaults in _PROPERTIES, or a save and reload changes the element.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              {
                final String comment = getComment();
                if (comment != null) {
                  consumer.accept("Comment", PropertyConverter.export(comment));
                }
              }
              {
                final DataType dataType = getDataType();
                // NO_DATA_TYPE is the default and is left out of the export. It is compared with
                // eq rather than by reference.
                if (dataType != null && !SFlakeImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(dataType));
                }
              }
              {
                final String name = getName();
                // A column still holding NO_NAME exports no Name key; on import it gets NO_NAME
                // back.
                if (name != null && !SFlakeImplModel.eq(name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(name));
                }
              }
              {
                final boolean nameQuoted = isNameQuoted();
                if (nameQuoted) {
                  consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
                }
              }
              {
                final boolean nameScripted = isNameScripted();
                if (nameScripted) {
                  consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
                }
              }
              {
                final boolean nameSurrogate = isNameSurrogate();
                if (nameSurrogate) {
                  consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
                }
              }
              {
                final boolean outdated = isOutdated();
                if (outdated) {
                  consumer.accept("Outdated", PropertyConverter.export(outdated));
                }
              }
              {
                final short position = getPosition();
                // Position 0 is the default and is not written. A column really at position 0
                // reloads as 0 anyway.
                if (position != 0) {
                  consumer.accept("Position", PropertyConverter.export(position));
                }
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              LightMatViewColumn.importProperties(this, _properties);
            }

            /**
             * Every property is set, not only the keys present. A missing key resets the field to
             * its default, so importing into a column that already has values replaces them all.
             * Each step goes through a setter, so checkFrozen applies to the whole import.
             */
            static void importProperties(@NotNull SFlakeMatViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              final String comment = _properties.get("Comment");
              final String dataType = _properties.get("DataType");
              final String name = _properties.get("Name");
              final String nameQuoted = _properties.get("NameQuoted");
              final String nameScripted = _properties.get("NameScripted");
              final String nameSurrogate = _properties.get("NameSurrogate");
              final String outdated = _properties.get("Outdated");
              final String position = _properties.get("Position");
              // Absent keys fall back to null, NO_DATA_TYPE, NO_NAME, false and 0. These are the
              // same values that exportProperties skips.
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              // A missing flag means false, the same as the initial bit in _compact0.
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // importShort parses the text. Any value outside the short range depends on how that
              // parser handles it.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * Each entry pairs a property with the default that export omits and import falls back
             * to. Keep these defaults in step with both methods when adding or changing a
             * property.
             */
            static final BasicMetaProperty<SFlakeMatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty(
                LightMatViewColumn.COMMENT,
                null,
                element -> ((BasicNamedElement)element).getComment(),
                (element, value) -> ((BasicModNamedElement)element).setComment((String)value),
                false
              ),
              new BasicMetaProperty(
                LightMatViewColumn.DATA_TYPE,
                ModelConsts.NO_DATA_TYPE,
                element -> ((BasicTypedElement)element).getDataType(),
                (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value),
                false
              ),
              new BasicMetaProperty(
                LightMatViewColumn.NAME,
                ModelConsts.NO_NAME,
                element -> ((BasicNamedElement)element).getName(),
                (element, value) -> ((BasicModNamedElement)element).setName((String)value),
                false
              ),
              new BasicMetaProperty(
                LightMatViewColumn.NAME_QUOTED,
                false,
                element -> ((BasicNamedElement)element).isNameQuoted(),
                (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
                false
              ),
              new BasicMetaProperty(
                LightMatViewColumn.NAME_SCRIPTED,
                false,
                element -> ((BasicNamedElement)element).isNameScripted(),
                (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
                false
              ),
              new BasicMetaProperty(
                LightMatViewColumn.NAME_SURROGATE,
                false,
                element -> ((BasicNamedElement)element).isNameSurrogate(),
                (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
                false
              ),
              new BasicMetaProperty(
                LightMatViewColumn.OUTDATED,
                false,
                element -> ((BasicElement)element).isOutdated(),
                (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value),
                true
              ),
              new BasicMetaProperty(
                LightMatViewColumn.POSITION,
                (short)0,
                element -> ((BasicArrangedElement)element).getPosition(),
                (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value),
                true
              )
            };

            /**
             * Columns carry no reference properties.
             */
            static final BasicMetaReference<SFlakeMatViewColumn, ?>[] _REFERENCES = null;

            /**
             * The null child list and null references mean a column has no nested kinds and no
             * reference properties. This matches hasChildren returning false and getFamilies
             * returning an empty list.
             */
            static BasicMetaObject<SFlakeMatViewColumn> META = new BasicMetaObject(
              ObjectKind.COLUMN,
              SFlakeMatViewColumn.class,
              LightMatViewColumn::new,
              LightMatViewColumn::importProperties,
              (BasicMetaProperty[])LightMatViewColumn._PROPERTIES,
              (BasicMetaReference[])LightMatViewColumn._REFERENCES,
              (BasicMetaObject[])null
            );

            @Override
            public @NotNull BasicMetaObject<SFlakeMatViewColumn> getMetaObject() {
              return META;
            }
          }

          /**
           * LightMatViewColumn.META is the only child kind listed, so columns are the only
           * elements a materialized view nests here.
           */
          static BasicMetaObject<SFlakeMatView> META = new BasicMetaObject(
            ObjectKind.MAT_VIEW,
            SFlakeMatView.class,
            LightMatView::new,
            LightMatView::importProperties,
            (BasicMetaProperty[])LightMatView._PROPERTIES,
            (BasicMetaReference[])LightMatView._REFERENCES,
            new BasicMetaObject[]{LightMatViewColumn.META}
          );

          @Override
          public @NotNull BasicMetaObject<SFlakeMatView> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
