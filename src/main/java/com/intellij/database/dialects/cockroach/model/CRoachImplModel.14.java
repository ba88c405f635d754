package com.intellij.database.dialects.cockroach.model;

import com.intellij.database.Dbms;
import com.intellij.database.dialects.cockroach.model.properties.CRoachGenerationKind;
import com.intellij.database.dialects.cockroach.model.properties.CRoachPropertyConverter;
import com.intellij.database.dialects.postgresbase.model.PgBaseLikeColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseLocalTableColumn;
import com.intellij.database.dialects.postgresgreenplumbase.model.PgGPlumBaseTableColumn;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.BasicReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.ContainerUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class CRoachImplModel extends BaseModel implements CRoachModel {
  /**
   * The model-level meta binds the Cockroach dialect to the root meta and to the factory used to
   * create empty models.
   */
  public static final BasicMetaModel<CRoachModel> META = new BasicMetaModel<>(Dbms.COCKROACH, LightRoot.META, CRoachModel.class, CRoachImplModel::new);

  static final class LightRoot extends LightBaseRoot implements CRoachRoot {
    // Packed defaults: a boolean flag and two nullable enum values
    private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 2, 12)
                                    | PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3));
    /**
     * The root declares no references, so this table is null rather than an empty array.
     */
    static final BasicMetaReference<CRoachRoot, ?>[] _REFERENCES = null;

    static final class LightDatabase extends LightBaseRegularElement implements CRoachDatabase {

      @NotNull
      private String myName = deduplicate(ModelConsts.NO_NAME);

      static final class LightSchema extends LightBaseRegularElement implements CRoachSchema {

        @NotNull
        private String myName = deduplicate(ModelConsts.NO_NAME);

        private long myStateNumber = 0L;

        static final class LightLocalTable extends LightBaseRegularElement implements CRoachLocalTable {

          @NotNull
          private String myName = deduplicate(ModelConsts.NO_NAME);

          private long myStateNumber = 0L;

          /**
           * A column stores its flags and generation kind packed in _compact0, and its name,
           * position, state number and two references in separate fields. Every scalar setter
           * calls checkFrozen before writing.
           */
          static final class LightLocalTableColumn extends LightBaseRegularElement implements CRoachLocalTableColumn {
            @Override
            public void setGenerationKind(@Nullable CRoachGenerationKind generationKind) {
              checkFrozen();
              // The generation kind takes the two low bits (shift 0, mask 3), so its encoded value
              // must fit in 0..3. The booleans sit above it at shifts 2 to 8, each with mask 1 <<
              // shift. For example, hidden plus not-null packs as 4 | 16 = 20, and a set surrogate
              // flag alone is 256.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactNullableEnum(generationKind), 0, 3);
            }

            @Override
            public boolean isHidden() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            @Override
            public void setHidden(boolean hidden) {
              checkFrozen();
              // Hidden is bit 2 (mask 4). The shift and mask here must match isHidden, or a
              // written value reads back as something else.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(hidden), 2, 4);
            }

            @Override
            public boolean isInherited() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            @Override
            public void setInherited(boolean inherited) {
              checkFrozen();
              // Inherited is bit 3 (mask 8), directly above the two generation-kind bits.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(inherited), 3, 8);
            }


            @NotNull
            private String myName = deduplicate(ModelConsts.NO_NAME);
            @Override
            @NotNull
            public String getName() {
              return myName;
            }

            @Override
            public void setName(@NotNull String name) {
              checkFrozen();
              // Every stored name passes through deduplicate, including the NO_NAME default.
              myName = deduplicate(name);
            }

            @Override
            public boolean isNameQuoted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 6, 64));
            }

            @Override
            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Name-quoted is bit 6 (mask 64). The getter and setter must use the same shift and
              // mask pair.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 6, 64);
            }

            @Override
            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 7, 128));
            }

            @Override
            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 7, 128);
            }

            @Override
            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 8, 256));
            }

            @Override
            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // Name-surrogate is bit 8 (mask 256), the highest bit used in this layout.
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 8, 256);
            }


            @Override
            public boolean isNotNull() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 4, 16));
            }

            @Override
            public void setNotNull(boolean notNull) {
              checkFrozen();
              // Not-null is bit 4 (mask 16).
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 4, 16);
            }


            @Override
            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 5, 32));
            }

            @Override
            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Outdated is bit 5 (mask 32).
              _compact0 = (short)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 5, 32);
            }

            /**
             * The default is 0. exportProperties omits it and importProperties restores it when
             * absent.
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


            /**
             * The default is 0L. Like position, it is exported only when non-zero.
             */
            private long myStateNumber = 0L;
            @Override
            public long getStateNumber() {
              return myStateNumber;
            }

            @Override
            public void setStateNumber(long stateNumber) {
              checkFrozen();
              myStateNumber = stateNumber;
            }

            private BasicReference myBelongingSequence;
            @Nullable
            @Override
            public CRoachSequence getBelongingSequence() {
              return null;
            }
            @Override
            @Nullable
            public BasicReference getBelongingSequenceRef() {
              return myBelongingSequence;
            }

            @Override
            public void setBelongingSequenceRef(@Nullable BasicReference ref) {
              myBelongingSequence = ref;
            }


            private BasicReference myType;
            @Nullable
            @Override
            public CRoachDefType getType() {
              return null;
            }
            @Override
            @Nullable
            public BasicReference getTypeRef() {
              return myType;
            }

            @Override
            public void setTypeRef(@Nullable BasicReference ref) {
              myType = ref;
            }


            /**
             * A column never has child elements in this model.
             */
            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              // Only non-default values are written. A missing key therefore means the default,
              // and importProperties must map absence back to the same default. A new default has
              // to change here, in importProperties and in _PROPERTIES together.
              String comment = getComment();
              if (comment != null) consumer.accept("Comment", PropertyConverter.export(comment));

              DataType dataType = getDataType();
              // A data type equal to NO_DATA_TYPE counts as default and is not exported. Import
              // restores it when the key is absent.
              if (dataType != null && !eq(dataType, ModelConsts.NO_DATA_TYPE)) consumer.accept("DataType", PropertyConverter.export(dataType));

              String defaultExpression = getDefaultExpression();
              if (defaultExpression != null) consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));

              CRoachGenerationKind generationKind = getGenerationKind();
              if (generationKind != null) consumer.accept("GenerationKind", PropertyConverter.export(generationKind));

              boolean hidden = isHidden();
              if (hidden) consumer.accept("Hidden", PropertyConverter.export(hidden));

              boolean inherited = isInherited();
              if (inherited) consumer.accept("Inherited", PropertyConverter.export(inherited));

              String name = getName();
              // NO_NAME is treated like an absent name, the same value the field starts with and
              // import falls back to.
              if (name != null && !eq(name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(name));

              boolean nameQuoted = isNameQuoted();
              if (nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(nameQuoted));

              boolean nameScripted = isNameScripted();
              if (nameScripted) consumer.accept("NameScripted", PropertyConverter.export(nameScripted));

              boolean nameSurrogate = isNameSurrogate();
              if (nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(nameSurrogate));

              boolean notNull = isNotNull();
              if (notNull) consumer.accept("NotNull", PropertyConverter.export(notNull));

              boolean outdated = isOutdated();
              if (outdated) consumer.accept("Outdated", PropertyConverter.export(outdated));

              short position = getPosition();
              // A position of 0 is the default and is omitted, so an exported position is never 0.
              if (position != 0) consumer.accept("Position", PropertyConverter.export(position));

              long stateNumber = getStateNumber();
              if (stateNumber != 0L) consumer.accept("StateNumber", PropertyConverter.export(stateNumber));


              BasicReference belongingSequence = getBelongingSequenceRef();
              // References export under their own meta reference key, not as a plain name/value
              // property.
              if (belongingSequence != null) belongingSequence.exportProperties(BELONGING_SEQUENCE_REF, consumer);


              BasicReference type = getTypeRef();
              if (type != null) type.exportProperties(TYPE_REF, consumer);
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * This is static and typed on the interface so the meta object can use it as the
             * importer through a method reference. The instance method above only delegates here.
             */
            static void importProperties(@NotNull CRoachLocalTableColumn _obj, @NotNull NameValueGetter<String> _properties) {
              // All values are read first, then applied. Every key that is absent resets its
              // property to the default. Importing into an existing column therefore clears
              // anything the source did not carry, rather than keeping the old value.
              String comment = _properties.get("Comment");
              String dataType = _properties.get("DataType");
              String defaultExpression = _properties.get("DefaultExpression");
              String generationKind = _properties.get("GenerationKind");
              String hidden = _properties.get("Hidden");
              String inherited = _properties.get("Inherited");
              String name = _properties.get("Name");
              String nameQuoted = _properties.get("NameQuoted");
              String nameScripted = _properties.get("NameScripted");
              String nameSurrogate = _properties.get("NameSurrogate");
              String notNull = _properties.get("NotNull");
              String outdated = _properties.get("Outdated");
              String position = _properties.get("Position");
              String stateNumber = _properties.get("StateNumber");

              // Each setter called here runs checkFrozen first. Import goes through the same guard
              // as a direct edit.
              _obj.setComment(comment != null ? PropertyConverter.importString(comment) : null);
              _obj.setDataType(dataType != null ? PropertyConverter.importDataType(dataType) : ModelConsts.NO_DATA_TYPE);
              _obj.setDefaultExpression(defaultExpression != null ? PropertyConverter.importString(defaultExpression) : null);
              // Parsing of the generation kind is handled by the dialect converter, not the shared
              // PropertyConverter.
              _obj.setGenerationKind(generationKind != null ? CRoachPropertyConverter.importCRoachGenerationKind(generationKind) : null);
              _obj.setHidden(hidden != null ? PropertyConverter.importBoolean(hidden) : false);
              _obj.setInherited(inherited != null ? PropertyConverter.importBoolean(inherited) : false);
              // The name goes through setName, so it is stored through deduplicate just like the
              // initial NO_NAME.
              _obj.setName(name != null ? PropertyConverter.importString(name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(nameQuoted != null ? PropertyConverter.importBoolean(nameQuoted) : false);
              _obj.setNameScripted(nameScripted != null ? PropertyConverter.importBoolean(nameScripted) : false);
              _obj.setNameSurrogate(nameSurrogate != null ? PropertyConverter.importBoolean(nameSurrogate) : false);
              _obj.setNotNull(notNull != null ? PropertyConverter.importBoolean(notNull) : false);
              _obj.setOutdated(outdated != null ? PropertyConverter.importBoolean(outdated) : false);
              // An absent position imports as (short)0, matching both the export check and the
              // default in _PROPERTIES[12].
              _obj.setPosition(position != null ? PropertyConverter.importShort(position) : (short)0);
              _obj.setStateNumber(stateNumber != null ? PropertyConverter.importLong(stateNumber) : 0L);

              // References are imported from the same property map. importReference looks up each
              // one by the meta reference key that exportProperties used to write it.
              _obj.setBelongingSequenceRef(CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), LightLocalTableColumn.BELONGING_SEQUENCE_REF, _properties));
              _obj.setTypeRef(CRoachGeneratedModelUtil.importReference(_obj.getMetaObject(), LightLocalTableColumn.TYPE_REF, _properties));
            }

            /**
             * The array length must equal the number of entries filled below. Entries follow the
             * same name order as exportProperties and importProperties, and each default must
             * match the value that export skips.
             */
            static final BasicMetaProperty<CRoachLocalTableColumn, ?>[] _PROPERTIES = new BasicMetaProperty[14];

            static {
              // Each entry gives a default, a getter and a setter. The casts name the interface
              // that declares the accessor, so the target must implement all of them.
              _PROPERTIES[0] = new BasicMetaProperty<>(LightLocalTableColumn.COMMENT,
                                                       null,
                                                       (target) -> ((BasicNamedElement) target).getComment(),
                                                       (target, value) -> {((BasicModNamedElement) target).setComment((String)value);},
                                                       false
              );
              _PROPERTIES[1] = new BasicMetaProperty<>(LightLocalTableColumn.DATA_TYPE,
                                                       ModelConsts.NO_DATA_TYPE,
                                                       (target) -> ((BasicTypedElement) target).getDataType(),
                                                       (target, value) -> {((BasicModTypedElement) target).setDataType((DataType)value);},
                                                       false
              );
              _PROPERTIES[2] = new BasicMetaProperty<>(LightLocalTableColumn.DEFAULT_EXPRESSION,
                                                       null,
                                                       (target) -> ((BasicTypedElement) target).getDefaultExpression(),
                                                       (target, value) -> {((BasicModTypedElement) target).setDefaultExpression((String)value);},
                                                       false
              );
              _PROPERTIES[3] = new BasicMetaProperty<>(LightLocalTableColumn.GENERATION_KIND,
                                                       null,
                                                       (target) -> ((CRoachLocalTableColumn) target).getGenerationKind(),
                                                       (target, value) -> {((CRoachLocalTableColumn) target).setGenerationKind((CRoachGenerationKind)value);},
                                                       false
              );
              // The last argument is true for Hidden, Outdated, Position and StateNumber, and
              // false for the others.
              _PROPERTIES[4] = new BasicMetaProperty<>(LightLocalTableColumn.HIDDEN,
                                                       false,
                                                       (target) -> ((CRoachHiddenObject) target).isHidden(),
                                                       (target, value) -> {((CRoachHiddenObject) target).setHidden((Boolean)value);},
                                                       true
              );
              _PROPERTIES[5] = new BasicMetaProperty<>(LightLocalTableColumn.INHERITED,
                                                       false,
                                                       (target) -> ((PgGPlumBaseTableColumn) target).isInherited(),
                                                       (target, value) -> {((PgGPlumBaseTableColumn) target).setInherited((Boolean)value);},
                                                       false
              );
              _PROPERTIES[6] = new BasicMetaProperty<>(LightLocalTableColumn.NAME,
                                                       ModelConsts.NO_NAME,
                                                       (target) -> ((BasicNamedElement) target).getName(),
                                                       (target, value) -> {((BasicModNamedElement) target).setName((String)value);},
                                                       false
              );
              _PROPERTIES[7] = new BasicMetaProperty<>(LightLocalTableColumn.NAME_QUOTED,
                                                       false,
                                                       (target) -> ((BasicNamedElement) target).isNameQuoted(),
                                                       (target, value) -> {((BasicModNamedElement) target).setNameQuoted((Boolean)value);},
                                                       false
              );
              _PROPERTIES[8] = new BasicMetaProperty<>(LightLocalTableColumn.NAME_SCRIPTED,
                                                       false,
                                                       (target) -> ((BasicNamedElement) target).isNameScripted(),
                                                       (target, value) -> {((BasicModNamedElement) target).setNameScripted((Boolean)value);},
                                                       false
              );
              _PROPERTIES[9] = new BasicMetaProperty<>(LightLocalTableColumn.NAME_SURROGATE,
                                                       false,
                                                       (target) -> ((BasicNamedElement) target).isNameSurrogate(),
                                                       (target, value) -> {((BasicModNamedElement) target).setNameSurrogate((Boolean)value);},
                                                       false
              );
              _PROPERTIES[10] = new BasicMetaProperty<>(LightLocalTableColumn.NOT_NULL,
                                                       false,
                                                       (target) -> ((BasicTypedElement) target).isNotNull(),
                                                       (target, value) -> {((BasicModTypedElement) target).setNotNull((Boolean)value);},
                                                       false
              );
              _PROPERTIES[11] = new BasicMetaProperty<>(LightLocalTableColumn.OUTDATED,
                                                       false,
                                                       (target) -> ((BasicElement) target).isOutdated(),
                                                       (target, value) -> {((BasicModElement) target).setOutdated((Boolean)value);},
                                                       true
              );
              // The value is boxed as Short, so the setter cast must stay (Short). An Integer here
              // would fail at the cast.
              _PROPERTIES[12] = new BasicMetaProperty<>(LightLocalTableColumn.POSITION,
                                                       (short)0,
                                                       (target) -> ((BasicArrangedElement) target).getPosition(),
                                                       (target, value) -> {((BasicModArrangedElement) target).setPosition((Short)value);},
                                                       true
              );
              // The default is 0L, boxed as Long. The setter cast has to match that type.
              _PROPERTIES[13] = new BasicMetaProperty<>(LightLocalTableColumn.STATE_NUMBER,
                                                       0L,
                                                       (target) -> ((PgBaseLikeColumn) target).getStateNumber(),
                                                       (target, value) -> {((PgBaseLikeColumn) target).setStateNumber((Long)value);},
                                                       true
              );
            }


            /**
             * Two references, in the same order they are exported: belonging sequence first, then
             * type.
             */
            static final BasicMetaReference<CRoachLocalTableColumn, ?>[] _REFERENCES = new BasicMetaReference[2];

            static {
              _REFERENCES[0] = new BasicMetaReference<>(LightLocalTableColumn.BELONGING_SEQUENCE_REF,
                                                       1,
                                                       (target) -> ((PgGPlumBaseLocalTableColumn) target).getBelongingSequence(),
                                                       (target) -> ((PgGPlumBaseLocalTableColumn) target).getBelongingSequenceRef(),
                                                       (target, value) -> {((PgGPlumBaseLocalTableColumn) target).setBelongingSequenceRef((BasicReference)value);},
                                                       ContainerUtil.ar()
              );
              _REFERENCES[1] = new BasicMetaReference<>(LightLocalTableColumn.TYPE_REF,
                                                       1,
                                                       (target) -> ((PgGPlumBaseTableColumn) target).getType(),
                                                       (target) -> ((PgGPlumBaseTableColumn) target).getTypeRef(),
                                                       (target, value) -> {((PgGPlumBaseTableColumn) target).setTypeRef((BasicReference)value);},
                                                       ContainerUtil.ar()
              );
            }

            /**
             * This ties the column kind to its factory, importer, property table and reference
             * table. The null child-meta array agrees with hasChildren returning false.
             */
            static BasicMetaObject<CRoachLocalTableColumn> META = new BasicMetaObject<>(ObjectKind.COLUMN, CRoachLocalTableColumn.class,
              LightLocalTableColumn::new,
              LightLocalTableColumn::importProperties,
              _PROPERTIES,
              _REFERENCES,
              (BasicMetaObject[]) null
            );

            @Override
            @NotNull
            public BasicMetaObject<CRoachLocalTableColumn> getMetaObject() {
              return META;
            }
          }

        }

      }

    }

  }

}
