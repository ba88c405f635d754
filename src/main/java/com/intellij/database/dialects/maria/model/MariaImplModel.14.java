package com.intellij.database.dialects.maria.model;
import com.intellij.database.Dbms;
import com.intellij.database.dialects.mysqlbase.model.MysqlBasePartition;
import com.intellij.database.model.BaseModel;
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
import com.intellij.database.model.basic.BasicNamedElement;
import com.intellij.database.model.families.ModFamily;
import com.intellij.database.model.families.ModPositioningNamingFamily;
import com.intellij.database.model.meta.BasicMetaModel;
import com.intellij.database.model.meta.BasicMetaObject;
import com.intellij.database.model.meta.BasicMetaProperty;
import com.intellij.database.model.meta.BasicMetaReference;
import com.intellij.database.model.properties.PropertyConverter;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class MariaImplModel extends BaseModel implements MariaModel {

  static final class LightRoot extends LightBaseRoot implements MariaRoot {

    static final BasicMetaReference<MariaRoot, ?>[] _REFERENCES = null;

    static final class LightSchema extends LightBaseRegularElement implements MariaSchema {

      @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

      static final class LightTable extends LightBaseRegularElement implements MariaTable {

        @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

        static final class LightPartition extends LightBaseRegularElement implements MariaPartition {

          @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

          static final class LightSubpartition extends LightBaseRegularElement implements MariaSubpartition {

            private int myHashCode;

            protected void setStoredHashCode(int hashCode) { myHashCode = hashCode; }
            public int getStoredHashCode() { return myHashCode; }

            @NotNull
            @Override
            public ObjectKind getKind() {
              // Subpartitions report the same kind as partitions; they are told apart by type, not
              // by kind.
              return ObjectKind.PARTITION;
            }

            @Override
            @Nullable
            public Partition getParent() {
              // Parent, family, database and schema all return null here, so code walking upward
              // from a subpartition stops at this element.
              return null;
            }

            @Override
            @Nullable
            public ModPositioningNamingFamily<MariaSubpartition> getParentFamily() {
              return null;
            }

            public BasicDatabase getDatabase() {
              return null;
            }

            public MariaSchema getSchema() {
              return null;
            }

            @NotNull
            @Override
            public List<ObjectKind> getFamilyKinds() {
              // A subpartition is a leaf: no child families, and hasChildren is always false.
              return Collections.emptyList();
            }

            @NotNull
            @Override
            public List<? extends ModFamily<? extends BasicModElement>> getFamilies() {
              return Collections.emptyList();
            }

            @Nullable
            @Override
            public String getRealName() {
              return MariaGeneratedModelUtil.getRealName(this);
            }

            @Nullable
            @Override
            public String getNaturalName() {
              return MariaGeneratedModelUtil.getNaturalName(this);
            }

            @NotNull
            @Override
            public String identity() {
              // Default identity includes the surrogate part; use identity(false) to leave it out.
              return identity(true);
            }

            @NotNull
            @Override
            public Iterable<? extends BasicElement> getPredecessors() {
              return MariaGeneratedModelUtil.getPredecessors((BasicElement)this);
            }

            @Override
            @NotNull public boolean isElementSurrogate() {
              return MariaGeneratedModelUtil.isElementSurrogate(this);
            }

            @NotNull
            public int getDisplayOrder(@NotNull BasicElement other) {
              // Ordering is defined only against another subpartition; any other kind compares as
              // 0, i.e. no preference.
              return !(other instanceof MariaSubpartition) ? 0 : MariaGeneratedModelUtil.getDisplayOrder((BasicArrangedElement)this, (BasicArrangedElement)(MariaSubpartition)other);
            }

            @NotNull
            @Override
            public String identity(boolean includingSurrogate) {
              return MariaGeneratedModelUtil.identity((BasicElement)this, includingSurrogate);
            }

            @NotNull
            @Override
            public String getDisplayName() {
              return MariaGeneratedModelUtil.getDisplayName(this);
            }

            @Override
            public boolean isAutoCreated() {
              // Derived by the util class from this element, not stored in a field.
              return MariaGeneratedModelUtil.getAutoCreated(this);
            }

            // bit 0: outdated, bit 1: name quoted, bit 2: name scripted, bit 3: name surrogate
            private byte _compact0 = (byte)(PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 3, 8) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 2, 4) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 1, 2) | PropertyConverter.prepareCompact(PropertyConverter.compactBoolean(false), 0, 1));

            @Nullable private String myComment = null;

            @Nullable
            public String getComment() {
              return myComment;
            }

            public void setComment(@Nullable String comment) {
              checkFrozen();
              // Rejected once the element is frozen; null is allowed and means no comment.
              myComment = MariaImplModel.deduplicateNullable(comment);
            }

            @NotNull private String myName = MariaImplModel.deduplicate(ModelConsts.NO_NAME);

            @NotNull
            public String getName() {
              return myName;
            }

            public void setName(@NotNull String name) {
              checkFrozen();
              // Rejected once frozen; the stored string is passed through deduplicate so equal
              // names can share one instance.
              myName = MariaImplModel.deduplicate(name);
            }

            public boolean isNameQuoted() {
              // Bit 1 of _compact0, mask 2; the mask must stay equal to 1 << shift for every flag.
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 1, 2));
            }

            public void setNameQuoted(boolean nameQuoted) {
              checkFrozen();
              // Rewrites only bit 1; the other three flags packed in the same byte are kept.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameQuoted), 1, 2);
            }

            public boolean isNameScripted() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 2, 4));
            }

            public void setNameScripted(boolean nameScripted) {
              checkFrozen();
              // Rewrites only bit 2 (mask 4) of the shared byte.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameScripted), 2, 4);
            }

            public boolean isNameSurrogate() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 3, 8));
            }

            public void setNameSurrogate(boolean nameSurrogate) {
              checkFrozen();
              // Rewrites only bit 3 (mask 8) of the shared byte.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(nameSurrogate), 3, 8);
            }

            public boolean isOutdated() {
              return PropertyConverter.extractBoolean(PropertyConverter.extractCompact(_compact0, 0, 1));
            }

            public void setOutdated(boolean outdated) {
              checkFrozen();
              // Rewrites only bit 0 (mask 1) of the shared byte.
              _compact0 = (byte)PropertyConverter.applyCompact(_compact0, PropertyConverter.compactBoolean(outdated), 0, 1);
            }

            /**
             * Zero is the default and is left out on export.
             */
            private short myPosition = 0;

            public short getPosition() {
              return myPosition;
            }

            public void setPosition(short position) {
              checkFrozen();
              myPosition = position;
            }

            public boolean hasChildren() {
              return false;
            }

            @Override
            public void exportProperties(@NotNull NameValueConsumer<String> consumer) {
              String _comment = getComment();
              if (_comment != null) consumer.accept("Comment", PropertyConverter.export(_comment));
              String _name = getName();
              // The NO_NAME placeholder is not written, so an unnamed element exports no "Name"
              // entry and re-imports as NO_NAME again.
              if (_name != null && !MariaImplModel.eq(_name, ModelConsts.NO_NAME)) consumer.accept("Name", PropertyConverter.export(_name));
              boolean _nameQuoted = isNameQuoted();
              if (_nameQuoted) consumer.accept("NameQuoted", PropertyConverter.export(_nameQuoted));
              boolean _nameScripted = isNameScripted();
              if (_nameScripted) consumer.accept("NameScripted", PropertyConverter.export(_nameScripted));
              boolean _nameSurrogate = isNameSurrogate();
              if (_nameSurrogate) consumer.accept("NameSurrogate", PropertyConverter.export(_nameSurrogate));
              boolean _outdated = isOutdated();
              if (_outdated) consumer.accept("Outdated", PropertyConverter.export(_outdated));
              short _position = getPosition();
              // Zero positions are omitted; importProperties restores a missing "Position" as 0,
              // keeping the round trip exact.
              if (_position != 0) consumer.accept("Position", PropertyConverter.export(_position));
            }

            @Override
            public void importProperties(@NotNull NameValueGetter<String> _properties) {
              importProperties(this, _properties);
            }

            /**
             * Every property is set on each import, even when absent from the source. A missing
             * key resets the field to its default (null comment, NO_NAME, false, 0) rather than
             * keeping the previous value.
             */
            static void importProperties(@NotNull MariaSubpartition _obj, @NotNull NameValueGetter<String> _properties) {
              String _comment = _properties.get("Comment");
              String _name = _properties.get("Name");
              String _nameQuoted = _properties.get("NameQuoted");
              String _nameScripted = _properties.get("NameScripted");
              String _nameSurrogate = _properties.get("NameSurrogate");
              String _outdated = _properties.get("Outdated");
              String _position = _properties.get("Position");
              // Each setter calls checkFrozen, so importing into a frozen element fails at the
              // first property.
              _obj.setComment(_comment != null ? PropertyConverter.importString(_comment) : null);
              // Name is non-null, so a missing value becomes NO_NAME rather than null.
              _obj.setName(_name != null ? PropertyConverter.importString(_name) : ModelConsts.NO_NAME);
              _obj.setNameQuoted(_nameQuoted != null ? PropertyConverter.importBoolean(_nameQuoted) : false);
              _obj.setNameScripted(_nameScripted != null ? PropertyConverter.importBoolean(_nameScripted) : false);
              _obj.setNameSurrogate(_nameSurrogate != null ? PropertyConverter.importBoolean(_nameSurrogate) : false);
              _obj.setOutdated(_outdated != null ? PropertyConverter.importBoolean(_outdated) : false);
              // Cast needed because the literal 0 is an int and the setter takes a short.
              _obj.setPosition(_position != null ? PropertyConverter.importShort(_position) : (short)0);
            }

            /**
             * Property table read by the meta model; each entry pairs a default with getter and
             * setter casts. Defaults must match the ones exportProperties skips and
             * importProperties falls back to, or a round trip would change values. The last flag
             * is true only for OUTDATED and POSITION.
             */
            static final BasicMetaProperty<MariaSubpartition, ?>[] _PROPERTIES = new BasicMetaProperty[]{ 
              new BasicMetaProperty<MariaSubpartition, String>(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment(value), false), 
              new BasicMetaProperty<MariaSubpartition, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName(value), false), 
              new BasicMetaProperty<MariaSubpartition, Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value), false), 
              new BasicMetaProperty<MariaSubpartition, Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted(value), false), 
              new BasicMetaProperty<MariaSubpartition, Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value), false), 
              new BasicMetaProperty<MariaSubpartition, Boolean>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated(value), true), 
              new BasicMetaProperty<MariaSubpartition, Short>(POSITION, (short)0, element -> ((BasicArrangedElement)element).getPosition(), (element, value) -> ((BasicModArrangedElement)element).setPosition(value), true) };

            static final BasicMetaReference<MariaSubpartition, ?>[] _REFERENCES = null;

            /**
             * Leaf meta object: no references and no child meta objects, matching the empty family
             * lists above.
             */
            static BasicMetaObject<MariaSubpartition> META = new BasicMetaObject<MariaSubpartition>(ObjectKind.PARTITION, MariaSubpartition.class, LightSubpartition::new, LightSubpartition::importProperties, _PROPERTIES, _REFERENCES, (BasicMetaObject[])null);
            @NotNull
            @Override
            public BasicMetaObject<MariaSubpartition> getMetaObject() {
              return META;
            }
          }

          /**
           * Same seven properties as a subpartition plus VALUE, which is read and written through
           * the MysqlBasePartition interface.
           */
          static final BasicMetaProperty<MariaPartition, ?>[] _PROPERTIES = new BasicMetaProperty[]{ 
            new BasicMetaProperty<MariaPartition, String>(COMMENT, null, element -> ((BasicNamedElement)element).getComment(), (element, value) -> ((BasicModNamedElement)element).setComment(value), false), 
            new BasicMetaProperty<MariaPartition, String>(NAME, ModelConsts.NO_NAME, element -> ((BasicNamedElement)element).getName(), (element, value) -> ((BasicModNamedElement)element).setName(value), false), 
            new BasicMetaProperty<MariaPartition, Boolean>(NAME_QUOTED, false, element -> ((BasicNamedElement)element).isNameQuoted(), (element, value) -> ((BasicModNamedElement)element).setNameQuoted(value), false), 
            new BasicMetaProperty<MariaPartition, Boolean>(NAME_SCRIPTED, false, element -> ((BasicNamedElement)element).isNameScripted(), (element, value) -> ((BasicModNamedElement)element).setNameScripted(value), false), 
            new BasicMetaProperty<MariaPartition, Boolean>(NAME_SURROGATE, false, element -> ((BasicNamedElement)element).isNameSurrogate(), (element, value) -> ((BasicModNamedElement)element).setNameSurrogate(value), false), 
            new BasicMetaProperty<MariaPartition, Boolean>(OUTDATED, false, element -> ((BasicElement)element).isOutdated(), (element, value) -> ((BasicModElement)element).setOutdated(value), true), 
            new BasicMetaProperty<MariaPartition, Short>(POSITION, (short)0, element -> ((BasicArrangedElement)element).getPosition(), (element, value) -> ((BasicModArrangedElement)element).setPosition(value), true), 
            new BasicMetaProperty<MariaPartition, String>(VALUE, null, element -> ((MysqlBasePartition)element).getValue(), (element, value) -> ((MysqlBasePartition)element).setValue(value), false) };

          static final BasicMetaReference<MariaPartition, ?>[] _REFERENCES = null;

          /**
           * Subpartition meta is the only child meta object, so subpartitions can only be nested
           * under a partition.
           */
          static BasicMetaObject<MariaPartition> META = new BasicMetaObject<MariaPartition>(ObjectKind.PARTITION, MariaPartition.class, LightPartition::new, LightPartition::importProperties, _PROPERTIES, _REFERENCES
            , new BasicMetaObject[]{LightSubpartition.META});

          @NotNull
          @Override
          public BasicMetaObject<MariaPartition> getMetaObject() {
            return META;
          }
        }
      }
    }

  }

  /**
   * Entry point of the model: binds the MARIA dialect to the root meta object and the factory for
   * new model instances.
   */
  public static final BasicMetaModel<MariaModel> META = new BasicMetaModel<>(Dbms.MARIA, LightRoot.META, MariaModel.class, MariaImplModel::new);
}
