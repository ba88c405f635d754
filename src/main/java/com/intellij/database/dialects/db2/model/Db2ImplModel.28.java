package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.db2.model.properties.Db2IndexXmlTypeModel;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.ModelTextStorage;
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

/**
 * DB2 LUW model. Elements are nested light classes: root, then schema, then table, then foreign
 * key and index.
 */
final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * Ties this model to DB2 LUW, with LightRoot.META as the root's metadata. Each ModelTextStorage
   * root gets its own new model instance.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(Dbms.DB2_LUW, LightRoot.META, Db2Model.class, (ModelTextStorage root) -> {
    return new Db2ImplModel(root);
  });
  static final class LightRoot extends LightBaseRoot implements Db2Root {

    private int myHashCode;

    /**
     * Root flags share one byte: a boolean in bit 2 and a nullable enum in bits 0..1. The masks
     * don't overlap, so the OR keeps both defaults (false and null) apart.
     */
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b00000100)
      | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b00000011));
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {

      private int myHashCode;

      @Nullable
      private String myComment = null;

      @NotNull
      private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;

      static final class LightTable extends LightBaseRegularElement implements Db2Table {

        private int myHashCode;

        @Nullable
        private String myComment = null;

        @NotNull
        private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
        static final BasicMetaReference<Db2Table, ?>[] _REFERENCES = null;

        static final class LightForeignKey extends LightBaseRegularElement implements Db2ForeignKey {

          /**
           * Each entry lists the property id, its default, a reader and a writer. Only OUTDATED
           * sets the last flag to true. The entries follow the alphabetical order of their ids.
           */
          static final BasicMetaProperty<Db2ForeignKey, ?>[] _PROPERTIES = {
            new BasicMetaProperty(LightForeignKey.COL_NAMES, Collections.emptyList(), (_obj) -> ((BasicColumniation)_obj).getColNames(), (_obj, _value) -> ((BasicModColumniation)_obj).setColNames((List)_value), false),
            new BasicMetaProperty(LightForeignKey.COMMENT, null, (_obj) -> ((BasicNamedElement)_obj).getComment(), (_obj, _value) -> ((BasicModNamedElement)_obj).setComment((String)_value), false),
            new BasicMetaProperty(LightForeignKey.NAME, ModelConsts.NO_NAME, (_obj) -> ((BasicNamedElement)_obj).getName(), (_obj, _value) -> ((BasicModNamedElement)_obj).setName((String)_value), false),
            new BasicMetaProperty(LightForeignKey.NAME_QUOTED, false, (_obj) -> ((BasicNamedElement)_obj).isNameQuoted(), (_obj, _value) -> ((BasicModNamedElement)_obj).setNameQuoted((Boolean)_value), false),
            new BasicMetaProperty(LightForeignKey.NAME_SCRIPTED, false, (_obj) -> ((BasicNamedElement)_obj).isNameScripted(), (_obj, _value) -> ((BasicModNamedElement)_obj).setNameScripted((Boolean)_value), false),
            new BasicMetaProperty(LightForeignKey.NAME_SURROGATE, false, (_obj) -> ((BasicNamedElement)_obj).isNameSurrogate(), (_obj, _value) -> ((BasicModNamedElement)_obj).setNameSurrogate((Boolean)_value), false),
            new BasicMetaProperty(LightForeignKey.ON_DELETE, CascadeRule.no_action, (_obj) -> ((BasicForeignKey)_obj).getOnDelete(), (_obj, _value) -> ((BasicModForeignKey)_obj).setOnDelete((CascadeRule)_value), false),
            new BasicMetaProperty(LightForeignKey.ON_UPDATE, CascadeRule.no_action, (_obj) -> ((BasicForeignKey)_obj).getOnUpdate(), (_obj, _value) -> ((BasicModForeignKey)_obj).setOnUpdate((CascadeRule)_value), false),
            new BasicMetaProperty(LightForeignKey.OUTDATED, false, (_obj) -> ((BasicElement)_obj).isOutdated(), (_obj, _value) -> ((BasicModElement)_obj).setOutdated((Boolean)_value), true),
            new BasicMetaProperty(LightForeignKey.REF_COL_NAMES, Collections.emptyList(), (_obj) -> ((BasicForeignKey)_obj).getRefColNames(), (_obj, _value) -> ((BasicModForeignKey)_obj).setRefColNames((List)_value), false),
            new BasicMetaProperty(LightForeignKey.REF_KEY_NAME, null, (_obj) -> ((BasicForeignKey)_obj).getRefKeyName(), (_obj, _value) -> ((BasicModForeignKey)_obj).setRefKeyName((String)_value), false)
          };
          /**
           * The single outgoing reference goes to the referenced table, and its id list is empty.
           */
          static final BasicMetaReference<Db2ForeignKey, ?>[] _REFERENCES = {
            new BasicMetaReference(LightForeignKey.REF_TABLE_REF, 1, (_obj) -> ((BasicForeignKey)_obj).getRefTable(), (_obj) -> ((BasicForeignKey)_obj).getRefTableRef(), (_obj, _value) -> ((BasicModForeignKey)_obj).setRefTableRef((BasicReference)_value), (BasicMetaPropertyId[])ContainerUtil.ar(new BasicMetaPropertyId[0]))
          };
          /**
           * A foreign key has no child meta objects, so the children array is null. Instances come
           * from the no-arg constructor and are filled by importProperties.
           */
          static BasicMetaObject<Db2ForeignKey> META = new BasicMetaObject(ObjectKind.FOREIGN_KEY, Db2ForeignKey.class, LightForeignKey::new, LightForeignKey::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
          @Override
          @NotNull
          public BasicMetaObject<Db2ForeignKey> getMetaObject() {
            return META;
          }
        }

        static final class LightIndex extends LightBaseRegularElement implements Db2Index {

          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.INDEX;
          }

          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<Db2Index> getParentFamily() {
            return null;
          }

          @Override
          public BasicDatabase getDatabase() {
            return null;
          }

          @Override
          public Db2Schema getSchema() {
            return null;
          }

          /**
           * An index holds no child families, so both lists are empty. Collections.emptyList is
           * immutable, so callers cannot add to them.
           */
          @NotNull
          @Override
          public List<ObjectKind> getFamilyKinds() {
            return Collections.emptyList();
          }

          @NotNull
          @Override
          public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
            return Collections.emptyList();
          }

          /**
           * The hash is stored by the caller rather than computed here. getStoredHashCode returns
           * 0 until this is called.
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
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Nullable
          @Override
          public String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          /**
           * The no-argument identity includes the surrogate part.
           */
          @NotNull
          @Override
          public String identity()
          {
            return identity(true);
          }

          @NotNull
          @Override
          public Iterable<? extends BasicElement> getPredecessors()
          {
            return Db2GeneratedModelUtil.getPredecessors((BasicColumniation)this);
          }

          @NotNull
          @Override
          public boolean isElementSurrogate()
          {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Elements of another kind compare as 0, so sorting treats them as equal to this index.
           * The cast below runs only after the instanceof check.
           */
          public @NotNull
          int getDisplayOrder(@NotNull BasicElement other)
          {
            if (!(other instanceof Db2Index)) return 0;
            return Db2GeneratedModelUtil.getDisplayOrder(this, (Db2Index)other);
          }

          @NotNull
          @Override
          public String identity(boolean includingSurrogate)
          {
            return Db2GeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
          }

          @NotNull
          @Override
          public String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          @Override
          public boolean isClustering() {
            return Db2GeneratedModelUtil.isClustering(this);
          }

          @Override
          public void setClustering(boolean clustering) {
            Db2GeneratedModelUtil.setClustering(this, clustering);
          }

          @Nullable
          @Override
          public String getCondition() {
            return Db2GeneratedModelUtil.getCondition((BasicIndex)this);
          }

          @Override
          public void setCondition(@Nullable String condition) {
            Db2GeneratedModelUtil.setCondition(this, condition);
          }

          @Override
          public boolean isFunctionBased() {
            return Db2GeneratedModelUtil.isFunctionBased(this);
          }

          @Override
          public void setFunctionBased(boolean functionBased) {
            Db2GeneratedModelUtil.setFunctionBased(this, functionBased);
          }

          @Override
          public boolean isAutoCreated() {
            return Db2GeneratedModelUtil.getAutoCreated(this);
          }
          // Packed flags: bits 2..7 hold booleans, bits 0..1 hold the XML type mode
          private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 7, 0b10000000)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 6, 0b01000000)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 5, 0b00100000)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 0b00010000)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 0b00001000)
            | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 0b00000100)
            | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 0b00000011));

          @NotNull
          private List<String> myColExpressions = Db2ImplModel.immutable(Collections.emptyList());
          @NotNull
          @Override
          public List<String> getColExpressions() { return myColExpressions; }
          @Override
          public void setColExpressions(@Nullable List<String> colExpressions) {
            // The frozen check runs before the assignment, so a frozen index is left unchanged.
            checkFrozen();
            myColExpressions = Db2ImplModel.immutable(colExpressions);
          }

          /**
           * Delegates to the list setter, so the frozen check and the immutable wrapping happen in
           * one place. Passing an explicit null array makes Arrays.asList throw
           * NullPointerException.
           */
          @Override
          public void setColExpressions(String... colExpressions) {
            setColExpressions(Arrays.asList(colExpressions));
          }

          @NotNull
          private List<String> myColNames = Db2ImplModel.immutable(Collections.emptyList());
          @NotNull
          @Override
          public List<String> getColNames() { return myColNames; }
          @Override
          public void setColNames(@Nullable List<String> colNames) {
            checkFrozen();
            myColNames = Db2ImplModel.immutable(colNames);
          }

          /**
           * Same delegation as setColExpressions(String...), and the same NullPointerException on
           * an explicit null array.
           */
          public void setColNames(String... colNames) {
            setColNames(Arrays.asList(colNames));
          }

          @Nullable
          private String myColViewName = null;
          @Nullable
          @Override
          public String getColViewName() { return myColViewName; }
          @Override
          public void setColViewName(@Nullable String colViewName) {
            checkFrozen();
            // Null is allowed here and stays null. Only non-null names go through deduplication.
            myColViewName = Db2ImplModel.deduplicateNullable(colViewName);
          }

          @Nullable
          private String myComment = null;
          @Nullable
          @Override
          public String getComment() { return myComment; }
          @Override
          public void setComment(@Nullable String comment) {
            checkFrozen();
            myComment = Db2ImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private String myName = Db2ImplModel.deduplicate(ModelConsts.NO_NAME);
          @NotNull
          @Override
          public String getName() { return myName; }
          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = Db2ImplModel.deduplicate(name);
          }

          /**
           * Bit 5 of _compact0. The getter and setter must pass the same position and mask, or
           * they read and write different bits.
           */
          @Override
          public boolean isNameQuoted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 0b00100000)); }
          /**
           * applyCompact rewrites only the bits under the mask, so the other flags and the enum in
           * bits 0..1 keep their values.
           */
          @Override
          public void setNameQuoted(boolean nameQuoted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 5, 0b00100000); }

          /**
           * Bit 6 of _compact0.
           */
          @Override
          public boolean isNameScripted() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 0b01000000)); }
          @Override
          public void setNameScripted(boolean nameScripted) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 6, 0b01000000); }

          /**
           * Bit 7, the top bit. The (byte) cast keeps the value within the byte's range once this
           * bit is set.
           */
          @Override
          public boolean isNameSurrogate() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 0b10000000)); }
          @Override
          public void setNameSurrogate(boolean nameSurrogate) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 7, 0b10000000); }

          /**
           * Bit 4 of _compact0.
           */
          @Override
          public boolean isOutdated() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 0b00010000)); }
          @Override
          public void setOutdated(boolean outdated) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 4, 0b00010000); }

          /**
           * Held as a set, unlike the column lists, so duplicate names collapse and no order is
           * implied.
           */
          @NotNull
          private Set<String> myReverseColNames = Db2ImplModel.immutable(Collections.emptySet());
          @NotNull
          @Override
          public Set<String> getReverseColNames() { return myReverseColNames; }
          @Override
          public void setReverseColNames(@Nullable Set<String> reverseColNames) {
            checkFrozen();
            myReverseColNames = Db2ImplModel.immutable(reverseColNames);
          }

          @Nullable
          private String mySchemaName = null;
          @Nullable
          @Override
          public String getSchemaName() { return mySchemaName; }
          @Override
          public void setSchemaName(@Nullable String schemaName) {
            checkFrozen();
            mySchemaName = Db2ImplModel.deduplicateNullable(schemaName);
          }

          /**
           * Bit 3 of _compact0.
           */
          @Override
          public boolean isUnique() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 0b00001000)); }
          @Override
          public void setUnique(boolean unique) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(unique), 3, 0b00001000); }

          @NotNull
          private DataType myXmlDataType = ModelConsts.NO_DATA_TYPE;
          @NotNull
          @Override
          public DataType getXmlDataType() { return myXmlDataType; }
          @Override
          public void setXmlDataType(@NotNull DataType xmlDataType) {
            checkFrozen();
            myXmlDataType = xmlDataType;
          }

          /**
           * Bit 2, the lowest boolean bit, sits directly above the two enum bits.
           */
          @Override
          public boolean isXmlDataTypeHashed() { return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 0b00000100)); }
          @Override
          public void setXmlDataTypeHashed(boolean xmlDataTypeHashed) { checkFrozen(); _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(xmlDataTypeHashed), 2, 0b00000100); }

          @Nullable
          private String myXmlPattern = null;
          @Nullable
          @Override
          public String getXmlPattern() { return myXmlPattern; }
          @Override
          public void setXmlPattern(@Nullable String xmlPattern) {
            checkFrozen();
            myXmlPattern = Db2ImplModel.deduplicateNullable(xmlPattern);
          }

          /**
           * The enum takes bits 0..1, and mask 0b11 allows four codes in total. Any change to the
           * enum's constants must still fit in those two bits.
           */
          @Nullable
          @Override
          public Db2IndexXmlTypeModel getXmlTypeMode() { return PropertyConverter.extractNullableEnum(PropertyConverter.extractCompact(_compact0, 0, 0b00000011), Db2IndexXmlTypeModel.class); }

        }
      }
    }
  }
}
