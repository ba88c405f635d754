package com.intellij.database.dialects.generic.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicCheck;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicConstraint;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModCheck;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModConstraint;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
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
 * Generic dialect model; the META at the bottom registers it under Dbms.UNKNOWN, with
 * LightRoot.META as the top of its element tree.
 */
final class GenericImplModel extends BaseModel implements GenericModel {


  /**
   * The root's compact byte keeps its boolean at shift 2 (mask 4) and its nullable enum at shift 0
   * (mask 3, bits 0 and 1), so the two values never share a bit.
   */
  static final class LightRoot extends LightBaseRoot implements GenericRoot {


    private int myHashCode;

    // packs a boolean flag and a nullable enum into one byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    /**
     * The last argument lists the child meta objects; LightDatabase.META is the only child kind
     * given for the root.
     */
    static BasicMetaObject<GenericRoot> META = new BasicMetaObject<>(ObjectKind.ROOT, GenericRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, new BasicMetaObject[]{GenericImplModel.LightRoot.LightDatabase.META});

    static final class LightDatabase extends LightBaseRegularElement implements GenericDatabase {

      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements GenericSchema {

        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends LightBaseRegularElement implements GenericTable {

          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<GenericTable, ?>[] _REFERENCES = null;

          /**
           * The boolean flags live in the _compact0 byte declared further down. Layout is NotNull
           * at shift 0 (mask 1), NameQuoted at 2 (mask 4), NameScripted at 3 (mask 8) and
           * NameSurrogate at 4 (mask 16). The initializer also writes shift 1 (mask 2).
           */
          static final class LightTableColumn extends LightBaseRegularElement implements GenericTableColumn {

            private int myHashCode;

            /**
             * The hash code is stored as given and never computed here; getStoredHashCode returns
             * 0 until this is called.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Nullable
            private String myComment = null;

            @Override
            @Nullable
            public String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              // checkFrozen comes before the write, so a frozen element is checked before its
              // field changes; every setter here keeps this order.
              checkFrozen();
              // Stored strings go through deduplicateNullable, which also takes null, since the
              // comment is optional.
              myComment = deduplicateNullable(comment);
            }

            @NotNull
            private DataType myDataType = ModelConsts.NO_DATA_TYPE;

            @Override
            @NotNull
            public DataType getDataType() {
              return myDataType;
            }

            @Override
            public void setDataType(@NotNull DataType _dataType) {
              checkFrozen();
              // Unlike the string properties, the data type is stored as passed, without
              // deduplication.
              myDataType = _dataType;
            }

            @Nullable
            private String myDefaultExpression = null;

            @Override
            @Nullable
            public String getDefaultExpression() {
              return myDefaultExpression;
            }

            @Override
            public void setDefaultExpression(@Nullable String defaultExpression) {
              checkFrozen();
              myDefaultExpression = deduplicateNullable(defaultExpression);
            }

            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Names go through deduplicate, like the NO_NAME default, so stored names follow the
              // same path whatever their source.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              // Each mask is 1 shifted left by the shift, here 1 << 2 = 4. Getter, setter and the
              // _compact0 initializer must use the same pair; changing one alone reads or writes
              // another flag's bit.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // applyCompact rewrites only the bits under mask 4, so the other flags in the byte
              // keep their values.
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
              // NotNull is bit 0 (shift 0, mask 1) of _compact0.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
            }

            @Override
            @Nullable
            public Table getParent() {
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<GenericTableColumn> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public GenericSchema getSchema() {
              return null;
            }


            @NotNull
            @Override
            public ObjectKind getKind() {
              return ObjectKind.COLUMN;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // This column reports no child families, so both the kind list and the family list
              // are empty.
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            @Override
            @Nullable
            public String getRealName() {
              return GenericGeneratedModelUtil.getRealName(this);
            }

            @Override
            @Nullable
            public String getNaturalName() {
              return GenericGeneratedModelUtil.getNaturalName(this);
            }

            @Override
            @NotNull
            public String identity() {
              // The no-argument form always includes the surrogate part of the identity.
              return identity(true);
            }

            @Override
            @NotNull
            public Iterable<? extends BasicElement> getPredecessors() {
              return GenericGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull
            public boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Any element that is not a column gets 0, the same order value as an equal element.
              if (!(other instanceof GenericTableColumn)) {
                return 0;
              }
              return GenericGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(GenericTableColumn)other);
            }

            @Override
            @NotNull
            public String identity(boolean includingSurrogate) {
              return GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @Override
            @NotNull
            public String getDisplayName() {
              return GenericGeneratedModelUtil.getDisplayName(this);
            }


            // boolean flags packed into one byte, one bit each
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter
                                                                                                                       .prepareCompact(PropertyConverter
                                                                                                                                         .compactBoolean(
                                                                                                                                         false), 3, 8) | PropertyConverter
                                                                                                                                                           .prepareCompact(PropertyConverter
                                                                                                                                                                             .compactBoolean(
                                                                                                                                                                             false), 2, 4) | PropertyConverter
                                                                                                                                                                                                               .prepareCompact(PropertyConverter
                                                                                                                                                                                                                                 .compactBoolean(
                                                                                                                                                                                                                                 false), 1, 2) | PropertyConverter
                                                                                                                                                                                                                                                   .prepareCompact(PropertyConverter
                                                                                                                                                                                                                                                                     .compactBoolean(
                                                                                                                                                                                                                                                                     false), 0, 1));


            /**
             * AutoInc, Computed and AutoCreated are not kept in _compact0; these accessors hand
             * off entirely to GenericGeneratedModelUtil.
             */
            @Override
            public boolean isAutoInc() {
              return GenericGeneratedModelUtil.isAutoInc(this);
            }

            @Override
            public void setAutoInc(boolean _autoInc) {
              GenericGeneratedModelUtil.setAutoInc(this, _autoInc);
            }

            @Override
            public boolean isComputed() {
              return GenericGeneratedModelUtil.isComputed(this);
            }

            @Override
            public void setComputed(boolean _computed) {
              GenericGeneratedModelUtil.setComputed(this, _computed);
            }

            /**
             * AutoCreated can only be read here; this class has no setter for it.
             */
            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }

          }

          /**
           * A check constraint on a table; its properties are listed in _PROPERTIES and written
           * out by exportProperties.
           */
          static final class LightCheck extends LightBaseRegularElement implements GenericCheck {

            /**
             * Writes only values that differ from their defaults: empty column list, null strings,
             * false flags and NO_NAME are left out. Keys come in alphabetical order, the same
             * order as _PROPERTIES.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                _consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }

              String comment = getComment();
              if (comment != null) {
                _consumer.accept("Comment", PropertyConverter.export(comment));
              }

              boolean deferrable = isDeferrable();
              if (deferrable) {
                _consumer.accept("Deferrable", PropertyConverter.export(deferrable));
              }

              boolean initiallyDeferred = isInitiallyDeferred();
              if (initiallyDeferred) {
                _consumer.accept("InitiallyDeferred", PropertyConverter.export(initiallyDeferred));
              }

              String name = getName();
              // An unnamed check writes no Name key, and importProperties turns a missing Name
              // back into NO_NAME, so the value survives a round trip.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                _consumer.accept("Name", PropertyConverter.export(name));
              }

              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                _consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }

              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                _consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }

              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                _consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }

              boolean outdated = isOutdated();
              if (outdated) {
                _consumer.accept("Outdated", PropertyConverter.export(outdated));
              }

              String predicate = getPredicate();
              if (predicate != null) {
                _consumer.accept("Predicate", PropertyConverter.export(predicate));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Static so the same code can fill any GenericCheck; META passes this method as the
             * importer.
             */
            static void importProperties(@NotNull GenericCheck _obj, @NotNull NameValueGetter<String> _properties) {
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String deferrable = _properties.get("Deferrable");
              String initiallyDeferred = _properties.get("InitiallyDeferred");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String predicate = _properties.get("Predicate");

              // Every setter runs even when its key is missing. A missing key sets the default and
              // does not keep the current value. Example: an object with Deferrable true, imported
              // from input without "Deferrable", ends up false.
              _obj.setColNames((colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList()));
              _obj.setComment((comment != null ? PropertyConverter.importString(comment) : null));
              _obj.setDeferrable((deferrable != null ? PropertyConverter.importBoolean(deferrable) : false));
              _obj.setInitiallyDeferred((initiallyDeferred != null ? PropertyConverter.importBoolean(initiallyDeferred) : false));
              _obj.setName((name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME));
              _obj.setNameQuoted((nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false));
              _obj.setNameScripted((nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false));
              _obj.setNameSurrogate((nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false));
              _obj.setOutdated((outdated != null ? PropertyConverter.importBoolean(outdated) : false));
              _obj.setPredicate((predicate != null ? PropertyConverter.importString(predicate) : null));
            }

            static final BasicMetaReference<GenericCheck, ?>[] _REFERENCES = null;

            /**
             * Each entry's default must match both the value exportProperties skips and the
             * fallback importProperties uses. If they differ, an exported and re-imported check
             * comes back changed.
             */
            static final BasicMetaProperty<GenericCheck, ?>[] _PROPERTIES = new BasicMetaProperty[]{
            new BasicMetaProperty<>(LightCheck.COL_NAMES, Collections.emptyList()
                                    , d -> ((BasicColumniation)d).getColNames()
                                    , (d, v) -> ((BasicModColumniation)d).setColNames((List<String>)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.COMMENT, null
                                    , d -> ((BasicNamedElement)d).getComment()
                                    , (d, v) -> ((BasicModNamedElement)d).setComment((String)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.DEFERRABLE, false
                                    , d -> ((BasicConstraint)d).isDeferrable()
                                    , (d, v) -> ((BasicModConstraint)d).setDeferrable((Boolean)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.INITIALLY_DEFERRED, false
                                    , d -> ((BasicConstraint)d).isInitiallyDeferred()
                                    , (d, v) -> ((BasicModConstraint)d).setInitiallyDeferred((Boolean)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.NAME, ModelConsts.NO_NAME
                                    , d -> ((BasicNamedElement)d).getName()
                                    , (d, v) -> ((BasicModNamedElement)d).setName((String)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.NAME_QUOTED, false
                                    , d -> ((BasicNamedElement)d).isNameQuoted()
                                    , (d, v) -> ((BasicModNamedElement)d).setNameQuoted((Boolean)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.NAME_SCRIPTED, false
                                    , d -> ((BasicNamedElement)d).isNameScripted()
                                    , (d, v) -> ((BasicModNamedElement)d).setNameScripted((Boolean)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.NAME_SURROGATE, false
                                    , d -> ((BasicNamedElement)d).isNameSurrogate()
                                    , (d, v) -> ((BasicModNamedElement)d).setNameSurrogate((Boolean)v)
                                    , false)
            ,
            new BasicMetaProperty<>(LightCheck.OUTDATED, false
                                    , d -> ((BasicElement)d).isOutdated()
                                    , (d, v) -> ((BasicModElement)d).setOutdated((Boolean)v)
                                    , true)
            ,
            new BasicMetaProperty<>(LightCheck.PREDICATE, null
                                    , d -> ((BasicCheck)d).getPredicate()
                                    , (d, v) -> ((BasicModCheck)d).setPredicate((String)v)
                                    , false)
                                                                                          };

            /**
             * The null child array means no element kinds sit under a check.
             */
            static BasicMetaObject<GenericCheck> META = new BasicMetaObject<>(ObjectKind.CHECK, GenericCheck.class, GenericImplModel.LightRoot.LightDatabase.LightSchema.LightTable.LightCheck::new, GenericImplModel.LightRoot.LightDatabase.LightSchema.LightTable.LightCheck::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);

            @NotNull
            @Override
            public BasicMetaObject<GenericCheck> getMetaObject() {
              return META;
            }
          }
        }
      }
    }

  }

  /**
   * The factory casts the storage to ModelTextStorage, so any other storage type passed in fails
   * with a ClassCastException.
   */
  @NotNull
  public static final BasicMetaModel<GenericModel> META = new BasicMetaModel<>(Dbms.UNKNOWN, GenericImplModel.LightRoot.META, GenericModel.class, storage -> new GenericImplModel((ModelTextStorage)storage));
}
