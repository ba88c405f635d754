package com.intellij.database.dialects.generic.model;

import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GenericImplModel extends BaseModel implements GenericModel {

  static final class LightRoot extends BaseModel.LightBaseRoot implements GenericRoot {
    private int myHashCode;

    /**
     * Two values share this byte: a nullable enum in the two low bits (mask 3) and a boolean at
     * bit 2 (mask 4). The masks must not overlap, and every read and write of a value must use the
     * same shift and mask.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    /**
     * Null rather than an empty array, so code reading the references of a root must check for
     * null.
     */
    static final BasicMetaReference<GenericRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends BaseModel.LightBaseRegularElement implements GenericDatabase {
      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final BasicMetaReference<GenericDatabase, ?>[] _REFERENCES = null;

      static final class LightSchema extends BaseModel.LightBaseRegularElement implements GenericSchema {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        static final BasicMetaReference<GenericSchema, ?>[] _REFERENCES = null;

        static final class LightTable extends BaseModel.LightBaseRegularElement implements GenericTable {
          private int myHashCode;

          @Nullable
          private String myComment = null;

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          static final BasicMetaReference<GenericTable, ?>[] _REFERENCES = null;

          static final class LightForeignKey extends BaseModel.LightBaseRegularElement implements GenericForeignKey {

            // Builds and throws the exception for a violated @NotNull contract; the index selects the member
            private static void $$$reportNull$$$0(int i) {
              // Cases 5, 10, 12, 14 and 16 to 19 are null arguments. They use a three-slot
              // template and throw IllegalArgumentException. Every other index is a null return
              // value, using a two-slot template and IllegalStateException.
              String format;
              switch (i) {
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  format = "Argument for @NotNull parameter '%s' of %s.%s must not be null";
                  break;
                default:
                  format = "@NotNull method %s.%s must not return null";
                  break;
              }
              // The array length must match the number of %s placeholders in the chosen format. A
              // two-slot template given three values would silently drop one, and three
              // placeholders with two values make String.format throw.
              int argCount;
              switch (i) {
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  argCount = 3;
                  break;
                default:
                  argCount = 2;
                  break;
              }
              Object[] args = new Object[argCount];
              // For argument cases, slot 0 is the parameter name. For return cases, slot 0 is the
              // class name, so the message reads "Class.method".
              switch (i) {
                case 5:
                  args[0] = "other";
                  break;
                case 10:
                  args[0] = "name";
                  break;
                case 12:
                  args[0] = "onDelete";
                  break;
                case 14:
                  args[0] = "onUpdate";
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
                  args[0] = "com/intellij/database/dialects/generic/model/GenericImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightForeignKey";
                  break;
              }
              // For argument cases, slot 1 is the class and slot 2 the method. For example, i = 10
              // gives "Argument for @NotNull parameter 'name' of ...LightForeignKey.setName must
              // not be null".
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
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  args[1] = "com/intellij/database/dialects/generic/model/GenericImplModel$LightRoot$LightDatabase$LightSchema$LightTable$LightForeignKey";
                  break;
                case 7:
                  args[1] = "getDisplayName";
                  break;
                case 8:
                  args[1] = "getColNames";
                  break;
                case 9:
                  args[1] = "getName";
                  break;
                case 11:
                  args[1] = "getOnDelete";
                  break;
                case 13:
                  args[1] = "getOnUpdate";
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
              // Return cases have only two slots, so the default branch must not write args[2].
              switch (i) {
                case 5:
                  args[2] = "getDisplayOrder";
                  break;
                case 10:
                  args[2] = "setName";
                  break;
                case 12:
                  args[2] = "setOnDelete";
                  break;
                case 14:
                  args[2] = "setOnUpdate";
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
              String message = String.format(format, args);
              RuntimeException exception;
              // The exception type follows the same split as the format: callers passing null get
              // IllegalArgumentException, while a broken return contract gets
              // IllegalStateException.
              switch (i) {
                case 5:
                case 10:
                case 12:
                case 14:
                case 16:
                case 17:
                case 18:
                case 19:
                  exception = new IllegalArgumentException(message);
                  break;
                default:
                  exception = new IllegalStateException(message);
                  break;
              }
              throw exception;
            }
          }

          static final class LightIndex extends BaseModel.LightBaseRegularElement implements GenericIndex {
            private int myHashCode;

            @Override
            public @NotNull ObjectKind getKind() {
              // Reads a constant, so the null check never fires. It stays only to keep the
              // @NotNull return contract in the same form as the other getters.
              ObjectKind kind = ObjectKind.INDEX;
              if (kind == null) {
                $$$reportNull$$$0(0);
              }
              return kind;
            }

            /**
             * This light index keeps no link to a table, schema or database. This getter and the
             * two after it always return null, and callers must handle that.
             */
            @Override
            public @Nullable Table getParent() {
              return null;
            }

            @Override
            public @Nullable ModNamingFamily<GenericIndex> getParentFamily() {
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

            /**
             * An index has no child families, so both family lists are always empty. This agrees
             * with hasChildren returning false.
             */
            @Override
            public @NotNull List<ObjectKind> getFamilyKinds() {
              List<ObjectKind> list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(1);
              }
              return list;
            }

            @Override
            public @NotNull List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              List<? extends ModFamily<? extends BasicModElement>> list = Collections.emptyList();
              if (list == null) {
                $$$reportNull$$$0(2);
              }
              return list;
            }

            /**
             * Holds whatever setStoredHashCode last stored. It is 0 until the first call.
             */
            protected void setStoredHashCode(int hashCode) {
              myHashCode = hashCode;
            }

            public int getStoredHashCode() {
              return myHashCode;
            }

            @Override
            public @Nullable String getRealName() {
              return GenericGeneratedModelUtil.getRealName(this);
            }

            @Override
            public @Nullable String getNaturalName() {
              return GenericGeneratedModelUtil.getNaturalName(this);
            }

            /**
             * The no-argument form always includes surrogate parts. Use identity(false) to leave
             * them out.
             */
            @Override
            public @NotNull String identity() {
              String s = identity(true);
              if (s == null) {
                $$$reportNull$$$0(3);
              }
              return s;
            }

            @Override
            public @NotNull Iterable<? extends BasicElement> getPredecessors() {
              Iterable<? extends BasicElement> predecessors = GenericGeneratedModelUtil.getPredecessors((BasicColumniation)this);
              if (predecessors == null) {
                $$$reportNull$$$0(4);
              }
              return predecessors;
            }

            @Override
            public @NotNull boolean isElementSurrogate() {
              return GenericGeneratedModelUtil.isElementSurrogate(this);
            }

            /**
             * Against any element that is not a GenericIndex, the order is 0, meaning no
             * preference. Only index-to-index comparisons reach the shared ordering rule.
             */
            public @NotNull int getDisplayOrder(@NotNull BasicElement other) {
              if (other == null) {
                $$$reportNull$$$0(5);
              }
              return !(other instanceof GenericIndex) ? 0 :
                     GenericGeneratedModelUtil.getDisplayOrder(this, (GenericIndex)other);
            }

            @Override
            public @NotNull String identity(boolean includingSurrogate) {
              String s = GenericGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
              if (s == null) {
                $$$reportNull$$$0(6);
              }
              return s;
            }

            @Override
            public @NotNull String getDisplayName() {
              String displayName = GenericGeneratedModelUtil.getDisplayName(this);
              if (displayName == null) {
                $$$reportNull$$$0(7);
              }
              return displayName;
            }

            @Override
            public boolean isClustering() {
              return GenericGeneratedModelUtil.isClustering(this);
            }

            @Override
            public void setClustering(boolean clustering) {
              GenericGeneratedModelUtil.setClustering(this, clustering);
            }

            @Override
            public @Nullable String getCondition() {
              return GenericGeneratedModelUtil.getCondition((BasicIndex)this);
            }

            @Override
            public void setCondition(@Nullable String condition) {
              GenericGeneratedModelUtil.setCondition(this, condition);
            }

            @Override
            public boolean isFunctionBased() {
              return GenericGeneratedModelUtil.isFunctionBased(this);
            }

            @Override
            public void setFunctionBased(boolean functionBased) {
              GenericGeneratedModelUtil.setFunctionBased(this, functionBased);
            }

            @Override
            public boolean isAutoCreated() {
              return GenericGeneratedModelUtil.getAutoCreated(this);
            }

            /**
             * One bit per flag: the second number is the bit index and the third is its mask,
             * equal to 1 << index. Unique is bit 0 (1), Outdated bit 1 (2), NameQuoted bit 2 (4),
             * NameScripted bit 3 (8) and NameSurrogate bit 4 (16). All flags start false. The cast
             * to byte leaves room for at most eight such flags.
             */
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            /**
             * Starts as the empty list, which is also the value that exportProperties omits and
             * importProperties falls back to.
             */
            @NotNull
            private List<String> myColNames = immutable(Collections.emptyList());

            @Override
            public @NotNull List<String> getColNames() {
              List<String> myColNames = this.myColNames;
              if (myColNames == null) {
                $$$reportNull$$$0(8);
              }
              return myColNames;
            }

            @Override
            public void setColNames(@Nullable List<String> colNames) {
              // The frozen check comes before the write, so if it throws, the field keeps its old
              // value. Every setter below follows the same order.
              checkFrozen();
              myColNames = immutable(colNames);
            }

            /**
             * A null array reaching Arrays.asList throws NullPointerException, so this overload
             * cannot clear the list the way setColNames(null) can.
             */
            public void setColNames(String... colNames) {
              setColNames(Arrays.asList(colNames));
            }

            @Nullable
            private String myComment = null;

            @Override
            public @Nullable String getComment() {
              return myComment;
            }

            @Override
            public void setComment(@Nullable String comment) {
              checkFrozen();
              myComment = deduplicateNullable(comment);
            }

            /**
             * NO_NAME is the default name. exportProperties skips it, and importProperties
             * restores it when "Name" is absent.
             */
            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);

            @Override
            public @NotNull String getName() {
              String myName = this.myName;
              if (myName == null) {
                $$$reportNull$$$0(9);
              }
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              if (name == null) {
                $$$reportNull$$$0(10);
              }
              checkFrozen();
              myName = deduplicate(name);
            }

            /**
             * Must use the same bit 2 / mask 4 pair as setNameQuoted. Otherwise it would read a
             * neighbouring flag.
             */
            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            /**
             * applyCompact replaces only this flag's bit and leaves the other four flags in the
             * byte as they were.
             */
            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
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

            @NotNull
            private Set<String> myReverseColNames = immutable(Collections.emptySet());

            @Override
            public @NotNull Set<String> getReverseColNames() {
              Set<String> myReverseColNames = this.myReverseColNames;
              if (myReverseColNames == null) {
                $$$reportNull$$$0(11);
              }
              return myReverseColNames;
            }

            @Override
            public void setReverseColNames(@Nullable Set<String> reverseColNames) {
              checkFrozen();
              myReverseColNames = immutable(reverseColNames);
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
             * Matches the empty family lists above: an index never has child elements.
             */
            public boolean hasChildren() {
              return false;
            }

            /**
             * Writes only values that differ from their defaults: a non-empty list or set, a
             * non-null comment, a name other than NO_NAME, and true flags. Each key must be
             * spelled exactly as importProperties reads it, or that value is lost on the round
             * trip.
             */
            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              if (consumer == null) {
                $$$reportNull$$$0(12);
              }
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
              String name = getName();
              // The name is @NotNull, so the null test always passes. Only the comparison with
              // NO_NAME decides whether "Name" is written.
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
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
              Set<String> reverseColNames = getReverseColNames();
              if (!reverseColNames.isEmpty()) {
                consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
              }
              boolean unique = isUnique();
              if (unique) {
                consumer.accept("Unique", PropertyConverter.export(unique));
              }
            }

            /**
             * Delegates to the static form, so this light index and any other GenericIndex are
             * imported by the same rules.
             */
            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              if (_properties == null) {
                $$$reportNull$$$0(13);
              }
              importProperties(this, _properties);
            }

            /**
             * Every property is assigned, whether or not its key is present. A missing key resets
             * that property to its default rather than leaving the old value, so importing a
             * partial set of keys clears everything else.
             */
            static void importProperties(@NotNull GenericIndex _obj, @NotNull NameValueGetter<String> _properties) {
              if (_obj == null) {
                $$$reportNull$$$0(14);
              }
              if (_properties == null) {
                $$$reportNull$$$0(15);
              }
              // All keys are read before the first setter runs. The frozen check in setColNames
              // therefore throws before any field of a frozen object is touched.
              String colNames = _properties.get("ColNames");
              String comment = _properties.get("Comment");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String outdated = _properties.get("Outdated");
              String reverseColNames = _properties.get("ReverseColNames");
              String unique = _properties.get("Unique");
              // Values are converted inline, one setter at a time, in this order. If, say,
              // "NameQuoted" holds text that importBoolean rejects, ColNames, Comment and Name
              // have already been replaced while the later flags keep their old values.
              _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
              _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
            }

            /**
             * Each entry pairs a property with its default, a getter and a setter. These defaults
             * must stay equal to the field initializers and to the fallbacks in importProperties,
             * or an element reset through this table would differ from a freshly imported one.
             * Only the Outdated entry passes true as the final argument.
             */
            static final BasicMetaProperty<GenericIndex, ?>[] _PROPERTIES = {new BasicMetaProperty<>(LightIndex.COL_NAMES,
              Collections.emptyList(),
              model -> ((BasicColumniation)model).getColNames(), (model, value) -> ((BasicModColumniation)model).setColNames((List<String>)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.COMMENT, null,
                                                                                                     model -> ((BasicNamedElement)model).getComment(),
                                                                                                     (model, value) -> ((BasicModNamedElement)model).setComment(
                                                                                                       (String)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.NAME, ModelConsts.NO_NAME,
                                                                                                     model -> ((BasicNamedElement)model).getName(),
                                                                                                     (model, value) -> ((BasicModNamedElement)model).setName(
                                                                                                       (String)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.NAME_QUOTED, false,
                                                                                                     model -> ((BasicNamedElement)model).isNameQuoted(),
                                                                                                     (model, value) -> ((BasicModNamedElement)model).setNameQuoted(
                                                                                                       (Boolean)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.NAME_SCRIPTED, false,
                                                                                                     model -> ((BasicNamedElement)model).isNameScripted(),
                                                                                                     (model, value) -> ((BasicModNamedElement)model).setNameScripted(
                                                                                                       (Boolean)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.NAME_SURROGATE, false,
                                                                                                     model -> ((BasicNamedElement)model).isNameSurrogate(),
                                                                                                     (model, value) -> ((BasicModNamedElement)model).setNameSurrogate(
                                                                                                       (Boolean)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.OUTDATED, false,
                                                                                                     model -> ((BasicElement)model).isOutdated(),
                                                                                                     (model, value) -> ((BasicModElement)model).setOutdated(
                                                                                                       (Boolean)value), true),
                                                                             new BasicMetaProperty<>(LightIndex.REVERSE_COL_NAMES,
                                                                                                     Collections.emptySet(),
                                                                                                     model -> ((BasicIndex)model).getReverseColNames(),
                                                                                                     (model, value) -> ((BasicModIndex)model).setReverseColNames(
                                                                                                       (Set<String>)value), false),
                                                                             new BasicMetaProperty<>(LightIndex.UNIQUE, false,
                                                                                                     model -> ((BasicIndex)model).isUnique(),
                                                                                                     (model, value) -> ((BasicModIndex)model).setUnique(
                                                                                                       (Boolean)value), false)};

            /**
             * Null rather than an empty array: this index declares no references, and callers must
             * check for null.
             */
            static final BasicMetaReference<GenericIndex, ?>[] _REFERENCES = null;
          }

        }

      }

    }

  }

}
