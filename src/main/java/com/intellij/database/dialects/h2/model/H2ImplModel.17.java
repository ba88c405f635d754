package com.intellij.database.dialects.h2.model;

import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class H2ImplModel extends BaseModel implements H2Model {
  public static final BasicMetaModel<H2Model> META = new BasicMetaModel<>(
    Dbms.H2,
    LightRoot.META,
    H2Model.class,
    (textStorage) -> new H2ImplModel((ModelTextStorage)textStorage));
  static final class LightRoot extends BaseModel.LightBaseRoot implements H2Root {
    private int myHashCode;

    private byte _compact0;
    {
      // Packs the root's flags into one byte: a boolean at shift 2 (mask 4) starts false, and a
      // nullable enum at shift 0 (mask 3) starts null. The two masks do not overlap, so OR-ing the
      // prepared parts keeps both.
      this._compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    }

    static final BasicMetaReference<H2Root, ?>[] _REFERENCES = null;
    /**
     * The root meta object lists LightDatabase.META as its only child kind.
     */
    static BasicMetaObject<H2Root> META = new BasicMetaObject<>(ObjectKind.ROOT, H2Root.class, LightRoot::new, LightRoot::importProperties, _PROPERTIES, _REFERENCES, new BasicMetaObject<?>[]{LightDatabase.META});
    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements H2Database {
      static final class LightSchema extends BaseModel.LightBaseRegularElement implements H2Schema {
        private int myHashCode;
        @Nullable
        private String myComment;

        @NotNull
        private String myName;
        {
          // The schema name starts as the deduplicated NO_NAME so that the @NotNull field holds a
          // value from construction onward.
          this.myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
        }

        static final BasicMetaReference<H2Schema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements H2Table {
          private int myHashCode;
          @Nullable
          private String myComment;

          @NotNull
          private String myName;
          {
            // The table name starts as NO_NAME, following the same rule as the schema.
            this.myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
          }

          static final BasicMetaReference<H2Table, ?>[] _REFERENCES = null;

          static final class LightIndex extends BaseModel.LightBaseRegularElement implements H2Index {
            @NotNull
            @Override
            public BasicMetaObject<H2Index> getMetaObject() {
              // The null check below only guards the @NotNull contract, because META is a static
              // field that is assigned at class init.
              BasicMetaObject object = META;
              if (object == null) {
                $$$reportNull$$$0(18);
              }

              return object;
            }

            static void importProperties(@NotNull H2Index _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(16);
              }

              if (_properties == null) {
                $$$reportNull$$$0(17);
              }

              // Each property is read as a raw string first. An absent key returns null, and the
              // matching setter below then receives the default instead of a parsed value.
              String valueAutoCreated = (String)_properties.get("AutoCreated");
              String valueColNames = (String)_properties.get("ColNames");
              String valueComment = (String)_properties.get("Comment");
              String valueName = (String)_properties.get("Name");
              String valueNameQuoted = (String)_properties.get("NameQuoted");
              String valueNameScripted = (String)_properties.get("NameScripted");
              String valueNameSurrogate = (String)_properties.get("NameSurrogate");
              String valueObjectId = (String)_properties.get("ObjectId");
              String valueOutdated = (String)_properties.get("Outdated");
              String valueReverseColNames = (String)_properties.get("ReverseColNames");
              String valueSourceTextLength = (String)_properties.get("SourceTextLength");
              String valueUnique = (String)_properties.get("Unique");
              // The defaults here must match the defaults given in _PROPERTIES. A missing
              // "AutoCreated" becomes false, a missing "ObjectId" becomes Long.MIN_VALUE, and a
              // missing "SourceTextLength" becomes 0.
              _obj.setAutoCreated(valueAutoCreated != null ? PropertyConverter.importBoolean(valueAutoCreated) : false);
              _obj.setColNames(valueColNames != null ? PropertyConverter.importListOfString(valueColNames) : Collections.emptyList());
              _obj.setComment(valueComment != null ? PropertyConverter.importString(valueComment) : null);
              // A missing name falls back to ModelConsts.NO_NAME rather than null, because the
              // name is @NotNull.
              _obj.setName(valueName != null ? PropertyConverter.importString(valueName) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(valueNameQuoted != null ? PropertyConverter.importBoolean(valueNameQuoted) : false);
              _obj.setNameScripted(valueNameScripted != null ? PropertyConverter.importBoolean(valueNameScripted) : false);
              _obj.setNameSurrogate(valueNameSurrogate != null ? PropertyConverter.importBoolean(valueNameSurrogate) : false);
              // Long.MIN_VALUE is the default object id used when none was stored, the same
              // default that the OBJECT_ID meta property declares.
              _obj.setObjectId(valueObjectId != null ? PropertyConverter.importLong(valueObjectId) : Long.MIN_VALUE);
              _obj.setOutdated(valueOutdated != null ? PropertyConverter.importBoolean(valueOutdated) : false);
              _obj.setReverseColNames(valueReverseColNames != null ? PropertyConverter.importSetOfString(valueReverseColNames) : Collections.emptySet());
              _obj.setSourceTextLength(valueSourceTextLength != null ? PropertyConverter.importInt(valueSourceTextLength) : 0);
              _obj.setUnique(valueUnique != null ? PropertyConverter.importBoolean(valueUnique) : false);
            }

            /**
             * There is one entry per imported property, each with its default, getter, setter and
             * a trailing flag. Keep the defaults in line with importProperties.
             */
            static final BasicMetaProperty<H2Index, ?>[] _PROPERTIES = new BasicMetaProperty[]{new BasicMetaProperty(AUTO_CREATED, false, (target) -> {
              return ((H2Index)target).isAutoCreated();
            }, (target, value) -> {
              ((H2Index)target).setAutoCreated((Boolean)value);
            }, true), new BasicMetaProperty(COL_NAMES, Collections.emptyList(), (target) -> {
              return ((BasicColumniation)target).getColNames();
            }, (target, value) -> {
              ((BasicModColumniation)target).setColNames((List)value);
            }, false), new BasicMetaProperty(COMMENT, null, (target) -> {
              return ((BasicNamedElement)target).getComment();
            }, (target, value) -> {
              ((BasicModNamedElement)target).setComment((String)value);
            }, false), new BasicMetaProperty(NAME, ModelConsts.NO_NAME, (target) -> {
              return ((BasicNamedElement)target).getName();
            }, (target, value) -> {
              ((BasicModNamedElement)target).setName((String)value);
            }, false), new BasicMetaProperty(NAME_QUOTED, false, (target) -> {
              return ((BasicNamedElement)target).isNameQuoted();
            }, (target, value) -> {
              ((BasicModNamedElement)target).setNameQuoted((Boolean)value);
            }, false), new BasicMetaProperty(NAME_SCRIPTED, false, (target) -> {
              return ((BasicNamedElement)target).isNameScripted();
            }, (target, value) -> {
              ((BasicModNamedElement)target).setNameScripted((Boolean)value);
            }, false), new BasicMetaProperty(NAME_SURROGATE, false, (target) -> {
              return ((BasicNamedElement)target).isNameSurrogate();
            }, (target, value) -> {
              ((BasicModNamedElement)target).setNameSurrogate((Boolean)value);
            }, false), new BasicMetaProperty(OBJECT_ID, Long.MIN_VALUE, (target) -> {
              return ((BasicIdentifiedElement)target).getObjectId();
            }, (target, value) -> {
              ((BasicModIdentifiedElement)target).setObjectId((Long)value);
            }, true), new BasicMetaProperty(OUTDATED, false, (target) -> {
              return ((BasicElement)target).isOutdated();
            }, (target, value) -> {
              ((BasicModElement)target).setOutdated((Boolean)value);
            }, true), new BasicMetaProperty(REVERSE_COL_NAMES, Collections.emptySet(), (target) -> {
              return ((BasicIndex)target).getReverseColNames();
            }, (target, value) -> {
              ((BasicModIndex)target).setReverseColNames((Set)value);
            }, false), new BasicMetaProperty(SOURCE_TEXT_LENGTH, 0, (target) -> {
              return ((BasicSourceAware)target).getSourceTextLength();
            }, (target, value) -> {
              ((BasicModSourceAware)target).setSourceTextLength((Integer)value);
            }, true), new BasicMetaProperty(UNIQUE, false, (target) -> {
              return ((BasicIndex)target).isUnique();
            }, (target, value) -> {
              ((BasicModIndex)target).setUnique((Boolean)value);
            }, false)};
            static final BasicMetaReference<H2Index, ?>[] _REFERENCES = null;
            /**
             * The index kind has no child meta objects, so the last argument is null.
             */
            static BasicMetaObject<H2Index> META = new BasicMetaObject<>(ObjectKind.INDEX, H2Index.class, LightIndex::new, LightIndex::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject<?>[])null);
            private static void $$$reportNull$$$0(int index) {
              String format;
              switch(index) {
                case 5:
                case 9:
                case 12:
                case 14:
                case 15:
                case 16:
                case 17:
                  format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  format = "@NotNull method %s.%s must not return null";
              }

              Object[] args;
              switch(index) {
                case 5:
                case 9:
                case 12:
                case 14:
                case 15:
                case 16:
                case 17:
                  args = new Object[3];
                  break;
                default:
                  args = new Object[2];
              }

              switch(index) {
                case 5:
                  // args[0] names the offending parameter for argument cases. For return cases it
                  // names the class instead.
                  args[0] = "other";
                  break;
                case 9:
                  args[0] = "errors";
                  break;
                case 12:
                  args[0] = "name";
                  break;
                case 14:
                  args[0] = "consumer";
                  break;
                case 15:
                case 17:
                  args[0] = "_properties";
                  break;
                case 16:
                  args[0] = "_obj";
                  break;
                default:
                  args[0] = "com/intellij/database/dialects/h2/model/H2ImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightIndex";
              }

              switch(index) {
                // args[1] names the method for return cases. For argument cases it names the
                // class, which puts it in the "%s.%s" position.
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
                case 12:
                case 14:
                case 15:
                case 16:
                case 17:
                  args[1] = "com/intellij/database/dialects/h2/model/H2ImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightIndex";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getErrors";
                  break;
                case 10:
                  args[1] = "getColNames";
                  break;
                case 11:
                  args[1] = "getName";
                  break;
                case 13:
                  args[1] = "getReverseColNames";
                  break;
                case 18:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
              }

              switch(index) {
                // args[2] is only filled in for argument cases, where it names the method.
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 9:
                  args[2] = "setErrors";
                  break;
                case 12:
                  args[2] = "setName";
                  break;
                case 14:
                  args[2] = "exportProperties";
                  break;
                case 15:
                case 16:
                case 17:
                  args[2] = "importProperties";
                  break;
                default:
                  break;
              }

              String message = String.format(format, args);
              RuntimeException exception;
              switch(index) {
                case 5:
                case 9:
                case 12:
                case 14:
                case 15:
                case 16:
                case 17:
                  exception = new IllegalArgumentException(message);
                  break;
                default:
                  exception = new IllegalStateException(message);
              }

              throw exception;
            }
          }

          static final class LightKey extends BaseModel.LightBaseRegularElement implements H2Key {
            @NotNull
            @Override
            public ObjectKind getKind() {
              // The kind is always KEY.
              ObjectKind kind = ObjectKind.KEY;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }

              return kind;
            }

            @Nullable
            @Override
            public Table getParent() {
              // This key is not linked to a parent table, so the parent, parent family, database
              // and schema are all null.
              return null;
            }

            @Nullable
            @Override
            public ModNamingFamily<H2Key> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public H2Schema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // A key has no child families, so both lists are empty.
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }

              return list;
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }

              return list;
            }

            protected void setStoredHashCode(int hashCode) {
              this.myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return this.myHashCode;
            }

            private int myHashCode;
            @Nullable
            @Override
            public String getRealName() {
              return H2GeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return H2GeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // The default identity includes the surrogate part.
              String s = this.identity(true);
              if (s == null) {
                $$$reportNull$$$0(3);
              }

              return s;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              Iterable predecessors = H2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }

              return predecessors;
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return H2GeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }

              // Ordering is only defined against another H2Key. Any other element compares as 0,
              // meaning equal order.
              return !(other instanceof H2Key) ? 0 : H2GeneratedModelUtil.getDisplayOrder((BasicKey)this, (BasicKey)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              String s = H2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) {
                $$$reportNull$$$0(6);
              }

              return s;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              String displayName = H2GeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }

              return displayName;
            }

            @Override
            public boolean isDeferrable() {
              return H2GeneratedModelUtil.isDeferrable(this);
            }

            @Override
            public void setDeferrable(boolean isDeferrable) {
              H2GeneratedModelUtil.setDeferrable(this, isDeferrable);
            }

            @Override
            public boolean isDisabled() {
              return H2GeneratedModelUtil.isDisabled(this);
            }

            @Override
            public void setDisabled(boolean isDisabled) {
              H2GeneratedModelUtil.setDisabled(this, isDisabled);
            }

            @Override
            public boolean isInitiallyDeferred() {
              return H2GeneratedModelUtil.isInitiallyDeferred(this);
            }

            @Override
            public void setInitiallyDeferred(boolean isInitiallyDeferred) {
              H2GeneratedModelUtil.setInitiallyDeferred(this, isInitiallyDeferred);
            }

            @Override
            public boolean isAutoCreated() {
              return H2GeneratedModelUtil.getAutoCreated(this);
            }

            // Bit flags: primary, outdated, name quoted, name scripted, name surrogate (lowest bit first).
            private byte _compact0;
            {
              // Each flag gets its own bit (masks 1, 2, 4, 8, 16 for shifts 0 to 4), so all start
              // false. The bit order must match the shift and mask pairs used by the accessors
              // below.
              this._compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));
            }

            @NotNull
            private List<String> myColNames;
            {
              // The column names start as an empty list that has been passed through immutable().
              // setColNames wraps its input the same way.
              this.myColNames = H2ImplModel.immutable(Collections.emptyList());
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              List myColNames = this.myColNames;
              if (myColNames == null) {
                $$$reportNull$$$0(8);
              }

              return myColNames;
            }

            public void setColNames(@Nullable List<String> colNames) {
              // Every setter calls checkFrozen() before it mutates anything, so a frozen element
              // rejects changes before any state is touched.
              this.checkFrozen();
              // A null argument is accepted here. How it is stored depends on immutable().
              this.myColNames = H2ImplModel.immutable(colNames);
            }

            public void setColNames(String... colNames) {
              // This varargs overload goes through the list setter, so it also performs the frozen
              // check.
              setColNames(Arrays.asList(colNames));
            }

            @Nullable
            private String myComment;
            @Nullable
            @Override
            public String getComment() {
              return this.myComment;
            }

            public void setComment(@Nullable String comment) {
              this.checkFrozen();
              // Comments are interned through deduplicateNullable, which accepts null.
              this.myComment = H2ImplModel.deduplicateNullable(comment);
            }

            @NotNull
            private String myName;
            {
              // The name starts as NO_NAME so that it is never null before setName is called.
              this.myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
            }

            @NotNull
            public String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(9);
              }

              return myName;
            }

            public void setName(@NotNull String name) {
              if (name == null) {
                // Unlike the other setters, this null check runs before checkFrozen.
                $$$reportNull$$$0(10);
              }

              this.checkFrozen();
              // Names are deduplicated so that repeated equal strings can share one instance.
              this.myName = H2ImplModel.deduplicate(name);
            }

            public boolean isNameQuoted() {
              // Reads bit 2 (mask 4). Example: _compact0 = 0b00101 gives true here and true for
              // isPrimary, and false for the other flags.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 2, 4));
            }

            public void setNameQuoted(boolean nameQuoted) {
              this.checkFrozen();
              // Only the bits under mask 4 are replaced, so the other four flags keep their
              // values. The result still fits in a byte because every mask is below 32.
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
            }

            public boolean isNameScripted() {
              // The name-scripted flag lives at shift 3, mask 8. It must stay in step with the
              // initializer and with setNameScripted.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 3, 8));
            }

            public void setNameScripted(boolean nameScripted) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
            }

            public boolean isNameSurrogate() {
              // The name-surrogate flag lives at shift 4, mask 16, which is the highest bit used
              // in this byte.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 4, 16));
            }

            public void setNameSurrogate(boolean nameSurrogate) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
            }

            @Override
            public boolean isOutdated() {
              // The outdated flag lives at shift 1, mask 2.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 1, 2));
            }

            @Override
            public void setOutdated(boolean outdated) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
            }

            public boolean isPrimary() {
              // The primary flag is the lowest bit (shift 0, mask 1).
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(this._compact0, 0, 1));
            }

            public void setPrimary(boolean primary) {
              this.checkFrozen();
              this._compact0 = (byte)PropertyConverter.applyCompact(this._compact0, PropertyConverter.compactBoolean(primary), 0, 1);
            }

            private BasicReference myUnderlyingIndex;
            @Nullable
            @Override
            public H2Index getUnderlyingIndex() {
              // This always returns null, even when a reference is stored. Only
              // getUnderlyingIndexRef exposes the stored value.
              return null;
            }

            @Nullable
            @Override
            public BasicReference getUnderlyingIndexRef() {
              return this.myUnderlyingIndex;
            }

            /**
             * Unlike the other setters, this one does not call checkFrozen.
             */
            public void setUnderlyingIndexRef(@Nullable BasicReference ref) {
              this.myUnderlyingIndex = ref;
            }

            /**
             * A key never has children.
             */
            public boolean hasChildren() {
              return false;
            }
          }
        }
      }

      static final BasicMetaReference<H2Database, ?>[] _REFERENCES = null;
      @NotNull
      private String myName;
      {
        // The database name starts as NO_NAME, following the same rule as the schema and table.
        this.myName = H2ImplModel.deduplicate(ModelConsts.NO_NAME);
      }

      private int myHashCode;
    }
  }
}
