package com.intellij.database.dialects.redshift.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SuppressWarnings("unchecked")
final class RsImplModel extends BaseModel implements RsModel {

  /**
   * The factory lambda casts the storage to ModelTextStorage, so this meta model can only build a
   * model from that storage type.
   */
  public static final BasicMetaModel<RsModel> META = new BasicMetaModel(Dbms.REDSHIFT, LightRoot.META, RsModel.class,
                                                                        storage -> new RsImplModel((ModelTextStorage)storage));

  static final class LightRoot extends BaseModel.LightBaseRoot implements RsRoot {

    private int myHashCode;

    /**
     * Null means the root declares no references to other objects.
     */
    static final BasicMetaReference<RsRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements RsDatabase {

      private int myHashCode;

      private @Nullable String myComment = null;

      static final class LightExternalSchema extends BaseModel.LightBaseRegularElement implements RsExternalSchema {

        /**
         * Child metadata is listed here, so LightExternalTable.META must already be initialised
         * when this field is set; the nested class is initialised on first access, which
         * guarantees that.
         */
        static BasicMetaObject<RsExternalSchema> META = new BasicMetaObject(ObjectKind.EXTERNAL_SCHEMA, RsExternalSchema.class, LightExternalSchema::new,
                                                                            LightExternalSchema::importProperties, _PROPERTIES,
                                                                            _REFERENCES, new BasicMetaObject[]{LightExternalTable.META});


        @Override
        public @NotNull BasicMetaObject<RsExternalSchema> getMetaObject() {
          return META;
        }

        static final class LightExternalTable extends BaseModel.LightBaseRegularElement implements RsExternalTable {

          /**
           * Null means this kind declares no references to other objects.
           */
          static final BasicMetaReference<RsExternalTable, ?>[] _REFERENCES = null;

          /**
           * Shares the FOREIGN_TABLE kind rather than a dedicated one, and lists its column
           * metadata as the only child kind.
           */
          static BasicMetaObject<RsExternalTable> META = new BasicMetaObject(ObjectKind.FOREIGN_TABLE, RsExternalTable.class, LightExternalTable::new,
                                                                             LightExternalTable::importProperties, _PROPERTIES,
                                                                             _REFERENCES, new BasicMetaObject[]{LightExternalTableColumn.META});


          @Override
          public @NotNull BasicMetaObject<RsExternalTable> getMetaObject() {
            return META;
          }

          static final class LightExternalTableColumn extends BaseModel.LightBaseRegularElement implements RsExternalTableColumn {

            static void importProperties(@NotNull final RsExternalTableColumn _obj, @NotNull final NameValueGetter<String> _properties) {
              String dataType = _properties.get("DataType");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String partitionKeyOrder = _properties.get("PartitionKeyOrder");
              String position = _properties.get("Position");
              // Each absent key falls back to the same default the matching BasicMetaProperty
              // declares, so importing a column that was stored with only non-default values
              // reproduces it exactly.
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setPartitionKeyOrder(partitionKeyOrder != null ? PropertyConverter.importInt(partitionKeyOrder) : 0);
              // A missing Position falls back to (short)0, the same default declared in
              // _PROPERTIES; the two must stay in step so an absent key and a default value read
              // back alike.
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
            }

            /**
             * The order here follows the keys read in importProperties; the last constructor
             * argument is true only for OUTDATED and POSITION, which sets those two apart from the
             * other six properties.
             */
            static final BasicMetaProperty<RsExternalTableColumn, ?> @NotNull [] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<RsExternalTableColumn, DataType>(LightExternalTableColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                                                     BasicTypedElement::getDataType,
                                                                     (obj, value) -> ((BasicModTypedElement)obj).setDataType(value), false),
              new BasicMetaProperty<RsExternalTableColumn, String>(LightExternalTableColumn.NAME, ModelConsts.NO_NAME,
                                                                   (obj) -> ((BasicNamedElement)obj).getName(),
                                                                   (obj, value) -> ((BasicModNamedElement)obj).setName(value), false),
              new BasicMetaProperty<RsExternalTableColumn, Boolean>(LightExternalTableColumn.NAME_QUOTED, false,
                                                                    (obj) -> ((BasicNamedElement)obj).isNameQuoted(),
                                                                    (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(value), false),
              new BasicMetaProperty<RsExternalTableColumn, Boolean>(LightExternalTableColumn.NAME_SCRIPTED, false,
                                                                    (obj) -> ((BasicNamedElement)obj).isNameScripted(),
                                                                    (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(value), false),
              new BasicMetaProperty<RsExternalTableColumn, Boolean>(LightExternalTableColumn.NAME_SURROGATE, false,
                                                                    (obj) -> ((BasicNamedElement)obj).isNameSurrogate(),
                                                                    (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(value), false),
              new BasicMetaProperty<RsExternalTableColumn, Boolean>(LightExternalTableColumn.OUTDATED, false,
                                                                    BasicElement::isOutdated,
                                                                    (obj, value) -> ((BasicModElement)obj).setOutdated(value), true),
              new BasicMetaProperty<RsExternalTableColumn, Integer>(LightExternalTableColumn.PARTITION_KEY_ORDER, 0,
                                                                    (obj) -> ((RsExternalTableColumn)obj).getPartitionKeyOrder(),
                                                                    (obj, value) -> ((RsExternalTableColumn)obj).setPartitionKeyOrder(value), false),
              new BasicMetaProperty<RsExternalTableColumn, Short>(LightExternalTableColumn.POSITION, (short)0,
                                                                  (obj) -> ((BasicArrangedElement)obj).getPosition(),
                                                                  (obj, value) -> ((BasicModArrangedElement)obj).setPosition(value), true)};

            static final BasicMetaReference<RsExternalTableColumn, ?>[] _REFERENCES = null;

            /**
             * The children array is null because a column is a leaf: no object kind is nested
             * below it.
             */
            static BasicMetaObject<RsExternalTableColumn> META = new BasicMetaObject(ObjectKind.COLUMN, RsExternalTableColumn.class, LightExternalTableColumn::new,
                                                                                     LightExternalTableColumn::importProperties, _PROPERTIES,
                                                                                     _REFERENCES, null);


            @Override
            public @NotNull BasicMetaObject<RsExternalTableColumn> getMetaObject() {
              return META;
            }
          }
        }
      }

      static final class LightLanguage extends BaseModel.LightBaseRegularElement implements RsLanguage {

        private int myHashCode;

        /**
         * Holds a hash computed elsewhere and stored through setStoredHashCode; zero until it is
         * set.
         */
        public int getStoredHashCode() {
          return myHashCode;
        }

        protected void setStoredHashCode(final int hashCode) {
          this.myHashCode = hashCode;
        }

        // five boolean flags packed into a single byte, all initially false
        private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
                                        PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

        /**
         * The kind is fixed here rather than taken from a META object.
         */
        @Override
        public @NotNull ObjectKind getKind() {
          return ObjectKind.LANGUAGE;
        }

        /**
         * Always returns null, so a language is reported with no parent database.
         */
        @Override
        public @Nullable Database getParent() {
          return null;
        }

        @Override
        public @Nullable ModNamingIdentifyingFamily<RsLanguage> getParentFamily() {
          return null;
        }

        /**
         * A language never belongs to a schema.
         */
        @Override
        public BasicSchema getSchema() {
          return null;
        }

        /**
         * Both family lists are empty because a language has no child objects.
         */
        @Override
        public @NotNull List<ObjectKind> getFamilyKinds() {
          return Collections.emptyList();
        }

        @Override
        public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
          return Collections.emptyList();
        }

        @Override
        public @Nullable String getRealName() {
          return RsGeneratedModelUtil.getRealName(this);
        }

        @Override
        public @Nullable String getNaturalName() {
          return RsGeneratedModelUtil.getNaturalName(this);
        }

        /**
         * The default identity includes the surrogate part; call identity(false) to leave it out.
         */
        @Override
        public @NotNull String identity() {
          return this.identity(true);
        }

        @Override
        public @NotNull Iterable<? extends BasicElement> getPredecessors() {
          return RsGeneratedModelUtil.getPredecessors((BasicElement)this);
        }

        @Override
        public @NotNull String identity(boolean includingSurrogate) {
          return RsGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
        }

        @Override
        public @NotNull String getDisplayName() {
          return RsGeneratedModelUtil.getDisplayName(this);
        }

        @Override
        public boolean isAutoCreated() {
          return RsGeneratedModelUtil.getAutoCreated(this);
        }

        @Override
        public @NotNull boolean isElementSurrogate() {
          return RsGeneratedModelUtil.isElementSurrogate(this);
        }

        /**
         * Elements of another type compare as equal (0), so the ordering only separates languages
         * from each other.
         */
        public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
          return !(other instanceof RsLanguage) ? 0 : RsGeneratedModelUtil.getDisplayOrder((BasicElement)this, (BasicElement)other);
        }

        private @Nullable String myComment = null;

        @Override
        public @Nullable String getComment() {
          return myComment;
        }

        @Override
        public void setComment(@Nullable String comment) {
          // checkFrozen runs before the assignment so a frozen element is never left half changed.
          checkFrozen();
          // Deduplication lets equal strings from many elements share one instance; null passes
          // through as null.
          myComment = RsImplModel.deduplicateNullable(comment);
        }

        private @Nullable String myHandlerName = null;

        @Override
        public @Nullable String getHandlerName() {
          return myHandlerName;
        }

        @Override
        public void setHandlerName(@Nullable String handlerName) {
          checkFrozen();
          // Same frozen check and deduplication as setComment.
          myHandlerName = RsImplModel.deduplicateNullable(handlerName);
        }

        private @Nullable String myHandlerSchema = null;

        @Override
        public @Nullable String getHandlerSchema() {
          return myHandlerSchema;
        }

        @Override
        public void setHandlerSchema(@Nullable String handlerSchema) {
          checkFrozen();
          // Same frozen check and deduplication as setComment.
          myHandlerSchema = RsImplModel.deduplicateNullable(handlerSchema);
        }

        private @Nullable String myInlineHandlerName = null;

        @Override
        public @Nullable String getInlineHandlerName() {
          return myInlineHandlerName;
        }
      }
    }
  }

}
