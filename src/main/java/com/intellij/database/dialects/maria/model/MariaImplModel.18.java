package com.intellij.database.dialects.maria.model;
import com.intellij.database.dialects.mysqlbase.model.MysqlBaseView;
import com.intellij.database.model.BaseModel;
import com.intellij.database.model.DataType;
import com.intellij.database.model.ModelConsts;
import com.intellij.database.model.NameValueConsumer;
import com.intellij.database.model.NameValueGetter;
import com.intellij.database.model.ObjectKind;
import com.intellij.database.model.basic.BasicArrangedElement;
import com.intellij.database.model.basic.BasicDatabase;
import com.intellij.database.model.basic.BasicElement;
import com.intellij.database.model.basic.BasicModArrangedElement;
import com.intellij.database.model.basic.BasicModElement;
import com.intellij.database.model.basic.BasicModNamedElement;
import com.intellij.database.model.basic.BasicModSourceAware;
import com.intellij.database.model.basic.BasicModTableOrView;
import com.intellij.database.model.basic.BasicModTypedElement;
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.basic.BasicSourceAware;
import com.intellij.database.model.basic.BasicTableOrView;
import com.intellij.database.model.basic.BasicTypedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import com.intellij.util.containers.JBIterable;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {

  static final class LightRoot extends LightBaseRoot implements MariaRoot {
    private int myHashCode;

    // Packed flags: a boolean at bit 2 and a nullable enum in bits 0-1.
    private byte _compact0 = (byte)(
      PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
      PropertyConverter.prepareCompact(PropertyConverter.compactNullableEnum(null), 0, 3)
    );
    /**
     * A null array here means the root declares no meta references of its own.
     */
    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements MariaSchema {
      private int myHashCode;

      @NotNull
      private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightView extends LightBaseRegularElement implements MariaView {
        private int myHashCode;

        @NotNull
        private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

        /**
         * Every property is written, even when its key is absent, so a missing key resets the
         * field to its default instead of leaving the old value. The defaults here must match the
         * ones in _PROPERTIES, or an export followed by an import will not give back the same
         * element.
         */
        static void importProperties(@NotNull MariaView obj, @NotNull NameValueGetter<String> properties) {
          String definer = properties.get("Definer");
          String name = properties.get("Name");
          String nameQuoted = properties.get("NameQuoted");
          String nameScripted = properties.get("NameScripted");
          String nameSurrogate = properties.get("NameSurrogate");
          String outdated = properties.get("Outdated");
          String sourceTextLength = properties.get("SourceTextLength");
          String system = properties.get("System");
          obj.setDefiner((definer != null)
                         ? PropertyConverter.importString(definer)
                         : null);
          // An absent name becomes ModelConsts.NO_NAME, the same value the field starts with. It
          // is never null, because the name is declared not-null.
          obj.setName((name != null)
                      ? PropertyConverter.importString(name)
                      : ModelConsts.NO_NAME);
          obj.setNameQuoted((nameQuoted != null)
                            ? PropertyConverter.importBoolean(nameQuoted)
                            : false);
          obj.setNameScripted((nameScripted != null)
                              ? PropertyConverter.importBoolean(nameScripted)
                              : false);
          obj.setNameSurrogate((nameSurrogate != null)
                               ? PropertyConverter.importBoolean(nameSurrogate)
                               : false);
          obj.setOutdated((outdated != null)
                          ? PropertyConverter.importBoolean(outdated)
                          : false);
          // An absent length imports as 0, which is the same default that _PROPERTIES declares for
          // SOURCE_TEXT_LENGTH.
          obj.setSourceTextLength((sourceTextLength != null)
                                  ? PropertyConverter.importInt(sourceTextLength)
                                  : 0);
          obj.setSystem((system != null)
                        ? PropertyConverter.importBoolean(system)
                        : false);
        }

        /**
         * The entries are in alphabetical order by property name, the same order that
         * importProperties reads them. Each default must equal the fallback used on import. The
         * last argument is true only for Outdated, SourceTextLength and System.
         */
        static final BasicMetaProperty<MariaView, ?>[] _PROPERTIES = new BasicMetaProperty[] {
          new BasicMetaProperty(LightView.DEFINER, null,
                                given0 -> ((MysqlBaseView)given0).getDefiner(),
                                (given0, given1) -> ((MysqlBaseView)given0).setDefiner((String)given1), false),
          new BasicMetaProperty(LightView.NAME, ModelConsts.NO_NAME,
                                given0 -> ((BasicNamedElement)given0).getName(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
          new BasicMetaProperty(LightView.NAME_QUOTED, false,
                                given0 -> ((BasicNamedElement)given0).isNameQuoted(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
          new BasicMetaProperty(LightView.NAME_SCRIPTED, false,
                                given0 -> ((BasicNamedElement)given0).isNameScripted(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
          new BasicMetaProperty(LightView.NAME_SURROGATE, false,
                                given0 -> ((BasicNamedElement)given0).isNameSurrogate(),
                                (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
          new BasicMetaProperty(LightView.OUTDATED, false,
                                given0 -> ((BasicElement)given0).isOutdated(),
                                (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
          new BasicMetaProperty(LightView.SOURCE_TEXT_LENGTH, 0,
                                given0 -> ((BasicSourceAware)given0).getSourceTextLength(),
                                (given0, given1) -> ((BasicModSourceAware)given0).setSourceTextLength((Integer)given1), true),
          new BasicMetaProperty(LightView.SYSTEM, false,
                                given0 -> ((BasicTableOrView)given0).isSystem(),
                                (given0, given1) -> ((BasicModTableOrView)given0).setSystem((Boolean)given1), true)
        };
        /**
         * A null array means a view declares no meta references.
         */
        static final BasicMetaReference<MariaView, ?>[] _REFERENCES = null;

        static final class LightViewColumn extends LightBaseRegularElement implements MariaViewColumn {
          private int myHashCode;

          @Override
          @NotNull
          public ObjectKind getKind() {
            return ObjectKind.COLUMN;
          }

          /**
           * A light view column has no parent, no database, no schema and no families, so callers
           * must handle null values and empty lists from these accessors.
           */
          @Override
          @Nullable
          public View getParent() {
            return null;
          }

          @Override
          @Nullable
          public ModPositioningNamingFamily<MariaViewColumn> getParentFamily() {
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

          /**
           * This stores a precomputed hash in myHashCode; it is not derived from the current field
           * values.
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
            return MariaGeneratedModelUtil.getRealName(this);
          }

          @Override
          @Nullable
          public String getNaturalName() {
            return MariaGeneratedModelUtil.getNaturalName(this);
          }

          @Override
          @NotNull
          public String identity() {
            String result = identity(true);
            return result;
          }

          @Override
          @NotNull
          public Iterable<? extends BasicElement> getPredecessors() {
            // The result is a raw JBIterable, so the element type is not checked at compile time.
            JBIterable predecessors = MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
            return predecessors;
          }

          @Override
          @NotNull
          public boolean isElementSurrogate() {
            return MariaGeneratedModelUtil.isElementSurrogate(this);
          }

          @NotNull
          public int getDisplayOrder(@NotNull BasicElement another) {
            // Only two view columns are ordered against each other. Any other kind of element
            // compares as equal (0) and is never cast.
            if (!(another instanceof MariaViewColumn)) {
              return 0;
            }
            return MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this,
                                                           (BasicArrangedElement)(MariaViewColumn)another);
          }

          @Override
          @NotNull
          public String identity(boolean includingSurrogate) {
            String result = MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            return result;
          }

          @Override
          @NotNull
          public String getDisplayName() {
            String displayName = MariaGeneratedModelUtil.getDisplayName(this);
            return displayName;
          }

          @Override
          public boolean isComputed() {
            return MariaGeneratedModelUtil.isComputed(this);
          }

          @Override
          public void setComputed(boolean computed) {
            MariaGeneratedModelUtil.setComputed(this, computed);
          }

          @Override
          public boolean isAutoCreated() {
            return MariaGeneratedModelUtil.getAutoCreated(this);
          }

          // Packed flags: bit 0 NotNull, 1 Outdated, 2 NameQuoted, 3 NameScripted, 4 NameSurrogate.
          private byte _compact0 = (byte)(
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 4, 16) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) |
            PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1)
          );

          @Nullable
          private String myComment = null;

          @Override
          @Nullable
          public String getComment() {
            return myComment;
          }

          @Override
          public void setComment(@Nullable String comment) {
            // checkFrozen runs before the field is assigned, so if it throws, the element keeps
            // its previous value.
            checkFrozen();
            // Nullable strings go through deduplicateNullable, so null stays null. The not-null
            // name uses deduplicate instead.
            myComment = MariaImplModel.deduplicateNullable(comment);
          }

          @NotNull
          private DataType myDataType = ModelConsts.NO_DATA_TYPE;

          @Override
          @NotNull
          public DataType getDataType() {
            return myDataType;
          }

          @Override
          public void setDataType(@NotNull DataType dataType) {
            checkFrozen();
            // The data type is stored without deduplication, unlike the string fields.
            myDataType = dataType;
          }

          @Nullable
          private String myDefaultExpression = null;

          @Override
          @Nullable
          public String getDefaultExpression() {
            return myDefaultExpression;
          }

          @Override
          public void setDefaultExpression(@Nullable String defaultExpression) {
            checkFrozen();
            myDefaultExpression = MariaImplModel.deduplicateNullable(defaultExpression);
          }

          @NotNull
          private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

          @Override
          @NotNull
          public String getName() {
            return myName;
          }

          @Override
          public void setName(@NotNull String name) {
            checkFrozen();
            myName = MariaImplModel.deduplicate(name);
          }

          @Override
          public boolean isNameQuoted() {
            // NameQuoted is bit 2 (mask 4). It must stay in step with setNameQuoted and with the
            // initializer of _compact0.
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
          }

          @Override
          public void setNameQuoted(boolean nameQuoted) {
            checkFrozen();
            // applyCompact replaces only the bits under mask 4. The cast back to byte is safe
            // because all masks fit in the low five bits.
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
          public boolean isNotNull() {
            // NotNull is bit 0 (mask 1).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
          }

          @Override
          public void setNotNull(boolean notNull) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(notNull), 0, 1);
          }

          @Override
          public boolean isOutdated() {
            // Outdated is bit 1 (mask 2).
            return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
          }

          @Override
          public void setOutdated(boolean outdated) {
            checkFrozen();
            _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 1, 2);
          }

          /**
           * The position is a short and defaults to 0. Export treats 0 as "not set" and omits it.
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
           * A view column is a leaf and never reports children.
           */
          public boolean hasChildren() {
            return false;
          }

          /**
           * Only values that differ from their defaults are written: null strings, NO_DATA_TYPE,
           * NO_NAME, false flags and position 0 are skipped. Import fills in exactly these
           * defaults for missing keys, so the round trip keeps the same values.
           */
          @Override
          public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
            String comment = getComment();
            if (comment != null) {
              consumer.accept("Comment", PropertyConverter.export(comment));
            }
            DataType dataType = getDataType();
            // The data type is compared with NO_DATA_TYPE through MariaImplModel.eq rather than by
            // reference, so an equal default is also left out.
            if (dataType != null && !MariaImplModel.eq(dataType, ModelConsts.NO_DATA_TYPE)) {
              consumer.accept("DataType", PropertyConverter.export(dataType));
            }
            String defaultExpression = getDefaultExpression();
            if (defaultExpression != null) {
              consumer.accept("DefaultExpression", PropertyConverter.export(defaultExpression));
            }
            String name = getName();
            // A name equal to NO_NAME is not exported, and import restores NO_NAME when the key is
            // missing.
            if (name != null && !MariaImplModel.eq(name, ModelConsts.NO_NAME)) {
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
            boolean notNull = isNotNull();
            if (notNull) {
              consumer.accept("NotNull", PropertyConverter.export(notNull));
            }
            boolean outdated = isOutdated();
            if (outdated) {
              consumer.accept("Outdated", PropertyConverter.export(outdated));
            }
            short position = getPosition();
            // Position 0 is omitted and comes back as (short)0 on import. Because of this, an
            // explicit 0 cannot be told apart from a missing value.
            if (position != 0) {
              consumer.accept("Position", PropertyConverter.export(position));
            }
          }

          @Override
          public void importProperties(@NotNull NameValueGetter<String> properties) {
            // This delegates to the static overload so the same import rules apply to any
            // MariaViewColumn, not only to this class.
            importProperties(this, properties);
          }

          /**
           * As with views, every setter is called, so absent keys reset fields to their defaults.
           * The setters call checkFrozen, so importing into a frozen element fails at the first
           * setter.
           */
          static void importProperties(@NotNull MariaViewColumn obj, @NotNull NameValueGetter<String> properties) {
            String comment = properties.get("Comment");
            String dataType = properties.get("DataType");
            String defaultExpression = properties.get("DefaultExpression");
            String name = properties.get("Name");
            String nameQuoted = properties.get("NameQuoted");
            String nameScripted = properties.get("NameScripted");
            String nameSurrogate = properties.get("NameSurrogate");
            String notNull = properties.get("NotNull");
            String outdated = properties.get("Outdated");
            String position = properties.get("Position");
            obj.setComment((comment != null)
                           ? PropertyConverter.importString(comment)
                           : null);
            // An absent data type becomes NO_DATA_TYPE rather than null, keeping the not-null
            // contract of setDataType.
            obj.setDataType((dataType != null)
                            ? PropertyConverter.importDataType(dataType)
                            : ModelConsts.NO_DATA_TYPE);
            obj.setDefaultExpression((defaultExpression != null)
                                     ? PropertyConverter.importString(defaultExpression)
                                     : null);
            obj.setName((name != null)
                        ? PropertyConverter.importString(name)
                        : ModelConsts.NO_NAME);
            obj.setNameQuoted((nameQuoted != null)
                              ? PropertyConverter.importBoolean(nameQuoted)
                              : false);
            obj.setNameScripted((nameScripted != null)
                                ? PropertyConverter.importBoolean(nameScripted)
                                : false);
            obj.setNameSurrogate((nameSurrogate != null)
                                 ? PropertyConverter.importBoolean(nameSurrogate)
                                 : false);
            obj.setNotNull((notNull != null)
                           ? PropertyConverter.importBoolean(notNull)
                           : false);
            obj.setOutdated((outdated != null)
                            ? PropertyConverter.importBoolean(outdated)
                            : false);
            // Position is parsed as a short. An absent key gives 0, the same value the field
            // starts with.
            obj.setPosition((position != null)
                            ? PropertyConverter.importShort(position)
                            : (short)0);
          }

          /**
           * The entries are alphabetical and must line up with the exported keys and their import
           * fallbacks. The last flag is true only for Outdated and Position.
           */
          static final BasicMetaProperty<MariaViewColumn, ?>[] _PROPERTIES = new BasicMetaProperty[] {
            new BasicMetaProperty(LightViewColumn.COMMENT, null,
                                  given0 -> ((BasicNamedElement)given0).getComment(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setComment((String)given1), false),
            new BasicMetaProperty(LightViewColumn.DATA_TYPE, ModelConsts.NO_DATA_TYPE,
                                  given0 -> ((BasicTypedElement)given0).getDataType(),
                                  (given0, given1) -> ((BasicModTypedElement)given0).setDataType((DataType)given1), false),
            new BasicMetaProperty(LightViewColumn.DEFAULT_EXPRESSION, null,
                                  given0 -> ((BasicTypedElement)given0).getDefaultExpression(),
                                  (given0, given1) -> ((BasicModTypedElement)given0).setDefaultExpression((String)given1), false),
            new BasicMetaProperty(LightViewColumn.NAME, ModelConsts.NO_NAME,
                                  given0 -> ((BasicNamedElement)given0).getName(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setName((String)given1), false),
            new BasicMetaProperty(LightViewColumn.NAME_QUOTED, false,
                                  given0 -> ((BasicNamedElement)given0).isNameQuoted(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameQuoted((Boolean)given1), false),
            new BasicMetaProperty(LightViewColumn.NAME_SCRIPTED, false,
                                  given0 -> ((BasicNamedElement)given0).isNameScripted(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameScripted((Boolean)given1), false),
            new BasicMetaProperty(LightViewColumn.NAME_SURROGATE, false,
                                  given0 -> ((BasicNamedElement)given0).isNameSurrogate(),
                                  (given0, given1) -> ((BasicModNamedElement)given0).setNameSurrogate((Boolean)given1), false),
            new BasicMetaProperty(LightViewColumn.NOT_NULL, false,
                                  given0 -> ((BasicTypedElement)given0).isNotNull(),
                                  (given0, given1) -> ((BasicModTypedElement)given0).setNotNull((Boolean)given1), false),
            new BasicMetaProperty(LightViewColumn.OUTDATED, false,
                                  given0 -> ((BasicElement)given0).isOutdated(),
                                  (given0, given1) -> ((BasicModElement)given0).setOutdated((Boolean)given1), true),
            new BasicMetaProperty(LightViewColumn.POSITION, (short)0,
                                  given0 -> ((BasicArrangedElement)given0).getPosition(),
                                  (given0, given1) -> ((BasicModArrangedElement)given0).setPosition((Short)given1), true)
          };
          /**
           * A null array means a view column declares no meta references.
           */
          static final BasicMetaReference<MariaViewColumn, ?>[] _REFERENCES = null;
        }
      }
    }
  }
}
