package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.SequenceIdentity;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModElement;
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
 * Vertica model implementation. The nested Light classes follow the object hierarchy: root,
 * database, schema, table, table column. Each class holds the stored properties of one object
 * kind.
 */
final class VertImplModel extends BaseModel implements VertModel {
  /**
   * Meta model registered for Dbms.VERTICA. Its root meta object is LightRoot.META, and the lambda
   * builds a model over the given text storage.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<VertModel>(Dbms.VERTICA, LightRoot.META, VertModel.class, textStorage -> new VertImplModel(textStorage));

  // Root

  static final class LightRoot extends LightBaseRoot implements VertRoot {
    private int myHashCode;

    // packed flags: a boolean at bit 2 and a nullable enum in bits 0-1
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<VertRoot, ?>[] _REFERENCES = null;

    /**
     * Root meta object. The trailing array lists the child kinds a root may hold, which here is
     * only databases.
     */
    static BasicMetaObject<VertRoot> META = new BasicMetaObject<VertRoot>(ObjectKind.ROOT, VertRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES,
      new BasicMetaObject<?>[]{LightDatabase.META});

    // Database

    static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {
      private int myHashCode;

      /**
       * New elements start with the shared NO_NAME placeholder, passed through deduplicate like
       * any name set later.
       */
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      // Schema

      static final class LightSchema extends LightBaseRegularElement implements VertSchema {
        private int myHashCode;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        // Table

        static final class LightTable extends LightBaseRegularElement implements VertTable {
          private int myHashCode;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<VertTable, ?>[] _REFERENCES = null;

          // Table column

          static final class LightTableColumn extends LightBaseRegularElement implements VertTableColumn {
            private int myHashCode;

            /**
             * Starts at NO_DATA_TYPE. The same value serves as the default in _PROPERTIES, as the
             * import fallback and as the export skip test, so keep all four in step.
             */
            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            /**
             * Null means the column has no default expression. Export omits the key, and import
             * restores null when the key is absent.
             */
            @Nullable
            private String myDefaultExpression = null;

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            /**
             * Defaults to 0. Export leaves 0 out, so after a round trip a stored position of 0 and
             * a missing one look the same.
             */
            private short myPosition = (short)0;

            // TableColumn: properties

            static final BasicMetaProperty<VertTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
              new BasicMetaProperty<VertTableColumn, Boolean>(AUTO_INC, false, VertTableColumn::isAutoInc, VertTableColumn::setAutoInc, false),
              new BasicMetaProperty<VertTableColumn, DataType>(DATA_TYPE, ModelConsts.NO_DATA_TYPE, VertTableColumn::getDataType, VertTableColumn::setDataType, false),
              new BasicMetaProperty<VertTableColumn, String>(DEFAULT_EXPRESSION, null, VertTableColumn::getDefaultExpression, VertTableColumn::setDefaultExpression, false),
              new BasicMetaProperty<VertTableColumn, Boolean>(DIST_KEY, false, VertTableColumn::isDistKey, VertTableColumn::setDistKey, false),
              new BasicMetaProperty<VertTableColumn, String>(NAME, ModelConsts.NO_NAME, VertTableColumn::getName, VertTableColumn::setName, false),
              new BasicMetaProperty<VertTableColumn, Boolean>(NAME_QUOTED, false, VertTableColumn::isNameQuoted, VertTableColumn::setNameQuoted, false),
              new BasicMetaProperty<VertTableColumn, Boolean>(NAME_SCRIPTED, false, VertTableColumn::isNameScripted, VertTableColumn::setNameScripted, false),
              new BasicMetaProperty<VertTableColumn, Boolean>(NAME_SURROGATE, false, VertTableColumn::isNameSurrogate, VertTableColumn::setNameSurrogate, false),
              new BasicMetaProperty<VertTableColumn, Boolean>(NOT_NULL, false, VertTableColumn::isNotNull, VertTableColumn::setNotNull, false),
              new BasicMetaProperty<VertTableColumn, Boolean>(OUTDATED, false, VertTableColumn::isOutdated, VertTableColumn::setOutdated, true),
              new BasicMetaProperty<VertTableColumn, Short>(POSITION, (short)0, VertTableColumn::getPosition, VertTableColumn::setPosition, true),
            };

            // TableColumn: references

            static final BasicMetaReference<VertTableColumn, ?>[] _REFERENCES = null;

            /**
             * The child array is null because columns hold no child elements. This matches
             * hasChildren() returning false and the empty family lists below.
             */
            static BasicMetaObject<VertTableColumn> META = new BasicMetaObject<VertTableColumn>(ObjectKind.COLUMN, VertTableColumn.class, LightTableColumn::new, LightTableColumn::importProperties, LightTableColumn._PROPERTIES, LightTableColumn._REFERENCES,
              (BasicMetaObject<?>[])null);

            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Nullable
            @Override
            public Table getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<VertTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public VertSchema getSchema() {
              return null;
            }

            /**
             * Columns belong to no families, so both family lists are always empty.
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
             * The hash code is stored, not computed here. getStoredHashCode returns whatever was
             * last set, or 0 before any call.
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
              return VertGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return VertGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * Identity with surrogate parts included. Call identity(false) to leave them out.
             */
            @NotNull
            @Override
            public String identity() {
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return VertGeneratedModelUtil.getPredecessors((BasicElement) this);
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Any element that is not a table column ranks equal (0) to this one. Only
              // column-to-column order goes to the shared helper.
              if (!(other instanceof VertTableColumn)) {
                return 0;
              }
              return VertGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (VertTableColumn) other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return VertGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return VertGeneratedModelUtil.getDisplayName(this);
            }

            @Nullable
            @Override
            public String getComment() {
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

            @Nullable
            @Override
            public SequenceIdentity getSequenceIdentity() {
              return VertGeneratedModelUtil.getSequenceIdentity(this);
            }

            @Override
            public void setSequenceIdentity(@Nullable SequenceIdentity sequenceIdentity) {
              VertGeneratedModelUtil.setSequenceIdentity(this, sequenceIdentity);
            }

            @Override
            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * Column flag bits in _compact0, given as (shift, mask): DistKey (0, 1), NotNull (1,
             * 2), AutoInc (2, 4), Outdated (3, 8), NameQuoted (4, 16), NameScripted (5, 32),
             * NameSurrogate (6, 64). Each mask equals 1 << shift. A flag's getter and setter must
             * use the same pair, and no two flags may share a bit. Bit 7 is not used by any column
             * flag.
             */
            @Override
            public boolean isAutoInc() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setAutoInc(boolean autoInc) {
              // Every setter here calls checkFrozen before writing. If it throws, the stored value
              // stays unchanged.
              checkFrozen();
              // applyCompact rewrites only the bit under mask 4; the other flags in the byte keep
              // their values.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoInc), 2, 4);
            }

            @NotNull
            @Override
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              myDataType = dataType;
            }

            @Nullable
            @Override
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              // Unlike deduplicate, which the name setter uses, deduplicateNullable takes null,
              // meaning no default expression.
              myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            @Override
            public boolean isDistKey() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setDistKey(boolean distKey) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(distKey), 0, 1);
            }

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Every name goes through deduplicate, the same as the NO_NAME initial value.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 1, 2);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 8);
            }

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
             * Writes only the properties that differ from their defaults; an absent key means the
             * default, and importProperties relies on that. For example, a column with NotNull
             * true, position 3 and everything else at default exports just "NotNull" and
             * "Position".
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              boolean autoInc = isAutoInc();
              if (autoInc) {
                consumer.accept("AutoInc", PropertyConverter.export(autoInc));
              }
              DataType dataType = getDataType();
              // Data type and name are left out when eq finds them equal to their NO_
              // placeholders.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) {
                consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
              }
              boolean distKey = isDistKey();
              if (distKey) {
                consumer.accept("DistKey", PropertyConverter.export(distKey));
              }
              String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              boolean notNull = isNotNull();
              if (notNull) {
                consumer.accept("NotNull", PropertyConverter.export(notNull));
              }
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              short position = getPosition();
              // Only 0 is skipped, so negative positions are still written.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
            }

            /**
             * The instance form delegates to the static version, which META also uses as the
             * import function.
             */
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Sets every property, not only those present. A missing key resets that property to
             * its default, so importing into an existing column discards its earlier values. All
             * keys are read before any setter runs.
             */
            static void importProperties(@NotNull VertTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              String autoInc = _properties.get("AutoInc");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String distKey = _properties.get("DistKey");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              // These fallbacks must match the defaults in _PROPERTIES, the field initializers and
              // the skip tests in exportProperties. Otherwise an export and import round trip
              // would change values that export omitted.
              _obj.setAutoInc(autoInc != null ? PropertyConverter.importBoolean(autoInc) : false);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              _obj.setDistKey(distKey != null ? PropertyConverter.importBoolean(distKey) : false);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // Position is held as a short, so the text is read with importShort rather than as
              // an int.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            @NotNull
            @Override
            public BasicMetaObject<VertTableColumn> getMetaObject() {
              return META;
            }
          }
        }
      }
    }
  }
}
