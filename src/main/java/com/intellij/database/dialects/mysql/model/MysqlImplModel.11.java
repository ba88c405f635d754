package com.intellij.database.dialects.mysql.model;
import com.intellij.database.Dbms;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicForeignKey;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModForeignKey;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaPropertyId;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.CascadeRule;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MysqlImplModel extends BaseModel implements MysqlModel {
  /**
   * The factory casts the storage to ModelTextStorage, so this model can only be built over text
   * storage.
   */
  public static final BasicMetaModel<MysqlModel> META = new BasicMetaModel(Dbms.MYSQL, LightRoot.META, MysqlModel.class,
    storage -> new MysqlImplModel((ModelTextStorage) storage));

  static final class LightRoot extends LightBaseRoot implements MysqlRoot {
    private int myHashCode;

    /**
     * Two properties share this byte: a boolean at shift 2 with mask 4, and a nullable enum in the
     * low bits, shift 0 with mask 3. Any new flag added here needs bits that overlap neither of
     * these.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
        PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references, so this field stays null and is not an empty array.
     */
    static final BasicMetaReference<MysqlRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements MysqlSchema {
      private int myHashCode;

      @NotNull
      private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends LightBaseRegularElement implements MysqlTable {
        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightForeignKey extends LightBaseRegularElement implements MysqlForeignKey {
          @Override
          public @NotNull BasicMetaObject<MysqlForeignKey> getMetaObject() {
            return META;
          }

          /**
           * This table lists properties in name order. Each entry gives the default value, a
           * getter and a setter. The last argument is true only for OUTDATED. For each entry, the
           * default should match what the element actually starts with and what exportProperties
           * leaves out.
           */
          static final BasicMetaProperty<MysqlForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(COL_NAMES, Collections.emptyList(), element -> ((BasicColumniation) element).getColNames(), (element, value) -> ((BasicModColumniation) element).setColNames((List) value), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement) element).getName(), (element, value) -> ((BasicModNamedElement) element).setName((String) value), false),
            new BasicMetaProperty(NAME_QUOTED, false, element -> ((BasicNamedElement) element).isNameQuoted(), (element, value) -> ((BasicModNamedElement) element).setNameQuoted((Boolean) value), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, element -> ((BasicNamedElement) element).isNameScripted(), (element, value) -> ((BasicModNamedElement) element).setNameScripted((Boolean) value), false),
            new BasicMetaProperty(NAME_SURROGATE, false, element -> ((BasicNamedElement) element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement) element).setNameSurrogate((Boolean) value), false),
            new BasicMetaProperty(ON_DELETE, CascadeRule.no_action, element -> ((BasicForeignKey) element).getOnDelete(), (element, value) -> ((BasicModForeignKey) element).setOnDelete((CascadeRule) value), false),
            new BasicMetaProperty(ON_UPDATE, CascadeRule.no_action, element -> ((BasicForeignKey) element).getOnUpdate(), (element, value) -> ((BasicModForeignKey) element).setOnUpdate((CascadeRule) value), false),
            new BasicMetaProperty(OUTDATED, false, element -> ((BasicElement) element).isOutdated(), (element, value) -> ((BasicModElement) element).setOutdated((Boolean) value), true),
            new BasicMetaProperty(REF_COL_NAMES, Collections.emptyList(), element -> ((BasicForeignKey) element).getRefColNames(), (element, value) -> ((BasicModForeignKey) element).setRefColNames((List) value), false),
            new BasicMetaProperty(REF_KEY_NAME, null, element -> ((BasicForeignKey) element).getRefKeyName(), (element, value) -> ((BasicModForeignKey) element).setRefKeyName((String) value), false),
          };
          /**
           * There is one reference, the table the key points at. It has multiplicity 1 and no
           * dependent property ids.
           */
          static final BasicMetaReference<MysqlForeignKey, ?>[] _REFERENCES = new BasicMetaReference[] {
            new BasicMetaReference(REF_TABLE_REF, 1, element -> ((BasicForeignKey) element).getRefTable(), element -> ((BasicForeignKey) element).getRefTableRef(), (element, value) -> ((BasicModForeignKey) element).setRefTableRef((BasicReference) value), ContainerUtil.<BasicMetaPropertyId>ar())
          };

          /**
           * Builds the meta object with a constructor reference and importProperties. It passes
           * null for the child meta objects, so a foreign key has no child kinds.
           */
          static BasicMetaObject<MysqlForeignKey> META = new BasicMetaObject(ObjectKind.FOREIGN_KEY, MysqlForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, (BasicMetaProperty[]) _PROPERTIES, (BasicMetaReference[]) _REFERENCES, (BasicMetaObject[]) null);
        }

        static final class LightIndex extends LightBaseRegularElement implements MysqlIndex {
          private int myHashCode;

          @Override
          public @NotNull ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          /**
           * This index answers null for its parent, database and schema, and has no child
           * families. Callers that walk up the tree from an index get nothing back from these
           * methods.
           */
          @Override
          public @Nullable Table getParent() {
            return null;
          }

          @Override
          public @Nullable ModNamingFamily<MysqlIndex> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public MysqlSchema getSchema() {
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

          /**
           * Holds a hash code that is set from outside the element and is not computed from its
           * fields. Whatever sets it decides when it is valid.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          public @Nullable String getRealName() {
            return MysqlGeneratedModelUtil.getRealName(this);
          }

          @Override
          public @Nullable String getNaturalName() {
            return MysqlGeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The one-argument identity with no flag includes surrogate elements.
           */
          @Override
          public @NotNull String identity() {
            return identity(true);
          }

          @Override
          public @NotNull Iterable<? extends BasicElement> getPredecessors() {
            return MysqlGeneratedModelUtil.getPredecessors((BasicColumniation) this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MysqlGeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Gives 0, meaning no relative order, whenever the other element is not an index. Only
           * two indexes are ordered against each other.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MysqlIndex)) {
              return 0;
            }
            return MysqlGeneratedModelUtil.getDisplayOrder(this, (MysqlIndex) other);
          }

          @Override
          public @NotNull String identity(boolean includingSurrogate) {
            return MysqlGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }

          @Override
          public @NotNull String getDisplayName() {
            return MysqlGeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isClustering() {
            return MysqlGeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            MysqlGeneratedModelUtil.setClustering(this, clustering);
          }

          @Override
          public @Nullable String getCondition() {
            return MysqlGeneratedModelUtil.getCondition((BasicIndex) this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            MysqlGeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isFunctionBased() {
            return MysqlGeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            MysqlGeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          @Override
          public boolean isAutoCreated() {
            return MysqlGeneratedModelUtil.getAutoCreated(this);
          }

          /**
           * Packs five boolean flags into one byte, one bit each: bit 0 (mask 1) Unique, bit 1
           * (mask 2) Outdated, bit 2 (mask 4) NameQuoted, bit 3 (mask 8) NameScripted, bit 4 (mask
           * 16) NameSurrogate. All start false, so the initial byte is 0. The shift and mask given
           * here must match the ones used by the matching getter and setter, or flags will read
           * each other's bits.
           */
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
              PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1))
          ;

          @NotNull
          private List<String> myColNames = MysqlImplModel.immutable(Collections.<String>emptyList());

          @Override
          public @NotNull List<String> getColNames() {
            return myColNames;
          }

          /**
           * Every setter calls checkFrozen before it changes anything, so a frozen element is
           * never altered. Input is stored through immutable, so the list that comes back from the
           * getter is not the caller's own list. Later changes the caller makes to its list do not
           * reach this element.
           */
          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = MysqlImplModel.immutable(colNames);
          }

          /**
           * The varargs form just wraps the arguments with Arrays.asList and passes them to the
           * list setter, so the freeze check and the immutable copy still run.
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
            // Strings are run through deduplicate, so equal values can share one instance across
            // the model. The Nullable form lets null through unchanged.
            myComment = MysqlImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = MysqlImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          public @NotNull String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = MysqlImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // Rewrites only the mask-4 bit and keeps the other four flags. For example, with
            // Unique set (byte 1), setting this to true gives byte 5. The cast back to byte is
            // safe because every mask fits in the low five bits.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }

          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }

          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }

          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }

          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }

          @Override
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          @NotNull
          private List<Integer> myPrefixLengths = MysqlImplModel.immutable(Collections.<Integer>emptyList());

          @Override
          public @NotNull List<Integer> getPrefixLengths() {
            return myPrefixLengths;
          }

          @Override
          public void setPrefixLengths(@Nullable List<Integer> prefixLengths) {
            checkFrozen();
            myPrefixLengths = MysqlImplModel.immutable(prefixLengths);
          }

          @Override
          public void setPrefixLengths(Integer... prefixLengths) {
            setPrefixLengths(Arrays.asList(prefixLengths));
          }

          @NotNull
          private Set<String> myReverseColNames = MysqlImplModel.immutable(Collections.<String>emptySet());

          @Override
          public @NotNull Set<String> getReverseColNames() {
            return myReverseColNames;
          }

          @Override
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            checkFrozen();
            myReverseColNames = MysqlImplModel.immutable(reverseColNames);
          }

          @Nullable
          private String myType = null;

          @Override
          public @Nullable String getType() {
            return myType;
          }

          @Override
          public void setType(@Nullable String type) {
            checkFrozen();
            myType = MysqlImplModel.deduplicateNullable(type);
          }

          @Override
          public boolean isUnique() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setUnique(boolean unique) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 1);
          }

          /**
           * An index has no child elements, which fits the empty family lists above.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Writes only the values that differ from their defaults. That means empty lists and
           * sets, null strings, the placeholder name and false flags are never written. A reader
           * has to restore those same defaults when a key is missing, or the element will come
           * back different.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            {
              List<String> colNames = getColNames();
              if (!colNames.isEmpty()) {
                consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
              }
            }
            {
              String comment = getComment();
              if (comment != null) {
                consumer.accept("Comment", PropertyConverter.export(comment));
              }
            }
            {
              String name = getName();
              // The placeholder name is the default, so it is left out. It is compared by value
              // through eq and not by reference, which matters because stored names pass through
              // deduplicate.
              if (name != null && !MysqlImplModel.eq(name, ModelConsts.NO_NAME)) {
                consumer.accept("Name", PropertyConverter.export(name));
              }
            }
            {
              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) {
                consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
              }
            }
            {
              boolean nameScripted = isNameScripted();
              if (nameScripted) {
                consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
              }
            }
            {
              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) {
                consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
              }
            }
            {
              boolean outdated = isOutdated();
              if (outdated) {
                consumer.accept("Outdated", PropertyConverter.export(outdated));
              }
            }
            {
              List<Integer> prefixLengths = getPrefixLengths();
              if (!prefixLengths.isEmpty()) {
                consumer.accept("PrefixLengths", PropertyConverter.exportListOfInteger(prefixLengths));
              }
            }
            {
              Set<String> reverseColNames = getReverseColNames();
              if (!reverseColNames.isEmpty()) {
                consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
              }
            }
            {
              String type = getType();
              if (type != null) {
                consumer.accept("Type", PropertyConverter.export(type));
              }
            }
            {
              boolean unique = isUnique();
              if (unique) {
                consumer.accept("Unique", PropertyConverter.export(unique));
              }
            }
          }
        }
      }
    }
  }
}
