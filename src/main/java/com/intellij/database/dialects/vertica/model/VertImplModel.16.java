package com.intellij.database.dialects.vertica.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSchema;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingIdentifyingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Light model classes for Vertica elements, with their metadata tables and property import and export.
final class VertImplModel extends BaseModel implements VertModel {
  /**
   * Model-level meta entry for Vertica. Building a model starts from LightRoot.META, and each
   * element's META lists the child meta objects under it.
   */
  public static final BasicMetaModel<VertModel> META = new BasicMetaModel<VertModel>(Dbms.VERTICA, LightRoot.META, VertModel.class, VertImplModel::new);

  /**
   * Root element. Its _compact0 holds a nullable enum in a two-bit field at shift 0 (mask 3) and a
   * boolean at shift 2 (mask 4). The masks do not overlap, so the enum can use both of its bits
   * without touching the flag.
   */
  static final class LightRoot extends LightBaseRoot implements VertRoot {
    static BasicMetaObject<VertRoot> META = new BasicMetaObject<VertRoot>(ObjectKind.ROOT, VertRoot.class, LightRoot::new, LightRoot::importProperties, LightRoot._PROPERTIES, LightRoot._REFERENCES, LightDatabase.META);

    static final class LightDatabase extends LightBaseRegularElement implements VertDatabase {
      static final BasicMetaReference<VertDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends LightBaseRegularElement implements VertSchema {


        static final class LightTable extends LightBaseRegularElement implements VertTable {
          static final BasicMetaReference<VertTable, ?>[] _REFERENCES = null;

          static final class LightIndex extends LightBaseRegularElement implements VertIndex {
            static BasicMetaObject<VertIndex> META = new BasicMetaObject<VertIndex>(ObjectKind.INDEX, VertIndex.class, LightIndex::new, LightIndex::importProperties, LightIndex._PROPERTIES, LightIndex._REFERENCES, null);

            @Override
            public void setNameScripted(boolean _v) {
              // The frozen check comes before any field is touched, so a rejected write leaves the
              // element as it was.
              checkFrozen();
              byte old = this._compact0;
              // NameScripted is kept in bit 2 of _compact0. _pow is the shift and _bit is the
              // mask, and _bit is always 1 << _pow (shift 2 gives mask 4). Other flags share this
              // byte, so a new flag needs a shift and mask no other flag uses.
              int _pow = 2;
              int _bit = 4;
              old = (byte)PropertyConverter.applyCompact(old, PropertyConverter.compactBoolean(_v), _pow, _bit);
              _compact0 = (byte)old;
            }
            
            @Override
            public boolean isNameSurrogate() {
              byte oldFlags = _compact0;
              // This must use the same pair as setNameSurrogate (shift 3, mask 8). Any other pair
              // would read a different flag from the shared byte.
              int _pow = 3;
              int _bit = 8;
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(oldFlags, _pow, _bit));
            }
            
            @Override
            public void setNameSurrogate(boolean _v) {
              checkFrozen();
              byte old = this._compact0;
              int _pow = 3;
              int _bit = 8;
              old = (byte)PropertyConverter.applyCompact(old, PropertyConverter.compactBoolean(_v), _pow, _bit);
              _compact0 = (byte)old;
            }
            
            
            @Override
            public long getObjectId() {
              return myObjectId;
            }
            
            @Override
            public void setObjectId(long _v) {
              checkFrozen();
              myObjectId = _v;
            }
            
            @Override
            public boolean isOutdated() {
              byte oldFlags = _compact0;
              // Outdated is kept in bit 0 (mask 1). The getter and the setter must agree on this
              // pair.
              int _pow = 0;
              int _bit = 1;
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(oldFlags, _pow, _bit));
            }
            
            @Override
            public void setOutdated(boolean _v) {
              checkFrozen();
              byte old = this._compact0;
              int _pow = 0;
              int _bit = 1;
              old = (byte)PropertyConverter.applyCompact(old, PropertyConverter.compactBoolean(_v), _pow, _bit);
              _compact0 = (byte)old;
            }
            
            
            @Override
            @Nullable
            public String getStemmer() {
              return myStemmer;
            }
            
            @Override
            public void setStemmer(@Nullable String _v) {
              checkFrozen();
              myStemmer = deduplicateNullable(_v);
            }
            
            
            @Override
            @Nullable
            public String getTokenizer() {
              return myTokenizer;
            }
            
            @Override
            public void setTokenizer(@Nullable String _v) {
              checkFrozen();
              myTokenizer = deduplicateNullable(_v);
            }
            
            
            /**
             * An index is a leaf: its meta object lists no child meta object (null), so this stays
             * false.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Only values that differ from their defaults are written. importProperties fills
             * every missing name with that same default, so an export followed by an import gives
             * back the same values. If a default changes here, it must change in importProperties
             * too, or the default value will come back as something else.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _consumer) {
              List<String> ColNames0 = getColNames();
              if (!ColNames0.isEmpty()) {
                _consumer.accept("ColNames", PropertyConverter.exportListOfString(ColNames0));
              }

              String Comment0 = getComment();
              if (Comment0 != null) {
                _consumer.accept("Comment", PropertyConverter.export(Comment0));
              }

              String Name0 = getName();
              // A null name and the NO_NAME placeholder are both left out. On import a missing
              // Name turns into NO_NAME, so a null name comes back as NO_NAME and not as null.
              if (Name0 != null && !eq(Name0, ModelConsts.NO_NAME)) {
                _consumer.accept("Name", PropertyConverter.export(Name0));
              }

              boolean NameQuoted0 = isNameQuoted();
              if (NameQuoted0) {
                _consumer.accept("NameQuoted", PropertyConverter.export(NameQuoted0));
              }

              boolean NameScripted0 = isNameScripted();
              if (NameScripted0) {
                _consumer.accept("NameScripted", PropertyConverter.export(NameScripted0));
              }

              boolean NameSurrogate0 = isNameSurrogate();
              if (NameSurrogate0) {
                _consumer.accept("NameSurrogate", PropertyConverter.export(NameSurrogate0));
              }

              long ObjectId0 = getObjectId();
              // Long.MIN_VALUE marks an unset id and is the field's starting value. An id of 0 is
              // a real value and is exported, for example "ObjectId" = 0.
              if (ObjectId0 != Long.MIN_VALUE) {
                _consumer.accept("ObjectId", PropertyConverter.export(ObjectId0));
              }

              boolean Outdated0 = isOutdated();
              if (Outdated0) {
                _consumer.accept("Outdated", PropertyConverter.export(Outdated0));
              }

              String Stemmer0 = getStemmer();
              if (Stemmer0 != null) {
                _consumer.accept("Stemmer", PropertyConverter.export(Stemmer0));
              }

              String Tokenizer0 = getTokenizer();
              if (Tokenizer0 != null) {
                _consumer.accept("Tokenizer", PropertyConverter.export(Tokenizer0));
              }
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              LightIndex.importProperties(this, _properties);
            }

            /**
             * Every property is set, whether or not its name is present. A name that is missing
             * resets the property to its default, and the value the object held before is not
             * kept. So importing an empty getter gives an index with every property at its
             * default.
             */
            static void importProperties(@NotNull VertIndex _obj, @NotNull NameValueGetter<String> _properties) {
              String ColNames0 = _properties.get("ColNames");
              String Comment0 = _properties.get("Comment");
              String Name0 = _properties.get("Name");
              String NameQuoted0 = _properties.get("NameQuoted");
              String NameScripted0 = _properties.get("NameScripted");
              String NameSurrogate0 = _properties.get("NameSurrogate");
              String ObjectId0 = _properties.get("ObjectId");
              String Outdated0 = _properties.get("Outdated");
              String Stemmer0 = _properties.get("Stemmer");
              String Tokenizer0 = _properties.get("Tokenizer");
              _obj.setColNames(ColNames0 != null ? PropertyConverter.importListOfString(ColNames0) : Collections.emptyList());
              _obj.setComment(Comment0 != null ? PropertyConverter.importString(Comment0) : null);
              _obj.setName(Name0 != null ? PropertyConverter.importString(Name0) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(NameQuoted0 != null ? PropertyConverter.importBoolean(NameQuoted0) : false);
              _obj.setNameScripted(NameScripted0 != null ? PropertyConverter.importBoolean(NameScripted0) : false);
              _obj.setNameSurrogate(NameSurrogate0 != null ? PropertyConverter.importBoolean(NameSurrogate0) : false);
              // A missing id goes back to the Long.MIN_VALUE sentinel. This matches the export
              // check and the field's starting value.
              _obj.setObjectId(ObjectId0 != null ? PropertyConverter.importLong(ObjectId0) : Long.MIN_VALUE);
              _obj.setOutdated(Outdated0 != null ? PropertyConverter.importBoolean(Outdated0) : false);
              _obj.setStemmer(Stemmer0 != null ? PropertyConverter.importString(Stemmer0) : null);
              _obj.setTokenizer(Tokenizer0 != null ? PropertyConverter.importString(Tokenizer0) : null);
            }


            @Override
            public @NotNull BasicMetaObject<VertIndex> getMetaObject() {
              return META;
            }
            @Override
            public BasicSchema getSchema() {
              return getSchema_2();
            }

            // Direct properties
            private long myObjectId = Long.MIN_VALUE;

            // Generic properties
            @Nullable private String myStemmer = null;

            @Nullable private String myTokenizer = null;

          }


          /**
           * Light key element. The defaults in _PROPERTIES (empty column list, null comment,
           * NO_NAME, false flags, Long.MIN_VALUE id) must equal the starting values of the fields
           * below, or a fresh key would not look like one built from its defaults. Its _compact0
           * packs five one-bit flags at shifts 0 to 4, and each mask is 1 << shift (1, 2, 4, 8,
           * 16).
           */
          static final class LightKey extends LightBaseRegularElement implements VertKey {
            // Implementation
            static final BasicMetaProperty<VertKey,?>[] _PROPERTIES = ContainerUtil.ar(
              new BasicMetaProperty<VertKey,List<String>>(COL_NAMES, Collections.emptyList(), BasicColumniation::getColNames, BasicModColumniation::setColNames, false),
              new BasicMetaProperty<VertKey,String>(COMMENT, null, BasicNamedElement::getComment, BasicModNamedElement::setComment, false),
              new BasicMetaProperty<VertKey,String>(NAME, ModelConsts.NO_NAME, BasicNamedElement::getName, BasicModNamedElement::setName, false),
              new BasicMetaProperty<VertKey,Boolean>(NAME_QUOTED, false, BasicNamedElement::isNameQuoted, BasicModNamedElement::setNameQuoted, false),
              new BasicMetaProperty<VertKey,Boolean>(NAME_SCRIPTED, false, BasicNamedElement::isNameScripted, BasicModNamedElement::setNameScripted, false),
              new BasicMetaProperty<VertKey,Boolean>(NAME_SURROGATE, false, BasicNamedElement::isNameSurrogate, BasicModNamedElement::setNameSurrogate, false),
              new BasicMetaProperty<VertKey,Long>(OBJECT_ID, Long.MIN_VALUE, BasicIdentifiedElement::getObjectId, BasicModIdentifiedElement::setObjectId, true),
              new BasicMetaProperty<VertKey,Boolean>(OUTDATED, false, BasicElement::isOutdated, BasicModElement::setOutdated, true),
              new BasicMetaProperty<VertKey,Boolean>(PRIMARY, false, BasicKey::isPrimary, BasicModKey::setPrimary, false)
            );
            static final BasicMetaReference<VertKey,?>[] _REFERENCES = ContainerUtil.ar(
              new BasicMetaReference<>(UNDERLYING_INDEX_REF, 1, BasicKey::getUnderlyingIndex, BasicKey::getUnderlyingIndexRef, BasicModKey::setUnderlyingIndexRef, new BasicMetaPropertyId[0])
            );
            /**
             * The null last argument means keys list no child meta objects.
             */
            static BasicMetaObject<VertKey> META = new BasicMetaObject<VertKey>(ObjectKind.KEY, VertKey.class, LightKey::new, LightKey::importProperties, _PROPERTIES, _REFERENCES, null);

            @Override
            public @NotNull ObjectKind getKind() {
              return ObjectKind.KEY;
            }
            @Override
            public @Nullable Table getParent() {
              return null;
            }
            @Override
            public @Nullable ModNamingIdentifyingFamily<VertKey> getParentFamily() {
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
            public @NotNull List<ObjectKind> getFamilyKinds() {
              return Collections.emptyList();
            }
            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            protected void setStoredHashCode(int _v) {
              myHashCode = _v;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }
            @Override
            public @NotNull String identity() {
              return identity(true);
            }
            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              return VertGeneratedModelUtil.getPredecessors((BasicColumniation)this);
            }
            @Override
            public @NotNull boolean isElementSurrogate() {
              return VertGeneratedModelUtil.isElementSurrogate(this);
            }
            /**
             * Elements of any other kind get order 0, so this comparison orders only keys among
             * themselves.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement _other) {
              if (!(_other instanceof VertKey)) return 0;
              return VertGeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)((VertKey)_other));
            }

            @Override
            public @NotNull String identity(boolean _includeSurrogate) {
              return VertGeneratedModelUtil.identity((BasicElement)this, _includeSurrogate);
            }
            @Override
            public @NotNull String getDisplayName() {
              return VertGeneratedModelUtil.getDisplayName(this);
            }
            @Override
            public boolean isDeferrable() {
              return VertGeneratedModelUtil.isDeferrable(this);
            }
            @Override
            public void setDeferrable(boolean _v) {
              VertGeneratedModelUtil.setDeferrable(this, _v);
            }
            @Override
            public boolean isDisabled() {
              return VertGeneratedModelUtil.isDisabled(this);
            }
            @Override
            public void setDisabled(boolean _v) {
              VertGeneratedModelUtil.setDisabled(this, _v);
            }
            @Override
            public boolean isInitiallyDeferred() {
              return VertGeneratedModelUtil.isInitiallyDeferred(this);
            }
            @Override
            public void setInitiallyDeferred(boolean _v) {
              VertGeneratedModelUtil.setInitiallyDeferred(this, _v);
            }
            @Override
            public boolean isAutoCreated() {
              return VertGeneratedModelUtil.getAutoCreated(this);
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
            public @NotNull List<String> getColNames() {
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> _v) {
              checkFrozen();
              myColNames = immutable(_v);
            }

            /**
             * The varargs form goes through the list setter, so it also passes the frozen check
             * and the immutable wrapping.
             */
            @Override
            public void setColNames(String... _v) {
              setColNames(Arrays.asList(_v));
            }

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            // Compact properties
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            private int myHashCode;

            // Direct properties
            private BasicReference myUnderlyingIndex;
            /**
             * This starting value must stay Long.MIN_VALUE to match the OBJECT_ID default in
             * _PROPERTIES.
             */
            private long myObjectId = Long.MIN_VALUE;

            // Generic properties
            @NotNull private List<String> myColNames = immutable(Collections.emptyList());

            @Nullable private String myComment = null;

            @NotNull private String myName = deduplicate(ModelConsts.NO_NAME);

          }

          private int myHashCode;

          @Nullable private String myComment = null;

          private long myObjectId = Long.MIN_VALUE;

        }

        private int myHashCode;

        @Nullable private String myComment = null;

        private long myObjectId = Long.MIN_VALUE;

      }

      private int myHashCode;

      private long myObjectId = Long.MIN_VALUE;

    }

    static final BasicMetaReference<VertRoot,?>[] _REFERENCES = null;

    private int myHashCode;

    // Compact properties
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
  }


}
