package com.intellij.database.dialects.vertica.model;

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
import com.intellij.database.model.basic.BasicSchema;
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

final class VertImplModel extends BaseModel implements VertModel {
  /**
   * The factory casts its argument to ModelTextStorage, so the storage handed in must be one.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<>(
    Dbms.VERTICA,
    LightRoot.META,
    VertModel.class,
    textStorage -> new VertImplModel((ModelTextStorage)textStorage)
  );

  static final class LightRoot extends LightBaseRoot implements VertRoot {
    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;
    /**
     * The last argument lists the child kinds under the root. Here that is only databases.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, VertRoot.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{VertImplModel.LightRoot.LightDatabase.META});

    static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {
      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      private @NotNull String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements VertSchema {
        private @NotNull String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightView extends LightBaseRegularElement implements VertView {
          static final BasicMetaReference<VertView, ?>[] _REFERENCES = null;
          /**
           * Lists LightViewColumn.META as the only child kind of a view.
           */
          static BasicMetaObject<VertView> META = new BasicMetaObject<>(ObjectKind.VIEW, VertView.class, LightView::new, LightView::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{VertImplModel.LightRoot.LightDatabase.LightSchema.LightView.LightViewColumn.META});
          private @NotNull String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);

          static final class LightViewColumn extends LightBaseRegularElement implements VertViewColumn {
            /**
             * Property table for view columns. Each entry pairs a key constant with its default, a
             * getter and a setter that cast the object to the matching basic interface. The
             * defaults here must match the field initializers and the fallbacks in
             * importProperties, or a default value would survive export and import differently.
             */
            static final BasicMetaProperty<VertViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty<>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, (object) -> {
              return ((BasicTypedElement)object).getDataType();
            }, (object, value) -> {
              ((BasicModTypedElement)object).setDataType((DataType)value);
            }, false), new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, (object) -> {
              return ((BasicNamedElement)object).getName();
            }, (object, value) -> {
              ((BasicModNamedElement)object).setName((String)value);
            }, false), new BasicMetaProperty<>(NAME_QUOTED, false, (object) -> {
              return ((BasicNamedElement)object).isNameQuoted();
            }, (object, value) -> {
              ((BasicModNamedElement)object).setNameQuoted((Boolean)value);
            }, false), new BasicMetaProperty<>(NAME_SCRIPTED, false, (object) -> {
              return ((BasicNamedElement)object).isNameScripted();
            }, (object, value) -> {
              ((BasicModNamedElement)object).setNameScripted((Boolean)value);
            }, false), new BasicMetaProperty<>(NAME_SURROGATE, false, (object) -> {
              return ((BasicNamedElement)object).isNameSurrogate();
            }, (object, value) -> {
              ((BasicModNamedElement)object).setNameSurrogate((Boolean)value);
            }, false), new BasicMetaProperty<>(OUTDATED, false, (object) -> {
              return ((BasicElement)object).isOutdated();
            }, (object, value) -> {
              ((BasicModElement)object).setOutdated((Boolean)value);
            }, true), new BasicMetaProperty<>(POSITION, (short)0, (object) -> {
              return ((BasicArrangedElement)object).getPosition();
            }, (object, value) -> {
              ((BasicModArrangedElement)object).setPosition((Short)value);
            }, true)};
            static final BasicMetaReference<VertViewColumn, ?>[] _REFERENCES = null;
            /**
             * The children array is null, and getFamilies, getFamilyKinds and hasChildren agree: a
             * view column holds no child elements.
             */
            static BasicMetaObject<VertViewColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, VertViewColumn.class, LightViewColumn::new, LightViewColumn::importProperties, _PROPERTIES, _REFERENCES, null);
            private int myHashCode;
            /**
             * Four boolean flags are packed into this one byte, each under a fixed (position,
             * mask) pair: Outdated (0, 1), NameQuoted (1, 2), NameScripted (2, 4), NameSurrogate
             * (3, 8). Each mask equals 1 shifted by its position, so the flags never overlap. The
             * initializer, each getter and each setter must use the same pair for a flag, or one
             * flag would read or overwrite another's bit.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            private @NotNull DataType myDataType = ModelConsts.NO_DATA_TYPE;
            private @NotNull String myName = VertImplModel.deduplicate(ModelConsts.NO_NAME);
            /**
             * A short, so positions range from -32768 to 32767. The default 0 is never exported.
             */
            private short myPosition = 0;

            @Override
            @NotNull
            public ObjectKind getKind() {
              ObjectKind objectKind = ObjectKind.COLUMN;
              if (objectKind == null) {
                $$$reportNull$$$0(0);
              }

              return objectKind;
            }

            @Override
            @Nullable
            public View getParent() {
              return null;
            }

            @Override
            public @Nullable ModPositioningNamingFamily<VertViewColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema_2() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }

              return list;
            }

            @Override
            @NotNull
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }

              return list;
            }

            /**
             * The hash is only stored here. Nothing in this class computes it.
             */
            protected void setStoredHashCode(int hashCode) {
              this.myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return this.myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return VertGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              String s = this.identity(true);
              if (s == null) {
                $$$reportNull$$$0(3);
              }

              return s;
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              JBIterable predecessors = VertGeneratedModelUtil.getPredecessors((BasicElement)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }

              return predecessors;
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Elements that are not view columns get 0, so they sort as equal to this column. Only
             * two view columns are compared through their arranged positions.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }

              if (!(other instanceof VertViewColumn)) {
                return 0;
              }
              return VertGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(VertViewColumn)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              String s = VertGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) {
                $$$reportNull$$$0(6);
              }

              return s;
            }

            @Override
            @NotNull
            public String getDisplayName() {
              String displayName = VertGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }

              return displayName;
            }

            @Override
            public @Nullable String getComment() {
              return VertGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              VertGeneratedModelUtil.setComment(this, comment);
            }

            @Override
            public boolean isComputed() {
              return VertGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              VertGeneratedModelUtil.setComputed(this, computed);
            }

            @Override
            public @Nullable String getDefaultExpression() {
              return VertGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              VertGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isNotNull() {
              return VertGeneratedModelUtil.isNotNull(this);
            }

            @Override
            public void setNotNull(boolean notNull) {
              VertGeneratedModelUtil.setNotNull(this, notNull);
            }

            @Override
            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);
            }

            @Override
            @NotNull
            public DataType getDataType() {
              DataType myDataType = this.myDataType;
              if (myDataType == null) {
                $$$reportNull$$$0(8);
              }

              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              if (dataType == null) {
                $$$reportNull$$$0(9);
              }

              // checkFrozen runs before the field changes, so a frozen column keeps its old data
              // type. Every setter below follows the same order.
              this.checkFrozen();
              this.myDataType = dataType;
            }

            @Override
            @NotNull
            public String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(10);
              }

              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) {
                $$$reportNull$$$0(11);
              }

              this.checkFrozen();
              // Stored names always go through deduplicate, as the field initializers do for
              // NO_NAME.
              this.myName = VertImplModel.deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Reads bit 1 (mask 2), the same pair setNameQuoted writes.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              this.checkFrozen();
              // Replaces only bit 1 and leaves the other three flags unchanged.
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            @Override
            public boolean isNameScripted() {
              // Reads bit 2 (mask 4), the same pair setNameScripted writes.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            @Override
            public boolean isNameSurrogate() {
              // Reads bit 3 (mask 8), the same pair setNameSurrogate writes.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            @Override
            public boolean isOutdated() {
              // Reads bit 0 (mask 1), the same pair setOutdated writes.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            @Override
            public short getPosition() {
              return this.myPosition;
            }

            @Override
            public void setPosition(short position) {
              this.checkFrozen();
              this.myPosition = position;
            }

            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults, so a column with all defaults
             * exports nothing. The key strings here must match the ones importProperties reads.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(12);
              }

              DataType dataType = this.getDataType();
              if (dataType != null) {
                // The comparison goes through VertImplModel.eq rather than ==, so an equal but
                // distinct NO_DATA_TYPE instance is still skipped.
                if (!VertImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                  consumer.accept("DataType", PropertyConverter.export(dataType));
                }
              }

              String name = this.getName();
              if (name != null) {
                if (!VertImplModel.eq(name, ModelConsts.NO_NAME)) {
                  consumer.accept("Name", PropertyConverter.export(name));
                }
              }

              boolean nameQuoted = this.isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }

              boolean nameScripted = this.isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }

              boolean nameSurrogate = this.isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }

              boolean outdated = this.isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              short position = this.getPosition();
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }

            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(13);
              }

              // Delegates to the static overload, which the meta object also uses as its import
              // function.
              VertImplModel.LightRoot.LightDatabase.LightSchema.LightView.LightViewColumn.importProperties(this, _properties);
            }

            /**
             * Applies every property, not just the ones present. A missing key resets that
             * property to its default (NO_DATA_TYPE, NO_NAME, false, 0). This mirrors
             * exportProperties, which omits defaults, so an export followed by an import restores
             * the same state. Every setter calls checkFrozen, so the target must still be
             * modifiable.
             */
            static void importProperties(@NotNull VertViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(14);
              }

              if (_properties == null) {
                $$$reportNull$$$0(15);
              }

              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            @Override
            @NotNull
            public BasicMetaObject<VertViewColumn> getMetaObject() {
              // Returns the shared static META, so every column reports the same meta object.
              BasicMetaObject object = META;
              if (object == null) {
                $$$reportNull$$$0(16);
              }

              return object;
            }

            @Override
            public BasicSchema getSchema() {
              // Delegates to getSchema_2, so both accessors always return the same value.
              return this.getSchema_2();
            }

            private static void $$$reportNull$$$0(int i) {
              String s;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  s = "@NotNull method %s.%s must not return null";
                  break;
              }
              int size;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  size = 3;
                  break;
                default:
                  size = 2;
                  break;
              }
              Object[] args = new Object[size];
              switch (i) {
                case 5:
                  args[0] = "other";
                  break;
                case 9:
                  args[0] = "dataType";
                  break;
                case 11:
                  args[0] = "name";
                  break;
                case 12:
                  args[0] = "consumer";
                  break;
                case 13:
                case 15:
                  args[0] = "_properties";
                  break;
                case 14:
                  args[0] = "_obj";
                  break;
                default:
                  args[0] = "com/intellij/database/dialects/vertica/model/VertImplModel$LightRoot$LightDatabase$LightSchema$LightView$LightViewColumn";
                  break;
              }
              switch (i) {
                case 1:
                  args[1] = "getFamilyKinds";
                  break;
                case 2:
                  args[1] = "getFamilies";
                  break;
                case 3:
                case 6:
                  args[1] = "identity";
                  break;
                case 4:
                  args[1] = "getPredecessors";
                  break;
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  args[1] = "com/intellij/database/dialects/vertica/model/VertImplModel$LightRoot$LightDatabase$LightSchema$LightView$LightViewColumn";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getDataType";
                  break;
                case 10:
                  args[1] = "getName";
                  break;
                case 16:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
                  break;
              }
              switch (i) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 9:
                  args[2] = "setDataType";
                  break;
                case 11:
                  args[2] = "setName";
                  break;
                case 12:
                  args[2] = "exportProperties";
                  break;
                case 13:
                case 14:
                case 15:
                  args[2] = "importProperties";
                  break;
                default:
                  break;
              }
              String message = String.format(s, args);
              RuntimeException e;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                  e = new IllegalArgumentException(message);
                  break;
                default:
                  e = new IllegalStateException(message);
                  break;
              }
              throw e;
            }
          }

          @Override
          @NotNull
          public BasicMetaObject<VertView> getMetaObject() {
            BasicMetaObject object = META;
            if (object == null) {
              // Index 21 belongs to this view's own check, not to the column's table above.
              $$$reportNull$$$0(21);
            }

            return object;
          }
        }
      }
    }

  }
}
