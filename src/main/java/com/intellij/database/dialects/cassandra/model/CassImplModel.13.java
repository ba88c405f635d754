package com.intellij.database.dialects.cassandra.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.IndexColumn;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CassImplModel extends BaseModel implements CassModel {

  static final class LightRoot extends LightBaseRoot implements CassRoot {

    /**
     * Root flags share one byte: a boolean at bit 2 and a nullable enum in bits 0-1 (mask 3). Both
     * start at their defaults, false and null.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * The root declares no references of its own.
     */
    static final BasicMetaReference<CassRoot, ?>[] _REFERENCES = null;


    static final class LightSchema extends LightBaseRegularElement implements CassSchema {

      /**
       * Schemas start unnamed with the shared NO_NAME value, the same default indexes use.
       */
      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<CassSchema, ?>[] _REFERENCES = null;


      static final class LightTable extends LightBaseRegularElement implements CassTable {

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<CassTable, ?>[] _REFERENCES = null;


        static final class LightIndex extends LightBaseRegularElement implements CassIndex {

          @Override
          public @Nullable String getNaturalName() {
            return CassGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          public @NotNull String identity() {
            // The no-argument identity includes the surrogate part; call identity(false) to leave
            // it out.
            return identity(true);
          }

          /**
           * Casting this to BasicColumniation selects that overload of getPredecessors in
           * CassGeneratedModelUtil.
           */
          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return CassGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          public @NotNull boolean isElementSurrogate() {
            return CassGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Against elements that are not CassIndex this returns 0, leaving their relative order
           * undecided here.
           */
          public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof CassIndex)) {
              return 0;
            }
            else return CassGeneratedModelUtil.getDisplayOrder(this, (CassIndex)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            // The cast to BasicElement picks the general identity overload in
            // CassGeneratedModelUtil.
            return CassGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return CassGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isClustering() {
            return CassGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            CassGeneratedModelUtil.setClustering(this, clustering);
          }

          @Override
          public @NotNull List<String> getColNames() {
            return CassGeneratedModelUtil.getColNames(this);
          }

          @Override
          public void setColNames(@NotNull List<String> colNames) {
            // The cast to CassIndex chooses the setColNames overload taking the index type.
            CassGeneratedModelUtil.setColNames((CassIndex)this, colNames);
          }

          /**
           * Arrays.asList wraps the varargs array as a fixed-size list view and does not copy it.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Override
          public @Nullable String getComment() {
            return CassGeneratedModelUtil.getComment(this);
          }

          @Override
          public void setComment(@Nullable String comment) {
            CassGeneratedModelUtil.setComment(this, comment);
          }

          @Override
          public @Nullable String getCondition() {
            // The cast to BasicIndex selects the getCondition overload for indexes.
            return CassGeneratedModelUtil.getCondition((BasicIndex)this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            CassGeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isFunctionBased() {
            return CassGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            CassGeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          @Override
          public @NotNull Set<String> getReverseColNames() {
            return CassGeneratedModelUtil.getReverseColNames(this);
          }

          @Override
          public void setReverseColNames(@NotNull Set<String> reverseColNames) {
            CassGeneratedModelUtil.setReverseColNames(this, reverseColNames);
          }

          /**
           * This index kind never reports itself as unique. The paired setter discards its
           * argument, so isUnique stays false whatever callers set.
           */
          @Override
          public boolean isUnique() {
            return false;
          }

          /**
           * Intentionally empty; the value is dropped so isUnique keeps returning false.
           */
          @Override
          public void setUnique(boolean unique) {
          }

          @Override
          public boolean isAutoCreated() {
            return CassGeneratedModelUtil.getAutoCreated(this);
          }


          // packed flags: bit 0 custom, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 1 << 4) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 1 << 3) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 1 << 2) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 1 << 1) |
                                      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1 << 0));

          @Nullable
          private String myClassName = null;
          @Override
          public @Nullable String getClassName() {
            return myClassName;
          }
          @Override
          public void setClassName(@Nullable String className) {
            // The frozen check comes before the write, so if it rejects the call the previous
            // value stays in place. Every setter below follows the same order.
            checkFrozen();
            myClassName = deduplicateNullable(className);
          }

          @NotNull
          private List<IndexColumn> myColumns = immutable(Collections.emptyList());
          @Override
          public @NotNull List<IndexColumn> getColumns_2() {
            return myColumns;
          }
          @Override
          public void setColumns(@Nullable List<IndexColumn> columns) {
            checkFrozen();
            myColumns = immutable(columns);
          }
          @Override
          public void setColumns(IndexColumn... columns) {
            setColumns(Arrays.asList(columns));
          }


          @Override
          public boolean isCustom() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1 << 0));
          }

          @Override
          public void setCustom(boolean custom) {
            checkFrozen();
            // Only bit 0 is replaced; the other four flags in the byte are kept by applyCompact's
            // mask.
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(custom), 0, 1 << 0);
          }

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          @Override
          public @NotNull String getName() {
            return myName;
          }
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = deduplicate(name);
          }


          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 1 << 2));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 1 << 2);
          }


          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 1 << 3));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 1 << 3);
          }


          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 1 << 4));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 1 << 4);
          }


          @Nullable
          private String myOptions = null;
          @Override
          public @Nullable String getOptions() {
            return myOptions;
          }
          @Override
          public void setOptions(@Nullable String options) {
            checkFrozen();
            myOptions = deduplicateNullable(options);
          }


          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 1 << 1));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 1 << 1);
          }


          /**
           * An index is a leaf in this model and has no child elements.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written. The skipped cases are null
           * strings, an empty column list, false flags and the NO_NAME name. They are exactly the
           * fallbacks importProperties applies to absent keys, so export followed by import
           * round-trips.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              String className = this.getClassName();
              if (className != null) {
                consumer.accept("ClassName", PropertyConverter.export(className));
              }
            }
            {
              List<IndexColumn> _fList = this.getColumns_2();
              if (!_fList.isEmpty()) {
                consumer.accept("Columns", PropertyConverter.exportListOfIndexColumn(_fList));
              }
            }
            {
              boolean custom = this.isCustom();
              if (custom) {
                consumer.accept("Custom", PropertyConverter.export(custom));
              }
            }
            {
              String name = this.getName();
              // NO_NAME is the unnamed default and is deliberately left out of the export.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              boolean nameQuoted = this.isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              boolean nameScripted = this.isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              boolean nameSurrogate = this.isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              String options = this.getOptions();
              if (options != null) {
                consumer.accept("Options", PropertyConverter.export(options));
              }
            }
            {
              boolean outdated = this.isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Every key is read before any setter runs. Every property is then assigned, and a
           * missing key resets it to its default. Importing onto a populated index therefore
           * clears whatever the source omits rather than keeping it.
           */
          static void importProperties(@NotNull CassIndex _obj, @NotNull NameValueGetter<String> _properties) {
            String className = _properties.get("ClassName");
            String columns = _properties.get("Columns");
            String custom = _properties.get("Custom");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String options = _properties.get("Options");
            String outdated = _properties.get("Outdated");
            _obj.setClassName(className != null ? PropertyConverter.importString(className) : null);
            // An absent Columns key becomes an empty list, matching exportProperties, which skips
            // empty lists.
            _obj.setColumns(columns != null ? PropertyConverter.importListOfIndexColumn(columns) : Collections.emptyList());
            _obj.setCustom(custom != null ? PropertyConverter.importBoolean(custom) : false);
            // An absent Name falls back to NO_NAME, the same value a new index starts with.
            _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOptions(options != null ? PropertyConverter.importString(options) : null);
            _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
          }

          /**
           * The defaults given here (null, empty list, false, NO_NAME) must stay equal to the
           * fallbacks in importProperties and the skip tests in exportProperties. Otherwise a
           * default value would be exported, or an omitted one restored wrongly. Only OUTDATED
           * passes true as the last argument.
           */
          static final BasicMetaProperty<CassIndex, ?>[] _PROPERTIES = new BasicMetaProperty[] {new BasicMetaProperty<>(CLASS_NAME, null, obj -> ((CassIndex)obj).getClassName(), (obj, value) -> ((CassIndex)obj).setClassName((String)value), false),                                                                                                                              new BasicMetaProperty<>(COLUMNS, Collections.emptyList(), obj -> ((CassIndex)obj).getColumns_2(), (obj, value) -> ((CassIndex)obj).setColumns((List<IndexColumn>)value), false),                                                              new BasicMetaProperty<>(CUSTOM, false, obj -> ((CassIndex)obj).isCustom(), (obj, value) -> ((CassIndex)obj).setCustom((Boolean)value), false),                                                              new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName((String)value), false),                                                              new BasicMetaProperty<>(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted((Boolean)value), false),                                                              new BasicMetaProperty<>(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted((Boolean)value), false),                                                              new BasicMetaProperty<>(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate((Boolean)value), false),                                                              new BasicMetaProperty<>(OPTIONS, null, obj -> ((CassIndex)obj).getOptions(), (obj, value) -> ((CassIndex)obj).setOptions((String)value), false),                                                              new BasicMetaProperty<>(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated((Boolean)value), true),            };
          static final BasicMetaReference<CassIndex, ?>[] _REFERENCES = null;

          /**
           * This descriptor ties the INDEX kind to this class. It supplies the constructor and the
           * static importer used to rebuild an index from name/value pairs. There are no
           * references, so _REFERENCES is null.
           */
          static BasicMetaObject<CassIndex> META = new BasicMetaObject<>(ObjectKind.INDEX, CassIndex.class, LightIndex::new, LightIndex::importProperties, _PROPERTIES, _REFERENCES,
                                                                                          null);


          @Override
          public @NotNull BasicMetaObject<CassIndex> getMetaObject() {
            return META;
          }
        }

        static final class LightKey extends LightKeyBase implements CassKey {

          /**
           * A key carries one reference, to its underlying index. It is resolved through the key's
           * getter and read or written as a BasicReference through the ref accessors.
           */
          static final BasicMetaReference<CassKey, ?>[] _REFERENCES = new BasicMetaReference[] {
                new BasicMetaReference<>(UNDERLYING_INDEX_REF, 1, obj -> ((BasicKey)obj).getUnderlyingIndex(), obj -> ((BasicKey)obj).getUnderlyingIndexRef(), (obj, value) -> ((BasicModKey)obj).setUnderlyingIndexRef((BasicReference)value), ContainerUtil.ar()),};

          /**
           * Keys reuse LightKeyBase's importer and add only the underlying-index reference
           * declared above.
           */
          static BasicMetaObject<CassKey> META = new BasicMetaObject<>(ObjectKind.KEY, CassKey.class, LightKey::new, LightKeyBase::importProperties, _PROPERTIES, _REFERENCES,
                                                                                          null);


          @Override
          public @NotNull BasicMetaObject<CassKey> getMetaObject() {
            return META;
          }
        }
      }
    }
  }

  /**
   * This registers the Cassandra model: the root descriptor, the model interface and the
   * constructor used to create instances.
   */
  public static final BasicMetaModel<CassModel> META = new BasicMetaModel<CassModel>(Dbms.CASSANDRA, LightRoot.META, CassModel.class, CassImplModel::new);
}
