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

final class CHouseImplModel extends BaseModel implements CHouseModel {
  /**
   * The factory casts the storage it is given to ModelTextStorage, so it only accepts storage of
   * that type.
   */
  public static final BasicMetaModel<CHouseModel> META = new BasicMetaModel<>(Dbms.CLICKHOUSE, LightRoot.META, CHouseModel.class, storage -> new CHouseImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements CHouseRoot {
    /**
     * Null here means the root declares no reference properties. The schema, view and column do
     * the same below.
     */
    static final BasicMetaReference<CHouseRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements CHouseSchema {
      @NotNull
      private String myName = CHouseImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightView extends LightBaseRegularElement implements CHouseView {
        @NotNull
        private String myName = CHouseImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightViewColumn extends LightBaseRegularElement implements CHouseViewColumn {
          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * getParent, getParentFamily, getDatabase and getSchema always return null on this
           * class. Callers that walk upward from a column must handle null.
           */
          @Override
          @Nullable
          public View getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<CHouseViewColumn> getParentFamily() {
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

          /**
           * The stored hash is whatever the caller last set. Until then, getStoredHashCode returns
           * 0.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          private int myHashCode;

          @Nullable
          @Override
          public String getRealName() {
            return CHouseGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return CHouseGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The no-argument form always includes the surrogate part of the identity.
           */
          @NotNull
          @Override
          public String identity() {
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            JBIterable<? extends BasicElement> result = CHouseGeneratedModelUtil.getPredecessors(this);
            return result;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return CHouseGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement e) {
            // Elements that are not view columns, including null, sort as 0 and do not reach the
            // shared ordering code.
            if (!(e instanceof CHouseViewColumn)) return 0;
            return CHouseGeneratedModelUtil.getDisplayOrder(this, (CHouseViewColumn)e);
          }

          @NotNull
          @Override
          public String identity(boolean _includeSurrogate) {
            return CHouseGeneratedModelUtil.identity(this, _includeSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return CHouseGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return CHouseGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            CHouseGeneratedModelUtil.setComment(this, comment);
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
          public boolean isAutoCreated() {
            return CHouseGeneratedModelUtil.getAutoCreated(this);
          }

          // flags packed into one byte: NotNull (bit 0), Outdated (1), NameQuoted (2), NameScripted (3), NameSurrogate (4)
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          /**
           * Like every setter here, this calls checkFrozen before it writes the field.
           */
          @Override
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            myDataType = dataType;
          }

          @Nullable
          private String myDefaultExpression = null;

          @Nullable
          @Override
          public String getDefaultExpression() {
            return myDefaultExpression;
          }

          /**
           * Null stays allowed here. It is the default, and export leaves it out.
           */
          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = CHouseImplModel.deduplicateNullable(defaultExpression);
          }
          @NotNull
          private String myName = CHouseImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          /**
           * Names pass through deduplicate here, the same way the field initializer does, so every
           * stored name comes through that call.
           */
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = CHouseImplModel.deduplicate(name);
          }


          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isNotNull() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          /**
           * Position is a short, so the range is -32768 to 32767. 0 means unset and is not
           * exported.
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
           * Writes only the values that differ from their defaults, in the same key order as
           * _PROPERTIES. The defaults are NO_DATA_TYPE, null, NO_NAME, false and 0.
           * importProperties restores exactly these defaults for absent keys, so an export
           * followed by an import gives back the same element. A new property or default must be
           * changed in all three places together.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
            DataType dataType = this.getDataType();
            // Values equal to NO_DATA_TYPE are treated as unset and are not written.
            if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              _consumer.accept("DataType", PropertyConverter.export(dataType));
            }

            String defaultExpression = this.getDefaultExpression();
            if (defaultExpression != null) {
              _consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }

            String name = this.getName();
            // A name equal to NO_NAME is treated as unset and is not written.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) {
              _consumer.accept("Name", PropertyConverter.export(name));
            }

            boolean nameQuoted = this.isNameQuoted();
            if (nameQuoted)
              _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

            boolean nameScripted = this.isNameScripted();
            if (nameScripted)
              _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

            boolean nameSurrogate = this.isNameSurrogate();
            if (nameSurrogate)
              _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

            boolean notNull = this.isNotNull();
            if (notNull)
              _consumer.accept("NotNull", PropertyConverter.export(notNull));

            boolean outdated = this.isOutdated();
            if (outdated)
              _consumer.accept("Outdated", PropertyConverter.export(outdated));

            short pos = this.getPosition();
            if (pos != 0) _consumer.accept("Position", PropertyConverter.export(pos));
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * All keys are read before any setter runs. Every property is assigned, so a key missing
           * from the input resets that property to its default instead of keeping the old value.
           * Each setter calls checkFrozen first, so an import is subject to the same freeze check
           * as a direct edit.
           */
          static void importProperties(@NotNull CHouseViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String defaultExpression = _properties.get("DefaultExpression");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String notNull = _properties.get("NotNull");
            String outdated = _properties.get("Outdated");
            String position= _properties.get("Position");
            _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            // Position travels as a short, so the stored text must parse as one. 0 is both the
            // default and the value written back when the key is missing.
            _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
          }

          /**
           * The second argument of each entry is the property's default. It has to agree with the
           * value that exportProperties skips and importProperties falls back to.
           */
          static final BasicMetaProperty<CHouseViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(DATA_TYPE, ModelConsts.NO_DATA_TYPE, element -> ((BasicTypedElement)element).getDataType(), (element, value) -> ((BasicModTypedElement)element).setDataType((DataType)value), false),
            new BasicMetaProperty(DEFAULT_EXPRESSION, null, element -> ((BasicTypedElement)element).getDefaultExpression(), (element, value) -> ((BasicModTypedElement)element).setDefaultExpression((String)value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName((String)value), false),
            new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value), false),
            new BasicMetaProperty(NOT_NULL, false, element -> ((BasicTypedElement)element).isNotNull(), (element, value) -> ((BasicModTypedElement)element).setNotNull((Boolean)value), false),
            new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value), true),
            new BasicMetaProperty(POSITION, (short)0, element -> ((BasicArrangedElement)element).getPosition(), (element, value) -> ((BasicModArrangedElement)element).setPosition((Short)value), true),
          };

          static final BasicMetaReference<CHouseViewColumn, ?>[] _REFERENCES = null;

          /**
           * The final argument is null because a view column has no child kinds. This matches
           * hasChildren returning false and the empty family lists.
           */
          static BasicMetaObject<CHouseViewColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN,
            CHouseViewColumn.class,
            LightViewColumn::new,
            LightViewColumn::importProperties,
            _PROPERTIES,
            _REFERENCES,
            null
          );

          @NotNull
          @Override
          public BasicMetaObject<CHouseViewColumn> getMetaObject() {
            return META;
          }
        }

         static final BasicMetaReference<CHouseView, ?>[] _REFERENCES = null;

        /**
         * A view lists LightViewColumn.META as its only child kind, so columns are the one element
         * kind placed under a view.
         */
        static BasicMetaObject<CHouseView> META = new BasicMetaObject<>(
          ObjectKind.VIEW,
          CHouseView.class,
          LightView::new,
          LightView::importProperties,
          _PROPERTIES,
          _REFERENCES,
          new BasicMetaObject[] {
            LightViewColumn.META
          }
        );

        @NotNull
        @Override
        public BasicMetaObject<CHouseView> getMetaObject() {
          return META;
        }
      }
      static final BasicMetaReference<CHouseSchema, ?>[] _REFERENCES = null;
    }
  }
}
