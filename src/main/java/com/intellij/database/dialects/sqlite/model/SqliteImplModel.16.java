package com.intellij.database.dialects.sqlite.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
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

/**
 * Model for the SQLite dialect. META registers the root element's meta and SqliteImplModel::new as
 * the factory for this Dbms.
 */
final class SqliteImplModel extends BaseModel implements SqliteModel {
  public static final BasicMetaModel<SqliteModel> META = new BasicMetaModel<>(Dbms.SQLITE, LightRoot.META, SqliteModel.class, SqliteImplModel::new);

  static final class LightRoot extends LightBaseRoot implements SqliteRoot {
    static final BasicMetaReference<SqliteRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements SqliteSchema {
      static final BasicMetaReference<SqliteSchema, ?>[] _REFERENCES = null;

      @NotNull
      private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightView extends LightBaseRegularElement implements SqliteView {
        static final BasicMetaReference<SqliteView, ?>[] _REFERENCES = null;

        @NotNull
        private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightViewColumn extends LightBaseRegularElement implements SqliteViewColumn {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * This light column reports no parent, database or schema. Callers cannot navigate
           * upward from it.
           */
          @Nullable
          @Override
          public View getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModPositioningNamingFamily<SqliteViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public SqliteSchema getSchema() {
            return null;
          }

          /**
           * A view column owns no child families, which matches hasChildren returning false.
           */
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * Holds a hash value supplied from outside. Nothing in this class computes it.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return SqliteGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return SqliteGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The no-argument form always includes the surrogate part of the identity.
           */
          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            // The cast to BasicElement selects the util overload taking the generic element type.
            return SqliteGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @Override
          public boolean isElementSurrogate() {
            return SqliteGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Ordering applies only between view columns. Any other element compares as equal (0),
           * so mixed lists keep no defined order from this method.
           */
          public int getDisplayOrder(@NotNull BasicElement other) {
            return other instanceof SqliteViewColumn
                   ? SqliteGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(SqliteViewColumn)other)
                   : 0;
          }

          /**
           * The cast to BasicElement selects the util overload taking the generic element type.
           */
          @NotNull
          @Override
          public String identity(boolean includingSurrogate) {
            return SqliteGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return SqliteGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return SqliteGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String value) {
            SqliteGeneratedModelUtil.setComment(this, value);
          }

          @Override
          public boolean isComputed() {
            // The cast to SqliteLikeColumn selects the util overload for column-like elements.
            return SqliteGeneratedModelUtil.isComputed((SqliteLikeColumn)this);
          }

          @Override
          public void setComputed(boolean value) {
            SqliteGeneratedModelUtil.setComputed(this, value);
          }

          @Nullable
          @Override
          public String getDefaultExpression() {
            return SqliteGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String value) {
            SqliteGeneratedModelUtil.setDefaultExpression(this, value);
          }

          @Override
          public boolean isAutoCreated() {
            return SqliteGeneratedModelUtil.getAutoCreated(this);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @NotNull
          @Override
          public DataType getDataType() {
            return myDataType;
          }

          /**
           * Like every setter here, runs checkFrozen before changing state.
           */
          @Override
          public void setDataType(@NotNull DataType value) {
            checkFrozen();
            myDataType = value;
          }

          @NotNull
          private String myName = SqliteImplModel.deduplicate(ModelConsts.NO_NAME);

          @NotNull
          @Override
          public String getName() {
            return myName;
          }

          /**
           * Names go through deduplicate, as the field initializer does, so stored names come from
           * the same shared instances.
           */
          @Override
          public void setName(@NotNull String value) {
            checkFrozen();
            myName = SqliteImplModel.deduplicate(value);
          }

          /**
           * The position is a short, so it is limited to 32767 columns.
           */
          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short value) {
            checkFrozen();
            myPosition = value;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only properties that differ from their defaults. A fresh column therefore
           * exports nothing, and a position of 0 is never written.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
            DataType dataType = getDataType();
            if (dataType != null) {
              if (!SqliteImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) _properties.accept("DataType", PropertyConverter.export(dataType));
            }
            String name = getName();
            if (name != null) {
              if (!SqliteImplModel.eq(name, ModelConsts.NO_NAME)) _properties.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) _properties.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) _properties.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) _properties.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean notNull = isNotNull();
            if (notNull) _properties.accept("NotNull", PropertyConverter.export(notNull));
            boolean outdated = isOutdated();
            if (outdated) _properties.accept("Outdated", PropertyConverter.export(outdated));
            short position = getPosition();
            if (position != 0) _properties.accept("Position", PropertyConverter.export(position));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Sets every property, not only the keys that are present. A missing key resets that
           * property to its default, so importing over an existing column clears values the input
           * omits. The defaults here must match those in exportProperties and _PROPERTIES, or an
           * export then import round trip will not reproduce the element.
           */
          static void importProperties(@NotNull SqliteViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String dataTypeText = _properties.get("DataType");
            String nameText = _properties.get("Name");
            String nameQuotedText = _properties.get("NameQuoted");
            String nameScriptedText = _properties.get("NameScripted");
            String nameSurrogateText = _properties.get("NameSurrogate");
            String notNullText = _properties.get("NotNull");
            String outdatedText = _properties.get("Outdated");
            String positionText = _properties.get("Position");
            _obj.setDataType(dataTypeText != null ? PropertyConverter.importDataType(dataTypeText) : ModelConsts.NO_DATA_TYPE);
            _obj.setName(nameText != null ? PropertyConverter.importString(nameText) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuotedText != null ? PropertyConverter.importBoolean(nameQuotedText) : false);
            _obj.setNameScripted(nameScriptedText != null ? PropertyConverter.importBoolean(nameScriptedText) : false);
            _obj.setNameSurrogate(nameSurrogateText != null ? PropertyConverter.importBoolean(nameSurrogateText) : false);
            _obj.setNotNull(notNullText != null ? PropertyConverter.importBoolean(notNullText) : false);
            _obj.setOutdated(outdatedText != null ? PropertyConverter.importBoolean(outdatedText) : false);
            // Position is read as a short, so the text must fit the short range.
            _obj.setPosition(positionText != null ? PropertyConverter.importShort(positionText) : (short) 0);
          }

          /**
           * Each entry pairs a property with its default, a getter and a setter through the basic
           * interfaces. The defaults must match those used by exportProperties and
           * importProperties.
           */
          static final BasicMetaProperty<SqliteViewColumn, ?>[] _PROPERTIES = {
            new BasicMetaProperty(
              DATA_TYPE,
              ModelConsts.NO_DATA_TYPE,
              e -> ((BasicTypedElement)e).getDataType(),
              (e, v) -> ((BasicModTypedElement)e).setDataType((DataType)v),
              false
            ),
            new BasicMetaProperty(
              NAME,
              ModelConsts.NO_NAME,
              e -> ((BasicNamedElement)e).getName(),
              (e, v) -> ((BasicModNamedElement)e).setName((String)v),
              false
            ),
            new BasicMetaProperty(
              NAME_QUOTED,
              false,
              e -> ((BasicNamedElement)e).isNameQuoted(),
              (e, v) -> ((BasicModNamedElement)e).setNameQuoted((Boolean)v),
              false
            ),
            new BasicMetaProperty(
              NAME_SCRIPTED,
              false,
              e -> ((BasicNamedElement)e).isNameScripted(),
              (e, v) -> ((BasicModNamedElement)e).setNameScripted((Boolean)v),
              false
            ),
            new BasicMetaProperty(
              NAME_SURROGATE,
              false,
              e -> ((BasicNamedElement)e).isNameSurrogate(),
              (e, v) -> ((BasicModNamedElement)e).setNameSurrogate((Boolean)v),
              false
            ),
            new BasicMetaProperty(
              NOT_NULL,
              false,
              e -> ((BasicTypedElement)e).isNotNull(),
              (e, v) -> ((BasicModTypedElement)e).setNotNull((Boolean)v),
              false
            ),
            new BasicMetaProperty(
              OUTDATED,
              false,
              e -> ((BasicElement)e).isOutdated(),
              (e, v) -> ((BasicModElement)e).setOutdated((Boolean)v),
              true
            ),
            new BasicMetaProperty(
              POSITION,
              (short) 0,
              e -> ((BasicArrangedElement)e).getPosition(),
              (e, v) -> ((BasicModArrangedElement)e).setPosition((Short)v),
              true
            ),
          };

          // boolean flags packed one per bit: NotNull, Outdated, NameQuoted, NameScripted, NameSurrogate
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * Each flag getter and its setter must use the same shift and mask pair. If a pair
           * drifts, one flag reads or overwrites another flag's bit in the shared byte.
           */
          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean value) {
            checkFrozen();
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 2, 4));
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean value) {
            checkFrozen();
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 3, 8));
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean value) {
            checkFrozen();
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 4, 16));
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setNotNull(boolean value) {
            checkFrozen();
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 0, 1));
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean value) {
            checkFrozen();
            _compact0 = (byte)(PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(value), 1, 2));
          }

          private short myPosition = 0;

          static final BasicMetaReference<SqliteViewColumn, ?>[] _REFERENCES = null;

          /**
           * This binds the COLUMN kind to the column factory, the static importer, the property
           * table and no child metas.
           */
          static BasicMetaObject<SqliteViewColumn> META =
            new BasicMetaObject<>(ObjectKind.COLUMN, SqliteViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, null);

          @NotNull
          @Override
          public BasicMetaObject<SqliteViewColumn> getMetaObject() {
            // This raw cast is needed because META is typed on the interface rather than on this
            // class.
            return (BasicMetaObject)META;
          }
        }

        static final class LightTrigger extends LightTriggerBase implements SqliteTrigger {
          static final BasicMetaReference<SqliteTrigger, ?>[] _REFERENCES = null;

          /**
           * This reuses the importer and property table from LightTriggerBase. Only the kind,
           * interface and factory are specific to SQLite.
           */
          static BasicMetaObject<SqliteTrigger> META = new BasicMetaObject<>(ObjectKind.TRIGGER, SqliteTrigger.class, LightTrigger::new, LightTriggerBase::importProperties, _PROPERTIES, _REFERENCES, null);

          @NotNull
          @Override
          public BasicMetaObject<SqliteTrigger> getMetaObject() {
            return (BasicMetaObject)META;
          }
        }

        /**
         * Lists columns and triggers as the child kinds of a view. Both nested META fields are
         * built when their classes initialize, so their values are available here.
         */
        static BasicMetaObject<SqliteView> META =
          new BasicMetaObject<>(ObjectKind.VIEW, SqliteView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject[]{LightViewColumn.META, LightTrigger.META});

        @NotNull
        @Override
        public BasicMetaObject<SqliteView> getMetaObject() {
          return (BasicMetaObject)META;
        }
      }
    }
  }
}
