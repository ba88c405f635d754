package com.intellij.database.dialects.hive.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class HiveImplModel extends BaseModel implements HiveModel {

  /**
   * The factory lambda receives an untyped storage and casts it to ModelTextStorage to build the
   * model.
   */
  public static final BasicMetaModel<HiveModel> META = new BasicMetaModel(Dbms.HIVE, LightRoot.META, HiveModel.class, textStorage -> new HiveImplModel((ModelTextStorage)textStorage));

  static final class LightRoot extends LightBaseRoot implements HiveRoot {

    // boolean flag and nullable enum packed into one byte
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final BasicMetaReference<HiveRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements HiveSchema {

      private @Nullable String myComment = null;

      /**
       * Starts as the NO_NAME placeholder rather than null, keeping the name non-null from
       * construction on.
       */
      private @NotNull String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends LightBaseRegularElement implements HiveTable {

        private @Nullable String myComment = null;

        private @NotNull String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<HiveTable, ?>[] _REFERENCES = null;

        static final class LightIndex extends LightBaseRegularElement implements HiveIndex {

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            // The cast selects the column-based overload of the helper, so predecessors come from
            // the index's column list.
            return HiveGeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return HiveGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            // Elements that are not indexes get 0, so indexes have no display order relative to
            // other kinds of element.
            if (!(other instanceof HiveIndex)) {
              return 0;
            }
            return HiveGeneratedModelUtil.getDisplayOrder(this, (HiveIndex)other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            // When includingSurrogate is true, the identity may also cover an index whose name is
            // only a surrogate. The flag is passed through unchanged.
            return HiveGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return HiveGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isClustering() {
            return HiveGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            HiveGeneratedModelUtil.setClustering(this, clustering);
          }

          @Override
          public @Nullable String getCondition() {
            // The cast selects the BasicIndex overload of the helper. The condition has no field
            // here and is not exported.
            return HiveGeneratedModelUtil.getCondition((BasicIndex)this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            HiveGeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isFunctionBased() {
            return HiveGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            HiveGeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          /**
           * Read-only and derived by the helper. It has no field, setter or exported key, so it
           * never takes part in import or export.
           */
          @Override
          public boolean isAutoCreated() {
            return HiveGeneratedModelUtil.getAutoCreated(this);
          }


          // boolean flags packed into one byte: unique, outdated, name quoted, name scripted, name surrogate
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2)
                                          | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          private @NotNull List<String> myColNames = HiveImplModel.immutable(Collections.<String>emptyList());

          @Override
          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          @Override
          public void setColNames(@Nullable List<String> colNames) {
            // The frozen check runs before the field is written. A rejected call leaves the
            // previous value in place.
            checkFrozen();
            // The stored list goes through immutable, so the list returned by getColNames is not
            // the caller's own list object.
            myColNames = HiveImplModel.immutable(colNames);
          }

          public void setColNames(String... colNames) {
            // The varargs form routes through the List overload, so it gets the same frozen check
            // and immutable wrapping.
            setColNames(Arrays.asList(colNames));
          }


          private @Nullable String myComment = null;

          @Override
          public @Nullable String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = HiveImplModel.deduplicateNullable(comment);
          }


          private @Nullable String myIndexTableName = null;

          @Override
          public @Nullable String getIndexTableName() {
            return myIndexTableName;
          }

          @Override
          public void setIndexTableName(@Nullable String indexTableName) {
            checkFrozen();
            myIndexTableName = HiveImplModel.deduplicateNullable(indexTableName);
          }


          private @NotNull String myName = HiveImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = HiveImplModel.deduplicate(name);
          }


          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4. The other four flags in the byte
            // are preserved.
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
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }


          private @NotNull Set<String> myReverseColNames = HiveImplModel.immutable(Collections.<String>emptySet());

          @Override
          public @NotNull Set<String> getReverseColNames() {
            return myReverseColNames;
          }

          @Override
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            checkFrozen();
            // Wrapped through immutable like the column list. Import substitutes an empty set for
            // a missing key, not null.
            myReverseColNames = HiveImplModel.immutable(reverseColNames);
          }


          private @Nullable String myType = null;

          @Override
          public @Nullable String getType() {
            return myType;
          }

          @Override
          public void setType(@Nullable String type) {
            checkFrozen();
            myType = HiveImplModel.deduplicateNullable(type);
          }


          @Override
          public boolean isUnique() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setUnique(boolean unique) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 1);
          }


          /**
           * Indexes hold no child elements, which matches the null child array passed to META.
           */
          public boolean hasChildren() {
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              final List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              final String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              final String indexTableName = getIndexTableName();
              if (indexTableName != null) {
                consumer.accept("IndexTableName", PropertyConverter.export(indexTableName));
              }
              final String name = getName();
              // Compared with eq against NO_NAME, not by reference. A deduplicated placeholder
              // name is still recognised as the default and left out.
              if (name != null && !HiveImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
              final boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
              final boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
              final boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
              final boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              final Set<String> reverseColNames = getReverseColNames();
              if (!reverseColNames.isEmpty()) {
                consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
              }
              final String type = getType();
              if (type != null) {
                consumer.accept("Type", PropertyConverter.export(type));
              }
              final boolean unique = isUnique();
              if (unique) {
                consumer.accept("Unique", PropertyConverter.export(unique));
              }
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }

          /**
           * Calls every setter, including for missing keys, so importing into an existing element
           * resets any property not in the input to its default instead of leaving the old value.
           * Missing collections become empty ones, never null.
           */
          static void importProperties(@NotNull HiveIndex _obj, @NotNull NameValueGetter<String> _properties) {
            final String colNames_ = _properties.get("ColNames");
            final String comment_ = _properties.get("Comment");
            final String indexTableName_ = _properties.get("IndexTableName");
            final String name_ = _properties.get("Name");
            final String nameQuoted_ = _properties.get("NameQuoted");
            final String nameScripted_ = _properties.get("NameScripted");
            final String nameSurrogate_ = _properties.get("NameSurrogate");
            final String outdated_ = _properties.get("Outdated");
            final String reverseColNames_ = _properties.get("ReverseColNames");
            final String type_ = _properties.get("Type");
            final String unique_ = _properties.get("Unique");
            _obj.setColNames(colNames_ != null ? PropertyConverter.importListOfString(colNames_) : Collections.<String>emptyList());
            _obj.setComment(comment_ != null ? PropertyConverter.importString(comment_) : null);
            _obj.setIndexTableName(indexTableName_ != null ? PropertyConverter.importString(indexTableName_) : null);
            _obj.setName(name_ != null ? PropertyConverter.importString(name_) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted_ != null ? PropertyConverter.importBoolean(nameQuoted_) : false);
            _obj.setNameScripted(nameScripted_ != null ? PropertyConverter.importBoolean(nameScripted_) : false);
            _obj.setNameSurrogate(nameSurrogate_ != null ? PropertyConverter.importBoolean(nameSurrogate_) : false);
            _obj.setOutdated(outdated_ != null ? PropertyConverter.importBoolean(outdated_) : false);
            _obj.setReverseColNames(reverseColNames_ != null ? PropertyConverter.importSetOfString(reverseColNames_) : Collections.<String>emptySet());
            _obj.setType(type_ != null ? PropertyConverter.importString(type_) : null);
            _obj.setUnique(unique_ != null ? PropertyConverter.importBoolean(unique_) : false);
          }

          /**
           * Each entry gives a default that must match the absent-key fallback in importProperties
           * and the skip test in exportProperties. If one of the three drifts, an element that
           * held the default would come back different after export and import.
           */
          static final BasicMetaProperty<HiveIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(
            COL_NAMES,
            Collections.emptyList(),
            element -> ((BasicColumniation)element).getColNames(),
            (element, value) -> ((BasicModColumniation)element).setColNames((List)value),
            false),
            new BasicMetaProperty(COMMENT,
                                  null,
                                  element -> ((BasicNamedElement)element).getComment(),
                                  (element, value) -> ((BasicModNamedElement)element).setComment((String)value),
                                  false),
            new BasicMetaProperty(INDEX_TABLE_NAME,
                                  null,
                                  element -> ((HiveIndex)element).getIndexTableName(),
                                  (element, value) -> ((HiveIndex)element).setIndexTableName((String)value),
                                  false),
            new BasicMetaProperty(NAME,
                                  ModelConsts.NO_NAME,
                                  element -> ((BasicNamedElement)element).getName(),
                                  (element, value) -> ((BasicModNamedElement)element).setName((String)value),
                                  false),
            new BasicMetaProperty(NAME_QUOTED,
                                  false,
                                  element -> ((BasicNamedElement)element).isNameQuoted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameQuoted((Boolean)value),
                                  false),
            new BasicMetaProperty(NAME_SCRIPTED,
                                  false,
                                  element -> ((BasicNamedElement)element).isNameScripted(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameScripted((Boolean)value),
                                  false),
            new BasicMetaProperty(NAME_SURROGATE,
                                  false,
                                  element -> ((BasicNamedElement)element).isNameSurrogate(),
                                  (element, value) -> ((BasicModNamedElement)element).setNameSurrogate((Boolean)value),
                                  false),
            new BasicMetaProperty(OUTDATED,
                                  false,
                                  element -> ((BasicElement)element).isOutdated(),
                                  (element, value) -> ((BasicModElement)element).setOutdated((Boolean)value),
                                  true),
            new BasicMetaProperty(REVERSE_COL_NAMES,
                                  Collections.emptySet(),
                                  element -> ((BasicIndex)element).getReverseColNames(),
                                  (element, value) -> ((BasicModIndex)element).setReverseColNames((Set)value),
                                  false),
            new BasicMetaProperty(TYPE,
                                  null,
                                  element -> ((HiveIndex)element).getType(),
                                  (element, value) -> ((HiveIndex)element).setType((String)value),
                                  false),
            new BasicMetaProperty(UNIQUE,
                                  false,
                                  element -> ((BasicIndex)element).isUnique(),
                                  (element, value) -> ((BasicModIndex)element).setUnique((Boolean)value),
                                  false)};
          /**
           * Indexes declare no outgoing references. META receives this null array unchanged.
           */
          static final BasicMetaReference<HiveIndex, ?>[] _REFERENCES = null;

          /**
           * Binds the INDEX kind to LightIndex::new for creation and to the static importer for
           * loading, together with the property and reference tables above.
           */
          static BasicMetaObject<HiveIndex> META = new BasicMetaObject(ObjectKind.INDEX,
                                                                       HiveIndex.class,
                                                                       LightIndex::new,
                                                                       LightIndex::importProperties,
                                                                       (BasicMetaProperty[])_PROPERTIES,
                                                                       (BasicMetaReference[])_REFERENCES,
                                                                       (BasicMetaObject[])null);

          @Override
          public @NotNull BasicMetaObject<HiveIndex> getMetaObject() {
            return META;
          }
        }
      }
    }
  }
}
