package com.intellij.database.dialects.hive.model;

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

/**
 * Hive model class. Its META factory casts the storage it receives to ModelTextStorage, so any
 * other storage type fails with a ClassCastException when the model is built.
 */
final class HiveImplModel extends BaseModel implements HiveModel {
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel<>(
    Dbms.HIVE,
    LightRoot.META,
    HiveModel.class,
    storage -> new HiveImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements HiveRoot {
    static final BasicMetaReference<HiveRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements HiveSchema {

      @NotNull
      private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

      /**
       * Materialized view element. Its META lists columns and keys as the only child kinds.
       */
      static final class LightMatView extends LightBaseRegularElement implements HiveMatView {

        @NotNull
        private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<HiveMatView, ?>[] _REFERENCES = null;

        /**
         * Leaf column of a materialized view. It reports no families, no children and a null
         * parent, database and schema, so callers must handle null when walking up from it.
         */
        static final class LightMatViewColumn extends LightBaseRegularElement implements HiveMatViewColumn {
          /**
           * This holds whatever setStoredHashCode last put here, and 0 until then. It is not
           * computed from the column's properties.
           */
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          @Nullable
          @Override
          public MatView getParent() {
            return null;
          }

          @Nullable
          @Override
          public ModPositioningNamingFamily<HiveMatViewColumn> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public HiveSchema getSchema() {
            return null;
          }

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

          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Nullable
          @Override
          public String getRealName() {
            return HiveGeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return HiveGeneratedModelUtil.getNaturalName(this);
          }

          @NotNull
          @Override
          public String identity() {
            // This is the same as identity(true), so surrogate names take part by default.
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors() {
            return HiveGeneratedModelUtil.getPredecessors((BasicElement)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate() {
            return HiveGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement another) {
            // Only another HiveMatViewColumn is ranked. Any other element compares as 0, which
            // ties it with this column rather than ordering it.
            return !(another instanceof HiveMatViewColumn)
                   ? 0
                   : HiveGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                            (BasicArrangedElement)(HiveMatViewColumn)another);
          }

          @NotNull
          @Override
          public String identity(boolean useSurrogate) {
            return HiveGeneratedModelUtil.identity((BasicElement)this, useSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return HiveGeneratedModelUtil.getDisplayName(this);
          }

          @Nullable
          @Override
          public String getComment() {
            return HiveGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable final String t) {
            HiveGeneratedModelUtil.setComment(this, t);
          }

          @Override
          public boolean isComputed() {
            return HiveGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean t) {
            HiveGeneratedModelUtil.setComputed(this, t);
          }

          @Nullable
          @Override
          public String getDefaultExpression() {
            return HiveGeneratedModelUtil.getDefaultExpression(this);
          }

          @Override
          public void setDefaultExpression(@Nullable String t) {
            HiveGeneratedModelUtil.setDefaultExpression(this, t);
          }

          @Override
          public boolean isNotNull() {
            return HiveGeneratedModelUtil.isNotNull(this);
          }

          @Override
          public void setNotNull(boolean t) {
            HiveGeneratedModelUtil.setNotNull(this, t);
          }

          @Override
          public boolean isAutoCreated() {
            return HiveGeneratedModelUtil.getAutoCreated(this);
          }

          // packed flags: bit 0 outdated, bit 1 name quoted, bit 2 name scripted, bit 3 name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          /**
           * NO_DATA_TYPE is the "unset" value. exportProperties omits it, and importProperties
           * restores it when the key is absent.
           */
          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType t) {
            // Every setter calls checkFrozen before it writes, so an import into a frozen element
            // goes through the same check as a direct edit.
            checkFrozen();
            myDataType = t;
          }

          @NotNull
          private String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String t) {
            checkFrozen();
            // Stored names always pass through deduplicate, including the NO_NAME default, so
            // every stored name comes from the same path.
            myName = HiveImplModel.deduplicate(t);
          }

          @Override
          public boolean isNameQuoted() {
            // Each flag uses a bit index paired with its mask (1 << index), here 1 and 2. The
            // getter, setter, initializer and the comment on _compact0 must all use the same pair.
            // If quoted and surrogate are both set, their masks are 2 and 8, which together give
            // 10.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setNameQuoted(boolean t) {
            checkFrozen();
            // This rewrites only the bit under mask 2 and keeps the other three flags. The result
            // is cast back to byte because all four flags fit in the low four bits.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 1, 2);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameScripted(boolean t) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 2, 4);
          }

          @Override
          public boolean isNameSurrogate() {
            // The surrogate flag uses the highest bit in use, index 3 with mask 8. A new flag
            // would need index 4 with mask 16, which still fits in the byte.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameSurrogate(boolean t) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 3, 8);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setOutdated(boolean t) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(t), 0, 1);
          }

          /**
           * Position 0 is the default. exportProperties leaves it out, and importProperties resets
           * to it when the key is missing.
           */
          private short myPosition = 0;

          @Override
          public short getPosition() {
            return myPosition;
          }

          @Override
          public void setPosition(short t) {
            checkFrozen();
            myPosition = t;
          }

          public boolean hasChildren() {
            return false;
          }

          /**
           * Only non-default values are written: a set data type, a real name, true flags and a
           * non-zero position. A column with all defaults exports nothing, and importProperties
           * rebuilds the same state from that empty set.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              DataType p = getDataType();
              // The null checks never trigger, because both getters are declared @NotNull. The eq
              // comparison against the default is what actually skips the property.
              if (p != null && !HiveImplModel.eq(p, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(p));
              }
            }
            {
              String p = getName();
              if (p != null && !HiveImplModel.eq(p, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(p));
              }
            }
            {
              boolean p = isNameQuoted();
              if (p) {
                consumer.accept("NameQuoted", PropertyConverter.export(p));
              }
            }
            {
              boolean p = isNameScripted();
              if (p) {
                consumer.accept("NameScripted", PropertyConverter.export(p));
              }
            }
            {
              boolean p = isNameSurrogate();
              if (p) {
                consumer.accept("NameSurrogate", PropertyConverter.export(p));
              }
            }
            {
              boolean p = isOutdated();
              if (p) {
                consumer.accept("Outdated", PropertyConverter.export(p));
              }
            }
            {
              short p = getPosition();
              if (p != 0) {
                consumer.accept("Position", PropertyConverter.export(p));
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            // Delegates to the static form so that META can use the same logic as its import
            // function without an instance reference.
            importProperties(this, _properties);
          }

          /**
           * Every property is assigned whether or not its key is present. An absent key resets
           * that property to its default instead of keeping the current value, so a partial
           * property set clears the fields it leaves out.
           */
          static void importProperties(@NotNull HiveMatViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
            String dataType = _properties.get("DataType");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String position = _properties.get("Position");
            // The fallbacks here must equal the defaults in _PROPERTIES and the values
            // exportProperties skips. If they differ, an export followed by an import would change
            // the column.
            _obj.setDataType(dataType != null? PropertyConverter.importDataType(dataType): ModelConsts.NO_DATA_TYPE);
            _obj.setName(name != null? PropertyConverter.importString(name): ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted): false);
            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted): false);
            _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate): false);
            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated): false);
            _obj.setPosition(position != null? PropertyConverter.importShort(position): 0);
          }

          /**
           * Each entry pairs a property with its default, a getter and a setter. The getter and
           * setter cast to the basic interfaces, which this class implements. OUTDATED and
           * POSITION pass true as the last argument, and the other properties pass false.
           */
          static final BasicMetaProperty<HiveMatViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<HiveMatViewColumn, DataType>(
              DATA_TYPE,
              ModelConsts.NO_DATA_TYPE,
              t -> ((BasicTypedElement)t).getDataType(),
              (t, p) -> ((BasicModTypedElement)t).setDataType(p),
              false
            ),
            new BasicMetaProperty<HiveMatViewColumn, String>(
              NAME,
              ModelConsts.NO_NAME,
              t -> ((BasicNamedElement)t).getName(),
              (t, p) -> ((BasicModNamedElement)t).setName(p),
              false
            ),
            new BasicMetaProperty<HiveMatViewColumn, Boolean>(
              NAME_QUOTED,
              false,
              t -> ((BasicNamedElement)t).isNameQuoted(),
              (t, p) -> ((BasicModNamedElement)t).setNameQuoted(p),
              false
            ),
            new BasicMetaProperty<HiveMatViewColumn, Boolean>(
              NAME_SCRIPTED,
              false,
              t -> ((BasicNamedElement)t).isNameScripted(),
              (t, p) -> ((BasicModNamedElement)t).setNameScripted(p),
              false
            ),
            new BasicMetaProperty<HiveMatViewColumn, Boolean>(
              NAME_SURROGATE,
              false,
              t -> ((BasicNamedElement)t).isNameSurrogate(),
              (t, p) -> ((BasicModNamedElement)t).setNameSurrogate(p),
              false
            ),
            new BasicMetaProperty<HiveMatViewColumn, Boolean>(
              OUTDATED,
              false,
              t -> ((BasicElement)t).isOutdated(),
              (t, p) -> ((BasicModElement)t).setOutdated(p),
              true
            ),
            new BasicMetaProperty<HiveMatViewColumn, Short>(
              POSITION,
              (short)0,
              t -> ((BasicArrangedElement)t).getPosition(),
              (t, p) -> ((BasicModArrangedElement)t).setPosition(p),
              true
            )
          };

          static final BasicMetaReference<HiveMatViewColumn, ?>[] _REFERENCES = null;
          /**
           * A null child array marks this kind as a leaf, which matches hasChildren returning
           * false and the empty family list.
           */
          static BasicMetaObject<HiveMatViewColumn> META = new BasicMetaObject<>(
            ObjectKind.COLUMN,
            HiveMatViewColumn.class,
            LightMatViewColumn::new,
            LightMatViewColumn::importProperties,
            LightMatViewColumn._PROPERTIES,
            LightMatViewColumn._REFERENCES,
            (BasicMetaObject[])null
          );

          @Override
          @NotNull
          public BasicMetaObject<HiveMatViewColumn> getMetaObject() {
            return META;
          }
        }

        static final class LightKey extends LightKeyBase implements HiveKey {
          /**
           * Keys have an empty reference array, unlike the other kinds here, which use null.
           */
          static final BasicMetaReference<HiveKey, ?>[] _REFERENCES = new BasicMetaReference[0];
          static BasicMetaObject<HiveKey> META = new BasicMetaObject<>(
            ObjectKind.KEY,
            HiveKey.class,
            LightKey::new,
            LightKeyBase::importProperties,
            LightKey._PROPERTIES,
            LightKey._REFERENCES,
            (BasicMetaObject[])null
          );

          @Override
          @NotNull
          public BasicMetaObject<HiveKey> getMetaObject() {
            return META;
          }
        }

        /**
         * The child metas listed here define which element kinds a materialized view may contain.
         * A new child kind has to be added to this array.
         */
        static BasicMetaObject<HiveMatView> META = new BasicMetaObject<>(
          ObjectKind.MAT_VIEW,
          HiveMatView.class,
          LightMatView::new,
          LightMatView::importProperties,
          LightMatView._PROPERTIES,
          LightMatView._REFERENCES,
          new BasicMetaObject[]{LightMatViewColumn.META, LightKey.META});

        @Override
        @NotNull
        public BasicMetaObject<HiveMatView> getMetaObject() {
          return META;
        }
      }
    }
  }
}
