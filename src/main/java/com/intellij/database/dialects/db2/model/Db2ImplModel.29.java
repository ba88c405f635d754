package com.intellij.database.dialects.db2.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.db2.model.properties.Db2IndexXmlTypeModel;
import com.intellij.database.dialects.db2.model.properties.Db2PropertyConverter;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicColumniation;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicIndex;
import com.intellij.database.model.basic.BasicKey;
import com.intellij.database.model.basic.BasicModColumniation;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModIndex;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class Db2ImplModel extends BaseModel implements Db2Model {

  /**
   * Connects the DB2 LUW dialect to the root element's meta object and to the constructor used to
   * create new models.
   */
  public static final BasicMetaModel<Db2Model> META = new BasicMetaModel<>(
    Dbms.DB2_LUW,
    Db2ImplModel.LightRoot.META,
    Db2Model.class,
    Db2ImplModel::new
  );


  static final class LightRoot extends LightBaseRoot implements Db2Root {

    private int myHashCode;

    /**
     * Packs two root properties into one byte. A boolean sits at bit 2 (mask 4) and a nullable
     * enum at bits 0–1 (mask 3). The masks do not overlap, so a new field needs a free bit range,
     * and the highest mask must stay at or below 127 to fit the byte without sign trouble.
     */
    private byte _compact0 = (byte) (PropertyConverter.prepareCompact(
      PropertyConverter.compactBoolean(false), 2, 4
    ) | PropertyConverter.prepareCompact(
      PropertyConverter.compactNullableEnum(null), 0, 3
    ));

    /**
     * The root declares no references.
     */
    static final BasicMetaReference<Db2Root, ?>[] _REFERENCES = null;


    static final class LightSchema extends LightBaseRegularElement implements Db2Schema {

      private int myHashCode;

      static final BasicMetaReference<Db2Schema, ?>[] _REFERENCES = null;


      static final class LightTable extends LightBaseRegularElement implements Db2Table {

        private int myHashCode;

        static final BasicMetaReference<Db2Table, ?>[] _REFERENCES = null;

        static final class LightIndex extends LightBaseRegularElement implements Db2Index {

          @Override
          public void setXmlTypeMode(@Nullable Db2IndexXmlTypeModel xmlTypeMode) {
            checkFrozen();
            // Replaces only bits 0–1 (mask 3) with the encoded mode and leaves the other bits of
            // the byte as they are. checkFrozen runs first, so a frozen element is rejected before
            // any bit changes.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0,
              PropertyConverter.compactNullableEnum(xmlTypeMode), 0, 3);
          }

          public boolean hasChildren() {
            // An index never owns child elements.
            return false;
          }

          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            // Only non-default values are exported, in the same alphabetical order as the property
            // table. Each skipped default must match the fallback in importProperties, or a round
            // trip changes the element.
            List<String> colExpressions = getColExpressions();
            if (!colExpressions.isEmpty()) consumer.accept("ColExpressions", PropertyConverter.exportListOfString(colExpressions));
            List<String> colNames = getColNames();
            if (!colNames.isEmpty()) consumer.accept("ColNames", PropertyConverter.exportListOfString(colNames));
            String colViewName = getColViewName();
            if (colViewName != null) consumer.accept("ColViewName", PropertyConverter.export(colViewName));
            String comment = getComment();
            if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));
            String name = getName();
            // A name equal to NO_NAME is left out. Import turns a missing Name back into NO_NAME,
            // so the round trip still restores it.
            if (name != null && !Db2ImplModel.eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));
            boolean nameQuoted = isNameQuoted();
            if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));
            boolean nameScripted = isNameScripted();
            if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));
            boolean nameSurrogate = isNameSurrogate();
            if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));
            boolean outdated = isOutdated();
            if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));
            Set<String> reverseColNames = getReverseColNames();
            if (!reverseColNames.isEmpty()) consumer.accept("ReverseColNames", PropertyConverter.exportSetOfString(reverseColNames));
            String schemaName = getSchemaName();
            if (schemaName != null) consumer.accept("SchemaName", PropertyConverter.export(schemaName));
            boolean unique = isUnique();
            if (unique) consumer.accept("Unique", PropertyConverter.export(unique));
            DataType xmlDataType = getXmlDataType();
            // NO_DATA_TYPE is the import fallback, so it is skipped here just like null.
            if (xmlDataType != null && !Db2ImplModel.eq(xmlDataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("XmlDataType", PropertyConverter.export(xmlDataType));
            boolean xmlDataTypeHashed = isXmlDataTypeHashed();
            if (xmlDataTypeHashed) consumer.accept("XmlDataTypeHashed", PropertyConverter.export(xmlDataTypeHashed));
            String xmlPattern = getXmlPattern();
            if (xmlPattern != null) consumer.accept("XmlPattern", PropertyConverter.export(xmlPattern));
            Db2IndexXmlTypeModel xmlTypeMode = getXmlTypeMode();
            if (xmlTypeMode != null) consumer.accept("XmlTypeMode", PropertyConverter.export(xmlTypeMode));
          }


          @Override
          public void importProperties(@NotNull NameValueGetter<String> _properties) {
            importProperties(this, _properties);
          }


          /**
           * All keys are read first and then every setter is called, including for absent keys. An
           * import therefore resets every property not present to its default; it never merges
           * into the current values.
           */
          static void importProperties(@NotNull Db2Index _obj, @NotNull NameValueGetter<String> _properties) {
            String colExpressions = _properties.get("ColExpressions");
            String colNames = _properties.get("ColNames");
            String colViewName = _properties.get("ColViewName");
            String comment = _properties.get("Comment");
            String name = _properties.get("Name");
            String nameQuoted = _properties.get("NameQuoted");
            String nameScripted = _properties.get("NameScripted");
            String nameSurrogate = _properties.get("NameSurrogate");
            String outdated = _properties.get("Outdated");
            String reverseColNames = _properties.get("ReverseColNames");
            String schemaName = _properties.get("SchemaName");
            String unique = _properties.get("Unique");
            String xmlDataType = _properties.get("XmlDataType");
            String xmlDataTypeHashed = _properties.get("XmlDataTypeHashed");
            String xmlPattern = _properties.get("XmlPattern");
            String xmlTypeMode = _properties.get("XmlTypeMode");
            _obj.setColExpressions(colExpressions != null? PropertyConverter.importListOfString(colExpressions) : Collections.emptyList());
            _obj.setColNames(colNames != null? PropertyConverter.importListOfString(colNames) : Collections.emptyList());
            _obj.setColViewName(colViewName != null? PropertyConverter.importString(colViewName) : null);
            _obj.setComment(comment != null? PropertyConverter.importString(comment) : null);
            // The fallback is NO_NAME, not null, matching the NAME default in the property table.
            _obj.setName(name != null? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
            _obj.setNameQuoted(nameQuoted != null? PropertyConverter.importBoolean(nameQuoted) : false);
            _obj.setNameScripted(nameScripted != null? PropertyConverter.importBoolean(nameScripted) : false);
            _obj.setNameSurrogate(nameSurrogate != null? PropertyConverter.importBoolean(nameSurrogate) : false);
            _obj.setOutdated(outdated != null? PropertyConverter.importBoolean(outdated) : false);
            _obj.setReverseColNames(reverseColNames != null? PropertyConverter.importSetOfString(reverseColNames) : Collections.emptySet());
            _obj.setSchemaName(schemaName != null? PropertyConverter.importString(schemaName) : null);
            _obj.setUnique(unique != null? PropertyConverter.importBoolean(unique) : false);
            _obj.setXmlDataType(xmlDataType != null? PropertyConverter.importDataType(xmlDataType) : ModelConsts.NO_DATA_TYPE);
            _obj.setXmlDataTypeHashed(xmlDataTypeHashed != null? PropertyConverter.importBoolean(xmlDataTypeHashed) : false);
            _obj.setXmlPattern(xmlPattern != null? PropertyConverter.importString(xmlPattern) : null);
            // A missing mode becomes null, which is also the default listed for XML_TYPE_MODE.
            _obj.setXmlTypeMode(xmlTypeMode != null? Db2PropertyConverter.importDb2IndexXmlTypeModel(xmlTypeMode) : null);
          }

          /**
           * Each entry gives a default that must agree with the import fallbacks and the export
           * skips above. The getter and setter casts go to the most general interface that
           * declares the accessor, such as BasicColumniation for column names.
           */
          static final BasicMetaProperty<Db2Index, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty<>(COL_EXPRESSIONS, Collections.emptyList(),
          obj -> ((Db2Index)obj).getColExpressions(),
          (obj, val) -> ((Db2Index)obj).setColExpressions((List<String>)val),
          false),
          new BasicMetaProperty<>(COL_NAMES, Collections.emptyList(),
          obj -> ((BasicColumniation)obj).getColNames(),
          (obj, val) -> ((BasicModColumniation)obj).setColNames((List<String>)val),
          false),
          new BasicMetaProperty<>(COL_VIEW_NAME, null,
          obj -> ((Db2Index)obj).getColViewName(),
          (obj, val) -> ((Db2Index)obj).setColViewName((String)val),
          false),
          new BasicMetaProperty<>(COMMENT, null,
          obj -> ((BasicNamedElement)obj).getComment(),
          (obj, val) -> ((BasicModNamedElement)obj).setComment((String)val),
          false),
          new BasicMetaProperty<>(NAME, ModelConsts.NO_NAME,
          obj -> ((BasicNamedElement)obj).getName(),
          (obj, val) -> ((BasicModNamedElement)obj).setName((String)val),
          false),
          new BasicMetaProperty<>(NAME_QUOTED, false,
          obj -> ((BasicNamedElement)obj).isNameQuoted(),
          (obj, val) -> ((BasicModNamedElement)obj).setNameQuoted((boolean)val),
          false),
          new BasicMetaProperty<>(NAME_SCRIPTED, false,
          obj -> ((BasicNamedElement)obj).isNameScripted(),
          (obj, val) -> ((BasicModNamedElement)obj).setNameScripted((boolean)val),
          false),
          new BasicMetaProperty<>(NAME_SURROGATE, false,
          obj -> ((BasicNamedElement)obj).isNameSurrogate(),
          (obj, val) -> ((BasicModNamedElement)obj).setNameSurrogate((boolean)val),
          false),
          new BasicMetaProperty<>(OUTDATED, false,
          obj -> ((BasicElement)obj).isOutdated(),
          (obj, val) -> ((BasicModElement)obj).setOutdated((boolean)val),
          true),
          new BasicMetaProperty<>(REVERSE_COL_NAMES, Collections.emptySet(),
          obj -> ((BasicIndex)obj).getReverseColNames(),
          (obj, val) -> ((BasicModIndex)obj).setReverseColNames((Set<String>)val),
          false),
          new BasicMetaProperty<>(SCHEMA_NAME, null,
          obj -> ((Db2Index)obj).getSchemaName(),
          (obj, val) -> ((Db2Index)obj).setSchemaName((String)val),
          false),
          new BasicMetaProperty<>(UNIQUE, false,
          obj -> ((BasicIndex)obj).isUnique(),
          (obj, val) -> ((BasicModIndex)obj).setUnique((boolean)val),
          false),
          new BasicMetaProperty<>(XML_DATA_TYPE, ModelConsts.NO_DATA_TYPE,
          obj -> ((Db2Index)obj).getXmlDataType(),
          (obj, val) -> ((Db2Index)obj).setXmlDataType((DataType)val),
          false),
          new BasicMetaProperty<>(XML_DATA_TYPE_HASHED, false,
          obj -> ((Db2Index)obj).isXmlDataTypeHashed(),
          (obj, val) -> ((Db2Index)obj).setXmlDataTypeHashed((boolean)val),
          false),
          new BasicMetaProperty<>(XML_PATTERN, null,
          obj -> ((Db2Index)obj).getXmlPattern(),
          (obj, val) -> ((Db2Index)obj).setXmlPattern((String)val),
          false),
          new BasicMetaProperty<>(XML_TYPE_MODE, null,
          obj -> ((Db2Index)obj).getXmlTypeMode(),
          (obj, val) -> ((Db2Index)obj).setXmlTypeMode((Db2IndexXmlTypeModel)val),
          false)
            };

          static final BasicMetaReference<Db2Index, ?>[] _REFERENCES = null;

          /**
           * No references are declared (_REFERENCES is null). Loading goes through the static
           * importProperties, so it sets every property.
           */
          static BasicMetaObject<Db2Index> META = new BasicMetaObject<>(
            ObjectKind.INDEX,
            Db2Index.class,
            LightIndex::new,
            LightIndex::importProperties,
            LightIndex._PROPERTIES,
            LightIndex._REFERENCES,
                     null
          );

          @Override
          @NotNull
          public BasicMetaObject<Db2Index> getMetaObject() {
            return META;
          }

        }
        static final class LightKey extends LightBaseRegularElement implements Db2Key {

          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.KEY;
          }

          /**
           * This key reports no parent, database or schema, and its family lists below are empty.
           * Code that walks up or down the tree from a LightKey gets nothing back.
           */
          @Override
          @Nullable
          public Table getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModNamingFamily<Db2Key> getParentFamily() {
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

          /**
           * Holds a precomputed hash that the caller supplies; it stays 0 until set.
           */
          protected void setStoredHashCode(int hashCode) {
            myHashCode = hashCode;
          }

          public int getStoredHashCode() {
            return myHashCode;
          }

          @Override
          @Nullable
          public String getRealName() {
            return Db2GeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return Db2GeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            // Same as identity(true): the surrogate part is included.
            return identity(true);
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The key is passed as a column list, so its predecessors are taken from its columns.
            return Db2GeneratedModelUtil.getPredecessors((BasicColumniation) this);
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return Db2GeneratedModelUtil.isElementSurrogate(this);
          }

          /**
           * Any element that is not a Db2Key compares as 0, meaning equal, so keys are ordered
           * only among themselves.
           */
          @NotNull
          public int getDisplayOrder(@NotNull BasicElement other) {
            if (!(other instanceof Db2Key)) {
              return 0;
            }
            return Db2GeneratedModelUtil.getDisplayOrder((BasicKey) this, (BasicKey) other);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            return Db2GeneratedModelUtil.identity((BasicElement) this, includingSurrogate);
          }

          @Override
          @NotNull
          public String getDisplayName() {
            return Db2GeneratedModelUtil.getDisplayName(this);
          }

          /**
           * Deferrable, disabled and initially-deferred are not read from this class's byte; they
           * are delegated to Db2GeneratedModelUtil.
           */
          @Override
          public boolean isDeferrable() {
            return Db2GeneratedModelUtil.isDeferrable(this);
          }

          @Override
          public void setDeferrable(boolean deferrable) {
            Db2GeneratedModelUtil.setDeferrable(this, deferrable);
          }

          @Override
          public boolean isDisabled() {
            return Db2GeneratedModelUtil.isDisabled(this);
          }

          @Override
          public void setDisabled(boolean disabled) {
            Db2GeneratedModelUtil.setDisabled(this, disabled);
          }

          @Override
          public boolean isInitiallyDeferred() {
            return Db2GeneratedModelUtil.isInitiallyDeferred(this);
          }

          @Override
          public void setInitiallyDeferred(boolean initiallyDeferred) {
            Db2GeneratedModelUtil.setInitiallyDeferred(this, initiallyDeferred);
          }

          // boolean flags packed into one byte, one bit each
          private byte _compact0 = (byte) (PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 5, 32
          ) | PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 4, 16
          ) | PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 3, 8
          ) | PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 2, 4
          ) | PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 1, 2
          ) | PropertyConverter.prepareCompact(
            PropertyConverter.compactBoolean(false), 0, 1
          ));


          @Override
          public boolean isAutoCreated() {
            // Reads bit 0 (mask 1) of the packed byte. For example, _compact0 = 0b000001 gives
            // true, and 0b111110 gives false.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setAutoCreated(boolean autoCreated) {
            checkFrozen();
            // checkFrozen runs before the write, so a frozen key keeps its value. applyCompact
            // replaces only bit 0. For example, calling setAutoCreated(true) on 0b000100 gives
            // 0b000101.
            _compact0 = (byte) PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(autoCreated), 0, 1);
          }

        }
      }
    }
  }
}
