package com.intellij.database.dialects.greenplum.model;
import com.intellij.database.dialects.postgresbase.model.PgBaseCatalogObject;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseIndex;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIdentifiedElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIdentifiedElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class GPlumImplModel extends BaseModel implements GPlumModel {

  /**
   * Base for lightweight index elements. All boolean flags share the single byte _compact0, one
   * bit each. Every setter except the two reference setters calls checkFrozen before writing. The
   * default of each field is the value exportProperties leaves out and importProperties puts back
   * when its key is absent.
   */
  abstract static class LightIndexBase extends BaseModel.LightBaseRegularElement implements GPlumIndex {
    @Nullable
    private String myCondition = null;

    @Override
    @Nullable
    public String getCondition() {
      return myCondition;
    }

    @Override
    public void setCondition(@Nullable String condition) {
      // checkFrozen runs before the field is written, so a frozen element is never partly changed.
      checkFrozen();
      myCondition = GPlumImplModel.deduplicateNullable(condition);
    }

    @Override
    public boolean isFunctionBased() {
      // Bit layout of _compact0: bit 0 FunctionBased, bit 1 Primary, bit 2 Unique, bit 3 Outdated,
      // bit 4 NameQuoted, bit 5 NameScripted, bit 6 NameSurrogate. Each accessor passes the bit
      // position and its matching mask (mask = 1 << position). Bit 7 is unused, so a new flag must
      // take bit 7 or the field must widen.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
    }

    @Override
    public void setFunctionBased(boolean functionBased) {
      checkFrozen();
      // The cast to byte keeps every flag, since the highest mask in use is 64 (bit 6).
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(functionBased), 0, 1);
    }

    @NotNull
    private List<String> myIncludedColNames = GPlumImplModel.immutable(Collections.emptyList());

    @Override
    @NotNull
    public List<String> getIncludedColNames() {
      return myIncludedColNames;
    }

    @Override
    public void setIncludedColNames(@Nullable List<String> includedColNames) {
      checkFrozen();
      myIncludedColNames = GPlumImplModel.immutable(includedColNames);
    }

    /**
     * The varargs form wraps the array with Arrays.asList and goes through the list setter, so the
     * frozen check and the immutable wrapping still apply.
     */
    @Override
    public void setIncludedColNames(String... includedColNames) {
      setIncludedColNames(Arrays.asList(includedColNames));
    }

    @NotNull
    private String myName = GPlumImplModel.deduplicate(ModelConsts.NO_NAME);

    @Override
    @NotNull
    public String getName() {
      return myName;
    }

    @Override
    public void setName(@NotNull String name) {
      checkFrozen();
      myName = GPlumImplModel.deduplicate(name);
    }

    @Override
    public boolean isNameQuoted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
    }

    @Override
    public void setNameQuoted(boolean nameQuoted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 4, 16);
    }

    @Override
    public boolean isNameScripted() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
    }

    @Override
    public void setNameScripted(boolean nameScripted) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 5, 32);
    }

    @Override
    public boolean isNameSurrogate() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
    }

    @Override
    public void setNameSurrogate(boolean nameSurrogate) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 6, 64);
    }

    /**
     * Long.MIN_VALUE means no object id. Export skips it and import restores it when the key is
     * absent, so an actual id equal to Long.MIN_VALUE is indistinguishable from unset.
     */
    private long myObjectId = Long.MIN_VALUE;

    @Override
    public long getObjectId() {
      return myObjectId;
    }

    @Override
    public void setObjectId(long objectId) {
      checkFrozen();
      myObjectId = objectId;
    }

    @Override
    public boolean isOutdated() {
      // 2 << 2 is 8, which is 1 << 3 and matches shift 3. Keep the shift and mask in step here and
      // in setOutdated.
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 2 << 2));
    }

    @Override
    public void setOutdated(boolean outdated) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 3, 2 << 2);
    }

    @Override
    public boolean isPrimary() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
    }

    @Override
    public void setPrimary(boolean primary) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(primary), 1, 2);
    }

    @NotNull
    private Set<String> myReverseColNames = GPlumImplModel.immutable(Collections.emptySet());

    @Override
    @NotNull
    public Set<String> getReverseColNames() {
      return myReverseColNames;
    }

    @Override
    public void setReverseColNames(@Nullable Set<String> reverseColNames) {
      checkFrozen();
      myReverseColNames = GPlumImplModel.immutable(reverseColNames);
    }

    /**
     * 0 is the default state number. Export writes nothing for 0 and import restores 0 when the
     * key is missing.
     */
    private long myStateNumber = 0;
    private BasicReference myAccessMethod;
    private BasicReference myTablespace;

    @Override
    public long getStateNumber() {
      return myStateNumber;
    }

    @Override
    public void setStateNumber(long stateNumber) {
      checkFrozen();
      myStateNumber = stateNumber;
    }

    @Override
    public boolean isUnique() {
      return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
    }

    @Override
    public void setUnique(boolean unique) {
      checkFrozen();
      _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 2, 4);
    }

    @Override
    @Nullable
    public GPlumAccessMethod getAccessMethod() {
      return null;
    }

    @Override
    @Nullable
    public BasicReference getAccessMethodRef() {
      return myAccessMethod;
    }

    @Override
    public void setAccessMethodRef(@Nullable BasicReference ref) {
      myAccessMethod = ref;
    }

    @Override
    @Nullable
    public GPlumTablespace getTablespace() {
      return null;
    }

    @Override
    @Nullable
    public BasicReference getTablespaceRef() {
      return myTablespace;
    }

    @Override
    public void setTablespaceRef(@Nullable BasicReference ref) {
      myTablespace = ref;
    }

    public boolean hasChildren() {
      return false;
    }

    /**
     * Only non-default values are written: empty lists and sets, null strings, false flags,
     * NO_NAME, Long.MIN_VALUE and 0 are skipped. The key strings must match the ones
     * importProperties reads, or a value is silently lost on the round trip. Scalar keys follow
     * alphabetical order, and the two references come last.
     */
    @Override
    public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
      List<Long> classIds = getClassIds();
      if (!classIds.isEmpty()) {
        consumer.accept("ClassIds", PropertyConverter.exportListOfLong(classIds));
      }
      List<String> classNames = getClassNames();
      if (!classNames.isEmpty()) {
        consumer.accept("ClassNames", PropertyConverter.exportListOfString(classNames));
      }
      List<String> colNames = getColNames();
      if (!colNames.isEmpty()) {
        consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
      }
      List<Long> collationIds = getCollationIds();
      if (!collationIds.isEmpty()) {
        consumer.accept("CollationIds", PropertyConverter.exportListOfLong(collationIds));
      }
      List<String> collationNames = getCollationNames();
      if (!collationNames.isEmpty()) {
        consumer.accept("CollationNames", PropertyConverter.exportListOfString(collationNames));
      }
      String comment = getComment();
      if (comment != null) {
        consumer.accept("Comment", PropertyConverter.export(comment));
      }
      String condition = getCondition();
      if (condition != null) {
        consumer.accept("Condition", PropertyConverter.export(condition));
      }
      boolean functionBased = isFunctionBased();
      if (functionBased) {
        consumer.accept("FunctionBased", PropertyConverter.export(functionBased));
      }
      List<String> includedColNames = getIncludedColNames();
      if (!includedColNames.isEmpty()) {
        consumer.accept("IncludedColNames", PropertyConverter.exportListOfString(includedColNames));
      }
      String name = getName();
      if (name != null) {
        // A name still equal to NO_NAME is not written, because import falls back to NO_NAME when
        // "Name" is absent.
        if (!GPlumImplModel.eq(name, ModelConsts.NO_NAME)) {
          consumer.accept("Name", PropertyConverter.export(name));
        }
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
      long objectId = getObjectId();
      if (objectId != Long.MIN_VALUE) {
        consumer.accept("ObjectId", PropertyConverter.export(objectId));
      }
      boolean outdated = isOutdated();
      if (outdated) {
        consumer.accept("Outdated", PropertyConverter.export(outdated));
      }
      boolean primary = isPrimary();
      if (primary) {
        consumer.accept("Primary", PropertyConverter.export(primary));
      }
      Set<String> reverseColNames = getReverseColNames();
      if (!reverseColNames.isEmpty()) {
        consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
      }
      long stateNumber = getStateNumber();
      if (stateNumber != 0) {
        consumer.accept("StateNumber", PropertyConverter.export(stateNumber));
      }
      boolean unique = isUnique();
      if (unique) {
        consumer.accept("Unique", PropertyConverter.export(unique));
      }
      BasicReference accessMethod = getAccessMethodRef();
      if (accessMethod != null) {
        accessMethod.exportProperties(ACCESS_METHOD_REF, consumer);
      }
      BasicReference tablespace = getTablespaceRef();
      if (tablespace != null) {
        tablespace.exportProperties(TABLESPACE_REF, consumer);
      }
    }

    @Override
    public void importProperties(@NotNull NameValueGetter<String> _properties) {
      importProperties(this, _properties);
    }

    /**
     * Every property is assigned, and an absent key resets it to its default. Importing therefore
     * replaces all state instead of merging into the current values. All keys are read before any
     * setter runs.
     */
    static void importProperties(@NotNull GPlumIndex _obj, @NotNull NameValueGetter<String> _properties) {
      String classIds = _properties.get("ClassIds");
      String classNames = _properties.get("ClassNames");
      String colNames = _properties.get("ColNames");
      String collationIds = _properties.get("CollationIds");
      String collationNames = _properties.get("CollationNames");
      String comment = _properties.get("Comment");
      String condition = _properties.get("Condition");
      String functionBased = _properties.get("FunctionBased");
      String includedColNames = _properties.get("IncludedColNames");
      String name = _properties.get("Name");
      String nameQuoted = _properties.get("NameQuoted");
      String nameScripted = _properties.get("NameScripted");
      String nameSurrogate = _properties.get("NameSurrogate");
      String objectId = _properties.get("ObjectId");
      String outdated = _properties.get("Outdated");
      String primary = _properties.get("Primary");
      String reverseColNames = _properties.get("ReverseColNames");
      String stateNumber = _properties.get("StateNumber");
      String unique = _properties.get("Unique");
      // An absent list key becomes an empty list, never null, which matches the empty defaults
      // used by export.
      _obj.setClassIds(classIds != null ? PropertyConverter.importListOfLong(classIds) : Collections.emptyList());
      _obj.setClassNames(classNames != null ? PropertyConverter.importListOfString(classNames) : Collections.emptyList());
      _obj.setColNames(colNames != null ? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
      _obj.setCollationIds(collationIds != null ? PropertyConverter.importListOfLong(collationIds) : Collections.emptyList());
      _obj.setCollationNames(collationNames != null ? PropertyConverter.importListOfString(collationNames) : Collections.emptyList());
      _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
      _obj.setCondition(condition != null ? PropertyConverter.importString(condition) : null);
      _obj.setFunctionBased(functionBased != null ? PropertyConverter.importBoolean(functionBased) : false);
      _obj.setIncludedColNames(includedColNames != null ? PropertyConverter.importListOfString(includedColNames) : Collections.emptyList());
      // An absent name becomes NO_NAME, the same value the field starts with.
      _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
      _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
      _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
      _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
      // An absent ObjectId restores the Long.MIN_VALUE sentinel rather than 0.
      _obj.setObjectId(objectId != null ? PropertyConverter.importLong(objectId) : Long.MIN_VALUE);
      _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
      _obj.setPrimary(primary != null ? PropertyConverter.importBoolean(primary) : false);
      _obj.setReverseColNames(reverseColNames != null ? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
      _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0);
      _obj.setUnique(unique != null ? PropertyConverter.importBoolean(unique) : false);
      // References are read through the element's meta object under ACCESS_METHOD_REF and
      // TABLESPACE_REF, the same keys exportProperties passes to BasicReference.exportProperties.
      _obj.setAccessMethodRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), ACCESS_METHOD_REF, _properties));
      _obj.setTablespaceRef(GPlumGeneratedModelUtil.importReference(_obj.getMetaObject(), TABLESPACE_REF, _properties));
    }

    /**
     * Property metadata for the scalar properties, in the same alphabetical order as
     * exportProperties. Each default here (empty list or set, null, false, NO_NAME,
     * Long.MIN_VALUE, 0L) must equal the field initializer and the import fallback, or default
     * detection disagrees between paths. The access method and tablespace references are not
     * listed here; they are handled only by export and import.
     */
    static final BasicMetaProperty<GPlumIndex, ?>[] _PROPERTIES = new BasicMetaProperty[]{
                    new BasicMetaProperty<LightIndexBase, List<Long>>(CLASS_IDS, Collections.emptyList(), obj -> ((PgGPlumBaseIndex)obj).getClassIds(), (obj, value) -> ((PgGPlumBaseIndex)obj).setClassIds(value), true),
                    new BasicMetaProperty<LightIndexBase, List<String>>(CLASS_NAMES, Collections.emptyList(), obj -> ((PgGPlumBaseIndex)obj).getClassNames(), (obj, value) -> ((PgGPlumBaseIndex)obj).setClassNames(value), false),
                    new BasicMetaProperty<LightIndexBase, List<String>>(COL_NAMES, Collections.emptyList(), obj -> ((BasicColumniation)obj).getColNames(), (obj, value) -> ((BasicModColumniation)obj).setColNames(value), false),
                    new BasicMetaProperty<LightIndexBase, List<Long>>(COLLATION_IDS, Collections.emptyList(), obj -> ((PgGPlumBaseIndex)obj).getCollationIds(), (obj, value) -> ((PgGPlumBaseIndex)obj).setCollationIds(value), true),
                    new BasicMetaProperty<LightIndexBase, List<String>>(COLLATION_NAMES, Collections.emptyList(), obj -> ((PgGPlumBaseIndex)obj).getCollationNames(), (obj, value) -> ((PgGPlumBaseIndex)obj).setCollationNames(value), false),
                    new BasicMetaProperty<LightIndexBase, String>(COMMENT, null, obj -> ((BasicNamedElement)obj).getComment(), (obj, value) -> ((BasicModNamedElement)obj).setComment(value), false),
                    new BasicMetaProperty<LightIndexBase, String>(CONDITION, null, obj -> ((BasicIndex)obj).getCondition(), (obj, value) -> ((BasicModIndex)obj).setCondition(value), false),
                    new BasicMetaProperty<LightIndexBase, Boolean>(FUNCTION_BASED, false, obj -> ((BasicIndex)obj).isFunctionBased(), (obj, value) -> ((BasicModIndex)obj).setFunctionBased(value), true),
                    new BasicMetaProperty<LightIndexBase, List<String>>(INCLUDED_COL_NAMES, Collections.emptyList(), obj -> ((PgGPlumBaseIndex)obj).getIncludedColNames(), (obj, value) -> ((PgGPlumBaseIndex)obj).setIncludedColNames(value), false),
                    new BasicMetaProperty<LightIndexBase, String>(NAME, ModelConsts.NO_NAME, obj -> ((BasicNamedElement)obj).getName(), (obj, value) -> ((BasicModNamedElement)obj).setName(value), false),
                    new BasicMetaProperty<LightIndexBase, Boolean>(NAME_QUOTED, false, obj -> ((BasicNamedElement)obj).isNameQuoted(), (obj, value) -> ((BasicModNamedElement)obj).setNameQuoted(value), false),
                    new BasicMetaProperty<LightIndexBase, Boolean>(NAME_SCRIPTED, false, obj -> ((BasicNamedElement)obj).isNameScripted(), (obj, value) -> ((BasicModNamedElement)obj).setNameScripted(value), false),
                    new BasicMetaProperty<LightIndexBase, Boolean>(NAME_SURROGATE, false, obj -> ((BasicNamedElement)obj).isNameSurrogate(), (obj, value) -> ((BasicModNamedElement)obj).setNameSurrogate(value), false),
                    new BasicMetaProperty<LightIndexBase, Long>(OBJECT_ID, Long.MIN_VALUE, obj -> ((BasicIdentifiedElement)obj).getObjectId(), (obj, value) -> ((BasicModIdentifiedElement)obj).setObjectId(value), true),
                    new BasicMetaProperty<LightIndexBase, Boolean>(OUTDATED, false, obj -> ((BasicElement)obj).isOutdated(), (obj, value) -> ((BasicModElement)obj).setOutdated(value), true),
                    new BasicMetaProperty<LightIndexBase, Boolean>(PRIMARY, false, obj -> ((PgGPlumBaseIndex)obj).isPrimary(), (obj, value) -> ((PgGPlumBaseIndex)obj).setPrimary(value), false),
                    new BasicMetaProperty<LightIndexBase, Set<String>>(REVERSE_COL_NAMES, Collections.emptySet(), obj -> ((BasicIndex)obj).getReverseColNames(), (obj, value) -> ((BasicModIndex)obj).setReverseColNames(value), false),
                    new BasicMetaProperty<LightIndexBase, Long>(STATE_NUMBER, 0L, obj -> ((PgBaseCatalogObject)obj).getStateNumber(), (obj, value) -> ((PgBaseCatalogObject)obj).setStateNumber(value), true),
                    new BasicMetaProperty<LightIndexBase, Boolean>(UNIQUE, false, obj -> ((BasicIndex)obj).isUnique(), (obj, value) -> ((BasicModIndex)obj).setUnique(value), false),
    };
  }
}
