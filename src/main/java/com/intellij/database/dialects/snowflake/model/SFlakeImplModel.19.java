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
   * The factory casts its argument to ModelTextStorage, so whatever this meta model is given must
   * be of that type.
   */
  public static final BasicMetaModel<SFlakeModel> META = new BasicMetaModel<>(Dbms.SNOWFLAKE, LightRoot.META, SFlakeModel.class, s -> new SFlakeImplModel((ModelTextStorage)s));

  static final class LightRoot extends LightBaseRoot implements SFlakeRoot {
    static final BasicMetaReference<SFlakeRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements SFlakeDatabase {
      @NotNull
      private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<SFlakeDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements SFlakeSchema {
        @NotNull
        private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<SFlakeSchema, ?>[] _REFERENCES = null;

        static final class LightView extends LightBaseRegularElement implements SFlakeView {
          @NotNull
          private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<SFlakeView, ?>[] _REFERENCES = null;

          static final class LightViewColumn extends LightBaseRegularElement implements SFlakeViewColumn {
            /**
             * Each default here must match the fallback in importProperties and the skip test in
             * exportProperties. Otherwise a round trip through export and import would change the
             * value.
             */
            static final BasicMetaProperty<SFlakeViewColumn, ?>[] _PROPERTIES = {
              new BasicMetaProperty(COMMENT                      , null                        , e -> ((BasicNamedElement)e).getComment()        , (e, v) -> ((BasicModNamedElement)e).setComment((String)v)           , false),
              new BasicMetaProperty(DATA_TYPE                    , ModelConsts.NO_DATA_TYPE    , e -> ((BasicTypedElement)e).getDataType()       , (e, v) -> ((BasicModTypedElement)e).setDataType((DataType)v)        , false),
              new BasicMetaProperty(NAME                         , ModelConsts.NO_NAME         , e -> ((BasicNamedElement)e).getName()           , (e, v) -> ((BasicModNamedElement)e).setName((String)v)              , false),
              new BasicMetaProperty(NAME_QUOTED                  , false                       , e -> ((BasicNamedElement)e).isNameQuoted()      , (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v)       , false),
              new BasicMetaProperty(NAME_SCRIPTED                , false                       , e -> ((BasicNamedElement)e).isNameScripted()    , (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v)     , false),
              new BasicMetaProperty(NAME_SURROGATE               , false                       , e -> ((BasicNamedElement)e).isNameSurrogate()   , (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v)    , false),
              new BasicMetaProperty(OUTDATED                     , false                       , e -> ((BasicElement)e).isOutdated()             , (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v)              , true ),
              new BasicMetaProperty(POSITION                     , (short)0                    , e -> ((BasicArrangedElement)e).getPosition()    , (e, v) -> ((BasicModArrangedElement)e).setPosition((Short)v)        , true ),
            };

            static final BasicMetaReference<SFlakeViewColumn, ?>[] _REFERENCES = null;

            private int myHashCode;

            @Override
            @Nullable
            public View getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<SFlakeViewColumn> getParentFamily() {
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
             * This only stores a value that is handed in; the column never computes it from its
             * own properties.
             */
            protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }

            public int getStoredHashCode() { return myHashCode; }

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * A column is a leaf. This matches the empty family lists and the null child list in
             * META.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            @Nullable
            public String getRealName() {
              return SFlakeGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return SFlakeGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The no-argument form is the same as passing surrogate = true.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return SFlakeGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return SFlakeGeneratedModelUtil.isElementSurrogate(this);
            }

            public int getDisplayOrder(@NotNull BasicElement e) {
              // Ordering is defined only between view columns. Comparing with any other kind of
              // element gives 0, which means no preference.
              if (!(e instanceof SFlakeViewColumn)) return 0;
              return SFlakeGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SFlakeViewColumn)e);
            }

            @NotNull
            @Override
            public String identity(boolean surrogate) {
              return SFlakeGeneratedModelUtil.identity((BasicElement)this, surrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return SFlakeGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isComputed() { return SFlakeGeneratedModelUtil.isComputed(this); }

            @Override
            public void setComputed(boolean v) { SFlakeGeneratedModelUtil.setComputed(this, v); }

            @Override
            @Nullable
            public String getDefaultExpression() { return SFlakeGeneratedModelUtil.getDefaultExpression(this); }

            @Override
            public void setDefaultExpression(@Nullable String v) { SFlakeGeneratedModelUtil.setDefaultExpression(this, v); }

            @Override
            public boolean isNotNull() { return SFlakeGeneratedModelUtil.isNotNull(this); }

            @Override
            public void setNotNull(boolean v) { SFlakeGeneratedModelUtil.setNotNull(this, v); }

            @Override
            public boolean isAutoCreated() { return SFlakeGeneratedModelUtil.getAutoCreated(this); }

            // packed flags: outdated (bit 0), nameQuoted (bit 1), nameScripted (bit 2), nameSurrogate (bit 3)
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0x8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0x4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 0x2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 0x1));

            @Nullable
            private String myComment = null;
            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }
            @Override
            public void setComment(@Nullable String value) {
              // The frozen check comes before the field is written, so the guard always runs ahead
              // of any change.
              checkFrozen();
              // A null comment stays null; only non-null text goes through deduplication.
              myComment = SFlakeImplModel.deduplicateNullable(value);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;
            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }
            @Override
            public void setDataType(@NotNull DataType value) {
              checkFrozen();
              // Unlike the name and comment setters, the data type is stored exactly as given.
              myDataType = value;
            }

            @NotNull
            private String myName = SFlakeImplModel.deduplicate(ModelConsts.NO_NAME);
            @Override
            @NotNull
            public String getName() {
              return myName;
            }
            @Override
            public void setName(@NotNull String value) {
              checkFrozen();
              // Names are deduplicated on every write, as the field initializer does, so equal
              // names can share one string instance.
              myName = SFlakeImplModel.deduplicate(value);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 0x2));
            }
            @Override
            public void setNameQuoted(boolean value) {
              checkFrozen();
              // Only bit 1 is rewritten, so the other three flags packed in the same byte keep
              // their values.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 0x2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0x4));
            }
            @Override
            public void setNameScripted(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 0x4);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0x8));
            }
            @Override
            public void setNameSurrogate(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 0x8);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 0x1));
            }
            @Override
            public void setOutdated(boolean value) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 0x1);
            }

            private short myPosition = (short)0;
            @Override
            public short getPosition() {
              return myPosition;
            }
            @Override
            public void setPosition(short value) {
              checkFrozen();
              myPosition = value;
            }

            /**
             * Writes only properties that differ from their defaults, so an untouched column
             * exports nothing. importProperties depends on this: any key that is absent is read
             * back as its default.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
              String it;
              it = getComment();
              if (it != null) _consumer.accept("Comment", PropertyConverter.export(it));
              DataType dataType = getDataType();
              // NO_DATA_TYPE is the unset marker. It is compared with eq and left out of the
              // export, and import restores it when "DataType" is missing.
              if (dataType != null && !SFlakeImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) _consumer.accept("DataType", PropertyConverter.export(dataType));
              it = getName();
              // NO_NAME is treated the same way: a column that still has the placeholder name gets
              // no "Name" entry.
              if (it != null && !SFlakeImplModel.eq(it, ModelConsts.NO_NAME)) _consumer.accept("Name", PropertyConverter.export(it));
              // Boolean flags are written only when true, because import turns a missing flag into
              // false.
              if (isNameQuoted()) _consumer.accept("NameQuoted", PropertyConverter.export(isNameQuoted()));
              if (isNameScripted()) _consumer.accept("NameScripted", PropertyConverter.export(isNameScripted()));
              if (isNameSurrogate()) _consumer.accept("NameSurrogate", PropertyConverter.export(isNameSurrogate()));
              if (isOutdated()) _consumer.accept("Outdated", PropertyConverter.export(isOutdated()));
              // Position is a short, so it ranges from -32768 to 32767, and 0 is the default that
              // is not exported. For example, position 3 is written and position 0 is left out.
              if (getPosition() != (short)0) _consumer.accept("Position", PropertyConverter.export(getPosition()));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _values) {
              importProperties(this, _values);
            }

            static void importProperties(@NotNull SFlakeViewColumn _obj, @NotNull NameValueGetter<String> _values) {
              String Comment = _values.get("Comment");
              String DataType = _values.get("DataType");
              String Name = _values.get("Name");
              String NameQuoted = _values.get("NameQuoted");
              String NameScripted = _values.get("NameScripted");
              String NameSurrogate = _values.get("NameSurrogate");
              String Outdated = _values.get("Outdated");
              String Position = _values.get("Position");

              // Every setter runs whether or not its key was present, and absent keys fall back to
              // defaults. An import therefore replaces the whole state of the column rather than
              // merging into it. All values are read before any setter runs.
              _obj.setComment(Comment != null ? PropertyConverter.importString(Comment) : null);
              _obj.setDataType(DataType != null ? PropertyConverter.importDataType(DataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(Name != null ? PropertyConverter.importString(Name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NameQuoted != null ? PropertyConverter.importBoolean(NameQuoted) : false);
              _obj.setNameScripted(NameScripted != null ? PropertyConverter.importBoolean(NameScripted) : false);
              _obj.setNameSurrogate(NameSurrogate != null ? PropertyConverter.importBoolean(NameSurrogate) : false);
              _obj.setOutdated(Outdated != null ? PropertyConverter.importBoolean(Outdated) : false);
              // The stored position is whatever importShort returns for the text; when the key is
              // missing it is 0.
              _obj.setPosition(Position != null ? PropertyConverter.importShort(Position) : (short)0);
            }

            /**
             * The null child array means columns have no child kinds. The view's META below is
             * where columns are registered as its only child kind.
             */
            static BasicMetaObject<SFlakeViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, SFlakeViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
            @Override
            @NotNull
            public BasicMetaObject<SFlakeViewColumn> getMetaObject() { return META; }
          }

          /**
           * LightViewColumn.META is the only entry here, so a view holds columns and nothing else.
           */
          static BasicMetaObject<SFlakeView> META = new BasicMetaObject<>(ObjectKind.VIEW, SFlakeView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[] {LightViewColumn.META});
          @Override
          @NotNull
          public BasicMetaObject<SFlakeView> getMetaObject() { return META; }
        }

      }

    }

  }

}
