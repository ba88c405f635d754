package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresbase.model.PgBaseObjectWithOwner;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLikeMatTable;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Nested classes follow the order root, database, schema, materialized view, column.
 */
final class CRoachImplModel extends BaseModel implements CRoachModel {

  /**
   * Root flags share one byte: a boolean at bit 4 and two nullable enums with two bits each at
   * bits 2-3 and 0-1.
   */
  static final class LightRoot extends BaseModel.LightBaseRoot implements CRoachRoot {

    private int myHashCode;

    // packed flags: one boolean at bit 4, two nullable enums at bits 2-3 and 0-1
    private byte _compact0 = (byte) (
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4)
      |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 3 << 2)
      |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3 << 0)
    );

    /**
     * The root declares no references; this is null, not an empty array.
     */
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements CRoachDatabase {

      private int myHashCode;

      @Nullable private String myComment = null;

      /**
       * The default name goes through deduplicate like any name later set.
       */
      @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements CRoachSchema {

        private int myHashCode;

        @Nullable private String myComment = null;

        @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

        /**
         * 0 matches the STATE_NUMBER default of 0L.
         */
        private long myStateNumber = 0;

        static final class LightMatView extends BaseModel.LightBaseRegularElement implements CRoachMatView {

          private int myHashCode;

          @Nullable private String myComment = null;

          @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

          private long myStateNumber = 0;

          /**
           * Defaults here must match the field initializers, such as NO_NAME for NAME and 0L for
           * STATE_NUMBER. Otherwise an untouched element would not read as default. Entries are in
           * alphabetical order of property id.
           */
          static final BasicMetaProperty<CRoachMatView, ?>[] _PROPERTIES = {
            new BasicMetaProperty(COMMENT, null, (e) -> ((BasicNamedElement) e).getComment(), (e, v) -> ((BasicModNamedElement) e).setComment((String) v), false)
            ,
            new BasicMetaProperty(ERRORS, Collections.emptyList(), (e) -> ((BasicSourceAware) e).getErrors(), (e, v) -> ((BasicModSourceAware) e).setErrors((List) v), true)
            ,
            new BasicMetaProperty(INVALID, false, (e) -> ((BasicSourceAware) e).isInvalid(), (e, v) -> ((BasicModSourceAware) e).setInvalid((Boolean) v), true)
            ,
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (e) -> ((BasicNamedElement) e).getName(), (e, v) -> ((BasicModNamedElement) e).setName((String) v), false)
            ,
            new BasicMetaProperty(NAME_QUOTED, false, (e) -> ((BasicNamedElement) e).isNameQuoted(), (e, v) -> ((BasicModNamedElement) e).setNameQuoted((Boolean) v), false)
            ,
            new BasicMetaProperty(NAME_SCRIPTED, false, (e) -> ((BasicNamedElement) e).isNameScripted(), (e, v) -> ((BasicModNamedElement) e).setNameScripted((Boolean) v), false)
            ,
            new BasicMetaProperty(NAME_SURROGATE, false, (e) -> ((BasicNamedElement) e).isNameSurrogate(), (e, v) -> ((BasicModNamedElement) e).setNameSurrogate((Boolean) v), false)
            ,
            new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, (e) -> ((BasicIdentifiedElement) e).getObjectId(), (e, v) -> ((BasicModIdentifiedElement) e).setObjectId((Long) v), true)
            ,
            new BasicMetaProperty(OPTIONS, Collections.emptyList(), (e) -> ((PgGPlumBaseLikeMatTable) e).getOptions(), (e, v) -> ((PgGPlumBaseLikeMatTable) e).setOptions((List) v), false)
            ,
            new BasicMetaProperty(OUTDATED, false, (e) -> ((BasicElement) e).isOutdated(), (e, v) -> ((BasicModElement) e).setOutdated((Boolean) v), true)
            ,
            new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, (e) -> ((BasicSourceAware) e).getSourceTextLength(), (e, v) -> ((BasicModSourceAware) e).setSourceTextLength((Integer) v), true)
            ,
            new BasicMetaProperty(STATE_NUMBER, 0L, (e) -> ((PgBaseCatalogObject) e).getStateNumber(), (e, v) -> ((PgBaseCatalogObject) e).setStateNumber((Long) v), true)
            ,
            new BasicMetaProperty(SYSTEM, false, (e) -> ((BasicTableOrView) e).isSystem(), (e, v) -> ((BasicModTableOrView) e).setSystem((Boolean) v), true)
          };

          /**
           * One owner reference, with an empty array of dependent property ids.
           */
          static final BasicMetaReference<CRoachMatView, ?>[] _REFERENCES = {
            new BasicMetaReference(OWNER_REF, 1, (e) -> ((PgBaseObjectWithOwner) e).getOwner(), (e) -> ((PgBaseObjectWithOwner) e).getOwnerRef(), (e, v) -> ((PgBaseObjectWithOwner) e).setOwnerRef((BasicReference) v), ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };

          static final class LightMatViewColumn extends BaseModel.LightBaseRegularElement implements CRoachMatViewColumn {

            private int myHashCode;

            @NotNull @Override
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @Override
            public @Nullable MatView getParent() {
              // This column reports no parent, database or schema. Callers get null here and must
              // handle it.
              return null;
            }

            @Nullable @Override
            public ModPositioningNamingFamily<CRoachMatViewColumn> getParentFamily() {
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

            @NotNull @Override
            public List<ObjectKind> getFamilyKinds() {
              // No child families, which matches hasChildren returning false.
              return Collections.emptyList();
            }

            @NotNull @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            /**
             * Holds a hash code supplied from outside. It stays 0 until set and is not derived
             * from the fields.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable @Override
            public String getRealName() {
              return CRoachGeneratedModelUtil.getRealName(this);
            }

            @Nullable @Override
            public String getNaturalName() {
              return CRoachGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull @Override
            public String identity() {
              // Same as identity(true): surrogate parts are included in the identity string.
              return identity(true);
            }

            @NotNull @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return CRoachGeneratedModelUtil.getPredecessors((BasicElement) this);
            }

            @NotNull @Override
            public boolean isElementSurrogate() {
              return CRoachGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // only columns of the same kind are ordered against each other
              if (!(other instanceof CRoachMatViewColumn)) {
                // 0 gives no order between a column and an element of another kind.
                return 0;
              }
              // The inner cast is only reached after the instanceof check, so it cannot fail.
              return CRoachGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) (CRoachMatViewColumn) other);
            }

            @NotNull @Override
            public String identity(boolean includingSurrogate) {
              return CRoachGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @NotNull @Override
            public String getDisplayName() {
              return CRoachGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isComputed() {
              return CRoachGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean computed) {
              CRoachGeneratedModelUtil.setComputed(this, computed);
            }

            @Nullable @Override
            public String getDefaultExpression() {
              return CRoachGeneratedModelUtil.getDefaultExpression(this);
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              CRoachGeneratedModelUtil.setDefaultExpression(this, defaultExpression);
            }

            @Override
            public boolean isAutoCreated() {
              return CRoachGeneratedModelUtil.getAutoCreated(this);
            }

            // packed flags: bit 4 name surrogate, bit 3 name scripted, bit 2 name quoted, bit 1 outdated, bit 0 not null
            private byte _compact0 = (byte) (
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4)
              |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3)
              |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2)
              |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1)
              |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0)
            );

            @Nullable private String myComment = null;

            @Nullable @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // The check runs before the field is written, so a rejected change leaves the old
              // value in place.
              checkFrozen();
              // Null stays allowed here; getComment may return null, and export then skips
              // Comment.
              myComment = deduplicateNullable(comment);
            }

            @NotNull private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @NotNull @Override
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType dataType) {
              checkFrozen();
              // The data type is stored as given. NO_DATA_TYPE stands for "none" instead of null.
              myDataType = dataType;
            }

            @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

            @NotNull @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Name is never null; import passes NO_NAME when Name is absent.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Mask 1 << 2 = 4 selects only bit 2. Keep it equal to the mask in setNameQuoted and
              // in the field initializer.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Every mask lies in the low five bits, so narrowing to byte keeps all flags. The
              // bit index and mask here must match isNameQuoted, or the two would read and write
              // different flags.
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 1 << 2);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 1 << 3);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 1 << 4);
            }

            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1 << 0);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 1 << 1);
            }

            /**
             * Stored as short, so positions are limited to -32768..32767 and setPosition takes no
             * wider value.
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

            private long myStateNumber = 0;

            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            /**
             * A column is a leaf and never reports children.
             */
            public boolean hasChildren() {
              return false;
            }

            // only values that differ from the defaults are exported
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              DataType dataType = getDataType();
              // NO_DATA_TYPE is the default and is skipped. Import restores it when DataType is
              // absent.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) {
                consumer.accept("DataType", PropertyConverter.export(dataType));
              }
              String name = getName();
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              boolean nameQuoted = isNameQuoted();
              // Only true flags are written. Import turns a missing flag into false, so false
              // survives the round trip as an absent key.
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
              // Position 0 is the default and is not written. Any other short, including
              // negatives, is exported.
              if (position != 0) {
                consumer.accept("Position", PropertyConverter.export(position));
              }
              long stateNumber = getStateNumber();
              if (stateNumber != 0L) {
                consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              // Delegates to the static form so the same import can fill any CRoachMatViewColumn,
              // not only this class.
              importProperties(this, _properties);
            }

            // missing values fall back to the defaults
            static void importProperties(@NotNull CRoachMatViewColumn _obj, @NotNull NameValueGetter<String> _properties) {
              // All values are read before any setter runs, so a failing lookup leaves the column
              // untouched.
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String stateNumber = _properties.get("StateNumber");
              // Every setter runs even when the key is absent, so importing from an empty getter
              // resets the column to its defaults rather than leaving old values. Each setter
              // calls checkFrozen first, so on a frozen column the first call fails before any
              // property changes.
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // The (short) cast keeps both branches of the conditional the same type as
              // setPosition's parameter.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short) 0);
              // 0L here matches the skip of 0L in exportProperties, so a zero state number
              // round-trips as an absent key.
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);
            }
          }
        }
      }
    }
  }
}
