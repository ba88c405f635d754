package com.intellij.database.dialects.maria.model;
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

final class MariaImplModel extends BaseModel implements MariaModel {
  /**
   * The factory casts the given storage to ModelTextStorage, so this meta model expects to be
   * built only with a text storage.
   */
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel(Dbms.MARIA, LightRoot.META, MariaModel.class,
                                                                           storage -> new MariaImplModel((ModelTextStorage)storage));

  static final class LightRoot extends LightBaseRoot implements MariaRoot {

    /**
     * The root declares no references, and this array is null rather than empty.
     */
    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    private int myHashCode;

    // bit 2: a boolean flag, bits 0-1: a nullable enum
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));

    static final class LightSchema extends LightBaseRegularElement implements MariaSchema {

      private int myHashCode;

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends LightBaseRegularElement implements MariaTable {

        private int myHashCode;

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);
        @Nullable
        private String myComment = null;

        static final class LightForeignKey extends LightBaseRegularElement implements MariaForeignKey {

          @Override
          @NotNull
          public BasicMetaObject<MariaForeignKey> getMetaObject() { return META; }

          /**
           * Entries hold the property id, its default, a getter and a setter that casts to the
           * modifiable interface. Only OUTDATED has true as the final argument. The defaults
           * listed here are the ones an exporter would leave out.
           */
          static final BasicMetaProperty<MariaForeignKey, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(COL_NAMES, Collections.<String>emptyList(), __obj -> ((BasicColumniation)__obj).getColNames(), (__obj, __newValue) -> ((BasicModColumniation)__obj).setColNames((List)__newValue), false),
            new BasicMetaProperty(NAME, ModelConsts.NO_NAME, __obj -> ((BasicNamedElement)__obj).getName(), (__obj, __newValue) -> ((BasicModNamedElement)__obj).setName((String)__newValue), false),
            new BasicMetaProperty(NAME_QUOTED, false, __obj -> ((BasicNamedElement)__obj).isNameQuoted(), (__obj, __newValue) -> ((BasicModNamedElement)__obj).setNameQuoted((Boolean)__newValue), false),
            new BasicMetaProperty(NAME_SCRIPTED, false, __obj -> ((BasicNamedElement)__obj).isNameScripted(), (__obj, __newValue) -> ((BasicModNamedElement)__obj).setNameScripted((Boolean)__newValue), false),
            new BasicMetaProperty(NAME_SURROGATE, false, __obj -> ((BasicNamedElement)__obj).isNameSurrogate(), (__obj, __newValue) -> ((BasicModNamedElement)__obj).setNameSurrogate((Boolean)__newValue), false),
            new BasicMetaProperty(ON_DELETE, CascadeRule.no_action, __obj -> ((BasicForeignKey)__obj).getOnDelete(), (__obj, __newValue) -> ((BasicModForeignKey)__obj).setOnDelete((CascadeRule)__newValue), false),
            new BasicMetaProperty(ON_UPDATE, CascadeRule.no_action, __obj -> ((BasicForeignKey)__obj).getOnUpdate(), (__obj, __newValue) -> ((BasicModForeignKey)__obj).setOnUpdate((CascadeRule)__newValue), false),
            new BasicMetaProperty(OUTDATED, false, __obj -> ((BasicElement)__obj).isOutdated(), (__obj, __newValue) -> ((BasicModElement)__obj).setOutdated((Boolean)__newValue), true),
            new BasicMetaProperty(REF_COL_NAMES, Collections.<String>emptyList(), __obj -> ((BasicForeignKey)__obj).getRefColNames(), (__obj, __newValue) -> ((BasicModForeignKey)__obj).setRefColNames((List)__newValue), false),
            new BasicMetaProperty(REF_KEY_NAME, null, __obj -> ((BasicForeignKey)__obj).getRefKeyName(), (__obj, __newValue) -> ((BasicModForeignKey)__obj).setRefKeyName((String)__newValue), false),
          };

          /**
           * The level passed for REF_TABLE_REF is 1. The reference is read both resolved
           * (getRefTable) and as a raw BasicReference (getRefTableRef), and only the raw form is
           * ever set.
           */
          static final BasicMetaReference<MariaForeignKey, ?>[] _REFERENCES = new BasicMetaReference[] {
            new BasicMetaReference(REF_TABLE_REF, 1, __obj -> ((BasicForeignKey)__obj).getRefTable(), __obj -> ((BasicForeignKey)__obj).getRefTableRef(), (__obj, __newValue) -> ((BasicModForeignKey)__obj).setRefTableRef((BasicReference)__newValue), ContainerUtil.ar(new BasicMetaPropertyId[0])),
          };

          /**
           * The table is the only reference. Its id array is empty, so the reference is tied to no
           * property ids. Null for the child meta objects means a foreign key holds no nested
           * kinds.
           */
          static BasicMetaObject<MariaForeignKey> META = new BasicMetaObject(ObjectKind.FOREIGN_KEY, MariaForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, LightForeignKey._PROPERTIES, LightForeignKey._REFERENCES, (BasicMetaObject[]) null);
        }

        static final class LightIndex extends LightBaseRegularElement implements MariaIndex {

          private int myHashCode;

          @NotNull
          private List<String> myColNames = immutable(Collections.<String>emptyList());
          @Nullable
          private String myComment = null;
          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);
          @NotNull
          private List<Integer> myPrefixLengths = immutable(Collections.<Integer>emptyList());
          @NotNull
          private Set<String> myReverseColNames = immutable(Collections.<String>emptySet());
          @Nullable
          private String myType = null;

          // packed flags: bit 0 unique, 1 outdated, 2 nameQuoted, 3 nameScripted, 4 nameSurrogate
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          //getters
          @NotNull
          public List<String> getColNames() {
            return myColNames;
          }
          @Nullable
          public String getComment() {
            return myComment;
          }
          @NotNull
          public String getDisplayName() {
            return MariaGeneratedModelUtil.getDisplayName(this);
          }
          @NotNull
          public String getName() {
            return myName;
          }
          /**
           * Returns null here and in getParentFamily, getDatabase and getSchema, so code walking
           * upward from this index gets nothing back even though it is nested inside a table.
           */
          @Nullable
          public Table getParent() {
            return null;
          }
          @Nullable
          public ModNamingFamily<MariaIndex> getParentFamily() {
            return null;
          }
          @Override
          public BasicDatabase getDatabase() {
            return null;
          }
          @Override
          public MariaSchema getSchema() {
            return null;
          }
          @Override
          @NotNull
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }
          @Override
          @NotNull
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }
          @NotNull
          public List<Integer> getPrefixLengths() {
            return myPrefixLengths;
          }
          @Nullable
          public String getRealName() {
            return MariaGeneratedModelUtil.getRealName(this);
          }
          @Override
          @Nullable
          public String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }
          /**
           * Same as identity(true): surrogate names count toward the identity by default.
           */
          @Override
          @NotNull
          public String identity() {
            return identity(true);
          }
          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            return MariaGeneratedModelUtil.getPredecessors((BasicColumniation) this);
          }
          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }
          /**
           * Order comparison applies only to other MariaIndex elements. Any other element type
           * gives 0, meaning no ordering between them.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof MariaIndex)) {
              return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder(this, (MariaIndex) other);
          }
          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return MariaGeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }
          @NotNull
          public Set<String> getReverseColNames() {
            return myReverseColNames;
          }
          @Nullable
          public String getType() {
            return myType;
          }
          /**
           * Clustering, condition, function-based and auto-created have no field in this class.
           * Both reads and writes go through MariaGeneratedModelUtil.
           */
          public boolean isClustering() {
            return MariaGeneratedModelUtil.isClustering(this);
          }
          @Override
          @Nullable
          public String getCondition() {
            return MariaGeneratedModelUtil.getCondition((BasicIndex) this);
          }
          public boolean isFunctionBased() {
            return MariaGeneratedModelUtil.isFunctionBased(this);
          }
          @Override
          public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }
          public boolean isNameQuoted() {
            // The (2, 4) here must match setNameQuoted and the _compact0 initializer. In a
            // five-bit layout, any mismatch reads a neighbouring flag.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }
          @Override
          public boolean isNameScripted() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
          }
          @Override
          public boolean isNameSurrogate() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
          }
          public boolean isOutdated() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }
          /**
           * Bit 0 with mask 1 is the unique flag, which is included in the same byte as the name
           * and outdated flags.
           */
          public boolean isUnique() {
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          //modificators
          @Override
          public void setClustering(boolean clustering) {
            MariaGeneratedModelUtil.setClustering(this, clustering);
          }
          @Override
          public void setCondition(@Nullable String condition) {
            MariaGeneratedModelUtil.setCondition(this, condition);
          }
          @Override
          public void setFunctionBased(boolean functionBased) {
            MariaGeneratedModelUtil.setFunctionBased(this, functionBased);
          }
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            this.myColNames = immutable(colNames);
          }
          /**
           * The varargs form goes through Arrays.asList and then the list setter, so it gets the
           * same frozen check and wrapping.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }
          /**
           * Strings are stored through deduplicateNullable (or deduplicate for the name), so equal
           * values may share a single instance.
           */
          public void setComment(@Nullable String comment) {
            checkFrozen();
            this.myComment = deduplicateNullable(comment);
          }
          public void setName(@NotNull String name) {
            checkFrozen();
            this.myName = deduplicate(name);
          }
          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4 and leaves the other flags alone.
            // The cast back to byte is safe because no mask goes beyond 16.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 2, 4);
          }
          @Override
          public void setNameScripted(boolean nameScripted) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 3, 8);
          }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 4, 16);
          }
          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }
          public void setPrefixLengths(@Nullable List<Integer> prefixLengths) {
            checkFrozen();
            this.myPrefixLengths = immutable(prefixLengths);
          }
          public void setPrefixLengths(Integer... prefixLengths) {
            setPrefixLengths(Arrays.asList(prefixLengths));
          }
          /**
           * Reverse column names are kept in a set, so duplicates disappear. setPrefixLengths
           * takes a list, and its order and repeats are kept.
           */
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            checkFrozen();
            this.myReverseColNames = immutable(reverseColNames);
          }
          public void setType(@Nullable String type) {
            checkFrozen();
            this.myType = deduplicateNullable(type);
          }
          public void setUnique(boolean unique) {
            checkFrozen();
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 0, 1);
          }
          /**
           * An index holds no child elements, which fits the empty family lists it returns.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * This stores a hash code supplied from outside. It is not worked out from the fields,
           * so it has to be set again when properties change if those properties are part of the
           * hash.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          /**
           * Writes only properties that differ from their defaults. Empty lists and sets, null
           * strings, the NO_NAME name and false flags are left out, so whatever reads this back
           * has to take a missing key as the default. Keep these defaults in line with the field
           * initializers.
           */
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) {
              consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            }
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            String name = getName();
            // The name field is @NotNull and setName stores deduplicate(name), so the null check
            // only guards against a null passed in from outside the annotations. The NO_NAME
            // placeholder is skipped, just like any other default.
            if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
              consumer.accept("Name", PropertyConverter.export(name));
            }
            boolean nameQuoted = isNameQuoted();
            // Flags are written only when true. An element with every flag false adds no flag keys
            // at all.
            if (nameQuoted != false) {
              consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            }
            boolean nameScripted = isNameScripted();
            if (nameScripted != false) {
              consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            }
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate != false) {
              consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            }
            boolean outdated = isOutdated();
            if (outdated != false) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            List<Integer> prefixLengths = getPrefixLengths();
            if (!prefixLengths.isEmpty()) {
              consumer.accept("PrefixLengths", PropertyConverter.exportListOfInteger(prefixLengths));
            }
            Set<String> reverseColNames = getReverseColNames();
            if (!reverseColNames.isEmpty()) {
              consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
            }
            String type = getType();
            if (type != null) {
              consumer.accept("Type", PropertyConverter.export(type));
            }
            boolean unique = isUnique();
            if (unique != false) {
              consumer.accept("Unique", PropertyConverter.export(unique));
            }
          }
        }
      }

    }

  }

}
