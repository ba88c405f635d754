package com.intellij.database.dialects.mssql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.NameValueType;
import com.intellij.database.model.ObjectKind;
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

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Generated model for the MSSQL dialect. Each nested Light* class is one element kind, and each
 * one stores its properties in plain fields or in packed bit fields.
 */
final class MsImplModel extends BaseModel implements MsModel {
  /**
   * This is the entry point for the dialect model. It ties Dbms.MSSQL to the root meta object and
   * to the constructor used to create model instances.
   */
  public static final BasicMetaModel<MsModel> META = new BasicMetaModel<>(Dbms.MSSQL, LightRoot.META,
                                                                                      MsModel.class, MsImplModel::new);


  /**
   * The root keeps a nullable enum and a boolean together in one byte.
   */
  static final class LightRoot extends LightBaseRoot implements MsRoot {

    private int myHashCode;
    /**
     * The nullable enum sits in the two low bits (offset 0, mask 3), so null plus three enum
     * values fit there. The boolean uses bit 2 (mask 4). If a value is added to that enum, the
     * mask has to grow and the boolean has to move up.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4));

    /**
     * A null array means this kind declares no references.
     */
    @SuppressWarnings("unused")
    static final BasicMetaReference<MsRoot, ?>[] _REFERENCES = null;

    /**
     * Database element. Its name starts as NO_NAME, so it is never null even before import.
     */
    static final class LightDatabase extends LightBaseRegularElement implements MsDatabase {

      private int myHashCode;


      @Nullable
      private String myComment = null;


      @NotNull
      private List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());


      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      @SuppressWarnings("unused")
      static final BasicMetaReference<MsDatabase, ?>[] _REFERENCES = null;
      /**
       * Schema element. It has the same defaults as the database: no comment, an empty extended
       * property list, and the NO_NAME name.
       */
      static final class LightSchema extends LightBaseRegularElement implements MsSchema {

        private int myHashCode;


        @Nullable
        private String myComment = null;


        @NotNull
        private List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        @SuppressWarnings("unused")
        static final BasicMetaReference<MsSchema, ?>[] _REFERENCES = null;
        /**
         * Table type element. Export and import must use the same default for each key, because
         * export leaves out defaults and import restores them when a key is absent.
         */
        static final class LightTableType extends LightBaseRegularElement implements MsTableType {

          private int myHashCode;


          @Nullable
          private String myComment = null;

          @NotNull
          private List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());


          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          /**
           * Only values that differ from their defaults are written. A round trip therefore
           * depends on the defaults used in importProperties below.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            Date createdTimestamp = getCreatedTimestamp();
            if (createdTimestamp != null) consumer.accept("CreatedTimestamp", PropertyConverter.export(createdTimestamp));
            List<NameValueType> extendedProperties = getExtendedProperties();
            if (!extendedProperties.isEmpty()) consumer.accept("ExtendedProperties", PropertyConverter.exportListOfNameValueType(extendedProperties));
            Date modifiedTimestamp = getModifiedTimestamp();
            if (modifiedTimestamp != null) consumer.accept("ModifiedTimestamp", PropertyConverter.export(modifiedTimestamp));
            String name = getName();
            // NO_NAME is the unnamed marker, so it is skipped like any other default.
            if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            long objectId = getObjectId();
            // Long.MIN_VALUE means the object id is unset. A real id of that value would be
            // dropped on export and would come back as unset.
            if (objectId != Long.MIN_VALUE) consumer.accept("ObjectId", PropertyConverter.export(objectId));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            int typeId = getTypeId();
            // The value 0 means no type id. It is skipped here and restored by import when the key
            // is missing.
            if (typeId != 0) consumer.accept("TypeId", PropertyConverter.export(typeId));
          }

          /**
           * Delegates to the static form so the same import logic works for any MsTableType, not
           * only this class.
           */
          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            importProperties(this, properties);
          }

          /**
           * Every property is assigned, including those whose keys are absent. Absent keys reset
           * to their defaults, so importing onto an existing object overwrites all of its earlier
           * values.
           */
          static void importProperties(@NotNull MsTableType obj, @NotNull NameValueGetter<String> properties) {
            String comment = properties.get("Comment");
            String createdTimestamp = properties.get("CreatedTimestamp");
            String extendedProperties = properties.get("ExtendedProperties");
            String modifiedTimestamp = properties.get("ModifiedTimestamp");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String objectId = properties.get("ObjectId");
            String outdated = properties.get("Outdated");
            String typeId = properties.get("TypeId");
            // Each key is read before any setter runs. Every setter checks the frozen state, so on
            // a frozen object the first setter reached is the one that hits that check.
            obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
            obj.setCreatedTimestamp(createdTimestamp != null ? PropertyConverter.importDate(createdTimestamp) : null);
            // A missing key gives an empty list, not null. This matches the non-null field and the
            // export rule of skipping empty lists.
            obj.setExtendedProperties(extendedProperties != null ? PropertyConverter.importListOfNameValueType(extendedProperties) : Collections.<NameValueType>emptyList());
            obj.setModifiedTimestamp(modifiedTimestamp != null ? PropertyConverter.importDate(modifiedTimestamp) : null);
            // The NO_NAME fallback mirrors the export check, so an unnamed table type stays
            // unnamed after a round trip.
            obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            // The Long.MIN_VALUE fallback matches the unset marker that export skips.
            obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
            obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
            obj.setTypeId(typeId != null ? PropertyConverter.importInt(typeId) : 0);
          }

          /**
           * The default given for each property here must match the fallback used in
           * importProperties. Otherwise the generic property machinery and the import/export path
           * would disagree about which values are defaults.
           */
          @SuppressWarnings("unchecked")
          static final BasicMetaProperty<MsTableType, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<MsTableType, String>(COMMENT, null, (obj) -> obj.getComment(), (obj, value) -> obj.setComment(value), false),
            new BasicMetaProperty<MsTableType, Date>(CREATED_TIMESTAMP, null, (obj) -> obj.getCreatedTimestamp(), (obj, value) -> obj.setCreatedTimestamp(value), true),
            new BasicMetaProperty<MsTableType, List<NameValueType>>(EXTENDED_PROPERTIES, Collections.<NameValueType>emptyList(), (obj) -> obj.getExtendedProperties(), (obj, value) -> obj.setExtendedProperties(value), false),
            new BasicMetaProperty<MsTableType, Date>(MODIFIED_TIMESTAMP, null, (obj) -> obj.getModifiedTimestamp(), (obj, value) -> obj.setModifiedTimestamp(value), true),
            new BasicMetaProperty<MsTableType, String>(NAME, ModelConsts.NO_NAME, (obj) -> obj.getName(), (obj, value) -> obj.setName(value), false),
            new BasicMetaProperty<MsTableType, Boolean>(NAME_QUOTED, false, (obj) -> obj.isNameQuoted(), (obj, value) -> obj.setNameQuoted(value), false),
            new BasicMetaProperty<MsTableType, Boolean>(NAME_SCRIPTED, false, (obj) -> obj.isNameScripted(), (obj, value) -> obj.setNameScripted(value), false),
            new BasicMetaProperty<MsTableType, Boolean>(NAME_SURROGATE, false, (obj) -> obj.isNameSurrogate(), (obj, value) -> obj.setNameSurrogate(value), false),
            new BasicMetaProperty<MsTableType, Long>(OBJECT_ID, Long.MIN_VALUE, (obj) -> obj.getObjectId(), (obj, value) -> obj.setObjectId(value), true),
            new BasicMetaProperty<MsTableType, Boolean>(OUTDATED, false, (obj) -> obj.isOutdated(), (obj, value) -> obj.setOutdated(value), true),
            new BasicMetaProperty<MsTableType, Integer>(TYPE_ID, 0, (obj) -> obj.getTypeId(), (obj, value) -> obj.setTypeId(value), false)};

          @SuppressWarnings("unused")
          static final BasicMetaReference<MsTableType, ?>[] _REFERENCES = null;
          /**
           * Check constraint under a table type. It uses the shared base class for import and
           * declares no references of its own.
           */
          static final class LightCheck extends LightCheckBase implements MsCheck {

            @SuppressWarnings("unused")
            static final BasicMetaReference<MsCheck, ?>[] _REFERENCES = null;
            /**
             * Importing goes through LightCheckBase.importProperties, so any change to the check
             * property set has to be made there.
             */
            static BasicMetaObject<MsCheck> META = new BasicMetaObject<>(ObjectKind.CHECK, MsCheck.class,
                                                                                            LightCheck::new, LightCheckBase::importProperties,
                                                                                             LightCheck._PROPERTIES, LightCheck._REFERENCES, null);

            @Override
            @NotNull
            public BasicMetaObject<MsCheck> getMetaObject() {
              return META;
            }
          }

          /**
           * Column of a table type. It reports no parent, database, schema or families, so code
           * walking up or down the tree from it stops at this column.
           */
          static final class LightTableTypeColumn extends LightBaseRegularElement implements MsTableTypeColumn {

            private int myHashCode;

            @Override
            @NotNull
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            /**
             * This always returns null. Callers must not expect to reach the owning table type
             * through this method.
             */
            @Nullable
            @Override
            public TableType getParent() {
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<MsTableTypeColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public MsSchema getSchema() {
              return null;
            }

            /**
             * Empty lists mean the column has no child families.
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
             * This is a cached hash value that is only stored and returned here. Whatever sets it
             * is responsible for keeping it current.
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
              return MsGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return MsGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return MsGeneratedModelUtil.getPredecessors((BasicElement) this);
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return MsGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Only two table type columns are compared by the shared arranged-element order.
             */
            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Any other kind counts as equal in order (0), and that keeps the cast below limited
              // to column pairs.
              if (!(other instanceof MsTableTypeColumn)) return 0;
              return MsGeneratedModelUtil.getDisplayOrder((BasicArrangedElement) this, (BasicArrangedElement) other);
            }

            /**
             * The no-argument identity() passes true here, so surrogate parts are included by
             * default.
             */
            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return MsGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return MsGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoCreated() {
              return MsGeneratedModelUtil.getAutoCreated(this);
            }

            // Boolean properties packed one bit each
            private short _compact0 = (short) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 64) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 128) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 8, 256));

            /**
             * Bit layout of the packed short: 0 column set, 2 hidden, 3 computed, 4 not null, 6
             * quoted, 7 scripted, 8 surrogate. Each mask is 1 shifted by its offset, for example
             * offset 6 gives 64. Bit 8 is the reason the field is a short and not a byte.
             */
            @Override
            public boolean isColumnSet() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setColumnSet(boolean columnSet) {
              // The frozen check comes before the write, so the field is never changed without
              // passing that check first.
              checkFrozen();
              // Narrowing to short keeps all nine used bits, because the highest mask, 256, is
              // well below the short range.
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(columnSet), 0, 1);
            }

            @Nullable
            private String myComment = null;

            @Nullable
            @Override
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Null stays allowed here. Non-null strings are passed through deduplicate the same
              // way the name is.
              myComment = deduplicateNullable(comment);
            }

            @Override
            public boolean isComputed() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setComputed(boolean computed) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(computed), 3, 8);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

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
            private String myDefaultConstraintName = null;

            @Nullable
            @Override
            public String getDefaultConstraintName() {
              return myDefaultConstraintName;
            }

            @Override
            public void setDefaultConstraintName(@Nullable String defaultConstraintName) {
              checkFrozen();
              myDefaultConstraintName = deduplicateNullable(defaultConstraintName);
            }

            @Nullable
            private String myDefaultExpression = null;

            @Nullable
            @Override
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            @NotNull
            private List<NameValueType> myExtendedProperties = immutable(Collections.<NameValueType>emptyList());

            @NotNull
            @Override
            public List<NameValueType> getExtendedProperties() {
              return myExtendedProperties;
            }

            @Override
            public void setExtendedProperties(@Nullable List<NameValueType> extendedProperties) {
              checkFrozen();
              // The stored list is always wrapped by immutable. A null argument is accepted by the
              // signature.
              myExtendedProperties = immutable(extendedProperties);
            }

            @Override
            public void setExtendedProperties(NameValueType... extendedProperties) {
              // Arrays.asList gives a fixed-size list backed by the argument array, and that list
              // is then wrapped by the list setter above.
              setExtendedProperties(Arrays.asList(extendedProperties));
            }

            @Override
            public boolean isHidden() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setHidden(boolean hidden) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(hidden), 2, 4);
            }


            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 64);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 128);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (short) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 256);
            }

            /**
             * The not-null flag is bit 4 (mask 16) of the packed field.
             */
            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }
          }
        }
      }
    }
  }
}
