package com.intellij.database.dialects.sybase.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Model implementation whose light element classes nest in containment order: root, database,
 * schema, table, then the table's index and foreign key.
 */
final class AseImplModel extends BaseModel implements AseModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements AseRoot {
    private int myHashCode;

    /**
     * Starts with the nullable enum slot in the two low bits (mask 3) holding its null encoding,
     * and the boolean slot at bit 2 (mask 4) false.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3) |
                                    PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4));
    /**
     * The root kind declares no meta references.
     */
    static final BasicMetaReference<AseRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements AseDatabase {
      private int myHashCode;

      @NotNull
      private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<AseDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements AseSchema {
        private int myHashCode;

        @NotNull
        private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<AseSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements AseTable {
          private int myHashCode;

          @NotNull
          private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);
          static final BasicMetaReference<AseTable, ?>[] _REFERENCES = null;

          static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements AseForeignKey {

            private static void $$$reportNull$$$0(int i) {
              String s;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  s = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  s = "@NotNull method %s.%s must not return null";
                  break;
              }
              int size;
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  size = 3;
                  break;
                default:
                  size = 2;
                  break;
              }
              // The argument template has three %s placeholders and the return template has two,
              // so the array is sized to match. String.format fails when a placeholder has no
              // argument.
              Object[] args = new Object[size];
              switch (i) {
                case 5:
                  args[0] = "other";
                  break;
                case 9:
                  args[0] = "onDelete";
                  break;
                case 11:
                  args[0] = "onUpdate";
                  break;
                case 14:
                  args[0] = "name";
                  break;
                case 16:
                  args[0] = "consumer";
                  break;
                case 17:
                case 19:
                  args[0] = "_properties";
                  break;
                case 18:
                  args[0] = "_obj";
                  break;
                default:
                  // Return messages start with the class name, because their template names the
                  // class before the method.
                  args[0] = "com/intellij/database/dialects/sybase/model/AseImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightForeignKey";
                  break;
              }
              switch (i) {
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
                case 11:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  args[1] = "com/intellij/database/dialects/sybase/model/AseImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightForeignKey";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getOnDelete";
                  break;
                case 10:
                  args[1] = "getOnUpdate";
                  break;
                case 12:
                  args[1] = "getColNames";
                  break;
                case 13:
                  args[1] = "getName";
                  break;
                case 15:
                  args[1] = "getRefColNames";
                  break;
                case 20:
                  args[1] = "getMetaObject";
                  break;
                default:
                  args[1] = "getKind";
                  break;
              }
              // Only argument failures fill a third slot. Return cases must leave it alone,
              // because their array has just two elements.
              switch (i) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 9:
                  args[2] = "setOnDelete";
                  break;
                case 11:
                  args[2] = "setOnUpdate";
                  break;
                case 14:
                  args[2] = "setName";
                  break;
                case 16:
                  args[2] = "exportProperties";
                  break;
                case 17:
                case 18:
                case 19:
                  args[2] = "importProperties";
                  break;
                default:
                  break;
              }
              String message = String.format(s, args);
              RuntimeException e;
              // A null argument is the caller's error and a null return is the callee's, hence the
              // two exception types.
              switch (i) {
                case 5:
                case 9:
                case 11:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  e = new IllegalArgumentException(message);
                  break;
                default:
                  e = new IllegalStateException(message);
                  break;
              }
              throw e;
            }
          }

          /**
           * Light index element. It reports no parent, family, database or schema, has no
           * children, and keeps its own properties in fields.
           */
          static final class LightIndex extends BaseModel.LightBaseRegularElement implements AseIndex {
            private int myHashCode;

            @NotNull
            @Override
            public ObjectKind getKind() {
              ObjectKind kind = ObjectKind.INDEX;
              // ObjectKind.INDEX is a constant, so this branch only upholds the @NotNull contract.
              if (kind == null) {
                $$$reportNull$$$0(0);
              }
              return kind;
            }

            @Nullable
            @Override
            public Table getParent() {
              // Returns null here, as do getParentFamily, getDatabase and getSchema, so callers
              // must accept an index with no container.
              return null;
            }

            @Nullable
            @Override
            public ModPositioningNamingFamily<AseIndex> getParentFamily() {
              return null;
            }

            @Override
            public BasicDatabase getDatabase() {
              return null;
            }

            @Override
            public AseSchema getSchema() {
              return null;
            }

            @Override
            @NotNull
            public List<ObjectKind> getFamilyKinds() {
              // An index has no child families. This matches hasChildren returning false.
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

            /**
             * Holds a hash computed elsewhere. getStoredHashCode returns 0 until this is called.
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
              return AseGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return AseGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              String string = identity(true);
              if (string == null) {
                $$$reportNull$$$0(3);
              }
              return string;
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              // The cast picks the BasicColumniation overload of the helper.
              Iterable predecessors = AseGeneratedModelUtil.getPredecessors((BasicColumniation)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }
              return predecessors;
            }

            @NotNull
            @Override
            public boolean isElementSurrogate() {
              return AseGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement element) {
              if (element == null) {
                $$$reportNull$$$0(5);
              }
              // Elements that are not indexes all get order 0.
              return element instanceof AseIndex ? AseGeneratedModelUtil.getDisplayOrder(this, (AseIndex) element) : 0;
            }

            @NotNull
            @Override
            public String identity(boolean surrogate) {
              // The cast picks the BasicElement overload. identity() always passes true for
              // surrogate.
              String string = AseGeneratedModelUtil.identity((BasicElement)this, surrogate);
              if (string == null) {
                $$$reportNull$$$0(6);
              }
              return string;
            }

            @NotNull
            @Override
            public String getDisplayName() {
              String string = AseGeneratedModelUtil.getDisplayName(this);
              if (string == null) {
                $$$reportNull$$$0(7);
              }
              return string;
            }

            @Nullable
            @Override
            public String getComment() {
              return AseGeneratedModelUtil.getComment(this);
            }

            @Override
            public void setComment(@Nullable String comment) {
              AseGeneratedModelUtil.setComment(this, comment);
            }

            @Nullable
            @Override
            public String getCondition() {
              return AseGeneratedModelUtil.getCondition((BasicIndex)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              AseGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isFunctionBased() {
              return AseGeneratedModelUtil.isFunctionBased(this);
            }

            @Override
            public void setFunctionBased(boolean functionBased) {
              AseGeneratedModelUtil.setFunctionBased(this, functionBased);
            }

            @Override
            public boolean isAutoCreated() {
              // Derived by the helper, not stored, so there is no matching setter.
              return AseGeneratedModelUtil.getAutoCreated(this);
            }

            // Boolean flags packed into one byte: bit 0 unique, 1 clustering, 2 outdated,
            // 3 name quoted, 4 name scripted, 5 name surrogate.
            private byte _compact0 = (byte)(
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 32) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @Override
            public boolean isClustering() {
              // Reads bit 1 only. For example, with _compact0 = 0b000011 both isUnique and
              // isClustering return true.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            @Override
            public void setClustering(boolean clustering) {
              // Every setter calls checkFrozen before changing state, even when the new value
              // equals the old one.
              checkFrozen();
              // applyCompact replaces only the bits under the mask and keeps the other flags. For
              // example, 0b100001 (unique, surrogate) with clustering set becomes 0b100011 = 35.
              // All masks are at most 32, so the byte cast loses nothing.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(clustering), 1, 2);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 3, 8);
            }

            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 2, 4);
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 5, 32);
            }

            @NotNull
            private String myName = AseImplModel.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            @Override
            public String getName() {
              String string = myName;
              if (string == null) {
                $$$reportNull$$$0(9);
              }
              return string;
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 4, 16);
            }

            @NotNull
            @Override
            public List<String> getColNames() {
              // Never null in practice: the initial value and every write go through
              // AseImplModel.immutable.
              List colNames = myColNames;
              if (colNames == null) {
                $$$reportNull$$$0(8);
              }
              return colNames;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) {
                $$$reportNull$$$0(10);
              }
              checkFrozen();
              // Stored through deduplicate, the same as the initial value.
              myName = AseImplModel.deduplicate(name);
            }

            @NotNull
            private List<String> myColNames = AseImplModel.immutable(Collections.emptyList());

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              checkFrozen();
              // Every replacement goes through AseImplModel.immutable, like the initial empty
              // list.
              myColNames = AseImplModel.immutable(colNames);
            }

            /**
             * Varargs convenience. Arrays.asList wraps the array, and the result then goes through
             * the list setter and its checks.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            /**
             * Zero is the default and is not exported.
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

            @NotNull
            private Set<String> myReverseColNames = AseImplModel.immutable(Collections.emptySet());

            @NotNull
            @Override
            public Set<String> getReverseColNames() {
              Set reverseColNames = myReverseColNames;
              if (reverseColNames == null) {
                $$$reportNull$$$0(11);
              }
              return reverseColNames;
            }

            @Override
            public boolean isUnique() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            @Override
            public void setReverseColNames(@Nullable Set<String> reverseColNames) {
              checkFrozen();
              myReverseColNames = AseImplModel.immutable(reverseColNames);
            }

            @Override
            public void setUnique(boolean unique) {
              checkFrozen();
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 1);
            }

            /**
             * Stays consistent with the empty getFamilies list.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(12);
              }
              boolean value0 = isClustering();
              if (value0) _properties.accept("Clustering", PropertyConverter.export(value0));
              List<String> value1 = getColNames();
              if (!value1.isEmpty()) _properties.accept("ColNames", PropertyConverter.exportListOfString(value1));
              String value2 = getName();
              // Compared through eq against NO_NAME, so the default name never reaches the output.
              if (value2 != null && !AseImplModel.eq(value2, ModelConsts.NO_NAME)) _properties.accept("Name", PropertyConverter.export(value2));
              boolean value3 = isNameQuoted();
              if (value3) _properties.accept("NameQuoted", PropertyConverter.export(value3));
              boolean value4 = isNameScripted();
              if (value4) _properties.accept("NameScripted", PropertyConverter.export(value4));
              boolean value5 = isNameSurrogate();
              if (value5) _properties.accept("NameSurrogate", PropertyConverter.export(value5));
              boolean value6 = isOutdated();
              if (value6) _properties.accept("Outdated", PropertyConverter.export(value6));
              short value7 = getPosition();
              if (value7 != 0) _properties.accept("Position", PropertyConverter.export(value7));
              Set<String> value8 = getReverseColNames();
              if (!value8.isEmpty()) _properties.accept("ReverseColNames", PropertyConverter.exportSetOfString(value8));
              boolean value9 = isUnique();
              if (value9) _properties.accept("Unique", PropertyConverter.export(value9));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(13);
              }
              importProperties(this, _properties);
            }

            /**
             * Every key is read first, then every setter is called. A missing key resets that
             * property to its default, so import overwrites the whole element rather than merging
             * into it. Because the defaults here are exactly the values export omits, an export
             * followed by an import reproduces the element.
             */
            static void importProperties(@NotNull AseIndex _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(14);
              }
              if (_properties == null) {
                $$$reportNull$$$0(15);
              }
              String value0 = _properties.get("Clustering");
              String value1 = _properties.get("ColNames");
              String value2 = _properties.get("Name");
              String value3 = _properties.get("NameQuoted");
              String value4 = _properties.get("NameScripted");
              String value5 = _properties.get("NameSurrogate");
              String value6 = _properties.get("Outdated");
              String value7 = _properties.get("Position");
              String value8 = _properties.get("ReverseColNames");
              String value9 = _properties.get("Unique");
              // Each fallback must equal the field initializer and the _PROPERTIES default, or an
              // export/import round trip would change the value.
              _obj.setClustering(value0 != null ? PropertyConverter.importBoolean(value0) : false);
              _obj.setColNames(value1 != null ? PropertyConverter.importListOfString(value1) : Collections.<String>emptyList());
              _obj.setName(value2 != null ? PropertyConverter.importString(value2) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(value3 != null ? PropertyConverter.importBoolean(value3) : false);
              _obj.setNameScripted(value4 != null ? PropertyConverter.importBoolean(value4) : false);
              _obj.setNameSurrogate(value5 != null ? PropertyConverter.importBoolean(value5) : false);
              _obj.setOutdated(value6 != null ? PropertyConverter.importBoolean(value6) : false);
              _obj.setPosition(value7 != null ? PropertyConverter.importShort(value7) : (short)0);
              _obj.setReverseColNames(value8 != null ? PropertyConverter.importSetOfString(value8) : Collections.<String>emptySet());
              _obj.setUnique(value9 != null ? PropertyConverter.importBoolean(value9) : false);
            }

            /**
             * One entry per exported property, with the same keys in the same alphabetical order
             * as export and import. Each entry gives the key, the default, the getter, the setter
             * and a final flag. That flag is true only for OUTDATED and POSITION. The defaults
             * must stay equal to the field initializers.
             */
            static final BasicMetaProperty<AseIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
              new BasicMetaProperty<AseIndex, Boolean>(LightIndex.CLUSTERING, false, element -> element.isClustering(),
                                                       (element, value) -> element.setClustering(value), false),
              new BasicMetaProperty<AseIndex, List<String>>(LightIndex.COL_NAMES, Collections.emptyList(),
                                                            element -> element.getColNames(),
                                                            (element, value) -> element.setColNames(value), false),
              new BasicMetaProperty<AseIndex, String>(LightIndex.NAME, ModelConsts.NO_NAME, element -> element.getName(),
                                                      (element, value) -> element.setName(value), false),
              new BasicMetaProperty<AseIndex, Boolean>(LightIndex.NAME_QUOTED, false, element -> element.isNameQuoted(),
                                                       (element, value) -> element.setNameQuoted(value), false),
              new BasicMetaProperty<AseIndex, Boolean>(LightIndex.NAME_SCRIPTED, false, element -> element.isNameScripted(),
                                                       (element, value) -> element.setNameScripted(value), false),
              new BasicMetaProperty<AseIndex, Boolean>(LightIndex.NAME_SURROGATE, false, element -> element.isNameSurrogate(),
                                                       (element, value) -> element.setNameSurrogate(value), false),
              new BasicMetaProperty<AseIndex, Boolean>(LightIndex.OUTDATED, false, element -> element.isOutdated(),
                                                       (element, value) -> element.setOutdated(value), true),
              new BasicMetaProperty<AseIndex, Short>(LightIndex.POSITION, (short)0, element -> element.getPosition(),
                                                     (element, value) -> element.setPosition(value), true),
              new BasicMetaProperty<AseIndex, Set<String>>(LightIndex.REVERSE_COL_NAMES, Collections.emptySet(),
                                                           element -> element.getReverseColNames(),
                                                           (element, value) -> ((BasicModIndex)element).setReverseColNames(value), false),
              new BasicMetaProperty<AseIndex, Boolean>(LightIndex.UNIQUE, false, element -> element.isUnique(),
                                                       (element, value) -> element.setUnique(value), false)
            };

            /**
             * Indexes declare no meta references.
             */
            static final BasicMetaReference<AseIndex, ?>[] _REFERENCES = null;
          }
        }
      }
    }
  }
}
